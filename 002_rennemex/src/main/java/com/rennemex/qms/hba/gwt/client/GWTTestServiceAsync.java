/*
 * Declares the asynchronous client side of a GWT remote service for the adapter families whose
 * request types live in the rpc.fc, rpc.iscsi, rpc.ethernet and rpc.fca packages. It also covers
 * file, log, alarm, agent and configuration helpers. Under GWT RPC conventions every method
 * returns void, takes its request arguments first and an AsyncCallback last, and returns at once;
 * the result or error arrives later through onSuccess or onFailure. Many methods start with an
 * appName string, and the block from setFcPortStatus onward mostly names its target by an adapter
 * number and a BigInteger wwnPort. The interface imposes no order among calls, so a caller that
 * needs one call finished before another must start the second from the first one's callback.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.MiniDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PDiagnosticTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.BeaconRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoERequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FirmwareDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_REQUEST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_Remote_SwitchAttributes;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVSANVPort;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteQoS;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Remote_SwitchCommonInput;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SecurityUpdate;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RefreshConfigurationParams;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.NICParameters;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBAEntry;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogConfig;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;
import com.rennemex.qms.hba.gwt.shared.HostShortModel;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsResponse;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateHostModel;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateStatus;
import com.rennemex.qms.hba.gwt.shared.TemperatureStatsFileModel;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Each method is the callback form of a remote call: it sends its arguments and later calls
 * onSuccess with the server's result, or onFailure with the error, on the browser's event thread.
 * Methods declared with a raw AsyncCallback hand onSuccess a plain Object, so the receiving code
 * must cast it to whatever the server returns. The generic ones fix that type at compile time.
 */
public interface GWTTestServiceAsync {
	public void GetHostInfo(String appName, AsyncCallback callback);
	public void GetAdapterList(String appName, AsyncCallback callback);
	/**
	 * NVRAM access comes in two forms. The structured one uses NVRAMRequest to read and FibreNVRAM
	 * to write, and the raw one uses RawAdapterRequest to read and RawFibreNVRAMEx to write, so
	 * each setter accepts only its own form's type.
	 */
	public void GetNVRAM(String appName, NVRAMRequest r, AsyncCallback callback);	
	public void GetRawNVRAM(String appName, RawAdapterRequest r, AsyncCallback callback);
	public void SetRawNVRAM(String appName, RawFibreNVRAMEx d, AsyncCallback callback);
	public void SetNVRAM(String appName, FibreNVRAM d, AsyncCallback callback);
	/**
	 * ctlIndex is a boxed Integer, so a null can be sent here; methods that take a primitive int
	 * index cannot carry that case.
	 */
	public void GetVPD(String appName, Integer ctlIndex, AsyncCallback callback);
	/**
	 * Both property-file calls take the same RPCString type, so one request shape serves reading
	 * and writing.
	 */
	public void GetStringFromPropertiesFile(String appName, RPCString r, AsyncCallback callback);
	public void SetStringIntoPropertiesFile(String appName, RPCString r, AsyncCallback callback);
	/**
	 * The three OptionROM calls here take the fc OptionROMRequest bound by the import. The
	 * Ethernet variants further down name the ethernet class in full, because the simple name
	 * already refers to the fc one.
	 */
	public void GetOptionROMEx(String appName, OptionROMRequest r, AsyncCallback callback);
	public void SetOptionROMEx(String appName, OptionROMRequest r, AsyncCallback callback);
	public void SetOptionROMEx2(String appName, OptionROMRequest r, AsyncCallback callback);
	public void GetFlashSequence(String appName, Integer ctlIndex, AsyncCallback callback);
	public void GetOptionROMVersions(String appName, Integer ctlIndex, AsyncCallback callback);
	public void GetDMIData(String appName, Integer ctlIndex, AsyncCallback callback);
	public void GetPCIInfo(String appName, Integer ctlIndex, AsyncCallback callback);
	public void GetFCoEParams(String appName, FCoERequest r, AsyncCallback callback);
	public void GetLinkStatus(String appName, Integer Index, AsyncCallback callback);
	public void GetDCBXParameters(String appName, DCBXRequest r, AsyncCallback callback);
	/**
	 * The TraceRequest parameter is named callback, while the real AsyncCallback is _callback in
	 * last position. Arguments bind by position, so the trace request goes second and the callback
	 * third.
	 */
	public void GetTraceData(String appName,TraceRequest callback , AsyncCallback _callback);
	public void UploadTraceData(String appName,TraceRequest r ,AsyncCallback callback);
	
	
	public void GetxGMACParameters(String appName, REMOTE_MENLO_MGT r, AsyncCallback callback);
	public void GetStatsParameters(String appName, StatisticsRequest r, AsyncCallback callback);
	public void ResetStatsData(String appName, StatisticsRequest r, AsyncCallback callback);
	/**
	 * Loopback and read/write-buffer tests share the fc DiagnosticsParameter. The two parameter
	 * getters below take no appName, only a callback.
	 */
	public void LoopbackTest(String appName, DiagnosticsParameter d, AsyncCallback callback);
	public void ReadWriteBufferTest(String appName, DiagnosticsParameter d, AsyncCallback callback);
	public void GetDiagParameterLoopbackTest(AsyncCallback callback);		
	public void GetDiagParameterReadWriteBufferTest(AsyncCallback callback);
	
