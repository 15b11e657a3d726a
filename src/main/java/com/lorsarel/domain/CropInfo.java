/*
 * Carries one picture for upload, a File and the phCnt string, and implements Serializable so it
 * can be passed on as a serialized object.
 */
package com.lorsarel.domain;

import java.io.File;
import java.io.Serializable;

/**上传所需要的图片信息
 */
public class CropInfo implements Serializable {

	/**
	 * Keep this value fixed: changing it makes earlier serialized CropInfo data fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1651841088530716528L;
	private File file;
	private String phCnt;
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getPhCnt() {
		return phCnt;
	}
	public void setPhCnt(String phCnt) {
		this.phCnt = phCnt;
	}
	
	
}
