/*
 * Wraps a list of journal group records; the setter keeps the passed list itself, and the getter
 * returns null until setJnlGroups has been called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceJournalGroups extends RmiDataModel {
    private List<RmiInterfaceJournalGroupInfo> jnlGroups;

    public List<RmiInterfaceJournalGroupInfo> getJnlGroups() {
        return jnlGroups;
    }

    public void setJnlGroups(List<RmiInterfaceJournalGroupInfo> jnlGroups) {
        this.jnlGroups = jnlGroups;
    }
}
