/*
 * Holds one storage device's settings as a mutable bean on top of DatabaseEntity. The settings
 * cover identity (key, device id, DKC type, model, serial number), network endpoints (SVP, remote
 * REST, GUM, VCMD and three proxy address/port pairs), mode strings, vendor, credentials and
 * license ids. Field annotations carry the column metadata that the database framework reads:
 * @DbUnique, varchar widths and @DbDefaultValue strings. The class stores and returns values
 * without validation or conversion, so every rule about valid content lives with the callers.
 * Unset int fields read as 0, and unset reference fields, including the boxed Integer ports, read
 * as null.
 */
package com.elbelio.hscs.focus.rip.dmn.db.model;

import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbDefaultValue;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbVarCharType;

/**
 * BaseStorage情報テーブル
 *
 */
public class StorageEntity extends DatabaseEntity {

    /** 固有番号 */
    @DbUnique
    private long uk;

    /** DKCタイプ */
    @DbVarCharType(16)
    private DkcType dkcType;

    /** デバイスID */
    @DbUnique
    private String devId;

    /** モデル名 */
    @DbVarCharType(16)
    private StorageModel model;

    /** 装置情報 */
    private int serialNumber;

    /** SVPIPアドレス情報 */
    @DbVarCharType(64)
    private String svpIp;

    /** MAPP WebServer Https Port */
    @DbDefaultValue(value = "443")
    private Integer mappWebServerHttpsPort;

    /** RemoteREST IPアドレス情報 */
    @DbVarCharType(64)
    private String restIp;

    /** RemoteREST IP指定方式 */
    @DbVarCharType(64)
    private String restUserSetIp;

    /** RemoteREST Portアドレス情報 */
    @DbVarCharType(64)
    private int restPort;

    /** GUM1 IPアドレス */
    @DbVarCharType(64)
    private String gum1Ip;

    /** GUM2 IPアドレス */
    @DbVarCharType(64)
    private String gum2Ip;

    /** VCMD1 IPアドレス */
    @DbVarCharType(64)
    private String vcmd1Ip;

    /** VCMD1 Portアドレス  */
    private int vcmd1Port;

    /** VCMD2 IPアドレス */
    @DbVarCharType(64)
    private String vcmd2Ip;

    /** VCMD2 Portアドレス */
    private int vcmd2Port;

    /** Proxy1 IPアドレス */
    @DbVarCharType(64)
    private String proxy1Ip;

    /** Proxy1 Portアドレス */
    private int proxy1Port;

    /** Proxy2 IPアドレス */
    @DbVarCharType(64)
    private String proxy2Ip;

    /** Proxy2 Portアドレス */
    private int proxy2Port;

    /** Proxy3 IPアドレス */
    @DbVarCharType(64)
    private String proxy3Ip;

    /** Proxy3 Portアドレス */
    private int proxy3Port;

    /** IP see mode1設定状態 */
    @DbDefaultValue(value = "lanConnectionMode")
    private String communicationMode1;

    /** IP see mode2設定状態 */
    private String communicationMode2;

    /** ベンダータイプ */
    @DbDefaultValue(value = "HITACHI_OVERSEA")
    private VendorType vendorType;

    /** RMIポート番号 */
    private int rmiPort;

    /** ストレージUserId情報 */
    private String storageUserId;

    /** ストレージユーザーパスワード情報 */
    private String storageUserPassword;

    /** ライセンス情報(ライセンスキーIDのカンマ区切り) */
    @DbVarCharType(256)
    private String licensePPIds;

    /** CipherMode */
    @DbVarCharType(10)
    @DbDefaultValue(value = "PLAIN")
    private String cipherMode;

    /** Cipherパス */
    @DbVarCharType(10)
    private String cipherPath;

    /** CipherProxyMode */
    @DbVarCharType(10)
    @DbDefaultValue(value = "DISABLE")
    private String cipherProxyMode;

    /** SubscriberMode */
    @DbVarCharType(10)
    @DbDefaultValue(value = "DISABLE")
    private String subscriberMode;

    /** ターゲットコントローラ */
    @DbVarCharType(10)
    private String targetCtl;

    /** 協調SVP IPアドレス情報 */
    @DbVarCharType(64)
    private String cooperatingSvpIp;

    /** 協調 MAPP WebServer Https Port */
    private Integer cooperatingMappWebServerHttpsPort;

    /**
     * ユニークキーを取得します。
     */
    @Override
    public long getUk() {
        // Overrides the DatabaseEntity accessor, so framework code that holds only the base type
        // reads the key through this method; a new instance returns 0, the primitive default.
        return uk;
    }

