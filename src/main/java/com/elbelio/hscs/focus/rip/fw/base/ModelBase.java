/*
 * Base class for models. toString prints every property in debug mode and otherwise prints what
 * mask returns, so subclasses can override mask to hide secret values, for example with
 * MASKED_SECRET. The default mask returns the object unchanged, so output then matches debug mode.
 * baseString is kept out of XML binding and action templates.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.env.FwCommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ModelBase implements Cloneable {
	private static final ICommonLogger logger = CommonLoggerFactory.getLogger(ModelBase.class);

	protected static final String MASKED_SECRET = "****";

	@ActionTemplateIgnore
	@XmlTransient
	private String baseString = null;

	@XmlTransient
    public final String getBaseString() {
		return this.baseString;
	}

	public final void setBaseString(String baseString) {
		this.baseString = baseString;
	}

	@Override
	public String toString() {
		if (FwCommonEnvironmentHolder.getInstance().getEnv().isDebugMode()) {
			return StringUtil.toString(this);
		}
		return StringUtil.toString(mask(this));
	}

	protected ModelBase mask(ModelBase originalData) {
		return originalData;
	}

	@Override
	public ModelBase clone() {
		try {
			// Object.clone makes a shallow copy, so referenced objects are shared with the
			// original.
			return (ModelBase)super.clone();
		} catch (CloneNotSupportedException e) {
			String METHOD_NAME = "clone";
    		String stackTrace = ExceptionUtils.getStackTrace(e);
    		LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
    		logger.put(METHOD_NAME, traceMsg);

    		/* 例外はこないはずだが、Cloneable実装のためこの処理を含める */
			throw new InternalError();
	    }
	}
	
}
