package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Serializable for both GWT RPC and Java serialization. NPAR_esw_prop_s and NPAR_esw_policy_s,
 * reached through the arrays, implement both as well.
 */
public class NPAR_esw_cfg_s implements IsSerializable,Serializable {
    public int operation;			/* D0  - Operation		        */
    public int port_num;				/* D1  - Physical Port #		*/ 
    public int sub_cmd;		/* D2  - ESW command type		*/
    public int port_map;			/* D3  - Set func bitmap for port	*/
    /**
     * Two ints fill D4 and D5, so max_act_vlan starts at D6, as its comment says.
     */
    public int[] max_ucast_filter=new int[2];		/* D4  - Max unicast filters allowed    */ 
    public int[] max_act_vlan=new int[2];		/* D6  - Max active VLANS allowed       */

	/* Not used with VMAN */
    public NPAR_esw_prop_s[] port_prop=new NPAR_esw_prop_s[8];		/* Port configuration parameters        */
    /**
     * Eight slots, like port_prop above. A new object array holds null entries, so fill each slot
     * before reading its fields.
     */
    public NPAR_esw_policy_s[] port_policy=new NPAR_esw_policy_s[8];		/* Port-specific policy parameters      */

    /*---------- The following are used with VMAN -----------*/

    public int esw_datap_high; /* Upper 32-bits of an OpSpecData ptr	*/
    /**
     * Pair with esw_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL).
     */
    public int esw_datap_low; /* Points to ESW specific cmd param	*/     
    /**
     * 64 Java chars of 16 bits each, so the length is an element count, not a byte count.
     */
    public char[] acReserved=new char[64];	/* For future expansion	*/
    public int reserved;
    public int reserved2;
}
