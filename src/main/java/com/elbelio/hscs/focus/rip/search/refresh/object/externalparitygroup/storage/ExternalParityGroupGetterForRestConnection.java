/*
 * Fetches every external parity group of the refresh's target storage through the REST collection
 * client and turns each into a search entity via the entity creator. The collection request
 * carries the storage, an empty query parameter map and the refresh's authorization. Only bulk
 * fetching is offered: asking for a single group by id throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.ExternalParityGroupClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.ExternalParityGroupEntityCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExternalParityGroupGetterForRestConnection extends BaseStorageGetter<ExternalParityGroupEntity> {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupGetterForRestConnection.class);

    public ExternalParityGroupGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    public List<ExternalParityGroupEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            // ClientでExternalParityGroupの一覧を取得する。
            ExternalParityGroupClient externalParityGroupClient = new ExternalParityGroupClient();
            ResourceCollection<ExternalParityGroup> collectionResult = externalParityGroupClient.getCollection(
                    refreshCommonData.getRestAuth().getStorage(), createQueryParam(),
                    refreshCommonData.getAuthorization());

            // ExternalParityGroupからExternalParityGroupEntityを作成する。
            List<ExternalParityGroupEntity> resultList = new ArrayList<ExternalParityGroupEntity>();
            for (ExternalParityGroup externalParityGroup : collectionResult.getData()) {
                resultList.add(ExternalParityGroupEntityCreator.externalParityGroupToExternalParityGroupEntity(
                        refreshCommonData.getRestAuth().getStorage(), externalParityGroup));
            }

            return resultList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<ExternalParityGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // 個別取得には対応しない
        throw Assert.unsupported();
    }

    /**
     * Returns an empty, insertion-ordered map, so the collection request is built with no query
     * parameters. Any entries added later would keep the order in which they were put.
     */
    private Map<String, String> createQueryParam() {
        // コレクション参照APIのクエリパラメータを作成する。
        return new LinkedHashMap<String, String>();
    }
}
