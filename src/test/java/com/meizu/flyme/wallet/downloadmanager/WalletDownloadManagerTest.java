package com.meizu.flyme.wallet.downloadmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.meizu.flyme.wallet.download.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * A package (plugin upgrade) downloads through download.* from the wallet server, with its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletDownloadManagerTest {

    private static WalletDownloadManager.DownloadTask task(String name) {
        WalletDownloadManager.DownloadTask task = new WalletDownloadManager.DownloadTask();
        task.url = "http://wallet.example/download/" + name;
        task.fileName = name;
        task.showNotification = true;
        return task;
    }

    /** Runs the download service the manager started, as the system would, until it has stopped. */
    private static void runStartedService(Application app) throws InterruptedException {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static String lastNotificationTitle(Application app) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void packageIsDownloadedWithItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long id = WalletDownloadManager.getInstance().start().enqueueTask(task("plugin.apk"));
        assertTrue(id > 0);
        runStartedService(app);

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plugin.apk");
        assertTrue(file.isFile());
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("stubs.data", "stubs/data"), "home/plugin.apk").toPath()),
                Files.readAllBytes(file.toPath()));
        assertEquals("Download complete", lastNotificationTitle(app));
    }

    @Test
    public void packageTheServerLacksEndsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WalletDownloadManager.getInstance().start().enqueueTask(task("missing.apk"));
        runStartedService(app);
        assertEquals("Download failed", lastNotificationTitle(app));
        assertTrue(!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "missing.apk").exists());
    }
}
