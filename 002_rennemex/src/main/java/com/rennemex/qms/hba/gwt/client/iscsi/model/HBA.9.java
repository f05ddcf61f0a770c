package com.rennemex.qms.hba.gwt.client.iscsi.model;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iscsi.LBParms;
import com.rennemex.qms.hba.gwt.client.iscsi.RWBufferParms;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.util.TestStatus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Support flags are computed from the firmware version, the agent version, the host OS and the
 * board model; the determine methods must run after those are set and after the host is attached,
 * because m_Host is transient and is null after deserialization until set again.
 */
public class HBA extends Adapter implements StatusElement, Serializable {
	private BootInfo m_BootInfo;
	private NodeInfo m_NodeInfo;
	private String m_FirmwareVersion = "";
	private transient String m_BoardModelID = "";

	private transient boolean m_ResetNeeded = false;

	private String PROPERTY_FILE_OS_WINDOWS_RQMT = "windows";
	private String PROPERTY_FILE_OS_LINUX_RQMT = "linux";
	private String PROPERTY_FILE_OS_SOLARIS_RQMT = "solaris";

	private VPDInfo m_VPDInfo;
	protected String VPD_APP_SUPPORT = iSCSIConstants.getProperty(
			"iscsi.vpd.ibm", "false");
	protected boolean m_VPD_Supported = false;
	protected transient boolean m_AdvDiag_Supported = false;

	protected transient boolean m_BootWrite_Supported = false;

	private boolean m_FWBootSupport = false;
	private boolean m_osBootSupport = false;
	private boolean m_WriteNVRAMSupported = false;

	private static String[] NVRAM_FW_RQMTS_IN_PROPERTY_FILE;
	private static String[] BOOT_FW_RQMTS_IN_PROPERTY_FILE;
	private transient boolean m_EnhancedBootCodeSupported = false;

	private static String[] DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE;

	private static String[] VPD_AGENT_RQMTS_IN_PROPERTY_FILE;
	private static String[] ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE;
	private static String[] BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE;

	private boolean m_Copper_Ext_Loopback_Supported = false;
	private static String[] COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE;
	private static String[] COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE;

	private transient boolean m_ConvertChapTable = false;

	private transient volatile iHost m_Host = null;

	private transient LBParms m_LoopbackParams;
	private transient RWBufferParms m_ReadWriteBufferParams;

	private transient RWBufferParms m_RunningRWBufferParams;

	private transient LBParms m_RunningLoopbackParams;
	transient ArrayList<RWBTestResults> m_RWBufferResultsList;
	transient ArrayList<RWBTestResults> m_CumRWBufferResultsList;
	transient LoopbackTestResults m_CumLoopbackResults;
	transient LoopbackTestResults m_LoopbackResults;

	transient int m_RWBufferStatus;
	transient int m_LoopbackStatus;
	transient int m_DiagnosticMode;

	transient TestStatus m_TestStatus;
	

	public void determineBootSupportLevel() {
		m_FWBootSupport = iUtils.genericVersionSupportCheck(
				m_FirmwareVersion, BOOT_FW_RQMTS_IN_PROPERTY_FILE,
				null, m_BoardModelID);
		m_WriteNVRAMSupported = iUtils.genericVersionSupportCheck(
				m_FirmwareVersion, NVRAM_FW_RQMTS_IN_PROPERTY_FILE,
				null, m_BoardModelID);
		BootInfo binfo = getBootInfo();
		if (binfo != null) {
			// The FCode flag is cleared first so that hosts which never set it, including an
			// unknown OS, end up with it false.
			binfo.setIsFCode(false);
		}
		boolean osBootSupport = false;

		if (getHost().isWindows()) {
			osBootSupport = true;
		} else if (getHost().isLinux()) {
			osBootSupport = true;
			if (getHost().isPPCSystem()) {
				if (binfo != null) {
					binfo.setIsFCode(true);
					binfo.setIsNetworkFCode(true);

				}
				osBootSupport = true;
			}
		} else if (getHost().isSolaris()) {
			// m_Host is read directly here, while the other branches go through getHost().
			if (m_Host.isSparcSystem()) {
				if (binfo != null) {
					binfo.setIsFCode(true);
				}
				osBootSupport = true;
			} else {
				if (binfo != null) {
					binfo.setIsFCode(false);
				}
				osBootSupport = true;
			}
		}
		m_osBootSupport = osBootSupport;
		TraceClient.traceAt(
				400,
				"HBA BOOT SUPPORT (Addr=" + m_NodeInfo.getIPV4IPAddress()
						+ "):" + "\n  m_FWBootSupport: " + m_FWBootSupport
						+ "\n  m_WriteNVRAMSupported: "
						+ m_WriteNVRAMSupported + "\n  m_osBootSupport: "
						+ m_osBootSupport + "\n");
		// Runs after the OS checks so the trace above shows the basic boot support before the
		// enhanced check starts.
		determineEnhancedBootCodeSupport();
		if (binfo != null) {
			// Any model that is none of 4040, 4052 or 4032 is treated as a 4010.
			boolean is4010 = !is4040() && !is4052()
					&& !is4032();
			binfo.setis4010(is4010);
		}

	}

