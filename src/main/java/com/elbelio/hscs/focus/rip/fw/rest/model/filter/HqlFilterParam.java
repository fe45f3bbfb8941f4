package com.elbelio.hscs.focus.rip.fw.rest.model.filter;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;

import java.util.List;

/**
 * Filter values read from the query string: the parsed search condition, paging, sort order and
 * the fields to return. Every value is null when the request does not give it.
 */
public class HqlFilterParam extends ModelBase {

	/** Parsed search condition. */
	private Expression expression;

	/** Upper limit of the number of items returned. */
	private Integer count;

	/** Start position of the items returned. */
	private Integer offset;

	/** Sort conditions in priority order. */
	private List<SortCondition> sortConditions;

	/** Names of the fields to return. */
	private String[] fields;

	/**
	 * Null means the request gave no search condition.
	 */
	public Expression getExpression() {
		return expression;
	}

	public void setExpression(Expression expression) {
		this.expression = expression;
	}

	public Integer getCount() {
		return count;
	}

	/**
	 * Integer rather than int, so an absent count (null) is told apart from 0. The same applies to
	 * offset.
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public List<SortCondition> getSortConditions() {
		return sortConditions;
	}

	public void setSortConditions(List<SortCondition> sortConditions) {
		this.sortConditions = sortConditions;
	}

	public String[] getFields() {
		return fields;
	}

	/**
	 * The array is stored and returned as given, so changes by the caller show here.
	 */
	public void setFields(String[] fields) {
		this.fields = fields;
	}
}
