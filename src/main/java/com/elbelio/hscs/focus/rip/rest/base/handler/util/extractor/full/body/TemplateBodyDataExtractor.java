/*
 * Reads a request body into a generic template model whose parameters type is only known at run
 * time from BodyExtractOption.getTemplateType. Extract casts the option and delegates to
 * extractTemplate. That method uses the JAX-RS-resolved Jackson ObjectMapper with a hand-built
 * parameterized type, so the parameters field is read as the template class. An empty body
 * produces an empty model whose parameters are a new template instance.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.body;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.ExtractOption;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.DataFullExtractor;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Bodyのデータを変換します。<br/>
 */
public class TemplateBodyDataExtractor extends DataFullExtractor {

    @Override
    public <E extends ModelBase> E extract(Object dataSource, ExtractOption extractOption, Class<E> type)
            throws RestException {
        
        BodyExtractOption bodyOption = (BodyExtractOption) extractOption;
        
        // The cast to E is unchecked and holds only because the factory chooses this extractor for
        // ActionTemplateBodyModel types.
        return (E) extractTemplate(dataSource, bodyOption, type, bodyOption.getTemplateType());
    }
    
    private <E extends ModelBase, T extends TemplateBodyModelBase> ActionTemplateBodyModel<T> extractTemplate(
            Object dataSource, BodyExtractOption bodyOption, Class<E> modelType, Class<T> templateType)  
                    throws RestException{
        
        InputStream inputStream = (InputStream) dataSource;
        Providers providers = bodyOption.getProviders();
        MediaType contentType = bodyOption.getContentType();

        ActionTemplateBodyModel<T> newResource = null;

        // With an empty body, parameters are set to a new template instance, so code reading them
        // does not meet null.
        if (FwUtil.checkEmptyInputStream(inputStream)) {
            newResource = (ActionTemplateBodyModel<T>) ReflectionUtil.newInstance(modelType);
            // テンプレートの中身は空のインスタンスとする。
            newResource.setParameters(ReflectionUtil.newInstance(templateType));
            return newResource;
        }

        try {
            // Taking the mapper from the context resolver for the content type keeps the same
            // Jackson settings as ordinary body reading.
            ContextResolver<ObjectMapper> resolver = providers.getContextResolver(ObjectMapper.class, contentType);
            ObjectMapper mapper = resolver.getContext(ObjectMapper.class);
            // テンプレートの型パラメータTを実行時の型情報として渡すため、
            // ActionTemplateBodyModel<templateType> を表すParameterizedTypeを返すTypeReferenceを作成する。
            TypeReference<ActionTemplateBodyModel<T>> ref = new TypeReference<ActionTemplateBodyModel<T>>() {
                @Override
                public Type getType() {
                    return new ParameterizedType() {
                        @Override
                        public Type getRawType() {
                            // The raw type is the requested model class, so that subclass is the
                            // one Jackson builds.
                            return modelType;
                        }

                        @Override
                        public Type getOwnerType() {
                            // Null owner type, because the owner is not needed to resolve the
                            // model type.
                            return null;
                        }

                        @Override
                        public Type[] getActualTypeArguments() {
                            // One argument: with modelType X and templateType Y the whole type
                            // reads as X<Y>, so Y is the parameters class.
                            return new Type[] {templateType};
                        }

                    };
                }

            };
            // Jackson 1 parse and mapping errors, including unknown properties, are IOExceptions
            // and reach the catch below.
            newResource = mapper.readValue(inputStream, ref);
        } catch (WebApplicationException | IOException e) {
            throw translateToRestException(e);
        }

        return newResource;
    }
    
}
