package com.rennemex;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

class QCCVersion 
{
	/**
	 * Only prints the version string; constructing it has no other effect.
	 */
	public QCCVersion()
	{
		// Now we're going to print out the version.
		System.out.println("The QCC GUI version is:  " + HBAConstants.getString("version_number") + ".");

	}
	
}
