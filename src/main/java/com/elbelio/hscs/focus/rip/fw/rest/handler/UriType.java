/*
 * Value object that records whether a URI addresses a single instance or a collection; it has no
 * setter, and toString delegates to StringUtil.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

public class UriType {

	private NumOfInstance instanceType;

	public UriType(NumOfInstance instanceType) {
		this.instanceType = instanceType;
	}

	public NumOfInstance getInstanceType() {
		return instanceType;
	}

	@Override
	public String toString() {
		return StringUtil.toString(this);
	}
}
