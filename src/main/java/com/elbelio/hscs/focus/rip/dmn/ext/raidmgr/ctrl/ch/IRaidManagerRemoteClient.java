/*
 * Declares calls that create, destroy and keep a session alive for the RAID manager instance on
 * the remote side of a pair. Each call takes a pair definition and a credential, and create and
 * destroy also take the local instance id.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

public interface IRaidManagerRemoteClient {

  public int createRemoteInstance(RemotePairInstanceDef pairDef, Credential c,
      int localInstanceId) throws RipException;

  public void destroyRemoteInstance(RemotePairInstanceDef pairDef, Credential c,
      int localInstanceId) throws RipException;
  
  public int createRemoteInstance(RemotePairInstanceDef pairDef, Credential c,
      int localInstanceId, String remoteHorcmConfPath, boolean lockMode)
          throws RipException;
  
  public void keepRemoteSession(RemotePairInstanceDef pairDef, Credential c)
      throws RipException;
}
