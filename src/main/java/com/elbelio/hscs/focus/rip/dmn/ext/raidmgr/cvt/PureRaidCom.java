/*
 * Builds the argument list for a raidcom command on top of RaidCom. Each constructor sets the
 * executable name and the authentication environment, and puts the instance option under slot 100.
 * Each verb method files its verb and resource under slot 10 and any extra options under slot 11,
 * then returns this so calls can be chained. Login and logout use slot 0 instead.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

import java.util.concurrent.TimeUnit;

/**
 * Creates a new RaidCom using 'raidcom'.<br>
 *
 */
public class PureRaidCom extends RaidCom {

    /**
     * Sets only the user id in the environment; the other constructor also passes a session value.
     */
    public PureRaidCom(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid, String type) {

        super(env, instance, "raidcom");

        addEnvAuthUid(horccAuthUid);
        // The option is one concatenated argument with no separators, so a type of "H" and an
        // instance id of 3 give "-IH3".
        addCommandLine(100, "-I" + type + instance.getInstanceId());
    }

    public PureRaidCom(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid, String horccSession,
            String type) {

        super(env, instance, "raidcom");

        // Same as the first constructor, except that the session is handed to addAuthenticationEnv
        // together with the user id.
        addAuthenticationEnv(horccAuthUid, horccSession);
        addCommandLine(100, "-I" + type + instance.getInstanceId());
    }

    @Override
    public RaidCom login() {

        // Login and logout take slot 0 and add no resource or options.
        addCommandLine(0, "-login");

        return this;
    }

    @Override
    public RaidCom logout() {

        addCommandLine(0, "-logout");

        return this;
    }

    @Override
    public RaidCom get(String resoruce, Object... options) {

        // Every verb method follows this pattern: the verb and the resource share slot 10 as two
        // arguments.
        addCommandLine(10, "get", resoruce);

        // When the varargs are empty, nothing is filed under slot 11.
        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom modify(String resoruce, Object... options) {

        addCommandLine(10, "modify", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom add(String resoruce, Object... options) {

        addCommandLine(10, "add", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom map(String resoruce, Object... options) {

        addCommandLine(10, "map", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom unmap(String resoruce, Object... options) {

        addCommandLine(10, "unmap", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom delete(String resoruce, Object... options) {

        addCommandLine(10, "delete", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;

    }

    @Override
    public RaidCom lock(String resoruce, Object... options) {

        // The configured value is in minutes and is sent as seconds, so 5 becomes
        // "-automatic_unlock 300". A value of 0 sends a plain lock with no automatic-unlock
        // option.
        int automaticUnlock = this.env.getRmAutomaticUnlock();

        if (automaticUnlock == 0) {
            addCommandLine(10, "lock", resoruce);
        } else {
            addCommandLine(10, "lock", resoruce, "-automatic_unlock",
                    TimeUnit.MINUTES.toSeconds(automaticUnlock));
        }

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom unlock(String resoruce, Object... options) {

        addCommandLine(10, "unlock", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom initialize(String resoruce, Object... options) {

        addCommandLine(10, "initialize", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom extend(String resoruce, Object... options) {

        addCommandLine(10, "extend", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom reset(String resoruce, Object... options) {

        addCommandLine(10, "reset", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    @Override
    public RaidCom set(String resoruce, Object... options) {

        addCommandLine(10, "set", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

    /**
     * Unlike get, this files the single option as the resource and never adds slot 11.
     */
    @Override
    public RaidCom getCommandStatus(String option) {

        addCommandLine(10, "get", option);

        return this;
    }

    @Override
    public RaidCom rename(String resoruce, Object... options) {

        addCommandLine(10, "rename", resoruce);

        if (0 != options.length) {
            addCommandLine(11, options);
        }

        return this;
    }

}