	/**
	 * Creation and deletion take different types, RemoteHBAVirtualPortInfo and RemoteHBAVSANVPort,
	 * so the object sent to CreatevPort cannot be passed to DeletevPort as it is.
	 */
	public void CreatevPort(String appName, RemoteHBAVirtualPortInfo d, AsyncCallback callback);
	public void DeletevPort(String appName, RemoteHBAVSANVPort d, AsyncCallback callback);
	/**
	 * TargetList is an AdapterList, the same type setLunMasking takes near the end of the
	 * interface.
	 */
	public void SaveTargetConfiguration(String appName, AdapterList TargetList, AsyncCallback callback);
	/**
	 * Uses the fc SecurityUpdate bound by the import. The iSCSI and Ethernet password setters
	 * spell out their own SecurityUpdate classes.
	 */
	public void setPassword(String appName, SecurityUpdate securityData, AsyncCallback callback);
	
	public void GetFWTable(String appName, Integer Index, AsyncCallback callback);
	public void GetSerdesTable(String appName, Integer Index, AsyncCallback callback);
	public void SetControlBeacon(String appName, BeaconRequest r, AsyncCallback callback);
	
	/**
	 * Get and Set share REMOTE_TARGET_PORT_LINK_SPEED, so one request shape serves both
	 * directions.
	 */
	public void GetTargetLinkSpeed(String appName, REMOTE_TARGET_PORT_LINK_SPEED lp, AsyncCallback callback);
	public void SetTargetLinkSpeed(String appName, REMOTE_TARGET_PORT_LINK_SPEED lp, AsyncCallback callback);
	/**
	 * seqNum is a primitive long. getEthernetAlarms takes the same long, and getFCAAlarms adds a
	 * boolean status to it.
	 */
	public void getFCAlarms(String appName, long seqNum, AsyncCallback callback);	
	public void refreshFC(String appName, AsyncCallback callback);
	
	// Persistent Lun service -- start
	public void GetLUNPersistentNames(String appName, LUN_PERSISTENT_NAME_REQUEST r, AsyncCallback callback);	
	/**
	 * Get, add and remove all take the same LUN_PERSISTENT_NAME_REQUEST, so the operation is
	 * chosen only by which method is called.
	 */
	public void AddLUNPersistentNames(String appName, LUN_PERSISTENT_NAME_REQUEST r, AsyncCallback callback);	
	public void RemoveLUNPersistentNames(String appName, LUN_PERSISTENT_NAME_REQUEST r, AsyncCallback callback);	
	
	/**
	 * Deletion targets one WWNEntry, while the list query takes only appName. The Persistenance
	 * spelling is part of both method names, and GWT matches async methods to service methods by
	 * name.
	 */
	public void DeleteAdapterPersistenanceList(String appName, WWNEntry r, AsyncCallback callback);
	public void GetAdapterPersistenanceList(String appName, AsyncCallback callback);
	//-- end
	
	public void SetFeatures(String appName, FeatureSetRequest r, 
			AsyncCallback callback);
	/**
	 * SetFeatures above and this getter use separate request types, FeatureSetRequest and
	 * FeatureGetRequest.
	 */
	public void GetFeatures(String appName, FeatureGetRequest r, AsyncCallback callback);
	
	/**
	 * index is a primitive int here, unlike the boxed Integer indexes of the earlier getters, so
	 * it cannot be null.
	 */
	public void getFCDriverVersion_V2(String appName, String fileName, int index,
			AsyncCallback callback);
	
	/**
	 * Driver updates take an fc Security object plus strings. The Linux and Solaris variants below
	 * add startFile and DriverName, while this form passes a single log string.
	 */
	public void FCDriverUpdate(String appName, Security s, String log, AsyncCallback callback);
	
	public void FCLinuxDriverUpdate(String appName, Security s, String startFile,String DriverName, AsyncCallback callback);
	public void FCSolarisDriverUpdate(String appName, Security s, String startFile,String DriverName, AsyncCallback callback);

	/**
	 * From here the FC calls use typed callbacks: onSuccess receives PStatus, PersonalityResponse
	 * and so on with no cast. Passing a callback of another type fails to compile.
	 */
	public void UpdateQoS (String appName, RemoteQoS qosRequest,AsyncCallback<PStatus> callback);
	public void getPersonalityData(String appName, Integer index,AsyncCallback<PersonalityResponse> callback);
	public void setPersonalityData(String appName, PersonalityRequest param, AsyncCallback<PStatus> callback);

	/**
	 * getTopology takes a primitive int index while getPersonalityData above takes a boxed
	 * Integer, so only getPersonalityData can be sent a null index.
	 */
	public void getTopology(String appName, int index ,AsyncCallback<P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST> callback);
	public void getSwitchAttributes(String appName, Remote_SwitchCommonInput input, AsyncCallback<P_Remote_SwitchAttributes> callback);
	
