/*
 * Produces a device-centric SAN report as a PDF from a compiled JasperReports template. action has
 * ReportDB stage the host entries, takes the JDBC connection behind ReportDB's statement and
 * passes it to runReport. runReport fills the template with no parameters from that connection and
 * writes the PDF under MainEntryPoint.baseDir. The template is loaded first from a file path and,
 * if anything in that attempt fails, from the class loader resource with the same relative name.
 * ReportDB.cleanup is called after runReport returns.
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

public class DeviceCentricSANReportable extends WebStartReportable implements Reportable {
	Host                  m_Host = null;
	Adapter               m_Adapter = null;
	/**
	 * Starts false; only setEnabled changes it.
	 */
	boolean               m_bEnabled = false;
	HostReportEntry       m_Hosts = null; 
	/**
	 * Static, so all instances share it; with a baseDir of "out/" the PDF is written to
	 * "out/san_device_centric_real.pdf".
	 */
	static String m_ReportName = "san_device_centric_real.pdf";

	public  DeviceCentricSANReportable(HostReportEntry hosts) {	  
	  m_Hosts = hosts;
	}

	public String getReportName() {
		return m_ReportName;
	}

	public boolean isEnabled() {
		return m_bEnabled;
	}

	public void setEnabled(boolean bEnabled) {
		m_bEnabled = bEnabled;
	}

	public static void runReport(Connection connection, String reportFile) {
		try {
			JasperReport jasperReport;
		    jasperReport = (JasperReport)JRLoader.loadObjectFromFile(MainEntryPoint.baseReportDir
		        + "san_device_centric_real.jasper");
			  // Both branches set this property before filling.
			  jasperReport.setProperty("ignore pagination", "true");
		    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, null, 
					connection);
		    JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir +
		                                              m_ReportName);
		}
		catch (Exception ex) {
			try {
		        ClassLoader loader = ClassLoaderUtilities.instance().getLoader();
		        InputStream in = loader.getResourceAsStream(
				        MainEntryPoint.baseReportDir+"san_device_centric_real.jasper");
		        JasperReport jr;
		        try {
					jr = (JasperReport)JRLoader.loadObject(in);
		        } finally {
					if (in != null) {
						in.close();
					}
		        }
				jr.setProperty("ignore pagination", "true");
				JasperPrint jasperPrint = JasperFillManager.fillReport(jr, 
						null, connection);
				JasperExportManager.exportReportToPdfFile(jasperPrint,
						MainEntryPoint.baseDir + m_ReportName);
			} 
	        catch (Exception exc) {
	            // Prints the fallback's error together with the first attempt's message; nothing
	            // is rethrown, so action continues to cleanup either way.
	            String connectMsg = "Could not create the report " +
		        exc.getMessage() + " " + ex.getLocalizedMessage();
	            System.out.println(connectMsg);
			}
		}
	}
	    
  public void action() {
    try {
      String args[] = new String[0];
      ReportDB reportDb = new ReportDB();
      // ReportDB is given an empty argument array and the host entries before its statement is
      // read.
      reportDb.go(args, m_Hosts);
      Statement st = reportDb.getStatement();
      Connection conn = st.getConnection();      
      runReport(conn, "host.jrxml");       
      // Runs after runReport because the fill reads through this connection.
      ReportDB.cleanup();
    }
    catch (Throwable e) {
      Trace.warn("exception thrown:");
      e.printStackTrace();
    }	  
  }
  
  public String getBriefDescription() {
    return "Device centric SAN report";
    
  }
  
  public String getDetailedDescription() {
    return "This report generates a device list\nof all SAN assets:  HBAs, Devices, LUNs\n";
  } 
  
  public void setContext(Host host, Adapter adapter) {
		m_Host = host;
		m_Adapter = adapter;	  
	  
  }

  public static void main(String args[]) {
	}

}
