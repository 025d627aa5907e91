/*
 * Downloads a file into a MelteviaIntegrateSDK/download folder under the device storage path using
 * several threads, each fetching one byte range. It resumes from per-thread byte counts kept in
 * SharedPreferences named after the file. downloadTask starts the FileDownloadThread workers, then
 * once a second saves their counts, sums progress, computes speed and posts to the handler, which
 * reports through the callback. A failure stops the workers and calls download() again, as does
 * setPasue(false) after a pause. installApk opens the saved file in the package installer and ends
 * the process.
 */
package com.meltevia.integrate.network;

import android.app.Activity;
import android.content.Context;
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

public class FileDownload {
	private static int downloadTN = 5;  //线程数
	private String downloadUrl; //下载链接
	private String dowloadDir;  
	private String fileName;    //保存文件名
	private int downloadedSize = 0;  //保存文件的已下载大小
	private int fileSize = 0;        //保存文件的总大小
	private int lastDownSize = 0;    //上一次下载的大小  
	
	private Activity activity;
	private SharedPreferences preferences; 
	private SharedPreferences.Editor editor;
	
	private DownloadCallBack callBack; //下载回调
	private boolean isPasue; //是否暂停了下载
	private double speed = 0 ;  //下载速度
    private int progress = 0 ;  //下载进度
    
	public FileDownload(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * 下载
	 */
	public void download(String downloadUrl, String fileName, DownloadCallBack callBack){

		this.downloadUrl = downloadUrl;
		this.fileName = fileName;
		this.callBack = callBack;
		// One preferences file per target name; keys Thread0, Thread1 and so on hold how many
		// bytes each worker has written.
		preferences = this.activity.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = preferences.edit();
		dowloadDir = DeviceUtil.getStoragePath() + "/MelteviaIntegrateSDK/download/";
		
		File fileDir = new File(dowloadDir);
		if(!fileDir.exists()){fileDir.mkdirs();}
		
		File file = new File(dowloadDir, fileName);
		// With no file on disk the saved counts describe nothing, so they are wiped and every
		// worker starts at its block start.
		if(!file.exists()){
			clearData(); 
		}
 
		new downloadTask(downloadUrl, downloadTN, file).start();
	}
	
	/**
	 * 保存下载数据,同步提交
	 */
	public void commitString(String key,String value){
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * 保存下载数据,同步提交
	 */
	public void commitInt(String key,int value){
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * 清除保存的下载数据,同步提交
	 */
	public void clearData(){
		editor.clear().commit();
	}
	
	/**
	 * 是否中断下载
	 */
	public boolean isPasue() {
		return isPasue;
	}

	/**
	 * 设置是否中断下载
	 */
	public void setPasue(boolean isPasue) {
		// 继续下载
		this.isPasue = isPasue;
		if(!isPasue){
			download(downloadUrl,fileName,callBack);
		}
	}

	/**
	 * 安装APK
	 */
	public void installApk() { 
		File apkfile = new File(dowloadDir,fileName);
		
		if (apkfile.exists()) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
						"application/vnd.android.package-archive");
				activity.startActivity(i);
				// 关闭当前进程
				android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	  * 开始下载
	  */      	
	public class downloadTask extends Thread {
		private String urlStr;
		private int threadNum = 5;
		private File file;
		private int blockSize;
		
		public downloadTask(String urlStr,int threadNum,File file){
			this.urlStr = urlStr;
			this.threadNum = threadNum;
			this.file = file;
			
		}
		
		@Override
		public void run() {
			FileDownloadThread[] fds = new FileDownloadThread[threadNum];  
			 
			try {
				URL url = new URL(urlStr);
				URLConnection conn = url.openConnection();
				fileSize = conn.getContentLength();
				// An unknown length (-1) waits a second and throws, which reaches the catch below
				// and starts download() again.
				if (fileSize == -1) 
                {Thread.sleep(1000);throw new Exception("下载失败!");}		
				
				lastDownSize = 0;
				//每条线程下载的大小初始化				
				blockSize =  ((fileSize%threadNum) == 0) ? 
								fileSize/threadNum : fileSize/threadNum +1;
				// blockSize is fileSize divided by threadNum, rounded up. For 1003 bytes and 5
				// threads it is 201, giving ranges 0-200, 201-401, 402-602, 603-803 and 804-1003,
				// since the last range ends at fileSize itself.
				for(int i = 0;i< threadNum;i++){
					int comple = preferences.getInt("Thread"+i, 0); //获取第i个线程下载的大小
					// Starting from the resumed total keeps bytes from an earlier run out of the
					// first speed sample.
					lastDownSize += comple;
					int blockEnd = ((i+1) != threadNum)? (i+1)*blockSize-1 : fileSize;
					FileDownloadThread fdt = new FileDownloadThread(url, file, blockSize*i, blockEnd, comple);
					fdt.setName("Thread"+i); 
					fdt.start(); 
					fds[i] = fdt; 
				}
				 
				boolean finished = false; 
				long startTime = System.currentTimeMillis() ; 
				while(!finished && !isPasue()){ 
					downloadedSize = 0;
					finished = true;
					for(int i=0; i<fds.length;i++){  
						commitInt("Thread"+i, fds[i].getDownloadSize());
						downloadedSize += fds[i].getDownloadSize();
						// A single stopped worker fails the whole task through the catch block.
						if(fds[i].isStoped()) throw new Exception("下载失败!");  
						if(!fds[i].isFinished()) finished = false;

					}

					// Seconds since the last pass, truncated and raised to at least 1 to avoid
					// dividing by zero. With 204800 new bytes over one second, speed is 204800 / 1
					// / 1024.0 = 200.0 KB/s.
					long usedTime = (int) ((System.currentTimeMillis() - startTime) / 1000); // 用的时间
					usedTime = (usedTime==0)?1:usedTime;
					// US symbols make the decimal point a dot, so Double.valueOf can parse the
					// text in any locale.
					DecimalFormat df = new   DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US)); 
					speed = Double.valueOf(df.format((downloadedSize-lastDownSize) / usedTime / 1024.0)); // kb/sec

					lastDownSize = downloadedSize;
					handler.sendEmptyMessage(0);
					
					startTime = System.currentTimeMillis();
					sleep(1000);
				}

				if(isPasue()){
					for(int i=0; i<fds.length;i++){   //通知各线程暂停
						fds[i].setStoped();
					}
				}
			}catch (Exception e) {
				for(int i=0; i<fds.length;i++){   //重新下载前停止旧线程
					if(fds[i] != null) fds[i].setStoped();
				}
				download(downloadUrl,fileName,callBack);
			}
		}//run 
	} 
	
	Handler handler = new Handler(){  
        public void handleMessage(Message msg) {  
        	// Progress is the truncated percentage; for example, 502 of 1003 bytes gives 50. A
        	// value outside 0 to 100 keeps the previous progress, and speed is shown as 0 once 100
        	// is reached.
        	int _progress = Double.valueOf((new Double(downloadedSize * 1.0 / fileSize * 100)).intValue()).intValue() ; 
        	progress = ((_progress >=0) && (_progress <=100)) ? _progress : progress;
        	speed = ((speed <0) || (_progress >= 100)) ? 0 : speed;
			callBack.onProgress(progress,speed);   
        };  
    }; 
	
}
