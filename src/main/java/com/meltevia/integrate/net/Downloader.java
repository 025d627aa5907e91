/*
 * Downloads a file into a fixed storage folder using five parallel HTTP Range segments, resuming
 * from per-segment byte counts saved in SharedPreferences named after the file. start prepares the
 * preferences and folder and launches a DownloadTask, which sizes the file and starts one segment
 * thread per block. Once a second it saves the counts and posts progress and speed to the
 * callback. On any exception the task cancels its segments and calls start again, which resumes
 * from the saved counts.
 */
package com.meltevia.integrate.net;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.meltevia.integrate.callback.DownloadCallBack;
import com.meltevia.integrate.util2.DeviceUtil;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Downloader {
	private String url;
	private String fileName;
	private Activity activity;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private static int threadCount=5;
	private boolean finished;
	private int downloadedBytes = 0;
	private int totalSize = 0;
	private int resumedBytes = 0;
	private double speed = 0.0;
	private int progress = 0;
	private String saveDir;
	private DownloadCallBack callback;

	public Downloader(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Both this and saveThreadProgress need start to have run first, because prefsEditor is
	 * created there.
	 */
	public void clearProgress(){
		prefsEditor.clear().commit();
	}
	
	public void saveThreadProgress(String name,int progress){
		prefsEditor.putInt(name, progress);
		prefsEditor.commit();
	}
	
	public void start(String url,String fileName,DownloadCallBack callback){
		this.url = url;
		this.fileName = fileName;
		this.callback = callback;
		this.prefs = activity.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		this.prefsEditor = this.prefs.edit();
		this.saveDir = DeviceUtil.getStoragePath() + "/MelteviaIntegrateSDK/download/";
		File dir = new File(saveDir);
		if(!dir.exists())dir.mkdirs();
		File file = new File(this.saveDir,fileName);
		if(!file.exists()){//the file is gone, so the saved breakpoints are no longer valid.
			clearProgress();
		}
		new DownloadTask(url,threadCount,file).start();
	}
	
	public boolean isFinished(){
		return this.finished;
	}
	
	public void installApk(){
		
		File file = new File(this.saveDir,this.fileName);
        if (file.exists()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),"application/vnd.android.package-archive");
            activity.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the Downloader, so
	 * onProgress runs there rather than on the download thread.
	 */
	Handler progressHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Example: 502 of 1003 bytes gives 50.04, truncated to 50; a value outside 0 to 100
			// keeps the previous progress.
			int p = Double.valueOf(downloadedBytes * 1.0 / totalSize *100).intValue();
			progress = p >= 0 && p <= 100 ? p : progress;	//progress in [0,100]
			speed = speed < 0 || p >= 100 ? 0.0 : speed;	//reset speed = 0 if download finished
			callback.onProgress(progress,speed);
		};
	};
	
	public class DownloadTask extends Thread{

		private String url;
		private int threadCount=5;
		private File file;
		private int blockSize;
		
		public DownloadTask(String url, int threadCount, File file){
			this.url = url;
			this.threadCount = threadCount;
			this.file = file;
		}
		@Override
		public void run() {
			DownloadSegmentThread[] threads = new DownloadSegmentThread[this.threadCount];
			try {
				URL downloadUrl = new URL(this.url);
				URLConnection conn = downloadUrl.openConnection();
				totalSize = conn.getContentLength();
				if(totalSize == -1){//content length unknown
					// The one-second pause spaces out the restarts made by the catch block.
					sleep(1000);
					throw new Exception("下载失败!");
				}
				resumedBytes = 0;
				//compute block length for each segment to download.
				blockSize = (totalSize % threadCount  == 0) ? totalSize / threadCount : totalSize / threadCount + 1;
				
				for (int i = 0; i < threadCount; i++) {
					int startByte = blockSize * i;
					//read the progress and resume download from breakpoint 
					int rangeOffset = prefs.getInt("Thread"+i, 0);	
					// The sum of saved offsets is subtracted in the first speed sample, so resumed
					// bytes do not count as speed.
					resumedBytes += rangeOffset;
					//make every segment have the same block length,except for the last segment
					int endByte = (i+1==threadCount) ?  totalSize : blockSize * (i+1) - 1;
					DownloadSegmentThread downloadThread = new DownloadSegmentThread
							(downloadUrl, file,startByte,endByte,rangeOffset);
					downloadThread.setName("Thread"+i);
					downloadThread.start();
					threads[i] = downloadThread;
				}
				long startTime = System.currentTimeMillis();
				boolean finishedAllSegments = false;
				// Each pass rebuilds downloadedBytes from every segment, saves each count for
				// resuming, and fails the whole task if any segment set cancelled after an error.
				while(!finishedAllSegments && !isFinished()){
					downloadedBytes = 0;
					finishedAllSegments = true;
					for (int i = 0; i < threads.length; i++) {
						saveThreadProgress("Thread"+i,threads[i].getDownloaded());	//store the progress for each segment into local file.
						downloadedBytes += threads[i].getDownloaded();
						if (threads[i].isCancelled()) throw new Exception("下载失败!");
						if (!threads[i].isFinished()) finishedAllSegments = false;
					}
					long downloadSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
					// Clamped to one second so a pass shorter than a second does not divide by
					// zero.
					downloadSeconds = downloadSeconds==0 ? 1 : downloadSeconds;
					DecimalFormat df = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
					// New bytes divided by seconds (whole-number division), then by 1024.0,
					// rounded to one decimal in US format: 204800 new bytes in 1 second gives
					// 200.0.
					speed = Double.valueOf(df.format((downloadedBytes - resumedBytes) / downloadSeconds /1024.0));

					// The new baseline, so the next sample counts only the following pass's bytes.
					resumedBytes = downloadedBytes;
					progressHandler.sendEmptyMessage(0);

					startTime = System.currentTimeMillis();
					Thread.sleep(1000);
				}
				finished = finishedAllSegments;
				if(isFinished()){//if the downloading has finished,then cancel segment threads immediately.
					for (int i = 0; i < threads.length; i++) {
						threads[i].cancel();
					}
				}
			} catch (final Exception e){
				for (DownloadSegmentThread thread : threads) {	//stop the old segments before the download starts again
					if (thread != null) thread.cancel();
				}
				// start runs again with the same url, name and callback, and the new segments
				// resume from the saved counts.
				Downloader.this.start(Downloader.this.url,fileName,callback);
			}
		}
	}
}
