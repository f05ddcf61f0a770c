/*
 * Lists the virtual ports that belong to one adapter's host in a multi-select list box. The list
 * box exists only after drawTopology has run, so addvPort, deletevPort and getSelectedVPort need
 * that call first. drawTopology walks the host's sorted adapters and keeps the virtual fibre
 * adapters that match this adapter. Each match becomes a vPort, which addvPort records in three
 * maps kept in step, adding one list entry per port number.
 */
package com.rennemex.qms.hba.gwt.client.vsan;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSort;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.ui.vPortImage;

import java.util.HashMap;

public class VirtualTopology extends VerticalPanel{

	
	public static final int MAX_ZOOM_IN_FACTOR = 10;
	public static final double MAX_ZOOM_OUT_FACTOR = 0.2;

	
	Adapter m_Adapter = null;

	public static final int HOLIZONTAL_ALIGN_LAYOUT_TYPE = 1;
	public static final int VERTICAL_ALIGN_LAYOUT_TYPE = 2;
	public static final int SPRING_LAYOUT_TYPE = 3;
	
	HashMap adapterHashMap = new HashMap();
	/**
	 * The three vPort maps are written together by addvPort and cleared together by deletevPort.
	 */
	HashMap vPortHashMap = new HashMap();			//reference for each vPort  <vport number index, vPort object>
	HashMap vPortImageHashMap = new HashMap();		//reference from vport number index to vPortImage object
	HashMap vPortFromImageHashMap = new HashMap();	//reference from vPortImage object to vport object

	boolean bIsLinkStatusEnabled = true;
	boolean bIsLaunchEnabled = true;

	Host m_Host = null;

	ListBox m_vPortList = null;

	VirtualTopology m_Virtualtopology = null;

	public VirtualTopology(Adapter adapter, boolean bLaunch)
	{
		m_Adapter = adapter;
		m_Virtualtopology = this;
		init();
		bIsLaunchEnabled = bLaunch;
	}

	public ListBox getM_vPortList() {
		return m_vPortList;
	}
	
	public vPort findvPort(int ivPortID) {
		vPort vportNew;
		vportNew = (vPort)vPortHashMap.get(new Integer(ivPortID));
		return vportNew;
	}
	
	public vPortImage findvPortPanel(int ivPortID, Label label) {
		vPortImage panel;
		panel = (vPortImage)vPortImageHashMap.get(new Integer(ivPortID));
		return panel;
	}
	
	/**
	 * If a port number already has an image, only the maps and tooltip are refreshed and no second
	 * list entry is added. Adding port 5 twice leaves one "Virtual Port 5: ..." item.
	 */
	public void addvPort(vPort vport){
		vPortImage jp = (vPortImage)vPortImageHashMap.get(new Integer(vport.m_iVirtualPort));
		if(jp == null){
			
			Adapter adapter= vport.getAdapter();
			vPortHashMap.put(new Integer(vport.m_iVirtualPort), vport);
			
			jp = new vPortImage(adapter, 0, 0);
			jp.setTitle("Port Name  " + vport.getPortName()+ " " + HBAConstants.getString("topo_tooltip_operations"));
			vPortImageHashMap.put(new Integer(vport.m_iVirtualPort), jp);	
			vPortFromImageHashMap.put(jp, vport);
			
			m_vPortList.addItem("Virtual Port " + vport.m_iVirtualPort + ": " + vport.getPortName());
			
		}else{
			vPortHashMap.put(new Integer(vport.m_iVirtualPort), vport);
			jp.setTitle("Port Name  " + vport.getPortName()+ " " + HBAConstants.getString("topo_tooltip_operations"));
			vPortImageHashMap.put(new Integer(vport.m_iVirtualPort), jp);	
			vPortFromImageHashMap.put(jp, vport);
		}
		
	}	
	
	public void deletevPort(vPort vport){
		vPortHashMap.remove(new Integer(vport.m_iVirtualPort));
		HorizontalPanel jp = (HorizontalPanel)vPortImageHashMap.remove(new Integer(vport.m_iVirtualPort));
		vPortFromImageHashMap.remove(jp);
				
		for(int i=0; i<m_vPortList.getItemCount(); i++){
			// The entry is found by rebuilding its label from the port's current name and
			// comparing without case. Only the first match is removed.
			if(m_vPortList.getItemText(i).equalsIgnoreCase("Virtual Port " + vport.m_iVirtualPort + ": " + vport.getPortName())){
				m_vPortList.removeItem(i);
				break;
			}
		}

	}

	public VirtualTopology(Adapter adapter)
	{
		m_Adapter = adapter;
		m_Virtualtopology = this;
		init();
	}

	public void init()
	{
		setSize("100%", "100%");
	}



