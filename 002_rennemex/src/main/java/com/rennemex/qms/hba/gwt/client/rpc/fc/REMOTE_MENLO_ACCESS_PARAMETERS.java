/*
 * GWT-serializable parameter bundle: an integer selector plus memory, config and info parameter
 * objects and reserved fields. All three parameter objects are built with each instance, so none
 * is null after construction, whichever one iParam selects.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class REMOTE_MENLO_ACCESS_PARAMETERS implements IsSerializable {
  public    int            iParam;
  /**
   * Eager construction means a caller can fill any parameter group directly without allocating it
   * first.
   */
  public    REMOTE_MENLO_MEMORY    memory_param    = new REMOTE_MENLO_MEMORY();
  public    REMOTE_MENLO_CONFIG    config_param    = new REMOTE_MENLO_CONFIG();
  public    REMOTE_MENLO_INFO      info_param      = new REMOTE_MENLO_INFO();
  public    char[]         acReserved      = new char[64];
  public    int            iReserved;
}
