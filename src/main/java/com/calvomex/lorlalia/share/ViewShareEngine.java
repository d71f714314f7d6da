/*
 * Shares a snapshot of an Android view. share grabs the view's drawing cache, draws a watermark
 * drawable near its top-right corner, writes the result as a JPEG into a lorlalia directory on
 * external storage, and starts an ACTION_SEND intent pointing at that file. The file name comes
 * from the constructor's name, so repeated shares overwrite one file until clear deletes it.
 * Subject and text are read when share runs, so they must be set before it.
 */
package com.calvomex.lorlalia.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ViewShareEngine {
	private static final String TAG = "ViewShareEngine";
	
	/** 目录路径 */
	private static String DATA_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + "lorlalia";
	
	/** 保存时压缩质量 */
	private static final int QUALITY = 100;

	/** 右上角边距 */
	private static final int WATER_MARK_PADDING = 10; 

	private String name;
	private String subject;
	private String text;
	private Context context = null;
	
	private MyToast myToast;
	
	private String capturedFileName;
	
	public ViewShareEngine(Context _context, String _name) {
		name = _name;
		context = _context;
		
		myToast = new MyToast(context);
		// Fixed per instance; capture, saveAsFile, share and clear all use this same path.
		capturedFileName = DATA_PATH 
				+ File.separator + name + ".jpg"; 
	}

	/**
	 * 截屏并保存到SD卡，会添加自己的水印标记。
	 * 
	 * @param sharedView
	 * @return true=Success
	 */
	private boolean capture(View sharedView) {
		boolean result = false;
		
		// The do/while(false) serves as a breakable block: each failed step logs and breaks,
		// leaving result false.
		do {
			if (sharedView == null) {
				Log.e(TAG, "The view to be shared is null.");
				break;
			}
			
			sharedView.setDrawingCacheEnabled(true);
			Bitmap bm = sharedView.getDrawingCache();
			if (bm == null) {
				Log.e(TAG, "Failed to get drawing cache");
				break;
			}
			
			// addWaterMark falls back to the plain capture when the mark can't be loaded, so
			// saving still goes ahead without it.
			Bitmap bmWithWaterMark = addWaterMark(bm);
			if (bmWithWaterMark == null) {
				Log.e(TAG, "Failed to add water mark");
				break;
			} 
			
			result = saveAsFile(bmWithWaterMark);
		} while(false);
		
		return result;
	}

	/**
	 * 保存带有水印的截图到sd卡
	 * @param bmWithWaterMark
	 * @return
	 */
	private boolean saveAsFile(Bitmap bmWithWaterMark) {
		boolean result = false;
		
		do {
			File path = new File(DATA_PATH);
			if (!path.exists()) {
				if (!path.mkdirs()) {
					Log.e(TAG, "Failed to create directory /sdcard/lorlalia");
					break;
				}
			}
			
			File file = new File(capturedFileName);
			try {
				OutputStream out = new FileOutputStream(file);
				// Written as JPEG at quality 100, overwriting any earlier capture at the same
				// path.
				bmWithWaterMark.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
				out.close();
				Log.i(TAG, "View captured to file " + capturedFileName);
				result = true;
			} catch (FileNotFoundException e) {
				Log.e(TAG, "File not founded:  " + capturedFileName);
				e.printStackTrace();
			} catch (IOException e) {
				Log.e(TAG, "Failed to save view to file " + capturedFileName);
				e.printStackTrace();
			}
			
		} while (false);

		return result;
	}

	/**
	 * 添加水印标记
	 * @param srcBmp
	 * @return
	 */
	private Bitmap addWaterMark(Bitmap srcBmp) {
		Bitmap result = null;
		
		do {
			if (srcBmp == null) {
				break;
			}
			
			// Decoded again from the app's drawable resources on every call.
			Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.lorlalia_water_mark);
			if (mark == null) {
				Log.w(TAG, "Failed to load water mark");
				result = srcBmp;	// 无水印也要把图像返回
				break;
			}
			
			int bmpWidth = srcBmp.getWidth();
			int bmpHeight = srcBmp.getHeight();
			if ((bmpWidth < 0) || (bmpHeight < 0)) {
				Log.w(TAG, "Captured view has width or height of zero");
				result = srcBmp;
				break;
			}
			
			int markWidth = mark.getWidth(); 
			int markHeight = mark.getHeight();
			if ((bmpWidth < 0) || (bmpHeight < 0)) {
				Log.w(TAG, "Water mark has width or height of zero");
				result = srcBmp;
				break;
			}
			
			// A new ARGB_8888 bitmap of the capture's size takes the drawing, which leaves the
			// drawing cache bitmap itself unchanged.
			Bitmap newBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
            
			// 先画原图
			Canvas canvas = new Canvas(newBmp);
            // The capture is drawn at the origin, then the mark at x = bmpWidth - markWidth - 10,
            // y = 10: a 720-wide capture with a 120-wide mark puts it at x 590, y 10.
            canvas.drawBitmap(srcBmp, 0, 0, null);
            
            // 画水印
            canvas.drawBitmap(mark, bmpWidth - markWidth - WATER_MARK_PADDING, WATER_MARK_PADDING, null);
            
            // 保存画布状态
            canvas.save(Canvas.ALL_SAVE_FLAG);
            
            // Restore
            canvas.restore();
            
            result = newBmp;
		} while (false);
        
		return result;
	}
	
	public boolean share(View sharedView) {
		boolean result = false;

		do { 
			if (sharedView == null) {
				Log.e(TAG, "The view to be shared is null.");
				break;
			}
			
			// capture & save
			if (!capture(sharedView)) {
				myToast.showMsgLong(R.string.share_failure_unable_to_save_view);
				break;
			}
			
			// seup intent of sharing
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// Required when context is not an Activity, since starting an activity from another
			// context needs a new task.
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    
			// The text goes under sms_body as well as EXTRA_TEXT, so an app reading either key
			// finds it.
			sendIntent.putExtra("sms_body", text); 
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT, text); 
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + capturedFileName));
			
			sendIntent.setType("image/png"); 
			
			// true means the intent was launched, not that anything was sent.
			context.startActivity(sendIntent);
			result = true;
		} while (false);
		
		return result;
	}
	
	public boolean clear() {
		// Returns true when the file is absent or was deleted, and false only when deletion fails.
		boolean result = true;
		
		File file = new File(capturedFileName);
		if (file.exists()) {
			boolean deleted = file.delete();	
			if (!deleted) {
				Log.w(TAG, "Failed to remove temporary file " + capturedFileName);
				result = false;
			}
		}
		
		return result;
	}

	/**
	 * @param text the email text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param subject the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	
}
