/*
 * Deletes a remote copy pair, or every pair of a remote copy group, as a job. setup records the
 * request and picks the replication type. executeJob then resolves the remote storage and checks
 * the copy group and device groups on both the local and the remote storage. It merges local and
 * remote devices into pairs keyed by copy pair name and hands them to RemotePairInstanceLogic for
 * deletion. A failed check logs a message and throws RestException, and temporary information
 * stored under the request's substitution ID is cleared on every exit path.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.CompositeChannel;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.LdevGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.query.v1.SimpleDeviceGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteRemotePairJob extends DefaultJob {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteRemotePairJob.class);

	private Authentication pAuth;
	/**
	 * Holds "M" or "H", chosen in setup from the replication type and passed on to the delete
	 * logic.
	 */
	private String type;
	private RipManagerContext rip;
	private RestQuery query;
	/**
	 * The request set by setup; executeJob and the helpers read it, so setup has to run before
	 * executeJob.
	 */
	private RemotePair input;

	/**
	 * ジョブクラスを生成します。
	 * 
	 * @param resoruceType
	 *            リソース種別
	 * @param rip
	 *            リップマネージャーコンテキスト
	 * @param pAuth
	 *            認証情報
	 * @param query
	 *            REST問い合わせオブジェクト
	 */
	public DeleteRemotePairJob(String resoruceType, RipManagerContext rip, Authentication pAuth, RestQuery query) {
		super(resoruceType, rip, pAuth, query);
		this.pAuth = pAuth;
		this.query = query;
		this.rip = rip;
	}

	/**
	 * リモートペア削除のセットアップを行います。
	 * 
	 * @param input
	 *            インプットオブジェクト
	 */
	public void setup(RemotePair input) {
		this.input = input;

		// Replication type 0 maps to "M" and every other value, for example 1, maps to "H"; a null
		// replication type fails when it is unboxed.
		if (input.getReplicationTypeInteger().intValue() == 0) {
			type = "M";
		} else {
			type = "H";
		}
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";
		logger.beginMethod(METHOD_NAME);

		// Read before the try so that the finally block can clear the temporary information stored
		// under this ID even when a later step throws.
		Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
		try {

			// Remote instance
			IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, input);

			// 入力データからinstanceIdを取得
			String instanceId = initInstanceId(input);
			// The result holds only the instance ID, and it is returned only if every check and
			// the deletion succeed.
			List<String> resultList = new ArrayList<String>();
			resultList.add(instanceId);

			// The remote storage is looked up from the local and remote device IDs; the 700-series
			// parameter check and the deletion logic both use it.
			StorageEntity remoteStorage = RestUtil.getRemoteStorageInfo(rip, input.getLocalStorageDeviceId(),
					input.getRemoteStorageDeviceId(), substitutionId);

			// validation (パラメータチェック)
			validateInputParamForX700(remoteStorage);

			LdevGroupManager ldevGroupManager = new LdevGroupManager(rip, input);

			// コピーグループデバイスグループ情報取得
			RemoteCopyRestClient restClientForCopyGroup = null;
			// デバイスグループ定義情報取得
			RemoteCopyRestClient restClientForDeviceGroup = null;

			// Try-with-resources closes the channel after the deletion call returns or a check
			// throws, before the outer finally block runs.
			try (CompositeChannel instanceList = ldevGroupManager.openSingleGeneralChannel(pAuth);) {

				// 検索対象のデバイスグループに所属するデバイス群
				List<DeviceGroup> localAllDeviceList = ldevGroupManager
						.getDeviceGroupMine(instanceList.getElements().get(0));

				// コピーグループ同時実行および定義情報をチェックする.
				if (ldevGroupManager.getSearchResultOnlyCopyGroupList().size() == 0) {
					// An empty local copy-group list from the manager, read after the device-group
					// lookup, means the requested group does not exist on the local storage, so
					// the request fails with 400.
					LogMsg msg = RipMessage.get()
							.REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID(input.getCopyGroupName(),
									input.getLocalStorageDeviceId());
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}

				// Copy groups are fetched from the remote storage through a REST client for the
				// remote device and kept only if their name equals the requested copy group name.
				restClientForCopyGroup = PairConstUtil.getRestClient(rip, query, input.getRemoteStorageDeviceId(),
						substitutionId);
				RestClientResult<List<LocalCopyGroup>> copyGroupCollectionResult = restClientForCopyGroup
						.getCollectionObject("inner-simple-copygroups", LocalCopyGroup.class, null);
				List<LocalCopyGroup> remoteRawCopyGroupList = copyGroupCollectionResult.getBody();
				List<LocalCopyGroup> remoteOnlyCopyGroupList = new ArrayList<LocalCopyGroup>();
				for (LocalCopyGroup tempCopyGroup : remoteRawCopyGroupList) {
					if (input.getCopyGroupName().equals(tempCopyGroup.getCopyGroupName())) {
						remoteOnlyCopyGroupList.add(tempCopyGroup);
					}
				}
				// プレゼンスチェック.
				if (remoteOnlyCopyGroupList.size() == 0) {
					// The group is missing on the remote side; the message names the remote
					// storage device instead of the local one.
					LogMsg msg = RipMessage.get()
							.REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID(input.getCopyGroupName(),
									input.getRemoteStorageDeviceId());
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}

				// 同時実行チェック.
				if (!(ldevGroupManager.getSearchResultOnlyCopyGroupList().size() <= 1
						&& remoteOnlyCopyGroupList.size() <= 1)) {
					// Reached when either side has more than one copy group of this name, for
					// example one local and two remote, and the request is then rejected with 400.
					LogMsg msg = RipMessage.get().REST_COPY_REMOTE_TARGET_OBJECT_IS_INVALID(instanceId);
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}

				// リモート側のデバイスグループ定義情報を取得
				restClientForDeviceGroup = PairConstUtil.getRestClient(rip, query, input.getRemoteStorageDeviceId(),
						substitutionId);
				SimpleDeviceGroupQueryModel deviceGroupQuery = new SimpleDeviceGroupQueryModel();
				// get(0) cannot fail here because the checks above leave exactly one remote copy
				// group; its device group name selects the remote device definitions.
				deviceGroupQuery.setDeviceGroupName(remoteOnlyCopyGroupList.get(0).getDeviceGroupName());
				RestRequest deviceGroupRequest = new RestRequest(deviceGroupQuery);

				RestClientResult<List<DeviceGroup>> deviceGroupTargetResult = restClientForDeviceGroup
						.getCollectionObject("inner-simple-devicegroups", DeviceGroup.class, deviceGroupRequest);
				List<DeviceGroup> remoteAllDeviceList = deviceGroupTargetResult.getBody();

				// targetCopyPairNameがある場合のみ使用
				List<DeviceGroup> localTargetList = null;

				// validation (開始チェック)
				if (!ldevGroupManager.isDeviceAllValid()) {
					// If the manager reports that any local device is not valid, the operation is
					// refused before the device counts are compared.
					LogMsg msg = RipMessage.get()
							.REST_COPY_COPY_GROUP_CANNOT_OPERATED_WITH_DEVICE_ID(input.getCopyGroupName(),
									input.getLocalStorageDeviceId());
					logger.put(METHOD_NAME, msg);
					throw new RestException(msg);
				}

				// リモート側のデバイス数(定義数)チェック
				if (localAllDeviceList.size() != remoteAllDeviceList.size()) {
					// Both sides must define the same number of devices; for example, 4 local
					// devices against 3 remote devices stops here.
					LogMsg msg = RipMessage.get()
							.REST_COPY_COPY_GROUP_CANNOT_OPERATED_WITH_DEVICE_ID(input.getCopyGroupName(),
									input.getRemoteStorageDeviceId());
					logger.put(METHOD_NAME, msg);
					throw new RestException(msg);
				}

				// ディバイスグループ存在チェック
				{
					// The requested local and remote device group names must each appear in their
					// own side's device list; a missing local name is reported before a missing
					// remote one.
					boolean ldevExist = false;
					boolean rdevExist = false;
					for (DeviceGroup tempDeviceGroup : localAllDeviceList) {
						if (input.getLocalDeviceGroupName().equals(tempDeviceGroup.getDeviceGroupName())) {
							ldevExist = true;
							break;
						}
					}
					for (DeviceGroup tempDeviceGroup : remoteAllDeviceList) {
						if (input.getRemoteDeviceGroupName().equals(tempDeviceGroup.getDeviceGroupName())) {
							rdevExist = true;
							break;
						}
					}
					if (!ldevExist) {
						LogMsg msg = RipMessage.get()
								.REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID(
										input.getLocalDeviceGroupName(), input.getLocalStorageDeviceId());
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}

					if (!rdevExist) {
						LogMsg msg = RipMessage.get()
								.REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID(
										input.getRemoteDeviceGroupName(), input.getRemoteStorageDeviceId());
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}
				}

				// copyPairNameがある場合のみ対象デバイスをチェック.
				{
					// With a copy pair name, both sides must hold devices of that pair. Only the
					// local list is kept; the remote call matters only for the exception it can
					// throw.
					if (input.getCopyPairName() != null) {
						// ローカル
						localTargetList = validateAndGetDeviceGroupList(input, localAllDeviceList, true);
						// リモート
						validateAndGetDeviceGroupList(input, remoteAllDeviceList, false);
					}
				}

				// ペア洗い替え
				// デバイス群毎にペアを洗い替え
				List<LocalCopyGroup> myCopyGroups = ldevGroupManager.getSearchResultOnlyCopyGroupList();
				// If no local copy group has the requested local device group name, this freshly
				// built group is used, and the MU number is then read from that empty object.
				LocalCopyGroup localGroup = new LocalCopyGroup();
				for (LocalCopyGroup lcg : myCopyGroups) {
					if (lcg.getDeviceGroupName().equals(input.getLocalDeviceGroupName())) {
						localGroup = lcg;
						break;
					}
				}
				// Devices are merged by copy pair name, local first and then remote: local entries
				// supply the P-VOL LDEV and the local group, remote entries the S-VOL LDEV and the
				// remote group. For example, local pair p1 on LDEV 10 and remote p1 on LDEV 20
				// give one pair p1 with P-VOL 10 and S-VOL 20.
				Map<String, RemotePair> pairsMap = new HashMap<String, RemotePair>();
				for (DeviceGroup devGrp : localAllDeviceList) {
					pairsMap = getPairMap(pairsMap, devGrp, localGroup, true);
				}
				for (DeviceGroup devGrp : remoteAllDeviceList) {
					pairsMap = getPairMap(pairsMap, devGrp, localGroup, false);
				}
				// HashMap values have no defined order, so the pair list has none either.
				List<RemotePair> horcmPairList = new ArrayList<RemotePair>(pairsMap.values());
				// When a single pair is targeted, the merged list is cut down to the pairs with
				// that name.
				if (input.getCopyPairName() != null) {// 対象ペアのみ抽出
					horcmPairList = extractTargetRemotePairList(horcmPairList);
				}

				// The deletion itself is delegated, with the open channel, the replication type
				// letter and the target lists built above.
				RemotePairInstanceLogic instanceLogic = new RemotePairInstanceLogic(rip, query,
						remoteStorage, pairManager);
				instanceLogic.deleteRemotePair(substitutionId, input, instanceId, localAllDeviceList, instanceList,
						this.type, localTargetList, horcmPairList);
			}

			return resultList;

		} finally {
			// Runs on success and on any exception, so temporary information for this substitution
			// ID does not outlive the job.
			TemporaryInformationController.getInstance().removeInfo(substitutionId);
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Collects the devices whose copy pair name equals the target. It is called only with a
	 * non-null name, and the caller turns an empty result into an error.
	 */
	private List<DeviceGroup> getTargetDeviceList(String targetCopyPairName, List<DeviceGroup> allDeviceList) {

		List<DeviceGroup> resultList = new ArrayList<DeviceGroup>();
		for (DeviceGroup temp : allDeviceList) {
			if (targetCopyPairName.equals(temp.getCopyPairName())) {
				resultList.add(temp);
			}
		}
		return resultList;
	}

	/**
	 * Updates and returns the same map, creating the pair entry on the first device seen with a
	 * given copy pair name. Both branches take the MU number from copyGroup, so the remote pass
	 * writes the same value again.
	 */
	private Map<String, RemotePair> getPairMap(
			Map<String, RemotePair> pairsMap,
			DeviceGroup devGrp,
			LocalCopyGroup copyGroup,
			boolean isLocal) {
		RemotePair remotePair = pairsMap.get(devGrp.getCopyPairName());
		if (remotePair == null) {
			remotePair = new RemotePair();
			remotePair.setCopyPairName(devGrp.getCopyPairName());
			pairsMap.put(devGrp.getCopyPairName(), remotePair);
		}

		if (isLocal) {
			remotePair.setPvolLdevId(devGrp.getLdevId());
			remotePair.setLocalDeviceGroupName(devGrp.getDeviceGroupName());
			remotePair.setMuNumber(copyGroup.getMuNumber());
		} else {
			remotePair.setSvolLdevId(devGrp.getLdevId());
			remotePair.setRemoteDeviceGroupName(devGrp.getDeviceGroupName());
			remotePair.setMuNumber(copyGroup.getMuNumber());
		}
		return pairsMap;
	}

	/**
	 * インプットオブジェクトからinstanceIdを取得します。
	 * 
	 * @param input
	 *            インプットオブジェクト
	 * @return instanceId
	 * @throws RestException
	 */
	private String initInstanceId(RemotePair input) throws RestException {

		// コピーペア名がない場合、コピーグループ
		if (input.getCopyPairName() == null) {
			// No copy pair name means the whole copy group is the target, so the ID is built for
			// the group; otherwise it is built for the single pair.
			return PairConstUtil.makeObjectIdForRemoteCopyGroup(input);
		} else {
			return PairConstUtil.makeObjectIdForRemoteCopyPair(input);
		}
	}

	/**
	 * X700以降での、RESTでの不正な入力がないかをチェックします。
	 * 
	 * @param remoteStorage
	 *            リモートストレージ
	 * @throws RestException
	 */
	private void validateInputParamForX700(StorageEntity remoteStorage) throws RestException {

		final String METHOD_NAME = "validateInputParamForX700";

		// On a 700-series remote storage, isSvolToKeepUsing must be left unset; any non-null
		// value, true or false, is rejected.
		if (PairConstUtil.is700Series(remoteStorage)) {
			if (input.getIsSvolToKeepUsing() != null) {
				LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_COMBINATION_FOR_THE_SPECIFIED_STORAGE(
						"isSvolToKeepUsing", remoteStorage.getDevId());
				logger.put(METHOD_NAME, msg);
				throw new RestException(msg);
			}
		}
	}

	/**
	 * 対象のdevice群取得(validation込み)
	 * 
	 * @param input
	 * @param allDeviceList
	 * @param isLocal
	 * @return list
	 * @throws RestException
	 */
	private List<DeviceGroup> validateAndGetDeviceGroupList(RemotePair input,
			List<DeviceGroup> allDeviceList,
			boolean isLocal) throws RestException {

		final String METHOD_NAME = "validateAndGetDeviceGroupList";

		List<DeviceGroup> list = new ArrayList<DeviceGroup>();

		// Replaces the empty list created above with the devices that belong to the requested copy
		// pair.
		list = getTargetDeviceList(input.getCopyPairName(), allDeviceList);

		// The device ID is used only in the error message, so it names the side whose list turned
		// out empty.
		String devId = isLocal ? input.getLocalStorageDeviceId() : input.getRemoteStorageDeviceId();

		if (list.size() == 0) {
			LogMsg msg = RipMessage.get()
					.REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID(input.getCopyPairName(), devId);
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		return list;
	}

	/**
	 * Keeps the pairs whose name equals the requested copy pair name; it is called only when that
	 * name is set, because a null name would fail here.
	 */
	private List<RemotePair> extractTargetRemotePairList(List<RemotePair> horcmPairList) {

		List<RemotePair> resultList = new ArrayList<RemotePair>();

		for (RemotePair target : horcmPairList) {
			if (input.getCopyPairName().equals(target.getCopyPairName())) {
				resultList.add(target);
			}
		}

		return resultList;
	}
}
