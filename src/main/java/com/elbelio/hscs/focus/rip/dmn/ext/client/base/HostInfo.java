package com.elbelio.hscs.focus.rip.dmn.ext.client.base;

import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;

/**
 * <p>
 * ホスト情報: the address and port of the server a client connects to, and its SSL settings.
 * </p>
 */
public class HostInfo {

	/**
	 * IPアドレス
	 */
	private String ipAddress;

	/**
	 * ポート
	 */
	private int port;

	/**
	 * SSL通信設定情報. null uses the client's default SSL settings.
	 */
	private SSLOption sslOption;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPort() {
		return port;
	}

	/**
	 * The Integer is unboxed into the int field, so null throws NullPointerException. Before any
	 * call the port is 0.
	 */
	public void setPort(Integer port) {
		this.port = port;
	}

	public SSLOption getSslOption() {
		return sslOption;
	}

	public void setSslOption(SSLOption sslOption) {
		this.sslOption = sslOption;
	}
}
