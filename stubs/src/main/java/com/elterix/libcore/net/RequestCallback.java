/*
 * Stand-in for the wallet-service vendor's libcore network SDK: callback handed the parser once the request ends.
 */
package com.elterix.libcore.net;

import com.elterix.libcore.net.parser.BaseParser;

public interface RequestCallback {

    void a(BaseParser parser);
}
