/*
 * Client-side proxy for SanRemote that sends each of the five calls to the remote object through
 * the RemoteRef inherited from RemoteStub. A static initializer probes RemoteRef for
 * invoke(Remote, Method, Object[], long) and caches the SanRemote Method objects. When that
 * succeeds, every call goes through that single invoke with its per-method hash. Otherwise it
 * falls back to newCall, writing the arguments, invoke(call), reading the result and done(call).
 * Both paths share one exception filter, and the operation order, hashes and argument order must
 * match the skeleton.
 */
package com.elbelio.sanproject.rmi.server;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

public final class SanRemoteObject_Stub extends RemoteStub implements SanRemote, Remote {
  /**
   * The index in this array is the operation number passed to newCall on the fallback path; it
   * must match the skeleton's table and switch.
   */
  private static final Operation[] operations = {
      new Operation("java.util.List functionList(com.elbelio.sanproject.data.SanData)"),
      new Operation("com.elbelio.sanproject.rmi.SanResponse invoke(com.elbelio.sanproject.data.SanData, com.elbelio.sanproject.rmi.SanRequest)"),
      new Operation("com.elbelio.sanproject.data.SanData newData(java.lang.String)"),
      new Operation("com.elbelio.sanproject.rmi.SanRequest newRequest(com.elbelio.sanproject.data.SanData, java.lang.String)"),
      new Operation("com.elbelio.sanproject.rmi.SanResponse newResponse(com.elbelio.sanproject.data.SanData, java.lang.String)")
  };

  /**
   * Sent with every fallback call; the skeleton rejects the call if its own value differs.
   */
  private static final long interfaceHash = -2562875768619078375L;
  private static final long serialVersionUID = 2L;

  /**
   * Set once by the static initializer. It is true only when RemoteRef has the reflective invoke
   * and all five SanRemote methods were found.
   */
  private static boolean useNewInvoke;
  /**
   * Reflective handles for the SanRemote methods, read only when useNewInvoke is true; not all of
   * them are set when it is false.
   */
  private static Method $method_functionList_0;
  private static Method $method_invoke_1;
  private static Method $method_newData_2;
  private static Method $method_newRequest_3;
  private static Method $method_newResponse_4;

