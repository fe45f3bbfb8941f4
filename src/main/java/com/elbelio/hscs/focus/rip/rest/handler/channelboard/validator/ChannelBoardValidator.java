/*
 * Validates channel board REST requests. Only GET requests, matched case-insensitively against the
 * HTTP method name, have their target storage checked through ClassAndPairQueryUtil. Requests with
 * any other method pass with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

public class ChannelBoardValidator implements IRestValidator
{

	@Override
	public void validate(ValidationInfo info) throws RipException
	{
		if (AllowMethod.GET.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod()))
		{
			ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery());
		}

	}

}
