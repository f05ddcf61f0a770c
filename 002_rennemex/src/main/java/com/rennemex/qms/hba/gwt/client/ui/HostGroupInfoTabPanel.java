/*
 * Shows a host group as two tables: a summary with the group name, and a two-column list of its
 * hosts with their OS type. Each table is built from a flat string vector read in name/value
 * pairs. The panel registers itself with the group in init, and the group's callbacks,
 * addedHostToGroup and removeHostFromGroup, edit the host vector and rebuild the hosts table
 * inside the scroll panel. Hosts that should be connected but are not in the group appear with
 * "Not connected".
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostGroup;
import com.rennemex.qms.hba.gwt.client.UpdateHostGroupInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class HostGroupInfoTabPanel extends VerticalPanel implements UpdateHostGroupInfo 
{
	private HostGroup hostGroup;
	private sansurferFlexTable summaryTable;
	private sansurferFlexTable hostsTable;
	/**
	 * Flat lists read two strings per row, so each must hold an even count.
	 */
	private Vector<String> summaryVector = new Vector<String>();
	private Vector<String> hostsVector = new Vector<String>();
	/**
	 * Names expected in the group; the one-argument constructor leaves this empty.
	 */
	private Vector<String> hostToConnect = new Vector<String>();
	private SansurferBoxPanel m_MainPanel = new SansurferBoxPanel();
	private ScrollPanel sp = new ScrollPanel();

	public HostGroupInfoTabPanel(HostGroup hostGroup) 
	{
		this.hostGroup = hostGroup;
		init();
	}
	
	public HostGroupInfoTabPanel(HostGroup hostGroup, Vector<String> m_HostsToConnect) 
	{
		this.hostGroup = hostGroup;
		this.hostToConnect = m_HostsToConnect;
		init();
	}
	
	private void init()
	{
		// Registration comes first, so group updates reach this panel from now on.
		hostGroup.registerGroupInfoClient(this);
		
		// row counts table rows: one for the heading pair, plus one per host added, e.g. two hosts
		// and one missing name give 4.
		int row = 0;
		summaryVector.add("Summary");
		summaryVector.add("");
		summaryVector.add("Group Name");
		summaryVector.add(hostGroup.getGroupName());
		
		hostsVector.add("Hosts in group");
		hostsVector.add("");
		row++;
		
		List<Host> hosts = hostGroup.getHosts();
		Iterator<Host> itr = hosts.iterator();
		while(itr.hasNext())
		{
			Host host = itr.next();
			hostsVector.add(host.getHostName());
			hostsVector.add(host.getOSType());
			row++;
		}
		
		Iterator<String> hostsToConnect = hostToConnect.iterator();
		while(hostsToConnect.hasNext())
		{
			String hostName = hostsToConnect.next();
			// Skips any name already present, so a connected host is not listed twice.
			if(!hostsVector.contains(hostName))
			{
				hostsVector.add(hostName);
				hostsVector.add("Not connected");
				row++;
			}
		}
		
		summaryTable = new sansurferFlexTable(2, 2, summaryVector);
		hostsTable = new sansurferFlexTable(row, 2, hostsVector);
		
		m_MainPanel.setHeight("97%");
		m_MainPanel.add(summaryTable);
		m_MainPanel.add(hostsTable);
		
		m_MainPanel.setCellHeight(summaryTable, "10%");
		m_MainPanel.setCellHorizontalAlignment(summaryTable, HasHorizontalAlignment.ALIGN_CENTER);
		m_MainPanel.setCellVerticalAlignment(summaryTable, HasVerticalAlignment.ALIGN_TOP);
		
		m_MainPanel.setCellHorizontalAlignment(hostsTable	, HasHorizontalAlignment.ALIGN_CENTER);
		m_MainPanel.setCellVerticalAlignment(hostsTable	, HasVerticalAlignment.ALIGN_TOP);
		
		setCellHorizontalAlignment(m_MainPanel	, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_MainPanel	, HasVerticalAlignment.ALIGN_TOP);

		sp.setSize("100%", "100%");
		sp.add(m_MainPanel);
		add(sp);
	}

	/**
	 * A host already listed, say as "Not connected", has its value and then its name removed, and
	 * it is re-added at the end with its OS type; the table is rebuilt with size/2 rows.
	 */
	public void addedHostToGroup(Host host)
	{
		int hostPosition = hostsVector.indexOf(host.getHostName());
		if(hostPosition != -1)
		{
			hostsVector.remove(hostPosition + 1);
			hostsVector.remove(host.getHostName());
			
		}
		hostsVector.add(host.getHostName());
		hostsVector.add(host.getOSType());
		// The main panel is taken out of the scroll panel and put back around the table swap.
		sp.remove(m_MainPanel);
		m_MainPanel.remove(hostsTable);
		hostsTable = new sansurferFlexTable(hostsVector.size()/2, 2, hostsVector);
		m_MainPanel.add(hostsTable);
		sp.add(m_MainPanel);
	}
	
	public void removeHostFromGroup(Host host)
	{
		// drop this host's name/OS pair, not the first entry with the same OS type
		int hostPosition = hostsVector.indexOf(host.getHostName());
		if(hostPosition != -1)
		{
			hostsVector.remove(hostPosition + 1);
			hostsVector.remove(hostPosition);
		}
		// The host stays listed but moves to the end, e.g. ["Hosts in group", "", "h1", "Linux"]
		// becomes ["Hosts in group", "", "h1", "Not connected"], giving 4/2 = 2 rows.
		hostsVector.add(host.getHostName());
		hostsVector.add("Not connected");
		
		sp.remove(m_MainPanel);
		m_MainPanel.remove(hostsTable);
		hostsTable = new sansurferFlexTable(hostsVector.size()/2, 2, hostsVector);
		m_MainPanel.add(hostsTable);
		sp.add(m_MainPanel);
	}
}
