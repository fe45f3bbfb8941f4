/*
 * Rejects every request it is asked to validate. validate never inspects the request body. It
 * builds an unsupported-API message from the request path, the original HTTP method and the
 * storage device id, then throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * 外部認証サーバ設定の特定のストレージに対するRestバリデータクラス。<br>
 * <p>
 * 
 */
public class ExtAuthSvrSettingValidatorX700 implements IRestValidator {

    /**
     * 外部認証サーバ設定のValidate。<br>
     * <p>
     * 対象ストレージではREST APIを実行できないため、REST API実行不可エラーを出力する。
     * 
     * @param info バリデータ実行に必要な情報。
     * @throws RipException RIPフレームワークの例外。
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {
        // The path, method and device id are read here only to fill in the error message.
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                info.getRestQuery().getContext().getOriginalHttpMethod(),
                info.getRestQuery().getStorage().getDevId());
        // Always throws, so validate never returns normally and the request ends with status 404.
        throw new RestException(404, msg);
    }
}
