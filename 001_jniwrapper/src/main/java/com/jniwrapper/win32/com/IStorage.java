/*
 * Defines a structured storage container: it creates and opens child streams and storages by name,
 * copies, moves, renames and destroys elements, and enumerates them as STATSTG entries. Changes
 * are made durable with commit or discarded with revert, with STGM and STGC flags controlling
 * access and commit behaviour.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.SNB;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;
import com.jniwrapper.win32.com.types.STGC;
import com.jniwrapper.win32.com.types.STGM;
import com.jniwrapper.win32.io.FileTime;

public interface IStorage extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{0000000B-0000-0000-C000-000000000046}";

    
      /**
       * In COM these reserved parameters must be zero.
       */
      IStream createStream(BStr pwcsName, STGM flags, UInt32 reserved1,UInt32 reserved2)  
          throws COMException;

      IStream openStream(BStr pwcsName, Pointer.Void reserved1, STGM flags, UInt32 reserved2)
          throws COMException; 

      IStorage createStorage(BStr pwcsName, STGM flags, UInt32 reserved1, UInt32 reserved2)
          throws COMException;

      /**
       * stgPriority and snbExclude may be empty; snbExclude lists element names to leave out when
       * the storage is opened.
       */
      IStorage openStorage(BStr pwcsName, IStorage stgPriority, STGM flags, SNB snbExclude,
                              UInt32 reserved)
          throws COMException;

      /**
       * ciidExclude gives how many IIDs in rgiidExclude are skipped during the copy, and
       * snbExclude names elements left out.
       */
      void copyTo(UInt32 ciidExclude, ComplexArray rgiidExclude, SNB snbExclude, IStorage stgDest)
          throws COMException;

      void moveElementTo(BStr pwcsName, IStorage stgDest, BStr pwcsNewName, STGM grfFlags)
          throws COMException;

      void commit(STGC grfCommitFlags)
          throws COMException;

      void revert() 
          throws COMException;

      IEnumSTATSTG enumElements(UInt32 reserved1, Pointer.Void reserved2, UInt32 reserved3)
          throws COMException;

      void destroyElement(BStr pwcsName)
          throws COMException;

      void renameElement(BStr pwcsOldName, BStr pwcsNewName)
          throws COMException;

      /**
       * Each FileTime sets one of the element's creation, access and modification times.
       */
      void setElementTimes(BStr pwcsName,
          FileTime stat_time_creation, FileTime stat_time_access, FileTime stat_time_modification)
          throws COMException;

      void setClass(CLSID clsid)
          throws COMException;

      void setStateBits(UInt32 grfStateBits, UInt32 grfMask)
          throws COMException;

      STATSTG stat(STATFLAG grfStatFlag)
          throws COMException;

}
