package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;

/**
 * Shared base for SNMP modify jobs. It holds the common validation error for secrets that are too
 * short.
 */
public abstract class SnmpModifyJob extends DefaultJob {

  public SnmpModifyJob(String resoruceType, RipManagerContext rip,
      Authentication auth, RestQuery query) {
    super(resoruceType, rip, auth, query);
  }

  /**
   * throw RipMessage.REST_REQ_BODY_INVALID_WITH_DETAIL as a 400 error,
   * with the secret attribute being used as PARM on the message
   * 
   * @param attribute The 'full' dotting name of the attribute being marked as invalid
   * @param restQuery The REST query whose job query data is used to build the message
   * @throws RestException always thrown
   */
  protected void throwSecretMinLengthError(String attribute, RestQuery restQuery)
      throws RestException {
    // The minimum secret length reported in the message is fixed at 8 here, so this message and
    // whatever check calls this method must agree.
    LogMsg invalidNumMsg = RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MINNUM(attribute,
        8);
    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
        ErrorUtil.getMessage(invalidNumMsg, restQuery.getJobQueryData()));
    // The error is always raised as HTTP 400; this method never returns normally.
    throw new RestException(400, msg);
  }
}