    /**
     * ユニークキーを設定します。
     */
    @Override
    public void setUk(long uk) {
        // No range check is made: 0, negative or duplicate values are stored exactly as passed.
        this.uk = uk;
    }

    /**
     * DKCタイプ情報を取得します。
     */
    public DkcType getDkcType() {
        // Returns null until setDkcType is called; the enum-typed field is annotated with a
        // varchar width of 16 for the database side.
        return dkcType;
    }

    /**
     * DKCタイプ情報を設定します。
     */
    public void setDkcType(DkcType dkcType) {
        this.dkcType = dkcType;
    }

    /**
     * モデル情報を取得します。
     */
    public StorageModel getModel() {
        // The model reference stays null until it is set, like dkcType.
        return model;
    }

    /**
     * モデル情報を設定します。
     */
    public void setModel(StorageModel model) {
        this.model = model;
    }

    /**
     * 装置情報を取得します。
     */
    public int getSerialNumber() {
        // Because the field is a primitive int, an unset serial number and a real serial number of
        // 0 both return 0.
        return serialNumber;
    }

    /**
     * 装置情報を設定します。
     */
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * デバイスID情報を取得します。
     */
    public String getDevId() {
        // devId carries its own @DbUnique marker, separate from the one on uk, and is null until
        // set.
        return devId;
    }

    /**
     * デバイスID情報を設定します。
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * SVPIPアドレス情報を取得します。
     */
    public String getSvpIp() {
        // The SVP address is a free string annotated with width 64; no address format is checked
        // here.
        return svpIp;
    }

    /**
     * SVPIPアドレス情報を設定します。
     */
    public void setSvpIp(String svpIp) {
        this.svpIp = svpIp;
    }

    /**
     * MAPP WebServer Https Portを取得します。
     */
    public Integer getMappWebServerHttpsPort() {
        // The field is a boxed Integer, so this returns null when the port was never set. A caller
        // unboxing it to int would then throw NullPointerException. The "443" in @DbDefaultValue
        // is metadata and does not initialise the Java field in a new instance.
        return mappWebServerHttpsPort;
    }

    /**
     * MAPP WebServer Https Portを設定します。
     */
    public void setMappWebServerHttpsPort(Integer mappWebServerHttpsPort) {
        // Null is accepted and clears the port.
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }

    /**
     * GUM1アドレス情報を取得します。
     */
    public String getGum1Ip() {
        // GUM1 and GUM2 are two independent string slots; setting one never touches the other.
        return gum1Ip;
    }

    /**
     * GUM1アドレス情報を設定します。
     */
    public void setGum1Ip(String gum1Ip) {
        this.gum1Ip = gum1Ip;
    }

    /**
     * GUM2アドレス情報を取得します。
     */
    public String getGum2Ip() {
        return gum2Ip;
    }

    /**
     * GUM2アドレス情報を設定します。
     */
    public void setGum2Ip(String gum2Ip) {
        this.gum2Ip = gum2Ip;
    }

    /**
     * VCMD1IPアドレス情報を取得します。
     */
    public String getVcmd1Ip() {
        // VCMD1 and VCMD2 each pair a string address with an int port, and each half is set
        // separately.
        return vcmd1Ip;
    }

    /**
     * VCMD1IPアドレス情報を設定します。
     */
    public void setVcmd1Ip(String vcmd1Ip) {
        this.vcmd1Ip = vcmd1Ip;
    }

    /**
     * VCMD2IPアドレス情報を取得します。
     */
    public String getVcmd2Ip() {
        return vcmd2Ip;
    }

    /**
     * VCMD2IPアドレス情報を設定します。
     */
    public void setVcmd2Ip(String vcmd2Ip) {
        this.vcmd2Ip = vcmd2Ip;
    }

    /**
     * VCMD1Portアドレス情報を取得します。
     */
    public int getVcmd1Port() {
        // An unset VCMD port reads as 0, so 0 here can mean "not configured".
        return vcmd1Port;
    }

    /**
     * VCMD1Portアドレス情報を設定します。
     */
    public void setVcmd1Port(int vcmd1Port) {
        this.vcmd1Port = vcmd1Port;
    }

    /**
     * VCMD2Portアドレス情報を取得します。
     */
    public int getVcmd2Port() {
        return vcmd2Port;
    }

    /**
     * VCMD2Portアドレス情報を設定します。
     */
    public void setVcmd2Port(int vcmd2Port) {
        this.vcmd2Port = vcmd2Port;
    }

