package com.elbelio.hscs.focus.rip.fw.base;

/**
 * Character width handling.
 */
public final class CharacterUtil {

	private CharacterUtil() {
	}

	/**
	 * Truncates the text to at most count columns. A character that UTF-8 encodes in one byte
	 * counts as one column, any other character as two. A surrogate pair is kept whole or dropped
	 * whole.
	 * <br>
	 * For example "abc", 2 gives "ab"; "a\u3042b", 2 gives "a".
	 *
	 * @param str text to truncate
	 * @param count maximum number of columns
	 * @return the longest leading part of str that fits in count columns
	 */
	public static String truncateStringForUTF8(String str, int count) {
		int width = 0;
		int index = 0;
		while (index < str.length()) {
			int codePoint = str.codePointAt(index);
			// Every non-ASCII code point counts two, even those that UTF-8 stores in three or four
			// bytes.
			width += (codePoint < 0x80) ? 1 : 2;
			// Breaks before index moves, so the character that overflows is dropped whole; a count
			// of 0 or less gives "".
			if (width > count) {
				break;
			}
			index += Character.charCount(codePoint);
		}
		return str.substring(0, index);
	}
}
