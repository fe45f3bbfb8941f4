/*
 * Job that registers a host WWN, with an optional nickname, on a port's host group through the
 * raidcfg CLI and returns the new resource's object ID. The caller must call setup with a filled
 * template before executeJob, because executeJob reads every value from it. A RaidManagerException
 * that carries both SSB parts is rethrown unchanged. Any other RaidManagerException is turned into
 * a RestException whose HTTP status and message come from its error code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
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
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class ModifyHbaWwnJob extends DefaultJob {

  private ModifyHbaWwnTemplate template;
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyHbaWwnJob.class);

  public ModifyHbaWwnJob(
      String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
    super(resoruceType, rip, auth, query);
  }

  public void setup(ModifyHbaWwnTemplate template) {
    this.template = template;
  }

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    final String METHOD_NAME = "executeJob";
    Object[] logParam = new Object[] {"jobContext=" + context};

    logger.beginMethod(METHOD_NAME, logParam);

    List<String> ret = new ArrayList<String>();
    String hostWwnId = null;

    // Try-with-resources closes the channel both after the return and when an exception is thrown.
    try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {

      final String portId = template.getVarPortId();
      final Integer varHostGroupNumber = template.getVarHostGroupNumber();
      // Joins port and group number with a hyphen, so port "CL1-A" with group 3 gives "CL1-A-3".
      final String varPort = portId + "-" + varHostGroupNumber;
      final String wwn = template.getVarWwn();
      final String wwnNickName = template.getVarNickName();

      RaidCfg raidcfg = session.createRaidCfg();

      try {

        // An empty nickname means no nickname, so the -pname option is left out of the command.
        if (wwnNickName.equals("")) {
          raidcfg.set("wwn", "-pport", varPort, "-pwwn", wwn).execute(new int[] {0});
        } else {
          raidcfg.set("wwn", "-pport", varPort, "-pwwn", wwn, "-pname", wwnNickName)
              .execute(new int[] {0});
        }

        // The HbaWwn is built only to derive the object ID from port, group number and WWN;
        // nothing else reads it.
        HbaWwn hbaWwn = new HbaWwn();
        hbaWwn.setPortId(portId);
        hbaWwn.setHostGroupNumber(varHostGroupNumber);
        hbaWwn.setHostWwn(wwn);

        hostWwnId = HbaWwnObjectIdUtil.makeObjectIdForHbaWwn(hbaWwn);
        ret.add(hostWwnId);

      } catch (RaidManagerException e) {

        HbawwnMsgIdSelector hbawwnMsgIdSelector = new HbawwnMsgIdSelector(e);

        // Rethrow as-is when the SSB codes are present.
        SsbCode ssbCode = e.getSsbCode();
        // When both SSB parts are present, the exception goes up as it is and is not mapped to an
        // HTTP status.
        if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
          throw e;
        }

        // error code analysis
        hbawwnMsgIdSelector.errCodeAnalizer();
        LogMsg msg = hbawwnMsgIdSelector.getMsg();

        // The status comes from the same error code that the message analysis used.
        int statusCode =
            StatusCodeAnalyser.getHttpStatusCode(hbawwnMsgIdSelector.getErrorCode());
        throw new RestException(statusCode, msg, e);

      } finally {

        // Logs the end of the method on success and on every exception path.
        logger.endMethod(METHOD_NAME);
      }

      return ret;
    }
  }
}
