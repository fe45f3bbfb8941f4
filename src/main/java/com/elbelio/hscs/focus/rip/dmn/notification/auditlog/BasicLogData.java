/*
 * Holds the named entries of a BasicLog record's logData; logSerialNumber is -1 when the record
 * had none.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.auditlog;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

public class BasicLogData {

    public String externalIF;
    public String taskName;
    public String functionName;
    public String eventName;
    public String parameter;
    public String operationResult;
    public long logSerialNumber;

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
