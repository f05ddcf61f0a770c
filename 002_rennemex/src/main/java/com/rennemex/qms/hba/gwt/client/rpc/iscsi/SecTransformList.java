/*
 * Wraps the head of a SecTransform chain in one RPC field; a null head leaves no transforms to
 * walk.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecTransformList implements IsSerializable
{
	public SecTransform value;
}
