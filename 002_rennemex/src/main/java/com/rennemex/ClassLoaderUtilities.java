package com.rennemex;

import com.rennemex.util.Trace;

/**
 * This is a short class used to determine whether or not what application
 * environment we find ourselves in at run time.
 *
 */
public class ClassLoaderUtilities 
{
	/**
	 * Created lazily by instance() and left null if the constructor throws InternalError, so
	 * callers of instance() may receive null.
	 */
	static ClassLoaderUtilities INSTANCE = null;
	
	/**
	 * Set only when the private constructor runs; checkWebstartPlatform() dereferences it, so
	 * instance() must be called first.
	 */
	static ClassLoader loader = null;

	
    /**
     * This constructor will init the various ClassLoader related variables.
     */
    private ClassLoaderUtilities()
    {
    	// get the main loader.
     	loader = Thread.currentThread().getContextClassLoader();    			
    }
    
	/**
	 * @return the loader
	 */
	public ClassLoader getLoader() {
		return loader;
	}
	
    /**
     * This subroutine will check to see if we're running on a WebStart 
     * platform or not.  Currently, this is done by seeing if a WebStart 
     * classloader exists or not.  If it does, we're running in a WebStart
     * context.  
     * 
     * @return - boolean indicating whether or not we're running in a WebStart 
     * context.
     */
    public static boolean checkWebstartPlatform()
    {
    	// set our return value.
    	boolean bWebStart = false;
    	
    	// get the supported plateform string.
    	String supportedWebStartString = loader.toString();
    	
    	Trace.warn("Got webstart parameter:  " + supportedWebStartString + ".");
    	
    	if(null != supportedWebStartString)
    	{
    		// A context class loader whose toString() contains "com.sun.jnlp" is taken to mean a
    		// WebStart launch; any other loader yields false.
    		if(supportedWebStartString.indexOf("com.sun.jnlp") != -1)
    				bWebStart = true;
    	}

    	return bWebStart;
    }

    
    /**
     * This is our singelton method used to instantiate the loader class.
     * 
     * @return the instance of this class.
     */
    public static ClassLoaderUtilities instance()
    {
    	// Not synchronized: two threads arriving together can each build an instance, and the
    	// later one replaces the first along with the shared loader.
    	if(null == INSTANCE)
    	{
			try
			{
				INSTANCE = new ClassLoaderUtilities();
			}
			catch(java.lang.InternalError er)
			{
				System.out.print("Error:  got Internal Error when loading ClassLoaderUtilities.");
			}

    	}
    	
    	return INSTANCE;        
    }
    
}
