/*
 * Deletes one iSCSI remote path, described by the template given to setup, by running a delete
 * "rtar" command over a general channel. It returns a one-element list holding the object ID of
 * the deleted path. Before the command runs, the serial number is converted to the RaidManager
 * form for the given storage type. The returned ID is built from the template's values as given,
 * including the unconverted serial number.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.RemotePathIscsiObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePathIscsi;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Job of Delete remote path of iscsi.
 */
public class DeleteRemotePathIscsiJob extends DefaultJob {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(
			DeleteRemotePathIscsiJob.class);

	/**
	 * Must be set through setup before executeJob runs, because executeJob reads it without a null
	 * check.
	 */
	private DeleteRemotePathIscsiTemplate template;

	public DeleteRemotePathIscsiJob(String resoruceType, RipManagerContext rip, Authentication auth,
			RestQuery query) {

		super(resoruceType, rip, auth, query);
	}

	/**
	 * Setup method. Set template.
	 *
	 * @param template DeleteRemotePathIscsiTemplate
	 */
	public void setup(DeleteRemotePathIscsiTemplate template) {

		this.template = template;
	}

	/**
	 * Execute job for Delete remote path of iscsi.
	 *
	 * @param context create job context.
	 * @return List of RemotePathiscsiId.
	 * @throws RipException RIPErrorCode occurs.
	 */
	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";
		logger.beginMethod(METHOD_NAME, new Object[] { "context=" + context });
		RemotePathIscsi remotePathIscsi = new RemotePathIscsi();
		// The channel stays open until the ID is built, and try-with-resources closes it on both
		// the normal and the exception path.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			List<String> ret = new ArrayList<>();

			// RemoteSerialNumber to Edit
			String editRemoteSerialNumber =
					RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(
							this.template.getRemoteStorageTypeId(), this.template.getRemoteSerialNumber());
			// A RaidManagerException from the delete is rethrown through RestExceptionUtil. The
			// end-of-method log is written here, once the command finishes or fails, before the ID
			// is assembled.
			try {
				session.createRaidCfg().delete("rtar", "-pport", this.template.getLocalPortId(), "-prport",
						this.template.getRemotePortId(), "-pcuf", editRemoteSerialNumber,
						this.template.getRemoteStorageTypeId(), "0").execute(0);
			} catch (RaidManagerException e) {
				RestExceptionUtil.throwException(e);
			} finally {
				logger.endMethod(METHOD_NAME);
			}

			// The ID is assembled from the request values, not from a query of the storage after
			// the delete.
			remotePathIscsi.setRemoteSerialNumber(this.template.getRemoteSerialNumber());
			remotePathIscsi.setRemoteStorageTypeId(this.template.getRemoteStorageTypeId());
			remotePathIscsi.setLocalPortId(this.template.getLocalPortId());
			remotePathIscsi.setRemotePortId(this.template.getRemotePortId());

			ret.add(RemotePathIscsiObjectIdUtil.makeObjectIdForRemotePathIscsi(remotePathIscsi));
			return ret;
		}
	}

}
