package com.elbelio.hscs.focus.rip.fw.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A class together with the actual arguments of its type parameters, usable wherever a
 * java.lang.reflect.Type is expected (for example to tell a JSON mapper the full generic type
 * of a response body, such as Collection&lt;Ldev&gt;).
 *
 * @param <T> the raw class
 */
public class ParameterizedClass<T> implements ParameterizedType {

	private final Class<T> rawType;
	private final Type[] actualTypeArguments;

	/**
	 * A class without type arguments.
	 * @param rawType the class
	 */
	public ParameterizedClass(Class<T> rawType) {
		this(rawType, null);
	}

	/**
	 * A class with the given type arguments.
	 * @param rawType the class
	 * @param actualTypeArguments its type arguments; null means none
	 */
	public ParameterizedClass(Class<T> rawType, Type[] actualTypeArguments) {
		this.rawType = rawType;
		// The array is copied here and again in getActualTypeArguments, so no caller can change
		// the type arguments afterwards. A null array becomes an empty one, which toString then
		// prints as the bare class name.
		this.actualTypeArguments = (actualTypeArguments == null) ? new Type[0] : actualTypeArguments.clone();
	}

	@Override
	public Type[] getActualTypeArguments() {
		return actualTypeArguments.clone();
	}

	@Override
	public Class<T> getRawType() {
		return rawType;
	}

	@Override
	public Type getOwnerType() {
		// This is null for a top-level class and the enclosing class for a nested one.
		return rawType.getDeclaringClass();
	}

	@Override
	public String toString() {
		// With no arguments this gives just the name, for example "java.util.List". Otherwise it
		// gives the name with the arguments, for example "java.util.Map<java.lang.String,
		// java.lang.Integer>".
		if (actualTypeArguments.length == 0) {
			return rawType.getName();
		}
		StringBuilder sb = new StringBuilder(rawType.getName()).append('<');
		for (int i = 0; i < actualTypeArguments.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(actualTypeArguments[i].getTypeName());
		}
		return sb.append('>').toString();
	}
}
