/*
 * Creates, tracks and tears down RemotePairInstance objects, each wrapping a RaidManagerInstance
 * built from a HorcmConf that ties a local monitor port to a peer address and port.
 * getRemoteInstance serves pairs started on this side and can also create a peer instance through
 * the context client with a session-keeping thread. createSelfInstanceForRemoteServer serves
 * requests arriving from another system. Both reserve a port pair, set a firewall rule, build the
 * instance through createInstance and record it in one of two lists guarded by lockForList. Each
 * public entry point first runs maintenance to destroy idle entries, and close stops whatever
 * remains.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConfigType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmInstantceIdReserver;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmLdevConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceUtils;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Being AutoCloseable lets an owner using try-with-resources stop every tracked instance through
 * close.
 */
public class RemotePairInstanceController extends InstanceController implements AutoCloseable {

	/* ロガー */
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(RemotePairInstanceController.class);

	/** ペアインスタンスリスト排他用ロックオブジェクト */
	private final Object lockForList;

	/* Raid Managerインスタンス管理制御情報 */
	private RaidManagerContext context;

	/* 自ペア生成インスタンス */
	private List<RemotePairInstance> pairInstanceForSelf;

	/* 他システムペア起因インスタンス */
	private List<RemotePairInstance> pairInstanceForRemote;

	/**
	 * +---<constructor Description>------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | コンストラクタ <br>
	 * +---------------------------------------------------------------------+ <br>
	 *
	 * @param context
	 *            RaidManagerInstance管理情報
	 * @throws RipException
	 */
	public RemotePairInstanceController(RaidManagerContext context) throws RipException {
		super(context);
		// lockForList guards both instance lists; maintenance and destroyInstance expect the
		// caller to hold it already, which each public method except close arranges.
		this.lockForList = new Object();
		this.context = context;
		// pairInstanceForSelf holds the instances returned by getRemoteInstance, which
		// closeRemoteInstance or expiry later removes.
		this.pairInstanceForSelf = new ArrayList<RemotePairInstance>();
		// pairInstanceForRemote holds instances built for another system's request;
		// destorySelfInstanceForRemoteServer finds them again by self port and copy group name.
		this.pairInstanceForRemote = new ArrayList<RemotePairInstance>();
	}

