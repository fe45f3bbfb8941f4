/*
 * Holds the LDAP search account, a DN and a password, each checked by pattern and length, and
 * hides the password in a cloned copy when masking.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

@ValidateCondition(xml = "validation-extAuthSvrSettings.xml")
public class ExtAuthSvrSettingLdap extends BodyRootModelBase {

    /**
     * Printable ASCII from space to tilde is allowed, 1 to 255 characters.
     */
    @ValidateConditionString(value = "searchUserDN", regexp = "^[ -~]*$", minLength = 1, maxLength = 255)
    private String searchUserDN;

    /**
     * Word characters and the listed symbols are allowed, a backslash among them, from 1 to 256
     * characters. A space is not allowed.
     */
    @ValidateConditionString(value = "searchUserPassword", regexp = "^[\\w!#$%&'()*+\\-.=@\\\\^_|]+$",
        minLength = 1, maxLength = 256)
    private String searchUserPassword;

    public String getSearchUserDN() {
        return searchUserDN;
    }

    public void setSearchUserDN(String searchUserDN) {
        this.searchUserDN = searchUserDN;
    }

    public String getSearchUserPassword() {
        return searchUserPassword;
    }

    public void setSearchUserPassword(String searchUserPassword) {
        this.searchUserPassword = searchUserPassword;
    }

    protected ModelBase mask(ModelBase originalData) {
        if (originalData instanceof ExtAuthSvrSettingLdap) {
            // Unlike EncryptionKeyBackupTemplate, this starts from clone(), so the DN and other
            // fields carry over and only the password turns into four asterisks.
            ExtAuthSvrSettingLdap clone = (ExtAuthSvrSettingLdap) originalData.clone();

            clone.setSearchUserPassword("****");

            return clone;
        }

        return super.mask(originalData);
    }
}
