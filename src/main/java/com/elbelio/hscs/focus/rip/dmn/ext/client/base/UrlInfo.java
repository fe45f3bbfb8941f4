package com.elbelio.hscs.focus.rip.dmn.ext.client.base;

import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;

/**
 * <p>
 * URL情報: the HTTP method and the URL of a request.
 * </p>
 */
public class UrlInfo {

	/**
	 * HTTPメソッド
	 */
	private AllowMethod method;

	/**
	 * URL
	 */
	private String url;

	/**
	 * Null until setMethod is called; nothing here supplies a default method.
	 */
	public AllowMethod getMethod() {
		return method;
	}

	public void setMethod(AllowMethod method) {
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Stored as given, without any check of its form.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
