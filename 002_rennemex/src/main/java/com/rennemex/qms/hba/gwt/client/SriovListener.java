/*
 * Declares one callback that receives an event name and the PhysicalFunction it concerns.
 */
package com.rennemex.qms.hba.gwt.client;

public interface SriovListener {
    public void onUpdate(String eventName, PhysicalFunction pf);
}
