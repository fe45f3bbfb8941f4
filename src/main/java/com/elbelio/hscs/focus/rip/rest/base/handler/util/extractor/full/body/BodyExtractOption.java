/*
 * Carries the request context a body extractor needs, filled through its setters before extract is
 * called. BodyDataExtractor reads the headers, providers and content type.
 * TemplateBodyDataExtractor reads the providers, the content type and the template type, and does
 * not use the headers.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.body;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.ExtractOption;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Providers;

/**
 * データを抽出時のオプションを表します。
 */
public class BodyExtractOption extends ExtractOption {

    private MultivaluedMap<String, String> httpHeaders;

    private Providers providers;

    /**
     * Backs getContentType and setContentType despite its different name.
     */
    private MediaType mediaType;
    
    /**
     * Only the template body extractor reads this; it becomes the type argument of the template
     * model being read.
     */
    private Class<? extends TemplateBodyModelBase> templateType;
    
    public MultivaluedMap<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public Providers getProviders() {
        return providers;
    }
    
    public MediaType getContentType() {
        return mediaType;
    }

    public void setHttpHeaders(MultivaluedMap<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public void setProviders(Providers providers) {
        this.providers = providers;
    }

    public void setContentType(MediaType contentType) {
        this.mediaType = contentType;
    }
    
    /**
     * サービス個別処理のテンプレート型要求時に使用するサービスの型情報を取得します。<br>
     * @return サービスの型情報
     */
    public Class<? extends TemplateBodyModelBase> getTemplateType() {
        return templateType;
    }
    
    /**
     * サービス個別処理のテンプレート型要求時に使用するサービスの型情報を設定します。<br>
     * @param templateType サービスの型情報
     */
    public void setTemplateType(Class<? extends TemplateBodyModelBase> templateType) {
        this.templateType = templateType;
    }
}
