/*
 * Patches and checks a raw option-ROM image held in the inherited m_Data array for one adapter,
 * identified by a hardware type string and a subsystem vendor and device id pair. Each updateImage
 * overload looks up the adapter's AdapterSubSystemID. It then writes the model name, four ISP
 * digits, a type code byte, the subsystem vendor id and a two-byte PCI device id at fixed offsets.
 * validate reads those same bytes back: legacy images are checked by ISP digits, and common images
 * by type code plus checksum. Results are codes: 0 for success, 100 for no entry or a wrong type,
 * 101 for a legacy ISP mismatch and 102 for a bad checksum. The static computeChecksum,
 * isBiosImage and getVersion work on any byte array. updateImage leaves the checksum byte alone,
 * so the common-image check generally fails until computeChecksum(true) has run after patching.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.ui.OptionRom;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

/**
 * Relies on OptionRom for m_Data, m_hwTypeString, m_subsystemVendorId and m_subsystemDeviceId,
 * which are read and written here but not declared here. Every instance method edits m_Data in
 * place.
 */
public class BIOS extends OptionRom {

    /**
     * Byte 2 holds the image length in BIOS_BLOCK_SIZE units, which computeChecksum reads to find
     * how many bytes it covers.
     */
    public static final int BIOS_IMAGE_LENGTH_OFFSET = 2;
    public static final int BIOS_BLOCK_SIZE = 512;
    /**
     * isCommonBIOSImage compares the four bytes starting at offset 64 against its marker.
     * updateImage rewrites the 18-byte model field at offsets 68 to 85.
     */
    public static final int NEW_BIOS_FILE_MODEL_OFFSET = 64;
    public static final int NEW_BIOS_FILE_MODEL_LENGTH = 3;
    public static final int NEW_BIOS_FILE_MODEL_VALUE_OFFET = 68;
    public static final int NEW_BIOS_FILE_MODEL_VALUE_LENGTH = 18;
    /**
     * ISP_STARTING_OFFSET and PCI_TYPE_OFFSET are both 9 with length 4. The four ISP digits
     * updateImage writes are therefore the same bytes validate compares for legacy images.
     */
    public static final int ISP_LENGTH = 4;
    public static final int ISP_STARTING_OFFSET = 9;
    public static final int ISP_DEFAULT_VALUE = (byte) '0';
    public static final int PCI_TYPE_OFFSET = 9;
    public static final int PCI_TYPE_LENGTH = 4;
    /**
     * Byte 20 holds one type code. Bytes 32 and 33 hold the subsystem vendor id, low byte first.
     * Bytes 42 and 43 hold the PCI device id, also low byte first.
     */
    public static final int ADAPTER_TYPE_CODE_OFFSET = 20;
    public static final int ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET = 32;
    public static final int ADAPTER_PCI_DEVICE_ID_OFFSET = 42;
    /**
     * These are the values written to byte 20. The 8032, 8031 and 8030 names all share 0x40, so
     * that byte alone cannot tell those three apart.
     */
    public static final int ADAPTER_ISP_2300_TYPE = 0x15;
    public static final int ADAPTER_ISP_2312_TYPE = 0x1a;
    public static final int ADAPTER_ISP_2322_TYPE = 0x1d;
    public static final int ADAPTER_ISP_6312_TYPE = 0x1f;
    public static final int ADAPTER_ISP_6322_TYPE = 0x20;
    public static final int ADAPTER_ISP_2322S_TYPE = 0x21;
    public static final int ADAPTER_ISP_2422_TYPE = 0x22;
    public static final int ADAPTER_ISP_2432_TYPE = 0x25;
    public static final int ADAPTER_ISP_5432_TYPE = 0x28;
    public static final int ADAPTER_ISP_5422_TYPE = 0x29;
    public static final int ADAPTER_ISP_2532_TYPE = 0x2F;
    public static final int ADAPTER_ISP_8432_TYPE = 0x31;
    public static final int ADAPTER_ISP_8001_TYPE = 0x32;
    public static final int ADAPTER_ISP_8022_TYPE = 0x35;
    public static final int ADAPTER_ISP_8021_TYPE = 0x33;
    public static final int ADAPTER_ISP_8032_TYPE = 0x40;
    public static final int ADAPTER_ISP_8031_TYPE = 0x40;
    public static final int ADAPTER_ISP_8030_TYPE = 0x40;
    /**
     * getVersion searches for VERSION_TAG. FIELD_MARKER is one of the two byte sequences it
     * accepts as the end of the version text.
     */
    public static final String VERSION_TAG    = "$$QLVER$$";
    public static final String FIELD_MARKER    = "$$";

