package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComThread;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVSANVPort;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVirtualPortNumber;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.rpc.fc.PRPCString;
import com.rennemex.qms.hba.rpc.fc.PRemoteHBAVirtualPortNumber;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.qms.hba.rpc.fc.P_REMOTE_MENLO_MGT;
import com.rennemex.util.Trace;
import java.net.InetAddress;
import java.util.Vector;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService
{

	@Override
	public REMOTE_MENLO_MGT GetxGMACParameters (String clientIP, REMOTE_MENLO_MGT value)
	{
		synchronized (FCSync)
		{
			REMOTE_MENLO_MGT vax = new REMOTE_MENLO_MGT ();
			
			try
			{
				com.rennemex.qms.hba.rpc.fc.REMOTE_MENLO_MGT rpcObj = new com.rennemex.qms.hba.rpc.fc.REMOTE_MENLO_MGT ();
				clone (value, rpcObj);

				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;

				if ((rpct = (RPCThread) findClient (address, 0)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, 0);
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
					clone (seq.value, vax);

					return vax;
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
				
				if ((rpct = (RPCThread) findClient (address, 0)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, 0);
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
	public RemoteHBAVirtualPortNumber CreatevPort (String clientIP, RemoteHBAVirtualPortInfo vax1)
	{
		synchronized (FCSync)
		{
			RemoteHBAVirtualPortNumber vax = new RemoteHBAVirtualPortNumber ();
			
			try
			{
				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;
	
				if ((rpct = (RPCThread) findClient (address, 0)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, 0);
				}
	
				com.rennemex.qms.hba.rpc.fc.RemoteHBAVirtualPortInfo xInfo = new com.rennemex.qms.hba.rpc.fc.RemoteHBAVirtualPortInfo ();
				clone (vax1, xInfo);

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
					clone (seq.value, vax);

					return vax;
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
	public Status DeletevPort (String clientIP, RemoteHBAVSANVPort vax1)
	{
		synchronized (FCSync)
		{
			Status vax = new Status ();
			
			try
			{
				InetAddress address = InetAddress.getByName (clientIP);
				RPCThread rpct;
	
				if ((rpct = (RPCThread) findClient (address, 0)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, 0);
				}
	
				com.rennemex.qms.hba.rpc.fc.RemoteHBAVSANVPort xInfo = new com.rennemex.qms.hba.rpc.fc.RemoteHBAVSANVPort ();
				clone (vax1, xInfo);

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
					clone (seq.value, vax);

					return vax;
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
				
				if ((rpct = (RPCThread) findClient (address, 0)) == null)
				{
					rpct = new RPCThread (address, 4397);
					rpct.start ();
					addClient (rpct, 0);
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
		
		if (iType == 0)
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

		else if (iType == 1)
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

		else if (iType == 2)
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
		
		else if (iType == 3)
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
		if (iType == 0)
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

		else if (iType == 1)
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

		else if (iType == 2)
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

		else if (iType == 3)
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
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence vax = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence();
		
		try
		{
			com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest rpcObj = new com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest();
			GWTTestServiceImpl.clone(rom, rpcObj);
			
			InetAddress address = InetAddress.getByName (clientIP);
			NetRPCThread rpct;
	
			if ((rpct = (NetRPCThread) findClient (address, 2)) == null)
			{
				rpct = new NetRPCThread (address, 351504);
				rpct.start ();
				addClient (rpct, 2);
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

				clone (seq.value, vax);
				vax.acReserved = clientIP.toCharArray();
				vax.iReserved = rom.iAdapter;
				return vax;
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
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus vax = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus();
			try
			{
				com.rennemex.qms.hba.rpc.ethernet.SetNPARParametersRequest rpcObj = new com.rennemex.qms.hba.rpc.ethernet.SetNPARParametersRequest();
				GWTTestServiceImpl.clone(request, rpcObj);
				
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
		
				if ((rpct = (NetRPCThread) findClient(address, 2)) == null)
				{
					rpct = new NetRPCThread(address, 351504);
					rpct.start();
					addClient(rpct, 2);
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
		
				clone (seq, vax);
				return vax;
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
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers vax = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers();
			try
			{
				com.rennemex.qms.hba.rpc.ethernet.SetPortParametersRequest rpcObj = new com.rennemex.qms.hba.rpc.ethernet.SetPortParametersRequest();
				clone(request, rpcObj);
				
				InetAddress address = InetAddress.getByName (clientIP);
				NetRPCThread rpct;
		
				if ((rpct = (NetRPCThread) findClient (address, 2)) == null)
				{
					rpct = new NetRPCThread (address, 351504);
					rpct.start ();
					addClient (rpct, 2);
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
				
				clone (seq, vax);
				if(vax.value != null)
				{
					vax.value.acReserved = clientIP.toCharArray();
					vax.value.iReserved = request.iAdapter;
				}
				
				System.out.println("Returning value for :  " + clientIP + ".");
				return vax;
			}
			catch (Exception e)
			{
				System.err.println ("SetParameters:  Unable to create client");
				return (null);
			}
		}
	}

	Object FCSync = new Object();
	Object EthSync = new Object();
	static Vector m_Clients = new Vector ();
}
