/*
 * Gathers the content URIs and key names used to reach wallet data through a content provider. The
 * bill, photo, category, plugin and card URIs each add one segment to a single base URI, and the
 * bill URI has three sub-paths of its own. The regex and banner classes carry only key names. Two
 * helpers build ids: a repeatable UUID for each device and suffix, and a random one for photos.
 */
package com.meizu.flyme.wallet.database;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class WalletContract {

    /**
     * Root of every URI below; each table URI adds one segment to it, so the bill URI ends in
     * /bill.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.meizu.flyme.wallet");

    public interface DeviceInfo {
        String PRODUCT = Build.PRODUCT;
    }

    public static final class BillContract implements WalletColumns {

        /**
         * Evaluates to -28800001 as a long, because the int literal is widened when 1l is
         * subtracted from it.
         */
        public static final long DATE_MIN = -28800000 - 1l;
        public static final long DATE_MAX = 2524579200000l;
        public static final String BILL_SOURCE_SMS = "sms";

        public static final Uri CONTENT_URI = Uri.withAppendedPath(WalletContract.CONTENT_URI, "bill");
        /**
         * Sub-paths of the bill URI, so TOTAL_LIST_URI ends in bill/total_list.
         */
        public static final Uri TOTAL_LIST_URI = Uri.withAppendedPath(CONTENT_URI, "total_list");
        public static final Uri SYNC_URI = Uri.withAppendedPath(CONTENT_URI, "sync");
        public static final Uri AUTO_URI = Uri.withAppendedPath(CONTENT_URI, "auto");

        public static final String UUID = "uuid";
        /**
         * The stored key is category_uid, not category_uuid, so code must use this constant rather
         * than spell the key out.
         */
        public static final String CATEGORY_UUID = "category_uid";

        public static final String DATE = "date";
        public static final String TYPE = "type";
        public static final String AMOUNT = "amount";

        public static final String SOURCE_NAME = "source_name";

        public static class Type {

            /**
             * isValidBill accepts only these two values. The total_list summary counts 2 as
             * income and anything else as expense.
             */
            public static final int TYPE_INCOME = 2;
            public static final int TYPE_EXPENSE = 1;

        }

        /**
         * Joins the device's ANDROID_ID with the suffix and hashes the bytes into a name-based
         * (version 3) UUID, so the same device and suffix always give the same id; a null
         * ANDROID_ID is concatenated as the text null. java.util.UUID is written out in full
         * because this class's UUID field would otherwise hide the type.
         */
        public static String deviceUuid(Context ctx, String suffix) {
            return java.util.UUID.nameUUIDFromBytes((Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID) + suffix).getBytes()).toString();
        }

    }

    /**
     * Key of a bill's source; the provider turns it into a source row.
     */
    public static final class Source {
        /**
         * Holds the same key string as BillContract.SOURCE_NAME.
         */
        public static final String SOURCE_NAME = "source_name";
    }

    public static final class PhotoContract implements WalletColumns {

        public static final Uri CONTENT_URI = Uri.withAppendedPath(WalletContract.CONTENT_URI, "photo");

        /**
         * Random version 4 UUID, so unlike deviceUuid every call gives a fresh id; here the simple
         * name UUID means java.util.UUID, since this class declares no field of that name.
         */
        public static String generateId() {
            return UUID.randomUUID().toString();
        }
    }

    public static final class CategoryContract implements WalletColumns {

        public static final Uri CONTENT_URI = Uri.withAppendedPath(WalletContract.CONTENT_URI, "category");

    }

    /**
     * Unlike the card contract, this class does not implement WalletColumns, so it has no _ID
     * constant.
     */
    @Deprecated
    public static final class PluginContract {

        public static final Uri CONTENT_URI = Uri.withAppendedPath(WalletContract.CONTENT_URI, "plugin");

        public static final String PLUGIN_ID = "plugin_id";
        public static final String APP_NAME = "app_name";
        public static final String DESC = "desc";
        public static final String NOTICE = "notice";
        public static final String NEED_NFC = "need_nfc";
        public static final String ICON = "icon";
        public static final String STATUS = "status";
        public static final String TYPE = "type";
        public static final String PACKAGE = "package";
        public static final String CONTENT = "content";
        public static final String LAST_MODIFY = "last_modify";
        public static final String RES_NAME = "res_name";
        public static final String ORDER = "plugin_order";

        public static final String PLUGIN_TAG = "plugin_tag";
        public static final String PRE_INSTALL = "pre_install";

    }

    /**
     * Implements WalletColumns, so it carries the inherited _ID and _COUNT names.
     */
    @Deprecated
    public static final class CardContract implements WalletColumns {

        public static final Uri CONTENT_URI = Uri.withAppendedPath(WalletContract.CONTENT_URI, "card");

        public static final String AID = "aid";
        public static final String NUMBER = "number";
        public static final String BALANCE = "balance";
        public static final String DEFAULT = "is_default";
        public static final String CARD_NAME = "card_name";
        public static final String BANK_CARD_TYPE = "bankcard_type";
        public static final String BANK_CARD_NUMBER = "bankcard_number";

    }

    /**
     * Key names only, with no URI; the four regex keys are camelCase, unlike the snake_case keys
     * elsewhere.
     */
    public static final class RegexContract {
        public static final String ADDRESS = "address";
        public static final String BILL_REGEX = "billRegex";
        public static final String ACCOUNT_REGEX = "accountRegex";
        public static final String AMOUNT_REGEX = "amountRegex";
        public static final String TIME_REGEX = "timeRegex";
    }


    /**
     * Key names only, with no URI; INDEX is stored under order_index.
     */
    public static final class BannerContract {
        public static final String BANNER_ID = "banner_id";
        public static final String DRAWABLE_URL = "drawable_url";
        public static final String INDEX = "order_index";
        public static final String TITLE = "title";
        public static final String REDIRECT_TYPE = "redirect_type";
        public static final String REDIRECT_URL = "redirect_url";
        public static final String DATA_ID = "data_id";
        public static final String DATA_URL = "data_url";
        public static final String DATA_SOURCE = "data_source";
    }

}
