package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * Implementations return quietly when a check does not apply. They throw ValidationException for
 * bad input and RestException when the value does not have the type the field is meant to hold.
 */
public interface IFieldValidator {
	/**
	 * 項目チェックを行う。
	 * @param accessor アクセサー
	 * @param valueObj フィールドの値
	 * @throws ValidationException 項目チェックエラー
	 * @throws RestException フレームワークで予定していない例外エラー
	 */
	void validate(BeanUtil.Accessor accessor, Object valueObj) throws ValidationException, RestException;
}
