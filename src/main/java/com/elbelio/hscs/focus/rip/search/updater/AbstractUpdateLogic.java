/*
 * Sorts a partial refresh into inserts, updates and deletes by comparing records already in the
 * database with the latest models read from the storage. The actual database write is left to a
 * subclass through updateEntity. getPartialChangeData drives three abstract hooks in turn. The
 * first is a pairwise match of a record and a model. The second is a further chance for records
 * left unmatched, and the third is a further chance for models left unmatched. Models that still
 * match nothing become inserts through createInsertEntity. The resulting PartialChangeData is what
 * a caller then passes to updateEntity.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 部分リフレッシュの更新ロジックを担うクラスの抽象クラスです.
 *
 */
public abstract class AbstractUpdateLogic {
    /**
     * Searchマネージャのコンテキスト情報.
     */
    protected SearchRipManagerContext context;

    /**
     * ストレージ情報とRESTの認証情報.
     */
    protected RestAuthentication restAuth;

    /**
     * コンストラクタです.
     *
     * @param context
     *            Searchマネージャのコンテキスト情報
     * @param restAuth
     *            ストレージ情報とRESTの認証情報
     */
    public AbstractUpdateLogic(SearchRipManagerContext context, RestAuthentication restAuth) {
        this.context = context;
        this.restAuth = restAuth;
    }

    /**
     * 取得した差分データから追加と削除、更新の差分データを取得します.<br>
     * 実装するときは、部分リフレッシュに必要な単位（Entity単位やEntityに直結する子Entity単位）で各クラスに取得処理を実装してください.
     *
     * @param entityList
     *            DBに登録済みのEntityのリスト
     * @param modelList
     *            ストレージ側の最新構成情報のリスト
     *
     * @return DBへの追加や削除、更新の差分データ
     * @throws RipException
     *             差分データの取得に失敗した場合
     */
    public PartialChangeData getPartialChangeData(List<? extends DatabaseEntity> entityList,
            List<? extends BodyRootModelBase> modelList) throws RipException {

        // Working copies, so that removing matched items changes neither the caller's lists nor
        // the lists the loops below iterate over.
        List<DatabaseEntity> remainingEntityList = new ArrayList<>(entityList);
        List<BodyRootModelBase> remainingModelList = new ArrayList<>(modelList);

        // 更新リスト
        List<DatabaseEntity> updateList = new ArrayList<>();

        // DBのデータと一致する構成情報を探す
        for (DatabaseEntity databaseEntity : entityList) {
            // For each record, the first model for which the pair hook returns non-null wins, and
            // break ends the search for that record. For example, with records A and B and models
            // x and y where only (A, y) matches, the result is one update, B stays among the
            // remaining records and x stays among the remaining models.
            for (BodyRootModelBase model : modelList) {
                // 更新用のデータが取得できた場合に残りのリストから除外する
                // この部分は、各単位ごとに実装し不一致であればnullを返却するように実装する
                DatabaseEntity updateEntity = createUpdateEntity(databaseEntity, model);
                if (updateEntity != null) {
                    // List.remove(Object) drops the first element equal to the given object, so
                    // which element leaves the working copy depends on the equals of the models
                    // and entities.
                    remainingModelList.remove(model);
                    remainingEntityList.remove(databaseEntity);
                    updateList.add(updateEntity);
                    break;
                }
            }
        }

        // 削除リスト
        List<DatabaseEntity> deleteList = new ArrayList<>();

        // Records with no matching model get one more chance. A non-null result goes to the update
        // list; null puts the record on the delete list.
        for (DatabaseEntity databaseEntity : remainingEntityList) {
            // 更新用のデータが取得できた場合に更新リストに登録
            DatabaseEntity updateEntity = createUpdateEntity(databaseEntity);
            if (updateEntity != null) {
                updateList.add(updateEntity);
            } else {
                // 更新対象データが存在しない場合は削除対象とする
                deleteList.add(databaseEntity);
            }
        }

        // DBに存在しない構成情報を追加する
        List<DatabaseEntity> insertList = new ArrayList<>();

        // Models with no matching record are passed to the single-model hook. A non-null result
        // goes to the update list; otherwise createInsertEntity builds the insert.
        for (BodyRootModelBase model : remainingModelList) {
            // 更新対象のEntityがあるかチェック
            DatabaseEntity updateEntity = createUpdateEntity(model);
            if (updateEntity != null) {
                // 更新対象がある場合は、更新リストに追加して次のデータに移行
                updateList.add(updateEntity);
                continue;
            }
            // Reached only for models that no hook turned into an update; the entity returned is
            // added as is, without a null check.
            insertList.add(createInsertEntity(model));
        }

        // All three lists are newly created above and always set, so a result from this method
        // never holds a null list, though any of the lists may be empty.
        PartialChangeData partialChangeData = new PartialChangeData();
        partialChangeData.setInsertList(insertList);
        partialChangeData.setUpdateList(updateList);
        partialChangeData.setDeleteList(deleteList);

        return partialChangeData;
    }

    /**
     * DBに登録済みのデータ情報と構成情報を比較して、合致した場合は場合分けリストに編集用のEntityを作成して登録設定を行います.
     *
     * @param databaseEntity
     *            場合分けのための比較元のEntity
     * @param model
     *            場合分けのための比較先のモデル
     *
     * @return 編集用のEntity、場合分けリスト<br>
     *         データが一致しない場合はnull
     * @throws RipException
     *             場合分けリストに登録する編集用のEntity生成に失敗した場合
     */
    protected abstract DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity, BodyRootModelBase model)
            throws RipException;

    /**
     * 構成情報に一致するものが無かったDBのデータについて、更新用のEntityを生成します.<br>
     * nullを返却した場合は削除リストに登録されます.
     *
     * @param databaseEntity
     *            場合分けのための比較元のEntity
     *
     * @return 更新用のEntity<br>
     *         更新対象でない場合（削除対象の場合）はnull
     * @throws RipException
     *             場合分けリストに登録する更新用のEntity生成に失敗した場合
     */
    protected abstract DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity) throws RipException;

    /**
     * DBのデータに一致するものが無かった構成情報について、更新用のEntityを生成します.<br>
     * nullを返却した場合は追加リストに登録されます.
     *
     * @param model
     *            場合分けのための比較先のモデル
     *
     * @return 更新用のEntity<br>
     *         更新対象でない場合（追加対象の場合）はnull
     * @throws RipException
     *             場合分けリストに登録する更新用のEntity生成に失敗した場合
     */
    protected abstract DatabaseEntity createUpdateEntity(BodyRootModelBase model) throws RipException;

    /**
     * 追加対象のEntityを取得します.
     *
     * @param model
     *            追加対象データのモデル
     *
     * @return 追加対象のEntity
     * @throws RipException
     *             追加対象Entityの取得に失敗した場合
     */
    protected abstract DatabaseEntity createInsertEntity(BodyRootModelBase model) throws RipException;

    /**
     * 追加、更新、削除のためのデータベース更新を行います.
     *
     * @param changed
     *            更新対象のDatabaseEntity
     * @throws RipException
     *             差分更新に失敗した場合
     */
    public abstract void updateEntity(PartialChangeData changed) throws RipException;

}
