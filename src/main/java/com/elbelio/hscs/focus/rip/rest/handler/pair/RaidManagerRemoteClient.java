/*
 * Drives remote pair instances on the partner storage through its REST API. Start and stop send a
 * template mirrored to the remote side's viewpoint to the private-rmcli-instances service, and
 * start returns the new instance number. Sessions are kept alive with a GET on the polling or
 * sessions collection. Each call builds a new client from the remote storage definition and the
 * given credential, so the class holds no state except the job wait time.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.IRaidManagerRemoteClient;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestPolling;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.handler.rmcli.RemotePairInstanceTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;

public class RaidManagerRemoteClient implements IRaidManagerRemoteClient{

	/**
	 * Job timeout for instance start requests, taken once from the environment; stop requests do
	 * not use it.
	 */
	private int jobWaitTime;
	public RaidManagerRemoteClient(RaidManagerEnv env){
		jobWaitTime = env.getRemoteInstanceJobWaitTime();
	}

	@Override
	public int createRemoteInstance(RemotePairInstanceDef def, Credential remoteCredit, int selfPort)
			throws RipException {
		
		// Delegates with an empty remote REST address and cipher mode off.
		return createRemoteInstance(def, remoteCredit, selfPort, "", false);
	}
	
	@Override
	public int createRemoteInstance(RemotePairInstanceDef def, Credential remoteCredit, int selfPort, String remoteRestIpAdress, boolean isCipherMode)
			throws RipException {
		
		RemoteCopyRestClient client = createClient(def, remoteCredit);
		RemotePairInstanceTemplate template = createTemplate(def, selfPort);
		template.setCipherMode(isCipherMode);
		template.setIpAdress(remoteRestIpAdress);
		
		RestRequest request = new RestRequest();
		request.setJobTimeout(jobWaitTime);

		
		// Blocks on the start job for up to jobWaitTime; the job's affected resource names the
		// created instance.
		RestClientResult<RestJob> job = client.putServiceAction("private-rmcli-instances", "start", template, request);

		// Only the first affected resource is used; a missing one is treated as an unexpected
		// error.
		String[] ret = job.getBody().getAffectedResources();
		if(ret == null || ret[0] == null){
			throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		}

		// The instance number is the last path segment of the affected resource
    	int index = ret[0].lastIndexOf('/');
		if(index == -1){
			throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		}
		
		// For a resource path ending in /12 the last slash is found and 12 is returned; a
		// non-numeric tail makes Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(ret[0].substring(index + 1));
	}
	
	
	
	@Override
	public void keepRemoteSession(RemotePairInstanceDef def, Credential remoteCredit) throws RipException {
		// Uses the plain REST endpoint even for cipher proxy mode storage, unlike the client used
		// for start and stop.
		RemoteCopyRestClient client = createSessionKeepClient(def, remoteCredit);

    	//SVP-less storage or remote copy debug mode uses polling
        if (def.getRemoteStorage().getModel().isSvpLess() || CommonEnvironmentHolder.getInstance().getEnv().isDebugRemoteCopy()) {
        	// Only the request itself matters here; the returned collection is discarded.
        	client.getCollectionObject("private-polling", RestPolling.class, null);
        } else {
        	client.getCollectionObject("sessions", Session.class, null);
        }
	}

	@Override
	public void destroyRemoteInstance(RemotePairInstanceDef def, Credential remoteCredit, int remotePort)
			throws RipException {
		RemoteCopyRestClient client = createClient(def, remoteCredit);
		
		RemotePairInstanceTemplate template = createTemplate(def, remotePort);

		// Sends no RestRequest, so unlike start no job timeout is set.
		client.putServiceAction("private-rmcli-instances", "stop", template, null);
	}
	
	/**
	 * The port value is written into the template unchanged, whether it is the caller's own port
	 * at start or the remote port at stop.
	 */
	private RemotePairInstanceTemplate createTemplate(RemotePairInstanceDef def, int port){
		RemotePairInstanceTemplate template = new RemotePairInstanceTemplate();
		
		//The template is seen from the remote side, so self and remote are swapped
		template.setPrimary(!def.isPrimary());
		
		// Device ids, device group names and pair infos are each crossed over in the same way as
		// the primary flag.
		template.setSelfStorageDevId(def.getRemoteStorage().getDevId());
		template.setRemoteStorageDevId(def.getSelfStorage().getDevId());
		template.setCopyGroupName(def.getCopyGroupName());
		
		
		template.setSelfDeviceGroupName(def.getRemoteDeviceGroupName());
		template.setRemoteDeviceGroupName(def.getSelfDeviceGroupName());

		
		
		template.setSelfPairInfos(def.getRemotePairInfos());
		template.setRemotePairInfos(def.getSelfPairInfos());
		// The path group id is the remote one and is not swapped with any self value.
		template.setPath(def.getRemotePathGroupId());
		template.setPort(port);
		
		return template;
	}
	
	private RemoteCopyRestClient createClient(RemotePairInstanceDef def, Credential remoteCredit){
		String ipDst = null;
		int portDst;
		
		if(DmnUtil.isCipherProxyModeStorage(def.getRemoteStorage())){
			//CipherMode
			ipDst = def.getRemoteStorage().getSvpIp();
			boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
			// When REST is secure the storage's SVP port is used; otherwise the fixed port is 80.
			portDst = isSecure ? DmnUtil.getStorageSvpPort(def.getRemoteStorage()) : 80;
		} else {
			// Without cipher proxy mode the storage's own REST address and port are used directly.
			ipDst = def.getRemoteStorage().getRestIp();
			portDst = def.getRemoteStorage().getRestPort();
		}

		// The device id and authorization come from the credential's storage, not from the remote
		// storage in def.
		String storageDevId = remoteCredit.getStorage().getDevId();
		String credit = remoteCredit.getCredentialInfo();

		RemoteCopyRestClient client = new RemoteCopyRestClient(ipDst, portDst, storageDevId);
    	client.setAuthorization(credit);
    	
    	return client;
	}
	
	private RemoteCopyRestClient createSessionKeepClient(RemotePairInstanceDef def, Credential remoteCredit){
		String ipDst = def.getRemoteStorage().getRestIp();
		int portDst = def.getRemoteStorage().getRestPort();
		
		String storageDevId = remoteCredit.getStorage().getDevId();
		RemoteCopyRestClient client = new RemoteCopyRestClient(ipDst, portDst, storageDevId);
    	client.setAuthorization(remoteCredit.getCredentialInfo());

    	return client;
	}

}
