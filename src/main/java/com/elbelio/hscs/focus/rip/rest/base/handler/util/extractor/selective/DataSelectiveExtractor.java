/*
 * Builds a model from named string parameters such as query or HTTP header values. It creates an
 * empty model, then for each accessor in the option's map derives a parameter name, asks the
 * subclass's extractEach for the raw value, and converts and stores it with a ConvertManager built
 * for that accessor. The first conversion failure stops the loop with a 400 ConvertException.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertException;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertManager;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.ExtractOption;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.IDataExtractor;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * HttpHeaderおよびQueryのデータを変換します。<br/>
 */
public abstract class DataSelectiveExtractor implements IDataExtractor {

    @Override
    public <E extends ModelBase> E extract(Object dataSource, ExtractOption extractOption, Class<E> modelType)
            throws RestException, ConvertException {

        SelectiveExtractOption queryOption = (SelectiveExtractOption) extractOption;

        Map<String, BeanUtil.Accessor> accessors = queryOption.getAccessors();

        E modelData = ReflectionUtil.newInstance(modelType);

        // Fields are filled in the iteration order of the accessor map, and a failure leaves the
        // remaining fields unprocessed.
        for (BeanUtil.Accessor accessor : accessors.values()) {

            String paramName = null;

            RestRequestMapKey mapKeyAnnotation = accessor.findAnnotation(RestRequestMapKey.class);
            // A RestRequestMapKey annotation overrides the field name as the parameter name, for
            // example a field named id annotated with value "X-Id" is looked up as "X-Id".
            if (mapKeyAnnotation == null) {
                paramName = accessor.getField().getName();
            } else {
                paramName = mapKeyAnnotation.value();
            }

            String paramValue = extractEach(dataSource, paramName);

            // A parameter that is absent leaves the field as the new instance left it; it is not
            // an error.
            if (paramValue == null) {
                continue;
            }

            ConvertManager convertManager = new ConvertManager(accessor);

            try {
                Object valueObj = convertManager.convert(paramValue);
                accessor.setValue(modelData, valueObj);
            } catch (ConvertException e) {
                LogMsg msg = e.getMsg();
                // A conversion error that has no message of its own is given one naming the
                // parameter, its value and the expected type.
                if (msg == null) {
                    msg = RipMessage.get().REST_INVALID_TYPE(paramName, paramValue, e.getType());
                    throw new ConvertException(HttpServletResponse.SC_BAD_REQUEST, msg);
                } else {
                    throw new ConvertException(HttpServletResponse.SC_BAD_REQUEST, msg, e);
                }
            }
        }

        return modelData;
    }

    /**
     * Returns the raw string for one parameter name, or null when the data source has none.
     */
    public abstract String extractEach(Object dataSource, String paramName);

}
