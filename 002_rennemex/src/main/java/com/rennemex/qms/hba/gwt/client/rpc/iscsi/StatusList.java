/*
 * Wraps the head of a StatusEntry chain; a null head leaves no adapters to walk.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class StatusList implements IsSerializable
{
	public StatusEntry value;
}
