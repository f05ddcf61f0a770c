/*
 * Holds one adapter's counter snapshot as BigDecimal values and supports copying, differencing and
 * sign checks between two snapshots. The model string picks the storage: models accepted by
 * HBA.is4032 or HBA.isPSeries use m_Stats4032, models accepted by HBA.is4052 use m_Stats4052, and
 * any other model uses the named scalar fields. Raw counters arrive as byte arrays through
 * setStatByIndex or the per-counter setters, which decode them with Byte2BigDecimal into
 * non-negative integers. delta turns two snapshots into per-counter differences in place, and
 * isNegative then reports whether any difference fell below zero. Every branching method tests the
 * model in the same order, so a model accepted by both the 4032 or PSeries test and the 4052 test
 * is handled as the first.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.ui.iscsi.iSCSIStatsTableModel;

import java.math.BigDecimal;

/**
 * This model is intended to contain the total stats of one HBA. This model
 * also contains several functions to facilitate various stats operations.
 * 
 */
public class iSCSIStats {

	/**
	 * Fills both arrays with zeros because no model is known yet. A later setBoardModel of either
	 * family then finds non-null entries when getStatByIndex, delta, equals or isNegative read the
	 * chosen array.
	 */
	public iSCSIStats() {
		// Array lengths come from iSCSIStatsTableModel constants, so any index passed to
		// getStatByIndex or setStatByIndex must be below the length of the array its model
		// selects.
		m_Stats4052 = new BigDecimal[iSCSIStatsTableModel.STATS_COUNT_4052];
		m_Stats4032 = new BigDecimal[iSCSIStatsTableModel.STATS_COUNT_4032];
		int i;
		for (i = 0; i < m_Stats4052.length; i++) {
			m_Stats4052[i] = new BigDecimal("0");
		}
		for (i = 0; i < m_Stats4032.length; i++) {
			m_Stats4032[i] = new BigDecimal("0");
		}
	}

	/**
	 * Allocates both arrays but zero-fills only the one for this model's family; the other array
	 * holds nulls. It must not be read until copy or setStatByIndex fills it. For a model in
	 * neither family, both arrays stay all-null and only the scalar fields are used.
	 */
	public iSCSIStats(String hbaModel) {
		m_HBAModel = hbaModel;
		m_Stats4032 = new BigDecimal[iSCSIStatsTableModel.STATS_COUNT_4032];
		m_Stats4052 = new BigDecimal[iSCSIStatsTableModel.STATS_COUNT_4052];

		// The 4032 and PSeries test runs before the 4052 test, matching the order used by
		// getStatByIndex, copy, delta, equals and isNegative.
		if (HBA.is4032(m_HBAModel) || HBA.isPSeries(m_HBAModel)) {
			int i;
			for (i = 0; i < m_Stats4032.length; i++) {
				m_Stats4032[i] = new BigDecimal("0");
			}
		} else if (HBA.is4052(m_HBAModel)) {
			int i;
			for (i = 0; i < m_Stats4052.length; i++) {
				m_Stats4052[i] = new BigDecimal("0");
			}
		}
	}

	/**
	 * Changes only the model string; neither array is refilled. Switching to a family whose array
	 * came from the model constructor leaves null entries in that array.
	 */
	public void setBoardModel(String hbaModel) {
		m_HBAModel = hbaModel;
	}

	/**
	 * A null model is replaced by an empty string and stored, so copy and any later caller always
	 * get a non-null string from here.
	 */
	public String getBoardModel() {
		if (m_HBAModel == null) {
			m_HBAModel = "";
		}
		return m_HBAModel;
	}

