/*
 * Deletes a snapshot group on storage by building `delete snapshot` options from a SnapShotGroup
 * resource and running them through a retrying command wrapper. The resource must be supplied
 * through setup before executeJob runs, because executeJob reads it without a null check. The
 * group is addressed either by primary volume LDEV and mirror number or by group name. On success
 * the object ID built by SnapshotGroupUtil for the resource type is returned.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RetriableRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * スナップショットグループ削除を行う
 *
 *
 */
public class DeleteSnapShotGroupJob extends DefaultJob {

	/**
	 * Set only by setup, and executeJob dereferences it directly.
	 */
	private SnapShotGroup resource;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteSnapShotGroupJob.class);

	public DeleteSnapShotGroupJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resourceType, rip, auth, query);
	}

	/**
	 * スナップショットグループ削除に必要な要素を設定する
	 *
	 * @param resource
	 */
	public void setup(SnapShotGroup resource) {
		this.resource = resource;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

			SnapShotGroup ssg = resource;
			RetriableRaidCom raidCom = new RetriableRaidCom(session);

			List<String> options = new ArrayList<>();
			Integer pvolLdevNumber = ssg.getPvolLdevId();
			String ssgName = ssg.getSnapshotGroupName();
			Integer muNumber = ssg.getMuNumber();
			// Both the LDEV ID and the MU number are needed, and together they take priority over
			// the name. For example, pvol 100, MU 3 and name "g1" yield -ldev_id 100 -mirror_id 3.
			if (pvolLdevNumber != null && muNumber != null) {
				options.add("-ldev_id");
				options.add(pvolLdevNumber.toString());
				options.add("-mirror_id");
				options.add(muNumber.toString());
			} else if (StringUtils.isNotBlank(ssgName)) {
				options.add("-snapshotgroup");
				options.add(ssgName);
			} else {
				LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
				logger.put(METHOD_NAME, msg);
				throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
			}
			raidCom.delete("snapshot", options.toArray());

			raidCom.execute(0, "delete");

			String objectId = null;
			// The ID comes from the resource type and the input group, so it matches what the
			// caller asked to delete.
			objectId = SnapshotGroupUtil.createObjectId(resourceType, ssg);
			return Arrays.asList(objectId);

		} catch (RaidManagerException e) {

			throw e;
		}

	}
}