    /**
     * Proxy1IPアドレス情報を取得します。
     */
    public String getProxy1Ip() {
        // Proxies 1 to 3 follow the same pattern of an IP string plus an int port. Nothing ties
        // the two halves together: for example, setProxy1Ip("x") without setProxy1Port leaves
        // proxy1Port at 0.
        return proxy1Ip;
    }

    /**
     * Proxy1IPアドレス情報を設定します。
     */
    public void setProxy1Ip(String proxy1Ip) {
        this.proxy1Ip = proxy1Ip;
    }

    /**
     * Proxy1Portアドレス情報を取得します。
     */
    public int getProxy1Port() {
        return proxy1Port;
    }

    /**
     * Proxy1Portアドレス情報を設定します。
     */
    public void setProxy1Port(int proxy1Port) {
        // Any int is accepted, including values outside the 0 to 65535 port range.
        this.proxy1Port = proxy1Port;
    }

    /**
     * Proxy2IPアドレス情報を取得します。
     */
    public String getProxy2Ip() {
        return proxy2Ip;
    }

    /**
     * Proxy2IPアドレス情報を設定します。
     */
    public void setProxy2Ip(String proxy2Ip) {
        this.proxy2Ip = proxy2Ip;
    }

    /**
     * Proxy2Portアドレス情報を取得します。
     */
    public int getProxy2Port() {
        return proxy2Port;
    }

    /**
     * Proxy2Portアドレス情報を設定します。
     */
    public void setProxy2Port(int proxy2Port) {
        this.proxy2Port = proxy2Port;
    }

    /**
     * Proxy3IPアドレス情報を取得します。
     */
    public String getProxy3Ip() {
        return proxy3Ip;
    }

    /**
     * Proxy3IPアドレス情報を設定します。
     */
    public void setProxy3Ip(String proxy3Ip) {
        this.proxy3Ip = proxy3Ip;
    }

    /**
     * Proxy3Portアドレス情報を取得します。
     */
    public int getProxy3Port() {
        return proxy3Port;
    }

    /**
     * Proxy3Portアドレス情報を設定します。
     */
    public void setProxy3Port(int proxy3Port) {
        this.proxy3Port = proxy3Port;
    }

    /**
     * Communicatin Mode1情報を取得します。
     */
    public String getCommunicationMode1() {
        // The annotation default "lanConnectionMode" applies only through the database framework;
        // a new object returns null here.
        return communicationMode1;
    }

    /**
     * Communicatin Mode1情報を設定します。
     */
    public void setCommunicationMode1(String communicationMode1) {
        this.communicationMode1 = communicationMode1;
    }

    /**
     * Communicatin Mode2情報を取得します。
     */
    public String getCommunicationMode2() {
        // communicationMode2 has no default annotation, so it stays null until set.
        return communicationMode2;
    }

    /**
     * Communicatin Mode2情報を設定します。
     */
    public void setCommunicationMode2(String communicationMode2) {
        this.communicationMode2 = communicationMode2;
    }

    /**
     * RemoteREST IPアドレス情報を取得します。
     */
    public String getRestIp() {
        // restIp and restUserSetIp are separate strings; changing one does not update the other.
        return restIp;
    }

    /**
     * RemoteREST IPアドレス情報を設定します。
     */
    public void setRestIp(String restIp) {
        this.restIp = restIp;
    }

    /**
     * RemoteREST IP 指定方式を取得します。
     */
    public String getRestUserSetIp() {
        return restUserSetIp;
    }

    /**
     * RemoteREST IP 指定方式を設定します。
     */
    public void setRestUserSetIp(String restUserSetIp) {
        this.restUserSetIp = restUserSetIp;
    }

    /**
     * RemoteREST Portアドレス情報を取得します。
     */
    public int getRestPort() {
        // restPort is a primitive int and reads 0 when unset.
        return restPort;
    }

    /**
     * RemoteREST Portアドレス情報を設定します。
     */
    public void setRestPort(int restPort) {
        this.restPort = restPort;
    }

    /**
     * ベンダータイプを取得します。
     */
    public VendorType getVendorType() {
        // vendorType has a @DbDefaultValue, but like the other defaults it leaves the Java field
        // null in a new instance.
        return vendorType;
    }

    /**
     * ベンダータイプを設定します。
     */
    public void setVendorType(VendorType vendorType) {
        this.vendorType = vendorType;
    }

    /**
     * RMIポート番号を取得します。
     */
    public int getRmiPort() {
        // rmiPort is a plain int with no annotation and reads 0 when unset.
        return rmiPort;
    }

