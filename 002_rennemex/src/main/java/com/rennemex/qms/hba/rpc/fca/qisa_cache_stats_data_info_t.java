/*
 * Carries one snapshot of cache statistics and settings as a flat record of public fields that is
 * written to and read from an XDR stream for RPC. xdr_encode writes the fields one after another
 * as a fixed sequence of int and BigInteger items, including two runs of 32 BigInteger values: one
 * for the per-drive counters and one for the reserved tail. xdr_decode reads them back in exactly
 * the same order. Neither method writes field names or counts, only values, so that order is the
 * whole contract with the other side of the link. Both methods work directly on the same public
 * fields, and encoding also writes into the two arrays.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Declared as an XDRType, with all of its behaviour in the two codec methods. No field is computed
 * from another here, so percentages, averages and rates are carried exactly as they were set or
 * received.
 */
public class qisa_cache_stats_data_info_t implements XDRType {
    /**
     * Plain int fields start at 0, so a freshly built object that is encoded without being filled
     * sends zero for every one of them.
     */
    public int CachePoolLunState;
	public int QLWC_CachePoolInitialized;
	public int QLWC_CacheLunInitialized;
	public int QLWC_Initialized;
	public int pQLWC_CacheTargetDevicePath;
	public int QLWC_TotalConfiguredDrives;


	public int LargeBufferFreeCount;
	public int HiMemBufferFreeCount;
	public int TrbFree;
	public int TpbFree;
    public int QLWC_HardDirtyCacheLimit;
    public int QLWC_SoftDirtyCacheLimit;
    public int QLWC_DirtyCacheHighThreshold;
    public int QLWC_DirtyCacheLowThreshold;

	public int TotalCacheEntriesMB;
	public int MaxCacheEntriesMB;
	public int UsedCacheEntriesMB;
	public int DirtyCacheEntriesMB;
        /**
         * Each BigInteger field starts as zero because xdr_encode passes it straight to
         * xdr_encode_BigInteger with no null check of its own. Only the drive-counter array gets a
         * null guard, so these single values must be kept non-null before encoding.
         */
        public BigInteger QLWC_BreakupReadIos = new BigInteger("0");
	public int   TotalCacheEntries;
	public int   MaxCacheEntries;
	public int   UsedCacheEntries;
	public int   SSDEntries;
	public int	RAMEntries;

	/**
	 * A field's position on the wire is fixed by where its call sits in xdr_encode and xdr_decode,
	 * not by this declaration. The declarations here follow the same order, which makes it easier
	 * to compare the three lists when adding or moving a field.
	 */
	public BigInteger QLWC_BreakupWriteIos = new BigInteger("0");

	public int QLWC_CacheMode;
	public int QLWC_FlushMode;

	public int   QLBA_Wc_Timer_Interval;
	public int   FTime;
	public int   QLWC_WriteFlushMaxIos;
	public int   QLWC_ReadFlushMaxIos;
        public int QLWC_FlushFlags;
	public int   QLWC_DirtyFlushHighStep;
        public int   QLWC_SAN_Io_Queue_Depth;
        public int   QLWC_SAN_Io_Queue_Depth_Peak;
        public int   QLWC_SSD_Io_Queue_Depth;
        public int  QLWC_SSD_Io_Queue_Depth_Peak;


	public int UpTime;
	public int   QLWC_WriteCacheFlushIos;
	public int   QLWC_WriteCacheFlushReadIos;
	public int   QLWC_ReadCacheFlushIos;
	public int   QLWC_MetaDataReads;
	public int   QLWC_MetaDataWrites;

	/**
	 * These counters alternate with int fields in the stream: ReadIos, LastReadIos and ReadIdle,
	 * then the matching write trio. Changing one from BigInteger to int, or back, changes which
	 * codec call is used and shifts every item after it.
	 */
	public BigInteger QLTP_ReadIos = new BigInteger("0");
	public BigInteger QLWC_LastReadIos = new BigInteger("0");
	public int   QLWC_ReadIdle;
	public BigInteger QLTP_WriteIos = new BigInteger("0");
	public BigInteger QLWC_LastWriteIos = new BigInteger("0");
	public int   QLWC_WriteIdle;

        public int QLWC_DRAMPageFreeListCount;
        public int QLWC_DRAMPageCleanListCount;
        public int QLWC_DRAMPageDirtyListCount;
        public int QLWC_DRAMPageReadListCount;
        public int QLWC_DRAMPageWriteListCount;
        public int NVEntryCount;
        public int QLWC_MetaDataFreeListCount;
        public int SSDEntryCount;
        public int QLWC_DirtyMetaDataEntryCount;
        public int QLWC_CacheFreeListCount;
	public int   QLWC_RAMLruListCount;
	public int   QLWC_SSDLruListCount;
	public int   QLWC_DirtyListCount;
        public int QLWC_DirtyMirrorListCount;
        public int QLWC_SSDLockedListCount;
        public int QLWC_PlaceMarkerCount;
        public int QLWC_InvHoldCount;

