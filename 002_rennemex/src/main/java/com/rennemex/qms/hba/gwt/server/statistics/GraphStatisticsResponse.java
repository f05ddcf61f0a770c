/*
 * Turns periodic FC, iSCSI and NIC statistics replies into bandwidth data points for a graph. Each
 * parse method picks the counter named by the request's stats filter, queues one number in that
 * protocol's buffer and calls merge. merge builds a point stamped HH:mm:ss from one value per
 * protocol that the request metadata enables and queues it in dataBuffer. iSCSI and NIC counters
 * are cumulative, so getIscsiStatistic and getNICStat turn them into per-second rates against a
 * last value and time stored per protocol and direction. pollDataPoints drains the queued points
 * for the caller.
 */
package com.rennemex.qms.hba.gwt.server.statistics;

import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.QLNICRxStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.QLNICTxStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.STATEntryNICPort;
import com.rennemex.qms.hba.gwt.client.rpc.fc.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.shared.BWUtilizationDataPoints;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatsFilter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class GraphStatisticsResponse implements StatisticsResponse {

	/**
	 * Points carry only hour, minute and second, so pollDataPoints treats two points made within
	 * the same second as duplicates.
	 */
	private SimpleDateFormat timeStampUIFormat;
	/**
	 * Each protocol buffer holds single numbers waiting to be paired by merge, and
	 * parseAndSetDataPoint discards negative entries.
	 */
	private Queue<Double> nicBuffer;
	private Queue<Double> fcBuffer;
	private Queue<Double> iscsiBuffer;
	private Queue<BWUtilizationDataPoints> dataBuffer;
	private LogStatisticsRequest request;

	// Ethernet Fields
	private BigDecimal lastTxOkValue = new BigDecimal(0);
	private BigDecimal lastRxOkValue = new BigDecimal(0);
	private Date lastTimeStampNICTx;
	private Date lastTimeStampNICRx;

	// Iscsi Fields
	private BigDecimal lastTxIscsiValue = new BigDecimal(0);
	private BigDecimal lastRxIscsiValue = new BigDecimal(0);
	private Date lastTimeStampIscsiTx;
	private Date lastTimeStampIscsiRx;

	public GraphStatisticsResponse(
			LogStatisticsRequest request) {
		this.timeStampUIFormat = new SimpleDateFormat("HH:mm:ss");
		this.nicBuffer = new LinkedList<Double>();
		this.fcBuffer = new LinkedList<Double>();
		this.iscsiBuffer = new LinkedList<Double>();
		this.dataBuffer = new LinkedList<BWUtilizationDataPoints>();
		this.request = request;
	}

	/**
	 * Consumes one value from each enabled protocol's buffer only when all of them have data,
	 * which keeps the protocols aligned sample by sample. When FC is enabled, a point is queued
	 * whenever fcBuffer is non-empty, even if NIC or iSCSI data is still missing and no field was
	 * set. When NIC is the first enabled protocol, the same holds for nicBuffer. pollDataPoints
	 * then drops points that fail isValid.
	 */
	public synchronized void merge() {

		Date timeStamp = new Date();
		BWUtilizationDataPoints dataPoint = new BWUtilizationDataPoints(request
				.getMetadata().hasNIC(), request.getMetadata().hasFC(), request
				.getMetadata().hasISCSI());
		dataPoint.setTimeStamp(timeStampUIFormat.format(timeStamp));

		// check which adapter is setup
		if (request.getMetadata().hasFC()) {

			// has fc
			if (fcBuffer.size() > 0) {

				// has NIC as well
				if (request.getMetadata().hasNIC()) {

					if (nicBuffer.size() > 0) {

						// has ISCSI as well
						if (request.getMetadata().hasISCSI()) {

							// For example, with all three protocols enabled and queues holding 2
							// FC, 1 NIC and 0 iSCSI values, nothing is consumed until an iSCSI
							// value arrives.
							if (iscsiBuffer.size() > 0) {

								dataPoint.setFcoe(parseAndSetDataPoint(fcBuffer));
								dataPoint.setIscsi(parseAndSetDataPoint(iscsiBuffer));
								dataPoint.setNic(parseAndSetDataPoint(nicBuffer));
								
							}

						} else {

							dataPoint.setFcoe(parseAndSetDataPoint(fcBuffer));
							dataPoint.setNic(parseAndSetDataPoint(nicBuffer));

						}

					}

				} else {

					// has ISCSI as well
					if (request.getMetadata().hasISCSI()) {

						if (iscsiBuffer.size() > 0) {

							dataPoint.setFcoe(parseAndSetDataPoint(fcBuffer));
							dataPoint.setIscsi(parseAndSetDataPoint(iscsiBuffer));

						}

					} else {

						dataPoint.setFcoe(parseAndSetDataPoint(fcBuffer));

					}

				}

				dataBuffer.add(dataPoint);
			}

		} else {

			// has NIC
			if (request.getMetadata().hasNIC()) {

				if (nicBuffer.size() > 0) {

					// has ISCSI as well
					if (request.getMetadata().hasISCSI()) {

						if (iscsiBuffer.size() > 0) {

							dataPoint.setIscsi(parseAndSetDataPoint(iscsiBuffer));
							dataPoint.setNic(parseAndSetDataPoint(nicBuffer));
						}
					} else {

						dataPoint.setNic(parseAndSetDataPoint(nicBuffer));
					}

					dataBuffer.add(dataPoint);

				}

			} else {

				// has ISCSI only
				if (request.getMetadata().hasISCSI()) {

					if (iscsiBuffer.size() > 0) {

						dataPoint.setIscsi(parseAndSetDataPoint(iscsiBuffer));

						dataBuffer.add(dataPoint);
					}
				}
			}

		}

	}

	/**
	 * Removes entries from the head until it takes a non-negative one, which it returns; any
	 * negatives before it are discarded. For [-1.0, 42.0, 7.0] it returns 42.0 and leaves [7.0].
	 * If every entry is negative, the queue empties and the last negative is returned; an empty
	 * queue gives -1.
	 */
	public double parseAndSetDataPoint(Queue<Double> buffer) {

		Iterator<Double> qItr = buffer.iterator();

		double value = -1;

		while (qItr.hasNext()) {

			
			value = qItr.next();
			
			
			if (value >= 0) {
				qItr.remove();
				break;
			}
			
			qItr.remove();
		}

		return value;

	}

	/**
	 * This getter and setLastValidValue take (isTx, isNIC), while the timestamp getter and setter
	 * take (isNIC, isTx).
	 */
	public BigDecimal getLastValidValue(boolean isTx, boolean isNIC) {

		if (isNIC) {

			if (isTx)
				return lastTxOkValue;
			else
				return lastRxOkValue;

		} else {

			if (isTx)
				return lastTxIscsiValue;
			else
				return lastRxIscsiValue;

		}

	}

	public Date getLastSavedTimeStamp(boolean isNIC, boolean isTx) {

		if (isNIC) {

			if (isTx)
				return lastTimeStampNICTx;
			else
				return lastTimeStampNICRx;

		} else {

			if (isTx)
				return lastTimeStampIscsiTx;
			else
				return lastTimeStampIscsiRx;

		}

	}

	public void setLastValidValue(boolean isTx, boolean isNIC, BigDecimal value) {

		if (isNIC) {

			if (isTx)
				lastTxOkValue = value;
			else
				lastRxOkValue = value;

		} else {

			if (isTx)
				lastTxIscsiValue = value;
			else
				lastRxIscsiValue = value;

		}

	}

	public void setLastSavedTimeStamp(boolean isNIC, boolean isTx, Date date) {

		if (isNIC) {

			if (isTx)
				lastTimeStampNICTx = date;
			else
				lastTimeStampNICRx = date;

		} else {

			if (isTx)
				lastTimeStampIscsiTx = date;
			else
				lastTimeStampIscsiRx = date;

		}

	}

	/**
	 * These synchronize on this, the same lock that merge and pollDataPoints use. The parse
	 * methods first hold the buffer's own monitor and then take this.
	 */
	private synchronized void addNicResponse(Double value) {

		this.nicBuffer.add(value);
	}

	private synchronized void addFCResponse(Double value) {
		this.fcBuffer.add(value);
	}

	private synchronized void addISCSIResponse(Double value) {
		this.iscsiBuffer.add(value);
	}

	/**
	 * A null reply still queues 0.0, so merge gets an FC value for that poll.
	 */
	@Override
	public void parseFCResponse(STATEntry response) {

		synchronized (fcBuffer) {

			if (response != null) {

				// filtering
				addFCResponse(filterFCStats(response));

			} else
				addFCResponse(0.0);

			merge();

		}

	}

	/**
	 * Compares each filter name, ignoring case, with the declared field names of the reply and
	 * reads a matching field with getDouble. The break leaves only the field loop, so when several
	 * filter names match, the last match wins. A reflection failure is printed, and the value read
	 * so far, 0.0 at the start, is returned.
	 */
	private Double filterFCStats(STATEntry response) {

		Double val = 0.0;

		try {

			Field[] fields = response.getClass().getDeclaredFields();
			
			LogStatsFilter filter = request.getStatsFilter();

			for (int index = 0; index < filter.countFCStats(); index++) {

				for (int fieldIndex = 0; fieldIndex < fields.length; fieldIndex++) {

					if (filter.getFCStatFilter(index) != null
							&& filter.getFCStatFilter(index)
									.equalsIgnoreCase(fields[fieldIndex].getName())) {

						val = fields[fieldIndex].getDouble(response);
						break;

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return val;
	}

	/**
	 * Reads the matched field of response.value as an array and copies its first eight bytes. It
	 * treats the stat as transmit when its display name contains "Tx". The rate from
	 * getIscsiStatistic is queued, while a null reply or no match queues 0.0. A later matching
	 * filter overwrites an earlier one.
	 */
	@Override
	public void parseISCSIResponse(PSTATEntryExtendedV3 response) {

		synchronized (iscsiBuffer) {

			double val = 0.0;

			if (response != null) {

				if (response.value != null) {

					try {
						
						LogStatsFilter filter = request.getStatsFilter();

						Field[] fields = response.value.getClass().getDeclaredFields();

						for (int index = 0; index < filter.countISCSIStats(); index++) {

							for (int fieldIndex = 0; fieldIndex < fields.length; fieldIndex++) {

								if (filter.getIscsiStatFilter(index) != null
										&& filter.getIscsiStatFilter(index)
												.equalsIgnoreCase(fields[fieldIndex].getName())) {

									byte[] value = new byte[8];

									for (int i = value.length - 1; i >= 0; i--)
										value[i] = Array
												.getByte(fields[fieldIndex]
														.get(response.value), i);

									boolean isTx = filter.getIscsiStatName(index)
											.contains("Tx");

									val = getIscsiStatistic(value,
											value.length, isTx).doubleValue();

									break;
								}
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			addISCSIResponse(val);

			merge();
		}

	}

	/**
	 * Turns a cumulative counter into a per-second rate for one direction. The first call only
	 * records the time and returns INVALID_BIGDECIMAL. While the stored value is not positive,
	 * each call stores the new value and time, then returns INVALID_BIGDECIMAL for a positive
	 * reading or else the reading itself.
	 */
	public BigDecimal getIscsiStatistic(byte[] buffer, int length, boolean isTx) {

		BigDecimal valueAsBigDecimal = LogStatisticsUtil.Byte2BigDecimal(
				buffer, length);

		Date timeStampIscsi = getLastSavedTimeStamp(false, isTx);

		if (timeStampIscsi == null) {
			timeStampIscsi = new Date();
			setLastSavedTimeStamp(false, isTx, timeStampIscsi);
			return BWUtilizationDataPoints.INVALID_BIGDECIMAL;
		} else {
			BigDecimal lastValidValue = getLastValidValue(isTx, false);

			float timeDiff = 0;
			Date now = new Date();
			long current = valueAsBigDecimal.longValue();

			if (lastValidValue.longValue() > 0) {
				// Counts whole seconds: the millisecond difference is divided as a long before
				// being assigned to the float, so a 1.9 s gap counts as 1.
				timeDiff = ((now.getTime() - timeStampIscsi.getTime()) / 1000);
				current = valueAsBigDecimal.subtract(lastValidValue).longValue();

				// Example: stored 1,000,000 and a reading of 1,600,000 thirty seconds later give
				// 600,000 / 30 = 20,000, truncated to long, and the baseline moves forward. A
				// positive delta within the same second returns INVALID_BIGDECIMAL, and a zero or
				// negative delta is returned as is; in both cases the baseline stays.
				if (current > 0 && timeDiff > 0) {

					current = (long) (current / timeDiff);

					setLastSavedTimeStamp(false, isTx, now);
					setLastValidValue(isTx, false, valueAsBigDecimal);
					return new BigDecimal(current);
				} else {

					return ((current > 0) ? BWUtilizationDataPoints.INVALID_BIGDECIMAL
							: new BigDecimal(current));
				}
			} else {
				setLastSavedTimeStamp(false, isTx, now);
				setLastValidValue(isTx, false, valueAsBigDecimal);
				return ((current > 0) ? BWUtilizationDataPoints.INVALID_BIGDECIMAL
						: new BigDecimal(current));
			}
		}
	}

	/**
	 * Queues the larger of the transmit and receive rates; with a null reply or value, both stay
	 * 0.0 and 0.0 is queued.
	 */
	@Override
	public void parseNICResponse(PReturnNICStats response) {

		synchronized (nicBuffer) {

			Double tx = 0.0;
			Double rx = 0.0;

			if (response != null) {

				if (response.value != null) {

					STATEntryNICPort nicStats = response.value.NICStats;

					// The same NIC filter list is searched in both the Tx and Rx field sets, so a
					// name found in only one class leaves the other direction at 0.0.
					tx = filterNICStatsTx(nicStats.txs);
					rx = filterNICStatsRx(nicStats.rxs);

				}
			}
			addNicResponse((tx.compareTo(rx) > 0 ? tx : rx));

			merge();

		}

	}

	/**
	 * Each matching filter calls getNICStat, which may move the shared Tx baseline. Several
	 * matches are therefore computed against successively updated baselines, and the last result
	 * is kept.
	 */
	private Double filterNICStatsTx(QLNICTxStats txs) {

		Double val = 0.0;

		try {

			Field[] fields = txs.getClass().getDeclaredFields();
			
			LogStatsFilter filter = request.getStatsFilter();			

			for (int index = 0; index < filter.countNICStats(); index++) {

				for (int fieldIndex = 0; fieldIndex < fields.length; fieldIndex++) {

					if (filter.getNICStatFilter(index) != null
							&& filter.getNICStatFilter(index)
									.equalsIgnoreCase(fields[fieldIndex].getName())) {

						byte[] value = new byte[8];

						for (int i = value.length - 1; i >= 0; i--)
							value[i] = Array.getByte(fields[fieldIndex].get(txs),
									i);

						val = getNICStat(value, true);

						break;
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return val;

	}

	/**
	 * Uses the same rate scheme as getIscsiStatistic, but in double without truncation. A reading
	 * equal to LogStatisticsUtil.INVALID is rejected first, without touching the stored value or
	 * time.
	 */
	public Double getNICStat(byte[] raw, boolean isTx) {

		BigDecimal value = LogStatisticsUtil.getByteDataBigInteger(raw);

		if (value.compareTo(LogStatisticsUtil.INVALID) == 0) {
			return BWUtilizationDataPoints.INVALID_DOUBLE;

		}

		Date timeStampNIC = getLastSavedTimeStamp(true, isTx);

		if (timeStampNIC == null) {
			timeStampNIC = new Date();
			setLastSavedTimeStamp(true, isTx, timeStampNIC);
			return BWUtilizationDataPoints.INVALID_DOUBLE;
		} else {
			BigDecimal lastValidValue = getLastValidValue(isTx, true);

			float timeDiff = 0;
			Date now = new Date();
			double current = value.doubleValue();

			if (lastValidValue.longValue() > 0) {
				timeDiff = ((now.getTime() - timeStampNIC.getTime()) / 1000);
				// For example, a counter 5,000,000 higher after 10 whole seconds gives 500,000.0.
				current = value.subtract(lastValidValue).doubleValue();

				if (current > 0 && timeDiff > 0) {

					current /= timeDiff;
					setLastSavedTimeStamp(true, isTx, now);
					setLastValidValue(isTx, true, value);
					return current;
				} else {

					return ((current > 0) ? BWUtilizationDataPoints.INVALID_DOUBLE
							.doubleValue() : current);
				}
			} else {
				setLastSavedTimeStamp(true, isTx, now);
				setLastValidValue(isTx, true, value);
				return ((current > 0) ? BWUtilizationDataPoints.INVALID_DOUBLE
						.doubleValue() : current);
			}
		}
	}

	/**
	 * Mirrors filterNICStatsTx over the receive fields, reading and updating the Rx baseline.
	 */
	private Double filterNICStatsRx(QLNICRxStats rxs) {

		Double val = 0.0;

		try {

			Field[] fields = rxs.getClass().getDeclaredFields();
			
			LogStatsFilter filter = request.getStatsFilter();			

			for (int index = 0; index < filter.countNICStats(); index++) {

				for (int fieldIndex = 0; fieldIndex < fields.length; fieldIndex++) {

					if (filter.getNICStatFilter(index) != null
							&& filter.getNICStatFilter(index)
									.equalsIgnoreCase(fields[fieldIndex].getName())) {

						byte[] value = new byte[8];

						for (int i = value.length - 1; i >= 0; i--)
							value[i] = Array.getByte(fields[fieldIndex].get(rxs),
									i);

						val = getNICStat(value, false);
						break;
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * This response supplies no raw bytes; its output comes through pollDataPoints.
	 */
	@Override
	public byte[] getData() {
		return null;
	}

	/**
	 * Takes points off the head of dataBuffer, keeps valid ones whose time text differs from the
	 * last kept point, and stops after five are kept or the queue empties. Skipped points are
	 * removed too. Example: points stamped 10:00:01, 10:00:01 and 10:00:02 yield two points and
	 * leave an empty queue.
	 */
	@Override
	public synchronized List<BWUtilizationDataPoints> pollDataPoints() {

		List<BWUtilizationDataPoints> dataPoints = new ArrayList<BWUtilizationDataPoints>();
		Iterator<BWUtilizationDataPoints> qItr = dataBuffer.iterator();
		BWUtilizationDataPoints dataPoint;

		// Remove same ts
		String timeStamp = "";

		while (qItr.hasNext()) {

			dataPoint = dataBuffer.poll();

			if (dataPoint.isValid() && !timeStamp.equals(dataPoint.getTimeStamp())) {

				dataPoints.add(dataPoint);

				timeStamp = dataPoint.getTimeStamp();

			}

			if (dataPoints.size() == 5)
				break;


		}

		return dataPoints;
	}
}
