/*
 * Picks the input check for a virtual storage REST request by its HTTP method and hands it to the
 * matching VirtualStorageValidatorUtil method. A request whose method is not GET, POST or DELETE
 * passes without any check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * VIRTUAL STORAGE ハンドラ REST入力チェッククラス
 *
 */
public class VirtualStorageValidator implements IRestValidator {
	/** POST HTTPメソッド */
	private static final String HTTP_METHOD_POST = "POST";
	/** GET HTTPメソッド */
	private static final String HTTP_METHOD_GET = "GET";
	/** DELETE HTTPメソッド */
	private static final String HTTP_METHOD_DELETE = "DELETE";

	@Override
	public void validate(ValidationInfo info) throws RipException {
		String method = info.getRestQuery().getContext().getHttpMethod();

		// The match ignores case, so "get" also matches. The three constants differ, so at most
		// one of the independent ifs runs a check.
		if (HTTP_METHOD_GET.equalsIgnoreCase(method)) {
			VirtualStorageValidatorUtil.validateGET(info);
		}
		if (HTTP_METHOD_POST.equalsIgnoreCase(method)) {
			VirtualStorageValidatorUtil.validatePOST(info);
		}
		if (HTTP_METHOD_DELETE.equalsIgnoreCase(method)) {
			VirtualStorageValidatorUtil.validateDELETE(info);
		}
	}
}
