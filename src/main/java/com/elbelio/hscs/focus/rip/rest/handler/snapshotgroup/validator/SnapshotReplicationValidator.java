/*
 * Checks a snapshot replication request in two stages. It first gates the target storage: X700
 * models get 404. Storages without the RMI API get 412 if their SVP is unlinked and 404 otherwise.
 * Only after these gates does it look at the query: when the query model is a
 * SnapshotReplicationQueryModel, a start pvolLdevId above the end pvolLdevId is rejected with 400.
 * Because of this order, an unsupported storage is reported whatever parameters are sent.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import javax.servlet.http.HttpServletResponse;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapshotReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

/**
 * Holds no instance state; all inputs come from the ValidationInfo passed to validate.
 */
public class SnapshotReplicationValidator implements IRestValidator {

  // ========================================
  // フィールド
  // ========================================
  /** ロガー */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnapshotReplicationValidator.class);

  // ========================================
  // パブリック メソッド
  // ========================================
  // ****************************************
  // インタフェースのメソッド
  // ****************************************
  @Override
  public void validate(ValidationInfo validationInfo) throws RipException {
    final String METHOD_NAME = "validate";

    // The query model may be null or of another type; the instanceof test below handles both
    // cases.
    QueryModelBase queryBase = validationInfo.getRestQuery().getQueryModel();
    RestQuery query = validationInfo.getRestQuery();

    // 対象外ストレージへの要求は404エラー、X700は未対応機能のため対象外。
    if (StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
      // The model check comes before the API-availability check, so an X700 storage always gets
      // 404.
      LogMsg logMsg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getContext().getUriInfo().getAbsolutePath().toString(),
          query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
      throw new RestException(HttpServletResponse.SC_NOT_FOUND, logMsg);
    }
    // When the RMI API is unavailable, the two branches below choose the status.
    if (InterfaceAnalyzer.getInstance().availableRmiApi(query.getStorage()) == false) {
      final LogMsg logMsg;
      // An unlinked SVP is a precondition the caller can meet, reported as 412; any other cause
      // means the storage lacks the API, reported as 404.
      if (ClassAndPairQueryUtil.isUnlinkedSvp(query.getStorage())) {
        // 前提条件不整合。
        logMsg = RipMessage.get().REST_API_NECESSARY_LINK_SVP();
        throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, logMsg);
      } else {
        // 指定されたストレージの未対応API
        logMsg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getContext().getUriInfo().getAbsolutePath().toString(),
            query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
        throw new RestException(HttpServletResponse.SC_NOT_FOUND, logMsg);
      }
    }

    if (queryBase != null && queryBase instanceof SnapshotReplicationQueryModel) {
      SnapshotReplicationQueryModel snapshotQuery = (SnapshotReplicationQueryModel) queryBase;

      // startPvolLdevId ≦ endPvolLdevId
      if ((snapshotQuery.getStartPvolLdevId() != null) && (snapshotQuery.getEndPvolLdevId() != null)) {
        // The range may be a single id: start 10 and end 10 pass, while start 11 and end 10 fail.
        // A range with only one end given is not checked.
        if (snapshotQuery.getStartPvolLdevId().compareTo(snapshotQuery.getEndPvolLdevId()) > 0) {
          LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
          logger.put(METHOD_NAME, logMsg);
          throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
        }
      }

    }
  }

}
