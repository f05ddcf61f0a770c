/*
 * Server-side gwtupload handler that copies each uploaded file into its own temporary file and
 * tracks it by form field name. executeAction walks the request's items, logs each one, and writes
 * each non-form-field item to a temp file. It records that file and its content type in the two
 * tables, then clears the items from the session. removeItem later uses the same field name to
 * drop both table entries and delete the temp file, so the tables are the only link from an upload
 * to its file on disk.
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

public class RenneMexUploadImpl extends UploadAction {

    //  These determine which files we have uploaded !
    Hashtable<String, File> receivedFiles = new Hashtable<String, File>();
    /**
     * Keyed by the same field name as receivedFiles; a second upload under one field name replaces
     * the entry in both tables.
     */
    Hashtable<String, String> receivedContentTypes = new Hashtable<String, String>();


    // First the actual Action
    public String executeAction(HttpServletRequest request, List<FileItem> sessionFiles) throws UploadActionException
    {
        // Stays empty when no item is a file, so the client then gets an empty response.
        String response = "";

        for (FileItem item : sessionFiles)
        {
            System.out.println("[RenneMexUploadImpl]  File: " + FilenameUtils.getFullPath(item.getName()));
            System.out.println("[RenneMexUploadImpl]  FileBaseName: " + FilenameUtils.getBaseName(item.getName()));
            System.out.println("[RenneMexUploadImpl]  FileExtension: " +  FilenameUtils.getExtension( item.getName() ) );

            long fileSize = item.getSize() ;
            Long size = new Long(fileSize); 
            System.out.println("[RenneMexUploadImpl]  fileSize: " +  size.toString());
            
            // Form fields carry plain values rather than file content, so only file items are
            // written to disk; the logging above still runs for every item.
            if (false == item.isFormField())
            {
                try
                {
                    System.out.println("[RenneMexUploadImpl]  Trying to create temp file.");
                    // Create a temp file to hold the upload.
                    File tmpFile = File.createTempFile("upload-", ".bin");
                    System.out.println("[RenneMexUploadImpl]  Writing temp file.");

                    // createTempFile gives each upload a distinct name in the system temp
                    // directory, so files with the same original name never overwrite each other
                    // here; any write failure jumps to the catch below.
                    item.write(tmpFile);
                    String fieldName = item.getFieldName();
                    String contentType = item.getContentType();

                    // Default to a generic binary type when the client sends none.
                    if (contentType == null)
                    {
                        System.out.println("[RenneMexUploadImpl]  Fixed null content type.");
                        contentType = "application/octet-stream";
                    }


                    System.out.println("[RenneMexUploadImpl]  The FieldName is:  " + fieldName + ".");
                    System.out.println("[RenneMexUploadImpl]  The ContentType is:  " + contentType + ".");

                    // Save a list of the received files for the applications
                    System.out.println("[RenneMexUploadImpl]  Putting temp file into received list.");
                    receivedFiles.put(fieldName, tmpFile);
                    System.out.println("[RenneMexUploadImpl]  Putting temp file into content list.");
                    receivedContentTypes.put(fieldName, contentType);

                    // Overwritten for each file, so when several files arrive only the path of the
                    // last one is returned.
                    response = tmpFile.getAbsolutePath();
                    System.out.println("[RenneMexUploadImpl]  upload Finished.  Response:  '" + response + "'.");

                }
                catch (Exception e)
                {
                    System.out.println("[RenneMexUploadImpl]  Got Upload Action Exception:  " + e.toString() + ".");
                    // Rethrowing ends the loop, so later items are not written and
                    // removeSessionFileItems below is not reached.
                    throw new UploadActionException(e.getMessage());
                }

            }
        }
        // Remove files from session because we have a copy of them
        removeSessionFileItems(request);

        return response;
    }

    // And then we remove it
    @Override
    public void removeItem(HttpServletRequest request, String fieldName) throws UploadActionException
    {
        // An unknown field name gives null here; both removals then change nothing and no file is
        // deleted.
        File file = receivedFiles.get(fieldName);
        receivedFiles.remove(fieldName);
        receivedContentTypes.remove(fieldName);
        if (file != null)
        {
            file.delete();
        }
    }

}
