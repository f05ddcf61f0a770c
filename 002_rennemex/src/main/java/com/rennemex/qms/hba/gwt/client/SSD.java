/*
 * Holds one solid-state drive's identity, size, status, flags and SMART data as a client-side
 * value object that can be sent over GWT RPC (IsSerializable) or standard Java serialization. The
 * copying constructor fills every field from an SsdDriveEntry except the owning adapter, which
 * stays null until setM_Adapter is called.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdSmartInfoEntry;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SSD implements IsSerializable, Serializable {

    /**
     * Owning adapter; neither constructor sets it, so it is null until setM_Adapter runs.
     */
    private Adapter m_Adapter;
    /**
     * Raw drive identifier; the copying constructor and the setter store the caller's array
     * reference, so later edits to that array show through here.
     */
    private char[] m_driveId;
    private String m_driveIdStr;
    /**
     * Boxed, so it can be null when the source entry carried no size.
     */
    private Double m_driveSize;
    private String m_driveStatus;
    private String m_productId;
    private String m_revisionLevel;
    private String m_vendorId;
    private boolean m_isOnline;
    private boolean m_isPCIESSD;
    private boolean m_isSecurityLocked;
    private boolean m_isStateConflict;
    /**
     * Filled from the entry's SsdSmartInfoList field; it is a single SsdSmartInfoEntry, not a
     * list.
     */
    private SsdSmartInfoEntry m_smartInfo;
   
   /**
    * GWT RPC deserialization needs a no-argument constructor; every field keeps its Java default
    * (nulls and false).
    */
   public SSD(){ }
   /**
    * The entry must be non-null, or the first field read throws NullPointerException; values are
    * assigned one for one and none are checked or converted.
    */
   public SSD(SsdDriveEntry se){
	   this.m_driveId = se.driveId;
	   this.m_driveIdStr = se.driveIdStr;
	   this.m_driveSize = se.driveSize;
	   this.m_driveStatus = se.driveStatus;
	   this.m_productId = se.productId;
	   this.m_revisionLevel = se.revisionLevel;
	   this.m_vendorId = se.vendorId;
	   // The entry's boolean flags carry an m_ prefix, unlike its other fields.
	   this.m_isOnline = se.m_isOnline;
	   this.m_isPCIESSD = se.m_isPCIESSD;
	   this.m_isSecurityLocked = se.m_isSecurityLocked;
	   this.m_isStateConflict = se.m_isStateConflict;
	   this.m_smartInfo = se.SsdSmartInfoList;
   }
   public Adapter getM_Adapter() {
      return m_Adapter;
   }
   
   public void setM_Adapter(Adapter m_Adapter) {
      this.m_Adapter = m_Adapter;
   }
   
   /**
    * Returns the stored array itself, not a copy.
    */
   public char[] getM_driveId() {
      return m_driveId;
   }
   
   public void setM_driveId(char[] m_driveId) {
      this.m_driveId = m_driveId;
   }
   
   public Double getM_driveSize() {
      return m_driveSize;
   }
   
   public void setM_driveSize(Double m_driveSize) {
      this.m_driveSize = m_driveSize;
   }
   
   public String getM_driveStatus() {
      return m_driveStatus;
   }
   
   public void setM_driveStatus(String m_driveStatus) {
      this.m_driveStatus = m_driveStatus;
   }
   
   public String getM_productId() {
      return m_productId;
   }
   
   public void setM_productId(String m_productId) {
      this.m_productId = m_productId;
   }
   
   public String getM_revisionLevel() {
      return m_revisionLevel;
   }
   
   public void setM_revisionLevel(String m_revisionLevel) {
      this.m_revisionLevel = m_revisionLevel;
   }
   
   public String getM_vendorId() {
      return m_vendorId;
   }
   
   public void setM_vendorId(String m_vendorId) {
      this.m_vendorId = m_vendorId;
   }
   
   public SsdSmartInfoEntry getM_smartInfo() {
      return m_smartInfo;
   }
   
   public void setM_smartInfo(SsdSmartInfoEntry m_smartInfo) {
      this.m_smartInfo = m_smartInfo;
   }
   
   public boolean isM_isOnline() {
      return m_isOnline;
   }
   
   public void setM_isOnline(boolean m_isOnline) {
      this.m_isOnline = m_isOnline;
   }
   
   public boolean isM_isPCIESSD() {
      return m_isPCIESSD;
   }
   
   public void setM_isPCIESSD(boolean m_isPCIESSD) {
      this.m_isPCIESSD = m_isPCIESSD;
   }
   
   public boolean isM_isSecurityLocked() {
      return m_isSecurityLocked;
   }
   
   public void setM_isSecurityLocked(boolean m_isSecurityLocked) {
      this.m_isSecurityLocked = m_isSecurityLocked;
   }
   
   public boolean isM_isStateConflict() {
      return m_isStateConflict;
   }
   
   public void setM_isStateConflict(boolean m_isStateConflict) {
      this.m_isStateConflict = m_isStateConflict;
   }
   
   public String getM_driveIdStr() {
      return m_driveIdStr;
   }
   
   public void setM_driveIdStr(String m_driveIdStr) {
      this.m_driveIdStr = m_driveIdStr;
   }
}
