/*
 * Chooses the parser class for a user-management interface constant and returns it under the
 * caller's model type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.RmiInterfaceUserMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * ユーザ管理に関するAPIに対応するParserを取得するためのFactoryです。
 *
 */
public class RmiInterfaceUserParserFactory {

	/**
	 * 指定されたIFに対応するParserを作成し、返します。
	 *
	 * @param <E>          対応するデータモデル
	 * @param userMeta      ユーザ管理IF
	 * @param modelType     データモデル型
	 * @return 作成したParser
	 */
	@SuppressWarnings("unchecked")
	public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceUserMeta userMeta, Class<E> modelType) {
		IRmiInterfaceParser<E> parser = null;
		// Every RmiInterfaceUserMeta constant has a case, so default is reached only if a constant
		// is added without one. A null userMeta throws NullPointerException at the switch.
		switch (userMeta) {
		/* アカウントグループ情報取得 */
		case ACCgetUserGrpInfo:
			// These casts are unchecked. This parser handles RmiInterfaceUserGrpInfo and the
			// others handle RmiInterfaceUserInfo, whatever E the caller names.
			parser = (IRmiInterfaceParser<E>) new RmiInterfaceGetUserGrpInfoParser<>(modelType);
			break;
		/* アカウント情報取得 */
		case ACCgetUserInfo:
			parser = (IRmiInterfaceParser<E>) new RmiInterfaceGetUserInfoParser<>(modelType);
			break;
		/* アカウント作成 */
		case ACCAddUserInfo:
			parser = (IRmiInterfaceParser<E>) new RmiInterfaceAddUserInfoParser<>(modelType);
			break;
		/* アカウント削除 */
		case ACCDeleteUserInfo:
			parser = (IRmiInterfaceParser<E>) new RmiInterfaceDeleteUserInfoParser<>(modelType);
			break;
		/* アカウント更新 */
		case ACCChangeUserInfo:
			parser = (IRmiInterfaceParser<E>) new RmiInterfaceChangeUserInfoParser<>(modelType);
			break;
		default:
			throw Assert.unsupported();
		}
		return parser;
	}
}
