/*
 * Holds one NIC statistic for display: its name, display value, raw counter bytes, numeric id, a
 * graph icon and a short history of samples. The Integer constants are the ids passed in as the
 * statistic and returned to the parent panel when drawing a graph. getByteDataBigInteger turns the
 * raw little-endian bytes into a decimal number. addToHistory parses a value string and appends a
 * timestamped History entry. Clicking the icon, which exists only when a parent panel was given,
 * sends the history, name and id to that panel's drawGraph.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.rennemex.qms.hba.gwt.client.SkinConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NICStatistics {
	/**
	 * Equals 256^7 - 1, the result getByteDataBigInteger gives when all seven bytes it reads are
	 * 0xFF.
	 */
	public static final BigDecimal INVALID = new BigDecimal("72057594037927935");
	public final static int TYPE = 1;

	/**
	 * Ids for individual counters. The constructor stores one of them, and the click handler
	 * passes it back to the parent unchanged.
	 */
	public final static Integer TX_FRAMES_UCAST = new Integer(1);
	public final static Integer TX_FRAMES_MCAST = new Integer(2);
	public final static Integer TX_FRAMES_BCAST = new Integer(3);
	public final static Integer TX_BYTES_UCAST = new Integer(4);
	public final static Integer TX_BYTES_MCAST = new Integer(5);
	public final static Integer TX_BYTES_BCAST = new Integer(6);
	
	public final static Integer TX_OK = new Integer(7);
	public final static Integer TX_AVG_BF = new Integer(8);
	
	public final static Integer TX_CALLED = new Integer(9);
	public final static Integer TX_BYTES = new Integer(10);
	public final static Integer TX_DMAMAP_ERROR = new Integer(11);
	public final static Integer TX_ON = new Integer(12);
	public final static Integer TX_OFF = new Integer(13);
	
	public final static Integer RX_FRAMES_UCAST = new Integer(14);
	public final static Integer RX_FRAMES_MCAST = new Integer(15);
	public final static Integer RX_FRAMES_BCAST = new Integer(16);

	public final static Integer RX_BYTES_UCAST = new Integer(17);
	public final static Integer RX_BYTES_MCAST = new Integer(18);
	public final static Integer RX_BYTES_BCAST = new Integer(19);
	
	public final static Integer RX_OK = new Integer(20);
	public final static Integer RX_AVG_BF = new Integer(21);
	public final static Integer RX_NULL_BF = new Integer(22);
	public final static Integer RX_BYTES = new Integer(23);
	public final static Integer RX_DMAMAP_ERROR = new Integer(24);

	public final static Integer RX_ERROR_COUNT = new Integer(25);
	public final static Integer RX_ERROR_RESOURCE = new Integer(26);
	public final static Integer RX_LRO_BYTES = new Integer(27);
	public final static Integer RX_LRO_FRAMES = new Integer(28);
	public final static Integer RX_AVG_LRO_BF = new Integer(29);
	public final static Integer CNT_LSO_TX_OK = new Integer(30);
	public final static Integer CNT_LRO_SESSIONS = new Integer(31);

	public final static Integer CNT_SKB_ALLOC_FAILURE = new Integer(32);
	public final static Integer CNT_CSUMMED = new Integer(33);

	String name = null;
	String value = null;
	private byte[] rawValue = null;
	ComparableImage viewGraph = null;
	/**
	 * Keeps at most eleven samples, trimmed from the front by addToHistory.
	 */
	List<AbstractDataElement> historyList = new ArrayList<AbstractDataElement>();
	NICStatisticsTabPanel parent = null;
	
	
	/**
	 * @param rawValue the rawValue to set
	 */
	public void setRawValue(byte[] rawValue) {
		this.rawValue = rawValue;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	public String getValue() {
		return value;
	}

	/**
	 * @return the rawValue
	 */
	public byte[] getRawValue() {
		return rawValue;
	}
	
	/**
	 * The decoding loop uses only indexes 0 to 6. Index 7 is never read.
	 */
	static BigDecimal[] bigMultiplier = new BigDecimal[8]; 
	
	// powers of 256 used to assemble a little-endian counter
	static 
	{
		bigMultiplier[0] = new BigDecimal("1");
		bigMultiplier[1] = new BigDecimal("256");
		bigMultiplier[2] = new BigDecimal("65536");
		bigMultiplier[3] = new BigDecimal("16777216");
		bigMultiplier[4] = new BigDecimal("4294967296");
		bigMultiplier[5] = new BigDecimal("1099511627776");
		bigMultiplier[6] = new BigDecimal("281474976710656");
		bigMultiplier[7] = new BigDecimal("72057594037927936");
	}
	
	
	Integer statistic = null;

	
	/**
	 * clickHandler is a field initializer, so it is already set when this body runs and registers
	 * it on the icon.
	 */
	public NICStatistics(String name, Integer statistic, NICStatisticsTabPanel parent) {
		this.parent = parent;
		this.statistic = statistic;
		setName(name);
		viewGraph = new ComparableImage(SkinConstants.STATS_IMAGE
				.getUrl());
		viewGraph.setStyleName(".gwt-table-Icon");
		viewGraph.addClickHandler(clickHandler);
	}

	/**
	 * Creates no icon and no parent. getImage returns null and refreshGraph has no panel to call,
	 * so use this only where no graph is shown.
	 */
	public NICStatistics(String name, Integer statistic) {
		this.statistic = statistic;
		setName(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Adds each byte times 256^index. For example, {0x10, 0x01, 0, 0, 0, 0, 0} gives 16 + 1 * 256
	 * = 272. Any bytes after the seventh are ignored. With a short or null buffer, each failing
	 * index is caught and printed and adds nothing, so a null buffer yields 0.
	 */
	public static BigDecimal getByteDataBigInteger(byte[] buffer) {
		
		BigDecimal bigIntFinal = new BigDecimal("0");
		
		int count = 0;

		// only the low seven bytes are summed
		for (count = 0; count < 7 ; count++ ) {
			try {
				// Masking makes the signed byte unsigned, so -1 becomes 255 before it is
				// multiplied.
				String intStr = new Integer(buffer[count] & 0xFF).toString();

				BigDecimal bigInt = new BigDecimal(intStr);
				
				bigInt =  bigInt.multiply(bigMultiplier[count]);

				bigIntFinal = bigIntFinal.add(bigInt);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return(bigIntFinal);
	}
	
	/**
	 * Formats the decoded counter as a plain decimal string.
	 */
	static String getByteDataAsString(byte[] buffer) {
		return(String.valueOf(getByteDataBigInteger(buffer)));
	}

	/**
	 * @return the historyList
	 */
	public List<AbstractDataElement> getHistoryList() {
		return historyList;
	}

	/**
	 * @param historyList
	 *            the historyList to set
	 */
	public void setHistoryList(List<AbstractDataElement> historyList) {
		this.historyList = historyList;
	}

	/**
	 * @return the statistic
	 */
	public Integer getStatistic() {
		return statistic;
	}

	/**
	 * @param statistic
	 *            the statistic to set
	 */
	public void setStatistic(Integer statistic) {
		this.statistic = statistic;
	}

	/**
	 * A single timestamped sample used for graphing. It reports no thresholds and is never over
	 * one.
	 */
	public class History extends AbstractDataElement {

		Date timeStamp = null;
		long value = 0;

		public History(Date date, long value) {
			this.timeStamp = date;
			this.value = value;
		}

		/**
		 * @return the timeStamp
		 */
		public Date getTimeStamp() {
			return timeStamp;
		}

		/**
		 * @param timeStamp
		 *            the timeStamp to set
		 */
		public void setTimeStamp(Date timeStamp) {
			this.timeStamp = timeStamp;
		}

		/**
		 * @param value
		 *            the value to set
		 */
		public void setValue(long value) {
			this.value = value;
		}

		@Override
		public BigDecimal getValue() {
			// Converts the long exactly, with scale 0.
			return new BigDecimal(value);
		}

		@Override
		public BigDecimal getUpperThreshold() {
			return null;
		}

		@Override
		public BigDecimal getLowerThreshold() {
			return null;
		}
		
		@Override
		public boolean isOverThreshold() {
			return false;
		}
		
		@Override
		public String getTimeStampHour() {
			// The hour and seconds formats come from the AbstractDataElement side and are applied
			// to the stored timestamp.
			return(hourFormat.format(timeStamp));
		}
		
		@Override
		public String getTimeStampSeconds() {
			return(secFormat.format(timeStamp));
		}
		
		@Override
		public boolean isThresholdEnabled() {
			return false;
		}
		
		
	}

	public ComparableImage getImage() {
		return (viewGraph);
	}

	/**
	 * The size check runs before adding. At 10 entries nothing is removed and the list grows to
	 * 11. At 11, the oldest entry goes first, so the list stays at 11.
	 */
	public void addToHistory(String value) {
		if (historyList.size() > 10) {
			historyList.remove(0);
		}
		
		// Long.parseLong throws NumberFormatException on non-numeric or out-of-range text. Because
		// the trim above has already happened, the oldest sample can be lost even when no new one
		// is added.
		historyList.add(new History(new Date(), Long.parseLong(value)));
	}

	/**
	 * Reads parent when clicked. It is registered only by the constructor that sets parent.
	 */
	ClickHandler clickHandler = new ClickHandler() {
		public void onClick(ClickEvent event)
		{
			parent.drawGraph(getHistoryList(), getName() ,getStatistic());
		}
	};
	
	/**
	 * Redraws using the current history and name. Unlike the click path, it does not pass the
	 * statistic id.
	 */
	public void refreshGraph() {
		parent.refreshGraph(getHistoryList(), getName());
	}

}
