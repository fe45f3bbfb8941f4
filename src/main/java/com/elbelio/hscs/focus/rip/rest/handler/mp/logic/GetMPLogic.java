/*
 * Builds the list of MP REST objects for a storage. It takes the MPs defined for the storage's
 * model, may narrow them to the ones the storage reports as installed, and copies each kept entry
 * into an MP object. Narrowing happens only when displayAllLocation is false and the model's
 * series has multiple nodes. In that case the installed MP IDs come from the Salamander real-time
 * monitor MP collection, read through a session built from the same query.
 */
package com.elbelio.hscs.focus.rip.rest.handler.mp.logic;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageMP;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMPs;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.client.SalamanderClient;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderRealTimeMonitorMp;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.MP;

import java.util.ArrayList;
import java.util.List;

public class GetMPLogic {
    /**
     * Get list containing information of MP resource.
     * 
     * @param storage Storage information
     * @param displayAllLocation Query parameter "displayAllLocation" specified.
     * @param query Rest query
     * @return list containing information of MP resource
     * @throws RipException
     */
    public List< MP > getCollectionInfo(StorageEntity storage, boolean displayAllLocation, RestQuery query)
            throws RipException {
        List< StorageMP > mps = StorageResourceMPs.getMPs(storage.getModel());
        // The model must define at least one MP; a null or empty list fails the assertion instead
        // of producing an empty response.
        Assert.check(mps != null && !mps.isEmpty());
        if (!displayAllLocation) {
            // displayAllLocation=falseの場合は搭載されているMPのみ抽出
            mps = extractInstalledMpIfNeed(mps, storage, query);
        }
        return convertToRestObjects(mps);
    }

    /**
     * マルチノード構成の場合、搭載されているMPのみを抽出する.
     * 
     * @param mps MP一覧
     * @param storage ストレージ情報
     * @param query Rest query
     * @return 搭載されているMPの一覧
     * @throws RipException
     */
    private List< StorageMP > extractInstalledMpIfNeed(List< StorageMP > mps, StorageEntity storage, RestQuery query)
            throws RipException {
        // マルチノードでない場合はそのまま返す
        boolean multiNodes = ArchitectureAnalyzer.getInstance().hasMultiNodes(storage.getModel().getSeries());
        // Single-node series skip the external call and return the model's full list unchanged.
        if (!multiNodes) {
            return mps;
        }

        List< StorageMP > installedMPs = new ArrayList< StorageMP >();
        List< Integer > installedMpIds = getMpIdsFromSalamanderApi(query);
        for (StorageMP storageMP : mps) {
            // Keeps the model's order and ignores reported IDs the model lacks. Example: model IDs
            // 0 to 7 with reported IDs 0, 1 and 4 give three entries in that order. An empty
            // report gives an empty list, and nothing asserts against that.
            if (installedMpIds.contains(storageMP.getMpId())) {
                installedMPs.add(storageMP);
            }
        }
        return installedMPs;
    }

    /**
     * Salamander APIから搭載されているMPのIDを取得する.
     * 
     * @param query Rest query
     * @return MP IDの一覧
     * @throws RipException
     */
    private List< Integer > getMpIdsFromSalamanderApi(RestQuery query) throws RipException {
        String sessionId = RestUtil.createIntegratedSession(query).getStorageSessionId();
        List< Integer > mpIds = new ArrayList< Integer >();
        // try-with-resources closes the client after the single collection request, also when the
        // request throws.
        try (SalamanderClient client = new SalamanderClient(query.getStorage(), sessionId, new SalamanderAdditionalRequest())) {
            SalamanderCollectionResponse< SalamanderRealTimeMonitorMp > response = client.getSalamanderCollection(
                    SalamanderModelDef.REAL_TIME_MONITOR_MPS, null);
            for (SalamanderRealTimeMonitorMp realTimeMonitorMp : response.getData()) {
                mpIds.add(realTimeMonitorMp.getMpId());
            }
        }
        return mpIds;
    }

    /**
     * StorageMPをRESTオブジェクトに変換する.
     * 
     * @param storageMPs MP一覧
     * @return RESTオブジェクトの一覧
     */
    private List< MP > convertToRestObjects(List< StorageMP > storageMPs) {
        // Produces a new list in the input order, one MP per StorageMP.
        List< MP > mps = new ArrayList< MP >();
        for (StorageMP storageMP : storageMPs) {
            MP mp = new MP();
            mp.setMpId(storageMP.getMpId());
            // Field names differ between the two models: the location number becomes mpLocationId,
            // and further down the node becomes cbx.
            mp.setMpLocationId(storageMP.getMpLocationNumber());
            mp.setMpUnitId(storageMP.getMpUnitId());
            mp.setCtl(storageMP.getCtl());
            mp.setCbx(storageMP.getNode());
            mps.add(mp);
        }
        return mps;
    }
}
