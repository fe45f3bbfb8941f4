/*
 * Performs the same partial LDEV fetch by LDEV, pool or parity group, but queries through a
 * general channel driven by GetLdevLogic instead of the REST client. There is no count cap and no
 * full refresh fallback here: every row returned is converted to an LdevEntity. Each lookup opens
 * its own channel in try-with-resources, so the channel is closed when that lookup finishes, even
 * on failure. Single-LDEV lookups accept zero or one result and raise a SearchException for more.
 * The no-argument getStorageData is unsupported.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.def.StorageOptionDef;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 対象StorageのLDEVをRMから取得するクラス.
 */
public class PartialLdevGetterForRm extends LdevGetterForRestConnectionBase{

    /** logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(
        PartialLdevGetterForRm.class);
    
    /**
     * コンストラクタ.
     * 
     * @param refreshCommonData 中間データ
     */
    public PartialLdevGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }
    
    /**
     * {@inheritDoc}.
     */
    @Override
    public List<LdevEntity> getStorageData() throws RipException {
        // LDEV全取得は行わず、オートリフレッシュの取得モードに従うため使用しない.
        throw Assert.unsupported();
    }

    /**
     * ObjectIdModelから該当するデータを取得.
     * 
     * @param objectId
     * @return
     * @throws RipException
     */
    @Override
    protected List<LdevEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Dispatches on the ID type. An unrecognised type returns null after the method-end log in
        // finally.
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);
        
        try {
            if (objectId instanceof LdevObjectIdModel) {
                final LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel)objectId;
                return getLdevFormLdevId(ldevObjectIdModel);
            } else if (objectId instanceof PoolObjectIdModel) {
                final PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel)objectId;
                return getLdevFormPoolId(poolObjectIdModel);
            } else if (objectId instanceof ParityGroupObjectIdModel) {
                final ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel)objectId;
                return getLdevFormParityGroupId(parityGroupObjectIdModel);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return null;
    }

    /**
     * LdevIdからLdevObjectへ変換.<br>
     * <p>GetLdevLogicの戻り値は、0もしくは1件の正常が想定されるので以外の場合は異常系として扱う(SearchExceptionとする)
     * エラー状態で途中で終了.
     * 
     * @param ldevObjectIdModel モデル
     * @return ldevObject
     * @throws RipException
     */
    public Ldev getLdevObjectFormLdevId(LdevObjectIdModel ldevObjectIdModel) throws RipException {
        // ldevs starts as null. If errorHandling returns instead of rethrowing, the later null
        // check makes this method return null.
        List<Ldev> ldevs = null;
        try (IChannel channel = RestUtil.openGeneralChannel(
            refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth())) {
            GetLdevLogic getLdevLogic = new GetLdevLogic();
            ldevs = getLdevLogic.getConvertedLdevs(refreshCommonData.getRestAuth().getStorage(), channel,
                StorageOptionDef.RM_COUNT, ldevObjectIdModel.getLdevId(), 1 , null , null ,
                null , null , null , false , null , null,
                refreshCommonData.getContext().getRipManagerContext());
            
        } catch (RipException exception) {
            errorHandling(exception);
        }
        // Both no result and an empty result mean the LDEV was not found, and the method returns
        // null.
        if ((ldevs == null) || (ldevs.size() == 0)) {
            return null;
        }
        if (ldevs.size() == 1) {
            return ldevs.get(0);
        }
        // More than one LDEV for a single ID is treated as an error and reported with the common
        // updater error message.
        final LogMsg msg =
            RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
        throw new SearchException(msg);
    }

    /**
     * LdevIdからLdevListに変換.
     * @param ldevObjectIdModel モデル
     * @return ldevEntityList
     * @throws RipException
     */
    private List<LdevEntity> getLdevFormLdevId(LdevObjectIdModel ldevObjectIdModel) 
        throws RipException {
        // Unlike the public variant, there is no catch here. A RipException from opening the
        // channel or from the query propagates after the channel is closed.
        List<Ldev> ldevs = null;
        List<LdevEntity> ldevEntityList;

        try (IChannel channel = RestUtil.openGeneralChannel(
            refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth())) {
            GetLdevLogic getLdevLogic = new GetLdevLogic();
            ldevs = getLdevLogic.getConvertedLdevs(refreshCommonData.getRestAuth().getStorage(), channel,
                StorageOptionDef.RM_COUNT, ldevObjectIdModel.getLdevId(), 1 , null , null ,
                null , null , null , false , null , null, 
                refreshCommonData.getContext().getRipManagerContext());
        }

        // Not found returns an empty list, not null, so callers can iterate the result directly.
        if ((ldevs == null) || (ldevs.size() == 0)) {
            return new ArrayList<>();
        }
        if (ldevs.size() == 1) {
            ldevEntityList = createLdevEntityList(ldevs);
        } else {
            final LogMsg msg =
                RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
        return ldevEntityList;
    }

    /**
     * PoolIdからLdevListに変換.
     * @param poolObjectIdModel モデル
     * @return ldevEntityList
     * @throws RipException
     */
    private List<LdevEntity> getLdevFormPoolId(PoolObjectIdModel poolObjectIdModel) throws RipException {
        // Both queries run on one channel. They use the same pool ID and the same fixed arguments,
        // and differ only in the option string, "pool" versus "dp_volume".
        List<Ldev> ldevs = new ArrayList<>();

        try (IChannel channel = RestUtil.openGeneralChannel(
            refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth())) {
            GetLdevLogic getLdevLogic = new GetLdevLogic();
            //LDEV一覧のpoolId指定で取得
            List<Ldev> poolLdevs = getLdevLogic.getConvertedLdevs(refreshCommonData.getRestAuth().getStorage(),
                channel, StorageOptionDef.RM_COUNT_POOL_OPTION, null , 0xFF00 , 
                "pool", poolObjectIdModel.getPoolId().toString(), null, null, null, false, null, null, 
                refreshCommonData.getContext().getRipManagerContext());
            ldevs.addAll(poolLdevs);

            //LDEV一覧のpoolIdとdp_volume指定で取得
            List<Ldev> dpVolumes = getLdevLogic.getConvertedLdevs(refreshCommonData.getRestAuth().getStorage(),
                channel, StorageOptionDef.RM_COUNT_POOL_OPTION, null , 0xFF00 , 
                "dp_volume", poolObjectIdModel.getPoolId().toString(), null, null, null, false, null, null, 
                refreshCommonData.getContext().getRipManagerContext());
            // Results are appended in query order. No de-duplication is done between the two sets.
            ldevs.addAll(dpVolumes);
        }

        // The channel is already closed here. Conversion works only on the fetched Ldev objects.
        return createLdevEntityList(ldevs);

    }

    /**
     * パリティグループIDからLdevListに変換.
     * @param parityGroupObjectIdModel モデル
     * @return ldevEntityList
     * @throws RipException
     */
    private List<LdevEntity> getLdevFormParityGroupId(ParityGroupObjectIdModel parityGroupObjectIdModel) 
        throws RipException {

        // A single query filtered by the parity group ID, passed in the tenth argument slot with
        // StorageOptionDef.RM_COUNT_PARITY_GROUP_OPTION.
        List<Ldev> ldevs = null;
        
        try (IChannel channel = RestUtil.openGeneralChannel(
            refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth())) {
            GetLdevLogic getLdevLogic = new GetLdevLogic();
            //LDEV一覧のparityGroupId指定で取得
            ldevs = getLdevLogic.getConvertedLdevs(refreshCommonData.getRestAuth().getStorage(), channel,
                StorageOptionDef.RM_COUNT_PARITY_GROUP_OPTION, null , 0xFF00 , null , null,
                null , null , parityGroupObjectIdModel.getParityGroupId(), false , null , null, 
                refreshCommonData.getContext().getRipManagerContext());
        }

        return createLdevEntityList(ldevs);
    }
     
    /**
     * RM情報を基に、ldevエンティティのリストを返却する.
     * @param ldevList
     * @return LDEVEntity一覧
     */
    private List<LdevEntity> createLdevEntityList(List<Ldev> ldevList) {
        // Converts each Ldev against the storage from the REST auth data, keeping the input order.
        // An empty input gives an empty list.
        final List<LdevEntity> ldevEntityList = new ArrayList<>();
        for (Ldev ldev : ldevList) {
            final LdevEntity ldevEntity = ldevEntityCreator.ldevToLdevEntity(
                refreshCommonData.getRestAuth().getStorage(), ldev);
            ldevEntityList.add(ldevEntity);
        }
        return ldevEntityList;
    }
}
