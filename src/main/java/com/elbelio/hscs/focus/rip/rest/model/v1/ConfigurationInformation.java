/*
 * Wraps a single number describing configuration changes as a JAXB root element, exposed through
 * one getter and one setter.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * コンフィギュレーション変更情報
 */
@XmlRootElement
public class ConfigurationInformation extends BodyRootModelBase {
    
    /** コンフィギュレーションの変更情報を示す数値 */
    private long modifyInformation;

    /**
     * コンフィギュレーションの変更情報を取得します。<br>
     * @see com.elbelio.hscs.focus.rip.rest.model.v1.ConfigurationInformation#modifyInformation
     * @return modifyInformation
     */
    public long getModifyInformation() {
        // The field is a primitive long, so an instance whose setter was never called reads as 0
        // rather than null.
        return modifyInformation;
    }

    /**
     * コンフィギュレーションの変更情報を設定します。<br>
     * @see com.elbelio.hscs.focus.rip.rest.model.v1.ConfigurationInformation#modifyInformation
     * @param modifyInformation セットする modifyInformation
     */
    public void setModifyInformation(long modifyInformation) {
        this.modifyInformation = modifyInformation;
    }

}
