/*
 * Wraps the head of a SrcAddressEntry chain; a null head leaves no addresses to walk.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SrcAddressList implements IsSerializable
{
	public SrcAddressEntry value;
}
