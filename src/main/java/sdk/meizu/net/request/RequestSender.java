/*
 * Declares three calls that send a URI, header pairs and a string map body and return the reply
 * text; only the signed one also declares NetworkException.
 */
package sdk.meizu.net.request;

import java.util.ArrayList;
import java.util.Map;

import sdk.meizu.net.api.ApiException;
import sdk.meizu.net.error.NetworkException;

public interface RequestSender
{
    public String requestData( String uri, ArrayList<NameValuePair2> headers, Map<String, String> body ) throws ApiException;
    public String requestDataSigned( String uri, ArrayList<NameValuePair2> headers, Map<String, String> body ) throws ApiException, NetworkException;
    public String requestDataRetry( String uri, ArrayList<NameValuePair2> headers, Map<String, String> body ) throws ApiException;
}
