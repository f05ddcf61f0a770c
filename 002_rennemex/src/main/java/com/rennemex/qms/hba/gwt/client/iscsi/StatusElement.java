package com.rennemex.qms.hba.gwt.client.iscsi;

/**
 * Interface used to define status element exposed and implemented by various
 * view components.
 */
public interface StatusElement {

    /* Prioritized in increasing order */
    public static final int BAD = 0;
    /**
     * Lower values are worse, so the worst of several statuses is the minimum of the values.
     */
    public static final int WARN = 1;
    public static final int GOOD = 2;

    /**
     * UNKNOWN sits above GOOD numerically, so a plain minimum treats it as the best value.
     */
    public static final int UNKNOWN = 3;

    /**
     * Provide status information for the instance implementing this method.
     *
     * @return one of the status enums defined as static finals
     */
    int getStatus();

    /**
     * Determine if there are new and yet unacknowledged alarms which need attention.
     *
     * @return true if new alarms exist, otherwise false
     */
    boolean newAlarmsExist();

    /**
     * Acknowledge the alarms were seen by the user.
     *
     */
    void acknowledgeAlarms();
}
