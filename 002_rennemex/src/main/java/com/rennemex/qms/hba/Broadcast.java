/*
 * Broadcast timing constants in milliseconds, plus the preference names HostBroadcast reads to
 * enable broadcasting, set its sleep and decide whether already-known hosts are fired again.
 */
package com.rennemex.qms.hba;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class Broadcast {
    /** Default Broadcast Sleep Time */
    public static final int DEFAULT_BROADCAST_SLEEP = (90 * Broadcast.SECONDS_DIVISOR);

    public static final int INVALID_BROADCAST_SLEEP = -1;

    /**
     * Lower and upper bounds are 30000 ms and 600000 ms.
     */
    public static final int MIN_BROADCAST_SLEEP = (30 * Broadcast.SECONDS_DIVISOR);

    public static final int MAX_BROADCAST_SLEEP = (600 * Broadcast.SECONDS_DIVISOR);

    /**
     * Declared after the constants that use it, yet as a compile-time constant it is inlined, so
     * those products use 1000 rather than 0.
     */
    public static final int SECONDS_DIVISOR = 1000;

    /** node_broadcast_enable preference name */
    public static final String BROADCAST_ENABLE_KEY = HBAConstants.getString("node_broadcast_enable");

    /** node_broadcast_sleep preference name */
    public static final String BROADCAST_SLEEP_KEY = HBAConstants.getString("node_broadcast_sleep");

    /** node_auto_connect preference name */
    public static final String BROADCAST_NODE_AUTO_CONNECT_KEY = HBAConstants.getString("node_auto_connect");

    /** node_broadcast_fire_all_hosts preference name */
    public static final String BROADCAST_NODE_FIRE_ALL_HOSTS_KEY = HBAConstants.getString("node_broadcast_fire_all_hosts");
}
