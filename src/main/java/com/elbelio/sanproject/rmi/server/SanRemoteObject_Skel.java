/*
 * Server-side dispatcher that maps an incoming remote call onto one of five SanRemoteObject
 * methods. dispatch first resolves the method number: a negative number means the caller sent a
 * method hash, which selects the index, while a non-negative number must come with the interface
 * hash. It then reads the arguments from the call's input stream in their declared order, releases
 * that stream, runs the server method and writes the result to the result stream. The stub in this
 * package uses the same hashes, indices and argument order, so the two must change together.
 */
package com.elbelio.sanproject.rmi.server;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.List;

public final class SanRemoteObject_Skel implements Skeleton {
  /**
   * The array index is the method number used by the dispatch switch and by the stub's newCall, so
   * the entries must stay aligned with the case numbers.
   */
  private static final Operation[] operations = {
      new Operation("java.util.List functionList(com.elbelio.sanproject.data.SanData)"),
      new Operation("com.elbelio.sanproject.rmi.SanResponse invoke(com.elbelio.sanproject.data.SanData, com.elbelio.sanproject.rmi.SanRequest)"),
      new Operation("com.elbelio.sanproject.data.SanData newData(java.lang.String)"),
      new Operation("com.elbelio.sanproject.rmi.SanRequest newRequest(com.elbelio.sanproject.data.SanData, java.lang.String)"),
      new Operation("com.elbelio.sanproject.rmi.SanResponse newResponse(com.elbelio.sanproject.data.SanData, java.lang.String)")
  };

  /**
   * Checked only when a non-negative method number arrives; any other value throws
   * SkeletonMismatchException. It must equal the stub's interfaceHash.
   */
  private static final long interfaceHash = -2562875768619078375L;

  public SanRemoteObject_Skel() {
    super();
  }

  @Override
  public void dispatch(Remote remote, RemoteCall call, int methodnum, long hash) throws Exception {
    // A negative methodnum means the hash names the method. Each known hash maps to its operations
    // index, and any other hash is rejected before anything is read.
    if (methodnum < 0) {
      if (hash == 8972558880283770401L) {
        methodnum = 0;
      } else if (hash == 3667072070452930027L) {
        methodnum = 1;
      } else if (hash == -4848729325552026383L) {
        methodnum = 2;
      } else if (hash == -6721950371413821728L) {
        methodnum = 3;
      } else if (hash == -3008561189891067421L) {
        methodnum = 4;
      } else {
        throw new UnmarshalException("invalid method hash");
      }
    } else {
      if (hash != interfaceHash) {
        throw new SkeletonMismatchException("interface hash mismatch");
      }
    }

    // The cast assumes the exported object is a SanRemoteObject; any other type throws
    // ClassCastException before any argument is read.
    SanRemoteObject server = (SanRemoteObject) remote;
    switch (methodnum) {
    case 0:
      SanData id;
      try {
        // Exactly one object is read. The cast throws ClassCastException if the client sent a
        // different type.
        id = (SanData) call.getInputStream().readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        // Releasing the input stream in finally frees it before the server method runs, including
        // when reading failed.
        call.releaseInputStream();
      }
      // Exceptions thrown by the server method are not caught here, so they propagate out of
      // dispatch to the RMI runtime.
      List ret = server.functionList(id);
      try {
        // getResultStream(true) marks a normal return; the stub reads this object back as the
        // method's result.
        call.getResultStream(true).writeObject(ret);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 1:
      SanData invokeData;
      SanRequest request;
      try {
        ObjectInput curInput = call.getInputStream();
        // The arguments are read in the order the stub writes them, data first and then the
        // request.
        invokeData = (SanData) curInput.readObject();
        request = (SanRequest) curInput.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      SanResponse respInstance = server.invoke(invokeData, request);
      try {
        call.getResultStream(true).writeObject(respInstance);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 2:
      String dataId;
      try {
        dataId = (String) call.getInputStream().readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      SanData retData = server.newData(dataId);
      try {
        call.getResultStream(true).writeObject(retData);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 3:
      SanData requestData;
      String functionid;
      try {
        ObjectInput curInput = call.getInputStream();
        requestData = (SanData) curInput.readObject();
        // functionid is read second, matching the order in which the stub writes newRequest's
        // arguments.
        functionid = (String) curInput.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      SanRequest retRequest = server.newRequest(requestData, functionid);
      try {
        call.getResultStream(true).writeObject(retRequest);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 4:
      SanData responseData;
      String responseFunctionId;
      try {
        ObjectInput curInput = call.getInputStream();
        responseData = (SanData) curInput.readObject();
        // The same two-object layout as newRequest, but the server builds a SanResponse instead.
        responseFunctionId = (String) curInput.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      SanResponse retResponse = server.newResponse(responseData, responseFunctionId);
      try {
        call.getResultStream(true).writeObject(retResponse);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    default:
      // Reached only for a non-negative methodnum outside 0 to 4 that still carried the matching
      // interface hash.
      throw new UnmarshalException("invalid method number");
    }
  }

  @Override
  public Operation[] getOperations() {
    // Returns a copy of the array so callers cannot reorder the shared operations table.
    return (Operation[]) operations.clone();
  }
}
