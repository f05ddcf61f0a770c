/*
 * Turns RPC reply structures from a cache adapter into the client's display entries for adapters,
 * clusters, hosts, SSDs with SMART attributes, FC ports, targets, LUNs, LUN paths, cache
 * statistics and PCIe health. It also moves files to and from the adapter in chunks and parses raw
 * event-log dumps. Builders keep the entry they return in an instance field that later calls
 * reuse: lunInfo writes into deviceEntry, so deviceInfo must run first, and lunPathInfo attaches
 * to lunEntry. filePut reads the m_iSequenceNumber that getSequenceNumber stores, and
 * initFromLogDump advances by the g_LengthUsed that each getOneEvent call leaves.
 */
package com.rennemex.qms.hba.gwt.client.fca.populate;

import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.ClusterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.FcPortEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LogEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.rpc.fca.PcieHealthInfoEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdSmartInfoEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;
import com.rennemex.qms.hba.rpc.fca.qisa_adapter_status_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_fc_port_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_v2_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_v2_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_cache_pool_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_config_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_file_info_t;
import com.rennemex.qms.hba.rpc.fca.qisa_get_file_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_host_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_cache_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_lckd_cache_blks_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_path_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_smart_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_ssd_lun_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_drive_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_pool_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_sys_health_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_params_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_info_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_path_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_vp_group_t;
import com.rennemex.qms.hba.rpc.fca.qisa_sfp_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_smart_attribute_t;
import com.rennemex.qms.hba.rpc.fca.qisa_tgt_dev_t_ptr;
import com.rennemex.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each builder overwrites its entry field and rv, so the value a helper or later builder sees is
 * whatever the most recent call on this instance left there.
 */
public class PopulateData {

	/**
	 * Raw-value layouts for SMART attributes. getRawValue picks the byte order from them and
	 * getRawFormatString picks the text layout; a value with no case there, including
	 * RAWFMT_DEFAULT, is formatted as "?".
	 */
	static final int RAWFMT_DEFAULT    = 0;
	static final int RAWFMT_RAW8       = 1;
	static final int RAWFMT_RAW16      = 2;
	static final int RAWFMT_RAW48      = 3;
	static final int RAWFMT_HEX48      = 4;
	static final int RAWFMT_RAW56      = 5;
	static final int RAWFMT_HEX56      = 6;
	static final int RAWFMT_RAW64      = 7;
	static final int RAWFMT_HEX64      = 8;
	static final int RAWFMT_RAW16_OPT_RAW16  = 9;
	static final int RAWFMT_RAW16_OPT_AVG16  = 10;
	static final int RAWFMT_RAW24_OPT_RAW8   = 11;
	static final int RAWFMT_RAW24_DIV_RAW24  = 12;
	static final int RAWFMT_RAW24_DIV_RAW32  = 13;
	static final int RAWFMT_SEC2HOUR   = 14;
	static final int RAWFMT_MIN2HOUR   = 15;
	static final int RAWFMT_HALFMIN2HOUR = 16;
	static final int RAWFMT_MSEC24_HOUR32 = 17;
	static final int RAWFMT_TEMPMINMAX = 18;
	static final int RAWFMT_TEMP10X    = 19;
	
	/**
	 * Display types returned by the SMART lookup. ssdInfo keeps only attributes whose type is
	 * neither unknown nor verbose.
	 */
	static final int SMART_DISPLAY_TYPE_UNKNOWN = 0x00;
	static final int SMART_DISPLAY_BASIC        = 0x01;
	static final int SMART_DISPLAY_VERBOSE      = 0x02;
	
	/**
	 * Last entry built by each builder method. Helpers such as setSfpState, setFrameSize and
	 * setLunCacheState write into these fields instead of taking the entry as a parameter, so they
	 * work only after their builder has created it.
	 */
	AdapterEntry adapterEntry = null;
	ClusterEntry clusterEntry = null;
	HostInfo hostEntry = null;
	SsdDriveEntry ssdEntry = null;
	FcPortEntry fcPortEntry = null;
	DeviceEntry deviceEntry = null;
	LunEntry lunEntry = null;
	LunPath lunPathEntry = null;
	
	/**
	 * Status of the last RPC reply or transfer step. Builders that check it return null when it is
	 * non-zero, and the file methods return it.
	 */
	int rv;
	
	/**
	 * Static and never changed in this class, so every instance stamps the same group value into
	 * each HostInfo.
	 */
	static int connectionGroup = 0;
	
	/**
	 * Set by getSequenceNumber when the adapter reply status is 0, and copied into the first
	 * transfer header by filePut and filePutV2.
	 */
	public int m_iSequenceNumber = 0;
	
	/**
	 * Rounds to at most two decimals and drops trailing zeros, e.g. 2.456 gives "2.46" and 2.5
	 * gives "2.5"; callers parse the text back into a Double.
	 */
	DecimalFormat twoDForm = new DecimalFormat("#.##");