	/**
	 * +---<Method Description>-----------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | RemotePairInstanceを生成します。 <br>
	 * | <br>
	 * +---------------------------------------------------------------------+ <br>
	 *
	 * @param def
	 *            ペアインスタンス定義
	 * @param remoteCredit
	 *            リモート接続情報
	 * @param remoteRestIpAdress
	 *            リモートrestIpアドレス
	 * @return 生成したペアインスタンス
	 * @throws RipException
	 */
	public RemotePairInstance getRemoteInstance(RemotePairInstanceDef def, Credential remoteCredit,
			String remoteRestIpAdress, boolean isCipherMode)
			throws RipException {

		final String METHOD_NAME = "getRemoteInstance";

		// insntanceList用ロック
		synchronized (lockForList) {
			// Purging expired entries first hands their instance ids back to the reserver before
			// new ones are taken.
			maintenance();
		}
		// 使用するrestIpをログに出力する。
		String restIp = SvpUtil.getRestIp();
		LogMsg restIpMsg = null;
		// The rest IP is only logged; the connection itself uses remoteRestIpAdress and the
		// addresses in the definition.
		restIpMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("The restIp is " + restIp);
		logger.put(METHOD_NAME, restIpMsg);
		// count holds the number of retries already done; a retryCount of -1 means there is no
		// limit.
		int count = 0;
		final int retryCount = this.context.getEnv().getRetryCount();
		final int retryPeriodMillisec = this.context.getEnv().getRetryPeriodMillisec();

		while (true) {
			try {
				// Index 0 is the monitor service port, which is written to the HorcmConf and
				// opened in the firewall; index 1 is the initiator port.
				int[] reservedPorts = InstanceUtils.reservePort(context);
				int selfPort = reservedPorts[0];
				int selfInitiatorPort = reservedPorts[1];

				try {
					RemoteSessionKeepThread sessionKeepThread = null;
					FirewallCtrl firewall = null;
					// 相手システム接続の場合
					int remotePort = 34001; // いわゆるダメ値
					try {
						// リモートインスタンスが必要な場合
						if (def.isRemoteInstanceRequired()) {
							// ～～～～～～～～～～～～～～～～～～～
							// ファイアウォール設定
							// ～～～～～～～～～～～～～～～～～～
							firewall = FirewallCtrlFactory.create(context.getEnv());
							// The rule for selfPort is set before the peer is created with that
							// port; failures are only logged, so creation goes on without the
							// rule.
							openFilreWall(firewall, selfPort);
							// ～～～～～～～～～～～～～～～～～～～
							// リモートインスタンス生成
							// ～～～～～～～～～～～～～～～～～～
							remotePort = context.getClient().createRemoteInstance(def,
									remoteCredit, selfPort, remoteRestIpAdress, isCipherMode);
							// ～～～～～～～～～～～～～～～～～～～
							// リモートセッション維持スレッド起動
							// ～～～～～～～～～～～～～～～～～～
							sessionKeepThread = new RemoteSessionKeepThread(context.getClient(),
									def, remoteCredit, context.getEnv()
											.getRemoteSessionKeepInterval());
							// The thread keeps the remote session alive at the configured
							// interval; it is attached to the instance below so that
							// closeRemoteInstance can stop it.
							sessionKeepThread.start();

							// In cipher mode the address given to createInstance becomes the
							// remote storage's SVP IP for a cipher-proxy storage, and its REST IP
							// otherwise; outside cipher mode createInstance ignores this argument.
							if (isCipherMode) {
								if (DmnUtil.isCipherProxyModeStorage(def.getRemoteStorage())) {
									remoteRestIpAdress = def.getRemoteStorage().getSvpIp();
								} else {
									remoteRestIpAdress = def.getRemoteStorage().getRestIp();
								}
							}
						}
						// ～～～～～～～～～～～～～～～～～～～～～～～～～～～～
						// 自装置ペアインスタンス生成
						// ～～～～～～～～～～～～～～～～～～～～～～～～～～
						RemotePairInstance selfInstance;
						// Only building and recording the instance holds the lock; the remote
						// calls above run outside it, so other list operations are not blocked
						// while they run.
						synchronized (lockForList) {
							selfInstance = createInstance(def, selfPort, selfInitiatorPort,
									remotePort, remoteRestIpAdress, isCipherMode);
							pairInstanceForSelf.add(selfInstance);
						}
						// セッション維持用スレッド設定
						selfInstance.setSessionKeepThread(sessionKeepThread);

						return selfInstance;
					} catch (Throwable t) {
						// Cleanup runs whenever a peer was requested, even if the failure came
						// before createRemoteInstance. The failure of each step is logged and
						// swallowed, so the original throwable is what propagates.
						if (def.isRemoteInstanceRequired()) {
							// Raid Managerインスタンスが生成されている
							// 可能性があるため、削除を試みる
							try {
								context.getClient().destroyRemoteInstance(def, remoteCredit,
										remotePort);
							} catch (Throwable th) {
								LogMsg msg = null;
								msg = RipMessage.get().TRACE_EXCEPTION(th.getMessage());
								logger.put(METHOD_NAME, msg);
							}

							try {
								if (firewall != null) {
									firewall.close(selfPort);
								}
							} catch (ProcessInvocationException e) {
								LogMsg msg = null;
								msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(
										"RESTAPICommPort_" + String.valueOf(selfPort));
								logger.put(METHOD_NAME, msg);
							}

							if (sessionKeepThread != null) {
								// セッション維持用スレッドは終了させる
								sessionKeepThread.close();
							}
						}

						throw t;
					}
				} catch (Throwable t) {
					// ペアインスタンス生成失敗のため、
					// 取得したポートは開放する

					InstanceUtils.releasePort(context, reservedPorts);
					// Both reserved ports go back before the retry check below, so no port is held
					// while waiting.
					throw t;
				}
			} catch (RaidManagerException e) {
				// Only a RaidManagerException is examined for retry; any other throwable leaves
				// the loop at once.
				ProcessResult result = e.getProcessResult();
				int ret = result.getReturnValue();

				// With retryCount 2, failures at count 0 and 1 wait and retry, and the failure at
				// count 2 is thrown, giving three attempts. With -1 the loop repeats until success
				// or a different error.
				if ((ret == 3 && (retryCount == -1 || count < retryCount))) {
					InstanceUtils.waitAndPutRetryMessage(retryPeriodMillisec, e);
					count++;
				} else {
					throw e;
				}
			}
		}
	}