	/**
	 * Created with 32 empty slots, which xdr_encode turns into zeros before writing. Encoding
	 * always writes exactly 32 elements, so an array assigned here must have at least 32 entries
	 * or the loop fails with ArrayIndexOutOfBoundsException, and entries past index 31 are never
	 * sent.
	 */
	public BigInteger[] QLWC_CacheDrvIoCount= new BigInteger[32];

	public int   QLWC_CacheTableFreeCount;
	public int   QLWC_CTAdded;
        public int   QLWC_CTDeleted;
	public int   QLWC_HostCacheIoQueue;
	public int   QLWC_HostCacheIoQueuePeak;
	public BigInteger QLWC_HostMBRead = new BigInteger("0");
	public BigInteger QLWC_HostMBWrite = new BigInteger("0");
	public BigInteger QLWC_CacheMBWrite = new BigInteger("0");
	/**
	 * Percentages in this block are int, while the hit percentages further down are BigInteger.
	 * The declared type alone picks the codec call, so each one must keep the type the peer
	 * expects at that position.
	 */
	public int WritesPct;
	public BigInteger QLWC_RCacheMBRead = new BigInteger("0");
	public int ReadHitsRLPct;
	public BigInteger QLWC_WCacheMBRead = new BigInteger("0");
	public int ReadHitsWLPct;
	public BigInteger CacheRHitsTotal = new BigInteger("0");
	public int ReadHitsTPct;

	/**
	 * Each of the four blocks starting here has the same shape on the wire: one BigInteger total
	 * followed by six ints. Host reads come first, then host writes, then read flushes and write
	 * flushes.
	 */
	public BigInteger QLWC_HostReadLBACount = new BigInteger("0");
	public int   QLWC_HostReadIOCount;
	public int   QLWC_MinReadLBACount;
	public int   QLWC_MaxReadLBACount;
	public int AvgReadIOCount;
	public int AvgReadBlksSec;
	public int ReadIops;

	public BigInteger QLWC_HostWriteLBACount = new BigInteger("0");
	public int   QLWC_HostWriteIOCount;
	public int   QLWC_MinWriteLBACount;
	public int   QLWC_MaxWriteLBACount;
	public int AvgWriteIOCount;
	public int AvgWriteBlksSec;
	public int WriteIops;

	public BigInteger QLWC_ReadFlushLBACount = new BigInteger("0");
	public int   QLWC_ReadFlushIOCount;
	public int   QLWC_MinRFlushLBACount;
	public int   QLWC_MaxRFlushLBACount;
	public int AvgRFlushIOCount;
	public int AvgRFlushBlksSec;
	public int RFlushIops;

	public BigInteger QLWC_WriteFlushLBACount = new BigInteger("0");
	public int   QLWC_WriteFlushIOCount;
	public int   QLWC_MinWFlushLBACount;
	public int   QLWC_MaxWFlushLBACount;
	public int AvgWFlushIOCount;
	public int AvgWFlushBlksSec;
	public int WFlushIops;

	public int CacheLoadWrite;
	public int CacheLoadRead;