  static {
    try {
      // getMethod throws NoSuchMethodException when the method is absent, which moves control to
      // the catch and selects the fallback path.
      java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
          java.rmi.Remote.class, java.lang.reflect.Method.class,
          java.lang.Object[].class, long.class
      });
      // The flag is set before the SanRemote lookups. If any lookup throws, the catch resets it to
      // false, so the flag never stays true with a Method missing.
      useNewInvoke = true;
      $method_functionList_0 = com.elbelio.sanproject.rmi.SanRemote.class.getMethod("functionList",
          new Class[] {
        com.elbelio.sanproject.data.SanData.class
      });
      $method_invoke_1 = com.elbelio.sanproject.rmi.SanRemote.class.getMethod("invoke",
          new Class[] {
          com.elbelio.sanproject.data.SanData.class,
          com.elbelio.sanproject.rmi.SanRequest.class
      });
      $method_newData_2 = com.elbelio.sanproject.rmi.SanRemote.class.getMethod("newData",
          new Class[] {
        java.lang.String.class
      });
      $method_newRequest_3 = com.elbelio.sanproject.rmi.SanRemote.class.getMethod("newRequest",
          new Class[] {
          com.elbelio.sanproject.data.SanData.class, java.lang.String.class
      });
      $method_newResponse_4 = com.elbelio.sanproject.rmi.SanRemote.class.getMethod("newResponse",
          new Class[] {
          com.elbelio.sanproject.data.SanData.class, java.lang.String.class
      });
    } catch (NoSuchMethodException e) {
      useNewInvoke = false;
    }
  }

  public SanRemoteObject_Stub() {
    super();
  }

  public SanRemoteObject_Stub(RemoteRef ref) {
    super(ref);
  }

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError.
   */
  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  @Override
  public List functionList(com.elbelio.sanproject.data.SanData id) throws SanRmiException,
      RemoteException {
    try {
      if (useNewInvoke) {
        // This hash is the one the skeleton maps to method number 0 when it receives a negative
        // methodnum.
        Object retObj = ref.invoke(this, $method_functionList_0,
            new Object[] {
          id
        }, 8972558880283770401L);
        return (List) retObj;
      }
      // On the fallback path, operation 0 is sent with the interface hash, which the skeleton
      // compares against its own.
      RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
      try {
        ObjectOutput curOutput = call.getOutputStream();
        curOutput.writeObject(id);
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      // invoke(call) performs the round trip; the result is read only after it returns normally.
      ref.invoke(call);
      try {
        ObjectInput curInput = call.getInputStream();
        List retObj = (List) curInput.readObject();
        return retObj;
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        // done(call) runs whether reading the result succeeded or failed, so the call is always
        // handed back to the reference.
        ref.done(call);
      }
    } catch (RuntimeException e) {
      // RuntimeException and the declared RemoteException and SanRmiException pass through
      // unchanged. These clauses must stay ahead of the final one, which catches every remaining
      // Exception.
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (SanRmiException e) {
      throw e;
    } catch (Exception e) {
      // Any other checked exception is wrapped, so callers see it as a RemoteException subtype.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  @Override
  public SanResponse invoke(com.elbelio.sanproject.data.SanData data,
      com.elbelio.sanproject.rmi.SanRequest request) throws SanRmiException, RemoteException {
    // Uses the same two paths as functionList, with operation 1 and a call-specific hash.
    try {
      if (useNewInvoke) {
        Object retObj = ref.invoke(this, $method_invoke_1,
            new Object[] {
          data, request
        }, 3667072070452930027L);
        return (SanResponse) retObj;
      }
      RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
      try {
        ObjectOutput curOutput = call.getOutputStream();
        // data is written before request because the skeleton reads them in that order.
        curOutput.writeObject(data);
        curOutput.writeObject(request);
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
        ObjectInput curInput = call.getInputStream();
        SanResponse retObj = (SanResponse) curInput.readObject();
        return retObj;
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (SanRmiException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  @Override
  public com.elbelio.sanproject.data.SanData newData(String dataId) throws SanRmiException,
      RemoteException {
    // Sends only the id string and returns the SanData built by the remote side.
    try {
      if (useNewInvoke) {
        Object retObj = ref.invoke(this, $method_newData_2,
            new Object[] {
          dataId
        }, -4848729325552026383L);
        return (SanData) retObj;
      }
      RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
      try {
        ObjectOutput curOutput = call.getOutputStream();
        curOutput.writeObject(dataId);
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
        ObjectInput curInput = call.getInputStream();
        SanData retObj = (SanData) curInput.readObject();
        return retObj;
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (SanRmiException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  @Override
  public com.elbelio.sanproject.rmi.SanRequest newRequest(com.elbelio.sanproject.data.SanData data,
      String functionId) throws SanRmiException, RemoteException {
    try {
      if (useNewInvoke) {
        Object retObj = ref.invoke(this, $method_newRequest_3,
            new Object[] {
          data, functionId
        }, -6721950371413821728L);
        return (SanRequest) retObj;
      }
      // Operation 3; data and then functionId are written in the order the skeleton reads them.
      RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
      try {
        ObjectOutput curOutput = call.getOutputStream();
        curOutput.writeObject(data);
        curOutput.writeObject(functionId);
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
        ObjectInput curInput = call.getInputStream();
        SanRequest retObj = (SanRequest) curInput.readObject();
        return retObj;
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (SanRmiException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  @Override
  public com.elbelio.sanproject.rmi.SanResponse newResponse(
      com.elbelio.sanproject.data.SanData data, String functionId) throws SanRmiException,
      RemoteException {
    // Has the same shape as newRequest but uses operation 4. A server result of the wrong type
    // fails the SanResponse cast with ClassCastException, which the RuntimeException clause
    // rethrows unchanged.
    try {
      if (useNewInvoke) {
        Object retObj = ref.invoke(this, $method_newResponse_4,
            new Object[] {
          data, functionId
        }, -3008561189891067421L);
        return (SanResponse) retObj;
      }
      RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
      try {
        ObjectOutput curOutput = call.getOutputStream();
        curOutput.writeObject(data);
        curOutput.writeObject(functionId);
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
        ObjectInput curInput = call.getInputStream();
        SanResponse retObj = (SanResponse) curInput.readObject();
        return retObj;
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (SanRmiException e) {
      throw e;
    } catch (Exception e) {
      // As in the other methods, undeclared checked exceptions from either path end here wrapped
      // in UnexpectedException.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

}
