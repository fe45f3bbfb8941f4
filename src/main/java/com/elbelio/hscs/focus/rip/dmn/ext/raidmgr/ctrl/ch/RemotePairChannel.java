/*
 * Holds one pair-link channel. Construction marks the shared RemotePairInstance as used and bumps
 * two counters on the local ChannelInfo. close undoes both and then hands the instance and remote
 * credential to RemotePairInstanceController.closeRemoteInstance. The opend flag lets the counters
 * drop only once, while the controller call runs on every close.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * ペア連携接続のチャネルを表します。
 *
 */
public class RemotePairChannel implements AutoCloseable {
	/** インスタンス管理部 */
	private RemotePairInstanceController controller;

	/** 連携ペア接続情報 */
	protected RemotePairInstance instance;
	/** 自装置チャネル情報 */
	private ChannelInfo selfChannel;
	/** 自装置認証情報 */
	protected Authentication selfAuth;
	/** 相手装置認証情報 */
	protected Credential remoteCredit;
	/** 接続開始時刻 */
	protected long startTime;
	/** チャネルオープン状態 */
	private boolean opend;

	/**
	 * コンストラクタです。
	 * 
	 * @param controller インスタンス管理部.
	 * @param instance 連携ペア接続情報.
	 * @param selfChannel 自装置チャネル情報.
	 * @param selfAuth 自装置認証情報.
	 * @param remoteCredit 相手装置認証情報.
	 */
	public RemotePairChannel(RemotePairInstanceController controller, RemotePairInstance instance,
			ChannelInfo selfChannel, Authentication selfAuth, Credential remoteCredit) {
		this.controller = controller;
		this.instance = instance;
		this.selfChannel = selfChannel;
		this.selfAuth = selfAuth;
		this.remoteCredit = remoteCredit;
		this.startTime = System.currentTimeMillis();
		open();
	}

	/**
	 * 連携ペア接続情報を取得します。
	 * 
	 * @return 連携ペア接続情報.
	 */
	public RemotePairInstance getInstance() {
		return instance;
	}

	/**
	 * Called from the constructor. Each call marks the instance used, which also stamps its
	 * last-used time, and adds one to both counters.
	 */
	public void open() {
		opend = true;
		instance.setUsed(true);
		selfChannel.getCopyPairInstanceAssignedCounter().incrementAndGet();
		selfChannel.getAssignedCounter().incrementAndGet();
	}

	/**
	 * 自装置チャネル情報を取得します。
	 * 
	 * @return 自装置チャネル情報.
	 */
	public IChannel getSelfChannel() {
		// Builds a fresh element around the local end's instance on every call, sharing this
		// channel's start time.
		return new PairChannelElement(instance.getSelfInstance(), selfAuth, startTime);
	}

	@Override
	public void close() throws RipException {
		if (opend) {
			selfChannel.getAssignedCounter().decrementAndGet();
			selfChannel.getCopyPairInstanceAssignedCounter().decrementAndGet();
			instance.setUsed(false);
			opend = false;
		}
		controller.closeRemoteInstance(instance, remoteCredit);
	}
}
