/*
 * Checks request validation rules written in XML. One rule document is unmarshalled with
 * JaxbParser and registered under the file name that the Model annotation names. It is then
 * applied through ModelValidator as a whole, and through the mandatory, combination and
 * unspecifiable element validators one at a time. loadRule must run before any test, because every
 * test reads the static rule or depends on the registered document. The model() helper sets the
 * named fields to a non-null value and records their names in given for failure messages.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.parser.JaxbParser;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ModelValidator;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationTargetInfo;
import com.elbelio.hscs.focus.rip.fw.rest.xml.RipXmlRuleHolder;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class ValidationRuleTest {

	/**
	 * Message ids expected for a missing required field, a broken combination and a field that
	 * must not be given.
	 */
	private static final String REQUIRED_NOT_SPECIFIED = "KART20008";
	private static final String INVALID_COMBINATION = "KART20016";
	private static final String UNSPECIFIABLE = "KART20019";

	/** A rule file as the request validation reads it. */
	private static final String RULE_XML = "<validation-rule xmlns=\"http://rip.focus.hscs.elbelio.com\">"
			+ "<validations><validation method=\"POST\" type=\"objectId\" action=\"expand\">"
			+ "<unspecifiable><params conjunction=\"AND\"><param name=\"uk\"/></params></unspecifiable>"
			+ "<mandatories>"
			+ "<mandatory><params><param name=\"a\"/><param name=\"b\"/></params></mandatory>"
			+ "<mandatory><params conjunction=\"OR\"><param name=\"c\"/><param name=\"d\"/></params></mandatory>"
			+ "</mandatories>"
			+ "<combinations>"
			+ "<combination><params conjunction=\"XOR\"><param name=\"c\"/><param name=\"d\"/></params></combination>"
			+ "<combination><pre-condition><specified><params><param name=\"a\"/></params></specified></pre-condition>"
			+ "<params><param name=\"e\"/><param name=\"f\"/></params></combination>"
			+ "<combination><params><param name=\"g\"/><param name=\"h\"/></params></combination>"
			+ "</combinations>"
			+ "</validation>"
			+ "<validation method=\"PUT\"><mandatories><mandatory><params><param name=\"h\"/></params></mandatory></mandatories></validation>"
			+ "<validation><mandatories><mandatory><params><param name=\"g\"/></params></mandatory></mandatories></validation>"
			+ "</validations></validation-rule>";

	/**
	 * The key under which the parsed document is put into the rule map; it matches the xml
	 * attribute on Model.
	 */
	private static final String RULE_FILE = "ValidationRuleTest.xml";

	/**
	 * The first validation element, for POST on an object id with the expand action; loadRule sets
	 * it once for all tests.
	 */
	private static ValidationElement rule;

	/**
	 * Accessors for every Model field, shared by every validator call below.
	 */
	private static final Collection<BeanUtil.Accessor> ACCESSORS = BeanUtil.fetchAccessors(Model.class).values();

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void loadRule() throws Exception {
		ValidationRuleElement root = new JaxbParser<ValidationRuleElement>().unmarshalString(RULE_XML,
				ValidationRuleElement.class);
		// Validations keep document order, so get(0) is the POST, objectId, expand one.
		rule = root.getValidations().get(0);
		assertEquals(HttpMethodAttribute.POST, rule.getMethod());
		assertEquals(ModelTypeAttribute.OBJECT_ID, rule.getType());

		// register it as the rule file the model names, as start-up does for the listed files
		Field ruleMap = RipXmlRuleHolder.class.getDeclaredField("ruleMap");
		ruleMap.setAccessible(true);
		((Map<String, Object>) ruleMap.get(XmlValidationRuleHolder.getInstance())).put(RULE_FILE, root);
	}

	@Test
	public void modelValidatorUsesTheFirstRuleMatchingTypeMethodAndAction() throws Exception {
		// With expand the first validation applies: c satisfies the OR entry, while g alone
		// completes neither mandatory entry.
		ValidationTargetInfo expand = target(ModelTypeAttribute.OBJECT_ID, HttpMethodAttribute.POST, "expand");
		modelValidator(model("c"), expand);
		assertEquals(REQUIRED_NOT_SPECIFIED, modelValidatorFails(model("g"), expand));
		// another action falls through to the rule without attributes
		ValidationTargetInfo other = target(ModelTypeAttribute.OBJECT_ID, HttpMethodAttribute.POST, "other");
		modelValidator(model("g"), other);
		assertEquals(REQUIRED_NOT_SPECIFIED, modelValidatorFails(model("c"), other));
		// PUT matches the second rule first
		ValidationTargetInfo put = target(ModelTypeAttribute.BODY, HttpMethodAttribute.PUT, null);
		// The PUT validation requires only h, so g alone fails even though the third validation
		// would accept it.
		modelValidator(model("h"), put);
		assertEquals(REQUIRED_NOT_SPECIFIED, modelValidatorFails(model("g"), put));
	}

	@Test
	public void mandatoryPassesWhenAnyAlternativeIsComplete() throws Exception {
		// The mandatory list passes if any entry is fully given: a and b together, which is the
		// default AND, or either c or d under OR.
		mandatory(model("a", "b"));
		mandatory(model("d"));
		mandatoryFails(model("a"));
		// b with e completes neither entry, and an empty model completes none.
		mandatoryFails(model("b", "e"));
		mandatoryFails(model());
	}

	@Test
	public void combinationRules() throws Exception {
		// c alone passes all three combinations: the XOR sees one side, a is absent, and neither g
		// nor h is given.
		combination(model("c"));
		// XOR: at most one of c and d
		combinationFails(model("c", "d"));
		// when a is given, e and f are both required
		combinationFails(model("a", "b"));
		combinationFails(model("a", "b", "e"));
		combination(model("a", "b", "e", "f"));
		// without a the pre-condition does not apply
		combination(model("d", "e"));
		// AND: g and h together or not at all
		combinationFails(model("c", "g"));
		combination(model("c", "g", "h"));
	}

	@Test
	public void unspecifiableFieldMustBeAbsent() throws Exception {
		// With uk absent the check passes; with it given, the check fails with a 400 and a message
		// naming uk.
		new UnspecifiableElementValidator().validate(rule.getUnspecifiable(), model("a"), ACCESSORS);
		try {
			new UnspecifiableElementValidator().validate(rule.getUnspecifiable(), model("uk"), ACCESSORS);
			fail();
		} catch (ValidationException e) {
			assertEquals(UNSPECIFIABLE, e.getMsg().getMsgDef().getMessageID());
			assertEquals(400, e.getStatusCode());
			assertTrue(e.getMessage(), e.getMessage().contains("uk"));
		}
	}

	private static ValidationTargetInfo target(ModelTypeAttribute type, HttpMethodAttribute method, String action) {
		ValidationTargetInfo target = new ValidationTargetInfo();
		target.setType(type);
		target.setMethod(method);
		target.setAction(action);
		return target;
	}

	private static void modelValidator(Model model, ValidationTargetInfo target) throws Exception {
		new ModelValidator().validate(ACCESSORS, model, target);
	}

	private static String modelValidatorFails(Model model, ValidationTargetInfo target) throws Exception {
		try {
			modelValidator(model, target);
			fail("accepted " + model.given);
			return null;
		} catch (ValidationException e) {
			return e.getMsg().getMsgDef().getMessageID();
		}
	}

	private static void mandatory(Model model) throws ValidationException {
		new MandatoryElementValidator().validate(rule.getMandatories(), model, ACCESSORS);
	}

	private static void mandatoryFails(Model model) {
		try {
			mandatory(model);
			fail("accepted " + model.given);
		} catch (ValidationException e) {
			assertEquals(model.given, REQUIRED_NOT_SPECIFIED, e.getMsg().getMsgDef().getMessageID());
		}
	}

	private static void combination(Model model) throws ValidationException {
		new CombinationElementValidator().validate(rule.getCombinations(), model, ACCESSORS);
	}

	private static void combinationFails(Model model) {
		try {
			combination(model);
			fail("accepted " + model.given);
		} catch (ValidationException e) {
			assertEquals(model.given, INVALID_COMBINATION, e.getMsg().getMsgDef().getMessageID());
		}
	}

	private static Model model(String... given) {
		Model model = new Model();
		model.given = String.join(",", given);
		for (String field : given) {
			// Each name must be a Model field with an accessor; the value is always "v".
			BeanUtil.fetchAccessors(Model.class).get(field).setValue(model, "v");
		}
		return model;
	}

	/**
	 * The xml attribute ties this model to the document registered under RULE_FILE, which the
	 * ModelValidator tests depend on.
	 */
	@ValidateCondition(xml = RULE_FILE)
	public static class Model extends ModelBase {
		/**
		 * Holds the list of set fields only for failure messages; it has no getter.
		 */
		private transient String given;
		private String uk;
		private String a;
		private String b;
		private String c;
		private String d;
		private String e;
		private String f;
		private String g;
		private String h;

		public String getUk() {
			return uk;
		}

		public String getA() {
			return a;
		}

		public String getB() {
			return b;
		}

		public String getC() {
			return c;
		}

		public String getD() {
			return d;
		}

		public String getE() {
			return e;
		}

		public String getF() {
			return f;
		}

		public String getG() {
			return g;
		}

		public String getH() {
			return h;
		}
	}
}
