package com.elbelio.hscs.focus.rip.fw.rest.validator;

import java.util.regex.Pattern;

/**
 * Patterns shared by request validators. Each one is anchored, so it checks the whole value.
 */
public class RegularExpression {

    /** "true" or "false"; callers lower-case the value first. */
    public static final Pattern TRUE_FALSE = Pattern.compile("^(true|false)$");

    /**
     * Password of an encryption key backup file: ASCII letters, digits and symbols, without spaces.
     * The length is checked separately.
     */
    public static final Pattern ENCRYPTION_KEY_BACKUP_PASS = Pattern
            .compile("^[0-9A-Za-z!\"#$%&'()*+,./:;<=>?@\\[\\\\\\]^_`{|}~-]+$");
}
