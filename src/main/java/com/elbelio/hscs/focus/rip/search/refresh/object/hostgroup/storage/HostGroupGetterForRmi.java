/*
 * Builds one host group entity per Fibre Channel host group and per iSCSI target on the storage,
 * matching each to its port by port ID key. getStorageData first calls getInterfaceObject, which
 * loads port and host group details over an interface connection, and then getKeyValueObject,
 * which loads iSCSI ports and per-target authentication data over a key-value connection. Both
 * loaders reuse maps already cached in the shared refresh storage data and store back any map they
 * fetch, so later getters in the same refresh can skip the storage call. Entities are then built
 * by generateHostGroupEntity, which takes its iSCSI or Fibre Channel path depending on whether an
 * iSCSI target is passed.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.RmiDataConverter;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetHostGroupInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetAllIscsiPortLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetIscsiAllPortAuthLogic;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllPortIscsiAuthInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiTarget;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.util.EntityRegisterUtil;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.StorageDataMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * ホストグループ情報管理(RMI API)<br/>
 */
public class HostGroupGetterForRmi extends BaseHostGroupGetterForStorage {

	/** ログ */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupGetterForRmi.class);
	
	/**
	 * ホストグループ情報マップ<br/>
	 * キー:ポートID<br/>
	 * 値:ホストグループ情報構成詳細オブジェクト<br/>
	 */
	private Map<String,RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailMaps = new HashMap<String,RmiInterfaceHostGroupInfoDetail>();
	
	/**
	 * ポート情報構成詳細マップ<br/>
	 * キー:ポートID、値:ポート情報構成詳細オブジェクト<br/>
	 */
	private Map<String,RmiInterfacePortInfoDetail> portInfoDetailMaps = new HashMap<String,RmiInterfacePortInfoDetail>();
	
	/**
	 * iSCSIポートマップ<br/>
	 * キー:ポートID、値:iSCSIポート<br/>
	 */
	private Map<String,RmiIscsiPort> iscsiPortMaps = new HashMap<String,RmiIscsiPort>();
	
	/**
	 * 全ポートiSCSI認証情報マップ<br/>
	 * キー:iSCSIターゲットID:ポートID<br/>
	 * 値:iSCSIターゲット情報<br/>
	 */
	private Map<String,RmiIscsiTarget> authInfoMap = new HashMap<String,RmiIscsiTarget>();
	
	/**
	 * イニシャライザ<br/>
	 */
	public HostGroupGetterForRmi(RefreshCommonData refreshCommonData) {
		super(refreshCommonData);
	}
	
	/** {@inheritDoc} */
	@Override
	protected List<HostGroupEntity> getStorageData() throws RipException {
		String METHOD_NAME = "getStorageData";
		logger.beginMethod(METHOD_NAME);
		try {
			// 構成情報・状態情報取得、および各種共通データの設定
			this.getInterfaceObject();
			this.getKeyValueObject();
			
			// Entityオブジェクトの準備
			HostGroupEntity hostGroupEntity = null;
			
			// ループ用変数
			RmiInterfacePortInfoDetail relatedPort = null;
			RmiIscsiPort iscsiPort = null;
			String portIdKey = null;
			
			// 戻り値を保持するリスト
			List<HostGroupEntity> hostGroupEntityList = new ArrayList<HostGroupEntity>();

			// 1.ファイバポートオブジェクトを確認
			for (Entry<String,RmiInterfaceHostGroupInfoDetail> hostGroupEntry : hostGroupInfoDetailMaps.entrySet()) {
				
				// ホストグループオブジェクトの本体を取り出し、ポートIDキーに対応したポートオブジェクトを探す
				RmiInterfaceHostGroupInfoDetail hostGroupInfoDetails = hostGroupEntry.getValue();
				portIdKey = hostGroupEntry.getKey();
				// Host group details and port details share the port ID string key; a port with
				// host groups but no port detail entry is skipped entirely and yields no entities.
				relatedPort = portInfoDetailMaps.get(portIdKey);
	
				// ポートID非該当時処理
				if (relatedPort == null) {
					continue;
				}
				
				// ホスト名(ホストグループ名)とホストグループNoの紐づけ
				for (RmiInterfaceHostGroup rmiHostGroup : hostGroupInfoDetails.getHostGroupList()) {
					
					// ホストグループEntityにホストグループとポートIDを紐づけて登録
					hostGroupEntity = generateHostGroupEntity(rmiHostGroup, null, relatedPort.getPortDisplayName(), null);
					hostGroupEntityList.add(hostGroupEntity);
				}
			}
	
			// 2.iSCSIポートオブジェクトを確認
			for (Entry<String,RmiIscsiPort> iscsiPortEntry : iscsiPortMaps.entrySet()) {
				// iSCSIポートオブジェクトからポートIDキーに対応したポートオブジェクトを取得
				iscsiPort = iscsiPortEntry.getValue();
				portIdKey = iscsiPortEntry.getKey();
				List<RmiIscsiTarget> iscsiTargetList = iscsiPort.getIscsiTargets();
				relatedPort = portInfoDetailMaps.get(portIdKey);
				
				// ポートIDが非該当の場合処理しない
				if (relatedPort == null) {
					continue;
				}
				
				// ホストグループNoと名前を登録
				for (RmiIscsiTarget rmiIscsiTarget : iscsiTargetList) {
					// The key is the target ID, a colon, then the port key, the same form
					// getKeyValueObject stores; for example target 3 on port key "5" looks up
					// "3:5". A miss gives null, and the entity then gets null authentication mode
					// and target direction.
					RmiIscsiTarget authInfoData = authInfoMap.get(String.valueOf(rmiIscsiTarget.getId())+":"+portIdKey);
					
					// ホストグループEntityにホストグループとポートIDを紐づけて登録
					hostGroupEntity = generateHostGroupEntity(null, rmiIscsiTarget, relatedPort.getPortDisplayName(), authInfoData);
					
					hostGroupEntityList.add(hostGroupEntity);
				}
			}
			
			// Fibre Channel entities come before iSCSI ones, but the order within each group
			// follows HashMap iteration and is not fixed.
			return hostGroupEntityList;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	/** {@inheritDoc} */
	@Override
	protected List<HostGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
		// サポート対象外
		throw Assert.unsupported();
	}

	/**
	 * RMI(Interface)からホストグループ情報構成詳細オブジェクトを取得します<br/>
	 * @throws RipException 
	 */
	private void getInterfaceObject() throws RipException {
		SearchRipManagerContext srip = refreshCommonData.getContext();
		// Try-with-resources closes the connection even if a fetch throws; the connection is
		// opened before the cache is checked, so it is opened even when both maps are already
		// cached.
		try (IRmiInterfaceConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl().openInterfaceConnection(
				refreshCommonData.getRestAuth().getAuth())) {
	
			// 各種データの取得
			// ポート情報構成詳細マップ(RmiInterfacePortInfoDetailオブジェクト)を取得します
			portInfoDetailMaps = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getPortInfoDetailMaps();
			List<Short> portList = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getPortList();
			
			// Port details and the port list are fetched together when either one is missing,
			// because the host group query below needs the port list; both are then stored back
			// into the shared cache.
			if (portInfoDetailMaps == null || portList == null) {
				// ポート情報構成詳細を取得
				GetPortInfoDetailLogic getPortInfoDetailLogic = new GetPortInfoDetailLogic(srip.getRipManagerContext());
				portInfoDetailMaps = StorageDataMapper.PORT_INFO_DETAIL.storageDataMap(getPortInfoDetailLogic.getPortInfoDetail(rmiConnection));
				// キャッシュ用ポートリスト/ポート情報構成詳細マップ更新
				portList = getPortInfoDetailLogic.getPortIdList();
				refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setPortList(portList);
				refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setPortInfoDetailMaps(portInfoDetailMaps);
			}
			
			// With a cached host group map, portList goes unused; without one, it supplies the
			// ports whose host groups are requested.
			hostGroupInfoDetailMaps = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getHostGroupInfoDetailMaps();

			if (hostGroupInfoDetailMaps == null) {
				// ホストグループ情報構成詳細を取得
				GetHostGroupInfoDetailLogic getHostGroupInfoDetailLogic = new GetHostGroupInfoDetailLogic(srip.getRipManagerContext());
				hostGroupInfoDetailMaps = StorageDataMapper.HOST_GROUP_INFO_DETAIL.storageDataMap(
					getHostGroupInfoDetailLogic.getHostGroupInfoDetail(rmiConnection, portList));
				// キャッシュ用ホストグループ情報構成詳細マップ更新
				refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setHostGroupInfoDetailMaps(hostGroupInfoDetailMaps);
			}
		}
	}
	
	/**
	 * RMI(KeyValue)からiSCSIポート情報とiSCSI認証情報を取得します<br/>
	 * @throws RipException 
	 */
	private void getKeyValueObject() throws RipException {
		// Returns before any connection is opened, leaving iscsiPortMaps and authInfoMap as they
		// were.
		if (!InterfaceAnalyzer.getInstance().availableKeyValueRmiApi(refreshCommonData.getRestAuth().getStorage())) {
			// API未対応の場合は処理なし
			return;
		}
		// RMI(KeyValue)経由でのホストグループ情報の一部を取得します
		SearchRipManagerContext srip = refreshCommonData.getContext();
		Authentication auth = refreshCommonData.getRestAuth().getAuth();
		StorageInfo storageInfo = new StorageInfo(auth.getStorage().getModel(), auth.getStorage().getSerialNumber());
		AccessInfo accessInfo = RmiUtils.getBackendAccessInfo(auth.getStorage(), srip.getRipManagerContext());
		try (IRmiKeyValueConnection rmiConnection = 
				srip.getRipManagerContext().getRmiApiCtrl().openKeyValueConnection(accessInfo, storageInfo)) {
			
			// 各種データの取得
			// 全iSCSIポートオブジェクトマップ(RmiAllIscsiPortsオブジェクト)を取得します(iSCSIポートが存在する場合のみ）
			iscsiPortMaps = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getIscsiPortMaps();

			// Null means no earlier getter loaded iSCSI ports; the map built here is cached even
			// when it stays empty, so a storage without iSCSI ports is not queried again in this
			// refresh.
			if (iscsiPortMaps == null) {
				iscsiPortMaps = new HashMap<String,RmiIscsiPort>();
				// 全iSCSIポートオブジェクトマップを取得
				GetAllIscsiPortLogic getAllIscsiPortLogic = new GetAllIscsiPortLogic(srip.getRipManagerContext());
				RmiAllIscsiPorts allIscsiPorts = getAllIscsiPortLogic.getAllIscsiPorts(rmiConnection);
				// iSCSIポートが存在しない場合は処理しない
				if (!allIscsiPorts.getData().isEmpty()) {
					for (RmiIscsiPort iscsi : allIscsiPorts.getIscsiPorts()) {
						// Keyed by the port ID as a string; getStorageData uses this key to find
						// the port details.
						iscsiPortMaps.put(String.valueOf(iscsi.getId()), iscsi);
					}
				}
				// 後続の処理で流用できるように
				refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setIscsiPortMaps(iscsiPortMaps);
			}
			
			// 全ポートiSCSI認証情報一括取得処理です
			// 戻り値の「RmiAllPortIscsiAuthInfo」から「RmiIscsiPort」リストを取り出します
			// 「RmiIscsiPort」から「RmiIscsiTarget」リストを取り出します
			GetIscsiAllPortAuthLogic getIscsiAllPortAuthLogic = new GetIscsiAllPortAuthLogic(srip.getRipManagerContext());
			// Unlike the port maps, authentication data is not cached and is fetched on every
			// call.
			RmiAllPortIscsiAuthInfo allPortIscsiAuthInfo = getIscsiAllPortAuthLogic.getIscsiAllPortAuth(rmiConnection);
			// iSCSI認証情報が存在しない場合は処理しない
			if (!allPortIscsiAuthInfo.getData().isEmpty()) {
				for (RmiIscsiPort iscsi : allPortIscsiAuthInfo.getIscsiPorts()) {
					for (RmiIscsiTarget iscsiTarget : iscsi.getIscsiTargets()) {
						// iSCSIターゲットの認証情報をMapに格納
						authInfoMap.put(String.valueOf(iscsiTarget.getId()) + ":" + String.valueOf(iscsi.getId()), iscsiTarget);
					}
				}
			}
		}
	}

	/**
	 * ホストグループEntityの作成<br/>
	 * @param hostGroup 当該ホストグループ情報オブジェクト
	 * @param iscsiTarget 当該iSCSIターゲット情報オブジェクト
	 * @param portId ポートID
	 * @param authInfoData iSCSI認証情報
	 * @throws RestException 
	 */
	private HostGroupEntity generateHostGroupEntity(RmiInterfaceHostGroup hostGroup, RmiIscsiTarget iscsiTarget, 
			String portId, RmiIscsiTarget authInfoData) throws RestException {
		// ホストグループEntityにホストグループ情報とポートIDを登録
		HostGroupEntity hostGroupEntity = new HostGroupEntity();
		RmiDataConverter dataConverter = new RmiDataConverter();
		
		//ホストグループIDを生成
		HostGroup hostgroup = new HostGroup();

		hostGroupEntity.setStorageDeviceId(refreshCommonData.getRestAuth().getStorage().getDevId());
		hostGroupEntity.setPortId(portId);
		
		// The Fibre Channel branch dereferences hostGroup, so every call must pass either a
		// non-null iscsiTarget or a non-null hostGroup.
		if (iscsiTarget!=null) {
			//iSCSIの場合
			hostgroup.setPortId(portId);
			hostgroup.setHostGroupNumber(iscsiTarget.getId());
			HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup);
			// The host group ID is an object ID built from the port ID and number, so iSCSI
			// targets and Fibre Channel host groups share one ID scheme.
			hostGroupEntity.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup));
			hostGroupEntity.setHostGroupNumber(iscsiTarget.getId());
			hostGroupEntity.setHostGroupName(iscsiTarget.getAlias());
			hostGroupEntity.setIscsiName(iscsiTarget.getName());
			hostGroupEntity.setHostMode(ConversionUtil.getHostMode(iscsiTarget.getHostModeId()));

			// A null option leaves host mode options unset on the entity and flags a conversion
			// error on the shared refresh data instead of failing.
			if (iscsiTarget.getHostModeOption() != null) {
				hostGroupEntity.setHostModeOptions(dataConverter.convertHostModeOptionToArray(iscsiTarget.getHostModeOption()));
			} else {
				// ホストモードオプション情報がnullの場合は、変換に失敗したものとみなします(ログ出力用)
				refreshCommonData.getAllRefreshData().setConvertError();
			}
			
			// 認証に必要な情報も格納(全ポートiSCSI認証情報一括取得処理と該当する場合)
			if (authInfoData != null) {
				// The authentication mode comes from the user authentication switch, and the
				// target direction comes from the authentication mode.
				hostGroupEntity.setAuthenticationMode(EntityRegisterUtil.convertAuthenticationMode(
					authInfoData.getUserAuthSwitch()));
				hostGroupEntity.setIscsiTargetDirection(EntityRegisterUtil.convertTargetDirection(
					authInfoData.getAuthMode()));
			} else {
				// 上記以外(API非対応含む)の場合はnullを設定
				hostGroupEntity.setAuthenticationMode(null);
				hostGroupEntity.setIscsiTargetDirection(null);
			}
		} else {
			//ファイバの場合
			hostgroup.setPortId(portId);
			// The host group ID is narrowed to int and used both for the object ID and for the
			// stored host group number.
			hostgroup.setHostGroupNumber((int)hostGroup.getHostGroupId());
			hostGroupEntity.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup));
			hostGroupEntity.setHostGroupNumber((int)hostGroup.getHostGroupId());
			hostGroupEntity.setHostGroupName(hostGroup.getHostGroupNickName());
			hostGroupEntity.setIscsiName(null);
			hostGroupEntity.setHostMode(ConversionUtil.getHostMode(hostGroup.getHostMode()));

			if (hostGroup.getHostModeOption() != null) {
				hostGroupEntity.setHostModeOptions(dataConverter.convertHostModeOptionToArray(hostGroup.getHostModeOption()));
			} else {
				// ホストモードオプション情報がnullの場合は、変換に失敗したものとみなします(ログ出力用)
				refreshCommonData.getAllRefreshData().setConvertError();
			}
		}

		// 定義済みホストグループ設定(isDefined)項目を追加
		if (additionalIsDefinedColumnLogic.isSupportedColumn()) {
			// When the column is unsupported, isDefined is left unset instead of being set to
			// false.
			hostGroupEntity.setIsDefined(Boolean.TRUE);
		}
		
		return hostGroupEntity;
	}
}
