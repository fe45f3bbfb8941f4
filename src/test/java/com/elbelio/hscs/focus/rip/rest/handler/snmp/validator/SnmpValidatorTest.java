/*
 * Drives SnmpValidator outside the running server. Each case builds an SnmpSetting and wraps it in
 * a RestQuery whose request context is made of interface proxies. The query then goes through an
 * SnmpValidationManager with the validator registered as for SnmpHandler. A refused setting must
 * raise RestException with status 400 and the generic invalid-body message, whose first parameter
 * is the English text of the expected detail. The storage model on the query sets the secret
 * limits: at most 64 characters on the HM800S and 180 on the R800.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfig;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.SnmpHandler;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpAuthentication;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpEncryption;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpRequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv1v2cRequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv1v2cSendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv3RequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv3SendingTrapSetting;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.UriInfo;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SNMP setting rules: secret lengths per kind of storage, list sizes, unique communities and users,
 * and which storage series have SNMP settings at all.
 */
public class SnmpValidatorTest {

	/** Set through the service processor (RMI). */
	private static final StorageModel RAID = StorageModel.R800;
	/** Set through the JSON interface. */
	private static final StorageModel MIDRANGE = StorageModel.HM800S;

	/**
	 * Runs once before every test in the class; the null check keeps a config that an earlier
	 * class in the same JVM has already installed.
	 */
	@BeforeClass
	public static void config() {
		// the running program installs its own; a bare one is enough for a request outside it
		if (RestConfigHolder.getConfig() == null) {
			RestConfigHolder.init(new RestConfig());
		}
	}

	/**
	 * Both models need at least 8 characters. The upper bound comes from the model: 65 fails on
	 * the HM800S while 180 passes and 181 fails on the R800. The expected detail names the field,
	 * password or key, together with the limit it broke.
	 */
	@Test
	public void secretsNeedEightCharactersUpToTheStorageMaximum() throws Exception {
		// no secret, or an empty one that keeps the stored secret, is not checked
		validate(MIDRANGE, v3Request(user("u1", null, null)));
		validate(MIDRANGE, v3Request(user("u1", "", "")));
		validate(MIDRANGE, v3Request(user("u1", repeat(8), repeat(64))));
		validate(RAID, v3Request(user("u1", repeat(180), repeat(180))));

		LogMsg tooShort = RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MINNUM("password", 8);
		assertRefused(tooShort, MIDRANGE, v3Request(user("u1", repeat(7), null)));
		// The minimum also applies to trap users, not only to request users.
		assertRefused(tooShort, RAID, v3Trap(trapUser("u1", repeat(7), null)));
		// With a valid 8-character password, a 7-character encryption key is refused on its own,
		// so the key has its own minimum.
		assertRefused(RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MINNUM("key", 8), RAID,
				v3Request(user("u1", repeat(8), repeat(7))));
		assertRefused(RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MAXNUM("password", 64), MIDRANGE,
				v3Request(user("u1", repeat(65), null)));
		assertRefused(RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MAXNUM("key", 64), MIDRANGE,
				v3Trap(trapUser("u1", repeat(8), repeat(65))));
		assertRefused(RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MAXNUM("password", 180), RAID,
				v3Request(user("u1", repeat(181), null)));
	}

