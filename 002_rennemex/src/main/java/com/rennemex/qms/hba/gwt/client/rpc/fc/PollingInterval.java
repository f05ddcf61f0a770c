/*
 * GWT-serializable record pairing a polling interval integer with a Status and reserved fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class PollingInterval implements IsSerializable {
    public  int iPollingInterval;
    /**
     * Status is built with each instance, so readers can use it without a null check.
     */
    public  Status status=new Status();
    public  char[]acReserved=new char[64];
    public  int iReserved;
}
