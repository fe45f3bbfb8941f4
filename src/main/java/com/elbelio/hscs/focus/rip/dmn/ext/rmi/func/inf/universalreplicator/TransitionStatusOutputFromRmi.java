/*
 * Maps the two RMI transition states, suspending and deleting, to their numeric codes 0x60 and
 * 0x61.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator;

public enum TransitionStatusOutputFromRmi {
    SUSPENDING(0x60),
	DELETING(0x61);
	
    private int transitionStatus;

    TransitionStatusOutputFromRmi(int transitionStatus){
        this.transitionStatus = transitionStatus;
    }

    public int getTransitionStatusFromRmi() {
        return transitionStatus;
    }
}
