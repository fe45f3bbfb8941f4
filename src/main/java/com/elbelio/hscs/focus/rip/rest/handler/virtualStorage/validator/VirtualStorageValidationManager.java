/*
 * Validation manager for virtual storage REST requests. It keeps the resource type given at
 * construction. For every validation it returns a validator type built from VirtualStorageHandler
 * and that resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.VirtualStorageHandler;

public class VirtualStorageValidationManager extends ValidationManager{

	/** リソースタイプ */
	private String resourceType;

	/**
	 * コンストラクタ
	 *
	 * @param resourceType REST API種別
	 */
	public VirtualStorageValidationManager(String resourceType) {
		super(resourceType);
		// The value is kept here as well as in the superclass so that createValidatorType can
		// reuse it.
		this.resourceType = resourceType;
	}

	/**
	 * チェックタイプ作成
	 * @param info チェック情報
	 * @return ValidatorTypeInfo チェッククラスタイプ情報
	 * @throws RipException RIPの例外
	 */
	@Override
	protected ValidatorTypeInfo createValidatorType(ValidationInfo info)
			throws RipException {
		// The ValidationInfo argument is not read, so every request through this manager maps to
		// the same validator type.
		return new ValidatorTypeInfo(VirtualStorageHandler.class, resourceType);
	}

}
