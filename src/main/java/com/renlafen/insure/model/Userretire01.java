/*
 * Holds one retiree's pension record: contribution years, name, type code, monthly amount,
 * retirement and work dates, and accumulated and paid-out amounts. All are Strings with plain
 * getters and setters, so dates and amounts keep whatever format the source used.
 */
package com.renlafen.insure.model;

//退休人员养老基金实体类
public class Userretire01 {
	/**
	 * A String, so a year count like "9" sorts after "30" in text order; parse it before
	 * comparing.
	 */
	private String totyears;		//缴费总年数
	private String rtname;			//退休人员名称
	private String mdtype;			//人员类型编号
	private String pymount;			//退休人员月金额
	private String rtdate;			//退休时间
	private String wkdate;			//工作时间
	private String ylarfd;			//城镇基本养老累计
	private String btpyfd;			//营业补贴发放
	private String ylpyfd;			//城镇基本养老发放
	/**
	 * Not computed here from btpyfd and ylpyfd; it is stored as supplied.
	 */
	private String sumpyfd;			//合计发放
	
	public String getWkdate() {
		return wkdate;
	}
	public void setWkdate(String wkdate) {
		this.wkdate = wkdate;
	}
	public String getRtdate() {
		return rtdate;
	}
	public void setRtdate(String rtdate) {
		this.rtdate = rtdate;
	}
	public String getTotyears() {
		return totyears;
	}
	public void setTotyears(String totyears) {
		this.totyears = totyears;
	}
	public String getRtname() {
		return rtname;
	}
	public void setRtname(String rtname) {
		this.rtname = rtname;
	}
	public String getMdtype() {
		return mdtype;
	}
	public void setMdtype(String mdtype) {
		this.mdtype = mdtype;
	}
	public String getPymount() {
		return pymount;
	}
	public void setPymount(String pymount) {
		this.pymount = pymount;
	}
	public String getYlarfd() {
		return ylarfd;
	}
	public void setYlarfd(String ylarfd) {
		this.ylarfd = ylarfd;
	}
	public String getBtpyfd() {
		return btpyfd;
	}
	public void setBtpyfd(String btpyfd) {
		this.btpyfd = btpyfd;
	}
	public String getYlpyfd() {
		return ylpyfd;
	}
	public void setYlpyfd(String ylpyfd) {
		this.ylpyfd = ylpyfd;
	}
	public String getSumpyfd() {
		return sumpyfd;
	}
	public void setSumpyfd(String sumpyfd) {
		this.sumpyfd = sumpyfd;
	}
	
}
