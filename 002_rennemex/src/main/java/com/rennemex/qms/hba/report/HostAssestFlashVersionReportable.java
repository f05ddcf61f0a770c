/*
 * Generates the Flash-version-by-host-and-HBA PDF. action opens a ReportDB handle for the hosts
 * given to the constructor and takes the JDBC connection behind its statement. It passes that
 * connection to the static runReport, which loads the compiled san_flash_host_hba.jasper, fills it
 * from the connection and writes the PDF under MainEntryPoint.baseDir. The enabled flag and the
 * host/adapter context are only stored and handed back through the Reportable methods.
 */
package com.rennemex.qms.hba.report;

import com.rennemex.ClassLoaderUtilities;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.util.Trace;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Statement;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

public class HostAssestFlashVersionReportable extends WebStartReportable implements Reportable {
	Host m_Host = null;
	Adapter m_Adapter = null;
	boolean m_bEnabled = false;
	/**
	 * The host selection given to ReportDB.go when action runs. It is forwarded exactly as the
	 * constructor received it, null included.
	 */
	HostReportEntry m_Hosts = null;
	
    /**
     * Static, so all instances and the static runReport share one output name, which is appended
     * to MainEntryPoint.baseDir.
     */
    static String m_ReportName = "san_flash_host_hba.pdf";

	public HostAssestFlashVersionReportable(HostReportEntry hosts)
	{
		m_Hosts = hosts;
	}
	public String getReportName()
	{
		return m_ReportName;
	}
	public boolean isEnabled() {
		return m_bEnabled;
	}
	public void setEnabled(boolean bEnabled) {
		m_bEnabled = bEnabled;
	}

	/**
	 * Makes two attempts, first from the filesystem and then through the class loader. Any
	 * exception in the first attempt restarts the whole load, fill and export from the
	 * class-loader resource, even one thrown while filling or exporting.
	 */
	public static void runReport(Connection connection, String reportFile)
	{
		try
		{
			//file input
			JasperReport jasperReport =
				(JasperReport) JRLoader.loadObjectFromFile(MainEntryPoint.baseReportDir+"san_flash_host_hba.jasper");
			
			JasperPrint jasperPrint;
			
			// The parameter map is null, so the report receives no parameters and its query runs
			// against the given connection.
			jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
			
			
			// The path is joined without a separator, so a baseDir of "out/" yields
			// "out/san_flash_host_hba.pdf".
			JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir+m_ReportName);
		}
		catch (Exception ex)
		{
			// fall back to loading the compiled report through the class loader
			try
		    {
		      ClassLoader loader = ClassLoaderUtilities.instance().getLoader();
	
		      // file input stream
		      InputStream in = loader.getResourceAsStream(MainEntryPoint.baseReportDir+"san_flash_host_hba.jasper");
	
		      JasperReport jasperReport;
		      JasperPrint jasperPrint;
		      try
		      {
		    	  jasperReport =
		          (JasperReport) JRLoader.loadObject(in);
		      }
		      finally
		      {
		        // The finally closes the resource stream even when loading fails. The null check
		        // covers getResourceAsStream finding no resource.
		        if (in != null) in.close();
		      }
		      jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
		      JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir+m_ReportName);
		    }
	        catch (Exception exc)
	        {
	        	// Combines the fallback error with the first attempt's message. The failure is
	        	// only printed, so callers get no sign that the PDF was not written.
	        	String connectMsg = "Could not create the report "+exc.getMessage()+" "+ex.getLocalizedMessage();
	        	System.out.println(connectMsg);

	        }
		}
	}
	public void action() {
		try {
			String[] args = new String[0];
			
			// Get db handle
			ReportDB db = new ReportDB();
			// The connection used below comes from the statement that ReportDB sets up here, so go
			// must run before getStatement.
			db.go(args, m_Hosts);
			Statement st = db.getStatement();
			Connection conn = st.getConnection();
			runReport(conn, "san_flash_host_hba.jrxml");
			// runReport catches its own exceptions, so cleanup is also reached after a failed
			// report.
			ReportDB.cleanup();
		} catch (Throwable e) {
			// Catches any Throwable, Errors included, so action never throws to its caller.
			Trace.warn("exception thrown:");
			e.printStackTrace();
		}
	}
	public String getBriefDescription() {
		return "Flash version asset by host, and HBA report";
	}
	public String getDetailedDescription() {
		return "This report generates an HBA Flash asset\nlist of all Version attributes grouped by\nHost names, and HBA.\n";
	}
	public void setContext(Host host, Adapter adapter) 
	{
		m_Host = host;
		m_Adapter = adapter;
	}

	public static void main(String[] args) {
	}
}
