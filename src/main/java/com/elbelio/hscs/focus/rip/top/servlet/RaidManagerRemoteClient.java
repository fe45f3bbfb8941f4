/*
 * Starts, stops and keeps alive RAID manager CLI instances on a remote storage by calling that
 * storage's REST API. Start and stop both send a PUT action to "private-rmcli-instances". The
 * template for that action is built from the pair definition as seen from the remote side. The
 * HTTPS flag, context path and REST version given to the constructor are used for every RestClient
 * it creates. createClient reaches cipher proxy mode storages through their SVP address, while
 * keepRemoteSession always uses the plain REST address.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.IRaidManagerRemoteClient;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.ObjectRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestPolling;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.handler.rmcli.RemotePairInstanceTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;

public class RaidManagerRemoteClient implements IRaidManagerRemoteClient {
    /**
     * Chooses the scheme for every client; createClient's local flag of the same name only picks
     * the SVP port and does not replace this one.
     */
    private boolean isSecure;
    private String contextPath;
    private String restVersion;

    public RaidManagerRemoteClient(boolean isSecure, String contextPath, String restVersion) {
        this.isSecure = isSecure;
        this.contextPath = contextPath;
        this.restVersion = restVersion;
    }
    @Override
    public int createRemoteInstance(RemotePairInstanceDef def, Credential remoteCredit,
            int selfPort) throws RipException {
        // Delegates with an empty address and cipher mode off.
        return createRemoteInstance(def, remoteCredit, selfPort, "", false);
    }

    @Override
    public int createRemoteInstance(RemotePairInstanceDef def, Credential remoteCredit,
            int selfPort, String remoteRestIpAdress, boolean isCipherMode) throws RipException {
        RestClient client = createClient(def, remoteCredit);
        RemotePairInstanceTemplate template = createTemplate(def, selfPort);
        template.setCipherMode(isCipherMode);
        template.setIpAdress(remoteRestIpAdress);
        // The "start" action returns a job, and the job's affected resources identify the new
        // instance.
        RestClientResult<RestJob> job = client.services(
                "private-rmcli-instances",
                RemoteStorage.class,
                QueryModelBase.class,
                ObjectIdModelBase.class).putAction(
                        "start",
                        template);
        // Only the first affected resource is read; the instance number is the text after its last
        // slash. For example, "x/y/12" gives index 3, the substring "12", and a return value of
        // 12.
        String[] ret = job.getBody().getAffectedResources();
        if (ret != null && ret[0] != null) {
            int index = ret[0].lastIndexOf('/');
            // A resource with no slash, or a missing array or first entry, is reported as an
            // unexpected error; text after the slash that is not numeric makes parseInt throw
            // NumberFormatException.
            if (index == -1) {
                throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
            }
            return Integer.parseInt(ret[0].substring(index + 1));
        } else {
            throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
        }
    }

    @Override
    public void destroyRemoteInstance(RemotePairInstanceDef def, Credential remoteCredit,
            int remotePort) throws RipException {
        RestClient client = createClient(def, remoteCredit);
        // Builds the same mirrored template as start, but with the remote port of the instance to
        // stop; the job result is not checked.
        RemotePairInstanceTemplate template = createTemplate(def, remotePort);
        client.services(
                "private-rmcli-instances",
                RemoteStorage.class,
                QueryModelBase.class,
                ObjectIdModelBase.class).putAction(
                        "stop",
                        template);
    }

    /**
     * Reads the sessions of the remote storage, or polls it when it has no SVP or in remote copy
     * debug mode, so that the remote session stays alive. The plain REST address is used even for
     * a cipher proxy mode storage.
     */
    @Override
    public void keepRemoteSession(RemotePairInstanceDef def, Credential remoteCredit) throws RipException {
        RestClient client = new RestClient(this.isSecure, def.getRemoteStorage().getRestIp(),
                def.getRemoteStorage().getRestPort(), contextPath)
                .setVersion(restVersion)
                .setAuthentication(remoteCredit.getStorage().getDevId(), remoteCredit.getCredentialInfo());
        // Storages without an SVP, or any storage while remote copy debugging is on, are polled;
        // otherwise their session list is read, and either request refreshes the remote session.
        if (def.getRemoteStorage().getModel().isSvpLess()
                || CommonEnvironmentHolder.getInstance().getEnv().isDebugRemoteCopy()) {
            new ObjectRestClient<RestPolling, QueryModelBase, ObjectIdModelBase>(client, "private-polling",
                    RestPolling.class, QueryModelBase.class, ObjectIdModelBase.class).getObjects();
        } else {
            new ObjectRestClient<Session, QueryModelBase, ObjectIdModelBase>(client, "sessions",
                    Session.class, QueryModelBase.class, ObjectIdModelBase.class).getObjects();
        }
    }

    private RemotePairInstanceTemplate createTemplate(RemotePairInstanceDef def, int port) {
        RemotePairInstanceTemplate template = new RemotePairInstanceTemplate();
        // Every side-dependent field is swapped so that the remote storage sees itself as "self".
        // A local primary (true) sends false, the self and remote device ids are exchanged, and so
        // are the device group names.
        template.setPrimary(!def.isPrimary());
        template.setSelfStorageDevId(def.getRemoteStorage().getDevId());
        template.setRemoteStorageDevId(def.getSelfStorage().getDevId());
        template.setCopyGroupName(def.getCopyGroupName());
        template.setSelfDeviceGroupName(def.getRemoteDeviceGroupName());
        template.setRemoteDeviceGroupName(def.getSelfDeviceGroupName());
        template.setPath(def.getRemotePathGroupId());
        template.setPort(port);
        return template;
    }

    private RestClient createClient(RemotePairInstanceDef def,
            Credential remoteCredit) {
        String ip = null;
        int port;
        // Cipher proxy mode storages are reached through the SVP address
        if (DmnUtil.isCipherProxyModeStorage(def.getRemoteStorage())) {
            ip = def.getRemoteStorage().getSvpIp();
            boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
            port = isSecure ? DmnUtil.getStorageSvpPort(def.getRemoteStorage()) : 80;
        } else {
            // Any other storage is reached on its own REST IP and port.
            ip = def.getRemoteStorage().getRestIp();
            port = def.getRemoteStorage().getRestPort();
        }

        String devId = remoteCredit.getStorage().getDevId();
        String credentialInfo = remoteCredit.getCredentialInfo();

        // The scheme comes from the constructor's isSecure field, so it can differ from the config
        // flag that chose the port above.
        return new RestClient(this.isSecure, ip, port, contextPath)
                .setVersion(restVersion) // set rest version
                .setAuthentication(devId, credentialInfo);
    }
}
