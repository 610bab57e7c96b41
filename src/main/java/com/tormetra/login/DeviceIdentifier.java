/*
 * Produces a per-install device id as a hex string, cached in a static field for the life of the
 * process. getGuid first reads a stored id through readGuid, which tries the internal file and
 * then the external copy. Only when neither gives bytes does it hash device properties, random
 * fill-ins, a random UUID and clock readings into a SHA-1 digest. It then stores that digest in
 * both places with writeGuid and reads it back. Because random values feed the hash, a stable id
 * depends on the stored files surviving.
 */
package com.tormetra.login;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.tormetra.util.ContextHelper;
import com.tormetra.util.FileUtil2;
import com.tormetra.util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

public final class DeviceIdentifier {
    /**
     * Null until a read or a generation succeeds; a failed attempt leaves it null, so the next
     * call tries again.
     */
    private static String cachedGuid = null;

    public static String getGuid(Context context) {
        String androidId;
        if (cachedGuid == null) {
            try {
                // Any read error counts as "no stored id" and leads to generating a new one.
                cachedGuid = readGuid(context);
            } catch (Exception e) {
                cachedGuid = null;
            }
            if (cachedGuid == null) {
                String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
                String product = Build.PRODUCT != null ? Build.PRODUCT : "";
                String model = Build.MODEL != null ? Build.MODEL : "";
                String serial = Build.SERIAL;
                // A missing serial, or the literal "unknown", is replaced by a random value below
                // 2^32, written in hex with up to 8 digits.
                if (TextUtils.isEmpty(serial) || serial.equals("unknown")) {
                    serial = new BigInteger(32, new SecureRandom()).toString(16);
                }
                String sdkVersion = Integer.toString(Build.VERSION.SDK_INT);
                try {
                    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                } catch (Exception e) {
                    androidId = "";
                }
                // An empty id, one shorter than 16 characters, or the one fixed value listed here
                // is replaced by 64 random bits in hex.
                if (TextUtils.isEmpty(androidId) || androidId.equals("9774d56d682e549c") || androidId.length() < 16) {
                    androidId = new BigInteger(64, new SecureRandom()).toString(16);
                }
                String deviceId = ContextHelper.getDeviceId(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = new BigInteger(64, new SecureRandom()).toString(16);
                }
                String macAddress = readMacAddress();
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = new BigInteger(64, new SecureRandom()).toString(16);
                }
                // The random UUID and the two clock readings make each generated digest differ in
                // practice even on the same device, so a regenerated id does not match an earlier
                // one.
                String uuid = UUID.randomUUID().toString();
                String elapsed = String.valueOf(SystemClock.elapsedRealtime());
                String uptime = String.valueOf(SystemClock.uptimeMillis());
                try {
                    // Each string is fed in the platform default charset in this fixed order, and
                    // SHA-1 yields the 20-byte digest that gets stored.
                    MessageDigest instance = MessageDigest.getInstance("SHA-1");
                    instance.update(manufacturer.getBytes());
                    instance.update(product.getBytes());
                    instance.update(model.getBytes());
                    instance.update(serial.getBytes());
                    instance.update(sdkVersion.getBytes());
                    instance.update(androidId.getBytes());
                    instance.update(deviceId.getBytes());
                    instance.update(macAddress.getBytes());
                    instance.update(uuid.getBytes());
                    instance.update(elapsed.getBytes());
                    instance.update(uptime.getBytes());
                    writeGuid(context, instance.digest());
                    // Reading back, instead of converting the digest directly, makes the returned
                    // value match what later calls read from storage. If a write throws, the empty
                    // catch leaves cachedGuid null and null is returned.
                    cachedGuid = readGuid(context);
                } catch (Exception e) {
                }
            }
        }
        return cachedGuid;
    }

    // Reads the stored id from internal storage, falling back to the external copy.
    private static String readGuid(Context context) throws IOException {
        // The external copy is consulted only when the internal file is missing or empty, so it
        // can restore the id after internal storage has lost it.
        byte[] bytes = null;
        File file = internalFile(context);
        if (file.exists()) {
            bytes = FileUtil2.readFile(file, 1024);
        }
        if (bytes == null || bytes.length == 0) {
            File backupFile = externalFile(context);
            if (backupFile.exists()) {
                bytes = FileUtil2.readFile(backupFile, 1024);
            }
        }
        // Storage holds the raw digest bytes; they become hex text only here.
        return StringUtils2.toHexString(bytes);
    }

    private static void writeGuid(Context context, byte[] bytes) throws IOException {
        // Internal first, then external; if the internal write throws, the external copy is not
        // written.
        FileUtil2.writeFile(bytes, internalFile(context));
        FileUtil2.writeFile(bytes, externalFile(context));
    }

    private static File internalFile(Context context) {
        // Creates the directory under the app's files directory on demand, so the write does not
        // fail for a missing parent.
        File file = new File(context.getFilesDir(), "com.tormetra");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, "taf_local.dat");
    }

    private static File externalFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), "com.tormetra");
        // The shared directory is created only when external storage is writable; otherwise the
        // returned path may sit in a missing directory, and readGuid skips it because the file
        // does not exist.
        if (ContextHelper.canWriteExternalStorage(context) && !file.exists()) {
            file.mkdirs();
        }
        // Naming the file after the package keeps each app's copy separate inside the shared
        // directory.
        return new File(file, context.getPackageName() + ".local");
    }

    private static String readMacAddress() {
        // Reads the Wi-Fi interface address first and the Ethernet one only if that gives nothing;
        // an empty result makes getGuid use random bits instead.
        byte[] bytes = FileUtil2.readFile(new File("/sys/class/net/wlan0/address"), 1024);
        if (bytes == null || bytes.length == 0) {
            bytes = FileUtil2.readFile(new File("/sys/class/net/eth0/address"), 1024);
        }
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        return new String(bytes);
    }
}
