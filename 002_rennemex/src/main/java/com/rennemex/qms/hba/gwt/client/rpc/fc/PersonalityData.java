/*
 * Serializable node carrying a named typed payload; next links nodes into a singly linked list
 * ended by null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public
class PersonalityData implements Serializable,IsSerializable  {
    public int iType;
    public int iSize;
    public char[]acPersonalityName=new char[64];
    /**
     * Each instance allocates a fixed 65536-byte buffer; the code does not tie iSize to it.
     */
    public byte[]data=new byte[65536];
    public char[]acReserved=new char[64];
    public int iReserved;
    public PersonalityData next;
}
