package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

import java.util.List;

/**
 * Pair management class which does not depend on 
 * Raid Manager input/output format.
 * 
 */
public interface IPairManager {
	
	/**
	 * Open channel of execution local copy system command.
	 * 
	 * @param auth authentication information
	 * @return local pair channel
	 * @throws RipException execute fail local copy system command.
	 */
	public LocalPairChannel openLocalPairChannel(Authentication auth)throws RipException;

	/**
	 * Open channel of execution local copy system command.
	 * 
	 * @param auth authentication information
	 * @param pairs local pair
	 * @return local pair channel
	 * @throws RipException execute fail local copy system command.
	 */
	public LocalPairChannel openLocalPairChannel(Authentication auth, List<LocalPair> pairs) throws RipException;

	/**
	 * Open a channel of execute remote copy system command.
	 * 
	 * @param auth authentication information
	 * @param remoteApi remote copy api
	 * @param credId credential ID
	 * 
	 * @return remote pair channel
	 * @throws RipException execute fail remote copy system command.
	 */
	public RemotePairChannel openRemotePairChannel(
			Authentication auth, 
			RestQuery remoteApi,
			Long credId) throws RipException;
	/**
	 * Open a channel of execute remote copy system command. <br>
	 * Input and output data specify remote pair.
	 * 
	 * @param auth authentication information
	 * @param remotePairApi remote copy api
	 * @param plist remote pair
	 * @param credId credential ID
	 * @return remote pair channel
	 * @throws RipException execute fail remote copy system command.
	 */
	public RemotePairChannel openRemotePairChannel(
			Authentication auth, 
			RestQuery remotePairApi,
			List<RemotePair> plist,
			Long credId) throws RipException;

	/**
	 * Open a channel of execute remote copy system command. <br>
	 * Specify the copy group name for the output data.
	 * 
	 * @param auth authentication information
	 * @param rinstanceApi remote copy group api
	 * @param rcopyGroupName remote copy group name
	 * @param isVolDelete To delete the volume on the storage
	 * @param credId credential ID
	 * @return remote pair channel
	 * @throws RipException execute fail remote copy system command.
	 */
	public RemotePairChannel openRemotePairChannel(
			Authentication auth, 
			RestQuery rinstanceApi,
			String rcopyGroupName,
			boolean isVolDelete,
			Long credId) throws RipException;
	/**
	 * Open a channel of execute remote copy system command. <br>
	 * Input and output data specify remote pair.
	 * Specify the copy group name for the output data.
	 * 
	 * @param auth authentication information
	 * @param rinstanceApi remote copy group api
	 * @param rcopyGroupName remote copy group name
	 * @param plist remote pair
	 * @param isVolDelete To delete the volume on the storage
	 * @param credId credential ID
	 * @return remote pair channel
	 * @throws RipException execute fail remote copy system command.
	 */
	public RemotePairChannel openRemotePairChannel(
			Authentication auth, 
			RestQuery rinstanceApi,
			String rcopyGroupName,
			List<RemotePair> plist,
			boolean isVolDelete,
			Long credId) throws RipException;
	
	/**
	 * Issue create pair command.
	 * 
	 * @param rmInstances local copy channel
	 * @throws RipException execute fail.
	 */
	public void createPair(LocalPairChannel rmInstances) throws RipException;
	
	/**
	 * Issue migrate pair command.
	 * 
	 * @param rmInstances local copy channel
	 * @throws RipException execute fail.
	 */
	public void migratePair(LocalPairChannel rmInstances) throws RipException;
	
	/**
	 * Issue create remote pair command.
	 * 
	 * @param rinstances remote copy channel
	 * @throws RipException execute fail.
	 */
	public void createRemotePair(RemotePairChannel rinstances) throws RipException;
	
	/**
	 * Retrieve local pair from Storage Device.
	 * 
	 * @param rmInstances local pair channel
	 * @param parser result parser
	 * @return local pairs
	 * @throws RipException execute fail.
	 */
	public List<CliPair> getPairs(LocalPairChannel rmInstances, CopyResultParser<CliPair> parser) throws RipException;
	
	/**
	 * Retrieve remote pair from Storage Device.
	 * 
	 * @param rinstances remote pair channel
	 * @param parser result parser
	 * @return remote pairs
	 * @throws RipException execute fail.
	 */
	public List<CliRemotePair> getRemotePairs(RemotePairChannel rinstances, CopyResultParser<CliRemotePair> parser) throws RipException;
	
	/**
	 * Issue delete pair command.
	 * 
	 * @param rmInstances local pair channel
	 * @throws RipException execute fail.
	 */
	public void deletePair(LocalPairChannel rmInstances) throws RipException;
	
	/**
	 * Issue delete remote pair command.
	 * 
	 * @param rinstances remote pair channel
	 * @throws RipException execute fail.
	 */
	public void deleteRemotePair(RemotePairChannel rinstances) throws RipException;
	
	/**
	 * Wait state change order of local pair channel.
	 * 
	 * @param rmInstances local pair channel
	 * @param status wait status
	 * @throws RipException execute fail.
	 */
	public void waitStatusChange(LocalPairChannel rmInstances, LocalPair.STATUS... status) throws RipException;
	
	/**
	 * Wait state change order of remote pair channel
	 * 
	 * @param rinstances remote pair channel
	 * @param status wait status
	 * @param isJnlTFaiReturn If the SMPL state is captured, false may be returned.
	 * @throws RipException execute fail.
	 */
	public void waitRemoteStatusChange(RemotePairChannel rinstances, RemotePair.STATUS status, boolean isJnlTFaiReturn) throws RipException;

	/**
	 * Modify local pair.
	 * 
	 * @param rmInstances local pair channel
	 * @param mode modify mode
	 * @throws RipException execute fail.
	 */	
	public void modifyPair(LocalPairChannel rmInstances, LocalPair.ModifyMode mode) throws RipException;

	/**
	 * Modify remote pair
	 * 
	 * @param rinstances remote pair channel
	 * @param mode modify mode
	 * @throws RipException execute fail.
	 */	
	public void modifyRemotePair(RemotePairChannel rinstances, LocalPair.ModifyMode mode) throws RipException;
	
	/**
	 * Perform remote pair volume check.
	 * 
	 * @param rinstances remote pair channel
	 * @return process result
	 * @throws RipException execute fail.
	 */
	public ProcessResult remotePairVolChk(RemotePairChannel rinstances) throws RipException;
	
	/**
	 * Open a remote channel corresponding to the encryption setting.
	 * 
	 * @param auth authentication information
	 * @param rinstanceApi remote copy api
	 * @param svolEntity secondary storage entity
	 * @param copyGroupName copy group name
	 * @param isVolDelete To delete the volume on the storage
	 * @return remote pair channel
	 * @throws RipException execute fail.
	 */
	public RemotePairChannel openRemotePairChannelCipher(
			Authentication auth, 
			RestQuery rinstanceApi,
			StorageEntity svolEntity,
			String copyGroupName,
			boolean isVolDelete) throws RipException;
	
	/**
	 * Set primary journal id.
	 * 
	 * @param pVolJnId Primary journal id.
	 */
	public void setPVolJournalId(String pVolJnId);
	
	/**
	 * Set secondary journal id.
	 * 
	 * @param sVolJnId Secondary journal id.
	 */
	public void setSVolJournalId(String sVolJnId);
}
