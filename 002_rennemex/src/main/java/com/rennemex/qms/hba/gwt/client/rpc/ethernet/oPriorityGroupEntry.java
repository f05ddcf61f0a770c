/*
 * Describes one priority group: a 32-char ID name, a strict-priority flag, a bandwidth share and
 * priority bits, with further groups chained through next. Every array is pre-allocated, and next
 * stays null until a caller links another entry.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class oPriorityGroupEntry  implements com.google.gwt.user.client.rpc.IsSerializable,java.io.Serializable
{
        public char acIDName[] = new char[netqlremote.REMOTE_PRIORITY_GROUP_ID_SIZE];

        public boolean bStrictPriority;
        public short wBandwidthGuaranteedPercent;
        public short wPriorityBits;
        
        public short wReserved1,wReserved2,wReserved3;
        public int iReserved1,iReserved2,iReserved3;
        public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
        public int iNumberEntriesInGroup;
        
        public oPriorityGroupEntry next;
}
