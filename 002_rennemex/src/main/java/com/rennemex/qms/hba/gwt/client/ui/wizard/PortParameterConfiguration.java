/*
 * Collects, adapter by adapter, which port parameter items a flash-wizard selection of fibre
 * adapters can edit, and writes one combined set of basic and advanced NVRAM settings back to
 * every selected adapter. Each setEnableDisableFlags call folds one adapter into shared state:
 * "all" flags start true and are cleared, "has" flags start false and are raised, and the per-item
 * enable flags in the two inner flag classes are mostly switched off. It works through
 * setupAdapterHostTypes first and then one of the FibreLite, by-speed or fallback/Solaris paths.
 * Because this state only accumulates, reset() is what starts a fresh evaluation.
 * setOrigCombinedApdaterSettings keeps a one-time backup and setCombinedApdaterSettings holds the
 * edited combined settings. saveData merges those settings into each adapter's NVRAM through
 * saveBasicDataToAdapter and then saveAdavancedDataToAdapter, and returns a new map of the ports
 * it rewrote.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.ui.ExtendedNVRAMGUI;
import com.rennemex.qms.hba.gwt.client.ui.FibreNVRAMGUI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*******************************************************************************
 * 
 * Class name: PortParameterConfiguration
 * 
 * Helper class holding the combined port parameter settings and their flags.
 * 
 ******************************************************************************/
public class PortParameterConfiguration
{   
    
    /*
     *  Adapter Host Type Flags
     */
    boolean m_isAllSolaris      = true;
    /**
     * m_isAllWindows starts false; within this class only setIsAllWindows can raise it, and
     * setEnableDisableFlags only clears it. The other isAll flags start true and are cleared by
     * non-matching adapters. The has flags, like m_isFibreLite, m_isFCoE, m_isFCoEP2P and
     * m_isP3PFCoE, start false and are raised by the first matching adapter.
     */
    boolean m_isAllWindows      = false;
    /**
     * Stays true until an adapter on a Solaris host is evaluated, so it is the counterpart of
     * m_isAllSolaris: each adapter clears exactly one of the two.
     */
    boolean m_isOtherPlatforms  = true;
    boolean m_isAllQLGCDriver   = true;
    boolean m_isAllTyphoon      = true;
    boolean m_isAllP2POrLoop    = true;
    boolean m_isAll4GNoDell     = true;
    boolean m_isAllFibreLite    = true;
    boolean m_isFibreLite       = false;
    boolean m_isFCoE            = false;
    boolean m_isFCoEP2P         = false;
    boolean m_isP3PFCoE         = false;
    boolean m_isAll8G           = true;
    boolean m_has8G             = false;
    boolean m_isAllSchultz      = true;
    boolean m_hasSchultz        = false;
    boolean m_isAllHilda        = true;
    boolean m_hasHilda          = false;
    boolean m_hasTrinity        = false;
    boolean m_isAllBaker        = true;
    boolean m_hasBaker          = false;
    /**
     * Raised when AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter matches. Like m_has16GN4 and
     * m_hasTrinity, it has a getter but no setter, so only reset() and setEnableDisableFlags
     * change it.
     */
    boolean m_has32GN32			= false;
    /**
     * Cleared only by FCoE adapters that are neither Schultz nor Hilda CNA, and by 4G adapters, so
     * non-FCoE adapters of other speeds leave it true.
     */
    boolean m_isAllSchultzHilda = true;
    boolean m_isAll16G          = true;
    boolean m_has16G            = false;
    
    boolean m_has16GN4 			= false;
    boolean m_isAllHelga 		= true;
    boolean m_hasHelga          = false;
    boolean m_isAllP3P          = true;
    boolean m_hasP3P            = false;
    
    /*
     * Basic / Advanced Items change flags
     */
    PortBasicSettingFlags     m_BasicChangeFlags    = new PortBasicSettingFlags();
    /**
     * Among the change flags, this class reads only the basic data-rate flag, in
     * saveBasicDataToAdapter. The rest are reachable by package code through getBasicChangeFlags
     * and getAdvancedChangeFlags.
     */
    PortAdvancedSettingFlags  m_AdvancedChangeFlags = new PortAdvancedSettingFlags();
    /*
     * Basic / Advanced Items enable flags
     */
    PortBasicSettingFlags     m_BasicEnableFlags    = new PortBasicSettingFlags();
    /**
     * reset() turns every enable flag on, and each setEnableDisableFlags call turns items off for
     * the adapter it examines. An item therefore stays on only if no evaluated adapter disabled
     * it. The exceptions are the two places that switch a flag back on: out-of-order frame
     * reassembly and extended logging.
     */
    PortAdvancedSettingFlags  m_AdvancedEnableFlags = new PortAdvancedSettingFlags();
    /*
     * Basic/Advanced Items same value flag
     */
    PortBasicSettingFlags     m_BasicSameValueFlags    = new PortBasicSettingFlags();
    /**
     * reset() sets these all true. Apart from that, they are written only by code holding the
     * objects returned by the package-private getters.
     */
    PortAdvancedSettingFlags  m_AdvancedSameValueFlags = new PortAdvancedSettingFlags();
    
    /*
     * 
     * Combined port settings, and original values are stored in these two Basic/Advanced setting
     * items under the GUI format
     * 
     */
    FibreNVRAMGUI  m_CombinedAdapterSettings        = null;
    /**
     * Written once by setOrigCombinedApdaterSettings and never replaced or cleared afterwards, not
     * even by reset().
     */
    FibreNVRAMGUI  m_OrigCombinedAdapterSettings    = null;
    /**
     * Becomes true together with the first backup. It switches setCombinedApdaterSettings from
     * storing its argument to compare-and-copy, and reset() leaves it set.
     */
    boolean        m_HasBackup                      = false;
    
    /*
     * constructor
     */
    public PortParameterConfiguration()
    {
        // Calling reset() keeps a fresh object in exactly the state reset() produces, so
        // construction and reset share one list of defaults.
        reset();
    }
    
    /*
     * reset/initialize the configuration flags to default status.
     */
    public void reset()
    {
        // Adapter Host Type Flags
        m_isAllSolaris      = true;
        m_isAllWindows      = false;
        m_isOtherPlatforms  = true;
        m_isAllQLGCDriver   = true;
        m_isAllTyphoon      = true;
        m_isAllP2POrLoop    = true;
        m_isAll4GNoDell     = true;
        m_isAllFibreLite    = true;
        m_isFibreLite       = false;
        m_isFCoE            = false;
        m_isFCoEP2P         = false;
        m_isP3PFCoE         = false;
        m_isAll8G           = true;
        m_has8G             = false;
        m_isAll16G          = true;
        m_has16G            = false;
        
        m_has16GN4			= false;
        m_has32GN32			= false;
        m_isAllSchultz      = true;
        m_hasSchultz        = false;
        m_isAllHilda        = true;
        m_hasHilda          = false;
        m_hasTrinity		= false;
        m_isAllBaker        = true;
        m_hasBaker          = false;
        m_isAllSchultzHilda = true;
        
        m_isAllHelga		= true;
        m_hasHelga          = false;
        m_isAllP3P          = true;
        m_hasP3P            = false;
        
        // Setting Change Flags
        m_BasicChangeFlags.setAllFalse();
        m_BasicEnableFlags.setAllTrue();
        m_BasicSameValueFlags.setAllTrue();
        
        m_AdvancedChangeFlags.setAllFalse();
        m_AdvancedEnableFlags.setAllTrue();
        m_AdvancedSameValueFlags.setAllTrue();
    } 
    /*
     * copy data from combined PortBasic setting to each adapter, according to the flag 
     *          which determines whether this PortBasic setting item should be updated.
     */
    public Map<String, FlashWizardAdapter> saveData(Map<String, FlashWizardAdapter> selectedPortList)
    {
        // The result is a separate map holding only the ports that were actually rewritten. The
        // argument map keeps all its entries, and the FlashWizardAdapter objects placed in the
        // result are the same ones still held by the argument.
        Map<String, FlashWizardAdapter> updatedList = null;
        
        // With no map or no combined settings, the argument itself is returned rather than a new
        // map. An empty map passes this test and yields an empty new map.
        if(selectedPortList == null || selectedPortList.size() < 0 || null == m_CombinedAdapterSettings) {
            return selectedPortList;
        }
        
        //
        // Ensure the Combined Settings actually reflect the Combined Setting Panels Data.
        //
        m_CombinedAdapterSettings.saveData();
        
        //
        // collect every updated port into a new map.
        //
        updatedList = new HashMap<String, FlashWizardAdapter>();
        
        // Keys are walked and each value is fetched separately; a key mapped to null is skipped
        // and never appears in the result.
        Iterator iAdapter = selectedPortList.keySet().iterator();
        String key = null;
        while(iAdapter.hasNext()) 
        {
            key = (String) iAdapter.next();
            
            FlashWizardAdapter thisFlashAdapter = selectedPortList.get(key);
            if(null == thisFlashAdapter) {
                continue;
            }
            /*
             * get this selected adapter's basic and adavanced data item into a GUI compatible
             * format.
             */
            FibreAdapter fAdapter = null;
            try
            {
                // If the port's adapter is not a FibreAdapter, the cast throws; the exception is
                // printed, shown in a browser alert through Window.alert, and the port is skipped.
                // A null adapter casts without error and is skipped by the null check that
                // follows.
                fAdapter = (FibreAdapter)thisFlashAdapter.getAdapter();
            }
            catch(Exception except)
            {
                except.printStackTrace();
                Window.alert(except.getMessage());
                fAdapter = null;
            }

            /*
             * copy the raw data into the GUI setting item.
             */
            if(null != fAdapter)
            {
                // The same adapter is fetched again in its Adapter type, only to supply the
                // adapter number stamped onto the merged settings.
                Adapter adapter = thisFlashAdapter.getAdapter();
                
                if(adapter != null)
                {
                    // The adapter's current NVRAM is wrapped in GUI form so the combined values
                    // can be merged into it item by item; anything the two save methods do not
                    // cover keeps the port's own value.
                    FibreNVRAMGUI adapterSettings = new FibreNVRAMGUI(fAdapter.getNVRAM());
                    /*
                     * run saving work:
                     *          
                     *          a. save basic setting data from combined setting to each adapter's
                     *          b. save advanced setting data from combined setting to each adapter's
                     */
                    FibreNVRAMGUI updatedSettings = this.saveBasicDataToAdapter(adapterSettings);
                    // Basic items are merged first, then advanced items on the object returned.
                    // Both methods return their argument when it and the combined settings are
                    // non-null, so this is one object updated in two passes.
                    updatedSettings = this.saveAdavancedDataToAdapter(updatedSettings);
                    
                    // A null result arises only when the combined settings are missing, and it
                    // leaves this port out of the result map.
                    if(updatedSettings != null)
                    {
                        updatedSettings.setAdapterNumber(adapter.getAdapterNumber());
                        // As with the combined settings at the start of saveData, the GUI object's
                        // saveData runs before getFibreNVRAM reads its raw data for the
                        // write-back.
                        updatedSettings.saveData();
                        
                        Host host = fAdapter.getHost();
                        // When the host reports a boot device on this adapter and supports
                        // selectable reset for it, iReserved is set to 1 in the settings written
                        // back. Otherwise the value read from the adapter is kept.
                        boolean bBootDevice = host.hasBootDevice(fAdapter);
                        if(bBootDevice)
                        {
                            if(host.supportsSelectableReset(fAdapter))
                                updatedSettings.iReserved = 1;
                        }

                        // The merged raw data is wrapped in a new FibreNVRAM and stored on the
                        // adapter. The adapter is then stored back on its wizard wrapper before
                        // the wrapper goes into the result under its original key.
                        fAdapter.setNVRAM(new FibreNVRAM(updatedSettings.getFibreNVRAM()));
                        thisFlashAdapter.setAdapter(fAdapter);
                        
                        updatedList.put(key, thisFlashAdapter);
                    }
                }
            }
        }
       
        // Ports skipped for a null entry, a failed cast or a null adapter are absent here, so this
        // map can be smaller than the input.
        return updatedList;
    }

