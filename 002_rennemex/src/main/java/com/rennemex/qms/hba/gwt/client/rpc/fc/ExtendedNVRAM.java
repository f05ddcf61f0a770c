/*
 * Holds extended NVRAM settings as ints and chars, serializable by GWT RPC and java.io, with a
 * fixed serialVersionUID. Its copy constructor is what FibreNVRAM's copy constructor uses to
 * duplicate the ext part.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class ExtendedNVRAM implements IsSerializable, Serializable {

	private static final long serialVersionUID = -5261022947165941658L;

	public ExtendedNVRAM() {
	}

	public int iTimerOperationMode;
	public int iP2P;
	public int iLIHAFailGoNonPart;
	public int iEnableClass2;
	public int iEnableACK0;
	public int iEnableFCTape;
	public int iEnableFCConfirm;
	public int iEnableCRN;
	public int iNoLogoOnLinkDwn;
	public char cRespAccumulationTimer;
	public char cIntrDelayTimer;
	public int iEnableReadXferRdy;
	public int iFcpRspPayload;
	public int iDataRate;
	public char[] acReserved = new char[64];
	public int iReserved;
	
	/**
	 * A null rawExt leaves every field at its default: zeros and a new 64-char reserved array.
	 */
	public ExtendedNVRAM(ExtendedNVRAM rawExt) {
		if(rawExt != null) {
			// Copies chars into this object's own array, so the copy does not share it. The source
			// must hold at most 64 chars, and any slots it lacks stay zero.
			for (int i=0; i < rawExt.acReserved.length; i++) {
				acReserved[i] = rawExt.acReserved[i];	
			}
			cIntrDelayTimer = rawExt.cIntrDelayTimer;
			cRespAccumulationTimer = rawExt.cRespAccumulationTimer;
			iDataRate = rawExt.iDataRate;
			iEnableACK0 = rawExt.iEnableACK0;
			iEnableClass2 = rawExt.iEnableClass2;
			iEnableCRN = rawExt.iEnableCRN;
			iEnableFCConfirm = rawExt.iEnableFCConfirm;
			iEnableFCTape = rawExt.iEnableFCTape;
			iEnableReadXferRdy = rawExt.iEnableReadXferRdy;
			iFcpRspPayload = rawExt.iFcpRspPayload;
			iLIHAFailGoNonPart = rawExt.iLIHAFailGoNonPart;
			iNoLogoOnLinkDwn = rawExt.iNoLogoOnLinkDwn;
			iP2P = rawExt.iP2P;
			iReserved = rawExt.iReserved;
			iTimerOperationMode = rawExt.iTimerOperationMode;
		}
	}
}
