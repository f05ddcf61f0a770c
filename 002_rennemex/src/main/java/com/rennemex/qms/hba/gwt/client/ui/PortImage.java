/*
 * Shows one adapter port as a status icon followed by a text label, side by side in a horizontal
 * panel. The constructor builds both widgets and picks the label text from whether the adapter is
 * a virtual fibre adapter. It then calls renderPortStatus to choose the icon from SFP presence,
 * loop state and adapter status. Each icon has a beacon variant that is used while the adapter's
 * beacon is flashing. updateDescription can later replace the label text with the adapter's
 * hardware type.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;

import java.util.Iterator;

public class PortImage extends HorizontalPanel
{
    /**
     * Label shown to the right of the icon; the constructor sets its text and updateDescription
     * can overwrite it.
     */
    Label descr = new Label(); 
    /**
     * Adapter whose state renderPortStatus reads; it is assigned in the constructor before the
     * first render.
     */
    Adapter m_Adapter = null; 
    Image m_Image = null; 
 // Status images for port
    public static final String PORT_BAD_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_bad.gif";  
    public static final String PORT_GOOD_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_good.gif";
    public static final String PORT_INFO_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_info.gif";
    public static final String PORT_LOOP_DOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_loop_down.gif";
    public static final String PORT_SFP_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_unknown.gif";
    public static final String PORT_TOGGLE_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_toggle.gif";
    public static final String PORT_UNKNOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_unknown.gif";
    public static final String PORT_WARN_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_warn.gif";
    
 // Status images for beaconing port
    public static final String PORT_BEACON_BAD_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_beacon_bad.gif";
    public static final String PORT_BEACON_GOOD_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_beacon_good.gif";
    public static final String PORT_BEACON_LOOP_DOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_beacon_loop_down.gif";
    public static final String PORT_BEACON_SFP_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_beacon_unknown.gif";
    public static final String PORT_BEACON_UNKNOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_beacon_unknown.gif";
    public static final String PORT_BEACON_WARN_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_beacon_warn.gif";
    public static final String PORT_BEACON_TOGGLE_IMAGE = "com.rennemex.qms.hba.gwt.Main/port_beacon_toggle.gif";
    
    
    public PortImage(Adapter adapter, int iStatus, int iPort) {
        
        m_Image = new Image(); 
        // Good is the starting icon, and it stays for any adapter that is not a fibre adapter,
        // because renderPortStatus changes the image only for fibre adapters.
        m_Image.setUrl(PORT_GOOD_IMAGE); 
        // A virtual fibre adapter is labelled with its virtual adapter ID instead of iPort; a
        // physical adapter with iPort 2 gets "Port 2".
        if (adapter.isFibreAdapter() && ((FibreAdapter)adapter).isVirtualAdapter())
        	descr.setText("Virual Port " + ((FibreAdapter)adapter).getVirtualAdapterID());
        else
        descr.setText("Port " + iPort);
        this.add(m_Image);
        this.add(descr);
        // Must be set before renderPortStatus, which dereferences m_Adapter on its first line.
        m_Adapter = adapter;
        renderPortStatus();
    }   
    
    /**
     * Checks run in priority order: no SFP gives unknown, then loop down gives loop-down, and only
     * a port with an SFP and the loop up reaches the status switch.
     */
    private void renderPortStatus() {
    	// Update the image if the adapter is a fibre adapter
        if (m_Adapter.isFibreAdapter()) {
        	if (!((FibreAdapter)m_Adapter).isSFPAttached()) {
        		if (m_Adapter.isBeaconFlashing()) 
        			m_Image.setUrl(PORT_BEACON_UNKNOWN_IMAGE);
        		else
        			m_Image.setUrl(PORT_UNKNOWN_IMAGE);
        	} else if (!((FibreAdapter)m_Adapter).isLoopUp()) {
        		if (m_Adapter.isBeaconFlashing()) m_Image.setUrl(PORT_BEACON_LOOP_DOWN_IMAGE);
        		else m_Image.setUrl(PORT_LOOP_DOWN_IMAGE);
        	} else {
	            // Status 0 maps to bad, 1 to warn and 2 to good; any other value, such as 7, falls
	            // to unknown.
	            switch (m_Adapter.getStatus()) {
	                case 0 :
	                	if (m_Adapter.isBeaconFlashing()) m_Image.setUrl(PORT_BEACON_BAD_IMAGE);
	                	else m_Image.setUrl(PORT_BAD_IMAGE);
	                    break;
	                case 1 :
	                	if (m_Adapter.isBeaconFlashing()) m_Image.setUrl(PORT_BEACON_WARN_IMAGE);
	                	else m_Image.setUrl(PORT_WARN_IMAGE);
	                    break;
	                case 2 :
	                	if (m_Adapter.isBeaconFlashing()) m_Image.setUrl(PORT_BEACON_GOOD_IMAGE);
	                	else m_Image.setUrl(PORT_GOOD_IMAGE);
	                    break;
	                default :
	                	if (m_Adapter.isBeaconFlashing()) m_Image.setUrl(PORT_BEACON_UNKNOWN_IMAGE);
	                	else m_Image.setUrl(PORT_UNKNOWN_IMAGE);
	                    break;	
	            }
        	}
        }
    }

    /**
     * Takes the adapter as an argument rather than using m_Adapter, and only changes the text; the
     * icon is not re-rendered.
     */
    public void updateDescription(Adapter adapter) {
        descr.setText(adapter.getHardwareType());
    }
    
    public void onBrowserEvent(Event event) {
        super.onBrowserEvent(event);
    }
    
    public boolean remove(Widget w) {
        return super.remove(w);
    }
    
    /**
     * Walks the panel's children, which the constructor adds as the image first and then the
     * label.
     */
    public Iterator iterator() {
        return this.getChildren().iterator();
    }


}
