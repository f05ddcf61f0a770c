package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceResponse;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.rpc.fc.PDCBXResponse;
import com.rennemex.qms.hba.rpc.fc.PTraceResponse;
import com.rennemex.qms.hba.rpc.iscsi.Security;
import com.rennemex.util.Trace;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.HashMap;
import javax.servlet.ServletContext;

public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService 
   {

	Object		FCSync = new Object();
   Object		iSCSISync = new Object();

   @Override
   public PSTATEntryExtendedV3 getiSCSIStats(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest iscsiClientRpcRequest) 
   {
   	Com com1;

  		synchronized( iSCSISync)
      {
  			PSTATEntryExtendedV3 response;

  			response = new PSTATEntryExtendedV3();
         try {
              System.out.println("Trying to get iSCSI GetStatData :  " +clientIP + ".");  
     			 com.rennemex.qms.hba.rpc.iscsi.StatisticsRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.StatisticsRequest();
   		  	 com.rennemex.qms.hba.rpc.iscsi.PSTATEntryExtendedV3 rpcISCSIResponse;

   		  	 clone( iscsiClientRpcRequest, rpcISCSIRequest);
             InetAddress address = InetAddress.getByName(clientIP);
   		     ixRPCThread rpct;
  
  			   if ((rpct = (ixRPCThread) GWTTestServiceImpl.findClient(address, 1)) == null) 
  			   {
                   rpct = new ixRPCThread( address, 351502);                  // just need one context for the client
                   rpct.start();
                   GWTTestServiceImpl.addClient(rpct, 1);
               }
   		  	 
   		  	 com1 = new Com(null, 58, 2, rpcISCSIRequest);
	         // This the time the client thread should wait for the RPC call to return
   		  	 long milliWait = 110000;
   		  	 if(rpct.isAlive())
   		  	 {

           		 rpct.postRequestAndWait( com1, milliWait);
   		  	 }
   		  	 else {
	         	 System.out.println("The Thread is not running");
   		  	 }
	         rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSTATEntryExtendedV3) com1.getOutputObject();
        	
        	 if(rpcISCSIResponse != null) clone(rpcISCSIResponse, response);

        	 return response;

         } catch (Exception ex) 
         {
        	 System.err.println("getiSCSIStats:  Unable to create client!!");
        	 ex.printStackTrace();

        	 return null;
         }
      }
   }
   
   
   
   
   
   
   
   @Override
   public String getiSCSIFileInfo(String hostname, String path, int fileType, int[] options, String reservedOptions)
   {
	  	String results = "version=N/A;status=none";
	  	
	  	byte[] fileData = getFileUploadBytes(path);
	  	StringBuffer thisStrBuff = new StringBuffer();
  	 
	  	if (fileData == null)
	  	{
	  		return null;
	  	}
	  	else
	  	{
	  		thisStrBuff.setLength(0);

		  	switch( fileType )
		  	{
		  		case 1:
		  		{
		  			if ((char)fileData[0] == 'Q' && (char)fileData[1] == 'F' && (char)fileData[2] == 'I' && (char)fileData[3] == 'M'
		  					|| (char)fileData[0] == 'Q' && (char)fileData[1] == 'I' && (char)fileData[2] == 'L' && (char)fileData[3] == 'T')
		  			{
		  				thisStrBuff.append("version=");
		  				thisStrBuff.append(fileData[13]);
		  				thisStrBuff.append(".");
				  		if(fileData[14] < 10) thisStrBuff.append("0");
		  				thisStrBuff.append(fileData[14]);
		  				thisStrBuff.append(".");
				  		if(fileData[15] < 10) thisStrBuff.append("0");
		  				thisStrBuff.append(fileData[15]);
		  				thisStrBuff.append(";status=good");
		  			}
		  			else
		  			{
		  				thisStrBuff.append("version=N/A");
		  				thisStrBuff.append(";status=bad");
		  			}
		  			break;
		  		}

		  		case 2:
		  		{
	  				thisStrBuff.append("version=N/A");
	  				thisStrBuff.append(";status=good");
		  			break;
		  		}
		  	}
	  		results = thisStrBuff.toString();
	  	}

		return( results );
   	}
   
   
   
