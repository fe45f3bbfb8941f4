/*
 * Sends an audit log syslog test message over RMI. executeTestSend opens an interface connection
 * for the caller's authentication through the context's RMI API controller, invokes the
 * send-test-log operation on that connection, and the try-with-resources block closes it
 * afterwards.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * Class that implement logic to send testing log by RMI.
 */
public class AuditLogSyslogSendTestLogicByRmi implements AuditLogSyslogSendTestLogicInterface {

  /**
   * Supplies the RMI API controller used for both the connection and the invocation; it is set
   * once in the constructor.
   */
  private RipManagerContext rip;

  /**
   * The constructor of AuditLogSyslogSendTestLogicByRmi class.
   * 
   * @param rip Rip Manager Context.
   */
  public AuditLogSyslogSendTestLogicByRmi(final RipManagerContext rip) {
    this.rip = rip;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void executeTestSend(Authentication auth) throws RipException {

    try (IRmiInterfaceConnection rmiConnection =
        rip.getRmiApiCtrl().openInterfaceConnection(auth)) {

      rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.SetAuditSyslogSendTestLog,
          RmiDataModel.class);

    } catch (RmiInvocationException ex) {
      // An RmiInvocationException raised by opening, invoking or closing is rethrown as the REST
      // exception that the error code analyser builds from it.
      throw ErrorCodeAnalyserUtils.translateToRestException(ex);
    }
  }
}
