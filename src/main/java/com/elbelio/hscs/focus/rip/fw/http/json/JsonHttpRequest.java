/*
 * Carries a typed model alongside the inherited request data; when that model is non-null,
 * JsonHttpClient serializes it to JSON and stores the string as the body.
 */
package com.elbelio.hscs.focus.rip.fw.http.json;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON形式リクエストデータを保持するクラス。
 * 
 * @see RipHttpRequest
 */
@XmlRootElement
public class JsonHttpRequest<T extends ModelBase> extends RipHttpRequest {

    private T modeledBody;

    /** リクエストモデルBODY */
    public T getModeledBody() {
        return modeledBody;
    }

    public void setModeledBody(T modeledBody) {
        this.modeledBody = modeledBody;
    }
}
