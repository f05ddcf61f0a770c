package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PEnvResponse;
import com.rennemex.qms.hba.gwt.shared.TemperatureModel;
import com.rennemex.qms.hba.gwt.shared.TemperatureStatsFileModel;
import com.rennemex.qms.hba.rpc.fca.qisa_get_config_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_host_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_pool_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_save_logdump_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {

	/** lock objects serializing the RPC calls */
	Object FCSync = new Object();
	Object FCASync = new Object();
	Object generalLock = new Object();
	
	/**
	 * Function exportLogs
	 * @param clientIP
	 * @param deviceInstanceForAccess
	 * @param isaHbaId
	 * @return Status
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status exportLogs(
			String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId,
			Host host) {
		Trace.warn("Saving Logs - clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstanceForAccess + ""
				+ Long.toHexString(isaHbaId.longValue()).toUpperCase());

		int rv;
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

		try {
			InetAddress address = InetAddress.getByName(clientIP);

			// Get an existing client
			FCARPCThread rpct;

			if ((rpct = (FCARPCThread) findClient(address, 3)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, 3);
			}

			qisa_save_logdump_t qisaSaveLogdumpReq = new qisa_save_logdump_t();
			qisaSaveLogdumpReq.hdr.adapter_id64 = isaHbaId;
			qisaSaveLogdumpReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;

			Com com = new Com(null, 319, 2, qisaSaveLogdumpReq);

			if (rpct.isAlive())
				rpct.postRequestAndWait(com, 45000L);
			else
				System.out.println("The Thread is not running");

			qisa_status_t_ptr ppStatus = (qisa_status_t_ptr) com
					.getOutputObject();

			if (ppStatus == null) {
				return response;
			}
			rv = ppStatus.value.eStatus.value;

			if (rv == 1004) {
				response.iStatus = rv;
				return response;
			}

			int logFileSize = 0;
			if (rv == 0)
				logFileSize = ppStatus.value.iterationContext1;

			if (logFileSize != 0) {
				if (rv == 0) {
					char[] strFileNamePath = (MainEntryPoint.baseDir + "logs"
							+ System.getProperty("file.separator") + "log_"
							+ isaHbaId.toString(16).toLowerCase() + "")
							.toCharArray();
					char[] sFileNameOnIsa = "/var/ftp/logdump".toCharArray();
					PopulateData populateData = new PopulateData();
					if (SupportedAgentVersions.checkFCADataChunkSizeVersion(host)) {
						rv = populateData.fileGetV2(clientIP,
								deviceInstanceForAccess, isaHbaId,
								strFileNamePath, sFileNameOnIsa, false);
					} else {
						rv = populateData.fileGet(clientIP,
								deviceInstanceForAccess, isaHbaId,
								strFileNamePath, sFileNameOnIsa, false);
					}
					response.iStatus = rv;
				}
				return response;
			} else {
				response.iStatus = 1019;
				return response;
			}

		} catch (Exception ex) {
			System.err.println("FCAGetHostInfo: Unable to create client, Exception:  "
					+ ex + ".");
			ex.printStackTrace();
			return response;
		}
	}


	
	/**
	 * Function FCAGetHostInfo
	 * @param clientIP
	 * @return HostInfo
	 */

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo FCAGetHostInfo(
			String clientIP) {
		// Serialize the RPC calls on this lock

		synchronized (FCASync) {
			Trace.warn("Getting FCA Host Info - clientIP: " + clientIP);

			com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo relInfo = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();

			String strLocalhostOnly = Utilities
					.getProperty("node.config.localhost.only");

			if ("true".equalsIgnoreCase(strLocalhostOnly)
					&& !isLocalHostMatch(clientIP)) {
				System.err
						.println("Get FCA Host Info Failed: Accept Localhost Only "
								+ clientIP + ".");

				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
				relInfo.status.iStatus = -18;
				return relInfo;
			}

			com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();

			try {
				InetAddress address = InetAddress.getByName(clientIP);

				// Get an existing client
				FCARPCThread rpct;

				if ((rpct = (FCARPCThread) findClient(address, 3)) == null) {
					rpct = new FCARPCThread(address, 351523);
					rpct.start();
					addClient(rpct, 3);
				}

				qisa_header_t qisa_header = new qisa_header_t();
				qisa_header.iHbaDeviceInstance = 0;

				Com com1 = new Com(null, 201, 2, qisa_header);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, 45000L);
				else
					System.out.println("The Thread is not running");

				qisa_get_config_t_ptr adapterInfo = (qisa_get_config_t_ptr) com1
						.getOutputObject();
				if (adapterInfo == null
						|| adapterInfo.value.status.eStatus.value != 0) {
					System.err.println("Get FCA Host Info failed:  "
							+ clientIP + ".");
					hostEntry.status.iStatus = -9;
					return hostEntry;
				}

				com1 = new Com(null, 213, 2, qisa_header);
				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, 45000L);
				else
					System.out.println("The Thread is not running");

				qisa_get_host_info_t_ptr hostInfo = (qisa_get_host_info_t_ptr) com1
						.getOutputObject();

				PopulateData populateData = new PopulateData();
				com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostEntryRes = null;
				if (hostInfo != null)
					hostEntryRes = populateData.hostInfo(hostInfo, adapterInfo,clientIP);

				if (hostEntryRes != null) {
					hostEntry.connectionValue = hostEntryRes.connectionValue;
					hostEntry.connectionHostSerial = hostEntryRes.connectionHostSerial;
					hostEntry.connectionGroup = hostEntryRes.connectionGroup;
					hostEntry.hostType = hostEntryRes.hostType;
					hostEntry.nodeName = hostEntryRes.nodeName;
					hostEntry.domainName = hostEntryRes.domainName;
					hostEntry.machine = hostEntryRes.machine;
					hostEntry.sysName = hostEntryRes.sysName;
					hostEntry.version = hostEntryRes.version;
					hostEntry.driverVersion = hostEntryRes.driverVersion;
					return hostEntry;
				} else {
					hostEntry.status.iStatus = -9;
					return hostEntry;
				}

			} catch (Exception ex) {
				System.err.println("FCAGetHostInfo: Unable to create client, Exception:  "
						+ ex + ".");
				ex.printStackTrace();
				hostEntry.status.iStatus = -9;
				return hostEntry;
			}
		}
	}

	/**
	 * Decrypts a file below the base directory into another file there.
	 * @param encryptedFileName
	 * @param decryptedFileName
	 * @return the decrypted file name as passed in
	 */
	@Override
	public String decryptFile(String encryptedFileName, String decryptedFileName) {
		synchronized (generalLock) {
			String key = "DES_KEY_PLACEHOLDER";
			// use DES
			String algorithm = "DES";
			String decrypedFilePath = null;

			decrypedFilePath = decryptedFileName;
			String oridecryptedFileName = decryptedFileName;

			FileInputStream fis = null;
			FileOutputStream fos = null;
			CipherOutputStream cos = null;

			try {
				encryptedFileName = MainEntryPoint.baseDir + encryptedFileName;
				decryptedFileName = MainEntryPoint.baseDir + decryptedFileName;

				Trace.warn("Got ori encr filename, path:  " + encryptedFileName
						+ ".");
				Trace.warn("Got ori decr filename, path:  " + decryptedFileName
						+ ".");

				File encryptedFile = new File(encryptedFileName);
				File decryptedFile = new File(decryptedFileName);

				String baseDir = String.valueOf(MainEntryPoint.baseDir);
				if (!isWithinDir(baseDir, encryptedFile)
						|| !isWithinDir(baseDir, decryptedFile)) {
					throw new IOException("File is outside the base directory");
				}

				decryptedFile.createNewFile();

				fis = new FileInputStream(encryptedFile);
				fos = new FileOutputStream(decryptedFile);

				DESKeySpec dks = new DESKeySpec(key.getBytes());
				SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm);
				SecretKey desKey = skf.generateSecret(dks);
				Cipher cipher = Cipher.getInstance(algorithm);

				cipher.init(Cipher.DECRYPT_MODE, desKey);
				cos = new CipherOutputStream(fos, cipher);
				byte[] bytes = new byte[64];
				int numBytes;
				while ((numBytes = fis.read(bytes)) != -1) {
					cos.write(bytes, 0, numBytes);
				}
				cos.flush();
				cos.close();
				decrypedFilePath = oridecryptedFileName;
				Trace.warn("decrypted the adapters.properties file, path:  "
						+ decrypedFilePath + ".");
			} catch (Exception e) {
				System.err.println("An error occured while decrypting the adapters.properties file");
			} finally {
				closeIOStreams(fis);
				closeIOStreams(fos);
				closeIOStreams(cos);
			}
			return decrypedFilePath;
		}
	}

	private static boolean isWithinDir(String dir, File file) throws IOException {
		String base = new File(dir.length() == 0 ? "." : dir).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	public String getLocalHostType(String localhost) {
		Trace.warn("Getting Localhost Type - clientIP: " + localhost);
		PopulateData PD = new PopulateData();
		return PD.getLocalHostType();
	}

	/**
	 * Function getAdapterEnvInfo
	 * @param clientIP
	 * @param request
	 * @return EnvResponse
	 */
	@Override
	public EnvResponse getAdapterEnvInfo(String clientIP, EnvRequest request) {
		// Serialize the RPC calls on this lock

		synchronized (FCSync) {

			System.out.println("Trying to getAdapterEnvInfo:  " + clientIP
					+ ".");

			com.rennemex.qms.hba.rpc.fc.EnvRequest relRequest = new com.rennemex.qms.hba.rpc.fc.EnvRequest();
			PEnvResponse relInfo = new PEnvResponse();
			relInfo.value = new EnvResponse();

			try {
				InetAddress address = InetAddress.getByName(clientIP);

				// Get an existing client
				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 0x112D);
					rpct.start();
					addClient(rpct, 0);
				}

				// Transform RPC object
				clone(request, relRequest);

				Com com1 = new Com(null, 0x55, 2, relRequest);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, 45000L);
				else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.fc.PEnvResponse info = (com.rennemex.qms.hba.rpc.fc.PEnvResponse) com1
						.getOutputObject();

				if (info == null || info.value == null)
					return null;

				// Transform RPC object
				clone(info, relInfo);

				System.out.println("Good getAdapterEnvInfo:  " + clientIP + ".");
				return relInfo.value;
			} catch (Exception ex) {
				System.err
						.println("getAdapterEnvInfo:  Unable to create client");
				return null;
			}
		}

	}

	/**
	 * function getFCAAlarms returns a single alarm entry for the host, marked
	 * either as refreshed or as having no more data
	 * 
	 */

	@Override
	public synchronized com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList getFCAAlarms(
			String hostName, long lSequence, boolean bRefreshFCA) {
		com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList retAlarmList = new com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList();
		retAlarmList.alarm = new com.rennemex.qms.hba.gwt.client.rpc.fca.ALARM();

		Trace.warn("Getting FCA alarms for Hostname:  " + hostName + ".");

		if (bRefreshFCA) {
			retAlarmList.alarm.host = hostName;
			retAlarmList.alarm.iParam = "";
			retAlarmList.alarm.iType = 1;
		} else {
			retAlarmList.alarm.host = hostName;
			retAlarmList.alarm.iParam = "";
			retAlarmList.alarm.iType = -999;
		}

		Trace.warn("Returning FCA alarms for Host:  " + hostName + ".");
		return retAlarmList;
	}

	/**
	 * Function saveTemperatureStats
	 * @param prePath
	 * @param request
	 * @return fileName
	 */
	@Override
	public String saveTemperatureStats(String prePath,
			TemperatureStatsFileModel request) {

		String fileName = request.getHostName().concat("_temp_stats").concat(request.getExtension());
		StringBuffer fileBuffer = new StringBuffer();
		FileWriter writer = null;
		BufferedWriter bWriter = null;

		try {
			/* Column start */
			fileBuffer.append("Host:" + request.getHostName());
			fileBuffer.append("\r\n");

			/* Column names */
			List<String> adapterNames = request.getAdapterNames();
			fileBuffer.append("Time,");
			for (int i = 0; i < adapterNames.size(); i++) {
				fileBuffer.append(adapterNames.get(i));
				if (i != (adapterNames.size() - 1)) {
					fileBuffer.append(",");
				}
			}
			fileBuffer.append("\r\n");

			List<String> timeStamps = request.getTimeStampList();
			for (int i = 0; i < timeStamps.size(); i++) {
				String timeStamp = timeStamps.get(i);
				/* first column is always time */
				fileBuffer.append(timeStamp);
				fileBuffer.append(",");

				for (int j = 0; j < request.getDataPointList().size(); j++) {
					Map<String, TemperatureModel> dataPoints = request
							.getDataPointList().get(j);
					TemperatureModel dataPoint = dataPoints.get(timeStamp);
					if (dataPoint != null) {
						fileBuffer.append(dataPoint.getValue());
					} else {
						fileBuffer.append("");
					}
					if (j != (request.getDataPointList().size() - 1)) {
						fileBuffer.append(",");
					}
				}
				fileBuffer.append("\r\n");

			}
			/* End Column */

			File statsDir = new File(prePath + "statistics");
			createDir(statsDir);
			File file = new File(statsDir + System.getProperty("file.separator")
					+ fileName);
			if (!isWithinDir(statsDir.getPath(), file)) {
				throw new IOException("File is outside the statistics directory");
			}
			writer = new FileWriter(file);
			bWriter = new BufferedWriter(writer);
			bWriter.write(fileBuffer.toString());
			bWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeIOStreams(bWriter);
			closeIOStreams(writer);
		}

		return fileName;
	}


	/**
	 * Function getPoolStatsForSingleAdapter
	 * @param clientIP
	 * @param deviceInstanceForAccess
	 * @param primaryHbaId
	 * @return AdapterEntry
	 */

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry getPoolStatsForSingleAdapter(
			String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId) {
		Trace.warn("Getting Pool Stats - clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstanceForAccess + ""
				+ Long.toHexString(primaryHbaId.longValue()).toUpperCase());

		com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
		try {
			InetAddress address = InetAddress.getByName(clientIP);

			// Get an existing client
			FCARPCThread rpct;

			if ((rpct = (FCARPCThread) findClient(address, 3)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, 3);
			}

			qisa_header_t qisa_header = new qisa_header_t();
			qisa_header.adapter_id64 = primaryHbaId;
			qisa_header.iHbaDeviceInstance = deviceInstanceForAccess;

			Com com1 = new Com(null, 211, 2, qisa_header);

			if (rpct.isAlive())
				rpct.postRequestAndWait(com1, 45000L);
			else
				System.out.println("The Thread is not running");

			qisa_get_storage_pool_t_ptr info = (qisa_get_storage_pool_t_ptr) com1
					.getOutputObject();

			if (info != null) {
				int rv = info.value.status.eStatus.value;
				adapterEntry.status.iStatus = rv;
				if (rv == 0) {
					PopulateData populateData = new PopulateData();
					com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry storagePoolInfoRes = populateData.storagePoolInfo(info);
					adapterEntry
							.setM_freeSsdStorage(storagePoolInfoRes
									.getM_freeSsdStorage());
					adapterEntry
							.setM_ssdStorageUsedForCachePool(storagePoolInfoRes
									.getM_ssdStorageUsedForCachePool());
					adapterEntry
							.setM_ssdStorageUsedForDataLuns(storagePoolInfoRes
									.getM_ssdStorageUsedForDataLuns());
					adapterEntry.setM_totalSsdStorage(storagePoolInfoRes
							.getM_totalSsdStorage());
					adapterEntry
							.setM_ssdStorageConfiguredForCachePool(storagePoolInfoRes
									.getM_ssdStorageConfiguredForCachePool());
				}
			}

			rpct.stop();

		} catch (Exception ex) {
			System.err.println("getPoolStatsForSingleAdapter: Unable to get Pool Stats: "
					+ ex);
		}

		return adapterEntry;
	}

	/**
	 * Function getPoolStatsForMultipleAdapters
	 * @param clientIP
	 * @param m_deviceInstanceForAccess
	 * @param adapterIdList
	 * @return Vector<AdapterEntry>
	 */
	@Override
	public Vector<com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry> getPoolStatsForMultipleAdapters(
			String clientIP, Vector<Integer> m_deviceInstanceForAccess,
			Vector<BigInteger> adapterIdList) {
		Vector<com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry> adapterList = new Vector<com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry>();
		for (int i = 0; i < adapterIdList.size(); i++) {
			BigInteger primaryHbaId = adapterIdList.get(i);
			int deviceInstanceForAccess = m_deviceInstanceForAccess.get(i)
					.intValue();
			com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
			try {
				InetAddress address = InetAddress.getByName(clientIP);

				// Get an existing client
				FCARPCThread rpct;

				if ((rpct = (FCARPCThread) findClient(address, 3)) == null) {
					rpct = new FCARPCThread(address, 351523);
					rpct.start();
					addClient(rpct, 3);
				}

				qisa_header_t qisa_header = new qisa_header_t();
				qisa_header.adapter_id64 = primaryHbaId;
				qisa_header.iHbaDeviceInstance = deviceInstanceForAccess;

				Com com1 = new Com(null, 211, 2, qisa_header);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, 45000L);
				else
					System.out.println("The Thread is not running");

				qisa_get_storage_pool_t_ptr info = (qisa_get_storage_pool_t_ptr) com1
						.getOutputObject();

				if (info != null) {
					int rv = info.value.status.eStatus.value;
					if (rv == 0) {
						PopulateData populateData = new PopulateData();
						com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry storagePoolInfoRes = populateData.storagePoolInfo(info);
						adapterEntry
								.setM_freeSsdStorage(storagePoolInfoRes
										.getM_freeSsdStorage());
						adapterEntry
								.setM_ssdStorageUsedForCachePool(storagePoolInfoRes
										.getM_ssdStorageUsedForCachePool());
						adapterEntry
								.setM_ssdStorageUsedForDataLuns(storagePoolInfoRes
										.getM_ssdStorageUsedForDataLuns());
						adapterEntry
								.setM_totalSsdStorage(storagePoolInfoRes
										.getM_totalSsdStorage());
						adapterEntry
								.setM_ssdStorageConfiguredForCachePool(storagePoolInfoRes
										.getM_ssdStorageConfiguredForCachePool());
					}
				}

				rpct.stop();

			} catch (Exception ex) {
				System.err.println("getPoolStatsForSingleAdapter: Unable to get Pool Stats: "
						+ ex);
			}
			adapterList.add(adapterEntry);
		}
		return adapterList;
	}

}
