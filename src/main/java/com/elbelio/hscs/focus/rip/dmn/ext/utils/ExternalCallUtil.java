/*
 * Reports whether a storage entity's model series is HM850 or HM900 through ArchitectureAnalyzer;
 * a null entity fails through Assert.fail().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.utils;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class ExternalCallUtil {
    public static boolean needsLightySettings(StorageEntity storageEntity) {
        if (storageEntity == null) {
            throw Assert.fail();
        }
        return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageEntity.getModel().getSeries(),
                StorageSeries.HM850, StorageSeries.HM900);
    }
}
