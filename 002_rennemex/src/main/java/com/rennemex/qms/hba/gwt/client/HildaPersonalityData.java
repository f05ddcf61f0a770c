/*
 * Walks a chain of personality data records and keeps the byte buffers of the 0xA6, 0x82 and 0x71
 * records. From them it derives the current configuration bit (0 FC, 1 CNA) and whether the
 * personality can be changed. The constructor runs init, which fills the buffers through
 * fillDataBuffers before testing any byte. updatePersonalityConfig edits byte 4 of the 0xA6 record
 * in place and recomputes that record's checksum, but leaves m_iPersonalityConfig unchanged, so
 * revertSettings can write the earlier byte back.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityResponse;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.io.Serializable;

public class HildaPersonalityData implements IsSerializable, Serializable {

    public static final Integer CONFIG_FC =   0;
    public static final Integer CONFIG_CNA =   1;
    /**
     * Clearing bit 0 and then ORing in the new value keeps bits 7 to 1. For example, 0x03 with
     * config 0 gives 0x02.
     */
    public static final Integer BIT_MASK_0xA6 = 0xFE; // Only change the last bit for preserving other bits
    public static final Integer BIT_MASK_0xB2 = 0xC0; // Only get the top two bits which determine if personality is supported
    public static final Integer BIT_MASK_0x71 = 0x10; // Only get the 5th bit which determines if personality is supported

    private byte[] b71Data;
    private byte[] ba6Data;
    private byte[] b82Data;
    private boolean isPersonalityChangeSupported = false;
    private PersonalityResponse personalityResponse;
    private PersonalityData b71DataObj;
    private PersonalityData b82DataObj;
    private PersonalityData ba6DataObj;
    private int m_iPersonalityConfig;

    public HildaPersonalityData() {
    }

    public HildaPersonalityData(PersonalityResponse personalityResponse) {
        this.personalityResponse = personalityResponse;
        init();
    }

    private void init() {
        if (personalityResponse != null) {
            fillDataBuffers(personalityResponse.PersonalityData);

            if (ba6Data != null) {
                // The byte is sign-extended into the int, but only bit 0 is read by
                // getPersonalityConfig.
                m_iPersonalityConfig = ba6Data[4];
            }

            if (b82Data != null) { // Mask the top two bits of byte 14 ( 0xC0 )
                // The top two bits must be exactly binary 10. For example, 0x85 & 0xC0 = 128
                // counts as supported, while 0xC5 gives 192 and does not.
                if ((b82Data[14] & BIT_MASK_0xB2) == 128) {  
                    isPersonalityChangeSupported = true;
                } else {
                    isPersonalityChangeSupported = false;
                }
            }
            
            // The 0x71 bit can only narrow a positive result from the 0x82 test. If there is no
            // 0x82 buffer, the flag stays false.
            if (b71Data != null && isPersonalityChangeSupported) {
                if ((b71Data[64] & BIT_MASK_0x71) > 0) {
                    isPersonalityChangeSupported = true;
                } else {
                    isPersonalityChangeSupported = false;
                }
                
            }
            
        }
    }

    public boolean isPersonalityChangeSupported() {
        return isPersonalityChangeSupported;
    }

    public int getPersonalityConfig() {
        return m_iPersonalityConfig & 0x01 ; // Lowest bit determines personality 0-FC,1-CNA
    }

    public void setPersonalityConfig(int config) {
        m_iPersonalityConfig = (byte) ((m_iPersonalityConfig & BIT_MASK_0xA6) | config);
    }
    
    public void updatePersonalityConfig(int config) {
        // The byte is built from the stored config, so a caller that already ran
        // setPersonalityConfig writes that value. The 0xA6 record must be present.
        ba6DataObj.data[4] = (byte) ((m_iPersonalityConfig & BIT_MASK_0xA6) | config);
        updateChecksum();
    }

    /**
     * The checksum is the two's complement of the sum of the 64 little-endian 32-bit words in
     * bytes 0 to 255. It is taken with its own field zeroed, so all 64 words then add up to 0
     * modulo 2^32. The data must hold at least 256 bytes.
     */
    public void updateChecksum()
    {
        int INITIAL_CHECKSUM_BYTE_START_OFFSET = 252;
        int checksum = 0, realchecksum = 0;
        // Initialize Checksum to zero
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET] = 0;
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET + 1] = 0;
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET + 2] = 0;
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET + 3] = 0;

        // Generate checksum
        for (int i = 0; i < 256; i = i + 4) {
            // Masking each byte with 0xFF stops sign extension from spilling into the higher bytes
            // of the word.
            int iValue = (ba6DataObj.data[i] & 0xFF) |
                    ((ba6DataObj.data[i + 1] & 0xFF) << 8) |
                    ((((ba6DataObj.data[i + 2] & 0xFF)) << 16)) |
                    ((ba6DataObj.data[i + 3] & 0xFF) << 24);

            checksum = iValue + checksum;
        }
        realchecksum = (checksum & 0xFFFFFFFF);

        // Negating the sum means that adding the stored checksum back brings the total to zero.
        realchecksum = (~realchecksum) + 1;
        realchecksum = (realchecksum & 0xFFFFFFFF);
             
        // Update new checksum
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET] = (byte) (realchecksum & 0x000000FF);
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET + 1] = (byte) ((realchecksum & 0x0000FF00) >> 8);
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET + 2] = (byte) ((realchecksum & 0x00FF0000) >> 16);
        ba6DataObj.data[INITIAL_CHECKSUM_BYTE_START_OFFSET + 3] = (byte) ((realchecksum & 0xFF000000) >> 24);
    }
    
    public PersonalityData getb82DataObj() {
        return b82DataObj;
    }
    
    public PersonalityData getba6DataObj() {
        return ba6DataObj;
    }
    
    public void revertSettings() {
        // Only byte 4 is restored. The checksum bytes keep whatever updateChecksum last wrote.
        ba6DataObj.data[4] = (byte) m_iPersonalityConfig;
    }
    
    /**
     * The recursion ends when next is null. A later record of the same type replaces the buffer of
     * an earlier one.
     */
    private void fillDataBuffers(PersonalityData personalityData) {
        if (personalityData == null) {
            return;
        }
        if (personalityData.iType == 0xA6) {
            ba6DataObj = personalityData;
            ba6Data = personalityData.data;
        } else if (personalityData.iType == 0x82) {
            b82DataObj = personalityData;
            b82Data = personalityData.data;
        } else if (personalityData.iType == 0x71) {
            b71DataObj = personalityData;
            b71Data = personalityData.data;
        } else {
            //Must not happen, log this condition in server as warning
            MainEntryPoint.getService().warn("Invalid region. RegionCode= " + personalityData.iType, CallBackUtil.callBackTrace);
        }
        // Unknown types are only reported, and the walk still goes on to the following record.
        fillDataBuffers(personalityData.next);
    }

}
