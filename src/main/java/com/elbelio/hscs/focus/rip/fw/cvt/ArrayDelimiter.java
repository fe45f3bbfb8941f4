package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * Delimiters used when functions of extended PATH parameter
 */
public enum ArrayDelimiter {
    /**
     * Delimiter is a comma.
     */
    COMMA(",", -1),
    /**
     * Delimiter is a colon.
     */
    COLON(":", 0),
    /**
     * Delimiter is a half-width space.
     */
    SPACE(" ", 1);

    /**
     * Delimiter string
     */
    private String delimiter = null;
    /**
     * Delimiter type
     */
    private int type = -1;

    /**
     * Type codes are fixed per constant: -1 comma, 0 colon, 1 space.
     */
    ArrayDelimiter(String delimiter, int type) {
        this.delimiter = delimiter;
        this.type = type;
    }

    /**
     * Method to get delimiter from delimiter type
     *  @param type Delimiter type
     *  @return Delimiter string
     */
    public static String getDelimiter(int type) {
        // Linear scan over the three constants; the first one with a matching type code wins.
        for (ArrayDelimiter ad : values()) {
            if (ad.getType() == type) {
                return ad.getDelimiter();
            }
        }
        // Any type code other than -1, 0 or 1 ends here, so callers must pass one of those codes.
        throw Assert.fail("The value of the specified type is incorrect.");
    }

    /**
     * @return delimiter Delimiter string
     */
    public String getDelimiter() {
        return delimiter;
    }

    /**
     * @return type Delimiter type
     */
    public int getType() {
        return type;
    }
}
