/*
 * Declares the operations a flash-update handler offers: uploading option ROM and NVRAM files,
 * saving raw NVRAM, enabling its panel, restarting, taking an owner, making a mini dump, and going
 * on after a version check. It also declares adapter-type constants and a set of callback fields.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;

import gwtupload.client.SingleUploader;

public interface FlashUpdateHandler {
	/**
	 * The four adapter-type values are 1, 2, 4 and 8, so each one is a different single bit.
	 */
	public static final int ADAPTER_TYPE_SCHULTZ =  1;
	public static final int ADAPTER_TYPE_P3P	 =  2;
	public static final int ADAPTER_TYPE_HILDA   =  1<<2; 
	public static final int ADAPTER_TYPE_BAKER   =  1<<3;
	
	/**
	 * Fields in an interface are implicitly public, static and final, so each callback here is a
	 * shared constant fixed at null, and implementing classes cannot assign it.
	 */
	final AsyncCallback callBackGetPropertyRestoreMPIEnable = null; 
	final AsyncCallback callBackGetPropertyRestoreFWEnable = null; 
    final AsyncCallback callBackGetPropertyRestoreBootCodeEnable = null;
	final AsyncCallback callBackGetPropertyFlashButtonInv = null; 
	final AsyncCallback callBackGetPropertyFlashButtonEnable = null; 
	final AsyncCallback callbackGetOptionROMEx = null;
	final AsyncCallback callBackGetPropertyRestoreDefaultsEnable = null;  
	final AsyncCallback callbackNVRAMSave = null;
	final AsyncCallback callbackGetRawNVRAMToFile = null;
	final AsyncCallback callbackGenerateMiniDump = null;
	public void handleOptionROMUpdate(SingleUploader m_OptionROMUploader);
	public void handleNVRAMUpdate(SingleUploader m_OptionROMUploader);
	public void enablePanel(boolean status);
	public void startTemplateSaveRawNVRAMExReply();
	public void startTemplateSaveRawNVRAMReply();
	public void restart(FlashUpdateOwner flashUpdateOwner);
	public void assignOwner(FlashUpdateOwner flashUpdateOwner);
	public void generateMiniDump(boolean forceMiniDump);
	public void continueAfterVersionCheck(int adapterType, OptionROMFile optionROMFile, OptionROMFile allOptionROMFile,boolean bGetAllRegions);
}
