/*
 * Holds the URL, parameters and headers of one request and turns each pair list into the flat
 * string list that NetAssistServiceManager puts into its request bundle.
 */
package com.meizu.flyme.wallet.newphone.assist;

import android.util.Pair;

import java.util.ArrayList;

/**
 *
 * 对 @link{WalletNetAssistService} 进行网络请求的封装
 *
 */
public class NetAssistRequest {
    public String url;
    public ArrayList<Pair<String, String>> params;
    public ArrayList<Pair<String, String>> headers;

    public ArrayList<String> getParams(){
        return flatten(params);
    }

    public ArrayList<String> getHeaders(){
        return flatten(headers);
    }

    /**
     * Turns [(a, b), (c, d)] into [a, b, c, d]. A null or empty list returns null, and the caller
     * then leaves that bundle key out.
     */
    private ArrayList<String> flatten(ArrayList<Pair<String, String>> values) {
        ArrayList<String> finalValues = null;
        if (values != null && values.size()>0) {
            finalValues = new ArrayList<>();
            for(Pair<String, String> param : values){
                finalValues.add(param.first);
                finalValues.add(param.second);
            }
        }
        return finalValues;
    }
}
