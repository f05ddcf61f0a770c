/*
 * Answers platform and product support questions with plain string checks. The one-argument checks
 * give fixed answers whatever the input: false from checkPlatform, checkWizardPlatform and
 * checkUnsupportedProduct, true from checkVPPlatform. Only the two-argument checkPlatform inspects
 * its arguments.
 */
package com.rennemex.qms.hba.gwt.client;

import java.util.StringTokenizer;

public class SupportedPlatforms
{
   // Configuration.
   public static final String SUPPORTED_PLATFORM_CONFIG = "node.config.supported.platforms";
   public static final String SUPPORTED_WIZARD_PLATFORM_CONFIG = "node.config.supported.wizard.platforms";
   public static final String SUPPORTED_VP_PLATFORM_CONFIG = "node.config.vp.config.enable.platforms";

   public static boolean checkPlatform(String platformString)
   {
		// The platform is always reported as unsupported.
		boolean bSupported = false;
      return bSupported;
   }
   
   //Checks if element is unsupported product; always false.
   public static boolean checkUnsupportedProduct(String productString)
   {
		boolean bUnSupported = false;
      return bUnSupported;
   }
   
   /**
    * Returns false for a null platform or a list with no tokens. The platform is lowercased but
    * list entries are not, so only lowercase entries can match.
    */
   public static boolean checkPlatform(String supportedPlatformsString, String platformString)
   {
      boolean bSupported = false;
      if (platformString != null)
      {
         platformString = platformString.toLowerCase();                    
         String delims = HBAConstants.getString("Comma");
         StringTokenizer tokenizer = new StringTokenizer(supportedPlatformsString, delims);
         while(tokenizer.hasMoreTokens())
         {
            // Delimiters are skipped by the tokenizer, so no empty entry is ever tested.
            String supportedPlatform = tokenizer.nextToken(delims);
               
            // A substring test, not equality: an entry "win" matches the platform "Darwin" as well
            // as "Windows".
            if (platformString.indexOf(supportedPlatform) != -1)
            {
               bSupported = true;
               break;
            }
            
         }
      }
      
      return bSupported;
   }
   
   public static boolean checkWizardPlatform(String platformString)
   {
   	// The wizard platform is always reported as unsupported.
      boolean bSupported = false;
      return bSupported;
   }

  
   /* 
   * This method returns true if the platform string should display view port. 
   */
   public static boolean checkVPPlatform(String platformString)
	{
		boolean bSupported = true;
	   return bSupported;
	}
}
