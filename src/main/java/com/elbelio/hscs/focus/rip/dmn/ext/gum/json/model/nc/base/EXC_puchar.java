/*
 * Subclass of EXC_uchar whose parameter form is its hex binary string and whose parameter length
 * is its byte width from getLength.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

/**
 * EXC_uchar passed as parameter in binary-string form.
 */
public class EXC_puchar extends EXC_uchar {

    public EXC_puchar() {
    }

    public EXC_puchar(Short value) {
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
