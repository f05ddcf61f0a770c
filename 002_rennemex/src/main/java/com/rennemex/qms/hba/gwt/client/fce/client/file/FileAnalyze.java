/*
 * Loads analyzed FCE trace records from the server into the FceTable through a chain of three
 * asynchronous calls: analyzeFile, then getNumRecords, then repeated getRecords pages. Each
 * callback makes the next call only on success, so the steps always run in that order. Failures
 * and bad answers show an alert and call restoreSessionId. execute runs the chain as a standalone
 * command and clears the view first. start is the entry used after syntax checking, with a
 * progress bar that FileValidate has already started. Step 2 sets fceTable and NumRecordsInDB, and
 * step 3 reads them.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.file;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.fce.client.DbManagerAsync;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.fce.client.FceTable;

import java.util.ArrayList;
import java.util.Map;

public class FileAnalyze implements Command 
{
	
	/**
	 * Async service handle taken from fc in the constructor; every server call in the chain goes
	 * through it.
	 */
	DbManagerAsync fcserver;
	Fce fc;	
	/**
	 * Set only in step 2 when the database holds records, so step 3 must not run before step 2.
	 */
	FceTable fceTable;
	
	// When true show pop-up for status of command
	boolean ShowMessages;  
	
	// Number of records received back from the server
	int ReceiveRecordCount;
	
	// Max number of records send back at a time
	public static final int NUM_RECORDS_PER_TRANSFER = 100;   
	
	// Number of records in Db table
	int NumRecordsInDB;
	
	// State to show if this command has been called by Validate
	boolean CalledFromValidate;
	
	public FileAnalyze(Fce fc)
	{
		
		this.fc = fc;
		fcserver = fc.getDbManagerAsync();
	}
	public void execute()
	{
		ShowMessages = true;
		// On the standalone path the callbacks skip the progress-bar steps guarded by this flag,
		// though step 3 still sets the bar's percentage for each batch.
		CalledFromValidate = false;		
		fc.visible(false);
		fc.clear();
		fc.setStatusBar(" Building Fce record objects...");
		// Reset so the page offsets and percentage in step 3 start from record 0.
		ReceiveRecordCount = 0;
		fcserver.analyzeFile(fc.getSessionId(), AnalyzeCallback);		
	}
	/**
	 * Does not reset ReceiveRecordCount or clear the view, so it expects a fresh instance whose
	 * count is still 0, as FileValidate creates.
	 */
	public void start()
	{
		CalledFromValidate = true;
		ShowMessages = true;		
		fcserver.analyzeFile(fc.getSessionId(), AnalyzeCallback);
	}
	
	// Step 1
	AsyncCallback AnalyzeCallback = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			String res = (String)result;
			if (CalledFromValidate)
				fc.getProgressBar().setProgress(0);
		    // Only the exact string OK moves on to the record count; any other text is treated as
		    // no usable trace data.
		    if (res.equals("OK"))
		    {
		       fc.setStatusBar(" Retrieving Database Record Count...");
		       fcserver.getNumRecords( fc.getSessionId(), RecordCountCallback);
		    }
		    else
		    {
		    	if (CalledFromValidate)
		    		fc.getProgressBar().stopProgressBar();
		    	Window.alert("No valid FCE trace data found in dump file.\n" +
		   		             "Please check the format of your dump file.");
		   	    fc.restoreSessionId();
		    }	
		}
		public void onFailure(Throwable caught)
		{
			if (CalledFromValidate)
				fc.getProgressBar().stopProgressBar();
		      Window.alert("Error displaying FCE data");
		      fc.setStatusBar("Ready");
		      fc.restoreSessionId();
		}
	};

	// Step 2
	AsyncCallback RecordCountCallback = new AsyncCallback() 
	{
      public void onSuccess(Object result)
      {
    	  Integer res = (Integer)result;  	
    	  if (CalledFromValidate)
				fc.getProgressBar().setProgress(0);
    	  NumRecordsInDB = res.intValue();
    	  // A count of zero or less ends the chain with an alert instead of fetching.
    	  if (NumRecordsInDB > 0)
    	  {    	  
    	     fceTable = fc.getFceTable();
    	     fceTable.clearTable();
    	     fc.visible(true);
    	     fc.setStatusBar( " Fetching records...");
    	  
    	     // The first request asks for at most one page: with 250 records it asks for 100, with
    	     // 40 it asks for all 40.
    	     if (NumRecordsInDB > NUM_RECORDS_PER_TRANSFER)
    		    fcserver.getRecords(0, NUM_RECORDS_PER_TRANSFER, fc.getSessionId(), GetRecordsCallback);
    	     else
    		     fcserver.getRecords(0,NumRecordsInDB, fc.getSessionId(), GetRecordsCallback);
    	  }
    	  else 
    	  {
    		
    		  if (CalledFromValidate)
    			  fc.getProgressBar().stopProgressBar();
    		  Window.alert("Fce Database is empty");
    		  fc.setStatusBar("Ready");
    		  fc.restoreSessionId();
    	  }  		  		  
      }    
      public void onFailure(Throwable caught) 
      {
    	  if (CalledFromValidate)
				fc.getProgressBar().stopProgressBar();
	      Window.alert("Error displaying FCE data");
	      fc.setStatusBar("Ready");
	      fc.restoreSessionId();    	  
      }
   };
   
   // Step 3   
   AsyncCallback GetRecordsCallback = new AsyncCallback()
   {
      public void onSuccess(Object result)
   	  {
   		 ArrayList recs = (ArrayList) result;   			 
         // An empty batch is the only end signal. Each non-empty batch triggers a request for 100
         // more, starting at the running count, so 250 records arrive as 100, 100, 50 and then an
         // empty reply.
         if (recs.size() != 0)
         {
        	 for(int i=0;i < recs.size(); i++)
	         {
        		   Map map = (Map)recs.get(i);
        		   fceTable.addRow(map); 
	               ReceiveRecordCount++;
	         }   		 
        	 double Progress = 0;
        	 // Share of the total received so far: 250 of 1000 gives 25.0, which is truncated to
        	 // 25 for the bar.
        	 Progress = ((double)ReceiveRecordCount / (double)NumRecordsInDB) * 100d;
        	 
			 fc.getProgressBar().setProgress((int)Progress);

		
		     fc.setStatusBar( ReceiveRecordCount + " records received...");
		 
        	 fcserver.getRecords(ReceiveRecordCount,NUM_RECORDS_PER_TRANSFER, 
        			                   fc.getSessionId(), GetRecordsCallback);            
         }
         else
         {
        	 if (CalledFromValidate)
        		 fc.getProgressBar().stopProgressBar();        	 
        	 fc.setStatusBar( " Received " + ReceiveRecordCount + " records");
         }     	  
   	  }

   
 	  public void onFailure(Throwable caught)
 	  {
 		 fc.getProgressBar().stopProgressBar();
 		 if (ShowMessages)
 		    Window.alert("Error displaying FCE data");
 		 fc.restoreSessionId();
 	  }
   };
	public void onShow()
	{
		
	}
}
