/* Stand-in for the Baidu location SDK (obfuscated names as the app calls them): the location listener. */
package com.baidu.location;

public interface c_2 {

    void onReceiveLocation(b_2 location);
}
