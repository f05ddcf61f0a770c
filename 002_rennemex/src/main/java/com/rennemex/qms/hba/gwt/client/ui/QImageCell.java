/*
 * Declares one method mapping a port number to an integer status.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface QImageCell {
	public int getStatus(int iPort);
}
