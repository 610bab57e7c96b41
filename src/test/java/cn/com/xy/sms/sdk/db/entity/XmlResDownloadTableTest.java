package cn.com.xy.sms.sdk.db.entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The download queue of scene resources: one row per url, done once marked downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlResDownloadTableTest {

    @Test
    public void queuedUrlIsPendingUntilMarkedDownloaded() {
        String url = "http://res.example/scene/01001017.xml";
        XmlResDownloadTable.addTask("01001017", url, 0, 0, 1);
        XmlResDownloadTable.addTask("01001017", url, 0, 0, 1);
        assertFalse(XmlResDownloadTable.isDownloaded(url));

        XmlResTask task = XmlResDownloadTable.queryPendingTask(url);
        assertEquals(url, task.url);
        assertEquals(1, task.sceneType);

        XmlResDownloadTable.markDownloaded(task.id, 1);
        assertTrue(XmlResDownloadTable.isDownloaded(url));
        assertNull(XmlResDownloadTable.queryPendingTask(url));
    }
}
