/*
 * Exercises ResourceUtil, which turns object id models into comma-joined ids and back, reads query
 * options into a QueryModelBase, checks the HTTP method against a handler's allowed methods and
 * turns an HttpResult into a JAX-RS Response. No request is ever sent. The context helper builds a
 * QueryContext whose UriInfo, HttpHeaders and HttpServletRequest are dynamic proxies that answer
 * only the calls these paths make. Any other call throws UnsupportedOperationException, so if
 * ResourceUtil starts to depend on something new, that exception shows it. The config step runs
 * once, before any test builds a message.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethodsMap;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IResourceHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.SortCondition;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.SortDirection;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfig;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Object ids of the URL and query options: how they are built, split, converted and refused.
 */
public class ResourceUtilTest {

	/** A two-part id whose first part is free text. */
	public static class NameNumberId extends ObjectIdModelBase {
		/**
		 * The order values fix each field's position in the joined id: the name is the first part
		 * and the number the second, as the expected "a%2Cb%20c,7" shows.
		 */
		@ObjectIdMapKey(order = 1)
		private String name;
		/**
		 * ToInt converts the text part to an Integer when an id is read, so the part "7" becomes
		 * Integer 7.
		 */
		@ObjectIdMapKey(order = 2)
		@MapCvt(value = ToInt.class, type = 1)
		private Integer number;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getNumber() {
			return number;
		}

		public void setNumber(Integer number) {
			this.number = number;
		}
	}

	/**
	 * The guard keeps a config already present in the JVM, for example one from another test
	 * class, instead of replacing it.
	 */
	@BeforeClass
	public static void config() {
		// the running program installs its own; a bare one is enough for the message locale
		if (RestConfigHolder.getConfig() == null) {
			RestConfigHolder.init(new RestConfig());
		}
	}

	@Test
	public void objectIdJoinsEncodedPartsInOrder() throws Exception {
		HbawwnObjectIdModel wwn = new HbawwnObjectIdModel();
		wwn.setWwn("50060e8012345678");
		wwn.setHostGroupNumber(5);
		wwn.setPortId("CL1-A");
		// The setters run in a different order from the expected parts, so the part order comes
		// from the model's own keys: port, host group number, then WWN.
		assertEquals("CL1-A,5,50060e8012345678", ResourceUtil.createObjectId(wwn));

		NameNumberId id = new NameNumberId();
		id.setName("a,b c");
		id.setNumber(7);
		// By default each part is percent-encoded before joining, so the comma in "a,b c" becomes
		// %2C and the space %20.
		assertEquals("a%2Cb%20c,7", ResourceUtil.createObjectId(id));
		// With the false flag the parts stay raw, so this id would split into three parts rather
		// than two.
		assertEquals("a,b c,7", ResourceUtil.createObjectId(id, false));
		// read back, the encoded comma stays inside its part
		NameNumberId read = ResourceUtil.createObjectIdModel(NameNumberId.class, ResourceUtil.createObjectId(id));
		// Decoding happens after splitting, which is why the name comes back with its comma and
		// its space.
		assertEquals("a,b c", read.getName());
		assertEquals(Integer.valueOf(7), read.getNumber());
	}

	@Test
	public void objectIdModelNormalizesPortAndWwnCase() throws Exception {
		// Reading normalizes case per field: the port id is upper-cased, "cl1-a" to "CL1-A", and
		// the WWN lower-cased, "50060E80ABCDEF01" to "50060e80abcdef01".
		HbawwnObjectIdModel wwn = ResourceUtil.createObjectIdModel(HbawwnObjectIdModel.class, "cl1-a,5,50060E80ABCDEF01");
		assertEquals("CL1-A", wwn.getPortId());
		assertEquals(Integer.valueOf(5), wwn.getHostGroupNumber());
		assertEquals("50060e80abcdef01", wwn.getWwn());
	}

