package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.List;

/**
 * GumManagerのインターフェースクラス
 * 
 *
 */
public interface IGumManager {
	/**
	 * 情報の公開 このクラスの保持するGUM情報を返す
	 * 
	 * @return GUM情報
	 * @throws RestException RestException
	 */
	GumInfo getGum() throws RestException;

	/**
	 * 情報の公開 このクラスの保持するGUM情報を返す
	 * 
	 * @return GUM情報
	 * @throws RestException RestException
	 */
	GumInfo getMasterGum() throws RestException;

	/**
	 * 情報更新依頼の受付
	 */
	void giveNotice();

	/**
	 * @return the allGumInfo
	 */
	List<GumInfo> getAllGumInfo();

	/**
	 * @return ctlのIPアドレスを返す
	 */
	List<String> getAllGumIpAddress();

	/**
	 * マスターGUM変更の通知をHandleするスレッドを実行する
	 * 
	 * @param oldGumInfo > 変更前のマスターGUM情報
	 * @param newGumInfo > 変更後のマスターGUM情報
	 */
	void notifyMasterGumChange(GumInfo oldGumInfo, GumInfo newGumInfo);
}
