/*
 * Handles one uploaded trace for one session id, stored on disk under Path + "FCED" + id. The
 * calls run in order. createFile copies the request body into that file, and analyzeFile hands the
 * file and rd to the parser and logs what rd then reports. buildFceObjectDb then walks rd word by
 * word, turns each recognised record into the matching FceObject subclass and adds it to the
 * caller's FceObjectDb. rd is the state the last two steps share.
 */
package com.rennemex.qms.hba.gwt.server;

import com.rennemex.fce.parser.FceRawData;
import com.rennemex.fce.parser.ParseException;
import com.rennemex.fce.parser.RawDataParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class FileData {
	
	String FileName;
	int	SessionId;
	
	ArrayList RawData = new ArrayList();
	ArrayList FceRecs = new ArrayList();
	
	int InputPtr = 0;
	int linecount;

	FceRawData rd = new FceRawData();
	RawDataParser rdp;

	public FileData(int Id, String Path) {		
		SessionId = Id;
		// Example: id 42 with path "C:/app/" gives "C:/app/FCED42"; a negative id gives a name
		// such as "FCED-42".
		FileName = Path + "FCED" + Integer.toString(Id);
		linecount = 0;
		RawData.clear();
		FceRecs.clear();		
	}
		
	public String getFileName() {
		return(FileName);
	}
	
	public boolean createFile(HttpServletRequest request) {

		FileWriter fw = null; 
    	ServletContext sc = request.getSession().getServletContext();
    	linecount = 0;
    	// Body and Trailer mark three phases: the header before the marker line, the body up to a
    	// line containing "End", and the trailer after it.
    	boolean Body = false;
    	boolean Trailer = false;

		try  {
				
				fw = new FileWriter(FileName); 
				sc.log(" CreateFile: FileWriter created");
			
				BufferedWriter bw = new BufferedWriter(fw);
				sc.log(" CreateFile: BufferedWriter created");
							
				BufferedReader reader = request.getReader();
				sc.log(" CreateFile: BufferedReader obtained");
				
				String line;
				while ((line = reader.readLine()) != null) {

					// Header and trailer lines are kept but prefixed with "// ". The marker line,
					// the body and the "End" line are written unchanged.
					if (Body == false && Trailer == false) {
						if (line.contains("FCE Trace Buffer") == true) {
							bw.write(line + "\n");
							Body = true;
						} else {
							bw.write("// " + line + "\n");
						}
					} else {
						if (Body == true) {
							bw.write(line + "\n");
							if (line.contains("End") == true) {
								Body = false;
								Trailer = true;
							}
						} else {
							bw.write("// " + line + "\n");
						}
					}
					// Counts every input line, prefixed or not; the count is only used in the log
					// message.
					linecount = linecount + 1;
 				}
		
				bw.flush();
    			bw.close();
    			fw.close();

				sc.log(" FileData: CreateFile: File " + FileName + " created. " + Integer.toString(linecount) + " lines written ");
				return(true);

		} catch(Exception e) {											

			sc.log(" FCE: FileData: CreateFile: " +  FileName + "   Exception " + e.toString() + ",  " + e.getMessage()  + " caught. " );
			return(false);
			
		} finally {  
            // Closes fw again here, which covers the path where an exception skipped the close
            // calls in the try block.
            try {  
                if (fw != null) {  
                    fw.close();  
                }  
            } catch (Exception e) {  
            	sc.log(" Error closing fileWriter");
            }  
        } 	
    }
	

	public boolean deleteFile() {
		return( new File(FileName).delete() );
	}
	

	public boolean analyzeFile(ServletContext sc) {
		FileInputStream fileIn = null;
		
		try {
			
			fileIn = new FileInputStream(FileName);
			// The parser is given both the stream and rd, and the logging below reads back what rd
			// reports.
			rdp = new RawDataParser(fileIn,rd);


			sc.log(" InPointer: " + ((rd.inPointerFound()) ? "true" : "false"));
			sc.log(" Base: " + ((rd.baseFound()) ? "true" : "false")); 
			sc.log(" Enable Registers: " + ((rd.enableRegsFound()) ? "true" : "false"));
			sc.log(" Ram size: " + Integer.toString(rd.getRamSize()));

			return(true);

		} catch(IOException e)
		{
			sc.log(" Error reading file " + FileName + "  Error: " + e.toString());
			return(true);
			
		} catch(ParseException p)
		{
			// Only a parse failure makes this method return false.
			sc.log(" Error parsing file " + FileName + ": " + p.getMessage());
			return(false);
			
		} finally {
			try {
				if(fileIn != null)
					fileIn.close();
			} catch (Exception e) {
				sc.log(" Error closing file stream ");
			}
		}

	}
	
	public boolean buildFceObjectDb(FceObjectDb db)
	{
		// index and ramSize count words of rd, not bytes or lines.
		long index = 0;
		long ramSize = rd.getRamSize();
		int objectsFound = 0;
		
		while (index < ramSize) {
			int type = FceObject.isValidPacket(rd,(int)index);			
			// An unrecognised word is skipped one at a time, so the scan can pick up the next
			// plausible header.
			if (type == FceObject.TYPE_FCEUNKNOWN) {
				index++;
				continue;
			}
			// A record that runs past the end of the buffer ends the scan; nothing after it is
			// examined.
			if (type == FceObject.TYPE_FCETRUNCATED) {
				break;				
			}			
						
			if (type == FceObject.TYPE_FCERXFRAMEDATA || type == FceObject.TYPE_FCETXFRAMEDATA) {
				FceObject curFceObject = new FceFcObject(rd,index);
				db.add(curFceObject);
				// Advances by the record's length(). With the header rule, a record at 10 with 16
				// payload words moves index to 28.
				index += curFceObject.length();
				objectsFound++;
				continue;
			}
			
			if (type == FceObject.TYPE_FCELINKEVENT) {
				FceObject curFceObject = new FceEventObject(rd, index);
				db.add(curFceObject);
				index += curFceObject.length(); 
				objectsFound++;
				continue;				
			}

			if (type == FceObject.TYPE_FCELOSTDATA) {
				FceObject curFceObject = new FceLostDataObject(rd, index);
				db.add(curFceObject);
				index += curFceObject.length();
				objectsFound++;
				continue;
			}			
			
			if (type == FceObject.TYPE_FCOERXFRAMEDATA || type == FceObject.TYPE_FCOETXFRAMEDATA) {
				FceObject curFceObject = new FceFcoeObject(rd, index);
				db.add(curFceObject);				
				index += curFceObject.length();
				objectsFound++;
				continue;
			}

			if (type == FceObject.TYPE_FIPRXFRAMEDATA || type == FceObject.TYPE_FIPTXFRAMEDATA) {
				FceObject curFceObject = new FceFipsObject(rd, index);
				db.add(curFceObject);				
				index += curFceObject.length();
				objectsFound++;
				continue;
			}
			
			index++;
		}
			
		// false means not a single record was found anywhere in the buffer.
		if(objectsFound == 0) {
			return(false);
		} else {
			return(true);
		}
		
	
	}
}
