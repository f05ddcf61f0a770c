/*
 * Carries one function id together with four configuration records (PCI function config, function
 * config, switch properties and switch policy) as one object that implements both GWT's
 * IsSerializable and java.io.Serializable. Only the id can be given at construction; the four
 * records stay null until their setters run.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_policy_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_prop_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_func_cfg_s_v2;

import java.io.Serializable;

public class NPARManagementFunction implements IsSerializable, Serializable {
	int fun_id;
	NPAR_pci_func_cfg_s_v2 pci_config;
	NPAR_func_cfg_s_v2 config;
	NPAR_esw_prop_s_v2 esw_prop;
	NPAR_esw_policy_s_v2 esw_policy;

	/**
	 * Leaves fun_id at 0 and every record null; GWT RPC serialization needs this no-argument
	 * constructor.
	 */
	public NPARManagementFunction(){
		
	}
	/**
	 * Sets only the id; callers must fill in the records with the setters before reading them.
	 */
	public NPARManagementFunction(int fun_id){
		this.fun_id = fun_id;
	}

	public int getFun_id() {
		return fun_id;
	}
	public void setFun_id(int fun_id) {
		this.fun_id = fun_id;
	}
	public NPAR_pci_func_cfg_s_v2 getPci_config() {
		return pci_config;
	}
	public void setPci_config(NPAR_pci_func_cfg_s_v2 pci_config) {
		this.pci_config = pci_config;
	}
	public NPAR_func_cfg_s_v2 getConfig() {
		return config;
	}
	public void setConfig(NPAR_func_cfg_s_v2 config) {
		this.config = config;
	}
	public NPAR_esw_prop_s_v2 getEsw_prop() {
		return esw_prop;
	}
	public void setEsw_prop(NPAR_esw_prop_s_v2 esw_cfg) {
		this.esw_prop = esw_cfg;
	}
	public NPAR_esw_policy_s_v2 getEsw_policy() {
		return esw_policy;
	}
	public void setEsw_policy(NPAR_esw_policy_s_v2 esw_policy) {
		this.esw_policy = esw_policy;
	}
}