	/**
	 * The report and environment queries pair each request type with a typed response in the
	 * callback.
	 */
	public void getHyperVFCReport(String appName, HyperVFCReportRequest request,
			AsyncCallback<HyperVFCReportResponse> callback);
	
	public void getAdapterEnvInfo(String appName, EnvRequest request,
			AsyncCallback<EnvResponse> callback);
	////////////////////////////////////////
	//// iSCSI Functionality
	public void iSCSIGetHostInfo(String appName, AsyncCallback callback);
	/**
	 * The iSCSI host, adapter and VPD queries use raw callbacks, so each caller casts the
	 * delivered object.
	 */
	public void iSCSIGetAdapterList(String appName, AsyncCallback callback);
	public void iSCSIGetVPD(String appName, Integer ctlIndex, AsyncCallback callback);
	public void getiSCSITargetParameters(String appName, TargetParametersRequest r, AsyncCallback callback);	
	/**
	 * Plain and interactive target updates share SetDeviceEntryV3 and differ only in which method
	 * is called.
	 */
	public void setiSCSITargetData(String appName,SetDeviceEntryV3 d, AsyncCallback callback);
	public void setiSCSIInteractiveTargetData(String appName,SetDeviceEntryV3 d, AsyncCallback callback);
	/**
	 * ctlIndex is a primitive int here but a boxed Integer in getiSCSIAdapterList and
	 * getiSCSILinkStatus. A null index can be sent to those two but not to this one.
	 */
	public void getiSCSISequenceNumber(String appName,int ctlIndex, AsyncCallback callback);
	/**
	 * The iSCSI SecurityUpdate is written in full because the bare name refers to the imported fc
	 * class, and passing that one here does not compile.
	 */
	public void setiSCSIPassword(String appName,com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityUpdate s, AsyncCallback callback);
	public void getiSCSIAdapterList(String appName,Integer ctlIndex, AsyncCallback callback);
	public void setiSCSIBootConfig(String appName, SetBIOS p, AsyncCallback callback);
	public void setiSCSIHBAData(String appName, SetAdapterRequestV3 p, AsyncCallback callback);

	/**
	 * The iSCSI ping, read/write-buffer and loopback diagnostics all take the iSCSI
	 * DiagnosticsParameter by full name, a type distinct from the fc class that LoopbackTest
	 * takes.
	 */
	public void sendiSCSIPingCmd(String appName,com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter dp, AsyncCallback callback);
	public void cmdiSCSIRestoreDefaults(String appName, RestoreDefaultRequest rd, AsyncCallback callback);
	public void cmdiSCSIRefreshAgent(String appName, RefreshConfigurationParams rc, AsyncCallback callback);
	public void getiSCSILinkStatus(String appName, Integer ctlIndex, AsyncCallback callback);
	/**
	 * Verification takes a SecurityVerify, a different type from the SecurityUpdate used to set
	 * the iSCSI password.
	 */
	public void verifyiSCSIPassword(String appName, SecurityVerify a_oPass, AsyncCallback callback);
	public void getiSCSILogData(String appName, LogDataRequest _lr, AsyncCallback callback);
	public void getiSCSIAgentConfig(String appName, AsyncCallback callback);
	public void updateiSCSIAgentConfig(String appName, AgentUpdateConfigRequest config, AsyncCallback callback);
	public void cmdiSCSIHostPing(String appName, AsyncCallback callback);
	/**
	 * Takes no appName and no request, only the callback.
	 */
	public void LoadiSCSIResources(AsyncCallback callback);
	public void sendiSCSIRWBufferDiag(String appName,com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter dp, AsyncCallback callback);
	public void sendiSCSILoopBackDiag(String appName,com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter dp, AsyncCallback callback);

