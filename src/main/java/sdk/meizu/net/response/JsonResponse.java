/*
 * Parses a JSON reply into a code, a message and, for successful replies, a value string;
 * subclasses can override the three key getters to read other field names.
 */
package sdk.meizu.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.meizu.net.api.ApiException;

public class JsonResponse
{
    protected String value;
    protected boolean success;
    protected int code;
    protected String message;
    
    /**
     * Builds an unsuccessful response from a known code and message without any parsing; value
     * stays null.
     */
    public JsonResponse( int code, String message )
    {
        success = false;
        this.code = code;
        this.message = message;
    }
    
    public JsonResponse( String data ) throws ApiException
    {
        parse( data );
    }
    
    /**
     * Null data leaves success false and every field at its default; malformed JSON or a code that
     * cannot be read as an int raises ApiException with code -3.
     */
    protected void parse( String data ) throws ApiException
    {
        if ( data == null )
        {
            success = false;
            return;
        }
        
        try
        {
            JSONObject jo = new JSONObject( data );

            if ( jo.has( getCodeKey() ) )
            {
                code = jo.getInt( getCodeKey() );
                // Only code 200 counts as success; a reply without the code key stays
                // unsuccessful, so its value is never read.
                success = ( code == 200 );
            }
            
            if ( jo.has( getMessageKey() ) )
            {
                message = jo.getString( getMessageKey() );
            }

            if ( success && jo.has( getValueKey() ) )
            {
                value = jo.getString( getValueKey() );
            }
        }
        catch ( JSONException ex )
        {
            throw new ApiException( -3, ex );
        }
    }
    
    public boolean isSuccess()
    {
        return success;
    }
    
    public int getCode()
    {
        return code;
    }
    
    public String getMessage()
    {
        return message;
    }

    protected String getCodeKey()
    {
        return "code";
    }
    
    protected String getMessageKey()
    {
        return "message";
    }
    
    protected String getValueKey()
    {
        return "value";
    }
}
