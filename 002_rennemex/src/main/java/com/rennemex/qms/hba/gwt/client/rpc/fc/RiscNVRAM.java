package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/*
 * The RiscNVRAM structure is used by the Link Configuration interfaces to retreive
 * and/or set the NVRAM data in the RISC.
 */
public class RiscNVRAM implements IsSerializable, Serializable {

	/**
	 * Fixed so Java serialization of saved or sent copies keeps working while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2361072128861476857L;

	public RiscNVRAM() {

	};

	/**
	 * A one-char array, so the copy constructor moves exactly one element.
	 */
	public	char[]		acVersion = new char [1]; /*	The version number of the data structure */

	public	int		iEnableHardLoopID;			/*	Use non-standard Hard Loop ID */
	public	int		iEnableFairness; 				/*	Enable loop fairness mode */
	public	int		iEnableFullDuplex;			/*	Enable full-duplex mode */
	public	int		iEnableFastPosting; 			/*	Enable fast posting mode */
	public	int		iEnableTargetMode;			/*	Enable target mode */
	public	int		iDisableInitiatorMode;		/*	Disable initiator mode */
	public	int		iEnableAddressDiscovery;	/*	Enable address discovery mode */
	public	int		iEnableLunResponse;			/*	Enable LUN present response */
	public	int		iEnablePortUpdateEvent;		/*	Enable ADISC and RSCN async events */
	public	int		iEnableFullLoginOnLip;		/*	Enable full login on LIP */
	public	int		iMaxFrameLength;			/*	Enable Max Frame Data Length */
	public	int		iMaxIocbAllocation;			/*	Max IOCB Allocation */
	public	int		iExecutionThrottle;			/*	Initiator Execution Throttle */
	public	int		iRetryCount;				/*	Retry Count */
	public	int		iRetryDelay;				/*	Retry Delay */
	public	char[]		acNodeName =new char[8];				/*	Node Name In Bytes */
	public	int		iAdapterHardLoopID;			/*	Adapter Hard Loop ID starting at 0 */
	public	int		iLunNotPresentResponse; 	/*	LUN not Present Response = 0 NOT Present 1 Present, no device 2 Present, no response */
	public	int		iLoginTimeout;				/*	Login Timeout */
	public	int		iExpandedIFWCB;				/*	Expand IFWCB */
	public	char[]		acReserved = new char[64];			/*	Reserved for internal use */
	public	int		iReserved;					/*	Reserved for internal use */

	/**
	 * Copy constructor. Array contents are copied element by element, so the new object shares no
	 * array with risc. A null risc leaves every field at its default. Each loop runs to the length
	 * of risc's array, so a source array longer than this object's array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public RiscNVRAM (RiscNVRAM risc) {
		if (risc != null) {
			for (int i=0; i< risc.acNodeName.length; i++) {
				acNodeName [i] = risc.acNodeName[i];
			}
			for (int i=0; i< risc.acReserved.length; i++) {
				acReserved [i] = risc.acReserved[i];
			}
			for (int i=0; i< risc.acVersion.length; i++) {
				acVersion [i] = risc.acVersion[i];
			}
			// Scalar fields are copied one by one; a field added to the class must also be added
			// here or copies will lose it.
			iAdapterHardLoopID = risc.iAdapterHardLoopID;
			iDisableInitiatorMode =risc.iDisableInitiatorMode;
			iEnableAddressDiscovery = risc.iEnableAddressDiscovery;
			iEnableFairness = risc.iEnableFairness;
			iEnableFastPosting = risc.iEnableFastPosting;
			iEnableFullDuplex = risc.iEnableFullDuplex;
			iEnableFullLoginOnLip = risc.iEnableFullLoginOnLip;
			iEnableHardLoopID = risc.iEnableHardLoopID;
			iEnableLunResponse =risc.iEnableLunResponse;
			iEnablePortUpdateEvent = risc.iEnablePortUpdateEvent;
			iEnableTargetMode = risc.iEnableTargetMode;
			iExecutionThrottle = risc.iExecutionThrottle;
			iExpandedIFWCB = risc.iExpandedIFWCB;
			iLoginTimeout = risc.iLoginTimeout;
			iLunNotPresentResponse = risc.iLunNotPresentResponse;
			iMaxFrameLength =risc.iMaxFrameLength;
			iMaxIocbAllocation = risc.iMaxIocbAllocation;
			iReserved = risc.iReserved;
			iRetryCount = risc.iRetryCount;
			iRetryDelay = risc.iRetryDelay;
		}
	}
}
