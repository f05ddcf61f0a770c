/*
 * Wraps the head of an OptionROMData chain in one value field.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMDataList implements IsSerializable
{
    public OptionROMData value;
}
