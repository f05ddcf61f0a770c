/*
 * Serializes the adapter's configuration block to and from an XDR stream. The block holds
 * fixed-length char arrays for names and version strings, single chars and ints for scalar
 * settings, BigInteger adapter ids, cluster key data and trailing reserved blocks. xdr_decode
 * reads fields in exactly the sequence xdr_encode writes them, since the stream holds no field
 * names, so moving, adding or resizing any field must be done identically in both methods and on
 * the peer. The arrays carry no length prefix, so each loop count is part of the wire layout.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Configuration Info
 * 
 * QISA_HBA_CONFIG_INFO structure contains read-only configuration 
 * parameters of the HBA
 */
public class qisa_config_info_t implements XDRType
{
    /**
	 * Board Product Name
	 */
	public char prod_name[] = new char[256];
	/**
	 * Board Symbolic Name 
	 */
	public char symb_name[] = new char[64];
	/**
	 * Board Serial Number
	 */
	public char serial_num[] = new char[32];
	/**
	 * Hardware Version Number
	 */
	public char hw_ver_num[] = new char[16];
	/**
	 * Firmware Version Number
	 */
	public char fw_ver_num[] = new char[16];
	/**
	 * UserBoot Version Number
	 */
	public char ub_ver_num[] = new char[16];
	/**
	 * Field Replaceable Unit Serial Number
	 */
	public char fru_ser_num[] = new char[32];
	/**
	 * Number of Fibre Channel Ports 
	 */
	public char fc_port_cnt;
	/**
	 * Number of Ethernet/iSCSI Ports
	 */
	public char iscsi_port_cnt;
	/**
	 * Reserved 
	 */
	public char reserved0[] = new char[2];  
	/**
	 * Cache Mode 
	 */
	public char cache_mode;
	/**
	 * Firmware Log Level
	 */
	public char log_lvl;
	/**
	 * Reserved 
	 */
    public char reserved1[] = new char[2];
	/**
	 * Maximum QLDIAG Log Size
	 */
	public int log_size;
	/**
	 * Target Printing Mode 
	 */
	public char tgt_prn_mode;
	/**
	 * iSCSI Initiator Name Control Flags
	 */
	public char iqn_flags;
	/**
	 * LUN Mapping 
	 */
	public char lun_mapping;
	/**
	 * Adapter ID
	 */
    public BigInteger adapter_id64 = new BigInteger("0");
	/**
	 * Length of the Cluster Key 
	 */
	public int cluster_key_len;
	/**
	 * Cluster Key 
	 */
	public char cluster_key[] = new char[16];
	/**
	 * Adapter ID of the Master Node in the Cluster 
	 */
    public BigInteger master_adapter_id64 = new BigInteger("0");
	/**
	 * Adapter ID of the Slave Node in the Cluster 
	 */
    public BigInteger slave_adapter_id64 = new BigInteger("0");
	/**
	 * Cluster Flags 
	 */
	public char cluster_flags;
	/**
	 * Adapter Enabled Capabilities
	 */
	public int enabled_capabilities;
    /**
     * Capture Nominal Temperature
     */
    public int nominalTempValue;
    /**
     * Capture FC ASIC Serial Number
     */
    public int fcAsicSerialNumber;
    /**
     * BIOS Version
     */
    public char BiosVersionNumber[] = new char[8];
    /**
     * Efi Version
     */
    public char EfiVersionNumber[] = new char[8];
    /**
     * Reserved 
     */
    public char ucReserved[] = new char[72];
    
