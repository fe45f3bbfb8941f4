package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * One row of the raidqry output: the storage system an instance reaches.
 */
public class CliRaidQry extends ModelBase implements ICliModel {

    /**
     * Storage system serial number, kept as text.
     */
    @CliMapKey("Serial#")
    private String serial;

    /**
     * Micro version of the storage system. raidqry -l prints the short form, raidqry -lm the
     * detailed form in the same column.
     */
    @CliMapKey("Micro_ver")
    private String microVer;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        // Stored as given, without parsing or trimming.
        this.serial = serial;
    }

    public String getMicroVer() {
        return microVer;
    }

    public void setMicroVer(String microVer) {
        this.microVer = microVer;
    }

    /**
     * @return the micro version as printed; the detailed form when raidqry ran with -lm
     */
    public String getMicroVersion() {
        // Returns the same field as getMicroVer, so whether the value is the short or the detailed
        // form depends only on which raidqry option filled the row.
        return microVer;
    }
}