	@Test
	public void requestObjectIdIsSplitConvertedAndChecked() throws Exception {
		// readObjectId splits on commas before decoding, so "a%2Cb,7" gives two parts: the name
		// "a,b" and the number 7.
		NameNumberId id = ResourceUtil.readObjectId("a%2Cb,7", NameNumberId.class, request("GET"));
		assertEquals("a,b", id.getName());
		assertEquals(Integer.valueOf(7), id.getNumber());
		HostGroupObjectIdModel hostGroup = ResourceUtil.readObjectId("CL1-A,254", HostGroupObjectIdModel.class, request("GET"));
		assertEquals("CL1-A", hostGroup.getPortId());
		assertEquals(Integer.valueOf(254), hostGroup.getHostGroupNumber());
		// A null id yields null rather than a refusal.
		assertNull(ResourceUtil.readObjectId(null, HostGroupObjectIdModel.class, request("GET")));

		// Only message ids are compared, not texts, so the empty arguments just fetch the
		// definition whose id the refusal must carry.
		String invalid = id(RipMessage.get().REST_REQ_OBJECT_ID_INVALID(""));
		// the part count must match the id fields
		assertRefused("CL1-A", invalid);
		// Three parts for a two-field model are refused in the same way as one part.
		assertRefused("CL1-A,1,2", invalid);
		// a part that does not convert
		assertRefused("CL1-A,x", null);
		// a part outside its range, reported with the detail
		assertRefused("CL1-A,255", id(RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL("", "")));
		// A port id one character too long is refused with the detail message, like the host group
		// number 255 above; since 254 was accepted earlier, the number boundary lies between 254
		// and 255.
		assertRefused("CL1-AB,1", id(RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL("", "")));
	}

	@Test
	public void queryOptionsBecomeSortCountAndFields() throws Exception {
		QueryModelBase query = new QueryModelBase();
		// $order-by terms are split on commas and trimmed, so "name DESC " gives target name with
		// DESC; $count becomes the Integer count and $fields splits into two names.
		ResourceUtil.readHQL(context("GET", "$order-by", "name DESC , id", "$count", "5", "$fields", "a,b"), query);
		List<SortCondition> sort = query.getSortConditions();
		assertEquals(2, sort.size());
		assertEquals("name", sort.get(0).getTarget());
		assertEquals(SortDirection.DESC, sort.get(0).getDirection());
		// a term without a direction sorts ascending
		assertEquals("id", sort.get(1).getTarget());
		assertEquals(SortDirection.ASC, sort.get(1).getDirection());
		assertEquals(Integer.valueOf(5), query.getCount());
		assertEquals(2, query.getFields().length);

		// The same model is reused, so this read proves that absent options reset the sort to null
		// and the count to 100 rather than keeping 5.
		ResourceUtil.readHQL(context("GET"), query);
		assertNull(query.getSortConditions());
		assertEquals(Integer.valueOf(100), query.getCount());

		// An unknown direction word and a non-numeric count both end in a RestException with
		// status 400.
		assertQueryRefused(context("GET", "$order-by", "name up"));
		assertQueryRefused(context("GET", "$count", "ten"));
	}

