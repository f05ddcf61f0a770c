/*
 * Modal-capable dialog that collects a CHAP name and secret and reports them to a parent
 * iChapInputInterface. The constructor stores the grid row, column, hex mode and CHAP table id,
 * then jbInit builds the layout and shows the centred dialog. OK copies both text boxes and Cancel
 * sets both strings to empty. Either path then goes through close and chapPressedOk, which hides
 * the dialog and calls the parent's ChapInputPressedOk with the stored values.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferAdvancedTextBox;

public class iChapInputDialog extends DialogBox implements FocusHandler {
	
	private VerticalPanel m_ChapBevelPanel = new VerticalPanel();
	private SansurferAdvancedTextBox m_ChapNameInput = new SansurferAdvancedTextBox("Chap Name");
	private SansurferAdvancedTextBox m_ChapSecretInput = new SansurferAdvancedTextBox("Chap Secret");
	private SANsurferButton m_OkayButton = new SANsurferButton();
	private SANsurferButton m_CanceljButton = new SANsurferButton();

	@Override
	public void onFocus(FocusEvent event) {
	}
	
	private VerticalPanel m_MainPanel = new VerticalPanel();
	private iChapInputInterface m_ParentPanel;
	private int m_Row = 0, m_Col = 0, m_ChapTableID = 0;
	private boolean m_HexMode = false;
	private String m_StrChapName, m_StrChapSecret;
	/**
	 * close calls run on this timer directly rather than scheduling it, so the parent callback
	 * happens synchronously inside the button click.
	 */
	private ChapInputTimer m_Timer = new ChapInputTimer();
	private class ChapInputTimer extends Timer {
		public void run() {
			chapPressedOk();
		}
	}

	/**
	 * m_ParentPanel is set only by the constructor. The row, column, hex mode and table id passed
	 * on are the constructor's values, unchanged by anything in this dialog.
	 */
	void chapPressedOk() {
		hide(); // hide dialog
		m_ParentPanel.ChapInputPressedOk(m_Row, m_Col, m_StrChapName, m_StrChapSecret, m_HexMode, m_ChapTableID);
	}

	public iChapInputDialog(iChapInputInterface parentPanel, int row, int col, boolean modal, boolean hexMode, int chapTableID) {
		// DialogBox(autoHide, modal): with autoHide false, a click outside the dialog does not
		// close it, so the only way out is OK or Cancel.
		super(false, modal);
		m_ParentPanel = parentPanel;
		m_HexMode = hexMode;
		m_Row = row;
		m_Col = col;
		m_ChapTableID = chapTableID;

		// A failure while building the widgets is printed and swallowed, leaving a dialog that may
		// be only partly laid out.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() {
		m_OkayButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				m_OkayButton_actionPerformed();}
		});
		m_OkayButton.setText(HBAConstants.getString("OK"));
		setTitle("CHAP Input");
		this.setText("Chap Name and Secret Input");
		m_CanceljButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				m_CanceljButton_actionPerformed();}
		});

		
		VerticalPanel chapPanel = new VerticalPanel();
		m_MainPanel.add(chapPanel);
		chapPanel.setSize("100%", "100%");
		
		HorizontalPanel buttonPanel = new HorizontalPanel();
		m_MainPanel.add(buttonPanel);
		buttonPanel.setSize("100%", "100%");
		
		m_CanceljButton.setText("Cancel");
		buttonPanel.add(m_OkayButton);
		buttonPanel.add(m_CanceljButton);
		buttonPanel.setStyleName("demo-DialogBox-footer");
		
		chapPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		m_label1 = new SANsurferStaticLabel("Chap Name: ");
		chapPanel.add(m_label1);
		chapPanel.add(m_ChapNameInput);
		m_ChapNameInput.setWidth("100%");
		m_label2 = new SANsurferStaticLabel("Chap Secret: ");
		chapPanel.add(m_label2);
		chapPanel.add(m_ChapSecretInput);
		m_ChapSecretInput.setWidth("100%");
		
		HTML hr1 = new HTML("<hr/>");
		chapPanel.add(hr1);
		
		m_MainPanel.setCellHeight(chapPanel, "100%");
		m_ChapBevelPanel.setHeight("100%");
		m_MainPanel.setCellHeight(chapPanel, "80%");
		chapPanel.setSize("90%","100%");
		
		buttonPanel.setCellHorizontalAlignment(m_OkayButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_OkayButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_CanceljButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_CanceljButton, HasVerticalAlignment.ALIGN_MIDDLE);
		
		// The dialog's overall size is fixed here in pixels, and the percentage sizes above are
		// relative to it.
		m_MainPanel.setPixelSize(670, 300); 
		
		this.setWidget(m_MainPanel);
		// Building the dialog also displays it: center positions the popup in the middle of the
		// window and shows it, so callers need not call show.
		this.setVisible(true);
		this.center();
		
		m_ChapSecretInput.setEnabled(true);
	}

	/**
	 * The texts are read at click time, so whatever is in the boxes then is what the parent
	 * receives, including empty strings.
	 */
	void m_OkayButton_actionPerformed() {
		m_StrChapName = m_ChapNameInput.getText();
		m_StrChapSecret = m_ChapSecretInput.getText();
		close();
	}

	/**
	 * Cancel still fires the same parent callback, only with an empty name and secret, so the
	 * parent must tell a cancel apart by those empty values.
	 */
	void m_CanceljButton_actionPerformed() {
		m_StrChapName = new String("");
		m_StrChapSecret = new String("");
		close();
	}

	public void close() {
		// The callback has already hidden the dialog before this hide runs.
		m_Timer.run();
		 hide();
	}

	@Override
	protected void finalize() throws Throwable {
		m_ChapBevelPanel = null;
		m_ChapNameInput = null;
		m_ChapSecretInput = null;
		m_OkayButton = null;
		m_CanceljButton = null;
		m_MainPanel = null;
		m_Timer = null;
		m_StrChapName = null;
		m_StrChapSecret = null;
		m_label1 = null;
		m_label2 = null;
		super.finalize();
	}
	
	private SANsurferStaticLabel m_label1;
	private SANsurferStaticLabel m_label2;
}
