/*
 * Pairs an integer error code with a wrapped cause; the only constructor always sets the code.
 */
package sdk.meizu.net.api;

public class ApiException extends Exception
{
	private static final long serialVersionUID = 1L;
	private int code = -1;

    public ApiException( int code, Throwable cause )
    {
        super( cause );
        this.code = code;
    }
    
    public int getCode()
    {
        return code;
    }
}
