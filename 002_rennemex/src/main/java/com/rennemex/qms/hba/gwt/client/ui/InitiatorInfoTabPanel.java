/*
 * Shows one initiator's attributes as a two-column name/value table inside a box panel. The
 * constructor stores the entry and builds every caption and value label. It fills the values
 * through updateInformation, then lays out a header row, three common rows, and either three Fibre
 * Channel rows or three iSCSI rows depending on the entry's FC flag. Values for both kinds are
 * always written, but only one kind's rows go into the table. updateInformation can be called
 * again later to re-read the same entry object into the existing labels.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fca.InitiatorEntry;

import java.util.Vector;

/**
 It displays information of a specific Initiator.
 */

public class InitiatorInfoTabPanel extends VerticalPanel {

//This class displays all Information of an Initiator
    private InitiatorEntry m_initiator = null;

    /**
     * Outer box that holds the table; it is the only child this panel adds to itself.
     */
    SansurferBoxPanel infojPanel = new SansurferBoxPanel();
    SANsurferStaticLabel m_osTypeLabel = null;
    SANsurferStaticLabel m_domainLabel = null;
    SANsurferStaticLabel m_loggedInLabel = null;

    /**
     * Caption for the yes/no target row, set from a literal rather than from HBAConstants.
     */
    SANsurferStaticLabel m_isTargetLabel = null;

    // FC INITIATOR ONLY
    SANsurferStaticLabel m_wwnnLabel = null;
    SANsurferStaticLabel m_wwpnLabel = null;
    SANsurferStaticLabel m_portIdLabel = null;
    // END FC INITIATOR ONLY

    // ISCSI INITIATOR ONLY
    SANsurferStaticLabel m_iscsiNameLabel = null;
    SANsurferStaticLabel m_isChapEnabledLabel = null;
    SANsurferStaticLabel m_chapSecretLabel   = null;

    /**
     * Value labels, one per caption; updateInformation writes into them, so they must exist before
     * it runs.
     */
    Label m_domainTextField = null;
	 Label m_loggedInTextField= null;	// LOGGED IN?

    Label m_isTargetTextField= null;
	 
    // FC COLUMN ONLY
    Label m_wwnnTextField    = null;
    Label m_wwpnTextField    = null;
    Label m_portIdTextField  = null;
    // END FC COLUMN ONLY

    // ISCSI COLUMN ONLY
    Label m_iscsiNameTextField  = null;
    Label m_isChapEnabledTextField = null;
    Label m_chapSecretTextField = null;
    // END ISCSI COLUMN 

    sansurferFlexTable rows = null;

    /**
     * The entry is kept by reference and jbInit reads it immediately, so it must be stored first.
     * Any exception from building is printed and swallowed, so the constructor still returns.
     */
    public InitiatorInfoTabPanel(InitiatorEntry initiatorEntry) {
        m_initiator = initiatorEntry;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        infojPanel = null;
        m_osTypeLabel      = null;
        m_domainLabel      = null;
	     m_loggedInLabel    = null;
		  m_isTargetLabel    = null;

        m_wwnnLabel = null;
        m_wwpnLabel = null;
        m_portIdLabel = null;

        m_iscsiNameLabel = null;
        m_isChapEnabledLabel = null;
        m_chapSecretLabel = null;

        m_domainTextField = null;
	     m_loggedInTextField= null;
		  m_isTargetTextField= null;

        m_wwnnTextField   = null;
        m_wwpnTextField   = null;
        m_portIdTextField = null;

        m_iscsiNameTextField  = null;
        m_isChapEnabledTextField = null;
        m_chapSecretTextField = null;

        super.finalize();
    }

