package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.Broadcast;
import com.rennemex.qms.hba.HostBroadcast;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.qms.hba.report.DeviceCentricSANReportable;
import com.rennemex.qms.hba.report.HBAAssetByDataRateReportable;
import com.rennemex.qms.hba.report.HBAAssetByHostReportable;
import com.rennemex.qms.hba.report.HBAAssetByTypeReportable;
import com.rennemex.qms.hba.report.HBATransAssetByVendorReportable;
import com.rennemex.qms.hba.report.HostAssestFlashVersionReportable;
import com.rennemex.qms.hba.report.HostAssetReportable;
import com.rennemex.qms.hba.report.LUNAssetByHBAReportable;
import com.rennemex.qms.hba.report.Reportable;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import org.apache.commons.validator.UrlValidator;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {

  Object generalLock = new Object();
  HostBroadcast m_Broadcast = null;

  public synchronized String generateFCReport(HostReportEntry hostList, String briefDescription) {
    Vector<Reportable> m_Reportable = new Vector<Reportable>();
    if (hostList == null) {
      return null;
    }

    DeviceCentricSANReportable deviceCentricSANReport = new DeviceCentricSANReportable(hostList);
    m_Reportable.add(deviceCentricSANReport);

    HostAssetReportable hostAssetReport = new HostAssetReportable(hostList);
    m_Reportable.add(hostAssetReport);

    HostAssestFlashVersionReportable flashAssetHost = new HostAssestFlashVersionReportable(hostList);
    m_Reportable.add(flashAssetHost);

    HBAAssetByHostReportable hbaAssetHost = new HBAAssetByHostReportable(hostList);
    m_Reportable.add(hbaAssetHost);

    HBAAssetByTypeReportable hbaAssetType = new HBAAssetByTypeReportable(hostList);
    m_Reportable.add(hbaAssetType);

    HBAAssetByDataRateReportable hbaAssetDataRate = new HBAAssetByDataRateReportable(hostList);
    m_Reportable.add(hbaAssetDataRate);

    HBATransAssetByVendorReportable tranAssetHBA = new HBATransAssetByVendorReportable(hostList);
    m_Reportable.add(tranAssetHBA);

    LUNAssetByHBAReportable lunAssetByWWULN = new LUNAssetByHBAReportable(hostList);
    m_Reportable.add(lunAssetByWWULN);

    int iRows = m_Reportable.size();
    Reportable item = null;

    boolean bFound = false;
    for (int i = 0; i < iRows; i++) {
      item = m_Reportable.elementAt(i);
      if (item.getBriefDescription().equalsIgnoreCase(briefDescription)) {
        bFound = true;
        break;
      }
    }

    if (bFound) {
      item.action();
      return item.getReportName();
    }

    return null;
  }

  public int validateUpdateWarFile(String warFile, boolean bUri) {
    if (bUri) {
      UrlValidator validator = new UrlValidator();
      if (validator.isValid(warFile)) {
        return 0;
      }
    } else {
      File war = new File(warFile);
      if (war.exists()) {
        return 0;
      }
    }

    return -1;
  }

  public synchronized Status queryAppUpdateURL(String updateTxtFile, boolean bLocal, boolean bForTesting) {

    StringBuffer wholeFileString;

    Status response = new Status();
    response.iStatus = 0;
    response.acStatus = new char[512];
    response.acReserved = new char[64];

    try {
      if (bLocal) {
      	if(updateTxtFile.length() <= 0) {
      		response.iStatus = -1;
      		return response;
      	}
        try {
          wholeFileString = readAppUpdateFileLocal(updateTxtFile);
          if(wholeFileString.length() <= 0) {
        	response.iStatus = -1;
        	return response;
          }
        } catch (Exception ex) {
          System.out.println("queryAppUpdateURL Exception : " + ex.toString());
          response.iStatus = -1;
          return response;
        }
      } else {
      	try {
      		wholeFileString = readAppUpdateFileWeb();
      		if(wholeFileString.length() <= 0) {
            	response.iStatus = -1;
            	return response;
              }
      	} catch(Exception ex) {
              System.out.println("queryAppUpdateURL Exception : " + ex.toString());
              response.iStatus = -1;
              return response;
      	}
      }
      // Tokenize the file contents into lines

      StringTokenizer fileParser = new StringTokenizer(wholeFileString.toString(), "\n\r");

      String latestWarDir = null;
      String latestWarVer = null;

      String testWarDir = null;
      String testWarVer = null;

      while (fileParser.hasMoreTokens()) {
        String currLine = fileParser.nextToken().trim();

        // Look for Comments in the update.txt file and skip
        if (currLine.indexOf("#") == 0) {
          continue;
        }

        String lineParser[] = currLine.split(",");
        for (String currToken : lineParser) {
          String tokenParser[] = currToken.split("=");
          if (tokenParser.length == 2) {
            // This token has both a name and a value
            String fieldName = tokenParser[0];
            String fieldValue = tokenParser[1];

            if (fieldName == null || fieldValue == null) {
              continue;
            }

            if (bForTesting) {
              if (fieldName.equals("QCC_test_war_dir")) {
                testWarDir = fieldValue;
                System.arraycopy(testWarDir.toCharArray(), 0, response.acStatus, 0, testWarDir.length());
              } else if (fieldName.equals("QCC_test_war_ver")) {
                testWarVer = fieldValue;
                System.arraycopy(testWarVer.toCharArray(), 0, response.acReserved, 0, testWarVer.length());
              }

              if (testWarDir != null && testWarVer != null) {
                System.out.println("queryAppUpdateURL() testWarDir : " + testWarDir + " testWarVer " + testWarVer);
                break;
              }
            } else {
              if (fieldName.equals("QCC_latest_war_dir")) {
                latestWarDir = fieldValue;
                System.arraycopy(latestWarDir.toCharArray(), 0, response.acStatus, 0, latestWarDir.length());
              } else if (fieldName.equals("QCC_latest_ver")) {
                latestWarVer = fieldValue;
                System.arraycopy(latestWarVer.toCharArray(), 0, response.acReserved, 0, latestWarVer.length());
              }

              if (latestWarDir != null && latestWarVer != null) {
                System.out.println("queryAppUpdateURL() latestWarDir : " + latestWarDir + " latestWarVer " + latestWarVer);
                break;
              }
            }
          }
        }
      }

      return response;
    } catch (Exception e) {
      System.out.println("queryAppUpdateURL() failed : " + e.toString());
      e.printStackTrace();
      return null;
    }
  }

  public synchronized String getLocalUpdateWarFile(String warPath) {
    String warFileFullPath = warPath;
    File warFile = null;
    FileInputStream is = null;
    FileOutputStream os = null;
    try {
      File fileToGet = new File(warPath);
      String ext = fileToGet.toString().substring(fileToGet.toString().length() - 4, fileToGet.toString().length());
      if (ext.equals(".tgz")) {
        int dot = warPath.lastIndexOf('.');
        if (dot != -1) {
          warFileFullPath = warPath.substring(0, dot) + ".war"; // replace the extension
        }
        warFile = new File(warFileFullPath);
        if (warFile.exists()) {
          warFile.delete();
        }
        warFile.createNewFile();
        byte[] buffer = new byte[(int) fileToGet.length()];
        int bytesRead = 0;
        is = new FileInputStream(fileToGet);
        os = new FileOutputStream(warFile);
        while ((bytesRead = is.read(buffer)) > 0) {
          os.write(buffer, 0, bytesRead);
        }
        return warFileFullPath;
      } else if (ext.equals(".war")) {
        return warFileFullPath;
      } else {
        return "";
      }
    } catch (Exception e) {
      Trace.warn("getFileFromURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    } finally {
      try {
        try {
          if (is != null) {
            is.close();
          }
        } catch (Exception e) {
          System.err.println("Error closing input stream");
        }
        if (os != null)
          os.close();
      } catch (IOException e) {
        Trace.warn("getFileFromURL() : Error closing streams");
      }
    }
  }

  public synchronized String getFileFromURL(String urlString, boolean bIsWarFile) {
  	printKBDebug("getFileFromURL urlString = " + urlString);
    String fileFullPath = MainEntryPoint.baseDir;
    File fileToGet = null;
    File warFile = null;
    InputStream UrlInStream = null;
    InputStream agentUrlInStream = null;
    FileOutputStream outStream = null;
    FileOutputStream agentOutStream = null;
    String warFileFullPath = fileFullPath;
    try {
      URL url = new URL(urlString);
      String fileName = url.getFile();
      if(fileName.indexOf("/") != -1) fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
      fileFullPath = fileFullPath + fileName;
      fileToGet = new File(fileFullPath);
      String ext = fileToGet.toString().substring(fileToGet.toString().length() - 4, fileToGet.toString().length());
      if (ext.equals(".tgz")) {
        if (bIsWarFile) {
          warFileFullPath = fileFullPath;
          int dot = warFileFullPath.lastIndexOf('.');
          if (dot != -1) {
            warFileFullPath = warFileFullPath.substring(0, dot) + ".war"; // replace the extension
          }
          warFile = new File(warFileFullPath);
          if (warFile.exists()) {
            warFile.delete();
          }
        }
      }
      byte data[] = new byte[512];
      int dataRead = 0;
      UrlInStream = url.openStream();
      if (bIsWarFile && warFile != null) {
        warFile.createNewFile();
        outStream = new FileOutputStream(warFile);
      } else {
        fileToGet.createNewFile();
        outStream = new FileOutputStream(fileToGet);
      }
      while ((dataRead = UrlInStream.read(data)) > 0) {
        outStream.write(data, 0, dataRead);
      }
      
      // Also get QCCAgentInstallers.war from the same location
      if(bIsWarFile) {
      	fileFullPath = warFileFullPath;
      	printKBDebug("getFileFromURL fileFullPath = " + fileFullPath);
      	String strAgentURL = urlString.substring(0, urlString.length() - fileName.length()) + "QCCAgentInstallers.tgz";
      	printKBDebug("getFileFromURL strAgentURL = " + strAgentURL);
        URL agentURL = new URL(strAgentURL);
        String agentFullPath = MainEntryPoint.baseDir + "QCCAgentInstallers.war";
        printKBDebug("getFileFromURL agentFullPath = " + agentFullPath);
        File agentFileToGet = new File(agentFullPath);
        if(agentFileToGet.exists()) {
        	agentFileToGet.delete();
        }
        agentFileToGet.createNewFile();
        dataRead = 0;
        agentUrlInStream = agentURL.openStream();
        agentOutStream = new FileOutputStream(agentFileToGet);
        while ((dataRead = agentUrlInStream.read(data)) > 0) {
          agentOutStream.write(data, 0, dataRead);
        }
      }
    } catch (Exception e) {
      Trace.warn("getFileFromURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    } finally {
    	closeIOStreams(UrlInStream);
    	closeIOStreams(outStream);
    	closeIOStreams(agentUrlInStream);
    	closeIOStreams(agentOutStream);
    }

    return fileFullPath;
  }

  /*
   * Copies QConvergeConsole.war and QCCAgentInstallers.war into the installation directory above tomcatPath
   */
  public void updateInstalledWarFile(String qccWarFilePath, String tomcatPath) {
    // On Windows the installation directory is two levels above tomcatPath, otherwise one
    int slash = tomcatPath.lastIndexOf(System.getProperty("file.separator"));
    String osName = System.getProperty("os.name");
    String qccPath;

    if (osName != null && osName.toLowerCase().indexOf("windows") != -1) {
      String archPath = tomcatPath.substring(0, slash);
      slash = archPath.lastIndexOf(System.getProperty("file.separator"));
      qccPath = archPath.substring(0, slash);
    } else {
      qccPath = tomcatPath.substring(0, slash);
    }
    // update QConvergeConsole.war
    File qccWarFile = new File(qccWarFilePath);
    File installedQCCWarFile = new File(qccPath + System.getProperty("file.separator") + "QConvergeConsole.war");
    if (installedQCCWarFile.exists()) {
      installedQCCWarFile.delete();
    }
    if (qccWarFile.exists()) {
      Utilities.copyFile(qccWarFile, installedQCCWarFile);
    }

    // update QCCAgentInstallers.war
    String fileName = getFileName(qccWarFilePath);
    String agentWarFilePath = qccWarFilePath.substring(0, qccWarFilePath.length() - fileName.length()) + "QCCAgentInstallers.war";
    File agentWarFile = new File(agentWarFilePath);
    File installedAgentWarFile = new File(qccPath + System.getProperty("file.separator") + "QCCAgentInstallers.war");
    if (installedAgentWarFile.exists()) {
      installedAgentWarFile.delete();
    }
    if (agentWarFile.exists()) {
      Utilities.copyFile(agentWarFile, installedAgentWarFile);
    }
  }

  public String getCurrentPath() {
    // get current directory by creating a temporary file in it
    try {
      File current = new File("currentDir");
      current.createNewFile();
      String fullPath = current.getAbsolutePath();
      int slash = fullPath.lastIndexOf(System.getProperty("file.separator"));
      String currentPath = fullPath.substring(0, slash);
      current.delete();
      return currentPath;
    } catch (Exception e) {
      Trace.warn("getFileFromURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    }
  }

  public String replaceWarFile(String qccWarFilePath, boolean bLocal) {
    // update new QConvergeConsole.war
    String tomcatPath = getCurrentPath();
    File qccWarFile = new File(qccWarFilePath);
    if (qccWarFile.exists() && tomcatPath.length() > 0) {
      updateInstalledWarFile(qccWarFilePath, tomcatPath);

      String webappsPath = tomcatPath + System.getProperty("file.separator") + "webapps";
      File QCCFile = new File(webappsPath + System.getProperty("file.separator") + "QConvergeConsole.war");
      if (QCCFile.exists()) {
        QCCFile.delete();
      }

      if (qccWarFile.isFile()) {
        Utilities.copyFile(qccWarFile, QCCFile);
        if (!bLocal) {
          qccWarFile.delete();
        }

      } else {
        System.out.println("replaceWarFile()  NOT EXIST warFile : " + qccWarFilePath);
        return null;
      }

      // update QCCAgentInstallers.war
      String fileName = getFileName(qccWarFilePath);
      String agentWarFilePath = qccWarFilePath.substring(0, qccWarFilePath.length() - fileName.length()) + "QCCAgentInstallers.war";
      File agentWarFile = new File(agentWarFilePath);
      File agentFile = new File(webappsPath + System.getProperty("file.separator") + "QCCAgentInstallers.war");
      if (agentFile.exists()) {
        agentFile.delete();
      }
      if (agentWarFile.isFile()) {
        Utilities.copyFile(agentWarFile, agentFile);
        if (!bLocal) {
          agentWarFile.delete();
        }
      } else {
        System.out.println("replaceWarFile() Agent war file NOT EXIST : " + agentWarFilePath);
      }
    }

    return tomcatPath;
  }

  public int updateWarFile(String warFileName, boolean bLocal) {
    int ret = -1;
    synchronized (generalLock) {
      // only accept a file named QConvergeConsole.war
      String fileName = getFileName(warFileName);
      if (!fileName.equals("QConvergeConsole.war")) {
        return ret;
      }

      String tomcatPath = replaceWarFile(warFileName, bLocal);
      if (tomcatPath != null) {
        try {
          generalLock.wait(150000); // wait for the file to be copied and become operational
          return 0;
        } catch (Exception e) {
          Trace.warn("updateWarFile: Got interrupt during sleep");
          return ret;
        }
      }
    } // end synchronized

    return ret;
  }

  public synchronized String queryFCDriverURL(String osPrefix, String hbaPrefix, String archPrefix) {

    String m_adapterDriverUrl = "";

    if (osPrefix.length() > 0) {
      osPrefix = osPrefix + "_";
    }
    if (hbaPrefix.length() > 0) {
      hbaPrefix = hbaPrefix + "_";
    }
    if (archPrefix.length() > 0) {
      archPrefix = archPrefix + "_";
    }

    String hidden_driver_suffix = osPrefix + hbaPrefix + archPrefix + "hidden_drv";
    String hidden_version_suffix = osPrefix + hbaPrefix + archPrefix + "hidden_ver";

    System.out.println("QueryFCDriverURL: hidden_driver_suffix " + hidden_driver_suffix);

    URL hiddenFileUrl;
    InputStream urlInStream = null;
    FileOutputStream outStream = null;
    FileReader asciiReader = null;
    File tempWebFile = null;

    try {
      // Download the file
      tempWebFile = File.createTempFile("hidden", ".txt");
      hiddenFileUrl = new URL(Utilities.getProperty("web.supported.adapters.file.url"));

      int numberOfBytesRead;
      urlInStream = hiddenFileUrl.openStream();
      outStream = new FileOutputStream(tempWebFile);
      byte[] buf = new byte[1000];
      while ((numberOfBytesRead = urlInStream.read(buf)) > 0) {
        outStream.write(buf, 0, numberOfBytesRead);
      }

      // Read the whole file
      asciiReader = new FileReader(tempWebFile);
      char[] charBuff = new char[1000];
      StringBuffer wholeFileBuffer = new StringBuffer();
      while ((numberOfBytesRead = asciiReader.read(charBuff)) > 0) {
        wholeFileBuffer.append(String.valueOf(charBuff, 0, numberOfBytesRead));
      }

      // Tokenize the file contents into lines

      StringTokenizer fileParser = new StringTokenizer(wholeFileBuffer.toString(), "\n\r");
      while (fileParser.hasMoreTokens()) {
        String currLine = fileParser.nextToken().trim();

        // Look for Comments in the supported adapters file and skip
        if (currLine.indexOf("#") == 0) {
          continue;
        }

        StringTokenizer lineParser = new StringTokenizer(currLine, ",");
        String vendorId = null;
        String devId = null;
        String userFriendlyName = null;

        String driverHiddenName = null;
        String driverHiddenVersion = null;

        while (lineParser.hasMoreTokens()) {
          String currToken = lineParser.nextToken();
          StringTokenizer tokenParser = new StringTokenizer(currToken, "=");

          String fieldName = tokenParser.nextToken().trim();  // This is the id name, such as vendor_id
          String fieldValue = tokenParser.nextToken().trim(); // This is the value, such as 1077

          if (fieldName.equals("vendor_id")) {
            vendorId = fieldValue;
            continue;
          } else if (fieldName.equals("dev_id")) {
            devId = fieldValue;
            continue;
          } else if (fieldName.equals("adapter_name")) {
            userFriendlyName = fieldValue;
            continue;
          } else if (fieldName.equals(hidden_driver_suffix)) {

            driverHiddenName = fieldValue;
            m_adapterDriverUrl = driverHiddenName;
            continue;
          } else if (fieldName.equals(hidden_version_suffix)) {

            driverHiddenVersion = fieldValue;
            continue;
          }
        } // ends inner while loop
        if (vendorId == null || devId == null || userFriendlyName == null) {
          continue;
        }

        System.out.println("Got Driver Hidden Name:  " + driverHiddenName + ", Got Driver Hidden Version:  " + driverHiddenVersion + ".");
        if (driverHiddenName != null && driverHiddenVersion != null) {
          printKBDebug("QueryFCDriverURL: driverHiddenName " + driverHiddenName);
          printKBDebug("QueryFCDriverURL: driverHiddenVersion: " + driverHiddenVersion);
        }
      }
    } catch (Exception e) {
      System.out.println("queryFCDriverURL() failed" + e.toString());
      e.printStackTrace();
      return "";
    } finally {
      if (tempWebFile != null) {
        tempWebFile.delete();
      }
      closeIOStreams(urlInStream);
      closeIOStreams(outStream);
      closeIOStreams(asciiReader);
    }

    return m_adapterDriverUrl;
  }

  private String getDateTime() {
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    Date date = new Date();
    return dateFormat.format(date);
  }

  public int LogToFile(String strToLog) {
    String logToFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "qccLog.txt";
    BufferedWriter bw = null;
    FileWriter fw = null;
    int ret = 1;

    try {
      // APPEND MODE SET HERE
      fw = new FileWriter(logToFile, true);
      bw = new BufferedWriter(fw);
      bw.newLine();
      bw.write(getDateTime() + " : ");
      bw.write(strToLog);
    } 
    catch (IOException ex) {
      System.out.println("LogToFile: failed code: ");
      ex.printStackTrace();
      ret = -1;
    } finally {
      try {
        try {
          if (bw != null) {
            bw.flush();
            bw.close();
          }
        } catch (Exception e) {
          System.err.println("Error closing buffered writer.");
        }
        if (fw != null) {
          fw.close();
        }
      } 
      catch (IOException ex) {
        ex.printStackTrace();
        ret = -1;
      }
    }
    
    return ret;
  }

  public Vector getBroadcastList() {
    Vector v = m_Broadcast.getBroadcastAddresses();
    String property = Utilities.getProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY);

    if (property != null && property.equalsIgnoreCase(HBAConstants.getString("true")))
      v.add("AUTOTRUE");
    else
      v.add("AUTOFALSE");
    return v;
  }

}