    /**
     * The shared lookup table that maps a device and vendor id pair to an AdapterSubSystemID.
     * Every update and validate path starts with this lookup.
     */
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    /**
     * Takes the hardware type, subsystem vendor id and subsystem device id from a report entry.
     * The hardware type is built into a String and trimmed, so padding around the name is dropped
     * before it is stored.
     */
    public BIOS(AdapterReportEntry adapter, byte[] data) {
    	this(new String(adapter.acHardwareType).trim(), adapter.iSSVID, adapter.iSSDID, data);
    }

    /**
     * Only forwards to OptionRom; the two trace calls mark entry and exit at memory trace level.
     */
    public BIOS(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] data) {
        super(hardwareType, subsystemVendorId, 
              subsystemDeviceId, data);
        Trace.traceAt(Trace.LEVEL_MEM, "in BIOS()" ); 
        Trace.traceAt(Trace.LEVEL_MEM, "out BIOS()" ); 
    }

    /**
     * Wraps the superclass finalizer with the same memory-level trace markers used by the
     * constructor.
     */
    @Override
    protected void finalize() throws Throwable {
        Trace.traceAt(Trace.LEVEL_MEM, "in BIOS.finalize()" ); 
        super.finalize();
        Trace.traceAt(Trace.LEVEL_MEM, "out BIOS.finalize()" ); 
    }

    /**
     * Runs the static checksum over this instance's m_Data. With bUpdate true, it writes the
     * checksum byte into the image.
     */
    public boolean computeChecksum(boolean bUpdate) {
        return computeChecksum(bUpdate, m_Data);
    }

    /**
     * Checks or writes the image checksum. The image length is byte 2 times 512, so byte 2 = 0x40
     * gives 64 * 512 = 32768 bytes. Every byte before the last one is summed with byte wraparound,
     * and the two's complement of that sum is the checksum. A sum of 0x37 gives 0xC9, so the
     * checked bytes plus the checksum add to zero mod 256.
     */
    public static boolean computeChecksum(boolean bUpdate, byte[] data) {
        boolean bMatch = false;
        byte iCheckSum = (byte)0x00;
        // The & 0xFF keeps lengths of 0x80 and above positive: byte 0x80 gives 128 * 512 = 65536
        // bytes. A length byte of 0 gives iSize 0, so data[-1] throws. A length larger than the
        // array also throws.
        int iSize      = (data[BIOS_IMAGE_LENGTH_OFFSET] & 0xFF) * 
                         BIOS_BLOCK_SIZE;

        for (int i = 0; i < iSize - 1; i++){
            iCheckSum += data[i];
        }
        // The negation is done in int and then narrowed back to a byte. A running sum of 0x00
        // therefore yields a checksum of 0x00.
        iCheckSum = (byte)(~iCheckSum + 1);

        // When updating, the checksum is written before the comparison below, so the method then
        // always returns true.
        if(bUpdate == true){
            data[iSize - 1] = iCheckSum;
        }

        if(data[iSize - 1] == iCheckSum){
            bMatch = true;
        }
        return bMatch;
    }
    
    /**
     * Description: 
     * Checks the bios type 
     * @returns 
     * 			false => Legacy BIOS 
     * 			true => Common BIOS file 
     */
    public boolean isCommonBIOSImage(){
    	// Arrays of 67 bytes or fewer log a warning and report false, so validate treats them as
    	// legacy images.
    	boolean bNewFormat = false;
    	//
    	// Check for the common BIOS model marker
    	//
        if( m_Data.length > NEW_BIOS_FILE_MODEL_OFFSET +
                            NEW_BIOS_FILE_MODEL_LENGTH){
            if ((m_Data[NEW_BIOS_FILE_MODEL_OFFSET] == 'M') && 
				(m_Data[NEW_BIOS_FILE_MODEL_OFFSET + 1] == 'O') &&
				(m_Data[NEW_BIOS_FILE_MODEL_OFFSET + 2] == 'D') &&
				(m_Data[NEW_BIOS_FILE_MODEL_OFFSET + 3] == 'L')) {
				
				 bNewFormat = true;
            }
        }else{
            Trace.warn("Invalid BIOS File.");
        }
    	return bNewFormat;
    }
    
    
    /**
     * Sets byte 20 to the type code for an ISP name, compared case-insensitively. ISP8020 gets the
     * same code as ISP8021, and ISP2031 gets ADAPTER_ISP_8032_TYPE (0x40). An unrecognised name
     * only logs a warning and leaves byte 20 as it was.
     */
    private void getISPType(String ispString)
    {
    	if(ispString.equalsIgnoreCase("ISP2300")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2300_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP2312")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2312_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP2322")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2322_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP2322S")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2322S_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP2422")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2422_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP2432")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2432_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP6312")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_6312_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP6322")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_6322_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP5432")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_5432_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP5422")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_5422_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP2532")) {
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2532_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP8432")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8432_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP8001")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8001_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP8021")){
        	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE;
        } else if(ispString.equalsIgnoreCase("ISP8020")){
            	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE;       
        } else if(ispString.equalsIgnoreCase("ISP2031")){
            	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8032_TYPE;        
        } else if(ispString.equalsIgnoreCase("ISP8031")){
            	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8031_TYPE;        
        } else if(ispString.equalsIgnoreCase("ISP8030")){
            	m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8030_TYPE;        
        } else{
        	Trace.warn( "Adapter Type not Found"); 
        }
    	
    }
    
    
    /**
     * Writes the two-byte device id low byte first, so the bytes read back little-endian as a hex
     * number matching the name's digits. For example, ISP2312 writes 0x12 then 0x23, which is
     * 0x2312, and ISP2300 writes 0x00 then 0x23. An unknown name leaves both bytes unchanged.
     * ISP2322S has no entry here, so it takes the warning path.
     */
    private void getPCIDeviceID(String ispString){
    	if(ispString.equalsIgnoreCase("ISP2300")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = (byte) 0x00;
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2312")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
			(byte) 0x12;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2322")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
			(byte) 0x22;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2422")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x22;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x24;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2432")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x32;
		    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x24;
    	}
        else if(ispString.equalsIgnoreCase("ISP6312")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x12;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x63;
    	}
    	else if(ispString.equalsIgnoreCase("ISP6322")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x22;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x63;
    	}
    	else if(ispString.equalsIgnoreCase("ISP5432")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x32;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x54;
    	}
    	else if(ispString.equalsIgnoreCase("ISP5422")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x22;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x54;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2532")){
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x32;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x25;
    	}    	
    	else if(ispString.equalsIgnoreCase("ISP8432")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x32;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x84;
    	}
    	else if(ispString.equalsIgnoreCase("ISP8001")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x01;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x80;
    	}    	
    	else if(ispString.equalsIgnoreCase("ISP8021")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x21;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x80;
    	}
    	else if(ispString.equalsIgnoreCase("ISP8020")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x21;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x80;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2031")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x31;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x20;
    	}
    	else if(ispString.equalsIgnoreCase("ISP8031")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x31;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x20;
    	}
    	else if(ispString.equalsIgnoreCase("ISP8030")){
        	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    		(byte) 0x31;
	    	m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    		(byte) 0x20;
    	}
    	else{
        	Trace.warn( "Adapter Type not Found"); 
        
        }  
   
    }

    /**
     * Returns 0 after patching, or 100 when no subsystem entry matches. In the 100 case m_Data is
     * left untouched. The lookup passes the device id first and the vendor id second.
     */
    public int updateImage() {
        int iChecked = 0;
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
        if(adapterSubSystemID != null){
            //
            // Remove string from old binary
            //
            for( int i = NEW_BIOS_FILE_MODEL_VALUE_OFFET; 
            	 i < NEW_BIOS_FILE_MODEL_VALUE_OFFET + 
     				 NEW_BIOS_FILE_MODEL_VALUE_LENGTH; i++){
                // Clears the whole 18-byte model field first, so a shorter new name leaves no
                // trailing characters from the old one.
                m_Data[i] = (byte)0x00;
            }
			
            //
            // Copy Common BIOS file model name
            //
    		char[] acHWType = m_hwTypeString.trim().toCharArray();
            // Copies at most 18 characters; each char is cast to a byte, keeping only its low 8
            // bits. A 7-character name fills offsets 68 to 74, and the space goes at 75. An
            // 18-character name fills the field, and the space lands at offset 86.
            int iSize = Math.min(acHWType.length, 
                                 NEW_BIOS_FILE_MODEL_VALUE_LENGTH);
			
            for( int i = NEW_BIOS_FILE_MODEL_VALUE_OFFET; 
				 i < NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize; i++){
				m_Data[i] = (byte)acHWType[i - NEW_BIOS_FILE_MODEL_VALUE_OFFET];
			}
			
			//
			// Append ASCII 20 at the end
			//
            m_Data[NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize] = (byte)0x20;
            
            String ispString = adapterSubSystemID.getISP();
            // Drops the first three characters and copies the next four as ISP digits, so
            // "ISP2432" writes '2','4','3','2' at offsets 9 to 12. The string must have at least
            // seven characters. Otherwise substring or the array index throws and the image is
            // left partly written.
            char[] acISP = (ispString.substring(3, ispString.length())).toCharArray();
            for (int i = 0; i < ISP_LENGTH; i++){
                m_Data[ISP_STARTING_OFFSET + i] = (byte)acISP[i];
            }
            // The type byte and the device id are both chosen from the full ISP name, independent
            // of the digits just written.
            getISPType(ispString);
            int iVendorID = m_subsystemVendorId;
            // Stores the vendor id low byte first: 0xABCD puts 0xCD at offset 32 and 0xAB at
            // offset 33.
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET] = (byte)iVendorID;
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET + 1] = (byte)((iVendorID >>> 8) & 0xff);
            getPCIDeviceID(ispString);
	    
        }else{
            iChecked = 100;
        }
	
        return iChecked;
    }
    
    /**
     * Same table as the one-argument version, except for the 80xx names. ISP8021 and ISP8020 get
     * 0x35 for iSCSI and 0x33 otherwise. ISP8031 and ISP8030 get 0x40 either way, since all three
     * of those constants are 0x40. ISP2031 gets 0x33 regardless of the flag.
     */
    private void getISPType(String ispString, boolean biSCSI){
    	if(ispString.equalsIgnoreCase("ISP2300")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2300_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2312")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2312_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2322")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2322_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2322S")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2322S_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2422")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2422_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2432")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2432_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP6312")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_6312_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP6322")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_6322_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP5432")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_5432_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP5422")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_5422_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2532")) {
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2532_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8432")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8432_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8001")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8001_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8021")){
    		if(biSCSI == true){
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8022_TYPE;	
    		}else{
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE;			
    		}
    	} else if(ispString.equalsIgnoreCase("ISP8020")){
    		if(biSCSI == true){
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8022_TYPE;	
    		}else{
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE;			
    		}
    	} else if(ispString.equalsIgnoreCase("ISP2031")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8031")){
    		if(biSCSI == true){
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8032_TYPE;	
    		}else{
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8031_TYPE;			
    		}
    	} else if(ispString.equalsIgnoreCase("ISP8030")){
    		if(biSCSI == true){
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8032_TYPE;	
    		}else{
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8030_TYPE;			
    		}
    	} else{
    		Trace.warn( "Adapter Type not Found"); 
    	}
    	
    }
    /**
     * Matches the one-argument device id table up to ISP8001. For ISP8021 and ISP8020 it writes
     * 0x8022 when biSCSI is set and 0x8021 otherwise. For ISP2031, ISP8031 and ISP8030 it writes
     * 0x8032 or 0x8031, never the 0x2031 that the one-argument version uses.
     */
    private void getPCIDeviceID(String ispString, boolean biSCSI){
    	if(ispString.equalsIgnoreCase("ISP2300")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = (byte) 0x00;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2312")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x12;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2322")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2422")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x24;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2432")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x24;
    	}
    	else if(ispString.equalsIgnoreCase("ISP6312")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x12;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x63;
    	}
    	else if(ispString.equalsIgnoreCase("ISP6322")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x63;
    	}
    	else if(ispString.equalsIgnoreCase("ISP5432")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x54;
    	}
    	else if(ispString.equalsIgnoreCase("ISP5422")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x54;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2532")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x25;
    	}    	
    	else if(ispString.equalsIgnoreCase("ISP8432")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x84;
    	}
    	else if(ispString.equalsIgnoreCase("ISP8001")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x01;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x80;
    	}    	
    	else if(ispString.equalsIgnoreCase("ISP8021")){
    		if(biSCSI == true){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x22;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}else{
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x21;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}    		
    	}
    	else if(ispString.equalsIgnoreCase("ISP8020")){
    		if(biSCSI == true){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x22;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}else{
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x21;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}    		
    	}
    	else if(ispString.equalsIgnoreCase("ISP2031")){
    		if(biSCSI == true){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x32;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}else{
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x31;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}    		
    	}
    	else if(ispString.equalsIgnoreCase("ISP8031")){
    		if(biSCSI == true){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x32;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}else{
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x31;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}    		
    	}
    	else if(ispString.equalsIgnoreCase("ISP8030")){
    		if(biSCSI == true){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x32;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}else{
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x31;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}    		
    	}    	
    	else{
    		Trace.warn( "Adapter Type not Found"); 
    		
    	}    	
    }

    /**
     * Same steps and return codes as updateImage(). The iSCSI flag changes the ISP digits and is
     * passed to both lookup helpers.
     */
    public int updateImage(boolean biSCSI) {
        int iChecked = 0;
        AdapterSubSystemID adapterSubSystemID = 
    		m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, 
    													 m_subsystemVendorId);
        if(adapterSubSystemID != null){
            //
            // Remove string from old binary
            //
            for( int i = NEW_BIOS_FILE_MODEL_VALUE_OFFET; i < NEW_BIOS_FILE_MODEL_VALUE_OFFET + 
NEW_BIOS_FILE_MODEL_VALUE_LENGTH; i++){
                m_Data[i] = (byte)0x00;
            }
			
            //
            // Copy Common BIOS file model name
            //
    		char[] acHWType = m_hwTypeString.trim().toCharArray();
            int iSize = Math.min(acHWType.length, 
                                 NEW_BIOS_FILE_MODEL_VALUE_LENGTH);
			
            for( int i = NEW_BIOS_FILE_MODEL_VALUE_OFFET; 
				 i < NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize; i++){
				m_Data[i] = (byte)acHWType[i - NEW_BIOS_FILE_MODEL_VALUE_OFFET];
			}
			
			//
			// Append ASCII 20 at the end
			//
            m_Data[NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize] = (byte)0x20;
            
            String ispString = adapterSubSystemID.getISP();
            // The digits are extracted even in iSCSI mode, so an ISP string shorter than three
            // characters still throws on this path.
            char[] acISP = (ispString.substring(3, ispString.length())).toCharArray();
            
            //
            // For iSCSI adapters, always burn 8022 as isp
            //
            char[] acSCSIISP = new char[4];
            acSCSIISP[0] = '8';
            acSCSIISP[1] = '0';
            acSCSIISP[2] = '2';
            acSCSIISP[3] = '2';
            
            // With biSCSI set, offsets 9 to 12 get "8022" whatever the adapter's ISP name is.
            // Otherwise they get the four digits after the "ISP" prefix.
            if(biSCSI == true){
            	for (int i = 0; i < ISP_LENGTH; i++){
                    m_Data[ISP_STARTING_OFFSET + i] = (byte)acSCSIISP[i];
                }            	
            }else{
            	for (int i = 0; i < ISP_LENGTH; i++){
                    m_Data[ISP_STARTING_OFFSET + i] = (byte)acISP[i];
                }
            }
            
            getISPType(ispString, biSCSI);
            int iVendorID = m_subsystemVendorId;
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET] = (byte)iVendorID;
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET + 1] = 
            	(byte)((iVendorID >>> 8) & 0xff);
            getPCIDeviceID(ispString, biSCSI);
	    
        }else{
            iChecked = 100;
        }
	
        return iChecked;
    }
    
    /**
     * Produces exactly the same type codes as the two-argument version for every name. Only the
     * device id helper's result depends on bFCoE.
     */
    private void getISPType(String ispString, boolean biSCSI, boolean bFCoE){
    	if(ispString.equalsIgnoreCase("ISP2300")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2300_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2312")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2312_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2322")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2322_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2322S")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2322S_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2422")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2422_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2432")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2432_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP6312")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_6312_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP6322")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_6322_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP5432")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_5432_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP5422")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_5422_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP2532")) {
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_2532_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8432")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8432_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8001")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8001_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8021")){
    		if(biSCSI) {
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8022_TYPE;
    		} else{
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE;		
    		}
    	} else if(ispString.equalsIgnoreCase("ISP8020")){
    		if(biSCSI) {
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8022_TYPE;
    		} else {
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE; 		
    		}
    	} else if(ispString.equalsIgnoreCase("ISP2031")){
    		m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8021_TYPE;
    	} else if(ispString.equalsIgnoreCase("ISP8031")){
    		if(biSCSI) {
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8032_TYPE;
    		} else {
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8031_TYPE;		
    		}
    	} else if(ispString.equalsIgnoreCase("ISP8030")){
    		if(biSCSI) {
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8032_TYPE;
    		} else{
    			m_Data[ADAPTER_TYPE_CODE_OFFSET] = ADAPTER_ISP_8030_TYPE;		
    		}
    	} else{
    		Trace.warn( "Adapter Type not Found"); 
    	}
    	
    }
    /**
     * Matches the two-argument version except for ISP2031, ISP8031 and ISP8030. For those, biSCSI
     * is checked first and gives 0x8032. Otherwise bFCoE gives 0x8031, and with neither flag the
     * result is 0x2031. When both flags are set, iSCSI wins.
     */
    private void getPCIDeviceID(String ispString, boolean biSCSI, boolean bFCoE){
    	if(ispString.equalsIgnoreCase("ISP2300")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = (byte) 0x00;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2312")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x12;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2322")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x23;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2422")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x24;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2432")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x24;
    	}
    	else if(ispString.equalsIgnoreCase("ISP6312")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x12;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x63;
    	}
    	else if(ispString.equalsIgnoreCase("ISP6322")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x63;
    	}
    	else if(ispString.equalsIgnoreCase("ISP5432")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x54;
    	}
    	else if(ispString.equalsIgnoreCase("ISP5422")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x22;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x54;
    	}
    	else if(ispString.equalsIgnoreCase("ISP2532")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x25;
    	}    	
    	else if(ispString.equalsIgnoreCase("ISP8432")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x32;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x84;
    	}
    	else if(ispString.equalsIgnoreCase("ISP8001")){
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x01;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x80;
    	}    	
    	else if(ispString.equalsIgnoreCase("ISP8021")){
    		if(biSCSI){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x22;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		} else {
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x21;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}    		
    	}
    	else if(ispString.equalsIgnoreCase("ISP8020")){
    		if(biSCSI){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x22;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		} else {
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x21;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		}
    	}
    	else if(ispString.equalsIgnoreCase("ISP2031")){
    		if(biSCSI){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x32;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		} else if(bFCoE){
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x31;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		} else {
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x31;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x20;    			
    		}    		
    	}
    	else if(ispString.equalsIgnoreCase("ISP8031")){
    		if(biSCSI) {
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x32;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		} else if(bFCoE){
	    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    			(byte) 0x31;
	    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    			(byte) 0x80;    			
    		} else {
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
    			(byte) 0x31;
    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
    			(byte) 0x20;    			
    		}    		
    	}
    	else if(ispString.equalsIgnoreCase("ISP8030")){
    		if(biSCSI) {
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x32;
        		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
        			(byte) 0x80;    			
    		} else if(bFCoE){
    			m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
        			(byte) 0x31;
	    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    			(byte) 0x80;    			
    		} else {
	    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET] = 
	    			(byte) 0x31;
	    		m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET + 1] = 
	    			(byte) 0x20;    			
    		}    		
    	}    	
    	else{
    		Trace.warn( "Adapter Type not Found"); 
    		
    	}    	
    }

    /**
     * Same flow and return codes as updateImage(boolean). Of the bytes written, only the device id
     * at offsets 42 and 43 can change with bFCoE.
     */
    public int updateImage(boolean biSCSI, boolean bFCoE) {
        int iChecked = 0;
        AdapterSubSystemID adapterSubSystemID = 
    		m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, 
    													 m_subsystemVendorId);
        if(adapterSubSystemID != null){
            //
            // Remove string from old binary
            //
            for( int i = NEW_BIOS_FILE_MODEL_VALUE_OFFET; i < NEW_BIOS_FILE_MODEL_VALUE_OFFET + 
NEW_BIOS_FILE_MODEL_VALUE_LENGTH; i++){
                m_Data[i] = (byte)0x00;
            }
			
            //
            // Copy Common BIOS file model name
            //
    		char[] acHWType = m_hwTypeString.trim().toCharArray();
            int iSize = Math.min(acHWType.length, 
                                 NEW_BIOS_FILE_MODEL_VALUE_LENGTH);
			
            for( int i = NEW_BIOS_FILE_MODEL_VALUE_OFFET; 
				 i < NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize; i++){
				m_Data[i] = (byte)acHWType[i - NEW_BIOS_FILE_MODEL_VALUE_OFFET];
			}
			
			//
			// Append ASCII 20 at the end
			//
            m_Data[NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize] = (byte)0x20;
            
            String ispString = adapterSubSystemID.getISP();
            char[] acISP = (ispString.substring(3, ispString.length())).toCharArray();
            
            //
            // For iSCSI adapters, always burn 8022 as isp
            //
            char[] acSCSIISP = new char[4];
            acSCSIISP[0] = '8';
            acSCSIISP[1] = '0';
            acSCSIISP[2] = '2';
            acSCSIISP[3] = '2';
            
            if(biSCSI == true){
            	for (int i = 0; i < ISP_LENGTH; i++){
                    m_Data[ISP_STARTING_OFFSET + i] = (byte)acSCSIISP[i];
                }            	
            }else{
            	for (int i = 0; i < ISP_LENGTH; i++){
                    m_Data[ISP_STARTING_OFFSET + i] = (byte)acISP[i];
                }
            }
            
            getISPType(ispString, biSCSI, bFCoE);
            int iVendorID = m_subsystemVendorId;
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET] = (byte)iVendorID;
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET + 1] = 
            							(byte)((iVendorID >>> 8) & 0xff);
            getPCIDeviceID(ispString, biSCSI, bFCoE);
	    
        }else{
            iChecked = 100;
        }
	
        return iChecked;
    }
    
    /**
     * Returns 100 when byte 20 holds a type not accepted for the adapter's ISP family. It returns
     * 102 when the type fits but the checksum fails. Otherwise it returns the iChecked value
     * passed in, which is 0 from validate. Branches are tried in order and the first match
     * decides. "2322S" must come before "2322", because "ISP2322S" also contains "2322".
     */
    private int validateCommonBIOS(AdapterSubSystemID adapterSubSystemID,
    							   int iChecked){
        // The checksum is only evaluated after the type test passes; a wrong type returns 100
        // without computing it.
        if(adapterSubSystemID.getISP().indexOf("2322S") != -1){
            //
            // ISP 2322S
            //
            if(m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_2322S_TYPE){
                if(computeChecksum(false) == false){
                    iChecked = 102;
                }
            }else{
                iChecked = 100;
            }
        }else if(adapterSubSystemID.getISP().indexOf("2322") != -1 ){
            //
            // Equal BIOS for both following ISP's.
            //
            if((m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6312_TYPE) || 
               (m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_2322_TYPE)){
                if(computeChecksum(false) == false){
                    iChecked = 102;
                }
            }else{
                iChecked = 100;
            }
        }else if(adapterSubSystemID.getISP().indexOf("63") != -1){
            if((m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6312_TYPE) || 
               (m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6322_TYPE)){
                if(computeChecksum(false) == false){
                    iChecked = 102;
                }
            }else{
                iChecked = 100;
            }
        }else if(adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_23xx")) != -1){
            //
            // 6312/6322 BIOS images are rejected for 23xx adapters
            //
            if((m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6312_TYPE) || 
                    (m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6322_TYPE)){
                iChecked = 100;
            }else{
                if(computeChecksum(false) == false){
                    iChecked = 102;
                }
            }			
        }else if(adapterSubSystemID.is1MBFlashSupported() == true){
            //
            // 1MB Flash support
            //
            if((m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6312_TYPE) || 
               (m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6322_TYPE)){
                iChecked = 100;
            }else{
                if(computeChecksum(false) == false){
                    iChecked = 102;
                }
            }
        }else{
            iChecked = 100;
        }		
        return iChecked;	
    }

    /**
     * Legacy images pass on an ISP digit match alone, and no checksum is computed for them. Common
     * images go through validateCommonBIOS.
     */
    @Override
    public int validate() {
        int iChecked = 0;
        byte[] currentISP   = new byte[PCI_TYPE_LENGTH];
        byte[] biosISP      = new byte[PCI_TYPE_LENGTH];

        AdapterSubSystemID adapterSubSystemID = 
    						m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, 
    						                                             m_subsystemVendorId);
        if(adapterSubSystemID != null){
            if(isCommonBIOSImage() == false){
            	//
            	// Proceed with Legacy BIOS file
            	//
            	String hwTypeString = adapterSubSystemID.getISP();
    	        // Strings of three characters or fewer keep their full value, and only longer ones
    	        // lose the three-character prefix. The comparison loop then needs at least four
    	        // characters, or charAt throws.
    	        if((hwTypeString) != null &&
                   (hwTypeString.length() >= 3)){
    	            hwTypeString = hwTypeString.substring(3, hwTypeString.length());
    	        }
    	        if(hwTypeString != null){
                    // Compares the ISP digits with image bytes 9 to 12 one position at a time. For
                    // "ISP2432" the image must hold '2','4','3','2' there. The first differing
                    // byte sets 101 and stops the loop.
                    for(int i = 0; i < PCI_TYPE_LENGTH; i ++){
                        currentISP[i] = (byte)hwTypeString.charAt(i);
                        biosISP[i] = m_Data[PCI_TYPE_OFFSET + i];
    
                        if(biosISP[i] != currentISP[i]){
                            iChecked = 101;
                            break;
                        }
                    }         
    	        }
            }else{
            	//
            	// Proceed with Common BIOS file
            	//
            	iChecked = validateCommonBIOS(adapterSubSystemID, 
            								  iChecked);
            }
        }else{
            iChecked = 100;
        }
    	
        return iChecked;
    }

    /**
     * isBiosImage - performs a light weight validation test to make sure the
     * byte array represents a valid bios image (checksum validation only)
     */
    public static boolean isBiosImage(byte[] data) {
    	// The length must be exactly 0x20000 (131072) bytes. The && order makes sure the checksum
    	// runs only on arrays of that size. The checksum itself covers only the length declared in
    	// byte 2, so bytes past that length do not affect the result.
    	if (data != null && data.length == 0x20000 && computeChecksum(false, data)) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * getVersion - helper method for exracting the version number from a bios image
     * @return a string containing the version number; null if version cannot be identifed.
     */
    public static String getVersion(byte[] data) {
    	// getBytes uses the platform default charset. The tag is plain ASCII, so it matches the
    	// same bytes under common charsets.
    	byte[] versionTag = VERSION_TAG.getBytes();
    	// The code treats a negative index as not found and returns null; the search starts at
    	// offset 0, so only the first tag occurrence is used.
    	int verIdx = Utilities.indexof(data, versionTag, 0);
    	if (verIdx < 0) {
    		return null;
    	}
    	
    	// Moves past the tag so verIdx points at the first byte of the version text. A tag at 1000
    	// gives verIdx 1009, because the tag is 9 bytes long.
    	verIdx += versionTag.length;
    	
    	// search for null terminator
    	byte[] endDelim = new byte[2];
    	endDelim[0] = 0;
    	endDelim[1] = 0;
    	// Two consecutive zero bytes are one terminator. Both terminator searches start at verIdx,
    	// so a terminator before the tag is never picked.
    	int verEnd1 = Utilities.indexof(data, endDelim, verIdx);
    	
    	// search for $$ terminator
    	endDelim = FIELD_MARKER.getBytes();
    	int verEnd2 = Utilities.indexof(data, endDelim, verIdx);
    	
    	// Uses whichever terminator comes first, with -1 meaning absent. Null pair at 1020 and
    	// "$$" at 1015 gives 1015. A missing null pair with "$$" at 1015 also gives 1015. Null
    	// pair at 1020 with no "$$" keeps 1020.
    	if (verEnd1 == -1 || (verEnd1 > verEnd2 && verEnd2 != -1)) {
    		verEnd1 = verEnd2;
    	}
    	
    	// cannot determine end of version string
    	if (verEnd1 == -1) {
    		// Neither terminator was found after the tag, so no length can be worked out.
    		return null;
    	}
    	
    	// found valid delim - extract version string
    	return new String(data, verIdx, verEnd1 - verIdx).trim();
    }
    
}
