/*
 * Checks and rewrites the two-byte ISP identifier inside an FCode option-ROM image held in the
 * inherited m_Data array. Each constructor stores the network, iSCSI and FCoE flags and then calls
 * preinit, which decides whether the adapter is SBus and, for non-SBus images, moves the
 * identifier offsets to a position read from the image itself. validate compares the identifier
 * stored in the image (buildBIOSISPArray) against one derived from the adapter's subsystem-ID
 * entry (buildCurrentISPByteArray). updateImage instead writes the expected bytes into the image.
 * Both return 0 when done, 0x64 when no subsystem entry matches, and validate returns 0x65 on a
 * mismatch.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;

/**
 * This class is used to process the FCode SubModule 
 * This submodule is generated specific to an ISP type 
 *  Adapters that share same ISP type can use same FCode 
 *  FCODE image is different for x86 and Sparc based system 
 */

public class FCode extends OptionRom
{			
	/*********** ISP Information ***********/ 
	/** Offset to ISP information **/
	public static final int PCI_TYPE_OFFSET = 0x9;
	/** ISP Type Length	**/
	public static final int PCI_TYPE_LENGTH = 0x4;
	/** Adapter Fcode Vendor and subsystem Information **/
	public static final int ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET = 		0x20;
	
	/**Size of the x86 FCode Module **/
	public static final int PCI_FCODE_SIZE = 0x20000;
	/**Size of the Sparc FCode Module **/
	public static final int SBUS_FCODE_SIZE = 0x30000;
	/**SBUS FirstByte Value  F1**/
	public static final byte SBUS_FIRST_BYTE_VALUE = (byte)0xf1;
	
	/**Offset to ISP information **/
	public int ISP_FCODE_PCI_MOST_SIG_OFFSET = 0x23;
	/**
	 * Not final because preinit replaces both PCI offsets per image; every later read and write of
	 * the identifier goes through these two fields.
	 */
	public int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 0x22;
	public static final int ISP_FCODE_SBUS_OFFSET = 0x18038;
	/**Default ISP Value	**/
	public static final int ISP_DEFAULT_VALUE = 0x30;
	/**ISP Type Length	**/
	public static final int ISP_LENGTH = 0x4;
	/** ISP Information begins here	**/
	public static final int ISP_STARTING_OFFSET = 0x9;
	
	/**SBus adapter flag **/
	boolean m_bIsSBus = false;
	
	/**
	 * Shared lookup table that maps the inherited subsystem device/vendor IDs to an entry giving
	 * the ISP string and HBA class used by validate and updateImage.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = null;
	private Adapter m_Adapter = null;
	
	/**
	 * These three flags are fixed at construction and change the identifier bytes: they choose the
	 * 0x80 high byte in setPciMostSigOffset and the low byte in setPciLeastSigOffset, where
	 * network is checked before iSCSI.
	 */
	private boolean m_bNetwork = false;
	private boolean m_biSCSI = false;
	private boolean m_bFCoE = false;
			
	public FCode(Adapter Adapter, final byte [] _Data)
	{
		super(Adapter, _Data);
		m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
		
		preinit(Adapter);
	}
	
	public FCode(Adapter Adapter, final byte [] _Data, boolean _bNetwork)
	{
		super(Adapter, _Data);
		m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
		m_bNetwork = _bNetwork;
		
		preinit(Adapter);
	}
	
	public FCode(Adapter Adapter, final byte [] _Data, boolean _bNetwork, boolean _biSCSI)
	{
		super(Adapter, _Data);
		m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
		m_bNetwork = _bNetwork;
		m_biSCSI = _biSCSI;
		
		preinit(Adapter);
	}
	
	public FCode(Adapter Adapter, final byte [] _Data, boolean _bNetwork, boolean _biSCSI,
			boolean _bFCoE)
	{
		super(Adapter, _Data);
		m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
		m_bNetwork = _bNetwork;
		m_biSCSI =_biSCSI;
		m_bFCoE = _bFCoE;
		
		preinit(Adapter);
	}
	
