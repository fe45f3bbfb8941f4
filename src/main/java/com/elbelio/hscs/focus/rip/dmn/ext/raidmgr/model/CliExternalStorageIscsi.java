/*
 * Holds one CLI.EXTERNAL_STORAGE_ISCSI_NAME_LIST entry as a bean with two String fields, tied by
 * @CliMapKey to PORT and WWN(pseudo) and stored without conversion. Both start as null, and the
 * accessors only read and write them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * <code>CLI.EXTERNAL_STORAGE_ISCSI_NAME_LIST</code>に対応するJavaBeanのモデルクラスです.
 */
public class CliExternalStorageIscsi extends ModelBase implements ICliModel {

    /** ポートID */
    @CliMapKey("PORT")
    private String portId = null;
    
    /** ISCSI論理ポート名 */
    @CliMapKey("WWN(pseudo)")
    private String wwnPseudo = null;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }
    
    public String getWwnPseudo() {
        return wwnPseudo;
    }
    
    public void setWwnPseudo(String wwnPseudo) {
        this.wwnPseudo = wwnPseudo;
    }
}
