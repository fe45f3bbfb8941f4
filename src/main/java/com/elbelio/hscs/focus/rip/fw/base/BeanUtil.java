package com.elbelio.hscs.focus.rip.fw.base;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Access to the properties of beans through their fields and accessor methods.
 */
public final class BeanUtil {

	private BeanUtil() {
	}

	/**
	 * One property of a bean: its field together with its getter and setter.
	 */
	public static class Accessor {

		private final Field field;
		private final Method getter;
		private final Method setter;

		/**
		 * Accessors of the nested model (null if the field holds no model); built on first use,
		 * so that models referring to their own type do not recurse endlessly.
		 */
		private volatile Map<String, Accessor> childAccessors;
		private volatile boolean childAccessorsResolved;

		Accessor(Field field, Method getter, Method setter) {
			this.field = field;
			this.getter = getter;
			this.setter = setter;
		}

		/**
		 * @return the property name, which is the field name
		 */
		public String getName() {
			return field.getName();
		}

		public Field getField() {
			return field;
		}

		/**
		 * @return the public getter, or null if the bean has none
		 */
		public Method getGetter() {
			return getter;
		}

		/**
		 * @return the public setter, or null if the bean has none
		 */
		public Method getSetter() {
			return setter;
		}

		/**
		 * @return the declared type of the field
		 */
		public Class<?> getType() {
			return field.getType();
		}

		/**
		 * @return the annotation of the given type on the field, or null
		 */
		public <A extends Annotation> A findAnnotation(Class<A> annotationType) {
			return field.getAnnotation(annotationType);
		}

		/**
		 * Reads the property through its getter, or through the field when there is no getter.
		 * @param bean the bean to read
		 * @return the property value
		 */
		public Object getValue(Object bean) {
			if (getter != null) {
				return ReflectionUtil.invoke(getter, bean);
			}
			try {
				return field.get(bean);
			} catch (IllegalAccessException e) {
				throw Assert.fail(e, "cannot read: " + field);
			}
		}

		/**
		 * Writes the property through its setter, or through the field when there is no setter.
		 * @param bean the bean to write
		 * @param value the new value
		 */
		public void setValue(Object bean, Object value) {
			if (setter != null) {
				ReflectionUtil.invoke(setter, bean, value);
				return;
			}
			try {
				field.set(bean, value);
			} catch (IllegalAccessException e) {
				throw Assert.fail(e, "cannot write: " + field);
			}
		}

		/**
		 * Returns the accessors of the nested model when the field holds a model (a ModelBase, or
		 * a collection whose element type is a ModelBase).
		 * @return the accessors of the nested model, or null if the field holds no model
		 */
		public Map<String, Accessor> getChildAccessors() {
			// Two threads may resolve at once; each builds an equal map and the last write wins.
			if (!childAccessorsResolved) {
				Class<?> modelType = resolveModelType();
				childAccessors = (modelType == null) ? null : fetchAccessors(modelType);
				// Written after childAccessors, so through the volatile flag a thread that sees
				// true also sees the map, a null result included.
				childAccessorsResolved = true;
			}
			return childAccessors;
		}

		/**
		 * Only a ModelBase type, or a Collection whose single type argument is a plain class,
		 * counts; List<? extends M>, arrays and Maps give null.
		 */
		private Class<?> resolveModelType() {
			Class<?> type = field.getType();
			if (ModelBase.class.isAssignableFrom(type)) {
				return type;
			}
			if (Collection.class.isAssignableFrom(type)
					&& field.getGenericType() instanceof ParameterizedType) {
				Type[] args = ((ParameterizedType) field.getGenericType()).getActualTypeArguments();
				if (args.length == 1 && args[0] instanceof Class
						&& ModelBase.class.isAssignableFrom((Class<?>) args[0])) {
					return (Class<?>) args[0];
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return "Accessor[" + field + "]";
		}
	}

	/**
	 * Returns the accessors of every instance field of the class and its superclasses that has a
	 * public getter or setter. The map is keyed by field name and ordered from the topmost
	 * superclass down, each class in declaration order.
	 * @param type bean class
	 * @return the accessors by field name
	 */
	public static Map<String, Accessor> fetchAccessors(Class<?> type) {
		List<Class<?>> hierarchy = new ArrayList<>();
		// Inserting at index 0 turns the upward walk into topmost-first order; Object contributes
		// no fields.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			hierarchy.add(0, c);
		}
		Map<String, Accessor> ret = new LinkedHashMap<>();
		for (Class<?> c : hierarchy) {
			for (Field field : c.getDeclaredFields()) {
				// Static fields are no bean properties; synthetic fields, such as an inner class's
				// reference to its outer instance, are skipped too.
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				// Accessors are looked up on the requested type, not on c, so public methods
				// declared or overridden in a subclass serve fields of a superclass.
				Method getter = findGetter(type, field);
				Method setter = findSetter(type, field);
				if (getter == null && setter == null) {
					continue;
				}
				// Needed because getValue and setValue fall back to the field itself when one of
				// the two accessors is missing.
				field.setAccessible(true);
				// A field hiding a same-named superclass field replaces the entry but keeps the
				// superclass position, as LinkedHashMap keeps the first insertion order.
				ret.put(field.getName(), new Accessor(field, getter, setter));
			}
		}
		return ret;
	}

