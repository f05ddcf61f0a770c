package com.rennemex.qms.hba;

import JRPC.XDRvoid;
import JRPC.clnt_broadcast;

import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.util.HostManager;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.net.InetAddress;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * HostBroadcast performs RPC broadcasts. Any servers found are placed
 * into the addresses vector of the broadcast handler.
 * 
 */
public class HostBroadcast extends Thread {

    /**
     * Maintains a vector of all registered HostListeners
     */
    transient Vector m_HostListeners = null;

    /** Sleep amount between broadcasts */
    int iBroadcastSleep = Broadcast.DEFAULT_BROADCAST_SLEEP;

    /** Reference to Broadcast Handler */
    public HostBroadcastImpl hostBroadcastImpl = null;

    
    /** node_broadcast preference name */
    public static final String BROADCAST_KEY = HBAConstants.getString("node_broadcast");

    /**
     * Construct a new HostBroadcast.
     */
    public HostBroadcast() {
	// initialize the listeners vector
	Trace.traceAt(Trace.LEVEL_MEM, "In HostBroadcast.");

	// The fallback "30000" ms differs from DEFAULT_BROADCAST_SLEEP; a non-numeric property throws
	// NumberFormatException from the constructor, and the value is not clamped to MIN or MAX.
	String broadcastSleepTimingString = Utilities.getProperty(Broadcast.BROADCAST_SLEEP_KEY, "30000");
	iBroadcastSleep = new Integer(broadcastSleepTimingString);
	
	m_HostListeners = new Vector();
	Trace.traceAt(Trace.LEVEL_MEM, "HostBroadcast created.");
	Trace.traceAt(Trace.LEVEL_MEM, "Out HostBroadcast.");
    }

    /**
     * Adds the HostListener provided to a list.
     * 
     * @param host
     *            the HostListener to add to the list
     */
    public void addHostListener(HostListener host) {
	m_HostListeners.addElement(host);
    }

    public void removeHostListener(HostListener host) {
	m_HostListeners.removeElement(host);
    }

    /**
     * Relays a HostChange event to all of the HostListeners.
     * 
     * @param host
     *            the name of the Host.
     */
    public void fireHostChange(String host) {
	// Works on a snapshot, so listeners may add or remove themselves during the callback without
	// affecting this pass.
	Object[] listeners = m_HostListeners.toArray();

	for (int i = 0; i < listeners.length; i++)
	    ((HostListener)listeners[i]).hostFound(host);
    }

    /**
     * Sets the Broadcast Sleep Time.
     * 
     * @param iNewBroadcaseSleep
     */
    public synchronized void setBroadcastSleep(int iNewBroadcaseSleep) {
	Trace.traceAt(Trace.LEVEL_LOW, "In HostBroadcast.setBroadcastSleep");
	iBroadcastSleep = iNewBroadcaseSleep;
	Trace.traceAt(Trace.LEVEL_LOW, "Out HostBroadcast.setBroadcastSleep");
    }

    /**
     * Returns the Broadcast Sleep time.
     * 
     * @return int
     */
    public synchronized int getBroadcastSleep() {
	Trace.traceAt(Trace.LEVEL_LOW, "In HostBroadcast.getBroadcastSleep");
	Trace.traceAt(Trace.LEVEL_LOW, "Out HostBroadcast.getBroadcastSleep.  Return:  "
		+ iBroadcastSleep + ".");
	return iBroadcastSleep;
    }

    /**
     * Returns a Vector containing IP addresses.
     * 
     * @return Vector
     */
    public synchronized Vector getBroadcastAddresses() {
	Trace.traceAt(Trace.LEVEL_LOW, "In HostBroadcast.getBroadcastAddresses");
	Trace.traceAt(Trace.LEVEL_LOW, "Out HostBroadcast.getBroadcastAddresses.");

	Vector hostBroadcastVector = new Vector();

	/** Working with Address Table */
	Vector addresses = (Vector)hostBroadcastImpl.getAddresses().clone();
	if (addresses != null && addresses.size() > 0) {
	    for (int i = 0; i < addresses.size(); i++) {
		// Return IP Address as a string from Java address

		InetAddress addr = (InetAddress)addresses.elementAt(i);

		hostBroadcastVector.add(addr.getHostAddress());
	    }
	}

	return hostBroadcastVector;
    }

