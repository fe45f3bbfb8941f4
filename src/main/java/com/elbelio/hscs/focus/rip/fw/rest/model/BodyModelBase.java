/*
 * Base type for body models; clone narrows the copy made by ModelBase to this type by casting it.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class BodyModelBase extends ModelBase {

	@Override
	public BodyModelBase clone() {
		return (BodyModelBase) super.clone();
	}
}
