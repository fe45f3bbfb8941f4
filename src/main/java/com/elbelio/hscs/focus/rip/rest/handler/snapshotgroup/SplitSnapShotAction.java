/*
 * Provides the split action for a snapshot group and builds its action template. The template
 * method validates the request and confirms that a group exists for the object id's P-VOL and MU
 * number. It then fills an ActionTemplateObject with default values read from a fresh template
 * instance, keeping only the fields listed for split.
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

public class SplitSnapShotAction extends ModifySnapShotAction {

	public SplitSnapShotAction( RipManagerContext rip, String resourceType) {
		// Binds the split action definition and SnapShotOperation.SPLIT to the parent
		// ModifySnapShotAction.
		super(RestActionDef.ObjectActions.SnapShotSplit, rip, resourceType, SnapShotOperation.SPLIT);
	}

	@Override
	public ActionTemplateObject getCustomActionTemplateObject(RestQuery query)
			throws RipException {
		ActionTemplateObject ato = new ActionTemplateObject();
		Class<? extends TemplateBodyModelBase>  clazz = getTemplateType();
		// Template values come from this freshly created instance, so they are the template
		// class's defaults, not data read from the storage.
		final TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
		Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);
		// Without accessors no template can be built, so null is returned before validation or any
		// storage access.
		if (accessors == null) {
			return null;
		}

		ValidationInfo info = ValidatorUtil.createValidationInfo(query);
		// Validation is done before the channel is opened, so any exception from it ends the call
		// without a storage session.
		validate(info);

		Authentication auth = query.getAuthentication();
		SnapShotObjectIdModel id = (SnapShotObjectIdModel) query.getObjectIdModel();

		GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
			SnapShotGroup ssg = new SnapShotGroup();
			ssg.setPvolLdevId(id.getPvolLdevId());
			ssg.setMuNumber(id.getMuNumber());

			List<SnapShotGroup> list = null;
			// The lookup serves only as an existence check; the returned groups are not copied
			// into the template.
			list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

			// When no group matches, the result is a 404 naming the requested object id.
			if (list.isEmpty()) {
				LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(query.getObjectId());
				throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
			}
		}

		for (Map.Entry<String, BeanUtil.Accessor> ent : accessors.entrySet()) {
			String fieldName = ent.getKey();
			BeanUtil.Accessor accessor = ent.getValue();

			// Fields with no accessor, or marked with ActionTemplateIgnore, are skipped.
			if (accessor == null ||
					accessor.findAnnotation(ActionTemplateIgnore.class) != null) {
				continue;
			}

			// Only fields named in the split template list are kept; the check uses the declared
			// field name, while the result is keyed by the accessor map key.
			if (!isTemplateItem(accessor.getField().getName(), SnapShotConst.ACTION_TEMPLATE_SPLIT)) {
				continue;
			}

			Object obj = ReflectionUtil.invoke(accessor.getGetter(),
					instance);
			ato.put(fieldName, obj);
		}

		return ato;
	}
}
