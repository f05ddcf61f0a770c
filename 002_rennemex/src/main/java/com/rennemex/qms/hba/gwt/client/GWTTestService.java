/*
 * Declares the synchronous GWT RPC contract between the browser client and the server, as one flat
 * set of calls split into FC, iSCSI, Ethernet, shared and FCA groups. Most calls take a remote
 * host name or address first and a request object or index second, and return a data, status or
 * sequence object from the matching rpc subpackage. GWT pairs this interface with an async
 * counterpart of the same name plus Async, in which each method gains an AsyncCallback and returns
 * nothing. Every parameter and return type must be serializable by GWT for a call to cross the
 * wire.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIResourceContainer;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.MiniDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PDiagnosticTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARMList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.BeaconRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoERequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoEResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FirmwareDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_REQUEST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LinkStatusList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMVersionData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_Remote_SwitchAttributes;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_FW_TABLE;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_PCI_INFO;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_SERDES_TABLE;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawDMIReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMExReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawVPDReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVSANVPort;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortNumber;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteQoS;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Remote_SwitchCommonInput;
import com.rennemex.qms.hba.gwt.client.rpc.fc.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SecurityUpdate;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LogEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PAgentConfig;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLogData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PPingTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RWBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RefreshConfigurationParams;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SrcAddressList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;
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
 * The client side stub for the RPC service.
 */
public interface GWTTestService extends RemoteService {

	/**
	 * HostInfo here is the fc type from the imports. The iSCSI, Ethernet and FCA host-info calls
	 * further down spell out their own package's HostInfo in full, because the simple name is
	 * already bound to fc.
	 */
	HostInfo GetHostInfo(String url);

	/**
	 * Returns the fca AdapterList, which is the one imported. The next method spells out the fc
	 * AdapterList in full, so these two calls differ in the package of their result and in the
	 * parameter name.
	 */
	AdapterList GetFCAAdapterList(String url);

	com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList GetAdapterList(String accessHostName);

	FibreNVRAM GetNVRAM(String accessHostName, NVRAMRequest nvram);

	/**
	 * The read answers with RawFibreNVRAMExReply, while the matching write two methods down takes
	 * RawFibreNVRAMEx, a different type.
	 */
	RawFibreNVRAMExReply GetRawNVRAM(String accessHostName, RawAdapterRequest adapter);

	NVRAMSequence SetRawNVRAM(String accessHostName, RawFibreNVRAMEx nvram);

	/**
	 * Takes the same FibreNVRAM type that GetNVRAM returns, so a value read there can be edited
	 * and sent back. Like SetRawNVRAM, it answers with an NVRAMSequence.
	 */
	NVRAMSequence SetNVRAM(String accessHostName, FibreNVRAM nvram);

	/**
	 * hbaIndex is a boxed Integer, so the client can send null over RPC. Methods that take a plain
	 * int, such as getiSCSISequenceNumber, cannot receive null.
	 */
	RawVPDReply GetVPD(String accessHostName, Integer hbaIndex);

	/**
	 * Both the argument and the result are the fc RPCString wrapper rather than a plain String.
	 * The setter below takes the same wrapper and answers with the imported fc Status.
	 */
	RPCString GetStringFromPropertiesFile(String hostAddress, RPCString propertyFilePath);

	Status SetStringIntoPropertiesFile(String hostAddress, RPCString propertyFilePath);

	OptionROMResponse GetOptionROMEx(String accessHostName, OptionROMRequest request);

	FlashSequence SetOptionROMEx(String accessHostName, OptionROMRequest request);

	/**
	 * Has exactly the signature of SetOptionROMEx. GWT tells the two apart only by method name, so
	 * each needs its own async counterpart and server body.
	 */
	FlashSequence SetOptionROMEx2(String accessHostName, OptionROMRequest request);

	/**
	 * Returns the same FlashSequence type as the two option ROM setters above, selected by an
	 * Integer index instead of a request object.
	 */
	FlashSequence GetFlashSequence(String accessHostName, Integer hbaIndex);

