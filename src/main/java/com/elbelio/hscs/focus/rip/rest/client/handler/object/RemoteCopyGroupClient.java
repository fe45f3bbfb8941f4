package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;

import java.util.Map;

/**
 * Remote Copy Group REST Client<br/>
 *
 */
public class RemoteCopyGroupClient extends ObjectClientBase<RemoteCopyGroup> {
    /** リモートの対象ストレージへの認証情報を設定するヘッダ名 */
    private static final String REMOTE_AUTHORIZATION_HEADER = "Remote-Authorization";

    /**
     * Binds this client to "remote-mirror-copygroups", with responses read as RemoteCopyGroup.
     */
    public RemoteCopyGroupClient() {
		super("remote-mirror-copygroups", RemoteCopyGroup.class);
	}

    /**
     * Remote 先のコピーグループ一覧（GUM経由で）を取得する。<br>
     * <br>
     * [概要] <br>
     * Remote-Authorizationを設定し、GUM経由で情報を取得する。<br>
     * <br>
     * [引数] <br>
     * storage：ストレージエンティティ <br>
     * queryParam：クエリ文字列 <br>
     * remoteAuthorization：アクセス先対象のストレージの認証情報 <br>
     * auth：ログイン情報 <br>
     * <br>
     * [戻り値] <br>
     * ResourceCollection<RemoteCopyGroup> <br>
     * <br>
     * [備考] <br>
     * なし<br>
     *
     * @param storage StorageEntity型
     * @param queryParam Map<String, String>型
     * @param remoteAuthorization String型
     * @param auth authorization可変長
     * @return ResourceCollection<RemoteCopyGroup>型
     * @throws RipException RipException型例外
     */
    public ResourceCollection<RemoteCopyGroup> getCollectionRemoteCopyGroupFromGum(StorageEntity storage,
                                                       Map<String, String> queryParam,
                                                       String remoteAuthorization,
                                                       String... auth) throws RipException {
        // The header is added before the request is built, so the GUM call carries the remote
        // storage credentials alongside the login credentials in auth.
        addHeader(REMOTE_AUTHORIZATION_HEADER, remoteAuthorization);
        // Always routes through GUM, whatever the storage series; the query map is passed on
        // unchanged.
        return getCollection(storage, TargetPlatformRest.GUM, queryParam, auth);
    }

    /**
     * Remote 先のコピーグループ（GUM経由で）を取得する。<br>
     * <br>
     * [概要] <br>
     * Remote-Authorizationを設定し、GUM経由で情報を取得する。<br>
     * <br>
     * [引数] <br>
     * storage：ストレージエンティティ <br>
     * objectId：オブジェクトID <br>
     * queryParameter：クエリパラメータ <br>
     * remoteAuthorization：アクセス先対象のストレージの認証情報 <br>
     * auth：ログイン情報 <br>
     * <br>
     * [戻り値] <br>
     * RemoteCopyGroup：リモートのコピーグループ <br>
     * <br>
     * [備考] <br>
     * なし<br>
     *
     * @param storage StorageEntity型
     * @param objectId ObjectIdModelBase型
     * @param queryParameter Map<String, String>型
     * @param remoteAuthorization String型
     * @param auth String型
     * @return RemoteCopyGroup型
     * @throws RipException RipException型例外
     */
    public RemoteCopyGroup getSingleCopyGroupFromGum(StorageEntity storage,
                                                     ObjectIdModelBase objectId,
                                                     Map<String, String> queryParameter,
                                                     String remoteAuthorization,
                                                     String... auth) throws RipException {
        // Same order as the collection call: set the Remote-Authorization header first, then issue
        // the single-object request.
        addHeader(REMOTE_AUTHORIZATION_HEADER, remoteAuthorization);
        // Always routes through GUM for this lookup, regardless of the storage series.
        return getSingle(storage, TargetPlatformRest.GUM, objectId, queryParameter, auth);
    }
}
