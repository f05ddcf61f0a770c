/*
 * Identifies a host by a value of one of three kinds: host name, IP address or unique ID. isEqual,
 * which equals delegates to, never treats two different kinds as equal. IP addresses and unique
 * IDs match by case-insensitive text. Host names match either as whole names or, when one name has
 * more dot-separated labels than the other, by their first labels. hashCode depends only on the
 * kind, so IDs that this loose matching treats as equal also get the same hash.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;

import java.io.Serializable;
import java.util.StringTokenizer;

//-------------------------------------------------------------------------------------------------
//	Class:			HostID
//
//	Summary:		This class defines an unique Host ID. Since there may be the same host with
//	                with different name and/or different system information in different online registration.
//					This class compares the host ID and determines whether the information received
//					from the GWT host is the same host.
//-------------------------------------------------------------------------------------------------
public class HostID implements Serializable
{
    private static final long serialVersionUID = 6544119395721540610L;
    public static final int HOST_NAME_TYPE = 0;
    public static final int IP_ADDRESS_TYPE = 1;
    public static final int UNIQUE_ID_TYPE = 2;

    /**
     * Holds a String in practice: isEqual and FullHostRepository both cast it to String.
     */
    private Object m_object = null;		    // can be a string or an object - currently serializable.
    private int m_objectType = 0;	        // 0:  string is the host name
                                            // 1:  string is an IP address (format x.x.x.x)
                                            // 2:  string is a unique ID

    public HostID()
    {
    }

    /**
     * Stores the value and type with no check that the type is one of the three constants.
     */
    public HostID(Object newObject, int objectType)
    {
        TraceClient.traceAt(TraceClient.LEVEL_MEM, "in HostID");
        setObject(newObject,objectType);
        TraceClient.traceAt(TraceClient.LEVEL_MEM, "out HostID created");
    }

    public Object getObject()
    {
        return(m_object);
    }
    
    public int getType()
    {
        return(m_objectType);
    }
    
    public void setObject(Object newObject, int objectType)
    {
        m_object = newObject;
        m_objectType  = objectType;
    }

    //-------------------------------------------------------------
    // Method Name:   copy (Object otherHostID)
    // Returns:       none
    // Parameters:    otherHostID: other host ID object
    //-------------------------------------------------------------
    public void copy(Object otherHostID)
    {
        if(otherHostID==null)
            return;

        // The argument must be a HostID. The object reference itself is shared, not duplicated.
        m_object = ((HostID)otherHostID).getObject();
        m_objectType = ((HostID)otherHostID).getType();
    }

    @Override
    public boolean equals(Object otherHostID)
    {
        return isEqual((HostID)otherHostID);
    }
    
    @Override
    public int hashCode()
    {
    	// Only the type goes into the hash: host names give 1*17+0 = 17, IP addresses 18 and
    	// unique IDs 19. This keeps "testhost6" and "testhost6.domain-one.example", which isEqual
    	// treats as equal, in the same bucket.
    	int hash = 1;        
        hash = hash * 17 + m_objectType; 
        return hash;
    }
    
    //-------------------------------------------------------------
    // Method Name:   isEqual(HostID otherHostID)
    // Returns:       boolean indicating if this HostID is equal to otherHostID.
    // Parameters:    otherHostID: other host ID object
    //-------------------------------------------------------------
    public boolean isEqual(HostID otherHostID)
    {
        boolean objEqual = false;
        
        TraceClient.traceAt(TraceClient.LEVEL_MEM, "in HostID.isEqual");
        
        if(otherHostID==null)
        {
            return objEqual;
        }
        
        try
        {
            // A host name and an IP address are never equal, even when their strings are
            // identical.
            if(m_objectType != otherHostID.m_objectType)
                objEqual = false;
            else
            {   // if both HostID are the same type, then compare the object
                switch (m_objectType)
                {
                    case HostID.HOST_NAME_TYPE:
                         objEqual = isSameHostName((String)m_object,(String)otherHostID.getObject());
                         break;
                    case HostID.IP_ADDRESS_TYPE:
                        // Plain case-insensitive text comparison, with no parsing of the address.
                        if (((String)m_object).equalsIgnoreCase((String)otherHostID.getObject()))
                            objEqual = true;
                         break;
                    case HostID.UNIQUE_ID_TYPE:
                        if (((String)m_object).equalsIgnoreCase((String)otherHostID.getObject()))
                            objEqual = true;
                         break;
                    // An unknown type logs a warning and leaves the result false.
                    default:
                         TraceClient.warn("Invalid or Unsupported Host ID Type in HostID.isEqual():" + m_objectType);
                    break;
                }
            }
        }
        catch(Exception e)
        {
            // A non-String object, or a null object on this side, ends up here. The result stays
            // false.
            TraceClient.warn("Error encountered in HostID.isEqual(): "+e.getMessage());
        }
        
        
        
        TraceClient.traceAt(TraceClient.LEVEL_MEM, "out HostID.isEqual");
        return objEqual;
    }

    /**
     * Case-insensitive equality wins first. If that fails, both names are split on '.'. When the
     * label counts differ, only the first labels are compared. For example, "testhost6" (1 label)
     * and "testhost6.domain-one.example" (3 labels) both reduce to "testhost6", so they match.
     * "testhost6.domain-one.example" and "testhost6.domain-two.example" both have 3 labels, so
     * there is no fallback and the result is false.
     */
    public static boolean isSameHostName(String name1, String name2)
    {
        boolean strEqual = false;
        
        try
        {
            if (name1.equalsIgnoreCase(name2) )
            {
                strEqual = true;
            }
            else
            {
                 StringTokenizer strToken1 = new StringTokenizer(name1,".");
                 StringTokenizer strToken2 = new StringTokenizer(name2,".");
                 int numFieldsId1 = strToken1.countTokens();
                 int numFieldsId2 = strToken2.countTokens();

                 // Falls back to first labels only when one name is more qualified than the other.
                 // Two names with the same label count must match in full.
                 if (numFieldsId1 != numFieldsId2 )
                 {
                     String thisId = name1;
                     String otherId = name2;

                     // A count of 0 (an empty name, or one made only of dots) keeps the whole
                     // string for the comparison.
                     if (numFieldsId1 > 0)
                     {
                         if (strToken1.hasMoreElements())
                             thisId = (String)strToken1.nextElement();
                     }
                     if (numFieldsId2 > 0)
                     {
                         if (strToken2.hasMoreElements())
                             otherId = (String)strToken2.nextElement();
                     }

                     if (thisId.equalsIgnoreCase(otherId))
                     {
                         strEqual = true;
                     }
                     
                 }
            }
        }
        catch(Exception e)
        {
            TraceClient.warn("Error encountered in HostID.isSameHostName(): "+e.getMessage());
        }
        
        return(strEqual);
    }

    /**
     * Prints isEqual results for sample IDs of each type. The trailing comments give the expected
     * value for each pair.
     */
    public static void main(String[] args)
    {
        HostID id1 = new HostID("testhost6",HostID.HOST_NAME_TYPE);
        HostID id2 = new HostID("testhost6.domain-one.example",HostID.HOST_NAME_TYPE);
        HostID id3 = new HostID("testhost6.domain-two.example",HostID.HOST_NAME_TYPE);
        HostID id4 = new HostID("testhost5",HostID.HOST_NAME_TYPE);
        HostID id5 = new HostID("10.14.64.69",HostID.IP_ADDRESS_TYPE);
        HostID id6 = new HostID("10.14.64.70",HostID.IP_ADDRESS_TYPE);
        HostID id7 = new HostID("90309SLDFKJ938",HostID.UNIQUE_ID_TYPE);
        HostID id8 = new HostID("ksdfiISIElsl",HostID.UNIQUE_ID_TYPE);
        HostID id9 = new HostID("testhost6.domain-one.example",HostID.HOST_NAME_TYPE);
        HostID id10 = new HostID("10.14.64.70",HostID.IP_ADDRESS_TYPE);


        System.out.println("\n");

        System.out.println("id1 == id2: " + id1.isEqual(id2));  // true
        System.out.println("id1 == id3: " + id1.isEqual(id3));  // true
        System.out.println("id1 == id4: " + id1.isEqual(id4));  // false
        System.out.println("id1 == id1: " + id1.isEqual(id1));  // true

        System.out.println("id2 == id9: " + id2.isEqual(id9));  // true
        System.out.println("id2 == id3: " + id2.isEqual(id3));  // false

       
        System.out.println("id1 == id5: " + id1.isEqual(id5));  // false
        System.out.println("id5 == id5: " + id5.isEqual(id5));  // true
        System.out.println("id5 == id6: " + id5.isEqual(id6));  // false

        System.out.println("id7 == id7: " + id7.isEqual(id7));  // true
        System.out.println("id7 == id8: " + id7.isEqual(id8));  // false

        System.out.println("id6 == id10: " + id6.isEqual(id10));  // true

        System.out.println("id7 == id7: " + id7.isEqual(id7));  // true



        System.out.println("\n");
    }

}
