/*
 * Deletes the one pool named through setup. If the pool's duplication number is above zero, it
 * first turns data reduction off with raidcfg and polls every 15 seconds until the number is 0 or
 * null. It then deletes the pool with raidcom between command-status resets and polls the pool
 * list until the ID is gone. Each polling loop restarts tw and fails with a timeout message once
 * hasReachedMaxTime returns true. Raid manager failures go through RestExceptionUtil, and the pool
 * ID is returned.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pool.PoolConstants;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class DeletePoolJob extends DefaultJob {

	/**
	 * Set by setup; sent as text in every command and compared with pool IDs through toString.
	 */
	private String poolId;
	private static final int CHECK_STATUS_SEC = 15000;
	private TimeWatch tw = null;
	private RestQuery query;

	public DeletePoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
		this.query = query;
		this.setIsUsedCommandStatus(true);
	}

	public void setup(String poolId) {
		this.poolId = poolId;
	}

	@SuppressWarnings("unused")
	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			List<String> ret = new ArrayList<String>();
			LogMsg msg = null;
			int statusCode = 0;
			try {
				GetPoolLogic logic = new GetPoolLogic();

				// Starts non-null so the catch below can still mark it as having no duplication.
				Pool pool = new Pool();
				try {
					pool = logic.getDuplicationPool(session, (PoolObjectIdModel) query.getObjectIdModel(), rip, query,
							false);
					if (pool.getDuplicationNumber() == null)
						pool.setDuplicationNumber(PoolConstants.UNEXIST_DUPLICATIONLDEVIDS);
				} catch (RaidManagerException e) {
					// A failure with no SSB code, or with EX_INVARG, is treated as having no
					// duplication info; any other SSB code is rethrown. Whether the turn-off step
					// runs then depends on the UNEXIST_DUPLICATIONLDEVIDS value in the 0 < test.
					SsbCode ssbCode = e.getSsbCode();
					if (e.getSsbCode() != null && !"EX_INVARG".equals(ssbCode.getCode())) {
						throw e;
					}
					pool.setDuplicationNumber(PoolConstants.UNEXIST_DUPLICATIONLDEVIDS);
				}
				if (0 < pool.getDuplicationNumber().intValue()) {
					// Builds -ppid ID -pdrd off and, as in CreatePoolUtils, places the raidcfg
					// pool set between an SSB set before and an SSB query and set after.
					List<String> commandList = new ArrayList<String>();
					commandList.add("-ppid");
					commandList.add(poolId);
					commandList.add("-pdrd");
					commandList.add("off");
					String[] commandListArray = commandList.toArray(new String[commandList.size()]);
					session.createRaidCfg().set("ssb").execute(0);
					session.createRaidCfg().set("pool", (Object[]) commandListArray).execute(0);

					session.createRaidCfg().query("ssb").execute(0);
					session.createRaidCfg().set("ssb").execute(0);
					boolean drdDisabled = false;
					tw = new TimeWatch();
					// Waits until the duplication count reaches 0 before deletion; an interrupt
					// ends the job with an error.
					do {
						if (hasReachedMaxTime()) {
							msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
							throw new RestException(statusCode, msg);
						}
						pool = logic.getDuplicationPool(session, (PoolObjectIdModel) query.getObjectIdModel(), rip, query,
								false);
						// A null pool keeps the loop waiting; a null or zero duplication number
						// ends it.
						if (pool != null && (pool.getDuplicationNumber() == null
								|| pool.getDuplicationNumber().intValue() == 0)) {
							drdDisabled = true;
						}
						if (!drdDisabled) {
							try {
								Thread.sleep(CHECK_STATUS_SEC);
							} catch (InterruptedException e1) {
								Thread.currentThread().interrupt();
								msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
								throw new RestException(statusCode, msg);
							}
						}
					} while (!drdDisabled);

				}
				session.createRaidCom().reset("command_status").execute(0);
				session.createRaidCom().delete("pool", "-pool", poolId).execute(0);
				session.createRaidCom().get("command_status").execute(0);
				session.createRaidCom().reset("command_status").execute(0);

				boolean poolIdExist = false;
				tw = new TimeWatch();
				do {
					// Cleared on each pass so the loop ends on the first listing that lacks the
					// ID.
					poolIdExist = false;
					if (hasReachedMaxTime()) {
						msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
						throw new RestException(statusCode, msg);
					}
					List<Pool> pools = null;
					pools = logic.getPools(session, false, false);
					if (pools != null) {
						for (Pool allPools : pools) {
							if (poolId.equals(allPools.getPoolId().toString())) {
								poolIdExist = true;
								break;
							}

						}
					}
					// A null listing sleeps once and, since poolIdExist stays false, ends the
					// loop.
					if (pools == null || poolIdExist) {
						try {
							Thread.sleep(CHECK_STATUS_SEC);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
							throw new RestException(statusCode, msg);
						}
					}
				} while (poolIdExist);

				
			 }catch (RaidManagerException e) {
				 RestExceptionUtil.throwException(e);
			} catch (RipException rex) {
				throw rex;
			} finally {
				// String.valueOf yields "null" when setup was never called.
				ret.add(String.valueOf(poolId));
			}
			return ret;
		}
	}

	/**
	 * Uses the same integer-division check as CreatePoolJob: the value from tw.stop() is divided
	 * by 1000, 60 and 24, with true above 24. tw must be set first.
	 */
	private boolean hasReachedMaxTime() {
		long difftime = tw.stop() / 1000 / 60 / 24;
		if (difftime > 24L)
			return true;
		return false;
	}
}
