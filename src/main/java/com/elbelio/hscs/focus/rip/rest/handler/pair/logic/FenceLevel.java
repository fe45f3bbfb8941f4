package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.RmiFenceLevelConstants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 特に、RESTのフェンスレベル用。RIP他から使う場合はRmiFenceLevelConstantsを使ってください.
 */
public enum FenceLevel {

	/**
	 * DATA 表現。
	 * 
	 * @see RmiFenceLevelConstants#DATA
	 */
	DATA(RmiFenceLevelConstants.DATA),

	/**
	 * STATUS 表現。
	 * 
	 * @see RmiFenceLevelConstants#STATUS
	 */
	STATUS(RmiFenceLevelConstants.STATUS),

	/**
	 * NEVER 表現。
	 * 
	 * @see RmiFenceLevelConstants#NEVER
	 */
	NEVER(RmiFenceLevelConstants.NEVER),

	/**
	 * ASYNC 表現。
	 * 
	 * @see RmiFenceLevelConstants#ASYNC
	 */
	ASYNC(RmiFenceLevelConstants.ASYNC);

	/**
	 * Holds the shared constant; the integer key used for lookup comes from its getFenceLevel.
	 */
	private RmiFenceLevelConstants fenceLevel;
	private static final Map<Integer, FenceLevel> FENCE_LEVEL_MAP;

	static {
		Map<Integer, FenceLevel> fenceLevelMap = new HashMap<Integer, FenceLevel>();
		for (FenceLevel values : FenceLevel.values()) {
			// Keyed by the integer inside each RmiFenceLevelConstants, so two constants with the
			// same integer would make the last one win.
			fenceLevelMap.put(values.getFenceLevel().getFenceLevel(), values);
		}
		FENCE_LEVEL_MAP = Collections.unmodifiableMap(fenceLevelMap);
	}

	private FenceLevel(RmiFenceLevelConstants fenceLevel) {
		this.fenceLevel = fenceLevel;
	}

	/**
	 * Fence-level の RIP表現を変換して RIP 表現を取得します。
	 * 
	 * @param fenceLevel
	 *            内部表現
	 * @return RIP表現
	 */
	public static FenceLevel convertFenceLevel(int fenceLevel) {
		// Returns null when no constant carries the given integer.
		return FENCE_LEVEL_MAP.get(fenceLevel);
	}

	/**
	 * Fence-level の値を取得します。
	 * 
	 * @return 値
	 */
	public RmiFenceLevelConstants getFenceLevel() {
		return fenceLevel;
	}

}
