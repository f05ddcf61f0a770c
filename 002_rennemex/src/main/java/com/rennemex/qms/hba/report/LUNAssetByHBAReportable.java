/*
 * Generates the LUN asset PDF, grouping HBA attributes by attachment. action opens a ReportDB
 * handle for the hosts given at construction and passes the underlying connection to the static
 * runReport. runReport loads san_lun_wwuln.jasper, fills it from that connection and exports
 * san_lun_wwuln.pdf under MainEntryPoint.baseDir. The enabled flag and the host/adapter context
 * are kept only for the Reportable accessors.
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

public class LUNAssetByHBAReportable extends WebStartReportable implements Reportable {
	Host m_Host = null;
	Adapter m_Adapter = null;
	boolean m_bEnabled = false;
	/**
	 * The host selection handed to ReportDB.go on each call to action, unchanged from the
	 * constructor.
	 */
	HostReportEntry m_Hosts = null;
	
    /**
     * Static, so one output name serves every instance and the static runReport.
     */
    static String m_ReportName = "san_lun_wwuln.pdf";

	public LUNAssetByHBAReportable(HostReportEntry hosts)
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
	 * Loads from the filesystem first. Any exception in that path, even during fill or export,
	 * reruns the whole sequence with the report taken from the class loader.
	 */
	public static void runReport(Connection connection, String reportFile)
	{
		try
		{
			//file input
			JasperReport jasperReport =
				(JasperReport) JRLoader.loadObjectFromFile(MainEntryPoint.baseReportDir+"san_lun_wwuln.jasper");
			
			JasperPrint jasperPrint;
			
			// Passing null for parameters means the report's query alone, run on this connection,
			// supplies the data.
			jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
			
			
			// baseDir is joined directly to the name, so "out/" gives "out/san_lun_wwuln.pdf".
			JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir+m_ReportName);
		}
		catch (Exception ex)
		{
			// fall back to loading the compiled report through the class loader
			try
		    {
		      ClassLoader loader = ClassLoaderUtilities.instance().getLoader();
	
		      // file input stream
		      InputStream in = loader.getResourceAsStream(MainEntryPoint.baseReportDir+"san_lun_wwuln.jasper");
	
		      JasperReport jasperReport;
		      JasperPrint jasperPrint;
		      try
		      {
		    	  jasperReport =
		          (JasperReport) JRLoader.loadObject(in);
		      }
		      finally
		      {
		        // The finally closes the stream whether loading succeeds or fails. The check skips
		        // closing when the resource was not found.
		        if (in != null) in.close();
		      }
		      jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
		      JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir+m_ReportName);
		    }
	        catch (Exception exc)
	        {
				// Joins the fallback's message with the first attempt's. The failure ends here as
				// console output.
				String connectMsg = "Could not create the report "
						+ exc.getMessage() + " " + ex.getLocalizedMessage();
	        	System.out.println(connectMsg);

	        }
		}
	}
	public void action() {
		try {
			String[] args = new String[0];
			
			// Get db handle
			ReportDB db = new ReportDB();
			// Must run before getStatement, which returns the statement this call prepares.
			db.go(args, m_Hosts);
			Statement st = db.getStatement();
			Connection conn = st.getConnection();
			runReport(conn, "san_lun_wwuln.jrxml");
			// Runs after failed reports too, because runReport catches its own exceptions.
			ReportDB.cleanup();
		} catch (Throwable e) {
			// Every Throwable is logged here, so no exception leaves action.
			Trace.warn("exception thrown:");
			e.printStackTrace();
		}
	}
	public String getBriefDescription() {
		return "LUN asset by attached HBA report";
	}
	public String getDetailedDescription() {
		return "This report generates a LUN asset\nlist of all HBA attributes grouped by\nattachment.\n";
	}
	public void setContext(Host host, Adapter adapter) 
	{
		m_Host = host;
		m_Adapter = adapter;
	}

	public static void main(String[] args) {
	}
}
