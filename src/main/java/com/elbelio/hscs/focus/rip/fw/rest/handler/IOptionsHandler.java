/*
 * Exposes the per-URI-type table of permitted HTTP methods for a resource.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

public interface IOptionsHandler {
    public AllowMethodsMap getAllowMethodsHolder();
}