    /**
     * RMIポート番号を設定します。
     */
    public void setRmiPort(int rmiPort) {
        this.rmiPort = rmiPort;
    }

    /**
     * ストレージUserIdを取得します。。
     */
    public String getStorageUserId() {
        return storageUserId;
    }

    /**
     * ストレージUserIdを設定します。。
     */
    public void setStorageUserId(String storageUserId) {
        this.storageUserId = storageUserId;
    }

    /**
     * ストレージユーザーパスワードを取得します。。
     */
    public String getStorageUserPassword() {
        // Returns exactly the string given to setStorageUserPassword; no transformation happens in
        // this class.
        return storageUserPassword;
    }

    /**
     * ストレージユーザーパスワードを設定します。。
     */
    public void setStorageUserPassword(String storageUserPassword) {
        this.storageUserPassword = storageUserPassword;
    }

    /**
     * ライセンス情報(ライセンスキーIDのカンマ区切り)を取得します。
     */
    public String getLicensePPIds() {
        // The comma-separated ids are kept as one string of declared width 256 and are not split
        // here. For example, setting "1,2,3" returns "1,2,3", and parsing is left to callers.
        return licensePPIds;
    }

    /**
     * ライセンス情報(ライセンスキーIDのカンマ区切り)を設定します。
     */
    public void setLicensePPIds(String licensePPIds) {
        this.licensePPIds = licensePPIds;
    }

    /**
     * CipherModeを取得します。
     */
    public String getCipherMode() {
        // cipherMode, cipherProxyMode and subscriberMode are width-10 strings whose annotation
        // defaults are "PLAIN", "DISABLE" and "DISABLE"; the Java fields themselves start null.
        return cipherMode;
    }

    /**
     * CipherModeを設定します。
     */
    public void setCipherMode(String cipherMode) {
        this.cipherMode = cipherMode;
    }

    /**
     * Cipherパスを取得します。
     */
    public String getCipherPath() {
        return cipherPath;
    }

    /**
     * Cipherパスを設定します。
     */
    public void setCipherPath(String cipherPath) {
        this.cipherPath = cipherPath;
    }

    /**
     * CipherProxyModeを取得します。
     */
    public String getCipherProxyMode() {
        return cipherProxyMode;
    }

    /**
     * CipherProxyModeを設定します。
     */
    public void setCipherProxyMode(String cipherProxyMode) {
        this.cipherProxyMode = cipherProxyMode;
    }

    /**
     * SubscriberModeを取得します。
     */
    public String getSubscriberMode() {
        return subscriberMode;
    }
    
    /**
     * SubscriberModeを設定します。
     */
    public void setSubscriberMode(String subscriberMode) {
        this.subscriberMode = subscriberMode;
    }

    /**
     * ターゲットコントローラーを取得します。
     */
    public String getTargetCtl() {
        // targetCtl is a width-10 string with no default and is null until set.
        return targetCtl;
    }

    /**
     * ターゲットコントローラーを設定します。
     */
    public void setTargetCtl(String targetCtl) {
        this.targetCtl = targetCtl;
    }

    /**
     * 協調SVPIPアドレス情報を取得します。
     */
    public String getCooperatingSvpIp() {
        // The cooperating SVP address mirrors svpIp but is stored independently of it.
        return cooperatingSvpIp;
    }

    /**
     * 協調SVPIPアドレス情報を設定します。
     */
    public void setCooperatingSvpIp(String cooperatingSvpIp) {
        this.cooperatingSvpIp = cooperatingSvpIp;
    }
    
    /**
     * 協調MAPP WebServer Https Portを取得します。
     */
    public Integer getCooperatingMappWebServerHttpsPort() {
        // This Integer has no @DbDefaultValue, unlike mappWebServerHttpsPort, so null is the only
        // unset value at every layer shown.
        return cooperatingMappWebServerHttpsPort;
    }

    /**
     * 協調MAPP WebServer Https Portを設定します。
     */
    public void setCooperatingMappWebServerHttpsPort(Integer cooperatingMappWebServerHttpsPort) {
        this.cooperatingMappWebServerHttpsPort = cooperatingMappWebServerHttpsPort;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The text is built by StringUtil.toString from this instance, so which fields appear is
        // decided there, not here.
        return StringUtil.toString(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public StorageEntity clone() {

        // The cast relies on super.clone() returning an object whose runtime class is
        // StorageEntity; otherwise it throws ClassCastException. The covariant return type saves
        // callers their own cast.
        return (StorageEntity) super.clone();
    }
}
