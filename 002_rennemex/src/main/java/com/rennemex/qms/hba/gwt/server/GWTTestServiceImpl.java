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
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;
import com.rennemex.qms.hba.Broadcast;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.qms.hba.report.DeviceCentricSANReportable;
import com.rennemex.qms.hba.report.HBAAssetByDataRateReportable;
import com.rennemex.qms.hba.report.HBAAssetByHostReportable;
import com.rennemex.qms.hba.report.HBAAssetByTypeReportable;
import com.rennemex.qms.hba.report.HBATransAssetByVendorReportable;
import com.rennemex.qms.hba.report.HostAssestFlashVersionReportable;
import com.rennemex.qms.hba.report.HostAssetReportable;
import com.rennemex.qms.hba.report.LUNAssetByHBAReportable;
import com.rennemex.qms.hba.report.Reportable;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.commons.validator.UrlValidator;
import com.rennemex.qms.hba.com.Alarm;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARMList;
import com.rennemex.qms.hba.rpc.fc.ORIALARMList;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.qms.hba.rpc.fc.RefreshConfigurationParams;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HostInfo;
import com.rennemex.qms.hba.rpc.fc.PHostInfo;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.fca.ClusterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.FcPortEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.rpc.fca.PcieHealthInfoEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdSmartInfoEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.rpc.fca.qisa_adapter_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_adapter_id_list_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_agent_version_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_list_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_list_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_fc_port_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_cache_pool_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_config_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_host_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_host_pcie_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_cache_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_path_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_sfp_data_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_smart_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_ssd_lun_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_drive_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_storage_pool_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_sys_health_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_params_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_stats_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_list_for_one_target_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_list_for_one_target_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_port_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_sfp_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_target_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_tgt_dev_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_wwuln_id_input_t;
import java.math.BigInteger;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_FW_TABLE;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_SERDES_TABLE;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMExReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawVPDReply;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;
import com.rennemex.qms.hba.rpc.fc.PFibreNVRAM;
import com.rennemex.qms.hba.rpc.fc.PFlashSequence;
import com.rennemex.qms.hba.rpc.fc.PNVRAMSequence;
import com.rennemex.qms.hba.rpc.fc.POptionROMResponse;
import com.rennemex.qms.hba.rpc.fc.PRawFibreNVRAMExReply;
import com.rennemex.qms.hba.rpc.fc.PRawVPDReply;
import com.rennemex.qms.hba.rpc.fc.P_REMOTE_FW_TABLE;
import com.rennemex.qms.hba.rpc.fc.P_REMOTE_SERDES_TABLE;
import com.rennemex.qms.hba.rpc.iscsi.PVPDEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.BeaconRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LinkStatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LinkStatusList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMVersionData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.gwt.client.rpc.fc.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SecurityUpdate;
import com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest;
import com.rennemex.qms.hba.rpc.fc.POptionROMVersionData;
import com.rennemex.qms.hba.rpc.fc.PREMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.rpc.fc.PSTATEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIResourceContainer;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoERequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoEResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_PCI_INFO;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawDMIReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PPingTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SrcAddressList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.iscsi.resources.iSCSIResourceLoader;
import com.rennemex.qms.hba.rpc.fc.PFCoEResponse;
import com.rennemex.qms.hba.rpc.fc.PRawDMIReply;
import com.rennemex.qms.hba.rpc.fc.P_REMOTE_PCI_INFO;
import com.rennemex.qms.hba.gwt.client.iscsi.host.RpcDataTranforms;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PAgentConfig;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLogData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RWBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceResponse;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.rpc.fc.PDCBXResponse;
import com.rennemex.qms.hba.rpc.fc.PTraceResponse;
import com.rennemex.qms.hba.rpc.iscsi.Security;
import java.security.SecureRandom;
import java.util.HashMap;
import javax.servlet.ServletContext;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVSANVPort;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortNumber;
import com.rennemex.qms.hba.rpc.fc.PRPCString;
import com.rennemex.qms.hba.rpc.fc.PRemoteHBAVirtualPortNumber;
import com.rennemex.qms.hba.rpc.fc.P_REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_REQUEST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNList;
import com.rennemex.qms.hba.rpc.fc.P_LUN_PERSISTENT_NAME_LIST;
import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DriverData_V2;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DriverUpdateRequest_V2;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DriverVersionRequest_V2;
import org.apache.commons.io.FilenameUtils;
import com.rennemex.qms.hba.gwt.client.HostConfig;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PDiagnosticTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnStats;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteQoS;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBAEntry;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.MiniDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FirmwareDumpRequest;
import com.rennemex.qms.hba.rpc.ethernet.MiniDumpData;
import com.rennemex.qms.hba.rpc.ethernet.PMiniDumpResponse;
import com.rennemex.qms.hba.rpc.fc.FirmwareDumpData;
import com.rennemex.qms.hba.rpc.fc.FirmwareDumpResponse;
import com.rennemex.qms.hba.rpc.fc.PFirmwareDumpResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AgentUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_Remote_SwitchAttributes;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Remote_SwitchAttributes;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Remote_SwitchCommonInput;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;
import com.rennemex.qms.hba.gwt.client.ui.NICParameters;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogConfig;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;
import com.rennemex.qms.hba.gwt.shared.BWUtilizationDataPoints;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsResponse;
import com.rennemex.qms.hba.rpc.fc.AgentData;
import com.rennemex.qms.hba.rpc.fc.PPersonalityResponse;
import java.io.FileNotFoundException;
import java.net.NetworkInterface;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWResponse;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateHostModel;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateStatus;
import com.rennemex.qms.hba.rpc.fc.PHyperVFCReportResponse;
import com.rennemex.qms.hba.rpc.fc.PSerdesHWResponse;
import java.io.Closeable;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.rpc.fca.qisa_enable_port_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_params_t;
import com.rennemex.qms.hba.rpc.fca.qisa_set_config_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_create_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_create_lun_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_fc_port_t;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_lun_cache_t;
import com.rennemex.qms.hba.rpc.fca.qisa_remove_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_reset_adapter_t;
import com.rennemex.qms.hba.rpc.fca.qisa_shutdown_t;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_create_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_destroy_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_manage_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_set_storage_pool_t;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LogEntry;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_v2_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_v2_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_flush_lun_cache_t;
import com.rennemex.qms.hba.rpc.fca.qisa_save_capture_t;
import com.rennemex.qms.hba.rpc.fca.qisa_save_logdump_t;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PEnvResponse;
import com.rennemex.qms.hba.gwt.shared.TemperatureModel;
import com.rennemex.qms.hba.gwt.shared.TemperatureStatsFileModel;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.rpc.fca.qisa_beacon_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_info_t;
import com.rennemex.qms.hba.rpc.fca.qisa_modify_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_modify_lun_t_ptr;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoResponse;
import com.rennemex.qms.hba.rpc.ethernet.PSriovInfoResponse;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_t_ptr;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersResponse;
import com.rennemex.qms.hba.rpc.ethernet.PGetNPARParametersResponse;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_storage_drives_t;
import java.io.LineNumberReader;

/**
 * The server side implementation of the RPC service.
 */
@SuppressWarnings("serial")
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
    // Parameters last used by the loopback and read/write buffer tests
	public static DiagnosticsParameter m_diagParameterLoopbackTest = new DiagnosticsParameter();
	public static DiagnosticsParameter m_diagParameterReadWriteBufferTest = new DiagnosticsParameter();

    static String DEF_FILE_ZIP = "";
	static final int INPUT_FILE_PADDING = 256;
	
	//    Prohibit multiple threads from perfoming the same function at the 
	// same time.
//	Synchronization Objects for the FC side.
	// Locks that serialize FC and Ethernet requests, since a client
	// connection is shared per host.
    /**
     * Lock that serialises all SerDes requests to the remote RPC threads. Each public SerDes
     * method holds it for the whole request/response exchange, so only one hardware operation runs
     * at a time per servlet instance.
     */
	/** lock objects serializing the RPC calls */
	Object FCSync = new Object();
//	Synchronization Objects for the iSCSI side.
	Object iSCSISync = new Object();
	Object EthSync = new Object();  //  Thread synchronization object 
    //need sync to protect access from multiple users
    /*********************************************************
    ** FCASync is used to synchronize the RPC calls.
	**********************************************************/       
	Object FCASync = new Object();

	Object generalLock = new Object();

    static AlarmServer fcServer = null;
    static EthernetAlarmServer ethernetAlarmServer = null;
	
	boolean m_bFirstFCHostReq = true;
	boolean m_bFirstNICHostReq = true;
	
	HostBroadcast m_Broadcast = null;
	StatsLoggerService statsLoggerService = null;
	AlarmServerThread serverThread = null;
	EthernetAlarmServerThread ethAlarmServerThread = null;
	volatile boolean m_bDestroyed = false;

	int connectionGroup = 0;

	
	public GWTTestServiceImpl() {
		m_AlarmPollingInterval = getServerAlarmPollingInterval();
		
		serverThread = new AlarmServerThread(this, fcServer);
		serverThread.start();
		
		ethAlarmServerThread = new EthernetAlarmServerThread(
				ethernetAlarmServer, this);
		ethAlarmServerThread.start();

		m_Broadcast = new HostBroadcast();
		m_Broadcast.start();
		
		statsLoggerService = new StatsLoggerService(this);
		statsLoggerService.start();
	}	

	// The threads the constructor started end with the web app.
	@Override
	public void destroy() {
		m_bDestroyed = true;
		serverThread.interrupt();
		ethAlarmServerThread.interrupt();
		m_Broadcast.interrupt();
		statsLoggerService.stop();
		// and so do the RPC clients of the managed hosts
		for (int i = 0; i < m_Clients.size(); i++)
			((ComThread) m_Clients.elementAt(i)).stop();
		super.destroy();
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

			while (!m_bDestroyed)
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

			while (!m_bDestroyed)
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

	/**
	 * Returns -4 if the inf file of the driver names one of the given 64-bit
	 * architectures, else 0.
	 */
	@Override
	public synchronized int validateWinIA32(String archia64String, String archamd64String, String driverPath,
			String file)
	{
		int iStatus = 0;
		boolean bfc = false;
		boolean bfcoe = false;
		int nHWType = getDriverSysFileType(driverPath);
		if ((nHWType & 1) == 1)
		{
			bfc = true;
		}
		else if ((nHWType & 2) == 2)
		{
			bfcoe = true;
		}
		if (bfcoe)
		{
			if (fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf", archia64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf", archamd64String))
			{
				iStatus = -4;
				return iStatus;
			}
		}
		else if (bfc)
		{
			if (fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf", archia64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf", archamd64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archia64String)
				|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archamd64String))
			{
				iStatus = -4;
				return iStatus;
			}
		}
		else if (fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archia64String)
			|| fileGrepExists(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", archamd64String))
		{
			iStatus = -4;
			return iStatus;
		}
		return iStatus;
	}

	/**
	 * Returns the full path of the driver .sys file, or null if the driver type is unknown.
	 */
	@Override
	public synchronized String getDriverSysFileFullName(String driverPath)
	{
		boolean bfc = false;
		boolean bfcoe = false;
		String strRet = null;
		int nHWType = getDriverSysFileType(driverPath);
		if ((nHWType & 1) == 1)
		{
			bfc = true;
		}
		else if ((nHWType & 2) == 2)
		{
			bfcoe = true;
		}
		if (bfc)
		{
			strRet = MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2300.sys";
		}
		else if (bfcoe)
		{
			strRet = MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.sys";
		}
		return strRet;
	}

	@Override
	public synchronized String getFileName(String filePath)
	{
		return new File(filePath).getName();
	}

	/**
	 * Returns the given name if the file exists, else an empty string.
	 */
	@Override
	public synchronized String getDriverTmpPath(String newFileName)
	{
		try
		{
			File newFile = new File(newFileName);
			if (!newFile.exists())
			{
				return "";
			}
			return newFileName;
		}
		catch (Exception e)
		{
			System.out.println("getDriverTmpPath() failed");
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Compresses the driver directory into the given zip file; returns the zip path or an empty string.
	 */
	@Override
	public synchronized String compressDriverFiles(String driverZIPName, String driverPath)
	{
		String fullDriverName = MainEntryPoint.baseDir + driverPath;
		String fullZipName = MainEntryPoint.baseDir + driverZIPName;
		fullDriverName = Utilities.replaceFileSeparator(fullDriverName);
		fullZipName = Utilities.replaceFileSeparator(fullZipName);
		if (!isInsideBaseDir(fullDriverName) || !isInsideBaseDir(fullZipName))
		{
			return "";
		}
		boolean compressOk = Utilities.compress_files(fullZipName, fullDriverName, false);
		if (!compressOk)
		{
			return "";
		}
		return fullZipName;
	}

	/**
	 * Compresses the firmware dump folder into the given zip file and optionally
	 * deletes the folder afterwards; returns the zip path or an empty string.
	 */
	@Override
	public synchronized String compressFirmwareDumpFiles(String dumpZIPName, String dumpPath, boolean cleanAfterwards)
	{
		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/compressFirmwareDumpFiles begins with dumpPath: " + dumpPath
				+ ", dumpZIPName: " + dumpZIPName + ", cleanAfterwards: " + cleanAfterwards);
		String dumpFileFolder = MainEntryPoint.baseDir + dumpPath;
		String fullZipName = MainEntryPoint.baseDir + dumpZIPName;
		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/compressFirmwareDumpFiles dumpFileFolder: " + dumpFileFolder
				+ ", fullZipName: " + fullZipName);
		dumpFileFolder = Utilities.replaceFileSeparator(dumpFileFolder);
		fullZipName = Utilities.replaceFileSeparator(fullZipName);
		if (!isInsideBaseDir(dumpFileFolder) || !isInsideBaseDir(fullZipName))
		{
			Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/compressFirmwareDumpFiles path is outside the base directory.");
			return "";
		}
		boolean compressOk = Utilities.compress_files(fullZipName, dumpFileFolder, false);
		if (!compressOk)
		{
			Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/compressFirmwareDumpFiles compression return error.");
			return "";
		}
		try
		{
			if (cleanAfterwards && dumpFileFolder != null)
			{
				File dFileFolder = new File(dumpFileFolder);
				if (dFileFolder.exists())
				{
					boolean empty = Utilities.deleteFolder(dFileFolder);
					Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/compressFirmwareDumpFiles delete dumpFileFolder succeeded: " + empty);
					// retry once if the folder is still there
					if (!empty && dFileFolder.exists())
					{
						empty = Utilities.deleteFolder(dFileFolder);
						Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/compressFirmwareDumpFiles delete dumpFileFolder with empty: " + empty);
					}
				}
			}
			return fullZipName;
		}
		catch (Exception e)
		{
			Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/compressFirmwareDumpFiles delete dumpFileFolder throws exception: "
					+ e.getMessage() + ", caused by: " + e.getCause());
			return fullZipName;
		}
	}

	/**
     *  Decompresses the given .zip file into the driver directory under the base directory.
     *
     *  Returns 0 on success, -1 if the archive cannot be read or written out and
     *  -2 if no .sys file matching the adapter family was found.
     *  HP smart component files are not extracted.
     */
	@Override
	public synchronized int decompress_directory(String strDriverPath, String file, boolean b23xx)
    {
		int iStatus = 0; 
		ZipFile zipFile = null; 

		boolean bValidFile = true;
		
		if (!isInsideBaseDir(MainEntryPoint.baseDir + strDriverPath))
		{
			iStatus = -1;
			return iStatus;
		}
		deleteDirectory(new File(MainEntryPoint.baseDir + strDriverPath));
		FileOutputStream fos = null; 

		/**to check whether it is a hp smart component file. **/
		boolean bIsHPSmartComponent = isHPSmartComponent(file, strDriverPath);

			// only .zip files are extracted here
			if(bIsHPSmartComponent == false)
			{
				bValidFile = false; 
				File dirFile = new File(MainEntryPoint.baseDir + strDriverPath); 	    
				try
				{
	
					//  create the driver directory, if needed, else remove old inf files
					if(!dirFile.exists())
					{
						dirFile.mkdir();
					}
					else
					{
					
						File oemFile = new File(dirFile.getAbsolutePath() + System.getProperty("file.separator") + "oemsetup.inf");
		
						if(oemFile.exists())
						{
							oemFile.delete();
						}
						oemFile = new File(dirFile.getAbsolutePath() + System.getProperty("file.separator") + "ql2x00.inf ");
						if(oemFile.exists())
						{
							oemFile.delete();
						}
						oemFile = new File(dirFile.getAbsolutePath() + System.getProperty("file.separator") + "qlfcoe.inf ");
						if(oemFile.exists())
						{
							oemFile.delete();
						}				
					}				
	
					try
					{
						zipFile = new ZipFile(file);
					}	    	
					catch (Exception ex)
					{
						iStatus = -1; 
						return iStatus;    		        		
					}         
	
					Enumeration entries = zipFile.entries();
	
					while (entries.hasMoreElements())
					{
						ZipEntry entry = (ZipEntry)entries.nextElement();
						if (entry.isDirectory())
						{
	
							//  create the subdirectory
							if( entry.getName() != null && entry.getName().length() > 0 )
								new File( dirFile.getAbsolutePath() + System.getProperty("file.separator") + entry.getName() ).mkdir(); 
							continue; 
						}
	
					    if(entry.getName().equalsIgnoreCase("ql2300.sys") && b23xx)
					    {
							bValidFile = true; 
					    }
	                  
					    else if(entry.getName().equalsIgnoreCase("ql2200.sys") && !b23xx)
					    {
							bValidFile = true; 
					    }
	                  
					    else if(entry.getName().equalsIgnoreCase("ql2100.sys") && !b23xx)
					    {
							bValidFile = true; 
					    }
	                    
					    else if(entry.getName().equalsIgnoreCase("qlfcoe.sys") && !b23xx)
					    {
							bValidFile = true; 
					    }
	
					    // dump the file into the driver directory
					    if( entry.getName() != null && entry.getName().length() > 0 )
					    {
							String outPath = dirFile.getAbsolutePath() + System.getProperty("file.separator") + entry.getName();
							// skip entries that would be written outside the driver directory
							if( !new File(outPath).getCanonicalPath().startsWith(dirFile.getCanonicalPath() + File.separator) )
								continue;
							fos = new FileOutputStream(outPath);
	            		    copyInputStream(zipFile.getInputStream(entry),
	                    			new BufferedOutputStream(fos));
	            		
							fos.close();
					    }
					}// end while 
				}  // end try
				catch (IOException ioe)
				{
					ioe.printStackTrace();
					iStatus = -1; 
					return iStatus;        		
				}
				finally 
				{
	        		    try 
	        		    {
	        		    	if(zipFile != null)zipFile.close(); 
	        		    	if(fos != null)fos.close(); 
	        		    }
	        		    catch(IOException e)
	        		    {
	        		    	System.out.println("decompress_directory: Error closing streams");
	        		    }
					closeIOStreams(fos);
				}
			}

		if(!bValidFile)
		{
			iStatus = -2;
		}
		return iStatus; 
    }
	
	
	/** 
	 * Add the file to tar.gz for unix
	 * 
	 * @param ts
	 * @param tarPath
	 * @param base
	 * @throws IOException
	 */
	
    private static void addFileToTarGzForUnix(TarArchiveOutputStream ts, String tarPath, String base)
            throws IOException {
       
    	final File fileToAdd = new File(tarPath);
        final String fileSeparator = "/";
        FileInputStream fis = null;
        
        ts.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
    	String entryName = base + fileToAdd.getName();
     
    	try {
            if (fileToAdd.isFile()) {
           
            	TarArchiveEntry tarEntry = new TarArchiveEntry(fileToAdd, entryName);
                ts.putArchiveEntry(tarEntry);
                fis = new FileInputStream(fileToAdd);
            	IOUtils.copy(fis, ts);
            	ts.closeArchiveEntry();
            }
            else 
            {
                final File[] children = fileToAdd.listFiles();
                if (children != null) 
                {
                    for (final File child : children)
                    {
                        addFileToTarGzForUnix(ts, child.getAbsolutePath(), entryName + fileSeparator);
                    }
                }
            }
    	}	
    	catch (Exception e)
    	{
    		Trace.warn("addFileToTarGzForUnix: Unable to add tar file :  " + entryName + ".");
    	}
    	finally
    	{
    		try
    		{
    			if(fis != null)fis.close();
    		}
    		catch (Exception e)
    		{
        		Trace.warn("addFileToTarGzForUnix: Unable to close fis stream :  " + entryName + ".");
    		}
    	}
    }

    /**
     * 
     * Create tar file(.tar.gz) for unix
     * 
     * @param dir
     * @param tarFileName
     */
    public void createTarFileForUnix(String dir, String tarFileName)
    {
        File tarFile = new File(tarFileName);
        FileOutputStream fos = null;
        GzipCompressorOutputStream gzip = null;
        TarArchiveOutputStream ts = null;
 
        try
        {
        	fos = new FileOutputStream(tarFile);
            gzip = new GzipCompressorOutputStream(fos);
            ts = new TarArchiveOutputStream(gzip);        
            addFileToTarGzForUnix(ts, dir, "/");
           
        }
        catch (Exception e)
        {
        	Trace.warn("createTarFileForUnix: Unable to create the tar file:  " + tarFileName + ".");
        }
        finally
        {
        	try
        	{
        		if(ts != null)
        		{
        			ts.finish();
        			ts.close();
        		}
        	}
        	catch (Exception e)
        	{
                Trace.warn("createTarFileForUnix: Unable to close ts stream:  " + tarFileName + ".");
        	}
        	try
        	{
        		if(gzip != null)
        		{
        			gzip.close();
        		}
        	}
        	catch (Exception e)
        	{
                Trace.warn("createTarFileForUnix: Unable to close gzip stream:  " + tarFileName + ".");
        	}
        	try
        	{
        		if(fos != null)
        		{
        			fos.close();
        		}
        	}
        	catch (Exception e)
        	{
                Trace.warn("createTarFileForUnix: Unable to close fos stream:  " + tarFileName + ".");
        	}

        }

    }
    
    /**
     * This function is used to find if a string exists in a file
     * string does not have to match entirely, a contains operation is used.
     */
    public boolean fileGrepExists( String abs_path, String look ) 
    {
    	
    	FileInputStream fs = null; 
    	BufferedInputStream bfs = null; 
        
    	File conf = new File(abs_path);
    	
        if(conf.exists() && conf.canRead() )
        {
            try {
            	int iLocation = 0; 
            	int iSize = 0; 
            	int iActReadSize = 0; 
            	byte[] buffer = null; 
            	
            	fs = new FileInputStream(conf); 
            	bfs = new BufferedInputStream( fs );

            	buffer = new byte[(int)conf.length()]; // Create a byte array to hold the bytes that are read in

                
                while ((iSize = bfs.available()) > 0) 
                {
                	iActReadSize = bfs.read(buffer, iLocation, iSize); // read from the file
                	iLocation += iActReadSize; 
                }
                bfs.close();
                fs.close();

        
                String search = new String( buffer );

                //  Found the match.
                if ( search.indexOf( look ) != -1 )
                	return true;
                
                // If not try upper case
                if ( search.indexOf( look.toUpperCase()) == -1) 
                	return false; 
                
                return true; 
            } catch ( Exception ex ) {
            	try {
            		if( bfs != null ) bfs.close();   
            		if( fs != null ) fs.close();
            	} catch(Exception exc) {
            		Trace.warn( "Unable to close input streams.  Exception:  " + exc.toString() + ".");
            	}
                return false;
            }
        }
        
        return false;
    }
    	

        
    /**
     *  Given a directory where the files were loaded for a driver and the
	 *  supported string for the connected pci function, checks whether the
	 *  supported string exists in the inf file.  If so returns the DriverVer
	 *  value parsed from the inf file, else an empty string.  For FCoE drivers
	 *  the string &DEV_8001 is looked up in qlfcoe.inf instead.
	 *
	 *  The directory is under the base directory.
	*/    
	@Override
    public synchronized String validateDriverSupportedFile( String driverPath, String supportedString )
    {
    	boolean bfc = false; 
    	boolean bfcoe = false; 
    	
    	if (!isInsideBaseDir(MainEntryPoint.baseDir + driverPath)) {
    		return "";
    	}
    	
		try {
			// For FCoE a different inf file is used; it is copied to oemsetup.inf like ql2x00.inf.
			File fcoeInfFile = new File(MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf");
			File newInfFile = new File(MainEntryPoint.baseDir + driverPath + "\\ql2x00.inf");
			File oldInfFile = new File(MainEntryPoint.baseDir + driverPath + "\\oemsetup.inf");
			
			if(newInfFile.exists()) {
				bfc = true; 
			    if(!Utilities.copyFile(newInfFile, oldInfFile))
			    {
					System.out.println("Unable to copy ql2x00.inf to oemsetup.inf.");
			    }
			}
			else if( fcoeInfFile.exists() ) {
				bfcoe = true; 
			    if(!Utilities.copyFile(fcoeInfFile, oldInfFile))
			    {
					System.out.println("Unable to copy qlfcoe.inf to oemsetup.inf.");
			    }
			}
			else if( oldInfFile.exists() ) {
				System.out.println("oemsetup.inf exists.");
			}
		} catch (Exception e) {
			System.out.println("validateDriverSupportedFile: failed");	
			e.printStackTrace();
		}

    	if (bfcoe)
    	{
    		supportedString = "&DEV_8001";
    		
            if( !fileGrepExists( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf" , supportedString ) ) {
            	System.out.println("validateDriverSupportedFile: failed to find string " + supportedString + " in qlfcoe.inf");
            	return "";	
            }
        }
    	else if( bfc )
    	{
            if( !fileGrepExists( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf" , supportedString )
                && !fileGrepExists( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", supportedString ))
                return "";
        }
        else
        {
            if( !fileGrepExists(   MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf", supportedString ) )
                return "";
        }

        
        // Get the version information
    	String fileVersion = fileGrep( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "oemsetup.inf" , "DriverVer");
    	if(fileVersion == null || fileVersion.length() == 0) {
    		fileVersion = fileGrep( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "ql2x00.inf" , "DriverVer");
    	}
    	if(fileVersion == null) {
    		fileVersion = fileGrep( MainEntryPoint.baseDir + driverPath + System.getProperty("file.separator") + "qlfcoe.inf" , "DriverVer");
    	}
        
        return fileVersion;
    }
 
   

    /**
     * This function is used to find the requested input string, followed by
	 * "=" or " = ", in a file and return the text after the first ","
	 * up to the next "," or line end.
	 * 
	 * Returns the value found, null if the string was not found.
     */
    public String fileGrep( String path, String look ) 
    {
    	FileInputStream fs = null; 
    	BufferedInputStream bfs = null; 

    	String search = null; 
    	
    	File file = new File(path);
    	if( file.exists() && file.canRead() )
        {
            try {
            	int iLocation = 0; 
            	int iSize = 0; 
            	int iActReadSize = 0; 
            	byte[] buffer = null; 
            	
            	fs = new FileInputStream(file); 
            	bfs = new BufferedInputStream( fs );

            	buffer = new byte[(int)file.length()]; // Create a byte array to hold the bytes that are read in
                
                while ((iSize = bfs.available()) > 0) 
                {
                	iActReadSize = bfs.read(buffer, iLocation, iSize); // read from the file
                	iLocation += iActReadSize; 
                }
                bfs.close();
                fs.close();

                search = new String( buffer );

                // Now find the string location 
                int iIndex = 0; 
                if( (iIndex = (search.indexOf( look + "=" ))) != -1
                	|| (iIndex = (search.indexOf( look + " = " ))) != -1 )
                {
                	String delims = ",\n";
                	
                	String versionString = search.substring( iIndex );
                	
                	//  Now parse the string, the value is the second token
                	StringTokenizer tokenizer = new StringTokenizer(versionString, delims);
                	
                	String token = tokenizer.nextToken(delims);
                	token = tokenizer.nextToken( delims );

                	return token;
                }
                else // couldn't find the string, return null;
                {
                    Trace.warn("Unable to find Sting:  " + look + " in string:  " + search + ".");
                    return null; 
                }
            } catch ( Exception ex ) {
                Trace.warn( "Unable to process file:  " + file + ".  Exception:  " + ex.toString() + ".");
            	try {
            		if( bfs != null ) bfs.close();   
            		if( fs != null ) fs.close();
            	} catch(Exception exc) {
            		Trace.warn( "Unable to close input streams.  Exception:  " + exc.toString() + ".");
            	}
                return null;
            }
        }
        
        return null;
    }

    /** 
     * Recurvise delete folder 
     */
    public static void deleteDirectory(File f)
    {
    	File[] f2; 
    	
        if (f.isDirectory())
        {
        	f2 = f.listFiles();
        	if( f2 != null ) 
        	{
	        	for (int i = 0; i < f2.length; i++)
	            {
	                if (f2[i] != null && f2[i].isDirectory()) {
	                	Trace.traceAt(Trace.LEVEL_LOW, f2[i].getPath());	                		
	                    deleteDirectory(f2[i]);
	                }
	                else { // delete the file first as the folder is deleted
	                    try {
	                        f2[i].delete();
	                        f2[i].deleteOnExit();
	                        Trace.traceAt(Trace.LEVEL_LOW, "deleting..." + f2[i].getName());	
	                    } catch (SecurityException e) {
	                    	Trace.traceAt(Trace.LEVEL_LOW, "Cannot delete " + f2[i].getAbsolutePath());
	                    	Trace.traceAt(Trace.LEVEL_LOW, "Check file permissions");
	                        break;
	                    } catch (Exception e2) {
	                    	Trace.traceAt(Trace.LEVEL_LOW, "Exception Encountered..");
	                    	Trace.traceAt(Trace.LEVEL_LOW, "Skipping " + f2[i].getAbsolutePath());
	                        continue;
	                    }
	                }
	            }
        	}
        }

        f.deleteOnExit();
        Trace.traceAt(Trace.LEVEL_LOW, "deleting..." + f.getName());								    	    
    }

    /**
     * 
     * Debug output hook; does nothing.
     */
    public void printKBDebug(String str) 
    {
    }

    public void DelDir(String s){
      
        File f = new File(s);
        Trace.traceAt(Trace.LEVEL_LOW, f.getPath());	
        deleteDirectory(f);
    }

    @Override
    public synchronized String getFileSeparatorString()
    {
        return System.getProperty("file.separator");
    }

    /**
     * Returns true if the given path resolves to the base directory or a location below it.
     */
    static boolean isInsideBaseDir(String path)
    {
        try
        {
            String base = new File(String.valueOf(MainEntryPoint.baseDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        }
        catch (IOException e)
        {
            return false;
        }
    }

  public synchronized String generateFCReport(HostReportEntry hostList, String briefDescription) {
    Vector<Reportable> m_Reportable = new Vector<Reportable>();
    if (hostList == null) {
      return null;
    }

    DeviceCentricSANReportable deviceCentricSANReport = new DeviceCentricSANReportable(hostList);
    m_Reportable.add(deviceCentricSANReport);

    HostAssetReportable hostAssetReport = new HostAssetReportable(hostList);
    m_Reportable.add(hostAssetReport);

    HostAssestFlashVersionReportable flashAssetHost = new HostAssestFlashVersionReportable(hostList);
    m_Reportable.add(flashAssetHost);

    HBAAssetByHostReportable hbaAssetHost = new HBAAssetByHostReportable(hostList);
    m_Reportable.add(hbaAssetHost);

    HBAAssetByTypeReportable hbaAssetType = new HBAAssetByTypeReportable(hostList);
    m_Reportable.add(hbaAssetType);

    HBAAssetByDataRateReportable hbaAssetDataRate = new HBAAssetByDataRateReportable(hostList);
    m_Reportable.add(hbaAssetDataRate);

    HBATransAssetByVendorReportable tranAssetHBA = new HBATransAssetByVendorReportable(hostList);
    m_Reportable.add(tranAssetHBA);

    LUNAssetByHBAReportable lunAssetByWWULN = new LUNAssetByHBAReportable(hostList);
    m_Reportable.add(lunAssetByWWULN);

    int iRows = m_Reportable.size();
    Reportable item = null;

    boolean bFound = false;
    for (int i = 0; i < iRows; i++) {
      item = m_Reportable.elementAt(i);
      if (item.getBriefDescription().equalsIgnoreCase(briefDescription)) {
        bFound = true;
        break;
      }
    }

    if (bFound) {
      item.action();
      return item.getReportName();
    }

    return null;
  }

  public int validateUpdateWarFile(String warFile, boolean bUri) {
    if (bUri) {
      UrlValidator validator = new UrlValidator();
      if (validator.isValid(warFile)) {
        return 0;
      }
    } else {
      File war = new File(warFile);
      if (war.exists()) {
        return 0;
      }
    }

    return -1;
  }

  public synchronized Status queryAppUpdateURL(String updateTxtFile, boolean bLocal, boolean bForTesting) {

    StringBuffer wholeFileString;

    Status response = new Status();
    response.iStatus = 0;
    response.acStatus = new char[512];
    response.acReserved = new char[64];

    try {
      if (bLocal) {
      	if(updateTxtFile.length() <= 0) {
      		response.iStatus = -1;
      		return response;
      	}
        try {
          wholeFileString = readAppUpdateFileLocal(updateTxtFile);
          if(wholeFileString.length() <= 0) {
        	response.iStatus = -1;
        	return response;
          }
        } catch (Exception ex) {
          System.out.println("queryAppUpdateURL Exception : " + ex.toString());
          response.iStatus = -1;
          return response;
        }
      } else {
      	try {
      		wholeFileString = readAppUpdateFileWeb();
      		if(wholeFileString.length() <= 0) {
            	response.iStatus = -1;
            	return response;
              }
      	} catch(Exception ex) {
              System.out.println("queryAppUpdateURL Exception : " + ex.toString());
              response.iStatus = -1;
              return response;
      	}
      }
      // Tokenize the file contents into lines

      StringTokenizer fileParser = new StringTokenizer(wholeFileString.toString(), "\n\r");

      String latestWarDir = null;
      String latestWarVer = null;

      String testWarDir = null;
      String testWarVer = null;

      while (fileParser.hasMoreTokens()) {
        String currLine = fileParser.nextToken().trim();

        // Look for Comments in the update.txt file and skip
        if (currLine.indexOf("#") == 0) {
          continue;
        }

        String lineParser[] = currLine.split(",");
        for (String currToken : lineParser) {
          String tokenParser[] = currToken.split("=");
          if (tokenParser.length == 2) {
            // This token has both a name and a value
            String fieldName = tokenParser[0];
            String fieldValue = tokenParser[1];

            if (fieldName == null || fieldValue == null) {
              continue;
            }

            if (bForTesting) {
              if (fieldName.equals("QCC_test_war_dir")) {
                testWarDir = fieldValue;
                System.arraycopy(testWarDir.toCharArray(), 0, response.acStatus, 0, testWarDir.length());
              } else if (fieldName.equals("QCC_test_war_ver")) {
                testWarVer = fieldValue;
                System.arraycopy(testWarVer.toCharArray(), 0, response.acReserved, 0, testWarVer.length());
              }

              if (testWarDir != null && testWarVer != null) {
                System.out.println("queryAppUpdateURL() testWarDir : " + testWarDir + " testWarVer " + testWarVer);
                break;
              }
            } else {
              if (fieldName.equals("QCC_latest_war_dir")) {
                latestWarDir = fieldValue;
                System.arraycopy(latestWarDir.toCharArray(), 0, response.acStatus, 0, latestWarDir.length());
              } else if (fieldName.equals("QCC_latest_ver")) {
                latestWarVer = fieldValue;
                System.arraycopy(latestWarVer.toCharArray(), 0, response.acReserved, 0, latestWarVer.length());
              }

              if (latestWarDir != null && latestWarVer != null) {
                System.out.println("queryAppUpdateURL() latestWarDir : " + latestWarDir + " latestWarVer " + latestWarVer);
                break;
              }
            }
          }
        }
      }

      return response;
    } catch (Exception e) {
      System.out.println("queryAppUpdateURL() failed : " + e.toString());
      e.printStackTrace();
      return null;
    }
  }

  public synchronized String getLocalUpdateWarFile(String warPath) {
    String warFileFullPath = warPath;
    File warFile = null;
    FileInputStream is = null;
    FileOutputStream os = null;
    try {
      File fileToGet = new File(warPath);
      String ext = fileToGet.toString().substring(fileToGet.toString().length() - 4, fileToGet.toString().length());
      if (ext.equals(".tgz")) {
        int dot = warPath.lastIndexOf('.');
        if (dot != -1) {
          warFileFullPath = warPath.substring(0, dot) + ".war"; // replace the extension
        }
        warFile = new File(warFileFullPath);
        if (warFile.exists()) {
          warFile.delete();
        }
        warFile.createNewFile();
        byte[] buffer = new byte[(int) fileToGet.length()];
        int bytesRead = 0;
        is = new FileInputStream(fileToGet);
        os = new FileOutputStream(warFile);
        while ((bytesRead = is.read(buffer)) > 0) {
          os.write(buffer, 0, bytesRead);
        }
        return warFileFullPath;
      } else if (ext.equals(".war")) {
        return warFileFullPath;
      } else {
        return "";
      }
    } catch (Exception e) {
      Trace.warn("getFileFromURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    } finally {
      try {
        try {
          if (is != null) {
            is.close();
          }
        } catch (Exception e) {
          System.err.println("Error closing input stream");
        }
        if (os != null)
          os.close();
      } catch (IOException e) {
        Trace.warn("getFileFromURL() : Error closing streams");
      }
    }
  }

  public synchronized String getFileFromURL(String urlString, boolean bIsWarFile) {
  	printKBDebug("getFileFromURL urlString = " + urlString);
    String fileFullPath = MainEntryPoint.baseDir;
    File fileToGet = null;
    File warFile = null;
    InputStream UrlInStream = null;
    InputStream agentUrlInStream = null;
    FileOutputStream outStream = null;
    FileOutputStream agentOutStream = null;
    String warFileFullPath = fileFullPath;
    try {
      URL url = new URL(urlString);
      String fileName = url.getFile();
      if(fileName.indexOf("/") != -1) fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
      fileFullPath = fileFullPath + fileName;
      fileToGet = new File(fileFullPath);
      String ext = fileToGet.toString().substring(fileToGet.toString().length() - 4, fileToGet.toString().length());
      if (ext.equals(".tgz")) {
        if (bIsWarFile) {
          warFileFullPath = fileFullPath;
          int dot = warFileFullPath.lastIndexOf('.');
          if (dot != -1) {
            warFileFullPath = warFileFullPath.substring(0, dot) + ".war"; // replace the extension
          }
          warFile = new File(warFileFullPath);
          if (warFile.exists()) {
            warFile.delete();
          }
        }
      }
      byte data[] = new byte[512];
      int dataRead = 0;
      UrlInStream = url.openStream();
      if (bIsWarFile && warFile != null) {
        warFile.createNewFile();
        outStream = new FileOutputStream(warFile);
      } else {
        fileToGet.createNewFile();
        outStream = new FileOutputStream(fileToGet);
      }
      while ((dataRead = UrlInStream.read(data)) > 0) {
        outStream.write(data, 0, dataRead);
      }
      
      // Also get QCCAgentInstallers.war from the same location
      if(bIsWarFile) {
      	fileFullPath = warFileFullPath;
      	printKBDebug("getFileFromURL fileFullPath = " + fileFullPath);
      	String strAgentURL = urlString.substring(0, urlString.length() - fileName.length()) + "QCCAgentInstallers.tgz";
      	printKBDebug("getFileFromURL strAgentURL = " + strAgentURL);
        URL agentURL = new URL(strAgentURL);
        String agentFullPath = MainEntryPoint.baseDir + "QCCAgentInstallers.war";
        printKBDebug("getFileFromURL agentFullPath = " + agentFullPath);
        File agentFileToGet = new File(agentFullPath);
        if(agentFileToGet.exists()) {
        	agentFileToGet.delete();
        }
        agentFileToGet.createNewFile();
        dataRead = 0;
        agentUrlInStream = agentURL.openStream();
        agentOutStream = new FileOutputStream(agentFileToGet);
        while ((dataRead = agentUrlInStream.read(data)) > 0) {
          agentOutStream.write(data, 0, dataRead);
        }
      }
    } catch (Exception e) {
      Trace.warn("getFileFromURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    } finally {
    	closeIOStreams(UrlInStream);
    	closeIOStreams(outStream);
    	closeIOStreams(agentUrlInStream);
    	closeIOStreams(agentOutStream);
    }

    return fileFullPath;
  }

  /*
   * Copies QConvergeConsole.war and QCCAgentInstallers.war into the installation directory above tomcatPath
   */
  public void updateInstalledWarFile(String qccWarFilePath, String tomcatPath) {
    // On Windows the installation directory is two levels above tomcatPath, otherwise one
    int slash = tomcatPath.lastIndexOf(System.getProperty("file.separator"));
    String osName = System.getProperty("os.name");
    String qccPath;

    if (osName != null && osName.toLowerCase().indexOf("windows") != -1) {
      String archPath = tomcatPath.substring(0, slash);
      slash = archPath.lastIndexOf(System.getProperty("file.separator"));
      qccPath = archPath.substring(0, slash);
    } else {
      qccPath = tomcatPath.substring(0, slash);
    }
    // update QConvergeConsole.war
    File qccWarFile = new File(qccWarFilePath);
    File installedQCCWarFile = new File(qccPath + System.getProperty("file.separator") + "QConvergeConsole.war");
    if (installedQCCWarFile.exists()) {
      installedQCCWarFile.delete();
    }
    if (qccWarFile.exists()) {
      Utilities.copyFile(qccWarFile, installedQCCWarFile);
    }

    // update QCCAgentInstallers.war
    String fileName = getFileName(qccWarFilePath);
    String agentWarFilePath = qccWarFilePath.substring(0, qccWarFilePath.length() - fileName.length()) + "QCCAgentInstallers.war";
    File agentWarFile = new File(agentWarFilePath);
    File installedAgentWarFile = new File(qccPath + System.getProperty("file.separator") + "QCCAgentInstallers.war");
    if (installedAgentWarFile.exists()) {
      installedAgentWarFile.delete();
    }
    if (agentWarFile.exists()) {
      Utilities.copyFile(agentWarFile, installedAgentWarFile);
    }
  }

  public String getCurrentPath() {
    // get current directory by creating a temporary file in it
    try {
      File current = new File("currentDir");
      current.createNewFile();
      String fullPath = current.getAbsolutePath();
      int slash = fullPath.lastIndexOf(System.getProperty("file.separator"));
      String currentPath = fullPath.substring(0, slash);
      current.delete();
      return currentPath;
    } catch (Exception e) {
      Trace.warn("getFileFromURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    }
  }

  public String replaceWarFile(String qccWarFilePath, boolean bLocal) {
    // update new QConvergeConsole.war
    String tomcatPath = getCurrentPath();
    File qccWarFile = new File(qccWarFilePath);
    if (qccWarFile.exists() && tomcatPath.length() > 0) {
      updateInstalledWarFile(qccWarFilePath, tomcatPath);

      String webappsPath = tomcatPath + System.getProperty("file.separator") + "webapps";
      File QCCFile = new File(webappsPath + System.getProperty("file.separator") + "QConvergeConsole.war");
      if (QCCFile.exists()) {
        QCCFile.delete();
      }

      if (qccWarFile.isFile()) {
        Utilities.copyFile(qccWarFile, QCCFile);
        if (!bLocal) {
          qccWarFile.delete();
        }

      } else {
        System.out.println("replaceWarFile()  NOT EXIST warFile : " + qccWarFilePath);
        return null;
      }

      // update QCCAgentInstallers.war
      String fileName = getFileName(qccWarFilePath);
      String agentWarFilePath = qccWarFilePath.substring(0, qccWarFilePath.length() - fileName.length()) + "QCCAgentInstallers.war";
      File agentWarFile = new File(agentWarFilePath);
      File agentFile = new File(webappsPath + System.getProperty("file.separator") + "QCCAgentInstallers.war");
      if (agentFile.exists()) {
        agentFile.delete();
      }
      if (agentWarFile.isFile()) {
        Utilities.copyFile(agentWarFile, agentFile);
        if (!bLocal) {
          agentWarFile.delete();
        }
      } else {
        System.out.println("replaceWarFile() Agent war file NOT EXIST : " + agentWarFilePath);
      }
    }

    return tomcatPath;
  }

  public int updateWarFile(String warFileName, boolean bLocal) {
    int ret = -1;
    synchronized (generalLock) {
      // only accept a file named QConvergeConsole.war
      String fileName = getFileName(warFileName);
      if (!fileName.equals("QConvergeConsole.war")) {
        return ret;
      }

      String tomcatPath = replaceWarFile(warFileName, bLocal);
      if (tomcatPath != null) {
        try {
          generalLock.wait(150000); // wait for the file to be copied and become operational
          return 0;
        } catch (Exception e) {
          Trace.warn("updateWarFile: Got interrupt during sleep");
          return ret;
        }
      }
    } // end synchronized

    return ret;
  }

  public synchronized String queryFCDriverURL(String osPrefix, String hbaPrefix, String archPrefix) {

    String m_adapterDriverUrl = "";

    if (osPrefix.length() > 0) {
      osPrefix = osPrefix + "_";
    }
    if (hbaPrefix.length() > 0) {
      hbaPrefix = hbaPrefix + "_";
    }
    if (archPrefix.length() > 0) {
      archPrefix = archPrefix + "_";
    }

    String hidden_driver_suffix = osPrefix + hbaPrefix + archPrefix + "hidden_drv";
    String hidden_version_suffix = osPrefix + hbaPrefix + archPrefix + "hidden_ver";

    System.out.println("QueryFCDriverURL: hidden_driver_suffix " + hidden_driver_suffix);

    URL hiddenFileUrl;
    InputStream urlInStream = null;
    FileOutputStream outStream = null;
    FileReader asciiReader = null;
    File tempWebFile = null;

    try {
      // Download the file
      tempWebFile = File.createTempFile("hidden", ".txt");
      hiddenFileUrl = new URL(Utilities.getProperty("web.supported.adapters.file.url"));

      int numberOfBytesRead;
      urlInStream = hiddenFileUrl.openStream();
      outStream = new FileOutputStream(tempWebFile);
      byte[] buf = new byte[1000];
      while ((numberOfBytesRead = urlInStream.read(buf)) > 0) {
        outStream.write(buf, 0, numberOfBytesRead);
      }

      // Read the whole file
      asciiReader = new FileReader(tempWebFile);
      char[] charBuff = new char[1000];
      StringBuffer wholeFileBuffer = new StringBuffer();
      while ((numberOfBytesRead = asciiReader.read(charBuff)) > 0) {
        wholeFileBuffer.append(String.valueOf(charBuff, 0, numberOfBytesRead));
      }

      // Tokenize the file contents into lines

      StringTokenizer fileParser = new StringTokenizer(wholeFileBuffer.toString(), "\n\r");
      while (fileParser.hasMoreTokens()) {
        String currLine = fileParser.nextToken().trim();

        // Look for Comments in the supported adapters file and skip
        if (currLine.indexOf("#") == 0) {
          continue;
        }

        StringTokenizer lineParser = new StringTokenizer(currLine, ",");
        String vendorId = null;
        String devId = null;
        String userFriendlyName = null;

        String driverHiddenName = null;
        String driverHiddenVersion = null;

        while (lineParser.hasMoreTokens()) {
          String currToken = lineParser.nextToken();
          StringTokenizer tokenParser = new StringTokenizer(currToken, "=");

          String fieldName = tokenParser.nextToken().trim();  // This is the id name, such as vendor_id
          String fieldValue = tokenParser.nextToken().trim(); // This is the value, such as 1077

          if (fieldName.equals("vendor_id")) {
            vendorId = fieldValue;
            continue;
          } else if (fieldName.equals("dev_id")) {
            devId = fieldValue;
            continue;
          } else if (fieldName.equals("adapter_name")) {
            userFriendlyName = fieldValue;
            continue;
          } else if (fieldName.equals(hidden_driver_suffix)) {

            driverHiddenName = fieldValue;
            m_adapterDriverUrl = driverHiddenName;
            continue;
          } else if (fieldName.equals(hidden_version_suffix)) {

            driverHiddenVersion = fieldValue;
            continue;
          }
        } // ends inner while loop
        if (vendorId == null || devId == null || userFriendlyName == null) {
          continue;
        }

        System.out.println("Got Driver Hidden Name:  " + driverHiddenName + ", Got Driver Hidden Version:  " + driverHiddenVersion + ".");
        if (driverHiddenName != null && driverHiddenVersion != null) {
          printKBDebug("QueryFCDriverURL: driverHiddenName " + driverHiddenName);
          printKBDebug("QueryFCDriverURL: driverHiddenVersion: " + driverHiddenVersion);
        }
      }
    } catch (Exception e) {
      System.out.println("queryFCDriverURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    } finally {
      if (tempWebFile != null) {
        tempWebFile.delete();
      }
      closeIOStreams(urlInStream);
      closeIOStreams(outStream);
      closeIOStreams(asciiReader);
    }

    return m_adapterDriverUrl;
  }

  private String getDateTime() {
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    Date date = new Date();
    return dateFormat.format(date);
  }

  public int LogToFile(String strToLog) {
    String logToFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "qccLog.txt";
    BufferedWriter bw = null;
    FileWriter fw = null;
    int ret = 1;

    try {
      // APPEND MODE SET HERE
      fw = new FileWriter(logToFile, true);
      bw = new BufferedWriter(fw);
      bw.newLine();
      bw.write(getDateTime() + " : ");
      bw.write(strToLog);
    } 
    catch (IOException ex) {
      System.out.println("LogToFile: failed code: ");
      ex.printStackTrace();
      ret = -1;
    } finally {
      try {
        try {
          if (bw != null) {
            bw.flush();
            bw.close();
          }
        } catch (Exception e) {
          System.err.println("Error closing buffered writer.");
        }
        if (fw != null) {
          fw.close();
        }
      } 
      catch (IOException ex) {
        ex.printStackTrace();
        ret = -1;
      }
    }
    
    return ret;
  }

  public Vector getBroadcastList() {
    Vector v = m_Broadcast.getBroadcastAddresses();
    String property = Utilities.getProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY);

    if (property != null && property.equalsIgnoreCase(HBAConstants.getString("true")))
      v.add("AUTOTRUE");
    else
      v.add("AUTOFALSE");
    return v;
  }

	@Override
	public synchronized ALARMList getFCAlarms(String hostName, long lSequence) {
		ORIALARMList oriAlarmList = new ORIALARMList();
		ALARMList retAlarmList = new ALARMList();
		retAlarmList.alarm = new ALARM();
		boolean bNullAlarm = false;

		boolean bLocalHost = false;
		String localHostName = "localhost";
		RPCThread rpct;

		if (hostName.equalsIgnoreCase("localhost") || isLocalHostMatch(hostName)) {
			bLocalHost = true;

			Trace.traceAt(Trace.LEVEL_EVENT, "getFCAlarms:  is Localhost.");
		}

		try {

			if (bLocalHost) {
				if ((rpct = (RPCThread) findClient(
						InetAddress.getByName(localHostName), FC_TYPE)) == null) {
					rpct = (RPCThread) findClient(InetAddress
							.getByName(hostName), FC_TYPE);
					Trace.traceAt(Trace.LEVEL_EVENT,
							"Pulling alarms from non LocalHost.");
				} else {
					Trace.traceAt(Trace.LEVEL_EVENT, "Pulling alarms from LocalHost.");
				}
			} else {
				rpct = (RPCThread) findClient(InetAddress.getByName(hostName),
						FC_TYPE);
				Trace.traceAt(Trace.LEVEL_EVENT, "Pulling alarms from non LocalHost.");
			}

			if (rpct != null) {
				Trace.warn("Getting FC alarms for Hostname:  " + hostName
						+ " start from sequence:  " + lSequence + ".");
				Alarm[] alarms = rpct.getAlarms(lSequence);

				if (alarms == null || alarms.length <= 0) {
					bNullAlarm = true;
				} else {
					com.rennemex.qms.hba.rpc.fc.ALARM tempALARM = null;

					for (int i = 0; i < alarms.length; i++) {
						if (i == 0) {
							oriAlarmList.alarm = (com.rennemex.qms.hba.rpc.fc.ALARM) alarms[i]
									.getInputObject();
							tempALARM = oriAlarmList.alarm;
						} else {
							tempALARM.next = (com.rennemex.qms.hba.rpc.fc.ALARM) alarms[i]
									.getInputObject();
							tempALARM = tempALARM.next;
						}
					}
				}
				clone(oriAlarmList, retAlarmList);

				if (bNullAlarm) {
					retAlarmList.alarm = new ALARM();
					String findHost = hostName + "," + hostName;
					char[] acFindHost = findHost.toCharArray();
					System.arraycopy(acFindHost, 0, retAlarmList.alarm.host, 0,
							acFindHost.length);
					retAlarmList.alarm.iType = -999;
				}
			}
		} catch (Exception ex) {
			Trace.warn("Unable to find host to collect alarms.");
		}

		Trace.warn("Returning FC alarms for Host:  " + hostName + ".");
		return retAlarmList;
	}

	@Override
	public synchronized byte[] getFileUploadBytes(String absPath, int iOffset) {
		Trace.warn("In getFileUploadBytes");
		byte[] data = null;
		File file = null;
		try {
			file = new File(absPath);

			if (file.exists() && file.canRead()) {

				data = new byte[65536];

				RandomAccessFile raf = null;

				try {
					raf = new RandomAccessFile(file, "r");
					Trace.warn("getFileUploadBytes/offset:  File Name:  " + absPath
							+ ", File Length " + (int) file.length() + " Bytes.");

					int iReadSize = 0;
					raf.seek(iOffset);
					iReadSize = raf.read(data, 0, data.length);

					if (iReadSize < data.length) {
						byte[] tempData = new byte[iReadSize];
						System.arraycopy(data, 0, tempData, 0, iReadSize);
						data = tempData;
					}

					Trace.warn("getFileUploadBytes/offset:  Read " + iReadSize
							+ " Bytes.");
				} catch (Exception ex) {
					Trace.warn("getFileUploadBytes/offset:  Got Exception:  "
							+ ex.toString() + ".");
					data = null;
				} finally {
					try {
						if (raf != null) {
							raf.close();
						}
					} catch (IOException e) {
						Trace.warn("getFileUploadBytes/offset: Error closing streams");
						data = null;
					}
				}
			}
		} catch (Exception exc) {
			Trace.warn("getFileUploadBytes/offset:  Got Exception:  "
					+ exc.toString() + ".");
			data = null;
		}

		Trace.warn("getFileUploadBytes/offset:  Returning Data.");
		Trace.warn("Out getFileUploadBytes");
		return data;
	}

	@Override
	public synchronized byte[] getFileUploadBytes(String absPath) {

		byte[] data = null;
		File file = new File(absPath);

		if (file.exists() && file.canRead()) {
			data = new byte[(int) file.length()];

			int iReadSize = 0;
			int iTotalRead = 0;

			FileInputStream is = null;
			try {
				is = new FileInputStream(file);

				while (iTotalRead < (int) file.length()) {
					iReadSize = is.read(data, iTotalRead, (int) file.length()
							- iTotalRead);
					iTotalRead += iReadSize;
				}

			} catch (Exception ex) {
				Trace.warn("getFileUploadBytes:  Got Exception:  "
						+ ex.toString() + ".");
				data = null;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					System.out
							.println("getFileUploadBytes: Error closing Streams");
				}
			}

		}

		Trace.warn("getFileUploadBytes:  Returning Data.");
		return data;
	}

	private void createDir(File dir) {
		if (!dir.exists()) {
			dir.mkdir();
		}
	}

	@Override
	public int setAppFileBytes(String prePath, String name, int iType,
			byte data[], int iMode) {
		int iStatus = 0;
		File file = null;

		if (iType == FILE_TYPE_HOST) {
			File hostDir = new File(prePath + "hosts");
			createDir(hostDir);
			file = new File(prePath + "hosts"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_TYPE_NVRAM) {
			File nvramDir = new File(prePath + "nvram");
			createDir(nvramDir);
			file = new File(prePath + "nvram"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_TYPE_FLASH) {
			File flashDir = new File(prePath + "flash");
			createDir(flashDir);
			file = new File(prePath + "flash"
					+ System.getProperty("file.separator") + name);
		} 
		else if (iType == FILE_TYPE_ESWTICH) {
			File eSwitchDir = new File(prePath + "eSwitch");
			createDir(eSwitchDir);
			file = new File(prePath + "eSwitch"
					+ System.getProperty("file.separator") + name);
		}
		else if (iType == FILE_TYPE_LOG_STATISTICS) {
			File statsDir = new File(prePath + "statistics");
			createDir(statsDir);
			file = new File(statsDir + System.getProperty("file.separator")
					+ name);
		} 
		else if (iType == FILE_TYPE_NVRAM_PARAMERTER_CHANGES) 
		{
			File parameterChangesDir = new File(prePath);
			try
			{
				createDir(parameterChangesDir);
				file = new File(parameterChangesDir + System.getProperty("file.separator")+ name);
			} catch (Exception e)
			{
				e.printStackTrace();
				Trace.warn("Unable to create directory: "+parameterChangesDir+ " for saving paramerter changes file.\n Error: "+e.getMessage());
			}
		} 
		else if (iType == FILE_TYPE_TRACE) 
		{
			File traceDir = new File(prePath+"trace");
			try
			{
				createDir(traceDir);
				file = new File(traceDir + System.getProperty("file.separator")+ name);
			} catch (Exception e)
			{
				e.printStackTrace();
				Trace.warn("Unable to create directory: "+traceDir+ " for saving paramerter changes file.\n Error: "+e.getMessage());
			}
		}else if (iType == FILE_TYPE_QUICK_LAUNCH) {
			File quickLaunchDir = new File(prePath + "quickLaunch");
			createDir(quickLaunchDir);
			file = new File(quickLaunchDir + System.getProperty("file.separator")
					+ name);
		} else {
			iStatus = FILE_INVALID_TYPE;
		}

		if (file != null) {

			FileOutputStream os = null;
			try {
				if (file.exists() && iMode == FILE_MODE_NO_OVERWRITE) {
					iStatus = FILE_EXISTS;
					return iStatus;
				}

				file.createNewFile();

				os = new FileOutputStream(file);
				Trace.warn("setAppFileBytes:  File Name:  "
						+ file.getAbsolutePath() + ", File Length "
						+ data.length + " Bytes.");
				os.write(data, 0, data.length);
				Trace.warn("setAppFileBytes:  Wrote " + data.length + " Bytes.");
			} catch (Exception ex) {
				Trace.warn("setAppFileBytes:  Got Exception:  "
						+ ex.toString() + ".");
				iStatus = -1;
			} finally {
				closeIOStreams(os);
			}
		} else {
			Trace.warn("setAppFileBytes:  Invalid file type.");
			iStatus = -1;
		}

		Trace.warn("setAppFileBytes:  Returning, Status:  " + iStatus + ".");
		return iStatus;
	}

	@Override
	public byte[] getAppFileBytes(String prePath, String name, int iType) {
		File file = null;

		if (iType == FILE_TYPE_HOST) {
			File hostDir = new File(prePath + "hosts");
			if (!hostDir.exists()) {
				hostDir.mkdir();
			}
			file = new File(prePath + "hosts"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_TYPE_NVRAM) {
			File nvramDir = new File(prePath + "nvram");
			if (!nvramDir.exists()) {
				nvramDir.mkdir();
			}
			file = new File(prePath + "nvram"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_TYPE_FLASH) {
			File flashDir = new File(prePath + "flash");
			if (!flashDir.exists()) {
				flashDir.mkdir();
			}
			file = new File(prePath + "flash"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_TYPE_NVRAM_PARAMETER_CONFIG) {
			File flashDir = new File(prePath);
			if (flashDir.exists()) {
				file = new File(prePath);
			}
		} else if (iType == FILE_TYPE_LOG_STATISTICS) {
			File statsDir = new File(prePath + "statistics");
			if (!statsDir.exists()) {
				statsDir.mkdir();
			}
			file = new File(prePath + "statistics"
					+ System.getProperty("file.separator") + name);
		}

		byte[] data = null;

		if (file != null && file.exists() && file.canRead()) {
			if (iType == FILE_TYPE_NVRAM_PARAMETER_CONFIG) {
				data = new byte[1024];
			} else {
				data = new byte[(int) file.length()];
			}

			int iReadSize = 0;
			int iTotalRead = 0;

			FileInputStream is = null;

			try {
				is = new FileInputStream(file);
				Trace.warn("getAppFileBytes:  File Name:  "
						+ file.getAbsolutePath() + ", File Length "
						+ (int) file.length() + " Bytes.");

				while (iTotalRead < (int) file.length()) {
					if (iType == FILE_TYPE_NVRAM_PARAMETER_CONFIG) {
						iReadSize = is.read(data, iTotalRead, 1024);
						Trace.warn("getAppFileBytes:  Read " + iReadSize
								+ " Bytes.");
						// only a single block is read for this type
						break;
					} else {
						iReadSize = is.read(data, iTotalRead, (int) file
								.length()
								- iTotalRead);
						Trace.warn("getAppFileBytes:  Read " + iReadSize
								+ " Bytes.");
						iTotalRead += iReadSize;
					}

					Trace.warn("getAppFileBytes:  Total Read " + iTotalRead
							+ " Bytes.");
				}

			} catch (Exception ex) {
				Trace.warn("getAppFileBytes:  Got Exception:  "
						+ ex.toString() + ".");
				data = null;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					Trace.warn("getAppFileBytes:  Error closing streams.");
				}
			}

		}

		Trace.warn("getAppFileBytes:  Returning Data.");
		return data;
	}

	@Override
	public String getAppFileList(String prePath, int iType) {
		File file = null;

		if (iType == FILE_TYPE_HOST) {
			File hostDir = new File(prePath + "hosts");
			if (!hostDir.exists()) {
				return "";
			}
			file = new File(prePath + "hosts");
		} else if (iType == FILE_TYPE_NVRAM) {
			File nvramDir = new File(prePath + "nvram");
			if (!nvramDir.exists()) {
				return "";
			}
			file = new File(prePath + "nvram");
		} else if (iType == FILE_TYPE_FLASH) {
			File flashDir = new File(prePath + "flash");
			if (!flashDir.exists()) {
				return "";
			}
			file = new File(prePath + "flash");
		}

		StringBuffer filesBuffer = new StringBuffer();
		String[] filesArray;

		if (file != null && file.exists() && file.isDirectory()) {
			filesArray = file.list();

			if (filesArray != null) {
				for (int i = 0; i < filesArray.length; i++) {
					filesBuffer.append(filesArray[i]);

					if (i + 1 < filesArray.length) {
						filesBuffer.append(",");
					}
				}
			}
		}

		Trace.warn("getAppFileList:  Returning Files:  "
				+ filesBuffer.toString() + ".");
		return filesBuffer.toString();
	}

	@Override
	public int deleteAppFile(String prePath, String name, int iType) {
		int iStatus = 0;
		File file = null;

		if (iType == FILE_TYPE_TEMP) {
			file = new File(prePath);
		} else if (iType == FILE_TYPE_HOST) {
			File hostDir = new File(prePath + "hosts");
			if (!hostDir.exists()) {
				hostDir.mkdir();
			}
			file = new File(prePath + "hosts"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_TYPE_NVRAM) {
			File nvramDir = new File(prePath + "nvram");
			if (!nvramDir.exists()) {
				nvramDir.mkdir();
			}
			file = new File(prePath + "nvram"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_TYPE_FLASH) {
			File flashDir = new File(prePath + "flash");
			if (!flashDir.exists()) {
				flashDir.mkdir();
			}
			file = new File(prePath + "flash"
					+ System.getProperty("file.separator") + name);
		} else if (iType == FILE_ADAPTERS_PROP_DEC) {
			file = new File(prePath + name);
		} else if (iType == FILE_TYPE_QUICK_LAUNCH) {
			File quickLaunchDir = new File(prePath + "quickLaunch");
			if (!quickLaunchDir.exists()) {
				quickLaunchDir.mkdir();
			}
			file = new File(quickLaunchDir + System.getProperty("file.separator")
					+ name);
		}

		if (file != null && file.exists() && file.canRead()) {
			try {
				file.delete();
				Trace.warn(" File removed successfully ");
			} catch (Exception ex) {
				iStatus = -1;
				Trace.warn("deleteAppFile:  Got Exception:  " + ex.toString()
						+ ".");
			}
		}
		Trace.warn("deleteAppFile:  Returning.");
		return iStatus;
	}

	@Override
	public synchronized byte[] getDefFileBytes(String name) {
		ZipFile tZipFile;
		boolean bFileFound = false;
		byte[] buffer = null;
		String confFileNameString;
		ZipEntry currZipEntry;
		InputStream tUnzipStream;

		tZipFile = null;
		try {
			tZipFile = new ZipFile(DEF_FILE_ZIP);
			Enumeration fileEnumeration = tZipFile.entries();

			while (!bFileFound && fileEnumeration.hasMoreElements()) {
				int offset = 0;
				currZipEntry = (ZipEntry) fileEnumeration.nextElement();
				if (currZipEntry.isDirectory()) {
					continue;
				}

				confFileNameString = name;
				String currentFileNameString = currZipEntry.getName();
				if (currentFileNameString.indexOf(confFileNameString) == -1) {
					continue;
				}

				buffer = new byte[256 + (int) currZipEntry.getSize()];
				tUnzipStream = tZipFile.getInputStream(currZipEntry);

				if (buffer != null && tUnzipStream != null) {
					int bytesRead;
					do {
						bytesRead = tUnzipStream.read(buffer, offset, buffer.length
								- offset);
						if (bytesRead <= 0) {
							break;
						} else {
							offset += bytesRead;
						}
					} while (true);

					if (offset > 0)
						bFileFound = true;

					tUnzipStream.close();
				}
			}
		} catch (Exception e) {
			Trace.warn("initDefArray(): Exception in main loop" + e
					+ e.toString() + ".");
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (tZipFile != null) {
					tZipFile.close();
				}
			} catch (IOException e) {
				System.out.println("getDefFileBytes: Error closing streams");
			}
		}

		if (bFileFound == false) {

			return null;
		}

		return buffer;
	}

	String decryptData(String encryptedDataString) {
		return encryptedDataString;
	}

	// Copies fields of o into the same-named fields of desto by reflection,
	// creating and filling nested objects as needed.
	public static Object clone(Object o, Object desto) {

		Class obj;
		Class destobj;

		if (o == null)
			return null;
		obj = o.getClass();

		while (!obj.equals(java.lang.Object.class)) {
			Field[] fields = obj.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				fields[i].setAccessible(true);

				try {

					destobj = desto.getClass();

					while (!destobj.equals(java.lang.Object.class)) {
						Field[] destfields = destobj.getDeclaredFields();
						for (int j = 0; j < destfields.length; j++) {

							destfields[j].setAccessible(true);

							if (fields[i].getName().equals(
									destfields[j].getName())) {

								if ((fields[i].getType().isPrimitive() && destfields[j]
										.getType().isPrimitive())

										|| (fields[i].getType().isArray() && destfields[j]
												.getType().isArray())) {

									if (destfields[j].getType().isArray()) {
										try {
											destfields[j].set(desto, fields[i]
													.get(o));

										} catch (IllegalArgumentException ie) {
											for (int k = 0; k < Array
													.getLength(destfields[j]
															.get(desto)); k++) {
												Object obj1 = Array.get(
														fields[i].get(o), k);

												Class[] partypes = new Class[] {};
												Class c = destfields[j]
														.getType()
														.getComponentType();

												Constructor ct = c
														.getConstructor(partypes);
												Object obj2 = ct.newInstance();

												clone(obj1, obj2);

												Array.set(destfields[j]
														.get(desto), k, obj2);
											}

										}
									}

									else
										destfields[j].set(desto, fields[i]
												.get(o));

								} else {

									Object o1 = fields[i].get(o);

									Object o2 = destfields[j].get(desto);

									if (o1 != null) {
										try {

											if (o2 == null) {
												if (o2 == null) {

													Class[] partypes = new Class[] {};
													Class c = destfields[j]
															.getType();
													Constructor ct = c
															.getConstructor(partypes);
													o2 = ct.newInstance();
													destfields[j].set(desto,
															o2);

												}
											}
										} catch (Exception e) {
											System.out
													.println("Unable to create object via constructor");
											System.out
													.println("Exception:  "
															+ e.toString());
										}
										clone(o1, o2);

									}
								}
								break;
							}
						}

						destobj = destobj.getSuperclass();
					}

				} catch (Exception e) {
					System.out.println("Got Exception:  " + e.toString());
				}
			}
			obj = obj.getSuperclass();
		}
		return desto;
	}

	@Override
	public Status refreshFC(String clientIP) {
		synchronized (FCSync) {
			String delims = ":";
			String commandString = null;
			StringTokenizer tokenizer = new StringTokenizer(clientIP, delims);
			clientIP = tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens()) {
				commandString = tokenizer.nextToken(delims);
				System.out.println("Got Command:  " + commandString + ".");
			}

			System.out.println("Trying to refersh FC Info:  " + clientIP + ".");

			Status response = new Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);

				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				RefreshConfigurationParams params = new RefreshConfigurationParams();
				if (commandString != null) {
					char[] charArray = commandString.toCharArray();
					System.arraycopy(charArray, 0, params.acReserved, 0,
							charArray.length);
					params.acReserved[charArray.length] = '\0';
				}

				Com com = new Com(null, 25, 2, params);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");

				PStatus info = (PStatus) com.getOutputObject();

				if (info == null) {
					System.out.println("FC Refresh failed:  " + clientIP + ".");
					return null;
				}

				clone(info.value, response);
				System.out.println("Good FC Refresh:  " + clientIP + ".");
				return response;
			} catch (Exception ex) {
				System.err.println("refreshFC: Unable to create client");
				return null;
			}
		}

	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status refreshiSCSI(String clientIP) { 
		synchronized(iSCSISync)
		{
			System.out.println("Trying to refresh iSCSI Info: " + " " + clientIP + ".");
			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("iSCSI Refresh failed: Accept Localhost Only " + clientIP + ".");
					return null;
				}
			}
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			ixRPCThread rpct=(ixRPCThread)findClient(addr,ISCSI_TYPE);
			if(rpct==null)
			{
				rpct=new ixRPCThread(addr, 351502);
				rpct.start();
				addClient(rpct,ISCSI_TYPE);
			}
			com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams refreshparam=new com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams();
			Com in = new Com(null, 23, 2, refreshparam);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, DEFAULT_COMM_POST_WAIT_INTERVAL);
			  else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.iscsi.PStatus iSCSIOp=(com.rennemex.qms.hba.rpc.iscsi.PStatus) in.getOutputObject();
			if (iSCSIOp != null) {
				com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
				clone(iSCSIOp.value, response);

				System.out.println("Good iSCSI Refresh: " + " " + clientIP + ".");
				return response;
				
			}
			}
			catch(Exception ex)
			{System.err.println("refreshiSCSI: Unable to create client");
			return null;}

			// RPC Failure
			System.out.println("iSCSI Refresh failed: " + " " + clientIP + ".");
			return null;
		}
	}
	
	@Override
	public HostInfo GetHostInfo(String clientIP) {

		synchronized(FCSync)
		{
			System.out.println("Trying to get FC Host Info: " + " " + clientIP + ".");

			HostInfo relInfo = new HostInfo();
			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("Get FC Host Info failed: Accept Localhost Only " + clientIP + ".");
					relInfo.acName = clientIP.toCharArray();
					relInfo.status = new Status();
					relInfo.status.iStatus = -18;
					return relInfo;
				}
			}
			
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			RPCThread rpct=(RPCThread)findClient(addr,FC_TYPE);
			boolean bNewClient = false;
			if(rpct==null)
			{
				rpct=new RPCThread(addr, 4397);
				rpct.start();
				bNewClient = true;
			}
			Com in = new Com(null, 5, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in,DEFAULT_COMM_POST_WAIT_INTERVAL);
			else
				System.out.println("The Thread is not running");
			PHostInfo info = (PHostInfo) in.getOutputObject();
			// The alarm poller polls every added client from its agent sequence: a new client is
			// added once that is the agent's (else its first poll replays the agent's older alarms).
			if (bNewClient) {
				if (info != null)
					rpct.setFCAgentSequence(info.value.iReserved);
				addClient(rpct,FC_TYPE);
			}
			if (info == null) {
				System.err.println("Get FC Host Info failed: " + " " + clientIP + ".");
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new Status();
				relInfo.status.iStatus = -9;
				return relInfo;
			}
			clone(info.value, relInfo);
			System.out.println("Good FC Host Info: " + " " + clientIP + ".");
			if(m_bFirstFCHostReq)
			{
				m_bFirstFCHostReq = false;
				rpct.setFCAgentSequence(info.value.iReserved);
			}
			
			relInfo.iReserved = (int)rpct.getFCSequence();
			
			return relInfo;
			}catch(Exception ex)
			{
				System.err.println("GetHostInfo: Unable to create client, Exception: " + " " + ex + ".");
			    ex.printStackTrace();
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new Status();
				relInfo.status.iStatus = -9;
			}
			return relInfo;
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo iSCSIGetHostInfo(String clientIP) {

		synchronized(iSCSISync)
		{
			System.out.println("Trying to get iSCSI Host Info:  " + clientIP + ".");

			com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo relInfo = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo();
			
			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("Get iSCSI Host Info Failed: Accept Localhost Only " + clientIP + ".");
					relInfo.acName = clientIP.toCharArray();
					relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
					relInfo.status.iStatus = -18;
					return relInfo;
				}
			}
			try
			{
			InetAddress addr=InetAddress.getByName(clientIP);
			ixRPCThread rpct=(ixRPCThread)findClient(addr,ISCSI_TYPE);
			if(rpct==null)
			{
				rpct=new ixRPCThread(addr, 351502);
				rpct.start();
				addClient(rpct,ISCSI_TYPE);
			}
			Com in = new Com(null, 5, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, DEFAULT_COMM_POST_WAIT_INTERVAL);
			  else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.iscsi.PHostInfo info = (com.rennemex.qms.hba.rpc.iscsi.PHostInfo) in.getOutputObject();
			if (info == null) {
				System.err.println("Get iSCSI Host Info Failed:  " + clientIP + ".");
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
				relInfo.status.iStatus = -9;
				return relInfo;
			}
		
			clone(info.value, relInfo);
			
			System.out.println("Good iSCSI Host Info:  " + clientIP + ".");
			return relInfo;
			}catch(Exception ex)
			{
				System.err.println("iSCSIGetHostInfo:  Unable to create client, Exception:  " + ex + ".");			
				ex.printStackTrace();
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
				relInfo.status.iStatus = -9;
			}
			return relInfo;
		}
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo EthernetGetHostInfo(String clientIP) {

		synchronized(EthSync)
		{
			System.out.println("Trying to get Ethernet Host Info: " + " " + clientIP + ".");

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo();

			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly))
			{
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println(" Get Ethernet Host Info Failed: Accept Localhost Only " + clientIP + ".");
					relInfo.acName = clientIP.toCharArray();
					relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
					relInfo.status.iStatus = -18;
					return relInfo;
				}			
			}
			
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			NetRPCThread rpct=(NetRPCThread)findClient(addr,ETH_TYPE);
			if(rpct==null)
			{
				rpct=new NetRPCThread(addr, 351504);
				rpct.start();
				addClient(rpct,ETH_TYPE);
			}
			Com in = new Com(null, 9, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, DEFAULT_COMM_POST_WAIT_INTERVAL);
			else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.ethernet.PHostInfo info = (com.rennemex.qms.hba.rpc.ethernet.PHostInfo) in.getOutputObject();
			if (info == null) {
				System.err.println(" Get Ethernet Host Info Failed:  " + clientIP + ".");
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
				relInfo.status.iStatus = -7;
				return relInfo;
			}
			clone(info.value, relInfo);
			if(m_bFirstNICHostReq)
			{
				m_bFirstNICHostReq = false;
				rpct.setEthAgentSequence(info.value.iReserved3);
			}
			relInfo.iReserved3 = (int)rpct.getEthSequence();
			System.out.println("Good Ethernet Host Info:  " + clientIP + ".");
			return relInfo;
			}catch(Exception ex)
			{
				System.err.println("EthernetGetHostInfo:  Unable to create client, Exception: " + " " + ex + ".");
				ex.printStackTrace();
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
				relInfo.status.iStatus = -7;
			}
			return relInfo;
		}
	}
	
	@Override
	public AdapterList GetAdapterList(String clientIP) {

		synchronized(FCSync)
		{
			System.out.println("Trying to get FC adapter list: " + " " + clientIP + ".");

			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("Get FC adapter list failed: Accept Localhost Only " + clientIP + ".");
					return null;
				}
			}

			AdapterList relInfo = new AdapterList();
			relInfo.value = new AdapterEntry();
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			RPCThread rpct=(RPCThread)findClient(addr,FC_TYPE);
			if(rpct==null)
			{
				rpct=new RPCThread(addr, 4397);
				rpct.start();
				addClient(rpct,FC_TYPE);
			}
			Com in = new Com(null, 6, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, DEFAULT_COMM_POST_WAIT_INTERVAL);
			else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.fc.AdapterList info = (com.rennemex.qms.hba.rpc.fc.AdapterList) in.getOutputObject();
			
			
			clone(info, relInfo);
			System.out.println("Good FC adapter list: " + " " + clientIP + ".");
			return relInfo;
			}catch(Exception ex)
			{
			System.err.println("GetAdapterList:  Unable to create client");
				return null;
			}
			
		}
	}

    /**
     * Collects adapter, host, SSD, port, device, LUN, cache and health details
     * from the FCA agent at the given address.
     *
     * @return the adapter list, or null if the agent could not be queried
     */
    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList GetFCAAdapterList(String clientIP) {

        synchronized (FCASync) {

            Trace.warn("Getting FCA Adapter List - clientIP: " + clientIP);

            String connectionHostName = "";

            com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList adapterList = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList();

            adapterList.value = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();

            com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry;

            adapterEntry = adapterList.value;

            adapterEntry.HostList = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();

            com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostEntry = adapterEntry.HostList;

            adapterEntry.ClusterList = new ClusterEntry();

            ClusterEntry clusterEntry = adapterEntry.ClusterList;

            adapterEntry.FcPortList = new FcPortEntry();

            FcPortEntry FcPortEntry1 = adapterEntry.FcPortList;

            adapterEntry.SsdDriveList = new SsdDriveEntry();

            SsdDriveEntry ssdEntry = adapterEntry.SsdDriveList;

            adapterEntry.DeviceList = new DeviceEntry();

            DeviceEntry deviceEntry = adapterEntry.DeviceList;


            /////////////////////
            // Populate Data
            /////////////////////

            PopulateData populateData = new PopulateData();

            Vector<BigInteger> m_isaAdapterList = new Vector<BigInteger>();

            Vector<Integer> m_ideviceInstanceForAccess = new Vector<Integer>();

            try {
                InetAddress Address = InetAddress.getByName(clientIP);

                FCARPCThread clientThread;
                if ((clientThread = (FCARPCThread) findClient(Address, FCA_TYPE)) == null) {
                    clientThread = new FCARPCThread(Address, 351523);
                    clientThread.start();
                    addClient(clientThread, FCA_TYPE);
                }

                for (int fcaInstance = 0; fcaInstance < 64; ++fcaInstance) {
                    qisa_header_t hdr = new qisa_header_t();
                    hdr.iHbaDeviceInstance = fcaInstance;
                    Com com1 = new Com(null, 201, 2, hdr);
                    if (clientThread.isAlive()) {
                        clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                    } else {
                        System.out.println("The Thread is not running");
                    }
                    qisa_get_config_t_ptr ptr = (qisa_get_config_t_ptr) com1.getOutputObject();

                    if (ptr == null)
                        continue;
                    int rv = ptr.value.status.eStatus.value;

                    // no adapter at this instance
                    if (rv == 1004) continue;

                    if (rv == 0) {

                        qisa_adapter_id_list_t adapterIdListHdr = new qisa_adapter_id_list_t();

                        adapterIdListHdr.hdr.adapter_id64 = ptr.value.config_info.adapter_id64;
                        adapterIdListHdr.hdr.iHbaDeviceInstance = fcaInstance;
                        adapterIdListHdr.hdr.iterationContext1 = 0;
                        adapterIdListHdr.hdr.iterationContext2 = 0;

                        while (adapterIdListHdr.hdr.iterationContext1 != -1) {

                            //
                            // Send request to RPC-Agent Thread
                            //
                            com1 = new Com(null, 101, 2, adapterIdListHdr);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                            } else {
                                System.out.println("The Thread is not running");
                            }

                            //
                            // Get response from RPC-Agent Thread
                            //
                            qisa_adapter_id_list_t_ptr AdapterIdList_ptr = (qisa_adapter_id_list_t_ptr) com1.getOutputObject();
                            if (AdapterIdList_ptr == null) break;

                            rv = AdapterIdList_ptr.value.status.eStatus.value;

                            if (rv == 0) {

                                int adapterIdx = 0;
                                while (adapterIdx < AdapterIdList_ptr.value.nAdapterIds) {

                                    //
                                    // ADD the "adapter.adapter_id" to "adapter list"
                                    //

                                    if (!m_isaAdapterList.contains(AdapterIdList_ptr.value.adapterIdList[adapterIdx].adapterId)) {
                                        m_isaAdapterList.add(AdapterIdList_ptr.value.adapterIdList[adapterIdx].adapterId);
                                        m_ideviceInstanceForAccess.add(fcaInstance);
                                    }

                                    adapterIdx++;
                                }
                            } else {
                                // stop when the agent no longer advances the iteration
                                if ((adapterIdListHdr.hdr.iterationContext1 == AdapterIdList_ptr.value.status.iterationContext1) &&
                                        (adapterIdListHdr.hdr.iterationContext2 == AdapterIdList_ptr.value.status.iterationContext2)) {
                                    break;
                                }
                            }

                            adapterIdListHdr.hdr.iterationContext1 = AdapterIdList_ptr.value.status.iterationContext1;
                            adapterIdListHdr.hdr.iterationContext2 = AdapterIdList_ptr.value.status.iterationContext2;
                        }
                    }
                }

                for (int idx = 0; idx < m_isaAdapterList.size(); idx++) {

                    //
                    // Get adapter info
                    //
                    qisa_header_t h;
                    h = new qisa_header_t();
                    h.adapter_id64 = m_isaAdapterList.get(idx);
                    h.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);
                    Com com1;
                    com1 = new Com(null, 201, 2, h);
                    if (clientThread.isAlive()) {
                        clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                    } else { System.out.println("The Thread is not running"); }
                    qisa_get_config_t_ptr adapterInfo = (qisa_get_config_t_ptr) com1.getOutputObject();


                    com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr1 = populateData.adapterInfo(adapterInfo);
                    if (ptr1 != null) {
                        for (int fcPort = 0; fcPort < ptr1.getM_fcPortCount(); fcPort++) {
                            int rv;

                            //Populates adapterEntry Values
                            adapterEntry.setM_acProductName(ptr1.getM_acProductName());
                            adapterEntry.setM_acSymbolicName(ptr1.getM_acSymbolicName());
                            adapterEntry.setM_acSerialNumber(ptr1.getM_acSerialNumber());
                            adapterEntry.setM_acHwVersionNumber(ptr1.getM_acHwVersionNumber());
                            adapterEntry.setM_acSwVersionNumber(ptr1.getM_acSwVersionNumber());
                            adapterEntry.setM_acUbootVersionNumber(ptr1.getM_acUbootVersionNumber());
                            adapterEntry.setM_acBiosVersionNumber(ptr1.getM_acBiosVersionNumber());
                            adapterEntry.setM_acEFIVersionNumber(ptr1.getM_acEFIVersionNumber());

                            adapterEntry.setM_isClusterMember(ptr1.isM_isClusterMember());
                            adapterEntry.setM_isClusterPrimary(ptr1.isM_isClusterPrimary());
                            adapterEntry.setM_isClusterSecondary(ptr1.isM_isClusterSecondary());

                            adapterEntry.setM_acAdapterId(ptr1.getM_acAdapterId());
                            adapterEntry.setM_fcaId(ptr1.getM_fcaId());
                            adapterEntry.setM_ideviceInstanceForAccess(m_ideviceInstanceForAccess.get(idx));

                            adapterEntry.setM_enableLocalSsdDataLun(ptr1.isM_enableLocalSsdDataLun());
                            adapterEntry.setM_enableWriteBackCache(ptr1.isM_enableWriteBackCache());
                            adapterEntry.setM_enableWriteThroughCache(ptr1.isM_enableWriteThroughCache());


                            //Populates clusterEntry Values

                            ClusterEntry clusterEntry1;
                            clusterEntry1 = populateData.clusterInfo(adapterInfo);
                            clusterEntry.setM_primaryIdForThisCluster(clusterEntry1.getM_primaryIdForThisCluster());
                            clusterEntry.setM_secondaryIdForThisCluster(clusterEntry1.getM_secondaryIdForThisCluster());
                            clusterEntry.setM_clusterId("");
                            if (adapterEntry.isM_isClusterMember())
                                clusterEntry.setM_clusterId(clusterEntry1.getM_clusterId());


                            //Populate Host Extra Info
                            com1 = new Com(null, 213, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                            } else { System.out.println("The Thread is not running"); }
                            qisa_get_host_info_t_ptr hostInfo = (qisa_get_host_info_t_ptr) com1.getOutputObject();

                            com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostInfo1;
                            hostInfo1 = populateData.hostInfo(hostInfo, adapterInfo, clientIP);
                            if (hostInfo1 != null) {
                                adapterEntry.setM_acDriverVersion(GeneralUtils.stripChars(new String(hostInfo.value.host_info.hostdriver)));
                                if (adapterEntry.getM_ideviceInstanceForAccess() == 0)
                                    hostEntry.connectionHostSerial = adapterEntry.getM_acSerialNumber();

                                hostEntry.connectionGroup = connectionGroup;
                                hostEntry.connectionValue = clientIP;

                                hostEntry.hostType = hostInfo1.hostType;
                                hostEntry.nodeName = hostInfo1.nodeName;
                                hostEntry.domainName = hostInfo1.domainName;
                                hostEntry.machine = hostInfo1.machine;
                                hostEntry.sysName = hostInfo1.sysName;
                                hostEntry.version = hostInfo1.version;
                                hostEntry.driverVersion = hostInfo1.driverVersion;
                                if (idx == 0) {
                                    connectionHostName = hostInfo1.nodeName;
                                }

                                com1 = new Com(null, 230, 2, h);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_get_host_pcie_stats_t_ptr hostStatsInfo = (qisa_get_host_pcie_stats_t_ptr) com1.getOutputObject();
                                if (hostStatsInfo != null &&
                                        hostStatsInfo.value.status.eStatus.value == 0) {

                                    hostEntry.setM_readDiffTime(hostStatsInfo.value.host_pcie_stats.ReadDiffTime);
                                    hostEntry.setM_writeDiffTime(hostStatsInfo.value.host_pcie_stats.WriteDiffTime);
                                    hostEntry.setM_readIOCount(hostStatsInfo.value.host_pcie_stats.ReadIOCount);
                                    hostEntry.setM_readBytesCount(hostStatsInfo.value.host_pcie_stats.ReadBytesCount);
                                    hostEntry.setM_writeIOCount(hostStatsInfo.value.host_pcie_stats.WriteIOCount);
                                    hostEntry.setM_writeBytesCount(hostStatsInfo.value.host_pcie_stats.WriteBytesCount);
                                    hostEntry.setM_avgReadIOsPerSec(hostStatsInfo.value.host_pcie_stats.AvgReadIOsPerSec);
                                    hostEntry.setM_minReadIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MinReadIOSizeBytes);
                                    hostEntry.setM_maxReadIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MaxReadIOSizeBytes);
                                    hostEntry.setM_avgReadIOSizeBytes(hostStatsInfo.value.host_pcie_stats.AvgReadIOSizeBytes);
                                    hostEntry.setM_avgReadBndwthBytes(hostStatsInfo.value.host_pcie_stats.AvgReadBndwthBytes);
                                    hostEntry.setM_readIODelaySumOvrfl(hostStatsInfo.value.host_pcie_stats.ReadIODelaySumOvrfl);
                                    hostEntry.setM_minReadIOLtncy(hostStatsInfo.value.host_pcie_stats.MinReadIOLtncy);
                                    hostEntry.setM_maxReadIOLtncy(hostStatsInfo.value.host_pcie_stats.MaxReadIOLtncy);
                                    hostEntry.setM_avgReadIOLtncy(hostStatsInfo.value.host_pcie_stats.AvgReadIOLtncy);
                                    hostEntry.setM_curReadIOOutstd(hostStatsInfo.value.host_pcie_stats.CurReadIOOutstd);
                                    hostEntry.setM_avgWriteIOsPerSec(hostStatsInfo.value.host_pcie_stats.AvgWriteIOsPerSec);
                                    hostEntry.setM_minWriteIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MinWriteIOSizeBytes);
                                    hostEntry.setM_maxWriteIOSizeBytes(hostStatsInfo.value.host_pcie_stats.MaxWriteIOSizeBytes);
                                    hostEntry.setM_avgWriteIOSizeBytes(hostStatsInfo.value.host_pcie_stats.AvgWriteIOSizeBytes);
                                    hostEntry.setM_avgWriteBndwthBytes(hostStatsInfo.value.host_pcie_stats.AvgWriteBndwthBytes);
                                    hostEntry.setM_writeIODelaySumOvrfl(hostStatsInfo.value.host_pcie_stats.WriteIODelaySumOvrfl);
                                    hostEntry.setM_minWriteIOLtncy(hostStatsInfo.value.host_pcie_stats.MinWriteIOLtncy);
                                    hostEntry.setM_maxWriteIOLtncy(hostStatsInfo.value.host_pcie_stats.MaxWriteIOLtncy);
                                    hostEntry.setM_avgWriteIOLtncy(hostStatsInfo.value.host_pcie_stats.AvgWriteIOLtncy);
                                    hostEntry.setM_curWriteIOOutstd(hostStatsInfo.value.host_pcie_stats.CurWriteIOOutstd);
                                }

                                int ideviceInstanceForAccess = m_ideviceInstanceForAccess.get(idx);

                                com1 = new Com(null, 1, 2, ideviceInstanceForAccess);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_agent_version_info_t_ptr ppRPCAgentVersionInfo = (qisa_agent_version_info_t_ptr) com1.getOutputObject();

                                rv = ppRPCAgentVersionInfo.value.status.eStatus.value;


                                if (rv == 0) {
                                    String agentVer = "";
                                    agentVer += "2.";
                                    agentVer += ppRPCAgentVersionInfo.value.nQisaInterface;
                                    agentVer += ".";
                                    agentVer += ppRPCAgentVersionInfo.value.nQisaBranch;
                                    agentVer += ".";
                                    agentVer += ppRPCAgentVersionInfo.value.nBuild;
                                    hostEntry.agentVersion = agentVer;
                                    hostEntry.agentUsedToConnect = agentVer;
                                } else {
                                    hostEntry.agentVersion = FcaReturnStatusToText.getStatus(rv);
                                }

                                if (rv == 0) {
                                    if (!connectionHostName.equalsIgnoreCase(hostInfo1.nodeName)) {
                                        hostEntry.agentVersion = "In-band";
                                    }
                                }
                            }

                            //Populate SSD Info First

                            qisa_drive_id_list_t driveIdList = new qisa_drive_id_list_t();
                            driveIdList.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                            driveIdList.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                            driveIdList.hdr.iterationContext1 = 0;
                            driveIdList.hdr.iterationContext2 = 0;


                            while (driveIdList.hdr.iterationContext1 != -1) {
                                com1 = new Com(null, 104, 2, driveIdList);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_drive_id_list_t_ptr driveIdList_ptr = (qisa_drive_id_list_t_ptr) com1.getOutputObject();
                                rv = driveIdList_ptr.value.status.eStatus.value;
                                // no drives found
                                if (rv == 194) break;

                                if (rv == 0) {

                                    int drive = 0;
                                    while (drive < driveIdList_ptr.value.nDriveIds) {

                                        qisa_drive_id_input_t driveIdInput = new qisa_drive_id_input_t();

                                        driveIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                        driveIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                        driveIdInput.drive_id.idSize = driveIdList_ptr.value.driveIdList[drive].idSize;
                                        driveIdInput.drive_id.wwuln_code_set = driveIdList_ptr.value.driveIdList[drive].wwuln_code_set;
                                        driveIdInput.drive_id.wwuln_len = driveIdList_ptr.value.driveIdList[drive].wwuln_len;

                                        System.arraycopy(driveIdList_ptr.value.driveIdList[drive].wwuln, 0, driveIdInput.drive_id.wwuln, 0, 256);

                                        //
                                        // Get Storage Drive info
                                        //
                                        com1 = new Com(null, 217, 2, driveIdInput);
                                        if (clientThread.isAlive()) {
                                            clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                        } else { System.out.println("The Thread is not running"); }
                                        qisa_get_storage_drive_t_ptr ptr_SSD = (qisa_get_storage_drive_t_ptr) com1.getOutputObject();

                                        SsdDriveEntry ssdDriveEntry;
                                        ssdDriveEntry = populateData.ssdInfo(ptr_SSD, null);

                                        if (ssdDriveEntry != null) {
                                            ssdEntry.driveStatus = ssdDriveEntry.driveStatus;
                                            ssdEntry.productId = ssdDriveEntry.productId;
                                            ssdEntry.revisionLevel = ssdDriveEntry.revisionLevel;
                                            ssdEntry.vendorId = ssdDriveEntry.vendorId;
                                            ssdEntry.driveId = ssdDriveEntry.driveId;
                                            ssdEntry.driveIdStr = ssdDriveEntry.driveIdStr;
                                            ssdEntry.driveSize = ssdDriveEntry.driveSize;
                                            ssdEntry.m_isOnline = ssdDriveEntry.m_isOnline;
                                            ssdEntry.m_isPCIESSD = ssdDriveEntry.m_isPCIESSD;
                                            ssdEntry.m_isSecurityLocked = ssdDriveEntry.m_isSecurityLocked;
                                            ssdEntry.m_isStateConflict = ssdDriveEntry.m_isStateConflict;

                                        }
                                        //Get smart info


                                        driveIdInput = new qisa_drive_id_input_t();

                                        driveIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                        driveIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                        driveIdInput.drive_id.idSize = driveIdList_ptr.value.driveIdList[drive].idSize;
                                        driveIdInput.drive_id.wwuln_code_set = driveIdList_ptr.value.driveIdList[drive].wwuln_code_set;
                                        driveIdInput.drive_id.wwuln_len = driveIdList_ptr.value.driveIdList[drive].wwuln_len;

                                        System.arraycopy(driveIdList_ptr.value.driveIdList[drive].wwuln, 0, driveIdInput.drive_id.wwuln, 0, 256);

                                        com1 = new Com(null, 220, 2, driveIdInput);
                                        if (clientThread.isAlive()) {
                                            clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                        } else { System.out.println("The Thread is not running"); }

                                        qisa_get_smart_info_t_ptr smartInfoList = (qisa_get_smart_info_t_ptr) com1.getOutputObject();
                                        rv = smartInfoList.value.status.eStatus.value;

                                        if (rv == 0) {

                                            //Populate the SSD Smart Info List first

                                            ssdEntry.SsdSmartInfoList = new SsdSmartInfoEntry();
                                            SsdSmartInfoEntry smartEntry = ssdEntry.SsdSmartInfoList;


                                            SsdDriveEntry ssdSmartInfoListTemp;
                                            ssdSmartInfoListTemp = populateData.ssdInfo(null, smartInfoList);
                                            SsdSmartInfoEntry ssdSmartInfoTemp = ssdSmartInfoListTemp.SsdSmartInfoList;
                                            while (ssdSmartInfoTemp != null) {

                                                smartEntry.attributeId = ssdSmartInfoTemp.attributeId;
                                                smartEntry.attributeName = ssdSmartInfoTemp.attributeName;
                                                smartEntry.attributeFlag = ssdSmartInfoTemp.attributeFlag;
                                                smartEntry.attributeCurrentValue = ssdSmartInfoTemp.attributeCurrentValue;
                                                smartEntry.attributeWorstValue = ssdSmartInfoTemp.attributeWorstValue;
                                                smartEntry.attributeThresholdValue = ssdSmartInfoTemp.attributeThresholdValue;
                                                smartEntry.attributeRawValue = ssdSmartInfoTemp.attributeRawValue;

                                                if (ssdSmartInfoTemp.next != null) {
                                                    smartEntry.next = new SsdSmartInfoEntry();
                                                    smartEntry = smartEntry.next;
                                                }
                                                ssdSmartInfoTemp = ssdSmartInfoTemp.next;
                                            }

                                        }

                                        drive++;
                                    }
                                    driveIdList.hdr.iterationContext1 = driveIdList_ptr.value.status.iterationContext1;
                                    driveIdList.hdr.iterationContext2 = driveIdList_ptr.value.status.iterationContext2;

                                    if (driveIdList.hdr.iterationContext1 != -1) {
                                        ssdEntry.next = new SsdDriveEntry();
                                        ssdEntry = ssdEntry.next;
                                    }

                                }
                            }


                            //Get the Adapter's FC port info for this port index

                            qisa_port_id_input_t portIdInput = new qisa_port_id_input_t();
                            portIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;
                            portIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);
                            portIdInput.port_id.port_type = (char) 0;
                            portIdInput.port_id.port_index = (char) (fcPort);
                            com1 = new Com(null, 208, 2, portIdInput);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                            } else { System.out.println("The Thread is not running"); }
                            qisa_fc_port_t_ptr port = (qisa_fc_port_t_ptr) com1.getOutputObject();


                            rv = port.value.status.eStatus.value;
                            if (rv == 0) {

                                FcPortEntry FcPortEntry2;
                                FcPortEntry2 = populateData.fcPortInfo(port, null);
                                FcPortEntry1.iPortNumber = FcPortEntry2.iPortNumber;
                                FcPortEntry1.ePortStatus = FcPortEntry2.ePortStatus;
                                if (0 != (port.value.port_info.link_status & 1)) {
                                    FcPortEntry1.eLinkStatus = "LINK_UP";
                                    adapterEntry.status.iStatus = 0x8000;
                                } else {
                                    FcPortEntry1.eLinkStatus = "LINK_DOWN";
                                    adapterEntry.status.iStatus = 1;
                                }
                                FcPortEntry1.prgmdLinkRate = FcPortEntry2.prgmdLinkRate;
                                FcPortEntry1.currentLinkRate = FcPortEntry2.currentLinkRate;
                                FcPortEntry1.connectionMode = FcPortEntry2.connectionMode;
                                FcPortEntry1.fcMode = FcPortEntry2.fcMode;
                                FcPortEntry1.programmedConnectionOption = FcPortEntry2.programmedConnectionOption;
                                FcPortEntry1.iExecutionThrottle = port.value.port_info.exec_throttle;
                                FcPortEntry1.frameSize = FcPortEntry2.frameSize;
                                FcPortEntry1.wwnn = FcPortEntry2.wwnn;
                                FcPortEntry1.wwpn = FcPortEntry2.wwpn;
                                FcPortEntry1.portId = FcPortEntry2.portId;


                                FcPortEntry FcPortEntry3;
                                //Populates SFP Info for the Adapter
                                com1 = new Com(null, 209, 2, portIdInput);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_sfp_t_ptr sfpInfo = (qisa_sfp_t_ptr) com1.getOutputObject();

                                rv = sfpInfo.value.status.eStatus.value;
                                if (rv == 0) {

                                    FcPortEntry3 = populateData.fcPortInfo(null, sfpInfo);
                                    FcPortEntry1.sfpAttached = FcPortEntry3.sfpAttached;
                                    FcPortEntry1.sfpState = FcPortEntry3.sfpState;

                                }
                                //Get SFP raw data
                                com1 = new Com(null, 221, 2, portIdInput);
                                if (clientThread.isAlive()) {
                                    clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                } else { System.out.println("The Thread is not running"); }
                                qisa_get_sfp_data_t_ptr ptr2 = (qisa_get_sfp_data_t_ptr) com1.getOutputObject();

                                rv = ptr2.value.status.eStatus.value;
                                if (ptr2 != null) {
                                    if (rv == 0) {
                                        for (int i = 0; i < 512; i++) {
                                            FcPortEntry1.sfpRawData[i] = (byte) ptr2.value.sfp_data.SfpData[i];

                                        }

                                    }
                                }


                                qisa_device_id_list_t devIdList = new qisa_device_id_list_t();

                                devIdList.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                devIdList.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                devIdList.hdr.iterationContext1 = 0;
                                devIdList.hdr.iterationContext2 = 0;


                                while (devIdList.hdr.iterationContext1 != -1) {
                                    com1 = new Com(null, 102, 2, devIdList);
                                    if (clientThread.isAlive()) {
                                        clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                    } else {
                                        System.out.println("The Thread is not running");
                                    }
                                    qisa_device_id_list_t_ptr DevIdList_ptr = (qisa_device_id_list_t_ptr) com1.getOutputObject();

                                    rv = DevIdList_ptr.value.status.eStatus.value;
                                    if (rv == 0) {
                                        int j = 0;
                                        while (j < DevIdList_ptr.value.nDevIds) {
                                            if (DevIdList_ptr.value.deviceIdList[j].protocolType.value == 0) {
                                                switch (DevIdList_ptr.value.deviceIdList[j].idType.value) {
                                                    case 2:
                                                    case 3: {

                                                        //
                                                        // Get Target info
                                                        //
                                                        qisa_target_id_input_t targetIdInput = new qisa_target_id_input_t();
                                                        targetIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;
                                                        targetIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);
                                                        targetIdInput.hdr.iterationContext1 = 0;
                                                        targetIdInput.hdr.iterationContext2 = 0;
                                                        targetIdInput.target_id.idType.value = 2;
                                                        targetIdInput.target_id.protocolType.value = 0;
                                                        targetIdInput.target_id.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                        targetIdInput.target_id.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;

                                                        com1 = new Com(null, 205, 2, targetIdInput);
                                                        if (clientThread.isAlive()) {
                                                            clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                                        } else { System.out.println("The Thread is not running"); }
                                                        qisa_tgt_dev_t_ptr devInfo = (qisa_tgt_dev_t_ptr) com1.getOutputObject();

                                                        rv = devInfo.value.status.eStatus.value;
                                                        if (rv == 0) {

                                                            boolean add_Dev = false;

                                                            DeviceEntry devEntry;
                                                            devEntry = populateData.deviceInfo(devInfo, port);
                                                            if (devEntry.isDiscoveredOnPort_1 && fcPort == 0) {
                                                                devEntry.isDiscoveredOnPort_1 = true;
                                                                add_Dev = true;

                                                            } else if (devEntry.isDiscoveredOnPort_2 && fcPort == 1) {
                                                                devEntry.isDiscoveredOnPort_2 = true;
                                                                add_Dev = true;

                                                            }

                                                            if (add_Dev) {

                                                                deviceEntry.portNumber = devEntry.portNumber;
                                                                deviceEntry.protocolType = devEntry.protocolType;
                                                                deviceEntry.acWwpn = devEntry.acWwpn;
                                                                deviceEntry.acWwnn = devEntry.acWwnn;
                                                                deviceEntry.acPortId = devEntry.acPortId;
                                                                deviceEntry.isOnline = devEntry.isOnline;
                                                                deviceEntry.isMapped = devEntry.isMapped;
                                                                deviceEntry.ePortalMode = devEntry.ePortalMode;
                                                                deviceEntry.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;
                                                                deviceEntry.idData = new char[deviceEntry.idSize];
                                                                deviceEntry.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                                deviceEntry.vpGroupIndex = devInfo.value.tgt_dev_info.tgt_vp_idx;


                                                                //
                                                                // Get Lun Id list for one Target info
                                                                //
                                                                qisa_lun_id_list_for_one_target_t lunIdList = new qisa_lun_id_list_for_one_target_t();

                                                                lunIdList.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                                                lunIdList.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                                                lunIdList.hdr.iterationContext1 = 0;
                                                                lunIdList.hdr.iterationContext2 = 0;
                                                                lunIdList.targetId.idType.value = 3;
                                                                lunIdList.targetId.protocolType.value = 0;
                                                                lunIdList.targetId.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                                lunIdList.targetId.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;


                                                                deviceEntry.LunList = new LunEntry();
                                                                LunEntry lunEntry;
                                                                lunEntry = deviceEntry.LunList;

                                                                while (lunIdList.hdr.iterationContext1 != -1) {
                                                                    com1 = new Com(null, 103, 2, lunIdList);
                                                                    if (clientThread.isAlive()) {
                                                                        clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                                                    } else {
                                                                        System.out.println("The Thread is not running");
                                                                    }
                                                                    qisa_lun_id_list_for_one_target_t_ptr lunIdList_ptr = (qisa_lun_id_list_for_one_target_t_ptr) com1.getOutputObject();

                                                                    rv = lunIdList_ptr.value.status.eStatus.value;
                                                                    if (rv == 0) {
                                                                        System.out.println("**** nLunIds: " + lunIdList_ptr.value.lunIdsRsp.nLunIds);


                                                                        int k = 0;
                                                                        while (k < lunIdList_ptr.value.lunIdsRsp.nLunIds) {

                                                                            qisa_lun_id_input_t lunIdInput = new qisa_lun_id_input_t();
                                                                            lunIdInput.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                                                            lunIdInput.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                                                            lunIdInput.hdr.iterationContext1 = 0;
                                                                            lunIdInput.hdr.iterationContext2 = 0;
                                                                            lunIdInput.lun_id.iLogicalUnitNumber = lunIdList_ptr.value.lunIdsRsp.LunIds[k];
                                                                            lunIdInput.lun_id.vpGroupIndex = devInfo.value.tgt_dev_info.tgt_vp_idx;

                                                                            // Populate Target ID as input
                                                                            lunIdInput.lun_id.targetID.idType.value = 3;
                                                                            lunIdInput.lun_id.targetID.protocolType.value = 0;
                                                                            lunIdInput.lun_id.targetID.idData = DevIdList_ptr.value.deviceIdList[j].idData;
                                                                            lunIdInput.lun_id.targetID.idSize = DevIdList_ptr.value.deviceIdList[j].idSize;

                                                                            com1 = new Com(null, 206, 2, lunIdInput);
                                                                            if (clientThread.isAlive()) {
                                                                                clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                                                            } else { System.out.println("The Thread is not running"); }
                                                                            qisa_lun_t_ptr lunInfo = (qisa_lun_t_ptr) com1.getOutputObject();


                                                                            rv = lunInfo.value.status.eStatus.value;

                                                                            if (rv == 0) {
                                                                                LunEntry lunEntry1;
                                                                                lunEntry1 = populateData.lunInfo(lunInfo, devInfo, adapterInfo, null, null);


                                                                                lunEntry.setM_lunNumber(lunEntry1.getM_lunNumber());
                                                                                lunEntry.setM_acWwnn(lunEntry1.getM_acWwnn());
                                                                                lunEntry.setM_acWwpn(lunEntry1.getM_acWwpn());
                                                                                lunEntry.setM_clusterCacheAdapter(lunEntry1.getM_clusterCacheAdapter());

                                                                                lunEntry.setM_lunSize(lunEntry1.getM_lunSize());
                                                                                lunEntry.setM_eLunType(lunEntry1.getM_eLunType());
                                                                                lunEntry.setM_acVendorId(lunEntry1.getM_acVendorId());
                                                                                deviceEntry.acVendorId = lunEntry1.getM_acVendorId();
                                                                                lunEntry.setM_acProductId(lunEntry1.getM_acProductId());
                                                                                deviceEntry.acProductId = lunEntry1.getM_acProductId();

                                                                                lunEntry.setM_acProductId(lunEntry1.getM_acProductId());
                                                                                deviceEntry.acProductId = lunEntry1.getM_acProductId();
                                                                                lunEntry.setM_acProductRevision(lunEntry1.getM_acProductRevision());
                                                                                deviceEntry.acRevisionLevel = lunEntry1.getM_acProductRevision();
                                                                                lunEntry.setM_acLunPage80SerialNumber(lunEntry1.getM_acLunPage80SerialNumber());
                                                                                deviceEntry.acLunPage80SerialNumber = lunEntry1.getM_acLunPage80SerialNumber();
                                                                                lunEntry.setM_acWwuln(lunEntry1.getM_acWwuln());
                                                                                lunEntry.setM_acPortId(lunEntry1.getM_acPortId());
                                                                                lunEntry.setM_isOnline(lunEntry1.isM_isOnline());
                                                                                lunEntry.setM_eMirrorState(lunEntry1.getM_eMirrorState());
                                                                                lunEntry.setM_isCacheSynchronizing(lunEntry1.isM_isCacheSynchronizing());

                                                                                boolean isCached = false;

                                                                                lunEntry.setM_isSanLun(false);
                                                                                lunEntry.setM_isSSDLun(false);

                                                                                qisa_wwuln_id_input_t input = new qisa_wwuln_id_input_t();
                                                                                input.hdr.adapter_id64 = adapterInfo.value.config_info.adapter_id64;   // Used for routing to adapter
                                                                                input.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter
                                                                                input.wwuln_id.wwuln_len = lunInfo.value.lun_info.wwuln_size;

                                                                                System.arraycopy(lunInfo.value.lun_info.wwuln, 0, input.wwuln_id.wwuln, 0, lunInfo.value.lun_info.wwuln_size);

                                                                                lunEntry.setM_isNonRotatingMedium(isBitSet(lunInfo.value.lun_info.lun_state, 268435456));
                                                                                lunEntry.setM_isExternalCacheStoreLun(isBitSet(lunInfo.value.lun_info.lun_state, 134217728));

                                                                                if (isSanLun(lunInfo.value.lun_info)) {

                                                                                    lunEntry.setM_isSanLun(true);
                                                                                    com1 = new Com(null, 215, 2, input);
                                                                                    if (clientThread.isAlive()) {
                                                                                        clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                                                                    } else { System.out.println("The Thread is not running"); }
                                                                                    qisa_lun_cache_params_t_ptr ptrCache = (qisa_lun_cache_params_t_ptr) com1.getOutputObject();


                                                                                    rv = ptrCache.value.status.eStatus.value;


                                                                                    if (rv == 140 || rv == 0) {

                                                                                        LunEntry lunEntry1_2;
                                                                                        lunEntry1_2 = populateData.lunInfo(lunInfo, null, null, ptrCache, null);
                                                                                        lunEntry.setM_ui64MaxCacheBytes(lunEntry1_2.getM_ui64MaxCacheBytes());

                                                                                        lunEntry.setM_minReadSizeToBeCached(lunEntry1_2.getM_minReadSizeToBeCached());

                                                                                        lunEntry.setM_maxReadSizeToBeCached(lunEntry1_2.getM_maxReadSizeToBeCached());

                                                                                        lunEntry.setM_minWriteSizeToBeCached(lunEntry1_2.getM_minWriteSizeToBeCached());

                                                                                        lunEntry.setM_maxWriteSizeToBeCached(lunEntry1_2.getM_maxWriteSizeToBeCached());

                                                                                        lunEntry.setM_ui64MaxCacheBytes(lunEntry1_2.getM_ui64MaxCacheBytes());

                                                                                        lunEntry.setM_cacheProfileType(lunEntry1_2.getM_cacheProfileType());

                                                                                        lunEntry.setM_defaultMinReadSizeToBeCached(lunEntry1_2.getM_defaultMinReadSizeToBeCached());
                                                                                        lunEntry.setM_defaultMaxReadSizeToBeCached(lunEntry1_2.getM_defaultMaxReadSizeToBeCached());
                                                                                        lunEntry.setM_defaultMinWriteSizeToBeCached(lunEntry1_2.getM_defaultMinWriteSizeToBeCached());
                                                                                        lunEntry.setM_defaultMaxWriteSizeToBeCached(lunEntry1_2.getM_defaultMaxWriteSizeToBeCached());

                                                                                        lunEntry.setM_eCacheState(lunEntry1_2.getM_eCacheState());
                                                                                        lunEntry.setM_mirrorCacheAdapter(lunEntry1_2.getM_mirrorCacheAdapter());

                                                                                        if (isLunCached(lunInfo.value.lun_info.lun_pars)) {

                                                                                            isCached = true;
                                                                                            lunEntry.setM_cacheProfileType(lunEntry1_2.getM_cacheProfileType());

                                                                                        }
                                                                                    }


                                                                                } else if (!isBitSet(lunInfo.value.lun_info.lun_state, 16777216)) {


                                                                                    com1 = new Com(null, 207, 2, lunIdInput);
                                                                                    if (clientThread.isAlive()) {
                                                                                        clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                                                                    } else { System.out.println("The Thread is not running"); }
                                                                                    qisa_get_ssd_lun_info_t_ptr ptrSsdLun = (qisa_get_ssd_lun_info_t_ptr) com1.getOutputObject();


                                                                                    rv = lunInfo.value.status.eStatus.value;
                                                                                    if (rv == 0) {

                                                                                        LunEntry lunEntryTemp;

                                                                                        lunEntryTemp = populateData.ssdLunInfo(ptrSsdLun);
                                                                                        lunEntry.setM_ui64SsdLunSize(lunEntryTemp.getM_ui64SsdLunSize());

                                                                                        lunEntry.setM_peerIsaHbaId(lunEntryTemp.getM_peerIsaHbaId());

                                                                                        lunEntry.setM_isReadOnly(lunEntryTemp.isM_isReadOnly());

                                                                                        lunEntry.setM_eSsdLunMirrorType(lunEntryTemp.getM_eSsdLunMirrorType());

                                                                                        lunEntry.setM_acSymbolicName(lunEntryTemp.getM_acSymbolicName());

                                                                                        lunEntry.setM_showLun(lunEntryTemp.isM_showLun());

                                                                                        lunEntry.setM_isSSDLun(true);

                                                                                    }


                                                                                }

                                                                                com1 = new Com(null, 218, 2, lunIdInput);
                                                                                if (clientThread.isAlive()) {
                                                                                    clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                                                                } else { System.out.println("The Thread is not running"); }
                                                                                qisa_get_lun_path_t_ptr ptrLunPath = (qisa_get_lun_path_t_ptr) com1.getOutputObject();

                                                                                rv = ptrLunPath.value.status.eStatus.value;
                                                                                if (rv == 0) {

                                                                                    lunEntry.LunPathList = new LunPath();

                                                                                    LunPath lunPathList;
                                                                                    lunPathList = lunEntry.LunPathList;

                                                                                    LunEntry lunEntry3;
                                                                                    lunEntry3 = new LunEntry();
                                                                                    lunEntry3.LunPathList = populateData.lunPathInfo(lunInfo, ptrLunPath, adapterInfo, clientIP);
                                                                                    LunPath lunPathListTemp;
                                                                                    lunPathListTemp = lunEntry3.LunPathList;

                                                                                    while (lunPathListTemp != null && lunPathListTemp.lunPathWwpn != null) {
                                                                                        lunPathList.lunPathStatus = lunPathListTemp.lunPathStatus;
                                                                                        lunPathList.lunPathControllerPortNumber = lunPathListTemp.lunPathControllerPortNumber;

                                                                                        lunPathList.lunPathWwpn = lunPathListTemp.lunPathWwpn;
                                                                                        lunPathList.lunPathWwnn = lunPathListTemp.lunPathWwnn;
                                                                                        lunPathList.lunPathWwuln = new char[lunPathListTemp.lunPathWwuln.length];
                                                                                        System.arraycopy(lunPathListTemp.lunPathWwuln, 0, lunPathList.lunPathWwuln, 0, lunPathListTemp.lunPathWwuln.length);
                                                                                        lunPathList.lunPathPortId = lunPathListTemp.lunPathPortId;
                                                                                        lunPathList.lunPathHbaId = lunPathListTemp.lunPathHbaId;
                                                                                        lunPathList.lunPathHostName = lunPathListTemp.lunPathHostName;
                                                                                        lunPathList.lunPathClusterId = lunPathListTemp.lunPathClusterId;

                                                                                        if (lunPathListTemp.next != null) {
                                                                                            lunPathList.next = new LunPath();
                                                                                            lunPathList = lunPathList.next;
                                                                                        }
                                                                                        lunPathListTemp = lunPathListTemp.next;

                                                                                    }


                                                                                }

                                                                                if (isCached) {

                                                                                    qisa_lun_cache_stats_input_t lun_cache_stats_input = new qisa_lun_cache_stats_input_t();

                                                                                    lun_cache_stats_input.hdr.adapter_id64 = lunInfo.value.lun_info.pri_path_adapter_id64;   // Used for routing to adapter
                                                                                    lun_cache_stats_input.hdr.iHbaDeviceInstance = m_ideviceInstanceForAccess.get(idx);  // Used for routing to adapter

                                                                                    lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln_len = lunInfo.value.lun_info.wwuln_size;

                                                                                    System.arraycopy(lunInfo.value.lun_info.wwuln, 0, lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln, 0, lunInfo.value.lun_info.wwuln_size);


                                                                                    com1 = new Com(null, 216, 2, lun_cache_stats_input);
                                                                                    if (clientThread.isAlive()) {
                                                                                        clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                                                                                    } else { System.out.println("The Thread is not running"); }
                                                                                    qisa_get_lun_cache_stats_t_ptr lunCacheStatsInfo = (qisa_get_lun_cache_stats_t_ptr) com1.getOutputObject();


                                                                                    LunEntry lunCacheStatsEntry;
                                                                                    lunCacheStatsEntry = populateData.lunCacheStatsInfo(lunCacheStatsInfo);

                                                                                    if (lunCacheStatsEntry != null) {

                                                                                        lunEntry.setM_totalCacheHits(lunCacheStatsEntry.getM_totalCacheHits());

                                                                                        lunEntry.setM_pctTotalCacheHits(lunCacheStatsEntry.getM_pctTotalCacheHits());

                                                                                        lunEntry.setM_cacheHitFromReadLoad(lunCacheStatsEntry.getM_cacheHitFromReadLoad());

                                                                                        lunEntry.setM_pctCacheHitFromReadLoad(lunCacheStatsEntry.getM_pctCacheHitFromReadLoad());

                                                                                        lunEntry.setM_cacheHitFromWriteLoad(lunCacheStatsEntry.getM_cacheHitFromWriteLoad());

                                                                                        lunEntry.setM_pctCacheHitFromWriteLoad(lunCacheStatsEntry.getM_pctCacheHitFromWriteLoad());

                                                                                        lunEntry.setM_cacheReadIo(lunCacheStatsEntry.getM_cacheReadIo());

                                                                                    }


                                                                                }

                                                                                if (k < lunIdList_ptr.value.lunIdsRsp.nLunIds - 1) {
                                                                                    lunEntry.next = new LunEntry();
                                                                                    lunEntry = lunEntry.next;
                                                                                }
                                                                            }

                                                                            k++;
                                                                        }
                                                                    }
                                                                    lunIdList.hdr.iterationContext1 = lunIdList_ptr.value.status.iterationContext1;
                                                                    lunIdList.hdr.iterationContext2 = lunIdList_ptr.value.status.iterationContext2;
                                                                    lunIdList.hdr.iterationContext3 = lunIdList_ptr.value.status.iterationContext3;

                                                                    if (lunIdList.hdr.iterationContext1 != -1) {
                                                                        lunEntry.next = new LunEntry();
                                                                        lunEntry = lunEntry.next;
                                                                    }

                                                                }
                                                                if (deviceEntry.acLunPage80SerialNumber != null) {
                                                                    deviceEntry.next = new DeviceEntry();
                                                                    deviceEntry = deviceEntry.next;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (j < DevIdList_ptr.value.nDevIds - 1 && deviceEntry.acLunPage80SerialNumber != null) {
                                                deviceEntry.next = new DeviceEntry();
                                                deviceEntry = deviceEntry.next;

                                            }

                                            j++;
                                        }
                                    }

                                    devIdList.hdr.iterationContext1 = DevIdList_ptr.value.status.iterationContext1;
                                    devIdList.hdr.iterationContext2 = DevIdList_ptr.value.status.iterationContext2;

                                    if (devIdList.hdr.iterationContext1 != -1 && deviceEntry.acLunPage80SerialNumber != null) {
                                        deviceEntry.next = new DeviceEntry();
                                        deviceEntry = deviceEntry.next;
                                    }

                                }
                            }



                            //Populates Storage Pool Info

                            com1 = new Com(null, 211, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                            } else { System.out.println("The Thread is not running"); }

                            qisa_get_storage_pool_t_ptr storagePoolInfo = (qisa_get_storage_pool_t_ptr) com1.getOutputObject();
                            rv = storagePoolInfo.value.status.eStatus.value;
                            if (rv == 0) {
                                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr;
                                ptr = populateData.storagePoolInfo(storagePoolInfo);
                                adapterEntry.setM_freeSsdStorage(ptr.getM_freeSsdStorage());
                                adapterEntry.setM_ssdStorageUsedForCachePool(ptr.getM_ssdStorageUsedForCachePool());
                                adapterEntry.setM_ssdStorageUsedForDataLuns(ptr.getM_ssdStorageUsedForDataLuns());
                                adapterEntry.setM_totalSsdStorage(ptr.getM_totalSsdStorage());
                                adapterEntry.setM_ssdStorageConfiguredForCachePool(ptr.getM_ssdStorageConfiguredForCachePool());

                            }

                            com1 = new Com(null, 212, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                            } else { System.out.println("The Thread is not running"); }

                            qisa_get_cache_pool_stats_t_ptr ppQisaCacheStats = (qisa_get_cache_pool_stats_t_ptr) com1.getOutputObject();
                            rv = ppQisaCacheStats.value.status.eStatus.value;

                            if (rv == 0) {
                                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr2;
                                ptr2 = populateData.cachePoolInfo(ppQisaCacheStats);
                                adapterEntry.setM_totalCacheCapacity(ptr2.getM_totalCacheCapacity());
                                adapterEntry.setM_totalCacheCapacityUsed(ptr2.getM_totalCacheCapacityUsed());
                                adapterEntry.setM_pctTotalCacheCapacityUsed(ptr2.getM_pctTotalCacheCapacityUsed());
                                adapterEntry.setM_totalCacheHits(ptr2.getM_totalCacheHits());
                                adapterEntry.setM_pctTotalCacheHits(ptr2.getM_pctTotalCacheHits());
                                adapterEntry.setM_cacheHitFromReadLoad(ptr2.getM_cacheHitFromReadLoad());
                                adapterEntry.setM_pctCacheHitFromReadLoad(ptr2.getM_pctCacheHitFromReadLoad());
                                adapterEntry.setM_cacheHitFromWriteLoad(ptr2.getM_cacheHitFromWriteLoad());
                                adapterEntry.setM_pctCacheHitFromWriteLoad(ptr2.getM_pctCacheHitFromWriteLoad());
                                adapterEntry.setM_cacheReadIo(ptr2.getM_cacheReadIo());
                            }

                            com1 = new Com(null, 222, 2, h);
                            if (clientThread.isAlive()) {
                                clientThread.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                            } else { System.out.println("The Thread is not running"); }

                            qisa_get_sys_health_t_ptr ptrHealthInfo = (qisa_get_sys_health_t_ptr) com1.getOutputObject();
                            rv = ptrHealthInfo.value.status.eStatus.value;

                            if (rv == 0) {
                                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ptr3;
                                ptr3 = populateData.adapterHealthInfo(ptrHealthInfo, fcPort, adapterEntry.getM_acSwVersionNumber());
                                PcieHealthInfoEntry healthInfoTemp = ptr3.pcieHealthInfo;
                                adapterEntry.setM_iBeaconControl(ptr3.getM_iBeaconControl());
                                adapterEntry.pcieHealthInfo = new PcieHealthInfoEntry();
                                PcieHealthInfoEntry healthInfo = adapterEntry.pcieHealthInfo;
                                while (healthInfoTemp != null) {
                                    healthInfo.pcieBusSpeed = healthInfoTemp.pcieBusSpeed;
                                    healthInfo.pcieBusWidth = healthInfoTemp.pcieBusWidth;
                                    healthInfo.pcieDeviceId = healthInfoTemp.pcieDeviceId;
                                    healthInfo.pcieLinkStatus = healthInfoTemp.pcieLinkStatus;
                                    healthInfo.pciePortNumber = healthInfoTemp.pciePortNumber;
                                    healthInfo.pcieVendorId = healthInfoTemp.pcieVendorId;

                                    if (healthInfoTemp.next != null) {
                                        healthInfo.next = new PcieHealthInfoEntry();
                                        healthInfo = healthInfo.next;
                                    }
                                    healthInfoTemp = healthInfoTemp.next;

                                }
                                adapterEntry.setM_frontTemp(ptrHealthInfo.value.sys_health_info.front_temp);
                                adapterEntry.setM_rearTemp(ptrHealthInfo.value.sys_health_info.rear_temp);
                                adapterEntry.setM_cpuTemp(ptrHealthInfo.value.sys_health_info.cpu1_temp);

                            }
                            // its host, its cluster (none for a free adapter) and the LUNs it sees, which
                            // the free adapter and LUN masking panels read from the entry
                            adapterEntry.setM_hostName(hostEntry.nodeName);
                            if (adapterEntry.isM_isClusterMember())
                                adapterEntry.setM_clusterId(clusterEntry.getM_clusterId());
                            for (DeviceEntry de = adapterEntry.DeviceList; de != null; de = de.next)
                                for (LunEntry le = de.LunList; le != null; le = le.next)
                                    if (le.getM_acWwuln() != null)
                                        adapterEntry.mtr_lunList.add(le);
                            adapterEntry.next = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
                            adapterEntry = adapterEntry.next;
                            adapterEntry.HostList = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();
                            hostEntry = adapterEntry.HostList;
                            adapterEntry.ClusterList = new ClusterEntry();
                            clusterEntry = adapterEntry.ClusterList;
                            adapterEntry.FcPortList = new FcPortEntry();
                            FcPortEntry1 = adapterEntry.FcPortList;
                            adapterEntry.SsdDriveList = new SsdDriveEntry();
                            ssdEntry = adapterEntry.SsdDriveList;
                            adapterEntry.DeviceList = new DeviceEntry();
                            deviceEntry = adapterEntry.DeviceList;


                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("GetFCAAdapterList: Unable to get client: " + e);
                e.printStackTrace();
                return null;
            }
            connectionGroup++;
            return adapterList;
        }
    }
	
	//for iSCSI
	/**
     * Execute an ixRPCThread equivalent command.
     * 
     * @param clientIP  Targets ixRPCThread for IP address.
     * @return AdapterListV4 the adapter list, or null on error
     */
	@Override
	public AdapterListV4 iSCSIGetAdapterList(String clientIP)
	{
	    synchronized (iSCSISync)
	    {
		   AdapterListV4           relInfo  = new AdapterListV4();
		   relInfo.value = new AdapterEntryV4();
		   
		   System.out.println("Trying to get iSCSI adapter list:  " + clientIP + ".");
		   try
		   {
			   InetAddress   address = InetAddress.getByName(clientIP);
			   ixRPCThread     rpct =  (ixRPCThread) findClient(address, ISCSI_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new ixRPCThread(address, 351502);
				   rpct.start();
				   addClient(rpct, ISCSI_TYPE);
			   }
			   Com com1 = new Com(null, 43, 2, new Integer(-1));
			   
			   if (rpct.isAlive())
			   {
				   rpct.postRequestAndWait(com1, 220000);
			   }
			   else
			   {
				   System.out.println("The Thread is not running");
			   }
			   com.rennemex.qms.hba.rpc.iscsi.AdapterListV4 info;
			   info = (com.rennemex.qms.hba.rpc.iscsi.AdapterListV4) com1.getOutputObject();
			   
			   if ((info!=null)&&(info.value!=null)&&(info.value.status.iStatus != 0))
			   {
				   System.out.println("iqlremote.GetAdaptersV4 "+ "status="+ info.value.status.iStatus+ ", "+ new String(info.value.status.acStatus));
			   }
			   clone(info,relInfo);
			   System.out.println("Good iSCSI adapter list:  " + clientIP + ".");
			   return relInfo;
		   }
		   catch(Exception ex)
		   {
			   System.err.println("iSCSIGetAdapterList:  Unable to create client");
		   }
		   return null;    
	    }
	}
	
	/**
     * Execute an NetRPCThread equivalent command.
     * 
     * @param clientIP  Targets NetRPCThread for IP address.
     * @return AdapterList the Ethernet adapter list, or null on error
     */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList EthernetGetAdapterList(String clientIP)
	{
		
		synchronized (EthSync)
		{
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList();
			relInfo.value=new com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterEntry ();
			   
			System.out.println("Trying to get Ethernet adapter list:  " + clientIP + ".");
		   try
		   {
			   
			   InetAddress   address = InetAddress.getByName(clientIP);
			   NetRPCThread     rpct   =  (NetRPCThread) findClient(address, ETH_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new NetRPCThread(address,  351504);
				   rpct.start();
				   addClient(rpct, ETH_TYPE);
			   }
			   Com com1 = new Com(null, 12, 2, new Integer(-1));
			   
			   
			   
			   if (rpct.isAlive()) {rpct.postRequestAndWait(com1, 300000);}
			   else
			   {
				   System.out.println("The Thread is not running");
			   }
			   
			   com.rennemex.qms.hba.rpc.ethernet.AdapterList info;
			   info = (com.rennemex.qms.hba.rpc.ethernet.AdapterList) com1.getOutputObject();
			   
		
			   clone(info,relInfo);
			   System.out.println("Good Ethernet adapter list:  " + clientIP + ".");
			   return relInfo;
		   }
		   catch(Exception ex)
		   {
			   System.err.println("EthernetGetAdapterList:  Unable to create client");
		   }
		   return null;    
		}
	}
	/**
     * Execute RPC passthru to GET raw NVRAM from driver.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @return RawFibreNVRAMExReply the raw NVRAM, or null on error
     */
	@Override
	public RawFibreNVRAMExReply GetRawNVRAM(String clientIP,
		RawAdapterRequest request)
	{
		synchronized (FCSync)
		{
		   RawFibreNVRAMExReply relInfo = new RawFibreNVRAMExReply();
		   
		   try
		   {	    	
			   com.rennemex.qms.hba.rpc.fc.RawAdapterRequest relRequest = new com.rennemex.qms.hba.rpc.fc.RawAdapterRequest();
			   clone(request,relRequest);   
			   InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct, FC_TYPE);
			   }
			   Com com1 = new Com(null, 51, 2, relRequest);
			   
	    	
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }
			   
			   com.rennemex.qms.hba.rpc.fc.PRawFibreNVRAMExReply info;
			  
			   info = (PRawFibreNVRAMExReply) com1.getOutputObject();
			   
			   if (info != null)
			   {		       
			       clone(info.value,relInfo);
			       relInfo.iAdapterNumber=request.iAdapterNumber;
			     
			       return relInfo;
			   }
			   else
			   {
				   System.err.println("GetRawNVRAM:  Failed");
			       return null;
			   }
		   }
		   catch (Exception ex)
		   {
			   System.err.println("GetRawNVRAM:  Unable to create client");
		   }
		   return null;
		}
	}
	/**
     * Execute RPC passthru to SET raw NVRAM through the driver.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @return NVRAMSequence the NVRAM sequence, or null on error
     */
	@Override
	public NVRAMSequence SetRawNVRAM(String clientIP,
		RawFibreNVRAMEx request)
	{
		synchronized (FCSync)
		{
		   NVRAMSequence relInfo = new NVRAMSequence();
		   try
		   {	    	
			   com.rennemex.qms.hba.rpc.fc.RawFibreNVRAMEx relRequest = new com.rennemex.qms.hba.rpc.fc.RawFibreNVRAMEx();
			   clone(request,relRequest);   
			   InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
			       rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct, FC_TYPE);
			   }
			   Com com1 = new Com(null, 50, 2, relRequest);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, 180000);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }			   
			   com.rennemex.qms.hba.rpc.fc.PNVRAMSequence info;
			   
			  
			   info = (PNVRAMSequence) com1.getOutputObject();
			   
			   if (info != null)
			   {		       
			       clone(info.value,relInfo);
			       relInfo.acReserved = clientIP.toCharArray();
			       relInfo.iReserved = request.iAdapterNumber;			       
			       return relInfo;
			   }
			   else
			   {
			       System.err.println("SetRawNVRAM:  Failed");
			       return null;
			   }
		   }
		   catch (Exception ex)
		   {
			   System.err.println("SetRawNVRAM:  Unable to create client");
		   }
		   return null;
		}
	}	
	
	/**
     * Get the NVRAM of an adapter port.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @return FibreNVRAM the NVRAM, or null on error
     */
	@Override
	public FibreNVRAM GetNVRAM(String clientIP,
		NVRAMRequest request)
	{
	
		synchronized (FCSync)
		{
		   FibreNVRAM relInfo = new FibreNVRAM();
		   try
		   {
		       com.rennemex.qms.hba.rpc.fc.NVRAMRequest relRequest = new com.rennemex.qms.hba.rpc.fc.NVRAMRequest();
			   clone(request,relRequest);   
			   InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,FC_TYPE);
			   }
			   Com com1 = new Com(null, 14, 2, relRequest);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }
			   
			   com.rennemex.qms.hba.rpc.fc.PFibreNVRAM info;
			   
			  
			   info = (PFibreNVRAM) com1.getOutputObject();
			   
			  
			   if (info != null)
			   {		       
			       clone(info.value,relInfo);
			       relInfo.iAdapterNumber = request.iAdapterNumber;
			       return relInfo;
			   }
			   else
			   {
			       System.err.println("GetNVRAM:  Failed");
			       return null;
			   }
		   }
		   catch(Exception ex)
		   {
		       System.err.println("GetNVRAM:  Unable to create client");
		   }
		   return null;
		}
	}
	
	
	
	/**
     * Set the NVRAM of an adapter port.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @return NVRAMSequence the NVRAM sequence, or null on error
     */
	@Override
	public NVRAMSequence SetNVRAM(String clientIP, FibreNVRAM nvram)
	{
		synchronized (FCSync)
		{
		   NVRAMSequence relInfo = new NVRAMSequence();
		   
		   try
		   {
		       
		       com.rennemex.qms.hba.rpc.fc.FibreNVRAM relRequest = new com.rennemex.qms.hba.rpc.fc.FibreNVRAM();
			   clone(nvram,relRequest);	    	   
			   InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				
				   addClient(rpct, FC_TYPE);
			   }
			   
			   Com com1 = new Com(null, 15, 2, relRequest);
			   
			   if (rpct.isAlive()) rpct.postRequestAndWait(com1, 180000);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }
			   
			   com.rennemex.qms.hba.rpc.fc.PNVRAMSequence info;
			   
			  
			   info = (PNVRAMSequence) com1.getOutputObject();
			   
			   
			   if (info != null)
			   {		       
			       clone(info.value,relInfo);
			       relInfo.acReserved = clientIP.toCharArray();
			       relInfo.iReserved = nvram.iAdapterNumber;			       
			       return relInfo;
			   }
			   else
			   {
			       System.err.println("SetNVRAM:  Failed");
			       return null;
			   }
		   }
		   catch (Exception ex)
		   {
			   System.err.println("SetNVRAM:  Unable to create client");
		   }
		   
		   return null;
		}
		
	}
	
	/**
     * Execute RPC passthru to GET VPD from driver for raw VPD read.
     * Retries while the first four VPD bytes are all zero.
     * 
     * @param clientIP Targets RPCThread for IP address.
     * @param adapterInteger  Port to read the VPD of
     * @return RawVPDReply 
     */
	@Override
	public RawVPDReply GetVPD(String clientIP, Integer adapterInteger)
	{
		synchronized (FCSync)
		{
		   RawVPDReply vpd = new RawVPDReply();
		   
		   try
		   {
		       InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,FC_TYPE);
			   }
			   int iRetry = 0;
			   do
			   {
			   
				   Com com1 = new Com(null, 52, 2, adapterInteger);
				   
				   if (rpct.isAlive())
					   rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				   else
				   {
					   System.out.println("The Thread is not running");
				   }
				   
				   com.rennemex.qms.hba.rpc.fc.PRawVPDReply info;
				   
			  
				   info = (PRawVPDReply) com1.getOutputObject();
				   
				   if (info != null)
				   {		       
				       clone(info.value,vpd);
				       vpd.iAdapterNumber= adapterInteger;
				      
				       //set return value for VPD
				       if (vpd.VPDData.data[0] != 0  || vpd.VPDData.data[1]!= 0 || vpd.VPDData.data[2]!= 0  || vpd.VPDData.data[3]!= 0)
				       {
			        	   	System.out.println("Sending back valid VPD for HBA Port:  " + vpd.iAdapterNumber +
								   "." + vpd.VPDData.data[0] + vpd.VPDData.data[1] + vpd.VPDData.data[2] + vpd.VPDData.data[3]);
			        	   	return vpd;
				       } 
				   }
				   else
				   {
		    		   System.err.println("GetVPD:  Failed");
		               return null;
				   }	    		
			 } while(++iRetry <= 10);
			 System.out.println("Failed to Send back valid VPD for HBA Port:  " + vpd.iAdapterNumber +
				"." + vpd.VPDData.data[0] + vpd.VPDData.data[1] + vpd.VPDData.data[2] + vpd.VPDData.data[3]);
			   return vpd;
	    }
		   catch(Exception ex)
		   {
		       System.err.println("GetVPD:  Unable to create client");
		   }
		   return null;
		}
	}
	
	/**
     * Execute RPCThread call to return the Firmware table from the driver.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @param adapterInteger   Port to get the firmware table for
     * @return REMOTE_FW_TABLE  Firmware table object
     */
	@Override
	public REMOTE_FW_TABLE GetFWTable(String clientIP, Integer adapterInteger)
	{
	
		synchronized (FCSync)
		{
		   REMOTE_FW_TABLE fwtable = new REMOTE_FW_TABLE();
		   
		   try
		   {
		       InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,FC_TYPE);
			   }
			   Com com1 = new Com(null, 65, 2, adapterInteger);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }
			   
			   com.rennemex.qms.hba.rpc.fc.P_REMOTE_FW_TABLE info;
			   
			  
			   info = (P_REMOTE_FW_TABLE) com1.getOutputObject();
			   
			  
			   if (info != null)
			   {		       
			       clone(info.value,fwtable);
			       return fwtable;
			   }
			   else
			   {
			       System.err.println("GetFWTable:  Failed");
			       return null;
			   }
		   }
		   catch(Exception ex)
		   {
		       System.err.println("GetFWTable:  Unable to create client");
		   }
		   return null;
		}
	}
	

	/**
     * Execute RPCThread call to return the SerdesTable from the driver.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @param adapterInteger   Port to get the serdes table for
     * @return REMOTE_SERDES_TABLE  SERDES table object
     */
	@Override
	public REMOTE_SERDES_TABLE GetSerdesTable(String clientIP, Integer adapterInteger)
	{
		synchronized (FCSync)
		{
		   REMOTE_SERDES_TABLE serdestable = new REMOTE_SERDES_TABLE();
		   
		   try
		   {
		       InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,FC_TYPE);
			   }
			   Com com1 = new Com(null, 67, 2, adapterInteger);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }
			   
			   com.rennemex.qms.hba.rpc.fc.P_REMOTE_SERDES_TABLE info;
			   
			  
			   info = (P_REMOTE_SERDES_TABLE) com1.getOutputObject();
			   
			
			   if (info != null)
			   {		       
			       clone(info.value,serdestable);
			       return serdestable;
			   }
			   else
			   {
			       System.err.println("GetSERDESTable:  Failed");
			       return null;
			   }
		   }
		   catch(Exception ex)
		   {
		       System.err.println("GetSERDESTable:  Unable to create client");
		   }
		   return null;
		}
	}
	
	/**
     * RPC passthru to ixRPCThread to GET VPD from driver.
     * 
     * @param clientIP  Targets ixRPCThread for IP address.
     * @param adapterInteger  Port to read the VPD of
     * @return VPDEntry Object.
     */
	@Override
	public VPDEntry iSCSIGetVPD(String clientIP, Integer adapterInteger)
	{
		synchronized (iSCSISync)
		{
		   VPDEntry vpd = new VPDEntry();
		   try
		   {
			   InetAddress address = InetAddress.getByName(clientIP);
			   ixRPCThread   rpct   = (ixRPCThread) findClient(address, ISCSI_TYPE);
			   if (rpct == null)
			   {
				   rpct = new ixRPCThread(address,351502);
				   rpct.start();
				   addClient(rpct,ISCSI_TYPE);
			   }
			   Com com1 = new Com(null, 31, 2, adapterInteger);
			   if (rpct.isAlive())
			     rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }
			   com.rennemex.qms.hba.rpc.iscsi.PVPDEntry info;
	
			   info = (PVPDEntry) com1.getOutputObject();
			   if (info != null)
			   {		       
			       clone(info.value,vpd);
			       return vpd;
			   }
			   else
			   {
			       System.err.println("iSCSIGetVPD:  Failed");
			       return null;
			   }
		   }
		   catch(Exception ex)
		   {
		       System.err.println("iSCSIGetVPD:  Unable to create client");
		   }
		   return null;
		}
	}
	
    /**
     * Get Option ROM version information.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @param request   Specifies the port to query
     * @return Option ROM version information.
     */
	@Override
	public OptionROMResponse GetOptionROMEx(String clientIP, OptionROMRequest request)
	{
		synchronized (FCSync)
		{
		   System.out.println("Trying to get FC OptionROM:  " + clientIP + ".");
		   OptionROMResponse   optResp = new OptionROMResponse();
		   
		   try
		   {
		       com.rennemex.qms.hba.rpc.fc.OptionROMRequest relRequest = new com.rennemex.qms.hba.rpc.fc.OptionROMRequest();
			   clone(request, relRequest);   
			   InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,FC_TYPE);
			   }
			   Com com1 = new Com(null, 45, 2, relRequest);
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, 120000);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }     
			   POptionROMResponse info;
			   info = (POptionROMResponse) com1.getOutputObject();
			   if (info != null)
			   {		       
			       clone(info.value,optResp);
			       return optResp;
			   }
			   else
			   {
			       System.err.println("GetOptionROMEx:  Failed");
			       return null;
			   }
		   }
		   catch(Exception ex)
		   {
		       System.err.println("GetOptionROMEx:  Unable to create client");
		   }
		   return null;
		}
	}
	/**
     * Sync Option ROM version information on specified port.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @param request   Specifies port number and image to sync/flash
     * @return Flash status sequence.
     */
	@Override
	public FlashSequence SetOptionROMEx(String clientIP,OptionROMRequest request)
	{
		System.out.println("Trying to set FC OptionROM before sync:  " + clientIP + ".");
		System.out.println("Trying to set FC OptionROM:  " + clientIP + ".");
		FlashSequence      sequence = new FlashSequence();
		com.rennemex.qms.hba.rpc.fc.OptionROMRequest relRequest = null;
		try
		{
		    relRequest = new com.rennemex.qms.hba.rpc.fc.OptionROMRequest();
			clone(request, relRequest);   
			InetAddress address = InetAddress.getByName(clientIP);
			RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			if (rpct == null)
			{
				rpct = new RPCThread(address, 4397);
				rpct.start();
				addClient(rpct,FC_TYPE);
			}
			Com com1 = new Com(null, 46, 2, relRequest);
			if (rpct.isAlive())
			{
			    System.out.println("issuing set FC OptionROM:  " + clientIP + ".");
			    rpct.postRequestAndWait(com1, 180000);
			}
			else
			{
			    System.out.println("The Thread is not running");
			}     
			PFlashSequence seq;
			seq = (PFlashSequence) com1.getOutputObject(); 
			if (seq != null)
			{
		        clone(seq.value,sequence);
		        sequence.acReserved = clientIP.toCharArray();
		        sequence.iReserved = request.iAdapter;		       
			    return sequence;
			}
			else
			{
			    System.err.println("SetOptionROMEx:  Failed");
			    return null;
			}
		}
		catch(Exception ex)
		{
		    ex.printStackTrace();
		    System.err.println("SetOptionROMEx:  Unable to create client");
		}
		return null;
	}
	//alt flash
    /**
     * Sync Option ROM version information on specified port.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @param request   Specifies port number and image to sync/flash
     * @return Flash status sequence.
     */
	@Override
	public FlashSequence SetOptionROMEx2(String clientIP,OptionROMRequest request)
	{
		System.out.println("Trying to set FC OptionROM2:  " + clientIP + ".");
		FlashSequence      sequence = new FlashSequence();
		com.rennemex.qms.hba.rpc.fc.OptionROMRequest relRequest = null;
		try
		{
		    relRequest = new com.rennemex.qms.hba.rpc.fc.OptionROMRequest();
			clone(request, relRequest);   
			InetAddress address = InetAddress.getByName(clientIP);
			RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			if (rpct == null)
			{
				rpct = new RPCThread(address, 4397);
				rpct.start();
				addClient(rpct,FC_TYPE);
			}
			Com com1 = new Com(null, 68, 2, relRequest);
			if (rpct.isAlive())
			  rpct.postRequestAndWait(com1, 540000);
			else
			{
			   System.out.println("The Thread is not running");
			}     

			PFlashSequence seq;
			seq = (PFlashSequence) com1.getOutputObject();
			if (seq != null)
			{
			   clone(seq.value,sequence);
			   sequence.acReserved = clientIP.toCharArray();
			   sequence.iReserved = request.iAdapter;		       
			   return sequence;
			}
			else
			{
			   System.err.println("SetOptionROMEx2:  Failed");
			   return null;
			}
		}
		catch(Exception ex)
		{
		   System.err.println("SetOptionROMEx2:  Unable to create client");
		}
		return null;	
	}
	
	/**
     * Returns the flash sequence value , specifically state variable
     * 
     * Executes RPC call to retrieve flash sequence from driver code.
     * 
     * @param clientIP  Targets RPCThread for IP address.
     * @return FlashSequence The flash sequence values.
     */
	@Override
	public FlashSequence GetFlashSequence(String clientIP, Integer adapterInterger)
	{
		synchronized (FCSync)
		{
		   FlashSequence sequence = new FlashSequence();
		
		   try
		   {
		       InetAddress address = InetAddress.getByName(clientIP);
			   RPCThread   rpct   = (RPCThread) findClient(address, FC_TYPE);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				
				   addClient(rpct,FC_TYPE);
			   }
			   Com com1 = new Com(null, 18, 2, adapterInterger);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			   else
			   {
			       System.out.println("The Thread is not running");
			   }     
			   PFlashSequence seq;
			   seq = (PFlashSequence) com1.getOutputObject();
			               
			   if (seq != null)
			   {        
				   clone(seq.value,sequence);		       
				   return sequence;
			   }
			   else
			   {
			       System.err.println("GetFlashSequence:  Failed ");
			       return null;
			   }
		   }
		   catch(Exception ex)
		   {
		       System.err.println("GetFlashSequence:  Unable to create client");
		   }
		   return null;
		}
	}

	/*
	 * GWT server endpoints that send FC, iSCSI, Ethernet and FCA requests to a
	 * client thread and copy the replies back, plus the shared diagnostic parameters.
	 */

    @Override
    public OptionROMVersionData GetOptionROMVersions(String strHostName, Integer iAdapter)
    {
        synchronized (FCSync) {

            POptionROMVersionData pOutputData = null;

            OptionROMVersionData optVersions = new OptionROMVersionData();

            int GET_OPTION_ROM_VERSIONS = 47;
            int GET_OPTION_ROM_VERSIONS_TYPE = 2;

            try {
                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }

                Com com1 = new Com(null,GET_OPTION_ROM_VERSIONS,GET_OPTION_ROM_VERSIONS_TYPE,iAdapter);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                } else
                    System.out.println("The Thread is not running");

                pOutputData = (POptionROMVersionData)com1.getOutputObject();

                if (pOutputData != null) {
                    GWTTestServiceImpl.clone(pOutputData.value, optVersions);
                    optVersions.iReserved = iAdapter;

                    return (optVersions);
                }
                else {
                    System.err.println("GetOptionROMVersions:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("GetOptionROMVersions:  Unable to create client");
            }
            return (null);
        }
    }



    @Override
    public Status SetControlBeacon(String strHostName, BeaconRequest request)
    {
        synchronized (FCSync) {

            PStatus pOutputData = null;

            BeaconRequest _request = request;

            Status response = new Status();

            int SET_CONTROL_BEACON = 35;
            int SET_CONTROL_BEACON_TYPE = 2;

            try {
                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }
                com.rennemex.qms.hba.rpc.fc.BeaconRequest relRequest = new com.rennemex.qms.hba.rpc.fc.BeaconRequest();
                GWTTestServiceImpl.clone(_request, relRequest);

                Com com1 = new Com(null,SET_CONTROL_BEACON,SET_CONTROL_BEACON_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                } else
                    System.out.println("The Thread is not running");

                pOutputData = (PStatus)com1.getOutputObject();

                if (pOutputData != null) {
                    GWTTestServiceImpl.clone(pOutputData.value, response);

                    return (response);
                }
                else {
                    System.err.println("SetControlBeacon:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("SetControlBeacon:  Unable to create client");
            }
            return (null);
        }
    }



    @Override
    public REMOTE_TARGET_PORT_LINK_SPEED GetTargetLinkSpeed(String strHostName, REMOTE_TARGET_PORT_LINK_SPEED request)
    {
        synchronized (FCSync) {

            PREMOTE_TARGET_PORT_LINK_SPEED pOutputData = null;

            REMOTE_TARGET_PORT_LINK_SPEED _request = request;

            REMOTE_TARGET_PORT_LINK_SPEED response = new REMOTE_TARGET_PORT_LINK_SPEED();

            int GET_PORT_LINK_SPEED = 61;
            int GET_PORT_LINK_SPEED_TYPE = 2;

            try {
                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }
                com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED relRequest = new com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED();
                GWTTestServiceImpl.clone(_request, relRequest);

                Com com1 = new Com(null,GET_PORT_LINK_SPEED,GET_PORT_LINK_SPEED_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                } else
                    System.out.println("The Thread is not running");

                pOutputData = (PREMOTE_TARGET_PORT_LINK_SPEED)com1.getOutputObject();

                if (pOutputData != null) {
                    GWTTestServiceImpl.clone(pOutputData.value, response);

                    return (response);
                }
                else {
                    System.err.println("GetTargetLinkSpeed:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("GetTargetLinkSpeed:  Unable to create client");
            }
            return (null);
        }
    }



    @Override
    public REMOTE_TARGET_PORT_LINK_SPEED SetTargetLinkSpeed(String strHostName, REMOTE_TARGET_PORT_LINK_SPEED request)
    {
        synchronized (FCSync) {

            PREMOTE_TARGET_PORT_LINK_SPEED pOutputData = null;

            REMOTE_TARGET_PORT_LINK_SPEED _request = request;

            REMOTE_TARGET_PORT_LINK_SPEED response = new REMOTE_TARGET_PORT_LINK_SPEED();

            int SET_PORT_LINK_SPEED = 62;
            int SET_PORT_LINK_SPEED_TYPE = 2;

            try {
                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }
                com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED relRequest = new com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED();
                GWTTestServiceImpl.clone(_request, relRequest);

                Com com1 = new Com(null,SET_PORT_LINK_SPEED,SET_PORT_LINK_SPEED_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                } else
                    System.out.println("The Thread is not running");

                pOutputData = (PREMOTE_TARGET_PORT_LINK_SPEED)com1.getOutputObject();

                if (pOutputData != null) {
                    GWTTestServiceImpl.clone(pOutputData.value, response);

                    return (response);
                }
                else {
                    System.err.println("SetTargetLinkSpeed:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("SetTargetLinkSpeed:  Unable to create client");
            }
            return null;
        }
    }


    @Override
    public Status SaveTargetConfiguration(String strHostName, AdapterList adapterList)
    {
        synchronized (FCSync) {

            PStatus resData = null;
            Status relInfo = new Status();

            int TARGET_CFG_SAVE = 9;
            int TARGET_CFG_SAVE_TYPE = 2;

            try {
                com.rennemex.qms.hba.rpc.fc.AdapterList relRequest = new com.rennemex.qms.hba.rpc.fc.AdapterList();
                GWTTestServiceImpl.clone(adapterList, relRequest);

                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }

                Com com1 = new Com(null,TARGET_CFG_SAVE,TARGET_CFG_SAVE_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                } else
                    System.out.println("The Thread is not running");

                resData = (PStatus)com1.getOutputObject();

                if (resData != null) {
                    GWTTestServiceImpl.clone(resData.value, relInfo);
                    return (relInfo);
                }
                else {
                    System.err.println("SaveTargetConfiguration:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("SaveTargetConfiguration:  Unable to create client");
            }

            return (null);
        }
    }



    @Override
    public Status setPassword(String strHostName, SecurityUpdate securityUpdate)
    {
        synchronized (FCSync) {

            PStatus resData = null;
            Status relInfo = new Status();

            int SET_PASSWORD = 20;
            int SET_PASSWORD_TYPE = 2;


            try {
                com.rennemex.qms.hba.rpc.fc.SecurityUpdate relRequest = new com.rennemex.qms.hba.rpc.fc.SecurityUpdate();

                GWTTestServiceImpl.clone(securityUpdate, relRequest);

                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }

                Com com1 = new Com(null,SET_PASSWORD,SET_PASSWORD_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                }
                else
                    System.out.println("The Thread is not running");

                resData = (PStatus)com1.getOutputObject();

                if (resData != null) {
                    GWTTestServiceImpl.clone(resData.value, relInfo);
                    return relInfo;
                }
                else {
                    System.err.println("SetPassword:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("SetPassword:  Unable to create client");
            }

            return (null);
        }
    }


    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status setiSCSIPassword(String strHostName, com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityUpdate securityUpdate)
    {
        synchronized (iSCSISync) {

            com.rennemex.qms.hba.rpc.iscsi.PStatus resData = null;
            com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status relInfo = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();

            int SETISCSI_PASSWORD = 20;
            int SETISCSI_PASSWORD_TYPE = 2;


            try {
                com.rennemex.qms.hba.rpc.iscsi.SecurityUpdate relRequest = new com.rennemex.qms.hba.rpc.iscsi.SecurityUpdate();

                GWTTestServiceImpl.clone(securityUpdate, relRequest);

                InetAddress address = InetAddress.getByName(strHostName);
                ixRPCThread rpct;
                if ((rpct = (ixRPCThread)findClient(address,ISCSI_TYPE)) == null) {
                    rpct = new ixRPCThread(address,351502);
                    rpct.start();
                    addClient(rpct,ISCSI_TYPE);
                }

                Com com1 = new Com(null,SETISCSI_PASSWORD,SETISCSI_PASSWORD_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                }
                else
                    System.out.println("The Thread is not running");

                resData = (com.rennemex.qms.hba.rpc.iscsi.PStatus)com1.getOutputObject();

                if (resData != null) {
                    GWTTestServiceImpl.clone(resData.value, relInfo);
                    return relInfo;
                }
                else {
                    System.err.println("SetPassword:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("SetPassword:  Unable to create client");
            }

            return (null);
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status setEthernetPassword(String strHostName, com.rennemex.qms.hba.gwt.client.rpc.ethernet.SecurityUpdate securityUpdate)
    {
        synchronized (EthSync) {

            com.rennemex.qms.hba.rpc.ethernet.PStatus resData = null;
            com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();

            int SETETH_PASSWORD = 3;
            int SETETH_PASSWORD_TYPE = 2;


            try {
                com.rennemex.qms.hba.rpc.ethernet.SecurityUpdate relRequest = new com.rennemex.qms.hba.rpc.ethernet.SecurityUpdate();

                GWTTestServiceImpl.clone(securityUpdate, relRequest);

                InetAddress address = InetAddress.getByName(strHostName);
                NetRPCThread rpct;
                if ((rpct = (NetRPCThread)findClient(address,ETH_TYPE)) == null) {
                    rpct = new NetRPCThread(address,351504);
                    rpct.start();
                    addClient(rpct,ETH_TYPE);
                }

                Com com1 = new Com(null,SETETH_PASSWORD,SETETH_PASSWORD_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                }
                else
                    System.out.println("The Thread is not running");

                resData = (com.rennemex.qms.hba.rpc.ethernet.PStatus)com1.getOutputObject();

                if (resData != null) {
                    GWTTestServiceImpl.clone(resData.value, relInfo);
                    return relInfo;
                }
                else {
                    System.err.println("SetPassword:  Unable to create client");
                }
            }
            catch (Exception ex) {
                System.err.println("SetPassword:  Unable to create client");
            }

            return (null);
        }
    }

    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFCAPassword(String strHostName, com.rennemex.qms.hba.gwt.client.rpc.fca.SecurityUpdate securityUpdate)
    {
        synchronized (FCASync) {
            return (null);
        }
    }

    @Override
    public LinkStatusList GetLinkStatus(String strHostName, Integer adapter)
    {
        synchronized (FCSync) {

            System.out.println("Inside GetTestServiceImpl: GetLinkStatus...");

            LinkStatusList response = new LinkStatusList();
            response.value = new LinkStatusEntry();

            int GET_LINK_STATUS = 13;
            int GET_LINK_STATUS_TYPE = 2;

            try {
                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;

                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }

                Com com1 = new Com(null,GET_LINK_STATUS,GET_LINK_STATUS_TYPE,adapter);

                if (rpct.isAlive())
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                else
                    System.out.println("The Thread is not running");

                com.rennemex.qms.hba.rpc.fc.LinkStatusList info = (com.rennemex.qms.hba.rpc.fc.LinkStatusList)com1.getOutputObject();
                GWTTestServiceImpl.clone(info, response);

                return (response);
            }
            catch (Exception ex) {
                System.err.println("Unable to create client");
            }

            return (null);
        }
    }

    @Override
    public DiagnosticsParameter GetDiagParameterLoopbackTest()
    {
        synchronized (FCSync) {
            return (m_diagParameterLoopbackTest);
        }
    }

    @Override
    public DiagnosticsParameter GetDiagParameterReadWriteBufferTest()
    {
        synchronized (FCSync) {
            return (m_diagParameterReadWriteBufferTest);
        }
    }

    @Override
    public STATEntry GetStatsParameters(String strHostName, StatisticsRequest request)
    {
        synchronized (FCSync) {

            PSTATEntry pOutputData = null;

            StatisticsRequest _request = request;

            STATEntry response = new STATEntry();

            int GET_STATS_PARAMETERS = 7;
            int GET_STATS_PARAMETERS_TYPE = 2;

            try {
                com.rennemex.qms.hba.rpc.fc.StatisticsRequest relRequest = new com.rennemex.qms.hba.rpc.fc.StatisticsRequest();
                GWTTestServiceImpl.clone(_request, relRequest);
                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }

                Com com1 = new Com(null,GET_STATS_PARAMETERS,GET_STATS_PARAMETERS_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                } else
                    System.out.println("The Thread is not running");

                pOutputData = (PSTATEntry)com1.getOutputObject();

                if (pOutputData != null) {
                    GWTTestServiceImpl.clone(pOutputData.value, response);

                    return (response);
                }
                else {
                    System.err.println("GetStatsParameters:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("GetStatsParameters:  Unable to create client!!");
                ex.printStackTrace();
            }

            return (null);
        }
    }

    @Override
    public Status ResetStatsData(String strHostName, StatisticsRequest request) {
        synchronized (FCSync) {
            Status returnStatus = new Status();

            int iRPC_RESET_STATS = 8;

            try {
                StatisticsRequest _request = request;
                PStatus pStatus = null;
                com.rennemex.qms.hba.rpc.fc.StatisticsRequest statRequest = new com.rennemex.qms.hba.rpc.fc.StatisticsRequest();
                GWTTestServiceImpl.clone(_request, statRequest);

                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;

                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }
                Com com1 = new Com(null,iRPC_RESET_STATS,2,statRequest);
                if (rpct.isAlive())
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                else
                    System.out.println("The Thread is not running");

                pStatus = (PStatus)com1.getOutputObject();

                if(pStatus != null){
                    GWTTestServiceImpl.clone(pStatus.value, returnStatus);
                    return returnStatus;
                }
                else{
                    System.err.println("ResetStatsData:  Failed");
                }
            }
            catch (Exception ex) {
                System.err.println("ResetStatsData:  Unable to create client!!");
                ex.printStackTrace();
            }

            return null;
        }
    }

    @Override
    public LoopbackTestResultList LoopbackTest(String strHostName, DiagnosticsParameter request)
    {
        synchronized (FCSync) {

            LoopbackTestResultList response = new LoopbackTestResultList();
            response.value = new LoopbackTestResult();

            final int RPC_LOOPBACK_TEST = 22;
            final int RPC_LOOPBACK_TEST_TYPE = 2;

            try {
                DiagnosticsParameter _request = request;

                com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter relRequest = new com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter();
                GWTTestServiceImpl.clone(_request, relRequest);

                InetAddress address = InetAddress.getByName(strHostName);
                RPCThread rpct;
                if ((rpct = (RPCThread)findClient(address,FC_TYPE)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,FC_TYPE);
                }

                Com com1 = new Com(null,RPC_LOOPBACK_TEST,RPC_LOOPBACK_TEST_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
                } else
                    System.out.println("The Thread is not running");

                com.rennemex.qms.hba.rpc.fc.LoopbackTestResultList info =
                        (com.rennemex.qms.hba.rpc.fc.LoopbackTestResultList)com1.getOutputObject();

                // Remember the parameters the test ran with
                com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter diagParameter =
                        (com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter)com1.getInputObject();
                m_diagParameterLoopbackTest.iAdapterNumber = diagParameter.iAdapterNumber;
                m_diagParameterLoopbackTest.iNumberOfTest = diagParameter.iNumberOfTest;
                m_diagParameterLoopbackTest.iTestContinuous = diagParameter.iTestContinuous;
                m_diagParameterLoopbackTest.iStopOnError = diagParameter.iStopOnError;
                m_diagParameterLoopbackTest.iStart = diagParameter.iStart;
                m_diagParameterLoopbackTest.iSeconds = diagParameter.iSeconds;
                m_diagParameterLoopbackTest.iReserved = diagParameter.iReserved;
                System.arraycopy(diagParameter.acTestPattern, 0, m_diagParameterLoopbackTest.acTestPattern, 0, 8);
                System.arraycopy(diagParameter.acHost, 0, m_diagParameterLoopbackTest.acHost, 0, 64);
                System.arraycopy(diagParameter.acReserved, 0, m_diagParameterLoopbackTest.acReserved, 0, 64);

                GWTTestServiceImpl.clone(info, response);

                return (response);
            }
            catch (Exception ex) {
                System.err.println("LoopbackTest: Unable to create client!!");
                ex.printStackTrace();
            }
            return (null);
        }
    }

	/**
	 * Remote service methods that run diagnostics and iSCSI and FC requests
	 * by forwarding them to a client thread and copying the replies back.
	 */

	@Override
public ReadWriteBufferTestResultList ReadWriteBufferTest (String clientIP,
																													DiagnosticsParameter diagParameterReadWriteBufferTest)
	{
		synchronized (FCSync) {
			ReadWriteBufferTestResultList resultReadWriteBufferTest = new ReadWriteBufferTestResultList();
			resultReadWriteBufferTest.value = new ReadWriteBufferTestResult();

			try {
				com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter rpcDiagParam =
					new com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter();
				clone(diagParameterReadWriteBufferTest,rpcDiagParam);

				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}
				Com com1 = new Com(null, 23, 2,
													rpcDiagParam);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.fc.ReadWriteBufferTestResultList rpcResultReadWriteBufferTest =
				(com.rennemex.qms.hba.rpc.fc.ReadWriteBufferTestResultList)com1.getOutputObject();

				com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter rpcDiagParameterReadWriteBufferTest =
				(com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter)com1.getInputObject();

				m_diagParameterReadWriteBufferTest.iAdapterNumber = rpcDiagParameterReadWriteBufferTest.iAdapterNumber;
				m_diagParameterReadWriteBufferTest.iNumberOfTest = rpcDiagParameterReadWriteBufferTest.iNumberOfTest;
				m_diagParameterReadWriteBufferTest.iTestContinuous = rpcDiagParameterReadWriteBufferTest.iTestContinuous;
				m_diagParameterReadWriteBufferTest.iStopOnError = rpcDiagParameterReadWriteBufferTest.iStopOnError;
				m_diagParameterReadWriteBufferTest.iStart = rpcDiagParameterReadWriteBufferTest.iStart;
				m_diagParameterReadWriteBufferTest.iSeconds = rpcDiagParameterReadWriteBufferTest.iSeconds;
				m_diagParameterReadWriteBufferTest.iReserved = rpcDiagParameterReadWriteBufferTest.iReserved;
				System.arraycopy(rpcDiagParameterReadWriteBufferTest.acTestPattern,0,m_diagParameterReadWriteBufferTest.acTestPattern,0,8);
				System.arraycopy(rpcDiagParameterReadWriteBufferTest.acHost,0,m_diagParameterReadWriteBufferTest.acHost,0,64);
				System.arraycopy(rpcDiagParameterReadWriteBufferTest.acReserved,0,m_diagParameterReadWriteBufferTest.acReserved,0,64);

				clone(rpcResultReadWriteBufferTest,resultReadWriteBufferTest);
			} catch (Exception ex) {
				System.err.println(
				"ReadWriteBufferTest: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

			return resultReadWriteBufferTest;
		}
	}

	@Override
	public RawDMIReply GetDMIData (String clientIP, Integer iAdapterNumber)
	{
		synchronized (FCSync) {
			RawDMIReply dmiData = new RawDMIReply();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}
				Com com1 = new Com(null, 57, 2,
													iAdapterNumber);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
				}
				else{
					System.out.println("The Thread is not running");
				}

				PRawDMIReply pdmiData = (PRawDMIReply)
				com1.getOutputObject();

				if (pdmiData != null) {
					clone(pdmiData.value,dmiData);
				} else {
					System.err.println("GetDMIData: Failed");
					return null;
				}
			} catch (Exception ex) {
				System.err.println("GetDMIData: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return dmiData;
			}
	}

	@Override
	public REMOTE_PCI_INFO GetPCIInfo (String clientIP,
																			 Integer iAdapterNumber)
	{
		synchronized (FCSync) {
			REMOTE_PCI_INFO pciInfo = new REMOTE_PCI_INFO();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}
				Com com1 = new Com(null, 64, 2,
													iAdapterNumber);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
				}
				else{
					System.out.println("The Thread is not running");
				}

				P_REMOTE_PCI_INFO pPciInfo = (P_REMOTE_PCI_INFO)
				com1.getOutputObject();

				if (pPciInfo != null) {
					clone(pPciInfo.value,pciInfo);
				} else {
					System.err.println("GetPCIInfo: Failed");
					return null;
				}
			} catch (Exception ex) {
				System.err.println("GetPCIInfo: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

			return pciInfo;
		}
	}

	@Override
	public FCoEResponse GetFCoEParams (String clientIP, FCoERequest fcoeRequest)
	{
		synchronized (FCSync) {
			FCoEResponse fcoeInfo = new FCoEResponse();

			try {
				com.rennemex.qms.hba.rpc.fc.FCoERequest rpcFcoeRequest=new com.rennemex.qms.hba.rpc.fc.FCoERequest();
				clone(fcoeRequest,rpcFcoeRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}
				Com com1 = new Com(null, 75, 2,
													rpcFcoeRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
				}
				else{
					System.out.println("The Thread is not running");
				}

				PFCoEResponse pfcoeInfo = (PFCoEResponse)
				com1.getOutputObject();

				if (pfcoeInfo != null) {
					clone(pfcoeInfo.value,fcoeInfo);

// The reserved field carries the requested adapter number back to the client.
					fcoeInfo.fcoeData.iReserved5 = fcoeRequest.iAdapter;
					System.out.println("Got VLANID:  " + fcoeInfo.fcoeData.iVLANID + ".");

				} else {
					System.err.println("FCoE Info:  Failed");
					return null;
				}
			} catch (Exception ex) {
				System.err.println(
				"FCoE Info:  Unable to create client");
				ex.printStackTrace();
				return null;
			}

				return fcoeInfo;
			}
	}

	@Override
	public DeviceListV3 getiSCSITargetParameters (String clientIP,
																TargetParametersRequest tparmRequest)
	{
		synchronized (iSCSISync) {
			DeviceListV3 targParmResponse = new DeviceListV3();

			try {
				com.rennemex.qms.hba.rpc.iscsi.TargetParametersRequest rpcTargParmRequest=new com.rennemex.qms.hba.rpc.iscsi.TargetParametersRequest();
				clone(tparmRequest,rpcTargParmRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 48, 2,
													rpcTargParmRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,70000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.DeviceListV3 rpcTargParamResponse = (com.rennemex.qms.hba.rpc.iscsi.DeviceListV3)com1.getOutputObject();

				clone(rpcTargParamResponse,targParmResponse);

			} catch (Exception ex) {
				System.err.println(
				"GetDCBXParameters:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return targParmResponse;
			}
	}

	@Override
	public PSequenceNumbers setiSCSITargetData (String clientIP, SetDeviceEntryV3 setTargetDataRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers setTargResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3 rpcSetTargetDataRequest=new com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3();
				clone(setTargetDataRequest,rpcSetTargetDataRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 55, 2,
													rpcSetTargetDataRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,200000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcSetTargResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				clone(rpcSetTargResponse,setTargResponse);
				//Wait twelve seconds before replying.
				try{
					Thread.sleep(12000);
				}
				catch(Exception e){
					e.printStackTrace();
				}



			} catch (Exception ex) {
				System.err.println(
				"SetTargetDataV3:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return setTargResponse;
			}
	}

	@Override
	public PSequenceNumbers getiSCSISequenceNumber (String clientIP, int SequenceNumberRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers GetSequenceNumbersResponse = new PSequenceNumbers();

			try {

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 19, 2,new Integer(SequenceNumberRequest));
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcGetSequenceNumberResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				clone(rpcGetSequenceNumberResponse,GetSequenceNumbersResponse);

			} catch (Exception ex) {
				System.err.println(
				"GetSequenceNumbers:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return GetSequenceNumbersResponse;
			}
	}


	@Override
	public iSCSIResourceContainer LoadiSCSIResources ()
	{

		synchronized (iSCSISync) {
			iSCSIResourceContainer iSCSIResources = new iSCSIResourceContainer();
			try {
					iSCSIResources.setResourceMap(iSCSIResourceLoader.getiSCSIResourceMap());
					iSCSIResources.setMessageMap(iSCSIResourceLoader.getiSCSIMessageMap());

				} catch (Exception ex) {
				System.err.println(
				"LoadiSCSIResources:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return iSCSIResources;
			}
	}

	@Override
	public AdapterListV4 getiSCSIAdapterList (String clientIP, Integer iAdapterNumber)
	{

		synchronized (iSCSISync) {
			System.out.println("Trying to get iSCSI adapter list:  " + clientIP + ".");

			AdapterListV4 adapterListV4  = new AdapterListV4();
			adapterListV4.value = new AdapterEntryV4();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com com1 = new Com(null, 43, 2,
													iAdapterNumber);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,240000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.AdapterListV4 rpcAdapterListV4 = (com.rennemex.qms.hba.rpc.iscsi.AdapterListV4)com1.getOutputObject();

				clone(rpcAdapterListV4,adapterListV4);

				System.out.println("Good iSCSI adapter list:  " + clientIP + ".");


			} catch (Exception ex) {
				System.err.println(
				"getiSCSIAdapterList:  Unable to create client");
				return null;
			}
				return adapterListV4;
			}
	}

	@Override
	public PSequenceNumbers setiSCSIBootConfig (String clientIP, SetBIOS setBootDataRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers setBootDataResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.SetBIOS rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.SetBIOS();

				clone(setBootDataRequest,rpcISCSIRequest);


				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 30, 2,
													rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,90000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,setBootDataResponse);

					try{
						Thread.sleep(5000);
					}
					catch(Exception e){
						e.printStackTrace();
					}

				}

			} catch (Exception ex) {
				System.err.println(
				"setiSCSIBootConfig:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return setBootDataResponse;
			}
	}

	@Override
	public PSequenceNumbers setiSCSIHBAData (String clientIP, SetAdapterRequestV3 setAdapterDataRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers setHBADataResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequestV3 rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequestV3();

				clone(setAdapterDataRequest,rpcISCSIRequest);


				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 57, 2,
													rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,260000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
				  clone(rpcISCSIResponse,setHBADataResponse);



					//Wait seven seconds before replying.
					try{
						Thread.sleep(7000);
					}
					catch(Exception e){
						e.printStackTrace();
					}

				}

			} catch (Exception ex) {
				System.err.println(
				"setiSCSIHBAData:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return setHBADataResponse;
			}
	}

	@Override
	public SrcAddressList getiSCSISrcAddresses (String clientIP, Integer adapterInteger)
	{
		synchronized (iSCSISync) {
			SrcAddressList srcAddressResponse = new SrcAddressList();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 61, 2,adapterInteger);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,DEFAULT_COMM_POST_WAIT_INTERVAL);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.SrcAddressList rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.SrcAddressList)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,srcAddressResponse);
				}

			} catch (Exception ex) {
				System.err.println(
				"getiSCSISrcAddresses:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return srcAddressResponse;
			}
	}

	@Override
	public PPingTestResult sendiSCSIPingCmd (String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter iscsiClientRpcRequest)
	{
		synchronized (iSCSISync) {
			PPingTestResult pingResponse = new PPingTestResult();

			try {
				com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter();
				clone(iscsiClientRpcRequest,rpcISCSIRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 21, 2,rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,60000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PPingTestResult rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PPingTestResult)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,pingResponse);
				}

			} catch (Exception ex) {
				System.err.println(
				"sendiSCSIPingCmd:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return pingResponse;
			}
	}

	@Override
	public PSequenceNumbers cmdiSCSIRestoreDefaults (String clientIP, RestoreDefaultRequest iscsiClientRpcRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers restoreDefaultsResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.RestoreDefaultRequest rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.RestoreDefaultRequest();

				clone(iscsiClientRpcRequest,rpcISCSIRequest);
				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com com1 = new Com(null, 44, 2,
													rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,90000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,restoreDefaultsResponse);
				}

				try{
					Thread.sleep(7000);
				}
				catch(Exception e){
					e.printStackTrace();
				}

			} catch (Exception ex) {
				System.err.println(
				"cmdiSCSIRestoreDefaults:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return restoreDefaultsResponse;
			}
	}

	/**
	 * Server-side handlers that forward iSCSI requests to the agent over an RPC
	 * thread and copy the replies back.
	 */

	
	//==========================================================================
	// iSCSI Specific
	//==========================================================================
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus cmdiSCSIRefreshAgent(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.RefreshConfigurationParams refreshAgentRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams();
				clone(refreshAgentRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 23, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 60000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
					try
					{
						Thread.sleep(7000);
					}
					catch(Exception e)
					{
						Trace.warn("cmdiSCSIRefreshAgent:  Got interrupted during Sleep");
					}
				}

			} catch (Exception ex) {
				System.err.println("cmdiSCSIRefreshAgent:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public StatusList getiSCSILinkStatus(String clientIP, Integer adapterInteger) {
		synchronized(iSCSISync){
			StatusList response = new StatusList();
			try {
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 13, 2, adapterInteger);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 90000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.StatusList rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.StatusList) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSILinkStatus:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus verifyiSCSIPassword(String clientIP, SecurityVerify verifyPasswordRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.SecurityVerify rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.SecurityVerify();
				clone(verifyPasswordRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 25, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("verifyiSCSIPassword:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	

	@Override
	public PLogData getiSCSILogData(String clientIP, LogDataRequest getLogDataRequest) {
		synchronized(iSCSISync){
			PLogData response = new PLogData();
			try {
				com.rennemex.qms.hba.rpc.iscsi.LogDataRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.LogDataRequest();
				clone(getLogDataRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 24, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 40000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PLogData rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PLogData) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSILogData:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PAgentConfig getiSCSIAgentConfig(String clientIP) {
		synchronized(iSCSISync){
			PAgentConfig response = new PAgentConfig();
			try {
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 49, 2, null);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PAgentConfig rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PAgentConfig) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSIAgentConfig:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PSequenceNumbers updateiSCSIAgentConfig(String clientIP, AgentUpdateConfigRequest updateAgentRequest) {
		synchronized(iSCSISync){
			PSequenceNumbers response = new PSequenceNumbers();
			try {
				com.rennemex.qms.hba.rpc.iscsi.AgentUpdateConfigRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.AgentUpdateConfigRequest();
				clone(updateAgentRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 50, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 40000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("updateiSCSIAgentConfig:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public RWBufferTestResultList sendiSCSIRWBufferDiag(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter diagParamRequest) {
		synchronized(iSCSISync){
			RWBufferTestResultList response = new RWBufferTestResultList();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter();
				clone(diagParamRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 29, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.RWBufferTestResultList rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.RWBufferTestResultList) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("sendiSCSIRWBufferDiag:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PLoopBackTestResult sendiSCSILoopBackDiag(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter diagParamRequest) {
		synchronized(iSCSISync){
			PLoopBackTestResult response = new PLoopBackTestResult();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter();
				clone(diagParamRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 28, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 150000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PLoopBackTestResult rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PLoopBackTestResult) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("sendiSCSILoopBackDiag:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PSequenceNumbers cmdiSCSIResetAdapter(String clientIP, ResetAdapterRequest resetAdapterRequest) {
		synchronized(iSCSISync){
			PSequenceNumbers response = new PSequenceNumbers();
			try {
				com.rennemex.qms.hba.rpc.iscsi.ResetAdapterRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.ResetAdapterRequest();
				clone(resetAdapterRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 22, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

				try
				{ 
					Thread.sleep(5000);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();

				}
			} catch (Exception ex) {
				System.err.println("cmdiSCSIResetAdapter:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus getiSCSIDriverVersion(String clientIP, DriverVersionRequest getDriverVersionRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DriverVersionRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.DriverVersionRequest();
				clone(getDriverVersionRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 32, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSIDriverVersion:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus cmdiSCSIDriverUpdate(String clientIP, DriverUpdateRequest driverUpdateRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DriverUpdateRequest rpcDriverUpdateRequest = new com.rennemex.qms.hba.rpc.iscsi.DriverUpdateRequest();
				clone(driverUpdateRequest, rpcDriverUpdateRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
				Com command = new Com(null, 26, 2, rpcDriverUpdateRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 200000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcCmdDriverUpdateResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcCmdDriverUpdateResponse != null) {
					clone(rpcCmdDriverUpdateResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("cmdiSCSIDriverUpdate:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public void cmdiSCSIHostPing(String clientIP) {
		synchronized(iSCSISync){
			try {
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}

				Com command = new Com(null, 0, 2, null);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");

			} catch (Exception ex) {
				System.err.println("cmdiSCSIHostPing:  Unable to create client!!");
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	public DeviceListV3 setiSCSIInteractiveTargetData(String clientIP, SetDeviceEntryV3 setTargetDataRequest) {
		synchronized(iSCSISync){
			DeviceListV3 response = new DeviceListV3();
			try {
				com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3 rpcInterTargetDataRequest = new com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3();
				clone(setTargetDataRequest, rpcInterTargetDataRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, ISCSI_TYPE)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, ISCSI_TYPE);
				}
	
				Com command = new Com(null, 60, 2, rpcInterTargetDataRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 200000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.DeviceListV3 rpcSetInterTargParamResponse = (com.rennemex.qms.hba.rpc.iscsi.DeviceListV3) command.getOutputObject();
				if (rpcSetInterTargParamResponse != null && rpcSetInterTargParamResponse.value != null) {
					clone(rpcSetInterTargParamResponse, response);
				} else if(response.value != null) { // Report the timeout through the response status
					response.value.status.acStatus = RpcDataTranforms.string2CharArray("Exceeded Timeout waiting for Interactive Send Target Response", response.value.status.acStatus.length);
				}
	
			} catch (Exception ex) {
				System.err.println("InteractiveSendTarget:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}	
			return response;
		}
	}

   @Override
   public PSTATEntryExtendedV3 getiSCSIStats(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest iscsiClientRpcRequest) 
   {
   	Com com1;

  		synchronized( iSCSISync)
      {
  			PSTATEntryExtendedV3 response;

  			response = new PSTATEntryExtendedV3();
         try {
              System.out.println("Trying to get iSCSI GetStatData :  " +clientIP + ".");  
     			 com.rennemex.qms.hba.rpc.iscsi.StatisticsRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.StatisticsRequest();
   		  	 com.rennemex.qms.hba.rpc.iscsi.PSTATEntryExtendedV3 rpcISCSIResponse;

   		  	 clone( iscsiClientRpcRequest, rpcISCSIRequest);
             InetAddress address = InetAddress.getByName(clientIP);
   		     ixRPCThread rpct;
  
  			   if ((rpct = (ixRPCThread) GWTTestServiceImpl.findClient(address, ISCSI_TYPE)) == null) 
  			   {
                   rpct = new ixRPCThread( address, 351502);                  // just need one context for the client
                   rpct.start();
                   GWTTestServiceImpl.addClient(rpct, ISCSI_TYPE);
               }
   		  	 
   		  	 com1 = new Com(null, 58, 2, rpcISCSIRequest);
	         // This the time the client thread should wait for the RPC call to return
   		  	 long milliWait = 110000;
   		  	 if(rpct.isAlive())
   		  	 {

           		 rpct.postRequestAndWait( com1, milliWait);
   		  	 }
   		  	 else {
	         	 System.out.println("The Thread is not running");
   		  	 }
	         rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSTATEntryExtendedV3) com1.getOutputObject();
        	
        	 if(rpcISCSIResponse != null) clone(rpcISCSIResponse, response);

        	 return response;

         } catch (Exception ex) 
         {
        	 System.err.println("getiSCSIStats:  Unable to create client!!");
        	 ex.printStackTrace();

        	 return null;
         }
      }
   }
   
   
   
   
   
   
   
   @Override
   public String getiSCSIFileInfo(String hostname, String path, int fileType, int[] options, String reservedOptions)
   {
	  	String results = "version=N/A;status=none";
	  	
	  	byte[] fileData = getFileUploadBytes(path);
	  	StringBuffer thisStrBuff = new StringBuffer();
  	 
	  	if (fileData == null)
	  	{
	  		return null;
	  	}
	  	else
	  	{
	  		thisStrBuff.setLength(0);

		  	switch( fileType )
		  	{
		  		case 1:
		  		{
		  			if ((char)fileData[0] == 'Q' && (char)fileData[1] == 'F' && (char)fileData[2] == 'I' && (char)fileData[3] == 'M'
		  					|| (char)fileData[0] == 'Q' && (char)fileData[1] == 'I' && (char)fileData[2] == 'L' && (char)fileData[3] == 'T')
		  			{
		  				thisStrBuff.append("version=");
		  				thisStrBuff.append(fileData[13]);
		  				thisStrBuff.append(".");
				  		if(fileData[14] < 10) thisStrBuff.append("0");
		  				thisStrBuff.append(fileData[14]);
		  				thisStrBuff.append(".");
				  		if(fileData[15] < 10) thisStrBuff.append("0");
		  				thisStrBuff.append(fileData[15]);
		  				thisStrBuff.append(";status=good");
		  			}
		  			else
		  			{
		  				thisStrBuff.append("version=N/A");
		  				thisStrBuff.append(";status=bad");
		  			}
		  			break;
		  		}

		  		case 2:
		  		{
	  				thisStrBuff.append("version=N/A");
	  				thisStrBuff.append(";status=good");
		  			break;
		  		}
		  	}
	  		results = thisStrBuff.toString();
	  	}

		return( results );
   	}
   
   
   
/*************************************************************************************************
* <p>updateiSCSIFlashV2 sends the image in chunks.</p>
* @param clientIP the host to send the image to
* @param serverFilePath the full path to the file on the server
* @param outbuffCmd the ChunkedFile command
* @return PSequenceNumbers status of the flash operation
*************************************************************************************************/
   
   @Override
   public PSequenceNumbers updateiSCSIFlashV2( String clientIP, String serverFilePath,
		   ChunkedFile outbuffCmd)
   {
	   	BufferedInputStream inFile = null;
	   	com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = null;
		File tempFile;
		PSequenceNumbers response = new PSequenceNumbers();
		ixRPCThread rpct;
		Com com1;
	
		if( outbuffCmd != null )
   		{
			com.rennemex.qms.hba.rpc.iscsi.ChunkedFile outbuff = new com.rennemex.qms.hba.rpc.iscsi.ChunkedFile();
	   		Security	thisSecurity;
		   	clone( outbuffCmd, outbuff);
	
		   	int thisAdapterNumber = outbuffCmd.iAdapterNumber;
		   	int thisCommitValue = outbuffCmd.iCommitValue;
		   	int thisSequenceNum = outbuffCmd.iSequenceNumber;
		   	thisSecurity = new Security();
		   	if( outbuffCmd.security != null )
		   		clone( outbuffCmd.security, thisSecurity );
		   	
			tempFile = new File(serverFilePath);
	
			outbuff.iFileCookie = (int) System.currentTimeMillis();
			outbuff.iCurrentChunk = 0;
			long bytesToSend = tempFile.length();
			
			outbuff.iNumberOfChunks = (int)((bytesToSend / 500000L) + 1);
			
			Trace.traceAt(Trace.LEVEL_COM,"SaveChunkedFile() - fileSize: " + bytesToSend + " number of Chunks " + outbuff.iNumberOfChunks + " cookie: " + outbuff.iFileCookie);
			
			try
			{
				inFile = new BufferedInputStream( 
					new FileInputStream( tempFile ) );
			  	int i = 0;
			  	boolean	keepGoing = true;
			  	
			  	while( i < outbuff.iNumberOfChunks && keepGoing )
			   	{
			  		outbuff.iCurrentChunk++;
			  		if (bytesToSend >= 500000L)
			   		{
			  			//read the max chunk size
			  			outbuff.iChunkSize = 500000;
			   		}
			   		else
			   		{
			   			outbuff.iChunkSize = (int) bytesToSend;
			    	}

			   		int readStatus = inFile.read(outbuff.data, 0, outbuff.iChunkSize );
			   		if(readStatus < 0)
			   		{
			   			bytesToSend = 0;
			   			Trace.traceAt(Trace.LEVEL_COM,"SaveChunkedFile() - readStatus < 0 !!!!!");
			   		}
			   		else
			   			bytesToSend -= readStatus;
			   		
			   		if( outbuff.data != null )
			   		{
		 		   		outbuff.iSequenceNumber = thisSequenceNum;
		 		  		outbuff.iAdapterNumber = thisAdapterNumber;
		 		  		Trace.traceAt(Trace.LEVEL_COM,"SaveChunkedFile() iSequenceNumber - " + outbuff.iSequenceNumber );
		 				outbuff.iCommitValue = thisCommitValue;

		 		  		Trace.traceAt(Trace.LEVEL_COM,"\n\nPosted SaveChunkedFile(), type=" + outbuff.iFileType + ", host - " + clientIP + ", size=" + outbuff.iChunkSize + "\n");
		 		  		InetAddress addr = InetAddress.getByName(clientIP);
		 		        
		 		        if((rpct = (ixRPCThread) GWTTestServiceImpl.findClient(addr, ISCSI_TYPE)) == null) 
		 		        {
		 		        	rpct = new ixRPCThread(addr, 351502);
		                // just need one context for the client
		 		        	rpct.start();
		 		        	GWTTestServiceImpl.addClient(rpct, ISCSI_TYPE);
		 		        }
		 		  	 
		 		  		com1 = new Com(null, 38, 2, outbuff);
		 		  		// This the time the client thread should wait for the RPC call to return
		 		  		long milliWait = 900000;
		 		  		if(rpct.isAlive())
		 		  		{
		 		  			rpct.postRequestAndWait(com1, milliWait);
		 		  		}
		 		  		else {
		 		  			System.out.println("The Thread is not running");
		 		  		}
		 		  		Trace.traceAt(Trace.LEVEL_COM,"Response SaveChunkedFile() - " + clientIP );
        	
		 		  		rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();
		 		  		if( rpcISCSIResponse != null &&
		 		  			rpcISCSIResponse.value != null &&
		 		  			rpcISCSIResponse.value.status.iStatus == 0)
		 		  		{
		 		  			thisSequenceNum = rpcISCSIResponse.value.iStoredSeqNum;
				  			i++;
				  		}
				  		else
				  		{
				  			// sending a chunk failed, so stop
				  			keepGoing = false;
				  		}
			  		}
			   		else
			   		{
			   			i++;
			   		}
			 	}
				
				Thread.sleep( 500 );
				
            	if( rpcISCSIResponse != null &&
	  	  			rpcISCSIResponse.value != null &&
	  	  			rpcISCSIResponse.value.status != null &&
	  	  			rpcISCSIResponse.value.status.iStatus == 0 )
	  	  		{
	  	  			// extra wait after a successful transfer
	  	  			Thread.sleep( 12000 );
	  	  		} 
			}
			catch ( IOException e )
			{
				e.printStackTrace();
				Trace.warn("SaveChunkedFile - Error opening file");
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
			finally
			{
				try
				{
					if (inFile != null)
					{
						inFile.close();
					}
				}
				catch (IOException e)
				{
					Trace.warn("Error closing input stream");
				}
			}
			
   			if( rpcISCSIResponse != null )
   				clone( rpcISCSIResponse, response );
   		}
   		else
   			throw new NullPointerException("updateiSCSIFlashV2: outbuffCmd is null");

		return( response );
   	}
	

   	@Override
   	public com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXResponse GetDCBXParameters(String clientIP, 
   			com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXRequest request) 
        {
        synchronized( FCSync)
        {
        DCBXResponse response;
  
   		   try {

                com.rennemex.qms.hba.rpc.fc.DCBXRequest relRequest = new com.rennemex.qms.hba.rpc.fc.DCBXRequest();
               	clone(request, relRequest);
      			
                InetAddress address = InetAddress.getByName(clientIP);
                RPCThread rpct = (RPCThread) findClient(address, FC_TYPE);

                if (rpct == null) 
                {
                	rpct = new com.rennemex.qms.hba.com.RPCThread( address, 4397);                  // just need one context for the client
                   rpct.start();
                   addClient(rpct, FC_TYPE);
                }

                Com com = new Com(null, 
                				74, 
               					2, 
               					relRequest);
                
                if(rpct.isAlive())
                	rpct.postRequestAndWait(com, 20000L);
                else 
                  System.out.println("The Thread is not running");
                
                PDCBXResponse info = (PDCBXResponse) com.getOutputObject();
                	
                if (info != null) 
                {
                	response = new DCBXResponse();
                	clone(info.value, response);
                	return response;
	            } 
                else
                	System.err.println("GetDCBXParameters: Failed");
                	return( null );
        } catch (Exception ex) 
        {
        	System.err.println("GetDCBXParameters:  Unable to create client!!");
            ex.printStackTrace();
        }    
   
            	return null;
        }
    }
    
    @Override
    public TraceResponse GetTraceData(String clientIP, TraceRequest request) 
    {
        synchronized( FCSync)
        {
        TraceResponse response;
  
   	  try {
              com.rennemex.qms.hba.rpc.fc.TraceRequest relRequest = new com.rennemex.qms.hba.rpc.fc.TraceRequest();
             	clone(request, relRequest);
      			
              InetAddress address = InetAddress.getByName(clientIP);
                    RPCThread rpct = (RPCThread) findClient(address, FC_TYPE);

                    if (rpct == null) 
                    {
                        rpct = new com.rennemex.qms.hba.com.RPCThread( address, 4397);                  // just need one context for the client
                        rpct.start();
                        addClient(rpct, FC_TYPE);
                    }

                    Com com = new Com(null, 
                   				83, 
               					2, 
               					relRequest);
                
                    if(rpct.isAlive())
                        rpct.postRequestAndWait(com, 20000L);
                   else 
                      System.out.println("The Thread is not running");

           		PTraceResponse info = (PTraceResponse) com.getOutputObject();
                	
           		if (info != null) 
           		{
           			response = new TraceResponse();
           			clone(info.value, response);

	    	        SecureRandom generator = new SecureRandom();

			    	ServletContext sc = getServletContext();
				    HashMap sessionMap = (HashMap) sc.getAttribute("sessioninfo");
				    if (sessionMap == null) 
				    {
				       sessionMap = new HashMap();
				       sc.setAttribute("sessioninfo", sessionMap);
				       sc.log(" FCE: FileUploadServer: " +
				           "initContext: sessioninfo map created\n");
				    }
				        
			    	HashMap sessionObjects = (HashMap)sc.getAttribute("sessionobjects");
			    	if( sessionObjects == null ) 
				    {
				       sessionObjects = new HashMap();
				       sc.setAttribute("sessionobjects", sessionObjects );
				       sc.log(" FCE: FileUploadServer: " +
				           "initContext: sessionobjects map created\n");
				    }

			    	String temp = sc.getRealPath("Fce.html");                    
				    int indx = temp.indexOf("Fce.html");
				    String BasePath = temp.substring(0,indx);
				    BasePath = BasePath.replace('\\','/');  
				    indx = BasePath.indexOf("/");
				    String BaseDrive = BasePath.substring(0,indx);
				    BasePath = BasePath.substring(indx +1);
				    sc.log("FCE: FileUploadServer: initContext: BaseDrive: " + BaseDrive );
				    sc.log("FCE: FileuploadServer: initContext: BasePath: " + BasePath);

				    int sessionId = generator.nextInt();
				    response.iControl = sessionId;
				    
				    String FullPath = BaseDrive + "/" + BasePath;
			        FileData fd = new FileData(sessionId, FullPath );
	
				    synchronized (sessionMap) {
				    	sessionMap.put(sessionId,fd);
				    }
				    sc.setAttribute("sessioninfo",sessionMap);
				        
				    String fileName = fd.getFileName();
				    
				    FileOutputStream os = null;
				    // Open the file
				    try
				    {
				    	File file = new File(fileName);
			        file.createNewFile(); 
			        os = new FileOutputStream(file);
				    	
				    	if( response.TraceData != null )
				    	{
			           	Trace.warn("GetTraceData:  File Name:  " + file.getAbsolutePath());
			            	TraceData fcTraceData = response.TraceData;
			            	while( fcTraceData != null )
			            	{
			            		os.write( fcTraceData.data, 0, fcTraceData.iSize );
			            		Trace.warn("GetTraceData:  Wrote " + fcTraceData.iSize + " Bytes.");
			            		
					    		fcTraceData = fcTraceData.next;
			            	} 			 
				    	}
				    	else
				    	{
				    		Trace.warn("GetTraceData:  No data to write.");
				    	}

				    } 
				    catch( Exception ex )
				    {
				    	Trace.warn("Unable to create trace file");
				    }
				    finally
				    {
				        // Close the stream. 
				        try 
				        { 
				        	if( os != null )
				        		os.close(); 
				        } 
				        catch( Exception e ) 
				        { 
				            Trace.warn("saveAsText:  Got Exception while closing streams:  " +e.toString()+".");
				        } 
				    }
				    
           			return response;
           		} 
           		else
           			System.err.println("GetTraceData: Failed");
           			return( null );
       		} catch (Exception ex) 
       		{
       			System.err.println("GetTraceData:  Unable to create client!!");
       			ex.printStackTrace();
       		}    
   
           	return null;
        }
   	}
    
    @Override
    public TraceResponse UploadTraceData(String clientIP, TraceRequest request) 
    {
        synchronized( FCSync)
        {
        TraceResponse response = new TraceResponse();
  
   	        SecureRandom generator = new SecureRandom();

	    	ServletContext sc = getServletContext();
		    HashMap sessionMap = (HashMap) sc.getAttribute("sessioninfo");
		    if (sessionMap == null) 
		    {
		       sessionMap = new HashMap();
		       sc.setAttribute("sessioninfo", sessionMap);
		       sc.log(" FCE: FileUploadServer: " +
		           "initContext: sessioninfo map created\n");
		    }
		        
	    	HashMap sessionObjects = (HashMap)sc.getAttribute("sessionobjects");
	    	if( sessionObjects == null ) 
		    {
		       sessionObjects = new HashMap();
		       sc.setAttribute("sessionobjects", sessionObjects );
		       sc.log(" FCE: FileUploadServer: " +
		           "initContext: sessionobjects map created\n");
		    }

		    String FCETraceString = new String(request.TraceData.data).trim();
		    
		    FileInputStream is = null;

		    try
		    {
		    	File file = new File(FCETraceString);
		    	is = new FileInputStream(file);
		    	
		    	response.TraceData = new TraceData();
		    	
		    	if( response.TraceData != null )
		    	{
	           	Trace.warn("GetTraceData:  File Name:  " + file.getAbsolutePath());
	            	TraceData fcTraceData = response.TraceData;
	            	while( fcTraceData != null )
	            	{
	            		fcTraceData.iSize = is.read( fcTraceData.data, 0, 65536 );
	            		Trace.warn("GetTraceData:  Read " + fcTraceData.iSize + " Bytes.");
	            		
	            		// a full block means more data may follow
	            		if( fcTraceData.iSize == 65536 )
	            			fcTraceData.next = new TraceData();
	            		
			    		fcTraceData = fcTraceData.next;
	            	} 			 
		    	}
		    	else
		    	{
		    		Trace.warn("GetTraceData:  No data to read.");
		    	}

		    } 
		    catch( Exception ex )
		    {
		    	Trace.warn("Unable to read trace file");
		    }
		    finally
		    {
		        // Close the stream. 
		        try 
		        { 
		        	if( is != null )
		        		is.close(); 
		        } 
		        catch( Exception e ) 
		        { 
		            Trace.warn("saveAsText:  Got Exception while closing streams:  " +e.toString()+".");
		        } 
		    }

			    String temp = sc.getRealPath("Fce.html");   	
 
			    int indx = temp.indexOf("Fce.html");
			    String BasePath = temp.substring(0,indx);
			    BasePath = BasePath.replace('\\','/');  
			    indx = BasePath.indexOf("/");
			    String BaseDrive = BasePath.substring(0,indx);
			    BasePath = BasePath.substring(indx +1);
			    sc.log("FCE: FileUploadServer: initContext: BaseDrive: " + BaseDrive );
			    sc.log("FCE: FileuploadServer: initContext: BasePath: " + BasePath);

			    int sessionId = generator.nextInt();
			    response.iControl = sessionId;
			    
			    String FullPath = BaseDrive + "/" + BasePath;
			    FileData fd = new FileData(sessionId, FullPath );

			    synchronized (sessionMap) {
			    	sessionMap.put(sessionId,fd);
			    }
			    sc.setAttribute("sessioninfo",sessionMap);
			        
			    String fileName = fd.getFileName();
			    
			    FileOutputStream os = null;
			    // Open the file
			    try
			    {
			    	File file = new File(fileName);
		        file.createNewFile(); 
		        os = new FileOutputStream(file);
			    	
			    	if( response.TraceData != null )
			    	{
		           	Trace.warn("GetTraceData:  File Name:  " + file.getAbsolutePath());
		            	TraceData fcTraceData = response.TraceData;
		            	while( fcTraceData != null )
		            	{
		            		os.write( fcTraceData.data, 0, fcTraceData.iSize );
		            		Trace.warn("GetTraceData:  Wrote " + fcTraceData.iSize + " Bytes.");
		            		
				    		fcTraceData = fcTraceData.next;
		            	} 			 
			    	}
			    	else
			    	{
			    		Trace.warn("GetTraceData:  No data to write.");
			    	}

			    } 
			    catch( Exception ex )
			    {
			    	Trace.warn("Unable to create trace file");
			    }
			    finally
			    {
			        // Close the stream. 
			        try 
			        { 
			        	if( os != null )
			        		os.close(); 
			        } 
			        catch( Exception e ) 
			        { 
			            Trace.warn("saveAsText:  Got Exception while closing streams:  " +e.toString()+".");
			        } 
			    }
				    

           	return response;
        }
   	}

	@Override
	public REMOTE_MENLO_MGT GetxGMACParameters (String clientIP, REMOTE_MENLO_MGT value)
	{
		synchronized (FCSync)
		{
			REMOTE_MENLO_MGT result = new REMOTE_MENLO_MGT ();
			
			try
			{
				com.rennemex.qms.hba.rpc.fc.REMOTE_MENLO_MGT rpcObj = new com.rennemex.qms.hba.rpc.fc.REMOTE_MENLO_MGT ();
				clone (value, rpcObj);

				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;

				if ((rpct = (RPCThread) findClient (address, FC_TYPE)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, FC_TYPE);
				}

				Com com = new Com (null, 3003, 2, rpcObj);

				if (rpct.isAlive ())
				{
					rpct.postRequestAndWait (com, 20000L);
				} 
				else
				{
					System.out.println ("The Thread is not running");
				}

				P_REMOTE_MENLO_MGT seq = (P_REMOTE_MENLO_MGT) com.getOutputObject ();
				if ((seq == null) || (seq.value == null))
				{
					System.err.println ("GetxGMACParameters (mgtMenlo):  Failed ");

					return null;
				}
				else 
				{
					clone (seq.value, result);

					return result;
				}
			}
			catch (Exception e)
			{
				System.err.println ("GetxGMACParameters (mgtMenlo):  Unable to create client!!");
				e.printStackTrace ();

				return null;
			}
		}
	}


	@Override
	public RPCString GetStringFromPropertiesFile (String clientIP, RPCString aName)
	{
		synchronized (FCSync)
		{
			com.rennemex.qms.hba.rpc.fc.RPCString aS = new com.rennemex.qms.hba.rpc.fc.RPCString ();
			RPCString aStr = new RPCString ();
			
			try
			{
				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;
				
				if ((rpct = (RPCThread) findClient (address, FC_TYPE)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, FC_TYPE);
				}
	
				clone (aName, aS);
				Com com = new Com (null, 58, 2, aS);
	
				if (rpct.isAlive ())
				{
					rpct.postRequestAndWait (com, 20000L);
				}
				else
				{
					System.out.println ("The Thread is not running");	
				}
	
				PRPCString seq = (PRPCString) com.getOutputObject ();
				if (seq == null)
				{
					System.err.println ("GetStringFromPropertiesFile:  Failed ");

					return null;
				}
				else
				{
					clone (seq.value, aStr);
					aStr.iReserved = aName.iReserved;
					aStr.acReserved = aName.Name;

					return aStr;
				}
			} 
			catch (Exception e)
			{
				System.err.println ("GetStringFromPropertiesFile:  Unable to create client");

				return null;
			}
		}
	}

	@Override
	public RemoteHBAVirtualPortNumber CreatevPort (String clientIP, RemoteHBAVirtualPortInfo vPortInfo)
	{
		synchronized (FCSync)
		{
			RemoteHBAVirtualPortNumber result = new RemoteHBAVirtualPortNumber ();
			
			try
			{
				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;
	
				if ((rpct = (RPCThread) findClient (address, FC_TYPE)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, FC_TYPE);
				}
	
				com.rennemex.qms.hba.rpc.fc.RemoteHBAVirtualPortInfo xInfo = new com.rennemex.qms.hba.rpc.fc.RemoteHBAVirtualPortInfo ();
				clone (vPortInfo, xInfo);

				Com com = new Com (null, 2000, 2, xInfo);
	
				if (rpct.isAlive ())
				{
					rpct.setClientTimeout (225000);
					rpct.postRequestAndWait (com, 225000L);
					rpct.setClientTimeout (45000);
				} 
				else
				{
					System.out.println ("The Thread is not running");	
				}
	
				PRemoteHBAVirtualPortNumber seq = (PRemoteHBAVirtualPortNumber) com.getOutputObject ();
				if (seq == null)
				{
					System.err.println ("CreatevPort:  Failed");
					
					return null;
				} 
				else
				{
					clone (seq.value, result);

					return result;
				}
			}
			catch (Exception e)
			{
				System.err.println ("CreatevPort:  Unable to create client");

				return null;
			}
		}
	}
	
	@Override
	public Status DeletevPort (String clientIP, RemoteHBAVSANVPort vPort)
	{
		synchronized (FCSync)
		{
			Status result = new Status ();
			
			try
			{
				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;
	
				if ((rpct = (RPCThread) findClient (address, FC_TYPE)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, FC_TYPE);
				}
	
				com.rennemex.qms.hba.rpc.fc.RemoteHBAVSANVPort xInfo = new com.rennemex.qms.hba.rpc.fc.RemoteHBAVSANVPort ();
				clone (vPort, xInfo);

				Com com = new Com (null, 2001, 2, xInfo);
	
				if (rpct.isAlive())
				{
					rpct.setClientTimeout (225000);
					rpct.postRequestAndWait (com, 225000L);
					rpct.setClientTimeout (45000);
				} 
				else
				{
					System.out.println("The Thread is not running");	
				}
	
				PStatus seq = (PStatus) com.getOutputObject();
	
				if (seq == null)
				{
					System.err.println ("CreatevPort:  Failed");

					return null;
				}
				else
				{
					clone (seq.value, result);

					return result;
				}
			}
			catch (Exception e)
			{
				System.err.println ("CreatevPort:  Unable to create client");

				return null;
			}
		}
	}

	@Override
	public Status SetStringIntoPropertiesFile (String clientIP, RPCString aStr)
	{
		synchronized (FCSync)
		{
			com.rennemex.qms.hba.rpc.fc.RPCString aS = new com.rennemex.qms.hba.rpc.fc.RPCString ();
			Status ret = new Status ();
			
			try
			{
				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;
				
				if ((rpct = (RPCThread) findClient (address, FC_TYPE)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, FC_TYPE);
				}
	
				clone (aStr, aS);
				Com com = new Com (null, 59, 2, aS);
	
				if (rpct.isAlive ())
				{
					rpct.postRequestAndWait (com, 20000L);
				}
				else
				{
					System.out.println ("The Thread is not running");	
				}
	
				PStatus seq = (PStatus) com.getOutputObject ();
				if (seq == null)
				{
					System.err.println ("SetStringIntoPropertiesFile:  Failed");

					return null;
				}
				else
				{
					clone (seq.value, ret);
					ret.iReserved = aStr.iReserved;
					ret.acReserved = aStr.Name;

					return ret;
				}
			}
			catch (Exception e)
			{
				System.err.println ("SetStringIntoPropertiesFile:  Unable to create client");

				return null;
			}
		}
	}

	public static boolean addClient (ComThread client, int iType)
	{
		boolean bAdded = false;
		boolean bFound = false;
		
		if (iType == FC_TYPE)
		{
			InetAddress address = ((RPCThread) client).getAddress ();
			String ipString = address.getHostAddress ();
	
			System.out.println ("Trying to FC add created client:  " + address.getHostAddress() + ".");
	
			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);
				if (comClient instanceof RPCThread)
				{
					RPCThread checkClient = (RPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
	
					if (ipString.equalsIgnoreCase(checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
				}
			}
		}

		else if (iType == ISCSI_TYPE)
		{
			InetAddress address = ((ixRPCThread) client).getAddress ();
			String ipString = address.getHostAddress ();
	
			System.out.println ("Trying to add iSCSI created client:  " + address.getHostAddress() + ".");
	
			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);
				if (comClient instanceof ixRPCThread)
				{
					ixRPCThread checkClient = (ixRPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
					
					if (ipString.equalsIgnoreCase(checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
				}
			}
		}

		else if (iType == ETH_TYPE)
		{
			InetAddress address = ((NetRPCThread) client).getAddress ();
			String ipString = address.getHostAddress ();
	
			System.out.println ("Trying to add Ethernet created client:  " + address.getHostAddress() + ".");
	
			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);
				if (comClient instanceof NetRPCThread)
				{
					NetRPCThread checkClient = (NetRPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
					
					if (ipString.equalsIgnoreCase(checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
				}
			}
		}
		
		else if (iType == FCA_TYPE)
		{
			InetAddress address = ((FCARPCThread) client).getAddress ();
			String ipString = address.getHostAddress ();
	
			System.out.println ("Trying to FCA add created client:  " + address.getHostAddress() + ".");
	
			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);
				if (comClient instanceof FCARPCThread)
				{
					FCARPCThread checkClient = (FCARPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
					
					if (ipString.equalsIgnoreCase(checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
				}
			}
		}
		
		if (!bFound)
		{
			bAdded = m_Clients.add (client);
		}
		
		return (bAdded);
	}

	public static ComThread findClient (InetAddress address, int iType)
	{
		if (iType == FC_TYPE)
		{
			RPCThread checkClient = null;
			String ipString = address.getHostAddress ();
			
			boolean bFound = false;
			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);
				if (comClient instanceof RPCThread)
				{
					checkClient= (RPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
					
					Trace.traceAt (200, "FC Comparing Host address:  '" + ipString + "', with address:  '" + checkIPString + "'.");
					if (ipString.equalsIgnoreCase (checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
					if (!checkClient.isAlive ())
					{
						//we need to take this thread out of the list since it is dead
						m_Clients.remove (checkClient);
						i--;
					}
				}
			}

			if (bFound)
			{
				return (checkClient);
			}

			return (null);
		}

		else if (iType == ISCSI_TYPE)
		{
			ixRPCThread checkClient = null;
			String ipString = address.getHostAddress ();
			boolean bFound = false;

			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);

				if (comClient instanceof ixRPCThread)
				{
					checkClient = (ixRPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
					Trace.traceAt (200, "ISCSI Comparing Host address:  '" + ipString + "', with address:  '" + checkIPString + "'.");
					if (ipString.equalsIgnoreCase(checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
					if (!checkClient.isAlive ())
					{
						//we need to take this thread out of the list since it is dead
						m_Clients.remove (checkClient);
						i--;
					}
				}
			}

			if (bFound)
			{
				return (checkClient);
			}

			return (null);
		}

		else if (iType == ETH_TYPE)
		{
			NetRPCThread checkClient = null;
			String ipString = address.getHostAddress ();
			
			boolean bFound = false;
			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);
				if (comClient instanceof NetRPCThread)
				{
					checkClient = (NetRPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
					
					Trace.traceAt (200, "Ethernet Comparing Host address:  '" + ipString + "', with address:  '" + checkIPString + "'.");
					if (ipString.equalsIgnoreCase (checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
					if (!checkClient.isAlive ())
					{
						//we need to take this thread out of the list since it is dead
						m_Clients.remove (checkClient);
						i--;
					}
				}
			}

			if (bFound)
			{
				return (checkClient);
			}

			return (null);
		}

		else if (iType == FCA_TYPE)
		{
			FCARPCThread checkClient = null;
			String ipString = address.getHostAddress ();
			
			boolean bFound = false;

			for (int i = 0; i < m_Clients.size (); i++)
			{
				ComThread comClient = (ComThread) m_Clients.elementAt (i);

				if (comClient instanceof FCARPCThread)
				{
					checkClient = (FCARPCThread) comClient;
					InetAddress checkAddress = checkClient.getAddress ();
					String checkIPString = checkAddress.getHostAddress ();
					Trace.traceAt (200, "FCA Comparing Host address:  '" + ipString + "', with address:  '" + checkIPString + "'.");

					if (ipString.equalsIgnoreCase(checkIPString) && checkClient.isAlive ())
					{
						bFound = true;
						break;
					}
					if (!checkClient.isAlive ())
					{
						//we need to take this thread out of the list since it is dead
						m_Clients.remove (checkClient);
						i--;
					}
				}
			}

			if (bFound)
			{
				return (checkClient);
			}

			return (null);
		}
		
		return (null);
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence SetEthernetOptionROMEx(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest rom)
	{
		
		System.out.println("Trying to set Ethernet OptionROM:  " + clientIP + ".");
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence result = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence();
		
		try
		{
			com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest rpcObj = new com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest();
			GWTTestServiceImpl.clone(rom, rpcObj);
			
			InetAddress address = InetAddress.getByName (clientIP);
			NetRPCThread rpct;
	
			if ((rpct = (NetRPCThread) findClient (address, ETH_TYPE)) == null)
			{
				rpct = new NetRPCThread (address, 351504);
				rpct.start ();
				addClient (rpct, ETH_TYPE);
			}
			Com com1 = new Com(null, 25, 2, rpcObj);
	
			if (rpct.isAlive())
			{
				System.out.println("issuing set Ethernet OptionROM:  " + clientIP + ".");
				rpct.postRequestAndWait (com1, 540000L);
			} 
			else
			{
				System.out.println("The Thread is not running");
			}
	
			com.rennemex.qms.hba.rpc.ethernet.PFlashSequence seq = (com.rennemex.qms.hba.rpc.ethernet.PFlashSequence) com1.getOutputObject ();
			
			if (seq == null)
			{
				System.err.println ("SetEthernetOptionROMEx:  Failed");
				
				return (null);
			} 
			else
			{

				clone (seq.value, result);
				result.acReserved = clientIP.toCharArray();
				result.iReserved = rom.iAdapter;
				return result;
			}
		}
		catch (Exception e)
		{
			System.err.println ("SetEthernetOptionROMEx:  Unable to create client");

			return (null);
		}
	}



	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus SetNparConfig (String clientIP, SetNPARParametersRequest request)
	{
		synchronized (EthSync)
		{
			System.out.println("Trying to set SetNparConfig:  " + clientIP + ".");
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus result = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus();
			try
			{
				com.rennemex.qms.hba.rpc.ethernet.SetNPARParametersRequest rpcObj = new com.rennemex.qms.hba.rpc.ethernet.SetNPARParametersRequest();
				GWTTestServiceImpl.clone(request, rpcObj);
				
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
		
				if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null)
				{
					rpct = new NetRPCThread(address, 351504);
					rpct.start();
					addClient(rpct, ETH_TYPE);
				}
				Com com1 = new Com(null, 26, 2, rpcObj);
		
				if (rpct.isAlive())
				{
					System.out.println ("issuing SetNparConfig:  " + clientIP + ".");
					rpct.postRequestAndWait (com1, 180000L);
				} 
				else
				{
					System.out.println ("The Thread is not running");
				}
		
				com.rennemex.qms.hba.rpc.ethernet.PStatus seq = (com.rennemex.qms.hba.rpc.ethernet.PStatus) com1.getOutputObject();
		
				clone (seq, result);
				return result;
			}
			catch (Exception e)
			{
				System.err.println("SetNparConfig:  Unable to create client");
				return (null);
			}
		}
	}
	

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers SetParameters(String clientIP, SetPortParametersRequest request)
	{
		synchronized (EthSync)
		{
			System.out.println("Trying to set Ethernet parameters:  " + clientIP + ".");
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers result = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers();
			try
			{
				com.rennemex.qms.hba.rpc.ethernet.SetPortParametersRequest rpcObj = new com.rennemex.qms.hba.rpc.ethernet.SetPortParametersRequest();
				clone(request, rpcObj);
				
				InetAddress address = InetAddress.getByName (clientIP);
				NetRPCThread rpct;
		
				if ((rpct = (NetRPCThread) findClient (address, ETH_TYPE)) == null)
				{
					rpct = new NetRPCThread (address, 351504);
					rpct.start ();
					addClient (rpct, ETH_TYPE);
				}
				Com com1 = new Com (null, 14, 2, rpcObj);
		
				if (rpct.isAlive())
				{
					System.out.println ("issuing set Ethernet SetParameters:  " + clientIP + ".");
					rpct.postRequestAndWait (com1, 180000L);
				} 
				else
				{
					System.out.println ("The Thread is not running");
				}
		
				com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers seq = (com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers) com1.getOutputObject();
				
				clone (seq, result);
				if(result.value != null)
				{
					result.value.acReserved = clientIP.toCharArray();
					result.value.iReserved = request.iAdapter;
				}
				
				System.out.println("Returning value for :  " + clientIP + ".");
				return result;
			}
			catch (Exception e)
			{
				System.err.println ("SetParameters:  Unable to create client");
				return (null);
			}
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse GetEthernetOptionROMEx(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest request) {

		synchronized (EthSync) {

			System.out.println("Trying to get Ethernet OptionROM :  "
					+ clientIP + ".");

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse optResp = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse();

			try {

				com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest();

				clone(request, relRequest);

				InetAddress address;
				address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
					rpct = new NetRPCThread(address, 351504);

					rpct.start();
					addClient(rpct, ETH_TYPE);
				}

				Com com1 = new Com(null, 24, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.ethernet.POptionROMResponse info = (com.rennemex.qms.hba.rpc.ethernet.POptionROMResponse) com1
						.getOutputObject();

				if (info != null) {
					clone(info.value, optResp);
					return optResp;

				} else {
					System.err.println("GetEthernetOptionROMEx: Failed");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("GetEthernetOptionROMEx:  Unable to create client");
				return null;
			}
		}

	}

	@Override
	public PReturnNICStats GetStatData(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest request) {
		synchronized (EthSync) {

			System.out.println("Trying to get Ethernet GetStatData :  "
					+ clientIP + ".");

			PReturnNICStats returnStats = new PReturnNICStats();

			try {
				com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest statRequest = new com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest();

				clone(request, statRequest);


				InetAddress address;
				address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
					rpct = new NetRPCThread(address, 351504);

					rpct.start();
					addClient(rpct, ETH_TYPE);
				}

				Com com1 = new Com(null, 31, 2, statRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.ethernet.PReturnNICStats info = (com.rennemex.qms.hba.rpc.ethernet.PReturnNICStats) com1
						.getOutputObject();

				clone(info, returnStats);
				return returnStats;

			} catch (Exception ex) {
				(System.err).println("GetNicStatsdata:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status refreshEthernet(
			String clientIP) {
		synchronized (EthSync) {

			System.out.println("Trying to refresh ethernet Info:  " + clientIP
					+ ".");

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status response = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
					rpct = new NetRPCThread(address, 351504);
					rpct.start();
					addClient(rpct, ETH_TYPE);
				}

				com.rennemex.qms.hba.rpc.ethernet.RefreshConfigurationParams params = new com.rennemex.qms.hba.rpc.ethernet.RefreshConfigurationParams();

				Com com1 = new Com(null, 8, 2, params);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.ethernet.PStatus info = (com.rennemex.qms.hba.rpc.ethernet.PStatus) com1
						.getOutputObject();

				if (info != null) {
					clone(info.value, response);
					System.out.println("Good ethernet Refresh:  " + clientIP + ".");

					return response;
				}  else {
					(System.err)
					.println("refreshEthernet: Failed refreshing ethernet host");
					return null;
				}
				

			} catch (Exception ex) {
				(System.err)
						.println("refreshEthernet: Failed refreshing ethernet host");

				return null;

			}
		}
	}

	@Override
	@SuppressWarnings("resource")
	public List<String> restoreESwitchConfig(String baseDir, String fileName) {
		List<String> buffer = null;
		FileReader fReader = null;
		File f = new File(baseDir + "eSwitch");
		if (!f.exists()) {
			return null;
		}
		File file = new File(f + System.getProperty("file.separator")
				+ fileName);

		if (!isWithinDirectory(f, file)) {
			System.out.println("File= " + file.getPath() + " is not in "
					+ f.getPath());
			return null;
		}

		if (file.exists()) {
			System.out.println("File= " + file.getPath());
			try {
				fReader = new FileReader(file);
				BufferedReader bfReader = new BufferedReader(fReader);
				buffer = new ArrayList<String>();
				for (String line = bfReader.readLine(); line != null; line = bfReader
						.readLine()) {
					buffer.add(line);
				}
			} catch (Exception e) {
				System.out.println("Exception while reading File. "
						+ "Message= " + e.getMessage());
			} finally {
				try {
					if (fReader != null) {
						fReader.close();
					}
				} catch (final IOException ex) {
					System.out.println("restoreESwitchConfig: "
							+ "Error closing streams");
				}
			}
		} else {
			System.out.println("File= " + file.getPath() + " does not exist!");
		}
		return buffer;
	}

	private static boolean isWithinDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return file.getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public LUN_PERSISTENT_NAME_LIST GetLUNPersistentNames(String clientIP,
			LUN_PERSISTENT_NAME_REQUEST request) {

		synchronized (FCSync) {

			LUN_PERSISTENT_NAME_LIST response = new LUN_PERSISTENT_NAME_LIST();

			try {

				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST relRequest = new com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST();

				clone(request, relRequest);

				Com com1 = new Com(null, 71, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else
					System.out.println("The Thread is not running");


				P_LUN_PERSISTENT_NAME_LIST info = (P_LUN_PERSISTENT_NAME_LIST) com1
						.getOutputObject();

				if (info != null) {
					clone(info.value, response);

					return response;
				}else {
					(System.err)
							.println("GetLUNPersistentNames: Failed");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("GetLUNPersistentNames: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
		}

	}

	@Override
	public Status AddLUNPersistentNames(String clientIP,
			LUN_PERSISTENT_NAME_REQUEST request) {

		synchronized (FCSync) {

			Status returnStatus = new Status();
			try {

				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST relRequest = new com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST();

				clone(request, relRequest);

				Com com1 = new Com(null, 72, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");


				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {

					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("CreatevPort:  Failed");
					return null;
				}
				

			} catch (Exception ex) {
				(System.err)
						.println("CreatevPort:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public Status RemoveLUNPersistentNames(String clientIP,
			LUN_PERSISTENT_NAME_REQUEST request) {

		synchronized (FCSync) {

			Status returnStatus = new Status();
			try {

				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST relRequest = new com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST();

				clone(request, relRequest);

				Com com1 = new Com(null, 73, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");


				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {

					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("RemoveLUNPersistentNames:  Failed");
					return null;
				}
				

			} catch (Exception ex) {
				(System.err)
						.println("RemoveLUNPersistentNames:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public FeatureGetList GetFeatures(String clientIP, FeatureGetRequest request) {

		synchronized (FCSync) {

			FeatureGetList response = new FeatureGetList();
			response.value = new FeatureGetEntry();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);
				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.FeatureGetRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FeatureGetRequest();

				clone(request, relRequest);

				Com com1 = new Com(null, 42, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

			
				com.rennemex.qms.hba.rpc.fc.FeatureGetList list = (com.rennemex.qms.hba.rpc.fc.FeatureGetList) com1
						.getOutputObject();

				clone(list, response);

				return response;

			} catch (Exception ex) {
				(System.err).println("GetFeatures:  Unable to create client");
				return null;
			}

		}
	}

	@Override
	public Status SetFeatures(String clientIP, FeatureSetRequest request) {

		synchronized (FCSync) {

			Status returnStatus = new Status();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.FeatureSetRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FeatureSetRequest();

				clone(request, relRequest);

				Com com1 = new Com(null, 43, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

				
				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {
					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("SetFeatures:  Unable to create client");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("SetFeatures:  Unable to create client");
				return null;
			}

		}
	}

	@Override
	public Status DeleteAdapterPersistenanceList(String clientIP, WWNEntry entry) {

		synchronized (FCSync) {

			Status returnStatus = new Status();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.WWNEntry retEntry = new com.rennemex.qms.hba.rpc.fc.WWNEntry();

				clone(entry, retEntry);

				Com com1 = new Com(null, 12, 2, retEntry);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {

					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("DeleteAdapterPersistenceList:  Failed");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("DeleteAdapterPersistenceList:  Unable to create client");
				return null;
			}

		}

	}

	@Override
	public WWNList GetAdapterPersistenanceList(String clientIP) {
		
		synchronized (FCSync) {

			WWNList response = new WWNList();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				Com com1 = new Com(null, 11, 2, null);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.fc.WWNList pList = (com.rennemex.qms.hba.rpc.fc.WWNList) com1
						.getOutputObject();

				if (pList != null) {

					clone(pList, response);

				} 

				return response;

			} catch (Exception ex) {
				(System.err)
						.println("CreatevPort:  Unable to create client");
				return null;
			}

		}

	}
	
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult DiagnosticsLoopBack(String clientIP,
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter diagnosticsParameter) {
	synchronized (EthSync) {

		System.out.println("Trying DiagnosticsLoopBack :  "+ clientIP + ".");

		com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult testResult  = new  com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult();
				
		try {

			com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter parameter = new com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter();

			clone(diagnosticsParameter, parameter);
			
			InetAddress address;
			address = InetAddress.getByName(clientIP);
			NetRPCThread rpct;
			if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
				rpct = new NetRPCThread(address, 351504);

				rpct.start();
				addClient(rpct, ETH_TYPE);
			}

			Com com1 = new Com(null, 16, 2, parameter);

			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else
				System.out.println("The Thread is not running");

			com.rennemex.qms.hba.rpc.ethernet.PLoopBackTestResult info = (com.rennemex.qms.hba.rpc.ethernet.PLoopBackTestResult) com1
					.getOutputObject();

			clone(info, testResult);
			return testResult;

		} catch (Exception ex) {
			(System.err)
					.println("DiagnosticsLoopBack:  Unable to create client");
			return null;
		}
	}

}

	private DriverUpdateRequest_V2 buildFCLinuxDriverUpdateRequest(com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec,
			boolean bRPM, String fileToAgent, boolean bHP,String driverPath, String qccPath) {
		DriverUpdateRequest_V2 request = new DriverUpdateRequest_V2();
		FileInputStream is = null;
		FileInputStream is2 = null;
		String fileToSend = "";
		try {

			// next check to see if it's a tar file or a binary
			if (bRPM == true) { // this means that the tar file for the agent
								// has already been built
				File tarFile = new File(fileToAgent);
				if (!tarFile.isFile()) {
					System.out.println("FCLinuxDriverUpdate: fileToAgent tarFile failed = "+ fileToSend);
					return null;
				}
				fileToSend = tarFile.getAbsolutePath();
			} else {
				fileToSend = driverPath;
			}
			File file = new File(fileToSend);
			for (int i = 0; i < file.getName().toCharArray().length; i++) {
				request.acDriverName[i] = file.getName().toCharArray()[i];
			}
			request.acDriverName[file.getName().toCharArray().length] = '\0';

			is = new FileInputStream(file);
			DriverData_V2 data = new DriverData_V2();
			request.DriverData = data;
			DriverData_V2 prelist = request.DriverData;

			while (is.available() > 0) {
				int iSysReadSize = 0;
				iSysReadSize = is.read(data.data, 0,
						65536);
				data.iSize = iSysReadSize;

				if (is.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iSize = 0;
			String scriptName = "qlinstall";
			for (int i = 0; i < scriptName.toCharArray().length; i++) {
				request.acScriptName[i] = scriptName.toCharArray()[i];
			}
			request.acScriptName[scriptName.toCharArray().length] = '\0';

			// Next, read the install script into the request

			int totalReadSize = 0;
			int iSysReadSize = 0;

			String strScriptFile = "";
			// the QConvergeConsole path is needed to read the qlinstall script file
			if (bHP) {
				strScriptFile = qccPath + java.lang.System.getProperty("file.separator")
						+ "hpupdate" + java.lang.System.getProperty("file.separator")
						+ "linux" + java.lang.System.getProperty("file.separator")
						+ "qlinstall";
			} else {
				strScriptFile = qccPath + java.lang.System.getProperty("file.separator")
						+ "update" + java.lang.System.getProperty("file.separator")
						+ "linux" + java.lang.System.getProperty("file.separator")
						+ "qlinstall";
			}

			printKBDebug("FCLinuxDriverUpdate: strScriptFile " + strScriptFile);

			try {
				is2 = new FileInputStream(new File(strScriptFile));
			} catch (Exception e) {
				System.out.println("FCLinuxDriverUpdate: create script file failed:  " + strScriptFile
						+ " with error: " + e.getMessage() + ", caused by: " + e.getCause());
				return null;
			}

			totalReadSize = 0;
			data = new DriverData_V2();
			request.ScriptData = data;
			prelist = request.ScriptData;
			while (is2.available() > 0) {

				iSysReadSize = 0;
				iSysReadSize = is2.read(data.data, 0,
						65536);
				data.iSize = iSysReadSize;
				totalReadSize += iSysReadSize;

				if (is2.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iControl = 0;
			request.iSize = totalReadSize;
			request.security = sec;

		} catch (Exception e) {
			System.err.println("FCLinuxDriverUpdate:  create request failed." + e.getMessage());
			return null;
		} finally {
			closeIOStreams(is);
			closeIOStreams(is2);
		}

		return request;
	}



	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus FCLinuxDriverUpdate(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec,
			String driverPath, String vendor) {

		synchronized(FCSync) {
			if (driverPath.length() <= 0)
				return null;

			printKBDebug("FCLinuxDriverUpdate:driverPath " + driverPath);
			boolean bHP = false;
			boolean bRPM = false;
			File driverDir;
			String fileSeparator = java.lang.System.getProperty("file.separator");
			String driverFileName = driverPath.substring(driverPath.lastIndexOf(fileSeparator) + 1, driverPath.length());
			String newDriverDir = "qlafc-linux-install";
			File driverPathFile = new File(driverPath);



			String ext = FilenameUtils.getExtension(driverPathFile.getName());
			String fileToAgent = "qlafx-linux-install.tgz";


			driverPath = driverPath.toLowerCase();
			String currentPath = getCurrentPath();
			String qccPath;
			if (MainEntryPoint.baseDir.length() == 0) {
				qccPath = currentPath;
			} else {
				qccPath = currentPath + System.getProperty("file.separator")+ "webapps" + System.getProperty("file.separator") +"QConvergeConsole";
			}


			if ((driverFileName.indexOf("hp") != -1) || (vendor.equals("hp")))
				bHP = true;

			if (ext.indexOf("rpm") != -1) {
				bRPM = true;
			}

			try {

				if (bRPM == true) {
					driverDir = new File(newDriverDir);
					if (driverDir.exists()) {
						deleteDirectory(driverDir);
						driverDir = new File(newDriverDir);
					}
					driverDir.mkdir();

					if (!driverDir.exists()) {
						System.out.println("FCLinuxDriverUpdate: create dir failed = "	+ newDriverDir);
						return null;
					}

					if (bHP) {
						String strScriptLoc = newDriverDir
								+ fileSeparator + "scripts_2.6"
								+ fileSeparator + "qlinstall-autoload";
						File scriptDir = new File(newDriverDir + fileSeparator + "scripts_2.6");
						scriptDir.mkdir();
						// copy script to the driver  /scripts_2.6/qlinstall-autoload file
						String strScriptFile = qccPath + fileSeparator + "hpupdate" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qlinstall-autoload";
						File script = new File(strScriptFile);
						File scriptDes = new File(strScriptLoc);
						Utilities.copyFile(script, scriptDes);

						strScriptLoc = newDriverDir
							+ fileSeparator + "scripts_2.6"
							+ fileSeparator + "qla2xxx_rhel5_spec.patch";
						 strScriptFile = qccPath + fileSeparator + "hpupdate" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qla2xxx_rhel5_spec.patch";
						 script = new File(strScriptFile);
						 scriptDes = new File(strScriptLoc);
						 if ((script!= null) && (scriptDes!=null))
						 {   Utilities.copyFile(script, scriptDes);
						 }
					} else {

						String strScriptLoc = newDriverDir
								+ fileSeparator + "scripts_2.6"
								+ fileSeparator + "qlinstall-autoload";

						File scriptDir = new File(newDriverDir + fileSeparator + "scripts_2.6");
						scriptDir.mkdir();
						// copy script to the driver  /scripts_2.6/qlinstall-autoload file
						String strScriptFile = qccPath + fileSeparator + "update" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qlinstall-autoload";
						File script = new File(strScriptFile);
						File scriptDes = new File(strScriptLoc);
						if ((script!= null) && (scriptDes!=null))
						{   Utilities.copyFile(script, scriptDes);
						 }
						 strScriptLoc = newDriverDir
							+ fileSeparator + "scripts_2.6"
							+ fileSeparator + "qla2xxx_rhel5_spec.patch";
						 strScriptFile = qccPath + fileSeparator + "update" + fileSeparator + "linux" + fileSeparator
								+ "scripts_2.6" + fileSeparator + "qla2xxx_rhel5_spec.patch";
						 script = new File(strScriptFile);
						 scriptDes = new File(strScriptLoc);
						 if ((script!= null) && (scriptDes!=null))
						 {   Utilities.copyFile(script, scriptDes);
						 }
						System.out.println("FCLinuxDriverUpdate: Driver dir created = "
								+ newDriverDir);
					}

					String strDriverLoc = newDriverDir + fileSeparator + driverPathFile.getName();


					if (!driverDir.isDirectory()) {
						System.out
								.println("FCLinuxDriverUpdate: create dir failed = "
										+ newDriverDir);
						return null;
					}

	   				File newDriverPath = new File(strDriverLoc);
	   				if (newDriverPath!=null) {
	   					Utilities.copyFile(driverPathFile,newDriverPath);
	   					createTarFileForUnix(newDriverDir,fileToAgent);

	   				}
				}

			}  catch (Exception e) {
				System.err.println("FCLinuxDriverUpdate:  create tar file failed." + e.getStackTrace());
				return null;
			}

			DriverUpdateRequest_V2 request =  buildFCLinuxDriverUpdateRequest(sec, bRPM, fileToAgent, bHP, driverPath, qccPath);
			return fcDriverUpdate(clientIP, request);

		}  // end synchronized block

	}

	private DriverUpdateRequest_V2 buildSolarisDirverUpdateRequest(
			String driverToAgent, com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec, String qccPath) {
		DriverUpdateRequest_V2 request = new DriverUpdateRequest_V2();
		FileInputStream is = null;
		FileInputStream is2 = null;
		try {

			File file = new File(driverToAgent);

			for (int i = 0; i < file.getName().toCharArray().length; i++) {
				request.acDriverName[i] = file.getName().toCharArray()[i];
			}
			request.acDriverName[file.getName().toCharArray().length] = '\0';

			is = new FileInputStream(file);
			DriverData_V2 data = new DriverData_V2();
			request.DriverData = data;
			DriverData_V2 prelist = request.DriverData;

			while (is.available() > 0) {
				int iSysReadSize = 0;
				iSysReadSize = is.read(data.data, 0,
						65536);
				data.iSize = iSysReadSize;

				if (is.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iSize = 0;
			String scriptName = "qlai.tar.Z";
			for (int i = 0; i < scriptName.toCharArray().length; i++) {
				request.acScriptName[i] = scriptName.toCharArray()[i];
			}
			request.acScriptName[scriptName.toCharArray().length] = '\0';

			// Next, read the install script archive into the request

			int totalReadSize = 0;
			int iSysReadSize = 0;

			// the QConvergeConsole path is needed to read the qlai.tar.Z script archive
        	String strScriptFile = qccPath + System.getProperty("file.separator")
				+ "update" + System.getProperty("file.separator")
				+ "solaris" + System.getProperty("file.separator")
				+ "qlai.tar.Z";
			is2 = new FileInputStream(new File(strScriptFile));

			totalReadSize = 0;
			data = new DriverData_V2();
			request.ScriptData = data;
			prelist = request.ScriptData;
			while (is2.available() > 0) {

				iSysReadSize = 0;
				iSysReadSize = is2.read(data.data, 0,	65536);
				data.iSize = iSysReadSize;
				totalReadSize += iSysReadSize;

				if (is2.available() > 0) {
					data = new DriverData_V2();
					prelist.next = data;
					prelist = prelist.next;
				}

			}

			request.iControl = 0;
			request.iSize = totalReadSize;
			request.security = sec;
		} catch (Exception e) {
			System.err.println("FCSolarisDriverUpdate:  create request failed." + e.getMessage());
			return null;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				System.err.println("FCSolarisDriverUpdate: Error closing input stream.");
			}
			try {
				if (is2 != null) {
					is2.close();
				}
			} catch (IOException e) {
				System.err.println("FCSolarisDriverUpdate: Error closing input stream.");
			}
		}

		return request;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus FCSolarisDriverUpdate(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec,
			String driverPath, String vendor) {

		synchronized(FCSync) {
			if (driverPath.length() <= 0)
				return null;

			File driverToAgentFile;

			String driverToAgent = "";
			String driverFilePath = "";

			driverToAgent = driverPath;
			driverToAgentFile = new File(driverToAgent);

			String fileSeparator = java.lang.System.getProperty("file.separator");

			if (driverToAgent.indexOf(fileSeparator) != -1) {
					driverFilePath = driverPath.substring(0, driverPath.lastIndexOf(fileSeparator));
			}

			String driverFileName = driverPath.substring(driverPath.lastIndexOf(fileSeparator)+1, driverPath.length());


			String ext = FilenameUtils.getExtension(driverToAgentFile.getName());
			String currentPath = getCurrentPath();
			String qccPath;
			if (currentPath.indexOf("WebApplicationGWT")!=-1){
				qccPath = currentPath;
			} else {
				qccPath = currentPath + System.getProperty("file.separator") + "webapps" + System.getProperty("file.separator") + "QConvergeConsole";
			}

			if (ext.equals("z")) {
				String newDriverName = driverFilePath + System.getProperty("file.separator") + driverFileName.substring(0, driverFileName.length()-ext.length()) + "Z";
				driverToAgent = newDriverName;
				File newDriverPathFile = new File(newDriverName);
				Utilities.copyFile(driverToAgentFile, newDriverPathFile);
			}

			DriverUpdateRequest_V2 request = buildSolarisDirverUpdateRequest(driverToAgent, sec, qccPath);

			com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus returnStatus = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest_V2 retRequest = new com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest_V2();
				clone(request, retRequest);

				Com com = new Com(null, 63,
						3, retRequest);
				if (rpct.isAlive()) {

					rpct.postRequestAndWait(com, 200000L);

				} else {
					System.out.println("FCSolarisDriverUpdate: The Thread is not running");
					return null;
				}

				PStatus pStatus = (PStatus) com.getOutputObject();
				if (pStatus != null) {
					if (pStatus.value != null) {
						clone(pStatus, returnStatus);
						return returnStatus;
					}
				}
				System.err.println("FCSolarisDriverUpdate:  Failed");
			} catch (Exception ex) {
				System.err.println("FCSolarisDriverUpdate:  Unable to create client");
			}  // end try

			return null;
		}  // end synchronized block

	}



	@Override
	public Status FCDriverUpdate(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.fc.Security sec, String driverPath) {
		synchronized(FCSync) {
			com.rennemex.qms.hba.gwt.client.rpc.fc.DriverUpdateRequest request = new com.rennemex.qms.hba.gwt.client.rpc.fc.DriverUpdateRequest();
			FileInputStream stream = null;
			try {
				File file = new File(driverPath);
				stream = new FileInputStream(file);
				for (int i = 0; i < file.getName().toCharArray().length; i++) {
					request.acDriverName[i] = file.getName().toCharArray()[i];
				}


				int iReadSize = stream.read(request.driverData, 0, (int) file.length());
				request.iSize = iReadSize;
				request.security = sec;

				request.iControl = 0;
			} catch (Exception e) {
				System.err.println("FCDriverUpdate:  create request failed.");
			} finally {
				try {
					if (stream != null) {
						stream.close();
					}
				} catch (IOException e) {
					System.err.println("FCDriverUpdate:  Error closing streams.");
				}
			}

			Status returnStatus = new Status();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest retRequest = new com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest();
				clone(request, retRequest);

				Com com = new Com(null, 40,
						2, retRequest);
				if (rpct.isAlive()) {

					rpct.postRequestAndWait(com, 200000L);
				} else {
					System.out.println("FCDriverUpdate: The Thread is not running");
				}

				PStatus pStatus = (PStatus) com.getOutputObject();
				if (pStatus != null) {
					clone(pStatus.value, returnStatus);
				}

				return returnStatus;
			} catch (Exception ex) {
				System.err.println("FCDriverUpdate:  Unable to create client");
			}

			return null;

		}
		// end synchronized block

	}

	@Override
	public Status getFCDriverVersion_V2(String clientIP, String absDriverPath, int adapterNumber) {
		synchronized(FCSync) {
			DriverVersionRequest_V2 request = new DriverVersionRequest_V2();
			FileInputStream is = null;

			try {

				File file = new File(absDriverPath);
				is = new FileInputStream(file);
				for (int i = 0; i < file.getName().toCharArray().length; i++) {
					request.acDriverName[i] = file.getName().toCharArray()[i];
				}
				request.iReserved = adapterNumber;
				request.iSize = (int) file.length();// set to file size

				int iSysReadSize = 0;
				DriverData_V2 data = new DriverData_V2();
				request.DriverData = data;
				DriverData_V2 prelist = request.DriverData;
				int iOffset = 0;
				while (is.available() > 0) {
					iSysReadSize = 0;
					iSysReadSize = is.read(data.data, 0,
							65536);
					data.iSize = iSysReadSize;
					iOffset = iOffset + iSysReadSize;
					Trace.traceAt(Trace.LEVEL_LOW, "Read " + iOffset + " bytes.");

					if (is.available() > 0) {
						data = new DriverData_V2();
						prelist.next = data;
						prelist = prelist.next;
					}
				}

			} catch (Exception ex) {
				System.err.println("getFCDriverVersion_V2:  Failed to create request");
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					System.err.println("getFCDriverVersion_V2: Error closing streams");
				}
			}
			Status response = new Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				com.rennemex.qms.hba.rpc.fc.DriverVersionRequest_V2 relRequest = new com.rennemex.qms.hba.rpc.fc.DriverVersionRequest_V2();
				clone(request, relRequest);

				Com com = new Com(
						null, 60, 2, relRequest);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com, 50000L);
				} else {
					System.out.println("The Thread is not running");
				}

				PStatus info = (PStatus) com.getOutputObject();
				if (info == null) {
					System.err.println("getFCDriverVersion_V2:  Failed");
					return null;
				}

				if (info.value != null && info.value.acStatus != null) {
					String strVersion = new String(info.value.acStatus);
					strVersion = GeneralUtils.stripChars(strVersion );

					if ((strVersion != null) && (strVersion.length() > 0))
						System.out.println("GetDriverVersion: strVersion " + strVersion);

				} else {
					System.out.println("GetDriverVersion: strVersion is null" );
				}
			    clone(info.value,response);
			    System.out.println("GetDriverVersion: response is " + response);
				return response;

			} catch (Exception ex) {
				System.err.println("getFCDriverVersion_V2:  Unable to create client");
			}
			return null;
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult DiagnosticsPing(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter diagnosticsParameter) {
		synchronized (EthSync) {
			System.out.println("Trying DiagnosticsPing :  " + clientIP
					+ ".");
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult testResult = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult();

			try {
				com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter parameter = new com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter();
				clone (diagnosticsParameter, parameter);

				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, ETH_TYPE)) == null) 
				{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, ETH_TYPE);
				}
						
				Com comObj = new Com(null, 15, 2, parameter);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PPingTestResult info = (com.rennemex.qms.hba.rpc.ethernet.PPingTestResult) comObj
						.getOutputObject();
				
				clone (info, testResult);
				return testResult;
			} catch (Exception ex) {
				System.err.println("DiagnosticsPing:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public PDiagnosticTestResult DiagnosticsTest(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter diagnosticsParameter) {
		synchronized (EthSync) {
			System.out.println("Trying DiagnosticsTest :  " + clientIP
					+ ".");
			PDiagnosticTestResult testResult = new PDiagnosticTestResult();

			try {
				com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter parameter = new com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter();
				clone (diagnosticsParameter, parameter);

				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, ETH_TYPE)) == null) 
				{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, ETH_TYPE);
				}

				Com comObj = new Com(null, 27, 2, parameter);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, 120000L);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PDiagnosticTestResult info = (com.rennemex.qms.hba.rpc.ethernet.PDiagnosticTestResult) comObj
						.getOutputObject();
				
				clone (info, testResult); 				
				
				return testResult;
			} catch (Exception ex) {
				System.err
						.println("DiagnosticsTest:  Unable to create client");
				return null;
			}
		}
	}

	// Alarms

	@Override
	public synchronized com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList getEthernetAlarms(String hostName,
			long lSequence) {
		com.rennemex.qms.hba.rpc.ethernet.ORIALARMList oriAlarmList = new com.rennemex.qms.hba.rpc.ethernet.ORIALARMList();
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList retAlarmList = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList();
		retAlarmList.alarm = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM();

		boolean bNullAlarm = false;
		boolean bLocalHost = false;

		final String localHostName = "localhost";

		if (hostName.equalsIgnoreCase(localHostName) || isLocalHostMatch(hostName))
			bLocalHost = true;

		try {
			NetRPCThread rpcThread = null;
			if (bLocalHost) {
				rpcThread = (NetRPCThread) findClient(InetAddress
						.getByName(localHostName), ETH_TYPE);
				if (rpcThread == null)
					rpcThread = (NetRPCThread) findClient(InetAddress
							.getByName(hostName), ETH_TYPE);
			} else
				rpcThread = (NetRPCThread) findClient(InetAddress
						.getByName(hostName), ETH_TYPE);

			if (rpcThread != null) {
				Trace.warn("Getting Ethernet alarms for Hostname:  "
						+ hostName + " start from sequence:  " + lSequence
						+ ".");
				Alarm alarms[] = rpcThread.getAlarms(lSequence);
				if (alarms != null && alarms.length > 0) {
					com.rennemex.qms.hba.rpc.ethernet.ALARM tempALARM = null;
					for (int i = 0; i < alarms.length; i++) {
						if (i == 0) {
							oriAlarmList.alarm = (com.rennemex.qms.hba.rpc.ethernet.ALARM) alarms[i]
									.getInputObject();
							tempALARM = oriAlarmList.alarm;
						} else {
							tempALARM.next = (com.rennemex.qms.hba.rpc.ethernet.ALARM) alarms[i]
									.getInputObject();
							tempALARM = tempALARM.next;
						}
					}
				} else {
					bNullAlarm = true;
				}

				clone(oriAlarmList, retAlarmList);

				if (bNullAlarm) {
					retAlarmList.alarm = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM();
					String findHost = hostName + "," + hostName;
					char acFindHost[] = findHost
							.toCharArray();
					System.arraycopy(acFindHost, 0, retAlarmList.alarm.host, 0,
							acFindHost.length);
					retAlarmList.alarm.iType = -999;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Trace.warn("Unable to find host to collect ethernet alarms.");
		}

		return retAlarmList;
	}

	@Override
	public PReturnStats GetStatData_1(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest request) {

		synchronized (EthSync) {
			System.out.println("Trying to get Ethernet GetStatData :  "
					+ clientIP + ".");
			PReturnStats returnStats = new PReturnStats();

			try {
				com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest statRequest = new com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest();
				clone(request, statRequest);

				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, ETH_TYPE)) == null) {
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, ETH_TYPE);
				}

				Com comObj = new Com(null, 11, 2,
						statRequest);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PReturnStats info = (com.rennemex.qms.hba.rpc.ethernet.PReturnStats) comObj
						.getOutputObject();

				clone(info, returnStats);				

				return returnStats;
			} catch (Exception ex) {
				System.err
						.println("GetStatData:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public int getBroadcastSleep() {
		return m_Broadcast.getBroadcastSleep();
	}

	@Override
	public void setBroadcastSleep(int iNewSleep) {
		m_Broadcast.setBroadcastSleep(iNewSleep);

		Utilities.setProperty(Broadcast.BROADCAST_SLEEP_KEY,
				new Integer(iNewSleep).toString());

		String brdcstEnabled = Utilities
				.getProperty(Broadcast.BROADCAST_ENABLE_KEY);
		if (brdcstEnabled != null
				&& brdcstEnabled.equalsIgnoreCase(HBAConstants
						.getString("true"))) {
			if (!m_Broadcast.isAlive()) {
				m_Broadcast = new HostBroadcast();
				m_Broadcast.start();
			}
		} else {
			if (m_Broadcast.isAlive())
				m_Broadcast.interrupt();
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus UpdateQoS(String clientIP,
			RemoteQoS remoteQoS) {
		synchronized (FCSync) {
			System.out.println("Trying to set remoteQos:  " + clientIP + ".");
			com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus returnStatus = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();

			try {
				com.rennemex.qms.hba.rpc.fc.RemoteQoS remoteQoSClone = new com.rennemex.qms.hba.rpc.fc.RemoteQoS();
				clone (remoteQoS, remoteQoSClone);					
				
				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpcThread = null;
				if ((rpcThread = (RPCThread) findClient(address,
						FC_TYPE)) == null) {
					rpcThread = new RPCThread(address, 4397);
					rpcThread.start();
					addClient(rpcThread, FC_TYPE);
				}

				Com comObj = new Com(null, 2007,
						2, remoteQoSClone);
				if (rpcThread.isAlive()) {
					System.out.println("issuing update Remote QoS:  "
							+ clientIP + ".");
					rpcThread.postRequestAndWait(comObj, 180000L);
				} else {
					System.out.println("The Thread is not running");
				}

				PStatus status = (PStatus) comObj
						.getOutputObject();
				
				clone (status, returnStatus); 				

				return returnStatus;
			} catch (Exception ex) {
				System.err.println("Update RemoteQoS:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public String writeObjectToConfigFile(String prePath,
			String fileName, String header, HostConfig object) {
		ObjectOutputStream outObj = null;
		FileOutputStream outFile = null;
		try {

			File hostDir = new File(prePath);
			if (!hostDir.exists()) {
				hostDir.mkdir();
			}

			File file = new File(hostDir
					+ System.getProperty("file.separator") + fileName);
			outFile = new FileOutputStream(file);
			outObj = new ObjectOutputStream(outFile);
			if (header != null) {
				outObj.writeObject(header);
			}
			outObj.writeObject(object);
			outObj.flush();
			outFile.flush();

		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error: writing Object to file. File= "
					+ fileName);
		}

		finally {
			try {
				try {
					if (outObj != null) {
						outObj.close();
					}
				} catch (Exception e) {
					System.err.println("Error closing output stream.");
				}

				if (outFile != null) {
					outFile.close();
				}

			} catch (Exception e) {
				System.err.println("Error closing streams.");
			}
		}
		return fileName;
	}
	
	@Override
	public HostConfig readObjectFromConfigFile (String fileName)
	{
		HostConfig object = null;
		try {
			FileInputStream inFile = null;
			ObjectInputStream inObj = null;
			try {
				File file = new File(fileName);
				inFile = new FileInputStream(file);
				inObj = openConfigInput(inFile);
				// the header written before the object is skipped
				inObj.readObject();
				object = (HostConfig)inObj.readObject();
				System.out.println ("[readObjectFromConfigFile] OK");
				
			} catch (Exception e) {
				System.err.println("Error: reading Object from file. File= "
						+ fileName + "\n Returning null object");
				e.printStackTrace();
				
			}
			
			finally {
				try {
					try {
						if (inObj != null) {
							inObj.close();
						}
					} catch (Exception e) {
						System.err.println("Error closing input stream.");
					}

					if (inFile != null) {
						inFile.close();
					}

				} catch (Exception e) {
					System.err.println("Error closing streams.");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return object;
	}

	private static ObjectInputStream openConfigInput(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!isConfigClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(),
							"Unexpected class in configuration file");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException {
				throw new InvalidClassException(
						"Unexpected proxy class in configuration file");
			}
		};
	}

	private static boolean isConfigClass(String name) {
		String n = name;
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		if (n.length() != name.length()) {
			if (!n.startsWith("L")) {
				return true; // array of primitives
			}
			n = n.substring(1, n.length() - 1);
		}
		return n.startsWith("java.lang.") || n.startsWith("java.util.")
				|| n.startsWith("java.math.") || n.startsWith("java.sql.")
				|| n.startsWith("com.rennemex.qms.hba.gwt.client.");
	}

	@Override
	public String saveAsText(String prePath, String name,
			byte[] data) {
		File hostDir = new File(prePath);
		if (!hostDir.exists()) {
			hostDir.mkdir();
		}

		File file = new File(hostDir
				+ System.getProperty("file.separator") + name);
		FileOutputStream os = null;
		try {
			file.createNewFile();
			os = new FileOutputStream(file);
			Trace.warn("saveAsText:  File Name:  "
					+ file.getAbsolutePath() + ", File Length "
					+ data.length + " Bytes.");
			os.write(data, 0, data.length);
			Trace.warn("saveAsText:  Wrote " + data.length + " Bytes.");
			return name;
		} catch (Exception ex) {
			Trace.warn("saveAsText:  Got Exception:  " + ex.toString() + ".");

		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (Exception e) {
				Trace
						.warn("saveAsText:  Got Exception while closing streams:  "
								+ e.toString() + ".");
			}
		}
		return name;
	}
	
	@Override
	public synchronized String compressConfigFiles (String zipName, String path)
	{
		boolean compressOk = false;
		
		String fullName = path;
		String fullZipName;
		
		if (MainEntryPoint.baseDir.length () == 0)
			fullZipName = System.getProperty("user.dir") +
				System.getProperty("file.separator") + zipName;
		else
			fullZipName = System.getProperty("user.dir") +
				System.getProperty("file.separator") + MainEntryPoint.baseDir +
				System.getProperty("file.separator") + zipName;
		
		System.out.println ("initial full Zip name = "+fullZipName);
		
		try
		{
			compressOk = Utilities.compress_files(fullZipName, fullName, false);

			if (!compressOk)
			{
				return "";
			}
			else
			{
				 //Delete the files in the base configuration folder
				File dir = new File(fullName);
				String[] files = dir.list();
				if (files != null){
	
						for (int i=0; i < files.length; i++) {
							File file = new File(dir + System.getProperty("file.separator")+files[i]);
							System.out.println ("Deleting files = "+file.getPath()); 
							
							file.delete();
						}
				}
				 dir.delete();
			}
		}
		catch (Exception e)
		{
			System.err.println ("[compressConfigFiles] "+e.getMessage());
		}
		System.out.println ("returned Zip location is = "+fullZipName);
		return fullZipName;
	}
	
	@Override
	public int getBroadcastConfig ()
	{
		int broadcastConst = 0;
		
		String autoConnect = getProperty (HBAConstants.getString ("node_auto_connect"), HBAConstants.getString ("false"));
		
		if (autoConnect.equalsIgnoreCase("true"))
			broadcastConst += 2;
		
		String broadcastEnable = getProperty (HBAConstants.getString ("node_broadcast_enable"), HBAConstants.getString ("true"));
				
		if (broadcastEnable.equalsIgnoreCase("true"))
			broadcastConst += 1;
		
		return broadcastConst;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers GetEthernetFlashSequence(String clientIP, Integer adapterInteger)
	{
		synchronized (EthSync) 
		{
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers sequence = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers();

			try 
			{
				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, ETH_TYPE)) == null) 
				{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, ETH_TYPE);
				}
				
				Com comObj = new Com(null, 23, 2,
						adapterInteger);
				if (rpcThread.isAlive()) 
				{
					rpcThread.postRequestAndWait(comObj, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers seq = (com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers) comObj
						.getOutputObject();

				clone(seq, sequence);

				return sequence;
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				System.err.println("GetFlashSequence:  Unable to create client");
				return null;
			}
		}
	}
	
	@Override
	public synchronized Event_HBAEntry addEventLogEntry (Event_HBAEntry inEntry)
	{
		return Event_HBAEntryManager.instance().addEntry(inEntry);
	}
	
	@Override
	public synchronized Event_HBAEntry addEventLogEntry (Event_HBAEntry inEntry, boolean isArchive, 
			String archiveFilename, int currentIndex)
	{
		Event_HBAEntry returnEntry = Event_HBAEntryManager.instance().addEntry(inEntry);
		
		if (isArchive)
		{
			boolean ok = (Event_HBAEntryManager.instance().archiveEventLogEntry(returnEntry, 
				archiveFilename, currentIndex) == 0);
			
			if (!ok)
				Trace.warn ("addEventLogEntry/archiveEventLogEntry failed while archiving entry: "+
					returnEntry.toString());
		}
		
		return returnEntry;
	}
	
	@Override
	public synchronized int removeEventLogEntries (
			Event_HBAEntry [] events, boolean isClearAll)
	{
		return Event_HBAEntryManager.instance().removeEntries(events, isClearAll);
	}	
	
	@Override
	public synchronized Event_HBAEntry[] getEventLogEntries (
			String [] hostList)
	{
		return Event_HBAEntryManager.instance().getEntries(hostList);
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers SetEthernetControlBeacon(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.BeaconRequest request)
	{

		synchronized (EthSync) {
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers response = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers();
			try {

				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, ETH_TYPE)) == null) 
					{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, ETH_TYPE);
					}
				
				com.rennemex.qms.hba.rpc.ethernet.BeaconRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.BeaconRequest();
				clone (request, relRequest);
				
				Com comObj = new Com(null, 32, 2,
						relRequest);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers info = (com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers) comObj
						.getOutputObject();
				clone (info, response);				
				return response;
			} catch (Exception ex) {
				System.err.println("SetControlBeacon:  Unable to create client");
				return null;
			}
		}

	}

	/**
	 * Resolves the given path and makes sure that it stays inside the base folder.
	 *
	 * @return the canonical file for the path
	 */
	private static File checkedPath(File base, String path) throws IOException {
		// Canonicalizing can throw IOException, which callers treat as a failed write.
		File root = base.getCanonicalFile();
		// A relative path is resolved against the process working directory, not against base.
		// Callers therefore pass a path that already starts with the base folder.
		File target = new File(path).getCanonicalFile();
		// Adding the separator stops a sibling folder that shares the prefix from passing the
		// check. With root "/data/dump", a target of "/data/dumpX/f" fails because the prefix is
		// "/data/dump/".
		String prefix = root.getPath().endsWith(File.separator) ? root.getPath() : root.getPath() + File.separator;
		// The root itself is accepted as well as anything below it. Both paths are canonical, so
		// ".." segments and symbolic links are resolved before the comparison.
		if (!target.equals(root) && !target.getPath().startsWith(prefix)) {
			throw new IOException("Path is outside of " + root.getPath() + ": " + path);
		}
		return target;
	}

	/**
	 * Writes the FC firmware dump data chain to a file below the dump folder.
	 *
	 * @return the name of the written file
	 */
	private String writeFCDumpData(FirmwareDumpRequest request,
			int dumpType, PFirmwareDumpResponse info, String fileName,
			String location) throws IOException {
		FirmwareDumpData data = null;
		FileOutputStream fos = null;
		
		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeFCDumpData begins with dumpType: " + dumpType + ", fileName: " + fileName + ", location: " + location);

		String outFileName = fileName;
		String dumpFolderBase = MainEntryPoint.baseDir + location;
		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeFCDumpData outFileName: " + outFileName + ", dumpFolderBase: " + dumpFolderBase);

		try {
			// For dumpType 2 the FCoE chain is written. Every other type writes the mini dump
			// chain.
			data = info.value.pMiniDumpData;
			if (dumpType == 2)
				data = info.value.pFCoEDumpData;

			if (data != null) {
				/*
				 * Loop thru the data structure and write the binary data into a
				 * file
				 */
				Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeFCDumpData data.size: " + data.iSize);

				// The dump folder must resolve inside MainEntryPoint.baseDir. A location holding
				// ".." that climbs out of it throws here, before any folder is created.
				File hostDir = checkedPath(new File(MainEntryPoint.baseDir), dumpFolderBase);
				if (!hostDir.exists()) {
					// mkdir creates only the last level. If a parent of the location is missing,
					// the folder stays absent and the later file creation fails with an
					// IOException.
					hostDir.mkdir();
					Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeFCDumpData hostDir doesn't exist.  create one.   Should exist now: " + hostDir.exists());
				}

				char[] origFileName = request.acReserved;
				String origFileNameStr = null;
				File file;
				if (origFileName != null) {
					origFileNameStr = GeneralUtils.stripChars(new String(origFileName));
				}
				if (origFileNameStr == null || origFileNameStr.length() <= 0) {
					file = checkedPath(hostDir, dumpFolderBase
							+ System.getProperty("file.separator") + outFileName);
				} else {
					// This keeps fileName up to its last dot and appends the stripped name taken
					// from acReserved. For "dump.bin" with the name "adapter1", the result is
					// "dumpadapter1". A fileName without a dot makes lastIndexOf return -1, and
					// substring then throws.
					fileName = fileName.substring(0,
							fileName.lastIndexOf('.'));
					outFileName = fileName + origFileNameStr;

					// Path separators and drive colons in the name are turned into underscores, so
					// the name taken from the device stays a single file name inside the dump
					// folder.
					outFileName = outFileName.replace('\\', '_');
					outFileName = outFileName.replace('/', '_');
					outFileName = outFileName.replace(':', '_');

					file = checkedPath(hostDir, dumpFolderBase
							+ System.getProperty("file.separator") + outFileName);
				}
				// need to craete new file first first
				file.createNewFile();
				fos = new FileOutputStream(file);

				int offset = 0;
				while (data != null) {
					// Each link is written from the start of its buffer, because offset stays 0.
					// iSize must not exceed data.length, or write throws.
					fos.write(data.data, offset, data.iSize);
					data = data.next;
				}
				// acReserved5 carries the error text back to processFCFirmwareDumpStatus. Null
				// means the write succeeded.
				request.acReserved5 = null;
			} else {
				Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeFCDumpData data is null: " + data);
				request.acReserved5 = "Firmware dump data is null.".toCharArray();
			}
		} finally {
			// The stream is closed even when a write fails, and the IOException still reaches the
			// caller.
			if (fos != null)
				fos.close();
		}

		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeFCDumpData ends with outFileName: " + outFileName);		
		return outFileName;
	}

	
	/**
	 * Copies the source string into a new buffer of destLen chars, truncating
	 * or zero-padding as needed.
	 *
	 * @return the new buffer, or null for a null or empty source or a non-positive length
	 */
	private char[] copyBuffer(String source, int destLen) {
		if (source == null || destLen <= 0 || source.length() <= 0)
			return null;
		
		Trace.traceAt(Trace.LEVEL_TRACE, "copyBuffer begins with source.length(): " + source.length());
		int len = source.length();
		int sourceLen = len;
		// A source longer than destLen is cut. For "abcdef" with destLen 4, the result is "abcd"
		// with no terminating zero.
		if (sourceLen > destLen) {
			len = destLen;
			Trace.traceAt(Trace.LEVEL_TRACE, " copyBuffer source string length: " + sourceLen + " exceeded destination destLen: " + destLen);
		}

		// The buffer always has exactly destLen chars. Positions after the copied text are zero,
		// because a new Java char array starts zeroed; the loop below sets them to zero again.
		char[] newDest = new char[destLen];
		char[] newSource = source.toCharArray();
		
		int i = 0;
		for (; i < len; i++) {
			newDest[i] = newSource[i];
		}
		
		if (sourceLen < destLen) {
			for (; i < destLen; i++) {
				newDest[i] = 0;
			}

		}
		return newDest;
	}
	
	/**
	 * Tells whether the buffer holds a usable file name.
	 */
	private boolean shouldUseFile(char[] buffer) {
		boolean useFile = false;
		if (buffer != null) {
			String string = GeneralUtils.stripChars(new String(buffer));
			// A name that is empty after stripping, or that still starts with a space, is treated
			// as absent.
			if (string != null && !string.startsWith(" ") && string.length() > 0) {
				useFile = true;
			}
		}
		return useFile;
	}
	
	/**
	 * This asks the agent for the dump size, using operation 2 with iReserved set to 1. It then
	 * checks that the local disk can hold twice that size. It returns the response with iStatus
	 * set to -113 when space is short, and to -112 when the name reported back is longer than 64
	 * chars. It returns null when the RPC or the client setup throws.
	 */
	private FirmwareDumpResponse checkSpaceForDump(String clientIP, FirmwareDumpRequest request, int dumpType) {
		FirmwareDumpResponse response = null;
		Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump begins. ");
		try {
			com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest();
			InetAddress address = InetAddress.getByName(clientIP);
			RPCThread rpct;
			// One RPCThread per address is reused, registered under slot 0. A new one is started
			// and added only when none exists yet.
			if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
				rpct = new RPCThread(address,
						4397);
				rpct.start();
				addClient(rpct, FC_TYPE);
			}

			// The request is copied into the wire type so the probe's changes to operation and
			// iReserved do not touch the caller's request.
			clone(request, relRequest);
			relRequest.iReserved = 1;
			
			relRequest.iOperation=2;
			Com comObj = callRPC(
					rpct,
					DEFAULT_COMM_POST_WAIT_INTERVAL,
					82, 2,
					relRequest, "check FC firmware dump size and space");
			Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump live client.");
			PFirmwareDumpResponse info = (PFirmwareDumpResponse) comObj.getOutputObject();
			int status = -1;
			Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump got info: " + info);
			if (info != null && info.value != null) {
				response = info.value;
				if (response.status != null) {
					status = response.status.iStatus;
					Trace.traceAt(Trace.LEVEL_TRACE, " checkSpaceForDump got info status: " + status + ", request.iDumpType: "
							+ request.iDumpType);
					// check whether if have enough space to store the dump data else
					// return error.
					if (status == 0) {
						long dumpSize = response.iTotalMiniDumpDataSize;
						if (dumpType == 2)
							dumpSize = response.iTotalFCoEDumpDataSize;
						
						long diskspace = (new File("/")).getUsableSpace();
						Trace.traceAt(Trace.LEVEL_TRACE, " checkSpaceForDump returning dump size: " + dumpSize + ", diskspace: " + diskspace);
						// Twice the dump size is required, measured on the root file system and
						// not on the dump folder. A size of 0 or less counts as no space and gives
						// -113.
						if (dumpSize > 0 && dumpSize*2 < diskspace) {
							Trace.traceAt(Trace.LEVEL_TRACE, " checkSpaceForDump succeeded.");

							// now check for location of dump
							if (response.acReserved != null) {
								String tempString = GeneralUtils.stripChars(new String(response.acReserved));
								if (tempString == null)
									tempString = "";
								
								boolean useFile = tempString.length() > 0;
								if (useFile) {
									// validate the file name length
									int len = tempString.length();
									Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump got dump original location: " + tempString + ", with length: " + len);
									// This limit matches the 64-char buffer made by copyBuffer. A
									// longer name is rejected instead of being silently cut.
									if (len > 64) {
										Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump tempString length > qlremote.REMOTE_DEFAULT_SIZE(64): " + len);
										status = -112;
										response.status.iStatus = status;
									}
									if (status == 0) {
										// set acReserved: pass to call RPC later. 
										response.acReserved = copyBuffer(tempString, 64);
										for (int i = 0; i < len && response.acReserved != null; i++) {
											Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump final response.acReserved[" + i + "]:" + response.acReserved[i]);
										}
									}
								}
							}

						} else {
							Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump failed.  Spaced needed: " + dumpSize*2 + ", disk space available: " + diskspace);
							response.status.iStatus = -113;
						}						
					} else {
						Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump return error status: " + status);
					}
				}
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
			System.err.println("checkSpaceForDump:  IOException was throw " + ioex.getMessage() + " caused by: " + ioex.getCause());
			return null;
		} catch (Exception ex) {
			ex.printStackTrace();
			System.err.println("checkSpaceForDump:  Unable to create client");
			return null;
		}

		if (response != null && response.acReserved != null && response.acReserved.length > 0)
			Trace.traceAt(Trace.LEVEL_TRACE, "checkSpaceForDump ends with final path: " + response.acReserved.toString());
		
		return response;
	}


	/**
	 * Maps the status of the space check to a message for the user.
	 */
	private String processFCFirmwareDumpSizeErrorStatus(int sizeStatus) {
		String returnString = null;
		switch (sizeStatus) {
		case -15:
			returnString = "No firmware dump available.";
			break;
		case -113:
			returnString = "Not enough space for firmware dump.";
			break;
		case -1:
			returnString = "You adapter driver may not support firmware dump.";
			break;
		case -112:
			returnString = "Firmware buffer or filename length exceeds 255 long.";
			break;
		default:
			returnString = "Unknown error checking space for firmware dump: " + sizeStatus;
		}
		return returnString;
	}
	
	/**
	 * Builds the result array from the firmware dump response, writing the dump
	 * to a file for a dump request.
	 */
	private String[] processFCFirmwareDumpStatus(String[] results, FirmwareDumpRequest request,
					PFirmwareDumpResponse info, int dumpType, String fileName, String location) {
		String[] resultArray = null;
		// Fewer than 4 slots gives null, because slots 0 to 3 are always written below.
		if (results != null && results.length >= 4) {
			// initialize the resultArray with the results array
			resultArray = new String[results.length];
			for (int i = 0; i < results.length; i++) {
				resultArray[i] = results[i];
			}

			FirmwareDumpResponse response;
			int status = -1;
			Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump got info: " + info);
			if (info != null && info.value != null) {
				response = info.value;
				Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump response: " + response + ", response.status: " + response.status);
				// iReserved is copied before the status check, so the sequence number reaches the
				// caller even when the dump fails.
				resultArray[1] = String.valueOf(response.iReserved);

				if (response.status != null) {
					status = response.status.iStatus;
					Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump response status: " + status);

					if (status == 0) {
						// Operation 3 writes the dump to a file. Operation 2 only reports its
						// size. Any other operation leaves slot 2 unchanged.
						if (request.iOperation==3) {
							if (fileName == null || fileName.isEmpty()) {
								Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump input fileName is null or empty: " + fileName);
								resultArray[3] = "FC firmware dump input file name is null or empty: " + fileName;
							} else {
								try {
									resultArray[2] = writeFCDumpData(request, dumpType, info, fileName, location);
									if (request.acReserved5 != null) {
										resultArray[3] = new String(request.acReserved5);
									}
								} catch (IOException ioe) {
									ioe.printStackTrace();
									System.err.println("getFCFirmwareDump:  IOException was throw " + ioe.getMessage() + " caused by: " + ioe.getCause());
									resultArray[3] = "getFCFirmwareDump:  IOException was throw " + ioe.getMessage() + " caused by: " + ioe.getCause();
								} catch (Exception ex) {
									ex.printStackTrace();
									System.err.println("getFCFirmwareDump:  Unable to create client");
									resultArray[3] = "getFCFirmwareDump:  Unable to create client with exception : " + ex.getMessage() + " caused by: " + ex.getCause();
								}
							}
						} else if (request.iOperation==2) {
							if (dumpType == 2)
								resultArray[2] = "" + response.iTotalFCoEDumpDataSize;
							else
								resultArray[2] = "" + response.iTotalMiniDumpDataSize;
						}
					}
				}
			}

			// Slot 0 stays -1 whenever info, its value or its status is missing.
			resultArray[0] = "" + status;
		}
		return resultArray;
	}

	@Override
	public String[] getFCFirmwareDump(String clientIP, FirmwareDumpRequest request, String fileName, String location) {
		/* results[0] is status, results[1] is reserved
		 * results[2] is output filename.
		 * results[3] is for error msg 
		 */
		Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump begins with fileName: " + fileName + ", request.iOperation: " + request.iOperation);
		// Slot 0 holds the status, slot 1 the sequence number, slot 2 the file name or size, and
		// slot 3 an error message. "-111" marks a call that never got a reply.
		String[] results = new String[4];
		results[0] = "-111";
		results[1] = String.valueOf("-1");
		results[2] = "";
		results[3] = null;
		
		boolean isDumpRequest = (request.iOperation==3);
		PFirmwareDumpResponse info;
		FirmwareDumpResponse response;
		// The caller's dump type is kept aside, and the request's field is then cleared before it
		// goes out. The FC chain chosen on the way back depends on the saved value.
		int dumpType = request.iDumpType;
		
		request.iDumpType=0;
		request.iReserved1 = 0;
		Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump isDumpRequest: " + isDumpRequest);
		
		// All FC dump calls from this servlet run one at a time, so a space check and the dump
		// that follows it cannot interleave with another request.
		synchronized (FCSync) {
			try {
				if (isDumpRequest) {
					response = checkSpaceForDump(clientIP, request, dumpType);
					results[0] = "-111";
					results[1] = String.valueOf("-1");
					results[2] = "";
					results[3] = "Unknown error for checking space for firmware dump.";
					if (response == null) {
						Trace.traceAt(Trace.LEVEL_TRACE, "Error while checking space for firmware dump.  ");
						return results;
					} 

					// A response is non-null here only if its status was set, since
					// checkSpaceForDump sets response only when status is present. A missing
					// status would already have left it null.
					int sizeStatus = response.status.iStatus;
					if (sizeStatus!=0) {
						/* not success. return error status */
						results[0] = "" + sizeStatus;
						if (response.iReserved != -1)
							results[1] = "" + response.iReserved;
						results[3] = processFCFirmwareDumpSizeErrorStatus(sizeStatus);
						return results;
					}
					
					// An iReserved of -1 means no sequence number. In that case the dump is
					// requested without one, and without the device file name.
					int sequenceNumber = response.iReserved;
					if (sequenceNumber != -1) {
						request.iSequenceNumber = sequenceNumber;
						if (shouldUseFile(response.acReserved)) {
							// iReserved1 set to 1 tells the agent to take the dump from the file
							// named in acReserved. writeFCDumpData also uses that name for the
							// local file.
							request.iReserved1 = 1;
							request.acReserved = response.acReserved;
							Trace.traceAt(Trace.LEVEL_TRACE, "getFCFirmwareDump after checkSpaceForDump: setting dump from file: " + request.acReserved.toString());
						} else {
							Trace.traceAt(Trace.LEVEL_TRACE, "getFCFirmwareDump after checkSpaceForDump: Dump is not from file: ");
						}
					}
				}

				// reset results before the dump command
				results[0] = "-111";
				results[1] = String.valueOf("-1");
				results[2] = "";
				results[3] = null;
			
				com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest();
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address,
							4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}
				
				clone(request, relRequest);

				// The dump itself is allowed 600 seconds, compared with 45 for the space check.
				Com comObj = callRPC(
						rpct,
						600000,
						82, 2,
						relRequest, "retrieving FC firmware dump");
				Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump live client.");
				
				info = (PFirmwareDumpResponse) comObj.getOutputObject();
				//process return result
				results = processFCFirmwareDumpStatus(results, request, info, dumpType, fileName, location);
			} catch (IOException ioex) {
				ioex.printStackTrace();
				System.err.println("getFCFirmwareDump:  IOException was throw " + ioex.getMessage() + " caused by: " + ioex.getCause());
				return results;
			} catch (Exception ex) {
				ex.printStackTrace();
				System.err.println("getFCFirmwareDump:  Unable to create client");
				return results;
			}
			
			if (results != null) {
				Trace.traceAt(Trace.LEVEL_TRACE, " getFCFirmwareDump ends with results[0]: " + results[0] + ", results[1]: " + results[1] + ", results[2]: " + results[2]);
			}
			return results;
		}
	}
	/**
	 * This returns the written file name, or null when the chain is empty, the folder cannot be
	 * created or any step throws. The exception is logged but not rethrown.
	 */
	private String writeEthernetDumpData(MiniDumpRequest request, PMiniDumpResponse info, String fileName, String location) throws IOException {
		MiniDumpData data = null;
		FileOutputStream fos = null;
		
		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData begins with fileName: " + fileName + ", location: " + location);

		String outFileName = fileName;
		String dumpFolderBase = MainEntryPoint.baseDir + location;
		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData outFileName: " + outFileName + ", dumpFolderBase: " + dumpFolderBase);
		
		data = info.value.MiniDumpData;
		if (data==null) {
			Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData data has null pointer.  Exiting. ");
			return null;
		}
		 
		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData data.size: " + data.iSize);
				
		File hostDir;
		try {
			hostDir = checkedPath(new File(MainEntryPoint.baseDir), dumpFolderBase);
			if (!hostDir.exists()) {
				hostDir.mkdir();
				Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData hostDir doesn't exist.  create one.   Should exist now: " + hostDir.exists());
			}
			if (!hostDir.exists()) {
				Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData hostDir doesn't exist.  After creating still doesn't exist.  Error exiting.");
				return null;
			}

			char[] origFileName = info.value.acReserved;
			File file ;
			if (origFileName != null && String.valueOf(origFileName).trim().length()>0) {
				// The device's name replaces everything after the first dot. For "mini.bin.gz"
				// with "eth0", the result is "mini_eth0". Separators in that name are not
				// replaced, so checkedPath is the only limit on where the file lands.
				outFileName = ((fileName.split("\\."))[0])+"_" + String.valueOf(origFileName).trim();
				file = checkedPath(hostDir, dumpFolderBase
						+ System.getProperty("file.separator") + outFileName);
				Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeDumpDataAppending original name filename= " + origFileName.toString());				
			} else {				
				file = checkedPath(hostDir, dumpFolderBase
						+ System.getProperty("file.separator") + outFileName);
				Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeDumpDataUsing client generated outFileName= " + outFileName);				
			}
			// need to craete new file first first
			file.createNewFile();
			fos = new FileOutputStream(file);

			int offset = 0;
			while (data != null) {
				fos.write(data.data, offset, data.iSize);
				data = data.next;
			}
		} catch(Exception e) {
			Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData throws exception: " + e.getMessage() + " caused by: " + e.getCause());
			return null;
		}
		finally {
			if (fos != null)
				fos.close();
		}

		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/writeEthernetDumpData ends with outFileName: " + outFileName);
		return outFileName;
	}
	
	
	@Override
	public String[] GetEthernetMiniDump(String clientIP, MiniDumpRequest request, String fileName, String location) {
		// Ethernet dumps are serialized on their own lock, separate from FC dumps.
		synchronized (EthSync) {
			/* request passed will change, so make a clone here, to make a copy of request */
			Com com = null;
			PMiniDumpResponse info;
			String[] results = new String[3];
			results[0] = "-1";
			results[1] = String.valueOf("-1");
			results[2] = "";
			
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				// Ethernet clients are kept in slot 2 of the client registry, apart from FC
				// clients in slot 0.
				if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
					rpct = new NetRPCThread(address,
							351504);
					rpct.start();
					addClient(rpct, ETH_TYPE);
				}
				
				com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest();
				clone(request, relRequest);
				com = new Com(null,
						34,
						2, relRequest);
				// With a stopped thread no request is sent. The output stays empty, and status -1
				// is returned.
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com,
							180000L);
				} else {
					System.out.println("The Thread is not running");
				}

				info = (PMiniDumpResponse) com.getOutputObject();
				int status = -1;
				if (info != null && info.value != null) {
					if (info.value.status != null) {
						status = info.value.status.iStatus;
						if (info.value.iReserved != -1)
							results[1] = ""+info.value.iReserved;
						// if minidump data recieved, then write the data to file
						if (status == 0) {
							// A null from the write, meaning failure, leaves slot 2 null while
							// slot 0 still says 0.
							results[2] = writeEthernetDumpData(request, info, fileName, location);
						}
						else if (status == 2){
							results[1] = String.valueOf(info.value.iReserved);
						}
					}
				}
				results[0] = String.valueOf(status);
			} catch (Exception ex) {
				ex.printStackTrace();
				traceAt(400, "GetEthernetMiniDump:  Unable to create client.");
			}
			return results;
		}
	}
	
	@Override
	public String[] GetEthernetMiniDump(String clientIP, MiniDumpRequest request, String fileName) {
		synchronized (EthSync) {
			String[] result =  new String[3];
			result[0] = String.valueOf("-1");
			result[1] = String.valueOf("0");

			Com com = null;
			PMiniDumpResponse info;
			try {
				
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
					rpct = new NetRPCThread(address,
							351504);
					rpct.start();
					addClient(rpct, ETH_TYPE);
				}
				
				com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest();
				clone(request, relRequest);
				com = new Com(null,
						34,
						2, relRequest);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com,
							180000L);
				} else {
					System.out.println("The Thread is not running");
				}

				info = (PMiniDumpResponse) com.getOutputObject();
				int status = -1;
				if (info != null && info.value != null) {
					if (info.value.status != null) {
						status = info.value.status.iStatus;
						if (status == 0) {
							// if minidump data received, then write the data to file
							FileOutputStream fos = null;
							try {
								MiniDumpData data = info.value.MiniDumpData;

								// This overload always writes to a fixed "minidump" folder below
								// baseDir, ignoring any location.
								File minidumpDir = new File(MainEntryPoint.baseDir+"minidump");
								if (!minidumpDir.exists()) {
									minidumpDir.mkdir();
								}
								char[] origFileName = info.value.acReserved;
								File file;
								if (origFileName != null && String.valueOf(origFileName).trim().length()>0) {
									fileName = ((fileName.split("\\."))[0])+"_" + String.valueOf(origFileName).trim();
									file = checkedPath(minidumpDir, MainEntryPoint.baseDir+"minidump"
											+ System.getProperty("file.separator") + fileName);
									System.out.println("Appending original name filename= " + fileName);									
								} else {				
									file = checkedPath(minidumpDir, MainEntryPoint.baseDir+"minidump"
											+ System.getProperty("file.separator") + fileName);
									System.out.println("Using client generated filename= " + fileName);									
								}
								result[1] = String.valueOf(info.value.iReserved);
								// The file name is reported before the data is written. If writing
								// then fails, the exception is caught below and slot 0 stays -1,
								// but slot 2 keeps the name.
								result[2] = fileName;
								// need to craete new file first first
								file.createNewFile();
								fos = new FileOutputStream(file);

								int offset = 0;
								while (data != null) {
									fos.write(data.data, offset, data.iSize);
									data = data.next;
								}
							} finally {
								if (fos != null)
									fos.close();
							}
						}
						else if (status == 2){
							result[1] = String.valueOf(info.value.iReserved);
						}
					}
				}
				result[0] = String.valueOf(status);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.err.println("GetEthernetMiniDump:  Unable to create client");
			}
			return result;
		}
	}
	
	public static boolean isLocalHostMatch(String ip ) {
		NetworkInterface ni ;
		try {
			ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
			if (ni == null) {
				return false;
			}
		} catch (Exception ex) {
			Trace.warn("Unable to match localhost.  Exception ex:  " + ex.toString() + "." );
			return false;
		} 
		return true;
	
	}
	
	public PersonalityResponse getPersonalityData(String clientIP , Integer adapterId) {
		
		synchronized(FCSync) {
		PersonalityResponse response = new  PersonalityResponse();
		
		try {
			InetAddress address ;
			
			RPCThread rpct;
			address = InetAddress.getByName(clientIP);
			if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
				rpct = new RPCThread(address, 4397);
				rpct.start();
				addClient(rpct, FC_TYPE);
			}
			
			
			Com com = new Com(null,  80,  2,  adapterId);
			
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				System.out.println("The Thread is not running");
			}
			
			PPersonalityResponse info = ( PPersonalityResponse )com.getOutputObject();
				if ( info != null ) {						
					clone( info.value ,  response  ); 
					return response;
				} else {
					System.err.println( "GetPersonalityData: Failed"   ); 
					return null;
				}
			} catch ( Exception ex ) {
				System.err.println( "GetPersonalityData: Unable to create client!!"   ); 
				ex.printStackTrace();
				return null;
			}
		}
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus setPersonalityData(String clientIP , PersonalityRequest request ) {
	  	

		synchronized(FCSync)  {
		com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus relInfo  = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
			try {
				com.rennemex.qms.hba.rpc.fc.PersonalityRequest relRequest  = new com.rennemex.qms.hba.rpc.fc.PersonalityRequest ();
				clone( request,   relRequest );				
		 		InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}
				Com com = new Com(null,  81 , 2,  relRequest );
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com, 180000L);
				} else {
					System.out.println("The Thread is not running");
				}
				PStatus info = ( PStatus )com.getOutputObject();
				if ( info != null ) {						
					clone(info, relInfo);
					return relInfo;
				} else {
					System.err.println( "setPersonalityData:  Failed"   ); 
					return null;
				}
			} catch ( Exception ex ) {
				System.err.println( "setPersonalityData:  Unable to create client"   ); 
				return null;
			}
		}
	}

	public String saveNICParamsToFile(String prePath, String fileName, NICParameters object) {
		ObjectOutputStream outObj = null;
		FileOutputStream outFile = null;
	
		try {
			File hostDir = new File(prePath);
			if (! hostDir.exists()) {
				hostDir.mkdir();
			}
			File file = new File(hostDir + System.getProperty("file.separator") + fileName);
		   outFile = new FileOutputStream(file);		   
		   outObj = new ObjectOutputStream(outFile);
		   
		   outObj.writeObject(object);
		   outObj.flush();
		   outFile.flush();
		   return fileName;
		} catch(Exception e) {
	         e.printStackTrace();
	         System.err.println("Error: writing Object to file. File= " + fileName);
	         return fileName;
		} finally {
			try {
				try {
			         if(outObj != null) {
			        	 outObj.close();
			         }
			     } catch (Exception e) {
		             System.err.println("Error closing output stream.");
		         }
				if(outFile != null) {
					outFile.close();
				}
			} catch (Exception e) {
		           System.err.println("Error closing streams.");
		    }
		}
	}

	public NICParameters readNICParametersFromFile(String fileName) {
		NICParameters object = null;
		
		try {
			
		   FileInputStream inFile = null;
		   ObjectInputStream inObj = null;
		   
		   try {		   
			   File file = new File(fileName);
			   inFile = new FileInputStream(file);
			   inObj = new ObjectInputStream(inFile);
			   object = (NICParameters) inObj.readObject();
			   System.out.println("[readNICParametersFromFile] OK");
		   } catch (Exception e) {
		       System.err.println("Error: reading Object from file. File= " + fileName + "\n Returning null object");
		       e.printStackTrace();
		   } finally {
				try {
					try {
				         if(inObj != null) {
				        	 inObj.close();
				         }
				     } catch (Exception e) {
			             System.err.println("Error closing input stream.");
			         }
					if(inFile != null) {
						inFile.close();
					}
				} catch (Exception e) {
			           System.err.println("Error closing streams.");
			    }
			}
		   
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;		
	}
	
	public synchronized LogStatisticsResponse  logStatistics(LogStatisticsRequest request) {
		LogStatisticsResponse response;
		
		try {
			if(request.getType().equals(LogStatisticsRequest.START)) {
				request.getMetadata().setRequestID(statsLoggerService.getRequestID());
				statsLoggerService.addRequest(request);
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD, request.getMetadata().getRequestID());
			}
			else if(request.getType().equals(LogStatisticsRequest.STOP)) {
				byte[] data = statsLoggerService.stopRequest(request);
				if(request.getUsage().equals(LogStatisticsRequest.FILE)) {
					if(data != null) {
						int status = setAppFileBytes(request.getFileDescriptor().getServerBaseDir(), 
										request.getFileDescriptor().getFileName(), FILE_TYPE_LOG_STATISTICS, data, FILE_MODE_OVERWRITE);
						response = new LogStatisticsResponse(status, request.getMetadata().getRequestID());
						response.setSizeInBytes(data.length);
					}
					else {
						response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_BAD, request.getMetadata().getRequestID());				
					}
					
				}
				else {
					response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD, request.getMetadata().getRequestID());
				}
			}
			else if(request.getType().equals(LogStatisticsRequest.DISCONNECT)) {
				statsLoggerService.stopRequest(request);
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD);
			}
			else if(request.getType().equals(LogStatisticsRequest.CLEANUP)) {
				File file = new File(request.getFileDescriptor().getServerBaseDir() + "statistics" + 
									System.getProperty("file.separator") + request.getFileDescriptor().getFileName());
				if(file.exists()) {
					file.delete();
				}
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD);
			}
			else if(request.getType().equals(LogStatisticsRequest.QUERY)) {
				List<BWUtilizationDataPoints> dataPoints = statsLoggerService.pollDataPoints(request);
				if(dataPoints != null && dataPoints.size() > 0) {
					response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_GOOD);
					int i = 0;
					BWUtilizationDataPoints dataPointsArray[] = new BWUtilizationDataPoints[dataPoints.size()];
					
					for(; i < dataPoints.size(); i ++) {					
						dataPointsArray[i] = dataPoints.get(i);
					}
					
					response.setDataPoints(dataPointsArray);
				}
				else {
					response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_EMPTYLIST);
				}
			}
			else {
				response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_BAD);			
			}			
		} catch (Exception e) {
			e.printStackTrace();
			response = new LogStatisticsResponse(LogStatisticsResponse.STATUS_BAD);
		}

		return response;		
	}
	
	public P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST getTopology(String clientIP, int request ) {
		synchronized(FCSync)  {
			System.out.println( "Trying to getTopology:  " + clientIP + "." + " Request= " + request    ); 
			P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST relInfo  = new P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST();
			relInfo.value = new REMOTE_CT_INTERCONNECT_ELEMENT_LIST  ();
		 
			try {
				InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}
				Com comObj = new Com(null,  1000 ,  2,  Integer.valueOf(request ) );
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(comObj, 90000L);
				} else {
					System.out.println("The Thread is not running");
				}
				com.rennemex.qms.hba.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST  
					info = ( com.rennemex.qms.hba.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST )comObj.getOutputObject();
				
				clone(info, relInfo);
				System.out.println( "Good getTopology:  " + clientIP + "."    ); 				
				return relInfo;
			} catch ( Exception ex ) {
				System.err.println( "getTopology:  Unable to create client"   ); 
				return null;
			}
		}
	}	
	
	
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus updateAgent(AgentUpdateCallback callback) {
		synchronized(FCSync)  {
			
			AgentUpdateHost configHost = callback.getConfigHost();
			AgentUpdateRequest request = callback.getFcRequest();
			String clientIP = configHost.getHost().getHostName();
			
			com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest relRequest  = new com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest ();			
			clone( request,   relRequest );
			relRequest.agentData = this.getAgentData(configHost);
			String agentFileName = "agent.zip";
			System.arraycopy(agentFileName.toCharArray(), 0, relRequest.acAgentName, 0, agentFileName.toCharArray().length);						
			
			if(relRequest.agentData == null) {
				System.out.println("Unable to get agent data");
				Trace.traceAt(Trace.LEVEL_TRACE, "Unable to get agent data");
				return null;
			}
			
		
		  	
			com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus relInfo  = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
			relInfo.value = new Status();
			try {
				InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				Com com = new Com(null,  41  ,  3,  relRequest, 1);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com, 90000L);
				} else {
					System.out.println("The Thread is not running");
				}
				PStatus info = ( PStatus )com.getOutputObject();				
			    clone( info, relInfo);
				System.out.println( "Good updateAgent for :  " + clientIP   ); 				
				return relInfo;
			} catch ( Exception e ) {
				System.err.println( "updateAgent:  Unable to create client"   ); 
				e.printStackTrace();
				return null;
			}
		}	
	  }

	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus getAgentVersion(AgentUpdateCallback callback) {
		synchronized(FCSync)  {		  
		   System.out.println("Fetching agent version ");  
		   AgentUpdateHost configHost = callback.getConfigHost();
		   AgentUpdateRequest request = callback.getFcRequest();
		   String clientIP = configHost.getHost().getHostName();
		   
		   com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest relRequest  = new com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest ();						
		   clone( request,   relRequest );
		   relRequest.agentData = this.getAgentData(configHost);
		   String agentFileName = "agent.zip";
		   System.arraycopy(agentFileName.toCharArray(), 0, relRequest.acAgentName, 0, agentFileName.toCharArray().length);			   
		   if(relRequest.agentData == null) {
			  Trace.traceAt(Trace.LEVEL_TRACE, "Unable to get agent data");
			  return null;
		   }		
		   com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus relInfo  = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
		   relInfo.value = new Status();
		   try {
			  InetAddress address ; 
			  RPCThread rpct;
			  address = InetAddress.getByName(clientIP);
			  if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
				 rpct = new RPCThread(address, 4397);
				 rpct.start();
				 addClient(rpct, FC_TYPE);
			  }
		
			  Com com = new Com(null,  56  ,  2,  relRequest, 1);
			  if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, 90000L);
			  } else {
				 System.out.println("The Thread is not running");
			  }
			  PStatus info = ( PStatus )com.getOutputObject();				
			  clone( info, relInfo);
			  
			  System.out.println( "Good get Agent Version for :  " + clientIP  + 
					  " {" + relInfo.value.iStatus + "}" +
					  "          {" + (new String (relInfo.value.acStatus)).trim() + "}"
					  );
				
			  return relInfo;
		   } catch ( Exception e ) {
			  System.err.println( "getAgentVersion:  Unable to create client"   ); 
			  e.printStackTrace();
			  return null;
		   }
		}
	}
	
	private AgentData getAgentData(AgentUpdateHost configHost){
	    FileInputStream stream = null;
	    try {
		   System.out.println("Getting agent data");
	       int iSize = 5242880;
	       
	       StringBuffer fileLocation = new StringBuffer();
	       fileLocation.append(MainEntryPoint.baseDir).append("update").append(System.getProperty("file.separator"));

	       if(configHost.getHost().isLinuxHost()){
	    	  fileLocation.append("linux").append(System.getProperty("file.separator")).append("qlremote");
	       } 
	       else if(configHost.getHost().isWindowsHost()){
	    	   fileLocation.append("nt").append(System.getProperty("file.separator")).append("qlremote").append(System.getProperty("file.separator"));
	    	   
	    	   if(configHost.getHost().is32BitFCAgent()){
	    		   fileLocation.append("x86" );
	    	   }
	    	   else if(configHost.getHost().is64BitFCAgent()){
	    		   fileLocation.append("x64" );
	    	   }
	    	   else{
	    		   return null;
	    	   }		   
	       }
	       else if(configHost.getHost().isSolarisHost()){
	    	   fileLocation.append("solaris").append(System.getProperty("file.separator")).append("qlremote");
	       }
	       else{
	    	   Trace.traceAt(Trace.LEVEL_TRACE, "Unable to find os type");
	    	   return null;
	       }
	       fileLocation.append(System.getProperty("file.separator"));
	       String filePath = Utilities.replaceFileSeparator(fileLocation.toString()); 
	       File folderLoc = new File(filePath);
	       if(! folderLoc.exists()){
	    	   Trace.traceAt(Trace.LEVEL_TRACE, "qlremote binaries folder not found ");
	    	   return null;
	       }
	       File compressedfile = new File(filePath + "agent.zip");
	       if(! compressedfile.exists()) {
	    	  boolean compressOk = Utilities.compress_files(filePath + "agent.zip", filePath, true); 
	    	  if(!compressOk) {
	    		  Trace.traceAt(Trace.LEVEL_TRACE, "Unable to compress files.");
	    		  return null;
	    	  }
	       }
	       
	       Trace.traceAt(Trace.LEVEL_TRACE, "Get Agent Data" +filePath);
		   AgentData data  = new AgentData();		
		   AgentData agentData = data;
		   int fileSize = this.getFileUploadSize(compressedfile.getPath());
		   if (!compressedfile.canRead() ||  fileSize > 5242880 || fileSize == 0 ) {
			   Trace.traceAt(Trace.LEVEL_TRACE, "Either file is not readable or size is not proper");
			   return null;
		   }
	       stream = new FileInputStream (compressedfile);
	       int iOffset=0, iReadSize;
	       byte[] fullBuffer = new byte [5242880];
	       long lSize = compressedfile.length ();
	       // the file is read and sent in chunks of 64 KB
	       long iBuffers = lSize / 65536L;
	       if ((lSize % 65536L) != 0) {
	         iBuffers += 1;
	       }

	       for (int i = 0; i < iBuffers; i ++) {
	           if (lSize >= 65536L) {
	             iReadSize = 65536;
	             lSize -= 65536L;
	           } else {
	             iReadSize = (int) lSize;
	             lSize = 0;
	           }
	           iReadSize = stream.read (fullBuffer, iOffset, iReadSize);
	           iOffset += iReadSize;
	        }
	        
	        lSize =  compressedfile.length ();
	        iOffset = 0;
	        
	        for (int i = 0; i < iBuffers; i ++) {
	        	
	          if (lSize >= 65536L) {
	            data.iSize = 65536;
	            lSize -= 65536L;
	          } else {
	            data.iSize = (int)lSize;
	            lSize = 0;
	          }
	          System.arraycopy (fullBuffer, iOffset, data.data, 0, data.iSize);
	          iOffset +=  data.iSize;
	          if (i+1 != iBuffers) {
	            data.next = new AgentData ();
	            data = data.next;
	          }
	        	
	        }
	        return agentData;
	       
	    } catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		 } finally {
            closeIOStreams (stream);
	    }
	    
	    System.out.println("Unable to get Agent data");
	    return null;
	}

	public P_Remote_SwitchAttributes getSwitchAttributes(String clientIP, Remote_SwitchCommonInput request ) {
		synchronized(FCSync)  {
			System.out.println( "Trying to getSwitchAttributes:  " + String.valueOf(request.ipAddress).trim() + "." + " using= " + clientIP    ); 
			com.rennemex.qms.hba.rpc.fc.Remote_SwitchCommonInput relRequest  = new com.rennemex.qms.hba.rpc.fc.Remote_SwitchCommonInput ();
			clone( request,   relRequest );
			
			P_Remote_SwitchAttributes relInfo  = new P_Remote_SwitchAttributes();
			relInfo.value = new Remote_SwitchAttributes();
		 
			try {
				InetAddress address ; 
				RPCThread rpct;
				address = InetAddress.getByName(clientIP);
				if ((rpct = (RPCThread)findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				Com comObj = new Com(null,  1003  ,  2,  relRequest);
				if (rpct.isAlive()) {
					rpct.postRequestAndWait(comObj, 90000L);
				} else {
					System.out.println("The Thread is not running");
				}
				com.rennemex.qms.hba.rpc.fc.P_Remote_SwitchAttributes info = ( com.rennemex.qms.hba.rpc.fc.P_Remote_SwitchAttributes )comObj.getOutputObject();
				clone(info, relInfo);

				System.out.println( "Good getSwitchAttributes:  " + String.valueOf(request.ipAddress).trim() + "."    ); 
		
				return relInfo;
			} catch ( Exception ex ) {
				ex.printStackTrace();
				System.err.println( "getSwitchAttributes:  Unable to create client"   ); 
				return null;
			}
		}
	}	
	
	public synchronized Event_HBALogConfig getEventLogConfig(Event_HBALogConfig eventLogConfig) {
		return Event_HBAEntryManager.instance().getEventlogConfig(eventLogConfig);
	}

	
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
    			if ((rpct = (NetRPCThread) findClient(address, ETH_TYPE)) == null) {
    				/* create a new rpc client for this address */
    				rpct = new NetRPCThread(address, 0x55d10);
					rpct.start();
										
					/* push it into the hash table tagging endpoint type */
					addClient(rpct, ETH_TYPE);
    			}

    			Com com1 = new Com(null,
    											33,
    											2,
    											(relRequest));
	
    			// If the thread has died, the request is never posted. The output object then
    			// stays empty and the call is reported as a failure.
    			if (rpct.isAlive()) {
    				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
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
			Trace.traceAt(Trace.LEVEL_TRACE, " Invalid input or unable to encrypt passwords ");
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
				Trace.traceAt(Trace.LEVEL_TRACE, "Ethernet agent response failed");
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
				Trace.traceAt(Trace.LEVEL_TRACE, "Qlremote agent response failed");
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
				Trace.traceAt(Trace.LEVEL_TRACE, "iqlremote agent response failed");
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
				Trace.traceAt(Trace.LEVEL_TRACE, "Qlremote agent response failed");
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
			if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {

				/* create a new rpc client for this address */
				rpct = new RPCThread(address, 0x112d);
				rpct.start();

				/* push it into the hash table tagging endpoint type */
				addClient(rpct, FC_TYPE);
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

		Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/getSerdesTXParameters" +
				" Trying to get SerDes TX parameters:  " + clientIP + ".");

		com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = 
				new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
		
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			RPCThread rpct;
			// The client is shared with getHyperVFCReport under the same tag, so both reach the
			// same thread for a given host.
			if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {

				/* create a new rpc client for this address */
				rpct = new RPCThread(address, 0x112d);
				rpct.start();

				/* push it into the hash table tagging endpoint type */
				addClient(rpct, FC_TYPE);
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
				rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				System.out.println("The Thread is not running for getSerdesTXParameters.");
			}

			PSerdesHWResponse info = (PSerdesHWResponse) com
					.getOutputObject();

			if (info != null) {
				SerdesHWResponse relInfo = new SerdesHWResponse();

				clone(info.value, relInfo);
				Trace.traceAt(Trace.LEVEL_TRACE,
						"GWTTestServiceImpl/getSerdesTXParameters/Got SerDes Swing for " + clientIP + ".");
				ouptputs[1]= relInfo.getData();
				
			}
			else{
				hasError = true;
				ouptputs[0] = ouptputs[0] | 0xa;
				Trace.traceAt(Trace.LEVEL_TRACE,
						"GWTTestServiceImpl/getSerdesTXParameters/get SWING error for " + clientIP + ".");
			}
			
			
			
			// TWPST1 value
			request.setAddress(0x14ec);
			
			clone(request, relRequest);
			com = new Com(null, 400, 2, relRequest);

			if (rpct.isAlive())
			{
				rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				Trace.traceAt(Trace.LEVEL_TRACE, "The Thread is not running for getSerdesTXParameters.");
			}

			info = (PSerdesHWResponse) com
					.getOutputObject();

			if (info != null) {
				SerdesHWResponse relInfo = new SerdesHWResponse();

				clone(info.value, relInfo);
				Trace.traceAt(Trace.LEVEL_TRACE,
						"Got SerDes TWPST1 for " + clientIP + ".");
				ouptputs[2]= relInfo.getData();
			}
			else{
				hasError = true;
				ouptputs[0] = ouptputs[0] | 0x64;
				Trace.traceAt(Trace.LEVEL_TRACE,
						"GWTTestServiceImpl/getSerdesTXParameters/get TWPST1 error for " + clientIP + ".");
			}
			
			
			// TWPRE value
			request.setAddress(0x14ea);
			
			clone(request, relRequest);
			com = new Com(null, 400, 2, relRequest);

			if (rpct.isAlive())
			{
				rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				Trace.traceAt(Trace.LEVEL_TRACE, "The Thread is not running for getSerdesTXParameters.");
			}

			info = (PSerdesHWResponse) com
					.getOutputObject();

			if (info != null) {
				SerdesHWResponse relInfo = new SerdesHWResponse();

				clone(info.value, relInfo);
				Trace.traceAt(Trace.LEVEL_TRACE,
						"GWTTestServiceImpl/getSerdesTXParameters/Got SerDes TWPRE for " + clientIP + ".");
				ouptputs[3]= relInfo.getData();
			}
			else{
				hasError = true;
				ouptputs[0] = ouptputs[0] | 0x3e8;
				Trace.traceAt(Trace.LEVEL_TRACE,
						"GWTTestServiceImpl/getSerdesTXParameters/get TWPRE error for " + clientIP + ".");
			}
			
			if ( !hasError ){
				ouptputs[0] = 0;
			}

		} catch (Exception ex) {
			Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/getSerdesTXParameters:  " +
					"Unable to create client");
			return ouptputs;
		}
		} // sync block end
		
		Trace.traceAt(Trace.LEVEL_TRACE,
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

    /**
     * Sets up the base paths depending on whether the server is TC deployed.
     */
    static {
        try {
            File webappFile = new File("webapps");

            if ((webappFile.exists()) && (webappFile.isDirectory())) {
                /* Set MainEntryPoint.appName to /QConvergeConsole */
                MainEntryPoint.appName = "/QConvergeConsole";
                MainEntryPoint.baseDir = "webapps" + MainEntryPoint.appName
                    + "/";
                MainEntryPoint.baseReportDir = MainEntryPoint.baseDir + "com.rennemex.qms.hba.gwt.Main/";
                DEF_FILE_ZIP = MainEntryPoint.baseDir
                    + HBAConstants.getString("NVRAM_DEF_File_Name");

                Trace.begin(true);
                Trace.warn("The server path is:  " + webappFile.getAbsolutePath()
                    + ".");
                Trace.warn("The server is TC deployed.");
                Utilities.setProperty("node.config.tc.deployed", "true");
            }
            else {
                DEF_FILE_ZIP = MainEntryPoint.baseDir
                    + HBAConstants.getString("NVRAM_DEF_File_Name");

                Trace.begin(true);
                Trace.warn("The server path is:  " + webappFile.getAbsolutePath()
                    + ".");
                Trace.warn("The server is Non-TC deployed.");
                Utilities.setProperty("node.config.tc.deployed", "false");
            }
        }
        catch (Exception ex) {
            DEF_FILE_ZIP = MainEntryPoint.baseDir
                + HBAConstants.getString("NVRAM_DEF_File_Name");

            Trace.begin(true);
            Trace.warn("Unable to find TC deployment.");
            Trace.warn("The server is Non-TC deployed.");
            Utilities.setProperty("node.config.tc.deployed", "false");
        }
    }

    /**
     * Get Helga SerDes TX parameters.
     * 
     * @param clientIP -
     *            Target server IP
     * @param request -
     *            Helga SerdesHWRequest object.
     * @return Array of SerDes TX parameters: [0]: status (0: ok, -1: fail), [1]: swing, [2]: TXPOST1,
     *         [3]: TXPRE; null on null or empty input
     */
    @Override
    public synchronized int[] getHelgaSerdesTXParameters(String clientIP,
        SerdesHWRequest request) {
        /* 0: status, 1: swing, 2: TXPST1, 3: TXPRE */
        int[] ouptputs = { -1, 0, 0, 0, -1 };
        boolean hasError = false;

        // Unlike the set methods, this returns null rather than a status array on bad input.
        if ((clientIP == null) || (clientIP.isEmpty()) || (request == null)) {
            Trace.warn("GWTTestServiceImpl/getHelgaSerdesTXParameters got null input or empty entries");
            return null;
        }

        synchronized (FCSync) {
            // MBX0 4 selects the read operation, 3 selects a write, and 1 selects the eye bitmap
            // request.
            request.setMBX0(4);
            Trace.traceAt(Trace.LEVEL_TRACE,
                    "GWTTestServiceImpl/getHelgaSerdesTXParameters Trying to get Helga SerDes TX parameters:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                // RPC threads are cached per address under index 0. A missing thread is started on
                // port 4397 and registered for reuse by later calls.
                rpct = (RPCThread) findClient(address, FC_TYPE);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, FC_TYPE);
                }

                request.setAddress(12);
                /* Prepare and send the request */
                clone(request, relRequest); /* First GWT then RPC request */

                /* Create and execute the RPC Request */
                Com com1 = new Com(null, 400, 2, relRequest);

                /* Get user status */
                if (rpct.isAlive()) {
                    // Waits up to 45 seconds. If the thread is not alive, no request is sent and
                    // the missing output makes the status stay -1.
                    rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
                }
                else
                    System.out.println("The Thread is not running for getHelgaSerdesTXParameters.");

                PSerdesHWResponse pinfo = (PSerdesHWResponse) com1.getOutputObject();

                /* Parse info to get status & the list */
                if (pinfo != null) {
                    SerdesHWResponse relInfo = new SerdesHWResponse();
                    clone(pinfo.value, relInfo);

                    Trace.traceAt(Trace.LEVEL_TRACE,
                            "GWTTestServiceImpl/getHelgaSerdesTXParameters/Got SerDes parameter for "
                                    + clientIP + ".");

                    int rawData = relInfo.getData();
                    // Keeps bits 3-14 of the response data and shifts them down by 3, so the 12
                    // bits hold TXPRE (3 bits), then TXPOST1 (4 bits), then Swing (5 bits). For
                    // example, raw 0x2C48 gives 0x589, which yields TXPRE 1, TXPOST1 1 and Swing
                    // 22.
                    rawData = (rawData & 0x7FF8) >> 3;
                    ouptputs[3] = rawData & 0x0007; // TXPRE
                    int tempData = rawData >> 3;
                    ouptputs[2] = tempData & 0x000F; // TXPOST1
                    tempData = tempData >> 4;
                    ouptputs[1] = tempData & 0x001F; // Swing
                }
                else {
                    hasError = true;
                    ouptputs[0] = -1;
                    Trace.traceAt(Trace.LEVEL_TRACE,
                            "GWTTestServiceImpl/getHelgaSerdesTXParameters/get SerDes parameter error for "
                                    + clientIP + ".");
                }

                if (hasError == false)
                    ouptputs[0] = 0;
            }
            catch (Exception ex) {
                Trace.traceAt(Trace.LEVEL_TRACE,
                        "GWTTestServiceImpl/getSerdesTXParameters:  Unable to create client");
                // On an exception, the array is returned with status -1 and zeroed fields.
                return ouptputs;
            }
        }

        Trace.traceAt(Trace.LEVEL_TRACE,
                "GWTTestServiceImpl/getSerdesTXParameters ends with hasError: "
                        + hasError + ", status: " + ouptputs[0] + clientIP + ".");

        return ouptputs;

    }

    /**
     * Set Helga SerDes TX parameters.
     * 
     * @param clientIP - Target server IP
     * @param request - Helga SerdesHWRequest object.
     * @param parameters Array of SerDes TX parameters: [0]: swing [1]: TWPOST1 [2]: TXPRE
     * @return [0]: status (0: ok), [1]: sequence number
     */
    @Override
    public int[] setHelgaSerdesTXParameters(String clientIP, SerdesHWRequest request,
        int[] parameters) {
        /* 0: status, 1: seqNumber */
        int[] outputs = { -1, -1 };
        int status;

        if ((clientIP == null) || (clientIP.isEmpty()) || (request == null)) {
            Trace.warn("GWTTestServiceImpl/setHelgaSerdesTXParameters got null input or empty entries");
            return outputs;
        }

        synchronized (FCSync) {
            request.setMBX0(3);
            Trace.traceAt(Trace.LEVEL_TRACE,
                    "GWTTestServiceImpl/setHelgaSerdesTXParameters Trying to set SerDes TX parameters:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                rpct = (RPCThread) findClient(address, FC_TYPE);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, FC_TYPE);
                }

                request.setAddress(12);
                // Packs the three values into one register word: Swing at bit 10, TXPOST1 at bit 6
                // and TXPRE at bit 3. This is the layout the getter unpacks. Values are not
                // masked, so an out-of-range entry spills into the neighbouring field; for
                // example, TXPOST1 16 sets bit 10 and changes Swing. parameters must hold at least
                // three entries, or the resulting exception is reported as status -1.
                int data = 0;
                data |= ((parameters[0]) << 10);// Swing
                data |= ((parameters[1]) << 6); // TXPOST1
                data |= ((parameters[2]) << 3); // TXPRE
                request.setData(data);

                /* Prepare and send the request with all parameters */
                clone(request, relRequest); /* First GWT then RPC request */
                // callRPC posts only when the thread is alive. Otherwise the Com returns with no
                // output, and processStatus yields -1.
                Com com1 = callRPC(rpct, DEFAULT_COMM_POST_WAIT_INTERVAL,
                        400, 2, relRequest, "setHelgaSerdesTXParameters/SWING");

                // Type 0 leaves the status unscaled, so the Helga write reports the raw device
                // status.
                status = processStatus(com1, 0, clientIP);
            }// end try
            catch (Exception ex) {
                status = -1;
                outputs[0] = status;
                Trace.traceAt(Trace.LEVEL_TRACE,
                        "GWTTestServiceImpl/setSerdesTXParameters:  Unable to create client");
                return outputs;
            }

        }// synchronized

        Trace.traceAt(Trace.LEVEL_TRACE,
                "GWTTestServiceImpl/setSerdesTXParameters ends with status: "
                        + status + ", seqNumber: " + seqNumber);
        outputs[0] = status;
        outputs[1] = seqNumber;
        return outputs;
    }//setHelgaSerdesTXParameters
    
    /**
     * iPriority is accepted but not used; the Com is always built with 2.
     */
    private Com callRPC(RPCThread rpct,  int timeWaitInterval, int iCom,  int iPriority, Object inputObje, String message) {
        Com com1 = new Com(null, iCom, 2, inputObje);

        if (rpct.isAlive()) {
            rpct.postRequestAndWait(com1, timeWaitInterval);
        }
        else
            System.out.println("The Thread is not running for " + message + ".");
        return com1;
    }

    /**
     * Last good sequence number, starting at -1. It is read and written inside FCSync by the set
     * methods.
     */
    int seqNumber = -1;
    private int processStatus(Com com1, int type, String clientIP) {
        int retStatus = -1;
        // A null Com, or a response with no output object, is reported as -1.
        if(com1==null)
            return retStatus;
        
        String typeString = "";
        PSerdesHWResponse pinfo = (PSerdesHWResponse) com1.getOutputObject();
                
        switch (type) {
        case 0:
            typeString = "Swing";
            break;
        case 1:
            typeString = "TWPST1";
            break;
        case 2:
            typeString = "TWPRE";
            break;
        case 3:
            typeString = "Helga Serdes TX parameters";
            break;
        default:
            break;
        }

        String helgaString = "";
        if (type == 3)
            helgaString = " for Helga ";

        /* Parse info to get status (success/failed) */
        if (pinfo != null) {
            SerdesHWResponse relInfo = new SerdesHWResponse();
            clone(pinfo.value, relInfo);
            Status rStatus = relInfo.getStatus();
            if (rStatus != null) {
                retStatus = rStatus.iStatus;
                
                // Identify the parameter that cause the failure
                if (type == 1)
                    retStatus = rStatus.iStatus * 100;
                else if (type == 2)
                    retStatus = rStatus.iStatus * 1000;

                if (rStatus.iStatus == 0) {
                    Trace.traceAt(Trace.LEVEL_TRACE,
                            "GWTTestServiceImpl/setSerdesTXParameters"
                                    + helgaString + "/Setting SerDes "
                                    + typeString + " succeeded for " + clientIP
                                    + ".");
                    // seqNumber is an instance field shared by all calls on this servlet. It is
                    // updated only on success and only when the response carries a value other
                    // than -1, so a stale value from an earlier call can still be returned or
                    // reused.
                    if (relInfo.getSequenceNumber() != -1)
                        seqNumber = relInfo.getSequenceNumber();
                }
                else
                    Trace.traceAt(Trace.LEVEL_TRACE,
                            "GWTTestServiceImpl/setSerdesTXParameters"
                                    + helgaString + "/Setting SerDes "
                                    + typeString + " return status:  "
                                    + rStatus + clientIP + ".");
            }
            else
                Trace.traceAt(Trace.LEVEL_TRACE,
                        "GWTTestServiceImpl/setSerdesTXParameters"
                                + helgaString + "/Setting SerDes "
                                + typeString + " return rStatus is null. "
                                + clientIP + ".");
        }
        return retStatus;
    }

    /**
     * Set SerDes TX swing parameters.
     * 
     * @param clientIP - Target server IP
     * @param request - SerdesHWRequest object.
     * @param parameters Array of SerDes TX swing parameters: [0]: swing [1]: TWPOST1 [2]: TXPRE
     * @return [0]: status (0: ok; a TWPOST1 failure is scaled by 100, a TXPRE failure by 1000), [1]: sequence number
     */
    @Override
    public int[] setSerdesTXParameters(String clientIP, SerdesHWRequest request,
        int[] parameters) {
        /* 0: status, 1: seqNumber */
        int[] outputs = { -1, -1 };
        if ((clientIP == null) || (clientIP.isEmpty()) || (request == null)) {
            Trace.warn("GWTTestServiceImpl/setSerdesTXParameters got null input or empty entries");
            return outputs;
        }

        int status = -1;
        synchronized (FCSync) {
            request.setMBX0(3);
            Trace.traceAt(Trace.LEVEL_TRACE,
                    "GWTTestServiceImpl/setSerdesTXParameters Trying to set SerDes TX parameters:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                rpct = (RPCThread) findClient(address, FC_TYPE);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, FC_TYPE);
                }

                // Swing, TXPOST1 and TXPRE are written one register at a time here (5353, 5356,
                // 5354), unlike the Helga path, which packs all three into register 12.
                request.setAddress(5353);
                request.setData(parameters[0]);

                /* Prepare and send the first Swing request */
                clone(request,relRequest); /* First GWT then RPC request */
                Com com1 = callRPC(rpct, DEFAULT_COMM_POST_WAIT_INTERVAL,
                        400, 2, relRequest, "setSerdesTXParameters/SWING");

                status = processStatus(com1, 0, clientIP);

                // For all the parameters to succeed, we need to keep the sequence number the same.
                if (status == 0) {
                    request.setAddress(5356);
                    request.setData(parameters[1]);
                    if (seqNumber != -1)
                        request.setSequenceNumber(seqNumber);

                    clone(request,relRequest); /* First GWT then RPC request */
                    com1 = callRPC(rpct, DEFAULT_COMM_POST_WAIT_INTERVAL,
                            400, 2, relRequest, "setSerdesTXParameters/TWPST1");

                    status = processStatus(com1, 1, clientIP);

                    if (status == 0) {
                        request.setAddress(5354);
                        request.setData(parameters[2]);
                        if (seqNumber != -1)
                            request.setSequenceNumber(seqNumber);

                        clone(request,relRequest); /* First GWT then RPC request */
                        com1 = callRPC(rpct, DEFAULT_COMM_POST_WAIT_INTERVAL,
                                400, 2, relRequest, "setSerdesTXParameters/TWPRE");

                        status = processStatus(com1, 2, clientIP);
                    }
                }
            }// end try
            catch (Exception ex) {
                status = -1;
                outputs[0] = status;
                Trace.traceAt(Trace.LEVEL_TRACE,
                        "GWTTestServiceImpl/setSerdesTXParameters:  Unable to create client");
                return outputs;
            }

        }// synchronized

        Trace.traceAt(Trace.LEVEL_TRACE,
                "GWTTestServiceImpl/setSerdesTXParameters ends with status: "
                        + status + ", seqNumber: " + seqNumber);
        outputs[0] = status;
        outputs[1] = seqNumber;
        return outputs;
    }

    /**
     * Get the SerDes eye bitmap.
     * 
     * @param clientIP - Target server IP
     * @param request - SerdesHWRequest object.
     * @return SerdesHWResponse with the eye bitmap, or null if no response was received
     */
    @Override
    public SerdesHWResponse getSerdesEyeBitmap(String clientIP, SerdesHWRequest request) {
        // No null check on clientIP or request here. A null request throws a NullPointerException
        // before the try block, outside the catch.
        SerdesHWResponse relInfo = null;

        synchronized (FCSync) {
            request.setMBX0(1);
            Trace.traceAt(Trace.LEVEL_TRACE,
                    "GWTTestServiceImpl/getSerdesEyeBitmap Trying to SerDes eyd bitmap:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                rpct = (RPCThread) findClient(address, FC_TYPE);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, FC_TYPE);
                }

                /* Prepare and send the request */
                clone(request,relRequest); /* First GWT then RPC request */

                /* Create and execute the RPC Request */
                Com com1 = new Com(null, 400, 2, relRequest);
                // The eye bitmap scan is slow, so it gets a single attempt with a 10-minute wait
                // instead of retries.
                com1.setRetryCount(0); // No retry. If it fails, it fails right away.

                /* Get user status */
                Date time1 = new Date();
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1, 600000L);
                }
                else
                    System.out.println("The Thread is not running for getSerdesEyeBitmap.");
                Date time2 = new Date();

                Trace.traceAt(Trace.LEVEL_TRACE,
                        "GWTTestServiceImpl/getSerdesEyeBitmap time2: "
                                + time2.toString());
                Trace.traceAt(Trace.LEVEL_TRACE,
                        "GWTTestServiceImpl/getSerdesEyeBitmap time1: "
                                + time1.toString());

                PSerdesHWResponse pinfo = (PSerdesHWResponse) com1
                .getOutputObject();
                if (pinfo != null) {
                    relInfo = new SerdesHWResponse();
                    clone(pinfo.value, relInfo);
                    Status rStatus = relInfo.getStatus();
                    if (rStatus != null) {
                        if (rStatus.iStatus == 0) {
                            Trace.traceAt(Trace.LEVEL_TRACE,
                                    "GWTTestServiceImpl/getSerdesEyeBitmap succeeded for "
                                            + clientIP + ".");

                        }
                        else
                            Trace.traceAt(Trace.LEVEL_TRACE,
                                    "GWTTestServiceImpl/getSerdesEyeBitmap returns status:  "
                                            + rStatus + clientIP + ".");

                    }
                    else
                        Trace.traceAt(Trace.LEVEL_TRACE,
                                "GWTTestServiceImpl/getSerdesEyeBitmap got rStatus as null. "
                                        + clientIP + ".");
                }// Info != null
                else
                    Trace.traceAt(Trace.LEVEL_TRACE,
                            "GWTTestServiceImpl/getSerdesEyeBitmap got info as null. "
                                    + clientIP + ".");

                // A response with a nonzero or null status is still returned, so callers must
                // check relInfo's status themselves.
                return relInfo;
            }// try
            catch (Exception ex) {
                System.err.println("getHyperVFCData:  Unable to create client");
                return null;
            }
        }// synchronized
    }//getSerdesEyeBitmap

    /**
     * Close IO stream
     * 
     * @param stream - IO Stream
     */
    private void closeIOStreams(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        }
        catch (IOException e) {
            System.err.println("Error closing stream " + e.getMessage());
        }
    }

    /**
     * read application update file on local
     * 
     * @param updateTxtFile - The file name
     * @return File content
     * @throws IOException
     */
    private StringBuffer readAppUpdateFileLocal(String updateTxtFile)
        throws IOException {
        StringBuffer iStr = new StringBuffer();

        File txtFile = new File(updateTxtFile);

        if (txtFile.exists() && txtFile.canRead()) {
            FileInputStream fs = null;
            BufferedInputStream bfs = null;
            try {
                fs = new FileInputStream(txtFile);
                bfs = new BufferedInputStream(fs);

                int iSize;
                int iActReadSize;
                int iLocation = 0;
                // The buffer is sized from the file length when the file is opened. Reading stops
                // once available() reports 0, so a file that grows is truncated, and the string
                // uses the platform default charset.
                byte[] iCopy = new byte[(int) txtFile.length()];

                while ((iSize = bfs.available()) > 0) {
                    iActReadSize = bfs.read(iCopy, iLocation, iSize);
                    iLocation += iActReadSize;
                }
                
                // An empty or unreadable file yields an empty buffer rather than an exception.
                if (iLocation > 0) {
                    iStr.append(new String(iCopy));
                }
            }
            finally {
                closeIOStreams(bfs);
                closeIOStreams(fs);
            }
        }
        return iStr;
    }

    /**
     * read application update file online
     * 
     * @return File content
     * @throws IOException
     */
    private StringBuffer readAppUpdateFileWeb() throws IOException {
        File tempWebFile = null;
        InputStream urlInStream = null;
        FileOutputStream outStream = null;
        FileReader asciiReader = null;

        StringBuffer iStr = new StringBuffer();
        byte[] buf = new byte[1000];

        try {
            // The URL content is copied to a temp file and then re-read as characters. The finally
            // block closes all streams and deletes the temp file, even on failure.
            tempWebFile = java.io.File.createTempFile("hidden", ".txt"); //$NON-NLS-1$ //$NON-NLS-2$
            int numberOfBytesRead;

            URL hiddenFileUrl = new URL(Utilities
                    .getProperty("web.supported.application.file.url"));
            urlInStream = hiddenFileUrl.openStream();
            outStream = new FileOutputStream(tempWebFile);
            // read returns -1 at end of stream, and 0 only for a zero-length buffer, so "> 0" ends
            // the loop at end of stream.
            while ((numberOfBytesRead = urlInStream.read(buf)) > 0) {
                outStream.write(buf, 0, numberOfBytesRead);
            }

            asciiReader = new FileReader(tempWebFile);
            char[] charBuff = new char[1000];

            while ((numberOfBytesRead = asciiReader.read(charBuff)) > 0) {
                iStr.append(String.valueOf(charBuff, 0, numberOfBytesRead));
            }
        }
        finally {
            closeIOStreams(urlInStream);
            closeIOStreams(outStream);
            closeIOStreams(asciiReader);
            if (tempWebFile != null) {
                tempWebFile.delete();
            }
        }
        return iStr;
    }

    /**
     * FC driver update.
     * 
     * @param clientIP - Target server IP
     * @param request - GWT DriverUpdateRequest_V2 object.
     * @return Result and log message as GWT PStatus object, or null on failure
     */
    private com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus fcDriverUpdate(String clientIP,
        DriverUpdateRequest_V2 request) {

        // Builds the GWT-side status object that is filled from the RPC reply.
        com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus returnStatus = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();

        RPCThread rpct;
        InetAddress address;
        try {
            address = InetAddress.getByName(clientIP);

            rpct = (RPCThread) findClient(address, FC_TYPE);
            if (rpct == null) {
                rpct = new RPCThread(address, 4397);
                rpct.start();
                addClient(rpct, FC_TYPE);
            }

            com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest_V2 retRequest = new com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest_V2();

            /* Prepare and send the request */
            clone(request, retRequest); /* First GWT then RPC request */

            /* Create and execute the RPC Request */
            Com com1 = new Com(null, 63, 3, retRequest);

            /* Get user status */
            if (rpct.isAlive())
                rpct.postRequestAndWait(com1, 200000L);
            else {
                System.out
                .println("FCLinuxDriverUpdate: The Thread is not running");
                return null;
            }
            PStatus pStatus = (PStatus) com1.getOutputObject();
            // A missing reply or an empty status value is treated as a failure and returns null,
            // not an error status.
            if ((pStatus == null) || (pStatus.value == null)) {
                System.err.println("FCLinuxDriverUpdate:  Failed");
                return null;
            }

            clone(pStatus, returnStatus);
            return returnStatus;
        }// end try
        catch (Exception ex) {
            System.err.println("FCLinuxDriverUpdate:  Unable to create client");
            return null;
        }
    }
	
		private com.rennemex.qms.hba.rpc.ethernet.AgentData getEthAgentData(AgentUpdateHost configHost) {
			FileInputStream fis = null;
			try {
				System.out.println("Getting agent data");
				int iSize = 10*1024*1024;
				StringBuffer fileLocation = new StringBuffer();
				fileLocation.append(MainEntryPoint.baseDir);
				fileLocation.append("update");
				fileLocation.append(System.getProperty("file.separator"));
				String nicAgentLocation = getNicAgentFileLocation(configHost);		
				if(nicAgentLocation == null) {
					return null;
				}
				fileLocation.append(nicAgentLocation);
				String filePath = Utilities.replaceFileSeparator(fileLocation.toString());
			
				//If there isn't data return null
				if(filePath == null) {
					return null;
				}
				
				//Compress the files before sending them.
				File folderLoc = new File(filePath);
				if(!folderLoc.exists()) {
					Trace.traceAt(Trace.LEVEL_TRACE,"netqlremote binaries folder not found ");
					return null;
				}
				File compressedfile = new File(filePath+"netagent_update.zip");
				if(!compressedfile.exists()) {
					boolean compressOk = Utilities.compress_files(filePath+"netagent_update.zip", filePath, true);
					if(!compressOk) {
						Trace.traceAt(Trace.LEVEL_TRACE,"Unable to compress files.");
						System.out.println("Unable to compress files.");
						return null;
					}
				}
				
				Trace.traceAt(Trace.LEVEL_TRACE,"Get Agent Data"+filePath);
				//If there is data.... allocate a data structure which can hold the data and return it back...
				com.rennemex.qms.hba.rpc.ethernet.AgentData data = new com.rennemex.qms.hba.rpc.ethernet.AgentData();
				com.rennemex.qms.hba.rpc.ethernet.AgentData agentData = data;
				int fileSize = getFileUploadSize(compressedfile.getPath());
				if(!compressedfile.canRead() || fileSize > iSize || fileSize == 0) {
					Trace.traceAt(Trace.LEVEL_TRACE,"Either file is not readable or size is not proper");
					System.out.println("Either file is not readable or size is not proper " +
    						"     "+fileSize+"\t\t\t"+iSize);
					return null;
				}
				fis = new FileInputStream(compressedfile);
				int iOffset = 0 ;
				byte []fullBuffer = new byte[iSize];

				//Populate the fullbuffer with the data first...
				long lSize = compressedfile.length();
				long iBuffers = lSize / (64*1024);
				if(lSize % (64*1024) != 0) {
					iBuffers++;
				}
				for(int i=0; i < iBuffers; i++) {
					int iReadSize;
					if(lSize >= 64*1024) {
						iReadSize = 64*1024;
						lSize -= (64*1024);
					}
					else {
						iReadSize = (int)lSize;
						lSize = 0;
					}
					iReadSize = fis.read(fullBuffer, iOffset, iReadSize);
					iOffset += iReadSize;
				}//End for
					

				//Do the linked list allocation and read from temp data and populate the linked list.		
				lSize = compressedfile.length();
				iOffset = 0;
				for(int i=0; i < iBuffers; i++) {
					if(lSize >= 64*1024) {
						data.iSize = 64*1024;
						lSize -= (64*1024);
					}
					else {
						data.iSize = (int)lSize;
						lSize = 0;
					}
					System.arraycopy(fullBuffer, iOffset, data.data, 0, data.iSize);
					iOffset += data.iSize;
					if(i+1 != iBuffers) {
						data.next = new com.rennemex.qms.hba.rpc.ethernet.AgentData();
						data = data.next;
					}
				}//End for
				return agentData;
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				closeIOStreams(fis);
			}
			
			System.out.println("Unable to get Agent data");
			return null;
		}
		
		private String getNicAgentFileLocation(AgentUpdateHost configHost) {
			String netqlremoteDir = 
				System.getProperty("file.separator")+
				"netqlremote"+
				System.getProperty("file.separator");
			StringBuffer fileLocation = new StringBuffer();
			
			if(configHost.getHost().isLinuxHost()) {
				fileLocation.append("linux" + netqlremoteDir);
				if(configHost.getHost().isLinux64BitHost())
					fileLocation.append("x64" + System.getProperty("file.separator"));
				else
					fileLocation.append("x86" + System.getProperty("file.separator"));
			}
			else if(configHost.getHost().isWindowsHost()) {
				if(configHost.getHost().is32BitEthernetAgent()) {
					fileLocation.append("nt" + netqlremoteDir + "x86" + System.getProperty("file.separator"));
				}
				else if(configHost.getHost().is64BitEthernetAgent()) {
					fileLocation.append("nt" + netqlremoteDir + "x64" + System.getProperty("file.separator"));
				}
				else {
					System.out.println("Unable to determine architecture of agent");
					return null;
				}
			}
			else if(configHost.getHost().isSolarisHost()) {
				fileLocation.append("solaris" + netqlremoteDir);
				if(configHost.getHost().isSolarisSparcHost())
					fileLocation.append("sparc" + System.getProperty("file.separator"));
				else
					fileLocation.append("x86" + System.getProperty("file.separator"));
			}
			else
				return null;
			
			return fileLocation.toString();
		}
		
		
	
	/*/////////////////////////
	 *
	 * 	Ethernet Agent Updation methods
	 * 
	 *///////////////////////
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus getEthernetAgentVersion(AgentUpdateCallback callback) {
		synchronized (EthSync) {
			System.out.println("Fetching ethernet agent version ");
			AgentUpdateHost configHost = callback.getConfigHost();
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest request = callback.getNicRequest();
			String clientIP = configHost.getHost().getHostName();
			com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest();
			clone (request, relRequest);
			relRequest.agentData = getEthAgentData(configHost);
			String agentFileName = "netagent_update.zip";
			System.arraycopy(agentFileName.toCharArray(), 0, relRequest.acAgentName, 0, agentFileName.toCharArray().length);
			if(relRequest.agentData == null) {
				Trace.traceAt(Trace.LEVEL_TRACE, "Unable to get agent data");
				return null;
			}
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus();
			relInfo.value = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient ( address, ETH_TYPE ) ) == null ) 
				{
					rpct = new NetRPCThread ( address, 351504 );
					rpct.start ();
					addClient ( rpct, ETH_TYPE );
				}
				Com com = new Com ( null, 
						36, 
						2, relRequest, 1 );
	
				if ( rpct.isAlive() ) {
					rpct.postRequestAndWait ( com, 90000 );
				}
				else {
					System.out.println ( "The Thread is not running" );
				}
				
				com.rennemex.qms.hba.rpc.ethernet.PStatus info = 
					(com.rennemex.qms.hba.rpc.ethernet.PStatus) com.getOutputObject ();
				clone (info, relInfo);
				System.out.println("Good get Agent Version for : " + " " + clientIP+" {"+
						relInfo.value.iStatus+"}"+
						"          {"+new String(relInfo.value.acStatus).trim()+"}");
			} catch (Exception e) {
				System.err.println ("getEthernetAgentVersion: " + " Unable to create client");
				e.printStackTrace();
				return null;
			}
			return relInfo;
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus updateEthernetAgent(
			AgentUpdateCallback callback) {
		synchronized (EthSync) {
			AgentUpdateHost configHost = callback.getConfigHost();
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest request = callback.getNicRequest();
			String clientIP = configHost.getHost().getHostName();
			com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest();
			clone (request, relRequest);
			
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus();
			relInfo.value = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
			
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient ( address, ETH_TYPE ) ) == null ) 
				{
					rpct = new NetRPCThread ( address, 351504 );
					rpct.start ();
					addClient ( rpct, ETH_TYPE);
				}
				Com com = new Com ( null, 
							6,						
							3, relRequest, 1 );
	
				if ( rpct.isAlive() ) {
					rpct.postRequestAndWait ( com, 90000 );
				}
				else {
					System.out.println ( "The Thread is not running" );
				}
				
				com.rennemex.qms.hba.rpc.ethernet.PStatus info = 
					(com.rennemex.qms.hba.rpc.ethernet.PStatus) com.getOutputObject ();
				clone (info, relInfo);
				System.out.println("Good updateAgent for : " + " " + clientIP);
			} catch (Exception e) {
				System.err.println ("updateAgent: " + " Unable to create client");
				e.printStackTrace();
				return null;
			}
			return relInfo;
		}
	}
	
	/*///////////////
	 * 
	 * FC Agent Methods
	 *
	 *////////////////
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setAdapterAlias(String clientIP,
															int deviceInstanceForAccess, BigInteger isaHbaId, String adapterAlias) {
		Trace.warn("Setting Adapter Alias - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				", Alias: " + adapterAlias);
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status st = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			if ((rpct = (FCARPCThread) findClient(address, FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}
			qisa_set_config_t qisa_set_config = new qisa_set_config_t();
			qisa_set_config.hdr.adapter_id64 = isaHbaId;
			qisa_set_config.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisa_set_config.set_config_info.log_lvl = 0;
			System.arraycopy(adapterAlias.toCharArray(), 0, qisa_set_config.set_config_info.symb_name, 0, adapterAlias.length());

			Com com = new Com(null, 
					301,
					2,
					qisa_set_config);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
			}
			else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr info =
				(qisa_status_t_ptr) com.getOutputObject();
			if (info != null) {
				st.iStatus = info.value.eStatus.value;
			}
			rpct.stop();
		}
		catch(Exception ex) {
			System.err.println("setAdapterAlias: Unable to set Adapter: " + ex);
			st.iStatus = 1000;
		}
		return st;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status cacheLun(String clientIP, int deviceInstanceForAccess,
										BigInteger isaHbaId, BigInteger mirrorId,  char[] wwuln, int cacheType, 
										int percentMaxCache, /* How much cache to give to the LUN*/
										long MinReadSizeToBeCached, // In KB
										long MaxReadSizeToBeCached,
										long MinWriteSizeToBeCached,
										long MaxWriteSizeToBeCached,
										boolean isUseDefaultValues,
										LUN lun) {
		Trace.warn("Caching LUN - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				", Mirror: " + Long.toHexString(mirrorId.longValue()).toUpperCase() +
				", WWULN: " + wwnArrayToString(wwuln, wwuln.length) +
				", Cache Type: " + cacheType +
				", Max Cache: " + percentMaxCache + 
				", Min Read: " + MinReadSizeToBeCached +
				", Max Read: " + MaxReadSizeToBeCached +
				", Min Write: " + MinWriteSizeToBeCached + 
				", Max Write: " + MaxWriteSizeToBeCached +
				", Use Defaults: " + isUseDefaultValues);
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status st = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			if ((rpct = (FCARPCThread) findClient(address, FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}
							
			qisa_lun_cache_params_t qisa_lun_cache_params = new qisa_lun_cache_params_t();
			//The cache type selects the cache flag bits.
			qisa_lun_cache_params.lun_cache_params_data.cache_params_flags = 0;
			switch(cacheType) {
				case 0: //No cache required
				{
					break;
				}
				case 1:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 1;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 4;
					break;
				}
				case 2:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 1;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 4;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 8;
					break;
				}
				case 3:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 1;
					break;
				}
				case 4:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 4;
					break;
				}
				case 5:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 0x200;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 0x100;
					break;
				}
				default:
				{
					st.iStatus = 1100; //invalid cache type
					return st;
				}
			}//End switch
			int profileType = 1;
			switch(profileType) {
				case 0:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x0;
					break;
				}
				case 1:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x1;
					break;
				}
				case 2:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x2;
					break;
				}
				case 4:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x4;
					break;
				}
				case 8:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x8;
					break;
				}
				
				case 16:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x10;
					break;
				}
				
				case 32:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x20;
					break;
				}
				default:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x0;
					break;
				}
			}//End switch
			qisa_lun_cache_params.lun_cache_params_data.vu_prfl_max_cache_size = 0;
			if(percentMaxCache > 0) {
				qisa_lun_cache_params.lun_cache_params_data.vu_prfl_max_cache_size = percentMaxCache;
			}
			qisa_lun_cache_params.lun_cache_params_data.mirror_adptr_id64 = mirrorId;
			
			PopulateData populateData = new PopulateData();
			
			//initialize the VU specific attributes
			qisa_lun_cache_params.lun_cache_params_data.flag = 0;
			if(isUseDefaultValues) {
				qisa_lun_cache_params.lun_cache_params_data.flag = 1;
				qisa_lun_cache_params.lun_cache_params_data.min_rd_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMinReadSizeToBeCached());
				qisa_lun_cache_params.lun_cache_params_data.max_rd_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMaxReadSizeToBeCached());
				qisa_lun_cache_params.lun_cache_params_data.min_wr_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMinWriteSizeToBeCached());
				qisa_lun_cache_params.lun_cache_params_data.max_wr_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMaxWriteSizeToBeCached());
			}
			else {
				qisa_lun_cache_params.lun_cache_params_data.min_rd_cache_blocks = populateData.kbToBlocks(MinReadSizeToBeCached);
				qisa_lun_cache_params.lun_cache_params_data.max_rd_cache_blocks = populateData.kbToBlocks(MaxReadSizeToBeCached);
				qisa_lun_cache_params.lun_cache_params_data.min_wr_cache_blocks = populateData.kbToBlocks(MinWriteSizeToBeCached);
				qisa_lun_cache_params.lun_cache_params_data.max_wr_cache_blocks = populateData.kbToBlocks(MaxWriteSizeToBeCached);
			}
			
			qisa_lun_cache_params.hdr.adapter_id64 = isaHbaId;
			qisa_lun_cache_params.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			
			//clone LUNwwn to wwuln.
			System.arraycopy(wwuln, 0, qisa_lun_cache_params.wwuln_id.wwuln, 0, wwuln.length );
			qisa_lun_cache_params.wwuln_id.wwuln_len = wwuln.length;
			
			Com com = new Com(
					null, 
					311,
					2,
					qisa_lun_cache_params);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				System.out.println("The Thread is not running");
			}

			qisa_status_t_ptr info = (qisa_status_t_ptr) com.getOutputObject();
			if (info != null) {
				st.iStatus = info.value.eStatus.value;
			}		
			rpct.stop();
		}
		catch(Exception ex) {
			System.err.println("cacheLun: Unable to cache lun: " + ex);
			st.iStatus = 1000;
		}	
		return st;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFcPortStatus(String clientIP,
			int deviceInstanceForAccess, BigInteger isaHbaId,
			int portNumber, boolean isEnabled) {
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status st = null;
		synchronized (FCASync) {
			Trace.warn("Setting FC Port - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess +
					", FCA: " + isaHbaId +
					", Setting FC Port: " + (portNumber + 1) + 
					", Enabling Port: " + isEnabled);
			st = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				FCARPCThread rpct;
				if ((rpct = (FCARPCThread) findClient(address, FCA_TYPE)) == null) {
					rpct = new FCARPCThread(address, 351523);
					rpct.start();
					addClient(rpct, FCA_TYPE);
				}
				qisa_enable_port_t qisa_enable_port = new qisa_enable_port_t();
				qisa_enable_port.hdr.adapter_id64 = isaHbaId;
				qisa_enable_port.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
				qisa_enable_port.port_id.port_type = 0; //FC Port Type
				qisa_enable_port.port_id.port_index = (char)portNumber;
				qisa_enable_port.iEnable = 0;
				if(isEnabled) {
					qisa_enable_port.iEnable = 1;
				}
				Com com = new Com ( null, 
						306, 
						2, qisa_enable_port );

				if ( rpct.isAlive() ) {
					rpct.postRequestAndWait ( com, DEFAULT_COMM_POST_WAIT_INTERVAL );
				}
				else {
					System.out.println ( "The Thread is not running" );
				}
				qisa_status_t_ptr info =
					(qisa_status_t_ptr) com.getOutputObject ();
				if (info != null)
					st.iStatus = info.value.eStatus.value;
				rpct.stop();
			} catch (Exception ex) {
				Trace.warn("setFcPortStatus: Unable to change FC port status: " + ex);
				ex.printStackTrace();
				st.iStatus = 1000;
			}
		}
		return st;
	}

	/**
	 * Remote calls that set FC port options, manage LUN cache locking, create and
	 * remove LUNs, and restart or reset an adapter, each by talking to the adapter
	 * through a per-client thread.
	 */

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFcPort(String clientIP, final int deviceInstanceForAccess, BigInteger adapterId,
      final int port, final int fcLinkRate, final int fcConnectionOption,
      final int throttleExecution) {
    synchronized (FCASync) {
      Trace.warn("Setting FC Port - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
          + ", FCA: " + Long.toHexString(adapterId.longValue()).toUpperCase() + ", Port: " + (port + 1) + ", Link Rate: "
          + fcLinkRate + ", Connection Option: " + fcConnectionOption + ", Throttle Execution: " + throttleExecution);
      com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
      try {
          final InetAddress address = InetAddress.getByName(clientIP);
        FCARPCThread rpct;
        rpct = (FCARPCThread) findClient(address, FCA_TYPE);
        if (rpct == null) {
          rpct = new FCARPCThread(address, 351523);
          rpct.start();
          addClient(rpct, FCA_TYPE);
        }
        qisa_port_id_input_t port_id_input = new qisa_port_id_input_t();
        port_id_input.hdr.adapter_id64 = adapterId;
        port_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
        port_id_input.port_id.port_type = 0;
        port_id_input.port_id.port_index = (char) port;
        Com com1 = new Com(null, 208, 2,
            port_id_input);
        if (rpct.isAlive()) {
          rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
        } else {
          System.out.println("The Thread is not running");
        }
        qisa_fc_port_t_ptr ptr = (qisa_fc_port_t_ptr) com1.getOutputObject();
        if (ptr != null) {
          if (ptr.value.status.eStatus.value == 0) {
            PopulateData data = new PopulateData();
            qisa_fc_port_t p = new qisa_fc_port_t();
            p.port_info.exec_throttle = throttleExecution;
            p.port_info.plink_rate = (char) data.setFcLinkRate(fcLinkRate);
            p.port_info.pconn_option = (char) data
                .setFcConnectionOption(fcConnectionOption);
            p.hdr.adapter_id64 = adapterId;
            p.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            p.hdr.iterationContext1 = (port_id_input.port_id.port_type) | 
                (port_id_input.port_id.port_index << 8);
            p.port_info.port_state = ptr.value.port_info.port_state;
            p.port_info.port_type = ptr.value.port_info.port_type;
            p.port_info.port_identifier = ptr.value.port_info.port_identifier;
            p.port_info.up_port_state = ptr.value.port_info.up_port_state;
            p.port_info.fw_ver_num = ptr.value.port_info.fw_ver_num;
            p.port_info.portal_attrib = ptr.value.port_info.portal_attrib;
            p.port_info.host_option = ptr.value.port_info.host_option;
            p.port_info.reset_delay = ptr.value.port_info.reset_delay;
            p.port_info.pdwn_retry_cnt = ptr.value.port_info.pdwn_retry_cnt;
            p.port_info.max_luns2tgt = ptr.value.port_info.max_luns2tgt;
            p.port_info.risc_ver = ptr.value.port_info.risc_ver;
            p.port_info.risc_option = ptr.value.port_info.risc_option;
            p.port_info.max_frame_len = ptr.value.port_info.max_frame_len;
            p.port_info.max_iocb_alloc = ptr.value.port_info.max_iocb_alloc;
            p.port_info.retry_cnt = ptr.value.port_info.retry_cnt;
            p.port_info.retry_delay = ptr.value.port_info.retry_delay;
            p.port_info.port_name = ptr.value.port_info.port_name;
            p.port_info.port_id = ptr.value.port_info.port_id;
            p.port_info.link_status = ptr.value.port_info.link_status;
            p.port_info.link_config = ptr.value.port_info.link_config;
            p.port_info.adap_haddr = ptr.value.port_info.adap_haddr;
            p.port_info.tgt_disc = ptr.value.port_info.tgt_disc;
            p.port_info.log_tout = ptr.value.port_info.log_tout;
            p.port_info.node_name = ptr.value.port_info.node_name;
            p.port_info.erisc_opt1 = ptr.value.port_info.erisc_opt1;
            p.port_info.resp_acc_tmr = ptr.value.port_info.resp_acc_tmr;
            p.port_info.intr_del_tmr = ptr.value.port_info.intr_del_tmr;
            p.port_info.erisc_opt2 = ptr.value.port_info.erisc_opt2;
            p.port_info.alt_port_name = ptr.value.port_info.alt_port_name;
            p.port_info.alt_node_name = ptr.value.port_info.alt_node_name;
            p.port_info.link_down_tout = ptr.value.port_info.link_down_tout;
            p.port_info.conn_type = ptr.value.port_info.conn_type;
            p.port_info.fc_fw_mode = ptr.value.port_info.fc_fw_mode;
            p.port_info.acReserved = ptr.value.port_info.acReserved;
            p.port_info.uiReserved = ptr.value.port_info.uiReserved;
            p.port_info.u64Reserved = ptr.value.port_info.u64Reserved;
            com1 = new Com(null, 305, 2, p);
            if (rpct.isAlive()) {
              rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
            } else {
              System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr rptr = (qisa_status_t_ptr) com1.getOutputObject();
            if (rptr != null) {
              response.iStatus = rptr.value.eStatus.value;
            } else {
              response.iStatus = 1015;
            }
          } else {
            response.iStatus = ptr.value.status.eStatus.value;
          }
        }
      } catch (Exception ex) {
        System.err.println("setFcPort: Unable to set FC params: " + ex);
        response.iStatus = 1000;
      }
      return response;
    }
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status cacheLunLocking(String clientIP, final int deviceInstanceForAccess, BigInteger hbaID, String wwuln,
      BigInteger invalidateStartingLbaBlock, BigInteger invalidateLunSize, final int cacheCommand) {
    synchronized (FCASync) {
      Trace.warn("Locking LUN Cache - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
          + ", FCA: " + Long.toHexString(hbaID.longValue()).toUpperCase() + ", WWULN: " + wwuln + ", Starting LBA Block: "
          + invalidateStartingLbaBlock + ", LUN Size: " + invalidateLunSize + ", Operation: " + cacheCommand);
      com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
      FCARPCThread rpct;
      try {
          final InetAddress address = InetAddress.getByName(clientIP);
        rpct = (FCARPCThread) findClient(address, FCA_TYPE);
        if (rpct == null) {
          rpct = new FCARPCThread(address, 351523);
          rpct.start();
          addClient(rpct, FCA_TYPE);
        }
        qisa_manage_lun_cache_t lunCacheManager = new qisa_manage_lun_cache_t();
        lunCacheManager.hdr.adapter_id64 = hbaID;
        lunCacheManager.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
        char[] wwulnArray = MainEntryPoint.wwulnStringToArray(wwuln);
        System.arraycopy(wwulnArray, 0, lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.wwuln, 0, 256);
        lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.wwuln_len = 256;
        // Map the client's cache command onto the adapter opcode
        switch (cacheCommand) {
        case 0:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 1;
          break;
        case 1:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 2;
          break;
        case 2:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 3;
          break;
        default:
          lunCacheManager.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 0;
        }

        Com com1 = new Com(null, 314, 2,
            lunCacheManager);

        if (rpct.isAlive()) {
          rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
        } else {
          System.out.println("The Thread is not running");
        }
        qisa_status_t_ptr rPtr = (qisa_status_t_ptr) com1.getOutputObject();
        if (rPtr != null) {
          response.iStatus = rPtr.value.eStatus.value;
        }
        rpct.stop();
      } catch (Exception ex) {
        System.err.println("cacheLunLocking: Unable to cache Lun Locking: " + ex);
        response.iStatus = 1000;
      }

      return response;
    }
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status createLun(String clientIP, int deviceInstanceForAccess, BigInteger hbaID, int sizeInGigaBytes,
      String symbolicName, int eMirrorType, BigInteger mirrorHbaIdIfMirroringEnabled) {
    Trace.warn("Creating LUN - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
        + ", FCA: " + Long.toHexString(hbaID.longValue()).toUpperCase() + ", Size: " + sizeInGigaBytes + ", Symbolic Name: "
        + symbolicName + ", Mirror: " + eMirrorType + ", Mirror FCA: " + mirrorHbaIdIfMirroringEnabled);
    com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
    FCARPCThread rpct;
    try {
        final InetAddress address = InetAddress.getByName(clientIP);
      rpct = (FCARPCThread) findClient(address, FCA_TYPE);
      if (rpct == null) {
        rpct = new FCARPCThread(address, 351523);
        rpct.start();
        addClient(rpct, FCA_TYPE);
      }
      qisa_create_lun_t lun = new qisa_create_lun_t();
      lun.hdr.adapter_id64 = hbaID;
      lun.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
      // Size in 512-byte blocks
      BigInteger b1 = BigInteger.valueOf(sizeInGigaBytes).multiply(
          BigInteger.valueOf(1024 * 1024 * 1024));
      lun.create_lun_req.lun_size = (b1.divide(BigInteger.valueOf(512))).intValue();
      System.arraycopy(symbolicName.toCharArray(), 0, lun.create_lun_req.symb_name, 0,
          symbolicName.length());
      switch (eMirrorType) {
      case 0:
        lun.create_lun_req.opcode = 1;
        break;
      case 1:
        lun.create_lun_req.opcode = 2;
        lun.create_lun_req.peer_ad_id = mirrorHbaIdIfMirroringEnabled;
        break;
      default:
        break;
      }
      Com com1 = new Com(null, 401, 2, lun);

      if (rpct.isAlive()) {
        rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
      } else {
        System.out.println("The Thread is not running");
      }
      qisa_create_lun_t_ptr rPtr = (qisa_create_lun_t_ptr) com1.getOutputObject();
      if (rPtr != null) {
        response.iStatus = rPtr.value.status.eStatus.value;
      }
      rpct.stop();
    } catch (Exception ex) {
      System.err.println("createLun: Unable to create Lun: " + ex);
      response.iStatus = 1000;
    }
    return response;
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeLun(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, char[] wwuln) {
    Trace.warn("Removing LUN - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
        + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", WWULN: "
        + wwnArrayToString(wwuln, wwuln.length));
    com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
    FCARPCThread rpct;
    try {
        final InetAddress address = InetAddress.getByName(clientIP);
      rpct = (FCARPCThread) findClient(address, FCA_TYPE);
      if (rpct == null) {
        rpct = new FCARPCThread(address, 351523);
        rpct.start();
        addClient(rpct, FCA_TYPE);
      }
      qisa_remove_lun_t lun = new qisa_remove_lun_t();
      lun.hdr.adapter_id64 = primaryHbaId;
      lun.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
      lun.remove_lun_req.wwuln_id.wwuln_len = 256;
      System.arraycopy(wwuln, 0, lun.remove_lun_req.wwuln_id.wwuln, 0, wwuln.length);
      lun.remove_lun_req.opcode = 1;

      Com com1 = new Com(null, 313, 2, lun);

      if (rpct.isAlive()) {
        rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
      } else {
        System.out.println("The Thread is not running");
      }
      qisa_status_t_ptr rPtr = (qisa_status_t_ptr) com1.getOutputObject();
      if (rPtr != null) {
        response.iStatus = rPtr.value.eStatus.value;
      }
      rpct.stop();
    } catch (Exception ex) {
      System.err.println("removeLun: Unable to remove Lun: " + ex);
      response.iStatus = 1000;
    }
    return response;
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status restartAdapter(String clientIP, final int deviceInstanceForAccess, BigInteger isaHbaId) {
    synchronized (FCASync) {
      Trace.warn("Restarting FCA - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
          + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase());
      com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
      FCARPCThread rpct;
      try {
          final InetAddress address = InetAddress.getByName(clientIP);
        rpct = (FCARPCThread) findClient(address, FCA_TYPE);
        if (rpct == null) {
          rpct = new FCARPCThread(address, 351523);
          rpct.start();
          addClient(rpct, FCA_TYPE);
        }
        qisa_shutdown_t shutdown = new qisa_shutdown_t();
        shutdown.hdr.adapter_id64 = isaHbaId;
        shutdown.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
        shutdown.shutdown_info.shtdwn_type = '\u0001';

        Com com1 = new Com(null, 307, 2,
            shutdown);

        if (rpct.isAlive()) {
          rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
        } else {
          System.out.println("The Thread is not running");
        }
        qisa_status_t_ptr rPtr = (qisa_status_t_ptr) com1.getOutputObject();
        if (rPtr != null) {
          response.iStatus = rPtr.value.eStatus.value;
        }
        rpct.stop();
      } catch (Exception ex) {
        Trace.warn("rebootAdapter: Unable to reboot adapter: " + ex);
        response.iStatus = 1000;
      }

      return response;
    }
  }

  @Override
  public com.rennemex.qms.hba.gwt.client.rpc.fca.Status resetFactory(String clientIP, final int deviceInstanceForAccess, BigInteger isaHbaId) {
    Trace.warn("Resetting Factory - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess
        + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase());
    FCARPCThread rpct;
    com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
    try {
        final InetAddress address = InetAddress.getByName(clientIP);
      rpct = (FCARPCThread) findClient(address, FCA_TYPE);
      if (rpct == null) {
        rpct = new FCARPCThread(address, 351523);
        rpct.start();
        addClient(rpct, FCA_TYPE);
      }
      qisa_reset_adapter_t resetAdapter = new qisa_reset_adapter_t();
      resetAdapter.hdr.adapter_id64 = isaHbaId;
      resetAdapter.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
      resetAdapter.resetType = 1;

      Com com1 = new Com(null, 308, 2, resetAdapter);

      if (rpct.isAlive()) {
        rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
      } else {
        System.out.println("The Thread is not running");
      }
      qisa_status_t_ptr rPtr = (qisa_status_t_ptr) com1.getOutputObject();
      if (rPtr != null) {
        response.iStatus = rPtr.value.eStatus.value;
      }
      rpct.stop();
    } catch (Exception ex) {
      System.err.println("resetFactory: Unable to reset factory: " + ex);
      return null;
    }
    return response;
  }

    private static boolean isWithinBaseDir(String path) throws java.io.IOException {
        String base = new File(MainEntryPoint.baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status updateFirmware(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, String file, Host host) {
        synchronized(FCASync) {
            Trace.warn("Updating Firmware - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() + ", File: " + file);
            com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
            try {
                String sFileName = new File(file).getName();
                if(sFileName.length() >= 64) {
                    return null;
                }
                if(!isWithinBaseDir(MainEntryPoint.baseDir + file)) {
                    return null;
                }

                SafeHtml safeClientIP = SafeHtmlUtils.fromString(clientIP);
                SafeHtml safeSFilePath = SafeHtmlUtils.fromString(MainEntryPoint.baseDir + file);
                SafeHtml safeSFileName = SafeHtmlUtils.fromString(sFileName);

                PopulateData populateData = new PopulateData();
                int rv;
                if(SupportedAgentVersions.checkFCADataChunkSizeVersion(host)) {
                    rv = populateData.filePutV2(safeClientIP.asString(), deviceInstanceForAccess, isaHbaId, safeSFilePath.asString(), safeSFileName.asString(), true);
                } else {
                    rv = populateData.filePut(safeClientIP.asString(), deviceInstanceForAccess, isaHbaId, safeSFilePath.asString(), safeSFileName.asString(), true);
                }
                if(rv != 0) {
                    response.iStatus = rv;
                    return response;
                }

                qisa_file_operation_t qisa_file_operation = new qisa_file_operation_t();
                qisa_file_operation.hdr.adapter_id64 = isaHbaId;
                qisa_file_operation.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
                qisa_file_operation.hdr.iterationContext1 = 0;

                for(int m = 0; m < sFileName.length(); m++) {
                    qisa_file_operation.file_req_hdr.fileName[m] = sFileName.charAt(m);
                }
                qisa_file_operation.file_req_hdr.fileFlags = 1;
                qisa_file_operation.file_req_hdr.dataSize = 1024;
                qisa_file_operation.file_req_hdr.dataOffset = 0;

                InetAddress address = InetAddress.getByName(clientIP);
                FCARPCThread rpct = null;
                if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, FCA_TYPE)) == null) {
                    // Start the Thread
                    rpct = new FCARPCThread(address, 351523);
                    rpct.start();
                    GWTTestServiceImpl.addClient(rpct, FCA_TYPE);
                }

                Com com = new Com(null, 108, 2, qisa_file_operation);
                if(rpct.isAlive())
                {
                    rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
                }
                else
                {
                    System.out.println("The Thread is not running");
                }
                qisa_file_operation_t_ptr unpackFile = (qisa_file_operation_t_ptr)com.getOutputObject();

                if(unpackFile != null) {
                    rv = unpackFile.value.status.eStatus.value;
                    response.iStatus = rv;
                    rpct.stop();
                    return response;
                } else {
                    rpct.stop();
                    return null;
                }
            } catch(Exception ex) {
                System.err.println("updateFirmware: Unable to update firmware: " + ex);
                return null;
            }
        } // synchronized(FCASync)
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status createCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, BigInteger secondaryHbaId, String clusterId) {
        Trace.warn("Creating Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Secondary FCA: " + Long.toHexString(secondaryHbaId.longValue()).toUpperCase() + ", Cluster ID: " + clusterId);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, FCA_TYPE)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, FCA_TYPE);
            }

            qisa_cluster_create_t qisa_cluster_create = new qisa_cluster_create_t();
            qisa_cluster_create.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_create.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(clusterId.toCharArray(), 0, qisa_cluster_create.cluster_create_req.cluster_key, 0, clusterId.length());
            qisa_cluster_create.cluster_create_req.cluster_key_len = clusterId.length();
            qisa_cluster_create.cluster_create_req.master_adptr_id64 = primaryHbaId;
            qisa_cluster_create.cluster_create_req.slave_adptr_id64 = secondaryHbaId;
            qisa_cluster_create.cluster_create_req.host_cluster_type = 0;

            Com com = new Com(null, 316, 2, qisa_cluster_create);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }

            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("createCluster: Unable to create cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status destroyCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, String clusterId) {
        Trace.warn("Destroying Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Cluster ID: " + clusterId);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, FCA_TYPE)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, FCA_TYPE);
            }

            qisa_cluster_destroy_t qisa_cluster_destroy = new qisa_cluster_destroy_t();
            qisa_cluster_destroy.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_destroy.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(clusterId.toCharArray(), 0, qisa_cluster_destroy.cluster_destroy_req.cluster_key, 0, clusterId.length());
            qisa_cluster_destroy.cluster_destroy_req.master_adptr_id64 = primaryHbaId;
            qisa_cluster_destroy.cluster_destroy_req.cluster_key_len = clusterId.length();

            Com com = new Com(null, 317, 2, qisa_cluster_destroy);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("destroyCluster: Unable to destroy cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status addMemberToCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, BigInteger memberHbaId, String acClusterKey) {
        Trace.warn("Adding Member to Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Member FCA: " + Long.toHexString(memberHbaId.longValue()).toUpperCase() + ", Cluster ID: " + acClusterKey);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, FCA_TYPE)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, FCA_TYPE);
            }

            qisa_cluster_manage_t qisa_cluster_manage = new qisa_cluster_manage_t();
            qisa_cluster_manage.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_manage.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(acClusterKey.toCharArray(), 0, qisa_cluster_manage.cluster_manage_req.cluster_key, 0, acClusterKey.length());
            qisa_cluster_manage.cluster_manage_req.member_adptr_id64 = memberHbaId;
            // 1 = add member
            qisa_cluster_manage.cluster_manage_req.opcode = 1;
            qisa_cluster_manage.cluster_manage_req.cluster_key_len = acClusterKey.length();

            Com com = new Com(null, 318, 2, qisa_cluster_manage);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("addMemberToCluster: Unable to add member to cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeMemberFromCluster(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, BigInteger memberHbaId, String acClusterKey) {
        Trace.warn("Removing Member from Cluster - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Member FCA: " + Long.toHexString(memberHbaId.longValue()).toUpperCase() + ", Cluster ID: " + acClusterKey);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, FCA_TYPE)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, FCA_TYPE);
            }

            qisa_cluster_manage_t qisa_cluster_manage = new qisa_cluster_manage_t();
            qisa_cluster_manage.hdr.adapter_id64 = primaryHbaId;
            qisa_cluster_manage.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(acClusterKey.toCharArray(), 0, qisa_cluster_manage.cluster_manage_req.cluster_key, 0, acClusterKey.length());
            qisa_cluster_manage.cluster_manage_req.member_adptr_id64 = memberHbaId;
            // 2 = remove member
            qisa_cluster_manage.cluster_manage_req.opcode = 2;
            qisa_cluster_manage.cluster_manage_req.cluster_key_len = acClusterKey.length();

            Com com = new Com(null, 318, 2, qisa_cluster_manage);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("removeMemberToCluster: Unable to remove member to cluster: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setCachePool(String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId, int cachePoolSize) {
        Trace.warn("Setting Cache Pool - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(primaryHbaId.longValue()).toUpperCase() + ", Pool Size: " + cachePoolSize);
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, FCA_TYPE)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, FCA_TYPE);
            }

            qisa_header_t qisa_header = new qisa_header_t();
            qisa_header.adapter_id64 = primaryHbaId;
            qisa_header.iHbaDeviceInstance = deviceInstanceForAccess;

            Com com = new Com(null, 211, 2, qisa_header);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_get_storage_pool_t_ptr storagePoolInfo = (qisa_get_storage_pool_t_ptr)com.getOutputObject();
            if(storagePoolInfo == null) {
                response.iStatus = 1015;
                return response;
            }

            int rv = storagePoolInfo.value.status.eStatus.value;
            if(rv != 0) {
                response.iStatus = rv;
                return response;
            }

            qisa_set_storage_pool_t qisa_set_storage_pool = new qisa_set_storage_pool_t();
            qisa_set_storage_pool.hdr.adapter_id64 = primaryHbaId;
            qisa_set_storage_pool.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            BigInteger ui64Temp = storagePoolInfo.value.storage_pool_info.total_ssd_storage_pool;
            ui64Temp = ui64Temp.divide(BigInteger.valueOf(0x400));
            ui64Temp = ui64Temp.divide(BigInteger.valueOf(0x400));
            qisa_set_storage_pool.storage_pool_req.cache_pool_size = cachePoolSize * 1024;
            BigInteger uiTotalPool = ui64Temp.subtract(BigInteger.valueOf(cachePoolSize));
            qisa_set_storage_pool.storage_pool_req.data_pool_size = uiTotalPool.intValue();

            com = new Com(null, 309, 2, qisa_set_storage_pool);
            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
            if(info != null)
            {
                response.iStatus = info.value.eStatus.value;
            }
            rpct.stop();

            return response;
        } catch(Exception ex) {
            System.err.println("setCachePool: Unable to set Cache Pool: " + ex);
            response.iStatus = 1000;
            return response;
        }
    }

    @Override
    public LunEntry refreshCacheStatistics(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, char[] wwuln) {
        Trace.warn("Refreshing Cache Stats - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess + ", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(wwuln, wwuln.length));
        LunEntry lunEntry = new LunEntry();

        try {
            InetAddress address = InetAddress.getByName(clientIP);
            FCARPCThread rpct = null;

            if((rpct = (FCARPCThread)GWTTestServiceImpl.findClient(address, FCA_TYPE)) == null) {
                // Start the Thread
                rpct = new FCARPCThread(address, 351523);
                rpct.start();
                GWTTestServiceImpl.addClient(rpct, FCA_TYPE);
            }

            qisa_lun_cache_stats_input_t qisa_lun_cache_stats_input = new qisa_lun_cache_stats_input_t();
            qisa_lun_cache_stats_input.hdr.adapter_id64 = isaHbaId;
            qisa_lun_cache_stats_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
            System.arraycopy(wwuln, 0, qisa_lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln, 0, wwuln.length);
            qisa_lun_cache_stats_input.lun_cache_stats_req.wwuln_id.wwuln_len = wwuln.length;

            Com com = new Com(null, 216, 2, qisa_lun_cache_stats_input);

            if(rpct.isAlive())
            {
                rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
            }
            else
            {
                System.out.println("The Thread is not running");
            }
            qisa_get_lun_cache_stats_t_ptr info = (qisa_get_lun_cache_stats_t_ptr)com.getOutputObject();
            if(info != null)
            {
                int rv = info.value.status.eStatus.value;
                if(rv != 0)
                {
                    lunEntry.iStatus = rv;
                    return lunEntry;
                }
                PopulateData populateData = new PopulateData();
                LunEntry lunEntryRes = populateData.lunCacheStatsInfo(info);
                if(lunEntryRes != null) {
                    lunEntry.setM_totalCacheHits(lunEntryRes.getM_totalCacheHits());
                    lunEntry.setM_pctTotalCacheHits(lunEntryRes.getM_pctTotalCacheHits());
                    lunEntry.setM_cacheHitFromReadLoad(lunEntryRes.getM_cacheHitFromReadLoad());
                    lunEntry.setM_pctCacheHitFromReadLoad(lunEntryRes.getM_pctCacheHitFromReadLoad());
                    lunEntry.setM_cacheHitFromWriteLoad(lunEntryRes.getM_cacheHitFromWriteLoad());
                    lunEntry.setM_pctCacheHitFromWriteLoad(lunEntryRes.getM_pctCacheHitFromWriteLoad());
                    lunEntry.setM_cacheReadIo(lunEntryRes.getM_cacheReadIo());

                }

                lunEntry.iStatus = info.value.status.eStatus.value;
            }
            rpct.stop();

            return lunEntry;
        } catch(Exception ex) {
            System.err.println("refreshCacheStatistics: Unable to refresh cache stats: " + ex);
            return null;
        }
    }

	@Override
	public Vector <LogEntry> getLogs(String clientIP, BigInteger isaHbaId, int deviceInstanceForAccess, Host host)
	{
		Trace.warn("Getting Logs for adapter: "+ Long.toHexString(isaHbaId.longValue()).toUpperCase());
		Vector <LogEntry>logList = new Vector<LogEntry>();
		LogEntry logEntry = new LogEntry();

		int pBufferIndex = 0;					//Sets the start location of the return data buffer. Set to zero and incremented after each call.
		int ppQisaFileOperationResultIndex = 0;	//Start offset within the file data of each received chunk.
		long logFileSize = 0;							//Size of the log dump reported by the adapter

		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct ;
			if ((rpct = (FCARPCThread) findClient(address,FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,FCA_TYPE);
			}

			qisa_save_logdump_t qisaSaveLogdumpReq = new qisa_save_logdump_t();
			qisaSaveLogdumpReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisaSaveLogdumpReq.hdr.adapter_id64 = isaHbaId;
			Com com  = new Com (null,
				319,
				2,
				qisaSaveLogdumpReq);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				 System.out.println("The Thread is not running") ;
			}
			qisa_status_t_ptr qisa_status_t = (qisa_status_t_ptr ) com.getOutputObject();
			int rv = 0;
			char[] pBuffer = null;
			if (qisa_status_t != null){
				rv = qisa_status_t.value.eStatus.value;
				if (rv == 1004) {
					logEntry.iStatus =  rv;
					logList.add(logEntry);
					return logList;
				}
				else if (rv == 0) {
					logFileSize =  qisa_status_t.value.iterationContext1;
				}
				if (logFileSize < 0 || logFileSize > Integer.MAX_VALUE) {
					logEntry.iStatus = 1000;
					logList.add(logEntry);
					return logList;
				}
				pBuffer = new char[(int)logFileSize ];
				if(logFileSize == 0) {
					logEntry.iStatus = 1019 ;
					logList.add(logEntry);
					return logList;
				}

				if (rv == 0) {
				//file transfer..........
				qisa_file_operation_t_ptr ppQisaFileOperationResult;
				qisa_file_operation_t qisaFileOperationRequest =  new qisa_file_operation_t();

				//QISA device instance
				qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess ;
				qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
				qisaFileOperationRequest.hdr.iterationContext1 = 0;

					String sFileName = "logdump";
					for(int m = 0; m < sFileName.length(); m++){
						qisaFileOperationRequest.file_req_hdr.fileName[m] = sFileName.charAt(m);
				}

				qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
				qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
				qisaFileOperationRequest.file_req_hdr.dataSize = 1024;
				qisaFileOperationRequest.file_req_hdr.fileSize = (int)logFileSize;		//Total number of bytes to transfer
				while (true)
				{
					com  = new Com(null,
								107,
								2 ,
								qisaFileOperationRequest);

					if (rpct.isAlive()) {
						rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
					} else {
						 System.out.println("The Thread is not running") ;
					}

					//Receive data from server
					ppQisaFileOperationResult = (qisa_file_operation_t_ptr)com.getOutputObject();
					if (ppQisaFileOperationResult != null){
						rv = ppQisaFileOperationResult.value.status.eStatus.value;

						if (rv == 1004) {
							logEntry.iStatus =  rv;
							logList.add(logEntry);
							return logList;
						} else if (rv == 0) {
							int chunkSize = ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							if (chunkSize < 0
									|| chunkSize > ppQisaFileOperationResult.value.fileData.length - ppQisaFileOperationResultIndex
									|| chunkSize > pBuffer.length - pBufferIndex) {
								logEntry.iStatus = 1000;
								logList.add(logEntry);
								return logList;
							}
							System.arraycopy(ppQisaFileOperationResult.value.fileData,
										 ppQisaFileOperationResultIndex,
										 pBuffer,
										 pBufferIndex,
										 ppQisaFileOperationResult.value.file_req_hdr.dataSize);

							pBufferIndex += ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							ppQisaFileOperationResultIndex = 0;

							qisaFileOperationRequest.hdr.iterationContext1 = ppQisaFileOperationResult.value.status.iterationContext1;
							qisaFileOperationRequest.hdr.iterationContext2 = ppQisaFileOperationResult.value.status.iterationContext2;
							qisaFileOperationRequest.file_req_hdr.dataOffset += ppQisaFileOperationResult.value.file_req_hdr.dataSize ;
							qisaFileOperationRequest.file_req_hdr.dataSize = 1024 ;
							qisaFileOperationRequest.file_req_hdr.fileFlags = ppQisaFileOperationResult.value.file_req_hdr.fileFlags;

							// keep requesting until the file transfer is completed
							if ((qisaFileOperationRequest.file_req_hdr.fileFlags & 2) == 0)
								continue;
						}
						// transfer completed or stopped: parse what has been received
						break;
					}  else {
						logEntry.iStatus = 1015 ;
						logList.add(logEntry);
						return logList;
					}
				}
				PopulateData populateData = new PopulateData();
				logList =  populateData.initFromLogDump(pBuffer);
		}
		}
				rpct.stop();
				return logList;
		}catch (Exception ex) {
			System.err.println("getLogs: Unable to adapter logs: " + ex);
			Trace.warn(ex.getStackTrace().toString());
			logEntry.iStatus = 1000;
			logList.add(logEntry);
			return logList;
		}
	}

	@Override
	public Vector <LogEntry> getLogsV2(String clientIP, BigInteger isaHbaId, int deviceInstanceForAccess, Host host)
	{
		Trace.warn("Getting Logs for adapter: "+ Long.toHexString(isaHbaId.longValue()).toUpperCase());
		Vector <LogEntry>logList = new Vector<LogEntry>();
		LogEntry logEntry = new LogEntry();

		int pBufferIndex = 0;					//Sets the start location of the return data buffer. Set to zero and incremented after each call.
		int ppQisaFileOperationResultIndex = 0;	//Start offset within the file data of each received chunk.
		long logFileSize = 0;							//Size of the log dump reported by the adapter

		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct ;
			if ((rpct = (FCARPCThread) findClient(address,FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,FCA_TYPE);
			}

			qisa_save_logdump_t qisaSaveLogdumpReq = new qisa_save_logdump_t();
			qisaSaveLogdumpReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisaSaveLogdumpReq.hdr.adapter_id64 = isaHbaId;
			Com com  = new Com (null,
				319,
				2,
				qisaSaveLogdumpReq);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				 System.out.println("The Thread is not running") ;
			}
			qisa_status_t_ptr qisa_status_t = (qisa_status_t_ptr ) com.getOutputObject();
			int rv = 0;
			char[] pBuffer = null;
			if (qisa_status_t != null){
				rv = qisa_status_t.value.eStatus.value;
				if (rv == 1004) {
					logEntry.iStatus =  rv;
					logList.add(logEntry);
					return logList;
				}
				else if (rv == 0) {
					logFileSize =  qisa_status_t.value.iterationContext1;
				}
				if (logFileSize < 0 || logFileSize > Integer.MAX_VALUE) {
					logEntry.iStatus = 1000;
					logList.add(logEntry);
					return logList;
				}
				pBuffer = new char[(int)logFileSize ];
				if(logFileSize == 0) {
					logEntry.iStatus = 1019 ;
					logList.add(logEntry);
					return logList;
				}

				if (rv == 0) {
				//file transfer..........
				qisa_file_operation_v2_t_ptr ppQisaFileOperationResult;
				qisa_file_operation_v2_t qisaFileOperationRequest =  new qisa_file_operation_v2_t();

				//QISA device instance
				qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess ;
				qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
				qisaFileOperationRequest.hdr.iterationContext1 = 0;

					String sFileName = "logdump";
					for(int m = 0; m < sFileName.length(); m++){
						qisaFileOperationRequest.file_req_hdr.fileName[m] = sFileName.charAt(m);
				}

				qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
				qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
				qisaFileOperationRequest.file_req_hdr.dataSize = 1024;
				qisaFileOperationRequest.file_req_hdr.fileSize = (int)logFileSize;		//Total number of bytes to transfer
				while (true)
				{
					com  = new Com(null,
								112,
								2 ,
								qisaFileOperationRequest);

					if (rpct.isAlive()) {
						rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
					} else {
						 System.out.println("The Thread is not running") ;
					}

					//Receive data from server
					ppQisaFileOperationResult = (qisa_file_operation_v2_t_ptr)com.getOutputObject();
					if (ppQisaFileOperationResult != null){
						rv = ppQisaFileOperationResult.value.status.eStatus.value;

						if (rv == 1004) {
							logEntry.iStatus =  rv;
							logList.add(logEntry);
							return logList;
						} else if (rv == 0) {
							int chunkSize = ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							if (chunkSize < 0
									|| chunkSize > ppQisaFileOperationResult.value.fileData.length - ppQisaFileOperationResultIndex
									|| chunkSize > pBuffer.length - pBufferIndex) {
								logEntry.iStatus = 1000;
								logList.add(logEntry);
								return logList;
							}
							System.arraycopy(ppQisaFileOperationResult.value.fileData,
										 ppQisaFileOperationResultIndex,
										 pBuffer,
										 pBufferIndex,
										 ppQisaFileOperationResult.value.file_req_hdr.dataSize);

							pBufferIndex += ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							ppQisaFileOperationResultIndex = 0;

							qisaFileOperationRequest.hdr.iterationContext1 = ppQisaFileOperationResult.value.status.iterationContext1;
							qisaFileOperationRequest.hdr.iterationContext2 = ppQisaFileOperationResult.value.status.iterationContext2;
							qisaFileOperationRequest.file_req_hdr.dataOffset += ppQisaFileOperationResult.value.file_req_hdr.dataSize ;
							qisaFileOperationRequest.file_req_hdr.dataSize = 1024 ;
							qisaFileOperationRequest.file_req_hdr.fileFlags = ppQisaFileOperationResult.value.file_req_hdr.fileFlags;

							// keep requesting until the file transfer is completed
							if ((qisaFileOperationRequest.file_req_hdr.fileFlags & 2) == 0)
								continue;
						}
						// transfer completed or stopped: parse what has been received
						break;
					}  else {
						logEntry.iStatus = 1015 ;
						logList.add(logEntry);
						return logList;
					}
				}
				PopulateData populateData = new PopulateData();
				logList =  populateData.initFromLogDump(pBuffer);
		}
		}
				rpct.stop();
				return logList;
		}catch (Exception ex) {
			System.err.println("getLogs: Unable to adapter logs: " + ex);
			Trace.warn(ex.getStackTrace().toString());
			logEntry.iStatus = 1000;
			logList.add(logEntry);
			return logList;
		}
	}



	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status clearLogs(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId) {

		Trace.warn("Clearing Logs - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase());

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
        	InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct = null;
			if ((rpct = (FCARPCThread) findClient(address,FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,FCA_TYPE);
			}
			qisa_save_logdump_t qisa_save_logdump = new qisa_save_logdump_t();
			qisa_save_logdump.hdr.adapter_id64 = isaHbaId;
			qisa_save_logdump.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisa_save_logdump.save_logdump_req.requestFlags = 0x0001;
			Com com = new Com(null,
					 319,
					 2,
					 qisa_save_logdump);


			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				 System.out.println("The Thread is not running") ;
			}
			qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
			if (info != null){
				response.iStatus = info.value.eStatus.value;
			}
			rpct.stop();
		 } catch(Exception ex) {
        	System.err.println("clearLogs: Unable to clear logs: " + ex);
	  		response.iStatus = 1000;
		 }
		return response;
	}


	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status saveCapture(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, Host host)
	{
		Trace.warn("Saving Capture File - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase());

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct = null;
			if ((rpct = (FCARPCThread) findClient(address,FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,FCA_TYPE);
			}

			qisa_save_capture_t qisa_save_capture = new qisa_save_capture_t();
			qisa_save_capture.hdr.adapter_id64 = isaHbaId;
			qisa_save_capture.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisa_save_capture.hdr.iterationContext1 = 0;
			Com com  = new Com(null,
										315,
										2,
										qisa_save_capture);

			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
			} else {
				 System.out.println("The Thread is not running") ;
			}

			qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
			int rv = 0;
			if (info != null){
				 rv = info.value.eStatus.value;
			     if (rv == 1004
			       || rv == 136) {
			    	response.iStatus =  rv;
				   return response;
			    }
				else if(rv == 0){
					char[] strFileNamePath = ((MainEntryPoint.baseDir + "capture" + System.getProperty("file.separator")+
												"capture_" + isaHbaId.toString(16).toLowerCase() + ".tar.gz").toCharArray());
					char[] sFileNameOnIsa = "/var/ftp/System_Capture.tar.gz".toCharArray();

					PopulateData populateData = new PopulateData();
					if( SupportedAgentVersions.checkFCADataChunkSizeVersion(host) )
					{
						rv = populateData.fileGetV2(clientIP, deviceInstanceForAccess, isaHbaId, strFileNamePath, sFileNameOnIsa, false);
					}
					else
					{
						rv = populateData.fileGet(clientIP, deviceInstanceForAccess, isaHbaId, strFileNamePath, sFileNameOnIsa, false);
					}
					response.iStatus = rv;
				}
			}
			rpct.stop();
		} catch(Exception ex) {
	  			System.err.println("saveCaptureFile: Unable to save capture file: " + ex);
	  			response.iStatus = 1000;
		}
		return response;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status invalidateCache(String clientIP,
						  int deviceInstanceForAccess,
						  BigInteger isaHbaId,
						  char[] wwuln)
	{
		Trace.warn("Invalidating Cache - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				   wwnArrayToString(wwuln,wwuln.length));

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

	     try {
	    	    InetAddress address = InetAddress.getByName(clientIP);
				FCARPCThread  rpct = null;
				if ((rpct = (FCARPCThread) findClient(address,FCA_TYPE)) == null) {
					rpct = new FCARPCThread(address,351523);
					rpct.start();
					addClient(rpct,FCA_TYPE);
				}

				qisa_manage_lun_cache_t qisa_manage_lun_cache = new qisa_manage_lun_cache_t();
				qisa_manage_lun_cache.hdr.adapter_id64 = isaHbaId;
	         	qisa_manage_lun_cache.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
	         	System.arraycopy(wwuln,0,qisa_manage_lun_cache.mng_lun_cache_req.wwuln_id_with_opcode.wwuln,0,wwuln.length);
	         	qisa_manage_lun_cache.mng_lun_cache_req.wwuln_id_with_opcode.wwuln_len = wwuln.length;
	         	qisa_manage_lun_cache.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 3;
		        Com com = new Com(null,
				  	314,
				  	2,
				  	qisa_manage_lun_cache);
		        if (rpct.isAlive()) {
					rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
				} else {
					 System.out.println("The Thread is not running") ;
			       }
			   qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
	     	   if (info != null) {
	       		  response.iStatus = info.value.eStatus.value;
	       	   }
	           rpct.stop();
	     }catch(Exception ex) {
	 	  			System.err.println("invalidateCache: Unable to invalidate Cache: " + ex);
	 	  			response.iStatus = 1000;
			 }
	     return response;
	}


	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status flushCache(String clientIP,
			 int deviceInstanceForAccess,
			 BigInteger isaHbaId,
			 char[] wwuln,
			 String eCacheState) {

		Trace.warn("Flushing Cache - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				   wwnArrayToString(wwuln,wwuln.length) + ", Cache State: " + eCacheState );
	 	com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

	 	try {
	 		 InetAddress address = InetAddress.getByName(clientIP);
	 		 FCARPCThread rpct = null;
	 		 if ((rpct = (FCARPCThread) findClient(address,FCA_TYPE)) == null) {
					rpct = new FCARPCThread(address,351523);
					rpct.start();
					addClient(rpct,FCA_TYPE);
			 }

	 		 qisa_flush_lun_cache_t qisa_flush_lun_cache = new qisa_flush_lun_cache_t();
	 		 qisa_flush_lun_cache.hdr.adapter_id64 = isaHbaId;
	  		 qisa_flush_lun_cache.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
	  		 System.arraycopy(wwuln,0,qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.wwuln,0,wwuln.length);
	  		 qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.wwuln_len = wwuln.length;
	  		 qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.flags = 1;
	  		 if (eCacheState.equalsIgnoreCase("Write-Back cache")) {
	  			 qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.flags = 0;
	  		 }
	  		 Com com = new Com(null,
					 312,
					 2,
					 qisa_flush_lun_cache);
	         if (rpct.isAlive()) {
	    	  	   rpct.postRequestAndWait(com,DEFAULT_COMM_POST_WAIT_INTERVAL);
	         } else {
	        	 	System.out.println("The Thread is not running") ;
	         }
	     	 qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
	     	 if (info != null) {
	    		 response.iStatus = info.value.eStatus.value;
	      	 }
	     	 rpct.stop();
	     }catch(Exception ex) {
    			System.err.println("flushCache: Unable to flush Cache: " + ex);
    			response.iStatus = 1000;
	 	 }
	     return response;
    }
	
	/**
	 * Function exportLogs
	 * @param clientIP
	 * @param deviceInstanceForAccess
	 * @param isaHbaId
	 * @return Status
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status exportLogs(
			String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId,
			Host host) {
		Trace.warn("Saving Logs - clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstanceForAccess + ""
				+ Long.toHexString(isaHbaId.longValue()).toUpperCase());

		int rv;
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

		try {
			InetAddress address = InetAddress.getByName(clientIP);

			// Get an existing client
			FCARPCThread rpct;

			if ((rpct = (FCARPCThread) findClient(address, FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}

			qisa_save_logdump_t qisaSaveLogdumpReq = new qisa_save_logdump_t();
			qisaSaveLogdumpReq.hdr.adapter_id64 = isaHbaId;
			qisaSaveLogdumpReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;

			Com com = new Com(null, 319, 2, qisaSaveLogdumpReq);

			if (rpct.isAlive())
				rpct.postRequestAndWait(com, DEFAULT_COMM_POST_WAIT_INTERVAL);
			else
				System.out.println("The Thread is not running");

			qisa_status_t_ptr ppStatus = (qisa_status_t_ptr) com
					.getOutputObject();

			if (ppStatus == null) {
				return response;
			}
			rv = ppStatus.value.eStatus.value;

			if (rv == 1004) {
				response.iStatus = rv;
				return response;
			}

			int logFileSize = 0;
			if (rv == 0)
				logFileSize = ppStatus.value.iterationContext1;

			if (logFileSize != 0) {
				if (rv == 0) {
					char[] strFileNamePath = (MainEntryPoint.baseDir + "logs"
							+ System.getProperty("file.separator") + "log_"
							+ isaHbaId.toString(16).toLowerCase() + "")
							.toCharArray();
					char[] sFileNameOnIsa = "/var/ftp/logdump".toCharArray();
					PopulateData populateData = new PopulateData();
					if (SupportedAgentVersions.checkFCADataChunkSizeVersion(host)) {
						rv = populateData.fileGetV2(clientIP,
								deviceInstanceForAccess, isaHbaId,
								strFileNamePath, sFileNameOnIsa, false);
					} else {
						rv = populateData.fileGet(clientIP,
								deviceInstanceForAccess, isaHbaId,
								strFileNamePath, sFileNameOnIsa, false);
					}
					response.iStatus = rv;
				}
				return response;
			} else {
				response.iStatus = 1019;
				return response;
			}

		} catch (Exception ex) {
			System.err.println("FCAGetHostInfo: Unable to create client, Exception:  "
					+ ex + ".");
			ex.printStackTrace();
			return response;
		}
	}


	
	/**
	 * Function FCAGetHostInfo
	 * @param clientIP
	 * @return HostInfo
	 */

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo FCAGetHostInfo(
			String clientIP) {
		// Serialize the RPC calls on this lock

		synchronized (FCASync) {
			Trace.warn("Getting FCA Host Info - clientIP: " + clientIP);

			com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo relInfo = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();

			String strLocalhostOnly = Utilities
					.getProperty("node.config.localhost.only");

			if ("true".equalsIgnoreCase(strLocalhostOnly)
					&& !isLocalHostMatch(clientIP)) {
				System.err
						.println("Get FCA Host Info Failed: Accept Localhost Only "
								+ clientIP + ".");

				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
				relInfo.status.iStatus = -18;
				return relInfo;
			}

			com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo();

			try {
				InetAddress address = InetAddress.getByName(clientIP);

				// Get an existing client
				FCARPCThread rpct;

				if ((rpct = (FCARPCThread) findClient(address, FCA_TYPE)) == null) {
					rpct = new FCARPCThread(address, 351523);
					rpct.start();
					addClient(rpct, FCA_TYPE);
				}

				qisa_header_t qisa_header = new qisa_header_t();
				qisa_header.iHbaDeviceInstance = 0;

				Com com1 = new Com(null, 201, 2, qisa_header);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");

				qisa_get_config_t_ptr adapterInfo = (qisa_get_config_t_ptr) com1
						.getOutputObject();
				if (adapterInfo == null
						|| adapterInfo.value.status.eStatus.value != 0) {
					System.err.println("Get FCA Host Info failed:  "
							+ clientIP + ".");
					hostEntry.status.iStatus = -9;
					return hostEntry;
				}

				com1 = new Com(null, 213, 2, qisa_header);
				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");

				qisa_get_host_info_t_ptr hostInfo = (qisa_get_host_info_t_ptr) com1
						.getOutputObject();

				PopulateData populateData = new PopulateData();
				com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostEntryRes = null;
				if (hostInfo != null)
					hostEntryRes = populateData.hostInfo(hostInfo, adapterInfo,clientIP);

				if (hostEntryRes != null) {
					hostEntry.connectionValue = hostEntryRes.connectionValue;
					hostEntry.connectionHostSerial = hostEntryRes.connectionHostSerial;
					hostEntry.connectionGroup = hostEntryRes.connectionGroup;
					hostEntry.hostType = hostEntryRes.hostType;
					hostEntry.nodeName = hostEntryRes.nodeName;
					hostEntry.domainName = hostEntryRes.domainName;
					hostEntry.machine = hostEntryRes.machine;
					hostEntry.sysName = hostEntryRes.sysName;
					hostEntry.version = hostEntryRes.version;
					hostEntry.driverVersion = hostEntryRes.driverVersion;
					return hostEntry;
				} else {
					hostEntry.status.iStatus = -9;
					return hostEntry;
				}

			} catch (Exception ex) {
				System.err.println("FCAGetHostInfo: Unable to create client, Exception:  "
						+ ex + ".");
				ex.printStackTrace();
				hostEntry.status.iStatus = -9;
				return hostEntry;
			}
		}
	}

	/**
	 * Decrypts a file below the base directory into another file there.
	 * @param encryptedFileName
	 * @param decryptedFileName
	 * @return the decrypted file name as passed in
	 */
	@Override
	public String decryptFile(String encryptedFileName, String decryptedFileName) {
		synchronized (generalLock) {
			String key = "DES_KEY_PLACEHOLDER";
			// use DES
			String algorithm = "DES";
			String decrypedFilePath = null;

			decrypedFilePath = decryptedFileName;
			String oridecryptedFileName = decryptedFileName;

			FileInputStream fis = null;
			FileOutputStream fos = null;
			CipherOutputStream cos = null;

			try {
				encryptedFileName = MainEntryPoint.baseDir + encryptedFileName;
				decryptedFileName = MainEntryPoint.baseDir + decryptedFileName;

				Trace.warn("Got ori encr filename, path:  " + encryptedFileName
						+ ".");
				Trace.warn("Got ori decr filename, path:  " + decryptedFileName
						+ ".");

				File encryptedFile = new File(encryptedFileName);
				File decryptedFile = new File(decryptedFileName);

				String baseDir = String.valueOf(MainEntryPoint.baseDir);
				if (!isWithinDir(baseDir, encryptedFile)
						|| !isWithinDir(baseDir, decryptedFile)) {
					throw new IOException("File is outside the base directory");
				}

				decryptedFile.createNewFile();

				fis = new FileInputStream(encryptedFile);
				fos = new FileOutputStream(decryptedFile);

				DESKeySpec dks = new DESKeySpec(key.getBytes());
				SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm);
				SecretKey desKey = skf.generateSecret(dks);
				Cipher cipher = Cipher.getInstance(algorithm);

				cipher.init(Cipher.DECRYPT_MODE, desKey);
				cos = new CipherOutputStream(fos, cipher);
				byte[] bytes = new byte[64];
				int numBytes;
				while ((numBytes = fis.read(bytes)) != -1) {
					cos.write(bytes, 0, numBytes);
				}
				cos.flush();
				cos.close();
				decrypedFilePath = oridecryptedFileName;
				Trace.warn("decrypted the adapters.properties file, path:  "
						+ decrypedFilePath + ".");
			} catch (Exception e) {
				System.err.println("An error occured while decrypting the adapters.properties file");
			} finally {
				closeIOStreams(fis);
				closeIOStreams(fos);
				closeIOStreams(cos);
			}
			return decrypedFilePath;
		}
	}

	private static boolean isWithinDir(String dir, File file) throws IOException {
		String base = new File(dir.length() == 0 ? "." : dir).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	public String getLocalHostType(String localhost) {
		Trace.warn("Getting Localhost Type - clientIP: " + localhost);
		PopulateData PD = new PopulateData();
		return PD.getLocalHostType();
	}

	/**
	 * Function getAdapterEnvInfo
	 * @param clientIP
	 * @param request
	 * @return EnvResponse
	 */
	@Override
	public EnvResponse getAdapterEnvInfo(String clientIP, EnvRequest request) {
		// Serialize the RPC calls on this lock

		synchronized (FCSync) {

			System.out.println("Trying to getAdapterEnvInfo:  " + clientIP
					+ ".");

			com.rennemex.qms.hba.rpc.fc.EnvRequest relRequest = new com.rennemex.qms.hba.rpc.fc.EnvRequest();
			PEnvResponse relInfo = new PEnvResponse();
			relInfo.value = new EnvResponse();

			try {
				InetAddress address = InetAddress.getByName(clientIP);

				// Get an existing client
				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, FC_TYPE)) == null) {
					rpct = new RPCThread(address, 0x112D);
					rpct.start();
					addClient(rpct, FC_TYPE);
				}

				// Transform RPC object
				clone(request, relRequest);

				Com com1 = new Com(null, 0x55, 2, relRequest);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.fc.PEnvResponse info = (com.rennemex.qms.hba.rpc.fc.PEnvResponse) com1
						.getOutputObject();

				if (info == null || info.value == null)
					return null;

				// Transform RPC object
				clone(info, relInfo);

				System.out.println("Good getAdapterEnvInfo:  " + clientIP + ".");
				return relInfo.value;
			} catch (Exception ex) {
				System.err
						.println("getAdapterEnvInfo:  Unable to create client");
				return null;
			}
		}

	}

	/**
	 * function getFCAAlarms returns a single alarm entry for the host, marked
	 * either as refreshed or as having no more data
	 * 
	 */

	@Override
	public synchronized com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList getFCAAlarms(
			String hostName, long lSequence, boolean bRefreshFCA) {
		com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList retAlarmList = new com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList();
		retAlarmList.alarm = new com.rennemex.qms.hba.gwt.client.rpc.fca.ALARM();

		Trace.warn("Getting FCA alarms for Hostname:  " + hostName + ".");

		if (bRefreshFCA) {
			retAlarmList.alarm.host = hostName;
			retAlarmList.alarm.iParam = "";
			retAlarmList.alarm.iType = 1;
		} else {
			retAlarmList.alarm.host = hostName;
			retAlarmList.alarm.iParam = "";
			retAlarmList.alarm.iType = -999;
		}

		Trace.warn("Returning FCA alarms for Host:  " + hostName + ".");
		return retAlarmList;
	}

	/**
	 * Function saveTemperatureStats
	 * @param prePath
	 * @param request
	 * @return fileName
	 */
	@Override
	public String saveTemperatureStats(String prePath,
			TemperatureStatsFileModel request) {

		String fileName = request.getHostName().concat("_temp_stats").concat(request.getExtension());
		StringBuffer fileBuffer = new StringBuffer();
		FileWriter writer = null;
		BufferedWriter bWriter = null;

		try {
			/* Column start */
			fileBuffer.append("Host:" + request.getHostName());
			fileBuffer.append("\r\n");

			/* Column names */
			List<String> adapterNames = request.getAdapterNames();
			fileBuffer.append("Time,");
			for (int i = 0; i < adapterNames.size(); i++) {
				fileBuffer.append(adapterNames.get(i));
				if (i != (adapterNames.size() - 1)) {
					fileBuffer.append(",");
				}
			}
			fileBuffer.append("\r\n");

			List<String> timeStamps = request.getTimeStampList();
			for (int i = 0; i < timeStamps.size(); i++) {
				String timeStamp = timeStamps.get(i);
				/* first column is always time */
				fileBuffer.append(timeStamp);
				fileBuffer.append(",");

				for (int j = 0; j < request.getDataPointList().size(); j++) {
					Map<String, TemperatureModel> dataPoints = request
							.getDataPointList().get(j);
					TemperatureModel dataPoint = dataPoints.get(timeStamp);
					if (dataPoint != null) {
						fileBuffer.append(dataPoint.getValue());
					} else {
						fileBuffer.append("");
					}
					if (j != (request.getDataPointList().size() - 1)) {
						fileBuffer.append(",");
					}
				}
				fileBuffer.append("\r\n");

			}
			/* End Column */

			File statsDir = new File(prePath + "statistics");
			createDir(statsDir);
			File file = new File(statsDir + System.getProperty("file.separator")
					+ fileName);
			if (!isWithinDir(statsDir.getPath(), file)) {
				throw new IOException("File is outside the statistics directory");
			}
			writer = new FileWriter(file);
			bWriter = new BufferedWriter(writer);
			bWriter.write(fileBuffer.toString());
			bWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeIOStreams(bWriter);
			closeIOStreams(writer);
		}

		return fileName;
	}


	/**
	 * Function getPoolStatsForSingleAdapter
	 * @param clientIP
	 * @param deviceInstanceForAccess
	 * @param primaryHbaId
	 * @return AdapterEntry
	 */

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry getPoolStatsForSingleAdapter(
			String clientIP, int deviceInstanceForAccess, BigInteger primaryHbaId) {
		Trace.warn("Getting Pool Stats - clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstanceForAccess + ""
				+ Long.toHexString(primaryHbaId.longValue()).toUpperCase());

		com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
		try {
			InetAddress address = InetAddress.getByName(clientIP);

			// Get an existing client
			FCARPCThread rpct;

			if ((rpct = (FCARPCThread) findClient(address, FCA_TYPE)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}

			qisa_header_t qisa_header = new qisa_header_t();
			qisa_header.adapter_id64 = primaryHbaId;
			qisa_header.iHbaDeviceInstance = deviceInstanceForAccess;

			Com com1 = new Com(null, 211, 2, qisa_header);

			if (rpct.isAlive())
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
			else
				System.out.println("The Thread is not running");

			qisa_get_storage_pool_t_ptr info = (qisa_get_storage_pool_t_ptr) com1
					.getOutputObject();

			if (info != null) {
				int rv = info.value.status.eStatus.value;
				adapterEntry.status.iStatus = rv;
				if (rv == 0) {
					PopulateData populateData = new PopulateData();
					com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry storagePoolInfoRes = populateData.storagePoolInfo(info);
					adapterEntry
							.setM_freeSsdStorage(storagePoolInfoRes
									.getM_freeSsdStorage());
					adapterEntry
							.setM_ssdStorageUsedForCachePool(storagePoolInfoRes
									.getM_ssdStorageUsedForCachePool());
					adapterEntry
							.setM_ssdStorageUsedForDataLuns(storagePoolInfoRes
									.getM_ssdStorageUsedForDataLuns());
					adapterEntry.setM_totalSsdStorage(storagePoolInfoRes
							.getM_totalSsdStorage());
					adapterEntry
							.setM_ssdStorageConfiguredForCachePool(storagePoolInfoRes
									.getM_ssdStorageConfiguredForCachePool());
				}
			}

			rpct.stop();

		} catch (Exception ex) {
			System.err.println("getPoolStatsForSingleAdapter: Unable to get Pool Stats: "
					+ ex);
		}

		return adapterEntry;
	}

	/**
	 * Function getPoolStatsForMultipleAdapters
	 * @param clientIP
	 * @param m_deviceInstanceForAccess
	 * @param adapterIdList
	 * @return Vector<AdapterEntry>
	 */
	@Override
	public Vector<com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry> getPoolStatsForMultipleAdapters(
			String clientIP, Vector<Integer> m_deviceInstanceForAccess,
			Vector<BigInteger> adapterIdList) {
		Vector<com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry> adapterList = new Vector<com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry>();
		for (int i = 0; i < adapterIdList.size(); i++) {
			BigInteger primaryHbaId = adapterIdList.get(i);
			int deviceInstanceForAccess = m_deviceInstanceForAccess.get(i)
					.intValue();
			com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
			try {
				InetAddress address = InetAddress.getByName(clientIP);

				// Get an existing client
				FCARPCThread rpct;

				if ((rpct = (FCARPCThread) findClient(address, FCA_TYPE)) == null) {
					rpct = new FCARPCThread(address, 351523);
					rpct.start();
					addClient(rpct, FCA_TYPE);
				}

				qisa_header_t qisa_header = new qisa_header_t();
				qisa_header.adapter_id64 = primaryHbaId;
				qisa_header.iHbaDeviceInstance = deviceInstanceForAccess;

				Com com1 = new Com(null, 211, 2, qisa_header);

				if (rpct.isAlive())
					rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL);
				else
					System.out.println("The Thread is not running");

				qisa_get_storage_pool_t_ptr info = (qisa_get_storage_pool_t_ptr) com1
						.getOutputObject();

				if (info != null) {
					int rv = info.value.status.eStatus.value;
					if (rv == 0) {
						PopulateData populateData = new PopulateData();
						com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry storagePoolInfoRes = populateData.storagePoolInfo(info);
						adapterEntry
								.setM_freeSsdStorage(storagePoolInfoRes
										.getM_freeSsdStorage());
						adapterEntry
								.setM_ssdStorageUsedForCachePool(storagePoolInfoRes
										.getM_ssdStorageUsedForCachePool());
						adapterEntry
								.setM_ssdStorageUsedForDataLuns(storagePoolInfoRes
										.getM_ssdStorageUsedForDataLuns());
						adapterEntry
								.setM_totalSsdStorage(storagePoolInfoRes
										.getM_totalSsdStorage());
						adapterEntry
								.setM_ssdStorageConfiguredForCachePool(storagePoolInfoRes
										.getM_ssdStorageConfiguredForCachePool());
					}
				}

				rpct.stop();

			} catch (Exception ex) {
				System.err.println("getPoolStatsForSingleAdapter: Unable to get Pool Stats: "
						+ ex);
			}
			adapterList.add(adapterEntry);
		}
		return adapterList;
	}
    
	/**
	 * Ping an H/W card 
	 * @return the node name, or the error text on failure.
	 */
	@Override
	public String PingHostFCA(String clientIP)
	{
		synchronized (FCASync)
		{
    		String result = "";
        	
            try 
            {
            	InetAddress iaddress = InetAddress.getByName(clientIP);  
            	FCARPCThread fcaClient;
            	qisa_header_t m_qisa_header = new qisa_header_t();

            	if ((fcaClient = (FCARPCThread) findClient (iaddress, FCA_TYPE)) == null)
            	{
                	fcaClient = new FCARPCThread (iaddress, 351523);
                	fcaClient.start();
                    addClient (fcaClient, FCA_TYPE);
            	}
            	
                m_qisa_header.iHbaDeviceInstance = 0;
                Com clientRequest = new Com(null, 213, 2, m_qisa_header);
                
            	if (fcaClient.isAlive())
            	{ 
                    fcaClient.postRequestAndWait(clientRequest, DEFAULT_COMM_POST_WAIT_INTERVAL);
            	}
            	else
            	{
                    System.out.println("The Thread is not running");
            	}
            		
                qisa_get_host_info_t_ptr pInfo = (qisa_get_host_info_t_ptr) clientRequest.getOutputObject();
               
        		if (pInfo != null)
        		{
        			int rv = pInfo.value.status.eStatus.value;
					if (rv == 0)
					{
						String nodeName =  new String(pInfo.value.host_info.nodename);
			     		
			     		result = GeneralUtils.stripChars(nodeName);
					}
					else
					{
						String errorString = FcaReturnStatusToText.getStatus(rv);
						
						result = errorString;
					}
        		}
			} 
			catch (Exception ex)
			{
	            System.err.println("GetFCAAdapterList: Unable to get client: " + ex);
			} 
			return result;
		}
	}		

	/**
	 * Set the Beacon for an H/W port
	 * @return success/failure
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status SetFCAControlBeacon(
			String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId,
			com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest beaconRequest)
	{
		synchronized (FCASync)
		{
			Trace.warn("Setting FCA Beacon " +
			"- clientIP: "+clientIP+", "+
			"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
			"FCA: "+beaconRequest.iAdapterNumber+", "+
			"Operation: "+beaconRequest.iControl);
			
	    	com.rennemex.qms.hba.gwt.client.rpc.fca.Status result = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
	    	
	    	final int ON = 1;
	    	final int OFF = 2;
	    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_beacon_t m_beacon_request = new qisa_beacon_t();    	
	        	
		    	if ((clnt = (FCARPCThread) findClient (host, FCA_TYPE)) == null)
		    	{
		        	clnt = new FCARPCThread (host, 351523);
		        	clnt.start();
		            addClient(clnt, FCA_TYPE);
		    	}
	            
	        	m_beacon_request.hdr.adapter_id64 = isaHbaId;
				m_beacon_request.hdr.iHbaDeviceInstance = deviceInstanceForAccess;

	        	if (beaconRequest.iControl > 0)
	        	{
	        		// Set beacon on
	        		m_beacon_request.hdr.iterationContext1 = ON;
	        	}
	        	else
	        	{
	        		// Set beacon off
	        		m_beacon_request.hdr.iterationContext1 = OFF;
	        	}
	        	
	            Com clientRequest = new Com(null, 325, 2, m_beacon_request);
	            
		    	if (clnt.isAlive())
		    	{ 
		            clnt.postRequestAndWait(clientRequest, DEFAULT_COMM_POST_WAIT_INTERVAL);
		    	}
		    	else
		    	{
		            System.out.println("The Thread is not running");
		    	}
		    		
		    	qisa_status_t_ptr pInfo = (qisa_status_t_ptr) clientRequest.getOutputObject();
	    		   
				if (pInfo != null)
				{
					result.iStatus = pInfo.value.eStatus.value;
				}
				
	            clnt.stop();                 
			} 
			catch (Exception ex)
			{
	            System.err.println("SetFCAControlBeacon: Unable to set beacon: " + ex);
	      		return null;
			} 
			return result;
		}	
	}

	/**
	 * Set the Beacon for an H/W port
	 * @return success/failure
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status SetFCAControlBeaconV2(
			String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId,
			com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest beaconRequest)
	{
		synchronized (FCASync)
		{
			Trace.warn("Setting FCA Beacon " +
			"- clientIP: "+clientIP+", "+
			"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
			"FCA: "+Long.toHexString(isaHbaId.longValue()).toUpperCase()+", "+
			"Port: "+beaconRequest.iAdapterNumber+", "+
			"Operation: "+beaconRequest.iControl);
			
	    	com.rennemex.qms.hba.gwt.client.rpc.fca.Status result = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
	    	
	    	final int ON = 1;
	    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_beacon_t m_beacon_request = new qisa_beacon_t();    	
	        	
		    	if ((clnt = (FCARPCThread) findClient (host, FCA_TYPE)) == null)
		    	{
		        	clnt = new FCARPCThread (host, 351523);
		        	clnt.start();
		            addClient(clnt, FCA_TYPE);
		    	}
	            
	        	m_beacon_request.hdr.adapter_id64 = isaHbaId;
				m_beacon_request.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
				m_beacon_request.port_id.port_type = 0;
				m_beacon_request.port_id.port_index = (char)beaconRequest.iAdapterNumber;

	        	if (beaconRequest.iControl > 0)
	        	{
	        		// Set beacon on
	        		m_beacon_request.hdr.iterationContext1 = ON;
	        	}
	        	else
	        	{
	        		// Set beacon off
	        		m_beacon_request.hdr.iterationContext1 = 0;
	        	}
	        	
	            Com clientRequest = new Com(null, 325, 2, m_beacon_request);
	            
		    	if (clnt.isAlive())
		    	{ 
		            clnt.postRequestAndWait(clientRequest, DEFAULT_COMM_POST_WAIT_INTERVAL);
		    	}
		    	else
		    	{
		            System.out.println("The Thread is not running");
		    	}
		    		
		    	qisa_status_t_ptr pInfo = (qisa_status_t_ptr) clientRequest.getOutputObject();
	    		   
				if (pInfo != null)
				{
					result.iStatus = pInfo.value.eStatus.value;
				}
				
	            clnt.stop();                 
			} 
			catch (Exception ex)
			{
	            System.err.println("SetFCAControlBeacon: Unable to set beacon: " + ex);
	      		return null;
			} 
			return result;
		}	
	}
	
	/**
	 * Get the latest Device Msg Interface (DMI) Data. 
	 * @return BinaryData
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply GetFCADMIData(
			String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId, int portNumber
			)
	{
		synchronized (FCASync)
		{
			Trace.warn("Getting DMI Data " +
			"- clientIP: "+clientIP+", "+
			"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
			"FCA: "+Long.toHexString(isaHbaId.longValue()).toUpperCase()+", "+
			"Port: "+(portNumber + 1));
			
	    	com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply result = 
	    			new com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply();
	    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_port_id_input_t m_port_id_input = new qisa_port_id_input_t();
	        	
		    	if ((clnt = (FCARPCThread) findClient (host, FCA_TYPE)) == null)
		    	{
		        	clnt = new FCARPCThread (host, 351523);
		        	clnt.start();
		            addClient(clnt, FCA_TYPE);
		    	}
	
		    	m_port_id_input.port_id.port_index = (char)portNumber;
		    	m_port_id_input.hdr.adapter_id64 = isaHbaId;
		    	m_port_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess; 
		    	m_port_id_input.port_id.port_type = 0;
		    	 
	            Com clientRequest = new Com(null, 221, 2, m_port_id_input);
			    	
		    	if (clnt.isAlive())
		    	{ 
		            clnt.postRequestAndWait(clientRequest, DEFAULT_COMM_POST_WAIT_INTERVAL);
		    	}
		    	else
		    	{
		            System.out.println("The Thread is not running");
		    	}
		   
	    		qisa_get_sfp_data_t_ptr pInfo = (qisa_get_sfp_data_t_ptr) clientRequest.getOutputObject();
	    		
				if (pInfo != null)
				{
					if (pInfo.value.status.eStatus.value != 0)
					{
						result.status.iStatus = pInfo.value.status.eStatus.value;
						return result;
					}
					else
					{
						result.status.iStatus = pInfo.value.status.eStatus.value;
					}
					
					// Split the SFP data into the A0 and A2 pages, counting zero bytes
					int dataCount = 0;
					for (int sfpDataIndex = 0; sfpDataIndex < 256; sfpDataIndex++)
					{						
						result.DMIData.dataA0[sfpDataIndex] = (byte) pInfo.value.sfp_data.SfpData[sfpDataIndex];
						
						if (result.DMIData.dataA0[sfpDataIndex] == 0)
						{
							dataCount++;
						}
					}
				
					for (int sfpDataIndex = 256; sfpDataIndex < 512; sfpDataIndex++)
					{		
						result.DMIData.dataA2[sfpDataIndex - 256] = (byte) pInfo.value.sfp_data.SfpData[sfpDataIndex];
						
						if (result.DMIData.dataA2[sfpDataIndex - 256] == 0)
						{
							dataCount++;
						}
					}
					
					if (dataCount == 512)
					{
						Trace.warn("Application/getDMIData: SFP data is all zeros");
						
						result.status.iStatus = -1;
						return result;
					}
				}
				
				clnt.stop();      
			} 
			catch (Exception ex)
			{
	            System.err.println("GetFCADMIData: Unable to get SFP Information: " + ex);
	            result.status.iStatus = -1;
			}
            return result;
		}
	}
	
	/* modify a LUN and set the LUN size and symbolic name */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status modifyLun(
			String clientIP, 
			int deviceInstanceForAccess,
			BigInteger primaryHbaId,
			char[] wwuln,
			int lunSize,
			String symbolicName)
	{			
		Trace.warn("Modifying LUN " +
				"- clientIP: "+clientIP+", "+
				"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
				"FCA: "+Long.toHexString(primaryHbaId.longValue()).toUpperCase()+", "+
				"WWULN: "+ wwnArrayToString(wwuln, wwuln.length)+", "+
				"Symbolic Name: "+symbolicName+", "+
				"LUN Size: "+lunSize);

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status result = 
				new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
				
		synchronized (FCASync)
		{    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_modify_lun_t m_modify_lun = new qisa_modify_lun_t();
	        	
	        	if ((clnt = (FCARPCThread) findClient (host, FCA_TYPE)) == null)
	        	{
	        		clnt = new FCARPCThread (host, 351523);
	        		clnt.start();
	        		addClient(clnt, FCA_TYPE);
	        	}
  	    	
	        	m_modify_lun.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
	        	m_modify_lun.hdr.adapter_id64 = primaryHbaId;
							
				// LUN size is given in GB and sent as a count of 512-byte blocks
				BigInteger gb = BigInteger.valueOf(1073741824L);			
				BigInteger calculatedLunSize1 = BigInteger.valueOf(lunSize).multiply(gb);		
				BigInteger calculatedLunSizeInBlocks1 = calculatedLunSize1.divide(BigInteger.valueOf(512));	
				int iFCALunSize1 = calculatedLunSizeInBlocks1.intValue();
				
				m_modify_lun.modify_lun_req.lun_size = iFCALunSize1;
				System.arraycopy(symbolicName.toCharArray(), 0, m_modify_lun.modify_lun_req.symb_name, 0, symbolicName.length());
				m_modify_lun.modify_lun_req.wwuln_id.wwuln_len = wwuln.length;
				System.arraycopy(wwuln, 0, m_modify_lun.modify_lun_req.wwuln_id.wwuln, 0, wwuln.length);
	
	            Com clientRequest = new Com(null, 402, 2, m_modify_lun);
	            
	        	if (clnt.isAlive())
	        	{
	                clnt.postRequestAndWait(clientRequest, DEFAULT_COMM_POST_WAIT_INTERVAL);
	        	}
	        	else
	        	{
	                System.out.println("The Thread is not running");
	        	}
	    		
	    		qisa_modify_lun_t_ptr pInfo = (qisa_modify_lun_t_ptr) clientRequest.getOutputObject();
	    		
	    		if (pInfo != null)
				{
	    			result.iStatus= pInfo.value.status.eStatus.value;
				}
	    		
	    		clnt.stop();
			} 
			catch (Exception ex)
			{
	            System.err.println("ModifyLun: Unable to modify lun: " + ex);
	            result.iStatus = 1000;
			}
			return result;
		}
	}

	@Override
	public synchronized String getFCAProperty(String keyString)
	{
		return Utilities.getFCAProperty(keyString);
	}
	
	@Override
	public synchronized com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFCAProperty(String keyString, String valueString) {
		
		return Utilities.setFCAProperty(keyString, valueString);
	}
	
 /**
  * @param wwnArray
  * @param wwnLength
  * @return String of WWN array
  */
 public static String wwnArrayToString(char[] wwnArray, int wwnLength) {
	    StringBuffer wwnBuffer = new StringBuffer();
	    String temp0;
	    String temp1;

	    for (int k = 0; k < wwnLength; k++) {
	        temp0 = (String.format("%02X", 0x0FF & ((Byte) ((byte) wwnArray[k])).intValue()));
	        wwnBuffer = wwnBuffer.append(temp0);

	        if (k < wwnLength - 1) {
	            temp1 = "-";
	            wwnBuffer = wwnBuffer.append(temp1);
	        }
	    }
	    return wwnBuffer.toString();
	}
	
 /**
  * @param portIdArray
  * @param portIdLength
  * Returns String of port ID Array
  */
	public static String portIdArrayToString(char[] portIdArray, int portIdLength) {
		StringBuffer portIdBuffer = new StringBuffer();
		String temp0;
		String temp1;

		for (int k = 0; k < portIdLength; k++) {
			temp0 = (String.format("%02X", 0x0FF & ((Byte) ((byte) portIdArray[k])).intValue()));
			portIdBuffer = portIdBuffer.append(temp0);

			if (k < portIdLength - 1) {
				temp1 = "-";
				portIdBuffer = portIdBuffer.append(temp1);
			}
		}
		return portIdBuffer.toString();
	}
	
 /**
  * Convert string to character array
  * @param str
  * @return character array created from string
  */
	public static char [] stringToCharArray(String str){
		char []array = new char[str.length()];
		int pos = 0;
		String tempStr;

		for(int k = 0;  k < str.length() ;k++){
			tempStr = str.substring(pos, pos+1);
			pos++;
			array[k] = (char) Integer.parseInt(tempStr, 16);		

		}
		return array;
	}

	public static boolean isSanLun(qisa_lun_info_t lun_info) {
		boolean isSsdLun = false;
		
		if(isBitSet(lun_info.lun_state, 262144)) {
			isSsdLun = true;
		}
		
		boolean isControllerLun = false;

		if(isBitSet(lun_info.lun_state, 128)) {
			isControllerLun = true;
		}
		
		if((isSsdLun == false) && (isControllerLun == false)){
			return true;
		}
		else{
			return false;
		}
		
	}
	public static boolean isBitSet(int itest, int ibit)
	{
		BigInteger test = BigInteger.valueOf(itest);
		BigInteger bit = BigInteger.valueOf(ibit);
		
		final int argumentLength = bit.bitLength();
		final int actualBitPos = argumentLength -1;
		BigInteger mask1 = new BigInteger("1");
		int isZeroRes = bit.compareTo(new BigInteger("0"));
		if(isZeroRes>0)
		mask1 = mask1.shiftLeft(actualBitPos);
		BigInteger result = mask1.and(test);
		int isZeroCheck = result.compareTo(new BigInteger("0"));
		return (isZeroCheck != 0);
	}

	public static boolean isLunCached(int m_eCacheState)
	{
		return !((m_eCacheState == 0) || (m_eCacheState == 1));
	}

	@Override
	public LunEntry getLunCacheStats(String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId, char[] targetWwuln, Device device, int lunNumber) {
		
		Trace.warn("Getting LUN Cache Stats " +
				"- clientIP: "+clientIP+", "+
				"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
				"FCA: "+Long.toHexString(isaHbaId.longValue()).toUpperCase()+", "+
				"Target WWULN: "+ new String(targetWwuln) +", "+
				"LUN Number: "+lunNumber);
		
		LunEntry lunEntry = new LunEntry();

    	try
    	{
        	FCARPCThread clnt;
        	InetAddress host = InetAddress.getByName(clientIP);
    		qisa_lun_id_input_t m_lun_id_input = new qisa_lun_id_input_t();
 
	    	if ((clnt = (FCARPCThread) findClient(host, FCA_TYPE)) == null)
	    	{
	        	clnt = new FCARPCThread (host, 351523);
	        	clnt.start();
	            addClient(clnt, FCA_TYPE);
	    	}
	    	
	    	m_lun_id_input.hdr.adapter_id64 = isaHbaId;
			m_lun_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			m_lun_id_input.hdr.iterationContext1 = 0;
			m_lun_id_input.hdr.iterationContext2 = 0;
			m_lun_id_input.lun_id.iLogicalUnitNumber = lunNumber;
			m_lun_id_input.lun_id.vpGroupIndex = device.getM_vpGroupIndex();
            m_lun_id_input.lun_id.targetID.idType.value = 3;
            m_lun_id_input.lun_id.targetID.protocolType.value = 0;
            m_lun_id_input.lun_id.targetID.idData = device.getM_idData();
            m_lun_id_input.lun_id.targetID.idSize = device.getM_idSize();
            
    		Com clientRequest = new Com(null, 206, 2, m_lun_id_input);
            
	    	if (clnt.isAlive())
	    	{ 
	            clnt.postRequestAndWait(clientRequest, DEFAULT_COMM_POST_WAIT_INTERVAL);
	    	}
	    	else
	    	{
	            System.out.println("The Thread is not running");
	    	}
	    		
      		qisa_lun_t_ptr pLunInfo = (qisa_lun_t_ptr) clientRequest.getOutputObject();
      		
      		if (pLunInfo  == null)
      		{
      			return lunEntry;
      		}
      			
			int rv = pLunInfo.value.status.eStatus.value;
				
			if (rv != 0)
			{
				return lunEntry;
			}
			
			qisa_wwuln_id_input_t m_wwuln_id_input = new qisa_wwuln_id_input_t();
			
			m_wwuln_id_input.hdr.adapter_id64 = isaHbaId;
			m_wwuln_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			m_wwuln_id_input.wwuln_id.wwuln_len = targetWwuln.length;
			System.arraycopy(targetWwuln, 0, m_wwuln_id_input.wwuln_id.wwuln, 0, targetWwuln.length);

            clientRequest = new Com(null, 215, 2, m_wwuln_id_input);

	    	if (clnt.isAlive())
	    	{ 
	            clnt.postRequestAndWait(clientRequest, DEFAULT_COMM_POST_WAIT_INTERVAL);
	    	}
	    	else
	    	{
	            System.out.println("The Thread is not running");
	    	}

	    	qisa_lun_cache_params_t_ptr pLunCacheInfo = (qisa_lun_cache_params_t_ptr) clientRequest.getOutputObject();
	    		
  			if (pLunCacheInfo  != null)
			{
				rv = pLunCacheInfo.value.status.eStatus.value;
				
				if ((rv == 140) ||
					(rv == 0))
				{
					PopulateData populateData = new PopulateData();
		    		LunEntry lunCacheEntryRes = populateData.lunInfo(pLunInfo, null, null, pLunCacheInfo, null);
		    		
		    		lunEntry.setM_ui64MaxCacheBytes(lunCacheEntryRes.getM_ui64MaxCacheBytes());
					lunEntry.setM_minReadSizeToBeCached(lunCacheEntryRes.getM_minReadSizeToBeCached());
					lunEntry.setM_maxReadSizeToBeCached(lunCacheEntryRes.getM_maxReadSizeToBeCached());
					lunEntry.setM_minWriteSizeToBeCached(lunCacheEntryRes.getM_minWriteSizeToBeCached());
					lunEntry.setM_maxWriteSizeToBeCached(lunCacheEntryRes.getM_maxWriteSizeToBeCached());
					lunEntry.setM_ui64MaxCacheBytes(lunCacheEntryRes.getM_ui64MaxCacheBytes());
					lunEntry.setM_cacheProfileType(lunCacheEntryRes.getM_cacheProfileType());
					
					return lunEntry;					
				}
			}
		} 
			catch (Exception ex)
		{
            System.err.println("getLunCacheStats: Unable to get LUN Cache Stats: " + ex);
            return null;
		} 
    	
    	return lunEntry;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setTarget(String clientIp, int portalId, BigInteger hba, long iIOs, Device deviceModel)
	{
		Trace.warn("Setting Target Max Outstanding IO - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase() + ", " + "Target WWPN: " + deviceModel.getPortName() + ", " + "Outstanding IO: " + iIOs);

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status status = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIp);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, FCA_TYPE)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, FCA_TYPE);
            }
            
            qisa_device_id_input_t deviceId = new qisa_device_id_input_t();
             
            deviceId.hdr.adapter_id64 = hba;
            deviceId.hdr.iHbaDeviceInstance = portalId;
            deviceId.hdr.iterationContext1 = 0;
            deviceId.hdr.iterationContext2 = 0;
            deviceId.device_id.idType.value = 8;
            deviceId.device_id.protocolType.value = 0;
            deviceId.device_id.idSize = deviceModel.getM_idSize();
            deviceId.device_id.idData = deviceModel.getM_idData();
            
            Com fcReq = new Com(null, 226, 2, deviceId);
            
  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, DEFAULT_COMM_POST_WAIT_INTERVAL);
  	    else
  	       System.out.println("The Thread is not running");
  	  	    
            qisa_device_t_ptr ppDeviceInfo = (qisa_device_t_ptr) fcReq.getOutputObject();
            
            if(null == ppDeviceInfo)
            	return status;
            
            int iRetStatus = ppDeviceInfo.value.status.eStatus.value;

            if( iRetStatus != 0 )
            {
            	status.iStatus = iRetStatus;
            	return status;
            }

            qisa_device_t deviceInfo = new qisa_device_t();

            deviceInfo.hdr.iHbaDeviceInstance = portalId;
            deviceInfo.hdr.adapter_id64 = hba;
            deviceInfo.device_info.MaxOutstandingIoCount = (int) iIOs;

            deviceInfo.device_info.dev_attr = ppDeviceInfo.value.device_info.dev_attr;
            deviceInfo.device_info.dev_idx = ppDeviceInfo.value.device_info.dev_idx;
            deviceInfo.device_info.dev_ostype = ppDeviceInfo.value.device_info.dev_ostype;
            deviceInfo.device_info.dev_portal_bitmap = ppDeviceInfo.value.device_info.dev_portal_bitmap;
            deviceInfo.device_info.dev_state = ppDeviceInfo.value.device_info.dev_state;

            System.arraycopy(ppDeviceInfo.value.device_info.dev_wwnn, 0, deviceInfo.device_info.dev_wwnn, 0, 8);
            System.arraycopy(ppDeviceInfo.value.device_info.dev_wwpn, 0, deviceInfo.device_info.dev_wwpn, 0, 8);
            System.arraycopy(ppDeviceInfo.value.device_info.dev_iqn, 0, deviceInfo.device_info.dev_iqn, 0, 256);
            System.arraycopy(ppDeviceInfo.value.device_info.dev_pid, 0, deviceInfo.device_info.dev_pid, 0, 3);

            fcReq = new Com(null, 330, 2, deviceInfo);

  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, DEFAULT_COMM_POST_WAIT_INTERVAL);
  	    else
  	       System.out.println("The Thread is not running");  
  		
            qisa_status_t_ptr ppRetStatus = (qisa_status_t_ptr) fcReq.getOutputObject();
            if(null != ppRetStatus)
            {
            	iRetStatus = ppRetStatus.value.eStatus.value;
            }

            status.iStatus = iRetStatus;

	        return status;
        }
        catch(Exception e)
        {
            System.err.println("setTarget: Unable to set target maximum IO " + e);
            return null;
        }
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry getAdapterStats(String clientIp, int portalId, BigInteger hba)
	{
		Trace.warn("Getting Adapter Stats - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase());
		
		com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
		int iRetStatus;
		
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIp);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, FCA_TYPE)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, FCA_TYPE);
            }
            
            qisa_header_t deviceId = new qisa_header_t();
             
            deviceId.adapter_id64 = hba;
            deviceId.iHbaDeviceInstance = portalId;
            
            Com fcReq = new Com(null, 212, 2, deviceId);
            
  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, DEFAULT_COMM_POST_WAIT_INTERVAL);
  	    else
  	       System.out.println("The Thread is not running");
  	  	    
            qisa_get_cache_pool_stats_t_ptr ppQisaCacheStats = (qisa_get_cache_pool_stats_t_ptr) fcReq.getOutputObject();
            
            if(null == ppQisaCacheStats)
            	return null;
            
            iRetStatus = ppQisaCacheStats.value.status.eStatus.value;
            if( iRetStatus == 0 )
            {
                PopulateData popData = new PopulateData();
                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry entry = popData.cachePoolInfo(ppQisaCacheStats);
                
                adapterEntry.setM_totalCacheCapacity(entry.getM_totalCacheCapacity());
                adapterEntry.setM_totalCacheCapacityUsed(entry.getM_totalCacheCapacityUsed());
                adapterEntry.setM_pctTotalCacheCapacityUsed(entry.getM_pctTotalCacheCapacityUsed());

                adapterEntry.setM_totalCacheHits(entry.getM_totalCacheHits());
                adapterEntry.setM_pctTotalCacheHits(entry.getM_pctTotalCacheHits());

                adapterEntry.setM_cacheHitFromReadLoad(entry.getM_cacheHitFromReadLoad());
                adapterEntry.setM_pctCacheHitFromReadLoad(entry.getM_pctCacheHitFromReadLoad());
                adapterEntry.setM_cacheHitFromWriteLoad(entry.getM_cacheHitFromWriteLoad());
                adapterEntry.setM_pctCacheHitFromWriteLoad(entry.getM_pctCacheHitFromWriteLoad());
                adapterEntry.setM_cacheReadIo(entry.getM_cacheReadIo());
            }
        }
        catch(Exception e)
        {
            System.err.println("setTarget: Unable to set target maximum IO " + e);
            return null;
        }
        adapterEntry.status.iStatus = iRetStatus;
        
        return adapterEntry;
	}
	
	@Override
	public void saveHostModel(HostShortModel hostShortModel, String baseDir) {
		HostShortModel hostShortModel2 = hostShortModelMap.get(hostShortModel.getHostName());
		if (hostShortModel2 != null) {
			hostShortModel.setCounter(hostShortModel2.getCounter());
			// increment the counter for increasing the ranking
			hostShortModel.incrCounter();
		}
		// update to in-memory hash map
		hostShortModelMap.put(hostShortModel.getHostName(), hostShortModel);
		
		byte[] b = hostShortModel.getBytes(hostShortModelMap);
		deleteAppFile(MainEntryPoint.baseDir, "hosts.txt", FILE_TYPE_QUICK_LAUNCH);
		setAppFileBytes(MainEntryPoint.baseDir, "hosts.txt", FILE_TYPE_QUICK_LAUNCH, b, FILE_MODE_NO_OVERWRITE);
	}
	
	@Override
	public void deleteHostModel(HostShortModel hostShortModel, String baseDir) {
		System.out.println("Delete host model " + hostShortModel.getHostName());
		if (hostShortModelMap.containsKey(hostShortModel.getHostName())) {
			hostShortModelMap.remove(hostShortModel.getHostName());	
			System.out.println("Removing host from map " + hostShortModel.getHostName());
		}
		byte[] b = hostShortModel.getBytes(hostShortModelMap);
		deleteAppFile(MainEntryPoint.baseDir, "hosts.txt", FILE_TYPE_QUICK_LAUNCH);
		setAppFileBytes(MainEntryPoint.baseDir, "hosts.txt", FILE_TYPE_QUICK_LAUNCH, b, FILE_MODE_NO_OVERWRITE);
	}

	@Override
	public Map <String, HostShortModel> getQuickLaunchHostModelMap() {
		if (hostShortModelMap == null) {
			hostShortModelMap = new HashMap <String, HostShortModel>();
			BufferedReader bufferedReader = null;
			FileReader fileReader         = null;
			
			try {
				fileReader = new FileReader(MainEntryPoint.baseDir + "quickLaunch" + System.getProperty("file.separator") + "hosts.txt");
				bufferedReader = new BufferedReader(fileReader);
				String inline = null;
				while((inline = bufferedReader.readLine()) != null) {
					HostShortModel hostShortModel = HostShortModel.getObject(inline);
					if (hostShortModel != null) {
						hostShortModelMap.put(hostShortModel.getHostName(), hostShortModel);
					}
				}
			}
			catch (FileNotFoundException e) {
				Trace.warn("File not found.");
				System.out.println("File not found.");
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				closeIOStreams(bufferedReader);
				closeIOStreams(fileReader);
			}
		}
		
		return hostShortModelMap;
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus setLunMasking(String clientIP, AdapterList lunMaskRequest)
	{
		synchronized(FCSync)
		{
			
			String address = clientIP;
			com.rennemex.qms.hba.rpc.fc.AdapterList requestObject = new com.rennemex.qms.hba.rpc.fc.AdapterList();
			clone(lunMaskRequest, (Object) requestObject);
			
			/* Sends the LUN masking request over RPC and returns the converted status */
	        com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus responseResult = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
	        //add the appropriate return status Java object (not the PTR wrapped object)
	        responseResult.value = new Status();
	        try
	        {
	            InetAddress remoteAddress = InetAddress.getByName(address);
	            
	            /* Reuse the client for this host or start a new one */ 
	            RPCThread client;
	            if( null == (client = (RPCThread)findClient(remoteAddress, FC_TYPE)) )
	            {
	                client = new RPCThread(remoteAddress, 4397);
	                client.start();
	                addClient(client, FC_TYPE);
	            }
	            
	            Com fcReq = new Com(null, 9, 1, requestObject, 1);
	            if(client.isAlive())
	          	  client.postRequestAndWait(fcReq, 90000);
	      	  	else
	      	  	  System.out.println("The Thread is not running");
	            
	            PStatus responseTemp = (PStatus) fcReq.getOutputObject();
	            clone(responseTemp, (Object) responseResult);
	            
	            return responseResult;
	        }
	        catch(Exception e)
	        {
	            System.err.println("setLunMasking: "+" Unable to create client");
	            e.printStackTrace();
	            return null;
	        }
			
		}
	}
	@Override
	public EnvResponse getFCAAdapterEnvInfo(String clientIp, int portalId, BigInteger hba, int tempLoc)
	{
		synchronized(FCASync)	
		{
		
			Trace.warn("Getting FCA Adapter Env Info - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase() + ", " + "Location: " + tempLoc);
			
			EnvResponse envResponse = new EnvResponse();
			envResponse.iTempLoc = tempLoc;
			
	        try
	        {
	            InetAddress remoteAddress = InetAddress.getByName(clientIp);
	            
	            
	            FCARPCThread client;
	            if( null == (client = (FCARPCThread)findClient(remoteAddress, FCA_TYPE)) )
	            {
	                client = new FCARPCThread(remoteAddress, 351523);
	                client.start();
	                addClient(client, FCA_TYPE);
	            }
	            
	            qisa_header_t deviceId = new qisa_header_t();
	             
	            deviceId.adapter_id64 = hba;
	            deviceId.iHbaDeviceInstance = portalId;
	            
	            Com fcReq = new Com(null, 222, 2, deviceId);
	            
	  	    if(client.isAlive())
	              client.postRequestAndWait(fcReq, DEFAULT_COMM_POST_WAIT_INTERVAL);
	  	    else
	  	       System.out.println("The Thread is not running");
	  	  	    
	            qisa_get_sys_health_t_ptr ppSysHealthInfo = (qisa_get_sys_health_t_ptr) fcReq.getOutputObject();
	            
	            if(null == ppSysHealthInfo)
	            {
	            	envResponse.iTemp = 0;
	            	return envResponse;
	            }
	            
	            int iRetStatus = ppSysHealthInfo.value.status.eStatus.value;
	            envResponse.status.iStatus = iRetStatus;
	            
	            if( iRetStatus != 0 ) {
	            	envResponse.iTemp = 0;
	            	return envResponse;
	            }

	    		envResponse.iFrontTemp = ppSysHealthInfo.value.sys_health_info.front_temp;
	    		envResponse.iRearTemp = ppSysHealthInfo.value.sys_health_info.rear_temp;
	    		envResponse.iTemp = ppSysHealthInfo.value.sys_health_info.cpu1_temp;
	    
	        }
	        catch(Exception e)
	        {
	        	envResponse.iTemp = 0;
	        	envResponse.status.iStatus = 1000;
	        	
	        	System.err.println("getFCAAdapterEnvInfo: Unable to get adapter env info: " + e);
	        }

	        return envResponse;
		}
		
	}
	
	@Override
	public int getMaxOutstandingIo(String clientIp, int portalId, BigInteger hba, Device deviceModel)
	{
		synchronized(FCASync)	
		{
		Trace.warn("Getting Max Outstanding IO - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase() + ", " + "Target WWPN: " + deviceModel.getPortName());
		int iRetMaxIO = 0;
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIp);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, FCA_TYPE)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, FCA_TYPE);
            }
            
            qisa_device_id_input_t deviceId = new qisa_device_id_input_t();
             
            deviceId.hdr.adapter_id64 = hba;
            deviceId.hdr.iHbaDeviceInstance = portalId;
            deviceId.hdr.iterationContext1 = 0;
            deviceId.hdr.iterationContext2 = 0;
            deviceId.device_id.idType.value = 8;
            deviceId.device_id.protocolType.value = 0;
            deviceId.device_id.idSize = deviceModel.getM_idSize();
            deviceId.device_id.idData = deviceModel.getM_idData();
        

            Com fcReq = new Com(null, 226, 2, deviceId);
            
  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, DEFAULT_COMM_POST_WAIT_INTERVAL);
  	    else
  	       System.out.println("The Thread is not running");
  	  	    
            qisa_device_t_ptr ppDeviceInfo = (qisa_device_t_ptr) fcReq.getOutputObject();
            
            if(null == ppDeviceInfo){
            	Trace.warn("qisaGetDeviceInfo returned null");
            	return iRetMaxIO;
            }
                
            int iRetStatus = ppDeviceInfo.value.status.eStatus.value;
            if( iRetStatus != 0 )
            {
            	Trace.warn(FcaReturnStatusToText.getStatus(iRetStatus));
            	return iRetMaxIO;
            }

            //take the output and copy back to the appropriate area
            iRetMaxIO = ppDeviceInfo.value.device_info.MaxOutstandingIoCount;

        }
        catch(Exception e)
        {
        	System.err.println("getMaxOutstandingIo: Unable to get target maximum outstanding IO: " + e);
        }
        return iRetMaxIO;
		}
	}
	
	@Override
	public int getFCACapabilities(String clientIP)
	{
		synchronized(FCASync)	
		{
		Trace.warn("Getting FCA Capabilities - " + "clientIP: " + clientIP);
        int capabilities = 0;
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIP);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, FCA_TYPE)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, FCA_TYPE);
            }
            
            qisa_header_t deviceId = new qisa_header_t();
             
            deviceId.iHbaDeviceInstance = 0;
            Com fcReq = new Com(null, 201, 2, deviceId);
            
  	  if(client.isAlive())
              client.postRequestAndWait(fcReq, DEFAULT_COMM_POST_WAIT_INTERVAL);
  	  else
  	       System.out.println("The Thread is not running");  

            qisa_get_config_t_ptr ppAdapterInfo = (qisa_get_config_t_ptr) fcReq.getOutputObject();
            
            //stop the connection
            client.stop();
            
            if (ppAdapterInfo != null)
            	capabilities = ppAdapterInfo.value.config_info.enabled_capabilities;
        }
        catch(Exception e)
        {
        	System.err.println("getFCACapabilities: Unable to get FCA Capabilities: " + e);
        }
        return capabilities;
		}
	}
	
	@Override
	public SriovInfoResponse getSRIOVInformation(String address, SriovInfoRequest sriovInfoRequest)
	{
		synchronized(EthSync)
		{
		
	        System.out.println("Trying to get SR-IOV info:  " + address + ".");
	        SriovInfoResponse responseResult = new SriovInfoResponse();
	        
	    	com.rennemex.qms.hba.rpc.ethernet.SriovInfoRequest requestObject = new com.rennemex.qms.hba.rpc.ethernet.SriovInfoRequest();
        
	    	clone(sriovInfoRequest, (Object) requestObject);
	        try
	        {
	            InetAddress remoteAddress = InetAddress.getByName(address);
	            
	            /* Reuse the client for this host or start a new one */ 
	            NetRPCThread client;
	            if( null == (client = (NetRPCThread)findClient(remoteAddress, ETH_TYPE)) )
	            {
	                client = new NetRPCThread(remoteAddress, 351504);
	                client.start();
	                addClient(client, ETH_TYPE);
	            }
	            
	            Com nicReq = new Com(null, 37, 2, requestObject);
	            
	        if(client.isAlive())
	        	client.postRequestAndWait(nicReq, 300000);//5 minutes per SR-IOV call
	        else
	        	System.out.println("The Thread is not running");
	        
	        PSriovInfoResponse responseTemp = (PSriovInfoResponse) nicReq.getOutputObject();
            
            if (responseTemp == null)
            {
            	System.out.println("Get SRIOV Information failed:  " + address + ".");
            	responseResult = null;
            	return null;
            }
            
            clone(responseTemp.value, (Object) responseResult);
            
           System.out.println("Good SR-IOV info:  " + address + ".");
        }
        catch(Exception e)
        {
            System.err.println("Get sriov information: "+" Unable to create client");
            responseResult = null;
        }
        
        return responseResult;
		}
	}	

	public int isSecurityLoginEnabled() {
		FileReader fr = null;
		LineNumberReader lr = null;
		boolean bContains = false;
		int retVal = 0;  //  Zero - login not required ( default state )
		try {
			File file = new File(MainEntryPoint.baseDir + "WEB-INF/web.xml");
			fr = new FileReader(file);
			lr = new LineNumberReader(fr);
			String cur_str;
			while (((cur_str = lr.readLine()) != null) && bContains == false) {
				cur_str = cur_str.trim();
				if (true == cur_str.contains("</security-constraint>")) {
					if (true == cur_str.contains("-->")
							&& false == cur_str.contains("<!--")
							&& cur_str.indexOf("</security-constraint>") < cur_str
									.indexOf("-->")) {
						break;
					} else {
						while ((cur_str = lr.readLine()) != null) {
							cur_str = cur_str.trim();
							if (cur_str.isEmpty() == true) continue;
							bContains = true;
							if (true == cur_str.contains("-->")
									&& (false == cur_str.contains("<!--")
									|| false == cur_str.contains("-->"))) {

							} else {
								retVal = 1;  //  Positive value - To enable login
							}
							break;
						}
					}

				}
			}
		} catch (FileNotFoundException fnf) {
			fnf.printStackTrace();
			Trace.traceAt(Trace.LEVEL_TRACE,
					"isSecurityLoginEnabled throws FileNotFoundException while opening web.xml file with error: "
							+ fnf.getMessage() + " caused by: "
							+ fnf.getCause());
		} catch (IOException io) {
			io.printStackTrace();
			Trace.traceAt(Trace.LEVEL_TRACE,
					"isSecurityLoginEnabled throws IOException while reading/opening web.xml file with error: "
							+ io.getMessage() + " caused by: "
							+ io.getCause());
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
					Trace.traceAt(Trace.LEVEL_TRACE,
							"isSecurityLoginEnabled throws IOException while closing file realder with error: "
									+ e.getMessage() + " caused by: "
									+ e.getCause());
				}
			}
			if (lr != null) {
				try {
					lr.close();
				} catch (IOException e) {
					e.printStackTrace();
					Trace.traceAt(Trace.LEVEL_TRACE,
							"isSecurityLoginEnabled throws IOException while closing line number reader with error: "
									+ e.getMessage() + " caused by: "
									+ e.getCause());
				}
			}
		}

		return retVal;
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status addDrive(String clientIP, int deviceInstance,
			BigInteger FCA, char[] WWNID) {
		Trace.warn("Adding Drive - " + "clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress iaddr = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, FCA_TYPE);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}
			qisa_manage_storage_drives_t addDriveData = new qisa_manage_storage_drives_t();
			addDriveData.hdr.adapter_id64 = FCA;
			addDriveData.hdr.iHbaDeviceInstance = deviceInstance ;
			addDriveData.manage_drives_req.WWLUNIDLen = WWNID.length;
			System.arraycopy(WWNID, 0, addDriveData.manage_drives_req.WWLUNID,
				0, WWNID.length);
			addDriveData.manage_drives_req.Operation = 1; // Add
			Com com1 = new Com(null, 326, 2, addDriveData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr rstatus = (qisa_status_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				response.iStatus = rstatus.value.eStatus.value;
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("addDrive: Unable to add drive: " + ex);
			response.iStatus = 1000;
		}

		return response;
	}

	public SsdDriveEntry getSsdDriveInfo(String clientIP, int deviceInstance,
			BigInteger FCA, char[] WWNID) {
		Trace.warn("Getting SSD Info - " + "clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));
		SsdDriveEntry	ssdEntry = new SsdDriveEntry();
		try {
			InetAddress iaddr = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, FCA_TYPE);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}
			qisa_drive_id_input_t getSsdDriveInfoData = new qisa_drive_id_input_t();
			getSsdDriveInfoData.hdr.adapter_id64 = FCA;
			getSsdDriveInfoData.hdr.iHbaDeviceInstance = deviceInstance ;
			getSsdDriveInfoData.drive_id.wwuln_len = WWNID.length;
			System.arraycopy(WWNID, 0, getSsdDriveInfoData.drive_id.wwuln, 0, 256);
			Com com1 = new Com(null, 217, 2, getSsdDriveInfoData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_get_storage_drive_t_ptr rstatus = (qisa_get_storage_drive_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				int rv = rstatus.value.status.eStatus.value;
				ssdEntry.status.iStatus = rv;
				PopulateData popData = new PopulateData();
				SsdDriveEntry ssdEntryRes	= popData.ssdInfo(rstatus, null);
				if (ssdEntryRes != null && rv == 0) {
					ssdEntry.driveStatus = ssdEntryRes.driveStatus;
					ssdEntry.productId = ssdEntryRes.productId;
					ssdEntry.revisionLevel = ssdEntryRes.revisionLevel;
					ssdEntry.vendorId = ssdEntryRes.vendorId;
					ssdEntry.driveId = ssdEntryRes.driveId;
					ssdEntry.driveIdStr = ssdEntryRes.driveIdStr;
					ssdEntry.driveSize = ssdEntryRes.driveSize;
					ssdEntry.m_isOnline = ssdEntryRes.m_isOnline;
					ssdEntry.m_isPCIESSD = ssdEntryRes.m_isPCIESSD;
					ssdEntry.m_isSecurityLocked = ssdEntryRes.m_isSecurityLocked;
					ssdEntry.m_isStateConflict = ssdEntryRes.m_isStateConflict;
				}
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("getSsdDriveInfo: Unable to get ssd drive info: " + ex);
		}

		return ssdEntry;
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status removeDrive(String clientIP, int deviceInstance,
			BigInteger FCA, char[] WWNID) {
		Trace.warn("Removing Drive - " + "clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress iaddr = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, FCA_TYPE);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}
			qisa_manage_storage_drives_t removeDriveData = new qisa_manage_storage_drives_t();
			removeDriveData.hdr.adapter_id64 = FCA;
			removeDriveData.hdr.iHbaDeviceInstance = deviceInstance ;
			removeDriveData.manage_drives_req.WWLUNIDLen = WWNID.length;
			System.arraycopy(WWNID, 0, removeDriveData.manage_drives_req.WWLUNID,
					0, WWNID.length);
			removeDriveData.manage_drives_req.Operation = 2; // Remove
			Com com1 = new Com(null, 326, 2, removeDriveData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr rstatus = (qisa_status_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				response.iStatus = rstatus.value.eStatus.value;
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("removeDrive: Unable to remove drive: " + ex);
			response.iStatus = 1000;
		}

		return response;
	}

	public GetNPARParametersResponse getNparInformation(String clientIP,
			GetNPARParametersRequest request) {


		synchronized (EthSync) {
			System.out.println("Trying to get NPAR information:  " + clientIP
					+ ".");
			GetNPARParametersResponse relInfo = new GetNPARParametersResponse();
			com.rennemex.qms.hba.rpc.ethernet.GetNPARParametersRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.GetNPARParametersRequest();
			clone(request, relRequest);
			try {
				InetAddress iaddr = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				rpct = (NetRPCThread) findClient(iaddr, ETH_TYPE);
				if (rpct == null) {
					// there is no client yet
					// Create thread
					rpct = new NetRPCThread(iaddr, 351504);
					rpct.start();
					addClient(rpct, ETH_TYPE);
				}
				System.out.println("posting request");
				Com com1 = new Com(null, 38, 2, relRequest);
				if (rpct.isAlive() == true) {
					rpct.postRequestAndWait(com1, 300000);
				} else {
					System.out.println("The Thread is not running");
				}
				PGetNPARParametersResponse info = (PGetNPARParametersResponse) com1
						.getOutputObject();
				if (info == null) {
					System.out.println("Get NPAR Information failed:  "
							+ clientIP + ".");
					return null;
				}
				clone(info.value, relInfo);
				System.out.println("Good NPAR info:  " + clientIP + ".");
				return relInfo;
			} catch (Exception ex) {
				ex.printStackTrace();
				System.err
						.println("Get NPAR information:  Unable to create client");
			}
			return null;
		}
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status clearPersistentLunReservation(String clientIP, int deviceInstance,
			BigInteger FCA, char [] WWNID) {

		Trace.warn("Clearing Persistent Reserve - " + "clientIP: " + clientIP
				+ ", deviceInstanceForAccess: " + deviceInstance +  ", FCA: "
				+ Long.toHexString(FCA.longValue()).toUpperCase() + ", WWULN: " + wwnArrayToString(WWNID, WWNID.length));

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress iaddr = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			rpct = (FCARPCThread) findClient(iaddr, FCA_TYPE);
			if (rpct == null) { // there is no client yet
				// Create thread
				rpct = new FCARPCThread(iaddr, 351523);
				rpct.start();
				addClient(rpct, FCA_TYPE);
			}
			qisa_wwuln_id_input_t clearReserveData = new qisa_wwuln_id_input_t();
			clearReserveData.hdr.adapter_id64 = FCA;
			clearReserveData.hdr.iHbaDeviceInstance = deviceInstance ;
			System.arraycopy(WWNID, 0, clearReserveData.wwuln_id.wwuln, 0, WWNID.length);
			clearReserveData.wwuln_id.wwuln_len = WWNID.length;
			Com com1 = new Com(null, 329, 2, clearReserveData);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, DEFAULT_COMM_POST_WAIT_INTERVAL); // Wait 45 seconds max
			} else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr rstatus = (qisa_status_t_ptr) com1.getOutputObject();
			if ( rstatus != null) {
				response.iStatus = rstatus.value.eStatus.value;
			}
			rpct.stop();
		} catch (Exception ex) {
			System.err.println("clearPersistentLunReservation: Unable to Clear Persistent Reserve: " + ex);
			response.iStatus = 1000;
		}

		return response;
	}

	
}
