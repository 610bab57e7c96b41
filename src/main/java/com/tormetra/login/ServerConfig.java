/*
 * Reads module, channel, build and extra address entries from the asset taf_config.xml at
 * construction, and keeps the guid, channel and address list in small files, with the guid also
 * mirrored to external storage. Test mode comes from a marker file that is read once in the
 * constructor; it picks both the data directories and whether XML entries use their test or
 * production url. migrateLegacyData moves the guid and channel out of an older database or an
 * older encoded file while no guid file exists yet.
 */
package com.tormetra.login;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.tormetra.util.ContextHelper;
import com.tormetra.util.FileUtil2;
import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds the module, channel, build and address settings, and stores the guid, channel and
 * addresses under files/com.tormetra, or files/com.tormetra_test in test mode.
 */
public final class ServerConfig {

    private final Context context;
    /**
     * Read once: setTestMode changes only the marker file, so an instance keeps its directories
     * and urls until a new one is made.
     */
    private final boolean testMode;
    private String moduleName = "sdk";
    private String channel = "";
    private String buildType = "GA";
    private List<AddressInfo> customAddresses;

    public ServerConfig(Context context) {
        this.context = context;
        // Must run before loadConfigXml, which picks each address url by testMode.
        testMode = isTestMode();
        loadConfigXml();
    }

    public String getChannel() {
        return channel;
    }

    public String buildServerUrl() {
        // Passes the channel saved on disk, which may be null, alongside the channel from the XML.
        return LoginInfoBuilder.buildLoginInfo(context, moduleName, buildType, loadChannel(), channel);
    }

