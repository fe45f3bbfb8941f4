/*
 * Adds LDEVs to an existing pool, then polls until the pool reports the added LDEVs, and returns
 * the pool id. executeJob reads the pool id, the LDEV string and the add option from the template
 * given to setup. It then checks that the pool exists, clears the command status, and runs the add
 * through one channel. Afterwards it re-reads the pools every 15 seconds until the LDEV count
 * matches the expected total, or hasReachedMaxTime ends the wait with an error.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandPoolJob extends DefaultJob {
	private ExpandPoolTemplate template;
	/**
	 * 15 * 1000 is passed straight to Thread.sleep, so each pause between pool re-reads is 15000
	 * milliseconds.
	 */
	private static final int CHECK_STATUS_SEC = 15 * 1000;
	/**
	 * Created just before the polling loop; hasReachedMaxTime calls stop on it, so it must be set
	 * before that method runs.
	 */
	private TimeWatch tw = null;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExpandPoolJob.class);

	public ExpandPoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);

		// 同時実行制御を有効にする
		setIsUsedCommandStatus(true);
	}

	/**
	 * Must be called before executeJob, which reads all of its inputs from this template.
	 */
	public void setup(ExpandPoolTemplate template) {
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";

		// The channel stays open for the whole job and is closed after the result list is built or
		// an exception leaves the block.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

			Object[] logParam = { "context=" + context };
			logger.beginMethod(METHOD_NAME, logParam);

			List<String> ret = new ArrayList<>();
			String varPoolId = template.getVarPoolId();
			String varHeadLdevId = template.getVarLdevId();
			String varOptAddPool = template.getOptAddPool();
			LogMsg msg = null;
			int statusCode = 0;

			try {
				GetPoolLogic logic = new GetPoolLogic();
				// This snapshot is taken before the add; its LDEV count for the pool is the
				// baseline that the polling loop compares against.
				List<Pool> pools = logic.getPools(session, false, false);
				Integer numOfLdev = null;

				// poolId存在チェック
				boolean poolIdPresent = false;
				for (Pool pool : pools) {
					// Ids are compared as strings, so an input of "05" does not match pool id 5.
					if (varPoolId.equals(pool.getPoolId().toString())) {
						numOfLdev = pool.getNumOfLdevs();
						poolIdPresent = true;
						break;
					}
				}

				// Throws 404 before any RAID Manager command is sent.
				if (!poolIdPresent) {
					throw new RestException(javax.ws.rs.core.Response.Status.NOT_FOUND.getStatusCode(),
							RipMessage.get().DMN_RMCLI_EX_INVARG());
				}

				// コマンドステータスクリア
				session.createRaidCom().reset("command_status").execute(new int[] { 0 });
				// RAID Managerコマンドの実行
				// (例) -pool_id <value> -ldev_id <value>
				List<String> commandList = new ArrayList<>();
				commandList.add("-pool_id");
				commandList.add(varPoolId);
				commandList.add("-ldev_id");
				Integer ldevIdLength = null;
				// Without '-', the value is split on single spaces and each id is sent as its own
				// argument; "10 11 12" gives three arguments and an expected increase of 3.
				if (varHeadLdevId.indexOf('-') == -1) {
					String[] ldevIds = varHeadLdevId.split(" ");
					ldevIdLength = ldevIds.length;
					for (String ldevId : ldevIds) {
						commandList.add(ldevId);
					}
				} else {
					// A range is sent as one argument, unchanged.
					commandList.add(varHeadLdevId);
					String[] ldevIds = varHeadLdevId.split("-");
					if (ldevIds.length != 0) {
						if (ldevIds.length == 2) {
							// For "100-103", the split gives ["100","103"] and the expected
							// increase is 103 - 100 + 1 = 4.
							ldevIdLength = Integer.parseInt(ldevIds[1]) - Integer.parseInt(ldevIds[0]) + 1;
						}
					}
				}
				String[] commandListArray = commandList.toArray(new String[commandList.size()]);
				session.createRaidCom().add(varOptAddPool, (Object[]) (commandListArray)).execute(new int[] { 0 });
				// コマンドステータス確認
				session.createRaidCom().get("command_status").execute(new int[] { 0 });
				// コマンドステータスクリア
				session.createRaidCom().reset("command_status").execute(new int[] { 0 });

				boolean isPoolExpand = false;
				tw = new TimeWatch();
				// Exits only when the pool's count equals the baseline plus the expected increase,
				// for example 8 + 4 = 12, or when an exception is thrown.
				while (true) {
					if (hasReachedMaxTime()) {
						// 最大待機時間超過
						msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
						throw new RestException(statusCode, msg);
					}
					List<Pool> poolsAll = logic.getPools(session, false, false);
					if (poolsAll != null) {
						for (Pool allPools : poolsAll) {
							if (varPoolId.equals(allPools.getPoolId().toString())) {
								if (allPools.getNumOfLdevs().equals(numOfLdev + ldevIdLength)) {
									isPoolExpand = true;
									break;
								}
							}
						}
					}
					if (pools == null || isPoolExpand == true) {
						break;
					} else {
						// 15秒待機してからプールの拡張状況を再確認
						try {
							Thread.sleep(CHECK_STATUS_SEC);
						} catch (InterruptedException e) {
							// Restores the interrupt flag before the interruption becomes a
							// RestException with status code 0.
							Thread.currentThread().interrupt();
							msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
							throw new RestException(statusCode, msg);
						}
					}
				}
			} catch (RaidManagerException e) {
				RestExceptionUtil.throwException(e);
			} finally {
				// 結果格納
				ret.add(varPoolId);
			}
			return ret;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	private boolean hasReachedMaxTime() {
		// Integer division at each step: a stop value of 1500000 gives 1500, then 25, then 1,
		// which is not above 24.
		long difftime = tw.stop() / 1000 / 60 / 24;
		if (difftime > 24) {
			return true;
		}
		return false;
	}
}
