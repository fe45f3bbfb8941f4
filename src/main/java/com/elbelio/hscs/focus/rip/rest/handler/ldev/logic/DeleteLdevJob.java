/*
 * Deletes a list of LDEVs one at a time over one RAID manager channel and, unless force mode is
 * on, waits for each deletion to finish before the next. setup must run before executeJob so the
 * ID list and template are set. For each LDEV, command status is reset around the delete, then the
 * emulation type is polled until it reports REMOVING or NOT DEFINED, and after REMOVING, until it
 * no longer does. A RaidManagerException becomes a RestException when its SSB is incomplete or a
 * data-reduction LDEV is deleted without the force flag; other errors propagate unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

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
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class DeleteLdevJob extends DefaultJob {
		
	private List<String> ldevIds;
	/**
	 * Replaced with a new watch for every LDEV, so the limit in hasReachedMaxTime applies to each
	 * LDEV rather than to the whole job.
	 */
	private TimeWatch timewatch = null;
	private RestQuery query;
	private DeleteLdevTemplate template;
	
	/**
	 * Passed to Thread.sleep, which takes milliseconds, so each poll waits 15 seconds.
	 */
	private static final int CHECK_STATUS_SEC = 15000;
	
	public DeleteLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
		this.query = query;
		setIsUsedCommandStatus(true);
	}

	public void setup(List<String> ldevIds, DeleteLdevTemplate template) {
		this.ldevIds = ldevIds;
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		
		boolean isDataReductionDeleteForceExecute = false;
		if (template.getIsDataReductionDeleteForceExecute() != null) {
			isDataReductionDeleteForceExecute = template.getIsDataReductionDeleteForceExecute();
		}

		try(IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			List<String> ret = new ArrayList<String>();

			for (String ldevId : ldevIds) {
				LogMsg msg = null;
				int statusCode = 0;;
				boolean isRemoving = false;
				boolean isRemoved = false;
				boolean isNotDefined = false;
				timewatch = new TimeWatch();

				// check data reduction parameter
				Ldev ldev = null;
				try {
					// Command status is reset before the delete, then read and reset again after
					// it, so each LDEV starts from a cleared status.
					session.createRaidCom()
							.reset("command_status")
							.execute(new int[]{0});
					// CLI delete command
					if (! isDataReductionDeleteForceExecute ) {
						session.createRaidCom()
							.delete("ldev", "-ldev_id", ldevId)
							.execute(new int[]{0});
					}
					else {
						// With the force flag the delete adds the initialize_capacity_saving
						// operation, and the LDEV state is not polled afterwards.
						session.createRaidCom()
							.delete("ldev", "-ldev_id", ldevId, "-operation", "initialize_capacity_saving")
							.execute(new int[]{0});
					}
					session.createRaidCom().get("command_status").execute(new int[]{0});
					session.createRaidCom()
							.reset("command_status")
							.execute(new int[]{0});
					
					GetLdevLogic logic = new GetLdevLogic();
					if (! isDataReductionDeleteForceExecute ) {	
						do {
							if(hasReachedMaxTime()) {
								msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
								throw new RestException(statusCode, msg);
							}
							// The first loop ends once the LDEV reports REMOVING or NOT DEFINED; a
							// null LDEV or any other emulation type sleeps and polls again until
							// hasReachedMaxTime stops it with a timeout error.
							ldev = logic.getLdev(query.getStorage(), session, ldevId, false, false);
							if (ldev != null && "REMOVING".equals(ldev.getEmulationType())) {
								isNotDefined = true;
								isRemoving = true;
							} else if (ldev != null && "NOT DEFINED".equals(ldev.getEmulationType())) {
								isNotDefined = true;
							} else {
								try {
									Thread.sleep(CHECK_STATUS_SEC);
								} catch (InterruptedException ex) {
									// An interrupt ends polling early with an error.
									Thread.currentThread().interrupt();
									msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
									throw new RestException(statusCode, msg);
								}
							}
						 }while (!isNotDefined);
						
						// Only an LDEV seen as REMOVING gets the second wait, which ends when a
						// fetched LDEV reports any type other than REMOVING; a null fetch keeps
						// polling.
						if (isRemoving) {
							do {
								if(hasReachedMaxTime()) {
									msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
									throw new RestException(statusCode, msg);
								}
								ldev = logic.getLdev(query.getStorage(), session, ldevId, false, false);
								if (ldev != null && !"REMOVING".equals(ldev.getEmulationType())) {
									isRemoved = true;
								} else {
									try {
										Thread.sleep(CHECK_STATUS_SEC);
									} catch (InterruptedException ex) {
										Thread.currentThread().interrupt();
										msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
										throw new RestException(statusCode, msg);
									}
								}
								
							} while (!isRemoved);
						}
					}
				}
				catch(RaidManagerException e) {
					MsgIdSelector ldevMsgIdSelector = new MsgIdSelector(e);
					SsbCode ssbCode = e.getSsbCode();
					// Without both SSB parts, the message comes from MsgIdSelector and the HTTP
					// status from StatusCodeAnalyser applied to the CLI error code.
					if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null ) {
						msg = ldevMsgIdSelector.getMsg();
						statusCode = StatusCodeAnalyser.getHttpStatusCode(ldevMsgIdSelector.getErrorCode());
						throw new RestException(statusCode, msg, e);	
					}
					// SSB=2E10,0212: check whether the LDEV has data reduction enabled
					if (ssbCode.getSsb1().equals("2E10") && ssbCode.getSsb2().equals("0212")) {
						// data reduction LDEVs need isDataReductionDeleteForceExecute
						if (! isDataReductionDeleteForceExecute) {
							GetLdevLogic logic = new GetLdevLogic();
							// The LDEV is fetched again only to read its data reduction mode; a
							// null mode or "disabled" falls through and rethrows the original
							// exception.
							ldev = logic.getLdev(query.getStorage(), session, ldevId, false, false);
							if (ldev != null && ldev.getDataReductionMode() != null && (! ldev.getDataReductionMode().equals("disabled") ) ){
								msg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("isDataReductionDeleteForceExecute");
								throw new RestException(msg, e);								
							}
						}
					}
					throw e;
				
				}
				finally {
					// Runs whether or not the delete succeeded, but an exception still leaves
					// executeJob, so the list is returned only when every LDEV completes without
					// error.
					ret.add(String.valueOf(ldevId));
				}
			}
			return ret;
		}
	}


	/**
	 * Divides the per-LDEV TimeWatch reading by 1000, 60 and 24 and reports timeout once the
	 * result passes 24; callers then throw a timeout RestException.
	 */
	private boolean hasReachedMaxTime() {
		long difftime = timewatch.stop()/1000/60/24;
		if(difftime > 24) {
			return true;
		}
		
		return false;
	}
}
