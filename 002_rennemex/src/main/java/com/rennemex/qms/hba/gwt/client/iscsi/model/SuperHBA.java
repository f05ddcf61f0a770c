/*
 * Groups the HBA ports that share one card serial number and presents them as a single card.
 * Card-level settings such as alias, TCP window size and timeouts are read from the first port and
 * written to every port, so the ports stay consistent. Color, state text, reset status and
 * boot-protection checks are combined over the ports. Tree labels are built from the instance
 * number, the primary port's board model, the alias and a filtered, de-duplicated state string.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.google.gwt.widgetideas.graphics.client.Color;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Contains a collection of HBA ports that represent a unique Card Serial Number (possibly having multiple HBA achitectures).
 * A superHBA can have multiple hbas associated to it.
 * 
 * @see com.rennemex.qms.hba.gwt.client.iscsi.model.HBA
 */
public class SuperHBA implements Serializable
{
	static final long serialVersionUID = 3506158316129118990L;
	/**
	 * Index 0 is the primary port that every card-level getter reads, so the order of this list
	 * decides which port's values are reported; sortHBAPorts changes that order by content.
	 */
	private ArrayList<HBA> m_HBAList = new ArrayList<HBA>();
    /**
     * Taken from the first HBA given to a constructor, or from the source card in copy;
     * basicEquals and compareEquals both match on it.
     */
    private String m_SerialNumber;
    private int m_Instance;
    /**
     * Set only by the first constructor or setFullHost; stays null after the second constructor
     * until setFullHost is called.
     */
    private iHost m_Host;
    /**
     * The tree label pieces are looked up by key through iSCSIConstants, with the literal shown
     * next to each key.
     */
    private static final String ISCSI_HBA_TREE_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.hba",                         "HBA ");
    public static final String ISCSI_HBA_TREE_INST_SEP = iSCSIConstants.getExtString("iscsi.tree.prefix.hba.inst.sep",             ": ");
    public static final String ISCSI_HBA_TREE_MODEL_SEP = iSCSIConstants.getExtString("iscsi.tree.prefix.hba.model.sep",           ": ");
    /**
     * Comma-separated state items that getState drops; with the literal shown these are "Link up"
     * and "Link down".
     */
    private static final String HBA_STATUS_ITEMS_TO_REMOVE = iSCSIConstants.getExtString("iscsi.tree.hba.status.remove.items",       "Link up,Link down");
    private static ArrayList<String> HBA_STATUS_TO_REMOVE_LIST = new ArrayList<String>();;
    
