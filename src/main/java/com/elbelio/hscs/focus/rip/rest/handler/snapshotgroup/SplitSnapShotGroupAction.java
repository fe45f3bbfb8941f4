/*
 * Builds the action template for the snapshot group split operation, after confirming that the
 * group exists. It opens a channel with the caller's authentication and looks up snapshot groups
 * by the group name taken from the object ID. An empty result, or a raid manager error recognised
 * as not-found, becomes a 404. The template is filled from a new instance of the template type:
 * each field that is not marked as ignored and is listed for split is copied into the result with
 * that instance's value.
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
 * Represents a REST object action implementation which splits the snapshot data.
 */
public class SplitSnapShotGroupAction extends ModifySnapShotGroupAction {

  /**
   * Binds this action to the snapshot group split definition and the SPLIT operation; the parent
   * class receives both together with the context and resource type.
   */
  public SplitSnapShotGroupAction(RipManagerContext rip, String resourceType) {
    super(RestActionDef.ObjectActions.SnapshotGroupSplit, rip, resourceType, SnapShotOperation.SPLIT);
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
    // Without accessors no template can be built, so null is returned before any storage access or
    // existence check takes place.
    if (accessors == null) {
      return null;
    }
    
    Authentication auth = query.getAuthentication();
    SnapShotGroupObjectIdModel id = (SnapShotGroupObjectIdModel) query.getObjectIdModel();

    GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();
    // The channel is closed by try-with-resources, including when a 404 or a raid manager error is
    // thrown inside the block.
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
      SnapShotGroup ssg = new SnapShotGroup();
      ssg.setSnapshotGroupName(id.getSnapshotGroupName());
      List<SnapShotGroup> list = null;
      try {
        // Only the group name is set on the filter, so this lookup serves as an existence check;
        // the returned list is not used after the emptiness test.
        list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());
        if (list.isEmpty()) {
          LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
          throw new RestException(404, msg);
        }
      } catch (RaidManagerException e) {
        // Only a raid manager error that the utility recognises as not-found is turned into a 404;
        // any other raid manager failure is rethrown unchanged to the caller.
        if (SnapshotGroupUtil.isObjectNotFoundError(e)) {
          LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
          throw new RestException(404, msg, e);
        }
        throw e;
      }
    }

    for (Map.Entry<String, BeanUtil.Accessor> entry : accessors.entrySet()) {
      String fieldName = entry.getKey();
      BeanUtil.Accessor accessor = entry.getValue();
      if (accessor != null && accessor.findAnnotation(ActionTemplateIgnore.class) == null) {
        if (isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_SPLIT)) {
          // Values are read from the new instance created above, not from the storage, so the
          // template carries the template type's initial field values.
          Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
          ato.put(fieldName, obj);
        }
      }
    }

    return ato;
  }
}
