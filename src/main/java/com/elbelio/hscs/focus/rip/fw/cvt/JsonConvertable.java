package com.elbelio.hscs.focus.rip.fw.cvt;

import java.io.IOException;

/**
 * Object convertible to JSON.
 *
 */
public interface JsonConvertable {
    /**
     * @return JSON byte array
     * @throws IOException Conversion error
     */
     byte[] toJsonBytes() throws IOException;

    /**
     * @return JSON text
     * @throws IOException Conversion error
     */
     String toJsonString() throws IOException;

}
