package com.elbelio.hscs.focus.rip.rest.handler.user.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.mapp.StorageDeviceListUtil;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestChangeStorageDeviceListSecretClient;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserObjectId;
import com.elbelio.hscs.focus.rip.rest.handler.user.util.JsonUserUtil;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The modify user job class<br>
 *
 * <pre>
 * [Class processing]
 *  - This is a class for changing the user password.<br>
 *
 * [Premise]
 * - none
 * </pre>
 *
 */
public class ModifyUserJob extends DefaultJob {

    /**
     * Set by setup(), which must be called before executeJob. Otherwise template, query and
     * jsonLogic are null.
     */
    private CreateUserTemplate template;
    RestQuery query;
    private JsonUserUtil jsonLogic;

    /** SynchronizedObjectController. */
    private static SynchronizedObjectController syncObjectCtrl = new SynchronizedObjectController();

    /** Logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyUserJob.class);

    /** ArchitectureAnalyzer. */
    private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

    public ModifyUserJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    public void setup(CreateUserTemplate template, RestQuery query) {
        this.template = template;
        this.query = query;
        jsonLogic = new JsonUserUtil();
    }

    /**
     * Job process<br>
     * @param jobContext job context
     * @return response message of job
     * @throws RipException if changing the password fails, or with status 404 if the user does not exist
     */
    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = {"context=" + jobContext};
        logger.beginMethod(METHOD_NAME, logParam);
        // The self-lock check runs before any change is made on any storage path.
        SelfLockErrorMessageUtil.checkIsSelfLock(query);
        List<String> ret = new ArrayList<String>();
        StorageEntity storage = query.getStorage();

        // The mApp check comes before the SVP-less check, so storage that satisfies both goes down
        // the mApp path.
        if (analyzer.hasMApp(storage)) {
            changeDkcSecretAndSdlSecret(storage);
        } else if (analyzer.allowsSvpLess(storage)) {
            String userName = jsonLogic.executeChangeUserSecret(template, auth);
            // A null name from the JSON change means the user was not found, and it is reported as
            // 404 with the requested name.
            if (userName == null) {
                LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(template.getUserName()));
                throw new RestException(404, errorMsg);
            }
        } else {
            changeDkcSecretByRmiInterface();
        }
        // The result holds only an object id built from the user name. No other field is read back
        // from storage.
        User userInfo = new User();
        userInfo.setUserId(template.getUserName());
        ret.add(UserObjectId.makeObjectIdForUser(userInfo));

        return ret;
    }

    /**
     * Change the dkc secret which uses Interface AP.<br>
     * @throws RipException if changing the secret fails
     */
    private void changeDkcSecretByRmiInterface() throws RipException {
        ChangeSecretLogic.changeDkcSecretUsedInterface(rip, auth, template.getUserName(), template.getPassword());
    }
    /**
     * Change the dkc secret which uses Key-Value AP.<br>
     * @throws RipException if changing the secret fails
     */
    private void changeDkcSecretByRmiKeyValue() throws RipException {
        ChangeSecretLogic.changeDkcSecretUsedKeyValue(rip, auth, template.getUserName(), template.getPassword());
    }

    /**
     * Change the dkc secret and, if requested, the storage device list secret.<br>
     * @param storage storage entity
     * @throws RipException This exception is thrown at the following conditions.<br>
     *  - HTTP communication fails (REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR)
     *  - The storage device list secret cannot be changed (REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD)
     */
    private void changeDkcSecretAndSdlSecret(StorageEntity storage) throws RipException {

        try {
            // Lock object per storage device id, so concurrent secret changes on the same device
            // run one at a time. It is released in the finally block, even if a step fails.
            Object lockKey = syncObjectCtrl.getSyncObject(storage.getDevId());

            synchronized (lockKey) {
                // The version check runs before anything is changed. If the API is too old,
                // neither the device secret nor the device-list secret is modified.
                if (template.isChangesStorageDeviceListPassword()) {
                    if (!canChangeStorageDeviceListSecret(storage.getSvpIp(), template.getMappWebServerHttpsPort())) {
                        LogMsg errorMsg = RipMessage.get().REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD();
                        throw new RestException(errorMsg);
                    } else {
                        // Device secret first, then the device-list secret. If the second step
                        // fails, the device secret has already changed.
                        changeDkcSecretByRmiKeyValue();
                        changeStorageDeviceListSecret(storage);
                    }
                } else {
                    ChangeSecretLogic.changeDkcSecretUsedKeyValue(rip, auth, template.getUserName(), template.getPassword());
                }
            }
        } catch (HttpCommunicationException e) {
            LogMsg errorMsg = RipMessage.get().REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR();
            throw new RestException(errorMsg, e);
        }finally {
            syncObjectCtrl.releaseSyncObject(storage.getDevId());
        }
    }

    /**
     * Change storage device list secret.<br>
     * @param storage storage entity
     * @throws RipException if changing the storage device list secret fails
     */
    private void changeStorageDeviceListSecret(StorageEntity storage) throws RipException {
        switch (CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
        case PLATFORM_REST_MAPP:
            StorageDeviceListUtil.changeStorageDeviceListSecret(storage.getDevId(), template.getUserName(), template.getPassword());
            break;
        case HCS_REST:
            // The caller's Authorization header is forwarded unchanged to the remote device-list
            // endpoint.
            String authorizationHeader = query.getJobQueryData().getHttpHeaders().getFirst("Authorization");
            RestChangeStorageDeviceListSecretClient restChangeSecretClient = new RestChangeStorageDeviceListSecretClient();
            restChangeSecretClient.putChangeStorageDeviceListSecret(storage, template.getMappWebServerHttpsPort(),
                    authorizationHeader, template.getUserName(), template.getPassword());
            break;
        default:
            // UNSUPPORTED
            Assert.unsupported();
            break;
        }
    }

    /**
     * Can change device list secret.<br>
     * @param svpIp The asset ip.
     * @param port mapp web server https port
     * @return If true, device list secret changes, if false, device list secret don't change.
     * @throws RipException if getting the API version fails
     */
    private boolean canChangeStorageDeviceListSecret(String svpIp, Integer port) throws RipException {
        String apiVersion = null;
        switch (CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
        case PLATFORM_REST_MAPP:
            apiVersion = rip.getEnv().getVersionEnv().getApiVersion();
            break;
        case HCS_REST:
            VersionClient versionClient = new VersionClient();
            // A 60000 ms connection timeout is set for the version query.
            versionClient.setConnectionTime(60000);
            Version version = versionClient.getVersion(svpIp, port);
            if (version == null) {
                // No version response counts as "cannot change", not as a communication error.
                return false;
            } else {
                apiVersion = version.getApiVersion();
            }
            break;
        default:
            // UNSUPPORTED
            Assert.unsupported();
            break;
        }
        // Allowed when the running API version is equal to or newer than the minimum version
        // registered for this function.
        if (VersionUtil.compareVersion(RestConstants.restFuncVersions.get("REST_CHANGE_STORAGE_DEVICE_LIST_SECRET"), apiVersion) <= 0){
            return true;
        }else {
            return false;
        }

    }

}
