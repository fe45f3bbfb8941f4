/*
 * Starts the HM800-series server once for the class, then changes pool 0's warning and depletion
 * thresholds to 65 and 85 through succeededHm800Job and reads the pool back with hm800Request.
 * Both checks match exact JSON fragments in the raw answer, so a change of field order or spacing
 * in the reply breaks them.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.succeededHm800Job;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A pool job on the HM800-series stand-in array (its pool 0). */
public class Hm800PoolHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Storage();
	}

	@Test
	public void poolThresholdsAreChanged() throws Exception {
		succeededHm800Job("PUT", "/pools/0", "{\"warningThreshold\":65,\"depletionThreshold\":85}");
		String answer = hm800Request("GET", "/pools/0", null);
		assertTrue(answer, answer.contains("\"warningThreshold\":65"));
		assertTrue(answer, answer.contains("\"depletionThreshold\":85"));
	}
}
