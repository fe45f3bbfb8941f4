/*
 * Defines the tokenizer and token-level parsers for the filter language: decimal numbers,
 * single-quoted strings, identifiers, and a case-insensitive set of operators and keywords. parse
 * runs a grammar from ExpressionParser over that token stream and skips SQL-style delimiters
 * between tokens.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser.parser;

import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.QualifiedName;

import org.codehaus.jparsec.Parser;
import org.codehaus.jparsec.Parsers;
import org.codehaus.jparsec.Scanners;
import org.codehaus.jparsec.Terminals;
import org.codehaus.jparsec.Tokens;
import org.codehaus.jparsec.misc.Mapper;

/**
 * Create expression tokens with terminal parser.
 *
 */
public class TerminalParser {
	public static Parser<?> term(String term) {
		return Mapper.skip(TERMS.token(term));
	}

	public static Parser<?> phrase(String phrage) {
		// The text is split on single whitespace characters, so words must be separated by exactly
		// one space. For example, "not in" becomes the tokens not and in, each of which must be a
		// keyword.
		return Mapper.skip(TERMS.phrase(phrage.split("\\s")));
	}

	public final static String[] OPERATORS = { "(", ")", "[", "]", ".", ",", "=", "<>", "!=", "<", ">", "<=", ">=" };
	public final static String[] KEYWORDS = { "in", "not", "eq", "gt", "lt", "ge", "le", "ne", "and", "or", "contains",
			"startsWith", "endsWith", "like", "true", "false" };

	/**
	 * Case-insensitive, so AND and and produce the same token.
	 */
	private final static Terminals TERMS = Terminals.caseInsensitive(OPERATORS, KEYWORDS);
	private static final Parser<?> TOKENIZER = Parsers.or(Terminals.DecimalLiteral.TOKENIZER,
			Terminals.StringLiteral.SINGLE_QUOTE_TOKENIZER, TERMS.tokenizer());

	final static Parser<String> NUMBER = Terminals.DecimalLiteral.PARSER;
	final static Parser<String> STRING = Terminals.StringLiteral.PARSER;
	/**
	 * A name is a plain identifier, or any word wrapped in square brackets; the bracketed form
	 * also allows a reserved keyword such as [and].
	 */
	final static Parser<String> NAME = Parsers
			.between(term("["), Terminals.fragment(Tokens.Tag.RESERVED, Tokens.Tag.IDENTIFIER), term("]"))
			.or(Terminals.Identifier.PARSER);
	/**
	 * One or more names joined by dots, such as a.b.c, collected into a QualifiedName.
	 */
	final static Parser<QualifiedName> QUALIFIED_NAME = Mapper.curry(QualifiedName.class)
			.sequence(NAME.sepBy1(term(".")));

	public static <T> T parse(Parser<T> parser, String source) {
		return parser.from(TOKENIZER, Scanners.SQL_DELIMITER).parse(source);
	}
}
