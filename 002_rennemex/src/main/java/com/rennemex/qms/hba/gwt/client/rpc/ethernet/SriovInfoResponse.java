/*
 * Response bundling a Status with info blocks; status and pfInfo are created at construction,
 * while vfInfo, vPortInfo and vmqInfo stay null unless the producer assigns them, so readers must
 * check for null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SriovInfoResponse implements IsSerializable{
  public Status status = new Status();
  public sriov_pf_info pfInfo = new sriov_pf_info();
  public sriov_vf_info vfInfo;
  public sriov_vport_info vPortInfo;
  public sriov_vmq_info vmqInfo;
  public char[]   acReserved1 = new char[64];
  public char[]   acReserved2 = new char[64];
  public char[]   acReserved3 = new char[64];
  public char[]   acReserved4 = new char[64];
  public int iAdapter;
  public int iReserved;
  public int iReserved1;
  public int iReserved2;
  public int iReserved3;
  public int iReserved4;
}
