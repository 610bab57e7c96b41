/*
 * Stand-in for the vendor's CP sign-in SDK: the HTTP client the app hands to CpAuthClient.
 */
package com.meizu.cp.auth;

import java.io.IOException;
import java.util.Map;

public interface HttpClient {

    /** Posts the form fields to the url and answers the response body. */
    String post(String url, Map<String, String> params) throws IOException;
}
