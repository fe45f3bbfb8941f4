/*
 * Chooses the validator key for each request from the storage series. For POST the series comes
 * from the model named in the request body. For other methods it comes from the storage already
 * found for the query. Four series get series-specific keys, and every other series falls back to
 * a key made from the handler class and resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.LocalStorageDeviceHandler;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.PostLocalStorageUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * REST API用バリデーター管理クラス.
 *
 */
public class LocalStorageDeviceValidationManager extends ValidationManager {

  /**
   * The resource type is kept so it can build the fallback key for series with no validator of
   * their own.
   */
  private String resourceType;

  public LocalStorageDeviceValidationManager(String resourceType) {
    super(resourceType);
    this.resourceType = resourceType;

  }

  @Override
  protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException
  {
    ValidatorTypeInfo type = null;

    // INDETERMINATION is the starting value. A non-POST request with no storage keeps it and so
    // gets the fallback key.
    StorageSeries targetStorageSeries = StorageSeries.INDETERMINATION;
    if(AllowMethod.POST.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

      LocalStorageDevice requestBody = (LocalStorageDevice)info.getRestQuery().getBodyRootModel();

      StorageModel storageModel = PostLocalStorageUtil.getStorageModel(requestBody);

      // A model name that matches no known storage model is refused with 400 before any validator
      // is chosen. The error names the model attribute and the value given.
      if(storageModel == null) {
        LogMsg modelMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("model", requestBody.getModel());
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(modelMsg, info.getRestQuery().getContext()));
        throw new RestException(400, msg);
      } else {
        targetStorageSeries = storageModel.getSeries();
      }

    } else {
      StorageEntity storage = info.getRestQuery().getStorage();
      if (storage != null) {
        targetStorageSeries = info.getRestQuery().getStorage().getModel().getSeries();
      }
    }

    // For example, R900 gives ValidatorTypeInfo(StorageSeries.class, R900), while INDETERMINATION
    // or any other series gives ValidatorTypeInfo(LocalStorageDeviceHandler.class, resourceType).
    switch (targetStorageSeries) {
    case R800:
    case R900:
    case HM850:
    case HM900:
      type = new ValidatorTypeInfo(StorageSeries.class,
          targetStorageSeries);
      break;
    default:
      type = new ValidatorTypeInfo(LocalStorageDeviceHandler.class, resourceType);
    }

    return type;
  }
}
