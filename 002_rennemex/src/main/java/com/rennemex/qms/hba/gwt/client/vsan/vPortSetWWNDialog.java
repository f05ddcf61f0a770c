package com.rennemex.qms.hba.gwt.client.vsan;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.googlecode.gwt.crypto.util.SecureRandom;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortNumber;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.QValueSpinner;
import com.rennemex.qms.hba.gwt.client.ui.RestorePanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;

import java.util.StringTokenizer;
import java.util.Vector;

public class vPortSetWWNDialog extends DialogBox
{
	public static final int MAX_VPORT_SLOTS = 64;
	public static int MAX_VPORT = MAX_VPORT_SLOTS;
	public static final int MIN_VPORT = 1;

	HorizontalPanel m_CenterjPanel = new HorizontalPanel();
	HorizontalPanel m_SouthjPanel = new HorizontalPanel();
	SANsurferButton m_OKjButton = new SANsurferButton();
	SANsurferButton m_CanceljButton = new SANsurferButton();
	SANsurferButton m_UpdatejButton = new SANsurferButton();

	VerticalPanel m_NewWWNPanel = new VerticalPanel();
	int m_iWWNs = 1;
	/**
	 * These arrays are sized from MAX_VPORT_SLOTS, the largest cap any host allows. Their
	 * length therefore never shrinks with the count of remaining vPorts.
	 */
	Label[] m_WWNLabels = new Label[MAX_VPORT_SLOTS];
	Label m_WWNLabel = new Label();
	WWNField[] m_WWNFields = new WWNField[MAX_VPORT_SLOTS];
	WWNField m_WWNField = new WWNField();
	QValueSpinner m_vpCountSpinner = null;
	
	HorizontalPanel m_DescriptionjPanel = new HorizontalPanel();
	Label m_DescriptionjLabel = new Label();
	Label m_vPortCountjLabel = new Label();
	vPort m_vPort = null;
	Host m_Host = null;
	AdapterInfoTopPanel m_HeaderPanel = null;

	Adapter m_Adapter = null;
	private ConnectionManager m_Connections = ConnectionManager.instance();
	SANsurferButton m_GeneratejButton = new SANsurferButton();
	boolean bCancel = false;
	SansurferCheckBox m_vSANEnablejCheckBox = new SansurferCheckBox();
	VirtualTopology m_VirtualTopology = null;
	
	int m_Requests = 0;
	int m_Replies = 0;
	RemoteHBAVirtualPortInfo [] m_RequestsArray = new RemoteHBAVirtualPortInfo[MAX_VPORT_SLOTS];
	Security m_Security = new Security();
	


	public vPortSetWWNDialog(VirtualTopology virtualTopology, String title, boolean modal, Host host, Adapter inputData)
	{
		super();

		setText(title);
		m_VirtualTopology = virtualTopology;
		m_Host = host;
		m_Adapter = inputData;
		
		// add one entry to the vector defaulted.
		m_WWNFields[0] = m_WWNField;
		m_WWNLabels[0] = m_WWNLabel;
		
		// Newer 64-bit Windows NPIV drivers (except on 2003) allow 63 vPorts. Other Windows hosts
		// allow 15, and non-Windows hosts allow MAX_VPORT_SLOTS.
		if (m_Host.isWindowsHost() && SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) && !m_Host.isWindows2003Host())
			MAX_VPORT = 63;
		else if (m_Host.isWindowsHost() && (!SupportedVersions.isWindows64NPIVDriverVersion(true, m_Adapter.getDeviceDriverVersion()) || m_Host.isWindows2003Host()))
			MAX_VPORT = 15;
		else
			MAX_VPORT = MAX_VPORT_SLOTS;
		
		// The spinner limit is the platform cap minus the vPorts already in the topology. For
		// example, a cap of 63 with 5 existing vPorts gives a maximum of 58. MAX_VPORT is static,
		// so this value is also what other code sees afterwards.
		MAX_VPORT -= countvPorts();
		m_vpCountSpinner = new QValueSpinner(MIN_VPORT, MIN_VPORT, MAX_VPORT);

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public int getMAXVPRemaining()
	{
		return MAX_VPORT;
	}

	public void updateInformation()
	{
		// ----------------------------------
		// Update the Adapter Info pane.
		// ----------------------------------
		m_HeaderPanel.setHostName(m_Adapter.getHost().getHostName());
		m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());

