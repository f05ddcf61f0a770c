/*
 * Edits the iSCSI option flags of one HBA's firmware device entry through a row of checkboxes and
 * an error-recovery-level text box. The code stores them back through a chain of server calls.
 * setData unpacks the entry's iSCSI options bitmask into the widgets, and getData packs the
 * widgets back into that same integer. Save checks the input, detects changes, writes the bits,
 * gets a password or reuses host security, and then calls issueRequest. Every later step arrives
 * through iSCSIGwtResponse, which picks the next call by the response's call type. The chain runs
 * through call types 19, 30 or 57, then 23 and 43. The Save and Refresh buttons stay disabled
 * while a step is pending.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

/**
 * Acts as the RPC callback (iSCSIGwtResponse) for every call it starts, and as the IssueRequest
 * target of the password dialog, so both paths lead back into this object.
 */
public class iFwISCSISettingsPanel extends VerticalPanel implements iSCSIGwtRpcResponse, IssueRequest {

	private Adapter m_Adapter = null;
	/**
	 * The HBA whose settings are shown; setData, getData and haveSettingsChanged each replace it
	 * with their argument.
	 */
	private HBA m_HBA = null;
	/**
	 * Cached in setData and getData; case 43 of iSCSIGwtResponse uses it to look up the refreshed
	 * HBA by adapter number.
	 */
	private FullHost m_FullHost = null;
	/**
	 * Holds the password typed into the dialog; getOperationPassword zeroes it before each prompt,
	 * and issueRequest reads it back.
	 */
	private Security m_FCSecurity = new Security();
	/**
	 * Security for iSCSI operations; issueRequest takes it from the host when security is already
	 * set, or fills it from m_FCSecurity through the dialog.
	 */
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
	private InitFW m_InitFW = new InitFW();
	private iFwTabPanel m_parentPanel = null;	

	private SansurferCheckBox m_ForceNegotiateMainISCSIKeys = null;
	private SansurferCheckBox m_HeaderDigest = null;
	private SansurferCheckBox m_DataDigest = null;
	private SansurferCheckBox m_ImmediateData = null;
	private SansurferCheckBox m_InitialR2T = null;
	private SansurferCheckBox m_Snack = null;
	private SansurferCheckBox m_LogoutOnDiscoverySession = null;
	private SansurferCheckBox m_StrictISCSILogin = null;
	private SANsurferTextBox  m_ErrorRecoveryLevel = null;
	private SANsurferButton   m_SavePortSettingsButton = null;
	private SANsurferButton   m_RefreshPortSettingsButton = null;
	/**
	 * Created only on the prompting path of getOperationPassword; issueRequest uses it again to
	 * convert the entered security.
	 */
	iSCSIPasswordDialog m_PasswordDialog = null;
	
	/**
	 * Sticky change flag: once haveSettingsChanged finds a difference, it keeps reporting true
	 * until a completed refresh (call type 43) clears the flag.
	 */
	private boolean m_settingsChanged = false;
	
	private static final String ISCSI_FWDEFAULT_ISCSI_TITLE                            = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.title", "iSCSI Settings");
	private static final String ISCSI_FWDEFAULT_ISCSI_FORCE_NEGOTIATE_KEYS             = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.force.negotiate.main.iscsi.keys", "Force Negotiate Main iSCSI Keys");
	private static final String ISCSI_FWDEFAULT_ISCSI_HEADER_DIGEST                    = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.header.digest", "Header Digest");
	private static final String ISCSI_FWDEFAULT_ISCSI_DATA_DIGEST                      = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.data.digest", "Data Digest");
	private static final String ISCSI_FWDEFAULT_ISCSI_IMMEDIATE_DATA                   = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.immediate.data", "Immediate Data");
	private static final String ISCSI_FWDEFAULT_ISCSI_INITIAL_R2T                      = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.initial.r2t", "Initial R2T");
	private static final String ISCSI_FWDEFAULT_ISCSI_SNACK                            = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.snack", "Snack");
	private static final String ISCSI_FWDEFAULT_ISCSI_DISCOVERY_LOGOUT                  = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.discovery.logout", "Logout On Discovery Session");
	private static final String ISCSI_FWDEFAULT_ISCSI_STRICT_ISCSI_LOGIN               = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.strict.iscsi.login", "Strict iSCSI Login");
	private static final String ISCSI_FWDEFAULT_ISCSI_ERROR_RECOVERY_LEVEL             = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.error.recovery.level", "Error Recovery Level");
	private static final String ISCSI_FWDEFAULT_ISCSI_BUTTON_SAVE_PORT_SETTINGS        = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.button.save.port.settings", "Save Port Settings");
	private static final String ISCSI_FWDEFAULT_ISCSI_BUTTON_REFRESH_PORT_SETTINGS     = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.button.refresh.port.settings", "Refresh Port Settings");

