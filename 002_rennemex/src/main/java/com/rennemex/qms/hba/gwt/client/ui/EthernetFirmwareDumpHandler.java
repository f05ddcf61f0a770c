/*
 * Runs Ethernet mini dump generation and mini dump settings saves against one adapter or a chain
 * of adapters, each through an asynchronous service call. The constructor checks the panel, tab,
 * adapter and host, and marks the handler valid only if all are present.
 * generateEthernetFirmwareDump builds a MiniDumpRequest and wraps it in a
 * GenerateEthernetMiniDumpRequest. A forced dump goes through a password dialog unless the host
 * already holds a security context. callBackGetEthernetFirmwareDump reads the returned status and
 * then moves on to the next adapter, the next protocol or the final compression, or reports an
 * error. saveSettings and callbackSetParameters use the same credential path and the same adapter
 * chain for the capture mask and dump state, with m_DumpAdapter as the shared cursor that both
 * flows advance.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.MiniDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Both inner request classes and both callbacks read and write the fields below, so one handler
 * instance carries the whole state of a dump or save sequence.
 */
public class EthernetFirmwareDumpHandler {
	public static final int FIRMWARE_GET_DUMP_DATA_SIZE = 0;
	public static final int FIRMWARE_GET_DUMP_DATA = 1;

	public static final int FIRMWARE_DUMP_OPERATION_DUMP_SIZE = 1;
	public static final int FIRMWARE_DUMP_OPERATION_MASK_VALUE = 2;
	public static final int FIRMWARE_DUMP_OPERATION_DUMP_STATE = 3;

	public static final int FIRMWARE_AGENT_DUMP_TYPE_DEFAULT = 0;
	public static final int FIRMWARE_AGENT_DUMP_TYPE_FROM_FILE = 1;
	
	public static final int FIRMWARE_DUMP_RPC_ERROR = -111;
	public static final int FIRMWARE_DUMP_ERROR_BUFFER_OR_FILENAME_LEN = -112;
	public static final int FIRMWARE_DUMP_ERROR_NOT_ENGOUGH_SPACE = -113;

	
	/**
	 * The panel driving the workflow; the GenerateEthernetMiniDumpRequest constructor overwrites
	 * it with the panel that request receives.
	 */
	FirmwareDumpPanel m_FirmwareRequestPanel = null;
	VerticalPanel m_UtilTabPanel = null;
	Adapter m_Adapter =null;
	Host m_Host = null;
	/**
	 * Starts equal to m_Adapter and marks the adapter currently being dumped or saved;
	 * getNextDumpRequest and callbackSetParameters advance it, and the callbacks read it, so it
	 * must point at the adapter the pending call was sent for.
	 */
	Adapter m_DumpAdapter = null;
	/**
	 * Stays false if any constructor check returns early.
	 */
	boolean m_IsValid = false;
	int m_Retry = 0;
	
	/**
	 * Stays true until a dump returns status 0; it is passed to checkNextProtocolForDumps and
	 * decides whether the end of the chain reports that no mini dump is available.
	 */
	boolean m_NoDumpForAll =true;
	/**
	 * Incremented once for each status 0 result and exposed through getNumberOfDumpFiles.
	 */
	int m_NumberOfDumpFiles = 0;
	boolean m_IsP3P = false;
	/**
	 * Remembers the last force flag so the no-argument overload, used when chaining to the next
	 * adapter, repeats the same choice.
	 */
	boolean m_IsForceDump = false;
	/**
	 * Filled only by the first request built by this handler; later requests keep the same
	 * location.
	 */
	String m_DumpFileRelativeLocation = null;
	
	/**
	 * Mapping from slider value to capture mask value
	 */
	static Map<Integer, Integer> captureMaskValues = new HashMap<Integer, Integer>();
	
