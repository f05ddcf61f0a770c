/*
 * Runs, in the browser, a Fibre Channel driver update on a Linux host for one adapter. It gets a
 * driver file, checks that the file suits the host, asks the user to confirm, then asks the agent
 * to install it. The file comes either from a local upload through gwtupload or from a server-side
 * download of a URL that the service looks up by vendor, distribution, release and architecture;
 * both paths end in inspectLinuxDownloadedFile. Each step is an asynchronous service call whose
 * callback starts the next, sharing the handler's path, file-name, OS/arch flag, updating-flag and
 * timer fields. A failing step shows a message through displayResult, then calls cleanUp.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one update attempt for the adapter and host given to the constructor; the
 * dialogs and the callbacks below all read and write its fields.
 */
public class FCLinuxPortDriverUpdateHandler extends DriverFileUpdateHandler
{

	/**
	 * 32 * 1024 * 1024 = 33554432 bytes.
	 */
	static final int MAX_LINUX_DRIVER_FILE_SIZE = 32 * 1024 * 1024;
	public static final int INSTALL_DRIVER_STATUS_OK = 0;
	public static final int INSTALL_DRIVER_STATUS_FAIL = -1;
	public static final int INSTALL_DRIVER_DEVICE_NOT_FOUND = -2;
	/**
	 * Host types are single-bit values, so a combination can be tested with a bitwise AND against
	 * one flag.
	 */
	public static final int HOST_TYPE_IA32 = 0x0001;
	public static final int HOST_TYPE_IA64 = 0x0002;
	public static final int HOST_TYPE_AMD64 = 0x0004;
	public static final int HOST_TYPE_INVALID = 0x0080;
	/*
	 * linux arch type for Rhel and SLES
	 */
	public static final int ARCH_TYPE_i386 = 0x0001;
	public static final int ARCH_TYPE_i486 = 0x0002;
	public static final int ARCH_TYPE_i586 = 0x0004;
	public static final int ARCH_TYPE_i686 = 0x0008;
	public static final int ARCH_TYPE_x86_64 = 0x0010;
	/**
	 * Bit 0x0080 marks an unknown architecture; validateRPMFile rejects every binary or source RPM
	 * while it is set in m_nArchType.
	 */
	public static final int ARCH_TYPE_INVALID = 0x0080;

	/**
	 * OS types are single-bit values; setParams stores one of them in m_nOSType and the validators
	 * test it with (m_nOSType & FLAG) == FLAG.
	 */
	public static final int OS_TYPE_RHEL = 0x0001;
	public static final int OS_TYPE_SLES_10 = 0x0002;
	public static final int OS_TYPE_SLES_11 = 0x0004;
	public static final int OS_TYPE_SLES_11_3 = 0x0008;
	public static final int OS_TYPE_INVALID = 0x0080;
	/**
	 * Result codes for decompression: 0 for good, negative for failure.
	 */
	public static final int DECOMPRESS_STATUS_GOOD = 0;
	public static final int DECOMPRESS_STATUS_BAD = -1;
	public static final int DECOMPRESS_INVALID_FILE = -2;
	static final String VENDOR_ID_LABEL = "vendor_id";
	static final String DEVICE_ID_LABEL = "dev_id";
	static final String ADAPTER_NAME_LABEL = "adapter_name";
	static final String ADAPTER_SERIES_LABEL = "adapter_series_string";
	static final String DRIVER_SUFFIX = "_drv";
	static final String HIDDEN_DRIVER_SUFFIX = "_hidden_drv";
	static final String HIDDEN_VERSION_SUFFIX = "_hidden_ver";
	static final String COMMENT_LINE = "#";
	String m_adapterDriverUrl = null;
	protected Adapter m_Adapter;
	private Security m_Security;
	/**
	 * Singleton fetched once when the handler is built.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs =
		AdapterSubSystemIDs.instance();
	protected Host m_Host;
	/**
	 * Set either from the upload servlet's response or from the server's download result;
	 * requestUpdateDriver sends it to the agent as the driver path.
	 */
	protected String m_strDriverFullPath = null;
	protected String m_strFileSeparator = null;
	protected String m_strDriverTmpPath = null;
	/**
	 * The validators read this name, not the path, so its substrings (qla2xxx, kmod, src.rpm, PAE,
	 * arch and release tags) decide whether a file is accepted.
	 */
	protected String m_strDriverFileName = null; // just the file name
	protected MessageDisplayDialog m_MessageDisplayDialog =
		new MessageDisplayDialog();
	/**
	 * m_nOSType and m_nArchType hold the flags chosen by setParams from the host's OS string.
	 */
	protected int m_nHardwareType = 0;
	protected int m_nHostType = 0;
	protected int m_nOSType = 0;
	protected int m_nArchType = 0;
	protected String m_strOSVersion;
	protected DialogBox m_UploadDialogBox = null;
	protected ChooseDriverDialog m_ChooseDriverDialog = null;
	/**
	 * Repeating progress timer created in issueRequest; m_nTiming counts its ticks.
	 */
	protected Timer m_TimerContinueMsg = null;
	protected int m_nTiming = 0;
	/**
	 * True from requestUpdateDriver until the agent answers, the RPC fails, cleanUp runs or the
	 * timer gives up.
	 */
	protected boolean m_bUpdating = false;
	protected int reset = 0;
	/**
	 * Chooses the path: when false, callbackGetFileSeparatorString goes on to look up a driver
	 * URL; when true, the file comes from uploadLocalFile.
	 */
	protected boolean m_bLocalFile = true;
	protected String m_DriverURL = null;
	protected boolean m_bInboxDriver = false;
	/**
	 * Cleared at the start of each validateRPMFile call.
	 */
	protected boolean m_bPAEDriverFile = false;

