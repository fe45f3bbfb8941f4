/*
 * Declares the key-value framework calls. Data and request objects are created first and are then
 * sent together through invoke, and every failure reaches the caller as one RmiInvocationException
 * type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;

import java.util.List;

public interface IRmiKeyValueFrameworkAdapter {

    SanData newData(String dataId) throws RmiInvocationException;

    List<String> functionList(SanData generalParameter) throws RmiInvocationException;

    SanRequest newRequest(SanData generalParameter, String functionId) throws RmiInvocationException;

    SanResponse invoke(SanData generalParameter, SanRequest request) throws RmiInvocationException;

}
