/*
 * Loads the current LUN data from storage for the search-database updater, returning it as a list
 * of Lun models. Two alternative paths build the same list: one calls LunClient over REST, and the
 * other opens a general channel and queries through GetLunLogic. Both paths accept either a
 * single-LUN object ID, which yields at most one Lun, or a host-group object ID, which yields the
 * LUNs under that port and host group; any other ID type yields an empty list. The objectId, rip
 * and restAuth values are inherited state, and objectId must already be set when the two data
 * methods run.
 */
package com.elbelio.hscs.focus.rip.search.updater.lun.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LunClient;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.GetLunLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ストレージから取得したLunを格納するクラス。
 *
 */
public class GetLunFromStorageData extends AbstractGetPartialStorageData<Lun> {

    /**
     * 本クラスのインスタンスを生成する。
     * @param context 検索Managerのプロセスローカルコンテキスト
     * @param restAuth REST認証情報
     */
    public GetLunFromStorageData(SearchRipManagerContext context, RestAuthentication restAuth) {
        super(context, restAuth);
    }

    /**
     * RESTコネクションからLun情報を取得する。
     *
     * @return Lun一覧情報のリスト
     * @throws RipException Lun一覧情報の取得に失敗した場合
     */
    @Override
    protected List<Lun> getDataFromRestConnection() throws RipException {
        // Starts as an empty list so that an unrecognised object ID type, or a single LUN that is
        // not found, gives an empty list rather than null.
        List<Lun> lunList = new ArrayList<Lun>();

        LunClient lunClient = new LunClient();
        // The runtime type of the inherited objectId chooses the request: a LUN ID asks for one
        // resource, and a host group ID asks for a filtered collection.
        if (objectId instanceof LunObjectIdModel) {
            LunObjectIdModel lunObjectIdModel = (LunObjectIdModel) objectId;
            Lun lun = lunClient.getSingle(restAuth.getAuth(), lunObjectIdModel);
            // A null result from getSingle is dropped, so the list only ever holds Lun objects
            // that were found.
            if (lun != null) {
                lunList.add(lun);
            }
        } else if (objectId instanceof HostGroupObjectIdModel) {
            HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) objectId;
            // LinkedHashMap keeps the parameters in insertion order, so for port "CL1-A" and host
            // group 3 the query reads portId=CL1-A then hostGroupNumber=3.
            Map<String, String> queryParam = new LinkedHashMap<String, String>();
            queryParam.put("portId", hostGroupObjectIdModel.getPortId());
            // toString is called directly, so the host group number in the object ID must not be
            // null here.
            queryParam.put("hostGroupNumber", hostGroupObjectIdModel.getHostGroupNumber().toString());

            ResourceCollection<Lun> resourceData = lunClient.getCollection(restAuth.getAuth(), queryParam);
            // The empty starting list is replaced by the data of the returned collection.
            lunList = resourceData.getData();
        }
        return lunList;
    }

    /***
     * RemoteManagerからLun情報を取得する。
     */
    @Override
    protected List<Lun> getDataFromRm() throws RipException {
        // Same fallback as the REST path: empty for an unmatched ID type or a missing LUN.
        List<Lun> lunList = new ArrayList<Lun>();
        if (objectId instanceof LunObjectIdModel) {
            LunObjectIdModel lunObjectIdModel = (LunObjectIdModel) objectId;
            Lun lun = getLunFromRm(lunObjectIdModel);
            if (lun != null) {
                lunList.add(lun);
            }
        } else if (objectId instanceof HostGroupObjectIdModel) {
            HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) objectId;
            // A host group ID asks for all LUNs under that port and host group in a single call.
            lunList = getLunListFromRm(hostGroupObjectIdModel);
        }

        return lunList;
    }

    /***
     * RemoteManagerから指定したLun情報を取得する。
     * @param lunObjectIdModel LunObjectIdModel
     * @return Lun
     * @throws RipException エラー
     */
    public Lun getLunFromRm(LunObjectIdModel lunObjectIdModel) throws RipException {
        // Stays null when the lookup inside the channel block finds nothing.
        Lun lun = null;

        // Try-with-resources closes the channel even when the lookup throws, so the channel is
        // used only inside this block.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth());) {

            CliFieldMapping.CliJavaMapping<CliLun> defs = null;
            // Builds the field mapping for CliLun that GetLunLogic is constructed with.
            defs = CliFieldMapping.createCliJavaMapping(CliLun.class);
            GetLunLogic getLunLogic = new GetLunLogic(defs);

            // The query carries both the authentication and the target storage taken from
            // restAuth.
            RestQuery query = new RestQuery();
            query.setRestAuthentication(restAuth);
            query.setStorage(restAuth.getStorage());

            lun = getLunLogic.getSpecifiedLun(channel, lunObjectIdModel, query, false);

        }

        // When DataCheckUtils reports the result as null, null is returned, and getDataFromRm then
        // leaves its list empty.
        if (DataCheckUtils.checkIsNull(lun)) {
            return null;
        }
        return lun;

    }

    /**
     * RemoteManagerから指定したHostGroup内のLun情報一覧を取得する。
     *
     * @param hostGroupObjectIdModel HostGroupObjectIdModel
     * @return List〈Lun〉
     * @throws RipException エラー
     */
    public List<Lun> getLunListFromRm(HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        List<Lun> lunList = new ArrayList<Lun>();

        // Each call opens and closes its own channel, so a single-LUN lookup and a host-group
        // lookup never share one.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth());) {
            CliFieldMapping.CliJavaMapping<CliLun> defs = null;
            defs = CliFieldMapping.createCliJavaMapping(CliLun.class);
            GetLunLogic getLunLogic = new GetLunLogic(defs);

            RestQuery query = new RestQuery();
            query.setRestAuthentication(restAuth);
            query.setStorage(restAuth.getStorage());

            // The port ID and host group number are passed separately from the object ID, so both
            // must already be filled in the model.
            lunList = getLunLogic.getAllLuns(channel, hostGroupObjectIdModel.getPortId(),
                    hostGroupObjectIdModel.getHostGroupNumber(), true, null, query);
        }

        return lunList;
    }
}
