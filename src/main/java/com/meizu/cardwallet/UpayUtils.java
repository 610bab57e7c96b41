/*
 * Converts results from the tsmservice library into Android Bundle arrays for the wallet, builds a
 * transaction request from a wallet Bundle, and logs those results at depths chosen by Constants.D
 * and Constants.V. The to*Bundles methods read arrays from the result objects, return null for
 * null or empty input, and fill one Bundle per entry. toSeAppBundles hands each entry to
 * buildAppletBundle, and toTransElementBundles uses getTransElementId to turn labels into numeric
 * IDs. The log* methods mirror the converters but only write to Log. The reflection, MD5 and
 * parsing helpers are static, while each instance carries a small key-value map reached through
 * put and get.
 */
package com.meizu.cardwallet;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.meizu.cardwallet.data.CardWalletError;
import com.unionpay.tsmservice.AppID;
import com.unionpay.tsmservice.a.a_2;
import com.unionpay.tsmservice.a.o;
import com.unionpay.tsmservice.a.q;
import com.unionpay.tsmservice.a.s;
import com.unionpay.tsmservice.a.u;
import com.unionpay.tsmservice.b.c;
import com.unionpay.tsmservice.c.aa;
import com.unionpay.tsmservice.c.ac;
import com.unionpay.tsmservice.c.w;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UpayUtils {

    /**
     * Per-instance store reached only through put and get; the raw type lets any key and value in,
     * so get returns Object and callers must cast.
     */
    private final HashMap extras;
    /**
     * Hashes the UTF-8 bytes of s with MD5 and returns 32 hex characters, two for each of the 16
     * digest bytes.
     */
    public static String md5Hex(String s, String encoding) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] bytesIn = s.getBytes("UTF-8");
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(bytesIn);
        byte[] md5 = md.digest();
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < md5.length; i++) {
            // Masking with 0xff turns a signed byte into 0..255, so byte -1 becomes 255 and prints
            // as ff rather than as a negative number.
            int v = md5[i] & 0xff;
            // Long.toString drops leading zeros, so values below 16 get a padding zero: byte 0x0a
            // is 10, printed as 0a, which keeps every byte two characters wide.
            if (v < 16) {
                hexString.append("0");
            }
            hexString.append(Long.toString(v, 16));
        }
        // Long.toString with radix 16 already yields lowercase digits, so this call leaves the
        // text unchanged.
        return hexString.toString().toLowerCase();
    }

    /**
     * Reads a static field by class name and field name through reflection, and reaches private
     * fields through setAccessible. Each caught failure prints a stack trace and returns null, so
     * a null result can mean either a failure or a field that holds null.
     */
    public static Object getStaticFieldValue(String className, String attrName) {
        Object result = null;
        try {
            Class<?> cls = Class.forName(className);
            Field attrField = cls.getDeclaredField(attrName);
            attrField.setAccessible(true);
            // For a static field, Field.get ignores its object argument, so passing the Class
            // itself works.
            result = attrField.get(cls);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Calls a static method found by exact name and parameter types among the class's declared
     * methods, so inherited methods are not found. Any exception is printed and gives null,
     * including one the method throws, which arrives wrapped in InvocationTargetException. A void
     * method also gives null.
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterClasses, Object... parameterValues) {
        Object result = null;
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getDeclaredMethod(methodName, parameterClasses);
            // The null receiver limits this to static methods; an instance method here throws
            // NullPointerException, which is caught like any other failure.
            result = method.invoke(null, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Logs an app detail at three depths: its AID always, name, version and provider when
     * Constants.D is true, and the remaining fields when Constants.V is true. Both flags can add
     * their lines in the same call.
     */
    public static void logAppDetail(a_2 appDetail) {
        if (appDetail == null) {
            Log.w("UpayLogPrinter", "appDetail = null");
            return;
        }
        Log.d("UpayLogPrinter", "AppID = " + appDetail.a().getAppAid());
        if (Constants.D) {
            Log.d("UpayLogPrinter", "AppName = " + appDetail.b());
            Log.d("UpayLogPrinter", "AppVersion = " + appDetail.a().getAppVersion());
            Log.d("UpayLogPrinter", "ProviderBank = " + appDetail.f());
        }
        if (Constants.V) {
            Log.d("UpayLogPrinter", "AppDesc = " + appDetail.d());
            Log.d("UpayLogPrinter", "AppIcon = " + appDetail.c());
            Log.d("UpayLogPrinter", "ApplyMode = " + appDetail.i());
            Log.d("UpayLogPrinter", "DownloadTimes = " + appDetail.k());
            Log.d("UpayLogPrinter", "PublishData = " + appDetail.l());
            Log.d("UpayLogPrinter", "PublishStatus = " + appDetail.m());
            Log.d("UpayLogPrinter", "AppStatus = " + appDetail.p().a());
            Log.d("UpayLogPrinter", "ProviderLogo = " + appDetail.e());
            Log.d("UpayLogPrinter", "ProviderAgreement = " + appDetail.g());
            Log.d("UpayLogPrinter", "UpAgreement = " + appDetail.h());
            Log.d("UpayLogPrinter", "ServicePhone = " + appDetail.j());
            Log.d("UpayLogPrinter", "RechargeMode = " + appDetail.n());
            Log.d("UpayLogPrinter", "RechargeLowerLimit = " + appDetail.o());
        }
    }
    /**
     * Logs the three arrays of a result by passing each entry to logTransElement. When neither
     * flag is set, it logs only the length of the first array.
     */
    public static void logTransElementsRes(aa transElementsRes) {
        if (transElementsRes == null) {
            Log.w("UpayLogPrinter", "transElementsRes = null");
            return;
        }
        if (!Constants.D && !Constants.V) {
            Log.d("UpayLogPrinter", "transElementsRes.length = " + transElementsRes.a().length);
            return;
        }
        o[] debitElements = transElementsRes.a();
        o[] creditElements = transElementsRes.b();
        o[] commonElements = transElementsRes.c();
        // This branch runs only when all three arrays are non-null and empty. If any array is null
        // or non-empty, the loops run instead and skip null arrays, so a mix of null and empty
        // arrays logs nothing further.
        if (debitElements != null && debitElements.length <= 0 &&
                creditElements != null && creditElements.length <= 0 &&
                commonElements != null && commonElements.length <= 0) {
            Log.w("UpayLogPrinter", "debitElements.length = " + debitElements.length);
            Log.w("UpayLogPrinter", "creditElements.length = " + creditElements.length);
            Log.w("UpayLogPrinter", "commonElements.length = " + commonElements.length);
        } else {
            if (debitElements != null) {
                for (o transElement : debitElements) {
                    logTransElement(transElement);
                }
            }
            if (creditElements != null) {
                for (o transElement : creditElements) {
                    logTransElement(transElement);
                }
            }
            if (commonElements != null) {
                for (o transElement : commonElements) {
                    logTransElement(transElement);
                }
            }
        }
    }

    /**
     * Turns the three arrays of a result into wallet Bundles, keeps only elements whose a()
     * returns true, and appends one cardType Bundle at the end. Returns null for a null result, or
     * when all three arrays exist and are empty.
     */
    public static Bundle[] toTransElementBundles(aa transElementsResult) {
        Bundle[] transElements = null;
        if (transElementsResult == null) {
            Log.w("UpayUtils", "transElementsResult = null");
            return transElements;
        }
        o[] debitElements = transElementsResult.a();
        o[] creditElements = transElementsResult.b();
        o[] commonElements = transElementsResult.c();
        // All three arrays must be non-null and empty for this branch. With debitElements null and
        // the other two empty, the else branch runs and returns a one-slot array that holds just
        // the cardType Bundle.
        if (debitElements != null && debitElements.length <= 0 &&
                creditElements != null && creditElements.length <= 0 &&
                commonElements != null && commonElements.length <= 0) {
            Log.w("UpayUtils", "debitElements.length = " + debitElements.length);
            Log.w("UpayUtils", "creditElements.length = " + creditElements.length);
            Log.w("UpayUtils", "commonElements.length = " + commonElements.length);
        } else {
            if (Constants.V) {
                Log.d("UpayUtils", "debitElements.length = " + (debitElements == null ? null : debitElements.length));
                Log.d("UpayUtils", "creditElements.length = " + (creditElements == null ? null : creditElements.length));
                Log.d("UpayUtils", "commonElements.length = " + (commonElements == null ? null : commonElements.length));
            }
            // The array is sized for every element, not just the kept ones, so skipped elements
            // leave null slots after the cardType Bundle. Example: with 3 debit elements and one
            // skipped, count is 4, the kept ones fill slots 0 and 1, cardType takes slot 2, and
            // slot 3 stays null.
            int count = (debitElements == null ? 0 : debitElements.length) + (creditElements == null ? 0 : creditElements.length) +
                    (commonElements == null ? 0 : commonElements.length) + 1;//one extra slot for the cardType element
            int index = 0;
            transElements = new Bundle[count];
            if (debitElements != null) {
                for (o transElement : debitElements) {
                    // Elements whose a() is false are dropped. The same value is stored under
                    // transElementIsMustShow, so every kept Bundle holds true there.
                    boolean transElementIsMustShow = transElement.a();
                    String transElementLabel = transElement.b();
                    if (transElementIsMustShow == false) {
                        if (Constants.D) {
                            Log.d("UpayUtils", "Ignore not must show transaction element: lable = " + transElementLabel);
                        }
                        continue;
                    }
                    transElements[index] = new Bundle();
                    // The ID is derived from the label, so an unknown label is stored as -1.
                    // buildTransRequest later reads the transElementLable key back from Bundles
                    // that carry this layout.
                    transElements[index].putInt("transElementID", getTransElementId(transElementLabel));
                    transElements[index].putString("transElementName", transElement.c());
                    transElements[index].putBoolean("transElementIsMustShow", transElementIsMustShow);
                    transElements[index].putString("transElementHint", transElement.d());
                    transElements[index].putString("transElementLable", transElementLabel);
                    transElements[index].putString("transElementType", transElement.f());
                    transElements[index].putString("transElementVerifyRule", transElement.e());
                    index++;
                }
            }
            // Same conversion as the debit loop; it continues from the current index, so credit
            // elements follow the kept debit ones.
            if (creditElements != null) {
                for (o transElement : creditElements) {
                    boolean transElementIsMustShow = transElement.a();
                    String transElementLabel = transElement.b();
                    if (transElementIsMustShow == false) {
                        if (Constants.D) {
                            Log.d("UpayUtils", "Ignore not must show transaction element: lable = " + transElementLabel);
                        }
                        continue;
                    }
                    transElements[index] = new Bundle();
                    transElements[index].putInt("transElementID", getTransElementId(transElementLabel));
                    transElements[index].putString("transElementName", transElement.c());
                    transElements[index].putBoolean("transElementIsMustShow", transElementIsMustShow);
                    transElements[index].putString("transElementHint", transElement.d());
                    transElements[index].putString("transElementLable", transElementLabel);
                    transElements[index].putString("transElementType", transElement.f());
                    transElements[index].putString("transElementVerifyRule", transElement.e());
                    index++;
                }
            }
            // Common elements come next and continue the same index, ahead of the cardType slot.
            if (commonElements != null) {
                for (o transElement : commonElements) {
                    boolean transElementIsMustShow = transElement.a();
                    String transElementLabel = transElement.b();
                    if (transElementIsMustShow == false) {
                        if (Constants.D) {
                            Log.d("UpayUtils", "Ignore not must show transaction element: lable = " + transElementLabel);
                        }
                        continue;
                    }
                    transElements[index] = new Bundle();
                    transElements[index].putInt("transElementID", getTransElementId(transElementLabel));
                    transElements[index].putString("transElementName", transElement.c());
                    transElements[index].putBoolean("transElementIsMustShow", transElementIsMustShow);
                    transElements[index].putString("transElementHint", transElement.d());
                    transElements[index].putString("transElementLable", transElementLabel);
                    transElements[index].putString("transElementType", transElement.f());
                    transElements[index].putString("transElementVerifyRule", transElement.e());
                    index++;
                }
            }
            //the cardType element is always appended last
            transElements[index] = new Bundle();
            // Here index equals the number of kept elements, which is always below count thanks to
            // the reserved slot. cardType maps to ID 10 and gets no name, hint, type or rule.
            transElements[index].putInt("transElementID", getTransElementId("cardType"));
            transElements[index].putBoolean("transElementIsMustShow", true);
            transElements[index].putString("transElementLable", "cardType");
        }
        return transElements;
    }

    /**
     * Logs the c() and a() values of one element, plus hint, label, type and rule when Constants.V
     * is true. A null entry logs a warning instead of throwing.
     */
    private static void logTransElement(o transElement) {
        if (transElement == null) {
            Log.w("UpayLogPrinter", "transElement = null");
            return;
        }
        Log.d("UpayLogPrinter", "TransElementName = " + transElement.c());
        Log.d("UpayLogPrinter", "TransElementIsMustShow = " + transElement.a());
        if (Constants.V) {
            Log.d("UpayLogPrinter", "TransElementHint = " + transElement.d());
            Log.d("UpayLogPrinter", "TransElementLable = " + transElement.b());
            Log.d("UpayLogPrinter", "TransElementType = " + transElement.f());
            Log.d("UpayLogPrinter", "TransElementVerifyRule = " + transElement.e());
        }

    }

    /**
     * With either flag set, a null value from a() gets a warning, but its fields print only when
     * Constants.V is true. So Constants.D alone prints nothing for a non-null value.
     */
    public static void logAppDownloadApplyRes(com.unionpay.tsmservice.c.a_2 appDownloadApplyRes) {
        if (appDownloadApplyRes == null) {
            Log.w("UpayLogPrinter", "appDownloadApplyRes = null");
            return;
        }
        if (Constants.D || Constants.V) {
            com.unionpay.tsmservice.a.i physicalCardInfo = appDownloadApplyRes.a();
            if (physicalCardInfo == null) {
                Log.w("UpayLogPrinter", "PhysicalCardInfo = null");
            } else if (Constants.V) {
                Log.d("UpayLogPrinter", "printPhysicalCardInfo: cardNo = " + physicalCardInfo.b());
                Log.d("UpayLogPrinter", "printPhysicalCardInfo: bankName = " + physicalCardInfo.e());
                Log.d("UpayLogPrinter", "printPhysicalCardInfo: cardType = " + physicalCardInfo.c());
                Log.d("UpayLogPrinter", "printPhysicalCardInfo: cardIcon = " + physicalCardInfo.d());
                Log.d("UpayLogPrinter", "printPhysicalCardInfo: bankLogo = " + physicalCardInfo.f());
                Log.d("UpayLogPrinter", "printPhysicalCardInfo: referenceID = " + physicalCardInfo.a());
            }
        } else {
            // With neither flag set, only a fixed marker line is written.
            Log.d("UpayLogPrinter", "printAppDownloadApplyResult");
        }
    }

    /**
     * When either flag is set, logs each entry of appList.a() through logAppDetail and stops with
     * a warning on an empty array. Otherwise it logs only the array length.
     */
    public static void logSeAppList(com.unionpay.tsmservice.c.m appList) {
        if (appList == null) {
            Log.w("UpayLogPrinter", "appList = null");
            return;
        }
        if (Constants.D || Constants.V) {
            a_2[] appsDetail = appList.a();
            if (appsDetail.length <= 0) {
                Log.w("UpayLogPrinter", "appList.length = " + appsDetail.length);
                return;
            }
            for (a_2 appDetail : appsDetail) {
                logAppDetail(appDetail);
            }
        } else {
            Log.d("UpayLogPrinter", "seAppList.length = " + appList.a().length);
        }
    }

    /**
     * Builds one wallet Bundle from an app detail and a card info object, either of which may be
     * null; it returns null only when both are. appletSpTsmOwner is always 2 here, while
     * toTransRecordBundles writes 1.
     */
    public static Bundle buildAppletBundle(a_2 appDetail, u vCardInfo) {
        Bundle bBundle = null;
        if (vCardInfo == null && appDetail == null) {
            Log.w("UpayUtils", "vCardInfo and appDetail are null");
            return bBundle;
        }
        bBundle = new Bundle();
        bBundle.putInt("appletSpTsmOwner", 2);
        if (appDetail != null) {
            String appletID = appDetail.a().getAppAid();
            bBundle.putString("appletName", appDetail.b());
            bBundle.putString("appletID", appletID);
            bBundle.putString("appletIdVersion", appDetail.a().getAppVersion());
            bBundle.putString("appletDescription", appDetail.d());
            bBundle.putString("applyMode", appDetail.i());
            // appletType is the two characters at indexes 14 and 15 of the AID, which are the last
            // two of a 16-character AID. A shorter AID throws StringIndexOutOfBoundsException, and
            // nothing here catches it.
            String appletType = appletID.substring(14, 16);
            bBundle.putString("appletType", appletType);
            bBundle.putString("appletIcon", appDetail.c());
            if(Constants.V){
                Log.d("UpayUtils","appIcon = " + appDetail.c());
            }
            bBundle.putLong("appletDownloadCount", appDetail.k());
            bBundle.putString("appletPublishTime", appDetail.l());
            bBundle.putString("appletPublishStatus", appDetail.m());
            bBundle.putString("appletPublishStatus", appDetail.p().a());
            bBundle.putString("cardProvider", appDetail.f());
            bBundle.putString("cardProviderLogo", appDetail.e());
            bBundle.putString("cardProviderAgreement", appDetail.g());
            bBundle.putString("unionPayAgreement", appDetail.h());
            bBundle.putString("cardServicePhone", appDetail.j());
            bBundle.putString("cardRechargeMode", appDetail.n());
            bBundle.putString("cardRechargeLowerLimit", appDetail.o());
        }

        // Card fields come only from vCardInfo. Without it, cardNumber is set to 0000 and
        // cardBalance to -1, and the reference ID, valid date and CVN2 keys are left absent.
        if (vCardInfo != null) {
            if(Constants.V){
                Log.d("UpayUtils","vcard_appid = "+vCardInfo.a());
            }
            bBundle.putString("cardReferenceID", vCardInfo.b());
            bBundle.putString("cardNumber", vCardInfo.c());
            bBundle.putString("cardValidDate", vCardInfo.d());
            if(Constants.V){
                Log.d("UpayUtils","validDate = "+vCardInfo.d());
            }
            bBundle.putString("cardCVN2", vCardInfo.e());
            bBundle.putString("cardBalance", vCardInfo.f());
        } else {
            bBundle.putString("cardNumber", "0000");
            bBundle.putString("cardBalance", "-1");
        }
        return bBundle;
    }
    /**
     * When either flag is set, logs each item of appList.a() as a detail and card-info pair, and
     * warns on an empty array. With neither flag set, it logs only the count.
     */
    public static void logSeAppItems(w appList) {
        if (appList == null) {
            Log.w("UpayLogPrinter", "appList = null");
            return;
        }
        if (Constants.D || Constants.V) {
            com.unionpay.tsmservice.a.m[] seAppsItem = appList.a();
            if (seAppsItem.length <= 0) {
                Log.w("UpayLogPrinter", "seAppList.length = " + seAppsItem.length);
                return;
            }
            for (com.unionpay.tsmservice.a.m seAppItem : seAppsItem) {
                a_2 appDetail = seAppItem.a();
                u vCardInfo = seAppItem.b();
                logAppDetail(appDetail);
                logVCardInfo(vCardInfo);
            }
        } else {
            Log.d("UpayLogPrinter", "seAppList.length = " + appList.a().length);
        }

    }

    /**
     * Prints card fields only when Constants.V is true, and writes *** in place of the CVN2 value.
     */
    public static void logVCardInfo(u vCardInfo) {
        if (vCardInfo == null) {
            Log.w("UpayLogPrinter", "vCardInfo = null");
            return;
        }
        if (Constants.V) {
            Log.d("UpayLogPrinter", "CardNumber = " + vCardInfo.c());
            Log.d("UpayLogPrinter", "Balance = " + vCardInfo.f());
            Log.d("UpayLogPrinter", "ReferenceID = " + vCardInfo.b());
            Log.d("UpayLogPrinter", "ValidDate = " + vCardInfo.d());
            Log.d("UpayLogPrinter", "CVN2 = ***");
        }
    }

    /**
     * Builds one Bundle per app detail, like buildAppletBundle but with no card fields. Unlike
     * buildAppletBundle, it stores c() under both appletLogo and appletIcon and puts no
     * cardProviderLogo. Returns null for a null list, a null array or an empty array.
     */
    public static Bundle[] toAppBundles(com.unionpay.tsmservice.c.m appList) {
        Bundle[] aBundles = null;
        if (appList == null) {
            Log.w("UpayUtils", "appList = null");
            return aBundles;
        }
        a_2[] appsDetail = appList.a();
        if (appsDetail == null) {
            Log.w("UpayUtils", "appsDetail = null");
            return aBundles;
        }
        if (appsDetail.length <= 0) {
            Log.w("UpayUtils", "appsDetail.length = " + appsDetail.length);
            return aBundles;
        }
        int index = 0;
        aBundles = new Bundle[appsDetail.length];
        for (a_2 appDetail : appsDetail) {
            aBundles[index] = new Bundle();
            String appletID = appDetail.a().getAppAid();
            aBundles[index].putInt("appletSpTsmOwner", 2);
            aBundles[index].putString("appletName", appDetail.b());
            aBundles[index].putString("appletID", appletID);
            aBundles[index].putString("appletIdVersion", appDetail.a().getAppVersion());
            aBundles[index].putString("appletDescription", appDetail.d());
            // As in buildAppletBundle, the AID must have at least 16 characters for substring(14,
            // 16).
            String appletType = appletID.substring(14, 16);
            aBundles[index].putString("appletType", appletType);
            aBundles[index].putString("applyMode", appDetail.i());
            aBundles[index].putString("appletLogo", appDetail.c());
            if(Constants.V){
                Log.d("UpayUtils","appIcon = " + appDetail.c());
            }
            aBundles[index].putLong("appletDownloadCount", appDetail.k());
            aBundles[index].putString("appletPublishTime", appDetail.l());
            aBundles[index].putString("appletPublishStatus", appDetail.m());
            aBundles[index].putString("appletPublishStatus", appDetail.p().a());
            aBundles[index].putString("cardProvider", appDetail.f());
            aBundles[index].putString("appletIcon", appDetail.c());
            aBundles[index].putString("cardProviderAgreement", appDetail.g());
            aBundles[index].putString("unionPayAgreement", appDetail.h());
            aBundles[index].putString("cardServicePhone", appDetail.j());
            aBundles[index].putString("cardRechargeMode", appDetail.n());
            aBundles[index].putString("cardRechargeLowerLimit", appDetail.o());
            index++;
        }
        return aBundles;
    }

    /**
     * Builds one Bundle per item by passing the item's a() and b() to buildAppletBundle. An entry
     * is null when both parts are null. Returns null for a null list, a null array or an empty
     * array.
     */
    public static Bundle[] toSeAppBundles(w seAppList) {
        Bundle[] bundles = null;
        if (seAppList == null) {
            Log.w("UpayUtils", "seAppList = null");
            return bundles;
        }
        com.unionpay.tsmservice.a.m[] seAppsItem = seAppList.a();
        if (seAppsItem == null) {
            Log.w("UpayUtils", "seAppsItem = null");
            return bundles;
        }
        if (seAppsItem.length <= 0) {
            Log.w("UpayUtils", "seAppsItem.length = " + seAppsItem.length);
            return bundles;
        }
        int index = 0;
        bundles = new Bundle[seAppsItem.length];
        for (com.unionpay.tsmservice.a.m seAppItem : seAppsItem) {
            a_2 appDetail = seAppItem.a();
            u vCardInfo = seAppItem.b();
            bundles[index] = buildAppletBundle(appDetail, vCardInfo);
            index++;
        }
        return bundles;
    }


    /**
     * Converts each record into a Bundle holding amount, time, type and location, with
     * appletSpTsmOwner 1 and transaction_status 0. The a() text must match yyyy-MM-dd HH:mm:ss; it
     * is parsed in the default time zone and stored as epoch milliseconds written in decimal.
     */
    public static Bundle[] toTransRecordBundles(ac transRecordRes) {
        Bundle[] bundles = null;
        if (transRecordRes == null) {
            Log.w("UpayUtils", "GetTransRecordResult is null");
            return bundles;
        }

        String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN);
        q[] transRecords = transRecordRes.a();
        // If a() returns null, reading its length throws before the array is created, and the
        // generic catch leaves the result null.
        try {
            int index = 0;
            if (Constants.D) {
                Log.d("UpayUtils", "transRecords size = " + transRecords.length);
            }
            // The array exists before the loop, so a parse failure part-way returns it partly
            // filled. Example: with 5 records and a bad time on the third, slots 0 and 1 are
            // complete, slot 2 holds only owner and amount, and slots 3 and 4 stay null.
            bundles = new Bundle[transRecords.length];
            for (q transRecord : transRecords) {
                bundles[index] = new Bundle();
                bundles[index].putInt("appletSpTsmOwner", 1);
                bundles[index].putString("transaction_amount", transRecord.d());
                Date date = sdf.parse(transRecord.a());
                long timeStamp = date.getTime();
                bundles[index].putString("transaction_time", Long.toString(timeStamp));
                bundles[index].putString("transaction_type", transRecord.c());
                bundles[index].putString("transaction_status", "0");
                bundles[index].putString("transaction_location", transRecord.b());
                index++;
            }
        } catch (ParseException e) {
            Log.w("UpayUtils", "convertTransRecordsResToBundle ParseException");
            e.printStackTrace();
        } catch (Exception e0) {
            Log.w("UpayUtils", "convertTransRecordsResToBundle Exception");
            e0.printStackTrace();
        }
        return bundles;
    }
    /**
     * With neither flag set, logs the record count, or null if a() returned null. Otherwise it
     * warns on an empty array or logs each record's amount, time, type and b() value.
     */
    public static void logTransRecordRes(ac transRecordRes) {
        if (transRecordRes == null) {
            Log.w("UpayLogPrinter", "getTransRecordRes = null");
            return;
        }
        q[] transRecords = transRecordRes.a();
        if (!Constants.D && !Constants.V) {
            Log.d("UpayLogPrinter", "transRecords.length = " + (transRecords == null ? null : transRecords.length));
            return;
        }
        if (transRecords.length <= 0) {
            Log.w("UpayLogPrinter", "transRecords.length = " + transRecords.length);
            return;
        }
        for (q transRecord : transRecords) {
            Log.d("UpayLogPrinter", "printTransRecordRes: transAmount = " + transRecord.d());
            Log.d("UpayLogPrinter", "printTransRecordRes: transTime = " + transRecord.a());
            Log.d("UpayLogPrinter", "printTransRecordRes: transType = " + transRecord.c());
            Log.d("UpayLogPrinter", "printTransRecordRes: transMerchantName = " + transRecord.b());
        }
    }

    /**
     * Maps a label to its ID by exact, case-sensitive match, with IDs from 1 to 12. Any other
     * label, including null, yields -1 and logs a warning. Example: pan gives 8, while PAN gives
     * -1.
     */
    private static int getTransElementId(String transElementLabel) {
        int elementId = -1;
        if ("accountLimit".equals(transElementLabel)) {
            elementId = 6;
        } else if ("accountType".equals(transElementLabel)) {
            elementId = 7;
        } else if ("cardHolderName".equals(transElementLabel)) {
            elementId = 1;
        } else if ("idType".equals(transElementLabel)) {
            elementId = 2;
        } else if ("idNo".equals(transElementLabel)) {
            elementId = 3;
        } else if ("pan".equals(transElementLabel)) {
            elementId = 8;
        } else if ("pin".equals(transElementLabel)) {
            elementId = 9;
        } else if ("msisdn".equals(transElementLabel)) {
            elementId = 4;
        } else if ("smsAuthCode".equals(transElementLabel)) {
            elementId = 5;
        } else if ("cardType".equals(transElementLabel)) {
            elementId = 10;
        } else if ("cvn2".equals(transElementLabel)) {
            elementId = 11;
        } else if ("expiryDate".equals(transElementLabel)) {
            elementId = 12;
        } else {
            Log.w("UpayUtils", "unknown transElementLable = " + transElementLabel);
        }
        if (Constants.V) {
            Log.d("UpayUtils", "transElementID = " + elementId);
        }
        return elementId;
    }
    /**
     * Builds a request from the wallet's param Bundle: the appDetail Bundle supplies the AID and
     * version, and the appTransElements array supplies label-to-value pairs. When either part is
     * missing, it fills cwError and returns null. param itself must be non-null.
     */
    public static c buildTransRequest(Bundle param, CardWalletError cwError) {
        c transRequest = null;
        Bundle appBundle = param.getBundle("appDetail");
        Parcelable[] transElementBundles = param.getParcelableArray("appTransElements");
        if (appBundle == null) {
            Log.w("UpayUtils", "appDetail = null");
            // A missing appDetail is reported with -64000083 even when the element array is
            // missing too, because it is checked first.
            cwError.setErrorCode(-64000083);
            cwError.setErrorMessage("Get applet detail is null from wallet.");
        } else if (transElementBundles != null) {
            HashMap<String, String> transElements = new HashMap<String, String>();
            for (Parcelable elementParcelable : transElementBundles) {
                // Each entry must be a Bundle; otherwise the cast throws ClassCastException, and
                // nothing here catches it.
                Bundle transElement = (Bundle)elementParcelable;
                String transElementLabel = transElement.getString("transElementLable");
                String transElementValue = transElement.getString("transElementValue");
                // A repeated label keeps its last value, and a Bundle with no label stores its
                // value under the null key.
                transElements.put(transElementLabel, transElementValue);
                if (Constants.V) {
                    // Only the label is logged; the value is masked.
                    Log.d("UpayUtils", transElementLabel + ": ***");
                }
            }
            transRequest = new c();
            transRequest.a(new AppID(appBundle.getString("appletID"), appBundle.getString("appletIdVersion")));
            transRequest.a(transElements);
        } else {
            Log.w("UpayUtils", "transElements = null");
            // A missing element array is reported with -64000115.
            cwError.setErrorCode(-64000115);
            cwError.setErrorMessage("Get transaction elements is null from wallet.");
        }
        return transRequest;
    }
    /**
     * Logs the type and download URL when Constants.D is true, and every description line when
     * Constants.V is true. With neither flag set, it writes nothing.
     */
    public static void logUpdateInfo(s updateInfo) {
        if (Constants.D) {
            Log.d("UpayLogPrinter", "update type = " + updateInfo.a());
            Log.d("UpayLogPrinter", "update download url = " + updateInfo.b());
        }
        if (Constants.V) {
            String[] description = updateInfo.c();
            if (description != null) {
                Log.d("UpayLogPrinter", "update description:");
                for (String line : description) {
                    Log.d("UpayLogPrinter", line);
                }
            } else {
                Log.d("UpayLogPrinter", "update description is null");
            }
        }
    }
    /**
     * Each instance starts with an empty map of initial capacity 2, which grows as entries are
     * added.
     */
    public UpayUtils() {
        extras = new HashMap(2);
    }
    /**
     * Replaces any earlier value for the same key; HashMap also accepts null keys and values.
     */
    public final void put(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with null.
     */
    public final Object get(String key) {
        return extras.get(key);
    }

    /**
     * Parses a trimmed decimal int and returns fixed codes instead of throwing. Text that is not a
     * valid int gives -1000001, including values outside the int range, and a null value gives
     * -1000002. Example: " 42 " gives 42, and "abc" gives -1000001.
     */
    public static int parseIntOrDefault(String value) {
        int errorCode = -1000001;
        try {
            errorCode = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Only the bad-text case is logged; the null case returns without a log line.
            Log.e("UpayUtils", "parseInt failed, errorCode = " + value);
        } catch (NullPointerException ne) {
            errorCode = -1000002;
        }
        return errorCode;
    }
}
