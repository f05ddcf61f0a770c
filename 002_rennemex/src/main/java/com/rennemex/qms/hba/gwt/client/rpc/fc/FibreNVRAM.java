/*
 * Groups an adapter's NVRAM settings, in RISC, host and extended parts, with Security, Status and
 * a sequence number. It is serializable by GWT RPC and java.io.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class FibreNVRAM implements IsSerializable, Serializable {
		
		private static final long serialVersionUID = -2079970866428712834L;

		public FibreNVRAM() {
		}
		
		public int iSequenceNumber;
		public int iAdapterNumber;
		public RiscNVRAM risc = new RiscNVRAM();
		public HostNVRAM host = new HostNVRAM();
		public ExtendedNVRAM ext = new ExtendedNVRAM();
		public Security security = new Security();
		public Status status = new Status();
		public char[] acReserved = new char[64];
		public int iReserved;
		
		/**
		 * rawNVRAM must not be null; the three NVRAM parts are rebuilt through their own copy
		 * constructors, and a null ext yields a default ExtendedNVRAM.
		 */
		public FibreNVRAM(FibreNVRAM rawNVRAM) {
			iSequenceNumber = rawNVRAM.iSequenceNumber;
			iAdapterNumber = rawNVRAM.iAdapterNumber;
			risc = new RiscNVRAM(rawNVRAM.risc);
			host = new HostNVRAM(rawNVRAM.host);
			ext = new ExtendedNVRAM(rawNVRAM.ext);
			// Security and Status are shared by reference with rawNVRAM, so a change made through
			// either object shows in both.
			security = rawNVRAM.security;
			status = rawNVRAM.status;
			for (int i=0; i < rawNVRAM.acReserved.length; i++) {
				acReserved[i] = rawNVRAM.acReserved[i];	
			}
			iReserved = rawNVRAM.iReserved;	
		}
}