    /*
     * set the combined basic setting data into each port's original data.
     */
    public FibreNVRAMGUI saveBasicDataToAdapter(FibreNVRAMGUI nvramGUI)
    {
        // Returns null when there is no port data or no combined settings. Otherwise it changes
        // nvramGUI in place and returns that same object.
        if(null == nvramGUI || null == m_CombinedAdapterSettings) {
            return null;
        }
        
        // These initial -1 and false values are overwritten before every comparison and never
        // reach a setter.
        int newValue = -1;
        int oldValue = -1;
        boolean newBValue = false;
        boolean oldBValue = false;
        
        //
        // 1, set basic settings
        
        // a. connection type
        newValue = m_CombinedAdapterSettings.getConnectionTypeInt();
        // Each item follows one pattern: read the combined value, read the port value, and call
        // the port setter only when they differ. Items that are already equal are never rewritten.
        oldValue = nvramGUI.getConnectionTypeInt();
        if(newValue != oldValue) {
            nvramGUI.setConnectionType(newValue);
        }
        
        // b. data rate
        newValue = m_CombinedAdapterSettings.getDataRateTypeInt();
        oldValue = nvramGUI.getDataRateTypeInt();
        // Data rate is the only basic item gated by a change flag. With combined value 2, port
        // value 4 and getDataRateBasicFlag() false, the port keeps 4. Every other basic item is
        // copied whenever it differs, whatever the change or enable flags say.
        if(m_BasicChangeFlags.getDataRateBasicFlag() && newValue != oldValue) {
            nvramGUI.setDataRate(newValue);
        }
        
        // c. frame size
        newValue = m_CombinedAdapterSettings.getFrameSize();
        oldValue = nvramGUI.getFrameSize();
        if(newValue != oldValue) {
            nvramGUI.setFrameSize(newValue);
        }
        
        // d. enable hard loop id
        newBValue = m_CombinedAdapterSettings.getEnableHardLoopId();
        oldBValue = nvramGUI.getEnableHardLoopId();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableHardLoopId(newBValue);
        }
        
        // e. hard loop id
        newValue = m_CombinedAdapterSettings.getHardLoopId();
        // The hard loop id is copied independently of the enable-hard-loop item, so a port can
        // receive a new id while its hard loop setting stays off.
        oldValue = nvramGUI.getHardLoopId();
        if(newValue != oldValue) {
            nvramGUI.setHardLoopId(newValue);
        }
        
        // f. loop reset delay
        newValue = m_CombinedAdapterSettings.getLoopResetDelay();
        oldValue = nvramGUI.getLoopResetDelay();
        if(newValue != oldValue) {
            nvramGUI.setLoopResetDelay(newValue);
        }
        
