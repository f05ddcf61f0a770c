/*
 * Builds a GWT panel that shows one target's firmware settings from an HBA and its device database
 * entries, and writes the edits back. The constructor stores the HBA and entry array and snapshots
 * the first entry into m_OldEntry. jbInit lays out the rows and, when both inputs are non-null,
 * calls setData to fill them from the first entry's DevEntry and the HBA's init firmware options.
 * Callers are expected to run hasValidData before getData, because getData parses the text boxes
 * without range checks. getData then writes the values into the first entry and sets its modified
 * bit when it no longer equals the snapshot.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.ui.HexPanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;

public class iTargetParamsFirmwareSettingsPanel extends VerticalPanel 
{
	private HBA m_HBA = null;
	private DevDBEntry[] m_DevDBEntries = null;
	/**
	 * Copy of entries[0] taken in the constructor and again in every setData call; getData
	 * compares the edited entry against it to decide whether to set the modified bit. It stays
	 * unchanged when the array passed in is empty.
	 */
	private DevDBEntry m_OldEntry = null;
	
	private SANsurferTextBox m_FirstBurstLen = null;
	private SANsurferTextBox m_MaxBurstLen = null;
	private SANsurferTextBox m_ExecutionThrottle = null;
	private SANsurferTextBox m_ConnectionKeepAliveTimeout = null;
	private SANsurferTextBox m_MaxOutstandingR2T = null;
	private SansurferCheckBox m_EnableZIO = null;
	private SANsurferTextBox m_ZIOCount = null;
	private SansurferCheckBox m_SerializeTaskMgmtCmds = null;
	private SANsurferTextBox m_ReservedAdditionalFWOptions = null;
	private SansurferCheckBox m_Autoconnect = null;
	private SansurferCheckBox m_DeviceTimeout = null;

	/**
	 * Editor for the initiator session ID, built with a length of 6 and read and written as a
	 * short array.
	 */
	private HexPanel	      m_InitiatorSessionID = null;
	
	// iTarget Parameters, Firmware Settings
	private final static String LABEL_PANEL_TITLE =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.title", "Firmware Settings");
	private final static String LABEL_FIRST_BURST_LEN =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.first.burst.len", "First Burst Length");
	private final static String LABEL_MAX_BURST_LEN =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.max.burst.len", "Max Burst Length");
	private final static String LABEL_EXECUTION_THROTTLE =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.execution.throttle", "Execution Throttle");
	private final static String LABEL_CONNECTION_KEEPALIVE_TIMEOUT =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.connection.keepalive.timeout", "Connection Keepalive Timeout");
	private final static String LABEL_MAX_OUTSTANDING_R2T =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.max.outstanding.r2t", "Max Outstanding R2T");
	private final static String LABEL_ENABLE_ZIO =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.enable.zio", "Enable ZIO");
	private final static String LABEL_ZIO_COUNT =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.zio.count", "ZIO Count");
	private final static String LABEL_SERIALIZE_TASK_MGMT_CMDS =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.serialize.task.mgmt.cmds", "Serialize Task Mgmt Cmds");
	private final static String LABEL_RESERVED_ADDITIONAL_FW_OPTIONS =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.reserved.additional.fw.options", "Reserved Additional Firmware Options");
	private final static String LABEL_AUTOCONNECT =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.autoconnect", "Autoconnect");
	private final static String LABEL_DEVICE_TIMEOUT =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.device.timeout", "Device Timeout");
	private final static String LABEL_INITIATOR_SESSIONID =
			iSCSIConstants.getExtString("iscsi.targetparams.firmwaresettings.initiator.sessionid", "Initiator Session ID");
	
	/**
	 * Placeholders are filled by MsgFormatter in order: panel title, field label, lower bound,
	 * upper bound.
	 */
	private final static String MSG_FORMAT_INT_OUT_OF_RANGE = iSCSIConstants.getExtString("iscsi.errormsg.format.integer.out.of.range", "%s - %s is out of range [%s .. %s]");
	/**
	 * Filled with only the panel title and the field label, so it takes two arguments where the
	 * range message takes four.
	 */
	private final static String MSG_FORMAT_VALUE_IS_NOT_DECIMAL = iSCSIConstants.getExtString("iscsi.errormsg.format.value.is.not.int", "%s - %s must be a decimal value");
	
    /**
     * Upper bound that hasValidData applies to the max burst length; the first burst length is
     * then bounded by the max burst value the user entered, not by this constant.
     */
    private final static int MAX_USHORT = 65535;
	
	/**
	 * The entry array must be non-null, because its length is read before any try block. The
	 * snapshot taken here is taken again when jbInit calls setData with the same arguments.
	 */
	public iTargetParamsFirmwareSettingsPanel(HBA hba,DevDBEntry[] entries)
	{
		m_HBA = hba;
		m_DevDBEntries = entries;
		
    	if(entries.length > 0)
    	{
    		m_OldEntry = new DevDBEntry();
    		m_OldEntry.copy(entries[0]);
    	}
    	
		try 
		{
			// Builds the widgets and, if data was supplied, fills them; it catches its own
			// exceptions, so this catch only prints the stack trace.
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Each numeric row is a HorizontalPanel holding a label cell at 40%, a field cell at 20% and a
	 * filler label that takes the rest, so the fields line up in one column. A failure part way
	 * through is only traced at warn level, and any fields not yet created stay null.
	 */
	private void jbInit() 
	{
	    try
	    {
	    	SansurferBoxPanel vOuterPanel = new SansurferBoxPanel();
	    	
	    	vOuterPanel.setHeight("98%");
	    	this.setWidth("600px");
	    	this.add(vOuterPanel);
	    	this.setCellHorizontalAlignment(vOuterPanel, HasHorizontalAlignment.ALIGN_LEFT);
	    	this.setCellVerticalAlignment(vOuterPanel, HasVerticalAlignment.ALIGN_TOP);
	    	
	    	// The single leading space keeps the title text off the header's left edge.
	    	Label lTitle = new Label(" " + LABEL_PANEL_TITLE);
	    	vOuterPanel.add(lTitle);
	    	lTitle.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
	    	
	    	VerticalPanel vPanel = new VerticalPanel();
	    	vOuterPanel.add(vPanel);
	    	vPanel.setSize("100%", "100%");
	    	vPanel.setSpacing(6);
	    	
	    	String labelWidth = "40%";	// label width percentage; same for all rows so they align
	    	String fieldWidth = "20%";	// text field width percentage
			
	    	HorizontalPanel hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");

			SANsurferStaticLabel lblField = new SANsurferStaticLabel(LABEL_FIRST_BURST_LEN + ":");
			lblField.setWidth("100%");
			lblField.setWordWrap(false);
			this.setCellVerticalAlignment(vPanel, HasVerticalAlignment.ALIGN_TOP);
			hPanel.add(lblField);
			m_FirstBurstLen = new SANsurferTextBox();
	    	m_FirstBurstLen.setWidth("100%");
			hPanel.add(m_FirstBurstLen);
			
			// The filler takes the unassigned width, so the text box stays at its 20% cell instead
			// of stretching across the row.
			SANsurferStaticLabel lblFiller = new SANsurferStaticLabel(" ");
			lblFiller.setWidth("100%");
			hPanel.add(lblFiller);
	    	hPanel.setCellWidth(lblField, labelWidth);
	    	hPanel.setCellWidth(m_FirstBurstLen, fieldWidth);
			
			hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			lblField = new SANsurferStaticLabel(LABEL_MAX_BURST_LEN + ":");
			hPanel.add(lblField);
			lblField.setWidth("100%");
			lblField.setWordWrap(false);
			m_MaxBurstLen = new SANsurferTextBox();
			hPanel.add(m_MaxBurstLen);
			m_MaxBurstLen.setWidth("100%");
			
			lblFiller = new SANsurferStaticLabel(" ");
			lblFiller.setWidth("100%");
			hPanel.add(lblFiller);
	    	hPanel.setCellWidth(lblField, labelWidth);
	    	hPanel.setCellWidth(m_MaxBurstLen, fieldWidth);
			
			hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			lblField = new SANsurferStaticLabel(LABEL_EXECUTION_THROTTLE + ":");
			hPanel.add(lblField);
			lblField.setWidth("100%");
			lblField.setWordWrap(false);
			m_ExecutionThrottle = new SANsurferTextBox();
			hPanel.add(m_ExecutionThrottle);
			m_ExecutionThrottle.setWidth("100%");
			
			lblFiller = new SANsurferStaticLabel(" ");
			lblFiller.setWidth("100%");
			hPanel.add(lblFiller);
	    	hPanel.setCellWidth(lblField, labelWidth);
	    	hPanel.setCellWidth(m_ExecutionThrottle, fieldWidth);
			
			hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			lblField = new SANsurferStaticLabel(LABEL_CONNECTION_KEEPALIVE_TIMEOUT + ":");
			hPanel.add(lblField);
			lblField.setWidth("100%");
			lblField.setWordWrap(false);
			m_ConnectionKeepAliveTimeout = new SANsurferTextBox();
			hPanel.add(m_ConnectionKeepAliveTimeout);
			m_ConnectionKeepAliveTimeout.setWidth("100%");
			
			lblFiller = new SANsurferStaticLabel(" ");
			lblFiller.setWidth("100%");
			hPanel.add(lblFiller);
	    	hPanel.setCellWidth(lblField, labelWidth);
	    	hPanel.setCellWidth(m_ConnectionKeepAliveTimeout, fieldWidth);
			
			hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			lblField = new SANsurferStaticLabel(LABEL_MAX_OUTSTANDING_R2T + ":");
			hPanel.add(lblField);
			lblField.setWidth("100%");
			lblField.setWordWrap(false);
			m_MaxOutstandingR2T = new SANsurferTextBox();
			hPanel.add(m_MaxOutstandingR2T);
			m_MaxOutstandingR2T.setWidth("100%");
						
			lblFiller = new SANsurferStaticLabel(" ");
			lblFiller.setWidth("100%");
			hPanel.add(lblFiller);
	    	hPanel.setCellWidth(lblField, labelWidth);
	    	hPanel.setCellWidth(m_MaxOutstandingR2T, fieldWidth);
			
			hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			// The ZIO row does not use the shared widths: the checkbox, the right-aligned count
			// label and the count field each get a 30% cell.
			m_EnableZIO = new SansurferCheckBox(LABEL_ENABLE_ZIO);
			m_EnableZIO.setWordWrap(false);
			hPanel.add(m_EnableZIO);
			
			lblField = new SANsurferStaticLabel(LABEL_ZIO_COUNT + ":");
			hPanel.add(lblField);
			lblField.setWidth("97%");
			lblField.setHorizontalAlignment(ALIGN_RIGHT);
			lblField.setWordWrap(false);

			m_ZIOCount = new SANsurferTextBox();
			hPanel.add(m_ZIOCount);
			m_ZIOCount.setWidth("100%");
			
			lblFiller = new SANsurferStaticLabel(" ");
    		lblFiller.setWidth("100%");
    		hPanel.add(lblFiller);
	    	hPanel.setCellWidth(m_EnableZIO, "30%");
	    	hPanel.setCellWidth(lblField, "30%");
	    	hPanel.setCellWidth(m_ZIOCount, "30%");
			
			// Added straight to the column with no row panel, so it takes no part in the label and
			// field alignment.
			m_SerializeTaskMgmtCmds = new SansurferCheckBox(LABEL_SERIALIZE_TASK_MGMT_CMDS);
			vPanel.add(m_SerializeTaskMgmtCmds);	

			hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			lblField = new SANsurferStaticLabel(LABEL_RESERVED_ADDITIONAL_FW_OPTIONS + ":");
			hPanel.add(lblField);
			lblField.setWidth("100%");
			m_ReservedAdditionalFWOptions = new SANsurferTextBox();
			hPanel.add(m_ReservedAdditionalFWOptions);
			m_ReservedAdditionalFWOptions .setWidth("100%");
			
			lblFiller = new SANsurferStaticLabel(" ");
    		lblFiller.setWidth("100%");
    		hPanel.add(lblFiller);
	    	hPanel.setCellWidth(lblField, labelWidth);
	    	hPanel.setCellWidth(m_ReservedAdditionalFWOptions, fieldWidth);

	    	hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			// Autoconnect and Device Timeout share one row with no cell widths set; both are shown
			// read-only by setData.
			m_Autoconnect = new SansurferCheckBox(LABEL_AUTOCONNECT);
			hPanel.add(m_Autoconnect);

			m_DeviceTimeout = new SansurferCheckBox(LABEL_DEVICE_TIMEOUT);
			hPanel.add(m_DeviceTimeout);

			hPanel = new HorizontalPanel();
			vPanel.add(hPanel);
			hPanel.setWidth("100%");
			
			lblField = new SANsurferStaticLabel(LABEL_INITIATOR_SESSIONID + ":");
			hPanel.add(lblField);
			lblField.setWidth("100%");
			// session ID is edited as 6 bytes
			m_InitiatorSessionID = new HexPanel(6);
			hPanel.add(m_InitiatorSessionID);
			m_InitiatorSessionID .setWidth("100%");
			
			lblFiller = new SANsurferStaticLabel(" ");
    		lblFiller.setWidth("100%");
    		hPanel.add(lblFiller);
	    	hPanel.setCellWidth(lblField, labelWidth);
	    	hPanel.setCellWidth(m_InitiatorSessionID, fieldWidth);
			
			lblFiller = new SANsurferStaticLabel(" ");
			lblFiller.setWidth("100%");
			vPanel.add(lblFiller);

			// call setter if data is available
			if(m_HBA != null && m_DevDBEntries != null)
			setData(m_HBA, m_DevDBEntries);
	    }
	    catch(Exception ex)
	    {
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "iTargetParamsFirmwareSettingsPanel.jbinit() Error:" + ex.getMessage());
		}
	}
	
	/**
	 * Fills every control from entries[0] and the HBA's init firmware, and sets which controls can
	 * be edited. Only the session ID and the reserved options field are always enabled. The ZIO
	 * count field is enabled when the HBA supports ZIO and its firmware has it on; the plain
	 * numeric boxes are never disabled here.
	 */
	public void setData(HBA hba, DevDBEntry[] entries) 
	{
		m_HBA = hba;
		m_DevDBEntries = entries;
		
		// save copy of old entry if entries has elements (only the first entry is used)
    	if(entries.length > 0)
    	{
    		m_OldEntry = new DevDBEntry();
    		m_OldEntry.copy(entries[0]);
    	}
		
		try
		{
			// An empty array throws here and falls through to the catch, which zeroes the fields.
			// In that case m_OldEntry keeps whatever snapshot it already held.
			DevDBEntry dbentry = m_DevDBEntries[0]; // only the first entry is shown
			DevEntry entry = dbentry.getDeviceEntry();

			m_FirstBurstLen.setValue(Integer.toString(entry.getFirstBurstSize()));
			m_MaxBurstLen.setValue(Integer.toString(entry.getMaxBurstSize()));
			m_ExecutionThrottle.setValue(Integer.toString(entry.getExecutionThrottle()));
			m_ConnectionKeepAliveTimeout.setValue(Integer.toString(entry.getKeepAliveTO()));
			m_MaxOutstandingR2T.setValue(Integer.toString(entry.getMaxOutstandingR2T()));
			
			// ZIO enable is read only in firmware settings panel
			if(m_HBA.isZIOSupported())
			{
				m_EnableZIO.setValue(m_HBA.getInitFW().isZIOEnabled());
				m_EnableZIO.setEnabled(false);
				m_ZIOCount.setValue(Short.toString(entry.getZIOCount()));
				m_ZIOCount.setEnabled(m_HBA.getInitFW().isZIOEnabled());
			}
			else
			{
				m_EnableZIO.setValue(false);
				m_EnableZIO.setEnabled(false);
				m_ZIOCount.setValue(Integer.toString(0));
				m_ZIOCount.setEnabled(false);
			}

			// Serialize Task Mgmt Cmds read only in firmware settings panel
			if(m_HBA.isSerialTaskMgmtSupported())
			{
				// serialize task mgmt bit (0x0400)
				Boolean bValue = ((m_HBA.getInitFW().getAddFWOptions() & 0x400) == 0x400);
				
				m_SerializeTaskMgmtCmds.setValue(bValue);
				m_SerializeTaskMgmtCmds.setEnabled(false);
			}
			else
			{
				m_SerializeTaskMgmtCmds.setValue(false);
				m_SerializeTaskMgmtCmds.setEnabled(false);
			}

			m_ReservedAdditionalFWOptions.setValue(Short.toString(entry.getReserved()));
			m_ReservedAdditionalFWOptions.setEnabled(true);

			// The bit is inverted: a cleared bit shows as checked. With AddFWOptions 0x000A, both
			// 0x02 and 0x08 are set, so Autoconnect and Device Timeout both show unchecked; with
			// 0x0000, both show checked.
			Boolean bValue = (m_HBA.getInitFW().getAddFWOptions() & 0x02) != 2;	// 0 == enabled
			m_Autoconnect.setValue(bValue);
			m_Autoconnect.setEnabled(false);

			bValue = (m_HBA.getInitFW().getAddFWOptions() & 0x08) != 8;	// 0 == enabled
			m_DeviceTimeout.setValue(bValue);
			m_DeviceTimeout.setEnabled(false);

			// Initiator Session ID is read-write
			m_InitiatorSessionID.setShortArray(dbentry.getInitiatorSessionID());
			m_InitiatorSessionID.setEnabled(true);
		}
		catch(Exception e)
		{
			// Any failure, such as an empty array or a null HBA, resets the text boxes to "0" and
			// the checkboxes to false. It does not change enabled states or the session ID editor.
			e.printStackTrace();
			/* put default values into controls (like zero) */
			m_FirstBurstLen.setValue(Integer.toString(0));
			m_MaxBurstLen.setValue(Integer.toString(0));
			m_ExecutionThrottle.setValue(Integer.toString(0));
			m_ConnectionKeepAliveTimeout.setValue(Integer.toString(0));
			m_MaxOutstandingR2T.setValue(Integer.toString(0));
			m_EnableZIO.setValue(false);
			m_ZIOCount.setValue(Integer.toString(0));
			m_SerializeTaskMgmtCmds.setValue(false);
			m_ReservedAdditionalFWOptions.setValue(Integer.toString(0));
			m_Autoconnect.setValue(false);
			m_DeviceTimeout.setValue(false);
		}
	}
	
	/**
	 * Copies the control values into entries[0] and its DevEntry in a fixed order. A parse failure
	 * stops the copy at that field, so earlier fields stay written while later ones, the session
	 * ID and the modified bit are skipped.
	 */
	public void getData(HBA hba, DevDBEntry[] entries)
	{
		m_HBA = hba;
		m_DevDBEntries = entries;
		
		// no validation here; control values are expected to have been checked by hasValidData()
		try
		{
			DevDBEntry dbentry = m_DevDBEntries[0]; // only the first entry is updated
			DevEntry entry = dbentry.getDeviceEntry();
			
			entry.setFirstBurstSize(textBoxToInt(m_FirstBurstLen));
			entry.setMaxBurstSize(textBoxToInt(m_MaxBurstLen));
			entry.setExecutionThrottle(textBoxToInt(m_ExecutionThrottle));
			entry.setKeepAliveTO(textBoxToInt(m_ConnectionKeepAliveTimeout));
			entry.setMaxOutstandingR2T(textBoxToInt(m_MaxOutstandingR2T));
			// When the HBA lacks ZIO support, the entry keeps its existing ZIO count rather than
			// the "0" shown in the disabled field.
			if(m_HBA.isZIOSupported())
				entry.setZIOCount(textBoxToShort(m_ZIOCount));
			// Parsed as a short, so a value such as 40000 throws NumberFormatException here, after
			// the five int fields have already been stored.
			entry.setReserved(textBoxToShort(m_ReservedAdditionalFWOptions));
			
			// Initiator Session ID is the only dev db control
			dbentry.setInitiatorSessionID(m_InitiatorSessionID.getShortArray());
			
			// mark the entry modified if it differs from the saved copy
			if(dbentry.compareEquals(m_OldEntry) == false)
				dbentry.setChangeBitMap(dbentry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_MODIFIED);
		}
		catch(Exception e)
		{
			// The exception is logged and swallowed, so the caller gets no signal that the entry
			// was only partly updated.
			TraceClient.warn("Error in iFwFirmwareISettingsPanel.getData() - " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Integer.decode accepts an optional sign and a 0x, 0X, # or leading-zero octal prefix: "0x10"
	 * gives 16, "010" gives 8 and "-5" gives -5. An empty box or text such as "12a" throws. The
	 * failure is traced and rethrown, so hasValidData can turn it into an alert while getData
	 * aborts its copy.
	 */
	private int textBoxToInt(SANsurferTextBox tb) throws NumberFormatException
	{
		try
		{
		// Integer.decode() - recognizes 0x (hex) and 0 (octal) prefixes
		return Integer.decode(tb.getValue());
		}
		catch(NumberFormatException e)
		{
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string [" +
			tb.getValue() + "] to int");
			throw e;
		}
	}
	
	/**
	 * Same parsing rules as textBoxToInt, but the result must fit in -32768..32767, so "40000" or
	 * "0x8000" throws NumberFormatException.
	 */
	private short textBoxToShort(SANsurferTextBox tb) throws NumberFormatException
	{
		try
		{
		// Short.decode() - recognizes 0x (hex) and 0 (octal) prefixes
		return Short.decode(tb.getValue());
		}
		catch(NumberFormatException e)
		{
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string [" +
			tb.getValue() + "] to short");
			throw e;
		}
	}
	
	/**
	 * Checks the fields in the order below and stops at the first bad one, showing one alert and
	 * returning false. Max burst length must be checked before first burst length, because its
	 * parsed value becomes the first burst length's upper bound. The execution throttle, keepalive
	 * timeout and max outstanding R2T only need to parse.
	 */
	public boolean hasValidData()
	{
		int iMaxBurstLen;
		
		// validate control values before allowing Ok to be invoked
		// return false if error as soon as discovered (only ask for one field at a time)

		// max burst size must be in valid range
		try
		{
			iMaxBurstLen = textBoxToInt(m_MaxBurstLen);
			// Example: 70000 fails with the range [0 .. 65535], while 65535 passes.
			if(iMaxBurstLen < 0 || iMaxBurstLen > MAX_USHORT)
			{
				// max burst size must be in range 0 .. 65535
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_MAX_BURST_LEN, Integer.toString(0), Integer.toString(MAX_USHORT));
				Window.alert(msg);
				return false;
			}
		}
		catch(NumberFormatException e)
		{
			// error message "max burst length must be a decimal value"
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_MAX_BURST_LEN);
			Window.alert(msg);
			return false;
		}
		// check the first burst size
		try
		{
			int val = textBoxToInt(m_FirstBurstLen);
			// Example: with max burst 8192, a first burst of 16384 triggers the message with range
			// [0 .. 8192]; a first burst of 8192 passes.
			if(val < 0 || val > iMaxBurstLen)
			{
				// first burst size must be in range 0 .. iMaxBurstLen
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_FIRST_BURST_LEN,
						Integer.toString(0), Integer.toString(iMaxBurstLen));
				Window.alert(msg);
				return false;
			}
		}
		catch(NumberFormatException e)
		{
			// error message "first burst length must be a decimal value"
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_FIRST_BURST_LEN);
			Window.alert(msg);
			return false;
		}
		// check the execution throttle - must be a number
		try
		{
			// Parsed only to prove it is a number; any int, including a negative one, passes.
			textBoxToInt(m_ExecutionThrottle);
		}
		catch(NumberFormatException e)
		{
			// error message "execution throttle must be a decimal value"
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_EXECUTION_THROTTLE);
			Window.alert(msg);
			return false;
		}
		// check the connection keepalive timeout - must be a number
		try
		{
			textBoxToInt(m_ConnectionKeepAliveTimeout);
		}
		catch(NumberFormatException e)
		{
			// error message "connection keepalive timeout must be a decimal value"
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_CONNECTION_KEEPALIVE_TIMEOUT);
			Window.alert(msg);
			return false;
		}
		// check max outstanding R2T - must be a number
		try
		{
			textBoxToInt(m_MaxOutstandingR2T);
		}
		catch(NumberFormatException e)
		{
			// error message "max outstanding R2T must be a decimal value"
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_MAX_OUTSTANDING_R2T);
			Window.alert(msg);
			return false;
		}
		// check ZIOCount - must be in 2..16 or zero
		try
		{
			int val = textBoxToShort(m_ZIOCount);
			// A count is required in 2..16 whenever the ZIO checkbox is checked or the count is
			// nonzero. Unchecked with 0 passes, unchecked with 1 fails, checked with 0 fails, and
			// checked with 8 passes. The checkbox value comes from setData's firmware reading,
			// since the user cannot change it.
			if( (m_EnableZIO.getValue() == true || val != 0) && (val < 2 || val > 16) )
			{
				// ZIO count must be in range 2..16 or zero
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, LABEL_ZIO_COUNT,
						Integer.toString(2), Integer.toString(16));
				Window.alert(msg);
				return false;
			}
		}
		catch(NumberFormatException e)
		{
			// error message "ZIOCount must be a decimal value"
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_ZIO_COUNT);
			Window.alert(msg);
			return false;
		}

		/* check reserved options - must fit in a short */
		try
		{
			// Only whether the text parses as a short is checked, with no narrower range; getData
			// stores this value in the entry's reserved field.
			textBoxToShort(m_ReservedAdditionalFWOptions);
		}
		catch(NumberFormatException e)
		{
			// error message "reserved additional firmware options must be a decimal value"
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_RESERVED_ADDITIONAL_FW_OPTIONS);
			Window.alert(msg);
			return false;
		}
		// couldn't find an error, return true
		return true;
	}
}
