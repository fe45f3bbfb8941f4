/*
 * Tests that run RmCommand and RetriableRaidCom against sh scripts written into a temporary folder
 * in place of raidcom and raidcfg. Each script picks a scenario from its arguments, writes its
 * arguments to an .args file the test reads back, and sets its output and exit code. The
 * environment holders are installed once before the class and removed after it. Each test gets its
 * own StubInstance, which counts the stops a failure asks for.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.ScriptedRaidManager.StubInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.DisabledSessions;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.PureRaidCom;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCodeRequestId;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * How a RAID Manager command's failure is recognised: the exit code, then the SSB pair, the
 * "[EX_...]" code or the asynchronous status tables in its output, and what follows from some of
 * them. The commands are small scripts standing in for raidcom and raidcfg.
 */
public class RaidManagerCliTest {

	/**
	 * Holds the two scripts, the .args files they write and the busy marker for the whole class
	 * run.
	 */
	@ClassRule
	public static final TemporaryFolder DIR = new TemporaryFolder();

	/**
	 * Passed as the HORCC_AUTH_UID of every command. The raidcom script echoes it back, and the
	 * expired-login test looks it up in DisabledSessions.
	 */
	private static final String UID = "P_9912_9905";

	/**
	 * Built once from the temporary folder, so every command runs the scripts there.
	 */
	private static RaidManagerEnv env;

	/**
	 * JUnit builds a new test object per method, so each test's stop count starts at zero.
	 */
	private final StubInstance instance = new StubInstance();

	@BeforeClass
	public static void scripts() throws Exception {
		// The commands read the environment holders, so they must be installed before any command
		// runs.
		ScriptedRaidManager.installEnvironments();

		// The script writes "$HORCMINST $HORCC_AUTH_UID" and all its arguments to raidcom.args. It
		// takes the scenario from $1, or from $2 when $1 is "add", as RaidCom's action comes
		// first. Each case prints what RAID Manager would print and exits with that scenario's
		// code, and an unknown scenario exits 3. The busy marker stays in the class folder, so
		// "busy" fails only on its first run in a class run.
		ScriptedRaidManager.script(DIR.getRoot(), "raidcom", "d=$(dirname \"$0\")",
				"echo \"$HORCMINST $HORCC_AUTH_UID $*\" > \"$d/raidcom.args\"",
				// the scenario is the first argument, or the resource after an action
				"s=$1; [ \"$1\" = add ] && s=$2",
				"case \"$s\" in",
				"ok) echo done; exit 0 ;;",
				"partial) exit 227 ;;",
				"denied) echo 'raidcom: [EX_EACCES] Permission denied with the Resource Group' >&2",
				"  echo 'Refer to the command log(/HORCM/log1048/curlog/horcc_host.log) for details.' >&2; exit 1 ;;",
				"rejected) echo 'raidcom: [EX_CMDRJE] An order to the control/command device was rejected' >&2",
				"  echo 'It was rejected due to SKEY=0x05, ASC=0x26, ASCQ=0x00, SSB=0x2e22,0x0001 on Serial#(410001)' >&2",
				"  exit 221 ;;",
				"rejected-request) echo 'raidcom: [EX_CMDRJE] An order to the control/command device was rejected' >&2",
				"  echo 'It was rejected due to SKEY=0x05, ASC=0x26, ASCQ=0x00, SSB=0x2E10,0x9000 on Serial#(410001)' >&2",
				"  echo 'REQID : 42' >&2; exit 221 ;;",
				"status) echo 'HANDLE   SSB1    SSB2    ERR_CNT        Serial#   Description'",
				"  echo '00c3     2e31    0101          1         410001   -'; exit 1 ;;",
				"request) echo 'REQID  R  SSB1  SSB2  Serial#  ID  Description'",
				"  echo '42     O  2E30  0008  410001   5   -'; exit 1 ;;",
				"expired) echo 'raidcom: [EX_ENAUTH] Authentication failed with User' >&2; exit 202 ;;",
				"detached) echo \"raidcom: [EX_ATTHOR] Can't be attached to HORC manager\" >&2; exit 251 ;;",
				// busy the first time only
				"busy) if [ -f \"$d/busy\" ]; then exit 0; fi; touch \"$d/busy\"",
				"  echo 'raidcom: [EX_CHGOBJ] The object has been changed' >&2; exit 198 ;;",
				"esac",
				"exit 3");
		// the storage's explanation of an SSB pair, asked for with the failed command's -I option
		ScriptedRaidManager.script(DIR.getRoot(), "raidcfg", "echo \"$*\" > \"$(dirname \"$0\")/raidcfg.args\"",
				"if [ \"$6\" = 0x2E22 ]; then echo 'raidcfg : CAUSE : The LDEV is already defined.'; exit 0; fi",
				"exit 1");

		// Built after the scripts exist; the folder is the one the commands run tools from.
		env = ScriptedRaidManager.env(DIR.getRoot());
	}

