/*
 * Builds a GWT tab showing one virtual function's attributes. A header panel carries the parent
 * Ethernet adapter's host and address details, and below it sits a two-column table. init chooses
 * the table rows by kind: VMQ, Windows VPort, or otherwise a generic function whose rows depend on
 * whether the host is Solaris or Windows. Cells are collected in one flat list read as row-major
 * pairs, and a separate counter tracks the rows. The two must stay in step when rows are added or
 * removed.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.VirtualFunction;

import java.util.Vector;

public class VirtualFunctionTabPanel extends VerticalPanel {

	private AdapterInfoTopPanel m_HeaderPanel;
	private VirtualFunction virtualFunction;
	private EthernetAdapter adapter;

	public VirtualFunctionTabPanel(VirtualFunction virtualFunction) {

		this.virtualFunction = virtualFunction;
		this.adapter = virtualFunction.getAdapter();
		init();
	}

	private void init() {
		sansurferFlexTable table;

		SansurferBoxPanel vPanel = new SansurferBoxPanel();

		vPanel.setWidth("98%");

		// The header must exist before updateHeader runs, because updateHeader writes straight
		// into it.
		m_HeaderPanel = new AdapterInfoTopPanel(adapter.isEthernetAdapter(), adapter.isiSCSIAdapter(),
				adapter.isFCAAdapter(), true, false, false);
		updateHeader();

		// The first two cells are the column headings, so row starts at 1. Each later name/value
		// pair adds one row: the VMQ branch adds 4 pairs, giving row 5 and 10 cells.
		Vector<String> tableData = new Vector<String>();
		tableData.add("Port Attribute Name");
		tableData.add("Port Attribute Value");
		int row = 1;

		if (virtualFunction.isVMQ()) {

			tableData.add("VMQ ID");
			tableData.add(String.valueOf(virtualFunction.getQueueID()));
			row++;

			tableData.add("Machine name");
			tableData.add(virtualFunction.getMachineName());
			row++;

			tableData.add("VMQ State");
			tableData.add(virtualFunction.getVMQStateString());
			row++;

			tableData.add("Number of filters");
			tableData.add(String.valueOf(virtualFunction.getNumberOfFilters()));
			row++;

		} else if (virtualFunction.isWindowsVPort()) {

			tableData.add("VPort ID");
			tableData.add(String.valueOf(virtualFunction.getFunctionID()));
			row++;

			// A function ID of 0 marks the default VPort and gets one row, giving 5 rows in all.
			// Any other ID gets an attached-function row plus "No", giving 6 rows.
			if (virtualFunction.getFunctionID() != 0) {
				tableData.add("Attached function ID");
				tableData.add(String.valueOf(virtualFunction.getAttachedFunctionId()));
				row++;

				tableData.add("Default VPort");
				tableData.add("No");
				row++;
			} else {
				tableData.add("Default VPort");
				tableData.add("Yes");
				row++;
			}

			tableData.add("VPort State");
			// VPort state reuses the VMQ state string.
			tableData.add(virtualFunction.getVMQStateString());
			row++;

			tableData.add("Number of queue pairs");
			tableData.add(String.valueOf(virtualFunction.getMaxQueuePairs()));
			row++;

		} else
		{

			// Only the label changes with the host type; a function ID of -1 is shown as "N/A".
			if (adapter.getHost().isSolarisHost()) {
				tableData.add("VPort ID");
			} else {
				tableData.add("Function ID");
			}

			if (virtualFunction.getFunctionID() != -1) {
				tableData.add(String.valueOf(virtualFunction.getFunctionID()));
			} else {
				tableData.add("N/A");
			}
			
			row++;

			// Solaris hosts show a single MAC plus MTU, while other hosts show current and
			// permanent MACs.
			if (adapter.getHost().isSolarisHost()) {
				tableData.add("MAC Address");
				tableData.add(virtualFunction.getCurrentMAC());
				row++;

				tableData.add("MTU");
				tableData.add(String.valueOf(virtualFunction.getMtu()));
				row++;

			} else {
				tableData.add("Current MAC");
				tableData.add(virtualFunction.getCurrentMAC());
				row++;

				tableData.add("Permanent MAC");
				tableData.add(virtualFunction.getPermanentMAC());
				row++;
			}
			
			// Windows hosts get one VM name row; all other hosts get five network and bandwidth
			// rows.
			if(adapter.getHost().isWindowsHost()) {
				tableData.add("VM Name");
				tableData.add(virtualFunction.getVmName());
				row++;
			} else {
			
				tableData.add("VLAN ID");
				tableData.add(String.valueOf(virtualFunction.getVlanID()));
				row++;
	
				tableData.add("Rss Enabled");
				tableData.add(String.valueOf(virtualFunction.isRSSEnabled()));
				row++;
	
				tableData.add("Anti MAC spoof enabled");
				tableData.add(String.valueOf(virtualFunction.isAntiMacSpoof()));
				row++;
	
				tableData.add("Minimum Bandwidth");
				tableData.add(String.valueOf(virtualFunction.getMinBW()) + " Mbps");
				row++;
	
				tableData.add("Maximum Bandwidth");
				// Both bandwidth rows produce the same form, e.g. "1000 Mbps".
				tableData.add(String.valueOf(virtualFunction.getMaxBW() + " Mbps"));
				row++;
			}
		}
		
		// row must equal tableData.size() / 2 for the 2-column table, counting the heading row.
		table = new sansurferFlexTable(row, 2, tableData);

		table.setWidth("95%");

		vPanel.add(table);
		this.add(m_HeaderPanel);
		this.add(vPanel);
		this.setCellHeight(m_HeaderPanel, "15%");

	}

	/**
	 * Public, so callers can refresh the header from the adapter's current values after
	 * construction.
	 */
	public void updateHeader() {
		m_HeaderPanel.setHostName(adapter.getHost().getHostName());
		m_HeaderPanel.setAdapterName(adapter.getHardwareType());
		String ipv4 = adapter.getIPAddr().getDottedIPAddress();
		// zero out the ip if it is a (169.*) address
		m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
		m_HeaderPanel.setMAC(adapter.getMACAddress());
		m_HeaderPanel.setPortAlias(adapter.getPortAlias());
		m_HeaderPanel.setPortState(adapter.getLinkStatusString());

		// IPv4 fields use dotted form and the IPv6 field uses colon form.
		m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
		m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
		m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());

		m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
	}

}
