/*
 * Static entry point to the card wallet: init, release and getCardOperations all delegate to
 * CardWalletManager, whose single instance implements CardOperations. The CardOperations getters
 * return results gathered by earlier callbacks, while the control methods start requests and
 * return an int status. getCardType and getCardTypeName turn applet IDs and type codes into an
 * enum value and a string resource.
 */
package com.meizu.flyme.wallet.downloadmanager;

import android.content.Context;
import android.os.Bundle;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.entry.TransRecordEntry;

import java.util.ArrayList;

/**
 * NFC card helper
 * You can use {@link com.meizu.flyme.wallet.downloadmanager.CardWalletHelper#getCardOperations()}
 * to control SE cards
 */
public abstract class CardWalletHelper {
    public enum CardType {
        ALI_BUS_TAIZHOU,          // 支付宝台州
        ALI_BUS_CHONGQING,        // 支付宝重庆
        BUS_SZT,                  // 深圳通
        CMB_BANK,                 // 招商
        UNION_BANK,               // 银联
    }

    /**
     * Set when an error arrives for an applet-list or card-detail callback.
     */
    public static boolean hasCallbackError = false;
    /**
     * Card applet counts on the secure element; they stay null until a list callback has been
     * handled and are adjusted again as card details arrive.
     */
    public static Integer upaySeCount;
    public static Integer snbSeCount;

    public interface CardOperations {
        //on callback
        Bundle getExtraBundle();

        ArrayList<CardEntry> getUnionPayCards();

        ArrayList<CardEntry> getOtherCards();

        ArrayList<TransRecordEntry> getTransRecords();

        int getCallbackType(int type);

        //control task
        int checkEnvironment(boolean isEnvOnline);

        int loadSeAppList();

        int setDefaultCard(String appletId);

        int queryTransRecords(String appletId);

        int prepareApplyCard(String cardReferenceId);

        int getSmsAuthCode(Bundle bundle);

        int applyCard(Bundle bundle);

        int prepareDeleteCard(String appletId);

        int deleteCard(Bundle bundle);
    }

    public static void initCardManager(Context context) {
        CardWalletManager.init(context);
    }

    public static void releaseCardManager() {
        CardWalletManager.release();
    }

    public static CardOperations getCardOperations() {
        return CardWalletManager.getOperations();
    }

    /**
     * Exact IDs are checked before the prefix, so the CMB_BANK ID, which also begins with the
     * UNION_BANK prefix, maps to CMB_BANK; a null or any other ID throws IllegalArgumentException.
     */
    public static CardType getCardType(String appletID) {
        CardType type;
        if ("315041592E5359532E4444463031".equals(appletID)) {
            type = CardType.ALI_BUS_TAIZHOU;
        } else if ("4351515041592E5359533331".equals(appletID)) {
            type = CardType.ALI_BUS_CHONGQING;
        } else if ("535A542E57414C4C45542E454E56".equals(appletID)) {
            type = CardType.BUS_SZT;
        } else if ("A0000003330101010003080000030801".equals(appletID)) {
            type = CardType.CMB_BANK;
        } else if (appletID != null && appletID.startsWith("A0000003330101")) {
            type = CardType.UNION_BANK;
        } else {
            throw new IllegalArgumentException("Unknow aid:" + appletID);
        }
        return type;
    }

    /**
     * Returns -1 for null or for any code other than the three handled.
     */
    public static int getCardTypeName(String type) {
        int typeResource = -1;
        if (type != null) {
            switch (type) {
                case "02":
                    typeResource = R.string.credit_card;
                    break;
                case "01":
                    typeResource = R.string.debit_card;
                    break;
                case "06":
                    typeResource = R.string.e_cash;
                    break;
            }
        }
        return typeResource;
    }
}
