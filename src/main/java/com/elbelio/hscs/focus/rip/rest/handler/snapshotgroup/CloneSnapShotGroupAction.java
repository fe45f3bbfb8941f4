/*
 * Builds the clone action template for a snapshot group addressed by name, after confirming
 * through storage that the group exists and that none of its entries has isClone set to false. The
 * group name from the object ID is the only lookup criterion. Storage errors that mean a missing
 * object are turned into 404 responses, and any other RaidManagerException propagates unchanged.
 * The template is then assembled by reflection from the template type's accessors, using the
 * getters of a new instance.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil.Accessor;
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

import javax.servlet.http.HttpServletResponse;

/**
 * Clone SnapShotGroup Action
 */
public class CloneSnapShotGroupAction extends ModifySnapShotGroupAction {

    /**
     * クラスコンストラクタ
     *
     * @param rip              RipManagerContext
     * @param resourceType     Resource Type
     */
    public CloneSnapShotGroupAction(RipManagerContext rip, String resourceType) {
        // Uses the SnapshotGroupClone action and the CLONE operation; unlike the single-snapshot
        // actions, no validate call is made before the lookup.
        super(RestActionDef.ObjectActions.SnapshotGroupClone,
            rip, resourceType, SnapShotOperation.CLONE);
    }

    @Override
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {


        ActionTemplateObject ato = new ActionTemplateObject();

        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
        Map<String, Accessor> accessors = BeanUtil.fetchAccessors(clazz);

        Authentication auth = query.getAuthentication();

        SnapShotGroupObjectIdModel id = (SnapShotGroupObjectIdModel) query.getObjectIdModel();

        // スナップショットグループ取得
        GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // スナップショットグループ取得のための引数をセット
            SnapShotGroup ssg = new SnapShotGroup();
            // Only the group name is set as a criterion for the lookup.
            ssg.setSnapshotGroupName(id.getSnapshotGroupName());

            List<SnapShotGroup> list = null;
            try {
                // The empty-result and clone-state checks sit inside this try so that a lookup
                // failure raised as a RaidManagerException can be mapped in the catch below.
                list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

                if (list.isEmpty()) {
                    LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
                    throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg);
                }

                // A single entry whose isClone is explicitly false fails the request with 412;
                // entries with a null flag pass.
                for (SnapShotGroup snapShotGroup : list) {
                    if (snapShotGroup.getIsClone() != null && snapShotGroup.getIsClone() == false) {
                        LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                        throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                    }
                }
            } catch (RaidManagerException e) {
                // SnapshotGroupUtil decides whether the exception means the object was not found.
                // If so, the exception is kept as the cause of the 404; otherwise it is rethrown
                // unchanged.
                if (SnapshotGroupUtil.isObjectNotFoundError(e)) {
                    LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
                    throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg, e);
                }
                throw e;
            }
        }

        for (Map.Entry<String, Accessor> entry : accessors.entrySet()) {
            final String fieldName = entry.getKey();
            Accessor accessor = entry.getValue();

            if (accessor == null || accessor.findAnnotation(ActionTemplateIgnore.class) != null) {
                continue;
            }

            // Only fields that isTemplateItem accepts for the clone item set are copied, keyed by
            // the accessor map key.
            if (isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_CLONE)) {
                Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
                ato.put(fieldName, obj);
            }
        }
        return ato;
    }

}
