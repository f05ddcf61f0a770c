/*
 * Builds one host's agent update tab: a table with a row per protocol (FC, and NIC only when the
 * agent version is supported and the enable property is true), each row with an Update button and
 * a status image. A click picks or creates that protocol's callback in agentUpdateCallbackMap and
 * hands it to the FC or NIC handler, which opens password dialogs. The handler reports back
 * through updateAgentVersion, continueAgentUpdate, cancelAgentUpdate, onPasswordCancel and
 * setUpdateAgentStatus, and each of these sets the row status and redraws that row. Because the
 * panel is registered as the host's protocol-added and protocol-removed listener, rows are added
 * or dropped and the table rebuilt as adapters come and go.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AgentUpdate;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.AgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.FCAgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.NICAgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardCellTableHeader;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HostUtitlitiesTabPanel extends AgentUpdate implements UpdateProtocolAdded, UpdateProtocolRemoved {
	
	private Host m_Host = null;
	private SANsurferStaticLabel hostLabel = new SANsurferStaticLabel();
	
	//Agent update handlers per protocol
	private AgentUpdateHandler fcUpdateHandler = null;
	/**
	 * A handler is created together with its row and set back to null when that protocol
	 * disconnects, so a non-null handler marks that the row exists and stops
	 * setAgentUpdateHostList from adding it a second time.
	 */
	private AgentUpdateHandler nicUpdateHandler = null;
	
	/**
	 * Master row list; the data provider's list is cleared and refilled from it whenever the table
	 * is rebuilt.
	 */
	List<AgentUpdateHost> data = new ArrayList<AgentUpdateHost>();
	
	ListDataProvider<AgentUpdateHost>listDataProvider; 
	
	Collection<IsCheckBoxCell> dataAsCheckBoxes = new ArrayList<IsCheckBoxCell>();
	
	final List<AgentUpdateHost> dataProviderList = new ArrayList<AgentUpdateHost>();
	
	/**
	 * Ten rows per page, which is more than the two protocols this panel adds.
	 */
	CellTable<AgentUpdateHost> cellTable = new CellTable<AgentUpdateHost>(10, (CellTable.Resources) GWT.create(QCellTableResource.class));
	
	SANsurferCaptionPanel titledBorder = null;
	ScrollPanel outerSP = new ScrollPanel();
	ScrollPanel tableSP = new ScrollPanel();
	
	VerticalPanel mainPanel = new VerticalPanel();
	/**
	 * Set to true once any update starts and not reset here, so each later status report also
	 * schedules the refresh timer.
	 */
	private boolean isSingleExecutionPass = false;
	
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * At most one callback per protocol key; a callback lives from the first Update click until
	 * setUpdateAgentStatus removes it.
	 */
	Map<String, AgentUpdateCallback> agentUpdateCallbackMap = new HashMap<String, AgentUpdateCallback>();
	
	
	/**
	 * Registers for protocol add and disconnect events before building the UI, so the listener
	 * methods work on the fields that init fills.
	 */
	public HostUtitlitiesTabPanel(Host obj) {
		m_Host = obj;
		m_Host.registerAdapterProtoUpdate(this);
		m_Host.registerProtoDisconnectListeners(this);
		init();
	}
	
	private void init() {
		setSize("95%", "98%");
		
		VerticalPanel outerVp = new VerticalPanel();
		outerVp.setSize("100%", "100%");
		
		titledBorder = new SANsurferCaptionPanel("Agent update");
		titledBorder.setSize("94%", "150px");
		outerSP.setSize("100%", "100%");
		
		mainPanel.setSize("99%", "50%");
		
		VerticalPanel vp = TabHeader.getHostTabHeader(m_Host);
		// Must run before buildTable, because buildTable copies data into the provider once, when
		// the table is built.
		setAgentUpdateHostList();
		buildTable(data);
		mainPanel.add(tableSP);
		mainPanel.setCellHeight(tableSP, "70%");
		mainPanel.setCellHorizontalAlignment(tableSP, HasHorizontalAlignment.ALIGN_CENTER);
		
		mainPanel.setSpacing(15);
		
		titledBorder.add(mainPanel);
		outerSP.add(titledBorder);
		
		outerVp.add(vp);
		
		outerVp.add(outerSP);
		outerVp.setCellHeight(vp, "5%");
		outerVp.setCellHeight(outerSP, "100%");
		
		add(outerVp);
		
		attachIds();
		
	}
	
	private void attachIds() {
		// Test ids are attached only in automation mode; otherwise the widgets get no extra ids.
		if(testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("cellTable", cellTable);
			testDriver.attachIdForElements("sahi_AgentUpdate_", widgetMap);
		}
	}
	
	/**
	 * Safe to call again from updateProtocol: the null handler checks mean a protocol already in
	 * the table is not added twice.
	 */
	private void setAgentUpdateHostList() {
		//add the FC Data into Agent Update table
		if(fcUpdateHandler == null) {
			if(m_Host.hasFC()) {
				AgentUpdateHost configHost  = new AgentUpdateHost(m_Host, AgentUpdateHost.PROTO_FC);
				data.add(configHost);
				fcUpdateHandler = new FCAgentUpdateHandler(this);
			}
		}
			
		//add the NIC Data into Agent Update table
		boolean isEthernetAgentUpdateEnable = false;
		boolean isSupportedAgentVersion = SupportedAgentVersions.checkEthernetAgentUpdateSupportedVersion(m_Host);
		String nicAgentUpdateValue = Utilities.getProperty(NICAgentUpdateHandler.NIC_AGENT_UPDATE_ENABLE);
		// A missing or empty property leaves NIC update disabled; otherwise Boolean.parseBoolean
		// gives true only for "true" in any letter case, so "yes" also disables it.
		if(nicAgentUpdateValue != null && nicAgentUpdateValue.length() != 0) {
			isEthernetAgentUpdateEnable = Boolean.parseBoolean(nicAgentUpdateValue);
		}
		
		if(nicUpdateHandler == null) {
			// The NIC row needs both a supported agent version and the enabled property, as well
			// as a NIC on the host.
			if(isSupportedAgentVersion && isEthernetAgentUpdateEnable) {
				if(m_Host.hasNIC()) {
					AgentUpdateHost configHost = new AgentUpdateHost(m_Host, AgentUpdateHost.PROTO_NIC);
					data.add(configHost);
					nicUpdateHandler = new NICAgentUpdateHandler(this);
				}
			}
		}
	}
	
	
	private void buildTable(Collection<AgentUpdateHost> data) {
		
		tableSP.setHeight("140px");
		VerticalPanel vp = new VerticalPanel();
		vp.setSize("100%", "100%");
		Iterator<AgentUpdateHost> itr = data.iterator();
		while (itr.hasNext()) {
			dataProviderList.add(itr.next());
		}
		
		//add the protocol column.
		TextColumn<AgentUpdateHost> protocolColumn = new TextColumn<AgentUpdateHost>() {
			@Override
			public String getValue(AgentUpdateHost configHost) {
				return configHost.getProtocol();
			}
		};
		protocolColumn.setSortable(true);
		
		TextColumn<AgentUpdateHost> agentVersionColumn = new TextColumn<AgentUpdateHost>() {
			@Override
			public String getValue(AgentUpdateHost configHost) {
				return configHost.getAgentVersion();
			}
		};
		agentVersionColumn.setSortable(true);
		
		TextColumn<AgentUpdateHost> newAgentVersionColumn = new TextColumn<AgentUpdateHost>() {
			@Override
			public String getValue(AgentUpdateHost configHost) {
				return configHost.getNewAgentVersion();
			}
		};
		newAgentVersionColumn.setSortable(true);
		
		//add the Update button column.
		CellTableButtonCell cellTableButtonCell = new CellTableButtonCell();
		
		Column<AgentUpdateHost, String> buttonColumn = new Column<AgentUpdateHost, String>(cellTableButtonCell) {
			@Override
			public String getValue(AgentUpdateHost object) {
				
				// Every row shows the same button label; the click handler chooses the action from
				// the row's protocol and status.
				return "Update ";
			}
		};
		
		buttonColumn.setFieldUpdater(new FieldUpdater<AgentUpdateHost, String>() {
			
			@Override
			public void update(int index, AgentUpdateHost configHost, String buttonText) {
				// The callback is created on the first click for a protocol and reused on later
				// clicks, so the FC and NIC flows keep separate state.
				AgentUpdateCallback callback = agentUpdateCallbackMap.get(configHost.getProtocol());
				if(callback == null)  {
					callback = new AgentUpdateCallback(configHost);
					agentUpdateCallbackMap.put(configHost.getProtocol(), callback);
				} 
				if(configHost.getProtocol().equals(AgentUpdateHost.PROTO_FC)) { 
					updateButtonHandler(callback, configHost, fcUpdateHandler);
				} else if(configHost.getProtocol().equals(AgentUpdateHost.PROTO_NIC)){
					updateButtonHandler(callback, configHost, nicUpdateHandler);
				}
			}
		});
		
		
		StatusImageNonClickableCell statusImageCell = new StatusImageNonClickableCell(new QImageCell() {
			@Override
			public int getStatus(int row) {
				// The image cell receives only a row index, so the row is looked up by position in
				// the provider list, which matches the table order.
				AgentUpdateHost model = getSelectedRowObj(row);
				return model.getStatus();
			}
		});
		
		Column <AgentUpdateHost, String> imageColumn = new Column<AgentUpdateHost, String>(statusImageCell) {
			@Override
			public String getValue(AgentUpdateHost arg0) {
				// The cell draws from the row's status, so the column value is left empty.
				return "";
			}
		};
 		
		
		WizardCellTableHeader protocolHeader = new WizardCellTableHeader("Protocol");
		WizardCellTableHeader agentVersionHeader = new WizardCellTableHeader("Agent Version");
		WizardCellTableHeader newAgentVersionHeader = new WizardCellTableHeader("New Agent Version");
		WizardCellTableHeader typeHeader6 = new WizardCellTableHeader("Update");
		WizardCellTableHeader typeHeader7 = new WizardCellTableHeader("Status");
		
		listDataProvider =  new ListDataProvider<AgentUpdateHost>();
		List<AgentUpdateHost> list = listDataProvider.getList();
		// The provider gets its own list, so reBuildTable can clear and refill it without touching
		// data.
		list.addAll(data);
		
		cellTable.addColumn(protocolColumn, protocolHeader);
		cellTable.setColumnWidth(protocolColumn, 20.0, Style.Unit.PX);
		
		cellTable.addColumn(agentVersionColumn, agentVersionHeader);
		cellTable.setColumnWidth(agentVersionColumn, 120.0, Style.Unit.PX);
		
		cellTable.addColumn(newAgentVersionColumn, newAgentVersionHeader);
		cellTable.setColumnWidth(newAgentVersionColumn, 150.0, Style.Unit.PX);
		
		
		cellTable.addColumn(buttonColumn, typeHeader6);
		cellTable.setColumnWidth(buttonColumn, 140.0, Style.Unit.PX);
		
		cellTable.addColumn(imageColumn, typeHeader7);
		cellTable.setColumnWidth(imageColumn, 30.0, Style.Unit.PX);
		
		cellTable.setStyleName(getStyleName());
		
		
		//bind the data with the cell table
		listDataProvider.addDataDisplay(cellTable);
		
		vp.add(cellTable);
		
		vp.setCellHorizontalAlignment(cellTable, HasHorizontalAlignment.ALIGN_CENTER);
		
		tableSP.add(vp);
		
		
	}
	
	/**
	 * Decision chain, for example: status 9 only alerts; a blank new version while not fetching
	 * sets status 8 and opens the password dialog in mode 0 to fetch the version; a known version
	 * with no fetch and no NIC update in progress continues the update. Because a null new version
	 * skips the fetch branch, it goes straight to the continue check. The NIC-in-progress check
	 * also gates FC rows.
	 */
	private void updateButtonHandler(AgentUpdateCallback callback, AgentUpdateHost configHost, AgentUpdateHandler updateHandler) {
		Host host = configHost.getHost();
		String newAgentVer = configHost.getNewAgentVersion();
		
		//status 9: agent already up to date
		if(configHost.getStatus() == 9) {
			Window.alert("You are running the most up to date version " + configHost.getAgentVersion() 
					+ ". There is no need to update.");
		} else if(!configHost.isFetchingAgentVersion() && newAgentVer != null && newAgentVer.length() == 0) {
			//call fetch agent version, status 8: fetching agent version
			configHost.setFetchingAgentVersion(true);
			configHost.setStatus(8);
			updateHandler.showPasswordDialog(callback, 0);
			
		} else if(!configHost.isFetchingAgentVersion() && !host.isNICAgentUpdateInProgress()) {
			// Re-reads the map, and continues only when a callback is stored for this protocol.
			callback = agentUpdateCallbackMap.get(configHost.getProtocol());
			if(callback != null) {
				continueAgentUpdate(callback);
			}
		} else if(configHost.isFetchingAgentVersion()){
			Window.alert("Fetching new agent version for host " + host.getHostName());
		} else {
			Window.alert("NIC Agent update in progress for host " + host.getHostName());
		}
		// The row is redrawn on every branch, so a status set here, such as 8, shows at once.
		redrawTableByRow(configHost);
	}
	
	private AgentUpdateHost getSelectedRowObj(int row) {
		return listDataProvider.getList().get(row);
	}
	
	@Override
	public void updateAgentVersion(AgentUpdateCallback obj) {
		// Called when a version fetch finishes. The fetching flag is cleared first, so later
		// clicks on this row are not blocked by the "Fetching" alert whatever the result.
		AgentUpdateHost configHost = obj.getConfigHost();
		String protocol = configHost.getProtocol();
		configHost.setFetchingAgentVersion(false);
		print("Host status " + configHost.getStatus());
		//status 0: agent version fetched, 7: invalid input file, 9: already up to date
		if(configHost.getStatus() == 0) {
			// Storing the callback lets a later Update click continue through the stored callback
			// instead of fetching again.
			agentUpdateCallbackMap.put(protocol, obj);
			AgentUpdateContinueDlgBox dlgBox = new AgentUpdateContinueDlgBox(this, obj);
			dlgBox.jbInit();		
			dlgBox.setGlassEnabled(true);
			dlgBox.center();
			
		} else if(configHost.getStatus() == 7) {
			Window.alert("Invalid input file");
		} else if(configHost.getStatus() == 9) {
			Window.alert("You are running the most up to date version " + configHost.getAgentVersion() 
					+ ". There is no need to update.");
		} else {
			Window.alert("Unable to get Agent Version for " + protocol);
		}
		redrawTableByRow(configHost);
		
	}
	
	public void refreshTable() {
		cellTable.redraw();
		cellTable.redrawHeaders();
	}
	
	/**
	 * With at least one row, the provider is cleared and refilled from data, and the table's
	 * cached rows are dropped so removed protocols do not linger. With no rows, the table is
	 * replaced by a warning label until rows come back.
	 */
	private void reBuildTable() {
		if(data.size() > 0) {
			// The table's parent is the panel built in buildTable; after showWarningPanel has
			// cleared tableSP, this puts the table back before rows are refilled.
			if(tableSP.getWidget() != cellTable.getParent()) {
				tableSP.setWidget(cellTable.getParent());
			}
			List<AgentUpdateHost> gridData = listDataProvider.getList();
			gridData.clear();
			cellTable.setVisibleRangeAndClearData(cellTable.getVisibleRange(), true);
			gridData.addAll(data);
			refreshTable();
		} else {
			showWarningPanel();
		}
	}
	
	private void showWarningPanel() {
		// The table is removed from tableSP here; a later reBuildTable with rows puts it back.
		tableSP.clear();
		SANsurferStaticLabel warningLabel = new SANsurferStaticLabel();
		warningLabel.setText("Nothing to update");
		tableSP.add(warningLabel);
	}
	
	
	
	public void redrawTableByRow(AgentUpdateHost obj) {
		// Looks the row up by its position in the provider list, so only that row repaints.
		int row = listDataProvider.getList().indexOf(obj); 
		cellTable.redrawRow(row);
	}

	
	@Override
	public void setUpdateAgentStatus(AgentUpdateCallback obj) {
		AgentUpdateHost configHost = obj.getConfigHost();
		String protocol = configHost.getProtocol();
		redrawTableByRow(configHost);
		
		// Dropping the callback means the next Update click for this protocol starts with a new
		// callback and a fresh fetch cycle.
		agentUpdateCallbackMap.remove(protocol);
		
		//status 3: agent update started successfully
		if(configHost.getStatus() == 3) {
			Window.alert("Agent Update is in progress on " + configHost.getHostName() 
					+ " for " + protocol + " protocol. Host will be reconnected automatically.");
			isSingleExecutionPass = true;
			updateHostVerificationList(configHost);
		}
		
		// Polls the host every 5 seconds; as soon as no protocol reports an update in progress it
		// stops itself and refreshes the connection. For example, with FC done and NIC still
		// running it only logs until NIC finishes.
		final Timer delayTimer = new Timer() {//Delay for the refresh host. 
			@Override
			public void run() {
				if(!configHost.getHost().isAgentUpdateInProgress()) {
					cancel();
					refreshHostConnection(configHost);
				} else {
					print("Connection will refresh when agent update will complete on all protocols");
				}
			}
		};
		
		if(isSingleExecutionPass) {
			delayTimer.scheduleRepeating(5000);
		}
	}
	
	
	@Override
	public void onPasswordCancel(AgentUpdateCallback obj) {
		// Cancelling the password prompt resets the row to status -1 and discards only that
		// protocol's pending request.
		AgentUpdateHost configHost = obj.getConfigHost();
		configHost.setFetchingAgentVersion(false);
		configHost.setStatus(-1);
		if((obj.getConfigHost().getProtocol()).equals(AgentUpdateHost.PROTO_FC)) {
			obj.setFcRequest(null);
		} else if(obj.getConfigHost().getProtocol().equals(AgentUpdateHost.PROTO_NIC)) {
			obj.setNicRequest(null);
		}
		redrawTableByRow(configHost);
	}

	
	/**
	 * Mode 1 asks for the password to run the update itself, unlike the mode 0 used for the
	 * version fetch; status 5 is set first so the redraw shows progress.
	 */
	@Override
	public void continueAgentUpdate(AgentUpdateCallback obj) {
		
		//status 5: agent update in progress
		if((obj.getConfigHost().getProtocol()).equals(AgentUpdateHost.PROTO_FC)) {
			obj.getConfigHost().setStatus(5);
			fcUpdateHandler.showPasswordDialog(obj, 1);
		} else if((obj.getConfigHost().getProtocol()).equals(AgentUpdateHost.PROTO_NIC)) {
			obj.getConfigHost().setStatus(5);
			nicUpdateHandler.showPasswordDialog(obj, 1);
		}
		redrawTableByRow(obj.getConfigHost());
	}
	
	@Override
	public void cancelAgentUpdate(AgentUpdateCallback obj) {
		if((obj.getConfigHost().getProtocol()).equals(AgentUpdateHost.PROTO_FC)) {
			obj.setFcRequest(null);
			obj.getConfigHost().getHost().setFCAgentUpdateInProgress(false);
			obj.getConfigHost().setStatus(-1);
		} else if((obj.getConfigHost().getProtocol()).equals(AgentUpdateHost.PROTO_NIC)) {
			obj.setNicRequest(null);
			obj.getConfigHost().getHost().setNICAgentUpdateInProgress(false);
			obj.getConfigHost().setStatus(-1);
		}
		redrawTableByRow(obj.getConfigHost());
	}
	

	
	@Override
	public void updateProtocol(Adapter[] adapters) {

		// Once both handlers exist nothing more can be added, so the listener deregisters itself
		// (onProtocolDisconnect registers it again). Otherwise it tries to add rows for newly
		// reported protocols.
		if((fcUpdateHandler != null) && (nicUpdateHandler != null)) {
			m_Host.deregisterAdapterProtocolUpdate(this);
		} else {
			// Adds rows only for newly reported protocols whose handler is still null, then
			// rebuilds from data.
			setAgentUpdateHostList();
			reBuildTable();
		}
	}

	
	@Override
	public void onProtocolDisconnect(Host host, int proto) {
		MainEntryPoint.getService().warn("Received signal to disconnect host protocol. Host=" + host.getHostName() + " Proto=" + proto, 
				 CallBackUtil.callBackTrace);
		// Codes other than 5 and 4 remove nothing, but the table is still rebuilt and the listener
		// registered again.
		Iterator<AgentUpdateHost> itr = data.iterator();
		while(itr.hasNext()) {
			AgentUpdateHost model = itr.next();
			//protocol code 5: FC, 4: NIC
			if(proto == 5) {
				if(model.getProtocol().equals(AgentUpdateHost.PROTO_FC)) {
					itr.remove();
					fcUpdateHandler = null;
				}
			} else if(proto == 4) {
				if(model.getProtocol().equals(AgentUpdateHost.PROTO_NIC)) {
					itr.remove();
					nicUpdateHandler = null;
				}
			}
		}
		// Registering again lets updateProtocol add the row back when the protocol returns, after
		// it may have deregistered once both handlers existed.
		m_Host.registerAdapterProtoUpdate(this);
		reBuildTable();
	}
	
}
