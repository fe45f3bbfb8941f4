/*
 * Where intermediate data is held: a temporary database file or memory.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

public enum MultiStageIntermediateDataCachingMethod {
	DB,
	MEMORY;
}
