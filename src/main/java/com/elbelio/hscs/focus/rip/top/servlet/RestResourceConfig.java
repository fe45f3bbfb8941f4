/*
 * Jersey application configuration that scans the listed filter, provider, mapper, notification
 * and handler packages, registers JacksonFeature for JSON, and turns on formatted XML output.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import org.glassfish.jersey.server.ResourceConfig;

public class RestResourceConfig extends ResourceConfig {

	public RestResourceConfig() {
		String[] SRC_PACKAGES = {
				/* FW */
				"com.elbelio.hscs.focus.rip.fw.rest.filter",
				"com.elbelio.hscs.focus.rip.fw.rest.provider",

				"com.elbelio.hscs.focus.rip.rest.base.mapper",

				/* UniAPI Notification */
				"com.elbelio.hscs.focus.rip.dmn.notification.auditlog.recieve"
		};
		packages(SRC_PACKAGES);
		String[] SRC_HANDLER_PACKAGES = {
				/*RemoteStorageHandler*/
				"com.elbelio.hscs.focus.rip.rest.base.handler",
				/*LocalStorageSeachHandler*/
				"com.elbelio.hscs.focus.rip.search.base.handler"
		};
		packages(SRC_HANDLER_PACKAGES);
		
		register(JacksonFeature.class);
		property("jersey.config.xml.formatOutput", true);
	}

}
