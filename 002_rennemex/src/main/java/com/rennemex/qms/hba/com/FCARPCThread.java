/*
 * Runs a worker thread that takes Com requests from a queue and sends each one as an RPC call to a
 * remote agent over a TCP Qisarpc client, storing the reply as the Com's output object. start()
 * creates the worker, whose run() connects first and then loops; postRequest and
 * postRequestAndWait add requests; issueRequest maps each request number to one remote procedure.
 * Asynchronous requests are answered through their destination object's response(), and
 * synchronous callers are woken through the queue's monitor. A failed call is put back at the head
 * of the queue while its retry count lasts and triggers a reconnect; otherwise it gets error 501.
 * stop() queues an unregister request (7) answered by this object's own response(), then waits up
 * to five seconds for the worker to end.
 */
package com.rennemex.qms.hba.com;

import JRPC.RPCError;
import JRPC.XDRvoid;
import JRPC.clnt_create;

import com.rennemex.qms.hba.rpc.fc.RegEntry;
import com.rennemex.qms.hba.rpc.fca.Qisarpc;
import com.rennemex.qms.hba.rpc.fca.qisa_adapter_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_beacon_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_create_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_destroy_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_manage_t;
import com.rennemex.qms.hba.rpc.fca.qisa_cluster_mem_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_create_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_t;
import com.rennemex.qms.hba.rpc.fca.qisa_dis_cluster_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_drive_id_list_t;
import com.rennemex.qms.hba.rpc.fca.qisa_enable_port_t;
import com.rennemex.qms.hba.rpc.fca.qisa_fc_port_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_v2_t;
import com.rennemex.qms.hba.rpc.fca.qisa_flush_lun_cache_t;
import com.rennemex.qms.hba.rpc.fca.qisa_fru_t;
import com.rennemex.qms.hba.rpc.fca.qisa_get_file_info_t;
import com.rennemex.qms.hba.rpc.fca.qisa_get_lun_io_stats_t;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_initiator_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_initiator_id_t;
import com.rennemex.qms.hba.rpc.fca.qisa_initiator_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_params_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_stats_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_list_for_one_target_t;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_lun_cache_t;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_mirror_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_storage_drives_t;
import com.rennemex.qms.hba.rpc.fca.qisa_modify_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_no_data_xfer_t;
import com.rennemex.qms.hba.rpc.fca.qisa_port_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_register_client_info_t;
import com.rennemex.qms.hba.rpc.fca.qisa_register_client_status_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_remove_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_reset_adapter_t;
import com.rennemex.qms.hba.rpc.fca.qisa_restore_cfg_from_drive_t;
import com.rennemex.qms.hba.rpc.fca.qisa_save_capture_t;
import com.rennemex.qms.hba.rpc.fca.qisa_save_logdump_t;
import com.rennemex.qms.hba.rpc.fca.qisa_security_config_t;
import com.rennemex.qms.hba.rpc.fca.qisa_security_update_t;
import com.rennemex.qms.hba.rpc.fca.qisa_set_config_t;
import com.rennemex.qms.hba.rpc.fca.qisa_set_storage_pool_t;
import com.rennemex.qms.hba.rpc.fca.qisa_shutdown_t;
import com.rennemex.qms.hba.rpc.fca.qisa_target_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_wwuln_id_input_t;
import com.rennemex.util.Trace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

/**
 * The class is also its own ComResponse: stop() builds its unregister request with this as the
 * destination, so that reply comes back to response() below.
 */
public class FCARPCThread extends ComThread implements ComResponse {
    RegEntry m_RegEntry = null;
    /**
     * The connect loops count only failed attempts, so with a value of 1 a single exception from
     * the Qisarpc constructor ends the attempt.
     */
    public static final int MAX_CONNECT_RETRY = 1;
    
    /**
     * Connection used by the worker loop; connect() replaces it, and it is null when no connection
     * exists, before run() starts, or after stop() and finalize.
     */
    private clnt_create    m_Client = null;
    /**
     * Stays null when the program-only constructor is used; connect() then makes no attempt and
     * the worker stops at once.
     */
    private InetAddress   m_InetAddress = null;

    private int           m_iRPCProgram = 0;
    
    /**
     * Milliseconds: the length of each idle wait in run() and of the pause after a request is put
     * back for its date.
     */
    private int            MAX_SLEEP_TIME = 50;
    /**
     * After this many idle passes run() forces m_bWork true and checks the queue anyway; the count
     * goes 1 to 9 with a wait of up to 50 ms each, then the tenth pass skips the wait, so the
     * queue is polled at least every 450 ms or so.
     */
    private int            MAX_SKIP_COUNT = 10;
    private int            MAX_SLEEP_NO_WORK_TIME = 3000;
 
    /**
     * Read and written only through the synchronized insertAlarm and getAlarms, so the two never
     * overlap on one instance.
     */
    protected AlarmQueue m_AlarmQueue = null;

    /**
     * Plain values kept for callers through the get/set pairs below; nothing else in this class
     * reads or changes them, and the accessors are not synchronized.
     */
    long m_lFCASequence = 0;
    long m_lFCAAgentSequence = 0;