	OptionROMVersionData GetOptionROMVersions(String accessHostName,Integer resetPort);

	RawDMIReply GetDMIData(String accessHostName, Integer portIndex);

	REMOTE_PCI_INFO GetPCIInfo(String accessHostName, Integer portIndex);

	FCoEResponse GetFCoEParams(String accessHostName, FCoERequest portIndex);

	LinkStatusList GetLinkStatus(String accessHostName, Integer portIndex);

	DCBXResponse GetDCBXParameters(String sessionHostAddress, DCBXRequest portIndex);

	/**
	 * GetTraceData and UploadTraceData share one shape, TraceRequest in and TraceResponse out, so
	 * one request object can be built once and used for either call.
	 */
	TraceResponse GetTraceData(String accessHostName, TraceRequest traceRequest);

	TraceResponse UploadTraceData(String accessHostName, TraceRequest traceRequest);

	REMOTE_MENLO_MGT GetxGMACParameters(String accessHostName, REMOTE_MENLO_MGT portIndex);

	/**
	 * StatisticsRequest here is the imported fc type. The iSCSI and Ethernet statistics calls name
	 * their own package's StatisticsRequest in full. ResetStatsData takes the same fc request.
	 */
	STATEntry GetStatsParameters(String accessHostName, StatisticsRequest statParams);

	Status ResetStatsData(String accessHostName, StatisticsRequest statParams);

	LoopbackTestResultList LoopbackTest(String accessHostName, DiagnosticsParameter param);

	ReadWriteBufferTestResultList ReadWriteBufferTest(String accessHostName, DiagnosticsParameter param);

	/**
	 * Takes no host or request and returns the same DiagnosticsParameter type that LoopbackTest
	 * takes, so the result can be adjusted and passed straight to that test. The next method does
	 * the same for ReadWriteBufferTest.
	 */
	DiagnosticsParameter GetDiagParameterLoopbackTest();

	DiagnosticsParameter GetDiagParameterReadWriteBufferTest();

	/**
	 * Creation answers with a RemoteHBAVirtualPortNumber, while DeletevPort takes a
	 * RemoteHBAVSANVPort. The two calls do not share an identifier type.
	 */
	RemoteHBAVirtualPortNumber CreatevPort(String accessHostName, RemoteHBAVirtualPortInfo vPortInfo);

	Status DeletevPort(String accessHostName, RemoteHBAVSANVPort vPort);

	/**
	 * Takes the fully qualified fc AdapterList, the same type GetAdapterList returns, so a list
	 * fetched there can be sent back. setLunMasking in the FCA group takes this type as well.
	 */
	Status SaveTargetConfiguration(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList input);

	Status setPassword(String accessHostName, SecurityUpdate input);

	REMOTE_FW_TABLE GetFWTable(String accessHostName, Integer hbaIndex);

	REMOTE_SERDES_TABLE GetSerdesTable(String accessHostName, Integer hbaIndex);

	Status SetControlBeacon(String accessHostName, BeaconRequest request);

	/**
	 * Get and set both take and return REMOTE_TARGET_PORT_LINK_SPEED, so the setter's reply has
	 * the same shape as the getter's.
	 */
	REMOTE_TARGET_PORT_LINK_SPEED GetTargetLinkSpeed(String accessHostName, REMOTE_TARGET_PORT_LINK_SPEED input);

	REMOTE_TARGET_PORT_LINK_SPEED SetTargetLinkSpeed(String accessHostName, REMOTE_TARGET_PORT_LINK_SPEED input);

	/**
	 * GWT emulates Java long on the client, so clientTime carries the full 64-bit value across the
	 * call.
	 */
	ALARMList getFCAlarms(String accessHostName, long clientTime);

	Status refreshFC(String accessHostName);

