package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Alarm;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARMList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.rpc.fc.ORIALARMList;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.qms.hba.rpc.fc.RefreshConfigurationParams;
import com.rennemex.util.Trace;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {
	static String DEF_FILE_ZIP;

	Object FCSync = new Object();

	@Override
	public synchronized ALARMList getFCAlarms(String hostName, long lSequence) {
		ORIALARMList oriAlarmList = new ORIALARMList();
		ALARMList retAlarmList = new ALARMList();
		retAlarmList.alarm = new ALARM();
		boolean bNullAlarm = false;

		boolean bLocalHost = false;
		String localHostName = "localhost";
		RPCThread rpct;

		if (hostName.equalsIgnoreCase("localhost") || isLocalHostMatch(hostName)) {
			bLocalHost = true;

			Trace.traceAt(200, "getFCAlarms:  is Localhost.");
		}

		try {

			if (bLocalHost) {
				if ((rpct = (RPCThread) findClient(
						InetAddress.getByName(localHostName), 0)) == null) {
					rpct = (RPCThread) findClient(InetAddress
							.getByName(hostName), 0);
					Trace.traceAt(200,
							"Pulling alarms from non LocalHost.");
				} else {
					Trace.traceAt(200, "Pulling alarms from LocalHost.");
				}
			} else {
				rpct = (RPCThread) findClient(InetAddress.getByName(hostName),
						0);
				Trace.traceAt(200, "Pulling alarms from non LocalHost.");
			}

			if (rpct != null) {
				Trace.warn("Getting FC alarms for Hostname:  " + hostName
						+ " start from sequence:  " + lSequence + ".");
				Alarm[] alarms = rpct.getAlarms(lSequence);

				if (alarms == null || alarms.length <= 0) {
					bNullAlarm = true;
				} else {
					com.rennemex.qms.hba.rpc.fc.ALARM tempALARM = null;

					for (int i = 0; i < alarms.length; i++) {
						if (i == 0) {
							oriAlarmList.alarm = (com.rennemex.qms.hba.rpc.fc.ALARM) alarms[i]
									.getInputObject();
							tempALARM = oriAlarmList.alarm;
						} else {
							tempALARM.next = (com.rennemex.qms.hba.rpc.fc.ALARM) alarms[i]
									.getInputObject();
							tempALARM = tempALARM.next;
						}
					}
				}
				clone(oriAlarmList, retAlarmList);

				if (bNullAlarm) {
					retAlarmList.alarm = new ALARM();
					String findHost = hostName + "," + hostName;
					char[] acFindHost = findHost.toCharArray();
					System.arraycopy(acFindHost, 0, retAlarmList.alarm.host, 0,
							acFindHost.length);
					retAlarmList.alarm.iType = -999;
				}
			}
		} catch (Exception ex) {
			Trace.warn("Unable to find host to collect alarms.");
		}

		Trace.warn("Returning FC alarms for Host:  " + hostName + ".");
		return retAlarmList;
	}

	@Override
	public synchronized byte[] getFileUploadBytes(String absPath, int iOffset) {
		Trace.warn("In getFileUploadBytes");
		byte[] data = null;
		File file = null;
		try {
			file = new File(absPath);

			if (file.exists() && file.canRead()) {

				data = new byte[65536];

				RandomAccessFile raf = null;

				try {
					raf = new RandomAccessFile(file, "r");
					Trace.warn("getFileUploadBytes/offset:  File Name:  " + absPath
							+ ", File Length " + (int) file.length() + " Bytes.");

					int iReadSize = 0;
					raf.seek(iOffset);
					iReadSize = raf.read(data, 0, data.length);

					if (iReadSize < data.length) {
						byte[] tempData = new byte[iReadSize];
						System.arraycopy(data, 0, tempData, 0, iReadSize);
						data = tempData;
					}

					Trace.warn("getFileUploadBytes/offset:  Read " + iReadSize
							+ " Bytes.");
				} catch (Exception ex) {
					Trace.warn("getFileUploadBytes/offset:  Got Exception:  "
							+ ex.toString() + ".");
					data = null;
				} finally {
					try {
						if (raf != null) {
							raf.close();
						}
					} catch (IOException e) {
						Trace.warn("getFileUploadBytes/offset: Error closing streams");
						data = null;
					}
				}
			}
		} catch (Exception exc) {
			Trace.warn("getFileUploadBytes/offset:  Got Exception:  "
					+ exc.toString() + ".");
			data = null;
		}

		Trace.warn("getFileUploadBytes/offset:  Returning Data.");
		Trace.warn("Out getFileUploadBytes");
		return data;
	}

	@Override
	public synchronized byte[] getFileUploadBytes(String absPath) {

		byte[] data = null;
		File file = new File(absPath);

		if (file.exists() && file.canRead()) {
			data = new byte[(int) file.length()];

			int iReadSize = 0;
			int iTotalRead = 0;

			FileInputStream is = null;
			try {
				is = new FileInputStream(file);

				while (iTotalRead < (int) file.length()) {
					iReadSize = is.read(data, iTotalRead, (int) file.length()
							- iTotalRead);
					iTotalRead += iReadSize;
				}

			} catch (Exception ex) {
				Trace.warn("getFileUploadBytes:  Got Exception:  "
						+ ex.toString() + ".");
				data = null;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					System.out
							.println("getFileUploadBytes: Error closing Streams");
				}
			}

		}

		Trace.warn("getFileUploadBytes:  Returning Data.");
		return data;
	}

	private void createDir(File dir) {
		if (!dir.exists()) {
			dir.mkdir();
		}
	}

	@Override
	public int setAppFileBytes(String prePath, String name, int iType,
			byte data[], int iMode) {
		int iStatus = 0;
		File file = null;

		if (iType == 0) {
			File hostDir = new File(prePath + "hosts");
			createDir(hostDir);
			file = new File(prePath + "hosts"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 1) {
			File nvramDir = new File(prePath + "nvram");
			createDir(nvramDir);
			file = new File(prePath + "nvram"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 2) {
			File flashDir = new File(prePath + "flash");
			createDir(flashDir);
			file = new File(prePath + "flash"
					+ System.getProperty("file.separator") + name);
		} 
		else if (iType == 3) {
			File flashDir = new File(prePath + "eSwitch");
			createDir(flashDir);
			file = new File(prePath + "eSwitch"
					+ System.getProperty("file.separator") + name);
		}
		else if (iType == 6) {
			File statsDir = new File(prePath + "statistics");
			createDir(statsDir);
			file = new File(statsDir + System.getProperty("file.separator")
					+ name);
		} 
		else if (iType == 4) 
		{
			File flashDir = new File(prePath);
			try
			{
				createDir(flashDir);
				file = new File(flashDir + System.getProperty("file.separator")+ name);
			} catch (Exception e)
			{
				e.printStackTrace();
				Trace.warn("Unable to create directory: "+flashDir+ " for saving paramerter changes file.\n Error: "+e.getMessage());
			}
		} 
		else if (iType == 9) 
		{
			File flashDir = new File(prePath+"trace");
			try
			{
				createDir(flashDir);
				file = new File(flashDir + System.getProperty("file.separator")+ name);
			} catch (Exception e)
			{
				e.printStackTrace();
				Trace.warn("Unable to create directory: "+flashDir+ " for saving paramerter changes file.\n Error: "+e.getMessage());
			}
		}else if (iType == 10) {
			File statsDir = new File(prePath + "quickLaunch");
			createDir(statsDir);
			file = new File(statsDir + System.getProperty("file.separator")
					+ name);
		} else {
			iStatus = -102;
		}

		if (file != null) {

			FileOutputStream os = null;
			try {
				if (file.exists() && iMode == 0) {
					iStatus = -103;
					return iStatus;
				}

				file.createNewFile();

				os = new FileOutputStream(file);
				Trace.warn("setAppFileBytes:  File Name:  "
						+ file.getAbsolutePath() + ", File Length "
						+ data.length + " Bytes.");
				os.write(data, 0, data.length);
				Trace.warn("setAppFileBytes:  Wrote " + data.length + " Bytes.");
			} catch (Exception ex) {
				Trace.warn("setAppFileBytes:  Got Exception:  "
						+ ex.toString() + ".");
				iStatus = -1;
			} finally {
				closeIOStreams(os);
			}
		} else {
			Trace.warn("setAppFileBytes:  Invalid file type.");
			iStatus = -1;
		}

		Trace.warn("setAppFileBytes:  Returning, Status:  " + iStatus + ".");
		return iStatus;
	}

	@Override
	public byte[] getAppFileBytes(String prePath, String name, int iType) {
		File file = null;

		if (iType == 0) {
			File hostDir = new File(prePath + "hosts");
			if (!hostDir.exists()) {
				hostDir.mkdir();
			}
			file = new File(prePath + "hosts"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 1) {
			File nvramDir = new File(prePath + "nvram");
			if (!nvramDir.exists()) {
				nvramDir.mkdir();
			}
			file = new File(prePath + "nvram"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 2) {
			File flashDir = new File(prePath + "flash");
			if (!flashDir.exists()) {
				flashDir.mkdir();
			}
			file = new File(prePath + "flash"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 5) {
			File flashDir = new File(prePath);
			if (flashDir.exists()) {
				file = new File(prePath);
			}
		} else if (iType == 6) {
			File flashDir = new File(prePath + "statistics");
			if (!flashDir.exists()) {
				flashDir.mkdir();
			}
			file = new File(prePath + "statistics"
					+ System.getProperty("file.separator") + name);
		}

		byte[] data = null;

		if (file != null && file.exists() && file.canRead()) {
			if (iType == 5) {
				data = new byte[1024];
			} else {
				data = new byte[(int) file.length()];
			}

			int iReadSize = 0;
			int iTotalRead = 0;

			FileInputStream is = null;

			try {
				is = new FileInputStream(file);
				Trace.warn("getAppFileBytes:  File Name:  "
						+ file.getAbsolutePath() + ", File Length "
						+ (int) file.length() + " Bytes.");

				while (iTotalRead < (int) file.length()) {
					if (iType == 5) {
						iReadSize = is.read(data, iTotalRead, 1024);
						Trace.warn("getAppFileBytes:  Read " + iReadSize
								+ " Bytes.");
						// only a single block is read for this type
						break;
					} else {
						iReadSize = is.read(data, iTotalRead, (int) file
								.length()
								- iTotalRead);
						Trace.warn("getAppFileBytes:  Read " + iReadSize
								+ " Bytes.");
						iTotalRead += iReadSize;
					}

					Trace.warn("getAppFileBytes:  Total Read " + iTotalRead
							+ " Bytes.");
				}

			} catch (Exception ex) {
				Trace.warn("getAppFileBytes:  Got Exception:  "
						+ ex.toString() + ".");
				data = null;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					Trace.warn("getAppFileBytes:  Error closing streams.");
				}
			}

		}

		Trace.warn("getAppFileBytes:  Returning Data.");
		return data;
	}

	@Override
	public String getAppFileList(String prePath, int iType) {
		File file = null;

		if (iType == 0) {
			File hostDir = new File(prePath + "hosts");
			if (!hostDir.exists()) {
				return "";
			}
			file = new File(prePath + "hosts");
		} else if (iType == 1) {
			File nvramDir = new File(prePath + "nvram");
			if (!nvramDir.exists()) {
				return "";
			}
			file = new File(prePath + "nvram");
		} else if (iType == 2) {
			File flashDir = new File(prePath + "flash");
			if (!flashDir.exists()) {
				return "";
			}
			file = new File(prePath + "flash");
		}

		StringBuffer filesBuffer = new StringBuffer();
		String[] filesArray;

		if (file != null && file.exists() && file.isDirectory()) {
			filesArray = file.list();

			if (filesArray != null) {
				for (int i = 0; i < filesArray.length; i++) {
					filesBuffer.append(filesArray[i]);

					if (i + 1 < filesArray.length) {
						filesBuffer.append(",");
					}
				}
			}
		}

		Trace.warn("getAppFileList:  Returning Files:  "
				+ filesBuffer.toString() + ".");
		return filesBuffer.toString();
	}

	@Override
	public int deleteAppFile(String prePath, String name, int iType) {
		int iStatus = 0;
		File file = null;

		if (iType == 7) {
			file = new File(prePath);
		} else if (iType == 0) {
			File hostDir = new File(prePath + "hosts");
			if (!hostDir.exists()) {
				hostDir.mkdir();
			}
			file = new File(prePath + "hosts"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 1) {
			File nvramDir = new File(prePath + "nvram");
			if (!nvramDir.exists()) {
				nvramDir.mkdir();
			}
			file = new File(prePath + "nvram"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 2) {
			File flashDir = new File(prePath + "flash");
			if (!flashDir.exists()) {
				flashDir.mkdir();
			}
			file = new File(prePath + "flash"
					+ System.getProperty("file.separator") + name);
		} else if (iType == 8) {
			file = new File(prePath + name);
		} else if (iType == 10) {
			File statsDir = new File(prePath + "quickLaunch");
			if (!statsDir.exists()) {
				statsDir.mkdir();
			}
			file = new File(statsDir + System.getProperty("file.separator")
					+ name);
		}

		if (file != null && file.exists() && file.canRead()) {
			try {
				file.delete();
				Trace.warn(" File removed successfully ");
			} catch (Exception ex) {
				iStatus = -1;
				Trace.warn("deleteAppFile:  Got Exception:  " + ex.toString()
						+ ".");
			}
		}
		Trace.warn("deleteAppFile:  Returning.");
		return iStatus;
	}

	@Override
	public synchronized byte[] getDefFileBytes(String name) {
		ZipFile tZipFile;
		boolean bFileFound = false;
		byte[] buffer = null;
		String confFileNameString;
		ZipEntry currZipEntry;
		InputStream tUnzipStream;

		tZipFile = null;
		try {
			tZipFile = new ZipFile(DEF_FILE_ZIP);
			Enumeration fileEnumeration = tZipFile.entries();

			while (!bFileFound && fileEnumeration.hasMoreElements()) {
				int offset = 0;
				currZipEntry = (ZipEntry) fileEnumeration.nextElement();
				if (currZipEntry.isDirectory()) {
					continue;
				}

				confFileNameString = name;
				String currentFileNameString = currZipEntry.getName();
				if (currentFileNameString.indexOf(confFileNameString) == -1) {
					continue;
				}

				buffer = new byte[256 + (int) currZipEntry.getSize()];
				tUnzipStream = tZipFile.getInputStream(currZipEntry);

				if (buffer != null && tUnzipStream != null) {
					int bytesRead;
					do {
						bytesRead = tUnzipStream.read(buffer, offset, buffer.length
								- offset);
						if (bytesRead <= 0) {
							break;
						} else {
							offset += bytesRead;
						}
					} while (true);

					if (offset > 0)
						bFileFound = true;

					tUnzipStream.close();
				}
			}
		} catch (Exception e) {
			Trace.warn("initDefArray(): Exception in main loop" + e
					+ e.toString() + ".");
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (tZipFile != null) {
					tZipFile.close();
				}
			} catch (IOException e) {
				System.out.println("getDefFileBytes: Error closing streams");
			}
		}

		if (bFileFound == false) {

			return null;
		}

		return buffer;
	}

	String decryptData(String encryptedDataString) {
		return encryptedDataString;
	}

	// Copies fields of o into the same-named fields of desto by reflection,
	// creating and filling nested objects as needed.
	public static Object clone(Object o, Object desto) {

		Class obj;
		Class destobj;

		if (o == null)
			return null;
		obj = o.getClass();

		while (!obj.equals(java.lang.Object.class)) {
			Field[] fields = obj.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				fields[i].setAccessible(true);

				try {

					destobj = desto.getClass();

					while (!destobj.equals(java.lang.Object.class)) {
						Field[] destfields = destobj.getDeclaredFields();
						for (int j = 0; j < destfields.length; j++) {

							destfields[j].setAccessible(true);

							if (fields[i].getName().equals(
									destfields[j].getName())) {

								if ((fields[i].getType().isPrimitive() && destfields[j]
										.getType().isPrimitive())

										|| (fields[i].getType().isArray() && destfields[j]
												.getType().isArray())) {

									if (destfields[j].getType().isArray()) {
										try {
											destfields[j].set(desto, fields[i]
													.get(o));

										} catch (IllegalArgumentException ie) {
											for (int k = 0; k < Array
													.getLength(destfields[j]
															.get(desto)); k++) {
												Object obj1 = Array.get(
														fields[i].get(o), k);

												Class[] partypes = new Class[] {};
												Class c = destfields[j]
														.getType()
														.getComponentType();

												Constructor ct = c
														.getConstructor(partypes);
												Object obj2 = ct.newInstance();

												clone(obj1, obj2);

												Array.set(destfields[j]
														.get(desto), k, obj2);
											}

										}
									}

									else
										destfields[j].set(desto, fields[i]
												.get(o));

								} else {

									Object o1 = fields[i].get(o);

									Object o2 = destfields[j].get(desto);

									if (o1 != null) {
										try {

											if (o2 == null) {
												if (o2 == null) {

													Class[] partypes = new Class[] {};
													Class c = destfields[j]
															.getType();
													Constructor ct = c
															.getConstructor(partypes);
													o2 = ct.newInstance();
													destfields[j].set(desto,
															o2);

												}
											}
										} catch (Exception e) {
											System.out
													.println("Unable to create object via constructor");
											System.out
													.println("Exception:  "
															+ e.toString());
										}
										clone(o1, o2);

									}
								}
								break;
							}
						}

						destobj = destobj.getSuperclass();
					}

				} catch (Exception e) {
					System.out.println("Got Exception:  " + e.toString());
				}
			}
			obj = obj.getSuperclass();
		}
		return desto;
	}

	@Override
	public Status refreshFC(String clientIP) {
		synchronized (FCSync) {
			String delims = ":";
			String commandString = null;
			StringTokenizer tokenizer = new StringTokenizer(clientIP, delims);
			clientIP = tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens()) {
				commandString = tokenizer.nextToken(delims);
				System.out.println("Got Command:  " + commandString + ".");
			}

			System.out.println("Trying to refersh FC Info:  " + clientIP + ".");

			Status response = new Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);

				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, 0);
				}

				RefreshConfigurationParams params = new RefreshConfigurationParams();
				if (commandString != null) {
					char[] charArray = commandString.toCharArray();
					System.arraycopy(charArray, 0, params.acReserved, 0,
							charArray.length);
					params.acReserved[charArray.length] = '\0';
				}

				Com com = new Com(null, 25, 2, params);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com, 45000L);
				else
					System.out.println("The Thread is not running");

				PStatus info = (PStatus) com.getOutputObject();

				if (info == null) {
					System.out.println("FC Refresh failed:  " + clientIP + ".");
					return null;
				}

				clone(info.value, response);
				System.out.println("Good FC Refresh:  " + clientIP + ".");
				return response;
			} catch (Exception ex) {
				System.err.println("refreshFC: Unable to create client");
				return null;
			}
		}

	}

}