	/**
	 * Records the adapter and derives the identifier offsets from a little-endian 16-bit length at
	 * bytes 24–25 of the image; for example bytes 0x1C, 0x00 give 28, so the low byte sits at 34
	 * (0x22) and the high byte at 35 (0x23), matching the field defaults.
	 */
	private void preinit(Adapter Adapter)
	{
		m_Adapter = Adapter;
		// Only a FibreAdapter can report SBus; every other adapter is treated as PCI.
		if(m_Adapter instanceof FibreAdapter)
		{
			m_bIsSBus = ((FibreAdapter)m_Adapter).isSBus(); 	
		}
		
		// SBus images and a null image keep the default offsets, so any later access to a null
		// m_Data fails there instead.
		if(!m_bIsSBus && (m_Data != null))
		{
			int iLength = ((m_Data[25] & 0xFF) << 8) | 
		              		(m_Data[24] & 0xFF);
			
			ISP_FCODE_PCI_LEAST_SIG_OFFSET = iLength + 6;
			ISP_FCODE_PCI_MOST_SIG_OFFSET = iLength + 7;
		}
		try 
		{
			this.jbInit();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	 
	private void jbInit()
	{
	}
	
	protected void finalize() throws Throwable
	{
		super.finalize();
	}

	/**
	 * Writes the raw identifier pair at the offsets computed by preinit, high byte first.
	 */
	private void setOffsets(byte mostSigoffset, byte leastSigoffset)
	{
		m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = mostSigoffset;
		m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = leastSigoffset;
	}
	
	/**
	 * Overwrites the image's identifier bytes with values chosen by the ISP string of the matching
	 * subsystem entry, e.g. "ISP2432" writes 0x24 then 0x32. An ISP string not listed leaves the
	 * image unchanged but still returns 0.
	 */
	public int updateImage()
	{
		int iChecked = 0x00;
		
		//Already Valid
		if((m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] == (byte)0x84) && 
				(m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] == ISP_DEFAULT_VALUE))
			return iChecked;
		
		// Images already holding either of these two fixed pairs are accepted as they are and
		// never rewritten.
		if((m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] == (byte)0x24) &&
				(m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] == (byte)0x31))
			return iChecked;
				
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					m_subsystemDeviceId,
					m_subsystemVendorId);
	
		if(adapterSubSystemID != null)
		{
			 String ispString = adapterSubSystemID.getISP();
			
			 if(ispString.equalsIgnoreCase("ISP2422"))
			 {
				 setOffsets((byte)0x24, (byte)0x22);
			 }
			 else if(ispString.equalsIgnoreCase("ISP2432"))
			 {
				 setOffsets((byte)0x24, (byte)0x32);
			 }
			 else if(ispString.equalsIgnoreCase("ISP2322"))
			 {
				 setOffsets((byte)0x23, (byte)0x22);
			 }
			 else if(ispString.equalsIgnoreCase("ISP5432"))
			 {
				 setOffsets((byte)0x54, (byte)0x32);
			 }
			 else if(ispString.equalsIgnoreCase("ISP2532"))
			 {
				 setOffsets((byte)0x25, (byte)0x32);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8432"))
			 {
				 setOffsets((byte)0x84, (byte)0x32);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8001"))
			 {
				 // ISP8001 writes 0x80 with a low byte of 0x00 for network images and 0x01 for all
				 // others.
				 byte bLeastSigVal = 0x00;
				 if(!m_bNetwork)
					 bLeastSigVal = 0x01;
				 
				 setOffsets((byte)0x80, bLeastSigVal);				 
			 }
			 else if(ispString.equalsIgnoreCase("ISP8021"))
			 {
				 m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				 // The low byte comes from setPciLeastSigOffset: 0x20 when network, else 0x22 when
				 // iSCSI, else 0x21.
				 setPciLeastSigOffset(0x01);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8020"))
			 {
				 m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				 setPciLeastSigOffset(0x01);
			 }
			  else if(ispString.equalsIgnoreCase("ISP2031"))
			 {
				 // Type 2 gives 0x80 with any flag set, else 0x30, and a low byte of 0x30, 0x32 or
				 // 0x31 by the same network, iSCSI, other order.
				 setPciMostSigOffset(0x02);
				 setPciLeastSigOffset(0x02);
			 }
			  else if(ispString.equalsIgnoreCase("ISP8031"))
			 {
				 setPciMostSigOffset(0x02);
				 setPciLeastSigOffset(0x02);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8041"))
			 {
				 setPciMostSigOffset(0x03);
				 setPciLeastSigOffset(0x03);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8044"))
			 {
				 setPciMostSigOffset(0x03);
				 setPciLeastSigOffset(0x03);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8040"))
			 {
				 setPciMostSigOffset(0x03);
				 setPciLeastSigOffset(0x03);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8042"))
			 {
				 setPciMostSigOffset(0x03);
				 setPciLeastSigOffset(0x03);
			 }
			 else if(ispString.equalsIgnoreCase("ISP8030"))
			 {
				 setPciMostSigOffset(0x02);
				 setPciLeastSigOffset(0x02);
			 }
		}
		else
			iChecked = 0x64;
		
		return iChecked;
	}
	
	/**
	 * Looks up the entry with the adapter's own subsystem IDs rather than the inherited fields;
	 * true only for an entry that is 8G, 4G or 2G1MB-supported, false when no entry matches.
	 */
	public boolean isCommonFcodeImage()
	{
		boolean bNewFormat = false;
		
		//Single FW for LP/Helga/BigFoot/Spy-Glass/Boy-Scout
		//Multi-Boot
		
		//Get the Sub-Ids
		
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				m_Adapter.getSubSystemDeviceID(),
				m_Adapter.getSubSystemVendorID());
		
		if(adapterSubSystemID != null)
		{
			if(adapterSubSystemID.is8GHBA() || adapterSubSystemID.is4GHBA() || adapterSubSystemID.is2G1MBSupported())
			{
				bNewFormat = true;
			}
		}
		
		return bNewFormat;
	}
	
	/**
	 * getBytes converts String to byte[]
	 * @param String s
	 * @return byte[] ret
	 */
	
	public byte[] getBytes(String s)
	{
		// Narrows each char to its low eight bits; callers pass only the lowercase hex text of a
		// byte, so "2a" becomes {0x32, 0x61} without loss.
		byte[] ret = new byte[s.length()];
		char[] chars = s.toCharArray();
		for(int i = 0; i < chars.length; i++)
			ret[i] = (byte) chars[i];
		return ret;		
	}
	
	/**
	 * Builds the four identifier characters expected for this adapter; stays all zeros when no
	 * subsystem entry matches.
	 */
	private byte[] buildCurrentISPByteArray()
	{
		byte[] currentISP = new byte[ISP_LENGTH];
		
		//Get the current ISP string on this system
		AdapterSubSystemID adapterSubSystemID = 
					m_AdapterSubSystemIDs.findAdapterSubSystemID(
						m_subsystemDeviceId,
						m_subsystemVendorId);
		if(adapterSubSystemID != null)
		{
			String hwTypeString = adapterSubSystemID.getISP();
			
			//strip the "ISP" prefix from the hardware type string
			if((hwTypeString != null) && (hwTypeString.length() >= 0x3))
			{
				// Strips the three-character prefix, so "ISP2532" becomes "2532", whose characters
				// are copied as bytes; at least four characters must remain after the prefix.
				hwTypeString = hwTypeString.substring(0x3, hwTypeString.length());
			}
			
			if(hwTypeString != null)
			{
				for (int i = 0; i < ISP_LENGTH; i++)
				{
					currentISP[i] = (byte) hwTypeString.charAt(i);
					currentISP[i] = (byte) hwTypeString.charAt(i);
					
					// For 16G and 32G HBAs the first character is replaced with the code of '2'
					// when no flag is set, otherwise '8'.
					if(adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA())
					{
						if((i == 0) && !(m_bFCoE || m_biSCSI || m_bNetwork))
						{
							currentISP[i] = 0x32;
						}
						else if(i == 0)
						{
							currentISP[i] = 0x38;
						}
					}
					
					// The fourth character is set in order network, then iSCSI, then Ethernet
					// without either flag, then an isHelgaFCoEHBA entry, so a later matching rule
					// overrides an earlier one.
					if((i == 3) && m_bNetwork)
					{
						currentISP[i] = 0x30;
					}
			
					if((i == 3) && m_biSCSI)
					{
						currentISP[i] = 0x32;
					}
					
					if((i == 3) && m_Adapter.isEthernetAdapter() && !(m_bNetwork) && !(m_biSCSI))
					{
						currentISP[i] = 0x31;
					}
					
					if((i == 3) && 
							m_Adapter.isEthernetAdapter() && !(m_bNetwork) && !(m_biSCSI) && adapterSubSystemID.isHelgaFCoEHBA())
					{
						currentISP[i] = 0x34;
					}
				}	
			}
		}
		
		return currentISP;
	}

	/**
	 * SBus images supply two raw bytes from a fixed offset; PCI images turn each stored byte into
	 * two lowercase hex characters so they can be compared with the text built by
	 * buildCurrentISPByteArray.
	 */
	private byte[] buildBIOSISPArray()
	{
		byte[] biosISP = new byte[ISP_LENGTH];
		
		if(m_bIsSBus)
		{
			 biosISP[0] = m_Data[ISP_FCODE_SBUS_OFFSET];
			 biosISP[1] = m_Data[ISP_FCODE_SBUS_OFFSET+1];
		}
		else
		{
			 //Get the BIOS ISP Value
			 byte biosMByte = m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET];
			 byte biosLByte = m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET];

			 // For example stored bytes 0x25 and 0x32 give "25" and "32", i.e. '2','5','3','2',
			 // the same as the expected bytes for "ISP2532".
			 String mString = Integer.toHexString(biosMByte & 0xFF);
			 String lString = Integer.toHexString(biosLByte & 0xFF);
					
			 byte[] biosMByteArray = getBytes(mString);
			 byte[] biosLByteArray = getBytes(lString);
					
			 try
			 {
			     if(biosMByteArray.length == 2)
			     {
			    	 biosISP[0] = biosMByteArray[0];
			    	 biosISP[1] = biosMByteArray[1];
			    }
					else
					{
						// A single hex digit is padded on the left with 48, the code of '0', so
						// 0x03 becomes '0','3'.
						biosISP[0] = 48;
						biosISP[1] = biosMByteArray[0];
					}
				}
				catch(Exception e)
				{
					biosISP[0] = 48;
					biosISP[1] = 48;
				}
				
				try
				{
					if(biosLByteArray.length == 2)
				    {
						biosISP[2] = biosLByteArray[0];
						biosISP[3] = biosLByteArray[1];
					}
					else
					{
						biosISP[2] = 48;
						biosISP[3] = biosLByteArray[0];
					}
				}
				catch(Exception e)
				{
					biosISP[2] = 48;
					biosISP[3] = 48;
				}
		 }
		
		return biosISP;
	}
	
	/**
	 * Uses the same early accept and lookup as updateImage, then compares stored against expected
	 * identifier bytes.
	 */
	public int validate()
	{
		int iChecked = 0x00;
		
		if((m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] == (byte)0x84) && 
				(m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] == ISP_DEFAULT_VALUE))
			return iChecked;
		
		if((m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] == (byte)0x24) &&
				(m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] == (byte)0x31))
			return iChecked;
			
		AdapterSubSystemID adapterSubSystemID = 
					m_AdapterSubSystemIDs.findAdapterSubSystemID(
						m_subsystemDeviceId,
						m_subsystemVendorId);
		
		if(adapterSubSystemID != null)
		{
			byte[] currentISP  = buildCurrentISPByteArray();
			byte[] biosISP     = buildBIOSISPArray();
			int iArrayBoundToCheck = ISP_LENGTH;
	        
				 // SBus images store only two identifier bytes, so only the first two positions
				 // are compared.
				 if(m_bIsSBus)iArrayBoundToCheck = 2;   	
			    
			    // When the second expected character is below 52 (the code of '4') all positions
			    // are compared; otherwise only position 1 must match, e.g. "2532" checks just '5'
			    // while "2322" checks all four.
			    if(currentISP[1] < 52)
			    {
				    	for (int i = 0; i < iArrayBoundToCheck; i++)
						{
						     if(biosISP[i] != currentISP[i])
						     {
								     iChecked = 0x65;
								     break;
						     }
						}
			    } else {
			        if(biosISP[1] != currentISP[1])
				    {
					    iChecked = 0x65;
				    }
			    }
			 
			    // character conversion	
			    
			    char cBios[] = new char[ISP_LENGTH];
			    char cCurrent[] = new char[ISP_LENGTH];
			    
			    for(int i = 0; i < ISP_LENGTH; ++i)
				{
			    	cBios[i] = Byte.toString(biosISP[i]).toCharArray()[0];
					cCurrent[i] = Byte.toString(currentISP[i]).toCharArray()[0];
				}
		}
		else
		{
			iChecked = 0x64;
		}
		return iChecked;	
	}
	
	/**
	 * Sets the high byte by type: 2 gives 0x30, 3 gives 0x40, either becomes 0x80 when any flag is
	 * set; other types write nothing.
	 */
	private void setPciMostSigOffset(int iAdapterType)
	{
		switch(iAdapterType)
		{
			case 2:
				if((m_bFCoE || m_biSCSI || m_bNetwork))
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				else
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x30;
				break;
			case 3:
				if((m_bFCoE || m_biSCSI || m_bNetwork))
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				else
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x40;
				break;
		}
	}
	
	/**
	 * Sets the low byte for types 1 to 3 as 0x?0 for network, 0x?2 for iSCSI, 0x?1 otherwise,
	 * where ? is the type; other types write nothing.
	 */
	private void setPciLeastSigOffset(int iAdapterType)
	{
		switch(iAdapterType)
		{
			case 1:
				if(m_bNetwork)
				{
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x20;
				}
				else
				{
					if(m_biSCSI)
					{
						m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x22;
					}
					else
					{
						m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x21;
					}
				}
				break;
			case 2:
				if(m_bNetwork)
				{
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x30;
				}
				else
				{
					if(m_biSCSI)
					{
						m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x32;
					}
					else
					{
						m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x31;
					}
				}
				break;
			case 3:
				if(m_bNetwork)
				{
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x40;
				}
				else
				{
					if(m_biSCSI)
					{
						m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x42;
					}
					else
					{
						m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = (byte)0x41;
					}
				}
				break;
		}
	}
}
