/*
 * Builds the action template for restoring a snapshot group, after checking that the group can be
 * restored. It looks up the group by name over a channel opened with the caller's authentication.
 * An empty result, or a RaidManagerException that SnapshotGroupUtil classifies as
 * object-not-found, becomes a 404. Any clone in the result becomes a 412. Otherwise it returns the
 * restore-listed, non-ignored fields of a new template instance, read through their getters. The
 * job itself comes from the inherited invokeAsync with the RESTORE operation.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapShotGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.SnapshotGroupUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotGroupObjectIdModel;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Class of SnapShotGroup Restore operation.
 * 
 */
public class RestoreSnapShotGroupAction extends ModifySnapShotGroupAction {
    /**
     * The constructor.
     * 
     * @param rip Machine context
     * @param resourceType Resource type
     */
    public RestoreSnapShotGroupAction(RipManagerContext rip, String resourceType) {
        // Fixes the group restore action definition and the RESTORE operation used by the
        // inherited invokeAsync.
        super(RestActionDef.ObjectActions.SnapshotGroupRestore, rip, resourceType, SnapShotOperation.RESTORE);
    }

    @Override
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {
        ActionTemplateObject ato = new ActionTemplateObject();
        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        // Template entries are read from this fresh instance, so they carry the values a newly
        // created template holds.
        TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);
        // Null accessors return null before any channel is opened or lookup made.
        if (accessors == null) {
            return null;
        }

        // To check if the targeted snapshot is a clone, an instance of SnapShotGroup is prepared.
        Authentication auth = query.getAuthentication();
        SnapShotGroupObjectIdModel id = (SnapShotGroupObjectIdModel) query.getObjectIdModel();
        GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();
        
        // try-with-resources closes the channel on normal exit and when any of the exceptions
        // below is thrown.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // Get an object of the targeted SnapShotGroup.
            SnapShotGroup ssg = new SnapShotGroup();
            // The group name is the only filter given to the lookup.
            ssg.setSnapshotGroupName(id.getSnapshotGroupName());
            List<SnapShotGroup> list = null;
            try {
                // A storage-side error for an unknown group arrives here as a
                // RaidManagerException, which the catch below maps to 404.
                list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

                // If it does not exist, an error will occur towards the client with a message to report that the specified object does not exist.
                if (list.isEmpty()) {
                    LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                }
            } catch (RaidManagerException e) {
                // A not-found error becomes the same 404 as an empty result, with the original
                // exception kept as the cause. Every other RaidManagerException is rethrown
                // unchanged.
                if (SnapshotGroupUtil.isObjectNotFoundError(e)) {
                    LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg, e);
                }
                throw e;
            }

            for (SnapShotGroup snapShotGroup : list) {
                // If it has been split as a clone, this method cannot be performed.
                if (snapShotGroup.getIsClone() != null && snapShotGroup.getIsClone().booleanValue()) {
                    LogMsg msg = RipMessage.get().REST_COPY_SNAPSHOT_CLONE_DOES_NOT_OPERATE();
                    throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
                }
            }
        }

        for (Map.Entry<String, BeanUtil.Accessor> entry : accessors.entrySet()) {
            String fieldName = entry.getKey();
            BeanUtil.Accessor accessor = entry.getValue();
            // An entry is kept only when the accessor is present, lacks ActionTemplateIgnore and
            // has a field name in SnapShotConst.ACTION_TEMPLATE_RESTORE. The map key becomes the
            // template key.
            if (accessor != null && accessor.findAnnotation(ActionTemplateIgnore.class) == null
                    && isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_RESTORE)) {
                Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
                ato.put(fieldName, obj);
            }
        }
        return ato;
    }
}
