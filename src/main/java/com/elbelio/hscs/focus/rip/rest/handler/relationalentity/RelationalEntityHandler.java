/*
 * Accepts a synchronous POST on the relational entity collection and turns its body into two
 * entity lists that are held under one relational entity id. The post handler walks the body's
 * remote storage and storage pair arrays and converts each element through convertModel, which
 * copies same-named bean properties into a new entity. For storages it also parses the model
 * string by hand. The relational entity id comes from the query. It is passed to the
 * TemporaryInformationController singleton's registerList once for storages and once for pairs,
 * and the id returned last goes back in a 200 response. Bad model strings produce 400; copy or id
 * lookup failures produce 500.
 */
package com.elbelio.hscs.focus.rip.rest.handler.relationalentity;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalEntityInformation;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalRemoteStorage;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalStoragePair;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * <p>
 * Handler of request to relational entity information for deploying remote
 * storages.
 * </p>
 *
 */
public class RelationalEntityHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(RelationalEntityHandler.class);

    public RelationalEntityHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.RelationalEntity, rip);

        // POST on the collection URI is the only operation enabled, and it is marked as a
        // synchronous API.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST);
        setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
    }

    @Override
    public HttpResult<RelationalEntityInformation> handlePostMethodSync(
            RestQuery query) throws RestException, DbException {

        final String METHOD_NAME = "handlePostMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(
                METHOD_NAME, logParam);

        // The response object is created outside the try so it can be returned after the finally
        // block has logged the method end.
        RelationalEntityInformation relationalEntity = new RelationalEntityInformation();

        try {
            RelationalEntityInformation requestBody = (RelationalEntityInformation) query.getBodyRootModel();

            // Convert the input request body to 'entity' format 
            // 1. relational remote storages
            RelationalRemoteStorage[] remoteStorages = requestBody.getRelationalRemoteStorages();
            List<StorageEntity> storageEntityList = new ArrayList<StorageEntity>();
            // A missing array is allowed and leaves the list empty, and an empty list is still
            // passed to registerList below.
            if (remoteStorages != null) {
                List<RelationalRemoteStorage> remoteStorageList = Arrays.asList(remoteStorages);
                for (RelationalRemoteStorage relationalRemoteStorage : remoteStorageList) {
                    StorageEntity storageEntity = this.<StorageEntity, RelationalRemoteStorage>convertModel(
                            StorageEntity.class, relationalRemoteStorage);
                    // convertModel returns null only for a null source, so null array entries are
                    // skipped rather than registered.
                    if (storageEntity != null) {
                        try {
                            // StorageEntity has different model, so convert manually, too.
                            storageEntity.setModel(StorageModel.valueOfEx(relationalRemoteStorage.getModelString()));
                        } catch (IllegalArgumentException e) {
                            LogMsg errorMsg = RipMessage.get()
                                    .REST_REQ_BODY_INVALID_WITH_DETAIL(e.getMessage());
                            
                            throw new RestException(
                                    HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
                        }
                        
                        storageEntityList.add(storageEntity);
                    }
                }
            }
            
            // 2. relational storage pairs
            RelationalStoragePair[] pairs = requestBody.getRelationalStoragePairs();
            List<StoragePairEntity> pairEntityList = new ArrayList<StoragePairEntity>();
            if (pairs != null) {
                List<RelationalStoragePair> pairList = Arrays.asList(pairs);
                for (RelationalStoragePair relationalStoragePair : pairList) {
                    StoragePairEntity storagePairEntity = this.<StoragePairEntity, RelationalStoragePair>convertModel(
                            StoragePairEntity.class, relationalStoragePair);
                    // Pairs need no manual fix-up; a property copy is enough, and null entries are
                    // dropped just as storages are.
                    if (storagePairEntity != null) {
                        pairEntityList.add(storagePairEntity);
                    }
                }
            }

            TemporaryInformationController controller = TemporaryInformationController
                    .getInstance();

            Long relationalEntityId = null;
            try {
                // Any RipException from looking up the id is replaced by a generic
                // unexpected-error response with status 500.
                relationalEntityId = RemoteStorageInfoUtils
                        .getRelationalEntityId(query);
            }catch (RipException e) {
                LogMsg errorMsg = RipMessage.get().COMMON_UNEXPECTED_ERROR();

                throw new RestException(
                        HttpURLConnection.HTTP_INTERNAL_ERROR, errorMsg);
            }
            // The id returned by the storage registration is fed into the pair registration, so
            // both lists are recorded against the id the controller hands back.
            relationalEntityId = controller.registerList(relationalEntityId, StorageEntity.class,
                    storageEntityList);
            relationalEntityId = controller.registerList(relationalEntityId, StoragePairEntity.class,
                    pairEntityList);

            // create response body
            relationalEntity.setRelationalEntityId(relationalEntityId);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The finally block has already logged the method end before this line, and a
        // RestException thrown above skips this line and propagates to the caller.
        return new HttpResult<>(
                HttpURLConnection.HTTP_OK, relationalEntity);
    }
    
    /**
     * Convert the model represented by string to the object represented by
     * entity model (e.g. RelationalRemoteStorage - StorageEntity)
     * 
     * @param clazzModel
     *            class of the dest entity
     * @param data
     *            model object which is source data to be converted to entity
     * @return converted object
     * @throws RestException
     *             if the properties cannot be copied
     */
    private <T, T2> T convertModel(Class<T> clazzModel, T2 data) throws RestException {
        if (data == null) {
            return null;
        }
        // A fresh instance of the requested class receives the copied values.
        T model = ReflectionUtil.<T> newInstance(clazzModel);
        try {
            // PropertyUtils.copyProperties copies each readable property of the source to the
            // same-named writable property of the target without type conversion.
            PropertyUtils.copyProperties(model, data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogMsg msg = null;
            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // All three reflection failures share one 500 response, and the original exception is
            // kept as the cause.
            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg, e);
        }
        
        return model;
    }

}
