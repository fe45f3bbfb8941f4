/*
 * Extends IRmiInterfaceLunManagerAdapter and adds no methods of its own.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLunManagerAdapter;

public interface IRmiExLunManagerAdapter extends IRmiInterfaceLunManagerAdapter {
}
