package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Names the file a statistics logging session writes: the file name and the server's base
 * directory, below whose "statistics" folder the file is kept.
 */
public class LogStatsFileDescriptor implements IsSerializable {
	private String fileName;
	private String serverBaseDir;

	/**
	 * GWT RPC needs a no-argument constructor to deserialize. Both fields stay null until set.
	 */
	public LogStatsFileDescriptor() {
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getServerBaseDir() {
		return serverBaseDir;
	}

	public void setServerBaseDir(String serverBaseDir) {
		this.serverBaseDir = serverBaseDir;
	}
}
