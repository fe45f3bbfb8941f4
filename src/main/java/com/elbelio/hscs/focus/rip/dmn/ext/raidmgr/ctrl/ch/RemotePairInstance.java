package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;

/**
 * 連携ペア接続を表します。
 *
 */
public class RemotePairInstance {
	/** 相手ペアID */
	private String remotePairId;
	/** 自装置端のインスタンス */
	private RaidManagerInstance selfInstance;
	/** 連携ペアインスタンス定義 */
	private RemotePairInstanceDef instanceDef;
	/** 自装置端のポート番号 */
	private int selfPort;
	/** 相手装置端のポート番号 */
	private int remotePort;
	/** 使用フラグ */
	private boolean isUsed;
	/** 休止フラグ */
	private boolean isDisabled;
	/** 最終使用時間 */
	private long lastUsedTime = System.currentTimeMillis();
	/** セッション維持用スレッド */
	private RemoteSessionKeepThread sessionKeepThread;
	
	/**
	 * 自装置端のポート番号を取得します。
	 * 
	 * @return 自装置端のポート番号.
	 */
	public int getSelfPort() {
		return selfPort;
	}

	/**
	 * 自装置端のポート番号を設定します。
	 * 
	 * @param selfPort 自装置端のポート番号.
	 */
	public void setSelfPort(int selfPort) {
		this.selfPort = selfPort;
	}

	/**
	 * 相手装置端のポート番号を取得します。
	 * 
	 * @return 相手装置端のポート番号.
	 */
	public int getRemotePort() {
		return remotePort;
	}

	/**
	 * 相手装置端のポート番号を設定します。
	 * 
	 * @param remotePort 相手装置端のポート番号.
	 */
	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}

	/**
	 * 連携ペアIDを表す文字列を取得します。
	 * 
	 * @return 連携ペアID.
	 */
	public String getRemotePairId() {
		return remotePairId;
	}

	/**
	 * 連携ペアIDを表す文字列を設定します。
	 * 
	 * @param remotePairId 連携ペアID.
	 */
	public void setRemotePairId(String remotePairId) {
		this.remotePairId = remotePairId;
	}

	/**
	 * 連携ペアインスタンス定義を取得します。
	 * 
	 * @return 連携ペアインスタンス定義.
	 */
	public RemotePairInstanceDef getInstanceDef() {
		return instanceDef;
	}

	/**
	 * 連携ペアインスタンス定義を設定します。
	 * 
	 * @param instanceDef 連携ペアインスタンス定義.
	 */
	public void setInstanceDef(RemotePairInstanceDef instanceDef) {
		this.instanceDef = instanceDef;
	}

	/**
	 * 使用フラグを取得します。
	 * 
	 * @return 使用フラグ.
	 */
	public boolean isUsed() {
		return isUsed;
	}

	/**
	 * 使用フラグを設定します。
	 * 
	 * @param isUsed 使用フラグ.
	 */
	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
		// Only marking in use updates the timestamp, so lastUsedTime records when use last began,
		// not when it ended.
		if(isUsed) {
			lastUsedTime = System.currentTimeMillis();
		}
	}

	/**
	 * 自装置端のインスタンスを取得します。
	 * 
	 * @return 自装置端のインスタンス.
	 */
	public RaidManagerInstance getSelfInstance() {
		return selfInstance;
	}

	/**
	 * 自装置端のインスタンスを設定します。
	 * 
	 * @param selfInstance 自装置端のインスタンス.
	 */
	public void setSelfInstance(RaidManagerInstance selfInstance) {
		this.selfInstance = selfInstance;
	}

	/**
	 * 休止フラグを設定します。
	 * 
	 * @param isDisabled 休止フラグ.
	 */
	public void setDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;
	}

	/**
	 * 休止フラグを取得します。
	 * 
	 * @return 休止フラグ.
	 */
	public boolean isDisabled() {
		return isDisabled;
	}

	/**
	 * 最終使用時間を取得します。
	 * 
	 * @return 最終使用時間.
	 */
	public long getLastUsedTime() {
		return lastUsedTime;
	}

	/**
	 * RAID Managerインスタンスを再起動します。
	 *
	 * @throws ProcessInvocationException RAID Managerインスタンス再起動に失敗した場合
	 */
	public void restart() throws ProcessInvocationException {
		// The restart targets only the local-side instance; a null self instance throws
		// NullPointerException.
		RaidManagerInstance inst = getSelfInstance();
		inst.restart();
	}

	/**
	 * セッション維持用スレッドを取得します。
	 *
	 * @return セッション維持用スレッド
	 */
	public RemoteSessionKeepThread getSessionKeepThread(){
		return sessionKeepThread;
	}

	/**
	 * セッション維持用スレッドを設定します。
	 *
	 * @param sessionKeepThread セッション維持用スレッド
	 */
	public void setSessionKeepThread(RemoteSessionKeepThread sessionKeepThread){
		this.sessionKeepThread = sessionKeepThread;
	}
}