	public BigInteger  QLWC_RamReadCacheReadHits= new BigInteger("0");
	/**
	 * These hit percentages are BigInteger, unlike the int percentages above. They sit in the
	 * stream as count-then-percentage pairs with the counters beside them.
	 */
	public BigInteger  RamReadCacheReadHitsPct= new BigInteger("0");
	public BigInteger  QLWC_SsdReadCacheReadHits = new BigInteger("0");
	public BigInteger  SsdReadCacheReadHitsPct= new BigInteger("0");
	public BigInteger  QLWC_SsdReadCacheOverWriteReadHits= new BigInteger("0");
	public BigInteger  SsdReadCacheOWReadHitsPct= new BigInteger("0");
	public BigInteger  QLWC_SsdWriteCacheReadHits= new BigInteger("0");
	public BigInteger  SsdWriteCacheReadHitsPct= new BigInteger("0");
	public BigInteger  QLWC_RamReadCacheFreed= new BigInteger("0");
	public BigInteger  QLWC_RamReadCacheEvicted= new BigInteger("0");
	public BigInteger  QLWC_SsdReadCacheFlush= new BigInteger("0");
	public BigInteger  QLWC_SsdReadCacheFreed= new BigInteger("0");
	public BigInteger  QLWC_SsdReadCacheEvicted= new BigInteger("0");
	public int  SsdReadCacheAlloc;
	public BigInteger QLWC_ReadBypassFull = new BigInteger("0");
	public BigInteger QLWC_ReadBypassSize = new BigInteger("0");
	public BigInteger QLWC_ReadBypassMem = new BigInteger("0");
	public BigInteger QLWC_ReadBypassSeq = new BigInteger("0") ;
        public BigInteger QLWC_ReadBypassNoBlks = new BigInteger("0");;
	public BigInteger QLWC_ReadBypassPartialBlks = new BigInteger("0");;
	public BigInteger QLWC_FlushingBufferReadNoBlks = new BigInteger("0");
	public BigInteger QLWC_WriteToReadNoBlks = new BigInteger("0");;
	public BigInteger QLWC_WriteToReadSomeBlks  = new BigInteger("0");;
	public BigInteger QLWC_SsdDirtyCacheReadHits  = new BigInteger("0");;
	public BigInteger QLWC_SsdWriteCacheWrites = new BigInteger("0") ;
	public int QLWC_DirtyCacheOverwriteCount;
	public int QLWC_CleanCacheOverwriteCount;
	public int QLWC_ReadCacheOverwriteCount;
	public int QLWC_WriteCacheOverwriteCount;
	public BigInteger QLWC_SsdWriteCacheFlush = new BigInteger("0");
	public BigInteger QLWC_SsdWriteCacheIMMFlush = new BigInteger("0");
	public BigInteger QLWC_SsdWriteCacheFreed = new BigInteger("0");
	public int QLWC_WriteCacheDirtyCount;
	public int QLWC_WriteCacheSlaveDirtyCount;
	public int QLWC_DirtyMirrorCacheInvalidated;
	public int SsdWriteCacheAlloc;
        public BigInteger QLWC_WriteBypassFull = new BigInteger("0");
        public BigInteger QLWC_WriteBypassSize= new BigInteger("0");
        public BigInteger QLWC_WriteBypassMem = new BigInteger("0") ;
        public BigInteger QLWC_WriteBypassMetaFull = new BigInteger("0");
        public BigInteger QLWC_WriteBypassSeq = new BigInteger("0");
        public BigInteger  InvalidateListCnt = new BigInteger("0") ;
	public BigInteger DirtyCacheEntriesFlushed = new BigInteger("0") ;
	/**
	 * The brackets after the name make this the same type as BigInteger[]. Whatever the caller
	 * stores here is discarded by xdr_encode, which resets all 32 entries to zero before sending
	 * them.
	 */
	public BigInteger Reserved[] = new BigInteger[32];