	/**
	 * The getter and the add and remove calls below all take LUN_PERSISTENT_NAME_REQUEST. Only the
	 * getter returns data; the other two answer with fc Status.
	 */
	LUN_PERSISTENT_NAME_LIST GetLUNPersistentNames(String accessHostName, LUN_PERSISTENT_NAME_REQUEST request);

	Status AddLUNPersistentNames(String accessHostName, LUN_PERSISTENT_NAME_REQUEST security);

	Status RemoveLUNPersistentNames(String accessHostName, LUN_PERSISTENT_NAME_REQUEST security);

	Status DeleteAdapterPersistenanceList(String accessHostName, WWNEntry wwnToRemove);

	/**
	 * Returns the whole WWNList, while DeleteAdapterPersistenanceList above removes a single
	 * WWNEntry per call.
	 */
	WWNList GetAdapterPersistenanceList(String accessHostName);

	Status SetFeatures(String accessHostName, FeatureSetRequest toUpdate);

	FeatureGetList GetFeatures(String accessHostName, FeatureGetRequest request);

	Status getFCDriverVersion_V2(String accessHostName, String hostOS, int driverType);

	/**
	 * This call answers with fc Status, while the Linux and Solaris variants below answer with fc
	 * PStatus and also take a file name and a version string.
	 */
	Status FCDriverUpdate(String accessHostName, Security security, String hostOS);

	PStatus FCLinuxDriverUpdate(String accessHostName, Security security, String rpm_file,
			String version);

	PStatus FCSolarisDriverUpdate(String accessHostName, Security security,
			String pkg, String version);

	PStatus UpdateQoS(String accessHostName, RemoteQoS QoSInfo);

	PersonalityResponse getPersonalityData(String accessHostName, Integer portIndex);

	PStatus setPersonalityData(String accessHostName, PersonalityRequest request);

	/**
	 * Unlike most FC calls, the port index here is a primitive int, so null cannot be sent.
	 */
	P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST getTopology(String accessHostName,
			int adapter_port_index);

	P_Remote_SwitchAttributes getSwitchAttributes(String hostAddress, Remote_SwitchCommonInput input);

	HyperVFCReportResponse getHyperVFCReport(String theRemoteHostName, HyperVFCReportRequest theRequest);

	/**
	 * Returns fc EnvResponse. getFCAAdapterEnvInfo in the FCA group returns the same type but
	 * takes its index and request as separate primitive and BigInteger values.
	 */
	EnvResponse getAdapterEnvInfo(String theRemoteHostName, EnvRequest theRequest);
	
	//iSCSI
	com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo iSCSIGetHostInfo(String url);

	/**
	 * Returns the same AdapterListV4 as getiSCSIAdapterList below. That call also takes an Integer
	 * hbaIndex, while this one takes only the host.
	 */
	AdapterListV4 iSCSIGetAdapterList(String accessHostName);

	VPDEntry iSCSIGetVPD(String accessHostName, Integer hbaIndex);

	DeviceListV3 getiSCSITargetParameters(String accessHostName, TargetParametersRequest targetData);

	/**
	 * Returns PSequenceNumbers, while setiSCSIInteractiveTargetData takes the same
	 * SetDeviceEntryV3 but answers with a DeviceListV3, the type getiSCSITargetParameters returns.
	 */
	PSequenceNumbers setiSCSITargetData(String accessHostName, SetDeviceEntryV3 input);

	DeviceListV3 setiSCSIInteractiveTargetData(String accessHostName, SetDeviceEntryV3 input);

	PSequenceNumbers getiSCSISequenceNumber(String accessHostName, int instanceId);

	/**
	 * Both the result and the argument are spelled out in full because the imported Status and
	 * SecurityUpdate are the fc types.
	 */
	com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status setiSCSIPassword(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityUpdate input);
	
	AdapterListV4 getiSCSIAdapterList(String accessHostName, Integer hbaIndex);

	PSequenceNumbers setiSCSIBootConfig(String accessHostName, SetBIOS input);

