package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * HORCMコンフィグ.
 * <p>
 * HORCMのインスタンスに紐付く設定情報を表す。
 */
public class HorcmConf {

    /** ストレージ の UK */
    private long storageUk;

    /** HORCMファイルのタイプ。 */
    private HorcmConfigType type;

    /** HORCMファイル。 */
    private File file;

    /**  HORCMのインスタンスID。 */
    private int instanceId;

    /** VCMD IP Address 1st Path. */
    private String vcmd1IpAddress = null;

    /** VCMD Port Number 1st Path. */
    private int vcmd1Port = -1;

    /** VCMD IPAddress 2nd Path. */
    private String vcmd2IpAddress = null;

    /** VCMD Port Number 2nd Path.. */
    private int vcmd2Port = -1;

    /** PROXY IP Address 1st Path. */
    private String proxy1IpAddress = null;

    /** PROXY Port Number 1st Path. */
    private int proxy1Port = -1;

    /** PROXY IPAddress 2nd Path. */
    private String proxy2IpAddress = null;

    /** PROXY Port Number 2nd Path.. */
    private int proxy2Port = -1;
    
    /** PROXY IPAddress 3rd Path. */
    private String proxy3IpAddress = null;
    
    /** PROXY Port Number 3rd Path.. */
    private int proxy3Port = -1;

    /** Communication Mode 1st Path. */
    private String communicationMode1;

    /** Communication Mode 2nd Path. */
    private String communicationMode2;
    
   /** モニタ IPアドレス。 */
    private String monIpAddress;

   /** モニタ サービス番号。 */
    private int monService;

   /** デバイスグループ名。 */
    private String devGroup = null;
    
   /** シリアル番号。 */
    private int physicalSerialNumber;

   /** バーチャルシリアル番号。 */
    private int[] virtualSerialNumbers;

   /** インスタンスのIPアドレス */
    private String instIpAddress;

   /** インスタンスのサービス番号 */
    private int instService;

   /** インスタンスのパス情報 */
    private Integer instPath;

    /** LDEVグループ名。 */
    private String ldevGroup = null;
    
   /** ホストインスタンスのVCMD優先化。 */
    private boolean vcmdPrimary = false; 
    
    /** SVPのコントロール LUのパス名 */
     private String svpVcmd = null;
     
    /** HORCM 制御用の LU のデバイスファイル名。 */
     private String cmdDeviceFile = null;

    /** HORCM暗号化モード。 */
     private String horcmEncMode = null;

    /** HORCM暗号化暗号化アルゴリズム。 */
     private String horcmEncCipher = null;

    /** HORCM暗号化サーバー認証。 */
     private String horcmEncServerAuth = null;
    
   /** HORCM_LDEV の情報。 */
    private List<HorcmLdevConf> ldevs = new ArrayList<HorcmLdevConf>();

   /** HORCM_Dummy LUの情報。 */
    private boolean dummyLU = false;

   /** 管理用ポート番号*/
    private int initiatorPort = -1;
    

    /**
     * ストレージのUKを取得する。
     * @return ストレージのUK
     */
    public long getStorageUk() {
        // Defaults to 0 until it is set.
        return storageUk;
    }

    /**
     * ストレージのUKを設定する。
     * @param storageUk ストレージのUK
     */
    public void setStorageUk(long storageUk) {
        this.storageUk = storageUk;
    }

    /**
     * HORCMコンフィグのタイプを取得する。
     * @return HORCMコンフィグのタイプ
     */
    public HorcmConfigType getType() {
        return type;
    }

    /**
     * HORCMコンフィグのタイプを設定する。
     * @param configType HORCMコンフィグのタイプ
     */
    public void setType(HorcmConfigType configType) {
        this.type = configType;
    }

    /**
     * HORCMファイルを取得する。
     * @return HORCMファイル
     */
    public File getFile() {
        return file;
    }

    /**
     * HORCMファイルを設定する。
     * @param file HORCMファイル
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * インスタンスIDを取得する。
     * @return インスタンスID
     */
    public int getInstanceId() {
        return instanceId;
    }

    /**
     * インスタンスIDを設定する。
     * @param instanceId インスタンスID
     */
    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * VCMD IPアドレスを取得する。
     * @return VCMD IPアドレス 1stパス
     */
    public String getVcmd1IpAddress() {
        return vcmd1IpAddress;
    }

