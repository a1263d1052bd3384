/*
 * Holds one row of costs borne by the insured person: card number, name, admission date and five
 * amount fields. Each is a String with a plain getter and setter.
 */
package com.renlafen.insure.model;

//个人承担费用实体类
public class Bear {
	private String iscode;	//医保卡号
	private String psname;	//姓名
	private String opdate;	//住院日期
	private String fbcode;	//自费(部分)
	private String fbsub;	//自理
	private String mesub;	//自付
	private String bxje;	//保险金额
	/**
	 * Stored as supplied; nothing here checks that it matches the other amounts. Any sum needs
	 * parsing by the caller first.
	 */
	private String hj;		//合计
	
	public String getIscode() {
		return iscode;
	}
	public void setIscode(String iscode) {
		this.iscode = iscode;
	}
	public String getPsname() {
		return psname;
	}
	public void setPsname(String psname) {
		this.psname = psname;
	}
	public String getOpdate() {
		return opdate;
	}
	public void setOpdate(String opdate) {
		this.opdate = opdate;
	}
	public String getFbcode() {
		return fbcode;
	}
	public void setFbcode(String fbcode) {
		this.fbcode = fbcode;
	}
	public String getFbsub() {
		return fbsub;
	}
	public void setFbsub(String fbsub) {
		this.fbsub = fbsub;
	}
	public String getMesub() {
		return mesub;
	}
	public void setMesub(String mesub) {
		this.mesub = mesub;
	}
	public String getBxje() {
		return bxje;
	}
	public void setBxje(String bxje) {
		this.bxje = bxje;
	}
	public String getHj() {
		return hj;
	}
	public void setHj(String hj) {
		this.hj = hj;
	}
}