	/**
	 * Each v1/v2c list is capped at 32 settings, and each setting's address list at 32 addresses.
	 * 32 and 32 pass, while 33 fails with a detail naming the list, the count given and the limit.
	 */
	@Test
	public void listsAreLimitedAndCommunitiesAndUsersUnique() throws Exception {
		SnmpSetting setting = new SnmpSetting();
		setting.setSendingTrapSetting(new SnmpSendingTrapSetting());
		setting.getSendingTrapSetting().setSnmpv1v2cSettings(communities(32, 32, Snmpv1v2cSendingTrapSetting.class));
		setting.setRequestAuthenticationSetting(new SnmpRequestAuthSetting());
		setting.getRequestAuthenticationSetting().setSnmpv1v2cSettings(communities(32, 32, Snmpv1v2cRequestAuthSetting.class));
		validate(MIDRANGE, setting);

		LogMsg tooManySettings = RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER("snmpv1v2cSettings", 33, 32);
		setting.getSendingTrapSetting().setSnmpv1v2cSettings(communities(33, 1, Snmpv1v2cSendingTrapSetting.class));
		assertRefused(tooManySettings, MIDRANGE, setting);
		// Clearing the trap list leaves only the request list over the limit for the next check.
		setting.getSendingTrapSetting().setSnmpv1v2cSettings(null);
		setting.getRequestAuthenticationSetting().setSnmpv1v2cSettings(communities(33, 1, Snmpv1v2cRequestAuthSetting.class));
		assertRefused(tooManySettings, MIDRANGE, setting);

		setting.getRequestAuthenticationSetting().setSnmpv1v2cSettings(communities(1, 33, Snmpv1v2cRequestAuthSetting.class));
		assertRefused(RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER("requestsPermitted", 33, 32), MIDRANGE, setting);
		// Clearing the request list leaves the trap setting's 33 addresses as the only fault.
		setting.getRequestAuthenticationSetting().setSnmpv1v2cSettings(null);
		setting.getSendingTrapSetting().setSnmpv1v2cSettings(communities(1, 33, Snmpv1v2cSendingTrapSetting.class));
		assertRefused(RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER("sendTrapTo", 33, 32), MIDRANGE, setting);

		// one setting per community in each list
		List<Snmpv1v2cSendingTrapSetting> traps = communities(2, 1, Snmpv1v2cSendingTrapSetting.class);
		// Copying entry 0's community ("public0") onto entry 1 gives the trap list two settings
		// with the same community.
		traps.get(1).setCommunity(traps.get(0).getCommunity());
		setting.getSendingTrapSetting().setSnmpv1v2cSettings(traps);
		LogMsg sameCommunity = RipMessage.get().REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE("community");
		assertRefused(sameCommunity, MIDRANGE, setting);
		// the same community may both receive traps and be asked
		setting.getSendingTrapSetting().setSnmpv1v2cSettings(communities(1, 1, Snmpv1v2cSendingTrapSetting.class));
		setting.getRequestAuthenticationSetting().setSnmpv1v2cSettings(communities(1, 1, Snmpv1v2cRequestAuthSetting.class));
		validate(MIDRANGE, setting);

		// at most 8 SNMPv3 settings; request users are unique, trap users may repeat
		LogMsg tooManyUsers = RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER("snmpv3Settings", 9, 8);
		// Nine users exceed the limit of 8, for request users and trap users alike.
		assertRefused(tooManyUsers, RAID, v3Request(users(9, Snmpv3RequestAuthSetting.class)));
		assertRefused(tooManyUsers, RAID, v3Trap(users(9, Snmpv3SendingTrapSetting.class)));
		validate(RAID, v3Request(users(8, Snmpv3RequestAuthSetting.class)));
		// Two trap users named u1 pass, but the same two names in the request list are refused.
		validate(RAID, v3Trap(trapUser("u1", null, null), trapUser("u1", null, null)));
		assertRefused(RipMessage.get().REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE("userName"), RAID,
				v3Request(user("u1", null, null), user("u1", null, null)));
	}

	@Test
	public void onlyChangesAreCheckedOnSupportedSeries() throws Exception {
		// a read has no body to check
		new SnmpValidator().validate(ValidatorUtil.createValidationInfo(query("GET", RAID, null)));

		for (StorageSeries series : Arrays.asList(StorageSeries.R800, StorageSeries.HM800, StorageSeries.HM850,
				StorageSeries.R900, StorageSeries.HM900)) {
			// For each of the seven series listed, isSupportedStorage and
			// isSendTestUnsupportedStorage give opposite answers.
			assertTrue(series.name(), SnmpValidator.isSupportedStorage(series));
			assertFalse(series.name(), SnmpValidator.isSendTestUnsupportedStorage(series));
		}
		for (StorageSeries series : Arrays.asList(StorageSeries.R700, StorageSeries.HM700)) {
			assertFalse(series.name(), SnmpValidator.isSupportedStorage(series));
			assertTrue(series.name(), SnmpValidator.isSendTestUnsupportedStorage(series));
		}
		try {
			// The refusal is a 404 whose English text carries the path returned by the UriInfo
			// proxy that query builds.
			SnmpValidator.validateSupportedStorage(StorageSeries.R700, query("GET", StorageModel.R700, null));
			fail();
		} catch (RestException e) {
			assertEquals(404, e.getStatusCode());
			// Only the message IDs are compared, so the empty arguments given here play no part.
			assertEquals(RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE("", "", "")
					.getMsgDef().getMessageID(), e.getMsg().getMsgDef().getMessageID());
			assertTrue(e.getMsg().formatBody(Locale.ENGLISH).contains("/v1/objects/snmp-settings/instance"));
		}
	}

