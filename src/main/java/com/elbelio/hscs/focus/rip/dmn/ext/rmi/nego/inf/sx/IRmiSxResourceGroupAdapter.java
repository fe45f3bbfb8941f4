package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.IRmiExResourceGroupAdapter;

/**
 * (Sx RMI version) ResourceGroup RMI/Adapter layer interface.
 */
public interface IRmiSxResourceGroupAdapter extends IRmiExResourceGroupAdapter
{
    // Intentionally empty.
}
