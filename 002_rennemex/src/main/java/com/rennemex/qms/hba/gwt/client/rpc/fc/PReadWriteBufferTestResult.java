/*
 * GWT-serializable holder for one mutable ReadWriteBufferTestResult reference, null until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public 
class PReadWriteBufferTestResult implements IsSerializable {
  public ReadWriteBufferTestResult value;
}
