/*
 * Carries a fixed set of BigInteger values, named as cache statistics, between Java code and an
 * XDR stream used by the JRPC library. xdr_encode writes 154 scalar fields and two 32-entry
 * arrays, 218 values in all, in declaration order. xdr_decode reads the same 218 values back in
 * the same order. That shared order is the only layout contract, since nothing on the wire names
 * or counts the values. Encoding also changes the object: it turns null entries of
 * QLWC_CacheDrvIoCount into zero and resets every Reserved entry to zero before writing it.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Implementing XDRType lets RPC code serialize or fill this record through xdr_encode and
 * xdr_decode without knowing its fields. Every scalar field starts as its own zero BigInteger, so
 * a freshly built instance has a value in each scalar slot before any caller sets one. The two
 * arrays are the exception: their 32 slots start null and are handled separately in xdr_encode.
 * Fields are public and unsynchronized, so callers must not encode one instance while another
 * thread decodes into it.
 */
public class qisa_cache_stats_data_info_64_t implements XDRType {
	/**
	 * Each field's place in this list is also its place in the encoded stream, counting from 0.
	 * This field is value 0. Both xdr_encode and xdr_decode walk the fields in exactly this order,
	 * so a new field has to be added at the same position in all three places.
	 */
	public BigInteger CachePoolLunState = new BigInteger("0");
	public BigInteger QLWC_CachePoolInitialized = new BigInteger("0");
	public BigInteger QLWC_CacheLunInitialized = new BigInteger("0");
	public BigInteger QLWC_Initialized = new BigInteger("0");
	public BigInteger pQLWC_CacheTargetDevicePath = new BigInteger("0");
	public BigInteger QLWC_TotalConfiguredDrives = new BigInteger("0");
	public BigInteger LargeBufferFreeCount = new BigInteger("0");
	public BigInteger HiMemBufferFreeCount = new BigInteger("0");
	public BigInteger TrbFree = new BigInteger("0");
	public BigInteger TpbFree = new BigInteger("0");
	public BigInteger QLWC_HardDirtyCacheLimit = new BigInteger("0");
	public BigInteger QLWC_SoftDirtyCacheLimit = new BigInteger("0");
	public BigInteger QLWC_DirtyCacheHighThreshold = new BigInteger("0");
	public BigInteger QLWC_DirtyCacheLowThreshold = new BigInteger("0");
	public BigInteger TotalCacheEntriesMB = new BigInteger("0");
	public BigInteger MaxCacheEntriesMB = new BigInteger("0");
	public BigInteger UsedCacheEntriesMB = new BigInteger("0");
	public BigInteger DirtyCacheEntriesMB = new BigInteger("0");
	public BigInteger QLWC_BreakupReadIos = new BigInteger("0");
	public BigInteger TotalCacheEntries = new BigInteger("0");
	public BigInteger MaxCacheEntries = new BigInteger("0");
	public BigInteger UsedCacheEntries = new BigInteger("0");
	public BigInteger SSDEntries = new BigInteger("0");
	public BigInteger RAMEntries = new BigInteger("0");
	public BigInteger QLWC_BreakupWriteIos = new BigInteger("0");
	public BigInteger QLWC_CacheMode = new BigInteger("0");
	public BigInteger QLWC_FlushMode = new BigInteger("0");
	public BigInteger QLBA_Wc_Timer_Interval = new BigInteger("0");
	public BigInteger FTime = new BigInteger("0");
	public BigInteger QLWC_WriteFlushMaxIos = new BigInteger("0");
	public BigInteger QLWC_ReadFlushMaxIos = new BigInteger("0");
	public BigInteger QLWC_FlushFlags = new BigInteger("0");
	public BigInteger QLWC_DirtyFlushHighStep = new BigInteger("0");
	public BigInteger QLWC_SAN_Io_Queue_Depth = new BigInteger("0");
	public BigInteger QLWC_SAN_Io_Queue_Depth_Peak = new BigInteger("0");
	public BigInteger QLWC_SSD_Io_Queue_Depth = new BigInteger("0");
	public BigInteger QLWC_SSD_Io_Queue_Depth_Peak = new BigInteger("0");
	public BigInteger UpTime = new BigInteger("0");
	public BigInteger QLWC_WriteCacheFlushIos = new BigInteger("0");
	public BigInteger QLWC_WriteCacheFlushReadIos = new BigInteger("0");
	public BigInteger QLWC_ReadCacheFlushIos = new BigInteger("0");
	public BigInteger QLWC_MetaDataReads = new BigInteger("0");
	public BigInteger QLWC_MetaDataWrites = new BigInteger("0");
	public BigInteger QLTP_ReadIos = new BigInteger("0");
	public BigInteger QLWC_LastReadIos = new BigInteger("0");
	public BigInteger QLWC_ReadIdle = new BigInteger("0");
	public BigInteger QLTP_WriteIos = new BigInteger("0");
	public BigInteger QLWC_LastWriteIos = new BigInteger("0");
	public BigInteger QLWC_WriteIdle = new BigInteger("0");
	public BigInteger QLWC_DRAMPageFreeListCount = new BigInteger("0");
	public BigInteger QLWC_DRAMPageCleanListCount = new BigInteger("0");
	public BigInteger QLWC_DRAMPageDirtyListCount = new BigInteger("0");
	public BigInteger QLWC_DRAMPageReadListCount = new BigInteger("0");
	public BigInteger QLWC_DRAMPageWriteListCount = new BigInteger("0");
	public BigInteger NVEntryCount = new BigInteger("0");
	public BigInteger QLWC_MetaDataFreeListCount = new BigInteger("0");
	public BigInteger SSDEntryCount = new BigInteger("0");
	public BigInteger QLWC_DirtyMetaDataEntryCount = new BigInteger("0");
	public BigInteger QLWC_CacheFreeListCount = new BigInteger("0");
	public BigInteger QLWC_RAMLruListCount = new BigInteger("0");
	public BigInteger QLWC_SSDLruListCount = new BigInteger("0");
	public BigInteger QLWC_DirtyListCount = new BigInteger("0");
	public BigInteger QLWC_DirtyMirrorListCount = new BigInteger("0");
	public BigInteger QLWC_SSDLockedListCount = new BigInteger("0");
	public BigInteger QLWC_PlaceMarkerCount = new BigInteger("0");
	/**
	 * This is the 66th scalar and sits at stream index 65, the last value before the
	 * QLWC_CacheDrvIoCount array occupies indexes 66 through 97.
	 */
	public BigInteger QLWC_InvHoldCount = new BigInteger("0");
	/**
	 * Unlike the scalars, the 32 slots of this array start null, because Java fills a new object
	 * array with nulls. xdr_encode fills any null slot with zero before writing it. The encode
	 * loop always runs exactly 32 times, whatever the array's length. A caller that assigns its
	 * own array must therefore give it at least 32 entries, and only the first 32 are ever sent.
	 */
	public BigInteger[] QLWC_CacheDrvIoCount = new BigInteger[32];
	/**
	 * This field follows the 32 array entries and sits at stream index 98: 66 earlier scalars plus
	 * 32 array slots.
	 */
	public BigInteger QLWC_CacheTableFreeCount = new BigInteger("0");
	public BigInteger QLWC_CTAdded = new BigInteger("0");
	public BigInteger QLWC_CTDeleted = new BigInteger("0");
	public BigInteger QLWC_HostCacheIoQueue = new BigInteger("0");
	public BigInteger QLWC_HostCacheIoQueuePeak = new BigInteger("0");
	public BigInteger QLWC_HostMBRead = new BigInteger("0");
	public BigInteger QLWC_HostMBWrite = new BigInteger("0");
	public BigInteger QLWC_CacheMBWrite = new BigInteger("0");
	public BigInteger WritesPct = new BigInteger("0");
	public BigInteger QLWC_RCacheMBRead = new BigInteger("0");
	public BigInteger ReadHitsRLPct = new BigInteger("0");
	public BigInteger QLWC_WCacheMBRead = new BigInteger("0");
	public BigInteger ReadHitsWLPct = new BigInteger("0");
	public BigInteger CacheRHitsTotal = new BigInteger("0");
	public BigInteger ReadHitsTPct = new BigInteger("0");
	public BigInteger QLWC_HostReadLBACount = new BigInteger("0");
	public BigInteger QLWC_HostReadIOCount = new BigInteger("0");
	public BigInteger QLWC_MinReadLBACount = new BigInteger("0");
	public BigInteger QLWC_MaxReadLBACount = new BigInteger("0");
	public BigInteger AvgReadIOCount = new BigInteger("0");
	public BigInteger AvgReadBlksSec = new BigInteger("0");
	public BigInteger ReadIops = new BigInteger("0");
	public BigInteger QLWC_HostWriteLBACount = new BigInteger("0");
	public BigInteger QLWC_HostWriteIOCount = new BigInteger("0");
	public BigInteger QLWC_MinWriteLBACount = new BigInteger("0");
	public BigInteger QLWC_MaxWriteLBACount = new BigInteger("0");
	public BigInteger AvgWriteIOCount = new BigInteger("0");
	public BigInteger AvgWriteBlksSec = new BigInteger("0");
	public BigInteger WriteIops = new BigInteger("0");
	public BigInteger QLWC_ReadFlushLBACount = new BigInteger("0");
	public BigInteger QLWC_ReadFlushIOCount = new BigInteger("0");
	public BigInteger QLWC_MinRFlushLBACount = new BigInteger("0");
	public BigInteger QLWC_MaxRFlushLBACount = new BigInteger("0");
	public BigInteger AvgRFlushIOCount = new BigInteger("0");
	public BigInteger AvgRFlushBlksSec = new BigInteger("0");
	public BigInteger RFlushIops = new BigInteger("0");
	public BigInteger QLWC_WriteFlushLBACount = new BigInteger("0");
	public BigInteger QLWC_WriteFlushIOCount = new BigInteger("0");
	public BigInteger QLWC_MinWFlushLBACount = new BigInteger("0");
	public BigInteger QLWC_MaxWFlushLBACount = new BigInteger("0");
	public BigInteger AvgWFlushIOCount = new BigInteger("0");
	public BigInteger AvgWFlushBlksSec = new BigInteger("0");
	public BigInteger WFlushIops = new BigInteger("0");
	public BigInteger CacheLoadWrite = new BigInteger("0");
	public BigInteger CacheLoadRead = new BigInteger("0");
	public BigInteger QLWC_RamReadCacheReadHits = new BigInteger("0");
	public BigInteger RamReadCacheReadHitsPct = new BigInteger("0");
	public BigInteger QLWC_SsdReadCacheReadHits = new BigInteger("0");
	public BigInteger SsdReadCacheReadHitsPct = new BigInteger("0");
	public BigInteger QLWC_SsdReadCacheOverWriteReadHits = new BigInteger("0");
	public BigInteger SsdReadCacheOWReadHitsPct = new BigInteger("0");
	public BigInteger QLWC_SsdWriteCacheReadHits = new BigInteger("0");
	public BigInteger SsdWriteCacheReadHitsPct = new BigInteger("0");
	public BigInteger QLWC_RamReadCacheFreed = new BigInteger("0");
	public BigInteger QLWC_RamReadCacheEvicted = new BigInteger("0");
	public BigInteger QLWC_SsdReadCacheFlush = new BigInteger("0");
	public BigInteger QLWC_SsdReadCacheFreed = new BigInteger("0");
	public BigInteger QLWC_SsdReadCacheEvicted = new BigInteger("0");
	public BigInteger SsdReadCacheAlloc = new BigInteger("0");
	public BigInteger QLWC_ReadBypassFull = new BigInteger("0");
	public BigInteger QLWC_ReadBypassSize = new BigInteger("0");
	public BigInteger QLWC_ReadBypassMem = new BigInteger("0");
	public BigInteger QLWC_ReadBypassSeq = new BigInteger("0");
	public BigInteger QLWC_ReadBypassNoBlks = new BigInteger("0");
	public BigInteger QLWC_ReadBypassPartialBlks = new BigInteger("0");
	public BigInteger QLWC_FlushingBufferReadNoBlks = new BigInteger("0");
	public BigInteger QLWC_WriteToReadNoBlks = new BigInteger("0");
	public BigInteger QLWC_WriteToReadSomeBlks = new BigInteger("0");
	public BigInteger QLWC_SsdDirtyCacheReadHits = new BigInteger("0");
	public BigInteger QLWC_SsdWriteCacheWrites = new BigInteger("0");
	public BigInteger QLWC_DirtyCacheOverwriteCount = new BigInteger("0");
	public BigInteger QLWC_CleanCacheOverwriteCount = new BigInteger("0");
	public BigInteger QLWC_ReadCacheOverwriteCount = new BigInteger("0");
	public BigInteger QLWC_WriteCacheOverwriteCount = new BigInteger("0");
	public BigInteger QLWC_SsdWriteCacheFlush = new BigInteger("0");
	public BigInteger QLWC_SsdWriteCacheIMMFlush = new BigInteger("0");
	public BigInteger QLWC_SsdWriteCacheFreed = new BigInteger("0");
	public BigInteger QLWC_WriteCacheDirtyCount = new BigInteger("0");
	public BigInteger QLWC_WriteCacheSlaveDirtyCount = new BigInteger("0");
	public BigInteger QLWC_DirtyMirrorCacheInvalidated = new BigInteger("0");
	public BigInteger SsdWriteCacheAlloc = new BigInteger("0");
	public BigInteger QLWC_WriteBypassFull = new BigInteger("0");
	public BigInteger QLWC_WriteBypassSize = new BigInteger("0");
	public BigInteger QLWC_WriteBypassMem = new BigInteger("0");
	public BigInteger QLWC_WriteBypassMetaFull = new BigInteger("0");
	public BigInteger QLWC_WriteBypassSeq = new BigInteger("0");
	public BigInteger InvalidateListCnt = new BigInteger("0");
	/**
	 * This is the last scalar, at stream index 185, counting 98 values before the block that
	 * starts at QLWC_CacheTableFreeCount plus that block's 88 scalars minus one. Only the Reserved
	 * block follows it, at indexes 186 through 217.
	 */
	public BigInteger DirtyCacheEntriesFlushed = new BigInteger("0");
	/**
	 * These 32 slots also start null. xdr_encode never sends their contents: it stores a new zero
	 * into every slot and then writes that zero. Values a caller places here are therefore lost on
	 * encode. xdr_decode, in contrast, keeps whatever the stream delivers.
	 */
	public BigInteger[] Reserved = new BigInteger[32];

