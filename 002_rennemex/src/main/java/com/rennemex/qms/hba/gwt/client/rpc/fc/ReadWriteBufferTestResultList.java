/*
 * Holds one ReadWriteBufferTestResult whose next links reach the rest, and is null by default.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ReadWriteBufferTestResultList implements IsSerializable{

	public ReadWriteBufferTestResult value;

}
