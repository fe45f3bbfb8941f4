/*
 * Declares the two-way conversion for one key-value model type T. setInputData writes T into an
 * outgoing SanRequest, and parse builds a response holding T from a SanResponse.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;

public interface IRmiKeyValueParser<T extends RmiKeyValueCommon> {

    void setInputData(SanRequest sanRequest, T inputData) throws RmiInvocationException;

    RmiKeyValueResponse<T> parse(SanResponse sanResponse) throws RmiInvocationException;
}
