package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_create_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_destroy_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_manage_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_cache_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_pool_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_stats_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_set_storage_pool_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.util.Trace;
import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService
{
    Object FCASync = new Object();

    private static boolean isWithinBaseDir(String path) throws java.io.IOException {
        String base = new File(MainEntryPoint.baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status updateFirmware(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, String file, Host host) {
        synchronized(FCASync) {
            Trace.warn("Updating Firmware - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() + ", File: " + file);
            com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
            try {
                String sFileName = new File(file).getName();
                if(sFileName.length() >= 64) {
                    return null;
                }
                if(!isWithinBaseDir(MainEntryPoint.baseDir + file)) {
                    return null;
                }

                SafeHtml safeClientIP = SafeHtmlUtils.fromString(clientIP);
                SafeHtml safeSFilePath = SafeHtmlUtils.fromString(MainEntryPoint.baseDir + file);
                SafeHtml safeSFileName = SafeHtmlUtils.fromString(sFileName);

                PopulateData populateData = new PopulateData();
                int rv;
                if(SupportedAgentVersions.checkFCADataChunkSizeVersion(host)) {
                    rv = populateData.filePutV2(safeClientIP.asString(), deviceInstanceForAccess, isaHbaId, safeSFilePath.asString(), safeSFileName.asString(), true);
                } else {
                    rv = populateData.filePut(safeClientIP.asString(), deviceInstanceForAccess, isaHbaId, safeSFilePath.asString(), safeSFileName.asString(), true);
                }
                if(rv != 0) {
                    response.iStatus = rv;
                    return response;
                }

                qisa_file_operation_t qisa_file_operation = new qisa_file_operation_t();
                qisa_file_operation.hdr.adapter_id64 = isaHbaId;
                qisa_file_operation.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
                qisa_file_operation.hdr.iterationContext1 = 0;

                for(int m = 0; m < sFileName.length(); m++) {
                    qisa_file_operation.file_req_hdr.fileName[m] = sFileName.charAt(m);
                }
                qisa_file_operation.file_req_hdr.fileFlags = 1;
                qisa_file_operation.file_req_hdr.dataSize = 1024;
                qisa_file_operation.file_req_hdr.dataOffset = 0;

                InetAddress address = InetAddress.getByName(clientIP);
                FCARPCThread rpct = null;
                if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, 3)) == null) {
                    // Start the Thread
                    rpct = new FCARPCThread(address, 351523);
                    rpct.start();
                    GWTTestServiceImpl.addClient(rpct, 3);
                }

                Com com = new Com(null, 108, 2, qisa_file_operation);
                if(rpct.isAlive())
                {
                    rpct.postRequestAndWait(com, 45 * 1000);
                }
                else
                {
                    System.out.println("The Thread is not running");
                }
                qisa_file_operation_t_ptr unpackFile = (qisa_file_operation_t_ptr)com.getOutputObject();

                if(unpackFile != null) {
                    rv = unpackFile.value.status.eStatus.value;
                    response.iStatus = rv;
                    rpct.stop();
                    return response;
                } else {
                    rpct.stop();
                    return null;
                }
            } catch(Exception ex) {
                System.err.println("updateFirmware: Unable to update firmware: " + ex);
                return null;
            }
        } // synchronized(FCASync)
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status createCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, BigInteger secondaryHbaId, String clusterId) {
        Trace.warn("Creating Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Secondary FCA: " + Long.toHexString(secondaryHbaId.longValue()).toUpperCase() + ", Cluster ID: " + clusterId);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, 3)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, 3);
            }

            qisa_cluster_create_t qisa_cluster_create = new qisa_cluster_create_t();
            qisa_cluster_create.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_create.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(clusterId.toCharArray(), 0, qisa_cluster_create.cluster_create_req.cluster_key, 0, clusterId.length());
            qisa_cluster_create.cluster_create_req.cluster_key_len = clusterId.length();
            qisa_cluster_create.cluster_create_req.master_adptr_id64 = primaryHbaId;
            qisa_cluster_create.cluster_create_req.slave_adptr_id64 = secondaryHbaId;
            qisa_cluster_create.cluster_create_req.host_cluster_type = 0;

            Com com = new Com(null, 316, 2, qisa_cluster_create);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, 45 * 1000);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }

            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("createCluster: Unable to create cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status destroyCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, String clusterId) {
        Trace.warn("Destroying Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Cluster ID: " + clusterId);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, 3)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, 3);
            }

            qisa_cluster_destroy_t qisa_cluster_destroy = new qisa_cluster_destroy_t();
            qisa_cluster_destroy.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_destroy.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(clusterId.toCharArray(), 0, qisa_cluster_destroy.cluster_destroy_req.cluster_key, 0, clusterId.length());
            qisa_cluster_destroy.cluster_destroy_req.master_adptr_id64 = primaryHbaId;
            qisa_cluster_destroy.cluster_destroy_req.cluster_key_len = clusterId.length();

            Com com = new Com(null, 317, 2, qisa_cluster_destroy);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, 45 * 1000);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("destroyCluster: Unable to destroy cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status addMemberToCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, BigInteger memberHbaId, String acClusterKey) {
        Trace.warn("Adding Member to Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Member FCA: " + Long.toHexString(memberHbaId.longValue()).toUpperCase() + ", Cluster ID: " + acClusterKey);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, 3)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, 3);
            }

            qisa_cluster_manage_t qisa_cluster_manage = new qisa_cluster_manage_t();
            qisa_cluster_manage.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_manage.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(acClusterKey.toCharArray(), 0, qisa_cluster_manage.cluster_manage_req.cluster_key, 0, acClusterKey.length());
            qisa_cluster_manage.cluster_manage_req.member_adptr_id64 = memberHbaId;
            // 1 = add member
            qisa_cluster_manage.cluster_manage_req.opcode = 1;
            qisa_cluster_manage.cluster_manage_req.cluster_key_len = acClusterKey.length();

            Com com = new Com(null, 318, 2, qisa_cluster_manage);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, 45 * 1000);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("addMemberToCluster: Unable to add member to cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeMemberFromCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, BigInteger memberHbaId, String acClusterKey) {
        Trace.warn("Removing Member from Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Member FCA: " + Long.toHexString(memberHbaId.longValue()).toUpperCase() + ", Cluster ID: " + acClusterKey);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, 3)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, 3);
            }

            qisa_cluster_manage_t qisa_cluster_manage = new qisa_cluster_manage_t();
            qisa_cluster_manage.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_manage.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(acClusterKey.toCharArray(), 0, qisa_cluster_manage.cluster_manage_req.cluster_key, 0, acClusterKey.length());
            qisa_cluster_manage.cluster_manage_req.member_adptr_id64 = memberHbaId;
            // 2 = remove member
            qisa_cluster_manage.cluster_manage_req.opcode = 2;
            qisa_cluster_manage.cluster_manage_req.cluster_key_len = acClusterKey.length();

            Com com = new Com(null, 318, 2, qisa_cluster_manage);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, 45 * 1000);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("removeMemberToCluster: Unable to remove member to cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setCachePool(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, int cachePoolSize) {
        Trace.warn("Setting Cache Pool - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Pool Size: " + cachePoolSize);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, 3)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, 3);
            }

            qisa_header_t qisa_header = new qisa_header_t();
            qisa_header.adapter_id64 = primaryHbaId;
            qisa_header.iHbaDeviceInstance = deviceInstanceForAccess;

            Com com = new Com(null, 211, 2, qisa_header);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, 45 * 1000);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_get_storage_pool_t_ptr storagePoolInfo = (qisa_get_storage_pool_t_ptr)com.getOutputObject();
            if(storagePoolInfo == null) {
                response.iStatus = 1015;
                return response;
            }

            int rv = storagePoolInfo.value.status.eStatus.value;
            if(rv != 0) {
                response.iStatus = rv;
                return response;
            }

            qisa_set_storage_pool_t qisa_set_storage_pool = new qisa_set_storage_pool_t();
            qisa_set_storage_pool.hdr.adapter_id64 = primaryHbaId;
            qisa_set_storage_pool.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            BigInteger ui64Temp = storagePoolInfo.value.storage_pool_info.total_ssd_storage_pool;
            ui64Temp = ui64Temp.divide(BigInteger.valueOf(0x400));
            ui64Temp = ui64Temp.divide(BigInteger.valueOf(0x400));
            qisa_set_storage_pool.storage_pool_req.cache_pool_size = cachePoolSize * 1024;
            BigInteger uiTotalPool = ui64Temp.subtract(BigInteger.valueOf(cachePoolSize));
            qisa_set_storage_pool.storage_pool_req.data_pool_size = uiTotalPool.intValue();

            com = new Com(null, 309, 2, qisa_set_storage_pool);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, 45 * 1000);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("setCachePool: Unable to set Cache Pool: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public LunEntry refreshCacheStatistics(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, char[] wwuln) {
        Trace.warn("Refreshing Cache Stats - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(wwuln, wwuln.length));
        LunEntry lunEntry = new LunEntry();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, 3)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, 3);
            }

            qisa_lun_cache_stats_input_t qisa_lun_cache_stats_input = new qisa_lun_cache_stats_input_t();
            qisa_lun_cache_stats_input.hdr.adapter_id64 = isaHbaId;
            qisa_lun_cache_stats_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(wwuln, 0, qisa_lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln, 0, wwuln.length);
            qisa_lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln_len = wwuln.length;

            Com com = new Com(null, 216, 2, qisa_lun_cache_stats_input);

            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, 45 * 1000);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_get_lun_cache_stats_t_ptr info = (qisa_get_lun_cache_stats_t_ptr)com.getOutputObject();
            if(info != null)
            {
                int rv = info.value.status.eStatus.value;
                if(rv != 0)
                {
                    lunEntry.iStatus = rv;
                    return lunEntry;
                }
                PopulateData populateData = new PopulateData();
                LunEntry lunEntryRes = populateData.lunCacheStatsInfo(info);
                if(lunEntryRes != null) {
                    lunEntry.setM_totalCacheHits(lunEntryRes.getM_totalCacheHits());
                    lunEntry.setM_pctTotalCacheHits(lunEntryRes.getM_pctTotalCacheHits());
                    lunEntry.setM_cacheHitFromReadLoad(lunEntryRes.getM_cacheHitFromReadLoad());
                    lunEntry.setM_pctCacheHitFromReadLoad(lunEntryRes.getM_pctCacheHitFromReadLoad());
                    lunEntry.setM_cacheHitFromWriteLoad(lunEntryRes.getM_cacheHitFromWriteLoad());
                    lunEntry.setM_pctCacheHitFromWriteLoad(lunEntryRes.getM_pctCacheHitFromWriteLoad());
                    lunEntry.setM_cacheReadIo(lunEntryRes.getM_cacheReadIo());

                }

                lunEntry.iStatus = info.value.status.eStatus.value;
            }
            rpct.stop();

            return lunEntry;
        } catch(Exception ex) {
            System.err.println("refreshCacheStatistics: Unable to refresh cache stats: " + ex);
            return null;
        }
    }
}
