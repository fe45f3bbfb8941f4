package com.elbelio.hscs.focus.rip.fw.base;

/**
 * Lookups on enum types.
 */
public final class EnumUtil {

	private EnumUtil() {
	}

	/**
	 * Returns the constant whose string value (getStringValue) equals the given text.
	 * @param enumClass enum type
	 * @param stringValue string value of the constant
	 * @return the first matching constant in declaration order, or null if none matches
	 */
	public static <E extends Enum<E> & IStringMappedEnum<E>> E enumOf(Class<E> enumClass, String stringValue) {
		for (E value : enumClass.getEnumConstants()) {
			// Exact, case-sensitive comparison; when two constants share a string value, the one
			// declared first wins.
			if (value.getStringValue().equals(stringValue)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Tells whether the enum type has a constant of the given name, so that Enum.valueOf with the
	 * same text succeeds.
	 * @param enumClass enum type
	 * @param name constant name
	 * @return true if such a constant exists
	 */
	public static <E extends Enum<E>> boolean checkEnumExists(Class<E> enumClass, String name) {
		for (E value : enumClass.getEnumConstants()) {
			// A null name gives false here, where Enum.valueOf would throw NullPointerException.
			if (value.name().equals(name)) {
				return true;
			}
		}
		return false;
	}
}
