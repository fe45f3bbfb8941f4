/*
 * Lets one caller at a time work as the shared REST user. Login takes the single permit of a
 * process-wide semaphore and then logs in; close logs out and gives the permit back. A second
 * login, even on another instance, blocks until the first holder closes. The storage field is set
 * only after a successful login, and close uses it to tell whether it owns the permit.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.concurrent.Semaphore;

/** REST共用ユーザーを利用するためのログイン・ログアウト機能を提供するクラスです。 */
public class AnonymousLogin implements AutoCloseable {

    /** ストレージエンティティ */
    private StorageEntity storage = null;

    /** セマフォ */
    private static final Semaphore semaphore = new Semaphore(1);

    /**
     * REST共用ユーザーでログインします
     *
     * <p>1)REST共用ユーザーでセグメントにログインします。<br>
     * 必ずAutoCloseableを付与して利用して下さい。<br>
     * 2)REST共用ユーザーでログイン出来ない場合、実行は成功しても致命的なエラーとします。<br>
     *
     * @param storage ストレージエンティティ
     * @throws RipException ログインに失敗した場合
     */
    public void login(final StorageEntity storage) throws RipException {

        try {
            // Blocks while another instance holds the permit. An interrupt here ends with a 401
            // RestException and no permit held.
            semaphore.acquire();
        } catch (InterruptedException e) {
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg);
        }

        try {
            boolean ret = RestUserController.getInstance().login(storage);
            if (ret == false) {
                LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
                throw new RestException(401, msg);
            }
            this.storage = storage;
        } catch (Exception e) {
            // On any failure the permit is returned before rethrowing, because storage stays null
            // and close would not release it.
            semaphore.release();
            throw e;
        }
    }

    /**
     * REST共用ユーザーでログアウトします
     *
     * <p>1)同一のストレージエンティティが登録されている場合は、ログアウトしません。<br>
     * 必ずAutoCloseableを付与して利用して下さい。<br>
     * 2)REST共用ユーザーでログイン出来ない場合、実行は成功しても致命的なエラーとします。<br>
     */
    @Override
    public void close() {

        if (storage == null) {
            // ログイン時にRipExceptionをthrowしている場合、storageがNULLの場合がある
            return;
        }

        try {
            RestUserController.getInstance().logout(storage);
        } catch (RipException ex) {
            // logout失敗しても特に実害ないので、Exceptionを握りつぶす
            return;
        } finally {
            // The permit is released whether logout succeeds or throws.
            semaphore.release();
        }
    }
}
