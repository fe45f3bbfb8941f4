package com.elbelio.hscs.focus.rip.fw.rest.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Base type for object id models; it declares no members.
 */
public class ObjectIdModelBase extends ModelBase {
	/*
	 * do NOT add properties
	 */
}
