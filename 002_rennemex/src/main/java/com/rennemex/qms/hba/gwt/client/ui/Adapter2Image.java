/*
 * Builds one row widget for an adapter: a status image followed by a label reading hardware type,
 * a colon, then serial number. The constructor keeps the adapter, and renderAdapterStatus later
 * turns that adapter's numeric status into one of the GIF images. updateDescription only rewrites
 * the label text.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;

import java.util.Iterator;

public class Adapter2Image extends HorizontalPanel 
{

	Label descr = new Label();
	Adapter m_Adapter = null;
		
	Image m_Image = null;

	
	public static final String ADAPTER_BAD_IMAGE  		= "com.rennemex.qms.hba.gwt.Main/adapter_bad.gif";
	public static final String ADAPTER_GOOD_IMAGE  		= "com.rennemex.qms.hba.gwt.Main/adapter_good.gif";
	public static final String ADAPTER_INFO_IMAGE  		= "com.rennemex.qms.hba.gwt.Main/adapter_info.gif";
	public static final String ADAPTER_LOOP_DOWN_IMAGE  = "com.rennemex.qms.hba.gwt.Main/adapter_loop_down.gif";
	public static final String ADAPTER_TOGGLE_IMAGE  	= "com.rennemex.qms.hba.gwt.Main/adapter_toggle.gif";
	public static final String ADAPTER_UNKNOWN_IMAGE  	= "com.rennemex.qms.hba.gwt.Main/adapter_unknown.gif";
	public static final String ADAPTER_WARN_IMAGE  		= "com.rennemex.qms.hba.gwt.Main/adapter_warn.gif";
	public static final String ADAPTER_BEACON_BAD_IMAGE   		= "com.rennemex.qms.hba.gwt.Main/adapter_beacon_bad.gif";
	public static final String ADAPTER_BEACON_GOOD_IMAGE  		= "com.rennemex.qms.hba.gwt.Main/adapter_beacon_good.gif";
	public static final String ADAPTER_BEACON_LOOP_DOWN_IMAGE	= "com.rennemex.qms.hba.gwt.Main/adapter_beacon_loop_down.gif";
	public static final String ADAPTER_BEACON_UNKNOWN_IMAGE  	= "com.rennemex.qms.hba.gwt.Main/adapter_beacon_unknown.gif";
	public static final String ADAPTER_BEACON_WARN_IMAGE   		= "com.rennemex.qms.hba.gwt.Main/adapter_beacon_warn.gif";
	public static final String ADAPTER_BEACON_TOGGLE_IMAGE   	= "com.rennemex.qms.hba.gwt.Main/adapter_beacon_toggle.gif";

	
	/**
	 * The image starts as the good-adapter picture whatever the real status is; it only reflects
	 * the adapter once renderAdapterStatus is called. The portNumberList argument is not read
	 * here.
	 */
	public Adapter2Image(Adapter adapter, int [] portNumberList)
	{
		
			m_Image = new Image();
			m_Image.setUrl(ADAPTER_GOOD_IMAGE);
			descr.setText(adapter.getHardwareType()+ ":"+adapter.getSerialNumber());
			add(m_Image);
			add(descr);

	     	// Stored for renderAdapterStatus, which reads the status from this adapter each time
	     	// it runs.
	     	m_Adapter = adapter;
	}
	
	/**
	 * Maps the stored adapter's status code to an image: 0 is bad, 1 is warn, 2 is good, and any
	 * other code, for example 5 or -1, shows the unknown image. It reads the status when called,
	 * so a status change only shows after another call.
	 */
	public void renderAdapterStatus() 
	{
		switch (m_Adapter.getStatus()) 
    	{
 		case 0:
 			m_Image.setUrl(ADAPTER_BAD_IMAGE);
 			break;
 		case 1:
 			m_Image.setUrl(ADAPTER_WARN_IMAGE);
 			break;
 		case 2:
 			m_Image.setUrl(ADAPTER_GOOD_IMAGE);
 			break;
 		default:
 			m_Image.setUrl(ADAPTER_UNKNOWN_IMAGE);
 			break;
    	}		
	}

	/**
	 * Changes only the label; m_Adapter is not replaced, so renderAdapterStatus keeps reading the
	 * adapter given to the constructor.
	 */
	public void updateDescription(Adapter adapter) {
		descr.setText(adapter.getHardwareType()+ ":"+adapter.getSerialNumber());		
	}		
	
	@Override
	public void onBrowserEvent(Event event) {
		super.onBrowserEvent(event);		
	}
	
	@Override
	public boolean remove(Widget arg0) {
		return super.remove(arg0);
	}
	
	/**
	 * Raw iterator over the panel's children, which after construction are the image followed by
	 * the label.
	 */
	public Iterator iterator() {
		return getChildren().iterator();
	}
	
}
