/*
 * Holds an applet's id, name, icon URL, installed flag and a JsCallback.
 */
package com.meizu.flyme.wallet.entry;

import com.meizu.hybrid.JsCallback;

public class AppletEntry
{
    public int id;
    public String name;
    public String iconUrl;
    public boolean installed;

    public JsCallback hybridApplet;
}
