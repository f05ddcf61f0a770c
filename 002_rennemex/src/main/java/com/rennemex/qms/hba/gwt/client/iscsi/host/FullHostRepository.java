/*
 * Single shared store of FullHost records, keyed by the String held inside each host's HostID. Add
 * methods store a repository-owned copy of the host passed in, and removeFullHost takes the entry
 * out and clears it. Lookup methods follow the path from stored host to HBA list, and then to
 * targets, LUNs or device database entries. They match on instance number, target ID or TargetInfo
 * and copy the match into an object the caller supplies. Most of them report 0 when they find a
 * match and -1 when they don't. Map access from the add, remove and host-level get methods goes
 * through synchronized methods.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SCSIInqInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.TargetInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;

import java.util.HashMap;

public class FullHostRepository
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FullHostRepository m_Instance = null;
    /**
     * Keys are (String) HostID.getObject(), so a HostID used here must hold a String or the cast
     * throws ClassCastException. Values are copies made by this class, not the callers' objects.
     */
    private HashMap<String,FullHost> m_HostIdToFullHostHash = null;
    
    private FullHostRepository()
    {
        m_HostIdToFullHostHash = new HashMap<String,FullHost>();
    }
    
    public static FullHostRepository getInstance()
    {
        if ( m_Instance == null)
        {
            m_Instance = new FullHostRepository();
        }
        return m_Instance;
    }

    /**
     * Ignores null. If the ID's key is already present, the new data is copied into the stored
     * entry, so the stored object stays the same and the map size does not change (for example, 3
     * before and 3 after). Otherwise a new copy is put in the map.
     */
    public synchronized void addFullHost(FullHost rhost)
    {
        //------------------------------
        // Check For NULL
        //------------------------------
        if (rhost == null)
            return;
        
        int initialSize = m_HostIdToFullHostHash.size();
        HostID thisHostID = rhost.getHostID();
        FullHost tempRhost;
        if(thisHostID!=null && m_HostIdToFullHostHash.containsKey((String)thisHostID.getObject()))
        {
            tempRhost = (FullHost)m_HostIdToFullHostHash.get((String)thisHostID.getObject());
            tempRhost.copy(rhost);      
        }
        else
        {
            FullHost tempFullHost = new FullHost();
            tempFullHost.copy(rhost);
            // When the host has no HostID, the copy is built but never stored, so the add has no
            // effect beyond the trace.
            if(thisHostID!=null)
            {
                m_HostIdToFullHostHash.put((String)thisHostID.getObject(), tempFullHost);
            }
        }
        int finalSize = m_HostIdToFullHostHash.size();
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Add Operation -  Initial FullHostRepository: " + initialSize + ", Final Size: " + finalSize);
    }
    
    /**
     * Replaces instead of updating in place: an existing entry is first removed and cleared
     * through removeFullHost, then a new copy is put in its place. A null host returns without
     * tracing.
     */
    public void addFullHost_old(FullHost rhost)
    {
        int initialSize = m_HostIdToFullHostHash.size();
        
        if (rhost != null)
        {
            HostID thisHostID = rhost.getHostID();
            //------------------------
            // If Already Exists
            //------------------------
            if ((thisHostID != null) && (m_HostIdToFullHostHash.containsKey((String)thisHostID.getObject())))
            {
                //------------------------
                // Delete Existing
                //------------------------
                removeFullHost(rhost);
            }
            FullHost tempFullHost = new FullHost();
            tempFullHost.copy(rhost);
            //----------------------------------
            // Add To Hash Table
            //----------------------------------
            if (thisHostID != null)
                m_HostIdToFullHostHash.put((String)thisHostID.getObject(), tempFullHost);

            int finalSize = m_HostIdToFullHostHash.size();

            TraceClient.traceAt(TraceClient.LEVEL_COM, "Add Operation -  Initial FullHostRepository: " + initialSize + ", Final Size: " + finalSize);
        }
    }
    
    /**
     * Same remove-then-insert path as addFullHost_old, with the null check done as an early
     * return.
     */
    public void addFullHost_tbd(FullHost rhost)
    {
        if (rhost == null)
            return;

        int initialSize = m_HostIdToFullHostHash.size();
        HostID thisHostID = rhost.getHostID();
        //------------------------
        // If Already Exists
        //------------------------
        if ((thisHostID != null) &&
                (m_HostIdToFullHostHash.containsKey((String)thisHostID.getObject())))
        {
            //------------------------
            // Delete Existing
            //------------------------
            removeFullHost(rhost);
        }
        FullHost tempFullHost = new FullHost();
        tempFullHost.copy(rhost);
        //----------------------------------
        // Add To Hash Table
        //----------------------------------
        if (thisHostID != null)
            m_HostIdToFullHostHash.put((String)thisHostID.getObject(), tempFullHost);

        int finalSize = m_HostIdToFullHostHash.size();
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Add Operation -  Initial FullHostRepository: " + initialSize + ", Final Size: " + finalSize);
    }

    /**
     * Removes the entry by the key from rhost's HostID, then calls clearFullHost on the stored
     * copy that was removed, not on the rhost argument.
     */
    public synchronized void removeFullHost(FullHost rhost)
    {
        //-------------------------------------
        // Remove From Hash Table
        //-------------------------------------
        if (rhost == null)
            return;


        FullHost oldRhost = null;
        int initialSize = m_HostIdToFullHostHash.size();
        HostID thisHostID = rhost.getHostID();
        if (thisHostID != null)
            oldRhost = (FullHost)m_HostIdToFullHostHash.remove((String)thisHostID.getObject());

        //----------------------------------
        // Clear The Removed Host
        //----------------------------------
        if (oldRhost != null)
            oldRhost.clearFullHost();

        int finalSize = m_HostIdToFullHostHash.size();

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Remove Operation - Initial FullHostRepository: " + initialSize + ", Final Size: " + finalSize);
    }

    //-------------------------------------------------------------------------------
    // Method Name:   getHostInfo2
    // Summary:       This function retrieves the iHost information stored in this
    //                repository.
    //-------------------------------------------------------------------------------
    public synchronized int getHostInfo2(HostID ihostID,iHost host)
    {
        FullHost tempRHost;
        // Stays -1 for a null argument or an ID missing from the map. It becomes 0 only after the
        // stored host's iHost has been copied into the caller's host.
        int returnStatus = -1;

        if (ihostID == null || host == null)
            return returnStatus;

        if ( m_HostIdToFullHostHash.containsKey((String)ihostID.getObject()))
        {
            tempRHost = (FullHost)m_HostIdToFullHostHash.get((String)ihostID.getObject());
            host.copy(tempRHost.getHost());
            returnStatus = 0;
        }
        return returnStatus;
    }

    /**
     * Fetches the adapter for the handle into a temporary HBA. The result depends on whether that
     * HBA carries NodeInfo, because getiSCSIHBA returns an HBA object even when no adapter
     * matches.
     */
    public int getiSCSIAdapterInfo(int handle,NodeInfo iNode, HostID ihostID)
    {
        int returnStatus = -1;
        int instanceNeeded = handle;
        HBA tempHBA = new HBA(instanceNeeded,null);

        getiSCSIHBAData(instanceNeeded,tempHBA,ihostID);
        if (tempHBA.getNodeInfo() != null)
        {
            iNode.copy(tempHBA.getNodeInfo());
            returnStatus = 0;
        }
        else
            returnStatus = -1; 

        return returnStatus;
    }

    public int getiSCSIHBAData(int hbaInstanceHandle,HBA iHBA,HostID ihostID)
    {
        int returnStatus = -1;
        HBA tempHBA = getiSCSIHBA(hbaInstanceHandle,ihostID);
        if(tempHBA != null)
        {
            iHBA.copy(tempHBA);
            returnStatus = 0;
        }

        return returnStatus;
    }

    public HBA getiSCSIHBA(int hbaInstanceHandle,HostID ihostID)
    {
        // Returns this new HBA with instance 0 when the host or adapter is not found, so the
        // result is never null.
        HBA tempHBA = new HBA(0,null);
        getiSCSIHBA(hbaInstanceHandle,ihostID,tempHBA);

        return tempHBA;
    }

    /**
     * ihostID must not be null, since its object is read straight away. The loop does not stop at
     * the first match, so if the instances are [0, 1, 1] and the handle is 1, the third HBA is the
     * one copied.
     */
    public synchronized void getiSCSIHBA(int hbaInstanceHandle,HostID ihostID,HBA tempHBA)
    {
        if (m_HostIdToFullHostHash.containsKey((String)ihostID.getObject()))
        {
            FullHost tempRHost = (FullHost)m_HostIdToFullHostHash.get((String)ihostID.getObject());
            HBA hbaList[] = null;

            if(tempRHost!=null && tempRHost.getHost()!=null)
                hbaList = tempRHost.getHost().getHBAList();

            if( hbaList != null)
            {
                for( int ii=0; ii < hbaList.length; ii++)
                {
                    if( hbaList[ii].getInstanceNumber()== hbaInstanceHandle)
                        tempHBA.copy(hbaList[ii]);
                }
            }
        }
    }

    /**
     * As with getiSCSIHBA, a new Target(0) is returned, not null, when nothing matches.
     */
    public Target getiSCSITarget(int hbaInstance,int targetInstance,HostID ihostID)
    {
        Target tempTarget = new Target(0);
        getiSCSITarget(hbaInstance,targetInstance,ihostID,tempTarget);
        return tempTarget;
    }


    /**
     * Finds the adapter first, then copies the last target whose instance equals targetInstance.
     */
    public void getiSCSITarget(int hbaInstance,int targetInstance,HostID ihostID,Target tempTarget)
    {
        HBA tempHBA = getiSCSIHBA(hbaInstance,ihostID);
        if(tempHBA != null)
        {
            Target targetList[] = tempHBA.getTargetList();
            if(targetList != null)
            {
                for(int ii= 0; ii < targetList.length; ii++)
                {
                    if( targetList[ii].getInstance() == targetInstance)
                        tempTarget.copy(targetList[ii]);
                }
            }
        }
    }

    /**
     * Uses iTarget's own instance as the search key, then overwrites iTarget with the target that
     * was found.
     */
    public int getiSCSITargetData(int hbaInstanceHandle,Target iTarget,HostID ihostID)
    {
        int returnStatus = -1;
        Target tempTarget = getiSCSITarget(hbaInstanceHandle,iTarget.getInstance(),ihostID);
        if(tempTarget != null)
        {
            iTarget.copy(tempTarget);
            returnStatus = 0;
        }
        return returnStatus;

    }

    /**
     * Matches targets by TargetInfo.equals, so every target in the list must have a non-null
     * TargetInfo. If several targets match, the last one's inquiry data is copied.
     */
    public int getScsiInquiryData(int hbaInstanceHandle,TargetInfo iTargetInfo,SCSIInqInfo iSCSIInqInfo,HostID ihostID)
    {
        int returnStatus = -1;
        HBA tempHBA = getiSCSIHBA(hbaInstanceHandle,ihostID);
        if(tempHBA != null)
        {
            Target targetList[] = tempHBA.getTargetList();
            if(targetList != null)
            {
                for(int ii= 0; ii < targetList.length; ii++)
                {
                    if( targetList[ii].getTargetInfo().equals(iTargetInfo))
                    {
                        iSCSIInqInfo.copy(targetList[ii].getSCSIInqInfo());
                        returnStatus = 0;
                    }
                }
            }
        }
        return returnStatus;
    }

    /**
     * Scans the adapter's device database entries for one whose target ID equals targetID. The
     * last match is copied into entry.
     */
    public int getInitialDDBEntry(int hbaInstancHandle,DevDBEntry entry,int targetID,HostID ihostID)
    {
        int returnStatus = -1;
        HBA tempHBA = getiSCSIHBA(hbaInstancHandle,ihostID);
        if (tempHBA != null)
        {
            DevDBEntry[] tempEntries = tempHBA.getDeviceDataBaseEntries();
            if( tempEntries!= null)
            {
                for(int i=0;i < tempEntries.length; i++)
                {
                    if(tempEntries[i].getTargetID() == targetID)
                    {
                        entry.copy(tempEntries[i]);
                        returnStatus = 0;
                    }
                }
            }
        }

        return returnStatus;
    }

    /**
     * Searches every LUN of every target on the adapter for a TargetInfo equal to thisLUN's own.
     * The last match across all targets wins and overwrites thisLUN.
     */
    public int getiSCSILunData(int hbaInstanceHandle,iLUN thisLUN,HostID ihostID)
    {
        int returnStatus = -1;
        iLUN[] LUNList;
        TargetInfo matchTargetInfo = (TargetInfo) thisLUN.getTargetInfo();
        HBA tempHBA = getiSCSIHBA(hbaInstanceHandle,ihostID);
        if(tempHBA != null)
        {
            Target targetList[] = tempHBA.getTargetList();
            if(targetList != null)
            {
                for(int ii= 0; ii < targetList.length; ii++)
                {
                    LUNList = targetList[ii].getLUNList();
                    if( LUNList != null)
                    {
                        for(int jj = 0; jj < LUNList.length; jj++)
                        {
                            if( LUNList[jj].getTargetInfo().equals(matchTargetInfo))
                            {
                                thisLUN.copy(LUNList[jj]);
                                returnStatus = 0;
                            }
                        }
                    }
                }
            }
        }

        return returnStatus;
    }

}
