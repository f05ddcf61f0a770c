/*
 * Dialog that lets the user add connected hosts to saved host groups, or remove them, with each
 * group stored on the server as a file of newline-separated host names under
 * MainEntryPoint.baseDir. Construction lists the connected hosts and asks the server for the
 * comma-separated group names. The first group's file is then fetched and parsed by readLine into
 * hostsInGroupsCache, keyed by group name. Changing the selected group reads from that cache or
 * fetches the file. Add and Remove edit the cached list in place and write the whole list back to
 * the group file; once the last host is removed, the file is deleted and the group is dropped.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class AdapterGroupingDialogBox extends DialogBox {

	private SANsurferStaticLabel hostGroupLabel = new SANsurferStaticLabel("Saved host groups:");
	private SANsurferStaticLabel hostsLabel = new SANsurferStaticLabel();
	private SANsurferStaticLabel groupLabel = new SANsurferStaticLabel();
	private SANsurferStaticLabel instructionLabel = new SANsurferStaticLabel();
	
	private ListBox hostGroups 	  	 		 = new ListBox();
	private ListBox hostListBox 			 = new ListBox(true);			// List of hosts to group
	private ListBox hostsGroupedListBox 	 = new ListBox(true);			// List of hosts in current group
	
	private SANsurferButton closeButton		 = new SANsurferButton("Close");
	private SANsurferButton addButton		 = new SANsurferButton();  
	private SANsurferButton removeButton 	 = new SANsurferButton();
	
	private VerticalPanel mainPanel		  	 = new VerticalPanel();
	private VerticalPanel loadingPanel  	 = new VerticalPanel();
	/**
	 * Read cursor into the group file bytes; callbackHostOpenGroup resets it to 0, and each
	 * readLine call moves it past the line just read.
	 */
	private int iOffset 				 	 = 0;
	/**
	 * Maps each group name to its host list. It is filled when a group file arrives and edited in
	 * place by Add and Remove, so selecting a loaded group again needs no server call.
	 */
	private Map<String, List<String>> hostsInGroupsCache = new HashMap<String, List<String>>();
	/**
	 * Group whose file bytes are being parsed; openGroupCallback sets it immediately before
	 * delegating, so callbackHostOpenGroup caches the result under the group that was requested.
	 */
	private String openingGroup;

	public AdapterGroupingDialogBox() {
		init();
	}

	private void init() {
		setText("Add/Remove host(s) to host group");
		setSize("400px", "500px");
		mainPanel.setSize("380px", "480px");
		
		// Add hostGroups list
		HorizontalPanel hp1 = new HorizontalPanel();
		hp1.setWidth("100%");
		hp1.add(hostGroupLabel);
		hp1.add(hostGroups);
		hostGroups.addChangeHandler(hostGroupsChangeHandler);
		mainPanel.add(hp1);
		
		// Add host and grouped host list label
		hostsLabel.setText("Connected hosts:");
		groupLabel.setText("Grouped hosts:");
		HorizontalPanel hp2 = new HorizontalPanel();
		hp2.setWidth("100%");
		hp2.add(hostsLabel);
		hp2.add(groupLabel);
		mainPanel.add(hp2);

		HorizontalPanel hp3 = new HorizontalPanel();

		hp3.setWidth("100%");
		
		hostListBox.setSize("175px", "250px");
		hp3.add(hostListBox);

		mainPanel.add(hp3);
		hp3.setWidth("100%");
		hostsGroupedListBox.setSize("175px", "250px");
		hp3.add(hostsGroupedListBox);

		mainPanel.add(hp3);
		// add the instruction label to indicate the usage of the dialog box.
		instructionLabel.setText("To add hosts to the selected group, select one or more connected hosts and click on Add.To remove host(s) from the selected group, select one or more grouped hosts and click on Remove. ");
		mainPanel.add(instructionLabel);

		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setWidth("100%");

		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		buttonPanel.add(closeButton);
		
		addButton.setText("Add");
		removeButton.setText("Remove");
		addButton.addClickHandler(addButtonClickHandler);
		removeButton.addClickHandler(removeButtonClickHandler);
		closeButton.addClickHandler(closeButtonClickHandler);

		buttonPanel.setCellHorizontalAlignment(addButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellHorizontalAlignment(removeButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellHorizontalAlignment(closeButton, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.add(buttonPanel);
		
		// Add loading image to loading panel.
		SansurferImage loadingImage = new SansurferImage("bloading.gif");
		loadingPanel.setSize("400px", "500px");
		loadingPanel.add(loadingImage);
		loadingPanel.setCellHorizontalAlignment(loadingImage, HasHorizontalAlignment.ALIGN_CENTER);
		loadingPanel.setCellVerticalAlignment(loadingImage, HasVerticalAlignment.ALIGN_MIDDLE);		
		// The loading panel becomes the dialog's widget first, because swapPanels removes whatever
		// widget is current, so one must already be set.
		add(loadingPanel);

		// Initialize host list
		Host[] connectedHosts = ConnectionManager.instance().getHostList();
		if ((connectedHosts != null) && (connectedHosts.length > 0)) {
			for (int i=0; i<connectedHosts.length; i++) {
				// Hosts with an FCA protocol preset are only listed when their
				// host name matches the connection client IP.
				if (connectedHosts[i].hasFCAProtocolPreset()){
					if(connectedHosts[i].getHostName().equalsIgnoreCase(connectedHosts[i].getM_connectionClientIP()))
						hostListBox.addItem(connectedHosts[i].getHostName());
				} else {
						hostListBox.addItem(connectedHosts[i].getHostName());
				}
			}
		}
		
		swapPanels(true);
		
		// Retrieve the file groups list from server.
		MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0, callbackAppFileList);
	}
	
	/**
	 * The dialog holds one widget at a time, so the current one is removed before the main or
	 * loading panel is added.
	 */
	public void swapPanels(boolean isShowMainPanel) {
		remove(this.getWidget());
		if (isShowMainPanel) {
			add(mainPanel);
		} else {
			add(loadingPanel);
		}		
	}
	
	/**
	 * Handles the reply to getAppFileList: a reply such as "g1,g2" fills the drop-down with two
	 * entries, selects g1 and requests its file from position 0. A null or empty reply alerts and
	 * closes the dialog, since there is no group to edit.
	 */
	final AsyncCallback<String> callbackAppFileList = new AsyncCallback<String>() {
		public void onSuccess(String fileList) {
			hostGroups.clear();
			if (fileList != null && !fileList.equalsIgnoreCase("")) {
				String delims = ",";
				StringTokenizer tokenizer = 
					new StringTokenizer(fileList, delims);
		        while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					hostGroups.addItem(token);
				}
				hostGroups.setSelectedIndex(0);			// Select on the first entry.
				
				// Read the host group specified at index: 0.
				MainEntryPoint.getService().getAppFileBytes(MainEntryPoint.baseDir,
						hostGroups.getItemText(hostGroups.getSelectedIndex()), 0/*start pos*/, 
						openGroupCallback(getSelectedHostGroup())); //actual read takes place in the callback method
			} else {
				Window.alert(HBAConstants.getString("SAVED_GROUP_NOT_EXISTED"));
				AdapterGroupingDialogBox.this.hide();
			}
		}

		public void onFailure(Throwable caught) {
			Window.alert(HBAConstants.getString("GET_SAVED_GROUP_FAILED"));
			AdapterGroupingDialogBox.this.hide();
		}		
	};
	
	/**
	 * Parses a group file into one host name per line, stopping when readLine returns null or an
	 * empty line, and caches the list under openingGroup. The grouped list box is refreshed only
	 * if that group is still selected, since the user may have picked another group while the
	 * request was pending.
	 */
	final AsyncCallback<byte[]> callbackHostOpenGroup = new AsyncCallback<byte[]>() {
		public void onSuccess(byte[] result) {
			String inLine;

			iOffset = 0;
			if (result != null) {
				List<String> hostList = new ArrayList<String>();
				while ((inLine = readLine(result, iOffset)) != null) {
					if (inLine.length() == 0) break;
					// Added a hosts in the group view
					MainEntryPoint.getService().warn("adding host" + inLine + " for connection.", CallBackUtil.callBackTrace);
					hostList.add(inLine);
				}
				
				// Store the connection infos in the Map.
				hostsInGroupsCache.put(openingGroup, hostList);
				
				// Populate the available host connection to the Group
				if (getSelectedHostGroup().equals(openingGroup)) {
					updateHostListBox(hostList, hostsGroupedListBox);
				}
			}
		}
		// A failed read leaves the group out of the cache, so selecting it again sends a new
		// request.
		public void onFailure(Throwable caught) {
		}
	};
	
	/**
	 * Captures the requested group name per request, so replies that arrive after the selection
	 * has changed are still stored under the right group.
	 */
	private AsyncCallback<byte[]> openGroupCallback(final String group) {
		return new AsyncCallback<byte[]>() {
			public void onSuccess(byte[] result) {
				openingGroup = group;
				callbackHostOpenGroup.onSuccess(result);
			}
			public void onFailure(Throwable caught) {
				callbackHostOpenGroup.onFailure(caught);
			}
		};
	}

	private void updateHostListBox(List<String> hosts, ListBox listBox) {
		listBox.clear();
		Iterator<String> listItr = hosts.iterator();
		String host;
		while(listItr.hasNext()) {
			host = listItr.next();
			listBox.addItem(host);
		}
	}
	
	ChangeHandler hostGroupsChangeHandler = new ChangeHandler() {
		public void onChange(ChangeEvent event) {
			hostGroupChanged();
		}
	};
	
	/**
	 * Uses the cached host list when present; otherwise it fetches the group file, and the grouped
	 * list box is filled when callbackHostOpenGroup receives it.
	 */
	public void hostGroupChanged() {
		if (hostsInGroupsCache.containsKey(getSelectedHostGroup())) {
			List<String> hostList = hostsInGroupsCache.get(getSelectedHostGroup());
			updateHostListBox(hostList, hostsGroupedListBox);
		} else {
			MainEntryPoint.getService().getAppFileBytes(MainEntryPoint.baseDir,
					hostGroups.getItemText(hostGroups.getSelectedIndex()), 0, 
					openGroupCallback(getSelectedHostGroup()));
		}
	}
	
	ClickHandler closeButtonClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
			AdapterGroupingDialogBox.this.hide();
		}		
	};
	
	/**
	 * Appends each selected connected host not already in the group to both the cached list and
	 * the grouped list box, then rewrites the whole group file from position 0. With cache [a],
	 * selecting a and b adds only b (itemCount 1, selectedItems 2) and writes "a\nb\n". If the
	 * group's list is not cached, nothing counts as added.
	 */
	ClickHandler addButtonClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
			// Retrieve the hosts group list
			List<String> hostsInGroups = hostsInGroupsCache.get(getSelectedHostGroup());
			StringBuffer selectedItemsBuffer = new StringBuffer();
			int selectedItems = 0;
			int itemCount = 0;
			for (int i=0; i < hostListBox.getItemCount(); i++) {
				if(hostListBox.isItemSelected(i)) {
					String item = hostListBox.getItemText(i);
					if(hostsInGroups != null && !hostsInGroups.contains(item)) {
						itemCount++;
						hostsInGroups.add(item);
						// Add the item in the box.
						hostsGroupedListBox.addItem(item);
					}
					selectedItems++;
				}
			}
			
			// No selection to add or selection is already there in the group 
			if (itemCount == 0) {
				if (selectedItems == 0) {
					Window.alert(HBAConstants.getString("SELECT_HOST_REQUEST"));
				} else {
					Window.alert(HBAConstants.getString("HOST_ALREADY_SELECTED"));
				}
			} else if(hostsInGroups != null) {
				// Write to file
				Iterator<String> listItr = hostsInGroups.iterator();
				String host;
				while(listItr.hasNext()) {
					host = listItr.next();
					selectedItemsBuffer.append(host+"\n");
				}
				// Write the file content into file.  
				MainEntryPoint.getService().setAppFileBytes(MainEntryPoint.baseDir,
						getSelectedHostGroup(), 0/*file pos start*/, 
						getBytes(selectedItemsBuffer.toString()), 1, 
						callbackHostSaveGroup);
			}
		}		
	};

	/**
	 * Walks the grouped list box, keeping unselected hosts in the buffer to be written and
	 * removing selected ones from the cached list. With grouped hosts [a,b,c] and b selected,
	 * itemCount is 1 and "a\nc\n" is written. Selecting all three leaves the buffer empty and
	 * takes the delete branch instead.
	 */
	ClickHandler removeButtonClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
			// Retrieve the hosts group list
			List<String> hostsInGroups = hostsInGroupsCache.get(getSelectedHostGroup());
			StringBuffer selectedItemsBuffer = new StringBuffer();
			int itemCount = 0;
			for (int i=0; i < hostsGroupedListBox.getItemCount(); i++) {
				if (!hostsGroupedListBox.isItemSelected(i)) {
					String item = hostsGroupedListBox.getItemText(i);
					selectedItemsBuffer.append(item + "\n");
				} else {
					if(hostsInGroups != null){
						String item = hostsGroupedListBox.getItemText(i);
						hostsInGroups.remove(item);
					}
					itemCount++;
				}
			}
			if (itemCount == 0) {
				Window.alert(HBAConstants.getString("SELECT_HOST_FOR_REMOVE_REQUEST"));
			} else {
				// Both tests hold only while at least one host is left unselected.
				if (selectedItemsBuffer.length() != 0 
						&& hostsGroupedListBox.getItemCount()!= itemCount) {
					// Write the file content into file.
					MainEntryPoint.getService().setAppFileBytes(MainEntryPoint.baseDir, 
							getSelectedHostGroup(), 0/*file pos start*/, 
							getBytes(selectedItemsBuffer.toString()), 1, 
							callbackHostSaveGroup); 
					// Update the Group
					if (hostsInGroups != null) {
						updateHostListBox(hostsInGroups, hostsGroupedListBox);
					}
				} else {
					// Delete the file since no more hosts exists.
					MainEntryPoint.getService().deleteAppFile(MainEntryPoint.baseDir,
							getSelectedHostGroup(), 0, callbackHostSaveGroup); 
					// The deleted group is also dropped from the drop-down; when others remain,
					// the first is selected and loaded, and when none remain the drop-down is left
					// empty.
					hostGroups.removeItem(hostGroups.getSelectedIndex());
					hostsGroupedListBox.clear();
					if (hostGroups.getItemCount() > 0) {
						hostGroups.setSelectedIndex(0);
						// Populate the available host group
						hostGroupChanged();
					}
				}
			}
		}		
	};
	
	/**
	 * Shared by save and delete calls: a non-zero result is reported as a failed update, and a
	 * call failure also closes the dialog.
	 */
	final AsyncCallback<Integer> callbackHostSaveGroup = new AsyncCallback<Integer>() {
		public void onSuccess(Integer intValue) {
			if (intValue.intValue() != 0) {
				Window.alert(HBAConstants.getString("UPDATE_HOST_GROUP_FAILED"));
			}
		}

		public void onFailure(Throwable caught) {
			AdapterGroupingDialogBox.this.hide();
			Window.alert(HBAConstants.getString("UPDATE_HOST_GROUP_FAILED"));
		}
	};
	
	/**
	 * Converts each char to one byte by casting, which keeps only the low 8 bits, so 'a' (97)
	 * stays 97 but characters above 255 do not round-trip.
	 */
	private byte[] getBytes(String s) {
		byte[] ret = new byte[s.length()];
		char[] chars = s.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			ret[i] = (byte) chars[i];
		}

		return ret;
	}

	/**
	 * Reads the text at the current selection index, so callers need a selected entry.
	 */
	private String getSelectedHostGroup() {
		return (hostGroups.getItemText(hostGroups.getSelectedIndex()));
	}

	/**
	 * Copies characters from offset up to the next newline into a 512-char buffer, which caps line
	 * length, then sets iOffset past that newline. For "h1\nh2\n", calls from 0 and 3 build "h1"
	 * and "h2" and move iOffset to 3 and 6. A call from 6 copies nothing, so j is 0 and inline
	 * starts as null. A newline at the start offset itself is copied rather than ending the line.
	 */
	private String readLine(byte[] data, int offset)
	{
		String inline; 
		char lineChars[] = new char[512];
		int i = offset, j = 0;

		for (; i < data.length; i++)
		{
			if (((char)data[i]) == '\n' && i != offset)
			{
				i++; // skip new line char
				break;
			}
			else
			{
				lineChars[j] = (char)data[i];
				j++;
			}
		}

		// Equivalent to iOffset = i, so the next call begins at the first byte after the consumed
		// newline.
		iOffset += i - iOffset;

		if (j == 0)
		{
			inline = null;
		}
		else
		{
			inline = new String(lineChars, 0, j);
		}
		
		// if there is space or \r attached at the end, this method will 
		// strip off these characters. 
		inline = GeneralUtils.stripChars(inline);
		return inline;
	}
}
