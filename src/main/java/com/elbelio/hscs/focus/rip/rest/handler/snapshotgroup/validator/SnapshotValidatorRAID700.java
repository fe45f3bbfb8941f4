/*
 * Validator for the RAID700 family's snapshot-group requests. Its structure matches the HM700 one:
 * assign and unassign actions are refused with 404 before any other check. Then the HTTP method
 * selects a shared SnapShotValidatorUtil check, bounded by MAXLDEV_RAID700. A POST must carry
 * svolLdevId in addition to the general POST rules. Requests with any other HTTP method pass
 * without checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotConst;

public class SnapshotValidatorRAID700 implements IRestValidator {

  // ========================================
  // コンストラクタ
  // ========================================
  /**
   * RAID700機能のSnapshotGroup System局所画面用バリデータを生成する。<br/>
   */
  public SnapshotValidatorRAID700() {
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
    // 割り当て・解放のアクションは未対応
    SnapShotValidatorUtil.checkAllowAllocationAndRelease(validationInfo);

    // The HTTP method is matched case-insensitively against the four verbs; others are left
    // unchecked.
    if ("POST".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      // The general POST rules run first, then the RAID700-specific rule that svolLdevId is
      // required.
      SnapShotValidatorUtil.validatePOST(validationInfo, SnapShotConst.MAXLDEV_RAID700);
      // RAID700では、SVOLが必須項目。
      SnapShotValidatorUtil.checkNullSvolValue(validationInfo);
    } else if ("GET".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      SnapShotValidatorUtil.validateGET(validationInfo, SnapShotConst.MAXLDEV_RAID700);
    } else if ("DELETE".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      SnapShotValidatorUtil.validateDELETE(validationInfo, SnapShotConst.MAXLDEV_RAID700);
    } else if ("PUT".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      // Since assign was already refused above, PUT here is limited in practice to the pvolLdevId
      // bound.
      SnapShotValidatorUtil.validatePUT(validationInfo, SnapShotConst.MAXLDEV_RAID700);
    }
  }

}