    /**
     * VCMD IPアドレスを設定する。
     * @param vcmdIpAddress1 1stパス 
     */
    public void setVcmd1IpAddress(String vcmdIpAddress1) {
        this.vcmd1IpAddress = vcmdIpAddress1;
    }
    
    /**
     * VCMD Port番号を取得する。
     * @return VCMD Port番号 1stパス 
     */
    public int getVcmd1Port() {
        // A value of -1 means no port was set.
        return vcmd1Port;
    }

    /**
     * VCMD Port番号を設定する。
     * @param  vcmdPort1 1stパス
     */
    public void setVcmd1Port(int vcmdPort1) {
        this.vcmd1Port = vcmdPort1;
    }

    /**
     * VCMD IPアドレスを取得する。
     * @return vcmdIpAddress2 2ndパス
     */
    public String getVcmd2IpAddress() {
        return vcmd2IpAddress;
    }

    /**
     * VCMD IPアドレスを設定する。
     * @param vcmdIpAddress2 2ndパス
     */
    public void setVcmd2IpAddress(String vcmdIpAddress2) {
        this.vcmd2IpAddress = vcmdIpAddress2;
    }
    
    /**
     * VCMD Port 番号を取得する。
     * @return  vcmdPort2 2ndパス
     */
    public int getVcmd2Port() {
        // Stays -1 until a second path port is set.
        return vcmd2Port;
    }

    /**
     * VCMD Port 番号を設定する。
     * @param vcmdPort2 2ndパス
     */
    public void setVcmd2Port(int vcmdPort2) {
        this.vcmd2Port = vcmdPort2;
    }

    /**
     * PROXY IPアドレスを取得する。
     * @return PROXY IPアドレス 1stパス
     */
    public String getProxy1IpAddress() {
        return proxy1IpAddress;
    }

    /**
     * PROXY IPアドレスを設定する。
     * @param proxy1IpAddress 1stパス 
     */
    public void setProxy1IpAddress(String proxy1IpAddress) {
        this.proxy1IpAddress = proxy1IpAddress;
    }
    
    /**
     * PROXY Port番号を取得する。
     * @return PROXY Port番号 1stパス 
     */
    public int getProxy1Port() {
        // Stays -1 until a port is set.
        return proxy1Port;
    }

    /**
     * PROXY Port番号を設定する。
     * @param proxy1Port  1stパス
     */
    public void setProxy1Port(int proxy1Port) {
        this.proxy1Port = proxy1Port;
    }

    /**
     * PROXY IPアドレスを取得する。
     * @return proxy2IpAddress 2ndパス
     */
    public String getProxy2IpAddress() {
        return proxy2IpAddress;
    }

    /**
     * PROXY IPアドレスを設定する。
     * @param proxy2IpAddress 2ndパス
     */
    public void setProxy2IpAddress(String proxy2IpAddress) {
        this.proxy2IpAddress = proxy2IpAddress;
    }
    
    /**
     * PROXY Port 番号を取得する。
     * @return  proxy2Port 2ndパス
     */
    public int getProxy2Port() {
        return proxy2Port;
    }

    /**
     * PROXY Port 番号を設定する。
     * @param proxy2Port 2ndパス
     */
    public void setProxy2Port(int proxy2Port) {
        this.proxy2Port = proxy2Port;
    }
    
    /**
     * PROXY IPアドレスを取得する。
     * @return proxy3IpAddress 3rdパス
     */
    public String getProxy3IpAddress() {
        return proxy3IpAddress;
    }

    /**
     * PROXY IPアドレスを設定する。
     * @param proxy3IpAddress 3rdパス
     */
    public void setProxy3IpAddress(String proxy3IpAddress) {
        this.proxy3IpAddress = proxy3IpAddress;
    }
    
    /**
     * PROXY Port 番号を取得する。
     * @return  proxy3Port 3rdパス
     */
    public int getProxy3Port() {
        return proxy3Port;
    }

    /**
     * PROXY Port 番号を設定する。
     * @param proxy3Port 3rdパス
     */
    public void setProxy3Port(int proxy3Port) {
        this.proxy3Port = proxy3Port;
    }

    /**
     * Communication Modeを取得する。
     * @return communicationMode1 1stパス
     */
    public String getCommunicationMode1() {
        return communicationMode1;
    }

