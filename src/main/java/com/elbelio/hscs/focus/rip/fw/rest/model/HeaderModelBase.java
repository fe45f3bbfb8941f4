/*
 * Subtype of ModelBase for header models; it adds no members.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class HeaderModelBase extends ModelBase {

	// do NOT anything
}