	/**
	 * Stores the caller's choices, titles the hidden message dialog and derives the OS and
	 * architecture flags from the host.
	 */
	public FCLinuxPortDriverUpdateHandler(
		final ChooseDriverDialog dlg,
		final Adapter adapter,
		final Host host,
		final boolean bLocalFile,
		final int nHardwareType,
		final int nHostType)
	{
		m_bLocalFile = bLocalFile;
		m_Adapter = adapter;
		m_Host = host;
		m_nHardwareType = nHardwareType;
		m_nHostType = nHostType;
		m_MessageDisplayDialog.setText(
			"Linux " + HBAConstants.getString("driver_update_title"));
		m_MessageDisplayDialog.setVisible(false);
		m_ChooseDriverDialog = dlg;
		m_nTiming = 0;
		m_Security = new Security();
		// Defaults are set before setParams so that an OS string naming neither SUSE nor Red Hat
		// leaves OS_TYPE_INVALID, and one naming no known architecture leaves x86_64.
		m_nArchType = ARCH_TYPE_x86_64;
		m_nOSType = OS_TYPE_INVALID;
		setParams();
	}

	/**
	 * Parses the host's OS type string; SUSE wins over Red Hat if both appear, and an OS version
	 * starting with "3" (for example "3.0.101") selects SLES 11 SP3 rather than SLES 11. The
	 * architecture is then matched in the order x86_64, i386, i486, i586, i686, so "SUSE ...
	 * x86_64" with version "3.0.101" gives OS_TYPE_SLES_11_3 and ARCH_TYPE_x86_64.
	 */
	public void setParams()
	{
		String strOSType;

		strOSType = m_Host.getOSType();
		m_strOSVersion = m_Host.getOSVersion();
		if (strOSType.indexOf("SUSE") != -1)
		{
			if (m_strOSVersion.startsWith("3"))
				m_nOSType = OS_TYPE_SLES_11_3;
			else
				m_nOSType = OS_TYPE_SLES_11;
		}
		else if (strOSType.indexOf("Red Hat") != -1)
			m_nOSType = OS_TYPE_RHEL;
		// Determine architecture
		if (strOSType.indexOf("x86_64") != -1)
			m_nArchType = ARCH_TYPE_x86_64;
		else if (strOSType.indexOf("i386") != -1)
			m_nArchType = ARCH_TYPE_i386;
		else if (strOSType.indexOf("i486") != -1)
			m_nArchType = ARCH_TYPE_i486;
		else if (strOSType.indexOf("i586") != -1)
			m_nArchType = ARCH_TYPE_i586;
		else if (strOSType.indexOf("i686") != -1)
			m_nArchType = ARCH_TYPE_i686;
	}

	/* get file separator string in web facing machine file system */
	public void getWebFileInfo()
	{
		// Entry point of the web path: the separator callback stores the result and, because
		// m_bLocalFile is false there, continues with queryFCDriverURL.
		MainEntryPoint.getService().getFileSeparatorString(
			callbackGetFileSeparatorString);
	}

	/* start upload service */

