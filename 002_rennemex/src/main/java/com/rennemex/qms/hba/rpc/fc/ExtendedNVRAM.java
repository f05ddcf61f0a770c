package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * extended NVRAM settings of an adapter
 */
public class ExtendedNVRAM implements XDRType, Cloneable {
	/**
	 * LIH timer operation mode
	 */
	public int iTimerOperationMode;
	/**
	 * Enable/Disable Point to Point operation
	 */
	public int iP2P;
	/**
	 * LIHA failure parameter
	 */
	public int iLIHAFailGoNonPart;
	/**
	 * Enables/Disables class 2 on adapter
	 */
	public int iEnableClass2;
	/**
	 * Specifies ACK0 to be enabled or disabled
	 */
	public int iEnableACK0;
	/**
	 * Enables/Disables Fibre Channel Tape support. Specify 1 (TRUE) to enable
	 * the adapter to act as an initiator to FC-Tape devices; specify 0 (FALSE)
	 * to disable FC-Tape support.
	 */
	public int iEnableFCTape;
	/**
	 * Enables/Disables the Fibre Channel Tape Support Confirmed command feature
	 * 
	 * @see #iEnableFCTape
	 */
	public int iEnableFCConfirm;
	/**
	 * Enables/Disables Command Reference Number support
	 */
	public int iEnableCRN;
	/**
	 * Enables/Disables LINK DOWN
	 */
	public int iNoLogoOnLinkDwn;
	/**
	 * Response interrupt accumulation timer
	 */
	public char cRespAccumulationTimer;
	/**
	 * Interrupt delay timer
	 */
	public char cIntrDelayTimer;
	/**
	 * Enable Read XFR RDY
	 */
	public int iEnableReadXferRdy;
	/**
	 * FCP response payload
	 */
	public int iFcpRspPayload;
	/**
	 * Fibre Channel data rate
	 */
	public int iDataRate;

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		// Object.clone gives a shallow copy. The clone shares the acReserved array with the
		// original, so writing into one array changes the other.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen because this class implements Cloneable. It is rethrown as an Error
			// rather than declared as a checked exception.
			throw new InternalError(e.toString());
		}
	}
	
	/**
	 * reserved member
	 */
	public char[] acReserved = new char[64];
	/**
	 * reserved member
	 */
	public int iReserved;

	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		// The wire order follows field groups, not the declaration of clone or the reserved
		// fields. Keep this sequence identical in xdr_decode.
		xs.xdr_encode_int(iTimerOperationMode);
		xs.xdr_encode_int(iP2P);
		xs.xdr_encode_int(iLIHAFailGoNonPart);

		xs.xdr_encode_int(iEnableClass2);
		xs.xdr_encode_int(iEnableACK0);
		xs.xdr_encode_int(iEnableFCTape);

		xs.xdr_encode_int(iEnableFCConfirm);
		xs.xdr_encode_int(iEnableCRN);
		xs.xdr_encode_int(iNoLogoOnLinkDwn);

		// The two timers go out as single chars between the int groups. Changing either to an int
		// would shift every field after it.
		xs.xdr_encode_char(cRespAccumulationTimer);
		xs.xdr_encode_char(cIntrDelayTimer);

		xs.xdr_encode_int(iEnableReadXferRdy);
		xs.xdr_encode_int(iFcpRspPayload);
		xs.xdr_encode_int(iDataRate);

		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}

		xs.xdr_encode_int(iReserved);
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		iTimerOperationMode = xs.xdr_decode_int();
		iP2P = xs.xdr_decode_int();
		iLIHAFailGoNonPart = xs.xdr_decode_int();

		iEnableClass2 = xs.xdr_decode_int();
		iEnableACK0 = xs.xdr_decode_int();
		iEnableFCTape = xs.xdr_decode_int();

		iEnableFCConfirm = xs.xdr_decode_int();
		iEnableCRN = xs.xdr_decode_int();
		iNoLogoOnLinkDwn = xs.xdr_decode_int();

		cRespAccumulationTimer = xs.xdr_decode_char();
		cIntrDelayTimer = xs.xdr_decode_char();

		iEnableReadXferRdy = xs.xdr_decode_int();
		iFcpRspPayload = xs.xdr_decode_int();
		iDataRate = xs.xdr_decode_int();

		// A new array is created on decode, so a clone made before decoding keeps the old reserved
		// contents.
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}

		iReserved = xs.xdr_decode_int();
	}
}
