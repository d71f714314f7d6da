/*
 * Services identifier requests on a Looper thread and wakes a thread blocked on a shared lock once
 * the answer is stored. A request is message code 11 with "type" and "appid" in its data; mode 0
 * asks DeviceIdClient's id service and updates DeviceIdClient's cached values, while any other
 * mode reads the value from a content provider into PlatformAdapter.queryResult. Each mode
 * notifies its own lock after handling code 11; other codes are only logged and wake nobody.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class IdentifierHandler extends Handler {

    /**
     * 0 selects the id-service path; every other value the content-provider path.
     */
    public final byte mode;

    public IdentifierHandler(Looper looper, byte mode) {
        super(looper);
        this.mode = mode;
    }

    @Override
    public final void handleMessage(Message message) {
        byte modeValue = this.mode;
        String stringValue = null;
        switch (modeValue) {
            case 0:
                int type = message.what;
                if (type == 11) {
                    int idType = message.getData().getInt("type");
                    String appId = message.getData().getString("appid");

                    try {
                        // Type 0 is stored even when null and reported with code 8; types 1 and 2
                        // keep the previous cached value on null and report whatever is cached
                        // with codes 9 and 10; types 3 and 5 are only checked and logged; other
                        // types are ignored.
                        String valid = DeviceIdClient.idService.queryId(idType, appId);

                        switch (idType) {
                            case 0:
                                DeviceIdClient.oaidValue = valid;
                                DeviceIdClient.notifyIdChanged(8, valid);
                                break;
                            case 1:
                                if (valid != null) {
                                    DeviceIdClient.vaidValue = valid;
                                } else {
                                    Log.e("VMS_SDK_Client", "get vaid failed");
                                }
                                DeviceIdClient.notifyIdChanged(9, DeviceIdClient.vaidValue);
                                break;
                            case 2:
                                if (valid != null) {
                                    DeviceIdClient.aaidValue = valid;
                                } else {
                                    Log.e("VMS_SDK_Client", "get aaid failed");
                                }
                                DeviceIdClient.notifyIdChanged(10, DeviceIdClient.aaidValue);
                                break;
                            case 3:
                                if (valid == null) {
                                    Log.e("VMS_SDK_Client", "get udid failed");
                                }
                                break;
                            case 5:
                                if (valid == null) {
                                    Log.e("VMS_SDK_Client", "get guid failed");
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // A failed query is logged and falls through, so the waiting thread is
                        // still notified below.
                        Log.e("VMS_SDK_Client", "readException:" + e.toString());
                    }

                    Object lock = DeviceIdClient.syncLock;
                    // notify must be called while holding the lock's monitor; it wakes a single
                    // waiter.
                    synchronized (lock) {
                        lock.notify();
                    }
                } else {
                    Log.e("VMS_SDK_Client", "message type valid");
                }
                break;
            default:
                if (message.what == 11) {
                    int idType = message.getData().getInt("type");
                    String appId = message.getData().getString("appid");
                    ContextResourceFactory sqlHelper = PlatformAdapter.resourceFactory;
                    String key;
                    // Type selects the provider row key: 0 gives OAID, 1 and 2 are suffixed with
                    // the appid (type 2 with appid x gives AAID_x), 4 gives OAIDSTATUS; any other
                    // type yields no key and no query.
                    switch (idType) {
                        case 0:
                            key = "OAID";
                            break;
                        case 1:
                            key = "VAID_" + appId;
                            break;
                        case 2:
                            key = "AAID_" + appId;
                            break;
                        default:
                            key = idType != 4 ? null : "OAIDSTATUS";
                            break;
                    }

                    Uri uri;
                    if (key != null) {
                        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + key);
                    } else {
                        uri = null;
                    }

                    // Only the "value" column of the first row is read, and the cursor is closed
                    // after reading.
                    Cursor cursor = uri != null ? sqlHelper.context.getContentResolver().query(uri, null, null, null, null) : null;
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            stringValue = cursor.getString(cursor.getColumnIndex("value"));
                        }
                        cursor.close();
                    } else {
                        Log.d("VMS_IDLG_SDK_DB", "return cursor is null,return");
                    }

                    // stringValue starts null, so a missing key, null cursor or empty result
                    // publishes null before the waiter is woken.
                    PlatformAdapter.queryResult = stringValue;
                    Object lock = PlatformAdapter.lock;
                    synchronized (lock) {
                        lock.notify();
                    }
                } else {
                    Log.e("VMS_IDLG_SDK_Client", "message type valid");
                }
        }
    }
}
