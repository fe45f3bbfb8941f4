package com.elbelio.hscs.focus.rip.fw.base;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Thin wrappers over java.lang.reflect.
 * <p>
 * The reflective checked exceptions can only come from a programming error (a missing class,
 * constructor or method, or one that is not accessible), so they are turned into an
 * AssertionFailedException. An unchecked exception or error thrown by the invoked code itself is
 * passed on unchanged.
 */
public final class ReflectionUtil {

	private ReflectionUtil() {
	}

	/**
	 * Loads the class of the given name.
	 * @param className fully qualified class name
	 * @return the class
	 */
	public static Class<?> forName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw Assert.fail(e, "class not found: " + className);
		}
	}

	/**
	 * Returns the public constructor taking the given parameter types.
	 * @param type class
	 * @param parameterTypes parameter types
	 * @return the constructor
	 */
	public static <T> Constructor<T> getConstructor(Class<T> type, Class<?>... parameterTypes) {
		try {
			return type.getConstructor(parameterTypes);
		} catch (NoSuchMethodException e) {
			throw Assert.fail(e, "constructor not found: " + type.getName());
		}
	}

	/**
	 * Returns the public method of the given name taking the given parameter types.
	 * @param type class
	 * @param name method name
	 * @param parameterTypes parameter types
	 * @return the method
	 */
	public static Method getMethod(Class<?> type, String name, Class<?>... parameterTypes) {
		try {
			return type.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			throw Assert.fail(e, "method not found: " + type.getName() + "#" + name);
		}
	}

	/**
	 * Invokes the method.
	 * @param method method to invoke
	 * @param target receiver, or null for a static method
	 * @param args arguments
	 * @return the method's result (null for void)
	 */
	public static Object invoke(Method method, Object target, Object... args) {
		try {
			// An exception thrown by the method arrives wrapped in InvocationTargetException and
			// is unwrapped by rethrow. A null target works only for a static method.
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw Assert.fail(e, "cannot access: " + method);
		} catch (InvocationTargetException e) {
			throw rethrow(e);
		}
	}

	/**
	 * Creates an instance through the public no-argument constructor.
	 * @param type class to instantiate
	 * @return the new instance
	 */
	public static <T> T newInstance(Class<T> type) {
		try {
			// getDeclaredConstructor also finds a non-public constructor. If this class may not
			// call it, the resulting IllegalAccessException ends in AssertionFailedException.
			return type.getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException e) {
			throw rethrow(e);
		} catch (ReflectiveOperationException e) {
			throw Assert.fail(e, "cannot instantiate: " + type.getName());
		}
	}

	/**
	 * Creates an instance through the given constructor.
	 * @param constructor constructor
	 * @param args arguments
	 * @return the new instance
	 */
	public static <T> T newInstance(Constructor<T> constructor, Object... args) {
		try {
			return constructor.newInstance(args);
		} catch (InvocationTargetException e) {
			throw rethrow(e);
		} catch (ReflectiveOperationException e) {
			throw Assert.fail(e, "cannot instantiate: " + constructor);
		}
	}

	/**
	 * Creates an array of the given component type and length.
	 * @param componentType component type
	 * @param length array length
	 * @return the new array
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] newArrayInstance(Class<T> componentType, int length) {
		// componentType must be a reference type. For a primitive class such as int.class the
		// array created is not an Object[], and the cast throws ClassCastException. A negative
		// length throws NegativeArraySizeException.
		return (T[]) Array.newInstance(componentType, length);
	}

	/**
	 * Passes on an unchecked exception or error of the invoked code; a checked one becomes an
	 * AssertionFailedException.
	 */
	private static RuntimeException rethrow(InvocationTargetException e) {
		// Every path throws. The return type only lets callers write "throw rethrow(e)" so that
		// the compiler sees the branch end.
		Throwable cause = e.getCause();
		if (cause instanceof RuntimeException) {
			throw (RuntimeException) cause;
		}
		if (cause instanceof Error) {
			throw (Error) cause;
		}
		// A checked exception from the invoked code is wrapped, because none of the public methods
		// declare checked exceptions.
		throw Assert.fail(cause);
	}
}