	@Test
	public void methodsAndResultsBecomeHttpStatus() throws Exception {
		AllowMethodsMap allows = new AllowMethodsMap();
		// Only the single-instance URI type gets GET and PUT; the collection type is left with no
		// allowed method.
		allows.setAllowMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);
		// The proxy answers only getAllowMethodsHolder, which shows that validateMethod needs
		// nothing else from the handler.
		IResourceHandler handler = (IResourceHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IResourceHandler.class }, (proxy, m, args) -> {
					if (m.getName().equals("getAllowMethodsHolder")) {
						return allows;
					}
					throw new UnsupportedOperationException(m.getName());
				});
		// A permitted method returns normally; a refused one throws WebApplicationException with
		// 405 and an Allow header that lists the permitted methods joined by commas.
		ResourceUtil.validateMethod("PUT", "5", handler);
		try {
			ResourceUtil.validateMethod("DELETE", "5", handler);
			fail();
		} catch (WebApplicationException e) {
			assertEquals(405, e.getResponse().getStatus());
			assertEquals("GET,PUT", e.getResponse().getHeaderString("Allow"));
		}
		// the collection URI allows nothing here, and no handler is no resource
		assertStatus(405, () -> ResourceUtil.validateMethod("GET", null, handler));
		assertStatus(404, () -> ResourceUtil.validateMethod("GET", "5", null));

		// handleResult copies the status, the entity and the extra headers of the HttpResult into
		// the Response.
		Response response = ResourceUtil.handleResult(new HttpResult<>(202, "body", Collections.singletonMap("Location", "/x")));
		assertEquals(202, response.getStatus());
		assertEquals("body", response.getEntity());
		assertEquals("/x", response.getHeaderString("Location"));
		// A result that holds only a status gives a response with no entity.
		assertNull(ResourceUtil.handleResult(new HttpResult<String>(204)).getEntity());
		RestException error = new RestException(409, RipMessage.get().REST_INVALID_SESSION());
		try {
			// A result carrying a RestException rethrows that very instance instead of building a
			// response, even though the result holds status 200.
			ResourceUtil.handleResult(new HttpResult<String>(200, error));
			fail();
		} catch (RestException e) {
			assertSame(error, e);
		}
		// A null result becomes a 404.
		assertStatus(404, () -> ResourceUtil.handleResult(null));
	}

	/**
	 * Lets lambdas that throw checked exceptions be passed to assertStatus.
	 */
	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only if the call throws WebApplicationException with the given status; returning
	 * normally fails the test, and any other exception escapes it.
	 */
	private static void assertStatus(int status, Call call) throws Exception {
		try {
			call.run();
			fail();
		} catch (WebApplicationException e) {
			assertEquals(status, e.getResponse().getStatus());
		}
	}

	/**
	 * Reads objectId as a HostGroupObjectIdModel and expects status 400; the message id is checked
	 * only when messageId is not null, and objectId labels each failure so the report names the
	 * refused input.
	 */
	private static void assertRefused(String objectId, String messageId) throws Exception {
		try {
			ResourceUtil.readObjectId(objectId, HostGroupObjectIdModel.class, request("GET"));
			fail(objectId);
		} catch (RestException e) {
			assertEquals(objectId, 400, e.getStatusCode());
			if (messageId != null) {
				assertEquals(objectId, messageId, id(e));
			}
		}
	}

	private static void assertQueryRefused(QueryContext context) throws Exception {
		try {
			ResourceUtil.readHQL(context, new QueryModelBase());
			fail();
		} catch (RestException e) {
			assertEquals(400, e.getStatusCode());
		}
	}

	/**
	 * Reduces a RestException or a bare LogMsg to its message id and type, the value the refusal
	 * tests compare.
	 */
	private static String id(Object msgOrException) {
		com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg msg = msgOrException instanceof RestException
				? ((RestException) msgOrException).getMsg()
				: (com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg) msgOrException;
		return msg.getMsgDef().getMessageIDAndType();
	}

	/**
	 * Only the context is filled, which is all that readObjectId reads from the request in these
	 * tests.
	 */
	private static RequestData request(String method) throws Exception {
		RequestData data = new RequestData();
		data.setContext(context(method));
		return data;
	}

	/**
	 * params alternate name and value, so an odd count would read past the end; each pair goes
	 * into the map that getQueryParameters returns.
	 */
	private static QueryContext context(String method, String... params) throws Exception {
		MultivaluedMap<String, String> map = new MultivaluedHashMap<>();
		for (int i = 0; i < params.length; i += 2) {
			map.add(params[i], params[i + 1]);
		}
		ClassLoader loader = ResourceUtilTest.class.getClassLoader();
		Object uriInfo = Proxy.newProxyInstance(loader, new Class<?>[] { UriInfo.class }, (proxy, m, args) -> {
			if (m.getName().equals("getQueryParameters")) {
				return map;
			}
			throw new UnsupportedOperationException(m.getName());
		});
		// No request header is present and the acceptable languages list is empty, so no language
		// preference reaches the code under test.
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
		Object request = Proxy.newProxyInstance(loader, new Class<?>[] { HttpServletRequest.class }, (proxy, m, args) -> {
			if (m.getName().equals("getMethod")) {
				return method;
			}
			throw new UnsupportedOperationException(m.getName());
		});
		// The proxies are put into the context's private fields by reflection through set.
		QueryContext context = new QueryContext();
		set(context, "uriInfo", uriInfo);
		set(context, "headers", headers);
		set(context, "request", request);
		return context;
	}

	/**
	 * Looks the field up on QueryContext itself rather than on the target's class, so only fields
	 * that QueryContext declares can be set.
	 */
	private static void set(Object target, String name, Object value) throws Exception {
		Field field = QueryContext.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
