package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of the zip at file into dest, creating parent folders as needed; files that
 * already exist are overwritten.
 */
public class ZipExtractor {
  public static void unzip(String file, String dest) throws Exception {
    ZipInputStream zis = new ZipInputStream(new FileInputStream(file));
    // entries must stay inside the destination folder
    String destDir = new File(dest).getCanonicalPath() + File.separator;
    ZipEntry ze = null;
    while ((ze = zis.getNextEntry()) != null) {
      String fname = ze.getName();
      // An entry whose resolved path lands outside destDir, such as one named "../x", is skipped
      // rather than written.
      if (!new File(dest + File.separator + fname).getCanonicalPath().startsWith(destDir)) {
        continue;
      }
      if (ze.isDirectory()) {
        // drop the trailing separator of the directory entry
        String path = fname.substring(0, fname.length() - 1);
        File file1 = new File(dest + File.separator + path);
        file1.mkdirs();
        continue;
      }
      String path = dest + File.separator + fname;
      File f = new File(dest + File.separator + fname);
      if (!f.exists()) {
        path = "Create the file:" + dest + File.separator + fname;
        f.getParentFile().mkdirs();
        f.createNewFile();
      }
      FileOutputStream fout = new FileOutputStream(f);
      byte[] buf = new byte[1024];
      int readLen = 0;
      // read returns -1 at the end of the current entry, not of the whole archive, so each entry
      // is copied separately.
      while ((readLen = zis.read(buf)) != -1) {
        fout.write(buf, 0, readLen);
        fout.flush();
      }
      fout.close();
    }
    zis.close();
  }
}
