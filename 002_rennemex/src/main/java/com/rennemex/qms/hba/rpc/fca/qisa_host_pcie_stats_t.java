/*
 * Moves a block of PCIe read and write statistics across an XDR stream as 26 scalar ints followed
 * by 64 reserved ints, 90 ints in all. The read values come first, then the write values, and
 * xdr_decode reads them back in exactly the order xdr_encode writes them. Inserting or reordering
 * a field in one method without the other shifts every following value.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_host_pcie_stats_t implements XDRType {
   public int ReadDiffTime;
   public int WriteDiffTime;
   public int ReadIOCount;
   public int ReadBytesCount;
   public int WriteIOCount;
   public int WriteBytesCount;
   public int AvgReadIOsPerSec;
   public int MinReadIOSizeBytes;
   public int MaxReadIOSizeBytes;
   public int AvgReadIOSizeBytes;
   public int AvgReadBndwthBytes;
   public int ReadIODelaySumOvrfl;  //ReadIO Delay Sum in Overflowed State
   public int MinReadIOLtncy;
   public int MaxReadIOLtncy;
   public int AvgReadIOLtncy;
   public int CurReadIOOutstd;
   public int AvgWriteIOsPerSec;
   public int MinWriteIOSizeBytes;
   public int MaxWriteIOSizeBytes;
   public int AvgWriteIOSizeBytes;
   public int AvgWriteBndwthBytes;
   public int WriteIODelaySumOvrfl; //WriteIO Delay Sum in Overflowed State
   public int MinWriteIOLtncy;
   public int MaxWriteIOLtncy;
   public int AvgWriteIOLtncy;
   public int CurWriteIOOutstd;
   public int[] Reserved;

  /**
   * Only Reserved needs allocation; the int fields default to zero, so a new instance encodes as
   * 90 zero ints.
   */
  public qisa_host_pcie_stats_t() {
    Reserved = new int[64];
  }

  /**
   * Fields are Java ints, so each value is a 32-bit signed number on both ends; a byte count above
   * 2147483647 cannot be held here. Reserved must have at least 64 entries or the loop below
   * throws ArrayIndexOutOfBoundsException.
   */
  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_int(ReadDiffTime);
    xdrs.xdr_encode_int(WriteDiffTime);
    xdrs.xdr_encode_int(ReadIOCount);
    xdrs.xdr_encode_int(ReadBytesCount);
    xdrs.xdr_encode_int(WriteIOCount);
    xdrs.xdr_encode_int(WriteBytesCount);
    xdrs.xdr_encode_int(AvgReadIOsPerSec);
    xdrs.xdr_encode_int(MinReadIOSizeBytes);
    xdrs.xdr_encode_int(MaxReadIOSizeBytes);
    xdrs.xdr_encode_int(AvgReadIOSizeBytes);
    xdrs.xdr_encode_int(AvgReadBndwthBytes);
    xdrs.xdr_encode_int(ReadIODelaySumOvrfl);
    xdrs.xdr_encode_int(MinReadIOLtncy);
    xdrs.xdr_encode_int(MaxReadIOLtncy);
    xdrs.xdr_encode_int(AvgReadIOLtncy);
    xdrs.xdr_encode_int(CurReadIOOutstd);
    xdrs.xdr_encode_int(AvgWriteIOsPerSec);
    xdrs.xdr_encode_int(MinWriteIOSizeBytes);
    xdrs.xdr_encode_int(MaxWriteIOSizeBytes);
    xdrs.xdr_encode_int(AvgWriteIOSizeBytes);
    xdrs.xdr_encode_int(AvgWriteBndwthBytes);
    xdrs.xdr_encode_int(WriteIODelaySumOvrfl);
    xdrs.xdr_encode_int(MinWriteIOLtncy);
    xdrs.xdr_encode_int(MaxWriteIOLtncy);
    xdrs.xdr_encode_int(AvgWriteIOLtncy);
    xdrs.xdr_encode_int(CurWriteIOOutstd);
    // Only the first 64 entries are written even if Reserved is longer, which keeps the encoded
    // size fixed at 90 ints.
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_int(Reserved[i]);
    }
  }

  public void xdr_decode(XDRStream xdrs) throws RPCError {
    ReadDiffTime = xdrs.xdr_decode_int();
    WriteDiffTime = xdrs.xdr_decode_int();
    ReadIOCount = xdrs.xdr_decode_int();
    ReadBytesCount = xdrs.xdr_decode_int();
    WriteIOCount = xdrs.xdr_decode_int();
    WriteBytesCount = xdrs.xdr_decode_int();
    AvgReadIOsPerSec = xdrs.xdr_decode_int();
    MinReadIOSizeBytes = xdrs.xdr_decode_int();
    MaxReadIOSizeBytes = xdrs.xdr_decode_int();
    AvgReadIOSizeBytes = xdrs.xdr_decode_int();
    AvgReadBndwthBytes = xdrs.xdr_decode_int();
    ReadIODelaySumOvrfl = xdrs.xdr_decode_int();
    MinReadIOLtncy = xdrs.xdr_decode_int();
    MaxReadIOLtncy = xdrs.xdr_decode_int();
    AvgReadIOLtncy = xdrs.xdr_decode_int();
    CurReadIOOutstd = xdrs.xdr_decode_int();
    AvgWriteIOsPerSec = xdrs.xdr_decode_int();
    MinWriteIOSizeBytes = xdrs.xdr_decode_int();
    MaxWriteIOSizeBytes = xdrs.xdr_decode_int();
    AvgWriteIOSizeBytes = xdrs.xdr_decode_int();
    AvgWriteBndwthBytes = xdrs.xdr_decode_int();
    WriteIODelaySumOvrfl = xdrs.xdr_decode_int();
    MinWriteIOLtncy = xdrs.xdr_decode_int();
    MaxWriteIOLtncy = xdrs.xdr_decode_int();
    AvgWriteIOLtncy = xdrs.xdr_decode_int();
    CurWriteIOOutstd = xdrs.xdr_decode_int();
    // A fresh array replaces Reserved, so the decoded object never shares storage with the array
    // it held before.
    Reserved = new int[64];
    for (int i = 0; i < 64; i++) {
      Reserved[i] = xdrs.xdr_decode_int();
    }
  }
}
