/*
 * Builds the host connection bar: a suggest box for the host name or address, a connect image
 * button, and a row of protocol check boxes, all laid out left to right inside an inner
 * HorizontalPanel. The constructor creates and wires every widget, and the getters expose them so
 * other code can read the address, attach the connect action and read the boxes. The FCA check box
 * is made and styled but joins the row only when addFCACheckBox is called.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.MultiWordSuggestOracle;
import com.google.gwt.user.client.ui.PushButton;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class HostConnectionPanel extends HorizontalPanel
{
	/**
	 * Supplies the host name suggestions for the address box.
	 */
	MultiWordSuggestOracle m_HostSuggestion = null;
	HorizontalPanel mainPanel = new HorizontalPanel();
	SansurferSuggestBox hostAddressTxtBox = null;
	PushButton connectButton = null;
	/**
	 * The check boxes are created with the fields, so the constructor can set their text and style
	 * before adding them.
	 */
	SansurferCheckBox ethernetCheckBox = new SansurferCheckBox();
	SansurferCheckBox fcoeCheckBox = new SansurferCheckBox();
	SansurferCheckBox iscsiCheckBox = new SansurferCheckBox();
	SansurferCheckBox fcaCheckBox = new SansurferCheckBox();
	HorizontalPanel checkBoxPanel = new HorizontalPanel();

	public HorizontalPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * The setters only replace the field; a widget already added to a panel stays there, and
	 * getters return the new object.
	 */
	public void setMainPanel(HorizontalPanel mainPanel) {
		this.mainPanel = mainPanel;
	}

	public SansurferSuggestBox getHostAddressTxtBox() {
		return hostAddressTxtBox;
	}

	public void setHostAddressTxtBox(SansurferSuggestBox hostAddressTxtBox) {
		this.hostAddressTxtBox = hostAddressTxtBox;
	}

	

	public PushButton getConnectButton() {
		return connectButton;
	}

	public void setConnectButton(PushButton connectButton) {
		this.connectButton = connectButton;
	}

	/**
	 * Returns the ethernet box; the Nic and Fc names map to the ethernet and FCoE fields.
	 */
	public SansurferCheckBox getNicCheckBox() {
		return ethernetCheckBox;
	}

	public void setNicCheckBox(SansurferCheckBox nicCheckBox) {
		this.ethernetCheckBox = nicCheckBox;
	}

	public SansurferCheckBox getFcCheckBox() {
		return fcoeCheckBox;
	}

	public void setFcCheckBox(SansurferCheckBox fcCheckBox) {
		this.fcoeCheckBox = fcCheckBox;
	}

	public SansurferCheckBox getIscsiCheckBox() {
		return iscsiCheckBox;
	}

	public void setIscsiCheckBox(SansurferCheckBox iscsiCheckBox) {
		this.iscsiCheckBox = iscsiCheckBox;
	}

	

	public SansurferCheckBox getFcaCheckBox() {
		return fcaCheckBox;
	}

	public void setFcaCheckBox(SansurferCheckBox fcaCheckBox) {
		this.fcaCheckBox = fcaCheckBox;
	}

	public HorizontalPanel getCheckBoxPanel() {
		return checkBoxPanel;
	}

	public void setCheckBoxPanel(HorizontalPanel checkBoxPanel) {
		this.checkBoxPanel = checkBoxPanel;
	}

	public HostConnectionPanel(MultiWordSuggestOracle m_HostSuggestion)
	{
		this.m_HostSuggestion = m_HostSuggestion; 

		// The second argument is handed to SansurferSuggestBox together with the oracle.
		hostAddressTxtBox = new SansurferSuggestBox(m_HostSuggestion, "hostname/address");
		
		Image m_buttonImage = new Image();
		m_buttonImage.setUrl("com.rennemex.qms.hba.gwt.Main/btn_connect.png");

		connectButton = new  PushButton(m_buttonImage);
		// Full height lets the button match the height of the row it sits in.
		connectButton.setHeight("100%");
		
		fcoeCheckBox.setText(HBAConstants.getString("FCOE_CONNECT"));
		ethernetCheckBox.setText(HBAConstants.getString("EITHERNET_CONNECT"));
		iscsiCheckBox.setText(HBAConstants.getString("ISCSI_CONNECT"));
		fcaCheckBox.setText(HBAConstants.getString("FCA_CONNECT"));
		fcoeCheckBox.setStyleName("sansurferCheckBox");
		ethernetCheckBox.setStyleName("sansurferCheckBox");
		iscsiCheckBox.setStyleName("sansurferCheckBox");
		fcaCheckBox.setStyleName("sansurferCheckBox");
		
		checkBoxPanel.add(fcoeCheckBox);
		checkBoxPanel.add(ethernetCheckBox);
		checkBoxPanel.add(iscsiCheckBox);
		// The row's tooltip carries the rule that at least one protocol must be checked; this
		// panel does not enforce it.
		checkBoxPanel.setTitle(HBAConstants.getString("AT_LEASE_ONE_PROTOCOL_NEEDS_TO_BE_CHECKED"));
		checkBoxPanel.setStyleName("checkBoxConnectionPanel");
		
		mainPanel.add(hostAddressTxtBox);
		mainPanel.add(connectButton);		
		mainPanel.add(checkBoxPanel);
		
		// Alignment is set before mainPanel is added to this panel.
		setCellHorizontalAlignment(mainPanel, HasHorizontalAlignment.ALIGN_LEFT);
		
		setStyleName("hostConnectionPanel");
		add(mainPanel);
	}
	
	/**
	 * Appends the FCA box after the iSCSI box; calling it twice adds the same widget again rather
	 * than a second copy.
	 */
	public void addFCACheckBox(){
		checkBoxPanel.add(fcaCheckBox);
	}
}
