/*
 * Holds an adapter boot ROM image as bytes and rewrites or checks the fields inside it that tie
 * the image to one adapter. A BIOS is built either from an Adapter or from an explicit hardware
 * type, subsystem vendor ID, subsystem device ID and byte array, all handed to OptionRom; the
 * methods here read and write the inherited fields m_Data, m_hwTypeString, m_subsystemVendorId and
 * m_subsystemDeviceId. The updateImage overloads and validate each look up the adapter's
 * AdapterSubSystemID in the shared AdapterSubSystemIDs table and return 0 on success or an error
 * code of 100, 101 or 102. updateImage changes bytes inside the summed range but leaves the
 * trailing checksum byte alone; computeChecksum(true) is the call that rewrites that byte, while
 * validate only reads it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

/**
 * Offsets below index m_Data from the start of the image, and the two-byte numeric fields are
 * stored low byte first, as the vendor ID and device ID writes in updateImage show.
 */
public class BIOS extends OptionRom {

   /*===============================================================================
   CLASS DATA MEMBERS
   ===============================================================================*/


    // ------- Image Format Data objects -------
    public static final int BIOS_IMAGE_LENGTH_OFFSET     = 2;
    /**
     * The byte at offset 2 counts the image in 512-byte blocks, and computeChecksum multiplies the
     * two to get the image size.
     */
    public static final int BIOS_BLOCK_SIZE              = 512;

    // ------- BIOS File Format Data objects -------
    public static final int NEW_BIOS_FILE_MODEL_OFFSET       = 64;
    /**
     * isCommonBIOSImage tests four bytes starting at offset 64 against "MODL", and its length
     * guard uses 64 + 3 = 67, so index 67, the last byte it reads, is in range whenever the guard
     * passes.
     */
    public static final int NEW_BIOS_FILE_MODEL_LENGTH       = 3;

    /**
     * The model value field spans 18 bytes, offsets 68 through 85; updateImage clears this range,
     * then writes the trimmed hardware type into its start, cut at 18 characters.
     */
    public static final int NEW_BIOS_FILE_MODEL_VALUE_OFFET  = 68;
    public static final int NEW_BIOS_FILE_MODEL_VALUE_LENGTH = 18;

    // ------ BIOS data obejcts -------
    public static final int ISP_LENGTH                   = 4;
    /**
     * The four ISP digits sit at offsets 9 to 12 as ASCII characters, copied from the
     * AdapterSubSystemID ISP name with its first three characters removed, so "ISP2532" is stored
     * as the bytes of "2532".
     */
    public static final int ISP_STARTING_OFFSET          = 9;
    public static final int ISP_DEFAULT_VALUE            = 0x30;

    /**
     * Covers the same offsets 9 to 12 as the ISP constants above.
     */
    public static final int PCI_TYPE_OFFSET              = 9;
    public static final int PCI_TYPE_LENGTH              = 4;
    /**
     * A single byte at offset 20 holds the adapter type code chosen from the constants below;
     * validate reads it back for images carrying the MODL marker.
     */
    public static final int ADAPTER_TYPE_CODE_OFFSET     = 20;
    /**
     * Two bytes at offsets 32 and 33 hold the subsystem vendor ID, low byte first.
     */
    public static final int ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET = 32;
    /**
     * Two bytes at offsets 42 and 43 hold the PCI device ID, low byte first, so 0x2532 is written
     * as 0x32 and then 0x25.
     */
    public static final int ADAPTER_PCI_DEVICE_ID_OFFSET = 42;

    /**
     * Type codes written to offset 20 by updateImage and compared by validate. Several names share
     * a value (8022 and 8020 are both 0x35; 8032 through 2071 are all 0x40), so a branch choosing
     * between those names writes the same byte either way.
     */
    public static final int ADAPTER_ISP_2300_TYPE        = 0x15;
    public static final int ADAPTER_ISP_2312_TYPE        = 0x1A;
    public static final int ADAPTER_ISP_2322_TYPE        = 0x1D;
    public static final int ADAPTER_ISP_6312_TYPE        = 0x1F;
    public static final int ADAPTER_ISP_6322_TYPE        = 0x20;
    public static final int ADAPTER_ISP_2322S_TYPE       = 0x21;
    public static final int ADAPTER_ISP_2422_TYPE = 0x22;
    public static final int ADAPTER_ISP_2432_TYPE = 0x25;

    public static final int ADAPTER_ISP_5432_TYPE = 0x28;
    public static final int ADAPTER_ISP_5422_TYPE = 0x29;

    public static final int ADAPTER_ISP_2532_TYPE = 0x2F;