	/**
	 * Closing first clears any existing rule for the port before an inbound UDP rule is opened.
	 * Neither failure stops the caller, and the PLATFORM_REST_GUM product type picks its own
	 * delete-failure message.
	 */
	private void openFilreWall(FirewallCtrl firewall, int selfPort) {
		// ファイアウォールを事前にクローズする。
		final String METHOD_NAME = "openFireWall";
		try {
			firewall.close(selfPort);
		} catch (ProcessInvocationException e) {
			LogMsg msg = null;
			if(ProductType.PLATFORM_REST_GUM == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
				msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX(
						"RESTAPICommPort_" + String.valueOf(selfPort));
			} else {
				msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(
						"RESTAPICommPort_" + String.valueOf(selfPort));
			}
			logger.put(METHOD_NAME, msg);
			// ここではエラーを起こさない。
		}
		try {
			firewall.open(
					selfPort, FirewallCtrl.DirType.In, FirewallCtrl.ProtocolType.Udp);
		} catch (ProcessInvocationException e) {
			LogMsg msg = null;
			msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_OPEN_FAILED(
					"RESTAPICommPort_" + String.valueOf(selfPort));
			logger.put(METHOD_NAME, msg);
			// ここではエラーを起こさない。
		}
	}


	/**
	 * +---<Method Description>-----------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | リモートインスタンスを削除します。 <br>
	 * | <br>
	 * +---------------------------------------------------------------------+ <br>
	 *
	 * @param instance
	 * @param remoteCredit
	 * @throws RipException
	 */
	public void closeRemoteInstance(RemotePairInstance instance, Credential remoteCredit)
			throws RipException {

		final String METHOD_NAME = "closeRemoteInstance";

		// insntanceList用ロック
		synchronized (lockForList) {
			// The purge and the removal below take the lock in two separate blocks, so other
			// callers can change the lists between them.
			maintenance();
		}

		// The finally block tears down the remote side even when stopping the local instance
		// throws; that exception then propagates after the teardown.
		try {
			synchronized (lockForList) {
				// 自ペア起因インスタンスのリストから削除
				destroyInstance(instance, pairInstanceForSelf);
			}
		} finally {
			// destroyInstance only stops the local RaidManagerInstance, so the peer instance,
			// session thread and firewall rule are released here.
			RemotePairInstanceDef def = instance.getInstanceDef();
			if (def.isRemoteInstanceRequired()) {
				int remotePort = instance.getRemotePort();
				// 相手システム接続の場合
				// リモートインスタンスを削除
				context.getClient().destroyRemoteInstance(def, remoteCredit, remotePort);

				// リモートセッション維持スレッドを終了させる
				RemoteSessionKeepThread sessionKeepThread = instance.getSessionKeepThread();
				if (sessionKeepThread != null) {
					sessionKeepThread.close();
				}

				// ファイアウォール設定も削除
				FirewallCtrl firewall = FirewallCtrlFactory.create(context.getEnv());
				try {
					firewall.close(instance.getSelfPort());
				} catch (ProcessInvocationException e) {
					LogMsg msg = null;
					if(ProductType.PLATFORM_REST_GUM == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
						msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX(
								"RESTAPICommPort_" + String.valueOf(instance.getSelfPort()));
					} else {
						msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(
								"RESTAPICommPort_" + String.valueOf(instance.getSelfPort()));
					}
					logger.put(METHOD_NAME, msg);
				}
			}
		}
	}

