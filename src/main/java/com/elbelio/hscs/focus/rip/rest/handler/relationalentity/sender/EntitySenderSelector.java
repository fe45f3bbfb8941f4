package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.base.EntitySenderBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a request resource type to the sender class that serves it. One sender may serve several
 * types.
 */
public class EntitySenderSelector {
    private static final Map<String, Class<? extends EntitySenderBase>> MAP_ENTITY_COLLECTOR = new HashMap<>();

    static {
        MAP_ENTITY_COLLECTOR.put("remote-mirror-copypairs", RemoteCopyPairEntitySender.class);
        MAP_ENTITY_COLLECTOR.put("remote-mirror-copygroups", RemoteCopyGroupEntitySender.class);
        MAP_ENTITY_COLLECTOR.put("remotepath-groups", RemotePathEntitySender.class);
        // The iSCSI port type reuses the remote path sender, so both types send the same data.
        MAP_ENTITY_COLLECTOR.put("remote-iscsi-ports", RemotePathEntitySender.class);
        MAP_ENTITY_COLLECTOR.put("private-rmcli-instances", RemoteInstanceEntitySender.class);
    }

    /**
     * Get the sender for each resource type.
     *
     * @param rip - Manager context
     * @param storage - Storage configuration information
     * @param requestData - Data of the request
     * @param resourceType - The resource type of the request
     * @return Sender for the resource type
     */
    public static EntitySenderBase getSender(RipManagerContext rip, StorageEntity storage, RequestData requestData, String resourceType) {
        // An unknown resource type fails here, before anything is instantiated or initialized.
        if (!MAP_ENTITY_COLLECTOR.containsKey(resourceType)) {
            Assert.fail();
        }

        // A new instance is created on every call, so per-request state in sender fields is never
        // shared between requests.
        EntitySenderBase collector = ReflectionUtil.newInstance(MAP_ENTITY_COLLECTOR.get(resourceType));
        collector.init(rip, storage, requestData);

        return collector;
    }
}
