/*
 * Groups seven NPAR configuration and statistics sections into one object for GWT RPC and Java
 * serialization, and the constructor builds each section so none starts null. cloneNPARParameters
 * returns a deep copy: it creates a fresh object, replaces each section with a new instance,
 * assigns scalar fields, copies arrays element by element through the two private cloneArray
 * overloads, and rebuilds four singly linked lists node by node in their original order. npar_pm
 * and npar_ifvers use the same types as the first NPARParameters container.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class NPARParametersV2 implements IsSerializable , Serializable {
     public NPAR_pci_cfg_s_v2 npar_pci_cfg;
     public NPAR_cfg_s_v2 npar_cfg;
     public NPAR_esw_cfg_s_v2 npar_esw_cfg;
     public NPAR_pm_s npar_pm;
     public NPAR_ifvers_s npar_ifvers;
     public NPAR_esw_glb_stats_s_v2 npar_esw_glb_stats;
     public NPAR_esw_pstats_s_v2 npar_esw_pstats;
     public char[]    acReserved;
     public int reserved;
     public int reserved2;
    
     public NPARParametersV2 () {
    	 npar_pci_cfg = new NPAR_pci_cfg_s_v2() ;
    	 npar_cfg = new NPAR_cfg_s_v2()   ;
    	 npar_esw_cfg = new NPAR_esw_cfg_s_v2()  ;
    	 npar_pm =  new NPAR_pm_s();
    	 npar_ifvers = new NPAR_ifvers_s();
    	 npar_esw_glb_stats = new NPAR_esw_glb_stats_s_v2();
    	 npar_esw_pstats = new NPAR_esw_pstats_s_v2() ;
    	 acReserved = new char[64];
     }   

	/**
	 * Builds the copy field by field; every section, array and list node it reads must be non-null
	 * or a NullPointerException follows, and each destination array must be at least as long as
	 * its source.
	 */
	public NPARParametersV2 cloneNPARParameters() {
		// Running the constructor gives cloneParam fresh sections and a 64-char acReserved; the
		// sections are replaced by new objects below, while acReserved is filled in place.
		NPARParametersV2 cloneParam = new NPARParametersV2();
		// Object Cloning of Type NPAR_pci_cfg_s_v2
		cloneParam.npar_pci_cfg = new NPAR_pci_cfg_s_v2();
		// Scalar fields are copied by plain assignment into a new section object, so later edits
		// to the copy's section do not reach this one.
		cloneParam.npar_pci_cfg.op_type = npar_pci_cfg.op_type;
		cloneParam.npar_pci_cfg.npar_cap = npar_pci_cfg.npar_cap;
		cloneParam.npar_pci_cfg.pcfg_datap_high = npar_pci_cfg.pcfg_datap_high;
		cloneParam.npar_pci_cfg.pcfg_datap_low = npar_pci_cfg.pcfg_datap_low;
		cloneParam.npar_pci_cfg.rsvdp_high = npar_pci_cfg.rsvdp_high;
		cloneParam.npar_pci_cfg.rsvdp_low = npar_pci_cfg.rsvdp_low;
		cloneParam.npar_pci_cfg.reserved = npar_pci_cfg.reserved;
		cloneParam.npar_pci_cfg.reserved2 = npar_pci_cfg.reserved2;
		// The top-level acReserved and reserved ints are copied here, in the middle of the pci_cfg
		// section, into the array the constructor gave cloneParam.
		cloneArray(this.acReserved, cloneParam.acReserved, this.acReserved.length);
		cloneParam.reserved = this.reserved;
		cloneParam.reserved2 = this.reserved2;
		
		//Clone Func Cfg
		NPAR_pci_func_cfg_s_v2 freq = this.npar_pci_cfg.func_cfg;
		// before tracks the tail of the copied list and head its first node; both start null so
		// the first copied node becomes the head.
		NPAR_pci_func_cfg_s_v2 before = null;
		NPAR_pci_func_cfg_s_v2 head = null;
		// Walks the source list through next until it reaches null; a list that loops back on
		// itself would keep this loop running.
		while (freq != null) {
			NPAR_pci_func_cfg_s_v2 tmpReq = new NPAR_pci_func_cfg_s_v2();
			 tmpReq.func_type = freq.func_type;
			 tmpReq.func_id = freq.func_id;
			 tmpReq.max_bw = freq.max_bw;
			 tmpReq.min_bw = freq.min_bw;
			 // Arrays are copied element by element rather than by reference, so the copied node
			 // gets its own MAC address, pad and reserved contents.
			 cloneArray(freq.def_mac_addr, tmpReq.def_mac_addr, freq.def_mac_addr.length);
			 cloneArray(freq.pad,tmpReq.pad,freq.pad.length);								
			 tmpReq.port_num = freq.port_num;
			 tmpReq.pcfg_datap_high = freq.pcfg_datap_high;
			 tmpReq.pcfg_datap_low = freq.pcfg_datap_low;
			 tmpReq.rsvdp_high = freq.rsvdp_high;
			 tmpReq.rsvdp_low = freq.rsvdp_low;
			 cloneArray(freq.acReserved, tmpReq.acReserved, freq.acReserved.length);
			 tmpReq.reserved = freq.reserved;
			 tmpReq.reserved2 = freq.reserved2;
			 // next is cleared so the newest node is the tail; the following node, if any, links
			 // itself in on the next pass.
			 tmpReq.next = null;
			 // For a source list A -> B -> C, the first pass makes A' both head and before, the
			 // second sets A'.next = B' and moves before to B', the third does the same for C',
			 // giving A' -> B' -> C' in the same order.
			 if (head == null) {
				 before = tmpReq;
				 head = before;
			 } else {
				 before.next = tmpReq;
				 before = tmpReq;
			 }			
			 freq = freq.next;
		}
		
		// An empty source list leaves head null, so the copy's func_cfg is null as well.
		cloneParam.npar_pci_cfg.func_cfg = head;
		// The section's own acReserved is copied only after the list, into the array the new
		// NPAR_pci_cfg_s_v2 allocated.
		cloneArray(npar_pci_cfg.acReserved, cloneParam.npar_pci_cfg.acReserved, npar_pci_cfg.acReserved.length);
		// End Object Cloning of Type NPAR_pci_cfg_s_v2
		// Object Cloning of Type NPAR_cfg_s_v2
		cloneParam.npar_cfg = new NPAR_cfg_s_v2();
		cloneParam.npar_cfg.op_type = npar_cfg.op_type;
		cloneParam.npar_cfg.cfg_flag = npar_cfg.cfg_flag;
		cloneParam.npar_cfg.npar_map = npar_cfg.npar_map;
		cloneParam.npar_cfg.ncfg_datap_high = npar_cfg.ncfg_datap_high;
		cloneParam.npar_cfg.ncfg_datap_low = npar_cfg.ncfg_datap_low;
		cloneParam.npar_cfg.rsvdp_high = npar_cfg.rsvdp_high;
		cloneParam.npar_cfg.rsvdp_low = npar_cfg.rsvdp_low;
		cloneParam.npar_cfg.reserved = npar_cfg.reserved;
		cloneParam.npar_cfg.reserved2 = npar_cfg.reserved2;
		// np_cfg is rebuilt with the same head and tail pattern as func_cfg, keeping node order
		// and ending in null.
		NPAR_func_cfg_s_v2 nfreq = this.npar_cfg.np_cfg;
		NPAR_func_cfg_s_v2 nbefore = null;
		NPAR_func_cfg_s_v2 nhead = null;
		while (nfreq != null) {
			 NPAR_func_cfg_s_v2 tmpReq = new NPAR_func_cfg_s_v2();
				 tmpReq.func_id= nfreq.func_id;
				 tmpReq.op_mode= nfreq.op_mode;
				 tmpReq.port_num = nfreq.port_num;
				 tmpReq.fw_capab= nfreq.fw_capab;
				 tmpReq.min_bw = nfreq.min_bw;
				 tmpReq.max_bw = nfreq.max_bw;
				 tmpReq.avg_bw = nfreq.avg_bw;
				 tmpReq.burst_size = nfreq.burst_size;
         		 tmpReq.max_tx_queues = nfreq.max_tx_queues;
				 tmpReq.max_rx_queues = nfreq.max_rx_queues;
				 tmpReq.ncfg_data1 = nfreq.ncfg_data1;
				 tmpReq.ncfg_datap_high = nfreq.ncfg_datap_high;
				 tmpReq.ncfg_datap_low = nfreq.ncfg_datap_low;
				 tmpReq.rsvdp_high = nfreq.rsvdp_high;
				 tmpReq.rsvdp_low = nfreq.rsvdp_low	;
				 tmpReq.reserved = nfreq.reserved;
				 tmpReq.reserved2 = nfreq.reserved2;
				 cloneArray(nfreq.pad, tmpReq.pad, nfreq.pad.length);
		         cloneArray(nfreq.acReserved, tmpReq.acReserved, nfreq.acReserved.length);
				 tmpReq.next = null;
				 if (nhead == null) { // head is null
					 nbefore = tmpReq;
					 nhead = nbefore;
				 } else {
					 nbefore.next = tmpReq;
					 nbefore = tmpReq;
				 }			
				 nfreq = nfreq.next;
			}
		// The finished list is attached to the copy only after the loop; pad and acReserved are
		// then copied, each sized by the source's length.
		cloneParam.npar_cfg.np_cfg=nhead;
		cloneArray(npar_cfg.pad, cloneParam.npar_cfg.pad, npar_cfg.pad.length);
		cloneArray(npar_cfg.acReserved, cloneParam.npar_cfg.acReserved, npar_cfg.acReserved.length);
		// End of object cloning of type NPAR_cfg_s_v2
		// Object Cloning of Type NPAR_esw_cfg_s_v2
		cloneParam.npar_esw_cfg = new NPAR_esw_cfg_s_v2();
		// The eSwitch section takes its scalars first, then its three arrays, then two separate
		// lists, port properties and port policies.
		cloneParam.npar_esw_cfg.operation = this.npar_esw_cfg.operation;
		cloneParam.npar_esw_cfg.port_num= this.npar_esw_cfg.port_num;
		cloneParam.npar_esw_cfg.sub_cmd = this.npar_esw_cfg.sub_cmd;
		cloneParam.npar_esw_cfg.port_map = this.npar_esw_cfg.port_map;
		cloneParam.npar_esw_cfg.esw_datap_high= this.npar_esw_cfg.esw_datap_high;
		cloneParam.npar_esw_cfg.esw_datap_low = this.npar_esw_cfg.esw_datap_low;
		cloneParam.npar_esw_cfg.reserved= this.npar_esw_cfg.reserved;
		cloneParam.npar_esw_cfg.reserved2= this.npar_esw_cfg.reserved2;
		// The call resolves at compile time to the char[] or int[] overload by the field types;
		// both copy sizeofArray elements starting from index 0.
		cloneArray(this.npar_esw_cfg.max_act_vlan,cloneParam.npar_esw_cfg.max_act_vlan, this.npar_esw_cfg.max_act_vlan.length);
		cloneArray(this.npar_esw_cfg.max_ucast_filter, cloneParam.npar_esw_cfg.max_ucast_filter, this.npar_esw_cfg.max_ucast_filter.length);
		cloneArray(this.npar_esw_cfg.acReserved, cloneParam.npar_esw_cfg.acReserved, this.npar_esw_cfg.acReserved.length);
        // Object cloning of type NPAR_esw_prop_s_v2
		NPAR_esw_prop_s_v2 pfreq = this.npar_esw_cfg.port_prop;
		NPAR_esw_prop_s_v2 pcfgbefore = null;
		NPAR_esw_prop_s_v2 head1 = null;
		while (pfreq != null) {
			NPAR_esw_prop_s_v2 ePcfgtmp = new NPAR_esw_prop_s_v2(); 
			ePcfgtmp.ivlan_id = pfreq.ivlan_id;
			ePcfgtmp.ovlan_id = pfreq.ovlan_id;
			ePcfgtmp.anti_spoof_chk = pfreq.anti_spoof_chk;
			ePcfgtmp.prop_data1 = pfreq.prop_data1;
			ePcfgtmp.prop_datap_high = pfreq.prop_datap_high;
			ePcfgtmp.prop_datap_low = pfreq.prop_datap_low;
			ePcfgtmp.rsvdp_high = pfreq.rsvdp_high;
			ePcfgtmp.rsvdp_low = pfreq.rsvdp_low;
			ePcfgtmp.reserved = pfreq.reserved;
			cloneArray(pfreq.acReserved, ePcfgtmp.acReserved, pfreq.acReserved.length);
			cloneArray(pfreq.pad, ePcfgtmp.pad, pfreq.pad.length);
			ePcfgtmp.next = null;
			if (head1 == null) { // head is null
				pcfgbefore = ePcfgtmp;
				head1 = pcfgbefore;
			} else {
				pcfgbefore.next = ePcfgtmp;
				pcfgbefore = ePcfgtmp;
			}
			pfreq = pfreq.next;
		}
		cloneParam.npar_esw_cfg.port_prop = head1;
		// Port policies use a second, independent list with headpcfg and pcfgbefore1, so the two
		// copied lists share no nodes.
		NPAR_esw_policy_s_v2 headpcfg = null;
		NPAR_esw_policy_s_v2 pcfgbefore1 = null;
		NPAR_esw_policy_s_v2 pfreqpcfg = this.npar_esw_cfg.port_policy;
		while (pfreqpcfg != null) {
			NPAR_esw_policy_s_v2 ePcfgtmp = new NPAR_esw_policy_s_v2();
			ePcfgtmp.mac_addr_change = pfreqpcfg.mac_addr_change; 
			ePcfgtmp.tx_mcast_rep= pfreqpcfg.tx_mcast_rep;  
			ePcfgtmp.rx_mcast_rep= pfreqpcfg.rx_mcast_rep;  
			ePcfgtmp.host_vlan_tag= pfreqpcfg.host_vlan_tag;  
			ePcfgtmp.promisc_mode= pfreqpcfg.promisc_mode;    
			ePcfgtmp.vlan_filter= pfreqpcfg.vlan_filter;    
			ePcfgtmp.vlan_strip= pfreqpcfg.vlan_strip; 
			ePcfgtmp.offload_flags= pfreqpcfg.offload_flags; 
			ePcfgtmp.policy_data1= pfreqpcfg.policy_data1; 
			ePcfgtmp.pad0= pfreqpcfg.pad0;
			ePcfgtmp.policy_datap_high = pfreqpcfg.policy_datap_high;
			ePcfgtmp.policy_datap_low = pfreqpcfg.policy_datap_low;
			ePcfgtmp.rsvdp_high = pfreqpcfg.rsvdp_high;
			ePcfgtmp.rsvdp_low = pfreqpcfg.rsvdp_low;
			ePcfgtmp.reserved = pfreqpcfg.reserved;
			ePcfgtmp.reserved2 = pfreqpcfg.reserved2;
			cloneArray(pfreqpcfg.acReserved, ePcfgtmp.acReserved, pfreqpcfg.acReserved.length);
			ePcfgtmp.next = null;
			// Here the head is set first and the tail then pointed at it, which gives the same
			// result as the earlier lists.
			if (headpcfg == null) { // head is null
				headpcfg = ePcfgtmp;
				pcfgbefore1 = headpcfg;
			} else {
				pcfgbefore1.next = ePcfgtmp;
				pcfgbefore1 = ePcfgtmp;
			}
			pfreqpcfg = pfreqpcfg.next;
		}
		// As with the other lists, an empty source leaves port_policy null in the copy.
		cloneParam.npar_esw_cfg.port_policy = headpcfg;		
		
		// End of Object Cloning of Type NPAR_esw_cfg_s_v2
		cloneParam.npar_pm = new NPAR_pm_s();
		// The remaining four sections have no arrays or lists among the fields copied, so each is
		// a new object filled by assignment.
		cloneParam.npar_pm.op_type =npar_pm.op_type;
		cloneParam.npar_pm.action =npar_pm.action;
		cloneParam.npar_pm.dest_npar =npar_pm.dest_npar;
		cloneParam.npar_pm.src_npar =npar_pm.src_npar;
		cloneParam.npar_pm.port_num =npar_pm.port_num;
		cloneParam.npar_pm.pm_data1 =npar_pm.pm_data1;
		cloneParam.npar_pm.pm_datap_high =npar_pm.pm_datap_high;
		cloneParam.npar_pm.pm_datap_low =npar_pm.pm_datap_low;
		cloneParam.npar_pm.rsvdp_high =npar_pm.rsvdp_high;
		cloneParam.npar_pm.rsvdp_low =npar_pm.rsvdp_low;
		cloneParam.npar_pm.reserved =npar_pm.reserved;
		cloneParam.npar_pm.reserved2 =npar_pm.reserved2;
		
		cloneParam.npar_ifvers = new NPAR_ifvers_s();
    	 cloneParam.npar_ifvers.op_type =npar_ifvers.op_type;
    	 cloneParam.npar_ifvers.versioning =npar_ifvers.versioning;
    	 cloneParam.npar_ifvers.ifv_data1 =npar_ifvers.ifv_data1;
    	 cloneParam.npar_ifvers.ifv_datap_high =npar_ifvers.ifv_datap_high;
    	 cloneParam.npar_ifvers.ifv_datap_low =npar_ifvers.ifv_datap_low;
    	 cloneParam.npar_ifvers.rsvdp_high =npar_ifvers.rsvdp_high;
    	 cloneParam.npar_ifvers.rsvdp_low =npar_ifvers.rsvdp_low;
    	 cloneParam.npar_ifvers.reserved =npar_ifvers.reserved;
		
		cloneParam.npar_esw_glb_stats  =new NPAR_esw_glb_stats_s_v2();
		// The copy keeps the same op_type, esw_map and clear_flag values as the source.
		cloneParam.npar_esw_glb_stats.op_type =npar_esw_glb_stats.op_type; 
		cloneParam.npar_esw_glb_stats.esw_map =npar_esw_glb_stats.esw_map; 
		cloneParam.npar_esw_glb_stats.clear_flag =npar_esw_glb_stats.clear_flag; 
		cloneParam.npar_esw_glb_stats.pad1 =npar_esw_glb_stats.pad1; 
		cloneParam.npar_esw_glb_stats.gstats_datap_high =npar_esw_glb_stats.gstats_datap_high; 
		cloneParam.npar_esw_glb_stats.gstats_datap_low =npar_esw_glb_stats.gstats_datap_low; 
		cloneParam.npar_esw_glb_stats.reserved1 =npar_esw_glb_stats.reserved1; 
		cloneParam.npar_esw_glb_stats.reserved2 =npar_esw_glb_stats.reserved2; 
		cloneParam.npar_esw_glb_stats.reserved3 =npar_esw_glb_stats.reserved3; 
		cloneParam.npar_esw_glb_stats.reserved4 =npar_esw_glb_stats.reserved4; 		
		
		cloneParam.npar_esw_pstats = new NPAR_esw_pstats_s_v2();
		cloneParam.npar_esw_pstats.op_type= npar_esw_pstats.op_type;
		cloneParam.npar_esw_pstats.func_map= npar_esw_pstats.func_map;
		cloneParam.npar_esw_pstats.clear_flag= npar_esw_pstats.clear_flag;
		cloneParam.npar_esw_pstats.pad1= npar_esw_pstats.pad1;
		cloneParam.npar_esw_pstats.pstats_datap_high= npar_esw_pstats.pstats_datap_high;
		cloneParam.npar_esw_pstats.pstats_datap_low= npar_esw_pstats.pstats_datap_low;
		cloneParam.npar_esw_pstats.reserved1= npar_esw_pstats.reserved1;
		cloneParam.npar_esw_pstats.reserved2= npar_esw_pstats.reserved2;
		cloneParam.npar_esw_pstats.reserved3= npar_esw_pstats.reserved3;
		cloneParam.npar_esw_pstats.reserved4= npar_esw_pstats.reserved4;
		cloneParam.npar_esw_pstats.reserved2= npar_esw_pstats.reserved2;
		
		
		// cloneParam is returned with each section replaced by a new object built above.
		return cloneParam;
	}

	/**
	 * Copies the first sizeofArray chars from srcArray into destArray at the same indexes; a null
	 * array throws NullPointerException, a destArray shorter than sizeofArray throws
	 * ArrayIndexOutOfBoundsException, and a sizeofArray of 0 copies nothing.
	 */
	private void cloneArray(char[] srcArray, char[] destArray, int sizeofArray) {
		for (int i=0; i<sizeofArray; i++) {
			destArray[i] = srcArray[i];
		}
	}
	/**
	 * Same element-by-element copy for int arrays; callers pass the source length, so a longer
	 * destination keeps its trailing values and a shorter one throws.
	 */
	private void cloneArray(int[] srcArray, int[] destArray, int sizeofArray) {
		for (int i=0; i<sizeofArray; i++) {
			destArray[i] = srcArray[i];
		}
	}
}