    /**
     * Writes every field to the stream in a fixed order that xdr_decode reads back item for item.
     * A new field needs a matching call at the same position in both methods and on the peer, or
     * every later value lands in the wrong field. This method also changes the object, turning
     * null drive counters into zero and resetting every reserved entry, so encoding is not
     * read-only.
     */
    public void xdr_encode(XDRStream xdr) {
        xdr.xdr_encode_int(CachePoolLunState);
        xdr.xdr_encode_int(QLWC_CachePoolInitialized);
        xdr.xdr_encode_int(QLWC_CacheLunInitialized);
        xdr.xdr_encode_int(QLWC_Initialized);
        xdr.xdr_encode_int(pQLWC_CacheTargetDevicePath);
        xdr.xdr_encode_int(QLWC_TotalConfiguredDrives);
        xdr.xdr_encode_int(LargeBufferFreeCount);
        xdr.xdr_encode_int(HiMemBufferFreeCount);
        xdr.xdr_encode_int(TrbFree);
        xdr.xdr_encode_int(TpbFree);
        xdr.xdr_encode_int(QLWC_HardDirtyCacheLimit);
        xdr.xdr_encode_int(QLWC_SoftDirtyCacheLimit);
        xdr.xdr_encode_int(QLWC_DirtyCacheHighThreshold);
        xdr.xdr_encode_int(QLWC_DirtyCacheLowThreshold);
        xdr.xdr_encode_int(TotalCacheEntriesMB);
        xdr.xdr_encode_int(MaxCacheEntriesMB);
        xdr.xdr_encode_int(UsedCacheEntriesMB);
        xdr.xdr_encode_int(DirtyCacheEntriesMB);
        // First BigInteger in the stream, placed between the MB totals and the entry counts; the
        // decode side expects it at exactly this position.
        xdr.xdr_encode_BigInteger(QLWC_BreakupReadIos);
        xdr.xdr_encode_int(TotalCacheEntries);
        xdr.xdr_encode_int(MaxCacheEntries);
        xdr.xdr_encode_int(UsedCacheEntries);
        xdr.xdr_encode_int(SSDEntries);
        xdr.xdr_encode_int(RAMEntries);
        xdr.xdr_encode_BigInteger(QLWC_BreakupWriteIos);
        xdr.xdr_encode_int(QLWC_CacheMode);
        xdr.xdr_encode_int(QLWC_FlushMode);
        xdr.xdr_encode_int(QLBA_Wc_Timer_Interval);
        xdr.xdr_encode_int(FTime);
        xdr.xdr_encode_int(QLWC_WriteFlushMaxIos);
        xdr.xdr_encode_int(QLWC_ReadFlushMaxIos);
        xdr.xdr_encode_int(QLWC_FlushFlags);
        xdr.xdr_encode_int(QLWC_DirtyFlushHighStep);
        xdr.xdr_encode_int(QLWC_SAN_Io_Queue_Depth);
        xdr.xdr_encode_int(QLWC_SAN_Io_Queue_Depth_Peak);
        xdr.xdr_encode_int(QLWC_SSD_Io_Queue_Depth);
        xdr.xdr_encode_int(QLWC_SSD_Io_Queue_Depth_Peak);
        xdr.xdr_encode_int(UpTime);
        xdr.xdr_encode_int(QLWC_WriteCacheFlushIos);
        xdr.xdr_encode_int(QLWC_WriteCacheFlushReadIos);
        xdr.xdr_encode_int(QLWC_ReadCacheFlushIos);
        xdr.xdr_encode_int(QLWC_MetaDataReads);
        xdr.xdr_encode_int(QLWC_MetaDataWrites);
        xdr.xdr_encode_BigInteger(QLTP_ReadIos);
        xdr.xdr_encode_BigInteger(QLWC_LastReadIos);
        xdr.xdr_encode_int(QLWC_ReadIdle);
        xdr.xdr_encode_BigInteger(QLTP_WriteIos);
        xdr.xdr_encode_BigInteger(QLWC_LastWriteIos);
        xdr.xdr_encode_int(QLWC_WriteIdle);
        xdr.xdr_encode_int(QLWC_DRAMPageFreeListCount);
        xdr.xdr_encode_int(QLWC_DRAMPageCleanListCount);
        xdr.xdr_encode_int(QLWC_DRAMPageDirtyListCount);
        xdr.xdr_encode_int(QLWC_DRAMPageReadListCount);
        xdr.xdr_encode_int(QLWC_DRAMPageWriteListCount);
        xdr.xdr_encode_int(NVEntryCount);
        xdr.xdr_encode_int(QLWC_MetaDataFreeListCount);
        xdr.xdr_encode_int(SSDEntryCount);
        xdr.xdr_encode_int(QLWC_DirtyMetaDataEntryCount);
        xdr.xdr_encode_int(QLWC_CacheFreeListCount);
        xdr.xdr_encode_int(QLWC_RAMLruListCount);
        xdr.xdr_encode_int(QLWC_SSDLruListCount);
        xdr.xdr_encode_int(QLWC_DirtyListCount);
        xdr.xdr_encode_int(QLWC_DirtyMirrorListCount);
        xdr.xdr_encode_int(QLWC_SSDLockedListCount);
        xdr.xdr_encode_int(QLWC_PlaceMarkerCount);
        xdr.xdr_encode_int(QLWC_InvHoldCount);
        // The bound is a fixed 32 rather than the array length, so the number of items sent never
        // depends on the array the caller assigned. For example, setting only
        // QLWC_CacheDrvIoCount[0] to 5 on a new object sends 5 followed by 31 zeros.
        for (int i = 0; i < 32; i++){
            // This fills the slot in the caller's own array, so after encoding the object holds no
            // null counter. A caller that uses null to mean "not set" will find zero there
            // afterwards.
            if (QLWC_CacheDrvIoCount[i] == null) QLWC_CacheDrvIoCount[i]=new BigInteger("0");
            xdr.xdr_encode_BigInteger(QLWC_CacheDrvIoCount[i]);
        }
        xdr.xdr_encode_int(QLWC_CacheTableFreeCount);
        xdr.xdr_encode_int(QLWC_CTAdded);
        xdr.xdr_encode_int(QLWC_CTDeleted);
        xdr.xdr_encode_int(QLWC_HostCacheIoQueue);
        xdr.xdr_encode_int(QLWC_HostCacheIoQueuePeak);
        xdr.xdr_encode_BigInteger(QLWC_HostMBRead);
        xdr.xdr_encode_BigInteger(QLWC_HostMBWrite);
        xdr.xdr_encode_BigInteger(QLWC_CacheMBWrite);
        xdr.xdr_encode_int(WritesPct);
        xdr.xdr_encode_BigInteger(QLWC_RCacheMBRead);
        xdr.xdr_encode_int(ReadHitsRLPct);
        xdr.xdr_encode_BigInteger(QLWC_WCacheMBRead);
        xdr.xdr_encode_int(ReadHitsWLPct);
        xdr.xdr_encode_BigInteger(CacheRHitsTotal);
        xdr.xdr_encode_int(ReadHitsTPct);
        xdr.xdr_encode_BigInteger(QLWC_HostReadLBACount);
        xdr.xdr_encode_int(QLWC_HostReadIOCount);
        xdr.xdr_encode_int(QLWC_MinReadLBACount);
        xdr.xdr_encode_int(QLWC_MaxReadLBACount);
        xdr.xdr_encode_int(AvgReadIOCount);
        xdr.xdr_encode_int(AvgReadBlksSec);
        xdr.xdr_encode_int(ReadIops);
        xdr.xdr_encode_BigInteger(QLWC_HostWriteLBACount);
        xdr.xdr_encode_int(QLWC_HostWriteIOCount);
        xdr.xdr_encode_int(QLWC_MinWriteLBACount);
        xdr.xdr_encode_int(QLWC_MaxWriteLBACount);
        xdr.xdr_encode_int(AvgWriteIOCount);
        xdr.xdr_encode_int(AvgWriteBlksSec);
        xdr.xdr_encode_int(WriteIops);
        xdr.xdr_encode_BigInteger(QLWC_ReadFlushLBACount);
        xdr.xdr_encode_int(QLWC_ReadFlushIOCount);
        xdr.xdr_encode_int(QLWC_MinRFlushLBACount);
        xdr.xdr_encode_int(QLWC_MaxRFlushLBACount);
        xdr.xdr_encode_int(AvgRFlushIOCount);
        xdr.xdr_encode_int(AvgRFlushBlksSec);
        xdr.xdr_encode_int(RFlushIops);
        xdr.xdr_encode_BigInteger(QLWC_WriteFlushLBACount);
        xdr.xdr_encode_int(QLWC_WriteFlushIOCount);
        xdr.xdr_encode_int(QLWC_MinWFlushLBACount);
        xdr.xdr_encode_int(QLWC_MaxWFlushLBACount);
        xdr.xdr_encode_int(AvgWFlushIOCount);
        xdr.xdr_encode_int(AvgWFlushBlksSec);
        xdr.xdr_encode_int(WFlushIops);
        xdr.xdr_encode_int(CacheLoadWrite);
        xdr.xdr_encode_int(CacheLoadRead);
        xdr.xdr_encode_BigInteger(QLWC_RamReadCacheReadHits);
        xdr.xdr_encode_BigInteger(RamReadCacheReadHitsPct);
        xdr.xdr_encode_BigInteger(QLWC_SsdReadCacheReadHits);
        xdr.xdr_encode_BigInteger(SsdReadCacheReadHitsPct);
        xdr.xdr_encode_BigInteger(QLWC_SsdReadCacheOverWriteReadHits);
        xdr.xdr_encode_BigInteger(SsdReadCacheOWReadHitsPct);
        xdr.xdr_encode_BigInteger(QLWC_SsdWriteCacheReadHits);
        xdr.xdr_encode_BigInteger(SsdWriteCacheReadHitsPct);
        xdr.xdr_encode_BigInteger(QLWC_RamReadCacheFreed);
        xdr.xdr_encode_BigInteger(QLWC_RamReadCacheEvicted);
        xdr.xdr_encode_BigInteger(QLWC_SsdReadCacheFlush);
        xdr.xdr_encode_BigInteger(QLWC_SsdReadCacheFreed);
        xdr.xdr_encode_BigInteger(QLWC_SsdReadCacheEvicted);
        xdr.xdr_encode_int(SsdReadCacheAlloc);
        xdr.xdr_encode_BigInteger(QLWC_ReadBypassFull);
        xdr.xdr_encode_BigInteger(QLWC_ReadBypassSize);
        xdr.xdr_encode_BigInteger(QLWC_ReadBypassMem);
        xdr.xdr_encode_BigInteger(QLWC_ReadBypassSeq);
        xdr.xdr_encode_BigInteger(QLWC_ReadBypassNoBlks);
        xdr.xdr_encode_BigInteger(QLWC_ReadBypassPartialBlks);
        xdr.xdr_encode_BigInteger(QLWC_FlushingBufferReadNoBlks);
        xdr.xdr_encode_BigInteger(QLWC_WriteToReadNoBlks);
        xdr.xdr_encode_BigInteger(QLWC_WriteToReadSomeBlks);
        xdr.xdr_encode_BigInteger(QLWC_SsdDirtyCacheReadHits);
        xdr.xdr_encode_BigInteger(QLWC_SsdWriteCacheWrites);
        xdr.xdr_encode_int(QLWC_DirtyCacheOverwriteCount);
        xdr.xdr_encode_int(QLWC_CleanCacheOverwriteCount);
        xdr.xdr_encode_int(QLWC_ReadCacheOverwriteCount);
        xdr.xdr_encode_int(QLWC_WriteCacheOverwriteCount);
        xdr.xdr_encode_BigInteger(QLWC_SsdWriteCacheFlush);
        xdr.xdr_encode_BigInteger(QLWC_SsdWriteCacheIMMFlush);
        xdr.xdr_encode_BigInteger(QLWC_SsdWriteCacheFreed);
        xdr.xdr_encode_int(QLWC_WriteCacheDirtyCount);
        xdr.xdr_encode_int(QLWC_WriteCacheSlaveDirtyCount);
        xdr.xdr_encode_int(QLWC_DirtyMirrorCacheInvalidated);
        // This is the last int in the record. From the write-bypass counters through the reserved
        // tail, every item written is a BigInteger.
        xdr.xdr_encode_int(SsdWriteCacheAlloc);
        xdr.xdr_encode_BigInteger(QLWC_WriteBypassFull);
        xdr.xdr_encode_BigInteger(QLWC_WriteBypassSize);
        xdr.xdr_encode_BigInteger(QLWC_WriteBypassMem);
        xdr.xdr_encode_BigInteger(QLWC_WriteBypassMetaFull);
        xdr.xdr_encode_BigInteger(QLWC_WriteBypassSeq);
        xdr.xdr_encode_BigInteger(InvalidateListCnt);
        xdr.xdr_encode_BigInteger(DirtyCacheEntriesFlushed);
        // Sends 32 values after the last named counter, matching the 32 reserved items the decode
        // side reads.
        for (int i = 0; i < 32; i++){
            // The slot is overwritten before it is written, so a value the caller placed in
            // Reserved is never transmitted. For example, putting 7 in Reserved[3] still sends
            // zero there and leaves Reserved[3] equal to zero after the call.
            Reserved[i] = new BigInteger("0");
            xdr.xdr_encode_BigInteger(Reserved[i]);
        }
    }

