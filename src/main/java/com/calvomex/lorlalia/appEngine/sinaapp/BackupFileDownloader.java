/*
 * Downloads the resource at a given URL into a local backup file named after the URL's last path
 * segment. download() derives that name, prepares a GET through connect(), reads the whole body
 * into memory, and then writes it in one step to an SAEBackupFile. connect() and download() share
 * the connection through a field, and disconnect() releases it on each path that got past
 * connect(). Every failure is shown as a long toast and reported as false.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

import unnamed.ReflectionUtils;

public class BackupFileDownloader
{

  private static final String _TAG = "BackupFileDownloader";

  private String mURLStr;
  private MyToast mToast;

  /**
   * Set by connect() and released by disconnect(); it stays null when the URL could not be parsed.
   */
  private HttpURLConnection mHttpConnection;


  public BackupFileDownloader(Context ctx, String urlStr)
  {
    mURLStr = urlStr;

    mToast = new MyToast(ctx);
  }


  public boolean download()
  {
    boolean result = false;

    Log.v(_TAG, "downloading " + mURLStr);

    String fileName = getFileNameFromURL();
    // An empty name means the URL contained no '/', so no request is made at all.
    if (0 >= fileName.length()) {

      mToast.showMsgLong(R.string.aeRestore_invalid_url);
    } else {

      SAEBackupFile saeBackupFile = new SAEBackupFile(fileName);
      FileOutputStream fos = null;

      InputStream is = null;
      BufferedInputStream bis = null;

      Log.v(_TAG, "connecting ...");
      // connect() only prepares the request; the GET is actually sent when getInputStream() is
      // called below.
      if (connect()) {

        try {

          Log.v(_TAG, "downloading ...");
          is = mHttpConnection.getInputStream();
          bis = new BufferedInputStream(is);

          int current;
          // The whole body stays in memory before the output file is opened, so a file that cannot
          // be created is only found after the download. 256 is only the starting capacity, and
          // the buffer grows as bytes are appended one by one.
          ByteArrayBuffer buffer = new ByteArrayBuffer(256);
          while (true) {

            current = bis.read();
            if (-1 == current) {
              break;
            }

            buffer.append((byte) current);
          }

          bis.close();
          is.close();

          try {
            fos = new FileOutputStream(saeBackupFile);
          } catch (FileNotFoundException e) {
            mToast.showMsgLong(R.string.aeRestore_fail_to_write_sdcard);
            e.printStackTrace();
            disconnect();
            return result;
          }
          fos.write(buffer.toByteArray());
          fos.close();

        } catch (IOException e) {
          mToast.showMsgLong(R.string.aeRestore_fail_to_download_data);
          e.printStackTrace();

          // fos is still null when the failure happened while reading, since the file is opened
          // only after the body is complete.
          ReflectionUtils.closeQuietly(fos);
          ReflectionUtils.closeQuietly(bis);
          ReflectionUtils.closeQuietly(is);
          disconnect();
          return result;
        }

        Log.v(_TAG, "disconnecting ...");
        Log.v(_TAG, "saved as " + saeBackupFile.getAbsolutePath());

        disconnect();
        result = true;
      }
    }

    return result;
  }


  private boolean connect()
  {
    URL url = null;
    try {
      url = new URL(mURLStr);
    } catch (MalformedURLException e) {
      mToast.showMsgLong(R.string.aeRestore_unresolved_url);
      e.printStackTrace();
      return false;
    }

    boolean result = true;
    try {
      Log.v(_TAG, "open connection to " + mURLStr);
      mHttpConnection = (HttpURLConnection) url.openConnection();
      mHttpConnection.setRequestMethod("GET");

    } catch (IOException e) {
      mToast.showMsgLong(R.string.aeRestore_fail_to_open_connection_2_server);
      e.printStackTrace();
      result = false;
    }

    return result;
  }


  private void disconnect()
  {
    if (null != mHttpConnection) {
      mHttpConnection.disconnect();
    }
  }


  /**
   * Takes everything from the last '/' onward, slash included: "x/y/data.bak" gives "/data.bak",
   * and a string with no '/' gives "".
   */
  public String getFileNameFromURL()
  {
    String result = "";

    int lastSlashIdx = mURLStr.lastIndexOf('/');
    if (-1 != lastSlashIdx) {
      result = mURLStr.substring(lastSlashIdx);
    }

    return result;
  }

}