	@AfterClass
	public static void removeEnvironments() throws Exception {
		// Removes only the holders installEnvironments created, so holders made elsewhere stay in
		// place.
		ScriptedRaidManager.removeEnvironments();
	}

	@Test
	public void onlyTheAcceptedExitCodesSucceedAndTheInstanceOptionComesLast() throws Exception {
		// execute(0) treats 0 as the only accepted exit code.
		command("ok", "ldev", "-ldev_id", "5").execute(0);
		// The instance option comes last, made from the prefix "H" and the instance's id 1048, and
		// HORCMINST is set to the same id.
		assertEquals("1048 " + UID + " ok ldev -ldev_id 5 -IH1048", read("raidcom.args"));
		// With an explicit instance number, here 17, the option becomes "-IM17", while HORCMINST
		// still shows the instance's own 1048.
		new RmCommand(env, instance, "M", "raidcom", new String[] { "ok" }, UID, 17).execute(0);
		assertEquals("1048 " + UID + " ok -IM17", read("raidcom.args"));

		// Listing 227 among the accepted codes makes the command return normally with that code.
		assertEquals(227, command("partial").execute(0, 227).getReturnValue());
		// no list accepts any exit code
		assertEquals(1, command("denied").execute().getReturnValue());
		try {
			// With only 0 accepted, exit 227 raises RaidManagerException, which still carries the
			// process result.
			command("partial").execute(0);
			fail();
		} catch (RaidManagerException e) {
			assertEquals(227, e.getProcessResult().getReturnValue());
		}
	}

	@Test
	public void errorCodeInTheTextIsTheCode() throws Exception {
		// The "[EX_EACCES]" in stderr becomes the code; there is no SSB pair to prefer.
		RaidManagerException e = failure(command("denied"));
		SsbCode code = e.getSsbCode();
		assertEquals("EX_EACCES", code.getCode());
		assertFalse(code.hasSsb());
		// the advice to read the command log is dropped
		assertEquals("Permission denied with the Resource Group", code.getMessage().trim());
		// The detail code ends in "E-3-" followed by the code, where an SSB pair gives "E-2-".
		assertTrue(e.getDetailCode(), e.getDetailCode().endsWith("E-3-EX_EACCES"));
	}

	@Test
	public void ssbPairOutranksTheCodeAndIsExplainedByTheStorage() throws Exception {
		// The SSB pair and the EX_CMDRJE code both appear, and the pair wins: getCode is null.
		RaidManagerException e = failure(command("rejected"));
		SsbCode code = e.getSsbCode();
		// "0x2e22" is stored without its prefix and upper-cased, as "2E22".
		assertEquals("2E22", code.getSsb1());
		assertEquals("0001", code.getSsb2());
		assertNull(code.getCode());
		assertEquals("The LDEV is already defined.", code.getMessage());
		// raidcfg is given the pair upper-cased with 0x, plus the failed command's own -IH1048
		// option.
		assertEquals("-a qry -o ssb -pssb 0x2E22 0x0001 -IH1048", read("raidcfg.args"));
		assertTrue(e.getDetailCode(), e.getDetailCode().endsWith("E-2-2E22-0001"));

		// a request id after the pair is kept; no explanation leaves the message empty
		e = failure(command("rejected-request"));
		// A "REQID : 42" line after the pair makes the code an SsbCodeRequestId.
		SsbCodeRequestId request = (SsbCodeRequestId) e.getSsbCode();
		assertEquals("2E10", request.getSsb1());
		assertEquals("9000", request.getSsb2());
		assertEquals("42", request.getRequestId());
		// raidcfg exits 1 for 0x2E10, so the message stays null.
		assertNull(request.getMessage());
	}

