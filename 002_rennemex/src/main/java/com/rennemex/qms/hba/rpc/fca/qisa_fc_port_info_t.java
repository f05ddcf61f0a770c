/*
 * Carries one Fibre Channel port's settings and names between this process and its peer over an
 * XDR stream, as fixed-size scalars and char arrays. xdr_encode writes every field in one fixed
 * sequence, and xdr_decode reads them back in that same sequence. The two methods together define
 * the wire layout and must change together. The wire sequence differs from the order the fields
 * are declared in, so only the method bodies show the layout. Decoding allocates fresh arrays, and
 * encoding sets the 64-bit reserved entries to zero before sending them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Each instance is a mutable record with public fields. Callers set fields directly before
 * encoding or read them after decoding; nothing here checks values or ranges.
 */
public class qisa_fc_port_info_t implements XDRType {
    public char port_type = 0; /* Port type */
    public char port_state = 0; /* Port state */
    public char pdwn_retry_cnt = 0; /* Portal down retry count */
    public int  host_option = 0; /* Host options */
    public char portal_attrib = 0; /* Portal attribute */
    public int  max_luns2tgt = 0; /* Max number of LUNs to a Target */
    /**
     * The array must keep at least 32 elements, because both methods loop exactly 32 times. A
     * shorter array makes xdr_encode throw ArrayIndexOutOfBoundsException, and elements past 32
     * are never sent.
     */
    public char fw_ver_num[] = new char[32]; /* Firmware version number */
    public int  port_identifier = 0;  /* Port identifier */
    public int  risc_option = 0;  /*RISC options */
    public int  max_frame_len = 0;  /*Max frame length */
    public int  max_iocb_alloc = 0;  /* Max IOCB allocation */
    public int  exec_throttle = 0;  /* Execution Throttle */
    public char retry_cnt = 0;  /* Retry count */
    public char retry_delay = 0;  /* Retry delay */
    public char port_name[] = new char[8];   /* Port name */
    public char reset_delay = 0;  /* Reset delay */
    public char pconn_option = 0;  /* Fabric connection option */
    public int  link_config = 0;  /* Link configuration */
    public char link_status = 0;  /* Link status */
    public char port_id[] = new char[3]; /* Port id */
    public int  up_port_state = 0;  /* Up port state */
    public int  adap_haddr = 0; /* Adapter address */
    public char plink_rate = 0;  /* Preferred link rate */
    public char risc_ver = 0;  /* RISC version number */
    public char tgt_disc = 0;  /* Target discovery option */
    public char fc_fw_mode = 0;  /* Fabric firmware mode */
    public char log_tout = 0;  /* Logout timout */
    public char node_name[] = new char[8];   /* Node name */
    public int  erisc_opt1 = 0;  /* Extended risc options 1 */
    public char resp_acc_tmr = 0;  /* Response Accumulation Timer */
    public char intr_del_tmr = 0;  /* Interrupt Delay Timer */
    public char erisc_opt2 = 0;  /* Extended risc options 2 */
    public char alt_port_name[] = new char[8];   /* Alt. Port name */
    public char alt_node_name[] = new char[8];   /* Alt. Node name */
    public char link_down_tout = 0;  /* Link down timeout */
    public char conn_type = 0;  /* Connection type */
    /**
     * This array, uiReserved and u64Reserved go last on the wire, after the server names, although
     * they are declared here. u64Reserved starts with four null entries, which xdr_encode replaces
     * before writing.
     */
    public char acReserved[] = new char[80];
                       /* Reserved fields */
    public int uiReserved[] = new int[8];
                       /* Reserved fields */
    public BigInteger u64Reserved[] = new BigInteger[4];
                       /* Reserved fields */
    public char fabric_port_name[] = new char[8];   /* Fabric Port name */
    public char fabric_node_name[] = new char[8];   /* Fabric Node name */
    public char name_svr_port_name[] = new char[8];   /* Directory server Port name */
    public char name_svr_node_name[] = new char[8];   /* Directory server Node name */
    public char mgmt_svr_port_name[] = new char[8];   /* Management server Port name */
    public char mgmt_svr_node_name[] = new char[8];   /* Managment server Node name */


