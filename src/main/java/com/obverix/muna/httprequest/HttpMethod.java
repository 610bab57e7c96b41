/*
 * Lists the two request methods, GET and POST.
 */
package com.obverix.muna.httprequest;

public enum HttpMethod {
    GET,
    POST
}
