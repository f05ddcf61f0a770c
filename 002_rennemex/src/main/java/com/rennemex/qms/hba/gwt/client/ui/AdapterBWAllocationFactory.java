/*
 * Keeps one shared, lazily built bandwidth-allocation tab panel per adapter in a static map.
 * findBy returns the cached panel or builds and caches a new one, and hostDisconnected drops the
 * entries for every adapter in the disconnected host's list, so the next findBy for those adapters
 * builds a fresh panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.Host;

import java.util.HashMap;
import java.util.Map;

public class AdapterBWAllocationFactory implements ConnectionListener {

	/**
	 * Static, so every factory instance and every findBy caller sees the same cache; lookups rely
	 * on Adapter's equals and hashCode.
	 */
	static Map<Adapter, AdapterBWAllocationTabPanel> tabPanelsByAdapter = new HashMap<Adapter, AdapterBWAllocationTabPanel>();

	public static AdapterBWAllocationTabPanel findBy(Adapter adapter)
	{
		
		AdapterBWAllocationTabPanel tabPanel = null;
		if ( tabPanelsByAdapter.containsKey(adapter) )
		{
			tabPanel = tabPanelsByAdapter.get(adapter);
		}
		// Also covers a key mapped to null, which gets replaced by a newly built panel.
		if (tabPanel == null )
		{
			tabPanel = new AdapterBWAllocationTabPanel(adapter);
			tabPanelsByAdapter.put(adapter,tabPanel);
		}
		return tabPanel;
	}

	@Override
	public void hostConnected(Host h)
	{		 			
	}

	@Override
	public void hostDisconnected(Host h)
	{
		Adapter adapters [] = h.getAdapterList();
		
		for (int i=0; i < adapters.length; i++) 
		{

			Adapter a = adapters[i];
			
			if (tabPanelsByAdapter.containsKey(a))
			{
				// Evicting the entry makes the next findBy build a new panel, whose constructor
				// registers itself with the host again.
				tabPanelsByAdapter.remove(a);						
			}
		}
	}

}
