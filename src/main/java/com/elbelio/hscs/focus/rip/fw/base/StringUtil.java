package com.elbelio.hscs.focus.rip.fw.base;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 文字列のユーティリティクラスです。
 */
public class StringUtil
{
	private static final String NULL_STRING = "<null>";

	/**
	 * 指定文字列にある2区分文字を2文字として換算し、
	 * 指定文字数以下の文字列に切り詰めて返します。
	 * また、文字列が切り詰められた場合は、'...'を付加後に
	 * 指定された文字数以下から生成された文字列を返します。
	 * <br><br>
	 * 下記に3個の例を示します。<br>
	 * "", 10 → ""<br>
	 * "123", 10 → "123"<br>
	 * "012345678901234", 10 → "0123456..."
	 *
	 * @param str	2バイト文字を含む文字列
	 * @param count	切り詰めの基準となる文字数(2区分文字は2文字換算)
	 * @return 切り詰められた文字列
	 */
	public static String shorten(String str, int count)
	{
		return shorten(str, count, "...");
	}

	/**
	 * 指定文字列にある2区分文字を2文字として換算し、
	 * 指定文字数以下の文字列に切り詰めて返します。
	 * また、文字列が切り詰められた場合は、指定された文字列を付加後に
	 * 指定された文字数以下から生成された文字列を返します。
	 * <br><br>
	 * 下記に3個の例を示します。<br>
	 * "", 10, "..." → ""<br>
	 * "123", 2, "..." → ".."<br>
	 * "012345678901234", 10, "!!" → "01234567!!"
	 *
	 * @param str	2バイト文字を含む文字列
	 * @param count	切り詰めの基準となる文字数(2区分文字は2文字換算)
	 * @param option 文字列切り詰め時に付加される定数文字列
	 * @return 切り詰められた文字列
	 */
	public static String shorten(String str, int count, String option)
	{
		if (str == null)
		{
			return str;
		}
		if (option == null)
		{
			option = "";
		}

		// When count is no more than the suffix length, only the last count characters of the
		// suffix come back, so "123", 2, "..." gives "..". A count of zero gives "", and a
		// negative count makes substring throw.
		if (count <= option.length())
		{
			return option.substring(option.length() - count, option.length());
		}

		// The text gets count minus the suffix length, so the result with the suffix added stays
		// within count; for "012345678901234", 10, "!!" that is 8 characters plus "!!".
		String ret = CharacterUtil.truncateStringForUTF8(str, count - option.length());
		// The suffix is added only if the whole input does not fit within count; otherwise the
		// input is returned whole.
		if (CharacterUtil.truncateStringForUTF8(str, count).length() < str.length())
		{
			ret += option;
		}
		else
		{
			ret = str;
		}
		return ret;
	}

	/**
	 * キャメルケースの文字列をアンダースコア区切りの文字列に変換します。<br>
	 * @param str 変換前文字列
	 * @return 変換後文字列
	 */
	public static String convertCamel2Underline(String str)
	{
		if (str == null)
		{
			return str;
		}

		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;

		for (char c : str.toCharArray())
		{
			// Every character after the first that is not an ASCII lowercase letter gets an
			// underscore before it, so digits and existing underscores do too: "aB1" becomes
			// "a_b_1".
			if (isFirst == false && CharUtils.isAsciiAlphaLower(c) == false)
			{
				sb.append('_');
			}
			sb.append(c);

			isFirst = false;
		}

		// The locale is fixed so the lowercasing does not depend on the default locale.
		return sb.toString().toLowerCase(Locale.ENGLISH);
	}

	/**
	 * アンダースコア区切りの文字列をキャメルケースの文字列に変換します。
	 * 現在の仕様では、先頭は大文字に変換されません。<br>
	 * @param str 変換前文字列
	 * @return 変換後文字列
	 */
	public static String convertUnderline2Camel(String str)
	{
		if (str == null)
		{
			return str;
		}

		StringBuilder sb = new StringBuilder();
		boolean isUpper = false;

		for (char c : str.toCharArray())
		{
			// Runs of underscores collapse, and a trailing underscore is dropped. Every other
			// character is lowercased unless it follows an underscore, so "AB_cd" becomes "abCd".
			if (c == '_')
			{
				isUpper = true;
			}
			else if (isUpper == true)
			{
				sb.append(Character.toUpperCase(c));
				isUpper = false;
			}
			else
			{
				sb.append(Character.toLowerCase(c));
			}
		}

		return sb.toString();
	}

