package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Optional wrapper: a boolean flag, then the AgentConfig body only when it is present.
 */
public class PAgentConfig implements IsSerializable
{
   /**
    * Null until set; a null value means no AgentConfig is present.
    */
   public AgentConfig value;
   
   public PAgentConfig() {
   }
}