	/**
	 * Copy the stats value from the parameter.
	 * 
	 * @param other
	 *            The source stats block
	 */
	public void copy(iSCSIStats other) {
		// A null source leaves the whole object unchanged, model included.
		if (other == null) {
			return;
		}
		// The model is taken from the source before any branch is chosen. The branch below and
		// other.getStatByIndex therefore select by the same model, and this object's earlier model
		// is discarded.
		m_HBAModel = other.getBoardModel();

		// Only the array of the source's family is filled; the other array and the scalar fields
		// keep their old values.
		if (m_Stats4032 != null && (HBA.is4032(m_HBAModel) || HBA.isPSeries(m_HBAModel))) {
			int i;
			for (i = 0; i < m_Stats4032.length; i++) {
				// Going through toString builds a new BigDecimal with the same value and scale.
				// The source entry must be non-null, otherwise toString throws a
				// NullPointerException.
				m_Stats4032[i] = new BigDecimal(other.getStatByIndex(i).toString());
			}
		} else if (HBA.is4052(m_HBAModel) && m_Stats4052 != null) {
			int i;
			for (i = 0; i < m_Stats4052.length; i++) {
				// A source whose 4052 array came from the model constructor with another model
				// would hold nulls here. Copying needs the source's entries for its own family to
				// be filled.
				m_Stats4052[i] = new BigDecimal(other.getStatByIndex(i).toString());
			}
		} else {
			// The scalar branch also copies six counters that isNegative, equals and delta leave
			// out: IPv6 receive packets, reassembly errors, TCP timer expiry, TCP receive ACKs,
			// TCP transmit ACKs and window probe updates.
			m_IPDatagramReassemblyCount = new BigDecimal(other.getIPDatagramReassemblyCount().toString());

			m_MACTxFramesCount = new BigDecimal(other.getMACTxFramesCount().toString());
			m_MACTxBytesCount = new BigDecimal(other.getMACTxBytesCount().toString());

			m_MACRxFramesCount = new BigDecimal(other.getMACRxFramesCount().toString());
			m_MACRxBytesCount = new BigDecimal(other.getMACRxBytesCount().toString());

			m_MACCRCErrorCount = new BigDecimal(other.getMACCRCErrorCount().toString());
			m_MACEncodingErrorCount = new BigDecimal(other.getMACEncodingErrorCount().toString());

			m_IPTxPacketsCount = new BigDecimal(other.getIPTxPacketsCount().toString());
			m_IPTxBytesCount = new BigDecimal(other.getIPTxBytesCount().toString());
			m_IPTxFragmentsCount = new BigDecimal(other.getIPTxFragmentsCount().toString());

			m_IPRxPacketsCount = new BigDecimal(other.getIPRxPacketsCount().toString());
			m_IPRxBytesCount = new BigDecimal(other.getIPRxBytesCount().toString());
			m_IPRxFragmentsCount = new BigDecimal(other.getIPRxFragmentsCount().toString());
			// Each value is rebuilt from its string form, so later changes to this object never
			// touch the source's fields. BigDecimal is immutable in any case.
			m_IPDatagramReassemblyCount = new BigDecimal(other.getIPDatagramReassemblyCount().toString());
			m_IPv6RxPacketsCount = new BigDecimal(other.getIPv6RxPacketsCount().toString());
			m_IPRxPacketErrorCount = new BigDecimal(other.getIPRxPacketErrorCount().toString());
			m_IPReassemblyErrorCount = new BigDecimal(other.getIPReassemblyErrorCount().toString());
			m_IPDatagramReassemTimeoutCount = new BigDecimal(other.getIPDatagramReassemTimeoutCount().toString());
			m_IPFragRxOutOfOrderCount = new BigDecimal(other.getIPFragRxOutOfOrderCount().toString());
			m_IPFragRxOverlappedCount = new BigDecimal(other.getIPFragRxOverlappedCount().toString());

			m_TCPTxSegmentsCount = new BigDecimal(other.getTCPTxSegmentsCount().toString());
			m_TCPTxBytesCount = new BigDecimal(other.getTCPTxBytesCount().toString());

			m_TCPRxSegmentsCount = new BigDecimal(other.getTCPRxSegmentsCount().toString());
			m_TCPRxBytesCount = new BigDecimal(other.getTCPRxBytesCount().toString());

			m_TCPTimerExpiredCount = new BigDecimal(other.getTCPTimerExpiredCount().toString());
			m_TCPReTxTimerExpiredCount = new BigDecimal(other.getTCPReTxTimerExpiredCount().toString());
			m_TCPPersistTimerExpiredCount = new BigDecimal(other.getTCPPersistTimerExpiredCount().toString());
			m_TCPRxACKCount = new BigDecimal(other.getTCPRxACKCount().toString());
			m_TCPRxPureACKCount = new BigDecimal(other.getTCPRxPureACKCount().toString());
			m_TCPRxDupACKCount = new BigDecimal(other.getTCPRxDupACKCount().toString());
			m_TCPTxACKCount = new BigDecimal(other.getTCPTxACKCount().toString());
			m_TCPTxPureACKCount = new BigDecimal(other.getTCPTxPureACKCount().toString());
			m_TCPTxDupACKCount = new BigDecimal(other.getTCPTxDupACKCount().toString());
			m_TCPRxErrorSegmentCount = new BigDecimal(other.getTCPRxErrorSegmentCount().toString());
			m_TCPRxOutOfOrderCount = new BigDecimal(other.getTCPRxOutOfOrderCount().toString());
			m_TCPWindowProbeUpdateCount = new BigDecimal(other.getTCPWindowProbeUpdateCount().toString());
			m_TCPRxWindowUpdateCount = new BigDecimal(other.getTCPRxWindowUpdateCount().toString());
			m_TCPRxWindowProbeCount = new BigDecimal(other.getTCPRxWindowProbeCount().toString());

			m_iSCSITxPDUCount = new BigDecimal(other.getiSCSITxPDUCount().toString());
			m_iSCSITxBytesCount = new BigDecimal(other.getiSCSITxBytesCount().toString());

			m_iSCSIRxPDUCount = new BigDecimal(other.getiSCSIRxPDUCount().toString());
			m_iSCSIRxBytesCount = new BigDecimal(other.getiSCSIRxBytesCount().toString());

			m_iSCSICompleteIOsCount = new BigDecimal(other.getiSCSICompleteIOsCount().toString());
			m_iSCSIUnexpectedIORxCount = new BigDecimal(other.getiSCSIUnexpectedIORxCount().toString());
			m_iSCSIFormatErrorCount = new BigDecimal(other.getiSCSIFormatErrorCount().toString());
			m_iSCSIHeaderDigestCount = new BigDecimal(other.getiSCSIHeaderDigestCount().toString());
			m_iSCSIDataDigestErrorCount = new BigDecimal(other.getiSCSIDataDigestErrorCount().toString());
			m_iSCSISeqErrorCount = new BigDecimal(other.getiSCSISeqErrorCount().toString());
		}
	}

