/*
 * Holds the authorities, paths, table names, column names, default sort orders and MIME types that
 * the two content providers match and that the trade record code builds URIs from. The table names
 * must equal the ones CardDatabaseHelper creates, and the authorities must match those the
 * providers are registered under.
 */
package com.meizu.payservice.logic.data.db.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class UriConstants {
    //Card Uri
    public static final String CARD_CONTENT_SCHEME = "content://";
    public static final String CARD_AUTHORITY = "com.meizu.payservice.logic.db.card";
    public static final String CARD_CONTENT_PREFIX = CARD_CONTENT_SCHEME + CARD_AUTHORITY;

    /**
     * Also the second path segment the trade provider's join URI must carry.
     */
    public static final String CARD_SQL_TABLE_NAME = "nfc_card";
    public static final String CARD_CONTENT_PATH = "cards";

    //Trade Uri
    public static final String TRADES_CONTENT_SCHEME="content://";
    public static final String TRADES_AUTHORITY="com.meizu.payservice.logic.db.trade";
    public static final String TRADES_CONTENT_PREFIX= TRADES_CONTENT_SCHEME + TRADES_AUTHORITY;
    public static final String TRADE_SQL_TABLE_NAME = "nfc_trade";
    public static final String TRADES_CONTENT_PATH = "trades";

    public static final class CardColumns implements BaseColumns {

        public static final String COLUMN_NAME_CARD_AID = "card_aid";
        public static final String COLUMN_NAME_CARD_NAME= "card_name";
        public static final String COLUMN_NAME_CARD_TYPE = "card_type";
        public static final String COLUMN_NAME_CARD_NUMBER = "card_number";
        public static final String COLUMN_NAME_SERVICE_PHONE = "service_phone";

        /**
         * Orders by nfc_card's update_time, newest first, when no sort order is given.
         */
        public static final String DEFAULT_SORT_ORDER = "update_time desc";

        public static final Uri CARDS_URI = Uri.parse(CARD_CONTENT_PREFIX + "/" + CARD_CONTENT_PATH);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.meizu.wallet";
        /**
         * The card and trade columns share the same directory and item MIME strings.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.meizu.wallet";
    }

    public static final class TradeColumns implements BaseColumns{

        public static final String COLUMN_NAME_ORDER_NO = "order_no";
        public static final String COLUMN_NAME_CARD_AID = "card_aid";
        public static final String COLUMN_NAME_TRADE_CATEGORY = "trade_category";
        public static final String COLUMN_NAME_PAY_CHANNEL = "pay_channel";
        public static final String COLUMN_NAME_TRADE_TIME = "trade_time";
        public static final String COLUMN_NAME_TRADE_AMOUNT = "trade_amount";
        public static final String COLUMN_NAME_TRADE_STATUS = "trade_status";

        public static final String DEFAULT_SORT_ORDER = "trade_time desc";

        /**
         * Collection URI, also extended with /<cardAid> for per-card trade access.
         */
        public static final Uri TRADES_URI = Uri.parse(TRADES_CONTENT_PREFIX + "/" + TRADES_CONTENT_PATH);
        /**
         * Base for trade/<orderNo>, the single-order path that inserts return and updates address.
         */
        public static final Uri TRADE_URI = Uri.parse(TRADES_CONTENT_PREFIX + "/" + "trade");
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.meizu.wallet";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.meizu.wallet";
    }

}