    /**
     * Reads the fields in the order xdr_encode writes them, assigning each one as soon as it is
     * read, so the object is filled in place rather than built fresh. An RPCError from the stream
     * stops the method at that point. The fields read so far then hold new values and the rest
     * keep their old ones, so a caller that catches the error should not treat the object as a
     * consistent snapshot.
     */
    public void xdr_decode(XDRStream xdr) throws RPCError {
        CachePoolLunState = xdr.xdr_decode_int();
        QLWC_CachePoolInitialized = xdr.xdr_decode_int();
        QLWC_CacheLunInitialized = xdr.xdr_decode_int();
        QLWC_Initialized = xdr.xdr_decode_int();
        pQLWC_CacheTargetDevicePath = xdr.xdr_decode_int();
        QLWC_TotalConfiguredDrives = xdr.xdr_decode_int();
        LargeBufferFreeCount = xdr.xdr_decode_int();
        HiMemBufferFreeCount = xdr.xdr_decode_int();
        TrbFree = xdr.xdr_decode_int();
        TpbFree = xdr.xdr_decode_int();
        QLWC_HardDirtyCacheLimit = xdr.xdr_decode_int();
        QLWC_SoftDirtyCacheLimit = xdr.xdr_decode_int();
        QLWC_DirtyCacheHighThreshold = xdr.xdr_decode_int();
        QLWC_DirtyCacheLowThreshold = xdr.xdr_decode_int();
        TotalCacheEntriesMB = xdr.xdr_decode_int();
        MaxCacheEntriesMB = xdr.xdr_decode_int();
        UsedCacheEntriesMB = xdr.xdr_decode_int();
        DirtyCacheEntriesMB = xdr.xdr_decode_int();
        // Reads the BigInteger at the position where the encoder writes QLWC_BreakupReadIos,
        // replacing the zero the field was initialized with.
        QLWC_BreakupReadIos = xdr.xdr_decode_BigInteger();
        TotalCacheEntries = xdr.xdr_decode_int();
        MaxCacheEntries = xdr.xdr_decode_int();
        UsedCacheEntries = xdr.xdr_decode_int();
        SSDEntries = xdr.xdr_decode_int();
        RAMEntries = xdr.xdr_decode_int();
        QLWC_BreakupWriteIos = xdr.xdr_decode_BigInteger();
        QLWC_CacheMode = xdr.xdr_decode_int();
        QLWC_FlushMode = xdr.xdr_decode_int();
        QLBA_Wc_Timer_Interval = xdr.xdr_decode_int();
        FTime = xdr.xdr_decode_int();
        QLWC_WriteFlushMaxIos = xdr.xdr_decode_int();
        QLWC_ReadFlushMaxIos = xdr.xdr_decode_int();
        QLWC_FlushFlags = xdr.xdr_decode_int();
        QLWC_DirtyFlushHighStep = xdr.xdr_decode_int();
        QLWC_SAN_Io_Queue_Depth = xdr.xdr_decode_int();
        QLWC_SAN_Io_Queue_Depth_Peak = xdr.xdr_decode_int();
        QLWC_SSD_Io_Queue_Depth = xdr.xdr_decode_int();
        QLWC_SSD_Io_Queue_Depth_Peak = xdr.xdr_decode_int();
        UpTime = xdr.xdr_decode_int();
        QLWC_WriteCacheFlushIos = xdr.xdr_decode_int();
        QLWC_WriteCacheFlushReadIos = xdr.xdr_decode_int();
        QLWC_ReadCacheFlushIos = xdr.xdr_decode_int();
        QLWC_MetaDataReads = xdr.xdr_decode_int();
        QLWC_MetaDataWrites = xdr.xdr_decode_int();
        QLTP_ReadIos = xdr.xdr_decode_BigInteger();
        QLWC_LastReadIos = xdr.xdr_decode_BigInteger();
        QLWC_ReadIdle = xdr.xdr_decode_int();
        QLTP_WriteIos = xdr.xdr_decode_BigInteger();
        QLWC_LastWriteIos = xdr.xdr_decode_BigInteger();
        QLWC_WriteIdle = xdr.xdr_decode_int();
        QLWC_DRAMPageFreeListCount = xdr.xdr_decode_int();
        QLWC_DRAMPageCleanListCount = xdr.xdr_decode_int();
        QLWC_DRAMPageDirtyListCount = xdr.xdr_decode_int();
        QLWC_DRAMPageReadListCount = xdr.xdr_decode_int();
        QLWC_DRAMPageWriteListCount = xdr.xdr_decode_int();
        NVEntryCount = xdr.xdr_decode_int();
        QLWC_MetaDataFreeListCount = xdr.xdr_decode_int();
        SSDEntryCount = xdr.xdr_decode_int();
        QLWC_DirtyMetaDataEntryCount = xdr.xdr_decode_int();
        QLWC_CacheFreeListCount = xdr.xdr_decode_int();
        QLWC_RAMLruListCount = xdr.xdr_decode_int();
        QLWC_SSDLruListCount = xdr.xdr_decode_int();
        QLWC_DirtyListCount = xdr.xdr_decode_int();
        QLWC_DirtyMirrorListCount = xdr.xdr_decode_int();
        QLWC_SSDLockedListCount = xdr.xdr_decode_int();
        QLWC_PlaceMarkerCount = xdr.xdr_decode_int();
        QLWC_InvHoldCount = xdr.xdr_decode_int();
        // A new 32-element array replaces the old one instead of being filled in place. A
        // reference to the array taken before decoding therefore keeps the previous counters,
        // while the field points at the freshly read ones.
        QLWC_CacheDrvIoCount = new BigInteger[32];
        // Reads exactly 32 values, matching the fixed count written by xdr_encode. The peer must
        // send the same count, or every field after this block is misread.
        for (int i = 0; i < 32; i++){
            QLWC_CacheDrvIoCount[i] = xdr.xdr_decode_BigInteger();
        }
        QLWC_CacheTableFreeCount = xdr.xdr_decode_int();
        QLWC_CTAdded = xdr.xdr_decode_int();
        QLWC_CTDeleted = xdr.xdr_decode_int();
        QLWC_HostCacheIoQueue = xdr.xdr_decode_int();
        QLWC_HostCacheIoQueuePeak = xdr.xdr_decode_int();
        QLWC_HostMBRead = xdr.xdr_decode_BigInteger();
        QLWC_HostMBWrite = xdr.xdr_decode_BigInteger();
        QLWC_CacheMBWrite = xdr.xdr_decode_BigInteger();
        WritesPct = xdr.xdr_decode_int();
        QLWC_RCacheMBRead = xdr.xdr_decode_BigInteger();
        ReadHitsRLPct = xdr.xdr_decode_int();
        QLWC_WCacheMBRead = xdr.xdr_decode_BigInteger();
        ReadHitsWLPct = xdr.xdr_decode_int();
        CacheRHitsTotal = xdr.xdr_decode_BigInteger();
        ReadHitsTPct = xdr.xdr_decode_int();
        QLWC_HostReadLBACount = xdr.xdr_decode_BigInteger();
        QLWC_HostReadIOCount = xdr.xdr_decode_int();
        QLWC_MinReadLBACount = xdr.xdr_decode_int();
        QLWC_MaxReadLBACount = xdr.xdr_decode_int();
        AvgReadIOCount = xdr.xdr_decode_int();
        AvgReadBlksSec = xdr.xdr_decode_int();
        ReadIops = xdr.xdr_decode_int();
        QLWC_HostWriteLBACount = xdr.xdr_decode_BigInteger();
        QLWC_HostWriteIOCount = xdr.xdr_decode_int();
        QLWC_MinWriteLBACount = xdr.xdr_decode_int();
        QLWC_MaxWriteLBACount = xdr.xdr_decode_int();
        AvgWriteIOCount = xdr.xdr_decode_int();
        AvgWriteBlksSec = xdr.xdr_decode_int();
        WriteIops = xdr.xdr_decode_int();
        QLWC_ReadFlushLBACount = xdr.xdr_decode_BigInteger();
        QLWC_ReadFlushIOCount = xdr.xdr_decode_int();
        QLWC_MinRFlushLBACount = xdr.xdr_decode_int();
        QLWC_MaxRFlushLBACount = xdr.xdr_decode_int();
        AvgRFlushIOCount = xdr.xdr_decode_int();
        AvgRFlushBlksSec = xdr.xdr_decode_int();
        RFlushIops = xdr.xdr_decode_int();
        QLWC_WriteFlushLBACount = xdr.xdr_decode_BigInteger();
        QLWC_WriteFlushIOCount = xdr.xdr_decode_int();
        QLWC_MinWFlushLBACount = xdr.xdr_decode_int();
        QLWC_MaxWFlushLBACount = xdr.xdr_decode_int();
        AvgWFlushIOCount = xdr.xdr_decode_int();
        AvgWFlushBlksSec = xdr.xdr_decode_int();
        WFlushIops = xdr.xdr_decode_int();
        CacheLoadWrite = xdr.xdr_decode_int();
        CacheLoadRead = xdr.xdr_decode_int();
        QLWC_RamReadCacheReadHits = xdr.xdr_decode_BigInteger();
        RamReadCacheReadHitsPct = xdr.xdr_decode_BigInteger();
        QLWC_SsdReadCacheReadHits = xdr.xdr_decode_BigInteger();
        SsdReadCacheReadHitsPct = xdr.xdr_decode_BigInteger();
        QLWC_SsdReadCacheOverWriteReadHits = xdr.xdr_decode_BigInteger();
        SsdReadCacheOWReadHitsPct = xdr.xdr_decode_BigInteger();
        QLWC_SsdWriteCacheReadHits = xdr.xdr_decode_BigInteger();
        SsdWriteCacheReadHitsPct = xdr.xdr_decode_BigInteger();
        QLWC_RamReadCacheFreed = xdr.xdr_decode_BigInteger();
        QLWC_RamReadCacheEvicted = xdr.xdr_decode_BigInteger();
        QLWC_SsdReadCacheFlush = xdr.xdr_decode_BigInteger();
        QLWC_SsdReadCacheFreed = xdr.xdr_decode_BigInteger();
        QLWC_SsdReadCacheEvicted = xdr.xdr_decode_BigInteger();
        SsdReadCacheAlloc = xdr.xdr_decode_int();
        QLWC_ReadBypassFull = xdr.xdr_decode_BigInteger();
        QLWC_ReadBypassSize = xdr.xdr_decode_BigInteger();
        QLWC_ReadBypassMem = xdr.xdr_decode_BigInteger();
        QLWC_ReadBypassSeq = xdr.xdr_decode_BigInteger();
        QLWC_ReadBypassNoBlks = xdr.xdr_decode_BigInteger();
        QLWC_ReadBypassPartialBlks = xdr.xdr_decode_BigInteger();
        QLWC_FlushingBufferReadNoBlks = xdr.xdr_decode_BigInteger();
        QLWC_WriteToReadNoBlks = xdr.xdr_decode_BigInteger();
        QLWC_WriteToReadSomeBlks = xdr.xdr_decode_BigInteger();
        QLWC_SsdDirtyCacheReadHits = xdr.xdr_decode_BigInteger();
        QLWC_SsdWriteCacheWrites = xdr.xdr_decode_BigInteger();
        QLWC_DirtyCacheOverwriteCount = xdr.xdr_decode_int();
        QLWC_CleanCacheOverwriteCount = xdr.xdr_decode_int();
        QLWC_ReadCacheOverwriteCount = xdr.xdr_decode_int();
        QLWC_WriteCacheOverwriteCount = xdr.xdr_decode_int();
        QLWC_SsdWriteCacheFlush = xdr.xdr_decode_BigInteger();
        QLWC_SsdWriteCacheIMMFlush = xdr.xdr_decode_BigInteger();
        QLWC_SsdWriteCacheFreed = xdr.xdr_decode_BigInteger();
        QLWC_WriteCacheDirtyCount = xdr.xdr_decode_int();
        QLWC_WriteCacheSlaveDirtyCount = xdr.xdr_decode_int();
        QLWC_DirtyMirrorCacheInvalidated = xdr.xdr_decode_int();
        SsdWriteCacheAlloc = xdr.xdr_decode_int();
        QLWC_WriteBypassFull = xdr.xdr_decode_BigInteger();
        QLWC_WriteBypassSize = xdr.xdr_decode_BigInteger();
        QLWC_WriteBypassMem = xdr.xdr_decode_BigInteger();
        QLWC_WriteBypassMetaFull = xdr.xdr_decode_BigInteger();
        QLWC_WriteBypassSeq = xdr.xdr_decode_BigInteger();
        InvalidateListCnt = xdr.xdr_decode_BigInteger();
        DirtyCacheEntriesFlushed = xdr.xdr_decode_BigInteger();
        // As with the drive counters, Reserved is replaced by a new array holding the 32 values
        // read. Unlike on encode, these values are kept as received and not reset to zero.
        Reserved = new BigInteger[32];
        for (int i = 0; i < 32; i++){
            Reserved[i] = xdr.xdr_decode_BigInteger();
        }
    }
}
