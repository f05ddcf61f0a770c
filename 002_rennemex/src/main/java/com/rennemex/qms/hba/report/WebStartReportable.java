/*
 * Empty base class. The report classes extending it inherit no fields or methods.
 */
package com.rennemex.qms.hba.report;

public class WebStartReportable {
}
