/*
 * Deletes a resource group, either through an RMI call for series that compare earlier than HM850
 * or through a raidcfg "delete rsgrp" command by name. One of two setup overloads must run first.
 * The three-argument form supplies the object-id model, the box id and the name. The two-argument
 * form supplies a name and an id and forces the RAID manager path. A self-lock check always runs
 * before either path, and the result is a list holding the deleted group's id as a string.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBoxInfo;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.ResourceGroupUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteResourceGroupJob extends DefaultJob {

    private ResourceGroupObjectIdModel resourceGroup;
    private Integer vDkcBoxId;
    private String resourceGroupName;
    RestQuery query;
    /**
     * Set only by the two-argument setup; it forces the RAID manager path and makes the result use
     * resourceGroupId instead of the resourceGroup model.
     */
    private boolean isFromDeleteVSM = false;
    /**
     * Used only when isFromDeleteVSM is true; the RMI path reads its id from the resourceGroup
     * model instead.
     */
    private int resourceGroupId;

    public DeleteResourceGroupJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query){
        super(resourceType, rip, auth, query);
        this.query = query;
    }

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteResourceGroupJob.class);

    /**
     * Leaves isFromDeleteVSM false, so the series check alone chooses the path and the result id
     * comes from the model.
     */
    public void setup(ResourceGroupObjectIdModel resourceGroup, Integer vDkcBoxId, String resourceGroupName){
        this.resourceGroup = resourceGroup;
        this.vDkcBoxId = vDkcBoxId;
        this.resourceGroupName = resourceGroupName;
    }

    /**
     * With this overload resourceGroup stays null, which is why it must always lead to the RAID
     * manager path.
     */
    public void setup(String resourceGroupName, int resourceGroupId){
        this.resourceGroupName = resourceGroupName;
        this.resourceGroupId = resourceGroupId;
        isFromDeleteVSM = true;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);
        List<String> ret = new ArrayList<>();
        try {
            SelfLockErrorMessageUtil.checkIsSelfLock(this.query);

            // For example, an older series with the three-argument setup uses RMI, while any
            // series with the two-argument setup uses the RAID manager.
            if(ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM850) < 0 && !isFromDeleteVSM){
                // rip use RMI to delete resource group
                ret = deleteResourceGroupByRMI();
            }else{
                // rip use RM to delete resource group
                ret = deleteResouceGroupByRM();
            }

            return ret;
        }finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Deletes by box id and group id through ResourceGroupUtil. The group id is added to the
     * result only when the call returns a non-null list, so a null reply yields an empty list
     * rather than an error.
     */
    private List<String> deleteResourceGroupByRMI() throws RipException{
        List<String> ret = new ArrayList<String>();
        int resourceGroupId = resourceGroup.getResourceGroupId();
        List<RmiInterfaceVdkcBoxInfo> vdkcInfo = null;

        try {
            vdkcInfo = ResourceGroupUtil.deleteResourceGroup(rip, auth, vDkcBoxId, resourceGroupId);
        } catch (RmiInvocationException rmi) {
            throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
        }

        if(vdkcInfo != null){
            ret.add(String.valueOf(resourceGroup.getResourceGroupId()));
        }
        return ret;
    }

    /**
     * The group is deleted by name only; the id in the result is not checked against the storage
     * system but echoed from whichever setup was used.
     */
    private List<String> deleteResouceGroupByRM() throws RipException{
        List<String> ret = new ArrayList<String>();
        try(IChannel session = RestUtil.openGeneralChannel(rip, auth))
        {
            List<String> commandList = new ArrayList<String>();
            commandList.add("-pname");
            commandList.add(resourceGroupName);
            session.createRaidCfg().delete("rsgrp", commandList.toArray()).execute(0);
            if(isFromDeleteVSM) {
                ret.add(String.valueOf(this.resourceGroupId));
            }else {
                ret.add(resourceGroup.getResourceGroupId().toString());
            }
        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        }
        return ret;
    }
}
