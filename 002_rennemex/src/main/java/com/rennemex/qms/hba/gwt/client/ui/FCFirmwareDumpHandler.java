/*
 * Collects firmware dumps from FC and FCoE adapters one at a time, by asynchronous RPC, starting
 * from the adapter given to the constructor. generateFCFirmwareDump builds a FirmwareDumpRequest
 * and wraps it in a GenerateFCoEDumpRequest. A forced dump whose host holds no security context
 * first goes through a PasswordDialog. issueRequest fills in the adapter details and a file name
 * and calls the service. callBackGetFCFirmwareDump reads the status and asks getNextDumpRequest
 * for the panel's next relevant adapter, which restarts the cycle; when none is left, the panel
 * compresses the dump files. The adapter being dumped, the force flag, the dump location and the
 * success counters live in the outer instance and carry across the whole chain.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FirmwareDumpData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FirmwareDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Date;

/**
 * FCFirmwareDumpHandler This is the class to handle Firmware Dump for FC and FCoE adapters.  
 *
 */
public class FCFirmwareDumpHandler {
	public final static int FIRMWARE_GET_DUMP_DATA_SIZE 		=  0;
    public final static int FIRMWARE_GET_DUMP_DATA  			=  1;
    public static final int FIRMWARE_DUMP_OPERATION_DUMP_SIZE 	=  1;
    public static final int FIRMWARE_DUMP_OPERATION_MASK_VALUE 	=  2;
    public static final int FIRMWARE_DUMP_OPERATION_DUMP_STATE 	=  3;    
    
    public static final int FIRMWARE_AGENT_DUMP_TYPE_DEFAULT 		=  0;
    public static final int FIRMWARE_AGENT_DUMP_TYPE_FROM_FILE 		=  1;

    
    /**
     * Negative status codes that the callback reports by appending the server-supplied message
     * from result[3].
     */
    public static final int FIRMWARE_DUMP_RPC_ERROR					= -111;
    public static final int FIRMWARE_DUMP_ERROR_BUFFER_OR_FILENAME_LEN =  -112;
    public static final int FIRMWARE_DUMP_ERROR_NOT_ENGOUGH_SPACE	= -113;

	FirmwareDumpPanel m_FirmwareRequestPanel 	= null;
	VerticalPanel     m_UtilTabPanel		 	= null;
	Adapter           m_Adapter				 	= null;
	Host			  m_Host					= null;
	
	/**
	 * Adapter whose dump is currently requested; it starts as m_Adapter and getNextDumpRequest
	 * moves it along the panel's list.
	 */
	Adapter 		  m_DumpAdapter				= null;
	
	/**
	 * Set only when the panel, the tab, the adapter and its host are all non-null at construction.
	 */
	boolean			  m_IsValid				 	= false;
	int 			  m_Retry				 	= 0;
	/**
	 * Stays true until some adapter returns status 0; getNextDumpRequest reads it at the end of
	 * the chain to decide whether to alert that no dump exists.
	 */
	boolean			  m_NoDumpForAll 	     	= true;
	int 			  m_NumberOfDumpFiles    	= 0;
	
	/**
	 * Filled once from the dump panel by the first GenerateFCoEDumpRequest, then reused for every
	 * later adapter in the chain.
	 */
	String		      m_DumpFileRelativeLocation = null;
	
	/**
	 * Remembers the last force flag so that the no-argument generateFCFirmwareDump, called when
	 * the chain advances, repeats the same choice.
	 */
	boolean		      m_IsForceDump 				= false;

