/*
 * Builds the action template for the assign-volume operation on a single snapshot, but only after
 * confirming that the snapshot exists and is not already assigned to a volume. The lookup key is
 * the primary volume LDEV ID and MU number taken from the object ID. A storage channel is opened
 * just for that lookup and is closed before the template is built. The template is then filled by
 * reflecting over the template type's accessors and copying the getter values of a freshly created
 * instance.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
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
 * AssignVolume SnapShot Action
 */
public class AssignVolumeSnapShotAction extends ModifySnapShotAction {

    /**
     * クラスコンストラクタ
     *
     * @param rip              RipManagerContext
     * @param resourceType     Resource Type
     */
    public AssignVolumeSnapShotAction(RipManagerContext rip, String resourceType) {
        // Binds this handler to the SnapShotAssign object action and the ASSIGN operation, which
        // the parent class receives along with the context and resource type.
        super(RestActionDef.ObjectActions.SnapShotAssign,
            rip, resourceType, SnapShotOperation.ASSIGN);
    }

    @Override
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {

        ActionTemplateObject ato = new ActionTemplateObject();

        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);

        Map<String, Accessor> accessors = BeanUtil.fetchAccessors(clazz);

        // This return happens before validation and before any storage access, so a template type
        // with no accessors yields no template and no lookup.
        if (accessors == null) {
            return null;
        }

        // チェック処理
        ValidationInfo info = ValidatorUtil.createValidationInfo(query);
        validate(info);

        Authentication auth = query.getAuthentication();

        SnapShotObjectIdModel id = (SnapShotObjectIdModel) query.getObjectIdModel();

        // スナップショットグループ取得
        GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

        // Try-with-resources closes the channel even when one of the RestExceptions below is
        // thrown, so a 404 or 412 does not leave it open.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // スナップショットグループ取得のための引数をセット
            SnapShotGroup ssg = new SnapShotGroup();
            ssg.setPvolLdevId(id.getPvolLdevId());
            ssg.setMuNumber(id.getMuNumber());

            List<SnapShotGroup> list = null;
            // The storage model name is passed through to the lookup; an empty result means
            // nothing matched the LDEV ID and MU number, and the request is answered with 404.
            list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

            if (list.isEmpty()) {
                LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
                throw new RestException(HttpServletResponse.SC_NOT_FOUND, msg);
            }

            // Only the first returned group is inspected. A non-null secondary volume LDEV ID
            // means the snapshot already has a volume and is rejected with 412; for example, an
            // entry with svolLdevId 300 fails, while one with a null value passes.
            SnapShotGroup targetSsg = list.get(0);
            if (targetSsg.getSvolLdevId() != null) {
                // VendorType毎の置換文字取得
                VendorType vendorType = auth.getStorage().getVendorType();
                // The product name placed in the error message depends on the storage's vendor
                // type.
                String thinImageName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.TI, vendorType);
                // スナップショットが既にボリュームに割り当てられています
                LogMsg msg = RipMessage.get().REST_COPY_SNAPSHOT_CANNOT_ASSIGN(thinImageName);
                throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, msg);
            }
        }

        for (Map.Entry<String, Accessor> entry : accessors.entrySet()) {
            final String fieldName = entry.getKey();
            Accessor accessor = entry.getValue();

            if (accessor == null || accessor.findAnnotation(ActionTemplateIgnore.class) != null) {
                continue;
            }

            // A field enters the template only when isTemplateItem accepts its field name for the
            // assign-volume item set, after null accessors and ActionTemplateIgnore fields are
            // skipped; the value is the getter result on the new instance, keyed by the accessor
            // map key.
            if (isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_ASSIGN_VOLUME)) {
                Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
                ato.put(fieldName, obj);
            }
        }
        return ato;
    }

}
