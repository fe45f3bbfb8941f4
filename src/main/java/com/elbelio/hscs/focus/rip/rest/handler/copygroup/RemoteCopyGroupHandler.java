/*
 * Serves REST requests for remote copy groups: single GET, collection GET and asynchronous DELETE,
 * plus split, resync and takeover actions. Both GET paths first check for single-winged mode,
 * where the remote storage device ID is "NotSpecified", and hand those requests to
 * SingleWingedPairLogic. Otherwise they resolve the remote StorageEntity and build the groups. On
 * HM850/HM900 PF on MAPP storage the groups are fetched through RemoteCopyGroupRequestSender;
 * elsewhere they are assembled from local pairs or from CLI and remote copy group listings. When
 * the query asks for detail info, getRemoteCopyGroupInfoFromRmiServer then enriches them through
 * the remote server. The substitution ID taken at the start of each GET is removed from
 * TemporaryInformationController in a finally block.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCopyGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PrivateRemoteCopyGroupClient;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.RemoteStorageInfoClient;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.GetRemoteCopyGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.RemoteCopyGroupRequestSender;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.SetCopyGroupPairSpecifiedPairLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.RemoteCopyPairHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.DeleteRemotePairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetPairInfoFromRmiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.RemotePairInstanceLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.RemoteCopyValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.RemoteCopyValidator;
import com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.GroupTakeoverAction;
import com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.logic.SingleWingedPairLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.PrivateRemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PrivateRemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.StorageObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteCopyGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserControllerUtils;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RemoteCopyGroupHandler extends DefaultObjectHandler {
	/**
	 * One static logger is shared by every handler instance; each handler method brackets its work
	 * with beginHandlerMethod and endMethod.
	 */
	private static ICommonLogger   logger              = CommonLoggerFactory.getLogger(RemoteCopyGroupHandler.class);


	/** CopyGroup用CLIフィールドマッピング */
	private CliFieldMapping.CliJavaMapping<CliCopyGroup> defs_copyGroup = CliFieldMapping.createCliJavaMapping(CliCopyGroup.class);
	/**
	 * Field initializers run in textual order, so defs_copyGroup must stay declared above this
	 * line; otherwise the logic would receive null.
	 */
	private GetRemoteCopyGroupLogic groupLogic = new GetRemoteCopyGroupLogic(defs_copyGroup);

	/**
	 * Registers the HTTP surface: GET and DELETE on a single object, and only GET on the
	 * collection.
	 */
	public RemoteCopyGroupHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.RemoteCopyGroup, rip);

		setupMethods(
				// SINGLE
				new UriType(NumOfInstance.SINGLE)
				, AllowMethod.GET
				, AllowMethod.DELETE
		);

		setupMethods(
				// COLLECTION
				new UriType(NumOfInstance.COLLECTION)
				, AllowMethod.GET
		);

		// Only DELETE on a single object reads a request body; handleDeleteMethodAsync uses it to
		// pick up isSvolToKeepUsing.
		setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE), new HashSet<>(Arrays.asList(
				AllowMethod.DELETE
		)));

		// Locking is enabled for DELETE alone; the GET handlers are not registered with
		// enableLock.
		enableLock(AllowMethod.DELETE);

		// Split, resync and takeover are registered as actions on the same resource type as this
		// handler.
		registerAction(new SplitRemoteCopyGroupAction(rip, resourceType));
		registerAction(new ResyncRemoteCopyGroupAction(rip, resourceType));
		registerAction(new GroupTakeoverAction(rip, resourceType));

		// The remote copy validator is keyed by RemoteCopyPairHandler's class together with this
		// handler's resource type.
		validationManager.registerValidator(
				new ValidatorTypeInfo(RemoteCopyPairHandler.class, resourceType), new RemoteCopyValidator());
	}

	/**
	 * Returns one copy group identified by the object ID. The ID is parsed into a RemotePair, the
	 * remote storage is resolved, and then either the MAPP sender or RemotePairInstanceLogic
	 * supplies the group, which is finally enriched with remote server data.
	 */
	@Override
	public HttpResult<RemoteCopyGroup> handleSingleGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		// The single-winged check runs before the substitution ID is fetched, so that path needs
		// no cleanup. It can also throw a 400 for a malformed object ID.
		if (isSingleWingedModeByObjectId((RemoteCopyGroupObjectIdModel) query.getObjectIdModel())) {
			return handleSingleWingedSingleGet(query);
		}
		// The ID is fetched outside the try block, so the finally block removes it only once it
		// has been obtained, on success and on failure alike.
		Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

		try {
			Authentication pAuth = query.getAuthentication();
			// ObjectID解析
			RemotePair analyzedInfo = PairConstUtil.analyzeInputInfoRemoteGroupObjectId(query);
			// 未指定項目にデフォルト値をセット
			analyzedInfo = PairConstUtil.initDataRemotePair(analyzedInfo);
			// ペア操作用のもののため1(固定で)
			analyzedInfo.setReplicationTypeInteger(1);

			// マネージャの生成
			IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, analyzedInfo);
			// リモートストレージ情報の取得
			StorageEntity remoteStorage = this.getRemoteStorageInfo(query, analyzedInfo, substitutionId);
			// HM850/HM900 PF on MAPPの場合
			if(ArchitectureAnalyzer.getInstance().isHM850HM900PFOnMAPP(query.getStorage())) {
				// The MAPP branch asks the local manager for the group. It passes the
				// Remote-Authorization header and the parsed Authorization header, which are sent
				// as separate credentials.
				RemoteCopyGroupRequestSender sender = new RemoteCopyGroupRequestSender();
				RemoteCopyGroupObjectIdModel objectIdModel = (RemoteCopyGroupObjectIdModel) query.getObjectIdModel();
				RestHeader header = ((RestHeader)query.getHeaderModel());
				RemoteCopyGroup result = sender.getSingleToLocalGum(query.getStorage(), objectIdModel,
						header.getRemoteAuthorization(),
						RestUserControllerUtils.getUserAuthorization(query.getRequestData().getContext().getHttpHeaders().getFirst("Authorization")));
				// The single group is wrapped in a one-element list for the shared enrichment
				// step. The step returns either that same list or the list the remote server sent
				// back, and element 0 is taken from it.
				result = getRemoteCopyGroupInfoFromRmiServer(query, Arrays.asList(result), analyzedInfo, remoteStorage)
						.get(0);
				return new HttpResult<>(200, result);
			} else {

				// リモート情報の取得
				RemotePairInstanceLogic logic = new RemotePairInstanceLogic(rip, query, remoteStorage, pairManager);
				// A null pair list means the group cannot be operated on and becomes a 404. An
				// empty list is not rejected here.
				List<RemotePair> pairs = logic.getRemotePairList(pAuth, analyzedInfo, substitutionId);
				RemoteCopyGroup result = new RemoteCopyGroup();

				if (pairs == null) {
					LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED(query.getObjectId());
					throw new RestException(404, msg);
				}
				// Replication types are converted from integers to their string form before the
				// pairs are attached to the response.
				PairConstUtil.changeRemoteReplicationTypeIntegerToString(pairs, query);

				result.setCopyPairs(pairs);

				// Enrichment may replace the group with the remote server's copy, so the
				// identifying fields below are set afterwards. This keeps them reflecting the
				// requested object ID.
				result = getRemoteCopyGroupInfoFromRmiServer(query, Arrays.asList(result), analyzedInfo, remoteStorage)
						.get(0);

				result.setCopyGroupName(analyzedInfo.getCopyGroupName());
				result.setLocalDeviceGroupName(analyzedInfo.getLocalDeviceGroupName());
				result.setRemoteDeviceGroupName(analyzedInfo.getRemoteDeviceGroupName());
				result.setRemoteStorageDeviceId(analyzedInfo.getRemoteStorageDeviceId());
				// The mirror copy group ID is rebuilt from the parsed object ID fields rather than
				// echoed from the request.
				result.setRemoteMirrorCopyGroupId(PairConstUtil.makeObjectIdForRemoteCopyGroup(analyzedInfo));

				return new HttpResult<>(200, result);
			}
		} finally {
			// Removal and end-of-method logging happen on every exit path after the ID was
			// obtained, including the MAPP return and the 404.
			TemporaryInformationController.getInstance().removeInfo(substitutionId);
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Single-winged mode needs no remote storage lookup; SingleWingedPairLogic builds the group
	 * directly from the object ID.
	 */
	private HttpResult<RemoteCopyGroup> handleSingleWingedSingleGet(RestQuery query) throws RipException {
		RemoteCopyGroupObjectIdModel objectId = (RemoteCopyGroupObjectIdModel) query.getObjectIdModel();
		return new HttpResult<>(200, new SingleWingedPairLogic().getGroup(rip, query, objectId));
	}

	/**
	 * Parses the object ID exactly as the single GET does, then hands the parsed pair to a
	 * DeleteRemotePairJob. The framework runs that job asynchronously.
	 */
	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleDeleteMethodAsync";

		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod (METHOD_NAME, logParam);
		Authentication pAuth = query.getAuthentication();
		RemotePair analyzedInfo = PairConstUtil.analyzeInputInfoRemoteGroupObjectId(query);
		analyzedInfo = PairConstUtil.initDataRemotePair(analyzedInfo);
		// The replication type is fixed at 1 for pair operations, matching the value the single
		// GET uses.
		analyzedInfo.setReplicationTypeInteger(Integer.valueOf(1)); // Typeは1で固定

		// The body is optional; without one, isSvolToKeepUsing keeps whatever initDataRemotePair
		// set.
		RemoteCopyGroup bodyCopyGroup = (RemoteCopyGroup)query.getBodyRootModel();
		if (bodyCopyGroup != null) {
			analyzedInfo.setIsSvolToKeepUsing(bodyCopyGroup.getIsSvolToKeepUsing());
		}
		// The job must be set up with the parsed info before it is wrapped in the async result,
		// because the job itself performs the deletion.
		DeleteRemotePairJob job = new DeleteRemotePairJob(resourceType, rip, pAuth, query);
		job.setup(analyzedInfo);

		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}


	/**
	 * Lists remote copy groups. On MAPP they come from the local manager. Elsewhere a group is
	 * reported only when its name exists exactly once on each side, with the same mu number on
	 * both sides.
	 */
	@Override
	public HttpResult<ResourceCollection<RemoteCopyGroup>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleCollectionGetMethodSync";
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		// Only the remote storage device ID decides single-winged mode for a collection query; no
		// 400 check applies here.
		if (isSingleWingedModeByQuery((RemoteCopyGroupQueryModel) query.getQueryModel())) {
			return handleSingleWingedCollectionGet(query);
		}

		// This ID is released in the finally block below.
		Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

		try {
			Authentication auth = query.getAuthentication();

			// 利用者指定のパラメータを解析
			RemotePair analyzedInfo = PairConstUtil.analyzeInputInfoRemoteGroupListQuery(query);

			// リモートストレージ情報の取得
			StorageEntity remoteStorage = this.getRemoteStorageInfo(query, analyzedInfo, substitutionId);

			// HM850/HM900 PF on MAPPの場合
			if(ArchitectureAnalyzer.getInstance().isHM850HM900PFOnMAPP(query.getStorage())) {
				RemoteCopyGroupRequestSender sender = new RemoteCopyGroupRequestSender();
				RemoteCopyGroupQueryModel objectIdModel = (RemoteCopyGroupQueryModel) query.getQueryModel();
				RestHeader header = ((RestHeader)query.getHeaderModel());
				// This changes the StorageEntity held by the query itself, so later uses of
				// query.getStorage() in this request target the authorization target.
				query.getStorage().setTargetCtl(header.getAuthorizationTarget());

				ResourceCollection<RemoteCopyGroup> gumResult = sender.getCollectionToLocalGum(query.getStorage(), objectIdModel,
						header.getRemoteAuthorization(),
						RestUserControllerUtils.getUserAuthorization(query.getRequestData().getContext().getHttpHeaders().getFirst("Authorization")));
				List<RemoteCopyGroup> result = gumResult.getData();
				result = getRemoteCopyGroupInfoFromRmiServer(query, result, analyzedInfo, remoteStorage);
				ResourceCollection<RemoteCopyGroup> ret = new ResourceCollection<>(result);
				return new HttpResult<>(200, ret);
			} else {

				//-------------------------------------------------------------------------------
				try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

					// メインのリストを取得
					List<RemoteCopyGroup> copygroups = groupLogic.getCopyGroups(session, null, true);

					// The result collects groups that pass the one-to-one and mu checks below.
					List<RemoteCopyGroup> result = new ArrayList<>();
					// 比較用のリスト
					Map<String, List<String>> localCopyGroupNameMap = new HashMap<>();
					// Only the mu number of the first row seen for each group name is recorded;
					// later rows with the same name are not compared.
					Map<String, Integer> localCopyGroupMuMap = new HashMap<>();
					List<String> tempLocalDeviceGroupList = null;

					// Groups CLI rows by copy group name. For example, rows (CG1, DG_A), (CG1,
					// DG_B) and (CG2, DG_C) give CG1 mapped to [DG_A, DG_B] and CG2 mapped to
					// [DG_C].
					for (RemoteCopyGroup temp : copygroups) {
						tempLocalDeviceGroupList = localCopyGroupNameMap.get(temp.getCopyGroupName());

						if (tempLocalDeviceGroupList == null) {
							// localCopyGroupNameMapに未登録の場合、新規登録
							tempLocalDeviceGroupList = new ArrayList<>();
							localCopyGroupNameMap.put(temp.getCopyGroupName(), tempLocalDeviceGroupList);
							localCopyGroupMuMap.put(temp.getCopyGroupName(), temp.getMuNumber());
						}
						tempLocalDeviceGroupList.add(temp.getDeviceGroup());

					}

					// The REST client targets the remote storage named in the query and carries
					// the substitution ID for this request.
					RemoteCopyRestClient restClientForCopyGroup = PairConstUtil.getRestClient(rip, query,
							analyzedInfo.getRemoteStorageDeviceId(), substitutionId);
					// Fetches the remote storage's own copy groups from its
					// inner-simple-copygroups collection, without query parameters.
					RestClientResult<List<LocalCopyGroup>> copyGroupCollectionResult = restClientForCopyGroup.getCollectionObject("inner-simple-copygroups",
							LocalCopyGroup.class, null);

					List<LocalCopyGroup> remoteOnlyCopyGroupList = copyGroupCollectionResult.getBody();

					//リモートの情報構築
					Map<String, List<String>> remoteCopyGroupNameMap = new HashMap<>();
					Map<String, Integer> remoteCopyGroupMuMap = new HashMap<>();
					List<String> tempRemoteDeviceGroupList = null;
					// Builds the same name-to-device-group and name-to-mu maps for the remote side
					// as were built for the local side.
					for (LocalCopyGroup temp : remoteOnlyCopyGroupList) {
						tempRemoteDeviceGroupList = remoteCopyGroupNameMap.get(temp.getCopyGroupName());
						if (tempRemoteDeviceGroupList == null) {
							tempRemoteDeviceGroupList = new ArrayList<>();
							remoteCopyGroupNameMap.put(temp.getCopyGroupName(), tempRemoteDeviceGroupList);
							remoteCopyGroupMuMap.put(temp.getCopyGroupName(), temp.getMuNumber());
						}
						tempRemoteDeviceGroupList.add(temp.getDeviceGroupName());
					}
					// コピーグループ構築用
					Set <String> keySet = localCopyGroupNameMap.keySet();

					// temp変数の定義
					RemoteCopyGroup resultTemp = null;
					RemotePair pairForObjectId = null;
					Integer localCopyGroupMu = null;

					// 抽出ロジック
					for (String tempName : keySet) {

						// Iterates over local group names only, so a group that exists only on the
						// remote side is never reported. HashMap order is unspecified, so the
						// result order is unspecified too.
						tempLocalDeviceGroupList = localCopyGroupNameMap.get(tempName);
						// 各要素が1つづつになっているかチェック
						if (tempLocalDeviceGroupList.size() != 1) {
							continue;
						}
						tempRemoteDeviceGroupList = remoteCopyGroupNameMap.get(tempName);

						// The group must also exist on the remote side with exactly one device
						// group; CG2 survives only if the remote side lists CG2 once.
						if (tempRemoteDeviceGroupList == null || tempRemoteDeviceGroupList.size() != 1) {
							continue;
						}
						// muの一致チェック
						localCopyGroupMu = localCopyGroupMuMap.get(tempName);
						// Mu numbers match when both are null or both are equal. Local 0 with
						// remote 0 is kept; local null with remote 0, or local 0 with remote null,
						// is dropped.
						if (!((localCopyGroupMu == null && remoteCopyGroupMuMap.get(tempName) == null) ||
								(localCopyGroupMu != null && (localCopyGroupMu.equals(remoteCopyGroupMuMap.get(tempName)))))) {
							// ローカルとリモートでmuの指定が一致しない場合は除外する
							continue;

						}

						// Each surviving group becomes a RemoteCopyGroup, using its single local
						// and single remote device group names.
						resultTemp = new RemoteCopyGroup();

						resultTemp.setCopyGroupName(tempName);
						resultTemp.setLocalDeviceGroupName(tempLocalDeviceGroupList.get(0));
						resultTemp.setRemoteDeviceGroupName(tempRemoteDeviceGroupList.get(0));
						resultTemp.setMuNumber(localCopyGroupMu);
						resultTemp.setRemoteStorageDeviceId(analyzedInfo.getRemoteStorageDeviceId());

						// pairForObjectIdは"makeObjectIdForRemoteCopyGroup"を行う上で必要とするため、同時にここで生成
						// "makeObjectIdForRemoteCopyGroup"上、 pairForObjectId内のremoteStorageDeviceId～copygroupの設定が必要
						pairForObjectId = new RemotePair();
						pairForObjectId.setRemoteStorageDeviceId(analyzedInfo.getRemoteStorageDeviceId());
						pairForObjectId.setCopyGroupName(tempName);
						pairForObjectId.setLocalDeviceGroupName(tempLocalDeviceGroupList.get(0));
						pairForObjectId.setRemoteDeviceGroupName(tempRemoteDeviceGroupList.get(0));
						resultTemp.setRemoteMirrorCopyGroupId(PairConstUtil.makeObjectIdForRemoteCopyGroup(pairForObjectId));

						result.add(resultTemp);

					}

					// Enrichment returns the list unchanged when the query has no pair detail
					// parameter or the list is empty.
					result = getRemoteCopyGroupInfoFromRmiServer(query, result, analyzedInfo, remoteStorage);

					ResourceCollection<RemoteCopyGroup> ret = new ResourceCollection<>(result);
					return new HttpResult<>(200, ret);
					//-------------------------------------------------------------------------------
				}
			}
		} finally {
			// Removal runs after the channel opened above has already been closed by
			// try-with-resources.
			TemporaryInformationController.getInstance().removeInfo(substitutionId);
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Single-winged collections are built from the authentication alone; the query filters are not
	 * passed on.
	 */
	private HttpResult<ResourceCollection<RemoteCopyGroup>> handleSingleWingedCollectionGet(RestQuery query)
			throws RipException {
		return new HttpResult<>(200, new ResourceCollection<>(new SingleWingedPairLogic()
				.getGroupList(rip, query.getAuthentication())));
	}

	/**
	 * Replaces the default validation manager with the remote copy validation manager for this
	 * resource type.
	 */
	@Override
	protected void registerValidationManager() {
		this.validationManager = new RemoteCopyValidationManager(resourceType);
	}

	/**
	 * Single-winged mode requires the remote storage device ID "NotSpecified". In that case the
	 * remote device group must also be "NotSpecified": an ID with only the storage ID unspecified
	 * gives a 400.
	 */
	static boolean isSingleWingedModeByObjectId(RemoteCopyGroupObjectIdModel objectId) throws RestException {
		if (!"NotSpecified".equals(objectId.getRemoteStorageDeviceId())) {
			return false;
		}
		if (!"NotSpecified".equals(objectId.getRemoteDeviceGroupName())) {
			throw new RestException(400,
					RipMessage.get().REST_REQ_OBJECT_ID_INVALID(FwUtil.createObjectId(objectId)));
		}
		return true;
	}

	/**
	 * Reads only the remote storage device ID; other query fields do not affect the decision.
	 */
	static boolean isSingleWingedModeByQuery(RemoteCopyGroupQueryModel query) {
		return "NotSpecified".equals(query.getRemoteStorageDeviceId());
	}


	/*
	 * ヘッダからRemoteAuthorizationを取得し、認証情報を配列にして返す。
	 * Remote-Authorizationが取得できない場合にはAuthorizationヘッダを使用する。
	 * @param query クエリオブジェクト
	 * @return ヘッダから取り出した認証情報を配列に格納したもの
	 * @throws RestException
	 */
	private String[] getAuthorization(RestQuery query) throws RestException {
		// Prefers the Remote-Authorization header and falls back to the Authorization header. The
		// chosen value is split by getUserAuthorization, and a null result is reported as a 400.
		RestHeader header = ((RestHeader)query.getHeaderModel());
		String remoteAuthString = header.getRemoteAuthorization();
		if (remoteAuthString == null) {
			remoteAuthString = query.getRequestData().getContext().getHttpHeaders().getFirst("Authorization");
			if (remoteAuthString == null) {
				// Assert.fail() returns the exception that is thrown here; it fires only when
				// neither header is present.
				throw Assert.fail();  // REST ServerのAuthorizationヘッダは必須項目であるため存在するはず
			}
		}
		String[] authHeaderElements = RestUserControllerUtils.getUserAuthorization(remoteAuthString);
		if (authHeaderElements == null) {
			LogMsg msg = RipMessage.get().REST_REMOTE_AUTHORIZATION_INVALID(remoteAuthString);
			throw new RestException(400, msg);
		}
		return authHeaderElements;
	}


	/**
	 * HM850/HM900 PF on MAPPの場合、詳細情報の指定があればリモートストレージ情報を自身のマネージャから取得する。
	 * それ以外の場合はRestUtilから取得したものを使用する。
	 *
	 * @param query        RESTクエリ
	 * @param analyzedInfo クエリより取得した情報
	 * @param substitutionId 置換ID
	 * @return リモートストレージ情報
	 * @throws RipException 引数、CMのエラー
	 */
	private StorageEntity getRemoteStorageInfo(RestQuery query, RemotePair analyzedInfo, Long substitutionId)
			throws RipException {

		// On MAPP with detail info, the remote storage is described by the local manager. Every
		// other case uses RestUtil with the parsed local and remote device IDs.
		StorageEntity remoteStorage = null;
		if (ArchitectureAnalyzer.getInstance().isHM850HM900PFOnMAPP(query.getStorage())) {
			StorageEntity localStorage = query.getStorage();
			RemoteCopyGroupQueryModel queryModel = (RemoteCopyGroupQueryModel) query.getQueryModel();
			RemoteCopyGroupObjectIdModel objectIdModel = (RemoteCopyGroupObjectIdModel) query.getObjectIdModel();
			String remoteStorageDeviceId = null;

			// This classification must match the one in getRemoteCopyGroupInfoFromRmiServer.
			// SINGLE needs a class detail parameter plus an object ID; COLLECTION needs a pair
			// detail parameter plus a remote storage device ID in the query.
			NumOfInstance numOfInstance = NumOfInstance.INDEFINITE;
			if (ClassAndPairQueryUtil.hasClassQueryParameter(queryModel.getDetailInfoType()) && objectIdModel != null) {
				numOfInstance = NumOfInstance.SINGLE;
			}
			else if (ClassAndPairQueryUtil.hasPairQueryParameter(queryModel.getDetailInfoType()) && queryModel.getRemoteStorageDeviceId() != null) {
				numOfInstance = NumOfInstance.COLLECTION;
			}

			switch (numOfInstance) {
			case SINGLE:
				remoteStorageDeviceId = objectIdModel.getRemoteStorageDeviceId();
				break;
			case COLLECTION:
				remoteStorageDeviceId = queryModel.getRemoteStorageDeviceId();
				break;
			case INDEFINITE:
			default:
				// Without detail info, even MAPP storage falls back to RestUtil, and the local
				// StorageEntity's target is left untouched.
				return RestUtil.getRemoteStorageInfo(rip, analyzedInfo.getLocalStorageDeviceId(), analyzedInfo.getRemoteStorageDeviceId(), substitutionId);
			}

			try {

			// Only the storage device ID is set, so the request addresses the remote storage by
			// its ID through the local manager.
			StorageObjectIdModel id = new StorageObjectIdModel();
			id.setStorageDeviceId(remoteStorageDeviceId);
			RestHeader header = ((RestHeader)query.getHeaderModel());
			String targetGum = header.getAuthorizationTarget();
			// リモートストレージのマネージャのIP,ポートは自身のマネージャと同じとする
			localStorage.setTargetCtl(targetGum);

			// The request goes to the local storage entity, whose target was just switched to the
			// authorization target, using the query's token.
			RemoteStorageInfoClient client = new RemoteStorageInfoClient();
			RemoteStorage responseBody = client.getSingle(localStorage, id, query.getToken());

			// Only the address, port, device ID and model fields are copied into a fresh entity.
			// The model must be resolvable, or setRemoteStrageInfoToCmRest later answers 412.
			remoteStorage = new StorageEntity();
			remoteStorage.setSvpIp(responseBody.getSvpIp());
			remoteStorage.setMappWebServerHttpsPort(responseBody.getMappWebServerHttpsPort());
			remoteStorage.setRestPort(responseBody.getRestServerPort());
			remoteStorage.setRestIp(responseBody.getRestServerIp());
			remoteStorage.setDevId(responseBody.getstorageDeviceId());
			remoteStorage.setModel(StorageModelUtil.getStorageModel(responseBody.getModel()));

			} catch (RipException e){

				// Failures are compared by message ID. A communication failure becomes
				// REST_SVP_CONNECTION_FAILED naming the local storage, with the original exception
				// kept as the cause.
				String catchMsgID = e.getMsg().getLogMsgDef().getMessageID();
				String connectErrMsgID = RipMessage.get().FW_COMMUNICATION_FAILED().getLogMsgDef().getMessageID();

				if( catchMsgID.equals(connectErrMsgID) ) {
					// 該当する場合、C.M.へのアクセスで、通信が失敗を返却したものであるため
					// REST_SVP_CONNECTION_FAILEDに変換する
					LogMsg msg = RipMessage.get().REST_SVP_CONNECTION_FAILED(query.getStorage().getDevId());
					throw new RipException(msg, e);
				}
				// それ以外の事由で例外が再スローされた場合は、そのまま再スローする。
				throw e;
			}
		} else {
			// Non-MAPP storage always uses RestUtil, whatever detail info the query asks for.
			remoteStorage = RestUtil.getRemoteStorageInfo(rip, analyzedInfo.getLocalStorageDeviceId(), analyzedInfo.getRemoteStorageDeviceId(), substitutionId);
		}

		return remoteStorage;
	}



	/**
	 * Adds remote server detail to the given groups. It returns the input unchanged for null or
	 * empty input, or when no detail info applies. On a remote failure it logs the error and
	 * returns the list as built so far; log entries use the name setRemoteCopyGroupInfo.
	 */
	private List<RemoteCopyGroup> getRemoteCopyGroupInfoFromRmiServer(RestQuery query, List<RemoteCopyGroup> remoteCopyGroupList, RemotePair analyzedInfo, StorageEntity remoteStorage)
			throws RipException {
		final String METHOD_NAME = "setRemoteCopyGroupInfo";

		if (remoteCopyGroupList == null || remoteCopyGroupList.isEmpty()) {
			return remoteCopyGroupList;
		}
		RemoteCopyGroupQueryModel queryModel = (RemoteCopyGroupQueryModel) query.getQueryModel();
		RemoteCopyGroupObjectIdModel objectIdModel = (RemoteCopyGroupObjectIdModel) query.getObjectIdModel();

		// リモートサーバへのアクセス判断
		boolean needRemoteServerAccess = true;
		// The SINGLE path fills this body; the COLLECTION path replaces it with one built by the
		// pair logic.
		PrivateRemoteCopyGroup inputData = new PrivateRemoteCopyGroup();

		NumOfInstance numOfInstance = NumOfInstance.INDEFINITE;
		if (ClassAndPairQueryUtil.hasClassQueryParameter(queryModel.getDetailInfoType()) && objectIdModel != null) {
			numOfInstance = NumOfInstance.SINGLE;
		}
		else if (ClassAndPairQueryUtil.hasPairQueryParameter(queryModel.getDetailInfoType()) && queryModel.getRemoteStorageDeviceId() != null) {
			numOfInstance = NumOfInstance.COLLECTION;
		} else {
			// 詳細情報の指定がない場合はそのままリターン
			return remoteCopyGroupList;
		}
		switch (numOfInstance) {
		case SINGLE:

			// SINGLE works on element 0 only, which matches the one-element list built by the
			// single GET.
			GetPairInfoFromRmiLogic classLogic = new GetPairInfoFromRmiLogic(rip, query.getAuthentication(),
					objectIdModel.getRemoteStorageDeviceId());

			//対象のCopyGroupを抜き出してくる
			RemoteCopyGroup copyGroup = remoteCopyGroupList.get(0);
			//対象のPairリストを取得してくる
			List<RemotePair> pairs = copyGroup.getCopyPairs();
			//取得したPairリストからRmiServerへのアクセスに必要な情報をPairsに埋め込む
			classLogic.setPairInfoFromRmi(pairs, analyzedInfo);

			//埋め込み後のPairリストから対象のPVOLのリストを抜き出す
			List<RemotePair> pvol = classLogic.getRemotePvols();
			//対象のPVOLが取得できなかった場合はRemoteServerへのアクセスは不要
			needRemoteServerAccess = !pvol.isEmpty();

			RemoteCopyGroup inputRemoteCopyGroupInfo = new RemoteCopyGroup();
			inputRemoteCopyGroupInfo.setCopyPairs(pvol);

			//RequestBodyのCopyGroupsに対象のCopyGroupリストを設定
			inputData.setRemoteCopyGroups(remoteCopyGroupList);
			// If no remote P-VOL was found, needRemoteServerAccess is false and the remote call
			// below is skipped.
			break;
		case COLLECTION:
			// COLLECTION fills pair data into each group, using the local storage ID and the
			// remote ID from the query.
			SetCopyGroupPairSpecifiedPairLogic pairLogic = new SetCopyGroupPairSpecifiedPairLogic(rip,
					query.getAuthentication(),
					query.getStorage().getDevId(), queryModel.getRemoteStorageDeviceId());

			// The replication type index from the query selects which pair data is filled in.
			int venderKind = PairConstUtil.getIndexRowReplicationType(query);

			//Pairの情報をRemoteCopyGroupに構築
			pairLogic.setPairInfoIntoRemoteCopyGroup(remoteCopyGroupList, venderKind);

			//Pairの情報構築されたRemoteCopyGroupの情報をRmiServerに送信するための情報にPVOL部を抜き出し
			inputData = pairLogic.createRequestBodyInfo(remoteCopyGroupList);
			break;
		default:
			return remoteCopyGroupList;
		}

		// This is false only in the SINGLE case with no remote P-VOLs.
		if (needRemoteServerAccess) {
			// This call sits before the try block, so its 412 for an unknown remote model reaches
			// the caller instead of being logged.
			setRemoteStrageInfoToCmRest(remoteStorage, queryModel);

			try {
				// On success, the remote server's list replaces the local one.
				remoteCopyGroupList = getRemoteCopyGroupFromRemoteServer(inputData, remoteStorage, analyzedInfo, this.getAuthorization(query));
			} catch (RipException e) {

				// リモートサーバの情報取得に失敗しても例外はスローせず、ログ出力のみ行う
				String stackTrace = ExceptionUtils.getStackTrace(e);
				// The full stack trace is logged and the exception is swallowed, so the caller
				// still answers 200 with the locally built groups.
				LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, msg);
			}
		}

		return remoteCopyGroupList;
	}



	/**
	 * PUTs the request body to the remote storage's REST server, naming this storage's own device
	 * ID as the object ID, and returns the copy groups from the response.
	 */
	private List<RemoteCopyGroup> getRemoteCopyGroupFromRemoteServer(PrivateRemoteCopyGroup inputData, StorageEntity remoteStorage, RemotePair analyzedInfo, String[] authorization)
			throws RipException {
		// 第2引数のIDには自身のストレージデバイスIDを設定する
				PrivateRemoteCopyGroupClient client = new PrivateRemoteCopyGroupClient();
				PrivateRemoteCopyGroupObjectIdModel objectId = new PrivateRemoteCopyGroupObjectIdModel();
				objectId.setRemoteStorageDeviceId(analyzedInfo.getLocalStorageDeviceId());
				client.setBody(inputData);
				return client.put(remoteStorage, objectId, TargetPlatformRest.REMOTE, authorization)
						.getRemoteCopyGroups();

	}


	/**
	 * A null storage or unknown model gives a 412. Only HM850 and HM900 series get their REST
	 * address adjusted; any other series returns without changes.
	 */
	private void setRemoteStrageInfoToCmRest(StorageEntity remotestorage, RemoteCopyGroupQueryModel queryModel) throws RestException {

		if ((remotestorage == null) || (remotestorage.getModel() == null)) {
			// リモートストレージのモデルが特定できない場合はエラー
			LogMsg msg = RipMessage.get().REST_REMOTE_STORAGE_UNSUPPORTED("detailInfoType", queryModel.getDetailInfoType());
			throw new RestException(412, msg);
		} else {
			if (!ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(remotestorage.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
				return;
			}

			//ユーザ指定のREST IP/ポートの指定が存在する場合はそれを使用する
			String restIp = queryModel.getRemoteConfManagerRestServerIp();
			// A user-supplied REST IP from the query overrides the one resolved earlier.
			if (restIp != null) {
				remotestorage.setRestIp(restIp);
			}

			Integer restPort = queryModel.getRemoteConfManagerRestServerHttpsPort();
			if (restPort != null) {
				remotestorage.setRestPort(restPort);
			} else {
				// Without a user-supplied port, the fixed port 23451 replaces whatever port the
				// storage lookup had set.
				remotestorage.setRestPort(23451);
			}
		}
	}

}
