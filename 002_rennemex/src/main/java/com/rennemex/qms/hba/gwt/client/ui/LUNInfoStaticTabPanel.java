/*
 * Builds a read-only GWT view of one LUN. The view has a header block that describes the LUN's
 * device, then a two-column table of LUN attribute names and values. The constructor walks from
 * the LUN to its device, adapter and host. jbInit then creates the label widgets, builds the
 * header through createDeviceInfo and fills the value labels through updateInformation. It finally
 * hands the label/value pairs to a sansurferFlexTable. Which rows appear depends on the host
 * platform and the adapter type, and when automation testing is enabled the table and the LUN
 * number label are registered with the test driver.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIDevice;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class LUNInfoStaticTabPanel extends VerticalPanel
{
    /**
     * These references are resolved once in the constructor from the LUN's device and adapter, and
     * jbInit and createDeviceInfo read them to pick platform-specific and adapter-specific rows.
     */
    private Host m_Host = null;
    private Adapter m_Adapter = null;
    private Device m_Device = null;
    private LUN m_LUN = null;


    /**
     * Outer box that holds the attribute table; it is added to this panel last, below the header.
     */
    SansurferBoxPanel infojPanel = new SansurferBoxPanel();
    VerticalPanel m_HeaderPanel = null;

    SANsurferStaticLabel m_ProductVendorLabel = null;
    SANsurferStaticLabel m_ProductIDLabel = null;
    SANsurferStaticLabel m_ProductRevisionLabel = null;
    SANsurferStaticLabel m_LUNLabel = null;
    SANsurferStaticLabel m_WWULNLabel = null;
    SANsurferStaticLabel m_OSDeviceNameLabel = null;
    SANsurferStaticLabel m_SizeLabel = null;
    SANsurferStaticLabel m_TypeLabel = null;

    /**
     * Value widgets that updateInformation writes into; each pairs with the caption field of the
     * same name.
     */
    Label m_ProductVendorTextField = null;
    Label m_ProductIDTextField = null;
    Label m_ProductRevisionTextField = null;
    Label m_LUNTextField = null;
    Label m_WWULNTextField = null;
    Label m_OSDeviceNameTextField = null;
    Label m_SizeTextField = null;
    Label m_TypeTextField = null;

    /**
     * Attribute table built by jbInit and null until then; attachId stores it, so attachId must
     * run after the table exists.
     */
    sansurferFlexTable rows = null;

	boolean m_bCreate = true;

	String m_strVendorID;
    /**
     * Fetched once per panel at construction; only attachId consults it.
     */
    AutomationTestDriver testDriver = AutomationTestDriver.get();

	/**
	 * The LUN, its device and its adapter must be non-null, because these lookups run before the
	 * try block, so a null throws out of the constructor.
	 */
	public LUNInfoStaticTabPanel(LUN lun)
    {
        super();

        m_LUN = lun;
	    	m_Device = m_LUN.getDevice();
		m_Adapter = m_Device.getAdapter();
		m_Host = m_Adapter.getHost();

		// Both constructors set the vendor ID, which the OS device name test in jbInit reads.
		m_strVendorID = m_LUN.getVendorId();

        // Any exception from jbInit is printed and swallowed, so the panel may be left holding
        // only the widgets added before the failure.
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Does the same setup as the single-argument constructor and also stores bCreate in m_bCreate.
	 */
	public LUNInfoStaticTabPanel(LUN lun, boolean bCreate)
   	{
       super();

       m_LUN = lun;
	    	m_Device = m_LUN.getDevice();
		m_Adapter = m_Device.getAdapter();
		m_Host = m_Adapter.getHost();

	       m_bCreate = bCreate;
	       m_strVendorID = m_LUN.getVendorId();

       try {
           jbInit();
       }
       catch (Exception e) {
           e.printStackTrace();
       }
   }
   
    protected void finalize() throws Throwable {
		m_Host = null;

            infojPanel = null;

            m_ProductVendorLabel = null;
            m_ProductIDLabel = null;
            m_ProductRevisionLabel = null;
            m_LUNLabel = null;
            m_WWULNLabel = null;
            m_OSDeviceNameLabel = null;
            m_SizeLabel = null;
            m_TypeLabel = null;

            m_ProductVendorTextField = null;
            m_ProductIDTextField = null;
            m_ProductRevisionTextField = null;
            m_LUNTextField = null;
            m_WWULNTextField = null;
            m_OSDeviceNameTextField = null;
            m_SizeTextField = null;
            m_TypeTextField = null;

		super.finalize();
	}

	/**
	 * Order matters here: the label widgets must exist before updateInformation writes into them,
	 * and the table must exist before attachId registers it.
	 */
	private void jbInit()
    {
        m_ProductVendorLabel = new SANsurferStaticLabel();
        m_ProductIDLabel = new SANsurferStaticLabel();
        m_ProductRevisionLabel = new SANsurferStaticLabel();
        m_LUNLabel = new SANsurferStaticLabel();
        m_WWULNLabel = new SANsurferStaticLabel();
        m_OSDeviceNameLabel = new SANsurferStaticLabel();
        m_SizeLabel = new SANsurferStaticLabel();
        m_TypeLabel = new SANsurferStaticLabel();

        m_ProductVendorLabel.setText(HBAConstants.getString("vendor_"));
        m_ProductIDLabel.setText(HBAConstants.getString("prod_id_"));
        m_ProductRevisionLabel.setText(HBAConstants.getString("prod_rev_"));
        m_LUNLabel.setText(HBAConstants.getString("lun__"));
        m_WWULNLabel.setText(HBAConstants.getString("wwuln__"));
        m_OSDeviceNameLabel.setText(HBAConstants.getString("osdevicename__"));
        m_SizeLabel.setText(HBAConstants.getString("size_"));
        m_TypeLabel.setText(HBAConstants.getString("type_"));

        m_ProductVendorTextField = new Label();
        m_ProductIDTextField = new Label();
        m_ProductRevisionTextField = new Label();
        m_LUNTextField = new Label();
        m_WWULNTextField = new Label();
        m_OSDeviceNameTextField = new Label();
        m_SizeTextField = new Label();
        m_TypeTextField = new Label();

        setSize("100%", "100%");

        m_HeaderPanel = new VerticalPanel();
        m_HeaderPanel = createDeviceInfo(m_Device);
        add(m_HeaderPanel);
        m_HeaderPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
        // The header takes 10% of this panel's height, set both on the header itself and on its
        // cell.
        m_HeaderPanel.setSize("98%", "10%");
        setCellHeight(m_HeaderPanel, "10%");

        // Fills the value labels now, so the table below is built from populated widgets.
        updateInformation();

        // Flat list read as pairs: first the two column titles, then one caption widget and its
        // value widget per row.
        Vector tableData = new Vector();
        tableData.add("LUN Attribute Name");
        tableData.add("LUN Attribute Value");
        // Counts table rows as 1 for the title row plus one per pair appended, so the five pairs
        // below give 6, or 7 when the OS device name row is added.
        int row = 1;

        tableData.add(m_ProductVendorLabel);
        tableData.add(m_ProductVendorTextField);
        row++;
        tableData.add(m_ProductIDLabel);
        tableData.add(m_ProductIDTextField);
        row++;
        tableData.add(m_LUNLabel);
        tableData.add(m_LUNTextField);
        row++;
        tableData.add(m_SizeLabel);
        tableData.add(m_SizeTextField);
        row++;
        tableData.add(m_WWULNLabel);
        tableData.add(m_WWULNTextField);
        row++;


        // The OS device name row is shown on every Linux host. On Solaris it appears only when
        // SupportedVersions.isQLCDriverVersion is false for this adapter, and on Windows only when
        // the LUN vendor ID equals "Virtual" exactly, case included.
        if ((m_Host.isSolarisHost() && !SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter)) ||
	    		(m_Host.isWindowsHost() && m_strVendorID.equals("Virtual")) || m_Host.isLinuxHost())
        {
          	tableData.add(m_OSDeviceNameLabel);
            tableData.add(m_OSDeviceNameTextField);
            row++;
        }

        // Built with 2 columns and the row count kept above.
        rows = new sansurferFlexTable(row, 2, tableData);

        infojPanel.add(rows);
        infojPanel.setHeight("40%");
        infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
        infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
        setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);

        add(infojPanel);

        // Registration must follow table creation, since attachId stores rows.
        attachId();
   	}

	/**
	 * Formats d with place decimal digits, rounding half away from zero. For place <= 0 it returns
	 * a whole number, so 2.5 gives 3 and -2.5 gives -3, because the int cast truncates toward zero
	 * after the half is added.
	 */
	public String RoundingtoString(double d, int place)
   	{
   		if (place <= 0)
   			return "" + (int) (d + (d > 0.0? 0.5 : -0.5));

   		String s = "";

   		// The sign is written once and only the magnitude is processed after it, so rounding
   		// behaves the same on both sides of zero.
   		if (d < 0)
      	{
      		s += "-";
      		d = -d;
      	}

      	// Adding half of the last kept digit lets the later truncations round to nearest; for
      	// example, 1.5 with place 2 becomes 1.505.
      	d += 0.5 * Math.pow(10.0, -place);

      	int i;

      	// A value at or below 1 gets a leading "0" instead of an integer part.
      	if (d > 1)
      	{
      		i = (int) d;

      		s += i;

      		d -= i;
      	}
      	else
      		s += "0";

      	if(d > 0)
      	{
      		// Adding 1 before scaling keeps the leading zeros of the fraction. For example, 1.505
      		// leaves 0.505, 1.505 times 100 truncates to 150, and dropping the first character
      		// gives "50", so the result is "1.50".
      		d += 1;

      		String f = "" + (int) (d * Math.pow(10.0, place));

      		s += "." + f.substring(1);
      	}

      	return s;
   	}

	/**
	 * Copies the LUN's current values into the existing value labels, so it needs jbInit to have
	 * created them first. It only sets text, which lets a caller run it again to refresh the view.
	 */
	public void updateInformation()
    {
        m_ProductVendorTextField.setText(m_LUN.getVendorId());
        m_ProductIDTextField.setText(m_LUN.getProductId());
        m_ProductRevisionTextField.setText(m_LUN.getProductRevision());
        m_LUNTextField.setText(new Integer(m_LUN.getLun()).toString());
        m_WWULNTextField.setText(m_LUN.getWorldWideUniqueLUNName());
        m_OSDeviceNameTextField.setText(m_LUN.getOSDeviceName());

		String valueString;
		// Managed LUNs and sizes of zero or below show the Unknown string. Sizes above 999 are
		// divided by 1024 and shown with two decimals and the LUN_Graphic_GB suffix, and any other
		// size shows as the plain integer with the LUN_Graphic_MB suffix, e.g. 500.
		final int iVal = m_LUN.getSize();
		double dvalue;

		/* If the size is -1 then the size is UNKNOWN */
		if (m_LUN.isManaged() || iVal <=0)
			valueString = HBAConstants.getString("Unknown");

		else if (iVal == -1)
			valueString = HBAConstants.getString("Unknown");

		else if (iVal > 999)
		{
			// For example, 1536 gives 1.5, formatted as "1.50". A value of 1000 gives 0.9765625,
			// which becomes "0.98" after rounding.
			dvalue =  ((double)iVal)/1024.0;
			valueString = RoundingtoString(dvalue, 2) + HBAConstants.getString("LUN_Graphic_GB");
		}

		else
			valueString = Integer.toString(iVal) + HBAConstants.getString("LUN_Graphic_MB");

        m_SizeTextField.setText(valueString);
        m_TypeTextField.setText(m_LUN.getDeviceTypeString());
    }

	/**
	 * Builds the header rows from the device rather than the LUN. Vendor and product ID share the
	 * first row, then product revision and serial number get a row each. Fibre adapters add node
	 * name, port name and port ID rows, and otherwise iSCSI adapters add an iSCSI name row. The
	 * fibre test comes first, so an adapter that reports both gets only the fibre rows.
	 */
	private VerticalPanel createDeviceInfo(Device device)
    {
    	VerticalPanel panel = new VerticalPanel();

		HorizontalPanel hPanel1 = new HorizontalPanel();
		panel.add(hPanel1);
		hPanel1.setWidth("100%");

		SANsurferStaticLabel staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Vendor"));
		hPanel1.add(staticLabel);

		Label valueLabel = new SANsurferValueLabel(device.getVendorId());
		hPanel1.add(valueLabel);

		hPanel1.setCellWidth(staticLabel, "20%");
		hPanel1.setCellWidth(valueLabel, "35%");

		staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Product_ID"));
		hPanel1.add(staticLabel);

		valueLabel = new SANsurferValueLabel(device.getProductId());
		hPanel1.add(valueLabel);

		hPanel1.setCellWidth(staticLabel, "20%");
		hPanel1.setCellWidth(valueLabel, "35%");

		HorizontalPanel hPanel2 = new HorizontalPanel();
		panel.add(hPanel2);
		hPanel2.setWidth("100%");

		staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Product_Rev"));
		hPanel2.add(staticLabel);

		valueLabel = new SANsurferValueLabel(device.getProductRevision());
		hPanel2.add(valueLabel);

		hPanel2.setCellWidth(staticLabel, "20%");
		hPanel2.setCellWidth(valueLabel, "85%");

	       // Serial Number
               HorizontalPanel hPanel9 = new HorizontalPanel();
               panel.add(hPanel9);
               hPanel9.setWidth("100%");

               staticLabel = new SANsurferStaticLabel(HBAConstants.getString("Device_Serial_Number_"));
               hPanel9.add(staticLabel);

               valueLabel = new SANsurferValueLabel(device.getSerialNumber());
               hPanel9.add(valueLabel);

               hPanel9.setCellWidth(staticLabel, "20%");
               hPanel9.setCellWidth(valueLabel, "85%");
	
		if (m_Adapter.isFibreAdapter())
		{
			HorizontalPanel hPanel3 = new HorizontalPanel();
			panel.add(hPanel3);
			hPanel3.setWidth("100%");
	
			staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Node_Name"));
			hPanel3.add(staticLabel);
	
			valueLabel = new SANsurferValueLabel(device.getNodeName());
			hPanel3.add(valueLabel);
	
			hPanel3.setCellWidth(staticLabel, "20%");
			hPanel3.setCellWidth(valueLabel, "85%");
	
			HorizontalPanel hPanel4 = new HorizontalPanel();
			panel.add(hPanel4);
			hPanel4.setWidth("100%");
	
			staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Port_Name"));
			hPanel4.add(staticLabel);
	
			valueLabel = new SANsurferValueLabel(device.getPortName());
			hPanel4.add(valueLabel);
	
			hPanel4.setCellWidth(staticLabel, "20%");
			hPanel4.setCellWidth(valueLabel, "85%");
	
			HorizontalPanel hPanel5 = new HorizontalPanel();
			panel.add(hPanel5);
			hPanel5.setWidth("100%");
	
			staticLabel = new SANsurferStaticLabel(HBAConstants.getString("LUN_Static_Device_Port_ID"));
			hPanel5.add(staticLabel);
	
			valueLabel = new SANsurferValueLabel(device.getPortID());
			hPanel5.add(valueLabel);
	
			hPanel5.setCellWidth(staticLabel, "20%");
			hPanel5.setCellWidth(valueLabel, "85%");
		}

		else if (m_Adapter.isiSCSIAdapter())
		{
			HorizontalPanel hPanel6 = new HorizontalPanel();
			panel.add(hPanel6);
			hPanel6.setWidth("100%");
	
			staticLabel = new SANsurferStaticLabel(HBAConstants.getString("Device_iSCSI_Name_"));
			hPanel6.add(staticLabel);
	
			// Precondition: on an iSCSI adapter the device must be an iSCSIDevice, or this cast
			// throws ClassCastException.
			valueLabel = new SANsurferValueLabel(((iSCSIDevice)device).getiSCSIName());
			hPanel6.add(valueLabel);
	
			hPanel6.setCellWidth(staticLabel, "20%");
			hPanel6.setCellWidth(valueLabel, "85%");
		}
		
		return panel;
    }
    
    /**
     * Does nothing unless automation is enabled. When it is, it passes the table and the LUN
     * number label to the test driver under the keys LunInfoTable and lunId.
     */
    private void attachId() {
        if (testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            widgetMap.put("LunInfoTable", rows);
            widgetMap.put("lunId", m_LUNTextField);
            testDriver.attachIdForDeviceInfo(widgetMap);
        }
    }
}
