/*
 * A horizontal panel that shows a fixed icon beside a label for a port. The label names the
 * virtual adapter ID when the adapter is a virtual fibre adapter, and otherwise names the given
 * port number. updateDescription can later replace the label with the adapter's hardware type.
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

public class vPortImage extends HorizontalPanel
{
    /**
     * The description for this virtual port
     */
    Label descr = new Label();
    Adapter m_Adapter = null;

    public vPortImage(Adapter adapter,int iStatus,int iPort)
    {
        Image icon = new Image();
	icon.setUrl("com.rennemex.qms.hba.gwt.Main/vsan_l_vadapter.gif");

	// The FibreAdapter cast happens only after isFibreAdapter returns true.
	if(adapter.isFibreAdapter() && ((FibreAdapter) adapter).isVirtualAdapter())
		descr.setText("Virual Port " + ((FibreAdapter) adapter).getVirtualAdapterID());
	else
		descr.setText("Port " + iPort);

	add(icon);
	add(descr);

	m_Adapter = adapter;
    }

    /**
     * Overwrites the port text set in the constructor.
     */
    public void updateDescription(Adapter adapter)
    {
        descr.setText(adapter.getHardwareType());
    }

    @Override
    public void onBrowserEvent(Event event){
        super.onBrowserEvent(event);
    }

    @Override
    public boolean remove(Widget w){
        return super.remove(w);
    }

    /**
     * Iterates the panel's child widgets, that is the icon and the label added in the constructor.
     */
    public Iterator iterator()
    {
      return getChildren().iterator();
    }
}
