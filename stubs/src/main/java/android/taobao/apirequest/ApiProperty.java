/*
 * Stand-in for the Taobao mtop request SDK: how a request is sent (POST, its body, its headers).
 */
package android.taobao.apirequest;

import java.util.Map;

public class ApiProperty {

    boolean post;
    byte[] postData;
    Map<String, String> headers;

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    public void setConnectionHeader(Map<String, String> headers) {
        this.headers = headers;
    }
}
