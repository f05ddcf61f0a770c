/*
 * Keeps one shared record of the browser client area's size and passes window close and resize
 * events on to registered ClientWindowListener objects. The constructor reads the current size
 * from GWT's Window and hooks resize and close handlers, so the stored width and height follow
 * later resizes. It also hands out stacked vertical positions for status pop-ups:
 * getStatusCoordinates reserves a height slot in coordinatesInUse, and freeCoordinates must be
 * called with the same object to release that slot.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.ui.HostStatusPopUpPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClientWindowManager {

	private int clientWindowWidth = 0;
	private int clientWindowHeight = 0;
	/**
	 * Created lazily by get(); every caller shares this one instance and its listener list.
	 */
	private static ClientWindowManager clientWindowManager = null;

	/**
	 * Each key is a reserved slot height in pixels, and the value is the same height; only the key
	 * set is consulted.
	 */
	private Map<Integer, Integer> coordinatesInUse = new HashMap<Integer, Integer>();

	public static ClientWindowManager get() {
		if( clientWindowManager == null){
			clientWindowManager = new ClientWindowManager();
		}
		return clientWindowManager;
	}

	/**
	 * Private so that instances come only from get(); the size is read before the handlers are
	 * added, so the getters return a real size even before any resize event.
	 */
	private ClientWindowManager() {
		// initialize client window height and width
		clientWindowWidth = Window.getClientWidth();
		clientWindowHeight = Window.getClientHeight();

		addWindowResizeHandler();
		addWindowCloseHandler();
	}

	private List<ClientWindowListener> windowListenerClients = new ArrayList<ClientWindowListener>();


	/**
	 * Duplicates are detected through equals, so registering the same listener twice still gives
	 * one callback per event.
	 */
	public  void registerWindowListener(ClientWindowListener client){
		if( !windowListenerClients.contains(client))
			windowListenerClients.add(client);
	}

	public void fireOnWindowClose() {
		Iterator<ClientWindowListener> itr = windowListenerClients.iterator();
		while( itr.hasNext()){
			ClientWindowListener listener = itr.next();
			listener.onWindowClose();
		}
	}

	private void addWindowResizeHandler() {
		Window.addResizeHandler(new ResizeHandler() {
			@Override
			public void onResize(ResizeEvent event) {
				// The new size is stored before listeners are notified, so a listener that calls
				// getClientWidth or getClientHeight sees the new values.
				clientWindowWidth = event.getWidth();
				clientWindowHeight = event.getHeight();
				fireOnWindowResize();
			}
		});
	}

	public void fireOnWindowResize() {
		Iterator<ClientWindowListener> itr = windowListenerClients.iterator();
		while( itr.hasNext()){
			ClientWindowListener listener = itr.next();
			listener.onWindowResize();
		}
	}

	private void addWindowCloseHandler() {
		Window.addCloseHandler(new CloseHandler< Window>() {
			@Override
			public void onClose(CloseEvent<com.google.gwt.user.client.Window> event) {
				fireOnWindowClose();
			}
		});
	}

	public int getClientWidth(){
		return clientWindowWidth;
	}

	public int getClientHeight(){
		return clientWindowHeight;
	}

	/**
	 * Releases the slot keyed by the raw, unadjusted height, which is the same value
	 * getStatusCoordinates used as the map key.
	 */
	public void freeCoordinates(ConnectionStatusCoordinates coordinates) {
		coordinatesInUse.remove(coordinates.getActualHeight());
	}

	/**
	 * Stacks slots upward from the bottom in steps of 160 pixels; for example, with a client
	 * height of 800, successive calls return heights 800, 640, 480 and 320. The next candidate,
	 * 160, is below 200, so the search goes back to the full client height and reserves 800 again.
	 */
	public ConnectionStatusCoordinates getStatusCoordinates(){
		ConnectionStatusCoordinates coordinates = null;
		if( coordinatesInUse.isEmpty()){
			coordinates = new ConnectionStatusCoordinates(getClientWidth(), getClientHeight());
			coordinatesInUse.put(getClientHeight(), getClientHeight());
		} else {
			boolean found = false;
			Integer maxUsedHeight = getClientHeight();
			while( !found ) {
				if( coordinatesInUse.containsKey(maxUsedHeight)){
					maxUsedHeight -= 160;
				} else{
					//condition to check height
					if( maxUsedHeight < 200 ){
						// When stepping up would go past the 200-pixel floor, the bottom position
						// is used instead of searching further.
						maxUsedHeight = getClientHeight();
					}
					found = true;
					coordinates = new ConnectionStatusCoordinates( getClientWidth(), maxUsedHeight);
					coordinatesInUse.put(maxUsedHeight, maxUsedHeight);
				}
			  }
		}
		return coordinates;
	}

	/**
	 * Inner (non-static) class, so each instance belongs to a ClientWindowManager; it stores a
	 * reference point, and the plain getters return that point less the pop-up panel size.
	 */
	public class ConnectionStatusCoordinates {
		private int width = 0;
		private int height = 0;

		public ConnectionStatusCoordinates(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			// Subtracting the panel width gives the x position at which a panel of
			// HostStatusPopUpPanel.WIDTH ends exactly at the stored width.
			return ( width - HostStatusPopUpPanel.WIDTH );
		}
		public void setWidth(int width) {
			this.width = width;
		}

		/**
		 * Unadjusted height, which is the key needed by freeCoordinates.
		 */
		public int getActualHeight() {
			return height;
		}
		public int getHeight() {
			return (height - HostStatusPopUpPanel.HEIGHT );
		}
		public void setHeight(int height) {
			this.height = height;
		}
	}
}
