/*
 * Stand-in for the wallet-service vendor's libcore network SDK: fills request parameters just before sending.
 */
package com.elterix.libcore.net;

import java.util.HashMap;

public interface OnParamsProcess {

    void processRequestParams(HashMap params);
}
