package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Holds the vendor, model and serial text of an external storage. Each field is null until set,
 * and no value is checked here.
 */
public class SalamanderExternalStorage extends ModelBase {
    private String vendor;
    private String model;
    private String serial;
    /**
     * @return the vendor
     */
    public String getVendor() {
        return vendor;
    }
    /**
     * @param vendor the vendor to set
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    /**
     * @return the model
     */
    public String getModel() {
        return model;
    }
    /**
     * @param model the model to set
     */
    public void setModel(String model) {
        this.model = model;
    }
    /**
     * @return the serial
     */
    public String getSerial() {
        return serial;
    }
    /**
     * @param serial the serial to set
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }
}
