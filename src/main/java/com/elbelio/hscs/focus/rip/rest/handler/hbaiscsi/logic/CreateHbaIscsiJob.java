/*
 * Runs a job that registers one iSCSI name on a port's host group with a raidcom add command and
 * returns the object ID of the new entry. The caller creates the job and calls setup with the
 * request template; executeJob then opens a channel, hands the template to createHbaIscsi and
 * collects the ID. A command failure is either rethrown unchanged or translated into a
 * RestException with an HTTP status.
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

public class CreateHbaIscsiJob extends DefaultJob {
  /**
   * Request data stored by setup and read by executeJob, so setup must be called before the job
   * runs.
   */
  private CreateHbaIscsiTemplate input;

  public CreateHbaIscsiJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query,
      GetHbaIscsiLogic logic) {
    super(resoruceType, rip, auth, query);
  }

  public void setup(CreateHbaIscsiTemplate input) {
    this.input = input;
  }

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    List<String> ret = new ArrayList<String>();
    // Try-with-resources closes the channel even when the command fails, and does so before the
    // catch below runs.
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
      HbaIscsi created = null;
      String hbaIscsiId = null;
      created = createHbaIscsi(session, input);
      if (created != null) {
        hbaIscsiId = HbaIscsiObjectIdUtill.makeObjectIdForHbaIscsi(created);
        ret.add(hbaIscsiId);   
      }
    } catch (RaidManagerException e) {
      HbaIscsiMsgIdSelector hbaIscsiMsgIdSelector = new HbaIscsiMsgIdSelector(e);
      SsbCode ssbCode = e.getSsbCode();
      // A failure whose SSB code has both parts present propagates unchanged; otherwise the
      // selector maps the exception to a message and an error code, and that code is turned into
      // an HTTP status.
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

  private HbaIscsi createHbaIscsi(IChannel session, CreateHbaIscsiTemplate hbaIscsi) throws RipException {
    String varPort = hbaIscsi.getVarPortId();
    Integer varHostGroupNumber = hbaIscsi.getVarHostGroupNumber();
    String varISCSI = hbaIscsi.getVarISCSI();
    HbaIscsi hbaIscsis = new HbaIscsi();
    String portId = null;
    // The command addresses the host group as the port and group number joined by a hyphen, e.g.
    // port CL1-A and group 3 give CL1-A-3.
    portId = varPort + "-" + varHostGroupNumber;

    session.createRaidCom()
      .add("hba_iscsi", "-port", portId, "-hba_iscsi_name", varISCSI)
      .execute(new int[] {0});
      // The returned model keeps the bare port ID and the group number as separate fields, not the
      // joined string, and the object ID is built from these fields.
      hbaIscsis.setPortId(varPort);
      hbaIscsis.setHostGroupNumber(varHostGroupNumber);
      hbaIscsis.setIscsiName(varISCSI);

    return hbaIscsis;

  }

}
