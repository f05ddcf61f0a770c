package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResult;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class LoopBackDiagnosticsType extends DialogBox
{
	private DiagnosticsParameter m_LocalDiagParameter; 
	private String loopbackType;
	private boolean m_LoopbackTest;
	AdapterDiagnosticsPanel m_DiagnosticsPanel;
	Host m_Host = null;
	Adapter m_SelectedAdapter = null;
	LoopbackTestResult m_LoopbackTestResult;
	ReadWriteBufferTestResult m_ReadWriteBufferTestResult;

	VerticalPanel m_DialogPanel = new VerticalPanel();
	HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
	SANsurferButton m_OKjButton = new SANsurferButton();
	SANsurferButton m_CloseButton = new SANsurferButton();
	int m_iNumberPasses = 0;
	boolean m_IsRandom = false;
	private boolean m_LoopOnError = false;
	VerticalPanel m_OptionsjPanel = new VerticalPanel();
	String m_ButtonGroup1 = "LoopbackTest RadioButtonGroup1";
	String m_ButtonGroup2 = "LoopbackTest RadioButtonGroup2";
	RadioButton m_jRadioButton10Int = new RadioButton(m_ButtonGroup1,
			HBAConstants.getString("10_bit_Internal_Loopback"));
	RadioButton m_jRadioButton1Int = new RadioButton(
			m_ButtonGroup1,
			HBAConstants.getString("1_bit_Serial_Internal_Loopback"));
	RadioButton m_jRadioButtonExt = new RadioButton(m_ButtonGroup1,
			HBAConstants.getString("External_Loopback"));
	RadioButton m_jRadioButtonMax = new RadioButton(m_ButtonGroup1,
			HBAConstants.getString("Max_Loopback"));

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
			.instance();
	private boolean m_bFCoE = false;
	String m_Title = null;
	LoopbackTimer2 m_TimerLoopback = new LoopbackTimer2();
	String node_diag_loopback_operation = "2";
	AutomationTestDriver testDriver = AutomationTestDriver.get();

	public LoopBackDiagnosticsType( AdapterDiagnosticsPanel adapterDiagnosticsPanel,
			String title, boolean modal, Host host, Adapter adapter,
			DiagnosticsParameter diagParameter, boolean loopbackTest,
			boolean isRandom, boolean loopOnError)
	{
		super(false);

		m_Host = host;
		m_SelectedAdapter = adapter;
		m_Title = title;
		m_LocalDiagParameter = diagParameter;
		m_DiagnosticsPanel = adapterDiagnosticsPanel;
		m_LoopbackTest = loopbackTest;
		m_IsRandom = isRandom;
		m_LoopOnError = loopOnError;

		getProperties();
	}

	final AsyncCallback callBackSetProperty_node_diag_loopback_operation = new AsyncCallback()
			{
		public void onSuccess(Object result)
		{			
		}

		public void onFailure(Throwable caught)
		{
			 caught.printStackTrace();
		}
	};

	final AsyncCallback callBackGetProperty_node_diag_loopback_operation = new AsyncCallback()
			{
		public void onSuccess(Object result)
		{
			node_diag_loopback_operation =(String) result;
			try
			{
				jbInit();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
		}
	};

	public void getProperties()
	{
		MainEntryPoint.getService().getProperty(HBAConstants.getString("node_diag_loopback_operation"),"2",callBackGetProperty_node_diag_loopback_operation);	
	}
	
	// Builds the dialog once the stored loopback type has been read
	private void jbInit()
	{
		m_OKjButton.setText(HBAConstants.getString("OK"));
		m_OKjButton.addClickListener(new ClickListener()
		{
			public void onClick(Widget sender)
			{
				LoopBackDiagnosticsType.this.m_OKjButton_actionPerformed(sender);
			}
		});

		m_CloseButton.setText(HBAConstants.getString("Cancel"));
		m_CloseButton.addClickHandler(new ClickHandler()
		{

			public void onClick(ClickEvent arg0)
			{
				LoopBackDiagnosticsType.this.hide();

			}
		});

		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				m_SelectedAdapter.getSubSystemDeviceID(), m_SelectedAdapter.getSubSystemVendorID());

		boolean bLinux = m_Host.isLinuxRHHost() && 
				SupportedVersions.isLinuxKernelVersionSameNewer(
						m_Host.isLinuxHost(), m_Host.getOSVersion(), 
		                "2.6.32") ||
		         !m_Host.isLinuxRHHost() && 
		             SupportedVersions.isLinuxKernelVersionSameNewer(
		            		 m_Host.isLinuxHost(), m_Host.getOSVersion(), 
		                    "3.0.0");
		if (adapterSubSystemID != null && bLinux && (adapterSubSystemID.is8GOnlyHBA() 
				                                   || adapterSubSystemID.is16GFCOnlyHBA()
									|| adapterSubSystemID.is32GHBA()))
		{
			bLinux = true;

		} else
		{
			bLinux = false;

		}

		if (adapterSubSystemID != null && (adapterSubSystemID.isSchultzFcOEHBA()
									|| adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GHBA()
									|| adapterSubSystemID.is32GHBA() ))
		{

			m_bFCoE = true;
			m_jRadioButton1Int.setText(HBAConstants
					.getString("Internal_Loopback"));
			m_jRadioButton1Int.setName(m_ButtonGroup1);
			m_jRadioButtonExt.setName(m_ButtonGroup1);
			if (bLinux)
			{
				m_jRadioButtonMax.setName(m_ButtonGroup1);
			}

		} else
		{
			m_jRadioButton10Int.setName(m_ButtonGroup2);
			m_jRadioButton1Int.setName(m_ButtonGroup2);
			m_jRadioButtonExt.setName(m_ButtonGroup2);
			if (bLinux)
			{
				m_jRadioButtonMax.setName(m_ButtonGroup2);
			}

		}
		// Stored type: 0 = 10-bit internal, 1 = 1-bit internal, 2 = external, 3 = max
		String typeString=node_diag_loopback_operation;
		int iType = 2;
		try
		{
			iType = Integer.parseInt( typeString );
			if ( iType > 3 || iType < 0 )
				iType = 2;
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
		if ( iType == 0 && !m_bFCoE ){
			m_jRadioButton10Int.setChecked(true);
		}else if ( iType == 0 && m_bFCoE ){
			m_jRadioButtonExt.setChecked(true);
		}else if ( iType == 1 ){			 
			m_jRadioButton1Int.setChecked(true);
		}else if ( iType == 2 || !bLinux ){			
			m_jRadioButtonExt.setChecked(true);
		}else if ( iType == 3 ){		 
			m_jRadioButtonMax.setChecked(true);
		} 

		m_jRadioButton10Int.setWidth("100%");
		m_jRadioButton1Int.setWidth("100%");
		m_jRadioButtonExt.setWidth("100%");
		m_OptionsjPanel.setSize("100%", "100%");
		m_OptionsjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		m_OptionsjPanel
				.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		m_OptionsjPanel.setSpacing(4);

		Image Image1 = new Image();
		Image1.setUrl("com.rennemex.qms.hba.gwt.Main/icon-question.gif");

		m_OptionsjPanel.add(Image1);

		if (m_bFCoE)
		{
			m_OptionsjPanel.add(m_jRadioButton1Int);
			m_OptionsjPanel.add(m_jRadioButtonExt);
			if (bLinux)
			{
				m_OptionsjPanel.add(m_jRadioButtonMax);
			}

		} else
		{
			m_OptionsjPanel.add(m_jRadioButton10Int);
			m_OptionsjPanel.add(m_jRadioButton1Int);
			m_OptionsjPanel.add(m_jRadioButtonExt);
			if (bLinux)
			{
				m_OptionsjPanel.add(m_jRadioButtonMax);
			}

		}

		m_ButtonjPanel.setSize("100%", "100%");

		m_ButtonjPanel
				.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonjPanel.add(m_OKjButton);
		m_ButtonjPanel.add(m_CloseButton);

		m_ButtonjPanel.setCellHorizontalAlignment(m_OKjButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonjPanel.setCellHorizontalAlignment(m_CloseButton,
				HasHorizontalAlignment.ALIGN_CENTER);

		m_DialogPanel.setSize("100%", "100%");
		m_DialogPanel.add(m_OptionsjPanel);
		m_DialogPanel.add(new HTML("<hr/>"));
		m_DialogPanel.add(m_ButtonjPanel);

		setWidget(m_DialogPanel);
		setText(m_Title);
		attachIDs();
		setVisible(true);
		center();
	}

	private class LoopbackTimer2 extends Timer
	{
		// Run the timed event.
		@Override
		public void run()
		{
			loopBackTestPressedContinued();
		}
	}

	void loopBackTestPressedContinued()
	{
		m_DiagnosticsPanel.loopBackTestPressedContinued(m_LocalDiagParameter);
	}

	public void hostConnected(Host host)
	{

	}

	public void hostDisconnected(Host host)
	{
		if (host.getHostName().equals(m_Host.getHostName()))
		{
			this.closeNow();
		}
	}

	public void configurationChanged()
	{
		closeNow();
	}

	void m_OKjButton_actionPerformed(Widget sender)
	{
		if (m_jRadioButton10Int.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\0';
			
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"0",callBackSetProperty_node_diag_loopback_operation);	

			loopbackType = m_jRadioButton10Int.getText();
		}

		else if (m_jRadioButton1Int.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\u0001';
			
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"1",callBackSetProperty_node_diag_loopback_operation);	

			loopbackType = m_jRadioButton1Int.getText();
		}

		else if (m_jRadioButtonExt.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\u0002';
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"2",callBackSetProperty_node_diag_loopback_operation);	

			loopbackType = m_jRadioButtonExt.getText();

		} else if (m_jRadioButtonMax.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\u0003';
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"3",callBackSetProperty_node_diag_loopback_operation);	

			loopbackType = m_jRadioButtonMax.getText();
		}

		m_DiagnosticsPanel.setLoopbackType(loopbackType);

		String messageString = "For Echo Test:";
		boolean bDisplay = false;

		int iFrameLength = ((FibreAdapter) m_SelectedAdapter).getNVRAM().risc.iMaxFrameLength;

		if (((FibreAdapter) m_SelectedAdapter).getTrueConnectionMode() != 2
				&& ((FibreAdapter) m_SelectedAdapter).getTrueConnectionMode() != 0
				&& m_LocalDiagParameter.iReserved > iFrameLength && m_LocalDiagParameter.acReserved[0] < '\u0003')
		{
			messageString += "\nThe maximum data size is the NVRAM frame size.\nIn this case the data size will be adjusted to:  "
					+ ((FibreAdapter) m_SelectedAdapter).getNVRAM().risc.iMaxFrameLength + ".";
			bDisplay = true;
			m_LocalDiagParameter.iReserved = ((FibreAdapter) m_SelectedAdapter).getNVRAM().risc.iMaxFrameLength;

			m_DiagnosticsPanel.m_DataSize = iFrameLength;

			// Select the data size entry (16, 32, 64, ...) that matches the frame length
			int iSum = 8;
			for (int i = 0; i < 16; i++)
			{
				iSum *= 2;
				if (iSum == iFrameLength)
				{
					m_DiagnosticsPanel.m_DataSizeListBox.setSelectedIndex(i + 1);
				}

			}
		}

		if (bDisplay)
		{
			Window.alert(messageString);
		}
		
		close();
	}

	public void close()
	{

		m_TimerLoopback.run();

		hide();
	}

	public void closeNow()
	{
		if (m_jRadioButton10Int.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\0';
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"0",callBackSetProperty_node_diag_loopback_operation);	

		} else if (m_jRadioButton1Int.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\u0001';
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"1",callBackSetProperty_node_diag_loopback_operation);	

		} else if (m_jRadioButtonExt.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\u0002';
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"2",callBackSetProperty_node_diag_loopback_operation);	
			
		} else if (m_jRadioButtonMax.isChecked())
		{
			m_LocalDiagParameter.acReserved[0] = '\u0003';
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_diag_loopback_operation"),"3",callBackSetProperty_node_diag_loopback_operation);	

		}

		close();
	}

	@Override
	protected void finalize() throws Throwable
	{

		m_LocalDiagParameter = null;
		m_DiagnosticsPanel = null;
		m_Host = null;
		m_SelectedAdapter = null;
		m_LoopbackTestResult = null;
		m_ReadWriteBufferTestResult = null;

		m_DialogPanel = null;
		m_ButtonjPanel = null;
		m_OKjButton = null;
		super.finalize();
	}
	
	private void attachIDs()
	{
		if(testDriver.isAutomationEnabled())
		{
			Map<String,Widget> widgetmap = new HashMap<String,Widget>();
		
			widgetmap.put("lb_options_confirm", m_OKjButton);
			widgetmap.put("lb_options_cancel", m_CloseButton);
			widgetmap.put("lb_options_10Int", m_jRadioButton10Int);
			widgetmap.put("lb_options_1Int", m_jRadioButton1Int);
			widgetmap.put("lb_options_Ext", m_jRadioButtonExt);
			widgetmap.put("lb_options_Max", m_jRadioButtonMax);
			
			testDriver.attachIdForFCParams(widgetmap);   
		}
	}
}
