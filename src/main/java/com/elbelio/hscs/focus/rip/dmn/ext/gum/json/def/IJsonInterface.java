/*
 * Contract for a callable JSON action: its service and action names, category, timeout, version,
 * context paths and reply model. Enum implementations get name() from Enum.name().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

public interface IJsonInterface {
    String NO_AUTHENTICATION_CONTEXT_PATH = "/cgi-bin/easygui.cgi";

    String getServiceName();

    String getActionName();

    JsonInterfaceCategory getCategory();

    int getTimeout();

    String getInterfaceVersion();

    String getContextPath();

    String getNoAuthenticationContextPath();

    Class<? extends JsonDataModel> getResponseType();

    String name();
}
