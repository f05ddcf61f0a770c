package com.rennemex.qms.hba.gwt.client.iscsi;

/**
 * Listener notified when a configuration changes.
 */
public interface ConfigurationListener {
   /**
    * The argument is passed on to listeners as given, with no fixed type.
    */
   public void configurationChanged( Object object );
}