	public void cmdiSCSIResetAdapter(String appName, ResetAdapterRequest rd ,AsyncCallback callback);
	public void getiSCSIDriverVersion(String appName,DriverVersionRequest dv, AsyncCallback callback);
	public void cmdiSCSIDriverUpdate(String appName,DriverUpdateRequest dv, AsyncCallback callback);
	public void getiSCSISrcAddresses(String appName, Integer CtlIndex, AsyncCallback callback);
	public void refreshiSCSI(String appName, AsyncCallback callback);
	/**
	 * Fully qualified because the imported StatisticsRequest is the fc one used by
	 * GetStatsParameters.
	 */
	public void getiSCSIStats(String appName, com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest sr, AsyncCallback callback);
	/**
	 * getiSCSIFileInfo sends a start offset, an int array of chunk sizes and a version string, and
	 * updateiSCSIFlashV2 sends a path and a ChunkedFile. The interface does not link the two
	 * calls, so any ordering between them must come from the caller's callbacks.
	 */
	public void getiSCSIFileInfo(String appName, String path, int offset, int[] fileChunkSizes, String version, AsyncCallback callback);
	public void updateiSCSIFlashV2(String appName,String filePath, ChunkedFile chunkedFile, AsyncCallback callback);
	///////////////// iSCSI
	
	
	//LAN Service
	public void EthernetGetHostInfo(String appName, AsyncCallback callback);
	/**
	 * Ethernet host and adapter queries use raw callbacks, while refreshEthernet below is typed to
	 * the ethernet Status.
	 */
	public void EthernetGetAdapterList(String appName, AsyncCallback callback);
	/**
	 * The ethernet SecurityUpdate is fully qualified to keep it apart from the imported fc one.
	 */
	public void setEthernetPassword(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.SecurityUpdate securityData, AsyncCallback callback);
	public void refreshEthernet(String appName, AsyncCallback<Status> callback);
	public void SetEthernetOptionROMEx(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest r, AsyncCallback callback);
	/**
	 * Port parameters and NPAR settings go through separate request types, and both setters use
	 * raw callbacks.
	 */
	public void SetParameters(String appName, SetPortParametersRequest param, AsyncCallback callback);
	public void SetNparConfig(String appName, SetNPARParametersRequest param, AsyncCallback callback);
	/**
	 * Unlike the fc GetOptionROMEx, this getter is typed, so onSuccess receives an
	 * OptionROMResponse directly.
	 */
	public void GetEthernetOptionROMEx(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest r, AsyncCallback<OptionROMResponse> callback);
	/**
	 * Both statistics reads share the ethernet StatisticsRequest but deliver different result
	 * types, PReturnNICStats here and PReturnStats for GetStatData_1. The callback type therefore
	 * fixes which shape the caller handles.
	 */
	public void GetStatData(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest r, AsyncCallback<PReturnNICStats> callback);
	public void GetStatData_1(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest r, AsyncCallback<PReturnStats> callback);
	/**
	 * The three diagnostics share one ethernet DiagnosticsParameter, yet each callback is typed to
	 * its own result: PPingTestResult, PLoopBackTestResult or PDiagnosticTestResult.
	 */
	public void DiagnosticsPing(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter value,  AsyncCallback<PPingTestResult> callback);
	public void DiagnosticsLoopBack(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter value,  AsyncCallback<PLoopBackTestResult> callback);
	public void DiagnosticsTest(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter value,  AsyncCallback<PDiagnosticTestResult> callback);
	/**
	 * Takes the same primitive long seqNum as getFCAlarms, but this callback is typed to
	 * ALARMList.
	 */
	public void getEthernetAlarms(String appName, long seqNum, AsyncCallback<ALARMList> callback);	
	/**
	 * The imported DCBXRequest is the fc one used by GetDCBXParameters. This Ethernet form names
	 * its own class in full and delivers a DCBXResponse.
	 */
	public void GetEthDCBXParameters(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXRequest r, AsyncCallback<DCBXResponse> callback);
	
	
	/**
	 * Requests the current internet address; the result is delivered to the callback.
	 */
	public void getInternetAddress(String appName, AsyncCallback callback);
	
	/**
	 * Set internetAddress
	 * @param address Internet Address to be set.
	 */
	public void setInternetAddress(String appName, String address, AsyncCallback callback);
	
	/**
	 * Encrypt and Decrypt take only appName and a raw callback; no data travels in the call
	 * itself.
	 */
	public void Encrypt(String appName, AsyncCallback callback);
	public void Decrypt(String appName, AsyncCallback callback);
	
	/**
	 * getProperty sends a property name, while setProperty sends one key string and no separate
	 * value argument.
	 */
	public void getProperty(String appName, String prop, AsyncCallback callback);
	public void setProperty(String appName, String key, AsyncCallback callback);
	
	/**
	 * Takes no appName; level is a primitive int sent with the text t.
	 */
	public void traceAt(int level, String t, AsyncCallback callback);
	
	public void warn(String appName, AsyncCallback callback);
	
	/**
	 * Upload size and upload bytes are separate calls. The getFileUploadBytes overload below adds
	 * an int offset, and Java picks the overload at compile time from the argument count.
	 */
	public void getFileUploadSize(String appName, AsyncCallback callback);
	
	public void getFileUploadBytes(String appName, AsyncCallback callback);
	
	public void getFileUploadBytes(String appName, int offset, AsyncCallback callback);
	
	/**
	 * Application files are addressed by fileKey plus an int offset. setAppFileBytes sends the
	 * byte array with its own size argument, so the length to use travels separately from
	 * data.length.
	 */
	public void getAppFileBytes(String appName, String fileKey, int offset, AsyncCallback callback);
	
	public void setAppFileBytes(String appName, String fileKey, int offset, byte[] data, int size, AsyncCallback callback);
	
	public void getDefFileBytes(String appName, AsyncCallback callback);
	
	/**
	 * Both the list and delete calls take an int offset, and deleteAppFile also takes a server
	 * string.
	 */
	public void getAppFileList(String appName, int offset, AsyncCallback callback);
	
	public void deleteAppFile(String appName, String server, int offset, AsyncCallback callback);
	
	/**
	 * The broadcast calls take no appName; setBroadcastSleep further down sends a single int.
	 */
	public void getBroadcastList(AsyncCallback callback);
	
	/**
	 * generateFCReport takes a HostReportEntry and a path with a raw callback, while
	 * restoreESwitchConfig is typed so that onSuccess receives a List of String.
	 */
	public void generateFCReport(HostReportEntry reportEntry, String filePath, AsyncCallback callback);
	public void restoreESwitchConfig(String host, String filePathName, AsyncCallback<List<String>> callback);
	
