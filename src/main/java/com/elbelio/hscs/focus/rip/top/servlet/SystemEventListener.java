package com.elbelio.hscs.focus.rip.top.servlet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * This class implements API <code>ServletContextListener</code>.
 * </p>
 * When Web Application was started or stopped, this class will be called.
 * 
 */
public class SystemEventListener implements ServletContextListener {

	/**
	 * Listener hooks are intentionally empty. Startup and shutdown of the web application do
	 * nothing here.
	 */
	public SystemEventListener() {
	}

	@Override
	public void contextInitialized(ServletContextEvent arg0) {
	}

	@Override
	public void contextDestroyed(ServletContextEvent arg0) {
	}

}
