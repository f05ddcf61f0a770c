package com.rennemex.qms.hba.gwt.client.ui.topology;

public class Switch {

	private String ipAddress, nodeName, domainID, password, symbolicName,
			model, firmwareVersion, macAddress, operationState, operationalStatus;;
	private int portCount;
	private String serialNumber;
	/**
	 * Defaults to "admin" until setLogin replaces it.
	 */
	private String login="admin";
	private String loginFromHost;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		// Trims the value, so a null argument throws NullPointerException; the other trimming
		// setters below share this precondition.
		this.ipAddress = ipAddress.trim();
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public int getPortCount() {
		return portCount;
	}

	public void setPortCount(int portCount) {
		this.portCount = portCount;
	}

	public String getDomainID() {
		return domainID;
	}

	public void setDomainID(String domainID) {
		this.domainID = domainID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLogin() {
		return login;
	}
	
	public String getLoginFromHost() {
		return loginFromHost;
	}

	public void setLoginFromHost(String loginFromHost) {	
		this.loginFromHost = loginFromHost;
	}
	public String getSymbolicName() {
		return symbolicName;
	}

	public void setSymbolicName(String symbolicName) {
		this.symbolicName = symbolicName.trim();
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model.trim();
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion.trim();
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress.trim();
	}

	public String getOperationState() {
		return operationState;
	}

	public void setOperationState(String operationState) {
		this.operationState = operationState.trim();
	}

	public String getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(String operationalStatus) {
		this.operationalStatus = operationalStatus.trim();
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber.trim();
	}
    
	public void setLogin(String login)
	{
		this.login=login;
	}
	
	public String getDisplayName() {
		// Returns the node name when there is no address or it has no "//", so plain addresses
		// show the node name instead.
		if(getIpAddress() == null || 
		   !getIpAddress().contains("//")) {
			return getNodeName();

		} else {
			String str = getIpAddress().substring(getIpAddress().indexOf("/")+2,getIpAddress().length());
			
			if(str.contains("/")) {
				str = str.substring(0,str.indexOf("/"));
				
			} 
			return str;
		}
	}
	
	// Copies the part of the address between "//" and the next '/'
	public char[] getSwitchMgmtIp() {
	    char[] ip = getIpAddress().toCharArray();
        char[] stripIp = null ;  
        int pos  = 0;
        if(ip != null) {
            // Sized to the whole address, so slots after the copied part stay as '\0' characters.
            stripIp = new char[ip.length];
            int curChar = 0;
            // When the address holds no '/', the whole address is copied.
            while((curChar < ip.length) && (ip[curChar] != '/'))
                curChar++;

            if(curChar < ip.length)
                curChar += 2;
            else
                curChar = 0;
            
            while((curChar < ip.length) 
                    && (ip[curChar] != '/')) {
                // Each slot starts at '\0', so adding the source character stores exactly that
                // character.
                stripIp[pos] += ip[curChar];
                curChar++;
                pos++;
            }
        }
        return stripIp;
	}
}
