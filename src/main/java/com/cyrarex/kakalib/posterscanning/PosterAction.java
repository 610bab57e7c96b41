package com.cyrarex.kakalib.posterscanning;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describes a poster action for poster card.
 */
public final class PosterAction implements Serializable {
    /**
     * how many times should the action run.
     */
    public int cycle = 0;

    /**
     * indicates when the action should run.
     */
    public long delay = 0;

    /**
     * run time
     */
    public long time = 0;

    /**
     * extra integer param 1
     */
    public int extraInt1;

    /**
     * extra integer param 2
     */
    public int extraInt2;

    /**
     * The color of the text.
     */
    public int titleColor = Color.WHITE;

    /**
     * Pictures for running.
     */
    public ArrayList<String> pics = null;

    /**
     * action content.
     */
    public String action = null;

    /**
     * action type
     */
    public String actionType = "back";

    /**
     * action information.
     */
    public String actionValue;
}
