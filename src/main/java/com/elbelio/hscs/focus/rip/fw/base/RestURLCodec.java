package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Encode/Decode String for RESTfulAPI.
 */
public class RestURLCodec {
	
	/**
	 * Codec informations
	 * 
	 */
	private static class Codec {
		private String decodedChar;
		private String encodedChar;
		private Codec(String decodedChar, String encodedChar){
			this.decodedChar = decodedChar;
			this.encodedChar = encodedChar;
		}
	}
	
	private static final Codec whiteSpaceCodec = new Codec(" ", "%20");
	private static final Codec exclamationMarkCodec = new Codec("!", "%21");
	private static final Codec doubleQuoteCodec = new Codec("\"", "%22");
	private static final Codec numberSignCodec = new Codec("#", "%23");
	private static final Codec dollarMarkCodec = new Codec("$", "%24");
	private static final Codec percentCodec = new Codec("%", "%25");
	private static final Codec ampersandCodec = new Codec("&", "%26");
	private static final Codec singleQuoteCodec = new Codec("'", "%27");
	private static final Codec leftParenthesisCodec = new Codec("(", "%28");
	private static final Codec rightParenthesisCodec = new Codec(")", "%29");
	private static final Codec asteriskCodec = new Codec("*", "%2A");
	private static final Codec plusCodec = new Codec("+", "%2B");
	private static final Codec commaCodec = new Codec(",", "%2C");
	private static final Codec hyphenCodec = new Codec("-", "%2D");
	private static final Codec periodCodec = new Codec(".", "%2E");
	private static final Codec slashCodec = new Codec("/", "%2F");
	private static final Codec colonCodec = new Codec(":", "%3A");
	private static final Codec semicolonCodec = new Codec(";", "%3B");
	private static final Codec lessThanCodec = new Codec("<", "%3C");
	private static final Codec equalsCodec = new Codec("=", "%3D");
	private static final Codec greaterThanCodec = new Codec(">", "%3E");
	private static final Codec questionMarkCodec = new Codec("?", "%3F");
	private static final Codec atSignCodec = new Codec("@", "%40");
	private static final Codec leftSquareBracketCodec = new Codec("[", "%5B");
	private static final Codec backSlashCodec = new Codec("\\", "%5C");
	private static final Codec rightSquareBracketCodec = new Codec("]", "%5D");
	private static final Codec caretCodec = new Codec("^", "%5E");
	private static final Codec underlineCodec = new Codec("_", "%5F");
	private static final Codec backtickCodec = new Codec("`", "%60");
	private static final Codec leftCurlyBracketCodec = new Codec("{", "%7B");
	private static final Codec verticalLineCodec = new Codec("|", "%7C");
	private static final Codec rightCurlyBracketCodec = new Codec("}", "%7D");
	private static final Codec tildeCodec = new Codec("~", "%7E");

	/** Codecs of character which can use for url. */
	private static final Codec[] reservedCharsCodec = new Codec[] { 
			exclamationMarkCodec,
		numberSignCodec, dollarMarkCodec, ampersandCodec,
		singleQuoteCodec, leftParenthesisCodec,rightParenthesisCodec,
		asteriskCodec, plusCodec, commaCodec,
		slashCodec, colonCodec, semicolonCodec,
		equalsCodec, questionMarkCodec, atSignCodec,
		leftSquareBracketCodec, rightSquareBracketCodec };

	/** Codecs of character which can use for url. */
	private static final Codec[] unreservedCharsCodec = new Codec[] { 
			hyphenCodec, periodCodec, underlineCodec, tildeCodec };

	/** Codecs of character which do not use for url. */
	private static final Codec[] otherCharsCodec = new Codec[] { 
			percentCodec, whiteSpaceCodec,
		doubleQuoteCodec,
		lessThanCodec, greaterThanCodec,
		backSlashCodec,
		caretCodec, backtickCodec,
		leftCurlyBracketCodec, verticalLineCodec, rightCurlyBracketCodec };

