/*
 * Keeps one process-wide registry that splits REST handlers into three separate sub-holders
 * (object, service and configuration) and sends each register or lookup call to the matching one.
 * The class also inherits its own handler store from HandlerHolder, and getDataModels merges that
 * store's types with the types of the three sub-holders.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.rest.handler.configuration.ConfigurationHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.object.ObjectHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.service.ServiceHandlerHolder;

import java.util.HashSet;
import java.util.Set;

public class RestHandlerHolder extends HandlerHolder {
	/**
	 * Created eagerly when the class initialises, so getInstance needs no locking, and the private
	 * constructor keeps this the only instance.
	 */
	private static RestHandlerHolder instance = new RestHandlerHolder();
	private ObjectHandlerHolder objectHandlerHolder = new ObjectHandlerHolder();
	private ServiceHandlerHolder serviceHandlerHolder = new ServiceHandlerHolder();
	private ConfigurationHandlerHolder configurationHandlerHolder = new ConfigurationHandlerHolder();

	public static RestHandlerHolder getInstance() {
		return instance;
	}

	private RestHandlerHolder() {
	}

	public void registerObjectHandler(IRestHandler handler) {
		objectHandlerHolder.registerHandler(handler);
	}

	/**
	 * Searches only the object sub-holder, so a handler registered as a service or configuration
	 * handler is not found here.
	 */
	public IRestHandler getObjectHandler(String resoruceType) {
		return objectHandlerHolder.getHandler(resoruceType);
	}

	public void registerServiceHandler(IRestHandler handler) {
		serviceHandlerHolder.registerHandler(handler);
	}

	public IRestHandler getServiceHandler(String resoruceType) {
		return serviceHandlerHolder.getHandler(resoruceType);
	}

	public void registerConfigurationHandler(IRestHandler handler) {
		configurationHandlerHolder.registerHandler(handler);
	}

	public IRestHandler getConfigurationHandler(String resoruceType) {
		return configurationHandlerHolder.getHandler(resoruceType);
	}

	public Class<?>[] getDataModels() {
		// The HashSet keeps each model class once even when several holders report it, and the
		// order of the returned array is not defined.
		Set<Class<?>> classSet = new HashSet<Class<?>>();
		classSet.addAll(super.getTypes());
		classSet.addAll(objectHandlerHolder.getTypes());
		classSet.addAll(serviceHandlerHolder.getTypes());
		classSet.addAll(configurationHandlerHolder.getTypes());
		return classSet.toArray(new Class<?>[classSet.size()]);
	}

}