    /**
     * Constructs an FCARPCThread object for the given RPC program.
     */
    public  FCARPCThread(int programRPC) {
        // Both constructors build a fresh registry entry and alarm queue; this one leaves the
        // address null.
        Trace.traceAt(Trace.LEVEL_MEM, "in FCARPCThread");
        m_iRPCProgram = programRPC;
        m_RegEntry = new RegEntry();
        m_AlarmQueue = new AlarmQueue();
        Trace.traceAt(Trace.LEVEL_MEM, "out FCARPCThread created");
    }
    
    /**
     * Constructs an FCARPCThread object for the given remote host and RPC program.
     * 
     * @param addr - Internet Address of the Remote Host.
     */
    public  FCARPCThread(InetAddress addr, int programRPC) {
        Trace.traceAt(Trace.LEVEL_MEM, "in FCARPCThread");
        m_InetAddress = addr;
        m_iRPCProgram = programRPC;
        m_RegEntry = new RegEntry();
        m_AlarmQueue = new AlarmQueue();
        Trace.traceAt(Trace.LEVEL_MEM, "out FCARPCThread created");
    }
    
    /**
     * Synchronized on this object, the same monitor stop() holds while it waits, so it can run
     * only while stop() is inside wait(). A null alarm is logged and dropped rather than queued.
     */
    public synchronized boolean insertAlarm(Alarm alarm) {
        boolean bInserted = false;
        
        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.insertAlarm");
        
        if ( alarm != null ) {
            m_AlarmQueue.insert(alarm);
        } else {
            Trace.warn("Invalid Alarm, Unable to insert!");
        }
        
        
        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.insertAlarm Returns:  " + bInserted + ".");
        return(bInserted);
    }
    
    public long getFCASequence() {
        return m_lFCASequence;
    }
    
    public void setFCASequence(long lNewSequence) {
        m_lFCASequence = lNewSequence;
    }
    
    public long getFCAAgentSequence() {
        return m_lFCAAgentSequence;
    }
    
    public void setFCAAgentSequence(long lNewSequence) {
        m_lFCAAgentSequence = lNewSequence;
    }
    
    /**
     * Passes the caller's sequence straight to the alarm queue; the trace line reads
     * alarms.length, so the queue must hand back an array, even an empty one, and never null.
     */
    public synchronized Alarm[] getAlarms(long lSequence) {
        Alarm[]  alarms = null;
        
        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.insertAlarm");
        
        alarms = m_AlarmQueue.getAlarms(lSequence);
        
        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.getAlarms Returns Count:  " + alarms.length + ".");
        
        return alarms;
    }
    
    /**
     * Null for an instance built with the program-only constructor.
     */
    public InetAddress getAddress() {
        return(m_InetAddress);
    }
    
    /**
     * Runs one request on a throwaway thread with its own new connection, bypassing the queue and
     * the worker's client. It needs m_bShouldRun to be true, or connect(null) returns null and the
     * request is never issued. An asynchronous request whose call fails is called back with
     * error code 501.
     */
    public void backdoorRequest(Com Com) {
        // The final copy lets the anonymous Runnable below capture the request.
        final Com com = Com;
        
        Runnable updateLoopBackBufferMessage = new Runnable() {
            public void run() {
                try {
                    // The new client is kept only in this local variable, so m_Client and the
                    // worker's queue are untouched by a backdoor request.
                    clnt_create client = connect(null);
                    if ( client != null ) {
                        issueRequest(client, com);
                        // Only asynchronous requests get a callback; a synchronous caller gets
                        // just the output or error code set on its Com.
                        if ( com.getSync() == false ) {
                            com.getDestObject().response(com);
                        }
                    } else {
                        Trace.warn("Unable to create backdoor client.");
                    }
                } catch (Exception ex) {
                    Trace.warn("Unable to issue backdoor request.  Exception:  " + 
                               ex.toString() + ".");
                    // m_iLastErrorCode is shared with the worker thread and is written here from
                    // the throwaway thread as well.
                    com.setErrorCode(m_iLastErrorCode = 501);
                    if ( com.getSync() == false ) {
                        com.getDestObject().response(com);
                    }
                }
            }
        };

        // Each call starts its own thread, so several backdoor requests can run at once, each with
        // its own connection.
        Thread backDoorThread = new Thread(updateLoopBackBufferMessage);

        backDoorThread.start();
    }
    
    /**
     * Applies only to the present m_Client; any later connect() builds a new client and sets it
     * back to 60 seconds, and a client made by backdoorRequest is not reached.
     */
    public void setClientTimeout(int iTimeout) {
        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.setClientTimeout");
        if ( m_Client != null ) {
            m_Client.SetTimeout(iTimeout);
        }
        
        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.setClientTimeout");
    }
    
