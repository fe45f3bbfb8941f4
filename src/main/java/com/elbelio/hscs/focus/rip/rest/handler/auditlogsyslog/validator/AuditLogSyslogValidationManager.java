package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.AuditLogSyslogHandler;

/**
 * The class for handle audit log syslog destination parameter from REST API requests.
 */
public class AuditLogSyslogValidationManager extends ValidationManager {

  /**
   * Kept locally so createValidatorType can pass the same resource type given to the superclass.
   */
  private String resourceType;

  /**
   * @param resourceType resource type.
   */
  public AuditLogSyslogValidationManager(String resourceType) {
    // The superclass must receive the resource type too.
    super(resourceType);
    this.resourceType = resourceType;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
    // The ValidationInfo is not used; every request maps to AuditLogSyslogHandler.
    ValidatorTypeInfo type = null;
    // Get the handler instance.
    type = new ValidatorTypeInfo(AuditLogSyslogHandler.class, resourceType);
    return type;
  }
}
