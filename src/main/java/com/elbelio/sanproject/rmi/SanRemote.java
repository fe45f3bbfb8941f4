package com.elbelio.sanproject.rmi;

import com.elbelio.sanproject.data.SanData;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote interface of the process supervisor's RMI server (and of the RMI servers of the
 * storage systems it forwards to). A client gets a copy of a defined data (e.g. the
 * "GeneralParameter") with newData, fills it in, gets the request of a function with newRequest,
 * fills it in and calls invoke. When the general parameter names a storage system
 * ("StorageInfo"), the supervisor forwards the call to that storage system's server.
 */
public interface SanRemote extends Remote {

  /**
   * @param dataId id of a defined data
   * @return a copy of the data
   */
  SanData newData(String dataId) throws RemoteException, SanRmiException;

  /**
   * @return ids of the functions the server offers, in order
   */
  List<String> functionList(SanData generalParameter) throws RemoteException, SanRmiException;

  /**
   * @return a copy of the defined request of the function
   */
  SanRequest newRequest(SanData generalParameter, String functionId) throws RemoteException, SanRmiException;

  /**
   * @return a copy of the defined response of the function
   */
  SanResponse newResponse(SanData generalParameter, String functionId) throws RemoteException, SanRmiException;

  /**
   * Runs the function of the request.
   *
   * @return the response of the function
   */
  SanResponse invoke(SanData generalParameter, SanRequest request) throws RemoteException, SanRmiException;
}
