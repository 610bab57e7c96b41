/*
 * Holds a serializable name and value string pair whose equality, hash and ordering all use both
 * strings, ordering by name first and then by value.
 */
package sdk.meizu.net.request;

import java.io.Serializable;

public class NameValuePair2
    implements Serializable, Comparable
{
	private static final long serialVersionUID = -8708108746980739212L;
	String name;
    String value;

	/**
	 * The raw Comparable takes Object, so comparing against anything but a NameValuePair2 throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		NameValuePair2 pair = (NameValuePair2) o;
		return compareToPair( pair );
	}

    public NameValuePair2( String name, String value ) 
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    { 
        return name;
    }

    public String getValue() 
    {
        return value;
    }

    @Override
    public int hashCode() 
    {
        // A null name or value throws NullPointerException here, in equals and in compareToPair.
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public boolean equals( Object o ) 
    {
        if ( o == null ) 
            return false;

        if ( this == o )
            return true;

        if ( o instanceof NameValuePair2 ) 
        {
            NameValuePair2 other = (NameValuePair2) o;
            return name.equals( other.name ) && value.equals( other.value );
        }

        return false;
    }
    
    public int compareToPair( NameValuePair2 o )
    {
    	int result = name.compareTo( o.name );
    	// Plain string order, not numeric: ("a","10") sorts before ("a","2") because '1' precedes
    	// '2'.
    	return result == 0 ? value.compareTo( o.value ) : result;
    }
}