	/**
	 * Fails unless validate throws. It compares the outer message only by its ID, and its first
	 * parameter against the expected detail's full text.
	 */
	private static void assertRefused(LogMsg detail, StorageModel model, SnmpSetting setting) throws Exception {
		try {
			validate(model, setting);
			fail();
		} catch (RestException e) {
			assertEquals(400, e.getStatusCode());
			assertEquals(RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL("").getMsgDef().getMessageID(),
					e.getMsg().getMsgDef().getMessageID());
			// The detail is rendered through MessageUtil in English and compared as text, so any
			// change to that message's wording or parameters shows up here.
			assertEquals(MessageUtil.getMessage(detail, Collections.singletonList(Locale.ENGLISH)),
					e.getMsg().getParamAt(0));
		}
	}

	/** Validates a PUT as SnmpHandler registers the validator. */
	private static void validate(StorageModel model, SnmpSetting setting) throws Exception {
		SnmpValidationManager manager = new SnmpValidationManager("snmp-settings");
		manager.registerValidator(new ValidatorTypeInfo(SnmpHandler.class, "snmp-settings"), new SnmpValidator());
		// The query's method is PUT, so the body is checked, unlike the GET case in
		// onlyChangesAreCheckedOnSupportedSeries.
		manager.validate(ValidatorUtil.createValidationInfo(query("PUT", model, setting)));
	}

	private static SnmpSetting v3Request(Snmpv3RequestAuthSetting... users) {
		return v3Request(Arrays.asList(users));
	}

	private static SnmpSetting v3Request(List<Snmpv3RequestAuthSetting> users) {
		SnmpSetting setting = new SnmpSetting();
		setting.setRequestAuthenticationSetting(new SnmpRequestAuthSetting());
		// Arrays.asList gives a fixed-size view of the varargs array; copying it into an ArrayList
		// gives the setting a list of its own.
		setting.getRequestAuthenticationSetting().setSnmpv3Settings(new ArrayList<>(users));
		return setting;
	}

	private static SnmpSetting v3Trap(Snmpv3SendingTrapSetting... users) {
		return v3Trap(Arrays.asList(users));
	}

	private static SnmpSetting v3Trap(List<Snmpv3SendingTrapSetting> users) {
		SnmpSetting setting = new SnmpSetting();
		setting.setSendingTrapSetting(new SnmpSendingTrapSetting());
		setting.getSendingTrapSetting().setSnmpv3Settings(new ArrayList<>(users));
		return setting;
	}

	/**
	 * A null password or key leaves that secret unset; authentication decides whether an
	 * encryption block is made at all.
	 */
	private static Snmpv3RequestAuthSetting user(String name, String password, String key) {
		Snmpv3RequestAuthSetting user = new Snmpv3RequestAuthSetting();
		user.setUserName(name);
		user.setAuthentication(authentication(password, key));
		return user;
	}

	private static Snmpv3SendingTrapSetting trapUser(String name, String password, String key) {
		Snmpv3SendingTrapSetting user = new Snmpv3SendingTrapSetting();
		user.setUserName(name);
		// Every trap user gets the same target address, so between cases only the user name and
		// the secrets vary.
		user.setSendTrapTo("192.0.2.1");
		user.setAuthentication(authentication(password, key));
		return user;
	}

	private static SnmpAuthentication authentication(String password, String key) {
		SnmpAuthentication authentication = new SnmpAuthentication();
		authentication.setPassword(password);
		// An encryption block is added only for a non-null key, so null means no encryption, while
		// an empty key still creates a block holding "".
		if (key != null) {
			authentication.setEncryption(new SnmpEncryption());
			authentication.getEncryption().setKey(key);
		}
		return authentication;
	}

