package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.ui.P3PImageHeader;
import com.rennemex.util.Trace;

/**
 * PEG tune image, validated by a 32-bit word checksum followed by a header signature check.
 */
public class HildaPEGTune extends OptionRom
{

    /**
     * Peg tune image header
     */
    P3PImageHeader header = null;


    /**
     * Image IO constructor
     * @param adapter
     * @param data
     */
    public HildaPEGTune(AdapterReportEntry adapter, byte[] data)
    {
        super(adapter, data);
        // The header is the last 32 bytes of the image, so data must be at least 32 bytes long.
        header = new P3PImageHeader(data, (data.length - 32));
    }

    /**
     * Peg tune image constructor
     * @param data
     */
    public HildaPEGTune(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] data)
    {
        super(hardwareType, subsystemVendorId, subsystemDeviceId, data);
        Trace.traceAt(Trace.LEVEL_MEM, "in HildaPEGTune()");
        // Same header position as the other constructor: the final 32 bytes of data.
        header = new P3PImageHeader(data, (data.length - 32));
        Trace.traceAt(Trace.LEVEL_MEM, "out P3PPEGTune()");
    }


    @Override
    protected void finalize() throws Throwable
    {
        Trace.traceAt(Trace.LEVEL_MEM, "in HildaPEGTune.finalize()");
        super.finalize();
        Trace.traceAt(Trace.LEVEL_MEM, "out HildaPEGTune.finalize()");
    }

    @Override
    public int validate()
    {
        // Result codes: 0 means valid, 102 a checksum failure and 103 a signature failure; the
        // signature is read only after the checksum passes.
        int iChecked = 0;

        //Check the checksum of the image file
        if (!validateChecksum4(m_Data, m_Data.length))
            iChecked = 102;
        else
        {
            //Check the signature of the image file
            if (!header.ComparePEGTuneSignature())
                iChecked = 103;
        }
        return iChecked;
    }

    /**
     * byteBufLen must be a multiple of 4 and no more than data.length, or the last word reads past
     * the end and throws.
     */
    public boolean validateChecksum4(byte[] data, int byteBufLen)
    {
        int checksum = 0;
        long realchecksum = 0;
 
        // Sum the data as little-endian 32-bit words; a valid image sums to 0.
        for (int i = 0; i < byteBufLen; i += 4)
        {
            int iValue = (data[i] & 0xFF) | ( (data[i + 1] & 0xFF) << 8)
                    | ( (data[i + 2] & 0xFF) << 16) | ( (data[i + 3] & 0xFF) << 24);

            // int overflow wraps silently, so the sum is taken modulo 2^32, as the zero test
            // needs.
            checksum += iValue;
        }

        // Widening keeps the int's sign, so any nonzero 32-bit sum stays nonzero here.
        realchecksum = checksum & ~0;

        Trace.warn("The current checksum is:  0x" + Long.toHexString(realchecksum) + ".");

        if (realchecksum != 0)
            return false;
        else
            return true;
    }

    /**
     * Main function
     * @param args
     */
    public static void main(String[] args)
    {
    }
}
