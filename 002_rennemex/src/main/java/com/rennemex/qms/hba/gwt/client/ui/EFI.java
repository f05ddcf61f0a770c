/*
 * Patches and checks the four-digit ISP chip identifier kept as two bytes in the PCI data
 * structure of an EFI option-ROM image held in m_Data. The constructors record whether the image
 * is a network, iSCSI or FCoE variant, then find the two identifier bytes through the image's PCI
 * data pointer. updateImage looks up the adapter's ISP type by subsystem IDs and writes the
 * matching byte pair, with the variant flags choosing between alternatives. validate turns the
 * stored bytes back into hex digit characters and compares them with the digits expected for the
 * adapter.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;

public class EFI extends OptionRom
{
	/**
	 * Positions of the high and low identifier bytes in m_Data; these defaults stay only when the
	 * image buffer is null, otherwise preinit replaces them.
	 */
	public int ISP_FCODE_PCI_MOST_SIG_OFFSET = 0x23;
	public int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 0x22;

	private Adapter m_Adapter = null;
	public static final int ISP_DEFAULT_VALUE = 0x30; // '0'
	public static final int ISP_LENGTH = 4;// 4 length of isp id
	public static final int ISP_STARTING_OFFSET = 9;

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	/**
	 * Variant flags stay false unless a constructor sets them, and nothing here changes them
	 * afterwards; updateImage and validate read them to choose identifier digits.
	 */
	private boolean m_bNetwork = false;
	private boolean m_biSCSI = false;
	private boolean m_bFCoE = false;

	public EFI(Adapter adapter, byte[] fileBuffer, boolean bNetwork)
	{
		super(adapter, fileBuffer);
		m_bNetwork = bNetwork;
		// Runs after the superclass constructor and after the flags are set, because it reads
		// m_Data.
		preinit(adapter);
	}

	public EFI(Adapter adapter, byte[] fileBuffer, boolean bNetwork, boolean biSCSI, boolean bFCoE)
	{
		super(adapter, fileBuffer);
		m_bNetwork = bNetwork;
		m_biSCSI = biSCSI;
		m_bFCoE = bFCoE;
		preinit(adapter);
	}

	public EFI(Adapter adapter, byte[] fileBuffer, boolean bNetwork, boolean biSCSI)
	{
		super(adapter, fileBuffer);
		m_bNetwork = bNetwork;
		m_biSCSI = biSCSI;
		preinit(adapter);
	}

	public EFI(Adapter adapter, byte[] fileBuffer)
	{
		super(adapter, fileBuffer);
		preinit(adapter);
	}

	private void jbInit()
	{
	}

	private void preinit(Adapter adapter)
	{
		m_Adapter = adapter;
		/*
		 * The ISP id offsets are relative to the PCI data structure, whose
		 * offset is stored little-endian at 0x18 of the image.
		 */
		int rompcidatastructoffset = 0x18;

		if (m_Data != null)
		{
			// Example: bytes 0x1C then 0x00 at 0x18 and 0x19 give 28, so the low byte sits at 34
			// (0x22) and the high byte at 35 (0x23), the same as the defaults.
			int iLength = ((m_Data[rompcidatastructoffset] & 0xFF) | (((m_Data[rompcidatastructoffset + 1]) & 0xFF) << 8));

			ISP_FCODE_PCI_LEAST_SIG_OFFSET = iLength + 6;
			ISP_FCODE_PCI_MOST_SIG_OFFSET = iLength + 7;
		}

		m_Adapter = adapter;

		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}

	/*
	 * @return 0 No Error 100 Device ID not supported
	 */
	public int updateImage()
	{
		int iChecked = 0;
		// Returns 100 when no subsystem entry matches the inherited subsystem device and vendor
		// IDs; an ISP string not handled below leaves the image unchanged and still returns 0.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		if (adapterSubSystemID != null)
		{
			String ispString = adapterSubSystemID.getISP();
			// For most chips the two bytes, read as hex, spell the digits after "ISP": ISP2532
			// writes 0x25 then 0x32.
			if (ispString.equalsIgnoreCase("ISP2422"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x24;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x22;
			}
			else if (ispString.equalsIgnoreCase("ISP2432"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x24;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if (ispString.equalsIgnoreCase("ISP2322"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x23;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x22;
			}
			else if (ispString.equalsIgnoreCase("ISP5432"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x54;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if (ispString.equalsIgnoreCase("ISP2532"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x25;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if (ispString.equalsIgnoreCase("ISP8432"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte) 0x84;
				m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
			}
			else if (ispString.equalsIgnoreCase("ISP8001"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte) 0x80;
				// The low byte is 0x01, or 0x00 for a network image, so the hex text ends in 1 or
				// 0.
				if (!m_bNetwork)
				{
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x01;
				}
				else
				{
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x00;
				}
			}
			else if (ispString.equalsIgnoreCase("ISP8021"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte) 0x80;
				// Type 1 picks 0x20, 0x22 or 0x21 for network, iSCSI or other images, giving 8020,
				// 8022 or 8021 whether the chip string is ISP8020 or ISP8021.
				setPciLeastSigOffset(1);
			}
			else if (ispString.equalsIgnoreCase("ISP8020"))
			{
				m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte) 0x80;
				setPciLeastSigOffset(1);
			}
			else if (ispString.equalsIgnoreCase("ISP2031"))
			{
				// Type 2 writes 0x20 or 0x80, then 0x30, 0x32 or 0x31, so a plain ISP2031 image
				// becomes 2031 and an iSCSI one 8032.
				setPciMostSigOffset(2);
				setPciLeastSigOffset(2);
			}
			else if (ispString.equalsIgnoreCase("ISP8031"))
			{
				setPciMostSigOffset(2);
				setPciLeastSigOffset(2);
			}
			else if (ispString.equalsIgnoreCase("ISP8040"))
			{
				// Type 3 works the same way with 0x40 and 0x40, 0x42 or 0x41, so a plain image
				// becomes 4041 and a network one 8040.
				setPciMostSigOffset(3);
				setPciLeastSigOffset(3);
			}
			else if (ispString.equalsIgnoreCase("ISP8041"))
			{
				setPciMostSigOffset(3);
				setPciLeastSigOffset(3);
			}
			else if (ispString.equalsIgnoreCase("ISP8044"))
			{
				setPciMostSigOffset(3);
				setPciLeastSigOffset(3);
			}
			else if (ispString.equalsIgnoreCase("ISP8042"))
			{
				setPciMostSigOffset(3);
				setPciLeastSigOffset(3);
			}
			else if (ispString.equalsIgnoreCase("ISP8030"))
			{
				setPciMostSigOffset(2);
				setPciLeastSigOffset(2);
			}
		}
		else
		{
			{
				iChecked = 100;
			}
		}
		return iChecked;
	}

	public boolean isCommonEFIImage()
	{
		boolean bNewFormat = false;

		// Unlike updateImage and validate, this lookup uses the adapter's own subsystem IDs rather
		// than the inherited fields; an unknown adapter yields false.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null)
		{
			if (adapterSubSystemID.is8GHBA() || adapterSubSystemID.is4GHBA()
					|| adapterSubSystemID.is2G1MBSupported())
			{
				bNewFormat = true;
			}
		}

		return bNewFormat;
	}
	
	public byte[] getBytes(String s) {
		// Narrows each char to its low eight bits, one byte per char; for hex text this gives the
		// character codes, so "25" becomes {0x32, 0x35}.
		byte[] ret = new byte[s.length()];
		char[] chars = s.toCharArray();
	    for (int i = 0; i < chars.length; i++) {
	       ret[i] = (byte)chars[i];        
	    }
	    return ret;
	}

	/*
	 * @return 0 No Error 100 Device ID not supported 101 ISP Type in EFI is different from ISP Type in Adapter
	 */
	@Override
	public int validate()
	{
		// Returns 0, 100 when no subsystem entry matches, or 101 when the second ISP digit
		// differs.
		int iChecked = 0;
		byte currentISP[] = new byte[ISP_LENGTH];
		byte biosISP[] = new byte[ISP_LENGTH];

		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		if (adapterSubSystemID != null)
		{
			String hwTypeString = adapterSubSystemID.getISP();
			// Removes the first three characters, so "ISP2532" becomes "2532"; the loop below
			// reads four characters, so the string must hold at least seven.
			if (hwTypeString != null && hwTypeString.length() >= 3)
			{
				//Strip off the ISP String from HW Type
				hwTypeString = hwTypeString.substring(3, hwTypeString.length());
			}
			if (hwTypeString != null)
			{
				for (int i = 0; i < ISP_LENGTH; i++)
				{
					currentISP[i] = (byte) hwTypeString.charAt(i);
					/*
					 * 16G and 32G adapters: the first digit is '2' for plain images
					 * and '8' for FCoE, iSCSI or network images.
					 */
					if (adapterSubSystemID != null &&
							(adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA()))
					{
						if (i == 0)
						{
							if (m_bFCoE || m_biSCSI || m_bNetwork)
							{
								currentISP[i] = 0x38;
							}
							else
							{
								currentISP[i] = 0x32;
							}
						}
					}
					// Last-digit overrides run in order: network sets '0', then iSCSI sets '2' and
					// wins if both are set, and on Ethernet adapters images with neither flag get
					// '1'.
					if (i == 3)
					{
						if (m_bNetwork)
						{
							currentISP[i] = (byte) 0x30; //0 for network EFI
						}
					}
					if (i == 3)
					{
						if (m_biSCSI)
						{
							currentISP[i] = (byte) 0x32; //2 for iSCSI EFI
						}
					}

					if (i == 3 && m_Adapter.isEthernetAdapter())
					{
						if (!m_bNetwork && !m_biSCSI)
						{
							//1 for other EFI images on Ethernet adapters
							currentISP[i] = (byte) 0x31;
						}
					}
				}
			}

			byte biosMByte = m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET];
			byte biosLByte = m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET];

			//Hex text of each byte, e.g. 0x25 -> "25"
			String mString = Integer.toHexString(biosMByte & 0xFF);
			String lString = Integer.toHexString(biosLByte & 0xFF); 

			//Character codes of the hex digits, padded with '0' below
			byte biosMByteArray[] = getBytes(mString);
			byte biosLByteArray[] = getBytes(lString);
			
			try
			{
				// Single-digit hex text is padded on the left: 0x01 gives "1" and becomes
				// {'0','1'}, so an image holding 0x80 and 0x01 reads as "8001".
				if(biosMByteArray.length == 2)
				{
					biosISP[0] = biosMByteArray[0];
					biosISP[1] = biosMByteArray[1];
				}
				else
				{
					biosISP[0] = 0x30;
					biosISP[1] = biosMByteArray[0];
				}
			}
			catch(Exception e)
			{
				biosISP[0] = 0x30;
				biosISP[1] = 0x30;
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
					biosISP[2] = 0x30;
					biosISP[3] = biosLByteArray[0];
				}
			}
			catch(Exception e)
			{
				biosISP[2] = 0x30;
				biosISP[3] = 0x30;
			}
	
			//Compare only the second ISP digit; a '5' in the image is always accepted
			if (biosISP[1] != currentISP[1])
			{
				// Example: an image holding 2532 passes against any adapter because of its '5'; an
				// image holding 2432 against an ISP2532 adapter compares '4' with '5' and returns
				// 101.
				if(biosISP[1] != 0x35)
				{
					iChecked = 101;	
				}				
			}

			char[] cBios = new char[ISP_LENGTH];
			char[] cCurrent = new char[ISP_LENGTH];

			for (int i = 0; i < ISP_LENGTH; i++)
			{
				cBios[i] = Byte.toString(biosISP[i]).toCharArray()[0]; 
				cCurrent[i] = Byte.toString(currentISP[i]).toCharArray()[0];
			}

		}
		else
		{
			{

				iChecked = 100;
			}
		}

		return iChecked;
	}

	private void setPciMostSigOffset(int type)
	{
		// Types other than 2 and 3 leave the high byte untouched; any one of the three flags
		// selects 0x80.
		switch (type)
		{
			case 2:
				if (!m_bFCoE && !m_biSCSI && !m_bNetwork)
				{
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x20; //Non-FCoE/iSCSI/network
				}
				else
				{
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte) 0x80; //FCoE/iSCSI/network
				}
				break;

			case 3:
				if (!m_bFCoE && !m_biSCSI && !m_bNetwork)
				{
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = 0x40; //Non-FCoE/iSCSI/network
				}
				else
				{
					m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte) 0x80; //FCoE/iSCSI/network
				}
				break;
		}
	}

	private void setPciLeastSigOffset(int type)
	{
		// Network is tested before iSCSI, so network wins when both are set; the FCoE flag is not
		// read, so FCoE-only images get the "other" value, and types outside 1 to 3 write nothing.
		switch (type)
		{
			case 1:
				if (m_bNetwork)
				{
					//Network
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x20;
				}
				else if (m_biSCSI)
				{
					//iSCSI
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x22;
				}
				else
				{
					//Other
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x21;
				}
				break;

			case 2:
				if (m_bNetwork)
				{
					//Network
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x30;
				}
				else if (m_biSCSI)
				{
					//iSCSI
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
				}
				else
				{
					//Other
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x31;
				}

				break;

			case 3:
				if (m_bNetwork)
				{
					//Network
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x40;
				}
				else if (m_biSCSI)
				{
					//iSCSI
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x42;
				}
				else
				{
					//Other
					m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x41;
				}
				break;
		}
	}

}
