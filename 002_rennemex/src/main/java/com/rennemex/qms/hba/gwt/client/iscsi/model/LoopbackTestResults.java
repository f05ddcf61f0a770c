package com.rennemex.qms.hba.gwt.client.iscsi.model;

/**
 *
 * TODO: Record testTime
 */
public class LoopbackTestResults {

	/**
	 * Status codes are plain ints; only those in getTestMessage have a message.
	 */
	public static final int SDMGT_NO_SESSION_ACTIVE = 3;

	// Loopback test status codes
	public static final int FAILED = -1;
	public static final int STATUS_GOOD = 0;
	public static final int HARD_FAILURE = 100;
	public static final int LOOPBACK_TEST_FAILED = 102;
	public static final int SOFT_FAILURE = 200;
	public static final int NOT_TESTED = 205;
	public static final int LOOPBACK_FAILURE = 206;

	// Loopback error codes
	public static final int MAX_ERROR_CODE=300;

	//HBA Instance name
	String m_HBAName;
	// Loopback Test status by HBA
	int m_TestStatus;
	// Loopback Test successful count
	int m_LoopbackSuccessCount;
	// Loopback Test fail count
	int m_LoopbackFailCount;
	private static boolean m_NotifyUpdate;

	public LoopbackTestResults() {

	}
	/** LoopbackTestResults Constructor for the host
	 *
	 * @param HBAName Name of the IMHBA
	 */

	public LoopbackTestResults(String HBAName){

		// Goes through the setter so the name is stored the same way as on later changes.
		setHBAName(HBAName);
	}

	/**
	 * Copies the HBA name, test status and counts from testResult
	 * @param testResult
	 */
	public void copy(LoopbackTestResults testResult) {

		m_HBAName = testResult.getHBAName();
		m_TestStatus = testResult.getLoopbackTestStatus();
		m_LoopbackSuccessCount = testResult.getLoopbackSuccessCount();
		m_LoopbackFailCount = testResult.getLoopbackFailCount();

	}

	/**
	 * Takes over name and status from testResult and adds its counts to these
	 * @param testResult
	 */
	public void addInResults(LoopbackTestResults testResult) {
		m_HBAName = testResult.getHBAName();
		m_TestStatus = testResult.getLoopbackTestStatus();
		m_LoopbackSuccessCount += testResult.getLoopbackSuccessCount();
		m_LoopbackFailCount += testResult.getLoopbackFailCount();
	}

	/**
	 * The names are inverted: this sets the flag to false and clearNotifyUpdate sets it to true.
	 * The flag is static, so it is shared by all results.
	 */
	public static void setNotifyUpdate(){
		m_NotifyUpdate = false;
	}

	public static void clearNotifyUpdate(){
		m_NotifyUpdate = true;
	}

	public static boolean getNotifyUpdate(){
		return m_NotifyUpdate;
	}


	public void setHBAName(String HBAName) {
		m_HBAName = HBAName;
	}

	public String getHBAName() {
		return m_HBAName;
	}

	public void setLoopbackTestStatus(int value) {
		m_TestStatus = value;
	}

	public int getLoopbackTestStatus() {
		return m_TestStatus;
	}

	/**
	 * Only three status codes have their own text; all others, including FAILED and NOT_TESTED,
	 * read "Unknown".
	 */
	public static String getTestMessage(int testStatus) {
		String value;

		switch (testStatus) {
			case LOOPBACK_FAILURE:
				value = "Loopback Failed";
				break;
			case LOOPBACK_TEST_FAILED:
				value = "Loopback test could not be performed.";
				break;
			case STATUS_GOOD:
				value = "Complete";
				break;
			default:
				value = "Unknown";
				break;
		}

		return value;
	}
	/**
	 * Same mapping as the static version, applied to this result's status.
	 */
	public String getTestMessage() {
		String value;

		switch (m_TestStatus) {
			case LOOPBACK_FAILURE:
				value = "Loopback Failed";
				break;
			case LOOPBACK_TEST_FAILED:
				value = "Loopback test could not be performed.";
				break;
			case STATUS_GOOD:
				value = "Complete";
				break;
			default:
				value = "Unknown";
				break;
		}

		return value;
	}
	public int getLoopbackSuccessCount() {
		return m_LoopbackSuccessCount;
	}

	public void setLoopbackSuccessCount(int count) {
		m_LoopbackSuccessCount = count;
	}

	public int getLoopbackFailCount() {
		return m_LoopbackFailCount;
	}

	public void setLoopbackFailCount(int count) {
		m_LoopbackFailCount = count;
	}
}
