/*
 * Sends each request to a validation hook chosen by its HTTP method, which a subclass implements.
 * POST, PUT and DELETE first pass a product-type gate, and a failed gate gives 404. Subclasses
 * also get helpers that build messages for a bad detailInfoType, an unsupported parameter or
 * value, or a missing required parameter. The message-building helpers hand their message, with
 * the query, to LocalStorageValidatorUtil.throwValidateException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalStorageDeviceQueryModel;

public abstract class AbstractLocalStorageDeviceValidator implements IRestValidator {

  /**
   * Each hook runs only after its method's gate passes. A hook sees only requests that its gate
   * allows.
   */
  protected abstract void validateForGet(ValidationInfo info) throws RipException;
  protected abstract void validateForPost(ValidationInfo info) throws RipException;
  protected abstract void validateForPut(ValidationInfo info) throws RipException;
  protected abstract void validateForDelete(ValidationInfo info) throws RipException;

  @Override
  public void validate(ValidationInfo info) throws RipException
  {
    // The method name is compared without regard to case. A method other than GET, POST, PUT or
    // DELETE matches no branch and passes with no check at all.
    if (AllowMethod.GET.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
      validateForGet(info);
    }
    else if (AllowMethod.POST.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
      // POST and DELETE are allowed only when the product type is HCS_REST. The gate runs before
      // the hook, so a hook never handles a request from another product type.
      throwExceptionIfNotCmRest(info);
      validateForPost(info);
    }
    else if (AllowMethod.PUT.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
      // PUT is refused when the product types include either Platform REST SVP or Platform REST
      // GUM. This uses containsSpecifiedProductType, unlike the single-type isSpecifiedProductType
      // check used for POST and DELETE.
      throwExceptionIfPfRestOnSvpOrGum(info);
      validateForPut(info);
    }
    else if (AllowMethod.DELETE.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
      throwExceptionIfNotCmRest(info);
      validateForDelete(info);
    }
  }

  private void throwExceptionIfNotCmRest(ValidationInfo info) throws RipException {
    if(!ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
      // The request path is reported as not found, with status 404, rather than giving a
      // validation error. A product that does not serve the operation then answers as if the
      // resource were absent.
      LogMsg msg = RipMessage.get().FW_NOT_FOUND(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString());
      throw new RestException(404, msg);
    }
  }

  private void throwExceptionIfPfRestOnSvpOrGum(ValidationInfo info) throws RipException {
    RestQuery restQuery = info.getRestQuery();
    if(ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(
                  ProductType.PLATFORM_REST_SVP,
                  ProductType.PLATFORM_REST_GUM)) {
      LogMsg msg = RipMessage.get().FW_NOT_FOUND(restQuery.getRequestData().getContext().getUriInfo().getPath().toString());
      throw new RestException(404, msg);
    }
  }

  /**
   * queryで何を取るかが指定されている場合に、指定された文字列が許可されている文字かのバリデーション。
   * @param info
   * @throws RipException
   */
  protected void throwExceptionIfDetailInfoTypeIllegal(ValidationInfo info) throws RipException {
    /* GETでdetailInfoType の詳細チェック */
    if (!LocalStorageValidatorUtil.validateDetailInfoType(info.getRestQuery().getRequestData())) {
      // The cast assumes the query model is a LocalStorageDeviceQueryModel. It runs only after the
      // check has failed, to put the rejected value into the error.
      LocalStorageDeviceQueryModel model = (LocalStorageDeviceQueryModel) info.getRestQuery().getQueryModel();
      // The exception that is built here is thrown, not returned, so a subclass's GET hook stops
      // at this point.
      throw LocalStorageValidatorUtil.createInvalidQueryParamException(
          "detailInfoType",
          model.getDetailInfoType()
          );
    }
  }

  /**
   * 指定されている対象のストレージおよびデバイスID内容で、非対応系のパラメータが指定されている場合の
   * エラーをthrowする
   *
   * @param restQuery リクエスト情報
   * @param unsupportedParam 非対応のパラメータ
   * @throws RestException
   */
  protected void throwUnsupportedParam(RestQuery restQuery,
      String unsupportedParam) throws RestException
  {
    // A null device ID selects the message wording that names no storage device.
    throwUnsupportedParam(restQuery, null, unsupportedParam);
  }

  /**
   * 指定されている対象のストレージおよびデバイスID内容で、非対応系のパラメータが指定されている場合の
   * エラーをthrowする
   *
   * @param restQuery リクエスト情報
   * @param strageDeviceId 対象のストレージデバイスID
   * @param unsupportedParam 非対応のパラメータ
   * @throws RestException
   */
  protected void throwUnsupportedParam(RestQuery restQuery,
      String strageDeviceId, String unsupportedParam)
      throws RestException
  {
    LogMsg bodyInputMsg;
    // The device ID picks one of two message forms: with no ID the message names only the
    // parameter, and with an ID it names both.
    if (strageDeviceId == null) {
      bodyInputMsg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID(
              unsupportedParam );
    }
    else {
      bodyInputMsg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
          unsupportedParam, strageDeviceId );
    }

    LocalStorageValidatorUtil.throwValidateException(
        bodyInputMsg, restQuery );

  }

  /**
   * 指定されている対象のストレージおよびデバイスID内容で、非対応のパラメータ値が指定されている場合の
   * エラーをthrowする
   *
   * @param restQuery リクエスト情報
   * @param paramName パラメータ名
   * @param unsupportedValue 非対応のパラメータ値
   * @throws RestException
   */
  protected void throwUnsupportedValue(RestQuery restQuery,
      String paramName, String unsupportedValue) throws RestException
  {
    // A null device ID again selects the message that names only the parameter and its value.
    throwUnsupportedValue(restQuery, null, paramName, unsupportedValue);

  }
  /**
   * 指定されている対象のストレージおよびデバイスID内容で、非対応のパラメータ値が指定されている場合の
   * エラーをthrowする
   *
   * @param restQuery リクエスト情報
   * @param strageDeviceId 対象のストレージデバイスID
   * @param paramName パラメータ名
   * @param unsupportedValue 非対応のパラメータ値
   * @throws RestException
   */
  protected void throwUnsupportedValue(RestQuery restQuery,
      String strageDeviceId, String paramName, String unsupportedValue)
      throws RestException
  {
    LogMsg bodyInputMsg;
    // For example, paramName "x" with value "y" and ID "D1" gives the message with all three. With
    // a null ID, only "x" and "y" are used.
    if (strageDeviceId == null) {
      bodyInputMsg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID(
              paramName, unsupportedValue );
    }
    else {
      bodyInputMsg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(
          paramName, unsupportedValue, strageDeviceId );
    }
    LocalStorageValidatorUtil.throwValidateException(bodyInputMsg, restQuery );
  }

  /**
   * 必須パラメータが指定されていない場合にthrowする
   *
   * @param restQuery リクエスト情報
   * @param paramName パラメータ名
   * @throws RestException
   */
  protected void throwLackOfRequiredParameters(RestQuery restQuery,
      String paramName)
          throws RestException
  {

    // The missing parameter's name goes straight into the message, which is passed on with the
    // query.
    LogMsg bodyInputMsg =  RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED(paramName);

    LocalStorageValidatorUtil.throwValidateException(bodyInputMsg, restQuery);

  }

}
