package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.rpc.fca.qisa_create_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_create_lun_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_fc_port_t;
import com.rennemex.qms.hba.rpc.fca.qisa_fc_port_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_lun_cache_t;
import com.rennemex.qms.hba.rpc.fca.qisa_port_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_remove_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_reset_adapter_t;
import com.rennemex.qms.hba.rpc.fca.qisa_shutdown_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.util.Trace;
import java.math.BigInteger;
import java.net.InetAddress;

/**
 * Remote calls that set FC port options, manage LUN cache locking, create and
 * remove LUNs, and restart or reset an adapter, each by talking to the adapter
 * through a per-client thread.
 */
 public class GWTTestServiceImpl extends RemoteServiceServlet implements
    GWTTestService {

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFcPort(String clientIP, final int deviceInstanceForAccess, BigInteger adapterId,
      final int port, final int fcLinkRate, final int fcConnectionOption,
      final int throttleExecution) {
    synchronized (FCASync) {
      Trace.warn("Setting FC Port - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
          + ", FCA: " + Long.toHexString(adapterId.longValue()).toUpperCase() + ", Port: " + (port + 1) + ", Link Rate: "
          + fcLinkRate + ", Connection Option: " + fcConnectionOption + ", Throttle Execution: " + throttleExecution);
      com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
      try {
          final InetAddress address = InetAddress.getByName(clientIP);
        FCARPCThread rpct;
        rpct = (FCARPCThread) findClient(address, 3);
        if (rpct == null) {
          rpct = new FCARPCThread(address, 351523);
          rpct.start();
          addClient(rpct, 3);
        }
        qisa_port_id_input_t port_id_input = new qisa_port_id_input_t();
        port_id_input.hdr.adapter_id64 = adapterId;
        port_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
        port_id_input.port_id.port_type = 0;
        port_id_input.port_id.port_index = (char) port;
        Com com1 = new Com(null, 208, 2,
            port_id_input);
        if (rpct.isAlive()) {
          rpct.postRequestAndWait(com1, 45000L);
        } else {
          System.out.println("The Thread is not running");
        }
        qisa_fc_port_t_ptr ptr = (qisa_fc_port_t_ptr) com1.getOutputObject();
        if (ptr != null) {
          if (ptr.value.status.eStatus.value == 0) {
            PopulateData data = new PopulateData();
            qisa_fc_port_t p = new qisa_fc_port_t();
            p.port_info.exec_throttle = throttleExecution;
            p.port_info.plink_rate = (char) data.setFcLinkRate(fcLinkRate);
            p.port_info.pconn_option = (char) data
                .setFcConnectionOption(fcConnectionOption);
            p.hdr.adapter_id64 = adapterId;
            p.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            p.hdr.iterationContext1 = (port_id_input.port_id.port_type) | 
                (port_id_input.port_id.port_index << 8);
            p.port_info.port_state = ptr.value.port_info.port_state;
            p.port_info.port_type = ptr.value.port_info.port_type;
            p.port_info.port_identifier = ptr.value.port_info.port_identifier;
            p.port_info.up_port_state = ptr.value.port_info.up_port_state;
            p.port_info.fw_ver_num = ptr.value.port_info.fw_ver_num;
            p.port_info.portal_attrib = ptr.value.port_info.portal_attrib;
            p.port_info.host_option = ptr.value.port_info.host_option;
            p.port_info.reset_delay = ptr.value.port_info.reset_delay;
            p.port_info.pdwn_retry_cnt = ptr.value.port_info.pdwn_retry_cnt;
            p.port_info.max_luns2tgt = ptr.value.port_info.max_luns2tgt;
            p.port_info.risc_ver = ptr.value.port_info.risc_ver;
            p.port_info.risc_option = ptr.value.port_info.risc_option;
            p.port_info.max_frame_len = ptr.value.port_info.max_frame_len;
            p.port_info.max_iocb_alloc = ptr.value.port_info.max_iocb_alloc;
            p.port_info.retry_cnt = ptr.value.port_info.retry_cnt;
            p.port_info.retry_delay = ptr.value.port_info.retry_delay;
            p.port_info.port_name = ptr.value.port_info.port_name;
            p.port_info.port_id = ptr.value.port_info.port_id;
            p.port_info.link_status = ptr.value.port_info.link_status;
            p.port_info.link_config = ptr.value.port_info.link_config;
            p.port_info.adap_haddr = ptr.value.port_info.adap_haddr;
            p.port_info.tgt_disc = ptr.value.port_info.tgt_disc;
            p.port_info.log_tout = ptr.value.port_info.log_tout;
            p.port_info.node_name = ptr.value.port_info.node_name;
            p.port_info.erisc_opt1 = ptr.value.port_info.erisc_opt1;
            p.port_info.resp_acc_tmr = ptr.value.port_info.resp_acc_tmr;
            p.port_info.intr_del_tmr = ptr.value.port_info.intr_del_tmr;
            p.port_info.erisc_opt2 = ptr.value.port_info.erisc_opt2;
            p.port_info.alt_port_name = ptr.value.port_info.alt_port_name;
            p.port_info.alt_node_name = ptr.value.port_info.alt_node_name;
            p.port_info.link_down_tout = ptr.value.port_info.link_down_tout;
            p.port_info.conn_type = ptr.value.port_info.conn_type;
            p.port_info.fc_fw_mode = ptr.value.port_info.fc_fw_mode;
            p.port_info.acReserved = ptr.value.port_info.acReserved;
            p.port_info.uiReserved = ptr.value.port_info.uiReserved;
            p.port_info.u64Reserved = ptr.value.port_info.u64Reserved;
            com1 = new Com(null, 305, 2, p);
            if (rpct.isAlive()) {
              rpct.postRequestAndWait(com1, 45000L);
            } else {
              System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr rptr = (qisa_status_t_ptr) com1.getOutputObject();
            if (rptr != null) {
              response.iStatus = rptr.value.eStatus.value;
            } else {
              response.iStatus = 1015;
            }
          } else {
            response.iStatus = ptr.value.status.eStatus.value;
          }
        }
      } catch (Exception ex) {
        System.err.println("setFcPort: Unable to set FC params: " + ex);
        response.iStatus = 1000;
      }
      return response;
    }
  }

  Object FCASync = new Object();

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status cacheLunLocking(String clientIP, final int deviceInstanceForAccess, BigInteger hbaID, String wwuln,
      BigInteger invalidateStartingLbaBlock, BigInteger invalidateLunSize, final int cacheCommand) {
    synchronized (FCASync) {
      Trace.warn("Locking LUN Cache - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
          + ", FCA: " + Long.toHexString(hbaID.longValue()).toUpperCase() + ", WWULN: " + wwuln + ", Starting LBA Block: "
          + invalidateStartingLbaBlock + ", LUN Size: " + invalidateLunSize + ", Operation: " + cacheCommand);
      com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
      FCARPCThread rpct;
      try {
          final InetAddress address = InetAddress.getByName(clientIP);
        rpct = (FCARPCThread) findClient(address, 3);
        if (rpct == null) {
          rpct = new FCARPCThread(address, 351523);
          rpct.start();
          addClient(rpct, 3);
        }
        qisa_manage_lun_cache_t lunCacheManager = new qisa_manage_lun_cache_t();
        lunCacheManager.hdr.adapter_id64 = hbaID;
        lunCacheManager.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
        char[] wwulnArray = MainEntryPoint.wwulnStringToArray(wwuln);
        System.arraycopy(wwulnArray, 0, lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.wwuln, 0, 256);
        lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.wwuln_len = 256;
        // Map the client's cache command onto the adapter opcode
        switch (cacheCommand) {
        case 0:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 1;
          break;
        case 1:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 2;
          break;
        case 2:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 3;
          break;
        default:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 0;
        }

        Com com1 = new Com(null, 314, 2,
            lunCacheManager);

        if (rpct.isAlive()) {
          rpct.postRequestAndWait(com1, 45000L);
        } else {
          System.out.println("The Thread is not running");
        }
        qisa_create_lun_t_ptr rPtr = (qisa_create_lun_t_ptr) com1.getOutputObject();
        if (rPtr != null) {
          response.iStatus = rPtr.value.status.eStatus.value;
        }
        rpct.stop();
      } catch (Exception ex) {
        System.err.println("cacheLunLocking: Unable to cache Lun Locking: " + ex);
        response.iStatus = 1000;
      }

      return response;
    }
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status createLun(String clientIP, int deviceInstanceForAccess, BigInteger hbaID, int sizeInGigaBytes,
      String symbolicName, int eMirrorType, BigInteger mirrorHbaIdIfMirroringEnabled) {
    Trace.warn("Creating LUN - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
        + ", FCA: " + Long.toHexString(hbaID.longValue()).toUpperCase() + ", Size: " + sizeInGigaBytes + ", Symbolic Name: "
        + symbolicName + ", Mirror: " + eMirrorType + ", Mirror FCA: " + mirrorHbaIdIfMirroringEnabled);
    com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
    FCARPCThread rpct;
    try {
        final InetAddress address = InetAddress.getByName(clientIP);
      rpct = (FCARPCThread) findClient(address, 3);
      if (rpct == null) {
        rpct = new FCARPCThread(address, 351523);
        rpct.start();
        addClient(rpct, 3);
      }
      qisa_create_lun_t lun = new qisa_create_lun_t();
      lun.hdr.adapter_id64 = hbaID;
      lun.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
      // Size in 512-byte blocks
      BigInteger b1 = BigInteger.valueOf(sizeInGigaBytes).multiply(
          BigInteger.valueOf(1024 * 1024 * 1024));
      lun.create_lun_req.lun_size = (b1.divide(BigInteger.valueOf(512))).intValue();
      System.arraycopy(symbolicName.toCharArray(), 0, lun.create_lun_req.symb_name, 0,
          symbolicName.length());
      switch (eMirrorType) {
      case 0:
        lun.create_lun_req.opcode = 1;
        break;
      case 1:
        lun.create_lun_req.opcode = 2;
        lun.create_lun_req.peer_ad_id = mirrorHbaIdIfMirroringEnabled;
        break;
      default:
        break;
      }
      Com com1 = new Com(null, 401, 2, lun);

      if (rpct.isAlive()) {
        rpct.postRequestAndWait(com1, 45000L);
      } else {
        System.out.println("The Thread is not running");
      }
      qisa_create_lun_t_ptr rPtr = (qisa_create_lun_t_ptr) com1.getOutputObject();
      if (rPtr != null) {
        response.iStatus = rPtr.value.status.eStatus.value;
      }
      rpct.stop();
    } catch (Exception ex) {
      System.err.println("createLun: Unable to create Lun: " + ex);
      response.iStatus = 1000;
    }
    return response;
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeLun(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, char[] wwuln) {
    Trace.warn("Removing LUN - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
        + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", WWULN: "
        + wwnArrayToString(wwuln, wwuln.length));
    com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
    FCARPCThread rpct;
    try {
        final InetAddress address = InetAddress.getByName(clientIP);
      rpct = (FCARPCThread) findClient(address, 3);
      if (rpct == null) {
        rpct = new FCARPCThread(address, 351523);
        rpct.start();
        addClient(rpct, 3);
      }
      qisa_remove_lun_t lun = new qisa_remove_lun_t();
      lun.hdr.adapter_id64 = primaryHbaId;
      lun.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
      lun.remove_lun_req.wwuln_id.wwuln_len = 256;
      System.arraycopy(wwuln, 0, lun.remove_lun_req.wwuln_id.wwuln, 0, wwuln.length);
      lun.remove_lun_req.opcode = 1;

      Com com1 = new Com(null, 313, 2, lun);

      if (rpct.isAlive()) {
        rpct.postRequestAndWait(com1, 45000L);
      } else {
        System.out.println("The Thread is not running");
      }
      qisa_status_t_ptr rPtr = (qisa_status_t_ptr) com1.getOutputObject();
      if (rPtr != null) {
        response.iStatus = rPtr.value.eStatus.value;
      }
      rpct.stop();
    } catch (Exception ex) {
      System.err.println("removeLun: Unable to remove Lun: " + ex);
      response.iStatus = 1000;
    }
    return response;
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status restartAdapter(String clientIP, final int deviceInstanceForAccess, BigInteger isaHbaId) {
    synchronized (FCASync) {
      Trace.warn("Restarting FCA - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
          + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase());
      com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
      FCARPCThread rpct;
      try {
          final InetAddress address = InetAddress.getByName(clientIP);
        rpct = (FCARPCThread) findClient(address, 3);
        if (rpct == null) {
          rpct = new FCARPCThread(address, 351523);
          rpct.start();
          addClient(rpct, 3);
        }
        qisa_shutdown_t shutdown = new qisa_shutdown_t();
        shutdown.hdr.adapter_id64 = isaHbaId;
        shutdown.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
        shutdown.shutdown_info.shtdwn_type = '\u0001';

        Com com1 = new Com(null, 307, 2,
            shutdown);

        if (rpct.isAlive()) {
          rpct.postRequestAndWait(com1, 45000L);
        } else {
          System.out.println("The Thread is not running");
        }
        qisa_status_t_ptr rPtr = (qisa_status_t_ptr) com1.getOutputObject();
        if (rPtr != null) {
          response.iStatus = rPtr.value.eStatus.value;
        }
        rpct.stop();
      } catch (Exception ex) {
        Trace.warn("rebootAdapter: Unable to reboot adapter: " + ex);
        response.iStatus = 1000;
      }

      return response;
    }
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status resetFactory(String clientIP, final int deviceInstanceForAccess, BigInteger isaHbaId) {
    Trace.warn("Resetting Factory - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
        + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase());
    FCARPCThread rpct;
    com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
    try {
        final InetAddress address = InetAddress.getByName(clientIP);
      rpct = (FCARPCThread) findClient(address, 3);
      if (rpct == null) {
        rpct = new FCARPCThread(address, 351523);
        rpct.start();
        addClient(rpct, 3);
      }
      qisa_reset_adapter_t resetAdapter = new qisa_reset_adapter_t();
      resetAdapter.hdr.adapter_id64 = isaHbaId;
      resetAdapter.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
      resetAdapter.resetType = 1;

      Com com1 = new Com(null, 308, 2, resetAdapter);

      if (rpct.isAlive()) {
        rpct.postRequestAndWait(com1, 45000L);
      } else {
        System.out.println("The Thread is not running");
      }
      qisa_status_t_ptr rPtr = (qisa_status_t_ptr) com1.getOutputObject();
      if (rPtr != null) {
        response.iStatus = rPtr.value.eStatus.value;
      }
      rpct.stop();
    } catch (Exception ex) {
      System.err.println("resetFactory: Unable to reset factory: " + ex);
      return null;
    }
    return response;
  }

}
