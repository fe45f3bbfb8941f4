/*
 * Checks local storage device requests by HTTP method. GET checks the detailInfoType query, plus
 * 700-series rules when an object ID is given. POST and DELETE are only for HCS_REST, and PUT is
 * refused on Platform REST SVP. POST and PUT then check body fields and refuse some attributes. A
 * method other than these four passes with no check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalStorageDeviceQueryModel;

public class LocalStorageDeviceValidator implements IRestValidator {

  @Override
  public void validate(ValidationInfo info) throws RipException {

    // The detailInfoType check comes first. The 700-series GET check runs only for requests that
    // name a single object by ID.
    if (AllowMethod.GET.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
      /* GETでdetailInfoType の詳細チェック */
      if (!LocalStorageValidatorUtil.validateDetailInfoType(info.getRestQuery()
          .getRequestData())) {
        LocalStorageDeviceQueryModel model = (LocalStorageDeviceQueryModel) info
            .getRestQuery().getQueryModel();
        throw LocalStorageValidatorUtil.createInvalidQueryParamException(
            "detailInfoType",
            model.getDetailInfoType());
      }

      /* オブジェクトID指定時の700シリーズ向けGET検証 */
      if (info.getRestQuery().getRequestData().getObjectId() != null) {
        LocalStorageValidatorUtil.validateFor700SeriesGet(info.getRestQuery());
      }
    } else if (AllowMethod.POST.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {


      // The product type is read directly from the environment here and compared to HCS_REST. Any
      // other product type answers POST with 404 before the body is read.
      if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST) {
        LogMsg msg = RipMessage.get().FW_NOT_FOUND(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString());
        throw new RestException(404, msg);
      }
      LocalStorageDevice requestBody = (LocalStorageDevice)info.getRestQuery().getBodyRootModel();

      // The IP and port fields are optional. Each is checked for format or range only when it is
      // present.
      if(requestBody.getSvpIp() != null) {
        ValidatorUtil.validateIpAddress(requestBody.getSvpIp(),info.getRestQuery().getContext(), "svpIp");
      }

      if(requestBody.getRmiPort() != null) {
        ValidatorUtil.validatePortRange(requestBody.getRmiPort(),info.getRestQuery().getContext(), "rmiPort");
      }

      // ctl1Ip is checked before ctl2Ip. If both are given, only ctl1Ip is named in the error.
      String ctlIp = null;
      if(requestBody.getCtl1Ip() != null) {
        ctlIp = "ctl1Ip";
      } else if (requestBody.getCtl2Ip() != null) {
        ctlIp = "ctl2Ip";
      }
      // ctl1Ip/ctl2Ipは指定不可
      if (ctlIp != null) {
        LogMsg detailMsg = RipMessage.get().FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS(ctlIp);
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(detailMsg, info.getRestQuery().getRequestData().getContext()));
        // The detail message is wrapped in the request-body error using the request context, which
        // gives status 400.
        throw new RestException(400, msg);
      }

      // targetCtlは未対応
      if(requestBody.getTargetCtl() != null) {
        // targetCtl is refused with 400 and a plain unsupported-attribute message, with no
        // request-body wrapper.
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("targetCtl");
        throw new RestException(400, msg);
      }

      // The change-notification setting is checked only after every simpler body check has passed.
      LocalStorageValidatorUtil.validateChangeNotificationSetting(info);

    } else if (AllowMethod.PUT.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

      // Only PLATFORM_REST_SVP is refused for PUT here. Every other product type, including
      // HCS_REST, goes on to the body checks.
      if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.PLATFORM_REST_SVP) {
        LogMsg msg = RipMessage.get().FW_NOT_FOUND(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString());
        throw new RestException(404, msg);
      }

      LocalStorageDevice requestBody = (LocalStorageDevice)info.getRestQuery().getBodyRootModel();

      // targetCtlは未対応
      if(requestBody.getTargetCtl() != null) {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("targetCtl");
        throw new RestException(400, msg);
      }

      // Both storage-specific checks get the storage found for the query. The 700-series check
      // runs before the HM800 cipher proxy check.
      LocalStorageValidatorUtil.validateFor700SeriesPut(info.getRestQuery(), info.getRestQuery().getStorage());
      LocalStorageValidatorUtil.validateForHM800CipherProxy(info.getRestQuery(), info.getRestQuery().getStorage());

    } else if (AllowMethod.DELETE.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
      // DELETE is only for HCS_REST. When the type matches, no other check is made on the request.
      if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST) {
        LogMsg msg = RipMessage.get().FW_NOT_FOUND(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString());
        throw new RestException(404, msg);
      }

    }
  }
}
