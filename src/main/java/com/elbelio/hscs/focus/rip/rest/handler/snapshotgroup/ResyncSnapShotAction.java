/*
 * Builds the action template for resyncing one snapshot pair, which is identified by its primary
 * volume LDEV ID and MU number. The method first validates the request. It then opens a general
 * channel with the caller's authentication and looks up the matching snapshot groups. It answers
 * 404 when nothing matches and 412 when any match is a clone. Only after these checks does it
 * reflect over the template body class and copy the getter values of the fields allowed for resync
 * into the returned object.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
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
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapShotGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;

import java.util.List;
import java.util.Map;

/**
 * SnapShot resync action class
 *
 */
public class ResyncSnapShotAction extends ModifySnapShotAction {

    public ResyncSnapShotAction(RipManagerContext rip, String resourceType) {
        // Resync differs from the other modify actions only in the action definition and the
        // RESYNC operation handed to the shared parent.
        super(RestActionDef.ObjectActions.SnapShotResync, rip, resourceType, SnapShotOperation.RESYNC);
    }

    @Override
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery in) throws RipException {
        ActionTemplateObject ato = new ActionTemplateObject();

        // The template class comes from the parent, and a freshly created instance supplies the
        // default values that the getters return below.
        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);

        // A null accessor map returns null before any validation or storage access takes place.
        if (accessors == null) {
            return null;
        }
        ValidationInfo vi = ValidatorUtil.createValidationInfo(in);
        // Validation runs before the channel is opened, so a request that fails it never reaches
        // the storage.
        validate(vi);

        // Auth
        Authentication auth  = in.getAuthentication();

        // Get Snapshotinfo
        SnapShotObjectIdModel id = (SnapShotObjectIdModel) in.getObjectIdModel();
        GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

        // The channel is closed by try-with-resources as soon as the existence and clone checks
        // finish, before the template is built.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            SnapShotGroup ssg = new SnapShotGroup();
            // Only the primary volume LDEV ID and the MU number are set, so they are the only
            // filter passed to the lookup.
            ssg.setPvolLdevId(id.getPvolLdevId());
            ssg.setMuNumber(id.getMuNumber());

            List<SnapShotGroup> list = null;
            list = logic.getSnapShotGroups(session, ssg, in.getStorage().getModel().name());
            if (list.isEmpty()) {
                LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(in.getObjectId());
                throw new RestException(404, msg);
            }

            for (SnapShotGroup snapShotGroup : list) {
                // A null isClone counts as not a clone, and a single clone among the results
                // rejects the whole request with 412.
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

            // A field is added only if its accessor exists, it lacks ActionTemplateIgnore, and its
            // field name is listed in ACTION_TEMPLATE_RESYNC, which holds just "autoSplit". The
            // map key, not the field name, becomes the template key.
            if (accessor != null && accessor.findAnnotation(ActionTemplateIgnore.class) == null
                    && isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_RESYNC)) {
                Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
                ato.put(fieldName, obj);
            }
        }

        return ato;
    }

}