	/**
	 * Checks if any single stats value is less than 0, i.e. has been wrapped.
	 * 
	 * @return <code>true</code> if any single stats is less than 0. else
	 *         <code>false</code>
	 */
	public boolean isNegative() {
		// Stays false unless a checked counter is below zero. Decoded counters are never negative,
		// so a true result can only come from values produced by delta.
		boolean returnValue = false;

		// Scans the 4032 array and stops at the first negative entry. With current 100 and
		// previous 250, delta leaves -150 here and the method returns true.
		if (m_Stats4032 != null && (HBA.is4032(m_HBAModel) || HBA.isPSeries(m_HBAModel))) {
			//Check if any of the stats is wrapped
			for (int i = 0; i < m_Stats4032.length; i++) {
				// compareTo ignores scale, so a value of -1 written with two decimal places still
				// counts as negative.
				if (m_Stats4032[i].compareTo(BigDecimal.ZERO) < 0) {
					returnValue = true;
					break;
				}
			}
		} else if (m_Stats4052 != null && HBA.is4052(m_HBAModel)) {
			//Check if any of the stats is wrapped
			for (int i = 0; i < m_Stats4052.length; i++) {
				// Every entry of the 4052 array must be non-null for this comparison, which holds
				// after the no-arg constructor or a model constructor of this family.
				if (m_Stats4052[i].compareTo(BigDecimal.ZERO) < 0) {
					returnValue = true;
					break;
				}
			}
		} else {
			//Check if any of the stats is wrapped
			if (m_IPDatagramReassemblyCount.compareTo(BigDecimal.ZERO) < 0
					|| m_MACTxFramesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_MACTxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_MACRxFramesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_MACRxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_MACCRCErrorCount.compareTo(BigDecimal.ZERO) < 0
					|| m_MACEncodingErrorCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPTxPacketsCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPTxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPTxFragmentsCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPRxPacketsCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPRxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPRxFragmentsCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPDatagramReassemblyCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPRxPacketErrorCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPDatagramReassemTimeoutCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPFragRxOutOfOrderCount.compareTo(BigDecimal.ZERO) < 0
					|| m_IPFragRxOverlappedCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPTxSegmentsCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPTxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxSegmentsCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPReTxTimerExpiredCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPPersistTimerExpiredCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxPureACKCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxDupACKCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPTxPureACKCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPTxDupACKCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxErrorSegmentCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxOutOfOrderCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxWindowUpdateCount.compareTo(BigDecimal.ZERO) < 0
					|| m_TCPRxWindowProbeCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSITxPDUCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSITxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSIRxPDUCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSIRxBytesCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSICompleteIOsCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSIUnexpectedIORxCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSIFormatErrorCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSIHeaderDigestCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSIDataDigestErrorCount.compareTo(BigDecimal.ZERO) < 0
					|| m_iSCSISeqErrorCount.compareTo(BigDecimal.ZERO) < 0) {
				// The OR chain stops at the first negative scalar. The six counters kept only by
				// copy are not part of the check.
				returnValue = true;
			}
		}
		// For models in neither family with all-zero scalars, no comparison is negative and false
		// is returned.
		return returnValue;
	}

	/**
	 * Check this stats against the parameter.
	 * 
	 * @param other
	 *            The stats block to check against
	 * @return <code>true</code> if any single stats value equals the
	 *         corresponding value of the parameter. else <code>false</code>
	 */
	public boolean equals(iSCSIStats other) {
		// This overloads equals rather than overriding Object.equals(Object), so collections and
		// hash maps still compare by identity. It returns true as soon as a single counter
		// matches, not when all of them do. A null argument throws a NullPointerException in every
		// branch.
		boolean returnValue = false;
		if (m_Stats4032 != null && (HBA.is4032(m_HBAModel) || HBA.isPSeries(m_HBAModel))) {
			int i;
			for (i = 0; i < m_Stats4032.length; i++) {
				// BigDecimal.equals also compares scale, so 2 and 2.00 differ. Decoded counters
				// and their differences all have scale zero, so equal counts compare equal.
				// other.getStatByIndex picks its array by other's own model.
				if (m_Stats4032[i].equals(other.getStatByIndex(i))) {
					returnValue = true;
					break;
				}
			}
		} else if (m_Stats4052 != null && HBA.is4052(m_HBAModel)) {
			int i;
			for (i = 0; i < m_Stats4052.length; i++) {
				// With two freshly zero-filled 4052 snapshots, index 0 already matches and the
				// loop ends with true.
				if (m_Stats4052[i].equals(other.getStatByIndex(i))) {
					returnValue = true;
					break;
				}
			}
		} else {
			// This scalar comparison runs only for models in neither array family, whose counters
			// are held in the scalar fields.
			if (m_IPDatagramReassemblyCount.equals(other.getIPDatagramReassemblyCount())
				|| m_MACTxFramesCount.equals(other.getMACTxFramesCount())
				|| m_MACTxBytesCount.equals(other.getMACTxBytesCount())
				|| m_MACRxFramesCount.equals(other.getMACRxFramesCount())
				|| m_MACRxBytesCount.equals(other.getMACRxBytesCount())
				|| m_MACCRCErrorCount.equals(other.getMACCRCErrorCount())
				|| m_MACEncodingErrorCount.equals(other.getMACEncodingErrorCount())
				|| m_IPTxPacketsCount.equals(other.getIPTxPacketsCount())
				|| m_IPTxBytesCount.equals(other.getIPTxBytesCount())
				|| m_IPTxFragmentsCount.equals(other.getIPTxFragmentsCount())
				|| m_IPRxPacketsCount.equals(other.getIPRxPacketsCount())
				|| m_IPRxBytesCount.equals(other.getIPRxBytesCount())
				|| m_IPRxFragmentsCount.equals(other.getIPRxFragmentsCount())
				|| m_IPDatagramReassemblyCount.equals(other.getIPDatagramReassemblyCount())
				|| m_IPRxPacketErrorCount.equals(other.getIPRxPacketErrorCount())
				|| m_IPDatagramReassemTimeoutCount.equals(other.getIPDatagramReassemTimeoutCount())
				|| m_IPFragRxOutOfOrderCount.equals(other.getIPFragRxOutOfOrderCount())
				|| m_IPFragRxOverlappedCount.equals(other.getIPFragRxOverlappedCount())
				|| m_TCPTxSegmentsCount.equals(other.getTCPTxSegmentsCount())
				|| m_TCPTxBytesCount.equals(other.getTCPTxBytesCount())
				|| m_TCPRxSegmentsCount.equals(other.getTCPRxSegmentsCount())
				|| m_TCPRxBytesCount.equals(other.getTCPRxBytesCount())
				|| m_TCPReTxTimerExpiredCount.equals(other.getTCPReTxTimerExpiredCount())
				|| m_TCPPersistTimerExpiredCount.equals(other.getTCPPersistTimerExpiredCount())
				|| m_TCPRxPureACKCount.equals(other.getTCPRxPureACKCount())
				|| m_TCPRxDupACKCount.equals(other.getTCPRxDupACKCount())
				|| m_TCPTxPureACKCount.equals(other.getTCPTxPureACKCount())
				|| m_TCPTxDupACKCount.equals(other.getTCPTxDupACKCount())
				|| m_TCPRxErrorSegmentCount.equals(other.getTCPRxErrorSegmentCount())
				|| m_TCPRxOutOfOrderCount.equals(other.getTCPRxOutOfOrderCount())
				|| m_TCPRxWindowUpdateCount.equals(other.getTCPRxWindowUpdateCount())
				|| m_TCPRxWindowProbeCount.equals(other.getTCPRxWindowProbeCount())
				|| m_iSCSITxPDUCount.equals(other.getiSCSITxPDUCount())
				|| m_iSCSITxBytesCount.equals(other.getiSCSITxBytesCount())
				|| m_iSCSIRxPDUCount.equals(other.getiSCSIRxPDUCount())
				|| m_iSCSIRxBytesCount.equals(other.getiSCSIRxBytesCount())
				|| m_iSCSICompleteIOsCount.equals(other.getiSCSICompleteIOsCount())
				|| m_iSCSIUnexpectedIORxCount.equals(other.getiSCSIUnexpectedIORxCount())
				|| m_iSCSIFormatErrorCount.equals(other.getiSCSIFormatErrorCount())
				|| m_iSCSIHeaderDigestCount.equals(other.getiSCSIHeaderDigestCount())
				|| m_iSCSIDataDigestErrorCount.equals(other.getiSCSIDataDigestErrorCount())
				|| m_iSCSISeqErrorCount.equals(other.getiSCSISeqErrorCount())) {
				// Any single matching scalar makes the result true. Two snapshots that differ in
				// every listed counter return false.
				returnValue = true;
			}
		}
		// For array families, false needs every index to differ; with zero-length arrays the loops
		// never run and false is returned.
		return returnValue;
	}

