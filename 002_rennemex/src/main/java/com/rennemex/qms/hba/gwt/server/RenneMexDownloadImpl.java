/*
 * Sends a file named by the "folder" and "file" request parameters as a plain-text attachment,
 * then calls delete on it. doGet builds the path, asks isServed whether it may be sent, and copies
 * the file to the response in 4096-byte chunks. A missing parameter only logs, exceptions are
 * printed, and finally closes the input stream.
 */
package com.rennemex.qms.hba.gwt.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class RenneMexDownloadImpl extends HttpServlet {
	@SuppressWarnings("deprecation")
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {	
		FileInputStream fis = null;
		try {
			String filename = req.getParameter("file");
			String folder = req.getParameter("folder");
			
			System.out.println("[RenneMexDownloadImpl] fileName= " + filename + " folder= " + folder);
			
			// An empty folder is allowed: the file name is then used as given, so a relative name
			// resolves against the working directory.
			if (folder != null && filename != null) {
				File file;		
				if(folder.length() == 0){
					file = new File(filename);
				}
				else {				
					File hostDir = new File(folder);			
					// With folder "/data" and file "a.txt", this gives "/data/a.txt" where the
					// separator is "/".
					file = new File(hostDir + System.getProperty("file.separator") + filename);
				}
				// A refused path gets 403 before anything is read or deleted.
				if (!isServed(file)) {
					resp.sendError(HttpServletResponse.SC_FORBIDDEN);
					return;
				}

				resp.setHeader("Content-Type", "text/plain");
				resp.setHeader("Content-disposition", "attachment;filename=\"" + filename + "\"");
				
				fis = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(fis);
				BufferedOutputStream bos = new BufferedOutputStream(resp.getOutputStream());
				
				byte[] buf = new byte[4096];
				int length;
				
				System.out.println("[RenneMexDownloadImpl] start reading buffer");
				
				// Only the filled part of buf is written, so a last read of 100 bytes writes 100,
				// not 4096.
				while ((length = bis.read(buf)) != -1) {
					bos.write(buf, 0, length);
				}
				
	            bos.flush();
	            bos.close();
	            bis.close();
	            // Reached only after the whole copy succeeded; an exception while copying skips
	            // the delete.
	            file.delete();
				return;
			}
			// Reached only when a parameter is absent; no error status is sent.
			System.out.println("[RenneMexDownloadImpl] fileName= " + filename + " folder= " + folder + " are invalid.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(fis != null)
					fis.close();
			} catch (IOException e) {
				System.out.println("[RenneMexDownloadImpl] Error occured while closing streams");
			}			
		}
	}

	/**
	 * True for a file inside the application folder (MainEntryPoint.baseDir), or for a file the
	 * upload servlets stored in the temp folder; nothing else is sent or deleted.
	 */
	private static boolean isServed(File file) throws IOException {
		// Canonical form resolves ".." segments and links before either test.
		File target = file.getCanonicalFile();
		// Temp files must sit directly in the canonical temp folder; subfolders do not match.
		return GWTTestServiceImpl.isInsideBaseDir(target.getPath())
				|| (new File(System.getProperty("java.io.tmpdir")).getCanonicalFile().equals(target.getParentFile())
						&& target.getName().startsWith("upload-"));
	}
}
