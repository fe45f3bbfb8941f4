/*
 * Creates volume-migration pairs and waits for their status to change. It delegates to
 * PairManager's raw-exception variants and translates a RaidManagerException into a request-level
 * error by its SSB code. migratePair first looks the code up in a per-call table of pair and group
 * messages, picking the group message when the request targets a group. Codes not in the table go
 * to PairConstUtil.analyzePairErrorCode. Anything still unmatched, or carrying no SSB code, is
 * rethrown unchanged. The create command always uses instance type "M" and the "cc" bitmap option.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairCreate;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCli;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

import java.util.HashMap;
import java.util.Map;

public class PairManagerVolumeMigration extends PairManager{

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PairManagerVolumeMigration.class);

	/**
	 * Shared by createPairCreate and setType so that the command and its recorded type agree.
	 */
	private static String instanceType = "M";

	/**
	 * Holds the pair-level and group-level message for one SSB code; migratePair chooses one by
	 * whether the target is a group.
	 */
	private static class MessagePair {

		private LogMsg forPair;
		private LogMsg forGroup;

		MessagePair(LogMsg forPair, LogMsg forGroup) {
			this.forPair = forPair;
			this.forGroup = forGroup;
		}

		LogMsg getPairMessage() {
			return forPair;
		}

		LogMsg getGroupMessage() {
			return forGroup;
		}
	}

    /**
     * Builds a new map on each call because the EX_UNWOPT group message embeds objectId; the other
     * entries do not use it. The double-brace initializer creates an anonymous subclass of the
     * serializable HashMap, hence serialVersionUID.
     */
    private static Map<String, MessagePair> generateErrorMessagePairs(final String objectId) {

        return new HashMap<String, MessagePair>() {

            private static final long serialVersionUID = 1L;

            {
                put("EX_INVSTP",
                        new MessagePair(RipMessage.get().REST_PAIR_VOLUME_MIGRATION_INVALID_PAIR_STATUS(),
                            RipMessage.get().REST_GROUP_VOLUME_MIGRATION_INVALID_PAIR_STATUS()));

                put("EX_ENQSIZ",
                        new MessagePair(RipMessage.get().REST_PAIR_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE(),
                            RipMessage.get().REST_GROUP_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE()));
                put("EX_UNWOPT",
                        new MessagePair(RipMessage.get().REST_PAIR_CANNOT_BE_OPERATED(),
                            RipMessage.get().REST_GROUP_CANNOT_OPERATED(objectId)));
            }
        };
    }

    /**
     * Setting isRemote false makes setLocalGroup record true on the built command.
     */
    protected PairManagerVolumeMigration(RipManagerContext rip, LocalPair pair) throws RestException {
        super(rip, pair);

        // Set Local Pair flag. this flag use to identify when handling inside PairManager.
        isRemote = false;
    }

    @Override
    public void migratePair(LocalPairChannel rmInstances) throws RipException {

        final String methodName = "migratePair";

        try {

            super.createPairWithRawException(rmInstances);

        } catch (RaidManagerException ex) {

            // With no SSB code there is nothing to map, so the original exception propagates.
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null) {
                throw ex;
            }

            MessagePair message = generateErrorMessagePairs(getObjectId()).get(ssb.getCode());
            if (message != null) {

                // The raw CLI message is traced before the user-facing message replaces it. The
                // original exception stays attached as the cause.
                logger.putTrace(methodName, ex.getMsg());
                throw new RestException(
                        PairConstUtil.checkTargetIsGroup(pair) ?
                                message.getGroupMessage() : message.getPairMessage(), ex);
            }

            // A null result means the code is not recognized, which falls through to rethrowing
            // ex.
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb, getObjectId());
            if (msg != null) {
                throw new RipException(msg, ex);
            }

            throw ex;
        }
    }

    @Override
    protected RaidManagerCli<?> buildCreateCommand(IChannel session) {

        PairCreate pairCreate = session.createPairCreate(instanceType);

        pairCreate.group(copyGroupName)
            .bitmapdifferentialManage("cc")
            .vl();

        // A single-pair request adds its pair name; a group request is built with the copy group
        // alone.
        if (!PairConstUtil.checkTargetIsGroup(pair)) {
            pairCreate.pair(pairName);
        }

        pairCreate.setCopyGroupName(copyGroupName);
        pairCreate.setCopyPairName(pairName);
        pairCreate.setLocalDeviceGroupName(pvolDeviceGroupName);
        pairCreate.setRemoteDeviceGroupName(svolDeviceGroupName);
        pairCreate.setLocalGroup(!isRemote);
        pairCreate.setType(instanceType);
        pairCreate.setInstanceId(remoteInstanceId);
        pairCreate.setRemoteStorage(remoteStorage);

        return pairCreate;
    }

    @Override
    public void waitStatusChange(LocalPairChannel rmInstances, LocalPair.STATUS ... status) throws RipException {

        final String methodName = "waitStatusChange";

        try {

            super.waitStatusChangeWithRawException(rmInstances, status);

        } catch (RaidManagerException ex) {

            SsbCode ssb = ex.getSsbCode();
            if (ssb == null) {
                throw ex;
            }

            // Only EX_EWSTOT becomes a timeout message labelled "Volume Migration". Other codes
            // follow the same analyze-then-rethrow path as migratePair.
            if (ssb.isSameCodeAs("EX_EWSTOT")) {

                logger.putTrace(methodName, ex.getMsg());
                throw new RestException(RipMessage.get().REST_RMCLI_TIMEOUT_INFO("Volume Migration"), ex);
            }

            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb, getObjectId());
            if (msg != null) {
                throw new RipException(msg, ex);
            }

            throw ex;
        }
    }
}
