/*
 * Deletes a virtual storage by deleting every resource group that belongs to it. executeJob lists
 * all resource groups over a general channel, converts them to virtual storages and picks the one
 * whose device ID equals the ID given to setup. It refuses the request if none matches or if the
 * match's group IDs include 0. Otherwise it runs one DeleteResourceGroupJob per group ID inline
 * with the same context. setup must run first, since it is the only place vsmId and the query
 * field are assigned.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.DeleteResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.utils.VirtualStorageInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * Job for Delete VirtualStorage.
 *
 */
public class DeleteVirtualStorageJob extends DefaultJob {
    private String vsmId;
    RestQuery query;
    /** Common logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteVirtualStorageJob.class);

    /**
     * Constructor.
     *
     * @param resoruceType  Resource Type
     * @param rip RipManagerContext
     * @param auth Authentication
     * @param query REST query
     */
    public DeleteVirtualStorageJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * Set up input parameter.
     * @param vsmId A virtual storage device id
     * @param query REST query
     */
    public void setup(String vsmId, RestQuery query) {
        this.vsmId = vsmId;
        this.query = query;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        List<String> ret = new ArrayList<>();
        final String METHOD_NAME = "executeJob";
        // Ripログ出力(entering) 
        logger.beginMethod(METHOD_NAME, "context=" + context);
        try {
            List<CliResourceGroupOpt> resourceGroups;
            // The channel is closed right after the listing is read; each nested delete job is
            // given rip, auth and query rather than this session.
            try(IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
                ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
               resourceGroups = resourceGroupLogic.getAllResourceGroupsKeyOpt(session);
            }
            List<VirtualStorage>virtualStorages = VirtualStorageInfoUtil.createVirtualStoragesFromCliResult(resourceGroups, query.getStorage().getVendorType(), false);
            VirtualStorage deleteTarget = null;
            // The loop does not stop at a match, so if several storages share the ID, the last one
            // becomes the target.
            for (VirtualStorage storage:virtualStorages) {
                if (storage.getVirtualStorageDeviceId().equals(vsmId)) {
                    deleteTarget = storage;
                }
            }
            if (deleteTarget == null) {
                LogMsg msg = RipMessage.get().REST_VIRTUAL_STORAGE_NOT_EXIST();
                logger.put(METHOD_NAME, msg);
                throw new RestException(msg);
            }
            // A target whose resource group IDs contain 0 is rejected with REST_STORAGE_ID_INVALID
            // before any group is deleted.
            if (deleteTarget.getResourceGroupIds().contains(0)) {
                LogMsg msg = RipMessage.get().REST_STORAGE_ID_INVALID(vsmId);
                logger.put(METHOD_NAME, msg);
                throw new RestException(msg);
            }
            // Maps each group ID to its name so every delete job gets both; a repeated ID keeps
            // the name seen last.
            Map<Integer, String> map = new HashedMap();
            for (CliResourceGroupOpt rg: resourceGroups) {
                map.put(rg.getRgId(), rg.getRsGroup());
            }
            // Groups are deleted one at a time in list order; if a job throws, the remaining
            // groups are not attempted.
            for (Integer i: deleteTarget.getResourceGroupIds()) {
                DeleteResourceGroupJob job =
                        new DeleteResourceGroupJob("resource-groups", rip, auth, query);
                job.setup(map.get(i), i);
                job.executeJob(context);
            }
            // On success, the result holds only the requested ID.
            ret.add(vsmId);
            return ret;
        }
        finally {
            logger.endMethod(METHOD_NAME);
        } 
    }
}
