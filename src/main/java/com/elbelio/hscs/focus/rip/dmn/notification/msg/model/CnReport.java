package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

/**
 * Report payload of a change notification message. The id is the value of a
 * {@link CnReportStatus}.
 */
@SuppressWarnings("ucd")
public class CnReport {
    private long id;

    public CnReport() {
        super();
    }

    public CnReport(CnReportStatus pReportStatus) {
        // Only the numeric value is kept, not the status object.
        id = pReportStatus.getValue();
    }

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }
}
