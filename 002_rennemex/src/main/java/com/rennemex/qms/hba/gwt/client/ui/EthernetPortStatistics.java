/*
 * Holds one Ethernet port counter for display: its name, a numeric code saying which counter it
 * is, its latest text value and raw bytes, and a short history of timestamped readings. The
 * constructor builds a stats icon. Clicking the icon asks the owning
 * EthernetPortStatisticsTabPanel to draw a graph from the history, name and code, and refreshGraph
 * asks the same panel to redraw from history and name. Readings arrive through addToHistory, which
 * trims the oldest entry. The static helpers turn raw little-endian counter bytes into a decimal
 * number or string using a shared power-of-256 table.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.rennemex.qms.hba.gwt.client.SkinConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EthernetPortStatistics {

    
	public static final int TYPE = 3;

		/**
		 * Counter codes, numbered one after another from 1 to 105. The one passed to the
		 * constructor is kept in statistic and handed to the parent's drawGraph on icon click, so
		 * the code chosen decides what the panel is told to graph.
		 */
		public static final Integer TXPKTS = 1;
		public static final Integer TXOCTETS = 2;
		public static final Integer TXMULTICASTPKTS = 3;
		public static final Integer TXBROADCASTPKTS = 4;
		public static final Integer TXUNICASTPKTS = 5;
		public static final Integer TXCONTROLPKTS = 6;
		public static final Integer TXPAUSEPKTS = 7;
		public static final Integer TXPKTS64OCTETS = 8;
		public static final Integer TXPKTS65TO127OCTETS = 9;
		public static final Integer TXPKTS128TO255OCTETS = 10;
		public static final Integer TXPKTS256TO511OCTETS = 11;
		public static final Integer TXPKTS512TO1023OCTETS = 12;
		public static final Integer TXPKTS1024TO1518OCTETS = 13;
		public static final Integer TXPKTS1519TOMAXOCTETS = 14;
		public static final Integer TXUNDERSIZEPKTS = 15;
		public static final Integer TXOVERSIZEPKTS = 16;
		public static final Integer RXOCTETS = 17;
		public static final Integer RXOCTETSOK = 18;
		public static final Integer RXPKTS = 19;
		public static final Integer RXPKTSOK = 20;
		public static final Integer RXBROADCASTPKTS = 21;
		public static final Integer RXMULTICASTPKTS = 22;
		public static final Integer RXUNICASTPKTS = 23;
		public static final Integer RXUNDERSIZEPKTS = 24;
		public static final Integer RXOVERSIZEPKTS = 25;
		public static final Integer RXJABBERPKTS = 26;
		public static final Integer RXUNDERSIZEFCSERRORPKTS = 27;
		public static final Integer RXDROPEVENTS = 28;
		public static final Integer RXFCSERRORPKTS = 29;
		public static final Integer RXALIGNERROR = 30;
		public static final Integer RXLENGTHERROR = 31;
		public static final Integer RXSYMBOLERROR = 32;
		public static final Integer RXINTERNALMACERROR = 33;
		public static final Integer RXPKTS64OCTETS = 34;
		public static final Integer RXPKTS65TO127OCTETS = 35;
		public static final Integer RXPKTS128TO255OCTETS = 36;
		public static final Integer RXPKTS256TO511OCTETS = 37;
		public static final Integer RXPKTS512TO1023OCTETS = 38;
		public static final Integer RXPKTS1024TO1518OCTETS = 39;
		public static final Integer RXPKTS1519TOMAXOCTETS = 40;
		public static final Integer RXCONTROLPKTS = 41;
		public static final Integer RXPAUSEPKTS = 42;
		public static final Integer TXCBFCPAUSEFRAMES0 = 43;
		public static final Integer TXCBFCPAUSEFRAMES1 = 44;
		public static final Integer TXCBFCPAUSEFRAMES2 = 45;
		public static final Integer TXCBFCPAUSEFRAMES3 = 46;
		public static final Integer TXCBFCPAUSEFRAMES4 = 47;
		public static final Integer TXCBFCPAUSEFRAMES5 = 48;
		public static final Integer TXCBFCPAUSEFRAMES6 = 49;
		public static final Integer TXCBFCPAUSEFRAMES7 = 50;
		public static final Integer TXFCOEPKTS = 51;
		public static final Integer TXMGMTPKTS = 52;
		public static final Integer RXCBFCPAUSEFRAMES0 = 53;
		public static final Integer RXCBFCPAUSEFRAMES1 = 54;
		public static final Integer RXCBFCPAUSEFRAMES2 = 55;
		public static final Integer RXCBFCPAUSEFRAMES3 = 56;
		public static final Integer RXCBFCPAUSEFRAMES4 = 57;
		public static final Integer RXCBFCPAUSEFRAMES5 = 58;
		public static final Integer RXCBFCPAUSEFRAMES6 = 59;
		public static final Integer RXCBFCPAUSEFRAMES7 = 60;
		public static final Integer RXFCOEPKTS = 61;
		public static final Integer RXMGMTPKTS = 62;
		public static final Integer RXNICFIFODROP = 63;
		public static final Integer RXFCOEFIFODROP = 64;
		public static final Integer RXMGMTFIFODROP = 65;
		public static final Integer RXPKTSPRIORITY0 = 66;
		public static final Integer RXPKTSPRIORITY1 = 67;
		public static final Integer RXPKTSPRIORITY2= 68;
		public static final Integer RXPKTSPRIORITY3= 69;
		public static final Integer RXPKTSPRIORITY4= 70;
		public static final Integer RXPKTSPRIORITY5= 71;
		public static final Integer RXPKTSPRIORITY6= 72;
		public static final Integer RXPKTSPRIORITY7= 73;
		public static final Integer RXOCTETSPRIORITY0= 74;
		public static final Integer RXOCTETSPRIORITY1= 75;
		public static final Integer RXOCTETSPRIORITY2= 76;
		public static final Integer RXOCTETSPRIORITY3= 77;
		public static final Integer RXOCTETSPRIORITY4= 78;
		public static final Integer RXOCTETSPRIORITY5= 79;
		public static final Integer RXOCTETSPRIORITY6= 80;
		public static final Integer RXOCTETSPRIORITY7= 81;
		public static final Integer TXPKTSPRIORITY0= 82;
		public static final Integer TXPKTSPRIORITY1= 83;
		public static final Integer TXPKTSPRIORITY2= 84;
		public static final Integer TXPKTSPRIORITY3= 85;
		public static final Integer TXPKTSPRIORITY4= 86;
		public static final Integer TXPKTSPRIORITY5= 87;
		public static final Integer TXPKTSPRIORITY6= 88;
		public static final Integer TXPKTSPRIORITY7= 89;
		public static final Integer TXOCTETSPRIORITY0= 90;
		public static final Integer TXOCTETSPRIORITY1= 91;
		public static final Integer TXOCTETSPRIORITY2= 92;
		public static final Integer TXOCTETSPRIORITY3= 93;
		public static final Integer TXOCTETSPRIORITY4= 94;
		public static final Integer TXOCTETSPRIORITY5= 95;
		public static final Integer TXOCTETSPRIORITY6= 96;
		public static final Integer TXOCTETSPRIORITY7= 97;
		public static final Integer RXPKTSDISCARDPRIORITY0= 98;
		public static final Integer RXPKTSDISCARDPRIORITY1= 99;
		public static final Integer RXPKTSDISCARDPRIORITY2= 100;
		public static final Integer RXPKTSDISCARDPRIORITY3= 101;
		public static final Integer RXPKTSDISCARDPRIORITY4= 102;
		public static final Integer RXPKTSDISCARDPRIORITY5= 103;
		public static final Integer RXPKTSDISCARDPRIORITY6= 104;
		public static final Integer RXPKTSDISCARDPRIORITY7= 105;

    
    /**
     * Keeps the caller's array reference, not a copy, so later changes to that array show through
     * getRawValue.
     */
    public void setRawValue(byte[] rawValue) {
		this.rawValue = rawValue;
	}
	/**
	 * Display label and latest formatted reading; the constructor sets the name, while value stays
	 * null until setValue is called.
	 */
	String name = null;
    String value = null;
	private byte[] rawValue = null;
    /**
     * Created in the constructor and returned by getImage; its click handler triggers the graph.
     */
    ComparableImage viewGraph = null;
    /**
     * Readings in insertion order, oldest at index 0. addToHistory removes from the front, and
     * this same list object is passed to the parent for drawing.
     */
    List<AbstractDataElement> historyList = new ArrayList<AbstractDataElement>();
    // Don't use this unless really necessary please
    EthernetPortStatisticsTabPanel parent = null;
    /**
     * Counter code, one of the constants above, forwarded by the click handler.
     */
    Integer statistic = null;

	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public byte[] getRawValue() {
		return rawValue;
	}

	/**
	 * Stores the parent and code before the icon exists. clickHandler is an instance field
	 * initializer, which Java runs before this body, so it is already non-null when attached
	 * below.
	 */
	public EthernetPortStatistics(String _name, Integer _statistic, EthernetPortStatisticsTabPanel parentTmp){
		this.parent = parentTmp;
		this.statistic = _statistic;
		setName(_name);
		viewGraph = new ComparableImage(SkinConstants.STATS_IMAGE.getUrl());
		viewGraph.setStyleName(".gwt-table-Icon");
		viewGraph.addClickHandler(clickHandler);
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

/**
 * Powers of 256: entry n holds 256^n, e.g. entry 2 is 65536, used as the weight of byte n.
 */
static BigDecimal[] bigMultiplier = new BigDecimal[8];
static{
	bigMultiplier[0] = new BigDecimal("1");
	bigMultiplier[1] = new BigDecimal("256");
	bigMultiplier[2] = new BigDecimal("65536");
	bigMultiplier[3] = new BigDecimal("16777216");
	bigMultiplier[4] = new BigDecimal("4294967296");
	bigMultiplier[5] = new BigDecimal("1099511627776");
	bigMultiplier[6] = new BigDecimal("281474976710656");
	bigMultiplier[7] = new BigDecimal("72057594037927936");
}
  // Bytes are little-endian: byte n is weighted by 256^n
  static BigDecimal getByteDataBigInteger(byte[] buffer)
  {
	  // Adds up in BigDecimal so that weights past the int range, such as 256^4, stay exact.
	  BigDecimal bigIntFinal = new BigDecimal("0");
	  // Reads byte positions 0 through 6. A shorter buffer throws inside the try, the exception is
	  // printed, and the missing positions add nothing, so a null buffer yields 0.
	  for(int count = 0; count < 7; ++count)
	  {
		  try{
			  
			  // Masking with 0xFF maps the signed byte to 0..255, so byte -1 counts as 255.
			  // Example: {0x10, 0x01, 0, 0, 0, 0, 0} gives 16*1 + 1*256 = 272.
			  String  intStr = new Integer ((buffer[count] & 0xFF)).toString();
			  BigDecimal bigInt = new BigDecimal(intStr);
			  bigInt = bigInt.multiply(bigMultiplier[count]);
			  bigIntFinal = bigIntFinal.add(bigInt);
		  }catch (Exception ex){
			  ex.printStackTrace();
		  }
	  }
    return bigIntFinal;
  }

  static String getByteDataAsString(byte[] buffer)
  {
	  // Decimal text of the same sum, e.g. "272" for the buffer traced above, since every term has
	  // scale 0.
	  return String.valueOf(getByteDataBigInteger(buffer));
  }
  
  /**
 * @return the historyList
 */
public List<AbstractDataElement> getHistoryList() {
	return historyList;
}
/**
 * @param historyList the historyList to set
 */
public void setHistoryList(List<AbstractDataElement> historyList) {
	this.historyList = historyList;
}
public Integer getStatistic() {
	return statistic;
}
public void setStatistic(Integer statistic) {
	this.statistic = statistic;
}

/**
 * One timestamped reading stored in historyList. As a non-static inner class, each instance keeps
 * a reference to its enclosing EthernetPortStatistics.
 */
public class History extends AbstractDataElement{
	Date timeStamp = null;
	long value = 0;
	public History(Date timeStamp, long value){
		this.timeStamp = timeStamp;
		this.value = value;
	}
	public Date getTimeStamp() {
		return timeStamp;
	}
	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(long value) {
		this.value = value;
	}
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ui.AbstractDataElement#getValue()
	 */
	public BigDecimal getValue() {
		// Wraps the stored long exactly; the value is the reading parsed in addToHistory.
		return new BigDecimal(value);
	}
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ui.AbstractDataElement#getUpperThreshold()
	 */
	public BigDecimal getUpperThreshold() {
		// History points carry no thresholds: both bounds are null and the flags below are false.
		return null;
	}
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ui.AbstractDataElement#getLowerThreshold()
	 */
	public BigDecimal getLowerThreshold() {
		return null;
	}
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ui.AbstractDataElement#isOverThreshold()
	 */
	public boolean isOverThreshold() {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ui.AbstractDataElement#getTimeStampHour()
	 */
	public String getTimeStampHour() {
		return hourFormat.format(timeStamp);
	}
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ui.AbstractDataElement#getTimeStampSeconds()
	 */
	public String getTimeStampSeconds() {
		return secFormat.format(timeStamp);
	}
	public boolean isThresholdEnabled() {
		return false;
	}
}
public ComparableImage getImage() {
	return viewGraph;
}
/**
 * Once the list holds more than 10 entries, one oldest entry is dropped before appending, so it
 * settles at 11: size 11 becomes 10, then 11 again. The value goes through Long.parseLong after
 * the removal, so a null or non-numeric value throws NumberFormatException with nothing added,
 * though the oldest entry may already be gone.
 */
public void addToHistory(String value) {
	if(historyList.size() > 10){
		historyList.remove(0);
	}
	historyList.add(new History(new Date(), Long.parseLong(value)));
}

/**
 * Sends the live history list, name and counter code to the parent given to the constructor.
 */
ClickHandler clickHandler = new ClickHandler(){
	public void onClick(ClickEvent event) {
		parent.drawGraph(getHistoryList(), getName(), getStatistic());
	}
};
/**
 * Redraws from history and name only, without the counter code that the click path sends.
 */
public void refreshGraph() {
	parent.refreshGraph(getHistoryList(), getName());
}
}
