package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

/**
 * Alarm constants. They are plain ints, so values must stay in step with the engine that sends the
 * alarms.
 */
public class netqlalarm {
    /**
     * Upper bound of 1024 on queued alarms.
     */
    public final static int MAX_QUEUE_SIZE = 1024;
    public final static int ALARM_TYPE_ADAPTER_STATUS = 0;                 /*  Alarm generated only when adapter status changes              */
    public final static int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE = 1;   /*  Alarm generated whenever a Set Adapter Parameters command is  */
                                                                           /*  executed successfully.                                        */
    public final static int ALARM_TYPE_DIAGNOSTICS_MODE = 2;               /*  Alarm generated when diagnostics mode is enabled or disabled  */
    public final static int ALARM_TYPE_ADAPTER_BEACON_CHANGE = 3;          /*  Alarm generated when adapter beaconing is enabled or disabled */
    /**
     * A size of 16 bytes holds an IPv6 address; IPv4 uses 4 of them.
     */
    public final static int REMOTE_IP_ADDR_SIZE = 16;                      /*  defines max ipv6 or ipv4 address size                         */
    public final static int MAX_HOSTNAME_LENGTH = 64;                      /*  defines max servername size                                   */
    public final static int MAX_PARAM_LENGTH = 256;
    /**
     * Set apart from the 0 to 3 alarm types so it cannot collide with them.
     */
    public final static int ALARM_TYPE_REMOVE_HBA_EVENTS = 50;             /*  message when we call the "remove" event                       */
    
    /*
     * Command values
     */    
    public final static int alarmNotify = 0x0001; /* Engine to Application alarm */
    
    /**
     * Command identifier for this alarm interface; it must match the engine exactly.
     */
    public final static int NETQLALARM = 351505;
    
    /**
     * Version 1; change it only when the alarm message format changes.
     */
    public final static int NETQLALARMVERS=0x00000001;  /* Current version */
}
