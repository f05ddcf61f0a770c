/*
 * Horizontal panel that shows an adapter icon next to a label giving the adapter's hardware type
 * and serial number, separated by a colon.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;

import java.util.Iterator;

/**
 * Displays an adapter icon with information associated with the adapter list. (e.g. HBA model and id)
 */
public class AdapterImage extends HorizontalPanel
{
	Label descr = new Label();
	/**
	 * The adapter given at construction; updateDescription changes only the label and does not
	 * replace this reference.
	 */
	Adapter m_Adapter = null;
	Image m_Image = null;

    /**
     * Icon URLs for the adapter states named by each constant; the constructor sets
     * ADAPTER_GOOD_IMAGE.
     */
    public static final String ADAPTER_BAD_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_bad.gif";
    public static final String ADAPTER_GOOD_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_good.gif";
    public static final String ADAPTER_INFO_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_info.gif";
    public static final String ADAPTER_LOOP_DOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_loop_down.gif";
    public static final String ADAPTER_TOGGLE_IMAGE  =  "com.rennemex.qms.hba.gwt.Main/adapter_toggle.gif";
    public static final String ADAPTER_UNKNOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_unknown.gif";
    public static final String ADAPTER_WARN_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_warn.gif";

    public static final String ADAPTER_BEACON_BAD_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_beacon_bad.gif";
    public static final String ADAPTER_BEACON_GOOD_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_beacon_good.gif";
    public static final String ADAPTER_BEACON_LOOP_DOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_beacon_loop_down.gif";
    public static final String ADAPTER_BEACON_UNKNOWN_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_beacon_unknown.gif";
    public static final String ADAPTER_BEACON_WARN_IMAGE = "com.rennemex.qms.hba.gwt.Main/adapter_beacon_warn.gif";
    public static final String ADAPTER_BEACON_TOGGLE_IMAGE  =  "com.rennemex.qms.hba.gwt.Main/adapter_beacon_toggle.gif";
    
	/**
	 * Adds the icon and then the label, so the icon sits left of the text; for example, hardware
	 * type X and serial 123 give the label "X:123".
	 */
	public AdapterImage(Adapter adapter, int iStatus)
	{
		super();
        m_Image = new Image();
        m_Image.setUrl(ADAPTER_GOOD_IMAGE);

        descr.setText(adapter.getHardwareType() + ":" + adapter.getSerialNumber());
        this.add(m_Image);
        this.add(descr);

        m_Adapter = adapter;
    }
    
    /**
     * Recomputes the label from the given adapter in the same type:serial format the constructor
     * uses.
     */
    public void updateDescription(Adapter adapter)
    {
    	descr.setText(adapter.getHardwareType() + ":" + adapter.getSerialNumber());
    }
    
    /**
     * Passes browser events straight to the panel's own handling.
     */
    public void onBrowserEvent(Event event) {
    	super.onBrowserEvent(event);
    }
    
    /**
     * Delegates to the panel, returning whether the widget was one of its children.
     */
    public boolean remove(Widget widget) {
    	return super.remove(widget);
    }
    
    /**
     * Iterates the panel's child widgets in the order they were added.
     */
    public Iterator iterator() {
    	return this.getChildren().iterator();
    }
}