    public static final int ADAPTER_ISP_8432_TYPE        = 0x31;
    public static final int ADAPTER_ISP_8001_TYPE        = 0x32;
    public static final int ADAPTER_ISP_8022_TYPE        = 0x35;
    public static final int ADAPTER_ISP_8021_TYPE        = 0x33;
    public static final int ADAPTER_ISP_8020_TYPE        = 0x35;
    public static final int ADAPTER_ISP_8032_TYPE        = 0x40;

    public static final int ADAPTER_ISP_8031_TYPE        = 0x40;
    public static final int ADAPTER_ISP_8030_TYPE        = 0x40;
    public static final int ADAPTER_ISP_8040_TYPE        = 0x40;
    public static final int ADAPTER_ISP_8041_TYPE        = 0x40;
    public static final int ADAPTER_ISP_8044_TYPE        = 0x40;
    public static final int ADAPTER_ISP_8042_TYPE        = 0x40;
    public static final int ADAPTER_ISP_2071_TYPE        = 0x40;
    
    public static final String VERSION_TAG                = "$$QLVER$$";
    public static final String FIELD_MARKER            = "$$";

    /**
     * Table reference taken from AdapterSubSystemIDs.instance() once per object; every lookup here
     * passes the subsystem device ID first and the vendor ID second.
     */
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
   /*===============================================================================
   METHOD
   ===============================================================================*/

    public BIOS(Adapter adapter, byte data[]) {
        // Pulls the hardware type string and both subsystem IDs from the adapter, then continues
        // through the four-argument constructor.
        this(adapter.getHardwareType(), adapter.getSubSystemVendorID(),adapter.getSubSystemDeviceID(), data);
    }


    /**
     * Stores the arguments through OptionRom; any exception thrown by jbInit is printed with its
     * stack trace and the object is still created.
     */
    public BIOS(String strHWType, int subsystemVendorId, int subsystemDeviceId, byte[] data ) {
        super(strHWType, subsystemVendorId, subsystemDeviceId, data);
        
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        

    }