	PSequenceNumbers setiSCSIHBAData(String accessHostName, SetAdapterRequestV3 input);

	/**
	 * DiagnosticsParameter is qualified to the iscsi package here, because the simple name is the
	 * imported fc type. The RW buffer and loopback calls below do the same.
	 */
	PPingTestResult sendiSCSIPingCmd(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter param);

	PSequenceNumbers cmdiSCSIRestoreDefaults(String accessHostName, RestoreDefaultRequest input);

	/**
	 * Returns the iscsi PStatus, not the imported fc PStatus. verifyiSCSIPassword and the driver
	 * calls below do the same.
	 */
	com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus cmdiSCSIRefreshAgent(String accessHostName, RefreshConfigurationParams input);

	StatusList getiSCSILinkStatus(String accessHostName, Integer hbaIndex);

	com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus verifyiSCSIPassword(String accessHostName, SecurityVerify input);

	PLogData getiSCSILogData(String accessHostName, LogDataRequest logdata);

	PAgentConfig getiSCSIAgentConfig(String accessHostName);

	PSequenceNumbers updateiSCSIAgentConfig(String accessHostName, AgentUpdateConfigRequest input);

	/**
	 * A void RPC still gets an AsyncCallback on the async side. Its success handler receives no
	 * value, so the client only learns whether the call completed or failed.
	 */
	void cmdiSCSIHostPing(String accessHostName);

	/**
	 * Takes no host name. It is one of the few calls in this group whose result does not depend on
	 * a remote host argument.
	 */
	iSCSIResourceContainer LoadiSCSIResources();

	RWBufferTestResultList sendiSCSIRWBufferDiag(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter param);

	PLoopBackTestResult sendiSCSILoopBackDiag(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter param);

	PSequenceNumbers cmdiSCSIResetAdapter(String accessHostName, ResetAdapterRequest input);

	com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus getiSCSIDriverVersion(String accessHostName, DriverVersionRequest input);

	com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus cmdiSCSIDriverUpdate(String accessHostName, DriverUpdateRequest input);

	SrcAddressList getiSCSISrcAddresses(String accessHostName, Integer hbaIndex);

	com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status refreshiSCSI(String accessHostName);

	PSTATEntryExtendedV3 getiSCSIStats(String anAccessHostName, com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest input);
	
	/**
	 * Unlike the request-object calls around it, this passes its inputs as loose values: a file
	 * name, an int baudrate, an int array and a firmware string. It returns a plain String.
	 */
	String getiSCSIFileInfo(String accessHostName, String fileName, int baudrate, int[] args, String firmware);
	
	/**
	 * Takes the file content as a ChunkedFile alongside the file name and answers with
	 * PSequenceNumbers, the same result type used by the other iSCSI write calls.
	 */
	PSequenceNumbers updateiSCSIFlashV2(String accessHostName, String fileName, ChunkedFile input);
	//iSCSI
	
	//ETHERNET
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo EthernetGetHostInfo(String url);

	/**
	 * The Ethernet AdapterList, Status, FlashSequence and OptionROMRequest in this group are all
	 * spelled out in full, because the imports bind those simple names to fc types.
	 */
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList EthernetGetAdapterList(String accessHostName);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status setEthernetPassword(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.SecurityUpdate input);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status refreshEthernet(String accessHostName);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence SetEthernetOptionROMEx(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest request);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus SetNparConfig(String hostAddress, SetNPARParametersRequest config);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers SetParameters(String accessHostName, SetPortParametersRequest request);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse GetEthernetOptionROMEx(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest request);

	/**
	 * GetStatData and GetStatData_1 take the same Ethernet StatisticsRequest but return different
	 * types, PReturnNICStats here and PReturnStats for the other.
	 */
	PReturnNICStats GetStatData(String hostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest statisticsRequest);

	PReturnStats GetStatData_1(String hostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest statisticsRequest);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult DiagnosticsPing(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter param);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult DiagnosticsLoopBack(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter param);

