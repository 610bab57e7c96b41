/*
 * Maps a raw proxy result onto NewsResponse: null input gives null; success needs transport
 * success plus code 0 at both result and reply level and copies data, extra and info; every other
 * case yields code -2 with no payload.
 */
package com.velrodor.sdk.news;

import com.tormetra.network.Response2;
import com.tormetra.proto.news.NewsBrokerProxy;
import com.tormetra.proto.news.NewsReply;
import com.velrodor.sdk.news.model.NewsResponse;

class NewsResponseConverter {
    static NewsResponse toResponse(Response2<NewsBrokerProxy.NewsResult> input) {
        if (input == null) {
            return null;
        }
        NewsResponse result = new NewsResponse();
        if (input.isSuccess() && input.data.code == 0
                && input.data.reply != null && input.data.reply.code == 0) {

            NewsReply resp = input.data.reply;
            result.setCode(0);
            result.setData(resp.data);
            result.setExtra(resp.extra);
            result.setInfo(resp.info);
        } else {
            result.setCode(-2);
        }
        return result;
    }
}
