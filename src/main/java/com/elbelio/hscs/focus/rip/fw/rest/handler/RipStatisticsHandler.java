/*
 * Extends Jetty's request statistics handler so that both this handler and its Server can be
 * reached through ServerInstanceHolderAccessor. The constructor publishes the handler itself, and
 * every handled request publishes getServer() again before the normal statistics handling runs.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.env.ServerInstanceHolderAccessor;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.StatisticsHandler;

public class RipStatisticsHandler extends StatisticsHandler {

	public RipStatisticsHandler() {
		ServerInstanceHolderAccessor.setStatisticsHandler(this);
	}

	@Override
	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		ServerInstanceHolderAccessor.setServer(getServer());
		super.handle(target, baseRequest, request, response);
	}
}
