package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

	/*
	 * The VITestRequest structure is used by the Vi_Remote_ViTest_HostRequest() api
	 * to specify which virtual interface is to be tested. The VI to test is specified
	 * by using a device/Remote_Host pair. If both values are supplied, then an active
	 * ViTest is started, otherwise, the device name will be checked, and the current
	 * results returned.
	 *
	 */
public class VITestRequest implements IsSerializable {
	/**
	 * Per the class comment, supplying both the device and the remote host name starts an active
	 * test, and a device name alone only returns the current results.
	 */
	public	int			nStop;					/*    Whether or not to stop a joint test session*/
	public	char[]		acDeviceName = new char[256];		/*    [IN]  The device name of the Vi to test from the viHost making the request*/
	public	char[]		acRemoteName = new char[256];		/*    [IN, OPT]  The Name of the ViHost to test with*/
	/**
	 * Used only when more than one remote host exports the VI.
	 */
	public	int			remote_index;			/*    Index into the Remote vis to use for remote transfer when the vi is exported by more than one Remote_Host.*/
	public	int			packets;				/*    [OPT]  Number of packets to send*/
	public	int			size;					/*    [OPT]  Size of packets to send.*/
	public	int			sending;				/*    [OPT]  Whether or not sending data from this node*/
	public	char[]		acReserved = new char[64];		/* Reserved for internal use*/
	public	int			iReserved;				/* Reserved for internal use*/
}
