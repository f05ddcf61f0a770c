package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.AlarmServer;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.EthernetAlarmServer;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DriverUpdateRequest_V2;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.rpc.fc.PSerdesHWResponse;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.Date;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {
    static String DEF_FILE_ZIP = "";

    /**
     * Lock that serialises all SerDes requests to the remote RPC threads. Each public SerDes
     * method holds it for the whole request/response exchange, so only one hardware operation runs
     * at a time per servlet instance.
     */
    Object FCSync = new Object();
    static AlarmServer fcServer = null;
    static EthernetAlarmServer ethernetAlarmServer = null;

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
            Trace.traceAt(400,
                    "GWTTestServiceImpl/getHelgaSerdesTXParameters Trying to get Helga SerDes TX parameters:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                // RPC threads are cached per address under index 0. A missing thread is started on
                // port 4397 and registered for reuse by later calls.
                rpct = (RPCThread) findClient(address, 0);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, 0);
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
                    rpct.postRequestAndWait(com1, 45000L);
                }
                else
                    System.out.println("The Thread is not running for getHelgaSerdesTXParameters.");

                PSerdesHWResponse pinfo = (PSerdesHWResponse) com1.getOutputObject();

                /* Parse info to get status & the list */
                if (pinfo != null) {
                    SerdesHWResponse relInfo = new SerdesHWResponse();
                    clone(pinfo.value, relInfo);

                    Trace.traceAt(400,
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
                    Trace.traceAt(400,
                            "GWTTestServiceImpl/getHelgaSerdesTXParameters/get SerDes parameter error for "
                                    + clientIP + ".");
                }

                if (hasError == false)
                    ouptputs[0] = 0;
            }
            catch (Exception ex) {
                Trace.traceAt(400,
                        "GWTTestServiceImpl/getSerdesTXParameters:  Unable to create client");
                // On an exception, the array is returned with status -1 and zeroed fields.
                return ouptputs;
            }
        }

        Trace.traceAt(400,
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
            Trace.traceAt(400,
                    "GWTTestServiceImpl/setHelgaSerdesTXParameters Trying to set SerDes TX parameters:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                rpct = (RPCThread) findClient(address, 0);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, 0);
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
                Com com1 = callRPC(rpct, 45000,
                        400, 2, relRequest, "setHelgaSerdesTXParameters/SWING");

                // Type 0 leaves the status unscaled, so the Helga write reports the raw device
                // status.
                status = processStatus(com1, 0, clientIP);
            }// end try
            catch (Exception ex) {
                status = -1;
                outputs[0] = status;
                Trace.traceAt(400,
                        "GWTTestServiceImpl/setSerdesTXParameters:  Unable to create client");
                return outputs;
            }

        }// synchronized

        Trace.traceAt(400,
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
                    Trace.traceAt(400,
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
                    Trace.traceAt(400,
                            "GWTTestServiceImpl/setSerdesTXParameters"
                                    + helgaString + "/Setting SerDes "
                                    + typeString + " return status:  "
                                    + rStatus + clientIP + ".");
            }
            else
                Trace.traceAt(400,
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
            Trace.traceAt(400,
                    "GWTTestServiceImpl/setSerdesTXParameters Trying to set SerDes TX parameters:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                rpct = (RPCThread) findClient(address, 0);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, 0);
                }

                // Swing, TXPOST1 and TXPRE are written one register at a time here (5353, 5356,
                // 5354), unlike the Helga path, which packs all three into register 12.
                request.setAddress(5353);
                request.setData(parameters[0]);

                /* Prepare and send the first Swing request */
                clone(request,relRequest); /* First GWT then RPC request */
                Com com1 = callRPC(rpct, 45000,
                        400, 2, relRequest, "setSerdesTXParameters/SWING");

                status = processStatus(com1, 0, clientIP);

                // For all the parameters to succeed, we need to keep the sequence number the same.
                if (status == 0) {
                    request.setAddress(5356);
                    request.setData(parameters[1]);
                    if (seqNumber != -1)
                        request.setSequenceNumber(seqNumber);

                    clone(request,relRequest); /* First GWT then RPC request */
                    com1 = callRPC(rpct, 45000,
                            400, 2, relRequest, "setSerdesTXParameters/TWPST1");

                    status = processStatus(com1, 1, clientIP);

                    if (status == 0) {
                        request.setAddress(5354);
                        request.setData(parameters[2]);
                        if (seqNumber != -1)
                            request.setSequenceNumber(seqNumber);

                        clone(request,relRequest); /* First GWT then RPC request */
                        com1 = callRPC(rpct, 45000,
                                400, 2, relRequest, "setSerdesTXParameters/TWPRE");

                        status = processStatus(com1, 2, clientIP);
                    }
                }
            }// end try
            catch (Exception ex) {
                status = -1;
                outputs[0] = status;
                Trace.traceAt(400,
                        "GWTTestServiceImpl/setSerdesTXParameters:  Unable to create client");
                return outputs;
            }

        }// synchronized

        Trace.traceAt(400,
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
            Trace.traceAt(400,
                    "GWTTestServiceImpl/getSerdesEyeBitmap Trying to SerDes eyd bitmap:  "
                            + clientIP + ".");
            com.rennemex.qms.hba.rpc.fc.SerdesHWRequest relRequest = new com.rennemex.qms.hba.rpc.fc.SerdesHWRequest();
            RPCThread rpct;
            InetAddress address;
            try {
                address = InetAddress.getByName(clientIP);

                rpct = (RPCThread) findClient(address, 0);
                if (rpct == null) {
                    rpct = new RPCThread(address, 4397);
                    rpct.start();
                    addClient(rpct, 0);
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

                Trace.traceAt(400,
                        "GWTTestServiceImpl/getSerdesEyeBitmap time2: "
                                + time2.toString());
                Trace.traceAt(400,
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
                            Trace.traceAt(400,
                                    "GWTTestServiceImpl/getSerdesEyeBitmap succeeded for "
                                            + clientIP + ".");

                        }
                        else
                            Trace.traceAt(400,
                                    "GWTTestServiceImpl/getSerdesEyeBitmap returns status:  "
                                            + rStatus + clientIP + ".");

                    }
                    else
                        Trace.traceAt(400,
                                "GWTTestServiceImpl/getSerdesEyeBitmap got rStatus as null. "
                                        + clientIP + ".");
                }// Info != null
                else
                    Trace.traceAt(400,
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

            rpct = (RPCThread) findClient(address, 0);
            if (rpct == null) {
                rpct = new RPCThread(address, 4397);
                rpct.start();
                addClient(rpct, 0);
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
    
}
