/*
 * An unchecked wrapper, so that callers need not declare reflection failures such as missing
 * classes or methods.
 */
package sdk.meizu.traffic.reflect;

/**
 * 包装反射异常,相当于一个RuntimeException
 */
public class ReflectException extends RuntimeException
{

	private static final long serialVersionUID = -6213149635297151442L;

	public ReflectException()
	{
		super();
	}

	public ReflectException(Throwable wrapped)
	{
		super(wrapped);
	}
}