	/**
	 * A boolean delete flag is sent alongside the host name and log string.
	 */
	public void decompress_directory(String hostName, String log, boolean delete, AsyncCallback callback);
	
	public void getFileSeparatorString(AsyncCallback callback);
	
	public void getDriverTmpPath(String hostName, AsyncCallback callback);
	
	public void inspectDownloadedFile(String defFilename, AsyncCallback callback);
	
	/**
	 * The two Win validators differ in arity: the IA32 form takes an extra Script string that the
	 * IA64 form lacks.
	 */
	public void validateWinIA32(String defFilename, String startFile,String driverType, String Script, AsyncCallback callback);
	
	public void validateWinIA64(String defFilename, String startFile,String driverType, AsyncCallback callback);
	
	public void validateDriverSupportedFile(String driverVersion, String rfs, AsyncCallback callback);
	
	public void getDriverSysFileFullName(String startFile,  AsyncCallback callback);
	
	/**
	 * queryAppUpdateURL, validateUpdateWarFile, getFileFromURL and updateWarFile each send a
	 * boolean async flag as an ordinary argument. The client call itself stays asynchronous
	 * whatever the flag's value.
	 */
	public void queryAppUpdateURL(String filename, boolean async, boolean performUpdate, AsyncCallback callback);
	
	public void validateUpdateWarFile(String updateFileName, boolean async, AsyncCallback callback);
	
	public void getLocalUpdateWarFile(String updateFileName, AsyncCallback callback);
	
	public void getFileName(String filePathName, AsyncCallback callback);
	
	public void compressDriverFiles(String filePathName, String fileType, AsyncCallback callback);
	
	public void queryFCDriverURL(String filename,  String fileType, String updateURL,  AsyncCallback callback);

	public void LogToFile(String filePathName, AsyncCallback callback);
	
	public void getFileFromURL(String filePathName, boolean async, AsyncCallback callback);
	
	public void updateWarFile(String urlName, boolean async, AsyncCallback callback);
	
	public void getBroadcastSleep(AsyncCallback callback);
	
	public void setBroadcastSleep(int i, AsyncCallback callback);
	
	/**
	 * Host pings come in four variants, FC, iSCSI, Ethernet and FCA, and each takes only a remote
	 * IP string plus the callback.
	 */
	public void PingHostFC(String remoteIP, AsyncCallback callback);
	
	public void PingHostiSCSI(String remoteIP, AsyncCallback callback);
	public void PingHostEthernet(String remoteIP, AsyncCallback callback);
	
	/**
	 * HostConfig has no import, so it resolves to a class in this same package. The whole object
	 * is sent to be written, and readObjectFromConfigFile returns a HostConfig as its typed
	 * result.
	 */
	public void writeObjectToConfigFile(String objectType, String configPath,
			String currentHost, HostConfig host, AsyncCallback<String> callback);

	public void readObjectFromConfigFile(String configFilePath, AsyncCallback<HostConfig> callback);
	
	/**
	 * saveAsText and compressConfigFiles are typed to String, so onSuccess receives the string
	 * directly.
	 */
	public void saveAsText(String fileName, String appDir, byte[] data, AsyncCallback<String> callback);
	
	public void compressConfigFiles(String files, String onFile, 
			AsyncCallback<String> callback);
	
	public void getBroadcastConfig(AsyncCallback callback);
	
	/**
	 * Typed to PSequenceNumbers, the same result type as SetEthernetControlBeacon below.
	 */
	public void GetEthernetFlashSequence(String appName, Integer ctlIndex, AsyncCallback<PSequenceNumbers> callback);
	
	/**
	 * addEventLogEntry is overloaded, and the second form adds a serial flag, port name and int
	 * baud. Both return the entry typed as Event_HBAEntry, and the compiler picks the overload
	 * from the arguments given.
	 */
	public void addEventLogEntry (Event_HBAEntry e, AsyncCallback<Event_HBAEntry> callback);
	
	public void addEventLogEntry (Event_HBAEntry e, boolean isSerialEvent,String portName,int baud,
			AsyncCallback<Event_HBAEntry> callback);
	
	/**
	 * Removal sends an entry array plus a boolean marked. getEventLogEntries sends an array of IP
	 * strings and receives an Event_HBAEntry array.
	 */
	public void removeEventLogEntries (Event_HBAEntry[] arr, boolean marked, AsyncCallback callback);
	
	public void getEventLogEntries (String[] ip, AsyncCallback<Event_HBAEntry[]> callback);
	
	/**
	 * The ethernet BeaconRequest is written in full because the bare name is the fc import used by
	 * SetControlBeacon; the FCA beacon calls name a third class.
	 */
	public void SetEthernetControlBeacon(String appName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.BeaconRequest r, AsyncCallback<PSequenceNumbers> callback);
	
	/**
	 * GetEthernetMiniDump is overloaded: one form takes a single tmpFile, the other a tar name and
	 * a targetPath. Both deliver a String array.
	 */
	public void GetEthernetMiniDump(String appName, MiniDumpRequest mdReq, String tmpFile, AsyncCallback<String[]> callback);
	
