package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.IRmiExLunManagerAdapter;

/**
 * (Sx RMI version) LUN manager RMI/Adapter layer interface.
 */
public interface IRmiSxLunManagerAdapter extends IRmiExLunManagerAdapter
{
    // Intentionally empty.
}
