/*
 * Shows a dialog captioned with the event-log-export string. It holds a hyperlink to the given
 * URL, the URL again as plain text, and a Close button that hides the dialog. The constructor
 * builds the link and label, sets the caption and then calls init, which stacks the widgets in a
 * vertical panel with filler spacing.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;

class DownloadPopupDialog extends DialogBox {

	VerticalPanel vp = new VerticalPanel();
	HTML m_DownloadLink = null;
	SANsurferValueLabel m_Label = null;
	SANsurferButton m_CloseButton = new SANsurferButton(HBAConstants.getString("Close"));

	public DownloadPopupDialog(
			String strLabelTitle, 
			String url)
	{
		// The URL is HTML-escaped before it goes inside the single-quoted href, so quote and angle
		// characters become entities. String.valueOf turns a null URL into the text "null".
		String link = "<a href='"
                + SafeHtmlUtils.htmlEscape(String.valueOf(url))
                + "'>" + HBAConstants.getString("CLICK_HERE_TO_DOWNLOAD_EVENT_LOG_EXPORT_FILE")
		        + "</a>";
		m_DownloadLink = new HTML(link);
		// A Label renders the URL as text, not markup, so it needs no escaping.
		m_Label = new SANsurferValueLabel(url);
		
		setText(HBAConstants.getString("DOWNLOAD_EVENT_LOG_EXPORT_FILE"));
		// init adds m_DownloadLink and m_Label to the panel, so both must be assigned before this
		// call.
		init();
	}

	public void init() {

		setSize("300", "100");

		m_CloseButton.addClickHandler(new ClickHandler() 
		{
		      public void onClick(ClickEvent event) {
		    	  hide();
		      }
	    });		
		
		vp.add(m_DownloadLink);
		m_DownloadLink.setAutoHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		vp.add(GuiUtils.getFillerLabel(null, "3px"));
		m_Label.setAutoHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		vp.add(m_Label);
		vp.add(GuiUtils.getFillerLabel(null, "8px"));
		// Set before the button is added so the Close button is centred in its cell.
		vp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		vp.add(m_CloseButton);

		add(vp);
	}

}
