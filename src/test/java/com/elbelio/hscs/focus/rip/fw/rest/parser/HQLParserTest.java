/*
 * Exercises the $query filter language end to end. HQLParser turns text into a tree of
 * BinaryExpression, name, literal and tuple nodes, and EntityExpressionGenerator turns that tree
 * into entity conditions by asking an IEntityTypeMapper about each field name. Expected trees are
 * built with the bin, name, num, str and tuple helpers and compared with equals. The mapper is a
 * dynamic proxy that knows only a and b, and optionally a default target field. This lets the
 * tests show what becomes of conditions on unknown fields under AND and OR.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityBinaryExpression;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityExpressionGenerator;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityNameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BinaryExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BooleanExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.NumberExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.QualifiedName;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.QualifiedNameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.StringExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.TupleExpression;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HQLParserTest {

	@Test
	public void buildsOperatorsAndOperands() throws Exception {
		// symbol and keyword spellings give the same operator; keywords ignore case
		assertEquals(bin(name("a"), Op.EQ, num("1")), HQLParser.parse("a eq 1"));
		assertEquals(bin(name("a"), Op.EQ, num("1")), HQLParser.parse("a = 1"));
		assertEquals(bin(name("a"), Op.NE, num("1")), HQLParser.parse("a <> 1"));
		assertEquals(bin(name("a"), Op.NE, num("1")), HQLParser.parse("a != 1"));
		// Numbers keep their text, so 1.5 is held as the string "1.5".
		assertEquals(bin(name("a"), Op.GE, num("1.5")), HQLParser.parse("a >= 1.5"));
		assertEquals(bin(name("a"), Op.LT, str("x")), HQLParser.parse("a LT 'x'"));
		// TRUE is read as a boolean literal, not as a name.
		assertEquals(bin(name("a"), Op.EQ, new BooleanExpression(true)), HQLParser.parse("a eq TRUE"));
		// a doubled quote is one quote in the value, and a dotted name keeps its parts
		assertEquals(bin(name("port", "portId"), Op.EQ, str("it's")), HQLParser.parse("port.portId = 'it''s'"));
		// a bracketed word lets a keyword be a field name
		assertEquals(bin(name("in"), Op.EQ, num("1")), HQLParser.parse("[in] = 1"));
		assertEquals(bin(name("n"), Op.STARTSWITH, str("ab")), HQLParser.parse("n startsWith 'ab'"));
		assertEquals(bin(name("n"), Op.ENDSWITH, str("ab")), HQLParser.parse("n endsWith 'ab'"));
		// in takes a bracketed list whose items may mix numbers and strings; not in with [] gives
		// an empty tuple, and contains maps to CONTAINS_ANY.
		assertEquals(bin(name("x"), Op.IN, tuple(num("1"), str("b"))), HQLParser.parse("x in [1, 'b']"));
		assertEquals(bin(name("x"), Op.NOT_IN, tuple()), HQLParser.parse("x not in []"));
		assertEquals(bin(name("x"), Op.CONTAINS_ANY, tuple(num("2"))), HQLParser.parse("x contains [2]"));
	}

	@Test
	public void andBindsTighterThanOrAndParenthesesRegroup() throws Exception {
		Expression a = bin(name("a"), Op.EQ, num("1"));
		Expression b = bin(name("b"), Op.EQ, num("2"));
		Expression c = bin(name("c"), Op.EQ, num("3"));
		// Without parentheses AND groups first, so b=2 and c=3 forms the right operand of OR.
		assertEquals(bin(a, Op.OR, bin(b, Op.AND, c)), HQLParser.parse("a=1 or b=2 and c=3"));
		// Parentheses make the OR the left operand of AND, with the keywords written in upper
		// case.
		assertEquals(bin(bin(a, Op.OR, b), Op.AND, c), HQLParser.parse("(a=1 OR b=2) AND c=3"));
		// several $query values are joined with AND, left to right
		assertEquals(bin(bin(a, Op.AND, b), Op.AND, c), HQLParser.parse(Arrays.asList("a=1", "b=2", "c=3")));
	}

	@Test
	public void noQueryGivesNoFilter() throws Exception {
		// Null or empty text and a null list all give null, meaning no filter.
		assertNull(HQLParser.parse((String) null));
		assertNull(HQLParser.parse(""));
		assertNull(HQLParser.parse((List<String>) null));
	}

	@Test
	public void rejectsBadSyntaxWithQueryInvalidMessage() {
		// Each case must fail: a missing operand, a doubled operator, two conditions with no
		// connective, double quotes, an unterminated string or list, an ordering comparison with a
		// boolean, startsWith on a number, and an is null test.
		String[] invalid = { "a = ", "= 1", "a == 1", "a = 1 b = 2", "a = \"x\"", "a = 'x", "a in [1",
				"a gt true", "n startsWith 1", "a is null" };
		for (String query : invalid) {
			try {
				HQLParser.parse(query);
				fail("accepted: " + query);
			} catch (RipException e) {
				// Every syntax error carries message KART40044 with detail code 40044E-0.
				assertEquals(query, "KART40044", e.getMsg().getMsgDef().getMessageID());
				assertEquals("40044E-0", e.getDetailCode());
			}
		}
	}

	@Test
	public void filterBecomesEntityConditionAndUnknownFieldsAreDropped() throws Exception {
		// uk is the default target field; always is the condition uk is null or uk is not null,
		// which holds for any value.
		IEntityTypeMapper mapper = mapper(true);
		EntityNameExpression colA = new EntityNameExpression(TestEntity.class, "colA");
		EntityNameExpression colB = new EntityNameExpression(TestEntity.class, "colB");
		EntityNameExpression uk = new EntityNameExpression(TestEntity.class, "uk");
		EntityBinaryExpression always = ebin(new EntityBinaryExpression(uk, Op.IS_NULL), Op.OR,
				new EntityBinaryExpression(uk, Op.IS_NOT_NULL));

		// Known names are replaced by the entity columns colA and colB, and literal operands are
		// carried over unchanged.
		assertEquals(ebin(ebin(colA, Op.GT, num("1")), Op.AND, ebin(colB, Op.IN, tuple(str("x")))),
				toEntity("a gt 1 and b in ['x']", mapper));
		// AND keeps the known side
		assertEquals(ebin(colA, Op.EQ, num("1")), toEntity("a = 1 and unknown = 2", mapper));
		// OR must not narrow the result, so the unknown side becomes always true
		assertEquals(ebin(always, Op.OR, ebin(colB, Op.EQ, num("2"))), toEntity("unknown = 1 or b = 2", mapper));
		assertEquals(always, toEntity("unknown = 1 or other = 2", mapper));
		// When both sides of AND are unknown nothing is left, and the result is null.
		assertNull(toEntity("unknown = 1 and other = 2", mapper));
		// without a default target the OR keeps only the known side
		assertEquals(ebin(colB, Op.EQ, num("2")), toEntity("unknown = 1 or b = 2", mapper(false)));
	}

	/**
	 * The cast holds because every query passed in has a binary operator at its top.
	 */
	private static BinaryExpression toEntity(String query, IEntityTypeMapper mapper) throws Exception {
		return EntityExpressionGenerator.createExpression((BinaryExpression) HQLParser.parse(query), mapper);
	}

	private static IEntityTypeMapper mapper(boolean withDefaultTarget) {
		return (IEntityTypeMapper) Proxy.newProxyInstance(HQLParserTest.class.getClassLoader(),
				new Class<?>[] { IEntityTypeMapper.class }, (proxy, method, args) -> {
					// Only a one-part name list of a or b is known; any other name gets null,
					// which the generator treats as an unknown field.
					if (method.getName().equals("getEntityFieldDef") && args[0] instanceof List) {
						List<?> names = (List<?>) args[0];
						if (names.equals(Arrays.asList("a"))) {
							return fieldDef("colA");
						}
						if (names.equals(Arrays.asList("b"))) {
							return fieldDef("colB");
						}
						return null;
					}
					// This flag decides whether an unknown field under OR can become the
					// always-true uk condition.
					if (method.getName().equals("getDefaultTargetFieldDef")) {
						return withDefaultTarget ? fieldDef("uk") : null;
					}
					// Any other mapper call fails the test.
					throw new UnsupportedOperationException(method.getName());
				});
	}

	/**
	 * Each definition names TestEntity and a column, which is all the expected
	 * EntityNameExpression values need.
	 */
	private static IEntityFieldDef fieldDef(String column) {
		return new IEntityFieldDef() {
			@Override
			public Class<? extends DatabaseEntity> getEntityType() {
				return TestEntity.class;
			}

			@Override
			public String getColumnFieldName() {
				return column;
			}
		};
	}

	private static BinaryExpression bin(Expression left, Op op, Expression right) {
		return new BinaryExpression(left, op, right);
	}

	private static EntityBinaryExpression ebin(Expression left, Op op, Expression right) {
		return new EntityBinaryExpression(left, op, right);
	}

	private static Expression name(String... parts) {
		return new QualifiedNameExpression(new QualifiedName(Arrays.asList(parts)));
	}

	private static Expression num(String value) {
		return new NumberExpression(value);
	}

	private static Expression str(String value) {
		return new StringExpression(value);
	}

	private static Expression tuple(Expression... items) {
		return new TupleExpression(Arrays.asList(items));
	}

	/**
	 * A minimal entity whose uk column is returned as the default target field.
	 */
	public static class TestEntity extends DatabaseEntity {
		private long uk;

		@Override
		public long getUk() {
			return uk;
		}

		@Override
		public void setUk(long uk) {
			this.uk = uk;
		}
	}
}