    /**
     * Three more reserved blocks are sent after ucReserved, in this order: 128 chars, 8 ints, then
     * 4 BigIntegers.
     */
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];

    /**
     * Each array is walked at its declared length, not its actual one. Assigning a shorter array
     * to any field makes this throw ArrayIndexOutOfBoundsException partway through, after earlier
     * fields have already been written to the stream.
     */
    public void xdr_encode(XDRStream _xdr_s)
    {
        int i;

        // The seven text fields go first, 256+64+32+16+16+16+32 = 432 chars in total, and every
        // slot is written whether or not it holds text.
        for (i = 0; i < 256; i++) {
            _xdr_s.xdr_encode_char(prod_name[i]);
        }
        for (i = 0; i < 64; i++) {
            _xdr_s.xdr_encode_char(symb_name[i]);
        }
        for (i = 0; i < 32; i++) {
            _xdr_s.xdr_encode_char(serial_num[i]);
        }
        for (i = 0; i < 16; i++) {
            _xdr_s.xdr_encode_char(hw_ver_num[i]);
        }
        for (i = 0; i < 16; i++) {
            _xdr_s.xdr_encode_char(fw_ver_num[i]);
        }
        for (i = 0; i < 16; i++) {
            _xdr_s.xdr_encode_char(ub_ver_num[i]);
        }

        for (i = 0; i < 32; i++) {
            _xdr_s.xdr_encode_char(fru_ser_num[i]);
        }

        // These single chars and the two-char reserved0 sit between the strings and log_size.
        // Their position, not their name, identifies them to the peer.
        _xdr_s.xdr_encode_char(fc_port_cnt);
        _xdr_s.xdr_encode_char(iscsi_port_cnt);
        
        for (i = 0; i < 2; i++) {
            _xdr_s.xdr_encode_char(reserved0[i]);
        }
        
        _xdr_s.xdr_encode_char(cache_mode);
        _xdr_s.xdr_encode_char(log_lvl);
        
        for (i = 0; i < 2; i++) {
            _xdr_s.xdr_encode_char(reserved1[i]);
        }
        
        // This is the only int among the leading chars, and moving it changes which value the peer
        // reads into each later field.
        _xdr_s.xdr_encode_int(log_size);
        
        _xdr_s.xdr_encode_char(tgt_prn_mode);
        _xdr_s.xdr_encode_char(iqn_flags);
        _xdr_s.xdr_encode_char(lun_mapping);
        // Unlike the u64Reserved slots, the three adapter ids are sent as the caller set them, and
        // each starts at zero.
        _xdr_s.xdr_encode_BigInteger(adapter_id64);
        
		// cluster_key_len travels as its own int, and nothing here checks it against the key. All
		// 16 key slots are written regardless, so a length of 5 still sends 16 chars.
		_xdr_s.xdr_encode_int(cluster_key_len);
		for (i = 0; i < 16; i++) {
			_xdr_s.xdr_encode_char(cluster_key[i]);
		}
    	_xdr_s.xdr_encode_BigInteger(master_adapter_id64);
    	_xdr_s.xdr_encode_BigInteger(slave_adapter_id64);
    	_xdr_s.xdr_encode_char(cluster_flags);
        
    	_xdr_s.xdr_encode_int(enabled_capabilities);
        
    	
    	// The temperature and ASIC serial ints are followed by the two 8-char version arrays,
    	// which add 16 chars.
    	_xdr_s.xdr_encode_int(nominalTempValue);
    	_xdr_s.xdr_encode_int(fcAsicSerialNumber);
    	for (i = 0; i < 8; i++) {
            _xdr_s.xdr_encode_char(BiosVersionNumber[i]);
        }
    	for (i = 0; i < 8; i++) {
            _xdr_s.xdr_encode_char(EfiVersionNumber[i]);
        }
    	
    	// ucReserved (72 chars) and acReserved (128 chars) are sent back to back, so 200 reserved
    	// chars follow EfiVersionNumber.
    	for (i = 0; i < 72; i++) {
        	_xdr_s.xdr_encode_char(ucReserved[i]);
        }
    	for (i = 0; i < 128; i++) {
    		_xdr_s.xdr_encode_char(acReserved[i]);
    	}
    	for (i = 0; i < 8; i++) {
    		_xdr_s.xdr_encode_int(uiReserved[i]);
    	}
    	for (i = 0; i < 4; i++) {
    		// u64Reserved never carries caller data, because each of the 4 slots is replaced with
    		// zero before it is written.
    		u64Reserved[i] = new BigInteger("0");
    		_xdr_s.xdr_encode_BigInteger(u64Reserved[i]);
    	}
    }
    
    /**
     * Every array is reallocated at its fixed size before it is filled, so a decoded object shares
     * no array with its previous state and decoded lengths always match what xdr_encode expects.
     */
    public void xdr_decode(XDRStream _xdr_s) throws RPCError
    {
        int i;

        prod_name = new char[256];
        for (i = 0; i < 256; i++) {
            prod_name[i] = _xdr_s.xdr_decode_char();     
        }
        
        symb_name = new char[64];
        for (i = 0; i < 64; i++) {
            symb_name[i] = _xdr_s.xdr_decode_char();
        }
        
        serial_num = new char[32];
        for (i = 0; i < 32; i++) {
            serial_num[i] = _xdr_s.xdr_decode_char();
        }
        
        hw_ver_num = new char[16];
        for (i = 0; i < 16; i++) {
            hw_ver_num[i] = _xdr_s.xdr_decode_char();
        }
        
        fw_ver_num = new char[16];
        for (i = 0; i < 16; i++) {
            fw_ver_num[i] = _xdr_s.xdr_decode_char();
        }
        
        ub_ver_num = new char[16];
        for (i = 0; i < 16; i++) {
            ub_ver_num[i] = _xdr_s.xdr_decode_char();
        }


        fru_ser_num = new char[32];
        for (i = 0; i < 32; i++) {
            fru_ser_num[i] = _xdr_s.xdr_decode_char();
        }


        // Decoded chars here and below are stored as read, with no range or consistency checks on
        // any of them.
        fc_port_cnt = _xdr_s.xdr_decode_char();
        iscsi_port_cnt = _xdr_s.xdr_decode_char();

        reserved0 = new char[2];
        for (i = 0; i < 2; i++) {
            reserved0[i] = _xdr_s.xdr_decode_char();
        }
        
        cache_mode = _xdr_s.xdr_decode_char();
        log_lvl = _xdr_s.xdr_decode_char();
        
        reserved1 = new char[2];
        for (i = 0; i < 2; i++) {
            reserved1[i] = _xdr_s.xdr_decode_char();
        }
        
        log_size = _xdr_s.xdr_decode_int();
        
        tgt_prn_mode = _xdr_s.xdr_decode_char();
        iqn_flags = _xdr_s.xdr_decode_char();
        lun_mapping = _xdr_s.xdr_decode_char();
        adapter_id64 = _xdr_s.xdr_decode_BigInteger();

		// The key length is read but not used to size or trim cluster_key, and all 16 chars are
		// read regardless.
		cluster_key_len = _xdr_s.xdr_decode_int();
		cluster_key = new char[16];
		for (i = 0; i < 16; i++) {
			cluster_key[i] = _xdr_s.xdr_decode_char();
		}
		master_adapter_id64 = _xdr_s.xdr_decode_BigInteger();
		slave_adapter_id64 = _xdr_s.xdr_decode_BigInteger();
		cluster_flags = _xdr_s.xdr_decode_char();
        enabled_capabilities = _xdr_s.xdr_decode_int();

        nominalTempValue = _xdr_s.xdr_decode_int();
        fcAsicSerialNumber = _xdr_s.xdr_decode_int();
        
        BiosVersionNumber = new char[8];
        for (i = 0; i < 8; i++) {
            BiosVersionNumber[i] = _xdr_s.xdr_decode_char();
        }
        
        EfiVersionNumber = new char[8];
        for (i = 0; i < 8; i++) {
            EfiVersionNumber[i] = _xdr_s.xdr_decode_char();
        }

        ucReserved = new char[72];
        for (i = 0; i < 72; i++) {
            ucReserved[i] = _xdr_s.xdr_decode_char();
        }
        acReserved = new char[128];
        for (i = 0; i < 128; i++) {
            acReserved[i] = _xdr_s.xdr_decode_char();
        }
        
        uiReserved = new int[8];
        for (i = 0; i < 8; i++) {
            uiReserved[i] = _xdr_s.xdr_decode_int();
        }
        
        u64Reserved = new BigInteger[4];
        for (i = 0; i < 4; i++) {
            // u64Reserved keeps the decoded values, but the next xdr_encode overwrites them with
            // zeros, so they do not survive a decode-then-encode round trip.
            u64Reserved[i] = _xdr_s.xdr_decode_BigInteger();
        }
    }
};