/*************************************************************************************************
* <p>updateiSCSIFlashV2 sends the image in chunks.</p>
* @param clientIP the host to send the image to
* @param serverFilePath the full path to the file on the server
* @param outbuffCmd the ChunkedFile command
* @return PSequenceNumbers status of the flash operation
*************************************************************************************************/
   
   @Override
   public PSequenceNumbers updateiSCSIFlashV2( String clientIP, String serverFilePath,
		   ChunkedFile outbuffCmd)
   {
	   	BufferedInputStream inFile = null;
	   	com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = null;
		File tempFile;
		PSequenceNumbers response = new PSequenceNumbers();
		ixRPCThread rpct;
		Com com1;
	
		if( outbuffCmd != null )
   		{
			com.rennemex.qms.hba.rpc.iscsi.ChunkedFile outbuff = new com.rennemex.qms.hba.rpc.iscsi.ChunkedFile();
	   		Security	thisSecurity;
		   	clone( outbuffCmd, outbuff);
	
		   	int thisAdapterNumber = outbuffCmd.iAdapterNumber;
		   	int thisCommitValue = outbuffCmd.iCommitValue;
		   	int thisSequenceNum = outbuffCmd.iSequenceNumber;
		   	thisSecurity = new Security();
		   	if( outbuffCmd.security != null )
		   		clone( outbuffCmd.security, thisSecurity );
		   	
			tempFile = new File(serverFilePath);
	
			outbuff.iFileCookie = (int) System.currentTimeMillis();
			outbuff.iCurrentChunk = 0;
			long bytesToSend = ((long)(tempFile.length()));
			
			outbuff.iNumberOfChunks = (int)((bytesToSend / 500000L) + 1);
			
			Trace.traceAt(500,"SaveChunkedFile() - fileSize: " + bytesToSend + " number of Chunks " + outbuff.iNumberOfChunks + " cookie: " + outbuff.iFileCookie);
			
			try
			{
				inFile = new BufferedInputStream( 
					new FileInputStream( tempFile ) );
			  	int i = 0;
			  	boolean	keepGoing = true;
			  	
			  	while( i < outbuff.iNumberOfChunks && keepGoing )
			   	{
			  		outbuff.iCurrentChunk++;
			  		if (bytesToSend >= 500000L)
			   		{
			  			//read the max chunk size
			  			outbuff.iChunkSize = 500000;
			   		}
			   		else
			   		{
			   			outbuff.iChunkSize = (int) bytesToSend;
			    	}

			   		int readStatus = inFile.read(outbuff.data, 0, outbuff.iChunkSize );
			   		if(readStatus < 0)
			   		{
			   			bytesToSend = 0;
			   			Trace.traceAt(500,"SaveChunkedFile() - readStatus < 0 !!!!!");
			   		}
			   		else
			   			bytesToSend -= readStatus;
			   		
			   		if( outbuff.data != null )
			   		{
		 		   		outbuff.iSequenceNumber = thisSequenceNum;
		 		  		outbuff.iAdapterNumber = thisAdapterNumber;
		 		  		Trace.traceAt(500,"SaveChunkedFile() iSequenceNumber - " + outbuff.iSequenceNumber );
		 				outbuff.iCommitValue = thisCommitValue;

		 		  		Trace.traceAt(500,"\n\nPosted SaveChunkedFile(), type=" + outbuff.iFileType + ", host - " + clientIP + ", size=" + outbuff.iChunkSize + "\n");
		 		  		InetAddress addr = InetAddress.getByName(clientIP);
		 		        
		 		        if((rpct = (ixRPCThread) GWTTestServiceImpl.findClient(addr, 1)) == null) 
		 		        {
		 		        	rpct = new ixRPCThread(addr, 351502);
		                // just need one context for the client
		 		        	rpct.start();
		 		        	GWTTestServiceImpl.addClient(rpct, 1);
		 		        }
		 		  	 
		 		  		com1 = new Com(null, 38, 2, outbuff);
		 		  		// This the time the client thread should wait for the RPC call to return
		 		  		long milliWait = 900000;
		 		  		if(rpct.isAlive())
		 		  		{
		 		  			rpct.postRequestAndWait(com1, milliWait);
		 		  		}
		 		  		else {
		 		  			System.out.println("The Thread is not running");
		 		  		}
		 		  		Trace.traceAt(500,"Response SaveChunkedFile() - " + clientIP );
        	
		 		  		rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();
		 		  		if( rpcISCSIResponse != null &&
		 		  			rpcISCSIResponse.value != null &&
		 		  			rpcISCSIResponse.value.status.iStatus == 0)
		 		  		{
		 		  			thisSequenceNum = rpcISCSIResponse.value.iStoredSeqNum;
				  			i++;
				  		}
				  		else
				  		{
				  			// sending a chunk failed, so stop
				  			keepGoing = false;
				  		}
			  		}
			   		else
			   		{
			   			i++;
			   		}
			 	}
				
				Thread.sleep( 500 );
				
            	if( rpcISCSIResponse != null &&
	  	  			rpcISCSIResponse.value != null &&
	  	  			rpcISCSIResponse.value.status != null &&
	  	  			rpcISCSIResponse.value.status.iStatus == 0 )
	  	  		{
	  	  			// extra wait after a successful transfer
	  	  			Thread.sleep( 12000 );
	  	  		} 
			}
			catch ( IOException e )
			{
				e.printStackTrace();
				Trace.warn("SaveChunkedFile - Error opening file");
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
			finally
			{
				try
				{
					if (inFile != null)
					{
						inFile.close();
					}
				}
				catch (IOException e)
				{
					Trace.warn("Error closing input stream");
				}
			}
			
   			if( rpcISCSIResponse != null )
   				clone( rpcISCSIResponse, response );
   		}
   		else
   			throw new NullPointerException("updateiSCSIFlashV2: outbuffCmd is null");

		return( response );
   	}
	

   	@Override
   	public com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXResponse GetDCBXParameters(String clientIP, 
   			com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXRequest request) 
        {
        synchronized( FCSync)
        {
        DCBXResponse response;
  
   		   try {

                com.rennemex.qms.hba.rpc.fc.DCBXRequest relRequest = new com.rennemex.qms.hba.rpc.fc.DCBXRequest();
               	clone(request, relRequest);
      			
                InetAddress address = InetAddress.getByName(clientIP);
                RPCThread rpct = (RPCThread) findClient(address, 0);

                if (rpct == null) 
                {
                	rpct = new com.rennemex.qms.hba.com.RPCThread( address, 4397);                  // just need one context for the client
                   rpct.start();
                   addClient(rpct, 0);
                }

                Com com = new Com(null, 
                				74, 
               					2, 
               					relRequest);
                
                if(rpct.isAlive())
                	rpct.postRequestAndWait(com, 20000L);
                else 
                  System.out.println("The Thread is not running");
                
                PDCBXResponse info = (PDCBXResponse) com.getOutputObject();
                	
                if (info != null) 
                {
                	response = new DCBXResponse();
                	clone(info.value, response);
                	return response;
	            } 
                else
                	System.err.println("GetDCBXParameters: Failed");
                	return( null );
        } catch (Exception ex) 
        {
        	System.err.println("GetDCBXParameters:  Unable to create client!!");
            ex.printStackTrace();
        }    
   
            	return null;
        }
    }
    
    @Override
    public TraceResponse GetTraceData(String clientIP, TraceRequest request) 
    {
        synchronized( FCSync)
        {
        TraceResponse response;
  
   	  try {
              com.rennemex.qms.hba.rpc.fc.TraceRequest relRequest = new com.rennemex.qms.hba.rpc.fc.TraceRequest();
             	clone(request, relRequest);
      			
              InetAddress address = InetAddress.getByName(clientIP);
                    RPCThread rpct = (RPCThread) findClient(address, 0);

                    if (rpct == null) 
                    {
                        rpct = new com.rennemex.qms.hba.com.RPCThread( address, 4397);                  // just need one context for the client
                        rpct.start();
                        addClient(rpct, 0);
                    }

                    Com com = new Com(null, 
                   				83, 
               					2, 
               					relRequest);
                
                    if(rpct.isAlive())
                        rpct.postRequestAndWait(com, 20000L);
                   else 
                      System.out.println("The Thread is not running");

           		PTraceResponse info = (PTraceResponse) com.getOutputObject();
                	
           		if (info != null) 
           		{
           			response = new TraceResponse();
           			clone(info.value, response);

	    	        SecureRandom generator = new SecureRandom();

			    	ServletContext sc = getServletContext();
				    HashMap sessionMap = (HashMap) sc.getAttribute("sessioninfo");
				    if (sessionMap == null) 
				    {
				       sessionMap = new HashMap();
				       sc.setAttribute("sessioninfo", sessionMap);
				       sc.log(" FCE: FileUploadServer: " +
				           "initContext: sessioninfo map created\n");
				    }
				        
			    	HashMap sessionObjects = (HashMap)sc.getAttribute("sessionobjects");
			    	if( sessionObjects == null ) 
				    {
				       sessionObjects = new HashMap();
				       sc.setAttribute("sessionobjects", sessionObjects );
				       sc.log(" FCE: FileUploadServer: " +
				           "initContext: sessionobjects map created\n");
				    }

			    	String temp = sc.getRealPath("Fce.html");                    
				    int indx = temp.indexOf("Fce.html");
				    String BasePath = temp.substring(0,indx);
				    BasePath = BasePath.replace('\\','/');  
				    indx = BasePath.indexOf("/");
				    String BaseDrive = BasePath.substring(0,indx);
				    BasePath = BasePath.substring(indx +1);
				    sc.log("FCE: FileUploadServer: initContext: BaseDrive: " + BaseDrive );
				    sc.log("FCE: FileuploadServer: initContext: BasePath: " + BasePath);

				    int sessionId = generator.nextInt();
				    response.iControl = sessionId;
				    
				    String FullPath = BaseDrive + "/" + BasePath;
			        FileData fd = new FileData(sessionId, FullPath );
	
				    sessionMap.put(sessionId,fd);
				    sc.setAttribute("sessioninfo",sessionMap);
				        
				    String fileName = fd.getFileName();
				    
				    FileOutputStream os = null;
				    // Open the file
				    try
				    {
				    	File file = new File(fileName);
			        file.createNewFile(); 
			        os = new FileOutputStream(file);
				    	
				    	if( response.TraceData != null )
				    	{
			           	Trace.warn("GetTraceData:  File Name:  " + file.getAbsolutePath());
			            	TraceData fcTraceData = response.TraceData;
			            	while( fcTraceData != null )
			            	{
			            		os.write( fcTraceData.data, 0, fcTraceData.iSize );
			            		Trace.warn("GetTraceData:  Wrote " + fcTraceData.iSize + " Bytes.");
			            		
					    		fcTraceData = fcTraceData.next;
			            	} 			 
				    	}
				    	else
				    	{
				    		Trace.warn("GetTraceData:  No data to write.");
				    	}

				    } 
				    catch( Exception ex )
				    {
				    	Trace.warn("Unable to create trace file");
				    }
				    finally
				    {
				        // Close the stream. 
				        try 
				        { 
				        	if( os != null )
				        		os.close(); 
				        } 
				        catch( Exception e ) 
				        { 
				            Trace.warn("saveAsText:  Got Exception while closing streams:  " +e.toString()+".");
				        } 
				    }
				    
           			return response;
           		} 
           		else
           			System.err.println("GetTraceData: Failed");
           			return( null );
       		} catch (Exception ex) 
       		{
       			System.err.println("GetTraceData:  Unable to create client!!");
       			ex.printStackTrace();
       		}    
   
           	return null;
        }
   	}
    
    @Override
    public TraceResponse UploadTraceData(String clientIP, TraceRequest request) 
    {
        synchronized( FCSync)
        {
        TraceResponse response = new TraceResponse();
  
   	        SecureRandom generator = new SecureRandom();

	    	ServletContext sc = getServletContext();
		    HashMap sessionMap = (HashMap) sc.getAttribute("sessioninfo");
		    if (sessionMap == null) 
		    {
		       sessionMap = new HashMap();
		       sc.setAttribute("sessioninfo", sessionMap);
		       sc.log(" FCE: FileUploadServer: " +
		           "initContext: sessioninfo map created\n");
		    }
		        
	    	HashMap sessionObjects = (HashMap)sc.getAttribute("sessionobjects");
	    	if( sessionObjects == null ) 
		    {
		       sessionObjects = new HashMap();
		       sc.setAttribute("sessionobjects", sessionObjects );
		       sc.log(" FCE: FileUploadServer: " +
		           "initContext: sessionobjects map created\n");
		    }

		    String FCETraceString = new String(request.TraceData.data).trim();
		    
		    FileInputStream is = null;

		    try
		    {
		    	File file = new File(FCETraceString);
		    	is = new FileInputStream(file);
		    	
		    	response.TraceData = new TraceData();
		    	
		    	if( response.TraceData != null )
		    	{
	           	Trace.warn("GetTraceData:  File Name:  " + file.getAbsolutePath());
	            	TraceData fcTraceData = response.TraceData;
	            	while( fcTraceData != null )
	            	{
	            		fcTraceData.iSize = is.read( fcTraceData.data, 0, 65536 );
	            		Trace.warn("GetTraceData:  Read " + fcTraceData.iSize + " Bytes.");
	            		
	            		// a full block means more data may follow
	            		if( fcTraceData.iSize == 65536 )
	            			fcTraceData.next = new TraceData();
	            		
			    		fcTraceData = fcTraceData.next;
	            	} 			 
		    	}
		    	else
		    	{
		    		Trace.warn("GetTraceData:  No data to read.");
		    	}

		    } 
		    catch( Exception ex )
		    {
		    	Trace.warn("Unable to read trace file");
		    }
		    finally
		    {
		        // Close the stream. 
		        try 
		        { 
		        	if( is != null )
		        		is.close(); 
		        } 
		        catch( Exception e ) 
		        { 
		            Trace.warn("saveAsText:  Got Exception while closing streams:  " +e.toString()+".");
		        } 
		    }

			    String temp = sc.getRealPath("Fce.html");   	
 
			    int indx = temp.indexOf("Fce.html");
			    String BasePath = temp.substring(0,indx);
			    BasePath = BasePath.replace('\\','/');  
			    indx = BasePath.indexOf("/");
			    String BaseDrive = BasePath.substring(0,indx);
			    BasePath = BasePath.substring(indx +1);
			    sc.log("FCE: FileUploadServer: initContext: BaseDrive: " + BaseDrive );
			    sc.log("FCE: FileuploadServer: initContext: BasePath: " + BasePath);

			    int sessionId = generator.nextInt();
			    response.iControl = sessionId;
			    
			    String FullPath = BaseDrive + "/" + BasePath;
			    FileData fd = new FileData(sessionId, FullPath );

			    sessionMap.put(sessionId,fd);
			    sc.setAttribute("sessioninfo",sessionMap);
			        
			    String fileName = fd.getFileName();
			    
			    FileOutputStream os = null;
			    // Open the file
			    try
			    {
			    	File file = new File(fileName);
		        file.createNewFile(); 
		        os = new FileOutputStream(file);
			    	
			    	if( response.TraceData != null )
			    	{
		           	Trace.warn("GetTraceData:  File Name:  " + file.getAbsolutePath());
		            	TraceData fcTraceData = response.TraceData;
		            	while( fcTraceData != null )
		            	{
		            		os.write( fcTraceData.data, 0, fcTraceData.iSize );
		            		Trace.warn("GetTraceData:  Wrote " + fcTraceData.iSize + " Bytes.");
		            		
				    		fcTraceData = fcTraceData.next;
		            	} 			 
			    	}
			    	else
			    	{
			    		Trace.warn("GetTraceData:  No data to write.");
			    	}

			    } 
			    catch( Exception ex )
			    {
			    	Trace.warn("Unable to create trace file");
			    }
			    finally
			    {
			        // Close the stream. 
			        try 
			        { 
			        	if( os != null )
			        		os.close(); 
			        } 
			        catch( Exception e ) 
			        { 
			            Trace.warn("saveAsText:  Got Exception while closing streams:  " +e.toString()+".");
			        } 
			    }
				    

           	return response;
        }
   	}
   	
}