	public FCFirmwareDumpHandler(VerticalPanel flashTablUtilTab, 
            					FirmwareDumpPanel parentDumpPanel, 
            					Adapter adapter) {
		m_FirmwareRequestPanel = parentDumpPanel;
		m_UtilTabPanel = flashTablUtilTab;
		m_Adapter = adapter;
		m_DumpAdapter = m_Adapter;
		
		// Each check returns early with m_IsValid still false, so callers should test isValid
		// before starting a dump.
		if (m_FirmwareRequestPanel == null) {
			MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/generateFCFirmwareDump with m_FirmwareRequestPanel is null.  Exiting..  ",
					CallBackUtil.callBackTrace);
			return;
		}
		if (m_UtilTabPanel == null) {
		    MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/generateFCFirmwareDump with m_UtilTabPanel is null.  Exiting..  ",
                    CallBackUtil.callBackTrace);
		    return;
		}
		if (m_Adapter == null) {
		    MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/generateFCFirmwareDump with m_Adapter is null.  Exiting..  ",
                    CallBackUtil.callBackTrace);
		    return;
		}
		m_Host = m_Adapter.getHost();
		if (m_Host == null) {
            MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/generateFCFirmwareDump with m_Host is null.  Exiting..  ",
                    CallBackUtil.callBackTrace);
            return;
        }
		
		m_IsValid = true;
	}
	
	/**
	 * Used by getNextDumpRequest for each further adapter, reusing the stored force flag.
	 */
	public void generateFCFirmwareDump () {
	    generateFCFirmwareDump(m_IsForceDump);
	}
	public void generateFCFirmwareDump (boolean force) {
	    m_IsForceDump = force;
	    FirmwareDumpRequest dumpRequest = new FirmwareDumpRequest();
		
        // iForceDump follows the force argument, which is also kept in m_IsForceDump for the
        // later requests of the chain.
        dumpRequest.iForceDump = force ? 1 : 0;
        // Panel request type 1 selects dump type 2, which issueRequest turns into the fcoedump_
        // file prefix; any other type keeps the request's own default.
        if (m_FirmwareRequestPanel.getDumpRequestType() == 1) {
            dumpRequest.iDumpType = 2;
        } 
        // Sets the operation to the value of FIRMWARE_DUMP_OPERATION_DUMP_STATE.
        dumpRequest.iOperation = 3;
        
        if (m_Host != null) {
            GenerateFCoEDumpRequest request = new GenerateFCoEDumpRequest(this.m_FirmwareRequestPanel, dumpRequest, m_Host.getHostName());
            // A forced dump needs the host's security context: if the host has none yet, a
            // PasswordDialog is shown and gets this request object. Otherwise the stored context
            // is attached and the request goes out at once.
            if (dumpRequest.iForceDump == 1) {
                if (m_Host.getSecurityContext() == null) {
                    PasswordDialog passDlg = new PasswordDialog(
                    request, m_Host,
                    HBAConstants.getString("FC_DUMP") + " " +
                    HBAConstants.getString("secure_check_title"), true,
                    request.request.security, false
                    , m_UtilTabPanel);
                    passDlg.setGlassEnabled(true);
                    passDlg.center();
                } else {
                    request.request.security = m_Host.getSecurityContext();
                    request.issueRequest();
                }
            } else {
                request.issueRequest();
            }            
        } else {
            MainEntryPoint.getService().traceAt(
                    400,
                    "FCFirmwareDumpHandler/generateFCFirmwareDump found m_Host is null. " 
                        + m_DumpFileRelativeLocation, CallBackUtil.callBackTrace);
        }
	}

	/**
	 * Carries one dump request for the current adapter and serves as the IssueRequest and
	 * RestorePanel handed to the password dialog. It shares the outer handler's panel, host,
	 * adapter and location fields.
	 */
	public class GenerateFCoEDumpRequest implements IssueRequest, RestorePanel {
		FirmwareDumpRequest request = null;
		FirmwareDumpPanel	m_ParentDumpPanel;
		
		/**
		 * Defaults to the outer handler's callback; only the four-argument constructor replaces
		 * it.
		 */
		AsyncCallback<String[]>		m_CallBackGetFCFirmwareDumpRequest = callBackGetFCFirmwareDump;
		
		public GenerateFCoEDumpRequest(FirmwareDumpPanel parentDumpPanel, 
									   FirmwareDumpRequest request, 
									   int dumpPanelType,
									   AsyncCallback<String[]> callback)
		{
			this.request = request;
			m_ParentDumpPanel = parentDumpPanel;
			// Both constructors also overwrite the outer handler's panel, so later chain steps use
			// the panel of the most recent request.
			m_FirmwareRequestPanel = parentDumpPanel;
			
			m_CallBackGetFCFirmwareDumpRequest = callback;
		}

		public GenerateFCoEDumpRequest(FirmwareDumpPanel parentDumpPanel, FirmwareDumpRequest request, String hostname)
		{
			this.request = request;
			m_ParentDumpPanel = parentDumpPanel;
			m_FirmwareRequestPanel = parentDumpPanel;
			
			// Only the first request in a chain reads the location from the panel, so every
			// adapter's dump goes to the same place.
			if (m_DumpFileRelativeLocation == null) {
				m_DumpFileRelativeLocation = m_ParentDumpPanel.getDumpFileRelativeLocation();
			}
			MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/GenerateFCoEDumpRequest constructor with m_DumpFileLocation: "+ m_DumpFileRelativeLocation, CallBackUtil.callBackTrace);
		}

		public void enableDumpPanel(boolean enableFlag) {
			if (m_ParentDumpPanel != null) {
				m_ParentDumpPanel.enableFirmwareDumpPanel(enableFlag);
			}
		}
		/**
		 * Restores the dump panel and, when the utilities tab is an HBAAdapterUtilitiesTabPanel,
		 * that tab as well.
		 */
		public void cleanUp()
		{
			if (m_ParentDumpPanel != null) {
				m_ParentDumpPanel.restoreFirmwareDumpPanel();
			}
			if (m_UtilTabPanel instanceof HBAAdapterUtilitiesTabPanel) {
				((HBAAdapterUtilitiesTabPanel)m_UtilTabPanel).restorePanel(true);
			}
		}
		/**
		 * Keeps the password on the host so that later forced requests skip the dialog; a null
		 * security or host is ignored.
		 */
		public void savePassword(Security security)
		{
			if (security != null  && m_Host != null) {
				m_Host.setSecurityContext(security);
			}
		}

		/**
		 * Requires m_DumpAdapter to be a FibreAdapter because of the cast.
		 */
		public void issueRequest() {
			FibreAdapter adapter = (FibreAdapter) m_DumpAdapter;

			if (request == null) {
				MainEntryPoint.getService().traceAt(
						400,
						"FCFirmwareDumpHandler/issueRequest request == null.  Exiting..",
						CallBackUtil.callBackTrace);
				return;
			}
			request.iAdapter = adapter.getAdapterNumber();
			MainEntryPoint.getService().traceAt(
					400,
					"FirmwareDumpPanel/issueRequest Adapter serial number is: "
							+ m_DumpAdapter.getSerialNumber() + ", request.iAdapter: " + request.iAdapter + " , before calling getFCFirmwareDump()",
					CallBackUtil.callBackTrace);
			// Sends the adapter's current flash sequence number; the callback stores the number
			// the server returns unless it is -1.
			request.iSequenceNumber = adapter.getFlashSequenceNumber();
			MainEntryPoint.getService().traceAt(
					400,
					"FirmwareDumpPanel/issueRequest setting sequestn number: " + request.iSequenceNumber
							+ ", adapter.getAdapterNumber(): "	+ adapter.getAdapterNumber(),
					CallBackUtil.callBackTrace);
			// Clears the size, enable and mask fields and attaches fresh data holders, so no
			// values from an earlier adapter leak into this request.
			request.iSize = 0;
			request.iDumpEnabled = 0; // false
			request.iMaskValue = 0;
			request.pMiniDumpData = new FirmwareDumpData();
			request.pFCoEDumpData = new FirmwareDumpData();

			// File name: <minidump_|fcoedump_><AdapterSerialNo>_fc_<Date>_<time><.bin|.txt>
			String prefix = "minidump_";
			// For example, dump type 2 on an adapter with serial ABC123 gives fcoedump_ABC123_fc_
			// followed by the MMddyy_HHmmss timestamp and the suffix.
			if (request.iDumpType == 2 ) {
				prefix = "fcoedump_";
			}

			String suffix = ".bin";

			// Adapters that are not P3P FCoE on Windows or Solaris hosts get .txt; every other
			// case keeps .bin.
			if (!AdapterUtils.instance().isP3PFCoEAdapter(m_DumpAdapter)) {
				if (m_Host.isWindowsHost() || m_Host.isSolarisHost()) {
					suffix = ".txt";
				}
			}

			String fcoedumpFileName = prefix + adapter.getSerialNumber()
					+ "_fc_"
					+ DateTimeFormat.getFormat("MMddyy_HHmmss").format(new Date())
					+ suffix;
			MainEntryPoint.getService().traceAt(
					400,
					"FirmwareDumpPanel/issueRequest fcoedumpFileName: "
							+ fcoedumpFileName, CallBackUtil.callBackTrace);

			// The call is asynchronous: the adapter is removed from the panel's relevant list
			// before the result arrives, so the panel's next-adapter lookup moves past it.
			MainEntryPoint.getService().getFCFirmwareDump(
					adapter.getHost().getHostName(), request,
					fcoedumpFileName,
					m_DumpFileRelativeLocation,
					m_CallBackGetFCFirmwareDumpRequest);
			if (m_FirmwareRequestPanel != null) {
				m_FirmwareRequestPanel.removeAdapterFromFCRelevantAdapterList(m_DumpAdapter);
			}

		}
		
		/**
		 * Empties the panel's relevant-adapter list, so getNextDumpRequest finds no further
		 * adapter.
		 */
		public void setDone() {
			if (m_FirmwareRequestPanel != null) {
				m_FirmwareRequestPanel.clearFCRelevantAdapterList();
			}
		}
	}
	/**
	 * Handles each dump reply. The result array holds the status in [0], the new sequence number
	 * in [1] and the file name in [2], with [3] read as an error message for some statuses.
	 * Entries [0] and [1] must be numeric strings or Integer.parseInt throws.
	 */
	AsyncCallback<String[]>		callBackGetFCFirmwareDump = new AsyncCallback<String[]>() {
		public void onSuccess(String [] result) {
			MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess with result: " + result, CallBackUtil.callBackTrace);

			if (result != null) {
				int status = Integer.parseInt(result[0]);
				int sequence = Integer.parseInt(result[1]);
				if (sequence != -1) {
					((FibreAdapter)m_DumpAdapter).setFlashSequenceNumber(sequence);
					MainEntryPoint.getService().traceAt(400, 
									 "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess setting new sequence number: "
									 +  sequence
									 +", m_DumpAdapter.getAdapterNumber()"
									 + m_DumpAdapter.getAdapterNumber(), 
									 CallBackUtil.callBackTrace);
				}
				String fileName = result[2];
				MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess with status: " + status
						 + ", fileName: " + fileName,
						 CallBackUtil.callBackTrace);
				
				// Status 0 counts a dump file and then advances to the next adapter; once
				// getNextDumpRequest returns null, the gathered files are compressed.
				if (status == 0) {
					m_NoDumpForAll = false;
					m_NumberOfDumpFiles++;
					try {

						MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess with status: " + status
								+ ", fileName: " + fileName,
								CallBackUtil.callBackTrace);
						
						if ( getNextDumpRequest() == null   && m_FirmwareRequestPanel != null) {

							m_FirmwareRequestPanel.compressDumpFiles();
						}
						
			        } catch (Exception e) {
	      	            e.printStackTrace();
	      	            MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess download throws exception:  " + 
	      	            		e.getMessage() + " caused by: " + e.getCause(), CallBackUtil.callBackTrace);
	      	        } 
				} else {
				  // Every non-zero status builds a message that starts with the generic failure
				  // text and the adapter's unique ID, and the switch appends a status-specific
				  // reason.
				  StringBuffer outputString = new StringBuffer(HBAConstants.getString("UNABLE_GENERATE_FIRMWARE_DUMP_") + " for FC/FCoE adapter " + m_DumpAdapter.getUniqueID());
				  switch (status) {
			      	    // Status -15 means there is no dump for this adapter; it is treated as
			      	    // normal and reported nowhere.
			      	    case -15:  // no firmware dump: it is ok to proceed.
	           	            MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess FC_FIRMWARE_DUMP_STATUS_NO_FIRMWARE_DUMP for fileName: " + fileName, CallBackUtil.callBackTrace);
	           	            outputString.setCharAt(0, (char)0); 
	           	            break;
			      	    case -16:
			      	        outputString.append(HBAConstants.getString("FCOE_DUMP_IS_DISABLED"));
			      	        break;
			      	    case FIRMWARE_DUMP_RPC_ERROR:
					    case FIRMWARE_DUMP_ERROR_BUFFER_OR_FILENAME_LEN:
					    case FIRMWARE_DUMP_ERROR_NOT_ENGOUGH_SPACE:
					    case 0:
			      		    outputString.append(result[3]); 
			      		    break;
			      		// Status -3 drops the stored security context, so the next forced request
			      		// asks for the password again.
			      		case -3:
                            m_Host.setSecurityContext(null);
                            outputString.append(HBAConstants.getString("INVALID_PASSWORD"));
                            break;
			            case -1:
			      	        outputString.append("Unknown.");
			      		    break;
			      	    case -6:
			      	    	outputString.append(HBAConstants.getString("ADAPTER_WAS_NOT_FOUND")); 
			      	    	break;
			            case 20:
			      		    outputString.append(HBAConstants.getString("MEMORY_ALLOC_ERROR"));  
			      		    break;
			            // Unlisted statuses report only the generic text with the adapter ID.
			            default:
				      		    break;
					    }          
	                  // Errors go both to the application event list at level 3 and to the panel's
	                  // closing error message, each ending with a period and a newline.
	                  if (status != 0 &&  status != -15) {
	                	 
	                	  if ( outputString.toString() != null && outputString.toString().length() > 0 ) { 
	                		  MainEntryPoint.instance().updateApplicationEvents(outputString.toString(), 3);
	                		  MainEntryPoint.getService().traceAt(400, 
		                				  "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess status code: "
		                				  + status
		                				  + ". Error: " + outputString.toString() , CallBackUtil.callBackTrace);
                              if (m_FirmwareRequestPanel != null) {
                                  m_FirmwareRequestPanel.appendEndingErrorMesage(outputString.toString() + ".\n");
                              }
  	            		  
	            		}
	                  }  

	                  // A failed adapter does not stop the chain: the next adapter is still
	                  // requested, and compression runs when the list is exhausted.
	                  if ( getNextDumpRequest() == null   && m_FirmwareRequestPanel != null) {
					      m_FirmwareRequestPanel.compressDumpFiles();
	                  }
			    }
			} else {
				MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess with result is null.", CallBackUtil.callBackTrace);
			}
		}

		// A transport failure alerts the user and re-enables the panel. getNextDumpRequest is not
		// called, so the remaining adapters are not dumped.
		public void onFailure(Throwable caught) {
  		    caught.printStackTrace();
  		    MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onFailure: " + caught.getMessage()
	                    + " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
  		    Window.alert(HBAConstants.getString("UNABLE_GENERATE_FIRMWARE_DUMP_") + " caused by " + caught.getCause());
  		    if (m_FirmwareRequestPanel != null) {
  		        m_FirmwareRequestPanel.enableFirmwareDumpPanel(true);
  		        MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onFailure: refresh enableFirmwareDumpPanel called.", CallBackUtil.callBackTrace);
  		    }
		}
	};	
	/**
	 * Returns the adapter that was started next, or null once the chain has ended. A non-null
	 * result means a new RPC has already been issued from inside this call. The opening trace
	 * calls basicEquals on m_Adapter, which must be non-null.
	 */
	private Adapter getNextDumpRequest() {

		MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/getNextDumpRequest begins with (m_FirmwareRequestPanel == null): "
				+ (m_FirmwareRequestPanel == null)
				+ ", m_DumpAdapter: " + m_DumpAdapter
				+ ", m_Adapter.basicEquals(m_DumpAdapter): " + m_Adapter.basicEquals(m_DumpAdapter), CallBackUtil.callBackTrace);
		
		// The panel looks for the adapter after m_DumpAdapter. With no panel, the chain always
		// ends here.
		Adapter adapter = m_FirmwareRequestPanel == null? null : m_FirmwareRequestPanel.getNextRelevantFCDumpAdapter(m_DumpAdapter);
		
		if (adapter == null) {  // end of the FC relevant serial numbers..
			MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/getNextDumpRequest/reached the end. ", CallBackUtil.callBackTrace);
			// if at the beginning, we never have any dump files for this host. let's alert the end user.
			if (m_NoDumpForAll) {
				MainEntryPoint.getService().traceAt(400, "FCFirmwareDumpHandler/getNextDumpRequest/reached the end. No dump for all adapters.", CallBackUtil.callBackTrace);
				StringBuffer outputString = new StringBuffer(HBAConstants.getString("UNABLE_GENERATE_FIRMWARE_DUMP_") );
				if (m_FirmwareRequestPanel != null)  {
				if (m_FirmwareRequestPanel.getDumpRequestType() == 1) {
					outputString.append( HBAConstants.getString("FC_OR_FCOE_DUMP_IS_NOT_AVAILABLE"));
				} else {
					outputString.append( HBAConstants.getString("MINI_DUMP_IS_NOT_AVAILABLE"));
				}
				Window.alert(outputString.toString());			
				m_FirmwareRequestPanel.enableFirmwareDumpPanel(true);
				}
			}
		} else {	// We found another adapter.
			// The current adapter must change before generateFCFirmwareDump runs, because
			// issueRequest reads m_DumpAdapter.
			m_DumpAdapter = adapter; 
		    generateFCFirmwareDump();
			MainEntryPoint.getService().traceAt(
					400,
					"FCFirmwareDumpHandler/callBackGetFCFirmwareDump/onSuccess found anoter adapter.getAdapterNumber: "
							+ m_DumpAdapter
							.getAdapterNumber(), CallBackUtil.callBackTrace);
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
	public boolean isNoDumpForAll() {
		return m_NoDumpForAll;
	}
	/**
	 * Lets the caller reset the flag before a new round of dumps, since a successful dump leaves
	 * it false.
	 */
	public void setNoDumpForAll(boolean m_NoDumpForAll) {
		this.m_NoDumpForAll = m_NoDumpForAll;
	}

}