	public void uploadLocalFile()
	{
		// Builds a modal upload dialog; the actual work starts in onFinishDriverFileUploadHandler
		// once the uploader posts the file to the upload servlet.
		m_UploadDialogBox = new DialogBox();
		m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
		m_UploadDialogBox.setText("File upload");
		DockPanel uploadPanel = new DockPanel();
		m_UploadDialogBox.add(uploadPanel);
		SANsurferButton submitButton = new SANsurferButton("Submit");
		SingleUploader defaultUploader = new SingleUploader();
		defaultUploader.setHeight("70px");
		defaultUploader.setWidth("400px");
		defaultUploader.setTitle("Please select driver file for update:");
		// Called on the class, not the instance; 250000 ms is just over four minutes.
		SingleUploader.setUploadTimeout(250000);
		defaultUploader.addOnFinishUploadHandler(
			onFinishDriverFileUploadHandler);
		// The servlet path is the application name followed by the GWT module path and the servlet
		// name.
		defaultUploader.setServletPath(
			MainEntryPoint.appName
				+ "/com.rennemex.qms.hba.gwt.Main/"
				+ "RenneMexUpload3Servlet");
		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				canceljButton_actionPerformed();
			}
		});
		Label heading1 = new Label("Please select driver file for this update:");
		heading1.setHeight("30px");
		uploadPanel.add(heading1, DockPanel.NORTH);
		uploadPanel.add(cancelButton, DockPanel.SOUTH);
		uploadPanel.add(defaultUploader, DockPanel.CENTER);
		uploadPanel.setCellHorizontalAlignment(
			cancelButton,
			DockPanel.ALIGN_RIGHT);
		// The glass panel blocks clicks on the page until the dialog is closed.
		m_UploadDialogBox.setGlassEnabled(true);
		m_UploadDialogBox.center();
		// Same request as getWebFileInfo; for a local file the callback only stores the separator.
		MainEntryPoint.getService().getFileSeparatorString(
			callbackGetFileSeparatorString);
	}

	/**
	 * cancel button click operation handler 
	 */
	void canceljButton_actionPerformed()
	{
		// Hiding the dialog alone would leave the choose dialog's buttons disabled, so cleanUp
		// re-enables them.
		m_UploadDialogBox.hide();
		cleanUp();
	}

	/**
	 * get Driver Download URL from WEBSERVICE 
	 */

	public void queryFCDriverURL()
	{
		// Builds the lookup key for the driver URL service. For example, vendor ID 0x1077 on a Red
		// Hat 6.x x86_64 host gives vendor "rennemex", distro "rhel" and release "6.0x86_64"; a
		// PAE kernel makes it "6.0PAEx86_64".
		String vendor = getVendorName();
		String kernelPrefix = getKernelVersionPrefix(m_Host);
		String linuxArch = "";
		// Only 2.6-kernel hosts are looked up; anything else gets the "not supported" message with
		// prefix "2.4".
		if (m_Host.isLinux26Host())
		{
			if (vendor.indexOf("Invalid") == -1)
			{
				String linuxDistro = getLinuxDistro();
				String linuxVersion = getLinuxVersion();
				linuxArch = getArchType();
				// PAE kernels are detected from the OS version string
				if (m_strOSVersion.indexOf("PAE") != -1
					|| m_strOSVersion.indexOf("pae") != -1)
				{
					// The PAE marker goes in front of the architecture, and the resulting value is
					// also logged as a warning through the service.
					linuxArch = "PAE" + linuxArch;
					MainEntryPoint.getService().warn(
						"queryFCDriverURL: linuxArch " + linuxArch,
						CallBackUtil.callBackTrace);
				}
				MainEntryPoint.getService().queryFCDriverURL(
					linuxDistro,
					vendor,
					linuxVersion + linuxArch,
					callbackQueryFCDriverURL);
			}
			else
			{
				// getVendorName returns "Invalid" for any unmapped subsystem vendor ID, which is
				// what the check above looks for.
				displayResult("Invalid vendor ID: " + m_Adapter.getSubSystemVendorID());
				cleanUp();
			}

		}
		else
		{
			displayResult("Linux OS " + kernelPrefix + "is not supported.");
			cleanUp();
		}
	}

	/**
	 * to determine arch type 
	 */
	public String getArchType()
	{
		String strOSType;
		strOSType = m_Host.getOSType();
		// All 32-bit x86 variants map to "i586", the same mapping getArchTypeFromDriverFile uses,
		// so a host and a file match by string equality; an unknown architecture gives "".
		if (strOSType.indexOf("x86_64") != -1)
			return "x86_64";
		else if (
			strOSType.indexOf("i386") != -1
				|| strOSType.indexOf("i486") != -1
				|| strOSType.indexOf("i586") != -1
				|| strOSType.indexOf("i686") != -1)
			return "i586";
		else
			return "";
	}

	/**
	 * to determine arch type from driver file name 
	 */

	public String getArchTypeFromDriverFile(String file)
	{
		// Mirrors getArchType on a file name: "qla2xxx-...i686.rpm" gives "i586", a name with no
		// architecture token gives "".
		if (file.indexOf("x86_64") != -1)
			return "x86_64";
		else if (
			file.indexOf("i386") != -1
				|| file.indexOf("i486") != -1
				|| file.indexOf("i586") != -1
				|| file.indexOf("i686") != -1)
			return "i586";
		else
			return "";
	}

	/**
	 * OS distribution 
	 */
	public String getLinuxDistro()
	{
		String strOSType;
		strOSType = m_Host.getOSType();
		// Returns "sles", "rhel" or "" as the distribution part of the URL query.
		if (strOSType.indexOf("SUSE") != -1)
			return "sles";
		else if (strOSType.indexOf("Red Hat") != -1)
			return "rhel";
		else
			return "";
	}

	/**
	 * OS release string used to look up the driver 
	 */

	public String getLinuxVersion()
	{
		String strOSType;
		strOSType = m_Host.getOSType();
		// Any RHEL string containing "5." maps to "5.6" and one containing "6." to "6.0"; "5." is
		// tested first, so a string holding both gives "5.6".
		if (strOSType.indexOf("Red Hat") != -1)
		{
			if (strOSType.indexOf("5.") != -1)
				return "5.6";
			else if (strOSType.indexOf("6.") != -1)
				return "6.0";
			else
				return "";
		}
		else if (strOSType.indexOf("SUSE") != -1)
		{
			// "10" is tested before "11"; on SUSE 11 an OS version starting with "3" gives "11_3",
			// otherwise "11". Unknown releases give "", which isValidLinuxReleaseDriver treats as
			// no match.
			if (strOSType.indexOf("10") != -1)
				return "10";
			else if (strOSType.indexOf("11") != -1)
				if (m_strOSVersion.startsWith("3"))
					return "11_3";
				else
					return "11";
			else
				return "";
		}
		else
		{
			return "";
		}
	}

	/**
	 * determine vendor name based on adapter's vendorid 
	 */
	public String getVendorName()
	{
		// Maps the adapter's subsystem vendor ID to the vendor name used both in the URL query and
		// in the agent's update request; 0x0e11 and 0x103c both give "hp".
		int vendorID = m_Adapter.getSubSystemVendorID();
		if (vendorID == 0x0e11 || vendorID == 0x103c)
			return "hp";
		else if (vendorID == 0x1077)
			return "rennemex";
		else if (vendorID == 0x1014)
			return "ibm";
		else if (vendorID == 0x1028)
			return "dell";
		else if (vendorID == 0x8086)
			return "intel";
		else if (vendorID == 0x1033)
			return "nec";
		else if (vendorID == 0x1037)
			return "cisco";

		// Any other ID, including 0, falls through to the "Invalid" marker.
		return "Invalid";
	}

	/**
	 * Determine kernel version string 
	 */
	private String getKernelVersionPrefix(Host host)
	{
		// Used only in the unsupported-kernel message.
		if (host.isLinux26Host())
			return "2.6";
		else
			return "2.4";
	}

	/**
	 * Receives the driver URL from the lookup service; a blank answer stops the update, a
	 * non-blank one starts the server-side download.
	 */
	final AsyncCallback callbackQueryFCDriverURL = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			String nResult = (String) result;
			m_DriverURL = nResult.trim();
			if (m_DriverURL.length() > 0)
			{
				getWebDriverFile();
			}
			else
			{
				displayResult("URL driver file is invalid.");
				cleanUp();
			}
		}

		// Only prints the stack trace; no message is shown before cleanUp.
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
			cleanUp();
		}
	};

	/**
	 * Stores the web server's file separator; only the web path continues from here.
	 */
	final AsyncCallback callbackGetFileSeparatorString = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			m_strFileSeparator = (String) result;
			if (!m_bLocalFile)
				queryFCDriverURL();
		}

		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
			cleanUp();
		}
	};

	/**
	 * Receives the server's confirmed temporary path for an uploaded file and inspects it; an
	 * empty path stops the update.
	 */
	final AsyncCallback callbackGetDriverTmpPath = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			m_strDriverTmpPath = (String) result;
			if (m_strDriverTmpPath.length() > 0)
			{
				inspectLinuxDownloadedFile(m_strDriverTmpPath);
			}
			else
			{
				// The path is empty here, so the message starts with a space.
				displayResult(m_strDriverTmpPath + " Invalid path to driver file.");
				cleanUp();
			}
		}

		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
			displayResult("Driver file validation FAILED.");
			cleanUp();
		}
	};

	/**
	 * upload event handler when upload is finished 
	 */
	private IUploader.OnFinishUploaderHandler onFinishDriverFileUploadHandler =
		new IUploader.OnFinishUploaderHandler()
	{
		// Runs when the uploader finishes; any status other than SUCCESS leaves the dialog open so
		// the user can retry or cancel.
		public void onFinish(IUploader uploader)
		{

			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS)
			{
				m_UploadDialogBox.hide();
				IUploader.UploadedInfo info = uploader.getServerInfo();
				String response = info.message;
				// The server message must be "path;name": the text before the last ';' is the
				// temporary path and the text after it is the file name. For "a;b;c" the path is
				// "a;b" and the name "c"; a message without ';' makes substring(0, -1) throw.
				m_strDriverTmpPath =
					response.substring(0, response.lastIndexOf(";"));
				m_strDriverFileName =
					response.substring(
						response.lastIndexOf(";") + 1,
						response.length());
				MainEntryPoint.getService().getDriverTmpPath(
					m_strDriverTmpPath,
					callbackGetDriverTmpPath);
				// Resetting after the request is sent lets the same uploader take another file.
				uploader.reset();
			}
		}
	};

	/**
	 * get FC driver version from agent versions string 
	 */
	public String getDriverVersion(final String agentVersionsString)
	{
		// Takes the first '-'-separated token that contains a '.', so
		// "qla2xxx-kmod-8.04_k-1.x86_64.rpm" gives "8.04_k". Returns "" when no token has a dot,
		// which checkFileVersion rejects.
		String strDriver = "";
		String[] tokens = agentVersionsString.split("-");
		for (int i = 0; i < tokens.length; i++)
		{
			if (tokens[i].indexOf(".") != -1)
			{
				strDriver = tokens[i];
				break;
			}
		}
		// On SLES 11 SP3 only the first two '_' parts are kept: "1.2_k_3" becomes "1.2_k"; a token
		// with no '_' is unchanged.
		if ((m_nOSType & OS_TYPE_SLES_11_3) == OS_TYPE_SLES_11_3)
		{
			tokens = strDriver.split("_");
			if (tokens.length > 1)
				strDriver = tokens[0] + "_" + tokens[1];
		}
		return strDriver;
	}

	/**
	 * Receives the server-side path of the downloaded file and takes a provisional name from the
	 * text after the last '/' or, failing that, the last '\\'.
	 */
	final AsyncCallback callbackGetFCDriverFileFromURL = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			String strDriverPath = "";
			strDriverPath = (String) result;
			m_strDriverTmpPath = GeneralUtils.stripChars(strDriverPath);
			if (m_strDriverTmpPath != null && m_strDriverTmpPath.contains("/"))
			{
				m_strDriverFileName =
					m_strDriverTmpPath.substring(
						m_strDriverTmpPath.lastIndexOf('/') + 1);
			}
			else if (
				m_strDriverTmpPath != null && m_strDriverTmpPath.contains("\\"))
			{
				m_strDriverFileName =
					m_strDriverTmpPath.substring(
						m_strDriverTmpPath.lastIndexOf('\\') + 1);
			}
			// The blank test is on the raw result; a non-blank path is sent back to the server to
			// get the file name.
			if (strDriverPath.trim().length() > 0)
			{
				MainEntryPoint.getService().getFileName(
					m_strDriverTmpPath,
					callbackGetFileName);
			}
			else
			{
				displayResult("Unable to get file: " + strDriverPath);
				cleanUp();
			}
		}

		public void onFailure(Throwable caught)
		{
			displayResult("Unable to get FC driver file from URL.");
			cleanUp();
		}
	};

	/**
	 * The server's file name replaces the provisional one and is what gets inspected.
	 */
	final AsyncCallback callbackGetFileName = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			String strDriverPath = "";
			strDriverPath = (String) result;
			m_strDriverFileName = GeneralUtils.stripChars(strDriverPath);
			if (m_strDriverFileName != null && m_strDriverFileName.length() > 0)
			{
				inspectLinuxDownloadedFile(m_strDriverFileName);
			}
			else
			{
				displayResult("Unable to get file: " + m_strDriverTmpPath);
				cleanUp();
			}
		}

		public void onFailure(Throwable caught)
		{
			displayResult("Unable to get FC driver file from URL.");
			cleanUp();
		}
	};

	/**
	 * inspect linux driver file 
	 */
	public void inspectLinuxDownloadedFile(final String strFileName)
	{
		// Screens by name only: fewer than four characters or an extension other than tgz, gz or
		// rpm is rejected at once.
		boolean bValid = false;
		if (strFileName.length() < 4)
		{
			displayResult("File is invalid.");
			cleanUp();
			return;
		}
		int pos = strFileName.lastIndexOf('.');
		// Without a '.', pos is -1 and the whole name becomes the extension, which then fails the
		// extension test.
		String ext = strFileName.substring(pos + 1);
		if (!ext.equals("tgz") && !ext.equals("gz") && !ext.equals("rpm"))
		{
			displayResult("File is not supported.");
			cleanUp();
			return;
		}

		// A tgz or gz archive must contain "qlafc", "linux" and "install", for example
		// "qlafc-linux-1.0-install.tgz".
		if ((ext.equals("tgz") || ext.equals("gz"))
			&& strFileName.indexOf("qlafc") != -1
			&& strFileName.indexOf("linux") != -1
			&& strFileName.indexOf("install") != -1)
		{
			bValid = true;
		}

		// An RPM must be a kmod, dkms or kmp package; a name ending in src.rpm is accepted in any
		// case.
		if (ext.equals("rpm"))
		{
			if (strFileName.indexOf("kmod") != -1 ||
				strFileName.indexOf("dkms") != -1 ||
				strFileName.indexOf("kmp") != -1
					)
				bValid = true;
		}
		// src.rpm, all OS
		if (strFileName.endsWith("src.rpm"))
			bValid = true;
		if (bValid)
		{
			// Buttons stay disabled from here until cleanUp or the end of the update.
			if (m_ChooseDriverDialog != null)
				m_ChooseDriverDialog.updateButtonCtrl(false);
			m_MessageDisplayDialog.setTextToDisplay(
				"Inspecting selected file. Please wait...");
			m_MessageDisplayDialog.setVisible(true);
			m_MessageDisplayDialog.setGlassEnabled(true);
			m_MessageDisplayDialog.show();
			m_MessageDisplayDialog.center();
			// checkFileVersion runs at once and reads m_strDriverFileName, not the argument passed
			// here.
			checkFileVersion();
		}
		else
		{
			displayResult("Driver file inspection failed.");
			cleanUp();
		}
	}

	/**
	 * The server fetches m_DriverURL itself and answers through callbackGetFCDriverFileFromURL.
	 */
	public void getWebDriverFile()
	{
		MainEntryPoint.getService().getFileFromURL(
			m_DriverURL,
			false,
			callbackGetFCDriverFileFromURL);
	}

	/**
	 * check that the RPM driver file matches the running OS 
	 */

	public boolean validateRPMFile()
	{
		// Returns true only when the RPM's name fits the running OS; all checks work on substrings
		// of m_strDriverFileName and the order of the early returns matters.
		boolean bValid = false;
		m_bPAEDriverFile = false;
		// Unknown architecture or OS rejects every RPM before any name test.
		if ((m_nArchType & ARCH_TYPE_INVALID) == ARCH_TYPE_INVALID
			|| (m_nOSType & OS_TYPE_INVALID) == OS_TYPE_INVALID)
		{
			return false;
		}
		if (m_strDriverFileName.indexOf("qla2xxx") < 0)
			return false;
		// src.rpm, all OS
		if (m_strDriverFileName.endsWith("src.rpm"))
		{
			// A src.rpm is accepted here, before the architecture, release, PAE and package-kind
			// tests.
			bValid = true;
			return bValid;
		}
		// check noarch just for rpm
		if (m_strDriverFileName.indexOf("noarch") < 0)
		{
			// Names containing "noarch" skip the architecture and release tests.
			String arch = getArchTypeFromDriverFile(m_strDriverFileName);
			if (!arch.equals(getArchType()))
				return false;
			if (!isValidLinuxReleaseDriver())
				return false;
		}
		// a PAE kernel needs a PAE driver file
		if ((m_strOSVersion.indexOf("PAE") != -1)
			|| (m_strOSVersion.indexOf("pae") != -1))
		{
			// A PAE kernel needs a file with "PAE" or "pae" in its name; a non-PAE kernel is not
			// checked in the other direction.
			if (m_strDriverFileName.indexOf("PAE") == -1
				&& (m_strDriverFileName.indexOf("pae") == -1))
				return false;
		}
		// kmod or "hp" packages fit RHEL and all SLES types, kmp only SLES, dkms both. For example
		// "qla2xxx-kmp-default-11.1_k.x86_64.rpm" on SLES 11 x86_64 passes arch, release and kind
		// checks.
		if (m_strDriverFileName.indexOf("kmod") != -1 ||
			m_strDriverFileName.indexOf("hp") != -1)
		{
			if ((m_nOSType & OS_TYPE_RHEL) == OS_TYPE_RHEL
				|| (m_nOSType & OS_TYPE_SLES_10) == OS_TYPE_SLES_10
				|| (m_nOSType & OS_TYPE_SLES_11) == OS_TYPE_SLES_11
				|| (m_nOSType & OS_TYPE_SLES_11_3) == OS_TYPE_SLES_11_3)
				bValid = true;
		}
		else if (m_strDriverFileName.indexOf("kmp") != -1)
		{
			if ((m_nOSType & OS_TYPE_SLES_11) == OS_TYPE_SLES_11
				|| (m_nOSType & OS_TYPE_SLES_11_3) == OS_TYPE_SLES_11_3
				|| (m_nOSType & OS_TYPE_SLES_10) == OS_TYPE_SLES_10)
				bValid = true;
		}
		else if (m_strDriverFileName.indexOf("dkms") != -1)
		{
			if ((m_nOSType & OS_TYPE_SLES_10) == OS_TYPE_SLES_10
				|| (m_nOSType & OS_TYPE_SLES_11) == OS_TYPE_SLES_11
				|| (m_nOSType & OS_TYPE_SLES_11_3) == OS_TYPE_SLES_11_3
				|| (m_nOSType & OS_TYPE_RHEL) == OS_TYPE_RHEL)
				bValid = true;
		}
		// A name with none of the kind markers leaves bValid false.
		return bValid;
	}

	/**
	 * Matches the release tag in the file name to the host's release from getLinuxVersion: "5.6_k"
	 * and "6.0_k" need RHEL, "10.3_k" needs SLES 10, "11.1_k" needs SLES 11.
	 */
	public boolean isValidLinuxReleaseDriver()
	{
		boolean bValid = false;
		String release = getLinuxVersion();
		if (release.indexOf("5.6") != -1)
		{
			if (m_strDriverFileName.indexOf("5.6_k") != -1)
				if ((m_nOSType & OS_TYPE_RHEL) == OS_TYPE_RHEL)
					bValid = true;
		}
		else if (release.indexOf("6.0") != -1)
		{
			if (m_strDriverFileName.indexOf("6.0_k") != -1)
				if ((m_nOSType & OS_TYPE_RHEL) == OS_TYPE_RHEL)
					bValid = true;
		}
		else if (release.indexOf("10") != -1)
		{
			if (m_strDriverFileName.indexOf("10.3_k") != -1)
				if ((m_nOSType & OS_TYPE_SLES_10) == OS_TYPE_SLES_10)
					bValid = true;
		}
		else if (release.indexOf("11") != -1)
		{
			// "11_3" also contains "11", so SLES 11 SP3 lands here and is accepted whatever the
			// file's release tag.
			if ((m_strDriverFileName.indexOf("11.1_k") != -1
				&& (m_nOSType & OS_TYPE_SLES_11) == OS_TYPE_SLES_11)
				|| (m_nOSType & OS_TYPE_SLES_11_3) == OS_TYPE_SLES_11_3)
				bValid = true;
		}

		// An empty release from getLinuxVersion matches no branch and returns false.
		return bValid;
	}

	/**
	 * get installed driver version and driver file version to compare 
	 */
	public void checkFileVersion()
	{
		// Only names containing ".rpm" go through validateRPMFile; tgz and gz archives go straight
		// to version extraction.
		m_bInboxDriver = false;
		if (m_strDriverFileName.indexOf(".rpm") != -1 && !validateRPMFile())
		{
			displayResult("Invalid Driver File " + "for the type of running OS.");
			cleanUp();
			return;
		}
		String strVersion = getDriverVersion(m_strDriverFileName);
		if (strVersion == null || strVersion.length() <= 0)
		{
			displayResult("Driver file is either invalid or unsupported.");
			cleanUp();
			return;
		}
		// inbox driver
		if (m_strDriverFileName.indexOf("src.rpm") == -1)
		{
			// Every file that is not a src.rpm, archives included, takes the inbox branch.
			m_bInboxDriver = true;
			validateInboxDriverVersion(strVersion);
		}
		else
		{
			validateDriverVersion(strVersion);
		}
	}

	/**
	 * compare in-box driver file 
	 */
	public void validateInboxDriverVersion(final String driverFileVersion)
	{
		// Hides the wait dialog and asks the user to confirm, showing the file's version and the
		// adapter's installed driver version.
		if (driverFileVersion == null)
		{
			displayResult("Invalid driver version.");
			cleanUp();
			return;
		}
		DriverUpdateYesNoDialog dlg;
		m_MessageDisplayDialog.hide();
		String curVerString = m_Adapter.getDeviceDriverVersion();
		String verString = driverFileVersion;
		String intVerString = verString;
		String intCurVerString = curVerString;
		String strToAdd = "";
		if (intVerString != null)
		{
			intVerString = intVerString.trim();
			// Either result of the version comparison leads to the same Yes/No prompt with the
			// same message text.
			if (SupportedVersions.isLinuxDriverVersionNewer(
				m_Host.isLinuxHost(),
				m_Adapter.getHardwareType(),
				intVerString,
				intCurVerString))
			{
				dlg =
					new DriverUpdateYesNoDialog(
						this,
						strToAdd
							+ HBAConstants.getString(
								"driver_version_check_message_1")
							+ intVerString
							+ ".\n"
							+ HBAConstants.getString(
								"driver_version_check_message_2")
							+ intCurVerString
							+ ".\n\n"
							+ HBAConstants.getString(
								"driver_version_check_message_3")
							+ "\n");
				dlg.center();
				dlg.show();
			}

			else
			{
				dlg =
					new DriverUpdateYesNoDialog(
						this,
						strToAdd
							+ HBAConstants.getString(
								"driver_version_check_message_1")
							+ intVerString
							+ ".\n"
							+ HBAConstants.getString(
								"driver_version_check_message_2")
							+ intCurVerString
							+ ".\n\n"
							+ HBAConstants.getString(
								"driver_version_check_message_3")
							+ "\n");
				dlg.center();
				dlg.show();
			}
		}
		else
		{
			displayResult("Invalid driver version.");
			cleanUp();
		}
	}

	/**
	 * compare src.rpm driver, for all OS 
	 */

	public void validateDriverVersion(final String driverFileVersion)
	{
		// Same confirmation as validateInboxDriverVersion but used for src.rpm files; the wait
		// dialog is hidden before the null check here.
		DriverUpdateYesNoDialog dlg;
		m_MessageDisplayDialog.hide();
		if (driverFileVersion == null)
		{
			displayResult("Invalid driver version.");
			cleanUp();
			return;
		}
		String curVerString = m_Adapter.getDeviceDriverVersion();
		String verString = driverFileVersion;
		String strToAdd = "";
		String intVerString = verString;
		String intCurVerString = curVerString;
		if (intVerString != null)
		{
			intVerString = intVerString.trim();
 
			if (SupportedVersions.isLinuxDriverVersionNewer(
				m_Host.isLinuxHost(),
				m_Adapter.getHardwareType(),
				intVerString,
				intCurVerString))
			{
				dlg =
					new DriverUpdateYesNoDialog(
						this,
						strToAdd
							+ HBAConstants.getString(
								"driver_version_check_message_1")
							+ intVerString
							+ ".\n"
							+ HBAConstants.getString(
								"driver_version_check_message_2")
							+ intCurVerString
							+ ".\n\n"
							+ HBAConstants.getString(
								"driver_version_check_message_3")
							+ "\n");
				dlg.center();
				dlg.show();
			}

			else
			{
				dlg =
					new DriverUpdateYesNoDialog(
						this,
						strToAdd
							+ HBAConstants.getString(
								"driver_version_check_message_1")
							+ intVerString
							+ ".\n"
							+ HBAConstants.getString(
								"driver_version_check_message_2")
							+ intCurVerString
							+ ".\n\n"
							+ HBAConstants.getString(
								"driver_version_check_message_3")
							+ "\n");
				dlg.center();
				dlg.show();
			}
		}
	}

	/**
	 * handle driver version check result 
	 */
	protected void handleUpdateYesButtonOnClick()
	{
		// The Yes/No dialog hides itself before calling these, so only the handler's state needs
		// restoring.
		requestUpdateDriver();
	}

	public void handleUpdateNoButtonOnClick()
	{
		cleanUp();
	}

	/**
	 * get driver path and send update request to agent 
	 */
	public class UpdateDriverIssueRequest
		implements IssueRequest, RestorePanel
	{
		/**
		 * Holds the driver path and the callback until the request is issued, either at once or
		 * after PasswordDialog.
		 */
		AsyncCallback m_Async = null;
		String m_absDriverPath = null;

		UpdateDriverIssueRequest(final String path, final AsyncCallback async)
		{
			m_absDriverPath = path;
			m_Async = async;
		}

		/**
		 * Shows the shared progress dialog, starts the progress timer, then sends the update
		 * request with the host's security context and vendor name.
		 */
		public void issueRequest()
		{
			MainEntryPoint.m_DriverUpdateMsgDlg.setVisible(true);
			MainEntryPoint.m_DriverUpdateMsgDlg.setGlassEnabled(true);
			MainEntryPoint.m_DriverUpdateMsgDlg.show();
			MainEntryPoint.m_DriverUpdateMsgDlg.center();
			MainEntryPoint.m_DriverUpdateMsgDlg.setText(
				"Linux " + HBAConstants.getString("driver_update_title"));
			MainEntryPoint.m_DriverUpdateMsgDlg.setTextToDisplay(
				"Linux driver update is in progress. Please wait....");
			// Only the reference is replaced; the counter restarts at 0 for the new timer.
			if (m_TimerContinueMsg != null)
				m_TimerContinueMsg = null;
			m_nTiming = 0;
			// Ticks every 5 s: while m_bUpdating is true the text alternates, even ticks saying
			// "continue to wait". When m_nTiming exceeds 40 (the 42nd tick, 210 s after start) the
			// timer stops and the final message is shown even if the agent has not replied.
			m_TimerContinueMsg = new Timer()
			{
				public void run()
				{
					if (m_bUpdating)
					{
						MainEntryPoint.m_DriverUpdateMsgDlg.setDisplayCompletionMsg(
							true);
						if (m_nTiming % 2 == 0)
						{
							MainEntryPoint.m_DriverUpdateMsgDlg.setTextToDisplay(
								"Please continue to wait....");
						}
						else
							MainEntryPoint.m_DriverUpdateMsgDlg.setTextToDisplay(
								"Linux driver update is in progress. Please wait....");
					}
					if (m_nTiming > 40)
					{
						m_TimerContinueMsg.cancel();
						if (m_ChooseDriverDialog != null)
							m_ChooseDriverDialog.updateButtonCtrl(true);
						MainEntryPoint.m_DriverUpdateMsgDlg.setDisplayCompletionMsg(
							false);
						MainEntryPoint.m_DriverUpdateMsgDlg.hide();
						displayResult(
							"Linux driver update should be done by now"
								+ "\n. "
								+ "\tPlease close this window.");
						m_bUpdating = false;
					}
					// Incremented even after cancel, once per run.
					m_nTiming++;
				}
			};
			m_TimerContinueMsg.scheduleRepeating(5000);
			MainEntryPoint.getService().FCLinuxDriverUpdate(
				m_Host.getHostName(),
				m_Host.getSecurityContext(),
				m_absDriverPath,
				getVendorName(),
				m_Async);
		}

		/**
		 * Like the outer cleanUp but also hides the handler's message dialog.
		 */
		public void cleanUp()
		{
			m_MessageDisplayDialog.hide();
			if (m_ChooseDriverDialog != null)
				m_ChooseDriverDialog.updateButtonCtrl(true);
			m_bUpdating = false;
			MainEntryPoint.m_DriverUpdateMsgDlg.setDisplayCompletionMsg(false);
			MainEntryPoint.m_DriverUpdateMsgDlg.hide();
		}
	}

	/**
	 * Interprets the agent's PStatus: iStatus 0 shows the agent's text or a default reboot notice,
	 * -3 a password error, any other value the agent's text.
	 */
	final AsyncCallback callbackUpdateDriver = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			PStatus status;
			status = (PStatus) result;
			if (status != null)
			{
				if (status.value != null)
				{
					// The status text is converted to a String and passed through
					// GeneralUtils.stripChars before display.
					String statusStr = new String(status.value.acStatus);
					String responseString = GeneralUtils.stripChars(statusStr);
					if (status.value.iStatus == 0)
					{
						if (responseString.length() > 0)
							displayResult(responseString);
						else
							displayResult(
								"Driver update should be done by now. "
									+ "Please reboot system.\n. "
									+ "\tPlease close this window.");
					}
					else if (status.value.iStatus == -3)
					{
						// Clearing the context makes the next requestUpdateDriver prompt for the
						// password again.
						m_Host.setSecurityContext(null);
						displayResult(
							HBAConstants.getString("unable_to_update_driver")
								+ " Invalid Password");
					}
					else
					{
						displayResult(responseString);
					}
				}
			}
			else
			{
				displayResult(
					HBAConstants.getString("unable_to_update_driver")
						+ " No response from agent.");
			}
			// The timer is always set by issueRequest before this RPC is sent, so it is not null
			// here.
			m_TimerContinueMsg.cancel();
			if (m_ChooseDriverDialog != null)
				m_ChooseDriverDialog.updateButtonCtrl(true);
			MainEntryPoint.m_DriverUpdateMsgDlg.setDisplayCompletionMsg(false);
			MainEntryPoint.m_DriverUpdateMsgDlg.hide();
			m_bUpdating = false;
		}

		// Stops and drops the timer before the general cleanup, then reports the exception.
		public void onFailure(Throwable caught)
		{
			if (m_TimerContinueMsg != null)
			{
				m_TimerContinueMsg.cancel();
				m_TimerContinueMsg = null;
			}
			cleanUp();
			displayResult(
				HBAConstants.getString("unable_to_update_driver")
					+ " Got Exception.");
		}
	};

	/**
	 * Marks the update as running and sends the request for m_strDriverTmpPath; without a stored
	 * security context the password dialog takes the request.
	 */
	public void requestUpdateDriver()
	{
		m_bUpdating = true;
		m_MessageDisplayDialog.hide();
		UpdateDriverIssueRequest request =
			new UpdateDriverIssueRequest(
				m_strDriverTmpPath,
				callbackUpdateDriver);
		if (m_Host.getSecurityContext() == null)
		{
			PasswordDialog dlg =
				new PasswordDialog(
					request,
					m_Host,
					HBAConstants.getString("secure_check_title"),
					true,
					m_Security,
					false);
			dlg.setGlassEnabled(true);
			dlg.center();
			dlg.setVisible(true);
		}
		else
		{
			// Reuses the host's stored context so no password prompt is needed.
			m_Security = m_Host.getSecurityContext();
			request.issueRequest();
		}
	}

	/**
	 * Reuses the one message dialog, so each call replaces the previous text.
	 */
	public void displayResult(final String msgContent)
	{
		m_MessageDisplayDialog.setTextToDisplay(msgContent);
		m_MessageDisplayDialog.center();
		m_MessageDisplayDialog.show();
	}

	/**
	 * re-enable the panel's buttons and hide the update progress dialog 
	 */
	public void cleanUp()
	{
		// The message dialog is left open so a result shown just before cleanUp stays visible.
		if (m_ChooseDriverDialog != null)
			m_ChooseDriverDialog.updateButtonCtrl(true);
		m_bUpdating = false;
		MainEntryPoint.m_DriverUpdateMsgDlg.setDisplayCompletionMsg(false);
		MainEntryPoint.m_DriverUpdateMsgDlg.hide();
	}

	/**
	 * Only clears the two references before the inherited finalizer runs.
	 */
	protected void finalize() throws Throwable
	{
		m_MessageDisplayDialog = null;
		m_TimerContinueMsg = null;
		super.finalize();
	}

	/**
	 * Confirmation dialog for the update; Yes goes to handleUpdateYesButtonOnClick and No to
	 * handleUpdateNoButtonOnClick of the handler it was given.
	 */
	public class DriverUpdateYesNoDialog extends DialogBox
	{
		VerticalPanel mainPanel = new VerticalPanel();
		VerticalPanel vp = new VerticalPanel();
		SANsurferStaticLabel label =
			new SANsurferStaticLabel(
				"Linux "
					+ HBAConstants.getString("driver_version_check_title"));
		TextArea txtDisplay = new TextArea();
		HorizontalPanel buttonPanel = new HorizontalPanel();
		SANsurferButton YesButton = new SANsurferButton("Yes");
		SANsurferButton NoButton = new SANsurferButton("No");
		String txtToDisplay = null;
		FCLinuxPortDriverUpdateHandler updateHandler = null;

		public DriverUpdateYesNoDialog(
			final FCLinuxPortDriverUpdateHandler handler,
			final String txt)
		{
			updateHandler = handler;
			txtToDisplay = txt;
			init();
		}

		/**
		 * Lays out the title, a read-only text area with the message and the two buttons, then
		 * wires the buttons and attaches test IDs.
		 */
		public void init()
		{
			mainPanel.setSize("410px", "200px");
			vp.setSize("400px", "200px");
			this.setText(
				"Linux " + HBAConstants.getString("driver_update_title"));
			vp.add(label);
			txtDisplay.setSize("350px", "200px");
			txtDisplay.setVisibleLines(7);
			txtDisplay.setText(txtToDisplay);
			txtDisplay.setReadOnly(true);
			vp.add(txtDisplay);
			buttonPanel.setSize("35%", "10%");
			buttonPanel.add(YesButton);
			buttonPanel.add(NoButton);
			buttonPanel.setCellVerticalAlignment(
				NoButton,
				VerticalPanel.ALIGN_MIDDLE);
			buttonPanel.setCellVerticalAlignment(
				YesButton,
				VerticalPanel.ALIGN_MIDDLE);
			buttonPanel.setCellHorizontalAlignment(
				YesButton,
				HorizontalPanel.ALIGN_CENTER);
			buttonPanel.setCellHorizontalAlignment(
				NoButton,
				HorizontalPanel.ALIGN_CENTER);
			buttonPanel.setSpacing(10);
			vp.setSpacing(20);
			mainPanel.add(vp);
			mainPanel.add(buttonPanel);
			setWidget(mainPanel);
			YesButton.addClickHandler(new ClickHandler()
			{
				public void onClick(ClickEvent event)
				{
					hide();
					updateHandler.handleUpdateYesButtonOnClick();
				}
			});

			NoButton.addClickHandler(new ClickHandler()
			{
				public void onClick(ClickEvent event)
				{
					hide();
					updateHandler.handleUpdateNoButtonOnClick();
				}
			});
			attachIds();
		}

		/**
		 * Only when test automation is enabled, the Yes and No buttons are registered under the
		 * "sahi_driver_" prefix.
		 */
		public void attachIds()
		{
			AutomationTestDriver testDriver = AutomationTestDriver.get();
			if (testDriver.isAutomationEnabled())
			{
				Map<String, Widget> widgetmap = new HashMap<String, Widget>();
				widgetmap.put("yesButton", YesButton);
				widgetmap.put("noButton", NoButton);
				testDriver.attachIdForElements("sahi_driver_", widgetmap);
			}
		}

	}

	/**
	 * Returns null; this handler keeps its file name in m_strDriverFileName.
	 */
	@Override
	public String getDriverFileName()
	{
		return null;
	}

	/**
	 * Returns null; the server path is kept in m_strDriverTmpPath.
	 */
	@Override
	public String getDriverFullPath()
	{
		return null;
	}

	/**
	 * Does nothing; the update runs through requestUpdateDriver.
	 */
	@Override
	public void applyDriverFile(String driverFile)
	{
	}
}
