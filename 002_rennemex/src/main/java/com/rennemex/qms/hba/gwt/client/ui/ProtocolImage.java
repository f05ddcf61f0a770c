/*
 * Shows an icon and a text line naming an adapter's protocol and identity: FCoE with the port
 * name, iSCSI with the iSCSI name, or Ethernet with the MAC address. The adapter passed in is
 * kept, so isFibreProtocol and isiSCSIProtocol answer from it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;

import java.util.Iterator;

public class ProtocolImage extends HorizontalPanel
{
	Label descr = new Label();
	Adapter m_Adapter = null;
	
	public ProtocolImage(Adapter adapter, int iStatus, int iPort)
	{
		super();
		
		Image image = new Image();
		// The checks run in order, fibre first and then iSCSI; any other adapter is cast to
		// EthernetAdapter and split by whether it is a NIC partition, which changes only the icon.
		if (adapter.isFibreAdapter())
		{
			image.setUrl("com.rennemex.qms.hba.gwt.Main/protocol_fcoe.gif");
			descr.setText("FCoE " + ((FibreAdapter)adapter).getPortName());
		}
		else if (adapter.isiSCSIAdapter())
		{
			image.setUrl("com.rennemex.qms.hba.gwt.Main/protocol_iscsi.gif");
			descr.setText("iSCSI " + ((iSCSIAdapter)adapter).getiSCSIName());
		}
		else if (((EthernetAdapter)adapter).isNICPartition())
		{
			image.setUrl("com.rennemex.qms.hba.gwt.Main/protocol_nic_npar.gif");
			descr.setText("Ethernet " + ((EthernetAdapter)adapter).getMACAddress());
		}
		else
		{
			image.setUrl("com.rennemex.qms.hba.gwt.Main/protocol_nic.gif");
			descr.setText("Ethernet " + ((EthernetAdapter)adapter).getMACAddress());
		}
		
		this.add(image);
		this.add(descr);
		m_Adapter = adapter;
	}
	
	public String getDescr()
	{
		return descr.getText();
	}
	
	public boolean isFibreProtocol()
	{
		return m_Adapter.isFibreAdapter();
	}
	
	public boolean isiSCSIProtocol()
	{
		return m_Adapter.isiSCSIAdapter();
	}
	
	/**
	 * Replaces the text with the given adapter's hardware type but keeps m_Adapter, so the
	 * protocol checks still report the adapter from construction.
	 */
	public void updateDescription(Adapter adapter)
	{
		descr.setText(adapter.getHardwareType());
	}
	
	public void onBrowserEvent(Event event)
	{
		super.onBrowserEvent(event);
	}
	
	public boolean remove(Widget w)
	{
		return super.remove(w);
	}
	
	
	/**
	 * Returns an iterator over the panel's child widgets, the image followed by the description
	 * label.
	 */
	public Iterator iterator()
	{
		return this.getChildren().iterator();
	}

}
