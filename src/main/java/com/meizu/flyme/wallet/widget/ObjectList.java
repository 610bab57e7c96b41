/*
 * Wraps a list of arbitrary objects that starts empty at construction.
 */
package com.meizu.flyme.wallet.widget;

import java.util.ArrayList;

public class ObjectList {

    private ArrayList<Object> items;

    public ObjectList() {
        items = new ArrayList<>();
    }
}
