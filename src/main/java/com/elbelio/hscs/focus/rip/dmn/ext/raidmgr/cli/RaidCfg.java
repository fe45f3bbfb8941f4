package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

import java.util.concurrent.TimeUnit;

/**
 * RAID Manager raidcfg CLI<br>
 * <pre>
 * ex1.
 * raidCfg.login().register(targetResource, options...);
 *    -> raidcfg -login restlogin rest -pauthskip 1 -a reg -o targetResource (options)
 * ex2.
 * raidCfg.loginp(handleNo, incNo).register(targetResource, options...);
 *    -> raidcfg -loginp -phandle xxxx yyyy -a reg -o targetResource (options)
 * ex3.
 * raidCfg.logoutp();
 *    -> raidcfg -logoutp
 * </pre>
 */
public class RaidCfg extends RaidManagerCli<RaidCfg> {

	/**
	 * @param env RAID Manager Environment
	 * @param instance RAID Manager Instance
	 * @param horccAuthUid HORCC_AUTH_UID (may be null)
	 */
	public RaidCfg(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid) {
		// The auth uid environment is set only when a value is given; the raidcfg instance option
		// has no type prefix.
		super(env, instance, "raidcfg");
		if (horccAuthUid != null) {
			addEnvAuthUid(horccAuthUid);
		}
		addCommandLine(100, "-I" + instance.getInstanceId());
	}

	/**
	 * @param env RAID Manager Environment
	 * @param instance RAID Manager Instance
	 * @param horccAuthUid HORCC_AUTH_UID
	 * @param horccSession session
	 */
	public RaidCfg(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid,
			String horccSession) {
		// Auth uid and session go in together through addAuthenticationEnv.
		super(env, instance, "raidcfg");
		addAuthenticationEnv(horccAuthUid, horccSession);
		addCommandLine(100, "-I" + instance.getInstanceId());
	}

	/**
	 * set user id and paswword to raidcfg command
	 * @param userId the user id
	 * @param password the password
	 * @return this object
	 */
	public RaidCfg login(String userId, String password) {
		// Every login or logout variant uses position 0, so it comes before the action at position
		// 10.
		addCommandLine(0, "-login", userId, password);
		return this;
	}

	/**
	 * set fixed login arguments with authentication skip to raidcfg command
	 * @return this object
	 */
	public RaidCfg login() {
		addCommandLine(0, "-login", "restlogin", "rest", "-pauthskip", "1");
		return this;
	}

	/**
	 * set "-loginp" with a handle to raidcfg command. A shuffled login code is
	 * passed in HORCC_LOGINCODE and the command line is hidden.
	 * @param handleNo handle number
	 * @param incNo increment Number
	 * @return this object
	 */
	public RaidCfg loginp(Long handleNo, Long incNo) {
		// The login code travels in the environment and not on the command line; setHidden keeps
		// the command line from being shown.
		String shuffledCode = genareteShuffledCode();
		addEnv("HORCC_LOGINCODE", shuffledCode);
		addCommandLine(0, "-loginp", "-phandle", handleNo, incNo);

		setHidden(true);

		return this;
	}

	/**
	 * set 'logint' option to raidcfg command
	 * @return this object
	 */
	public RaidCfg logint() {
		addCommandLine(0, "-logint");
		return this;
	}

	/**
	 * set 'logout' command to raidcfg command
	 * @return this object
	 */
	public RaidCfg logout() {
		addCommandLine(0, "-logout");
		return this;
	}

	/**
	 * set 'logoutp' command to raidcfg command
	 * @return this object
	 */
	public RaidCfg logoutp() {
		// Hidden like loginp.
		addCommandLine(0, "-logoutp");
		setHidden(true);
		return this;
	}

	/**
	 * register resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg register(String resoruce, Object... options) {
		// Each action writes "-a <verb> -o <resource>" at position 10 and its options at 11, so
		// options always follow the resource.
		addCommandLine(10, "-a", "reg", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * delete resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg delete(String resoruce, Object... options) {
		addCommandLine(10, "-a", "del", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * query resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg query(String resoruce, Object... options) {
		addCommandLine(10, "-a", "qry", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * set resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg set(String resoruce, Object... options) {
		addCommandLine(10, "-a", "set", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * extend resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg extend(String resoruce, Object... options) {
		addCommandLine(10, "-a", "ext", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * shrink resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg shrink(String resoruce, Object... options) {
		addCommandLine(10, "-a", "shk", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * synchronize resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg synchronize(String resoruce, Object... options) {
		addCommandLine(10, "-a", "syn", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * lock resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg lock(String resoruce, Object... options) {
		// A value of 0 leaves out automatic unlock; otherwise minutes become seconds, for example
		// 5 gives "-pautomatic_unlock 300".
		int automaticUnlock = env.getRmAutomaticUnlock();

		if (automaticUnlock == 0) {
			addCommandLine(10, "-a", "lock", "-o", resoruce);

		} else {
			addCommandLine(10, "-a", "lock", "-o", resoruce, "-pautomatic_unlock",
					TimeUnit.MINUTES.toSeconds(automaticUnlock));
		}

		addCommandLine(11, options);

		return this;
	}

	/**
	 * unlock resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg unlock(String resoruce, Object... options) {
		addCommandLine(10, "-a", "unlock", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * write resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg write(String resoruce, Object... options) {
		addCommandLine(10, "-a", "write", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * connect resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg connect(String resoruce, Object... options) {
		addCommandLine(10, "-a", "conn", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * disconnect resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg disconnect(String resoruce, Object... options) {
		addCommandLine(10, "-a", "disc", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * monitor resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg monitor(String resoruce, Object... options) {
		addCommandLine(10, "-a", "mon", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * relocate resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg relocate(String resoruce, Object... options) {
		addCommandLine(10, "-a", "reloc", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * map resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg map(String resoruce, Object... options) {
		addCommandLine(10, "-a", "map", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}

	/**
	 * unmap resource of ctl command.
	 * @param resoruce resource
	 * @param options resource's options
	 * @return this object
	 */
	public RaidCfg unmap(String resoruce, Object... options) {
		addCommandLine(10, "-a", "unmap", "-o", resoruce);
		addCommandLine(11, options);
		return this;
	}
}
