/*
 * Generates the host asset PDF, a list of host names with their O/S types and versions. action
 * asks ReportDB for a database handle scoped to the hosts passed to the constructor and pulls the
 * connection from its statement. The static runReport then loads host.jasper, fills it from that
 * connection and exports host.pdf under MainEntryPoint.baseDir. The enabled flag and host/adapter
 * context exist only to satisfy Reportable.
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

public class HostAssetReportable extends WebStartReportable implements Reportable {
	Host m_Host = null;
	Adapter m_Adapter = null;
	boolean m_bEnabled = false;
	/**
	 * The host selection forwarded unchanged to ReportDB.go each time action runs.
	 */
	HostReportEntry m_Hosts = null;
	
    /**
     * Shared by all instances because it is static. runReport reads it to name the exported file.
     */
    static String m_ReportName = "host.pdf";

	public HostAssetReportable(HostReportEntry hosts)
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
	 * Tries the compiled report on disk first. If anything in that path throws, including fill or
	 * export, the whole sequence reruns with the report read as a class-loader resource.
	 */
	public static void runReport(Connection connection, String reportFile)
	{
		try
		{
			//file input
			JasperReport jasperReport =
				(JasperReport) JRLoader.loadObjectFromFile(MainEntryPoint.baseReportDir+"host.jasper");
			
			JasperPrint jasperPrint;
			
			// With no parameter map, the report's own query supplies all rows through the
			// connection.
			jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
			
			
			// baseDir and the name are concatenated directly, so "out/" plus "host.pdf" gives
			// "out/host.pdf", and baseDir needs its trailing separator.
			JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir+m_ReportName);
		}
		catch (Exception ex)
		{
			// fall back to loading the compiled report through the class loader
			try
		    {
		      ClassLoader loader = ClassLoaderUtilities.instance().getLoader();
	
		      // file input stream
		      InputStream in = loader.getResourceAsStream(MainEntryPoint.baseReportDir+"host.jasper");
	
		      JasperReport jasperReport;
		      JasperPrint jasperPrint;
		      try
		      {
		    	  jasperReport =
		          (JasperReport) JRLoader.loadObject(in);
		      }
		      finally
		      {
		        // The finally releases the resource stream whether or not loadObject succeeds. The
		        // null check skips it when no resource was found.
		        if (in != null) in.close();
		      }
		      jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
		      JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir+m_ReportName);
		    }
	        catch (Exception exc)
	        {
	        	// Reports both failures, the fallback's message and the first attempt's. Nothing
	        	// is rethrown.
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
			// go must run first, because the statement and the connection read below come from it.
			db.go(args, m_Hosts);
			Statement st = db.getStatement();
			Connection conn = st.getConnection();
			runReport(conn, "host.jrxml");
			// Reached after runReport even when the report failed, since runReport never throws.
			ReportDB.cleanup();
		} catch (Throwable e) {
			// Every Throwable stops here and is logged, so callers of action never see an
			// exception.
			Trace.warn("exception thrown:");
			e.printStackTrace();
		}
	}
	public String getBriefDescription() {
		return "Host asset report";
	}
	public String getDetailedDescription() {
		return "This report generates a host asset\nlist of all Host names, O/S types, and\nO/S versions.\n";
	}
	public void setContext(Host host, Adapter adapter) 
	{
		m_Host = host;
		m_Adapter = adapter;
	}

	public static void main(String[] args) {
	}
}
