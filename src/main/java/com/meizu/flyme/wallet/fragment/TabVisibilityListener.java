/*
 * Callbacks for the implementer's tab becoming selected or unselected.
 */
package com.meizu.flyme.wallet.fragment;

public interface TabVisibilityListener {
    void onTabSelected();
    void onTabUnselected2();
}
