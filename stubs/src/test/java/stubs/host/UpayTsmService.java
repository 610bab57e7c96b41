/*
 * Host-side (not app code): part CARD's stand-in for the UnionPay TSM service app (package com.unionpay.tsmservice,
 * bound by the SDK's UPTsmAddon, interface ITsmService). It serves the UnionPay card products of the issuers it
 * knows (picked by the first six digits of a card number that passes the Luhn check), sends an SMS code to the
 * phone number given, applies for a card once the code, the PIN block (or CVN2 and expiry) check out, installs the
 * card's applet on this device's secure element, reads and tops it up, and deletes it again.
 * Each answer reaches the caller's ITsmCallback before the request returns: a Bundle with "errorCode" "10000"
 * and the result under "result", or onError with a code of the request's group (1001101 for the card lookup...).
 */
package stubs.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.unionpay.tsmservice.AppID;
import com.unionpay.tsmservice.ITsmCallback;
import com.unionpay.tsmservice.ITsmProgressCallback;
import com.unionpay.tsmservice.ITsmService;
import com.unionpay.tsmservice.data.AppDetail;
import com.unionpay.tsmservice.data.AppStatus;
import com.unionpay.tsmservice.data.PhysicalCardInfo;
import com.unionpay.tsmservice.data.SeAppListItem;
import com.unionpay.tsmservice.data.SmsAuthCode;
import com.unionpay.tsmservice.data.TransElement;
import com.unionpay.tsmservice.data.TransRecord;
import com.unionpay.tsmservice.data.UpdateInfo;
import com.unionpay.tsmservice.data.VirtualCardInfo;
import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;
import com.unionpay.tsmservice.request.AppDownloadRequestParams;
import com.unionpay.tsmservice.request.ECashTopUpRequestParams;
import com.unionpay.tsmservice.request.GetAppDetailRequestParams;
import com.unionpay.tsmservice.request.GetAppListRequestParams;
import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;
import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;
import com.unionpay.tsmservice.request.GetTransElementsRequestParams;
import com.unionpay.tsmservice.request.GetTransRecordRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.result.AppDownloadApplyResult;
import com.unionpay.tsmservice.result.ECashTopUpResult;
import com.unionpay.tsmservice.result.GetAppDetailResult;
import com.unionpay.tsmservice.result.GetAppListResult;
import com.unionpay.tsmservice.result.GetAssociatedAppResult;
import com.unionpay.tsmservice.result.GetCardInfoResult;
import com.unionpay.tsmservice.result.GetSMSAuthCodeResult;
import com.unionpay.tsmservice.result.GetSeAppListResult;
import com.unionpay.tsmservice.result.GetSeIdResult;
import com.unionpay.tsmservice.result.GetTransElementsResult;
import com.unionpay.tsmservice.result.GetTransRecordResult;
import com.unionpay.tsmservice.result.InitResult;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

public final class UpayTsmService extends ITsmService.Stub {

    public static final String PACKAGE = "com.unionpay.tsmservice";
    private static final String OK = "10000";

    /** The card products served: first six digits of the card number, issuer, card type (01 debit, 02 credit). */
    private static final String[][] PRODUCTS = {
            {"621234", "Example Bank", "01"},
            {"625678", "Example Bank", "02"},
    };

    private static UpayTsmService tsm;

    /** One card product's applet and its state on this device (status 06 not applied, 00 approved, 05 installed). */
    static final class App {
        final String aid;
        final String bin;
        final String bank;
        final String type;
        String status = "06";
        /** The card number applied with (from the approval on). */
        String pan;
        /** What the holder proved at the apply (PIN block, or CVN2 and expiry): asked again to delete or top up. */
        Map<String, String> proof;
        int balance;
        /** Records newest first: {time "yyyy-MM-dd HH:mm:ss", amount in fen, type}. */
        final List<String[]> records = new ArrayList<String[]>();

        App(String bin, String bank, String type) {
            this.aid = "A0000003330101" + type + "0003" + bin + "000001";
            this.bin = bin;
            this.bank = bank;
            this.type = type;
        }
    }

    private final Map<String, App> apps = new LinkedHashMap<String, App>();
    /** The SMS code last sent for each applet: {pan, msisdn, code}. */
    private final Map<String, String[]> codes = new HashMap<String, String[]>();
    /** Text messages sent, oldest first: {msisdn, text}. */
    private final List<String[]> messages = new ArrayList<String[]>();
    private final Random random = new Random();
    private int nextReference = 1;

    private UpayTsmService() {
        for (String[] p : PRODUCTS) {
            App a = new App(p[0], p[1], p[2]);
            apps.put(a.aid, a);
        }
    }

