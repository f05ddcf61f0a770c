/*
 * Small static helpers for UI code: sending a tagged warning to the server log, testing the
 * user-agent string, building image-plus-text HTML, formatting the current time, and checking
 * names against forbidden characters.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Date;

public class DesignUtility {
	public static final char[] INVALID_CHARS = ",".toCharArray();
	public static void print(String message) {
		// Each message is prefixed with "[Design]" and a tab and sent through the remote service's
		// warn call.
		MainEntryPoint.getService().warn("[Design]\t" + message, CallBackUtil.callBackTrace);
	}
	
	public static boolean isInternetExplorer() {
		// Plain substring test on GeneralUtils.getUserAgent(), so any case handling depends on
		// what that method returns.
		if ((GeneralUtils.getUserAgent().indexOf("iex")) >= 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isSafariBrowser() {
		// safari
		if ((GeneralUtils.getUserAgent().indexOf("safari")) != -1) {
			return true;
		}
		return false;
	}
	
	public static String imageWithText( String url, String text, String id, String className) {
		// The arguments are inserted as-is, and a non-breaking space separates the image from the
		// text.
		return "<div style='white-space: nowrap;'><img border='0' id='" + id + "' class='" + className + "' align='top' src='" + url + "'/>" + "&nbsp;" + text + "</div>"; 
	}
	
	public static String getCurrentTimeStamp() {
		// Uses a 24-hour clock with no date, for example "14:05:09".
		DateTimeFormat m_DateFormatter = DateTimeFormat.getFormat("HH:mm:ss");
		Date timeStamp = new Date();
		return m_DateFormatter.format(timeStamp);
	}
	
	/**
	 * Returns false if the name contains any character in INVALID_CHARS (only the comma at
	 * present); an empty name passes, and a null name throws.
	 */
	public static boolean isValidName(String name) {
		for (int i=0; i < INVALID_CHARS.length; i++) {
			if (name.indexOf(INVALID_CHARS[i]) != -1) {
				return false;
			}
		}

		return true;
    }
}
