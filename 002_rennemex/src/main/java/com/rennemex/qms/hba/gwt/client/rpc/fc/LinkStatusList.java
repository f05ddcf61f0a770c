/*
 * Wraps the first LinkStatusEntry of a chain linked through next; value starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LinkStatusList implements IsSerializable{
	public LinkStatusEntry value;
}
