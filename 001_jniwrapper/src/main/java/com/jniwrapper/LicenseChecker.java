/*
 * Checks that a license file beside the native library is valid for this platform and unexpired,
 * and throws otherwise. The static checked flag is set only on success, so every construction
 * after a failure scans again. licenseInfo keeps the last License parsed.
 */
package com.jniwrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class LicenseChecker {
  static License licenseInfo = null;
  static boolean checked = false;

  public LicenseChecker() {
    if (!checked)
      checkLicense();
  }

  private void checkLicense() {
    try {
      // A missing library or parent directory ends in an exception that the last catch turns into
      // LicenseException.
      File libraryPosition = Library.getDefaultLibraryLoader().findLibrary("jniwrap").getParentFile();
      boolean expired = false;
      final File file = new File(libraryPosition, "jniwrap.lic");
      // Matches any file whose lowercased absolute path contains that of jniwrap.lic, so
      // jniwrap.lic.bak also counts. Files are tried in listFiles order, which is unspecified.
      File[] files = libraryPosition.listFiles(new FileFilter() {
        public boolean accept(File file1) {
          return file1.getAbsolutePath().toLowerCase().indexOf(file.getAbsolutePath().toLowerCase()) != -1;
        }
      });

      boolean found = false;
      for (int i = 0; i < files.length; i++) {
        try {
          File f = files[i];

          InputStream is = new FileInputStream(f);
          String[] lines = readLines(is);
          licenseInfo = new License();
          licenseInfo.load(lines);

          // A file passing isPlatformValid() counts as found. If isExpired() is also true it marks
          // expired and the search goes on, so a later file can still clear it.
          if (licenseInfo.isPlatformValid()) {
            found = true;
            if (licenseInfo.isExpired()) {
              expired = true;
            } else {
              expired = false;
              break;
            }
          }
        } catch (Exception e) {
        }
      }

      if (!found) {
        throw new LicenseException();
      } else if (expired) {
        throw new LicenseExpiredException();
      } else {
        checked = true;
      }
    } catch (LicenseException e) {
      // Rethrown as they are so the generic catch below does not replace them with a new
      // LicenseException.
      throw e;
    } catch (LicenseExpiredException e) {
      throw e;
    } catch (Exception e) {
      throw new LicenseException();
    }
  }

  static String[] readLines(InputStream r) throws IOException, FileNotFoundException {
    // Decodes as Cp1252 whatever the platform default charset is.
    BufferedReader br = new BufferedReader(new InputStreamReader(r, "Cp1252"));
    String line = null;
    List list = new ArrayList();
    while ((line = br
        .readLine()) != null) {
      list.add(line);
    }
    return (String[]) list.toArray(new String[list.size()]);
  }

  private class LicenseExpiredException
      extends FunctionExecutionException {
    public LicenseExpiredException() {
      // The message is printed at construction, so one line goes to standard output each time one
      // of these is thrown.
      System.out.println("Your license has expired.");
    }
  }

  private class LicenseException
      extends FunctionExecutionException {
    public LicenseException() {
      System.out.println("Your license is not valid.");
    }
  }
}