	/**
	 * Initialize mapping between slider values and capture
	 * mask values.
	 */
	static{
		// Slider 0 maps to the full 16-bit mask, and sliders 1 to 7 set two to eight low bits in
		// turn, e.g. slider 3 gives 0x000F.
		captureMaskValues.put(0, 0xFFFF); 
		captureMaskValues.put(1, 0x0003); 
		captureMaskValues.put(2, 0x0007); 
		captureMaskValues.put(3, 0x000F); 
		captureMaskValues.put(4, 0x001F); 
		captureMaskValues.put(5, 0x003F); 
		captureMaskValues.put(6, 0x007F); 
		captureMaskValues.put(7, 0x00FF); 
	}
	
	/**
	 * Each null check traces and returns early with m_IsValid still false, so callers should check
	 * isValid before using the handler.
	 */
	public EthernetFirmwareDumpHandler(VerticalPanel flashTablUtilTab, FirmwareDumpPanel parentDumpPanel, Adapter adapter){
		
		m_FirmwareRequestPanel = parentDumpPanel;
		m_UtilTabPanel = flashTablUtilTab;
		m_Adapter = adapter;
		m_DumpAdapter = m_Adapter ;

		if (m_FirmwareRequestPanel == null){
			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/generateEthernetFirmwareDump with m_FirmwareRequestPanel is null.  Exiting..  ", CallBackUtil.callBackTrace);
			return;
		}
		

		
		if (m_UtilTabPanel == null){
			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/generateEthernetFirmwareDump with m_UtilTabPanel is null.  Exiting..  ", CallBackUtil.callBackTrace);
			return;
		}				

		if (m_Adapter == null){
			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/generateEthernetFirmwareDump with m_Adapter is null.  Exiting..  ", CallBackUtil.callBackTrace);
			return;
		}		
		

		m_IsP3P = MainEntryPoint.isP3PAdapter(m_Adapter);
		
		
		// The host supplies the host name for every service call and caches the Ethernet security
		// context between requests.
		m_Host = m_Adapter.getHost();

		if (m_Host == null)	{
			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/generateEthernetFirmwareDump with m_Host is null.  Exiting..  ", CallBackUtil.callBackTrace);
			return;
		}		
		
		m_IsValid = true;
		
	}
	
	/**
	 * getNextDumpRequest calls this overload, so each chained adapter is dumped with the same
	 * force setting as the first.
	 */
	public void generateEthernetFirmwareDump()
	{
		generateEthernetFirmwareDump(m_IsForceDump);
	}

	/**
	 * The force flag travels to the service as iReserved, with 1 for forced and 0 otherwise.
	 */
	public void generateEthernetFirmwareDump(boolean iForceFlag)
	{

		m_IsForceDump = iForceFlag;
		
		MiniDumpRequest miniDumpRequest = new MiniDumpRequest();

		if (iForceFlag)
			miniDumpRequest.iReserved = 1;
		else
			miniDumpRequest.iReserved = 0;


		// Without a host no request is sent and no callback will run.
		if (m_Host != null)
		{
			GenerateEthernetMiniDumpRequest request = new GenerateEthernetMiniDumpRequest(m_FirmwareRequestPanel, miniDumpRequest, m_Host.getHostName());

			// a forced dump requires credentials
			if(miniDumpRequest.iReserved == 1)
			{  
				// With no cached context, the request object and its security field go to a
				// password dialog, and the dialog is left to send the request.
				if (m_Host.getEthernetSecurityContext() == null)
				{
					EthernetPasswordDialog passDlg = new EthernetPasswordDialog(request,m_Host, HBAConstants.getString("MINI_DUMP") + " " + HBAConstants.getString("secure_check_title"), true, request.request.security, false, m_UtilTabPanel);

					// The glass layer blocks the rest of the page while the dialog is open.
					passDlg.setGlassEnabled(true);

					passDlg.center();
				}
				else
				{
					// A cached context is reused so the user is not asked again; status -3 from
					// the service clears it.
					request.request.security = m_Host.getEthernetSecurityContext();
					request.issueRequest();
				}

			}
			else
			{
				request.issueRequest();	
			}
		}

	}

