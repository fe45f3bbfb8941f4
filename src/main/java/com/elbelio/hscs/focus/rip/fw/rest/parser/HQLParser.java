/*
 * Turns query filter strings into Expression trees, using the grammar from ExpressionParser over
 * tokens from TerminalParser. The single-string parse returns null for null or empty input, and it
 * logs a ParserException before rethrowing it as a RipException. The list parse calls the
 * single-string parse for each entry and left-folds the non-null results with AND.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BinaryExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;
import com.elbelio.hscs.focus.rip.fw.rest.parser.parser.ExpressionParser;
import com.elbelio.hscs.focus.rip.fw.rest.parser.parser.TerminalParser;

import java.util.List;

import org.codehaus.jparsec.Parser;
import org.codehaus.jparsec.error.ParserException;

/**
 * HQL parser.
 *
 */
public final class HQLParser {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HQLParser.class);

	public static final Expression parse(String query) throws RipException {
		final String METHOD_NAME = "parse";
		logger.beginMethod(METHOD_NAME, query);

		Expression exp = null;
		try {
			// Only null and the exact empty string skip parsing; any other input, including
			// whitespace, goes to the parser.
			if (query != null && !query.equals("")) {
				// The grammar is rebuilt on every call.
				Parser<Expression> expressionParser = ExpressionParser.condition();
				exp = TerminalParser.parse(expressionParser, query);
			}
		} catch (ParserException e) {
			logger.put(METHOD_NAME,
					RipMessage.get().TRACE_MAINTENANCE_ERROR("query=" + query + ", " + e.getMessage()));
			LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(e.getMessage());
			throw new RipException(msg);
		} finally {
			// exp is still null here when parsing was skipped or threw, so the end log then
			// carries no result.
			if (exp != null) {
				logger.endMethod(METHOD_NAME, exp.toString());
			} else {
				logger.endMethod(METHOD_NAME);
			}
		}

		return exp;
	}

	public static final Expression parse(List<String> queries) throws RipException {

		Expression exp = null;
		// A null or empty list yields null.
		if (queries != null) {
			for (String query : queries) {
				Expression subExp = HQLParser.parse(query);
				// Empty entries parse to null, and this branch never passes that null on as an AND
				// operand.
				if (exp == null) {
					exp = subExp;
				} else if (subExp != null) {
					// For entries a, b and c, the result nests to the left as ((a AND b) AND c).
					Expression andExp = new BinaryExpression(exp, Op.AND, subExp);
					exp = andExp;
				}

			}
		}

		return exp;
	}
}
