package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

/**
 * Represents a raidscan command.
 */
public class RaidScan extends RaidManagerCli<RaidScan> {

    /**
     * Constructor
     * 
     * @param raidManagerEnv
     *            the raid manager environment
     * @param instance
     *            the raid manager instance
     * @param horccAuthUid
     *            value of the HORCC_AUTH_UID environment variable
     * @param type
     *            instance type prefix used in the -I option
     */
    public RaidScan(RaidManagerEnv raidManagerEnv, RaidManagerInstance instance, String horccAuthUid, String type) {
        // The -I option goes under key 100, above the keys 10 to 50 used by the option methods
        // below. The instance id is appended right after the type prefix.
        super(raidManagerEnv, instance, "raidscan");
        this.addEnv("HORCC_AUTH_UID", horccAuthUid);
        this.addCommandLine(100, "-I" + type + instance.getInstanceId());
    }

    /**
     * Adds "-s" with the serial number under key 10. Returns this, so calls can be chained.
     */
    public RaidScan serial(int serial) {
        this.addCommandLine(10, "-s", serial);
        return this;
    }

    /**
     * Adds "-p" with the port id and the host group number as two separate values under key 11.
     */
    public RaidScan port(String portId, String hostGroupNum) {
        this.addCommandLine(11, "-p", portId, hostGroupNum);
        return this;
    }
    
    public RaidScan mirrorId(String mirrorId) {
        this.addCommandLine(12, "-m", mirrorId);
        return this;
    }

    /**
     * Adds "-CLI" under key 50.
     */
    public RaidScan cli() {
        this.addCommandLine(50, "-CLI");
        return this;
    }

}
