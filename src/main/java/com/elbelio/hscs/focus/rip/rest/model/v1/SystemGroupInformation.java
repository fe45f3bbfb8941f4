package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * システムグループ情報＞リクエストボディクラスです
 */
@ValidateCondition(xml = "validation-systemGroupInformation.xml")
public class SystemGroupInformation extends BodyRootModelBase {

    /**
     * システムグループ名を保有します。
     */
    @ValidateConditionString(value = "storageSystemName", regexp = "(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E][\\u0020-\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]*[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]$)|(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]?$)", minLength = 1, maxLength = 180)
    private String storageSystemName;

    /**
     * 連絡先を保有します。
     */
    @ValidateConditionString(value = "contact", regexp = "(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E][\\u0020-\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]*[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]$)|(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]?$)", minLength = 0, maxLength = 180)
    private String contact;

    /**
     * システムグループの設置場所を保有します。
     */
    @ValidateConditionString(value = "location", regexp = "(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E][\\u0020-\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]*[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]$)|(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]?$)", minLength = 0, maxLength = 180)
    private String location;

    /**
     * ストレージ装置名を取得します。
     * 
     * @return ストレージ装置名
     */
    public String getStorageSystemName() {
        return storageSystemName;
    }

    /**
     * ストレージ装置名を設定します。
     * 
     * @param storageSystemName ストレージ装置名
     */
    public void setStorageSystemName(String storageSystemName) {
        this.storageSystemName = storageSystemName;
    }

    /**
     * 連絡先を取得します。
     * 
     * @return 連絡先
     */
    public String getContact() {
        return contact;
    }

    /**
     * 連絡先を設定します。
     * 
     * @param contact 連絡先
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * 設置場所を取得します。
     * 
     * @return 設置場所
     */
    public String getLocation() {
        return location;
    }

    /**
     * 設置場所を設定します。
     * 
     * @param location 設置場所
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