	/**
	 * Builds an AdapterEntry from a get-config reply, or returns null when the reply status is
	 * non-zero, leaving adapterEntry untouched in that case.
	 */
	public AdapterEntry adapterInfo (qisa_get_config_t_ptr adapterInfo) {

		rv = adapterInfo.value.status.eStatus.value;

		if(rv !=0) {
			return null;
		}
		adapterEntry = new AdapterEntry();

		try{
			// Keeps only the first word of the product name. A name with no space makes indexOf
			// return -1, so substring throws and the catch stores the whole name instead.
			String productName = GeneralUtils.stripChars(new String(adapterInfo.value.config_info.prod_name));

			int firstSpacePos = productName.indexOf(" ");
			adapterEntry.setM_acProductName(productName.substring(0, firstSpacePos));
		}catch(Exception e){
			adapterEntry.setM_acProductName(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.prod_name)));
		}

		// The raw name is tested before stripping, so names starting with iSA or FCA are replaced
		// by the HBAConstants FABRIC_CACHE_ADAPTER text whatever the first-word step produced.
		if(new String(adapterInfo.value.config_info.prod_name).startsWith("iSA") || new String(adapterInfo.value.config_info.prod_name).startsWith("FCA")){
			adapterEntry.setM_acProductName(HBAConstants.getString("FABRIC_CACHE_ADAPTER"));
		}
		
		adapterEntry.setM_acSymbolicName(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.symb_name)));
		adapterEntry.setM_acSerialNumber(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.serial_num)));
		adapterEntry.setM_acHwVersionNumber(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.hw_ver_num)));
		adapterEntry.setM_acSwVersionNumber(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.fw_ver_num)));
		adapterEntry.setM_acUbootVersionNumber(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.ub_ver_num)));
		adapterEntry.setM_acBiosVersionNumber(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.BiosVersionNumber)));
		adapterEntry.setM_acEFIVersionNumber(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.EfiVersionNumber)));

		// In cluster_flags, bit 0x4 marks membership, 0x1 primary and 0x2 secondary. For example,
		// flags 0x2 sets secondary, and the check below then sets member too even though 0x4 is
		// clear.
		adapterEntry.setM_isClusterMember(!(0 == (adapterInfo.value.config_info.cluster_flags & 4)));
		adapterEntry.setM_isClusterPrimary(!(0 == (adapterInfo.value.config_info.cluster_flags & 1)));
		adapterEntry.setM_isClusterSecondary(!(0 == (adapterInfo.value.config_info.cluster_flags & 2)));
		if(adapterEntry.isM_isClusterPrimary() || adapterEntry.isM_isClusterSecondary()) {
			adapterEntry.setM_isClusterMember(true);
		}

		adapterEntry.setM_acAdapterId(adapterInfo.value.config_info.adapter_id64);
		// Long.toHexString treats the 64-bit value as unsigned, so an ID with its top bit set
		// still prints as sixteen hex digits rather than with a minus sign.
		adapterEntry.setM_fcaId(Long.toHexString(adapterInfo.value.config_info.adapter_id64.longValue()).toUpperCase());
		adapterEntry.setM_fcPortCount(adapterInfo.value.config_info.fc_port_cnt);

		// Write-through is reported when capability bit 0x1 is set or when no capability bits are
		// set at all, so a zero mask still shows one cache mode. Bits 0x2, 0x4 and 0x8 enable the
		// other features independently.
		if(((adapterInfo.value.config_info.enabled_capabilities & 1) != 0)
				|| (adapterInfo.value.config_info.enabled_capabilities == 0)) {
			adapterEntry.setM_enableWriteThroughCache(true);
		}
		if((adapterInfo.value.config_info.enabled_capabilities & 2) != 0){
			adapterEntry.setM_enableWriteBackCache(true);
		}
		if((adapterInfo.value.config_info.enabled_capabilities & 4) != 0){
			adapterEntry.setM_enableLocalSsdDataLun(true);
		}
		if((adapterInfo.value.config_info.enabled_capabilities & 8) != 0){
			adapterEntry.setM_enableNvdimmDataLun(true);
		}
		return adapterEntry;
	}

	/**
	 * Copies the cluster identity from the same get-config reply that adapterInfo uses; unlike
	 * adapterInfo, it does not check the reply status.
	 */
	public ClusterEntry clusterInfo(qisa_get_config_t_ptr adapterInfo){
		clusterEntry = new ClusterEntry();
		clusterEntry.setM_primaryIdForThisCluster(adapterInfo.value.config_info.master_adapter_id64);
		clusterEntry.setM_secondaryIdForThisCluster(adapterInfo.value.config_info.slave_adapter_id64);
		clusterEntry.setM_clusterId(GeneralUtils.stripChars(new String(adapterInfo.value.config_info.cluster_key)));
		return clusterEntry;
	}

	/**
	 * Builds HostInfo from a host-info reply, but takes the status from the config reply, so a
	 * non-zero config status returns null. clientIP is stored as the connection value and the
	 * config serial number as the host serial.
	 */
	public HostInfo hostInfo (qisa_get_host_info_t_ptr hostInfo, qisa_get_config_t_ptr adapterInfo, String clientIP) {
		rv = adapterInfo.value.status.eStatus.value;

		if(rv !=0) {
			return null;
		}
		
		hostEntry = new HostInfo();
		
		hostEntry.connectionValue = clientIP;
		hostEntry.connectionHostSerial = GeneralUtils.stripChars(new String(adapterInfo.value.config_info.serial_num));
		hostEntry.connectionGroup = connectionGroup;
		hostEntry.hostType = hostInfo.value.host_info.os_type.value;
		hostEntry.driverVersion = GeneralUtils.stripChars(new String(hostInfo.value.host_info.hostdriver));
		
		// For os_type 4 the sysname string is split: the text from "Service" up to " for " becomes
		// the version and the rest becomes the system name. For example, "Alpha Service Pack 2 for
		// Beta" gives sysName "Alpha for Beta" and version "Service Pack 2". Other OS types copy
		// the name fields directly.
		if (hostInfo.value.host_info.os_type.value != 4) {
			hostEntry.nodeName = GeneralUtils.stripChars(new String(hostInfo.value.host_info.nodename));
			hostEntry.domainName = GeneralUtils.stripChars(new String(hostInfo.value.host_info.domainname));
			hostEntry.machine = GeneralUtils.stripChars(new String(hostInfo.value.host_info.machine));
			hostEntry.sysName = GeneralUtils.stripChars(new String(hostInfo.value.host_info.sysname));
			hostEntry.version = GeneralUtils.stripChars(new String(hostInfo.value.host_info.release));
		} else {
			hostEntry.nodeName = GeneralUtils.stripChars(new String(hostInfo.value.host_info.nodename));
			try {
				String str = GeneralUtils.stripChars(new String(hostInfo.value.host_info.sysname));
				if(str !=null){
					int osVersionStartIndex = str.indexOf("Service");
					int osVersionEndIndex = str.indexOf(" for ");
					hostEntry.sysName = str.substring(0, (osVersionStartIndex-1)) + str.substring(osVersionEndIndex);					
					hostEntry.version = str.substring(osVersionStartIndex, osVersionEndIndex);
				}
			}catch (Exception e)
			{
				// Reached when either marker is missing, because indexOf returns -1 and substring
				// then throws; the whole sysname is kept and the version is left empty.
				hostEntry.sysName = GeneralUtils.stripChars(new String(hostInfo.value.host_info.sysname));
				hostEntry.version = "";
			}
		}
		return hostEntry;
	}

	/**
	 * Builds an SsdDriveEntry from an optional drive reply and an optional SMART reply, either of
	 * which may be null. Null is returned only when the drive reply status is non-zero, so a null
	 * drive reply yields an entry holding SMART data only.
	 */
	public  SsdDriveEntry ssdInfo(qisa_get_storage_drive_t_ptr ssdInfo, qisa_get_smart_info_t_ptr smartInfo) { 
		ssdEntry = new SsdDriveEntry();
		if(ssdInfo != null) {
			rv = ssdInfo.value.status.eStatus.value;
			if(rv !=0) {
				return null;
			}
			
			// StorageType 1 means configured; any other value, including 0, is shown as
			// Unconfigured.
			if( ssdInfo.value.storage_drive_info.StorageType != 1) {
				ssdEntry.driveStatus = "Unconfigured";		
			}else {
				ssdEntry.driveStatus = "Configured";
			}
			
			ssdEntry.productId = GeneralUtils.stripChars(new String(ssdInfo.value.storage_drive_info.ProductId));
			ssdEntry.revisionLevel = GeneralUtils.stripChars(new String(ssdInfo.value.storage_drive_info.ProductRevLevel));
			ssdEntry.vendorId = GeneralUtils.stripChars(new String(ssdInfo.value.storage_drive_info.VendorId));
			
			// Only the first wwuln_len characters are copied, both as the raw ID and as
			// dash-separated hex via charArrayToString.
			ssdEntry.driveId = new char[ssdInfo.value.storage_drive_req.wwuln_id.wwuln_len];
			System.arraycopy(ssdInfo.value.storage_drive_req.wwuln_id.wwuln, 0, ssdEntry.driveId, 0, ssdInfo.value.storage_drive_req.wwuln_id.wwuln_len);
			ssdEntry.driveIdStr = charArrayToString(ssdInfo.value.storage_drive_req.wwuln_id.wwuln, ssdInfo.value.storage_drive_req.wwuln_id.wwuln_len);
			
			BigInteger driveSizeInB = ssdInfo.value.storage_drive_info.SizeInBytes;
			// 1.073741824E09 is 2^30, so sizes are in binary gigabytes, e.g. 1610612736 bytes
			// gives 1.5.
			double driveSizeinGb = driveSizeInB.doubleValue()/1.073741824E09;
			DecimalFormat twoDForm = new DecimalFormat("#.##");
			ssdEntry.driveSize = Double.valueOf(twoDForm.format(driveSizeinGb));
			// State bit 0x1 is the online flag. Bits 0x2 (PCIe SSD), 0x4 (security locked) and 0x8
			// (state conflict) are read only when the drive is online; otherwise they keep their
			// defaults.
			if (0 == (ssdInfo.value.storage_drive_info.State & 1)) {
				ssdEntry.m_isOnline = false;
			}else{
				ssdEntry.m_isOnline = true;
				
				if (0 != (ssdInfo.value.storage_drive_info.State & 2)) {
					ssdEntry.m_isPCIESSD = true;
				}
				
				if (0 != (ssdInfo.value.storage_drive_info.State & 4)) {
					ssdEntry.m_isSecurityLocked  = true;
				}
	
				if (0 != (ssdInfo.value.storage_drive_info.State & 8)) {
					ssdEntry.m_isStateConflict = true;
				}
			}
		}
		
		if(smartInfo != null) {
			ssdEntry.SsdSmartInfoList = new SsdSmartInfoEntry();
			SsdSmartInfoEntry ssdSmartInfoEntry = ssdEntry.SsdSmartInfoList;

			String sAttributeName;
			int iFormat;
			int iDisplayType;
			// The smartElements table is chosen by the drive's product ID. Each lookup returns a
			// list read as raw format, display type and attribute name, or null for an unknown
			// attribute ID, which is then skipped.
			smartElements sElements = new smartElements(smartInfo.value.smart_info_rsp.ProductId);

			// Scans all 30 attribute slots of the reply. Each accepted attribute fills the current
			// list node and then allocates the next node, except after slot 29.
			for (int a = 0; a < 30; a++) {
				ArrayList<Object> arrayList = sElements.lookupSmartElem(smartInfo.value.smart_info_rsp.Attribute[a].Id); 
				if (arrayList != null) {
					iFormat = (Integer)arrayList.get(0);
					iDisplayType = (Integer)arrayList.get(1);
					sAttributeName = (String)arrayList.get(2);
					
					// Types other than unknown and verbose pass, so the list usually holds fewer
					// entries than the 30 slots.
					if (iDisplayType != SMART_DISPLAY_TYPE_UNKNOWN && iDisplayType != SMART_DISPLAY_VERBOSE) {
						ssdSmartInfoEntry.attributeRawFormat = iFormat;
						ssdSmartInfoEntry.attributeDisplayType = iDisplayType;
						// The raw bytes are decoded with the attribute's own format; for example,
						// a seconds counter becomes "h+m+s" text. See getSmartRawValue.
						ssdSmartInfoEntry.attributeRawValue = getSmartRawValue(smartInfo.value.smart_info_rsp.Attribute[a], iFormat);
						ssdSmartInfoEntry.attributeId = smartInfo.value.smart_info_rsp.Attribute[a].Id;
						ssdSmartInfoEntry.attributeName = sAttributeName;
						ssdSmartInfoEntry.attributeFlag = smartInfo.value.smart_info_rsp.Attribute[a].Flags;
						ssdSmartInfoEntry.attributeCurrentValue = smartInfo.value.smart_info_rsp.Attribute[a].Current;
						ssdSmartInfoEntry.attributeWorstValue = smartInfo.value.smart_info_rsp.Attribute[a].Worst;
						ssdSmartInfoEntry.attributeThresholdValue = smartInfo.value.smart_info_rsp.Attribute[a].Threshold;
						
						if(a < (30 - 1)){
							ssdSmartInfoEntry.next = new SsdSmartInfoEntry();
							ssdSmartInfoEntry = ssdSmartInfoEntry.next;
						}
					}
					
				}
			}
		}

		return ssdEntry;
	} 
	
	/**
	 * Builds an FcPortEntry. Either reply may be null, in which case its part keeps its defaults.
	 * The set* helpers called below write into the fcPortEntry field, so that field must be
	 * created first.
	 */
	public FcPortEntry fcPortInfo(qisa_fc_port_t_ptr fcPortInfo, qisa_sfp_t_ptr sfpInfo) {
		fcPortEntry = new FcPortEntry();
		
		if( fcPortInfo != null) {
			fcPortEntry.iPortNumber = fcPortInfo.value.port_info.port_identifier;
			// port_state 1 is the only value treated as enabled, and link_status bit 0x1 decides
			// LINK_UP versus LINK_DOWN.
			if(fcPortInfo.value.port_info.port_state == 1){
				fcPortEntry.ePortStatus = true;
			}else{
				fcPortEntry.ePortStatus = false;
			}
			if (0 != (fcPortInfo.value.port_info.link_status & 1)) {
				fcPortEntry.eLinkStatus = "LINK_UP";
			}else{
				fcPortEntry.eLinkStatus = "LINK_DOWN";
			}
	
			// Each helper below turns one numeric port field into display text on fcPortEntry;
			// codes without a case become Unknown.
			setProgrammedLinkRate(fcPortInfo.value.port_info.plink_rate);
	
			setCurrentLinkRate(fcPortInfo.value.port_info.link_config);
	
			setConnectionMode(fcPortInfo.value.port_info.conn_type);
	
			setFcMode(fcPortInfo.value.port_info.portal_attrib);
	
			setProgrammedConnectionOption(fcPortInfo.value.port_info.pconn_option);
	
			setFrameSize(fcPortInfo.value.port_info.max_frame_len);
			
			fcPortEntry.iExecutionThrottle = fcPortInfo.value.port_info.exec_throttle;
			
			// WWNs are 8 bytes and the port ID is 3 bytes, all rendered as dash-separated hex,
			// e.g. "20-00-0A" for a port ID.
			fcPortEntry.wwnn = charArrayToString(fcPortInfo.value.port_info.node_name, 8);
			
			fcPortEntry.wwpn = charArrayToString(fcPortInfo.value.port_info.port_name, 8);
			
			fcPortEntry.portId = charArrayToString(fcPortInfo.value.port_info.port_id, 3);
	
		}
		
		if(sfpInfo != null) {		
			// sfpAttached is set first because setSfpState clears it again when the SFP state
			// reports Not Present.
			fcPortEntry.sfpAttached = true;
			setSfpState(sfpInfo.value.sfpinfo_data.state);

		}
		
		return fcPortEntry;
	}

	/**
	 * Returns a DeviceEntry that is filled only when the target was discovered on the given port:
	 * bit 0x1 of tgt_pb_map pairs with port identifier 0 and bit 0x2 with port identifier 1.
	 * Otherwise an empty entry, not null, comes back. The entry stays in deviceEntry, which
	 * lunInfo later writes into.
	 */
	public DeviceEntry deviceInfo(qisa_tgt_dev_t_ptr deviceInfo, qisa_fc_port_t_ptr fcPortInfo) {
		deviceEntry = new DeviceEntry();

		boolean addDevice= false;
		// For example, tgt_pb_map 0x2 with port identifier 0 fails both tests, so nothing is
		// copied. Port identifiers other than 0 and 1 never match.
		if((0 != (deviceInfo.value.tgt_dev_info.tgt_pb_map & 1)) && fcPortInfo.value.port_info.port_identifier == 0){
			addDevice = true;
		}else if ((0 != (deviceInfo.value.tgt_dev_info.tgt_pb_map & 2)) && fcPortInfo.value.port_info.port_identifier == 1) {
			addDevice = true;
		}if(addDevice) {
			deviceEntry.portNumber = fcPortInfo.value.port_info.port_identifier;
			deviceEntry.protocolType = "Fibre Channel";
			// The WWPN, WWNN and port ID arrays are stored by reference as given, not converted to
			// text.
			deviceEntry.acWwpn = deviceInfo.value.tgt_dev_info.tgt_wwpn;
			deviceEntry.acWwnn = deviceInfo.value.tgt_dev_info.tgt_wwnn;
			deviceEntry.acPortId = deviceInfo.value.tgt_dev_info.tgt_pid;
			// tgt_state bit 0x1 means online and 0x2 means mapped. Both discovery flags are
			// recorded, including the one for the other port.
			deviceEntry.isOnline = (0 != (deviceInfo.value.tgt_dev_info.tgt_state & 1));
			deviceEntry.isMapped = (0 != (deviceInfo.value.tgt_dev_info.tgt_state & 2));
			deviceEntry.isDiscoveredOnPort_1  = (0 != (deviceInfo.value.tgt_dev_info.tgt_pb_map & 1));
			deviceEntry.isDiscoveredOnPort_2 = (0 != (deviceInfo.value.tgt_dev_info.tgt_pb_map & 2));
			// Portal codes 0 to 3 map to fixed labels; any other code is Unknown.
			switch(deviceInfo.value.tgt_dev_info.tgt_portal_att) {
			case 0:
				deviceEntry.ePortalMode = "FCP";
				break;
			case 1:
				deviceEntry.ePortalMode = "FRAME_SHUTTLE";
				break;
			case 2:
				deviceEntry.ePortalMode = "_FCOE";
				break;
			case 3:
				deviceEntry.ePortalMode = "ISCSI_OVER_FCOE";
				break;
			default:
				deviceEntry.ePortalMode = "Unknown";
				break;
			}
		
		}
		return deviceEntry;
	}

	/**
	 * Builds a LunEntry from up to five replies. The base fields need the LUN, device and adapter
	 * replies; cache settings need the cache-params reply and apply only to SAN LUNs; the
	 * locked-range count needs all of that plus a cached LUN. It also writes vendor, product,
	 * revision and serial into deviceEntry, so deviceInfo must have run on this instance first.
	 */
	public LunEntry lunInfo(qisa_lun_t_ptr lunInfo, qisa_tgt_dev_t_ptr deviceInfo, qisa_get_config_t_ptr adapterInfo, qisa_lun_cache_params_t_ptr lunCacheInfo, qisa_get_lun_lckd_cache_blks_t_ptr lockedCacheInfo) {
		lunEntry = new LunEntry();

		if(lunInfo !=null && deviceInfo != null && adapterInfo != null) {
			lunEntry.setM_lunNumber(lunInfo.value.lun_id.iLogicalUnitNumber);
			lunEntry.setM_acWwnn(charArrayToString(deviceInfo.value.tgt_dev_info.tgt_wwnn, 8));
			lunEntry.setM_acWwpn(charArrayToString(deviceInfo.value.tgt_dev_info.tgt_wwpn, 8));
			// The cluster cache adapter is the LUN's primary-path adapter ID in upper-case hex. It
			// falls back to this adapter's own ID when the primary-path ID is zero.
			lunEntry.setM_clusterCacheAdapter(Long.toHexString(lunInfo.value.lun_info.pri_path_adapter_id64.longValue()).toUpperCase());
			if(lunInfo.value.lun_info.pri_path_adapter_id64.signum() == 0) {
				lunEntry.setM_clusterCacheAdapter(Long.toHexString(adapterInfo.value.config_info.adapter_id64.longValue()).toUpperCase());
			}
			// lun_pars carries several flags read here: 0x4 and 0x8 give the mirror role, 0x100
			// cache synchronizing and 0x20 cluster caching, and the whole value decides cached
			// versus not cached.
			lunEntry.setM_eMirrorState(getMirrorStateFromLunInfo(lunInfo.value.lun_info.lun_pars));
			lunEntry.setM_isCacheSynchronizing(!(0 == (lunInfo.value.lun_info.lun_pars & 0x100)));
			BigInteger lunSizeinMb = lunInfo.value.lun_info.lun_size;
			DecimalFormat twoDForm = new DecimalFormat("#.##");
			// lun_size is formatted straight from the reply with no unit conversion, so the entry
			// holds whatever unit the adapter reports.
			lunEntry.setM_lunSize(Double.valueOf(twoDForm.format(lunSizeinMb))); 
			lunEntry.setM_eLunType(getLunTypeFromLunInfo(lunInfo.value.lun_info.dev_type));
			lunEntry.setM_acVendorId(GeneralUtils.stripChars(new String(lunInfo.value.lun_info.vend_id)));
			deviceEntry.acVendorId = GeneralUtils.stripChars(new String(lunInfo.value.lun_info.vend_id));
			lunEntry.setM_acProductId(GeneralUtils.stripChars(new String(lunInfo.value.lun_info.prod_id)));
			deviceEntry.acProductId = GeneralUtils.stripChars(new String(lunInfo.value.lun_info.prod_id));
			// As in adapterInfo, product IDs starting with iSA or FCA are shown as the
			// HBAConstants FABRIC_CACHE text in both entries.
			if(new String(lunInfo.value.lun_info.prod_id).startsWith("iSA") || new String(lunInfo.value.lun_info.prod_id).startsWith("FCA")){
				lunEntry.setM_acProductId(HBAConstants.getString("FABRIC_CACHE"));
				deviceEntry.acProductId = HBAConstants.getString("FABRIC_CACHE");

			}
			lunEntry.setM_acProductRevision(GeneralUtils.stripChars(new String(lunInfo.value.lun_info.prod_rev)));
			deviceEntry.acRevisionLevel = GeneralUtils.stripChars(new String(lunInfo.value.lun_info.prod_rev));
			lunEntry.setM_acLunPage80SerialNumber(GeneralUtils.stripChars(new String(lunInfo.value.lun_info.lun_ser_num)));
			deviceEntry.acLunPage80SerialNumber = GeneralUtils.stripChars(new String(lunInfo.value.lun_info.lun_ser_num));
			// Only wwuln_size bytes of the LUN's world-wide ID are rendered, so the reported size
			// must not exceed the array length.
			lunEntry.setM_acWwuln(GeneralUtils.stripChars(charArrayToString(lunInfo.value.lun_info.wwuln, lunInfo.value.lun_info.wwuln_size)));
			lunEntry.setM_acPortId(GeneralUtils.stripChars(charArrayToString(deviceInfo.value.tgt_dev_info.tgt_pid, 3)));
			lunEntry.setM_isOnline(false);
			// Online is lun_state bit 0x1, tested through isBitSet with a mask value of 1.
			if(isBitSet(lunInfo.value.lun_info.lun_state, 1)) {
				lunEntry.setM_isOnline(true);
			}
		}
		// Records whether SAN cache parameters were applied; the locked-range step below relies on
		// it.
		boolean lunCacheInfoIsValid = false;
		if(lunCacheInfo != null && lunInfo != null) {
			lunEntry.setM_isSanLun(false);
			if(isSanLun(lunInfo.value.lun_info)) {
				lunEntry.setM_isSanLun(true);
				lunCacheInfoIsValid = true;
				// The profile limit is multiplied by 1024 three times, i.e. by 2^30, so 4 becomes
				// 4294967296 bytes. The long overflows for inputs above about 8.6 billion.
				long ui64MaxCacheBytes = lunCacheInfo.value.lun_cache_params_data.vu_prfl_max_cache_size;
				ui64MaxCacheBytes *= 1024;
				ui64MaxCacheBytes *= 1024;
				ui64MaxCacheBytes *= 1024;
				lunEntry.setM_ui64MaxCacheBytes(ui64MaxCacheBytes);

				// isLunCached looks at the whole lun_pars value, not at one bit: anything other
				// than 0 or 1 counts as cached.
				if(isLunCached(lunInfo.value.lun_info.lun_pars)) {
					lunEntry.setM_cacheProfileType(getCacheProfileType(lunCacheInfo.value.lun_cache_params_data.cache_profile));
					setLunCacheState(lunInfo.value.lun_info.lun_pars, lunCacheInfo);
				} else {
					// A non-cached SAN LUN still gets the size limits below; only the profile type
					// and cache state depend on caching.
					lunEntry.setM_eCacheState("(Not Cached)");
				}
				// Sizes are converted from blocks to KB by halving, e.g. 256 blocks becomes 128
				// KB.
				lunEntry.setM_minReadSizeToBeCached(blocksToKb(lunCacheInfo.value.lun_cache_params_data.min_rd_cache_blocks));
				lunEntry.setM_maxReadSizeToBeCached(blocksToKb(lunCacheInfo.value.lun_cache_params_data.max_rd_cache_blocks));
				lunEntry.setM_minWriteSizeToBeCached(blocksToKb(lunCacheInfo.value.lun_cache_params_data.min_wr_cache_blocks));
				lunEntry.setM_maxWriteSizeToBeCached(blocksToKb(lunCacheInfo.value.lun_cache_params_data.max_wr_cache_blocks));
				lunEntry.setM_defaultMinReadSizeToBeCached(blocksToKb(lunInfo.value.lun_info.default_min_rd_cache_blocks));
				lunEntry.setM_defaultMaxReadSizeToBeCached(blocksToKb(lunInfo.value.lun_info.default_max_rd_cache_blocks));
				lunEntry.setM_defaultMinWriteSizeToBeCached(blocksToKb(lunInfo.value.lun_info.default_min_wr_cache_blocks));
				lunEntry.setM_defaultMaxWriteSizeToBeCached(blocksToKb(lunInfo.value.lun_info.default_max_wr_cache_blocks));
			}
		}
		
		// Locked ranges are reported only for a cached SAN LUN whose cache parameters were loaded
		// above, so a missing cache-params reply leaves the count unset.
		if(lockedCacheInfo != null && lunInfo !=null) {
			if(isSanLun(lunInfo.value.lun_info)) {
				if(lunCacheInfoIsValid) {
					if(isLunCached(lunInfo.value.lun_info.lun_pars)) {
						lunEntry.setM_nLockedRanges(lockedCacheInfo.value.lckd_cache_blks.nLunRanges);
					} 
				}
			}
		}
		return lunEntry;	
		
	}
	
	/**
	 * Computes per-LUN cache hit statistics. It returns null for a null reply or a non-zero
	 * status; otherwise it replaces lunEntry with a new entry holding only these statistics.
	 */
	public LunEntry lunCacheStatsInfo(qisa_get_lun_cache_stats_t_ptr lunCacheStatsInfo) {
		if(lunCacheStatsInfo!=null && lunCacheStatsInfo.value.status.eStatus.value == 0) {
		
		lunEntry = new LunEntry();
		
		BigInteger ui64LunReadCacheBytesHit;
		BigInteger lun_cache_hits;
		BigInteger ui64LunWriteCacheBytesHit;
		
		// Counters arrive in MB and are turned into bytes with mbToBytes before any ratio is
		// taken.
		ui64LunReadCacheBytesHit = mbToBytes(lunCacheStatsInfo.value.lun_cache_stats_info.rcache_mb_read);
		ui64LunWriteCacheBytesHit = mbToBytes(lunCacheStatsInfo.value.lun_cache_stats_info.wcache_mb_read);
	
		lun_cache_hits = ui64LunReadCacheBytesHit.add(ui64LunWriteCacheBytesHit);
		
		
		BigInteger ui64LunHostBytesRead = mbToBytes(lunCacheStatsInfo.value.lun_cache_stats_info.host_mb_read);
		long pctCacheHitFromReadLoad = 0;
		long pctCacheHitFromWriteLoad = 0;
		long pctTotalCacheHits = 0;
		
		// Ratios are computed in hundredths of a percent with integer division, and only when host
		// reads are non-zero, so no reads gives 0 rather than a division error. For example, 300
		// MB of read hits over 1200 MB of host reads gives 10000*300/1200 = 2500, stored as 25.0.
		if (ui64LunHostBytesRead.signum() != 0)
		{
		
			pctCacheHitFromReadLoad = (BigInteger.valueOf(10000).multiply(ui64LunReadCacheBytesHit)).divide(ui64LunHostBytesRead).longValue();
			pctCacheHitFromWriteLoad = BigInteger.valueOf(10000).multiply(ui64LunWriteCacheBytesHit).divide(ui64LunHostBytesRead).longValue();
		
			pctTotalCacheHits = pctCacheHitFromReadLoad + pctCacheHitFromWriteLoad;
		}
		// The total percentage is the sum of the two truncated ratios, so it can be up to 0.02
		// lower than the ratio computed from the summed bytes.
		lunEntry.setM_totalCacheHits(lun_cache_hits);
		long rawVal  = pctTotalCacheHits;
		// Dividing by 100.0 turns hundredths into percent, and twoDForm then trims the result to
		// two decimals.
		double doubleVal = rawVal / 100.0;
		lunEntry.setM_pctTotalCacheHits(Double.valueOf(twoDForm.format(doubleVal)));
		
		lunEntry.setM_cacheHitFromReadLoad(ui64LunReadCacheBytesHit);
		rawVal  = pctCacheHitFromReadLoad;
		doubleVal = rawVal / 100.0;
		lunEntry.setM_pctCacheHitFromReadLoad(Double.valueOf(twoDForm.format(doubleVal)));
		lunEntry.setM_cacheHitFromWriteLoad(ui64LunWriteCacheBytesHit);
		rawVal  = pctCacheHitFromWriteLoad;
		doubleVal = rawVal / 100.0;
		lunEntry.setM_pctCacheHitFromWriteLoad( Double.valueOf(twoDForm.format(doubleVal)));
		
		lunEntry.setM_cacheReadIo(ui64LunHostBytesRead);
		
		return lunEntry;
	}
	return null;
	}

	/**
	 * Builds a LunEntry from an SSD LUN reply without checking its status, and replaces lunEntry.
	 * The reply's long size becomes a BigInteger, and the peer mirror ID is kept as given.
	 */
	public LunEntry ssdLunInfo(qisa_get_ssd_lun_info_t_ptr ssdLunInfo) {
		lunEntry = new LunEntry();

		lunEntry.setM_ui64SsdLunSize(BigInteger.valueOf(ssdLunInfo.value.ssd_lun_info.lun_size));
		lunEntry.setM_peerIsaHbaId(ssdLunInfo.value.ssd_lun_info.mirror_peer_id);
		// Flags bit 0x1 is read-only and 0x2 is delete in progress. For the mirror type, 0x4 wins
		// over 0x8, and neither bit gives Unknown.
		lunEntry.setM_isReadOnly(!(0 == (ssdLunInfo.value.ssd_lun_info.flags & 1)));
		lunEntry.setM_isDeleteInProgress(!(0 == (ssdLunInfo.value.ssd_lun_info.flags & 2)));
		lunEntry.setM_eSsdLunMirrorType("Unknown");
		if (0 != (ssdLunInfo.value.ssd_lun_info.flags & 4)) {
			lunEntry.setM_eSsdLunMirrorType("Non Mirror");
		} else if (0 != (ssdLunInfo.value.ssd_lun_info.flags & 8)) {
			lunEntry.setM_eSsdLunMirrorType("SSD Mirror");
		}
		lunEntry.setM_acSymbolicName(GeneralUtils.stripChars(new String(ssdLunInfo.value.ssd_lun_info.symb_name)));
		// The cache-pool LUN, matched by its symbolic name ignoring case, is marked not to be
		// shown.
		if(lunEntry.getM_acSymbolicName().equalsIgnoreCase("iSA Cache Pool Lun")){
			lunEntry.setM_showLun(false);
		}
		return lunEntry;
	}

	/**
	 * Builds the path list for the current lunEntry, so a LUN builder must have run first; the
	 * list replaces any earlier LunPathList. Only the first virtual-port group of the reply is
	 * read, and paths whose 8-byte WWPN is all zero are skipped. The local lunPathEntry shadows
	 * the field of that name.
	 */
	public LunPath lunPathInfo(qisa_lun_t_ptr lunInfo, qisa_get_lun_path_t_ptr lunPathInfo, qisa_get_config_t_ptr adapterInfo, String clientIP){ 
		lunEntry.LunPathList = new LunPath();
		LunPath lunPathEntry = lunEntry.LunPathList;

		qisa_lun_vp_group_t rpcVPGroupLunPathInfo;
		rpcVPGroupLunPathInfo = lunPathInfo.value.lun_path_info.aLunVpGroups[0];
		for(int f=0; f<rpcVPGroupLunPathInfo.PathCount;f++){
			boolean isAllZeroWwpn = true;
			for(int g=0;  g<8; g++){
				if(rpcVPGroupLunPathInfo.aTargetPaths[f].acWwpn[g] != 0){
					isAllZeroWwpn = false;
					break;
				}
			}
			if(!isAllZeroWwpn){
				qisa_lun_path_t rpcLunPathInfo = rpcVPGroupLunPathInfo.aTargetPaths[f];

				// The path state goes through getPathStateforLun, so 0 reads as Offline and the
				// set bits pick an Active, Passive or other label.
				lunPathEntry.lunPathStatus = getPathStateforLun(rpcLunPathInfo.PathState);
				lunPathEntry.lunPathControllerPortNumber = rpcLunPathInfo.ControllerId; 
				lunPathEntry.lunPathWwpn = charArrayToString(rpcLunPathInfo.acWwpn, 8);
				lunPathEntry.lunPathWwnn = charArrayToString(rpcLunPathInfo.acWwnn, 8);
				// Every path gets its own copy of the LUN's world-wide ID, sized by wwuln_size.
				lunPathEntry.lunPathWwuln =  new char[lunInfo.value.lun_info.wwuln_size];
				System.arraycopy(lunInfo.value.lun_info.wwuln, 0, lunPathEntry.lunPathWwuln, 0, lunInfo.value.lun_info.wwuln_size);
				lunPathEntry.lunPathPortId = charArrayToString(rpcLunPathInfo.acPortId, 3);
				// The hex ID and cluster key come from this adapter's config, and the host name
				// field holds the client IP passed in.
				lunPathEntry.lunPathHbaId = Long.toHexString(adapterInfo.value.config_info.adapter_id64.longValue()).toUpperCase();
				lunPathEntry.lunPathHostName = clientIP;
				lunPathEntry.lunPathClusterId = GeneralUtils.stripChars(new String(adapterInfo.value.config_info.cluster_key));
				// A next node is allocated after each kept path except at the last index, and
				// callers walk the list through next.
				if(f < rpcVPGroupLunPathInfo.PathCount-1){
					lunPathEntry.next = new LunPath();
					lunPathEntry = lunPathEntry.next;
				}

			}

		}

		return lunEntry.LunPathList;
	}

	/**
	 * Reports SSD pool usage in binary gigabytes (bytes divided by 2^30, two decimals) and
	 * replaces adapterEntry.
	 */
	public AdapterEntry storagePoolInfo(qisa_get_storage_pool_t_ptr storagePoolInfo)
	{
		adapterEntry = new AdapterEntry();
		
		BigInteger sizeInB  = storagePoolInfo.value.storage_pool_info.avail_ssd_storage_size;
		double sizeinGb = sizeInB.doubleValue() / 1.073741824E09;
		adapterEntry.setM_freeSsdStorage(Double.valueOf(twoDForm.format(sizeinGb)));
		
		sizeInB  = storagePoolInfo.value.storage_pool_info.total_cache_used_by_luns;
		sizeinGb = sizeInB.doubleValue() / 1.073741824E09;
		adapterEntry.setM_ssdStorageUsedForCachePool(Double.valueOf(twoDForm.format(sizeinGb)));
		
		sizeInB  = storagePoolInfo.value.storage_pool_info.total_ssd_storage_pool;
		// Space for data LUNs is total minus available minus cache pool; e.g. 100 GB total, 30
		// available and 20 in the cache pool leaves 50.
		sizeInB = sizeInB.subtract(storagePoolInfo.value.storage_pool_info.avail_ssd_storage_size);
		sizeInB = sizeInB.subtract(storagePoolInfo.value.storage_pool_info.cache_pool_size);
		sizeinGb = sizeInB.doubleValue() / 1.073741824E09;
		adapterEntry.setM_ssdStorageUsedForDataLuns(Double.valueOf(twoDForm.format(sizeinGb)));
		
		sizeInB  = storagePoolInfo.value.storage_pool_info.total_ssd_storage_pool;
		sizeinGb = sizeInB.doubleValue() / 1.073741824E09;
		adapterEntry.setM_totalSsdStorage(Double.valueOf(twoDForm.format(sizeinGb)));
		
		sizeInB  = storagePoolInfo.value.storage_pool_info.cache_pool_size;
		sizeinGb = sizeInB.doubleValue() / 1.073741824E09;
				
		// a cache pool of less than 5GB is reported as zero
		if (sizeinGb < 5.0) {
			// For example, a 4.99 GB pool shows 0.0, while exactly 5.0 is shown as is.
			adapterEntry.setM_ssdStorageConfiguredForCachePool(0.0);			
		}else {		
			adapterEntry.setM_ssdStorageConfiguredForCachePool(Double.valueOf(twoDForm.format(sizeinGb)));
		}
				
		return adapterEntry;
	}
	
	/**
	 * Computes adapter-wide cache use and hit ratios and replaces adapterEntry; the reply status
	 * is not checked.
	 */
	public AdapterEntry cachePoolInfo(qisa_get_cache_pool_stats_t_ptr ppQisaCacheStats) {
		
		adapterEntry = new AdapterEntry();
		
		BigInteger totalCacheCap;
		BigInteger readTotalCacheCapUsed, writeTotalCacheCapUsed, adapterHostBytesRead, adapterReadCacheBytesHit, adapterWriteCacheBytesHit;
		long pctAdapterCacheUsedFromReadLoad = 0;
		long pctAdapterCacheUsedFromWriteLoad = 0;
		long pctAdapterCacheHitFromReadLoad = 0;
		long pctAdapterCacheHitFromWriteLoad = 0;
		
		// Capacity is already in bytes, while used space arrives as cache entries of 32768 bytes
		// each and hit and read counters arrive in MB.
		totalCacheCap = ppQisaCacheStats.value.cache_pool_stats_info.rd_total_cache_cap;
		readTotalCacheCapUsed = entriesToBytes(ppQisaCacheStats.value.cache_pool_stats_info.rd_total_used_cache_entries);
		writeTotalCacheCapUsed = entriesToBytes(ppQisaCacheStats.value.cache_pool_stats_info.wr_total_used_cache_entries);
		adapterHostBytesRead = mbToBytes(ppQisaCacheStats.value.cache_pool_stats_info.host_mb_reads);
		adapterReadCacheBytesHit = mbToBytes(ppQisaCacheStats.value.cache_pool_stats_info.rcache_mb_reads);
		adapterWriteCacheBytesHit = mbToBytes(ppQisaCacheStats.value.cache_pool_stats_info.wcache_mb_reads);
		// Usage ratios are taken only when capacity is non-zero, in hundredths of a percent. For
		// example, 8192 used entries (268435456 bytes) of 1073741824 bytes gives 2500, shown as
		// 25.0.
		if (totalCacheCap.signum() != 0)
		{
			pctAdapterCacheUsedFromReadLoad = (BigInteger.valueOf(10000).multiply(readTotalCacheCapUsed)).divide(totalCacheCap).longValue();
			pctAdapterCacheUsedFromWriteLoad = (BigInteger.valueOf(10000).multiply(writeTotalCacheCapUsed)).divide(totalCacheCap).longValue();
		}
		if (adapterHostBytesRead.signum() != 0)
		{
			pctAdapterCacheHitFromReadLoad = (BigInteger.valueOf(10000).multiply(adapterReadCacheBytesHit)).divide(adapterHostBytesRead).longValue();
			pctAdapterCacheHitFromWriteLoad = (BigInteger.valueOf(10000).multiply(adapterWriteCacheBytesHit)).divide(adapterHostBytesRead).longValue();
		}
		
		adapterEntry.setM_totalCacheCapacity(totalCacheCap);
		adapterEntry.setM_totalCacheCapacityUsed(readTotalCacheCapUsed.add(writeTotalCacheCapUsed));
		
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		// Total usage is the sum of the truncated read and write ratios, each of which can be up
		// to one hundredth of a percent short.
		long rawVal  = pctAdapterCacheUsedFromReadLoad + pctAdapterCacheUsedFromWriteLoad;
		double doubleVal = rawVal / 100.0;
		adapterEntry.setM_pctTotalCacheCapacityUsed(Double.valueOf(twoDForm.format(doubleVal)));
		
		adapterEntry.setM_totalCacheHits(adapterReadCacheBytesHit.add(adapterWriteCacheBytesHit));
		rawVal  = pctAdapterCacheHitFromReadLoad + pctAdapterCacheHitFromWriteLoad;
		doubleVal = rawVal / 100.0;
		adapterEntry.setM_pctTotalCacheHits(Double.valueOf(twoDForm.format(doubleVal)));
		
		adapterEntry.setM_cacheHitFromReadLoad(adapterReadCacheBytesHit);
		rawVal  = pctAdapterCacheHitFromReadLoad;
		doubleVal = rawVal / 100.0;
		adapterEntry.setM_pctCacheHitFromReadLoad(Double.valueOf(twoDForm.format(doubleVal)));
		
		adapterEntry.setM_cacheHitFromWriteLoad(adapterWriteCacheBytesHit);
		rawVal  = pctAdapterCacheHitFromWriteLoad;
		doubleVal = rawVal / 100.0;
		adapterEntry.setM_pctCacheHitFromWriteLoad(Double.valueOf(twoDForm.format(doubleVal)));
		
		adapterEntry.setM_cacheReadIo(adapterHostBytesRead);
		
		return adapterEntry;
	}
	
	/**
	 * Builds an AdapterEntry with beacon state and a PCIe health list from a system-health reply,
	 * replacing adapterEntry. portNumber and fwVersion only affect the beacon result.
	 */
	public AdapterEntry adapterHealthInfo (qisa_get_sys_health_t_ptr adapterHealthInfo, int portNumber, String fwVersion) {
		adapterEntry = new AdapterEntry();
		//PCIE Health Information 
		adapterEntry.pcieHealthInfo = new PcieHealthInfoEntry();
		PcieHealthInfoEntry pcieHealthEntry = adapterEntry.pcieHealthInfo;

		//Check Beacon Status
		if(checkFCABeaconByPortVersion(fwVersion)){
			// With firmware that supports per-port beacons, beaconState is a bitmask tested at bit
			// portNumber, e.g. port 1 with beaconState 0x2 gives 1. Otherwise there is one state,
			// where 2 means off and any other value means on.
			adapterEntry.setM_iBeaconControl(0);
			if((adapterHealthInfo.value.sys_health_info.beaconState & (1 << portNumber)) != 0){
				adapterEntry.setM_iBeaconControl(1);
			}

		} else {
			int OFF = 2;
			adapterEntry.setM_iBeaconControl(0);
			if (adapterHealthInfo.value.sys_health_info.beaconState != OFF) {
				adapterEntry.setM_iBeaconControl(1);
			}
		}
		
		// Walks PCIe interface slots 0, 1 and 3, skipping 2. A node is appended after each visited
		// slot below 3, so the list holds exactly three entries.
		for(int k=0; k<4; k++) {
			
			if(k != 2) {
				char linkStatus;
				// A failure to read the link state is logged and treated as state 3, which is
				// reported as Unknown.
				try {
					linkStatus = adapterHealthInfo.value.sys_health_info.pexInfo[k].pexLinkState;
				}catch(Exception e) {
					linkStatus = 3;
					Trace.warn("Could not get KAdapterHealthPciExpressInfo: " + e);
				}
			
				// Link state 1 is up and fills speed, width and the hex IDs; state 3 is Unknown;
				// anything else is Link Down with empty text fields. Speed codes 1 and 2 and width
				// codes 1 and 4 have labels, and other codes get the unknown labels.
				if(linkStatus == 1) {

					if (adapterHealthInfo.value.sys_health_info.pexInfo[k].pexLinkSpeed == 1) {
						pcieHealthEntry.pcieBusSpeed = HBAConstants.getString("PCI_WIDTH_2_5");
					} else if (adapterHealthInfo.value.sys_health_info.pexInfo[k].pexLinkSpeed == 2) {
						pcieHealthEntry.pcieBusSpeed =  HBAConstants.getString("PCI_WIDTH_5");
					} else {
						pcieHealthEntry.pcieBusSpeed = HBAConstants.getString("PCI_SPEED_UNKNOWN");
					}

					if (adapterHealthInfo.value.sys_health_info.pexInfo[k].pexLinkWidth == 1) {						
						pcieHealthEntry.pcieBusWidth = HBAConstants.getString("PCI_SPEED_1x");
					} else if (adapterHealthInfo.value.sys_health_info.pexInfo[k].pexLinkWidth == 4) {
						pcieHealthEntry.pcieBusWidth = HBAConstants.getString("PCI_SPEED_4x");
					} else {
						pcieHealthEntry.pcieBusWidth = HBAConstants.getString("PCI_WIDTH_UNKNOWN");
					}

					// Device and vendor IDs are upper-case hex prefixed by the HBAConstants
					// Pre_Hex_String text.
					pcieHealthEntry.pcieDeviceId = HBAConstants.getString("Pre_Hex_String") + Long.toHexString(adapterHealthInfo.value.sys_health_info.pexInfo[k].pciDeviceId).toUpperCase();
					pcieHealthEntry.pcieLinkStatus = "Link Up";
					pcieHealthEntry.pciePortNumber = adapterHealthInfo.value.sys_health_info.pexInfo[k].pexIf;
					pcieHealthEntry.pcieVendorId = HBAConstants.getString("Pre_Hex_String") + Long.toHexString(adapterHealthInfo.value.sys_health_info.pexInfo[k].pciVendorId).toUpperCase();

				}else if(linkStatus == 3) {
					pcieHealthEntry.pcieBusSpeed = "";
					pcieHealthEntry.pcieBusWidth = "";
					pcieHealthEntry.pcieDeviceId = "";
					pcieHealthEntry.pcieLinkStatus = "Unknown";
					pcieHealthEntry.pciePortNumber = adapterHealthInfo.value.sys_health_info.pexInfo[k].pexIf;
					pcieHealthEntry.pcieVendorId = "";
				}
				else {
					pcieHealthEntry.pcieBusSpeed = "";
					pcieHealthEntry.pcieBusWidth = "";
					pcieHealthEntry.pcieDeviceId = "";
					pcieHealthEntry.pcieLinkStatus = "Link Down";
					pcieHealthEntry.pciePortNumber = adapterHealthInfo.value.sys_health_info.pexInfo[k].pexIf;
					pcieHealthEntry.pcieVendorId = "";
				}
				
				if(k < 3) {
					pcieHealthEntry.next = new PcieHealthInfoEntry();
					pcieHealthEntry = pcieHealthEntry.next;
				}
			}
		}
		
		return adapterEntry;
	}

	public void setFcPort() {
		
	}
	/**
	 * Maps a link-rate code to a speed number: 1 to 5 give 2, 4, 8, 10 and 16, while 0 and unknown
	 * codes give 0. It only returns the value and sets nothing.
	 */
	public int setFcLinkRate(int fcLinkRate) {
		int linkRate = 0;
		switch(fcLinkRate){
		case 0:
			linkRate = 0;
			break;
		case 1:
			linkRate = 2;
			break;
		case 2:
			linkRate = 4;
			break;
		case 3:
			linkRate = 8;
			break;
		case 4:
			linkRate = 10;
			break;
		case 5:
			linkRate = 16;
			break;
		default:
			linkRate = 0;
			break;
		}
		
		return linkRate;
	
	}
	/**
	 * Passes codes 0 and 1 through unchanged and folds every other code into 2.
	 */
	public int setFcConnectionOption(int fcConnectionOption) {
		int connectionOption;
		switch(fcConnectionOption){
		case 0:
			connectionOption = 0;
			break;
		case 1:
			connectionOption = 1;
			break;
		default:
			connectionOption = 2;
			break;
		}
		return connectionOption;
	}
	/**
	 * Renders the first arrayLength chars as two-digit upper-case hex of their low 8 bits, joined
	 * by dashes, e.g. {0x20, 0x00, 0x1A} gives "20-00-1A". A length of 0 gives an empty string,
	 * and a length past the array end throws.
	 */
	public static String charArrayToString(char[] charArray, int arrayLength) {
		StringBuffer strBuffer = new StringBuffer();
		for(int k=0; k<arrayLength;k++){
			// Masking with 0xff keeps %02X at two digits even for chars above 0xFF.
			String str = String.format("%02X", 0xff & charArray[k]);
			strBuffer.append(str);
			if(k<arrayLength-1){
				str = "-";
				strBuffer.append(str);
			}
		}
		return strBuffer.toString();
	}
	
	/**
	 * A LUN counts as SAN when lun_state has neither the SSD bit 0x40000 nor the controller bit
	 * 0x80; e.g. 0x00001 is SAN while 0x40001 is not.
	 */
	public static boolean isSanLun(qisa_lun_info_t lun_info) {	
		boolean isSsdLun = false;
		if(isBitSet(lun_info.lun_state, 0x40000)) {
			isSsdLun = true;
		}
		boolean isControllerLun = false;
		if(isBitSet(lun_info.lun_state, 0x80)) {
			isControllerLun = true;
		}

		if ((!isSsdLun && !isControllerLun)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Tests the bit at the highest set position of ibit, so ibit is a mask value, not a bit index:
	 * isBitSet(0x40080, 0x80) is true, and ibit 3 tests only 0x2. For an ibit of 0 or below, the
	 * mask stays 1, so bit 0 is tested.
	 */
	public static boolean isBitSet(int itest, int ibit)  {
		BigInteger test = BigInteger.valueOf(itest);
		BigInteger bit = BigInteger.valueOf(ibit);
		int bitPosition = bit.bitLength() - 1;
		BigInteger mask = new BigInteger("1");
		
		int res = bit.compareTo(new BigInteger("0"));
		if (res > 0) 
		mask = mask.shiftLeft(bitPosition);
		
		return ((mask.and(test).compareTo(new BigInteger("0"))) != 0);
	}
	
	/**
	 * Takes the whole cache-state value rather than one flag: 0 and 1 mean not cached, and every
	 * other value means cached.
	 */
	public static boolean isLunCached(int m_eCacheState) {		
		if (m_eCacheState != 0 &&
				m_eCacheState != 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * State 0 is reported as Offline directly. Any other value is classified by getLunPathStatus
	 * and turned into text, e.g. 0x0D (0x1, 0x4 and 0x8 set) gives "Active Current Optimized".
	 */
	public static String getPathStateforLun(int state) {
		String pathStates;
		int lunPathStatus;
		
		int tempState = state;
		
		if (tempState == 0){
			return "Offline";
		}
		
		lunPathStatus = getLunPathStatus(tempState);
		
		pathStates = getPathStateFromStatus(lunPathStatus);
		return pathStates;
		
	}
	
	/**
	 * Classifies the JVM's os.name by substring checks in a fixed order, Windows first, then
	 * Linux, then Solaris; a name matching none gives "unknown".
	 */
	public String getLocalHostType() {
		String os = System.getProperty("os.name");
		
		if (isWindowsHost(os)) {
			return "windows";
		}
		if (isLinuxHost(os)) {
			return "linux";
		}
		if (isSolarisHost(os)) {
			return "solaris";
		}
		
		return "unknown";
		
	}
	
	/**
	 * Matches either of two HBAConstants name keys; a null os returns false here.
	 */
	public static boolean isWindowsHost(String os) {
		if (os != null && ((os.indexOf(HBAConstants.getString("Windows_Name")) != -1) ||
		os.indexOf(HBAConstants.getString("Microsoft_Name")) != -1)) {
			return true;
		}
		return false;
		
	}
	
	/**
	 * Unlike isWindowsHost, this method and isSolarisHost need a non-null os, since they call
	 * indexOf on it directly.
	 */
	public static boolean isLinuxHost(String os) {
		if (os.indexOf(HBAConstants.getString("Linux_Name")) != -1) {
			return true;
		}
		return false;
			
	}
	
	public static boolean isSolarisHost(String os) {
		if (os.indexOf(HBAConstants.getString("SunOS_Name")) != -1 ||
		os.indexOf(HBAConstants.getString("Solaris_Name")) != -1) {
			return true;
		}
		return false;
		
	}
	
	/**
	 * Asks the adapter about one file and returns a status: 1019 when the adapter reports success
	 * but a size of 0, 1000 when any exception occurs, and otherwise the adapter's status.
	 */
	public int fileGetInfo(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, char[] strFileNamePath) {
		
		rv = 0;
	
		try {
	 		InetAddress address;
			FCARPCThread rpct;
			
			address = InetAddress.getByName(clientIP);
			
		    // Reuses the RPC client thread already registered for this address, or starts a new
		    // one and registers it, so later calls share the same thread.
		    if((rpct = (FCARPCThread)(GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.FCA_TYPE))) == null) {		
		        rpct = new FCARPCThread(address, 351523); 
	   		    rpct.start();
	   			GWTTestServiceImpl.addClient(rpct, GWTTestServiceImpl.FCA_TYPE);
	   		}
	 	
			qisa_get_file_info_t qisaFileInfoReq = new qisa_get_file_info_t();
			qisaFileInfoReq.hdr.adapter_id64 = isaHbaId;
			qisaFileInfoReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;  
	    	
			qisaFileInfoReq.file_req_hdr.fileFlags = 8;
	    	qisaFileInfoReq.file_req_hdr.fileSize = strFileNamePath.length;
	    	// The name is copied char by char into the request's fixed array; a path longer than
	    	// that array throws and ends in status 1000.
	    	for (int j = 0; j < strFileNamePath.length; j++) {
	    		qisaFileInfoReq.file_req_hdr.fileName[j] = strFileNamePath[j];
	    	}
	    	
	    	// The Com request carries code 223 and is posted only when the client thread is alive;
	    	// the reply object is read from the Com afterwards.
	    	Com com1 = new Com(null, 223, 2, qisaFileInfoReq);
	    	if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45000L);
			}
			else {
				System.out.println("The Thread is not running");
			}
	    	
	    	qisa_get_file_info_t_ptr ppFileInfo = (qisa_get_file_info_t_ptr) com1.getOutputObject();
			if (ppFileInfo != null) {		
				rv = ppFileInfo.value.status.eStatus.value;
				if (rv == 0 && ppFileInfo.value.file_info.fileSize == 0) {
					rv = 1019;
				}
			}
		}
		catch (Exception ex) {
			System.err.println("PopulateData/fileGetInfo() - Unable to get file info for: " + new String(strFileNamePath) + "\n" + ex);
			rv = 1000;	
		}
		
		return rv;
	}
	
	/**
	 * Downloads a file from the adapter into a local path and returns a status. It gives 286 when
	 * the local path has no slash or backslash, 1019 for an empty remote file, the adapter's
	 * status when a step fails, 1203 when a reply is missing or an exception occurs, and otherwise
	 * 0.
	 */
	public int fileGet(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, char[] cFileNameWithPath, char[] cFileNameOnIsaWithPath, boolean isClearVarFtpAfterCopy){

		
		rv = 0;
		
		String sFileNameWithPath = new String(cFileNameWithPath);
		// The backslash is tried before the forward slash, so a path mixing both splits at the
		// last backslash; e.g. C:\logs\a.txt gives the directory C:\logs.
		int slashPos = sFileNameWithPath.lastIndexOf('\\');
		String sFileNameDir;
		if (slashPos < 0) {
			slashPos = sFileNameWithPath.lastIndexOf('/');
		}
		
		if (slashPos < 0) {
			return 286;
		}
		
		sFileNameDir = sFileNameWithPath.substring(0, slashPos);
		
		// Missing directories and the file are created up front, and failures are only printed. If
		// the file cannot be opened, os stays null, which ends the transfer with 1203 at the first
		// data byte.
		File fileDir = new File(sFileNameDir);
		
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		
		File fout = new File(sFileNameWithPath);
		
		if (!fout.exists()) {
			try {
				fout.createNewFile();
			} catch (IOException e) {
			
				e.printStackTrace();
			}
		}
		
		String sFileNameOnIsaWithPath = new String(cFileNameOnIsaWithPath);
		// The adapter-side name is cut to what follows its last '/', e.g. "/var/ftp/x.bin" gives
		// "x.bin", while the info request still uses the full name. A slash at index 0 does not
		// trigger the cut.
		slashPos = sFileNameOnIsaWithPath.lastIndexOf('/');
		char[] cFileNameOnIsa = sFileNameOnIsaWithPath.toCharArray();
		if (slashPos > 0) {
			cFileNameOnIsa = sFileNameOnIsaWithPath.substring(slashPos + 1).toCharArray();
		}
		
		FileOutputStream os = null;
		
		try {
			os = new FileOutputStream(fout);
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		
		try {
	 		InetAddress address;
			FCARPCThread rpct;
			
			address = InetAddress.getByName(clientIP);
			
		    if((rpct = (FCARPCThread)(GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.FCA_TYPE))) == null) {		
		        rpct = new FCARPCThread(address, 351523); 
	   		    rpct.start();
	   			GWTTestServiceImpl.addClient(rpct, GWTTestServiceImpl.FCA_TYPE);
	   		}
	 	
			// The info request uses the full adapter-side path, as in fileGetInfo, so an empty
			// remote file ends the call with 1019 before any data is written. By then the local
			// file has already been opened, and so truncated.
			qisa_get_file_info_t qisaFileInfoReq = new qisa_get_file_info_t();
			qisaFileInfoReq.hdr.adapter_id64 = isaHbaId;
			qisaFileInfoReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;  
	    	
			qisaFileInfoReq.file_req_hdr.fileFlags = 8;
	    	qisaFileInfoReq.file_req_hdr.fileSize = cFileNameOnIsaWithPath.length;
	    	System.arraycopy(cFileNameOnIsaWithPath, 0, qisaFileInfoReq.file_req_hdr.fileName, 0, cFileNameOnIsaWithPath.length);
	    	
	    	Com com1 = new Com(null, 223, 2, qisaFileInfoReq);
	    	if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45000L);
			}
			else {
				System.out.println("The Thread is not running");
			}
	    	
	    	qisa_get_file_info_t_ptr ppFileInfo = (qisa_get_file_info_t_ptr) com1.getOutputObject();
			if (ppFileInfo != null) {		
				rv = ppFileInfo.value.status.eStatus.value;
				if (rv == 0 && ppFileInfo.value.file_info.fileSize == 0) {
					rv = 1019;
					return rv;
				}
			}
			
			// The read starts at offset 0 with iteration context 0. Each reply's contexts, flags
			// and data size are copied into the next request.
			qisa_file_operation_t qisaFileOperationRequest = new qisa_file_operation_t();
			qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
			qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisaFileOperationRequest.hdr.iterationContext1 = 0;
			
			System.arraycopy(cFileNameOnIsa, 0, qisaFileOperationRequest.file_req_hdr.fileName, 0, cFileNameOnIsa.length);
	        
			if (isClearVarFtpAfterCopy) {
                // also clear the /var/ftp dir after the copy
				qisaFileOperationRequest.file_req_hdr.fileFlags = 5;
            }
			else {
				qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
            }
			
			// At most 1024 bytes are requested per round trip; the reply's dataSize says how many
			// actually came back.
			qisaFileOperationRequest.file_req_hdr.dataSize = 1024;
			qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
			
			Com qisa_file_operation;
			qisa_file_operation_t_ptr qisa_file_operation_ret = null;
			
			 while (true) {
				 
				 // A new Com with code 107 is built for every chunk, since the reply for each
				 // chunk is read from its own Com.
				 qisa_file_operation = new Com(null, 107, 2, qisaFileOperationRequest);
	 				
				 if (rpct.isAlive()) {
						rpct.postRequestAndWait(qisa_file_operation, 45000L);
					}
					else {
						System.out.println("The Thread is not running");
					}
				 qisa_file_operation_ret = (qisa_file_operation_t_ptr) qisa_file_operation.getOutputObject();
				 if (qisa_file_operation_ret != null) {
					rv = qisa_file_operation_ret.value.status.eStatus.value;
					if (rv != 0) {
						break;
					}
                     
					// Each returned char is written through os.write, which keeps only its low 8
					// bits.
					for (int y =0; y < qisa_file_operation_ret.value.file_req_hdr.dataSize; y++) {
						
						if (os != null) {
		                    	os.write(qisa_file_operation_ret.value.fileData[y]);
		                }
		                else {
		                    	return 1203;
		                }
					}
					
					// The offset advances by the bytes received, e.g. three full chunks bring it
					// to 3072.
					qisaFileOperationRequest.hdr.iterationContext1 = qisa_file_operation_ret.value.status.iterationContext1;
					qisaFileOperationRequest.hdr.iterationContext2 = qisa_file_operation_ret.value.status.iterationContext2;
					qisaFileOperationRequest.file_req_hdr.dataOffset += qisa_file_operation_ret.value.file_req_hdr.dataSize;
					qisaFileOperationRequest.file_req_hdr.dataSize = 1024;
					// The reply's flags replace the request's, so the completion bit tested below
					// comes from the adapter.
					qisaFileOperationRequest.file_req_hdr.fileFlags = qisa_file_operation_ret.value.file_req_hdr.fileFlags;
				}
				else {
					rv = 1203;
					break;
				}
	
				// keep reading until the transfer-complete flag is set
				if (0 == (qisaFileOperationRequest.file_req_hdr.fileFlags & 2)) {
					continue;
				}
				else {
					// The stream is closed here and again in finally; closing a FileOutputStream a
					// second time has no further effect.
					if (os != null) {
	                    os.close();
		            }
					
					break;
				}
			}
	    }
		catch (Exception ex) {
			System.err.println("PopulateData/fileGet() - Unable to get file: " + sFileNameOnIsaWithPath + "\n" + ex);
			rv = 1203;	
		}
		finally {
			try {
				if (os != null) {
                    os.close();
	            }
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		
		return rv;
	}
	
	/**
	 * Same download flow as fileGet, but using the v2 request type, request code 112 and up to
	 * 8192 bytes per round trip; the status values are the same.
	 */
	public int fileGetV2(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, char[] cFileNameWithPath, char[] cFileNameOnIsaWithPath, boolean isClearVarFtpAfterCopy){
	rv = 0;
		
		String sFileNameWithPath = new String(cFileNameWithPath);
		int slashPos = sFileNameWithPath.lastIndexOf('\\');
		String sFileNameDir;
		if (slashPos < 0) {
			slashPos = sFileNameWithPath.lastIndexOf('/');
		}
		
		if (slashPos < 0) {
			return 286;
		}
		
		sFileNameDir = sFileNameWithPath.substring(0, slashPos);
		
		File fileDir = new File(sFileNameDir);
		
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		
		File fout = new File(sFileNameWithPath);
		
		if (!fout.exists()) {
			try {
				fout.createNewFile();
			} catch (IOException e) {
			
				e.printStackTrace();
			}
		}
		
		String sFileNameOnIsaWithPath = new String(cFileNameOnIsaWithPath);
		slashPos = sFileNameOnIsaWithPath.lastIndexOf('/');
		char[] cFileNameOnIsa = sFileNameOnIsaWithPath.toCharArray();
		if (slashPos > 0) {
			cFileNameOnIsa = sFileNameOnIsaWithPath.substring(slashPos + 1).toCharArray();
		}
		
		FileOutputStream os = null;
		
		try {
			os = new FileOutputStream(fout);
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		
		try {
	 		InetAddress address;
			FCARPCThread rpct;
			
			address = InetAddress.getByName(clientIP);
			
		    if((rpct = (FCARPCThread)(GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.FCA_TYPE))) == null) {		
		        rpct = new FCARPCThread(address, 351523); 
	   		    rpct.start();
	   			GWTTestServiceImpl.addClient(rpct, GWTTestServiceImpl.FCA_TYPE);
	   		}
	 	
			qisa_get_file_info_t qisaFileInfoReq = new qisa_get_file_info_t();
			qisaFileInfoReq.hdr.adapter_id64 = isaHbaId;
			qisaFileInfoReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;  
	    	
			qisaFileInfoReq.file_req_hdr.fileFlags = 8;
	    	qisaFileInfoReq.file_req_hdr.fileSize = cFileNameOnIsaWithPath.length;
	    	System.arraycopy(cFileNameOnIsaWithPath, 0, qisaFileInfoReq.file_req_hdr.fileName, 0, cFileNameOnIsaWithPath.length);
	    	
	    	Com com1 = new Com(null, 223, 2, qisaFileInfoReq);
	    	if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45000L);
			}
			else {
				System.out.println("The Thread is not running");
			}
	    	
	    	qisa_get_file_info_t_ptr ppFileInfo = (qisa_get_file_info_t_ptr) com1.getOutputObject();
			if (ppFileInfo != null) {		
				rv = ppFileInfo.value.status.eStatus.value;
				if (rv == 0 && ppFileInfo.value.file_info.fileSize == 0) {
					rv = 1019;
					return rv;
				}
			}
			
			qisa_file_operation_v2_t qisaFileOperationRequest = new qisa_file_operation_v2_t();
			qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
			qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisaFileOperationRequest.hdr.iterationContext1 = 0;
			
			System.arraycopy(cFileNameOnIsa, 0, qisaFileOperationRequest.file_req_hdr.fileName, 0, cFileNameOnIsa.length);
	        
			if (isClearVarFtpAfterCopy) {
                // also clear the /var/ftp dir after the copy
				qisaFileOperationRequest.file_req_hdr.fileFlags = 5;
            }
			else {
				qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
            }
			
			//File Get v2
			qisaFileOperationRequest.file_req_hdr.fileFlags = 5;
			qisaFileOperationRequest.file_req_hdr.dataSize = 8192;
			qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
			
			Com qisa_file_operation;
			qisa_file_operation_v2_t_ptr qisa_file_operation_ret = null;
			
			 while (true) {
				 
				 qisa_file_operation = new Com(null, 112, 2, qisaFileOperationRequest);
	 				
				 if (rpct.isAlive()) {
						rpct.postRequestAndWait(qisa_file_operation, 45000L);
					}
					else {
						System.out.println("The Thread is not running");
					}
				 qisa_file_operation_ret = (qisa_file_operation_v2_t_ptr) qisa_file_operation.getOutputObject();
				 if (qisa_file_operation_ret != null) {
					rv = qisa_file_operation_ret.value.status.eStatus.value;
					if (rv != 0) {
						break;
					}
                     
					for (int y =0; y < qisa_file_operation_ret.value.file_req_hdr.dataSize; y++) {
						
						if (os != null) {
		                    	os.write(qisa_file_operation_ret.value.fileData[y]);
		                }
		                else {
		                    	return 1203;
		                }
					}
					
					qisaFileOperationRequest.hdr.iterationContext1 = qisa_file_operation_ret.value.status.iterationContext1;
					qisaFileOperationRequest.hdr.iterationContext2 = qisa_file_operation_ret.value.status.iterationContext2;
					qisaFileOperationRequest.file_req_hdr.dataOffset += qisa_file_operation_ret.value.file_req_hdr.dataSize;
					qisaFileOperationRequest.file_req_hdr.dataSize = 8192;
					// As in fileGet, the adapter's reply flags drive the loop's exit.
					qisaFileOperationRequest.file_req_hdr.fileFlags = qisa_file_operation_ret.value.file_req_hdr.fileFlags;
				}
				else {
					rv = 1203;
					break;
				}
	
				// keep reading until the transfer-complete flag is set
				if (0 == (qisaFileOperationRequest.file_req_hdr.fileFlags & 2)) {
					continue;
				}
				else {
					if (os != null) {
	                    os.close();
		            }
					
					break;
				}
			}
	    }
		catch (Exception ex) {
			System.err.println("PopulateData/fileGet() - Unable to get file: " + sFileNameOnIsaWithPath + "\n" + ex);
			rv = 1203;	
		}
		finally {
			try {
				if (os != null) {
                    os.close();
	            }
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		
		return rv;
	}
	
	/**
	 * Uploads a local file to the adapter in 1024-byte chunks and returns a status. It gives 1100
	 * for an empty local path or a target name that is empty or 64 characters or longer, and 1204
	 * when the file is missing or cannot be opened. It returns the getSequenceNumber or adapter
	 * status when a step fails, 1203 on an exception, and otherwise 0.
	 */
	public int filePut(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId,  String acLocalFilePath, String acFileNameOnIsa, boolean isClearVarFtpBeforeCopy){
				
		qisa_file_operation_t qisaFileOperationRequest = new qisa_file_operation_t();

		if (acLocalFilePath == null || acLocalFilePath.length() == 0) {
            return 1100;
        }
		
		String sFilepath = acLocalFilePath;
		
		String sFileName;
		
		// An adapter-side name that is non-empty is used exactly as given.
		if (acFileNameOnIsa != null && acFileNameOnIsa.length() > 0) {
            sFileName = acFileNameOnIsa;
        }
        else {
            sFileName = getFilenameFromFullPath(sFilepath);
        }
		
        if (sFileName == null || sFileName.length() == 0 || sFileName.length() >= 64) {
            return 1100;
        }
		
		File f = new File(sFilepath);
		
		if (!f.exists() || !f.isFile()){
			System.out.println("File not found!");
			return 1204;
		}
		
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream(sFilepath);
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			return 1204;
		}
		
		qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
		qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
		qisaFileOperationRequest.hdr.iterationContext1 = 0;
		
		for (int t = 0; t < sFileName.length(); t++) {
			qisaFileOperationRequest.file_req_hdr.fileName[t] = sFileName.charAt(t);
        }
			
		// fileSize is narrowed to int, so the size field covers files of up to 2147483647 bytes.
		qisaFileOperationRequest.file_req_hdr.fileSize = (int) f.length();
			
		if (isClearVarFtpBeforeCopy) {
                // also clear the /var/ftp dir before the copy
			qisaFileOperationRequest.file_req_hdr.fileFlags = 5;
            }
		else {
			qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
            }

		qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
			
		// A fresh sequence number is fetched before any data moves; a non-zero status closes the
		// input and is returned unchanged.
		rv = getSequenceNumber(clientIP, deviceInstanceForAccess, isaHbaId);
		if (rv != 0) {
			if (fis != null) {
                try {
					fis.close();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
            }
			
			return rv;
		}
		
		// Only the first chunk uses this number; each later chunk carries the one returned in the
		// previous reply.
		qisaFileOperationRequest.hdr.iSequenceNumber = m_iSequenceNumber;
            
		FCARPCThread rpct = null;		
		
		try {
	 		InetAddress address;
			
			address = InetAddress.getByName(clientIP);
			
		    if((rpct = (FCARPCThread)(GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.FCA_TYPE))) == null) {		
		        rpct = new FCARPCThread(address, 351523); 
	   		    rpct.start();
	   			GWTTestServiceImpl.addClient(rpct, GWTTestServiceImpl.FCA_TYPE);
	   		}
	    	
			boolean isFirstTime = true;
	        
			long uiRemainingBytes = f.length();
			
			Com qisa_file_operation;
			qisa_file_operation_t_ptr ppQisaFileOperationResult;
			
	        // Each chunk is 1024 bytes or whatever remains. For example, a 2500-byte file sends
	        // 1024, 1024 and 452 bytes, logging 40.96%, 81.92% and 100% progress.
	        while (uiRemainingBytes > 0) {
	            qisaFileOperationRequest.file_req_hdr.dataSize = 1024;
	            if (qisaFileOperationRequest.file_req_hdr.dataSize > uiRemainingBytes) {
	                qisaFileOperationRequest.file_req_hdr.dataSize = (int) uiRemainingBytes;
	            }
	            
	            // Lowering the remaining count before the data is read lets the flag logic below
	            // tell whether this is the last chunk.
	            uiRemainingBytes -= qisaFileOperationRequest.file_req_hdr.dataSize;
	            
	            
	            DecimalFormat twoDForm = new DecimalFormat("#.##");
	            double d1 = f.length() - uiRemainingBytes;
	            double d2 = (double)(d1/f.length())*100;
	          
	            
	            Trace.warn((f.length()-uiRemainingBytes) + "/" + f.length() + " - " + twoDForm.format(d2)+ "%");
	            
	            // Bytes are read one at a time from the stream into the request's data array as
	            // chars.
	            for (int y = 0; y < qisaFileOperationRequest.file_req_hdr.dataSize; y++) {
	            	if (fis != null) {
	            		qisaFileOperationRequest.fileData[y] = (char) fis.read();
	            	}
	            	else {
	            		rv = 1203;
		    			return 1203;
	            	}
	            }
	            
	            // Flags per chunk: the first keeps the initial 1 or 5, middle chunks send 0 and
	            // the last sends 2. A single-chunk file sends 3 or 7, which is the initial value
	            // plus 2. For a 2500-byte file that is 1, 0, 2.
	            if(uiRemainingBytes > 0) {
	                // this is not the final chunk of the file...

	                if( isFirstTime ) {
	                    // first chunk - special flags on the first xfer
	                    isFirstTime = false;
	                } else {
	                	qisaFileOperationRequest.file_req_hdr.fileFlags = 0;
	                }
	            } else {
	                // this is the final chunk of the file
	                if( isFirstTime ) {
	                    // this is also the first...
	                    // only one chunk - special flags here too
	                    isFirstTime = false;
	                    if (isClearVarFtpBeforeCopy) {
	                        qisaFileOperationRequest.file_req_hdr.fileFlags = 7;
		                }
		                else {
		                	qisaFileOperationRequest.file_req_hdr.fileFlags = 3;
		                }
	                } else {
	                	qisaFileOperationRequest.file_req_hdr.fileFlags = 2;
	                }
	            }
	            
	            // Code 106 carries each chunk. The reply's sequence number and iteration contexts
	            // are echoed into the next request, and the offset advances by the bytes sent.
	            qisa_file_operation = new Com(null, 106, 2, qisaFileOperationRequest);
	            if (rpct.isAlive()) {
					rpct.postRequestAndWait(qisa_file_operation, 45000L);
				}
				else {
					System.out.println("The Thread is not running");
				}
	            ppQisaFileOperationResult = (qisa_file_operation_t_ptr) qisa_file_operation.getOutputObject();
	            
	            if (ppQisaFileOperationResult !=null){
	    			rv = ppQisaFileOperationResult.value.status.eStatus.value;
		    		// A non-zero status closes the input and returns that status at once, leaving
		    		// the rest of the file unsent.
		    		if(rv != 0) {
		    			if (fis != null) {
							fis.close();
						}
		    			return rv;
		    		}
	    			qisaFileOperationRequest.hdr.iSequenceNumber = ppQisaFileOperationResult.value.status.iSequenceNumber;
		    		qisaFileOperationRequest.hdr.iterationContext1 = ppQisaFileOperationResult.value.status.iterationContext1;
		    		qisaFileOperationRequest.hdr.iterationContext2 = ppQisaFileOperationResult.value.status.iterationContext2;
		    		qisaFileOperationRequest.file_req_hdr.dataOffset += qisaFileOperationRequest.file_req_hdr.dataSize;
	    		}
	    	}
	    }
		catch(Exception ex) {
			ex.printStackTrace();
			rv = 1203;
	    }
		finally {
	        if (fis != null) {
                try {
					fis.close();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
            }
	    }
	    	
		if (rpct != null) {
			rpct.stop();
		}
	        
        return rv;
	}
		
	/**
	 * Same upload flow as filePut, but with the v2 request type, request code 111 and up to 8192
	 * bytes per chunk; the flag sequence and return values match.
	 */
	public int filePutV2(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId,  String acLocalFilePath, String acFileNameOnIsa, boolean isClearVarFtpBeforeCopy){
	
		qisa_file_operation_v2_t qisaFileOperationRequest = new qisa_file_operation_v2_t();

		if (acLocalFilePath == null || acLocalFilePath.length() == 0) {
            return 1100;
        }
		
		String sFilepath = acLocalFilePath;
		
		String sFileName;
		
		if (acFileNameOnIsa != null && acFileNameOnIsa.length() > 0) {
            sFileName = acFileNameOnIsa;
        }
        else {
            sFileName = getFilenameFromFullPath(sFilepath);
        }
		
        if (sFileName == null || sFileName.length() == 0 || sFileName.length() >= 64) {
            return 1100;
        }
		
		File f = new File(sFilepath);
		
		if (!f.exists() || !f.isFile()){
			System.out.println("File not found!");
			return 1204;
		}
		
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream(sFilepath);
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			return 1204;
		}
		
		qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
		qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
		qisaFileOperationRequest.hdr.iterationContext1 = 0;
		
		for (int t = 0; t < sFileName.length(); t++) {
			qisaFileOperationRequest.file_req_hdr.fileName[t] = sFileName.charAt(t);
        }
			
		qisaFileOperationRequest.file_req_hdr.fileSize = (int) f.length();
			
		if (isClearVarFtpBeforeCopy) {
                // also clear the /var/ftp dir before the copy
			qisaFileOperationRequest.file_req_hdr.fileFlags = 5;
            }
		else {
			qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
            }

		qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
			
		rv = getSequenceNumber(clientIP, deviceInstanceForAccess, isaHbaId);
		if (rv != 0) {
			if (fis != null) {
                try {
					fis.close();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
            }
			
			return rv;
		}
		
		qisaFileOperationRequest.hdr.iSequenceNumber = m_iSequenceNumber;
            
		FCARPCThread rpct = null;		
		
		try {
	 		InetAddress address;
			
			address = InetAddress.getByName(clientIP);
			
		    if((rpct = (FCARPCThread)(GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.FCA_TYPE))) == null) {		
		        rpct = new FCARPCThread(address, 351523); 
	   		    rpct.start();
	   			GWTTestServiceImpl.addClient(rpct, GWTTestServiceImpl.FCA_TYPE);
	   		}
	    	
			boolean isFirstTime = true;
	        
			long uiRemainingBytes = f.length();
			
			Com qisa_file_operation;
			qisa_file_operation_v2_t_ptr ppQisaFileOperationResult;
			
	        // For example, a 20000-byte file is sent as 8192, 8192 and 3616 bytes, with the
	        // initial flags, then 0, then 2.
	        while (uiRemainingBytes > 0) {
	            qisaFileOperationRequest.file_req_hdr.dataSize = 8192;
	            if (qisaFileOperationRequest.file_req_hdr.dataSize > uiRemainingBytes) {
	                qisaFileOperationRequest.file_req_hdr.dataSize = (int) uiRemainingBytes;
	            }
	            
	            uiRemainingBytes -= qisaFileOperationRequest.file_req_hdr.dataSize;
	            
	            
	            DecimalFormat twoDForm = new DecimalFormat("#.##");
	            double d1 = f.length() - uiRemainingBytes;
	            double d2 = (double)(d1/f.length())*100;
	          
	            
	            Trace.warn((f.length()-uiRemainingBytes) + "/" + f.length() + " - " + twoDForm.format(d2)+ "%");
	            
	            for (int y = 0; y < qisaFileOperationRequest.file_req_hdr.dataSize; y++) {
	            	if (fis != null) {
	            		qisaFileOperationRequest.fileData[y] = (char) fis.read();
	            	}
	            	else {
	            		rv = 1203;
		    			return 1203;
	            	}
	            }
	            
	            if(uiRemainingBytes > 0) {
	                // this is not the final chunk of the file...

	                if( isFirstTime ) {
	                    // first chunk - special flags on the first xfer
	                    isFirstTime = false;
	                } else {
	                	qisaFileOperationRequest.file_req_hdr.fileFlags = 0;
	                }
	            } else {
	                // this is the final chunk of the file
	                if( isFirstTime ) {
	                    // this is also the first...
	                    // only one chunk - special flags here too
	                    isFirstTime = false;
	                    if (isClearVarFtpBeforeCopy) {
	                        qisaFileOperationRequest.file_req_hdr.fileFlags = 7;
		                }
		                else {
		                	qisaFileOperationRequest.file_req_hdr.fileFlags = 3;
		                }
	                } else {
	                	qisaFileOperationRequest.file_req_hdr.fileFlags = 2;
	                }
	            }
	            
	            qisa_file_operation = new Com(null, 111, 2, qisaFileOperationRequest);
	            if (rpct.isAlive()) {
					rpct.postRequestAndWait(qisa_file_operation, 45000L);
				}
				else {
					System.out.println("The Thread is not running");
				}
	            ppQisaFileOperationResult = (qisa_file_operation_v2_t_ptr) qisa_file_operation.getOutputObject();
	            
	            if (ppQisaFileOperationResult !=null){
	    			rv = ppQisaFileOperationResult.value.status.eStatus.value;
		    		if(rv != 0) {
		    			if (fis != null) {
							fis.close();
						}
		    			return rv;
		    		}
	    			qisaFileOperationRequest.hdr.iSequenceNumber = ppQisaFileOperationResult.value.status.iSequenceNumber;
		    		qisaFileOperationRequest.hdr.iterationContext1 = ppQisaFileOperationResult.value.status.iterationContext1;
		    		qisaFileOperationRequest.hdr.iterationContext2 = ppQisaFileOperationResult.value.status.iterationContext2;
		    		qisaFileOperationRequest.file_req_hdr.dataOffset += qisaFileOperationRequest.file_req_hdr.dataSize;
	    		}
	    	}
	    }
		catch(Exception ex) {
			ex.printStackTrace();
			rv = 1203;
	    }
		finally {
	        if (fis != null) {
                try {
					fis.close();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
            }
	    }
	    	
		if (rpct != null) {
			rpct.stop();
		}
	        
        return rv;
	}
	
	 /**
	  * Asks the adapter for its status with request code 203 and, when the status is 0, stores the
	  * returned sequence number in m_iSequenceNumber. It returns 701 when no reply comes back,
	  * 1000 on an exception, and otherwise the adapter status. The local rv shadows the field,
	  * which stays unchanged.
	  */
	 public int getSequenceNumber(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId) {
		 
		 qisa_header_t qisa_header = new qisa_header_t();
		 qisa_header.iHbaDeviceInstance = deviceInstanceForAccess;
		 qisa_header.adapter_id64 = isaHbaId;
		 int rv;
		 
		 try {
	 		InetAddress address;
			FCARPCThread rpct;
			
			address = InetAddress.getByName(clientIP);
			
		    if((rpct = (FCARPCThread)(GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.FCA_TYPE))) == null) {		
		        rpct = new FCARPCThread(address, 351523); 
	   		    rpct.start();
	   			GWTTestServiceImpl.addClient(rpct, GWTTestServiceImpl.FCA_TYPE);
	   		}
		    Com com1 = new Com(null, 203, 2, qisa_header);
	    	if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45000L);
			}
			else {
				System.out.println("The Thread is not running");
			}
	    	
	    	qisa_adapter_status_t_ptr pAdapterStatus = (qisa_adapter_status_t_ptr) com1.getOutputObject();
			if (pAdapterStatus == null) {
				return 701;
			}
			
			rv = pAdapterStatus.value.status.eStatus.value;
			if (rv ==0) {
				m_iSequenceNumber = pAdapterStatus.value.status.iSequenceNumber;
			}
		    
			
		 }
		 
		catch (Exception ex) {
			System.err.println("PopulateData/getSequenceNumber() - Unable to get sequence number for: " + clientIP + "\n" + ex);
			rv = 1000;	
		}

		 return rv;
	 }

	private String getFilenameFromFullPath(String sFilepath) {
		return null;
	}

	/**
	 * 1048576 is 2^20, so 3 MB gives 3145728 bytes.
	 */
	private BigInteger mbToBytes (BigInteger value) {
		return value.multiply(BigInteger.valueOf(1048576L));
	}
	
	/**
	 * Halves a block count into KB with integer division, e.g. 7 blocks gives 3 and 1 block gives
	 * 0.
	 */
	private int blocksToKb (int blocks) {
		if (blocks == 1) {
			return 0;
		}
		
		return (int) (blocks / 2);
	}
	
	/**
	 * Inverse of blocksToKb: doubles KB into blocks, except that 0 KB maps to 1 block; e.g. 64
	 * gives 128. The cast to int wraps for sizes above 1073741823 KB.
	 */
	public int kbToBlocks (long size) {
		if (size == 0L) {
			return 1;
		}
		
		return (int) (size * 2L);
	}
	
	/**
	 * Each cache entry counts as 32768 bytes, so 4 entries make 131072 bytes.
	 */
	private BigInteger entriesToBytes (BigInteger value) {
		return value.multiply(BigInteger.valueOf(32768L));
	}
	
	/**
	 * Layout of the 32-bit event header word: type in bits 28-31, entry length in bits 18-27,
	 * module in 15-17, level in 12-14 and event number in 0-11.
	 */
	final int QLUT_LOG_TYPE_MASK   = 0xF0000000;
	final int QLUT_LOG_TYPE_SHIFT  = 28;
	final int QLUT_LOG_ENTRY_LEN_MASK  = 0x0FFC0000;
	final int QLUT_LOG_ENTRY_LEN_SHIFT = 18;
	final int QLUT_LOG_MODULE_MASK =0x00038000;
	final int QLUT_LOG_MODULE_SHIFT = 15;
	final int QLUT_LOG_LEVEL_MASK = 0x00007000;
	final int QLUT_LOG_LEVEL_SHIFT = 12;
	final int QLUT_LOG_EVENT_MASK = 0x00000FFF;

	/**
	 * Event types held in the header's top four bits. Types 1, 2 and 4 carry numeric arguments,
	 * and types 3 and 5 carry text.
	 */
	final int EVENTLOG_TYPE_EVENT = 1;
	final int EVENTLOG_TYPE_TIME = 2; 
	final int EVENTLOG_TYPE_STR = 3; 
	final int EVENTLOG_TYPE_DATA = 4;
	final int EVENTLOG_TYPE_STR_UNSWAPPED = 5;
	
	/**
	 * Decodes one log entry starting at pBufferIndex, and returns null when its header word is all
	 * 0xFF bytes. Word 0 is the timestamp in seconds, word 1 is skipped, word 2 is the header, and
	 * the event data follows. The entry's byte length is left in g_LengthUsed so the caller can
	 * step to the next entry.
	 */
	public LogEntry getOneEvent(char[] pBuffer, int pBufferIndex) {
		LogEntry logEntry = new LogEntry();

		char[] pIntPtr;
		int pIntPtrIndex;

		long entryTime;
		int i1;
		int iLogType;
		int  iModule;
		int  iErrorLevel;
		int  iEventID;
		long uiLargeEventID;
		String sEventFormat, sModule,sMessage;
		int uiLengthUsed;

		pIntPtr = pBuffer;
		pIntPtrIndex = pBufferIndex;

		sEventFormat = "";
		sModule ="";
		sMessage ="";

		// charToInt reads four bytes as little-endian and swap reverses them, so each word is
		// taken as big-endian; e.g. bytes 00 00 01 2C give 300.
		entryTime = swap(charToInt(pIntPtr, pIntPtrIndex));
		pIntPtrIndex += 4;

		pIntPtrIndex += 4;

		i1 = swap(charToInt(pIntPtr, pIntPtrIndex));
		if (i1 == 0xFFFFFFFF) {
			return null;
		}

		// For example, header 0x1051300A decodes to type 1, length 20, module 2, level 3 and event
		// 10. Its large event ID, 0x1300A, combines the module, level and event bits.
		uiLengthUsed   = ((i1 & QLUT_LOG_ENTRY_LEN_MASK) >> QLUT_LOG_ENTRY_LEN_SHIFT);
		iLogType       = ((i1 & QLUT_LOG_TYPE_MASK) >> QLUT_LOG_TYPE_SHIFT);
		iModule        = ((i1 & QLUT_LOG_MODULE_MASK) >> QLUT_LOG_MODULE_SHIFT);
		iErrorLevel     = ((i1 & QLUT_LOG_LEVEL_MASK) >> QLUT_LOG_LEVEL_SHIFT);
		iEventID       = (i1 & QLUT_LOG_EVENT_MASK);
		uiLargeEventID = (i1 & 0x0003ffff);


		sModule = moduleToText(iModule);

		// Modules 1 to 6 look up their format string in the event catalog by the 18-bit large ID;
		// a miss produces an UnKnown Event text naming the module and the 12-bit event number.
		// Module 7 gets a fixed text, and any other module gets a text with its number.
		if ((BRAPPMOD == iModule) ||
				(ISCSIMOD == iModule) ||
				(FCMOD == iModule) ||
				(UAPP == iModule) ||
				(FCIPMOD == iModule) ||
				(PCIEMOD == iModule)) {

			boolean bFound = false;

			sEventFormat = catalogElements.lookupCatalogElem((int)uiLargeEventID);
			if (sEventFormat!=null && sEventFormat.length()> 0) {
				bFound = true;
			}

			if (!bFound) {
				sEventFormat = "UnKnown Event - Module: ";
				sEventFormat +=sModule;
				sEventFormat +=", Event ID: ";
				sEventFormat +=Integer.toString(iEventID);
			}
		}
		else if(SYSTEMM == iModule) {
			sEventFormat = "ProcessLog:System generated the Log";
		}
		else { 
			sEventFormat = "UnKnown Module ID ";
			sEventFormat +=Integer.toString(iModule);

		}

		int numberOfArgs;
		// For numeric types, the length 20 in the example header gives (20 - 12) / 4 = 2
		// arguments. Text types pass the (length - 12) bytes as one block instead.
		if ((EVENTLOG_TYPE_STR == iLogType) || (EVENTLOG_TYPE_STR_UNSWAPPED == iLogType)) {
			numberOfArgs = 1;
		}
		else {
			// 12-byte event header followed by 4-byte arguments
			numberOfArgs = (uiLengthUsed - 12)/4;
		}


		pIntPtrIndex += 4; // skip the header word to reach the event data

		// Types 1, 2 and 4 share the numeric formatter, and types 3 and 5 differ only in whether
		// each 4-byte word is byte-reversed; any other type leaves the message empty.
		switch(iLogType) {
		case EVENTLOG_TYPE_EVENT:
			sMessage = dataEventToText(pIntPtr, pIntPtrIndex, numberOfArgs, sEventFormat, uiLargeEventID);
			break;
		case EVENTLOG_TYPE_TIME:
			sMessage = dataEventToText(pIntPtr,pIntPtrIndex, numberOfArgs, sEventFormat, uiLargeEventID);
			break;
		case EVENTLOG_TYPE_DATA:
			sMessage = dataEventToText(pIntPtr,pIntPtrIndex, numberOfArgs, sEventFormat, uiLargeEventID);
			break;

		case EVENTLOG_TYPE_STR:
			sMessage = stringEventToText(pIntPtr, pIntPtrIndex, (uiLengthUsed - 12), true,sEventFormat);
			break;
		case EVENTLOG_TYPE_STR_UNSWAPPED:
			sMessage = stringEventToText(pIntPtr,pIntPtrIndex, (uiLengthUsed - 12), false,sEventFormat);
			break;

		default:
			break;
		}

		logEntry.m_timestamp = entryTime;
		logEntry.m_eSeverity = iErrorLevel;
		logEntry.m_subsystem = sModule;
		logEntry.m_description = sMessage;

		// The combined line holds the severity label, the formatted time, the module label and the
		// message, separated by single spaces.
		String sDelimiter = " ";
		StringBuffer sb = new StringBuffer();
		sb.append(rawLogfileSeverityTypeToText(iErrorLevel));
		sb.append(sDelimiter);
		sb.append(formatTime(entryTime));
		sb.append(sDelimiter);
		sb.append(sModule);
		sb.append(sDelimiter);
		sb.append(sMessage);

		logEntry.entry = sb.toString();

		// Set last so that initFromLogDump can read this entry's length after the call returns.
		g_LengthUsed = uiLengthUsed;

		return logEntry; 
	}

	/**
	 * Treats the timestamp as seconds since the Unix epoch and formats it in the JVM's default
	 * time zone.
	 */
	private String formatTime(long entryTime){
		Date date = new Date(entryTime * 1000);
		DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		return formatter.format(date);
	}

	/**
	 * Severity levels as held in the header's 3-bit level field.
	 */
	final int RAW_LOG_ENTRY_UNKNOWN    = 0;
	final int RAW_LOG_ENTRY_FATAL      = 1;
	final int RAW_LOG_ENTRY_ERROR      = 2;
	final int RAW_LOG_ENTRY_WARNING    = 3;
	final int RAW_LOG_ENTRY_TRACE      = 4;
	final int RAW_LOG_ENTRY_INFO       = 5;
	final int RAW_LOG_ENTRY_DEBUG      = 6;
	final int RAW_LOG_ENTRY_SYSTEM     = 7;

	/**
	 * Every listed level maps to a five-character label; other values give "Unknown".
	 */
	private String rawLogfileSeverityTypeToText(int iErrorLevel){
		switch(iErrorLevel) {
		case RAW_LOG_ENTRY_UNKNOWN: return "UNKN ";
		case RAW_LOG_ENTRY_FATAL: return "FATAL";
		case RAW_LOG_ENTRY_ERROR: return "ERROR";
		case RAW_LOG_ENTRY_WARNING: return "WARN ";
		case RAW_LOG_ENTRY_TRACE: return "TRACE";
		case RAW_LOG_ENTRY_INFO: return "INFO ";
		case RAW_LOG_ENTRY_DEBUG: return "DEBUG";
		case RAW_LOG_ENTRY_SYSTEM: return "SYSTM";
		default: return "Unknown";
		}
	}

	/**
	 * Copies the entry's text and, when asked, reverses each 4-byte group before stripping and
	 * returning it.
	 */
	private String stringEventToText(char[] pLogData, int pLogDataIndex, int logDataLength, boolean isSwapNeeded, String sEventFormat){

		int myLength;
		char[] pBuffer;
		int pBufferIndex;

		myLength = logDataLength;
		// The length grows by its remainder modulo 4, e.g. 10 becomes 12, while 8 stays 8.
		myLength += (logDataLength % 4);

		pBuffer = new char[myLength];
		pBufferIndex = pLogDataIndex;
		System.arraycopy(pLogData, pBufferIndex, pBuffer, 0, myLength);

		if (isSwapNeeded) {
			char c1, c2, c3, c4;		

			int pos=0;

			// reverse the byte order of each 4-byte word
			for(int i=0; i<myLength/4; i++) {
				c1= pBuffer[pos];
				c2= pBuffer[pos+1];
				c3= pBuffer[pos+2];
				c4=pBuffer[pos+3];

				pBuffer[pos] = c4;
				pBuffer[pos+1] = c3;
				pBuffer[pos+2] = c2;
				pBuffer[pos+3] = c1;

				pos+=4;
			}
		}

		String sValue =  GeneralUtils.stripChars(new String(pBuffer));
		return String.format("%s", sValue);
	}

	/**
	 * Module numbers from the header's 3-bit module field; moduleToText maps each to a
	 * six-character label.
	 */
	final int BRAPPMOD       = 1;
	final int ISCSIMOD       = 2;
	final int FCMOD          = 3;
	final int UAPP           = 4;
	final int FCIPMOD        = 5;
	final int PCIEMOD        = 6;
	final int SYSTEMM        = 7;

	/**
	 * Returns a fixed-width label for modules 1 to 7 and UNKNWN for anything else; the local
	 * constants repeat the field values.
	 */
	String moduleToText(int iModule){

		final int BRAPPMOD       = 1;
		final int ISCSIMOD       = 2;
		final int FCMOD          = 3;
		final int UAPP           = 4;
		final int FCIPMOD        = 5;
		final int PCIEMOD        = 6;
		final int SYSTEMM        = 7;

		switch(iModule){
		case BRAPPMOD: return "BRAPP ";
		case ISCSIMOD: return "ISCSI ";
		case FCMOD: return "QLFC  ";
		case FCIPMOD: return "FCIPD ";
		case PCIEMOD: return "PCIE  ";
		case UAPP: return "USRAPP";
		case SYSTEMM: return "SYSTEM";
		default: return "UNKNWN";
		}



	}

	/**
	 * Formats sEventFormat with numberOfArgs integers, read as big-endian words at 4-byte steps
	 * from pLogDataIndex. Counts from 0 to 10 are supported, and any other count produces a fixed
	 * message naming the large event ID.
	 */
	String dataEventToText(char[] pLogData, int pLogDataIndex, int numberOfArgs, String sEventFormat,long uiLargeEventID){

		char[] pIntPtr;
		int pIntPtrIndex;
		String sMessage;

		pIntPtr=pLogData;
		pIntPtrIndex = pLogDataIndex;
		sMessage= "";

		switch(numberOfArgs) {
		case 0:
			// With no arguments, the catalog format still goes through String.format, so a doubled
			// %% in it becomes a single %.
			sMessage = String.format(sEventFormat);
			break;
		case 1:
			// Each argument goes through charToInt and then swap, e.g. bytes 00 00 00 07 give 7.
			sMessage = String.format(sEventFormat, swap(charToInt(pIntPtr,pIntPtrIndex)));
			break;
		case 2:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)));
			break;
		case 3:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)));
			break;
		case 4:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)),
					swap(charToInt(pIntPtr,pIntPtrIndex+12)));
			break;
		case 5:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)),
					swap(charToInt(pIntPtr,pIntPtrIndex+12)),
					swap(charToInt(pIntPtr,pIntPtrIndex+16)));
			break;
		case 6:
			sMessage = String.format(sEventFormat, 
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)),
					swap(charToInt(pIntPtr,pIntPtrIndex+12)),
					swap(charToInt(pIntPtr,pIntPtrIndex+16)),
					swap(charToInt(pIntPtr,pIntPtrIndex+20)));
			break;
		case 7:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)),
					swap(charToInt(pIntPtr,pIntPtrIndex+12)),
					swap(charToInt(pIntPtr,pIntPtrIndex+16)),
					swap(charToInt(pIntPtr,pIntPtrIndex+20)),
					swap(charToInt(pIntPtr,pIntPtrIndex+24)));
			break;
		case 8:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)),
					swap(charToInt(pIntPtr,pIntPtrIndex+12)),
					swap(charToInt(pIntPtr,pIntPtrIndex+16)),
					swap(charToInt(pIntPtr,pIntPtrIndex+20)),
					swap(charToInt(pIntPtr,pIntPtrIndex+24)),
					swap(charToInt(pIntPtr,pIntPtrIndex+28)));
			break;
		case 9:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)),
					swap(charToInt(pIntPtr,pIntPtrIndex+12)),
					swap(charToInt(pIntPtr,pIntPtrIndex+16)),
					swap(charToInt(pIntPtr,pIntPtrIndex+20)),
					swap(charToInt(pIntPtr,pIntPtrIndex+24)),
					swap(charToInt(pIntPtr,pIntPtrIndex+28)),
					swap(charToInt(pIntPtr,pIntPtrIndex+32)));
			break;
		case 10:
			sMessage = String.format(sEventFormat,
					swap(charToInt(pIntPtr,pIntPtrIndex)),
					swap(charToInt(pIntPtr,pIntPtrIndex+4)),
					swap(charToInt(pIntPtr,pIntPtrIndex+8)),
					swap(charToInt(pIntPtr,pIntPtrIndex+12)),
					swap(charToInt(pIntPtr,pIntPtrIndex+16)),
					swap(charToInt(pIntPtr,pIntPtrIndex+20)),
					swap(charToInt(pIntPtr,pIntPtrIndex+24)),
					swap(charToInt(pIntPtr,pIntPtrIndex+28)),
					swap(charToInt(pIntPtr,pIntPtrIndex+32)),
					swap(charToInt(pIntPtr,pIntPtrIndex+36)));
			break;

		default:
			sMessage = "More than 10 data items in a single event message - something wrong here, (Event ID: ";

			sMessage +=Long.toString(uiLargeEventID);
			sMessage +=")";
			break;
		}
		return sMessage;
	}

	/**
	 * Length of the entry most recently decoded by getOneEvent; initFromLogDump adds it to its
	 * index to reach the next entry.
	 */
	int g_LengthUsed =0;

	/**
	 * Builds the display text for one SMART attribute. getRawValue assembles the raw value, which
	 * is then split into six bytes, raw[0] to raw[5] from least significant up, and three
	 * little-endian 16-bit words, all handed to getRawFormatString.
	 */
	public static String getSmartRawValue(qisa_smart_attribute_t attribute, int format) {
		BigInteger rawvalue = getRawValue(attribute, format);

		String pStr;
		short word[] = new short[3];
		char raw[] = new char[6];

		raw[0] = (char)rawvalue.byteValue();
		raw[1] = (char)(rawvalue.shiftRight(8).byteValue());
		raw[2] = (char)(rawvalue.shiftRight(16).byteValue());
		raw[3] = (char)(rawvalue.shiftRight(24).byteValue());
		raw[4] = (char)(rawvalue.shiftRight(32).byteValue());
		raw[5] = (char)(rawvalue.shiftRight(40).and(BigInteger.valueOf(255)).byteValue());

		// word[0] holds raw[0..1], word[1] holds raw[2..3] and word[2] holds raw[4..5]; e.g. raw
		// bytes 10 27 give word[0] = 0x2710 = 10000.
		word[0] = (short)(raw[0] | raw[1] << 8);
		word[1] = (short)(raw[2] | raw[3] << 8);
		word[2] = (short)(raw[4] | raw[5] << 8);

		pStr = getRawFormatString(format, rawvalue, raw, word);

		return pStr;
	}
	
	/**
	 * Assembles the raw value most significant byte first, following the format's byte-order
	 * string. By default that is Raw[5] down to Raw[0]; 56-bit formats put Raw[6] ahead of those,
	 * and 64-bit formats put Raw[5] to Raw[0] first, followed by Worst and then Current.
	 */
	public static BigInteger getRawValue(qisa_smart_attribute_t attribute, int format) {
		BigInteger rawvalue = new BigInteger("0");

		int b;
		
		String byteorder;
		switch(format) {
		case RAWFMT_RAW56:
		case RAWFMT_HEX56:
		case RAWFMT_RAW24_DIV_RAW32:
		case RAWFMT_MSEC24_HOUR32:
			byteorder = "r543210";
			break;
		case RAWFMT_RAW64:
		case RAWFMT_HEX64:
			byteorder = "543210wv";
			break;
		default:
			byteorder = "543210";
			break;
		}
		
		for(int i = 0; i<byteorder.length(); i++) {
			switch(byteorder.charAt(i)) {
			case '0': { byte bb = (byte)attribute.Raw[0]; b = 0 + (bb & 0xFF); break; }
			case '1': { byte bb = (byte)attribute.Raw[1]; b = 0 + (bb & 0xFF); break; }
			case '2': { byte bb = (byte)attribute.Raw[2]; b = 0 + (bb & 0xFF); break; }
			case '3': { byte bb = (byte)attribute.Raw[3]; b = 0 + (bb & 0xFF); break; }
			case '4': { byte bb = (byte)attribute.Raw[4]; b = 0 + (bb & 0xFF); break; }
			case '5': { byte bb = (byte)attribute.Raw[5]; b = 0 + (bb & 0xFF); break; }
			case 'r': { byte bb = (byte)attribute.Raw[6]; b = 0 + (bb & 0xFF); break; }
			case 'v': { byte bb = (byte)attribute.Current; b = 0 + (bb & 0xFF); break; }
			case 'w': { byte bb = (byte)attribute.Worst; b = 0 + (bb & 0xFF); break; }
			default: b = 0; break;
			}
			
			// Each step shifts the value left by 8 and ORs in the next byte; e.g. Raw = {0x10,
			// 0x27, 0, 0, 0, 0} in the default order gives 0x2710 = 10000.
			rawvalue = rawvalue.shiftLeft(8);
			rawvalue = rawvalue.or(BigInteger.valueOf(b));
		}
		
		return rawvalue;
	}
	
	/**
	 * Turns the assembled value into text according to the format; formats with no case give "?".
	 */
	private static String getRawFormatString(int format, BigInteger rawvalue, char[] raw, short[] word) {
		String pStr;
		
		switch(format) {
		case RAWFMT_RAW8:
			// RAW8 lists the six bytes as signed values, most significant first.
			pStr = String.format("%d %d %d %d %d %d", (byte)raw[5],(byte)raw[4],(byte)raw[3],(byte)raw[2],(byte)raw[1],(byte)raw[0]);
			break;
		case RAWFMT_RAW16:
			pStr = String.format("%d %d %d", word[2], word[1], word[0]);
			break;
		case RAWFMT_RAW48:
		case RAWFMT_RAW56:
		case RAWFMT_RAW64:
			pStr = String.format("%s",rawvalue.toString());
			break;
		case RAWFMT_HEX48:
			pStr = String.format("0x%012x", rawvalue);
			break;
		case RAWFMT_HEX56:
			pStr = String.format("0x%014x", rawvalue);
			break;
		case RAWFMT_HEX64:
			pStr = String.format("0x%016x", rawvalue);
			break;
		case RAWFMT_RAW16_OPT_RAW16:
			// Shows word[0] alone when both upper words are 0; otherwise it appends word[2] and
			// word[1] in parentheses.
			if (word[1] == 0 && word[2] == 0){
				pStr = String.format("%d", word[0]);
			} else {
				pStr = String.format("%d (%d %d)", word[0], word[2], word[1]);
			}
			break;
		case RAWFMT_RAW16_OPT_AVG16:
			if (word[1] != 0){
				pStr = String.format("%d (Average %d)", word[0], word[1]);
			} else {
				pStr = String.format("%d", word[0]);
			}
			break;
		case RAWFMT_RAW24_OPT_RAW8:
			// Shows the low 24 bits, and adds the three upper bytes in parentheses when any of
			// them is non-zero.
			if (raw[3] == 0x0 && raw[4] == 0x0 && raw[5] == 0x0){
				pStr = String.format("%s", rawvalue.and(BigInteger.valueOf(0x00FFFFFFL)).toString());
			} else {
				pStr = String.format("%s (%d %d %d)",rawvalue.and(BigInteger.valueOf(0x00FFFFFFL)).toString(),(byte)raw[5],(byte)raw[4],(byte)raw[3]);
			}
			break;
		case RAWFMT_RAW24_DIV_RAW24:
			// Shows the bits above 24 over the low 24 bits as a fraction, e.g. 0x05000064 gives
			// "5/100".
			pStr = String.format("%s/%s",rawvalue.shiftRight(24).toString(), rawvalue.and(BigInteger.valueOf(0x00FFFFFFL)).toString());
			break;
		case RAWFMT_RAW24_DIV_RAW32:
			// Here the numerator is the bits above 32, while the denominator is still the low 24
			// bits.
			pStr = String.format("%s/%s",rawvalue.shiftRight(32).toString(), rawvalue.and(BigInteger.valueOf(0x00FFFFFFL)).toString());
			break;
		case RAWFMT_SEC2HOUR:
		{
			// For example, 3725 seconds gives 1 hour, (3725 - 3600) / 60 = 2 minutes and 3725 mod
			// 60 = 5 seconds, i.e. "1h+2m+5s".
			BigInteger hours = rawvalue.divide(BigInteger.valueOf(3600));
			BigInteger minutes = rawvalue.subtract(BigInteger.valueOf(3600).multiply(hours)).divide(BigInteger.valueOf(60));
			BigInteger seconds = rawvalue.mod(BigInteger.valueOf(60));
			
			pStr = String.format("%sh+%sm+%ss",hours.toString(), minutes.toString(), seconds.toString());
		}
			break;
		case RAWFMT_MIN2HOUR:
		{
			// Minutes come from the 32 bits formed by word[0] and word[1], e.g. 125 gives "2h+5m".
			// A non-zero word[2] is appended as an unsigned number in parentheses.
			BigInteger temp = BigInteger.valueOf(word[0]).add(BigInteger.valueOf(word[1]).shiftLeft(16));
			BigInteger tmp1 = temp.divide(BigInteger.valueOf(60));
			BigInteger tmp2 = temp.mod(BigInteger.valueOf(60));
			if  (word[2] != 0){
				pStr = String.format("%sh+%sm (%d)", tmp1.toString(), tmp2.toString(), word[2] & 0xFFFF);
			} else {
				pStr = String.format("%sh+%sm", tmp1.toString(), tmp2.toString());
			}
		}
			break;
		case RAWFMT_HALFMIN2HOUR:
		{
			// The counter is in half minutes, e.g. 250 gives 250 / 120 = 2 hours and (250 - 240) /
			// 2 = 5 minutes, i.e. "2h+5m".
			BigInteger hours = rawvalue.divide(BigInteger.valueOf(120));
			BigInteger minutes = rawvalue.subtract(BigInteger.valueOf(120).multiply(hours)).divide(BigInteger.valueOf(2));
			
			pStr = String.format("%sh+%sm",hours.toString(), minutes.toString());
		}
			break;
		case RAWFMT_MSEC24_HOUR32:
		{
			// Hours are the low 32 bits and milliseconds the bits above them; e.g. 10 hours with
			// 61500 ms gives "10h+1m+1.500s".
			BigInteger hours = rawvalue.and(BigInteger.valueOf(0xFFFFFFFFL));
			BigInteger milliseconds = rawvalue.shiftRight(32);
			BigInteger seconds = milliseconds.divide(BigInteger.valueOf(1000));
			BigInteger tmp1 = seconds.divide(BigInteger.valueOf(60));
			BigInteger tmp2 = seconds.mod(BigInteger.valueOf(60));
			BigInteger tmp3 = milliseconds.mod(BigInteger.valueOf(1000));
			
			pStr = String.format("%sh+%sm+%s.%ss", hours.toString(), tmp1.toString(), tmp2.toString(), tmp3.toString());
		}
			break;
		case RAWFMT_TEMPMINMAX:
		{
			// raw[0] is the current value. The first two non-zero bytes of raw[1..5] become lo and
			// hi, while cnt counts every non-zero byte.
			char lo = 0, hi = 0;
			
			char t = (char)raw[0];
			int cnt = 0;
			
			for(int i = 1; i < 6; i++) {
				if (0 != raw[i]) {
					switch(cnt++) {
					case 0:
						lo = raw[i];
						break;
					case 1:
						if (raw[i] < lo) {
							hi = lo;
							lo = raw[i];
						} else {
							hi = raw[i];
						}
						break;
					default: break;
					}
				}
			}
			
			// With no other bytes set, only the current value is shown. A Min/Max pair is shown
			// when exactly two others are set and 0 < lo <= t <= hi < 128, e.g. raw {35, 20, 0,
			// 60, 0, 0} gives "35 (Min/Max 20/60)". Otherwise all five bytes follow in
			// parentheses.
			if (0 == cnt) {
				pStr = String.format("%d", (byte)t);
			} else if (cnt == 2 && 0 < lo && lo <= t && t <= hi && hi < 128) {
				pStr = String.format("%d (Min/Max %d/%d)", (byte)t, (byte)lo, (byte)hi);
			} else {
				pStr = String.format("%d (%d %d %d %d %d)", (byte)t, (byte)raw[5], (byte)raw[4], (byte)raw[3], (byte)raw[2], (byte)raw[1]);
			}
		}
			break;
		case RAWFMT_TEMP10X:
			// word[0] is in tenths, e.g. 253 gives "25.3".
			pStr = String.format("%d.%d", word[0]/10, word[0]%10);
			break;
		default: pStr = String.format("?");
		}
		
		return pStr;
	}

	/**
	 * Path classes produced by getLunPathStatus. OFFLINE has a label, but getPathStateforLun
	 * returns Offline itself for state 0 before any classifying.
	 */
	static final int LUNPATH_STATUS_UNKNOWN                   =0;
	static final int LUNPATH_STATUS_OFFLINE                   =1;
	static final int LUNPATH_STATUS_ACTIVE                    =2;
	static final int LUNPATH_STATUS_ACTIVE_CURRENT_OPTIMIZED  =3;
	static final int LUNPATH_STATUS_ACTIVE_OPTIMIZED          =4;
	static final int LUNPATH_STATUS_ACTIVE_CURRENT            =5;
	static final int LUNPATH_STATUS_PASSIVE                   =6;
	static final int LUNPATH_STATUS_PASSIVE_CURRENT_OPTIMIZED =7;
	static final int LUNPATH_STATUS_PASSIVE_OPTIMIZED         =8;
	static final int LUNPATH_STATUS_PASSIVE_CURRENT           =9;
	static final int LUNPATH_STATUS_OPTIMIZED                 =10;
	static final int LUNPATH_STATUS_CURRENT_OPTIMIZED         =11;
	static final int LUNPATH_STATUS_CURRENT                   =12;

	/**
	 * Active (0x1) is checked before passive (0x10), so a state with both counts as active. Within
	 * each, the optimized and current bits refine the label; e.g. 0x14 gives PASSIVE_OPTIMIZED and
	 * 0x11 gives ACTIVE.
	 */
	private static int  getLunPathStatus(int tempState){

		int lunPathStatus=0;

		// path state bits: 0x1 active, 0x4 optimized, 0x8 current, 0x10 passive
		if (0 != (tempState & 0x1)) {
			if (0 != (tempState & 0x4) &&
					0 != (tempState & 0x8)) {
				lunPathStatus = LUNPATH_STATUS_ACTIVE_CURRENT_OPTIMIZED;
			}
			else if (0 != (tempState & 0x4)) {
				lunPathStatus =  LUNPATH_STATUS_ACTIVE_OPTIMIZED;
			}
			else if (0 != (tempState & 0x8)) {
				lunPathStatus = LUNPATH_STATUS_ACTIVE_CURRENT;
			}
			else {
				lunPathStatus = LUNPATH_STATUS_ACTIVE;
			}
		}
		else if (0 != (tempState & 0x10)) {
			if (0 != (tempState & 0x4) &&
					0 != (tempState & 0x8)) {
				lunPathStatus =  LUNPATH_STATUS_PASSIVE_CURRENT_OPTIMIZED;
			}
			else if (0 != (tempState & 0x4)) {
				lunPathStatus =  LUNPATH_STATUS_PASSIVE_OPTIMIZED;
			}
			else if (0 != (tempState & 0x8)) {
				lunPathStatus = LUNPATH_STATUS_PASSIVE_CURRENT;
			}
			else {
				lunPathStatus = LUNPATH_STATUS_PASSIVE;
			}
		}
		else if (0 != (tempState & 0x4)) {
			if (0 != (tempState & 0x8)) {
				lunPathStatus =  LUNPATH_STATUS_CURRENT_OPTIMIZED;
			}
			else {
				lunPathStatus =  LUNPATH_STATUS_OPTIMIZED;
			}
		}
		else if (0 != (tempState & 0x8)) {
			lunPathStatus = LUNPATH_STATUS_CURRENT;
		}
		else {
			lunPathStatus = LUNPATH_STATUS_UNKNOWN;
		}

		return lunPathStatus;
	}

	/**
	 * Maps each status constant to its label; unknown and unlisted values give "Unknown".
	 */
	private static String getPathStateFromStatus(int lunPathStatus){
		switch (lunPathStatus) { 

		case LUNPATH_STATUS_OFFLINE:
			return "Offline";
		case LUNPATH_STATUS_ACTIVE:
			return "Active";
		case LUNPATH_STATUS_ACTIVE_CURRENT_OPTIMIZED:
			return "Active Current Optimized";
		case LUNPATH_STATUS_ACTIVE_OPTIMIZED:
			return "Active Optimized";
		case LUNPATH_STATUS_ACTIVE_CURRENT:
			return "Active Current";
		case LUNPATH_STATUS_PASSIVE:
			return "Passive";
		case LUNPATH_STATUS_PASSIVE_CURRENT_OPTIMIZED:
			return "Passive Current Optimized";
		case LUNPATH_STATUS_PASSIVE_OPTIMIZED:
			return "Passive Optimized";
		case LUNPATH_STATUS_PASSIVE_CURRENT:
			return "Passive Current";
		case LUNPATH_STATUS_OPTIMIZED:
			return "Optimized";
		case LUNPATH_STATUS_CURRENT_OPTIMIZED:
			return "Current Optimized";
		case LUNPATH_STATUS_CURRENT:
			return "Current";
		case LUNPATH_STATUS_UNKNOWN:
		default:
			return "Unknown";
		}
	}

	/**
	 * Mirror role from lun_pars bits 0x4 and 0x8: both clear is None, only 0x8 set is Mirror
	 * Source, only 0x4 set is Mirror Destination, and both set is Unknown.
	 */
	private String getMirrorStateFromLunInfo(int lun_pars){
		// determine Mirror State
		if (0 == (lun_pars & 0x4) &&
				0 == (lun_pars & 0x8)) {
			return "None"; // not mirroring

		}
		else if (0 == (lun_pars & 0x4)) {
			return "Mirror Source"; // is mirror source
		}
		else if (0 == (lun_pars & 0x8)) {
			return "Mirror Destination"; // is mirror destination
		}
		else {
			return "Unknown"; // unknown/both?
		}
	}

	/**
	 * Codes with no case, including 0x0a, 0x0b and anything above 0x0d, return "Unknown LUN Type".
	 */
	private String getLunTypeFromLunInfo(char dev_type){

		switch( dev_type ) {
		case 0x00: return "Direct Access";
		case 0x01: return "Sequential Access";
		case 0x02: return "Printer";
		case 0x03: return "Processor";
		case 0x04: return "Worm";
		case 0x05: return "DVD";
		case 0x06: return "Scanner";
		case 0x07: return "Optical";
		case 0x08: return "Medium Changer";
		case 0x09: return "Communication";
		case 0x0c: return "SAN Controller LUN";
		case 0x0d: return "Enclosure";
		default: return "Unknown LUN Type";
		}
	}

	/**
	 * The lowest set profile bit wins, e.g. 0x6 gives ERP; with none of the bits 0x1 to 0x20 set,
	 * the result is "****".
	 */
	private String getCacheProfileType(int cache_profile) {

		if (0 != (cache_profile & 0x1)) {
			return "Default";
		}
		else if (0 != (cache_profile & 0x2)) {
			return "ERP";
		}
		else if (0 != (cache_profile & 0x4)) {
			return "Warehousing";
		}
		else if (0 != (cache_profile & 0x8)) {
			return "Exchange";
		}
		else if (0 != (cache_profile & 0x10)) {
			return "Media Server";
		}
		else if (0 != (cache_profile & 0x20)) {
			return "Vendor Specific";
		}
		else {
			return "****";
		}
	}

	/**
	 * Cluster caching (lun_pars 0x20) overrides the cache-params flags. Otherwise, flags 0x1 and
	 * 0x4 together give Write-Back when 0x8 is also set, storing the mirror adapter ID as
	 * upper-case hex, and Write-Through when it is not. 0x1 without 0x4 gives Read Only, and
	 * without 0x1 the LUN shows as not cached.
	 */
	private void setLunCacheState(int lun_pars, qisa_lun_cache_params_t_ptr lunCacheInfo) {

		if (0 != (lun_pars & 0x20)) {
			lunEntry.setM_eCacheState("Cluster Cached");
		}
		else {
			if (0 != (lunCacheInfo.value.lun_cache_params_data.cache_params_flags & 0x1) &&
					0 != (lunCacheInfo.value.lun_cache_params_data.cache_params_flags & 0x4)) {
				if (0 != (lunCacheInfo.value.lun_cache_params_data.cache_params_flags & 0x8)) {
					lunEntry.setM_eCacheState("Write-Back cache");
					lunEntry.setM_mirrorCacheAdapter(Long.toHexString(lunCacheInfo.value.lun_cache_params_data.mirror_adptr_id64.longValue()).toUpperCase());
					if(lunCacheInfo.value.lun_cache_params_data.mirror_adptr_id64.signum() ==0) {
						lunEntry.setM_mirrorCacheAdapter(Long.toHexString(lunCacheInfo.value.lun_cache_params_data.mirror_adptr_id64.longValue()).toUpperCase());
						}
				}
				else {
					lunEntry.setM_eCacheState("Write-Through cache");
				}
			}
			else if (0 != (lunCacheInfo.value.lun_cache_params_data.cache_params_flags & 0x1)) {
				if (0 == (lunCacheInfo.value.lun_cache_params_data.cache_params_flags & 0x4)) {
					lunEntry.setM_eCacheState("Read Only");
				}
				else if (0 != (lunCacheInfo.value.lun_cache_params_data.cache_params_flags & 0x4)) {
					lunEntry.setM_eCacheState("Write Only");

				}
				else {
					lunEntry.setM_eCacheState("Unknown"); // shouldn't happen
				}
			}
			else {
				lunEntry.setM_eCacheState("(Not Cached)");
			}
		}
	}

	/**
	 * Only state 1 clears sfpAttached. Codes 2 to 6 give speed labels, and 0 or any other code
	 * gives Unknown.
	 */
	private void setSfpState( char state) {

		switch(state) {
		case 1:
			fcPortEntry.sfpState = "Not Present";
			fcPortEntry.sfpAttached = false;
			break;
		case 2:
			fcPortEntry.sfpState = "4Gb";
			break;
		case 3:
			fcPortEntry.sfpState = "8Gb";
			break;
		case 4:
			fcPortEntry.sfpState = "4Gb Mismatch";
			break;
		case 5:
			fcPortEntry.sfpState = "8Gb Mismatch";
			break;
		case 6:
			fcPortEntry.sfpState = "10Gb";
			break;
		case 0:
		default:
			fcPortEntry.sfpState = "Unknown";
			break;
		}
	}

	/**
	 * Only the frame sizes 512, 1024 and 2048 have text; any other length is Unknown.
	 */
	private void setFrameSize(int max_frame_len) {

		switch(max_frame_len) {
		case 512:
			fcPortEntry.frameSize = "512";		
			break;
		case 1024:
			fcPortEntry.frameSize = "1024";		
			break;
		case 2048:
			fcPortEntry.frameSize = "2048";		
			break;
		default:
			fcPortEntry.frameSize = "Unknown";		
			break;
		}
	}

	/**
	 * Codes 0, 1 and 2 map to loop only, point-to-point only and auto; other codes are Unknown.
	 */
	private void setProgrammedConnectionOption(char pconn_option){

		switch(pconn_option) {
		case 0:
			fcPortEntry.programmedConnectionOption = "Loop Only";		
			break;
		case 1:
			fcPortEntry.programmedConnectionOption = "Point-to-Point Only";		
			break;
		case 2:
			fcPortEntry.programmedConnectionOption = "Auto";		
			break;
		default:
			fcPortEntry.programmedConnectionOption = "Unknown";		
			break;
		}
	}

	private void setFcMode(char portal_attrib){
		switch(portal_attrib){

		case 0:
			fcPortEntry.fcMode = "FCP";		
			break;
		case 1:
			fcPortEntry.fcMode = "Frame Shuttle";		
			break;
		case 2:
			fcPortEntry.fcMode = "FCOE";		
			break;
		default:
			fcPortEntry.fcMode = "Unknown";		
			break;
		}
	}

	private void setConnectionMode(char conn_type){

		switch(conn_type){
		case 0:
			fcPortEntry.connectionMode = "Loop";		
			break;
		case 1:
			fcPortEntry.connectionMode = "Point-to-Point";		
			break;
		default:
			fcPortEntry.connectionMode = "Unknown";		
			break;
		}
	}

	/**
	 * Codes are speeds in Gbps. A code of 0 first maps to Auto and is then replaced by Unknown, so
	 * a current rate never reads Auto.
	 */
	private void setCurrentLinkRate(int link_config){

		switch(link_config) {
		case 0:
			fcPortEntry.currentLinkRate = "Auto"; 
			break;
		case 2:
			fcPortEntry.currentLinkRate = "2Gbps";
			break;
		case 4:
			fcPortEntry.currentLinkRate = "4Gbps";
			break;
		case 8:
			fcPortEntry.currentLinkRate = "8Gbps";
			break;
		case 10:
			fcPortEntry.currentLinkRate = "10Gbps";
			break;
		case 16:
			fcPortEntry.currentLinkRate = "16Gbps";
			break;
		default:
			fcPortEntry.currentLinkRate = "Unknown"; 
			break;
		}
		if (link_config == 0){
			fcPortEntry.currentLinkRate = "Unknown";
		}
	}

	/**
	 * Unlike the current rate, a programmed rate of 0 stays Auto. Other values are speeds in Gbps,
	 * and values with no case are Unknown.
	 */
	private void setProgrammedLinkRate(char plink_rate){

		switch(plink_rate){		
		case 0:
			fcPortEntry.prgmdLinkRate = "Auto";		
			break;
		case 2:
			fcPortEntry.prgmdLinkRate = "2Gbps";
			break;
		case 4:
			fcPortEntry.prgmdLinkRate = "4Gbps";
			break;
		case 8:
			fcPortEntry.prgmdLinkRate = "8Gbps";
			break;
		case 10:
			fcPortEntry.prgmdLinkRate = "10Gbps";
			break;
		case 16:
			fcPortEntry.prgmdLinkRate = "16Gbps";
			break;
		default:
			fcPortEntry.prgmdLinkRate = "Unknown";
			break;
		}
	}

	/**
	 * Builds the list of log entries from a raw log dump.
	 * 
	 * @param pBuffer - the raw log data.
	 * @return The initialized vector of LogEntry objects.
	 */
	public Vector<LogEntry> initFromLogDump(char[] pBuffer) {
		// Parses a dump whose entries may wrap around. The scan steps through 4-byte words looking
		// for an 8-byte run of 0xFF. After that run, single 0xFF words move the start forward, and
		// the first word that is not 0xFF becomes the start, with the marker offset as the end.
		// Entries are then read from that start up to the first 0xFF byte, and from 0 up to the
		// marker. With no transition, entries are read from 0 until getOneEvent meets an all-0xFF
		// header.
		Vector<LogEntry> logList = new Vector<LogEntry>();
		
		int uiLength = 0;
		char[] pLogData = pBuffer;
		int pLogDataIndex = 0;
		// Both limits stop one byte short of the buffer. Each 4- or 8-byte read below happens only
		// when it ends before uiValidDataLength.
		int pEndOfLogData = pBuffer.length - 1;
		int uiValidDataLength = pBuffer.length-1;

		int[] marker4 = {0xff,0xff,0xff,0xff};
		int[] marker8 = {0xff,0xff,0xff,0xff,0xff,0xff,0xff,0xff};
		
		boolean isMarkerFound = false;
		boolean isTransitionFound = false;
		int ullMarkerOffset = 0;
		int ullStartOffset = 0;
		int ullEndOffset = 0;
		int ullDeadOffset = 0;

	    int[] temp4 = new int[4];
	    int[] temp8 = new int[8];
	    
	    try {
	        for(pLogDataIndex=0; pLogDataIndex < pEndOfLogData; pLogDataIndex+=4) {
	            if((pLogDataIndex + 4) < uiValidDataLength) {
	            	
	            	byte b4;
	            	
	            	//Check for 0xFFFFFFFF
	                b4= (byte)pLogData[pLogDataIndex];
	                temp4[0] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+1];
	                temp4[1] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+2];
	                temp4[2] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+3];
	                temp4[3] = 0x00 + (b4 & 0xFF);
	            }
	            else {
	                System.out.println("Bounds issue 4");
	            }

	            if((pLogDataIndex + 8) < uiValidDataLength) {
	            	
	            	byte b4;
	            	
	            	//Check for 0xFFFFFFFF 0xFFFFFFFF
	                b4= (byte)pLogData[pLogDataIndex];
	                temp8[0] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+1];
	                temp8[1] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+2];
	                temp8[2] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+3];
	                temp8[3] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+4];
	                temp8[4] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+5];
	                temp8[5] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+6];
	                temp8[6] = 0x00 + (b4 & 0xFF);
	                b4= (byte)pLogData[pLogDataIndex+7];
	                temp8[7] = 0x00 + (b4 & 0xFF);
	            }
	            else {
	                System.out.println("Bounds issue 8");
	            }

	            // For example, with the 8-byte marker at 40, the word at 48 still 0xFF and the
	            // word at 52 not, the scan records the marker at 40, moves the start to 48, and
	            // then sets start 52 and end 40.
	            if(false == isMarkerFound && Arrays.equals(temp8, marker8)) {
	            	//Found the first marker
	                isMarkerFound = true;
	                ullMarkerOffset = pLogDataIndex;

	                // - if first marker is all we find, that is the beginning and end
	                ullStartOffset = ullMarkerOffset;
	            } else
	            	if (isMarkerFound && !isTransitionFound   && Arrays.equals(temp4, marker4) && !Arrays.equals(temp8, marker8)) {
	                // - we have seen the marker, but not the transition yet
	                // - call this the current start of log
	            	ullStartOffset = pLogDataIndex;
	            } else
	            	if( isMarkerFound && !isTransitionFound && !Arrays.equals(temp8, marker8) ) {
	                // - we found the marker, no transition before
	                // - and this isn't the marker
	                // - call this the current start of log, and the end
	                isTransitionFound = true;
	                ullStartOffset = pLogDataIndex;
	                ullEndOffset = ullMarkerOffset;
	            	break;
	            } else
	            	if( isTransitionFound ) {
	                if( Arrays.equals(temp8, marker8) ) {
	                    ullDeadOffset = uiValidDataLength - pLogDataIndex;
	                    break;
	                }
	            }
	        }
	    }
	    catch (Exception ex) {
	    	ex.printStackTrace();
	    }

	    // no markers seen: nothing to parse
	    if( ullStartOffset != 0 || ullEndOffset != 0 ) {

		    // An end offset of 0 means no transition was found, so the dump is read linearly from
		    // the beginning.
		    if( ullEndOffset == 0 ) {

		        // A null result from getOneEvent, caused by an all-0xFF header, ends the loop;
		        // otherwise the index advances by the length that getOneEvent reported.
		        for(pLogDataIndex=0; pLogDataIndex < pEndOfLogData; pLogDataIndex+=uiLength) {

		        	LogEntry event = getOneEvent(pBuffer, pLogDataIndex);
		        	if(event == null) {
		        		break;
		        	}

		        	logList.add(event);

		        	uiLength = g_LengthUsed;
		        	
				}
		        
		    }
		    else {

		        // Reads from the start offset until an entry begins with a 0xFF byte or the buffer
		        // ends, then from 0 up to the marker offset, so entries appear in that order.
		        for(pLogDataIndex=ullStartOffset; pLogDataIndex < pEndOfLogData && -1 != (byte)pLogData[pLogDataIndex]; pLogDataIndex+=uiLength) {

		        	LogEntry event = getOneEvent(pLogData, pLogDataIndex);
		            
		        	logList.add(event);

		        	uiLength = g_LengthUsed;

				}
		        
		        for(pLogDataIndex = 0; pLogDataIndex < ullEndOffset; pLogDataIndex+=uiLength) {

		        	LogEntry event = getOneEvent(pLogData, pLogDataIndex);

		        	logList.add(event);

		        	uiLength = g_LengthUsed;

				}
		    }
	    }
		
		return logList;
		
	}
	
	/**
	 * Reverses the four bytes of an int, e.g. 0x11223344 becomes 0x44332211; applying it twice
	 * restores the value.
	 */
	public static int swap(int value)
	{
	  int b1 = (value >> 0) & 0xff;
	  int b2 = (value >> 8) & 0xff;
	  int b3 = (value >> 16) & 0xff;
	  int b4 = (value >> 24) & 0xff;
	 
	  return b1 << 24 | b2 << 16 | b3 << 8 | b4 << 0;
	}
	
	/**
	 * Reads four chars as a little-endian int using only the low 8 bits of each, e.g. {0x44, 0x33,
	 * 0x22, 0x11} gives 0x11223344. Four chars must exist from pIntPtrIndex on.
	 */
	public static int charToInt(char[] pIntPtr, int pIntPtrIndex) {
		
	    int b1 = (pIntPtr[pIntPtrIndex] & 0xff) << 0;
	    int b2 = (pIntPtr[pIntPtrIndex + 1] & 0xff) << 8;
	    int b3 = (pIntPtr[pIntPtrIndex + 2] & 0xff) << 16;
	    int b4 = (pIntPtr[pIntPtrIndex + 3] & 0xff) <<24;
	    
	    return  b4  | b3  | b2  | b1 ;
	}
	
	/**
	 * Splits the version on '.', '-' and space into major, medium and minor parts plus the first
	 * character of the patch token. Parsing stops at the first missing or non-numeric part,
	 * leaving the later parts at 0. Taken together, the branches return true exactly when major >
	 * 4, or when major is 4 and medium >= 1; e.g. "4.1.0" and "5" give true, while "4.0.9" gives
	 * false.
	 */
	public  static boolean checkFCABeaconByPortVersion(String agentVersionsString) {
		
		String majorVersionString = null;
		String mediumVersionString = null;
		String minorVersionString = null;
		String patchVersionString = null;
		
		int iMajorVersion = 0;
		int iMediumVersion = 0;
		int iMinorVersion = 0;
		int iPatchVersion = 0;
		
		int FCA_BEACON_BY_PORT_MIN_PATCH_VERSION = 0;
		int FCA_BEACON_BY_PORT_MIN_MINOR_VERSION = 0;
		int FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION = 1;
		int FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION = 4;
		
		String strTemp = agentVersionsString;

		String delims = ".- ";	
		StringTokenizer tokenizer = new StringTokenizer(strTemp,delims);
		boolean bSupported = false;

		if(tokenizer.hasMoreTokens()){
			majorVersionString = tokenizer.nextToken(delims);

			if(tokenizer.hasMoreTokens()){
				mediumVersionString = tokenizer.nextToken(delims);

				if(tokenizer.hasMoreTokens()){
					minorVersionString = tokenizer.nextToken(delims);

					if(tokenizer.hasMoreTokens()){
						patchVersionString = tokenizer.nextToken(delims);

						// Only the patch token's first character is kept, e.g. "3b" becomes "3".
						if(patchVersionString.length()>1) {
							patchVersionString = patchVersionString.substring(0, 1);
						}
					}
				}
			}
		}
		//convert to integer;
		try {
			iMajorVersion = Integer.parseInt(majorVersionString);			
			iMediumVersion = Integer.parseInt(mediumVersionString);			
			iMinorVersion = Integer.parseInt(minorVersionString);
			iPatchVersion = Integer.parseInt(patchVersionString);
		}
		catch(Exception ex) {
			System.out.println("Unable to parse versions.");
		}

		if(iMajorVersion > FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION) {
			bSupported = true;
		}else if(iMajorVersion == FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION && iMediumVersion >= FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION) {
			bSupported = true;
		}else if(iMajorVersion == FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION && iMediumVersion == FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION && iMinorVersion >= FCA_BEACON_BY_PORT_MIN_MINOR_VERSION){
			bSupported = true;
		}else if(iMajorVersion == FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION && iMediumVersion == FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION && iMinorVersion == FCA_BEACON_BY_PORT_MIN_MINOR_VERSION && iPatchVersion >= FCA_BEACON_BY_PORT_MIN_PATCH_VERSION) {
			bSupported = true;
		}
		
		
		return bSupported;
		
	}
}