	/**
	 * Returns the public getters of the class by property name.
	 * @param type bean class
	 * @return the getters by property name
	 */
	public static Map<String, Method> fetchGetter(Class<?> type) {
		Map<String, Method> ret = new LinkedHashMap<>();
		for (PropertyDescriptor descriptor : getPropertyDescriptors(type)) {
			if (descriptor.getReadMethod() != null) {
				ret.put(descriptor.getName(), descriptor.getReadMethod());
			}
		}
		return ret;
	}

	/**
	 * Returns the public setters of the class by property name.
	 * @param type bean class
	 * @return the setters by property name
	 */
	public static Map<String, Method> fetchSetters(Class<?> type) {
		Map<String, Method> ret = new LinkedHashMap<>();
		for (PropertyDescriptor descriptor : getPropertyDescriptors(type)) {
			if (descriptor.getWriteMethod() != null) {
				ret.put(descriptor.getName(), descriptor.getWriteMethod());
			}
		}
		return ret;
	}

	private static PropertyDescriptor[] getPropertyDescriptors(Class<?> type) {
		try {
			// Stopping at Object leaves out getClass, which would otherwise show up as a "class"
			// property.
			return Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw Assert.fail(e, "cannot introspect: " + type.getName());
		}
	}

	/**
	 * get&lt;Name&gt;(), or is&lt;Name&gt;() for a boolean field (a boolean field already named
	 * is&lt;Name&gt; may also have itself as getter name).
	 */
	private static Method findGetter(Class<?> type, Field field) {
		String name = field.getName();
		Method getter = findAccessor(type, "get", name);
		if (getter == null && (field.getType() == boolean.class || field.getType() == Boolean.class)) {
			getter = findAccessor(type, "is", name);
			// For a field isActive the lookups are getIsActive, isIsActive, then isActive().
			if (getter == null && name.startsWith("is") && name.length() > 2
					&& Character.isUpperCase(name.charAt(2))) {
				getter = findPublicMethod(type, name);
			}
		}
		return getter;
	}

	/**
	 * set&lt;Name&gt;(fieldType); for a boolean field named is&lt;Name&gt; also set&lt;Name&gt;.
	 */
	private static Method findSetter(Class<?> type, Field field) {
		String name = field.getName();
		Method setter = findAccessor(type, "set", name, field.getType());
		// Applies to primitive boolean only; a field isActive then also accepts
		// setActive(boolean).
		if (setter == null && field.getType() == boolean.class && name.startsWith("is")
				&& name.length() > 2 && Character.isUpperCase(name.charAt(2))) {
			setter = findPublicMethod(type, "set" + name.substring(2), field.getType());
		}
		return setter;
	}

	/**
	 * &lt;prefix&gt;&lt;Name&gt;, else &lt;prefix&gt;&lt;name&gt; as it stands when its second letter is upper case
	 * (the JavaBeans form: getiSCSIName is the getter of property iSCSIName).
	 */
	private static Method findAccessor(Class<?> type, String prefix, String name, Class<?>... parameterTypes) {
		Method method = findPublicMethod(type, prefix + capitalize(name), parameterTypes);
		if (method == null && name.length() > 1 && Character.isUpperCase(name.charAt(1))) {
			method = findPublicMethod(type, prefix + name, parameterTypes);
		}
		return method;
	}

	private static Method findPublicMethod(Class<?> type, String name, Class<?>... parameterTypes) {
		try {
			// Finds public methods only, inherited ones included; parameter types must match
			// exactly, so a setter taking a supertype of the field type is not found.
			return type.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static String capitalize(String name) {
		// Field names are never empty, so charAt(0) exists.
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