    /**
     * Communication Modeを設定する。
     * @param communicationMode1 1stパス
     */
    public void setCommunicationMode1(String communicationMode1) {
        this.communicationMode1 = communicationMode1;
    }

    /**
     * Communication Modeを取得する。
     * @return communicationMode2 2ndパス
     */
    public String getCommunicationMode2() {
        return communicationMode2;
    }

    /**
     * Communication Modeを設定する。
     * @param communicationMode2 2ndパス
     */
    public void setCommunicationMode2(String communicationMode2) {
        this.communicationMode2 = communicationMode2;
    }    

    /**
     * モニタ サービス番号を取得する。
     * 
     * @return モニタ サービス番号。
     */
    public int getMonService() {
        return monService;
    }

    /**
     * モニタ サービス番号を設定する。
     * @param monService モニタ サービス番号。
     */
    public void setMonService(int monService) {
        this.monService = monService;
    }

    /**
     * デバイスグループ名を取得する。
     * 
     * @return デバイスグループ名。
     */
    public String getDevGroup() {
        return devGroup;
    }

    /**
     * デバイスグループ名を設定する。
     * @param devGroup デバイスグループ名。
     */
    public void setDevGroup(String devGroup) {
        this.devGroup = devGroup;
    }

    /**
     * 物理ストレージのシリアル番号を取得する。
     * @return 物理ストレージのシリアル番号。
     */
    public int getPhysicalSerialNumber() {
        return physicalSerialNumber;
    }

    /**
     * 物理ストレージのシリアル番号を設定する。
     * @param serialNumber 物理ストレージのシリアル番号。
     */
    public void setPhysicalSerialNumber(int serialNumber) {
        this.physicalSerialNumber = serialNumber;
    }

    /**
     * インスタンスのサービス番号を取得する。
     * 
     * @return サーバインスタンスのサービス番号。
     */
    public int getInstService() {
        return instService;
    }

    /**
     * インスタンスのサービス番号を設定する。
     * @param instService サーバインスタンスのサービス番号。
     */
    public void setInstService(int instService) {
        this.instService = instService;
    }

    /**
     * LDEVグループ名を取得する。
     * 
     * @return ldevGroup LDEVグループ名。
     */
    public String getLdevGroup() {
        return ldevGroup;
    }

    /**
     * LDEVグループ名を設定する。
     * @param ldevGroup LDEVグループ名。
     */
    public void setLdevGroup(String ldevGroup) {
        this.ldevGroup = ldevGroup;
    }
    
    /**
     * ホストインスタンスのVCMD優先化(HORCM_VCMD+フラグ)を取得する。
     * 
     * @return VCMD優先化
     */
    public boolean isVcmdPrimary() {
        return vcmdPrimary;
    }

    /**
     * ホストインスタンスのVCMD優先化(HORCM_VCMD+フラグ)を設定する。
     * @param isPrimary VCMD優先化。
     */
    public void setVcmdPrimary(boolean isPrimary) {
        this.vcmdPrimary = isPrimary;
    }

    /**
     * バーチャルシリアル番号を取得する。
     * @return バーチャルシリアル番号。
     */
    public int[] getVirtualSerialNumbers() {
        // Returns the stored array itself; it stays null until it is set.
        return virtualSerialNumbers;
    }

    /**
     * バーチャルシリアル番号を設定する。
     * @param virtualSerialNumber バーチャルシリアル番号。
     */
    public void setVirtualSerialNumbers(int[] virtualSerialNumber) {
        // Stores the given array reference as it is.
        this.virtualSerialNumbers = virtualSerialNumber;
    }

    /**
     * モニタ IPアドレスを取得する。
     * @return モニタ IPアドレス。
     */
    public String getMonIpAddress() {
        return monIpAddress;
    }

    /**
     * モニタ IPアドレスを設定する。
     * @param monIpAddress モニタ IPアドレス。
     */
    public void setMonIpAddress(String monIpAddress) {
        this.monIpAddress = monIpAddress;
    }

    /**
     * インスタンスのIPアドレスを取得する。
     * @return インスタンスのIPアドレス
     */
    public String getInstIpAddress() {
        return instIpAddress;
    }

    /**
     * インスタンスのIPアドレスを設定する。
     * @param instIpAddress インスタンスのIPアドレス
     */
    public void setInstIpAddress(String instIpAddress) {
        this.instIpAddress = instIpAddress;
    }
 
