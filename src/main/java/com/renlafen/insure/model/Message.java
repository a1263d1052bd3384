/*
 * Holds one pushed message entry: id, send time, title and a readable flag. All four are Strings,
 * and the class is Serializable so an entry can travel as one object.
 */
package com.renlafen.insure.model;

import java.io.Serializable;

// 消息表
public class Message implements Serializable{
	private static final long serialVersionUID = 1L;
	private String rcode;	//推送ID
	private String sddate;	//消息发送时间
	private String rtitle;	//信息内容标题
	/**
	 * Kept as text, so callers test it by string comparison; null stays null.
	 */
	private String svalid;	//是否可读

	public String getRcode() {
		return rcode;
	}
	public void setRcode(String rcode) {
		this.rcode = rcode;
	}
	public String getSddate() {
		return sddate;
	}
	public void setSddate(String sddate) {
		this.sddate = sddate;
	}
	public String getRtitle() {
		return rtitle;
	}
	public void setRtitle(String rtitle) {
		this.rtitle = rtitle;
	}
	public String getSvalid() {
		return svalid;
	}
	public void setSvalid(String svalid) {
		this.svalid = svalid;
	}

}
