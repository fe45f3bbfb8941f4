/*
 * Serves synchronous POST on the private RmCli collection. It reads the command body, picks one of
 * four channel kinds, opens that channel, runs the requested RmCommand through it and returns the
 * exit code and captured output as a RestRmCli. checkChannelType picks the route from the body's
 * copy group name and remote REST IP and from the query's virtual serial number. Pair routes first
 * build a LocalPair or RemotePair from the body and the authenticated storage, then pass it
 * through PairConstUtil. execCommand is the one place that runs the command and judges its return
 * code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RmCommand;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.GeneralChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRmCli;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

public class RemoteRestCliHandler extends DefaultObjectHandler {

    /**
     * checkChannelType returns exactly one of these values, and the switch has one case per value
     * with no default. A new value without a case would leave result and rmCommand null and send
     * back a 200 with an empty body.
     */
    enum ChannelType {
        GENERAL, VDKC, LOCALPAIR, REMOTEPAIR
    }

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(RemoteRestCliHandler.class);


    /**
     * Only POST on the collection URI is registered, and setSyncApi marks it synchronous, which is
     * why the work happens in handlePostMethodSync.
     */
    public RemoteRestCliHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.PrivateRmCli, rip);
        setupMethods(new UriType(NumOfInstance.COLLECTION),
                AllowMethod.POST);

        setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
    }

    @Override
    public HttpResult<?> handlePostMethodSync(RestQuery query)
            throws RipException {
        String METHOD_NAME = "handlePostMethodSync";
        // The finally block logs endMethod even when opening a channel or running the command
        // throws.
        try {
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);

            Authentication auth = query.getAuthentication();
            RestRmCli rmCli = (RestRmCli) query.getBodyRootModel();
            String[] userInput = rmCli.getUserInput();
            ChannelType channelType = checkChannelType(query);
            RmCommand rmCommand = null;
            RestRmCli result = null;

            switch (channelType) {
                case GENERAL:
                    try (GeneralChannel session = (GeneralChannel) RestUtil
                            .openGeneralChannel(rip, auth)) {
                        // The auth uid joins a prefix with the user's UK and the storage's UK. For
                        // example, user UK 5 and storage UK 9 give P_5_9. The VDKC route builds
                        // the same shape with V_ instead of P_.
                        String horccAuthUid = "P_"
                                + auth.getUK() + "_"
                                + auth.getStorage().getUk();
                        rmCommand = new RmCommand(
                                rip.getEnv().getRaidManagerEnv(),
                                session.getInstance(), rmCli.getType(),
                                rmCli.getCommandName(),
                                rmCli.getCommandParam(), horccAuthUid);
                        rmCommand.setCipherAuthentication(auth);
                        // try-with-resources closes the session only after execCommand has
                        // returned, so the command always runs on an open channel.
                        result = execCommand(rmCommand, new CliRmCliParser(),
                                userInput, rmCli.getAcceptableReturnValues());
                    } catch (RipException e) {
                        throw e;
                    }
                    break;
                case VDKC:
                    // The VDKC channel is opened with an edited serial number, which
                    // StorageModelUtil derives from the virtual storage type id and the query's
                    // virtual serial number.
                    String virtualStorageTypeId = query.getTempDmnData()
                            .getVirtualStorageTypeId();
                    int editVdkcSerialNumber = StorageModelUtil
                            .getEditedSerialNumberByRaidManagerStorageTypeId(
                                    virtualStorageTypeId,
                                    query.getVirtualSerialNumber());
                    try (IChannel session = RestUtil.openVdkcGeneralChannel(
                            rip, editVdkcSerialNumber, auth,
                            virtualStorageTypeId)) {
                        String horccAuthUid = "V_"
                                + auth.getUK() + "_"
                                + auth.getStorage().getUk();
                        rmCommand = new RmCommand(
                                rip.getEnv().getRaidManagerEnv(),
                                session.getInstance(), rmCli.getType(),
                                rmCli.getCommandName(),
                                rmCli.getCommandParam(), horccAuthUid);
                        rmCommand.setCipherAuthentication(auth);
                        result = execCommand(rmCommand, new CliRmCliParser(),
                                userInput, rmCli.getAcceptableReturnValues());
                    } catch (Exception e) {
                        throw e;
                    }
                    break;
                case LOCALPAIR:
                    Authentication pAuth = query.getAuthentication();
                    // The body's copy group and device group names, plus the authenticated
                    // storage, form a LocalPair. PairManagerFactory uses it to create the pair
                    // manager that opens the local pair channel.
                    LocalPair analyzedInfo = analyzeInputInfoLocalGroup(query);
                    analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);

                    IPairManager pairManager = PairManagerFactory
                            .createInstance(rip, analyzedInfo);
                    try (LocalPairChannel session = pairManager.openLocalPairChannel(pAuth)) {
                        String horccAuthUid = "P_"
                                + auth.getUK() + "_"
                                + auth.getStorage().getUk();
                        // On this route the command runs on the primary instance of the local pair
                        // channel.
                        rmCommand = new RmCommand(
                                rip.getEnv().getRaidManagerEnv(),
                                session.getInstance().getPrimaryInstance(),
                                rmCli.getType(), rmCli.getCommandName(),
                                rmCli.getCommandParam(), horccAuthUid);
                        rmCommand.setCipherAuthentication(auth);
                        result = execCommand(rmCommand, new CliRmCliParser(),
                                userInput, rmCli.getAcceptableReturnValues());
                    } catch (Exception e) {
                        throw e;
                    }
                    break;
                case REMOTEPAIR:
                    // This route opens a general channel, as GENERAL does. Unlike the other
                    // routes, it also passes the body's instance id to RmCommand.
                    RemotePair analyzedInfoRemote = analyzeInputInfoRemoteGroup(query);
                    analyzedInfoRemote = PairConstUtil.initDataRemotePair(analyzedInfoRemote);
                    try (GeneralChannel session = (GeneralChannel) RestUtil
                            .openGeneralChannel(rip, auth)) {
                        String horccAuthUid = "P_"
                                + auth.getUK() + "_"
                                + auth.getStorage().getUk();
                        rmCommand = new RmCommand(
                                rip.getEnv().getRaidManagerEnv(),
                                session.getInstance(), rmCli.getType(),
                                rmCli.getCommandName(),
                                rmCli.getCommandParam(), horccAuthUid, rmCli.getInstanceId());
                        rmCommand.setCipherAuthentication(auth);
                        result = execCommand(rmCommand, new CliRmCliParser(),
                                userInput, rmCli.getAcceptableReturnValues());
                    }
            }

            // The reply always carries status 200, whatever the command returned, so callers must
            // read returnCode to learn whether the command succeeded.
            if (result != null)
                result.setCommandLine(rmCommand.getCommandName());
            return new HttpResult<Object>(200, result);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    // Chooses the channel from the copy group name, the virtual serial number and the remote REST IP
    private ChannelType checkChannelType(RestQuery query) {
        RestRmCli rmiCli = (RestRmCli) query.getBodyRootModel();
        // A copy group name takes priority over the virtual serial number. For example, no copy
        // group plus a virtual serial number gives VDKC, while copy group CG1 with no remote REST
        // IP gives LOCALPAIR.
        if (rmiCli.getCopyGroupName() == null) {
            if (query.getVirtualSerialNumber() == null) {
                return ChannelType.GENERAL;
            } else {
                return ChannelType.VDKC;
            }
        } else {
            if (rmiCli.getRemoteRestIp() == null) {
                return ChannelType.LOCALPAIR;
            } else {
                return ChannelType.REMOTEPAIR;
            }
        }
    }

    /**
     * Feeds userInput to the command when it is present, otherwise runs it without input.
     * returnCode stays -1 if execute yields no result. A code counts as success only if it matches
     * an acceptable value: code 1 against {0, 1} succeeds, and an empty list never succeeds.
     */
    private RestRmCli execCommand(RmCommand rmCommand, CliRmCliParser parser,
            String[] userInput, int... acceptableReturnValues)
            throws RipException {
        RestRmCli rmcli = new RestRmCli();
        String stdout;
        String stderr = null;
        int returnCode = -1;
        boolean isSuccessCode = false;

        ProcessResult result;
        if (userInput != null) {
            result = rmCommand.execute(parser, userInput, acceptableReturnValues);
        } else {
            result = rmCommand.execute(parser, acceptableReturnValues);
        }

        // stdout is read after execute returns, so it holds whatever lines the parser received
        // during the run.
        stdout = parser.getStdout();

        if(result != null) {
            returnCode = result.getReturnValue();
            for(int returnValue : acceptableReturnValues) {
                if(returnCode == returnValue) {
                    isSuccessCode = true;
                    break;
                }
            }
        }

        rmcli.setReturnCode(returnCode);
        rmcli.setStdout(stdout);
        if(false == isSuccessCode) {
            rmcli.setStderr(stderr);
        }
        return rmcli;
    }

    /**
     * Both pvol and svol device ids come from the authenticated storage, so the pair is built on
     * one storage. The replication type is 0 here and 1 in the remote builder.
     */
    private LocalPair analyzeInputInfoLocalGroup(RestQuery query) {
        LocalPair pair = new LocalPair();
        RestRmCli rmcli = (RestRmCli) query.getBodyRootModel();
        pair.setCopyGroupName(rmcli.getCopyGroupName());
        pair.setPvolDeviceGroupName(rmcli.getLocalDeviceGroupName());
        pair.setSvolDeviceGroupName(rmcli.getRemoteDeviceGroupName());
        pair.setPvolDeviceId(query.getAuthentication().getStorage().getDevId());
        pair.setSvolDeviceId(query.getAuthentication().getStorage().getDevId());
        pair.setReplicationTypeInteger(0);
        return pair;
    }

    /**
     * The local storage id comes from the authenticated storage and the remote one from the body's
     * remoteStorage. Unlike the local builder, this one also sets the copy pair name.
     */
    private RemotePair analyzeInputInfoRemoteGroup(RestQuery query) {
        RemotePair pair = new RemotePair();
        RestRmCli rmcli = (RestRmCli) query.getBodyRootModel();
        pair.setCopyGroupName(rmcli.getCopyGroupName());
        pair.setLocalDeviceGroupName(rmcli.getLocalDeviceGroupName());
        pair.setRemoteDeviceGroupName(rmcli.getRemoteDeviceGroupName());
        pair.setCopyPairName(rmcli.getCopyPairName());
        pair.setLocalStorageDeviceId(query.getAuthentication().getStorage().getDevId());
        pair.setRemoteStorageDeviceId(rmcli.getRemoteStorage());
        pair.setReplicationTypeInteger(1);
        return pair;

    }

}