    private void jbInit() {
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Checks or rewrites the checksum of this object's own m_Data, by the same rules as the static
     * form.
     */
    public boolean computeChecksum(boolean bUpdate) {
        return computeChecksum(bUpdate, m_Data);
    }
    
    /**
     * Returns whether the last byte of the image equals the two's-complement negation of the byte
     * sum of every byte before it; with bUpdate true it stores that value first, so the result is
     * then true. The length byte at offset 2 must be nonzero and the array must hold at least the
     * derived size, or the indexing throws.
     */
    public static boolean computeChecksum(boolean bUpdate, byte[] data) {

    boolean bMatch = false;

    byte iCheckSum = 0;

    // The length byte is read unsigned, as 0..255. For example, 0x40 gives
    // 64 * 512 = 32768 bytes, and the checksum sits at index 32767.
    int iSize = (data[BIOS_IMAGE_LENGTH_OFFSET] & 0xFF) * BIOS_BLOCK_SIZE;

    // The sum covers indexes 0 .. iSize-2, so only the checksum byte itself is not included.
    // Byte overflow wraps modulo 256, which is what the checksum needs.
    for( int i=0;i<iSize-1;i++ ) {

        iCheckSum+= data[i];
    }
    // Negation in two's complement makes the full sum, checksum byte included, come to zero modulo
    // 256. Example: if bytes 0..iSize-2 sum to 0x37, ~0x37 + 1 gives 0xC9, and 0x37 + 0xC9 =
    // 0x100, which wraps to 0.
    iCheckSum = (byte)(~iCheckSum+1);

    // Only this branch writes to the array; with bUpdate false the method leaves the image
    // unchanged.
    if( bUpdate ) {

        data[iSize-1]= iCheckSum;
    }

    // Both sides are signed bytes, so the comparison is exact on all eight bits.
    if( data[iSize-1] == iCheckSum  ) {

        bMatch = true;
    }

    return bMatch;
}

    // Non-Destructive Test
public boolean isCommonBIOSImage() {

   // Arrays of 67 bytes or fewer report false instead of throwing. validate uses this result to
   // choose between the type-code-and-checksum test and the ISP-digit test.
   boolean bNewFormat = false;

    // Check for MODL at the model offset for "new format"
    if( (m_Data.length > (NEW_BIOS_FILE_MODEL_OFFSET + NEW_BIOS_FILE_MODEL_LENGTH)) &&
        m_Data[NEW_BIOS_FILE_MODEL_OFFSET]   == 'M' &&
        m_Data[NEW_BIOS_FILE_MODEL_OFFSET+1] == 'O' &&
        m_Data[NEW_BIOS_FILE_MODEL_OFFSET+2] == 'D' &&
        m_Data[NEW_BIOS_FILE_MODEL_OFFSET+3] == 'L'){

        bNewFormat = true;
    }

    return bNewFormat;
}


public int updateImage()
{
        // Stays 0 unless the adapter lookup fails, which sets 100; nothing else in this method
        // changes it.
        int iChecked = 0;
        
        // A null result means the table has no entry for this device and vendor pair, and then the
        // image is left untouched.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);

        if(null != adapterSubSystemID )
        {
            // Write the HW Type
            for(int i=NEW_BIOS_FILE_MODEL_VALUE_OFFET;i<NEW_BIOS_FILE_MODEL_VALUE_OFFET+NEW_BIOS_FILE_MODEL_VALUE_LENGTH;i++)
                m_Data[i] = ' ';

            // The hardware type is the string given at construction; trimming drops surrounding
            // whitespace before the copy, so padding in that string never reaches the image.
            char[] acHWType = m_hwTypeString.trim().toCharArray();

            // Caps the copy at 18 bytes so it cannot run past offset 85; shorter names keep the
            // space padding written just above in the rest of the field.
            int iSize = Math.min(acHWType.length,NEW_BIOS_FILE_MODEL_VALUE_LENGTH );

            // Each char is narrowed to a byte, keeping its low eight bits; for example "AB1"
            // writes 0x41, 0x42 and 0x31 at offsets 68, 69 and 70.
            for(int i=NEW_BIOS_FILE_MODEL_VALUE_OFFET;i<NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize;i++) {
                m_Data[i] = (byte)acHWType[i-NEW_BIOS_FILE_MODEL_VALUE_OFFET];
            }

            // Update the ISP values in the image
            String ispString = adapterSubSystemID.getISP();
            // Keeps the ISP name after its first three characters, so the name must be at least
            // three long, and the copy below needs at least four characters left; "ISP2322S"
            // yields "2322S", of which only "2322" is copied.
            char[] acISP = ispString.substring(3,ispString.length()).toCharArray();
            
            // Overwrites offsets 9 to 12 with the four digits, whether or not the image carries
            // the MODL marker.
            for(int i=ISP_STARTING_OFFSET;i<ISP_STARTING_OFFSET+ISP_LENGTH;i++)
                m_Data[i] = (byte)acISP[i-ISP_STARTING_OFFSET];

            // For old bios formatted images we need to set the following values:
            if(ispString.equalsIgnoreCase("ISP2300"))
            {
                             
                // The chain matches the ISP name ignoring case and writes one type code to offset
                // 20; for example "isp2532" sets 0x2F. Names with no branch here, such as ISP8031
                // or ISP2071, leave the byte as it already was in the image.
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2300_TYPE;

            }
            else if(ispString.equalsIgnoreCase("ISP2312"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2312_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2322"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2322_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2322S"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2322S_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2422"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2422_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP6312"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_6312_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP6322"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_6322_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP5432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_5432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP5422"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_5422_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2532"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2532_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8001"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8001_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8021"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8021_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8020"))
            {
                // ISP8020 writes the ISP8021 code, 0x33, in this overload.
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8021_TYPE;
            }
            else 
            {
                 // Nothing to do.. Preserve the default.
            }

            // Populate the SubSystemVendor Id
            int iVendorID = m_subsystemVendorId;
            // Splits the vendor ID into two bytes, low first: 0x1234 gives 0x34 at offset 32 and
            // 0x12 at offset 33. The cast alone already keeps only the low eight bits.
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET]=(byte)iVendorID;
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET +1]=(byte)((iVendorID>>>8)&0xFF);

            // To maintain backwards compatability we must assume old style
            // BIOS flash format and populate the PCI Device ID portion of the
            // image with the appropriate ID from the dictionary:
            if(ispString.equalsIgnoreCase("ISP2300"))
            {
                // The device ID chain mostly writes the ISP number as a 16-bit value, low byte
                // first, here 0x2300. ISP2322S has no branch in this chain, so its device ID bytes
                // keep their earlier contents.
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x00;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2312"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x12;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2322"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2422"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x24;
            }
            else if(ispString.equalsIgnoreCase("ISP2432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x24;
            }
            else if(ispString.equalsIgnoreCase("ISP6312"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x12;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x63;
            }
            else if(ispString.equalsIgnoreCase("ISP6322"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x63;
            }
            else if(ispString.equalsIgnoreCase("ISP5432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x54;
            }
            else if(ispString.equalsIgnoreCase("ISP5422"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x54;
            }
            else if(ispString.equalsIgnoreCase("ISP2532"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x25;
            }
            else if(ispString.equalsIgnoreCase("ISP8432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x84;
            }
            else if(ispString.equalsIgnoreCase("ISP8001"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x01;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
            }
            else if(ispString.equalsIgnoreCase("ISP8021"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x21;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
            }
            else if(ispString.equalsIgnoreCase("ISP8020"))
            {
                // ISP8020 gets the same device ID as ISP8021, 0x8021.
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x21;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
            }
            else if(ispString.equalsIgnoreCase("ISP2031"))
				{
				m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
				m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
				}
	    	   else if(ispString.equalsIgnoreCase("ISP2071"))
				   	{
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x71;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
				   	}
			   else if(ispString.equalsIgnoreCase("ISP8031"))
				   	{
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
				   	}
		           else if(ispString.equalsIgnoreCase("ISP8040"))
				   	{
					   // ISP8040 and ISP8042 both write 0x8044, and ISP8030 writes 0x8031, so for
					   // these names the stored ID differs from the digits in the name.
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x44;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
				   	}
		 		   else if(ispString.equalsIgnoreCase("ISP8041"))
				   	{
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x41;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
				   	}
		            else if(ispString.equalsIgnoreCase("ISP8044"))
				   	{
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x44;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
				   	}
		            else if(ispString.equalsIgnoreCase("ISP8042"))
				   	{
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x44;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
				   	}
		            else if(ispString.equalsIgnoreCase("ISP8030"))
				   	{
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
				   	}
		            else if(ispString.equalsIgnoreCase("ISP2071"))
				   	{
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x71;
					   m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
				   	}
            
        }
        else
        {
            // Adapter SubSystem ID not found.
            iChecked = 100;
        }

        // 0 means the table had an entry and the fields were written; 100 means no entry was found
        // and nothing was written.
        return iChecked;
    }


    /**
     * Follows updateImage() with three differences: the model field is zero-filled rather than
     * space-filled and closed with one space, biSCSI replaces the ISP digits with "8022", and for
     * the 8020/8021 and 80xx names biSCSI picks a different type code or device ID.
     */
    public int updateImage(boolean biSCSI)
    {
        // Same return convention as the no-argument form: 0 after writing, 100 when the lookup
        // fails.
        int iChecked = 0;

        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID ( m_subsystemDeviceId, m_subsystemVendorId );

        if(null != adapterSubSystemID )
        {
            // Write the HW Type

            // Clear out any old values
            for(int i=NEW_BIOS_FILE_MODEL_VALUE_OFFET;i<NEW_BIOS_FILE_MODEL_VALUE_OFFET+NEW_BIOS_FILE_MODEL_VALUE_LENGTH;i++)
                m_Data[i] = (byte)0;

            // Copy the HW Type data into the buffer
            char[] acHWType = m_hwTypeString.trim().toCharArray(); //resultant char[]

            // The loop above zeroes the field instead of padding it with spaces, and the space
            // written after the copy marks where the name ends. For a six-character name such as
            // "ABC123" the bytes land at 68..73, the space at 74, and 75..85 stay zero. With 18 or
            // more characters the space goes to offset 86, one past the field.
            int iSize = Math.min(acHWType.length,NEW_BIOS_FILE_MODEL_VALUE_LENGTH );

            // Same char-to-byte narrowing copy as in updateImage().
            for(int i=NEW_BIOS_FILE_MODEL_VALUE_OFFET; i<NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize; i++)
                m_Data[i] = (byte)acHWType[i-NEW_BIOS_FILE_MODEL_VALUE_OFFET];

            // Terminate the HW Type with a space
            m_Data[NEW_BIOS_FILE_MODEL_VALUE_OFFET+iSize]=(byte)0x20;

            // Update the ISP and adapterType values in the image.
            String ispString = adapterSubSystemID.getISP();
            // The adapter's own digits are still derived when biSCSI is set, and the type-code and
            // device-ID chains below keep matching on the full ISP name either way.
            char[] acISP = ispString.substring(3,ispString.length()).toCharArray();

            // Fixed digits written in place of the adapter's own when biSCSI is true.
            char[] acSCSIISP = {'8','0','2','2'};

            // Whichever array is chosen, exactly four bytes are written to offsets 9 to 12.
            if (biSCSI)
            {
                for(int i=ISP_STARTING_OFFSET;i<ISP_STARTING_OFFSET+ISP_LENGTH;i++)
                    m_Data[i] = (byte)acSCSIISP[i-ISP_STARTING_OFFSET];
            }
            else
            {
                for(int i=ISP_STARTING_OFFSET;i<ISP_STARTING_OFFSET+ISP_LENGTH;i++)
                    m_Data[i] = (byte)acISP[i-ISP_STARTING_OFFSET];
            }

            if(ispString.equalsIgnoreCase("ISP2300"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2300_TYPE;

            }
            else if(ispString.equalsIgnoreCase("ISP2312"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2312_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2322"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2322_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2322S"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2322S_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2422"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2422_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP6312"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_6312_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP6322"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_6322_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP5432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_5432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP5422"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_5422_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2532"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2532_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8001"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8001_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8021"))
            {
                    // With biSCSI, ISP8021 writes ADAPTER_ISP_8022_TYPE, 0x35; without it, 0x33.
                    if (biSCSI) 
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8022_TYPE;
                    else 
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8021_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8020"))
            {
                    // ADAPTER_ISP_8020_TYPE is also 0x35, so ISP8020 ends with the same byte as
                    // ISP8021 under either flag value.
                    if (biSCSI)
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8020_TYPE;
                    else 
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8021_TYPE;
            }
          else if( ispString.equalsIgnoreCase( "ISP2031" ) )
              {
              // ISP2031 is written as the literal 0x40, the same value the 80xx constants hold.
              m_Data[ADAPTER_TYPE_CODE_OFFSET]=0x40;
              }
          else if( ispString.equalsIgnoreCase( "ISP8031" ) )
              {
              // ADAPTER_ISP_8030_TYPE and ADAPTER_ISP_8031_TYPE are both 0x40, as are the
              // constants in the following 80xx branches, so there the flag does not change the
              // byte written; only the device ID further down depends on it.
              if ( biSCSI )
                  m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8030_TYPE;
              else 
                  m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8031_TYPE;
              }
         else if( ispString.equalsIgnoreCase( "ISP8040" ) )
             {
             if ( biSCSI )
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8042_TYPE;
             else 
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8040_TYPE;
             }
         else if( ispString.equalsIgnoreCase("ISP8044" ) )
             {
             if ( biSCSI )
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8042_TYPE;
             else 
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8041_TYPE;
             }
         else if( ispString.equalsIgnoreCase( "ISP8041" ) )
             {
             if ( biSCSI )
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8042_TYPE;
             else 
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8041_TYPE;
             }
         else if( ispString.equalsIgnoreCase( "ISP8030" ) )
             {
             if ( biSCSI )
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8030_TYPE;
             else 
                 m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8031_TYPE;
             }
        else if( ispString.equalsIgnoreCase( "ISP2071" ) )
            {
            // Unlike updateImage(), this overload has type-code branches for ISP2031, ISP8030
            // through ISP8044, and ISP2071.
            m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2071_TYPE;
            }
                
            else
            {
                 // Nothing to do.. Preserve the default.
            }

            // Populate the SubSystemVendor Id
            int iVendorID = m_subsystemVendorId;
            
            // Same low-byte-first split as in updateImage().
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET]=(byte)(iVendorID);
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET +1]=(byte)((iVendorID>>>8)&0xFF);

            // To maintain backwards compatability we must assume old style
            // BIOS flash format and populate the PCI Device ID portion of the
            // image with the appropriate ID from the dictionary:
            if(ispString.equalsIgnoreCase("ISP2300"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x00;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2312"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x12;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2322"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2422"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x24;
            }
            else if(ispString.equalsIgnoreCase("ISP2432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x24;
            }
            else if(ispString.equalsIgnoreCase("ISP6312"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x12;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x63;
            }
            else if(ispString.equalsIgnoreCase("ISP6322"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x63;
            }
            else if(ispString.equalsIgnoreCase("ISP5432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x54;
            }
            else if(ispString.equalsIgnoreCase("ISP5422"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x54;
            }
            else if(ispString.equalsIgnoreCase("ISP2532"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x25;
            }
            else if(ispString.equalsIgnoreCase("ISP8432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x84;
            }
            else if(ispString.equalsIgnoreCase("ISP8001"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x01;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
            }
            else if(ispString.equalsIgnoreCase("ISP8021"))
            {
                // For ISP8021 and ISP8020, biSCSI picks 0x8022 and otherwise 0x8021.
                if (biSCSI)
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x22;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
                else
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x21;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            }
            else if(ispString.equalsIgnoreCase("ISP8020"))
            {
                if (biSCSI)
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x22;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
                else
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x21;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            }
            else if (ispString.equalsIgnoreCase("ISP2031"))
                 {
                 // ISP2031, ISP8031 and ISP8030 write 0x8032 with biSCSI and 0x8031 without it.
                 if (biSCSI)
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x32;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
                 else
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
             }
         else if (ispString.equalsIgnoreCase("ISP8031"))
                 {
                 if (biSCSI)
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x32;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
                 else
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
             }
         else if (ispString.equalsIgnoreCase("ISP8040"))
                 {
                 // ISP8040, ISP8041 and ISP8044 write 0x8042 with biSCSI; without it, ISP8040 and
                 // ISP8044 write 0x8044 and ISP8041 writes 0x8041.
                 if (biSCSI)
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x42;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
                 else
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x44;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
             }
         else if (ispString.equalsIgnoreCase("ISP8041"))
                 {
                 if (biSCSI)
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x42;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
                 else
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x41;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
             }
         else if (ispString.equalsIgnoreCase("ISP8044"))
                 {
                 if (biSCSI)
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x42;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
                 else
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x44;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
             }
         else if (ispString.equalsIgnoreCase("ISP8030"))
                 {
                 if (biSCSI)
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x32;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
                 else
                     {
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                     m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                     }
             }
         else if (ispString.equalsIgnoreCase("ISP2071"))
                 {
                 // ISP2071 writes 0x2071 whatever biSCSI is.
                 m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x71;
                 m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
                 }
        }
        else
        {
            // Adapter SubSystem ID not found.
            iChecked = 100;
        }

        return iChecked;
    }


    /**
     * Runs the same steps as updateImage(boolean); bFCoE only affects the device ID in the
     * ISP2031, ISP8031, ISP8030, ISP8040, ISP8041 and ISP8044 branches. biSCSI is tested first
     * there, so when both flags are true the iSCSI value is written.
     */
    public int updateImage(boolean biSCSI, boolean bFCoE)
    {
        int iChecked = 0;

        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID ( m_subsystemDeviceId, m_subsystemVendorId );

        if(null != adapterSubSystemID )
        {
            // Write the HW Type

            // Clear out any old values
            for(int i=NEW_BIOS_FILE_MODEL_VALUE_OFFET;i<NEW_BIOS_FILE_MODEL_VALUE_OFFET+NEW_BIOS_FILE_MODEL_VALUE_LENGTH;i++)
                m_Data[i] = (byte)0;

            // Copy the HW Type data into the buffer
            char[] acHWType = m_hwTypeString.trim().toCharArray(); //resultant char[]

            // Same zero-fill, capped copy and trailing space as updateImage(boolean); the space
            // again lands at offset 86 when the name has 18 or more characters.
            int iSize = Math.min(acHWType.length,NEW_BIOS_FILE_MODEL_VALUE_LENGTH );

            for(int i=NEW_BIOS_FILE_MODEL_VALUE_OFFET; i<NEW_BIOS_FILE_MODEL_VALUE_OFFET + iSize; i++)
                m_Data[i] = (byte)acHWType[i-NEW_BIOS_FILE_MODEL_VALUE_OFFET];

            // Terminate the HW Type with a space
            m_Data[NEW_BIOS_FILE_MODEL_VALUE_OFFET+iSize]=(byte)0x20;

            // Update the ISP and adapterType values in the image.
            String ispString = adapterSubSystemID.getISP();
            char[] acISP = ispString.substring(3,ispString.length()).toCharArray();

            // Fixed ISP digits used when biSCSI is set, as in the one-flag overload.
            char[] acSCSIISP = {'8','0','2','2'};

            if (biSCSI)
            {
                for(int i=ISP_STARTING_OFFSET;i<ISP_STARTING_OFFSET+ISP_LENGTH;i++)
                    m_Data[i] = (byte)acSCSIISP[i-ISP_STARTING_OFFSET];
            }
            else
            {
                for(int i=ISP_STARTING_OFFSET;i<ISP_STARTING_OFFSET+ISP_LENGTH;i++)
                    m_Data[i] = (byte)acISP[i-ISP_STARTING_OFFSET];
            }

            if(ispString.equalsIgnoreCase("ISP2300"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2300_TYPE;

            }
            else if(ispString.equalsIgnoreCase("ISP2312"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2312_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2322"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2322_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2322S"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2322S_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2422"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2422_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP6312"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_6312_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP6322"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_6322_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP5432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_5432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP5422"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_5422_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP2532"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2532_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8432"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8432_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8001"))
            {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8001_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8021"))
            {
                    // The type codes match updateImage(boolean) branch for branch; bFCoE is not
                    // read until the device ID chain.
                    if (biSCSI) 
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8022_TYPE;
                    else
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8021_TYPE;
            }
            else if(ispString.equalsIgnoreCase("ISP8020"))
            {
                    if (biSCSI) 
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8020_TYPE;
                        else
                        m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8021_TYPE;
            }
            else if (ispString.equalsIgnoreCase("ISP2031"))
                {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=0x40;
                }
            else if (ispString.equalsIgnoreCase("ISP8031"))
                {
                if ( biSCSI )
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8030_TYPE;
                else
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8031_TYPE;
                }
            else if (ispString.equalsIgnoreCase("ISP8040"))
                {
                if ( biSCSI )
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8042_TYPE;
                else
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8040_TYPE;
                }
            else if (ispString.equalsIgnoreCase("ISP8041"))
                {
                if ( biSCSI )
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8042_TYPE;
                else
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8041_TYPE;
                }
            else if (ispString.equalsIgnoreCase("ISP8044"))
                {
                if ( biSCSI )
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8042_TYPE;
                else
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8041_TYPE;
                }
            else if (ispString.equalsIgnoreCase("ISP8030"))
                {
                if ( biSCSI )
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8030_TYPE;
                else
                    m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_8031_TYPE;
                }
            else if (ispString.equalsIgnoreCase("ISP2071"))
                {
                m_Data[ADAPTER_TYPE_CODE_OFFSET]=ADAPTER_ISP_2071_TYPE;
                }
            else
            {
                 // Nothing to do.. Preserve the default.
            }

            // Populate the SubSystemVendor Id
            int iVendorID = m_subsystemVendorId;
            
            // Vendor ID split low byte first, as in the other overloads.
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET]=(byte)(iVendorID);
            m_Data[ADAPTER_SUBSYSTEM_VENDOR_ID_OFFSET +1]=(byte)((iVendorID>>>8)&0xFF);

            // To maintain backwards compatability we must assume old style
            // BIOS flash format and populate the PCI Device ID portion of the
            // image with the appropriate ID from the dictionary:
            if(ispString.equalsIgnoreCase("ISP2300"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x00;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2312"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x12;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2322"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x23;
            }
            else if(ispString.equalsIgnoreCase("ISP2422"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x24;
            }
            else if(ispString.equalsIgnoreCase("ISP2432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x24;
            }
            else if(ispString.equalsIgnoreCase("ISP6312"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x12;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x63;
            }
            else if(ispString.equalsIgnoreCase("ISP6322"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x63;
            }
            else if(ispString.equalsIgnoreCase("ISP5432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x54;
            }
            else if(ispString.equalsIgnoreCase("ISP5422"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x22;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x54;
            }
            else if(ispString.equalsIgnoreCase("ISP2532"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=0x25;
            }
            else if(ispString.equalsIgnoreCase("ISP8432"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x84;
            }
            else if(ispString.equalsIgnoreCase("ISP8001"))
            {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=0x01;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
            }
            else if(ispString.equalsIgnoreCase("ISP8021"))
            {
                if (biSCSI)
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x22;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
                 else
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x21;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            }
            else if(ispString.equalsIgnoreCase("ISP8020"))
            {
                if (biSCSI)
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x22;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
                 else
                {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x21;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            }
            else if (ispString.equalsIgnoreCase("ISP2031"))
                {
                // The ID is chosen in the order biSCSI, then bFCoE, then neither: for ISP2031 that
                // gives 0x8032, 0x8031 or 0x2031.
                if (biSCSI)
                    {
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x32;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                    }
                else if (bFCoE)
                    {
                    // With bFCoE the value matches what updateImage(boolean) writes for ISP2031
                    // when biSCSI is false.
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                    }
                else 
                    {
                    // Only when neither flag is set does ISP2031 get 0x2031, the same number as
                    // its name.
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                    m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
                    }
            }
        else if (ispString.equalsIgnoreCase("ISP8031"))
            {
            // ISP8031, and ISP8030 below, follow the same three-way choice: 0x8032, 0x8031, or
            // 0x2031 when neither flag is set.
            if (biSCSI)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else if (bFCoE)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else 
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
                }
        }
    else if (ispString.equalsIgnoreCase("ISP8040"))
            {
            // For ISP8040: 0x8042 with biSCSI, 0x8044 with bFCoE, 0x8040 with neither.
            if (biSCSI)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x42;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else if (bFCoE)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x44;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else 
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x40;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
        }
    else if (ispString.equalsIgnoreCase("ISP8041"))
            {
            // ISP8041 differs from ISP8040 only in the bFCoE case, writing 0x8041.
            if (biSCSI)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x42;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else if (bFCoE)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x41;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else 
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x40;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
        }
    else if (ispString.equalsIgnoreCase("ISP8044"))
            {
            // ISP8044 matches ISP8040: 0x8042, 0x8044 or 0x8040.
            if (biSCSI)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x42;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else if (bFCoE)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x44;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else 
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x40;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
        }
    else if (ispString.equalsIgnoreCase("ISP8030"))
            {
            if (biSCSI)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x32;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else if (bFCoE)
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x80;
                }
            else 
                {
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x31;
                m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
                }
        }
    else if (ispString.equalsIgnoreCase("ISP2071"))
            {
            // ISP2071 ignores both flags.
            m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET]=(byte)0x71;
            m_Data[ADAPTER_PCI_DEVICE_ID_OFFSET+1]=(byte)0x20;
            }
        }
        
        else
        {
            // Adapter SubSystem ID not found.
            iChecked = 100;
        }

        return iChecked;
    }

    /**
     * Checks that the image fits this adapter without changing it, since every checksum call here
     * passes false. Returns 0 on a match, 100 when the adapter is unknown or the type code at
     * offset 20 does not fit the adapter's ISP family, 101 when the ISP digits at offsets 9 to 12
     * differ in an image without the MODL marker, and 102 when the checksum does not match.
     */
    public int validate()
    {
        int iChecked = 0;       
        // Buffers for the expected and the stored ISP digits, used only by the digit comparison
        // for images without the MODL marker.
        byte currentISP[] ={0,0,0,0};
        byte biosISP[] = {0,0,0,0};
        
        // Same lookup as updateImage: subsystem device ID first, then vendor ID.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
        
        if(adapterSubSystemID != null)
        {
            // Images with the MODL marker are checked by type code and checksum; the others only
            // by their ISP digits, with no checksum test.
            if(isCommonBIOSImage())
            {	
                // The "2322S" test has to come before the "2322" one because indexOf("2322") also
                // matches "2322S"; swapped, 2322S adapters would be judged by the 2322 rule.
                if(adapterSubSystemID.getISP().indexOf("2322S") != -1)
                {	
                    // A 2322S adapter accepts only type code 0x21; a matching code then goes to
                    // the same checksum test getChecksum performs.
                    if(m_Data[ADAPTER_TYPE_CODE_OFFSET] != ADAPTER_ISP_2322S_TYPE)
                    {
                        iChecked = 100;
                    }
                    else if(computeChecksum(false)==false)
                    {	
                        iChecked = 102;
                    }
                }
                else if(adapterSubSystemID.getISP().indexOf("2322") != -1)
                {				

                    // A 2322 adapter accepts type code 0x1F or 0x1D; any other code gives 100
                    // without checking the checksum.
                    if((m_Data[ADAPTER_TYPE_CODE_OFFSET] != ADAPTER_ISP_6312_TYPE) && (m_Data[ADAPTER_TYPE_CODE_OFFSET] != ADAPTER_ISP_2322_TYPE))
                    {
                        iChecked = 100;
                    }
                    else
                    {
                        // getChecksum returns 102 on a mismatch and otherwise hands back iChecked,
                        // which is still 0 here.
                        iChecked = getChecksum(false, iChecked);
                    }
                }
                else if(adapterSubSystemID.getISP().indexOf("63") != -1)
                {
                    // Any ISP name containing "63", matched as a substring anywhere in the name,
                    // accepts type code 0x1F or 0x20.
                    if((m_Data[ADAPTER_TYPE_CODE_OFFSET] != ADAPTER_ISP_6312_TYPE) && (m_Data[ADAPTER_TYPE_CODE_OFFSET] != ADAPTER_ISP_6322_TYPE))
                    {
                        iChecked = 100;
                    }
                    else
                    {
                        iChecked = getChecksum(false, iChecked);
                    }
                }
                else if(adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_23xx")) != -1)
                    {

                    // Names containing the string HBAConstants returns for
                    // "Adapter_Hardware_Type_23xx" accept any type code except 0x1F and 0x20
                    // before the checksum test.
                    if((m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6312_TYPE) || (m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6322_TYPE))
                    {

                        iChecked = 100;	
                    }
                    else
                    {
                        iChecked = getChecksum(false, iChecked);
                    }
                }
                else if(adapterSubSystemID.is1MBFlashSupported()) 
                {

                    // Adapters reporting 1MB flash support follow the same rule as the branch
                    // above.
                    if((m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6312_TYPE) || (m_Data[ADAPTER_TYPE_CODE_OFFSET] == ADAPTER_ISP_6322_TYPE))
                    {

                        iChecked = 100;	
                    }
                    else
                    {
                        iChecked = getChecksum(false, iChecked);
                    }
                }
                else
                {
                    // An adapter that fits none of the families above fails with 100 even if its
                    // checksum is right.
                    iChecked = 100;
                }
            }
            else
            {
                // Digit check for images without the MODL marker.
                String hwTypeString = adapterSubSystemID.getISP();
                
                // Strips the three-character prefix as updateImage does; a name shorter than three
                // characters is left whole.
                if(hwTypeString != null && hwTypeString.length() >=3 )
                   hwTypeString = hwTypeString.substring(3,hwTypeString.length());
                
                // Compares the stored bytes at offsets 9 to 12 with the expected digits and stops
                // at the first difference with 101; the name needs at least four characters after
                // the prefix, or charAt throws. Example: for "ISP2432", stored "2432" returns 0,
                // while stored "2422" fails at i = 2.
                for(int i=0; i < 4;i++)
                {
                    // A null ISP name leaves currentISP at zero, so the comparison passes only if
                    // the stored bytes are zero as well.
                    if (hwTypeString != null)
                        currentISP[i] = (byte)hwTypeString.charAt(i);
                    biosISP[i] = m_Data[ISP_STARTING_OFFSET + i];
                    
                    if(biosISP[i] != currentISP[i])
                    {
                        iChecked = 101;
                        break;
                    }
                }
            }       
        }
        else
        {
            /* Adapter subsystem ID Not found in AdapterSubSystemIDs File set value to 100 */
            iChecked = 100;
        }
        return iChecked;
    }

        /**
         * Folds a checksum result into a status code: 102 on a mismatch, otherwise iChecked
         * unchanged. With update true the byte would be rewritten first and the check would always
         * pass; validate always passes false.
         */
        private int getChecksum(boolean update, int iChecked) {
            if(computeChecksum(update)==false)
            {
                iChecked = 102;
            }
            return iChecked;
        }
}
