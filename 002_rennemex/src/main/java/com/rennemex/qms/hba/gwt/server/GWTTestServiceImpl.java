package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.HostBroadcast;
import com.rennemex.qms.hba.com.AlarmServer;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComThread;
import com.rennemex.qms.hba.com.EthernetAlarmServer;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.StatsLoggerService;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.server.events.Event_HBAEntryManager;
import com.rennemex.qms.hba.gwt.shared.HostShortModel;
import com.rennemex.qms.hba.rpc.ethernet.ALARMRequest;
import com.rennemex.qms.hba.rpc.ethernet.EXTALARM;
import com.rennemex.util.Encryption;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Map;
import java.util.Vector;
import javax.mail.internet.InternetAddress;

public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {
	/*
	 * Starts the FC and Ethernet alarm polling threads, the host broadcast
	 * and the statistics logger.
	 */

	static Vector m_Clients = new Vector();

	public static final int FC_TYPE = 0;
	public static final int ISCSI_TYPE = 1;
	public static final int ETH_TYPE = 2;
	public static final int FCA_TYPE = 3;

    public static final int FILE_TYPE_HOST = 0;
    public static final int FILE_TYPE_NVRAM = 1;
    public static final int FILE_TYPE_FLASH = 2;
    public static final int FILE_TYPE_ESWTICH = 3;
    public static final int FILE_TYPE_NVRAM_PARAMERTER_CHANGES = 4;
    public static final int FILE_TYPE_NVRAM_PARAMETER_CONFIG = 5;
    public static final int FILE_TYPE_LOG_STATISTICS = 6;
    public static final int FILE_TYPE_TEMP = 7;
    public static final int FILE_ADAPTERS_PROP_DEC = 8;
    public static final int FILE_TYPE_TRACE = 9;
    public static final int FILE_TYPE_QUICK_LAUNCH = 10;    

    public static final int PARAMETER_CONFIG_INTERESTED_BYTES = 1024;
    
    public static final int FILE_CANT_READ = -100;
	public static final int FILE_CANT_WRITE = -101;
	public static final int FILE_INVALID_TYPE = -102;
	public static final int FILE_EXISTS = -103;
	public static final int FILE_MODE_NO_OVERWRITE = 0;
	public static final int FILE_MODE_OVERWRITE = 1;
	public static final int FILE_MODE_APPEND = 2;
	public static final int DECOMPRESS_STATUS_GOOD = 0;
    public static final int DECOMPRESS_STATUS_BAD = -1;
    public static final int DECOMPRESS_INVALID_FILE = -2;

    public static final int HARDWARE_TYPE_FC = 0x0001;
    public static final int HARDWARE_TYPE_FCoE = 0x0002;
    public static final int HARDWARE_TYPE_INVALID = 0x0080;
	
	public static final int BROADCAST_ENABLE_CONST = 1;
	public static final int AUTOCONNECT_ENABLE_CONST = 2;

	static final int PLATFORM_TYPE_LINUX = 1;
	static final int PLATFORM_TYPE_SOLARIS = 2;

	static final String VENDOR_ID_LABEL = "vendor_id";
	static final String DEVICE_ID_LABEL = "dev_id";
	static final String ADAPTER_NAME_LABEL = "adapter_name";
	static final String ADAPTER_SERIES_LABEL = "adapter_series_string";
	static final String DRIVER_SUFFIX = "drv";
	static final String COMMENT_LINE = "#";
	static final String HIDDEN_DRIVER_SUFFIX = "hidden_drv";
	static final String HIDDEN_VERSION_SUFFIX = "hidden_ver";

	public static final int INSTALL_DRIVER_STATUS_OK = 0;
    public static final int INSTALL_DRIVER_STATUS_FAIL = -1;
    public static final int INSTALL_DRIVER_UPDATE_CANCELED = -4;
    
	public static final int DEFAULT_COMM_POST_WAIT_INTERVAL = 45000;
	
	/* diagnostic tests */
	public static DiagnosticsParameter m_diagParameterLoopbackTest = new DiagnosticsParameter();
	public static DiagnosticsParameter m_diagParameterReadWriteBufferTest = new DiagnosticsParameter();

	static String DEF_FILE_ZIP;
	static final int INPUT_FILE_PADDING = 256;
	
	Object FCSync = new Object();
	Object iSCSISync = new Object();
	Object EthSync = new Object();
	Object FCASync = new Object();

	Object generalLock = new Object();

	static AlarmServer fcServer;	
	static EthernetAlarmServer ethernetAlarmServer;
	
	boolean m_bFirstFCHostReq = true;
	boolean m_bFirstNICHostReq = true;
	
	HostBroadcast m_Broadcast = null;
	StatsLoggerService statsLoggerService = null;

	int connectionGroup = 0;

	
	public GWTTestServiceImpl() {
		m_AlarmPollingInterval = getServerAlarmPollingInterval();
		
		AlarmServerThread serverThread = new AlarmServerThread(this, fcServer);
		serverThread.start();
		
		EthernetAlarmServerThread ethAlarmServerThread = new EthernetAlarmServerThread(
				ethernetAlarmServer, this);
		ethAlarmServerThread.start();

		m_Broadcast = new HostBroadcast();
		m_Broadcast.start();
		
		statsLoggerService = new StatsLoggerService(this);
		statsLoggerService.start();
	}	
	

	
	// The stored property holds one or more addresses in the form of
	// "address1, address2, address3,..." etc. The returned text puts each
	// address on its own line.
	@Override
	public synchronized String getInternetAddress(String key) {
		String value = null;
		String strReturn = null;

		value = Utilities.getProperty(key);

		if (value != null) {
			try {
				InternetAddress[] address = InternetAddress.parse(value);
				StringBuffer textBuffer = new StringBuffer();

				for (int i = 0; i < address.length; i++) {
					textBuffer.append(address[i].toString());
					if (i != (address.length - 1))
						textBuffer.append(HBAConstants.getString("_n"));
				}
				strReturn = textBuffer.toString();
			} catch (Exception ex) {
				Trace.warn("Unable to parse Internet addresses.");
			}
		}

		return strReturn;
	}

	// Break the full multiple address stream up into individual
	// addresses and store them in the configuration file.
	@Override
	public synchronized void setInternetAddress(String key, String text) {
		try {
			String tempString = text;

			tempString = tempString.replace('\n', ',');
			tempString = tempString.replace(' ', ',');
			tempString = tempString.replace('\t', ',');
			tempString = tempString.replace('\r', ',');

			InternetAddress[] address = InternetAddress.parse(tempString);

			if (address != null) {

				StringBuffer valueBuffer = new StringBuffer();

				for (int i = 0; i < address.length; i++) {
					valueBuffer.append(address[i].toString());
					if (i != (address.length - 1))
						valueBuffer.append(HBAConstants.getString("Comma"));
				}

				Utilities.setProperty(key, valueBuffer.toString());
			}
		} catch (Exception ex) {
			Trace.warn("Invalid email address...Exception:  " + ex.toString()
					+ ".");
		}
	}
	
	@Override
	public synchronized String Decrypt(String text) {
		String strPasswordDecrypted = null;
		
		Encryption qmsjEncryption = new Encryption();
			
		if(qmsjEncryption.isReady())
		{
			strPasswordDecrypted = qmsjEncryption.decrypt(text);
		}
		
		return strPasswordDecrypted;
	}	
	@Override
	public synchronized String Encrypt(String text) {
		String strPasswordEncrypted = null;
		Encryption qmsjEncryption = new Encryption();

		if(qmsjEncryption.isReady())
		{
			strPasswordEncrypted = qmsjEncryption.encrypt(text);
		}
		
		return strPasswordEncrypted;
	}		
	
	// Retrieve the property value from the configuration file.
	@Override
	public synchronized String getProperty(String keyString, String defaultValue) {
		return Utilities.getProperty(keyString, defaultValue);
	}

	// Store key/value pair in the configuration file.
	@Override
	public synchronized void setProperty(String keyString, String valueString) {
		Utilities.setProperty(keyString, valueString);
	}

	// Trace the client's message at the specified level.
	@Override
	public synchronized int traceAt(int iSpecifiedLevel, String msgString) {
		return Trace.traceAt(iSpecifiedLevel, "Client:  '"
				+ getThreadLocalRequest().getRemoteAddr() + "' " + msgString);
	}

	// Write warning message to trace file.
	@Override
	public synchronized int warn(String msgString) {
		return Trace.warn("Client:  '"
				+ getThreadLocalRequest().getRemoteAddr() + "' " + msgString);
	}

	@Override
	public String PingHostFC(String clientIP) {
		try {
			RPCThread rpct = null;

			InetAddress address = InetAddress.getByName(clientIP);

			if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
				
				rpct = new RPCThread(address, 4397);
				rpct.start();
				addClient(rpct, FC_TYPE);
			}

			Com com1 = new Com(null, 0, 2, null);

			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				return "";
			}

			if (com1.getOutputObject() != null)
				return clientIP;
			else
				return "";

		} catch (Exception ex) {
			System.err.println("PingHostFC: Got exception");
			return "";
		}	

	}	

	@Override
	public String PingHostiSCSI(String clientIP) {
		try {
			ixRPCThread rpct = null;

			InetAddress address = InetAddress.getByName(clientIP);

			if ((rpct = (ixRPCThread) findClient(address, ISCSI_TYPE)) == null) {
				rpct = new ixRPCThread(address, 351502);
				rpct.start();
				addClient(rpct, ISCSI_TYPE);
			}

			Com com1 = new Com(null, 0, 2, null);

			if (rpct.isAlive())
				rpct.postRequestAndWait(com1, 200000);
			else {
				System.out.println("PingHostiSCSI: The Thread is not running");
				return "";
			}

			if (com1.getOutputObject() != null)
				return clientIP;
			else
				return "";

		} catch (Exception ex) {
			System.err.println("PingHostiSCSI:  Unable to create client");
			return "";
		}
	}

	@Override
	public String PingHostEthernet(String clientIP) {
		try {
			NetRPCThread rpct = null;

			InetAddress address = InetAddress.getByName(clientIP);

			if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
				rpct = new NetRPCThread(address, 351504);
				rpct.start();
				addClient(rpct, ETH_TYPE);
			}			
			Com com1 = new Com(null, 0, 2, null);

			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				System.out.println("PingHostNIC: The Thread is not running");
				return "";
			}

			if (com1.getOutputObject() != null)
				return clientIP;
			else
				return "";

		} catch (Exception ex) {
			System.err.println("PingHostNIC:  Unable to create client");
			return "";
		}
	}

	@Override
	public synchronized int getFileUploadSize(String absPath) {
		int iSize = 0;
		File file = null;

		file = new File(absPath);

		if (file.exists() && file.canRead()) {
			iSize = (int) file.length();
		}

		return iSize;
	}

	public boolean isHPSmartComponent(String strFileName, String driverPath){
	    boolean bHPSmartComponent = false;
		// A smart component starts with "cp" and ends in ".exe"; it is
		// accepted when it extracts into the driver path.
		String ext = strFileName.substring(strFileName.length() - 4,
				strFileName.length());

		if (strFileName.startsWith("cp") && ext.equals(".exe")) {
			File hpFile = new File(MainEntryPoint.baseDir + driverPath);
			hpFile.mkdir();
			int iHPStatus = Utilities.run(strFileName + " /extract:"
					+ MainEntryPoint.baseDir + driverPath, true);
			if (iHPStatus == 1) {
			    bHPSmartComponent = true;
			} else
				deleteDirectory(new File(MainEntryPoint.baseDir + driverPath));
		}
		
		return bHPSmartComponent;
	}
	
	public synchronized String inspectLinuxDownloadedFile(String strFileName) {
        // Check if file type is tarball or rpm
        File file = new File(strFileName);

        if (file != null && file.canRead()) {
            // Check if file size is greater than 32MB.
            if (file.length() > MAX_LINUX_DRIVER_FILE_SIZE) {
                return "";
            }

            try {
                String ext;
                String fileName = file.getName();

                if (fileName.length() < 4) {
                    return "";
                }
                int pos = fileName.lastIndexOf('.');
                ext = fileName.substring(pos+1);

                if (!ext.equals("tgz") && !ext.equals("gz") && !ext.equals("rpm")) {
                    return "";
                }
                else if ((ext.equals("tgz") || ext.equals("gz")) && (fileName.indexOf("qlafc") != -1) &&
                	(fileName.indexOf("linux") != -1) && (fileName.indexOf("install") != -1)) {                                           	
                		return fileName;
                }
                else if (ext.equals("rpm") &&
                		((fileName.indexOf("kmod") != -1) ||(fileName.indexOf("dkms") != -1) || (fileName.indexOf("kmp") != -1))) {
                    	return fileName;
                }
                else {        	
                	return "";
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }

        } else {
            return "";
        }
    }

	@Override
	public synchronized int inspectDownloadedFile(String strFileName) {
        // See what we've downloaded.
        File file = new File(strFileName);

        if (file != null && file.canRead()) {
            // Check if file size is greater than 2MB.
            if (file.length() > MAX_DRIVER_FILE_SIZE) {
                return INSTALL_DRIVER_STATUS_FAIL;
            }

            try {
                String ext;
                String fileName = file.getName();

                if (fileName.length() < 4) { 
                    return INSTALL_DRIVER_STATUS_FAIL;
                }
                ext = fileName.substring(fileName.length() - 4,
                        fileName.length());

                if (!ext.equals(".zip") && !ext.equals(".exe") ) {
                    return INSTALL_DRIVER_STATUS_FAIL;
                }
                else if (!ext.equals(".inf")) {
                    return INSTALL_DRIVER_STATUS_OK;
                } else {
                    return INSTALL_DRIVER_STATUS_FAIL;
                }

            } catch (Exception ex) {
                System.out.println(" Error: File " + file.getName()
                        + " failed." + ex.getMessage());
                ex.printStackTrace();
                return INSTALL_DRIVER_STATUS_OK;
            }
        } else {
            return INSTALL_DRIVER_STATUS_FAIL;
        }
    }	
		
	public static final void copyInputStream(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int len;

		while ((len = in.read(buffer)) >= 0) {
			out.write(buffer, 0, len);
		}

		in.close();
		out.close();
	}

	
	public int getDriverSysFileType(String strDriverPath)
	{
	    String str2300 = MainEntryPoint.baseDir + strDriverPath
			+ System.getProperty("file.separator")
			+ "ql2300.sys";
	    String strffcoe = MainEntryPoint.baseDir + strDriverPath
        + System.getProperty("file.separator")
        + "qlfcoe.sys";
	    File f2300 = new File(str2300);	    
	    File ffcoe = new File(strffcoe);
	    
	    int sysFileType = 0;
	    
	    if(!f2300.exists() && !ffcoe.exists())
	    {
	        sysFileType = HARDWARE_TYPE_INVALID;
	    }
	    else 
	    {
	        if(f2300.exists() && !ffcoe.exists())
	        {
	            sysFileType = HARDWARE_TYPE_FC;
	        }
	        else if(!f2300.exists() && ffcoe.exists())
	        {
	            sysFileType = HARDWARE_TYPE_FCoE;
	        }
	        else // both files exist 
	        {
	            if(f2300.lastModified() > ffcoe.lastModified())
	            {
	                sysFileType = HARDWARE_TYPE_FC;
	            }
	            else
	            {
	                sysFileType = HARDWARE_TYPE_FCoE;
	            }
	        }
	    }
	    
	    return sysFileType;
	}

	@Override
	public synchronized int validateWinIA64(String archCheckString, String driverPath, String file) {
	    boolean bfc = false;
	    boolean bfcoe = false; 
	    int nHWType = getDriverSysFileType(driverPath);
	       
	    int iStatus = INSTALL_DRIVER_STATUS_OK;
	    
	    if ((nHWType & HARDWARE_TYPE_FC) == HARDWARE_TYPE_FC)
	    {
	        bfc = true;
	    } 
	    else if ((nHWType & HARDWARE_TYPE_FCoE) == HARDWARE_TYPE_FCoE)
	    {
	        bfcoe = true;
	    }

	    if (archCheckString != null) {
			if(bfcoe){ // FCoE adapters use qlfcoe.inf
				if (!fileGrepExists(MainEntryPoint.baseDir + driverPath
						+ System.getProperty("file.separator")
						+ "qlfcoe.inf",
						archCheckString)) {
					iStatus = INSTALL_DRIVER_UPDATE_CANCELED;
					return iStatus;
				}
			}else if(bfc){
				if (!fileGrepExists(MainEntryPoint.baseDir + driverPath
						+ System.getProperty("file.separator")
						+ "ql2x00.inf",
						archCheckString) && !fileGrepExists(MainEntryPoint.baseDir + driverPath
								+ System.getProperty("file.separator")
								+ "oemsetup.inf",
								archCheckString)) {
					iStatus = INSTALL_DRIVER_UPDATE_CANCELED;
					return iStatus;
				}
			}
			else{
				// check for OEM driver...
				if (!fileGrepExists(MainEntryPoint.baseDir + driverPath
					+ System.getProperty("file.separator")
					+ "oemsetup.inf",
					archCheckString)) {
					iStatus = INSTALL_DRIVER_UPDATE_CANCELED;
					return iStatus;
				}
			}
		}

		return iStatus;
	}

	
	
	static final int MAX_LINUX_DRIVER_FILE_SIZE = 32 * 1024 * 1024; // equal to 32MB
	static final int MAX_DRIVER_FILE_SIZE = 2 * 1024 * 1024;					// equal to 2MB
	
	class AlarmServerThread extends Thread {
		AlarmServer m_Server = null;
		GWTTestServiceImpl m_Control = null;

		public AlarmServerThread(GWTTestServiceImpl control,
				AlarmServer server) {
			m_Control = control;
			m_Server = server;
		}

		@Override
		public void run() {
			startAlarmServer();

			while (true)
			{
				com.rennemex.qms.hba.rpc.fc.EXTALARM alarmHead;

				for (int i = 0; i < m_Clients.size(); i++) {
					ComThread comClient = (ComThread) m_Clients.elementAt(i);

					if (comClient instanceof com.rennemex.qms.hba.com.RPCThread) {
						RPCThread checkClient = (RPCThread) comClient;

						com.rennemex.qms.hba.rpc.fc.ALARMRequest request = new com.rennemex.qms.hba.rpc.fc.ALARMRequest();
						request.iSequenceNumber = (int) checkClient
								.getFCAgentSequence();

						Com com = new Com(null, 100,
								2, request);

						if (checkClient.isAlive())
							checkClient.postRequestAndWait(com,
									DEFAULT_COMM_POST_WAIT_INTERVAL);
						else
							System.out.println("The Thread is not running");

						com.rennemex.qms.hba.rpc.fc.ALARMList info = (com.rennemex.qms.hba.rpc.fc.ALARMList) com
								.getOutputObject();

						alarmHead = null;
						if (info != null)
							alarmHead = info.value;

						int iAlarms = 0;

						while (alarmHead != null) {
							boolean bValid = false;
							com.rennemex.qms.hba.rpc.fc.ALARM alarm = new com.rennemex.qms.hba.rpc.fc.ALARM();
							
							System.arraycopy(alarmHead.host, 0, alarm.host, 0, alarm.host.length);
							
							for (int j=0; j < alarm.host.length; j++){
								if (alarm.host[j] != 0){
									bValid = true;
									break;
								}
							}
							if (bValid){
								alarm.iAdapterNumber = alarmHead.iAdapterNumber;
								alarm.iParam = alarmHead.iParam;
								alarm.iType = alarmHead.iType;
								System.arraycopy(alarmHead.param, 0, alarm.param, 0, alarm.param.length);
								
								if (m_Server.alarmNotify(alarm) == 0) 
									iAlarms++;
							}							
							alarmHead = alarmHead.next;
						}
						checkClient.setFCAgentSequence(checkClient
								.getFCAgentSequence()
								+ iAlarms);
						checkClient.setFCSequence(checkClient.getFCSequence()
								+ iAlarms);
						
						Event_HBAEntryManager.instance().cleanupLogFiles();
					}
				}
				try {
					Thread.sleep(m_AlarmPollingInterval * 1000);
				} catch (Exception ex) {
					Trace
							.warn("AlarmThread:  Got interrupted during Sleep");
				}
			}
		}

		public void startAlarmServer() {
			m_Server = AlarmServer.instance();
		}
	}	

	class EthernetAlarmServerThread extends Thread {
		EthernetAlarmServer m_Server = null;
		GWTTestServiceImpl m_Control = null;

		public EthernetAlarmServerThread(EthernetAlarmServer alarmServer,
				GWTTestServiceImpl control) {

			m_Server = alarmServer;
			m_Control = control;
		}

		public void startServer() {
			m_Server = EthernetAlarmServer.instance();
		}

		@Override
		public void run() {
			startServer();

			while (true)
			{
				com.rennemex.qms.hba.rpc.ethernet.EXTALARM alarmHead;

				for (int i = 0; i < m_Clients.size(); i++) {
					ComThread comClient = (ComThread) m_Clients.elementAt(i);

					if (comClient instanceof com.rennemex.qms.hba.com.NetRPCThread) {
						NetRPCThread checkClient = (NetRPCThread) comClient;

						ALARMRequest request = new ALARMRequest();
						request.iSequenceNumber = (int) checkClient
								.getEthAgentSequence();

						Com com = new Com(null, 28,
								2, request);

						if (checkClient.isAlive())
							checkClient.postRequestAndWait(com,
									DEFAULT_COMM_POST_WAIT_INTERVAL);
						else
							System.out.println("The Thread is not running");

						com.rennemex.qms.hba.rpc.ethernet.ALARMList info = (com.rennemex.qms.hba.rpc.ethernet.ALARMList) com
								.getOutputObject();

						alarmHead = null;
						if (info != null)
							alarmHead = info.value;

						int iAlarms = 0;

						while (alarmHead != null) {

							boolean bValid = false;
							com.rennemex.qms.hba.rpc.ethernet.ALARM alarm = new com.rennemex.qms.hba.rpc.ethernet.ALARM();
							
							System.arraycopy(alarmHead.host, 0, alarm.host, 0, alarm.host.length);
							
							for (int j=0; j < alarm.host.length; j++){
								if (alarm.host[j] != 0){
									bValid = true;
									break;
								}
							}
							if (bValid){
								alarm.iAdapterNumber = alarmHead.iAdapterNumber;
								alarm.iParam = alarmHead.iParam;
								alarm.iType = alarmHead.iType;
								System.arraycopy(alarmHead.param, 0, alarm.param, 0, alarm.param.length);
							
								if (m_Server.alarmNotify(alarm) == 0)
									iAlarms++;
							}							
							alarmHead = alarmHead.next;
						}
						checkClient.setEthAgentSequence(checkClient
								.getEthAgentSequence()
								+ iAlarms);
						checkClient.setEthSequence(checkClient.getEthSequence()
								+ iAlarms);
					}

				}

				try {
					Thread.sleep(m_AlarmPollingInterval * 1000);
				} catch (Exception ex) {
					Trace
							.warn("AlarmThread:  Got interrupted during Sleep");
				}
			}

		}
	}

	// ALARM SERVER SPECIFIC SECTION....

	public static int ALARM_POLLING_INTERVAL_DEFAULT = 30;

	public static int ALARM_POLLING_INTERVAL_MIN = 1;

	public static int ALARM_POLLING_INTERVAL_MAX = 120;

	int m_AlarmPollingInterval = ALARM_POLLING_INTERVAL_DEFAULT;


	/************************************************************************
	 * Short models of the known hosts, by key.
	 ***********************************************************************/

	Map<String, HostShortModel> hostShortModelMap = null;
	
	static final int SERDES_SWING = 0;
	static final int SERDES_TWPST1=1;
	static final int SERDES_TWPRE=2;
	static final int SERDES_HELGA=3;

	
}
