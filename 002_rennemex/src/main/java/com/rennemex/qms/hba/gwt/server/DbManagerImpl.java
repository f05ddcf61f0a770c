/*
 * Serves GWT remote calls for uploaded log files, one session at a time, keyed by an integer
 * session id. The state lives in two maps shared through the servlet context. The "sessioninfo"
 * map holds each id's FileData, the uploaded file. The "sessionobjects" map holds the FceObjectDb
 * parsed from that file. The record, payload and count calls find nothing until analyzeFile has
 * succeeded for the id, because it is the only method here that stores an FceObjectDb. When
 * checkSyntax or analyzeFile fail, they delete the file and drop its FileData, and cleanupFile
 * does the same on request.
 */
package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.gwt.client.fce.client.DbManager;
import com.rennemex.util.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

public class DbManagerImpl extends RemoteServiceServlet implements
		DbManager {

	@Override
	public Map<String, String> getNextRecord(int sessionId) {
		FceObjectDb fo;
		// A null result means no FceObjectDb is stored for this id, which holds until analyzeFile
		// has succeeded for it, so the caller gets null instead of an exception.
		if ((fo = getFceObjectsFromServlet(sessionId)) == null) {
			ServletContext sc = this.getServletContext();
			sc.log(" DbManager: getNextRecord: unable to find sessionId");
			return null;
		} else {
			return fo.getNextRecord();
		}
	}

	@Override
	public Map<String, String> getRecord(int recnum, int sessionId) {
		FceObjectDb fo;
		if ((fo = getFceObjectsFromServlet(sessionId)) == null) {
			ServletContext sc = this.getServletContext();
			sc.log(" DbManager: getRecord: unable to find sessionId");
			return null;
		} else {
			return fo.getRecord(recnum);
		}
	}

	@Override
	public ArrayList<String> getRecords(int recnum, int cnt, int sessionId) {
		ArrayList recList = new ArrayList();
		FceObjectDb fo;
		if ((fo = getFceObjectsFromServlet(sessionId)) == null) {
			ServletContext sc = this.getServletContext();
			sc.log(" DbManager: getRecord: unable to find sessionId");
			return null;
		} else {
			// Reads cnt consecutive records starting at recnum: recnum 10 and cnt 3 read records
			// 10, 11 and 12. Empty records are left out, so the list can hold fewer than cnt
			// entries, and a cnt of zero or less gives an empty list.
			for (int i = 0; i < cnt; i++) {
				Map curRec = fo.getRecord(recnum++);
				if (curRec.size() != 0) {
					recList.add(curRec);
				}

			}
			return recList;
		}
	}

	@Override
	public String getPayload(int recnum, int sessionId) {
		FceObjectDb fo;
		if ((fo = getFceObjectsFromServlet(sessionId)) == null) {
			ServletContext sc = this.getServletContext();
			sc.log(" DbManager: GetPayload: unable to find sessionId "
					+ sessionId);
			return null;
		} else {
			return fo.getPayload(recnum);
		}
	}

	@Override
	public List<String> getRawPayload(int recnum, int sessionId) {
		FceObjectDb fo;
		if ((fo = getFceObjectsFromServlet(sessionId)) == null) {
			ServletContext sc = this.getServletContext();
			sc.log(" DbManager: GetRawPayload: unable to find sessionId");
			return null;
		} else {
			return fo.getRawPayload(recnum);
		}
	}

	@Override
	public String checkSyntax(int sessionId) {
		ServletContext sc = this.getServletContext();
		FileData fd;
		if ((fd = getFileDataFromServlet(sessionId)) == null) {
			sc.log(" DbManager: CheckSyntax: unable to find sessionId");
			return "Fail";
		} else {
			boolean bAnalyze = fd.analyzeFile(sc);
			if( bAnalyze ) { 
				return "OK"; 
			} else { 
				// Delete file and remove fd
				fd.deleteFile();
				// After a failed check the FileData is gone, so any later file call for this id
				// answers "Fail" until a new FileData is registered under it.
				removeFileDataFromServlet(sessionId);
				return "Fail"; 
			}
		}
	}

	@Override
	public String cleanupFile(int sessionId) {
		ServletContext sc = this.getServletContext();
		FileData fd;
		if ((fd = getFileDataFromServlet(sessionId)) == null) {
			sc.log(" DbManager: AnalyzeFile: unable to find sessionId");
			return "Fail";
		} else {
			// Cleanup file and file data object
			fd.deleteFile();
			removeFileDataFromServlet(sessionId);
			return "OK";
		}
	}

	@Override
	public String getFileName(int sessionId) {

		ServletContext sc = this.getServletContext();
		FileData fd;
		if ((fd = getFileDataFromServlet(sessionId)) == null) {
			sc.log(" DbManager: AnalyzeFile: unable to find sessionId");
			return "Fail";
		} else {
			// Get file path information
			File file = new File(fd.getFileName());
			String resposeString = null;
			// Check if path is retrieved successfully
			try {
				// Gives null when no file exists at the stored path. Otherwise it gives the name
				// and the path joined by a semicolon, so a stored path of /tmp/a.log gives
				// "a.log;/tmp/a.log".
				if (file.exists()) {
					resposeString = file.getName() + ";" + file.getPath();
				}	
			} catch (Exception ex) {
				Trace.warn("Unable to get file path info.  Ex:  " + ex.toString()
						+ ".");
			}
			return resposeString;
		}
	}

	@Override
	public String analyzeFile(int sessionId) {
		ServletContext sc = this.getServletContext();
		FileData fd;

		// Get the file data instance
		if ((fd = getFileDataFromServlet(sessionId)) == null) {
			// Couldn't find the file data instance; log error
			sc.log(" DbManager: AnalyzeFile: unable to find sessionId");
			return "Fail";
		} else {
			// Found file data instance
			// Create the file parser ("FceObjectDB" creates an object for each
			// log in the data file)
			FceObjectDb fo = new FceObjectDb();

			// Analyze the log file
			if (fd.buildFceObjectDb(fo)) {
				// The object data base instance is compete, add it to the
				// servlet
				HashMap sessionObjects = (HashMap) sc
						.getAttribute("sessionobjects");
				// Every request shares this map, so each read or write locks on the map object
				// itself. The setAttribute below stores the same map reference back.
				synchronized (sessionObjects) {
					sessionObjects.put(sessionId, fo);
				}
				sc.setAttribute("sessionobjects", sessionObjects);
				return "OK";
			} else {
				// Couldn't find the first record (is this really a Fce file?)
				sc.log(" DbManager: AnalyzeFile: unable to find first record");
				// Delete file and remove fd
				fd.deleteFile();
				removeFileDataFromServlet(sessionId);
				return "Fail";
			}
		}
	}

	/**
	 * The "sessioninfo" attribute must already be set; if it is missing, the synchronized block
	 * throws NullPointerException. The int id is autoboxed, so get(sessionId) here and remove(new
	 * Integer(sessionId)) below address the same key.
	 */
	FileData getFileDataFromServlet(int sessionId) {
		ServletContext sc = this.getServletContext();

		HashMap sessionMap = (HashMap) sc.getAttribute("sessioninfo");
		FileData fd;
		synchronized (sessionMap) {
			fd = (FileData) sessionMap.get(sessionId);
		}
		return fd;
	}

	void removeFileDataFromServlet(int sessionId) {
		ServletContext sc = this.getServletContext();

		HashMap sessionMap = (HashMap) sc.getAttribute("sessioninfo");
		synchronized (sessionMap) {
			sessionMap.remove(new Integer(sessionId));
		}
		sc.setAttribute("sessioninfo", sessionMap);
	}

	/**
	 * Does the same guarded lookup as getFileDataFromServlet, but against "sessionobjects", the
	 * map that analyzeFile fills.
	 */
	FceObjectDb getFceObjectsFromServlet(int sessionId) {
		ServletContext sc = this.getServletContext();

		HashMap sessionObjects = (HashMap) sc.getAttribute("sessionobjects");
		FceObjectDb fo;
		synchronized (sessionObjects) {
			fo = (FceObjectDb) sessionObjects.get(sessionId);
		}
		return fo;
	}

	void removeFceObjectsFromServlet(int sessionId) {
		ServletContext sc = this.getServletContext();

		HashMap sessionObjects = (HashMap) sc.getAttribute("sessionobjects");
		synchronized (sessionObjects) {
			sessionObjects.remove(new Integer(sessionId));
		}
		sc.setAttribute("sessionobjects", sessionObjects);
	}

	@Override
	public int getNumRecords(int sessionId) {
		FceObjectDb fo;
		// An unknown id yields 0, which is the same answer as a parsed file with no records.
		if ((fo = getFceObjectsFromServlet(sessionId)) == null) {
			ServletContext sc = this.getServletContext();
			sc.log(" DbManager: getRecord: unable to find sessionId");
			return 0;
		} else {
			return fo.getDbLength();
		}
	}
}
