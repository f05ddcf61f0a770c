package com.jniwrapper.win32.com;

import com.jniwrapper.win32.com.types.HResult;

/**
 * Exception thrown when a function/method which communicates with a COM object
 * returns an erroneous result. The numeric code of the HRESULT is stored and can be obtained with
 * {@link #getHResult getHResult} method.
 */
public class COMException extends RuntimeException {
	/**
	 * Raw HRESULT as passed in, kept so callers can test the exact failure code instead of parsing
	 * the decoded message.
	 */
	private int hResult;

	/**
	 * Creates a new instance for the specified HRESULT.
	 * @param hResultCode the HRESULT code.
	 */
	public COMException(int hResultCode) {
		// The message holds the decoded text of the code, while getHResult() returns the raw
		// value.
		super("COM object method return error code: "
			  + HResult.decodeHResult(hResultCode));

	    this.hResult = hResultCode;
	}

	/**
	 * Returns HRESULT of this exception
	 * @return HRESULT
	 */
	public int getHResult() {
		return hResult;
	}

}
