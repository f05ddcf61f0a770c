/*
 * Validates a PEGTune image held in a byte array. The constructors read a P3PImageHeader from the
 * data at offset 131040. validate then requires the 32-bit little-endian word sum of the whole
 * buffer to be zero, checks the header's PEGTune signature, and returns a result code.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.ui.P3PImageHeader;
import com.rennemex.util.Trace;

public class P3PPEGTune extends OptionRom {
  
  P3PImageHeader header = null;
  
  public P3PPEGTune(AdapterReportEntry adapter, byte[] data) {
    super(adapter, data);
    header = new P3PImageHeader(data, 131040);
  }
  
  public P3PPEGTune(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] data) {
    super(hardwareType, subsystemVendorId, subsystemDeviceId, data);
    Trace.traceAt(Trace.LEVEL_MEM, "in P3PPEGTune()");
    header = new P3PImageHeader(data, 131040);
    Trace.traceAt(Trace.LEVEL_MEM, "out P3PPEGTune()");
  }

  @Override
  protected void finalize() throws Throwable 
  {
    Trace.traceAt(Trace.LEVEL_MEM, "in P3PPEGTune.finalize()");
  	super.finalize();
    Trace.traceAt(Trace.LEVEL_MEM, "out P3PPEGTune.finalize()");
  }
  
  /**
   * Returns 0 when both checks pass, 102 on a checksum failure and 103 on a signature mismatch;
   * the signature is checked only after the checksum passes.
   */
  @Override
  public int validate() {
    
    int iChecked = 0;
    if (!validateChecksum4(m_Data, m_Data.length)) {
      iChecked = 102;
    }
    else {
      if (!header.ComparePEGTuneSignature())
        iChecked = 103;
    }
    return (iChecked);
  }
  
  /****************************************************************************
   * calculate checksum for pegtune which uses a simple 32bit checksum, adding
   * the values and if it is not zero then fail
   ****************************************************************************/
  public boolean validateChecksum4(byte[] data, int byteBufLen) {
  	int checksum = 0;
  	int iValue = 0;
    long realchecksum = 0;

    // Reads four bytes per step as a little-endian word, so byteBufLen must be a multiple of four
    // within data; e.g. bytes 01 00 00 00 add 1. The sum wraps on overflow, and only a zero total
    // passes.
    for(int i = 0; i < byteBufLen; i += 4)
    {
			iValue = 	(data[i] & 0x00ff) |
					((data[i + 1] & 0x00ff) << 8) |
					((data[i + 2] & 0x00ff) << 16) |
					((data[i + 3] & 0x00ff) << 24);
			checksum += iValue;
    }

    realchecksum = (long)(checksum & 0xffffffff);
    Trace.warn("The current checksum is:  0x" + Long.toHexString(realchecksum) + ".");
    
    if(realchecksum != 0)
  		return false;
  	
    return true;
  }
  
  public static void main(String[] args) {
    
  }
  
	
}