    /**
     * A non-null argument skips the loop and is returned with its timeout set to 60 seconds. With
     * null, attempts go on while m_bShouldRun is true and fewer than MAX_CONNECT_RETRY attempts
     * have failed.
     */
    private clnt_create connect(clnt_create client) {
        int iRetry = 0;
        clnt_create Client = client;
        
        while ( (Client == null) && (m_bShouldRun == true) && (iRetry < MAX_CONNECT_RETRY) ) {
            Trace.warn("Trying to Connect to Host IP:  " + m_InetAddress + ".");
            
            if ( m_InetAddress != null ) {
                try {
                    // Each attempt opens a new TCP Qisarpc client to the stored address.
                    Client = new Qisarpc(m_InetAddress, "tcp");
                } catch (Exception ex) {
                    Trace.warn("Can't create RPC Client!  Exception:  " + 
                               ex.toString() + ".");
                    Client = null;
                    iRetry ++;
                    ex.printStackTrace();
                }
            }
        }
        
        if (Client == null) {
            Trace.warn("Unable to create client.");
        } else {
            //Set timeout to one minute
            Client.SetTimeout(60 * 1000);
        }
        
        return Client;
    }

    /**
     * Always drops the old client first, so after a failed reconnect m_Client is null and the
     * shutdown code in run() reports error 500.
     */
    private void connect() {
        int iRetry = 0;
        
        m_Client = null;
        
        while ( (m_Client == null) && (m_InetAddress != null) && (m_bShouldRun == true) && (iRetry < MAX_CONNECT_RETRY) ) {
            Trace.warn("Trying to Connect to Host IP:  " + m_InetAddress + ".");
            
            // Unlike connect(null), a null address ends this loop at once and the worker stops.
            if ( (m_InetAddress != null) && (m_Client == null) ) {
                try {
                    m_Client = new Qisarpc(m_InetAddress, "tcp");
                } catch (Exception ex) {
                    Trace.warn("Can't create RPC Client!  Exception:  " + 
                               ex.toString() + ".");
                    m_Client = null;
                    iRetry ++;
                    ex.printStackTrace();
                }
            }
        }

        if (m_Client == null) {
            // Without a connection the worker cannot continue; run() sees m_bShouldRun false at
            // its next check and fails whatever is queued.
            m_bShouldRun = false;
            setWork(true);
        } else {
            //Set timeout to one minutes
            m_Client.SetTimeout(1 * 60 * 1000);
        }
    }
    
