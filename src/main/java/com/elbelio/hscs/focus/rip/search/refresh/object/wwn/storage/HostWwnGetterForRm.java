/*
 * Reads host-WWN data through a CLI channel, for targeted refreshes only; a full refresh throws.
 * The object ID type picks either a single-WWN lookup or a lookup of every WWN in one host group.
 * Each lookup opens a general channel with try-with-resources, builds a GetHbaWwnLogic from the
 * CliHbaWwn field mapping and a RestQuery carrying the authentication and storage. It converts the
 * result only after the channel is closed, so the conversion also fills the inherited WWN map
 * outside the channel's lifetime.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaWwn;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.GetHbaWwnLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtaining HBA WWN information from RM
 * 
 *
 */
public class HostWwnGetterForRm extends BaseHostWwnGetterForStorage {
    /** Logger */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(HostWwnGetterForRm.class);

    /**
     * Constructor
     * @param refreshCommonData Refresh common data
     */
    public HostWwnGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<HostWwnEntity> getStorageData() throws RipException {
        // Full refresh is not offered by this getter; the exception built by Assert.unsupported()
        // is thrown, so only the object-ID overload returns data.
        throw Assert.unsupported();
    }

    @Override
    protected List<HostWwnEntity> getStorageData(ObjectIdModelBase objectId)
            throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);
        try {
            // Dispatch mirrors the REST getter: two ID types are handled and anything else returns
            // null.
            if (objectId instanceof HbawwnObjectIdModel) {
                HbawwnObjectIdModel hbawwnObjectIdModel = (HbawwnObjectIdModel) objectId;
                return getHostWwnFormHostWwnId(hbawwnObjectIdModel);
            } else if (objectId instanceof HostGroupObjectIdModel) {
                HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) objectId;
                return getHostWwnFormHostGroupId(hostGroupObjectIdModel);
            } else {
                return null;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get HostWwn information from HbaWwnId
     * @param hbawwnObjectIdModel HbaWwnId
     * @return HostWwn information
     * @throws RipException
     */
    private List<HostWwnEntity> getHostWwnFormHostWwnId(
            HbawwnObjectIdModel hbawwnObjectIdModel) throws RipException {
        // Declared outside the try block so the value survives the channel being closed before
        // conversion.
        HbaWwn hbaWwn;
        /*
         * Get GeneralChannel for CLI
         */
        try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData
                .getContext().getRipManagerContext(), refreshCommonData
                .getRestAuth().getAuth());) {

            // The CLI field mapping and the logic object are rebuilt on every call; nothing is
            // cached between lookups.
            CliFieldMapping.CliJavaMapping<CliHbaWwn> defs = CliFieldMapping
                    .createCliJavaMapping(CliHbaWwn.class);
            GetHbaWwnLogic getHbaWwnLogic = new GetHbaWwnLogic(defs);
            RestQuery query = new RestQuery();
            query.setRestAuthentication(refreshCommonData.getRestAuth());
            query.setStorage(refreshCommonData.getRestAuth().getStorage());
            // Fetches the WWN named by the object ID over the open channel, with the final flag
            // passed as false.
            hbaWwn = getHbaWwnLogic.getSpecifiedHbaWwn(channel,
                    hbawwnObjectIdModel, query, false);
        }

        // DataCheckUtils.checkIsNull decides emptiness; a value that passes becomes a one-element
        // list, otherwise an empty list is returned.
        if (!DataCheckUtils.checkIsNull(hbaWwn)) {
            List<HbaWwn> hbaWwnList = new ArrayList<HbaWwn>();
            hbaWwnList.add(hbaWwn);
            return hbaWwnToHostWwnEntity(hbaWwnList);
        }

        return new ArrayList<HostWwnEntity>();
    }

    /**
     * Get HostWwn information from HostGroupId
     * @param hostGroupObjectIdModel HostGroupId
     * @return HostWwn information
     * @throws RipException
     */
    private List<HostWwnEntity> getHostWwnFormHostGroupId(
            HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        // Assigned inside the channel block and converted after it closes.
        List<HbaWwn> hbaWwnList;
        /*
         * Get GeneralChannel for CLI
         */
        try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData
                .getContext().getRipManagerContext(), refreshCommonData
                .getRestAuth().getAuth());) {

            CliFieldMapping.CliJavaMapping<CliHbaWwn> defs = CliFieldMapping
                    .createCliJavaMapping(CliHbaWwn.class);
            GetHbaWwnLogic getHbaWwnLogic = new GetHbaWwnLogic(defs);
            RestQuery query = new RestQuery();
            query.setRestAuthentication(refreshCommonData.getRestAuth());
            query.setStorage(refreshCommonData.getRestAuth().getStorage());
            // Port ID and host group number are taken from the object ID and passed separately,
            // without the string conversion that the REST query needs.
            hbaWwnList = getHbaWwnLogic.getAllHbaWwns(channel,
                    hostGroupObjectIdModel.getPortId(),
                    hostGroupObjectIdModel.getHostGroupNumber(), query);
        }
        // The list is passed to the conversion as returned by the logic, after the channel has
        // been closed.
        return hbaWwnToHostWwnEntity(hbaWwnList);
    }
}
