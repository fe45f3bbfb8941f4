/*
 * Runs an SNMP send-trap test as a REST job. The constructor picks the test implementation from
 * the target storage's architecture. executeJob then calls it with the job's authentication inside
 * begin/end method logging.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.util.List;

public class SnmpSendTrapTestJob extends DefaultJob {
  private static ICommonLogger logger = CommonLoggerFactory
      .getLogger(SnmpSendTrapTestJob.class);

  private AbstractSnmpSendTrapTestLogic logic = null;

  public SnmpSendTrapTestJob(String resoruceType, RipManagerContext rip, Authentication auth,
      RestQuery query) {
    super(resoruceType, rip, auth, query);

    // RAID-series storage uses the RMI-backed logic, which needs the manager context. All other
    // storage uses the JSON-backed logic, which is built without it.
    if (ArchitectureAnalyzer.getInstance().isRaidSeries(query.getStorage())) {
      logic = new SnmpSendTrapTestLogicForRmi(rip);
    } else {
      logic = new SnmpSendTrapTestLogicForJson();
    }
  }

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    final String METHOD_NAME = "executeJob";

    Object[] logParam = new Object[] {
        "context=" + context
    };
    logger.beginMethod(METHOD_NAME, logParam);

    // A failure in the test propagates as a RipException. The finally block still records the
    // method end, and a successful run returns null, with no result strings.
    try {
      logic.executeSnmpSendTrapTest(auth);

      return null;
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }
}
