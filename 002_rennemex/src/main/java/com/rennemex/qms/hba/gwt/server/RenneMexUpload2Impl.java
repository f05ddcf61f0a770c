/*
 * Upload handler for the gwtupload library. executeAction saves the data of each non-form item in
 * a request to its own temporary file and records that file and its content type by form field
 * name. removeItem drops an entry and deletes its file. The two Hashtables are the state these
 * calls share, and they persist across requests on the servlet instance.
 */
package com.rennemex.qms.hba.gwt.server;

import gwtupload.server.UploadAction;
import gwtupload.server.exceptions.UploadActionException;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;

public class RenneMexUpload2Impl extends UploadAction {
	   /**
	    * Keyed by form field name; a later upload with the same field name replaces the stored
	    * entry.
	    */
	   Hashtable<String, File> receivedFiles = new Hashtable<String, File>();
	   Hashtable<String, String> receivedContentTypes = new Hashtable<String, String>();

	   /***
	    * This method iterate over each FileItem received at server to save its data in a file.
	    */
	   @Override
	   public String executeAction(HttpServletRequest request, List<FileItem> sessionFiles) throws UploadActionException
	   {
	      // Only the last file item sets the reply, "original name;absolute temp path", so earlier
	      // items in the same request are not reported; with no file items the reply stays empty.
	      String response = "";
	      
	      for (FileItem item : sessionFiles) {
	         String origFileName = item.getName();
	         System.out.println("[RenneMexUpload2Impl] File: " + FilenameUtils.getFullPath(item.getName()));
	         System.out.println("[RenneMexUpload2Impl] FileBaseName: " + FilenameUtils.getBaseName(item.getName()));
	         System.out.println("[RenneMexUpload2Impl] FileExtension: " + FilenameUtils.getExtension(item.getName()));
	         long fileSize = item.getSize();
	         Long Intsize = new Long(fileSize);
	         
	         System.out.println("[RenneMexUpload2Impl] fileSize: " + Intsize.toString());
	         
	         // Form fields carry plain values rather than file data, so only file items are
	         // written out.
	         if (true != item.isFormField()) {
	             
	            try  {            
	               System.out.println("[RenneMexUpload2Impl] Trying to create temp file.");
	               // File.createTempFile adds a generated middle part to the name and places the
	               // file in the JVM temp directory.
	               File file = File.createTempFile("upload-", ".bin");
	               
	               System.out.println("[RenneMexUpload2Impl] Writing temp file.");
	               // Save a list with the received files
	               item.write(file);
	               String fieldName = item.getFieldName();
	               String contentType = item.getContentType();
	               
	               if(null == contentType) {
	            	   System.out.println("[RenneMexUpload2Impl] Fixed null content type." );
	            	   // Falls back to the generic binary type so the table never gets a null
	            	   // value, which Hashtable would reject.
	            	   contentType = "application/octet-stream";
	               }

	               System.out.println("[RenneMexUpload2Impl] The FieldName is:  " + fieldName + "." );
	               System.out.println("[RenneMexUpload2Impl] The ContentType is:  " + contentType + "." );
	               System.out.println("[RenneMexUpload2Impl] Putting temp file into received list." );
	               receivedFiles.put(fieldName, file);
	               // Save a list with the content type of the files
	               System.out.println("[RenneMexUpload2Impl] Putting temp file into content list." );
	               receivedContentTypes.put(fieldName, contentType);
	               response = origFileName + ";" + file.getAbsolutePath(); 
	               System.out.println("[RenneMexUpload2Impl] upload Finished.  Response:  '" + response + "'." );
	            } catch (Exception e) {
	               System.out.println("[RenneMexUpload2Impl] Got Upload Action Exception:  " + e.toString() + ".");
	               // Any failure aborts the whole request, so items after the failing one are not
	               // saved and removeSessionFileItems is not reached.
	               throw new UploadActionException(e.getMessage());
	            }
	         }
	      }
	      // Remove files from session because we have a copy of them
	      removeSessionFileItems(request);

	      return response;
	   }

	   /**
	    * Forget an uploaded file and delete its temporary copy.
	    */
	   @Override
	   public void removeItem(HttpServletRequest request, String fieldName) throws UploadActionException {    
	      // An unknown field name gives null here, so nothing is deleted and both removals change
	      // nothing.
	      File file = receivedFiles.get(fieldName);
	      receivedFiles.remove(fieldName);
	      receivedContentTypes.remove(fieldName);
	      if (file != null) {
	         file.delete();
	      }
	   }
	}
