/*
 * Shows one adapter's bandwidth allocation as up to two pie charts, one per physical port. init
 * registers the panel with the adapter's host for TLV updates, looks up DCBX data-source panels
 * for both ports, builds the header, radio row, charts and legend, then hides both charts. Each
 * updateSANBandwidthPercentage call for this adapter's serial stores that port's
 * BandwidthAllocation, builds SAN/LAN and FCoE/iSCSI slices when application TLV is supported, and
 * redraws through drawChart. The two radio buttons choose network (SAN/LAN) or protocol
 * (FCoE/iSCSI) slices and redraw both charts.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.BandwidthAllocation;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.EthernetDCBXTLV;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.UpdateTLV;
import com.rennemex.qms.hba.gwt.client.ui.schultz.DCBXTLVTabPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AdapterBWAllocationTabPanel extends VerticalPanel implements
		UpdateTLV {

	private Adapter m_Adapter;
	private Host m_Host;

	private HorizontalPanel graphPanel = new HorizontalPanel();
	private QPieChart pieChart1 = null;
	private QPieChart pieChart2 = null;
	private List<QPieChart.ChartConfig> bwConfiguration = new ArrayList<QPieChart.ChartConfig>();

	private BandwidthConfiguration sanBWfromTLVPort1 = null;
	private BandwidthConfiguration lanBWfromTLVPort1 = null;
	private BandwidthConfiguration fcoeBWfromTLVPort1 = null;
	private BandwidthConfiguration iscsiBWfromTLVPort1 = null;
	private BandwidthConfiguration sanBWfromTLVPort2 = null;
	private BandwidthConfiguration lanBWfromTLVPort2 = null;
	private BandwidthConfiguration fcoeBWfromTLVPort2 = null;
	private BandwidthConfiguration iscsiBWfromTLVPort2 = null;

	private SANsurferStaticLabel byProtocolLabel = new SANsurferStaticLabel(
			"View by protocol");
	private SANsurferStaticLabel byNetworkLabel = new SANsurferStaticLabel(
			"View by network");
	private SansurferRadioButton byProtocolRadio = new SansurferRadioButton(
			"radioGroup");
	private SansurferRadioButton byNetworkRadio = new SansurferRadioButton(
			"radioGroup");
	SANsurferValueLabel legend = null;
	BandwidthAllocation bwAllocationPort1 = null;
	BandwidthAllocation bwAllocationPort2 = null;

	DCBXTLVTabPanel dataSourcePort1;
	DCBXTLVTabPanel dataSourcePort2;
	EthernetDCBXTLV ethDataSourcePort1;
	EthernetDCBXTLV ethDataSourcePort2;

	
	/**
	 * Any exception from setup is printed and swallowed, so a panel can come back only partly
	 * built.
	 */
	public AdapterBWAllocationTabPanel(Adapter adapter) {
		
		try 
		{
			m_Adapter = adapter;
			m_Host = adapter.getHost();
			init(); 
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void updateSANBandwidthPercentage(String adapterSerial, int phyPort,
			int bw) 
	{
	}

	@Override
	public void updateSANBandwidthPercentage(BandwidthAllocation bandwidthAllocation) 
	{
		// Updates carrying another adapter's serial are ignored; the comparison ignores case.
		if (bandwidthAllocation.getAdapterSerial().equalsIgnoreCase(
				m_Adapter.getSerialNumber())) 
		{

			// Port 1 goes to the port 1 fields; any other port number, 2 or otherwise, goes to the
			// port 2 fields.
			if (bandwidthAllocation.getPhyPort() == 1) 
			{
				// Stored even without application TLV support so show and drawChart can check the
				// flag; no slices are built in that case.
				bwAllocationPort1 = bandwidthAllocation;
				if (bandwidthAllocation.isAppTLVSupported()) 
				{
					// SAN and LAN slices use a 0..100 range with a percentage value, while FCoE
					// and iSCSI use the raw figure as both maximum and value; an FCoE figure of 30
					// becomes min 0, max 30, value 30.
					sanBWfromTLVPort1 = new BandwidthConfiguration(0, 100,
							"SAN", bandwidthAllocation.getSanBWPercentage());
					lanBWfromTLVPort1 = new BandwidthConfiguration(0, 100,
							"LAN", bandwidthAllocation.getLanBWPercentage());
					fcoeBWfromTLVPort1 = new BandwidthConfiguration(0,
							bandwidthAllocation.getFcoeBW(), "FCoE",
							bandwidthAllocation.getFcoeBW());
					iscsiBWfromTLVPort1 = new BandwidthConfiguration(0,
							bandwidthAllocation.getIscsiBW(), "iSCSI",
							bandwidthAllocation.getIscsiBW());
					// Redraws both ports' charts, so the other port's chart is added back as well.
					drawChart(true, true);
					// Shows the chart drawChart just rebuilt for this port, since the charts were
					// hidden at the end of init.
					pieChart1.setVisible(true);
				}
			} 
			else 
			{
				bwAllocationPort2 = bandwidthAllocation;
				if (bandwidthAllocation.isAppTLVSupported()) 
				{
					sanBWfromTLVPort2 = new BandwidthConfiguration(0, 100,
							"SAN", bandwidthAllocation.getSanBWPercentage());
					lanBWfromTLVPort2 = new BandwidthConfiguration(0, 100,
							"LAN", bandwidthAllocation.getLanBWPercentage());
					fcoeBWfromTLVPort2 = new BandwidthConfiguration(0,
							bandwidthAllocation.getFcoeBW(), "FCoE",
							bandwidthAllocation.getFcoeBW());
					iscsiBWfromTLVPort2 = new BandwidthConfiguration(0,
							bandwidthAllocation.getIscsiBW(), "iSCSI",
							bandwidthAllocation.getIscsiBW());
					drawChart(true, true);
					pieChart2.setVisible(true);
				}
			}
		}
	}
	
	/**
	 * True once either port has received an allocation with application TLV support; false before
	 * any update arrives.
	 */
	public boolean show()
	{
		if ((bwAllocationPort1 != null) &&  (bwAllocationPort1.isAppTLVSupported()))
			return true;
		
		 if ((bwAllocationPort2 != null) &&  (bwAllocationPort2.isAppTLVSupported()))
				return true;
		 
		 return false;
		
	}

	
	
	
	public void init() 
	{ 
		// Registers this panel with the host as the receiver of TLV updates before the widgets are
		// built.
		m_Host.registerTLVUpdate(this);
		
	
		// At this point the san slice fields are still null, so both ports are searched for a data
		// source.
		registerTLV();

		graphPanel.setWidth("100%");
		VerticalPanel headerVPanel = TabHeader.getAdapterTabHeader(m_Host,
				m_Adapter);

		final HorizontalPanel hp = new HorizontalPanel();
		hp.setWidth("100%");
		// Network view is the default, so the first charts show SAN and LAN slices.
		byNetworkRadio.setValue(true);
		hp.add(byNetworkRadio);
		hp.add(byNetworkLabel);
		hp.add(byProtocolRadio);
		hp.add(byProtocolLabel);
		hp.setCellWidth(byNetworkRadio, "1%");
		hp.setCellWidth(byNetworkLabel, "5%");
		hp.setCellWidth(byProtocolRadio, "1%");
		hp.setCellWidth(byProtocolLabel, "35%");

		// Both handlers redraw both ports; findBWConfiguration reads the radio state to choose
		// which slices to use.
		byNetworkRadio.addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent arg0) 
			{
				drawChart(true, true);
			}
		});

		byProtocolRadio.addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent arg0) 
			{
				drawChart(true, true);
			}
		});

		// At construction no slices exist, so this first chart gets an empty list; later redraws
		// in drawChart use 350px instead of 500px.
		pieChart1 = new QPieChart("400px", "500px");
		List<QPieChart.ChartConfig> partitions1 = findBWConfiguration(1);
		pieChart1.draw(partitions1, "Overall bandwidth allocation", "UA");
		pieChart1.setStyleName("qcc-pie-chart");
		graphPanel.add(pieChart1);

		pieChart2 = new QPieChart("400px", "500px");
		List<QPieChart.ChartConfig> partitions2 = findBWConfiguration(2);
		pieChart2.draw(partitions2, "Overall bandwidth allocation", "UA");
		pieChart2.setStyleName("qcc-pie-chart");
		graphPanel.add(pieChart2);

		graphPanel.setCellHorizontalAlignment(pieChart1,
				HasHorizontalAlignment.ALIGN_CENTER);
		graphPanel.setCellHorizontalAlignment(pieChart2,
				HasHorizontalAlignment.ALIGN_CENTER);

		
	    legend = new SANsurferValueLabel("UA = Unallocated bandwidth");
	    
		add(headerVPanel);
		add(hp);
		add(graphPanel);
		add(legend);
		setSpacing(4);
		
		pieChart1.setVisible(false);
		pieChart2.setVisible(false);
		
	}

	// ----------------------------------------------------
	private List<QPieChart.ChartConfig> findBWConfiguration(int phyPort) 
	{
		// One list field is reused and cleared on every call, so a caller must finish with the
		// returned list before calling again. Only the SAN field is null-checked because all four
		// slice fields of a port are set together; when it is null, the list is empty. Port 1 in
		// network view gives [SAN, LAN], in protocol view [FCoE, iSCSI]; any port number other
		// than 1 reads port 2.
		bwConfiguration.clear();

		if (phyPort == 1) 
		{
			if (sanBWfromTLVPort1!=null)
			{
					if (byNetworkRadio.getValue())	
					{
						bwConfiguration.add(sanBWfromTLVPort1);
						bwConfiguration.add(lanBWfromTLVPort1);
					}
					else
					{
						bwConfiguration.add(fcoeBWfromTLVPort1);
						bwConfiguration.add(iscsiBWfromTLVPort1);				
					}
			}				
		} 
		else 
		{
			if (sanBWfromTLVPort2!=null)
			{		
				if (byNetworkRadio.getValue())	
				{
					bwConfiguration.add(sanBWfromTLVPort2);
					bwConfiguration.add(lanBWfromTLVPort2);
				}
				else
				{
					bwConfiguration.add(fcoeBWfromTLVPort2);
					bwConfiguration.add(iscsiBWfromTLVPort2);				
				}
			}

		}
		return bwConfiguration;

	}

	// ----------------------------------------------------
	class BandwidthConfiguration implements QPieChart.ChartConfig 
	{
		private float minBW;
		private float maxBW;
		private float value;
		private String partition;

		public BandwidthConfiguration(float minBW, float maxBW,
				String partition, float value) 
		{
			this.minBW = minBW;
			this.maxBW = maxBW;
			this.partition = partition;
			this.value = value;
		}

		public float getMinBW() 
		{
			return minBW;
		}

		public void setMinBW(float minBW) 
		{
			this.minBW = minBW;
		}

		public float getMaxBW() 
		{
			return maxBW;
		}

		public void setMaxBW(float maxBW) 
		{
			this.maxBW = maxBW;
		}

		public String getPartition() 
		{
			return partition;
		}

		public void setPartition(String partition) 
		{
			this.partition = partition;
		}

		@Override
		public Float getValue() 
		{
			return value;
		}

		@Override
		public String getText() 
		{
			return getPartition();
		}

	};

	// ----------------------------------------------------
	private void registerTLV() 
	{

	
		
		// Chooses the search by adapter type: FibreAdapter searches FCoE functions,
		// EthernetAdapter searches NIC functions, and any other type tries FCoE first and falls
		// back to NIC when nothing is found.
		if (sanBWfromTLVPort1 == null) 
		{
			if (m_Adapter instanceof FibreAdapter) 
				findETSByFCoE(1);
			else if (m_Adapter instanceof EthernetAdapter) 				
				findETSByNIC(1);
			else 
			{
				boolean found = findETSByFCoE(1);
				if (!found)
					findETSByNIC(1);
			}

		}
		if (sanBWfromTLVPort2 == null) 
		{
			if (m_Adapter instanceof FibreAdapter) 
				findETSByFCoE(2);
					
			else if (m_Adapter instanceof EthernetAdapter) 
				findETSByNIC(2);
			
			else 
			{
				boolean found = findETSByFCoE(2);
				if (!found)
					findETSByNIC(2);
			}

		}
		
	}

	/**
	 * Looks for the fibre function with this adapter's serial on the given port and wraps it in a
	 * DCBXTLVTabPanel for that port; returns whether one was found.
	 */
	private boolean findETSByFCoE(int port) 
	{
		
		FibreAdapter fibreAdapterPort = null;

		fibreAdapterPort = (FibreAdapter) AdapterBWAllocationTabPanel
				.findFCWithAdapterSerial(m_Adapter, port);
		
		
		if (fibreAdapterPort != null) 
		{
			if (port == 1)
				dataSourcePort1 = new DCBXTLVTabPanel(fibreAdapterPort);
			else
				dataSourcePort2 = new DCBXTLVTabPanel(fibreAdapterPort);
			
			return true;
		}
		return false;
	}

	/**
	 * The P3P panel is tried before the generic Ethernet DCBX panel; a matching NIC that neither
	 * panel supports returns false, the same as no match.
	 */
	private boolean findETSByNIC(int port) 
	{
		EthernetAdapter ethAdapterPort = null;
		ethAdapterPort = (EthernetAdapter) AdapterBWAllocationTabPanel.findNICWithAdapterSerial(
				m_Adapter, port);
			
		if (ethAdapterPort != null) 
		{			
			if (EthernetP3PDCBXTLVTabPanel.isSupportedAdapter(ethAdapterPort)) 
			{
				if (port == 1) 
					ethDataSourcePort1 = new EthernetP3PDCBXTLVTabPanel(ethAdapterPort);
				else 
					ethDataSourcePort2 = new EthernetP3PDCBXTLVTabPanel(ethAdapterPort);
			}
			else if (EthernetDCBXTLVTabPanel.isSupportedAdapter(ethAdapterPort)) 
			{		
				if (port == 1) 
					ethDataSourcePort1 = new EthernetDCBXTLVTabPanel(ethAdapterPort);
				else
					ethDataSourcePort2 = new EthernetDCBXTLVTabPanel(ethAdapterPort);
			}
			else 
			{
				return false;
			}
			return true;
		}

		return false;
	}

	// ----------------------------------------------------
	public static Adapter findFCWithAdapterSerial(Adapter adapter,
			Integer phyPort) 
	{
		Host h = adapter.getHost();
		String serialString = adapter.getSerialNumber();
		Vector adapterVector = h.getRealAdapterList();
		Adapter checkAdapter = null;

		for (int i = 0; i < adapterVector.size(); i++) 
		{
			checkAdapter = (Adapter) adapterVector.elementAt(i);

			if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)
					&& checkAdapter.isFibreAdapter()) 
			{
				if (phyPort == checkAdapter.getRealPortNumber()) 
				{
					return checkAdapter;
				}
			} 
			else 
			{
				checkAdapter = null;
			}
		}

		return null;
	}

	// ----------------------------------------------------
	public static Adapter findNICWithAdapterSerial(Adapter adapter,
			Integer phyPort) 
	{
		Host h = adapter.getHost();
		String serialString = adapter.getSerialNumber();
		Vector adapterVector = h.getRealAdapterList();
		Adapter checkAdapter = null;

		for (int i = 0; i < adapterVector.size(); i++) 
		{
			checkAdapter = (Adapter) adapterVector.elementAt(i);
			if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)
					&& checkAdapter.isEthernetAdapter()) 
			{
				if (phyPort == checkAdapter.getRealPortNumber()) 
				{
					return checkAdapter;
				}
			} 
			else 
			{
				checkAdapter = null;
			}
		}

		return null;
	}

	// ----------------------------------------------------
	public void drawChart(boolean isPort1, boolean isPort2) 
	{
		graphPanel.remove(pieChart1);
		graphPanel.remove(pieChart2);

		if (isPort1 && (bwAllocationPort1 != null))
		{
			if (bwAllocationPort1.isAppTLVSupported()) 
			{
				// Drawn before port 2's slices are computed, because computing them clears the
				// shared list that slices1 points to.
				List<QPieChart.ChartConfig> slices1 = findBWConfiguration(1);
				pieChart1 = new QPieChart("400px", "350px");
				pieChart1.setStyleName("qcc-pie-chart");
				pieChart1.draw(slices1, "Overall bandwidth allocation Port 1", "UA");
				graphPanel.add(pieChart1);
			}
		}
		
		if (isPort2 && (bwAllocationPort2 != null))
		{
			if (bwAllocationPort2.isAppTLVSupported()) 
			{
				List<QPieChart.ChartConfig> slices2 = findBWConfiguration(2);
				pieChart2 = new QPieChart("400px", "350px");
				pieChart2.setStyleName("qcc-pie-chart");
				pieChart2.draw(slices2, "Overall bandwidth allocation Port 2", "UA");
				graphPanel.add(pieChart2);
			}
		}
	}

}
