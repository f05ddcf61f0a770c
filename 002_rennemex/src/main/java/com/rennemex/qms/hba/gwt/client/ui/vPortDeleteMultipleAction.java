/*
 * A click handler that probes vPort ids 0 to 255 in the VirtualTopology and builds one description
 * string for each vPort found. It opens vPortDeleteConfigurationEditorDialog on that list, or
 * alerts when none exist.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.vsan.VirtualTopology;
import com.rennemex.qms.hba.gwt.client.vsan.vPort;

import java.util.Vector;

public class vPortDeleteMultipleAction implements ClickHandler {

    Host m_Host = null;
    Adapter m_Adapter = null;
    Vector m_AdapterList = null;
    VirtualTopology m_VirtualTopology = null;

	public vPortDeleteMultipleAction(VirtualTopology topology, Host host, Adapter adapter) {
		m_VirtualTopology = topology;
        m_Host = host;
        m_Adapter = adapter;
	}

    /**
     * List the existing vPorts in a dialog from which the user can
     * delete them
     */
     public void onClick(ClickEvent event) {

        // Create vector to pass to the delete dialog

        Vector WWNListVector = new Vector();

        vPort vport = null;

        boolean bError = false;

        // Only ids 0 through 255 are probed; a vPort with any other id would not be listed.
        for (int i=0; i < 256; i++) {
            vport = m_VirtualTopology.findvPort(i);

            if (vport != null) {
                // The dialog later splits this text on spaces and colons and reads its first token
                // as the vPort number and its second as the WWN.
                WWNListVector.add(HBAConstants.getString("vport_id") +
                  vport.getVirtualPort() +
                  HBAConstants.getString("KEY_:_One") + vport.getPortName());
                }
        }

        // No dialog is opened when the topology has no vPorts in the probed range.
        if (WWNListVector.size() == 0) {
            Window.alert(HBAConstants.getString("No_vPorts"));
            bError = true;
        }

        if (!bError) {

	    	vPortDeleteConfigurationEditorDialog dlg = new vPortDeleteConfigurationEditorDialog( "vPort Delete",
                 true, m_VirtualTopology, m_Host, m_Adapter, WWNListVector );
		      dlg.center();
     	}
    }
}
