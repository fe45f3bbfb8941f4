/*
 * Defines a second set of IJsonInterface actions, all at interface version 90-00-00/00, for
 * hardware info and for creating and removing sessions. Unlike JsonInterface, it stores no domain.
 * getContextPath always returns the External domain's path, and the unauthenticated path is the
 * interface constant. Each field is final and set once by the constructor.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonMultiNodesHardwareInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemCreateSession;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

public enum JsonInterfaceV9 implements IJsonInterface {

    /**
     * This uses the same service and action pair as JsonInterface.GetHardwareInfo but maps to
     * JsonMultiNodesHardwareInfo.
     */
    GetHardwareInfo("System", "getHardwareInfo", JsonInterfaceCategory.Get, 2, "90-00-00/00", JsonMultiNodesHardwareInfo.class),
    SystemCreateSession("System", "createSession", JsonInterfaceCategory.SetWithoutLock, 30, "90-00-00/00", JsonSystemCreateSession.class),
    /**
     * removeSession has no response class, so getResponseType returns null for it.
     */
    SystemRemoveSession("System", "removeSession", JsonInterfaceCategory.SetWithoutLock, 30, "90-00-00/00", null);

    private final String serviceName;
    private final String actionName;
    private final JsonInterfaceCategory category;
    private final int timeout;
    private final String interfaceVersion;
    private final Class<? extends JsonDataModel> responseType;

    private JsonInterfaceV9(String serviceName, String actionName, JsonInterfaceCategory category, int timeout,
            String interfaceVersion, Class<? extends JsonDataModel> responseType) {
        this.serviceName = serviceName;
        this.actionName = actionName;
        this.category = category;
        this.timeout = timeout;
        this.interfaceVersion = interfaceVersion;
        this.responseType = responseType;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getActionName() {
        return actionName;
    }

    @Override
    public JsonInterfaceCategory getCategory() {
        return category;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    @Override
    public String getContextPath() {
        // Fixed to External because this enum has no domain field.
        return JsonInterfaceDomain.External.getUrl();
    }

    @Override
    public String getNoAuthenticationContextPath() {
        return IJsonInterface.NO_AUTHENTICATION_CONTEXT_PATH;
    }

    @Override
    public Class<? extends JsonDataModel> getResponseType() {
        return responseType;
    }
}
