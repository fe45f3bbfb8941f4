/*
 * Fetches host iSCSI data by running GetHbaIscsiLogic over a general channel instead of making
 * REST client calls, then converts the results through the base class. Only the object-id form
 * works; the no-argument full refresh throws. An HBA iSCSI id leads to a single lookup and a host
 * group id to a lookup by port and group number, while other id types give null. Each lookup opens
 * its own channel in try-with-resources, so the channel is closed before conversion even when the
 * logic throws. No iSCSI name pattern check is made before the lookup.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaIscsi;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.GetHbaIscsiLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: HostIscsiGetter for RM</p>
 */
public class HostIscsiGetterForRm extends BaseHostIscsiGetterForStorage {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostIscsiGetterForRm.class);

    /**
     * Constructor.
     *
     * @param refreshCommonData Refresh Data
     */
    public HostIscsiGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<HostIscsiEntity> getStorageData() throws RipException {
        // Throws the exception built by Assert.unsupported(), so callers must use the object-id
        // overload.
        throw Assert.unsupported();
    }


    /**
     * Get storage's HostIscsiEntity List.
     *
     * @param objectId ObjectId
     * @return HostIscsiEntity List
     * @throws RipException Rip Manager exception
     */
    @Override
    protected List<HostIscsiEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);
        try {
            List<HostIscsiEntity> hostIscsiEntityList;

            if (objectId instanceof HbaIscsiObjectIdModel) {
                HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) objectId;
                // The iSCSI name is passed straight to the lookup without any format check.
                hostIscsiEntityList = getHostIscsiFormHostIscsiId(hbaIscsiObjectIdModel);
                return hostIscsiEntityList;

            } else if (objectId instanceof HostGroupObjectIdModel) {
                hostIscsiEntityList = getHostIscsiFormHostGroup((HostGroupObjectIdModel) objectId);
                return hostIscsiEntityList;
            } else {
                // Unsupported id types return null, not an empty list.
                return null;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get storage's HostIscsiEntity List form hbaIscsiObjectIdModel.
     * @param hbaIscsiObjectIdModel HbaIscsiObjectIdModel
     * @return HostIscsiEntity List
     * @throws RipException Rip Manager exception
     */
    private List<HostIscsiEntity> getHostIscsiFormHostIscsiId(HbaIscsiObjectIdModel hbaIscsiObjectIdModel) throws RipException {

        HbaIscsi hbaIscsi;
        // The channel is opened from the manager context and authentication, and
        // try-with-resources closes it as soon as the lookup ends.
        try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(),
                refreshCommonData.getRestAuth().getAuth());) {

            // Builds the field mapping that GetHbaIscsiLogic uses to read CliHbaIscsi records; it
            // is rebuilt on every call.
            CliFieldMapping.CliJavaMapping<CliHbaIscsi> defs = CliFieldMapping.createCliJavaMapping(CliHbaIscsi.class);
            GetHbaIscsiLogic getHbaIscsiLogic = new GetHbaIscsiLogic(defs);
            // The query carries the REST authentication and the target storage for the logic to
            // use.
            RestQuery query = new RestQuery();
            query.setRestAuthentication(refreshCommonData.getRestAuth());
            query.setStorage(refreshCommonData.getRestAuth().getStorage());
            hbaIscsi = getHbaIscsiLogic.
                    getSpecifiedIscsi(channel, hbaIscsiObjectIdModel, query, false);
        }

        // When the lookup result counts as null by checkIsNull, an empty list is returned and no
        // IscsiEntity is recorded.
        if (DataCheckUtils.checkIsNull(hbaIscsi)) {
            return new ArrayList<HostIscsiEntity>();
        } else {
            // Wraps the single result so that it goes through the shared list conversion.
            List<HbaIscsi> hbaIscsiList = new ArrayList<HbaIscsi>();
            hbaIscsiList.add(hbaIscsi);

            return hbaIscsiToHostIscsiEntity(hbaIscsiList);
        }
    }

    /**
     * Get storage's HostIscsiEntity List form hostGroupObjectIdModel.
     * @param hostGroupObjectIdModel HostGroupObjectIdModel
     * @return HostIscsiEntity List
     * @throws RipException Rip Manager exception
     */
    private List<HostIscsiEntity> getHostIscsiFormHostGroup(HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        List<HbaIscsi> hbaIscsiList;
        // A separate channel is opened here, with the same open-and-close rules as the single
        // lookup.
        try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(),
                refreshCommonData.getRestAuth().getAuth());) {

            CliFieldMapping.CliJavaMapping<CliHbaIscsi> defs = CliFieldMapping.createCliJavaMapping(CliHbaIscsi.class);
            GetHbaIscsiLogic getHbaIscsiLogic = new GetHbaIscsiLogic(defs);
            RestQuery query = new RestQuery();
            query.setRestAuthentication(refreshCommonData.getRestAuth());
            query.setStorage(refreshCommonData.getRestAuth().getStorage());
            // The host group's port id and group number select which HBAs the logic returns.
            hbaIscsiList = getHbaIscsiLogic.getHbaIscsis(channel,
                    hostGroupObjectIdModel.getPortId(), hostGroupObjectIdModel.getHostGroupNumber(), query);
        }

        // Every returned HBA becomes a host entity and also registers its IscsiEntity in the
        // inherited map.
        return hbaIscsiToHostIscsiEntity(hbaIscsiList);
    }
}