	public void determineEnhancedBootCodeSupport() {
		// Returns before resetting any flag, so while boot code is not initialized
		// m_EnhancedBootCodeSupported and the V2 mode settings keep their earlier values.
		if (!m_BootInfo.isBootCodeInitialized())
			return;
		m_EnhancedBootCodeSupported = false;
		m_BootInfo.setUseBootCodeV2Mode(false);
		m_BootInfo.setUseBootCodeV2ModeBasic(false);
		try {
			boolean enhancedBootCodeAgentSupport = false;
			boolean enhancedBootCodeSupport = false;
			if (m_Host.isWindows()) {
				if (!is4010()) {
					enhancedBootCodeAgentSupport = true;
				} else {
					if (!is4010()) {
						enhancedBootCodeAgentSupport = true;
					}
				}
				if (!is4010()) {
					enhancedBootCodeSupport = true;
				}
			} else if (m_Host.isLinux()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					enhancedBootCodeAgentSupport = true;
				} else {
					if (!is4010()) {
						enhancedBootCodeAgentSupport = true;
					}
				}
				if (enhancedBootCodeAgentSupport && !is4010()) {
					enhancedBootCodeSupport = true;
				}
			} else if (m_Host.isSolaris()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					enhancedBootCodeAgentSupport = true;
				} else {
					if (!is4010()) {
						enhancedBootCodeAgentSupport = true;
					}
				}
				if (enhancedBootCodeAgentSupport && !is4010()) {
					enhancedBootCodeSupport = true;
				}
				// On SPARC this sets enhancedBootCodeSupport whatever the adapter model, but the
				// V2 mode flag is still set only when agent support was found above.
				if (m_Host.isSparcSystem()) {
					enhancedBootCodeSupport = true;
					m_BootInfo.setUseBootCodeV2ModeBasic(true);
				}
			}
			// Both the agent-side and the adapter-side checks must pass; either one alone leaves
			// enhanced boot code off.
			if (enhancedBootCodeAgentSupport
					&& enhancedBootCodeSupport) {
				m_EnhancedBootCodeSupported = true;
				m_BootInfo.setUseBootCodeV2Mode(true);
			}
		} catch (Exception ex) {
			TraceClient
					.warn("Error determining Enhanced Boot Code support - "
							+ ex.getMessage());
			ex.printStackTrace();
			m_EnhancedBootCodeSupported = false;
		}
		TraceClient.traceAt(400,
				"Enhanced Boot Code Support=" + m_EnhancedBootCodeSupported);
	}

	public void setNVRAMWriteSupported(
			boolean writeNVRAMSupportted) {
		m_WriteNVRAMSupported = writeNVRAMSupportted;
	}

	@SuppressWarnings("unused")
	private boolean checkOSBootSupport() {
		m_osBootSupport = true;
		return m_osBootSupport;
	}

	public boolean checkFWBootSupport() {
		m_FWBootSupport = true;
		return m_FWBootSupport;
	}

	public boolean getResetNeeded() {
		return m_ResetNeeded;
	}

	public void setResetNeeded(boolean resetNeeded) {
		m_ResetNeeded = resetNeeded;
	}

	public boolean isJumboFrameSupported() {
		boolean jumboFrameSupported = false;
		// Jumbo frames are offered only on 4052 and 4032 models, and only when the property for
		// the host OS is "true", ignoring case.
		if (is4052() || is4032()) {
			if ((JUMBO_FRAME_WINDOWS_ENABLED.equalsIgnoreCase("true") && getHost()
					.isWindows())
					|| (JUMBO_FRAME_LINUX_ENABLED.equalsIgnoreCase("true") && getHost().isLinux())
					|| (JUMBO_FRAME_SOLARIS_ENABLED.equalsIgnoreCase("true") && getHost()
							.isSolaris())) {
				jumboFrameSupported = true;
			}
		}
		return jumboFrameSupported;
	}

	/**
	 * Decided only from the firmware version and board model; the host OS does not take part.
	 */
	public boolean isDelayedAckSupported() {
		boolean delayedAckSupported = false;
		if (iUtils.genericVersionSupportCheck(m_FirmwareVersion,
				DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE, null,
				m_BoardModelID)) {
			delayedAckSupported = true;
		}
		return delayedAckSupported;
	}

	public void setChapConversionNeeded(boolean needed) {
		// Only a 4010 can need its CHAP table converted; for any other model the request is
		// ignored and the flag stays false.
		if (is4010()) {
			m_ConvertChapTable = needed;
		} else {
			m_ConvertChapTable = false;
		}

	}

	public boolean getChapConversionNeeded() {
		return m_ConvertChapTable;
	}

	public VPDInfo getVPDInfo() {
		return m_VPDInfo;
	}

	public void setVPDInfo(VPDInfo vpdInfo) {
		this.m_VPDInfo = vpdInfo;
	}

	public LBParms getLoopbackParms() {
		return m_LoopbackParams;
	}

	public void setLoopbackParms(LBParms params) {
		m_LoopbackParams = params;
	}

	public LBParms getRunningLoopbackParms() {
		return m_RunningLoopbackParams;
	}

	public void setRunningLoopbackParams(LBParms params) {
		m_RunningLoopbackParams = params;
	}

	public void setLoopbackResults(LoopbackTestResults result) {
		m_LoopbackResults = result;
	}

	public LoopbackTestResults getLoopbackResults() {
		return m_LoopbackResults;
	}

	public void setCumLoopbackResults(LoopbackTestResults result) {
		m_CumLoopbackResults = result;
	}

	public LoopbackTestResults getCumLoopbackResults() {
		return m_CumLoopbackResults;
	}

	/**
	 * The first call copies the latest loopback results into a new cumulative object; later calls
	 * add the latest results into it. m_LoopbackResults must not be null.
	 */
	public void addToCumLoopbackResults() {
		if (m_CumLoopbackResults == null) {
			m_CumLoopbackResults = new LoopbackTestResults();
			m_CumLoopbackResults.copy(m_LoopbackResults);
		} else {
			m_CumLoopbackResults.addInResults(m_LoopbackResults);
		}
	}

	public int getLoopbackStatus() {
		return m_LoopbackStatus;
	}

	public void setLoopbackStatus(int status) {
		m_LoopbackStatus = status;
	}

	public RWBufferParms getRWBufferParms() {
		return m_ReadWriteBufferParams;
	}

	public void setRWBufferParms(RWBufferParms params) {
		m_ReadWriteBufferParams = params;
	}

	public RWBufferParms getRunningRWBufferParms() {
		return m_RunningRWBufferParams;
	}

	public void setRunningRWBufferParms(RWBufferParms params) {
		m_RunningRWBufferParams = params;
	}

	public void setRWBufferResultsList(ArrayList<RWBTestResults> list) {
		m_RWBufferResultsList = list;
	}

	public ArrayList<RWBTestResults> getRWBufferResultsList() {
		return m_RWBufferResultsList;
	}

	public void setCumRWBufferResultsList(ArrayList<RWBTestResults> list) {
		m_CumRWBufferResultsList = list;
	}

	public ArrayList<RWBTestResults> getCumRWBufferResultsList() {
		return m_CumRWBufferResultsList;
	}

	/**
	 * The cumulative list copies the current list on the first call and then sums entry by entry
	 * by index. Later current lists must be at least as long as the first one, or get(i) throws
	 * IndexOutOfBoundsException.
	 */
	public void addToCumRWBufferResults() {
		if (m_CumRWBufferResultsList == null) {
			m_CumRWBufferResultsList = new ArrayList<RWBTestResults>();
			for (int i = 0; i < m_RWBufferResultsList.size(); i++) {
				RWBTestResults thisResult = m_RWBufferResultsList.get(i);
				RWBTestResults newResult = new RWBTestResults();
				newResult.copy(thisResult);
				m_CumRWBufferResultsList.add(newResult);
			}
		} else {
			for (int i = 0; i < m_RWBufferResultsList.size(); i++) {
				RWBTestResults thisResult = m_RWBufferResultsList.get(i);
				RWBTestResults newResult = m_CumRWBufferResultsList.get(i);
				newResult.addInResults(thisResult);
			}
		}
	}

	public int getRWBufferStatus() {
		return m_RWBufferStatus;
	}

	public void setRWBufferStatus(int status) {
		m_RWBufferStatus = status;
	}

	public void clearTestStatus() {
		m_TestStatus = new TestStatus();
	}

	public TestStatus getTestStatus() {
		return m_TestStatus;
	}

	/**
	 * clearTestStatus must run first; m_TestStatus is transient and starts out null.
	 */
	public void setTestStatus() {
		m_TestStatus.setTestStatus(false);
	}

	public int getDiagnosticMode() {
		return m_DiagnosticMode;
	}

	public void setDiagnosticMode(int mode) {
		m_DiagnosticMode = mode;
	}

	/**
	 * Throws NullPointerException if no VPDInfo has been set.
	 */
	public boolean isVPD_DataValid() {
		return m_VPDInfo.isVPDDataAvailable();
	}

	public boolean isVPD_Supported() {
		return m_VPD_Supported;
	}

	/**
	 * VPD needs the application property to be "true" and agent support. An active interface of 0
	 * counts as agent support with no version check; otherwise the agent version is checked
	 * against the requirements for the host OS.
	 */
	public boolean determinVPDSupport() {
		try {
			boolean vpdAppSupport = false;
			boolean vpdAgentSupport = false;
			if (VPD_APP_SUPPORT.equalsIgnoreCase("true")) {
				vpdAppSupport = true;
				String agentVersion = m_Host.getFullHost().getAgentVersion();
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					vpdAgentSupport = true;
				} else {
					if (m_Host.isWindows()) {
						if (iUtils.genericVersionSupportCheck(agentVersion,
								VPD_AGENT_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
							vpdAgentSupport = true;
						}
					} else if (m_Host.isLinux()) {
						if (iUtils.genericVersionSupportCheck(agentVersion,
								VPD_AGENT_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
							vpdAgentSupport = true;
						}
					} else if (m_Host.isSolaris()) {
						if (iUtils.genericVersionSupportCheck(agentVersion,
								VPD_AGENT_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
							vpdAgentSupport = true;
						}
					}
				}
			}
			// The flag is only ever set to true here, never cleared, so after an earlier success a
			// later call that finds no support still returns true.
			if (vpdAgentSupport && vpdAppSupport) {
				m_VPD_Supported = true;
			}
		} catch (Exception ex) {
			TraceClient.warn("Error determining VPD support - "
					+ ex.getMessage());
			ex.printStackTrace();
			m_VPD_Supported = false;
		}

		return m_VPD_Supported;

	}

	public boolean isAdvDiag_Supported() {
		return m_AdvDiag_Supported;
	}

	/**
	 * An active interface of 0 skips the agent version check; otherwise the check uses the
	 * requirements for the host OS, and an unknown OS gives false.
	 */
	public boolean determinAdvDiagSupport() {
		try {
			boolean advDiagAgentSupport = false;
			String agentVersion = m_Host.getFullHost().getAgentVersion();
			if (m_Host.getFullHost().getActiveInterface() == 0) {
				advDiagAgentSupport = true;
			} else {
				if (m_Host.isWindows()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
						advDiagAgentSupport = true;
					}
				} else if (m_Host.isLinux()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
						advDiagAgentSupport = true;
					}
				} else if (m_Host.isSolaris()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
						advDiagAgentSupport = true;
					}
				}
			}
			m_AdvDiag_Supported = advDiagAgentSupport;
		} catch (Exception ex) {
			TraceClient
					.warn("Error determining Advanced Diagnostics support - "
							+ ex.getMessage());
			ex.printStackTrace();
			m_AdvDiag_Supported = false;
		}
		return m_AdvDiag_Supported;

	}

	/**
	 * The firmware check runs only once the agent check has passed. Both are needed, and as with
	 * VPD the flag is never reset to false on success paths.
	 */
	public boolean determineCopperExtLoopbackSupport() {
		try {
			boolean coppertExtLoopbackAgentSupport = false;
			boolean coppertExtLoopbackFWSupport = false;
			String agentVersion = m_Host.getFullHost().getAgentVersion();
			String fwVersion = getFirmwareVersion();
			if (m_Host.isWindows()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					coppertExtLoopbackAgentSupport = true;
				} else {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
						coppertExtLoopbackAgentSupport = true;
					}
				}
				if (coppertExtLoopbackAgentSupport
						&& iUtils.genericVersionSupportCheck(fwVersion,
								COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
					coppertExtLoopbackFWSupport = true;
				}
			} else if (m_Host.isLinux()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					coppertExtLoopbackAgentSupport = true;
				} else {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
						coppertExtLoopbackAgentSupport = true;
					}
				}
				if (coppertExtLoopbackAgentSupport
						&& iUtils.genericVersionSupportCheck(fwVersion,
								COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
					coppertExtLoopbackFWSupport = true;
				}
			} else if (m_Host.isSolaris()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					coppertExtLoopbackAgentSupport = true;
				} else {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
						coppertExtLoopbackAgentSupport = true;
					}
				}
				if (coppertExtLoopbackAgentSupport
						&& iUtils.genericVersionSupportCheck(fwVersion,
								COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
					coppertExtLoopbackFWSupport = true;
				}
			}
			// An unknown OS leaves both checks false, so the flag keeps its earlier value.
			if (coppertExtLoopbackAgentSupport && coppertExtLoopbackFWSupport) {
				m_Copper_Ext_Loopback_Supported = true;
			}
		} catch (Exception ex) {
			TraceClient
					.warn("Error determining Copper External Loopback support - "
							+ ex.getMessage());
			ex.printStackTrace();
			m_Copper_Ext_Loopback_Supported = false;
		}
		return m_Copper_Ext_Loopback_Supported;
	}

	/**
	 * Returns true whatever determinBootWriteSupport has found.
	 */
	public boolean isBootWrite_Supported() {
		return true;
	}

	/**
	 * The result is kept in m_BootWrite_Supported; isBootWrite_Supported does not read it.
	 */
	public boolean determinBootWriteSupport() {
		try {
			boolean bootWriteAgentSupport = false;
			String agentVersion = m_Host.getFullHost().getAgentVersion();
			if (m_Host.getFullHost().getActiveInterface() == 0) {
				bootWriteAgentSupport = true;
			} else {
				if (m_Host.isWindows()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
						bootWriteAgentSupport = true;
					}
				} else if (m_Host.isLinux()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
						bootWriteAgentSupport = true;
					}
				} else if (m_Host.isSolaris()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
						bootWriteAgentSupport = true;
					}
				}
			}
			m_BootWrite_Supported = bootWriteAgentSupport;
		} catch (Exception ex) {
			TraceClient.warn("Error determining BIOS/FCode Boot Write support - "
					+ ex.getMessage());
			ex.printStackTrace();
			m_BootWrite_Supported = false;
		}
		return m_BootWrite_Supported;

	}
	
	/*
	 * This returns the tree name of the port node in the tree. Note how it appends the port
	 * instance, before the actual name of the port tree node.
	 */
	private static final String ISCSI_PORT_TREE_PREFIX;
	private static final String ISCSI_PORT_TREE_INST_SEP;
	/**
	 * With iSCSI naming the alias is skipped. The name falls back from alias to iSCSI name to the
	 * port instance number when each is null or blank, and the instance is always put in front of
	 * the name.
	 */
	public String getPortTreeName(boolean is_iSCSINaming) {
		String name = null;
		if (!is_iSCSINaming) {
			name = iUtils.cleanString(getNodeInfo().getAlias());
		}
		if(is_iSCSINaming || name == null || name.trim().length() == 0) {
			name = getNodeInfo().getiSCSIName();
			if(name == null || name.trim().length() == 0) {
				name = Integer.toString(getPortInstance());
			}
		}
		return ISCSI_PORT_TREE_PREFIX + getPortInstance() + ISCSI_PORT_TREE_INST_SEP + name;
	}
	

	
	private static final String JUMBO_FRAME_WINDOWS_ENABLED;

	private static final String JUMBO_FRAME_SOLARIS_ENABLED;
	
	private static final String JUMBO_FRAME_LINUX_ENABLED;


}
