/*
 * Mutable carrier of options for a database refresh: whether a session is used and which session,
 * an int read through getOnceGetLdevCount, and two more boolean switches. Every field has a plain
 * getter and setter with no validation.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.rip.rest.model.v1.Session;

public class RefreshDatabaseRequest {

    /**
     * Defaults to false. Nothing here ties this flag to whether session is set, so callers keep
     * the two consistent.
     */
    private boolean isUsedSession;
    private Session session;
    /**
     * Defaults to 0 and is stored as given; no range is enforced here.
     */
    private int onceGetLdevCount;
    private boolean isUsesCooperatingSvpForGetLdev;
    private boolean isPerformanceImprovement;

    public boolean isUsedSession() {
        return isUsedSession;
    }

    public void setUsedSession(boolean isUsedSession) {
        this.isUsedSession = isUsedSession;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public int getOnceGetLdevCount() {
        return onceGetLdevCount;
    }

    public void setOnceGetLdevCount(int onceGetLdevCount) {
        this.onceGetLdevCount = onceGetLdevCount;
    }

    public boolean isUsesCooperatingSvpForGetLdev() {
        return isUsesCooperatingSvpForGetLdev;
    }

    public void setUsesCooperatingSvpForGetLdev(boolean isUsesCooperatingSvpForGetLdev) {
        this.isUsesCooperatingSvpForGetLdev = isUsesCooperatingSvpForGetLdev;
    }

    public boolean isPerformanceImprovement() {
        return isPerformanceImprovement;
    }

    public void setPerformanceImprovement(boolean isPerformanceImprovement) {
        this.isPerformanceImprovement = isPerformanceImprovement;
    }

}
