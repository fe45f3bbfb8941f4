/*
 * Declares no methods, so it adds no remote calls to implementers.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

public interface IRmiInterfaceUserAdapter {
}
