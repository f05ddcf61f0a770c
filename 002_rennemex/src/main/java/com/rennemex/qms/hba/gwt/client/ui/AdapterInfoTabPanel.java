/*
 * Builds a GWT tab that shows an adapter's serial number and firmware version with an editable
 * alias row, plus cluster and pool-size rows for FCA adapters. A constructor picks the adapter and
 * host, then jbInit registers the panel with the host, builds the header, alias row and tables,
 * and calls updateInformation to fill in the values. Pressing Enter in the alias box sends an RPC:
 * a key/value string for fibre adapters, a port-parameter request for ethernet adapters. The
 * matching callback then stores the alias on the adapter. When the host reports a protocol
 * disconnect, onProtocolDisconnect swaps in the same-serial adapter from another protocol and
 * rebuilds the panel by running jbInit again.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.KeyboardListenerAdapter;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;

import java.util.Vector;

/** Shows the alias, serial number and firmware version of an adapter and lets the user edit the alias.
 */
public  class AdapterInfoTabPanel extends VerticalPanel implements UpdateAlias, UpdateProtocolRemoved
{
	
	/**
	 * Adapter whose values are shown; onProtocolDisconnect may replace it with a counterpart
	 * before rebuilding.
	 */
	private Adapter m_Adapter=null;
	private Host m_Host=null;
	SANsurferStaticLabel m_ImageLabel=new SANsurferStaticLabel();
	/**
	 * Each static label holds a caption from HBAConstants and the value label after it holds the
	 * adapter's value; all are created in jbInit.
	 */
	SANsurferStaticLabel m_AdapterNamelabel=null;
	SansurferAdvancedTextBox m_AdapterNameTextBox=null;
	SANsurferStaticLabel m_SerialNumberLabel=null;
	SANsurferValueLabel m_SerialNumberLabel2=null;
	SANsurferStaticLabel m_DriverVersionLabel=null;
	SANsurferValueLabel m_DriverVersionLabel2=null;
	SANsurferStaticLabel m_FirmwareVersionLabel=null;
	SANsurferValueLabel m_FirmwareVersionLabel2=null;
	SANsurferStaticLabel m_BiosVersionLabel=null;
	SANsurferValueLabel m_BiosVersionLabel2=null;
	SANsurferStaticLabel m_ClusterLabel=null;
	SANsurferValueLabel m_ClusterLabel2=null;
	/**
	 * Pool labels are created only for FCA adapters and stay null otherwise, so every use of them
	 * is guarded by isFCAAdapter.
	 */
	SANsurferStaticLabel m_cachePoolSizeLabel=null;
	SANsurferValueLabel m_cachePoolSizeLabel2=null;
	SANsurferStaticLabel m_freePoolSizeLabel=null;
	SANsurferValueLabel m_freePoolSizeLabel2=null;

	/**
	 * When true, the alias box is disabled and no Enter listener is attached; only the
	 * two-argument constructor sets it.
	 */
	boolean isReadOnly=false;
	
	/**
	 * Sub-system ID table used by getRunningFWVersionLabel to pick the firmware caption.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs=AdapterSubSystemIDs.instance();
	/**
	 * Header panel kept as a field so onProtocolDisconnect can remove and clear it before a
	 * rebuild.
	 */
	VerticalPanel topPanel;
	/**
	 * Scroll panel that wraps the data panel; also a field so a rebuild can remove and clear it.
	 */
	ScrollPanel sp=new ScrollPanel();
	
