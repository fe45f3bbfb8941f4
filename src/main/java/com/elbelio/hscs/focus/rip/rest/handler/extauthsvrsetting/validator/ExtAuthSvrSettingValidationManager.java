/*
 * Chooses the validator key for external authentication server setting requests from the target
 * storage's series. The series is read from the query's storage model. HM700 and R700 storages get
 * a key that pairs StorageSeries with that series, and every other series gets null.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.validator;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;

/**
 * External auth Server Setting ValidationManager クラス。<br>
 * <p>
 * 
 */
public class ExtAuthSvrSettingValidationManager extends ValidationManager {

    /**
     * コンストラクター。<br>
     * <p>
     * 
     * @param resourceType リソースタイプ。
     */
    public ExtAuthSvrSettingValidationManager(String resourceType) {
        super(resourceType);
    }

    /**
     * ValidatorTypeの生成を行う。<br>
     * <p>
     *
     * @param info ValidationInfo。
     * @return HM700/R700シリーズの場合はストレージシリーズのValidatorTypeInfo、それ以外はnull。
     * @throws RipException RIPフレームワークの例外。
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;
        // Follows query, storage, model and series in turn, so a null link anywhere in this chain
        // ends in a NullPointerException.
        StorageSeries storageSeries = info.getRestQuery().getStorage().getModel().getSeries();
        if(ArchitectureAnalyzer.getInstance()
                .containsSpecifiedStorageSeries(storageSeries, StorageSeries.HM700, StorageSeries.R700)) {
            // The key carries the actual series value, so HM700 and R700 produce two distinct keys
            // under the same StorageSeries class.
            type = new ValidatorTypeInfo(StorageSeries.class, storageSeries);
        }
        // Stays null for any series other than the two listed.
        return type;
    }
}
