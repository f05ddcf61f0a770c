package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.MiniDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FirmwareDumpRequest;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.rpc.ethernet.MiniDumpData;
import com.rennemex.qms.hba.rpc.ethernet.PMiniDumpResponse;
import com.rennemex.qms.hba.rpc.fc.FirmwareDumpData;
import com.rennemex.qms.hba.rpc.fc.FirmwareDumpResponse;
import com.rennemex.qms.hba.rpc.fc.PFirmwareDumpResponse;
import com.rennemex.util.Trace;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {
	Object FCSync = new Object();
	Object EthSync = new Object();  

	/**
	 * Resolves the given path and makes sure that it stays inside the base folder.
	 *
	 * @return the canonical file for the path
	 */
	private static File checkedPath(File base, String path) throws IOException {
		// Canonicalizing can throw IOException, which callers treat as a failed write.
		File root = base.getCanonicalFile();
		// A relative path is resolved against the process working directory, not against base.
		// Callers therefore pass a path that already starts with the base folder.
		File target = new File(path).getCanonicalFile();
		// Adding the separator stops a sibling folder that shares the prefix from passing the
		// check. With root "/data/dump", a target of "/data/dumpX/f" fails because the prefix is
		// "/data/dump/".
		String prefix = root.getPath().endsWith(File.separator) ? root.getPath() : root.getPath() + File.separator;
		// The root itself is accepted as well as anything below it. Both paths are canonical, so
		// ".." segments and symbolic links are resolved before the comparison.
		if (!target.equals(root) && !target.getPath().startsWith(prefix)) {
			throw new IOException("Path is outside of " + root.getPath() + ": " + path);
		}
		return target;
	}

	/**
	 * Writes the FC firmware dump data chain to a file below the dump folder.
	 *
	 * @return the name of the written file
	 */
	private String writeFCDumpData(FirmwareDumpRequest request,
			int dumpType, PFirmwareDumpResponse info, String fileName,
			String location) throws IOException {
		FirmwareDumpData data = null;
		FileOutputStream fos = null;
		
		Trace.traceAt(400, "GWTTestServiceImpl/writeFCDumpData begins with dumpType: " + dumpType + ", fileName: " + fileName + ", location: " + location);

		String outFileName = fileName;
		String dumpFolderBase = MainEntryPoint.baseDir + location;
		Trace.traceAt(400, "GWTTestServiceImpl/writeFCDumpData outFileName: " + outFileName + ", dumpFolderBase: " + dumpFolderBase);

		try {
			// For dumpType 2 the FCoE chain is written. Every other type writes the mini dump
			// chain.
			data = info.value.pMiniDumpData;
			if (dumpType == 2)
				data = info.value.pFCoEDumpData;

			if (data != null) {
				/*
				 * Loop thru the data structure and write the binary data into a
				 * file
				 */
				Trace.traceAt(400, "GWTTestServiceImpl/writeFCDumpData data.size: " + data.iSize);

				// The dump folder must resolve inside MainEntryPoint.baseDir. A location holding
				// ".." that climbs out of it throws here, before any folder is created.
				File hostDir = checkedPath(new File(MainEntryPoint.baseDir), dumpFolderBase);
				if (!hostDir.exists()) {
					// mkdir creates only the last level. If a parent of the location is missing,
					// the folder stays absent and the later file creation fails with an
					// IOException.
					hostDir.mkdir();
					Trace.traceAt(400, "GWTTestServiceImpl/writeFCDumpData hostDir doesn't exist.  create one.   Should exist now: " + hostDir.exists());
				}

				char[] origFileName = request.acReserved;
				String origFileNameStr = null;
				File file;
				if (origFileName != null) {
					origFileNameStr = GeneralUtils.stripChars(new String(origFileName));
				}
				if (origFileNameStr == null || origFileNameStr.length() <= 0) {
					file = checkedPath(hostDir, dumpFolderBase
							+ System.getProperty("file.separator") + outFileName);
				} else {
					// This keeps fileName up to its last dot and appends the stripped name taken
					// from acReserved. For "dump.bin" with the name "adapter1", the result is
					// "dumpadapter1". A fileName without a dot makes lastIndexOf return -1, and
					// substring then throws.
					fileName = fileName.substring(0,
							fileName.lastIndexOf('.'));
					outFileName = fileName + origFileNameStr;

					// Path separators and drive colons in the name are turned into underscores, so
					// the name taken from the device stays a single file name inside the dump
					// folder.
					outFileName = outFileName.replace('\\', '_');
					outFileName = outFileName.replace('/', '_');
					outFileName = outFileName.replace(':', '_');

					file = checkedPath(hostDir, dumpFolderBase
							+ System.getProperty("file.separator") + outFileName);
				}
				// need to craete new file first first
				file.createNewFile();
				fos = new FileOutputStream(file);

				int offset = 0;
				while (data != null) {
					// Each link is written from the start of its buffer, because offset stays 0.
					// iSize must not exceed data.length, or write throws.
					fos.write(data.data, offset, data.iSize);
					data = data.next;
				}
				// acReserved5 carries the error text back to processFCFirmwareDumpStatus. Null
				// means the write succeeded.
				request.acReserved5 = null;
			} else {
				Trace.traceAt(400, "GWTTestServiceImpl/writeFCDumpData data is null: " + data);
				request.acReserved5 = "Firmware dump data is null.".toCharArray();
			}
		} finally {
			// The stream is closed even when a write fails, and the IOException still reaches the
			// caller.
			if (fos != null)
				fos.close();
		}

		Trace.traceAt(400, "GWTTestServiceImpl/writeFCDumpData ends with outFileName: " + outFileName);		
		return outFileName;
	}

	
	/**
	 * Copies the source string into a new buffer of destLen chars, truncating
	 * or zero-padding as needed.
	 *
	 * @return the new buffer, or null for a null or empty source or a non-positive length
	 */
	private char[] copyBuffer(String source, int destLen) {
		if (source == null || destLen <= 0 || source.length() <= 0)
			return null;
		
		Trace.traceAt(400, "copyBuffer begins with source.length(): " + source.length());
		int len = source.length();
		int sourceLen = len;
		// A source longer than destLen is cut. For "abcdef" with destLen 4, the result is "abcd"
		// with no terminating zero.
		if (sourceLen > destLen) {
			len = destLen;
			Trace.traceAt(400, " copyBuffer source string length: " + sourceLen + " exceeded destination destLen: " + destLen);
		}

		// The buffer always has exactly destLen chars. Positions after the copied text are zero,
		// because a new Java char array starts zeroed; the loop below sets them to zero again.
		char[] newDest = new char[destLen];
		char[] newSource = source.toCharArray();
		
		int i = 0;
		for (; i < len; i++) {
			newDest[i] = newSource[i];
		}
		
		if (sourceLen < destLen) {
			for (; i < destLen; i++) {
				newDest[i] = 0;
			}

		}
		return newDest;
	}
	
	/**
	 * Tells whether the buffer holds a usable file name.
	 */
	private boolean shouldUseFile(char[] buffer) {
		boolean useFile = false;
		if (buffer != null) {
			String string = GeneralUtils.stripChars(new String(buffer));
			// A name that is empty after stripping, or that still starts with a space, is treated
			// as absent.
			if (string != null && !string.startsWith(" ") && string.length() > 0) {
				useFile = true;
			}
		}
		return useFile;
	}
	
	/**
	 * This asks the agent for the dump size, using operation 2 with iReserved set to 1. It then
	 * checks that the local disk can hold twice that size. It returns the response with iStatus
	 * set to -113 when space is short, and to -112 when the name reported back is longer than 64
	 * chars. It returns null when the RPC or the client setup throws.
	 */
	private FirmwareDumpResponse checkSpaceForDump(String clientIP, FirmwareDumpRequest request, int dumpType) {
		FirmwareDumpResponse response = null;
		Trace.traceAt(400, "checkSpaceForDump begins. ");
		try {
			com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest();
			InetAddress address = InetAddress.getByName(clientIP);
			RPCThread rpct;
			// One RPCThread per address is reused, registered under slot 0. A new one is started
			// and added only when none exists yet.
			if ((rpct = (RPCThread) findClient(address, 0)) == null) {
				rpct = new RPCThread(address,
						4397);
				rpct.start();
				addClient(rpct, 0);
			}

			// The request is copied into the wire type so the probe's changes to operation and
			// iReserved do not touch the caller's request.
			clone(request, relRequest);
			relRequest.iReserved = 1;
			
			relRequest.iOperation=2;
			Com comObj = callRPC(
					rpct,
					45000,
					82, 2,
					relRequest, "check FC firmware dump size and space");
			Trace.traceAt(400, "checkSpaceForDump live client.");
			PFirmwareDumpResponse info = (PFirmwareDumpResponse) comObj.getOutputObject();
			int status = -1;
			Trace.traceAt(400, "checkSpaceForDump got info: " + info);
			if (info != null && info.value != null) {
				response = (FirmwareDumpResponse) info.value;
				if (response.status != null) {
					status = response.status.iStatus;
					Trace.traceAt(400, " checkSpaceForDump got info status: " + status + ", request.iDumpType: "
							+ request.iDumpType);
					// check whether if have enough space to store the dump data else
					// return error.
					if (status == 0) {
						long dumpSize = response.iTotalMiniDumpDataSize;
						if (dumpType == 2)
							dumpSize = response.iTotalFCoEDumpDataSize;
						
						long diskspace = (new File("/")).getUsableSpace();
						Trace.traceAt(400, " checkSpaceForDump returning dump size: " + dumpSize + ", diskspace: " + diskspace);
						// Twice the dump size is required, measured on the root file system and
						// not on the dump folder. A size of 0 or less counts as no space and gives
						// -113.
						if (dumpSize > 0 && dumpSize*2 < diskspace) {
							Trace.traceAt(400, " checkSpaceForDump succeeded.");

							// now check for location of dump
							if (response.acReserved != null) {
								String tempString = GeneralUtils.stripChars(new String(response.acReserved));
								if (tempString == null)
									tempString = "";
								
								boolean useFile = tempString.length() > 0;
								if (useFile) {
									// validate the file name length
									int len = tempString.length();
									Trace.traceAt(400, "checkSpaceForDump got dump original location: " + tempString + ", with length: " + len);
									// This limit matches the 64-char buffer made by copyBuffer. A
									// longer name is rejected instead of being silently cut.
									if (len > 64) {
										Trace.traceAt(400, "checkSpaceForDump tempString length > qlremote.REMOTE_DEFAULT_SIZE(64): " + len);
										status = -112;
										response.status.iStatus = status;
									}
									if (status == 0) {
										// set acReserved: pass to call RPC later. 
										response.acReserved = copyBuffer(tempString, 64);
										for (int i = 0; i < len && response.acReserved != null; i++) {
											Trace.traceAt(400, "checkSpaceForDump final response.acReserved[" + i + "]:" + response.acReserved[i]);
										}
									}
								}
							}

						} else {
							Trace.traceAt(400, "checkSpaceForDump failed.  Spaced needed: " + dumpSize*2 + ", disk space available: " + diskspace);
							response.status.iStatus = -113;
						}						
					} else {
						Trace.traceAt(400, "checkSpaceForDump return error status: " + status);
					}
				}
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
			System.err.println("checkSpaceForDump:  IOException was throw " + ioex.getMessage() + " caused by: " + ioex.getCause());
			return null;
		} catch (Exception ex) {
			ex.printStackTrace();
			System.err.println("checkSpaceForDump:  Unable to create client");
			return null;
		}

		if (response != null && response.acReserved != null && response.acReserved.length > 0)
			Trace.traceAt(400, "checkSpaceForDump ends with final path: " + response.acReserved.toString());
		
		return response;
	}


	/**
	 * Maps the status of the space check to a message for the user.
	 */
	private String processFCFirmwareDumpSizeErrorStatus(int sizeStatus) {
		String returnString = null;
		switch (sizeStatus) {
		case -15:
			returnString = "No firmware dump available.";
			break;
		case -113:
			returnString = "Not enough space for firmware dump.";
			break;
		case -1:
			returnString = "You adapter driver may not support firmware dump.";
			break;
		case -112:
			returnString = "Firmware buffer or filename length exceeds 255 long.";
			break;
		default:
			returnString = "Unknown error checking space for firmware dump: " + sizeStatus;
		}
		return returnString;
	}
	
	/**
	 * Builds the result array from the firmware dump response, writing the dump
	 * to a file for a dump request.
	 */
	private String[] processFCFirmwareDumpStatus(String[] results, FirmwareDumpRequest request,
					PFirmwareDumpResponse info, int dumpType, String fileName, String location) {
		String[] resultArray = null;
		// Fewer than 4 slots gives null, because slots 0 to 3 are always written below.
		if (results != null && results.length >= 4) {
			// initialize the resultArray with the results array
			resultArray = new String[results.length];
			for (int i = 0; i < results.length; i++) {
				resultArray[i] = results[i];
			}

			FirmwareDumpResponse response;
			int status = -1;
			Trace.traceAt(400, " getFCFirmwareDump got info: " + info);
			if (info != null && info.value != null) {
				response = (FirmwareDumpResponse) info.value;
				Trace.traceAt(400, " getFCFirmwareDump response: " + response + ", response.status: " + response.status);
				// iReserved is copied before the status check, so the sequence number reaches the
				// caller even when the dump fails.
				resultArray[1] = String.valueOf(response.iReserved);

				if (response.status != null) {
					status = response.status.iStatus;
					Trace.traceAt(400, " getFCFirmwareDump response status: " + status);

					if (status == 0) {
						// Operation 3 writes the dump to a file. Operation 2 only reports its
						// size. Any other operation leaves slot 2 unchanged.
						if (request.iOperation==3) {
							if (fileName == null || fileName.isEmpty()) {
								Trace.traceAt(400, " getFCFirmwareDump input fileName is null or empty: " + fileName);
								resultArray[3] = "FC firmware dump input file name is null or empty: " + fileName;
							} else {
								try {
									resultArray[2] = writeFCDumpData(request, dumpType, info, fileName, location);
									if (request.acReserved5 != null) {
										resultArray[3] = new String(request.acReserved5);
									}
								} catch (IOException ioe) {
									ioe.printStackTrace();
									System.err.println("getFCFirmwareDump:  IOException was throw " + ioe.getMessage() + " caused by: " + ioe.getCause());
									resultArray[3] = "getFCFirmwareDump:  IOException was throw " + ioe.getMessage() + " caused by: " + ioe.getCause();
								} catch (Exception ex) {
									ex.printStackTrace();
									System.err.println("getFCFirmwareDump:  Unable to create client");
									resultArray[3] = "getFCFirmwareDump:  Unable to create client with exception : " + ex.getMessage() + " caused by: " + ex.getCause();
								}
							}
						} else if (request.iOperation==2) {
							if (dumpType == 2)
								resultArray[2] = "" + response.iTotalFCoEDumpDataSize;
							else
								resultArray[2] = "" + response.iTotalMiniDumpDataSize;
						}
					}
				}
			}

			// Slot 0 stays -1 whenever info, its value or its status is missing.
			resultArray[0] = "" + status;
		}
		return resultArray;
	}

	@Override
	public String[] getFCFirmwareDump(String clientIP, FirmwareDumpRequest request, String fileName, String location) {
		/* results[0] is status, results[1] is reserved
		 * results[2] is output filename.
		 * results[3] is for error msg 
		 */
		Trace.traceAt(400, " getFCFirmwareDump begins with fileName: " + fileName + ", request.iOperation: " + request.iOperation);
		// Slot 0 holds the status, slot 1 the sequence number, slot 2 the file name or size, and
		// slot 3 an error message. "-111" marks a call that never got a reply.
		String[] results = new String[4];
		results[0] = "-111";
		results[1] = String.valueOf("-1");
		results[2] = "";
		results[3] = null;
		
		boolean isDumpRequest = (request.iOperation==3);
		PFirmwareDumpResponse info;
		FirmwareDumpResponse response;
		// The caller's dump type is kept aside, and the request's field is then cleared before it
		// goes out. The FC chain chosen on the way back depends on the saved value.
		int dumpType = request.iDumpType;
		
		request.iDumpType=0;
		request.iReserved1 = 0;
		Trace.traceAt(400, " getFCFirmwareDump isDumpRequest: " + isDumpRequest);
		
		// All FC dump calls from this servlet run one at a time, so a space check and the dump
		// that follows it cannot interleave with another request.
		synchronized (FCSync) {
			try {
				if (isDumpRequest) {
					response = checkSpaceForDump(clientIP, request, dumpType);
					results[0] = "-111";
					results[1] = String.valueOf("-1");
					results[2] = "";
					results[3] = "Unknown error for checking space for firmware dump.";
					if (response == null) {
						Trace.traceAt(400, "Error while checking space for firmware dump.  ");
						return results;
					} 

					// A response is non-null here only if its status was set, since
					// checkSpaceForDump sets response only when status is present. A missing
					// status would already have left it null.
					int sizeStatus = response.status.iStatus;
					if (sizeStatus!=0) {
						/* not success. return error status */
						results[0] = "" + sizeStatus;
						if (response.iReserved != -1)
							results[1] = "" + response.iReserved;
						results[3] = processFCFirmwareDumpSizeErrorStatus(sizeStatus);
						return results;
					}
					
					// An iReserved of -1 means no sequence number. In that case the dump is
					// requested without one, and without the device file name.
					int sequenceNumber = response.iReserved;
					if (sequenceNumber != -1) {
						request.iSequenceNumber = sequenceNumber;
						if (shouldUseFile(response.acReserved)) {
							// iReserved1 set to 1 tells the agent to take the dump from the file
							// named in acReserved. writeFCDumpData also uses that name for the
							// local file.
							request.iReserved1 = 1;
							request.acReserved = response.acReserved;
							Trace.traceAt(400, "getFCFirmwareDump after checkSpaceForDump: setting dump from file: " + request.acReserved.toString());
						} else {
							Trace.traceAt(400, "getFCFirmwareDump after checkSpaceForDump: Dump is not from file: ");
						}
					}
				}

				// reset results before the dump command
				results[0] = "-111";
				results[1] = String.valueOf("-1");
				results[2] = "";
				results[3] = null;
			
				com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest();
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address,
							4397);
					rpct.start();
					addClient(rpct, 0);
				}
				
				clone(request, relRequest);

				// The dump itself is allowed 600 seconds, compared with 45 for the space check.
				Com comObj = callRPC(
						rpct,
						600000,
						82, 2,
						relRequest, "retrieving FC firmware dump");
				Trace.traceAt(400, " getFCFirmwareDump live client.");
				
				info = (PFirmwareDumpResponse) comObj.getOutputObject();
				//process return result
				results = processFCFirmwareDumpStatus(results, request, info, dumpType, fileName, location);
			} catch (IOException ioex) {
				ioex.printStackTrace();
				System.err.println("getFCFirmwareDump:  IOException was throw " + ioex.getMessage() + " caused by: " + ioex.getCause());
				return results;
			} catch (Exception ex) {
				ex.printStackTrace();
				System.err.println("getFCFirmwareDump:  Unable to create client");
				return results;
			}
			
			if (results != null) {
				Trace.traceAt(400, " getFCFirmwareDump ends with results[0]: " + results[0] + ", results[1]: " + results[1] + ", results[2]: " + results[2]);
			}
			return results;
		}
	}
	/**
	 * This returns the written file name, or null when the chain is empty, the folder cannot be
	 * created or any step throws. The exception is logged but not rethrown.
	 */
	private String writeEthernetDumpData(MiniDumpRequest request, PMiniDumpResponse info, String fileName, String location) throws IOException {
		MiniDumpData data = null;
		FileOutputStream fos = null;
		
		Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData begins with fileName: " + fileName + ", location: " + location);

		String outFileName = fileName;
		String dumpFolderBase = MainEntryPoint.baseDir + location;
		Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData outFileName: " + outFileName + ", dumpFolderBase: " + dumpFolderBase);
		
		data = info.value.MiniDumpData;
		if (data==null) {
			Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData data has null pointer.  Exiting. ");
			return null;
		}
		 
		Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData data.size: " + data.iSize);
				
		File hostDir;
		try {
			hostDir = checkedPath(new File(MainEntryPoint.baseDir), dumpFolderBase);
			if (!hostDir.exists()) {
				hostDir.mkdir();
				Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData hostDir doesn't exist.  create one.   Should exist now: " + hostDir.exists());
			}
			if (!hostDir.exists()) {
				Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData hostDir doesn't exist.  After creating still doesn't exist.  Error exiting.");
				return null;
			}

			char[] origFileName = info.value.acReserved;
			File file ;
			if (origFileName != null && String.valueOf(origFileName).trim().length()>0) {
				// The device's name replaces everything after the first dot. For "mini.bin.gz"
				// with "eth0", the result is "mini_eth0". Separators in that name are not
				// replaced, so checkedPath is the only limit on where the file lands.
				outFileName = ((fileName.split("\\."))[0])+"_" + String.valueOf(origFileName).trim();
				file = checkedPath(hostDir, dumpFolderBase
						+ System.getProperty("file.separator") + outFileName);
				Trace.traceAt(400, "GWTTestServiceImpl/writeDumpDataAppending original name filename= " + origFileName.toString());				
			} else {				
				file = checkedPath(hostDir, dumpFolderBase
						+ System.getProperty("file.separator") + outFileName);
				Trace.traceAt(400, "GWTTestServiceImpl/writeDumpDataUsing client generated outFileName= " + outFileName);				
			}
			// need to craete new file first first
			file.createNewFile();
			fos = new FileOutputStream(file);

			int offset = 0;
			while (data != null) {
				fos.write(data.data, offset, data.iSize);
				data = data.next;
			}
		} catch(Exception e) {
			Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData throws exception: " + e.getMessage() + " caused by: " + e.getCause());
			return null;
		}
		finally {
			if (fos != null)
				fos.close();
		}

		Trace.traceAt(400, "GWTTestServiceImpl/writeEthernetDumpData ends with outFileName: " + outFileName);
		return outFileName;
	}
	
	
	@Override
	public String[] GetEthernetMiniDump(String clientIP, MiniDumpRequest request, String fileName, String location) {
		// Ethernet dumps are serialized on their own lock, separate from FC dumps.
		synchronized (EthSync) {
			/* request passed will change, so make a clone here, to make a copy of request */
			Com com = null;
			PMiniDumpResponse info;
			String[] results = new String[3];
			results[0] = "-1";
			results[1] = String.valueOf("-1");
			results[2] = "";
			
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				// Ethernet clients are kept in slot 2 of the client registry, apart from FC
				// clients in slot 0.
				if ((rpct = (NetRPCThread) findClient(address, 2)) == null) {
					rpct = new NetRPCThread(address,
							351504);
					rpct.start();
					addClient(rpct, 2);
				}
				
				com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest();
				clone(request, relRequest);
				com = new Com(null,
						34,
						2, relRequest);
				// With a stopped thread no request is sent. The output stays empty, and status -1
				// is returned.
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com,
							180000L);
				} else {
					System.out.println("The Thread is not running");
				}

				info = (PMiniDumpResponse) com.getOutputObject();
				int status = -1;
				if (info != null && info.value != null) {
					if (info.value.status != null) {
						status = info.value.status.iStatus;
						if (info.value.iReserved != -1)
							results[1] = ""+info.value.iReserved;
						// if minidump data recieved, then write the data to file
						if (status == 0) {
							// A null from the write, meaning failure, leaves slot 2 null while
							// slot 0 still says 0.
							results[2] = writeEthernetDumpData(request, info, fileName, location);
						}
						else if (status == 2){
							results[1] = String.valueOf(info.value.iReserved);
						}
					}
				}
				results[0] = String.valueOf(status);
			} catch (Exception ex) {
				ex.printStackTrace();
				traceAt(400, "GetEthernetMiniDump:  Unable to create client.");
			}
			return results;
		}
	}
	
	@Override
	public String[] GetEthernetMiniDump(String clientIP, MiniDumpRequest request, String fileName) {
		synchronized (EthSync) {
			String[] result =  new String[3];
			result[0] = String.valueOf("-1");
			result[1] = String.valueOf("0");

			Com com = null;
			PMiniDumpResponse info;
			try {
				
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, 2)) == null) {
					rpct = new NetRPCThread(address,
							351504);
					rpct.start();
					addClient(rpct, 2);
				}
				
				com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest();
				clone(request, relRequest);
				com = new Com(null,
						34,
						2, relRequest);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com,
							180000L);
				} else {
					System.out.println("The Thread is not running");
				}

				info = (PMiniDumpResponse) com.getOutputObject();
				int status = -1;
				if (info != null && info.value != null) {
					if (info.value.status != null) {
						status = info.value.status.iStatus;
						if (status == 0) {
							// if minidump data received, then write the data to file
							FileOutputStream fos = null;
							try {
								MiniDumpData data = info.value.MiniDumpData;

								// This overload always writes to a fixed "minidump" folder below
								// baseDir, ignoring any location.
								File hostDir = new File(MainEntryPoint.baseDir+"minidump");
								if (!hostDir.exists()) {
									hostDir.mkdir();
								}
								char[] origFileName = info.value.acReserved;
								File file;
								if (origFileName != null && String.valueOf(origFileName).trim().length()>0) {
									fileName = ((fileName.split("\\."))[0])+"_" + String.valueOf(origFileName).trim();
									file = checkedPath(hostDir, MainEntryPoint.baseDir+"minidump"
											+ System.getProperty("file.separator") + fileName);
									System.out.println("Appending original name filename= " + fileName);									
								} else {				
									file = checkedPath(hostDir, MainEntryPoint.baseDir+"minidump"
											+ System.getProperty("file.separator") + fileName);
									System.out.println("Using client generated filename= " + fileName);									
								}
								result[1] = String.valueOf(info.value.iReserved);
								// The file name is reported before the data is written. If writing
								// then fails, the exception is caught below and slot 0 stays -1,
								// but slot 2 keeps the name.
								result[2] = fileName;
								// need to craete new file first first
								file.createNewFile();
								fos = new FileOutputStream(file);

								int offset = 0;
								while (data != null) {
									fos.write(data.data, offset, data.iSize);
									data = data.next;
								}
							} finally {
								if (fos != null)
									fos.close();
							}
						}
						else if (status == 2){
							result[1] = String.valueOf(info.value.iReserved);
						}
					}
				}
				result[0] = String.valueOf(status);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.err.println("GetEthernetMiniDump:  Unable to create client");
			}
			return result;
		}
	}
	

}
