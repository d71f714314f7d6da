/*
 * Copies the app's cars, fuel records, expense types, expense records, triad preference and
 * stations into one binary file through DataOutputStream, and loads them back. backup() writes a
 * long version, then the sections in a fixed order. Each table section is an int count followed by
 * its rows, and each JSON section is an int byte length followed by its bytes. restore() learns
 * the version from a separate read of the first long, then brackets its work with RESTORE_BEGIN
 * and RESTORE_DONE inserts to the provider. Between those it reads the same sections in the same
 * order, using the layout of that version, and inserts each row through a *_TMP_URI. Both entry
 * points are synchronized on the instance and report through toasts unless silent mode is set.
 */
package com.calvomex.lorlalia;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.calvomex.lorlalia.appEngine.sinaapp.CarModelAPI;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.database.DataProvider;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.database.OilDB;
import com.calvomex.lorlalia.expense.ExpenseTypeColorManager;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.util.LorlaliaSettings;
import com.calvomex.lorlalia.util.TriadPreference;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.Calendar;

import org.json.JSONException;

/*
 * long: 8 bytes
 * int: 4 bytes
 * float: 4 bytes
 * boolean: 1 bytes
 * string: numOfBytes(2 bytes) + real string bytes
 */
public abstract class BackupRestore {
    
    private static final String _TAG = "BackupRestore";

    private Context mContext;
    /**
     * The one file that backup() writes and restore() opens twice, first to peek at the version
     * and then to read the data.
     */
    private DataFile mDataFile;
    /**
     * When true, every showMsg* call is skipped, but errors are still logged and stack traces
     * printed.
     */
    private boolean mSilent = false;
    
    protected BackupRestore(Context ctx, DataFile dataFile) {
        // The application context is kept because the thread started in restoreCarSpec may still
        // use it after restore() returns.
        mContext = ctx.getApplicationContext();
        mDataFile = dataFile;
    }
    
    public void setSilent(boolean silent) {
        mSilent = silent;
    }
    
    /**
     * Returns false only from the catch blocks, so success stays true on every path that reaches
     * the end. The order of the write* calls is the file format and must match the read order in
     * restore().
     */
    public synchronized boolean backup() {
        boolean success = true;
        
        try {
            FileOutputStream fos = new FileOutputStream(mDataFile);
            DataOutputStream dos = new DataOutputStream(fos);
            
            // The version comes first so that getBackupVersion() can find it in the first 8 bytes.
            dos.writeLong(DataFile.getVersion());
            writeCars(dos);
            writeGasolineRecords(dos);
            writeExpenseTypes(dos);
            writeExpenseRecords(dos);
            writeTriadPreference(dos);
            writeMyStations(dos);

            dos.close();
            fos.close();
        } catch(FileNotFoundException e) {
        	showMsgLong(mContext.getResources().getString(R.string.file_not_open_for_writing,
        			mDataFile.getAbsolutePath()));
            e.printStackTrace();
            return false;
        } catch(IOException e) {
        	showMsgLong(mContext.getResources().getString(R.string.io_error_write_file,
        			mDataFile.getAbsolutePath()));
            e.printStackTrace();
            return false;
        }
        // The timestamp is set only after every section and the close calls succeed.
        mDataFile.setLastModified(Calendar.getInstance().getTimeInMillis());
        showMsgShort(R.string.backup_successfully);

        return success;
    }
    
