/*
 * Serves a private REST resource that starts and stops RAID manager instances, with POST on the
 * collection and DELETE on a single instance, both handled synchronously. POST picks one of three
 * paths from the body: a general channel for a plain instance, a remote pair channel, or a local
 * pair channel, and reports the instance number and status it finds. A remote pair channel is not
 * closed after POST; it is stored in the static RemotePairChannelInfoMap under its self instance
 * id. DELETE with remote storage hands the caller-supplied primary instance number to that map,
 * while DELETE without it opens a local pair channel and stops its instance.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemotePairChannelInfoMap;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRemoteRestInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.query.RestRemoteRestInstanceQuery;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

import java.util.Arrays;
import java.util.HashSet;

/**
 * RemoteRestInstanceXX型オブジェクトハンドラ
 *
 */
public class RemoteRestInstanceHandler extends DefaultObjectHandler {

    /**
     * Shared by both handler methods to trace entry and exit under each method's METHOD_NAME.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteRestInstanceHandler.class);

    /**
     * Registers only DELETE on a single instance and POST on the collection and marks both as
     * sync, so requests arrive at handlePostMethodSync and handleDeleteMethodSync.
     */
    public RemoteRestInstanceHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.PrivateRemoteRestInstance, rip);
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST);
        setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
        setSyncApi(NumOfInstance.SINGLE, AllowMethod.DELETE);
        // DELETE must be allowed to read a body because handleDeleteMethodSync takes every value
        // it uses from getBodyRootModel.
        setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE), new HashSet<>(Arrays.asList(AllowMethod.DELETE)));
        // The returned map is discarded; the call only triggers getInstance before any request
        // reaches the static map methods used below.
        RemotePairChannelInfoMap.getInstance();

    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler#handlePostMethodSync(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
     */
    @Override
    public HttpResult<?> handlePostMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodSync";
        // The finally block logs endMethod even when a RipException or a NumberFormatException
        // from parsing leaves the method.
        try {
            logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
            // Each branch fills the primary number and status and sets primary to true; only the
            // local pair branch also fills the secondary fields.
            RestRemoteRestInstance result = new RestRemoteRestInstance();
            Authentication auth = query.getAuthentication();
            RestRemoteRestInstance remoteRestInstance = (RestRemoteRestInstance) query.getBodyRootModel();
            RestRemoteRestInstanceQuery queryModelBase = (RestRemoteRestInstanceQuery) query.getRequestData()
                    .getQueryModel();

            // Path choice: a null copy group name gives a plain instance, otherwise a non-null
            // remote storage gives a remote pair, otherwise a local pair; for example a body with
            // copyGroupName CG1 and no remoteStorage takes the local pair path.
            if (remoteRestInstance.getCopyGroupName() == null) {

                // A virtualSerialNumber in the query string selects a channel to that virtual
                // storage instead of the authenticated storage.
                if (queryModelBase.getVirtualSerialNumber() != null) {
                    // A non-numeric value throws NumberFormatException here, which is not caught
                    // in this method.
                    int vdkcSerialNumber = Integer.parseInt(queryModelBase.getVirtualSerialNumber());
                    String virtualStorageTypeId = query.getTempDmnData().getVirtualStorageTypeId();
                    // The serial number is converted according to the virtual storage type id
                    // before the channel is opened with both values.
                    int editVdkcSerialNumber = StorageModelUtil.getEditedSerialNumberByRaidManagerStorageTypeId(
                            virtualStorageTypeId, vdkcSerialNumber);

                    // The channel is closed by try-with-resources as soon as the instance id and
                    // status are read, so nothing from this path is kept.
                    try (IChannel session = RestUtil.openVdkcGeneralChannel(rip, editVdkcSerialNumber, auth,
                            virtualStorageTypeId)) {

                        RaidManagerInstance raidManagerInstance = session.getInstance();
                        int primaryInstanceNumber = raidManagerInstance.getInstanceId();
                        RaidManagerInstance.InstanceStatus primaryStatus = raidManagerInstance.getStatus();
                        result.setPrimaryInstanceNumber(String.valueOf(primaryInstanceNumber));
                        result.setPrimaryInstanceStatus(primaryStatus.toString());
                        result.setPrimary(true);

                    } catch (RipException ex) {
                        throw ex;
                    }

                } else {

                    // Without a virtual serial number the general channel is opened with the
                    // request's authentication alone.
                    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

                        RaidManagerInstance raidManagerInstance = session.getInstance();
                        int primaryInstanceNumber = raidManagerInstance.getInstanceId();
                        RaidManagerInstance.InstanceStatus primaryStatus = raidManagerInstance.getStatus();
                        result.setPrimaryInstanceNumber(String.valueOf(primaryInstanceNumber));
                        result.setPrimaryInstanceStatus(primaryStatus.toString());
                        result.setPrimary(true);

                    } catch (RipException ex) {
                        throw ex;
                    }
                }

            } else if (remoteRestInstance.getRemoteStorage() != null) {

                // Replication type integer 1 is set here, while the local pair path below uses 0.
                RemotePair remotePair = new RemotePair();
                remotePair.setReplicationTypeInteger(1);
                remotePair.setCopyGroupName(remoteRestInstance.getCopyGroupName());
                remotePair.setCopyPairName(remoteRestInstance.getCopyPairName());
                remotePair.setLocalDeviceGroupName(remoteRestInstance.getPrimaryDeviceGroupName());
                remotePair.setRemoteDeviceGroupName(remoteRestInstance.getSecondaryDeviceGroupName());
                // An absent consistency group flag becomes false rather than being passed on as
                // null.
                if (remoteRestInstance.getIsConsistencyGroup() != null) {
                    remotePair.setIsConsistencyGroup(remoteRestInstance.getIsConsistencyGroup());
                } else {
                    remotePair.setIsConsistencyGroup(false);
                }
                remotePair.setConsistencyGroupId(remoteRestInstance.getConsistencyGroupId());
                remotePair.setCopyPace(remoteRestInstance.getCopyPace());
                remotePair.setLocalStorageDeviceId(remoteRestInstance.getSelfStorage());
                remotePair.setPathGroupId(remoteRestInstance.getPathGroupId());

                // createRemoteInstance is used for the remote pair, while the local paths call
                // createInstance.
                IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, remotePair);

                // The remote storage entity is built only from body fields; the remote REST IP
                // also serves as its SVP IP.
                StorageEntity remoteStorageEntity = new StorageEntity();
                remoteStorageEntity.setDevId(remoteRestInstance.getRemoteStorage());
                remoteStorageEntity.setRestIp(remoteRestInstance.getRemoteRestIp());
                // A null or non-numeric remoteRestPort throws NumberFormatException before any
                // channel is opened.
                remoteStorageEntity.setRestPort(Integer.parseInt(remoteRestInstance.getRemoteRestPort()));
                remoteStorageEntity.setSvpIp(remoteRestInstance.getRemoteRestIp());

                // The channel is kept open in RemotePairChannelInfoMap until the instance is deleted
                try {
                    // The self storage SVP IP comes from the authenticated storage, and the remote
                    // side comes from the entity built above.
                    RemotePairChannel rmInstances = pairManager.openRemotePairChannelCipher(auth, query,
                            remoteStorageEntity, auth.getStorage().getSvpIp(), true);

                    RemotePairInstance remotePairInstance = rmInstances.getInstance();
                    // The map key is the instance id from the self instance's config, and a DELETE
                    // later finds the entry by the primaryInstanceNumber it sends in its body.
                    RemotePairChannelInfoMap.setRemotePairChannelMap(
                            rmInstances.getInstance().getSelfInstance().getConfig().getInstanceId(), rmInstances);
                    // The reported number is read from getSelfInstance().getInstanceId(), not from
                    // the config value used as the map key.
                    int primaryInstanceNumber = remotePairInstance.getSelfInstance().getInstanceId();
                    RaidManagerInstance.InstanceStatus primaryStatus = remotePairInstance.getSelfInstance().getStatus();
                    result.setPrimaryInstanceNumber(String.valueOf(primaryInstanceNumber));
                    result.setPrimaryInstanceStatus(primaryStatus.toString());
                    result.setPrimary(true);

                } catch (RipException e) {
                    throw e;
                }

            } else {

                // The local pair uses fixed defaults rather than body values: type 0, no
                // consistency group with id 0, quick mode and auto split off, copy pace 1, and the
                // queried storage as the P-VOL device.
                LocalPair input = new LocalPair();
                input.setReplicationTypeInteger(0);
                input.setCopyGroupName(remoteRestInstance.getCopyGroupName());
                input.setCopyPairName(remoteRestInstance.getCopyPairName());
                input.setPvolDeviceId(query.getStorage().getDevId());
                input.setPvolDeviceGroupName(remoteRestInstance.getPrimaryDeviceGroupName());
                input.setSvolDeviceGroupName(remoteRestInstance.getSecondaryDeviceGroupName());
                input.setIsConsistencyGroup(false);
                input.setConsistencyGroupId(0);
                input.setQuickMode(false);
                input.setAutoSplit(false);
                input.setCopyPace(1);

                IPairManager pairManager = PairManagerFactory.createInstance(rip, input);

                // Closing this channel after reading both instances leaves nothing registered,
                // unlike the remote path.
                try (LocalPairChannel rmInstances = pairManager.openLocalPairChannel(auth)) {

                    LocalPairInstance localPairInstance = rmInstances.getInstance();

                    int primaryInstanceNumber = localPairInstance.getPrimaryInstance().getInstanceId();
                    RaidManagerInstance.InstanceStatus primaryStatus = localPairInstance.getPrimaryInstance().getStatus();
                    int secondaryInstanceNumber = localPairInstance.getSecondaryInstance().getInstanceId();
                    RaidManagerInstance.InstanceStatus secondaryStatus = localPairInstance.getSecondaryInstance().getStatus();
                    result.setPrimaryInstanceNumber(String.valueOf(primaryInstanceNumber));
                    result.setPrimaryInstanceStatus(primaryStatus.toString());
                    result.setSecondaryInstanceNumber(String.valueOf(secondaryInstanceNumber));
                    result.setSecondaryInstanceStatus(secondaryStatus.toString());
                    result.setPrimary(true);

                } catch (RipException ex) {
                    throw ex;
                }

            }

            // All three paths answer 200 with the same result model.
            return new HttpResult<>(200, result);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler#handleDeleteMethodSync(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
     */
    @Override
    public HttpResult<?> handleDeleteMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodSync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        Authentication auth = query.getAuthentication();
        // The body can be read here only because the constructor allowed DELETE to read it.
        RestRemoteRestInstance remoteRestInstance = (RestRemoteRestInstance) query.getBodyRootModel();
        try {

            // Only remoteStorage decides the path here; the copy group name is not checked as it
            // is in POST.
            if (remoteRestInstance.getRemoteStorage() != null) {
                // The remote path uses neither authentication nor channels; it only acts on the
                // shared map.
                return destoryRemotePairInstance(remoteRestInstance);
            } else {
                LocalPair input = new LocalPair();
                input.setReplicationType(remoteRestInstance.getReplicationType());
                // The replication type string from the body is converted to its integer form
                // through PairConstUtil.
                input.setReplicationTypeInteger(PairConstUtil.getLocalReplicationTypeInteger(input.getReplicationType()));
                input.setPvolDeviceId(query.getStorage().getDevId());
                input.setCopyGroupName(remoteRestInstance.getCopyGroupName());
                input.setCopyPairName(remoteRestInstance.getCopyPairName());
                input.setPvolDeviceGroupName(remoteRestInstance.getPrimaryDeviceGroupName());
                input.setSvolDeviceGroupName(remoteRestInstance.getSecondaryDeviceGroupName());
                // Unlike POST, every pair setting is copied from the body, including nulls.
                input.setIsConsistencyGroup(remoteRestInstance.getIsConsistencyGroup());
                input.setConsistencyGroupId(remoteRestInstance.getConsistencyGroupId());
                input.setQuickMode(remoteRestInstance.getQuickMode());
                input.setAutoSplit(remoteRestInstance.getAutoSplit());
                input.setCopyPace(remoteRestInstance.getCopyPace());

                IPairManager pairManager = PairManagerFactory.createInstance(rip, input);

                try (LocalPairChannel rmInstances = pairManager.openLocalPairChannel(auth)) {

                    // The local pair instance is stopped, then the channel is closed as the try
                    // block ends.
                    rmInstances.getInstance().stopForCipher();

                } catch (RipException ex) {
                    throw ex;
                }

            }

        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The request body is echoed back with status 200 on the local path.
        return new HttpResult<>(200, remoteRestInstance);

    }

    private HttpResult<?> destoryRemotePairInstance(RestRemoteRestInstance remoteRestInstance) throws RipException {
        // A null or non-numeric primaryInstanceNumber throws NumberFormatException before the map
        // is touched.
        int instanceNumber = Integer.parseInt(remoteRestInstance.getPrimaryInstanceNumber());
        // The number is the key that POST stored the remote pair channel under, and the instance
        // is removed through RemotePairChannelInfoMap.
        RemotePairChannelInfoMap.destory(instanceNumber);
        return new HttpResult<>(200, remoteRestInstance);
    }
}
