package com.rennemex.qms.hba.gwt.server;

import gwtupload.server.UploadAction;
import gwtupload.server.exceptions.UploadActionException;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;

/**
 * Upload action that writes each uploaded file into the working directory and keeps it per form
 * field, so removeItem can delete it later.
 */
public class RenneMexUpload3Impl extends UploadAction {

    //  These determine which files we have uploaded !
    Hashtable<String, File> receivedFiles = new Hashtable<String, File>();
    Hashtable<String, String> receivedContentTypes = new Hashtable<String, String>();


    // First the actual Action
    public String executeAction(HttpServletRequest request, List<FileItem> sessionFiles) throws UploadActionException
    {
        // Only the last file item sets the response; with no file items it stays empty.
        String response = "";

        for (FileItem item : sessionFiles)
        {
            if (false == item.isFormField())
            {
                try
                {
                    // The upload is stored in the working directory under its original base name and extension.
                    String newFileName =
                                    System.getProperty("user.dir") + System.getProperty("file.separator") +
                                    FilenameUtils.getBaseName( item.getName() ) +  "." + FilenameUtils.getExtension( item.getName() );
                    // The name without its directory goes back to the client after the ';';
                    // "C:\docs\report.pdf" gives "report.pdf".
                    final String fileName = FilenameUtils.getBaseName(item.getName()) + "." + FilenameUtils.getExtension(item.getName());
                    File newFile = new File(newFileName);
                    if( newFile.exists() )   // To assure something is created and removable.
                    {
                        newFile.delete();
                    }

                    item.write(newFile);
                    String fieldName = item.getFieldName();
                    String contentType = item.getContentType();

                    // Default to a generic binary type when the client sends none.
                    if (contentType == null)
                    {
                        System.out.println("[RenneMexUpload3Impl]  Fixed null content type.");
                        contentType = "application/octet-stream";
                    }

                    // Save a list of the received files for the applications
                    receivedFiles.put(fieldName, newFile);
                    receivedContentTypes.put(fieldName, contentType);

                    // Response format is "absolutePath;fileName".
                    response = newFile.getAbsolutePath() + ";" + fileName;

                }
                catch (Exception e)
                {
                    System.out.println("[RenneMexUpload3Impl]  Got Upload Action Exception:  " + e.toString() + ".");
                    // Any failure ends the whole request: later items are not written and the
                    // session items are not removed.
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
        // An unknown field name leaves both maps unchanged and deletes nothing.
        File file = receivedFiles.get(fieldName);
        receivedFiles.remove(fieldName);
        receivedContentTypes.remove(fieldName);
        if (file != null)
        {
            file.delete();
        }
    }

}
