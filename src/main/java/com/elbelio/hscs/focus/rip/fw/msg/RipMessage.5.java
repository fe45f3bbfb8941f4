package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

public class RipMessage
{
	/** メッセージバンドル*/
	private MsgBundle m_msgBundle = new MsgBundle(
		"com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource",
		this.getClass().getClassLoader());

	/**
	 * REST_CANNOT_CHANGE_SDL_SECRET
	 * SDLの情報を変更することが出来ません。
	 * @param errorCode
	 * @param message
	 * @param solution
	 */
	LogMsgDef LMD_REST_CANNOT_CHANGE_SDL_SECRET = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_CHANGE_SDL_SECRET",
		"KART40271",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_CHANGE_SDL_SECRET(
		String errorCode,
		String message,
		String solution)
	{
		return new LogMsg(LMD_REST_CANNOT_CHANGE_SDL_SECRET,
			new Object[]{
				errorCode,
				message,
				solution
				}
			);
	}

	/**
	 * REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR
	 * REST通信エラーにより、SDLの情報を変更することが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR",
		"KART40272",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR()
	{
		return new LogMsg(LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR, null);
	}

	/**
	 * REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD
	 * Primary Factorが使用しているPFRestより、古いバージョンが使用されているので、SDLの情報変更をすることが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD",
		"KART40273",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD()
	{
		return new LogMsg(LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD, null);
	}

	/**
	 * REST_CANNOT_SET_MAPP_WEB_SERVER_PORT
	 * MaPPのWebServerPortが取得できず、SDLを設定することが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_SET_MAPP_WEB_SERVER_PORT = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_SET_MAPP_WEB_SERVER_PORT",
		"KART40274",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_SET_MAPP_WEB_SERVER_PORT()
	{
		return new LogMsg(LMD_REST_CANNOT_SET_MAPP_WEB_SERVER_PORT, null);
	}

	/**
	 * REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT
	 * iSCSIPortではないため、ICMP送信することが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT",
		"KART40275",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT()
	{
		return new LogMsg(LMD_REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT, null);
	}

	/**
	 * REST_RESULT_NOT_MATCH_IN_2_COMMAND
	 * 本コマンドを2回連続で実行した際に、結果が異なりました。
	 */
	LogMsgDef LMD_REST_RESULT_NOT_MATCH_IN_2_COMMAND = new LogMsgDef(
		m_msgBundle,
		"REST_RESULT_NOT_MATCH_IN_2_COMMAND",
		"KART40276",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_RESULT_NOT_MATCH_IN_2_COMMAND()
	{
		return new LogMsg(LMD_REST_RESULT_NOT_MATCH_IN_2_COMMAND, null);
	}

	/**
	 * REST_VSM_EXIST
	 * 指定された VssId または LDEKey 配下のLDEVが存在するため削除できません。
	 */
	LogMsgDef LMD_REST_VSM_EXIST = new LogMsgDef(
		m_msgBundle,
		"REST_VSM_EXIST",
		"KART40277",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_VSM_EXIST()
	{
		return new LogMsg(LMD_REST_VSM_EXIST, null);
	}

	/**
	 * REST_VSM_DELETE_PARTICAL_FAILD
	 * @param resourceGroup
	 * @param message
	 */
	LogMsgDef LMD_REST_VSM_DELETE_PARTICAL_FAILD = new LogMsgDef(
		m_msgBundle,
		"REST_VSM_DELETE_PARTICAL_FAILD",
		"KART40278",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_VSM_DELETE_PARTICAL_FAILD(
		int resourceGroup,
		String message)
	{
		return new LogMsg(LMD_REST_VSM_DELETE_PARTICAL_FAILD,
			new Object[] {
				new Integer(resourceGroup),
				message
			}
			);
	}

	/**
	 * REST_ADD_STORAGE_INVALID_IP_VERSION
	 * パラメータ"{0}" の値が"{1}"でしたが、{2}を使うAPIであるため、パラメータ"{0}"が不正です
	 */
	LogMsgDef LMD_REST_ADD_STORAGE_INVALID_IP_VERSION = new LogMsgDef(
		m_msgBundle,
		"REST_ADD_STORAGE_INVALID_IP_VERSION",
		"KART40279",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ADD_STORAGE_INVALID_IP_VERSION(
		String parameterName,
		String value,
		String restIpVersion)
	{
		return new LogMsg(LMD_REST_ADD_STORAGE_INVALID_IP_VERSION,
			new Object[] {
				parameterName,
				value,
				restIpVersion
			}
			);
	}

	/**
	 * REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL
	 * IpAddress:{0} Port:{1} のストレージは登録に失敗しました。<br />
	 * これは、リモートコマンド時のモデル情報の取得に失敗したためです。
	 */
	LogMsgDef LMD_REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL",
		"KART40280",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL(
		String ipAddress,
		int port)
	{
		return new LogMsg(LMD_REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL,
			new Object[] {
				ipAddress,
				new Integer(port)
			}
			);
	}

	/**
	 * REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH
	 * 入力情報と取得情報が一致しませんでした。
	 */
	LogMsgDef LMD_REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH = new LogMsgDef(
		m_msgBundle,
		"REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH",
		"KART40281",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH(
		String dkc,
		String address)
	{
		return new LogMsg(LMD_REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH,
			new Object[] {
				dkc,
				address
			}
			);
	}

	/**
	 * REST_MP_BLADE_ID_IS_WORNG
	 * MpBladeId に誤りがあります。(MpBladeId=[{0}])
	 */
	LogMsgDef LMD_REST_MP_BLADE_ID_IS_WORNG = new LogMsgDef(
		m_msgBundle,
		"REST_MP_BLADE_ID_IS_WORNG",
		"KART40282",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_MP_BLADE_ID_IS_WORNG(
		int mpBladeId)
	{
		return new LogMsg(LMD_REST_MP_BLADE_ID_IS_WORNG,
			new Object[] {
				new Integer(mpBladeId)
			}
			);
	}

	/**
	 * REST_MP_BLADE_IS_BLOCKED
	 * 閉塞中のためMpBladeの情報を取得することが出来ません。(MpBladeId=[{0}])
	 */
	LogMsgDef LMD_REST_MP_BLADE_IS_BLOCKED = new LogMsgDef(
		m_msgBundle,
		"REST_MP_BLADE_IS_BLOCKED",
		"KART40283",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_MP_BLADE_IS_BLOCKED(
		int mpBladeId)
	{
		return new LogMsg(LMD_REST_MP_BLADE_IS_BLOCKED,
			new Object[] {
				new Integer(mpBladeId)
			}
			);
	}

	/**
	 * REST_MP_BLADE_NOT_EXIST
	 * MpBladeが存在しないためMpBladeの情報を取得することが出来ません。(MpBladeId=[{0}])
	 */
	LogMsgDef LMD_REST_MP_BLADE_NOT_EXIST = new LogMsgDef(
		m_msgBundle,
		"REST_MP_BLADE_NOT_EXIST",
		"KART40284",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_MP_BLADE_NOT_EXIST(
		int mpBladeId)
	{
		return new LogMsg(LMD_REST_MP_BLADE_NOT_EXIST,
			new Object[] {
				new Integer(mpBladeId)
			}
			);
	}

	/**
	 * REST_JOURNAL_ID_IS_WORNG
	 * JournalId に誤りがあります。(JournalId=[{0}])
	 */
	LogMsgDef LMD_REST_JOURNAL_ID_IS_WORNG = new LogMsgDef(
		m_msgBundle,
		"REST_JOURNAL_ID_IS_WORNG",
		"KART40285",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_JOURNAL_ID_IS_WORNG(
		int journalId)
	{
		return new LogMsg(LMD_REST_JOURNAL_ID_IS_WORNG,
			new Object[] {
				new Integer(journalId)
			}
			);
	}

	/**
	 * REST_COMMUNICATION_ERROR_WITH_SVP
	 * SVPとの間で通信エラーが発生したため操作を完了することが出来ませんでした。
	 */
	LogMsgDef LMD_REST_COMMUNICATION_ERROR_WITH_SVP = new LogMsgDef(
		m_msgBundle,
		"REST_COMMUNICATION_ERROR_WITH_SVP",
		"KART40286",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_COMMUNICATION_ERROR_WITH_SVP()
	{
		return new LogMsg(LMD_REST_COMMUNICATION_ERROR_WITH_SVP, null);
	}

	/**
	 * REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS
	 * ストレージ当たりの最大登録数を超えているため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS = new LogMsgDef(
		m_msgBundle,
		"REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS",
		"KART40287",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS()
	{
		return new LogMsg(LMD_REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS, null);
	}

	/**
	 * REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS
	 * ポート当たりの最大登録数を超えているため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS = new LogMsgDef(
		m_msgBundle,
		"REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS",
		"KART40288",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS()
	{
		return new LogMsg(LMD_REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS, null);
	}

	/**
	 * REST_EXTERNAL_ISCSI_DISCOVER_ERROR
	 * iSNSサーバ(IP={0}, Port={1})への登録リクエストに失敗しました。
	 */
	LogMsgDef LMD_REST_EXTERNAL_ISCSI_DISCOVER_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_EXTERNAL_ISCSI_DISCOVER_ERROR",
		"KART40289",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_EXTERNAL_ISCSI_DISCOVER_ERROR(
		String ipAddress,
		String port)
	{
		return new LogMsg(LMD_REST_EXTERNAL_ISCSI_DISCOVER_ERROR,
			new Object[] {
				ipAddress,
				port
			}
			);
	}

	/**
	 * REST_ISCSI_TARGET_NOT_REGISTERED
	 * レコードが存在しないためiSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_ISCSI_TARGET_NOT_REGISTERED = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_TARGET_NOT_REGISTERED",
		"KART40290",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_TARGET_NOT_REGISTERED()
	{
		return new LogMsg(LMD_REST_ISCSI_TARGET_NOT_REGISTERED, null);
	}

	/**
	 * REST_ISCSI_VIRTUAL_POR_MODE_DISABLE
	 * Virtual portmodeが無効のため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_ISCSI_VIRTUAL_POR_MODE_DISABLE = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_VIRTUAL_POR_MODE_DISABLE",
		"KART40291",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_VIRTUAL_POR_MODE_DISABLE()
	{
		return new LogMsg(LMD_REST_ISCSI_VIRTUAL_POR_MODE_DISABLE, null);
	}

	/**
	 * REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED
	 * Virtual port数が未定義のため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED",
		"KART40292",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED()
	{
		return new LogMsg(LMD_REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED, null);
	}

	/**
	 * REST_NOT_ISCSI_PORT
	 * iSCSI Port ではないため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_NOT_ISCSI_PORT = new LogMsgDef(
		m_msgBundle,
		"REST_NOT_ISCSI_PORT",
		"KART40293",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_NOT_ISCSI_PORT()
	{
		return new LogMsg(LMD_REST_NOT_ISCSI_PORT, null);
	}

	/**
	 * REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE
	 * コマンドの実行に失敗しました。
	 */
	LogMsgDef LMD_REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE = new LogMsgDef(
		m_msgBundle,
		"REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE",
		"KART40294",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE()
	{
		return new LogMsg(LMD_REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE, null);
	}

	/**
	 * REST_ISCSI_TARGET_ALREADY_REGISTERED
	 * 指定したIPAddressのiSNSServer内に既に同じiSCSI名のiSCSITargetが登録されています。<br/>
	 * IPAddress={0},iSCSIName={1}
	 */
	LogMsgDef LMD_REST_ISCSI_TARGET_ALREADY_REGISTERED = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_TARGET_ALREADY_REGISTERED",
		"KART40295",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_TARGET_ALREADY_REGISTERED(
		String iSNSServerIpAddress,
		String iSCSIName)
	{
		return new LogMsg(LMD_REST_ISCSI_TARGET_ALREADY_REGISTERED,
			new Object[] {
				iSNSServerIpAddress,
				iSCSIName
			}
			);
	}
	
	/**
	 * REST_ACTION_AND_UNLOCK_FAILED
	 * 指定されたVssIdの{0}が、他の処理によってロックされています。
	 */
	LogMsgDef LMD_REST_ACTION_AND_UNLOCK_FAILED = new LogMsgDef(
		m_msgBundle,
		"REST_ACTION_AND_UNLOCK_FAILED",
		"KART40296",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ACTION_AND_UNLOCK_FAILED(
		String productName)
	{
		return new LogMsg(LMD_REST_ACTION_AND_UNLOCK_FAILED,
			new Object[] {
				productName
				}
			);
	}

	/**
	 * REST_ENC_INVALID_PASSWORD_TO_RESTORE
	 * 指定されたセキュリティキーとパスワードでは鍵情報を復元できません。
	 */
	LogMsgDef LMD_REST_ENC_INVALID_PASSWORD_TO_RESTORE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_INVALID_PASSWORD_TO_RESTORE",
		"KART40297",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_INVALID_PASSWORD_TO_RESTORE()
	{
		return new LogMsg(LMD_REST_ENC_INVALID_PASSWORD_TO_RESTORE, null);
	}

	/**
	 * REST_ENC_INTERNAL_LOGICAL_ERROR
	 * 関連コンポーネントとの通信に失敗しました。処理を継続できません。
	 */
	LogMsgDef LMD_REST_ENC_INTERNAL_LOGICAL_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_INTERNAL_LOGICAL_ERROR",
		"KART40298",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_INTERNAL_LOGICAL_ERROR()
	{
		return new LogMsg(LMD_REST_ENC_INTERNAL_LOGICAL_ERROR, null);
	}

	/**
	 * REST_ENC_MALFORMED_PASSWORD
	 * セキュリティキーファイルのフォーマットが不正です。
	 */
	LogMsgDef LMD_REST_ENC_MALFORMED_PASSWORD = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_MALFORMED_PASSWORD",
		"KART40299",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_MALFORMED_PASSWORD()
	{
		return new LogMsg(LMD_REST_ENC_MALFORMED_PASSWORD, null);
	}

	/**
	 * REST_ENC_EXCEED_KEY_COUNT_LIMIT
	 * 指定されたセキュリティキーを登録又は更新すると、ストレージ当たりの鍵件数の上限を超えるため実行できません。
	 */
	LogMsgDef LMD_REST_ENC_EXCEED_KEY_COUNT_LIMIT = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_EXCEED_KEY_COUNT_LIMIT",
		"KART40300",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_EXCEED_KEY_COUNT_LIMIT()
	{
		return new LogMsg(LMD_REST_ENC_EXCEED_KEY_COUNT_LIMIT, null);
	}

	/**
	 * REST_ENC_FREE_KEY_SHORTAGE
	 * 指定されたセキュリティキー数の鍵を登録できるだけの空き鍵がありません。
	 */
	LogMsgDef LMD_REST_ENC_FREE_KEY_SHORTAGE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_FREE_KEY_SHORTAGE",
		"KART40301",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_FREE_KEY_SHORTAGE()
	{
		return new LogMsg(LMD_REST_ENC_FREE_KEY_SHORTAGE, null);
	}

	/**
	 * REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE
	 * 指定されたセキュリティキーファイルは別のストレージのものです。
	 */
	LogMsgDef LMD_REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE",
		"KART40302",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE()
	{
		return new LogMsg(LMD_REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE, null);
	}

	/**
	 * REST_ENC_BACKUP_FILE_EXPIRED
	 * 指定されたセキュリティキーファイルは有効期限切れです。
	 */
	LogMsgDef LMD_REST_ENC_BACKUP_FILE_EXPIRED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_BACKUP_FILE_EXPIRED",
		"KART40303",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_BACKUP_FILE_EXPIRED()
	{
		return new LogMsg(LMD_REST_ENC_BACKUP_FILE_EXPIRED, null);
	}

	/**
	 * REST_ENC_SETTING_NOT_INITIAL_STATE
	 * 暗号化設定の初期化に失敗しました。
	 */
	LogMsgDef LMD_REST_ENC_SETTING_NOT_INITIAL_STATE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTING_NOT_INITIAL_STATE",
		"KART40304",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTING_NOT_INITIAL_STATE()
	{
		return new LogMsg(LMD_REST_ENC_SETTING_NOT_INITIAL_STATE, null);
	}

	/**
	 * REST_ENC_SETTINGS_UNCONFIGURED
	 * 暗号化設定が未設定です。
	 */
	LogMsgDef LMD_REST_ENC_SETTINGS_UNCONFIGURED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTINGS_UNCONFIGURED",
		"KART40305",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTINGS_UNCONFIGURED()
	{
		return new LogMsg(LMD_REST_ENC_SETTINGS_UNCONFIGURED, null);
	}

	/**
	 * REST_ENC_SETTINGS_SAME_POLICY
	 * 本操作は既に同じポリシーで設定されている場合、再度実行することはできません。
	 */
	LogMsgDef LMD_REST_ENC_SETTINGS_SAME_POLICY = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTINGS_SAME_POLICY",
		"KART40306",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTINGS_SAME_POLICY()
	{
		return new LogMsg(LMD_REST_ENC_SETTINGS_SAME_POLICY, null);
	}

	/**
	 * REST_ENC_PARAMETER_ERROR
	 * 関連コンポーネント内でパラメータチェックエラーが発生しました。処理を継続できません。
	 */
	LogMsgDef LMD_REST_ENC_PARAMETER_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_PARAMETER_ERROR",
		"KART40307",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_PARAMETER_ERROR()
	{
		return new LogMsg(LMD_REST_ENC_PARAMETER_ERROR, null);
	}

	/**
	 * REST_RECEIVED_INVALID_PARAMETER
	 * 既知のものでない或いは許可されていないパラメータを検出しました。(パラメータ名: {0})
	 */
	LogMsgDef LMD_REST_RECEIVED_INVALID_PARAMETER = new LogMsgDef(
		m_msgBundle,
		"REST_RECEIVED_INVALID_PARAMETER",
		"KART40308",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_RECEIVED_INVALID_PARAMETER(
		String kartParameter)
	{
		return new LogMsg(LMD_REST_RECEIVED_INVALID_PARAMETER,
			new Object[] {
				kartParameter
				}
			);
	}

	/**
	 * REST_PAIR_GAD_UR_INVALID_CTG_ID
	 * 登録先 MaxConsistencyGroups の最大値を超えています。(GAD PairLabel={0}, UR PairLabel={1}, MaxConsistencyGroups={2})
	 */
	LogMsgDef LMD_REST_PAIR_GAD_UR_INVALID_CTG_ID = new LogMsgDef(
		m_msgBundle,
		"REST_PAIR_GAD_UR_INVALID_CTG_ID",
		"KART40310",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_PAIR_GAD_UR_INVALID_CTG_ID(
		String pairLabel,
		String targetPairLabel,
		int maxConsistencyGroups)
	{
		return new LogMsg(LMD_REST_PAIR_GAD_UR_INVALID_CTG_ID,
			new Object[] {
				pairLabel,
				targetPairLabel,
				new Integer(maxConsistencyGroups)
				}
			);
	}

	/**
	 * REST_HANDLER_VALIDATOR_INVALID_MINNUM
	 * 配列パラメータ (ParameterName={0}) のプロパティ [MinNumber] の値が不正です。
	 */
	LogMsgDef LMD_REST_HANDLER_VALIDATOR_INVALID_MINNUM = new LogMsgDef(
		m_msgBundle,
		"REST_HANDLER_VALIDATOR_INVALID_MINNUM",
		"KART40311",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_HANDLER_VALIDATOR_INVALID_MINNUM(
		String parameterName,
		int minNumber)
	{
		return new LogMsg(LMD_REST_HANDLER_VALIDATOR_INVALID_MINNUM,
			new Object[] {
				parameterName,
				new Integer(minNumber)
				}
			);
	}

	/**
	 * REST_HANDLER_VALIDATOR_INVALID_MAXNUM
	 * 配列パラメータ (ParameterName={0}) のプロパティ [MaxNumber] の値が不正です。
	 */
	LogMsgDef LMD_REST_HANDLER_VALIDATOR_INVALID_MAXNUM = new LogMsgDef(
		m_msgBundle,
		"REST_HANDLER_VALIDATOR_INVALID_MAXNUM",
		"KART40312",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_HANDLER_VALIDATOR_INVALID_MAXNUM(
		String parameterName,
		int maxNumber)
	{
		return new LogMsg(LMD_REST_HANDLER_VALIDATOR_INVALID_MAXNUM,
			new Object[] {
				parameterName,
				new Integer(maxNumber)
				}
			);
	}

	/**
	 * REST_INVALID_LICENSE
	 * 指定したストレージに登録されたライセンス情報では本機能を実行できません。
	 */
	LogMsgDef LMD_REST_INVALID_LICENSE = new LogMsgDef(
		m_msgBundle,
		"REST_INVALID_LICENSE",
		"KART40313",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_INVALID_LICENSE()
	{
		return new LogMsg(LMD_REST_INVALID_LICENSE, null);
	}

	/**
	 * REST_ENC_DKB_NOT_ENCRYPTED
	 * 対象ストレージは暗号化に対応していないため、暗号化の設定操作を実行できません。
	 */
	LogMsgDef LMD_REST_ENC_DKB_NOT_ENCRYPTED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_DKB_NOT_ENCRYPTED",
		"KART40314",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_DKB_NOT_ENCRYPTED()
	{
		return new LogMsg(LMD_REST_ENC_DKB_NOT_ENCRYPTED, null);
	}

	/**
	 * REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE
	 * 暗号化設定の無効化に失敗しました。
	 */
	LogMsgDef LMD_REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE",
		"KART40315",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE()
	{
		return new LogMsg(LMD_REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE, null);
	}

	/**
	 * REST_ENC_SETTING_INCOMPLETE
	 * 暗号化機能のセットアップが完了していません。
	 */
	LogMsgDef LMD_REST_ENC_SETTING_INCOMPLETE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTING_INCOMPLETE",
		"KART40316",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTING_INCOMPLETE()
	{
		return new LogMsg(LMD_REST_ENC_SETTING_INCOMPLETE, null);
	}

	/**
	 * REST_ENC_CFM_BLOCKED
	 * コンポーネントの故障を検出しました。処理を継続できません。
	 */
	LogMsgDef LMD_REST_ENC_CFM_BLOCKED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_CFM_BLOCKED",
		"KART40317",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_CFM_BLOCKED()
	{
		return new LogMsg(LMD_REST_ENC_CFM_BLOCKED, null);
	}

	/**
	 * REST_ENC_NOT_DELETABLE_KEY
	 * 指定されたセキュリティキーを削除できません。
	 */
	LogMsgDef LMD_REST_ENC_NOT_DELETABLE_KEY = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_NOT_DELETABLE_KEY",
		"KART40318",
		"E",
		"",
		40000,
		"");

}
