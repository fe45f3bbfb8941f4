/*
 * Sends database entities to a remote REST interface in batches. transferDb reads every row of an
 * entity class through an accessor and hands them to transferList, which checks the class against
 * the two EntityTransfererDef maps and looks up the batch size and model class. transfer converts
 * each entity to its model by copying properties and groups the models into request bodies of at
 * most the batch size. Each body is registered through executeRegistration, which retries once it
 * has renamed HM900HN model strings after an invalid-body error. The relational entity ID returned
 * by each registration is passed into the next one, so the batches of one call are chained.
 */
package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.transfer;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.rest.client.handler.TransferRelationalEntityClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalEntityInformation;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalRemoteStorage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * REST I/Fから送信するためのデータを作成するUtilクラスです。
 *
 */
public final class EntityTransferer {
    /**
     * Context whose database controller opens the entity accessor in getDbEntity.
     */
    private final RipManagerContext rip;
    /**
     * Target storage, passed unchanged to the client with every transfer request.
     */
    private final StorageEntity storage;
    /**
     * This value and the address and port below are passed as they are to the client on every
     * attempt, retries included.
     */
    private final String authorization;
    private final String transferIpAddress;
    private final Integer transferPort;
    /**
     * Appended to the model's simple name to build the setter key in createRequestBodyModel.
     */
    private static final String ACCESSOR_SUFFIX = "List";

    /**
     * コンストラクタです。
     *
     * @param rip RipManagerContextオブジェクト
     * @param storage 登録先REST-API
     * @param authorization 送信元REST-APIの認証情報
     * @param transferIpAddress 送信元のIPアドレス
     * @param transferPort 送信元のポート番号
     */
    public EntityTransferer(RipManagerContext rip, StorageEntity storage, String authorization,
        String transferIpAddress, Integer transferPort) {
        this.rip = rip;
        this.storage = storage;
        this.authorization = authorization;
        this.transferIpAddress = transferIpAddress;
        this.transferPort = transferPort;
    }
    
    /**
     * DBからデータを取得し、REST I/Fへの登録を行います。
     *
     * @param <T> Entityクラス
     * @param relationalEntityId REST間でのRIP ID
     * @param entityClass EntityClass
     * @return relationalEntityId REST間でのRIP ID
     * @throws RipException 業務例外
     */
    public <T extends DatabaseEntity> Long transferDb(final Long relationalEntityId, final Class<T> entityClass)
        throws RipException {
        // ***************************************
        // *            事前処理
        // ***************************************
        // 定義されていないEntityクラスの場合は失敗とする
        if (!EntityTransfererDef.MAP_MAX_NUM_OF_ENTITIES.containsKey(entityClass)
            || !EntityTransfererDef.MAP_RELATIONAL_ENTITIES.containsKey(entityClass)) {
            // The class must be a key of both maps, because transferList and transfer read the
            // batch size and model class from them; the check runs before the database is read.
            Assert.fail();
        }

        // ***************************************
        // *            主処理
        // ***************************************
        // DBからデータを取得
        final List<T> list = getDbEntity(entityClass);
        // データを登録する
        return transferList(relationalEntityId, entityClass, list);
    }

    /**
     * 所有するデータを順次登録します。
     *
     * @param <T> Entityクラス
     * @param relationalEntityId REST間でのRIP ID
     * @param entityClass EntityClass
     * @param list 所有するデータ
     * @return relationalEntityId REST間でのRIP ID
     * @throws RipException 業務例外
     */
    public <T extends DatabaseEntity> Long transferList(final Long relationalEntityId, final Class<T> entityClass,
        final List<T> list)  throws RipException {
        // ***************************************
        // *            事前処理
        // ***************************************
        // 定義されていないEntityクラスの場合は失敗とする
        if (!EntityTransfererDef.MAP_MAX_NUM_OF_ENTITIES.containsKey(entityClass)
            || !EntityTransfererDef.MAP_RELATIONAL_ENTITIES.containsKey(entityClass)) {
            // The check is repeated because transferList is public and can be called without going
            // through transferDb.
            Assert.fail();
        }

        // データを取得できなかった場合、nullを返却
        if (list == null || list.isEmpty()) {
            // A null or empty list sends no request and returns null rather than the incoming ID.
            return null;
        }
        // 処理単位
        final Integer cap = EntityTransfererDef.MAP_MAX_NUM_OF_ENTITIES.get(entityClass);
        // 引数で指定のEntityクラスに対応するModelクラス
        final Class<?> modelClass = EntityTransfererDef.MAP_RELATIONAL_ENTITIES.get(entityClass);

        // ***************************************
        // *            主処理
        // ***************************************
        return transfer(relationalEntityId, entityClass, list, cap, modelClass);
    }

