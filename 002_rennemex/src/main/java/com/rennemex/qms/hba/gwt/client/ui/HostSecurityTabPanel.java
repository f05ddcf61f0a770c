/*
 * Builds a host tab for changing passwords. It has a row of protocol radio buttons, host login
 * fields, old/new/verify password fields, and Apply and Clear buttons. Apply validates the fields,
 * then runs a chain of server Encrypt calls in a fixed order: host password, old, new, verify.
 * Each callback writes its result into the same three update objects (FC, iSCSI, Ethernet) before
 * starting the next call. Only the last callback sends the updates, to one or more protocols
 * chosen by the checked radio button. The panel registers with the Host so protocol updates and
 * disconnects can show or hide the protocol buttons.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SecurityUpdate;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both listener interfaces so the Host can call updateProtocol and onProtocolDisconnect
 * on this panel; jbInit registers it for both.
 */
public class HostSecurityTabPanel extends VerticalPanel implements
UpdateProtocolAdded, UpdateProtocolRemoved {
	/**
	 * Host whose passwords are changed. If it is null, jbInit returns before building anything,
	 * and the later handlers use it without a null check.
	 */
	Host m_Host;
	VerticalPanel headerVPanel;
	VerticalPanel appAccessjPanel = new VerticalPanel();
	SANsurferStaticLabel staticOldPasswordjLabel = new SANsurferStaticLabel();
	PasswordTextBox oldPasswordjPasswordField = new PasswordTextBox(
	"Old Password");
	SANsurferStaticLabel staticNewPasswordjLabel = new SANsurferStaticLabel();
	PasswordTextBox newPasswordjPasswordField = new PasswordTextBox(
	"New Password");
	SANsurferStaticLabel staticVerifyPasswordjLabel = new SANsurferStaticLabel();
	PasswordTextBox verifyPasswordjPasswordField = new PasswordTextBox(
	"Verify new password");
	HorizontalPanel buttonjPanel = new HorizontalPanel();
	SANsurferButton ApplyjButton = new SANsurferButton();
	VerticalPanel accessjPanel = new VerticalPanel();
	VerticalPanel systemAccessjPanel = new VerticalPanel();
	SANsurferStaticLabel sysLoginjLabel = new SANsurferStaticLabel();
	SansurferAdvancedTextBox sysLoginjTextField = new SansurferAdvancedTextBox(
	"Host User name");
	SANsurferStaticLabel sysPasswordjLabel = new SANsurferStaticLabel();
	PasswordTextBox sysjPasswordField = new PasswordTextBox("Host Password");
	SANsurferButton ClearFieldsjButton = new SANsurferButton();

	/**
	 * Three request objects, one per protocol, filled step by step by the Apply handler and the
	 * encrypt callbacks. They are fields reused across Apply clicks, so each array is overwritten
	 * and re-terminated every time, not cleared.
	 */
	SecurityUpdate update = new SecurityUpdate();
	com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityUpdate iscsiUpdate = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityUpdate();
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.SecurityUpdate ethUpdate = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.SecurityUpdate();
	/**
	 * All four buttons share the group name protoGroup. The send step tests them in the order All,
	 * FC, iSCSI, Ethernet and acts on the first one checked.
	 */
	SansurferRadioButton allRB = new SansurferRadioButton("protoGroup", "All");
	SansurferRadioButton fcRB = new SansurferRadioButton("protoGroup", "FC/FCoE");
	SansurferRadioButton iscsiRB = new SansurferRadioButton("protoGroup", "iSCSI");
	SansurferRadioButton ethRB = new SansurferRadioButton("protoGroup", "Ethernet");
	/**
	 * Used only by attachId, to tag widgets when UI automation is enabled.
	 */
	AutomationTestDriver testDriver = AutomationTestDriver.get();
		
	/**
	 * Exceptions thrown while building are printed and swallowed, so the caller still gets a
	 * panel, possibly only partly built.
	 */
	public HostSecurityTabPanel(Host host) {
		m_Host = host;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays out the tab: the host header first at 10% height, then a scroll panel holding the
	 * caption panel and the button row.
	 */
	private void jbInit() {

		// The scroll panel is created before the null check but added only at the end, so a null
		// host leaves this panel with no children.
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		if (m_Host == null)
		{
			return ;
		}
		
		// Registration happens before the buttons are hidden below, so a later updateProtocol call
		// can make them visible again.
		m_Host.registerAdapterProtoUpdate(this);
		m_Host.registerProtoDisconnectListeners(this);

		HorizontalPanel rbPanel = new HorizontalPanel();
		rbPanel.add(allRB);
		rbPanel.add(fcRB);
		rbPanel.add(iscsiRB);
		rbPanel.add(ethRB);
		
		// If the host lacks a protocol (FC/iSCSI/Ethernet), hide its button
		// until an adapter protocol update arrives.
		if(m_Host.hasFC() != true)
			fcRB.setVisible(false) ;
		if(m_Host.hasiSCSI() != true)
			iscsiRB.setVisible(false) ;
		if(m_Host.hasNIC() != true)  
		    ethRB.setVisible(false) ;
		// Start with All selected and the single-protocol buttons cleared, which matches the first
		// branch of the send step.
		allRB.setChecked(true);
		fcRB.setChecked(false);
		iscsiRB.setChecked(false);
		ethRB.setChecked(false);
		
		// This outer caption wraps accessjPanel, which stacks the radio row, then the host-access
		// caption, then the password caption.
		SANsurferCaptionPanel hostAccessTitle = new SANsurferCaptionPanel(HBAConstants.getString("set_new_pwd"));

		SANsurferCaptionPanel systemAccessTitle = new SANsurferCaptionPanel(HBAConstants.getString("host_access"));
		SANsurferCaptionPanel appAccessTitle = new SANsurferCaptionPanel(HBAConstants.getString("app_access"));

		staticOldPasswordjLabel.setText(HBAConstants.getString("old_pwd"));
		staticNewPasswordjLabel.setText(HBAConstants.getString("new_pwd"));
		staticVerifyPasswordjLabel.setText(HBAConstants.getString("verify_pwd"));
		ApplyjButton.setText(HBAConstants.getString("Apply"));

	       // Apply only validates and starts the encrypt chain; the RPC results arrive later
	       // through the callbacks.
	       ApplyjButton.addClickHandler(new ClickHandler()
			{
				public void onClick(ClickEvent event)
				{
					ApplyjButton_actionPerformed();
				}

			});


		// Each row pairs a label fixed at 150px with its field, so the password rows line up in
		// one column.
		HorizontalPanel panel3 = new HorizontalPanel();
		panel3.add(staticOldPasswordjLabel);
		panel3.add(oldPasswordjPasswordField);
		staticOldPasswordjLabel.setWidth("150px");

		appAccessjPanel.add(panel3);
		HorizontalPanel panel4 = new HorizontalPanel();
		panel4.add(staticNewPasswordjLabel);
		panel4.add(newPasswordjPasswordField);
		staticNewPasswordjLabel.setWidth("150px");
		appAccessjPanel.add(panel4);
		HorizontalPanel panel5 = new HorizontalPanel();
		panel5.add(staticVerifyPasswordjLabel);
		panel5.add(verifyPasswordjPasswordField);
		staticVerifyPasswordjLabel.setWidth("150px");
		appAccessjPanel.add(panel5);
		appAccessTitle.add(appAccessjPanel);
		appAccessjPanel.setWidth("90%");
		appAccessjPanel.setHeight("100%");

		HorizontalPanel panel1 = new HorizontalPanel();
		panel1.add(sysLoginjLabel);

		sysLoginjLabel.setWidth("150px");
		panel1.add(sysLoginjTextField);
		systemAccessjPanel.add(panel1);

		HorizontalPanel panel2 = new HorizontalPanel();
		panel2.add(sysPasswordjLabel);

		sysPasswordjLabel.setWidth("150px");
		panel2.add(sysjPasswordField);
		systemAccessjPanel.add(panel2);

		systemAccessTitle.add(systemAccessjPanel);
		systemAccessjPanel.setWidth("90%");
		systemAccessjPanel.setHeight("100%");

		sysLoginjLabel.setText(HBAConstants.getString("login_"));
		sysPasswordjLabel.setText(HBAConstants.getString("pwd_"));

		// The radio row is added first; the two captions are appended further down, after the
		// header is in place.
		accessjPanel.add(rbPanel);
		hostAccessTitle.add(accessjPanel);
		accessjPanel.setWidth("90%");
		accessjPanel.setHeight("100%");


		ClearFieldsjButton.setText(HBAConstants.getString("clear_field"));

		ClearFieldsjButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				ClearFieldsjButton_actionPerformed();
			}
		});

		// The header is added to this panel directly, outside the scroll panel, so it stays in
		// view while the form scrolls.
		headerVPanel = TabHeader.getHostTabHeader(m_Host);
		this.add(headerVPanel);
		setCellHeight(headerVPanel, "10%");
		accessjPanel.add(systemAccessTitle);
		accessjPanel.add(appAccessTitle);

	

		VerticalPanel hostAccessAndButtonVP = new VerticalPanel() ;
		hostAccessAndButtonVP.setSize("100%", "100%");
		hostAccessAndButtonVP.add(hostAccessTitle);
		buttonjPanel.add(ApplyjButton);
		buttonjPanel.add(ClearFieldsjButton);
		hostAccessAndButtonVP.add(buttonjPanel);
		sp.add(hostAccessAndButtonVP);
		buttonjPanel.setSize("90%", "10%");
		buttonjPanel.setCellHorizontalAlignment(ApplyjButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonjPanel.setCellVerticalAlignment(ApplyjButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonjPanel.setCellHorizontalAlignment(ClearFieldsjButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonjPanel.setCellVerticalAlignment(ClearFieldsjButton, HasVerticalAlignment.ALIGN_MIDDLE);

		// Fixed pixel sizes for the two inner captions; the surrounding panels use percentages.
		systemAccessTitle.setSize("400px", "150px");
		appAccessTitle.setSize("400px", "200px");

		add(sp);
		// Runs last so every widget it tags already exists.
		attachId();
	}

	/**
	 * Called by the Host after an adapter protocol update. It re-queries the host's protocol flags
	 * and only ever shows buttons; hiding happens in onProtocolDisconnect.
	 */
	public void updateProtocol(Adapter[] adapters)
	{
		
		if(m_Host.hasFC() == true)
		{
			fcRB.setVisible(true);
		}

		if(m_Host.hasiSCSI() == true)
		{
			iscsiRB.setVisible(true) ;
		}
		if(m_Host.hasNIC() == true)
		{
		    ethRB.setVisible(true);
		}
	}

	/**
	 * Reports the FC/FCoE result. A null result, or any status other than 0 or -2, shows
	 * pwd_update_failed; 0 shows pwd_update_complete and -2 shows pwd_mismatch. An RPC failure
	 * also shows the failure message and prints the trace.
	 */
	final AsyncCallback callbackFCUpdate = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			if(result == null)
			{
				Window.alert(HBAConstants.getString("pwd_update_failed"));
			}
			else
			{
				Status status = (Status)result;
				if(status.iStatus == 0)
				{
					Window.alert(HBAConstants.getString("pwd_update_complete"));
				}
				else if(status.iStatus == -2)
				{
					Window.alert(HBAConstants.getString("pwd_mismatch"));
				}
				else
				{
					Window.alert(HBAConstants.getString("pwd_update_failed"));
				}
			}

		}
		public void onFailure(Throwable caught)
		{
			Window.alert(HBAConstants.getString("pwd_update_failed"));
			caught.printStackTrace();
		}
	};

	/**
	 * Same handling as the FC callback, but it uses the iSCSI Status type and the iscsi_ message
	 * keys.
	 */
	final AsyncCallback callbackiSCSIUpdate = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			if(result == null)
			{
				Window.alert(HBAConstants.getString("iscsi_pwd_update_failed"));
			}
			else
			{
				com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status status = (com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status)result;
				if(status.iStatus == 0)
				{
					Window.alert(HBAConstants.getString("iscsi_pwd_update_complete"));
				}
				else if(status.iStatus == -2)
				{
					Window.alert(HBAConstants.getString("iscsi_pwd_mismatch"));
				}
				else
				{
					Window.alert(HBAConstants.getString("iscsi_pwd_update_failed"));
				}
			}

		}
		public void onFailure(Throwable caught)
		{
			Window.alert(HBAConstants.getString("iscsi_pwd_update_failed"));
			caught.printStackTrace();
		}
	};
	
	/**
	 * Same handling as the FC callback, but it uses the Ethernet Status type and the eth_ message
	 * keys.
	 */
	final AsyncCallback callbackETHUpdate = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			if(result == null)
			{
				Window.alert(HBAConstants.getString("eth_pwd_update_failed"));
			}
			else
			{
				com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status status = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status)result;
				if(status.iStatus == 0)
				{
					Window.alert(HBAConstants.getString("eth_pwd_update_complete"));
				}
				else if(status.iStatus == -2)
				{
					Window.alert(HBAConstants.getString("eth_pwd_mismatch"));
				}
				else
				{
					Window.alert(HBAConstants.getString("eth_pwd_update_failed"));
				}
			}

		}
		public void onFailure(Throwable caught)
		{
			Window.alert(HBAConstants.getString("eth_pwd_update_failed"));
			caught.printStackTrace();
		}
	};

	/**
	 * Final link of the encrypt chain: it stores the encrypted verify password in all three
	 * updates, then sends them.
	 */
	final AsyncCallback callbackEncryptVerifyPassword = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			// Each copy writes the characters from index 0 and puts a 0 right after them. For
			// example, a 5-character result fills indices 0 to 4 and sets index 5 to 0. The target
			// array therefore needs at least length + 1 slots, or an
			// ArrayIndexOutOfBoundsException is thrown.
			System.arraycopy(((String)result).toCharArray(), 0, update.acVerifyPassword, 0, ((String)result).toCharArray().length);
			update.acVerifyPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, iscsiUpdate.acVerifyPassword, 0, ((String)result).toCharArray().length);
			iscsiUpdate.acVerifyPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, ethUpdate.acVerifyPassword, 0, ((String)result).toCharArray().length);
			ethUpdate.acVerifyPassword[((String)result).toCharArray().length] = 0;

	                // With All checked, one RPC goes out for each protocol the host has, so up to
	                // three separate alerts can appear. With a single protocol checked, that RPC
	                // is sent without checking the host flag.
	                if(allRB.isChecked() == true)
		        {
			   if(m_Host.hasFC() == true)
			   {
			       MainEntryPoint.getService().setPassword(m_Host.getHostName(), update, callbackFCUpdate);
			   }
		           if(m_Host.hasiSCSI() == true)
		           {
			       MainEntryPoint.getService().setiSCSIPassword(m_Host.getHostName(), iscsiUpdate, callbackiSCSIUpdate);
		           }
		           if(m_Host.hasEthernet() == true)
		           {
				MainEntryPoint.getService().setEthernetPassword(m_Host.getHostName(), ethUpdate, callbackETHUpdate);
		           }
			}
			else if(fcRB.isChecked() == true)
			{
			    MainEntryPoint.getService().setPassword(m_Host.getHostName(), update, callbackFCUpdate);
			}
			else if(iscsiRB.isChecked() == true)
			{
			    MainEntryPoint.getService().setiSCSIPassword(m_Host.getHostName(), iscsiUpdate, callbackiSCSIUpdate);
			}
			else if(ethRB.isChecked() == true)
			{
			    MainEntryPoint.getService().setEthernetPassword(m_Host.getHostName(), ethUpdate, callbackETHUpdate);
			}
		}
		// On failure the default string from HBAConstants is stored, if present, but nothing is
		// sent. The chain ends here with only a printed trace and no alert.
		public void onFailure(Throwable caught)
		{
			// If encryption fails, store the default encrypted password string instead.
			String encDefaultStr = HBAConstants.getString("Password_Enc_Default_String");
			
			if(encDefaultStr != null)
			{
				 System.arraycopy((encDefaultStr).toCharArray(), 0, update.acVerifyPassword, 0, (encDefaultStr).toCharArray().length);
				 update.acVerifyPassword[((encDefaultStr).toCharArray().length)] = 0;
				 System.arraycopy((encDefaultStr).toCharArray(), 0, iscsiUpdate.acVerifyPassword, 0, (encDefaultStr).toCharArray().length);
				 iscsiUpdate.acVerifyPassword[((encDefaultStr).toCharArray().length)] = 0;
				 System.arraycopy((encDefaultStr).toCharArray(), 0, ethUpdate.acVerifyPassword, 0, (encDefaultStr).toCharArray().length);
				 ethUpdate.acVerifyPassword[((encDefaultStr).toCharArray().length)] = 0;
			}
			caught.printStackTrace();
		}
	};

	/**
	 * Third link: stores the encrypted new password in all three updates, then encrypts the verify
	 * field.
	 */
	final AsyncCallback callbackEncryptNewPassword = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			System.arraycopy(((String)result).toCharArray(), 0, update.acNewPassword, 0, ((String)result).toCharArray().length);
			update.acNewPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, iscsiUpdate.acNewPassword, 0, ((String)result).toCharArray().length);
			iscsiUpdate.acNewPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, ethUpdate.acNewPassword, 0, ((String)result).toCharArray().length);
			ethUpdate.acNewPassword[((String)result).toCharArray().length] = 0;
			// The verify text is read when this callback runs, not when Apply was clicked, so
			// edits made while the earlier calls were pending are used.
			MainEntryPoint.getService().Encrypt(verifyPasswordjPasswordField.getText(), callbackEncryptVerifyPassword);
		}
		// Stores the default string but does not start the verify step, so the chain stops and no
		// update is sent.
		public void onFailure(Throwable caught)
		{
			// If encryption fails, store the default encrypted password string instead.
			String encDefaultStr = HBAConstants.getString("Password_Enc_Default_String");
			
			if(encDefaultStr != null)
			{
				 System.arraycopy((encDefaultStr).toCharArray(), 0, update.acNewPassword, 0, (encDefaultStr).toCharArray().length);
				 update.acNewPassword[((encDefaultStr).toCharArray().length)] = 0;
				 System.arraycopy((encDefaultStr).toCharArray(), 0, iscsiUpdate.acNewPassword, 0, (encDefaultStr).toCharArray().length);
				 iscsiUpdate.acNewPassword[((encDefaultStr).toCharArray().length)] = 0;
				 System.arraycopy((encDefaultStr).toCharArray(), 0, ethUpdate.acNewPassword, 0, (encDefaultStr).toCharArray().length);
				 ethUpdate.acNewPassword[((encDefaultStr).toCharArray().length)] = 0;
			}
			caught.printStackTrace();
		}
	};



	/**
	 * Second link: stores the encrypted old password in all three updates, then encrypts the new
	 * password field.
	 */
	final AsyncCallback callbackEncryptOldPassword = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			System.arraycopy(((String)result).toCharArray(), 0, update.acOldPassword, 0, ((String)result).toCharArray().length);
			update.acOldPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, iscsiUpdate.acOldPassword, 0, ((String)result).toCharArray().length);
			iscsiUpdate.acOldPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, ethUpdate.acOldPassword, 0, ((String)result).toCharArray().length);
			ethUpdate.acOldPassword[((String)result).toCharArray().length] = 0;
			MainEntryPoint.getService().Encrypt(newPasswordjPasswordField.getText(), callbackEncryptNewPassword);
		}
		// Stores the default string but does not start the new-password step, so the chain stops
		// here.
		public void onFailure(Throwable caught)
		{
			// If encryption fails, store the default encrypted password string instead.
			String encDefaultStr = HBAConstants.getString("Password_Enc_Default_String");
			
			if(encDefaultStr != null)
			{
				System.arraycopy((encDefaultStr).toCharArray(), 0, update.acOldPassword, 0, (encDefaultStr).toCharArray().length);
				update.acOldPassword[((encDefaultStr).toCharArray().length)] = 0;
				System.arraycopy((encDefaultStr).toCharArray(), 0, iscsiUpdate.acOldPassword, 0, (encDefaultStr).toCharArray().length);
				iscsiUpdate.acOldPassword[((encDefaultStr).toCharArray().length)] = 0;
				System.arraycopy((encDefaultStr).toCharArray(), 0, ethUpdate.acOldPassword, 0, (encDefaultStr).toCharArray().length);
				ethUpdate.acOldPassword[((encDefaultStr).toCharArray().length)] = 0;
			}
			caught.printStackTrace();
		}
	};


	/**
	 * First link, started by Apply: stores the encrypted host password in all three updates, then
	 * encrypts the old password field.
	 */
	final AsyncCallback callbackEncryptSysPassword = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			System.arraycopy(((String)result).toCharArray(), 0, update.acSysPassword, 0, ((String)result).toCharArray().length);
			update.acSysPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, iscsiUpdate.acSysPassword, 0, ((String)result).toCharArray().length);
			iscsiUpdate.acSysPassword[((String)result).toCharArray().length] = 0;
			System.arraycopy(((String)result).toCharArray(), 0, ethUpdate.acSysPassword, 0, ((String)result).toCharArray().length);
			ethUpdate.acSysPassword[((String)result).toCharArray().length] = 0;
			MainEntryPoint.getService().Encrypt(oldPasswordjPasswordField.getText(), callbackEncryptOldPassword);
		}
		// Stores the default string but does not continue to the old-password step, so no update
		// is sent.
		public void onFailure(Throwable caught)
		{
			// If encryption fails, store the default encrypted password string instead.
			String encDefaultStr = HBAConstants.getString("Password_Enc_Default_String");
			
			if(encDefaultStr != null)
			{
				System.arraycopy((encDefaultStr).toCharArray(), 0, update.acSysPassword, 0, (encDefaultStr).toCharArray().length);
				update.acSysPassword[((encDefaultStr).toCharArray().length)] = 0;
				System.arraycopy((encDefaultStr).toCharArray(), 0, iscsiUpdate.acSysPassword, 0, (encDefaultStr).toCharArray().length);
				iscsiUpdate.acSysPassword[((encDefaultStr).toCharArray().length)] = 0;
				System.arraycopy((encDefaultStr).toCharArray(), 0, ethUpdate.acSysPassword, 0, (encDefaultStr).toCharArray().length);
				ethUpdate.acSysPassword[((encDefaultStr).toCharArray().length)] = 0;
			}
			caught.printStackTrace();
		}
	};

	/**
	 * Checks run in a fixed order and only the first failure is shown. For example, new "abc" with
	 * verify "abd" gives verify_no_match even when the login is empty.
	 */
	void ApplyjButton_actionPerformed()
	{
		if(newPasswordjPasswordField.getText().equals(verifyPasswordjPasswordField.getText()) != true)
		{
			Window.alert(HBAConstants.getString("verify_no_match"));
		}
		else if(sysLoginjTextField.getText().length() == 0)
		{
			Window.alert(HBAConstants.getString("invalid_sys_login"));
		}
		else if(oldPasswordjPasswordField.getText().length() == 0)
		{
			Window.alert(HBAConstants.getString("ivalid_old_pwd"));
		}
		else if(newPasswordjPasswordField.getText().length() == 0)
		{
			Window.alert(HBAConstants.getString("invalid_new_pwd"));
		}
		else if(oldPasswordjPasswordField.getText().equals(newPasswordjPasswordField.getText()))
		{
			Window.alert(HBAConstants.getString("old_new_pwd_same"));
		}
		else
		{
			// The login is stored unencrypted in all three updates, using the same
			// terminate-after-copy rule as the callbacks, before any encrypt call starts.
			System.arraycopy(sysLoginjTextField.getText().toCharArray(), 0, update.acSysLogin, 0, sysLoginjTextField.getText().toCharArray().length);
			update.acSysLogin[sysLoginjTextField.getText().toCharArray().length] = 0;
			System.arraycopy(sysLoginjTextField.getText().toCharArray(), 0, iscsiUpdate.acSysLogin, 0, sysLoginjTextField.getText().toCharArray().length);
			iscsiUpdate.acSysLogin[sysLoginjTextField.getText().toCharArray().length] = 0;
			System.arraycopy(sysLoginjTextField.getText().toCharArray(), 0, ethUpdate.acSysLogin, 0, sysLoginjTextField.getText().toCharArray().length);
			ethUpdate.acSysLogin[sysLoginjTextField.getText().toCharArray().length] = 0;
				// Starts the chain. Each callback starts the next, so the four fields are
				// encrypted strictly one after another.
				MainEntryPoint.getService().Encrypt(sysjPasswordField.getText(), callbackEncryptSysPassword);
		}
	}

	/**
	 * Runs where finalizers are called. It deregisters this panel from the host's adapter protocol
	 * updates, then nulls the host and widget fields before the superclass finalizer.
	 */
	protected void finalize() throws java.lang.Throwable
	{
		if(m_Host != null)
		{
			m_Host.deregisterAdapterProtocolUpdate(this);
		}
		m_Host = null;
		headerVPanel = null;
		appAccessjPanel =null;
		staticOldPasswordjLabel =null;
		oldPasswordjPasswordField =null;
		staticNewPasswordjLabel =null;
		newPasswordjPasswordField =null;
		staticVerifyPasswordjLabel =null;
		verifyPasswordjPasswordField =null;
		buttonjPanel =null;
		ApplyjButton =null;
		accessjPanel =null;
		systemAccessjPanel =null;
		sysLoginjLabel =null;
		sysLoginjTextField =null;
		sysPasswordjLabel =null;
		sysjPasswordField =null;
		ClearFieldsjButton =null;
		super.finalize();
	}

	private void attachId()
    {
        // Maps stable keys to widgets and passes them to the test driver with the prefix
        // sahi_hostSecurity_. This happens only when automation is enabled.
        if(testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetmap = new HashMap <String, Widget>();
            widgetmap.put("allRB", allRB);
            widgetmap.put("fcRB", fcRB);
            widgetmap.put("iscsiRB", iscsiRB);
            widgetmap.put("ethRB", ethRB);
            widgetmap.put("oldPassword", oldPasswordjPasswordField);
            widgetmap.put("newPassword", newPasswordjPasswordField);
            widgetmap.put("verifyPassword", verifyPasswordjPasswordField);
            widgetmap.put("applyButton", ApplyjButton);
            widgetmap.put("clearButton", ClearFieldsjButton);
            widgetmap.put("hostLogin", sysLoginjTextField);
            widgetmap.put("hostPassword", sysjPasswordField);
            testDriver.attachIdForElements("sahi_hostSecurity_",widgetmap);
        }
    }
	
	/**
	 * Empties the five text fields. The radio selection and the contents of the three update
	 * objects stay as they were.
	 */
	void ClearFieldsjButton_actionPerformed()
	{
		sysLoginjTextField.setText("");
		sysjPasswordField.setText("");
		oldPasswordjPasswordField.setText("");
		newPasswordjPasswordField.setText("");
		verifyPasswordjPasswordField.setText("");
	}

    /**
     * Hides and clears one button by code: 5 for FC/FCoE, 4 for Ethernet, 6 for iSCSI; any other
     * value hides nothing. All is checked in every case, so a hidden button is never left as the
     * send target.
     */
    @Override
    public void onProtocolDisconnect(Host host, int proto) {
        if (proto == 5)
        {
		 fcRB.setVisible(false);
			fcRB.setValue(false);
        }
        else if (proto == 4)
        {
		    ethRB.setVisible(false);
			ethRB.setValue(false);
        }
        else if (proto == 6)
        {
		    iscsiRB.setVisible(false);
			iscsiRB.setValue(false);
        }
		allRB.setValue(true);

    }
}
