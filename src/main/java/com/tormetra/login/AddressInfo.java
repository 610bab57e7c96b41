/*
 * Describes one server address (type, url, servant names, priority and extra urls), serialized as
 * a struct with fields tagged 0 to 4, and scores how well it serves a given type and servant.
 */
package com.tormetra.login;

import android.text.TextUtils;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

public final class AddressInfo extends TafStruct {

    public int type;
    public String url;
    public String[] servants;
    public int priority;
    public String[] urls;

    /**
     * Returns 0 when the types differ, 1 when they match and no servants are listed, and 2 when
     * the servant equals a listed name, ignoring case; a listed set with an empty servant or no
     * match gives 0.
     */
    public int matchServant(int type, String servant) {
        if (this.type == type) {
            if (servants == null || servants.length == 0) {
                return 1;
            } else if (!TextUtils.isEmpty(servant)) {
                for (int i = 0; i < servants.length; i++) {
                    if (servants[i] != null && servants[i].compareToIgnoreCase(servant) == 0) {
                        return 2;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.writeInt(type, 0);
        // A null url, or servants or urls that are null or empty, are left out of the output;
        // readFrom reads every field as optional.
        if (url != null) {
            encoder.writeString(url, 1);
        }
        if (servants != null && servants.length > 0) {
            encoder.writeArray(servants, 2);
        }
        encoder.writeInt(priority, 3);
        if (urls != null && urls.length > 0) {
            encoder.writeArray(urls, 4);
        }
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        type = decoder.readInt(type, 0, false);
        url = decoder.readString(url, 1, false);
        servants = decoder.readArray(new String[]{""}, 2, false);
        priority = decoder.readInt(priority, 3, false);
        urls = decoder.readArray(new String[]{""}, 4, false);
    }

    @Override
    public void display(StringBuilder buffer, int level) {
    }

}