    /**
     * Main loop of the worker thread. It handles at most one request per pass and sleeps
     * MAX_SLEEP_TIME after a pass that put a request back. Before it exits it fails every request
     * still waiting.
     */
    public void run() {
        // Counts consecutive idle passes; reset whenever the work branch runs.
        int iSkipCount = 0;
       
        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.run");
        // Connecting before the loop means that when this fails, the loop body never runs and
        // every queued request gets error 500.
        connect();
        while ( m_bShouldRun == true ) {
            if ( m_bWork == false ) {
                iSkipCount++;
                if (iSkipCount >= MAX_SKIP_COUNT) {
                    iSkipCount = 0;
                    m_bWork =  true;
                } else {  
                    try {
                        // The wait must be on m_WorkerThread because that is the monitor it is
                        // woken on, and the synchronized block is required for Object.wait.
                        synchronized (m_WorkerThread) {
                            m_WorkerThread.wait(MAX_SLEEP_TIME);
                        }
                    } catch (Exception ex) {
                        Trace.warn("Unable to wait, ex:  " + ex.toString() + ".");
                    }
                }
                
                continue;
            } else {
                iSkipCount = 0;
                // A snapshot of the queue size; only one request is taken per pass whatever the
                // count.
                int iSize = m_ComQueue.getCount();
                boolean bDeferred = false;
                
                if ( iSize > 0 ) { 
                    Com com = null;
                    
                    // Takes the head of the queue; retried requests are put back at the head, so
                    // they go out before anything newer.
                    com = m_ComQueue.getCom();
                    
                    // A request whose date is still ahead is re-queued at the back. Requests with
                    // a null date, or whose date has passed, are issued here.
                    if ( (com.getDate() != null) && new Date().before(com.getDate()) ) {
                            m_ComQueue.insertLast(com);
                            --iSize;
                            bDeferred = true;
                    } else {
                        try {
                            //Issue Message
                            if ( m_Client == null) {
                                // A missing client is treated like a failed call, so it consumes a
                                // retry and sets m_bShouldConnect to try connecting again.
                                throw new Exception("Client connection not present!");
                            }
                            // Either stores the reply as the Com's output object or throws, in
                            // which case the handlers below decide between retry and failure.
                            issueRequest(m_Client, com);
                            
                            if ( com.getSync() == false ) {
                                com.getDestObject().response(com);
                            } else {
                                // wakes the caller waiting in ComQueue.insertAndWait
                                synchronized ( m_ComQueue ) {
                                    m_ComQueue.notifyAll();
                                }
                            }
                        } catch (SocketException ex) {
                            // Any failed call marks the connection for renewal, which happens at
                            // the end of this pass.
                            m_bShouldConnect = true;
                            Trace.warn("RPC request " 
                                       + com.getRequest() + 
                                       " failed.  Exception:  " + 
                                       ex.toString() + ".");
                            ex.printStackTrace();
                            
                            int iRetryCount = com.getRetryCount(); 
                                        
                            // With a retry count of 2, a request that keeps failing is sent three
                            // times: the count drops to 1, then 0, and the third failure gets
                            // error 501.
                            if ( iRetryCount > 0 ) {
                                Trace.warn("Retrying Message: " + com.toString() + ".");
                                --iRetryCount;
                                com.setRetryCount(iRetryCount);
                                m_ComQueue.insertFirst(com);
                            } else {
                                ex.printStackTrace();
                                com.setErrorCode(m_iLastErrorCode = 501);
                                if ( com.getSync() == false ) {
                                    com.getDestObject().response(com);
                                }
                            }
                        } catch (IOException ex) {
                            m_bShouldConnect = true;
                            Trace.warn("RPC request " 
                                       + com.getRequest() + 
                                       " failed.  Exception:  " + 
                                       ex.toString() + ".");
                            ex.printStackTrace();
                            
                            int iRetryCount = com.getRetryCount(); 
                            
                            if ( iRetryCount > 0 ) {
                                Trace.warn("Retrying Message: " + com.toString() + ".");
                                --iRetryCount;
                                com.setRetryCount(iRetryCount);
                                m_ComQueue.insertFirst(com);
                            } else {
                                ex.printStackTrace();
                                com.setErrorCode(m_iLastErrorCode = 501);
                                if ( com.getSync() == false ) {
                                    com.getDestObject().response(com);
                                }
                            }
                        } catch (Exception ex) {
                            // Catches every other exception, including a ClassCastException when
                            // the Com's input object is not the type its request number expects.
                            m_bShouldConnect = true;
                            Trace.warn("RPC request " 
                                       + com.getRequest() + 
                                       " failed.  Exception:  " + 
                                       ex.toString() + ".");
                            ex.printStackTrace();
                            
                            int iRetryCount = com.getRetryCount(); 
                            
                            if ( iRetryCount > 0 ) {
                                Trace.warn("Retrying Message: " + com.toString() + ".");
                                --iRetryCount;
                                com.setRetryCount(iRetryCount);
                                m_ComQueue.insertFirst(com);
                            } else {
                                ex.printStackTrace();
                                com.setErrorCode(m_iLastErrorCode = 501);
                                if ( com.getSync() == false ) {
                                    com.getDestObject().response(com);
                                }
                            }
                        }
                    }
                    
                    // Also acts on a reconnect() request, but only on a pass that handled a
                    // request, since this check sits inside the non-empty branch.
                    if ( m_bShouldConnect == true ) {
                        // When the reconnect fails, m_bShouldRun becomes false and the loop ends
                        // after this pass.
                        connect();
                        m_bShouldConnect = false;
                    }
                } else if ( iSize == 0 ) {
                    // An empty queue sends the next passes into the idle branch above.
                    setWork(false);
                }
                
                // After a request or on an empty queue the worker goes on at once (the idle wait
                // above is notified by the next request); it pauses only when it put a request
                // back for its date.
                if ( bDeferred ) {
                    try {
                        Thread.sleep(MAX_SLEEP_TIME);
                    } catch ( Exception ex ) {
                        // An interrupt during the pause ends the loop just as a stop would, so the
                        // queue is still drained below.
                        break;  //Exit While Loop
                    }
                }
            }
        }
        
        // Size taken once, so requests added while draining stay in the queue.
        int iSize = m_ComQueue.getCount();
        
        // Every outstanding request is failed. Code 504 means a client still existed when the
        // worker stopped, and 500 means there never was one or the reconnect failed. Synchronous
        // requests are not called back here.
        while ( iSize-- > 0 ) {
            Trace.traceAt(Trace.LEVEL_LOW, "Failing Outstanding Com requests!"); 
            
            Com com = m_ComQueue.getCom();
            
            if (m_Client != null) {
                com.setErrorCode(m_iLastErrorCode = 504);
            } else {
                com.setErrorCode(m_iLastErrorCode = 500);
            }
            
            if ( com.getSync() == false ) {
                com.getDestObject().response(com);
            }
        }
        
        // Written to standard output as well as the trace.
        System.out.println("The Com Thread Stopped");
        
        Trace.traceAt(Trace.LEVEL_LOW, "Stopping RPC Message Processing");

        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.run");
    } 

