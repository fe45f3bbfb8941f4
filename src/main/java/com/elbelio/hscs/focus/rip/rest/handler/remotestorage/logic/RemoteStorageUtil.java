/*
 * Decides whether a storage row should be handled as a remote storage, according to the product
 * type of the running environment.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

public class RemoteStorageUtil {

    /**
     * ストレージがリモートストレージとして管理すべきか判断する。
     * @param storageEntity 判定対象のストレージエンティティ
     * @return リモートストレージとして管理すべき場合true
     */
    public static boolean isManagedAsRemoteStorage(StorageEntity storageEntity) {

        // A null entity is treated as a programming error and fails the assertion.
        if(storageEntity == null) {
            Assert.fail();
        }

        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();

        // Rest Resident構成ではProxyTargetのストレージは1DCとして管理しない
        if(productType == ProductType.HCS_REST) {
            if(ArchitectureAnalyzer.getInstance().isProxyTarget(storageEntity)) {
                return false;
            }
        }

        return true;
    }

}
