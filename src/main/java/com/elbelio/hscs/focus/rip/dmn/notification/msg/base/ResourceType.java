package com.elbelio.hscs.focus.rip.dmn.notification.msg.base;

/**
 * チェンジ・ノーティフィケーションのリソース種別定義
 */
public enum ResourceType {

    /** LDEV */
    LDEV,
    /** PORT */
    PORT,
    /** HOSTGROUP */
    HOSTGROUP,
    /** HOST_WWN */
    HOST_WWN,
    /** LUN */
    LUN,
    /** HOST_ISCSINAME */
    HOST_ISCSINAME,
    /** POOL */
    POOL,
    /** PG */
    PG,
    /** RESOURCEGROUP */
    RESOURCEGROUP,
    /** VIRTAL_STORAGE */
    VIRTAL_STORAGE,
    /** NOTIFICATION */
    NOTIFICATION,
    /** NOT_EXIST */
    NOT_EXIST;
}
