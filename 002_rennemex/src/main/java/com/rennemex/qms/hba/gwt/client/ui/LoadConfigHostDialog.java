/*
 * Lets the user pick a saved host configuration file, uploads it through a gwtupload
 * SingleUploader, and asks the server service to read a HostConfig from the uploaded file. When
 * the upload succeeds, the server's reply message is passed as the file name to
 * readObjectFromConfigFile. The result is refused with a red message if it is null or its raw host
 * name is already connected. Otherwise the dialog hides and a short timer calls drawHost. drawHost
 * registers the host with the shared ConnectionManager, draws it, then walks the sorted adapter
 * list in runs of ports sharing a serial number, updating the host's counters, marking devices
 * offline and drawing each run.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterComparator;
import com.rennemex.qms.hba.gwt.client.AdapterSort;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HostConfig;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.Arrays;

/*********************************************************************************************************
 * This Dialog class gives the user an option to load a saved host configuration from a file.
 *
 *********************************************************************************************************/
public class LoadConfigHostDialog extends DialogBox {
	/**
	 * Holds the warning icon and errorMessage; it stays hidden until an outcome needs reporting
	 * and is hidden again when a later upload succeeds.
	 */
	HorizontalPanel messagePanel = new HorizontalPanel();
	Label errorMessage = new Label();
	/**
	 * Shared connection registry: onSuccess checks it for an existing host name and drawHost adds
	 * the new host to it.
	 */
	private ConnectionManager manager = ConnectionManager.instance();
	
	/**
	 * Defers drawing: onSuccess hides the dialog first and schedules this timer, so drawHost runs
	 * in a later timer callback with the adapter list taken from the stored result.
	 */
	private class HostTimer extends Timer {
		HostConfig m_result = null;
		
		public HostTimer(HostConfig result) {
			m_result = result;
		}
		
		public void run() {
			drawHost(m_result, m_result.getAdapterList());
		}
	}

	public LoadConfigHostDialog() {
		init();
	}

