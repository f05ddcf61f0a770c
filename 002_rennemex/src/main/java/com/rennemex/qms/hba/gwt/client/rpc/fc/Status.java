package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/*
 * The Status structure contains the status and corresponding information
 * foe a command.
 *
 */
public class Status implements IsSerializable, Serializable{
	public	int			iStatus; 						/*	Status */
	/**
	 * Status text takes up to 512 chars; longer messages must be truncated by the writer.
	 */
	public	char[]			acStatus = new char[512]; 	/*	Status String */
	public	char[]			acReserved = new char[64];	/*	Reserved for future use. */
	public	int			iReserved;						/*	Reserved for future use. */
}
