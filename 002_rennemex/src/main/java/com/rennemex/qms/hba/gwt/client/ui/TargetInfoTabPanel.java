/*
 * Shows the attributes of one target device and lets the user change its max outstanding IO value.
 * The constructor takes the adapter and host from the device. jbInit then builds the header and
 * the attribute table, fills them through updateInformation, and sends an asynchronous request for
 * the current max outstanding IO. The reply sets the spinner and the device, and reveals the
 * hidden editor only for a positive value. Save sends the spinner value through setTarget. Its
 * callback either stores that value on the device or puts the spinner back to the device's stored
 * value, then reports the status in a dialog.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Vector;

public class TargetInfoTabPanel extends VerticalPanel
{
	/**
	 * Set once in the constructor and read by updateInformation and both RPC calls; the adapter
	 * and host come from the device, not from callers.
	 */
	private Device m_Device = null;
	private Host m_Host = null;
	private Adapter m_Adapter = null;

	//Panels for sections of view
	SansurferBoxPanel infojPanel = new SansurferBoxPanel();
	
	//Labels
	SANsurferStaticLabel m_fcWwnnLabel = null;
	SANsurferStaticLabel m_fcWwpnLabel = null;
	SANsurferStaticLabel m_fcPortIdLabel = null;

	SANsurferStaticLabel m_productIdLabel = null;
	SANsurferStaticLabel m_revisionLevelLabel = null;


	SANsurferStaticLabel m_fcTargetPortalModeLabel = null;
	SANsurferStaticLabel m_iscsiTargetNameLabel = null;
	SANsurferStaticLabel m_vendorIdLabel = null;
	SANsurferStaticLabel m_serialNumberLabel = null;
	SANsurferStaticLabel m_maxOutstandingIoLabel = null;
	
	//Text Fields
	
	Label m_fcWwnnTextField = null;
	Label m_fcWwpnTextField = null;
	Label m_fcPortIdTextField = null;

	Label m_productIdTextField = null;
	Label m_serialNumberTextField = null;
	Label m_revisionLevelTextField = null;

	Label m_fcTargetPortalModeTextField = null;
	Label m_iscsiTargetNameTextField = null;
	Label m_vendorIdTextField = null;

	sansurferFlexTable rows = null;
	
	
	//Panels
	
	AdapterInfoTopPanel m_HeaderPanel = null;
	QValueSpinner m_maxOutstandingIoSpinner = new QValueSpinner(32L,32,2048);
	
	
	//Layout Managers
	VerticalPanel mainPanel = new VerticalPanel();
	VerticalPanel maxOutstandingIoPanel = new VerticalPanel();
	
	//Buttons
	SANsurferButton m_SavejButton = new SANsurferButton();
	

	/**
	 * The device and its adapter must be non-null, because getAdapter() and getHost() are
	 * dereferenced before any widget exists. An exception thrown by jbInit is printed and
	 * swallowed, so the panel can end up partly built.
	 */
	public TargetInfoTabPanel(Device device)
	{
 
		m_Device = device;
		m_Adapter = device.getAdapter();
		m_Host  = m_Adapter.getHost();

		try
		{
			jbInit();
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Drops the references to the panels and widgets, then delegates to the superclass finalizer.
	 */
	protected void finalize() throws Throwable
	{
		infojPanel = null;
		mainPanel =null;
		maxOutstandingIoPanel = null;
		
		m_fcWwnnLabel = null;
		m_fcWwpnLabel = null;
		m_fcPortIdLabel = null;
		m_productIdLabel = null;
		m_revisionLevelLabel =null;
		m_fcTargetPortalModeLabel =null;
		m_iscsiTargetNameLabel = null;
		m_vendorIdLabel = null;
		m_serialNumberLabel = null;
		m_maxOutstandingIoLabel = null;
		
		
		m_fcWwnnTextField = null;
		m_fcWwpnTextField = null;
		m_fcPortIdTextField = null;

		m_productIdTextField = null;
		

		m_serialNumberTextField = null;
		
		m_fcTargetPortalModeTextField = null;
		m_iscsiTargetNameTextField = null;
		m_vendorIdTextField = null;

		super.finalize();
	}

	/**
	 * Order matters here: the value Labels and the header panel must exist before
	 * updateInformation runs, because it writes into all of them.
	 */
	private void jbInit()
	{
		//Labels
		m_fcWwnnLabel = new SANsurferStaticLabel();
		m_fcWwpnLabel = new SANsurferStaticLabel();
		m_fcPortIdLabel = new SANsurferStaticLabel();

		m_productIdLabel = new SANsurferStaticLabel();
		m_revisionLevelLabel = new SANsurferStaticLabel();

		m_fcTargetPortalModeLabel = new SANsurferStaticLabel();
		m_iscsiTargetNameLabel = new SANsurferStaticLabel();
		m_vendorIdLabel = new SANsurferStaticLabel();
		m_serialNumberLabel = new SANsurferStaticLabel();
		m_maxOutstandingIoLabel = new SANsurferStaticLabel();
		
		m_fcTargetPortalModeLabel.setText(HBAConstants.getString("target_portal_mode"));
		m_iscsiTargetNameLabel.setText(HBAConstants.getString("target_name"));
		m_vendorIdLabel.setText(HBAConstants.getString("Vendor_ID")+": ");
		m_productIdLabel.setText(HBAConstants.getString("Product_ID")+": ");
		m_revisionLevelLabel.setText(HBAConstants.getString("revision_level"));
		m_fcWwnnLabel.setText(HBAConstants.getString("wwnn"));
		 
		 
		
		m_fcPortIdLabel.setText(HBAConstants.getString("Port_Id"));
		m_fcWwpnLabel.setText(HBAConstants.getString("wwpn"));
		m_serialNumberLabel.setText("Serial Number: ");
		m_maxOutstandingIoLabel.setText("Max Outstanding IO: ");
		//Text fields
		m_fcWwnnTextField = new Label();
		m_fcWwpnTextField = new Label();
		m_fcPortIdTextField = new Label();

		m_productIdTextField = new Label();
		
		m_serialNumberTextField = new Label();
		m_revisionLevelTextField = new Label();

		m_fcTargetPortalModeTextField = new Label();
		m_iscsiTargetNameTextField = new Label();
		m_vendorIdTextField = new Label();

		
		
		//Panels
		m_HeaderPanel = new AdapterInfoTopPanel(false,false, true,true,false, false);
		add(m_HeaderPanel);
		m_HeaderPanel.setSize("98%", "10%");
		setCellHeight(m_HeaderPanel, "10%");
		updateInformation();
		
	
		// The table data is a flat list read two entries per row. The first pair is the column
		// headings, and each later pair is a name label followed by its value label.
		Vector<Object> tableData=new Vector<Object>();
		tableData.add("Device Attribute Name");
		tableData.add("Device Attribute Value");
		
		// row counts the heading row, then is incremented once per attribute pair. Seven pairs
		// give row = 8, so the table is built as 8 rows by 2 columns. A new attribute needs both
		// its add calls and a row++.
		int row = 1;

		tableData.add(m_vendorIdLabel);
		tableData.add(m_vendorIdTextField);
		row++;
		tableData.add(m_productIdLabel);
		tableData.add(m_productIdTextField);
		row++;
		tableData.add(m_revisionLevelLabel);
		tableData.add(m_revisionLevelTextField);
		row++;
		tableData.add(m_fcWwnnLabel);
		tableData.add(m_fcWwnnTextField);
		row++;
		tableData.add(m_fcPortIdLabel);
		tableData.add(m_fcPortIdTextField);
		row++;
		tableData.add(m_fcWwpnLabel);
		tableData.add(m_fcWwpnTextField);
		row++;
		tableData.add(m_serialNumberLabel);
		tableData.add(m_serialNumberTextField);
		row++;
		// The row count passed here must match the number of pairs in tableData, or the table and
		// its data disagree.
		rows =new sansurferFlexTable(row, 2, tableData);
		
		infojPanel.add(rows);
		infojPanel.setCellHorizontalAlignment(rows,HasHorizontalAlignment.ALIGN_CENTER);
		infojPanel.setCellVerticalAlignment(rows,HasVerticalAlignment.ALIGN_TOP);
		
		
		//add Max OutstandingIO Panel
		m_maxOutstandingIoSpinner.setTitle("Max Outstanding IO");
		maxOutstandingIoPanel.add(m_maxOutstandingIoLabel);
		maxOutstandingIoPanel.add(m_maxOutstandingIoSpinner);
		maxOutstandingIoPanel.add(GuiUtils.getFillerLabel(null, "5px"));
		m_SavejButton.setText(HBAConstants.getString("Save"));
		m_SavejButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent e)
            {
                m_SavejButton_actionPerformed();
            }
        });
		maxOutstandingIoPanel.add(m_SavejButton);
		maxOutstandingIoPanel.setCellHorizontalAlignment(m_SavejButton, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellHorizontalAlignment(maxOutstandingIoPanel, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(maxOutstandingIoPanel, HasVerticalAlignment.ALIGN_TOP);
		infojPanel.add(maxOutstandingIoPanel);
		infojPanel.setCellVerticalAlignment(maxOutstandingIoPanel, HasVerticalAlignment.ALIGN_TOP);
		mainPanel.add(infojPanel);
		// Starts hidden; only callbackGetMaxOutstandingIo can make it visible.
		maxOutstandingIoPanel.setVisible(false);
		
		
		
		// The call is asynchronous, so jbInit finishes and the panel is laid out before the value
		// arrives.
		getMaxOutstandingIo(); //panel is shown once a positive value arrives
		mainPanel.setWidth("98%");
		
		setCellHorizontalAlignment(mainPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(mainPanel, HasVerticalAlignment.ALIGN_TOP);
		add(mainPanel);
		
		
		
		
		
	}
	
	
	
	/**
	 * Copies the current device, adapter and host values into the header and into the value
	 * labels, so it can be called again to refresh the view. The target portal mode label is
	 * filled here even though it is not placed in the table.
	 */
	public void updateInformation()
	{
		m_HeaderPanel.setHostName(m_Host.getHostName());
        m_HeaderPanel.setAdapterName(m_Adapter.getFCAHardwareType());
		m_HeaderPanel.setPort(Integer.toString(m_Device.getPortNumber()), false);
        m_HeaderPanel.setPortName(m_Device.getPortName());
        m_HeaderPanel.setNodeName(m_Device.getNodeName());
        m_HeaderPanel.setPortID(m_Device.getPortID());
		
		m_fcWwnnTextField.setText(m_Device.getNodeName());
		m_fcWwpnTextField.setText(m_Device.getPortName());
		m_fcPortIdTextField.setText(m_Device.getPortID());
		m_revisionLevelTextField.setText(m_Device.getProductRevision());
		m_fcTargetPortalModeTextField.setText(m_Device.getPortalMode());
		m_productIdTextField.setText(m_Device.getProductId());
		m_serialNumberTextField.setText(m_Device.getSerialNumber());
		m_vendorIdTextField.setText(m_Device.getVendorId());
		
	}
	
	
	
	 @Override
	 public boolean remove(Widget child){
	        return super.remove(child);
	    }

	/**
	 * Disables Save until callbackSetTarget answers, so a second request cannot start while one is
	 * pending. The spinner value goes to the server with the host's connection address, the
	 * adapter's access instance, the adapter id and the device.
	 */
	void m_SavejButton_actionPerformed()
	{
		m_SavejButton.setEnabled(false);
		long spinnerVal = m_maxOutstandingIoSpinner.getSpinner().getValue();
		MainEntryPoint.getService().setTarget(m_Host.getM_connectionClientIP(), m_Adapter.getM_ideviceInstanceForAccess(), m_Adapter.getAdapterId(),
				 spinnerVal, m_Device, callbackSetTarget);
		
	}
	
	/**
	 * A status of 0 is the only case treated as success, and then the device takes the spinner
	 * value. Any other status puts the spinner back to the device's stored value. For example, if
	 * the device holds 32 and the user saves 64 with a nonzero status, the spinner returns to 32.
	 * The status text is shown in a dialog either way.
	 */
	final AsyncCallback callbackSetTarget = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			Status cbResult = (Status)result;
			int rv=cbResult.iStatus;
			MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(rv),
					CallBackUtil.callBackTrace);
			if(rv==0)
			{
				m_Device.setM_MaxOutstandingIo(m_maxOutstandingIoSpinner.getSpinner().getValue());  //update device with the new value
			}
			else
			{
				m_maxOutstandingIoSpinner.getSpinner().setValue(m_Device.getM_MaxOutstandingIo(), true); //reset the value if call failed
			}
			MessageDisplayDialog dlg = new MessageDisplayDialog("Max Outstanding IO Status", FcaReturnStatusToText.getStatus(rv));
			dlg.center();
			dlg.show();
			m_SavejButton.setEnabled(true);
		}

		// A transport failure only re-enables Save; the spinner keeps the user's value and no
		// dialog is shown.
		public void onFailure(Throwable caught)
		{
			m_SavejButton.setEnabled(true);
		}
	};
	/**
	 * Asks the server for the device's current max outstanding IO; the answer goes to
	 * callbackGetMaxOutstandingIo.
	 */
	public void getMaxOutstandingIo()
	{
		MainEntryPoint.getService().getMaxOutstandingIo(m_Adapter.getHost().getM_connectionClientIP(), 
				m_Adapter.getM_ideviceInstanceForAccess(), m_Adapter.getAdapterId(), m_Device, callbackGetMaxOutstandingIo);
	}
	
	/**
	 * The reply is cast to Integer and always written to both the spinner and the device. The
	 * editor is revealed only when the value is above 0, so a reply of 0 leaves it hidden. Nothing
	 * in this class hides it again once shown.
	 */
	final AsyncCallback callbackGetMaxOutstandingIo = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			int maxOutstandingIo = ((Integer) result).intValue();
			MainEntryPoint.getService().warn("Max Outstanding IO: "+maxOutstandingIo,
					CallBackUtil.callBackTrace);
			m_maxOutstandingIoSpinner.getSpinner().setValue(maxOutstandingIo, true);
			m_Device.setM_MaxOutstandingIo(maxOutstandingIo);
			if(maxOutstandingIo> 0)
			{
				maxOutstandingIoPanel.setVisible(true);
			}
		}

		// On failure the editor stays hidden; this only re-enables the Save button.
		public void onFailure(Throwable caught)
		{
			m_SavejButton.setEnabled(true);
		}
	};
}