        // g. enable bios
        newBValue = m_CombinedAdapterSettings.getEnableBios();
        oldBValue = nvramGUI.getEnableBios();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableBios(newBValue);
        }
        
        // h. enable fc tape
        newBValue = m_CombinedAdapterSettings.getEnableFCTape();
        oldBValue = nvramGUI.getEnableFCTape();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableFCTape(newBValue);
        }
        
        // Returning the argument lets saveData pass it straight into saveAdavancedDataToAdapter.
        return nvramGUI;
    }

    /*
     * set the combined advanced setting data into each port's original advanced data.
     */
    public FibreNVRAMGUI saveAdavancedDataToAdapter(FibreNVRAMGUI nvramGUI)
    {
        // Follows the same null rule as saveBasicDataToAdapter: null when either object is
        // missing, otherwise nvramGUI is changed in place.
        if(null == nvramGUI || null == m_CombinedAdapterSettings) {
            return null;
        }
        
        int newValue = -1;
        int oldValue = -1;
        boolean newBValue = false;
        boolean oldBValue = false;
        
        //
        // 2, set advanced settings
        
        // a. operation type
        newValue = m_CombinedAdapterSettings.getOperationTypeInt();
        // Unlike the basic data rate, none of the fifteen advanced items consults a change or
        // enable flag; each is written whenever the combined value differs from the port's.
        oldValue = nvramGUI.getOperationTypeInt();
        if(newValue != oldValue) {
            nvramGUI.setOperationType(newValue);
        }
        
        // b. interrupt delay
        newValue = m_CombinedAdapterSettings.getInterruptDelay();
        oldValue = nvramGUI.getInterruptDelay();
        if(newValue != oldValue) {
            nvramGUI.setInterruptDelay(newValue);
        }
        
        // c. execution throttle
        newValue = m_CombinedAdapterSettings.getExecutionThrottle();
        oldValue = nvramGUI.getExecutionThrottle();
        if(newValue != oldValue) {
            nvramGUI.setExecutionThrottle(newValue);
        }
        
        // d. enable extended error logging
        newBValue = m_CombinedAdapterSettings.getEnableExtendedErrorLogging();
        oldBValue = nvramGUI.getEnableExtendedErrorLogging();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableExtendedErrorLogging(newBValue);
        }
        
        // e. login retry count
        newValue = m_CombinedAdapterSettings.getLoginRetryCount();
        oldValue = nvramGUI.getLoginRetryCount();
        if(newValue != oldValue) {
            nvramGUI.setLoginRetryCount(newValue);
        }
        
        // f. enable lip reset
        newBValue = m_CombinedAdapterSettings.getEnableLipReset();
        oldBValue = nvramGUI.getEnableLipReset();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableLipReset(newBValue);
        }
        
        // g. port down retry count
        newValue = m_CombinedAdapterSettings.getPortDownRetryCount();
        oldValue = nvramGUI.getPortDownRetryCount();
        if(newValue != oldValue) {
            nvramGUI.setPortDownRetryCount(newValue);
        }
        
        // h. enable lip full login
        newBValue = m_CombinedAdapterSettings.getEnableLipFullLogin();
        oldBValue = nvramGUI.getEnableLipFullLogin();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableLipFullLogin(newBValue);
        }
        
        // i. link down timeout
        newValue = m_CombinedAdapterSettings.getLinkDownTimeout();
        oldValue = nvramGUI.getLinkDownTimeout();
        if(newValue != oldValue) {
            nvramGUI.setLinkDownTimeout(newValue);
        }
        
        // j. enable target reset
        newBValue = m_CombinedAdapterSettings.getEnableTargetReset();
        oldBValue = nvramGUI.getEnableTargetReset();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableTargetReset(newBValue);
        }
        
        // k. luns per target
        newValue = m_CombinedAdapterSettings.getLunsPerTarget();
        oldValue = nvramGUI.getLunsPerTarget();
        if(newValue != oldValue) {
            nvramGUI.setLunsPerTarget(newValue);
        }

        // l. enable out of order frame reassembly
        newBValue = m_CombinedAdapterSettings.getEnableOutOfOrderFrameReassembly();
        oldBValue = nvramGUI.getEnableOutOfOrderFrameReassembly();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableOutOfOrderFrameReassembly(newBValue);
        }
        
        // m. fast error reporting
        newBValue = m_CombinedAdapterSettings.getFastErrorReporting();
        oldBValue = nvramGUI.getFastErrorReporting();
        if(newBValue != oldBValue) {
            nvramGUI.setFastErrorReporting(newBValue);
        }
        
        // n. link down error
        newBValue = m_CombinedAdapterSettings.getLinkDownError();
        oldBValue = nvramGUI.getLinkDownError();
        if(newBValue != oldBValue) {
            nvramGUI.setLinkDownError(newBValue);
        }
        
        // o. enable lr
        newBValue = m_CombinedAdapterSettings.getEnableLR();
        oldBValue = nvramGUI.getEnableLR();
        if(newBValue != oldBValue) {
            nvramGUI.setEnableLR(newBValue);
        }

        // This object is what saveData stamps with the adapter number and writes back to the
        // FibreAdapter.
        return nvramGUI;
    }
    

    
    /*
     * this method will set the enable flag of all PortBasic/PortAdvanced options
     * 
     * Incoming parameter: adapter - determine the Basic & Advanced filed which should be active.
     * 
     * Reports an error event and returns null when the adapter or its host is missing.
     */
    public FibreNVRAMGUI setEnableDisableFlags(FibreNVRAMGUI priorNVRAMSettings, Adapter adapter)
    {
    	// A missing adapter or host posts the wizard error message to MainEntryPoint's application
    	// events and returns null, without touching any flag or the prior settings.
    	if(adapter == null) {
    		MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
	        return null;
    	}

    	Host host = adapter.getHost();
    	if(host == null) {
    		MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
	        return null;
    	}

        // create the current Nvram from the adapter's nvram.
        FibreNVRAM rawNVRAMSettings = ((FibreAdapter) adapter).getNVRAM();
        // The FibreAdapter cast used to read the NVRAM throws ClassCastException for any other
        // adapter type, and this method does not catch it. The GUI view built from it is used only
        // to read this adapter's data rate for the clamp further down.
        FibreNVRAMGUI currentNVRAMSettings = new FibreNVRAMGUI(rawNVRAMSettings);

        AdapterUtils adapterUtils = AdapterUtils.instance();
        /*
         * determine the Adapter host types
         */
        setupAdapterHostTypes(adapter, host);

        // FibreLite and 2200 adapters
        if (adapterUtils.isFibreLiteAdapter(adapter) || adapter.is2200())
        {
            // The FibreLite and 2200 checks come first, so such an adapter never reaches the speed
            // branch even if it also matches a speed test.
            setupFibreLiteAdapterValues();
        }
        /*
         * set disable/enable item according to the supported adapter's type
         */
        else if(AdapterSubSystemIDUtils.is4GAdapter(adapter) || AdapterSubSystemIDUtils.is8GAdapter(adapter) || 
                AdapterSubSystemIDUtils.isDellQEM4GNonSelecableDataRateAdapter(adapter) || AdapterSubSystemIDUtils.is16GAdapter(adapter) 
                || AdapterSubSystemIDUtils.isBakerFCAdapter(adapter))
        {
            /*
             * set up values according to the adapter speed.
             */
            setupValuesByAdapterSpeed(adapter, host);
        }
        /*
         * none of the above adapter types
         */
        else 
        {
            /*
             * Solaris adapter
             * check nvram_supported field.
             */
            if(host.isSolarisHost())
            {
                // Only Solaris hosts reach setupSolarisAdapterValues, and only for adapters
                // outside both branches above; AdapterUtils.isNVRAMNotSupport decides which of its
                // two paths runs.
                setupSolarisAdapterValues(adapter, host, adapterUtils.isNVRAMNotSupport(adapter));
            }
            else if(host.isMacOSXHost() || host.isLinuxPPCHost() || host.isIA64Host())
            {
                // For these hosts the fallback branch disables only the enable-BIOS basic item.
                m_BasicEnableFlags.m_EnaleBIOSBasicFlag = false;
            }
            
            if(AdapterSubSystemIDUtils.is4GAdapter(adapter) && AdapterSubSystemIDUtils.is8GAdapter(adapter))
            {
            	if(!hasAllP3PAndHelgaAdapters())
            	{
            		m_AdvancedEnableFlags.m_OutOfOrderFrameReassemblyAdvancedFlag = false;
            	}
            }

            // An adapter of none of the recognized types clears these flags unconditionally, so
            // one such adapter in the selection makes each of them false.
            m_isAllP2POrLoop = false;
            m_isAllQLGCDriver = false;
            m_isAll8G = false;
            m_isAll16G = false;
            m_isAllBaker = false;
            m_isAllFibreLite = false;
            m_isAllWindows = false;
        }

        // The prior data rate may not exceed the current adapter's data rate.
        if(priorNVRAMSettings.ext.iDataRate > currentNVRAMSettings.ext.iDataRate)
        {
            // Over a series of calls this keeps the smallest data rate seen. For example, prior 8
            // with current 4 leaves 4, and prior 4 with current 8 also leaves 4.
            // priorNVRAMSettings must not be null from here on.
            priorNVRAMSettings.setDataRate(currentNVRAMSettings.ext.iDataRate);
        }
      
        // for schultz and hilda FCOE adapters
        if (m_isFCoE)
        {
        	// m_isFCoE stays true once any FCoE adapter has been seen, so from then on every call
        	// forces the data rate and overrides the clamp above. One Schultz CNA alone keeps
        	// m_isAllSchultz true and gives the 10G constant. An FCoE adapter that is neither
        	// Schultz nor Hilda clears all three flags and gives the 4G constant.
        	if (m_isAllSchultz || m_isAllHilda || m_isAllSchultzHilda)
        	{
        		 priorNVRAMSettings.setDataRate(ExtendedNVRAMGUI.DATA_RATE_TYPE_INT_10G);
			}
        	else 
        	{
        		priorNVRAMSettings.setDataRate(ExtendedNVRAMGUI.DATA_RATE_TYPE_INT_4G);
			}                
            //
        	// FCOE connection type is always set from the 2G constant
            //
            priorNVRAMSettings.setConnectionType(ExtendedNVRAMGUI.DATA_RATE_TYPE_INT_2G);
        }
        
        // Because this runs after the FCoE block, it wins when both flags are set, and the data
        // rate ends at the 2G constant.
        if (m_isFibreLite)
        {
        	priorNVRAMSettings.setDataRate(ExtendedNVRAMGUI.DATA_RATE_TYPE_INT_2G);
        }

        // The prior settings object is changed in place and returned; the adapter's own NVRAM is
        // only read.
        return priorNVRAMSettings;
    }
    /*
     * Host Solaris Host or not
     */
    public boolean isAllSolaris()
    {
        // Becomes false as soon as any evaluated adapter sits on a non-Solaris host.
        return m_isAllSolaris;
    }
    
    /*
     * All Windows Host
     */
    public boolean isAllWindows()
    {
        return m_isAllWindows;
    }
    
    /*
     * Other (non-Solaris) host platforms.
     */
    public boolean isOtherPlatforms()
    {
        // Read with isAllSolaris, it tells a pure Solaris selection, a pure non-Solaris selection
        // and a mixed one (both false) apart.
        return m_isOtherPlatforms;
    }
    
    /*
     * if all adapters is QLC driver or not.
     */
    public boolean isAllQLGCDriver()
    {
        // Cleared when SupportedVersions.isQLCDriverVersion fails in the speed or Solaris paths,
        // and cleared unconditionally by FibreLite adapters and the fallback branch.
        return m_isAllQLGCDriver;
    }

    public boolean isAllTyphoon()
    {
        // setEnableDisableFlags never changes this; only reset() and setIsAllTyphoon write it.
        return m_isAllTyphoon;
    }

    /*
     * every adapter is point to point or loop or not.
     */
    public boolean isAllP2POrLoop()
    {
        // Every adapter evaluated outside the FibreLite/2200 branch clears this, so it stays true
        // only when each adapter took that branch.
        return m_isAllP2POrLoop;
    }

    /*
     * every adapter is 4G excluding Dell_qem or not.
     */
    public boolean isAll4GNoDell()
    {
        // Cleared by FibreLite/2200 adapters and by 8G, 16G or Baker adapters in the speed branch;
        // the fallback branch leaves it as it was.
        return m_isAll4GNoDell;
    }

    /*
     * every adapters is fibre lite or not
     */
    public boolean isAllFibreLit()
    {
        // Cleared in both the speed and fallback branches, so it is true only if every adapter
        // took the FibreLite/2200 branch.
        return m_isAllFibreLite;
    }
    
    /*
     * fibre lite adapter present or not.
     */
    public boolean isFibreLite()
    {
        return m_isFibreLite;
    }

    /*
     * FCoE adapter present or not.
     */
    public boolean isFCoE()
    {
        return m_isFCoE;
    }
    
    /*
     * FCoE Point to Point Adapter or not
     */
    public boolean isFCoEP2P()
    {
        // Raised when any FCoE adapter passes isFCoEP2PAdapter; such adapters keep the
        // connection-type item enabled.
        return m_isFCoEP2P;
    }
    
    /*
     * FCoE P3P Adapter or not.
     */
    public boolean isP3PFCoE()
    {
        // Raised by any P3P FCoE adapter, which also disables the operation mode and interrupt
        // delay items.
        return m_isP3PFCoE;
    }
    
    /*
     * all adapter are 8G or not.
     */
    public boolean isAll8G()
    {
        // An 8G adapter leaves this true. It is cleared by 4G, 16G and Baker adapters, by
        // FibreLite/2200 adapters and by the fallback branch.
        return m_isAll8G;
    }
    
    /*
     * Has 8GB Adapter(s) or not.
     */
    public boolean has8G()
    {
        return m_has8G;
    }
    
    /*
     * UI all adapters are 16gb?
     */
    public boolean isAll16G(){
    	// Cleared by 4G, 8G and Baker adapters, by FibreLite/2200 adapters and by the fallback
    	// branch.
    	return m_isAll16G;
    }
    
    /*
     *one or more UI adapters is 16gb?
     */
    public boolean has16G(){
    	return m_has16G;
    }
    
    public boolean has16GN4(){
    	// Raised when AdapterSubSystemIDUtils.is16GN4FCOnlyHBA matches; there is no setter.
    	return m_has16GN4;
    }
    
    public boolean has32GN32(){
    	return m_has32GN32;
    }

    /*
     * all adapters are Schultz or not?
     */
    public boolean isAllSchultz()
    {
        // Cleared only by FCoE adapters that are not Schultz CNA, so non-FCoE adapters leave it
        // true.
        return m_isAllSchultz;
    }
    /*
     * Schultz adapter present or not
     */
    public boolean hasSchultz()
    {
        return m_hasSchultz;
    }
    
    /*
     * all adapters are Hilda or not.
     */
    public boolean isAllHilda()
    {
        // Cleared by any adapter that is neither a Hilda CNA nor a Hilda FC adapter.
        return m_isAllHilda;
    }
    
    /*
     * Hilda adapter present or not.
     */
    public boolean hasHilda()
    {
        return m_hasHilda;
    }
    
    public boolean hasTrinity() {
    	// Raised by adapters matching AdapterUtils.is16GP2POnlyHBA; it takes part in
    	// hasAllP3PAndHelgaAdapters.
    	return m_hasTrinity;
    }
    
    /*
     * all adapters are Baker or not.
     */
    public boolean isAllBaker()
    {
        return m_isAllBaker;
    }
    
    /*
     * Baker adapter present or not.
     */
    public boolean hasBaker()
    {
        return m_hasBaker;
    }
    
    /*
     * all adapters are Schultz or Hilda adapters or not.
     */
    public boolean isAllSchultzHilda()
    {
        // Cleared by FCoE adapters that are neither Schultz nor Hilda CNA, and by 4G adapters.
        return m_isAllSchultzHilda;
    } 
    
    
    /*
     * Host Solaris Host or not
     */
    public void setIsAllSolaris(boolean flag)
    {
        // The setters overwrite a flag outright. A later setEnableDisableFlags call can still
        // clear an all flag or raise a has flag set here.
        m_isAllSolaris = flag;
    }
    
    /*
     * All Windows Host
     */
    public void setIsAllWindows(boolean flag)
    {
        m_isAllWindows = flag;
    }
    
    /*
     * Other (non-Solaris) host platforms.
     */
    public void setIsOtherPlatforms(boolean flag)
    {
        m_isOtherPlatforms = flag;
    }
    
    /*
     * if all adapters is QLC driver or not.
     */
    public void setIsAllQLGCDriver(boolean flag)
    {
        m_isAllQLGCDriver = flag;
    }
    
    public void setIsAllTyphoon(boolean flag)
    {
        m_isAllTyphoon = flag;
    }
    
    /*
     * every adapter is point to point or loop or not.
     */
    public void setIsAllP2POrLoop(boolean flag)
    {
        m_isAllP2POrLoop = flag;
    }
    
    /*
     * every adapter is 4G excluding Dell_qem or not.
     */
    public void setIsAll4GNoDell(boolean flag)
    {
        m_isAll4GNoDell = flag;
    }
    
    /*
     * every adapters is fibre lite or not
     */
    public void setIsAllFibreLit(boolean flag)
    {
       m_isAllFibreLite = flag;
    }
    
    /*
     * fibre lite adapter present or not.
     */
    public void setIsFibreLite(boolean flag)
    {
       m_isFibreLite = flag;
    }
    
    /*
     * FCoE adapter present or not.
     */
    public void setIsFCoE(boolean flag)
    {
       m_isFCoE = flag;
    }
    
    /*
     * FCoE Point to Point Adapter or not
     */
    public void setIsFCoEP2P(boolean flag)
    {
        m_isFCoEP2P = flag;
    }
    
    /*
     * FCoE P3P Adapter or not.
     */
    public void setIsP3PFCoE(boolean flag)
    {
        m_isP3PFCoE = flag;
    }
    
    /*
     * all adapters is 8g or not
     */
    public void setIsAll8G(boolean flag)
    {
        m_isAll8G = flag;
    }
    
    /*
     * 8G adapter(s) in the list or not
     */
    public void setHas8G(boolean flag)
    {
        m_has8G = flag;
    }
    
    /*
     * All 16Gbps Adapters or not
     */
    public void setIsAll16G(boolean flag){
    	m_isAll16G = flag;
    }
    
    /*
     * At least one 16 Gbps adapter
     */
    public void setHas16G(boolean flag){
    	m_has16G = flag;
    }
    
    /*
     * all adapter is Schultz Adapter or not
     */
    public void setIsAllSchult(boolean flag)
    {
        m_isAllSchultz = flag;
    }
    
    /*
     * Schultz adapter(s) in the list or not
     */
    public void setHasSchultz(boolean flag)
    {
        m_hasSchultz = flag;
    }
    
    /*
     * all adapters is Hilda or not
     */
    public void setIsAllHilda(boolean flag)
    {
        m_isAllHilda = flag;
    }
    
    /*
     * Has Hilda adapters or not?
     */
    public void setHasHilda(boolean flag)
    {
        m_hasHilda = flag;
    }
    
    /*
     * all adapters are Baker or not
     */
    public void setIsAllBaker(boolean flag)
    {
        m_isAllBaker = flag;
    }
    
    /*
     * Baker adapter(s) in the list or not
     */
    public void setHasBaker(boolean flag)
    {
        m_hasBaker = flag;
    }

    /*
     * all adapters are Schultz or Hilda adapters or not.
     */
    public void setIsAllSchultzHilda(boolean flag)
    {
        m_isAllSchultzHilda = flag;
    }

    /**
     * Each flag getter returns the live object held by this configuration, not a copy. A caller's
     * changes are what saveBasicDataToAdapter and later calls see, and reset() rewrites these same
     * objects rather than replacing them.
     */
    PortBasicSettingFlags getBasicChangeFlags()
    {
        return m_BasicChangeFlags;
    }

    PortBasicSettingFlags getBasicEnableFlags()
    {
        return m_BasicEnableFlags;
    }

    PortBasicSettingFlags getBasicSameValueFlags()
    {
        return m_BasicSameValueFlags;
    }

    PortAdvancedSettingFlags getAdvancedChangeFlags()
    {
        return m_AdvancedChangeFlags;
    }

    PortAdvancedSettingFlags getAdvancedEnableFlags()
    {
        return m_AdvancedEnableFlags;
    }

    PortAdvancedSettingFlags getAdvancedSameValueFlags()
    {
        return m_AdvancedSameValueFlags;
    }

    /**
     * Null until setCombinedApdaterSettings stores something; before that, saveData returns its
     * argument and the two save methods return null.
     */
    public FibreNVRAMGUI getCombinedApdaterSettings()
    {
        return m_CombinedAdapterSettings;
    }

    /*
     * Once a backup exists, the combined settings are replaced by a copy only when the raw
     * data differs; otherwise the given settings are taken as they are.
     */
    public void setCombinedApdaterSettings(FibreNVRAMGUI settings)
    {
        // A null argument is ignored and leaves the current combined settings as they are.
        if(settings == null) {
            return;
        }
        if(m_HasBackup)
        {
            // Once a backup exists, the settings go through a new FibreNVRAM and are stored only
            // if they differ from the current combined settings. If no combined settings exist
            // yet, nothing is stored and the getter keeps returning null.
            FibreNVRAM rawNVRAM = new FibreNVRAM(settings.getFibreNVRAM());
            if(m_CombinedAdapterSettings != null && !m_CombinedAdapterSettings.isEqualRaw(rawNVRAM))
            {
                m_CombinedAdapterSettings = new FibreNVRAMGUI(rawNVRAM);
            }
        }
        else
        {
            // Without a backup the argument object itself is kept, so later edits made through
            // that reference show up here as well.
            m_CombinedAdapterSettings = settings;
        }
    }

    public FibreNVRAMGUI getOrigCombinedApdaterSettings()
    {
        return m_OrigCombinedAdapterSettings;
    }

    /*
     * keeps a copy of the first settings given as the original (backup) settings.
     */
    public void setOrigCombinedApdaterSettings(FibreNVRAMGUI settings)
    {
        if(settings == null) {
            return;
        }
        // Only the first non-null call stores anything, because reset() never clears m_HasBackup.
        // If this runs before any setCombinedApdaterSettings call, the latter takes the
        // compare-and-copy path with nothing to compare against, and the combined settings stay
        // null.
        if(!m_HasBackup && m_OrigCombinedAdapterSettings == null)
        {
            FibreNVRAM rawNVRAM = new FibreNVRAM(settings.getFibreNVRAM());
            m_OrigCombinedAdapterSettings = new FibreNVRAMGUI(rawNVRAM);
            m_HasBackup = true;
        }
    }

    /**
     * Per-item flags for the basic port settings.
     */
    public class PortBasicSettingFlags
    {
    	/**
    	 * One flag per basic item, matching the eight items saveBasicDataToAdapter merges. The
    	 * same type serves as change, enable and same-value flags, depending on which field of the
    	 * enclosing configuration holds it.
    	 */
    	boolean m_ConnectionBasicFlag    = false;
        boolean m_DataRateBasicFlag      = false;
        boolean m_FrameSizeBasicFlag     = false;
        boolean m_HardLoopIDBasicFlag    = false;
        boolean m_LoopResetBasicFlag     = false;
        boolean m_EnableHardLoopBasicFlag   = false;
        /**
         * Cleared by several host checks in setEnableDisableFlags: Solaris, SPARC Solaris, PowerPC
         * Linux, Mac OS X and IA64. It is also the only basic item FibreLite/2200 adapters keep
         * enabled.
         */
        boolean m_EnaleBIOSBasicFlag        = false;
        boolean m_EnableFCTapeBasicFlag     = false;   
        
        public void setAllFalse()
        {
            m_ConnectionBasicFlag    = false;
            m_DataRateBasicFlag      = false;
            m_FrameSizeBasicFlag     = false;
            m_HardLoopIDBasicFlag    = false;
            m_LoopResetBasicFlag     = false;
            m_EnableHardLoopBasicFlag   = false;
            m_EnaleBIOSBasicFlag        = false;
            m_EnableFCTapeBasicFlag     = false;   
        }
        
    	public void setAllTrue() {
	    	 m_ConnectionBasicFlag    = true;
             m_DataRateBasicFlag      = true;
             m_FrameSizeBasicFlag     = true;
             m_HardLoopIDBasicFlag    = true;
             m_LoopResetBasicFlag     = true;
             m_EnableHardLoopBasicFlag   = true;
             m_EnaleBIOSBasicFlag        = true;
             m_EnableFCTapeBasicFlag     = true;  
		}
    	
    	/**
    	 * True when at least one of the eight flags is set, for example after setAllFalse followed
    	 * by a single setter call with true.
    	 */
    	public boolean hasAnyTrueFlag() {
    		return m_ConnectionBasicFlag || m_DataRateBasicFlag || m_FrameSizeBasicFlag || m_HardLoopIDBasicFlag || m_LoopResetBasicFlag || m_EnableHardLoopBasicFlag
    				|| m_EnaleBIOSBasicFlag || m_EnableFCTapeBasicFlag;
    	}
        
    	public boolean getConnectionBasicFlag() 
    	{
    		return m_ConnectionBasicFlag;
        }
    	
        public void setConnectionBasicFlag(boolean flag) {
        	m_ConnectionBasicFlag = flag;
        }
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////
        public boolean getDataRateBasicFlag()
        {
            return m_DataRateBasicFlag;
        }
        
        public void setDataRateBasicFlag(boolean flag) 
        {
        	m_DataRateBasicFlag = flag;
        }
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////
        public boolean getFrameSizeBasicFlag() 
        {
            return m_FrameSizeBasicFlag;
        }
        
        public void setFrameSizeBasicFlag(boolean flag)
        {
            m_FrameSizeBasicFlag = flag;
        }

        ///////////////////////////////////////////////////////////////////////////////////////////////////
        public boolean getHardLoopIDBasicFlag()
        {
            return m_HardLoopIDBasicFlag;
        }

        public void setHardLoopIDBasicFlag(boolean flag)
        {
            m_HardLoopIDBasicFlag = flag;
        }
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////
        public boolean getLoopResetBasicFlag()
        {
            return m_LoopResetBasicFlag;
        }
       
        public void setLoopResetBasicFlag(boolean flag) 
        {
            m_LoopResetBasicFlag = flag;
        }
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////
        public boolean getEnableHardLoopBasicFlag()
        {
            return m_EnableHardLoopBasicFlag;
        }
        
        public void setEnableHardLoopBasicFlag(boolean flag) 
        {
        	m_EnableHardLoopBasicFlag = flag;
        }
       
        ///////////////////////////////////////////////////////////////////////////////////////////////////
        public boolean getEnaleBIOSBasicFlag() 
        {
            return m_EnaleBIOSBasicFlag;
        }
        
        public void setEnaleBIOSBasicFlag(boolean flag)
        {
            m_EnaleBIOSBasicFlag = flag;
        }
       
        ///////////////////////////////////////////////////////////////////////////////////////////////////
        public boolean getEnableFCTapeBasicFlag() 
        {
            return m_EnableFCTapeBasicFlag;
        }

        public void setEnableFCTapeBasicFlag(boolean flag) 
        {
        	m_EnableFCTapeBasicFlag = flag;
        }  
        
    }
    
