/*
 * Holds one contribution record: card number and name, month counts and the wage base as longs,
 * four contribution amounts as floats, and employer name, code and two flags as Strings. The
 * numeric fields are primitives, so an unset one reads as 0 rather than null, and a missing value
 * cannot be told apart from a real zero.
 */
package com.renlafen.insure.model;

//缴费数据实体类
public class Paymentdetail {
	private String iscode;	//卡号
	private String psname;	//姓名
	private long ysym;	//养生累计月数
	private long acym;	//实缴
	private long ftym;	//返贴
	private long rewage;//缴费基数
	/**
	 * A float holds about seven significant digits, so 12345.67 is stored as 12345.669921875. Sums
	 * of many amounts can drift by cents; add them in double or BigDecimal where exactness
	 * matters.
	 */
	private float arcpfd;	//基本医疗
	private float arpsfd;		//公务员补充
	private float arfd05;		//离休人员补充
	private float arfd07;		//大病
	private String cpname;	//单位名称
	private String sacode;	//单位编号
	/**
	 * Compared as text; only "1" and "0" are named, so any other value matches neither case.
	 */
	private String ftflag; //是否返贴	1：返贴	0：未返贴
	private String reflag; //中次是否更换单位
	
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
	public long getYsym() {
		return ysym;
	}
	public void setYsym(long ysym) {
		this.ysym = ysym;
	}
	public long getAcym() {
		return acym;
	}
	public void setAcym(long acym) {
		this.acym = acym;
	}
	public long getFtym() {
		return ftym;
	}
	public void setFtym(long ftym) {
		this.ftym = ftym;
	}
	public long getRewage() {
		return rewage;
	}
	public void setRewage(long rewage) {
		this.rewage = rewage;
	}
	public float getArcpfd() {
		return arcpfd;
	}
	public void setArcpfd(float arcpfd) {
		this.arcpfd = arcpfd;
	}
	public float getArpsfd() {
		return arpsfd;
	}
	public void setArpsfd(float arpsfd) {
		this.arpsfd = arpsfd;
	}
	public float getArfd05() {
		return arfd05;
	}
	public void setArfd05(float arfd05) {
		this.arfd05 = arfd05;
	}
	public float getArfd07() {
		return arfd07;
	}
	public void setArfd07(float arfd07) {
		this.arfd07 = arfd07;
	}
	public String getCpname() {
		return cpname;
	}
	public void setCpname(String cpname) {
		this.cpname = cpname;
	}
	public String getSacode() {
		return sacode;
	}
	public void setSacode(String sacode) {
		this.sacode = sacode;
	}
	public String getFtflag() {
		return ftflag;
	}
	public void setFtflag(String ftflag) {
		this.ftflag = ftflag;
	}
	public String getReflag() {
		return reflag;
	}
	public void setReflag(String reflag) {
		this.reflag = reflag;
	}

}
