/*
 * Produces a transceiver asset report grouped by HBA, as a PDF, from a compiled JasperReports
 * template. action passes the host entries to ReportDB, takes the JDBC connection behind its
 * statement, and calls runReport. runReport fills the template from that connection with no
 * parameters and exports the PDF to MainEntryPoint.baseDir plus m_ReportName. If any step using
 * the template file fails, the same relative path is loaded again as a class loader resource.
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

public class HBATransAssetByVendorReportable extends WebStartReportable implements Reportable {
	Host                  m_Host = null;
	Adapter               m_Adapter = null;
	/**
	 * False until setEnabled changes it.
	 */
	boolean               m_bEnabled = false;
	HostReportEntry       m_Hosts = null; 
	/**
	 * Static, so shared by all instances; a baseDir of "out/" gives "out/san_tran_hba.pdf".
	 */
	static String m_ReportName = "san_tran_hba.pdf";

	public  HBATransAssetByVendorReportable(HostReportEntry hosts) {	  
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
		        + "san_tran_hba.jasper");
		    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, null, 
					connection);
		    JasperExportManager.exportReportToPdfFile(jasperPrint, MainEntryPoint.baseDir +
		                                              m_ReportName);
		}
		catch (Exception ex) {
			try {
		        ClassLoader loader = ClassLoaderUtilities.instance().getLoader();
		        InputStream in = loader.getResourceAsStream(
				        MainEntryPoint.baseReportDir+"san_tran_hba.jasper");
		        JasperReport jr;
		        try {
					jr = (JasperReport)JRLoader.loadObject(in);
		        } finally {
					if (in != null) {
						in.close();
					}
		        }
				JasperPrint jasperPrint = JasperFillManager.fillReport(jr, 
						null, connection);
				JasperExportManager.exportReportToPdfFile(jasperPrint,
						MainEntryPoint.baseDir + m_ReportName);
			} 
	        catch (Exception exc) {
	            // Prints the fallback error and the first error's text; the method still returns
	            // normally.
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
      // ReportDB is given empty arguments and the host entries before its statement is requested.
      reportDb.go(args, m_Hosts);
      Statement st = reportDb.getStatement();
      Connection conn = st.getConnection();      
      runReport(conn, "san_tran_hba.jrxml");       
      // Called after runReport because the fill uses this connection.
      ReportDB.cleanup();
    }
    catch (Throwable e) {
      Trace.warn("exception thrown:");
      e.printStackTrace();
    }	  
  }
  
  public String getBriefDescription() {
    return "Transceiver vendor asset by HBA report";
    
  }
  
  public String getDetailedDescription() {
    return "This report generates a transceiver asset\nlist of all attributes grouped by\nHBA.\n";
  } 
  
  public void setContext(Host host, Adapter adapter) {
		m_Host = host;
		m_Adapter = adapter;	  
	  
  }

  public static void main(String args[]) {
	}

}
