/*
 * Serializable response pairing a control value, size and Status with an optional personality
 * payload list.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public
class PersonalityResponse implements Serializable,IsSerializable {
    public int iControl;
    public int iSize;
    /**
     * Status is created eagerly, so it is never null after construction; PersonalityData defaults
     * to null.
     */
    public Status status=new Status();
    public char[]acReserved=new char[64];
    public int iReserved;
    public PersonalityData PersonalityData;
}