    /** Installs the service app and lets the SDK bind it; called from CardHost.register. */
    static void register(Application app) {
        tsm = new UpayTsmService();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.unionpay.tsmservice.UPTsmService").setPackage(PACKAGE),
                new ComponentName(PACKAGE, PACKAGE + ".UPTsmService"), tsm);
    }

    public static UpayTsmService get() {
        return tsm;
    }

    /** The text of the last message sent to the number, or null (what the phone's owner reads). */
    public synchronized String lastMessage(String msisdn) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i)[0].equals(msisdn)) {
                return messages.get(i)[1];
            }
        }
        return null;
    }

    /** A debit card applied for earlier with this PIN: its applet is on the secure element. Returns the AID. */
    public synchronized String issued(String pan, String pin) {
        App a = appFor(pan);
        Map<String, String> proof = new HashMap<String, String>();
        proof.put("pin", Base64.getEncoder().encodeToString(pin.getBytes()));
        a.proof = proof;
        a.status = "00";
        install(a, pan);
        return a.aid;
    }

    private App appFor(String pan) {
        if (pan == null || !pan.matches("\\d{16,19}") || !luhn(pan)) {
            return null;
        }
        for (App a : apps.values()) {
            if (pan.startsWith(a.bin)) {
                return a;
            }
        }
        return null;
    }

    private static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private App app(AppID id) {
        return id == null ? null : apps.get(id.getAppAid());
    }

    private static AppDetail detail(App a) {
        AppDetail d = new AppDetail();
        d.setAppID(new AppID(a.aid, "01"));
        d.setAppName(a.bank + ("01".equals(a.type) ? " debit card" : " credit card"));
        d.setAppProviderName(a.bank);
        d.setAppDesc(a.bank + " card on the phone");
        d.setApplyMode("1");
        d.setPublishStatus("1");
        d.setCardType(a.type);
        AppStatus status = new AppStatus();
        status.setStatus(a.status);
        d.setStatus(status);
        return d;
    }

    private VirtualCardInfo card(App a) {
        VirtualCardInfo v = new VirtualCardInfo();
        v.setAppID(new AppID(a.aid, "01"));
        v.setCardNo(a.pan);
        v.setBalance(Integer.toString(a.balance));
        v.setReferenceID(a.aid.substring(16) + a.pan.substring(a.pan.length() - 4));
        v.setCardType(a.type);
        if (a.proof != null) {
            v.setValidDate(a.proof.get("expiryDate"));
        }
        return v;
    }

    private static TransElement element(String label, String name, String rule) {
        TransElement e = new TransElement();
        e.setLabel(label);
        e.setName(name);
        e.setHint(name);
        e.setType("1");
        e.setVerfyRule(rule);
        e.setMustShow(true);
        return e;
    }

    private static void answer(ITsmCallback callback, Serializable result) throws RemoteException {
        Bundle b = new Bundle();
        b.putString("errorCode", OK);
        if (result != null) {
            b.putSerializable("result", result);
        }
        callback.onResult(b);
    }

    private void install(App a, String pan) {
        CardHost.SecureElement se = CardHost.secureElement();
        synchronized (se) {
            CardHost.Applet applet = new CardHost.Applet(a.aid, false);
            applet.personalised = true;
            applet.cardNumber = pan;
            se.applets.put(a.aid, applet);
        }
        a.pan = pan;
        a.status = "05";
    }

    private static void progress(ITsmProgressCallback progress) throws RemoteException {
        for (int p = 0; p <= 100; p += 50) {
            progress.onProgress(p);
        }
    }

    /** The holder proved the same as at the apply: each value asked then comes again. */
    private static boolean proves(App a, Map<?, ?> params) {
        if (a.proof == null || params == null) {
            return false;
        }
        for (Map.Entry<String, String> e : a.proof.entrySet()) {
            if (!e.getValue().equals(params.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized int init(InitRequestParams params, ITsmCallback callback) throws RemoteException {
        InitResult r = new InitResult();
        UpdateInfo u = new UpdateInfo();
        // this service is up to date
        u.setType("0");
        u.setDesc(new String[0]);
        r.setUpdateInfo(u);
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getAppList(GetAppListRequestParams params, ITsmCallback callback) throws RemoteException {
        List<AppDetail> list = new ArrayList<AppDetail>();
        for (App a : apps.values()) {
            boolean wanted = params == null || params.getStatus() == null;
            if (!wanted) {
                for (String s : params.getStatus()) {
                    wanted |= a.status.equals(s);
                }
            }
            String keyword = params == null ? null : params.getKeyword();
            if (wanted && (keyword == null || detail(a).getAppName().contains(keyword))) {
                list.add(detail(a));
            }
        }
        GetAppListResult r = new GetAppListResult();
        r.setAppList(list.toArray(new AppDetail[0]));
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getSEAppList(ITsmCallback callback) throws RemoteException {
        List<SeAppListItem> list = new ArrayList<SeAppListItem>();
        for (App a : apps.values()) {
            if ("05".equals(a.status)) {
                SeAppListItem item = new SeAppListItem();
                item.setAppDetail(detail(a));
                item.setVirtualCardInfo(card(a));
                list.add(item);
            }
        }
        GetSeAppListResult r = new GetSeAppListResult();
        r.setSeAppList(list.toArray(new SeAppListItem[0]));
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getAssociatedApp(GetAssociatedAppRequestParams params, ITsmCallback callback)
            throws RemoteException {
        App a = appFor(params.getEncryptPan());
        if (a == null) {
            callback.onError("1001101", "card not supported");
            return 0;
        }
        GetAssociatedAppResult r = new GetAssociatedAppResult();
        r.setAppDetail(detail(a));
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getTransElements(GetTransElementsRequestParams params, ITsmCallback callback)
            throws RemoteException {
        App a = app(params.getAppID());
        List<TransElement> list = new ArrayList<TransElement>();
        if (a != null && ("0101".equals(params.getTransType()) || "0112".equals(params.getTransType()))) {
            list.add(element("pan", "Card number", "^\\d{16,19}$"));
            if ("01".equals(a.type)) {
                list.add(element("pin", "Card PIN", "^\\d{6}$"));
            } else {
                list.add(element("cvn2", "CVN2", "^\\d{3}$"));
                list.add(element("expiryDate", "Valid thru (MMYY)", "^\\d{4}$"));
            }
            if ("0101".equals(params.getTransType())) {
                list.add(element("msisdn", "Phone number", "^\\d{11}$"));
                list.add(element("smsAuthCode", "SMS code", "^\\d{6}$"));
            }
        }
        if (list.isEmpty()) {
            callback.onError("1000601", "no such applet or transaction type");
            return 0;
        }
        // the elements of the product's card type; the other type's list is empty
        GetTransElementsResult r = new GetTransElementsResult();
        boolean debit = "01".equals(a.type);
        r.setDebitElements(debit ? list.toArray(new TransElement[0]) : new TransElement[0]);
        r.setCreditElements(debit ? new TransElement[0] : list.toArray(new TransElement[0]));
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getSMSAuthCode(GetSMSAuthCodeRequestParams params, ITsmCallback callback)
            throws RemoteException {
        App a = app(params.getAppID());
        String msisdn = params.getMsisdn();
        if (a == null || appFor(params.getPan()) != a || msisdn == null || !msisdn.matches("\\d{11}")) {
            callback.onError("1001901", "no SMS code for this card and phone number");
            return 0;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(a.aid, new String[]{params.getPan(), msisdn, code});
        messages.add(new String[]{msisdn, "Your " + a.bank + " card code is " + code + ", valid for 5 minutes."});
        SmsAuthCode sms = new SmsAuthCode();
        sms.setExpireNote("valid for 5 minutes");
        GetSMSAuthCodeResult r = new GetSMSAuthCodeResult();
        r.setSmsAuthCode(sms);
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int appDownloadApply(AppDownloadApplyRequestParams params, ITsmCallback callback)
            throws RemoteException {
        App a = app(params.getAppID());
        Map<String, String> p = params.getParams();
        String pan = p == null ? null : p.get("pan");
        String[] sent = a == null ? null : codes.get(a.aid);
        if (a == null || appFor(pan) != a || !"06".equals(a.status) && !"01".equals(a.status)) {
            callback.onError("1001201", "card cannot be applied for");
            return 0;
        }
        if (sent == null || !sent[0].equals(pan) || !sent[1].equals(p.get("msisdn"))
                || !sent[2].equals(p.get("smsAuthCode"))) {
            callback.onError("1001202", "SMS code wrong");
            return 0;
        }
        Map<String, String> proof = new HashMap<String, String>();
        if ("01".equals(a.type)) {
            String pin = p.get("pin");
            String digits = pin == null ? "" : new String(Base64.getDecoder().decode(pin));
            if (!digits.matches("\\d{6}")) {
                callback.onError("1001203", "PIN wrong");
                return 0;
            }
            proof.put("pin", pin);
        } else {
            String cvn2 = p.get("cvn2");
            String expiry = p.get("expiryDate");
            if (cvn2 == null || !cvn2.matches("\\d{3}") || expiry == null || !expiry.matches("(0[1-9]|1[0-2])\\d{2}")) {
                callback.onError("1001204", "CVN2 or expiry wrong");
                return 0;
            }
            proof.put("cvn2", cvn2);
            proof.put("expiryDate", expiry);
        }
        codes.remove(a.aid);
        a.pan = pan;
        a.proof = proof;
        a.status = "00";
        PhysicalCardInfo card = new PhysicalCardInfo();
        card.setCardNo(pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
        card.setBankName(a.bank);
        card.setCardType(a.type);
        card.setReferenceID(Integer.toString(nextReference++));
        AppDownloadApplyResult r = new AppDownloadApplyResult();
        r.setPhysicalCardInfo(card);
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int appDownload(AppDownloadRequestParams params, ITsmCallback callback,
                                        ITsmProgressCallback progress) throws RemoteException {
        App a = app(params.getAppID());
        if (a == null || !"00".equals(a.status)) {
            callback.onError("1001301", "applet not approved for download");
            return 0;
        }
        progress(progress);
        install(a, a.pan);
        answer(callback, null);
        return 0;
    }

    @Override
    public synchronized int eCashTopUp(ECashTopUpRequestParams params, ITsmCallback callback) throws RemoteException {
        App a = app(params.getAppID());
        String amount = params.getAmount();
        if (a == null || !"05".equals(a.status) || a.proof == null || !params.getEncrpytPin().equals(a.proof.get("pin"))
                || amount == null || !amount.matches("[1-9]\\d{0,7}")) {
            callback.onError("1002001", "top-up refused");
            return 0;
        }
        a.balance += Integer.parseInt(amount);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        a.records.add(0, new String[]{time, amount, "1"});
        ECashTopUpResult r = new ECashTopUpResult();
        r.setBalance(Integer.toString(a.balance));
        r.setOverdraw("0");
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getTransRecord(GetTransRecordRequestParams params, ITsmCallback callback)
            throws RemoteException {
        App a = app(params.getAppID());
        if (a == null || !"05".equals(a.status)) {
            callback.onError("1002101", "no such card");
            return 0;
        }
        List<TransRecord> list = new ArrayList<TransRecord>();
        for (String[] rec : a.records) {
            TransRecord t = new TransRecord();
            t.setTransTime(rec[0]);
            t.setTransAmount(rec[1]);
            t.setTransType(rec[2]);
            t.setMerchantName(a.bank);
            list.add(t);
        }
        GetTransRecordResult r = new GetTransRecordResult();
        r.setTransRecord(list.toArray(new TransRecord[0]));
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int appDelete(AppDeleteRequestParams params, ITsmCallback callback,
                                      ITsmProgressCallback progress) throws RemoteException {
        App a = app(params.getAppID());
        Map<?, ?> p = params.getParams();
        if (a == null || !"05".equals(a.status) || p == null || !a.pan.equals(p.get("pan")) || !proves(a, p)) {
            callback.onError("1001401", "card cannot be deleted");
            return 0;
        }
        progress(progress);
        CardHost.SecureElement se = CardHost.secureElement();
        synchronized (se) {
            se.applets.remove(a.aid);
            if (a.aid.equals(se.defaultAid)) {
                se.defaultAid = null;
            }
        }
        a.status = "06";
        a.pan = null;
        a.proof = null;
        a.balance = 0;
        a.records.clear();
        answer(callback, null);
        return 0;
    }

    @Override
    public synchronized int getSeId(ITsmCallback callback) throws RemoteException {
        GetSeIdResult r = new GetSeIdResult();
        r.setSeId(CardHost.CPLC);
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getAppDetail(GetAppDetailRequestParams params, ITsmCallback callback)
            throws RemoteException {
        App a = app(params.getAppID());
        if (a == null) {
            callback.onError("1002401", "no such applet");
            return 0;
        }
        GetAppDetailResult r = new GetAppDetailResult();
        r.setAppDetail(detail(a));
        answer(callback, r);
        return 0;
    }

    @Override
    public synchronized int getCardInfo(String[] aids, ITsmCallback callback) throws RemoteException {
        List<VirtualCardInfo> list = new ArrayList<VirtualCardInfo>();
        for (String aid : aids) {
            App a = apps.get(aid);
            if (a != null && "05".equals(a.status)) {
                list.add(card(a));
            }
        }
        if (list.isEmpty()) {
            callback.onError("1001001", "no card installed");
            return 0;
        }
        GetCardInfoResult r = new GetCardInfoResult();
        r.setVirtualCardInfo(list.toArray(new VirtualCardInfo[0]));
        answer(callback, r);
        return 0;
    }
}