	public void GetEthernetMiniDump(String appName, MiniDumpRequest mdReq, String tar, String targetPath, AsyncCallback<String[]> callback);
	
	/**
	 * The first argument is named n rather than appName. Like the mini-dump calls, this one
	 * delivers a String array.
	 */
	public void getFCFirmwareDump(String n, FirmwareDumpRequest dmp, String dumpFile, String mipsFile, AsyncCallback<String[]> callback);
	
	/**
	 * NICParameters comes from the ui package. It is saved under a fileHandle and file name, and
	 * readNICParametersFromFile returns it typed from a fileHandle.
	 */
	public void saveNICParamsToFile(String fileHandle, String fileName, NICParameters nicParams, AsyncCallback<String> callback);
	
	public void readNICParametersFromFile(String fileHandle, AsyncCallback<NICParameters> callback);
	
	public void logStatistics(LogStatisticsRequest params, AsyncCallback<LogStatisticsResponse> callback);
	
	/**
	 * Both log-config calls send an Event_HBALogConfig and receive one back, so the getter also
	 * needs a config object as input.
	 */
	public void getEventLogConfig(Event_HBALogConfig ev, AsyncCallback<Event_HBALogConfig> callback);
	
	public void setEventLogConfig(Event_HBALogConfig ev, AsyncCallback<Event_HBALogConfig> callback);
	
	/**
	 * The file list travels as one String, and a boolean deleteFiles flag goes with it.
	 */
	public void compressFirmwareDumpFiles (String tarFile, String files,
			boolean deleteFiles, AsyncCallback<String> callback);
	
	/**
	 * AgentUpdateCallback from the shared package is an ordinary serialized argument, separate
	 * from the AsyncCallback that receives the fc PStatus. The ethernet pair below returns the
	 * ethernet PStatus instead.
	 */
	public void getAgentVersion(AgentUpdateCallback agentUpdateCallback, AsyncCallback<PStatus> callback);
	
	public void updateAgent(AgentUpdateCallback agentUpdateCallback, AsyncCallback<PStatus> callback);
	
	/**
	 * The interval is read back as an Integer but set from a primitive int named ms.
	 */
	public void getServerAlarmPollingInterval(AsyncCallback<Integer> callback);
	
	public void setServerAlarmPollingInterval(int ms, AsyncCallback callback);
	
	/**
	 * deleteEventLogFile and exportEventLogEntries both report an Integer, and the export sends a
	 * Vector of entries with the log config.
	 */
	public void deleteEventLogFile(String filename, AsyncCallback<Integer> callback);
	
	public void updateAppPassword(PasswordUpdateHostModel authParams, AsyncCallback<PasswordUpdateStatus> callback);
	
	public void exportEventLogEntries(Vector<Event_HBAEntry> events, Event_HBALogConfig logConfig, 
			AsyncCallback<Integer> callback);
	
	/**
	 * The Serdes TX getters return an int array, and the setter sends signalingSet as an int array
	 * and also receives one back. getSerdesEyeBitmap is typed to SerdesHWResponse instead.
	 */
	public void getSerdesTXParameters(String appName, SerdesHWRequest request, AsyncCallback<int[]> callback);
	
	public void getHelgaSerdesTXParameters(String appName, SerdesHWRequest request, AsyncCallback<int[]> callback);
	
	public void setSerdesTXParameters(String appName, SerdesHWRequest request, int[] signalingSet, AsyncCallback<int[]> callback);
	
	public void getSerdesEyeBitmap(String appName, SerdesHWRequest request, AsyncCallback<SerdesHWResponse> callback);
	
