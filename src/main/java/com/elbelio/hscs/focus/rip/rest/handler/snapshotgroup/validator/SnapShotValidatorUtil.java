/*
 * Static checks for snapshot-group REST requests, one per HTTP method, plus two extra guards that
 * storage-specific validators call. Each check reads the request held in the ValidationInfo and
 * throws a RestException on the first rule broken, mostly with status 400. LDEV ids are compared
 * against a maxLdevNum passed in by the caller, so one set of rules serves several storage
 * families with different ceilings. For POST the body must already be a SnapShotGroup. DELETE, PUT
 * and GET action requests read a SnapShotObjectIdModel from the object id, and GET list requests
 * read a SnapShotQueryModel. Most failures log their message under the method name before
 * throwing.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import javax.servlet.http.HttpServletResponse;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotOperation;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.AssignTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ModifyTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapShotQueryModel;

/**
 * <p>SnapShot局所画面のパラメータ検証クラス。</p>
 */
public class SnapShotValidatorUtil {

  // ========================================
  // フィールド
  // ========================================
  /** ロガー */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnapShotValidatorUtil.class);

  // ========================================
  // パブリック メソッド
  // ========================================
  /**
   * POST時のパラメータ検証を行う。<br/>
   *
   * @param validationInfo
   *          検証情報
   * @param maxLdevNum
   *          ストレージシリーズ毎の最大値
   * @throws RipException
   *           RIP共通例外
   */
  protected static void validatePOST(ValidationInfo validationInfo, final Integer maxLdevNum) throws RipException {
    // This name is the key under which logger.put records each rejected request.
    final String METHOD_NAME = "validatePOST";

    // BodyモデルをSnapShotGroupモデルに変換
    SnapShotGroup ssg = (SnapShotGroup) validationInfo.getRestQuery().getBodyRootModel();
    // 必須項目が指定されていない場合、例外を発生する。
    if ((ssg.getSnapshotGroupName() == null) || (ssg.getPvolLdevId() == null) || (ssg.getSnapshotPoolId() == null)) {
      // Name, pvolLdevId and snapshotPoolId are all required, and a null in any of them is
      // rejected here; this also keeps the intValue calls below from seeing a null pvolLdevId.
      LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }

    // The ceiling is inclusive: with maxLdevNum 100, a pvolLdevId of 100 passes and 101 is
    // rejected; no lower bound is checked here.
    if (ssg.getPvolLdevId().intValue() > maxLdevNum.intValue()) {
      LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("pvolLdevId", ssg.getPvolLdevId().intValue(), maxLdevNum.intValue());
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }

    // svolLdevId is optional, so it is bounded only when it is given.
    if (ssg.getSvolLdevId() != null) {
      if (ssg.getSvolLdevId().intValue() > maxLdevNum.intValue()) {
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("svolLdevId", ssg.getSvolLdevId().intValue(), maxLdevNum.intValue());
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
    }

    /* Cloningペア作成の場合の組合せチェック */
    if ((ssg.getIsClone() != null) && ssg.getIsClone()) {
      // Cloning作成時の自動スプリット
      if ((ssg.getAutoSplit() != null) && ssg.getAutoSplit()) {
        // A clone pair may not ask for autoSplit=true.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
      // Cloning作成時のカスケード禁止
      if ((ssg.getCanCascade() != null) && !ssg.getCanCascade()) {
        // Only an explicit canCascade=false is rejected for a clone; a null canCascade passes.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
    } else {
      // Cloning非選択時に、自動複数Cloningを選択した場合エラー
      if ((ssg.getClonesAutomation() != null) && ssg.getClonesAutomation()) {
        // clonesAutomation=true needs isClone=true; a null isClone counts as not a clone.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
    }

    // コピー速度は自動複数Cloning有効時のみ指定可
    if (((ssg.getClonesAutomation() == null) || !(ssg.getClonesAutomation()))
        && (ssg.getCopySpeed() != null)) {
      // copySpeed is accepted only with clonesAutomation=true, which the branch above allows only
      // for clones. Example: isClone=true, clonesAutomation=null, copySpeed=5 is rejected here.
      LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }

    /* 読み取り禁止 SVOLペアの場合の組合せチェック */
    if (Boolean.TRUE.equals(ssg.getIsReadOnly())) {
      // 読み取り禁止作成時の自動スプリット
      if (!Boolean.TRUE.equals(ssg.getAutoSplit())) {
        // Unlike the clone checks, Boolean.TRUE.equals treats a null autoSplit as not set, so a
        // read-only pair must send autoSplit=true explicitly.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
      // 読み取り禁止作成時のカスケード許可
      if (!Boolean.TRUE.equals(ssg.getCanCascade())) {
        // canCascade must likewise be exactly true for a read-only pair.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
      // 読み取り禁止 SVOL指定の場合、Clone・整合性グループでの利用はNG。
      if (Boolean.TRUE.equals(ssg.getIsClone())
          || Boolean.TRUE.equals(ssg.getIsConsistencyGroup())) {
        // A read-only pair may not also be a clone or part of a consistency group.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
    }

    // The series of the target storage's model decides whether muNumber may be given.
    StorageEntity entity = validationInfo.getRestQuery().getStorage();
    ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
    // muNumber is accepted only on the R900, HM850 and HM900 series; on any other series, giving
    // it at all is a 400 error.
    if ((ssg.getMuNumber() != null)
        && (!analyzer.containsSpecifiedStorageSeries(entity.getModel().getSeries(), StorageSeries.R900, StorageSeries.HM850, StorageSeries.HM900))) {
      // The message names the parameter and the storage's device id.
      LogMsg logMsg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("muNumber", entity.getDevId());
      throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }

  }

  /**
   * GET時のパラメータ検証を行う。<br/>
   *
   * @param validationInfo
   *          検証情報
   * @param maxLdevNum
   *          ストレージシリーズ毎の最大値
   * @throws RipException
   *           RIP共通例外
   */
  protected static void validateGET(ValidationInfo validationInfo, final Integer maxLdevNum) throws RipException {
    // This name is the key under which logger.put records each rejected request.
    final String METHOD_NAME = "validateGET";

    // A non-null action name means an action on one snapshot group, so only the object id's
    // pvolLdevId is bounded.
    String actionName = validationInfo.getRestQuery().getRequestData().getActionName();
    if (actionName != null) {
      // validate action request
      SnapShotObjectIdModel ssg = (SnapShotObjectIdModel) validationInfo.getRestQuery().getObjectIdModel();

      // This uses the same inclusive ceiling as POST, taken from the object id rather than the
      // query string.
      if (ssg.getPvolLdevId().intValue() > maxLdevNum.intValue()) {
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("pvolLdevId", ssg.getPvolLdevId().intValue(), maxLdevNum.intValue());
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
    } else {
      // A GET on a single object id gets no parameter checks.
      if (validationInfo.getRestQuery().getRequestData().getObjectId() != null) {
        // objectIDのvalidationチェックは不要。
      } else {
        // GROUPのValidationチェック

        SnapShotQueryModel ssg = (SnapShotQueryModel) validationInfo.getRestQuery().getQueryModel();

        // 必須項目が指定されていない場合、例外を発生する。
        if ((ssg.getSnapshotGroupName() == null) && (ssg.getPvolLdevId() == null) && (ssg.getSvolLdevId() == null) && (ssg.getMuNumber() == null)) {
          // A list query needs at least one of its four filters; a query with none is rejected.
          LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
          logger.put(METHOD_NAME, logMsg);
          throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
        }

        // 排他チェック、パラメータ間関係チェック
        if (ssg.getPvolLdevId() != null) {
          // With pvolLdevId given, svolLdevId must be absent, and name and muNumber may not both
          // be present.
          if (((ssg.getSnapshotGroupName() != null) && (ssg.getMuNumber() != null))
              || (ssg.getSvolLdevId() != null)) {
            LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            logger.put(METHOD_NAME, logMsg);
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
          }
          // 最大値チェック
          if (ssg.getPvolLdevId().intValue() > maxLdevNum.intValue()) {
            LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("pvolLdevId", ssg.getPvolLdevId().intValue(), maxLdevNum.intValue());
            logger.put(METHOD_NAME, logMsg);
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
          }
        }

        if (ssg.getSvolLdevId() != null) {
          // svolLdevId must be the only filter. Example: svolLdevId=5 with muNumber=0 is rejected.
          if ((ssg.getSnapshotGroupName() != null) || (ssg.getMuNumber() != null) || (ssg.getPvolLdevId() != null)) {
            LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            logger.put(METHOD_NAME, logMsg);
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
          }
          // 最大値チェック
          if (((ssg.getSvolLdevId() != null) && (ssg.getSvolLdevId().intValue() > maxLdevNum.intValue()))) {
            // svolLdevId is held to the same inclusive ceiling as pvolLdevId.
            LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("svolLdevId", ssg.getSvolLdevId().intValue(), maxLdevNum.intValue());
            logger.put(METHOD_NAME, logMsg);
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
          }
        }

        // Together with the checks above, the accepted filter sets are {svolLdevId}, {pvolLdevId},
        // {pvolLdevId, name} and {pvolLdevId, muNumber}. A name given alone fails here.
        if (ssg.getSnapshotGroupName() != null) {
          if ((ssg.getMuNumber() != null) || (ssg.getPvolLdevId() == null)) {
            LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            logger.put(METHOD_NAME, logMsg);
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
          }
        }

        if (ssg.getMuNumber() != null) {
          // muNumber, like the name, is only meaningful together with pvolLdevId.
          if (ssg.getPvolLdevId() == null) {
            LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            logger.put(METHOD_NAME, logMsg);
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
          }
        }
      }
    }
  }

  /**
   * DELETE時のパラメータ検証を行う。<br/>
   *
   * @param validationInfo
   *          検証情報
   * @param maxLdevNum
   *          ストレージシリーズ毎の最大値
   * @throws RipException
   *           RIP共通例外
   */
  protected static void validateDELETE(ValidationInfo validationInfo, final Integer maxLdevNum) throws RipException {
    // DELETE targets one group by object id, and only its pvolLdevId is bounded.
    final String METHOD_NAME = "validateDELETE";

    // validate parameters
    SnapShotObjectIdModel ssg = (SnapShotObjectIdModel) validationInfo.getRestQuery().getObjectIdModel();
    // 最大値チェック
    if (ssg.getPvolLdevId().intValue() > maxLdevNum.intValue()) {
      LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("pvolLdevId", ssg.getPvolLdevId().intValue(), maxLdevNum.intValue());
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }
  }

  /**
   * PUT時のパラメータ検証を行う。<br/>
   *
   * @param validationInfo
   *          検証情報
   * @param maxLdevNum
   *          ストレージシリーズ毎の最大値
   * @throws RipException
   *           RIP共通例外
   *
   */
  protected static void validatePUT(ValidationInfo validationInfo, Integer maxLdevNum) throws RipException {
    // This name is the key under which logger.put records each rejected request.
    final String METHOD_NAME = "validatePUT";

    // objectIDからスナップショットグループ特定に必要なパラメタを取得
    SnapShotObjectIdModel model = (SnapShotObjectIdModel) validationInfo.getRestQuery().getObjectIdModel();

    // 最大値チェック
    if (model.getPvolLdevId().intValue() > maxLdevNum.intValue()) {
      // The object id's pvolLdevId is bounded first, for every PUT action.
      LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("pvolLdevId", model.getPvolLdevId().intValue(), maxLdevNum.intValue());
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }

    String actionName = validationInfo.getRestQuery().getRequestData().getActionName();
    RestQuery query = validationInfo.getRestQuery();
    // The body's parameters are read before the action is known; only the assign branch narrows
    // them to AssignTemplate.
    ModifyTemplate template = ((ModifyTemplate) ((ActionTemplateBodyModel<AssignTemplate>) query.getBodyRootModel()).getParameters());

    // Only the assign action has further checks; any other action passes once pvolLdevId is in
    // range.
    if (SnapShotOperation.ASSIGN.getOperation().equals(actionName)) {
      Integer svolLdevId = ((AssignTemplate) template).getSvolLdevId();
      if (svolLdevId == null) {
        // Assign must name the svolLdevId to attach.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
      // 最大値チェック
      if (svolLdevId.intValue() > maxLdevNum.intValue()) {
        // The assigned svolLdevId uses the same inclusive ceiling as pvolLdevId.
        LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("svolLdevId", svolLdevId.intValue(), maxLdevNum.intValue());
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
      }
    }
  }

  /**
   * <p>SVOL一意ストレージでは、SVOLの特定が必須パラメタのため、その指定をチェック。</p>
   *
   * @param validationInfo
   *          検証情報
   * @throws RestException
   *           REST共通例外
   */
  protected static void checkNullSvolValue(ValidationInfo validationInfo) throws RestException {
    // Callers run this after validatePOST, so the general POST rules are reported first.
    final String METHOD_NAME = "checkNullSvolValue";

    SnapShotGroup ssg = (SnapShotGroup) validationInfo.getRestQuery().getBodyRootModel();
    if (ssg.getSvolLdevId() == null) {
      // Unlike the generic required-parameter message, this one names svolLdevId and the storage's
      // device id.
      LogMsg logMsg = RipMessage.get().REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED_STORAGE("svolLdevId", validationInfo.getRestQuery().getStorage().getDevId());
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }
  }

  /**
   * <p>割り当て・解放のアクション要求を、未対応APIとして拒否する。</p>
   *
   * @param validationInfo
   *          検証情報
   * @throws RestException
   *           REST共通例外
   */
  protected static void checkAllowAllocationAndRelease(ValidationInfo validationInfo) throws RestException {
    // A null action name matches neither operation, so plain CRUD requests pass.
    final String METHOD_NAME = "checkAllowAllocationAndRelease";

    String actionName = validationInfo.getRestQuery().getRequestData().getActionName();
    if (SnapShotOperation.ASSIGN.getOperation().equals(actionName)
        || SnapShotOperation.UNASSIGN.getOperation().equals(actionName)) {
      // 404エラー
      LogMsg logMsg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(validationInfo.getRestQuery().getContext().getUriInfo().getAbsolutePath().toString(),
          validationInfo.getRestQuery().getContext().getOriginalHttpMethod(), validationInfo.getRestQuery().getStorage().getDevId());
      // The 404 message carries the absolute request URI, the original HTTP method and the storage
      // device id.
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(HttpServletResponse.SC_NOT_FOUND, logMsg);
    }
  }

}
