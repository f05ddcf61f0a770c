/*
 * Callbacks for creating and deleting vSANs and virtual ports on a physical HBA, and for binding a
 * port index to a vSAN or unbinding it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface UpdatevSAN
{
public void createvSAN(int pHba, int createID);
public void deletevSAN(int pHba, int createID);
public void createvPort(int pHba, int portIndex, char[] vPortWWPN, char[] vPortWWNN);
public void deletevPort(int pHba, int portIndex);
public void unbindvSAN(int pHba, int createID, int portIndex);
public void bindvSAN(int pHba, int createID, int portIndex);

}
