/*
 * Registers iSCSI remote paths on the storage, one register "rtar" command per template entry, all
 * over a single channel that is opened for the whole job. It returns one object ID per entry,
 * built from the local port, remote port, serial number and storage type. setup must be called
 * before executeJob, because executeJob iterates the list that setup stores. A
 * RaidManagerException from any command is converted by RestExceptionUtil, and entries registered
 * before the failing one are not undone here.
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
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Job class of create remote path of iscsi.
 */
public class CreateRemotePathIscsiJob extends DefaultJob {

	/**
	 * Set only by setup and iterated in order by executeJob; a null list makes the loop throw
	 * NullPointerException.
	 */
	private List<CreateRemotePathIscsiTemplate> template;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(
			CreateRemotePathIscsiJob.class);

	/**
	 * Only the first four arguments are passed on to DefaultJob; the logic argument is not stored.
	 */
	public CreateRemotePathIscsiJob(String resoruceType, RipManagerContext rip, Authentication auth,
			RestQuery query, GetRemotePathIscsiLogic logic) {

		super(resoruceType, rip, auth, query);
	}

	/**
	 * Setup method. Set template.
	 *
	 * @param template CreateRemotePathIscsiTemplate
	 */
	public void setup(List<CreateRemotePathIscsiTemplate> template) {

		this.template = template;
	}

	/**
	 * Execute job for create remote path of iscsi.
	 *
	 * @param context create job context.
	 * @return List of RemotePathiscsiId.
	 * @throws RipException RIPErrorCode occurs.
	 */
	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		logger.beginMethod(METHOD_NAME);
		List<String> ret = new ArrayList<>();
		// try-with-resources closes the channel after the last entry, and also when a command
		// throws part way through the list.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			for (CreateRemotePathIscsiTemplate rcu : template) {
				RemotePathIscsi remotePathIscsiCreated = createRemotePathIscsi(session, rcu);
				String remotePathIscsiId = null;
				if (!DataCheckUtils.checkIsNull(remotePathIscsiCreated)) {
					// The ID is derived from the four identity fields that createRemotePathIscsi
					// sets on the returned object.
					remotePathIscsiId =
							RemotePathIscsiObjectIdUtil.makeObjectIdForRemotePathIscsi(remotePathIscsiCreated);
					ret.add(remotePathIscsiId);
				}
			}
		} catch (RaidManagerException e) {
			// Translates the RaidManager failure into the REST exception type; the finally block
			// logs method end on success and on failure.
			RestExceptionUtil.throwException(e);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		// IDs are in template order, so an empty template returns an empty list without running
		// any command.
		return ret;
	}

	/**
	 * Execute create remote path of iscsi.
	 * @param templete create remote path iscsi template.
	 * @return remataPathiscsi.
	 * @throws RipException RIPErrorCode occurs.
	 */
	private RemotePathIscsi createRemotePathIscsi(IChannel session, CreateRemotePathIscsiTemplate templete)
			throws RipException {

		String localPortId = templete.getLocalPortId();
		String remotePortId = templete.getRemotePortId();
		String remoteSerialNumber = templete.getRemoteSerialNumber();
		String remoteStorageTypeId = templete.getRemoteStorageTypeId();
		String remoteIpAddress = templete.getRemoteIpAddress();
		Integer remoteTcpPort = templete.getRemoteTcpPort();
		// A null isOverWritten counts as false through BooleanUtils.isTrue below.
		Boolean isOverWritten = templete.getIsOverWritten();

		RemotePathIscsi rcu = new RemotePathIscsi();

		// RemoteSerialNumber to Edit
		String editRemoteSerialNumber =
				RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(remoteStorageTypeId, remoteSerialNumber);
		// Four argument variants: overwrite appends "-ploc" "0", and a non-null TCP port inserts
		// "-ptcpv", port, "tcp". For example, isOverWritten=true with port 3260 ends in
		// "-pipaddr", ip, "-ptcpv", 3260, "tcp", "-ploc", "0".
		if (BooleanUtils.isTrue(isOverWritten)) {
			if (remoteTcpPort == null) {
				session.createRaidCfg().register("rtar", "-pport", localPortId, "-prport", remotePortId, "-pcuf",
						editRemoteSerialNumber, remoteStorageTypeId, "0", "-pipaddr", remoteIpAddress,
						"-ploc", "0").execute(0);
			} else {
				session.createRaidCfg().register("rtar", "-pport", localPortId, "-prport", remotePortId, "-pcuf",
						editRemoteSerialNumber, remoteStorageTypeId, "0", "-pipaddr", remoteIpAddress,
						"-ptcpv", remoteTcpPort, "tcp", "-ploc", "0").execute(0);
			}
		} else {
			// Without overwrite, no "-ploc" option is sent, and a null TCP port leaves out
			// "-ptcpv" entirely.
			if (remoteTcpPort == null) {
				session.createRaidCfg().register("rtar", "-pport", localPortId, "-prport", remotePortId, "-pcuf",
						editRemoteSerialNumber, remoteStorageTypeId, "0", "-pipaddr", remoteIpAddress)
						.execute(0);
			} else {
				session.createRaidCfg().register("rtar", "-pport", localPortId, "-prport", remotePortId, "-pcuf",
						editRemoteSerialNumber, remoteStorageTypeId, "0", "-pipaddr", remoteIpAddress,
						"-ptcpv", remoteTcpPort, "tcp").execute(0);
			}
		}

		// The returned object carries only the identity fields, not the IP address or TCP port. It
		// keeps the serial number as given in the template rather than the edited form passed to
		// the command.
		rcu.setLocalPortId(localPortId);
		rcu.setRemotePortId(remotePortId);
		rcu.setRemoteSerialNumber(remoteSerialNumber);
		rcu.setRemoteStorageTypeId(remoteStorageTypeId);

		return rcu;
	}
}
