package com.elbelio.hscs.focus.rip.fw.http.multipart;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.PartSource;

/**
 * Extension of {@link FilePart} which does not enforce setting content type and
 * character set and optionally does not enforce setting transfer encoding as
 * well (sets to null when not specified)
 * 
 */
public class CustomizableFilePart extends FilePart {

	/**
	 * Constructor CustomizableFilePart
	 * 
	 * @param name
	 *        name
	 * @param partSource
	 *        partSource
	 * @param contentType
	 *        contentType
	 */
	public CustomizableFilePart(String name, PartSource partSource, String contentType) {
		this(name, partSource, contentType, null);
	}

	/**
	 * Constructor CustomizableFilePart
	 * 
	 * @param name
	 *        name
	 * @param partSource
	 *        partSource
	 * @param contentType
	 *        contentType
	 * @param charset
	 *        charset
	 */
	public CustomizableFilePart(String name, PartSource partSource, String contentType
			, String charset) {
		this(name, partSource, contentType, charset, null, false);
	}

	/**
	 * Constructor CustomizableFilePart
	 * 
	 * @param name
	 *        name
	 * @param partSource
	 *        partSource
	 * @param contentType
	 *        contentType
	 * @param charset
	 *        charset
	 * @param transferEncoding
	 *        transferEncoding
	 * @param appliesDefault
	 *        appliesDefault
	 */
	public CustomizableFilePart(String name, PartSource partSource, String contentType
			, String charset, String transferEncoding, boolean appliesDefault) {
		// The superclass fills defaults for a null content type or charset; the checks below undo
		// that unless appliesDefault is true.
		super(name, partSource, contentType, charset);

		// With appliesDefault false, a null content type stays null and no default is sent.
		if (contentType == null && !appliesDefault) {
			setContentType(null);
		}
		if (charset == null && !appliesDefault) {
			setCharSet(null);
		}
		// With appliesDefault false, the transfer encoding is always overwritten, even with null;
		// with true, it is replaced only when one is given.
		if (transferEncoding != null || !appliesDefault) {
			setTransferEncoding(transferEncoding);
		}
	}
}
