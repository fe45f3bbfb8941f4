/*
 * Reports a pre-check error string with no known meaning and keeps the raw string. When
 * PreCheckErr.tryParse can read the string, it also builds a StorageErrorInfo from the string's
 * two numbers, so a detail code is generated.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.PreCheckErr;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class JsonUnknownPreCheckErrException extends JsonInvocationException {

    private static final long serialVersionUID = 1L;
    
    private final String preCheckErr;
    

    /**
     * Joins the two numbers with a hyphen; for example, part 12 and error 34 give "12-34".
     */
    public JsonUnknownPreCheckErrException(int partCode, int errorNumber) {
        this(partCode + "-" + errorNumber);
    }

    public JsonUnknownPreCheckErrException(String preCheckErr) {
        super(parse(preCheckErr),
                RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(preCheckErr));
        // Because the super call must come first in Java, parse and the message have already used
        // preCheckErr before this check runs.
        Assert.check(preCheckErr != null, "preCheckErr must not be null");
        this.preCheckErr = preCheckErr;
    }
    
    public String getPreCheckErr() {
        return preCheckErr;
    }
    
    private static StorageErrorInfo parse(String preCheckErr) {
        final int[] actualValue = PreCheckErr.tryParse(preCheckErr);
        // The first value becomes the part code and the second the error number. A null result
        // leaves errorInfo null, and detailCode is not rebuilt.
        if (actualValue != null) {
            return new StorageErrorInfo(actualValue[0], actualValue[1]);
        } else {
            return null;
        }
    }

}
