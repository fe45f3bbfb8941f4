package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePaths;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathGroupObjectIdModel;

/**
 * A converter class for the remote path group.
 */
public class RemotePathGroupObjectIdUtil {

    /**
     * Creates the ObjectId of remote path group.
     * @param rcu Rcu object
     * @return ObjectId String of remote path group
     * @throws RestException if unexpected error occurred in creating ObjectId of remote path group.
     */
    public static String makeObjectIdForRemotePathGroup(Rcu rcu) throws RestException {
        // The remote serial number is always set; the storage type and group or CU part are set
        // only when present.
        RemotePathGroupObjectIdModel objectId = new RemotePathGroupObjectIdModel();
        objectId.setRemoteSerialNumber(rcu.getRemoteSerialNumber());
        if (rcu.getRemoteStorageTypeId() != null) {
            objectId.setRemoteStorageTypeId(rcu.getRemoteStorageTypeId());
        }
        if (rcu.getPathGroupId() != null) {
            objectId.setPathGroupIdOrCuNumber(rcu.getPathGroupId().toString());
        }
        // The CU-number form overrides a path group id set just above. Only the first entry of
        // remotePaths is used, so an empty non-null list makes get(0) throw. For example, local CU
        // 1 and remote CU 2 give "1,2".
        if (rcu.getRemotePaths() != null) {
            RemotePaths remotePaths = rcu.getRemotePaths().get(0);
            if ((remotePaths.getLocalCuNumber() != null) && (remotePaths.getRemoteCuNumber() != null)) {
                objectId.setPathGroupIdOrCuNumber(remotePaths.getLocalCuNumber().toString() + "," + remotePaths.getRemoteCuNumber().toString());
            }
        } else {
            if ((rcu.getLocalCuNumber() != null) && (rcu.getRemoteCuNumber() != null)) {
                objectId.setPathGroupIdOrCuNumber(rcu.getLocalCuNumber().toString() + "," + rcu.getRemoteCuNumber().toString());
            }
        }
        // The false flag is passed unchanged to FwUtil.createObjectId.
        return FwUtil.createObjectId(objectId, false);
    }
}
