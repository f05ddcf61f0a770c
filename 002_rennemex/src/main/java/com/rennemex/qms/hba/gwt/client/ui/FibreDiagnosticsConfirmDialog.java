package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;

/**
 * This class is the loopback and read-write buffer dialog.
 */
public class FibreDiagnosticsConfirmDialog extends DialogBox {
    private VerticalPanel m_MainjPanel = new VerticalPanel();
    private SANsurferButton m_YesjButton = new SANsurferButton();
    private SANsurferButton m_NojButton = new SANsurferButton();
    private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
    DiagnosticsTimer m_Timer = new DiagnosticsTimer();
    LoopbackTimer m_TimerLoopback = new LoopbackTimer();
    ReadWriteBufferTimer m_TimerReadWriteBuffer = new ReadWriteBufferTimer();
    private boolean m_bContinue = false;
    private Host m_Host = null;
    TextArea m_MessagejTextArea = new TextArea();
    AdapterDiagnosticsPanel m_Parent = null;
    DiagnosticsParameter m_diagParameter = null;
    Adapter m_Adapter = null;
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
            .instance();

    boolean m_isRandom = false;
    boolean m_loopOnError = false;
    boolean m_isLoopBackTest = true;
    boolean m_isPingTest = false;

    /** constructor. */
    public FibreDiagnosticsConfirmDialog(AdapterDiagnosticsPanel parent, DiagnosticsParameter diagParameter,
            String title, boolean modal, Host host,
            FibreAdapter adapter, boolean isRandom, boolean loopOnError,
            boolean isLoopBackTest, boolean isPingTest) {
    	super(modal);
		m_Parent = parent;
        m_Host = host;
        m_Adapter = adapter;
        m_diagParameter = diagParameter;
        m_isRandom = isRandom;
        m_loopOnError = loopOnError;
        m_isLoopBackTest = isLoopBackTest;
        m_isPingTest = isPingTest;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/** constructor. */
	public FibreDiagnosticsConfirmDialog(AdapterDiagnosticsPanel parent,
			DiagnosticsParameter diagParameter, String title, boolean modal,
			Host host, FibreAdapter adapter, boolean isRandom,
			boolean loopOnError, boolean isLoopBackTest) {
		super(modal);
		m_Parent = parent;
		m_Host = host;
		m_Adapter = adapter;
		m_diagParameter = diagParameter;
		m_isRandom = isRandom;
		m_loopOnError = loopOnError;
		m_isLoopBackTest = isLoopBackTest;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /** constructor. */
    public FibreDiagnosticsConfirmDialog(AdapterDiagnosticsPanel parent, DiagnosticsParameter diagParameter,
            String title, boolean modal, Host host, FibreAdapter adapter, boolean isLoopBackTest) {
    	super(modal);
		m_Parent = parent;
        m_Host = host;
        m_Adapter = adapter;
        m_diagParameter = diagParameter;
        m_isLoopBackTest = isLoopBackTest;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Access method who state is user pressed yes or not.
     * @return true if user pressed yes.  false by default.
     */
    public boolean shouldContinue() {
        return m_bContinue;
    }
    
    //Component initialization
    private void jbInit() {
        m_YesjButton.setText(HBAConstants.getString("YES"));
        m_YesjButton.addClickListener(new FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter(this));
        m_NojButton.setText(HBAConstants.getString("NO"));
        m_NojButton.addClickListener(new FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter(this));
        m_MainjPanel.setSpacing(4);
        HorizontalPanel hPanel2 = new HorizontalPanel();
        hPanel2.setWidth("100%");
		m_MessagejTextArea.setReadOnly(true);
		m_MessagejTextArea.setVisibleLines(12);
		m_MessagejTextArea.setSize("100%", "100%");
		m_MessagejTextArea.setText(HBAConstants
				.getString("Diagnostics_Confirm_Message"));
		hPanel2.add(m_MessagejTextArea);

        m_ButtonjPanel.setWidth("100%");
        m_ButtonjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        m_ButtonjPanel.add(m_YesjButton);
        m_ButtonjPanel.add(m_NojButton);

        m_MainjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        m_MainjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_MainjPanel.setSize("100%", "100%");
        m_MainjPanel.setSpacing(4);
        
        Image Image1 = new Image();
	        Image1.setUrl("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
	        m_MainjPanel.add(Image1);
        
        m_MainjPanel.add(hPanel2);
        m_MainjPanel.add(new HTML("<hr/>"));
        m_MainjPanel.add(m_ButtonjPanel);
        setWidget(m_MainjPanel);

        setText("Diagnostic Loopback and Read/Write Buffer Tests - " + m_Host
                .getHostName());
        setVisible(true);
        center();
        attachIDs();
        
        m_Timer.scheduleRepeating(1000);
    }

    /** repeating dialog timer; it takes no action. */
    private class DiagnosticsTimer extends Timer {
        public void run() {
		}
    }

    /** continues the loop back test. */
    private class LoopbackTimer extends Timer {
        public void run() {
            loopBackTestPressedContinued();
        }
    }

    /** continues the read-write buffer test. */
    private class ReadWriteBufferTimer extends Timer {
        public void run() {
            readWriteBufferTestPressedContinued();
        }
    }

    void loopBackTestPressedContinued() {
        m_Parent.loopBackTestPressedContinued(m_diagParameter);
    }

    void readWriteBufferTestPressedContinued() {
        m_Parent.readWriteTestPressedContinued(m_diagParameter);
    }

    void m_YesjButton_actionPerformed(Widget sender) {
        m_Timer.cancel();
        // If it is loopback test then
        if (m_isLoopBackTest == true) {
            AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
                    .findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
                            m_Adapter.getSubSystemVendorID());
            // If the adapter sub system id is for an 8G, 16G, 32G or FCoE HBA
			if (((adapterSubSystemID != null) && (((adapterSubSystemID
					.is8GHBA() == true)
					|| (adapterSubSystemID.is16GHBA() == true) 
					|| (adapterSubSystemID.is32GHBA() == true)) 
					|| (adapterSubSystemID.isSchultzFcOEHBA() == true) 
					|| adapterSubSystemID
					.isHelgaFCoEHBA()))) {
				LoopBackDiagnosticsType diagType = new LoopBackDiagnosticsType(
						m_Parent, "Loopback test" + " - "
								+ m_Host.getHostName(), true, m_Host, m_Adapter,
						m_diagParameter, true, m_isRandom, m_loopOnError);
				diagType.show();
			} else {
				m_diagParameter.acReserved[0] = '\u0002';
				m_TimerLoopback.run();
			}
		} else {
			m_TimerReadWriteBuffer.run();
		}

		m_bContinue = true;
		hide();
	}

	public void actionPerformed() {
	}

	void m_NojButton_actionPerformed(Widget sender) {
		m_Timer.cancel();
		m_bContinue = false;
		hide();
	}

	private void attachIDs() {
		m_YesjButton.getElement().setId("sahi_fcparams_lb_confirm");
		m_NojButton.getElement().setId("sahi_fcparams_lb_cancel");
	}
}