	/**
	 * +---<Method Description>-----------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | 他システムペアに対するセルフインスンタンスを生成する。 <br>
	 * | <br>
	 * +---------------------------------------------------------------------+ <br>
	 *
	 * @param def
	 * @param remotePort
	 * @param remoteRestIpAdress
	 * @return selfPort
	 * @throws RipException
	 */
	public int createSelfInstanceForRemoteServer(RemotePairInstanceDef def, int remotePort,
			String remoteRestIpAdress, boolean isCipherMode) throws RipException {

		final String METHOD_NAME = "createSelfInstanceForRemoteServer";

		// insntanceList用ロック
		synchronized (lockForList) {
			// Unlike getRemoteInstance, the whole method runs under the lock, including retry
			// waits, so other list operations block until it returns.
			maintenance();
			// 使用するrestIpをログに出力する。
			String restIp = SvpUtil.getRestIp();
			LogMsg restIpMsg = null;
			restIpMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("The restIp is " + restIp);
			logger.put(METHOD_NAME, restIpMsg);
			int count = 0;
			final int retryCount = this.context.getEnv().getRetryCount();
			final int retryPeriodMillisec = this.context.getEnv().getRetryPeriodMillisec();

			while (true) {
				try {
					// The port pair is reserved on each pass and released on failure, as in
					// getRemoteInstance.
					int[] reservedPorts = InstanceUtils.reservePort(context);
					int selfPort = reservedPorts[0];
					int selfInitiatorPort = reservedPorts[1];
					try {
						// ～～～～～～～～～～～～～～～～～～～～～～～～～～～～
						// 自装置ペアインスタンス生成
						// ～～～～～～～～～～～～～～～～～～～～～～～～～～
						FirewallCtrl firewall = FirewallCtrlFactory.create(context.getEnv());
						// ～～～～～～～～～～～～～～～～～～～～～～～～～～～～
						// ファイアウォール設定
						// ～～～～～～～～～～～～～～～～～～～～～～～～～～
						try {
							// The same close-then-open sequence as openFilreWall, written inline;
							// failures are only logged.
							firewall.close(selfPort);
						} catch (ProcessInvocationException e) {
							LogMsg msg = null;
							if(ProductType.PLATFORM_REST_GUM == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
								msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX(
										"RESTAPICommPort_" + String.valueOf(selfPort));
							} else {
								msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(
										"RESTAPICommPort_" + String.valueOf(selfPort));
							}
							logger.put(METHOD_NAME, msg);
							// ここではエラーを起こさない。
						}
						try {
							firewall.open(
									selfPort, FirewallCtrl.DirType.In,
									FirewallCtrl.ProtocolType.Udp);
						} catch (ProcessInvocationException e) {
							LogMsg msg = null;
							msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_OPEN_FAILED(
									"RESTAPICommPort_" + String.valueOf(selfPort));
							logger.put(METHOD_NAME, msg);
							// ここではエラーを起こさない。
						}

						try {
							// The caller gets selfPort rather than the instance, and passes it
							// back with the definition to destorySelfInstanceForRemoteServer.
							RemotePairInstance ret = createInstance(def, selfPort,
									selfInitiatorPort, remotePort, remoteRestIpAdress,
									isCipherMode);
							pairInstanceForRemote.add(ret);
							return selfPort;
						} catch (Throwable t) {
							try {
								// The firewall rule is withdrawn here; the outer catch releases
								// the ports, and createInstance has already released its id.
								firewall.close(selfPort);
							} catch (ProcessInvocationException e) {
								LogMsg msg = null;
								msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(
										"RESTAPICommPort_" + String.valueOf(selfPort));
								logger.put(METHOD_NAME, msg);
							}
							throw t;
						}
					} catch (Throwable t) {
						// ペアインスタンス生成失敗のため、
						// 取得したポートは開放する
						InstanceUtils.releasePort(context, reservedPorts);
						throw t;
					}
				} catch (RaidManagerException e) {
					ProcessResult result = e.getProcessResult();
					int ret = result.getReturnValue();

					// Same retry rule as getRemoteInstance; because the lock is held, each wait
					// also delays every other caller.
					if ((ret == 3 && (retryCount == -1 || count < retryCount))) {
						InstanceUtils.waitAndPutRetryMessage(retryPeriodMillisec, e);
						count++;
					} else {
						throw e;
					}
				}
			}
		}
	}

