package com.elbelio.hscs.focus.rip.fw.rest.model.filter;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * One term of the sort order: the field to sort by and its direction, ascending unless set.
 */
public class SortCondition extends ModelBase {

	private String target;

	private SortDirection direction = SortDirection.ASC;

	/**
	 * The target is fixed at construction. Only the direction can change later.
	 */
	public SortCondition(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public SortDirection getDirection() {
		return direction;
	}

	/**
	 * Passing null replaces the ASC default with null.
	 */
	public void setDirection(SortDirection direction) {
		this.direction = direction;
	}
}