	@Test
	public void asynchronousStatusTablesGiveTheSsbOfTheFailedRequest() throws Exception {
		// raidcom get command_status
		SsbCode code = failure(command("status")).getSsbCode();
		// The table is on stdout with exit 1. SSB1 and SSB2 come from their columns and are
		// upper-cased, and the message is the Description cell "-".
		assertEquals("2E31", code.getSsb1());
		assertEquals("0101", code.getSsb2());
		assertEquals("-", code.getMessage());

		// raidcfg -a qry -o ssb -prequest_id
		SsbCodeRequestId request = (SsbCodeRequestId) failure(command("request")).getSsbCode();
		assertEquals("42", request.getRequestId());
		// The R column's "O" is kept along with the request id and the pair.
		assertEquals("O", request.getR());
		assertEquals("2E30", request.getSsb1());
		assertEquals("0008", request.getSsb2());
	}

	@Test
	public void expiredLoginDisablesTheSessionAndALostManagerStopsTheInstance() throws Exception {
		// recorded under the command's HORCC_AUTH_UID (the set is read directly: checking it through
		// an Authentication needs the web application's loggers)
		Field field = DisabledSessions.class.getDeclaredField("targetSessionSet");
		field.setAccessible(true);
		Set<?> disabled = (Set<?>) field.get(DisabledSessions.getInstance());
		try {
			assertEquals("EX_ENAUTH", failure(command("expired")).getSsbCode().getCode());
			// Exit 202 with EX_ENAUTH records this command's UID in the disabled set.
			assertTrue(disabled.contains(UID));
		} finally {
			// The UID is removed in finally, holding the singleton's monitor, so later tests start
			// with the session enabled.
			synchronized (DisabledSessions.getInstance()) {
				disabled.remove(UID);
			}
		}
		// An expired login alone does not stop the instance.
		assertEquals(0, instance.getStops());

		assertEquals("EX_ATTHOR", failure(command("detached")).getSsbCode().getCode());
		// EX_ATTHOR asks the instance to stop exactly once.
		assertEquals(1, instance.getStops());
	}

	@Test
	public void changedObjectIsRetriedButOtherErrorsAreNot() throws Exception {
		final List<RaidCom> created = new ArrayList<>();
		// The proxy answers only createRaidCom, and any other call throws. Each call returns a new
		// PureRaidCom on prefix H and records it in created, so the list counts the attempts.
		IChannel channel = (IChannel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IChannel.class }, (proxy, method, args) -> {
					if (!method.getName().equals("createRaidCom")) {
						throw new UnsupportedOperationException(method.getName());
					}
					RaidCom raidCom = new PureRaidCom(env, instance, UID, "H");
					created.add(raidCom);
					return raidCom;
				});

		RetriableRaidCom retriable = new RetriableRaidCom(channel);
		retriable.add("busy");
		// The first run gets EX_CHGOBJ. The retry finds the busy marker and exits 0, so execute
		// returns normally.
		retriable.execute(0, "add");
		// a new command for the second attempt
		assertEquals(2, created.size());

		created.clear();
		retriable = new RetriableRaidCom(channel);
		retriable.add("denied");
		try {
			retriable.execute(0, "add");
			fail();
		} catch (RaidManagerException e) {
			assertEquals("EX_EACCES", e.getSsbCode().getCode());
		}
		// EX_EACCES is not retried: one command, and the exception comes through as it is.
		assertEquals(1, created.size());
	}

	/** raidcom with the scenario as its first argument. */
	private RmCommand command(String scenario, String... args) {
		// Puts the scenario first, as the raidcom script expects, and passes no instance number,
		// so the instance's own id is used.
		String[] all = new String[args.length + 1];
		all[0] = scenario;
		System.arraycopy(args, 0, all, 1, args.length);
		return new RmCommand(env, instance, "H", "raidcom", all, UID);
	}

	private static RaidManagerException failure(RmCommand command) {
		try {
			// Accepts only exit 0, so any failing scenario throws; the exception is returned for
			// inspection.
			command.execute(0);
		} catch (RaidManagerException e) {
			return e;
		}
		// Reached only when the script exited 0.
		throw new AssertionError("the command did not fail");
	}

	private static String read(String name) throws Exception {
		// The scripts write their .args files with a trailing newline, which read trims.
		return ScriptedRaidManager.read(DIR.getRoot(), name);
	}
}
