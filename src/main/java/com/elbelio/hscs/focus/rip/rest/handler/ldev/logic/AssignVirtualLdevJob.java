/*
 * Maps an LDEV to a virtual LDEV id with the raidcom "map resource" command, and returns the LDEV
 * id as the single result. setup supplies both ids and must run before executeJob. A virtual id of
 * 65535 sends the keyword "reserve" in place of a number. Raid manager failures are passed to
 * RestExceptionUtil.throwException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class AssignVirtualLdevJob extends DefaultJob {

    private Integer                virtualLdevId;

    private Integer                ldevId;

    private static ICommonLogger   logger = CommonLoggerFactory
                .getLogger(AssignVirtualLdevJob.class);

    public AssignVirtualLdevJob(String resoruceType, RipManagerContext rip,
                         Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);

    }

    public void setup(Integer ldevId, Integer virtualLdevId) {
        this.ldevId = ldevId;
        this.virtualLdevId = virtualLdevId;
    }

    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException {
        String METHOD_NAME = "executeJob";
        Object[] logParam = new Object[] { "JobContext=" + jobContext};
        logger.beginMethod(METHOD_NAME, logParam);
        // The comparison with 65535 below unboxes virtualLdevId, so a null id from setup, or no
        // setup call, throws NullPointerException inside this try.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
            // 65535 は仮想 LDEV ID を予約状態にする指定
            if (virtualLdevId == 65535) {

                session.createRaidCom()
                .map("resource", "-ldev_id", this.ldevId,
                        "-virtual_ldev_id", "reserve")
                .execute(0);
            }else {
                // Any other value is sent as the number itself; for example, 100 becomes
                // "-virtual_ldev_id 100".
                session.createRaidCom()
                .map("resource", "-ldev_id", this.ldevId,
                        "-virtual_ldev_id", this.virtualLdevId)
                .execute(0);
            }
        } catch (RaidManagerException e) {
            // Only RaidManagerException is caught here; other exceptions leave the method
            // unchanged, and the finally block still logs the end.
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The result is the id given to setup, not a value read from command output.
        return Arrays.asList(this.ldevId.toString());
    }

}