	/**
	 * Ping, loopback and this general test all take the Ethernet DiagnosticsParameter, and each
	 * returns its own result type.
	 */
	PDiagnosticTestResult DiagnosticsTest(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter param);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList getEthernetAlarms(String aremoteHost, long clientTime);

	/**
	 * Returns Ethernet PSequenceNumbers, while the FC GetFlashSequence returns FlashSequence. The
	 * index here is an Integer named instanceId.
	 */
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers GetEthernetFlashSequence(String accessHostName, Integer instanceId);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers SetEthernetControlBeacon(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.BeaconRequest request);

	/**
	 * Two overloads share this name: this one takes three arguments, and the next adds the
	 * directory path as a fourth. Both return a String array.
	 */
	String[] GetEthernetMiniDump(String accessHostName, MiniDumpRequest sandMiniDump, String fileName);

	String[] GetEthernetMiniDump(String aRemoteHostName, MiniDumpRequest theMiniDumpRequest, String theFileName, String theDirectoryFullPath);

	/**
	 * Follows the four-argument GetEthernetMiniDump shape, with a FirmwareDumpRequest in place of
	 * the MiniDumpRequest, and also returns a String array.
	 */
	String[] getFCFirmwareDump(String aRemoteHostName, FirmwareDumpRequest theSendFirmwareDump, String theFileName, String theDirectoryFullPath);

	com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXResponse GetEthDCBXParameters(String accessHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXRequest portIndex);

	SriovInfoResponse getSRIOVInformation(String theRemoteHostName, SriovInfoRequest theRequest);

	GetNPARParametersResponse getNparInformation(String anAccessHostName, GetNPARParametersRequest theRequest);
	//ETHERNET

	// COMMON
	String getInternetAddress(String hostname); 
	
	/**
	 * Counterpart to getInternetAddress above. Both are keyed by hostname, and this one stores
	 * appURL and returns nothing.
	 */
	void setInternetAddress(String hostname, String appURL); 
	
	String Encrypt(String decryptedString);
	
	String Decrypt(String encryptedString);
	
	/**
	 * Takes a default value alongside the key, unlike getFCAProperty in the FCA group, which takes
	 * only the key.
	 */
	String getProperty(String property, String defaultValue);

	void setProperty(String property, String value);
	
	int traceAt(int level, String msg);
	
	int warn(String msg);
	
	int getFileUploadSize(String filePath);
	
	/**
	 * The size argument can come from getFileUploadSize above. The next overload takes only the
	 * path.
	 */
	byte[] getFileUploadBytes(String filePath, int size);
	
	byte[] getFileUploadBytes(String filePath);
	
	byte[] getAppFileBytes(String path, String fileName, int flags);
	
	/**
	 * Paired with getAppFileBytes by path and file name. It carries the bytes as a byte array plus
	 * two int options and returns an int.
	 */
	int setAppFileBytes(String path, String fileName, int option, byte[] input, int option1);
	
	byte[] getDefFileBytes(String fileName);
	
	String getAppFileList(String path, int option);
	
	int deleteAppFile(String path, String extension, int option);
	
	Vector getBroadcastList();
	
	// FC HOME
	String generateFCReport(HostReportEntry head, String filename);
	// FC HOME
	
	List<String> restoreESwitchConfig(String aRemoteHostName, String zipPath);	
	
	/**
	 * The boolean isUi is the only flag. Both directory arguments are plain Strings and the result
	 * is an int.
	 */
	int decompress_directory(String localName, String dir, boolean isUi);
	
	/**
	 * The IA32 check takes a targetOS string that the IA64 check below does not.
	 */
	int validateWinIA32(String dirPath, String driverFirmware, String version, String targetOS);
	
	int validateWinIA64(String dirPath, String driverFirmware, String version);
	
	String getFileSeparatorString();
	
	String getDriverTmpPath(String driverName);
	
	int inspectDownloadedFile(String folderName);
	
