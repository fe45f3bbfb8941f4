/*
 * Runs a job that removes one iSCSI name from a port's host group with a raidcom delete command
 * and returns the object ID of the removed entry. setup supplies the template before executeJob
 * runs. The ID is rebuilt from the template values, not read back from the storage. Failures
 * follow the same rule as creation: a complete SSB code rethrows the original exception, and
 * anything else becomes a RestException with a mapped HTTP status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class DeleteHbaIscsiJob extends DefaultJob {

  /**
   * Reuses the creation template, because deletion needs the same three values.
   */
  private CreateHbaIscsiTemplate templates;

  public DeleteHbaIscsiJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
    super(resoruceType, rip, auth, query);
  }

  public void setup(CreateHbaIscsiTemplate templates) {
    this.templates = templates;
  }

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    List<String> ret = new ArrayList<String>();
    String hbaIscsiId = null;
    // The channel is closed when the block ends, including on failure, before the catch runs.
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      String varPortId = templates.getVarPortId();
      String varISCSI = templates.getVarISCSI();
      Integer varHostGroupNumber = templates.getVarHostGroupNumber();
      String varPort = null;
      // Port and group number are joined with a hyphen, e.g. CL1-A and 0 give CL1-A-0.
      varPort = varPortId + "-" + varHostGroupNumber;

      session.createRaidCom()
        .delete("hba_iscsi", "-port",  varPort, "-hba_iscsi_name", varISCSI)
        .execute(new int[] {0});
      // This model exists only to derive the object ID. The ID is added after the command returns,
      // so a failed delete adds nothing.
      HbaIscsi hbaIscsi = new HbaIscsi();
      hbaIscsi.setPortId(varPortId);
      hbaIscsi.setHostGroupNumber(varHostGroupNumber);
      hbaIscsi.setIscsiName(varISCSI);
      hbaIscsiId = HbaIscsiObjectIdUtill.makeObjectIdForHbaIscsi(hbaIscsi);
      ret.add(hbaIscsiId);
    } catch (RaidManagerException e) {
      HbaIscsiMsgIdSelector hbaIscsiMsgIdSelector = new HbaIscsiMsgIdSelector(e);
      SsbCode ssbCode = e.getSsbCode();
      if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
        throw e;
      }
      hbaIscsiMsgIdSelector.errCodeAnalizer();
      LogMsg msg = hbaIscsiMsgIdSelector.getMsg();
      int statusCode = StatusCodeAnalyser.getHttpStatusCode(hbaIscsiMsgIdSelector.getErrorCode());
      throw new RestException(statusCode, msg, e);
    }
    return ret;

  }

}
