package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fca.ClusterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.FcPortEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.rpc.fca.PcieHealthInfoEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdSmartInfoEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.rpc.fca.qisa_adapter_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_adapter_id_list_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_agent_version_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_list_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_list_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_fc_port_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_cache_pool_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_config_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_host_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_host_pcie_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_cache_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_path_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_sfp_data_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_smart_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_ssd_lun_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_drive_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_pool_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_sys_health_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_params_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_stats_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_list_for_one_target_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_list_for_one_target_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_port_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_sfp_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_target_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_tgt_dev_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_wwuln_id_input_t;
import com.rennemex.util.Trace;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Vector;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {

    //need sync to protect access from multiple users
    Object FCASync = new Object();
    int connectionGroup = 0;

    /**
     * Collects adapter, host, SSD, port, device, LUN, cache and health details
     * from the FCA agent at the given address.
     *
     * @return the adapter list, or null if the agent could not be queried
     */
    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList GetFCAAdapterList(String clientIP) {

        synchronized (FCASync) {

            Trace.warn("Getting FCA Adapter List - clientIP: " + clientIP);

            String connectionHostName = "";

            com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList adapterList = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList();

            adapterList.value = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();

            com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry;

            adapterEntry = adapterList.value;

            adapterEntry.HostList = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();

            com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostEntry = adapterEntry.HostList;

            adapterEntry.ClusterList = new ClusterEntry();

            ClusterEntry clusterEntry = adapterEntry.ClusterList;

            adapterEntry.FcPortList = new FcPortEntry();

            FcPortEntry FcPortEntry1 = adapterEntry.FcPortList;

            adapterEntry.SsdDriveList = new SsdDriveEntry();

            SsdDriveEntry ssdEntry = adapterEntry.SsdDriveList;

            adapterEntry.DeviceList = new DeviceEntry();

            DeviceEntry deviceEntry = adapterEntry.DeviceList;


            /////////////////////
            // Populate Data
            /////////////////////

            PopulateData populateData = new PopulateData();

            Vector<BigInteger> m_isaAdapterList = new Vector<BigInteger>();

            Vector<Integer> m_ideviceInstanceForAccess = new Vector<Integer>();

            try {
                InetAddress Address = InetAddress.getByName(clientIP);

                FCARPCThread clientThread;
                if ((clientThread = (FCARPCThread) findClient(Address, 3)) == null) {
                    clientThread = new FCARPCThread(Address, 351523);
                    clientThread.start();
                    addClient(clientThread, 3);
                }

                for (int fcaInstance = 0; fcaInstance < 64; ++fcaInstance) {
                    qisa_header_t hdr = new qisa_header_t();
                    hdr.iHbaDeviceInstance = fcaInstance;
                    Com com1 = new Com(null, 201, 2, hdr);
                    if (clientThread.isAlive()) {
                        clientThread.postRequestAndWait(com1, 45000);
                    } else {
                        System.out.println("The Thread is not running");
                    }
                    qisa_get_config_t_ptr ptr = (qisa_get_config_t_ptr) com1.getOutputObject();

                    if (ptr == null)
                        continue;
                    int rv = ptr.value.status.eStatus.value;

                    // no adapter at this instance
                    if (rv == 1004) continue;

                    if (rv == 0) {

                        qisa_adapter_id_list_t adapterIdListHdr = new qisa_adapter_id_list_t();

                        adapterIdListHdr.hdr.adapter_id64 = ptr.value.config_info.adapter_id64;
                        adapterIdListHdr.hdr.iHbaDeviceInstance = fcaInstance;
                        adapterIdListHdr.hdr.iterationContext1 = 0;
                        adapterIdListHdr.hdr.iterationContext2 = 0;

                        while (adapterIdListHdr.hdr.iterationContext1 != -1) {

                            //
                            // Send request to RPC-Agent Thread
                            //
                            com1 = new Com(null, 101, 2, adapterIdListHdr);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, 45000);
                            } else {
                                System.out.println("The Thread is not running");
                            }

                            //
                            // Get response from RPC-Agent Thread
                            //
                            qisa_adapter_id_list_t_ptr AdapterIdList_ptr = (qisa_adapter_id_list_t_ptr) com1.getOutputObject();
                            if (AdapterIdList_ptr == null) break;

                            rv = AdapterIdList_ptr.value.status.eStatus.value;

                            if (rv == 0) {

                                int adapterIdx = 0;
                                while (adapterIdx < AdapterIdList_ptr.value.nAdapterIds) {

                                    //
                                    // ADD the "adapter.adapter_id" to "adapter list"
                                    //

                                    if (!m_isaAdapterList.contains(AdapterIdList_ptr.value.adapterIdList[adapterIdx].adapterId)) {
                                        m_isaAdapterList.add(AdapterIdList_ptr.value.adapterIdList[adapterIdx].adapterId);
                                        m_ideviceInstanceForAccess.add(fcaInstance);
                                    }

                                    adapterIdx++;
                                }
                            } else {
                                // stop when the agent no longer advances the iteration
                                if ((adapterIdListHdr.hdr.iterationContext1 == AdapterIdList_ptr.value.status.iterationContext1) &&
                                        (adapterIdListHdr.hdr.iterationContext2 == AdapterIdList_ptr.value.status.iterationContext2)) {
                                    break;
                                }
                            }

                            adapterIdListHdr.hdr.iterationContext1 = AdapterIdList_ptr.value.status.iterationContext1;
                            adapterIdListHdr.hdr.iterationContext2 = AdapterIdList_ptr.value.status.iterationContext2;
                        }
                    }
                }

                for (int idx = 0; idx < m_isaAdapterList.size(); idx++) {

                    //
                    // Get adapter info
                    //
                    qisa_header_t h;
                    h = new qisa_header_t();
                    h.adapter_id64 = m_isaAdapterList.get(idx);
                    h.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);
                    Com com1;
                    com1 = new Com(null, 201, 2, h);
                    if (clientThread.isAlive()) {
                        clientThread.postRequestAndWait(com1, 45000);
                    } else { System.out.println("The Thread is not running"); }
                    qisa_get_config_t_ptr adapterInfo = (qisa_get_config_t_ptr) com1.getOutputObject();


                    com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr1 = populateData.adapterInfo(adapterInfo);
                    if (ptr1 != null) {
                        for (int fcPort = 0; fcPort < ptr1.getM_fcPortCount(); fcPort++) {
                            int rv;

                            //Populates adapterEntry Values
                            adapterEntry.setM_acProductName(ptr1.getM_acProductName());
                            adapterEntry.setM_acSymbolicName(ptr1.getM_acSymbolicName());
                            adapterEntry.setM_acSerialNumber(ptr1.getM_acSerialNumber());
                            adapterEntry.setM_acHwVersionNumber(ptr1.getM_acHwVersionNumber());
                            adapterEntry.setM_acSwVersionNumber(ptr1.getM_acSwVersionNumber());
                            adapterEntry.setM_acUbootVersionNumber(ptr1.getM_acUbootVersionNumber());
                            adapterEntry.setM_acBiosVersionNumber(ptr1.getM_acBiosVersionNumber());
                            adapterEntry.setM_acEFIVersionNumber(ptr1.getM_acEFIVersionNumber());

                            adapterEntry.setM_isClusterMember(ptr1.isM_isClusterMember());
                            adapterEntry.setM_isClusterPrimary(ptr1.isM_isClusterPrimary());
                            adapterEntry.setM_isClusterSecondary(ptr1.isM_isClusterSecondary());

                            adapterEntry.setM_acAdapterId(ptr1.getM_acAdapterId());
                            adapterEntry.setM_fcaId(ptr1.getM_fcaId());
                            adapterEntry.setM_ideviceInstanceForAccess(m_ideviceInstanceForAccess.get(idx));

                            adapterEntry.setM_enableLocalSsdDataLun(ptr1.isM_enableLocalSsdDataLun());
                            adapterEntry.setM_enableWriteBackCache(ptr1.isM_enableWriteBackCache());
                            adapterEntry.setM_enableWriteThroughCache(ptr1.isM_enableWriteThroughCache());


                            //Populates clusterEntry Values

                            ClusterEntry clusterEntry1;
                            clusterEntry1 = populateData.clusterInfo(adapterInfo);
                            clusterEntry.setM_primaryIdForThisCluster(clusterEntry1.getM_primaryIdForThisCluster());
                            clusterEntry.setM_secondaryIdForThisCluster(clusterEntry1.getM_secondaryIdForThisCluster());
                            clusterEntry.setM_clusterId("");
                            if (adapterEntry.isM_isClusterMember())
                                clusterEntry.setM_clusterId(clusterEntry1.getM_clusterId());


                            //Populate Host Extra Info
                            com1 = new Com(null, 213, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, 45000);
                            } else { System.out.println("The Thread is not running"); }
                            qisa_get_host_info_t_ptr hostInfo = (qisa_get_host_info_t_ptr) com1.getOutputObject();

                            com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostInfo1;
                            hostInfo1 = populateData.hostInfo(hostInfo, adapterInfo, clientIP);
                            if (hostInfo1 != null) {
                                adapterEntry.setM_acDriverVersion(GeneralUtils.stripChars(new String(hostInfo.value.host_info.hostdriver)));
                                if (adapterEntry.getM_ideviceInstanceForAccess() == 0)
                                    hostEntry.connectionHostSerial = adapterEntry.getM_acSerialNumber();

                                hostEntry.connectionGroup = connectionGroup;
                                hostEntry.connectionValue = clientIP;

                                hostEntry.hostType = hostInfo1.hostType;
                                hostEntry.nodeName = hostInfo1.nodeName;
                                hostEntry.domainName = hostInfo1.domainName;
                                hostEntry.machine = hostInfo1.machine;
                                hostEntry.sysName = hostInfo1.sysName;
                                hostEntry.version = hostInfo1.version;
                                hostEntry.driverVersion = hostInfo1.driverVersion;
                                if (idx == 0) {
                                    connectionHostName = hostInfo1.nodeName;
                                }

                                com1 = new Com(null, 230, 2, h);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, 45000);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_get_host_pcie_stats_t_ptr hostStatsInfo = (qisa_get_host_pcie_stats_t_ptr) com1.getOutputObject();
                                if (hostStatsInfo != null &&
                                        hostStatsInfo.value.status.eStatus.value == 0) {

                                    hostEntry.setM_readDiffTime(hostStatsInfo.value.host_pcie_stats.ReadDiffTime);
                                    hostEntry.setM_writeDiffTime(hostStatsInfo.value.host_pcie_stats.WriteDiffTime);
                                    hostEntry.setM_readIOCount(hostStatsInfo.value.host_pcie_stats.ReadIOCount);
                                    hostEntry.setM_readBytesCount(hostStatsInfo.value.host_pcie_stats.ReadBytesCount);
                                    hostEntry.setM_writeIOCount(hostStatsInfo.value.host_pcie_stats.WriteIOCount);
                                    hostEntry.setM_writeBytesCount(hostStatsInfo.value.host_pcie_stats.WriteBytesCount);
                                    hostEntry.setM_avgReadIOsPerSec(hostStatsInfo.value.host_pcie_stats.AvgReadIOsPerSec);
                                    hostEntry.setM_minReadIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MinReadIOSizeBytes);
                                    hostEntry.setM_maxReadIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MaxReadIOSizeBytes);
                                    hostEntry.setM_avgReadIOSizeBytes(hostStatsInfo.value.host_pcie_stats.AvgReadIOSizeBytes);
                                    hostEntry.setM_avgReadBndwthBytes(hostStatsInfo.value.host_pcie_stats.AvgReadBndwthBytes);
                                    hostEntry.setM_readIODelaySumOvrfl(hostStatsInfo.value.host_pcie_stats.ReadIODelaySumOvrfl);
                                    hostEntry.setM_minReadIOLtncy(hostStatsInfo.value.host_pcie_stats.MinReadIOLtncy);
                                    hostEntry.setM_maxReadIOLtncy(hostStatsInfo.value.host_pcie_stats.MaxReadIOLtncy);
                                    hostEntry.setM_avgReadIOLtncy(hostStatsInfo.value.host_pcie_stats.AvgReadIOLtncy);
                                    hostEntry.setM_curReadIOOutstd(hostStatsInfo.value.host_pcie_stats.CurReadIOOutstd);
                                    hostEntry.setM_avgWriteIOsPerSec(hostStatsInfo.value.host_pcie_stats.AvgWriteIOsPerSec);
                                    hostEntry.setM_minWriteIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MinWriteIOSizeBytes);
                                    hostEntry.setM_maxWriteIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MaxWriteIOSizeBytes);
                                    hostEntry.setM_avgWriteIOSizeBytes(hostStatsInfo.value.host_pcie_stats.AvgWriteIOSizeBytes);
                                    hostEntry.setM_avgWriteBndwthBytes(hostStatsInfo.value.host_pcie_stats.AvgWriteBndwthBytes);
                                    hostEntry.setM_writeIODelaySumOvrfl(hostStatsInfo.value.host_pcie_stats.WriteIODelaySumOvrfl);
                                    hostEntry.setM_minWriteIOLtncy(hostStatsInfo.value.host_pcie_stats.MinWriteIOLtncy);
                                    hostEntry.setM_maxWriteIOLtncy(hostStatsInfo.value.host_pcie_stats.MaxWriteIOLtncy);
                                    hostEntry.setM_avgWriteIOLtncy(hostStatsInfo.value.host_pcie_stats.AvgWriteIOLtncy);
                                    hostEntry.setM_curWriteIOOutstd(hostStatsInfo.value.host_pcie_stats.CurWriteIOOutstd);
                                }

                                int ideviceInstanceForAccess = m_ideviceInstanceForAccess.get(idx);

                                com1 = new Com(null, 1, 2, ideviceInstanceForAccess);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, 45000);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_agent_version_info_t_ptr ppRPCAgentVersionInfo = (qisa_agent_version_info_t_ptr) com1.getOutputObject();

                                rv = ppRPCAgentVersionInfo.value.status.eStatus.value;


                                if (rv == 0) {
                                    String agentVer = "";
                                    agentVer += "2.";
                                    agentVer += ppRPCAgentVersionInfo.value.nQisaInterface;
                                    agentVer += ".";
                                    agentVer += ppRPCAgentVersionInfo.value.nQisaBranch;
                                    agentVer += ".";
                                    agentVer += ppRPCAgentVersionInfo.value.nBuild;
                                    hostEntry.agentVersion = agentVer;
                                    hostEntry.agentUsedToConnect = agentVer;
                                } else {
                                    hostEntry.agentVersion = FcaReturnStatusToText.getStatus(rv);
                                }

                                if (rv == 0) {
                                    if (!connectionHostName.equalsIgnoreCase(hostInfo1.nodeName)) {
                                        hostEntry.agentVersion = "In-band";
                                    }
                                }
                            }

                            //Populate SSD Info First

                            qisa_drive_id_list_t driveIdList = new qisa_drive_id_list_t();
                            driveIdList.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                            driveIdList.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                            driveIdList.hdr.iterationContext1 = 0;
                            driveIdList.hdr.iterationContext2 = 0;


                            while (driveIdList.hdr.iterationContext1 != -1) {
                                com1 = new Com(null, 104, 2, driveIdList);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, 45000);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_drive_id_list_t_ptr driveIdList_ptr = (qisa_drive_id_list_t_ptr) com1.getOutputObject();
                                rv = driveIdList_ptr.value.status.eStatus.value;
                                // no drives found
                                if (rv == 194) break;

                                if (rv == 0) {

                                    int drive = 0;
                                    while (drive < driveIdList_ptr.value.nDriveIds) {

                                        qisa_drive_id_input_t driveIdInput = new qisa_drive_id_input_t();

                                        driveIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                        driveIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                        driveIdInput.drive_id.idSize = driveIdList_ptr.value.driveIdList[drive].idSize;
                                        driveIdInput.drive_id.wwuln_code_set = driveIdList_ptr.value.driveIdList[drive].wwuln_code_set;
                                        driveIdInput.drive_id.wwuln_len = driveIdList_ptr.value.driveIdList[drive].wwuln_len;

                                        System.arraycopy(driveIdList_ptr.value.driveIdList[drive].wwuln, 0, driveIdInput.drive_id.wwuln, 0, 256);

                                        //
                                        // Get Storage Drive info
                                        //
                                        com1 = new Com(null, 217, 2, driveIdInput);
                                        if (clientThread.isAlive()) {
                                            clientThread.postRequestAndWait(com1, 45000);
                                        } else { System.out.println("The Thread is not running"); }
                                        qisa_get_storage_drive_t_ptr ptr_SSD = (qisa_get_storage_drive_t_ptr) com1.getOutputObject();

                                        SsdDriveEntry ssdDriveEntry;
                                        ssdDriveEntry = populateData.ssdInfo(ptr_SSD, null);

                                        if (ssdDriveEntry != null) {
                                            ssdEntry.driveStatus = ssdDriveEntry.driveStatus;
                                            ssdEntry.productId = ssdDriveEntry.productId;
                                            ssdEntry.revisionLevel = ssdDriveEntry.revisionLevel;
                                            ssdEntry.vendorId = ssdDriveEntry.vendorId;
                                            ssdEntry.driveId = ssdDriveEntry.driveId;
                                            ssdEntry.driveIdStr = ssdDriveEntry.driveIdStr;
                                            ssdEntry.driveSize = ssdDriveEntry.driveSize;
                                            ssdEntry.m_isOnline = ssdDriveEntry.m_isOnline;
                                            ssdEntry.m_isPCIESSD = ssdDriveEntry.m_isPCIESSD;
                                            ssdEntry.m_isSecurityLocked = ssdDriveEntry.m_isSecurityLocked;
                                            ssdEntry.m_isStateConflict = ssdDriveEntry.m_isStateConflict;

                                        }
                                        //Get smart info


                                        driveIdInput = new qisa_drive_id_input_t();

                                        driveIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                        driveIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                        driveIdInput.drive_id.idSize = driveIdList_ptr.value.driveIdList[drive].idSize;
                                        driveIdInput.drive_id.wwuln_code_set = driveIdList_ptr.value.driveIdList[drive].wwuln_code_set;
                                        driveIdInput.drive_id.wwuln_len = driveIdList_ptr.value.driveIdList[drive].wwuln_len;

                                        System.arraycopy(driveIdList_ptr.value.driveIdList[drive].wwuln, 0, driveIdInput.drive_id.wwuln, 0, 256);

                                        com1 = new Com(null, 220, 2, driveIdInput);
                                        if (clientThread.isAlive()) {
                                            clientThread.postRequestAndWait(com1, 45000);
                                        } else { System.out.println("The Thread is not running"); }

                                        qisa_get_smart_info_t_ptr smartInfoList = (qisa_get_smart_info_t_ptr) com1.getOutputObject();
                                        rv = smartInfoList.value.status.eStatus.value;

                                        if (rv == 0) {

                                            //Populate the SSD Smart Info List first

                                            ssdEntry.SsdSmartInfoList = new SsdSmartInfoEntry();
                                            SsdSmartInfoEntry smartEntry = ssdEntry.SsdSmartInfoList;


                                            SsdDriveEntry ssdSmartInfoListTemp;
                                            ssdSmartInfoListTemp = populateData.ssdInfo(null, smartInfoList);
                                            SsdSmartInfoEntry ssdSmartInfoTemp = ssdSmartInfoListTemp.SsdSmartInfoList;
                                            while (ssdSmartInfoTemp != null) {

                                                smartEntry.attributeId = ssdSmartInfoTemp.attributeId;
                                                smartEntry.attributeName = ssdSmartInfoTemp.attributeName;
                                                smartEntry.attributeFlag = ssdSmartInfoTemp.attributeFlag;
                                                smartEntry.attributeCurrentValue = ssdSmartInfoTemp.attributeCurrentValue;
                                                smartEntry.attributeWorstValue = ssdSmartInfoTemp.attributeWorstValue;
                                                smartEntry.attributeThresholdValue = ssdSmartInfoTemp.attributeThresholdValue;
                                                smartEntry.attributeRawValue = ssdSmartInfoTemp.attributeRawValue;

                                                if (ssdSmartInfoTemp.next != null) {
                                                    smartEntry.next = new SsdSmartInfoEntry();
                                                    smartEntry = smartEntry.next;
                                                }
                                                ssdSmartInfoTemp = ssdSmartInfoTemp.next;
                                            }

                                        }

                                        drive++;
                                    }
                                    driveIdList.hdr.iterationContext1 = driveIdList_ptr.value.status.iterationContext1;
                                    driveIdList.hdr.iterationContext2 = driveIdList_ptr.value.status.iterationContext2;

                                    if (driveIdList.hdr.iterationContext1 != -1) {
                                        ssdEntry.next = new SsdDriveEntry();
                                        ssdEntry = ssdEntry.next;
                                    }

                                }
                            }


                            //Get the Adapter's FC port info for this port index

                            qisa_port_id_input_t portIdInput = new qisa_port_id_input_t();
                            portIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;
                            portIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);
                            portIdInput.port_id.port_type = (char) 0;
                            portIdInput.port_id.port_index = (char) (fcPort);
                            com1 = new Com(null, 208, 2, portIdInput);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, 45000);
                            } else { System.out.println("The Thread is not running"); }
                            qisa_fc_port_t_ptr port = (qisa_fc_port_t_ptr) com1.getOutputObject();


                            rv = port.value.status.eStatus.value;
                            if (rv == 0) {

                                FcPortEntry FcPortEntry2;
                                FcPortEntry2 = populateData.fcPortInfo(port, null);
                                FcPortEntry1.iPortNumber = FcPortEntry2.iPortNumber;
                                FcPortEntry1.ePortStatus = FcPortEntry2.ePortStatus;
                                if (0 != (port.value.port_info.link_status & 1)) {
                                    FcPortEntry1.eLinkStatus = "LINK_UP";
                                    adapterEntry.status.iStatus = 0x8000;
                                } else {
                                    FcPortEntry1.eLinkStatus = "LINK_DOWN";
                                    adapterEntry.status.iStatus = 1;
                                }
                                FcPortEntry1.prgmdLinkRate = FcPortEntry2.prgmdLinkRate;
                                FcPortEntry1.currentLinkRate = FcPortEntry2.currentLinkRate;
                                FcPortEntry1.connectionMode = FcPortEntry2.connectionMode;
                                FcPortEntry1.fcMode = FcPortEntry2.fcMode;
                                FcPortEntry1.programmedConnectionOption = FcPortEntry2.programmedConnectionOption;
                                FcPortEntry1.iExecutionThrottle = port.value.port_info.exec_throttle;
                                FcPortEntry1.frameSize = FcPortEntry2.frameSize;
                                FcPortEntry1.wwnn = FcPortEntry2.wwnn;
                                FcPortEntry1.wwpn = FcPortEntry2.wwpn;
                                FcPortEntry1.portId = FcPortEntry2.portId;


                                FcPortEntry FcPortEntry3;
                                //Populates SFP Info for the Adapter
                                com1 = new Com(null, 209, 2, portIdInput);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, 45000);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_sfp_t_ptr sfpInfo = (qisa_sfp_t_ptr) com1.getOutputObject();

                                rv = sfpInfo.value.status.eStatus.value;
                                if (rv == 0) {

                                    FcPortEntry3 = populateData.fcPortInfo(null, sfpInfo);
                                    FcPortEntry1.sfpAttached = FcPortEntry3.sfpAttached;
                                    FcPortEntry1.sfpState = FcPortEntry3.sfpState;

                                }
                                //Get SFP raw data
                                com1 = new Com(null, 221, 2, portIdInput);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, 45000);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_get_sfp_data_t_ptr ptr2 = (qisa_get_sfp_data_t_ptr) com1.getOutputObject();

                                rv = ptr2.value.status.eStatus.value;
                                if (ptr2 != null) {
                                    if (rv == 0) {
                                        for (int i = 0; i < 512; i++) {
                                            FcPortEntry1.sfpRawData[i] = (byte) ptr2.value.sfp_data.SfpData[i];

                                        }

                                    }
                                }


                                qisa_device_id_list_t devIdList = new qisa_device_id_list_t();

                                devIdList.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                devIdList.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                devIdList.hdr.iterationContext1 = 0;
                                devIdList.hdr.iterationContext2 = 0;


                                while (devIdList.hdr.iterationContext1 != -1) {
                                    com1 = new Com(null, 102, 2, devIdList);
                                    if (clientThread.isAlive()) {
                                        clientThread.postRequestAndWait(com1, 45000);
                                    } else {
                                        System.out.println("The Thread is not running");
                                    }
                                    qisa_device_id_list_t_ptr DevIdList_ptr = (qisa_device_id_list_t_ptr) com1.getOutputObject();

                                    rv = DevIdList_ptr.value.status.eStatus.value;
                                    if (rv == 0) {
                                        int j = 0;
                                        while (j < DevIdList_ptr.value.nDevIds) {
                                            if (DevIdList_ptr.value.deviceIdList[j].protocolType.value == 0) {
                                                switch (DevIdList_ptr.value.deviceIdList[j].idType.value) {
                                                    case 2:
                                                    case 3: {

                                                        //
                                                        // Get Target info
                                                        //
                                                        qisa_target_id_input_t targetIdInput = new qisa_target_id_input_t();
                                                        targetIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;
                                                        targetIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);
                                                        targetIdInput.hdr.iterationContext1 = 0;
                                                        targetIdInput.hdr.iterationContext2 = 0;
                                                        targetIdInput.target_id.idType.value = 2;
                                                        targetIdInput.target_id.protocolType.value = 0;
                                                        targetIdInput.target_id.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                        targetIdInput.target_id.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;

                                                        com1 = new Com(null, 205, 2, targetIdInput);
                                                        if (clientThread.isAlive()) {
                                                            clientThread.postRequestAndWait(com1, 45000);
                                                        } else { System.out.println("The Thread is not running"); }
                                                        qisa_tgt_dev_t_ptr devInfo = (qisa_tgt_dev_t_ptr) com1.getOutputObject();

                                                        rv = devInfo.value.status.eStatus.value;
                                                        if (rv == 0) {

                                                            boolean add_Dev = false;

                                                            DeviceEntry devEntry;
                                                            devEntry = populateData.deviceInfo(devInfo, port);
                                                            if (devEntry.isDiscoveredOnPort_1 && fcPort == 0) {
                                                                devEntry.isDiscoveredOnPort_1 = true;
                                                                add_Dev = true;

                                                            } else if (devEntry.isDiscoveredOnPort_2 && fcPort == 1) {
                                                                devEntry.isDiscoveredOnPort_2 = true;
                                                                add_Dev = true;

                                                            }

                                                            if (add_Dev) {

                                                                deviceEntry.portNumber = devEntry.portNumber;
                                                                deviceEntry.protocolType = devEntry.protocolType;
                                                                deviceEntry.acWwpn = devEntry.acWwpn;
                                                                deviceEntry.acWwnn = devEntry.acWwnn;
                                                                deviceEntry.acPortId = devEntry.acPortId;
                                                                deviceEntry.isOnline = devEntry.isOnline;
                                                                deviceEntry.isMapped = devEntry.isMapped;
                                                                deviceEntry.ePortalMode = devEntry.ePortalMode;
                                                                deviceEntry.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;
                                                                deviceEntry.idData = new char[deviceEntry.idSize];
                                                                deviceEntry.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                                deviceEntry.vpGroupIndex = devInfo.value.tgt_dev_info.tgt_vp_idx;


                                                                //
                                                                // Get Lun Id list for one Target info
                                                                //
                                                                qisa_lun_id_list_for_one_target_t lunIdList = new qisa_lun_id_list_for_one_target_t();

                                                                lunIdList.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                                                lunIdList.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                                                lunIdList.hdr.iterationContext1 = 0;
                                                                lunIdList.hdr.iterationContext2 = 0;
                                                                lunIdList.targetId.idType.value = 3;
                                                                lunIdList.targetId.protocolType.value = 0;
                                                                lunIdList.targetId.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                                lunIdList.targetId.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;


                                                                deviceEntry.LunList = new LunEntry();
                                                                LunEntry lunEntry;
                                                                lunEntry = deviceEntry.LunList;

                                                                while (lunIdList.hdr.iterationContext1 != -1) {
                                                                    com1 = new Com(null, 103, 2, lunIdList);
                                                                    if (clientThread.isAlive()) {
                                                                        clientThread.postRequestAndWait(com1, 45000);
                                                                    } else {
                                                                        System.out.println("The Thread is not running");
                                                                    }
                                                                    qisa_lun_id_list_for_one_target_t_ptr lunIdList_ptr = (qisa_lun_id_list_for_one_target_t_ptr) com1.getOutputObject();

                                                                    rv = lunIdList_ptr.value.status.eStatus.value;
                                                                    if (rv == 0) {
                                                                        System.out.println("**** nLunIds: " + lunIdList_ptr.value.lunIdsRsp.nLunIds);


                                                                        int k = 0;
                                                                        while (k < lunIdList_ptr.value.lunIdsRsp.nLunIds) {

                                                                            qisa_lun_id_input_t lunIdInput = new qisa_lun_id_input_t();
                                                                            lunIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                                                            lunIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                                                            lunIdInput.hdr.iterationContext1 = 0;
                                                                            lunIdInput.hdr.iterationContext2 = 0;
                                                                            lunIdInput.lun_id.iLogicalUnitNumber = lunIdList_ptr.value.lunIdsRsp.LunIds[k];
                                                                            lunIdInput.lun_id.vpGroupIndex = devInfo.value.tgt_dev_info.tgt_vp_idx;

                                                                            // Populate Target ID as input
                                                                            lunIdInput.lun_id.targetID.idType.value = 3;
                                                                            lunIdInput.lun_id.targetID.protocolType.value = 0;
                                                                            lunIdInput.lun_id.targetID.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                                            lunIdInput.lun_id.targetID.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;

                                                                            com1 = new Com(null, 206, 2, lunIdInput);
                                                                            if (clientThread.isAlive()) {
                                                                                clientThread.postRequestAndWait(com1, 45000);
                                                                            } else { System.out.println("The Thread is not running"); }
                                                                            qisa_lun_t_ptr lunInfo = (qisa_lun_t_ptr) com1.getOutputObject();


                                                                            rv = lunInfo.value.status.eStatus.value;

                                                                            if (rv == 0) {
                                                                                LunEntry lunEntry1;
                                                                                lunEntry1 = populateData.lunInfo(lunInfo, devInfo, adapterInfo, null, null);


                                                                                lunEntry.setM_lunNumber(lunEntry1.getM_lunNumber());
                                                                                lunEntry.setM_acWwnn(lunEntry1.getM_acWwnn());
                                                                                lunEntry.setM_acWwpn(lunEntry1.getM_acWwpn());
                                                                                lunEntry.setM_clusterCacheAdapter(lunEntry1.getM_clusterCacheAdapter());

                                                                                lunEntry.setM_lunSize(lunEntry1.getM_lunSize());
                                                                                lunEntry.setM_eLunType(lunEntry1.getM_eLunType());
                                                                                lunEntry.setM_acVendorId(lunEntry1.getM_acVendorId());
                                                                                deviceEntry.acVendorId = lunEntry1.getM_acVendorId();
                                                                                lunEntry.setM_acProductId(lunEntry1.getM_acProductId());
                                                                                deviceEntry.acProductId = lunEntry1.getM_acProductId();

                                                                                lunEntry.setM_acProductId(lunEntry1.getM_acProductId());
                                                                                deviceEntry.acProductId = lunEntry1.getM_acProductId();
                                                                                lunEntry.setM_acProductRevision(lunEntry1.getM_acProductRevision());
                                                                                deviceEntry.acRevisionLevel = lunEntry1.getM_acProductRevision();
                                                                                lunEntry.setM_acLunPage80SerialNumber(lunEntry1.getM_acLunPage80SerialNumber());
                                                                                deviceEntry.acLunPage80SerialNumber = lunEntry1.getM_acLunPage80SerialNumber();
                                                                                lunEntry.setM_acWwuln(lunEntry1.getM_acWwuln());
                                                                                lunEntry.setM_acPortId(lunEntry1.getM_acPortId());
                                                                                lunEntry.setM_isOnline(lunEntry1.isM_isOnline());
                                                                                lunEntry.setM_eMirrorState(lunEntry1.getM_eMirrorState());
                                                                                lunEntry.setM_isCacheSynchronizing(lunEntry1.isM_isCacheSynchronizing());

                                                                                boolean isCached = false;

                                                                                lunEntry.setM_isSanLun(false);
                                                                                lunEntry.setM_isSSDLun(false);

                                                                                qisa_wwuln_id_input_t input = new qisa_wwuln_id_input_t();
                                                                                input.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                                                                input.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                                                                input.wwuln_id.wwuln_len = lunInfo.value.lun_info.wwuln_size;

                                                                                System.arraycopy(lunInfo.value.lun_info.wwuln, 0, input.wwuln_id.wwuln, 0, lunInfo.value.lun_info.wwuln_size);

                                                                                lunEntry.setM_isNonRotatingMedium(isBitSet(lunInfo.value.lun_info.lun_state, 268435456));
                                                                                lunEntry.setM_isExternalCacheStoreLun(isBitSet(lunInfo.value.lun_info.lun_state, 134217728));

                                                                                if (isSanLun(lunInfo.value.lun_info)) {

                                                                                    lunEntry.setM_isSanLun(true);
                                                                                    com1 = new Com(null, 215, 2, input);
                                                                                    if (clientThread.isAlive()) {
                                                                                        clientThread.postRequestAndWait(com1, 45000);
                                                                                    } else { System.out.println("The Thread is not running"); }
                                                                                    qisa_lun_cache_params_t_ptr ptrCache = (qisa_lun_cache_params_t_ptr) com1.getOutputObject();


                                                                                    rv = ptrCache.value.status.eStatus.value;


                                                                                    if (rv == 140 || rv == 0) {

                                                                                        LunEntry lunEntry1_2;
                                                                                        lunEntry1_2 = populateData.lunInfo(lunInfo, null, null, ptrCache, null);
                                                                                        lunEntry.setM_ui64MaxCacheBytes(lunEntry1_2.getM_ui64MaxCacheBytes());

                                                                                        lunEntry.setM_minReadSizeToBeCached(lunEntry1_2.getM_minReadSizeToBeCached());

                                                                                        lunEntry.setM_maxReadSizeToBeCached(lunEntry1_2.getM_maxReadSizeToBeCached());

                                                                                        lunEntry.setM_minWriteSizeToBeCached(lunEntry1_2.getM_minWriteSizeToBeCached());

                                                                                        lunEntry.setM_maxWriteSizeToBeCached(lunEntry1_2.getM_maxWriteSizeToBeCached());

                                                                                        lunEntry.setM_ui64MaxCacheBytes(lunEntry1_2.getM_ui64MaxCacheBytes());

                                                                                        lunEntry.setM_cacheProfileType(lunEntry1_2.getM_cacheProfileType());

                                                                                        lunEntry.setM_defaultMinReadSizeToBeCached(lunEntry1_2.getM_defaultMinReadSizeToBeCached());
                                                                                        lunEntry.setM_defaultMaxReadSizeToBeCached(lunEntry1_2.getM_defaultMaxReadSizeToBeCached());
                                                                                        lunEntry.setM_defaultMinWriteSizeToBeCached(lunEntry1_2.getM_defaultMinWriteSizeToBeCached());
                                                                                        lunEntry.setM_defaultMaxWriteSizeToBeCached(lunEntry1_2.getM_defaultMaxWriteSizeToBeCached());

                                                                                        lunEntry.setM_eCacheState(lunEntry1_2.getM_eCacheState());
                                                                                        lunEntry.setM_mirrorCacheAdapter(lunEntry1_2.getM_mirrorCacheAdapter());

                                                                                        if (isLunCached(lunInfo.value.lun_info.lun_pars)) {

                                                                                            isCached = true;
                                                                                            lunEntry.setM_cacheProfileType(lunEntry1_2.getM_cacheProfileType());

                                                                                        }
                                                                                    }


                                                                                } else if (!isBitSet(lunInfo.value.lun_info.lun_state, 16777216)) {


                                                                                    com1 = new Com(null, 207, 2, lunIdInput);
                                                                                    if (clientThread.isAlive()) {
                                                                                        clientThread.postRequestAndWait(com1, 45000);
                                                                                    } else { System.out.println("The Thread is not running"); }
                                                                                    qisa_get_ssd_lun_info_t_ptr ptrSsdLun = (qisa_get_ssd_lun_info_t_ptr) com1.getOutputObject();


                                                                                    rv = lunInfo.value.status.eStatus.value;
                                                                                    if (rv == 0) {

                                                                                        LunEntry lunEntryTemp;

                                                                                        lunEntryTemp = populateData.ssdLunInfo(ptrSsdLun);
                                                                                        lunEntry.setM_ui64SsdLunSize(lunEntryTemp.getM_ui64SsdLunSize());

                                                                                        lunEntry.setM_peerIsaHbaId(lunEntryTemp.getM_peerIsaHbaId());

                                                                                        lunEntry.setM_isReadOnly(lunEntryTemp.isM_isReadOnly());

                                                                                        lunEntry.setM_eSsdLunMirrorType(lunEntryTemp.getM_eSsdLunMirrorType());

                                                                                        lunEntry.setM_acSymbolicName(lunEntryTemp.getM_acSymbolicName());

                                                                                        lunEntry.setM_showLun(lunEntryTemp.isM_showLun());

                                                                                        lunEntry.setM_isSSDLun(true);

                                                                                    }


                                                                                }

                                                                                com1 = new Com(null, 218, 2, lunIdInput);
                                                                                if (clientThread.isAlive()) {
                                                                                    clientThread.postRequestAndWait(com1, 45000);
                                                                                } else { System.out.println("The Thread is not running"); }
                                                                                qisa_get_lun_path_t_ptr ptrLunPath = (qisa_get_lun_path_t_ptr) com1.getOutputObject();

                                                                                rv = ptrLunPath.value.status.eStatus.value;
                                                                                if (rv == 0) {

                                                                                    lunEntry.LunPathList = new LunPath();

                                                                                    LunPath lunPathList;
                                                                                    lunPathList = lunEntry.LunPathList;

                                                                                    LunEntry lunEntry3;
                                                                                    lunEntry3 = new LunEntry();
                                                                                    lunEntry3.LunPathList = populateData.lunPathInfo(lunInfo, ptrLunPath, adapterInfo, clientIP);
                                                                                    LunPath lunPathListTemp;
                                                                                    lunPathListTemp = lunEntry3.LunPathList;

                                                                                    while (lunPathListTemp != null && lunPathListTemp.lunPathWwpn != null) {
                                                                                        lunPathList.lunPathStatus = lunPathListTemp.lunPathStatus;
                                                                                        lunPathList.lunPathControllerPortNumber = lunPathListTemp.lunPathControllerPortNumber;

                                                                                        lunPathList.lunPathWwpn = lunPathListTemp.lunPathWwpn;
                                                                                        lunPathList.lunPathWwnn = lunPathListTemp.lunPathWwnn;
                                                                                        lunPathList.lunPathWwuln = new char[lunPathListTemp.lunPathWwuln.length];
                                                                                        System.arraycopy(lunPathListTemp.lunPathWwuln, 0, lunPathList.lunPathWwuln, 0, lunPathListTemp.lunPathWwuln.length);
                                                                                        lunPathList.lunPathPortId = lunPathListTemp.lunPathPortId;
                                                                                        lunPathList.lunPathHbaId = lunPathListTemp.lunPathHbaId;
                                                                                        lunPathList.lunPathHostName = lunPathListTemp.lunPathHostName;
                                                                                        lunPathList.lunPathClusterId = lunPathListTemp.lunPathClusterId;

                                                                                        if (lunPathListTemp.next != null) {
                                                                                            lunPathList.next = new LunPath();
                                                                                            lunPathList = lunPathList.next;
                                                                                        }
                                                                                        lunPathListTemp = lunPathListTemp.next;

                                                                                    }


                                                                                }

                                                                                if (isCached) {

                                                                                    qisa_lun_cache_stats_input_t lun_cache_stats_input = new qisa_lun_cache_stats_input_t();

                                                                                    lun_cache_stats_input.hdr.adapter_id64 = lunInfo.value.lun_info.pri_path_adapter_id64;   // Used for routing to adapter
                                                                                    lun_cache_stats_input.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter

                                                                                    lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln_len = lunInfo.value.lun_info.wwuln_size;

                                                                                    System.arraycopy(lunInfo.value.lun_info.wwuln, 0, lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln, 0, lunInfo.value.lun_info.wwuln_size);


                                                                                    com1 = new Com(null, 216, 2, lun_cache_stats_input);
                                                                                    if (clientThread.isAlive()) {
                                                                                        clientThread.postRequestAndWait(com1, 45000);
                                                                                    } else { System.out.println("The Thread is not running"); }
                                                                                    qisa_get_lun_cache_stats_t_ptr lunCacheStatsInfo = (qisa_get_lun_cache_stats_t_ptr) com1.getOutputObject();


                                                                                    LunEntry lunCacheStatsEntry;
                                                                                    lunCacheStatsEntry = populateData.lunCacheStatsInfo(lunCacheStatsInfo);

                                                                                    if (lunCacheStatsEntry != null) {

                                                                                        lunEntry.setM_totalCacheHits(lunCacheStatsEntry.getM_totalCacheHits());

                                                                                        lunEntry.setM_pctTotalCacheHits(lunCacheStatsEntry.getM_pctTotalCacheHits());

                                                                                        lunEntry.setM_cacheHitFromReadLoad(lunCacheStatsEntry.getM_cacheHitFromReadLoad());

                                                                                        lunEntry.setM_pctCacheHitFromReadLoad(lunCacheStatsEntry.getM_pctCacheHitFromReadLoad());

                                                                                        lunEntry.setM_cacheHitFromWriteLoad(lunCacheStatsEntry.getM_cacheHitFromWriteLoad());

                                                                                        lunEntry.setM_pctCacheHitFromWriteLoad(lunCacheStatsEntry.getM_pctCacheHitFromWriteLoad());

                                                                                        lunEntry.setM_cacheReadIo(lunCacheStatsEntry.getM_cacheReadIo());

                                                                                    }


                                                                                }

                                                                                if (k < lunIdList_ptr.value.lunIdsRsp.nLunIds - 1) {
                                                                                    lunEntry.next = new LunEntry();
                                                                                    lunEntry = lunEntry.next;
                                                                                }
                                                                            }

                                                                            k++;
                                                                        }
                                                                    }
                                                                    lunIdList.hdr.iterationContext1 = lunIdList_ptr.value.status.iterationContext1;
                                                                    lunIdList.hdr.iterationContext2 = lunIdList_ptr.value.status.iterationContext2;
                                                                    lunIdList.hdr.iterationContext3 = lunIdList_ptr.value.status.iterationContext3;

                                                                    if (lunIdList.hdr.iterationContext1 != -1) {
                                                                        lunEntry.next = new LunEntry();
                                                                        lunEntry = lunEntry.next;
                                                                    }

                                                                }
                                                                if (deviceEntry.acLunPage80SerialNumber != null) {
                                                                    deviceEntry.next = new DeviceEntry();
                                                                    deviceEntry = deviceEntry.next;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (j < DevIdList_ptr.value.nDevIds - 1 && deviceEntry.acLunPage80SerialNumber != null) {
                                                deviceEntry.next = new DeviceEntry();
                                                deviceEntry = deviceEntry.next;

                                            }

                                            j++;
                                        }
                                    }

                                    devIdList.hdr.iterationContext1 = DevIdList_ptr.value.status.iterationContext1;
                                    devIdList.hdr.iterationContext2 = DevIdList_ptr.value.status.iterationContext2;

                                    if (devIdList.hdr.iterationContext1 != -1 && deviceEntry.acLunPage80SerialNumber != null) {
                                        deviceEntry.next = new DeviceEntry();
                                        deviceEntry = deviceEntry.next;
                                    }

                                }
                            }



                            //Populates Storage Pool Info

                            com1 = new Com(null, 211, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, 45000);
                            } else { System.out.println("The Thread is not running"); }

                            qisa_get_storage_pool_t_ptr storagePoolInfo = (qisa_get_storage_pool_t_ptr) com1.getOutputObject();
                            rv = storagePoolInfo.value.status.eStatus.value;
                            if (rv == 0) {
                                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr;
                                ptr = populateData.storagePoolInfo(storagePoolInfo);
                                adapterEntry.setM_freeSsdStorage(ptr.getM_freeSsdStorage());
                                adapterEntry.setM_ssdStorageUsedForCachePool(ptr.getM_ssdStorageUsedForCachePool());
                                adapterEntry.setM_ssdStorageUsedForDataLuns(ptr.getM_ssdStorageUsedForDataLuns());
                                adapterEntry.setM_totalSsdStorage(ptr.getM_totalSsdStorage());
                                adapterEntry.setM_ssdStorageConfiguredForCachePool(ptr.getM_ssdStorageConfiguredForCachePool());

                            }

                            com1 = new Com(null, 212, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, 45000);
                            } else { System.out.println("The Thread is not running"); }

                            qisa_get_cache_pool_stats_t_ptr ppQisaCacheStats = (qisa_get_cache_pool_stats_t_ptr) com1.getOutputObject();
                            rv = ppQisaCacheStats.value.status.eStatus.value;

                            if (rv == 0) {
                                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr2;
                                ptr2 = populateData.cachePoolInfo(ppQisaCacheStats);
                                adapterEntry.setM_totalCacheCapacity(ptr2.getM_totalCacheCapacity());
                                adapterEntry.setM_totalCacheCapacityUsed(ptr2.getM_totalCacheCapacityUsed());
                                adapterEntry.setM_pctTotalCacheCapacityUsed(ptr2.getM_pctTotalCacheCapacityUsed());
                                adapterEntry.setM_totalCacheHits(ptr2.getM_totalCacheHits());
                                adapterEntry.setM_pctTotalCacheHits(ptr2.getM_pctTotalCacheHits());
                                adapterEntry.setM_cacheHitFromReadLoad(ptr2.getM_cacheHitFromReadLoad());
                                adapterEntry.setM_pctCacheHitFromReadLoad(ptr2.getM_pctCacheHitFromReadLoad());
                                adapterEntry.setM_cacheHitFromWriteLoad(ptr2.getM_cacheHitFromWriteLoad());
                                adapterEntry.setM_pctCacheHitFromWriteLoad(ptr2.getM_pctCacheHitFromWriteLoad());
                                adapterEntry.setM_cacheReadIo(ptr2.getM_cacheReadIo());
                            }

                            com1 = new Com(null, 222, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, 45000);
                            } else { System.out.println("The Thread is not running"); }

                            qisa_get_sys_health_t_ptr ptrHealthInfo = (qisa_get_sys_health_t_ptr) com1.getOutputObject();
                            rv = ptrHealthInfo.value.status.eStatus.value;

                            if (rv == 0) {
                                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr3;
                                ptr3 = populateData.adapterHealthInfo(ptrHealthInfo, fcPort, adapterEntry.getM_acSwVersionNumber());
                                PcieHealthInfoEntry healthInfoTemp = ptr3.pcieHealthInfo;
                                adapterEntry.setM_iBeaconControl(ptr3.getM_iBeaconControl());
                                adapterEntry.pcieHealthInfo = new PcieHealthInfoEntry();
                                PcieHealthInfoEntry healthInfo = adapterEntry.pcieHealthInfo;
                                while (healthInfoTemp != null) {
                                    healthInfo.pcieBusSpeed = healthInfoTemp.pcieBusSpeed;
                                    healthInfo.pcieBusWidth = healthInfoTemp.pcieBusWidth;
                                    healthInfo.pcieDeviceId = healthInfoTemp.pcieDeviceId;
                                    healthInfo.pcieLinkStatus = healthInfoTemp.pcieLinkStatus;
                                    healthInfo.pciePortNumber = healthInfoTemp.pciePortNumber;
                                    healthInfo.pcieVendorId = healthInfoTemp.pcieVendorId;

                                    if (healthInfoTemp.next != null) {
                                        healthInfo.next = new PcieHealthInfoEntry();
                                        healthInfo = healthInfo.next;
                                    }
                                    healthInfoTemp = healthInfoTemp.next;

                                }
                                adapterEntry.setM_frontTemp(ptrHealthInfo.value.sys_health_info.front_temp);
                                adapterEntry.setM_rearTemp(ptrHealthInfo.value.sys_health_info.rear_temp);
                                adapterEntry.setM_cpuTemp(ptrHealthInfo.value.sys_health_info.cpu1_temp);

                            }
                            adapterEntry.next = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
                            adapterEntry = adapterEntry.next;
                            adapterEntry.HostList = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();
                            hostEntry = adapterEntry.HostList;
                            adapterEntry.ClusterList = new ClusterEntry();
                            clusterEntry = adapterEntry.ClusterList;
                            adapterEntry.FcPortList = new FcPortEntry();
                            FcPortEntry1 = adapterEntry.FcPortList;
                            adapterEntry.SsdDriveList = new SsdDriveEntry();
                            ssdEntry = adapterEntry.SsdDriveList;
                            adapterEntry.DeviceList = new DeviceEntry();
                            deviceEntry = adapterEntry.DeviceList;


                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("GetFCAAdapterList: Unable to get client: " + e);
                e.printStackTrace();
                return null;
            }
            connectionGroup++;
            return adapterList;
        }
    }
}
