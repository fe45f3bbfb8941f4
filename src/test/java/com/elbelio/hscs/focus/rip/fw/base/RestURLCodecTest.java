package com.elbelio.hscs.focus.rip.fw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import org.junit.Test;

public class RestURLCodecTest {

	@Test
	public void encodesForPathsAndDecodesBack() throws Exception {
		// a space is %20 (not +), a plus and a comma are encoded, * is encoded and ~ is kept
		assertEquals("a%20b%2Bc%2Cd%2A~%2F", RestURLCodec.encode("a b+c,d*~/"));
		assertEquals("a b+c,d*~/", RestURLCodec.decode("a%20b%2Bc%2Cd%2A~%2F"));
		// A non-ASCII character is encoded as its three UTF-8 bytes.
		assertEquals("%E3%81%82", RestURLCodec.encode("\u3042"));
		// the decoder reads + as a space, as a form does
		assertEquals("a b", RestURLCodec.decode("a+b"));
		// Only the plus is encoded here. The space is kept.
		assertEquals("1%2B2 3", RestURLCodec.encodeForParticularChar("1+2 3"));
	}

	@Test
	public void objectIdJoinsEncodedKeysInOrder() throws Exception {
		Key key = new Key();
		key.name = "CL1-A,x y";
		key.number = 5;
		// number (order 1) comes before name (order 2). The comma inside name is encoded, so only
		// the joining comma is left bare.
		assertEquals("5,CL1-A%2Cx%20y", FwUtil.createObjectId(key));
		// Passing false leaves the keys unencoded, so the commas become ambiguous.
		assertEquals("5,CL1-A,x y", FwUtil.createObjectId(key, false));

		// the parts split on commas decode back to the keys
		String[] parts = FwUtil.createObjectId(key).split(",");
		assertEquals("5", RestURLCodec.decode(parts[0]));
		assertEquals("CL1-A,x y", RestURLCodec.decode(parts[1]));

		// A key left null makes the id fail with status 500.
		key.name = null;
		try {
			FwUtil.createObjectId(key);
			fail();
		} catch (RestException e) {
			assertEquals(500, e.getStatusCode());
		}
	}

	public static class Key extends ModelBase {
		@ObjectIdMapKey(order = 2)
		private String name;

		@ObjectIdMapKey(order = 1)
		private Integer number;

		/**
		 * Annotated without an order, this field is left out of the ids above.
		 */
		@ObjectIdMapKey
		private String notAKey = "z";

		public String getName() {
			return name;
		}

		public Integer getNumber() {
			return number;
		}

		public String getNotAKey() {
			return notAKey;
		}

		@Override
		public String toString() {
			// the server environment that ModelBase.toString reads is not set up here
			return "Key";
		}
	}
}
