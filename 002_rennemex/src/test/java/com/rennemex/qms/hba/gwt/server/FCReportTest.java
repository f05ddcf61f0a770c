package com.rennemex.qms.hba.gwt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.DeviceReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.LUNReportEntry;

/**
 * generateFCReport fills SANDB from a host as ReportableDialog sends it and writes each report's PDF
 * into MainEntryPoint.baseDir, from the templates the build compiled; RenneMexDownloadServlet serves
 * it.
 */
public class FCReportTest {

    /**
     * Holds the Derby home and MainEntryPoint.baseDir, both removed after the test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Copies text into the entry's fixed array, as ReportableDialog does. */
    static void put(char[] to, String s) {
        // Copies only s.length() chars and leaves the rest of the array as it was. Text longer
        // than the array makes arraycopy throw.
        System.arraycopy(s.toCharArray(), 0, to, 0, s.length());
    }

    static char[] wwn(int... b) {
        char[] c = new char[b.length];
        for (int i = 0; i < b.length; i++)
            c[i] = (char) b[i];
        return c;
    }

    @Test
    public void eachReportPdfHoldsTheHostsAdaptersAndDevices() throws Exception {
        // Must be set before the service is constructed, so its Derby database goes into the
        // temporary folder.
        System.setProperty("derby.system.home", dir.newFolder("derby").getPath());
        // Ends with a separator because report names are appended to it directly.
        MainEntryPoint.baseDir = dir.getRoot().getPath() + File.separator;

        HostReportEntry host = new HostReportEntry();
        put(host.acName, "sanhost1");
        put(host.acType, "Linux");
        put(host.acVersion, "5.14");
        AdapterReportEntry adapter = new AdapterReportEntry();
        host.AdapterList = adapter;
        adapter.iAdapterNumber = 0;
        put(adapter.acHardwareType, "QLE2562");
        put(adapter.acSerialnumber, "RFC0904K123");
        put(adapter.acDeviceDriverVersion, "10.02.00.106-k");
        put(adapter.acFirmwareVersion, "8.07.00");
        put(adapter.acOptionBIOSVersion, "3.28");
        adapter.is1MBFlashSupported = 1;
        adapter.acNodeName = wwn(0x20, 0, 0, 0x1b, 0x32, 0x0a, 0xbc, 0x01);
        adapter.acPortName = wwn(0x21, 0, 0, 0x1b, 0x32, 0x0a, 0xbc, 0x01);
        adapter.acPortID = wwn(0x01, 0x0a, 0x00, 0);
        adapter.iTrueConnectionMode = 1;
        // Shown as "4 Gbps" in the DataRate report.
        adapter.iTruePortSpeed = 3;
        DeviceReportEntry device = new DeviceReportEntry();
        adapter.DeviceList = device;
        put(device.acVendorId, "HP");
        put(device.acProductId, "HSV300");
        put(device.acSerial, "P5512G39SWN0NS");
        device.acNodeName = wwn(0x50, 0x06, 0x01, 0x60, 0xbb, 0x20, 0x19, 0xe4);
        device.acPortName = wwn(0x50, 0x06, 0x01, 0x61, 0x3b, 0x20, 0x19, 0xe4);
        device.iNumberLUNs = 1;
        LUNReportEntry lun = new LUNReportEntry();
        device.LUNList = lun;
        lun.iLun = 5;
        lun.iSize = 2048;
        put(lun.acWWLUNName, "60-05-08-B4-00-10-6D-3E");
        put(lun.acVendorId, "HP");
        put(lun.acProductId, "HSV300");

        // Each report must also contain "0-QLE2562", the adapter number and hardware type; the
        // second column is that report's own proof text.
        String[][] reports = { // brief description, what the PDF shows besides the HBA
            { "Device centric SAN report", "50-06-01-61-3B-20-19-E4" },
            { "Host asset report", "Linux" },
            { "Flash version asset by host, and HBA report", "3.28" },
            { "HBA asset by host report", "21-00-00-1B-32-0A-BC-01" },
            { "HBA asset by type report", "RFC0904K123" },
            { "HBA asset by DataRate report", "4 Gbps" },
            { "Transceiver vendor asset by HBA report", "sanhost1" },
            { "LUN asset by attached HBA report", "60-05-08-B4-00-10-6D-3E" } };

        // Constructed only after derby.system.home is set.
        GWTTestServiceImpl service = new GWTTestServiceImpl();
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // Loopback only. The port is left at 0, so a free one is taken and read back with
        // getLocalPort.
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(RenneMexDownloadImpl.class, "/RenneMexDownloadServlet");
        server.setHandler(context);
        server.start();
        try {
            for (String[] r : reports) {
                // Returns the PDF's file name relative to baseDir.
                String name = service.generateFCReport(host, r[0]);
                assertTrue(r[0], new File(MainEntryPoint.baseDir + name).isFile());
                // The folder is a path with separators, so it is URL-encoded. The report is read
                // back the way the client downloads it.
                InputStream in = new URL("http://127.0.0.1:" + connector.getLocalPort()
                        + "/RenneMexDownloadServlet?folder=" + URLEncoder.encode(MainEntryPoint.baseDir, "UTF-8")
                        + "&file=" + name).openStream();
                ByteArrayOutputStream pdf = new ByteArrayOutputStream();
                for (int b; (b = in.read()) != -1;)
                    pdf.write(b);
                in.close();
                PdfReader reader = new PdfReader(pdf.toByteArray());
                StringBuilder text = new StringBuilder();
                // PDF pages are numbered from 1.
                for (int p = 1; p <= reader.getNumberOfPages(); p++)
                    text.append(new PdfTextExtractor(reader).getTextFromPage(p));
                assertTrue(r[0] + ": " + text, text.indexOf("0-QLE2562") >= 0 && text.indexOf(r[1]) >= 0);
            }
            // An unknown report name gives null.
            assertEquals(null, service.generateFCReport(host, "No such report"));
        } finally {
            // Runs even when an assertion fails, so neither the server nor the service's threads
            // outlive the test.
            server.stop();
            service.destroy();
        }
    }
}