	/**
	 * Caculate this stats block minus the parameter.
	 * 
	 * @param other
	 *            The stats block that this model wants to deduct
	 */
	public void delta(iSCSIStats other) {
		// Replaces each counter with this minus the argument, in place. With current 1000 and
		// previous 940, the slot becomes 60. A larger argument gives a negative result, which
		// isNegative then reports. Both objects should share the model family, because
		// other.getStatByIndex chooses its array by other's own model. All entries read on both
		// sides must be non-null.
		if (m_Stats4032 != null && (HBA.is4032(m_HBAModel) || HBA.isPSeries(m_HBAModel))) {
			int i;
			for (i = 0; i < m_Stats4032.length; i++) {
				// BigDecimal is immutable, so subtract returns a new value that must be stored
				// back into the slot; without the assignment the array would stay unchanged.
				m_Stats4032[i] = m_Stats4032[i].subtract(other.getStatByIndex(i));
			}
		} else if (m_Stats4052 != null && HBA.is4052(m_HBAModel)) {
			int i;
			for (i = 0; i < m_Stats4052.length; i++) {
				// The same index is used on both sides, so both 4052 arrays must be at least as
				// long as this one, which holds when both were sized from the same
				// iSCSIStatsTableModel constant.
				m_Stats4052[i] = m_Stats4052[i].subtract(other.getStatByIndex(i));
			}
		} else {
			// The subtraction result is rebuilt from its string form with the same value.
			// m_IPDatagramReassemblyCount is reduced once, with the other IP receive counters below.
			m_MACTxFramesCount = new BigDecimal(m_MACTxFramesCount.subtract(other.getMACTxFramesCount()).toString());
			m_MACTxBytesCount = new BigDecimal(m_MACTxBytesCount.subtract(other.getMACTxBytesCount()).toString());

			m_MACRxFramesCount = new BigDecimal(m_MACRxFramesCount.subtract(other.getMACRxFramesCount()).toString());
			m_MACRxBytesCount = new BigDecimal(m_MACRxBytesCount.subtract(other.getMACRxBytesCount()).toString());

			m_MACCRCErrorCount = new BigDecimal(m_MACCRCErrorCount.subtract(other.getMACCRCErrorCount()).toString());
			m_MACEncodingErrorCount = new BigDecimal(m_MACEncodingErrorCount.subtract(
					other.getMACEncodingErrorCount()).toString());

			// IP transmit counters follow the same pattern. A previous value of 0 leaves the
			// current value unchanged.
			m_IPTxPacketsCount = new BigDecimal(m_IPTxPacketsCount.subtract(other.getIPTxPacketsCount()).toString());
			m_IPTxBytesCount = new BigDecimal(m_IPTxBytesCount.subtract(other.getIPTxBytesCount()).toString());
			m_IPTxFragmentsCount = new BigDecimal(m_IPTxFragmentsCount.subtract(other.getIPTxFragmentsCount())
					.toString());

			m_IPRxPacketsCount = new BigDecimal(m_IPRxPacketsCount.subtract(other.getIPRxPacketsCount()).toString());
			m_IPRxBytesCount = new BigDecimal(m_IPRxBytesCount.subtract(other.getIPRxBytesCount()).toString());
			m_IPRxFragmentsCount = new BigDecimal(m_IPRxFragmentsCount.subtract(other.getIPRxFragmentsCount())
					.toString());
			m_IPDatagramReassemblyCount = new BigDecimal(m_IPDatagramReassemblyCount.subtract(other
					.getIPDatagramReassemblyCount()).toString());
			m_IPRxPacketErrorCount = new BigDecimal(m_IPRxPacketErrorCount.subtract(other.getIPRxPacketErrorCount())
					.toString());
			m_IPDatagramReassemTimeoutCount = new BigDecimal(m_IPDatagramReassemTimeoutCount.subtract(other
					.getIPDatagramReassemTimeoutCount()).toString());
			m_IPFragRxOutOfOrderCount = new BigDecimal(m_IPFragRxOutOfOrderCount.subtract(other
					.getIPFragRxOutOfOrderCount()).toString());
			m_IPFragRxOverlappedCount = new BigDecimal(m_IPFragRxOverlappedCount.subtract(other
					.getIPFragRxOverlappedCount()).toString());

			// TCP counters are reduced one by one. Fields missing from this list, such as the TCP
			// timer expiry count, keep their absolute values after delta.
			m_TCPTxSegmentsCount = new BigDecimal(m_TCPTxSegmentsCount.subtract(other.getTCPTxSegmentsCount())
					.toString());
			m_TCPTxBytesCount = new BigDecimal(m_TCPTxBytesCount.subtract(other.getTCPTxBytesCount()).toString());

			m_TCPRxSegmentsCount = new BigDecimal(m_TCPRxSegmentsCount.subtract(other.getTCPRxSegmentsCount())
					.toString());
			m_TCPRxBytesCount = new BigDecimal(m_TCPRxBytesCount.subtract(other.getTCPRxBytesCount()).toString());
			m_TCPReTxTimerExpiredCount = new BigDecimal(m_TCPReTxTimerExpiredCount.subtract(other
					.getTCPReTxTimerExpiredCount()).toString());
			m_TCPPersistTimerExpiredCount = new BigDecimal(m_TCPPersistTimerExpiredCount.subtract(other
					.getTCPPersistTimerExpiredCount()).toString());
			m_TCPRxPureACKCount = new BigDecimal(m_TCPRxPureACKCount.subtract(other.getTCPRxPureACKCount()).toString());
			m_TCPRxDupACKCount = new BigDecimal(m_TCPRxDupACKCount.subtract(other.getTCPRxDupACKCount()).toString());
			m_TCPTxPureACKCount = new BigDecimal(m_TCPTxPureACKCount.subtract(other.getTCPTxPureACKCount()).toString());
			m_TCPTxDupACKCount = new BigDecimal(m_TCPTxDupACKCount.subtract(other.getTCPTxDupACKCount()).toString());
			m_TCPRxErrorSegmentCount = new BigDecimal(m_TCPRxErrorSegmentCount.subtract(other
					.getTCPRxErrorSegmentCount()).toString());
			m_TCPRxOutOfOrderCount = new BigDecimal(m_TCPRxOutOfOrderCount.subtract(other.getTCPRxOutOfOrderCount())
					.toString());
			m_TCPRxWindowUpdateCount = new BigDecimal(m_TCPRxWindowUpdateCount.subtract(other
					.getTCPRxWindowUpdateCount()).toString());
			m_TCPRxWindowProbeCount = new BigDecimal(m_TCPRxWindowProbeCount.subtract(other
					.getTCPRxWindowProbeCount()).toString());

			// iSCSI counters end the list. After this call every listed scalar holds a difference,
			// so calling delta twice with the same argument subtracts it twice.
			m_iSCSITxPDUCount = new BigDecimal(m_iSCSITxPDUCount.subtract(other.getiSCSITxPDUCount()).toString());
			m_iSCSITxBytesCount = new BigDecimal(m_iSCSITxBytesCount.subtract(other.getiSCSITxBytesCount()).toString());
			m_iSCSIRxPDUCount = new BigDecimal(m_iSCSIRxPDUCount.subtract(other.getiSCSIRxPDUCount()).toString());
			m_iSCSIRxBytesCount = new BigDecimal(m_iSCSIRxBytesCount.subtract(other.getiSCSIRxBytesCount()).toString());
			m_iSCSICompleteIOsCount = new BigDecimal(m_iSCSICompleteIOsCount.subtract(other
					.getiSCSICompleteIOsCount()).toString());
			m_iSCSIUnexpectedIORxCount = new BigDecimal(m_iSCSIUnexpectedIORxCount.subtract(other
					.getiSCSIUnexpectedIORxCount()).toString());
			m_iSCSIFormatErrorCount = new BigDecimal(m_iSCSIFormatErrorCount.subtract(other
					.getiSCSIFormatErrorCount()).toString());
			m_iSCSIHeaderDigestCount = new BigDecimal(m_iSCSIHeaderDigestCount.subtract(other
					.getiSCSIHeaderDigestCount()).toString());
			m_iSCSIDataDigestErrorCount = new BigDecimal(m_iSCSIDataDigestErrorCount.subtract(other
					.getiSCSIDataDigestErrorCount()).toString());
			// The last subtraction. The six fields kept only by copy are not reduced here.
			m_iSCSISeqErrorCount = new BigDecimal(m_iSCSISeqErrorCount.subtract(other.getiSCSISeqErrorCount())
					.toString());
		}
	}