	/**
	 * +---<Method Description>-----------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | 他システムペアに対するセルフインスンタンスを削除する。 <br>
	 * | <br>
	 * +---------------------------------------------------------------------+ <br>
	 *
	 * @param def
	 * @param selfPort
	 *
	 * @throws ProcessInvocationException
	 */
	public void destorySelfInstanceForRemoteServer(RemotePairInstanceDef def, int selfPort)
			throws ProcessInvocationException {

		final String METHOD_NAME = "destorySelfInstanceForRemoteServer";

		// insntanceList用ロック
		synchronized (lockForList) {
			maintenance();

			// ～～～～～～～～～～～～～～～～～～～～～～～～～～～～
			// 削除対象のインスタンスを検索
			// ～～～～～～～～～～～～～～～～～～～～～～～～～～～～
			RemotePairInstance delete = null;
			// An entry must match both selfPort and the copy group name. The first match is taken,
			// and when nothing matches the method does nothing.
			for (RemotePairInstance instance : pairInstanceForRemote) {
				if (instance.getSelfPort() != selfPort) {
					continue;
				}

				if (!instance.getInstanceDef().getCopyGroupName()
						.equals(def.getCopyGroupName())) {
					continue;
				}
				delete = instance;
				break;
			}

			// 見つかれば削除。
			// ファイアウォールの開放に失敗しても、ログに出力するのみでエラーにしない。
			if (delete != null) {
				// The firewall rule is removed in finally so it goes even if the stop throws; the
				// stop exception still propagates afterwards.
				try {
					destroyInstance(delete, pairInstanceForRemote);
				} finally {
					FirewallCtrl firewall = FirewallCtrlFactory.create(context.getEnv());
					try {
						// ファイアウォール設定も削除しておく
						firewall.close(delete.getSelfPort());
					} catch (ProcessInvocationException e) {
						LogMsg msg = null;
						if(ProductType.PLATFORM_REST_GUM == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
							msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX(
									"RESTAPICommPort_" + String.valueOf(delete.getSelfPort()));
						} else {
							msg = RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(
									"RESTAPICommPort_" + String.valueOf(delete.getSelfPort()));
						}
						logger.put(METHOD_NAME, msg);
					}
				}
			}
		}
	}

	/**
	 * +---<Method Description>-----------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | インスタンスリストのメンテナンスを行う <br>
	 * | <br>
	 * +---------------------------------------------------------------------+ <br>
	 */
	private void maintenance() throws ProcessInvocationException {

		// One timestamp serves both lists, so every entry is judged against the same moment.
		long current = System.currentTimeMillis();

		RestEnv restEnv = RestConfigHolder.getConfig().getRestEnv();
		final int instanceExpireTime = restEnv.getRemotePairInstanceExpireTime();
		// Pass 0 checks pairInstanceForRemote and pass 1 checks pairInstanceForSelf.
		for (int i = 0; i < 2; i++) {

			List<RemotePairInstance> holder = (i == 0) ? pairInstanceForRemote
					: pairInstanceForSelf;

			// 削除候補リストの生成
			List<RemotePairInstance> candidate = new ArrayList<RemotePairInstance>();

			for (RemotePairInstance instance : holder) {
				// With lastUsedTime 1000 and expiry 600000, the entry is destroyed once current
				// exceeds 601000; at exactly 601000 it is kept.
				if (current > instance.getLastUsedTime() + instanceExpireTime) {
					candidate.add(instance);
				}
			}

			// 有効期限の過ぎたペア情報を削除
			for (RemotePairInstance deletable : candidate) {
				// Candidates are gathered first because destroyInstance removes from holder, which
				// the for-each above could not survive. If a destroy throws, the remaining
				// candidates, and the self list when pass 0 fails, wait for a later call.
				destroyInstance(deletable, holder);
			}
		}
	}

