/*
 * Front door for storage user authentication and session handling. Each authenticate, login and
 * logout call asks StorageAuthenticationExecutorFactory for an IStorageAuthenticationExecutor
 * chosen by the storage model's series, passes it the environment and the context's RAID Manager
 * and RMI controllers, and forwards the call. It also treats the RAID Manager var directory as a
 * store of login files whose names hold session details separated by underscores. Those files are
 * listed as split name parts and deleted by rejoining the parts. A raidcom resource query resolves
 * a virtual serial number to a virtual storage type id.
 */
package com.elbelio.hscs.focus.rip.dmn.usr.authenticator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.RequestTemporaryDmnData;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.parser.RaidcomResourceGroupOptParser;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.IStorageAuthenticationExecutor;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.StorageAuthenticationExecutorFactory;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StorageAuthenticator {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(StorageAuthenticator.class);

    protected RipEnvironment env;
    protected RipManagerContext ripContext;
    /**
     * Var directory path, read once in init from the RAID Manager environment; every listing and
     * deletion of login files resolves names against it, so later changes to the environment are
     * not seen by this instance.
     */
    protected String varPath;


    /**
     * init must run here because varPath is needed by getAuthenticationList and deleteAuthInfo
     * before any other call.
     */
    public StorageAuthenticator(RipEnvironment env, RipManagerContext ripContext) {
        this.env = env;
        this.ripContext = ripContext;
        init();
    }

    private void init() {
        this.varPath = env.getRaidManagerEnv().getVarDir().toString();
    }


    /**
     * A new executor is built on each call from the series of the storage's model, so the same
     * caller can reach different back ends depending on the storage in auth; the timeout is passed
     * through unchanged and may be null.
     */
    public AccountInfo authenticate(Authentication auth, Integer timeout) throws RipException {
        IStorageAuthenticationExecutor executor =
                StorageAuthenticationExecutorFactory.createInstance(
                        auth.getStorage().getModel().getSeries(), env,
                        this.ripContext.getRaidManagerCtrl(), this.ripContext.getRmiApiCtrl());

        return executor.authenticate(auth, timeout);
    }

    /**
     * Each element is one login file's name split on underscores; an empty list comes back when
     * the var directory is empty, missing or unreadable.
     */
    public List<String[]> getAuthenticationList() {
        return getAuthInfoFromFiles();
    }

    private List<String[]> getAuthInfoFromFiles() {

        List<String[]> filePartsList = new ArrayList<String[]>();

        File loginFileList = new File(varPath);
        // File.list returns null when the path is not a directory or cannot be read, hence the
        // null check; the names include every entry in the directory, not only regular files.
        String[] fileList = loginFileList.list();

        if (fileList != null) {
            for (String fileName : fileList) {
                String[] fileNameParts = getAuthInfoFromFile(fileName);
                if (fileNameParts != null) {
                    filePartsList.add(fileNameParts);
                }
            }
        }
        return filePartsList;
    }


    /**
     * Resolving the name against varPath and then taking getName gives the last path element back,
     * so the result is the name split on underscores, e.g. "a_b_c" gives {"a", "b", "c"}.
     */
    private String[] getAuthInfoFromFile(String authFileName) {

        Path varPaths = Paths.get(varPath);
        File loginFile = varPaths.resolve(authFileName).toFile();
        return loginFile.getName().split("_");
    }

    /**
     * Expects parts in the form getAuthenticationList produces; they are rejoined with underscores
     * to rebuild the file name, so {"a", "b", "c"} deletes a_b_c in the var directory.
     */
    public void deleteAuthInfo(String[] authInfo) {
        deleteAuthInfoFile(authInfo);
    }

    private void deleteAuthInfoFile(String[] fileParts) {
        final String METHOD_NAME = "deleteAuthInfoFile";

        Path varPaths = Paths.get(varPath);
        String authFileName = StringUtils.join(fileParts, "_");

        File loginFile = varPaths.resolve(authFileName).toFile();
        // The boolean result of delete is not checked, so the trace below is written whether or
        // not a file was removed.
        loginFile.delete();

        LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_DELETE_FILE(loginFile.toString());
        logger.put(METHOD_NAME, msg);

    }

    /**
     * In cipher proxy mode on HCS REST this reports success without calling the executor;
     * otherwise the executor's login result is returned.
     */
    public boolean login(Authentication auth, Integer virtualSerialNumber) throws RipException {

        IStorageAuthenticationExecutor executor =
                StorageAuthenticationExecutorFactory.createInstance(
                        auth.getStorage().getModel().getSeries(), env,
                        this.ripContext.getRaidManagerCtrl(),
                        this.ripContext.getRmiApiCtrl());

        if (DmnUtil.isCipherProxyModeOnHCSREST(auth)) {
            return true;
        }

        return executor.login(auth, virtualSerialNumber);
    }

    /**
     * Login keyed by a stored storage entity; the series comes from the entity's own model rather
     * than from an Authentication.
     */
    public boolean login(StorageEntity storage) throws RipException {

        IStorageAuthenticationExecutor executor =
                StorageAuthenticationExecutorFactory.createInstance(
                        storage.getModel().getSeries(), env,
                        this.ripContext.getRaidManagerCtrl(),
                        this.ripContext.getRmiApiCtrl());

        return executor.login(storage);
    }

    /**
     * Same routing as login; the virtual serial number is handed to the executor unchanged.
     */
    public boolean logout(Authentication auth, Integer virtualSerialNumber) throws RipException {

        IStorageAuthenticationExecutor executor =
                StorageAuthenticationExecutorFactory.createInstance(
                        auth.getStorage().getModel().getSeries(), env,
                        this.ripContext.getRaidManagerCtrl(),
                        this.ripContext.getRmiApiCtrl());

        return executor.logout(auth, virtualSerialNumber);
    }


    /**
     * Ends a session using GUM connection and DKC session details, routed by the storage series
     * like the other overloads.
     */
    public boolean logout(Authentication auth, GumInfo gumInfo, GumDkcSessionInfo gumSession)
            throws RipException {

        IStorageAuthenticationExecutor executor =
                StorageAuthenticationExecutorFactory.createInstance(
                        auth.getStorage().getModel().getSeries(), env,
                        this.ripContext.getRaidManagerCtrl(),
                        this.ripContext.getRmiApiCtrl());

        return executor.logout(auth, gumInfo, gumSession);
    }

    public boolean logout(StorageEntity storage) throws RipException {

        IStorageAuthenticationExecutor executor =
                StorageAuthenticationExecutorFactory.createInstance(
                        storage.getModel().getSeries(), env,
                        this.ripContext.getRaidManagerCtrl(),
                        this.ripContext.getRmiApiCtrl());

        return executor.logout(storage);
    }

    /**
     * Returns the virtual storage type id of the first raidcom resource row whose serial number,
     * in this program's output format, equals virtualSerialNumber, or null; a null serial number
     * or no match sets the invalid-virtual-serial-number flag on tempDmnData.
     */
    public String getVirtualStorageTypeId(Authentication auth, Integer virtualSerialNumber,
            RequestTemporaryDmnData tempDmnData) throws RipException {
        String retVirtualStorageTypeId = null;
        if (virtualSerialNumber != null) {

            List<CliResourceGroupOpt> infoList = null;

            // The channel is opened with the caller's credentials and closed by try-with-resources
            // even if the command or the parsing throws.
            try (IChannel session = ripContext.getRaidManagerCtrl()
                    .openGeneralChannel(auth)) {

                RaidcomResourceGroupOptParser stdout =
                        new RaidcomResourceGroupOptParser(
                                CliFieldMapping.createCliJavaMapping(CliResourceGroupOpt.class));

                // Runs raidcom get resource -key opt; the parser turns each output row into a
                // CliResourceGroupOpt with a virtual serial number and virtual storage type id.
                session.createRaidCom().get("resource", "-key", "opt").execute(stdout, 0);

                infoList = stdout.getResources();

                Integer outputTempSerialNumber = null;
                StorageModel tempStorageModel = null;
                for (CliResourceGroupOpt tempInfo : infoList) {
                    tempStorageModel =
                            StorageModelUtil.findByRaidManagerStorageTypeId(
                                    tempInfo.getVirtualStorageTypeId());
                    // The raw serial is the comparison value when the type id maps to no known
                    // model; a non-numeric serial makes parseInt throw NumberFormatException out
                    // of this method.
                    outputTempSerialNumber =
                            Integer.parseInt(tempInfo.getVirtualSerialNumber());

                    if (tempStorageModel != null) {
                        // Convert to the serial number format used for output by this model
                        outputTempSerialNumber =
                                Integer.parseInt(StorageModelUtil.outputSerialNumber(
                                        tempStorageModel,
                                        Integer.parseInt(tempInfo.getVirtualSerialNumber())));
                    }
                    // For example, with virtualSerialNumber 12345 and a row whose type id maps to
                    // no model and whose serial is "12345", the raw value 12345 matches and that
                    // row's type id is returned; later rows are not examined.
                    if (virtualSerialNumber.equals(outputTempSerialNumber)) {
                        retVirtualStorageTypeId = tempInfo.getVirtualStorageTypeId();
                        break;
                    }

                }

            }

        }

        // Also reached when virtualSerialNumber was null, since the query is then skipped.
        if (retVirtualStorageTypeId == null) {
            tempDmnData.setInvalidVirtualSerialNumber(true);
        }

        return retVirtualStorageTypeId;

    }

}