	/**
	 * 指定された文字列の最初の文字を大文字に置換します。<br>
	 * 大文字に変換できない文字の場合、例外を発生させずそのまま返却します。<br>
	 * (例) "rip-fw"⇒"Rip-fw"<br>
	 *
	 * @param str 変換前文字列
	 * @return 大文字変換後文字列
	 */
	public static String convertFirstUpperCase(String str)
	{
		if (str == null)
		{
			return str;
		}

		// An empty string comes back as it is, and a single character is uppercased with the
		// English locale.
		if (str.length() <= 1)
		{
			return str.toUpperCase(Locale.ENGLISH);
		}

		return Character.toUpperCase(str.charAt(0))
			+ str.substring(1, str.length());
	}

	/**
	 * 指定された文字列をDBで利用が可能なフォーマット
	 * （シングルクオートで文字列を包み、文字列内のシングルクオートを"''"に変換）
	 * に変換します。
	 * （DBのPreparedStatementのsetString()を利用できない場合に使用）
	 * <p>
	 *     サンプル<br>
	 *     String    -> 'String'<br>
	 *     no's data -> 'no''s data'<br>
	 * </p>
	 * @param val 対象文字列
	 * @return DBで利用が可能なフォーマットの文字列
	 */
	public static String singleQuote(final String val)
	{
		if (val == null)
		{
			return val;
		}
		final StringBuilder sb = new StringBuilder("'");
		int lastPos = 0;
		int pos = val.indexOf('\'');
		if (pos == -1)
		{
			sb.append(val);
		}
		else
		{
			// Each single quote is doubled, with the text between quotes copied across: "no's"
			// becomes 'no''s'.
			while(pos != -1)
			{
				sb.append(val.substring(lastPos, pos));
				sb.append("''");
				lastPos = pos + 1;
				pos = val.indexOf('\'', pos + 1);
			}
			sb.append(val.substring(lastPos));
		}
		sb.append("'");
		return sb.toString();
	}

	/**
	 * オブジェクトの保持値をメッセージ出力用の文字列に編集して返却します。
	 * ログに出力したい際は本メソッドを使用してください。
	 * @param obj 対象のオブジェクト（null値を許容します）
	 * @return 編集した文字列をそのまま返却します。
	 * <pre>
	 * obj=null:
	 *   &lt;null&gt;
	 * obj!=null:
	 *   ClassName[field1=value1,field2=value2,...]
	 * </pre>
	 */
	public static String toString(final Object obj)
	{
		// The fields are read by reflection, so the output depends on the object's fields, not on
		// its own toString.
		return (obj != null) ? ToStringBuilder.reflectionToString(obj, ToStringStyle.SHORT_PREFIX_STYLE) : NULL_STRING;
	}

	/**
	 * ByteBufferをStringに変換します。
	 * @param input 変換対象バッファ
	 * @return Stringへ変換後の文字列
	 * @throws UnsupportedEncodingException エンコードサポートエラー
	 */
	public static String byteBufferToString(final ByteBuffer input)
		throws UnsupportedEncodingException
	{
		// Reads from position to limit and advances the buffer's position, so a second call on the
		// same buffer reads nothing more.
		final byte[] byteArray = new byte[input.remaining()];
		input.get(byteArray);
		return new String(byteArray, "UTF-8");
	}

	/**
	 * Stringを ByteBuffer に変換します。
	 * @param inputString 変換対象文字列
	 * @return 変換後のByteBuffer
	 * @throws UnsupportedEncodingException エンコードサポートエラー
	 */
	public static ByteBuffer stringToByteBuffer(final String inputString)
		throws UnsupportedEncodingException
	{
		// A null input throws NullPointerException here; there is no null check as in the other
		// methods.
		return ByteBuffer.wrap(inputString.getBytes("UTF-8"));
	}

}
