package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DriverData_V2;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DriverUpdateRequest_V2;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DriverVersionRequest_V2;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import org.apache.commons.io.FilenameUtils;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService  {
	Object FCSync = new Object();

	private DriverUpdateRequest_V2 buildFCLinuxDriverUpdateRequest(com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec,
			boolean bRPM, String fileToAgent, boolean bHP,String driverPath, String qccPath) {
		DriverUpdateRequest_V2 request = new DriverUpdateRequest_V2();
		FileInputStream is = null;
		FileInputStream is2 = null;
		String fileToSend = "";
		try {

			// next check to see if it's a tar file or a binary
			if (bRPM == true) { // this means that the tar file for the agent
								// has already been built
				File tarFile = new File(fileToAgent);
				if (!tarFile.isFile()) {
					System.out.println("FCLinuxDriverUpdate: fileToAgent tarFile failed = "+ fileToSend);
					return null;
				}
				fileToSend = tarFile.getAbsolutePath();
			} else {
				fileToSend = driverPath;
			}
			File file = new File(fileToSend);
			for (int i = 0; i < file.getName().toCharArray().length; i++) {
				request.acDriverName[i] = file.getName().toCharArray()[i];
			}
			request.acDriverName[file.getName().toCharArray().length] = '\0';

			is = new FileInputStream(file);
			DriverData_V2 data = new DriverData_V2();
			request.DriverData = data;
			DriverData_V2 prelist = request.DriverData;

			while (is.available() > 0) {
				int iSysReadSize = 0;
				iSysReadSize = is.read(data.data, 0,
						65536);
				data.iSize = iSysReadSize;

				if (is.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iSize = 0;
			String scriptName = "qlinstall";
			for (int i = 0; i < scriptName.toCharArray().length; i++) {
				request.acScriptName[i] = scriptName.toCharArray()[i];
			}
			request.acScriptName[scriptName.toCharArray().length] = '\0';

			// Next, read the install script into the request

			int totalReadSize = 0;
			int iSysReadSize = 0;

			String strScriptFile = "";
			// the QConvergeConsole path is needed to read the qlinstall script file
			if (bHP) {
				strScriptFile = qccPath + java.lang.System.getProperty("file.separator")
						+ "hpupdate" + java.lang.System.getProperty("file.separator")
						+ "linux" + java.lang.System.getProperty("file.separator")
						+ "qlinstall";
			} else {
				strScriptFile = qccPath + java.lang.System.getProperty("file.separator")
						+ "update" + java.lang.System.getProperty("file.separator")
						+ "linux" + java.lang.System.getProperty("file.separator")
						+ "qlinstall";
			}

			printKBDebug("FCLinuxDriverUpdate: strScriptFile " + strScriptFile);

			try {
				is2 = new FileInputStream(new File(strScriptFile));
			} catch (Exception e) {
				System.out.println("FCLinuxDriverUpdate: create script file failed:  " + strScriptFile
						+ " with error: " + e.getMessage() + ", caused by: " + e.getCause());
				return null;
			}

			totalReadSize = 0;
			data = new DriverData_V2();
			request.ScriptData = data;
			prelist = request.ScriptData;
			while (is2.available() > 0) {

				iSysReadSize = 0;
				iSysReadSize = is2.read(data.data, 0,
						65536);
				data.iSize = iSysReadSize;
				totalReadSize += iSysReadSize;

				if (is2.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iControl = 0;
			request.iSize = totalReadSize;
			request.security = sec;

		} catch (Exception e) {
			System.err.println("FCLinuxDriverUpdate:  create request failed." + e.getMessage());
			return null;
		} finally {
			closeIOStreams(is);
			closeIOStreams(is2);
		}

		return request;
	}



	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus FCLinuxDriverUpdate(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec,
			String driverPath, String vendor) {

		synchronized(FCSync) {
			if (driverPath.length() <= 0)
				return null;

			printKBDebug("FCLinuxDriverUpdate:driverPath " + driverPath);
			boolean bHP = false;
			boolean bRPM = false;
			File driverDir;
			String fileSeparator = java.lang.System.getProperty("file.separator");
			String driverFileName = driverPath.substring(driverPath.lastIndexOf(fileSeparator) + 1, driverPath.length());
			String newDriverDir = "qlafc-linux-install";
			File driverPathFile = new File(driverPath);



			String ext = FilenameUtils.getExtension(driverPathFile.getName());
			String fileToAgent = "qlafx-linux-install.tgz";


			driverPath = driverPath.toLowerCase();
			String currentPath = getCurrentPath();
			String qccPath;
			if (currentPath.indexOf("WebApplicationGWT")!=-1) {
				qccPath = currentPath;
			} else {
				qccPath = currentPath + System.getProperty("file.separator")+ "webapps" + System.getProperty("file.separator") +"QConvergeConsole";
			}


			if ((driverFileName.indexOf("hp") != -1) || (vendor.equals("hp")))
				bHP = true;

			if (ext.indexOf("rpm") != -1) {
				bRPM = true;
			}

			try {

				if (bRPM == true) {
					driverDir = new File(newDriverDir);
					if (driverDir.exists()) {
						deleteDirectory(driverDir);
						driverDir = new File(newDriverDir);
					}
					driverDir.mkdir();

					if (!driverDir.exists()) {
						System.out.println("FCLinuxDriverUpdate: create dir failed = "	+ newDriverDir);
						return null;
					}

					if (bHP) {
						String strScriptLoc = newDriverDir
								+ fileSeparator + "scripts_2.6"
								+ fileSeparator + "qlinstall-autoload";
						File scriptDir = new File(newDriverDir + fileSeparator + "scripts_2.6");
						scriptDir.mkdir();
						// copy script to the driver  /scripts_2.6/qlinstall-autoload file
						String strScriptFile = qccPath + fileSeparator + "hpupdate" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qlinstall-autoload";
						File script = new File(strScriptFile);
						File scriptDes = new File(strScriptLoc);
						Utilities.copyFile(script, scriptDes);

						strScriptLoc = newDriverDir
							+ fileSeparator + "scripts_2.6"
							+ fileSeparator + "qla2xxx_rhel5_spec.patch";
						 strScriptFile = qccPath + fileSeparator + "hpupdate" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qla2xxx_rhel5_spec.patch";
						 script = new File(strScriptFile);
						 scriptDes = new File(strScriptLoc);
						 if ((script!= null) && (scriptDes!=null))
						 {   Utilities.copyFile(script, scriptDes);
						 }
					} else {

						String strScriptLoc = newDriverDir
								+ fileSeparator + "scripts_2.6"
								+ fileSeparator + "qlinstall-autoload";

						File scriptDir = new File(newDriverDir + fileSeparator + "scripts_2.6");
						scriptDir.mkdir();
						// copy script to the driver  /scripts_2.6/qlinstall-autoload file
						String strScriptFile = qccPath + fileSeparator + "update" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qlinstall-autoload";
						File script = new File(strScriptFile);
						File scriptDes = new File(strScriptLoc);
						if ((script!= null) && (scriptDes!=null))
						{   Utilities.copyFile(script, scriptDes);
						 }
						 strScriptLoc = newDriverDir
							+ fileSeparator + "scripts_2.6"
							+ fileSeparator + "qla2xxx_rhel5_spec.patch";
						 strScriptFile = qccPath + fileSeparator + "update" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qla2xxx_rhel5_spec.patch";
						 script = new File(strScriptFile);
						 scriptDes = new File(strScriptLoc);
						 if ((script!= null) && (scriptDes!=null))
						 {   Utilities.copyFile(script, scriptDes);
						 }
						System.out.println("FCLinuxDriverUpdate: Driver dir created = "
								+ newDriverDir);
					}

					String strDriverLoc = newDriverDir + fileSeparator + driverPathFile.getName();


					if (!driverDir.isDirectory()) {
						System.out
								.println("FCLinuxDriverUpdate: create dir failed = "
										+ newDriverDir);
						return null;
					}

	   				File newDriverPath = new File(strDriverLoc);
	   				if (newDriverPath!=null) {
	   					Utilities.copyFile(driverPathFile,newDriverPath);
	   					createTarFileForUnix(newDriverDir,fileToAgent);

	   				}
				}

			}  catch (Exception e) {
				System.err.println("FCLinuxDriverUpdate:  create tar file failed." + e.getStackTrace());
				return null;
			}

			DriverUpdateRequest_V2 request =  buildFCLinuxDriverUpdateRequest(sec, bRPM, fileToAgent, bHP, driverPath, qccPath);
			return fcDriverUpdate(clientIP, request);

		}  // end synchronized block

	}

	private DriverUpdateRequest_V2 buildSolarisDirverUpdateRequest(
			String driverToAgent, com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec, String qccPath) {
		DriverUpdateRequest_V2 request = new DriverUpdateRequest_V2();
		FileInputStream is = null;
		FileInputStream is2 = null;
		try {

			File file = new File(driverToAgent);

			for (int i = 0; i < file.getName().toCharArray().length; i++) {
				request.acDriverName[i] = file.getName().toCharArray()[i];
			}
			request.acDriverName[file.getName().toCharArray().length] = '\0';

			is = new FileInputStream(file);
			DriverData_V2 data = new DriverData_V2();
			request.DriverData = data;
			DriverData_V2 prelist = request.DriverData;

			while (is.available() > 0) {
				int iSysReadSize = 0;
				iSysReadSize = is.read(data.data, 0,
						65536);
				data.iSize = iSysReadSize;

				if (is.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iSize = 0;
			String scriptName = "qlai.tar.Z";
			for (int i = 0; i < scriptName.toCharArray().length; i++) {
				request.acScriptName[i] = scriptName.toCharArray()[i];
			}
			request.acScriptName[scriptName.toCharArray().length] = '\0';

			// Next, read the install script archive into the request

			int totalReadSize = 0;
			int iSysReadSize = 0;

			// the QConvergeConsole path is needed to read the qlai.tar.Z script archive
        	String strScriptFile = qccPath + System.getProperty("file.separator")
				+ "update" + System.getProperty("file.separator")
				+ "solaris" + System.getProperty("file.separator")
				+ "qlai.tar.Z";
			is2 = new FileInputStream(new File(strScriptFile));

			totalReadSize = 0;
			data = new DriverData_V2();
			request.ScriptData = data;
			prelist = request.ScriptData;
			while (is2.available() > 0) {

				iSysReadSize = 0;
				iSysReadSize = is2.read(data.data, 0,	65536);
				data.iSize = iSysReadSize;
				totalReadSize += iSysReadSize;

				if (is2.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iControl = 0;
			request.iSize = totalReadSize;
			request.security = sec;
		} catch (Exception e) {
			System.err.println("FCSolarisDriverUpdate:  create request failed." + e.getMessage());
			return null;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				System.err.println("FCSolarisDriverUpdate: Error closing input stream.");
			}
			try {
				if (is2 != null) {
					is2.close();
				}
			} catch (IOException e) {
				System.err.println("FCSolarisDriverUpdate: Error closing input stream.");
			}
		}

		return request;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus FCSolarisDriverUpdate(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec,
			String driverPath, String vendor) {

		synchronized(FCSync) {
			if (driverPath.length() <= 0)
				return null;

			File driverToAgentFile;

			String driverToAgent = "";
			String driverFilePath = "";

			driverToAgent = driverPath;
			driverToAgentFile = new File(driverToAgent);

			String fileSeparator = java.lang.System.getProperty("file.separator");

			if (driverToAgent.indexOf(fileSeparator) != -1) {
					driverFilePath = driverPath.substring(0, driverPath.lastIndexOf(fileSeparator));
			}

			String driverFileName = driverPath.substring(driverPath.lastIndexOf(fileSeparator)+1, driverPath.length());


			String ext = FilenameUtils.getExtension(driverToAgentFile.getName());
			String currentPath = getCurrentPath();
			String qccPath;
			if (currentPath.indexOf("WebApplicationGWT")!=-1){
				qccPath = currentPath;
			} else {
				qccPath = currentPath + System.getProperty("file.separator") + "webapps" + System.getProperty("file.separator") + "QConvergeConsole";
			}

			if (ext.equals("z")) {
				String newDriverName = driverFilePath + System.getProperty("file.separator") + driverFileName.substring(0, driverFileName.length()-ext.length()) + "Z";
				driverToAgent = newDriverName;
				File newDriverPathFile = new File(newDriverName);
				Utilities.copyFile(driverToAgentFile, newDriverPathFile);
			}

			DriverUpdateRequest_V2 request = buildSolarisDirverUpdateRequest(driverToAgent, sec, qccPath);

			com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus returnStatus = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest_V2 retRequest = new com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest_V2();
				clone(request, retRequest);

				Com com = new Com(null, 63,
						3, retRequest);
				if (rpct.isAlive()) {

					rpct.postRequestAndWait(com, 200000L);

				} else {
					System.out.println("FCSolarisDriverUpdate: The Thread is not running");
					return null;
				}

				PStatus pStatus = (PStatus) com.getOutputObject();
				if (pStatus != null) {
					if (pStatus.value != null) {
						clone(pStatus, returnStatus);
						return returnStatus;
					}
				}
				System.err.println("FCSolarisDriverUpdate:  Failed");
			} catch (Exception ex) {
				System.err.println("FCSolarisDriverUpdate:  Unable to create client");
			}  // end try

			return null;
		}  // end synchronized block

	}



	@Override
	public Status FCDriverUpdate(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec, String driverPath) {
		synchronized(FCSync) {
			com.rennemex.qms.hba.gwt.client.rpc.fc.DriverUpdateRequest request = new com.rennemex.qms.hba.gwt.client.rpc.fc.DriverUpdateRequest();
			FileInputStream stream = null;
			try {
				File file = new File(driverPath);
				stream = new FileInputStream(file);
				for (int i = 0; i < file.getName().toCharArray().length; i++) {
					request.acDriverName[i] = file.getName().toCharArray()[i];
				}


				int iReadSize = stream.read(request.driverData, 0, (int) file.length());
				request.iSize = iReadSize;
				request.security = sec;

				request.iControl = 0;
			} catch (Exception e) {
				System.err.println("FCDriverUpdate:  create request failed.");
			} finally {
				try {
					if (stream != null) {
						stream.close();
					}
				} catch (IOException e) {
					System.err.println("FCDriverUpdate:  Error closing streams.");
				}
			}

			Status returnStatus = new Status();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest retRequest = new com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest();
				clone(request, retRequest);

				Com com = new Com(null, 40,
						2, retRequest);
				if (rpct.isAlive()) {

					rpct.postRequestAndWait(com, 200000L);
				} else {
					System.out.println("FCDriverUpdate: The Thread is not running");
				}

				PStatus pStatus = (PStatus) com.getOutputObject();
				if (pStatus != null) {
					clone(pStatus.value, returnStatus);
				}

				return returnStatus;
			} catch (Exception ex) {
				System.err.println("FCDriverUpdate:  Unable to create client");
			}

			return null;

		}
		// end synchronized block

	}

	@Override
	public Status getFCDriverVersion_V2(String clientIP, String absDriverPath, int adapterNumber) {
		synchronized(FCSync) {
			DriverVersionRequest_V2 request = new DriverVersionRequest_V2();
			FileInputStream is = null;

			try {

				File file = new File(absDriverPath);
				is = new FileInputStream(file);
				for (int i = 0; i < file.getName().toCharArray().length; i++) {
					request.acDriverName[i] = file.getName().toCharArray()[i];
				}
				request.iReserved = adapterNumber;
				request.iSize = (int) file.length();// set to file size

				int iSysReadSize = 0;
				DriverData_V2 data = new DriverData_V2();
				request.DriverData = data;
				DriverData_V2 prelist = request.DriverData;
				int iOffset = 0;
				while (is.available() > 0) {
					iSysReadSize = 0;
					iSysReadSize = is.read(data.data, 0,
							65536);
					data.iSize = iSysReadSize;
					iOffset = iOffset + iSysReadSize;
					Trace.traceAt(900, "Read " + iOffset + " bytes.");

					if (is.available() > 0) {
						data = new DriverData_V2();
						prelist.next = data;
						prelist = prelist.next;
					}
				}

			} catch (Exception ex) {
				System.err.println("getFCDriverVersion_V2:  Failed to create request");
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					System.err.println("getFCDriverVersion_V2: Error closing streams");
				}
			}
			Status response = new Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.DriverVersionRequest_V2 relRequest = new com.rennemex.qms.hba.rpc.fc.DriverVersionRequest_V2();
				clone(request, relRequest);

				Com com = new Com(
						null, 60, 2, relRequest);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com, 50000L);
				} else {
					System.out.println("The Thread is not running");
				}

				PStatus info = (PStatus) com.getOutputObject();
				if (info == null) {
					System.err.println("getFCDriverVersion_V2:  Failed");
					return null;
				}

				if (info.value != null && info.value.acStatus != null) {
					String strVersion = new String(info.value.acStatus);
					strVersion = GeneralUtils.stripChars(strVersion );

					if ((strVersion != null) && (strVersion.length() > 0))
						System.out.println("GetDriverVersion: strVersion " + strVersion);

				} else {
					System.out.println("GetDriverVersion: strVersion is null" );
				}
			    clone(info.value,response);
			    System.out.println("GetDriverVersion: response is " + response);
				return response;

			} catch (Exception ex) {
				System.err.println("getFCDriverVersion_V2:  Unable to create client");
			}
			return null;
		}
	}




}
