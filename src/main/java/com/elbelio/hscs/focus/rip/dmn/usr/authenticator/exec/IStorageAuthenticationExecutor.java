/*
 * Contract for the storage authentication back ends that StorageAuthenticationExecutorFactory
 * hands to StorageAuthenticator. It covers credential checks that fill an AccountInfo, with or
 * without a timeout or through RMI or a local module. It also covers session login and logout
 * keyed by an Authentication with a virtual serial number or by a stored StorageEntity.
 */
package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

public interface IStorageAuthenticationExecutor {

    AccountInfo authenticate(Authentication auth) throws RipException;

    AccountInfo authenticate(Authentication auth, Integer timeoutMs) throws RipException;

    AccountInfo authenticateOnRmi(Authentication auth) throws RmiInvocationException;

    AccountInfo authenticateOnLocalModule(Authentication auth, boolean isRmiRetry,
            Integer timeoutMs) throws RmiInvocationException, RestException;

    boolean login(Authentication auth, Integer virtualSerialNumber) throws RipException;

    boolean login(StorageEntity storage) throws RipException;

    boolean logout(Authentication auth, Integer virtualSerialNumber) throws RipException;

    /**
     * Unlike the other methods, this logout declares no checked exception, so implementations
     * cannot throw RipException from it.
     */
    public boolean logout(Authentication auth, GumInfo gumInfo, GumDkcSessionInfo gumSession);

    boolean logout(StorageEntity storage) throws RipException;

}
