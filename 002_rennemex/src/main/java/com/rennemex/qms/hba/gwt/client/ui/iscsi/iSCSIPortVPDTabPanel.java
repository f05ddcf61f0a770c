/*
 * Shows an HBA port's vital product data as aligned text under a heading, and passes header
 * updates on to the owning iVPDTabPanel. The constructor stores the HBA and the parent; init then
 * lays out the panel, fills the text through setData and registers the text area for automation
 * tests. setData rebuilds the whole text on each call and shows an error line instead when the HBA
 * or its VPD info is missing.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.VPDInfo;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextArea;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class iSCSIPortVPDTabPanel extends VerticalPanel {
	private HBA m_HBA;
	VerticalPanel vpdPanel = new VerticalPanel();

	boolean m_bCreate = true;

	SANsurferTextArea m_VPDTextArea = null;
	/**
	 * Reused by each setData call, which empties it before rebuilding.
	 */
	StringBuffer m_CurrentString = new StringBuffer("");

	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	private iVPDTabPanel m_parentPanel;
	
	public iSCSIPortVPDTabPanel(HBA thisHba, iVPDTabPanel thisVPDTabPanel) {	
		m_HBA = thisHba;
		m_parentPanel = thisVPDTabPanel;
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {		
		this.setSpacing(8);
		this.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
		this.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

		add(vpdPanel);
		vpdPanel.setWidth("98%");
		Label heading1 = new Label("Port Vital Product Data (VPD)");
		vpdPanel.add(heading1);
		heading1.setWidth("98%");
		heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

		// Init Text Area
		m_VPDTextArea = new SANsurferTextArea(true);

		// Populate TextArea Data
		setData(m_HBA);

		// The text area already holds its text here: setData needs it to exist before writing to
		// it, not to be attached to the layout.
		vpdPanel.add(m_VPDTextArea);
		setCellHeight(vpdPanel, "100%");

		attachIds();
	}

	public void setData(HBA thisHba) {
		VPDInfo mvVPDInfo = null;
		boolean ivRetrievalError = true;

		// Clears the previous call's text so lines are not appended twice.
		m_CurrentString.setLength(0);

		if (thisHba != null) {
			mvVPDInfo = thisHba.getVPDInfo();
			if (mvVPDInfo != null) {
				ivRetrievalError = false;
				
				// Populate the Text
				m_CurrentString.append("\n");
				m_CurrentString.append("    Product Identifier:           " + mvVPDInfo.getProductDescription() + "\n");
				m_CurrentString.append("    Part Number:                  " + mvVPDInfo.getPartNumber() + "\n");
				m_CurrentString.append("    Serial Number:                " + mvVPDInfo.getSerialNumber() +"\n");
				m_CurrentString.append("    Engineering Date Code:        " + mvVPDInfo.getECLevel() + "\n");
				m_CurrentString.append("    Flash Image Version:          " + mvVPDInfo.getFlashVersion() + "\n");
			}
		}
		// Still true when the HBA is null or has no VPD info; either case shows the fixed error
		// text instead of the field list.
		if (ivRetrievalError) {
			m_VPDTextArea.setText("\nUnable to get the HBA Port VPD.");
		} else {
			m_VPDTextArea.setText(m_CurrentString.toString());
		}

		// Runs even when the text shows an error; setHeaderData itself ignores a null HBA or a
		// missing parent.
		this.setHeaderData(thisHba);
		
	}

	/**
	 * Only stores the HBA; the shown text changes on the next setData call.
	 */
	public void setHba(HBA thisHBA) {
		m_HBA = thisHBA;
	}
	
	public void setHeaderData(HBA thisHba) {
		if (thisHba != null && m_parentPanel != null) {
			m_parentPanel.setHeaderData(thisHba);
		}		
	}
	
	private void attachIds() {
		// Registers the text area under the key VPD_info, and only when the test driver reports
		// automation enabled.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("VPD_info", this.m_VPDTextArea);
			testDriver.attachIdForVPDInfo(widgetMap);
		}
	}
	
}
