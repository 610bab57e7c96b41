package com.cyrarex.kakalib.posterscanning;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describes a poster card model.
 */
public final class PosterCard implements Serializable {

    public int cardNo;

    /**
     * Is this card valid.
     */
    public boolean isValid = false;

    /**
     * The raw json data from server.
     */
    public String rawJson;

    /**
     * The poster image id.
     */
    public String imgId;
    /**
     * The main title of the poster.
     */
    public String title;
    /**
     * The actions of the poster card.
     */
    public ArrayList<PosterAction> actions;
}