    /**
     * Repeats the broadcast until the enable property is no longer "true" (checked once per cycle)
     * or the sleep is interrupted.
     */
    public void run() {
	Trace.traceAt(Trace.LEVEL_LOW, "In Broadcast.run.");

	/** Initialize Broadcast Object */
	hostBroadcastImpl = new HostBroadcastImpl();

	/** Inbound RPC Paramter */
	XDRvoid In = new XDRvoid();

	/** Outbound RPC Paramter */
	XDRvoid Out = new XDRvoid();

	/***********************************************************************
	 * Start Broadcast Jrpc
	 **********************************************************************/
	Trace.traceAt(Trace.LEVEL_LOW, "Starting Broadcast Thread!");

	// here is where we'll start out discovery loop that runs
	// in our own
	// thread
	// loop until interrupted or until the preferences
	// disable broadcasting
	while (Utilities.getProperty(Broadcast.BROADCAST_ENABLE_KEY, HBAConstants.getString("true"))
		.equalsIgnoreCase(HBAConstants.getString("true"))) {

	    // Invoke the garbage collector.
	    System.gc();

	    /**
	     * Query RPC servers on the network; exceptions are caught
	     * and logged
	     **/
	    try {
		// Start the broadcast if the broadcast object exists
		if (hostBroadcastImpl != null) {
		    // Clear the m_addressesVector Table
		    hostBroadcastImpl.clearAddresses();

		    // This do the broadcast - It uses the impl class to
		    // figure whethere New node should be added or update the
		    // status of existing node.
		    clnt_broadcast.clnt_broadcast(4397,
			    1, 0, In, Out,
			    hostBroadcastImpl);
		    // The three calls query different RPC program numbers through the same handler, so
		    // addresses from all of them gather in one vector.
		    clnt_broadcast.clnt_broadcast(351502,
			    1, 0,
			    In, Out, hostBroadcastImpl);
		    clnt_broadcast.clnt_broadcast(351504,
			    1, 0, In, Out,
			    hostBroadcastImpl);

		    // Cloned so host processing below does not hold or race the handler's vector.
		    Vector addresses = (Vector)hostBroadcastImpl.getAddresses()
			    .clone();

		    // We have got a list of the discovered hosts
		    HostManager hostManager = HostManager.instance();

		    for ( int i = 0; i < addresses.size(); i++ ) {
			try
			{
			    // change to only strip off a non numeric suffix
			    String delims = HBAConstants.getString("Period");
			    // getHostName may do a reverse lookup and can return a dotted IP string when the
			    // name does not resolve.
			    String hostName = ((InetAddress)addresses
				    .elementAt(i)).getHostName();
			    StringTokenizer tokenizer = new StringTokenizer(
				    hostName, delims);

			    Trace.traceAt(Trace.LEVEL_COM, "The original hostname is:  "
				    + hostName + ".");

			    // Search for Period
			    if (tokenizer.hasMoreTokens()) {
				// There was a period
				// Trim off delim and lowercase string
				String newHostNameString = tokenizer.nextToken(
					delims).toLowerCase();

				// The token may be an integer.
				// If it was an integer keep the full
				// host name.
				try {
				    // A numeric first label means hostName is a dotted IP, so it is kept whole
				    // instead of being cut to "192".
				    new Integer(newHostNameString);
				} catch (Exception ex) {
				    hostName = newHostNameString;
				}
			    }

			    // Ensures a newly added host is announced only once per cycle even when fire-all
			    // is on.
			    boolean bFired = false;

			    // Double check that the node does not already
			    // exist.
			    if (!hostManager.exists(hostName)) {
				hostManager.addEntry(hostName);
				fireHostChange(hostName);

				bFired = true;
			    }

			    // With fire-all on (the default), known hosts are re-announced every cycle, so
			    // listeners must tolerate repeats.
			    if (!bFired
				    && Utilities
					    .getProperty(
						    Broadcast.BROADCAST_NODE_FIRE_ALL_HOSTS_KEY,
						    HBAConstants.getString("true"))
					    .equalsIgnoreCase(HBAConstants.getString("true"))) {
				// The host already exists in the host manager.
				fireHostChange(hostName);
			    }

			    if ( Utilities.getProperty( 
				    Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY,
				    HBAConstants.getString("false")).equalsIgnoreCase(
				    HBAConstants.getString("true")) )
			    {
				// TBD    
			    }
			} catch (Exception ex) {
			    // Failed to parse host from address
			    Trace.warn("Unable to parse host address!");
			}
		    }
		} else {
		    // Address Object not found interrupt thread.
		    this.interrupt();
		}
	    } catch (Exception ex) {
		ex.printStackTrace();
		Trace.warn(ex.getMessage());
	    }

	    /**
	     * Sleep until the next broadcast.
	     * 
	     */
	    try {
		// iBroadcastSleep is read without the lock used by its setter, so a change may only show
		// up on a later cycle.
		sleep(iBroadcastSleep);
	    } catch (java.lang.InterruptedException ex) {
		// Interruption is the only way to stop the thread while broadcasting stays enabled.
		break;
	    }
	}
    }

    /**
     * Free Object
     */
    protected void finalize() throws Throwable {
	Trace.traceAt(Trace.LEVEL_MEM, "HostBroadcast freed.");
	// Free object
	hostBroadcastImpl = null;

	super.finalize();
    }
}
