/*
 * Checked exception with no message, cause or extra state.
 */
package sdk.meizu.net.error;

public class NetworkException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NetworkException()
    {
        
    }
    
}
