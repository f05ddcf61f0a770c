package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Same fields as NPAR_esw_cfg_s, except port_prop and port_policy are single objects chained
 * through next instead of eight-slot arrays.
 */
public class NPAR_esw_cfg_s_v2 implements IsSerializable,Serializable {
    public int operation;			/* D0  - Operation		        */
    public int port_num;				/* D1  - Physical Port #		*/ 
    public int sub_cmd;		/* D2  - ESW command type		*/
    public int port_map;			/* D3  - Set func bitmap for port	*/
    public int[] max_ucast_filter=new int[2];		/* D4  - Max unicast filters allowed    */ 
    public int[] max_act_vlan=new int[2];		/* D6  - Max active VLANS allowed       */

	/* Not used with VMAN */
    public NPAR_esw_prop_s_v2 port_prop;		/* Port configuration parameters        */
    /**
     * port_prop and port_policy start as null. Later entries follow each object's next field, and
     * a null next ends the chain.
     */
    public NPAR_esw_policy_s_v2 port_policy;		/* Port-specific policy parameters      */

    /*---------- The following are used with VMAN -----------*/

    public int esw_datap_high; /* Upper 32-bits of an OpSpecData ptr	*/
    /**
     * Pair with esw_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL).
     */
    public int esw_datap_low; /* Points to ESW specific cmd param	*/     
    public char[] acReserved=new char[64];	/* For future expansion	*/
    public int reserved;
    public int reserved2;
}
