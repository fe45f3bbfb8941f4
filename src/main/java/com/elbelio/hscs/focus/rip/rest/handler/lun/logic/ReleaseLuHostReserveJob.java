/*
 * Releases host reservations on one LUN, or on all LUNs, of a port and host group, taking the
 * target from the request's object ID. It opens a general channel and passes it to
 * LunUtil.executeReservationRelease. RaidManager failures are turned into REST errors by
 * modifyLunErrorHandle, using the storage's vendor type. On success, the job returns the request's
 * own object ID as its result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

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
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLuHostReserveJob extends DefaultJob {
    /**
     * Kept from construction because executeJob reads the object ID model, the storage and the
     * object ID from it.
     */
    private RestQuery restQuery = null;

    public ReleaseLuHostReserveJob(String resoruceType,
            RipManagerContext rip, Authentication auth, RestQuery restQuery) {
        super(resoruceType, rip, auth, restQuery);
        setIsUsedCommandStatus(true);

        this.restQuery = restQuery;
    }

    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException {

        LunObjectIdModel objectIdModel = (LunObjectIdModel) restQuery
                .getObjectIdModel();
        String portId = objectIdModel.getPortId();
        Integer hostGroupNumber = objectIdModel.getHostGroupNumber();
        // May be null, and LunUtil then releases every LUN in the host group by passing "all".
        Integer lunNumber = objectIdModel.getLunNumber();
        // try-with-resources closes the channel both after a successful release and when the
        // release throws.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            GeneralChannel genc = null;
            // executeReservationRelease builds raidcfg commands and needs a GeneralChannel, so any
            // other channel type goes to Assert.fail.
            if (channel instanceof GeneralChannel) {
                genc = (GeneralChannel) channel;
            } else {
                Assert.fail();
            }
            LunUtil.executeReservationRelease(genc, portId, hostGroupNumber,
                    lunNumber);
        } catch (RaidManagerException e) {
            throw LunUtil.modifyLunErrorHandle(e, restQuery.getStorage()
                    .getVendorType());
        }

        // The result holds exactly one entry, the object ID of the request.
        List<String> objectId = new ArrayList<String>();
        objectId.add(restQuery.getObjectId());
        return objectId;
    }
}
