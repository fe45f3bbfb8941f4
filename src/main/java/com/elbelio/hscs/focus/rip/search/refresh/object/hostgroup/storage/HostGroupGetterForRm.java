/*
 * Reads host groups for one port through a general channel opened by RestUtil, using
 * GetHostGroupLogic with a CLI field mapping of CliHostGroup. Only per-port refresh is supported;
 * the full refresh throws. The per-port path first requests resource group detail when that column
 * is supported, and falls back to a plain query when the error is recognised as an old-version
 * error. Unlike the REST getter, it catches any RipException and does not check isDefined on the
 * results.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHostGroup;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.GetHostGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HostGroupQueryModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

public class HostGroupGetterForRm extends BaseHostGroupGetterForStorage {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupGetterForRm.class);

    public HostGroupGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * Full refresh is not available through this getter; only the object-ID overload returns data.
     */
    @Override
    protected List<HostGroupEntity> getStorageData() throws RipException {
        throw Assert.unsupported();
    }

    @Override
    protected List<HostGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);

        try {
            // Non-port object IDs, including null, return null rather than an empty list.
            if (!(objectId instanceof PortObjectIdModel)) {
                return null;
            }

            PortObjectIdModel portObjectIdModel = (PortObjectIdModel) objectId;
            return getHostGroupFormPortId(portObjectIdModel);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private List<HostGroupEntity> getHostGroupFormPortId(PortObjectIdModel portObjectIdModel) throws RipException {
        if (this.additionalResourceGroupIdColumnLogic.isSupportedColumn()) {
            try {
                return getHostGroupWithResourceGroupId(portObjectIdModel);
            } catch (RipException ripException) {
                if (!isUnsupportedError(ripException)) {
                    throw ripException;
                }
            }
        }

        return getHostGroupFormPortIdForFirstEdition(portObjectIdModel);
    }

    private List<HostGroupEntity> getHostGroupWithResourceGroupId(PortObjectIdModel portObjectIdModel) throws RipException {
        List<HostGroup> hostGroupList;
        // Try-with-resources closes the channel once the host groups are read, even if
        // getHostGroup throws. The conversion after the block does not need the channel.
        try (IChannel channel =
                RestUtil.openGeneralChannel(this.refreshCommonData.getContext().getRipManagerContext(),
                        this.refreshCommonData.getRestAuth().getAuth())) {

            CliFieldMapping.CliJavaMapping<CliHostGroup> defs = null;
            defs = CliFieldMapping.createCliJavaMapping(CliHostGroup.class);
            GetHostGroupLogic getHostGroupLogic = new GetHostGroupLogic(defs);
            // The boolean passed here and the one given to createQueryParameter are both true.
            // They select the same resource-group mode and are kept in step.
            hostGroupList = getHostGroupLogic.getHostGroup(
                    channel, portObjectIdModel.getPortId(), true, createQueryParameter(true));
        }

        return hostGroupToHostGroupEntity(hostGroupList);
    }

    private List<HostGroupEntity> getHostGroupFormPortIdForFirstEdition(PortObjectIdModel portObjectIdModel) throws RipException {
        List<HostGroup> hostGroupList;
        try (IChannel channel =
                RestUtil.openGeneralChannel(this.refreshCommonData.getContext().getRipManagerContext(),
                        this.refreshCommonData.getRestAuth().getAuth())) {

            CliFieldMapping.CliJavaMapping<CliHostGroup> defs = null;
            defs = CliFieldMapping.createCliJavaMapping(CliHostGroup.class);
            GetHostGroupLogic getHostGroupLogic = new GetHostGroupLogic(defs);
            // Both flags are false, asking for plain host groups without resource group detail.
            hostGroupList = getHostGroupLogic.getHostGroup(
                    channel, portObjectIdModel.getPortId(), false, createQueryParameter(false));
        }

        return hostGroupToHostGroupEntity(hostGroupList);
    }

    /**
     * Builds a RestQuery carrying the refresh's REST authentication, its storage and request data
     * that wrap a HostGroupQueryModel. With the flag false the query model is left with no fields
     * set.
     */
    private RestQuery createQueryParameter(boolean withResourceGroupId) {

        RestQuery query = new RestQuery();
        query.setRestAuthentication(this.refreshCommonData.getRestAuth());
        query.setStorage(this.refreshCommonData.getRestAuth().getStorage());

        HostGroupQueryModel hostGroupQuery = new HostGroupQueryModel();
        // Sets detailInfoType to resourceGroup and isUndefined to true, so undefined host groups
        // are included as well.
        if (withResourceGroupId) {
            hostGroupQuery.setDetailInfoType("resourceGroup");
            hostGroupQuery.setIsUndefined(Boolean.TRUE.toString());
        }

        RequestData requestData = new RequestData();
        requestData.setQueryModel(hostGroupQuery);

        query.setRequestData(requestData);

        return query;
    }
}
