package com.elbelio.sanproject.rmi.server.functions;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiErrorCode;
import com.elbelio.sanproject.rmi.SanRmiException;

/**
 * Java functions that the definitions of SanRemoteObjectTest name (the server looks them up in
 * this package).
 */
public class TestFunctions {

	private TestFunctions() {
	}

	/** Answers the request's text, the account's ModelKV mark, and adds one item to the list. */
	public static short echo(SanData generalParameter, SanRequest request, SanResponse response)
			throws SanDataException {
		response.putString("Echo", request.getString("Text"));
		response.putBoolean("ModelKV", generalParameter.getObj("AccountInfo").getBoolean("ModelKV"));
		// Relies on the response definition holding an Items list; getList answers null for a
		// missing one.
		response.getList("Items").addObj().putString("Name", request.getString("Text"));
		// Overwrites the defined ErrorCode of -1.
		response.putInt(SanResponse.KEY_ERROR_CODE, 0);
		return 0;
	}

	/**
	 * The server passes this exception's code to the client unchanged (103 in
	 * SanRemoteObjectTest).
	 */
	public static short refuse(SanData generalParameter, SanRequest request, SanResponse response)
			throws SanRmiException {
		throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_ACCOUNT_INFO, "refused");
	}

	/**
	 * An unchecked failure, which the server reports with code -1.
	 */
	public static short fail(SanData generalParameter, SanRequest request, SanResponse response) {
		throw new IllegalStateException("broken function");
	}
}
