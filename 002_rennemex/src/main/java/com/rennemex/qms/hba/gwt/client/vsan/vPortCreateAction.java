/*
 * Handles a click by building a vPortSetWWNDialog for the host, adapter and topology given at
 * construction. It shows the dialog centered, or shows the MAX_VPS alert instead when the dialog
 * reports no virtual ports remaining. It also provides a static formatter for eight-char names.
 */
package com.rennemex.qms.hba.gwt.client.vsan;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;

public class vPortCreateAction implements ClickHandler {

	String portName;

	Host m_Host = null;
	
	Adapter m_Adapter = null;
	
	VirtualTopology m_VirtualTopology = null;

	public vPortCreateAction(VirtualTopology virtualTopology, Host host, Adapter adapter) {

		m_VirtualTopology = virtualTopology;
		m_Host = host;
		m_Adapter = adapter;
	}

	public void onClick(ClickEvent event) {

		vPortSetWWNDialog vPortDlg = new vPortSetWWNDialog(m_VirtualTopology, "vPort WWN Generation", true, m_Host, m_Adapter);

		// The dialog is built before the count is read, so it exists even when it is never shown.
		int iRemaining = vPortDlg.getMAXVPRemaining();

        // A count of zero or below takes the alert path and the dialog is left unshown.
        if (iRemaining <= 0) {//Maximum virtual ports reached
            Window.alert(HBAConstants.getString("MAX_VPS"));
        } else {
        	vPortDlg.center();
        }
	}

	/**
	 * Works like vPort.getWWNString but with a literal "0" pad and "-" separators. Chars 0x20,
	 * 0x1, 0, 0xe and so on give "20-01-00-0E-...", and a name shorter than eight chars throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getWWNString(char[] packedWWN) {

		String formattedString = "";

		String index0 = Integer.toHexString(packedWWN[0] & 0xff);
		String index1 = Integer.toHexString(packedWWN[1] & 0xff);
		String index2 = Integer.toHexString(packedWWN[2] & 0xff);
		String index3 = Integer.toHexString(packedWWN[3] & 0xff);
		String index4 = Integer.toHexString(packedWWN[4] & 0xff);
		String index5 = Integer.toHexString(packedWWN[5] & 0xff);
		String index6 = Integer.toHexString(packedWWN[6] & 0xff);
		String index7 = Integer.toHexString(packedWWN[7] & 0xff);

		

		if (index0.length() == 1)
			index0 = "0" + index0;

		if (index1.length() == 1)
			index1 = "0" + index1;

		if (index2.length() == 1)
			index2 = "0" + index2;

		if (index3.length() == 1)
			index3 = "0" + index3;

		if (index4.length() == 1)
			index4 = "0" + index4;

		if (index5.length() == 1)
			index5 = "0" + index5;

		if (index6.length() == 1)
			index6 = "0" + index6;

		if (index7.length() == 1)
			index7 = "0" + index7;

        formattedString = index0 + "-"
                + index1 + "-" + index2 + "-"
                + index3 + "-" + index4 + "-"
                + index5 + "-" + index6 + "-"
                + index7;

		formattedString = formattedString.toUpperCase();

		return formattedString;
	}
}
