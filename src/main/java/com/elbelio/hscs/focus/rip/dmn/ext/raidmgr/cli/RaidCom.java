package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

/**
 * Base for the raidcom builders; RaidManager picks the concrete subclass from the environment.
 */
public abstract class RaidCom extends RaidManagerCli<RaidCom> {

	/**
	 * Public context field for use by subclasses or callers.
	 */
	public RaidManagerContext context;

	/**
	 * @param env RAID Manager Environment
	 * @param instnace RAID Manager Instance
	 * @param commandName exexcute command name.
	 */
	public RaidCom(RaidManagerEnv env, RaidManagerInstance instnace, String commandName) {
		super(env, instnace, commandName);
	}

	/**
	 * set 'loggin' command to raidcom command.
	 * @return this object
	 */
	public abstract RaidCom login();

	/**
	 * set 'logout' command to raidcom command.
	 * @return this object
	 */
	public abstract RaidCom logout();

	/**
	 * set 'get' command and 'get' option to raidcom command.
	 * (ex. ldev, path, ... )
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom get(String resource, Object... options);

	/**
	 * set 'modify' command and 'modify' option to raidcom command.
	 * (ex. ldev, path, ... )
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom modify(String resource, Object... options);

	/**
	 * set 'add' command and 'add' option to raidcom command.
	 * (ex. ldev, path, ... )
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom add(String resource, Object... options);

	/**
	 * set 'map' command and 'map' option to raidcom command.
	 * (ex. ldev, path, ... )
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom map(String resource, Object... options);

	/**
	 * set 'unmap' command and 'unmap' option to raidcom command.
	 * (ex. ldev, path, ... )
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom unmap(String resource, Object... options);

	/**
	 * set 'delete' command and 'delete' option to raidcom command.
	 * (ex. ldev, path, ... )
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom delete(String resource, Object... options);

	/**
	 * set 'lock' command and 'lock' option to raidcom command.
	 * (ex. ldev, lun, ...)
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom lock(String resource, Object... options);

	/**
	 * set 'unlock' command and 'unlock' option to raidcom command.
	 * (ex. ldev, lun, ...)
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom unlock(String resource, Object... options);

	/**
	 * set 'initialize' command and 'initialize' option to raidcom command.
	 * (ex. ldev, lun, ...)
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom initialize(String resource, Object... options);

	/**
	 * set 'extend' command and 'extend' option to raidcom command.
	 * (ex. ldev, lun, ...)
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom extend(String resource, Object... options);

	/**
	 * set 'reset' command and 'reset' option to raidcom command.
	 * (ex. ldev, lun, ...)
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom reset(String resource, Object... options);

	/**
	 * set 'set' command and 'set' option to raidcom command.
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom set(String resource, Object... options);

	/**
	 * set 'get command-status' command to raidcom command.
	 * @param opt option
	 * @return this object
	 */
	public abstract RaidCom getCommandStatus(String opt);

	/**
	 * set 'rename' command to raidcom command.
	 * @param resource resource
	 * @param options resource's options
	 * @return this object
	 */
	public abstract RaidCom rename(String resource, Object... options);
}
