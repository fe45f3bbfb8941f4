package com.elbelio.hscs.focus.rip.rest.version.external.enums;

/**
 * External module version enum.
 *
 */
public enum ExternalModuleVersionEnum {

	/** DKC micro version */
	DKC_MICRO_VERSION
}
