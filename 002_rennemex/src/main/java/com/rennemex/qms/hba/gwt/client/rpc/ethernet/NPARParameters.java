/*
 * Holds seven NPAR configuration and statistics sections plus reserved fields as one object that
 * can travel over GWT RPC and standard Java serialization.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class NPARParameters implements IsSerializable , Serializable {
     public NPAR_pci_cfg_s npar_pci_cfg;
     public NPAR_cfg_s npar_cfg;
     public NPAR_esw_cfg_s npar_esw_cfg;
     public NPAR_pm_s npar_pm;
     public NPAR_ifvers_s npar_ifvers;
     public NPAR_esw_glb_stats_s npar_esw_glb_stats;
     public NPAR_esw_pstats_s npar_esw_pstats;
     public char[]    acReserved;
     public int reserved;
     public int reserved2;
    
     /**
      * Creates every section and a 64-char acReserved up front so none of them is null; the two
      * reserved ints start at zero.
      */
     public NPARParameters () {
    	 npar_pci_cfg = new NPAR_pci_cfg_s() ;
    	 npar_cfg = new NPAR_cfg_s()   ;
    	 npar_esw_cfg = new NPAR_esw_cfg_s()  ;
    	 npar_pm =  new NPAR_pm_s();
    	 npar_ifvers = new NPAR_ifvers_s();
    	 npar_esw_glb_stats = new NPAR_esw_glb_stats_s();
    	 npar_esw_pstats = new NPAR_esw_pstats_s() ;
    	 acReserved = new char[64];
     }   
}