		if (m_Adapter.isFibreAdapter())
		{
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "", ((FibreAdapter) m_Adapter).isVirtualAdapter());
			m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());
			
			// display the MAC address for FCoE adapter instead of FC function.
			if (((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
				m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
		}
		else
		{
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "", false);
		}
	}
	
	/*
	 * 
	 * Method: countvPorts
	 * Description: 
	 * 		This method goes through the local virtual topology and returns the number
	 * of vPorts currently defined for this host/physical adapter.
	 * 
	 */
	public int countvPorts()
	{
		int ivPortCount = 0;
		
		// vPort numbers are probed from 0 to 255. Every hit counts, whatever number it has.
		for (int i=0; i< 256; i++)
		{
			vPort vport = m_VirtualTopology.findvPort(i);
			
			if (vport != null)
				ivPortCount++;
		}
		
		return ivPortCount;
	}

	protected void finalize() throws Throwable
	{
		m_Host = null;
		m_vPort = null;

		super.finalize();
	}


	private char[] generateRandomWWN()
	{
		boolean bValid = false;
		// The new WWN starts from the physical port name, and only byte 1 is replaced. The other
		// seven bytes always match the physical port.
		char[] wwn = ((FibreAdapter) m_Adapter).getRawPortName();
		
		// loop until we got a valid WWN
		while (!bValid)
		{
			boolean bFoundDup = false;
			int irand = 0;

			// generate a new second byte of the wwn, at least 4. The other bytes
			// of the wwn are to remain untouched!
			while (irand < 4)
				irand = (new SecureRandom().nextInt()) & 0xff;
			
			wwn[1] = (char) irand;
	
			// does the newly generated wwn exist in the list of vPorts?  if it does
			// then generate another WWN.
			for (int i=0; i<256; i++)
			{
				vPort vport = m_VirtualTopology.findvPort(i);
	
				if (vport != null)
					if (vport.getPortName().equalsIgnoreCase(getWWNString(wwn)))
					{
						bFoundDup = true;
						break;
					}
			}
			
			// check if the entered wwn collides with a previously entered WWN for the generate option.
			for (int i = 0; i < m_iWWNs; i++)
				if (m_WWNFields[i] != null)
					if (getWWNString(m_WWNFields[i].getRawWWN()).equalsIgnoreCase(getWWNString(wwn)))
					{
						bFoundDup = true;
						break;
					}
			// The loop only ends when a candidate matches neither an existing vPort nor another
			// field. It has no retry limit.
			if (!bFoundDup)
				bValid = true;
		}
		
		return wwn;
	}

	private void jbInit()
	{
		// generate a random WWN for the Interface creation.
		m_WWNFields[0].setWWN(generateRandomWWN());
		m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), 
												true, 
												((FibreAdapter) m_Adapter).isVirtualAdapter(), 
												((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
		
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.add(m_HeaderPanel);

		m_GeneratejButton.setText("Generate");
		m_GeneratejButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				m_GeneratejButton_actionPerformed();
			}
		});

		// Allow new vPorts to have NPIV virtual capabilities
		m_vSANEnablejCheckBox.setChecked(true);
		m_vSANEnablejCheckBox.setText("VF enable");

		m_OKjButton.setTitle("");
		m_OKjButton.setText("OK");

		m_OKjButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				m_OKjButton_actionPerformed();
			}
		});

		m_CanceljButton.setTitle("");
		m_CanceljButton.setText("Cancel");
		m_CanceljButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				m_CanceljButton_actionPerformed();
			}
		});

		m_UpdatejButton.setTitle("Updates the Current WWN Configuration to the selected vPort Count.");
		m_UpdatejButton.setText("Update");
		m_UpdatejButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				m_UpdatejButton_actionPerformed();
			}
		});

		m_WWNLabels[0].setText("Generated WWN:  ");
		m_DescriptionjLabel.setText("Select your own wwn(s), enter the new wwn(s) or generate then select the OK button.");
		m_vPortCountjLabel.setText("Number of vPort(s) to Generate:   ");
		
		m_NewWWNPanel.add(m_WWNLabels[0]);
		m_NewWWNPanel.add(m_WWNFields[0]);
		m_SouthjPanel.add(m_OKjButton);
		m_SouthjPanel.add(m_CanceljButton);
		m_SouthjPanel.add(m_GeneratejButton);
		m_CenterjPanel.add(m_DescriptionjPanel);
		m_DescriptionjPanel.add(m_DescriptionjLabel);
		m_DescriptionjPanel.add(m_vPortCountjLabel);
		m_DescriptionjPanel.add(m_vpCountSpinner);
		m_DescriptionjPanel.add(m_UpdatejButton);
		
		mainPanel.add(m_CenterjPanel);
		mainPanel.add(m_NewWWNPanel);
		mainPanel.add(m_SouthjPanel);
		setWidget(mainPanel);

		updateInformation();
	}

	private class vPortCreateIssueRequest implements IssueRequest
	{
		RemoteHBAVirtualPortInfo m_RemotePort = null;
		AsyncCallback m_Async = null;
	
		vPortCreateIssueRequest(RemoteHBAVirtualPortInfo remotePort, AsyncCallback async)
		{
			this.m_RemotePort = remotePort;
			this.m_Async = async;
		}
		public void issueRequest()
		{
			MainEntryPoint.getService().CreatevPort(m_Host.getHostName(), m_RemotePort, m_Async);
		}
	}

	// Create an asynchronous callback to handle the result.
	final AsyncCallback callbackCreatevPort = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			RemoteHBAVirtualPortNumber vportStatus = (RemoteHBAVirtualPortNumber)result;
			// take the matching request made for this result.
			RemoteHBAVirtualPortInfo vportReq = m_RequestsArray[m_Replies++];
			if (--m_Requests <= 0)
				m_Replies = 0;

			// The dialog hides once the count of outstanding requests reaches zero. The vPort is
			// still added to the topology below even after the dialog has hidden.
			if (m_Requests <= 0)
				hide();

			if (vportStatus != null)
			{					
				if (vportStatus.iStatus == 0)
				{
					// build up the vport
					char [] wwnn = vportReq.acNodeName;
					char [] wwpn = vportReq.acPortName;
	
					// The node and port names come from the stored request, not from the result.
					// The result only provides the virtual port number.
					vPort vport = new vPort(m_Adapter,  
											wwnn, 
											wwpn, 
											vportStatus.iVirtualPort,
											0,
											(char) 128,
											(char) 128);
					
					// add the created vport into our local virtual topology.
					m_VirtualTopology.addvPort(vport);
				}
				else
				{
					// Clear out the Security Context on a security failure (-3)
					if(vportStatus.iStatus == -3)
						m_Host.setSecurityContext(null);
						
					if(vportStatus.iStatus == -3)
					{
						// A security failure (-3) is reported only when the last outstanding
						// result arrives. That way several failed requests give one alert instead
						// of one per request.
						if (m_Requests <= 0)
							Window.alert(HBAConstants.getString("vport_creat_unable_to_save"));
					}
					else
					{
						Window.alert("Unable to Create vPort:  Make sure the physical port is attached in a\n" +  
							"point to point connection.  Also as an additional check perform a manual\n" +
							"refresh to ensure a duplicate WWN is not already created or the max\n" +
							"number of vPorts have been created.");
					}
				}
			}
			else
			{
				Window.alert("Unable to Create vPort:  status= null.\n");
			}
		}

		public void onFailure(Throwable caught)
		{
			m_Replies++;
			if (--m_Requests <= 0)
				m_Replies = 0;
			Window.alert("Unable to Create vPort:  " + caught.getMessage());
			hide();
			enablePanel(true);
		}
	};

	private class SecurityContextIssueRequest implements IssueRequest, RestorePanel
	{
		SecurityContextIssueRequest()
		{
		}
		
		
		public void issueRequest()
		{
			for (int i =0; i < getWWNCount(); i++)
			{
				RemoteHBAVirtualPortInfo remotePort = new RemoteHBAVirtualPortInfo();
				remotePort.iAdapterNumber = m_Adapter.getAdapterNumber();
				// The same 8 bytes are used as both the node name and the port name of the new
				// vPort.
				System.arraycopy(getWWN(i), 0, remotePort.acNodeName, 0, 8);
				System.arraycopy(getWWN(i), 0, remotePort.acPortName, 0, 8);
				
				if (isvSANEnabled()) {
					// Option 3 is sent only when the VF box is checked; otherwise iOptions keeps
					// whatever default RemoteHBAVirtualPortInfo has.
					remotePort.iOptions = 3;					
				}
				
				vPortCreateIssueRequest ir = new vPortCreateIssueRequest(remotePort, callbackCreatevPort);
				remotePort.security = m_Security;
				ir.issueRequest();
				// The request is recorded after it is issued, and callbackCreatevPort counts
				// m_Requests back down. With asynchronous replies the count is already complete
				// before the first result is handled.
				m_RequestsArray[m_Requests++] = remotePort;
			}
		}

		public void cleanUp()
		{
			enablePanel(true);
		}
	}

	void m_OKjButton_actionPerformed()
	{
		// first validate we don't have a duplicate WWN for the host before going
		// further.
		Vector adapterVector = m_Host.getRealAdapterList();
		
		for (int j=0; j<m_iWWNs; j++)
		{
			char [] wwn = getWWN(j);

			// A second byte below 4 is rejected. The field gets a replacement byte and the method
			// returns, so the user has to press OK again to create anything.
			if (wwn[1] < 4)
			{
				Window.alert(HBAConstants.getString("invalid_wwn_selected"));

				// issue a new wwn since this one is not valid.
				int irand = 0;
				
				// generate a new second byte of the wwn, at least 4. The other bytes
				// of the wwn are to remain untouched!
				while (irand < 4)
					irand = (new SecureRandom().nextInt()) & 0xff;
				
				wwn[1] = (char) irand;
				m_WWNFields[j].setWWN(wwn);
				
				return;
			}
	
			// make sure the request isn't a duplicate of a physical port name.  
			for (int i=0; i< adapterVector.size(); i++)
			{
				if (((Adapter)adapterVector.elementAt(i)).isFibreAdapter())
				{
					FibreAdapter adapter = (FibreAdapter) adapterVector.elementAt(i);
					
					if (adapter.getPortName().equalsIgnoreCase((getWWNString(getWWN(j)))))
					{
						Window.alert(HBAConstants.getString("duplicate_wwn_selected"));
						return;
					}
				}
			}
			
			// make sure the new wwn isn't a duplicate of an existing vPort wwpn.
			for (int i=0; i<MAX_VPORT; i++)
			{
				vPort vport = m_VirtualTopology.findvPort(i);
	
				if (vport != null)
					if (vport.getPortName().equalsIgnoreCase((getWWNString(wwn))))
					{
						Window.alert(HBAConstants.getString("duplicate_wwn_selected"));
						return;
					}
			}
		}	

		int iVPs = getWWNCount();
		
		// The panel is disabled only for batches of more than one. It is enabled again by
		// onFailure or by the password dialog's cleanUp.
		if (iVPs > 1)
			enablePanel(false);
		
		SecurityContextIssueRequest ir = new SecurityContextIssueRequest();

		// Without a cached security context, the password dialog fills m_Security and then runs
		// ir. With a cached one, the requests are issued at once using that context.
		if (m_Host.getSecurityContext() == null)
		{
			PasswordDialog dlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, m_Security, false);
			dlg.setGlassEnabled(true);
			dlg.center();
		}
		else
		{
			m_Security = m_Host.getSecurityContext();
			ir.issueRequest();
		}
	}
	
	public void enablePanel(boolean bEnable)
	{
		m_OKjButton.setEnabled(bEnable);
		m_CanceljButton.setEnabled(bEnable);
		m_GeneratejButton.setEnabled(bEnable);
		m_UpdatejButton.setEnabled(bEnable);
		m_vpCountSpinner.setEnabled(bEnable);
		
		// The WWN fields themselves are not enabled or disabled here.
		for (int i=0; i<m_iWWNs; i++)
		{
		}
		
	}

	void m_CanceljButton_actionPerformed()
	{
		bCancel = true;
		hide();
	}

	public int getWWNCount()
	{
		return m_iWWNs;
	}

	
	public char[] getWWN(int iIndex)
	{
		return (m_WWNFields[iIndex].getRawWWN());
	}
	
	public boolean isvSANEnabled()
	{
		return m_vSANEnablejCheckBox.isChecked();
	}
	
	public boolean isCanceled()
	{
		return bCancel;
	}
	
	
	// this method takes in a wwn in the format AA-BB-CC-DD-FF-AA-BB-CC and returns a packed wwn array.
	public static char[] getPackedWWN(String WWNString)
	{
		char[] packedWWN = new char[8];
		String delims = "-";
		StringTokenizer tokenizer = new StringTokenizer(WWNString, delims);

		for (int i=0; i<8;i++)
		{
			String digit = tokenizer.nextToken(delims);

			packedWWN[i] = (char) Integer.parseInt(digit, 16);
		}

		return (packedWWN);
	}


	// this method takes in a packed wwn array and returns a readable string in 
	// the format of AA-BB-CC-DD-EE-FF-GG-HH
	public static String getWWNString(char[] packedWWN)
	{
		String formattedString;
		// Only the low 8 bits of each char are kept, so each group has one or two hex digits.
		String index0 = Integer.toHexString(packedWWN[0] & 0xff);
		String index1 = Integer.toHexString(packedWWN[1] & 0xff);
		String index2 = Integer.toHexString(packedWWN[2] & 0xff);
		String index3 = Integer.toHexString(packedWWN[3] & 0xff);
		String index4 = Integer.toHexString(packedWWN[4] & 0xff);
		String index5 = Integer.toHexString(packedWWN[5] & 0xff);
		String index6 = Integer.toHexString(packedWWN[6] & 0xff);
		String index7 = Integer.toHexString(packedWWN[7] & 0xff);

		// add a zero on the left justified for a single digit WWN.
		if (index0.length() == 1)
			index0 = "0" + index0;

		if (index1.length() == 1)
			index1 = "0" + index1;

		if (index2.length() == 1)
			index2 = "0" + index2;

		if (index3.length() == 1)
			index3 = "0" + index3;

		if (index4.length() == 1)
			index4 = "0" + index4;

		if (index5.length() == 1)
			index5 = "0" + index5;

		if (index6.length() == 1)
			index6 = "0" + index6;

		if (index7.length() == 1)
			index7 = "0" + index7;

		formattedString = index0 + "-" +  index1 + "-" +  index2 + "-" +  index3 + "-" + 
						  index4 + "-" +  index5 + "-" +  index6 + "-" +  index7;

		
		// The output is upper case, while the comparisons elsewhere use equalsIgnoreCase, so the
		// case does not matter there.
		formattedString = formattedString.toUpperCase();
		return (formattedString);
	}


	void m_GeneratejButton_actionPerformed()
	{
		// Every visible field gets a new WWN. Each one is checked against the others as they are
		// at the moment it is generated.
		for (int i=0;i < m_iWWNs; i++)
			m_WWNFields[i].setWWN(generateRandomWWN());
	}



	void m_UpdatejButton_actionPerformed()
	{
		// get the count of the WWNs requested.
		try
		{
			// Any text that does not parse falls back to a single WWN field. The parsed value
			// is clamped to the spinner range here.
			m_iWWNs = Math.max(MIN_VPORT, Math.min(MAX_VPORT, Integer.parseInt(m_vpCountSpinner.getTextBox().getText())));
		}
		catch (Exception ex)
		{
			m_iWWNs = 1;
		}
		
		// for the requested number of wwns, if they don't exist update each with a new field and generated wwn.
		for (int i=0; i < m_iWWNs; i++)
		{
			// Fields that already exist keep their current WWN. Only new slots get a generated
			// one.
			if (m_WWNFields[i] == null)
			{
				m_WWNLabels[i] = new Label();
				m_WWNLabels[i].setText("Generated WWN:  ");
				
				m_WWNFields[i] = new WWNField();
				m_WWNFields[i].setWWN(generateRandomWWN());
	
				m_NewWWNPanel.add(m_WWNLabels[i]);
				m_NewWWNPanel.add(m_WWNFields[i]);
			}
		}
		
		// remove the rest of the fields if they should no longer be displayed
		for (int i=m_iWWNs; i < MAX_VPORT; i++)
		{
			if (m_WWNFields[i] != null)
			{
				m_NewWWNPanel.remove(m_WWNLabels[i]);
				m_NewWWNPanel.remove(m_WWNFields[i]);
				m_WWNLabels[i] = null;
				m_WWNFields[i] = null;
			}
		}
	}

}
