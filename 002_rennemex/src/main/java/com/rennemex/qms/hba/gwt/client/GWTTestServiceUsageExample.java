package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;

/**
 * Sample panel that sends the typed text to GWTTestService and shows the reply.
 */
public class GWTTestServiceUsageExample extends VerticalPanel {
	
	private Label lblServerReply  = new Label();
	private TextBox txtUserInput  = new TextBox();
	private SANsurferButton btnSend   = new SANsurferButton("Send to server");
	
	public GWTTestServiceUsageExample() {
		
		add(new Label("Input your text: "));
		add(txtUserInput);
		add(btnSend);
		add(lblServerReply);
		
		// asynch callback function
		final AsyncCallback callback = new AsyncCallback(){
			// implementation of Async interface
			public void onSuccess(Object result){
				// The service is expected to return a String; any other type throws
				// ClassCastException here.
				lblServerReply.setText(
					(String)result); // get the String object returned by the server
			}
			//if the call to the server fails to reach
			public void onFailure(Throwable caught){
				lblServerReply.setText("Communication failed");
			}
		};
		// interact with GWTTestService object
		btnSend.addClickListener(new ClickListener(){
			public void onClick(Widget w){ // called when button is clicked
				// create instance of GWTTestService
				getService().GetHostInfo(txtUserInput.getText(), callback);
			}
		});
	}
	
	/**
	 * Points the proxy at the module base URL plus "gwttestservice", which must match the servlet
	 * mapping on the server.
	 */
	public static GWTTestServiceAsync getService()
	{
	GWTTestServiceAsync service = (GWTTestServiceAsync) GWT
	.create(GWTTestService.class);
	ServiceDefTarget  endpoint = (ServiceDefTarget) service;    
	String moduleRelativeURL =
	GWT.
	getModuleBaseURL() 
	+ "gwttestservice";
    
	 endpoint.setServiceEntryPoint(moduleRelativeURL);
	 return service;
	}
	
}
