/*
 * Builds the action template for restoring a snapshot, after checking that the target can be
 * restored. It validates the query and looks up the snapshot by pvolLdevId and muNumber over a
 * channel opened with the caller's authentication. It rejects the request with 404 when nothing
 * matches and with 412 when any match is a clone. Otherwise it returns the fields of a new
 * template instance that are listed in SnapShotConst.ACTION_TEMPLATE_RESTORE and not marked
 * ActionTemplateIgnore. The job itself comes from the inherited invokeAsync with the RESTORE
 * operation.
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

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Class of SnapShot Restore operation.
 * 
 */
public class RestoreSnapShotAction extends ModifySnapShotAction {
    /**
     * The constructor.
     * 
     * @param rip Machine context
     * @param resourceType Resource type
     */
    public RestoreSnapShotAction(RipManagerContext rip, String resourceType) {
        // Fixes the action definition and the RESTORE operation that the inherited invokeAsync
        // passes to the job.
        super(RestActionDef.ObjectActions.SnapShotRestore, rip, resourceType, SnapShotOperation.RESTORE);
    }

    @Override
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {
        ActionTemplateObject ato = new ActionTemplateObject();
        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        // The getter values of this fresh instance become the template entries, so the template
        // shows the values a newly created instance holds.
        TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);
        // Null accessors end the method before validation or any storage lookup, returning null
        // rather than an empty template.
        if (accessors == null) {
            return null;
        }
        ValidationInfo info = ValidatorUtil.createValidationInfo(query);
        // Validation runs before the channel is opened, so a query that fails here never reaches
        // the storage lookup.
        this.validate(info);
        
        // To check if the targeted snapshot is a clone, an instance of SnapShotGroup is prepared.
        Authentication auth = query.getAuthentication();
        SnapShotObjectIdModel id = (SnapShotObjectIdModel) query.getObjectIdModel();
        GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();
        
        // try-with-resources closes the channel both when the lookup succeeds and when one of the
        // RestExceptions below is thrown.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // Get an object of the targeted SnapShot.
            SnapShotGroup ssg = new SnapShotGroup();
            ssg.setPvolLdevId(id.getPvolLdevId());
            ssg.setMuNumber(id.getMuNumber());
            List<SnapShotGroup> list = null;
            // The lookup uses the identity set on ssg together with the name of the storage model
            // the query targets.
            list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

            // If it does not exist, an error will occur towards the client with a message to report that the specified object does not exist.
            if (list.isEmpty()) {
                LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            
            // If it has been split as a clone, this method cannot be performed.
            for (SnapShotGroup snapShotGroup : list) {
                // A null isClone counts as not a clone. A single clone among several matches is
                // enough to fail the whole request with 412.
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
            // has a field name in the restore list. The map key, not the field name, becomes the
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
