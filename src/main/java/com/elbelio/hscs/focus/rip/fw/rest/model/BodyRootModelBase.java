/*
 * Root body model whose clone narrows the inherited copy to BodyRootModelBase by casting it.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

public class BodyRootModelBase extends BodyModelBase {

	@Override
	public BodyRootModelBase clone() {
		return (BodyRootModelBase) super.clone();
	}
}
