package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushortRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

/**
 * Logical area size acquisition structure
 * Request data(Total Capacity Request)<br>
 */
public class RmifTotalCapacityReq extends NCStructItem {
    // *  Header part
    // * RMIF common part
    
    public EXC_uchar expandFuncCode = null;                     // expand function classification
    /**
     * Multi-byte fields use the Rev wrapper types; the structure is serialized in field
     * declaration order, so reordering fields changes the wire layout.
     */
    public EXC_ushortRev incNumber = null;                      // reception sequence counter
    public EXC_ushortRev currentPage = null;                    // current page number
    public EXC_uchar funcCode = null;                           // function code
    public EXC_ushortRev authHandle = null;                     // authentication code
    /**
     * Reserved bytes that keep opeCode at its fixed offset in the request.
     */
    public final EXC_uchar[] rsv1 = new EXC_uchar[4];
    public EXC_uchar opeCode = null;                            // operation code
    /**
     * Padding that brings the request up to its fixed total size; resize it whenever a field is
     * added.
     */
    public final EXC_uchar[] rsv2 = new EXC_uchar[499];

    /**
     * Initializes the structure and sets the fixed expand function
     * classification and function code.
     */
    @Override
    public void initialize() throws InvocationTargetException {
        // The base initialization must run first, because it creates the field objects that the
        // setValue calls below use.
        super.initialize();
        // These fixed codes mark this request as a total capacity query; the response carries the
        // same header layout.
        this.expandFuncCode.setValue((short) 0x2C);
        this.funcCode.setValue((short) 0xF2);
    }
}
