/*
 * Runs the user validator directly, without a server, by building the request it would see. The
 * request uses a UserValidationManager with UserValidator registered for UserHandler, and a
 * RequestData holding the method, action name and body. Its QueryContext has proxies for the
 * headers and the servlet request. validate returns when the body meets the rules. assertRefused
 * expects a 400 RestException carrying the invalid-body message, whose first parameter is the
 * detail message rendered in English. Bodies come from user for the resource and from action for
 * the group actions.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfig;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserHandler;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.AddUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.RemoveUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The request body rules of the user resource and its user group actions, as the handler and the actions
 * register the validator.
 */
public class UserValidatorTest {

	/**
	 * One group name; cases without groups pass null or an empty array instead.
	 */
	private static final String[] GROUP = { "Administrator User Group" };

	@BeforeClass
	public static void config() {
		// the running program installs its own; a bare one is enough for a request outside it
		if (RestConfigHolder.getConfig() == null) {
			// A config is installed only when none is held, so one already set up in this JVM is
			// kept.
			RestConfigHolder.init(new RestConfig());
		}
	}

	@Test
	public void createNeedsUserIdGroupsAndAPasswordForLocalUsers() throws Exception {
		validate("POST", null, user("u1", "local", "secret", GROUP));
		// Upper-case EXTERNAL is accepted and needs no password.
		validate("POST", null, user("u1", "EXTERNAL", null, GROUP));
		// without authentication the user is created without a password
		validate("POST", null, user("u1", null, null, GROUP));

		LogMsg required = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
		assertRefused(required, "POST", null, user(null, "local", "secret", GROUP));
		// "Local" is taken as local, so the refusal is for the missing password; an unknown value
		// such as "ldap" fails with a different detail.
		assertRefused(required, "POST", null, user("u1", "Local", null, GROUP));
		// Null groups count as a missing parameter, while the empty array below is an invalid
		// value shown as an empty string.
		assertRefused(required, "POST", null, user("u1", "local", "secret", null));
		assertRefused(RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("authentication", "ldap"), "POST", null,
				user("u1", "ldap", "secret", GROUP));
		assertRefused(RipMessage.get().REST_HANDLER_INVALID_VALUE("userGroupNames", ""), "POST", null,
				user("u1", "local", "secret", new String[0]));
	}

	@Test
	public void changeNeedsAPasswordAndGroupActionsNeedGroups() throws Exception {
		// A PUT body needs only the new password; userId, authentication and groups may be absent.
		validate("PUT", null, user(null, null, "new-secret", null));
		assertRefused(RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED(), "PUT", null,
				user(null, null, null, null));

		AddUserGroupTemplate add = new AddUserGroupTemplate();
		add.setUserGroupNames(GROUP);
		// With the action name set, the same PUT is checked against the group action's rules.
		validate("PUT", "add-user-group", action(add));
		add.setUserGroupNames(new String[0]);
		assertRefused(RipMessage.get().REST_HANDLER_INVALID_VALUE("userGroupNames", ""), "PUT", "add-user-group",
				action(add));
		RemoveUserGroupTemplate remove = new RemoveUserGroupTemplate();
		// A template whose group names were never set is refused as missing.
		assertRefused(RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED(), "PUT",
				"remove-user-group", action(remove));

		// reading and deleting carry no body to check
		validate("GET", null, null);
		validate("DELETE", null, null);
	}

	/**
	 * Fails when validate returns normally; any exception other than RestException passes through
	 * and ends the test as an error.
	 */
	private static void assertRefused(LogMsg detail, String method, String action, BodyRootModelBase body)
			throws Exception {
		try {
			validate(method, action, body);
			fail();
		} catch (RestException e) {
			assertEquals(400, e.getStatusCode());
			// Only message ids are compared for the outer message, since its text embeds the
			// detail.
			assertEquals(RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL("").getMsgDef().getMessageID(),
					e.getMsg().getMsgDef().getMessageID());
			// The detail is rendered for English alone and must equal the outer message's first
			// parameter.
			assertEquals(MessageUtil.getMessage(detail, Collections.singletonList(Locale.ENGLISH)),
					e.getMsg().getParamAt(0));
		}
	}

	/** Validates as UserHandler and its actions do: a user validation manager with the validator. */
	private static void validate(String method, String action, BodyRootModelBase body) throws Exception {
		// A new manager and validator on each call, so no check sees state left by an earlier one.
		UserValidationManager manager = new UserValidationManager("users");
		manager.registerValidator(new ValidatorTypeInfo(UserHandler.class, "users"), new UserValidator());

		RequestData data = new RequestData();
		data.setContext(context(method));
		data.setActionName(action);
		data.setBodyRootModel(body);
		RestQuery query = new RestQuery();
		query.setRequestData(data);
		// A failing rule comes out of this call as the RestException that assertRefused catches.
		manager.validate(ValidatorUtil.createValidationInfo(query));
	}

	private static User user(String userId, String authentication, String password, String[] groups) {
		User user = new User();
		user.setUserId(userId);
		user.setAuthentication(authentication);
		user.setUserPassword(password);
		user.setUserGroupNames(groups);
		return user;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ActionTemplateBodyModel action(Object template) {
		ActionTemplateBodyModel body = new ActionTemplateBodyModel();
		body.setParameters((com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase) template);
		return body;
	}

	private static QueryContext context(String method) throws Exception {
		ClassLoader loader = UserValidatorTest.class.getClassLoader();
		// Answers getRequestHeader with null and getAcceptableLanguages with an empty list. Any
		// other call throws UnsupportedOperationException, so validation that reads more of the
		// headers shows up as a test error.
		Object headers = Proxy.newProxyInstance(loader, new Class<?>[] { HttpHeaders.class }, (proxy, m, args) -> {
			switch (m.getName()) {
			case "getRequestHeader":
				return null;
			case "getAcceptableLanguages":
				return new ArrayList<>();
			default:
				throw new UnsupportedOperationException(m.getName());
			}
		});
		// The servlet request answers only getMethod, with the method under test; anything else
		// throws.
		Object request = Proxy.newProxyInstance(loader, new Class<?>[] { HttpServletRequest.class }, (proxy, m, args) -> {
			if (m.getName().equals("getMethod")) {
				return method;
			}
			throw new UnsupportedOperationException(m.getName());
		});
		// The two proxies are placed into this context's fields by set.
		QueryContext context = new QueryContext();
		set(context, "headers", headers);
		set(context, "request", request);
		return context;
	}

	private static void set(Object target, String name, Object value) throws Exception {
		// The field is looked up on QueryContext itself, so only fields declared there can be set.
		Field field = QueryContext.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
