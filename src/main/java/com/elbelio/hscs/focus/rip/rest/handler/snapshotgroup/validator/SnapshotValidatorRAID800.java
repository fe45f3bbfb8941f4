/*
 * Validator for the RAID800 family's snapshot-group requests. It dispatches on the HTTP method to
 * the shared SnapShotValidatorUtil checks, with MAXLDEV_RAID800 as the LDEV id ceiling. Unlike the
 * HM700 and RAID700 validators, it lets assign and unassign actions through and does not require
 * svolLdevId on POST.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotConst;

public class SnapshotValidatorRAID800 implements IRestValidator {

  // ========================================
  // コンストラクタ
  // ========================================
  /**
   * RAID800機能のSnapShotGroup System局所画面用バリデータを生成する。<br/>
   */
  public SnapshotValidatorRAID800() {
    // NOP
  }

  // ========================================
  // パブリック メソッド
  // ========================================
  /*
   * (非 Javadoc)
   *
   * @see com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator#validate(com.elbelio.hscs.focus
   * .rip.rest.base.validator.ValidationInfo)
   */
  @Override
  public void validate(ValidationInfo validationInfo) throws RipException {
    // The verb is matched case-insensitively, and methods other than these four are not checked.
    if ("POST".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      // svolLdevId stays optional here; validatePOST bounds it only if it is given.
      SnapShotValidatorUtil.validatePOST(validationInfo, SnapShotConst.MAXLDEV_RAID800);
    } else if ("GET".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      SnapShotValidatorUtil.validateGET(validationInfo, SnapShotConst.MAXLDEV_RAID800);
    } else if ("DELETE".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      SnapShotValidatorUtil.validateDELETE(validationInfo, SnapShotConst.MAXLDEV_RAID800);
    } else if ("PUT".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      // Assign actions reach validatePUT here, so svolLdevId must be given and within
      // MAXLDEV_RAID800.
      SnapShotValidatorUtil.validatePUT(validationInfo, SnapShotConst.MAXLDEV_RAID800);
    }
  }
}
