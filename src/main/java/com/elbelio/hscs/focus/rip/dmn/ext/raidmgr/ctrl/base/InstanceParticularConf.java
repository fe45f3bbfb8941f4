package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

/**
 * インスタンス固有の設定。
 */
public class InstanceParticularConf {

  /** SVPのコントロール LUのパス名 */
  private String svpVcmd = null;

  /** HORCM 制御用の LU のデバイスファイル名。 */
  private String cmdDeviceFile = null;
  

  /**
   * SVPのコントロールLUのパス名を取得する。
   * 
   * @return svpVcmd SVPのコントロールLU
   */
  public String getSvpVcmd() {
      // Null means no value has been set.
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
}