    /**
     * Each row is written as long date, int odometer, float price, int type, float yuan, boolean
     * gassup, UTF remark, long carId, boolean forget, boolean lightOn and UTF station JSON. The
     * do-while reads the current row before calling moveToNext, so the cursor must already sit on
     * its first row.
     */
    private void writeGasolineRecords(DataOutputStream dos) throws IOException {
        String[] prj = new String[] {
            "date",     /* 0 long */
            "odometer", /* 1 int */
            "price",    /* 2 float */
            "type",     /* 3 int */
            "yuan",     /* 4 float */
            "gassup",   /* 5 int(0 or 1) */
            "remark",   /* 6 string */
            "carId",    /* 7 long */
            "forget",   /* 8 int(0 or 1) */
            "lightOn",  /* 9 int(0 or 1) */
            "stationId", /* 10 long: written as the station's JSON text, the file's version 7 form */
        };
        Cursor c = OilDB.fetchAllRecords(mContext, prj, "date ASC");

        if(c == null) {
            Log.w(_TAG, "record is expected in the dabase to backup");
            dos.writeInt(0);
        } else {
            dos.writeInt(c.getCount());
            do {
                dos.writeLong(c.getLong(0));
                dos.writeInt(c.getInt(1));
                dos.writeFloat(c.getFloat(2));
                dos.writeInt(c.getInt(3));
                dos.writeFloat(c.getFloat(4));
                // Only the stored value 1 becomes true; any other integer is written as false.
                dos.writeBoolean(c.getInt(5) == 1 ? true: false);
                String remarkStr = c.getString(6);
                // writeUTF throws NullPointerException on null, so a missing remark is stored as
                // an empty string.
                if(remarkStr == null) {
                    remarkStr = "";
                }
                dos.writeUTF(remarkStr);
                dos.writeLong(c.getLong(7));
                dos.writeBoolean(c.getInt(8) == 1 ? true : false);
                dos.writeBoolean(c.getInt(9) == 1 ? true : false);
                
                // The station is saved as JSON rather than as the id, so that readGasolineRecords
                // can rebuild it and take its id. An id with no matching station is written as an
                // empty string.
                com.calvomex.lorlalia.database.model.MyStations.Station station =
                        com.calvomex.lorlalia.database.model.MyStations.getInstance(mContext).getStationById(c.getLong(10));
                String stationStr = station == null ? "" : station.toJsonString();
                dos.writeUTF(stationStr);
                
            } while(c.moveToNext());
            c.close();
        }
    }
    
    /**
     * Each car is written as long _id, UTF name, int selected, long model and long uuid, which is
     * the layout readCars expects from version 6 on.
     */
    private void writeCars(DataOutputStream dos) throws IOException {
        String[] prj = new String[] {
            "_id",      /* 0 long */
            "name",     /* 1 string */
            "selected", /* 2 int */
            "model",    /* 3 long */
            "uuid",     /* 4 long */
        };
        Cursor c = CarDB.fetchAllCars(mContext, prj);
        
        if(c == null) {
            Log.w(_TAG, "No car to backup");
            dos.writeInt(0);
        } else {
            dos.writeInt(c.getCount());
            do {
                dos.writeLong(c.getLong(0));
                dos.writeUTF(c.getString(1));
                dos.writeInt(c.getInt(2));
                dos.writeLong(c.getLong(3));
                dos.writeLong(c.getLong(4));
            } while(c.moveToNext());
            c.close();
        }
    }
    
    /**
     * Each type is written as long _id, UTF name, UTF description and int color. A null
     * description becomes an empty string so that writeUTF accepts it.
     */
    private void writeExpenseTypes(DataOutputStream dos) throws IOException {
        String[] prj = new String[] {
            "_id",         /* 0 long */
            "name",        /* 1 string */
            "description", /* 2 string */
            "color",       /* 3 int */
        };
        
        Cursor c = ExpenseDB.Type.fetchAllExpTypes(mContext, prj);
        if(c == null) {
            Log.w(_TAG, "No expense type to backup");
            dos.writeInt(0);
        } else {
            dos.writeInt(c.getCount());
            do {
                dos.writeLong(c.getLong(0));
                dos.writeUTF(c.getString(1));
                dos.writeUTF(c.getString(2) == null ? "" : c.getString(2));
                dos.writeInt(c.getInt(3));
            } while(c.moveToNext());
            c.close();
        }
    }
    
    /**
     * Each expense is written as long date, float expense, long type (an expense type _id), UTF
     * description and long carId.
     */
    private void writeExpenseRecords(DataOutputStream dos) throws IOException {
        String[] prj = new String[] {
            "date",        /* 0 long */
            "expense",     /* 1 float */
            "type",        /* 2 long */
            "description", /* 3 string */
            "carId",       /* 4 long */
        };
        Cursor c = ExpenseDB.Data.fetchAllExp(mContext, prj);
        
        if(c == null) {
            Log.w(_TAG, "No expense to backup");
            dos.writeInt(0);
        } else {
            dos.writeInt(c.getCount());
            do {
                dos.writeLong(c.getLong(0));
                dos.writeFloat(c.getFloat(1));
                dos.writeLong(c.getLong(2));
                dos.writeUTF(c.getString(3) == null ? "" : c.getString(3));
                dos.writeLong(c.getLong(4));
            } while(c.moveToNext());
            c.close();
        }
    }
    
