/*
 * Checks and patches the two chip-identifier bytes in an EFI option-ROM image held in the
 * inherited m_Data. The constructors record the network, iSCSI and FCoE boot flags and call
 * preinit, which locates those bytes in the image. updateImage then writes the bytes for the
 * adapter's chip, and validate compares them with the chip reported for the subsystem IDs. Both
 * methods return 0 on success and 100 when the subsystem IDs are unknown; validate returns 101 on
 * a mismatch.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.util.Trace;

public class EFI extends OptionRom
{	
	/**
	 * Defaults used only when no image data is given. Otherwise preinit moves both offsets
	 * relative to a length read from the image, so they are per-instance values rather than
	 * constants.
	 */
	public int ISP_FCODE_PCI_MOST_SIG_OFFSET = 0x23;
	public int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 0x22;
	private AdapterReportEntry m_Adapter = null;
	public static final int ISP_DEFAULT_VALUE = 0x30;//ASCII code for '0'
    public static final int ISP_LENGTH = 4;
    public static final int ISP_STARTING_OFFSET = 9;

    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    
    private boolean m_bNetwork = false;
    private boolean m_biSCSI = false;
    private boolean m_bFCoE = false;
    
   
	/**
	 * Flags left out by the shorter constructors stay false, which selects the fc-boot branch in
	 * setPciLeastSigOffset.
	 */
	public EFI(AdapterReportEntry adapter, byte data[], boolean bNetwork)
	{
		super(adapter, data);
		m_bNetwork = bNetwork;
		preinit(adapter);
	}
	
	public EFI(AdapterReportEntry adapter, byte data[], boolean bNetwork, boolean biSCSI)
	{
		super(adapter, data);
		m_bNetwork = bNetwork;
		m_biSCSI = biSCSI;
		preinit(adapter);
	}
	
	public EFI(AdapterReportEntry adapter, byte data[], boolean bNetwork, boolean biSCSI, boolean bFCoE)
	{
		super(adapter, data);
		m_bNetwork = bNetwork;
		m_biSCSI = biSCSI;
		m_bFCoE = bFCoE;
		preinit(adapter);
	}
	
	public EFI(AdapterReportEntry adapter, byte data[])
	{
		super(adapter, data);
		preinit(adapter);
	}
	
	private void preinit(AdapterReportEntry adapter)
	{
		m_Adapter = adapter;
		if(m_Data != null)
		{
			// Bytes 24 and 25 form a little-endian 16-bit value, and the identifier bytes sit 6
			// and 7 past it. Example: byte 24 = 0x1C and byte 25 = 0x00 give 28, so the least and
			// most significant bytes are at offsets 34 and 35. The image must be at least 26 bytes
			// long.
			int iLength = (m_Data[25] & 0xFF) << 8 | (m_Data[24] & 0xFF);
			ISP_FCODE_PCI_LEAST_SIG_OFFSET = iLength + 6;
			ISP_FCODE_PCI_MOST_SIG_OFFSET = iLength + 7;			
		}
		
		Trace.traceAt(Trace.LEVEL_MEM,"in EFI()");
		m_Adapter = adapter;			
		
		Trace.traceAt(Trace.LEVEL_MEM,"out EFI()");		
	}

	protected void finalize() throws Throwable
	{
		Trace.traceAt(Trace.LEVEL_MEM,"in EFI.finalize()");
		super.finalize();
		
		Trace.traceAt(Trace.LEVEL_MEM,"out EFI.finalize()");		
	}
	
	/**
	 * Looks up the chip by the inherited subsystem device and vendor IDs, then overwrites the two
	 * identifier bytes in m_Data. An ISP name that is not listed leaves the image unchanged and
	 * only logs a warning, yet still returns 0; 100 means the IDs were not found.
	 */
	public int updateImage()
	{
		int iChecked = 0;
		AdapterSubSystemID adapterSubSystemID;
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		if(adapterSubSystemID!=null)
		{
			String ispString = adapterSubSystemID.getISP();
			if(ispString.equalsIgnoreCase("ISP2422"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x24;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x22;
			}
			else if(ispString.equalsIgnoreCase("ISP2432"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x24;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if(ispString.equalsIgnoreCase("ISP2322"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x23;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x22;
			}
			else if(ispString.equalsIgnoreCase("ISP5432"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x54;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if(ispString.equalsIgnoreCase("ISP2532"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x25;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if(ispString.equalsIgnoreCase("ISP8432"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x84;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if(ispString.equalsIgnoreCase("ISP8001"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				// For ISP8001 only the network flag matters: 0x80,0x00 for network boot, otherwise
				// 0x80,0x01.
				if(!m_bNetwork)
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x01;
				else
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x00;
			}
			else if(ispString.equalsIgnoreCase("ISP8021"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				setPciLeastSigOffset(1);
			}
			else if(ispString.equalsIgnoreCase("ISP8020"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				setPciLeastSigOffset(1);
			}
			else if(ispString.equalsIgnoreCase("ISP2031"))
			{
				// The most significant byte is 0x20 only when no network, iSCSI or FCoE flag is
				// set, else 0x80. For example, ISP8031 with only the iSCSI flag ends up as 0x80
				// then 0x32.
				if(!m_bFCoE && !m_bNetwork && !m_biSCSI)
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x20;
				else
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
					
				setPciLeastSigOffset(2);
			}
			else if(ispString.equalsIgnoreCase("ISP8031"))
			{
				if(!m_bFCoE && !m_bNetwork && !m_biSCSI)
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x20;
				else
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				setPciLeastSigOffset(2);
			}
			else if(ispString.equalsIgnoreCase("ISP8030"))
			{
				if(!m_bFCoE && !m_bNetwork && !m_biSCSI)
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x20;
				else
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
				setPciLeastSigOffset(2);
			}
			else 
				Trace.warn("Adapter Type not Found");
		}
		else
		{
			iChecked = 100;
		}
		return iChecked;
	}	
	
	/** Sets the least significant PCI byte based on the boot type (network, iSCSI or FC). */
	private void setPciLeastSigOffset(int type)
	{
		// Network takes precedence over iSCSI when both flags are set. FCoE is not checked here,
		// so an FCoE boot gets the fc value.
		switch(type)
		{
		
		case 1://8020s and 8021s
		{				
			if(m_bNetwork)
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x20;//network boot
			else if (m_biSCSI)
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x22;//iscsi boot
			else
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x21;//fc or fcoe boot				
			break;
		}
		case 2://2031s, and 8030s, 8031s
		{
			if(m_bNetwork)
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x30;//network boot
			else if (m_biSCSI)
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;//iscsi boot				
			else
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x31;//fc boot
			break;
		}
		default:
		{
			//should never get here, NOOP
			break;
		}
		}
	}
	
	/**
	 * Unlike updateImage and validate, the lookup uses the IDs of the adapter given to the
	 * constructor. The result is true only when that adapter is found and is 8G, 4G or supports
	 * 2G1MB.
	 */
	public boolean isCommonEFIImage()
	{
		boolean bNewFormat = false;
		AdapterSubSystemID adapterSubSystemID;
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.iSSDID, m_Adapter.iSSVID);
		if(adapterSubSystemID!=null&&
			 (adapterSubSystemID.is8GHBA()||
				adapterSubSystemID.is4GHBA()||
				adapterSubSystemID.is2G1MBSupported()
			)
		)
			bNewFormat = true;
		
		return bNewFormat;
	}

	public int validate()
	{
		int iChecked = 0;
		byte currentISP[] = new byte[ISP_LENGTH];
		byte biosISP[] = new byte[ISP_LENGTH];		
		AdapterSubSystemID adapterSubSystemID;
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		if(adapterSubSystemID!=null)
		{
			String ispString = adapterSubSystemID.getISP();
			// strip the "ISP" prefix
			if(ispString != null && ispString.length() >= 3)
			{
				ispString = ispString.substring(3, ispString.length());
			}
			if(ispString!=null)
			{
				// The stripped name must have at least four characters or charAt throws. When the
				// chip is reported as 16G, the first digit becomes '2' for plain FC and '8'
				// otherwise. The last digit becomes '0' for network and '2' for iSCSI, so ISP2031
				// reported as 16G with the iSCSI flag yields "8032".
				for(int i = 0; i < ISP_LENGTH; i++)
				{
					currentISP[i] = (byte)ispString.charAt(i);
					if(adapterSubSystemID != null && adapterSubSystemID.is16GHBA())
					{
						if(i==0&&!m_bFCoE&&!m_biSCSI&&!m_bNetwork)
						{
							currentISP[i] = 0x32;// change its a 2500 type
						}
						else if (i==0)
						{
							currentISP[i] = 0x38;// change its a 8500 type
						}
					}
					
					if(i==3&&m_bNetwork)//handle hex 300 network type
					{
						currentISP[i] = ISP_DEFAULT_VALUE;
					}
					else if (i==3&&m_biSCSI)//use this to handle hex 302 for iSCSI
					{
						currentISP[i] = 0x32;//2 for iSCSI
					}
					
				}
			}
			

			byte biosMByte = m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET];
			byte biosLByte = m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET];
			// Each image byte is rendered as lowercase hex text and padded to two digits with '0':
			// 0x25 gives "25" and 0x5 gives "05". biosISP thus holds the image's four-digit chip
			// number as ASCII.
			String mString = Integer.toHexString(biosMByte & 0xFF);
			String lString = Integer.toHexString(biosLByte & 0xFF);
			byte[] biosMByteArray = mString.getBytes();
			byte[] biosLByteArray = lString.getBytes();
			
			try
			{
				if(biosMByteArray.length == 2)
				{
					biosISP[0] = biosMByteArray[0];
					biosISP[1] = biosMByteArray[1];
				}
				else
				{
					biosISP[0] = ISP_DEFAULT_VALUE;
					biosISP[1] = biosMByteArray[0];
				}
			}
			catch(Exception exc)
			{
				// If building the digits throws, both positions fall back to '0'.
				biosISP[0] = ISP_DEFAULT_VALUE;
				biosISP[1] = ISP_DEFAULT_VALUE;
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
					biosISP[2] = ISP_DEFAULT_VALUE;
					biosISP[3] = biosLByteArray[0];
				}
			}
			catch(Exception exc)
			{
				biosISP[2] = ISP_DEFAULT_VALUE;
				biosISP[3] = ISP_DEFAULT_VALUE;
			}

			// Only the second digit is compared. Image bytes 0x24,0x22 give "2422"; against
			// current "2532", '4' versus '5' yields 101. Image bytes 0x25,0x32 against current
			// "2432" pass because their second digit is '5'.
			if((biosISP[1] != currentISP[1]) && (biosISP[1] != 0x35))//a '5' skips the check
			{
				iChecked = 101;
			}			
			char[] cBios = new char[ISP_LENGTH];
			char[] cCurrent = new char[ISP_LENGTH];
			for(int i = 0; i < ISP_LENGTH; i++)
			{			
				// The trace takes the first character of each byte's decimal value, so '2' (50)
				// appears as '5'; this does not affect iChecked.
				cBios[i] = Byte.toString(biosISP[i]).toCharArray()[0];
				cCurrent[i] = Byte.toString(currentISP[i]).toCharArray()[0];
			}
			Trace.traceAt(Trace.LEVEL_TRACE,"validate() compared bios: " + new String(cBios) +
					"to Current: " + new String(cCurrent) + "Success: " + iChecked);
            }
            else
            {
                  iChecked = 100;
            }
            return iChecked;
    }

}
