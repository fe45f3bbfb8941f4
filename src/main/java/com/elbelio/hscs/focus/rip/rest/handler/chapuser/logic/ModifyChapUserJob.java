/*
 * Applies a CHAP user change on one port and host group through a RAID manager channel and returns
 * the resulting object ID. Callers pass the request values with setup before executeJob runs.
 * executeJob chooses a reset or a set command by whether a secret was given, and maps command
 * failures to REST errors.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.ChapUserObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChapUser;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class ModifyChapUserJob extends DefaultJob {
	/**
	 * Holds the request values that executeJob reads without a null check, so setup must run
	 * first.
	 */
	private ModifyChapUserTemplete templete;

	public ModifyChapUserJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query, GetChapUserLogic logic) {
		super(resoruceType, rip, auth, query);
	}

	public void setup(ModifyChapUserTemplete templete) {
		this.templete = templete;
	}

	@Override
	public List<String> executeJob(JobContext context)
			throws RipException {
		List<String> ret = new ArrayList<String>();
		String chapUserId = null;

		try {
			// The channel is closed when this block ends, before the catch below handles any
			// failure.
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				String varPortId                 = templete.getVarPortId();
				Integer hostGroupNumber          = templete.getVarHostGroupNumber();
				String optWay                    = templete.getOptWay();
				String varChapUserName           = templete.getVarChapUserName();
				String varSecret                 = templete.getVarSecret();

				String commandChapUser           = null;

				// The port argument has the form port-hostgroup, so port "P1" with group 3 gives
				// "P1-3".
				String varPort = varPortId + "-" + hostGroupNumber ;

				// Only "TAR", in any case, selects the target option; every other value, null
				// included, selects the initiator option.
				if ("TAR".equalsIgnoreCase(optWay)) {
					commandChapUser = "-target_chap_user";
				} else {
					commandChapUser = "-initiator_chap_user";
				}

				// An empty secret resets the user. Otherwise the secret goes in as password input,
				// not in the argument list. varSecret must be non-null because equals is called on
				// it.
				if (varSecret.equals("")) {
					session.createRaidCom().reset("chap_user", "-port", varPort, commandChapUser, varChapUserName).execute(new int[] { 0 });
				} else {
					session.createRaidCom().set("chap_user", "-port", varPort, commandChapUser, varChapUserName, "-secret").executePasswordInputCommand(varSecret, 0);
				}

				ChapUser chapUser = new ChapUser();
				chapUser.setPortId(varPortId);
				chapUser.setHostGroupNumber(hostGroupNumber);
				chapUser.setWayOfChapUser(optWay);
				chapUser.setChapUserName(varChapUserName);

				// The ID is built from port, host group, direction and user name; the secret is
				// not part of it.
				chapUserId = ChapUserObjectIdUtill.makeObjectIdForChapUser(chapUser);
				ret.add(chapUserId);
			}
		} catch (RaidManagerException e) {
			ChapUserMsgIdSelector chapUserMsgIdSelector = new ChapUserMsgIdSelector(e);
			SsbCode ssbCode = e.getSsbCode();

			// A failure whose SSB code has both parts is rethrown unchanged. Otherwise the
			// selector derives a message and an error code, and that code is mapped to the HTTP
			// status of the RestException.
			if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
				throw e;
			} else {
				chapUserMsgIdSelector.errCodeAnalizer();
				LogMsg msg = chapUserMsgIdSelector.getMsg();
				int statusCode = StatusCodeAnalyser.getHttpStatusCode(chapUserMsgIdSelector.getErrorCode());
				throw new RestException(statusCode, msg, e);
			}
		}

		return ret;
	}
}
