package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.RemoteCopyGroupClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteCopyGroupQueryModel;

import java.util.HashMap;
import java.util.Map;

/**
 * RemoteCopyGroupRequestSender
 */
public class RemoteCopyGroupRequestSender {
    /**
     * get CopyGroupInfo
     * 
     * @param storage local GUM Storage
     * @param queryModel queryModel
     * @param remoteAuthorization remote authorization
     * @param localAuthorization local authorization
     * @return remote CopyGroupInfo
     * @throws RipException RipException
     */
    public ResourceCollection<RemoteCopyGroup> getCollectionToLocalGum(
            StorageEntity storage,
            RemoteCopyGroupQueryModel queryModel,
            String remoteAuthorization,
            String... localAuthorization) throws RipException {
        // A new client is built on every call; nothing is shared between requests.
        RemoteCopyGroupClient remoteCopyGroupClient = new RemoteCopyGroupClient();
        // Only the remote storage device ID is forwarded from the query model; any other query
        // fields are not passed on.
        Map<String, String> queryModelMap = processingForGumQueryParameter(queryModel);
        return remoteCopyGroupClient.getCollectionRemoteCopyGroupFromGum(
                storage, queryModelMap, remoteAuthorization, localAuthorization);
    }

    /**
     * get remote CopyGroupInfo by object id
     * @param storage local GUM Storage
     * @param objectIdModel object Id model
     * @param remoteAuthorization remote authorization
     * @param localAuthorization local authorization
     * @return remote RemoteCopyGroup
     * @throws RipException RipException
     */
    public RemoteCopyGroup getSingleToLocalGum(
            StorageEntity storage,
            ObjectIdModelBase objectIdModel,
            String remoteAuthorization,
            String... localAuthorization) throws RipException {
        RemoteCopyGroupClient remoteCopyGroupClient = new RemoteCopyGroupClient();
        // No extra query parameters are sent for a single lookup, so null is passed in their
        // place.
        return remoteCopyGroupClient.getSingleCopyGroupFromGum(
                storage, objectIdModel, null, remoteAuthorization, localAuthorization);
    }

    /**
     * processing for GUM query parameter
     * @param queryModel queryModel
     * @return changed queryModel map
     */
    private Map<String, String> processingForGumQueryParameter(RemoteCopyGroupQueryModel queryModel) {
        Map<String, String> queryModelMap = new HashMap<>();
        // A null device ID still produces a map entry, with a null value.
        queryModelMap.put("remoteStorageDeviceId", queryModel.getRemoteStorageDeviceId());

        return queryModelMap;
    }
}
