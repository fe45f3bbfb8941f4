package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Delta-status が取り得る値の RIP 表現。
 * 
 * @see #HOLD
 * @see #HLDE
 * @see #HOLDING
 */
public enum DeltaStatus {

	/**
	 * HOLD 表現。
	 */
	HOLD(2),

	/**
	 * HLDE 表現。
	 */
	HLDE(3),

	/**
	 * HOLDING 表現。
	 */
	HOLDING(6);

	private static final Map<Integer, DeltaStatus> DELTA_STATUS_MAP;

	private int deltaStatus;

	static {
		Map<Integer, DeltaStatus> deltaStatusMap = new HashMap<Integer, DeltaStatus>();
		// Builds a reverse lookup from the numeric value to the constant; values must stay unique
		// or a later constant would replace an earlier one.
		for (DeltaStatus values : DeltaStatus.values()) {
			deltaStatusMap.put(values.getDeltaStatus(), values);
		}
		DELTA_STATUS_MAP = Collections.unmodifiableMap(deltaStatusMap);
	}

	/**
	 * delta-status が取り得る値の RIP 表現を構築します。
	 * 
	 * @param deltaStatus
	 *            値
	 */
	private DeltaStatus(int deltaStatus) {
		this.deltaStatus = deltaStatus;
	}

	/**
	 * Delta-status の RIP表現を変換して RIP 表現を取得します。
	 * 
	 * @param deltaStatus
	 *            内部表現
	 * @return RIP表現
	 */
	public static DeltaStatus convertDeltaStatus(int deltaStatus) {
		// Returns null for any value other than 2, 3 or 6.
		return DELTA_STATUS_MAP.get(deltaStatus);
	}

	/**
	 * Delta-status の値を取得します。
	 * 
	 * @return 値
	 */
	public int getDeltaStatus() {
		return deltaStatus;
	}

}