    public void setTestMode(boolean testMode) {
        File file = new File(context.getFilesDir(), "taf_test.dat");
        if (testMode) {
            if (!file.exists()) {
                try {
                    // A failure to create the marker is ignored, which leaves test mode off for
                    // later instances.
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public boolean isTestMode() {
        return new File(context.getFilesDir(), "taf_test.dat").exists();
    }

    public List<AddressInfo> getAddresses() {
        // A new list is built on each call, with stored addresses first and then those from the
        // XML.
        List<AddressInfo> addresses = new ArrayList<AddressInfo>(8);
        List<AddressInfo> list = loadAddresses();
        if (list != null && !list.isEmpty()) {
            addresses.addAll(list);
        }
        if (customAddresses != null && !customAddresses.isEmpty()) {
            addresses.addAll(customAddresses);
        }
        return addresses;
    }

    public byte[] loadGuid() {
        // The internal copy wins; the external file named after the package is read only when the
        // internal read gives null.
        byte[] data = FileUtil2.readFile(getDataFile("taf_guid.dat"), 1024);
        if (data == null) {
            data = FileUtil2.readFile(getExternalDataFile(context.getPackageName() + ".dat"), 1024);
        }
        return data;
    }

    public String loadChannel() {
        byte[] data = FileUtil2.readFile(getDataFile("taf_channel.dat"), 2048);
        if (data != null) {
            try {
                // Decoded with the platform default charset, which matches the plain getBytes() in
                // saveChannel.
                return new String(data);
            } catch (Exception e) {
            }
        }
        return null;
    }

    void saveGuid(byte[] guid) {
        FileUtil2.writeFile(guid, getDataFile("taf_guid.dat"));
        // Written to both places so that loadGuid can fall back to the external copy.
        FileUtil2.writeFile(guid, getExternalDataFile(context.getPackageName() + ".dat"));
    }

    void saveChannel(String channelName) {
        FileUtil2.writeFile(channelName.getBytes(), getDataFile("taf_channel.dat"));
    }

    void saveAddresses(List<AddressInfo> addresses) {
        File file = getDataFile("taf_address.dat");
        try {
            TafEncoder encoder = new TafEncoder();
            // The whole list is one type-9 collection under tag 0 with each entry as a struct; any
            // exception is swallowed.
            encoder.writeCollection(addresses, 0);
            FileUtil2.writeFile(encoder.toByteArray(), file);
        } catch (Exception e) {
        }
    }

    List<AddressInfo> loadAddresses() {
        byte[] data = FileUtil2.readFile(getDataFile("taf_address.dat"), 1024 * 1024);
        List<AddressInfo> addresses = null;
        if (data != null) {
            List<AddressInfo> temp = new ArrayList<AddressInfo>();
            temp.add(new AddressInfo());
            try {
                // A list holding one AddressInfo is passed to readList with tag 0; a missing file
                // or any decode exception returns null.
                addresses = new TafDecoder(data).readList(temp, 0, false);
            } catch (Exception e) {
            }
        }
        return addresses;
    }

    boolean migrateLegacyData() {
        // Runs only while no guid file exists in the current data directory; returns true when a
        // legacy source was found and consumed, and false otherwise.
        if (!getDataFile("taf_guid.dat").exists()) {
            File db = context.getDatabasePath("taf.db");
            File dat = new File(context.getFilesDir(), "taf_login.dat");
            if (db.exists()) {
                LegacyConfigReader reader = new LegacyConfigReader(context);
                byte[] guid = reader.readGuid();
                String channel = reader.readChannelOrigin();
                // The reader is closed before deleteDatabase removes the file.
                reader.close();
                if (guid != null) {
                    saveGuid(guid);
                }
                if (!TextUtils.isEmpty(channel)) {
                    saveChannel(channel);
                }
                context.deleteDatabase("taf.db");
                return true;
            } else if (dat.exists()) {
                // The older file holds the guid under tag 0 and the channel under tag 1; a decode
                // error leaves both null, and the file is deleted anyway.
                byte[] data = FileUtil2.readFile(dat, 1024 * 10);
                if (data != null) {
                    byte[] guid = null;
                    String channel = null;
                    try {
                        TafDecoder decoder = new TafDecoder(data);
                        guid = decoder.readBytes((byte[]) null, 0, false);
                        channel = decoder.readString(null, 1, false);
                    } catch (Exception e) {
                    }
                    if (guid != null) {
                        saveGuid(guid);
                    }
                    if (!TextUtils.isEmpty(channel)) {
                        saveChannel(channel);
                    }
                }
                dat.delete();
                return true;
            }
        }
        return false;
    }

    private File getDataFile(String name) {
        File parentDir;
        if (testMode) {
            parentDir = new File(context.getFilesDir(), "com.tormetra_test");
        } else {
            parentDir = new File(context.getFilesDir(), "com.tormetra");
        }
        // The directory is created on first use, so a returned path has an existing parent unless
        // mkdirs fails.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        return new File(parentDir, name);
    }

    @SuppressWarnings("deprecation")
    private File getExternalDataFile(String name) {
        File parentDir;
        if (testMode) {
            parentDir = new File(Environment.getExternalStorageDirectory(), "com.tormetra_test");
        } else {
            parentDir = new File(Environment.getExternalStorageDirectory(), "com.tormetra");
        }
        // The external directory is created only when storage is writable, but the path is
        // returned either way.
        if (ContextHelper.canWriteExternalStorage(context)) {
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
        }
        return new File(parentDir, name);
    }

    private void loadConfigXml() {
        InputStream stream = null;
        try {
            stream = context.getAssets().open("taf_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");

            XmlPullParser xmlParser = parser;
            for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {

                if (eventType == XmlPullParser.START_TAG) {
                    String name = xmlParser.getName();

                    // Empty or missing attributes keep the defaults, and build is accepted only
                    // when it is exactly DB or GA.
                    if ("taf-config".equals(name)) {
                        String module = xmlParser.getAttributeValue(null, "module");
                        String channel = xmlParser.getAttributeValue(null, "channel");
                        String build = xmlParser.getAttributeValue(null, "build");

                        if (!TextUtils.isEmpty(module)) {
                            this.moduleName = module;
                        }
                        if (!TextUtils.isEmpty(channel)) {
                            this.channel = channel;
                        }
                        if (!TextUtils.isEmpty(build) && (build.equals("DB") || build.equals("GA"))) {
                            this.buildType = build;
                        }
                    } else if ("address".equals(name)) {
                        // A missing or non-numeric type throws, which ends parsing through the
                        // outer catch; settings read before that point stay in place.
                        int type = Integer.parseInt(xmlParser.getAttributeValue(null, "type"));
                        String servants = xmlParser.getAttributeValue(null, "servants");

                        String[] servantArray = null;
                        if (!TextUtils.isEmpty(servants)) {
                            // Split on commas without trimming, so "a, b" yields "a" and " b".
                            servantArray = servants.split(",");
                        }

                        // An entry is kept only with a positive type and both urls present; its
                        // priority stays 0.
                        if (type > 0) {
                            String prodUrl = xmlParser.getAttributeValue(null, "production");
                            String testUrl = xmlParser.getAttributeValue(null, "test");
                            if (!TextUtils.isEmpty(prodUrl) && !TextUtils.isEmpty(testUrl)) {
                                AddressInfo infoA = new AddressInfo();
                                infoA.type = type;
                                infoA.servants = servantArray;
                                if (testMode) {
                                    infoA.url = testUrl;
                                } else {
                                    infoA.url = prodUrl;
                                }
                                if (customAddresses == null) {
                                    customAddresses = new ArrayList<AddressInfo>();
                                }
                                customAddresses.add(infoA);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            FileUtil2.closeQuietly(stream);
        }
    }

}
