/*
 * Shows one Ethernet adapter's SR-IOV physical function as a header of port details above a tab
 * panel. The constructor stores the adapter and calls init, which picks one of three states: a
 * fixed message when SR-IOV is inactive, an immediate build when the physical function is already
 * loaded, or a loading image while the panel waits as a listener for onUpdate. update then builds
 * an information tab and a virtual-function (or VMQ) tab. On Windows hosts it may also build a
 * VPorts tab. The adapter's virtual functions are split by isWindowsVPort between the two cell
 * tables, so each function appears in exactly one of them.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.PhysicalFunction;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.SriovListener;
import com.rennemex.qms.hba.gwt.client.VirtualFunction;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardCellTableHeader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PhysicalFunctionTabPanel extends VerticalPanel implements SriovListener
{
	

	/**
	 * Rows shown per page in both cell tables. It is also the threshold above which a pager is
	 * added under a table.
	 */
	private static final Integer PAGE_SIZE = Integer.valueOf(10);

	/**
	 * Created in init before updateHeader fills it, so updateHeader must not run before init.
	 */
	private AdapterInfoTopPanel m_HeaderPanel = null;

	private EthernetAdapter adapter;

	private VerticalPanel mainPanel = new VerticalPanel();
	
	private VerticalPanel pfPanel= new VerticalPanel();
	
	private VerticalPanel vPortPanel = new VerticalPanel();

	/**
	 * Shared label: init replaces its text when SR-IOV is inactive, and buildVFTable shows it with
	 * the default text when no virtual functions qualify.
	 */
	private SANsurferStaticLabel messageLabel = new SANsurferStaticLabel("There are no virtual functions attached to this physical function");

	/**
	 * Table and provider for the virtual functions that are not Windows VPorts; columns are added
	 * in buildVFTable depending on VMQ mode and host type.
	 */
	private CellTable<VirtualFunction> cellTable = new CellTable<VirtualFunction>(PAGE_SIZE,
			(CellTable.Resources) GWT.create(QCellTableResource.class));

	private ListDataProvider<VirtualFunction> listDataProvider = new ListDataProvider<VirtualFunction>();

	SimplePager.Resources pagerResources = (SimplePager.Resources) GWT.create(SimplePager.Resources.class);

	/**
	 * Stays null until buildVFTable finds at least one virtual function to show.
	 */
	private SimplePager pager = null;
	
	/**
	 * Second table and provider pair, used only for virtual functions flagged as Windows VPorts.
	 */
	private CellTable<VirtualFunction> cellTableVPort = new CellTable<VirtualFunction>(PAGE_SIZE,
			(CellTable.Resources) GWT.create(QCellTableResource.class));

	private ListDataProvider<VirtualFunction> listDataProviderVPort = new ListDataProvider<VirtualFunction>();

	SimplePager.Resources pagerResourcesVPort = (SimplePager.Resources) GWT.create(SimplePager.Resources.class);

	private SimplePager pagerVPort = null;

	
	private HorizontalPanel loadingImagePanel = new HorizontalPanel();
	private Image loadingImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");

	/**
	 * Tab order is fixed by update: Information is tab 0, the VF/VMQ tab is tab 1, and a VPorts
	 * tab, when present, is tab 2.
	 */
	DecoratedTabPanel dp = new DecoratedTabPanel();
	
	/**
	 * All widgets are built during construction; the adapter must already carry its host and
	 * address data because updateHeader reads them at once.
	 */
	public PhysicalFunctionTabPanel(EthernetAdapter adapter){
		
		this.adapter = adapter;
		
		init();
		
	}

	public void init(){
	
		setSize("98%", "98%");

		// The three adapter-type flags come from the adapter; the remaining three arguments are
		// fixed literals.
		m_HeaderPanel = new AdapterInfoTopPanel(adapter.isEthernetAdapter(), adapter.isiSCSIAdapter(), adapter.isFCAAdapter(), true, false, false);
		
		updateHeader();
		
		
		loadingImagePanel.setWidth("100%");
		loadingImagePanel.add(loadingImage);
		loadingImagePanel.setCellHorizontalAlignment(loadingImage, HasHorizontalAlignment.ALIGN_CENTER);
		
		add(m_HeaderPanel);
		
		// Gives the header 15% of this panel's height; the content added below takes the rest.
		setCellHeight(m_HeaderPanel, "15%");

		// Inactive SR-IOV wins over any loaded physical function, so no tabs are built and no
		// listener is registered in that case.
		if(adapter.isSRIOVInactive()){
			
			HorizontalPanel msgPanel = new HorizontalPanel();
			msgPanel.setWidth("100%");
			messageLabel.setText("Unable to get SR-IOV information. Please make sure that the system has been rebooted after SR-IOV is enabled.");
			msgPanel.add(messageLabel);
			msgPanel.setCellHorizontalAlignment(messageLabel, HasHorizontalAlignment.ALIGN_CENTER);
			add(msgPanel);
			setCellVerticalAlignment(msgPanel, HasVerticalAlignment.ALIGN_TOP);
		} else if (adapter.getPhysicalFunction() != null) {
			update(adapter.getPhysicalFunction());
		} else {
			// No data yet: register for the SR-IOV callback and show the loading image until
			// onUpdate delivers the physical function for this adapter.
			adapter.registerSRIOVListener(this);
			add(loadingImagePanel);
			setCellVerticalAlignment(loadingImagePanel, HasVerticalAlignment.ALIGN_MIDDLE);
		}
		
	}
	
	/**
	 * Builds all tab contents and then attaches the tab panel. It is reached either directly from
	 * init or later through onUpdate.
	 */
	private void update(PhysicalFunction physicalFunction){
	
		buildPFTable(physicalFunction);
		buildVFTable(physicalFunction);

		// The loading image is only a child in the listener path; in the direct path from init it
		// was never added, and removing it has no effect.
		remove(loadingImagePanel);
		
		dp.add(pfPanel,"Information");
		// The second tab's title follows VMQ mode, matching the column set buildVFTable chose for
		// the same flag.
		dp.add(mainPanel, physicalFunction.isVMQEnabled() ? "VMQs":"Virtual Functions");
		
		// The VPorts tab exists only on Windows hosts, and even there only when at least one
		// Windows VPort is found.
		if(adapter.getHost().isWindowsHost()){
		
			buildVPortPanel(physicalFunction);
			
		}
		
		// Selected after all tabs are added so the Information tab is the one shown first.
		dp.selectTab(0);
		
		dp.setSize("100%", "100%");
		
		add(dp);
		
	
	}

	/**
	 * Fills the Information tab with up to three two-column attribute tables, each inside one
	 * scrolling box.
	 */
	private void buildPFTable(PhysicalFunction physicalFunction) {


		SansurferBoxPanel vPanel = new SansurferBoxPanel();
		vPanel.setWidth("98%");

		// Flat list of cell strings, two per row, header pair first; the row counter must match
		// the number of pairs added.
		Vector<String> tableData = new Vector<String>();

		tableData.add("PF Attribute Name"); 
		tableData.add("PF Attribute Value");  


		// Starts at 1 to count the header pair. For example, a non-Solaris host with VMQ off gives
		// 1 + 4 = 5 rows and 10 strings; Solaris adds 2 rows and VMQ adds 1, so up to 8.
		int row = 1;
		tableData.add("Active VFs");
		tableData.add(String.valueOf(physicalFunction.getActiveVFCount()));
		row++;

		tableData.add("Assigned VFs");
		tableData.add(String.valueOf(physicalFunction.getAssignedVFCount()));
		row++;

		tableData.add("Active VPorts");
		tableData.add(String.valueOf(physicalFunction.getActiveVPortCount()));
		row++;

		tableData.add("Max number of VPorts");
		tableData.add(String.valueOf(physicalFunction.getMaxVPorts()));
		row++;
		
		// Solaris hosts also get the two virtual-port usage rows.
		if(adapter.getHost().isSolarisHost()){
			
			tableData.add("Number of PF VPs");
			tableData.add(String.valueOf(physicalFunction.getPfVps()));
			row++;
			
			tableData.add("Number of VPs used by VFs");
			tableData.add(String.valueOf(physicalFunction.getVpsUsedByVfs()));
			row++;
			
		}

		
		if(physicalFunction.isVMQEnabled()){
			
			tableData.add("Max number of VMQs");
			tableData.add(String.valueOf(physicalFunction.getMaxVMQ()));
			row++;
			
		}

		sansurferFlexTable table = new sansurferFlexTable(row, 2, tableData);
		table.setWidth("95%");


		vPanel.add(table);


		// Second table, always 5 rows: the header pair plus four current limits, with an empty
		// right-hand header cell.
		tableData = new Vector<String>();
		tableData.add("Current capabilities");
		tableData.add("");

		row = 1;
		tableData.add("Max number of VFs");
		tableData.add(String.valueOf(physicalFunction.getSwMaxVFCount()));
		row++;

		tableData.add("Max number of VPorts");
		tableData.add(String.valueOf(physicalFunction.getSwMaxVPorts()));
		row++;

		tableData.add("Max number of MAC addresses");
		tableData.add(String.valueOf(physicalFunction.getSwMaxMacAddresses()));
		row++;

		tableData.add("Max number of queue pairs");
		tableData.add(String.valueOf(physicalFunction.getSwMaxQueuePairs()));
		row++;


		table = new sansurferFlexTable(row, 2, tableData);
		table.setWidth("95%");


		vPanel.add(table);

		// Hardware limits are listed only on Windows hosts, again as 5 rows with the same four
		// attribute names as the current-capabilities table.
		if(adapter.getHost().isWindowsHost()){
		tableData = new Vector<String>();
		tableData.add("Hardware capabilities");
		tableData.add("");

		row = 1;
		tableData.add("Max number of VFs");
		tableData.add(String.valueOf(physicalFunction.getHwMaxVFCount()));
		row++;

		tableData.add("Max number of VPorts");
		tableData.add(String.valueOf(physicalFunction.getHwMaxVPorts()));
		row++;

		tableData.add("Max number of MAC addresses");
		tableData.add(String.valueOf(physicalFunction.getHwMaxMacAddresses()));
		row++;

		tableData.add("Max number of queue pairs");
		tableData.add(String.valueOf(physicalFunction.getHwMaxQueuePairs()));
		row++;


		table = new sansurferFlexTable(row, 2, tableData);
		table.setWidth("95%");


		vPanel.add(table);
		}
		
		pfPanel.setSize("98%", "98%");
	
		ScrollPanel tableSp = new ScrollPanel();
		// Fixed height so long attribute lists scroll inside the tab rather than growing the page;
		// the VF and VPort tabs use the same 370px.
		tableSp.setHeight("370px");
		tableSp.add(vPanel);
		pfPanel.add(tableSp);	
		
	}

	/**
	 * Builds tab 1: it keeps only non-VPort virtual functions, chooses columns by VMQ mode and
	 * host type, wires sorting, and adds a pager only when needed.
	 */
	public void buildVFTable(PhysicalFunction physicalFunction){

		List<VirtualFunction> vfs = new ArrayList<VirtualFunction>();
		
		Iterator<VirtualFunction> vfItr = physicalFunction.getVirtualFunctions().iterator();
		while(vfItr.hasNext()){
			VirtualFunction vf = vfItr.next();
			// Windows VPorts are left for buildVPortPanel, which keeps exactly the entries this
			// test skips.
			if(! vf.isWindowsVPort()){
				
				vfs.add(vf);
			}
		}
		
		// With nothing to list, the tab shows only the message label; no columns, pager or data
		// provider are set up.
		if(vfs.isEmpty()){
			mainPanel.add(messageLabel);
			
			return;
				
		}
		mainPanel.setSize("98%", "98%");
		mainPanel.setSpacing(8);


		TextColumn<VirtualFunction> vmElementNameColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				return model.getVmName();
			}

		};
		vmElementNameColumn.setSortable(true);

		TextColumn<VirtualFunction> vmIDColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				return model.getVmID();
			}

		};
		vmIDColumn.setSortable(true);

		TextColumn<VirtualFunction> functionIDColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				
				// A function ID of -1 is displayed as N/A instead of a number.
				if(model.getFunctionID()!=-1){
					
					return String.valueOf(model.getFunctionID());
				} else {
					
					return "N/A";
				}
			}

		};
		functionIDColumn.setSortable(true);

		TextColumn<VirtualFunction> switchIDColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				return String.valueOf(model.getSwitchID());
			}

		};
		switchIDColumn.setSortable(true);

		TextColumn<VirtualFunction> currentMACColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				return model.getCurrentMAC();
			}

		};
		currentMACColumn.setSortable(true);

		TextColumn<VirtualFunction> permanentMACColumn = new TextColumn<VirtualFunction>(){

			@Override
			public String getValue(VirtualFunction model) {
				return model.getPermanentMAC();
			}

		};

		permanentMACColumn.setSortable(true);

		TextColumn<VirtualFunction> minBWColumn = new TextColumn<VirtualFunction>(){
			
			@Override
			public String getValue(VirtualFunction model) {
				// Bandwidth values are shown with a " Mbps" suffix, e.g. 1000 becomes "1000 Mbps".
				return String.valueOf(model.getMinBW())+ " Mbps";
			}
			
		};
		
		currentMACColumn.setSortable(true);
		
		TextColumn<VirtualFunction> maxBWColumn = new TextColumn<VirtualFunction>(){
			
			@Override
			public String getValue(VirtualFunction model) {
				return String.valueOf(model.getMaxBW())+ " Mbps";
			}
			
		};
		permanentMACColumn.setSortable(true);
		
		TextColumn<VirtualFunction> vmqIdColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction vf) {
				return String.valueOf(vf.getQueueID());
			}
		};
		
		TextColumn<VirtualFunction> machineNameColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction vf) {
				return String.valueOf(vf.getMachineName());
			}
		};

		TextColumn<VirtualFunction> vmqStateColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction vf) {
				return vf.getVMQStateString();
			}
		};
		

		TextColumn<VirtualFunction> vmqFiltersColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction vf) {
				return String.valueOf(vf.getNumberOfFilters());
			}
		};
		
		TextColumn<VirtualFunction> vlanIdColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction vf) {
				return String.valueOf(vf.getVlanID());
			}
		};

		TextHeader vmElementNameHeader = new WizardCellTableHeader("VM name");

		// Solaris hosts label the same function-ID column "VPort ID".
		TextHeader functionIDHeader;
		if(adapter.getHost().isSolarisHost()){
			
			functionIDHeader = new WizardCellTableHeader("VPort ID");
		} else {
		
			functionIDHeader = new WizardCellTableHeader("Function ID");
		}
		

		TextHeader mACHeader = new WizardCellTableHeader("MAC Address");

		TextHeader currentMACHeader = new WizardCellTableHeader("Current MAC");

		TextHeader permanentMACHeader = new WizardCellTableHeader("Permanent MAC");

		TextHeader minBWHeader = new WizardCellTableHeader("Min Bandwidth");
		
		TextHeader maxBWHeader = new WizardCellTableHeader("Max Bandwidth");
		
		TextHeader vmqIdHeader = new WizardCellTableHeader("VMQ ID");
		
		TextHeader machineNameHeader = new WizardCellTableHeader("Machine name");

		TextHeader vmqStateHeader = new WizardCellTableHeader("State");
		
		TextHeader noOfFilterHeader = new WizardCellTableHeader("Number of filters");
		
		TextHeader vlanIdHeader = new WizardCellTableHeader("VLAN ID");
		
		// VMQ mode replaces the function columns with four queue columns (ID, machine name, state,
		// filter count) whose widths sum to 60%.
		if(physicalFunction.isVMQEnabled()){
			cellTable.addColumn(vmqIdColumn, vmqIdHeader);
			cellTable.setColumnWidth(vmqIdColumn, 10.0, Style.Unit.PCT);
		
			cellTable.addColumn(machineNameColumn, machineNameHeader);
			cellTable.setColumnWidth(machineNameColumn, 20.0, Style.Unit.PCT);
			
			cellTable.addColumn(vmqStateColumn, vmqStateHeader);
			cellTable.setColumnWidth(vmqStateColumn, 20.0, Style.Unit.PCT);
			
			cellTable.addColumn(vmqFiltersColumn, noOfFilterHeader);
			cellTable.setColumnWidth(vmqFiltersColumn, 10.0, Style.Unit.PCT);
		} else {
		
			cellTable.addColumn(functionIDColumn, functionIDHeader);
			cellTable.setColumnWidth(functionIDColumn, 10.0, Style.Unit.PCT);

			// Non-Solaris hosts show both permanent and current MAC; Solaris shows only the
			// current MAC under the plain "MAC Address" header.
			if(! adapter.getHost().isSolarisHost()){
				cellTable.addColumn(permanentMACColumn, permanentMACHeader);
				cellTable.setColumnWidth(permanentMACColumn, 25.0, Style.Unit.PCT);
				cellTable.addColumn(currentMACColumn, currentMACHeader);
				cellTable.setColumnWidth(currentMACColumn, 25.0, Style.Unit.PCT);
			} else{
				cellTable.addColumn(currentMACColumn, mACHeader);
				cellTable.setColumnWidth(currentMACColumn, 25.0, Style.Unit.PCT);
			}

			// Windows hosts get the VM name column; other hosts get the min and max bandwidth
			// columns instead.
			if(adapter.getHost().isWindowsHost()){
				cellTable.addColumn(vmElementNameColumn, vmElementNameHeader);
				cellTable.setColumnWidth(vmElementNameColumn, 15.0, Style.Unit.PCT);
			} else {

				cellTable.addColumn(minBWColumn, minBWHeader);
				cellTable.setColumnWidth(minBWColumn, 10.0, Style.Unit.PCT);
				cellTable.addColumn(maxBWColumn, maxBWHeader);
				cellTable.setColumnWidth(maxBWColumn, 10.0, Style.Unit.PCT);
			}
			
			if(adapter.getHost().isSolarisHost()){
			
				cellTable.addColumn(vlanIdColumn, vlanIdHeader);
				cellTable.setColumnWidth(vlanIdColumn, 10.0, Style.Unit.PCT);
				
			}

		}

		cellTable.setWidth("100%");

		// Pager with no fast-forward button, a fast-forward step of 0 and a last-page button,
		// bound to the VF table.
		pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);
		pager.setDisplay(cellTable);
		pager.setStyleName("normalTextLabel");

		// Sorts the provider's own backing list in place, so a header click reorders the rows the
		// table shows.
		ColumnSortEvent.ListHandler<VirtualFunction> sortHandler = 

				new ColumnSortEvent.ListHandler<VirtualFunction>(listDataProvider.getList()); 
		cellTable.addColumnSortHandler(sortHandler);

		// A null VM name on either side makes the two entries compare as equal, so those rows keep
		// their relative order.
		sortHandler.setComparator(vmElementNameColumn, new Comparator<VirtualFunction>() { 
			public int compare(VirtualFunction o1, VirtualFunction o2) { 
				String vmElementName = o1.getVmName(); 
				String otherVMElementName = o2.getVmName(); 
				if (vmElementName != null && otherVMElementName != null) { 
					return vmElementName.compareToIgnoreCase(otherVMElementName); 
				} 
				return 0; 
			} 
		}); 

		sortHandler.setComparator(vmIDColumn, new Comparator<VirtualFunction>() { 
			public int compare(VirtualFunction o1, VirtualFunction o2) { 
				String vmId = o1.getVmID(); 
				String othervmId = o2.getVmID(); 
				if (vmId != null && othervmId != null) { 
					return vmId.compareToIgnoreCase(othervmId); 
				} 
				return 0; 
			} 
		}); 

		sortHandler.setComparator(functionIDColumn, new Comparator<VirtualFunction>() { 
			public int compare(VirtualFunction o1, VirtualFunction o2) { 
				// Function and switch IDs are compared through their own compareTo; MAC
				// comparators below ignore case.
				return o1.getFunctionID().compareTo(o2.getFunctionID()); 
			} 
		}); 

		sortHandler.setComparator(switchIDColumn, new Comparator<VirtualFunction>() { 
			public int compare(VirtualFunction o1, VirtualFunction o2) { 
				return o1.getSwitchID().compareTo(o2.getSwitchID()); 
			} 
		}); 

		sortHandler.setComparator(currentMACColumn, new Comparator<VirtualFunction>() { 
			public int compare(VirtualFunction o1, VirtualFunction o2) { 
				return o1.getCurrentMAC().compareToIgnoreCase(o2.getCurrentMAC()); 
			} 
		}); 

		sortHandler.setComparator(permanentMACColumn, new Comparator<VirtualFunction>() { 
			public int compare(VirtualFunction o1, VirtualFunction o2) { 
				return o1.getPermanentMAC().compareToIgnoreCase(o2.getPermanentMAC()); 
			} 
		}); 

		ScrollPanel tableSp = new ScrollPanel();
		tableSp.setWidth("98%");
		tableSp.setHeight("370px");
		VerticalPanel tablePanel = new VerticalPanel();
		tablePanel.setWidth("100%");
		tablePanel.add(cellTable);

		// The list is filled before the table is attached, so the first render already holds every
		// row.
		listDataProvider.getList().addAll(vfs);
		listDataProvider.addDataDisplay(cellTable);

		tablePanel.setCellHorizontalAlignment(cellTable, HasHorizontalAlignment.ALIGN_CENTER);

		// The pager appears only above one page of rows: 10 VFs fit without it, while 11 give two
		// pages and show it.
		if(listDataProvider.getList().size() > PAGE_SIZE.intValue()) {
			tablePanel.add(pager);
			tablePanel.setCellHorizontalAlignment(pager, HasHorizontalAlignment.ALIGN_CENTER);
		}
		tableSp.add(tablePanel);
		mainPanel.add(tableSp);

	}


	/**
	 * Copies the adapter's host, hardware, link and address fields into the header. Addresses
	 * starting with "169." are shown as 0.0.0.0.
	 */
	public void updateHeader() {

		m_HeaderPanel.setHostName(adapter.getHost().getHostName());

		m_HeaderPanel.setAdapterName(adapter.getHardwareType());

		String ipv4 = adapter.getIPAddr().getDottedIPAddress();
		m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);

		m_HeaderPanel.setMAC(adapter.getMACAddress());

		m_HeaderPanel.setPortAlias(adapter.getPortAlias());

		m_HeaderPanel.setPortState(adapter.getLinkStatusString());

		m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());

		m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());

		m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());

		m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());

	}

	/**
	 * Listener callback from the adapter registered in init. Calls for a null MAC or a different
	 * adapter's MAC are ignored, so only this adapter's physical function builds the tabs.
	 */
	public void onUpdate(String mac, PhysicalFunction function) {
		if (mac != null && mac.equals((adapter.getMACAddress())))
			update(function);
	}

	/**
	 * Builds the optional VPorts tab (tab 2) from the virtual functions flagged as Windows VPorts,
	 * using its own table, provider and pager.
	 */
	public void buildVPortPanel(PhysicalFunction physicalFunction) {
		// The pager is created before the empty check, so it exists even when the method returns
		// early without a tab.
		pagerVPort = new SimplePager(SimplePager.TextLocation.CENTER, pagerResourcesVPort, false, 0, true);
		pagerVPort.setDisplay(cellTableVPort);
		pagerVPort.setStyleName("normalTextLabel");
		
		List<VirtualFunction> vports = new ArrayList<VirtualFunction>();
		
		Iterator<VirtualFunction> vfItr = physicalFunction.getVirtualFunctions().iterator();
		while(vfItr.hasNext()){
			VirtualFunction vf = vfItr.next();
			if(vf.isWindowsVPort()){
				
				vports.add(vf);
			}
		}
		
		// With no VPorts the method returns before the tab is added, leaving the tab panel with
		// two tabs.
		if(vports.isEmpty()){
			return;
				
		}
		
		vPortPanel.setSize("98%", "98%");
		vPortPanel.setSpacing(8);
		TextColumn<VirtualFunction> vPortIDColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				
				return String.valueOf( model.getFunctionID());
				
			}		
		};
		
		TextColumn<VirtualFunction> vPortAttachedColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				
				// The attached-function ID is shown only when the VPort's own function ID is not
				// 0; ID 0 shows N/A.
				if(model.getFunctionID()!=0){
					
					return String.valueOf(model.getAttachedFunctionId());
					
				} else {
					
					return "N/A";
					
				}
			
				
			}
		};
		
		TextColumn<VirtualFunction> vPortStateColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				
				return model.getVMQStateString();
				
			}
		};
		
		TextColumn<VirtualFunction> vPortMaxQPairsColumn = new TextColumn<VirtualFunction>() {
			@Override
			public String getValue(VirtualFunction model) {
				return String.valueOf(model.getMaxQueuePairs());
			}
		};
		
		TextHeader functionIDHeader = new WizardCellTableHeader("VPort ID");
		TextHeader attachedFunctionIdHeader = new WizardCellTableHeader("Attached function ID");
		TextHeader vPortStateHeader = new WizardCellTableHeader("VPort state");
		TextHeader maxQPairsHeader = new WizardCellTableHeader("Max queue pairs");
		
		cellTableVPort.addColumn(vPortIDColumn, functionIDHeader);
		cellTableVPort.setColumnWidth(vPortIDColumn, 10.0, Style.Unit.PCT);
		cellTableVPort.addColumn(vPortAttachedColumn, attachedFunctionIdHeader);
		cellTableVPort.setColumnWidth(vPortAttachedColumn, 20.0, Style.Unit.PCT);
		cellTableVPort.addColumn(vPortStateColumn, vPortStateHeader);
		cellTableVPort.setColumnWidth(vPortStateColumn, 20.0, Style.Unit.PCT);
		cellTableVPort.addColumn(vPortMaxQPairsColumn, maxQPairsHeader);
		cellTableVPort.setColumnWidth(vPortMaxQPairsColumn, 10.0, Style.Unit.PCT);
		
		ScrollPanel tableSp = new ScrollPanel();
		tableSp.setWidth("98%");
		tableSp.setHeight("370px");
		VerticalPanel tablePanel = new VerticalPanel();
		tablePanel.setWidth("100%");
		tablePanel.add(cellTableVPort);

		listDataProviderVPort.getList().addAll(vports);
		listDataProviderVPort.addDataDisplay(cellTableVPort);

		tablePanel.setCellHorizontalAlignment(cellTableVPort, HasHorizontalAlignment.ALIGN_CENTER);

		// Same paging rule as the VF table: the pager is shown only when there are more than
		// PAGE_SIZE VPorts.
		if(listDataProviderVPort.getList().size() > PAGE_SIZE.intValue()) {
			tablePanel.add(pagerVPort);
			tablePanel.setCellHorizontalAlignment(pagerVPort, HasHorizontalAlignment.ALIGN_CENTER);
		}
		tableSp.add(tablePanel);
		vPortPanel.add(tableSp);
		
	
		// Added last, after update has already added the Information and VF tabs, so this tab is
		// always index 2.
		dp.add(vPortPanel,"VPorts");
	}
}
