package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//To handle alarms on connected hosts
public class AlarmHandler implements PauseAlarm {	
	public Map<String, Host> pausedAlarms = new HashMap<String, Host>(); //Paused alarms by host name.
	public List<Host> pauseAlarmClients = new ArrayList<Host>(); //List of hosts we have registered for.
	
	//Adds the host in the paused alarms list.
	public void handleAlarm(Host host){
		// Only the first alarm per host name is kept; later alarms for the same host while paused
		// are ignored.
		if(!pausedAlarms.containsKey(host.getHostName()))
			pausedAlarms.put(host.getHostName(), host);
	}
	
	//A reference for alarm handler gets attached to all the connected hosts. 
	public void registerPauseAlarmClients(){
    	// Every connected host gets this handler, and each is also remembered so deregistration
    	// reaches the same hosts even if the connection list changes later.
    	Host[] connectedHosts  = ConnectionManager.instance().getHostList();
    	if(connectedHosts != null){
    		for(int i=0 ; i < connectedHosts.length; i++){
				Host host = connectedHosts[i];
				host.registerPauseAlarmClient(this);
				pauseAlarmClients.add(host);
			}
		}
	}
	
	public void flushPausedAlarms(){
		MainEntryPoint entryPoint = MainEntryPoint.instance();
		for(Iterator<String> keySetItr = pausedAlarms.keySet().iterator(); keySetItr.hasNext();){
			Host host = pausedAlarms.get(keySetItr.next());
			// Asks once per paused host; only hosts the user confirms are disconnected, the rest
			// are just dropped from the paused list.
			boolean refresh = Window.confirm("Would you like to refresh Host:  " +host.getHostName() + ".");
			if(refresh)
				entryPoint.disconnect(host);
		}
		
		//Clear the paused alarms list.
		pausedAlarms.clear();
		//After flushing the alarms the host should be de-registered.
		deregisterPauseAlarmClients();
	}
	
	//Pause Alarm client de-registration.
	public void deregisterPauseAlarmClients(){
		for(Iterator<Host> listItr = pauseAlarmClients.iterator(); listItr.hasNext();){
			Host host = listItr.next();
			host.deregisterPauseAlarmClients(this);
		}
		
		// Cleared after deregistering so a later registerPauseAlarmClients does not list hosts
		// twice.
		pauseAlarmClients.clear();
	}
}
