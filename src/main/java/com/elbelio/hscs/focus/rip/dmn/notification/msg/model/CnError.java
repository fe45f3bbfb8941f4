package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

/**
 * Error payload of a change notification message. The id is the value of a
 * {@link CnErrorStatus}.
 */
@SuppressWarnings("ucd")
public class CnError {
    private long id;

    public CnError() {
        super();
    }

    public CnError(CnErrorStatus pErrorStatus) {
        // Only the numeric value is kept, not the status object.
        id = pErrorStatus.getValue();
    }

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }
}
