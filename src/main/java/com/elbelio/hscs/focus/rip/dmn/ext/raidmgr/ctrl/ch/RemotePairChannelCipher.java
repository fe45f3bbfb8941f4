/*
 * Variant of RemotePairChannel whose local channel view is a PairChannelElementCipher and whose
 * closing is delegated to DmnUtil.closeRemotePairChannelCipher.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * 暗号化連携ペア接続のチャネルを表します。
 *
 */
public class RemotePairChannelCipher extends RemotePairChannel {

	/**
	 * コンストラクタです。
	 *
	 * @param controller インスタンス管理部.
	 * @param instance 連携ペア接続情報.
	 * @param selfChannel 自装置チャネル情報.
	 * @param selfAuth 自装置認証情報.
	 * @param remoteCredit 相手装置認証情報.
	 */
	public RemotePairChannelCipher(RemotePairInstanceController controller, RemotePairInstance instance,
			ChannelInfo selfChannel, Authentication selfAuth, Credential remoteCredit) {
		super(controller, instance, selfChannel, selfAuth, remoteCredit);
	}

	/**
	 * 自装置チャネル情報を取得します。
	 *
	 * @return 自装置チャネル情報.
	 */
	public IChannel getSelfChannel() {
		return new PairChannelElementCipher(instance.getSelfInstance(), selfAuth, startTime);
	}

	@Override
	public void close() throws RipException {
		// Replaces close without calling super, so the base class's counter decrements, used-flag
		// reset and controller call do not run here; DmnUtil receives the instance with both
		// sides' authentication.
		DmnUtil.closeRemotePairChannelCipher(instance, selfAuth, remoteCredit);
	}

}