	/**
	 * Returns the imported fc Status even though it sits in the common group.
	 */
	Status queryAppUpdateURL(String component, boolean isGUI, boolean isCallHome);
	
	int validateUpdateWarFile(String componentName, boolean isCallHome);
	
	String getLocalUpdateWarFile(String componentName);
	
	String getFileName(String path);
	
	int LogToFile(String logtext);
	
	String getDriverSysFileFullName(String componentName);
	
	String validateDriverSupportedFile(String fileDirectory, String driverFirmware);
	
	String compressDriverFiles(String directoryName, String driverFirmware);

	String queryFCDriverURL(String callerName, String hostname, String address);
	
	String getFileFromURL(String fileUrl, boolean isGUI);
	
	int updateWarFile(String safeFileName, boolean isGUI);
	
	int getBroadcastSleep();
	
	/**
	 * Setter for the int that getBroadcastSleep returns.
	 */
	void setBroadcastSleep(int folderName);
	
	String PingHostFC(String refresher);

	String PingHostiSCSI(String path);

	String PingHostEthernet(String folderName);
	
	/**
	 * HostConfig is not imported, so it resolves to a type in this interface's own package.
	 * readObjectFromConfigFile returns the same type.
	 */
	String writeObjectToConfigFile(String logstats, String timeStamp, String fileName, HostConfig adapter);
	
	HostConfig readObjectFromConfigFile(String path);

	String saveAsText(String directory, String filename, byte[] adapterlist);

	String compressConfigFiles(String directory, String filename);
	
	int getBroadcastConfig();
	
	Event_HBAEntry addEventLogEntry(Event_HBAEntry event);
	
	/**
	 * Overload of the one-argument addEventLogEntry that adds a flag, a community string and a
	 * port. Both return the Event_HBAEntry.
	 */
	Event_HBAEntry addEventLogEntry(Event_HBAEntry event, boolean nsFlag, String communityString, int port);
	
	/**
	 * Takes an array of entries together with isAll and returns an int.
	 */
	int removeEventLogEntries(Event_HBAEntry[] fcevent, boolean isAll);
	
	/**
	 * Takes an array of remote host names and returns the entries as an array.
	 */
	Event_HBAEntry[] getEventLogEntries(String[] remoteHostArray);
	
	String saveNICParamsToFile(String directoryFullPath, String fileName, NICParameters nicParams);
	
	/**
	 * Reads back the NICParameters type that saveNICParamsToFile writes, taking a single full path
	 * where the writer takes a directory and a file name.
	 */
	NICParameters readNICParametersFromFile(String filePath);
	
	LogStatisticsResponse logStatistics(LogStatisticsRequest ethernetStatisticsRequest);
	
	Event_HBALogConfig getEventLogConfig(Event_HBALogConfig config);
	
	/**
	 * Get and set both take and return Event_HBALogConfig.
	 */
	Event_HBALogConfig setEventLogConfig(Event_HBALogConfig config);
	
	String compressFirmwareDumpFiles(String dir, String filename, boolean flag);
	
	/**
	 * AgentUpdateCallback is passed as an RPC argument, so it must be GWT-serializable. The
	 * Ethernet agent calls further down take the same type but return the Ethernet PStatus.
	 */
	PStatus getAgentVersion(AgentUpdateCallback onUpdateResponse);
	
	PStatus updateAgent(AgentUpdateCallback onUpdateResponse);
	
	/**
	 * Returns a boxed Integer, unlike the primitive int results of the other delete calls here.
	 */
	Integer deleteEventLogFile(String file);
	
	int getServerAlarmPollingInterval();
	
	/**
	 * Setter for the int that getServerAlarmPollingInterval returns.
	 */
	void setServerAlarmPollingInterval(int pollingInterval);
	
	PasswordUpdateStatus updateAppPassword(PasswordUpdateHostModel model);
	