	/**
	 * One mini dump request for the adapter held in m_DumpAdapter at send time; the IssueRequest
	 * and RestorePanel interfaces let the password dialog send it or restore the panels.
	 */
	public class GenerateEthernetMiniDumpRequest implements IssueRequest, RestorePanel{	

		MiniDumpRequest request = null;

		FirmwareDumpPanel m_ParentDumpPanel;

		/**
		 * Every request shares the handler's single callback, so results are interpreted with
		 * handler state and not with per-request state.
		 */
		AsyncCallback<String []> m_CallBackGetEthernetFirmwareDumpRequest = callBackGetEthernetFirmwareDump;


		public GenerateEthernetMiniDumpRequest(FirmwareDumpPanel parentDumpPanel, MiniDumpRequest request, String hostname){
			this.request = request;
			m_ParentDumpPanel = parentDumpPanel;
			m_FirmwareRequestPanel = parentDumpPanel;
			// The location is taken from the panel only once per handler.
			if (m_DumpFileRelativeLocation == null)
			{
				m_DumpFileRelativeLocation = m_ParentDumpPanel.getDumpFileRelativeLocation();
			}
			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/GenerateEthernetoEDumpRequest constructor with m_DumpFileLocation: " + m_DumpFileRelativeLocation, 
			
					CallBackUtil.callBackTrace);

		}

		public void enableDumpPanel(boolean enableFlag) {
			if (m_ParentDumpPanel != null) {
				m_ParentDumpPanel.enableFirmwareDumpPanel(enableFlag);
			}

		}

		@Override
		public void cleanUp() {
			if (m_ParentDumpPanel != null) {
				m_ParentDumpPanel.restoreFirmwareDumpPanel(); 
			}
			// The utilities tab is restored only when it is an HBAAdapterUtilitiesTabPanel.
			if (m_UtilTabPanel instanceof HBAAdapterUtilitiesTabPanel)
				((HBAAdapterUtilitiesTabPanel) m_UtilTabPanel).restorePanel(true);


		}
		/**
		 * A non-null security object is cached on the host, so later dumps and saves skip the
		 * dialog.
		 */
		public void savePassword(Security security)
		{
			if (security != null && m_Host != null)
			{ 
				m_Host.setEthernetSecurityContext(security);
			}
		}

		@Override
		public void issueRequest() {

			// The cast requires m_DumpAdapter to be an EthernetAdapter; any other adapter type
			// throws ClassCastException here.
			EthernetAdapter adapter = (EthernetAdapter) m_DumpAdapter;
			if (request == null)
			{
				MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/issueRequest request == null.  Exiting..", CallBackUtil.callBackTrace);
				return;
			}

			// Interface name, adapter number and flash sequence number are read at send time, so a
			// chained adapter sends its own values.
			request.acGuid = adapter.getPortParameters().acIFName;
			request.iAdapter = adapter.getAdapterNumber();
			request.iSequenceNumber = adapter.getFlashSequenceNumber();

			// The name is "minidump_", the serial number, "_nic_", a local time stamp in
			// MMddyy_HHmmss form and ".bin"; e.g. serial S1 yields minidump_S1_nic_ followed by
			// the stamp and .bin.
			StringBuilder minidumpFileName = new StringBuilder("minidump_");

			minidumpFileName.append(adapter.getSerialNumber()).append("_nic_").append(
					DateTimeFormat.getFormat("MMddyy_HHmmss").format(new Date())).append(".bin");

			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/issueRequest fcoedumpFileName: " + minidumpFileName.toString(), CallBackUtil.callBackTrace);

			 // The call is asynchronous, so the adapter is removed from the relevant list right
			 // after sending and before any result arrives.
			 MainEntryPoint.getService().GetEthernetMiniDump(m_Host.getHostName(), request, minidumpFileName.toString(), m_DumpFileRelativeLocation,m_CallBackGetEthernetFirmwareDumpRequest);

			 // remove the adapter from the relevant adapter list
			 
			if (m_FirmwareRequestPanel != null)
			{
		         m_FirmwareRequestPanel.removeAdapterFromFCRelevantAdapterList(m_DumpAdapter);
			}

		}