	/**
	 * Format strings with %s placeholders, filled by MsgFormatter.format in hasValidData with the
	 * field name and, for the range message, the bounds 0 and 3.
	 */
	private static final String MSG_FORMAT_INT_OUT_OF_RANGE                            = iSCSIConstants.getExtString("iscsi.errormsg.format.integer.out.of.range", "%s is out of range [%s .. %s]");
	private static final String MSG_FORMAT_VALUE_IS_NOT_DECIMAL                        = iSCSIConstants.getExtString("iscsi.errormsg.format.value.is.not.int", "%s must be a decimal value");
	private static final String MSG_CONFIG_HAS_NOT_CHANGED                             = iSCSIConstants.getExtString("iscsi.errormsg.config.has.not.changed", "No changes found to save");
		
    public iFwISCSISettingsPanel(Adapter adapter, iFwTabPanel parentPanel) {
    	m_Adapter = adapter;
    	m_parentPanel = parentPanel;    	
          // Any exception from building the widgets or loading data is only printed, so the panel
          // can be left partly built; for example, an adapter that is not an iSCSIAdapter fails
          // the cast inside jbInit.
          try {
              jbInit();
          } catch(Exception e) {
            e.printStackTrace();
          }
    }
    
    /**
     * Drops the widget references before handing off to the superclass finalizer.
     */
    @Override
	protected void finalize() throws Throwable {
		m_ForceNegotiateMainISCSIKeys = null;
		m_HeaderDigest = null;
		m_DataDigest = null;
		m_ImmediateData = null;
		m_InitialR2T = null;
		m_Snack = null;
		m_LogoutOnDiscoverySession = null;
		m_StrictISCSILogin = null;
		m_ErrorRecoveryLevel = null;
		super.finalize();
	}

	/**
	 * Builds the layout: a titled box of eight option checkboxes, then a row with the
	 * error-recovery label, text box and filler. The cell widths are 30/30/40 percent. Below the
	 * box sits a button row, and at the end the widgets are filled from the adapter's HBA.
	 */
	private void jbInit() {
    	this.setSize("98%", "98%");

    	SansurferBoxPanel vPanel = new SansurferBoxPanel();
        add(vPanel);
    	vPanel.setHeight("98%");
        
        Label lTitle = new Label(ISCSI_FWDEFAULT_ISCSI_TITLE );
        vPanel.add(lTitle);        
        lTitle.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        HorizontalPanel hPanel = null;
        SANsurferStaticLabel lblField = null;
        SANsurferStaticLabel lblFiller = null;
        
        m_ForceNegotiateMainISCSIKeys = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_FORCE_NEGOTIATE_KEYS);
        vPanel.add(m_ForceNegotiateMainISCSIKeys);
        
