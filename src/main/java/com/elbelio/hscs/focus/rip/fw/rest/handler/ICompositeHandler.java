/*
 * Generic marker interface that declares no methods.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

public interface ICompositeHandler<E>{
}