    /**
     * データを処理単位ごとにModelに変換し、REST I/Fへの登録を行います。
     *
     * @param <T> Entityクラス
     * @param <T2> Modelクラス
     * @param relationalEntityId REST間でのRIP ID
     * @param entityClass EntityClass
     * @param list 登録するデータ
     * @param cap 処理単位
     * @param modelClass EntityClassに対応するModelClass
     * @return relationalEntityId REST間でのRIP ID
     * @throws RipException 業務例外
     */
    private <T extends DatabaseEntity, T2> Long transfer(Long relationalEntityId,
        final Class<T> entityClass, final List<T> list, final Integer cap,
        final Class<T2> modelClass) throws RipException {
        // ***************************************
        // *           変数の宣言(i)
        // ***************************************
        RelationalEntityInformation relationalEntityInformation = null;
        // Holds the models of the current batch; it is replaced rather than cleared after each
        // send, so a list already handed to a request body is never reused.
        List<T2> modelList = new ArrayList<>();
        int entityCount = 0;

     // ***************************************
        // *            主処理
        // ***************************************
        list.removeAll(Collections.singleton(null));
        // The line above removes null elements from the caller's list in place, so convertModel
        // never sees null. A batch is sent when a new entity arrives while cap models are already
        // waiting, and the rest is sent after the loop: with cap 5 and 12 entities the requests
        // carry 5, 5 and 2 models, and with exactly 10 they carry 5 and 5.
        for (T entity : list) {
            // データ件数が最大処理単位と同等に達した場合、REST I/Fへのデータ登録を行う
            if (entityCount == cap) {
                // REST I/Fに送信するRequestBodyのModelクラスを作成
                relationalEntityInformation = createRequestBodyModel(modelClass, modelList);
                // REST I/Fへの登録を行う
                relationalEntityId = executeRegistration(relationalEntityId,
                    relationalEntityInformation);
                // relationalEntityId now holds the ID returned for this batch and is passed to the
                // next registration.
                entityCount = 0;
                // List(Model)を初期化
                modelList = new ArrayList<>();
            }

            // データをModelに変換する
            T2 model = convertModel(entity, modelClass);

            // *RelationalRemoteStorageの場合はModelの型名を修正
            transformStorageModelName(model, entity);

            // 変換したデータをListに追加する
            modelList.add(model);

            entityCount++;
        }

        // REST I/Fに送信するRequestBodyのModelクラスを作成
        relationalEntityInformation = createRequestBodyModel(modelClass, modelList);
        // REST I/Fへの登録を行う
        relationalEntityId = executeRegistration(relationalEntityId,
            relationalEntityInformation);

        // This is the ID from the last registration, which is the input ID if no response carried
        // one.
        return relationalEntityId;
    }

  /**
   * RequestBodyを作成します。
   *
   * @param <T> 任意のクラス
   * @param modelClass EntityClassに対応するModelClass
   * @param modelList 変換後のデータが格納されたList
   * @return relationalEntityInformation RequestBody
   */
    private <T> RelationalEntityInformation createRequestBodyModel(final Class<T> modelClass,
        final List<T> modelList) {
        // ***************************************
        // *            主処理
        // ***************************************
        final RelationalEntityInformation relationalEntityInformation = new RelationalEntityInformation();
        // RelationalEntityInformation内のModelAll分のListをフィールド変数として持つ
        final Map<String, Method> mapSetter =
            BeanUtil.fetchSetters(relationalEntityInformation.getClass());
        // setterを呼び出すためメソッド名を取得する
        String key = modelClass.getSimpleName().substring(0, 1).toLowerCase(Locale.ENGLISH)
            + modelClass.getSimpleName().substring(1) + ACCESSOR_SUFFIX;
        // For RelationalRemoteStorage the key becomes relationalRemoteStorageList, and the setter
        // stored under that key receives the batch list.
        final Method setter = mapSetter.get(key);
        ReflectionUtil.invoke(setter, relationalEntityInformation, modelList);

        return relationalEntityInformation;
    }

    /**
     * 指定したEntityクラスに対応するDBからデータを取得します。
     *
     * @param <T> Entityクラス
     * @param clazz Entityクラス
     * @return list DBから取得したデータ
     * @throws DbException DB例外
     */
    private <T> List<T> getDbEntity(final Class<T> clazz) throws DbException {
        List<T> list = new ArrayList<T>();

        // try-with-resources closes the accessor whether or not find completes.
        try (EntityAccessor<T> ea = rip.getDbCtrl().openAccessor(clazz)) {
            list = ea.find();
        }

        return list;
    }

