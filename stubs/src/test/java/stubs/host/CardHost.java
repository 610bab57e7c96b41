/*
 * Host-side (not app code): part CARD's stand-ins for other apps and devices.
 *  - The embedded secure element (SecureElement): the applets it holds (installed, personalised), their
 *    card numbers, balances in fen and transaction records. It answers APDUs on logical channels.
 *  - The system smartcard service (Open Mobile API, bound by org.simalliance.openmobileapi.service):
 *    one reader "eSE1" on that secure element.
 *  - The card wallet service app (package com.elterix.walletservice, AIDL IWalletServiceProvider and
 *    ICardService): card lists, default card, detail, records, personalisation and top-up on the same
 *    secure element; its JSON in and out is what the app's SnbUtils writes and reads.
 *  - The UnionPay TSM service app (UpayTsmService): bank cards applied for, installed on the same secure element.
 *  - The system's card wallet app (package com.meizu.cardwallet): installed, as on a phone with the card services.
 */
package stubs.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Binder;
import android.os.IBinder;

import com.elterix.walletservice.ICardService$Stub;
import com.elterix.walletservice.IWalletServiceProvider$Stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.simalliance.openmobileapi.service.ISmartcardService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class CardHost {

    public static final String WALLET_PACKAGE = "com.elterix.walletservice";
    public static final String SZT_AID = "535A542E57414C4C45542E454E56";
    public static final String MIFARE_AID = "A0000003964D344D114D45495A554D46";
    public static final String DMSD_AID = "F0000000000191452F02230000000081";
    /** The two cards the app reads straight over the reader (its CardAccessModes). */
    public static final String PSE_AID = "315041592E5359532E4444463031";
    public static final String DF_AID = "4351515041592E5359533331";
    public static final String CPLC = "9F7F2A4790500352910300000000000000000000000000000000000000000000000000000000000000000000";

    private static SecureElement se;

    private CardHost() {
    }

    public static void register(Application app) {
        se = new SecureElement();
        ShadowApplication shadowApp = shadowOf(app);
        WalletProvider provider = new WalletProvider();
        CardServiceBinder cardService = new CardServiceBinder();
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.elterix.walletservice.IWalletServiceProvider").setPackage(WALLET_PACKAGE),
                new ComponentName(WALLET_PACKAGE, WALLET_PACKAGE + ".WalletService"), provider);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.elterix.walletservice.ICardService").setPackage(WALLET_PACKAGE),
                new ComponentName(WALLET_PACKAGE, WALLET_PACKAGE + ".CardService"), cardService);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ISmartcardService.DESCRIPTOR).setPackage("org.simalliance.openmobileapi.service"),
                new ComponentName("org.simalliance.openmobileapi.service", "org.simalliance.openmobileapi.service.SmartcardService"),
                new SmartcardService());
        UpayTsmService.register(app);

        PackageInfo info = new PackageInfo();
        info.packageName = WALLET_PACKAGE;
        info.versionCode = 20;
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WALLET_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        PackageInfo cardWallet = new PackageInfo();
        cardWallet.packageName = "com.meizu.cardwallet";
        cardWallet.applicationInfo = new ApplicationInfo();
        cardWallet.applicationInfo.packageName = cardWallet.packageName;
        shadowOf(app.getPackageManager()).installPackage(cardWallet);

        // the phone has NFC, switched on
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        setNfcEnabled(app, true);
    }

    /** The user switches NFC on or off in the settings. */
    public static void setNfcEnabled(Application app, boolean enabled) {
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(enabled);
    }

    /** The secure element of this device. */
    public static SecureElement secureElement() {
        return se;
    }

    /** One applet instance on the secure element. */
    public static final class Applet {
        public final String aid;
        /** Installed through the wallet service (true) or present without it (false, read over the reader). */
        public final boolean walletManaged;
        public boolean personalised;
        public String cardNumber = "0";
        public int balance;
        /** Records newest first: {time "yyyyMMddHHmmss", amount in fen, type 1 top-up / 2 purchase, place}. */
        public final List<String[]> records = new ArrayList<String[]>();

        Applet(String aid, boolean walletManaged) {
            this.aid = aid;
            this.walletManaged = walletManaged;
        }
    }

    /** The secure element: applets by AID and which one is the default (contactless) card. */
    public static final class SecureElement {
        final Map<String, Applet> applets = new LinkedHashMap<String, Applet>();
        String defaultAid;
        boolean dmsdCreated;
        int nextCardNumber = 30010001;

        /** Puts a personalised card on the element, as if opened earlier; the first card becomes the default. */
        public synchronized Applet install(String aid, int balance) {
            Applet a = new Applet(aid, !aid.equals(PSE_AID) && !aid.equals(DF_AID));
            a.personalised = true;
            a.cardNumber = Integer.toString(nextCardNumber++);
            a.balance = balance;
            applets.put(aid, a);
            if (defaultAid == null) {
                defaultAid = aid;
            }
            return a;
        }

        public synchronized Applet applet(String aid) {
            return applets.get(aid);
        }

        public synchronized String defaultAid() {
            return defaultAid;
        }

        /** A purchase or top-up at a terminal: the balance changes and a record is written. */
        public synchronized void transact(String aid, String time, int amount, int type, String place) {
            Applet a = applets.get(aid);
            a.balance += type == 1 ? amount : -amount;
            a.records.add(0, new String[]{time, Integer.toString(amount), Integer.toString(type), place});
        }
    }

    private static JSONObject json(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String pretty(String t) {
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
                + t.substring(8, 10) + ":" + t.substring(10, 12) + ":" + t.substring(12, 14);
    }

    /** The wallet service app's provider interface. Codes: 0 done, -1 bad request, -2 no such card. */
    static final class WalletProvider extends IWalletServiceProvider$Stub {

        @Override
        public int cardListQuery(String[] cardList) {
            JSONArray list = new JSONArray();
            synchronized (se) {
                for (Applet a : se.applets.values()) {
                    if (!a.walletManaged) {
                        continue;
                    }
                    JSONObject o = new JSONObject();
                    try {
                        o.put("instance_id", a.aid);
                        o.put("install_status", a.personalised ? "2" : "1");
                        o.put("activation_status", a.aid.equals(se.defaultAid) ? "1" : "0");
                    } catch (JSONException e) {
                        return -1;
                    }
                    list.put(o);
                }
            }
            cardList[0] = "{\"card_list\":" + list + "}";
            return 0;
        }

        @Override
        public int cardSwitch(String cardInfo) {
            synchronized (se) {
                if (!se.applets.containsKey(cardInfo)) {
                    return -2;
                }
                se.defaultAid = cardInfo;
            }
            return 0;
        }

        @Override
        public int getSession(String inData, String[] outData) {
            outData[0] = Long.toHexString(System.nanoTime());
            return 0;
        }

        @Override
        public int appletManage(String inData, String[] outData) {
            JSONObject o = json(inData);
            if (o == null) {
                return -1;
            }
            String op = o.optString("operation");
            String aid = o.optString("instance_id");
            synchronized (se) {
                if ("createdmsd".equals(op)) {
                    se.dmsdCreated = true;
                } else if ("createMifare".equals(op)) {
                    se.install(aid, 0);
                } else if ("deleteMifare".equals(op) || "deletePboc".equals(op)) {
                    if (se.applets.remove(aid) == null) {
                        return -2;
                    }
                    if (aid.equals(se.defaultAid)) {
                        se.defaultAid = null;
                    }
                } else {
                    return -1;
                }
            }
            outData[0] = "9000";
            return 0;
        }

        /** Personalises the transit card; the token the transit server made must come with it. */
        @Override
        public int cardPerso(String inData, String[] outData) {
            JSONObject o = json(inData);
            if (o == null || o.optString("token").length() == 0 || !se.dmsdCreated) {
                return -1;
            }
            String aid = o.optString("instance_id");
            synchronized (se) {
                Applet a = se.applets.get(aid);
                if (a == null) {
                    a = se.install(aid, 0);
                }
                a.personalised = true;
            }
            outData[0] = "personalised";
            return 9000;
        }

        /** Loads the amount named in the signed token ("money=<fen>&...") onto the card. */
        @Override
        public int cardTopup(String inData, String[] outData) {
            JSONObject o = json(inData);
            if (o == null) {
                return -1;
            }
            Map<String, String> token = new HashMap<String, String>();
            for (String kv : o.optString("token").split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    token.put(kv.substring(0, i), kv.substring(i + 1));
                }
            }
            String money = token.get("money");
            synchronized (se) {
                Applet a = se.applets.get(o.optString("instance_id"));
                if (a == null || money == null || !money.matches("\\d+") || token.get("sign_data") == null) {
                    return -2;
                }
                int amount = Integer.parseInt(money);
                se.transact(a.aid, new java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new java.util.Date()),
                        amount, 1, "");
                outData[0] = Integer.toString(a.balance);
            }
            return 9000;
        }

        @Override
        public int cardQuery(String inData, String[] outData) {
            JSONObject q = json(inData);
            if (q == null) {
                return -1;
            }
            synchronized (se) {
                Applet a = se.applets.get(q.optString("instance_id"));
                if (a == null) {
                    return -2;
                }
                try {
                    JSONObject o = new JSONObject();
                    o.put("card_number", a.cardNumber);
                    o.put("balance", Integer.toString(a.balance));
                    o.put("install_status", a.personalised ? "2" : "1");
                    o.put("activation_status", a.aid.equals(se.defaultAid) ? "1" : "0");
                    outData[0] = o.toString();
                } catch (JSONException e) {
                    return -1;
                }
            }
            return 0;
        }

        @Override
        public int getCplc(String[] outData) {
            outData[0] = CPLC;
            return 0;
        }

        @Override
        public int checkSupportStatus() {
            return 0;
        }

        @Override
        public int isInstanceExisted(String packageName) {
            return 1;
        }

        @Override
        public int transQuerySe(String inData, String[] outData) {
            JSONArray list = new JSONArray();
            synchronized (se) {
                Applet a = se.applets.get(inData);
                if (a == null) {
                    return -2;
                }
                try {
                    for (String[] r : a.records) {
                        JSONObject o = new JSONObject();
                        o.put("transaction_time", pretty(r[0]));
                        o.put("transaction_amount", r[1]);
                        o.put("transaction_type", r[2]);
                        o.put("transaction_status", "0");
                        o.put("transaction_location", r[3]);
                        list.put(o);
                    }
                } catch (JSONException e) {
                    return -1;
                }
            }
            outData[0] = "{\"records\":" + list + "}";
            return 0;
        }

        @Override
        public int setUid() {
            return 0;
        }
    }

    /** The wallet service app's card interface (default card). */
    static final class CardServiceBinder extends ICardService$Stub {

        @Override
        public int cardSwitch(String aid) {
            synchronized (se) {
                if (!se.applets.containsKey(aid)) {
                    return -2;
                }
                se.defaultAid = aid;
            }
            return 0;
        }

        @Override
        public int getCplc(String[] files) {
            files[0] = CPLC;
            return 0;
        }

        @Override
        public int getDefaultCards(String[] aidList) {
            aidList[0] = se.defaultAid();
            return 0;
        }

        @Override
        public int isDefaultCard(String aid) {
            return aid != null && aid.equals(se.defaultAid()) ? 1 : 0;
        }

        @Override
        public int notifyChange(String aid) {
            return 0;
        }

        @Override
        public int versionMaintain(String aid, String[] files) {
            return 0;
        }
    }

    /** The system smartcard service with the one eSE reader; answers the APDUs of the directly read cards. */
    static final class SmartcardService extends Binder implements ISmartcardService {
        private final Map<Integer, Applet> channels = new HashMap<Integer, Applet>();
        private int nextChannel = 1;

        SmartcardService() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public String[] getReaders() {
            return new String[]{"eSE1"};
        }

        @Override
        public synchronized int openLogicalChannel(String reader, byte[] aid) {
            Applet a = se.applet(hex(aid, aid.length).toUpperCase(Locale.US));
            if (a == null) {
                return -1;
            }
            channels.put(nextChannel, a);
            return nextChannel++;
        }

        @Override
        public synchronized byte[] transmit(String reader, int channel, byte[] command) throws IOException {
            Applet a = channels.get(channel);
            if (a == null) {
                throw new IOException("channel closed");
            }
            String c = hex(command, command.length).toLowerCase(Locale.US);
            synchronized (se) {
                if (c.equals("00a40000021001")) {
                    return bytes("9000");
                }
                if (c.equals("00b0950020")) {
                    // file 0x15: 32 bytes, the card number (int) little-endian in bytes 16..19
                    long n = Long.parseLong(a.cardNumber);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 16; i++) {
                        sb.append("00");
                    }
                    for (int i = 0; i < 4; i++) {
                        sb.append(String.format(Locale.US, "%02x", (n >> (8 * i)) & 0xFF));
                    }
                    for (int i = 0; i < 12; i++) {
                        sb.append("00");
                    }
                    return bytes(sb + "9000");
                }
                if (c.equals("805c000204")) {
                    return bytes(String.format(Locale.US, "%08x", a.balance) + "9000");
                }
                if (c.length() == 10 && c.startsWith("00b2") && c.endsWith("c417")) {
                    // PBOC transaction log, record n of the DF card: 23 bytes
                    int n = Integer.parseInt(c.substring(4, 6), 16);
                    if (n > a.records.size()) {
                        return bytes(String.format(Locale.US, "%046d", 0) + "9000");
                    }
                    String[] r = a.records.get(n - 1);
                    return bytes("0000" + "000000" + String.format(Locale.US, "%08x", Integer.parseInt(r[1]))
                            + (r[2].equals("1") ? "02" : "06") + String.format(Locale.US, "%012d", 0) + r[0] + "9000");
                }
                if (c.length() == 10 && c.startsWith("00b2") && c.endsWith("5c00")) {
                    // purchase log of the PSE card, record n: time, amount, 30 bytes more, type 00
                    int n = Integer.parseInt(c.substring(4, 6), 16);
                    List<String[]> purchases = new ArrayList<String[]>();
                    for (String[] r : a.records) {
                        if (!r[2].equals("1")) {
                            purchases.add(r);
                        }
                    }
                    if (n > purchases.size()) {
                        return bytes("6a83");
                    }
                    String[] r = purchases.get(n - 1);
                    StringBuilder sb = new StringBuilder(r[0].substring(2)).append(String.format(Locale.US, "%012d", Integer.parseInt(r[1])));
                    while (sb.length() < 84) {
                        sb.append('0');
                    }
                    return bytes(sb + "00" + "9000");
                }
                if (c.equals("00b2006400")) {
                    // top-up log of the PSE card: count, then 22-byte entries (balance after, before, time)
                    StringBuilder sb = new StringBuilder("0000");
                    List<String[]> loads = new ArrayList<String[]>();
                    for (String[] r : a.records) {
                        if (r[2].equals("1")) {
                            loads.add(r);
                        }
                    }
                    sb.append(String.format(Locale.US, "%02x", loads.size()));
                    int after = a.balance;
                    for (String[] r : loads) {
                        int amount = Integer.parseInt(r[1]);
                        sb.append("0000").append(String.format(Locale.US, "%012d", after))
                                .append(String.format(Locale.US, "%012d", after + amount))
                                .append(r[0].substring(2)).append("0000");
                        after -= amount;
                    }
                    return bytes(sb + "00000000" + "9000");
                }
            }
            return bytes("6d00");
        }

        @Override
        public synchronized void closeChannel(String reader, int channel) {
            channels.remove(channel);
        }

        private static String hex(byte[] b, int len) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                sb.append(String.format(Locale.US, "%02x", b[i] & 0xFF));
            }
            return sb.toString();
        }

        private static byte[] bytes(String hex) {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return b;
        }
    }
}
