package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SecurityUpdate;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBAEntry;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogConfig;
import com.rennemex.qms.hba.gwt.server.events.Event_HBAEntryManager;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateHostModel;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateStatus;
import com.rennemex.qms.hba.rpc.fc.PHyperVFCReportResponse;
import com.rennemex.qms.hba.rpc.fc.PSerdesHWResponse;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Vector;

@SuppressWarnings("serial")
public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {
	
	public static int ALARM_POLLING_INTERVAL_DEFAULT = 30;
	
	Object FCSync = new Object();
	Object EthSync = new Object();

	int m_AlarmPollingInterval = ALARM_POLLING_INTERVAL_DEFAULT;

	
	@Override
	public synchronized Event_HBALogConfig setEventLogConfig(Event_HBALogConfig eventLogConfig){
		// Runs under the servlet lock, like the other event-log methods, so config changes and log
		// file operations do not interleave.
		return Event_HBAEntryManager.instance().setEventlogConfig(eventLogConfig);
	}

	
	
	@Override
    public com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXResponse GetEthDCBXParameters(String clientIP,
    		com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXRequest request)
    {
		
    	System.out.println("Trying to getSwitchAttributes: GetEthDCBXParameters "+ clientIP);
    	// Ethernet calls are serialized on their own lock, separate from the FC calls.
    	synchronized (EthSync) {

    		com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXResponse response =
    				new com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXResponse();
    		
    		try {
    			com.rennemex.qms.hba.rpc.ethernet.DCBXRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.DCBXRequest();
    			clone(request, relRequest);

    			InetAddress address = InetAddress.getByName(clientIP);
    			NetRPCThread rpct;
    			// Ethernet clients use a different tag and port from FC clients, so the same
    			// address can have one client of each kind.
    			if ((rpct = (NetRPCThread) findClient(address, 2)) == null) {
    				/* create a new rpc client for this address */
    				rpct = new NetRPCThread(address, 0x55d10);
					rpct.start();
										
					/* push it into the hash table tagging endpoint type */
					addClient(rpct, 2);
    			}

    			Com com1 = new Com(null,
    											33,
    											2,
    											(relRequest));
	
    			// If the thread has died, the request is never posted. The output object then
    			// stays empty and the call is reported as a failure.
    			if (rpct.isAlive()) {
    				rpct.postRequestAndWait(com1, 45000);
    			} else {
    				System.out.println("The Thread is not running");
    			}
	
        		com.rennemex.qms.hba.rpc.ethernet.PDCBXResponse info = (com.rennemex.qms.hba.rpc.ethernet.PDCBXResponse) com1.getOutputObject();
								
        		if(info != null)
        		{
        		clone(info.value, response);
        		}
        		else
        		{
        			System.err.println("GetEthDCBXParameters: Failed");
        			// A missing agent response and an exception both give null, so callers cannot
        			// tell them apart.
        			return null;
        		}
        		
        	
    		}
    		catch (Exception ex)
    		{
    			System.err.println("GetEthDCBXParameters:  Unable to create client!!");
                ex.printStackTrace();
    			return null;
    		}
    		
    		
    		return response;
    	}
		
	}
	
	
	
	@Override
	public synchronized Integer deleteEventLogFile(String logFileName) {
		String logsDir = MainEntryPoint.baseDir + "logs";
		String fullfilename = logsDir
				+ System.getProperty("file.separator") + logFileName;
		fullfilename = Utilities.replaceFileSeparator(fullfilename);
		// Concatenating a null name yields the text "null" rather than throwing, so the null check
		// can safely follow the path building. Any name that resolves outside the logs directory
		// is rejected with -1 and nothing is deleted.
		if ( logFileName == null
				|| !isInsideDirectory(Utilities.replaceFileSeparator(logsDir), fullfilename) ){
			Trace.warn("GWTTestServiceImpl/deleteEventLogFile rejected log file name: " + logFileName);
			return -1;
		}
		return Event_HBAEntryManager.instance().deleteLogFile(fullfilename);
	}

	/**
	 * The check uses canonical paths, so ".." segments and links are resolved first. The appended
	 * separator rejects sibling folders that share a prefix, such as "logs2", and rejects the logs
	 * directory itself.
	 */
	private static boolean isInsideDirectory(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	
	@Override
	public synchronized int getServerAlarmPollingInterval(){
		
		// The property is read again on every call and overwrites the cached value. A value like
		// "abc" throws NumberFormatException instead of falling back to the default of 30.
		String pollingIntervalStringValue = 
				Utilities.getProperty("node.alarml.polling.interval.server", "" + ALARM_POLLING_INTERVAL_DEFAULT);

		if ( pollingIntervalStringValue != null
				&& !pollingIntervalStringValue.isEmpty() ){
			m_AlarmPollingInterval = Integer.parseInt(pollingIntervalStringValue);
		}
		
		return m_AlarmPollingInterval;
	}

	@Override
	public synchronized void setServerAlarmPollingInterval(int alarmPollingInterval){
		
		// The property is written only when the value changes, so repeating the same setting
		// causes no write.
		if ( alarmPollingInterval != m_AlarmPollingInterval ){
				m_AlarmPollingInterval = alarmPollingInterval;
				Utilities.setProperty("node.alarml.polling.interval.server", "" + m_AlarmPollingInterval);
		}
		
	}

	/**
	 * Update the password for specified protocol
	 * 
	 * @param model - Host and remote login details 
	 * 
	 * @return PasswordUpdateStatus, or null when the update could not be performed
	 */
	@Override
	public PasswordUpdateStatus updateAppPassword(final PasswordUpdateHostModel model){
		
		// All four values must encrypt to non-null before any protocol branch runs. Otherwise the
		// method returns null without contacting a host.
		String encrRemotePassword = Encrypt(model.getRemotePassword());
		String encrOldPassword = Encrypt(model.getOldAppPassword());
		String encrNewPassword = Encrypt(model.getNewAppPassword());
		String encrVerifyPassword = Encrypt(model.getVerifyNewAppPassword());
		
		if ( !( (encrRemotePassword!=null) && (encrOldPassword!=null) &&
				 (encrNewPassword!=null) && (encrVerifyPassword!=null)) ){
			Trace.traceAt(400, " Invalid input or unable to encrypt passwords ");
			return null;
		}
		
		System.out.println("Found Password update request for "+ model.getHostName()
				+ "   : Protocol "+model.getProtocolType());
		PasswordUpdateStatus updateStatus = null;
		
		// A protocol type matching none of the branches leaves updateStatus null, so the method
		// returns null. A null protocol type would throw here.
		if ( model.getProtocolType().equals(PasswordUpdateHostModel.NIC)){
		
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.SecurityUpdate ethUpdate = 
					new com.rennemex.qms.hba.gwt.client.rpc.ethernet.SecurityUpdate();
		
			// Each field is filled as a NUL-terminated character string. The value must be
			// strictly shorter than the target array, or the copy or the terminator write throws.
			System.arraycopy(
					model.getRemoteUserName().toCharArray(), 0, 
					ethUpdate.acSysLogin, 0, model.getRemoteUserName()
					.toCharArray().length);
			// The terminator marks the end of the value, so leftover characters in the array after
			// it are ignored by the receiver.
			ethUpdate.acSysLogin[model.getRemoteUserName()
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrRemotePassword.toCharArray(), 0, 
					ethUpdate.acSysPassword, 0, encrRemotePassword
					.toCharArray().length);

			ethUpdate.acSysPassword[encrRemotePassword
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrOldPassword.toCharArray(), 0, 
					ethUpdate.acOldPassword, 0, encrOldPassword
					.toCharArray().length);

			ethUpdate.acOldPassword[encrOldPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrNewPassword.toCharArray(), 0, 
					ethUpdate.acNewPassword, 0, encrNewPassword
					.toCharArray().length);

			ethUpdate.acNewPassword[encrNewPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrVerifyPassword.toCharArray(), 0, 
					ethUpdate.acVerifyPassword, 0, 
					encrVerifyPassword.toCharArray().length);

			ethUpdate.acVerifyPassword[encrVerifyPassword
			    					.toCharArray().length] = 0;


			// A null status means the agent gave no answer. Only a real answer produces a
			// PasswordUpdateStatus.
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status status = setEthernetPassword(model.getHostName(), ethUpdate);
			if ( status!=null ){
				updateStatus = new PasswordUpdateStatus();
				updateStatus.iStatus = status.iStatus;
			}
			else{
				Trace.traceAt(400, "Ethernet agent response failed");
			}			
						
			 
		}
		else if ( model.getProtocolType().equals(PasswordUpdateHostModel.FC)){
						
			SecurityUpdate update = new SecurityUpdate();

			System.arraycopy(model.getRemoteUserName().toCharArray(), 0, update.acSysLogin,
					0,
					model.getRemoteUserName().toCharArray().length);
			update.acSysLogin[model.getRemoteUserName()
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrRemotePassword.toCharArray(), 0,
					update.acSysPassword, 0,
					encrRemotePassword.toCharArray().length);
			update.acSysPassword[encrRemotePassword
			    					.toCharArray().length] = 0;

			System.arraycopy(encrOldPassword.toCharArray(), 0,
					update.acOldPassword, 0,
					encrOldPassword.toCharArray().length);
			update.acOldPassword[encrOldPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(encrNewPassword.toCharArray(), 0,
					update.acNewPassword, 0,
					encrNewPassword.toCharArray().length);
			update.acNewPassword[encrNewPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(encrVerifyPassword.toCharArray(), 0,
					update.acVerifyPassword,
					0, encrVerifyPassword.toCharArray().length);
			update.acVerifyPassword[encrVerifyPassword
			    					.toCharArray().length] = 0;


			Status status = setPassword(model.getHostName(), update);
			if ( status!=null ){
				updateStatus = new PasswordUpdateStatus();
				updateStatus.iStatus = status.iStatus;
			}
			else{
				Trace.traceAt(400, "Qlremote agent response failed");
			}
			
					
		}
		else if ( model.getProtocolType().equals(PasswordUpdateHostModel.ISCSI)){
						

			com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityUpdate iscsiUpdate = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityUpdate();

			System.arraycopy(
					model.getRemoteUserName().toCharArray(), 0, 
					iscsiUpdate.acSysLogin, 0, model.getRemoteUserName()
					.toCharArray().length);
			iscsiUpdate.acSysLogin[model.getRemoteUserName()
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrRemotePassword.toCharArray(), 0, 
					iscsiUpdate.acSysPassword, 0, encrRemotePassword
					.toCharArray().length);

			iscsiUpdate.acSysPassword[encrRemotePassword
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrOldPassword.toCharArray(), 0, 
					iscsiUpdate.acOldPassword, 0, encrOldPassword
					.toCharArray().length);

			iscsiUpdate.acOldPassword[encrOldPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrNewPassword.toCharArray(), 0, 
					iscsiUpdate.acNewPassword, 0, encrNewPassword
					.toCharArray().length);

			iscsiUpdate.acNewPassword[encrNewPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrVerifyPassword.toCharArray(), 0, 
					iscsiUpdate.acVerifyPassword, 0, 
					encrVerifyPassword.toCharArray().length);

			iscsiUpdate.acVerifyPassword[encrVerifyPassword
			    					.toCharArray().length] = 0;


			com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status status =setiSCSIPassword(model.getHostName(), iscsiUpdate);
			if ( status!=null ){
				updateStatus = new PasswordUpdateStatus();
				updateStatus.iStatus = status.iStatus;
			}
			else{
				Trace.traceAt(400, "iqlremote agent response failed");
			}			
						
					
		}	
		else if ( model.getProtocolType().equals(PasswordUpdateHostModel.FCA)){
			
			com.rennemex.qms.hba.gwt.client.rpc.fca.SecurityUpdate update = new com.rennemex.qms.hba.gwt.client.rpc.fca.SecurityUpdate();

			System.arraycopy(
					model.getRemoteUserName().toCharArray(), 0, update.acSysLogin,
					0,
					model.getRemoteUserName().toCharArray().length);
			update.acSysLogin[model.getRemoteUserName()
			    					.toCharArray().length] = 0;

			System.arraycopy(
					encrRemotePassword.toCharArray(), 0,
					update.acSysPassword, 0,
					encrRemotePassword.toCharArray().length);
			update.acSysPassword[encrRemotePassword
			    					.toCharArray().length] = 0;

			System.arraycopy(encrOldPassword.toCharArray(), 0,
					update.acOldPassword, 0,
					encrOldPassword.toCharArray().length);
			update.acOldPassword[encrOldPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(encrNewPassword.toCharArray(), 0,
					update.acNewPassword, 0,
					encrNewPassword.toCharArray().length);
			update.acNewPassword[encrNewPassword
			    					.toCharArray().length] = 0;

			System.arraycopy(encrVerifyPassword.toCharArray(), 0,
					update.acVerifyPassword,
					0, encrVerifyPassword.toCharArray().length);
			update.acVerifyPassword[encrVerifyPassword
			    					.toCharArray().length] = 0;


			com.rennemex.qms.hba.gwt.client.rpc.fca.Status status = setFCAPassword(model.getHostName(), update);
			if ( status!=null ){
				updateStatus = new PasswordUpdateStatus();
				updateStatus.iStatus = status.iStatus;
			}
			else{
				Trace.traceAt(400, "Qlremote agent response failed");
			}
					
		}
		
		if ( updateStatus!=null ){
			System.out.println("Sending Response of Password update for "+ model.getHostName()
					+ "   : Protocol "+model.getProtocolType() + "   Result " + updateStatus.iStatus);
		}
		
		return updateStatus;
	
	}
	
	
	
	@Override
	public HyperVFCReportResponse getHyperVFCReport(String clientIP, HyperVFCReportRequest request){
		
		synchronized (FCSync) {

		System.out.println("Trying to get VFC Data:  "
				+ clientIP + ".");

		com.rennemex.qms.hba.rpc.fc.HyperVFCReportRequest relRequest = new com.rennemex.qms.hba.rpc.fc.HyperVFCReportRequest();
		HyperVFCReportResponse relInfo = null;
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			RPCThread rpct;
			// One client thread is kept per address and endpoint tag. It is started before it is
			// registered, so any client found later has already been started.
			if ((rpct = (RPCThread) findClient(address, 0)) == null) {

				/* create a new rpc client for this address */
				rpct = new RPCThread(address, 0x112d);
				rpct.start();

				/* push it into the hash table tagging endpoint type */
				addClient(rpct, 0);
			}

			clone(request, relRequest);
			Trace.warn("getHyperVFCReport Operation is:  "
					+ relRequest.iOperation + ".");
			Com com = new Com(null,
					84,
					2, relRequest, 1);
			if (rpct.isAlive())
			{
				// the report may take long: widen the client timeout for this request only
				rpct.setClientTimeout(450000);
				rpct.postRequestAndWait(com, 450000);
				rpct.setClientTimeout(45000);
			} else {
				System.out.println("The Thread is not running");
			}

			PHyperVFCReportResponse info = (PHyperVFCReportResponse) com
					.getOutputObject();

			if (info != null) {
				relInfo = new HyperVFCReportResponse();

				clone(info.value, relInfo);

				System.out.println("Good VFC Data:  "
						+ clientIP + ".");
			}
			
			// Returns null when the agent gave no output, so callers must treat null as "no data".
			return relInfo;

		} catch (Exception ex) {
			System.err.println("getHyperVFCData:  Unable to create client");

			return null;
		}
		}
	}

	
	@Override
	public synchronized int exportEventLogEntries(Vector<Event_HBAEntry> sortedEntries, Event_HBALogConfig config){

		int status = -1;
		// Null or empty input returns -1 without calling the manager.
		if ( sortedEntries!=null && config!=null && sortedEntries.size()>0 ){
			status = Event_HBAEntryManager.instance().exportEventLogEntry( sortedEntries, config);
		}
		else{
			Trace.warn("GWTTestServiceImpl/exportEventLogEntries got null input or empty entries");
		}
		
		return status;
		
	}

	
	@Override
	public synchronized int[] getSerdesTXParameters(String clientIP, SerdesHWRequest request){

		// [0] status / error flags, [1] swing, [2] TWPST1, [3] TWPRE
		int[] ouptputs = {-1,0,0,0,-1};
		boolean hasError = false;
		
		if ( ( clientIP!=null ) && (!clientIP.isEmpty()) &&
				( request!=null) ){

		// FCSync is shared with getHyperVFCReport, so SerDes reads and Hyper-V reports for FC
		// hosts never overlap. This method also holds the servlet lock.
		synchronized (FCSync) {
				request.setMBX0(4);

		Trace.traceAt(400, "GWTTestServiceImpl/getSerdesTXParameters" +
				" Trying to get SerDes TX parameters:  " + clientIP + ".");

		com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = 
				new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
		
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			RPCThread rpct;
			// The client is shared with getHyperVFCReport under the same tag, so both reach the
			// same thread for a given host.
			if ((rpct = (RPCThread) findClient(address, 0)) == null) {

				/* create a new rpc client for this address */
				rpct = new RPCThread(address, 0x112d);
				rpct.start();

				/* push it into the hash table tagging endpoint type */
				addClient(rpct, 0);
			}

			// Swing value
			request.setAddress(0x14e9);
			
			clone(request, relRequest);
			Com com = new Com(null,
					400,
					2,
					relRequest);

			if (rpct.isAlive())
			{
				rpct.postRequestAndWait(com, 45000);
			} else {
				System.out.println("The Thread is not running for getSerdesTXParameters.");
			}

			PSerdesHWResponse info = (PSerdesHWResponse) com
					.getOutputObject();

			if (info != null) {
				SerdesHWResponse relInfo = new SerdesHWResponse();

				clone(info.value, relInfo);
				Trace.traceAt(400,
						"GWTTestServiceImpl/getSerdesTXParameters/Got SerDes Swing for " + clientIP + ".");
				ouptputs[1]= relInfo.getData();
				
			}
			else{
				hasError = true;
				ouptputs[0] = ouptputs[0] | 0xa;
				Trace.traceAt(400,
						"GWTTestServiceImpl/getSerdesTXParameters/get SWING error for " + clientIP + ".");
			}
			
			
			
			// TWPST1 value
			request.setAddress(0x14ec);
			
			clone(request, relRequest);
			com = new Com(null, 400, 2, relRequest);

			if (rpct.isAlive())
			{
				rpct.postRequestAndWait(com, 45000);
			} else {
				Trace.traceAt(400, "The Thread is not running for getSerdesTXParameters.");
			}

			info = (PSerdesHWResponse) com
					.getOutputObject();

			if (info != null) {
				SerdesHWResponse relInfo = new SerdesHWResponse();

				clone(info.value, relInfo);
				Trace.traceAt(400,
						"Got SerDes TWPST1 for " + clientIP + ".");
				ouptputs[2]= relInfo.getData();
			}
			else{
				hasError = true;
				ouptputs[0] = ouptputs[0] | 0x64;
				Trace.traceAt(400,
						"GWTTestServiceImpl/getSerdesTXParameters/get TWPST1 error for " + clientIP + ".");
			}
			
			
			// TWPRE value
			request.setAddress(0x14ea);
			
			clone(request, relRequest);
			com = new Com(null, 400, 2, relRequest);

			if (rpct.isAlive())
			{
				rpct.postRequestAndWait(com, 45000);
			} else {
				Trace.traceAt(400, "The Thread is not running for getSerdesTXParameters.");
			}

			info = (PSerdesHWResponse) com
					.getOutputObject();

			if (info != null) {
				SerdesHWResponse relInfo = new SerdesHWResponse();

				clone(info.value, relInfo);
				Trace.traceAt(400,
						"GWTTestServiceImpl/getSerdesTXParameters/Got SerDes TWPRE for " + clientIP + ".");
				ouptputs[3]= relInfo.getData();
			}
			else{
				hasError = true;
				ouptputs[0] = ouptputs[0] | 0x3e8;
				Trace.traceAt(400,
						"GWTTestServiceImpl/getSerdesTXParameters/get TWPRE error for " + clientIP + ".");
			}
			
			if ( !hasError ){
				ouptputs[0] = 0;
			}

		} catch (Exception ex) {
			Trace.traceAt(400, "GWTTestServiceImpl/getSerdesTXParameters:  " +
					"Unable to create client");
			return ouptputs;
		}
		} // sync block end
		
		Trace.traceAt(400,
				"GWTTestServiceImpl/getSerdesTXParameters ends with hasError: " + hasError + 
				", status: "+ ouptputs[0] +
				clientIP + ".");
		return ouptputs;
		}
		else{
			Trace.warn("GWTTestServiceImpl/getSerdesTXParameters got null input or empty entries");
			return null;
		}
		
	}

	
	
}