	/**
	 * Any model outside the 4032 and PSeries family reads m_Stats4052, including models in neither
	 * family. For those, the entries may be null when the object came from the model constructor.
	 * An index outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public BigDecimal getStatByIndex(int i) {
		if (HBA.is4032(m_HBAModel) || HBA.isPSeries(m_HBAModel)) {
			return m_Stats4032[i];
		} else {
			return m_Stats4052[i];
		}
	}

	/**
	 * Decodes the bytes and stores them at index i of the array for the model's family. For a
	 * model in neither family nothing is stored. A null array or an index out of range is caught
	 * and printed, so the slot keeps its earlier value and the caller gets no error.
	 */
	public void setStatByIndex(byte[] count, int i) {
		try {
			if (HBA.is4032(m_HBAModel) || HBA.isPSeries(m_HBAModel)) {
				m_Stats4032[i] = Byte2BigDecimal(count, count.length);
			} else if (HBA.is4052(m_HBAModel)) {
				m_Stats4052[i] = Byte2BigDecimal(count, count.length);
			}
		} catch (Exception e) {
			// Swallowing the exception lets a caller fill many indices in a loop even if one of
			// them fails.
			e.printStackTrace();
		}
	}

	/**
	 * Converts a big-endian byte buffer to a BigDecimal. The first byte of the
	 * buffer is not included.
	 */
	public BigDecimal Byte2BigDecimal(byte[] Buf, int DataSize) {
		// The sum starts at zero, so a buffer with no usable bytes decodes to 0.
		BigDecimal bigIntFinal = new BigDecimal("0");
		// Powers of 256 from 256^0 to 256^7. Index Cnt is how far a byte lies from the end of the
		// buffer, so the last byte is the least significant.
		BigDecimal[] bigMultiplier = new BigDecimal[8];
		bigMultiplier[0] = new BigDecimal("1");
		bigMultiplier[1] = new BigDecimal("256");
		bigMultiplier[2] = new BigDecimal("65536");
		bigMultiplier[3] = new BigDecimal("16777216");
		bigMultiplier[4] = new BigDecimal("4294967296");
		bigMultiplier[5] = new BigDecimal("1099511627776");
		bigMultiplier[6] = new BigDecimal("281474976710656");
		bigMultiplier[7] = new BigDecimal("72057594037927936");

		// Runs DataSize - 1 times, walking from the last byte back to index 1 and never reading
		// index 0. DataSize 0 or 1 skips the loop and returns 0. Example: bytes {any, 0x01, 0x02}
		// give 2*1 + 1*256 = 258.
		for (int Cnt = 0; Cnt < (DataSize - 1); Cnt++) {
			try {
				// With DataSize 3, Cnt 0 reads index 2 and Cnt 1 reads index 1.
				int indx = (DataSize - (Cnt + 1));
				// Masking with 0xFF turns a signed byte into 0 to 255, so a byte of -1 adds 255
				// and the sum is never negative.
				String intStr = new Integer(Buf[indx] & 0xFF).toString();
				BigDecimal bigInt = new BigDecimal(intStr);
				// Cnt of 8 or more has no multiplier and throws. That step is caught below, so
				// only the last eight bytes after the first contribute. A DataSize larger than the
				// buffer also fails step by step.
				bigInt = bigInt.multiply(bigMultiplier[Cnt]);
				bigIntFinal = bigIntFinal.add(bigInt);
			} catch (Exception ex) {
				// Failures are printed and skipped one step at a time, so the partial sum of the
				// remaining bytes is still returned.
				ex.printStackTrace();
			}
		}
		return bigIntFinal;
	}

