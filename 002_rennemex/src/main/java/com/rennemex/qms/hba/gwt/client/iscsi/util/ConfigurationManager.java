/*
 * Keeps a list of configuration listeners that callers add and remove, and provides a Runnable
 * that passes one change object to each listener registered at the moment it runs. Add and remove
 * lock both the manager and the list, and the inner runnable reads the same list through its
 * enclosing manager.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

import com.rennemex.qms.hba.gwt.client.iscsi.ConfigurationListener;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;

import java.util.ArrayList;

/**
 * A center point for configuration events. Manages the adding and removing of configuration listeners.
 */
public class ConfigurationManager
{

    /**
     * Add and remove both lock on this list object, so it must stay the same object after
     * construction for those locks to exclude each other.
     */
    protected transient volatile ArrayList<ConfigurationListener> m_configListeners = null;

    public ConfigurationManager()
    {
        m_configListeners =  new ArrayList<ConfigurationListener>();
    }

  /**
    * Listen for changes to configuration
    */
    public synchronized void addConfigurationListener( ConfigurationListener listener )
    {
        synchronized ( m_configListeners )  // Multi-thread access
        {
            m_configListeners.add(listener);
        }
    }

    public synchronized void removeConfigurationListener( ConfigurationListener listener )
    {
        synchronized (m_configListeners)
        {
            m_configListeners.remove(listener);
        }
    }

    public synchronized void fireConfigurationChange(Object obj)
    {
    }

    public class configChangedRunnable implements Runnable
    {
        Object m_Object = null;

        public configChangedRunnable(Object obj)
        {
            m_Object = obj;
        }

        public void run()
        {
            TraceClient.traceAt(
                    400,
                    "Start ConfigurationChange Thread Sync "
            );
            // toArray copies the current listeners, so a listener added or removed during this
            // loop affects only later runs, not this one.
            Object [] listeners = m_configListeners.toArray();
            for (int i=0;i<listeners.length;i++)
            {
                ((ConfigurationListener)listeners[i]).configurationChanged(m_Object);
            }
            TraceClient.traceAt(
                    400,
                    "Finished with ConfigurationChange Thread Sync"
            );
        }
    }

}
