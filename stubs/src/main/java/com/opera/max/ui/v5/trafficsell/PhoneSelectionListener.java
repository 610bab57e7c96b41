/*
 * Stand-in for the data-saving SDK's traffic-sale screen: told when the phone input holds a complete
 * number and when it is cleared.
 */
package com.opera.max.ui.v5.trafficsell;

public interface PhoneSelectionListener {
    void onPhoneSelected(PhoneNumberInfo phoneInfo);

    void onPhoneCleared();
}
