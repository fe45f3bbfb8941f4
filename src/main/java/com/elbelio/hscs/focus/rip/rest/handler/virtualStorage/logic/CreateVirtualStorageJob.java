/*
 * Creates a virtual storage by creating the resource group that represents it. executeJob derives
 * the device ID from the request's model and serial, lists every resource group over a general
 * channel and converts them to virtual storages. It stops with REST_VSM_EXIST if that ID already
 * exists; otherwise it fills a ResourceGroup template and runs a CreateResourceGroupJob inline
 * with the same context. setup must be called before executeJob, because the template and query
 * fields are only assigned there.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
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
import com.elbelio.hscs.focus.rip.rest.enums.VirtualStorageModelEnum;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.CreateResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.utils.VirtualStorageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Job for Create VirtualStorage.
 *
 */
public class CreateVirtualStorageJob extends DefaultJob {
    /**
     * Request model supplied through setup; it provides the name, serial and lock flag for the
     * resource group.
     */
    private VirtualStorage template;
    RestQuery query;
    /** Common logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateVirtualStorageJob.class);

    /**
     * Constructor.
     *
     * @param resoruceType  Resource Type
     * @param rip RipManagerContext
     * @param auth Authentication
     * @param query REST query
     */
    public CreateVirtualStorageJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * Set up input parameter.
     * 
     * @param virtualStorage A VirtualStorage resource model for template.
     * @param query REST query
     */
    public void setup(VirtualStorage virtualStorage,RestQuery query) {
        template = virtualStorage;
        this.query = query;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        // Ripログ出力(entering) 
        logger.beginMethod(METHOD_NAME, "context=" + context);
        try {
            // The model and serial used for the ID and the duplicate check come from the query
            // body, while the resource group fields below come from template; when the handler
            // builds the job, both come from the request body.
            VirtualStorage vsm = (VirtualStorage) query.getBodyRootModel(); 
            VirtualStorageModelEnum modelForRM = VirtualStorageModelEnum.getEnumByDisplayName(vsm.getVirtualModel(), query.getStorage().getVendorType());                
            // A serial above 999999 is reduced modulo 1000000 before the ID is formed, so 1234567
            // and 234567 give the same ID.
            String vsmId = VirtualStorageUtil.getVirtualStorageDeviceId(vsm.getVirtualModel(), vsm.getVirtualSerialNumber(), query.getStorage().getVendorType());               
            List<CliResourceGroupOpt> resourceGroups;
            // The channel is closed as soon as the listing has been read, before the nested job
            // runs.
            try(IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
                ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
                resourceGroups = resourceGroupLogic.getAllResourceGroupsKeyOpt(session);
            }
            List<VirtualStorage>virtualStorages = VirtualStorageInfoUtil.createVirtualStoragesFromCliResult(resourceGroups, query.getStorage().getVendorType(), false);
            // Any existing virtual storage with the same device ID aborts the job before anything
            // is created.
            for (VirtualStorage storage:virtualStorages) {
                if (storage.getVirtualStorageDeviceId().equals(vsmId)) {
                    LogMsg msg = RipMessage.get().REST_VSM_EXIST();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(msg);
                }
            }
            CreateResourceGroupJob job =
                    new CreateResourceGroupJob("resource-groups", rip, auth, query);
            ResourceGroup templateForRG = new ResourceGroup();
            templateForRG.setResourceGroupName(this.template.getResourceGroupName());
            // The resource group takes the enum's virtual type ID for input, not the display name
            // from the request.
            templateForRG.setVirtualModel(modelForRM.getRaidManagerVirtualTypeIdForInput());
            // Integer.parseInt throws NumberFormatException on a non-numeric serial; the parsed
            // value is then adjusted for the storage model by StorageModelUtil and stored back as
            // a string.
            int serial = Integer.parseInt(this.template.getVirtualSerialNumber());
            serial = StorageModelUtil.editSerialNumberForRaidManager(modelForRM.getStorageModel(), serial);
            templateForRG.setVirtualSerialNumber(Integer.toString(serial));
            templateForRG.setCanRunIfResourceLocked(this.template.getCanRunIfResourceLocked());
            job.setup(templateForRG);
            // The nested job runs synchronously in this job's context, so any exception it throws
            // propagates out of executeJob.
            job.executeJob(context);
            List<String> ret = new ArrayList<>();
            // The result list holds exactly one entry, the new virtual storage device ID.
            ret.add(vsmId);
            return ret;
        } 
        finally {
            logger.endMethod(METHOD_NAME);
        } 
    }
}
