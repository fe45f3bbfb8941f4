/*
 * Binds each custom header constant to its HTTP header name, stored at construction and read back
 * through field(). The constant names differ in case and punctuation from those names, so field(),
 * not name(), gives the header text: ApiVersion yields Api-Version.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.client.constants;

public enum CustomHttpHeader {
    ResponseMaxWait("Response-Max-Wait"),
    ResponseJobStatus("Response-Job-Status"),
    JobState("Job-State"),
    RemoteAuthorization("Remote-Authorization"),
    RequestType("Request-Type"),
    RelationalEntityId("Relational-Entity-Id"),
    XRequestMode("X-Request-Mode"),
    ApiVersion("Api-Version"),
    XLockWaitTime("X-Lock-Wait-Time"),
    AuthorizationTarget("Authorization-Target"),
    HAS_PERMISSION_INFO_CHECK_ENABLED("Has-Permission-Info-Check-Enabled"),
    ;

    private String field = null;

    CustomHttpHeader(String field) {
        this.field = field;
    }

    public String field() {
        return this.field;
    }
}