    /**
     * Each call writes 214 chars, 19 ints and 4 BigIntegers. The chars are 19 single fields plus
     * 195 array elements (32+8+3+8+8+8+48+80). The ints are 11 single fields plus 8 reserved ones.
     * Every array must be at least as long as its loop count.
     */
    public void xdr_encode(XDRStream xs) {
        // port_state goes out before port_type although port_type is declared first. xdr_decode
        // reads them in this same swapped order, so changing only one side would shift every later
        // field.
        xs.xdr_encode_char(port_state);
        xs.xdr_encode_char(port_type);
        xs.xdr_encode_int(port_identifier); 
        xs.xdr_encode_int(up_port_state);
        for (int ukCount = 0; ukCount < 32; ukCount++) {
            xs.xdr_encode_char(fw_ver_num[ukCount]);
        }
        xs.xdr_encode_char(portal_attrib);
        xs.xdr_encode_int(host_option);
        xs.xdr_encode_char(reset_delay);
        xs.xdr_encode_char(pdwn_retry_cnt); 
        xs.xdr_encode_int(max_luns2tgt);
        xs.xdr_encode_char(risc_ver); 
        xs.xdr_encode_char(pconn_option);
        xs.xdr_encode_int(risc_option); 
        xs.xdr_encode_int(max_frame_len);
        xs.xdr_encode_int(max_iocb_alloc); 
        xs.xdr_encode_int(exec_throttle);
        xs.xdr_encode_char(retry_cnt); 
        xs.xdr_encode_char(retry_delay);
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(port_name[ukCount]);
        }
        // port_id is three chars, unlike the eight-char names around it, so its loop bound differs
        // from theirs.
        for (int ukCount = 0; ukCount < 3; ukCount++) {
            xs.xdr_encode_char(port_id[ukCount]);
        }
        xs.xdr_encode_char(link_status); 
        xs.xdr_encode_char(plink_rate);
        xs.xdr_encode_int(link_config);
        xs.xdr_encode_int(adap_haddr);
        xs.xdr_encode_char(tgt_disc);
        xs.xdr_encode_char(log_tout);
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(node_name[ukCount]);
        }
        xs.xdr_encode_int(erisc_opt1); 
        xs.xdr_encode_char(resp_acc_tmr);
        xs.xdr_encode_char(intr_del_tmr);
        xs.xdr_encode_char(erisc_opt2);
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(alt_port_name[ukCount]);
        }
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(alt_node_name[ukCount]);
        }
        // These three chars follow the alternate names here, though fc_fw_mode is declared next to
        // tgt_disc. xdr_decode mirrors this placement.
        xs.xdr_encode_char(link_down_tout);
        xs.xdr_encode_char(conn_type);
        xs.xdr_encode_char(fc_fw_mode);
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(fabric_port_name[ukCount]);
        }
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(fabric_node_name[ukCount]);
        }
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(name_svr_port_name[ukCount]);
        }
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(name_svr_node_name[ukCount]);
        }
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(mgmt_svr_port_name[ukCount]);
        }
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            xs.xdr_encode_char(mgmt_svr_node_name[ukCount]);
        }

        // Reserved chars go out exactly as acReserved holds them, so values set by a caller or
        // kept from an earlier decode are sent unchanged.
        for (int l = 0; l < 80; l++) {
            xs.xdr_encode_char(acReserved[l]);
        }

        for (int l = 0; l < 8; l++) {
            xs.xdr_encode_int(uiReserved[l]);
        }

        // Each entry is replaced with a new zero BigInteger before it is written. Encoding
        // therefore always sends four zeros, discards any values kept from xdr_decode, and changes
        // this object as a side effect.
        for (int l = 0; l < 4; l++) {
            u64Reserved[l] = new BigInteger("0");
            xs.xdr_encode_BigInteger(u64Reserved[l]);
        }
    }


    /**
     * Fields are read in the same sequence xdr_encode writes them. If a stream read throws
     * RPCError, the fields already assigned keep their new values and the rest keep their old
     * ones.
     */
    public void xdr_decode(XDRStream xs) throws  RPCError{
        port_state = xs.xdr_decode_char(); 
        port_type = xs.xdr_decode_char(); 
        port_identifier =  xs.xdr_decode_int();	
        up_port_state = xs.xdr_decode_int();
        // A new array is allocated rather than the old one filled, so references taken earlier to
        // fw_ver_num keep the old contents. The same holds for every array this method decodes.
        fw_ver_num = new char[32];
        for (int ukCount = 0; ukCount < 32; ukCount++) {
            fw_ver_num[ukCount] = xs.xdr_decode_char();
        }
        portal_attrib = xs.xdr_decode_char(); 
        host_option = xs.xdr_decode_int(); 
        reset_delay = xs.xdr_decode_char(); 
        pdwn_retry_cnt = xs.xdr_decode_char();
        max_luns2tgt = xs.xdr_decode_int();
        risc_ver = xs.xdr_decode_char();
        pconn_option = xs.xdr_decode_char();
        risc_option = xs.xdr_decode_int();
        max_frame_len = xs.xdr_decode_int();
        max_iocb_alloc = xs.xdr_decode_int();
        exec_throttle = xs.xdr_decode_int();
        retry_cnt = xs.xdr_decode_char();
        retry_delay = xs.xdr_decode_char();
        port_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            port_name[ukCount] = xs.xdr_decode_char();
        }
        port_id = new char[3];
        for (int ukCount = 0; ukCount < 3; ukCount++) {
            port_id[ukCount] = xs.xdr_decode_char();
        }
        link_status = xs.xdr_decode_char();
        plink_rate = xs.xdr_decode_char();
        link_config = xs.xdr_decode_int();
        adap_haddr = xs.xdr_decode_int();
        tgt_disc = xs.xdr_decode_char();
        log_tout = xs.xdr_decode_char();
        node_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            node_name[ukCount] = xs.xdr_decode_char();
        }
        erisc_opt1 = xs.xdr_decode_int();
        resp_acc_tmr = xs.xdr_decode_char();
        intr_del_tmr = xs.xdr_decode_char();
        erisc_opt2 = xs.xdr_decode_char();
        alt_port_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            alt_port_name[ukCount] = xs.xdr_decode_char();
        }
        alt_node_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            alt_node_name[ukCount] = xs.xdr_decode_char();
        }
        link_down_tout = xs.xdr_decode_char();
        conn_type = xs.xdr_decode_char();
        fc_fw_mode = xs.xdr_decode_char();

        fabric_port_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            fabric_port_name[ukCount] = xs.xdr_decode_char();
        }

        fabric_node_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            fabric_node_name[ukCount] = xs.xdr_decode_char();
        }

        name_svr_port_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            name_svr_port_name[ukCount] = xs.xdr_decode_char();
        }

        name_svr_node_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            name_svr_node_name[ukCount] = xs.xdr_decode_char();
        }

        mgmt_svr_port_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            mgmt_svr_port_name[ukCount] = xs.xdr_decode_char();
        }

        mgmt_svr_node_name = new char[8];
        for (int ukCount = 0; ukCount < 8; ukCount++) {
            mgmt_svr_node_name[ukCount] = xs.xdr_decode_char();
        }

        acReserved = new char[80];
        for (int l = 0; l < 80; l++) {
            acReserved[l] = xs.xdr_decode_char();
        }

        uiReserved = new int[8];
        for (int l = 0; l < 8; l++) {
            uiReserved[l] = xs.xdr_decode_int();
        }

        // Decoded values are kept here, but the next xdr_encode on this object resets them to
        // zero.
        u64Reserved = new BigInteger[4];
        for (int l = 0; l < 4; l++) {
            u64Reserved[l] =  xs.xdr_decode_BigInteger();
        }
    }
}
