/*
 * Runs a ping test from a modal dialog in timed batches. The constructor stores the target, the
 * packet count and the packet size, builds the dialog and starts a repeating 50 ms timer. On each
 * tick, actionPerformed sends up to PING_TEST_BATCH packets through iSCSIServerAPI. It sends only
 * when the ping tab panel's transmit count has caught up with the packets this dialog has already
 * requested. When no packets remain the dialog closes. The Stop button has the tab panel summarize
 * the results and then closes immediately.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;

public class PingInProgressDialog extends DialogBox 
{
	private static final int PING_TEST_BATCH = 1;
	private static final int DEFAULT_DELAY = 50;
    
    private VerticalPanel     m_DialogPanel = new VerticalPanel();
    private HorizontalPanel   m_ButtonjPanel = new HorizontalPanel();
    private SANsurferButton   m_StopjButton = new SANsurferButton();
    private Label m_TextjLabel = new Label();
    private iPingTabPanel     m_PingTabPanel = null;
    /**
     * The timer is created here but is scheduled only at the end of jbInit.
     */
    private PerformPingTimer  m_PingTimer = new PerformPingTimer();

    private IPAddr            m_IpV4AddressToPing = null;
    private int               m_iPacketCount = 0;
    /**
     * The running total of packets requested; it is compared with the tab panel's count to pace
     * the batches.
     */
    private int               m_iTxPackets = 0;
    private int               m_iPacketSize = 0;
    private Adapter           m_Adapter = null;
    private int               m_SourceAddressID = 0;     
    
    public PingInProgressDialog(iPingTabPanel     pingTabPanel,
                                Adapter           adapter,
                                int               iSourceAddressId,
                                IPAddr            IpV4AddressToPing,
                                int               PacketCount,
                                int               PacketSize) 
    {
    	// DialogBox(autoHide false, modal true): clicking outside does not dismiss the dialog, and
    	// it blocks other widgets.
    	super(false,true);
    	m_PingTabPanel = pingTabPanel;
        m_Adapter = adapter;
	    m_SourceAddressID = iSourceAddressId;
	    m_IpV4AddressToPing = IpV4AddressToPing;
	    m_iPacketCount = PacketCount;
	    m_iPacketSize = PacketSize;
	 	    
        try 
        {
            jbInit();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    private void jbInit() 
    {
        m_StopjButton.setText(HBAConstants.getString ("Stop"));
        m_StopjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent sender)
            {
                // Results are summarized before closing, so a stopped test still reports what was
                // received so far.
                m_PingTabPanel.summarizeResults();
                closeNow ();
            }
        });
		
        setTitle("Ping " + m_IpV4AddressToPing.toString() );
        setText("Ping IP address");
        
        m_ButtonjPanel.setSize("100%", "100%");
        m_ButtonjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        m_ButtonjPanel.add(m_StopjButton);
        
    	
		VerticalPanel bitmapPanel = new VerticalPanel();
        bitmapPanel.setWidth("100%");
        bitmapPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        bitmapPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        bitmapPanel.setSpacing(4);
        
        Image Image1 = new Image();
        Image1.setUrl("com.rennemex.qms.hba.gwt.Main/ping.gif");
        
        bitmapPanel.add(Image1);
        
        m_TextjLabel.setText("Pinging " + m_IpV4AddressToPing.toString() + " with " + new Integer (m_iPacketSize).toString() + " bytes of data...");
        
        bitmapPanel.add (m_TextjLabel);
    		
        m_DialogPanel.add (bitmapPanel);
        m_DialogPanel.add (new HTML("<hr/>"));
        m_DialogPanel.add(m_ButtonjPanel);
 	    
        setWidget (m_DialogPanel);
        setVisible (true);
        center();
        
        // Scheduling comes last, so the dialog is built and centred before the first tick sends
        // anything.
        m_PingTimer.scheduleRepeating(DEFAULT_DELAY);
    }
    
    private class PerformPingTimer extends Timer 
    {
       public void run() 
       {
           actionPerformed();
       }
    }
     
    public void actionPerformed() 
    {
	    HBA thisHBA = ((iSCSIAdapter)m_Adapter).getHBA();
	    // Without an HBA a tick does nothing, but the timer keeps repeating.
	    if(thisHBA == null)
           return;
        
        // The dialog closes on the first tick after the count reaches zero; the send check below
        // then fails because the count is 0.
        if(m_iPacketCount <= 0) 
        {
           this.close();
	    }
        
        // send the next batch only after the previous replies have been counted
        if (m_iPacketCount > 0 && m_PingTabPanel.getTxPacketCnt() == m_iTxPackets)
		{
	        int iCount;
	        // Each tick takes the smaller of the remaining count and the batch size. With 3
	        // packets and a batch of 1, the ticks send one packet at a time, leaving 2, 1, 0 while
	        // the requested total goes 1, 2, 3. Each send waits for the tab count to match the
	        // total.
	        if(m_iPacketCount <= PING_TEST_BATCH)
		    	iCount = m_iPacketCount;
	        else 
		    	iCount = PING_TEST_BATCH;
	    
	        m_iPacketCount -= iCount;
	        m_iTxPackets += iCount;
	    
	        // The tab panel is passed as the receiver, so replies update the count that the pacing
	        // check reads.
	        iSCSIServerAPI.getInstance().ping(m_IpV4AddressToPing, iCount, thisHBA, m_SourceAddressID, m_iPacketSize, m_PingTabPanel);
		}
    }
    
    public void close()
    {
        // The remaining count is zeroed so that any tick already pending closes the dialog instead
        // of sending.
        m_iPacketCount = 0;
        m_PingTimer.cancel();
    	hide();
    	
    }
    
    public void closeNow()
    {
    	close();
        // closeNow also hides the widget itself, on top of hiding the dialog.
        setVisible(false);
    }
    
    protected void finalize() throws Throwable
    {
        m_DialogPanel = null;
        m_ButtonjPanel = null;
        m_StopjButton = null;
        m_TextjLabel = null;
        m_PingTabPanel = null;
        m_PingTimer = null;
        m_IpV4AddressToPing = null;
        m_Adapter = null;
        super.finalize();
    }
}
