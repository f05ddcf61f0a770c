/*
 * Builds a tab that shows an adapter's vital product data (part number, serial number and driver,
 * firmware, BIOS, EFI and Uboot versions) as one block of text under a shared adapter header. Both
 * constructors store the adapter and its host, then call jbInit, which creates the labels, adds
 * the header, fills and adds the text area, and registers the text area with the automation test
 * driver when automation is on. The text is built once during construction, so later changes to
 * the adapter are not shown in it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class FCAVPDTabPanel extends VerticalPanel {
    private Adapter m_Adapter;

    private Host m_Host;

    VerticalPanel vpdjPanel = new VerticalPanel();

    boolean m_bCreate = true;

   SANsurferTextArea m_VPDTextArea = null;

    StringBuffer m_CurrentString = new StringBuffer("");

    private AutomationTestDriver testDriver = AutomationTestDriver.get();

    SANsurferStaticLabel m_HostNameLabel = null;

    SANsurferValueLabel m_HostNameLabel2 = null;

    SANsurferStaticLabel m_AdapterModelLabel = null;

    SANsurferValueLabel m_AdapterModelLabel2 = null;

    public FCAVPDTabPanel(Adapter adapter) {
        // The adapter must be non-null: getHost is called outside the try block, so a null adapter
        // throws NullPointerException out of the constructor.
        m_Host = adapter.getHost();
        m_Adapter = adapter;

        // Any exception from jbInit is printed and swallowed, so construction still succeeds but
        // the panel may be only partly built.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   final AsyncCallback callBackTrace = new AsyncCallback() {
        @Override
        public void onSuccess(Object result) {
            // Operation successful
        }

        @Override
        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
    };

    /**
     * Same as the one-argument constructor except that it records bCreate instead of keeping the
     * default of true.
     */
    public FCAVPDTabPanel(Adapter adapter, boolean bCreate) {
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        m_bCreate = bCreate;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        m_Adapter = null;
        m_Host = null;
        m_HostNameLabel = null;
        m_HostNameLabel2 = null;
        m_AdapterModelLabel = null;
        m_AdapterModelLabel2 = null;
        super.finalize();
    }

    private void jbInit() {
        m_HostNameLabel = new SANsurferStaticLabel();
        m_HostNameLabel2 = new SANsurferValueLabel();
        m_AdapterModelLabel = new SANsurferStaticLabel();
        m_AdapterModelLabel2 = new SANsurferValueLabel();
        // Only the static captions are set here; the value labels get their text from
        // updateInformation.
        m_HostNameLabel.setText(HBAConstants.getString("Host_Name"));
        m_AdapterModelLabel.setText(HBAConstants.getString("HBA_Model"));
        
        // head panel
        VerticalPanel topPanel = TabHeader.getAdapterTabHeader(m_Host, m_Adapter);
        add(topPanel);
        
        // data panel
        VerticalPanel dataPanel = new VerticalPanel();
        dataPanel.setWidth("95%");
        // This call must stay after the four labels are created above, since updateInformation
        // writes into m_HostNameLabel2 and m_AdapterModelLabel2 and would throw
        // NullPointerException if they were still null.
        updateInformation();

        Label heading1 = new Label("Vital Product Data (VPD)");
        dataPanel.add(heading1);
        heading1.setWidth("99%");
        heading1.setStyleName(MainEntryPoint.instance()
                .getTableViewBrowserHeadersStyle());

        m_VPDTextArea = new SANsurferTextArea(true);

        // Each field becomes its own line with two leading spaces, after an initial blank line,
        // e.g. "\n  Part Number: X\n  Serial Number: Y\n…". A null value returned by a getter is
        // appended as the text "null".
        StringBuffer str = new StringBuffer();
        str.append("\n");
        str.append("  Part Number: ");
        str.append(m_Adapter.getHardwareType());
        str.append("\n");
        str.append("  Serial Number: ");
        str.append(m_Adapter.getSerialNumber());
        str.append("\n");
        str.append("  EFI Driver Version: ");
        str.append(m_Adapter.getM_acEFIVersionNumber());
        str.append("\n");
        str.append("  Adapter ID: ");
        str.append(m_Adapter.getFcaId());
        str.append("\n");
        str.append("  Driver Version: ");
        str.append(m_Adapter.getDeviceDriverVersion());
        str.append("\n");
        str.append("  Firmware Version: ");
        str.append(m_Adapter.getFirmwareVersion());
        str.append("\n");
        str.append("  BIOS Version: ");
        str.append(m_Adapter.getM_acBiosVersionNumber());
        str.append("\n");
        str.append("  Uboot Version: ");
        str.append(m_Adapter.getM_uBootVersion());        
        str.append("\n");

        m_VPDTextArea.setText(str.toString());
        dataPanel.add(m_VPDTextArea);
        // Must run after m_VPDTextArea is created, or a null widget would be registered under
        // "VPD_info".
        attachIds();
        add(dataPanel);
        
        
        // set height
        setCellHeight(topPanel, "10%");
        setCellHeight(dataPanel, "75%");
        
        //    set alignment (for the entire dialog)
        setCellHorizontalAlignment(dataPanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(dataPanel, HasVerticalAlignment.ALIGN_TOP);
       
    }

    public void updateInformation() {
        // Public so callers can refresh the host name and model value labels from the current host
        // and adapter after construction.
        m_HostNameLabel2.setText(m_Host.getHostName());
        m_AdapterModelLabel2.setText(m_Adapter.getHardwareType());
    }

    private void attachIds() {
        // The map and the driver call are skipped entirely when automation is disabled, so the
        // text area then gets no test identifier.
        if (testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
    
            // Add identifiers to map
             widgetMap.put("VPD_info", m_VPDTextArea);     
            // call attach id method here
            testDriver.attachIdForVPDInfo(widgetMap);
        }
    }

}