	public AdapterInfoTabPanel(Adapter adapter)
	{
		// Uses the counterpart adapter from another protocol when the adapter's own protocol is not available on its host.
		m_Adapter=isOnlineAdapter(adapter);
		// The host is read from the adapter as passed, not from the substitute returned above.
		m_Host=adapter.getHost();	
		try {
			// Runtime exceptions from building are printed and swallowed, so construction still
			// completes with a possibly partial panel.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the adapter exactly as given, with no protocol substitution, and can disable alias
	 * editing.
	 */
	public AdapterInfoTabPanel(Adapter adapter, boolean isReadOnly)
	{
		m_Adapter=adapter;
		m_Host=adapter.getHost();
		this.isReadOnly=isReadOnly;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes only the BIOS value, and only when the reported adapter matches the shown one by
	 * basicEquals.
	 */
	public void updatedVPD(Host host, Adapter adapter)
	{
		if(adapter.basicEquals(m_Adapter))
		{
			m_BiosVersionLabel2.setText(adapter.getBIOSVersion());
		}
	}
	protected void finalize() throws Throwable
	{		
		// Deregistration goes through m_Host, so it has to run before the fields below are set to
		// null.
		if (this.m_Adapter != null)
			this.m_Host.deregisterAliasFeatures(this);		
		m_Adapter=null;
		m_Host=null;
		m_ImageLabel =null;
		m_AdapterNamelabel =null;
		m_AdapterNameTextBox =null;
		m_SerialNumberLabel=null;
		m_SerialNumberLabel2 =null;
		m_DriverVersionLabel =null;
		m_DriverVersionLabel2=null;
		m_FirmwareVersionLabel=null;
		m_FirmwareVersionLabel2=null;
		m_BiosVersionLabel =null;
		m_BiosVersionLabel2=null;
		m_ClusterLabel =null;
		m_ClusterLabel2=null;
		if(this.m_Adapter!=null && this.m_Adapter.isFCAAdapter())
		{
			m_cachePoolSizeLabel=null;
			m_cachePoolSizeLabel2=null;
			m_freePoolSizeLabel=null;
			m_freePoolSizeLabel2=null;
		}
		
		
		super.finalize();
	}

	private void jbInit()
	{
		
		// The panel is built only when an adapter is available.
		if (m_Adapter != null)
		{
			// Registers the panel for alias and protocol-disconnect notices; a rebuild through
			// onProtocolDisconnect calls jbInit again and so repeats these calls.
			m_Host.registerAliasFeatures(this);
			m_Host.registerProtoDisconnectListeners(this);
			sp.setSize("100%","100%");		
			m_AdapterNamelabel=new SANsurferStaticLabel();
			m_AdapterNameTextBox=new SansurferAdvancedTextBox(HBAConstants.getString("Adapter_Symbolic_Name"));
			m_SerialNumberLabel =new SANsurferStaticLabel();
			m_SerialNumberLabel2 =new SANsurferValueLabel();
			m_DriverVersionLabel =new SANsurferStaticLabel();
			m_DriverVersionLabel2=new SANsurferValueLabel();
			m_FirmwareVersionLabel=new SANsurferStaticLabel();
			m_FirmwareVersionLabel2=new SANsurferValueLabel();
			m_BiosVersionLabel =new SANsurferStaticLabel();
			m_BiosVersionLabel2=new SANsurferValueLabel();
			m_ClusterLabel =new SANsurferStaticLabel();
			m_ClusterLabel2=new SANsurferValueLabel();
			if (m_Adapter.isFCAAdapter())
			{
				m_cachePoolSizeLabel=new SANsurferStaticLabel();
				m_cachePoolSizeLabel2=new SANsurferValueLabel();
				m_freePoolSizeLabel=new SANsurferStaticLabel();
				m_freePoolSizeLabel2=new SANsurferValueLabel();
			}
			//Callback functions.
			AsyncCallback callbackSetString =new AsyncCallback() 
			{
				public void onSuccess(Object result)
				{
					Status status = (Status)result;
					if (status != null)
					{
						if (status.iStatus == 0)
						{
							if(AdapterInfoTabPanel.this.m_Adapter.isFibreAdapter())
								((FibreAdapter)AdapterInfoTabPanel.this.m_Adapter).setHBAAlias(m_AdapterNameTextBox.getText());
						} 
					}
				}
				public void onFailure(Throwable caught)
				  {
				  }
				};
				
				// Callback for the warn logging calls below; it only prints failures.
				AsyncCallback callBackTrace=new AsyncCallback()
				{
					  public void onSuccess(Object result)
					    {
					   
					    }

					    public void onFailure(Throwable caught)
					    {
					    	caught.printStackTrace();
					    }
				};
			// Reply to the ethernet alias write. On status 0 it stores the returned stored
			// sequence number, which the next request sends back as iSequenceNumber, then caches
			// the alias. Other outcomes are reported to the server through warn.
			AsyncCallback callbackSetEthernetHBAAlias =new AsyncCallback() 
			{
				public void onSuccess(Object result)
				{
					PSequenceNumbers sequence = (PSequenceNumbers)result;
					if (sequence != null)
					{
						if (sequence.value.status.iStatus == 0)
						{
							((EthernetAdapter) AdapterInfoTabPanel.this.m_Adapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum);
							((EthernetAdapter)AdapterInfoTabPanel.this.m_Adapter).setHBAAlias(m_AdapterNameTextBox.getText());	
						} 
						else
						{						
							MainEntryPoint.getService().warn("callbackSetEthernetHBAAlias/onSuccess sequence= " + sequence.value.status.iStatus, callBackTrace);
						}
					}
					else
					{
					
						MainEntryPoint.getService().warn("callbackSetEthernetHBAAlias/onSuccess sequence is null.", callBackTrace);
					}
				}
				public void onFailure(Throwable caught)
				  {
					MainEntryPoint.getService().warn("callbackSetEthernetHBAAlias/onFailure: communication failure.", callBackTrace);
				  }
				};
			if(!isReadOnly)
				{
					m_AdapterNameTextBox.addKeyboardListener(new KeyboardListenerAdapter()
					{
						// Fires on key release; only Enter ('\r') sends the alias.
						public void onKeyUp(Widget sender, char keyCode, int modifiers)
						{
							if(keyCode=='\r')
							{
								RPCString hbaAliasKey=new RPCString();
								if(m_Adapter.isFibreAdapter())
								{
									// Key and value travel as one string. Example: serial ABC123
									// and alias db1 give "host.ABC123.hba.alias=db1", 25 chars, so
									// all of it is copied.
									char[] charHBAAlias=("host."+
											m_Adapter.getSerialNumber()+
											".hba.alias="+
											m_AdapterNameTextBox.getText()).toCharArray();
									
									int iLength=charHBAAlias.length;
									// At most 100 chars are copied into Name; a longer key/value
									// string is cut off.
									if(iLength>100)
										iLength=100;
									for(int i=0;i<iLength;i++)
										hbaAliasKey.Name[i]=charHBAAlias[i];
									
									// iReserved carries the adapter number to the server.
									hbaAliasKey.iReserved = m_Adapter.getAdapterNumber();
									MainEntryPoint.getService().SetStringIntoPropertiesFile(m_Host.getHostName(),hbaAliasKey,callbackSetString);
								}
								if(m_Adapter.isEthernetAdapter())
								{
									SetPortParametersRequest request = new SetPortParametersRequest();
									char charHBAAlias[] = null;
									// Key name depends on agent support for port alias sync,
									// giving "host.<serial>.hba.alias" or
									// "host.cna.ethernet.hba.<serial>.hba.alias". Unlike the fibre
									// path, the value is sent separately.
									if (SupportedAgentVersions.isPortAliasSyncSupported(m_Host))
									{	
										charHBAAlias=("host."+
												m_Adapter.getSerialNumber()+
												".hba.alias").toCharArray();
									}
									else	
									{				
										charHBAAlias=("host.cna.ethernet.hba."+
												m_Adapter.getSerialNumber()+
												".hba.alias").toCharArray();
									}				
									// Key is capped at 64 chars in acReserved2.
									int iLength= charHBAAlias.length > 64 ? 64 :  charHBAAlias.length;
									for(int i=0;i<iLength;i++)
										request.acReserved2[i]=charHBAAlias[i];
									
									// Alias is capped at 64 chars in acReserved3. A 70-char alias
									// sends only its first 64, while the success callback caches
									// the full box text.
									int size=m_AdapterNameTextBox.getText().length()>64?64:m_AdapterNameTextBox.getText().length();
									char[] hbaAlias=m_AdapterNameTextBox.getText().toCharArray();
									for(int i=0;i<size;i++)	
										request.acReserved3[i]=hbaAlias[i];
									request.iReserved2 = 1;					
									request.iAdapter = m_Adapter.getAdapterNumber();
									request.acGuid=((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
									// Sends the sequence number saved by the last successful
									// ethernet update.
									request.iSequenceNumber = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();
									MainEntryPoint.getService().SetParameters(m_Host.getHostName(),request,callbackSetEthernetHBAAlias);
								}
							}
						}
					});
				}else
				{
					m_AdapterNameTextBox.setEnabled(false);
				}
			//End of Callback functions.
			m_AdapterNamelabel.setText(HBAConstants.getString("Adapter_Symbolic_Name"));
			m_SerialNumberLabel.setText(HBAConstants.getString("Serial_Number_"));
			m_DriverVersionLabel.setText(HBAConstants.getString("Driver_Version_"));
			// Caption chosen per adapter; see getRunningFWVersionLabel.
			m_FirmwareVersionLabel.setText(this.getRunningFWVersionLabel(m_Adapter));
			m_BiosVersionLabel.setText(HBAConstants.getString("BIOS_Version_"));
			if (m_Adapter.isFCAAdapter())
			{
				// Cluster and pool captions are set only for FCA adapters, matching the only case
				// where those rows are added below.
				m_ClusterLabel.setText(HBAConstants.getString("Cluster_Key"));
				m_cachePoolSizeLabel.setText("Cache Pool: ");
				m_freePoolSizeLabel.setText("Data Pool: ");
			}
			this.topPanel=TabHeader.getAdapterTabHeader(this.m_Host,this.m_Adapter);
			topPanel.setWidth("98%");
			add(this.topPanel);
			VerticalPanel dataPanel = new VerticalPanel();
			dataPanel.setWidth(" 98%");
			// Must come after the labels above are created, since updateInformation writes into
			// them.
			this.updateInformation();
			//code for the alias row
			VerticalPanel verticalPanel = new VerticalPanel();
			verticalPanel.setWidth(" 99%");
			Label lblFiller1=new Label("");
			lblFiller1.setWidth("99%");
			verticalPanel.add(lblFiller1);
			HorizontalPanel horizontalPanel = new HorizontalPanel();
			verticalPanel.add(horizontalPanel);
			horizontalPanel.setWidth("99%");
			horizontalPanel.add(m_AdapterNamelabel);
			horizontalPanel.add(m_AdapterNameTextBox);
			m_AdapterNamelabel.setWidth("100%");
			m_AdapterNameTextBox.setWidth("100%");
			horizontalPanel.setCellWidth(m_AdapterNamelabel, "15%");
			horizontalPanel.setCellWidth(m_AdapterNameTextBox, "85%");
			horizontalPanel.setStyleName("portAliasPanel");
			Label lblFiller2=new Label(" ");
			lblFiller2.setWidth("99%");
			verticalPanel.add(lblFiller2);
			dataPanel.add(verticalPanel);		
			//end code
			//Code for dataPanel.
			SansurferBoxPanel vPanel = new SansurferBoxPanel();
			dataPanel.add(vPanel);		
			// Flat list read as pairs: a header pair, then caption/value pairs.
			Vector tableData = new Vector();
			String str1="HBA Attribute Name";
			String str2="HBA Attribute Value";

			tableData.add(str1);
		
			tableData.add(str2);

			// Row count starts at 1 for the header pair. A non-FCA adapter ends at 3 (header,
			// serial, firmware), and an FCA adapter ends at 4 with the cluster row.
			int row=1;
			tableData.add(m_SerialNumberLabel);
			tableData.add(m_SerialNumberLabel2);
			row++;
			
			tableData.add(m_FirmwareVersionLabel);
			tableData.add(m_FirmwareVersionLabel2);
			row++;
			
			if (m_Adapter.isFCAAdapter())
			{
				tableData.add(m_ClusterLabel);
				tableData.add(m_ClusterLabel2);
				row++;
			}
			
			// Table is built from the row count, two columns and the flat pair list.
			sansurferFlexTable rows = new sansurferFlexTable(row, 2, tableData);
			vPanel.add(rows);
			//End code for dataPanel.
			sansurferFlexTable poolRows = null;
			if (m_Adapter.isFCAAdapter())
			{
				//Code for pool data
				SansurferBoxPanel vPanel3 = new SansurferBoxPanel();
				dataPanel.add(vPanel3);		
				Vector tableData3 = new Vector();
				String str1Pool = "Pool Attribute Name";
				String str2Pool = "Pool Attribute Value";
				
				tableData3.add(str1Pool);
				tableData3.add(str2Pool);

				// Pool table has its own header pair, so the count restarts at 1 and ends at 3.
				row = 1;
				
				tableData3.add(m_cachePoolSizeLabel);
				tableData3.add(m_cachePoolSizeLabel2);
				row++;
				
				tableData3.add(m_freePoolSizeLabel);
				tableData3.add(m_freePoolSizeLabel2);
				row++;
				
				poolRows = new sansurferFlexTable(row, 2, tableData3);
				vPanel3.add(poolRows);		
				//End of code for pool data
			}
			sp.add(dataPanel);
			add(sp);
			dataPanel.setCellHorizontalAlignment(rows, VerticalPanel.ALIGN_CENTER);
			dataPanel.setCellVerticalAlignment(rows, VerticalPanel.ALIGN_TOP);
			// Header takes 10% of the panel height; header and data are centred and top-aligned.
			setCellHeight(this.topPanel,"10%");
			setCellHorizontalAlignment(this.topPanel,VerticalPanel.ALIGN_CENTER);
			setCellVerticalAlignment(this.topPanel,VerticalPanel.ALIGN_TOP);
			setCellHorizontalAlignment(dataPanel,VerticalPanel.ALIGN_CENTER);
			setCellVerticalAlignment(dataPanel,VerticalPanel.ALIGN_TOP);
		}
	}
	
	/**
	 * Only fibre adapters whose number matches iAdapter reload the alias; ethernet and other
	 * adapters ignore the notice.
	 */
	public void updateAlias(int iAdapter)
	{
		if(this.m_Adapter.isFibreAdapter())
			if(this.m_Adapter.getAdapterNumber()==iAdapter)
				m_AdapterNameTextBox.setText(((FibreAdapter)m_Adapter).getHBAAlias());
	}
	public int getAdapterNumber() {
		return m_Adapter.getAdapterNumber();
	}

	/**
	 * Fills every value label from m_Adapter and does nothing when there is no adapter.
	 */
	public void updateInformation()
	{
		if (this.m_Adapter == null)
			return;

        // Alias source in order of precedence: a non-null fibre alias, then a non-null ethernet
        // alias, then the FCA symbolic name. Otherwise the box is cleared; for example, a fibre
        // adapter with a null alias that is not FCA shows an empty box.
        if(this.m_Adapter.isFibreAdapter() && ((FibreAdapter)this.m_Adapter).getHBAAlias() !=null)
			m_AdapterNameTextBox.setText(((FibreAdapter)this.m_Adapter).getHBAAlias());
        else if(this.m_Adapter.isEthernetAdapter() && ((EthernetAdapter)this.m_Adapter).getHBAAlias() !=null)
			m_AdapterNameTextBox.setText(((EthernetAdapter)this.m_Adapter).getHBAAlias());
        else if(this.m_Adapter.isFCAAdapter())
			m_AdapterNameTextBox.setText(this.m_Adapter.getM_SymbolicName());
        else{
        	System.out.println("The adapter alias is null!");
        	m_AdapterNameTextBox.setText("");
        }
		m_SerialNumberLabel2.setText(this.m_Adapter.getSerialNumber());
		// On Windows hosts, non-FCA driver versions get a port-driver prefix from HBAConstants,
		// chosen by isStorPortDriverVersion.
		if (m_Host.isWindowsHost() && !m_Adapter.isFCAAdapter())
		{
			if(SupportedVersions.isStorPortDriverVersion(m_Host, m_Adapter))
				m_DriverVersionLabel2.setText(HBAConstants.getString("STORport_Name")+this.m_Adapter.getDeviceDriverVersion());
			else
				m_DriverVersionLabel2.setText(HBAConstants.getString("SCSIport_Name")+this.m_Adapter.getDeviceDriverVersion());
		}
		else
			m_DriverVersionLabel2.setText(this.m_Adapter.getDeviceDriverVersion());
		m_FirmwareVersionLabel2.setText(this.m_Adapter.getFirmwareVersion());
		
		if (this.m_Adapter.isFCAAdapter())
		{
			m_ClusterLabel2.setText(m_Adapter.getClusterId());
			// Sizes are shown through Double.toString plus " GB", so 1.5 shows "1.5 GB" and 2
			// shows "2.0 GB".
			m_cachePoolSizeLabel2.setText(Double.toString(m_Adapter.getM_SsdStorageConfiguredForCachePool()) + " GB");
			m_freePoolSizeLabel2.setText(Double.toString(m_Adapter.getM_SsdStorageUsedForDataLuns()) + " GB");
		}
		if (this.m_Adapter.isiSCSIAdapter())
		{
			// iSCSI adapters hide both the alias box and its caption.
			this.m_AdapterNameTextBox.setVisible(false);
			this.m_AdapterNamelabel.setVisible(false);
		}
	}
	
	public String getRunningFWVersionLabel(Adapter adapter) {
		// Looks up the sub-system entry by device and vendor IDs; no match yields null.
		AdapterSubSystemID adapterSubSystemID = this.m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		// The MPI caption is used only for ethernet adapters with a matching entry whose
		// isSchultzFcOEHBA check is true; all others get the plain firmware caption.
		if (adapter.isEthernetAdapter() && ( adapterSubSystemID != null) && adapterSubSystemID.isSchultzFcOEHBA())
			return HBAConstants.getString("Firmware_MPI_Version_Info");
		else
			return HBAConstants.getString("Firmware_Version_Info");
	}
	
	// Returns the adapter with the same serial number found through another protocol when the adapter's own
	// protocol is not available on its host; otherwise returns the given adapter.
	public Adapter isOnlineAdapter(Adapter adapter)
	{
		Adapter altAdapter = null;
		Host host = adapter.getHost();
        if (adapter.isFibreAdapter() && !host.hasFC())
        {
            altAdapter = MainEntryPoint.findNICWithAdapterSerial(adapter);
        }
        else if(adapter.isEthernetAdapter() && !host.hasNIC())
        {
            altAdapter = MainEntryPoint.findFCWithAdapterSerial(adapter);
        }
        else if (adapter.isiSCSIAdapter() && !host.hasiSCSI())
        {
            // iSCSI adapters try the NIC search first and fall back to the FC search.
            altAdapter = MainEntryPoint.findNICWithAdapterSerial(adapter);
            if (altAdapter == null)
            {
            	altAdapter = MainEntryPoint.findFCWithAdapterSerial(adapter);
            }        	
        }
        
        if (altAdapter != null)
        {
        	adapter = altAdapter;
        }
        
        return adapter;
	}
	
	/**
	 * Swaps m_Adapter only when proto matches the adapter kind: 5 for fibre, 4 for ethernet, 6 for
	 * iSCSI. Any other pairing leaves the panel as it is.
	 */
	public void onProtocolDisconnect(Host host, int proto)
	{
		boolean bFound = false;
		
		if(this.m_Adapter.isFibreAdapter() && proto == 5)
		{
			Adapter altAdapter = MainEntryPoint.findNICWithAdapterSerial(this.m_Adapter);
			if (altAdapter == null)
			{
				bFound = false;
			}
			else
			{
				this.m_Adapter = altAdapter;
				bFound = true;
			}
		}
		else if(this.m_Adapter.isEthernetAdapter() && proto == 4)
		{
			Adapter altAdapter = MainEntryPoint.findFCWithAdapterSerial(this.m_Adapter);
			if (altAdapter == null)
			{
				bFound = false;
			}
			else
			{
				this.m_Adapter = altAdapter;
				bFound = true;
			}
		}
		else if (this.m_Adapter.isiSCSIAdapter() && (proto == 6))
		{
			Adapter altAdapter = MainEntryPoint.findNICWithAdapterSerial(this.m_Adapter);
			if (altAdapter == null)
			{
				//last resort try to find through FC
				altAdapter = MainEntryPoint.findFCWithAdapterSerial(this.m_Adapter);
				if(altAdapter == null)
					bFound = false;
				else
				{
					this.m_Adapter = altAdapter;
					bFound = true;
				}
			}
			else
			{
				this.m_Adapter = altAdapter;
				bFound = true;
			}
		}
		
		// With no counterpart found, the panel keeps showing the old adapter.
		if(bFound)
		{
			// Header and scroll panel are detached and emptied first, because jbInit adds a new
			// header and a new scroll content.
			this.remove(this.topPanel);
			this.remove(this.sp);
			topPanel.clear();
			sp.clear();
			jbInit();
		}
		
	}

}