//////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Per-item flags for the advanced port settings.
     */
    public class PortAdvancedSettingFlags
    {
    	/**
    	 * One flag per advanced item, matching the fifteen items saveAdavancedDataToAdapter
    	 * merges.
    	 */
    	boolean m_OperationAdvancedFlag                   = false;
    	boolean m_IntDelayAdvancedFlag                    = false;
    	boolean m_ThrottleAdvancedFlag                    = false;
    	boolean m_ExtLoggingAdvancedFlag                  = false;
    	boolean m_LoginRetryAdvancedFlag                  = false;
    	boolean m_LIPResetAdvancedFlag                    = false;
    	boolean m_PortDownRetryAdvancedFlag               = false;
    	boolean m_LIPFullLoginAdvancedFlag                = false;
    	boolean m_LinkDownTimeoutAdvancedFlag             = false;
    	boolean m_TargetResetAdvancedFlag                 = false;
    	boolean m_LUNsAdvancedFlag                        = false;
    	boolean m_FastErrorAdvancedFlag                   = false;
    	boolean m_LinkDownErrorAdvancedFlag               = false;
    	/**
    	 * As an enable flag it is cleared in several host and adapter checks, but
    	 * setupAdapterHostTypesAndValues sets it true again whenever hasAllP3PAndHelgaAdapters
    	 * holds. Its final value therefore depends on the order in which adapters are evaluated.
    	 */
    	boolean m_OutOfOrderFrameReassemblyAdvancedFlag   = false;
    	boolean m_EnableLRAdvancedFlag                    = false;
    	
    	public void setAllFalse()
    	{
    		m_OperationAdvancedFlag                   = false;
    		m_IntDelayAdvancedFlag                    = false;
    		m_ThrottleAdvancedFlag                    = false;
    		m_ExtLoggingAdvancedFlag                  = false;
    		m_LoginRetryAdvancedFlag                  = false;
    		m_LIPResetAdvancedFlag                    = false;
    		m_PortDownRetryAdvancedFlag               = false;
    		m_LIPFullLoginAdvancedFlag                = false;
    		m_LinkDownTimeoutAdvancedFlag             = false;
    		m_TargetResetAdvancedFlag                 = false;
    		m_LUNsAdvancedFlag                        = false;
    		m_FastErrorAdvancedFlag                   = false;
    		m_LinkDownErrorAdvancedFlag               = false;
    		m_OutOfOrderFrameReassemblyAdvancedFlag   = false;
    		m_EnableLRAdvancedFlag                    = false;
    	}
    	
    	public void setAllTrue()
    	{
    	 	m_OperationAdvancedFlag                   = true;
    		m_IntDelayAdvancedFlag                    = true;
    		m_ThrottleAdvancedFlag                    = true;
    		m_ExtLoggingAdvancedFlag                  = true;
    		m_LoginRetryAdvancedFlag                  = true;
    		m_LIPResetAdvancedFlag                    = true;
    		m_PortDownRetryAdvancedFlag               = true;
    		m_LIPFullLoginAdvancedFlag                = true;
    		m_LinkDownTimeoutAdvancedFlag             = true;
    		m_TargetResetAdvancedFlag                 = true;
    		m_LUNsAdvancedFlag                        = true;
    		m_FastErrorAdvancedFlag                   = true;
    		m_LinkDownErrorAdvancedFlag               = true;
    		m_OutOfOrderFrameReassemblyAdvancedFlag   = true;
    		m_EnableLRAdvancedFlag                    = true;
    	}
    	
    	/**
    	 * Ors all fifteen advanced flags, so it is false only when every one of them is false.
    	 */
    	public boolean hasAnyTrueFlag() {
    		return m_OperationAdvancedFlag || m_IntDelayAdvancedFlag || m_ThrottleAdvancedFlag ||
    		m_ExtLoggingAdvancedFlag ||	m_LoginRetryAdvancedFlag || m_LIPResetAdvancedFlag || m_PortDownRetryAdvancedFlag || 
    		m_LIPFullLoginAdvancedFlag || m_LinkDownTimeoutAdvancedFlag ||	m_TargetResetAdvancedFlag || m_LUNsAdvancedFlag || 
    		m_FastErrorAdvancedFlag || m_LinkDownErrorAdvancedFlag || m_OutOfOrderFrameReassemblyAdvancedFlag || m_EnableLRAdvancedFlag;
    	}
        
    	public boolean getOperationAdvancedFlag()
    	{
    		return m_OperationAdvancedFlag;
        }
        
        public boolean getIntDelayAdvancedFlage()
        {
            return m_IntDelayAdvancedFlag;
        }
        
        public boolean getThrottleAdvancedFlag()
        {
            return m_ThrottleAdvancedFlag;
        }
        
        public boolean getExtLoggingAdvancedFlag()
        {
            return m_ExtLoggingAdvancedFlag;
        }
        
        public boolean getLoginRetryAdvancedFlag()
        {
            return m_LoginRetryAdvancedFlag;
        }
        
        public boolean getLIPResetAdvancedFlag()
        {
            return m_LIPResetAdvancedFlag;
        }
        
        public boolean getPortDownRetryAdvancedFlag()
        {
            return m_PortDownRetryAdvancedFlag;
        }
        
        public boolean getLIPFullLoginAdvancedFlag()
        {
            return m_LIPFullLoginAdvancedFlag;
        }
        
        public boolean getLinkDownTimeoutAdvancedFlag()
        {
            return m_LinkDownTimeoutAdvancedFlag;
        }
        
        public boolean getLUNsAdvancedFlag()
        {
            return m_LUNsAdvancedFlag;
        }
        
        public boolean getTargetResetAdvancedFlag()
        {
            return m_TargetResetAdvancedFlag;
        }
        
        public boolean getFastErrorAdvancedFlag()
        {
            return m_FastErrorAdvancedFlag;
        }
        
        public boolean getLinkDownErrorAdvancedFlag()
        {
            return m_LinkDownErrorAdvancedFlag;
        }
        
        public boolean getOutOfOrderFrameReassemblyAdvancedFlag()
        {
            return m_OutOfOrderFrameReassemblyAdvancedFlag;
        }
        
        public boolean getEnableLRAdvancedFlag()
        {
            return m_EnableLRAdvancedFlag;
        }
        
        public void setOperationAdvancedFlag(boolean flag)
        {
            m_OperationAdvancedFlag = flag;
        }
        
        public void setIntDelayAdvancedFlag(boolean flag)
        {
        	m_IntDelayAdvancedFlag = flag;
        }
        
        public void setThrottleAdvancedFlag(boolean flag)
        {
        	m_ThrottleAdvancedFlag = flag;
        }
        
        public void setExtLoggingAdvancedFlag(boolean flag)
        {
        	m_ExtLoggingAdvancedFlag = flag;
        }
        
        public void setLoginRetryAdvancedFlag(boolean flag)
        {
        	m_LoginRetryAdvancedFlag = flag;
        }
        
        public void setLIPResetAdvancedFlag(boolean flag)
        {
        	m_LIPResetAdvancedFlag = flag;
        }
        
        public void setPortDownRetryAdvancedFlag(boolean flag)
        {
        	m_PortDownRetryAdvancedFlag = flag;
        }
        
        public void setLIPFullLoginAdvancedFlag(boolean flag)
        {
        	m_LIPFullLoginAdvancedFlag = flag;
        }
        
        public void setLinkDownTimeoutAdvancedFlag(boolean flag)
        {
        	m_LinkDownTimeoutAdvancedFlag = flag;
        }
        
        public void setLUNsAdvancedFlag(boolean flag)
        {
        	m_LUNsAdvancedFlag = flag;
        }
        
        public void setTargetResetAdvancedFlag(boolean flag)
        {
        	m_TargetResetAdvancedFlag = flag;
        }
        
        public void setFastErrorAdvancedFlag(boolean flag)
        {
        	m_FastErrorAdvancedFlag = flag;
        }
        
        public void setLinkDownErrorAdvancedFlag(boolean flag)
        {
        	m_LinkDownErrorAdvancedFlag = flag;
        }
        
        public void setOutOfOrderFrameReassemblyAdvancedFlag(boolean flag)
        {
        	m_OutOfOrderFrameReassemblyAdvancedFlag = flag;
        }
        
        public void setEnableLRAdvancedFlag(boolean flag)
        {
        	m_EnableLRAdvancedFlag = flag;
        }
    }
    
    /**
	 * @return the m_isAllHelga
	 */
	public boolean isAllHelga() {
		// Cleared by any adapter that fails AdapterUtils.isHelgaFCoEHBA, and by 4G, 8G and Baker
		// adapters.
		return m_isAllHelga;
	}

	/**
	 * @param isAllHelga the m_isAllHelga to set
	 */
	public void setIsAllHelga(boolean isAllHelga) {
		this.m_isAllHelga = isAllHelga;
	}

	/**
	 * @return the m_hasHelga
	 */
	public boolean hasHelga() {
		return m_hasHelga;
	}

	/**
	 * @param m_hasHelga the m_hasHelga to set
	 */
	public void setHasHelga(boolean m_hasHelga) {
		this.m_hasHelga = m_hasHelga;
	}

	/**
	 * @return the m_isAllP3P
	 */
	public boolean isAllP3P() {
		// Cleared by any evaluated adapter that is not a P3P FCoE adapter.
		return m_isAllP3P;
	}

	/**
	 * @param m_isAllP3P the m_isAllP3P to set
	 */
	public void setIsAllP3P(boolean m_isAllP3P) {
		this.m_isAllP3P = m_isAllP3P;
	}

	/**
	 * @return the m_hasP3P
	 */
	public boolean hasP3P() {
		return m_hasP3P;
	}

	/**
	 * @param m_hasP3P the m_hasP3P to set
	 */
	public void setHasP3P(boolean m_hasP3P) {
		this.m_hasP3P = m_hasP3P;
	}

	/*
	 * true when all adapters are P3P, all are Helga, or the list holds only
	 * P3P and Helga adapters.
	 */
	private boolean hasAllP3PAndHelgaAdapters()
    {
        // && binds tighter than ||, so m_isAllP3P or m_isAllHelga alone makes this true; the &&
        // chain covers only P3P plus Helga with no Hilda, Schultz, Trinity, Baker or 16G seen.
        // Both all flags start true, so the result is true before any adapter clears them. A
        // Helga, non-P3P, non-4G/8G/Baker adapter gives true. Adding an 8G adapter with no P3P
        // gives false.
        if( m_isAllP3P == true
            ||
            m_isAllHelga == true
            ||
            m_hasP3P == true
            &&
            m_hasHelga == true
            && m_hasHilda == false
            &&
            m_hasSchultz == false
            &&
            m_hasTrinity == false
            &&
            m_hasBaker == false
            &&
            m_has16G == false
            &&
            m_has16G == false
            )
        {
            return true;
        }
        
        return false;
    }
	
	/**
	 * reset some Adapter Host type and flags
	 * called by setEnableDisableFlags
	 */
	private void setupAdapterHostTypes( Adapter adapter, Host host )
	{
		// Folds one adapter into the host and family flags. It runs before the type branches in
		// setEnableDisableFlags, so those branches already see this adapter counted.
		AdapterUtils adapterUtils = AdapterUtils.instance();
		
		// Each adapter clears exactly one of m_isAllSolaris and m_isOtherPlatforms, depending on
		// its host.
		if(!host.isSolarisHost()) {
			m_isAllSolaris = false;
		}
		else {
			m_isOtherPlatforms = false;
		}
		
		if(!adapterUtils.isHildaCNAAdapter(adapter)
		   &&
		   !adapterUtils.isHildaFCAdapter(adapter))
		{
		    m_isAllHilda = false;
		}
		
		if(adapterUtils.isHildaCNAAdapter(adapter)
		   ||
		   adapterUtils.isHildaFCAdapter(adapter))
		{
		    m_hasHilda = true;
		}
		
		if(adapterUtils.is16GP2POnlyHBA(adapter)) {
			m_hasTrinity = true;
		}
		
		// This test uses AdapterUtils.isBakerFCAdapter, while setupAdapterHostTypesAndValues and
		// the speed branch test the AdapterSubSystemIDUtils method of the same name.
		if(!adapterUtils.isBakerFCAdapter(adapter)) {
			m_isAllBaker = false;
		}
		else {
			m_hasBaker = true;
		}
		
		// helga
		if(!adapterUtils.isHelgaFCoEHBA(adapter)) {
			m_isAllHelga = false;
		}
		else {
			m_hasHelga = true;
		}
		
		if (AdapterSubSystemIDUtils.isFCoEAdapter(adapter)) 
        {
			m_isFCoE = true;
			//
			// FCoE adapters have no selectable data rate.
            //
			m_BasicEnableFlags.m_DataRateBasicFlag = false;
			
            // Connection type stays enabled only for FCoE point-to-point adapters; every other
            // FCoE adapter disables it.
            if (!adapterUtils.isFCoEP2PAdapter(adapter))
            {
                m_BasicEnableFlags.m_ConnectionBasicFlag = false;
            }
            else
            {
                m_isFCoEP2P = true;
            }
            
            // The Schultz and Schultz-or-Hilda flags are updated only inside this FCoE block, so
            // non-FCoE adapters leave them as they were.
            if (!adapterUtils.isSchultzCNAAdapter(adapter)) {
            	m_isAllSchultz = false;
            }
            else {
            	m_hasSchultz = true;
            }
            
            if(!adapterUtils.isSchultzCNAAdapter(adapter) && 
               !adapterUtils.isHildaCNAAdapter(adapter))
        	{
        		m_isAllSchultzHilda = false;
        	}
        }
        
        // Enable LR survives only for Schultz CNA, 16G, 8G-only and Baker adapters, and only if
        // the host agent passes the matching check: checkLRVersion for Schultz, checkLR2Version
        // for the others. A P3P FCoE adapter loses it even then. A 16G adapter whose host fails
        // checkLR2Version also disables it.
        if( !adapterUtils.isSchultzCNAAdapter(adapter) && 
        		 !adapterUtils.is16GHBA(adapter) &&
        		 !adapterUtils.is8GOnlyHBA(adapter) &&
        		 !adapterUtils.isBakerFCAdapter(adapter) ) {
		m_AdvancedEnableFlags.m_EnableLRAdvancedFlag = false;
	}
	else 
	{
        if(adapterUtils.isSchultzCNAAdapter(adapter) &&
                false == SupportedAgentVersions.checkLRVersion(adapter.getHost())) {
            m_AdvancedEnableFlags.m_EnableLRAdvancedFlag = false;
        }
        else if (adapterUtils.isP3PFCoEAdapter(adapter)) {
            m_AdvancedEnableFlags.m_EnableLRAdvancedFlag = false;
        }
        else if((adapterUtils.is16GHBA(adapter) ||
                adapterUtils.is8GOnlyHBA(adapter) ||
                adapterUtils.isBakerFCAdapter(adapter)) &&
                false == SupportedAgentVersions.checkLR2Version(adapter.getHost())) {
            m_AdvancedEnableFlags.m_EnableLRAdvancedFlag = false;
        }
	}
	
	// The speed-family flags and the remaining enable rules come next. They read the Hilda, Baker,
	// Helga and FCoE flags set above, so this call has to stay last.
	setupAdapterHostTypesAndValues(host, adapter);

	}
	/**
	 * called by 'setupAdapterHostTypes' function
	 * @param host
	 * @param adapter
	 */
	private void setupAdapterHostTypesAndValues(Host host, Adapter adapter) {
        // Runs for every adapter, whichever branch setEnableDisableFlags takes afterwards.
        AdapterUtils adapterUtils = AdapterUtils.instance();
        if (adapterUtils.isP3PFCoEAdapter(adapter)) {
			m_isP3PFCoE = true;
			m_AdvancedEnableFlags.m_OperationAdvancedFlag = false;
			m_AdvancedEnableFlags.m_IntDelayAdvancedFlag  = false;
			
			m_hasP3P = true;
		}
		else {
			m_isAllP3P = false;
		}
		
		// A 4G adapter clears every higher-family all flag, and also m_isAllSchultzHilda, which
		// otherwise only FCoE adapters change.
		if(AdapterSubSystemIDUtils.is4GAdapter(adapter)) {			// 4 GB
            m_isAll8G = false;
            m_isAll16G = false;
            m_isAllBaker = false;
            m_isAllHelga = false;
            m_isAllSchultzHilda = false;
        }
        
        // An 8G adapter clears the 16G, Baker and Helga all flags but leaves m_isAll8G untouched.
        if(AdapterSubSystemIDUtils.is8GAdapter(adapter)) {			// 8 GB
            m_isAll16G = false;
            m_isAllBaker = false;
            m_isAllHelga = false;
            m_has8G = true;
        }
        
        if(AdapterSubSystemIDUtils.is16GAdapter(adapter))  {		// 16 GB
            m_isAll8G = false;
            m_isAllBaker = false;
            m_has16G = true;
        }
             
        if(AdapterSubSystemIDUtils.isBakerFCAdapter(adapter)) {	    // Baker
            m_isAll8G = false;
            m_isAll16G = false;
            m_hasBaker = true;
            m_isAllHelga = false;
        }

        if (AdapterSubSystemIDUtils.is16GN4FCOnlyHBA(adapter)) {
            m_has16GN4 = true;
		}
		if (AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(adapter)) {
			m_has32GN32 = true;
		}
		        
        // The P3P/Helga test here already includes this adapter. When it holds, out-of-order frame
        // reassembly is switched back on, which can undo a clear made for an earlier adapter.
        // setupValuesByAdapterSpeed, if it runs next, rewrites the extended-logging flag, so the
        // clear here lasts only for adapters outside that branch.
        if(hasAllP3PAndHelgaAdapters())
        {
            m_AdvancedEnableFlags.m_LIPResetAdvancedFlag               = false;
            m_AdvancedEnableFlags.m_OutOfOrderFrameReassemblyAdvancedFlag   = true;
            m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag             = false;
        }
        
		// for fcoe adapters on non-Solaris hosts
		if(m_isFCoE && (!host.isSolarisHost()))
		{
		    // Because m_isFCoE is cumulative, this also fires for later non-FCoE adapters on
		    // non-Solaris hosts once any FCoE adapter has been seen.
		    m_AdvancedEnableFlags.m_LIPFullLoginAdvancedFlag = false;
		}
		// Throttle is disabled for P3P FCoE adapters on non-Solaris hosts and for Hilda CNA
		// adapters; the two checks that follow extend this to Hilda FC and Baker adapters and,
		// through m_hasHilda and m_hasBaker, to every later adapter.
		if ( (m_isP3PFCoE && (!host.isSolarisHost())) || AdapterSubSystemIDUtils.isHildaCNAAdapter(adapter))
		{
		    m_AdvancedEnableFlags.m_ThrottleAdvancedFlag = false;
		}
		
		// hilda host adapters.
		if(m_hasHilda || AdapterSubSystemIDUtils.isHildaFCAdapter(adapter)) {
		    m_AdvancedEnableFlags.m_ThrottleAdvancedFlag = false;
		}
		// baker host adapters.
		if(m_hasBaker || AdapterSubSystemIDUtils.isBakerFCAdapter(adapter)) {
		    m_AdvancedEnableFlags.m_ThrottleAdvancedFlag = false;
		}

		if( m_isFCoE )
		{
			m_BasicEnableFlags.m_HardLoopIDBasicFlag          = false;
			m_BasicEnableFlags.m_EnableHardLoopBasicFlag      = false;
		}
	}
	private void setupFibreLiteAdapterValues() {
		// FibreLite and 2200 adapters keep only enable BIOS among the basic items and only
		// extended logging among the advanced items; every other enable flag is cleared.
		m_isFibreLite = true;

        //
        // 1, -----Basic Items------------------
        //
        m_BasicEnableFlags.m_ConnectionBasicFlag         = false;
        m_BasicEnableFlags.m_DataRateBasicFlag           = false;
        m_BasicEnableFlags.m_FrameSizeBasicFlag          = false;
        m_BasicEnableFlags.m_HardLoopIDBasicFlag         = false;
        m_BasicEnableFlags.m_LoopResetBasicFlag          = false;
        m_BasicEnableFlags.m_EnableHardLoopBasicFlag     = false;
        m_BasicEnableFlags.m_EnableFCTapeBasicFlag       = false;
        //
        // 2, ------Advanced Items------------------
        //
        m_AdvancedEnableFlags.m_OperationAdvancedFlag    = false; 
        m_AdvancedEnableFlags.m_IntDelayAdvancedFlag     = false;
        m_AdvancedEnableFlags.m_ThrottleAdvancedFlag     = false;
        m_AdvancedEnableFlags.m_LoginRetryAdvancedFlag   = false;
        m_AdvancedEnableFlags.m_LIPResetAdvancedFlag     = false;
        m_AdvancedEnableFlags.m_PortDownRetryAdvancedFlag     = false;
        m_AdvancedEnableFlags.m_LIPFullLoginAdvancedFlag      = false;
        m_AdvancedEnableFlags.m_LinkDownTimeoutAdvancedFlag   = false;
        m_AdvancedEnableFlags.m_TargetResetAdvancedFlag       = false;
        m_AdvancedEnableFlags.m_LUNsAdvancedFlag              = false;
        m_AdvancedEnableFlags.m_FastErrorAdvancedFlag         = false;
        m_AdvancedEnableFlags.m_LinkDownErrorAdvancedFlag     = false;
        m_AdvancedEnableFlags.m_OutOfOrderFrameReassemblyAdvancedFlag  = false;
        m_AdvancedEnableFlags.m_EnableLRAdvancedFlag           = false;
        
        // These all flags are cleared, but m_isAllP2POrLoop and m_isAllFibreLite are left as they
        // were, since only the other two branches clear them.
        m_isAllQLGCDriver   = false;
        m_isAll4GNoDell     = false;
	    m_isAll8G           = false;
	    m_isAll16G          = false;
	    m_isAllBaker        = false;
	}
	private void setupValuesByAdapterSpeed(Adapter adapter, Host host) {
        // Entered for 4G, 8G, 16G and Baker adapters and for the one remaining condition of that
        // branch. It raises the speed has flags, then disables items by adapter type and by host
        // OS.
        if(AdapterSubSystemIDUtils.is8GAdapter(adapter))
        {
            m_has8G = true;
            m_isAll4GNoDell = false;
        }
        if(AdapterSubSystemIDUtils.is16GAdapter(adapter))
        {
            m_has16G = true;
            m_isAll8G = false;
            m_isAll4GNoDell = false;
        }
        if(AdapterSubSystemIDUtils.isBakerFCAdapter(adapter))
        {
            m_hasBaker = true;
            m_isAll8G = false;
            m_isAll16G = false;
            m_isAll4GNoDell = false;
        }
        //
        // Extended logging is only enabled on non-Windows hosts for adapters
        // that are none of the types below.
        m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag = false;
        if(!AdapterSubSystemIDUtils.is4GAdapter(adapter)     &&
           !AdapterSubSystemIDUtils.is8GAdapter(adapter)     &&
           !AdapterSubSystemIDUtils.is16GAdapter(adapter)     &&
           !AdapterSubSystemIDUtils.isHelgaCNAAdapter(adapter)            &&
	       !AdapterSubSystemIDUtils.isHildaCNAAdapter(adapter)            &&
           !AdapterSubSystemIDUtils.isBakerFCAdapter(adapter) &&
           !host.isWindowsHost()
           )
        {
            // Because this write follows an unconditional clear, a later adapter that passes the
            // test re-enables extended logging even if an earlier adapter had disabled it. The
            // Solaris, Linux, Mac OS X and IA64 branches below clear it again.
            m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag = true;
        }
        
        //
        // Enable LIP Reset
        //
        if(!hasAllP3PAndHelgaAdapters())
        {
        	if(AdapterSubSystemIDUtils.isHildaCNAAdapter(adapter)  ||
        			AdapterSubSystemIDUtils.isHildaFCAdapter(adapter) ||
					AdapterSubSystemIDUtils.isBakerFCAdapter(adapter)   ||
					AdapterSubSystemIDUtils.isHildaFCAdapter(adapter) ||
					AdapterSubSystemIDUtils.is4GAdapter(adapter)      ||
					AdapterSubSystemIDUtils.is8GAdapter(adapter) )
        	{
        		m_AdvancedEnableFlags.m_LIPResetAdvancedFlag = false;
        	}
        }

        if(host.isSolarisHost())
        {
            // Only SPARC Solaris hosts also lose the enable-BIOS item here; other Solaris hosts
            // keep it in this branch.
            if(host.isSolarisSparcHost()) {
                m_BasicEnableFlags.m_EnaleBIOSBasicFlag  = false;
            }
            
            // On Solaris the RenneMex-driver check disables further advanced items, on top of
            // operation mode, interrupt delay and extended logging.
            m_AdvancedEnableFlags.m_OperationAdvancedFlag         = false;
            m_AdvancedEnableFlags.m_IntDelayAdvancedFlag          = false;
            m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag = false;
        
            //
            // fewer parameters can be modified with the RenneMex driver.
            //
            if(SupportedVersions.isQLCDriverVersion(host, adapter))
            {
                m_AdvancedEnableFlags.m_IntDelayAdvancedFlag               = false;
                m_AdvancedEnableFlags.m_ThrottleAdvancedFlag               = false;
                m_AdvancedEnableFlags.m_LIPResetAdvancedFlag               = false;
                m_AdvancedEnableFlags.m_LIPFullLoginAdvancedFlag           = false;
                m_AdvancedEnableFlags.m_LinkDownTimeoutAdvancedFlag        = false;
                m_AdvancedEnableFlags.m_TargetResetAdvancedFlag            = false;
                m_AdvancedEnableFlags.m_LUNsAdvancedFlag                   = false;
                m_AdvancedEnableFlags.m_FastErrorAdvancedFlag              = false;
                m_AdvancedEnableFlags.m_LinkDownErrorAdvancedFlag          = false;
            }
        }
  
        else if(host.isLinuxHost()) 
        {
        	// Linux hosts disable interrupt delay, extended logging, fast error reporting and link
        	// down error, and PowerPC Linux hosts also lose enable BIOS.
        	m_AdvancedEnableFlags.m_IntDelayAdvancedFlag                    = false;
        	m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag                  = false;
        	m_AdvancedEnableFlags.m_FastErrorAdvancedFlag                   = false;
        	m_AdvancedEnableFlags.m_LinkDownErrorAdvancedFlag               = false;
        	
        	// PowerPC on Linux
        	if(host.isLinuxPPCHost()) {
                m_BasicEnableFlags.m_EnaleBIOSBasicFlag  = false;
            }
        }
        else if(host.isMacOSXHost()) // for Mac.
        {
        	// reset some not supported MAC OSX parameter items.
            m_BasicEnableFlags.m_EnaleBIOSBasicFlag  = false;
            m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag = false;
            m_AdvancedEnableFlags.m_OutOfOrderFrameReassemblyAdvancedFlag = false;
            m_AdvancedEnableFlags.m_EnableLRAdvancedFlag = false;
        }
        //
        // Itanium -- Exclude the parameter "Enable Out of Order Frame Reassembly"
        //
        else if(host.isIA64Host()) {
            m_BasicEnableFlags.m_EnaleBIOSBasicFlag                = false;
            m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag         = false;
            m_AdvancedEnableFlags.m_OutOfOrderFrameReassemblyAdvancedFlag = false;
        }

        //
        // for HBA's driver version clause.
        //
        if(!SupportedVersions.isQLCDriverVersion(host, adapter))
        {
            // This driver check runs for every host OS in the speed branch, not only Solaris.
            m_isAllQLGCDriver = false;
        }
        
        // Cleared unconditionally, so any adapter that takes the speed branch makes both of these
        // false.
        m_isAllP2POrLoop = false;
        m_isAllFibreLite = false;
	}
	
	private void setupSolarisAdapterValues(Adapter adapter, Host host, boolean isNVRAMNotSupport) {
		// Reached only for Solaris hosts in the fallback branch. Enable BIOS and operation mode
		// are disabled whether or not NVRAM is supported.
		m_BasicEnableFlags.m_EnaleBIOSBasicFlag  = false;                                         
		m_AdvancedEnableFlags.m_OperationAdvancedFlag   = false;
                                                  
        // When NVRAM is not supported, every basic item except BIOS and almost every advanced item
        // is disabled. Extended logging is disabled only with the RenneMex driver.
        if(isNVRAMNotSupport)                           
        {                                         
            //
            // 1, -----Basic Items------------------
            //
            m_BasicEnableFlags.m_ConnectionBasicFlag         = false;
            m_BasicEnableFlags.m_DataRateBasicFlag           = false;
            m_BasicEnableFlags.m_FrameSizeBasicFlag          = false;
            m_BasicEnableFlags.m_HardLoopIDBasicFlag         = false;
            m_BasicEnableFlags.m_LoopResetBasicFlag          = false;
            m_BasicEnableFlags.m_EnableHardLoopBasicFlag     = false;
            m_BasicEnableFlags.m_EnableFCTapeBasicFlag       = false;
            //
            // 2, ------Advanced Items------------------
            //
            m_AdvancedEnableFlags.m_IntDelayAdvancedFlag     = false;
            m_AdvancedEnableFlags.m_ThrottleAdvancedFlag     = false;
            // Here extended logging depends on the driver check. When the check fails, the flag
            // keeps whatever value earlier adapters left it with.
            if(SupportedVersions.isQLCDriverVersion(host, adapter))
            {
                m_AdvancedEnableFlags.m_ExtLoggingAdvancedFlag = false;
            }
            m_AdvancedEnableFlags.m_LoginRetryAdvancedFlag   = false;
            m_AdvancedEnableFlags.m_LIPResetAdvancedFlag     = false;
            m_AdvancedEnableFlags.m_PortDownRetryAdvancedFlag     = false;
            m_AdvancedEnableFlags.m_LIPFullLoginAdvancedFlag      = false;
            m_AdvancedEnableFlags.m_LinkDownTimeoutAdvancedFlag   = false;
            m_AdvancedEnableFlags.m_TargetResetAdvancedFlag       = false;
            m_AdvancedEnableFlags.m_LUNsAdvancedFlag              = false;
            m_AdvancedEnableFlags.m_FastErrorAdvancedFlag         = false;
            m_AdvancedEnableFlags.m_LinkDownErrorAdvancedFlag     = false;
            m_AdvancedEnableFlags.m_OutOfOrderFrameReassemblyAdvancedFlag  = false;
            m_AdvancedEnableFlags.m_EnableLRAdvancedFlag           = false;
         
        }
        else  // supports NVRAM field
        {
            // With NVRAM supported, the driver check removes the same nine advanced items that the
            // Solaris part of setupValuesByAdapterSpeed removes.
            if(SupportedVersions.isQLCDriverVersion(host, adapter))
            {
                m_AdvancedEnableFlags.m_IntDelayAdvancedFlag               = false;
                m_AdvancedEnableFlags.m_ThrottleAdvancedFlag               = false;
                m_AdvancedEnableFlags.m_LIPResetAdvancedFlag               = false;
                m_AdvancedEnableFlags.m_LIPFullLoginAdvancedFlag           = false;
                m_AdvancedEnableFlags.m_LinkDownTimeoutAdvancedFlag        = false;
                m_AdvancedEnableFlags.m_TargetResetAdvancedFlag            = false;
                m_AdvancedEnableFlags.m_LUNsAdvancedFlag                   = false;
                m_AdvancedEnableFlags.m_FastErrorAdvancedFlag              = false;
                m_AdvancedEnableFlags.m_LinkDownErrorAdvancedFlag          = false;
            }
       }
       
       if(!SupportedVersions.isQLCDriverVersion(host, adapter))
       {
           m_isAllQLGCDriver = false;
       }
	}

}
