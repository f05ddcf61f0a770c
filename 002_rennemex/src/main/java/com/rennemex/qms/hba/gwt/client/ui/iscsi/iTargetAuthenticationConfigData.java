package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;

/**
 * Holds a private copy of one CHAP entry, so edits here change the caller's entry only through
 * getData.
 */
public class iTargetAuthenticationConfigData
{
    private CHAPTableEntry  m_ChapEntry = new CHAPTableEntry();


    /**
     *  Set the data for the configuration dialog
     */
    public void setData(CHAPTableEntry chapEntry)
    {
        // Copies into the held entry; later changes to chapEntry do not reach this object.
        m_ChapEntry.copy(chapEntry);
    }

    /**
     *  Copy the data of the configuration dialog into the given entry
     */
    public void getData(CHAPTableEntry chapEntry)
    {
        // Copies the held values into the caller's entry, overwriting its fields.
        chapEntry.copy(m_ChapEntry);
    }

    /**
     *  Get the Target Name value.
     *
     *  @return  The target name.
     */
    public String getCHAPName()
    {
        return m_ChapEntry.getChapName();
    }


    /**
     *  Get the Target Secret value.
     *
     *  @return  The target secret.
     */
    public String getCHAPSecret()
    {
        return m_ChapEntry.getChapSecretStr();
    }


    /**
     *  Get the Target Secret Length value.
     *
     *  @return  The target secret Length.
     */
    public int getCHAPSecretLen()
    {
        return m_ChapEntry.getChapSecretLength();
    }


    /**
     *  Get the flags.
     *
     *  @return  The flags.
     */
    public int getFlags()
    {
        return m_ChapEntry.getFlags();
    }

    /**
     *  get CHAP entry.
     *
     *  @return  The CHAP entry.
     */
    public CHAPTableEntry getCHAPEntry()
    {
        // Returns the held entry itself, not a copy, so changes to it show up here.
        return m_ChapEntry;
    }

    /**
     *  Set the CHAP Name value.
     *
     *  @param  An CHAP Name string.
     */
    public void setCHAPName(String name)
    {
        m_ChapEntry.setChapName(name);
    }


    /**
     *  Set the CHAP Secret value.
     *
     *  @param  An CHAP Secret string.
     */
    public void setCHAPSecret(String secret)
    {
        m_ChapEntry.setChapSecretStr(secret);
    }

    /**
     *  Set the CHAP Secret value from a hex string.
     *
     *  @param  An CHAP Secret hex string.
     */
    public void setChapSecretHexString(String secret)
    {
        m_ChapEntry.setChapSecretHexString(secret);
    }

    /**
     *  Set the CHAP Secret Length value.
     *
     *  @param  An CHAP Secret Length.
     */
    public void setCHAPSecretLen(int secretLen)
    {
        m_ChapEntry.setChapSecretLength(secretLen);
    }

    /**
     *  Set the flags value.
     *
     *  @param  An flags value.
     */
    public void setFlags(int flags)
    {
        m_ChapEntry.setFlags(flags);
    }

}
