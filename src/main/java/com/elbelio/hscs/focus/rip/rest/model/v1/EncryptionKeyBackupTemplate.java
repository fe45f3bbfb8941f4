/*
 * Carries the password for an encryption key backup and gives a masked copy in its place.
 * sensitiveValueField names password as the one sensitive field. mask swaps an instance of this
 * class for a fresh copy whose password is four asterisks.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.SensitiveValueContainer;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import java.util.Collections;
import java.util.List;

public class EncryptionKeyBackupTemplate extends TemplateBodyModelBase implements SensitiveValueContainer {

    protected ModelBase mask(ModelBase originalData) {
        if (originalData instanceof EncryptionKeyBackupTemplate) {
            // A new instance is built rather than a clone, so only the password is set on the copy
            // and no other state of the original comes across.
            EncryptionKeyBackupTemplate clone = new EncryptionKeyBackupTemplate();

            clone.setPassword("****");

            return clone;
        }

        // Model types other than this class fall back to the parent's masking.
        return super.mask(originalData);
    }

    public List<String> sensitiveValueField() {
        return Collections.singletonList("password");
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    private String password;
}
