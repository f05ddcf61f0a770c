/*
 * Represents one iSCSI storage device as a Device subclass that can be sent through GWT RPC. It
 * adds an iSCSI name, plus a Target and an HBA that callers attach through setters after
 * construction. When both links are set, status queries go to the HBA's device database entry for
 * the target's instance; otherwise they use the Device status. toString and isActive build on
 * these lookups, so their results change once the setters are called.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;

public class iSCSIDevice extends Device implements StatusElement, Serializable , IsSerializable {
	 static final long  serialVersionUID = 1148094938962700201L;
	
	String	 m_iSCSINamejString = null;
	private Target	mSCSITarget = null;
	private HBA hba = null;
	
	/**
	 * GWT RPC serialization needs this no-argument constructor. It leaves the name, the target and
	 * the HBA null.
	 */
	public iSCSIDevice () {
		super();
	}

	public iSCSIDevice (final int   			anInt_in_iBus,
                        final int   			anInt_in_iTarget,
                        final int				anInt_in_iLun,
                        final int               anInt_in_iLoopId,
                        final int               anInt_in_iType,
                        final String 			aString_in_VendorIdString,
                        final String 			aString_in_ProductIdString,
                        final String 			aString_in_ProductRevisionString,
                        final String            aString_in_iSCSIName,
                        final char              aChar_in_cMultipathControl,
                        final char              aChar_in_cNewMultipathControl,
                        final short             aShort_in_wFlags,
                        final short  			aShort_in_lDeviceFlags,
                        final int               anInt_in_iBound,
                        final short  			aShort_in_lBeaconFlags,
                        final char [] 			aCharArray_in_SerialNumber) {
	
		// The three char-array slots of the Device constructor receive new zero-filled arrays of
		// 4, 8 and 8 chars rather than caller data. The other arguments are passed through in the
		// order they were received.
		super(anInt_in_iBus,
			  anInt_in_iTarget,
			  anInt_in_iLun,
			  anInt_in_iLoopId,
			  anInt_in_iType,
			  aString_in_VendorIdString,
			  aString_in_ProductIdString,
			  aString_in_ProductRevisionString,
              new char[4],
              new char[8],
              new char[8],
			  aChar_in_cMultipathControl,
			  aChar_in_cNewMultipathControl,
			  aShort_in_wFlags,
			  aShort_in_lDeviceFlags,
			  anInt_in_iBound,
			  aShort_in_lBeaconFlags,
			  aCharArray_in_SerialNumber);
		
		// The name is stored after GeneralUtils.stripChars runs on it, so getiSCSIName returns
		// that result rather than the raw argument.
		m_iSCSINamejString = GeneralUtils.stripChars(aString_in_iSCSIName);
	}
	

    public String getiSCSIName () { return this.m_iSCSINamejString; }
    public Target get_iSCSITarget()
    {
        return mSCSITarget;
    }
    public void set_iSCSITarget(final Target aISCSITarget)
    {
    	mSCSITarget = aISCSITarget;
    }

	@Override
    public int getStatus()
    {
    	
    	// Prefer the state from the HBA's device database entry when one exists.
    	
    	int returnStatus;

		// A found entry's state is used only when both links are set. A missing link or a missing
		// entry falls back to Device.getStatus.
		if ( hba != null && mSCSITarget != null ) {
			DevDBEntry ddb = hba.findDeviceDataBaseEntry(mSCSITarget.getInstance());
			if ( ddb != null ) {
				returnStatus =  ddb.getState();
			} else {
				returnStatus = super.getStatus();
			}
		} else {
			returnStatus = super.getStatus();
		}
        return returnStatus;
    }
    
    public String getStatusString()
    {
 		// Unlike getStatus, this has no Device fallback. Without both links or a matching entry,
 		// the result is the empty string.
 		String sStatus = "";

		// Only if both HBA and target have been set
		if ( hba != null && mSCSITarget != null ) {
			DevDBEntry thisDDB = hba.findDeviceDataBaseEntry(mSCSITarget.getInstance());
			if ( thisDDB != null ) {
				sStatus = thisDDB.getStateString();
			}
		} 
    	
    	return sStatus;
    }
    
	public HBA get_iSCSIHBA() {
		return hba;
	}

	public void set_iSCSIHBA(HBA hBA) {
		hba = hBA;
	}

	/**
     * Always true for iSCSI devices.
     */
    @Override
    public boolean isiSCSIDevice () { return true; }
  
    @Override
    public String toString() {
    	String strReturn = "";
    	
    	// Without a target, the result is the empty string.
    	if ( this.get_iSCSITarget() != null )
    		strReturn = this.get_iSCSITarget().getTargetTreeName(false);
    	
    	return strReturn.toString();
    }   

    @Override
    public boolean isActive() {
    	// Returns true only when getStatus returns 4. It therefore follows the same entry-first
    	// lookup and can change once the HBA and the target are set.
    	return this.getStatus() ==  4 ? true : false;
    }
}
