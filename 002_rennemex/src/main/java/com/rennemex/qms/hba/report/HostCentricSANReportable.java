/*
 * Generates the host-centric SAN PDF, listing the HBAs, devices and LUNs for each host. action
 * builds a ReportDB handle for the hosts supplied at construction and hands its statement's
 * connection to the static runReport. runReport loads san_host_centric_real.jasper and sets the
 * "ignore pagination" property on it before filling. It then exports the result to
 * MainEntryPoint.baseDir. Unlike the other reports, both load attempts apply that property.
 * Enabled state and host/adapter context are only stored.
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

public class HostCentricSANReportable extends WebStartReportable implements
		Reportable {
	Host m_Host = null;

	Adapter m_Adapter = null;

	boolean m_bEnabled = false;

	/**
	 * The hosts that ReportDB.go receives when action runs. A null from the constructor is passed
	 * on as is.
	 */
	HostReportEntry m_Hosts = null;

	/**
	 * Static and shared by every instance. It is appended to baseDir to form the PDF path.
	 */
	static String m_ReportName = "san_host_centric_real.pdf";

	public HostCentricSANReportable(HostReportEntry hosts) {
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

	/**
	 * Any exception on the file-based path, including one from fill or export, triggers a full
	 * retry from the class-loader resource.
	 */
	public static void runReport(Connection connection, String reportFile) {
		try {
			// file input
			JasperReport jasperReport = (JasperReport) JRLoader
					.loadObjectFromFile(MainEntryPoint.baseReportDir
							+ "san_host_centric_real.jasper");
			// Set after loading and before filling, since the setting only counts if it is on the
			// report object that fillReport receives.
			jasperReport.setProperty("ignore pagination", "true");

			JasperPrint jasperPrint;

			// The null parameter map leaves the data entirely to the report's query on this
			// connection.
			jasperPrint = JasperFillManager.fillReport(jasperReport, null,
					connection);

			// No separator is added, so a baseDir of "out/" produces
			// "out/san_host_centric_real.pdf".
			JasperExportManager.exportReportToPdfFile(jasperPrint,
					MainEntryPoint.baseDir + m_ReportName);
		} catch (Exception ex) {
			// fall back to loading the compiled report through the class loader
			try {
				ClassLoader loader = ClassLoaderUtilities.instance()
						.getLoader();

				// file input stream
				InputStream in = loader
						.getResourceAsStream(MainEntryPoint.baseReportDir
								+ "san_host_centric_real.jasper");

				JasperReport jasperReport;
				JasperPrint jasperPrint;
				try {
					jasperReport = (JasperReport) JRLoader.loadObject(in);
				} finally {
					// The finally closes the stream whether loadObject succeeds or throws. A
					// missing resource yields no stream to close.
					if (in != null)
						in.close();
				}
				// Repeated here so the report loaded in the fallback is filled with the same
				// property as in the first attempt.
				jasperReport.setProperty("ignore pagination", "true");
				jasperPrint = JasperFillManager.fillReport(jasperReport,
						null, connection);
				JasperExportManager.exportReportToPdfFile(jasperPrint,
						MainEntryPoint.baseDir + m_ReportName);
			} catch (Exception exc) {
				// Includes both error messages. The failure is printed but not propagated.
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
			// Populates the handle whose statement and connection are read next, so it must come
			// first.
			db.go(args, m_Hosts);
			Statement st = db.getStatement();
			Connection conn = st.getConnection();
			runReport(conn, "host.jrxml");
			// runReport swallows its own failures, so this cleanup also runs after a failed
			// export.
			ReportDB.cleanup();
		} catch (Throwable e) {
			// Catches everything, Errors included, and logs it, so action never throws.
			Trace.warn("exception thrown:");
			e.printStackTrace();
		}
	}

	public String getBriefDescription() {
		return "Host centric SAN report";
	}

	public String getDetailedDescription() {
		return "This report generates a host list\nof all SAN assets:  HBAs, Devices, LUNs\n";
	}

	public void setContext(Host host, Adapter adapter) {
		m_Host = host;
		m_Adapter = adapter;
	}

	public static void main(String[] args) {
	}
}
