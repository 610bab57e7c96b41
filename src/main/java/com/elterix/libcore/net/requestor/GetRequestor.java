/*
 * GET request whose url, params and tag come entirely from AbsRequestor's RequestParams
 * constructor.
 */
package com.elterix.libcore.net.requestor;

import com.elterix.libcore.net.RequestParams;

/**
 * @see com.elterix.libcore.net.requestor.AbsRequestor
 */
public final class GetRequestor extends AbsRequestor {

    public GetRequestor(RequestParams params) {
        super(params);
    }
}
