package com.elbelio.hscs.focus.rip.fw.rest.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.HqlFilterParam;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.SortCondition;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;

import java.util.List;

/**
 * Delegates all query values to the nested HQL parameter; every getter fails if setHqlParam was
 * never called with a non-null value.
 */
public class QueryModelBase extends ModelBase {

	@ModelNestObject
	private HqlFilterParam hqlParam;

	public void setHqlParam(HqlFilterParam hqlParam) {
		this.hqlParam = hqlParam;
	};

	/**
	 * use {@link #getExpression()} instead
	 */
	@Deprecated
	public HqlFilterParam getHqlParam() {
		return this.hqlParam;
	};

	/**
	 * Get expression-object which is extracted by the filter string. You
	 * shouldn't use filter string directly. It can be null.
	 * 
	 * @return Expression object
	 */
	public Expression getExpression() {
		return this.hqlParam.getExpression();
	}

	/**
	 * Get content count.
	 * 
	 * @return count
	 */
	public Integer getCount() {
		return this.hqlParam.getCount();
	}

	/**
	 * Get offset value.
	 * 
	 * @return offset
	 */
	public Integer getOffset() {
		return hqlParam.getOffset();
	}

	/**
	 * Get multi column sort-conditions.
	 * 
	 * @return sort conditions
	 */
	public List<SortCondition> getSortConditions() {
		return hqlParam.getSortConditions();
	}

	/**
	 * Get list of column names to be displayed in the response of GET HTTP
	 * method It can be null.
	 *
	 * @return fields
	 */
	public String[] getFields() {
		return hqlParam.getFields();
	}
}
