/*
 * Builds a SerdesHWRequest for one SerDes operation on an adapter, gets a security context for it
 * and sends it to the service, which reports back through the AsyncCallback given at construction.
 * setupOperation fills in the operation code, adapter number and flash sequence number, and one
 * overload adds a coordinate window. setupOperationAndSendRequest also stores three TX values and
 * sends right away. issueRequest maps code 1 to the eye bitmap, 3 to setting TX parameters and 4
 * to reading them, using the Helga service variants for Helga adapters.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

/**
 *
 * SerdesTXToolRequest.java
 *
 * Issues SerDes TX tool requests (eye bitmap, get/set TX parameters)
 * for an adapter.
 *
 */
public class SerdesTXToolRequest implements IssueRequest
{
    /**
     * Reused across operations; created lazily by setupOperation and released by cleanup.
     */
    SerdesHWRequest m_SerdesHWRequest = null;
    AsyncCallback  m_Async = null;
    Host           m_Host = null;
    Adapter        m_Adapter = null;
    int            m_Operation;
    public Security m_Security = null; /**< Associated Security Context */
    VerticalPanel  m_ParentPanel = null;
    /**
     * TX values kept until issueRequest runs, which may be after the password dialog closes; they
     * are sent in the order swing, TWPST1, TWPRE.
     */
    int m_Swing = 0;
    int m_TWPST1 = 0;
    int m_TWPRE = 0;
    boolean  m_InWriting = false;
    //M_IsHelga variable is used to decide whether or not we will get the register value
    //in a helga context.
    boolean m_IsHelga    = false;
    
    /**
     * The Helga check is made once here, from the adapter; with a null adapter m_Host stays null
     * and m_IsHelga stays false.
     */
    SerdesTXToolRequest(VerticalPanel parentPanel, Adapter adapter, AsyncCallback async)
    {
        m_Async = async;
        m_Adapter = adapter;
        if ( m_Adapter != null )
        {
            m_Host = m_Adapter.getHost();
            m_IsHelga = MainEntryPoint.isHelgaAdapter( adapter );
        }
        m_ParentPanel = parentPanel;
    }

    /**
     * The operation is recorded even when no adapter is set, but the request fields are then left
     * unfilled. The code also goes into MBX0, and the cast requires a FibreAdapter.
     */
    public void setupOperation( int operation )
    {
        if (m_SerdesHWRequest == null)
        {
            m_SerdesHWRequest = new SerdesHWRequest();
        }
        m_Operation = operation;

        if ((m_Adapter == null) || (m_SerdesHWRequest == null))
        {
            return;
        }
        m_SerdesHWRequest.setMBX0( operation );
        m_SerdesHWRequest.setAdapter( m_Adapter.getAdapterNumber() );
        m_SerdesHWRequest.setSequenceNumber( ((FibreAdapter) m_Adapter).getFlashSequenceNumber() );
    }
    
    /**
     * Uses the host's stored security context if there is one; otherwise it shows a password
     * dialog, handed this object so it can issue the request later. Without a host it only writes
     * a trace.
     */
    private void getPasswordAndIssueRequest()
    {
        if ( m_Host != null )
        {
            if (m_Host.getSecurityContext() == null)
            {
                PasswordDialog passDlg = new PasswordDialog( this, m_Host, HBAConstants.getString( "secure_check_title" ), true, m_SerdesHWRequest.security, false, m_ParentPanel );
                passDlg.setGlassEnabled( true );
                passDlg.center();
            }
            else
            {
                m_SerdesHWRequest.security = m_Host.getSecurityContext();
                issueRequest();
            }
        }
        else
        {
            MainEntryPoint.getService().traceAt(400, "SerdesTXToolRequest/setupOperationAndSendRequest/getPassword got m_Host is null. ",
                    CallBackUtil.callBackTrace);
        }
    }

    /**
     * The values are stored before setup so that issueRequest sees them whenever it runs.
     */
    public void setupOperationAndSendRequest( int operation, int swing, int twpst1, int twpre )
    {
        m_Swing = swing;
        m_TWPST1 = twpst1;
        m_TWPRE = twpre;
        setupOperation(operation);
        getPasswordAndIssueRequest();
    }
    
    /**
     * Fills in the window without sending anything. When a low bound exceeds its high bound by
     * more than 0x100, the high bound becomes low + 0xFF, e.g. xl 0x300 and xh 0x100 give xh
     * 0x3FF; otherwise both bounds pass unchanged.
     */
    public void setupOperation( int operation, int xl, int xh, int yl, int yh )
    {
        setupOperation(operation);
        if (m_SerdesHWRequest != null)
        {
            m_SerdesHWRequest.setXL( xl );
            if (xl - xh > 0x100) { xh = xl + 0xFF; }
            m_SerdesHWRequest.setXH( xh );
            m_SerdesHWRequest.setYL( yl );
            if (yl - yh > 0x100) { yh = yl + 0xFF; }
            m_SerdesHWRequest.setYH( yh );
        }
    }

    /**
     * issueRequest()
     *
     * This implements the base method in IssueRequest to call the appropriate
     * HBAService method. This is called when the password entry is complete.
     *
     */
     @Override
     public void issueRequest()
     {
        // Asks the adapter again for a host; if there is still none, the parent panel, which must
        // then be a SerdesTxToolTabPanel, is re-enabled and nothing is sent.
        if (m_Host == null)
        {
            m_Host = m_Adapter.getHost();
        }
        
        if (m_Host == null )
        {
            if ( m_ParentPanel != null)
            {
                ((SerdesTxToolTabPanel)m_ParentPanel).enablePanel(true);
            } 
            return;
        }
        
        // Operation codes other than 1, 3 and 4 send nothing, so m_Async is never called for them.
        switch (m_Operation )
        {
        case 1:
            MainEntryPoint.getService().getSerdesEyeBitmap( m_Host.getHostName(), m_SerdesHWRequest, m_Async );
            break;
        
        case 3:
        {
          int []parameters = new int[3];
          parameters[0] = m_Swing;
          parameters[1] = m_TWPST1; 
          parameters[2] = m_TWPRE; 
          if (m_IsHelga  )
          {
              MainEntryPoint.getService().setHelgaSerdesTXParameters( m_Host.getHostName(), m_SerdesHWRequest, parameters, m_Async );
          }
          else
          {
              MainEntryPoint.getService().setSerdesTXParameters( m_Host.getHostName(), m_SerdesHWRequest, parameters, m_Async );
          }
        }
          break;
           
        case 4:
            if (!m_IsHelga)
            {
                MainEntryPoint.getService().getSerdesTXParameters( m_Host.getHostName(), m_SerdesHWRequest, m_Async ); 
            }
            else
            {
                MainEntryPoint.getService().getHelgaSerdesTXParameters( m_Host.getHostName(), m_SerdesHWRequest, m_Async );
            }
            break;
        default:
            break;
        }
    }

    /**
     * Afterwards m_Adapter is null, so setupOperation returns before filling in a new request.
     */
    public void cleanup()
    {
        if ( m_SerdesHWRequest != null )
        {
            m_SerdesHWRequest.cleanup();
            m_SerdesHWRequest = null;
        }

        m_Async  = null;
        m_Host        = null;
        m_Adapter     = null;
        m_Security    = null;
        m_ParentPanel = null;
    }
}
