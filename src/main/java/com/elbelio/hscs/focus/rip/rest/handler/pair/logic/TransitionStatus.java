package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.TransitionStatusOutputFromRmi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Pair transition status
 *
 */
public enum TransitionStatus {

	/** SUSPENDING  */
	SUSPENDING(TransitionStatusOutputFromRmi.SUSPENDING, "Suspending"),

	/** Deleting */
	DELETING(TransitionStatusOutputFromRmi.DELETING, "Deleting");

	private TransitionStatusOutputFromRmi transitionStatus;

	private String transitionStatusName;

	/**
	 * Keyed by the raw RMI code. Two constants with the same code would overwrite each other
	 * silently.
	 */
	private static final Map<Integer, TransitionStatus> TRANSITION_STATUS_MAP;

	static {
		Map<Integer, TransitionStatus> transitionStatusMap = new HashMap<>();
		for (TransitionStatus value : values()) {
			transitionStatusMap.put(value.getTransitionStatus().getTransitionStatusFromRmi(), value);
		}
		TRANSITION_STATUS_MAP = Collections.unmodifiableMap(transitionStatusMap);
	}

	/**
	 * Sets the transition status value and it's name
	 *
	 * @param transitionStatus transition status value returned from RMI
	 * @param transitionStatusName transition status name
	 */
	private TransitionStatus(TransitionStatusOutputFromRmi transitionStatus, String transitionStatusName) {
		this.transitionStatus = transitionStatus;
		this.transitionStatusName = transitionStatusName;
	}

	/**
	 * Converts TransitionStatus integer value and returns the transition status
	 *
	 * @param transitionStatus integer transition status value
	 * @return the TransitionStatus for the integer value
	 */
	public static TransitionStatus convertTransitionStatus(int transitionStatus) {
		// Returns null for any code with no constant; callers must handle null.
		return TRANSITION_STATUS_MAP.get(transitionStatus);
	}

	/**
	 * Returns the transition status
	 *
	 * @return the transition status
	 */
	public TransitionStatusOutputFromRmi getTransitionStatus() {
		return this.transitionStatus;
	}

	/**
	 * Returns the transition status name
	 *
	 * @return the transition status name
	 */
	public String getTransitionStatusName() {
		return this.transitionStatusName;
	}

}
