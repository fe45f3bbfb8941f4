/*
 * Validates requests on the storage summary resource: only GET requests are checked, by having
 * ClassAndPairQueryUtil verify that the target storage is supported, and every other HTTP method
 * returns without any check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagesummary.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

/**
 * <p>ストレージ登録情報<Storage>に対するValidator実装クラスです。
 */
public class StorageSummaryValidator implements IRestValidator {

	@Override
	public void validate(ValidationInfo validationInfo) throws RipException
    {
		RestQuery restQuery = validationInfo.getRestQuery();
		// The method name is compared case-insensitively, so a lowercase "get" is also checked.
		if (!AllowMethod.GET.name().equalsIgnoreCase(restQuery.getContext().getHttpMethod())) {
			return;
		}

		// GETの場合のみ、対象ストレージがサポート対象かをチェックする。
		ClassAndPairQueryUtil.checkSupportedStorage(restQuery);
    }
}
