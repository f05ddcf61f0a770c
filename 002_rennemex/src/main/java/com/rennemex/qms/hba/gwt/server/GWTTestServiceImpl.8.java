package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.BeaconRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LinkStatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LinkStatusList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMVersionData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.gwt.client.rpc.fc.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SecurityUpdate;
import com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.rpc.fc.POptionROMVersionData;
import com.rennemex.qms.hba.rpc.fc.PREMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.rpc.fc.PSTATEntry;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import java.net.InetAddress;

/*
 * GWT server endpoints that send FC, iSCSI, Ethernet and FCA requests to a
 * client thread and copy the replies back, plus the shared diagnostic parameters.
 */
public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService{

    // Parameters last used by the loopback and read/write buffer tests
    public static DiagnosticsParameter m_diagParameterLoopbackTest = new DiagnosticsParameter();
    public static DiagnosticsParameter m_diagParameterReadWriteBufferTest = new DiagnosticsParameter();

    Object FCSync = new Object();
    Object iSCSISync = new Object();
    Object EthSync = new Object();
    Object FCASync = new Object();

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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }

                Com com1 = new Com(null,GET_OPTION_ROM_VERSIONS,GET_OPTION_ROM_VERSIONS_TYPE,iAdapter);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }
                com.rennemex.qms.hba.rpc.fc.BeaconRequest relRequest = new com.rennemex.qms.hba.rpc.fc.BeaconRequest();
                GWTTestServiceImpl.clone(_request, relRequest);

                Com com1 = new Com(null,SET_CONTROL_BEACON,SET_CONTROL_BEACON_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }
                com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED relRequest = new com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED();
                GWTTestServiceImpl.clone(_request, relRequest);

                Com com1 = new Com(null,GET_PORT_LINK_SPEED,GET_PORT_LINK_SPEED_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }
                com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED relRequest = new com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED();
                GWTTestServiceImpl.clone(_request, relRequest);

                Com com1 = new Com(null,SET_PORT_LINK_SPEED,SET_PORT_LINK_SPEED_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }

                Com com1 = new Com(null,TARGET_CFG_SAVE,TARGET_CFG_SAVE_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }

                Com com1 = new Com(null,SET_PASSWORD,SET_PASSWORD_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (ixRPCThread)findClient(address,1)) == null) {
                    rpct = new ixRPCThread(address,351502);
                    rpct.start();
                    addClient(rpct,1);
                }

                Com com1 = new Com(null,SETISCSI_PASSWORD,SETISCSI_PASSWORD_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (NetRPCThread)findClient(address,2)) == null) {
                    rpct = new NetRPCThread(address,351504);
                    rpct.start();
                    addClient(rpct,2);
                }

                Com com1 = new Com(null,SETETH_PASSWORD,SETETH_PASSWORD_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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

                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }

                Com com1 = new Com(null,GET_LINK_STATUS,GET_LINK_STATUS_TYPE,adapter);

                if (rpct.isAlive())
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }

                Com com1 = new Com(null,GET_STATS_PARAMETERS,GET_STATS_PARAMETERS_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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

                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }
                Com com1 = new Com(null,iRPC_RESET_STATS,2,statRequest);
                if (rpct.isAlive())
                    rpct.postRequestAndWait(com1,45000);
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
                if ((rpct = (RPCThread)findClient(address,0)) == null) {
                    rpct = new RPCThread(address,4397);
                    rpct.start();
                    addClient(rpct,0);
                }

                Com com1 = new Com(null,RPC_LOOPBACK_TEST,RPC_LOOPBACK_TEST_TYPE,relRequest);
                if (rpct.isAlive()) {
                    rpct.postRequestAndWait(com1,45000);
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
}
