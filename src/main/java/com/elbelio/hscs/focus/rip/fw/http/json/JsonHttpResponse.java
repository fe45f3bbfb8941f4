/*
 * Holds the deserialized response body: JsonHttpClient fills the normal model when the status is
 * below 400, otherwise the error model, and only when an error type is supplied.
 */
package com.elbelio.hscs.focus.rip.fw.http.json;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON形式レスポンスデータを保持するクラス。
 * 
 * @see RipHttpResponse
 */
@XmlRootElement
public class JsonHttpResponse<NML extends ModelBase, ERR extends ModelBase> extends RipHttpResponse {

	private NML normalModeledBody;
	/**
	 * Stays null for successful responses.
	 */
	private ERR errorModeledBody;

	/** 通常レスポンスモデルBODY */
	public NML getNormalModeledBody() {
		return normalModeledBody;
	}

	public void setNormalModeledBody(NML normalModeledBody) {
		this.normalModeledBody = normalModeledBody;
	}

	/** エラーレスポンスモデルBODY */
	public ERR getErrorModeledBody() {
		return errorModeledBody;
	}

	public void setErrorModeledBody(ERR errorModeledBody) {
		this.errorModeledBody = errorModeledBody;
	}

}
