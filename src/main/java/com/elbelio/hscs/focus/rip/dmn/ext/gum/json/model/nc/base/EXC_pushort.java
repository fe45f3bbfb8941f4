/*
 * Subclass of EXC_ushort whose parameter form is its hex binary string and whose parameter length
 * is its byte width from getLength.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

/**
 * EXC_ushort passed as parameter in binary-string form.
 */
public class EXC_pushort extends EXC_ushort {

    public EXC_pushort() {
    }

    public EXC_pushort(Integer value) {
        super(value);
    }

    @Override
    public String toParameterFormat() {
        return toBinaryString();
    }

    @Override
    public int toParameterLength() {
        return getLength();
    }
}