	public BigDecimal getMACTxFramesCount() {
		return m_MACTxFramesCount;
	}

	/**
	 * Passes the full array length, so the first byte is dropped as Byte2BigDecimal requires. A
	 * null array throws a NullPointerException from count.length, which is not caught here, unlike
	 * in setStatByIndex.
	 */
	public void setMACTxFramesCount(byte[] count) {
		m_MACTxFramesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getMACTxBytesCount() {
		return m_MACTxBytesCount;
	}

	/**
	 * Setters ignore the model string and always write the scalar field. Only methods running
	 * their scalar branch compare or subtract these values.
	 */
	public void setMACTxBytesCount(byte[] count) {
		m_MACTxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getMACRxFramesCount() {
		return m_MACRxFramesCount;
	}

	public void setMACRxFramesCount(byte[] count) {
		m_MACRxFramesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getMACRxBytesCount() {
		return m_MACRxBytesCount;
	}

	public void setMACRxBytesCount(byte[] count) {
		m_MACRxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getMACCRCErrorCount() {
		return m_MACCRCErrorCount;
	}

	public void setMACCRCErrorCount(byte[] count) {
		m_MACCRCErrorCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getMACEncodingErrorCount() {
		return m_MACEncodingErrorCount;
	}

	public void setMACEncodingErrorCount(byte[] count) {
		m_MACEncodingErrorCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPTxPacketsCount() {
		return m_IPTxPacketsCount;
	}

	/**
	 * The same decoding applies: bytes {any, 0x00, 0x10} store 16.
	 */
	public void setIPTxPacketsCount(byte[] count) {
		m_IPTxPacketsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPTxBytesCount() {
		return m_IPTxBytesCount;
	}

	public void setIPTxBytesCount(byte[] count) {
		m_IPTxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPTxFragmentsCount() {
		return m_IPTxFragmentsCount;
	}

	public void setIPTxFragmentsCount(byte[] count) {
		m_IPTxFragmentsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPRxPacketsCount() {
		return m_IPRxPacketsCount;
	}

	public void setIPRxPacketsCount(byte[] count) {
		m_IPRxPacketsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPRxBytesCount() {
		return m_IPRxBytesCount;
	}

	public void setIPRxBytesCount(byte[] count) {
		m_IPRxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPRxFragmentsCount() {
		return m_IPRxFragmentsCount;
	}

	public void setIPRxFragmentsCount(byte[] count) {
		m_IPRxFragmentsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPDatagramReassemblyCount() {
		return m_IPDatagramReassemblyCount;
	}

	/**
	 * This counter is checked by isNegative and equals and reduced by delta like the other IP
	 * receive counters.
	 */
	public void setIPDatagramReassemblyCount(byte[] count) {
		m_IPDatagramReassemblyCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPv6RxPacketsCount() {
		return m_IPv6RxPacketsCount;
	}

	/**
	 * IPv6 receive packets are kept only through this setter and copy; delta and isNegative do not
	 * use the field.
	 */
	public void setIPv6RxPacketsCount(byte[] count) {
		m_IPv6RxPacketsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPRxPacketErrorCount() {
		return m_IPRxPacketErrorCount;
	}

	public void setIPRxPacketErrorCount(byte[] count) {
		m_IPRxPacketErrorCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPDatagramReassemTimeoutCount() {
		return m_IPDatagramReassemTimeoutCount;
	}

	public void setIPDatagramReassemTimeoutCount(byte[] count) {
		m_IPDatagramReassemTimeoutCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPFragRxOutOfOrderCount() {
		return m_IPFragRxOutOfOrderCount;
	}

	public void setIPFragRxOutOfOrderCount(byte[] count) {
		m_IPFragRxOutOfOrderCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getIPFragRxOverlappedCount() {
		return m_IPFragRxOverlappedCount;
	}

	public void setIPFragRxOverlappedCount(byte[] count) {
		m_IPFragRxOverlappedCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPTxSegmentsCount() {
		return m_TCPTxSegmentsCount;
	}

	/**
	 * TCP segment counters decode the same way; a two-byte buffer {any, 0xFF} stores 255.
	 */
	public void setTCPTxSegmentsCount(byte[] count) {
		m_TCPTxSegmentsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPTxBytesCount() {
		return m_TCPTxBytesCount;
	}

	public void setTCPTxBytesCount(byte[] count) {
		m_TCPTxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxSegmentsCount() {
		return m_TCPRxSegmentsCount;
	}

	public void setTCPRxSegmentsCount(byte[] count) {
		m_TCPRxSegmentsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxBytesCount() {
		return m_TCPRxBytesCount;
	}

	public void setTCPRxBytesCount(byte[] count) {
		m_TCPRxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPReTxTimerExpiredCount() {
		return m_TCPReTxTimerExpiredCount;
	}

	public void setTCPReTxTimerExpiredCount(byte[] count) {
		m_TCPReTxTimerExpiredCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPPersistTimerExpiredCount() {
		return m_TCPPersistTimerExpiredCount;
	}

	public void setTCPPersistTimerExpiredCount(byte[] count) {
		m_TCPPersistTimerExpiredCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxPureACKCount() {
		return m_TCPRxPureACKCount;
	}

	/**
	 * Pure ACK counts take part in delta, equals and isNegative, while the plain ACK counts
	 * further down do not.
	 */
	public void setTCPRxPureACKCount(byte[] count) {
		m_TCPRxPureACKCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxDupACKCount() {
		return m_TCPRxDupACKCount;
	}

	public void setTCPRxDupACKCount(byte[] count) {
		m_TCPRxDupACKCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPTxPureACKCount() {
		return m_TCPTxPureACKCount;
	}

	public void setTCPTxPureACKCount(byte[] count) {
		m_TCPTxPureACKCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPTxDupACKCount() {
		return m_TCPTxDupACKCount;
	}

	public void setTCPTxDupACKCount(byte[] count) {
		m_TCPTxDupACKCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxErrorSegmentCount() {
		return m_TCPRxErrorSegmentCount;
	}

	public void setTCPRxErrorSegmentCount(byte[] count) {
		m_TCPRxErrorSegmentCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxOutOfOrderCount() {
		return m_TCPRxOutOfOrderCount;
	}

	public void setTCPRxOutOfOrderCount(byte[] count) {
		m_TCPRxOutOfOrderCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxWindowUpdateCount() {
		return m_TCPRxWindowUpdateCount;
	}

	public void setTCPRxWindowUpdateCount(byte[] count) {
		m_TCPRxWindowUpdateCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxWindowProbeCount() {
		return m_TCPRxWindowProbeCount;
	}

	public void setTCPRxWindowProbeCount(byte[] count) {
		m_TCPRxWindowProbeCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSITxPDUCount() {
		return m_iSCSITxPDUCount;
	}

	/**
	 * iSCSI PDU counts share the decoding and the limit of eight significant bytes after the
	 * first.
	 */
	public void setiSCSITxPDUCount(byte[] count) {
		m_iSCSITxPDUCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSITxBytesCount() {
		return m_iSCSITxBytesCount;
	}

	public void setiSCSITxBytesCount(byte[] count) {
		m_iSCSITxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSIRxPDUCount() {
		return m_iSCSIRxPDUCount;
	}

	public void setiSCSIRxPDUCount(byte[] count) {
		m_iSCSIRxPDUCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSIRxBytesCount() {
		return m_iSCSIRxBytesCount;
	}

	public void setiSCSIRxBytesCount(byte[] count) {
		m_iSCSIRxBytesCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSICompleteIOsCount() {
		return m_iSCSICompleteIOsCount;
	}

	public void setiSCSICompleteIOsCount(byte[] count) {
		m_iSCSICompleteIOsCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSIUnexpectedIORxCount() {
		return m_iSCSIUnexpectedIORxCount;
	}

	public void setiSCSIUnexpectedIORxCount(byte[] count) {
		m_iSCSIUnexpectedIORxCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSIFormatErrorCount() {
		return m_iSCSIFormatErrorCount;
	}

	public void setiSCSIFormatErrorCount(byte[] count) {
		m_iSCSIFormatErrorCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSIHeaderDigestCount() {
		return m_iSCSIHeaderDigestCount;
	}

	public void setiSCSIHeaderDigestCount(byte[] count) {
		m_iSCSIHeaderDigestCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSIDataDigestErrorCount() {
		return m_iSCSIDataDigestErrorCount;
	}

	public void setiSCSIDataDigestErrorCount(byte[] count) {
		m_iSCSIDataDigestErrorCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getiSCSISeqErrorCount() {
		return m_iSCSISeqErrorCount;
	}

	/**
	 * Last of the scalar setters used by the comparison branches.
	 */
	public void setiSCSISeqErrorCount(byte[] count) {
		m_iSCSISeqErrorCount = Byte2BigDecimal(count, count.length);
	}

	/**
	 * Every scalar starts at BigDecimal.ZERO, so the scalar branches of copy, delta, equals and
	 * isNegative never meet a null field. Setters and copy only assign non-null values.
	 */
	BigDecimal m_MACTxFramesCount = BigDecimal.ZERO;
	BigDecimal m_MACTxBytesCount = BigDecimal.ZERO;
	BigDecimal m_MACRxFramesCount = BigDecimal.ZERO;
	BigDecimal m_MACRxBytesCount = BigDecimal.ZERO;
	BigDecimal m_MACCRCErrorCount = BigDecimal.ZERO;
	BigDecimal m_MACEncodingErrorCount = BigDecimal.ZERO;
	BigDecimal m_IPTxPacketsCount = BigDecimal.ZERO;
	BigDecimal m_IPTxBytesCount = BigDecimal.ZERO;
	BigDecimal m_IPTxFragmentsCount = BigDecimal.ZERO;
	BigDecimal m_IPRxPacketsCount = BigDecimal.ZERO;
	BigDecimal m_IPRxBytesCount = BigDecimal.ZERO;
	BigDecimal m_IPRxFragmentsCount = BigDecimal.ZERO;
	BigDecimal m_IPDatagramReassemblyCount = BigDecimal.ZERO;
	BigDecimal m_IPRxPacketErrorCount = BigDecimal.ZERO;
	BigDecimal m_IPDatagramReassemTimeoutCount = BigDecimal.ZERO;
	BigDecimal m_IPFragRxOutOfOrderCount = BigDecimal.ZERO;
	BigDecimal m_IPFragRxOverlappedCount = BigDecimal.ZERO;
	BigDecimal m_TCPTxSegmentsCount = BigDecimal.ZERO;
	BigDecimal m_TCPTxBytesCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxSegmentsCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxBytesCount = BigDecimal.ZERO;
	BigDecimal m_TCPReTxTimerExpiredCount = BigDecimal.ZERO;
	BigDecimal m_TCPPersistTimerExpiredCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxPureACKCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxDupACKCount = BigDecimal.ZERO;
	BigDecimal m_TCPTxPureACKCount = BigDecimal.ZERO;
	BigDecimal m_TCPTxDupACKCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxErrorSegmentCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxOutOfOrderCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxWindowUpdateCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxWindowProbeCount = BigDecimal.ZERO;
	BigDecimal m_iSCSITxPDUCount = BigDecimal.ZERO;
	BigDecimal m_iSCSITxBytesCount = BigDecimal.ZERO;
	BigDecimal m_iSCSIRxPDUCount = BigDecimal.ZERO;
	BigDecimal m_iSCSIRxBytesCount = BigDecimal.ZERO;
	BigDecimal m_iSCSICompleteIOsCount = BigDecimal.ZERO;
	BigDecimal m_iSCSIUnexpectedIORxCount = BigDecimal.ZERO;
	BigDecimal m_iSCSIFormatErrorCount = BigDecimal.ZERO;
	BigDecimal m_iSCSIHeaderDigestCount = BigDecimal.ZERO;
	BigDecimal m_iSCSIDataDigestErrorCount = BigDecimal.ZERO;
	BigDecimal m_iSCSISeqErrorCount = BigDecimal.ZERO;
	/**
	 * Allocated by both constructors; whether entries are null depends on the constructor and the
	 * model, as described there.
	 */
	BigDecimal[] m_Stats4052;
	BigDecimal[] m_Stats4032;
	/**
	 * This default model string stays in place after the no-arg constructor until setBoardModel or
	 * copy replaces it.
	 */
	String m_HBAModel = "QLA4010";
	/**
	 * These six counters are read and written by their accessors and by copy only.
	 */
	BigDecimal m_IPv6RxPacketsCount = BigDecimal.ZERO;
	BigDecimal m_IPReassemblyErrorCount = BigDecimal.ZERO;
	BigDecimal m_TCPTimerExpiredCount = BigDecimal.ZERO;
	BigDecimal m_TCPRxACKCount = BigDecimal.ZERO;
	BigDecimal m_TCPTxACKCount = BigDecimal.ZERO;
	BigDecimal m_TCPWindowProbeUpdateCount = BigDecimal.ZERO;

	/**
	 * Plain getter; the value is never reduced by delta.
	 */
	public BigDecimal getIPReassemblyErrorCount() {
		return m_IPReassemblyErrorCount;
	}

	/**
	 * Decodes like every other setter and throws on a null array.
	 */
	public void setIPReassemblyErrorCount(byte[] count) {
		m_IPReassemblyErrorCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPTimerExpiredCount() {
		return m_TCPTimerExpiredCount;
	}

	/**
	 * Holds the absolute decoded value even after delta, since delta does not touch this field.
	 */
	public void setTCPTimerExpiredCount(byte[] count) {
		m_TCPTimerExpiredCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPRxACKCount() {
		return m_TCPRxACKCount;
	}

	/**
	 * Receive ACK count, stored apart from the pure and duplicate ACK counters that delta reduces.
	 */
	public void setTCPRxACKCount(byte[] count) {
		m_TCPRxACKCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPTxACKCount() {
		return m_TCPTxACKCount;
	}

	/**
	 * Transmit ACK count, also left out of delta, equals and isNegative.
	 */
	public void setTCPTxACKCount(byte[] count) {
		m_TCPTxACKCount = Byte2BigDecimal(count, count.length);
	}

	public BigDecimal getTCPWindowProbeUpdateCount() {
		return m_TCPWindowProbeUpdateCount;
	}

	/**
	 * Last setter. Like the others, it writes the scalar field whatever the model is.
	 */
	public void setTCPWindowProbeUpdateCount(byte[] count) {
		m_TCPWindowProbeUpdateCount = Byte2BigDecimal(count, count.length);
	}
}
