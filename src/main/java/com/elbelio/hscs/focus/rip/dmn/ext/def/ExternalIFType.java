package com.elbelio.hscs.focus.rip.dmn.ext.def;

/**
 * <p>
 * 种类：枚举
 * </p>
 * <p>
 * 功能：外部接口类型
 * </p>
 */
public enum ExternalIFType {
    /**
     * Kinds of external interface used to reach the storage.
     */
    RM, RMI_API, JSON_API, SALAMANDER, REST_COMMUNICATION, NEW_COMMUNICATION, XML_API
}