	/**
	 * The ethernet PStatus is written in full because the bare name PStatus is the fc import that
	 * getAgentVersion uses.
	 */
	public void getEthernetAgentVersion(AgentUpdateCallback agentUpdateCallback, AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus> callback);
	public void updateEthernetAgent(AgentUpdateCallback agentUpdateCallback, AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus> callback);
	
	
	/**
	 * The FCA host and adapter queries take only appName and use raw callbacks.
	 */
	public void FCAGetHostInfo(String appName, AsyncCallback callback);
	public void GetFCAAdapterList(String appName, AsyncCallback callback);
	/**
	 * From here most calls name a port by adapterNumber plus a BigInteger wwnPort, which can hold
	 * values beyond the range of long.
	 */
	public void setFcPortStatus(String appName,
                                int adapterNumber,
                                BigInteger wwnPort,
                                int portNumber,
                                boolean bIsEnable,
                                AsyncCallback callback);
	public void setFcPort(String appName,
                          int adapterNumber,
                          BigInteger wwnPort,
                          int portNumber,
                          int portSpeed,
                          int fcTopology,
                          int defaultFrameSize,
                          AsyncCallback callback);
	/**
	 * The password is sent as a char array, along with long KB sizes for total, minimum, maximum
	 * and shared cache. LUN has no import, so it is a class from this same package.
	 */
	public void cacheLun(String appName,
                         int adapterNumber,
                         BigInteger wwnPort,
                         BigInteger lunWwn,
                         char[] cachePassword,
                         int blockSize,
                         int cacheMode,
                         long totalCacheSizeKB,
                         long minCacheSizeKB,
                         long maxCacheSizeKB,
                         long totalSharedCacheSizeKB,
                         boolean isLunWriteThrough,
                         LUN lunInfo,
                         AsyncCallback callback);
	/**
	 * Here cachePassword is a String and follows wwnPort, whereas most cache calls take a char
	 * array. lunWwn comes before wwnNode in the argument order.
	 */
	public void cacheLunLocking(String appName,
                                int adapterNumber,
                                BigInteger wwnPort,
                                String cachePassword,
                                BigInteger lunWwn,
                                BigInteger wwnNode,
                                int lunAccessMode,
                                AsyncCallback callback);
	/**
	 * The password goes as String sPassword and the disks as one BigInteger.
	 */
	public void createLun(String appName,
                          int adapterNumber,
                          BigInteger wwnPort,
                          int type,
                          String sPassword,
                          int id,
                          BigInteger disks,
                          AsyncCallback callback);
	/**
	 * restartAdapter and resetFactory send nothing beyond appName, the adapter number and the port
	 * WWN.
	 */
	public void restartAdapter(String appName,
                               int adapterNumber,
                               BigInteger wwnPort,
                               AsyncCallback callback);
	public void resetFactory(String appName,
                             int adapterNumber,
                             BigInteger wwnPort,
                             AsyncCallback callback);
	/**
	 * Host has no import, so it resolves to this package. updateFirmware, saveCapture, getLogs,
	 * exportLogs and getLogsV2 each take one as a file argument.
	 */
	public void updateFirmware(String appName,
                               int adapterNumber,
                               BigInteger wwnPort,
                               String merge,
                               Host loaderFile,
                               AsyncCallback callback);
	/**
	 * Create, add-member and remove-member share the clusterId and clusterName arguments, while
	 * destroyCluster takes a String sIeee instead.
	 */
	public void createCluster(String appName,
                              int adapterNumber,
                              BigInteger wwnPort,
                              BigInteger clusterId,
                              String clusterName,
                              AsyncCallback callback);
	public void destroyCluster(String appName,
                               int adapterNumber,
                               BigInteger wwnPort,
                               String sIeee,
                               AsyncCallback callback);
	public void addMemberToCluster(String appName,
                                   int adapterNumber,
                                   BigInteger wwnPort,
                                   BigInteger clusterId,
                                   String clusterName,
                                   AsyncCallback callback);
	public void removeMemberFromCluster(String appName,
                                        int adapterNumber,
                                        BigInteger wwnPort,
                                        BigInteger clusterId,
                                        String clusterName,
                                        AsyncCallback callback);
	public void setCachePool(String appName,
                             int adapterNumber,
                             BigInteger wwnPort,
                             int cachePool,
                             AsyncCallback callback);
	/**
	 * removeLun, refreshCacheStatistics, invalidateCache, addDrive, getSsdDriveInfo and
	 * removeDrive share one shape: appName, adapterNumber, wwnPort and a char array password.
	 * flushCache adds an sPath string to that shape.
	 */
	public void removeLun(String appName,
                          int adapterNumber,
                          BigInteger wwnPort,
                          char[] cachePassword,
                          AsyncCallback callback);
	public void refreshCacheStatistics(String appName,
                                       int adapterNumber,
                                       BigInteger wwnPort,
                                       char[] cachePassword,
                                       AsyncCallback callback);
	public void flushCache(String appName,
                           int adapterNumber,
                           BigInteger wwnPort,
                           char[] cachePassword,
                           String sPath,
                           AsyncCallback callback);
	public void saveCapture(String appName,
                            int adapterNumber,
                            BigInteger wwnPort,
                            Host file,
                            AsyncCallback callback);
	/**
	 * getLogs and getLogsV2 take wwnPort but no adapterNumber, unlike most calls in this block.
	 */
	public void getLogs(String appName,
                        BigInteger wwnPort,
                        int logLevel,
                        Host file,
                        AsyncCallback callback);
	public void invalidateCache(String appName,
                                int adapterNumber,
                                BigInteger wwnPort,
                                char[] cachePassword,
                                AsyncCallback callback);
	public void clearLogs(String appName, int adapterNumber, BigInteger wwnPort, AsyncCallback callback);
	public void exportLogs(String appName,
                           int adapterNumber,
                           BigInteger wwnPort,
                           Host file,
                           AsyncCallback callback);
	/**
	 * decryptFile is typed to String, and setAdapterAlias takes a host string in the position
	 * appName holds elsewhere.
	 */
	public void decryptFile(String appName, String file, AsyncCallback<String> callback);
	public void setAdapterAlias(String host, int adapterNumber, BigInteger wwnPort, String alias, AsyncCallback callback);
	
	/**
	 * Adds a boolean status to the long sequence number that the FC and Ethernet alarm calls also
	 * take.
	 */
	public void getFCAAlarms(String appName, long seqNum, boolean status, AsyncCallback callback);
	
	public void saveTemperatureStats(String fileName, TemperatureStatsFileModel request, AsyncCallback<String> callback);
	
