/*
 * Looks up which model class the JSON API response for each request kind is read into. One static
 * switch covers it all. Request kinds whose response has no body model get null instead of a
 * class. Kinds that are not listed reach the default branch and throw.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlert;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertTotalCount;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuditLogSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDateTime;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDateTimeSettingResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDkcLock;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEditUserGroupResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonGumOptionSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonHardwareInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLicenses;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLoginUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonNetworkSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonPowerStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSsdDriveInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonTimeZones;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupDeleteResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserSessionTimeInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponseBody;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * リクエストとレスポンスの対応づけクラス。
 */
public class JsonModelMapper {

	/**
	 * リクエストに対するレスポンスの型を返す。
	 *
	 * @param in
	 *            リクエストの種別列挙型
	 */
	public static Class<? extends JsonDataModel> getResponseType(JsonInterface in) {
		// Switching on a null enum value throws NullPointerException before any case is checked.
		switch (in) {
		case DkcLock:
			return JsonDkcLock.class;
		case DkcRelease:
			// A null result means no response model class is set for this request kind. Callers
			// must handle null here and for every other kind that returns null below.
			return null;
		case SystemGetSystemInfo:
			return JsonSystemInfo.class;
		case AuthLogin:
			return null;
		case AuthLogout:
			return null;
		case NetworkGetSetting:
			return JsonNetworkSetting.class;
		case AuditLogGetSetting:
			return JsonAuditLogSetting.class;
		case AuditLogSet:
			return null;
		case AuditLogSendTestLog:
			return null;
		case SnmpGetSetting:
			return JsonSnmpSetting.class;
		case SnmpSet:
			return null;
		case SnmpSendTestTrap:
			return null;
		// The two date-time read kinds fall through to the same case and share JsonDateTime. The
		// set kind uses its own response type.
		case DateTimeGetSetting:
		case DateTimeGetSystemSetting:
			return JsonDateTime.class;
		case DateTimeSetSetting:
			return JsonDateTimeSettingResponse.class;
		case DateTimeGetTimezones:
			return JsonTimeZones.class;
		case LicenseGetInfo:
			return JsonLicenses.class;
		case FirmwareGet:
			return JsonFirmware.class;
		case GetPowerStatus:
			return JsonPowerStatus.class;
		case CreateUser:
			return null;
		case EditUser:
			return null;
		case DeleteUser:
			return null;
		// Both user-info kinds share JsonUserInfo. The login-user variant below maps to a
		// different class.
		case GetUserInfo:
		case GetUserInfo2:
			return JsonUserInfo.class;
		case GetLoginUserInfo2:
			return JsonLoginUserInfo.class;
		case GetUserSessionTime:
			return JsonUserSessionTimeInfo.class;
		case CreateUserGroup:
			return null;
		case DeleteUserGroup:
			return JsonUserGroupDeleteResponse.class;
		case EditUserGroup:
			return JsonEditUserGroupResponse.class;
		case GetAlertList:
			return JsonAlert.class;
		case GetAlertTotalCount:
			return JsonAlertTotalCount.class;
		case GetHardwareInfo:
			return JsonHardwareInfo.class;
		// All six new-communication kinds share the generic NCResponseBody. This covers both get
		// and set, by name or by function code, with or without the lock.
		case NewCommunicationGet:
		case NewCommunicationSet:
		case NewCommunicationSetWithoutLock:
		case NewCommunicationFuncCodeGet:
		case NewCommunicationFuncCodeSet:
		case NewCommunicationFuncCodeSetWithoutLock:
			return NCResponseBody.class;
		case SsdDriveInfo:
			return JsonSsdDriveInfo.class;
		case SystemGetGumOptionSetting:
			return JsonGumOptionSetting.class;
		// Any JsonInterface constant without a case ends up here, including constants added to the
		// enum later. A new request kind needs its own case, or this lookup throws for it.
		default:
			throw Assert.unsupported();
		}
	}
}