    private void writeTriadPreference(DataOutputStream dos) throws IOException {
        TriadPreference triadPref = TriadPreference.getInstance(mContext);
        // load() runs before serializing so that the current stored preference is written.
        triadPref.load();
        
        String triadJsonString = triadPref.toString();
        byte[] bytes = triadJsonString.getBytes();
        
        // The JSON is written as a length-prefixed raw block instead of writeUTF, so it is not
        // bound by writeUTF's 65535-byte limit. The bytes use the platform default charset, which
        // restoreTriadPreference also uses to decode them.
        dos.writeInt(bytes.length);
        dos.write(bytes, 0, bytes.length);
    }
    
    private void writeMyStations(DataOutputStream dos) throws IOException {
    	// Same length-prefixed block as the triad section. restoreMyStations reads it back through
    	// readBlockSize.
    	String jsonString = MyStations.getInstance(mContext).stringify();
    	byte[] bytes = jsonString.getBytes();
    	
    	dos.writeInt(bytes.length);
    	dos.write(bytes, 0, bytes.length);
	}
    
//Restore    
    private long createDefaultCar() {
        ContentValues cv = new ContentValues();
        cv.put("name", mContext.getString(R.string.carmgt_my_car));
        cv.put("selected", 1);//default car is selected
        cv.put("uuid", CarDB.generateCarUUID());
        Uri uri = mContext.getContentResolver().insert(DataProvider.CAR_TMP_URI, cv);
        return Long.valueOf(uri.getLastPathSegment());
    }
    
    /**
     * Failures return false before the RESTORE_DONE insert is reached. A file shorter than 8 bytes
     * fails in getBackupVersion with EOFException and is reported as a read error.
     */
    public synchronized boolean restore() {
        try {
            int version = getBackupVersion();
            
            ContentResolver resolver = mContext.getContentResolver();
            // Essential operations for restoring 
            resolver.insert(ContentUris.withAppendedId(DataProvider.RESTORE_BEGIN_URI, version), null);
            
            FileInputStream fis = new FileInputStream(mDataFile);
            DataInputStream dis = new DataInputStream(fis);

            Log.v(_TAG, "Restore from backup of version " + version);

            // Versions 4 to 7 share one layout, and only version 7 adds the triad and stations
            // blocks. Version 3 has only cars and fuel records. Version 1 files have no version
            // long at all.
            switch (version) {
                    
            // self-description data file format
            case 7:
            case 6:            
            case 5:
            case 4:
            {
                long header = 0;
                // Consumes the 8-byte version already read by getBackupVersion, so that the stream
                // is positioned at the car count.
                long versionDummy = dis.readLong();
                
                header += 8; //version
                
                readCars(dis, version);
                // The 0 default car id is never used here, because versions above 2 read carId
                // from each record.
                readGasolineRecords(dis, version, 0);
                readExpenseTypes(dis, version);
                readExpenseRecords(dis);	
                
                if (version >= 7) {
                	this.restoreTriadPreference(dis);
                	this.restoreMyStations(dis);
                }
            }
            break;
            
            // without data description fields
            case 3:
            {
                long header = 0;
                long versionDummy = dis.readLong();
                
                header += 8; // version
                
                readCars(dis, version);
                readGasolineRecords(dis, version, 0);
            }
            break;
            
                // previous version without multiple car support
            case 2:
            {
                // This case has no break, so after skipping the version it falls into the version
                // 1 branch and reads records for a default car.
                long header = 0;
                long versionDummy = dis.readLong();
                
                header += 8; // version
            }   
            case 1:
            {   
                // Version 1 data starts at byte 0: its first long is a record date in
                // milliseconds, far above 10000, which getBackupVersion maps to 1.
                long id = createDefaultCar();
                
                readGasolineRecords(dis, version, id);
            }
            break;
            
            // A value from getVersion()+1 up to 999 is reported as a newer backup. Zero, negatives
            // and 1000 to 9999 are reported as an invalid format.
            default:
                if( version > DataFile.getVersion() && version < 1000) {
                	showMsgLong(R.string.too_new_backup_file);
                } else {
                	showMsgLong(mContext.getResources().getString(R.string.invalid_backup_file_format,
                			mDataFile.getAbsolutePath()));
                }
                dis.close();
                fis.close();
                return false;
            }

            dis.close();
            fis.close();
            
            // Essential operations for restoring 
            resolver.insert(ContentUris.withAppendedId(DataProvider.RESTORE_DONE_URI, version), null);
            
        } catch(FileNotFoundException e) {
        	showMsgLong(mContext.getResources().getString(R.string.file_not_open_for_reading,
        			mDataFile.getAbsolutePath()));
            e.printStackTrace();
            return false;
        } catch(NumberFormatException e) {
        	showMsgLong(mContext.getResources().getString(R.string.invalid_backup_data,
        			mDataFile.getAbsolutePath()));
            e.printStackTrace();
            return false;
        } catch(IOException e) {
        	showMsgLong(mContext.getResources().getString(R.string.io_error_read_file,
        			mDataFile.getAbsolutePath()));
            e.printStackTrace();
            return false;
        }
        showMsgShort(R.string.restore_successfully);
        return true;
    }
    
