/*
 * Wraps either a Class, for static calls, or an instance, and lets callers invoke methods by name
 * in a chain. call takes the argument types from the runtime classes of the arguments. It tries an
 * exact public lookup, then a declared one, then falls back to scanning for a method whose
 * parameters accept the arguments, where nulls match any type. Each invocation returns a new
 * Reflector around the result, or around the target when the method is void. Failures come out as
 * ReflectException.
 */
package sdk.meizu.traffic.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * 安卓反射工具类
 *
 */
public class Reflector
{

	/**
	 * null参数的占位类型，匹配任意参数类型
	 */
	private static class NullType
	{
	}





	public static Reflector forName(String name) throws ReflectException
	{
		return Reflector.fromClass(loadClass(name));
	}




	public static Reflector fromClass(Class<?> clazz)
	{
		return new Reflector(clazz);
	}




	public static Reflector fromObject(Object object)
	{
		return new Reflector(object);
	}



	/**
	 * Returns the same object it was given, or null for null, after making it accessible when
	 * needed.
	 */
	public static <T extends AccessibleObject> T makeAccessible(T object)
	{
		if (object == null)
		{
			return null;
		}
		if (object instanceof Member) //公有类的公有成员，无需修改访问权限
		{
			Member member = (Member) object;
			if (Modifier.isPublic(member.getModifiers()) && Modifier.isPublic(member.getDeclaringClass().getModifiers()))
			{
				return object;
			}
		}
		if (!object.isAccessible())
		{
			object.setAccessible(true);
		}
		return object;
	}

	private final Object target;
	/**
	 * When true, target holds the Class itself; otherwise it holds the instance. getType relies on
	 * this to choose the class that is searched.
	 */
	private final boolean isStatic;




	private Reflector(Class<?> type)
	{
		target = type;
		isStatic = true;
	}





	private Reflector(Object object)
	{
		target = object;
		isStatic = false;
	}




	@SuppressWarnings("unchecked")
	public <T> T get()
	{
		return (T) target;
	}




	public Reflector call(String name) throws ReflectException
	{
		return call(name, new Object[0]);
	}




	public Reflector call(String name, Object... args) throws ReflectException
	{
		// Null types make the next overload infer them from the arguments.
		return call(name, null, args);
	}





	public Reflector call(String name, Class<?>[] argumentTypes, Object... args)
			throws ReflectException
	{

		if (argumentTypes == null)
		{
			argumentTypes = paramTypes(args);
		}

		try
		{
			return invokeMethod(findMethod(name, argumentTypes), target, args);
		}
		catch (NoSuchMethodException e)
		{
		}

		// Reached only after the exact lookup fails. For example, an Integer argument cannot find
		// m(int) by exact types, but the looser match below wraps both to Integer and accepts it.
		try
		{
			return invokeMethod(findSimilarMethod(name, argumentTypes), target, args);
		}
		catch (NoSuchMethodException e)
		{
			throw new ReflectException(e);
		}
	}




	private Method findMethod(String name, Class<?>[] paramTypes) throws NoSuchMethodException
	{
		Class<?> type = getType();

		try
		{
			return type.getMethod(name, paramTypes);
		}
		catch (NoSuchMethodException e)
		{
			// Also finds non-public methods, but only those declared on this class, not inherited
			// ones.
			return type.getDeclaredMethod(name, paramTypes);
		}
	}




	private Method findSimilarMethod(String name, Class<?>[] params) throws NoSuchMethodException
	{
		Class<?> type = getType();

		// The first match wins. Since getMethods has no set order, either of two overloads that
		// accept the arguments may be picked.
		for (Method method : type.getMethods())
		{
			if (matchesMethod(method, name, params))
			{
				return method;
			}
		}

		for (Method method : type.getDeclaredMethods())
		{
			if (matchesMethod(method, name, params))
			{
				return method;
			}
		}

		throw new NoSuchMethodException("No similar method " + name + " with params " + Arrays.toString(params) + " could be found on type " + getType() + ".");
	}




	private boolean matchesMethod(Method method, String name, Class<?>[] paramtypes)
	{
		return method.getName().equals(name) && paramsMatch(method.getParameterTypes(), paramtypes);
	}





	private boolean paramsMatch(Class<?>[] declaredTypes, Class<?>[] actualTypes)
	{
		if (declaredTypes.length == actualTypes.length)
		{
			for (int i = 0; i < actualTypes.length; i++)
			{
				if (actualTypes[i] == NullType.class)
				{
					continue;
				}
				// Both sides are boxed, so int and Integer match. Widening such as int to long is
				// rejected, because Long is not assignable from Integer.
				if (wrapPrimitive(declaredTypes[i]).isAssignableFrom(wrapPrimitive(actualTypes[i])))
				{
					continue;
				}
				return false;
			}
			return true;
		}
		else
		{
			return false;
		}
	}






	@Override
    public int hashCode()
	{
		return target.hashCode();
	}




	@Override
    public boolean equals(Object obj)
	{
		if (obj instanceof Reflector)
		{
			// Equality and hashing depend only on target, so isStatic plays no part.
			return target.equals(((Reflector) obj).get());
		}
		return false;
	}




	@Override
    public String toString()
	{
		return target.toString();
	}






	private static Reflector invokeMethod(Method method, Object object, Object... args)
			throws ReflectException
	{
		try
		{
			makeAccessible(method);

			// A void method has no value to return, so the chain continues from the object that
			// was invoked.
			if (method.getReturnType() == void.class)
			{
				method.invoke(object, args);
				return Reflector.fromObject(object);
			}
			else
			{
				return Reflector.fromObject(method.invoke(object, args));
			}
		}
		catch (Exception e)
		{
			throw new ReflectException(e);
		}
	}






	private static Class<?>[] paramTypes(Object... args)
	{
		// A null array is treated as no arguments.
		if (args == null)
		{
			return new Class[0];
		}

		Class<?>[] result = new Class[args.length];

		for (int i = 0; i < args.length; i++)
		{
			Object arg = args[i];
			// A null has no runtime class, so NullType marks it for paramsMatch.
			result[i] = arg == null ? NullType.class : arg.getClass();
		}

		return result;
	}




	private static Class<?> loadClass(String name) throws ReflectException
	{
		try
		{
			return Class.forName(name);
		}
		catch (Exception e)
		{
			throw new ReflectException(e);
		}
	}




	public Class<?> getType()
	{
		if (isStatic)
		{
			// The cast holds because only the Class constructor sets isStatic.
			return (Class<?>) target;
		}
		else
		{
			return target.getClass();
		}
	}




	public static Class<?> wrapPrimitive(Class<?> primitiveType)
	{
		if (primitiveType == null)
		{
			return null;
		}

		// Types that are not primitive, wrapper classes included, are returned unchanged.
		if (primitiveType.isPrimitive())
		{
			if (boolean.class == primitiveType)
			{
				primitiveType = Boolean.class;
			}
			else if (int.class == primitiveType)
			{
				primitiveType = Integer.class;
			}
			else if (long.class == primitiveType)
			{
				primitiveType = Long.class;
			}
			else if (short.class == primitiveType)
			{
				primitiveType = Short.class;
			}
			else if (byte.class == primitiveType)
			{
				primitiveType = Byte.class;
			}
			else if (double.class == primitiveType)
			{
				primitiveType = Double.class;
			}
			else if (float.class == primitiveType)
			{
				primitiveType = Float.class;
			}
			else if (char.class == primitiveType)
			{
				primitiveType = Character.class;
			}
			else if (void.class == primitiveType)
			{
				primitiveType = Void.class;
			}
		}
		return primitiveType;
	}
}
