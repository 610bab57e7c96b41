package com.velrodor.sdk.news;

import com.tormetra.network.d;
import com.tormetra.c.d.f;
import com.tormetra.c.d.k;
import com.velrodor.sdk.news.model.NewsResponse;

class NewsResponseConverter {
    /**
     * Null input gives null. Code 0 needs both status values checked below to be zero and the
     * inner body to exist; anything else gives code -2 with no data.
     */
    static NewsResponse toResponse(d<k.b> input) {
        if (input == null) {
            return null;
        }
        NewsResponse result = new NewsResponse();
        if (input.a() && input.a.a == 0
                && input.a.b != null && input.a.b.a == 0) {

            f resp = input.a.b;
            result.setCode(0);
            result.setData(resp.b);
            result.setExtra(resp.c);
            result.setInfo(resp.d);
        } else {
            result.setCode(-2);
        }
        return result;
    }
}
