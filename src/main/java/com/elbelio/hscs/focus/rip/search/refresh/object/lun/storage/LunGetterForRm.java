package com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.GetLunLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ports;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.PartialLdevGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.LunEntityCreator;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.utils.LunEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads LUN data through a general channel opened with RestUtil, querying with GetLunLogic, and
 * converts the results into search database LUN entities. The full storage read is not supported
 * and throws. The object ID read dispatches on the ID type: a LUN ID reads one LUN, an LDEV ID
 * reads the LDEV through PartialLdevGetterForRm and then each LUN named by its port entries, and a
 * host group ID reads all LUNs on that port and host group. Each single LUN or host group read
 * opens its own channel, builds a CliLun field mapping for GetLunLogic, and closes the channel
 * before the result is converted.
 */
public class LunGetterForRm extends BaseLunGetterForStorage {

    //==========================================================================
    // Field
    //==========================================================================

    /** Common logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunGetterForRm.class);

    //==========================================================================
    // Constructor
    //==========================================================================

    /**
     * Construction
     *
     * @param refreshCommonData Refresh common data
     */
    public LunGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    //==========================================================================
    // Override from BaseStorageGetter
    //==========================================================================

    /**
     * Get information from the storage.
     *
     * @return List of information of the storage
     * @throws RipException
     */
    @Override
    protected List<LunEntity> getStorageData() throws RipException {

        // Only the object ID based read below is available from this getter; a full read always
        // throws.
        throw Assert.unsupported();
    }

    /**
     * Get information from the storage from object ID.
     *
     * @param objectId  Object ID
     * @return List of information of the storage
     * @throws RipException
     */
    @Override
    protected List<LunEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {

        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);
        try {
            if(objectId instanceof LunObjectIdModel) {
                LunObjectIdModel lunObjectIdModel = (LunObjectIdModel)objectId;
                // The LUN, LDEV and host group branches follow the same dispatch rules as the REST
                // getter, including null for any other type.
                return getLunFormLunId(lunObjectIdModel);
            }else if(objectId instanceof LdevObjectIdModel) {
                LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel)objectId;
                return getLunFormLdevId(ldevObjectIdModel);
            }else if(objectId instanceof HostGroupObjectIdModel){
                HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel)objectId;
                return getLunFormHostGroupId(hostGroupObjectIdModel);
            }else {
                // Unrecognised ID types, and null, return null instead of an empty list.
                return null;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    //==========================================================================
    // private Method
    //==========================================================================

    /**
     * Get information from the storage from the LunId.
     *
     * @param lunObjectIdModel LunId
     * @return List of information of the storage
     * @throws RipException
     */
    private List<LunEntity> getLunFormLunId(LunObjectIdModel lunObjectIdModel) throws RipException{
        Lun lun;
        // The channel is opened in try-with-resources so that it is closed even if the lookup
        // throws. The Lun is held in a variable declared outside the block so that conversion runs
        // after the channel is closed.
        try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth());) {
            CliFieldMapping.CliJavaMapping<CliLun> defs = null;
            // The CliLun mapping is built anew for each call and handed to GetLunLogic.
            defs = CliFieldMapping.createCliJavaMapping(CliLun.class);

            GetLunLogic getLunLogic = new GetLunLogic(defs);

            // The query carries the REST authentication and the target storage that GetLunLogic
            // reads with.
            RestQuery query = new RestQuery();
            query.setRestAuthentication(refreshCommonData.getRestAuth());
            query.setStorage(refreshCommonData.getRestAuth().getStorage());

            lun = getLunLogic.getSpecifiedLun(channel, lunObjectIdModel, query, false);
        }

        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();

        // A null LUN from the lookup gives an empty list rather than an error.
        if(DataCheckUtils.checkIsNull(lun)) {
            return lunEntityList;
        }

        // The entity is tagged with the storage from the REST authentication, the same one that
        // was set on the query.
        LunEntity lunEntity = LunEntityCreator.lunToLunEntity(refreshCommonData.getRestAuth().getStorage(), lun);
        lunEntityList.add(lunEntity);

        return lunEntityList;
    }

    /**
     * Get information from the storage from the LdevId.
     *
     * @param ldevObjectIdModel LdevId
     * @return List of information of the storage
     * @throws RipException
     */
    private List<LunEntity> getLunFormLdevId(LdevObjectIdModel ldevObjectIdModel) throws RipException{
        PartialLdevGetterForRm partialLdevGetterForRm = new PartialLdevGetterForRm(refreshCommonData);
        // The LDEV is read first, and its port entries name each LUN to fetch.
        Ldev ldev = partialLdevGetterForRm.getLdevObjectFormLdevId(ldevObjectIdModel);

        // A missing LDEV, or one with no port entries, returns an empty list without opening a
        // channel for any LUN.
        if(ldev == null || ldev.getPorts() == null || ldev.getPorts().isEmpty()) {
            return new ArrayList<LunEntity>();
        }

        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();
        for(Ports ports : ldev.getPorts()) {
            // Incomplete port entries are skipped. Each complete entry calls getLunFormLunId,
            // which opens and closes its own channel, so an LDEV on N paths means N channel opens
            // for the LUN reads.
            if(ports!=null && ports.getPortId()!=null && ports.getHostGroupNumber()!=null && ports.getLun()!=null) {
                LunObjectIdModel lunObjectIdModel = LunEntityCreatorUtils.createLunObjectIdModel(ports.getPortId(), ports.getHostGroupNumber(), ports.getLun());
                lunEntityList.addAll(getLunFormLunId(lunObjectIdModel));
            }
        }
        return lunEntityList;
    }

    /**
     * Get information from the storage from the HostGroupId.
     *
     * @param hostGroupObjectIdModel HostGroupId
     * @return List of information of the storage
     * @throws RipException
     */
    private List<LunEntity> getLunFormHostGroupId(HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException{
        List<Lun> lunList;
        // This is the same channel, mapping and query setup as the single LUN read, and the
        // channel is closed before conversion.
        try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth());) {
            CliFieldMapping.CliJavaMapping<CliLun> defs = null;
            defs = CliFieldMapping.createCliJavaMapping(CliLun.class);

            GetLunLogic getLunLogic = new GetLunLogic(defs);

            RestQuery query = new RestQuery();
            query.setRestAuthentication(refreshCommonData.getRestAuth());
            query.setStorage(refreshCommonData.getRestAuth().getStorage());

            // Port ID and host group number come straight from the model; the true and null
            // arguments are passed through to getAllLuns unchanged.
            lunList = getLunLogic.getAllLuns(channel, hostGroupObjectIdModel.getPortId(), hostGroupObjectIdModel.getHostGroupNumber(),
                    true, null, query);
        }

        // Conversion goes through the base helper, which would throw on a null list.
        return lunToLunEntity(lunList);
    }
}