	/**
	 * Takes a typed Vector of entries together with the log configuration used by
	 * getEventLogConfig and setEventLogConfig.
	 */
	int exportEventLogEntries(Vector<Event_HBAEntry> events, Event_HBALogConfig logConfig);
	
	//FC TX MANAGE
	
	//gets Serdes Tx parameters
	int[] getSerdesTXParameters(String aRemoteHostName, SerdesHWRequest theGetReq);
	
	/**
	 * Same shape as getSerdesTXParameters: a host name and a SerdesHWRequest in, an int array out.
	 */
	int[] getHelgaSerdesTXParameters(String aRemoteHostName, SerdesHWRequest theGetReq);

	//set serdes Tx parameters
	int[] setSerdesTXParameters(String aRemoteHostName, SerdesHWRequest theGetReq, int[] methods);
	
	/**
	 * Same shape as setSerdesTXParameters: the request plus an int array named methods in, an int
	 * array out.
	 */
	int[] setHelgaSerdesTXParameters(String aRemoteHostName, SerdesHWRequest theGetReq, int[] methods);

	// get serdes eye-bitmap
	SerdesHWResponse getSerdesEyeBitmap(String aRemoteHostName, SerdesHWRequest theSendReq);
	
	//FC TX MANAGE
	
	//ETHERNET
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus getEthernetAgentVersion(AgentUpdateCallback requestHandler);
	
	/**
	 * Returns the Ethernet PStatus and takes the same AdapterEntry-free AgentUpdateCallback
	 * argument as the common updateAgent.
	 */
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus updateEthernetAgent(AgentUpdateCallback requestHandler);
	//ETHERNET
	// COMMON
	
	// FCA
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFcPortStatus( String hostName, int port, BigInteger wwn, int mode, boolean enabled );

	/**
	 * Interface methods are implicitly public, so the public modifier on the FCA methods has no
	 * effect. Their Status is qualified to fca because the simple name is the imported fc type.
	 */
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFcPort( String hostName, int port, BigInteger wwn, int speed, int topology, int frameSize, int queueDepth );

	/**
	 * LUN is not imported, so it resolves to a type in this interface's own package. The same
	 * holds for Host and Device in later FCA calls.
	 */
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status cacheLun( String hostName, int port, BigInteger wwn, BigInteger id, char[] password, int type, int sizeType, long size, long blockSize, long segmentSize, long policy, boolean enabled, LUN cache );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status cacheLunLocking( String hostName, int port, BigInteger wwn, String password, BigInteger size, BigInteger targetLun, int lockType );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status createLun( String hostName, int port, BigInteger wwn, int type, String password, int param, BigInteger condition );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status restartAdapter( String hostName, int port, BigInteger wwn );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status resetFactory( String hostName, int port, BigInteger wwn );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status updateFirmware( String hostName, int port, BigInteger wwn, String path, Host packet );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status createCluster( String hostName, int port, BigInteger wwn, BigInteger bootLun, String mode );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status destroyCluster( String hostName, int port, BigInteger wwn, String mode );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status addMemberToCluster( String hostName, int port, BigInteger wwn, BigInteger bootLun, String group );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeMemberFromCluster( String hostName, int port, BigInteger wwn, BigInteger bootLun, String group );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setCachePool( String hostName, int port, BigInteger wwn, int segmentSize );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeLun( String hostName, int port, BigInteger wwn, char[] premiumFeature );

	/**
	 * Returns LunEntry, the same type as getLunCacheStats further down, which also takes a Device
	 * and a pool type.
	 */
	public LunEntry refreshCacheStatistics( String hostName, int port, BigInteger wwn, char[] vdevId );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status flushCache( String hostName, int port, BigInteger wwn, char[] vdevId, String path );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status saveCapture( String hostName, int port, BigInteger wwn, Host file );

