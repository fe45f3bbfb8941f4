/*
 * Maps each custom HTTP header to the exact field name sent on the wire, read through field(). For
 * example, ApiVersion.field() gives "Api-Version", which ClientFunctionBase.connection adds to
 * each request it sends.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

/**
 * 拡張されたヘッダの定義
 * 
 */
public enum CustomHttpHeader {

  ResponseMaxWait("Response-Max-Wait"), ResponseJobStatus("Response-Job-Status"), JobState(
      "Job-State"), RemoteAuthorization("Remote-Authorization"), RequestType(
      "Request-Type"), RelationalEntityId("Relational-Entity-Id"), XRequestMode(
      "X-Request-Mode"), ApiVersion("Api-Version");

  private String field = null;

  CustomHttpHeader(String field) {
    this.field = field;
  }

  public String field() {
    return field;
  }
}
