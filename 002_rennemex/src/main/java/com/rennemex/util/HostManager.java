package com.rennemex.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the names of the hosts found so far (by the discovery broadcast), so each new host is
 * announced once. One instance per JVM.
 */
public class HostManager {

    private static HostManager INSTANCE = null;

    private final Set<String> m_Hosts = new HashSet<String>();

    private HostManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create one instance only.
     */
    public static synchronized HostManager instance() {
        if (INSTANCE == null)
            INSTANCE = new HostManager();
        return INSTANCE;
    }

    public synchronized boolean exists(String hostName) {
        return m_Hosts.contains(hostName);
    }

    /**
     * Adding a name already present changes nothing, since the set keeps each name once.
     */
    public synchronized void addEntry(String hostName) {
        m_Hosts.add(hostName);
    }
}
