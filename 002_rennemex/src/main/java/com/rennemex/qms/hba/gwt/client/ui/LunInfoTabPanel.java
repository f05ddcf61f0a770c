/*
 * Builds a GWT panel showing one LUN: a header of device fields, a table of LUN attributes and,
 * when path display is on, a table of the LUN's paths plus controls to add the LUN as a drive on
 * another adapter. The constructor resolves the device, adapter and host from the LUN, then jbInit
 * creates every label, calls updateInformation to fill the attribute values and lays out the
 * tables. While walking the LUN's path list, jbInit records each HBA id in lunPathAdapterMap; that
 * set then filters the connected hosts' adapters into driveAdapterMap and the adapter list box.
 * Clicking the add-drive button looks up the chosen adapter, picks a path WWULN with getLunWwuln
 * and sends an addDrive RPC whose result callbackAddDrive reports in a dialog.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SSD;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Vector;

public class LunInfoTabPanel extends VerticalPanel {

	private Host m_Host = null;
	private Adapter m_Adapter = null;
	private Device m_Device = null;
	private LUN m_LUN = null;
	/**
	 * When false, jbInit leaves out the path table, the invalid-configuration warning and the
	 * add-drive controls.
	 */
	private boolean m_displayLunPath = false;
	/**
	 * Content panel placed inside the scroll panel; holds the attribute box and whichever path
	 * sections are shown.
	 */
	VerticalPanel infojPanel = new VerticalPanel();
	SANsurferStaticLabel m_wwulnLabel = null;
	SANsurferStaticLabel m_lunTypeLabel = null;
	SANsurferStaticLabel m_lunNumberLabel = null;
	SANsurferStaticLabel m_vendorIdLabel = null;
	SANsurferStaticLabel m_productIdLabel = null;
	SANsurferStaticLabel m_lunPathWwpnLabel = null;
	SANsurferStaticLabel m_lunPathHostLabel = null;
	SANsurferStaticLabel m_lunPathControllerLabel = null;
	SANsurferStaticLabel m_lunPathStatusLabel = null;
	SANsurferStaticLabel m_lunPathPortIdLabel = null;
	SANsurferStaticLabel m_sizeLabel = null;
	SANsurferStaticLabel m_mirrorTypeLabel = null;
	SANsurferStaticLabel m_lunStatusLabel = null;
	SANsurferStaticLabel m_lunPeerIsaHbaLabel = null;
	SANsurferStaticLabel m_lunPrimaryOrSecondaryLabel = null;

	SANsurferValueLabel m_wwulnTextField = null;
	SANsurferValueLabel m_lunTypeTextField = null;
	SANsurferValueLabel m_lunNumberTextField = null;
	SANsurferValueLabel m_vendorIdTextField = null;
	SANsurferValueLabel m_productIdTextField = null;
	SANsurferValueLabel m_lunPathWwpnTextField = null;
	SANsurferValueLabel m_lunPathHostTextField = null;
	SANsurferValueLabel m_lunPathPortIdTextField = null;
	SANsurferValueLabel m_lunPathControllerTextField = null;
	SANsurferValueLabel m_lunPathStatusTextField = null;
	SANsurferValueLabel m_sizeTextField = null;
	SANsurferValueLabel m_mirrorTypeTextField = null;
	SANsurferValueLabel m_lunStatusTextField = null;
	SANsurferValueLabel m_lunPeerIsaHbaTextField = null;
	SANsurferValueLabel m_lunPrimaryOrSecondaryTextField = null;

	sansurferFlexTable rows = null;
	sansurferFlexTable rows2 = null;

	VerticalPanel m_HeaderPanel = null;
	SANsurferButton m_addDrive = null;
	ListBox m_selectAdapter = null;
	/**
	 * Used as a set: trimmed HBA ids seen on this LUN's paths, each mapped to itself.
	 */
	HashMap<String, String> lunPathAdapterMap = new HashMap<String, String>();
	/**
	 * Trimmed FCA id to adapter for every adapter offered in m_selectAdapter; its keys are exactly
	 * the list box item values, which the click handler uses to find the adapter again.
	 */
	HashMap<String, Adapter> driveAdapterMap = new HashMap<String, Adapter>();	

	/**
	 * The device, adapter and host are reached by chaining getters from the LUN, so none of them
	 * may be null here. Any exception thrown by jbInit is printed and swallowed, which can leave
	 * the panel only partly built.
	 */
	public LunInfoTabPanel(LUN lunEntry, boolean displayLunPath) {
		m_LUN = lunEntry;
		m_Device = lunEntry.getDevice();
		m_Adapter = m_Device.getAdapter();
		m_Host = m_Adapter.getHost();
		m_displayLunPath = displayLunPath;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Nulls the label, value-label, button and list box fields before calling super.finalize; the
	 * maps, header panel, tables and model references are left as they are.
	 */
	protected void finalize() throws Throwable 
	{
		infojPanel = null;
		m_wwulnLabel = null;
		m_lunTypeLabel = null;
		m_lunNumberLabel = null;
		m_vendorIdLabel = null;
		m_productIdLabel = null;
		m_lunPathWwpnLabel = null;
		m_lunPathHostLabel = null;
		m_lunPathPortIdLabel = null;
		m_lunPathControllerLabel = null;
		m_lunPathStatusLabel = null;
		m_sizeLabel = null;
		m_mirrorTypeLabel = null;
		m_lunStatusLabel = null;
		m_lunPeerIsaHbaLabel = null;
		m_lunPrimaryOrSecondaryLabel = null;

		m_wwulnTextField = null;
		m_lunTypeTextField = null;
		m_lunNumberTextField = null;
		m_vendorIdTextField = null;
		m_productIdTextField = null;
		m_lunPathWwpnTextField = null;
		m_lunPathHostTextField = null;
		m_lunPathPortIdTextField = null;
		m_lunPathControllerTextField = null;
		m_lunPathStatusTextField = null;
		m_sizeTextField = null;
		m_mirrorTypeTextField = null;
		m_lunStatusTextField = null;
		m_lunPeerIsaHbaTextField = null;
		m_lunPrimaryOrSecondaryTextField = null;

		m_addDrive = null;
		m_selectAdapter = null;
		super.finalize();
	}

	/**
	 * Order matters: value labels must exist before updateInformation runs, and the path loop must
	 * fill lunPathAdapterMap before the adapter scan reads it.
	 */
	private void jbInit() {
		
		m_wwulnLabel = new SANsurferStaticLabel();
		m_lunTypeLabel = new SANsurferStaticLabel();
		m_lunNumberLabel = new SANsurferStaticLabel();
		m_vendorIdLabel = new SANsurferStaticLabel();
		m_productIdLabel = new SANsurferStaticLabel();
		m_lunPathWwpnLabel = new SANsurferStaticLabel();
		m_lunPathHostLabel = new SANsurferStaticLabel();
		m_lunPathPortIdLabel = new SANsurferStaticLabel();
		m_lunPathControllerLabel = new SANsurferStaticLabel();
		m_lunPathStatusLabel = new SANsurferStaticLabel();
		m_sizeLabel = new SANsurferStaticLabel();
		m_mirrorTypeLabel = new SANsurferStaticLabel();
		m_lunStatusLabel = new SANsurferStaticLabel();
		m_lunPeerIsaHbaLabel = new SANsurferStaticLabel();
		m_lunPrimaryOrSecondaryLabel = new SANsurferStaticLabel();	
		
		m_addDrive = new SANsurferButton(HBAConstants.getString("ADD_DRIVE"));
		m_addDrive.addClickHandler(new ClickHandler() {
										   public void onClick(ClickEvent event) {
												// With no eligible adapters the list holds only the
												// placeholder item, whose value is not a key of
												// driveAdapterMap, so this lookup gives null and the
												// error dialog is shown.
												String selectedValue = m_selectAdapter.getValue(m_selectAdapter.getSelectedIndex());
												Adapter adapter = driveAdapterMap.get(selectedValue);
												if (adapter != null) {
													// The WWULN comes from the first non-offline path on
													// the chosen adapter; the RPC result is handled by
													// callbackAddDrive.
													MainEntryPoint.getService().addDrive(m_Host.getM_connectionClientIP(), adapter.getM_ideviceInstanceForAccess(), adapter.getAdapterId(), 
														getLunWwuln(adapter.getFcaId().trim()), callbackAddDrive);
												}
												else {
													MessageDisplayDialog dlg = new MessageDisplayDialog("Add Drive Status", "Could not find selected adapter.  Please refresh and try again.");
													dlg.center();
													dlg.show();
												}
										   }
									   });
		
		m_selectAdapter = new ListBox();
		m_wwulnLabel.setText((HBAConstants.getString("wwuln")));
		m_lunTypeLabel.setText("LUN Type: ");
		m_lunNumberLabel.setText((HBAConstants.getString("LUN") + ": "));
		m_vendorIdLabel.setText((HBAConstants.getString("Vendor_ID") + ": "));
		m_productIdLabel.setText((HBAConstants.getString("Product_ID") + ": "));
		m_lunPathWwpnLabel.setText("WWPN: ");
		m_lunPathHostLabel.setText("Host: ");
		m_lunPathPortIdLabel.setText("Port ID: ");
		m_lunPathControllerLabel.setText("Controller: ");
		m_lunPathStatusLabel.setText("Status: ");
		m_sizeLabel.setText(HBAConstants.getString("size_"));
		m_mirrorTypeLabel.setText("Mirror: ");
		m_lunStatusLabel.setText("Status: ");
		m_lunPeerIsaHbaLabel.setText("Mirror Peer: ");
		m_lunPrimaryOrSecondaryLabel.setText("Mirror Rank: ");

		m_wwulnTextField = new SANsurferValueLabel();
		m_lunTypeTextField = new SANsurferValueLabel();
		m_lunNumberTextField = new SANsurferValueLabel();
		m_vendorIdTextField = new SANsurferValueLabel();
		m_productIdTextField = new SANsurferValueLabel();
		m_lunPathWwpnTextField = new SANsurferValueLabel();
		m_lunPathHostTextField = new SANsurferValueLabel();
		m_lunPathPortIdTextField = new SANsurferValueLabel();
		m_lunPathControllerTextField = new SANsurferValueLabel();
		m_lunPathStatusTextField = new SANsurferValueLabel();
		m_sizeTextField = new SANsurferValueLabel();
		m_mirrorTypeTextField = new SANsurferValueLabel();
		m_lunStatusTextField = new SANsurferValueLabel();
		m_lunPeerIsaHbaTextField = new SANsurferValueLabel();
		m_lunPrimaryOrSecondaryTextField = new SANsurferValueLabel();

		/**
		 *                    Device Information for the LUN
		 */
		m_HeaderPanel = new VerticalPanel();
		
		// createDeviceInfo reads the LUN once at build time, so these header fields are not
		// refreshed by later updateInformation calls.
		m_HeaderPanel = createDeviceInfo(m_LUN);
        this.add(m_HeaderPanel);	 
        m_HeaderPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle() );
        m_HeaderPanel.setSize("98%", "10%"); 
        this.setCellHeight(m_HeaderPanel, "10%");
		
		/**
		 *              LUN Information Panel Initialization
		 */
        updateInformation();
        
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		SansurferBoxPanel infoBoxPanel = new SansurferBoxPanel();
		infojPanel.add(infoBoxPanel);
		infoBoxPanel.setWidth(" 99%");

		Vector<Object> tableData = new Vector<Object>();
		tableData.add("LUN Attribute Name");
		tableData.add("LUN Attribute Value");

		// Row count starts at 1 for the header row and grows by one per label/value pair; the
		// vector is flat in row-major order, two cells per row. The six fixed attributes give row
		// = 7, and a mirrored LUN adds two more for row = 9.
		int row=1;
		tableData.add(m_vendorIdLabel);
		tableData.add(m_vendorIdTextField);
		row++;
		tableData.add(m_productIdLabel);
		tableData.add(m_productIdTextField);
		row++;
		tableData.add(m_lunNumberLabel);
		tableData.add(m_lunNumberTextField);
		row++;
		tableData.add(m_sizeLabel);
		tableData.add(m_sizeTextField);
		row++;
		tableData.add(m_wwulnLabel);
		tableData.add(m_wwulnTextField);
		row++;
		tableData.add(m_lunTypeLabel);
		tableData.add(m_lunTypeTextField);
		row++;
		// Mirror and peer rows appear only for a mirror type of "SSD Mirror" or "SAN Mirror",
		// compared ignoring case; the same test decides the Yes/No text in updateInformation.
		if( null != m_LUN.getSsdLunMirrorType() && 
				(m_LUN.getSsdLunMirrorType().equalsIgnoreCase("SSD Mirror") || m_LUN.getSsdLunMirrorType().equalsIgnoreCase("SAN Mirror") ) ) {
					tableData.add( m_mirrorTypeLabel );
					tableData.add( m_mirrorTypeTextField );
					row++;
					tableData.add( m_lunPeerIsaHbaLabel );
					tableData.add( m_lunPeerIsaHbaTextField );
					row++;
		}
        
        // Flex table built from the counted rows, two columns and the flat cell vector.
        sansurferFlexTable rows = new sansurferFlexTable(row, 2, tableData);
		infoBoxPanel.add(rows);

		/**
		 *              LUN Path Information Panel Initialization
		 */
		SansurferBoxPanel lunPathBoxPanel = new SansurferBoxPanel();

		Vector<Object> lunPathTableData = new Vector<Object>();
		lunPathTableData.add("Controller");
		lunPathTableData.add("Host");
		lunPathTableData.add("WWPN");
		lunPathTableData.add("Port ID");
		lunPathTableData.add("Status");

		row = 1;

        LunPath lp;
        boolean invalidConfig = false;

        HashMap<String, LunPath> configCheck = new HashMap<String, LunPath>();
        // Walks the linked path list until it ends or reaches a path with a null WWPN; paths after
        // that point are ignored.
        for( lp=m_LUN.getM_LunPath(); lp!=null && lp.lunPathWwpn != null; lp = lp.next ) {
          // The key joins host name, HBA id and cluster id with no separator.
          String key = lp.lunPathHostName + lp.lunPathHbaId + lp.lunPathClusterId;
          // The first path is always stored because the map is empty. A later path is stored only
          // if its key was seen before or its cluster id has at least 8 characters; otherwise
          // invalidConfig is set and, once set, every later path is just stored. Example: path A
          // (host h, HBA 1, cluster "abc") then path B (host h, HBA 2, cluster "abc") gives a new
          // key with a 3-character cluster id, so the warning is raised.
          if( invalidConfig || configCheck.get(key) != null || configCheck.size() == 0 || lp.lunPathClusterId.length() >= 8 ) {
            configCheck.put( key, lp );
          } else {
            invalidConfig = true;
          }
          m_lunPathWwpnTextField.setText( lp.lunPathWwpn );
          // Host column shows host name and HBA id joined by a colon, e.g. "h:1".
          String hostString = lp.lunPathHostName + ":" + lp.lunPathHbaId;
		  m_lunPathHostTextField.setText( hostString);
		  m_lunPathPortIdTextField.setText( lp.lunPathPortId );
		  m_lunPathControllerTextField.setText( Long.toString(lp.lunPathControllerPortNumber) );
		  m_lunPathStatusTextField.setText( lp.lunPathStatus );
		  
		  // Trimmed so it matches the trimmed FCA ids compared in the adapter scan.
		  String hbaId = lp.lunPathHbaId.trim();
          if( lunPathAdapterMap.get( hbaId ) == null ) {
        	  lunPathAdapterMap.put( hbaId, hbaId );
          }
		  
		  // Cells are appended in the same order as the five header strings: Controller, Host,
		  // WWPN, Port ID, Status.
		  lunPathTableData.add(m_lunPathControllerTextField);
		  lunPathTableData.add(m_lunPathHostTextField);
		  lunPathTableData.add(m_lunPathWwpnTextField);
		  lunPathTableData.add(m_lunPathPortIdTextField);
		  lunPathTableData.add(m_lunPathStatusTextField);
		  row++;
		  // Fresh labels are needed because the ones just filled now sit in the table data;
		  // reusing them would make every row show the last path. After the loop these fields hold
		  // unused blank labels.
		  m_lunPathControllerTextField = new SANsurferValueLabel(); 
		  m_lunPathHostTextField = new SANsurferValueLabel();
		  m_lunPathWwpnTextField = new SANsurferValueLabel();
		  m_lunPathPortIdTextField = new SANsurferValueLabel();
		  m_lunPathStatusTextField = new SANsurferValueLabel();
        }
		// An adapter is offered only if it carries one of this LUN's path HBA ids, is not yet
		// listed, and has a non-null SSD list with no entries. driveAdapterMap both removes
		// duplicates across hosts and maps the list value back to the adapter.
		Host [] hosts = ConnectionManager.instance().getHostList();
		for (int i = 0; i < hosts.length; i++ ) {
			Host host = hosts[i];
			Adapter [] adapters = host.getAdapterList();
			for (int j = 0; j < adapters.length; j++) {
				Adapter adapter = adapters[j];
				SSD [] ssd = adapter.getSSDList();
				String hbaId = adapter.getFcaId().trim();
				if( lunPathAdapterMap.containsKey( hbaId ) && !driveAdapterMap.containsKey( hbaId ) && ssd != null && ssd.length < 1 ) {
					driveAdapterMap.put( hbaId, adapter );
					m_selectAdapter.addItem(hbaId);
				}
			}
		}				
		// Row count is 1 header row plus one per path walked, five columns each.
		sansurferFlexTable lunPathRows = new sansurferFlexTable( row, 5, lunPathTableData );
		lunPathBoxPanel.add( lunPathRows );
		SANsurferStaticLabel invalidConfigLabel = new SANsurferStaticLabel();
		invalidConfigLabel.setText( HBAConstants.getString( "INVALID_LUN_CONFIG" ) );
		invalidConfigLabel.setStyleName( "sansurfer-Label-Red" );
		VerticalPanel invalidConfigPanel = new VerticalPanel();
		invalidConfigPanel.setWidth(" 99%");
		invalidConfigPanel.add(invalidConfigLabel);
		// The warning is only shown together with the path table, which itself depends on
		// m_displayLunPath.
		if( invalidConfig && m_displayLunPath ) {
			infojPanel.add(invalidConfigPanel);
		}
		if( m_displayLunPath ) {
			infojPanel.add(lunPathBoxPanel);
		}
		// Adapter selection and the add-drive button are shown only for a non-rotating medium LUN
		// when paths are displayed.
		if( m_LUN.isM_isNonRotatingMedium() && m_displayLunPath ) {
			HorizontalPanel hPanel = new HorizontalPanel();
			hPanel.add( GuiUtils.getFillerLabel("6px", null) );
			hPanel.add( new SansurferLabel("Available Adapter(s):") );
			hPanel.add( GuiUtils.getFillerLabel("3px", null) );
			hPanel.add( m_selectAdapter );
			infojPanel.add(hPanel);
			infojPanel.add( GuiUtils.getFillerLabel(null, "3px") );
			infojPanel.add( m_addDrive );
		}
		// Runs whether or not the controls are shown: an empty list gets a placeholder and both
		// the list and the button are disabled.
		if( m_selectAdapter.getItemCount() < 1 ) {
			m_selectAdapter.addItem("No Available Adapters");
			m_selectAdapter.setEnabled( false );
			m_addDrive.setEnabled( false );
		}
		sp.add(infojPanel);
		this.add(sp);

		infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
		infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
		this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
        this.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);
	}
	/**
	 * Sets the attribute value labels from the current LUN state; the value labels must already
	 * exist. Sizes above 999 are divided by 1024 and shown to two decimals with the GB text,
	 * others as whole numbers with the MB text, e.g. 1536 gives "1.50" and 512 gives "512".
	 */
	public void updateInformation()
	{
		m_wwulnTextField.setText(m_LUN.getWorldWideUniqueLUNName());
        m_lunTypeTextField.setText(m_LUN.getLunType());
        m_lunNumberTextField.setText(Integer.toString(m_LUN.getLun()));
        m_vendorIdTextField.setText(m_LUN.getVendorId());
        m_productIdTextField.setText(m_LUN.getProductId());
		int iVal = m_LUN.getSize();
		String valueString;
		if(iVal > 999)
		{
            double dvalue = iVal/1024.0;
		    valueString = roundingtoString(dvalue,2) + HBAConstants.getString("LUN_Graphic_GB");
		}
		else
		{
            valueString = Integer.toString(iVal) + HBAConstants.getString("LUN_Graphic_MB");
		}
	    m_sizeTextField.setText(valueString);
		// Copies the adapter list into a new Vector before scanning it.
		Vector<AdapterEntry> aList =  new Vector<AdapterEntry>(MainEntryPoint.getAdapterList() );
		for( int i = 0; i < aList.size(); i++ ) {
			AdapterEntry checkResult = aList.get(i);
			// Matches the LUN's peer HBA id against each adapter id ignoring case; the first match
			// supplies the serial number shown as the mirror peer. With no match the peer label
			// keeps whatever text it had.
			if( m_LUN.getSsdLunPeerIsaHbaId().toString().equalsIgnoreCase( checkResult.getM_acAdapterId().toString() ) ) {
				m_lunPeerIsaHbaTextField.setText(checkResult.getM_acSerialNumber());
				break;
			}
		}
	    if( null != m_LUN.getSsdLunMirrorType() && 
	    		(m_LUN.getSsdLunMirrorType().equalsIgnoreCase("SSD Mirror") || m_LUN.getSsdLunMirrorType().equalsIgnoreCase("SAN Mirror") ) ) {
		     m_mirrorTypeTextField.setText("Yes");
	    	} else {
			     m_mirrorTypeTextField.setText("No");
	        }
	    if ( m_LUN.isOnline() ) {
	       m_lunStatusTextField.setText("Online");
	     } else {
	       m_lunStatusTextField.setText("Offline");
	     }
	}

    public boolean remove(Widget child) {
        return super.remove(child);
    }

	/**
	 * Builds six rows of static label and value pairs. The first row holds vendor and product ID
	 * side by side at 20% and 35% widths each; the other rows hold one pair at 20% and 85%.
	 */
	private VerticalPanel createDeviceInfo(LUN lun) {
		VerticalPanel panel = new VerticalPanel();

		HorizontalPanel hPanel1 = new HorizontalPanel();
		panel.add(hPanel1);
		hPanel1.setWidth("100%");

		SANsurferStaticLabel staticLabel = new SANsurferStaticLabel(
				HBAConstants
						.getString("LUN_Static_Device_Vendor"));
		hPanel1.add(staticLabel);

		Label valueLabel = new SANsurferValueLabel(lun.getVendorId());
		hPanel1.add(valueLabel);
		hPanel1.setCellWidth(staticLabel, "20%");
		hPanel1.setCellWidth(valueLabel, "35%");

		staticLabel = new SANsurferStaticLabel(
				HBAConstants
						.getString("LUN_Static_Device_Product_ID"));
		hPanel1.add(staticLabel);

		valueLabel = new SANsurferValueLabel(lun.getProductId());
		hPanel1.add(valueLabel);
		hPanel1.setCellWidth(staticLabel, "20%");
		hPanel1.setCellWidth(valueLabel, "35%");

		HorizontalPanel hPanel2 = new HorizontalPanel();
		panel.add(hPanel2);
		hPanel2.setWidth("100%");
		staticLabel = new SANsurferStaticLabel(
				HBAConstants
						.getString("LUN_Static_Device_Product_Rev"));
		hPanel2.add(staticLabel);

		valueLabel = new SANsurferValueLabel(lun.getProductRevision());
		hPanel2.add(valueLabel);
		hPanel2.setCellWidth(staticLabel, "20%");
		hPanel2.setCellWidth(valueLabel, "85%");

		HorizontalPanel hPanel3 = new HorizontalPanel();
		panel.add(hPanel3);
		hPanel3.setWidth("100%");
		staticLabel = new SANsurferStaticLabel(
				HBAConstants.getString("Device_Serial_Number_"));
		hPanel3.add(staticLabel);

		valueLabel = new SANsurferValueLabel(lun.getSerialNumber());
		hPanel3.add(valueLabel);
		hPanel3.setCellWidth(staticLabel, "20%");
		hPanel3.setCellWidth(valueLabel, "85%");

		HorizontalPanel hPanel4 = new HorizontalPanel();
		panel.add(hPanel4);
		hPanel4.setWidth("100%");
		staticLabel = new SANsurferStaticLabel(
				HBAConstants
						.getString("LUN_Static_Device_Node_Name"));
		hPanel4.add(staticLabel);

		valueLabel = new SANsurferValueLabel(lun.getNodeName());
		hPanel4.add(valueLabel);
		hPanel4.setCellWidth(staticLabel, "20%");
		hPanel4.setCellWidth(valueLabel, "85%");

		HorizontalPanel hPanel5 = new HorizontalPanel();
		panel.add(hPanel5);
		hPanel5.setWidth("100%");
		staticLabel = new SANsurferStaticLabel(
				HBAConstants
						.getString("LUN_Static_Device_Port_Name"));
		hPanel5.add(staticLabel);

		valueLabel = new SANsurferValueLabel(lun.getPortName());
		hPanel5.add(valueLabel);
		hPanel5.setCellWidth(staticLabel, "20%");
		hPanel5.setCellWidth(valueLabel, "85%");

		HorizontalPanel hPanel6 = new HorizontalPanel();
		panel.add(hPanel6);
		hPanel6.setWidth("100%");
		staticLabel = new SANsurferStaticLabel(
				HBAConstants
						.getString("LUN_Static_Device_Port_ID"));
		hPanel6.add(staticLabel);

		valueLabel = new SANsurferValueLabel(lun.getPortId());
		hPanel6.add(valueLabel);
		hPanel6.setCellWidth(staticLabel, "20%");
		hPanel6.setCellWidth(valueLabel, "85%");

		return panel;
	}

    /**
     * Formats d with place decimals by adding half a unit of the last place and then truncating.
     * Example d = 1000/1024 = 0.9765625, place 2: adding 0.005 gives 0.9815625, below 1 so the
     * integer part is "0"; the fraction plus 1 is 1.9815625, times 100 truncates to 198, the
     * leading "1" is dropped, giving "0.98".
     */
    public String roundingtoString(double d, int place){
        // With no decimals, rounds half away from zero to an int, e.g. 2.5 gives 3 and -2.5 gives
        // -3.
        if(place<=0) return ""+(int)(d+(d>0?0.5:-0.5));
        String s = "";
        // The sign is written first and d made positive so the rest only deals with non-negative
        // values.
        if(d < 0){
            s += "-";
            d = -d;
        }
        d += 0.5*Math.pow(10.0, -place); //kind of rounding
        if(d >= 1){
            int i = (int)d;
            s += i;
            d -= i;
        }else{
            s += "0";
        }
        // Adding 1 before scaling keeps leading zeros of the fraction: 0.05 becomes 1.05, then
        // 105, then "05". A fraction of exactly zero adds no decimal part, so 2.0 gives "2".
        if(d > 0){
            d += 1;
            String f = ""+(int)(d*Math.pow(10.0, place));
            s += "."+f.substring(1);
        }
        return s;
    }
    
  /**
   * Returns the WWULN of the first path whose trimmed HBA id equals hbaId ignoring case and whose
   * status is not "Offline", or null when none matches. The walk stops at a path with a null WWPN,
   * like the loop in jbInit.
   */
  public char [] getLunWwuln( String hbaId) {
	  LunPath tempLp;
	    for( tempLp=m_LUN.getM_LunPath(); tempLp!=null && tempLp.lunPathWwpn != null; tempLp = tempLp.next ) {
	  	  if( tempLp.lunPathHbaId.trim().equalsIgnoreCase(hbaId) && !tempLp.lunPathStatus.equalsIgnoreCase("Offline")) {
	  		  return tempLp.lunPathWwuln;
	  	  }
	    }
	  return null;
  }
	
  /**
   * Handles the addDrive RPC result. Code 0 marks the host for an FCA refresh; 0xA5 replaces the
   * status text with a maximum-drives message; any other code uses the text from
   * FcaReturnStatusToText. Every successful call shows the status dialog.
   */
  AsyncCallback  callbackAddDrive = new AsyncCallback() {
 		
 		public void onSuccess(Object result) {

 			Status cbResult = (Status)result;
 			int rv = cbResult.iStatus;
 			String res = FcaReturnStatusToText.getStatus( rv );
 			if( rv == 0 ) {
 				m_Host.setRefreshFCAHost( true );
 			} else if( rv == 0xA5 ) {
 				res = "This drive could not be added to the selected adapter.  The maximum number of drives has already been added.";
 			}
 			MessageDisplayDialog dlg = new MessageDisplayDialog("Add Drive Status", res);
		    dlg.center();
			dlg.show();
 		}
 		// A transport failure only sends a warning through the service; no dialog is shown.
 		public void onFailure(Throwable caught) {
 			MainEntryPoint.getService().warn( "Callback onFailure(), Add Drive Failed", CallBackUtil.callBackTrace);
 		}
 	};
}
