package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.HorcTakeover;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairCreate;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairDisplay;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairEvtWait;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairResync;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairSplit;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairVolChk;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidQry;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidScan;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * ストレージ別に振り分けされる通信チャネル。
 * 
 */
public interface IChannel extends AutoCloseable {
    /**
     * 実行されているインスタンスを取得する。
     * @return インスタンス
     */
    RaidManagerInstance getInstance();

    /**
     * 認証情報を取得する。
     * @return 認証情報
     */
    Authentication getAuthentication();
    
    /**
     * チャネルが確立してからの経過時間を取得する。
     * @return 経過時間
     */
    long getElapsedTime();
    
    /**
     * {@link RaidCfg}クラスを生成する。
     * 
     * @return {@link RaidCfg}クラス
     */
    RaidCfg createRaidCfg();
    
    /**
     * {@link RaidCfg}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link RaidCfg}クラス
     */
    RaidCfg createRaidCfg(String instanceName);
    
    /**
     * {@link RaidCom}クラスを生成する。
     * 
     * @return {@link RaidCom}クラス
     */
    RaidCom createRaidCom();
    
    /**
     * {@link RaidCom}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link RaidCom}クラス
     */
    RaidCom createRaidCom(String instanceName);
    
    /**
     * {@link RaidScan}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link RaidScan}クラス
     */
    RaidScan createRaidScan(String instanceName);
    
    /**
     * {@link PairDisplay}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link PairDisplay}クラス
     */
    PairDisplay createPairDisplay(String instanceName);

    /**
     * {@link PairCreate}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link PairCreate}クラス
     */
    PairCreate createPairCreate(String instanceName);

    /**
     * {@link PairSplit}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link PairSplit}クラス
     */
    PairSplit createPairSplit(String instanceName);

    /**
     * {@link PairEvtWait}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link PairEvtWait}クラス
     */
    PairEvtWait createPairEvtWait(String instanceName);

    /**
     * {@link PairResync}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link PairResync}クラス
     */
    PairResync createPairResync(String instanceName);

   /**
     * {@link PairVolChk}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link PairVolChk}クラス
     */
    PairVolChk createPairVolChk(String instanceName);

   /**
     * {@link RaidQry}クラスを生成する。
     * 
     * @return {@link RaidQry}クラス
     */
    RaidQry createRairQry();
    
   /**
     * {@link HorcTakeover}クラスを生成する。
     * 
     * @param instanceName インスタンス名
     * @return {@link HorcTakeover}クラス
     */
    HorcTakeover createHorcTakeover(String instanceName);

    
    /**
     * チャネルを閉じる。
     * 
     * @throws RipException エラーが発生した場合
     */
    void close() throws RipException;
}
