/*
 * Enables or disables one license on the storage as a job. The caller constructs it, calls setup
 * with the requested state and the license ID, and then executeJob runs. executeJob opens a
 * channel and runs a "licns" set command built through createRaidCfg. It returns a list holding
 * the object ID derived from that license ID.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.license.LicenseObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.License;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class ModifyLicenseJob extends DefaultJob {

    /**
     * Both fields stay null until setup runs, so executeJob depends on setup having been called
     * first.
     */
    private ModifyLicenseTemplate input;
    private Integer licenseId;

    public ModifyLicenseJob(
            String resoruceType,
            RipManagerContext rip,
            Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);

    }

    public void setup(ModifyLicenseTemplate input, Integer licenseId) {
        this.input = input;
        this.licenseId = licenseId;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        // The channel is opened with try-with-resources, so it is closed whether the command
        // succeeds or throws.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            List<String> result = new ArrayList<>();
            Boolean isEnabled = this.input.getIsEnabled();

            // -pifc に y / n を指定して有効・無効を切り替える
            List<String> options = new ArrayList<>();
            // For licenseId 5 and isEnabled true, the options become -pidnum, 5, -pifc, y.
            options.add("-pidnum");
            options.add(this.licenseId.toString());
            options.add("-pifc");
            if (isEnabled) {
                options.add("y");
            } else {
                options.add("n");
            }
            try {
                session.createRaidCfg()
                        .set("licns", options.toArray())
                        .execute(new int[] { 0 });

                // A License carrying only the ID is all LicenseObjectIdUtil is given to build the
                // returned object ID.
                License license = new License();
                license.setLicenseId(licenseId);
                String objectId = LicenseObjectIdUtil.makeObjectIdForLicense(license);
                result.add(objectId);
            } catch (RaidManagerException e) {
                RestExceptionUtil.throwException(e);
            }
            return result;
        }
    }
}