	/**
	 * Writes the whole record as 218 consecutive BigInteger values with no tag, length or count in
	 * front. The reader can only split them back into fields by knowing this exact order, which is
	 * what xdr_decode relies on. The call is not read-only. Null slots in QLWC_CacheDrvIoCount
	 * become zero objects that stay in the array afterwards. Every Reserved slot is replaced by a
	 * new zero, so the object differs after encoding even when nothing else changed. How each
	 * value is laid out in bytes is left entirely to XDRStream.xdr_encode_BigInteger.
	 */
	public void xdr_encode(XDRStream xdrs) {
		// Each call below must stay in step with the matching assignment in xdr_decode. If one
		// side drops or moves a single value, every later value is read into the wrong field. For
		// example, omitting TrbFree here would make the reader store TpbFree's value in TrbFree,
		// and the final read would reach past the values sent.
		xdrs.xdr_encode_BigInteger(this.CachePoolLunState);
		xdrs.xdr_encode_BigInteger(this.QLWC_CachePoolInitialized);
		xdrs.xdr_encode_BigInteger(this.QLWC_CacheLunInitialized);
		xdrs.xdr_encode_BigInteger(this.QLWC_Initialized);
		xdrs.xdr_encode_BigInteger(this.pQLWC_CacheTargetDevicePath);
		xdrs.xdr_encode_BigInteger(this.QLWC_TotalConfiguredDrives);
		xdrs.xdr_encode_BigInteger(this.LargeBufferFreeCount);
		xdrs.xdr_encode_BigInteger(this.HiMemBufferFreeCount);
		xdrs.xdr_encode_BigInteger(this.TrbFree);
		xdrs.xdr_encode_BigInteger(this.TpbFree);
		xdrs.xdr_encode_BigInteger(this.QLWC_HardDirtyCacheLimit);
		xdrs.xdr_encode_BigInteger(this.QLWC_SoftDirtyCacheLimit);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyCacheHighThreshold);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyCacheLowThreshold);
		xdrs.xdr_encode_BigInteger(this.TotalCacheEntriesMB);
		xdrs.xdr_encode_BigInteger(this.MaxCacheEntriesMB);
		xdrs.xdr_encode_BigInteger(this.UsedCacheEntriesMB);
		xdrs.xdr_encode_BigInteger(this.DirtyCacheEntriesMB);
		xdrs.xdr_encode_BigInteger(this.QLWC_BreakupReadIos);
		xdrs.xdr_encode_BigInteger(this.TotalCacheEntries);
		xdrs.xdr_encode_BigInteger(this.MaxCacheEntries);
		xdrs.xdr_encode_BigInteger(this.UsedCacheEntries);
		xdrs.xdr_encode_BigInteger(this.SSDEntries);
		xdrs.xdr_encode_BigInteger(this.RAMEntries);
		xdrs.xdr_encode_BigInteger(this.QLWC_BreakupWriteIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_CacheMode);
		xdrs.xdr_encode_BigInteger(this.QLWC_FlushMode);
		xdrs.xdr_encode_BigInteger(this.QLBA_Wc_Timer_Interval);
		xdrs.xdr_encode_BigInteger(this.FTime);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteFlushMaxIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadFlushMaxIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_FlushFlags);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyFlushHighStep);
		xdrs.xdr_encode_BigInteger(this.QLWC_SAN_Io_Queue_Depth);
		xdrs.xdr_encode_BigInteger(this.QLWC_SAN_Io_Queue_Depth_Peak);
		xdrs.xdr_encode_BigInteger(this.QLWC_SSD_Io_Queue_Depth);
		xdrs.xdr_encode_BigInteger(this.QLWC_SSD_Io_Queue_Depth_Peak);
		xdrs.xdr_encode_BigInteger(this.UpTime);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteCacheFlushIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteCacheFlushReadIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadCacheFlushIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_MetaDataReads);
		xdrs.xdr_encode_BigInteger(this.QLWC_MetaDataWrites);
		xdrs.xdr_encode_BigInteger(this.QLTP_ReadIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_LastReadIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadIdle);
		xdrs.xdr_encode_BigInteger(this.QLTP_WriteIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_LastWriteIos);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteIdle);
		xdrs.xdr_encode_BigInteger(this.QLWC_DRAMPageFreeListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DRAMPageCleanListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DRAMPageDirtyListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DRAMPageReadListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DRAMPageWriteListCount);
		xdrs.xdr_encode_BigInteger(this.NVEntryCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MetaDataFreeListCount);
		xdrs.xdr_encode_BigInteger(this.SSDEntryCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyMetaDataEntryCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_CacheFreeListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_RAMLruListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_SSDLruListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyMirrorListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_SSDLockedListCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_PlaceMarkerCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_InvHoldCount);
		// The bound is the literal 32, not the array length. This keeps the stream size fixed at
		// 218 values regardless of what was assigned to the field, provided the array has at least
		// 32 slots.
		for (int i = 0; i < 32; ++i) {
			// A slot can still be null when the object was built locally and the caller filled
			// only some drive counters. The zero is stored back into the array rather than just
			// written, so after encoding the caller sees zeros where the nulls were. This also
			// means encoding the same object twice sends the same values.
			if (this.QLWC_CacheDrvIoCount[i] == null) {
				this.QLWC_CacheDrvIoCount[i] = new BigInteger("0");
			}
			xdrs.xdr_encode_BigInteger(this.QLWC_CacheDrvIoCount[i]);
		}
		// The second run of scalars starts here, at stream index 98. It continues with 88 fields
		// up to DirtyCacheEntriesFlushed at index 185.
		xdrs.xdr_encode_BigInteger(this.QLWC_CacheTableFreeCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_CTAdded);
		xdrs.xdr_encode_BigInteger(this.QLWC_CTDeleted);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostCacheIoQueue);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostCacheIoQueuePeak);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostMBRead);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostMBWrite);
		xdrs.xdr_encode_BigInteger(this.QLWC_CacheMBWrite);
		xdrs.xdr_encode_BigInteger(this.WritesPct);
		xdrs.xdr_encode_BigInteger(this.QLWC_RCacheMBRead);
		xdrs.xdr_encode_BigInteger(this.ReadHitsRLPct);
		xdrs.xdr_encode_BigInteger(this.QLWC_WCacheMBRead);
		xdrs.xdr_encode_BigInteger(this.ReadHitsWLPct);
		xdrs.xdr_encode_BigInteger(this.CacheRHitsTotal);
		xdrs.xdr_encode_BigInteger(this.ReadHitsTPct);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostReadLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostReadIOCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MinReadLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MaxReadLBACount);
		xdrs.xdr_encode_BigInteger(this.AvgReadIOCount);
		xdrs.xdr_encode_BigInteger(this.AvgReadBlksSec);
		xdrs.xdr_encode_BigInteger(this.ReadIops);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostWriteLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_HostWriteIOCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MinWriteLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MaxWriteLBACount);
		xdrs.xdr_encode_BigInteger(this.AvgWriteIOCount);
		xdrs.xdr_encode_BigInteger(this.AvgWriteBlksSec);
		xdrs.xdr_encode_BigInteger(this.WriteIops);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadFlushLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadFlushIOCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MinRFlushLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MaxRFlushLBACount);
		xdrs.xdr_encode_BigInteger(this.AvgRFlushIOCount);
		xdrs.xdr_encode_BigInteger(this.AvgRFlushBlksSec);
		xdrs.xdr_encode_BigInteger(this.RFlushIops);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteFlushLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteFlushIOCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MinWFlushLBACount);
		xdrs.xdr_encode_BigInteger(this.QLWC_MaxWFlushLBACount);
		xdrs.xdr_encode_BigInteger(this.AvgWFlushIOCount);
		xdrs.xdr_encode_BigInteger(this.AvgWFlushBlksSec);
		xdrs.xdr_encode_BigInteger(this.WFlushIops);
		xdrs.xdr_encode_BigInteger(this.CacheLoadWrite);
		xdrs.xdr_encode_BigInteger(this.CacheLoadRead);
		xdrs.xdr_encode_BigInteger(this.QLWC_RamReadCacheReadHits);
		xdrs.xdr_encode_BigInteger(this.RamReadCacheReadHitsPct);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdReadCacheReadHits);
		xdrs.xdr_encode_BigInteger(this.SsdReadCacheReadHitsPct);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdReadCacheOverWriteReadHits);
		xdrs.xdr_encode_BigInteger(this.SsdReadCacheOWReadHitsPct);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdWriteCacheReadHits);
		xdrs.xdr_encode_BigInteger(this.SsdWriteCacheReadHitsPct);
		xdrs.xdr_encode_BigInteger(this.QLWC_RamReadCacheFreed);
		xdrs.xdr_encode_BigInteger(this.QLWC_RamReadCacheEvicted);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdReadCacheFlush);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdReadCacheFreed);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdReadCacheEvicted);
		xdrs.xdr_encode_BigInteger(this.SsdReadCacheAlloc);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadBypassFull);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadBypassSize);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadBypassMem);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadBypassSeq);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadBypassNoBlks);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadBypassPartialBlks);
		xdrs.xdr_encode_BigInteger(this.QLWC_FlushingBufferReadNoBlks);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteToReadNoBlks);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteToReadSomeBlks);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdDirtyCacheReadHits);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdWriteCacheWrites);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyCacheOverwriteCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_CleanCacheOverwriteCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_ReadCacheOverwriteCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteCacheOverwriteCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdWriteCacheFlush);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdWriteCacheIMMFlush);
		xdrs.xdr_encode_BigInteger(this.QLWC_SsdWriteCacheFreed);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteCacheDirtyCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteCacheSlaveDirtyCount);
		xdrs.xdr_encode_BigInteger(this.QLWC_DirtyMirrorCacheInvalidated);
		xdrs.xdr_encode_BigInteger(this.SsdWriteCacheAlloc);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteBypassFull);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteBypassSize);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteBypassMem);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteBypassMetaFull);
		xdrs.xdr_encode_BigInteger(this.QLWC_WriteBypassSeq);
		xdrs.xdr_encode_BigInteger(this.InvalidateListCnt);
		// This is the final scalar written, at index 185. After it, exactly 32 Reserved values
		// complete the record.
		xdrs.xdr_encode_BigInteger(this.DirtyCacheEntriesFlushed);
		// The 32 trailing values are always zero on the wire, because each slot is replaced by a
		// new zero BigInteger immediately before it is written. Unlike the loop over
		// QLWC_CacheDrvIoCount, this one does not check for null first. The replacement happens
		// unconditionally, so any prior content, null or not, is discarded.
		for (int i = 0; i < 32; ++i) {
			this.Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(this.Reserved[i]);
		}
	}

	/**
	 * Fills this object from the stream by reading 218 values in the same order xdr_encode writes
	 * them. Each field receives the reference returned by xdr_decode_BigInteger. Nothing is
	 * range-checked or compared with earlier values. An RPCError raised by the stream leaves the
	 * object partly updated: fields read before the failure hold new values, and those after it
	 * keep their previous ones. The method must be given a stream positioned at the start of a
	 * record encoded in this layout. Otherwise every field is shifted, and nothing here detects
	 * it.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Reads mirror the writes in xdr_encode one for one. Stream index 0 lands in
		// CachePoolLunState, and each later read takes the next index.
		this.CachePoolLunState = xdrs.xdr_decode_BigInteger();
		this.QLWC_CachePoolInitialized = xdrs.xdr_decode_BigInteger();
		this.QLWC_CacheLunInitialized = xdrs.xdr_decode_BigInteger();
		this.QLWC_Initialized = xdrs.xdr_decode_BigInteger();
		this.pQLWC_CacheTargetDevicePath = xdrs.xdr_decode_BigInteger();
		this.QLWC_TotalConfiguredDrives = xdrs.xdr_decode_BigInteger();
		this.LargeBufferFreeCount = xdrs.xdr_decode_BigInteger();
		this.HiMemBufferFreeCount = xdrs.xdr_decode_BigInteger();
		this.TrbFree = xdrs.xdr_decode_BigInteger();
		this.TpbFree = xdrs.xdr_decode_BigInteger();
		this.QLWC_HardDirtyCacheLimit = xdrs.xdr_decode_BigInteger();
		this.QLWC_SoftDirtyCacheLimit = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyCacheHighThreshold = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyCacheLowThreshold = xdrs.xdr_decode_BigInteger();
		this.TotalCacheEntriesMB = xdrs.xdr_decode_BigInteger();
		this.MaxCacheEntriesMB = xdrs.xdr_decode_BigInteger();
		this.UsedCacheEntriesMB = xdrs.xdr_decode_BigInteger();
		this.DirtyCacheEntriesMB = xdrs.xdr_decode_BigInteger();
		this.QLWC_BreakupReadIos = xdrs.xdr_decode_BigInteger();
		this.TotalCacheEntries = xdrs.xdr_decode_BigInteger();
		this.MaxCacheEntries = xdrs.xdr_decode_BigInteger();
		this.UsedCacheEntries = xdrs.xdr_decode_BigInteger();
		this.SSDEntries = xdrs.xdr_decode_BigInteger();
		this.RAMEntries = xdrs.xdr_decode_BigInteger();
		this.QLWC_BreakupWriteIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_CacheMode = xdrs.xdr_decode_BigInteger();
		this.QLWC_FlushMode = xdrs.xdr_decode_BigInteger();
		this.QLBA_Wc_Timer_Interval = xdrs.xdr_decode_BigInteger();
		this.FTime = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteFlushMaxIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadFlushMaxIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_FlushFlags = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyFlushHighStep = xdrs.xdr_decode_BigInteger();
		this.QLWC_SAN_Io_Queue_Depth = xdrs.xdr_decode_BigInteger();
		this.QLWC_SAN_Io_Queue_Depth_Peak = xdrs.xdr_decode_BigInteger();
		this.QLWC_SSD_Io_Queue_Depth = xdrs.xdr_decode_BigInteger();
		this.QLWC_SSD_Io_Queue_Depth_Peak = xdrs.xdr_decode_BigInteger();
		this.UpTime = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteCacheFlushIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteCacheFlushReadIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadCacheFlushIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_MetaDataReads = xdrs.xdr_decode_BigInteger();
		this.QLWC_MetaDataWrites = xdrs.xdr_decode_BigInteger();
		this.QLTP_ReadIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_LastReadIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadIdle = xdrs.xdr_decode_BigInteger();
		this.QLTP_WriteIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_LastWriteIos = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteIdle = xdrs.xdr_decode_BigInteger();
		this.QLWC_DRAMPageFreeListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DRAMPageCleanListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DRAMPageDirtyListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DRAMPageReadListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DRAMPageWriteListCount = xdrs.xdr_decode_BigInteger();
		this.NVEntryCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MetaDataFreeListCount = xdrs.xdr_decode_BigInteger();
		this.SSDEntryCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyMetaDataEntryCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_CacheFreeListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_RAMLruListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_SSDLruListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyMirrorListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_SSDLockedListCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_PlaceMarkerCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_InvHoldCount = xdrs.xdr_decode_BigInteger();
		// A new 32-slot array is created instead of writing into the existing one. This makes the
		// decoded array exactly 32 long even if a caller had assigned a different length. It also
		// means an array previously handed out by reference keeps its old contents and no longer
		// reflects this object.
		this.QLWC_CacheDrvIoCount = new BigInteger[32];
		// This reads stream indexes 66 through 97. Each slot ends up holding whatever the stream
		// returned, so no slot is left null unless the stream itself yields null.
		for (int i = 0; i < 32; ++i) {
			this.QLWC_CacheDrvIoCount[i] = xdrs.xdr_decode_BigInteger();
		}
		// Decoding resumes with the scalar at stream index 98, right after the 32 drive counters.
		this.QLWC_CacheTableFreeCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_CTAdded = xdrs.xdr_decode_BigInteger();
		this.QLWC_CTDeleted = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostCacheIoQueue = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostCacheIoQueuePeak = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostMBRead = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostMBWrite = xdrs.xdr_decode_BigInteger();
		this.QLWC_CacheMBWrite = xdrs.xdr_decode_BigInteger();
		this.WritesPct = xdrs.xdr_decode_BigInteger();
		this.QLWC_RCacheMBRead = xdrs.xdr_decode_BigInteger();
		this.ReadHitsRLPct = xdrs.xdr_decode_BigInteger();
		this.QLWC_WCacheMBRead = xdrs.xdr_decode_BigInteger();
		this.ReadHitsWLPct = xdrs.xdr_decode_BigInteger();
		this.CacheRHitsTotal = xdrs.xdr_decode_BigInteger();
		this.ReadHitsTPct = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostReadLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostReadIOCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MinReadLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MaxReadLBACount = xdrs.xdr_decode_BigInteger();
		this.AvgReadIOCount = xdrs.xdr_decode_BigInteger();
		this.AvgReadBlksSec = xdrs.xdr_decode_BigInteger();
		this.ReadIops = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostWriteLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_HostWriteIOCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MinWriteLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MaxWriteLBACount = xdrs.xdr_decode_BigInteger();
		this.AvgWriteIOCount = xdrs.xdr_decode_BigInteger();
		this.AvgWriteBlksSec = xdrs.xdr_decode_BigInteger();
		this.WriteIops = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadFlushLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadFlushIOCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MinRFlushLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MaxRFlushLBACount = xdrs.xdr_decode_BigInteger();
		this.AvgRFlushIOCount = xdrs.xdr_decode_BigInteger();
		this.AvgRFlushBlksSec = xdrs.xdr_decode_BigInteger();
		this.RFlushIops = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteFlushLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteFlushIOCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MinWFlushLBACount = xdrs.xdr_decode_BigInteger();
		this.QLWC_MaxWFlushLBACount = xdrs.xdr_decode_BigInteger();
		this.AvgWFlushIOCount = xdrs.xdr_decode_BigInteger();
		this.AvgWFlushBlksSec = xdrs.xdr_decode_BigInteger();
		this.WFlushIops = xdrs.xdr_decode_BigInteger();
		this.CacheLoadWrite = xdrs.xdr_decode_BigInteger();
		this.CacheLoadRead = xdrs.xdr_decode_BigInteger();
		this.QLWC_RamReadCacheReadHits = xdrs.xdr_decode_BigInteger();
		this.RamReadCacheReadHitsPct = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdReadCacheReadHits = xdrs.xdr_decode_BigInteger();
		this.SsdReadCacheReadHitsPct = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdReadCacheOverWriteReadHits = xdrs.xdr_decode_BigInteger();
		this.SsdReadCacheOWReadHitsPct = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdWriteCacheReadHits = xdrs.xdr_decode_BigInteger();
		this.SsdWriteCacheReadHitsPct = xdrs.xdr_decode_BigInteger();
		this.QLWC_RamReadCacheFreed = xdrs.xdr_decode_BigInteger();
		this.QLWC_RamReadCacheEvicted = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdReadCacheFlush = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdReadCacheFreed = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdReadCacheEvicted = xdrs.xdr_decode_BigInteger();
		this.SsdReadCacheAlloc = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadBypassFull = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadBypassSize = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadBypassMem = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadBypassSeq = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadBypassNoBlks = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadBypassPartialBlks = xdrs.xdr_decode_BigInteger();
		this.QLWC_FlushingBufferReadNoBlks = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteToReadNoBlks = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteToReadSomeBlks = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdDirtyCacheReadHits = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdWriteCacheWrites = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyCacheOverwriteCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_CleanCacheOverwriteCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_ReadCacheOverwriteCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteCacheOverwriteCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdWriteCacheFlush = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdWriteCacheIMMFlush = xdrs.xdr_decode_BigInteger();
		this.QLWC_SsdWriteCacheFreed = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteCacheDirtyCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteCacheSlaveDirtyCount = xdrs.xdr_decode_BigInteger();
		this.QLWC_DirtyMirrorCacheInvalidated = xdrs.xdr_decode_BigInteger();
		this.SsdWriteCacheAlloc = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteBypassFull = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteBypassSize = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteBypassMem = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteBypassMetaFull = xdrs.xdr_decode_BigInteger();
		this.QLWC_WriteBypassSeq = xdrs.xdr_decode_BigInteger();
		this.InvalidateListCnt = xdrs.xdr_decode_BigInteger();
		// This reads stream index 185, the last scalar in the record.
		this.DirtyCacheEntriesFlushed = xdrs.xdr_decode_BigInteger();
		// Reserved is also reallocated at exactly 32 slots. Unlike the encode side, the values
		// read here are kept as received. A nonzero Reserved value from the sender therefore
		// survives decoding, but it would be turned back into zero if this same object were
		// encoded again.
		this.Reserved = new BigInteger[32];
		// These 32 reads consume stream indexes 186 through 217 and finish the record. They leave
		// the stream positioned just past this structure for whatever the caller reads next.
		for (int i = 0; i < 32; ++i) {
			this.Reserved[i] = xdrs.xdr_decode_BigInteger();
		}
	}
}
