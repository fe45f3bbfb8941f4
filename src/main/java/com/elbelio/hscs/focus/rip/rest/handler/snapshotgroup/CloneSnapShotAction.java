/*
 * Builds the action template for cloning a single snapshot, identified by primary volume LDEV ID
 * and MU number, after checking that the snapshot exists and that no matching group reports itself
 * as not clonable. The storage lookup runs over a channel that is closed before the template is
 * built. Template entries come from reflecting over the template type's accessors and reading each
 * selected getter on a new instance.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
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
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapShotGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Clone SnapShot Action
 */
public class CloneSnapShotAction extends ModifySnapShotAction {

    /**
     * クラスコンストラクタ
     *
     * @param rip              RipManagerContext
     * @param resourceType     Resource Type
     */
    public CloneSnapShotAction(RipManagerContext rip, String resourceType) {
        // Ties this handler to the SnapShotClone action and the CLONE operation.
        super(RestActionDef.ObjectActions.SnapShotClone,
            rip, resourceType, SnapShotOperation.CLONE);
    }

    @Override
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {


        ActionTemplateObject ato = new ActionTemplateObject();

        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
        Map<String, Accessor> accessors = BeanUtil.fetchAccessors(clazz);

        // チェック処理
        ValidationInfo info = ValidatorUtil.createValidationInfo(query);
        // Validation runs before the channel is opened, so an invalid request fails without
        // touching storage.
        validate(info);

        Authentication auth = query.getAuthentication();

        SnapShotObjectIdModel id = (SnapShotObjectIdModel) query.getObjectIdModel();

        // スナップショットグループ取得
        GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // スナップショットグループ取得のための引数をセット
            SnapShotGroup ssg = new SnapShotGroup();
            ssg.setPvolLdevId(id.getPvolLdevId());
            ssg.setMuNumber(id.getMuNumber());

            List<SnapShotGroup> list = null;
            list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

            // An empty result for the LDEV ID and MU number is reported as 404, with the object ID
            // in the message.
            if (list.isEmpty()) {
                LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
                throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg);
            }

            // Every matching group is checked, and any group whose isClone flag is explicitly
            // false rejects the whole request with 412, while a null flag is accepted. For
            // example, flags [true, null] pass, but [true, false] fail on the second entry.
            for (SnapShotGroup snapShotGroup : list) {
                if (snapShotGroup.getIsClone() != null && snapShotGroup.getIsClone() == false) {
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
                }
            }
        }

        for (Map.Entry<String, Accessor> entry : accessors.entrySet()) {
            final String fieldName = entry.getKey();
            Accessor accessor = entry.getValue();

            if (accessor == null || accessor.findAnnotation(ActionTemplateIgnore.class) != null) {
                continue;
            }

            // Fields are kept only when isTemplateItem accepts their name for the clone item set,
            // after null accessors and those annotated ActionTemplateIgnore have been skipped.
            if (isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_CLONE)) {
                Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
                ato.put(fieldName, obj);
            }
        }
        return ato;
    }

}
