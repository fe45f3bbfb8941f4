/*
 * Runs LunUtil's reservation release for one host group, identified by the port id and host group
 * number in the request's object id. executeJob opens a general channel, requires it to be a
 * GeneralChannel and passes it to LunUtil. Any RaidManagerException is replaced by the exception
 * LunUtil builds for the storage's vendor type. The job returns null instead of a list of object
 * ids.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.GeneralChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.lun.util.LunUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;

import java.util.List;

public class ReleaseLuHostReservesJob extends DefaultJob {

    private RestQuery restQuery;

    public ReleaseLuHostReservesJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        this.setIsUsedCommandStatus(true);
        this.restQuery = query;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        // The query's object id model must be a HostGroupObjectIdModel; any other type fails this
        // cast.
        HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) restQuery.getObjectIdModel();
        String portId = hostGroupObjectIdModel.getPortId();
        Integer hostGroupNumber = hostGroupObjectIdModel.getHostGroupNumber();

        try (IChannel ch = RestUtil.openGeneralChannel(rip, auth)) {
            GeneralChannel gch = null;
            // Any channel that is not a GeneralChannel goes to Assert.fail().
            if (ch instanceof GeneralChannel) {
                gch = (GeneralChannel) ch;
            } else {
                Assert.fail();
            }
            LunUtil.executeReservationRelease(gch, portId, hostGroupNumber, null);
        } catch (RaidManagerException e) {
            throw LunUtil.modifyLunErrorHandle(e, restQuery.getStorage().getVendorType());
        }
        return null;
    }

}
