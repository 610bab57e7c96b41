package com.elterix.libcore.net.requestor;

/**
 * @see com.elterix.libcore.net.requestor.AbsRequestor
 */
public final class GetRequestor extends AbsRequestor {

    protected GetRequestor() {
        super(null);
    }
}
