/*
 * Servlet that takes a trace upload as a POST body and registers it under a random session id.
 * doPost finds the storage directory from the deployed location of Fce.html and writes the body to
 * disk through FileData. It then stores the FileData in the "sessioninfo" map held as a
 * ServletContext attribute and returns the id in a "session" cookie. The "sessionobjects" map is
 * also created if it is absent. destroy deletes every stored file when the servlet is unloaded,
 * and GET gets a fixed status reply.
 */
package com.rennemex.qms.hba.gwt.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileUploadServer extends HttpServlet implements Servlet {
	
	SecureRandom generator = new SecureRandom();
	String BasePath;
	String BaseDrive;
	boolean ContextValid = false;


	public FileUploadServer()
	{
		ContextValid = false;
	}

	void initContext(){

		ServletContext sc = getServletContext();
		HashMap sessionMap;

		// Both maps are ServletContext attributes, so they are shared application-wide under these
		// names.
		sessionMap = (HashMap)(sc.getAttribute("sessioninfo"));
		if (sessionMap == null)
		{
			sessionMap = new HashMap();
			sc.setAttribute("sessioninfo",sessionMap);
			sc.log(" FCE: FileUploadServer: initContext: sessioninfo map created\n");
		}

		HashMap sessionObjects = (HashMap)(sc.getAttribute("sessionobjects"));
		if (sessionObjects == null)
		{
			sessionObjects = new HashMap();
			sc.setAttribute("sessionobjects",sessionObjects);
			sc.log(" FCE: FileUploadServer: initContext: sessionobjects map created\n");
		}


		// Example: a real path of "C:\app\Fce.html" gives "C:\app\", then "C:/app/", so BaseDrive
		// is "C:" and BasePath is "app/"; doPost joins them back into "C:/app/".
		String temp = sc.getRealPath("Fce.html");
		int indx = temp.indexOf("Fce.html");
		BasePath = temp.substring(0,indx);
		BasePath = BasePath.replace('\\', '/');
		indx = BasePath.indexOf("/");
		BaseDrive = BasePath.substring(0,indx);
		BasePath = BasePath.substring(indx+1);

		sc.log("FCE: FileUploadServer: initContext: BaseDrive: " + BaseDrive);
		sc.log("FCE: FileuploadServer: initContext: BasePath: " + BasePath);

	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {

		response.setContentType("text/xml");
		response.setHeader("Cache-Control", "no-cache");
		response.getWriter().write("<status>OK</status>");
	}



	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{			
		// A fresh random int for each request, which may be negative. It becomes both the file
		// name suffix and the key in the session map.
		int sessionId = generator.nextInt();
		if(ContextValid == false) {
			initContext();
		}
		
		String FullPath = BaseDrive + "/" + BasePath;						
		// Create space for new Session
		FileData fd = new FileData(sessionId,FullPath);
		ServletContext sc = getServletContext();
		HashMap SessionMap = (HashMap)(sc.getAttribute("sessioninfo"));
		if (SessionMap == null)
		{
			sc.log(" FCE: FileUploadServer: doPost: sessioninfo map not found, creating...\n");
			SessionMap = new HashMap();
			sc.setAttribute("sessioninfo",SessionMap);
		}
		Map sessionObjects = (Map)(sc.getAttribute("sessionobjects"));
		if (sessionObjects == null)
		{
			sessionObjects = new HashMap();
			sc.setAttribute("sessionobjects",sessionObjects);
			sc.log(" FCE: FileUploadServer: doPost: sessionobjects map created\n");
		}

		response.setContentType("text/plain");
		response.setHeader("Cache-Control", "no-cache");

		// Get file from request and create file here

		if (!fd.createFile(request)) 
		{
			sc.log("FCE: FileUploadServer: doPost: Error creating file: ");
			String msg = "Fail";
			// On failure the cookie carries 0, the body says "Fail", and nothing is added to the
			// session map.
			Cookie sessionCookie = new Cookie("session", Integer.toString(0));
			response.addCookie(sessionCookie);
			response.getWriter().write(msg);
		} else
		{
			// Requests can run at the same time on one servlet instance, so the put holds the
			// map's monitor.
			synchronized (SessionMap) {
				// sessionId is boxed to an Integer here, which is why destroy casts the keys back
				// to Integer.
				SessionMap.put(sessionId,fd);
			}
			sc.setAttribute("sessioninfo",SessionMap);
			String msg = "OK";

			Cookie sessionCookie = new Cookie("session", Integer.toString(sessionId));
			response.addCookie(sessionCookie);
			response.getWriter().write(msg);
			sc.log("FCE: FileUploadServer: doPost: File created for SessionId: " + Integer.toString(sessionId));


		}

	}

	public void destroy()
	{
		Integer CurrentSessionId;
		FileData fd;
		ServletContext sc = getServletContext();
		HashMap SessionMap = (HashMap)(sc.getAttribute("sessioninfo"));

		if (SessionMap != null )
		{
			Set keys = SessionMap.keySet();
			Iterator k = keys.iterator();
			while(k.hasNext())
			{
				CurrentSessionId = (Integer)(k.next());
				fd = (FileData)(SessionMap.get(CurrentSessionId));
				// Removing through the iterator empties the map while walking it without a
				// ConcurrentModificationException. Each file is deleted after its entry is gone,
				// and a failed delete is only logged.
				k.remove();
				if (!fd.deleteFile())
					sc.log("FCE: FileUploadServer: destroy: failed to delete file " + fd.getFileName());
				else
					sc.log("FCE: FileUploadServer: destroy: file " + fd.getFileName() + " deleted");
			}
		}


	}
}
