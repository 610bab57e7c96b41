/*
 * Stand-in for the Taobao mtop request SDK: the raw answer of a request (null body on failure).
 */
package android.taobao.apirequest;

public class ApiResult {

    public byte[] bytedata;
}
