package com.elbelio.hscs.focus.rip.dmn.external;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * Interface for external module control.
 *
 */
public interface IExternalManager extends AutoCloseable {
    /**
     * Initialize the external module.
     * @throws RipException rip exception.
     */
    void init() throws RipException;

    /**
     * Close external resources.
     */
    @Override
    void close();
}
