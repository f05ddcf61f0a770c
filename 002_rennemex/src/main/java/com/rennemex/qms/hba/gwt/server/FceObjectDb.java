/*
 * Holds the decoded records in scan order and serves them by record number. indx is a cursor that
 * every accessor shares: getRecord moves it and reads one record, getNextRecord reads and
 * advances, and the payload getters move it without advancing.
 */
package com.rennemex.qms.hba.gwt.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FceObjectDb {
	
	ArrayList db = new ArrayList();
	int indx;

	public FceObjectDb()
	{
		db.clear();
		indx = 0;
	}

	public Map getRecord(int recnum)
	{
		indx = recnum;
		return(getNextRecord());		
	}
	
	public Map getNextRecord()
	{
		HashMap m = new HashMap();
		// Past the end the caller gets an empty map rather than an exception, so a loop over
		// getNextRecord stops on an empty result.
		if (indx >= db.size())
		{
			m.clear();
			return(m);
		}

		FceObject fo = (FceObject)db.get(indx);

		fo.buildHeaderMap(m);

		indx++;

		return(m);
	}
	
	public String getPayload(int recnum)
	{
		String s = "";
		if (recnum >= db.size())
		{
			return(s);
		}
		
		indx = recnum;
		FceObject fo = (FceObject)db.get(recnum);
		s = fo.buildPayloadMap(db, recnum);
		return(s);
	}
	
	public ArrayList getRawPayload(int recnum)
	{
		ArrayList m = new ArrayList();
		if (recnum >= db.size())
		{
			m.clear();
			return(m);
		}
		
		indx = recnum;
		FceObject fo = (FceObject)db.get(recnum);
		m = fo.buildRawPayload(m);
		return(m);
	}

	public void add(FceObject fo)
	{
		db.add(fo);
	}

	public int getDbLength()
	{
		return(db.size());
	}

}
