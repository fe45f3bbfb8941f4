/*
 * Validator for the HM700 family's snapshot-group requests. It first rejects assign and unassign
 * actions with 404. It then dispatches on the HTTP method to the shared SnapShotValidatorUtil
 * checks, using MAXLDEV_HM700 as the LDEV id ceiling. POST must also name svolLdevId. HTTP methods
 * other than the four shown get no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotConst;

public class SnapshotValidatorHM700 implements IRestValidator {

  // ========================================
  // コンストラクタ
  // ========================================
  /**
   * HM700機能のSnapshotGroup System局所画面用バリデータを生成する。<br/>
   */
  public SnapshotValidatorHM700() {
    // NOP
  }

  // ========================================
  // パブリック メソッド
  // ========================================

  @Override
  public void validate(ValidationInfo validationInfo) throws RipException {
    // 割り当て・解放のアクションは未対応
    SnapShotValidatorUtil.checkAllowAllocationAndRelease(validationInfo);

    // The method name is compared case-insensitively; any method not listed falls through with no
    // checks.
    if ("POST".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      // validatePOST runs before the svolLdevId check, so general POST errors are reported first.
      SnapShotValidatorUtil.validatePOST(validationInfo, SnapShotConst.MAXLDEV_HM700);
      // HM700では、SVOLが必須項目。
      SnapShotValidatorUtil.checkNullSvolValue(validationInfo);
    } else if ("GET".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      SnapShotValidatorUtil.validateGET(validationInfo, SnapShotConst.MAXLDEV_HM700);
    } else if ("DELETE".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      SnapShotValidatorUtil.validateDELETE(validationInfo, SnapShotConst.MAXLDEV_HM700);
    } else if ("PUT".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
      // PUT still reaches validatePUT, but an assign action has already been rejected above, so
      // only the pvolLdevId bound applies.
      SnapShotValidatorUtil.validatePUT(validationInfo, SnapShotConst.MAXLDEV_HM700);
    }
  }

}
