package com.elbelio.hscs.focus.rip.dmn.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobController;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;

/**
 * Holds the environment and the controllers that RipManager builds, so that every handler and
 * logic can receive them as one object.
 */
public class RipManagerContext {

    /**
     * Set once in the constructor and never checked, so a getter returns null when RipManager
     * passed null.
     */
    private final RipEnvironment env;
    private final DatabaseController dbCtrl;
    private final RaidManagerController raidManagerCtrl;
    private final RmiApiController rmiApiCtrl;
    private final JobController jobCtrl;
    private final GumController gumController;

    /**
     * コンストラクタ
     *
     * @param env RipEnvironment
     * @param dbCtrl DatabaseController
     * @param raidManagerCtrl RaidManagerController
     * @param rmiApiCtrl RmiApiController
     * @param jobCtrl JobController
     * @param gumController GumController
     */
    public RipManagerContext(RipEnvironment env, DatabaseController dbCtrl,
            RaidManagerController raidManagerCtrl, RmiApiController rmiApiCtrl,
            JobController jobCtrl, GumController gumController) {
        // Stored as given with no validation. All controllers are expected to exist before the
        // context is built.
        this.env = env;
        this.dbCtrl = dbCtrl;
        this.raidManagerCtrl = raidManagerCtrl;
        this.rmiApiCtrl = rmiApiCtrl;
        this.jobCtrl = jobCtrl;
        this.gumController = gumController;
    }

    public RipEnvironment getEnv() {
        return this.env;
    }

    public DatabaseController getDbCtrl() {
        return this.dbCtrl;
    }

    /**
     * Declares RipException although it only returns the field, so callers must still handle it.
     */
    public RaidManagerController getRaidManagerCtrl() throws RipException {
        return this.raidManagerCtrl;
    }

    public RmiApiController getRmiApiCtrl() {
        return this.rmiApiCtrl;
    }

    public JobController getJobCtrl() {
        return this.jobCtrl;
    }

    public GumController getGumController() {
        return this.gumController;
    }
}