    /**
     * Builds captions and values, then packs them row by row into tableData for
     * sansurferFlexTable. The first two entries are the column titles, and each later pair is a
     * caption followed by its value.
     */
    private void jbInit() {
        // OS Version label is created but not added to the table
        m_osTypeLabel      = new SANsurferStaticLabel();
        m_domainLabel      = new SANsurferStaticLabel();
	     m_loggedInLabel    = new SANsurferStaticLabel();
		  m_isTargetLabel    = new SANsurferStaticLabel();

        m_wwnnLabel    = new SANsurferStaticLabel();
        m_wwpnLabel    = new SANsurferStaticLabel();
        m_portIdLabel    = new SANsurferStaticLabel();

        m_iscsiNameLabel = new SANsurferStaticLabel();
        m_isChapEnabledLabel = new SANsurferStaticLabel();
        m_chapSecretLabel   = new SANsurferStaticLabel();

        m_osTypeLabel.setText(HBAConstants.getString("OS_Version_"));
        m_domainLabel.setText(HBAConstants.getString("Initiator_Type"));
		  m_loggedInLabel.setText(HBAConstants.getString("Status_"));
		  m_isTargetLabel.setText("Initiator Target: ");
			

        m_wwnnLabel.setText(HBAConstants.getString("wwnn"));
        m_wwpnLabel.setText(HBAConstants.getString("wwpn"));
        m_portIdLabel.setText(HBAConstants.getString("Port_Id"));

        m_iscsiNameLabel.setText(HBAConstants.getString("Iscsi_Name"));
        m_isChapEnabledLabel.setText(HBAConstants.getString("Chap_Status"));
        m_chapSecretLabel.setText(HBAConstants.getString("Chap_Secret"));

        m_domainTextField = new Label();
        m_loggedInTextField= new Label();
        m_isTargetTextField= new Label();

        m_wwnnTextField = new Label();
        m_wwpnTextField = new Label();
        m_portIdTextField = new Label();

        m_iscsiNameTextField = new Label();
        m_isChapEnabledTextField = new Label();
        m_chapSecretTextField = new Label();

        // Must run after every value label is created and before the labels go into the table,
        // because it calls setText on all of them, including rows that will not be shown.
        updateInformation(); // sets the value

        Vector<Object> tableData = new Vector<Object>();
        tableData.add("Initiator Attribute Name");
        tableData.add("Initiator Attribute Value");

        // Counts table rows; it starts at 1 for the header row and gains one for each
        // caption/value pair added.
        int row=1;

        tableData.add(m_domainLabel);
        tableData.add(m_domainTextField);
        row++;

	tableData.add(m_loggedInLabel);
        tableData.add(m_loggedInTextField);
        row++;

	tableData.add(m_isTargetLabel);
	tableData.add(m_isTargetTextField);
	row++;

        // Example: an FC entry gives 1 + 3 + 3 = 7 rows and 14 tableData items; an iSCSI entry
        // gives the same count with the iSCSI rows instead.
        if (m_initiator.mtr_isFC) {
            tableData.add(m_wwnnLabel);
            tableData.add(m_wwnnTextField);
            row++;

            tableData.add(m_wwpnLabel);
            tableData.add(m_wwpnTextField);
            row++;

            tableData.add(m_portIdLabel);
            tableData.add(m_portIdTextField);
            row++;
        }
        else {
            tableData.add(m_iscsiNameLabel);
            tableData.add(m_iscsiNameTextField);
            row++;

            tableData.add(m_isChapEnabledLabel);
            tableData.add(m_isChapEnabledTextField);
            row++;

            tableData.add(m_chapSecretLabel);
            tableData.add(m_chapSecretTextField);
            row++;
        }
        // The row count and the column count of 2 must match tableData's length divided by two,
        // which the increments above keep in step.
        rows = new sansurferFlexTable(row, 2, tableData);
        infojPanel.add(rows);
        infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
        infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);

        setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);
        add(infojPanel);
    }

    /** This method sets the values of the initiator to the respective fields
     */
    public void updateInformation() {
        // Reads the stored entry's current field values, so a repeated call refreshes the labels
        // if that object has changed. Booleans become fixed words; for example, mtr_loggedIn false
        // shows Logged Out.
        m_domainTextField.setText(m_initiator.mtr_domain);

        if (m_initiator.mtr_loggedIn) {
            m_loggedInTextField.setText("Logged In");
        }
        else {
            m_loggedInTextField.setText("Logged Out");
        }

        if (m_initiator.mtr_isTarget) {
            m_isTargetTextField.setText("Yes");
        }
        else {
            m_isTargetTextField.setText("No");
        }

        // FC and iSCSI values are written whatever the entry's type, so labels for rows not in the
        // table still get text.
        m_wwnnTextField.setText(m_initiator.mtr_wwnn);
        m_wwpnTextField.setText(m_initiator.mtr_wwpn);
        m_portIdTextField.setText(m_initiator.mtr_portId);

        m_iscsiNameTextField.setText(m_initiator.mtr_iscsiName);

        if (m_initiator.mtr_isChapEnabled) {
            m_isChapEnabledTextField.setText("Enabled");
        }
        else {
            m_isChapEnabledTextField.setText("Disabled");
        }
        // The CHAP secret is shown as plain label text, like the other values.
        m_chapSecretTextField.setText(m_initiator.mtr_chapSecret);

    }

    /**
     * Overrides remove only to delegate to VerticalPanel, so removal behaves exactly as in the
     * superclass.
     */
    @Override
  public boolean remove(Widget widget) {
        return super.remove(widget);
    }

}
