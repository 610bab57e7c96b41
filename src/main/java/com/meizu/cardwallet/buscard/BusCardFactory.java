/*
 * Maps a bus type key to a card object: two keys give an SztBusCard, two give a MifareCard, and
 * any other key gives null, so callers must check the result.
 */
package com.meizu.cardwallet.buscard;

import android.content.Context;
import android.util.Log;

import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.mifare.MifareCard;

public class BusCardFactory {
    private static String logTag = "BusCardFactory";

    public static Card createCard(Context context, String busType) {
        Log.i(logTag, "busType = " + busType);
        Card ret = null;
        // Switching on a String throws NullPointerException when busType is null.
        switch (busType) {
            case "2":
            case "535A542E57414C4C45542E454E56":
                return new SztBusCard(context);
            case "A0000003964D344D114D45495A554D46":
            case "1000000":
                return new MifareCard(context);
            default:
                return ret;
        }
    }
}
