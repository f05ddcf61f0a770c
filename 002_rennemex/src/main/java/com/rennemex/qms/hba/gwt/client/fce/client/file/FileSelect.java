/*
 * Lets the user pick an FCE trace file and upload it through a multipart form POST, with no
 * validation or analysis afterwards. execute hides and clears the Fce view, then opens a
 * SelectDialog. The dialog's form handler reads the server reply and reduces it to a status with
 * getStatus. On OK it takes the session id from the session cookie and stores it in fc. On any
 * other status it sets the session id to 0 and shows the status in an alert.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.file;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FormHandler;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.FormSubmitCompleteEvent;
import com.google.gwt.user.client.ui.FormSubmitEvent;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.fce.client.DbManagerAsync;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.fce.client.FceTable;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;

/*
 * This Command class is used used to open and send a FCE file to the server
 */
public class FileSelect implements Command
{
	DbManagerAsync fcserver;
	Fce fc;
	FceTable table;
	
	// If True show pop-up for status of command
	boolean ShowStatus;  
	
	public FileSelect(Fce fc)
	{
		this.fc = fc;
		fcserver = fc.getDbManagerAsync();
	}
	public void execute()
	{
		// Always true here, so a successful upload also shows an alert.
		ShowStatus = true;
		fc.visible(false);
		fc.clear();
	            
    	SelectDialog sd = new SelectDialog(); 	       	     	 
	    sd.show();	    
}
/**
 * This is a dialog box that lets the user select a FCE trace file to upload to the server
 */
class SelectDialog extends DialogBox 
{
    final FormPanel form;    
    FlexTable table = new FlexTable();

	public SelectDialog() 
	{
		// Passing true makes the dialog auto-hide, so a click outside it closes it.
		super(true);
	    setText(" Select FCE File");
	    
	    form = new FormPanel();
	    // Posts to fileUploadServer; multipart encoding is needed for the FileUpload widget's file
	    // contents to be sent.
	    form.setAction("fileUploadServer");
	    form.setEncoding(FormPanel.ENCODING_MULTIPART);
	    form.setMethod(FormPanel.METHOD_POST);  
	    
	    DockPanel dock = new DockPanel();
	    form.setWidget(dock);	      
	    setWidget(form);
	    
	    // This code is called after the server has processed the File uploag request
	    form.addFormHandler(new FormHandler()
	    {
	       public void onSubmitComplete(FormSubmitCompleteEvent event)
	       {          
	          String result = event.getResults();
	          String Status = getStatus(result);	         
	          
	          if (Status.equals("OK"))
              {
	        	  	// The session id comes from the session cookie, not from the reply body;
	        	  	// parseInt throws NumberFormatException if the cookie is absent or not a
	        	  	// number.
	        	  	int SessionId = Integer.parseInt(Cookies.getCookie("session"));
	        	  	fc.setSessionId(SessionId);
	        	  	
	        	  	if (ShowStatus)
	        	  	    Window.alert("File Upload returned status: " + Status);
	        	  	hide();
	        	  	form.setVisible(false);	        		      	  
              }
              else
              {
	         	  	// On failure only the form is hidden; the dialog itself stays open.
	         	  	fc.setSessionId(0);
	         	  	Window.alert("File Upload returned status: " + Status);	
	         	  	form.setVisible(false);         	  	
              }            
	       }
	       public void onSubmit(FormSubmitEvent event)
	       {
	    	   	  
	       }
	    });
	    FileUpload upload = new FileUpload();
	    // The file is posted under this field name.
	    upload.setName("uploadFormElement");    
	   
	    SANsurferButton okButton = new SANsurferButton("Submit", new ClickListener() 
	    {
	          public void onClick(Widget sender) 
	          {
	             form.submit();             	    
	          }
	    });
	    SANsurferButton cancelButton = new SANsurferButton("Cancel", new ClickListener() 
	    {
	          public void onClick(Widget sender) 
	          {
	             	   hide();
	          }
	    });
	    
	    table.setWidget(1, 0, okButton);
	    table.setWidget(1,3,cancelButton);
	    	    
	    dock.setSpacing(4);
	    dock.setSize("160px", "100px");
	    dock.add(upload, DockPanel.CENTER);	    
	    dock.add(table, DockPanel.SOUTH);
	    dock.setWidth("100%");
    	    
	    setPopupPosition(30, 50);
	}
    /** 
	* The HTML response may contain extra html code, so look for the status text inside it.
	*/
	 String getStatus(String result)
	 {
	   if (result.equals("OK"))
		   return result;
	   if (result.equals("Fail"))
		   return result;
	   
	   int index;
	   // Any reply containing OK anywhere counts as OK, for example "<pre>OK</pre>". This check
	   // runs before the Fail check, so a reply containing both words also gives OK.
	   index = result.indexOf("OK");
	   if( (index >=0)  && (index < result.length()))
		   return "OK";  
	   
	   index = result.indexOf("Fail");
	   if( (index >=0)  && (index < result.length()))
		   return "Fail";  
	   
	   // A reply with neither word is returned whole, so the alert shows the raw response.
	   return result;  
	}
	/**
	 * Defers to DialogBox's own event preview unchanged.
	 */
	public boolean onEventPreview(Event event) 
	{
	    return super.onEventPreview(event);
	} 
 }  	 
}
