/*
 * Holds the text fields of a SCSI inquiry result. Every field starts as an empty string, so
 * comparisons and hasData can call methods on it. Values come in through setters, some of which
 * trim their input or ignore it, or through copy from another instance. Two identical comparison
 * methods check every field except the extra data, and on a mismatch they log each differing field
 * through TraceClient. hasData reports whether any identifying field holds non-blank text.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;

import java.io.Serializable;

public class SCSIInqInfo implements Serializable
{

   static final long serialVersionUID = -3669134446308631673L;

   private String m_ExtraData = "";
   private String m_InquiryHeader = "";
   private String m_ProductID ="";
   private String m_Revision ="";
   private String m_SerialNumber ="";
   private String m_VendorID ="";

   /**
    * A null source leaves this object unchanged. Otherwise all six fields are taken as stored,
    * including the two whose own setters ignore input.
    */
   public void copy(SCSIInqInfo info)
   {
      if (info == null)
         return;

      m_ExtraData = info.getExtraData();
      m_InquiryHeader = info.getInquiryHeader();
      m_ProductID = info.getProductID();
      m_Revision = info.getRevision();
      m_SerialNumber = info.getSerialNumber();
      m_VendorID = info.getVendorID();

   
   }

   /**
    * Overloads Object.equals rather than overriding it, so collections and equals(Object) still
    * compare by identity. info must not be null, and the extra data is not compared.
    */
   public boolean equals(SCSIInqInfo info)
   {
      boolean returnValue = false;

      if (m_InquiryHeader.equals(info.getInquiryHeader())
            && m_ProductID.equals(info.getProductID())
            && m_Revision.equals(info.getRevision())
            && m_SerialNumber.equals(info.getSerialNumber())
            && m_VendorID.equals(info.getVendorID()))
      {
         returnValue = true;
      }

      if (!returnValue)
      {
         // Logs only on a mismatch, so equal objects produce no trace output.
         traceUnEqualCompareValues(info);
      }

      return returnValue;
   }

   /**
    * Runs the same test and logging as equals(SCSIInqInfo).
    */
   public boolean compareEquals(SCSIInqInfo info)
   {
      boolean returnValue = false;

      if (m_InquiryHeader.equals(info.getInquiryHeader())
            && m_ProductID.equals(info.getProductID())
            && m_Revision.equals(info.getRevision())
            && m_SerialNumber.equals(info.getSerialNumber())
            && m_VendorID.equals(info.getVendorID()))
      {
         returnValue = true;
      }

      if (!returnValue)
      {
         traceUnEqualCompareValues(info);
      }

      return returnValue;
   }


   public void traceUnEqualCompareValues(SCSIInqInfo info)
   {
      TraceClient.warn("******************************************");
      TraceClient.warn("                Un-Equal Objects At SCSIInqInfo Level ");
      traceUnEqualValue("Inquiry Header",m_InquiryHeader.equals(info.getInquiryHeader()),m_InquiryHeader,info.getInquiryHeader());
      traceUnEqualValue("Produce ID",m_ProductID.equals(info.getProductID()),m_ProductID,info.getProductID());
      traceUnEqualValue("Revision",m_Revision.equals(info.getRevision()),m_Revision,info.getRevision());
      traceUnEqualValue("Serial Number",m_SerialNumber.equals(info.getSerialNumber()),m_SerialNumber,info.getSerialNumber());
      traceUnEqualValue("Vendor ID",m_VendorID.equals(info.getVendorID()),m_VendorID,info.getVendorID());
      TraceClient.warn("******************************************");
      TraceClient.warn("\n ");

   }

   /**
    * Writes a line only for fields whose equal flag is false.
    */
   private void traceUnEqualValue(String message, boolean equal, String current, String other)
   {
      if (!equal)
         TraceClient.warn("          " + message + " Are Not Equal, Current=" + current + ", Other=" + other);
   }

   public String getExtraData()
   {
      return m_ExtraData;
   }

   /**
    * Ignores its argument, so m_ExtraData changes only through copy.
    */
   public void setExtraData(String data)
   {
      // Currently not supported
   }

   public String getInquiryHeader()
   {
      return m_InquiryHeader;
   }

   /**
    * Stores the value as given, without the trim or null check used for the product and vendor
    * IDs.
    */
   public void setInquiryHeader(String header)
   {
      m_InquiryHeader = header;
   }

   public String getProductID()
   {
      return m_ProductID;
   }

   /**
    * Trims surrounding spaces; a null argument keeps the previous value.
    */
   public void setProductID(String id)
   {
      if (id != null)
      {
         m_ProductID = id.trim();
      }
   }

   public String getRevision()
   {
      return m_Revision;
   }

   public void setRevision(String revision)
   {
      m_Revision = revision;
   }

   public String getSerialNumber()
   {
      return m_SerialNumber;
   }

   /**
    * Ignores its argument; the serial number is set only by copy.
    */
   public void setSerialNumber(String serial)
   {
      // Currently not supported
   }

   public String getVendorID()
   {
      return m_VendorID;
   }

   public void setVendorID(String id)
   {
      if (id != null)
      {
         m_VendorID = id.trim();
      }
   }

   /**
    * True when the product ID, revision, serial number or vendor ID holds non-blank text. The
    * header and extra data are not considered, and text of only spaces counts as empty.
    */
   public boolean hasData()
   {
      boolean hasInfo = false;
      if ((m_ProductID.trim().length() > 0)
            || (m_Revision.trim().length() > 0)
            || (m_SerialNumber.trim().length() > 0)
            || (m_VendorID.trim().length() > 0))
      {
         hasInfo = true;
      }

      return hasInfo;
   }

}