    /**
     * EntityをModelに変換します。
     *
     * @param <T> Entityクラス
     * @param <T2> Modelクラス
     * @param data Entityクラスのインスタンス
     * @param clazzModel 変換先のModelクラス
     * @return data 変換されたModelクラスのインスタンス
     * @throws RipException 業務例外
     */
    @SuppressWarnings("deprecation")
    private <T, T2> T2 convertModel(final T data, final Class<T2> clazzModel)
        throws RipException {
        // A new model per entity, so no values carry over from one entity to the next.
        T2 model = ReflectionUtil.newInstance(clazzModel);
        try {
            // Copies each property that is readable on the entity and writable on the model under
            // the same name, without type conversion.
            PropertyUtils.copyProperties(model, data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogMsg msg = null;
            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // Reflection failures are wrapped with the common unexpected-error message, keeping
            // the original as the cause.
            throw new RipException(msg, e);
        }

        return model;
    }

  /**
   * Modelの型名を変更します.
   *
   * @param <T> Entityクラス
   * @param <T2> Modelクラス
   * @param model Modelクラスのインスタンス
   * @param entity Entityクラスのインスタンス
   */
    private <T, T2> void transformStorageModelName(final T2 model, T entity) {
        // 取得したData(Entity)とModelがRemoteStorageの場合
        if (model instanceof RelationalRemoteStorage && entity instanceof StorageEntity) {
            // EntityからModel名を取得し、ModelにセットするModel名と合わせる
            RelationalRemoteStorage modelRtpair = (RelationalRemoteStorage) model;
            // Replaces whatever the property copy put into the model string with the enum name of
            // the storage's model, such as HM900HN, which executeRegistration compares against on
            // an invalid-body error.
            modelRtpair.setModelString(((StorageEntity) entity).getModel().name());
        }
    }

    /**
     * REST I/FへRequestBodyを用いて登録を依頼します。
     *
     * @param relationalEntityId RelationalEntityId
     * @param relationalEntityInformation リクエストボディ
     * @return relationalEntityId RelationalEntityId
     * @throws RipException 業務例外
     */
    private Long executeRegistration(final Long relationalEntityId,
        final RelationalEntityInformation relationalEntityInformation) throws RipException {
        // ***************************************
        // *            変数の宣言(i)
        // ***************************************
        TransferRelationalEntityClient client = new TransferRelationalEntityClient();
        // Stays null until a call returns; only a successful call assigns it.
        RelationalEntityInformation res = null;
        // Starts true for the first attempt; the loop repeats only when the catch block below
        // renames at least one entry.
        boolean fDataTransfer = true;
        // ***************************************
        // *            変数の宣言(io)
        // ***************************************
        Long entId = relationalEntityId;
        while (fDataTransfer) {
            fDataTransfer = false;
            // ***************************************
            // *            主処理
            // ***************************************
            try {
                // On a retry the same request body object is sent again, now holding the renamed
                // model strings.
                res = client.transfer(this.transferIpAddress, this.transferPort,
                    this.storage, this.authorization, entId, relationalEntityInformation);
            } catch (RestCipherProxyException e) {
                // ***************************************
                // *            変数の宣言(i)
                // ***************************************
                final String msgId = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(null)
                    .getLogMsgDef().getMessageIDAndType();
                // Only the remote storage entries of the body are inspected, so a retry needs a
                // non-empty array of them.
                final RelationalRemoteStorage[] entryArray =
                    relationalEntityInformation.getRelationalRemoteStorages();
                // ***************************************
                // *            主処理
                // ***************************************
                // リクエストボディ不正で失敗し、RelationalRemoteStorage中に
                // HM900HNが存在する場合、modelの型名を別名に置き換えて再送する
                if (msgId.equals(e.getRestError().getMessageId())
                    && ArrayUtils.isNotEmpty(entryArray)) {
                    for (RelationalRemoteStorage entry : entryArray) {
                        // Each matching entry is renamed in place in the request body, and any
                        // single match sets the retry flag.
                        if (StorageModel.HM900HN.name().equals(entry.getModelString())) {
                            entry.setModelString(StorageModel.HM900HN.nameAnother());
                            fDataTransfer = true;
                        }
                    }
                }
                // HM900HN以外の原因で失敗した場合、例外を再throwする
                if (!fDataTransfer) {
                    // Any other error, or an invalid-body error with no HM900HN entry, reaches the
                    // caller.
                    throw e;
                }
            }
        }
        if (res != null && res.getRelationalEntityId() != null) {
            // If the response has no ID, the ID that was sent is returned unchanged.
            entId = res.getRelationalEntityId();
        }
        return entId;
    }
}
