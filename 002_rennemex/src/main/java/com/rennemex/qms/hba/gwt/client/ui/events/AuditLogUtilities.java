/*
 * Builds audit entries for the HBA event log from hosts, adapters or plain strings and hands each
 * one to the Event_HBALogManager singleton. The createEntry overloads work out a host name, an
 * adapter unique ID and a protocol. They then pass these to the two string-based overloads, or
 * call addEntry directly; both paths prefix the description with "Audit Log:  ". Host- and
 * adapter-based overloads return without logging when a required host, adapter or adapter host is
 * null. Overloads that omit type and sequence use 1 and 0, and those that omit severity pass 0.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.Host;

import java.util.Vector;

public class AuditLogUtilities {

    // global function to create audit log entries
    public static void createEntry(Host host, int iAdapter, String description, int typeSeq, long seqNumber) {

        if (host == null) {
            return;
        }
        // "All" stays as the adapter ID unless an adapter in the host's list has the requested
        // number.
        String adapterUniqueId = "All";
        Adapter adapter = null;
        Vector adapterListVector = host.getRealAdapterList();


        // The host's real adapter list is scanned for a matching adapter number, and the first
        // match ends the loop. Each element is cast to Adapter, so the vector must hold only
        // Adapter objects.
        for (int i = 0; i < adapterListVector.size(); i++) {
            adapter = (Adapter)(adapterListVector.elementAt(i));
            if (adapter.getAdapterNumber() == iAdapter) {
                adapterUniqueId = adapter.getUniqueID();
                break;
            }
        }

        String protocol = "";
        // The adapter is still null only when the list was empty, and the protocol then stays the
        // empty string.
        if (null != adapter)
            protocol = AdapterUtils.instance().getProtocolType(adapter);

        // the called overload adds the audit log prefix
        createEntry(host.getHostName(), adapterUniqueId, protocol, description, typeSeq, seqNumber);
    }

    // global function to create audit log entries
    public static void createEntry(Host host, Adapter adapter, String description, int typeSeq, long seqNumber) {

        if (host == null) {
            return;
        }

        // A null adapter is allowed here, and the entry is then logged against "All" with an empty
        // protocol.
        String protocol = "";
        String adapterUniqueId = "All";
        if (adapter != null) {
            protocol = AdapterUtils.instance().getProtocolType(adapter);
            adapterUniqueId = adapter.getUniqueID();
        }

        createEntry(host.getHostName(), adapterUniqueId, protocol, description, typeSeq, seqNumber);
    }

    // global function to create audit log entries
    public static void createEntry(Adapter adapter, String description, int typeSeq, long seqNumber) {

        // The host name is read from the adapter's own host, so an adapter without a host cannot
        // be logged and is dropped.
        if (adapter == null || adapter.getHost() == null) {
            return;
        }

        String protocol = AdapterUtils.instance().getProtocolType(adapter);
        String hostname = adapter.getHost().getHostName();

        createEntry(hostname, adapter.getUniqueID(), protocol, description, typeSeq, seqNumber);

    }

    // global function to create audit log entries
    public static void createEntry(Adapter adapter, String description, int severity, int typeSeq, long seqNumber) {

        if (adapter == null || adapter.getHost() == null) {
            return;
        }

        String protocol = AdapterUtils.instance().getProtocolType(adapter);
        String hostname = adapter.getHost().getHostName();

        // Passes the caller's severity on to the severity-taking string overload, whereas the
        // four-argument sibling above logs with severity 0.
        createEntry(hostname, adapter.getUniqueID(), protocol, description, severity, typeSeq, seqNumber);

    }

    // global function to create audit log entries
    public static void createEntry(Host host, Adapter adapter, String protocol, String description, int typeSeq, long seqNumber) {

        // Unlike the three-object overload that takes only a description, a null adapter here
        // drops the entry instead of logging it against "All".
        if (host == null || adapter == null) {
            return;
        }

        createEntry(host.getHostName(), adapter.getUniqueID(), protocol, description, typeSeq, seqNumber);

    }

    // global function to create audit log entries
    public static void createEntry(String hostname, String adapterUniqueId, String protocol,
            String description, int typeSeq, long seqNumber) {

        // Severity is fixed at 0 here, and the overload below is the one that carries a
        // caller-chosen severity.
        String newDescriptionString = "Audit Log:  " + description;
        Event_HBALogManager.instance().addEntry(hostname, adapterUniqueId, protocol, newDescriptionString,
                0, typeSeq, seqNumber);
    }

    // global function to create audit log entries with severity
    public static void createEntry(String hostname, String adapterUniqueId, String protocol,
            String description, int severity, int typeSeq, long seqNumber) {

        String newDescriptionString = "Audit Log:  " + description;
        Event_HBALogManager.instance().addEntry(hostname, adapterUniqueId, protocol, newDescriptionString,
                severity, typeSeq, seqNumber);
    }

    // global function to create audit log entries
    public static void createEntry(Adapter adapter, String description) {
        // Passes severity 0, so the entry also gets type 1 and sequence 0 from the overload below.
        createEntry(adapter, description, 0);
    }

    // global function to create audit log entries with severity
    public static void createEntry(Adapter adapter, String logmessage, int severity) {

        if (adapter == null || adapter.getHost() == null) {
            return;

        }
        // This overload and the explicit-protocol one build the prefixed text and call addEntry
        // themselves, so they skip the string overloads and the prefix is added only once.
        String description = "Audit Log:  " + logmessage;
        String protocol = AdapterUtils.instance().getProtocolType(adapter);
        String hostname = adapter.getHost().getHostName();

        Event_HBALogManager.instance().addEntry(hostname, adapter.getUniqueID(), protocol, description, severity,
                1, 0L);
    }

    // global function to create audit log entries for a given protocol
    public static void createEntry(Host host, Adapter adapter, String protocol, String logmessage) {

        if (adapter == null || host == null) {
            return;
        }

        String description = "Audit Log:  " + logmessage;
        String hostname = host.getHostName();

        Event_HBALogManager.instance().addEntry(hostname, adapter.getUniqueID(), protocol, description, 0,
                1, 0L);
    }

    // global function to create audit log entries
    public static void createEntry(Host host, Adapter adapter, String description) {

        if (adapter == null || host == null) {
            return;
        }

        // The protocol is taken from the adapter, and then the explicit-protocol overload adds the
        // prefix and uses type 1, sequence 0 and severity 0.
        createEntry(host, adapter, AdapterUtils.instance().getProtocolType(adapter), description);
    }
    
    public static void createEntry(String hostname, String adapterUniqueId, String protocol,
            String description) {
        // Uses type 1 and sequence 0. Severity ends up 0 through the six-argument string overload.
        createEntry(hostname, adapterUniqueId, protocol, description, 1, 0L);
    }
    
    public static void createEntry(Host host, int iAdapter, String description) {
        // Uses type 1 and sequence 0. The adapter number is resolved against the host's adapter
        // list by the five-argument overload.
        createEntry(host, iAdapter, description, 1, 0L);
    }

    public static void createEntry(String hostname, String adapterUniqueId, String protocol,
            String description, int severity) {
        // Uses the same type and sequence defaults as above but keeps the caller's severity.
        createEntry(hostname, adapterUniqueId, protocol, description, severity, 1, 0L);
    }
}