    /**
     * インスタンスのパス情報を取得する。
     * @return インスタンスのパス情報
     */
    public Integer getInstPath() {
        // Unlike the other numbers this is an Integer, so null can mean it was never set.
        return instPath;
    }

    /**
     * インスタンスのパス情報を設定する。
     * @param instPath インスタンスのパス情報
     */
    public void setInstPath(Integer instPath) {
        this.instPath = instPath;
    }
    
    /**
     * SVPのコントロールLUのパス名を取得する。
     * 
     * @return svpVcmd SVPのコントロールLU
     */
    public String getSvpVcmd() {
        return svpVcmd;
    }

    /**
     * SVPのコントロールLUのパス名を設定する。
     * @param svpVcmd SVPのコントロールLU
     */
    public void setSvpVcmd(String svpVcmd) {
        this.svpVcmd = svpVcmd;
    }

    /**
     * HORCM 制御用の LU のデバイスファイル名を取得する。
     * @return cmdDeviceFile HORCM 制御用の LU のデバイスファイル名 
     */
    public String getCmdDeviceFile() {
        return cmdDeviceFile;
    }

    /**
     * HORCM 制御用の LU のデバイスファイル名を設定する。
     * @param cmdDeviceFile HORCM 制御用の LU のデバイスファイル名
     */
    public void setCmdDeviceFile(String cmdDeviceFile) {
        this.cmdDeviceFile = cmdDeviceFile;
    }

    /**
     * HORCM暗号化モードを取得する。
     * @return HORCM暗号化モード
     */
    public String getHorcmEncMode() {
        return horcmEncMode;
    }

    /**
     * HORCM暗号化モードを設定する。
     * @param horcmEncMode HORCM暗号化モード
     */
    public void setHorcmEncMode(String horcmEncMode) {
        this.horcmEncMode = horcmEncMode;
    }

    /**
     * HORCM暗号化暗号化アルゴリズムを取得する。
     * @return HORCM暗号化暗号化アルゴリズム
     */
    public String getHorcmEncCipher() {
        return horcmEncCipher;
    }

    /**
     * HORCM暗号化暗号化アルゴリズムを設定する。
     * @param horcmEncCipher HORCM暗号化暗号化アルゴリズム
     */
    public void setHorcmEncCipher(String horcmEncCipher) {
        this.horcmEncCipher = horcmEncCipher;
    }

    /**
     * HORCM暗号化サーバー認証を取得する。
     * @return HORCM暗号化サーバー認証
     */
    public String getHorcmEncServerAuth() {
        return horcmEncServerAuth;
    }

    /**
     * HORCM暗号化サーバー認証を設定する。
     * @param horcmEncServerAuth HORCM暗号化サーバー認証
     */
    public void setHorcmEncServerAuth(String horcmEncServerAuth) {
        this.horcmEncServerAuth = horcmEncServerAuth;
    }
    
    /**
     * HORCM_LDEV の情報を取得する。
     * @return HORCM_LDEV の情報
     */
    public List<HorcmLdevConf>  getLdevs() {
        // Returns the stored list itself, so a caller's changes alter this config.
        return ldevs;
    }

    /**
     * HORCM_LDEV の情報を設定する。
     * @param ldevs HORCM_LDEV の情報
     */
    public void setLdevs(List<HorcmLdevConf> ldevs) {
        // Replaces the list reference; the caller's list is stored as it is, and null is accepted.
        this.ldevs = ldevs;
    }
   
    /**
     * HORCM_Dummy LUの情報を取得する。
     * @return Dummy LUを持つ場合true
     */
    public boolean  getDummyLU() {
        return dummyLU;
    }
    
    /**
     * HORCM_Dummy LUの情報を設定する。
     * @param hasDummyLU Dummy LUを持つ場合true
     */
    public void  setDummyLU(boolean hasDummyLU) {
        this.dummyLU = hasDummyLU;
    } 
    
    /**
     * 管理用ポート番号 を取得する。
     * @return 管理用ポート番号
     */
    public int getInitiatorPort() {
        // Stays -1 until a port is set.
        return initiatorPort;
    }

    /**
     * 管理用ポート番号 を設定する。
     * @param initiatorPort　管理用ポート番号
     */
    public void setInitiatorPort(int initiatorPort) {
        this.initiatorPort = initiatorPort;
    }
    
}
