package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.StatsLoggerService;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AgentUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_Remote_SwitchAttributes;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Remote_SwitchAttributes;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Remote_SwitchCommonInput;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;
import com.rennemex.qms.hba.gwt.client.ui.NICParameters;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogConfig;
import com.rennemex.qms.hba.gwt.server.events.Event_HBAEntryManager;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;
import com.rennemex.qms.hba.gwt.shared.BWUtilizationDataPoints;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsResponse;
import com.rennemex.qms.hba.rpc.fc.AgentData;
import com.rennemex.qms.hba.rpc.fc.PPersonalityResponse;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.List;

/**
 * The server side implementation of the RPC service.
 */
public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {
	  Object FCSync = new Object();
	StatsLoggerService statsLoggerService = null;
	
	public static boolean isLocalHostMatch(String ip ) {
		NetworkInterface ni ;
		try {
			ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
			if (ni == null) {
				return false;
			}
		} catch (Exception ex) {
			Trace.warn("Unable to match localhost.  Exception ex:  " + ex.toString() + "." );
			return false;
		} 
		return true;
	
	}
	
	public PersonalityResponse getPersonalityData(String clientIP , Integer adapterId) {
		
		synchronized(FCSync) {
		PersonalityResponse response = new  PersonalityResponse();
		
		try {
			InetAddress address ;
			
			RPCThread rpct;
			address = InetAddress.getByName(clientIP);
			if ((rpct = (RPCThread)findClient(address, 0)) == null) {
				rpct = new RPCThread(address, 4397);
				rpct.start();
				addClient(rpct, 0);
			}
			
			
			Com com = new Com(null,  80,  2,  adapterId);
			
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, 45000L);
			} else {
				System.out.println("The Thread is not running");
			}
			
			PPersonalityResponse info = ( PPersonalityResponse )com.getOutputObject();
				if ( info != null ) {						
					clone( info.value ,  response  ); 
					return response;
				} else {
					System.err.println( "GetPersonalityData: Failed"   ); 
					return null;
				}
			} catch ( Exception ex ) {
				System.err.println( "GetPersonalityData: Unable to create client!!"   ); 
				ex.printStackTrace();
				return null;
			}
		}
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus setPersonalityData(String clientIP , PersonalityRequest request ) {
	  	

		synchronized(FCSync)  {
		com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus relInfo  = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
			try {
				com.rennemex.qms.hba.rpc.fc.PersonalityRequest relRequest  = new com.rennemex.qms.hba.rpc.fc.PersonalityRequest ();
				clone( request,   relRequest );				
		 		InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}
				Com com = new Com(null,  81 , 2,  relRequest );
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com, 180000L);
				} else {
					System.out.println("The Thread is not running");
				}
				PStatus info = ( PStatus )com.getOutputObject();
				if ( info != null ) {						
					clone(info, relInfo);
					return relInfo;
				} else {
					System.err.println( "setPersonalityData:  Failed"   ); 
					return null;
				}
			} catch ( Exception ex ) {
				System.err.println( "setPersonalityData:  Unable to create client"   ); 
				return null;
			}
		}
	}

	public String saveNICParamsToFile(String prePath, String fileName, NICParameters object) {
		ObjectOutputStream outObj = null;
		FileOutputStream outFile = null;
	
		try {
			File hostDir = new File(prePath);
			if (! hostDir.exists()) {
				hostDir.mkdir();
			}
			File file = new File(hostDir + System.getProperty("file.separator") + fileName);
		   outFile = new FileOutputStream(file);		   
		   outObj = new ObjectOutputStream(outFile);
		   
		   outObj.writeObject(object);
		   outObj.flush();
		   outFile.flush();
		   return fileName;
		} catch(Exception e) {
	         e.printStackTrace();
	         System.err.println("Error: writing Object to file. File= " + fileName);
	         return fileName;
		} finally {
			try {
				try {
			         if(outObj != null) {
			        	 outObj.close();
			         }
			     } catch (Exception e) {
		             System.err.println("Error closing output stream.");
		         }
				if(outFile != null) {
					outFile.close();
				}
			} catch (Exception e) {
		           System.err.println("Error closing streams.");
		    }
		}
	}

	public NICParameters readNICParametersFromFile(String fileName) {
		NICParameters object = null;
		
		try {
			
		   FileInputStream inFile = null;
		   ObjectInputStream inObj = null;
		   
		   try {		   
			   File file = new File(fileName);
			   inFile = new FileInputStream(file);
			   inObj = new ObjectInputStream(inFile);
			   object = (NICParameters) inObj.readObject();
			   System.out.println("[readNICParametersFromFile] OK");
		   } catch (Exception e) {
		       System.err.println("Error: reading Object from file. File= " + fileName + "\n Returning null object");
		       e.printStackTrace();
		   } finally {
				try {
					try {
				         if(inObj != null) {
				        	 inObj.close();
				         }
				     } catch (Exception e) {
			             System.err.println("Error closing input stream.");
			         }
					if(inFile != null) {
						inFile.close();
					}
				} catch (Exception e) {
			           System.err.println("Error closing streams.");
			    }
			}
		   
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;		
	}
	
	public synchronized LogStatisticsResponse  logStatistics(LogStatisticsRequest request) {
		LogStatisticsResponse response;
		
		try {
			if(request.getType().equals(LogStatisticsRequest.START)) {
				request.getMetadata().setRequestID(statsLoggerService.getRequestID());
				statsLoggerService.addRequest(request);
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD, request.getMetadata().getRequestID());
			}
			else if(request.getType().equals(LogStatisticsRequest.STOP)) {
				byte[] data = statsLoggerService.stopRequest(request);
				if(request.getUsage().equals(LogStatisticsRequest.FILE)) {
					if(data != null) {
						int status = setAppFileBytes(request.getFileDescriptor().getServerBaseDir(), 
										request.getFileDescriptor().getFileName(), 6, data, 1);
						response = new LogStatisticsResponse(status, request.getMetadata().getRequestID());
						response.setSizeInBytes(data.length);
					}
					else {
						response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_BAD, request.getMetadata().getRequestID());				
					}
					
				}
				else {
					response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD, request.getMetadata().getRequestID());
				}
			}
			else if(request.getType().equals(LogStatisticsRequest.DISCONNECT)) {
				statsLoggerService.stopRequest(request);
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD);
			}
			else if(request.getType().equals(LogStatisticsRequest.CLEANUP)) {
				File file = new File(request.getFileDescriptor().getServerBaseDir() + "statistics" + 
									System.getProperty("file.separator") + request.getFileDescriptor().getFileName());
				if(file.exists()) {
					file.delete();
				}
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD);
			}
			else if(request.getType().equals(LogStatisticsRequest.QUERY)) {
				List<BWUtilizationDataPoints> dataPoints = statsLoggerService.pollDataPoints(request);
				if(dataPoints != null && dataPoints.size() > 0) {
					response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD);
					int i = 0;
					BWUtilizationDataPoints dataPointsArray[] = new BWUtilizationDataPoints[dataPoints.size()];
					
					for(; i < dataPoints.size(); i ++) {					
						dataPointsArray[i] = dataPoints.get(i);
					}
					
					response.setDataPoints(dataPointsArray);
				}
				else {
					response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_EMPTYLIST);
				}
			}
			else {
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_BAD);			
			}			
		} catch (Exception e) {
			e.printStackTrace();
			response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_BAD);
		}

		return response;		
	}
	
	public P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST getTopology(String clientIP, int request ) {
		synchronized(FCSync)  {
			System.out.println( "Trying to getTopology:  " + clientIP + "." + " Request= " + request    ); 
			P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST relInfo  = new P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST();
			relInfo.value = new REMOTE_CT_INTERCONNECT_ELEMENT_LIST  ();
		 
			try {
				InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}
				Com comObj = new Com(null,  1000 ,  2,  Integer.valueOf(request ) );
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(comObj, 90000L);
				} else {
					System.out.println("The Thread is not running");
				}
				com.rennemex.qms.hba.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST  
					info = ( com.rennemex.qms.hba.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST )comObj.getOutputObject();
				
				clone(info, relInfo);
				System.out.println( "Good getTopology:  " + clientIP + "."    ); 				
				return relInfo;
			} catch ( Exception ex ) {
				System.err.println( "getTopology:  Unable to create client"   ); 
				return null;
			}
		}
	}	
	
	
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus updateAgent(AgentUpdateCallback callback) {
		synchronized(FCSync)  {
			
			AgentUpdateHost configHost = callback.getConfigHost();
			AgentUpdateRequest request = callback.getFcRequest();
			String clientIP = configHost.getHost().getHostName();
			
			com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest relRequest  = new com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest ();			
			clone( request,   relRequest );
			relRequest.agentData = this.getAgentData(configHost);
			String agentFileName = "agent.zip";
			System.arraycopy(agentFileName.toCharArray(), 0, relRequest.acAgentName, 0, agentFileName.toCharArray().length);						
			
			if(relRequest.agentData == null) {
				System.out.println("Unable to get agent data");
				Trace.traceAt(400, "Unable to get agent data");
				return null;
			}
			
		
		  	
			com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus relInfo  = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
			relInfo.value = new Status();
			try {
				InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}

				Com com = new Com(null,  41  ,  3,  relRequest, 1);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com, 90000L);
				} else {
					System.out.println("The Thread is not running");
				}
				PStatus info = ( PStatus )com.getOutputObject();				
			    clone( info, relInfo);
				System.out.println( "Good updateAgent for :  " + clientIP   ); 				
				return relInfo;
			} catch ( Exception e ) {
				System.err.println( "updateAgent:  Unable to create client"   ); 
				e.printStackTrace();
				return null;
			}
		}	
	  }

	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus getAgentVersion(AgentUpdateCallback callback) {
		synchronized(FCSync)  {		  
		   System.out.println("Fetching agent version ");  
		   AgentUpdateHost configHost = callback.getConfigHost();
		   AgentUpdateRequest request = callback.getFcRequest();
		   String clientIP = configHost.getHost().getHostName();
		   
		   com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest relRequest  = new com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest ();						
		   clone( request,   relRequest );
		   relRequest.agentData = this.getAgentData(configHost);
		   String agentFileName = "agent.zip";
		   System.arraycopy(agentFileName.toCharArray(), 0, relRequest.acAgentName, 0, agentFileName.toCharArray().length);			   
		   if(relRequest.agentData == null) {
			  Trace.traceAt(400, "Unable to get agent data");
			  return null;
		   }		
		   com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus relInfo  = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
		   relInfo.value = new Status();
		   try {
			  InetAddress address ; 
			  RPCThread rpct;
			  address = InetAddress.getByName(clientIP);
			  if ((rpct = (RPCThread)findClient(address, 0)) == null) {
				 rpct = new RPCThread(address, 4397);
				 rpct.start();
				 addClient(rpct, 0);
			  }
		
			  Com com = new Com(null,  56  ,  2,  relRequest, 1);
			  if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, 90000L);
			  } else {
				 System.out.println("The Thread is not running");
			  }
			  PStatus info = ( PStatus )com.getOutputObject();				
			  clone( info, relInfo);
			  
			  System.out.println( "Good get Agent Version for :  " + clientIP  + 
					  " {" + relInfo.value.iStatus + "}" +
					  "          {" + (new String (relInfo.value.acStatus)).trim() + "}"
					  );
				
			  return relInfo;
		   } catch ( Exception e ) {
			  System.err.println( "getAgentVersion:  Unable to create client"   ); 
			  e.printStackTrace();
			  return null;
		   }
		}
	}
	
	private AgentData getAgentData(AgentUpdateHost configHost){
	    FileInputStream stream = null;
	    try {
		   System.out.println("Getting agent data");
	       int iSize = 5242880;
	       
	       StringBuffer fileLocation = new StringBuffer();
	       fileLocation.append(MainEntryPoint.baseDir).append("update").append(System.getProperty("file.separator"));

	       if(configHost.getHost().isLinuxHost()){
	    	  fileLocation.append("linux").append(System.getProperty("file.separator")).append("qlremote");
	       } 
	       else if(configHost.getHost().isWindowsHost()){
	    	   fileLocation.append("nt").append(System.getProperty("file.separator")).append("qlremote").append(System.getProperty("file.separator"));
	    	   
	    	   if(configHost.getHost().is32BitFCAgent()){
	    		   fileLocation.append("x86" );
	    	   }
	    	   else if(configHost.getHost().is64BitFCAgent()){
	    		   fileLocation.append("x64" );
	    	   }
	    	   else{
	    		   return null;
	    	   }		   
	       }
	       else if(configHost.getHost().isSolarisHost()){
	    	   fileLocation.append("solaris").append(System.getProperty("file.separator")).append("qlremote");
	       }
	       else{
	    	   Trace.traceAt(400, "Unable to find os type");
	    	   return null;
	       }
	       fileLocation.append(System.getProperty("file.separator"));
	       String filePath = Utilities.replaceFileSeparator(fileLocation.toString()); 
	       File folderLoc = new File(filePath);
	       if(! folderLoc.exists()){
	    	   Trace.traceAt(400, "qlremote binaries folder not found ");
	    	   return null;
	       }
	       File compressedfile = new File(filePath + "agent.zip");
	       if(! compressedfile.exists()) {
	    	  boolean compressOk = Utilities.compress_files(filePath + "agent.zip", filePath, true); 
	    	  if(!compressOk) {
	    		  Trace.traceAt(400, "Unable to compress files.");
	    		  return null;
	    	  }
	       }
	       
	       Trace.traceAt(400, "Get Agent Data" +filePath);
		   AgentData data  = new AgentData();		
		   AgentData agentData = data;
		   int fileSize = this.getFileUploadSize(compressedfile.getPath());
		   if (!compressedfile.canRead() ||  fileSize > 5242880 || fileSize == 0 ) {
			   Trace.traceAt(400, "Either file is not readable or size is not proper");
			   return null;
		   }
	       stream = new FileInputStream (compressedfile);
	       int iOffset=0, iReadSize;
	       byte[] fullBuffer = new byte [5242880];
	       long lSize = compressedfile.length ();
	       // the file is read and sent in chunks of 64 KB
	       long iBuffers = lSize / 65536L;
	       if ((lSize % 65536L) != 0) {
	         iBuffers += 1;
	       }

	       for (int i = 0; i < iBuffers; i ++) {
	           if (lSize >= 65536L) {
	             iReadSize = 65536;
	             lSize -= 65536L;
	           } else {
	             iReadSize = (int) lSize;
	             lSize = 0;
	           }
	           iReadSize = stream.read (fullBuffer, iOffset, iReadSize);
	           iOffset += iReadSize;
	        }
	        
	        lSize =  compressedfile.length ();
	        iOffset = 0;
	        
	        for (int i = 0; i < iBuffers; i ++) {
	        	
	          if (lSize >= 65536L) {
	            data.iSize = 65536;
	            lSize -= 65536L;
	          } else {
	            data.iSize = (int)lSize;
	            lSize = 0;
	          }
	          System.arraycopy (fullBuffer, iOffset, data.data, 0, data.iSize);
	          iOffset +=  data.iSize;
	          if (i+1 != iBuffers) {
	            data.next = new AgentData ();
	            data = data.next;
	          }
	        	
	        }
	        return agentData;
	       
	    } catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		 } finally {
            closeIOStreams (stream);
	    }
	    
	    System.out.println("Unable to get Agent data");
	    return null;
	}

	public P_Remote_SwitchAttributes getSwitchAttributes(String clientIP, Remote_SwitchCommonInput request ) {
		synchronized(FCSync)  {
			System.out.println( "Trying to getSwitchAttributes:  " + String.valueOf(request.ipAddress).trim() + "." + " using= " + clientIP    ); 
			com.rennemex.qms.hba.rpc.fc.Remote_SwitchCommonInput relRequest  = new com.rennemex.qms.hba.rpc.fc.Remote_SwitchCommonInput ();
			clone( request,   relRequest );
			
			P_Remote_SwitchAttributes relInfo  = new P_Remote_SwitchAttributes();
			relInfo.value = new Remote_SwitchAttributes();
		 
			try {
				InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}

				Com comObj = new Com(null,  1003  ,  2,  relRequest);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(comObj, 90000L);
				} else {
					System.out.println("The Thread is not running");
				}
				com.rennemex.qms.hba.rpc.fc.P_Remote_SwitchAttributes info = ( com.rennemex.qms.hba.rpc.fc.P_Remote_SwitchAttributes )comObj.getOutputObject();
				clone(info, relInfo);

				System.out.println( "Good getSwitchAttributes:  " + String.valueOf(request.ipAddress).trim() + "."    ); 
		
				return relInfo;
			} catch ( Exception ex ) {
				ex.printStackTrace();
				System.err.println( "getSwitchAttributes:  Unable to create client"   ); 
				return null;
			}
		}
	}	
	
	public synchronized Event_HBALogConfig getEventLogConfig(Event_HBALogConfig eventLogConfig) {
		return Event_HBAEntryManager.instance().getEventlogConfig(eventLogConfig);
	}

}
