package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.rpc.ethernet.PGetNPARParametersResponse;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_drive_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_storage_drives_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_wwuln_id_input_t;
import com.rennemex.util.Trace;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.math.BigInteger;
import java.net.InetAddress;

@SuppressWarnings("serial")
public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {

	Object EthSync = new Object();  //  Thread synchronization object 

	public int isSecurityLoginEnabled() {
		FileReader fr = null;
		LineNumberReader lr = null;
		boolean bContains = false;
		int retVal = 0;  //  Zero - login not required ( default state )
		try {
			File file = new File(MainEntryPoint.baseDir + "WEB-INF/web.xml");
			fr = new FileReader(file);
			lr = new LineNumberReader(fr);
			String cur_str;
			while (((cur_str = lr.readLine()) != null) && bContains == false) {
				cur_str = cur_str.trim();
				if (true == cur_str.contains("</security-constraint>")) {
					if (true == cur_str.contains("-->")
							&& false == cur_str.contains("<!--")
							&& cur_str.indexOf("</security-constraint>") < cur_str
									.indexOf("-->")) {
						break;
					} else {
						while ((cur_str = lr.readLine()) != null) {
							cur_str = cur_str.trim();
							if (cur_str.isEmpty() == true) continue;
							bContains = true;
							if (true == cur_str.contains("-->")
									&& (false == cur_str.contains("<!--")
									|| false == cur_str.contains("-->"))) {

							} else {
								retVal = 1;  //  Positive value - To enable login
							}
							break;
						}
					}

				}
			}
		} catch (FileNotFoundException fnf) {
			fnf.printStackTrace();
			Trace.traceAt(400,
					"isSecurityLoginEnabled throws FileNotFoundException while opening web.xml file with error: "
							+ fnf.getMessage() + " caused by: "
							+ fnf.getCause());
		} catch (IOException io) {
			io.printStackTrace();
			Trace.traceAt(400,
					"isSecurityLoginEnabled throws IOException while reading/opening web.xml file with error: "
							+ io.getMessage() + " caused by: "
							+ io.getCause());
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
					Trace.traceAt(400,
							"isSecurityLoginEnabled throws IOException while closing file realder with error: "
									+ e.getMessage() + " caused by: "
									+ e.getCause());
				}
			}
			if (lr != null) {
				try {
					lr.close();
				} catch (IOException e) {
					e.printStackTrace();
					Trace.traceAt(400,
							"isSecurityLoginEnabled throws IOException while closing line number reader with error: "
									+ e.getMessage() + " caused by: "
									+ e.getCause());
				}
			}
		}

		return retVal;
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status addDrive(String cM_ins_IP, int deviceInstance,
			BigInteger FCA, char[] WWNID) {
		Trace.warn("Adding Drive - " + "clientIP: " + cM_ins_IP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress iaddr = InetAddress.getByName(cM_ins_IP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, 3);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, 3);
			}
			qisa_manage_storage_drives_t addDriveData = new qisa_manage_storage_drives_t();
			addDriveData.hdr.adapter_id64 = FCA;
			addDriveData.hdr.iHbaDeviceInstance = deviceInstance ;
			addDriveData.manage_drives_req.WWLUNIDLen = WWNID.length;
			System.arraycopy(WWNID, 0, addDriveData.manage_drives_req.WWLUNID,
				0, WWNID.length);
			addDriveData.manage_drives_req.Operation = 1; // Add
			Com com1 = new Com(null, 326, 2, addDriveData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45 * 1000); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr rstatus = (qisa_status_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				response.iStatus = rstatus.value.eStatus.value;
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("addDrive: Unable to add drive: " + ex);
			response.iStatus = 1000;
		}

		return response;
	}

	public SsdDriveEntry getSsdDriveInfo(String cM_ins_IP, int deviceInstance,
			BigInteger FCA, char[] WWNID) {
		Trace.warn("Getting SSD Info - " + "clientIP: " + cM_ins_IP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));
		SsdDriveEntry	ssdEntry = new SsdDriveEntry();
		try {
			InetAddress iaddr = InetAddress.getByName(cM_ins_IP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, 3);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, 3);
			}
			qisa_drive_id_input_t getSsdDriveInfoData = new qisa_drive_id_input_t();
			getSsdDriveInfoData.hdr.adapter_id64 = FCA;
			getSsdDriveInfoData.hdr.iHbaDeviceInstance = deviceInstance ;
			getSsdDriveInfoData.drive_id.wwuln_len = WWNID.length;
			System.arraycopy(WWNID, 0, getSsdDriveInfoData.drive_id.wwuln, 0, 256);
			Com com1 = new Com(null, 217, 2, getSsdDriveInfoData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45 * 1000); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_get_storage_drive_t_ptr rstatus = (qisa_get_storage_drive_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				int rv = rstatus.value.status.eStatus.value;
				ssdEntry.status.iStatus = rv;
				PopulateData popData = new PopulateData();
				SsdDriveEntry ssdEntryRes	= popData.ssdInfo(rstatus, null);
				if (ssdEntryRes != null && rv == 0) {
					ssdEntry.driveStatus = ssdEntryRes.driveStatus;
					ssdEntry.productId = ssdEntryRes.productId;
					ssdEntry.revisionLevel = ssdEntryRes.revisionLevel;
					ssdEntry.vendorId = ssdEntryRes.vendorId;
					ssdEntry.driveId = ssdEntryRes.driveId;
					ssdEntry.driveIdStr = ssdEntryRes.driveIdStr;
					ssdEntry.driveSize = ssdEntryRes.driveSize;
					ssdEntry.m_isOnline = ssdEntryRes.m_isOnline;
					ssdEntry.m_isPCIESSD = ssdEntryRes.m_isPCIESSD;
					ssdEntry.m_isSecurityLocked = ssdEntryRes.m_isSecurityLocked;
					ssdEntry.m_isStateConflict = ssdEntryRes.m_isStateConflict;
				}
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("getSsdDriveInfo: Unable to get ssd drive info: " + ex);
		}

		return ssdEntry;
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeDrive(String cM_ins_IP, int deviceInstance,
			BigInteger FCA, char[] WWNID) {
		Trace.warn("Removing Drive - " + "clientIP: " + cM_ins_IP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress iaddr = InetAddress.getByName(cM_ins_IP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, 3);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, 3);
			}
			qisa_manage_storage_drives_t removeDriveData = new qisa_manage_storage_drives_t();
			removeDriveData.hdr.adapter_id64 = FCA;
			removeDriveData.hdr.iHbaDeviceInstance = deviceInstance ;
			removeDriveData.manage_drives_req.WWLUNIDLen = WWNID.length;
			System.arraycopy(WWNID, 0, removeDriveData.manage_drives_req.WWLUNID,
					0, WWNID.length);
			removeDriveData.manage_drives_req.Operation = 2; // Remove
			Com com1 = new Com(null, 326, 2, removeDriveData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45 * 1000); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr rstatus = (qisa_status_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				response.iStatus = rstatus.value.eStatus.value;
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("removeDrive: Unable to remove drive: " + ex);
			response.iStatus = 1000;
		}

		return response;
	}

	public GetNPARParametersResponse getNparInformation(String cM_ins_IP,
			GetNPARParametersRequest request) {


		synchronized (EthSync) {
			System.out.println("Trying to get NPAR information:  " + cM_ins_IP
					+ ".");
			GetNPARParametersResponse relInfo = new GetNPARParametersResponse();
			com.rennemex.qms.hba.rpc.ethernet.GetNPARParametersRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.GetNPARParametersRequest();
			clone(request, relRequest);
			try {
				InetAddress iaddr = InetAddress.getByName(cM_ins_IP);
				NetRPCThread rpct;
				rpct = (NetRPCThread) findClient(iaddr, 2);
				if (rpct == null) {
					// there is no client yet
					// Create thread
					rpct = new NetRPCThread(iaddr, 351504);
					rpct.start();
					addClient(rpct, 2);
				}
				System.out.println("posting request");
				Com com1 = new Com(null, 38, 2, relRequest);
				if (rpct.isAlive() == true) {
					rpct.postRequestAndWait(com1, 300000);
				} else {
					System.out.println("The Thread is not running");
				}
				PGetNPARParametersResponse info = (PGetNPARParametersResponse) com1
						.getOutputObject();
				if (info == null) {
					System.out.println("Get NPAR Information failed:  "
							+ cM_ins_IP + ".");
					return null;
				}
				clone(info.value, relInfo);
				System.out.println("Good NPAR info:  " + cM_ins_IP + ".");
				return relInfo;
			} catch (Exception ex) {
				ex.printStackTrace();
				System.err
						.println("Get NPAR information:  Unable to create client");
			}
			return null;
		}
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status clearPersistentLunReservation(String cM_ins_IP, int deviceInstance,
			BigInteger FCA, char [] WWNID) {

		Trace.warn("Clearing Persistent Reserve - " + "clientIP: " + cM_ins_IP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress iaddr = InetAddress.getByName(cM_ins_IP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, 3);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, 3);
			}
			qisa_wwuln_id_input_t clearReserveData = new qisa_wwuln_id_input_t();
			clearReserveData.hdr.adapter_id64 = FCA;
			clearReserveData.hdr.iHbaDeviceInstance = deviceInstance ;
			System.arraycopy(WWNID, 0, clearReserveData.wwuln_id.wwuln, 0, WWNID.length);
			clearReserveData.wwuln_id.wwuln_len = WWNID.length;
			Com com1 = new Com(null, 329, 2, clearReserveData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45 * 1000); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr rstatus = (qisa_status_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				response.iStatus = rstatus.value.eStatus.value;
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("clearPersistentLunReservation: Unable to Clear Persistent Reserve: " + ex);
			response.iStatus = 1000;
		}

		return response;
	}

}