		public void setDone()
		{
			if (m_FirmwareRequestPanel != null)
			{
				m_FirmwareRequestPanel.clearEthernetRelevantAdapterList();
			}
		}

	}

	/**
	 * Expects result[0] as a numeric status, result[1] as a numeric sequence number and result[2]
	 * as a file name; a non-numeric entry makes Integer.parseInt throw.
	 */
	AsyncCallback<String[]> callBackGetEthernetFirmwareDump = new AsyncCallback<String[]>(){

		public void onSuccess(String[] result){

			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onSuccess with result: " + result, CallBackUtil.callBackTrace);


			if (result != null)
			{
				int status = Integer.parseInt(result[0]);
				int sequence  = Integer.parseInt(result[1]);
				// A sequence of -1 means no new number; for status 0 or 2 the returned number is
				// stored so the adapter's next request carries it.
				if (sequence != -1)
				{
					if ((status == 0) || (status == 2))
					{
						// update the sequence number
						((EthernetAdapter) m_DumpAdapter).setFlashSequenceNumber(sequence);
						MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onSuccess setting new sequence number: " + sequence + ", m_DumpAdapter.getAdapterNumber()" + m_DumpAdapter.getAdapterNumber(), CallBackUtil.callBackTrace);
					}
				}

				String fileName = result[2];
				
				MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onSuccess with status: " + status + ", fileName: " + fileName, CallBackUtil.callBackTrace);

				
				// Status 0 is a produced dump: it clears the no-dump flag, counts the file, then
				// hands over to the next protocol or, when the panel is done, compresses the files
				// and restores the panel.
				if(status ==0)
				{
					m_NoDumpForAll = false;
					m_NumberOfDumpFiles ++;
					try{
						MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onSuccess with status: " + status + ", fileName: " + fileName, CallBackUtil.callBackTrace);

						m_FirmwareRequestPanel.clearEthernetRelevantAdapterList();
						// starts the next protocol or finishes the dump
						if (m_FirmwareRequestPanel != null) {
							if (m_FirmwareRequestPanel.isDone() == false) {

								m_FirmwareRequestPanel.checkNextProtocolForDumps(1, m_NoDumpForAll);
					        }
							else
							{
								m_FirmwareRequestPanel.compressDumpFiles(); 
	                    		m_FirmwareRequestPanel.restoreFirmwareDumpPanel();
							}
						}
						
					}
					catch(Exception e)
					{
						// Exceptions from the panel calls are only traced; the panel is not
						// restored on this path.
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onSuccess download throws exception:  "+e.getMessage() + " caused by: " + e.getCause(), CallBackUtil.callBackTrace);


					}

				}
				else
				{
					String errorMessage = null;
					StringBuffer outputString = new StringBuffer(HBAConstants.getString("UNABLE_GENERATE_ETHERNET_MINI_DUMP_"));


					switch(status)
					{
					// empty list
					case 2:
						// Status 2 means an empty list for this adapter, which is not treated as
						// an error; getNextDumpRequest sends the next adapter's request itself,
						// and only when none is left does the flow move to the next protocol or
						// finish.
						MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onSuccess STATUS_EMPTY_LIST for fileName: " + fileName, CallBackUtil.callBackTrace);
						// The first character is overwritten with a NUL character, and the display
						// below skips status 2 anyway.
						outputString.setCharAt(0, (char) 0);

						// check to see if the list is not empty, keep going for the next adapter.
						if (getNextDumpRequest()== null){
							if(m_FirmwareRequestPanel != null){
								if (m_FirmwareRequestPanel.isDone() == false) {

									m_FirmwareRequestPanel.checkNextProtocolForDumps(1, m_NoDumpForAll);
						        }
								else
								{
									
									m_FirmwareRequestPanel.compressDumpFiles(); 
		                    		m_FirmwareRequestPanel.restoreFirmwareDumpPanel();
								}
							}

						}
						break;

					case -1:

						errorMessage = "Unknown.";
						outputString.append(errorMessage);
						break;
					// Invalid sequence number: the adapter's flash sequence is fetched again
					// through its own callback so a later attempt can send a current number.
					case -2:
						errorMessage = HBAConstants.getString("INVALID_SEQUENCE_NUMBER_ETHERNET_MINI_DUMP");
						outputString.append(errorMessage);
						MainEntryPoint.getService().GetEthernetFlashSequence(m_DumpAdapter.getHost().getHostName(), m_DumpAdapter.getAdapterNumber(),((EthernetAdapter) m_DumpAdapter).callbackGetFlashSequence);
						break;
					// Invalid password: the cached context is dropped so the next forced dump or
					// save asks for credentials again.
					case -3:
						m_Host.setEthernetSecurityContext(null);
						errorMessage = HBAConstants.getString("INVALID_PASSWORD");
						outputString.append(errorMessage);
						break;

					}
					// Every non-zero status other than 2, including codes without a case, is
					// logged as an application event; an unlisted code shows only the message
					// prefix, the alert appears only once the panel reports done, and the panel is
					// restored.
					if (status != 0) // error status
					{
						if (status != 2){
							if(outputString != null && outputString.toString() != null && outputString.toString().length()>0) {
								MainEntryPoint.instance().updateApplicationEvents(outputString.toString(), 1);
								if(m_FirmwareRequestPanel != null){

									m_FirmwareRequestPanel.clearEthernetRelevantAdapterList();
									if (m_FirmwareRequestPanel.isDone())
										Window.alert(outputString.toString());
									m_FirmwareRequestPanel.restoreFirmwareDumpPanel();
								}
							}
						}
					}
				}
			}
			else
			{
				// A null result is only logged as an event; the panel is neither restored nor
				// re-enabled here.
				String errorString = HBAConstants.getString("UNABLE_GENERATE_FIRMWARE_DUMP_");
				errorString += " Ethernet Mini dump invalid response.";
				MainEntryPoint.instance().updateApplicationEvents(errorString, 1);
			}
		}

		// A transport failure stops the adapter chain, since no next request is sent, and only
		// re-enables the dump panel.
		public void onFailure(Throwable caught){
						
			caught.printStackTrace();
			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onFailure: " + caught.getMessage() + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);

			Window.alert(HBAConstants.getString("UNABLE_GENERATE_FIRMWARE_DUMP_") + " caused by " + caught.getCause());


			if (m_FirmwareRequestPanel != null) {
				m_FirmwareRequestPanel.enableFirmwareDumpPanel(true);
				MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackGetEthernetFirmwareDump/onFailure: refresh enableFirmwareDumpPanel called.", CallBackUtil.callBackTrace);
			}

		}

	};


	/**
	 * select the next Adapter in the chain in order to generate firmware dump
	 * @return the next adapter, or null when none is left
	 */

	
	private Adapter getNextDumpRequest() {

		MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/getNextDumpRequest begins with (m_FirmwareRequestPanel == null): " + (m_FirmwareRequestPanel == null) + ", m_DumpAdapter: " + m_DumpAdapter + ", m_Adapter.basicEquals(m_DumpAdapter): " + m_Adapter.basicEquals(m_DumpAdapter), CallBackUtil.callBackTrace);

		// With a next adapter, it becomes m_DumpAdapter and a new dump is sent at once; a non-null
		// return tells the status 2 branch that the chain goes on.
		Adapter adapter = (m_FirmwareRequestPanel == null) ? null : m_FirmwareRequestPanel.getNextRelevantEthernetDumpAdapter(m_DumpAdapter);

		if (adapter == null){

			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/getNextDumpRequest/reached the end. ", CallBackUtil.callBackTrace);
			// Reached when the chain ends; the message is raised only if no adapter in the chain
			// returned status 0.
			if(m_NoDumpForAll)
			{
				StringBuffer outputString = new StringBuffer(HBAConstants.getString("UNABLE_GENERATE_FIRMWARE_DUMP_"));
				outputString.append(HBAConstants.getString("ETHERNET_MINI_DUMP_IS_NOT_AVAILABLE"));
				MainEntryPoint.instance().updateApplicationEvents(outputString.toString(), 1);
				if (m_FirmwareRequestPanel != null) {
					if (m_FirmwareRequestPanel.isDone())
						Window.alert(outputString.toString());
					m_FirmwareRequestPanel.enableFirmwareDumpPanel(true);
				}

			}

		}
		else
		{
			m_DumpAdapter = adapter;
			generateEthernetFirmwareDump();
		}

		return adapter;

	}


	public boolean isValid() {
		return m_IsValid;
	}

	public int getNumberOfDumpFiles() {
		return m_NumberOfDumpFiles;
	}
	
	public String getDumpFileRelativeLocation() {
		return m_DumpFileRelativeLocation;
	}
	
	/**
	 * The capture mask slider value and the dump-enabled flag are written into the NicParams of
	 * the port parameters taken from m_DumpAdapter, and the request carries those parameters
	 * together with the adapter's flash sequence number.
	 */
	public void saveSettings() 
	{    	
	    EthernetAdapter adapter = (EthernetAdapter) m_DumpAdapter;
		SetPortParametersRequest request = new SetPortParametersRequest();
		PortParameters parameters = adapter.getPortParameters();
		parameters.DeviceInfo.NicParams.iReserved1 = m_FirmwareRequestPanel.getCaptureMaskSliderValue();
		parameters.DeviceInfo.NicParams.bReserved1 = m_FirmwareRequestPanel.isMinidumpEnabled();;


		request.acGuid = adapter.getPortParameters().acIFName;
		request.iAdapter = adapter.getAdapterNumber();
        
		// The first flag bit is always set, and the second is OR-ed in when mini dump is enabled,
		// e.g. enabled gives 0x30000000.
		request.iReserved3 = 0x10000000;
		// append mini dump reserved flag...
		if (parameters.DeviceInfo.NicParams.bReserved1)
			request.iReserved3 |= 0x20000000;


		request.parametersData = parameters;
		request.NicparamsData = parameters.DeviceInfo.NicParams;


		request.iSequenceNumber = adapter.getFlashSequenceNumber();

		MainEntryPoint.getService().warn("[EthernetFirmwareDumpHandler] saveSettings CaptureMask= " +
				parameters.DeviceInfo.NicParams.iReserved1+" DumpState= "  +
				parameters.DeviceInfo.NicParams.bReserved1, CallBackUtil.callBackTrace);

		// The same credential path as a forced dump; with no host nothing is sent and the panel is
		// not re-enabled.
		PortParamtersIssueRequest ir = new PortParamtersIssueRequest(request,callbackSetParameters);
		if(m_Host!= null &&  m_Host.getEthernetSecurityContext() == null){
			EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, m_Host,HBAConstants.getString("secure_check_title"), true, request.security ,false);

			dlg.setGlassEnabled(true);

			dlg.center();
		}else{
			if(m_Host!= null){
				request.security = m_Host.getEthernetSecurityContext();
				ir.issueRequest();
			}
		}
	}
	/**
	 * Lets the password dialog send the SetParameters call and re-enable the dump panel through
	 * cleanUp.
	 */
	private class PortParamtersIssueRequest implements IssueRequest, RestorePanel{

		SetPortParametersRequest parametersRequest = null;
		AsyncCallback<PSequenceNumbers> asyncCallback = null;
		
		PortParamtersIssueRequest(SetPortParametersRequest request,AsyncCallback<PSequenceNumbers> callback){
			parametersRequest = request;
			asyncCallback = callback;
		}

		public void issueRequest()
		{

			MainEntryPoint.getService().SetParameters(m_Host.getHostName(),parametersRequest,asyncCallback);		    

		} 
		
		public void cleanUp() {
			 m_FirmwareRequestPanel.enableFirmwareDumpPanel(true);

		}
	}    

	/**
	 * Status 0 or 1 stores the returned sequence number; on a Windows host the save then repeats
	 * for each next relevant adapter, e.g. with adapters A and B, saving A chains to B and the
	 * success alert comes after B.
	 */
	final AsyncCallback<PSequenceNumbers> callbackSetParameters =  new AsyncCallback<PSequenceNumbers>(){  
		
		
		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Unable to save minidump settings:  "+caught.getMessage()+ ".",CallBackUtil.callBackTrace);

			Window.alert("Save parameters failed unexpectedly !! (See application logs for more details)");
			m_FirmwareRequestPanel.enableFirmwareDumpPanel(true);
		}

		public void onSuccess(PSequenceNumbers result)
		{
			PSequenceNumbers sequence = result;
			boolean isReqCompleted = true;
			if (sequence != null) { 
				if(sequence.value.status.iStatus == 0 || 
						sequence.value.status.iStatus == 1)
				{

					((EthernetAdapter) m_DumpAdapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum);
					// on Windows hosts the settings are saved for each relevant adapter in turn
					if ( m_Adapter.getHost().isWindowsHost())
					{
						m_DumpAdapter = m_FirmwareRequestPanel.getNextRelevantEthernetDumpAdapter(m_DumpAdapter);
						if (m_DumpAdapter != null) {
							MainEntryPoint.getService().warn("next request= " + m_DumpAdapter.getAdapterNumber() + ".",CallBackUtil.callBackTrace);
							isReqCompleted = false;
							saveSettings();
						}
						else {
							Window.alert("Minidump settings saved successfully");
						}
					}
					else {
						Window.alert("Minidump settings saved successfully");
					}
				}
				else if(sequence.value.status.iStatus == -3) 
				{
					// Clearing the context makes the next save open the password dialog again.
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Unable to save minidump settings. Invalid Password");
				}
				else if(sequence.value.status.iStatus == -2) 
				{
					Window.alert("Unable to save minidump settings. Invalid Sequence");
					// The sequence is fetched again so a retried save can send a current number.
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(), m_DumpAdapter.getAdapterNumber(),((EthernetAdapter) m_DumpAdapter).callbackGetFlashSequence);
				}  		 
			}
			else
			{
				Window.alert("Unable to save ethernet parameters, missing returned data.");
			}
			// isReqCompleted is false only when another save was chained, so the panel is
			// re-enabled once, after the last adapter; a status with no branch also lands here
			// without an alert.
			if (isReqCompleted) {
				m_FirmwareRequestPanel.enableFirmwareDumpPanel(true);
			}
		}
	};
	
	/**
	 * Get the slider value from capturetMaskValues for 
	 * the given mask.
	 * 
	 * @param currentMask capture mask value received from the card.
	 * @return slider value corresponding to the given mask value
	 */
	public static int getSliderValueFromMask(int currentMask){
		
		// HashMap key order is unspecified, so the key returned for an unknown mask depends on
		// iteration order.
		Iterator <Integer>itr = captureMaskValues.keySet().iterator();
		Integer key = 0;
		
		while(itr.hasNext()){
			key = itr.next();
			
    		// Integer == int unboxes, so values are compared, e.g. 0x003F matches key 5.
    		if(captureMaskValues.get(key) == currentMask){
    			return key;
    		}
		}
		
		/*
		 * Mask value not found: return the last key visited
		 */
		return key;
	}
	
	/**
	 * Get the mask value corresponding to the current slider position.
	 * 
	 * @param key slider value.
	 * @return mask value
	 */
	public static int getMaskFromSliderValue(Double key){
		
		// The slider value is truncated by intValue, e.g. 3.9 becomes 3 and gives 0x000F; keys
		// outside 0 to 7 give 0.
		if(captureMaskValues.containsKey(key.intValue()))
			return captureMaskValues.get(key.intValue());
		else
			return 0;
	}
}
