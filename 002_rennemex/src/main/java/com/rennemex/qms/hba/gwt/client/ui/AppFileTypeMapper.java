/*
 * Holds integer codes for application file types, passed to the file service's list and delete
 * calls, and a maximum line length of 1024. The class defines constants only.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class AppFileTypeMapper
{

    public final static int APP_FILE_TYPE_HOST = 0;
    public final static int APP_FILE_TYPE_NVRAM = 1;
    public final static int APP_FILE_TYPE_FLASH = 2;
    public final static int APP_FILE_TYPE_ESWTICH = 3;
    public final static int APP_FILE_TYPE_NVRAM_PARAMERTER_CHANGES = 4;
    public final static int APP_FILE_TYPE_NVRAM_PARAMERTER_CONFIG = 5;


    public final static int APP_FILE_MAX_LINE_LEN = 1024;

    public AppFileTypeMapper()
    {
    }
}