    /**
     * Dispatches on the request number: 0 to 7 are the null procedure and session or security
     * calls, the 100s enumerate IDs and move files, the 200s get information, the 300s set or
     * manage, and the 400s create or modify LUNs. Each case casts the Com's input object to that
     * procedure's argument type and stores the returned value as the output object; an RPC or I/O
     * failure propagates to the caller before the timing line, so only successful calls are timed.
     */
    private void issueRequest(clnt_create client, Com com) throws RPCError, IOException {
        Date startDate = null;
        Date endDate = null;
        
        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.issueRequest");
        startDate = new Date();
        
        switch (com.getRequest()) {   
            //Echo (null procedure)
            case 0 : {
                // The null procedure carries no data; the empty output object is stored before the
                // call, so it is present even if the call throws.
                XDRvoid arg_ref = new XDRvoid();
                XDRvoid retval = new XDRvoid();
                com.setOutputObject(retval);

                // Goes through the raw client with procedure number 0 instead of a generated
                // Qisarpc method.
                client.GetClient().Call(0, arg_ref, retval);
                break;
            }
            case 1 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaGetAgentVersionInfo_1((Integer)com.getInputObject()));
                break;
            }// Case got AgentVersionInfo
            case 2 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaGetDriverVersionInfo_1((Integer)com.getInputObject()));
                break;
            }// Case got Driver VersionInfo
            case 3 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaSetPassword_1((qisa_security_update_t)com.getInputObject()));
                break;
            }//case Set Password.
            case 4 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaConfigureSecurity_1((qisa_security_config_t)com.getInputObject()));
                break;
            }//case Configure security.
            case 5 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaVerifyPassword_1((qisa_security_update_t)com.getInputObject()));
                break;
            }//Verify Password
            case 6 : {
                com.setOutputObject(
                     ((Qisarpc)client).qisaRegisterManagementClient_1((qisa_register_client_info_t)com.getInputObject()));
                break;
            }//Register a Management Client
            case 7 : {
                com.setOutputObject(
                     ((Qisarpc)client).qisaUnRegisterManagementClient_1((qisa_register_client_info_t)com.getInputObject()));
                break;
            }//Unregister a Management Client
            case 101 : {
                com.setOutputObject(
                     ((Qisarpc)client).qisaGetNextAdapterId_1((qisa_adapter_id_list_t)com.getInputObject()));
                break;
            }//case Get Next Adapter ID
            case 102 : {
                com.setOutputObject(
                     ((Qisarpc)client).qisaGetNextDeviceId_1((qisa_device_id_list_t)com.getInputObject()));
                break;
            }//case Get Next Device ID
            case 103 : {
                com.setOutputObject(
                          ((Qisarpc)client).qisaGetNextLunIdForOneTarget_1((qisa_lun_id_list_for_one_target_t)com.getInputObject()));
                break;
            }//case Get Next Lun Id
            case 104 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaGetNextDriveId_1((qisa_drive_id_list_t)com.getInputObject()));
                    break;
            } // Case Get Next Drive ID
            
            case 106 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaFilePut_1((qisa_file_operation_t)com.getInputObject()));
                    break;
            } // Case qisaFilePut
            
            case 107 : {
                com.setOutputObject (
                    ((Qisarpc)client).qisaFileGet_1((qisa_file_operation_t)com.getInputObject()));
                    break;
            } // Case qisaFileGet
            
            case 108 : {
                com.setOutputObject (
                    ((Qisarpc)client).qisaFileUnpack_1((qisa_file_operation_t)com.getInputObject()));
                    break;
            }//Case qisaFileUnpack
            
            case 109 : {
                com.setOutputObject (
                    ((Qisarpc)client).qisaFileDelete_1((qisa_file_operation_t)com.getInputObject()));
                    break;
            }// Case qisaFileDelete
            
            case 110 : {
                com.setOutputObject(
                     ((Qisarpc)client).qisaGetNextClusterMemId_1((qisa_cluster_mem_id_list_t)com.getInputObject()));
                break;
            }//case Get Next Cluster Mem ID
            
            case 111 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaFilePutV2_1((qisa_file_operation_v2_t)com.getInputObject()));
                    break;  
            } // Case qisaFilePutV2_1
            
            case 112 : {
                com.setOutputObject (
                ((Qisarpc)client).qisaFileGetV2_1((qisa_file_operation_v2_t)com.getInputObject()));
                break;
            } // Case qisaFileGetV2_1
            
            // Get commands sent to agent(server)
            case 201 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaGetAdapterConfig_1((qisa_header_t)com.getInputObject()));
                break;
            }// case Get Adapter Config
            
            case 203 : {
                com.setOutputObject(
                    ((Qisarpc)client).qisaGetAdapterStatus_1((qisa_header_t)com.getInputObject()));
                break;
            }// case Get Adapter Status
            
        case 204: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetInitiatorInfo_1((qisa_initiator_id_input_t)com.getInputObject()));
                 break;
            }// case Get Initiator Info
            
        case 205: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetTargetInfo_1((qisa_target_id_input_t)com.getInputObject()));
                break;
            }// case Get Target Info
            
        case 206: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetLunInfo_1((qisa_lun_id_input_t)com.getInputObject()));
                break;
            }// case Get Lun Info
      
        
        case 207: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetSsdLunInfo_1((qisa_lun_id_input_t)com.getInputObject()));
                break;
            }// case Get SSD Lun Info
        case 208:{
            com.setOutputObject(
                ((Qisarpc)client).qisaGetFcInterfaceParams_1((qisa_port_id_input_t)com.getInputObject()));
            break;
        }
        case 209:{
            com.setOutputObject(
                ((Qisarpc)client).qisaGetSfpInfo_1((qisa_port_id_input_t)com.getInputObject()));
            break;
        }
        case 210:{
            com.setOutputObject(
                ((Qisarpc)client).qisaGetMemoryInfo_1((qisa_header_t)com.getInputObject()));
            break;
        }
        case 211: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetStoragePoolInfo_1((qisa_header_t)com.getInputObject()));
                break;
        } //Case Get Storage Pool Info
            
        case 212: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetCachePoolStats_1((qisa_header_t)com.getInputObject()));
                break;
        } //Case Get Cache Pool Stats
        
        case 213:{
            com.setOutputObject(
                ((Qisarpc)client).qisaGetHostInfo_1((qisa_header_t)com.getInputObject()));
                break;
        }
        case 214:{
            com.setOutputObject(
                ((Qisarpc)client).qisaGetLockedCacheBlocksForOneLun_1((qisa_wwuln_id_input_t)com.getInputObject()));
                break;
        }
        
        case 215: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetLunCacheInfo_1((qisa_wwuln_id_input_t)com.getInputObject()));
                break;
        } // Case Get Lun Cache Info
        
        case 216: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetCacheStatisticsForOneLun_1((qisa_lun_cache_stats_input_t)com.getInputObject()));
                break;
        } // Case Get Cache Statistics For One LUN
        case 217: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaGetDriveInfo_1((qisa_drive_id_input_t)com.getInputObject()));
            break;
        
       } //Case qisaGetDriveInfo
        case 218: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaGetLunPathInfo_1((qisa_lun_id_input_t)com.getInputObject()));
            break;
        }
        case 219: {
            com.setOutputObject(
                ((Qisarpc)client).qisaLunIoStats_1((qisa_get_lun_io_stats_t)com.getInputObject()));
                break;
        }
        case 220: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaGetSmartDriveInfo_1((qisa_drive_id_input_t)com.getInputObject()));
            break;
        } //Case Get Smart Drive Info
        case 221: {
            com.setOutputObject(
                ((Qisarpc)client).qisaGetSfpData_1((qisa_port_id_input_t)com.getInputObject()));
            break;
        } //Case Get SFP Data
        case 222: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaGetHealthInfo_1((qisa_header_t) com.getInputObject()));
            break;
        } //Case Get Health Info
        case 223: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaGetFileInfo_1((qisa_get_file_info_t) com.getInputObject()));
            break;
        }
        case 224: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaGetFileList_1((qisa_header_t) com.getInputObject()));
            break;
        }
        case 225: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaGetPersistentReserveInfo_1((qisa_lun_id_input_t) com.getInputObject()));
            break;
        }
        case 226: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaGetDeviceInfo_1((qisa_device_id_input_t) com.getInputObject()));
            break;
        }
        case 230: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaGetHostPCIeStats_1((qisa_header_t) com.getInputObject()));
            break;
        } //Case Get Host PCIe Stats
        
        
        
        //Set commands sent to agent(server)
        case 301 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaSetAdapterConfig_1((qisa_set_config_t)com.getInputObject()));
            break;
        }// case Set Adapter Config
        
        case 303: {
            com.setOutputObject(
                ((Qisarpc)client).qisaAddModifyInitiator_1((qisa_initiator_t)com.getInputObject()));
            break;
        }// case Add/Modify Initiator
        
        case 304: {
            com.setOutputObject(
                ((Qisarpc)client).qisaRemoveInitiator_1((qisa_initiator_id_t)com.getInputObject()));
            break;
        }// case Remove Initiator
        case 305: {
            com.setOutputObject(
                ((Qisarpc)client).qisaSetFcInterfaceParams_1((qisa_fc_port_t)com.getInputObject()));
            break;
        }   //case Set FC Interface Params
        
        case 306: {
                com.setOutputObject(
                        ((Qisarpc)client).qisaEnablePort_1((qisa_enable_port_t)com.getInputObject()));
                break;      
             } // Case qisaEnablePort_1
        
        case 307: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaReboot_1((qisa_shutdown_t)com.getInputObject()));
            break;
            } // Case qisaReboot_1
        
        case 308 :   {  
            com.setOutputObject
            (((Qisarpc)client).qisaResetFactory_1((qisa_reset_adapter_t)com.getInputObject()));
                    break;
                    
        }//Reset Factory
        
        case 309: {
            com.setOutputObject(
                ((Qisarpc)client).qisaSetStoragePool_1((qisa_set_storage_pool_t)com.getInputObject()));
                break;
        } // Case Set Storage Pool
        
        case 310 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaClearCachePoolStats_1((qisa_header_t)com.getInputObject()));
            break;
        } //Case Clear Cache Pool Stats
        
        case 311 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaCacheSanLun_1((qisa_lun_cache_params_t)com.getInputObject()));
            break;
        } //Case Cache SAN Lun
        
        case 312 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaFlushLunCache_1((qisa_flush_lun_cache_t)com.getInputObject()));
            break;
        } // Case qisaFlushLunCache
        
        case 313: {
            com.setOutputObject(
                ((Qisarpc)client).qisaRemoveLun_1((qisa_remove_lun_t)com.getInputObject()));
            break;
        }
        case 314: {
            com.setOutputObject(
               ((Qisarpc) client).qisaManageLunCache_1((qisa_manage_lun_cache_t)com.getInputObject()));
            break;
       }
        case 315:{
            com.setOutputObject(
                ((Qisarpc)client).qisaSaveCaptureFile_1((qisa_save_capture_t)com.getInputObject()));
            break;
        }
        case 316: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaCreateCluster_1((qisa_cluster_create_t)com.getInputObject()));
            break;
        }
        case 317: {
            com.setOutputObject(
                   ((Qisarpc)client).qisaDestroyCluster_1((qisa_cluster_destroy_t)com.getInputObject()));
            break;
        }
        case 318: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaManageCluster_1((qisa_cluster_manage_t) com.getInputObject()));
            break;
        }
        case 319: {
            com.setOutputObject(
                   ((Qisarpc)client).qisaSaveLogFile_1((qisa_save_logdump_t)com.getInputObject()));
            break;
        }
        case 320: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaClusterNodeCleanUp_1((qisa_no_data_xfer_t)com.getInputObject()));
            break;
       }
        case 321: {
            com.setOutputObject(
                   ((Qisarpc)client).qisaDisableClusterCachedLun_1((qisa_dis_cluster_lun_t)com.getInputObject()));
            break;
       } 
        case 322 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaManageMirrorLun_1((qisa_manage_mirror_lun_t)com.getInputObject()));
            break;
       } //Case Manage Mirror Lun
        case 323: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaGetDriveLogs_1((qisa_drive_id_input_t)com.getInputObject()));
            break;
        }
        case 324: {
            com.setOutputObject(
                        ((Qisarpc)client).qisaRestoreCfgFromDrive_1((qisa_restore_cfg_from_drive_t)com.getInputObject()));
            break;
        }
        case 325 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaControlBeaconLed_1((qisa_beacon_t)com.getInputObject()));
            break;
       } //Case Control Beacon Led
        case 326 : {
            com.setOutputObject(
                ((Qisarpc)client).qisamanagestoragedrive_1((qisa_manage_storage_drives_t)com.getInputObject()));
            break;
       } //Case Manage Storage Drive
        case 327 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaSaveFruFile_1((qisa_fru_t)com.getInputObject()));
            break;
       } //Case Save FRU File
        case 328 : {
            com.setOutputObject(
                ((Qisarpc)client).qisaRestoreFruFile_1((qisa_fru_t)com.getInputObject()));
            break;
       } //Case Restore FRU File
        case 329: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaClearPersistentReserve_1((qisa_wwuln_id_input_t)com.getInputObject()));        
            break;
        }
        case 330: {
            com.setOutputObject(
                    ((Qisarpc)client).qisaSetDeviceInfo_1((qisa_device_t)com.getInputObject()));
            break;
        }
         //Create modify commands
        case 401: {
            com.setOutputObject(
                ((Qisarpc)client).qisaCreateLun_1((qisa_create_lun_t)com.getInputObject()));
            break;
        }
        case 402: {
            com.setOutputObject(
                ((Qisarpc)client).qisaModifyLun_1((qisa_modify_lun_t)com.getInputObject()));
            break;
        }
        // An unknown number throws nothing, so run() treats it as a success and passes the Com on
        // with its output object unchanged.
        default: {
            Trace.warn("Invalid RPC request!");
        }
        
       } // Switch
       endDate = new Date();  //collect end time
     
        // Logged at warning level, so every completed request appears in the trace with its
        // duration in milliseconds.
        Trace.warn("It took " + (endDate.getTime() - startDate.getTime()) + " milliseconds to issue request: "+ com.getRequest());
        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.issueRequest");
    }
    
    /**
     * Blocks in the queue's insertAndWait; the worker wakes it through notifyAll on m_ComQueue
     * once a synchronous request is handled.
     */
    public Com postRequestAndWait(Com com, long iWait) {
        Com retCom = null;

        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.postRequestAndWait");
        try {
            retCom = m_ComQueue.insertAndWait(this, com, iWait);
        } catch (InterruptedException ex) {
            // On interrupt the caller gets its own Com back with error 504, whether or not the
            // worker has taken it.
            Trace.warn("Com " + com.getRequest() + "got interrupted during processing.");
            retCom = com;
            retCom.setErrorCode(m_iLastErrorCode = 504);
        }
        
        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.postRequestAndWait Returns:  " + retCom + ".");
        return(retCom);
    }
    
    public boolean postRequest(Com com) {
        boolean bInserted = false;
        
        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.postRequest");
        
        // The result of the queue insert is what the caller gets; setWork is called whatever that
        // result is.
        bInserted = m_ComQueue.insert(com);
        
        // Marks that there is work so the worker's next pass reads the queue instead of counting
        // another idle pass.
        setWork(true);
    
        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.postRequest Returns:  " + bInserted + ".");
        return(bInserted);
    }
    
    public synchronized void start() {  
        Trace.traceAt(Trace.LEVEL_LOW, "In FCARPCThread.start");
        // A freshly made Thread is never alive, so the check below always passes and a new worker
        // is started on every call.
        m_WorkerThread = new Thread(this);
        if ( m_WorkerThread.isAlive() == false ) {
            // Set before the thread starts so that connect() and the loop in run() both see it
            // true.
            m_bShouldRun = true;
            Trace.traceAt(Trace.LEVEL_LOW, "Starting Message Queue Processing Thread.");
            m_WorkerThread.start();
        }
        Trace.traceAt(Trace.LEVEL_LOW, "Out FCARPCThread.start.");
    }

    /**
     * Only raises a flag; run() acts on it after its next handled request, and nothing happens
     * once the worker has stopped.
     */
    public synchronized void reconnect() {
        if ( m_bShouldRun == true ) {
            m_bShouldConnect = true;
        }
    }

    /**
     * The unregister request is queued first so the worker can send it before being told to stop.
     * The first wait of 500 ms comes before m_bShouldRun is cleared, which gives the worker that
     * time to deliver it; each later round clears the flag again and waits, up to five seconds in
     * total.
     */
    public synchronized void stop() {
        Trace.traceAt(Trace.LEVEL_MEM, "In FCARPCThread.stop");
        qisa_register_client_info_t info = new qisa_register_client_info_t();
        // Unregister the management client before stopping
        postRequest(new Com(this, 7, 2, info, 0));
        
        setWork(true);
        
        long end = System.currentTimeMillis() + 5000;
        
        while ( m_WorkerThread.isAlive() ) {
            if ( System.currentTimeMillis() > end ) {
                Trace.warn("Timeout waiting for Message Queue to Stop!");
                break;
            }
            
            try {
                // Allowed because the method is synchronized; wait releases this object's monitor,
                // so synchronized methods such as insertAlarm can run meanwhile.
                this.wait(500);
            } catch ( InterruptedException ex) {
                // An interrupt is logged and the loop goes on until the thread ends or the
                // deadline passes.
                Trace.warn("Interrupted the Stopping of the Message Queue!");
            }
            m_bShouldRun = false;
            setWork(true);
        }
        
        // Cleared even when the worker was still alive at the deadline.
        m_Client = null;
        Trace.traceAt(Trace.LEVEL_MEM, "Out FCARPCThread.stop.");
    }
    
    /**
     * Handles replies to asynchronous requests that name this object as destination; only register
     * (6) and unregister (7) have logic here. A reply with an error code and no output object logs
     * two warnings.
     */
    public void response(Com com) {
        qisa_register_client_status_t_ptr reStatus = null;
        
        if ((com.getErrorCode() == 0) && ( com.getOutputObject() != null )) {
            switch ( com.getRequest() ) {
                // Register a Management Client
                case 6 : {
                        reStatus = (qisa_register_client_status_t_ptr)com.getOutputObject();
                        
                        if ( reStatus.value != null ) {
                            // Checked before the generic status test, so this code never reaches
                            // the failure branch.
                            if ( reStatus.value.status.eStatus.value == 1002) {
                                //login failed, so do nothing
                            } else if ( ComUtil.isGoodStatus(reStatus.value) == true ) {                        
                                Trace.traceAt(Trace.LEVEL_LOW, "Registered with Agent.");
                            } else if ( reStatus.value.status.eStatus.value == -5 ) {
                                m_bShouldRun = false;
                                m_bWork = false;
                                m_ComQueue.clear();
                                Trace.warn("The agent is currently in diagnostics mode, can't connect at this time.");
                            } else {
                                Trace.warn("Com request " + com.getRequest() + " Failed.");
                            }
                        } else {
                            Trace.warn("Com request " + com.getRequest() + " Failed with no data returned.");
                        }
                        
                        break;
                } 
                
                // Unregister a Management Client
                case 7 : {
                        reStatus = (qisa_register_client_status_t_ptr)com.getOutputObject();
                        
                        if ( reStatus.value != null ) {
                            if ( reStatus.value.status.eStatus.value == 1002) {
                                //validation_failed, so do nothing
                            } else if ( ComUtil.isGoodStatus(reStatus.value) == true ) {                        
                                Trace.traceAt(Trace.LEVEL_LOW, "Unregistered from Agent.");
                            } else {
                                Trace.warn("Com request " + com.getRequest() + " Failed.");
                            }
                            
                        } else {
                            Trace.warn("Com request " + com.getRequest() + " Failed with no data returned.");
                        }
                        
                        break;
                }
                
                default :
                    Trace.warn("Got Unhandled COM response!");
            }  // Switch
        } else {
            if (com.getErrorCode() != 0) {  //error condition
                Trace.warn("Com request " + com.getRequest() + " Failed with error code:  " + com.getErrorCode() + ".");
            }
            
            if ( com.getOutputObject() == null ) {
               Trace.warn("Com request " + com.getRequest() + " Failed with no data returned.");
            }                                                                      
        }
    }
    
    /**
     * Drops the registry entry, client and address before the superclass finalizer runs.
     */
    protected void finalize() throws Throwable {
        Trace.traceAt(Trace.LEVEL_MEM, "In FCARPCThread.finalize");
        m_RegEntry = null;
        m_Client = null;
        m_InetAddress = null;
        super.finalize();
        Trace.traceAt(Trace.LEVEL_MEM, "Out FCARPCThread.finalize");
    }
}
