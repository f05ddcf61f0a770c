/*
 * Holds the head of a StatusEntry chain linked through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class StatusList implements IsSerializable{
    public StatusEntry value; 
}
