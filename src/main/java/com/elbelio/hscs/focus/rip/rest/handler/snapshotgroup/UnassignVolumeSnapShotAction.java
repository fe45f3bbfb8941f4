/*
 * Builds the action template for unassigning the secondary volume of a snapshot pair, but only
 * after checking that the operation can apply. The request is validated first, then a channel is
 * opened and the pair is looked up by primary volume and MU number from the object ID. A missing
 * pair gives 404, while a pair with no secondary volume, or one flagged as a clone, gives 412.
 * Only when these checks pass are the fields that are not ignored and are listed for unassign
 * copied from a new template instance into the result.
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
 * Unassign action on a single snapshot pair; the constructor passes the unassign definition and
 * the UNASSIGN operation to the parent, which also supplies validate and isTemplateItem.
 */
public class UnassignVolumeSnapShotAction extends ModifySnapShotAction {

  public UnassignVolumeSnapShotAction(RipManagerContext rip, String resourceType) {
    super(RestActionDef.ObjectActions.SnapShotUnassign, rip, resourceType, SnapShotOperation.UNASSIGN);
  }
  
  /**
   * Generates ActionTemplateObject.
   * 
   * @param query REST query.
   * @return ActionTemplateObject.
   * @throws RipException
   */
  @Override
  public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {
    ActionTemplateObject ato = new ActionTemplateObject();

    Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
    TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
    Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);
    if (accessors == null) {
      // A null accessor map ends the method before validation or any storage access, returning
      // null instead of a template.
      return null;
    }

    ValidationInfo info = ValidatorUtil.createValidationInfo(query);
    // Validation runs before the channel is opened, so a request that fails it never reaches the
    // storage lookup.
    validate(info);

    Authentication auth = query.getAuthentication();
    SnapShotObjectIdModel id = (SnapShotObjectIdModel) query.getObjectIdModel();

    GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
      SnapShotGroup ssg = new SnapShotGroup();
      // The filter uses primary volume and MU number from the object ID; the group name is not set
      // here, unlike the split action.
      ssg.setPvolLdevId(id.getPvolLdevId());
      ssg.setMuNumber(id.getMuNumber());
      List<SnapShotGroup> list = null;
      list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());
      if (list.isEmpty()) {
        LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
        throw new RestException(404, msg);
      }
      // Only the first returned pair is examined; the later checks decide from its SVOL and clone
      // flag alone.
      SnapShotGroup targetSsg = list.get(0);
      // A pair with no SVOL has nothing to unassign, so the request is rejected with 412; the
      // message names the product with the replacement word chosen for the storage's vendor type.
      if (targetSsg.getSvolLdevId() == null) {
        VendorType vendorType = auth.getStorage().getVendorType();
        String thinImageName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.TI, vendorType);
        LogMsg msg = RipMessage.get().REST_COPY_SNAPSHOT_CANNOT_UNASSIGN(thinImageName);
        throw new RestException(412, msg);
      }
      // A null clone flag counts as not a clone; a pair flagged as a clone is rejected with a
      // precondition-failed message naming the object ID.
      if (targetSsg.getIsClone() != null && targetSsg.getIsClone()) {
        LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
        throw new RestException(412, msg);
      }
    }

    for (Map.Entry<String, BeanUtil.Accessor> entry : accessors.entrySet()) {
      String fieldName = entry.getKey();
      BeanUtil.Accessor accessor = entry.getValue();
      if (accessor != null && accessor.findAnnotation(ActionTemplateIgnore.class) == null) {
        if (isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_UNASSIGN_VOLUME)) {
          // Values come from the new template instance, not from the pair found above, so the
          // lookup only gates whether a template is returned.
          Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
          ato.put(fieldName, obj);
        }
      }
    }

    return ato;
  }
}
