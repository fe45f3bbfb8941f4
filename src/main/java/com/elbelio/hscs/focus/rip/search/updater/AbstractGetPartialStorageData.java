/*
 * Base for fetchers that return one storage's data of type T, either from RAID Manager or from the
 * REST connection. A caller builds a subclass with the search context and REST credentials, then
 * calls getStorageData with an object id. That method stores the id in a field and picks the
 * source from the storage. Subclasses read the stored id inside their two argument-free fetch
 * methods. Because the id is shared instance state, one instance cannot serve overlapping calls
 * with different ids.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.ModeSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * データベースの更新に必要な差分データを取得する抽象クラスです.
 *
 * @param <T>
 *            RestConnection取得モデル
 */
public abstract class AbstractGetPartialStorageData<T> {
    /**
     * RIPマネージャのコンテキスト情報.
     */
    protected RipManagerContext rip;

    /**
     * ストレージ情報とRESTの認証情報.
     */
    protected RestAuthentication restAuth;

    /**
     * レスポンス取得時に必要となるオブジェクトID.
     */
    protected ObjectIdModelBase objectId;

    /**
     * コンストラクタです.
     *
     * @param srip
     *            Searchマネージャのコンテキスト情報
     * @param restAuth
     *            ストレージ情報とRESTの認証情報
     */
    public AbstractGetPartialStorageData(SearchRipManagerContext srip, RestAuthentication restAuth) {
        // Only the RIP manager context is kept from the search context, so subclasses work with
        // rip rather than with srip.
        this.rip = srip.getRipManagerContext();
        this.restAuth = restAuth;
    }

    /**
     * レスポンスを取得します.<br>
     * データの追加、更新に必要な差分データの取得先を切り替えます.
     *
     * @param objectId
     *            レスポンス取得に必要なストレージのオブジェクトID
     * @return レスポンスのリスト
     * @throws RipException
     *             レスポンス取得に失敗した場合
     */
    public List<T> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Stored before either fetch so the subclass methods, which take no arguments, can read
        // it.
        this.objectId = objectId;
        // ModeSelector decides from the storage held in restAuth; when it selects RAID Manager,
        // REST is not tried at all.
        if (ModeSelector.isRaidManagerUse(this.restAuth.getStorage())) {
            return getDataFromRm();
        } else {
            try {
                return getDataFromRestConnection();
            } catch (RestCipherProxyException exception) {
                // Only a REST cipher proxy error that FetchUpdaterUtils classes as undefined
                // becomes an empty list. Every other one is rethrown, and errors from the RAID
                // Manager branch are not caught here.
                if (FetchUpdaterUtils.isUndefineError(exception)) {
                    // 存在しない場合は空のリストを返す
                    return new ArrayList<>();
                } else {
                    throw exception;
                }
            }
        }
    }

    /**
     * Rest Connectionからレスポンスを取得します.
     *
     * @return Rest Connectionから取得したレスポンスのリスト
     * @throws RipException
     *             レスポンス取得に失敗した場合
     */
    protected abstract List<T> getDataFromRestConnection() throws RipException;

    /**
     * RAID Managerからレスポンスを取得します.
     *
     * @return RAID Managerから取得したレスポンスのリスト
     * @throws RipException
     *             レスポンス取得に失敗した場合
     */
    protected abstract List<T> getDataFromRm() throws RipException;

}
