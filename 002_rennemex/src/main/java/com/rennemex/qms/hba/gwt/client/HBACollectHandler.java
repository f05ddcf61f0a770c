/*
 * Shows a small progress dialog while host configurations are written on the server, then lets the
 * browser download the results. Each constructor stores hosts and starts a GWT timer. When the
 * timer fires, each host is entered in hostsByFileNameMap under its host name plus a config or
 * text extension, and saveAll makes one service call per entry: a HostConfig object for config
 * entries, or a report built by saveTextData for text entries. In collect mode, each finished
 * write removes its entry and the last one starts a zip of the collect folder; otherwise each file
 * downloads as soon as it is written.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ui.QFileDownloader;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.VPD;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HBACollectHandler extends DialogBox
{

	/**
	 * Pending writes keyed by target file name; a host appears at most twice, once per extension,
	 * and a later host with the same name replaces the earlier entry. It stays null in the array
	 * constructor until collect runs.
	 */
	private Map<String, Host>	hostsByFileNameMap	= null;

	/**
	 * Only read by CollectTimer, so it is set only by the array constructor.
	 */
	private Host[]				hosts				= null;

	/**
	 * Hosts for the single-host and list constructors, read by both save timers.
	 */
	private List<Host>			hostList			= new ArrayList<Host>();

	/**
	 * Chooses how a finished write is handled: true (array constructor only) waits for every entry
	 * and then zips the folder; false downloads each file on its own and hides the dialog.
	 */
	boolean						saveAll				= false;

	/**
	 * Replaced on every download, so it only refers to the most recent request.
	 */
	private QFileDownloader		downloader;

	/**
	 * Defers collect until after the constructor has returned; it reads the hosts field at run
	 * time.
	 */
	private class CollectTimer extends Timer
	{
		public void run ()
		{
			collect( hosts );
		}
	}

	/**
	 * Enters a text-file entry for each listed host, then sends them all in a single saveAll pass.
	 */
	private class SaveTextTimer extends Timer
	{
		public void run ()
		{
			for (int i = 0; i < hostList.size(); i++)
			{
				Host host = hostList.get( i );

				saveToTextFile( host );
			}
			saveAll();
		}
	}

	/**
	 * Same as SaveTextTimer but enters config-file entries, so one dialog saves only one kind of
	 * file.
	 */
	private class SaveConfigTimer extends Timer
	{
		public void run ()
		{
			for (int i = 0; i < hostList.size(); i++)
			{
				Host host = hostList.get( i );

				saveToFile( host );
			}

			saveAll();
		}
	}

	/**
	 * Collect mode: after a one-second delay each host gets both a config and a text file, and the
	 * files are zipped together.
	 */
	public HBACollectHandler(Host[] hosts)
	{
		this.hosts = hosts;

		saveAll = true;

		setTitle( "Collect config" );
		init( "HBA Collect in Progress" );

		CollectTimer timer = new CollectTimer();
		timer.schedule( 1000 );
	}

	/**
	 * Single-host save: the map is created here because the timer's saveTo methods write into it
	 * before saveAll runs.
	 */
	public HBACollectHandler(Host host, boolean isConfig)
	{
		hostList.add( host );

		hostsByFileNameMap = new HashMap<String, Host>();

		setTitle( "Save config" );

		if (isConfig)
		{
			init( "Saving Config File" );

			SaveConfigTimer timer = new SaveConfigTimer();
			timer.schedule( 500 );
		}
		else
		{
			init( "Saving Text File" );

			SaveTextTimer timer = new SaveTextTimer();
			timer.schedule( 500 );
		}
	}

	/**
	 * List variant of the single-host constructor; with saveAll false, each file in the list
	 * starts its own download, and the first success hides the dialog. An empty list leaves the
	 * map empty, so saveAll shows the offline-host alert.
	 */
	public HBACollectHandler(List<Host> host, boolean isConfig)
	{
		hostsByFileNameMap = new HashMap<String, Host>();

		hostList.addAll( host );

		setTitle( "Save config" );

		if (isConfig)
		{
			init( "Saving Config File" );

			SaveConfigTimer timer = new SaveConfigTimer();
			timer.schedule( 500 );
		}
		else
		{
			init( "Saving Text File" );

			SaveTextTimer timer = new SaveTextTimer();
			timer.schedule( 500 );
		}
	}

	/**
	 * Lays out an image and the given message in a row, with a right-aligned Hide button below it.
	 */
	public void init (String text)
	{
		// use a vertical panel to hold the components in this particular set up.
		VerticalPanel vp = new VerticalPanel();
		HorizontalPanel hp = new HorizontalPanel();
		Image img = SkinConstants.COLLECT_LOG_IMAGE;
		SANsurferStaticLabel collectLabel = new SANsurferStaticLabel();
		collectLabel.setText( text );

		// set the size of the vertical panel
		vp.setSize( "300px", "125px" );
		hp.add( img );
		hp.add( collectLabel );
		hp.setSpacing( 4 );

		// hide button
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setWidth( "100%" );

		SANsurferButton hideButton = new SANsurferButton();
		hideButton.setText( "Hide" );
		buttonPanel.add( hideButton );
		buttonPanel.setCellHorizontalAlignment( hideButton, HasHorizontalAlignment.ALIGN_RIGHT );
		// Hide only closes the dialog; the timer and pending service calls are not cancelled, and
		// their callbacks still run and may start downloads.
		hideButton.addClickHandler( new ClickHandler() {
			public void onClick (ClickEvent event)
			{
				hide();
			}
		} );

		vp.add( hp );
		vp.add( buttonPanel );

		add( vp );
	}

	/**
	 * Rebuilds the map from scratch, so a second call discards entries still pending from the
	 * first.
	 */
	public synchronized void collect (Host[] hosts)
	{
		hostsByFileNameMap = new HashMap<String, Host>();

		int iCount = hosts.length;

		for (int i = 0; i < iCount; i++)
		{
			Host host = hosts[i];

			// Hosts that are already HostConfig instances are skipped. If every host is skipped,
			// or the array is empty, saveAll finds the map empty and alerts.
			if (host instanceof HostConfig == false)
			{
				// All other instances.
				saveToFile( host );
				saveToTextFile( host );
			}
		}

		// Sends all queued entries together: two normal hosts give four service calls, two per
		// host.
		saveAll();
	}

	/**
	 * Only records the entry; nothing is written until saveAll runs. For example, host "db1" is
	 * keyed as "db1" followed by the config extension.
	 */
	private void saveToFile (Host host)
	{
		String fileName = host.getHostName() + HBAConstants.getString( "host_config_file_ext" );
		hostsByFileNameMap.put( fileName, host );
	}

	/**
	 * Same as saveToFile but with the text extension, so one host can hold two distinct keys.
	 */
	private void saveToTextFile (Host host)
	{
		String fileName = host.getHostName() + HBAConstants.getString( "host_config_text_file_ext" );
		hostsByFileNameMap.put( fileName, host );
	}

	private void saveAll ()
	{
		// An empty map means no host produced an entry; the dialog is hidden before the alert so
		// the alert is not shown over a dialog that will never finish.
		if (hostsByFileNameMap.isEmpty() == true)
		{
			hide();
			Window.alert( "Cannot collect configiruation of offline host(s)." );
		}
		else
		{
			Iterator<String> itr = hostsByFileNameMap.keySet().iterator();

			// All files, config and text, go into the same server folder under baseDir, which the
			// zip step later compresses as a whole.
			String path = MainEntryPoint.baseDir + "collect";

			while (itr.hasNext())
			{
				String fileName = itr.next();
				Host host = hostsByFileNameMap.get( fileName );

				// The kind of write is recovered from the key by searching for each extension,
				// config first; a key matching neither is skipped without a call.
				if (fileName.indexOf( HBAConstants.getString( "host_config_file_ext" ) ) != -1)
				{
					// The host is wrapped in a new HostConfig before it is sent, and the result
					// comes back through callbackSaveConfigFile.
					MainEntryPoint.getService().writeObjectToConfigFile( path, fileName, "", new HostConfig( host ),
							callbackSaveConfigFile );
				}
				else if (fileName.indexOf( HBAConstants.getString( "host_config_text_file_ext" ) ) != -1)
				{
					// The report is built only now, at send time, so its timestamp reflects when
					// the write was issued.
					MainEntryPoint.getService().saveAsText( path, fileName, saveTextData( host ).toString().getBytes(),
							callbackSaveTextFile );
				}

			}
		}
	}

	/**
	 * Builds the adapter header line. Fibre and FCA adapters show their name, node name and unique ID; other adapters
	 * show their serial number, driver version and firmware version.
	 */
	private String getAdapterPortNameTextData (Adapter adapter)
	{
		StringBuffer outBuffer = new StringBuffer();
		// Any adapter that is neither fibre nor FCA gets the serial/driver/firmware block as its
		// header, starting with the same Adapter label but without a tab.
		if ( (adapter instanceof FibreAdapter == false) && (adapter instanceof FCAAdapter == false))
		{
			outBuffer.append( getSerialNumberDriverFirmwareVersions( adapter, false ) );
		}
		else
		{
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Adapter" ) );

			if (adapter instanceof FibreAdapter)
			{
				outBuffer.append( adapter.getAdapterNameString() );
				outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Node" ) );
				outBuffer.append( ((FibreAdapter) adapter).getNodeName() );
			}
			else if (adapter instanceof FCAAdapter)
			{
				outBuffer.append( adapter.getFCAAdapterNameString() );
				outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Node" ) );
				outBuffer.append( ((FCAAdapter) adapter).getNodeName() );
			}

			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Port" ) );
			outBuffer.append( adapter.getUniqueID() );
			outBuffer.append( "\n" );
		}

		return (outBuffer.toString());
	}

	/**
	 * This retrieves an adapter's serial number, driver version, and firmware version.
	 *
	 * @param isPortLevel
	 *            - if this is true then the serial number will be under the port label, else a separate label will be
	 *            created.
	 */
	private String getSerialNumberDriverFirmwareVersions (Adapter adapter, boolean isPortLevel)
	{
		StringBuffer outBuffer = new StringBuffer();
		String tempStr = "";

		// Port-level output prefixes every line with a tab and labels the first line as serial.
		// Adapter-level output uses the Adapter label with no indent, so the serial number reads
		// as the adapter's title.
		if (isPortLevel)
		{
			tempStr = "\t";
			outBuffer.append( tempStr + HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Serial" ) );
		}
		else
		{
			outBuffer.append( tempStr + HBAConstants.getString( "Host_Save_To_Text_File_Adapter" ) );
		}

		outBuffer.append( adapter.getSerialNumber() );
		outBuffer.append( "\n" );

		outBuffer.append( tempStr + HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Driver" ) );
		outBuffer.append( adapter.getDeviceDriverVersion() );
		outBuffer.append( "\n" );

		outBuffer.append( tempStr + HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Firmware" ) );
		// The firmware version is passed through GeneralUtils.stripChars before printing; the
		// serial and driver values are printed as returned.
		outBuffer.append( GeneralUtils.stripChars( adapter.getFirmwareVersion() ) );
		outBuffer.append( "\n" );

		return (outBuffer.toString());
	}

	private String getBIOSTextData (Host host, Adapter adapter, boolean isPortLevel)
	{
		// Checks run in order: missing adapter (logged at level 3), FCA adapter (empty result,
		// nothing logged), then missing host (logged). Each returns an empty string, so the report
		// just leaves out the line.
		if (adapter == null)
		{
			MainEntryPoint.instance().updateApplicationEvents( "Get BIOS Text Data: cannot locate adapter.", 3 );
			return "";
		}

		if (adapter instanceof FCAAdapter)
		{
			return "";
		}

		if (host == null)
		{
			MainEntryPoint.instance().updateApplicationEvents( "Get BIOS Text Data: cannot locate host.", 3 );
			return "";
		}

		StringBuffer outBuffer = new StringBuffer();

		String tempStr = "";
		if (isPortLevel)
		{
			tempStr = "\t";
		}

		// The label depends on the host platform, and the first matching branch wins; the version
		// printed after it is the same getBIOSVersion value in every case.
		if (host.isSolarisSparcHost() || host.isLinuxPPCHost() || host.isMacOSXPPCHost())
		{
			// FCODE for Sparc, Linux PPC, and Mac PPC
			outBuffer.append( tempStr + HBAConstants.getString( "Host_Save_To_Text_File_Adapter_FCode" ) );
		}
		else if (host.isIA64Host() || host.isMacOSXIntelHost())
		{
			// EFI for IA64, and MacIntel
			outBuffer.append( tempStr + HBAConstants.getString( "Host_Save_To_Text_File_Adapter_EFI" ) );
		}
		else
		{
			// All other hosts
			outBuffer.append( tempStr + HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Bios" ) );
		}

		outBuffer.append( adapter.getBIOSVersion() );
		outBuffer.append( "\n" );

		return (outBuffer.toString());
	}

	/**
	 * This assembles the adapter number for a fibre adapter or FCA.
	 */
	private String getAdapterNumberTextData (Adapter adapter)
	{
		StringBuffer outBuffer = new StringBuffer();

		// Fibre adapters print their number, node and port names, and port ID on two lines. FCA
		// adapters print the real port number and names. Any other adapter prints only its number.
		if (adapter instanceof FibreAdapter)
		{
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port" ) );
			outBuffer.append( adapter.getAdapterNumber() );
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port_Node" ) );
			outBuffer.append( ((FibreAdapter) adapter).getNodeName() );
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port_Port" ) );
			outBuffer.append( ((FibreAdapter) adapter).getPortName() );

			// The extra MAC field is added only when the adapter passes isSchultzFCoEAdapter, and
			// it stays on the same line as the names.
			if (((FibreAdapter) adapter).isSchultzFCoEAdapter())
			{
				outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port_MAC" ) );
				outBuffer.append( ((FibreAdapter) adapter).getFCoEMAC() );
			}

			outBuffer.append( "\n" );
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port_PortID" ) );
			outBuffer.append( ((FibreAdapter) adapter).getPortID() );
			outBuffer.append( "\n" );
		}
		else if (adapter instanceof FCAAdapter)
		{
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port_Number" ) );
			outBuffer.append( ((FCAAdapter) adapter).getRealPortNumber() );
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Node" ) );
			outBuffer.append( ((FCAAdapter) adapter).getNodeName() );
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Adapter_Port" ) );
			outBuffer.append( ((FCAAdapter) adapter).getPortName() );
			outBuffer.append( "\n" );
		}
		else
		{
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port" ) );
			outBuffer.append( adapter.getAdapterNumber() );
			outBuffer.append( "\n" );
		}

		return (outBuffer.toString());
	}

	/**
	 * This retrieves the VPD data from an adapter.
	 */
	private String getVDPTextData (Adapter adapter)
	{
		StringBuffer outBuffer = new StringBuffer();

		// VPD is only considered for adapters that AdapterSubSystemIDUtils reports as 4G or 8G.
		// The label is added even for a non-fibre adapter, which then gets no data after it.
		if (AdapterSubSystemIDUtils.is4GAdapter( adapter ) || AdapterSubSystemIDUtils.is8GAdapter( adapter ))
		{
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Port_VPD" ) );

			if (adapter instanceof FibreAdapter)
			{
				try
				{
					// Parse errors are caught so one bad VPD block does not stop the report. The
					// warning goes to the server, and the label already appended stays in the
					// output.
					VPD vpd = new VPD( ((FibreAdapter) adapter).getVPDData(), 2 );
					outBuffer.append( vpd.PrintVpd() );
				}
				catch (Exception ex)
				{
					MainEntryPoint.getService().warn( "Unable to output VPD data, ex:  " + ex.toString() + ".",
							CallBackUtil.callBackTrace );
				}
			}
		}

		return (outBuffer.toString());
	}

	/**
	 * This assembles device and LUN data.
	 */
	private String getDeviceListTextData (Adapter adapter)
	{
		// A null device list gives an empty section; a non-null but empty array also yields an
		// empty string through the loop.
		Device[] devices = adapter.getDeviceList();

		if (devices == null)
		{
			return "";
		}

		StringBuffer outBuffer = new StringBuffer();

		for (int j = 0; j < devices.length; j++)
		{
			Device device = devices[j];

			// A target of -1 prints the not-present label in place of the target number; the node,
			// port, vendor, product and revision lines still follow.
			if (device.getTarget() == -1)
			{
				outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Device_Not_Present" ) );
			}
			else
			{
				outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Device" ) );
				outBuffer.append( device.getTarget() );
			}

			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Device_Node" ) );
			outBuffer.append( device.getNodeName() );
			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Device_Port" ) );
			outBuffer.append( device.getPortName() );
			outBuffer.append( "\n" );

			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Device_Vendor" ) );
			outBuffer.append( device.getVendorId() );
			outBuffer.append( "\n" );

			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Device_Product" ) );
			outBuffer.append( device.getProductId() );
			outBuffer.append( "\n" );

			outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Device_Revision" ) );
			outBuffer.append( device.getProductRevision() );
			outBuffer.append( "\n" );

			// adapter lun list.
			Object[] luns;
			// The LUN source is chosen by isFCAAdapter, while the type printed below is chosen by
			// an instanceof FCAAdapter check. Each element is cast to LUN, so both lists must hold
			// LUN objects.
			if (adapter.isFCAAdapter())
			{
				luns = device.getFCALUNList();
			}
			else
			{
				luns = device.getLUNList();
			}

			if (luns != null)
			{
				for (int k = 0; k < luns.length; k++)
				{
					LUN lun = (LUN) luns[k];

					outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_LUN" ) );
					outBuffer.append( lun.getLun() );
					outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_LUN_WWULN" ) );
					outBuffer.append( lun.getWorldWideUniqueLUNName() );
					outBuffer.append( "\n" );

					outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_LUN_Type" ) );

					if (adapter instanceof FCAAdapter)
					{
						outBuffer.append( lun.getLunType() );
					}
					else
					{
						outBuffer.append( lun.getDeviceTypeString() );
					}
					outBuffer.append( "\n" );

					outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_LUN_Size" ) );
					outBuffer.append( lun.getSize() );
					outBuffer.append( HBAConstants.getString( "MB" ) );
					outBuffer.append( "\n" );
				}
			}
		}

		return (outBuffer.toString());
	}

	/**
	 * This returns the QLDirect version for a particular fibre adapter and only used for the Windows OS.
	 */
	private String getQLDirectWindowsTextData (Host host, Adapter adapter)
	{
		StringBuffer outBuffer = new StringBuffer();
		// Query for QLdirect Version if OS = Windows
		if (host.isQLDirectPresent() && host.isWindowsHost() && adapter.isFibreAdapter())
		{
			// Printed only when the host reports the component present, is a Windows host and the
			// adapter is fibre, and only when the version string is non-empty.
			if ( (host.getQLdirectVersion() != null) && (host.getQLdirectVersion().length() > 0))
			{
				outBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Adapter_QLdirect" ) );
				outBuffer.append( host.getQLdirectVersion() );
				outBuffer.append( "\n" );
			}
		}
		return (outBuffer.toString());
	}

	/**
	 * Returns a string buffer of text data to export.
	 */
	private StringBuffer saveTextData (Host host)
	{
		StringBuffer dataBuffer = new StringBuffer();

		// host name and current timestamp
		dataBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Config" ) );
		dataBuffer.append( host.getHostName() );
		dataBuffer.append( HBAConstants.getString( "Host_Save_To_Text_File_Date" ) );
		// The date comes from the browser clock when the report is built, not from the host.
		dataBuffer.append( new Date().toString() );
		dataBuffer.append( "\n" );

		Adapter[] adapters = host.getAdapterList();
		Adapter previousAdapter = null;
		for (int i = 0; i < adapters.length; i++)
		{
			// Adjacent adapters sharing a serial number are treated as ports of one card. With
			// serials A, A, B, headers print for the first and third entries, while port sections
			// print for all three. Only the last printed header is compared, so A, B, A prints
			// three headers.
			Adapter adapter = adapters[i];

			// only print adapter data if the serial number differs from the previous adapter's.
			if (previousAdapter == null
					|| !adapter.getSerialNumber().equalsIgnoreCase( previousAdapter.getSerialNumber() ))
			{
				dataBuffer.append( getAdapterPortNameTextData( adapter ) );
				// Bios for Parent
				dataBuffer.append( getBIOSTextData( host, adapter, false ) );
				dataBuffer.append( getQLDirectWindowsTextData( host, adapter ) );
				previousAdapter = adapter;
			}

			// Each port gets its number line, then its tab-indented serial/version and BIOS lines,
			// then the Windows version, VPD and device sections.
			dataBuffer.append( getAdapterNumberTextData( adapter ) );

			// Additional Port Level Properties
			// serial number, versions, bios
			dataBuffer.append( getSerialNumberDriverFirmwareVersions( adapter, true ) );
			dataBuffer.append( getBIOSTextData( host, adapter, true ) );

			// qldirect data
			dataBuffer.append( getQLDirectWindowsTextData( host, adapter ) );
			dataBuffer.append( getVDPTextData( adapter ) );

			// adapter device list
			dataBuffer.append( getDeviceListTextData( adapter ) );
		}

		return (dataBuffer);
	}

	// *********************************************************************************
	// Save text file
	// *********************************************************************************
	private AsyncCallback<String>	callbackSaveTextFile	= new AsyncCallback<String>() {

																// The result is the name of the file just written;
																// it is the map key used for removal or for the
																// download.
																public void onSuccess (String result)
																{
																	String fileName = (String) result;

																	// In collect mode no file downloads on its own;
																	// clearSavedFiles waits until every entry has
																	// finished.
																	if (saveAll)
																	{
																		clearSavedFiles( fileName );
																	}
																	else
																	{
																		// The download targets the same collect folder that
																		// saveAll wrote to; hide and remove run after the
																		// download request has been made.
																		downloader = new QFileDownloader();
																		downloader.addRequestParameter( "file",
																				fileName );
																		downloader.addRequestParameter( "folder",
																				MainEntryPoint.baseDir + "collect" );
																		downloader.download();

																		hide();
																		hostsByFileNameMap.remove( fileName );
																	}
																}

																// Nothing happens on failure, so in collect mode the
																// entry stays in the map and the zip is not
																// requested.
																public void onFailure (Throwable caught)
																{}
															};

	// *********************************************************************************
	// Save config file
	// *********************************************************************************
	private AsyncCallback<String>	callbackSaveConfigFile	= new AsyncCallback<String>() {

																// Logs locally, then reports a warning to the server
																// through callbackTrace; the entry stays in the map.
																public void onFailure (Throwable caught)
																{
																	caught.printStackTrace();
																	MainEntryPoint.getService().warn(
																			"Failed: HBA save config file, status = null",
																			callbackTrace );
																}

																// Mirrors callbackSaveTextFile.onSuccess so config
																// and text files follow the same path to zip or
																// download.
																public void onSuccess (String result)
																{
																	String fileName = (String) result;

																	if (saveAll)
																	{
																		clearSavedFiles( fileName );
																	}
																	else
																	{
																		downloader = new QFileDownloader();
																		downloader.addRequestParameter( "file",
																				fileName );
																		downloader.addRequestParameter( "folder",
																				MainEntryPoint.baseDir + "collect" );
																		downloader.download();

																		hide();
																		hostsByFileNameMap.remove( fileName );
																	}
																}

															};

	// *********************************************************************************
	// HBA Zip
	// *********************************************************************************
	private AsyncCallback<String>	callbackZip				= new AsyncCallback<String>() {

																// Reached only after clearSavedFiles has seen the
																// map empty. The zip is fetched from baseDir itself,
																// not from the collect subfolder.
																public void onSuccess (String result)
																{
																	MainEntryPoint.getService().warn( "Zip successful",
																			HBACollectHandler.this.callbackTrace );

																	downloader = new QFileDownloader();
																	downloader.addRequestParameter( "file", "collect.zip" );
																	downloader.addRequestParameter( "folder", MainEntryPoint.baseDir );
																	downloader.download();

																	hide();
																}

																// Any zip failure ends the dialog with an alert; no
																// retry is made.
																public void onFailure (Throwable caught)
																{
																	hide();
																	Window.alert( "HBA Collect Failed!" );
																}
															};

	// ***************************Used mostly for debug output.**************************
	// Trace callback, nothing to do on success or failure
	private AsyncCallback<Integer>	callbackTrace			= new AsyncCallback<Integer>() {

																// Used as a sink for the warn calls, whose results
																// are ignored.
																public void onSuccess (Integer result)
																{
																	// nothing to do
																}

																public void onFailure (Throwable caught)
																{
																	// nothing to do
																}
															};

	/**
	 * Removing an unknown name is a no-op, so a repeated result cannot empty the map early. With
	 * two hosts, four entries exist and compression starts only after the fourth success.
	 */
	private void clearSavedFiles (String fileName)
	{
		if (hostsByFileNameMap.containsKey( fileName ) == true)
		{
			hostsByFileNameMap.remove( fileName );
		}

		// Checked after every removal, so the zip is requested once, when the last pending file
		// reports success.
		if (hostsByFileNameMap.isEmpty() == true)
		{
			MainEntryPoint.getService().compressConfigFiles( "collect.zip", MainEntryPoint.baseDir + "collect", callbackZip );
		}
	}
}
