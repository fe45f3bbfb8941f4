/*
 * Names the servlet-context attribute key under which the Rip manager is stored and looked up.
 */
package com.elbelio.hscs.focus.rip.rest.base.model;

public class ServletContextKeys {

    /** サーブレットコンテキスト：Rip マネージャ */
    public static final String SERVLET_CONTEXT_ATTR_RIP_MANAGER = "RipManager";
}
