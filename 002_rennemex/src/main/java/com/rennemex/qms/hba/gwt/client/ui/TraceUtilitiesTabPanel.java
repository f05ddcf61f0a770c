/*
 * Builds a flash tab that can offer a button to fetch trace data from a fibre adapter. The
 * constructor registers for connection events and asks the server for the list of supported trace
 * platforms. The layout is built only in init, which runs once that reply or a failure arrives.
 * The button is added only for a supported host OS and an adapter whose subsystem IDs report 1MB
 * flash support. A click sends the adapter number through GetTraceData; the button stays disabled
 * until either callback runs.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedPlatforms;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceResponse;

public class TraceUtilitiesTabPanel extends FlashUpdatePanel implements ConnectionListener
{
	
	
	SANsurferButton m_TraceButton = new SANsurferButton();
	
	String supportedTracePlatforms = null;
	
	/**
	 * Host, adapter, connection and the panels used later are inherited fields. The layout is not
	 * built here but later, when callbackProperty runs.
	 */
	public TraceUtilitiesTabPanel(FibreAdapter adapter)
	{	
		m_Host = adapter.getHost();
		m_Adapter = adapter;
		m_Connection.addConnectionListener(this);
		isLiveHost = true;
		
		getProperties();
		
	}

	public void getProperties()
	{
		MainEntryPoint.getService().getProperty("node.config.trace.supported.platforms", 
				HBAConstants.getString("false"), callbackProperty);
	}
	
	/**
	 * Both paths call init, so the panel is laid out even if the property lookup fails. A null
	 * result or a failure leaves supportedTracePlatforms null, which keeps the trace button out of
	 * the layout.
	 */
	AsyncCallback<String> callbackProperty = new AsyncCallback<String>()
	{
		public void onSuccess(String result)
		{
			if (result != null) {
				supportedTracePlatforms = result;
			}
			init();
		}
		
		public void onFailure(Throwable caught)
		{
			init();
		}
	};
	
	/**
	 * The response content is not used; both paths only re-enable the button.
	 */
	AsyncCallback<TraceResponse> callbackGetTrace = new AsyncCallback<TraceResponse>()
	{
        public void onSuccess(TraceResponse result)
        {
            m_TraceButton.setEnabled(true);
        }

        public void onFailure(Throwable caught)
        {
        	 m_TraceButton.setEnabled(true);
        }
    };
    
    /**
     * With a null adapter nothing is added, and the tab stays empty.
     */
    private void init() 
    {

        if(m_Adapter != null)
        {
            
        	m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(),
													m_Adapter.isiSCSIAdapter(),
											        true,
											        false,
											        false);
			add(m_HeaderPanel);
	        m_HeaderPanel.setSize("96%", "10%");
			updateInformation();
			setCellHeight(m_HeaderPanel, "10%");
			setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
			setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
            
            titledBorder3 = new SANsurferCaptionPanel("Flash");
            titledBorder3.setSize("94%", "98%");
   		 	getElement().getStyle().setProperty("position", "relative");
            
            m_TraceButton.setText(HBAConstants.getString("Get_Trace"));
            m_TraceButton.setTitle(HBAConstants.getString("get_trace_ttip"));
            
            m_TraceButton.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent e)
                {
                    getTracejButton_actionPerformed();
                }
            });
            
			// The adapter's subsystem device and vendor IDs are looked up here; no match gives
			// null, which also keeps the button out.
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), 
			        					 m_Adapter.getSubSystemVendorID());
			infojPanel.add(titledBorder3);
			//the trace button is only shown on supported platforms with 1MB flash adapters
			if(supportedTracePlatforms == null || 
			        !SupportedPlatforms.checkPlatform(supportedTracePlatforms, m_Adapter.getHost().getOSType()))
			{
        		
			}
            else if(adapterSubSystemID != null &&
                    adapterSubSystemID.is1MBFlashSupported())
            {               
            	m_FlashjPanel.add(m_TraceButton);
            	m_FlashjPanel.setSize("100%", "100%");
                titledBorder3.add(m_FlashjPanel);
            }
    		add(infojPanel);
    		infojPanel.setSize("95%", "60%");
    		setCellHeight(infojPanel, "85%");
    		setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
    		setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_MIDDLE);
            
            // The enable state is set even when the button was not added. A result of 1 keeps it
            // enabled only on adapter number 0, and 4 only on the first enabled instance. For
            // example, a result of 1 on adapter 2 disables it. Any other result disables it while
            // the host reports a flash in progress for this adapter's serial number.
            int iDisable = SupportedVersions.hasSingleBIOSChip(m_Adapter);
            if(iDisable == 1 && m_Adapter.getAdapterNumber() != 0)
                m_TraceButton.setEnabled(false);
            else  if(iDisable == 4 &&
                    !SupportedVersions.isFirstEnabledInstance(m_Adapter))
                m_TraceButton.setEnabled(false);
            else
                m_TraceButton.setEnabled(!m_Host.isFlashInProgress(m_Adapter.getSerialNumber()));

        }
    }

	/**
	 * A non-fibre adapter gets only the host name. Fibre adapters also get port, names and port
	 * ID, and the FCoE MAC is set only for the three FCoE adapter kinds tested.
	 */
	private void updateInformation()
	{
		m_HeaderPanel.setHostName(m_Host.getHostName());
		
        if(m_Adapter.isFibreAdapter())
        {
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"", ((FibreAdapter) m_Adapter).isVirtualAdapter());
        	m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
	        m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
	        m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
	        m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());
			if(((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() || 
			        ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() ||
			        ((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
				m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
        }

	}

	/**
	 * Disables the button until callbackGetTrace answers. The request carries only the adapter
	 * number and is sent with the host name.
	 */
	public void getTracejButton_actionPerformed()
	{
		m_TraceButton.setEnabled(false);
		TraceRequest req = new TraceRequest();
		req.iAdapter = m_Adapter.getAdapterNumber();
		MainEntryPoint.getService().GetTraceData(m_Host.getHostName(),req, callbackGetTrace);
	}

	class ComAccess {
		
	}

	public int getAdapterNumber()
	{
		return m_Adapter.getAdapterNumber();
	}

	/**
	 * This and hostDisconnected are empty, so connection events do not change this panel.
	 */
	public void hostConnected(Host host)
	{
		
	}
	

	public void hostDisconnected(Host host)
	{
	}
}