	/**
	 * Encode targetStr.
	 * 
	 * @param targetStr String to encode
	 * @return Encoded String
	 * @throws RestException unexpected error occurs.
	 */
	public static String encode(String targetStr) throws RestException {
		// A null input is passed straight to URLEncoder.
		String encodedStr = targetStr;
		try {
			// URLEncoder does form encoding: a space becomes "+", a literal "+" becomes "%2B", and
			// "*", "-", ".", "_" stay as they are.
			encodedStr = URLEncoder.encode(encodedStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, e);
		}

		/* fix encode error. */
		encodedStr = encodedStr.replace(
				tildeCodec.encodedChar, tildeCodec.decodedChar);
		// Turns "*" into "%2A" and leaves "~" readable. For example, "a b*~" becomes "a%20b%2A~".
		encodedStr = encodedStr.replace(
				asteriskCodec.decodedChar, asteriskCodec.encodedChar);
		// Only spaces can still show as "+" at this point, because a literal "+" was already
		// turned into "%2B". So this maps every space to "%20".
		encodedStr = encodedStr.replace(
				"+", 
				whiteSpaceCodec.encodedChar);

		return encodedStr;
	}

	/**
	 * Encode targetStr for particular character.
	 * 
	 * @param targetStr String to encode
	 * @return Encoded String
	 */
	public static String encodeForParticularChar(String targetStr) {
		// Encodes only "+" as "%2B". Every other character stays as it is.
		Codec[] targetCodec = new Codec[] { 
				plusCodec
			};
		return encode(targetStr, targetCodec);
	}

	/**
	 * Encode targetStr only reserved character..
	 * 
	 * @param targetStr String to encode
	 * @return Encoded String.
	 */
	public static String encodeOnlyReserved(String targetStr) {
		return encode(targetStr, reservedCharsCodec);
	}

	/**
	 * Encode targetStr only unreserved character..
	 * 
	 * @param targetStr String to encode
	 * @return Encoded String.
	 */
	public static String encodeOnlyUnreserved(String targetStr) {
		return encode(targetStr, unreservedCharsCodec);
	}

	/**
	 * Encode targetStr only other character.
	 * 
	 * @param targetStr String to encode
	 * @return Encoded String.
	 */
	public static String encodeOnlyOthers(String targetStr) {
		return encode(targetStr, otherCharsCodec);
	}

	/**
	 * Encode targetStr to targetCodec character.
	 * 
	 * @param targetStr String to encode
	 * @param charsCodec targetCodec
	 * @return Encoded String.
	 */
	private static String encode(String targetStr, Codec[] charsCodec) {
		// Replaces the characters one at a time in array order. A later codec also sees the "%"
		// text written by an earlier one.
		String encodedStr = targetStr;
		for (Codec codec : charsCodec) {
			encodedStr = encodedStr.replace(codec.decodedChar, codec.encodedChar);
		}
		return encodedStr;
	}

	/**
	 * Decode String as UTF-8.
	 * 
	 * @param targetStr Encoded String
	 * @return Decoded String
	 * @throws RestException unexpected error occurs.
	 */
	public static String decode(String targetStr) throws RestException {
		String decodedStr = targetStr;
		try {
			// URLDecoder turns "+" into a space. A "%" that is not followed by two hex digits
			// makes it throw IllegalArgumentException, which is not caught here.
			decodedStr = URLDecoder.decode(decodedStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, e);
		}
		return decodedStr;
	}

	/**
	 * Decode String only reserved character.
	 * 
	 * @param targetStr Encoded String
	 * @return Decoded String
	 */
	public static String decodeOnlyReserved(String targetStr) {
		return decode(targetStr, reservedCharsCodec);
	}

	/**
	 * Decode String only unreserved character.
	 * 
	 * @param targetStr Encoded String
	 * @return Decoded String
	 */
	public static String decodeOnlyUnreserved(String targetStr) {
		return decode(targetStr, unreservedCharsCodec);
	}

	/**
	 * Decode String only other character.
	 * 
	 * @param targetStr Encoded String
	 * @return Decoded String
	 */
	public static String decodeOnlyOthers(String targetStr) {
		return decode(targetStr, otherCharsCodec);
	}

	/**
	 * Decode targetStr to targetCodec character.
	 * 
	 * @param targetStr String to decode.
	 * @param charsCodec targetCodec.
	 * @return Decoded String
	 */
	private static String decode(String targetStr, Codec[] charsCodec) {
		// Replaces in reverse array order. In the other-characters set "%20" and "%22" are decoded before
		// "%25", so "%2520" decodes to "%20" and not to a space.
		String decodedStr = targetStr;
		for (int i = charsCodec.length - 1; i >= 0; i--) {
			Codec codec = charsCodec[i];
			decodedStr = decodedStr.replace(codec.encodedChar, codec.decodedChar);
		}
		return decodedStr;
	}

}