	private void init() {
		setText("Load From File");
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("450px", "150px");

		HorizontalPanel browseFilePanel = new HorizontalPanel();
		SANsurferStaticLabel offlineHostPath = new SANsurferStaticLabel();
		offlineHostPath.setText("Select config file: ");
		browseFilePanel.add(offlineHostPath);

		SingleUploader defaultUploader = new SingleUploader();
		// The 120000 ms value is two minutes, and it is set through the class rather than the
		// defaultUploader instance.
		SingleUploader.setUploadTimeout(120000);
		// The servlet path is built from the application name, so the upload goes to the module's
		// upload servlet.
		defaultUploader.setServletPath(MainEntryPoint.appName+"/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");
		defaultUploader.addOnFinishUploadHandler(onFinishFlashUploaderHandler);
		browseFilePanel.add(defaultUploader);
		browseFilePanel.setSpacing(4);

		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		image.setSize("15px", "15px");
		errorMessage.setStyleName("sansurfer-Label-Red");
		messagePanel.add(image);
		messagePanel.add(errorMessage);
		messagePanel.setSpacing(4);
		messagePanel.setWidth("100%");
		messagePanel.setVisible(false);

		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setWidth("100%");
		SANsurferButton cancelButton = new SANsurferButton();
		cancelButton.setText("Cancel");
		buttonPanel.add(cancelButton);
		buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
        cancelButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
               // Cancel only hides the dialog and sends no request.
               hide();
            }
         });

		mainPanel.add(browseFilePanel);
		mainPanel.add(messagePanel);
		mainPanel.add(buttonPanel);

		add(mainPanel);
	}

	private IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler() {

		public void onFinish(IUploader uploader) {
			// Only a SUCCESS status starts the read; any other finish status leaves the dialog and
			// its message as they are.
			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
				errorMessage.setText("");
				messagePanel.setVisible(false);

				// The server response message carries the uploaded file name
				IUploader.UploadedInfo info = uploader.getServerInfo();

				String fileName = info.message;
				MainEntryPoint.getService().warn("[Host Compare] server response= "+fileName, callbackTrace);
				// The reply arrives in callbackReadObject; the warn call before it is logging
				// only, and callbackTrace ignores its result.
				MainEntryPoint.getService().readObjectFromConfigFile(fileName, callbackReadObject);	
			}
		}
	};

	private AsyncCallback<HostConfig> callbackReadObject = new AsyncCallback<HostConfig>() {

		// Any failure of the read request, not only of the upload itself, is reported with the
		// same upload error text.
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("[Load From File] callbackReadObject failed!", callbackTrace);
			errorMessage.setText("Error occured during file upload");
			messagePanel.setVisible(true);			
		}

		public void onSuccess(HostConfig result) {
			if (result != null) {
				// A raw host name already in the manager blocks loading; the message says whether
				// the existing entry is a HostConfig, that is, came from a file, or is a live
				// connection.
				if (manager.existsConnected(result.getRawHostName())) {
					if (manager.existsConnectedHost(result.getRawHostName()) instanceof HostConfig) {
						errorMessage.setText("Host " + result.getHostName() + "  was previously created from a file.");
						messagePanel.setVisible(true);						
					} else {
						errorMessage.setText("Cannot re-create host from file. " + result.getHostName() + " is already connected.");
						messagePanel.setVisible(true);												
					}
				} else {
					// The dialog closes before drawing, and drawing waits 200 ms on HostTimer.
					hide();
					HostTimer timer = new HostTimer(result);
					timer.schedule(200);
				}	
			} else {
				errorMessage.setText("Invalid file");
				messagePanel.setVisible(true);											
			}
		}
	};
	/**
	 * Shared by all warn calls as a no-op callback; trace results and failures are both ignored.
	 */
	private AsyncCallback<Integer> callbackTrace = new AsyncCallback<Integer>() {
		public void onSuccess(Integer result) {
		}
		public void onFailure(Throwable caught) {
		}
	};
	
	public void drawHost(HostConfig host, Adapter[] adapters) {
		// Sorting in place orders the adapters for the loop below, which gathers only consecutive
		// entries with one serial number and stops at the first different serial.
		Arrays.sort(adapters, new AdapterComparator());
		
		// The host is registered before any drawing, so a later load of the same raw host name is
		// refused by onSuccess.
		manager.addConnected(host);
		MainEntryPoint.instance().drawHost(host);		
		
		int size = adapters.length;
		
		int i=0;
		while (i<size) {
			MainEntryPoint.getService().warn("i="+i, callbackTrace);
			Adapter adapter = adapters[i];
			// Null entries are skipped and i moves on by one.
			if (adapter != null) {
				// The fibre buffer holds at least eight ports, or as many as the whole adapter list
				// when that is longer; the other buffers hold at most eight ports, and a run longer
				// than that for one serial would overflow the array. Unused slots stay null when
				// handed to AdapterSort and the draw calls.
				Adapter fAdapterPorts[] = new Adapter[Math.max(8, size)];
				Adapter eAdapterPorts[] = new Adapter[8];
				Adapter iAdapterPorts[] = new Adapter[8];
				Adapter fcaAdapterPorts[] = new Adapter[8];
				String serialString = adapter.getSerialNumber();
				int iIPort=0,iFPort=0,iEPort=0,iSkipped=0,iFCAPort=0;

				// Collect the following ports of the same type that share this adapter's serial number
				for (int j=i;j<size;j++) {
					MainEntryPoint.getService().warn("j="+j, callbackTrace);
					Adapter checkAdapter = adapters[j];
					if (adapter.isEthernetAdapter()) {
						if (checkAdapter.isEthernetAdapter()&&checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
							eAdapterPorts[iEPort++] = checkAdapter;

							host.incrementNICFunctionCount(serialString);
						} else {
							if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) 
								continue;
							else
								break;
						}
					} else if (adapter.isFibreAdapter()) {
						if (checkAdapter.isFibreAdapter()&&checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
							// Each fibre port adds to the function count as CNA (FCoE) or plain
							// FC, a virtual port also adds to the vport count, and every device on
							// the port is marked offline.
							if (((FibreAdapter)checkAdapter).isVirtualAdapter()) {
								host.incrementVPortCount(serialString);
							}	
							if (MainEntryPoint.isCNAAdapter(checkAdapter)) {
								host.incrementFCoEFunctionCount(serialString);
							} else {
								host.incrementFCFunctionCount(serialString);
							}		
							host.incrementFCTargetCount(checkAdapter.getDeviceCount());						

							Device[] device = checkAdapter.getDeviceList();
							if (device != null) {
								for (int k=0;k<device.length;k++) {
									device[k].setOffline(true);
								}
							}

							fAdapterPorts[iFPort++] = checkAdapter;
						} else {
							if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) 
								continue;
							else
								break;
						}
					} else if (adapter.isFCAAdapter()) {
						// The FCA target count comes from the device list length rather than
						// getDeviceCount, and it is added only when the list is non-null.
						if (checkAdapter.isFCAAdapter()&&checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
							host.incrementFCAFunctionCount(serialString);	
							Device[] device = checkAdapter.getDeviceList();
							if (device != null) {
								host.incrementFCATargetCount(device.length);
							}

							if (device != null) {
								for (int k=0;k<device.length;k++) {
									device[k].setOffline(true);
								}
							}

							fcaAdapterPorts[iFCAPort++] = checkAdapter;
						} else {
							if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) 
								continue;
							else
								break;
						}
					} else {
						// Any adapter that is not Ethernet, fibre or FCA is handled as iSCSI here,
						// and only iSCSI entries join its run.
						if (checkAdapter.isiSCSIAdapter()&&checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
							iAdapterPorts[iIPort++] = checkAdapter;	

							host.incrementIscsiFunctionCount(serialString);
							host.incrementIscsiTargetCount(checkAdapter.getDeviceCount());

							Device[] device = checkAdapter.getDeviceList();
							if (device != null) {
								for (int k=0;k<device.length;k++) {
									device[k].setOffline(true);
								}
							}
						} else {
							if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) 
								continue;
							else
								break;
						}
					}
					MainEntryPoint.getService().warn("iEPort="+iEPort+" iFPort="+iFPort+" iIPort="+iIPort+" iFCAPort="+iFCAPort, callbackTrace);
				}
				
				// Each branch moves i to the last port of the run so the i++ below lands on the
				// next group; for example, two fibre ports at 0 and 1 followed by another serial
				// at 2 give i = 0 + 2 + 0 - 1 = 1, then 2.
				if (adapter.isEthernetAdapter()) {
					i+=iEPort+iSkipped-1;
					eAdapterPorts = AdapterSort.sort(host,eAdapterPorts);
					MainEntryPoint.instance().drawHBA(host,adapter,eAdapterPorts);
				} else if (adapter.isFibreAdapter()) {
					i+=iFPort+iSkipped-1;
					fAdapterPorts = AdapterSort.sort(host,fAdapterPorts);
					MainEntryPoint.instance().drawHBA(host,adapter,fAdapterPorts);
				} else if (adapter.isFCAAdapter()) {
					i+=iFCAPort+iSkipped-1;
					fcaAdapterPorts = AdapterSort.sort(host,fcaAdapterPorts);
					MainEntryPoint.instance().drawFCA(host,adapter,fcaAdapterPorts);
					// FCA runs also get a cluster tree in addition to the FCA drawing.
					MainEntryPoint.instance().drawClusterTree(host,adapter,fcaAdapterPorts);
				} else {
					i+=iIPort+iSkipped-1;
					iAdapterPorts = AdapterSort.sort(host,iAdapterPorts);
					MainEntryPoint.instance().drawHBA(host,adapter,iAdapterPorts);							
				}
								
				MainEntryPoint.getService().warn("New i="+i, callbackTrace);
			}				
			i++;
		}
	}
}
