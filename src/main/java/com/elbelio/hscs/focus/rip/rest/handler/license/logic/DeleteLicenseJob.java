/*
 * Deletes one license from the storage as a job and reports the deleted license's object ID. setup
 * stores the numeric ID, and executeJob opens a general channel and sends a "licns" delete command
 * with that ID after "-pidnum". Once the command returns without a RaidManagerException,
 * executeJob builds a License carrying the ID and turns it into an object ID through
 * LicenseObjectIdUtil.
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
import com.elbelio.hscs.focus.rip.rest.handler.license.LicenseObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.License;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ライセンス削除ジョブ
 */
public class DeleteLicenseJob extends DefaultJob {
	/**
	 * Must be set through setup before executeJob; a null value fails at toString while the
	 * options are built.
	 */
	private Integer licenseId;

	public DeleteLicenseJob(String resoruceType, RipManagerContext rip,
			Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	public void setup(Integer licenseId) {
		this.licenseId = licenseId;
	}

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
		// コマンド送信準備
    	try ( IChannel session = RestUtil.openGeneralChannel(rip, auth) ) {
			List<String> ret = new ArrayList<String>();
			List<String> options = new ArrayList<String>();
			options.add("-pidnum");
			options.add(licenseId.toString());
	
	        // コマンド実行
	        try {
                // The object ID is added only after execute returns normally; a
                // RaidManagerException skips those steps and goes straight to the handler.
                session.createRaidCfg()
                        .delete("licns", options.toArray())
                        .execute(0);

	        	// リソースIDを返却
				License license = new License();
				// Only the ID is filled in before the License is passed to LicenseObjectIdUtil.
				license.setLicenseId(licenseId);
				String objectId = LicenseObjectIdUtil.makeObjectIdForLicense(license);
				ret.add(objectId);

	        } catch (RaidManagerException e) {
                RestExceptionUtil.throwException(e);
		    };
	        return ret;
    	}

    }
}