    /**
     * A negative count is rejected. An EOFException anywhere in the section is turned into an
     * IOException with a format message. The ContentValues object is reused, but every key is put
     * again on each pass, so no value carries over from the previous car.
     */
    private void readCars(DataInputStream dis, int version) throws IOException {
        int carNum = 0;
        
        try {
            carNum = dis.readInt();
            if(carNum < 0) {
                throw new IOException("Invalid backup file format for cars data");
            }
            
            Log.v(_TAG, "Read " + carNum + " cars from backup file ...");
            
            ContentResolver resolver = mContext.getContentResolver();
            ContentValues cv = new ContentValues(5);
            
            for(int idx = 0; idx < carNum; ++idx) {
                cv.put("_id", dis.readLong());
                cv.put("name", dis.readUTF());
                cv.put("selected", dis.readInt());
                
                // Files before version 6 store neither model nor uuid, so the model becomes -1 and
                // a new UUID is generated.
                long modelId = -1;
                if (version >= 6) {
                	modelId = dis.readLong();
                }
                cv.put("model", modelId);
                
                long uuid;
                if(version >= 6) {
                    uuid = dis.readLong();
                } else {
                    uuid = CarDB.generateCarUUID();
                }
                cv.put("uuid", uuid);
                
                resolver.insert(DataProvider.CAR_TMP_URI, cv);
                
                // Called once per car. Models of 0 or below do nothing.
                restoreCarSpec(modelId);
            }
        } catch(EOFException e) {
            e.printStackTrace();
            throw new IOException("Invalid backup file format for cars data");
        }
    }
    
    /**
     * Only when the model is positive and LorlaliaSettings holds no spec for it, a new thread asks
     * CarModelAPI for the spec. restore() does not wait for it, and the callbacks only log, so the
     * outcome never changes restore's result.
     */
    private void restoreCarSpec(final long model) {
    	if (model > 0) {
    		CarSpec carSpec = LorlaliaSettings.getCarSpec(mContext, model);
    		if (carSpec == null) {
    			// fetch this spec
    			new Thread() {
    				@Override
					public void run() {
    					final CarModelAPI carModelApi = new CarModelAPI(mContext, new CarModelAPI.RequestCallback() {
							
							@Override
							public void onSucceeded() {
								Log.i(_TAG, "Succeeded to update the car specification for model " + model);
							}
							
							@Override
							public void onFailed() {
								Log.w(_TAG, "Failed to send request to update the car specification");
							}
							
							@Override
							public void onError(int errorCode, String errorMsg) {
								Log.e(_TAG, "Error to update the car specification for model " + model);
									Log.e(_TAG, "Error code: " + errorCode + ", Msg: " + errorMsg);
								}
						});
    					carModelApi.updateCarSpec(model);
    				}
    			}.start(); // fetch car spec
    		}
    	}
    }
    