	/**
	 * +---<Method Description>-----------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | Raid Managerインスタンスを生成する <br>
	 * | <br>
	 * +---------------------------------------------------------------------+ <br>
	 *
	 * @param def
	 * @param remotePort
	 * @return
	 * @throws RipException
	 */
	private RemotePairInstance createInstance(RemotePairInstanceDef def, int selfPort,
			int selfInitiatorPort, int remotePort, String remoteRestIpAdress, boolean isCipherMode)
			throws RipException {
		StorageEntity self = def.getSelfStorage();
		// Store to horcmConf
		String remoteIp;
		// Outside cipher mode the peer address comes from the remote storage's REST IP, or is
		// "localhost" when the definition has no remote storage.
		if (isCipherMode) {
			remoteIp = remoteRestIpAdress;
		} else {
			if (def.getRemoteStorage() != null) {
				remoteIp = def.getRemoteStorage().getRestIp();
			} else {
				remoteIp = "localhost";
			}
		}

		HorcmInstantceIdReserver reserver = context.getIdReserver();
		// The id names the conf file and the instance. Any failure below releases it, and on
		// success it stays reserved until destroyInstance or close releases it.
		int instanceId = reserver.reserveId();
		try {
			HorcmConf config = InstanceControllerUtil.getHorcmConf(context, self, instanceConf);
			config.setType(HorcmConfigType.SelfPair);
			config.setFile(context.getHorcmConfFile(instanceId));
			config.setInstanceId(instanceId);
			config.setMonIpAddress(self.getRestIp());
			config.setMonService(selfPort);
			config.setInitiatorPort(selfInitiatorPort);
			config.setPhysicalSerialNumber(StorageModelUtil.editSerialNumberForRaidManager(
					self.getModel(), self.getSerialNumber()));

			// The device group is always the copy group name. With a self device group name the
			// config refers to that ldev group; otherwise one HorcmLdevConf is built per pair
			// info, each with the same edited serial number.
			if (def.getSelfDeviceGroupName() != null) {
				config.setDevGroup(def.getCopyGroupName());
				config.setLdevGroup(def.getSelfDeviceGroupName());
			} else {
				config.setDevGroup(def.getCopyGroupName());
				List<HorcmLdevConf> horcmLdevs = new ArrayList<HorcmLdevConf>();
				for (PairInfo pairInfo : def.getSelfPairInfos()) {
					HorcmLdevConf ldevConf = new HorcmLdevConf();
					ldevConf.setDevGroup(def.getCopyGroupName());
					ldevConf.setDevName(pairInfo.getPairName());
					ldevConf.setSerial(Integer.toString(StorageModelUtil
							.editSerialNumberForRaidManager(self.getModel(),
									self.getSerialNumber())));
					ldevConf.setLdevNumber(pairInfo.getLdevNumber().toString());
					ldevConf.setMuNumber(pairInfo.getMuNumber());
					horcmLdevs.add(ldevConf);
				}
				config.setLdevs(horcmLdevs);
			}
			// The inst fields point at the peer: remoteIp, remotePort and the self path group id.
			config.setInstIpAddress(remoteIp);
			config.setInstService(remotePort);
			config.setInstPath(def.getSelfPathGroupId());

			// メモリ上保持
			RemotePairInstance instance = new RemotePairInstance();
			instance.setInstanceDef(def);
			instance.setSelfInstance(
					new RaidManagerInstance(context, config, self.getVendorType(), self));
			instance.setSelfPort(selfPort);
			instance.setRemotePort(remotePort);
			return instance;
		} catch (Throwable t) {
			reserver.releaseId(instanceId);
			throw t;
		}

	}

	/**
	 * +---<Method Description>-----------------------------------------------+ <br>
	 * |[処理概要] <br>
	 * | インスタンスを破棄する <br>
	 * | <br>
	 * +---------------------------------------------------------------------+ <br>
	 *
	 * @param instance
	 * @param holder
	 *
	 *  @throws ProcessInvocationException
	 */
	private void destroyInstance(RemotePairInstance instance, List<RemotePairInstance> holder)
			throws ProcessInvocationException {

		// Only the local RaidManagerInstance is stopped here; peer instances, session threads and
		// firewall rules are left to the callers.
		RaidManagerInstance inst = instance.getSelfInstance();

		// The id is released only after stop succeeds; if stop throws, the instance stays in
		// holder with its id, and a later cleanup stops and releases it once.
		int id = inst.getInstanceId();

		inst.stop();

		context.getIdReserver().releaseId(id);
		// リストから除去
		holder.remove(instance);
	}

	/**
	 * 保持しているすべてのペアインスタンスを停止し、リストを空にする。
	 */
	@Override
	public void close() throws RipException {
		final String METHOD_NAME = "close";

		// close takes no lock and handles each entry in its own try, so one failing instance does
		// not stop the rest from being processed.
		HorcmInstantceIdReserver reserver = context.getIdReserver();
		List<Throwable> failed = new ArrayList<Throwable>();
		for (int i = 0; i < 2; i++) {
			// The self list is handled first, then the remote list; entries with no
			// RaidManagerInstance are skipped.
			List<RemotePairInstance> list = (i == 0) ? pairInstanceForSelf : pairInstanceForRemote;

			for (RemotePairInstance pair : list) {
				RaidManagerInstance inst = pair.getSelfInstance();
				if (inst != null) {
					try {
						int id = inst.getInstanceId();
						reserver.releaseId(id);
						inst.stop();
					} catch (Throwable t) {
						failed.add(t);
					}
				}
			}
			// Each list is cleared whether or not its stops failed, so failed instances are no
			// longer tracked afterwards.
			list.clear();
		}
		// All collected failures are attached as suppressed exceptions to one
		// ProcessInvocationException carrying the server-busy message.
		if (!failed.isEmpty()) {
			LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED();
			logger.put(METHOD_NAME, trcMsg);
			LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			ProcessInvocationException e = new ProcessInvocationException(msg);
			Iterator<Throwable> itr = failed.iterator();
			while (itr.hasNext()) {
				e.addSuppressed(itr.next());
			}
			throw e;
		}
	}

}
