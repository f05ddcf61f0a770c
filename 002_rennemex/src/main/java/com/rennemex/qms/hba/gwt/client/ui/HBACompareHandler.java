/*
 * Builds a dialog that shows the online host's name and OS type, lets the user upload a config
 * file, and starts a host comparison from it. The SingleUploader posts the file to the upload
 * servlet. When the upload succeeds, the server's reply message is logged and passed to
 * readObjectFromConfigFile. A non-null HostConfig closes this dialog and opens CompareHostDialog
 * with the online host and that config. A null result or an RPC failure writes into the shared
 * error row and shows it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostConfig;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

/**
 * HBACompareHandler is the class that handles all the operations
 * performed during compare.
 * 	   HBACompareHandler extends DialogBox, so it inherits all the properties
 * 	   of DialogBox which includes title, content and an hide area.Inside
 *     the content area, customized content has been included.
 * 
 */
public class HBACompareHandler extends DialogBox {

	/**
	 * The host with which the compare operation has to be done.
	 */
	Host onlineHost = null;

	/**
	 * Warning row holding the icon and errorMessage; the callbacks below set its text and
	 * visibility.
	 */
	HorizontalPanel messagePanel = new HorizontalPanel();
	Label errorMessage = new Label();
	/**
	 * Constructor of HBACompareHandler
	 * @param onlineHost - the host to which compare operation is being performed.
	 */
	public HBACompareHandler(Host onlineHost) {

		this.onlineHost = onlineHost;

		setText("Host Compare");

		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("450px", "150px");

		SANsurferStaticLabel onlineHostName = new SANsurferStaticLabel();
		onlineHostName.setText("Online Host : " + onlineHost.getHostName());

		SANsurferStaticLabel onlineHostOsType = new SANsurferStaticLabel();
		onlineHostOsType.setText("Os Type: " + onlineHost.getOSType().trim());

		HorizontalPanel browseFilePanel = new HorizontalPanel();

		SANsurferStaticLabel offlineHostPath = new SANsurferStaticLabel();
		offlineHostPath.setText("Select config file: ");
		offlineHostPath.addStyleName("whiteSpace");


		browseFilePanel.add(offlineHostPath);

		SingleUploader defaultUploader = new SingleUploader();
		// 120000 ms gives each upload two minutes before the uploader times out.
		defaultUploader.setUploadTimeout(120000);	//in milli-sec

		defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");
		// The handler is an instance field declared below the constructor, but field initializers
		// run before the constructor body, so it is already set here.
		defaultUploader.addOnFinishUploadHandler(onFinishFlashUploaderHandler);
		browseFilePanel.add(defaultUploader);
		
		browseFilePanel.setSpacing(4);
		
		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		image.setSize("15px", "15px");
		
		errorMessage.setStyleName("sansurfer-Label-Red");
		messagePanel.add(image);
		messagePanel.add(errorMessage);
		messagePanel.setSpacing(4);
		messagePanel.setWidth("100%");
		// Hidden at start so the dialog opens without an error row.
		messagePanel.setVisible(false);
		
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setWidth("100%");
		SANsurferButton cancelButton = new SANsurferButton();
		cancelButton.setText("Cancel");
		buttonPanel.add(cancelButton);

		buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);

		cancelButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				hide();
			}
		});

		mainPanel.add(onlineHostName);
		mainPanel.add(onlineHostOsType);
		mainPanel.add(browseFilePanel);
		mainPanel.add(messagePanel);
		mainPanel.add(buttonPanel);
		add(mainPanel);

	}

	private IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler() {

		public void onFinish(IUploader uploader) {
			// Only a SUCCESS status is acted on; any other final status leaves the dialog as it
			// was, error row included.
			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
				// Clears an error left by an earlier attempt before the new file is read.
				errorMessage.setText("");
				messagePanel.setVisible(false);
				// The server sends useful information to the client by default
				IUploader.UploadedInfo info = uploader.getServerInfo();
				// The server's reply message is used as the name of the stored file to read back.
				String fileName = info.message;
				MainEntryPoint.getService().warn("[Host Compare] server response= "+fileName, callbackTrace);
				MainEntryPoint.getService().readObjectFromConfigFile(fileName,callbackReadObject);
			}
		}
	};
	/**
	 * Shared by the warn calls; both outcomes are ignored, so logging never changes the dialog.
	 */
	private AsyncCallback<Integer> callbackTrace = new AsyncCallback<Integer>() {
		@Override
		public void onSuccess(Integer result) {
		}
		@Override
		public void onFailure(Throwable caught) {
		}
	};
	private AsyncCallback<HostConfig> callbackReadObject = new AsyncCallback<HostConfig>() {	//callback for reading the uploaded config file
		@Override
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("[Host Compare] callbackReadObject failed!",callbackTrace);
			// Shown for any RPC failure of the read, even though the upload itself finished.
			errorMessage.setText("Error occured during file upload");
			messagePanel.setVisible(true);
		}

		@Override
		public void onSuccess(HostConfig result) {
			// A null HostConfig is reported as an invalid file instead of opening the compare
			// view.
			if(result != null)
			{
				// This dialog is hidden first so only the compare dialog stays on screen.
				hide();
				CompareHostDialog compareHostDialog =  new CompareHostDialog(onlineHost, result);
				compareHostDialog.center();
			}
			else
			{
				errorMessage.setText("Invalid file for comparison");
				messagePanel.setVisible(true);
			}
		}
	};
}
