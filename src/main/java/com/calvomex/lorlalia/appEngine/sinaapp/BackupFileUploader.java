/*
 * Uploads a local backup file for a user to a fixed server endpoint as a multipart form and checks
 * the server's XML reply. upload() runs connect(), uploadFile(), readResponse() and
 * checkBackupStatus() in that order over one shared HttpURLConnection. It stops at the first
 * failure and closes the connection before the reply is parsed. Nothing is shown to the user here:
 * each failure stores a localized message from mContext in mErrorMessage, which a caller reads
 * through getErrorMessage() after upload() returns false. Credentials and file come from the
 * constructor and can be replaced through the setters before upload().
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.calvomex.lorlalia.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BackupFileUploader
{

  private static final String _TAG = BackupFileUploader.class.getSimpleName();
  private static final String _URL = "http://backup-service.example/backup.php";

  private static final String _TWO_HYPHENS = "--";
  /**
   * Must not occur inside any part's content. It is written both into the Content-Type header in
   * connect() and into every delimiter in uploadFile(), so both uses must stay identical.
   */
  private static final String _BOUNDARY = "---------------------------319981032218651";
  private static final String _LINE_END = "\r\n";

  private static final int _VERSION = 1;
  private static final int _MIN_USER_NAME_LEN = 3;
  private static final int _MIN_USER_PASSWORD_LEN = 3;

  private String mUserName;
  private String mUserPassword;
  private File mFile2Upload;
  private String mResponseMessage;
  /**
   * Reason for the last failure, set only on failure paths by this class.
   */
  private String mErrorMessage;
  /**
   * Text of the reply's message element, passed on as the error when the status check fails.
   */
  private String mMessage;

  private HttpURLConnection mHttpConnection;

  /**
   * Used only to look up the localized error strings.
   */
  private Context mContext;


  public BackupFileUploader(Context ctx, String userName, String userPassword, File file2upload)
  {
    setUserName(userName);
    setUserPassword(userPassword);
    setFile2Upload(file2upload);

    mContext = ctx;
  }


  public void setUserName(String mUserName)
  {
    this.mUserName = mUserName;
  }


  public String getUserName()
  {
    return mUserName;
  }


  public void setUserPassword(String mUserPassword)
  {
    this.mUserPassword = mUserPassword;
  }


  public String getUserPassword()
  {
    return mUserPassword;
  }


  public void setFile2Upload(File mFile2Upload)
  {
    this.mFile2Upload = mFile2Upload;
  }


  public File getFile2Upload()
  {
    return mFile2Upload;
  }


  private void setResponseMessage(String mResponseMessage)
  {
    this.mResponseMessage = mResponseMessage;
  }


  public String getResponseMessage()
  {
    return mResponseMessage;
  }


  private void setErrorMessage(String errorMsg)
  {
    mErrorMessage = errorMsg;
  }


  public String getErrorMessage()
  {
    return mErrorMessage;
  }


  public boolean upload()
  {
    boolean result = false;

    // Each step runs only if the one before it succeeded. The connection is released before the
    // reply is parsed, so checkBackupStatus() works on the stored text alone.
    if (connect()) {

      // If uploading file failed, then terminate whole backup process.
      if (!uploadFile()) {
        disconnect();
      } else {

        if (!readResponse()) {

          disconnect();
        } else {

          disconnect();
          result = checkBackupStatus(getResponseMessage());
        }
      }
    }

    return result;
  }


  private boolean readResponse()
  {
    boolean result = false;

    try {
      Log.v(_TAG, "get response ...");
      InputStream in = mHttpConnection.getInputStream();
      BufferedReader br = new BufferedReader(new InputStreamReader(in));

      StringBuffer sb = new StringBuffer();
      String tmp = "";
      while ((tmp = br.readLine()) != null) {
        sb.append(tmp);
      }
      br.close();
      in.close();

      // readLine() drops line breaks, so the lines are joined; then everything before the first
      // '<' is cut, so "ok<r/>" becomes "<r/>". Without any '<' the text ends up empty and the
      // status check fails.
      while (0 < sb.length() && '<' != sb.charAt(0)) {
        sb.deleteCharAt(0);
      }
      setResponseMessage(sb.toString());
      Log.v(_TAG, "got Response.");
      Log.v(_TAG, getResponseMessage());

      result = true;
    } catch (IOException e) {

      setErrorMessage(mContext.getString(R.string.aeBackup_connection_2_server_lost));
      e.printStackTrace();
    }

    return result;
  }


  private boolean uploadFile()
  {
    // Starts true and is cleared by each failing check. A missing file is the exception: that case
    // returns false at once.
    boolean result = true;

    // There should be at least 3 characters long string as user name.
    if (null == mUserName || _MIN_USER_NAME_LEN > mUserName.length()) {
      Log.e(_TAG, "User name is not valid.");
      setErrorMessage(mContext.getString(R.string.aeBackup_invalid_user_name_2_upload));
      result = false;

    } else if (null == mUserPassword || _MIN_USER_PASSWORD_LEN > mUserPassword.length()) { // There should be at least 3 characters long string as user password.
      Log.e(_TAG, "User password is not valid.");
      setErrorMessage(mContext.getString(R.string.aeBackup_invalid_user_password_2_upload));
      result = false;

    } else {

      // If file does not exist, then terminate whole backup process.
      FileInputStream fileInputStream = null;
      try {
        // The file is opened before anything is written, so a file that cannot be opened aborts
        // the upload without sending a partial body. Its absolute path goes into the error text.
        fileInputStream = new FileInputStream(mFile2Upload);
      } catch (FileNotFoundException e) {
        String absolutePath = "";
        if (null != mFile2Upload) {
          absolutePath = mFile2Upload.getAbsolutePath();
        }

        Log.e(_TAG, "File 2 upload is invalid" + absolutePath);
        setErrorMessage(mContext.getString(R.string.aeBackup_invalid_file_2_upload, absolutePath));
        e.printStackTrace();

        return false;
      }

      try {

        // Getting the output stream starts the request body. The order is version, user name and
        // password fields, then the file part, then the submit field.
        DataOutputStream dos = new DataOutputStream(mHttpConnection.getOutputStream());
        Log.v(_TAG, "Post data ...");

        //-----------------------------198160975321114
        //Content-Disposition: form-data; name="uploadfile";filename="readme.txt"
        //Content-Type: application/octet-stream
        //
        //file content
        //-----------------------------198160975321114--

        // add version
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);
        dos.writeBytes("Content-Disposition: form-data; name=\"version\"" + _LINE_END);
        dos.writeBytes(_LINE_END + URLEncoder.encode(_VERSION + "", "UTF-8") + _LINE_END);

        // add user name
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);
        dos.writeBytes("Content-Disposition: form-data; name=\"userName\"" + _LINE_END);
        dos.writeBytes(_LINE_END + URLEncoder.encode(mUserName, "UTF-8") + _LINE_END);

        // add user password
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);
        dos.writeBytes("Content-Disposition: form-data; name=\"userPassword\"" + _LINE_END);
        dos.writeBytes(_LINE_END + URLEncoder.encode(getUserPassword(), "UTF-8") + _LINE_END);

        // upload file
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);
        // getName() gives the server the file name without its directories, and the part is marked
        // as raw bytes.
        dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + mFile2Upload.getName() + "\"" + _LINE_END);
        dos.writeBytes("Content-Type: application/octet-stream" + _LINE_END);
        dos.writeBytes(_LINE_END);

        // size2Sent is only logged; the loop below is driven by available() and read().
        long size2Sent = mFile2Upload.length();
        Log.v(_TAG, "upload data of " + size2Sent + " bytes");
        // Each round sizes the buffer by available() and reads into it. For a 10-byte file the
        // first read returns 10 bytes, which are written. On the next round available() is 0, a
        // read of length 0 returns 0, and the loop ends. An empty file writes nothing between the
        // part header and its line end.
        int bytesAvailable = fileInputStream.available();
        byte[] buffer = new byte[bytesAvailable];
        final int bytesRead = fileInputStream.read(buffer, 0, bytesAvailable);
        int totalWritten = bytesRead;
        while (totalWritten > 0) {

          dos.write(buffer, 0, bytesAvailable);
          Log.v(_TAG, "written " + totalWritten + " bytes");
          bytesAvailable = fileInputStream.available();
          buffer = new byte[bytesAvailable];
          totalWritten = fileInputStream.read(buffer, 0, bytesAvailable);
        }
        // Ends the file bytes so the next delimiter starts on its own line.
        dos.writeBytes(_LINE_END);

        // submit button
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);
        dos.writeBytes("Content-Disposition: form-data; name=\"submit\"" + _LINE_END);
        dos.writeBytes(_LINE_END + URLEncoder.encode("Submit", "UTF-8") + _LINE_END);

        // end-line
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);

        // The input file and the body are closed only after the last delimiter; readResponse()
        // then asks for the reply.
        fileInputStream.close();
        dos.flush();
        dos.close();
      } catch (IOException e) {
        // A failure while reading the file or writing the body gets the same connection error
        // text.
        setErrorMessage(mContext.getString(R.string.aeBackup_fail_to_open_connection_2_server));
        e.printStackTrace();
        result = false;
      }
    }

    return result;
  }


  private boolean connect()
  {
    URL url = null;
    try {
      url = new URL(_URL);
    } catch (MalformedURLException e) {
      setErrorMessage(mContext.getString(R.string.aeBackup_unresolved_url));
      e.printStackTrace();
      return false;
    }

    boolean result = true;
    try {
      Log.v(_TAG, "open connection to " + _URL);
      mHttpConnection = (HttpURLConnection) url.openConnection();
      mHttpConnection.setDoInput(true);
      mHttpConnection.setDoOutput(true);
      mHttpConnection.setUseCaches(false);
      // Output is enabled so uploadFile() can write the body, and caching is off so every reply
      // comes from the server.
      mHttpConnection.setRequestMethod("POST");

      mHttpConnection.setRequestProperty("Connection", "Keep-Alive");
      mHttpConnection.setRequestProperty("Charset", "UTF-8");
      mHttpConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + _BOUNDARY);

    } catch (IOException e) {
      setErrorMessage(mContext.getString(R.string.aeBackup_fail_to_open_connection_2_server));
      e.printStackTrace();
      result = false;
    }

    return result;
  }


  private void disconnect()
  {
    // mHttpConnection is null when connect() failed before openConnection().
    if (null != mHttpConnection) {
      mHttpConnection.disconnect();
    }
  }


  /**
   * Walks every parse event of the reply. type and status come from the attributes of any start
   * tag, with later tags overwriting earlier ones, and names are compared ignoring case. Text
   * inside a message element goes to mMessage. For example, <r type="backup" status="succeed"/>
   * returns true. <r type="backup" status="failed"><message>m</message></r> returns false with
   * error "m".
   */
  public boolean checkBackupStatus(String responseMsg)
  {
    boolean result = true;

    XmlPullParser xpp = Xml.newPullParser();
    try {
      String startTag = "";
      String type = "";
      String status = "";

      xpp.setInput(new StringReader(responseMsg));
      int eventType = xpp.getEventType();
      while (eventType != XmlPullParser.END_DOCUMENT) {

        switch (eventType) {
          case XmlPullParser.START_TAG:

            startTag = xpp.getName();
            for (int i = 0; i < xpp.getAttributeCount(); i++) {
              String attName = xpp.getAttributeName(i);
              String attValue = xpp.getAttributeValue(i);

              if (attName.equalsIgnoreCase("type")) {
                type = attValue;
              }
              if (attName.equalsIgnoreCase("status")) {
                status = attValue;
              }
            }
            break;
          case XmlPullParser.TEXT:

            if (startTag.equalsIgnoreCase("message")) {
              mMessage = xpp.getText();
            }
            break;
          case XmlPullParser.END_TAG:

            // Clearing the tag keeps text after a closing tag, such as whitespace between
            // elements, from being read as a message.
            startTag = "";
            break;
          default:
            break;
        }

        eventType = xpp.next();
      }

      // type must be "backup" here; the retriever expects "restore" instead.
      if (!type.equalsIgnoreCase("backup") || !status.equalsIgnoreCase("succeed")) {

        setErrorMessage(mMessage);
        result = false;
      }
    } catch (XmlPullParserException e) {
      setErrorMessage(mContext.getString(R.string.aeBackup_unresolved_server_message));
      Log.e(_TAG, "XmlPullParserException from response message: " + responseMsg);
      e.printStackTrace();
      return false;
    } catch (IOException e) {
      setErrorMessage(mContext.getString(R.string.aeBackup_unresolved_server_message));
      Log.e(_TAG, "IOException from response message: " + responseMsg);
      e.printStackTrace();
      return false;
    }

    return result;
  }

}
