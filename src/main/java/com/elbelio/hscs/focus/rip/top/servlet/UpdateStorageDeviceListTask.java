/*
 * Timer task that, on each run, builds one discovery template for the local storage system from
 * the constructor values and the REST and SVP addresses from SvpUtil, then runs a
 * DiscoveryStorageJob with it. run catches and logs every exception, so a failed discovery is
 * reported and the schedule keeps running.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic.DiscoveryStorageJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic.DiscoveryStorageTemplate;

import java.util.Arrays;
import java.util.TimerTask;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * // Monitoring havinng device list
 */
public class UpdateStorageDeviceListTask extends TimerTask {

	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(UpdateStorageDeviceListTask.class);

	private RipManagerContext rip;
	private StorageSeries series;
	private int restPort;
	private String discoveryIp;
	private int serialNumber;
	private int rmiPort;
	

	public UpdateStorageDeviceListTask(RipManagerContext rip, StorageSeries storageSeries,
			int restPort,String discoveryIp,int serialNumber, int rmiPort) {
		this.rip = rip;
		this.series = storageSeries;
		this.restPort = restPort;
		this.discoveryIp = discoveryIp;
		this.serialNumber = serialNumber;
		this.rmiPort = rmiPort;
	}

	@Override
	public void run() {
		String METHOD_NAME = "run";
		try {
			actionStorageDeviceListTimer();
		} catch (RipException e) {
			// A RipException has its own message, which is logged first; the stack trace and the
			// generic unexpected-error message follow, as in the Throwable branch.
			logger.put(METHOD_NAME, e.getMsg());
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(
					stackTrace);
			logger.put(METHOD_NAME, stMsg);
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			logger.put(METHOD_NAME, msg);
			// Don't stop the timer. (normal or abnormal)

		} catch (Throwable t) {
			// An exception escaping run would end the java.util.Timer thread and cancel every
			// later run, so all other Throwables are caught and logged too.
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(
					stackTrace);
			logger.put(METHOD_NAME, stMsg);
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			logger.put(METHOD_NAME, msg);
		}
	}

	private void actionStorageDeviceListTimer() throws RipException {
		DiscoveryStorageTemplate template = new DiscoveryStorageTemplate();
		
		// The REST and SVP addresses are fetched from SvpUtil on every run rather than stored at
		// construction.
		template.setRestIp(SvpUtil.getRestIp());
		template.setRestPort(restPort);
		
		template.setSvpIp(SvpUtil.getSvpIp());
		template.setDiscoveryIp(discoveryIp);
		template.setSeries(series);
		template.setDkcType(DkcType.Local);
		template.setSerialNumber(serialNumber);
		template.setRmiPort(rmiPort);
		template.setUserId(null);
		template.setUserPassword(null);

		// Each run creates a fresh job with a one-element template list, so no job state carries
		// over between timer runs.
		DiscoveryStorageJob job = new DiscoveryStorageJob("remote-storages", rip, null, null);
	
		job.setup(Arrays.asList(template));
		job.execute(null);
	}
}
