/*
 * Holds one boolean flag, true until set; it is volatile, so other threads see each write.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

public class TestStatus
{

volatile boolean m_TestStatus = true ;

public void setTestStatus (boolean inTestStatus )
{
    m_TestStatus = inTestStatus ;
}

public boolean getTestStatus( )
{
    return m_TestStatus ;
}

}
