/*
 * Fetches one byte range with an HTTP Range request and writes it at the same offset of a shared
 * local file, so parallel workers fill their own blocks. downloadSize starts at the resumed count
 * and grows with each read. It and the finished and stop flags are volatile, so a polling thread
 * sees current values. Any exception marks the worker stopped.
 */
package com.meltevia.integrate.network;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadThread extends Thread {
	private static final int BUFFER_SIZE = 1024;
	private URL url;
	private File file;
	private int startPosition;
	private int curPosition;
	private int endPosition;
	private int comple; //续传大小
	private volatile boolean finished = false;
	private volatile int downloadSize = 0;
	private volatile boolean isStop = false;

	public FileDownloadThread(URL url, File file, int startPosition,
			int endPosition, int comple) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.curPosition = startPosition;
		this.endPosition = endPosition;
		this.comple = comple; 	
		this.downloadSize = comple;
	}

	@Override
	public void run() {
		byte[] buf = new byte[BUFFER_SIZE];
		try {
			// Skip the bytes already saved; a block resumed to its end is marked finished without
			// connecting.
			curPosition = curPosition + comple;
			if( curPosition < endPosition) {
				URLConnection con = url.openConnection();
	            con.setAllowUserInteraction(true);
	            //分段请求网络连接,分段将文件保存到本地.
	            //加入下载位置
	            con.setRequestProperty("Range", "bytes=" + (startPosition + comple) + "-" + endPosition);
	            //设置开始写文件的位置
				RandomAccessFile fos = new RandomAccessFile(file, "rw");
				// Writing begins at the same offset the Range header asks for, so the bytes land
				// in place.
				fos.seek(startPosition + comple);
				BufferedInputStream bis = new BufferedInputStream(con.getInputStream());
	            //开始循环以流的形式读写文件
				while (curPosition <= endPosition && !isStop) {
					int len = bis.read(buf , 0 , BUFFER_SIZE);
					if (len == -1) {
						break;
					}
					fos.write(buf, 0, len);
					curPosition = curPosition + len;
					// Bytes past endPosition are not counted. From 195 with end 200, a 10-byte
					// read moves curPosition to 205 and adds 10 - 5 + 1 = 6, the bytes 195 to 200.
					if (curPosition > endPosition) {
						downloadSize = downloadSize + len - ( curPosition - endPosition) + 1;
					} else {
						downloadSize = downloadSize + len;
					}
				}
				finished = true;
	            bis.close();
				fos.close();
			} else {
				finished = true;
			}
		} catch (Exception e) {
			isStop = true;
		}
	}

	public boolean isStoped() {
		return isStop;
	}
	
	public void setStoped() {
		isStop = true;
	}
	
	public boolean isFinished() {
		return finished;
	}

	public int getDownloadSize() {
		return downloadSize;
	}
}
