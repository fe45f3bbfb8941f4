/*
 * Builds the jparsec grammar for filter conditions out of TerminalParser's token parsers and
 * produces Expression nodes. Leaf parsers wrap numbers, quoted strings, names, dotted names and
 * true/false. The comparison, equality, pattern, in, not in and contains rules each take a
 * qualified name on the left, then an operator keyword or symbol, then a value or a bracketed
 * tuple. condition() combines these atoms with and/or through an operator table that also allows
 * parentheses. Every node is built by Mapper.curry, which calls the node class's constructor with
 * the parsed parts.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser.parser;

import static com.elbelio.hscs.focus.rip.fw.rest.parser.parser.TerminalParser.phrase;
import static com.elbelio.hscs.focus.rip.fw.rest.parser.parser.TerminalParser.term;

import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BinaryExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BooleanExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.NameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.NumberExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.QualifiedNameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.StringExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.TupleExpression;

import org.codehaus.jparsec.OperatorTable;
import org.codehaus.jparsec.Parser;
import org.codehaus.jparsec.Parsers;
import org.codehaus.jparsec.functors.Binary;
import org.codehaus.jparsec.misc.Mapper;

/**
 * Create expression with expression parser.
 *
 */
public final class ExpressionParser {

	public static final Parser<Expression> NUMBER = curry(NumberExpression.class)
			.sequence(TerminalParser.NUMBER);

	public static final Parser<Expression> STRING = curry(StringExpression.class)
			.sequence(TerminalParser.STRING);

	public static final Parser<Expression> NAME = curry(NameExpression.class)
			.sequence(TerminalParser.NAME);

	public static final Parser<Expression> QUALIFIED_NAME = curry(QualifiedNameExpression.class)
			.sequence(TerminalParser.QUALIFIED_NAME);

	/**
	 * Both keywords map to constant nodes, so every match of true returns the same
	 * BooleanExpression instance, and likewise for false.
	 */
	public static final Parser<Expression> BOOLEAN = Parsers.or(
			TerminalParser.term("true").retn(new BooleanExpression(true)),
			TerminalParser.term("false").retn(new BooleanExpression(false)));

	/**
	 * Ordering, in, not in and contains rules accept only strings and numbers; equality also
	 * accepts booleans through VALUE.
	 */
	public static final Parser<Expression> COMPARABLEVALUE = Parsers.or(STRING, NUMBER);

	public static final Parser<Expression> VALUE = Parsers.or(COMPARABLEVALUE, BOOLEAN);

	static <T> Parser<T> paren(Parser<T> parser) {
		return parser.between(TerminalParser.term("("), TerminalParser.term(")"));
	}

	/**
	 * Equality and inequality, each in keyword and symbol forms. For example, status = 'open'
	 * yields a BinaryExpression of the qualified name status, EQ and the string.
	 */
	static Parser<Expression> match(Parser<Expression> right) {
		final Parser<Expression> left = QUALIFIED_NAME;

		return Parsers.or(
				compare(left, right, "eq", Op.EQ),
				compare(left, right, "=", Op.EQ),
				compare(left, right, "ne", Op.NE),
				compare(left, right, "!=", Op.NE),
				compare(left, right, "<>", Op.NE)
		);
	}

	static Parser<Expression> compare(Parser<Expression> right) {
		final Parser<Expression> left = QUALIFIED_NAME;

		final Parser<Expression> parsers = Parsers.or(
				compare(left, right, "gt", Op.GT),
				compare(left, right, ">", Op.GT),
				compare(left, right, "ge", Op.GE),
				compare(left, right, ">=", Op.GE),
				compare(left, right, "lt", Op.LT),
				compare(left, right, "<", Op.LT),
				compare(left, right, "le", Op.LE),
				compare(left, right, "<=", Op.LE)
		);
		return parsers;
	}

	/**
	 * Pattern rules accept only a quoted string on the right, as in name startsWith 'ab'.
	 */
	static Parser<Expression> matchPattern(Parser<Expression> right) {
		final Parser<Expression> left = QUALIFIED_NAME;

		return Parsers.or(
				compare(left, right, "startsWith", Op.STARTSWITH), compare(left, right, "endsWith", Op.ENDSWITH)
		);
	}
	