        m_HeaderDigest = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_HEADER_DIGEST);
        vPanel.add(m_HeaderDigest);

        m_DataDigest = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_DATA_DIGEST);
        vPanel.add(m_DataDigest);

        m_ImmediateData = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_IMMEDIATE_DATA);
        vPanel.add(m_ImmediateData);

        m_InitialR2T = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_INITIAL_R2T);
        vPanel.add(m_InitialR2T);

        m_Snack = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_SNACK);
        vPanel.add(m_Snack);

        m_LogoutOnDiscoverySession = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_DISCOVERY_LOGOUT);
        vPanel.add(m_LogoutOnDiscoverySession);

        m_StrictISCSILogin = new SansurferCheckBox(ISCSI_FWDEFAULT_ISCSI_STRICT_ISCSI_LOGIN);
        vPanel.add(m_StrictISCSILogin);

        // Blank full-width labels are used only as vertical or horizontal spacers.
        lblFiller = new SANsurferStaticLabel(" ");
        lblFiller.setWidth("100%");
        vPanel.add(lblFiller);
        
       	hPanel = new HorizontalPanel();
       	vPanel.add(hPanel);
       	hPanel.setWidth("100%");

        lblField = new SANsurferStaticLabel(ISCSI_FWDEFAULT_ISCSI_ERROR_RECOVERY_LEVEL + ":");
        hPanel.add(lblField);
        lblField.setWidth("100%");

        m_ErrorRecoveryLevel = new SANsurferTextBox();
        hPanel.add(m_ErrorRecoveryLevel);
        m_ErrorRecoveryLevel.setWidth("100%");

        lblFiller = new SANsurferStaticLabel(" ");
        lblFiller.setWidth("100%");
        hPanel.add(lblFiller);

       	hPanel.setCellWidth(lblField, "30%");
        hPanel.setCellWidth(m_ErrorRecoveryLevel, "30%");
        hPanel.setCellWidth(lblFiller, "40%");

        lblFiller = new SANsurferStaticLabel(" ");
        lblFiller.setWidth("100%");
        vPanel.add(lblFiller);
 
        HorizontalPanel buttonPanel = new HorizontalPanel();
        this.add(buttonPanel);
        buttonPanel.setSize("100%", "100%");

        // Each button handler only starts its flow; all follow-up work happens in iSCSIGwtResponse
        // once the server replies.
        m_SavePortSettingsButton = new SANsurferButton("");
        m_SavePortSettingsButton.setText(ISCSI_FWDEFAULT_ISCSI_BUTTON_SAVE_PORT_SETTINGS);
        m_SavePortSettingsButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	savePortSettings();
            }
        });
        buttonPanel.add(m_SavePortSettingsButton);

        m_RefreshPortSettingsButton = new SANsurferButton("");
        m_RefreshPortSettingsButton.setText(ISCSI_FWDEFAULT_ISCSI_BUTTON_REFRESH_PORT_SETTINGS);                        
        m_RefreshPortSettingsButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	refreshPortSettings();
            }
        });
        buttonPanel.add(m_RefreshPortSettingsButton);
        
        buttonPanel.setCellHorizontalAlignment(m_SavePortSettingsButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_SavePortSettingsButton, HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setCellHorizontalAlignment(m_RefreshPortSettingsButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_RefreshPortSettingsButton, HasVerticalAlignment.ALIGN_MIDDLE);

        vPanel.addExtraPaddingStyle();
        this.setCellHorizontalAlignment(vPanel, HasHorizontalAlignment.ALIGN_CENTER);
        this.setCellVerticalAlignment(vPanel, HasVerticalAlignment.ALIGN_TOP);
        this.setSpacing(6);

        // The widgets must exist before setData runs, because it writes straight into them; that
        // is why the data load comes last.
        if (m_Adapter != null) {
        	setData(((iSCSIAdapter)m_Adapter).getHBA());
        }        
    }

    /**
     * Decodes the device entry's iSCSI options integer into the widgets, one bit per checkbox,
     * with the low two bits as the error recovery level. For example, 0x2803 checks Header Digest
     * (0x2000) and Immediate Data (0x0800) and shows level 3. If any step throws, the widgets fall
     * back to fixed defaults instead.
     */
    public void setData(HBA hba)
    {
    	m_HBA = hba;
    	try {
        	m_FullHost = m_HBA.getHost().getFullHost();
    		m_InitFW = m_HBA.getInitFW();
    		DevEntry entry = m_InitFW.getDevEntry();
    		int iscsiOptions = entry.getiSCSIOptions();

    		// Force Negotiate is shown only when the HBA reports ACB support; otherwise it is
    		// unchecked and disabled, so getData then always clears bit 0x8000.
    		if (m_HBA.isACBSupported()) {
    			boolean bValue = (iscsiOptions & 0x8000)==0x8000;
	    		m_ForceNegotiateMainISCSIKeys.setValue(Boolean.valueOf(bValue));
	    		m_ForceNegotiateMainISCSIKeys.setEnabled(true);
    		}
    		else {
	    		m_ForceNegotiateMainISCSIKeys.setValue(Boolean.valueOf(false));
	    		m_ForceNegotiateMainISCSIKeys.setEnabled(false);
    		}
    		
    		boolean bValue = (iscsiOptions & 0x2000)==0x2000;
    		m_HeaderDigest.setValue(Boolean.valueOf(bValue));

    		bValue = (iscsiOptions & 0x1000)==0x1000;
    		m_DataDigest.setValue(Boolean.valueOf(bValue));

    		bValue = (iscsiOptions & 0x0800)==0x0800;
    		m_ImmediateData.setValue(Boolean.valueOf(bValue));

    		bValue = (iscsiOptions & 0x0400)==0x0400;
    		m_InitialR2T.setValue(Boolean.valueOf(bValue));

    		bValue = (iscsiOptions & 0x0040)==0x0040;
    		m_Snack.setValue(Boolean.valueOf(bValue));

    		bValue = (iscsiOptions & 0x0020)==0x0020;
    		m_LogoutOnDiscoverySession.setValue(Boolean.valueOf(bValue));

    		bValue = (iscsiOptions & 0x0004)==0x0004;
    		m_StrictISCSILogin.setValue(Boolean.valueOf(bValue));

    		// Masking with 0x3 limits the displayed level to 0..3 whatever else the lower bits
    		// hold.
    		Integer iValue = new Integer(iscsiOptions & 0x00000003);
    		m_ErrorRecoveryLevel.setValue(iValue.toString());

    	} catch (Exception e) {
    		// Fallback values when the HBA, host, init firmware or device entry cannot be read:
    		// Immediate Data and Logout On Discovery Session checked, all other boxes clear, level
    		// 0.
    		e.printStackTrace();
    		m_ForceNegotiateMainISCSIKeys.setValue(Boolean.valueOf(false));
    		m_HeaderDigest.setValue(Boolean.valueOf(false));
    		m_DataDigest.setValue(Boolean.valueOf(false));
    		m_ImmediateData.setValue(Boolean.valueOf(true));
    		m_InitialR2T.setValue(Boolean.valueOf(false));
    		m_Snack.setValue(Boolean.valueOf(false));
    		m_LogoutOnDiscoverySession.setValue(Boolean.valueOf(true));
    		m_StrictISCSILogin.setValue(Boolean.valueOf(false));
    		m_ErrorRecoveryLevel.setValue(Integer.toString(0));
    	}
    }

    /**
     * Inverse of setData: it starts from the entry's current options integer and sets or clears
     * only the bits owned by this panel, leaving every other bit as it was. The result is written
     * back into the same DevEntry object, not sent anywhere yet. Any failure, such as a
     * non-numeric level, is logged and leaves the entry unchanged, because setiSCSIOptions is the
     * last step.
     */
    public void getData(HBA hba)
    {
    	m_HBA = hba;

    	try {
        	m_FullHost = m_HBA.getHost().getFullHost();
    		m_InitFW = m_HBA.getInitFW();
    		DevEntry entry = m_InitFW.getDevEntry();
    		int iscsiOptions = entry.getiSCSIOptions();

    		if (m_ForceNegotiateMainISCSIKeys.getValue())
    			iscsiOptions |= 0x8000;
    		else
    			iscsiOptions &= ~0x8000;

    		if (m_HeaderDigest.getValue())
    			iscsiOptions |= 0x2000;
    		else
    			iscsiOptions &= ~0x2000;
    		
    		if (m_DataDigest.getValue())
    			iscsiOptions |= 0x1000;
    		else
    			iscsiOptions &= ~0x1000;

    		if (m_ImmediateData.getValue())
    			iscsiOptions |= 0x0800;
    		else
    			iscsiOptions &= ~0x0800;

    		if (m_InitialR2T.getValue())
    			iscsiOptions |= 0x0400;
    		else
    			iscsiOptions &= ~0x0400;

    		if (m_Snack.getValue())
    			iscsiOptions |= 0x0040;
    		else
    			iscsiOptions &= ~0x0040;

    		if (m_LogoutOnDiscoverySession.getValue())
    			iscsiOptions |= 0x0020;
    		else
    			iscsiOptions &= ~0x0020;

    		if (m_StrictISCSILogin.getValue())
    			iscsiOptions |= 0x0004;
    		else
    			iscsiOptions &= ~0x0004;

    		// The parsed level is masked to two bits; savePortSettings runs hasValidData first, so
    		// here it is normally already 0..3.
    		int errorRecoveryLevel = textBoxToInt(m_ErrorRecoveryLevel);
    		errorRecoveryLevel &= 0x00000003;
    		// Clears the old level before OR-ing the new one. For example, options 0x2803 with
    		// level text "2" becomes 0x2800 | 2 = 0x2802.
    		iscsiOptions &= 0XFFFFFFFC;
    		iscsiOptions |= errorRecoveryLevel;

    		entry.setiSCSIOptions(iscsiOptions);

    	} catch (Exception e) {
    		TraceClient.warn("Error in iFwISCSISettingsPanel.getData() - " + e.getMessage());    	
    		e.printStackTrace();
    	}
    }
        
    /**
     * Chooses how to authorise the save. If the host already has security set at index 0 and does
     * not want a prompt every time, it calls issueRequest directly. Otherwise it shows a modal
     * password dialog that receives this panel as its IssueRequest, with issueOnCancel set, so
     * control returns to issueRequest from the dialog.
     */
    private void getOperationPassword()
    {
        Host fcHost = m_HBA.getiSCSIAdapter().getHost();
        boolean modal        = true;	
        boolean issueOnCancel = true;
        
        FullHost fHost = m_HBA.getHost().getFullHost();
        if ( (fHost != null) && (fHost.isSecuritySet(0)) && !(fHost.isPromptSecurityEveryTime()) ) {
        	// User settable security - security is already set and prompt every time not
        	// required so just use the security structure.
        	issueRequest();
        } else {
        	// Clear any password left over from a previous action.
        	for (int m=0;m<m_FCSecurity.acPassword.length; m++)
        		m_FCSecurity.acPassword[m] = 0;

        	// The dialog writes the entered password into m_FCSecurity, which issueRequest later
        	// reads.
        	m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fHost, HBAConstants.getString("secure_check_title"), modal, m_FCSecurity, 0, issueOnCancel, (IssueRequest)this);
            m_PasswordDialog.setGlassEnabled(true);
            m_PasswordDialog.center();        	
        }
    }

    /**
     * Parses with Long.decode, so "0x3", "#3" and "03" are also accepted; on failure it logs the
     * widget name and text at trace level and rethrows for the caller to report.
     */
    private long textBoxToLong(SANsurferTextBox tb) throws NumberFormatException
    {
    	long rval = 0;
    	try {
      		// A value beyond the long range, such as twenty nines, throws NumberFormatException
      		// and is reported as not decimal.
      		rval = Long.decode(tb.getValue());
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object [" + tb.getName() + "] string [" + tb.getValue() + "] to long");
			throw e;
		}
		return rval;
    }

    /**
     * Same as textBoxToLong but with Integer.decode, so text that fits a long but not an int, such
     * as "3000000000", throws here.
     */
    private int textBoxToInt(SANsurferTextBox tb) throws NumberFormatException
    {
    	int rval = 0;
    	try {
      		rval = Integer.decode(tb.getValue());
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object [" + tb.getName() + "] string [" + tb.getValue() + "] to int");
			throw e;
		}
		return rval;
    }

    /**
     * Validates the only free-text field before saving; it shows one alert and returns false on
     * the first problem.
     */
    private boolean hasValidData() {
    	long val = 0;
    	
    	try {    	    	
    		// Error recovery level must be a number in the range 0..3
			val = textBoxToLong(m_ErrorRecoveryLevel);    		
    		// Parsing as long means a large number such as "9999999999" reaches this range check
    		// and gets the out-of-range message rather than the not-decimal one.
    		if (val < 0L || val > 3L) {
    			String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, ISCSI_FWDEFAULT_ISCSI_ERROR_RECOVERY_LEVEL, Integer.toString(0), Integer.toString(3));
    			Window.alert(msg);
    			return false;
    		}
    	} catch (NumberFormatException e) {
			// Reached for empty or non-numeric text, for example "" or "abc".
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, ISCSI_FWDEFAULT_ISCSI_ERROR_RECOVERY_LEVEL);
			Window.alert(msg);
			return false;
		}
    	
    	return true;
    }

    /**
     * Compares each widget with the matching bit of the HBA's stored options and returns true if
     * any differs. It also records that result in m_settingsChanged.
     */
    public boolean haveSettingsChanged(HBA hba)
    {    	
    	m_HBA = hba;
    	boolean same = true;
    	
    	// Once set, the flag short-circuits the comparison, so a save that already wrote the
    	// widgets into the entry still counts as changed until the refresh completes.
    	if (m_settingsChanged)
    		return true;
    	
    	try {
    		DevEntry entry = m_HBA.getInitFW().getDevEntry();
    		int iscsiOptions = entry.getiSCSIOptions();

    		boolean bValue = (iscsiOptions & 0x8000)==0x8000;
    		boolean sameForceNegotiateMainISCSIKeys = (bValue==m_ForceNegotiateMainISCSIKeys.getValue().booleanValue());
    		
    		bValue = (iscsiOptions & 0x2000)==0x2000;
    		boolean sameHeaderDigest = (bValue==m_HeaderDigest.getValue().booleanValue());

    		bValue = (iscsiOptions & 0x1000)==0x1000;
    		boolean sameDataDigest = (bValue==m_DataDigest.getValue().booleanValue());

    		bValue = (iscsiOptions & 0x0800)==0x0800;
    		boolean sameImmediateData = (bValue==m_ImmediateData.getValue().booleanValue());

    		bValue = (iscsiOptions & 0x0400)==0x0400;
    		boolean sameInitialR2T = (bValue==m_InitialR2T.getValue().booleanValue());

    		bValue = (iscsiOptions & 0x0040)==0x0040;
    		boolean sameSnack = (bValue==m_Snack.getValue().booleanValue());

    		bValue = (iscsiOptions & 0x0020)==0x0020;
    		boolean sameLogoutOnDiscoverySession = (bValue==m_LogoutOnDiscoverySession.getValue().booleanValue());

    		bValue = (iscsiOptions & 0x0004)==0x0004;
    		boolean sameStrictISCSILogin = (bValue==m_StrictISCSILogin.getValue().booleanValue());

    		int iValue = iscsiOptions & 0x00000003;
    		// A non-numeric level throws here, which skips the assignment to same, so the method
    		// then reports no change.
    		int inewValue = textBoxToInt(m_ErrorRecoveryLevel);
    		boolean sameErrorRecoveryLevel = (iValue == inewValue);
    		
    		same = sameForceNegotiateMainISCSIKeys && sameHeaderDigest && sameDataDigest && sameImmediateData
    		    && sameInitialR2T && sameSnack && sameLogoutOnDiscoverySession && sameStrictISCSILogin && sameErrorRecoveryLevel;

    		TraceClient.traceAt(TraceClient.LEVEL_TRACE, "All FW Default iSCSI Settings : equal=" + same + 
    				" sameForceNegotiateMainISCSIKeys=" + sameForceNegotiateMainISCSIKeys +
    				" sameHeaderDigest=" + sameHeaderDigest +
    				" sameDataDigest=" + sameDataDigest +
    				" sameImmediateData=" + sameImmediateData +
    				" sameInitialR2T=" + sameInitialR2T +
    				" sameSnack=" + sameSnack +
    				" sameLogoutOnDiscoverySession=" + sameLogoutOnDiscoverySession +
    				" sameStrictISCSILogin=" + sameStrictISCSILogin +
    				" sameErrorRecoveryLevel=" + sameErrorRecoveryLevel);

		} catch (Exception e) {
			TraceClient.warn("Error in iFwISCSISettingsPanel.haveSettingsChanged() - " + e.getMessage());    	
			e.printStackTrace();
		}
    	
    	// Only a detected difference sets the flag; a false result here never clears a flag set
    	// earlier.
    	m_settingsChanged = !same;
    	return (!same);
    }
    
    /**
     * Save order matters: validate input, require an HBA, require a change, write the widgets into
     * the device entry, and mark boot info changed. Only then does it ask for authorisation, since
     * getData must run before the server calls copy the entry.
     */
    private void savePortSettings()
    {    	
    	if (!hasValidData()) {
    		return;
    	}
    	
        if (m_HBA == null) {
        	return;
        }
        
       	if (!haveSettingsChanged(m_HBA)) {
    		Window.alert(MSG_CONFIG_HAS_NOT_CHANGED);
       		return;
       	}

       	getData(m_HBA);
       	// Set here so that, after the sequence-number refresh, call type 19 takes the NVRAM
       	// boot-save branch for hardware initiators.
       	m_HBA.getBootInfo().setHasChanged(true);
        
  		getOperationPassword();
    }
    
    /**
     * Starts the refresh half of the chain: it disables the buttons, sets operation state 2 and
     * updates the header. The agent-config refresh reply then arrives as call type 23. It does
     * nothing when no HBA is loaded.
     */
    public void refreshPortSettings()
    {    
       if (m_HBA != null) {      		  
         enableButtons(false);       
         m_HBA.setOperationState(2);
         setHeaderData(m_HBA);
         iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
       }
    }
    
    /**
     * Forwards header updates to the parent tab panel; it is ignored if either the HBA or the
     * parent is missing.
     */
    public void setHeaderData(HBA hba)
    {   
      if (hba == null || m_parentPanel == null) return;
      m_parentPanel.setHeaderData(hba);      	
    }    

    /**
     * Both buttons switch together, so a user cannot start a second save or refresh while one
     * chain is still waiting on the server.
     */
    private void enableButtons (boolean enabled)
    {
    	m_RefreshPortSettingsButton.setEnabled(enabled);
		m_SavePortSettingsButton.setEnabled(enabled);
    }

    /*
     * RPC Return Methods
     */
    public void iSCSIGwtResponse (iSCSIGwtRpcResponseObj thisRespObj)
    {
        // With no HBA loaded, replies are ignored entirely, and the buttons keep whatever state
        // they had.
        if (m_HBA == null) {
        	return;
        }
        
        // A missing reply or reply object ends whatever step was running: both operation states 1
        // and 2 are cleared and the buttons are re-enabled.
        if (thisRespObj == null || thisRespObj.getReturnObject() == null) {
            Window.alert(" Error with operation");
            m_HBA.clearOperationState( 1 );            
            m_HBA.clearOperationState( 2 );
            setHeaderData( m_HBA );
            enableButtons (true);  
            return;  
       	}
     
           switch (thisRespObj.getRPC_CallType())
            {
		    	case 19:
		    	{
		    		// Sequence numbers refreshed - save boot settings first if they changed
		    		BootInfo bootInfo = m_HBA.getBootInfo();
		    		// When the boot info is flagged as changed and the HBA is not a software
		    		// initiator, the boot settings are saved to NVRAM first. The HBA save then
		    		// follows from that reply (call type 30), so this case stops here.
		    		if (bootInfo.getHasChanged() && !m_HBA.is_SW_INITIATOR()) {
		    			boolean agentRebuildYes = false;
		    			bootInfo.saveToNVRAM(m_HBA, agentRebuildYes, this);
		    			break;
		    		}

		    		enableButtons (false);
		    		m_HBA.setOperationState(1);
		    		setHeaderData(m_HBA);

		            HBA[] hbaList = new HBA[1];
		            hbaList[0] = m_HBA;
		            boolean waitForSave = true;
					boolean overrideSameQueueLimit = false;
					boolean saveACB = true;
					// Saves the HBA including the ACB block; a true return means the call could
					// not be issued, so the state and buttons are restored at once instead of
					// waiting for a reply.
					boolean errorReturn = iSCSISupportFunctions.instance().saveHBAAll(hbaList, m_HBA.getHost().getFullHost(), waitForSave, overrideSameQueueLimit, saveACB, this);
					if (errorReturn) {
						m_HBA.clearOperationState( 1 );            
						setHeaderData( m_HBA );
						enableButtons (true);
		            }
		    		break;
		    	}

		    	// Follows the boot-settings save: on error it stops the chain, and on success it
		    	// saves the HBA without the ACB block.
		    	case 30:
		    	{
		    		if (thisRespObj.getStatus() != 0) {
		                // Status -3 or -4 drops the host's stored security without an alert; any
		                // other nonzero status shows an alert. Both paths clear state 1 and
		                // re-enable the buttons.
		                if (thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4) {
		                	m_HBA.getHost().getFullHost().setSecurity(null);
	                	} else {
	                		Window.alert(" Error Saving Boot Settings Data");
		                }
		                m_HBA.clearOperationState( 1 );            
		                setHeaderData( m_HBA );
		                enableButtons (true);
		            	break;
		    		}
		         
		            // Only for these two HBA models, the 0x0700 IP-option bits are kept in line
		            // with the boot settings before the HBA save.
		            if (m_HBA.is4052() || m_HBA.is4032()) {		    		
		                // Keep IP Options up to date 
		                int IPOptionsMaskUpdate = m_HBA.getInitFW().getDevEntry().getIPOptions();
		                BootInfo bootInfo = m_HBA.getBootInfo();
		                // The bits are set only when both BIOS HBA DHCP and target DHCP boot are
		                // on; if either is off, all three bits are cleared.
		                if (bootInfo.isBiosHBAIpDhcpOn() && bootInfo.isTargetDhcpBootOn()) {
		                	IPOptionsMaskUpdate |= 0x0700; 
		                } else {
		                	// Turn off the DHCP bits
		                	IPOptionsMaskUpdate &= ~0x0700; 
		                }		                
		            	m_HBA.getInitFW().getDevEntry().setIPOptions(IPOptionsMaskUpdate);
		            }		                		    		
		            
		            HBA[] hbaList = new HBA[1];
		            hbaList[0] = m_HBA;
		            boolean waitForSave = true;
					boolean overrideSameQueueLimit = false;
					// ACB is left out of this save, unlike the one in case 19.
					boolean saveACB = false;
					boolean errorReturn = iSCSISupportFunctions.instance().saveHBAAll(hbaList, m_HBA.getHost().getFullHost(), waitForSave, overrideSameQueueLimit, saveACB, this);
					if (errorReturn) {
						m_HBA.clearOperationState( 1 );            
						setHeaderData( m_HBA );
						enableButtons (true);
		            }		            
		    		break;
		    	}
		    	
		    	// Reply to an HBA save: failures are handled as in case 30, while success swaps
		    	// operation state 1 for 2 and starts a refresh.
		    	case 57:
		    	{
		    		if (thisRespObj.getStatus() != 0) {
		                if (thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4)
		                	m_HBA.getHost().getFullHost().setSecurity(null);
		                else
		                	Window.alert(" Error Saving HBA Data");
		                m_HBA.clearOperationState( 1 );            
		                setHeaderData( m_HBA );
		                enableButtons (true);
		            	break; 
		    		}
		    		
		            m_HBA.clearOperationState( 1 );
				    m_HBA.setOperationState(2);
				    setHeaderData(m_HBA);
				    				    
				    // refreshPortSettings sets state 2 again and disables the buttons, then
				    // continues the chain with call type 23.
				    refreshPortSettings();
		    		
		    		break;
		    	}

            case 23:
            {
            	// After the agent config refresh, it reloads all iSCSI data for this adapter
            	// number; that reply comes back as call type 43.
            	iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);
                break;
            }
            	
		    case 43:
		    {
		        // Final step: the refreshed HBA is looked up by the reply's adapter number and
		        // copied into the displayed HBA.
		        if (thisRespObj.getReturnObject() != null && m_HBA != null) {
		            HBA thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());
		            m_HBA.setHBADisplayTabs(thisHBA);
                    
 					// Clear bits at the end
					m_HBA.clearOperationState( 2 );
					setHeaderData( m_HBA );

					enableButtons (true);
					// Both branches clear the sticky change flag, so the next save compares the
					// widgets against the data just reloaded.
					m_settingsChanged = false;

		        } else {
		            Window.alert(" Error Refreshing Data");
		            m_HBA.clearOperationState( 2 );
		            setHeaderData( m_HBA );
		            enableButtons (true);
		            m_settingsChanged = false;
		        }
		        break;
		    }
              default:
            }
    }

    /**
     * Called either directly or by the password dialog. It picks the security to use, or gives up
     * if none is available. It then sets operation state 1, disables the buttons and refreshes
     * sequence numbers, whose reply arrives as call type 19.
     */
    public void issueRequest()
    {
        // Strips unwanted characters and trims the password buffer, so a buffer of only zeroed or
        // blank characters counts as no password.
        String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
        
        FullHost fHost = m_HBA.getHost().getFullHost();

        if ((fHost != null) && fHost.isSecuritySet(0)) {
        	// User settable security - security is already set so just use the
        	// host's security structure.
        	m_Security = fHost.getSecurity();        	
	    } else if (testString.length() <= 0) {
	        // With no host security and an empty password, for example after the dialog is
	        // cancelled, the save is abandoned and the buttons come back on.
	        enableButtons (true);
	        return;
	    } else {
        	// Set security to be used for all iSCSI operation.
	    	m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
	    }
		
        enableButtons ( false );
        String hostname = m_HBA.getHost().getHostName();
        m_HBA.setOperationState(1);
        setHeaderData(m_HBA);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - " + hostname);
        // The device entry already holds the new options from getData; the chain that continues
        // from this reply is what writes them to the adapter.
        iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);
    }
    
}