	/**
	 * The single form returns one AdapterEntry. The multiple form sends two Vectors and receives a
	 * Vector of AdapterEntry.
	 */
	public void getPoolStatsForSingleAdapter(String appName, int adapterNumber,  BigInteger wwnPort, AsyncCallback<AdapterEntry> callback);
	public void getPoolStatsForMultipleAdapters(String appName, Vector<Integer> adapterNumberList, Vector<BigInteger> wwnPortList, AsyncCallback<Vector<AdapterEntry>> callback);
	public void PingHostFCA(String remoteIP, AsyncCallback callback);
	/**
	 * Both FCA beacon calls take the fca BeaconRequest by full name and have identical parameter
	 * lists.
	 */
	public void SetFCAControlBeacon(String appName, int adapterNumber,  BigInteger wwnPort, com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest beaconRequest, AsyncCallback callback);
	public void SetFCAControlBeaconV2(String appName, int adapterNumber,  BigInteger wwnPort, com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest beaconRequest, AsyncCallback callback);
	public void GetFCADMIData(String appName, int adapterNumber,  BigInteger wwnPort, int Index, AsyncCallback callback);
	/**
	 * Both calls pass entries as one comma-delimited string, and the getter takes no appName.
	 */
	public void setFCAProperty(String appName, String commaDelimitedEntries, AsyncCallback callback);
	public void getFCAProperty(String commaDelimitedEntries, AsyncCallback callback);
	
	/**
	 * Device has no import, so it resolves to this package; noOfLuns is sent as its own int.
	 */
	public void getLunCacheStats(String appName, int adapterNumber,  BigInteger wwnPort, char[] cachePassword, Device device, int noOfLuns, AsyncCallback callback);
	public void setTarget(String appName, int adapterNumber,  BigInteger wwnPort, long selectedTargetId, Device selectedHost, 
			AsyncCallback callback);
	public void getAdapterStats(String appName, int adapterNumber,  BigInteger wwnPort, AsyncCallback callback);
	public void getFCAAdapterEnvInfo(String appName, int adapterNumber,  BigInteger wwnPort, int index, AsyncCallback<EnvResponse> callback);

	public void getMaxOutstandingIo(String appName, int adapterNumber,  BigInteger wwnPort, Device selectedHost, 
			AsyncCallback callback);
	/**
	 * Save and delete complete through AsyncCallback of Void, so onSuccess receives null and only
	 * signals completion. The quick-launch call returns HostShortModel values keyed by String.
	 */
	public void saveHostModel(HostShortModel shortModel, String savePath, AsyncCallback<Void> callback);
	public void deleteHostModel(HostShortModel shortModel, String savePathName,
			AsyncCallback<Void> callback);
	public void getQuickLaunchHostModelMap(
			AsyncCallback<Map<String, HostShortModel>> callback);
	
	public void setLunMasking(String host, AdapterList adapterList, AsyncCallback<PStatus> callback);
	
	public void getFCACapabilities(String appName, AsyncCallback callback);
	
	/**
	 * The callback is named sriovInfoCallback but still sits last and is typed to
	 * SriovInfoResponse.
	 */
	public void getSRIOVInformation(String appName, SriovInfoRequest request, AsyncCallback<SriovInfoResponse> sriovInfoCallback);
	
	public void getLogsV2(String appName,
			BigInteger wwnPort,
			int logLevel,		
			Host file,
			AsyncCallback callback);
	
	/**
	 * Sends no arguments at all, only a raw callback.
	 */
	public void isSecurityLoginEnabled(AsyncCallback callback); 	
	
	/**
	 * Adds an int cacheNumber and a String cacheName to the common adapter, port and char-array
	 * password arguments.
	 */
	public void modifyLun( String appName,
			               int adapterNumber,
			               BigInteger wwnPort,
			               char[] cachePassword,
			               int cacheNumber,
			               String cacheName,
			               AsyncCallback callback);
    public void addDrive(String appName, int adapterNumber,
                         BigInteger wwnPort,
                         char[] cachePassword,
                         AsyncCallback callback);
    public void getSsdDriveInfo(String appName, int adapterNumber,
                                BigInteger wwnPort,
                                char[] cachePassword,
                                AsyncCallback callback);
    /**
     * Same shape as setSerdesTXParameters: a SerdesHWRequest and an int array signalingSet go out,
     * and an int array comes back.
     */
    public void setHelgaSerdesTXParameters(String appName,
                                           SerdesHWRequest request,
                                           int[] signalingSet,
                                           AsyncCallback<int[]> callback);
    public void removeDrive(String appName,
                            int adapterNumber,
                            BigInteger wwnPort,
                            char[] cachePassword,
                            AsyncCallback callback);
    /**
     * Pairs GetNPARParametersRequest with a typed GetNPARParametersResponse, while SetNparConfig
     * sends SetNPARParametersRequest through a raw callback.
     */
    public void getNparInformation(String appName, GetNPARParametersRequest r, AsyncCallback<GetNPARParametersResponse> callback);
    /**
     * Uses the same adapter, port and char-array password arguments as the cache calls above.
     */
    public void clearPersistentLunReservation(String appName, int adapterNumber, BigInteger wwnPort, char[] cachePassword, AsyncCallback callback);
}
