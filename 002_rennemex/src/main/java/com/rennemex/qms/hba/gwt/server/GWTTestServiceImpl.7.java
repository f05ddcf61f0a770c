package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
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
import java.net.InetAddress;

/**
 * The server side implementation of the RPC service.
 */
public class GWTTestServiceImpl extends RemoteServiceServlet implements
	GWTTestService
{
	//    Prohibit multiple threads from perfoming the same function at the 
	// same time.
	Object FCSync = new Object();
	Object iSCSISync = new Object();
	Object EthSync = new Object();
	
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
			   ixRPCThread     rpct =  (ixRPCThread) findClient(address, 1);
			   
			   if (rpct == null)
			   {
				   rpct = new ixRPCThread(address, 351502);
				   rpct.start();
				   addClient(rpct, 1);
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
			   NetRPCThread     rpct   =  (NetRPCThread) findClient(address, 2);
			   
			   if (rpct == null)
			   {
				   rpct = new NetRPCThread(address,  351504);
				   rpct.start();
				   addClient(rpct, 2);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct, 0);
			   }
			   Com com1 = new Com(null, 51, 2, relRequest);
			   
	    	
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, 45000);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
			       rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct, 0);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,0);
			   }
			   Com com1 = new Com(null, 14, 2, relRequest);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, 45000);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				
				   addClient(rpct, 0);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,0);
			   }
			   int iRetry = 0;
			   do
			   {
			   
				   Com com1 = new Com(null, 52, 2, adapterInteger);
				   
				   if (rpct.isAlive())
					   rpct.postRequestAndWait(com1, 45000);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,0);
			   }
			   Com com1 = new Com(null, 65, 2, adapterInteger);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, 45000);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,0);
			   }
			   Com com1 = new Com(null, 67, 2, adapterInteger);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, 45000);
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
			   ixRPCThread   rpct   = (ixRPCThread) findClient(address, 1);
			   if (rpct == null)
			   {
				   rpct = new ixRPCThread(address,351502);
				   rpct.start();
				   addClient(rpct,1);
			   }
			   Com com1 = new Com(null, 31, 2, adapterInteger);
			   if (rpct.isAlive())
			     rpct.postRequestAndWait(com1, 45000);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				   addClient(rpct,0);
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
			RPCThread   rpct   = (RPCThread) findClient(address, 0);
			if (rpct == null)
			{
				rpct = new RPCThread(address, 4397);
				rpct.start();
				addClient(rpct,0);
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
			RPCThread   rpct   = (RPCThread) findClient(address, 0);
			if (rpct == null)
			{
				rpct = new RPCThread(address, 4397);
				rpct.start();
				addClient(rpct,0);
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
			   RPCThread   rpct   = (RPCThread) findClient(address, 0);
			   
			   if (rpct == null)
			   {
				   rpct = new RPCThread(address, 4397);
				   rpct.start();
				
				   addClient(rpct,0);
			   }
			   Com com1 = new Com(null, 18, 2, adapterInterger);
			   
			   if (rpct.isAlive())
			       rpct.postRequestAndWait(com1, 45000);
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
	
	
}
