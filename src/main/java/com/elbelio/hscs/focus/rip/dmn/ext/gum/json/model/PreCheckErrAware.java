/*
 * Lets a model report pre-check error codes both as raw strings and as a resolved PreCheckErr
 * constant.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnknownPreCheckErrException;

import java.util.List;

public interface PreCheckErrAware {

	public boolean hasPreCheckErr();

	public List<String> getPreCheckErr();

	/**
	 * Can throw JsonUnknownPreCheckErrException, which PreCheckErr.of raises for codes that match
	 * no constant.
	 */
	public PreCheckErr getPreCheckErrObj() throws JsonUnknownPreCheckErrException;
}
