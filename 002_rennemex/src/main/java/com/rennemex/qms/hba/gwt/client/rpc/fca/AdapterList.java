/*
 * A single-field holder for one AdapterEntry, whose next link may chain further adapters.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

//
// The AdapterList item
//
public class AdapterList implements IsSerializable
{
	public AdapterEntry value;
}
