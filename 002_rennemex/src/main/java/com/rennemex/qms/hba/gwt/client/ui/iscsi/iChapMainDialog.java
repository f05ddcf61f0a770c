/*
 * Shows a dialog around an iCHAPInformationPanel where CHAP entries are edited, with OK and Cancel
 * buttons. Each button records which one was pressed in m_State and calls close. Unless a security
 * copy is flagged as in progress, close runs chapDialogPressedOk through the timer's run method.
 * That method checks for blank CHAP names, hides the dialog, and passes the table, entry lists,
 * change flags and state to the parent iTargetSettingsPanel. Separately, issueRequest copies the
 * adapter host's password into the iSCSI security object and pushes it to the full host.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;

import java.util.ArrayList;
import java.util.Vector;

public class iChapMainDialog extends DialogBox {
	
	
    public static final int WINDOW_WIDTH = 1030;
    public static final int WINDOW_HEIGHT = 510;

    public static final int OK_PRESSED = 0;
    public static final int CANCEL_PRESSED = 1;

    /**
     * Starts as CANCEL_PRESSED, so getState reports a cancel until a button handler changes it.
     */
    private int m_State = CANCEL_PRESSED;

    public static final String CHAP_TABS = "CHAP";

    private iCHAPInformationPanel m_CHAPInfoTab;

    iTargetSettingsPanel m_ParentPanel;

    SANsurferButton m_CancelButton = new SANsurferButton();
    SANsurferButton m_Okay = new SANsurferButton();

    SansurferBoxPanel m_MainPanel = new SansurferBoxPanel();

    /**
     * close calls its run method directly rather than scheduling it, so the closing work happens
     * synchronously inside the button click.
     */
    localTimer m_Timer = new localTimer();
    
    private class localTimer extends Timer{
    	@Override
    	public void run() {
    		iChapMainDialog.this.chapDialogPressedOk();
    	}
    }

    private ScrollPanel m_ScrollPanel = new ScrollPanel();

    private HBA m_HBA;
    /**
     * Two Security types are in play: issueRequest replaces this one with the adapter host's
     * security context, and m_Security below receives the copied password bytes before it is sent
     * to the hosts.
     */
    private Security m_FCSecurity = new Security();
    private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
    private boolean m_PendingRestoreDefaultsOperationInProgress = false;
	private String m_Title;

    public iChapMainDialog(iTargetSettingsPanel parent, String title, HBA inHBAData, boolean modal) {
    	
    	// Auto-hide is off, so clicking outside does not dismiss the dialog; the hide call in
    	// chapDialogPressedOk does.
    	super(false, modal);
    	m_ParentPanel = parent;
    	this.m_HBA = inHBAData;
    	this.m_Title = title;
    	
    	// Any exception while building the widgets is printed and swallowed, which leaves a
    	// constructed but possibly incomplete dialog.
    	try {
        	jbInit();
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }

    private void jbInit() {
    	
    	// setTitle sets the widget's title attribute (its tooltip), while setText below sets the
    	// caption bar text.
    	setTitle(m_Title);
    	
    	setText("First Create CHAP Entries, then assign them to targets.");
         
    	

        m_Okay.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				m_OkayButton_actionPerformed();
			}
		});
        m_Okay.setText(HBAConstants.getString("OK"));
        m_CancelButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				m_CancelButton_actionPerformed();
			}
		});
        m_CancelButton.setText(HBAConstants.getString("Cancel"));

        VerticalPanel vPanel = new VerticalPanel();
        vPanel.setSize("98%", "98%");
        SANsurferStaticLabel lblFiller = new 
        	SANsurferStaticLabel(" ");
        lblFiller.setWidth("100%");
        
        vPanel.add(lblFiller);
        
        // This panel is the source of all CHAP data, name validation and change flags used when
        // the dialog closes.
        m_CHAPInfoTab = new iCHAPInformationPanel(m_HBA, false);
        vPanel.add(m_CHAPInfoTab);

        HorizontalPanel buttonPanel = new HorizontalPanel();
        buttonPanel.setSize("98%", "98%");
        buttonPanel.add(m_Okay);
        buttonPanel.add(m_CancelButton);
        
        buttonPanel.setCellHorizontalAlignment(this.m_Okay, 
        		HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(this.m_Okay, 
        		HasVerticalAlignment.ALIGN_MIDDLE);
        
        buttonPanel.setCellHorizontalAlignment(this.m_CancelButton, 
        		HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(this.m_CancelButton, 
        		HasVerticalAlignment.ALIGN_MIDDLE);

        vPanel.setStyleName("sansurfer-ProjectDockPanel");
        m_MainPanel.add(vPanel);
        m_MainPanel.add(buttonPanel);

        // The size is fixed at 1030 by 510 pixels; the ScrollPanel wrapping it scrolls when the
        // browser gives it less room.
        m_MainPanel.setPixelSize(WINDOW_WIDTH, WINDOW_HEIGHT);

        m_MainPanel.setVisible(true);
        m_ScrollPanel.add(m_MainPanel);
        setWidget(m_ScrollPanel);
        setVisible(true);
        // Because construction ends by centring and showing the dialog, it appears as soon as it
        // is created.
        center();
    }

    /**
     * Runs for both OK and Cancel, since both go through close; the parent tells them apart by the
     * result read from getState.
     */
    void chapDialogPressedOk()
    {

        int result;
        DevDBEntry[] chapTable;
        java.util.Vector<CHAPTableEntry> entryData = new Vector<CHAPTableEntry>();
        ArrayList<CHAPTableEntry> removedEntryData = new ArrayList<CHAPTableEntry>();
        boolean chapAuthChange;
        boolean chapchange;

        //  If any CHAP name entries are blank,
        //  warn the user and allow him to disable those entries
        m_CHAPInfoTab.stopEditing();
        
        // If the user declines the warning, this returns before hide, so the dialog stays open and
        // nothing reaches the parent.
        if (!m_CHAPInfoTab.checkChapNames())
        {
            result = showChapNameWarning();
            if (result == 0)
            {
                return;
            }
            else
            {
            	m_CHAPInfoTab.disableEmptyChapNames();
            }
        }
        this.hide();

        // entryData and removedEntryData start empty, so what they hold when passed on comes from
        // the panel's getData for this chapTable.
        chapTable = m_CHAPInfoTab.getDevDBArray();
        m_CHAPInfoTab.getData(chapTable, entryData, removedEntryData);
        result = getState();
        chapAuthChange = haveSettingsChanged();
        chapchange = haveChapSettingsChanged();

        // The state and both change flags are read after hide, so the parent receives them
        // together with the collected data.
        m_ParentPanel.ChapDialogInputPressedOk(chapTable, entryData,
                removedEntryData, result, chapAuthChange, chapchange);
    }

    void m_OkayButton_actionPerformed() {
        setState(OK_PRESSED);
        // The state is set before close, so chapDialogPressedOk reads OK_PRESSED through getState.
        this.close();
    }

    void m_CancelButton_actionPerformed() {
        setState(CANCEL_PRESSED);
        this.close();
    }

    public void close() {
        // While this flag is set, neither OK nor Cancel can close the dialog; issueRequest sets it
        // and clears it again once the security is copied.
        if (m_PendingRestoreDefaultsOperationInProgress) {
        	// The dialog stays open with m_State already updated, so the user has to press a
        	// button again later.
        	Window.alert("Unable to close this window until TBD");
        } else {
        	m_Timer.run();
        	
        }
    }

    protected void finalize() throws Throwable {
        m_CHAPInfoTab = null;
        super.finalize();
    }

    public boolean haveSettingsChanged() {
        boolean retval;
        // chapDialogPressedOk passes this result to the parent as chapAuthChange.
        retval = m_CHAPInfoTab.haveSettingsChanged();
        return retval;
    }

    public boolean haveChapSettingsChanged() {
        boolean retval;
        // chapDialogPressedOk passes this result to the parent as chapchange.
        retval = m_CHAPInfoTab.haveChapSettingsChanged();
        return retval;
    }

    public void getData(DevDBEntry[] targetDevDBEntries,
            java.util.Vector<CHAPTableEntry> chapData,
            ArrayList<CHAPTableEntry> removedChaps) {
        // This is the same call chapDialogPressedOk makes: it fills the caller's collections from
        // the panel for the given target entries.
        m_CHAPInfoTab.getData(targetDevDBEntries, chapData, removedChaps);
    }

    public void setData(DevDBEntry[] devDBEntries,
            java.util.Vector<CHAPTableEntry> chapData,
            ArrayList<CHAPTableEntry> inReservedChaps) {
        // The panel holds all editable state, so the dialog keeps no copy of these entries.
        m_CHAPInfoTab.setData(devDBEntries, chapData, inReservedChaps);
    }

    public int getState() {
        return m_State;
    }

    private void setState(int state) {
        m_State = state;
    }

    // Returns 1 if the user chose to continue, 0 otherwise
    public int showChapNameWarning()
    {
        int value;

        // Window.confirm blocks until the user answers; OK maps to 1, which makes
        // chapDialogPressedOk disable the blank entries and continue.
        boolean confirmed = Window.confirm("A CHAP entry has been configured without a CHAP Name. \nCHAP will be disabled on any such entry.\nDo you want to continue?");
        value = confirmed ? 1 : 0;
        return value;
    }
    
    public void issueRequest() {
		m_PendingRestoreDefaultsOperationInProgress = true;
		// The length check reads the password array held before m_FCSecurity is replaced below, so
		// the copy runs only when that earlier array is non-empty.
		if (m_FCSecurity.acPassword.length > 0) {	
			Host fcHost = m_HBA.getiSCSIAdapter().getHost();
			FullHost fHost = m_HBA.getHost().getFullHost();
	
			m_FCSecurity = fcHost.getSecurityContext();
			// System.arraycopy needs m_Security.acPassword to be at least as long as the host's
			// password array; any bytes beyond the copied length keep their previous values.
			System.arraycopy(m_FCSecurity.acPassword, 0, m_Security.acPassword, 0, m_FCSecurity.acPassword.length);
			// The same m_Security object is handed to both the RPC host and the full host.
			fHost.getRpcHost().setSecurity(m_Security);
			fHost.setSecurity(m_Security);	
		}
		m_PendingRestoreDefaultsOperationInProgress = false;
	}
}