    static
    {
        // Split on commas only, so any spaces around an item stay part of the stored token.
        StringTokenizer st = new StringTokenizer(HBA_STATUS_ITEMS_TO_REMOVE, ",");
        st.countTokens();
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            HBA_STATUS_TO_REMOVE_LIST.add(token);
        }
    }
    
    /**
     * Registers the new card with the host through addSuperHBA, so host must not be null; unlike
     * addHBA, this does not call setSuperHBA on the port.
     */
    public SuperHBA(iHost host, HBA hba, int instance)
    {
        m_HBAList.add(hba);
        m_SerialNumber = hba.getSerialNumberStr();
        m_Instance = instance;
        m_Host = host; 
        m_Host.addSuperHBA(this);
    }
    
    /**
     * Leaves m_Host null, which sortHBAPorts then passes to the temporary HBA it builds.
     */
    public SuperHBA(HBA hba, int instance)
    {
        m_HBAList.add(hba);
        m_SerialNumber = hba.getSerialNumberStr();
        m_Instance = instance;
        
    }
    /**
     * sorts the ports so the first port in the list has the lower MAC address.
     */
    public void sortHBAPorts()
    {
        // Only the first two ports are compared; any further ports keep their positions.
        if (m_HBAList.size() > 1)
        {
            // MAC addresses are compared as strings, lexicographically; a positive result means
            // port 0 sorts after port 1 and the two must be exchanged.
            int compare = m_HBAList.get(0).getMACAddress().toString().compareTo(m_HBAList.get(1).getMACAddress().toString());
            if (compare > 0)
            {
                // The swap exchanges the contents of the two HBA objects through a temporary copy,
                // not their list positions, so outside references to either object now see the
                // other port's data.
                HBA hbaTempPort = new HBA(0, m_Host);
                hbaTempPort.copy(m_HBAList.get(0));
                m_HBAList.get(0).copy(m_HBAList.get(1));
                m_HBAList.get(1).copy(hbaTempPort);
                // Port instances are set afterward so position 0 is always port 0 and position 1
                // is port 1, whatever copy carried over.
                m_HBAList.get(0).setPortInstance(0);
                m_HBAList.get(1).setPortInstance(1);
            }
        }
    }
    /**
     * basically compares the Serial Numbers
     */
    public boolean basicEquals(SuperHBA shba)
    {
        boolean returnVal = false;
        // Throws if this card's serial number is null; the ports themselves are not compared.
        if (this.getSerialNumberStr().equals(shba.getSerialNumberStr()))
        {
            returnVal = true;
        }
        return returnVal;
    }
    /**
     * compares SuperHBAs to make sure there are no differences between them.
     * @param sHba - Super HBA to compare
     * @return boolean - equal or not
     */
    public boolean compareEquals(SuperHBA sHba)
    {
        boolean returnVal = false;        
        // Port lists are compared first; the serial number is checked only if the lists match, and
        // m_SerialNumber must not be null.
        if (iUtils.objectArrayEqualsHBA(this.getHBAList(), sHba.getHBAList(), true) && 
        		m_SerialNumber.equals(sHba.getSerialNumberStr()) )
        {
            returnVal = true;
        }
        return returnVal;
    }
    /**
     * Copies a superhba into this superhba
     */
    public void copy(SuperHBA shba)
    {
        // Each source port is rebuilt as a new HBA with the same instance number and host and then
        // filled by copy, so this card does not share port objects with shba. m_Host is not
        // copied.
        HBA[] hbas = shba.getHBAList();
        if (m_HBAList == null)
        {
            m_HBAList = new ArrayList<HBA>();
        }
        else
        {
            m_HBAList.clear();
        }
        if (hbas != null)
        {
            for (int i = 0; i < hbas.length; i++)
            {
                HBA newHba = new HBA(hbas[i].getInstanceNumber(), hbas[i].getHost());
                newHba.copy(hbas[i]);
                m_HBAList.add(newHba);
            }
        }
        m_Instance = shba.getInstance();
        m_SerialNumber = shba.getSerialNumberStr();
    }    

    /**
     * Unlike the constructors, this also points the port back at this card.
     */
    public void addHBA(HBA hba)
    {
        m_HBAList.add(hba);
        hba.setSuperHBA(this);
    }    

    /**
     * Returns null, not an empty array, when there are no ports, which is why callers check both
     * null and length. The array is new on every call but holds the same HBA objects, so setters
     * called on its elements change the ports here.
     */
    public HBA[] getHBAList()
    {
        HBA returnHBAs[] = null;
        if (m_HBAList != null && m_HBAList.size() > 0)
        {
            int numHBAs = m_HBAList.size();
            returnHBAs = new HBA[numHBAs];
            Object[] hbaArray = m_HBAList.toArray();
            for (int ii = 0; ii < numHBAs; ii++)
            {
                returnHBAs[ii] = (HBA)hbaArray[ii];
            }
        }
        return returnHBAs;
    }
    
    public String getSerialNumberStr()
    {
        return m_SerialNumber;
    }
    
    /**
     * Empty string when there are no ports; otherwise the primary port's alias.
     */
    public String getHbaAlias()
    {
        String alias = "";

        HBA primeHBA = this.getPrimaryHBA();
        if (primeHBA != null)
        {
            alias = primeHBA.getHBA_Level_Alias();
        }
        
        return alias;
    }
    
    /**
     * Writes to every non-null port so that the value later read from port 0 matches all ports.
     */
    public void setHbaAlias(String alias)
    {
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                if (hbaList[ii] != null)
                {
                    hbaList[ii].setHBA_Level_Alias(alias);
                }
            }
        }
    }
    
    public int getHBA_TCPMaxWindowSize()
    {
        // -1 marks the no-port case; otherwise the primary port's value is returned.
        int maxWinSize = -1;

        HBA primeHBA = this.getPrimaryHBA();
        if (primeHBA != null)
        {
            maxWinSize = primeHBA.getHBA_Level_TCPMaxWindowSize();
        }
        
        return maxWinSize;
    }
    
    public void setHBA_TCPMaxWindowSize(int maxWinSize)
    {
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                if (hbaList[ii] != null)
                {
                    hbaList[ii].setHBA_Level_TCPMaxWindowSize(maxWinSize);
                }
            }
        }
    }    

    public int getHBA_FragmentReassemblyTimeout()
    {
        // -1 marks the no-port case; otherwise the primary port's timeout is returned.
        int fragmentReassemblyTimeout = -1;

        HBA primeHBA = this.getPrimaryHBA();
        if (primeHBA != null)
        {
            fragmentReassemblyTimeout = primeHBA.getHBA_Level_FragmentReassemblyTimeout();
        }
        
        return fragmentReassemblyTimeout;
    }
    
    public void setHBA_FragmentReassemblyTimeout(int fragmentReassemblyTimeout)
    {
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                if (hbaList[ii] != null)
                {
                    hbaList[ii].setHBA_Level_FragmentReassemblyTimeout(fragmentReassemblyTimeout);
                }
            }
        }
    }    
    
    public long getHBA_ReservedTCPConfig()
    {
        // -1 marks the no-port case; otherwise the primary port's reserved TCP config is returned.
        long reservedTCPConfig = -1;

        HBA primeHBA = this.getPrimaryHBA();
        if (primeHBA != null)
        {
            reservedTCPConfig = primeHBA.getHBA_Level_ReservedTCPConfig();
        }
        
        return reservedTCPConfig;
    }
    
    public void setHBA_ReservedTCPConfig(long reservedTCPConfig)
    {
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                if (hbaList[ii] != null)
                {
                    hbaList[ii].setHBA_Level_ReservedTCPConfig(reservedTCPConfig);
                }
            }
        }
    }    

    /**
     * The primary port is simply the first in the list, so its choice depends on list order and
     * sortHBAPorts.
     */
    public HBA getPrimaryHBA()
    {
        HBA hba = null;
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            hba = hbaList[0];
        }
        return hba;
    }

    /**
     * The most severe port color wins: light blue over red over yellow over green.
     */
    public Color getStateColor()
    {
        // Light blue is a separate instance, so comparisons go through isColorEqual rather than
        // reference checks.
        Color lightBlue = new Color(170, 170, 255);
        Color thisSuperHBAColor = Color.GREEN;
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            // Each port can only raise the card color in the order green, yellow, red, light blue.
            // For example, ports green, red, yellow give green, then red, and the yellow port
            // cannot lower red, so the result is red. A port color outside these four leaves the
            // value unchanged.
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                Color thisPortColor = hbaList[ii].getStateColor();
                if (isColorEqual(thisPortColor, Color.GREEN) && 
                    !isColorEqual(thisSuperHBAColor, Color.YELLOW) && 
                    !isColorEqual(thisSuperHBAColor, Color.RED) && 
                    !isColorEqual(thisSuperHBAColor, lightBlue))
                {
                    thisSuperHBAColor = Color.GREEN;
                }
                else if (isColorEqual(thisPortColor, Color.YELLOW) && 
                         !isColorEqual(thisSuperHBAColor, Color.RED) && 
                         !isColorEqual(thisSuperHBAColor, lightBlue))
                {
                    thisSuperHBAColor = Color.YELLOW;
                }
                else if (isColorEqual(thisPortColor, Color.RED) && 
                         !isColorEqual(thisSuperHBAColor, lightBlue))
                {
                    thisSuperHBAColor = Color.RED;
                }
                else if (isColorEqual(thisPortColor, lightBlue))
                {
                    thisSuperHBAColor = lightBlue;
                }
            }
        }
        return thisSuperHBAColor;
    }
    
    public String getiSCSINameAllHBAPorts(String prefix, String suffix)
    {
        StringBuffer aliasList = new StringBuffer();
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                // Entries are joined with no separator other than prefix and suffix; each port
                // must have non-null node info.
                aliasList.append(prefix + hbaList[ii].getNodeInfo().getiSCSIName() + suffix);
            }
        }
        return aliasList.toString();
    }

    private boolean isColorEqual(Color firstColor, Color secondColor)
    {
        boolean isEqual = false;
        // Colors count as equal when their toString texts match, so distinct instances with the
        // same text compare equal.
        String firsRGB = firstColor.toString();
        String secondRGB = secondColor.toString();
        if (firsRGB.equals(secondRGB))
        {
            isEqual = true;
        }
        return isEqual;
    }

    public String getState()
    {
        String separator = "";
        StringBuffer stateStringBuffer = new StringBuffer();
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                // Example: port 0 reports "Ready,Link up" and port 1 "Ready,Link down". "Link up"
                // and "Link down" are dropped, the second "Ready" is already present, and the
                // result is "Ready".
                String originalStateString = hbaList[ii].getStateString().trim();
                StringTokenizer st = new StringTokenizer(originalStateString, ",");
                while (st.hasMoreTokens())
                {
                    String thisState = st.nextToken();
                    // Removal matches the token exactly before trimming, so a token that keeps a
                    // leading space does not match a list entry written without one.
                    if (!HBA_STATUS_TO_REMOVE_LIST.contains(thisState))
                    {
                        // The duplicate test is a substring search on the text built so far, so a
                        // state already contained in earlier text is not appended again.
                        if (stateStringBuffer.toString().indexOf(thisState.trim()) == -1)
                        {
                            stateStringBuffer.append(separator + thisState.trim());
                            // The separator becomes a comma only after the first item, so the
                            // result never starts with a comma.
                            separator = ",";
                        }
                    }
                }
            }
        }
        return stateStringBuffer.toString();
    }

    public String getHBATreeNameNoState()
    {
        String HBATreeNodeName = "";
        
        HBA primeHBA = this.getPrimaryHBA();
        if (primeHBA != null)
        {
            // With the literals shown, instance 2 gives "HBA 2: " followed by the trimmed board
            // model.
            String instanceString = Integer.toString(m_Instance).trim();
            HBATreeNodeName = ISCSI_HBA_TREE_PREFIX + instanceString + ISCSI_HBA_TREE_INST_SEP + primeHBA.getBoardModelOEMString().trim();
        }
       
        return HBATreeNodeName;
    }
    
    public String getHBATreeName()
    {
        String HBATreeNodeName = "";
        
        if (this.getPrimaryHBA() != null)
        {
            // Adds the alias and the filtered state after the model, each after the model
            // separator, giving for example "HBA 2: model: alias: Ready".
            HBATreeNodeName = this.getHBATreeNameNoState() + ISCSI_HBA_TREE_MODEL_SEP + this.getHbaAlias() + ISCSI_HBA_TREE_MODEL_SEP + this.getState();
        }
       
        return HBATreeNodeName;
    }    


    public String getCompareTreeName()
    {
        String HBATreeNodeName = "";
        
        HBA primeHBA = this.getPrimaryHBA();
        if (primeHBA != null)
        {
            String instanceString = Integer.toString(m_Instance).trim();
            String boardOEMString = primeHBA.getBoardModelOEMString().trim();
            // Same text as getHBATreeNameNoState plus one trailing model separator, so it is a
            // prefix of getHBATreeName's output whatever the alias and state are.
            HBATreeNodeName = ISCSI_HBA_TREE_PREFIX + instanceString + ISCSI_HBA_TREE_INST_SEP + boardOEMString + ISCSI_HBA_TREE_MODEL_SEP;
        }
       
        return HBATreeNodeName;
    }

    public void setInstance(int m_Instance)
    {
        this.m_Instance = m_Instance;
    }

    public int getInstance()
    {
        return m_Instance;
    }

    /**
     * Replaces the host without calling addSuperHBA, unlike the first constructor.
     */
    public void setFullHost(iHost host)
    {
        this.m_Host = host;
    }

    public iHost getHost()
    {
        return m_Host;
    }    
    public boolean isResetting()
    {
        boolean returnVal = false;
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                // OR over all ports: true if any port reports a reset, and every port is still
                // queried.
                returnVal |= hbaList[ii].isResetting();
            }
        }
        return returnVal;
    }
    
    public boolean isOtherPortUnsavedChanges(HBA hba)
    {
        boolean changesFound = false;
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                // Ports that equalsSimple the given one are skipped. Any other port with unsaved
                // GUI or target changes makes the result true.
                if (!hbaList[ii].equalsSimple(hba))
                {
                    if (hbaList[ii].getGuiSettingsChanged() || hbaList[ii].getTargetSettingsChanged())
                    {
                        changesFound = true;
                    }
                }
            }
        }
        return changesFound;
    }

    public boolean getResetProtectBiosRequired()
    {
        boolean resetProtectionRequired = false;
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                if (hbaList[ii] != null)
                {
                    // Each non-null port must return non-null boot info; one port that needs
                    // boot-code reset protection is enough.
                    if (hbaList[ii].getBootInfo().getResetProtectBootCodeRequired())
                    {
                        resetProtectionRequired = true;
                    }
                }
            }
        }
        return resetProtectionRequired;
    }
    
    public boolean getResetProtectFCBiosRequired()
    {
        boolean resetProtectionRequired = false;
        HBA hbaList[] = this.getHBAList();
        if (hbaList != null && hbaList.length > 0)
        {
            for (int ii = 0; ii < hbaList.length; ii++)
            {
                if (hbaList[ii] != null)
                {
                    // True if any non-null port's boot info reports FC boot from SAN.
                    if (hbaList[ii].getBootInfo().isFC_BFS())
                    {
                        resetProtectionRequired = true;
                    }
                }
            }
        }
        return resetProtectionRequired;
    }
    
    public boolean getResetProtectAPBootRequired()
    {
        boolean resetProtectionRequired = false;
        // Only the primary port's adapter is checked; a null port, adapter or host gives false.
        HBA thisHBA = this.getPrimaryHBA();
        if (thisHBA != null)
        {
            iSCSIAdapter thisiSCSIAdapter = thisHBA.getiSCSIAdapter();
            if (thisiSCSIAdapter != null)
            {
                Host thisAPHost = thisiSCSIAdapter.getHost();
                if (thisAPHost != null)
                {
                    resetProtectionRequired = thisAPHost.hasBootDevice(thisiSCSIAdapter);
                }
            }
        }
        return resetProtectionRequired;
    }
}
