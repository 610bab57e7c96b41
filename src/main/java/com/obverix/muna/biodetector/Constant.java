/*
 * Holds the key names and endpoint strings for the face detection call, along with a process-wide
 * static host selector. initType stores a selector in hostType, and later getUrl calls map that
 * selector to one of the five endpoint strings. initType must therefore run before getUrl for any
 * non-production choice to take effect.
 */
package com.obverix.muna.biodetector;

final class Constant {

    /**
     * 活体检测平台
     */
    public static final String SDK_PROVIDER="sdkProvider";

    /**
     * 活体检测版本
     */
    public static final String SDK_VERSION="sdkVersion";

    public static final String IMAGE_PATH = "queryImagePackage";

    public static final String MERCHANT_ID = "merchantId";

    public static final String SUB_MERCHANT_ID = "subMerchantId";

    public static final String BUSINESS_ID = "businessId";

    public static final String OPEN_ID = "openId";

    public static final String USER_NAME = "userName";

    public static final String USER_CARD_ID = "idNo";

    public static final String SCENE_ID = "scene";

    public static final String APP_ID = "appId";

    public static final String REQ_SERVICE_ID = "reqServiceId";

    public static final String VERIFY_MESSAGE = "verifyMessage";

    /**
     * Starts at the production selector, so getUrl returns PRD_URL if initType is never called.
     */
    private static int hostType = BioDetectorHelper.PRD_URL ;

    /**
     * Accepts any int, and the last call wins; a value matching none of the BioDetectorHelper
     * selectors still leads to PRD_URL in getUrl.
     */
    public static void initType (int type) {
        hostType = type ;
    }

    public static String getUrl () {
        String url ;
        switch (hostType) {
            case BioDetectorHelper.ST_URL :
                url = ST_URL ;
                break;
            case BioDetectorHelper.ST1_URL :
                url = ST1_URL ;
                break;
            case BioDetectorHelper.ST2_URL :
                url = ST2_URL ;
                break;
            case BioDetectorHelper.UAT_URL :
                url = UAT_URL ;
                break;
            case BioDetectorHelper.PRD_URL :
                url = PRD_URL ;
                break;
            // Any value outside the five selectors resolves to PRD_URL rather than failing.
            default:
                url = PRD_URL ;
                break;
        }
        return url ;
    }

    /**
     * 请求地址
     */
    public static final String ST_URL = "http://203.0.113.1:9001/fep-platform" +
            "/do/faceDetection/call.json";

    public static final String ST1_URL = "http://203.0.113.2:9001/fep-platform" +
            "/do/faceDetection/call.json";


    public static final String ST2_URL = "http://203.0.113.3:9001/fep-platform" +
            "/do/faceDetection/call.json";

    public static final String UAT_URL = "http://203.0.113.1:9001/fep-platform" +
            "/do/faceDetection/call.json";

    /**
     * The only endpoint here using HTTPS; both the initial hostType and the default branch lead to
     * it.
     */
    public static final String PRD_URL = "https://api.example/do/faceDetection" +
            "/call.json";

}
