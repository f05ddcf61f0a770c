/*
 * GWT-serializable request bundling adapter number, sequence number, size and security data with a
 * personality payload.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class PersonalityRequest implements IsSerializable{
    public int iAdapter;
    public int iSequenceNumber;
    public int iSize;
    /**
     * Security is built eagerly, while PersonalityData starts null until a caller attaches a list
     * head.
     */
    public Security security=new Security();
    public char[] acReserved=new char[64];
    public int iReserved;
    public PersonalityData PersonalityData;
}
