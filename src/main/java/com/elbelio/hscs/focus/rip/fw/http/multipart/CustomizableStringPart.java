package com.elbelio.hscs.focus.rip.fw.http.multipart;

import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * Extension of {@link StringPart} which does not enforce setting content type
 * and optionally does not enforce setting transfer encoding as well (sets to
 * null when not specified)
 * 
 */
public class CustomizableStringPart extends StringPart {

	/**
	 * Constructor CustomizableStringPart
	 * 
	 * @param name
	 *        name
	 * @param value
	 *        value
	 */
	public CustomizableStringPart(String name, String value) {
		this(name, value, null);
	}

	/**
	 * Constructor CustomizableStringPart
	 * 
	 * @param name
	 *        name
	 * @param value
	 *        value
	 * @param contentType
	 *        contentType
	 */
	public CustomizableStringPart(String name, String value, String contentType) {
		// Defaults are off, so content type, charset and transfer encoding stay null unless given.
		this(name, value, contentType, null, null, false);
	}

	/**
	 * Constructor CustomizableStringPart
	 * 
	 * @param name
	 *        name
	 * @param value
	 *        value
	 * @param contentType
	 *        contentType
	 * @param charset
	 *        charset
	 * @param transferEncoding
	 *        transferEncoding
	 * @param appliesDefault
	 *        appliesDefault
	 */
	public CustomizableStringPart(String name, String value, String contentType
			, String charset, String transferEncoding, boolean appliesDefault) {
		// The superclass takes no content type, so it is applied below under the same
		// appliesDefault rule as the transfer encoding.
		super(name, value, charset);

		// With appliesDefault false, a null argument clears the default content type.
		if (contentType != null || !appliesDefault) {
			setContentType(contentType);
		}
		if (transferEncoding != null || !appliesDefault) {
			setTransferEncoding(transferEncoding);
		}
	}
}
