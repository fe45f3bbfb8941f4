/*
 * Fetches parity groups through a RAID-manager channel rather than the REST API and converts them
 * to search entities. getStorageData opens a general channel and builds a CLI-to-Java field
 * mapping for CliParityGroup. GetParityGroupLogic then reads every parity group using the RMI API
 * controller and a RestQuery built from the shared refresh data. As in the REST getter, the FMC
 * detail type is requested only when the storage version supports it, and the per-object variant
 * throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.query.v1.ParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.search.db.enums.ParityGroupQuerySupportedVersion;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.paritygroup.additional.ParityGroupQuerySupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

/**
 * ParityGroupGetterForRm Class.
 */
public class ParityGroupGetterForRm extends BaseParityGroupGetterForStorage {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ParityGroupGetterForRm.class);

    /**
     * Constructor.
     *
     * @param refreshCommonData Parameter refreshCommonData.
     */
    public ParityGroupGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<ParityGroupEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            List<ParityGroup> parityGroupList;
            // try-with-resources closes the channel on normal exit and on exception, so a failed
            // read does not leave it open.
            try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(),
                refreshCommonData.getRestAuth().getAuth())) {
                CliFieldMapping.CliJavaMapping<CliParityGroup> def =
                    CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
                GetParityGroupLogic getParityGroupLogic = new GetParityGroupLogic(def);
                parityGroupList = getParityGroupLogic.getAllParityGroups(channel,
                    refreshCommonData.getContext().getRipManagerContext().getRmiApiCtrl(), createRestQuery(), true);
            }
            // Conversion runs after the channel block ends, once the list has been fully read and
            // the channel closed.
            return parityGroupToParityGroupEntity(parityGroupList);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<ParityGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Single-object refresh is not offered through the RM path either, so this always throws.
        throw Assert.unsupported();
    }

    /**
     * create RestQuery for ParityGroupGetter.
     *
     * @return restQuery.
     */
    private RestQuery createRestQuery() {
        // Wraps the query model in RequestData, and that in a RestQuery together with the storage
        // and REST authentication. That is the form getAllParityGroups takes as its query
        // argument.
        StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
        Authentication auth = refreshCommonData.getRestAuth().getAuth();
        ParityGroupQuerySupportedVersionLogic fmcLogic =
            new ParityGroupQuerySupportedVersionLogic(storage, ParityGroupQuerySupportedVersion.FMC, ripContext, auth);
        ParityGroupQueryModel parityGroupQuery = new ParityGroupQueryModel();
        // Example: on a storage whose version supports FMC, the model gets detailInfoType FMC.
        // Otherwise the field is left unset and the model is passed with only its defaults.
        if (fmcLogic.isSupportedQuery()) {
            parityGroupQuery.setDetailInfoType("FMC");
        }
        RequestData requestData = new RequestData();
        requestData.setQueryModel(parityGroupQuery);

        RestQuery query = new RestQuery();
        query.setStorage(storage);
        query.setRestAuthentication(refreshCommonData.getRestAuth());
        query.setRequestData(requestData);
        return query;
    }
}
