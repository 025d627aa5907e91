package com.meltevia.integrate.net;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads bytes startOffset..endOffset of one URL into the same offsets of a shared file.
 * rangeOffset is the byte count already saved by an earlier run.
 */
public class DownloadSegmentThread extends Thread {
	private URL url;
	private File file;
	private int currentOffset;
	private int startOffset;
	private int endOffset;
	private int rangeOffset;
	private volatile boolean finished = false;
	private volatile int downloaded = 0;
	private volatile boolean cancelled = false;
	
	public DownloadSegmentThread(URL url,File file,int start,int end, int rangeOffset){
		this.url = url;
		this.file = file;
		this.startOffset = start;
		this.currentOffset = start;
		this.endOffset = end;
		this.rangeOffset = rangeOffset;
		// Counting starts at the resumed bytes, so totals include earlier runs.
		this.downloaded = rangeOffset;
	}
	
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void cancel(){
		this.cancelled = true;
	}
	
	public boolean isFinished(){
		return finished;
	}
	
	public int getDownloaded() {
		return downloaded;
	}

	public void run(){
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		byte[] buf = new byte[1024];
		URLConnection conn = null;
		try {
			currentOffset += rangeOffset;	//resume breakpoint
			if(currentOffset < endOffset){
				conn = url.openConnection();
				conn.setAllowUserInteraction(true);
				//set the startOffset and endOffset to open Http Range,then you can fetch the segment by the rangeFrom and rangeEnd on the Server side.
				conn.setRequestProperty("Range", "bytes="+(startOffset+rangeOffset)+"-"+endOffset);//handle breakpoint resumed
				
				fos = new RandomAccessFile(this.file,"rw");
				// The write position matches the Range start, so segments can share one file.
				fos.seek(startOffset+rangeOffset);
				
				bis = new BufferedInputStream(conn.getInputStream());
				
				while(currentOffset <= endOffset && !cancelled ){ //download loop,ends when finished or cancelled
					int len = bis.read(buf, 0, 1024);
					if(len == -1){ //Reached EOF
						break;
					} else {
						fos.write(buf, 0, len);
						currentOffset += len;
						// Example: endOffset 1000, currentOffset 990, len 20 gives 1010. That
						// counts 20-10+1 = 11 bytes, 990..1000 inclusive.
						if(currentOffset > endOffset){	//read past the end of this segment
							downloaded += len - (currentOffset - endOffset) + 1;	//compensation for 1 byte
						}else{
							downloaded += len;
						}
					}
				}
				// Also set when the loop ends on EOF or cancel, not only when endOffset is passed.
				finished = true;
				bis.close();
				fos.close();
			}else{	//segment already downloaded
				finished = true;
			}
		} catch (Exception e) {
			// Any failure marks the segment cancelled, which DownloadTask treats as a failed
			// download.
			cancelled = true;
		}
	
	}
}
