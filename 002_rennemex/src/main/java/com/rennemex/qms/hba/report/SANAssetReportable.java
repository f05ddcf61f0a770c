/*
 * Generates the SAN asset PDF covering host, adapter, device and LUN information. action gets a
 * ReportDB handle for the hosts given to the constructor and passes its statement's connection to
 * the static runReport. runReport loads host.jasper, fills it from the connection and exports
 * host.pdf under MainEntryPoint.baseDir. Enabled state and host/adapter context are stored only
 * for the Reportable accessors.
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

public class SANAssetReportable extends WebStartReportable implements
		Reportable {
	Host m_Host = null;

	Adapter m_Adapter = null;

	boolean m_bEnabled = false;

	/**
	 * Hosts forwarded to ReportDB.go whenever action runs, passed exactly as the constructor
	 * received them.
	 */
	HostReportEntry m_Hosts = null;

	/**
	 * Static, so all instances share this output name, and runReport appends it to baseDir.
	 */
	static String m_ReportName = "host.pdf";

	public SANAssetReportable(HostReportEntry hosts)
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
	 * Starts with the filesystem copy of the report. Any exception in that path, including during
	 * fill or export, reruns everything from the class-loader resource.
	 */
	public static void runReport(Connection connection, String reportFile)
	{
		try
		{
			//file input
			JasperReport jasperReport =
				(JasperReport) JRLoader.loadObjectFromFile(MainEntryPoint.baseReportDir+"host.jasper");
			
			JasperPrint jasperPrint;
			
			// The null parameter map means the report draws its rows only from its own query on
			// this connection.
			jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
			
			
			// No separator is inserted, so baseDir "out/" results in "out/host.pdf".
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
		        // The finally closes the stream even when loadObject throws. It does nothing when
		        // the resource lookup found nothing.
		        if (in != null) in.close();
		      }
		      jasperPrint = JasperFillManager.fillReport(jasperReport, null, connection);
		      JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir+m_ReportName);
		    }
	        catch (Exception exc)
	        {
	        	// Carries both error messages. The failure is printed and goes no further.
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
			// go sets up the statement read on the next line, so it must be called first.
			db.go(args, m_Hosts);
			Statement st = db.getStatement();
			Connection conn = st.getConnection();
			runReport(conn, "host.jrxml");
			// Also reached when runReport fails, since runReport never throws.
			ReportDB.cleanup();
		} catch (Throwable e) {
			// All Throwables end here and are logged, so action never throws to its caller.
			Trace.warn("exception thrown:");
			e.printStackTrace();
		}
	}
	public String getBriefDescription() {
		return "SAN asset report";
	}
	public String getDetailedDescription() {
		return "This report generatea a SAN asset\nlist of all host, adapter, device and\nlun information.\n";

	}
	public void setContext(Host host, Adapter adapter) 
	{
		m_Host = host;
		m_Adapter = adapter;
	}

	public static void main(String[] args) {
	}
}
