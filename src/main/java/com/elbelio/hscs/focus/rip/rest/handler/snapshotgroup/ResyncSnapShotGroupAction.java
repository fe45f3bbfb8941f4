/*
 * Builds the action template for resyncing a whole snapshot group that is named in the request's
 * object ID. It opens a general channel with the caller's authentication and looks up groups by
 * that name. An empty result, or a storage error classed as object-not-found, becomes 404, and any
 * clone among the results becomes 412. After the channel closes, it reflects over the template
 * body class and copies the getter values of the fields allowed for resync into the returned
 * object. Unlike the single-snapshot resync, it makes no validate call here.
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

import java.util.List;
import java.util.Map;

/**
 * ResyncSnapShotGroupAction class
 *
 */
public class ResyncSnapShotGroupAction extends ModifySnapShotGroupAction {

    public ResyncSnapShotGroupAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.SnapshotGroupResync, rip, resourceType, SnapShotOperation.RESYNC);
    }

    @Override
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery in) throws RipException {
        ActionTemplateObject ato = new ActionTemplateObject();

        // The template class comes from the parent, and the new instance provides the default
        // values that are read through the getters below.
        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);

        // When no accessors are found, the method returns null before opening any channel.
        if (accessors == null) {
            return null;
        }

        // Auth
        Authentication auth = in.getAuthentication();

        // Get Snapshotinfo
        SnapShotGroupObjectIdModel id = (SnapShotGroupObjectIdModel) in.getObjectIdModel();

        // check snapshot group name
        GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

        // The channel lives only for the lookup and the clone check, and try-with-resources closes
        // it even when a RestException is thrown.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            SnapShotGroup ssg = new SnapShotGroup();
            // Only the group name is set, so the lookup returns every snapshot entry in that
            // group.
            ssg.setSnapshotGroupName(id.getSnapshotGroupName());

            List<SnapShotGroup> list = null;
            try {
                list = logic.getSnapShotGroups(session, ssg, in.getStorage().getModel().name());
                if (list.isEmpty()) {
                    LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(in.getObjectId());
                    throw new RestException(404, msg);
                }
            } catch (RaidManagerException e) {
                if (SnapshotGroupUtil.isObjectNotFoundError(e)) {
                    LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(in.getObjectId());
                    throw new RestException(404, msg, e);
                }
                throw e;
            }
            for (SnapShotGroup snapShotGroup : list) {
                // A null isClone is treated as false. Any single clone in the group blocks the
                // resync of the whole group with 412.
                if (snapShotGroup.getIsClone() != null && snapShotGroup.getIsClone() == true) {
                    LogMsg msg = RipMessage.get().REST_COPY_SNAPSHOT_CLONE_DOES_NOT_OPERATE();
                    throw new RestException(412, msg);
                }
            }
        }

        // build template from accessors
        for (Map.Entry<String, BeanUtil.Accessor> entry : accessors.entrySet()) {
            String fieldName = entry.getKey();
            BeanUtil.Accessor accessor = entry.getValue();

            // Only non-ignored fields whose names appear in ACTION_TEMPLATE_RESYNC, currently
            // "autoSplit", are copied into the template under their accessor map key.
            if (accessor != null && accessor.findAnnotation(ActionTemplateIgnore.class) == null
                    && isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_RESYNC)) {
                Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
                ato.put(fieldName, obj);
            }
        }

        return ato;
    }

}
