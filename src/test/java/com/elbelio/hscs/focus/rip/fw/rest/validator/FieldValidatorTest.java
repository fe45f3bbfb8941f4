/*
 * Checks the annotation-driven field validators. FieldValidatorFactory picks a validator from a
 * field's type and its condition annotation, and ModelValidator walks a model's accessors,
 * including nested models and lists of models. A rejection is expected as a ValidationException
 * with status 400, a specific message id and a non-empty message. A value whose type does not
 * match its field is expected as a RestException with status 500 instead. Model holds one field
 * per rule under test, and Parent nests it once directly and once in a list.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FieldValidatorTest {

	/**
	 * Message ids the validators are expected to report; each rejected() call compares against one
	 * of them.
	 */
	private static final String INVALID_CHARACTER = "KART20001";
	private static final String TOO_SHORT = "KART20002";
	private static final String TOO_LONG = "KART20003";
	private static final String BELOW_MIN = "KART20004";
	private static final String ABOVE_MAX = "KART20005";
	private static final String SAME_VALUE = "KART20029";
	private static final String TOO_FEW = "KART20030";
	private static final String TOO_MANY = "KART20031";
	private static final String NEGATIVE = "KART20032";

	@Test
	public void stringRules() throws Exception {
		// The pattern accepts either case of the cl prefix, so both spellings pass.
		valid("portId", "CL1-A");
		valid("portId", "cl1-a");
		// the pattern must match the whole value
		rejected("portId", "CL1-A1", INVALID_CHARACTER);
		// length bounds are inclusive
		valid("name", "ab");
		valid("name", "abcde");
		rejected("name", "a", TOO_SHORT);
		rejected("name", "abcdef", TOO_LONG);
		// the default check refuses path separators, raw or encoded
		rejected("name", "a/b", INVALID_CHARACTER);
		rejected("name", "a\\b", INVALID_CHARACTER);
		rejected("name", "a%2Fb", INVALID_CHARACTER);
		rejected("name", "a%5Cb", INVALID_CHARACTER);
		// an absent value is left to the mandatory check
		valid("name", null);
		// every element of an array or list is checked
		valid("names", new String[] { "ab", "abc" });
		rejected("names", new String[] { "ab", "abcd" }, TOO_LONG);
		rejected("nameList", Arrays.asList("ab", "abcd"), TOO_LONG);
		// a field without a condition is not checked
		valid("free", "any/value");
	}

	@Test
	public void numberRules() throws Exception {
		// Int bounds are inclusive: with min 0 and max 254 both ends pass while -1 and 255 fail;
		// the long field behaves the same with 1 to 10.
		valid("number", 0);
		valid("number", 254);
		rejected("number", -1, BELOW_MIN);
		rejected("number", 255, ABOVE_MAX);
		valid("size", 10L);
		rejected("size", 0L, BELOW_MIN);
		rejected("size", 11L, ABOVE_MAX);

		// For the int array the size must lie between 1 and 3, each element between 0 and 254, and
		// no value may repeat.
		valid("numbers", new Integer[] { 0, 254, 3 });
		rejected("numbers", new Integer[] {}, TOO_FEW);
		rejected("numbers", new Integer[] { 1, 2, 3, 4 }, TOO_MANY);
		// A negative element reports its own message rather than BELOW_MIN.
		rejected("numbers", new Integer[] { 1, -1 }, NEGATIVE);
		rejected("numbers", new Integer[] { 1, 255 }, ABOVE_MAX);
		rejected("numbers", new Integer[] { 5, 5 }, SAME_VALUE);
	}

	@Test
	public void valueOfWrongTypeIsServerErrorAndUnsupportedTypesAreNotChecked() throws Exception {
		try {
			// number is an Integer field, so a String value must come back as a 500 RestException
			// with KART00000. ValidationException is caught first so that a 400 rejection cannot
			// pass as the expected error.
			validate("number", "1");
			fail();
		} catch (ValidationException e) {
			fail("type mismatch reported as bad input");
		} catch (RestException e) {
			assertEquals(500, e.getStatusCode());
			assertEquals("KART00000", e.getMsg().getMsgDef().getMessageID());
		}
		// Boolean, primitive int and the unannotated List<Integer> field get no validator, and the
		// factory returns null for them.
		assertNull(FieldValidatorFactory.createValidator(Boolean.class));
		assertNull(FieldValidatorFactory.createValidator(int.class));
		assertNull(FieldValidatorFactory.createValidator(accessor("numberList").getField()));
	}

	@Test
	public void modelValidatorChecksFieldsOfNestedModels() throws Exception {
		// The children's fields are all null, so this first validation passes.
		Parent parent = new Parent();
		parent.child = new Model();
		parent.children = Arrays.asList(new Model(), new Model());
		validateModel(parent);

		parent.child.number = 255;
		assertEquals(ABOVE_MAX, modelRejected(parent));
		// With child removed the list elements are still checked, and the second element's name
		// fails the length bound.
		parent.child = null;
		parent.children.get(1).name = "abcdef";
		assertEquals(TOO_LONG, modelRejected(parent));
	}

	private static void validateModel(Parent parent) throws Exception {
		// A new ValidationTargetInfo carries no type, method or action.
		new ModelValidator().validate(BeanUtil.fetchAccessors(Parent.class).values(), parent, new ValidationTargetInfo());
	}

	private static String modelRejected(Parent parent) throws Exception {
		try {
			validateModel(parent);
			fail();
			return null;
		} catch (ValidationException e) {
			return e.getMsg().getMsgDef().getMessageID();
		}
	}

	private static void valid(String field, Object value) throws Exception {
		validate(field, value);
	}

	/**
	 * Besides the message id, each rejection must be a 400 with non-empty text.
	 */
	private static void rejected(String field, Object value, String messageId) throws Exception {
		try {
			validate(field, value);
			fail("accepted " + field + "=" + value);
		} catch (ValidationException e) {
			assertEquals(field + "=" + value, messageId, e.getMsg().getMsgDef().getMessageID());
			assertEquals(400, e.getStatusCode());
			assertFalse(e.getMessage().isEmpty());
		}
	}

	private static void validate(String field, Object value) throws Exception {
		// Validates the given value against the field's rule directly, without storing it in a
		// model.
		BeanUtil.Accessor accessor = accessor(field);
		FieldValidatorFactory.createValidator(accessor.getField()).validate(accessor, value);
	}

	private static BeanUtil.Accessor accessor(String field) {
		return BeanUtil.fetchAccessors(Model.class).get(field);
	}

	public static class Model extends ModelBase {
		@ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
		private String portId;

		/**
		 * defaultCheck adds the path separator check on top of the length bounds.
		 */
		@ValidateConditionString(value = "name", minLength = 2, maxLength = 5, defaultCheck = true)
		private String name;

		@ValidateConditionString(value = "names", maxLength = 3)
		private String[] names;

		@ValidateConditionString(value = "nameList", maxLength = 3)
		private List<String> nameList;

		private String free;

		@ValidateConditionInt(value = "number", min = 0, max = 254)
		private Integer number;

		@ValidateConditionLong(value = "size", min = 1, max = 10)
		private Long size;

		@ValidateConditionIntArray(value = "numbers", min = 0, max = 254, minSize = 1, maxSize = 3)
		private Integer[] numbers;

		private List<Integer> numberList;

		public String getPortId() {
			return portId;
		}

		public String getName() {
			return name;
		}

		public String[] getNames() {
			return names;
		}

		public List<String> getNameList() {
			return nameList;
		}

		public String getFree() {
			return free;
		}

		public Integer getNumber() {
			return number;
		}

		public Long getSize() {
			return size;
		}

		public Integer[] getNumbers() {
			return numbers;
		}

		public List<Integer> getNumberList() {
			return numberList;
		}
	}

	public static class Parent extends ModelBase {
		private Model child;

		private List<Model> children;

		public Model getChild() {
			return child;
		}

		public List<Model> getChildren() {
			return children;
		}
	}
}
