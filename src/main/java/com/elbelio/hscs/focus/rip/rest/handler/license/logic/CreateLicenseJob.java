/*
 * Registers a license key on the storage as a job. The caller hands over a template through setup,
 * then executeJob opens a general channel and sends a "licns" register command with the template's
 * key code after the "-pkycd" option; try-with-resources closes the channel when the block ends.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ライセンス登録ジョブ
 */
public class CreateLicenseJob extends DefaultJob {
	/**
	 * Set only by setup; executeJob reads its key code, so setup must run before the job executes.
	 */
	private CreateLicenseTemplate template;

	public CreateLicenseJob(String resoruceType, RipManagerContext rip,
			Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	public void setup(CreateLicenseTemplate template) {
		this.template = template;
	}

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
		// コマンド送信準備
    	try ( IChannel session = RestUtil.openGeneralChannel(rip, auth) ) {
			List<String> options = new ArrayList<String>();
			options.add("-pkycd");
			options.add(template.getKeyCode());
	
	        // コマンド実行
	        try {
                session.createRaidCfg()
                        .register("licns", options.toArray())
                        .execute(0);
	        } catch (RaidManagerException e) {
                RestExceptionUtil.throwException(e);
		    };
	        // The result is a one-element list holding an empty string, not a resource ID as the
	        // delete job returns.
	        return Arrays.asList("");
    	}
    }
}
