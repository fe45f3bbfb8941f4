/*
 * Deletes one host group for each template over a single channel and returns the object IDs of the
 * deleted groups in template order. The command target joins the port ID and the host group number
 * with "-". A RaidManagerException with both SSB parts is rethrown unchanged, and any other is
 * translated into a RestException with an HTTP status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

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
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class DeleteHostGroupJob extends DefaultJob {

	private List<DeleteHostGroupTemplate> templates;

	public DeleteHostGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

    public void setup(List<DeleteHostGroupTemplate> templates) {
		this.templates = templates;
    }

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		List<String> ret = new ArrayList<String>();
		try {
			try (
				IChannel session = RestUtil.openGeneralChannel(this.rip,
						this.auth);)
			{
				// A failure on any template stops the loop, so later templates are not deleted,
				// while earlier deletions stay in effect.
				for (DeleteHostGroupTemplate template : this.templates) {
					String hostgroupId = null;
					String varPortId = template.getVarPortId(); // CL7-B
					String varHostGroupNumber = template.getVarHostGrpNumber(); // 10
					// For example, the values shown give the target "CL7-B-10".
					String varPort = varPortId + "-" + varHostGroupNumber;
					session.createRaidCom()
							.delete("host_grp","-port", varPort)
							.execute(new int[] {0});

					// The ID is built from the request values, not from anything the storage
					// returned.
					HostGroup hostgroup = new HostGroup();
					hostgroup.setPortId(varPortId);
					// The number must be a decimal integer string; Integer.parseInt throws
					// NumberFormatException otherwise, and that exception is not caught here.
					hostgroup.setHostGroupNumber(Integer.parseInt(varHostGroupNumber));
					hostgroupId = HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup);
					ret.add(hostgroupId);
				}
			}
			return ret;
		} catch (RaidManagerException e) {
			HostGroupMsgIdSelector hostGroupMsgIdSelector = new HostGroupMsgIdSelector(e);
			SsbCode ssbCode = e.getSsbCode();
			if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
				throw e;
			}
			// errCodeAnalizer is called before the message and error code are read from the
			// selector.
			hostGroupMsgIdSelector.errCodeAnalizer();
			LogMsg msg = hostGroupMsgIdSelector.getMsg();
			int statusCode = StatusCodeAnalyser.getHttpStatusCode(hostGroupMsgIdSelector.getErrorCode());
			throw new RestException(statusCode, msg, e);
		}
	}
}
