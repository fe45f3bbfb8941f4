/*
 * Extends IRmiInterfaceResourceGroupAdapter and adds no methods of its own.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceResourceGroupAdapter;

public interface IRmiExResourceGroupAdapter extends IRmiInterfaceResourceGroupAdapter {
}