	private static <T> List<T> users(int count, Class<T> type) {
		List<T> users = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Request users are built for Snmpv3RequestAuthSetting and trap users for any other
			// type. Names run u0, u1, and so on, so they are all distinct. type.cast throws if T
			// is neither class.
			users.add(type.cast(type == Snmpv3RequestAuthSetting.class ? user("u" + i, null, null)
					: trapUser("u" + i, null, null)));
		}
		return users;
	}

	/** count settings with distinct communities, each with the given number of addresses. */
	private static <T> List<T> communities(int count, int addresses, Class<T> type) throws Exception {
		List<T> settings = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			List<String> to = new ArrayList<>();
			for (int a = 0; a < addresses; a++) {
				to.add("192.0.2." + a);
			}
			// Any type other than the trap class yields request settings.
			if (type == Snmpv1v2cSendingTrapSetting.class) {
				Snmpv1v2cSendingTrapSetting trap = new Snmpv1v2cSendingTrapSetting();
				// Communities are "public0", "public1" and so on, one per index, so they stay
				// unique unless a test overwrites one.
				trap.setCommunity("public" + i);
				trap.setSendTrapTo(to);
				settings.add(type.cast(trap));
			} else {
				Snmpv1v2cRequestAuthSetting request = new Snmpv1v2cRequestAuthSetting();
				request.setCommunity("public" + i);
				request.setRequestsPermitted(to);
				settings.add(type.cast(request));
			}
		}
		return settings;
	}

	/**
	 * Returns n letters cycling from a to z, for example repeat(7) is "abcdefg" and repeat(28)
	 * ends "zab"; only the length matters to the validator.
	 */
	private static String repeat(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append((char) ('a' + i % 26));
		}
		return sb.toString();
	}

	/**
	 * The HTTP headers, servlet request and URI info are dynamic proxies that answer only the
	 * methods their handlers name. Any other call throws UnsupportedOperationException, so a
	 * validator that starts calling more of them fails loudly here. The storage is an entity with
	 * the given model and a fixed device ID.
	 */
	private static RestQuery query(String method, StorageModel model, SnmpSetting setting) throws Exception {
		ClassLoader loader = SnmpValidatorTest.class.getClassLoader();
		Object headers = Proxy.newProxyInstance(loader, new Class<?>[] { HttpHeaders.class }, (proxy, m, args) -> {
			switch (m.getName()) {
			case "getRequestHeader":
				// No request header is set, so every header lookup returns null.
				return null;
			case "getAcceptableLanguages":
				return new ArrayList<>();
			default:
				throw new UnsupportedOperationException(m.getName());
			}
		});
		Object request = Proxy.newProxyInstance(loader, new Class<?>[] { HttpServletRequest.class }, (proxy, m, args) -> {
			if (m.getName().equals("getMethod")) {
				return method;
			}
			throw new UnsupportedOperationException(m.getName());
		});
		Object uriInfo = Proxy.newProxyInstance(loader, new Class<?>[] { UriInfo.class }, (proxy, m, args) -> {
			if (m.getName().equals("getPath")) {
				return "/v1/objects/snmp-settings/instance";
			}
			throw new UnsupportedOperationException(m.getName());
		});
		// The three context fields are filled through set, which looks each one up by name on
		// QueryContext, so renaming those fields breaks this helper.
		QueryContext context = new QueryContext();
		set(context, "headers", headers);
		set(context, "request", request);
		set(context, "uriInfo", uriInfo);

		RequestData data = new RequestData();
		data.setContext(context);
		// The setting becomes the body root model; it is null for the GET case.
		data.setBodyRootModel(setting);
		StorageEntity storage = new StorageEntity();
		storage.setModel(model);
		storage.setDevId("800000012345");
		RestQuery query = new RestQuery();
		query.setRequestData(data);
		query.setStorage(storage);
		return query;
	}

	private static void set(Object target, String name, Object value) throws Exception {
		// getDeclaredField finds only fields declared on QueryContext itself, and setAccessible
		// lets it write private ones.
		Field field = QueryContext.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
