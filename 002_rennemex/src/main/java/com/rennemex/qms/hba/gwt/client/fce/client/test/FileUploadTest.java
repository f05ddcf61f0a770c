package com.rennemex.qms.hba.gwt.client.fce.client.test;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FormHandler;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.FormSubmitCompleteEvent;
import com.google.gwt.user.client.ui.FormSubmitEvent;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;

import java.util.Date;

/*
 * FileUploadTest.java
 *
 * Manually initiate the file upload
 */
public class FileUploadTest implements Command {

	FormPanel form;
	Fce fc;
	Label captionLabel = new Label();
	FlexTable table = new FlexTable();
	SANsurferButton submitButton;
	SANsurferButton cancelButton;

	/** Creates a new instance of FileUploader */
	public FileUploadTest(Fce fcc) {
		fc = fcc;

		// Create a FormPanel and point it at a service.
		form = new FormPanel();
		form.setStyleName("gwt-FormPanel");
		form.setAction("fileUploadServer");
		form.setSize("180px", "110px");

		// Because we're going to add a FileUpload widget, we'll need to set the
		// form to use the POST method, and multipart MIME encoding.
		form.setEncoding("multipart/form-data");
		// File content is sent only by a POST with multipart encoding, so both settings must
		// remain in place.
		form.setMethod("post");

		// Create a panel to hold all of the form widgets.
		DockPanel panel = new DockPanel();
		form.setWidget(panel);

		form.addFormHandler(new FormHandler() {
			public void onSubmitComplete(FormSubmitCompleteEvent event) {
				// The server is expected to have replaced the session cookie by now; if it is
				// missing or not a number, parseInt throws and the session id stays unchanged.
				int SessionId = Integer.parseInt(Cookies.getCookie("session"));
				fc.setSessionId(SessionId);
				form.setVisible(false);
			}

			public void onSubmit(FormSubmitEvent event) {
			}
		});

		// Create a FileUpload widget.
		FileUpload upload = new FileUpload();
		upload.setName("uploadFormElement");

		// Create the submit button
		submitButton = new SANsurferButton("Submit", new ClickListener() {
			public void onClick(Widget sender) {
				// Pass 0 to let server know we don't have session yet
				Cookies.setCookie("session", "0", new Date());
				form.submit();
			}
		});

		// Create the cancel button
		cancelButton = new SANsurferButton("Cancel", new ClickListener() {
			public void onClick(Widget sender) {
				form.setVisible(false);
			}
		});

		// Columns 1 and 2 stay empty, which places the two buttons apart in the row.
		table.setWidget(1, 0, submitButton);
		table.setWidget(1, 3, cancelButton);

		// Set the caption text.
		captionLabel.setText("Select FCE File");

		// Lay out the form widgets.
		panel.setSpacing(4);
		panel.setSize("200px", "100px");
		panel.add(upload, DockPanel.CENTER);
		panel.add(captionLabel, DockPanel.NORTH);
		panel.add(table, DockPanel.SOUTH);

		panel.setCellHorizontalAlignment(captionLabel, DockPanel.ALIGN_CENTER);
		panel.setCellWidth(captionLabel, "200px");
		panel.setCellHeight(captionLabel, "40px");

		// The form is built once and kept hidden on the root panel; execute only shows it again.
		RootPanel.get().add(form, 0, 0);
		form.setVisible(false);
	}

	/* Main entry point to init the file upload dialog */
	public void execute() {
		form.setVisible(true);
	}
}
