/*
 * Runs the per-storage checks on a remote-storage request; for now this is only the check that the
 * target is not an HM850XS model, shared by all HTTP methods.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.validator;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

public class RemoteStorageDynamicValidatorUtil {

    /**
     * ストレージ別動的バリデーション
     * @return なし
     */
    public static void dynamicallyValidate(RestQuery query) throws RestException {

        //共通処理
        dynamicallyValidateAllMethods(query);
    }

    /**
     * ストレージ別動的バリデーション
     * @return なし
     */
    private static void dynamicallyValidateAllMethods(RestQuery query) throws RestException {

        // HM850XSでないことを検証
        ValidationUtil.validateIsNotHM850XS(query);
    }
}
