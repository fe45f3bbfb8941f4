package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePathIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathIscsiObjectIdModel;

/**
 * Builds object IDs for iSCSI remote paths from the same four fields the DELETE handler reads back
 * from the object ID model.
 */
public class RemotePathIscsiObjectIdUtil {

    /**
     * Make a object ID for an iSCSI remote path.
     *
     * @param remotePathIscsi
     *            iSCSI remote path
     * @return Object ID part of the iSCSI remote path
     * @throws RestException
     *             Make object ID failed
     */
    public static String makeObjectIdForRemotePathIscsi(RemotePathIscsi remotePathIscsi) throws RestException {

        // Field order does not matter here; the encoding is left to FwUtil.createObjectId. The IP
        // address, TCP port and device ID are not part of the ID.
        RemotePathIscsiObjectIdModel objectId = new RemotePathIscsiObjectIdModel();
        objectId.setLocalPortId(remotePathIscsi.getLocalPortId());
        objectId.setRemoteSerialNumber(remotePathIscsi.getRemoteSerialNumber());
        objectId.setRemoteStorageTypeId(remotePathIscsi.getRemoteStorageTypeId());
        objectId.setRemotePortId(remotePathIscsi.getRemotePortId());
        return FwUtil.createObjectId(objectId);
    }
}
