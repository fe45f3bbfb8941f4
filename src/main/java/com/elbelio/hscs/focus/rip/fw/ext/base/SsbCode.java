/*
 * Identifies an expected result either by an ssb1/ssb2 pair or by a single code, each with a
 * message; the constructor used decides which fields stay null.
 */
package com.elbelio.hscs.focus.rip.fw.ext.base;

public class SsbCode {

    private String ssb1;

    private String ssb2;

    private String code;

    private String message;

    public SsbCode(String ssb1, String ssb2, String message) {
        super();
        this.ssb1 = ssb1;
        this.ssb2 = ssb2;
        this.message = message;
    }

    public SsbCode(String code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    public SsbCode(String message) {
        super();
        this.message = message;
    }

    public String getSsb1() {
        return ssb1;
    }

    public String getSsb2() {
        return ssb2;
    }

    /**
     * 戻り値を返します。
     * 
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * メッセージを返します。
     * 
     * @return message
     */
    public String getMessage() {
        return message;
    }

    public boolean hasSsb() {
        // Both parts must be set; a code-only or message-only instance returns false.
        return ssb1 != null && ssb2 != null;
    }

    public boolean isSameSsbAs(String ssb1, String ssb2) {
        // The arguments must be non-null because equals is called on them; a null field simply
        // compares false.
        return ssb1.equals(this.ssb1) && ssb2.equals(this.ssb2);
    }

    public boolean hasCode() {
        return code != null;
    }

    public boolean isSameCodeAs(String code) {
        return code.equals(this.code);
    }

}