	/**
	 * Generate vport list for the host of the given adapter on client side.
	 * @param adapter
	 */
	public void drawTopology(Adapter adapter)
	{	
		System.out.println("*********************drawTopology() is called.********************");
		Host host = adapter.getHost();
		m_Host = host;

		// Each call builds a new list box and adds it to the panel. Later addvPort calls write to
		// the newest one.
		m_vPortList = new ListBox();
		m_vPortList.setWidth("320px");
		m_vPortList.setVisibleItemCount(20);
		m_vPortList.setMultipleSelect(true);
		add(m_vPortList);
		setCellHorizontalAlignment(m_vPortList, HasHorizontalAlignment.ALIGN_CENTER);

		Adapter checkAdapter=null;
		char [] oriAdapterWWN=null;
		char [] checkAdapterWWN=null;
		boolean bSameWWN=true;
		// Linux hosts visit the sorted adapters from the end. With three adapters, that visits
		// indexes 2, 1, 0, while other hosts visit 0, 1, 2.
		Adapter[] adapterPorts = AdapterSort.sort(host, host.getAdapterList());
		for(int i=0; i<adapterPorts.length; i++){
			if (m_Host.isLinuxHost())
				checkAdapter = adapterPorts[adapterPorts.length-1-i];
			else
				checkAdapter = adapterPorts[i];
			
			if (!checkAdapter.isFibreAdapter())
				continue;
			
			if(m_Host.isSolarisHost() || m_Host.isLinuxHost()){
				
				// Here m_Adapter must be a FibreAdapter, or the cast throws ClassCastException.
				oriAdapterWWN = ((FibreAdapter)m_Adapter).getRawPortName();
				checkAdapterWWN = ((FibreAdapter)checkAdapter).getRawPortName();
					
				// Copying byte 1 from this adapter's WWN makes the 8-byte comparison ignore that
				// byte. For example, 20:00:... and 20:05:... with the rest equal count as the same
				// WWN.
				checkAdapterWWN[1] = oriAdapterWWN[1];
				bSameWWN = true;
				for(int j=0; j<8; j++){
					if(oriAdapterWWN[j] != checkAdapterWWN[j]){
						bSameWWN = false;
						break;
					}
				}					
					
				if(bSameWWN){	
					if (((FibreAdapter)checkAdapter).isVirtualAdapter() &&  
							checkAdapter.getSerialNumber().equalsIgnoreCase(m_Adapter.getSerialNumber())) {
			        	// The vPort is tied to m_Adapter, not checkAdapter, and takes the checked
			        	// adapter's packed node and port names and its virtual ID.
			        	vPort vport = new vPort(m_Adapter, FibreAdapter.getPackedWWN(((FibreAdapter)checkAdapter).getNodeName()), 
			            		FibreAdapter.getPackedWWN(((FibreAdapter)checkAdapter).getPortName()),  
			        		  	((FibreAdapter)checkAdapter).getVirtualAdapterID(), 0, 0, 0);
					
			        	if (m_Host.isWindowsHost()){
			        		if (((FibreAdapter)checkAdapter).getVirtualAdapterID() < ((FibreAdapter)checkAdapter).getMaxVirtualPort())
			        			addvPort(vport);
			        	} else
			        		addvPort(vport);
					}						
				}					
			} else {			        	
		        	// Off Solaris and Linux, no WWN is compared. The adapter must instead share
		        	// both serial number and adapter number with m_Adapter.
		        	if (checkAdapter.isFibreAdapter() && ((FibreAdapter)checkAdapter).isVirtualAdapter() &&  
		        			checkAdapter.getSerialNumber().equalsIgnoreCase(m_Adapter.getSerialNumber()) &&
		        			checkAdapter.getAdapterNumber() == m_Adapter.getAdapterNumber()){		        				
		        		vPort vport = new vPort(m_Adapter, FibreAdapter.getPackedWWN(((FibreAdapter)checkAdapter).getNodeName()), 
		        				FibreAdapter.getPackedWWN(((FibreAdapter)checkAdapter).getPortName()), 
		        				((FibreAdapter)checkAdapter).getVirtualAdapterID(), 0, 0, 0);
		        		
		        		if (m_Host.isWindowsHost()){
		        			// A max of -1 admits any ID. Otherwise the ID must be below the max:
		        			// with max 64, ID 3 is added and ID 64 is skipped.
		        			if ((((FibreAdapter)checkAdapter).getVirtualAdapterID() < ((FibreAdapter)checkAdapter).getMaxVirtualPort()) ||
		        					(((FibreAdapter)checkAdapter).getMaxVirtualPort() == -1))
		        				addvPort(vport);
		        		} else
		        			addvPort(vport);
		        	}						
		       }							 		
		}

	}
	
	public void updateTopology(Host host){
	}

	/**
	 * 
	 * Returns the selected items in the same order as shown on the screen.
	 * 
	 * 
	 * @return the WWPN list which selected from this VirtualTopology
	 */
	public Object[] getSelectedVPort()
	{
		// The result is null when nothing is selected. Otherwise one pass counts the selected
		// items and a second fills an exactly sized array in list order. If items 1 and 3 of 5 are
		// selected, the result holds their two texts.
		Object[] strings=null;
		if(m_vPortList.getSelectedIndex()!=-1)
		{
			int iSelectedCount=0;
			for(int i=0;i<m_vPortList.getItemCount();i++)
			{
				if(m_vPortList.isItemSelected(i))
				{
					iSelectedCount++;
				}
			}
			strings=new Object[iSelectedCount];
			int j=0;
			for(int i=0;i<m_vPortList.getItemCount();i++)
			{
				if(m_vPortList.isItemSelected(i))
				{
					strings[j]=m_vPortList.getItemText(i);
					j++;
				}
			}
		}
		   		
		return strings;
	}

}