	static Parser<Expression> tuple(Parser<Expression> expr) {
		// A bracketed, comma-separated list that may be empty, such as ['a', 'b']. The brackets
		// are skipped, and the parsed list becomes TupleExpression's constructor argument.
		return curry(TupleExpression.class).sequence(term("["), expr.sepBy(term(",")), term("]"));
	}

	static Parser<Expression> logical(Parser<Expression> expr) {
		// A forward reference lets a parenthesized group contain the whole and/or grammar being
		// built, so (a = 1 or b = 2) and c = 3 nests correctly.
		final Parser.Reference<Expression> ref = Parser.newReference();
		// and binds tighter (20) than or (10), and both are left-associative. So a = 1 or b = 2
		// and c = 3 parses as a = 1 or (b = 2 and c = 3).
		final Parser<Expression> parser = new OperatorTable<Expression>()
				.infixl(binary("and", Op.AND), 20)
				.infixl(binary("or", Op.OR), 10)
				.build(paren(ref.lazy()).or(expr)).label("logical expression");
		// The reference must be filled before the parser runs; until then, ref.lazy() has no
		// target.
		ref.set(parser);
		return parser;
	}

	public static Parser<Expression> condition() {
			Parser<Expression> atom = Parsers.or(
					compare(COMPARABLEVALUE),
					match(VALUE),
					matchPattern(STRING),
					in(COMPARABLEVALUE),
					notIn(COMPARABLEVALUE),
					contains(COMPARABLEVALUE));
		return logical(atom);
	}

	static Parser<Expression> in(Parser<Expression> expr) {
		return
				curry(BinaryExpression.class)
						.sequence(QUALIFIED_NAME, term("in").retn(Op.IN), tuple(expr));
	}

	static Parser<Expression> notIn(Parser<Expression> expr) {
		// phrase matches not and in as two separate keyword tokens, so any delimiter between them
		// is accepted.
		return curry(BinaryExpression.class)
				.sequence(QUALIFIED_NAME, phrase("not in").retn(Op.NOT_IN), tuple(expr));
	}

	/**
	 * A bare contains produces CONTAINS_ANY.
	 */
	static Parser<Expression> contains(Parser<Expression> expr) {
		return curry(BinaryExpression.class)
				.sequence(QUALIFIED_NAME, term("contains").retn(Op.CONTAINS_ANY), tuple(expr));
	}

	static Parser<Expression> containsAll(Parser<Expression> expr) {
		return curry(BinaryExpression.class)
				.sequence(QUALIFIED_NAME, phrase("contains all").retn(Op.CONTAINS_ALL), tuple(expr));
	}

	static Parser<Expression> containsAny(Parser<Expression> expr) {
		return curry(BinaryExpression.class)
				.sequence(QUALIFIED_NAME, phrase("contains any").retn(Op.CONTAINS_ANY), tuple(expr));
	}

	static Parser<Expression> containsNone(Parser<Expression> expr) {
		return curry(BinaryExpression.class)
				.sequence(QUALIFIED_NAME, phrase("contains none").retn(Op.CONTAINS_NONE), tuple(expr));
	}

	/**
	 * The shared shape of the comparison rules: left operand, then the operator token replaced by
	 * its Op, then the right operand, all passed to BinaryExpression's constructor.
	 */
	private static Parser<Expression> compare(Parser<Expression> left, Parser<Expression> right, String name, Op op) {
		return curry(BinaryExpression.class).sequence(left, term(name).retn(op), right);
	}

	private static Parser<Binary<Expression>> binary(String name, Op op) {
		// Consumes the operator token, then yields a Binary function. The operator table calls
		// that function with the left and right operands to build a BinaryExpression, with op
		// already fixed by the curry.
		return term(name).next(binaryExpression(op).binary());
	}

	private static Mapper<Expression> binaryExpression(Op op) {
		return curry(BinaryExpression.class, op);
	}

	/**
	 * @see {@linkplain org.codehaus.jparsec.misc.Mapper#curry(Class)}
	 */
	private static Mapper<Expression> curry(Class<? extends Expression> clazz, Object... args) {
		return Mapper.curry(clazz, args);
	}
}
