/*
 * Lets an implementing class supply the AsyncCallback that getCallBackDat returns.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface GetDatAsyncInterface
{
  public AsyncCallback getCallBackDat();
}
