/*
 * Asks the server to check the uploaded FCE file's syntax. execute is the standalone command: it
 * clears the view and reports the result by alert without analyzing. start runs without the
 * success alert and starts the progress bar with increment 1 and interval 500. On success it
 * chains into FileAnalyze.start, which then owns the bar.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.file;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.fce.client.DbManagerAsync;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.fce.client.FceTable;
import com.rennemex.qms.hba.gwt.client.fce.client.ProgressBar;

public class FileValidate implements Command 
{	
	DbManagerAsync fcserver;
	Fce fc;	
	FceTable table;
	
	// If True show pop-up for status of command
	boolean ShowMessages;  
	
	// If True then analyze the file afterwards
	boolean AnalyzeFile;
	
	public FileValidate(Fce fc)
	{		
		this.fc = fc;
		fcserver = fc.getDbManagerAsync();		
	}
	public void execute()
	{
		AnalyzeFile = false;
		ShowMessages = true;
		fc.visible(false);
		fc.clear();
		fc.setStatusBar(" Checking Fce file syntax...");
		fcserver.checkSyntax(fc.getSessionId(), CheckSyntaxCallback);		
	}
	
	public void start()
	{
		AnalyzeFile = true;
		ShowMessages = false;
		ProgressBar p = fc.getProgressBar();
		p.setProgress(0);
		p.setProgressIncrement(1);
		p.setUpdateInterval(500);
		p.startProgressBar();
		fcserver.checkSyntax(fc.getSessionId(), CheckSyntaxCallback);
		
	}
		
	// Step 1
	AsyncCallback CheckSyntaxCallback = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			String res = (String)result;						
			// Any reply other than exactly OK is shown as a syntax error message. The progress bar
			// is stopped only on the start path, because only that path started it.
			if(res.equals("OK"))
			{
				fc.setStatusBar(" Fce file syntax is correct");
				if (ShowMessages)
					Window.alert("File syntax is correct");
				if(AnalyzeFile)
				{
					FileAnalyze fa = new FileAnalyze(fc);
					fa.start();
				}
			}
			else
			{
				if(AnalyzeFile)
					fc.getProgressBar().stopProgressBar();
				fc.setStatusBar("Ready");
				Window.alert("Syntax error: " + res);
				fc.restoreSessionId();
				
			}
		}
		public void onFailure(Throwable caught)
		{
			if(AnalyzeFile)
				fc.getProgressBar().stopProgressBar();
			Window.alert("Error analyzing file");
			fc.setStatusBar("Ready");
			fc.restoreSessionId();
		}
	};
	
}
