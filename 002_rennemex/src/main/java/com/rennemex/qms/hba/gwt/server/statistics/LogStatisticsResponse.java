/*
 * Builds an in-memory CSV log of adapter statistics for one request. The constructor writes a
 * header block of adapter details and column names. Each parse call then takes one NIC, FC or
 * iSCSI sample and keeps only the values the request's filter names, matching them by reflection
 * against the sample's declared field names, ignoring case. The result is queued per protocol as a
 * comma-separated string. After every parse, merge writes one timestamped row once every protocol
 * enabled in the metadata has a queued string, and getData returns all text written so far.
 */
package com.rennemex.qms.hba.gwt.server.statistics;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.QLNICCounters;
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
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class LogStatisticsResponse implements IsSerializable, StatisticsResponse{

	/**
	 * Supplies the metadata (which of FC, NIC and iSCSI are enabled, plus host and adapter
	 * details) and the stats filter. It is assigned before addFileHeader runs, because the header
	 * reads both.
	 */
	private LogStatisticsRequest request ;
	public static final String COMMA_SEPARATOR = "," ;
	public static final String NEWLINE = "\r\n" ;
	public static final String NOT_FOUND = "0" ;
	public static final String NIC_PREFIX = "nic-" ;
	public static final String FC_PREFIX = "fc-" ;
	public static final String ISCSI_PREFIX = "iscsi-" ;
	
	/**
	 * One FIFO per protocol holds filtered strings not yet merged into a row. They are touched
	 * only inside synchronized methods.
	 */
	private Queue<String> nicBuffer = new LinkedList<String>() ;
	private Queue<String> fcBuffer = new LinkedList<String>() ;
	private Queue<String> iscsiBuffer = new LinkedList<String>() ;
	
	/**
	 * Holds the header followed by every merged row, each line ending in CRLF.
	 */
	private StringBuffer mergedBuffer =  new StringBuffer() ;
	/**
	 * Day-month-year date with millisecond time, used for the first column of each row.
	 */
	private SimpleDateFormat timeStampFormat =  new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS") ;
	
	public LogStatisticsResponse(LogStatisticsRequest request){
		this.request = request ;
		// Written at construction so the header always comes before any row.
		addFileHeader() ;
	}
	
	private synchronized void addNicResponse(String commaSeparatedFilteredString){
		nicBuffer.add(commaSeparatedFilteredString) ;
		
	}
	private synchronized void addFCResponse(String commaSeparatedFilteredString){
		fcBuffer.add(commaSeparatedFilteredString) ;
		
	}
	private synchronized void addISCSIResponse(String commaSeparatedFilteredString){
		iscsiBuffer.add(commaSeparatedFilteredString) ;
		
	}


	/**
	 * Appends at most one row per call, taking one string from each enabled protocol's queue in
	 * FC, NIC, iSCSI order to match the header. For example, with FC and NIC enabled, a first FC
	 * sample leaves the FC queue at 1 and the NIC queue at 0, so nothing is written. The next NIC
	 * sample makes both 1, so the row "time,fc…,nic…" is appended and both queues empty again.
	 */
	public synchronized void merge(){
		// The timestamp is the time of merging, not of the samples.
		Date timeStamp = new Date() ;
		if(request.getMetadata().hasFC()){
			// If any enabled protocol has nothing queued, nothing is polled or written, so earlier
			// strings wait for the slower protocols.
			if(fcBuffer.size()>0){
				if(request.getMetadata().hasNIC()){
					if(nicBuffer.size()>0){
						if(request.getMetadata().hasISCSI()){
							if(iscsiBuffer.size()>0){
								mergedBuffer.append(timeStampFormat.format(timeStamp)) ;
								mergedBuffer.append(COMMA_SEPARATOR) ;
								mergedBuffer.append(fcBuffer.poll()) ;
								mergedBuffer.append(COMMA_SEPARATOR) ;
								mergedBuffer.append(nicBuffer.poll()) ;
								mergedBuffer.append(COMMA_SEPARATOR) ;
								mergedBuffer.append(iscsiBuffer.poll()) ;
								mergedBuffer.append(NEWLINE) ;
							}
						}else{
							mergedBuffer.append(timeStampFormat.format(timeStamp)) ;
							mergedBuffer.append(COMMA_SEPARATOR) ;
							mergedBuffer.append(fcBuffer.poll()) ;
							mergedBuffer.append(COMMA_SEPARATOR) ;
							mergedBuffer.append(nicBuffer.poll()) ;
							mergedBuffer.append(NEWLINE) ;
						}
					}
				}else{
					// has no NIC
					if(request.getMetadata().hasISCSI()){
						if(iscsiBuffer.size()>0){
							mergedBuffer.append(timeStampFormat.format(timeStamp)) ;
							mergedBuffer.append(COMMA_SEPARATOR) ;
							mergedBuffer.append(fcBuffer.poll()) ;
							mergedBuffer.append(COMMA_SEPARATOR) ;
							mergedBuffer.append(iscsiBuffer.poll()) ;
							mergedBuffer.append(NEWLINE) ;
						}
					}else{
						// FC only: each FC sample becomes a row at once.
						mergedBuffer.append(timeStampFormat.format(timeStamp)) ;
						mergedBuffer.append(COMMA_SEPARATOR) ;
						mergedBuffer.append(fcBuffer.poll()) ;
						mergedBuffer.append(NEWLINE) ;
					}
					
				}
			}
		}else{
			//has no FC
			if(request.getMetadata().hasNIC()){
				if(nicBuffer.size()>0){
					if(request.getMetadata().hasISCSI()){
						if(iscsiBuffer.size()>0){
							mergedBuffer.append(timeStampFormat.format(timeStamp)) ;
							mergedBuffer.append(COMMA_SEPARATOR) ;
							mergedBuffer.append(nicBuffer.poll()) ;
							mergedBuffer.append(COMMA_SEPARATOR) ;
							mergedBuffer.append(iscsiBuffer.poll()) ;
							mergedBuffer.append(NEWLINE) ;
						}
					}else{
						mergedBuffer.append(timeStampFormat.format(timeStamp)) ;
						mergedBuffer.append(COMMA_SEPARATOR) ;
						mergedBuffer.append(nicBuffer.poll()) ;
						mergedBuffer.append(NEWLINE) ;
					}
				}
			}else{
				if(request.getMetadata().hasISCSI()){
					if(iscsiBuffer.size()>0){
						mergedBuffer.append(timeStampFormat.format(timeStamp)) ;
						mergedBuffer.append(COMMA_SEPARATOR) ;
						mergedBuffer.append(iscsiBuffer.poll()) ;
						mergedBuffer.append(NEWLINE) ;
					}
				}
			}
		}
	}


	
	/**
	 * A null response or null value is ignored and queues nothing. Otherwise the filtered string
	 * is queued and merge is tried.
	 */
	public void parseNICResponse(PReturnNICStats response) {
		String data = null ;
		if(response != null && response.value != null){
			STATEntryNICPort nicStats = response.value.NICStats ;
			data = filterNICStats(nicStats.txs, nicStats.rxs, nicStats.ctrs) ;
			addNicResponse(data) ;
			merge() ;
		}
	}

	/**
	 * Columns follow the filter order within each of tx, rx and counters; the non-empty parts are
	 * joined with a single comma between them.
	 */
	private String filterNICStats(QLNICTxStats txs, QLNICRxStats rxs, QLNICCounters ctrs){
		StringBuffer line = new StringBuffer() ;
		appendNICPart(line, filterNICStatsTx(txs)) ;
		appendNICPart(line, filterNICStatsRx(rxs)) ;
		appendNICPart(line, filterNICStatsCtrs(ctrs)) ;
		
		return line.toString() ;
		
	}
	
	/**
	 * Drops one leading comma and skips empty parts, so the joined line has no doubled or leading
	 * comma. For example, with filter [a,b,c], where a is a tx field and b and c are rx fields, tx
	 * gives "A" and rx gives ",B,C", and the result is "A,B,C".
	 */
	private static void appendNICPart(StringBuffer line, String part){
		if(part.startsWith(COMMA_SEPARATOR))
			part = part.substring(COMMA_SEPARATOR.length()) ;
		if(part.length() == 0)
			return ;
		if(line.length() > 0)
			line.append(COMMA_SEPARATOR) ;
		line.append(part) ;
	}
	
	private String filterNICStatsTx(QLNICTxStats txs){
		StringBuffer line = new StringBuffer() ;
		try{
			Field[] fields = txs.getClass().getDeclaredFields() ;
			LogStatsFilter filter = request.getStatsFilter() ;
			
			// For each filter entry in order, the first declared field whose name matches it
			// ignoring case is read. Entries naming no field of this class add nothing. A comma
			// precedes every match except one at filter position 0.
			for(int index=0 ; index< filter.countNICStats() ; index++)	
				for(int fieldIndex = 0 ; fieldIndex<fields.length ; fieldIndex ++)	
					if((filter.getNICStatFilter(index) != null) && filter.getNICStatFilter(index).equalsIgnoreCase(fields[fieldIndex].getName())){
						if(index != 0)
							line.append(COMMA_SEPARATOR) ;
						// The field is read as an array of at least 8 bytes. Any reflection or
						// index exception goes to the catch, which returns the columns gathered so
						// far.
						int length = 8 ;
						byte[] value = new byte[length] ;
						for(int i = length-1 ; i>=0 ; i--){
							value[i] = Array.getByte(fields[fieldIndex].get(txs), i) ;
						}	
						line.append(getNICStatAsString(value)) ;
						break ;
					}
		}catch(Exception e){
			e.printStackTrace() ;
		}
		return line.toString() ;
		
	}
	
	/**
	 * Same matching as filterNICStatsTx, against the declared fields of the rx statistics.
	 */
	private String filterNICStatsRx(QLNICRxStats rxs){
		StringBuffer line = new StringBuffer() ;
		try{
			Field[] fields = rxs.getClass().getDeclaredFields() ;
			LogStatsFilter filter = request.getStatsFilter() ;
			
			for(int index=0 ; index< filter.countNICStats() ; index++)	
				for(int fieldIndex = 0 ; fieldIndex<fields.length ; fieldIndex ++)	
					if((filter.getNICStatFilter(index) != null) && filter.getNICStatFilter(index).equalsIgnoreCase(fields[fieldIndex].getName())){
						if(index != 0)
							line.append(COMMA_SEPARATOR) ;
						int length = 8 ;
						byte[] value = new byte[length] ;
						for(int i = length-1 ; i>=0 ; i--){
							value[i] = Array.getByte(fields[fieldIndex].get(rxs), i) ;
						}	
						line.append(getNICStatAsString(value)) ;
						break ;
					}
		}catch(Exception e){
			e.printStackTrace() ;
		}
		return line.toString() ;
		
	}
	
	/**
	 * Same matching as filterNICStatsTx, against the declared fields of the counters.
	 */
	private String filterNICStatsCtrs(QLNICCounters ctrs){
		StringBuffer line = new StringBuffer() ;
		try{
			Field[] fields = ctrs.getClass().getDeclaredFields() ;
			LogStatsFilter filter = request.getStatsFilter() ;
			
			for(int index=0 ; index< filter.countNICStats() ; index++)	
				for(int fieldIndex = 0 ; fieldIndex<fields.length ; fieldIndex ++)	
					if((filter.getNICStatFilter(index) != null) && filter.getNICStatFilter(index).equalsIgnoreCase(fields[fieldIndex].getName())){
						if(index != 0)
							line.append(COMMA_SEPARATOR) ;
						int length = 8 ;
						byte[] value = new byte[length] ;
						for(int i = length-1 ; i>=0 ; i--){
							value[i] = Array.getByte(fields[fieldIndex].get(ctrs), i) ;
						}	
						line.append(getNICStatAsString(value)) ;
						break ;
					}
		}catch(Exception e){
			e.printStackTrace() ;
		}
		return line.toString() ;
		
	}
	
	/**
	 * A null response is ignored. Otherwise one filtered FC string is queued and merge is tried.
	 */
	public void parseFCResponse(STATEntry response) {
		String data = null ;
		if(response != null ){
			data = filterFCStats(response) ;
			addFCResponse(data) ;
			merge() ;
		}
		
	}

	/**
	 * FC fields are read as int. A comma follows each match unless the filter entry is the last
	 * one, and an exception returns the partial line.
	 */
	private String filterFCStats(STATEntry response){
		StringBuffer line = new StringBuffer() ;
		try{
			Field[] fields = response.getClass().getDeclaredFields() ;
			LogStatsFilter filter = request.getStatsFilter() ;
			
			for(int index=0 ; index< filter.countFCStats() ; index++)	
				for(int fieldIndex = 0 ; fieldIndex<fields.length ; fieldIndex ++)	
					if((filter.getFCStatFilter(index) != null) && filter.getFCStatFilter(index).equalsIgnoreCase(fields[fieldIndex].getName())){
						// The metadata decides, per stat name, whether the raw int is passed
						// through convert before it is written.
						if(request.getMetadata().shouldConvert(filter.getFCStatFilter(index))){
							line.append(request.getMetadata().convert(fields[fieldIndex].getInt(response))) ;
						}else{
							line.append(fields[fieldIndex].getInt(response)) ;
						}
						if(index != filter.countFCStats()-1)
							line.append(COMMA_SEPARATOR) ;
						break ;
					}
		}catch(Exception e){
			e.printStackTrace() ;
		}
		return line.toString() ;
		
	}

	/**
	 * Filters the extended iSCSI stats the same way, but a filter entry that matches no field
	 * appends ",0" in its place. The line is queued and merged even when an exception cut it
	 * short.
	 */
	public void parseISCSIResponse(PSTATEntryExtendedV3 response) {
		if(response != null && response.value != null){
			StringBuffer line = new StringBuffer() ;
			try{
				LogStatsFilter filter = request.getStatsFilter() ;
				Field[] fields = response.value.getClass().getDeclaredFields() ;
				for(int index=0 ; index< filter.countISCSIStats() ; index++){
					boolean found = false ;
					for(int fieldIndex = 0 ; fieldIndex<fields.length ; fieldIndex ++){	
						if((filter.getIscsiStatFilter(index) != null) &&filter.getIscsiStatFilter(index).equalsIgnoreCase(fields[fieldIndex].getName())){
							if(index != 0)
								line.append(COMMA_SEPARATOR) ;
							
							int length = 8 ;
							byte[] value = new byte[length] ;
							for(int i = length-1 ; i>=0 ; i--){
								value[i] = Array.getByte(fields[fieldIndex].get(response.value), i) ;
							}	
							
							// Byte2BigDecimal with size 8 reads value[7] as the low byte and
							// ignores value[0]. For example, {9,0,0,0,0,0,1,2} gives 1×256 + 2 =
							// 258.
							line.append(LogStatisticsUtil.Byte2BigDecimal(value, value.length)) ;
							found = true ;
							break ;
						}
						
					}
					if(!found){
						line.append(COMMA_SEPARATOR);
						line.append(NOT_FOUND) ;
					}
						
				}
			}catch(Exception e){
				e.printStackTrace() ;
			}
			addISCSIResponse(line.toString()) ;
			merge() ;
		}
		
	}

	/**
	 * Reads the first seven bytes little-endian. For example, {0x10,0x01,0,…} gives 16 + 1×256 =
	 * 272. If the result equals INVALID, "0" is written instead.
	 */
	public String getNICStatAsString(byte[] raw){
		BigDecimal value = LogStatisticsUtil.getByteDataBigInteger(raw) ;
		if(value.compareTo(LogStatisticsUtil.INVALID) == 0)
			return String.valueOf(NOT_FOUND) ;
			
		return String.valueOf(value) ;
	}
	
	@Override
	public byte[] getData() {
		// Encodes with the platform default charset and includes the header lines.
		return mergedBuffer.toString().getBytes() ;
	}
	
	/**
	 * Writes "label,value" lines for host, model, serial and port, then one line for each enabled
	 * protocol. After two blank lines comes the column line: "Date Time", then the FC, NIC and
	 * iSCSI names in the same order merge uses.
	 */
	public void addFileHeader(){
		mergedBuffer.append("HostName")  ;
		mergedBuffer.append(COMMA_SEPARATOR) ;
		mergedBuffer.append(request.getMetadata().getHostName()) ;
		mergedBuffer.append(NEWLINE) ;
		
		mergedBuffer.append("Adapter Model") ;
		mergedBuffer.append(COMMA_SEPARATOR) ;
		mergedBuffer.append(request.getMetadata().getAdapterModel()) ;
		mergedBuffer.append(NEWLINE) ;
		
		mergedBuffer.append("Serial Number")  ;
		mergedBuffer.append(COMMA_SEPARATOR) ;
		mergedBuffer.append(request.getMetadata().getSerialNumber()) ;
		mergedBuffer.append(NEWLINE) ;
		
		mergedBuffer.append("Physical Port")  ;
		mergedBuffer.append(COMMA_SEPARATOR) ;
		mergedBuffer.append(request.getMetadata().getPhysicalPort()) ;
		mergedBuffer.append(NEWLINE) ;
		
		if(request.getMetadata().hasNIC()){
			mergedBuffer.append("Connection Name (NIC)")  ;
			mergedBuffer.append(COMMA_SEPARATOR) ;
			mergedBuffer.append(request.getMetadata().getNicConnectionName()) ;
			mergedBuffer.append(NEWLINE) ;
		}
		if(request.getMetadata().hasFC()){
			mergedBuffer.append("WWPN")  ;
			mergedBuffer.append(COMMA_SEPARATOR) ;
			mergedBuffer.append(request.getMetadata().getWwpn()) ;
			mergedBuffer.append(NEWLINE) ;
		}
		if(request.getMetadata().hasISCSI()){
			mergedBuffer.append("iSCSI Name")  ;
			mergedBuffer.append(COMMA_SEPARATOR) ;
			mergedBuffer.append(request.getMetadata().getIqn()) ;
			mergedBuffer.append(NEWLINE) ;
		}
		
		mergedBuffer.append(NEWLINE) ;
		mergedBuffer.append(NEWLINE) ;
		mergedBuffer.append("Date Time") ;
		mergedBuffer.append(COMMA_SEPARATOR) ;
		if(request.getMetadata().hasFC()){
			mergedBuffer.append(getFCStatsHeader()) ;
			mergedBuffer.append(COMMA_SEPARATOR) ;
		}
		
		if(request.getMetadata().hasNIC()){
			mergedBuffer.append(getNICStatsHeader()) ;
			mergedBuffer.append(COMMA_SEPARATOR) ;
		}
		
		if(request.getMetadata().hasISCSI()){
			mergedBuffer.append(getISCSIStatsHeader()) ;
		}
		
		mergedBuffer.append(NEWLINE) ;
	}
	
	/**
	 * Column names come from getNICStatName with the "nic-" prefix, in the same index order the
	 * values use. Null names are skipped, and a comma follows every name except the one at the
	 * last index.
	 */
	public String getNICStatsHeader(){
		LogStatsFilter filter = request.getStatsFilter() ;
		StringBuffer header = new StringBuffer() ;
		for(int i = 0 ; i < filter.countNICStats(); i++){
			if(filter.getNICStatName(i)!= null){
				header.append((NIC_PREFIX+filter.getNICStatName(i))) ;
				if(i != filter.countNICStats() - 1)
					header.append(COMMA_SEPARATOR) ;
			}	
		
		}
		return header.toString() ;
	}
	
	/**
	 * Same as getNICStatsHeader, using the FC names and the "fc-" prefix.
	 */
	public String getFCStatsHeader(){
		LogStatsFilter filter = request.getStatsFilter() ;
		StringBuffer header = new StringBuffer() ;
		for(int i = 0 ; i < filter.countFCStats(); i++){
			if(filter.getFCStatName(i)!= null){
				header.append((FC_PREFIX+filter.getFCStatName(i))) ;
				if(i != filter.countFCStats() -1)
					header.append(COMMA_SEPARATOR) ;
			}
		}
		
		return header.toString() ;
	}
	
	/**
	 * Same as getNICStatsHeader, using the iSCSI names and the "iscsi-" prefix.
	 */
	public String getISCSIStatsHeader(){
		LogStatsFilter filter = request.getStatsFilter() ;
		StringBuffer header = new StringBuffer() ;
		for(int i = 0 ; i < filter.countISCSIStats(); i++){
			if(filter.getIscsiStatName(i) != null){
				header.append((ISCSI_PREFIX+filter.getIscsiStatName(i))) ;
				if(i != filter.countISCSIStats()-1)
					header.append(COMMA_SEPARATOR) ;
			}
		}
		
		return header.toString() ;
		
	}

	@Override
	public List<BWUtilizationDataPoints> pollDataPoints() {
		return null;
	}
}
