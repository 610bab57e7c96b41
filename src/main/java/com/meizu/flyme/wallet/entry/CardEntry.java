/*
 * Holds one wallet card and passes it between components as a Parcelable. All fields travel inside
 * a single Bundle under fixed keys, and the card type is stored as its CardType ordinal. Equality
 * and hashing use only appletId, and sorting puts default cards first.
 */
package com.meizu.flyme.wallet.entry;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper.CardType;

public class CardEntry implements Parcelable, Comparable
{
    /**
     * createFromParcel and newArray delegate to helpers that call the Parcel constructor and
     * allocate the array.
     */
    public static final Creator<CardEntry> CREATOR = new Creator<CardEntry>()
    {
        @Override
        public CardEntry[] newArray(int size) {
            return createEntryArray(size);
        }

        @Override
        public CardEntry createFromParcel(Parcel in) {
            return createEntry(in);
        }

        public CardEntry createEntry(Parcel parcel) {
            return new CardEntry(parcel);
        }

        public CardEntry[] createEntryArray(int size) {
            return new CardEntry[size];
        }
    };

    public CardType cardType;
    public String appletId = "";
    public String blankName = "";
    public String cardNo = "";
    public String balance = "";
    public String bankcardType = "";
    public String bankcardNo = "";
    public Boolean defaultCard = false;

    public CardEntry() {
    }

    public CardEntry(Parcel in) {
        Bundle bundle = in.readBundle();

        // Only four ordinals map back to a type, and any other value leaves cardType null.
        // Ordinals follow declaration order, so reordering CardType changes what parcelled values
        // mean.
        int type = bundle.getInt("card_type");
        if (type == CardType.ALI_BUS_TAIZHOU.ordinal())
            cardType = CardType.ALI_BUS_TAIZHOU;
        else if (type == CardType.ALI_BUS_CHONGQING.ordinal())
            cardType = CardType.ALI_BUS_CHONGQING;
        else if (type == CardType.CMB_BANK.ordinal())
            cardType = CardType.CMB_BANK;
        else if (type == CardType.UNION_BANK.ordinal())
            cardType = CardType.UNION_BANK;

        // A key absent from the bundle gives null here, replacing the empty-string default.
        appletId = bundle.getString("applet_id");
        blankName = bundle.getString("blank_name");
        cardNo = bundle.getString("card_no");
        balance = bundle.getString("balance");
        defaultCard = bundle.getBoolean("default_card");
        bankcardNo = bundle.getString("bankcard_no");
        bankcardType = bundle.getString("bankcard_type");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        // cardType must be non-null, because ordinal() is called on it.
        bundle.putInt("card_type", cardType.ordinal());
        bundle.putString("applet_id", appletId);
        bundle.putString("blank_name", blankName);
        bundle.putString("card_no", cardNo);
        bundle.putString("balance", balance);
        bundle.putBoolean("default_card", defaultCard);
        bundle.putString("bankcard_no", bankcardNo);
        bundle.putString("bankcard_type", bankcardType);
        out.writeBundle(bundle);
    }

    @Override
    public int hashCode()
    {
        // appletId must be non-null for hashing and equals. Entries with the same appletId count
        // as equal whatever their other fields hold.
        return appletId.hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if (o == null || !(o instanceof CardEntry))
            return false;

        CardEntry e = (CardEntry) o;
        return appletId.equals(e.appletId);
    }

    @Override
    public int compareTo(Object o)
    {
        // An argument that is not a CardEntry throws ClassCastException. A default card sorts
        // before a non-default one (-1); two defaults or two non-defaults tie at 0, so a stable
        // sort keeps their order.
        CardEntry e = (CardEntry) o;
        if (defaultCard && !e.defaultCard)
            return -1;
        else if (!defaultCard && e.defaultCard)
            return 1;
        else
            return 0;
    }
}
