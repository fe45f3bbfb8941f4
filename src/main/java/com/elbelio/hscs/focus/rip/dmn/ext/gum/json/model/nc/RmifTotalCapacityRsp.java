package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_longlongRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushortRev;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

/**
 * Logical area size acquisition structure
 * Response data(Total Capacity Response)<br>
 */
public class RmifTotalCapacityRsp extends NCStructItem {
    // *  Header part
    // * RMIF common part

    public EXC_uchar expandFuncCode = null;                     // expand function classification
    public EXC_ushortRev incNumber = null;                      // reception sequence counter
    public EXC_ushortRev currentPage = null;                    // current page number
    public EXC_uchar funcCode = null;                           // function code
    public EXC_ushortRev authHandle = null;                     // authentication code
    /**
     * The response header differs from the request at this point: totalPages takes two of the
     * request's four reserved bytes.
     */
    public EXC_ushortRev totalPages = null;                     // maximum page
    public final EXC_uchar[] rsv1 = new EXC_uchar[2];
    public EXC_uchar opeCode = null;                            // operation code
    /**
     * Reserved bytes that align the capacity fields that follow.
     */
    public final EXC_uchar[] rsv2 = new EXC_uchar[11];
    /**
     * 64-bit capacity counters, counted in blocks.
     */
    public EXC_longlongRev internalFreeBlockCapacity = null;    // internal free block capacity
    public EXC_longlongRev externalFreeBlockCapacity = null;    // external free block capacity
    /**
     * Gap between the free block capacities and the total block capacities; removing it shifts
     * every field that follows.
     */
    public final EXC_uchar[] rsv3 = new EXC_uchar[8];
    public EXC_longlongRev internalTotalBlockCapacity = null;   // internal total block capacity
    public EXC_longlongRev externalTotalBlockCapacity = null;   // external total block capacity
    /**
     * Trailing padding to the fixed response size.
     */
    public final EXC_uchar[] rsv4 = new EXC_uchar[448];
}
