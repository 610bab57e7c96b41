/*
 * Stand-in for the wallet-service vendor's libcore network SDK: the response body as text.
 */
package com.elterix.libcore.net.parser;

import com.squareup.okhttp.Response;

import java.io.IOException;

public class StringParser extends BaseParser<String> {

    @Override
    public String parse(Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }
}
