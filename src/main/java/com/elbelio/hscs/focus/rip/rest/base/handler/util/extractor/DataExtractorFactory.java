/*
 * Picks the extractor implementation for a model class by checking which framework base type the
 * class can be assigned to, and returns a new instance on each call. Query and header models get
 * selective extractors that fill fields one parameter at a time, while body models get full
 * extractors that read the whole request body. Any other type yields null after a debug trace, so
 * callers must check the result before calling extract.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.HeaderModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.body.BodyDataExtractor;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.body.TemplateBodyDataExtractor;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.header.HttpHeaderDataExtractor;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.query.QueryDataExtractor;

/**
 * データ変換ユーティリティのファクトリクラスです。
 */
public class DataExtractorFactory {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DataExtractorFactory.class);
    
    /**
     * 型に合わせてデータ変換ユーティリティのインスタンスを作成します。
     * @param modelType 型
     * @return データ変換ユーティリティインスタンス
     */
    public static IDataExtractor createDataExtractor(Class<?> modelType) {
        
        IDataExtractor dataExtractor = null;
        
        // The branches are tested in order and the first match wins, so a class assignable to both
        // ActionTemplateBodyModel and BodyRootModelBase gets the template extractor, not the plain
        // body one.
        if(QueryModelBase.class.isAssignableFrom(modelType)) {
            dataExtractor = new QueryDataExtractor();
        }
        else if(HeaderModelBase.class.isAssignableFrom(modelType)) {
            dataExtractor = new HttpHeaderDataExtractor();
        }
        else if(ActionTemplateBodyModel.class.isAssignableFrom(modelType)) {
            dataExtractor = new TemplateBodyDataExtractor();
        }
        else if(BodyRootModelBase.class.isAssignableFrom(modelType)) {
            dataExtractor = new BodyDataExtractor();
        }
        else {
            // No exception is thrown here; the method falls through and returns null.
            LogMsg msg = RipMessage.get().TRACE_DEBUG("Unexpected type is specified.");
            logger.putTrace("createDataExtractor", msg);
        }
        
        return dataExtractor;
        
    }

}
