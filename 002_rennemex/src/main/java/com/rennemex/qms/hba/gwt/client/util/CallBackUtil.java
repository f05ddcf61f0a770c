package com.rennemex.qms.hba.gwt.client.util;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * 
 * This class is used to handle the return object result from remote call. 
 * 
 */
public class CallBackUtil {
	/**
	 * Implement AsyncCallback interface, handler return object result of RPC call
	 */
	public static final AsyncCallback callBackTrace = new AsyncCallback() {
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			// Failures are only printed to the stack trace; nothing is reported to the user and
			// the caller is not told.
			caught.printStackTrace();
		}
	};
}
