package com.rennemex.qms.hba.gwt.client.util;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.Response;

import java.util.HashMap;
import java.util.StringTokenizer;

public class Utilities
{
	public static final int INVALID_EXIT_CODE = -1;

	public static final String LOCAL_PROPERTIES = "local.properties";

	public static boolean	m_ReadMeOnce = false;

	/* hashmap for property reading */
	public static HashMap propertyMap = new HashMap();
	public static boolean bReady = false;


	// get a property, falling back to the given default value
	public static synchronized String getProperty(String keyString, String defaultValue)
	{
		// Lookups are cached in propertyMap. On a miss the file is fetched asynchronously, so the
		// first call usually still returns null or the default.
		String valueString = (String)propertyMap.get(keyString);

		// check if the file changed since we read it the first time
		if(valueString == null)
		{
			// The fetch is sent only once, so later misses do not reload the file.
			readPropertiesFile();
			valueString = (String)propertyMap.get(keyString);
		}
		if(valueString == null)
			valueString = defaultValue;
		return valueString;
	}

	// get a property from the local.properties file
	public static synchronized String getProperty(String keyString)
	{
		String valueString = (String)propertyMap.get(keyString);

		// check if the file changed since we read it the first time
		if(valueString == null)
		{
			readPropertiesFile();
			valueString = (String)propertyMap.get(keyString);
		}
		return valueString;
	}

	// does nothing; properties are read-only
	public static synchronized void setProperty(String keyString, String valueString)
	{
	}

	static RequestCallback requestCallback = new RequestCallback()
	{
		public void onError(Request request, Throwable exception)
		{
		}

		public void onResponseReceived(Request request, Response response)
		{
			/* read from the response of file request: one key=value a line, '#' lines are comments
			   (the info header among them); a value may be empty */
			StringTokenizer tokenizer = new StringTokenizer(response.getText(), "\r\n");

			while(tokenizer.hasMoreTokens())
			{
				String line = tokenizer.nextToken();
				int iEquals = line.indexOf('=');
				if(!line.startsWith("#") && iEquals > 0)
				{
					propertyMap.put(line.substring(0, iEquals), line.substring(iEquals + 1));
				}
			}

			// Set only after a successful response. onError leaves bReady false and gives no
			// retry.
			bReady = true;
		}
	};

	// read the local.properties into the hashmap for persistence
	public static void readPropertiesFile()
	{
		// Locks on the shared string constant. In GWT client code this has no effect because the
		// browser runs single-threaded.
		synchronized(LOCAL_PROPERTIES)
		{
			try
			{
				// check if file changed since version we read initially
				if(hasPropertiesFileChanged())
				{
					RequestBuilder rb = new RequestBuilder(RequestBuilder.GET, LOCAL_PROPERTIES);
					rb.sendRequest(LOCAL_PROPERTIES, requestCallback);
				}
			}
			catch(Exception exception)
			{
				System.out.println("Failed to Read Local Properties File.");
				System.out.println("Exception:  " + exception.toString());
			}
		}
	}

	private static boolean hasPropertiesFileChanged()
	{
		boolean bHasLocalPropertiesFileChanged = false;

		// Returns true only on the very first call, so the properties file is requested at most
		// once.
		if(m_ReadMeOnce == false)
		{
			m_ReadMeOnce = true;
			bHasLocalPropertiesFileChanged = true;
		}

		return bHasLocalPropertiesFileChanged;
	}

	/**
	* Find the first occurrence of one array in the orginal
	* @param data the orginal array
	* @param subset the array to search for
	* @param startHere the position to start the search at
	* @return the first occurence of the subset in the orginal
	*/
	public static int indexof(byte[] data, byte[] subset, int startHere)
	{
		int retVal = startHere;

		if (data != null && subset != null)
		{
			// Tries every start position from startHere. A match must lie wholly within data.
			while (retVal < data.length)
			{
				boolean bFound = true;
				break_inner_loop: {
					int tmpIdx;
					// A match cut short by the end of data is rejected after the loop.
					for (tmpIdx = 0; tmpIdx < subset.length && retVal + tmpIdx < data.length; tmpIdx++)
					{
						if (data[retVal + tmpIdx] != subset[tmpIdx])
						{
							bFound = false;
							break break_inner_loop;
						}
					}
					if (tmpIdx < subset.length)
					{
						bFound = false;
					}
				}
				if (bFound)
				{
					return retVal;
				}
				retVal++;
			}
		}
		else
		{
			return -1;
		}
		// Reached when no match exists or startHere is at or beyond data.length.
		return -1;
	}
}
