/*
 * Checks how QueryContext derives paging, field selection and filter text from request query
 * parameters. The context() helper turns name/value pairs into a multivalued map. It serves that
 * map through a UriInfo proxy that answers only getQueryParameters, and writes the proxy into
 * QueryContext's private uriInfo field by reflection.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.junit.Test;

public class QueryContextTest {

	@Test
	public void pagingDefaultsAndAliases() throws Exception {
		QueryContext context = context();
		// With no parameters the count defaults to 100, the offset to 0 and the fields to null.
		assertEquals(Integer.valueOf(100), context.getCount());
		assertEquals(Integer.valueOf(0), context.getOffset());
		assertNull(context.getFields());

		// HQL::count and $offset set the same values as their other spellings; $fields is split on
		// commas.
		context = context("HQL::count", "5", "$offset", "10", "$fields", "a,b");
		assertEquals(Integer.valueOf(5), context.getCount());
		assertEquals(Integer.valueOf(10), context.getOffset());
		assertArrayEquals(new String[] { "a", "b" }, context.getFields());
	}

	@Test
	public void pageAndPageSizeOverrideCountAndOffset() throws Exception {
		// When page and page size are both given they win: page 3 of size 20 gives count 20 and
		// offset (3 - 1) * 20 = 40, and $count and $offset are ignored.
		QueryContext context = context("$count", "5", "$offset", "1", "$page", "3", "$page-size", "20");
		assertEquals(Integer.valueOf(20), context.getCount());
		assertEquals(Integer.valueOf(40), context.getOffset());

		// a page size alone changes nothing
		context = context("$count", "5", "pageSize", "20");
		assertEquals(Integer.valueOf(5), context.getCount());
		assertEquals(Integer.valueOf(0), context.getOffset());
	}

	@Test
	public void badCountIsAnErrorButBadPageIsIgnored() throws Exception {
		try {
			// A non-numeric $count throws NumberFormatException from the getter instead of falling
			// back to the default.
			context("$count", "ten").getCount();
			fail();
		} catch (NumberFormatException expected) {
		}
		// an unreadable $page falls through to the next spelling
		QueryContext context = context("$page", "x", "page", "2", "$page-size", "10");
		// Page 2 of size 10 gives offset (2 - 1) * 10 = 10.
		assertEquals(Integer.valueOf(10), context.getOffset());
		// With no readable page, $page-size has no effect and $count is used.
		context = context("$page", "x", "$page-size", "10", "$count", "7");
		assertEquals(Integer.valueOf(7), context.getCount());
	}

	@Test
	public void queryIsReadFromEitherSpelling() throws Exception {
		// Repeated $query values come back in order; with neither spelling present the result is
		// null.
		assertEquals(Arrays.asList("a=1", "b=2"), context("$query", "a=1", "$query", "b=2").getQuery());
		assertEquals(Arrays.asList("a=1"), context("HQL::query", "a=1").getQuery());
		assertNull(context().getQuery());
	}

	private static QueryContext context(String... params) throws Exception {
		MultivaluedMap<String, String> map = new MultivaluedHashMap<>();
		// Arguments alternate name and value, so an odd count would throw.
		for (int i = 0; i < params.length; i += 2) {
			map.add(params[i], params[i + 1]);
		}
		UriInfo uriInfo = (UriInfo) Proxy.newProxyInstance(QueryContextTest.class.getClassLoader(),
				new Class<?>[] { UriInfo.class }, (proxy, method, args) -> {
					if (method.getName().equals("getQueryParameters")) {
						return map;
					}
					throw new UnsupportedOperationException(method.getName());
				});
		QueryContext context = new QueryContext();
		Field field = QueryContext.class.getDeclaredField("uriInfo");
		field.setAccessible(true);
		field.set(context, uriInfo);
		return context;
	}
}
