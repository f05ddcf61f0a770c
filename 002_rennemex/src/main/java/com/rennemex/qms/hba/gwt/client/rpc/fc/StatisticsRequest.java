package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The StatisticsRequest structure is used to extract the statstics about
 * adapter specified.
 *
 */
public class StatisticsRequest implements IsSerializable {

	/**
	 * The adapter name takes priority; iAdapterNumber is used only when the name is empty.
	 */
	public	char[]		acName = new char[64]; /*	Adapter Name if known */
	public	int		iAdapterNumber; /*	Adapter Number if Name is not set */
	public	char[]		acReserved = new char[64]; /*	Reserved for future use. */
	public	int		iReserved;	/*	Reserved for future use. */
}
