/*
 * Asks a fixed server endpoint where a user's stored backup is, posting the user name and password
 * as a multipart form and parsing the XML reply. retrieve() runs the steps in a fixed order.
 * connect() configures a POST on the shared connection, retrieveFile() checks the credentials and
 * writes the form body, and readResponse() collects the reply into mResponseMessage. The
 * connection is then closed and checkRetrieveStatus() decides success. On success the backup's URL
 * and time stay in fields for getURL() and getTime(); each failure is shown as a long toast and
 * reported as false.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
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

public class BackupFileRetriever
{

  private static final String _TAG = "BackupFileRetriever";
  private static final String _URL = "http://backup-service.example/get_backup.php";

  private static final String _TWO_HYPHENS = "--";
  /**
   * Separates the form parts. The same value goes into the Content-Type header in connect() and
   * into every part delimiter in retrieveFile(), so both uses must stay identical.
   */
  private static final String _BOUNDARY = "---------------------------116843249932701";
  private static final String _LINE_END = "\r\n";

  /**
   * Sent as the "version" form field ahead of the credentials.
   */
  private static final int _VERSION = 1;
  private static final int _MIN_USER_NAME_LEN = 3;
  private static final int _MIN_USER_PASSWORD_LEN = 3;

  private String mURL;
  private String mUserName;
  private String mUserPassword;
  /**
   * Reply text stored by readResponse(), trimmed so that it starts at its first '<'.
   */
  private String mResponseMessage;
  /**
   * Filled from the reply by checkRetrieveStatus(); mMessage holds the server's own text, which is
   * shown when the status check fails.
   */
  private String mTime;
  private String mMessage;

  private MyToast mToast;
  private Context mContext;

  private HttpURLConnection mHttpConnection;


  public BackupFileRetriever(Context ctx, String userName, String userPassword)
  {
    setUserName(userName);
    setUserPassword(userPassword);

    mContext = ctx;
    mToast = new MyToast(mContext);
  }


  public boolean retrieve()
  {
    boolean result = false;

    // Each step runs only if the one before it succeeded. The connection is closed before parsing,
    // so it is released however the XML turns out.
    if (connect()) {

      if (!retrieveFile()) {
        disconnect();
      } else {

        if (!readResponse()) {

          disconnect();
        } else {

          disconnect();
          result = checkRetrieveStatus(getResponseMessage());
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

      // readLine() drops line breaks, so the lines are simply joined. Everything before the first
      // '<' is then cut, so "ok<r/>" becomes "<r/>". With no '<' at all the text ends up empty,
      // and the status check then fails.
      while (0 < sb.length() && '<' != sb.charAt(0)) {
        sb.deleteCharAt(0);
      }
      setResponseMessage(sb.toString());
      Log.v(_TAG, getResponseMessage());

      result = true;
    } catch (IOException e) {

      mToast.showMsgLong(R.string.aeRestore_connection_2_server_lost);
      e.printStackTrace();
    }

    return result;
  }


  private boolean retrieveFile()
  {
    boolean result = false;

    // There should be at least 3 characters long string as user name.
    if (null == mUserName || _MIN_USER_NAME_LEN > mUserName.length()) {
      Log.e(_TAG, "User name is not valid.");
      mToast.showMsgLong(R.string.aeRestore_invalid_user_name_2_upload);

    } else if (null == mUserPassword || _MIN_USER_PASSWORD_LEN > mUserPassword.length()) { // There should be at least 3 characters long string as user password.
      Log.e(_TAG, "User password is not valid.");
      mToast.showMsgLong(R.string.aeRestore_invalid_user_password_2_upload);

    } else {
      result = true;

      try {

        // Each part is written as a delimiter line, a Content-Disposition header, a blank line,
        // the URL-encoded value and a line end.
        DataOutputStream dos = new DataOutputStream(mHttpConnection.getOutputStream());
        Log.v(_TAG, "Post data ...");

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

        // submit button
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);
        dos.writeBytes("Content-Disposition: form-data; name=\"submit\"" + _LINE_END);
        dos.writeBytes(_LINE_END + URLEncoder.encode("Submit", "UTF-8") + _LINE_END);

        // end-line
        dos.writeBytes(_TWO_HYPHENS + _BOUNDARY + _LINE_END);

        // Flushing and closing finish the request body; readResponse() can ask for the reply only
        // after that.
        dos.flush();
        dos.close();
      } catch (IOException e) {

        mToast.showMsgLong(R.string.aeRestore_connection_2_server_lost);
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
      mToast.showMsgLong(R.string.aeRestore_unresolved_url);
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
      // Output is enabled so retrieveFile() can write the body, and caching is off so every reply
      // comes from the server.
      mHttpConnection.setRequestMethod("POST");

      mHttpConnection.setRequestProperty("Connection", "Keep-Alive");
      mHttpConnection.setRequestProperty("Charset", "UTF-8");
      mHttpConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + _BOUNDARY);

    } catch (IOException e) {
      mToast.showMsgLong(R.string.aeRestore_fail_to_open_connection_2_server);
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
   * tag, and a later tag overwrites an earlier one. Text inside URL, time and message elements
   * goes to mURL, mTime and mMessage, and names are compared ignoring case. For example, <r
   * type="restore" status="succeed"><URL>x</URL><time>t</time></r> returns true with mURL "x" and
   * mTime "t".
   */
  public boolean checkRetrieveStatus(String responseMsg)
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
            Log.v(_TAG, "Start Tag: " + startTag);

            for (int i = 0; i < xpp.getAttributeCount(); i++) {
              String attName = xpp.getAttributeName(i);
              String attValue = xpp.getAttributeValue(i);

              if (attName.equalsIgnoreCase("type")) {
                type = attValue;
              }
              if (attName.equalsIgnoreCase("status")) {
                status = attValue;
              }
              // An attribute named URL or time takes its element's text at once through
              // nextText(), which moves the parser on to that element's end tag.
              if (attName.equalsIgnoreCase("URL")) {
                mURL = xpp.nextText();
              }
              if (attName.equalsIgnoreCase("time")) {
                mTime = xpp.nextText();
              }
            }

            break;
          case XmlPullParser.TEXT:

            Log.v(_TAG, "Text: " + xpp.getText());
            if (startTag.equalsIgnoreCase("URL")) {
              mURL = xpp.getText();
            }
            if (startTag.equalsIgnoreCase("time")) {
              mTime = xpp.getText();
            }
            if (startTag.equalsIgnoreCase("message")) {
              mMessage = xpp.getText();
            }
            break;
          case XmlPullParser.END_TAG:

            Log.v(_TAG, "End Tag: " + xpp.getName());
            // Clearing the tag keeps text that follows a closing tag, such as whitespace between
            // elements, from being taken as that element's value.
            startTag = "";
            break;
          default:
            break;
        }

        eventType = xpp.next();
      }

      // Both values must match, ignoring case; otherwise the text of the reply's message element
      // is shown to the user.
      if (!type.equalsIgnoreCase("restore") || !status.equalsIgnoreCase("succeed")) {

        mToast.showMsgLong(mMessage);
        result = false;
      } else {

        Log.v(_TAG, "Succeeded to retrieve the backup file: " + getURL());
        Log.v(_TAG, "Succeeded to retrieve the backup time: " + getTime());
      }
    } catch (XmlPullParserException e) {
      mToast.showMsgLong(R.string.aeRestore_unresolved_server_message);
      Log.e(_TAG, "XmlPullParserException from response message: " + responseMsg);
      e.printStackTrace();
      return false;
    } catch (IOException e) {
      mToast.showMsgLong(R.string.aeRestore_unresolved_server_message);
      Log.e(_TAG, "IOException from response message: " + responseMsg);
      e.printStackTrace();
      return false;
    }

    return result;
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


  private void setResponseMessage(String mResponseMessage)
  {
    this.mResponseMessage = mResponseMessage;
  }


  public String getResponseMessage()
  {
    return mResponseMessage;
  }


  public void setURL(String mURL)
  {
    this.mURL = mURL;
  }


  public String getURL()
  {
    return mURL;
  }


  public void setTime(String mTime)
  {
    this.mTime = mTime;
  }


  public String getTime()
  {
    return mTime;
  }

}
