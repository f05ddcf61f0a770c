/*
 * Shows a host's details as a stack of centered two-column tables inside a scrolling box panel.
 * The first table holds host name, OS type and version, and the agent versions for the protocols
 * present. Below it come function-count summaries for general, NIC, FC/FCoE, iSCSI and FCA.
 * Construction registers the panel with the Host for protocol and host-info updates and builds
 * every table from the Host's getters. Later callbacks replace tables: updateProtocol rebuilds the
 * attribute table from fresh value labels, while each ...Async method rebuilds the general summary
 * plus one protocol table from counts passed in. Because the main panel appends, each update
 * removes every table and adds them back in sequence so the replaced one lands in its slot.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.UpdateHostInfo;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Registered with the Host as a listener of both update kinds in jbInit and deregistered in
 * finalize. All displayed state lives in the fields below, and the update methods swap those
 * fields for new widgets.
 */
public class HostInfoTabPanel extends VerticalPanel implements 
                                                  UpdateProtocolAdded, 
                                                  UpdateHostInfo {

    /**
     * Source of every value shown. When null, jbInit registers nothing and builds no tables, so
     * the panel stays empty.
     */
    private Host m_Host = null;

    Label m_ImageLabel = new Label();

    /**
     * Caption labels for the left column of the attribute table. jbInit creates them once from
     * localized HBAConstants strings, and every rebuild of the table reuses them.
     */
    Label m_HostNameLabel = null;

    Label m_OSTypeLabel = null;

    Label m_OSVersionLabel = null;

    Label m_FCAgentVersionLabel = null;

    Label m_iSCSIAgentVersionLabel = null;

    Label m_EthAgentVersionLabel = null;

    Label m_FCAAgentVersionLabel = null;

    /**
     * Value labels for the right column. updateInformation replaces each one with a new Label
     * built from the Host's current getter, so a table still holding the old instances keeps
     * showing the old text until it is rebuilt.
     */
    Label m_HostNameLabel2 = null;

    Label m_OSTypeLabel2 = null;

    Label m_OSVersionLabel2 = null;

    Label m_FCAgentVersionLabel2 = null;

    Label m_iSCSIAgentVersionLabel2 = null;

    Label m_EthAgentVersionLabel2 = null;

    Label m_FCAAgentVersionLabel2 = null;

    /**
     * Attribute table shown first in the main panel. updateProtocol replaces it; the ...Async
     * methods take it out and put it back unchanged.
     */
    sansurferFlexTable m_Rows = null;

    /**
     * Untyped flat list read two entries per row: a header pair of strings, then caption/value
     * Label pairs. Its size is twice the row count handed to the table in both places that build
     * it.
     */
    Vector tableData = null;

    /**
     * Each summary table is kept with the list it was built from. The lists use the same
     * name/value pairing, with a header pair whose value cell is an empty string.
     */
    sansurferFlexTable general_summary = null;

    Vector<String> generalInfo = null;

    sansurferFlexTable nic_summary = null;

    Vector<String> nicInfo = null;

    sansurferFlexTable fcoe_summary = null;

    Vector<String> fcInfo = null;

    sansurferFlexTable fca_summary = null;

    Vector<String> fcaInfo = null;

    sansurferFlexTable iscsi_summary = null;

    Vector<String> iscsiInfo = null;

    /**
     * Fetched when the panel is created; attachId asks it whether widgets should be exposed to
     * automated tests.
     */
    AutomationTestDriver testDriver = AutomationTestDriver.get();

    /**
     * Stores the host before jbInit, because jbInit reads it both to register for updates and to
     * fill every table.
     */
    public HostInfoTabPanel(Host host) {
        m_Host = host;
        try {
            // Any exception during layout is printed and swallowed, so a failure leaves a partly
            // built panel instead of reaching the caller.
            jbInit(); 
        } catch (Exception e) { 
            e.printStackTrace();        
        }
    }

    /**
     * Undoes the two registrations made in jbInit so the Host stops calling back into this panel,
     * then drops the host and label references.
     */
    protected void finalize() throws Throwable {
        if (m_Host!= null) {
            m_Host.deregisterAdapterProtocolUpdate(this);
            m_Host.deregisterHostInfoUpdate(this);
        }
        m_Host=null;
        m_ImageLabel=null;
        m_HostNameLabel=null;
        m_OSTypeLabel=null;
        m_OSVersionLabel=null;
        m_FCAgentVersionLabel=null;
        m_iSCSIAgentVersionLabel=null;
        m_EthAgentVersionLabel=null;
        m_FCAAgentVersionLabel=null;
        m_HostNameLabel2=null;
        m_OSTypeLabel2=null;
        m_OSVersionLabel2=null;
        m_FCAgentVersionLabel2=null;
        m_iSCSIAgentVersionLabel2=null;
        m_EthAgentVersionLabel2=null;
        m_FCAAgentVersionLabel2=null;
        super.finalize();
    }
    
    /**
     * Builds the whole panel. It registers for updates, builds the attribute table and the five
     * summaries into the main panel in a fixed order, then wraps the main panel in a scroll panel
     * and exposes widgets to the test driver.
     */
    private void jbInit() {
        if (m_Host != null) {
            // Registration happens only for a non-null host, matching the guarded deregistration
            // in finalize.
            m_Host.registerAdapterProtoUpdate(this);
            m_Host.registerHostInfoUpdate(this);
        }

        // Captions are created even without a host, but they are placed in a table only inside the
        // branch below.
        m_HostNameLabel = new Label(HBAConstants.getString("Host_Name"));
        m_OSTypeLabel = new Label(HBAConstants.getString("OS_Type_"));
        m_OSVersionLabel = new Label(HBAConstants.getString("OS_Version_"));
        m_FCAgentVersionLabel = new Label(HBAConstants.getString("FC_Agent_Version_"));
        m_iSCSIAgentVersionLabel = new Label(HBAConstants.getString("iSCSI_Agent_Version_"));
        m_EthAgentVersionLabel = new Label(HBAConstants.getString("Eth_Agent_Version_"));
        m_FCAAgentVersionLabel = new Label(HBAConstants.getString("FCA_Agent_Version_"));

        if (m_Host != null) {
            // Must run before the pairs are added, so the value labels exist; otherwise null
            // entries would go into tableData.
            updateInformation();

            tableData = new Vector();
            tableData.add("Host Attribute Name");
            tableData.add("Host Attribute Value");
	    
            // row counts the header line, so it starts at 1 and each added pair raises it. With no
            // agent rows it ends at 4. A host with FC and iSCSI agents, for example, gives 6 rows
            // and 12 vector entries.
            int row = 1;
            tableData.add(m_HostNameLabel);
            tableData.add(m_HostNameLabel2);
            row++;

            tableData.add(m_OSTypeLabel);
            tableData.add(m_OSTypeLabel2);
            row++;

            tableData.add(m_OSVersionLabel);
            tableData.add(m_OSVersionLabel2);
            row++;

            // An agent row appears only when its protocol is present and a version string exists.
            // Both checks are needed because updateInformation builds a value label for every
            // agent either way.
            if (m_Host.hasFCProtocolPreset() && m_Host.getFCAgentVersion() != null) {
                tableData.add(m_FCAgentVersionLabel);
                tableData.add(m_FCAgentVersionLabel2);
                row++;
            }

            if (m_Host.hasiSCSIProtocolPreset() && m_Host.getiSCSIAgentVersion() != null) {
                tableData.add(m_iSCSIAgentVersionLabel);
                tableData.add(m_iSCSIAgentVersionLabel2);
                row++;
            }
            
            if (m_Host.hasEthProtocolPreset() && m_Host.getEthAgentVersion() != null) {
                tableData.add(m_EthAgentVersionLabel);
                tableData.add(m_EthAgentVersionLabel2);
                row++;
            }

            if (m_Host.hasFCAProtocolPreset() && m_Host.getFCAAgentVersion() != null) {
                tableData.add(m_FCAAgentVersionLabel);
                tableData.add(m_FCAAgentVersionLabel2);
                row++;
            }            

            // Receives the row count, two columns and the flat list; row must match the number of
            // pairs added above.
            m_Rows = new sansurferFlexTable(row, 2, tableData);

            // Height goes on the main panel, which the scroll panel created at the end of this
            // method then wraps.
            m_MainPanel.setHeight("98%");

            m_MainPanel.add(m_Rows);
            m_MainPanel.setCellHorizontalAlignment(m_Rows,
                    HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(m_Rows,
                    HasVerticalAlignment.ALIGN_TOP);

            setCellHorizontalAlignment(m_MainPanel, HasHorizontalAlignment.ALIGN_CENTER);
            setCellVerticalAlignment(m_MainPanel, HasVerticalAlignment.ALIGN_TOP);

            // General Host Summary
            int rows = 0;
            // rows restarts for each summary: one for the header plus one per count. That gives 3
            // here, 2 for NIC, 5 for FC/FCoE, 3 for iSCSI and 3 for FCA.
            generalInfo = new Vector();

            generalInfo.add("Function Summary");
            // The empty value cell keeps the header at two entries, so later name/value pairs stay
            // aligned.
            generalInfo.add("");
            rows++;

            generalInfo.add("Number of adapters:");
            if (m_Host != null) {
                generalInfo.add(String.valueOf(m_Host.getAdapterCount()));
            }
            rows++;

            generalInfo.add("Number of physical ports:");
            generalInfo.add(String.valueOf(m_Host.getPhysicalPortCount()));
            rows++;

            general_summary = new sansurferFlexTable(rows, 2, generalInfo);
            m_MainPanel.add(general_summary);
            m_MainPanel.setCellHorizontalAlignment(general_summary,
                    HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(general_summary,
                    HasVerticalAlignment.ALIGN_TOP);

            // NIC Host Summary
            rows = 0;
            nicInfo = new Vector();

            nicInfo.add("NIC");
            nicInfo.add("");
            rows++;

            nicInfo.add("NIC Functions:");
            nicInfo.add(String.valueOf(m_Host.getNicFunctionCount()));
            rows++;

            nic_summary = new sansurferFlexTable(rows, 2, nicInfo);
            m_MainPanel.add(nic_summary);
            m_MainPanel.setCellHorizontalAlignment(nic_summary,
                    HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(nic_summary,
                    HasVerticalAlignment.ALIGN_TOP);

            // FC/FCoE Host Summary
            rows = 0;
            fcInfo = new Vector();

            fcInfo.add("FC/FCoE");
            fcInfo.add("");
            rows++;

            fcInfo.add("FC Functions:");
            fcInfo.add(String.valueOf(m_Host.getFcFunctionCount()));
            rows++;
            
            fcInfo.add("FCoE Functions:");
            fcInfo.add(String.valueOf(m_Host.getFcoeFunctionCount()));
            rows++;
            
            fcInfo.add("FC Targets:");
            fcInfo.add(String.valueOf(m_Host.getFcTargetCount()));
            rows++;
            
            fcInfo.add("VPorts:");
            fcInfo.add(String.valueOf(m_Host.getVportCount()));
            rows++;
            
            fcoe_summary = new sansurferFlexTable(rows, 2, fcInfo);
            m_MainPanel.add(fcoe_summary);
            m_MainPanel.setCellHorizontalAlignment(fcoe_summary,
                    HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(fcoe_summary,
                    HasVerticalAlignment.ALIGN_TOP);

            // iSCSI Host Summary
            rows = 0;
            iscsiInfo = new Vector();

            iscsiInfo.add("iSCSI");
            iscsiInfo.add("");
            rows++;

            iscsiInfo.add("iSCSI Functions:");
            iscsiInfo.add(String.valueOf(m_Host.getIscsiFunctionCount()));
            rows++;
            
            iscsiInfo.add("iSCSI Targets:");
            iscsiInfo.add(String.valueOf(m_Host.getIscsiTargetCount()));
            rows++;
            
            iscsi_summary = new sansurferFlexTable(rows, 2, iscsiInfo);
            m_MainPanel.add(iscsi_summary);
            m_MainPanel.setCellHorizontalAlignment(iscsi_summary,
                    HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(iscsi_summary,
                    HasVerticalAlignment.ALIGN_TOP);

            // FCA Host Summary
            rows = 0;
            fcaInfo = new Vector();

	    // Unlike the other summaries, the FCA captions come from localized HBAConstants strings
	    // instead of literals.
	    fcaInfo.add(HBAConstants.getString("FABRIC_CACHE"));
	    fcaInfo.add("");
	    
            rows++;

	    fcaInfo.add(HBAConstants.getString("FCA_FUNCTIONS"));
            fcaInfo.add(String.valueOf(m_Host.getFCAFunctionCount()));
            rows++;
	    
	    fcaInfo.add(HBAConstants.getString("FCA_TARGETS"));
            fcaInfo.add(String.valueOf(m_Host.getFCATargetCount()));
            rows++;
            
            fca_summary = new sansurferFlexTable(rows, 2, fcaInfo);
            m_MainPanel.add(fca_summary);
            m_MainPanel.setCellHorizontalAlignment(fca_summary,
                    HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(fca_summary,
                    HasVerticalAlignment.ALIGN_TOP);

            //add a scroll panel
            ScrollPanel sp = new ScrollPanel();
            // The scroll panel fills this panel and holds the main panel, so the whole stack of
            // tables scrolls together.
            sp.setSize("100%", "100%");
            sp.add(m_MainPanel);
            add(sp);
            setSpacing(6);

            // Runs after every table exists, so the widgets handed to the test driver are already
            // built.
            attachId();
        }
    }

    /**
     * Rebuilds the attribute table from the Host's current values and keeps the summaries as they
     * are. It dereferences m_Host and the six tables directly, so it relies on jbInit having run
     * with a non-null host.
     */
    public void updateProtocol(Adapter[] adapterList1) {
        // All six tables are detached because the main panel appends. Re-adding them in order
        // below puts the new attribute table back on top.
        m_MainPanel.remove(m_Rows);
        m_MainPanel.remove(general_summary);
        m_MainPanel.remove(nic_summary);
        m_MainPanel.remove(fcoe_summary);
        m_MainPanel.remove(iscsi_summary);
        m_MainPanel.remove(fca_summary);

        // Fresh value labels from the Host, which the rebuilt table below refers to; the old
        // m_Rows still held the previous labels.
        updateInformation();

        tableData = new Vector();
        tableData.add("Host Attribute Name");
        tableData.add("Host Attribute Value");

        int row = 1;
        tableData.add(m_HostNameLabel);
        tableData.add(m_HostNameLabel2);
        row++;

        tableData.add(m_OSTypeLabel);
        tableData.add(m_OSTypeLabel2);
        row++;

        tableData.add(m_OSVersionLabel);
        tableData.add(m_OSVersionLabel2);
        row++;

        if (m_Host.hasFCProtocolPreset() && m_Host.getFCAgentVersion() != null) {
            tableData.add(m_FCAgentVersionLabel);
            tableData.add(m_FCAgentVersionLabel2);
            row++;
        }

        if (m_Host.hasiSCSIProtocolPreset() && m_Host.getiSCSIAgentVersion() != null) {
            tableData.add(m_iSCSIAgentVersionLabel);
            tableData.add(m_iSCSIAgentVersionLabel2);
            row++;
        }
        
        if (m_Host.hasEthProtocolPreset() && m_Host.getEthAgentVersion() != null) {
            tableData.add(m_EthAgentVersionLabel);
            tableData.add(m_EthAgentVersionLabel2);
            row++;
        }

        if (m_Host.hasFCAProtocolPreset() && m_Host.getFCAAgentVersion() != null) {
            tableData.add(m_FCAAgentVersionLabel);
            tableData.add(m_FCAAgentVersionLabel2);
            row++;
        }            

        m_Rows = new sansurferFlexTable(row, 2, tableData);
        m_MainPanel.add(m_Rows);
        m_MainPanel.setCellHorizontalAlignment(m_Rows,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);

        // The summaries go back as they stand; their counts are not reread from the Host here.
        m_MainPanel.add(general_summary);
        m_MainPanel.setCellHorizontalAlignment(general_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(general_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(nic_summary);
        m_MainPanel.setCellHorizontalAlignment(nic_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(nic_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(fcoe_summary);
        m_MainPanel.setCellHorizontalAlignment(fcoe_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fcoe_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(iscsi_summary);
        m_MainPanel.setCellHorizontalAlignment(iscsi_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(iscsi_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(fca_summary);
        m_MainPanel.setCellHorizontalAlignment(fca_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fca_summary, HasVerticalAlignment.ALIGN_TOP);
    }

    /**
     * Creates new Label objects instead of changing text, so callers must place them in a new
     * table before they appear. jbInit and updateProtocol both call it right before building
     * tableData.
     */
    public void updateInformation() {
        m_HostNameLabel2 = new Label(m_Host.getHostName());
        m_OSTypeLabel2 = new Label(m_Host.getOSType());

        m_OSVersionLabel2 = new Label(m_Host.getOSVersion());
        m_FCAgentVersionLabel2 = new Label(m_Host.getFCAgentVersion());
        m_iSCSIAgentVersionLabel2 = new Label(m_Host.getiSCSIAgentVersion());
        m_EthAgentVersionLabel2 = new Label(m_Host.getEthAgentVersion());
        m_FCAAgentVersionLabel2 = new Label(m_Host.getFCAAgentVersion());
    }

    /**
     * Refreshes the general and NIC summaries from counts supplied by the caller. The attribute
     * table and the FC/FCoE, iSCSI and FCA tables are re-added unchanged in their jbInit
     * positions.
     */
    public void updateNICAsync(int adapterCount, int phyPortCount, int fucntionCount) {
        m_MainPanel.remove(m_Rows);
        m_MainPanel.remove(general_summary);
        m_MainPanel.remove(nic_summary);
        m_MainPanel.remove(fcoe_summary);
        m_MainPanel.remove(iscsi_summary);
        if (fca_summary != null) {
            m_MainPanel.remove(fca_summary);
        }

        // The attribute table goes back first, unchanged, to keep it above the summaries.
        m_MainPanel.add(m_Rows);
        m_MainPanel.setCellHorizontalAlignment(m_Rows,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);

        // General Host Summary
        int rows = 0;
        // The general summary is rebuilt from the passed counts, replacing the values jbInit read
        // from the Host.
        generalInfo = new Vector();

        generalInfo.add("Function Summary");
        generalInfo.add("");
        rows++;

        generalInfo.add("Number of adapters:");
        generalInfo.add(String.valueOf(adapterCount));
        rows++;

        generalInfo.add("Number of physical ports:");
        generalInfo.add(String.valueOf(phyPortCount));
        rows++;

        general_summary = new sansurferFlexTable(rows, 2, generalInfo);
        m_MainPanel.add(general_summary);
        m_MainPanel.setCellHorizontalAlignment(general_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(general_summary,
                HasVerticalAlignment.ALIGN_TOP);

        // NIC Host Summary
        rows = 0;
        nicInfo = new Vector();

        nicInfo.add("NIC");
        nicInfo.add("");
        rows++;

        nicInfo.add("NIC Functions:");
        nicInfo.add(String.valueOf(fucntionCount));
        rows++;

        nic_summary = new sansurferFlexTable(rows, 2, nicInfo);
        m_MainPanel.add(nic_summary);
        m_MainPanel.setCellHorizontalAlignment(nic_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(nic_summary,
                HasVerticalAlignment.ALIGN_TOP);

        // The remaining tables are re-added after the NIC table, in the same sequence jbInit used.
        m_MainPanel.add(fcoe_summary);
        m_MainPanel.setCellHorizontalAlignment(fcoe_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fcoe_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(iscsi_summary);
        m_MainPanel.setCellHorizontalAlignment(iscsi_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(iscsi_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(fca_summary);
        m_MainPanel.setCellHorizontalAlignment(fca_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fca_summary, HasVerticalAlignment.ALIGN_TOP);
    }

    /**
     * Refreshes the general and FC/FCoE summaries from caller-supplied counts. The other tables
     * are re-added unchanged, and the FCA table only when it exists.
     */
    public void updateFCAsync(int adapterCount, int phyPortCount, int fcCount, int fcoeCount, int targetCount, int vPortCount) {
        m_MainPanel.remove(m_Rows);
        m_MainPanel.remove(general_summary);
        m_MainPanel.remove(nic_summary);
        m_MainPanel.remove(fcoe_summary);
        m_MainPanel.remove(iscsi_summary);
        if (fca_summary != null) {
            m_MainPanel.remove(fca_summary);
        }
                
        m_MainPanel.add(m_Rows);
        m_MainPanel.setCellHorizontalAlignment(m_Rows, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);

        // General Host Summary
        int rows = 0;
        generalInfo = new Vector();

        generalInfo.add("Function Summary");
        generalInfo.add("");
        rows++;

        generalInfo.add("Number of adapters:");
        generalInfo.add(String.valueOf(adapterCount));
        rows++;

        generalInfo.add("Number of physical ports:");
        generalInfo.add(String.valueOf(phyPortCount));
        rows++;

        general_summary = new sansurferFlexTable(rows, 2, generalInfo);
        m_MainPanel.add(general_summary);
        m_MainPanel.setCellHorizontalAlignment(general_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(general_summary, HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(nic_summary);
        m_MainPanel.setCellHorizontalAlignment(nic_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(nic_summary, HasVerticalAlignment.ALIGN_TOP);
        
        // FC/FCoE Host Summary
        rows = 0;
        fcInfo = new Vector();
        
        fcInfo.add("FC/FCoE");
        fcInfo.add("");
        rows++;
        
        fcInfo.add("FC Functions:");
        fcInfo.add(String.valueOf(fcCount));
        rows++;
        
        fcInfo.add("FCoE Functions:");
        fcInfo.add(String.valueOf(fcoeCount));
        rows++;
        
        fcInfo.add("FC Targets:");
        fcInfo.add(String.valueOf(targetCount));
        rows++;
        
        fcInfo.add("VPorts:");
        fcInfo.add(String.valueOf(vPortCount));
        rows++;

        // Replaces the FC/FCoE table. With fcCount 2, fcoeCount 0, targetCount 4 and vPortCount 1,
        // it holds five rows: the header, then 2, 0, 4 and 1.
        fcoe_summary = new sansurferFlexTable(rows, 2, fcInfo);
        m_MainPanel.add(fcoe_summary);
        m_MainPanel.setCellHorizontalAlignment(fcoe_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fcoe_summary, HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(iscsi_summary);
        m_MainPanel.setCellHorizontalAlignment(iscsi_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(iscsi_summary, HasVerticalAlignment.ALIGN_TOP);

        // The FCA table is put back only if it has been built.
        if (fca_summary != null) {
            m_MainPanel.add(fca_summary);
            m_MainPanel.setCellHorizontalAlignment(fca_summary, HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(fca_summary, HasVerticalAlignment.ALIGN_TOP);
        } 
    }

    /**
     * Refreshes the general summary and the FCA table from caller-supplied counts: isaCount fills
     * the functions row and targetCount the targets row. The rebuilt FCA table is added right
     * after NIC, ahead of FC/FCoE and iSCSI.
     */
    public void updateIsaAsync(int adapterCount, int phyPortCount, int isaCount, int targetCount, int vPortCount) {
        m_MainPanel.remove(m_Rows);
        m_MainPanel.remove(general_summary);
        m_MainPanel.remove(nic_summary);
        m_MainPanel.remove(fcoe_summary);
        m_MainPanel.remove(iscsi_summary);
        if (fca_summary != null) {
            m_MainPanel.remove(fca_summary);
        }
                
        m_MainPanel.add(m_Rows);
        m_MainPanel.setCellHorizontalAlignment(m_Rows, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);

        // General Host Summary
        int rows = 0;
        generalInfo = new Vector();
        
        generalInfo.add("Function Summary");
        generalInfo.add("");
        rows++;
        
        generalInfo.add("Number of adapters:");
        generalInfo.add(String.valueOf(adapterCount));
        rows++;
        
        generalInfo.add("Number of physical ports:");
        generalInfo.add(String.valueOf(phyPortCount));
        rows++;
        
        general_summary = new sansurferFlexTable(rows, 2, generalInfo);
        m_MainPanel.add(general_summary);
        m_MainPanel.setCellHorizontalAlignment(general_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(general_summary, HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(nic_summary);
        m_MainPanel.setCellHorizontalAlignment(nic_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(nic_summary, HasVerticalAlignment.ALIGN_TOP);

        // FCA Host Summary
        rows = 0;
        fcaInfo = new Vector();
	
	fcaInfo.add(HBAConstants.getString("FABRIC_CACHE"));
	fcaInfo.add("");
        rows++;
        
	fcaInfo.add(HBAConstants.getString("FCA_FUNCTIONS"));
        fcaInfo.add(String.valueOf(isaCount));
        rows++;
        
        fcaInfo.add(HBAConstants.getString("FCA_TARGETS"));
        fcaInfo.add(String.valueOf(targetCount));
        rows++;
        
        // Three rows: the localized header with an empty value, then the function and target
        // counts.
        fca_summary = new sansurferFlexTable(rows, 2, fcaInfo);
        m_MainPanel.add(fca_summary);
        m_MainPanel.setCellHorizontalAlignment(fca_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fca_summary, HasVerticalAlignment.ALIGN_TOP);
        
        // FC/FCoE and iSCSI follow the FCA table here, so after this call the FCA table sits above
        // them instead of last. Any other update call removes and re-adds everything, which
        // restores the jbInit order.
        m_MainPanel.add(fcoe_summary);
        m_MainPanel.setCellHorizontalAlignment(fcoe_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fcoe_summary, HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(iscsi_summary);
        m_MainPanel.setCellHorizontalAlignment(iscsi_summary, HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(iscsi_summary, HasVerticalAlignment.ALIGN_TOP);
    }

    /**
     * Refreshes the general and iSCSI summaries from caller-supplied counts. The attribute, NIC,
     * FC/FCoE and FCA tables are re-added unchanged around them.
     */
    public void updateIscsiAsync(int adapterCount, int phyPortCount, int functionCount, int targetCount) {
        m_MainPanel.remove(m_Rows);
        m_MainPanel.remove(general_summary);
        m_MainPanel.remove(nic_summary);
        m_MainPanel.remove(fcoe_summary);
        m_MainPanel.remove(iscsi_summary);
        if (fca_summary != null) {
            m_MainPanel.remove(fca_summary);
        }

        m_MainPanel.add(m_Rows);
        m_MainPanel.setCellHorizontalAlignment(m_Rows,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(m_Rows, HasVerticalAlignment.ALIGN_TOP);

        // General Host Summary
        int rows = 0;
        generalInfo = new Vector();

        generalInfo.add("Function Summary");
        generalInfo.add("");
        rows++;

        generalInfo.add("Number of adapters:");
        generalInfo.add(String.valueOf(adapterCount));
        rows++;

        generalInfo.add("Number of physical ports:");
        generalInfo.add(String.valueOf(phyPortCount));
        rows++;

        general_summary = new sansurferFlexTable(rows, 2, generalInfo);
        m_MainPanel.add(general_summary);
        m_MainPanel.setCellHorizontalAlignment(general_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(general_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(nic_summary);
        m_MainPanel.setCellHorizontalAlignment(nic_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(nic_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(fcoe_summary);
        m_MainPanel.setCellHorizontalAlignment(fcoe_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fcoe_summary,
                HasVerticalAlignment.ALIGN_TOP);

        // iSCSI Host Summary
        rows = 0;
        // The iSCSI table is rebuilt with three rows: header, function count and target count.
        iscsiInfo = new Vector();

        iscsiInfo.add("iSCSI");
        iscsiInfo.add("");
        rows++;

        iscsiInfo.add("iSCSI Functions:");
        iscsiInfo.add(String.valueOf(functionCount));
        rows++;

        iscsiInfo.add("iSCSI Targets:");
        iscsiInfo.add(String.valueOf(targetCount));
        rows++;

        iscsi_summary = new sansurferFlexTable(rows, 2, iscsiInfo);
        m_MainPanel.add(iscsi_summary);
        m_MainPanel.setCellHorizontalAlignment(iscsi_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(iscsi_summary,
                HasVerticalAlignment.ALIGN_TOP);

        m_MainPanel.add(fca_summary);
        m_MainPanel.setCellHorizontalAlignment(fca_summary,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_MainPanel.setCellVerticalAlignment(fca_summary, HasVerticalAlignment.ALIGN_TOP);
    }

    /**
     * Declared late, but it is initialized with the other field initializers, which run before the
     * constructor body, so it already exists when jbInit fills it.
     */
    SansurferBoxPanel m_MainPanel = new SansurferBoxPanel();

    /**
     * Runs only from jbInit, after the tables are built. It hands the test driver a map from fixed
     * keys to the attribute and FC/FCoE tables when automation is enabled.
     */
    private void attachId(){
        if(testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetmap = new HashMap<String, Widget>();
            // The map holds the instances built in jbInit; later replacements of these two tables
            // by the update methods are not sent again.
            widgetmap.put("hostInformation", m_Rows);
            widgetmap.put("fcoeSummary", fcoe_summary);
            testDriver.attachIdForHostInformation(widgetmap);
        }
    }
}
