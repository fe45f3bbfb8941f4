/*
 * Reports counts of encryption keys in three categories, cek, dek and free, as an XML root body
 * model.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EncryptionKeyCount extends BodyRootModelBase {

    /**
     * Each count has a lower bound of 0 and no upper bound. Because these are primitive ints, an
     * unset count reads 0, which passes the check.
     */
    @ValidateConditionInt(value = "cek", min = 0)
    private int cek;
    @ValidateConditionInt(value = "dek", min = 0)
    private int dek;
    @ValidateConditionInt(value = "free", min = 0)
    private int free;

    public int getCek() {
        return cek;
    }

    public void setCek(int cek) {
        this.cek = cek;
    }

    public int getDek() {
        return dek;
    }

    public void setDek(int dek) {
        this.dek = dek;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

}
