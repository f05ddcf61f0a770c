/*
 * Stores a six-byte hardware address as a short array and formats it as uppercase hex pairs joined
 * by hyphens. The constructors and setters copy values in, getMACAddressShortArray hands out a
 * fresh copy, and equals compares the formatted strings, so only the low 8 bits of each element
 * matter.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.io.Serializable;

/**
 * This class includes MAC address related methods
 */
public class MACAddress implements Serializable {

    private static final long serialVersionUID = -7731562467477742989L;
    
    public static final int MAC_ADDRESS_LENGTH = 6;

    /**
     * Always six elements; copy and setMACAddress write into this same array through
     * iUtils.shortArrayCopy.
     */
    private short[] m_MACAddress;
    private int m_Length = MAC_ADDRESS_LENGTH;

    public MACAddress() {
        m_MACAddress = new short[MAC_ADDRESS_LENGTH];
    }

    public MACAddress(short[] inputAddr) {
        this();

        // The field m_Length stays 6; input longer than 6 is cut off, and a shorter one leaves
        // trailing zeros.
        int length = inputAddr.length;
        if (length > MAC_ADDRESS_LENGTH) {
            length = MAC_ADDRESS_LENGTH;
        }

        for (int ii=0; ii < length; ii++) {
            m_MACAddress[ii] = inputAddr[ii];
        }
    }

    public void copy(MACAddress otherMAC){
    	if (otherMAC == null)
    		return;
        iUtils.shortArrayCopy(otherMAC.getMACAddressShortArray(), m_MACAddress);

    }
    public void setMACAddress(short[] macAddress){
    	if (macAddress != null)
    		iUtils.shortArrayCopy(macAddress, m_MACAddress);

    }



    public boolean equals(MACAddress otherMAC) {
        boolean returnEquals = false;
        if (otherMAC == null) {
            return returnEquals;
        }

        // Comparing the formatted strings makes elements 0x1AB and 0xAB equal, because formatting
        // masks each element to 0xFF.
        if(toString().equals(otherMAC.toString())) {
        	returnEquals = true;
        }
        return returnEquals;
    }

    public short[] getMACAddressShortArray(){
        // A new array, so callers cannot change this address through the returned value.
        short[] copy = new short[MAC_ADDRESS_LENGTH];
        for (int i = 0; i < MAC_ADDRESS_LENGTH; i++) {
            copy[i] = m_MACAddress[i];
        }
        return copy;
    }


    @Override
    public String toString(){
        // Example: {0x00,0x1B,0x21,0x0A,0xFF,0x05} gives 00-1B-21-0A-FF-05; values below 0x10 get
        // a leading zero so every pair has two digits.
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < m_Length-1; i++) {
            if ((m_MACAddress[i] & 0xFF) < 0x10) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString( m_MACAddress[i] & 0xFF));
            buffer.append("-");
        }
        if ((m_MACAddress[m_Length-1] & 0xFF) < 0x10) {
            buffer.append("0");
        }
        buffer.append(Integer.toHexString( m_MACAddress[m_Length-1] & 0xFF));
        return buffer.toString().toUpperCase();
    }
}
