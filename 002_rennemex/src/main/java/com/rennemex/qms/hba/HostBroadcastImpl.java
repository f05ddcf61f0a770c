package com.rennemex.qms.hba;

import JRPC.BroadcastHandler;
import JRPC.XDRType;

import com.rennemex.util.Trace;

import java.net.InetAddress;
import java.util.Vector;

/**
 * @name HostBroadcastImpl
 * 
 * @description Broadcast Implementas the
 *              BroadcastHandler JRPC class.
 * 
 * 
 */
class HostBroadcastImpl implements BroadcastHandler { 

    /** Listeners */
    Vector m_HostListeners = null;

    /** IP Address Vector */
    Vector addressesVector = null;

    /**
     * One instance collects replies for every broadcast call in a cycle; HostBroadcast clears it
     * at the start of each cycle.
     */
    public HostBroadcastImpl() {
	super();

	// initialize the addresses vector
	Trace.traceAt(Trace.LEVEL_MEM, "In HostBroadcastImpl.");
	addressesVector = new Vector();
	Trace.traceAt(Trace.LEVEL_MEM, "HostBroadcastImpl created.");
	Trace.traceAt(Trace.LEVEL_MEM, "Out HostBroadcastImpl.");
    }

    /**
     * Returns the IP addresses that are found during the broadcast.
     * 
     * @return Vector
     */
    public synchronized Vector getAddresses()
    {
	Trace.traceAt( Trace.LEVEL_LOW, "In HostBroadcastImpl.getAddresses." );

	Trace.traceAt( Trace.LEVEL_LOW, "Out HostBroadcastImpl.getAddresses.  Return " + addressesVector + ".");
    	// Returns the live vector, not a copy; callers clone it before iterating.
    	return addressesVector;
    }
    
    /**
     * Clears the addresses vector.
     *
     */
    public synchronized void clearAddresses()
    {
	Trace.traceAt( Trace.LEVEL_LOW, "In HostBroadcastImpl.clearAddresses." );
    	addressesVector.removeAllElements();
	Trace.traceAt( Trace.LEVEL_LOW, "Out HostBroadcastImpl.clearAddresses." );
    }
    
    /**
     * This method is called when receive a response from a particular host.
     * 
     * @param retval
     *            XDRType
     * @param addr
     *            InetAddress
     * @return boolean
     */
    public synchronized boolean onReply(XDRType retval, InetAddress addr) {
	int iSame = 0;
	Trace.traceAt( Trace.LEVEL_LOW, "In HostBroadcastImpl.onReply." );

	/** Check fo NULL Returns */
	if (addr != null && addressesVector != null) {
	    /** Check for Duplicates and break on the first one */
	    if (addressesVector.size() != 0)
	    {
		int iSize = addressesVector.size();
		for (int i = 0; i < iSize; i++) {
		    // InetAddress.equals compares the IP address, so a host that answers more than one
		    // program number is stored once.
		    if (addr.equals(addressesVector.elementAt(i))) {
		    	Trace.traceAt( Trace.LEVEL_LOW, "Found Duplicate Host with IP address:  "
			    	+ addr.getHostAddress() + " During Broadcasting." );
		    	iSame++;
		    	break;
		    }
		}

		// Found host and it was not duplicated so add
		if (iSame == 0) {
		    Trace.traceAt( Trace.LEVEL_LOW, "Found Host with IP address:  "
			    + addr.getHostAddress());

		    /**
		     * Guard against the addresses vector having been freed
		     */
		    if (addressesVector == null) {
		    	Trace.traceAt( Trace.LEVEL_LOW, "Address Vector NULL." );
		    	Trace.traceAt( Trace.LEVEL_LOW, "Out HostBroadcastImpl.onReply.  Return:  true" );
		    	return true;
		    }

		    addressesVector.addElement(addr);
		}
	    }
	    else
	    {
    		Trace.traceAt( Trace.LEVEL_LOW, "Found Host with IP address:  "
		    	+ addr.getHostAddress());

		/**
		 * Guard against the addresses vector having been freed
		 */
		if (addressesVector == null) {
		    Trace.traceAt( Trace.LEVEL_LOW, "Address Vector NULL." );
		    Trace.traceAt( Trace.LEVEL_LOW, "Out HostBroadcastImpl.onReply.  Return:  true" );
		    return true;
		}

		addressesVector.addElement(addr);
	    }
	} else {
	    Trace.traceAt( Trace.LEVEL_LOW, "Out HostBroadcastImpl.onReply.  Return:  true" );
	    return true;
	}

	/**
	 * If iSame >= 1 then that mean broadcase found duplicate so break All
	 * nodes should have been found
	 */
	if (iSame >= 1) {
	    Trace.traceAt( Trace.LEVEL_LOW, "Finished Broadcast." );
	    Trace.traceAt( Trace.LEVEL_LOW, "Out HostBroadcastImpl.onReply.  Return:  true" );
	    return true;
	}

	Trace.traceAt( Trace.LEVEL_LOW, "Out HostBroadcastImpl.onReply.  Return:  false" );
	return false;
    }	// End of onReply method.
    
    /**
     * Free up the object
     */
    protected void finalize() throws Throwable {
		Trace.traceAt(Trace.LEVEL_MEM, "HostBroadcastImpl freed.");
		/** De-Allocate Addresses Vector and store as NULL */
		addressesVector = null;
	
		super.finalize();
    }	// end of finalize
    
}