    /**
     * From version 4 on, a count comes first. A zero count returns at once, because the do-while
     * would otherwise read one record. Fields appear by version: remark after 1, carId after 2
     * (otherwise def_car_id), forget and lightOn after 3, and station JSON after 6. An
     * EOFException is swallowed for every version.
     */
    private void readGasolineRecords(DataInputStream dis, int version, long def_car_id) throws IOException, NumberFormatException {
        int recordNum = 0;
        int recordIdx = 0;
        if (version > 3) {
            recordNum = dis.readInt();
            
            if (recordNum == 0) {
                Log.w(_TAG, "Gasoline record number: " + recordNum + ". Skip to next data section.");
                return;
            }
        }
        
        // For versions 3 and below recordNum stays 0 here, because those files carry no count.
        Log.v(_TAG, "Read " + recordNum + " gasoline records from backup file ...");
        
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues cv = new ContentValues(11);
        
        try {
            do {
                cv.put("date",      dis.readLong());
                cv.put("odometer",  dis.readInt());
                // An invalid price or amount throws NumberFormatException, which is not caught
                // here and ends restore() with the invalid data message.
                cv.put("price",     validateFloatValue(dis.readFloat()));
                cv.put("type",      dis.readInt());
                cv.put("yuan",      validateFloatValue(dis.readFloat()));
                cv.put("gassup",    (dis.readBoolean() ? 1 : 0));
                cv.put("remark",    ((version > 1) ? dis.readUTF(): ""));
                cv.put("carId",     ((version > 2) ? dis.readLong() : def_car_id));
                
                boolean bForgetLastTime = false;
                boolean bLightOn = false;
                if(version > 3) {
                    bForgetLastTime = dis.readBoolean();
                    bLightOn = dis.readBoolean();
                }
                cv.put("forget",  (bForgetLastTime ? 1 : 0));
                cv.put("lightOn", (bLightOn ? 1 : 0));

                // version > 6
                if (version > 6) {
                	// The provider keeps stations by id (records_tbl.stationId), as its upgrade from 7 does.
                	com.calvomex.lorlalia.database.model.MyStations.Station station =
                	        com.calvomex.lorlalia.database.model.MyStations.Station.fromJsonString(dis.readUTF());
                	// A station JSON that yields no station is stored as id -1.
                	cv.put("stationId", station == null ? -1L : station.getId());
                }

                // With recordNum 3 the loop runs while ++recordIdx gives 1 and 2 and stops at 3 <
                // 3, so exactly 3 rows are inserted.
                resolver.insert(DataProvider.RECORD_TMP_URI, cv);

            } while((version <= 3) || (++recordIdx < recordNum)); // up to version 3 there is no record count, so read until end of file
        } catch(EOFException e) {
            // for backwards compatibility
        } catch(IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * A malformed description (UTFDataFormatException) stops the loop and returns normally,
     * keeping the rows already inserted. Its catch must come before IOException because it is a
     * subclass of IOException. Any other IOException is rethrown.
     */
    private void readExpenseRecords(DataInputStream dis) throws IOException {
        int recordNum = dis.readInt();
        
        Log.v(_TAG, "read " + recordNum + " expense records from backup file ...");
        
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues cv = new ContentValues(5);
        
        for(int idx = 0; idx < recordNum; ++idx) {
            try {
                cv.put("date",         dis.readLong());
                cv.put("expense",      validateFloatValue(dis.readFloat()));
                cv.put("type",         dis.readLong());
                cv.put("description",  dis.readUTF());
                cv.put("carId",        dis.readLong());

                resolver.insert(DataProvider.EXP_TMP_URI, cv);
            } catch(UTFDataFormatException e) {
                e.printStackTrace();
                Log.e(_TAG, "error while reading UTF data. abort reading the rest data."
                        + " Keep more data as soon as possible.");
                showMsgLong(R.string.restore_partly_since_unrecognized_expense_data);
                break;
            } catch(IOException e) {
                e.printStackTrace();
                Log.e(_TAG, "error while reading expense types from the backup file");
                throw e;
            }
        }
    }
    
    /**
     * The color manager is reset first. For files before version 5, which store no color, each
     * type gets a random color that is marked used. From version 5 on, the random pick is replaced
     * by the stored color. On a read error the used colors are reloaded from the context before
     * rethrowing.
     */
    private void readExpenseTypes(DataInputStream dis, int version) throws IOException {
        int recordNum = dis.readInt();
        
        Log.v(_TAG, "Read " + recordNum + " expense types from backup file ...");
        
        ExpenseTypeColorManager.reset();
        
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues cv = new ContentValues(5);
        
        for(int idx = 0; idx < recordNum; ++idx) {
            try {
                int color = ExpenseTypeColorManager.random();

                cv.put("_id",         dis.readLong());
                cv.put("name",        dis.readUTF());
                cv.put("description", dis.readUTF());
                if(version >= 5) {
                    color = dis.readInt();
                } else {
                    ExpenseTypeColorManager.use(color);
                }
                cv.put("color", color);
                
                resolver.insert(DataProvider.EXP_TYPE_TMP_URI, cv);
            } catch(IOException e) {
                ExpenseTypeColorManager.loadUsedColors(mContext);
                e.printStackTrace();
                Log.e(_TAG, "error while reading expense types from the backup file");
                throw e;
            }
        }
    }
    
    /**
     * A single read() may return fewer bytes than asked for. In that case it logs and returns
     * false without throwing. A JSONException is only printed and still returns true. restore()
     * does not look at the result.
     */
    private boolean restoreTriadPreference(DataInputStream dis) throws IOException {
    	boolean restored = false;
        int size = readBlockSize(dis);
        byte[] buffer = new byte[size];
        
        if (dis.read(buffer, 0, size) < size) {
        	Log.e(_TAG, "failed to read " + size + " of bytes for triad preference from backup file");
        } else {
            String triadJsonStr = new String(buffer);
        	try {
        		TriadPreference.getInstance(mContext).restore(triadJsonStr);
        	} catch(JSONException e) {
        		e.printStackTrace();
        	}
        	restored = true;
        }

        return restored;
    }
    
    /**
     * Same block handling as restoreTriadPreference, passing the decoded JSON to
     * MyStations.restore.
     */
    private boolean restoreMyStations(DataInputStream dis) throws IOException {
    	boolean restored = false;
    	int size = readBlockSize(dis);
    	byte[] buffer = new byte[size];
    	
    	if (dis.read(buffer, 0, size) < size) {
    		Log.e(_TAG, "failed to read " + size + " of bytes for my stations");
    	} else {
    		String jsonStr = new String(buffer);
    		MyStations.restore(mContext, jsonStr);

    		restored = true;
    	}

    	return restored;
    }
    
    /**
     * Limits the size to the range from 0 to the file length, so a corrupt length cannot allocate
     * more than the file holds. For example, a 200-byte file with a size of 5000 throws.
     */
    private int readBlockSize(DataInputStream dis) throws IOException {
        int size = dis.readInt();
        if (size < 0 || size > mDataFile.length()) {
            throw new IOException("Invalid backup file format for data block size");
        }
        return size;
    }
    
    /**
     * Uses its own stream, so the main read in restore() starts again at byte 0. Values below
     * 10000 are cast to int, and anything larger is taken to mean version 1.
     */
    private int getBackupVersion() throws FileNotFoundException, IOException {
        FileInputStream fis = new FileInputStream(mDataFile);
        DataInputStream dis = new DataInputStream(fis);
        
        long firstLong = dis.readLong();
        
        dis.close();
        fis.close();
        
        // a large first value is not a version number; treat such a file as version 1
        return ((firstLong < 10000) ? (int)firstLong : 1);
    }
    
    /**
     * Accepts values from 0 up to 9999999999.9 and rejects NaN, infinities and negatives. For
     * example, -0.5 is rejected, and 1e10f, which equals 10000000000, is above the limit and also
     * rejected.
     */
    private float validateFloatValue(float f) {
        if(Float.isInfinite(f) || Float.isNaN(f) ||
                (f < 0) || (f > 9999999999.9)) {
            throw new NumberFormatException("Invalid float value");
        }
        return f;
    }
    
    /**
     * The three showMsg helpers differ only in duration and in taking a resource id or a string,
     * and all do nothing when mSilent is set.
     */
    private void showMsgShort(int msgId) {
    	if (! mSilent) {
    		Toast.makeText(mContext, msgId, Toast.LENGTH_SHORT).show();
    	}
    }
    
    private void showMsgLong(int msgId) {
    	if (! mSilent) {
    		Toast.makeText(mContext, msgId, Toast.LENGTH_LONG).show();
    	}
    }
    
    private void showMsgLong(String msg) {
    	if (! mSilent) {
    		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    	}
    }
}
