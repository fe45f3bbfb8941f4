package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.fw.env.FwCommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.env.FwCommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * RAID Manager commands run for unit tests: small shell scripts in a folder stand in for the
 * tools, and an instance that is never started stands in for a HORCM instance.
 */
public final class ScriptedRaidManager {

	/** The environment holders installed here, to be taken away again afterwards. */
	private static final List<Class<?>> INSTALLED = new ArrayList<>();

	private ScriptedRaidManager() {
	}

	/**
	 * The commands read the program's environment holders, which the web application creates;
	 * outside it, empty ones are installed until {@link #removeEnvironments()}.
	 */
	public static synchronized void installEnvironments() {
		// A holder that is already present is neither replaced nor recorded, so removeEnvironments
		// leaves it in place.
		if (CommonEnvironmentHolder.getInstance() == null) {
			CommonEnvironmentHolder.createInstance(new CommonEnvironment());
			INSTALLED.add(CommonEnvironmentHolder.class);
		}
		if (FwCommonEnvironmentHolder.getInstance() == null) {
			FwCommonEnvironmentHolder.createInstance(new FwCommonEnvironment());
			INSTALLED.add(FwCommonEnvironmentHolder.class);
		}
	}

	public static synchronized void removeEnvironments() throws ReflectiveOperationException {
		for (Class<?> holder : INSTALLED) {
			// Both holder classes must keep their instance in a static field with this name.
			Field field = holder.getDeclaredField("COMMON_ENVIRONMENT_HOLDER");
			field.setAccessible(true);
			field.set(null, null);
		}
		INSTALLED.clear();
	}

	/** An environment whose tools are the scripts in dir. */
	public static RaidManagerEnv env(File dir) {
		RaidManagerEnv env = new RaidManagerEnv();
		env.setExeDir(dir);
		env.setExeEncoding("UTF-8");
		env.setLogDir(new File(dir, "logs"));
		env.setExecMaxTime(60);
		return env;
	}

	public static void script(File dir, String name, String... lines) throws Exception {
		File file = new File(dir, name);
		// The scripts need /bin/sh and are written with "\n" line ends.
		Files.write(file.toPath(), ("#!/bin/sh\n" + String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		// setExecutable reports failure by returning false, not by throwing.
		if (!file.setExecutable(true)) {
			throw new IllegalStateException("cannot make " + file + " executable");
		}
	}

	public static String read(File dir, String name) throws Exception {
		// trim drops the newline that echo adds.
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8).trim();
	}

	/** Instance 1048, not started; it only counts the stops the commands ask for. */
	public static class StubInstance extends RaidManagerInstance {
		private int stops;

		public StubInstance() {
			config = new HorcmConf();
			config.setInstanceId(1048);
			// The first vendor type, as in StorageModelUtilTest.
			vendorType = VendorType.values()[0];
		}

		@Override
		public void stop() {
			// Counting stops here, in place of stopping, is what lets a test see that the instance
			// was asked to stop.
			stops++;
		}

		public int getStops() {
			return stops;
		}
	}
}
