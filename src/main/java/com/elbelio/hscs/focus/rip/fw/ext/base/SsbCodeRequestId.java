/*
 * Adds an r value and an optional request id to SsbCode; every constructor sets r, but only the
 * five-argument one sets requestId.
 */
package com.elbelio.hscs.focus.rip.fw.ext.base;

public class SsbCodeRequestId extends SsbCode {

    private String r;

    private String requestId;

    public SsbCodeRequestId(String ssb1, String ssb2, String message, String r, String requestId) {
        super(ssb1, ssb2, message);
        this.r = r;
        this.requestId = requestId;
    }

    public SsbCodeRequestId(String code, String message, String r) {
        super(code, message);
        this.r = r;
    }

    public SsbCodeRequestId(String message, String r) {
		super(message);
		this.r = r;
	}

	public String getR() {
        return r;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isSameR(String r) {
        return r.equals(this.r);
    }

    public boolean isSameRequestId(String requestId) {
        // Returns false when requestId was never set, and throws a NullPointerException if the
        // argument is null.
        return requestId.equals(this.requestId);
    }

}
