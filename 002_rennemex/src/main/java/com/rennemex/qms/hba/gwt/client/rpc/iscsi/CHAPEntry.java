package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** CHAP Entry Update Parameters  ********************
 *
 * Attention: The below acChapSecretStr and acChapName are Strings. Strings need to be terminated
 * with a '\0' at the end of the string.
 *
 */

public class CHAPEntry implements IsSerializable {

	/**
	 * iLink gives an index link, while next gives the Java list link; a null next ends the list.
	 */
	public int               iLink;								// link to another CHAP Entry
	/**
	 * Mask with 0x3 for the incoming or outgoing direction; the third bit marks NV CHAP.
	 */
	public int               iFlags;							// low order 2 bits indicate Incoming or Outgoing CHAP, 3rd bit indicates NV CHAP

	// ChapSecret is for 406x firmware. ChapSecretStr is for 403x firmware. Secret is in plain text.

	public int               iChapSecretLength;				// String length of the Chap Secret
	public int               iCHAPIndex;						// the chap idx on this system
	public int               iCHAPType;						// used with Windows version only (illegal condition check)
	public short             wChapSecret[] = new short[208];		// unused yet
	/**
	 * Holds a '\0'-terminated ASCII string, so at most 207 chars fit before the terminator.
	 */
	public char              acChapSecretStr[] = new char[208]; // used by 403x only ASCII STRING
	public char              acChapName[] = new char[256];		// used by 403x only
	public Status            status = new Status();			// for write results
	public char              acReserved[] = new char[64];		// reserved
	/**
	 * Keep this length separate from iChapSecretLength: this one is the plain-text length.
	 */
	public int               iChapUnEncryptSecretLength;		// length of the Chap Secret when plain text
	public CHAPEntry         next;							// next CHAP entry in the list
} /* end _chap_entry */
