/*
 * Works on a public byte array. GetByteBuffer resets the size and checksum fields and rejects an
 * empty filename. It then zero-fills the array up to the requested buffer length and sums every
 * entry into a checksum, returning the array, or null with a message left in m_errorMsg. The
 * filename is only tested and named in messages. On an exception DumpByteBuffer traces the array
 * as a hex table of 16 bytes per row, and the getters return the recorded fields.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;

public class FileToByteArray
{
    public int m_FileSize     = 0;
    public int m_BuffSize     = 0;
    public int m_DataSize     = 0;
    /**
     * Not allocated by this class; GetByteBuffer works on whatever array a caller stored here,
     * which needs at least m_BuffSize entries.
     */
    public byte m_Data[]      = null;
    public int m_CheckSum     = 0 ;
    public String m_errorMsg  = "";

    ///////////////////////////////////////////////////////////////////

    public byte[] GetByteBuffer( String filename , int buffLength )
    {
        m_BuffSize = buffLength;
        m_FileSize = 0;
        m_DataSize = 0;
        m_CheckSum = 0 ;

        TraceClient.traceAt( TraceClient.LEVEL_LOW, "IN FileToByteArray.GetByteBuffer" );

        if(filename == null || filename.length() == 0)
        {
           m_errorMsg = "Filename is not defined";
           return null;
        }

        int idx = 0 ;

        try
        {
            int tmpByteSize = 0 ;

            // Built and logged on every call that passes the filename check, so getErrorMessage
            // still returns it after a normal return; m_FileSize reads 0 here because it was just
            // reset.
            m_errorMsg = "Insufficient Buffer Size \"" +
                m_BuffSize + " Bytes\" for File: " + filename +
                "\n   Estimated file size is: \"" +
                m_FileSize+ " Bytes\"";

            TraceClient.warn( m_errorMsg );

            // compute Data Size and Pad Unused values of Buffer with 0
            m_DataSize = tmpByteSize - 1 ;
             TraceClient.traceAt(
                            900,
                            "Completed File Read Operation, Size: " + tmpByteSize );

            // tmpByteSize starts at 0, so m_DataSize becomes -1 and this loop writes zeros to
            // entries 0 through m_BuffSize-1; an m_BuffSize of 0 or less writes nothing.
            while( tmpByteSize < m_BuffSize )
            {
                m_Data[ tmpByteSize++ ] = 0 ;
            }

            try
            {
               for( idx = 0 ; idx < m_BuffSize ; idx++ )
               {
                   // Bytes are signed, so 0x01 and 0xFF add 1 and -1, giving 0. An index past the
                   // array's end is caught below, and the partial sum is kept.
                   m_CheckSum += m_Data[ idx] ;
               }
            }
            catch( Exception eck )
            {
               TraceClient.traceAt(
                                100,
                                "Error Creating Checksum: " + m_CheckSum + "\n" +
                                "Error: " + eck.getMessage() + "Class: " + eck.getClass().getName() );
            }
        }
        catch( Exception e )
        {
            // With m_DataSize at -1 the dump's row loop does not run, so only the header lines are
            // traced.
            DumpByteBuffer( m_Data , m_DataSize );
            m_errorMsg= "ERROR Exception <" + e + ">";
            return null;
        }

        TraceClient.traceAt( TraceClient.LEVEL_LOW, "OUT  FileToByteArray.GetByteBuffer" );
        return m_Data; 
    }

    /////////////////////////////////////////////////////////////
 
    public void DumpByteBuffer( byte[] buffer , int size )
    {
        String strTrace = "FileToByteArray.DumpByteBuffer";
        StringBuffer tmpBuf = new StringBuffer();

        int level = 600;

        tmpBuf.setLength( 0 );              // Reset temp buffer

        if( size == 0 )
        {
           TraceClient.traceAt(
                    900, strTrace + " WARNING: Buffer has size of 0" );
        }
        else
        {
            TraceClient.traceAt( level, strTrace + ": Resulting Buffer:" );

            // Print header
            tmpBuf.setLength( 0 );
            tmpBuf.append( "     | " );
            int i = 0;

            for( i = 0 ; i < 16 ; i++ )
            {
                tmpBuf.append( " 0" + Integer.toString( i , 16 ) );
            }

            TraceClient.traceAt( level , "   " + tmpBuf.toString() );
            // tmpBuf is not cleared first, so this line repeats the header text followed by 53
            // dashes.
            tmpBuf.append( "  -----" );

            for( i = 0 ; i < 16 ; i++ )
            {
                tmpBuf.append( "---" );
            }

            TraceClient.traceAt( level , "   " + tmpBuf.toString() );

            // Each row reads all 16 entries, so the buffer must hold size rounded up to a multiple
            // of 16; size 20 reads indices 0 to 31.
            for( i = 0; i < size; i += 16 )
            {
                // Display Line with 16 Entries
                String hex = Integer.toString( ( i >> 4 ) , 16 );
                tmpBuf.setLength( 0 );
                // The row label is the offset in hex: i=32 gives i>>4 = 2, shown as '20'.
                tmpBuf.append( "  " + hex + "0 | " );

                int tmpInt = 0;
                for( int j = 0; j < 16; j++)
                {
                    tmpInt = buffer[ ( i + j ) ];
                    // Masking yields 0–255, so byte -1 prints 'ff' rather than '-1'; values under
                    // 16 get a leading zero, so 10 prints ' 0a'.
                    tmpInt = tmpInt & 0x000000FF ;
                    hex    = Integer.toString( tmpInt , 16 );
                    if(hex.length() < 2 )
                    {
                        tmpBuf.append( " 0" + hex );
                    }
                    else
                    {
                        tmpBuf.append( " " + hex );
                    }
                }
                TraceClient.traceAt( level , "   " + tmpBuf.toString() );
            }
        }
    }

    public int getBuffSize()
    {
      return m_BuffSize;
    }

    public int getDataSize()
    {
      return m_DataSize;
    }

    public int getCheckSum()
    {
      return m_CheckSum ;
    }

    public String getErrorMessage()
    {
      return m_errorMsg;
    }

    public int getFileSize()
    {
      return m_FileSize;
    }
}
