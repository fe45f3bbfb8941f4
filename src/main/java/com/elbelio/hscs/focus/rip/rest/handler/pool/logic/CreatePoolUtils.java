/*
 * Turns a CreatePoolTemplate into raid manager commands on an IChannel, each run with execute(0).
 * executeAddPoolCmd builds the add-pool argument list and surrounds the add with command-status
 * resets and a read. executeModifyCmd sets tiering on the pool, and executeModifyDrdCmd turns on
 * deduplication between SSB set and query calls.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.ArrayList;
import java.util.List;

public class CreatePoolUtils {
	
	public static void executeAddPoolCmd(IChannel session, CreatePoolTemplate template) throws RipException {
		String optAddPool = template.getOptAddPool();
		String varPoolId = template.getVarPoolId();
		String optPoolName = template.getOptPoolName();
		String varPoolName = template.getVarPoolName();
		String varLdevId = template.getVarLdevId();
		String varThreshold = template.getVarThreshold();
		String optThreshold = template.getOptThreshold();
		String optThinimage = template.getOptThinimage();
		String varSuspendTiPair = template.getVarSuspendTiPair();

		session.createRaidCom()
		.reset("command_status")
		.execute(0);
		
		// For ID "5" and LDEVs "10 11", the list holds -pool_id, 5, the name option, the name,
		// -ldev_id, 10, 11. LDEVs "10-12" would instead give the single argument 10-12.
		List<String>  commandList= new ArrayList<String>();
		commandList.add("-pool_id");
		commandList.add(varPoolId);
		commandList.add(optPoolName);
		commandList.add(varPoolName);
		commandList.add("-ldev_id");
		if(varLdevId.indexOf('-') == -1) { 
			String[] ldevIds =varLdevId.split(" ");
			
			
			for(String ldevId : ldevIds) {
				commandList.add(ldevId );
			}
		}else {
			commandList.add(varLdevId);
		}
		if(varThreshold != null) {
			commandList.add(optThreshold);
			String[] threshold = varThreshold.split(" ");
			for(String userThreshold : threshold) {
				commandList.add(userThreshold);
			}
		}
		// The thin image flag is added only when non-null and non-empty, while a null threshold or
		// suspend value leaves that option out entirely.
		if(optThinimage != null && !optThinimage.equals("")) {
			commandList.add(optThinimage);
		}
		if(varSuspendTiPair != null) {
			commandList.add("-suspend_tipair");
			commandList.add(varSuspendTiPair);
		}
		
		String[] commandListArray = commandList.toArray(new String[commandList.size()]);
		
		session.createRaidCom().reset("command_status").execute(0);
		
		// optAddPool supplies the object name for the add command, and the built array supplies
		// its arguments.
		session.createRaidCom()
			.add(optAddPool, (Object[])commandListArray)
			.execute(0);
		
		// The command status is read after the add and then reset again.
		session.createRaidCom().get("command_status").execute(0);
		session.createRaidCom().reset("command_status").execute(0);
	}
	
	public static void executeModifyCmd(IChannel session,CreatePoolTemplate templates) throws RipException {

		session.createRaidCfg().set(
				"pool", "-ppid", templates.getVarPoolId(),
				"-ptier",1)
				.execute(0);
	}
	
	public static void executeModifyDrdCmd(IChannel session,CreatePoolTemplate templates) throws RipException {
		
		// The DRD set is preceded by an SSB set and followed by an SSB query and set;
		// DeletePoolJob uses the same order when turning DRD off.
		session.createRaidCfg().set("ssb").execute(0);
		session.createRaidCfg().set(
				"pool", 
				"-ppid",
				templates.getVarPoolId(),
				"-pdrd",
				"ddup",
				"-pldev",
				templates.getVarDuplicationLdevIds()).execute(0);
		session.createRaidCfg().query("ssb").execute(0);
		session.createRaidCfg().set("ssb").execute(0);

	}

}
