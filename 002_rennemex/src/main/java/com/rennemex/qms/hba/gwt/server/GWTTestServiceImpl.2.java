package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;

/**
 * The server side implementation of the RPC service. 
 */
@SuppressWarnings("serial")
public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {

	/**
	 * Returns -4 if the inf file of the driver names one of the given 64-bit
	 * architectures, else 0.
	 */
	@Override
	public synchronized int validateWinIA32(String archia64String, String archamd64String, String driverPath,
			String file)
	{
		int iStatus = 0;
		boolean bfc = false;
		boolean bfcoe = false;
		int nHWType = getDriverSysFileType(driverPath);
		if ((nHWType & 1) == 1)
		{
			bfc = true;
		}
		else if ((nHWType & 2) == 2)
		{
			bfcoe = true;
		}
		if (bfcoe)
		{
			if (fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf", archia64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf", archamd64String))
			{
				iStatus = -4;
				return iStatus;
			}
		}
		else if (bfc)
		{
			if (fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf", archia64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf", archamd64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archia64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archamd64String))
			{
				iStatus = -4;
				return iStatus;
			}
		}
		else if (fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archia64String)
			|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archamd64String))
		{
			iStatus = -4;
			return iStatus;
		}
		return iStatus;
	}

	/**
	 * Returns the full path of the driver .sys file, or null if the driver type is unknown.
	 */
	@Override
	public synchronized String getDriverSysFileFullName(String driverPath)
	{
		boolean bfc = false;
		boolean bfcoe = false;
		String strRet = null;
		int nHWType = getDriverSysFileType(driverPath);
		if ((nHWType & 1) == 1)
		{
			bfc = true;
		}
		else if ((nHWType & 2) == 2)
		{
			bfcoe = true;
		}
		if (bfc)
		{
			strRet = MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2300.sys";
		}
		else if (bfcoe)
		{
			strRet = MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.sys";
		}
		return strRet;
	}

	@Override
	public synchronized String getFileName(String filePath)
	{
		String fileName = new File(filePath).getName();
		return fileName;
	}

	/**
	 * Returns the given name if the file exists, else an empty string.
	 */
	@Override
	public synchronized String getDriverTmpPath(String newFileName)
	{
		try
		{
			File newFile = new File(newFileName);
			if (!newFile.exists())
			{
				return "";
			}
			return newFileName;
		}
		catch (Exception e)
		{
			System.out.println("getDriverTmpPath() failed");
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Compresses the driver directory into the given zip file; returns the zip path or an empty string.
	 */
	@Override
	public synchronized String compressDriverFiles(String driverZIPName, String driverPath)
	{
		String fullDriverName = MainEntryPoint.baseDir + driverPath;
		String fullZipName = MainEntryPoint.baseDir + driverZIPName;
		fullDriverName = Utilities.replaceFileSeparator(fullDriverName);
		fullZipName = Utilities.replaceFileSeparator(fullZipName);
		if (!isInsideBaseDir(fullDriverName) || !isInsideBaseDir(fullZipName))
		{
			return "";
		}
		boolean compressOk = Utilities.compress_files(fullZipName, fullDriverName, false);
		if (!compressOk)
		{
			return "";
		}
		return fullZipName;
	}

	/**
	 * Compresses the firmware dump folder into the given zip file and optionally
	 * deletes the folder afterwards; returns the zip path or an empty string.
	 */
	@Override
	public synchronized String compressFirmwareDumpFiles(String dumpZIPName, String dumpPath, boolean cleanAfterwards)
	{
		Trace.traceAt(400, "GWTTestServiceImpl/compressFirmwareDumpFiles begins with dumpPath: " + dumpPath
				+ ", dumpZIPName: " + dumpZIPName + ", cleanAfterwards: " + cleanAfterwards);
		String dumpFileFolder = MainEntryPoint.baseDir + dumpPath;
		String fullZipName = MainEntryPoint.baseDir + dumpZIPName;
		Trace.traceAt(400, "GWTTestServiceImpl/compressFirmwareDumpFiles dumpFileFolder: " + dumpFileFolder
				+ ", fullZipName: " + fullZipName);
		dumpFileFolder = Utilities.replaceFileSeparator(dumpFileFolder);
		fullZipName = Utilities.replaceFileSeparator(fullZipName);
		if (!isInsideBaseDir(dumpFileFolder) || !isInsideBaseDir(fullZipName))
		{
			Trace.traceAt(400, "GWTTestServiceImpl/compressFirmwareDumpFiles path is outside the base directory.");
			return "";
		}
		boolean compressOk = Utilities.compress_files(fullZipName, dumpFileFolder, false);
		if (!compressOk)
		{
			Trace.traceAt(400, "GWTTestServiceImpl/compressFirmwareDumpFiles compression return error.");
			return "";
		}
		try
		{
			if (cleanAfterwards && dumpFileFolder != null)
			{
				File dFileFolder = new File(dumpFileFolder);
				if (dFileFolder.exists())
				{
					boolean empty = Utilities.deleteFolder(dFileFolder);
					Trace.traceAt(400, "GWTTestServiceImpl/compressFirmwareDumpFiles delete dumpFileFolder succeeded: " + empty);
					// retry once if the folder is still there
					if (!empty && dFileFolder.exists())
					{
						empty = Utilities.deleteFolder(dFileFolder);
						Trace.traceAt(400, "GWTTestServiceImpl/compressFirmwareDumpFiles delete dumpFileFolder with empty: " + empty);
					}
				}
			}
			return fullZipName;
		}
		catch (Exception e)
		{
			Trace.traceAt(400, "GWTTestServiceImpl/compressFirmwareDumpFiles delete dumpFileFolder throws exception: "
					+ e.getMessage() + ", caused by: " + e.getCause());
			return fullZipName;
		}
	}

	/**
     *  Decompresses the given .zip file into the driver directory under the base directory.
     *
     *  Returns 0 on success, -1 if the archive cannot be read or written out and
     *  -2 if no .sys file matching the adapter family was found.
     *  HP smart component files are not extracted.
     */
	@Override
	public synchronized int decompress_directory(String strDriverPath, String file, boolean b23xx)
    {
		int iStatus = 0; 
		ZipFile zipFile = null; 

		boolean bValidFile = true;
		
		if (!isInsideBaseDir(MainEntryPoint.baseDir + strDriverPath))
		{
			iStatus = -1;
			return iStatus;
		}
		deleteDirectory(new File(MainEntryPoint.baseDir + strDriverPath));
		FileOutputStream fos = null; 

		/**to check whether it is a hp smart component file. **/
		boolean bIsHPSmartComponent = isHPSmartComponent(file, strDriverPath);

			// only .zip files are extracted here
			if(bIsHPSmartComponent == false)
			{
				bValidFile = false; 
				File dirFile = new File(MainEntryPoint.baseDir + strDriverPath); 	    
				try
				{
	
					//  create the driver directory, if needed, else remove old inf files
					if(!dirFile.exists())
					{
						dirFile.mkdir();
					}
					else
					{
					
						File oemFile = new File(dirFile.getAbsolutePath() + System.getProperty("file.separator") + "oemsetup.inf");
		
						if(oemFile.exists())
						{
							oemFile.delete();
						}
						oemFile = new File(dirFile.getAbsolutePath() + System.getProperty("file.separator") + "ql2x00.inf ");
						if(oemFile.exists())
						{
							oemFile.delete();
						}
						oemFile = new File(dirFile.getAbsolutePath() + System.getProperty("file.separator") + "qlfcoe.inf ");
						if(oemFile.exists())
						{
							oemFile.delete();
						}				
					}				
	
					try
					{
						zipFile = new ZipFile(file);
					}	    	
					catch (Exception ex)
					{
						iStatus = -1; 
						return iStatus;    		        		
					}         
	
					Enumeration entries = zipFile.entries();
	
					while (entries.hasMoreElements())
					{
						ZipEntry entry = (ZipEntry)entries.nextElement();
						if (entry.isDirectory())
						{
	
							//  create the subdirectory
							if( entry.getName() != null && entry.getName().length() > 0 )
								new File( dirFile.getAbsolutePath() + System.getProperty("file.separator") + entry.getName() ).mkdir(); 
							continue; 
						}
	
					    if(entry.getName().equalsIgnoreCase("ql2300.sys") && b23xx)
					    {
							bValidFile = true; 
					    }
	                  
					    else if(entry.getName().equalsIgnoreCase("ql2200.sys") && !b23xx)
					    {
							bValidFile = true; 
					    }
	                  
					    else if(entry.getName().equalsIgnoreCase("ql2100.sys") && !b23xx)
					    {
							bValidFile = true; 
					    }
	                    
					    else if(entry.getName().equalsIgnoreCase("qlfcoe.sys") && !b23xx)
					    {
							bValidFile = true; 
					    }
	
					    // dump the file into the driver directory
					    if( entry.getName() != null && entry.getName().length() > 0 )
					    {
							String outPath = dirFile.getAbsolutePath() + System.getProperty("file.separator") + entry.getName();
							// skip entries that would be written outside the driver directory
							if( !new File(outPath).getCanonicalPath().startsWith(dirFile.getCanonicalPath() + File.separator) )
								continue;
							fos = new FileOutputStream(outPath);
	            		    copyInputStream(zipFile.getInputStream(entry),
	                    			new BufferedOutputStream(fos));
	            		
							fos.close();
					    }
					}// end while 
				}  // end try
				catch (IOException ioe)
				{
					ioe.printStackTrace();
					iStatus = -1; 
					return iStatus;        		
				}
				finally 
				{
	        		    try 
	        		    {
	        		    	if(zipFile != null)zipFile.close(); 
	        		    	if(fos != null)fos.close(); 
	        		    }
	        		    catch(IOException e)
	        		    {
	        		    	System.out.println("decompress_directory: Error closing streams");
	        		    }
					closeIOStreams(fos);
				}
			}

		if(!bValidFile)
		{
			iStatus = -2;
		}
		return iStatus; 
    }
	
	
	/** 
	 * Add the file to tar.gz for unix
	 * 
	 * @param ts
	 * @param tarPath
	 * @param base
	 * @throws IOException
	 */
	
    private static void addFileToTarGzForUnix(TarArchiveOutputStream ts, String tarPath, String base)
            throws IOException {
       
    	final File fileToAdd = new File(tarPath);
        final String fileSeparator = "/";
        FileInputStream fis = null;
        
        ts.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
    	String entryName = base + fileToAdd.getName();
     
    	try {
            if (fileToAdd.isFile()) {
           
            	TarArchiveEntry tarEntry = new TarArchiveEntry(fileToAdd, entryName);
                ts.putArchiveEntry(tarEntry);
                fis = new FileInputStream(fileToAdd);
            	IOUtils.copy(fis, ts);
            	ts.closeArchiveEntry();
            }
            else 
            {
                final File[] children = fileToAdd.listFiles();
                if (children != null) 
                {
                    for (final File child : children)
                    {
                        addFileToTarGzForUnix(ts, child.getAbsolutePath(), entryName + fileSeparator);
                    }
                }
            }
    	}	
    	catch (Exception e)
    	{
    		Trace.warn("addFileToTarGzForUnix: Unable to add tar file :  " + entryName + ".");
    	}
    	finally
    	{
    		try
    		{
    			if(fis != null)fis.close();
    		}
    		catch (Exception e)
    		{
        		Trace.warn("addFileToTarGzForUnix: Unable to close fis stream :  " + entryName + ".");
    		}
    	}
    }

    /**
     * 
     * Create tar file(.tar.gz) for unix
     * 
     * @param dir
     * @param tarFileName
     */
    public void createTarFileForUnix(String dir, String tarFileName)
    {
        File tarFile = new File(tarFileName);
        FileOutputStream fos = null;
        GzipCompressorOutputStream gzip = null;
        TarArchiveOutputStream ts = null;
 
        try
        {
        	fos = new FileOutputStream(tarFile);
            gzip = new GzipCompressorOutputStream(fos);
            ts = new TarArchiveOutputStream(gzip);        
            addFileToTarGzForUnix(ts, dir, "/");
           
        }
        catch (Exception e)
        {
        	Trace.warn("createTarFileForUnix: Unable to create the tar file:  " + tarFileName + ".");
        }
        finally
        {
        	try
        	{
        		if(ts != null)
        		{
        			ts.finish();
        			ts.close();
        		}
        	}
        	catch (Exception e)
        	{
                Trace.warn("createTarFileForUnix: Unable to close ts stream:  " + tarFileName + ".");
        	}
        	try
        	{
        		if(gzip != null)
        		{
        			gzip.close();
        		}
        	}
        	catch (Exception e)
        	{
                Trace.warn("createTarFileForUnix: Unable to close gzip stream:  " + tarFileName + ".");
        	}
        	try
        	{
        		if(fos != null)
        		{
        			fos.close();
        		}
        	}
        	catch (Exception e)
        	{
                Trace.warn("createTarFileForUnix: Unable to close fos stream:  " + tarFileName + ".");
        	}

        }

    }
    
    /**
     * This function is used to find if a string exists in a file
     * string does not have to match entirely, a contains operation is used.
     */
    public boolean fileGrepExists( String abs_path, String look ) 
    {
    	
    	FileInputStream fs = null; 
    	BufferedInputStream bfs = null; 
        
    	File conf = new File(abs_path);
    	
        if(conf.exists() && conf.canRead() )
        {
            try {
            	int iLocation = 0; 
            	int iSize = 0; 
            	int iActReadSize = 0; 
            	byte[] buffer = null; 
            	
            	fs = new FileInputStream(conf); 
            	bfs = new BufferedInputStream( fs );

            	buffer = new byte[(int)conf.length()]; // Create a byte array to hold the bytes that are read in

                
                while ((iSize = bfs.available()) > 0) 
                {
                	iActReadSize = bfs.read(buffer, iLocation, iSize); // read from the file
                	iLocation += iActReadSize; 
                }
                bfs.close();
                fs.close();

        
                String search = new String( buffer );

                //  Found the match.
                if ( search.indexOf( look ) != -1 )
                	return true;
                
                // If not try upper case
                if ( search.indexOf( look.toUpperCase()) == -1) 
                	return false; 
                
                return true; 
            } catch ( Exception ex ) {
            	try {
            		if( bfs != null ) bfs.close();   
            		if( fs != null ) fs.close();
            	} catch(Exception exc) {
            		Trace.warn( "Unable to close input streams.  Exception:  " + exc.toString() + ".");
            	}
                return false;
            }
        }
        
        return false;
    }
    	

        
    /**
     *  Given a directory where the files were loaded for a driver and the
	 *  supported string for the connected pci function, checks whether the
	 *  supported string exists in the inf file.  If so returns the DriverVer
	 *  value parsed from the inf file, else an empty string.  For FCoE drivers
	 *  the string &DEV_8001 is looked up in qlfcoe.inf instead.
	 *
	 *  The directory is under the base directory.
	*/    
	@Override
    public synchronized String validateDriverSupportedFile( String driverPath, String supportedString )
    {
    	boolean bfc = false; 
    	boolean bfcoe = false; 
    	
    	if (!isInsideBaseDir(MainEntryPoint.baseDir + driverPath)) {
    		return "";
    	}
    	
		try {
			// For FCoE a different inf file is used; it is copied to oemsetup.inf like ql2x00.inf.
			File fcoeInfFile = new File(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf");
			File newInfFile = new File(MainEntryPoint.baseDir + driverPath + "\\ql2x00.inf");
			File oldInfFile = new File(MainEntryPoint.baseDir + driverPath + "\\oemsetup.inf");
			
			if(newInfFile.exists()) {
				bfc = true; 
			    if(!Utilities.copyFile(newInfFile, oldInfFile))
			    {
					System.out.println("Unable to copy ql2x00.inf to oemsetup.inf.");
			    }
			}
			else if( fcoeInfFile.exists() ) {
				bfcoe = true; 
			    if(!Utilities.copyFile(fcoeInfFile, oldInfFile))
			    {
					System.out.println("Unable to copy qlfcoe.inf to oemsetup.inf.");
			    }
			}
			else if( oldInfFile.exists() ) {
				System.out.println("oemsetup.inf exists.");
			}
		} catch (Exception e) {
			System.out.println("validateDriverSupportedFile: failed");	
			e.printStackTrace();
		}

    	if (bfcoe)
    	{
    		supportedString = "&DEV_8001";
    		
            if( !fileGrepExists( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf" , supportedString ) ) {
            	System.out.println("validateDriverSupportedFile: failed to find string " + supportedString + " in qlfcoe.inf");
            	return "";	
            }
        }
    	else if( bfc )
    	{
            if( !fileGrepExists( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf" , supportedString )
                && !fileGrepExists( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", supportedString ))
                return "";
        }
        else
        {
            if( !fileGrepExists(   MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", supportedString ) )
                return "";
        }

        
        // Get the version information
    	String fileVersion = fileGrep( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf" , "DriverVer");
    	if(fileVersion == null || fileVersion.length() == 0) {
    		fileVersion = fileGrep( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf" , "DriverVer");
    	}
    	if(fileVersion == null) {
    		fileVersion = fileGrep( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf" , "DriverVer");
    	}
        
        return fileVersion;
    }
 
   

    /**
     * This function is used to find the requested input string, followed by
	 * "=" or " = ", in a file and return the text after the first ","
	 * up to the next "," or line end.
	 * 
	 * Returns the value found, null if the string was not found.
     */
    public String fileGrep( String path, String look ) 
    {
    	FileInputStream fs = null; 
    	BufferedInputStream bfs = null; 

    	String search = null; 
    	
    	File file = new File(path);
    	if( file.exists() && file.canRead() )
        {
            try {
            	int iLocation = 0; 
            	int iSize = 0; 
            	int iActReadSize = 0; 
            	byte[] buffer = null; 
            	
            	fs = new FileInputStream(file); 
            	bfs = new BufferedInputStream( fs );

            	buffer = new byte[(int)file.length()]; // Create a byte array to hold the bytes that are read in
                
                while ((iSize = bfs.available()) > 0) 
                {
                	iActReadSize = bfs.read(buffer, iLocation, iSize); // read from the file
                	iLocation += iActReadSize; 
                }
                bfs.close();
                fs.close();

                search = new String( buffer );

                // Now find the string location 
                int iIndex = 0; 
                if( (iIndex = (search.indexOf( look + "=" ))) != -1
                	|| (iIndex = (search.indexOf( look + " = " ))) != -1 )
                {
                	String delims = ",\n";
                	
                	String versionString = search.substring( iIndex );
                	
                	//  Now parse the string, the value is the second token
                	StringTokenizer tokenizer = new StringTokenizer(versionString, delims);
                	
                	String token = tokenizer.nextToken(delims);
                	token = tokenizer.nextToken( delims );

                	String valueString = token; 
                	
                	return valueString; 
                }
                else // couldn't find the string, return null;
                {
                    Trace.warn("Unable to find Sting:  " + look + " in string:  " + search + ".");
                    return null; 
                }
            } catch ( Exception ex ) {
                Trace.warn( "Unable to process file:  " + file + ".  Exception:  " + ex.toString() + ".");
            	try {
            		if( bfs != null ) bfs.close();   
            		if( fs != null ) fs.close();
            	} catch(Exception exc) {
            		Trace.warn( "Unable to close input streams.  Exception:  " + exc.toString() + ".");
            	}
                return null;
            }
        }
        
        return null;
    }

    /** 
     * Recurvise delete folder 
     */
    public static void deleteDirectory(File f)
    {
    	File[] f2; 
    	
        if (f.isDirectory())
        {
        	f2 = f.listFiles();
        	if( f2 != null ) 
        	{
	        	for (int i = 0; i < f2.length; i++)
	            {
	                if (f2[i] != null && f2[i].isDirectory()) {
	                	Trace.traceAt(900, f2[i].getPath());	                		
	                    deleteDirectory(f2[i]);
	                }
	                else { // delete the file first as the folder is deleted
	                    try {
	                        f2[i].delete();
	                        f2[i].deleteOnExit();
	                        Trace.traceAt(900, "deleting..." + f2[i].getName());	
	                    } catch (SecurityException e) {
	                    	Trace.traceAt(900, "Cannot delete " + f2[i].getAbsolutePath());
	                    	Trace.traceAt(900, "Check file permissions");
	                        break;
	                    } catch (Exception e2) {
	                    	Trace.traceAt(900, "Exception Encountered..");
	                    	Trace.traceAt(900, "Skipping " + f2[i].getAbsolutePath());
	                        continue;
	                    }
	                }
	            }
        	}
        }

        f.deleteOnExit();
        Trace.traceAt(900, "deleting..." + f.getName());								    	    
    }

    /**
     * 
     * Debug output hook; does nothing.
     */
    public void printKBDebug(String str) 
    {
    }

    public void DelDir(String s){
      
        File f = new File(s);
        Trace.traceAt(900, f.getPath());	
        deleteDirectory(f);
    }

    @Override
    public synchronized String getFileSeparatorString()
    {
        return System.getProperty("file.separator");
    }

    /**
     * Returns true if the given path resolves to the base directory or a location below it.
     */
    private static boolean isInsideBaseDir(String path)
    {
        try
        {
            String base = new File(String.valueOf(MainEntryPoint.baseDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
