/*
 * Writes and checks a two-byte hardware type code inside an image held in the inherited m_Data
 * buffer. Each constructor records the optional flags and then calls preinit, which works out
 * whether the image is SBus or PCI and, for PCI, moves the two code-byte offsets to a position
 * read from the image header. updateImage looks up the adapter's subsystem entry and writes the
 * code bytes for its ISP string. validate builds the expected four-character code from the same
 * entry and compares it with the bytes read from the image. Both return 0 on success and 100 when
 * no subsystem entry is found.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.util.Trace;

public class FCode extends OptionRom
{
   
   public static final int  PCI_TYPE_OFFSET						= 9;
   public static final int  PCI_TYPE_LENGTH                     = 4;
   
   public static final int  ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET  = 32;
   public static final int  PCI_FCODE_SIZE          	        = 131072;
   public static final int  SBUS_FCODE_SIZE         	        = 196608;
   public static final byte SBUS_FIRST_BYTE_VALUE   	        = (byte)0xf1;	
   /**
    * These two offsets are instance fields, not constants. They start at 35 and 34 and are
    * replaced per image in preinit, so updateImage and validate must only run after a constructor
    * has finished.
    */
   public int ISP_FCODE_PCI_MOST_SIG_OFFSET = 35;
   public int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 34;  
   public static final int  ISP_FCODE_SBUS_OFFSET               = 98360;
   /**
    * 48 is the ASCII code for '0'. validate uses it as the padding digit when it builds the
    * printable form of the code.
    */
   public static final int  ISP_DEFAULT_VALUE                   = 48;
   
   public static final int  ISP_LENGTH                          = 4;
   public static final int  ISP_STARTING_OFFSET 	        = 9;
   boolean m_bIsSBus = false;
   
   private AdapterSubSystemIDs	m_AdapterSubSystemIDs  = AdapterSubSystemIDs.instance();
   private AdapterReportEntry 	m_Adapter              = null;
   /**
    * These flags are set only through the longer constructors and default to false. They pick
    * different code bytes in updateImage and setPciLeastSigOffset, and a different expected code
    * in validate.
    */
   private boolean catalina_nic = false;
   private boolean biscsi = false;
   private boolean catalina_fcoe = false;
	
	public FCode(AdapterReportEntry adapter,byte[] data, boolean catalina_nic, boolean biscsi, boolean fcoe)
	{
		super(adapter,data);
		this.catalina_nic = catalina_nic;
		this.biscsi = biscsi;
		this.catalina_fcoe = fcoe;
		preinit(adapter);
	}
	public FCode(AdapterReportEntry adapter,byte[] data, boolean catalina_nic, boolean biscsi)
	{
		super(adapter,data);
		this.catalina_nic = catalina_nic;
		this.biscsi = biscsi;
		preinit(adapter);
	}
   public FCode(AdapterReportEntry adapter,byte[] data, boolean catalina_nic)
   {
      super(adapter,data);
      this.catalina_nic = catalina_nic;
      preinit(adapter);
   }
   
   public FCode(AdapterReportEntry adapter,byte[] data)
   {
      super(adapter,data);
      preinit(adapter);
   }
   
   /**
    * Stores the adapter and treats any positive isSBus value as an SBus image. A null adapter
    * throws NullPointerException here. For PCI images m_Data must hold at least 26 bytes, because
    * bytes 24 and 25 are read.
    */
   private void preinit(AdapterReportEntry adapter)
   {
      m_Adapter = adapter;
      m_bIsSBus = false;
      if(m_Adapter.isSBus > 0)
      {
    	  m_bIsSBus = true;
      }
      if(!m_bIsSBus && m_Data != null)
      {
    	 // Bytes 24 (low) and 25 (high) form a little-endian 16-bit value, and the code bytes sit
    	 // 6 and 7 past it. For example, 0x1C and 0x00 give 28, which moves the offsets to 34 and
    	 // 35, the same as the defaults.
    	 int iLength = (m_Data[25]&0xFF)<<8 | (m_Data[24]&0xFF);
    	 ISP_FCODE_PCI_LEAST_SIG_OFFSET = iLength + 6;
    	 ISP_FCODE_PCI_MOST_SIG_OFFSET = iLength + 7;
      }
      
      Trace.traceAt(Trace.LEVEL_MEM,"in FCode()");
      Trace.traceAt(Trace.LEVEL_MEM,"out FCode()");
   }

	protected void finalize() throws Throwable
	{
      Trace.traceAt(Trace.LEVEL_MEM,"in FCode.finalize()");
		super.finalize();
      Trace.traceAt(Trace.LEVEL_MEM,"out FCode.finalize()");
	}
	
	/**
	 * Finds the subsystem entry from the inherited IDs and writes a most-significant and
	 * least-significant byte at the PCI offsets, so the image reads as the ISP number in hex. For
	 * example, ISP2532 writes 0x25 then 0x32. Every branch writes at the PCI offsets whatever
	 * m_bIsSBus holds.
	 */
	public int updateImage()
	{
		int iChecked = 0;
		
      AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId,m_subsystemVendorId);
      if(adapterSubSystemID != null)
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
           // Only catalina_nic changes the low byte here, giving 0x00 in place of 0x01. The other
           // two flags are not consulted.
           m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
           if (!catalina_nic) 
           {
        	   m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x01;
           }
           else 
           {
        	   m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x00;
           }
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
          // Any of the three flags turns the high byte to 0x80; otherwise it is 0x20. The low byte
          // is then chosen by type 2 of setPciLeastSigOffset.
          if (catalina_fcoe || catalina_nic || biscsi)
            m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
          else
            m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x20;
          setPciLeastSigOffset(2);
        }
        else if(ispString.equalsIgnoreCase("ISP8031"))
        {
          if (catalina_fcoe || catalina_nic || biscsi)
            m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
          else
            m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x20;
          setPciLeastSigOffset(2);
        }
         else if(ispString.equalsIgnoreCase("ISP8030"))
         {
           if (catalina_fcoe || catalina_nic || biscsi)
             m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x80;
           else
             m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET] = (byte)0x20;
           setPciLeastSigOffset(2);
         }
         else
         {
        	// An ISP string that matches no branch leaves the image unchanged, and the method
        	// still returns 0.
        	Trace.warn("Adapter Type not Found");
         }
      }
      else
      {
         iChecked = 100;
      }
		
		return iChecked;
	}

  /**
   * Writes only the least-significant code byte. catalina_nic takes precedence over biscsi. Type 1
   * gives 0x20, 0x22 or 0x21, and type 2 gives 0x30, 0x32 or 0x31. Any other type value writes
   * nothing.
   */
  private void setPciLeastSigOffset(int type)
  {
    switch (type)
    {
      case 1:
        if (catalina_nic)
          m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x20;
        else if (biscsi)
          m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x22;
        else
          m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x21;
        break;

      case 2:
        if (catalina_nic)
          m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x30;
        else if (biscsi)
          m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x32;
        else
          m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET] = 0x31;
        break;

      default:
        break;
    }
  }

  /**
   * Looks up the entry using the adapter record's iSSDID and iSSVID rather than the inherited IDs.
   * The result is true only when the entry reports 8G, 4G or 2G1MB support.
   */
  public boolean isCommonFcodeImage()
   {
      boolean bNewFormat = false;
      AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.iSSDID,m_Adapter.iSSVID);
      if(adapterSubSystemID != null && (adapterSubSystemID.is8GHBA() || adapterSubSystemID.is4GHBA() || adapterSubSystemID.is2G1MBSupported()))
      {
         bNewFormat = true;
      }
      return bNewFormat;
   }
    
	/**
	 * Returns 101 when the code read from the image differs from the expected code, and 0 when it
	 * matches. The expected code is built as ASCII characters, and the image bytes are turned into
	 * the same form before they are compared.
	 */
	public int validate()
	{
		int iChecked = 0;
		byte[] currentISP = new byte[ISP_LENGTH];
      byte[] biosISP = new byte[ISP_LENGTH];
      AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId,m_subsystemVendorId);
      if(adapterSubSystemID != null)
      {
         // We may set the 4th byte differently depending on if we are
         // downloading the BIOS or FCode image.  So first get the
         // expected type.
         String hwTypeString = adapterSubSystemID.getISP();
         if(hwTypeString != null && hwTypeString.length() >= 3)
         {
            // Drops the first three characters, so "ISP2532" becomes "2532". The loop below reads
            // four characters, so a shorter remainder throws StringIndexOutOfBoundsException.
            hwTypeString = hwTypeString.substring(3,hwTypeString.length());
         }
         if(hwTypeString != null)
         {
            for(int i = 0;i < ISP_LENGTH;i++)
            {
                currentISP[i] = (byte)hwTypeString.charAt(i);
               // For 16G entries the first character is forced to '2' (0x32), or to '8' (0x38)
               // when any flag is set. This matches updateImage writing 0x20 or 0x80 as the high
               // byte. For example, ISP2031 with catalina_nic is expected as "8030", and that is
               // what updateImage writes.
               if(adapterSubSystemID != null && (adapterSubSystemID.is16GHBA()))
               {
                  if(i == 0 && !(catalina_fcoe||catalina_nic||biscsi))
                  {
                     currentISP[i] = 0x32;
                  }
                  else if(i == 0)
                  {
                     currentISP[i] = 0x38;
                  }
               }
               // The fourth character follows setPciLeastSigOffset: '0' when catalina_nic is set,
               // otherwise '2' when biscsi is set.
               if(i == 3 && catalina_nic)
               {
                  currentISP[i] = (byte)ISP_DEFAULT_VALUE;
               }
               else if(i == 3 && biscsi)
               {
                  currentISP[i] = 0x32;
               }
            }
         }
         int iArrayBoundToCheck;
         // Then parse the value out of the BIOS/FCode image.
         if(m_bIsSBus)
         {
            // SBus images keep two raw bytes at a fixed offset, and only those two positions are
            // compared.
            biosISP[0]                 = m_Data[ISP_FCODE_SBUS_OFFSET];
            biosISP[1]                 = m_Data[ISP_FCODE_SBUS_OFFSET+1];
        	 iArrayBoundToCheck = 2;
         }
         else
         {
           byte biosMByte             = m_Data[ISP_FCODE_PCI_MOST_SIG_OFFSET];
           byte biosLByte           = m_Data[ISP_FCODE_PCI_LEAST_SIG_OFFSET];
           // Each byte becomes lowercase hex text, and a single digit is padded with a leading
           // '0'. For example, 0x84 gives "84" and 0x05 gives "05", so biosISP holds ASCII
           // characters just like currentISP. A letter digit such as 0xAB gives "ab".
           String mString = Integer.toHexString((biosMByte&0xFF));
           String lString = Integer.toHexString((biosLByte&0xFF));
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
           catch(Exception exc ) 
           {
             biosISP[2] = ISP_DEFAULT_VALUE;
             biosISP[3] = ISP_DEFAULT_VALUE;
           }
        	 iArrayBoundToCheck = ISP_LENGTH;
         }
         // When the expected second character is below 0x34 ('4'), every checked position must
         // match. Otherwise only the second character is compared. For example, "2322" is compared
         // in full, while for "2532" only '5' is compared.
         if ( currentISP[1] < 0x34 )
         {
            for(int i = 0;i < iArrayBoundToCheck;i++)
            {
               if(biosISP[i] != currentISP[i])
               {
                  iChecked = 101;
                  break;
               }
            }
         }
         else
         {
           if ( biosISP[1] != currentISP[1] )
             iChecked = 101;
         }
       
       char[] cBios = new char[ISP_LENGTH];
       char[] cCurrent = new char[ISP_LENGTH];
       for(int i=0;i < ISP_LENGTH; i++)
       {
       	  // Byte.toString gives decimal text, and only its first character is logged. For example,
       	  // 0x32 (50) appears as '5', so this trace line does not show the actual code.
       	  cBios[i] = Byte.toString(biosISP[i]).toCharArray()[0];
       	  cCurrent[i] = Byte.toString(currentISP[i]).toCharArray()[0];
       }
       Trace.traceAt(Trace.LEVEL_TRACE, "validate() compared bios: "+new String(cBios)+"to Current: " + new String(cCurrent)+"Success: "+iChecked);	
        
      }
      else
      {
         iChecked = 100;
      }
      
		return iChecked;
	}
}
