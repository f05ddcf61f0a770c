/*
 * Builds a one-row panel of SMIS connection inputs (user, password, protocol, port and namespace)
 * and exposes their current values through getters. init places labels and fields in a horizontal
 * panel, prefills user and namespace from HBAConstants, leaves port empty and selects https. A
 * change listener on the protocol list keeps m_bHTTPS in step with the selection, so isHTTPS
 * reports the last choice.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

/**
 * 
 * @Description: SMIS collapsible panel component holding the user, password,
 *               protocol, port and namespace fields.
 * 
 */

public class SMISCollapsiblePanel extends VerticalPanel {

	/**
	 * Starts true to match index 1 (https), which init selects before any change event.
	 */
	private boolean m_bHTTPS = true;
	private com.google.gwt.user.client.ui.PasswordTextBox m_txtPassword = new com.google.gwt.user.client.ui.PasswordTextBox();
	private TextArea m_txtUser = new TextArea();
	private TextArea m_txtPort = new TextArea();
	private TextArea m_txtNamespace = new TextArea();
	private ListBoxGWT m_protocolListBox = new ListBoxGWT();
	/**
	 * Set true only on the last line of init.
	 */
	boolean m_bInit = false;
	Panel m_Parent = null;

	public SMISCollapsiblePanel(Panel parent) {
		m_Parent = parent;
		init();
	}

	private void init() {
		setHeight("90px");

		setStyleName("event-log-collapsible-Panel");
		setWidth("100%");

		SANsurferStaticLabel labelUser = new SANsurferStaticLabel(
				HBAConstants.getString("User_") + ":");
		SANsurferStaticLabel labelPassword = new SANsurferStaticLabel(
				HBAConstants.getString("Password"));

		HorizontalPanel hMainPanel = new HorizontalPanel();

		this.add(hMainPanel);
		hMainPanel.setWidth("60%");
		hMainPanel.setSpacing(10);
		hMainPanel.add(labelUser);
		m_txtUser.setText(HBAConstants.getString("user_default"));
		m_txtUser.setWidth("150px");
		hMainPanel.add(m_txtUser);
		hMainPanel.setStyleName("sansurfer-BoxPanel");

		hMainPanel.add(labelPassword);
		hMainPanel.add(m_txtPassword);

		SANsurferStaticLabel labelPort = new SANsurferStaticLabel(
				HBAConstants.getString("Port_"));
		SANsurferStaticLabel labelNameSpace = new SANsurferStaticLabel(
				HBAConstants.getString("Namespace:"));
		m_txtPort.setWidth("70px");

		m_protocolListBox.addItem(HBAConstants.getString("http"));
		m_protocolListBox.addItem(HBAConstants.getString("https"));
		// Index 1 is the https item added just above, in line with m_bHTTPS starting true.
		m_protocolListBox.setSelectedIndex(1);

		m_protocolListBox.addChangeListener(new ChangeListener() {

			public void onChange(Widget sender) {
				OnProtocolListBox_itemStateChanged(sender);

			}

		});

		hMainPanel.add(labelPort);
		hMainPanel.add(m_protocolListBox);
		hMainPanel.add(m_txtPort);

		m_txtNamespace.setWidth("150px");
		m_txtNamespace.setText(HBAConstants
				.getString("namespace_cmpi_default"));
		hMainPanel.add(labelNameSpace);
		hMainPanel.add(m_txtNamespace);
		m_bInit = true;

	}

	/**
	 * Drops the references to the child widgets before the superclass finalizer runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		m_txtPassword = null;
		m_txtUser = null;
		m_txtPort = null;
		m_txtNamespace = null;
		m_protocolListBox = null;

		super.finalize();
	}

	public boolean isInit() {
		return m_bInit;
	}

	/**
	 * The cast holds because this handler is registered only on m_protocolListBox. Matching is on
	 * the localized item text, so a selection equal to neither string leaves m_bHTTPS unchanged.
	 */
	void OnProtocolListBox_itemStateChanged(Widget sender) {
		ListBoxGWT source = (ListBoxGWT) sender;
		String selectedItem = source.getSelectedItem();

		String http = HBAConstants.getString("http");
		String https = HBAConstants.getString("https");

		if (selectedItem.equals(http)) {
			m_bHTTPS = false;
		} else if (selectedItem.equals(https))
			m_bHTTPS = true;
	}

	public String getUserName() {
		return m_txtUser.getText();
	}

	public String getPassword() {
		return m_txtPassword.getText();
	}

	public String getNameSpace() {
		return m_txtNamespace.getText();
	}

	/**
	 * Returns the raw text with no numeric check; it is empty until the user types a port.
	 */
	public String getPort() {
		return m_txtPort.getText();
	}

	public boolean isHTTPS() {
		return m_bHTTPS;
	}
}
