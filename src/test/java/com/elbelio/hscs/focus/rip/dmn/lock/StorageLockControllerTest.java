/*
 * Checks the raidcfg commands StorageLockController runs to lock and unlock a resource group,
 * using a shell script that logs each call in place of raidcfg. Each test gets a channel whose
 * commands run under a session token when one is given and otherwise under UID. It also gets a
 * raid manager controller that records the category and time limit of each channel it opens. The
 * log lines then show, in order, which session ran each command and with what arguments.
 */
package com.elbelio.hscs.focus.rip.dmn.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.ScriptedRaidManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.ScriptedRaidManager.StubInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The raidcfg commands a resource group lock and unlock run, in their order, on the channel of
 * their category. raidcfg is a script that logs "HORCC_SESSION|HORCC_AUTH_UID|arguments".
 */
public class StorageLockControllerTest {

	@ClassRule
	public static final TemporaryFolder DIR = new TemporaryFolder();

	private static final String UID = "P_1_2";

	private static RaidManagerEnv env;

	private final List<String> opened = new ArrayList<>();

	private StorageLockController controller;

	@BeforeClass
	public static void scripts() throws Exception {
		ScriptedRaidManager.installEnvironments();
		// The script appends one line per call. For the session named held, it prints a resource
		// group permission error and exits 1, which the conflict test depends on.
		ScriptedRaidManager.script(DIR.getRoot(), "raidcfg",
				"echo \"$HORCC_SESSION|$HORCC_AUTH_UID|$*\" >> \"$(dirname \"$0\")/raidcfg.log\"",
				"if [ \"$HORCC_SESSION\" = held ]; then",
				"  echo 'raidcfg : [EX_EACCES] Permission denied with the Resource Group' >&2; exit 1",
				"fi");
		env = ScriptedRaidManager.env(DIR.getRoot());
		// minutes, passed on in seconds
		env.setRmAutomaticUnlock(5);
	}

	@AfterClass
	public static void removeEnvironments() throws Exception {
		ScriptedRaidManager.removeEnvironments();
	}

	@Before
	public void channel() throws Exception {
		// The log is removed before each test so its lines start at index 0.
		Files.deleteIfExists(new File(DIR.getRoot(), "raidcfg.log").toPath());
		final StubInstance instance = new StubInstance();
		final IChannel channel = (IChannel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IChannel.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					// Called with no argument, the command runs under UID alone; with one, it also
					// runs under that session token.
					case "createRaidCfg":
						// the argument is the session (token) the command runs under
						return args == null ? new RaidCfg(env, instance, UID)
								: new RaidCfg(env, instance, UID, (String) args[0]);
					case "close":
						return null;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
		RaidManagerController raidManager = new RaidManagerController(env, null) {
			@Override
			public IChannel openGeneralChannel(Authentication auth, GeneralInstanceCategory category, long timeLimit) {
				// Recorded as category and time limit, as in "Lock 30000".
				opened.add(category + " " + timeLimit);
				return channel;
			}
		};
		controller = new StorageLockController(new RipManagerContext(null, null, raidManager, null, null, null));
	}

	@Test
	public void tokenLockWaitsWhatIsLeftAndThenSetsTheNextPeerSession() throws Exception {
		LockOption option = new LockOption();
		option.setWaitTime(30);
		controller.lock(null, "token-1", 4L, 7L, option);
		// A wait time of 30 seconds opens the channel with a limit of 30000 ms.
		assertEquals("[Lock 30000]", opened.toString());
		String[] log = log();
		assertEquals(2, log.length);
		// The token runs the lock with an empty uid. -ptime is the wait that is left, 30 or 29 s
		// depending on time already spent, and the 5 minute automatic unlock is passed as 300 s.
		assertTrue(log[0], log[0].matches("token-1\\|\\|-a lock -o rsgrp -pautomatic_unlock 300 -ptime (29|30) -I1048"));
		// The peer session is then set under UID; the passed 4 appears as 5, and 7 stays 7.
		assertEquals("|" + UID + "|-a set -o session -ppeer 5 7 -I1048", log[1]);

		// the peer only
		option.setLockpeerOnly(true);
		controller.lock(null, "token-1", 0L, 1L, option);
		assertEquals("|" + UID + "|-a set -o session -ppeer 1 1 -I1048", log()[2]);

		// without a token: under the user's own uid, trying once
		controller.lock(null, new LockOption());
		// With no token and default options, the lock runs under UID with -ptime 0, and the
		// channel opens with limit 0.
		assertEquals("|" + UID + "|-a lock -o rsgrp -pautomatic_unlock 300 -ptime 0 -I1048", log()[3]);
		assertEquals("Lock 0", opened.get(2));
	}

	@Test
	public void unlockClearsThePeerSessionBeforeReleasingTheToken() throws Exception {
		controller.unlock(null, "token-1");
		controller.unlock(null);
		assertEquals("[Unlock 0, Unlock 0]", opened.toString());
		String[] log = log();
		assertEquals(3, log.length);
		// Unlocking with a token first clears the peer session under UID, then unlocks under the
		// token; without a token, only the unlock runs.
		assertEquals("|" + UID + "|-a set -o session -ppeer 0 0 -I1048", log[0]);
		assertEquals("token-1||-a unlock -o rsgrp -I1048", log[1]);
		assertEquals("|" + UID + "|-a unlock -o rsgrp -I1048", log[2]);
	}

	@Test
	public void lockHeldByAnotherSessionIsALockConflictAndNoPeerIsSet() throws Exception {
		try {
			controller.lock(null, "held", 4L, 7L, new LockOption());
			fail();
		} catch (RaidManagerException e) {
			assertTrue(controller.isLockedError(e));
		}
		// Only the failed lock command was logged; no peer session command followed it.
		assertEquals(1, log().length);
	}

	private static String[] log() throws Exception {
		return ScriptedRaidManager.read(DIR.getRoot(), "raidcfg.log").split("\n");
	}
}
