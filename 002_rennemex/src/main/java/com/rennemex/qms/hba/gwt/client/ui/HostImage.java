/*
 * Shows one host as a horizontal row made of a status icon followed by a text label built from a
 * Host's name and OS type. renderHostStatus changes the icon by swapping its URL according to a
 * status code, and updateSescription replaces the label text. Both methods act on the two widgets
 * the constructor creates and adds. The path constants are relative GIF URLs that share one folder
 * prefix.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Host;

import java.util.Iterator;

public class HostImage extends HorizontalPanel {
	
	Label descr = new Label();
	
	/**
	 * Created once in the constructor. Later status changes only alter its URL, so the same Image
	 * widget stays in the panel.
	 */
	Image m_Image=null;
	
	public final static String HOST_IMAGE = "com.rennemex.qms.hba.gwt.Main/host.gif";
	public final static String HOST_PING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_ping.gif";
	public final static String HOST_WARNING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_warning.gif";
	public final static String HOST_WARNING_PING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_warning_ping.gif";
	public final static String HOST_ERROR_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_error.gif";
	public final static String HOST_ERROR_PING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_error_ping.gif";
	public final static String HOST_LOCALHOST_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_local.gif";
	public final static String HOST_LOCALHOST_PING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_local_ping.gif";
	public final static String HOST_LOCALHOST_WARNING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_local_warning.gif";
	public final static String HOST_LOCALHOST_WARNING_PING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_local_warning_ping.gif";
	public final static String HOST_LOCALHOST_ERROR_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_local_error.gif";
	public final static String HOST_LOCALHOST_ERROR_PING_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_local_error_ping.gif";
	
	public final static String HOSTS_IMAGE = "com.rennemex.qms.hba.gwt.Main/hosts.gif";
	
	public final static String HOST_UNK_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_unknown.gif";
	public final static String HOST_TOPO_IMAGE = "com.rennemex.qms.hba.gwt.Main/host_topo.GIF";

	/**
	 * host must be non-null because its name and OS type are read at once. For example, name
	 * "srv1" and OS "Linux" give the label "srv1:Linux". The image is added before the label, so
	 * it sits to the left of it.
	 */
	public HostImage(Host host) {
        super();
		
        m_Image = new Image();
        
        m_Image.setUrl(HOST_IMAGE);
        
	    descr.setText(host.getHostName()+":"+host.getOSType());

	    this.add(m_Image);
	    this.add(descr);
        
	    // The returned status is discarded, so the icon stays at HOST_IMAGE after construction.
	    renderWorstStatus(null);
	}

	/**
	 * node is never read, so the result is the same whatever tree item is passed.
	 */
	private int renderWorstStatus(TreeItem node) {
        // always reports the normal status (2)
        int iWorst = 2;
        return iWorst;
	}

	// 0 = error, 1 = warning, 2 = normal
	public void renderHostStatus(int iStatus)
	{
       // bToggle starts false and nothing changes it before the switch, so each case picks the
       // plain icon. For example, status 1 shows HOST_WARNING_IMAGE.
       boolean bToggle = false;
       
        switch (iStatus) {
            case 0:
                if (bToggle) {
                	m_Image.setUrl(HOST_ERROR_PING_IMAGE);
                } else {
                	m_Image.setUrl(HOST_ERROR_IMAGE);
                }
                break;
            case 1:
                if (bToggle) {
                    m_Image.setUrl(HOST_WARNING_PING_IMAGE);
                } else {
                    m_Image.setUrl(HOST_WARNING_IMAGE);
                }
                break;
            case 2:
            	if (bToggle) {
                    m_Image.setUrl(HOST_PING_IMAGE);
                } else {
                    m_Image.setUrl(HOST_IMAGE);
                }
                break;
            // Codes outside 0 to 2, such as -1 or 5, show the same icon as the normal status.
            default:
                if (bToggle) {
                    m_Image.setUrl(HOST_PING_IMAGE);
                } else {
                    m_Image.setUrl(HOST_IMAGE);
                }
                break;
        }		
        
       
	}
	
	/**
	 * Replaces the whole label, including the name:OS text set by the constructor.
	 */
	public void updateSescription(String newDescr)
	{
		descr.setText(newDescr);
	}
	
	@Override
	public void onBrowserEvent(Event event) {
		 super.onBrowserEvent(event);
	}

	@Override
	public boolean remove(Widget child) {
		return super.remove(child);
	}
    /**
     * Right after construction the children are the image and then the label, in that order.
     */
    public Iterator iterator()
    {
    	return getChildren().iterator();
    }	
}
