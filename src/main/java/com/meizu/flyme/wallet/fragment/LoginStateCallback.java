/*
 * Declares callbacks for when the user logs in and when the user logs out.
 */
package com.meizu.flyme.wallet.fragment;

public interface LoginStateCallback {

    void onLoggedIn();

    void onLoggedOut();
}
