/*
 * Creates host groups on a storage system and returns an object ID for each one. setup must be
 * called before executeJob, which opens one channel and passes it to createHostGroup for every
 * template. createHostGroup registers the group through a raid config "hgrp" command and, if a
 * host mode is given, sets that mode on it. It returns a HostGroup holding the port and group
 * number, and these are turned into the ID. A RaidManagerException with a full SSB code is
 * rethrown, or turned into a retry when it is B956-311C; any other is mapped to a RestException
 * with an HTTP status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CreateHostGroupJob extends DefaultJob {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateHostGroupJob.class);
	private List<CreateHostGroupTemplate> input;
    /**
     * This environment variable is added only on the non-quick create path.
     */
    private final static String HORCC_HG_CREATE_ONLY = "HORCC_HG_CREATE_ONLY";
    private final static String HORCC_HG_CREATE_ONLY_VALUE = "1";

    public CreateHostGroupJob(String resoruceType, RipManagerContext rip, Authentication auth,
    		RestQuery query,GetHostGroupLogic logic) {
		super(resoruceType, rip, auth,query);
	}
    
    public void setup(List<CreateHostGroupTemplate>  input) {
		this.input = input;
    }

	/**
	 * The channel is closed by try-with-resources. IDs are added in template order, and an
	 * exception from any template stops the loop, so later templates are not processed.
	 */
	public List<String> executeJob(JobContext context) throws RipException {
		try (
			IChannel session = RestUtil.openGeneralChannel(this.rip, 
					this.auth);)
        {
			String hostgroupId = null;
			List<String> ret = new ArrayList<String>();
			for(CreateHostGroupTemplate hg : this.input){
				HostGroup created = this.createHostGroup(session, hg);
				if(created != null){
					hostgroupId = HostGroupObjectIdUtil.makeObjectIdForHostGroup(created);
					ret.add(hostgroupId);
				}
			}
			return ret;
        }
	}
	
	private HostGroup createHostGroup(IChannel session, CreateHostGroupTemplate template) throws RipException {
		// Used as the method key for logger.put.
		String METHOD_NAME = "createHostGroup";
        String varPortId = template.getVarPortId();
        Integer varHostGroupNumber = template.getVarHostGroupNumber();
        String varHostGroupName = template.getVarHostGrpName();
        String varISCSIName = template.getVarISCSIName();
        String varHostMode = template.getVarHostMode();
        Integer[] varHostModeOpts = template.getVarHostModeOpts();
        boolean varQuickCreating = template.getVarQuickCreating();
        
        if(varHostMode != null){
        	varHostMode = varHostMode.toUpperCase();
        }
        
        // The command target is the port, plus "-" and the number when one is given; for example,
        // "CL7-B" and 10 give "CL7-B-10".
        String varPort = varPortId;
        if(varHostGroupNumber!= null ){
        	varPort += "-" + varHostGroupNumber;
        }
        
		HostGroup hostGroups = new HostGroup();
		LogMsg msg = null;
		int statusCode = 0;
        RaidcomHostGroupResultParser result = new RaidcomHostGroupResultParser();

        try {
        	// Quick creation needs both an explicit number and the flag; every other case adds
        	// HORCC_HG_CREATE_ONLY to the environment.
        	if(varHostGroupNumber != null && varQuickCreating) {
        		 session.createRaidCfg()
                 .register("hgrp", this.commandListForCreate(varPort,varHostGroupName,varISCSIName))
                 .execute(result, new int[]{0});
        	} else {
        		session.createRaidCfg()
                .register("hgrp", this.commandListForCreate(varPort,varHostGroupName,varISCSIName))
                .addEnv(HORCC_HG_CREATE_ONLY, HORCC_HG_CREATE_ONLY_VALUE)
                .execute(result, new int[]{0});
        	}

        	hostGroups.setPortId(varPortId);
        	// With no number requested, the number assigned by the storage is read from the first
        	// resource that the result parser collected.
        	if (varHostGroupNumber != null){
        		hostGroups.setHostGroupNumber(varHostGroupNumber);
        	} else {
	            // An empty or missing parsed result leaves no number to report, so the failure is
	            // logged and turned into an HTTP 500.
	            if (result == null || result.getResources() == null || 
	            	result.getResources().size() <= 0 || result.getResources().get(0) == null) {
	            	LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("result=" + result);
	    			logger.put(METHOD_NAME, logMsg);
	            	msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
	            	logger.put(METHOD_NAME, msg);
	            	throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
	            }
	            hostGroups.setHostGroupNumber(result.getResources().get(0).getHostGroupNumber());
        	} 
            // host mode
            try {
				if (varHostMode != null) {
					// varHostMode was upper-cased above, so "linux/irix" also matches here and is
					// sent as "LINUX".
					if(varHostMode.equals("LINUX/IRIX")){
						varHostMode = "LINUX";
					}
					// With options, one "hgrp" set command carries the mode and every option after
					// -pbits; for example, options {2, 13} append "2" and "13".
					if (varHostModeOpts != null) {
						List<String> commandList = new ArrayList<>();
						commandList.add("-pport");
						commandList.add(varPort);
						commandList.add(varHostGroupName);
						commandList.add("-phmd");
						commandList.add(varHostMode);
						commandList.add("-pbits");
						for (Integer hostModeOptions : varHostModeOpts) {
						  commandList.add(hostModeOptions.toString());
						}
						String[] commandListArray = commandList.toArray(new String[commandList.size()]);
						session.createRaidCfg().set("hgrp", commandListArray).execute(new int[]{0});
					} else {
						session.createRaidCom()
			            .modify("host_grp","-port", varPort,varHostGroupName,"-host_mode",varHostMode)
			            .execute(new int[] {0});
					}
		        }
				return hostGroups;
			} catch (RaidManagerException e) {
				SsbCode ssbCode = e.getSsbCode();
				if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null){
					VendorType vendorType = this.auth.getStorage().getVendorType();
					String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
					if (ssbCode.getMessage() == null) {
						throw e;
					}
					if (varHostModeOpts == null) {	
						msg = RipMessage.get().REST_HOSTMODE_SET_FAILED(
							varPort, varHostGroupName, ssbCode.getMessage(), cciName);
					} else {
						msg = RipMessage.get().REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED(
							varPort, varHostGroupName, ssbCode.getMessage(), cciName);
					}
					// The new exception carries the same SSB code. Because this try is nested, it
					// then reaches the outer catch, where the B956-311C check applies.
					throw new RaidManagerException(msg, e.getProcessResult(), ssbCode, e);
				}
				throw e;
			}
        } catch (RaidManagerException e) {
        	// Only exceptions with both SSB parts present keep their raw form (or become a retry);
        	// all others are translated below.
        	SsbCode ssbCode = e.getSsbCode();
        	if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null){
	            // SSB B956-311C is reported as a retryable error
	        	if (ssbCode.isSameSsbAs("B956", "311C")) {
	        		throw new RestRetryException(RipMessage.get().REST_RMI_DKC_PROCESS_ERROR(), e);
	        	}
	        	throw e;
			}
			// MsgIdSelector derives both the message and an error code from the exception, and
			// StatusCodeAnalyser maps that code to the HTTP status.
			MsgIdSelector hostGroupMsgIdSelector = new MsgIdSelector(e);
			msg = hostGroupMsgIdSelector.getMsg();
			statusCode = StatusCodeAnalyser.getHttpStatusCode(hostGroupMsgIdSelector.getErrorCode());
			throw new RestException(statusCode, msg, e);
		} 
	}
	
    /**
     * Builds the "hgrp" create arguments, for example "-pport", "CL7-B-10", "-pname", followed by
     * the name.
     */
    private String[] commandListForCreate(String varPort, String varHostGroupName, String varISCSIName) {
		List<String> commandList = new ArrayList<String>();
		commandList.add("-pport");
		commandList.add(varPort);
		commandList.add("-pname");
		commandList.add(varHostGroupName);
        // The iSCSI name is skipped when it is null and also when it is the literal text "null".
        if (null != varISCSIName && !"null".equals(varISCSIName)) {
            commandList.add("-piqn");
            commandList.add(varISCSIName);
        }
		return commandList.toArray(new String[commandList.size()]);
	}

}
