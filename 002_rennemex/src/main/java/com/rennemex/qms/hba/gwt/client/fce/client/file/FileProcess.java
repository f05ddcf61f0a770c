package com.rennemex.qms.hba.gwt.client.fce.client.file;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Cookies;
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
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;

/*
 * This Command class is used used to open and send a FCE file to the server
 */
public class FileProcess implements Command
{
	Fce fc;
	FileSelectDialog sd;
		
	public FileProcess(Fce fc)
	{		
		this.fc = fc;
	}
	public void execute()
	{
    	// This local variable shadows the sd field, so the field is never set.
    	FileSelectDialog sd = new FileSelectDialog(); 	       	     	 
	    sd.show();	    
}
/**
 * This is a dialog box that lets the user select a FCE trace file to upload to the server
 */
class FileSelectDialog extends DialogBox 
{
    final FormPanel form;    
    FlexTable table = new FlexTable();
    
	public FileSelectDialog() 
	{
		super(true);
	    setText(" Select FCE File");
	    
	    form = new FormPanel();
	    // The file goes to the "fileUploadServer" servlet as a multipart POST; the server looks up
	    // the file under the field name "uploadFormElement".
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
	        	  	// The session id comes back in a "session" cookie; parseInt throws if that
	        	  	// cookie is missing or not a number.
	        	  	int SessionId = Integer.parseInt(Cookies.getCookie("session"));
	        	  	fc.setSessionId(SessionId);
	        	  	fc.setStatusBar(" Upload complete");
	        	  	
	        	  	// Upload to the server was successful so see if the file
	        	  	// has a valid syntax
	        	  	FileValidate fv = new FileValidate(fc);
	        	  	fv.start();
	        	  	
	        	  	// Hide the file select dialog box
	        	  	hide();
	        	  	form.setVisible(false);	        	  	
              }
              else
              {
	         	  	// Session id 0 is set after a failed upload.
	         	  	fc.setSessionId(0);
	         	  	fc.setStatusBar("  ");
	         	 
	         	  	Window.alert("File Upload returned status: " + Status);	
	         	  	form.setVisible(false);
	         	  	
              }            
	       }
	       public void onSubmit(FormSubmitEvent event)
	       {
	    	   	  fc.setStatusBar(" Uploading file to server...");
	       }
	    });
	    FileUpload upload = new FileUpload();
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
	   index = result.indexOf("OK");
	   // indexOf returns 0 when the text starts with the token, and that case is accepted here; the
	   // plain equals checks above cover only an exact match.
	   if( (index >=0)  && (index < result.length()))
		   return "OK";  
	   
	   index = result.indexOf("Fail");
	   if( (index >0)  && (index < result.length()))
		   return "Fail";  
	   
	   return result;  
	}
 }  	 
}
