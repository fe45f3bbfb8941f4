package com.elbelio.hscs.focus.rip.search.handler;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.parser.HQLParser;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchHandler;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityIsDefinedColumnLogic;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;
import com.elbelio.hscs.focus.rip.search.handler.logic.HostGroupSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The HTTP Search of HostGroup.
 * 
 */
public class HostGroupSearchHandler extends DefaultSearchHandler {

	/** Regex (Surrounded by single quotation marks). */
	private static final String REG_SURROUNDED_BY_SINGLE_QUOTATION = "'(.*?)'";

	/** Regex (and,or). */
	private static final String REG_AND_OR = "(\\s)*(?i)(and|or)(?-i)(\\s)+";

	/** Search condition pattern matcher (and,or). */
	private static final Pattern AND_OR_PATTERN = Pattern.compile(REG_AND_OR);

	/** Regex (IsDefined). */
	private static final String REG_IS_DEFINED = "^(\\s)*hostGroup.isDefined";

	/** Search condition pattern matcher (IsDefined). */
	private static final Pattern IS_DEFINED_PATTERN = Pattern.compile(REG_IS_DEFINED);

	/** isDefined is true */
	private static final String IS_DEFINED_EQ_TRUE = "hostGroup."
			+ HostGroupEntityFieldDef.IsDefined.getColumnFieldName() + "=true";

	/**
	 * Constructor.
	 *
	 * @param searchContext is a context of search process.
	 */
	public HostGroupSearchHandler(SearchRipManagerContext searchContext) {
		super(SearchResourceDef.Views.HostGroups, searchContext);
	}

	@Override
	protected HttpResult<? extends IResourceCollection> search(SearchQuery query)
			throws RipException {

		// isDefined=true is added by default only when every storage supports the column.
		// Otherwise the query stays as it is, so it does not fail on a missing column.
		if (isSupportIsDefinedColumn(query.getAuthMap())) {
			List<String> queryList = query.getContext().getQueryForAnalyze();
			// An empty query list means no filter, and no default is added then. All host groups,
			// defined or not, are returned.
			if (!queryList.isEmpty()) {
				// If isDefined is not specified, add isDefined=true.
				if (!isSpecifiedQuery(queryList)) {
					// This changes the list returned by the query context in place. The HQL
					// expression is then rebuilt from the whole list, the default included.
					queryList.add(IS_DEFINED_EQ_TRUE);
					try {
						query.getQueryModel().getHqlParam().setExpression(HQLParser.parse(queryList));
					} catch (RipException e) {
						// The added condition is fixed, so parsing is expected not to fail once
						// the user's conditions have parsed.
						Assert.fail();
					}
				}
			}
		}

		HostGroupSearch searchLogic = new HostGroupSearch(query);
		SearchResult<SearchHostGroup> searchResult = searchLogic.execute(searchContext);
		SearchResourceCollection<SearchHostGroup> ret = new SearchResourceCollection<SearchHostGroup>(
				searchResult);
		return new HttpResult<IResourceCollection>(200, ret);
	}

	/**
	 * Check whether a condition on hostGroup.isDefined is specified in the query.<br />
	 * Strings enclosed in single quotes are ignored.
	 * 
	 * @param queryList query list
	 * @return result
	 */
	private boolean isSpecifiedQuery(List<String> queryList) {

		List<String> targetList = splitQuery(queryList);

		for (String target : targetList) {
			// The pattern is anchored at the start of each split part, so only a condition that
			// begins with hostGroup.isDefined counts.
			if (IS_DEFINED_PATTERN.matcher(target).find()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Split the condition character strings by and/or, after replacing
	 * strings enclosed in single quotes with a space.
	 * 
	 * @param queryList query list
	 * @return split query list
	 */
	private List<String> splitQuery(List<String> queryList) {

		List<String> result = new ArrayList<>();

		for (String query : queryList) {
			// search, remove the string enclosed in single quotes.
			query = query.replaceAll(REG_SURROUNDED_BY_SINGLE_QUOTATION, " ");

			// If and or exists, split them with and or.
			if (AND_OR_PATTERN.matcher(query).find()) {
				// Leading spaces are included in the split pattern, and at least one trailing
				// space is required. So "x=1 and hostGroup.isDefined=false" splits into "x=1" and
				// "hostGroup.isDefined=false".
				String[] targets = AND_OR_PATTERN.split(query);
				for (int i = 0; i < targets.length; i++) {
					result.add(targets[i]);
				}
			} else {
				// If and or does not exist, granted directly.
				result.add(query);
			}
		}
		return result;

	}

	/**
	 * Check if IsDefined column is supported.
	 * 
	 * @param authMap Authentication Map.
	 * @return result
	 */
	private boolean isSupportIsDefinedColumn(Map<Long, Authentication> authMap) {

		boolean result = false;

		for (Authentication auth : authMap.values()) {
			// Any authentication without a storage turns the default off for the whole request.
			if (auth.getStorage() == null) {
				return false;
			}

			HostGroupEntityIsDefinedColumnLogic hostGroupEntityIsDefinedColumnLogic;
			hostGroupEntityIsDefinedColumnLogic = new HostGroupEntityIsDefinedColumnLogic(auth.getStorage(),
					this.searchContext.getRipManagerContext(), auth);
			// Any storage that does not support the column turns the default off for the whole
			// request. An empty map gives false.
			if (!hostGroupEntityIsDefinedColumnLogic.isSupportedColumn()) {
				return false;
			}
			result = true;
		}

		return result;
	}
}