	/**
	 * getLogsV2 below has exactly this signature, so the two are told apart only by name.
	 */
	public Vector<LogEntry> getLogs( String hostName, BigInteger vdevId, int deviceType, Host deviceId );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status invalidateCache( String hostName, int port, BigInteger wwn, char[] vdevId );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status clearLogs( String hostName, int port, BigInteger wwn );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status exportLogs( String hostName, int port, BigInteger wwn, Host path );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo FCAGetHostInfo( String url );

	public String decryptFile( String targetFile, String password );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setAdapterAlias( String hostName, int port, BigInteger wwn, String alias );

	/**
	 * Adds a boolean clearAlarms to the host name and long clientTime shape used by the FC and
	 * Ethernet alarm calls.
	 */
	public com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList getFCAAlarms( String remoteHostName, long clientTime, boolean clearAlarms );

	public String saveTemperatureStats( String path, TemperatureStatsFileModel model );

	public AdapterEntry getPoolStatsForSingleAdapter( String hostName, int port, BigInteger wwn );

	/**
	 * Takes ports and WWNs as two separate Vectors, where getPoolStatsForSingleAdapter takes one
	 * int and one BigInteger.
	 */
	public Vector<AdapterEntry> getPoolStatsForMultipleAdapters( String hostName, Vector<Integer> port, Vector<BigInteger> wwn );

	public String PingHostFCA( String ipAddress );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status SetFCAControlBeacon( String hostName, int port, BigInteger wwn, com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest input );

	/**
	 * Has exactly the signature of SetFCAControlBeacon.
	 */
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status SetFCAControlBeaconV2( String hostName, int port, BigInteger wwn, com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest input );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply GetFCADMIData( String hostName, int port, BigInteger wwn, int index );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFCAProperty( String property, String value );

	/**
	 * Unlike the common getProperty, there is no default argument.
	 */
	public String getFCAProperty( String property );

	public LunEntry getLunCacheStats( String hostName, int port, BigInteger wwn, char[] vdevId, Device stats, int poolType );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setTarget( String hostName, int port, BigInteger wwn, long vdevId, Device rpcDevice );

	public AdapterEntry getAdapterStats( String hostName, int port, BigInteger wwn );

	public EnvResponse getFCAAdapterEnvInfo( String theRemoteHostName, int theHBAIndex, BigInteger theHBAIndexV2, int theRequest );

	public int getMaxOutstandingIo( String hostName, int port, BigInteger wwn, Device cache );

	/**
	 * Save and delete both take a HostShortModel plus a String and return nothing.
	 * getQuickLaunchHostModelMap returns models keyed by String.
	 */
	public void saveHostModel( HostShortModel object, String copyRoles );

	public void deleteHostModel( HostShortModel object, String copyRoles );

	public Map<String, HostShortModel> getQuickLaunchHostModelMap();

	/**
	 * Takes the fc AdapterList that GetAdapterList returns and answers with fc PStatus.
	 */
	public PStatus setLunMasking( String userName, com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList adapters );

	public int getFCACapabilities( String hostName );

	public Vector<LogEntry> getLogsV2( String hostName, BigInteger vdevId, int deviceType, Host deviceId );

	/**
	 * Reports its answer as an int rather than a boolean.
	 */
	public int isSecurityLoginEnabled();

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status modifyLun( String restServer, int restPort, BigInteger adapterProviderId, char[] vdevId, int providerId, String vendor );

	/**
	 * addDrive, getSsdDriveInfo and removeDrive take the same four parameters. Here wwn is an int,
	 * while the other FCA calls pass wwn as BigInteger.
	 */
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status addDrive( String url, int wwn, BigInteger index, char[] passkey );

	public SsdDriveEntry getSsdDriveInfo( String url, int wwn, BigInteger index, char[] passkey );

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeDrive( String url, int wwn, BigInteger index, char[] passkey );

	/**
	 * Shares the host, port, BigInteger wwn and char array vdevId shape used by invalidateCache
	 * and refreshCacheStatistics.
	 */
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status clearPersistentLunReservation( String hostName, int port, BigInteger wwn, char[] vdevId );
	// FCA

}
