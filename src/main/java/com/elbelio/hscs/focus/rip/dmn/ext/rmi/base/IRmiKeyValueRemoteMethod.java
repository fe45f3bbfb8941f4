package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * Identifies the remote method by name rather than by a function id.
 */
public interface IRmiKeyValueRemoteMethod extends IRmiKeyValueMeta {

    /**
     * <pre>
     * RemoteMethodの取得
     * </pre>
     *
     * @return RemoteMethod
     */
    public String getMethodName();

}
