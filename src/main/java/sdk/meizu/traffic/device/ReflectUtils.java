/*
 * Invokes a public method by name, either on an object's runtime class or statically on a class
 * loaded by name.
 */
package sdk.meizu.traffic.device;

import java.lang.reflect.Method;

public class ReflectUtils
{
	public static Object invokeInstance( Object obj, String methodName, Class<?>[] signature, Object[] params )
			throws Exception
	{
		return invokeWithClass( obj.getClass(), obj, methodName, signature, params );
	}
	
	private static Object invokeWithClass(Class<?> cls, Object obj, String methodName, 
			Class<?>[] signature, Object[] params ) throws Exception
	{
		// With null or empty params the signature is ignored and only a no-argument method is
		// looked up; otherwise signature must match the declared parameter types exactly, e.g.
		// int.class rather than Integer.class.
		if(params==null||params.length==0){
			Method method = cls.getMethod( methodName );
			method.setAccessible(true);
			return method.invoke( obj );
		}else{
			Method method = cls.getMethod( methodName, signature );
			method.setAccessible(true);
			return method.invoke( obj, params );
		}
	}
	
	public static Object invokeStatic( String className, String methodName, Class<?>[] signature, Object[] params )
			throws Exception
	{
		Class<?> cls = Class.forName( className );
		// The Class object serves as receiver, which invoke ignores for static methods; naming an
		// instance method here fails instead.
		return invokeWithClass( cls, cls, methodName, signature, params );
	}
}
