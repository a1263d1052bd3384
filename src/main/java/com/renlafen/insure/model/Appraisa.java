/*
 * Holds one inpatient evaluation record as eight String fields. Each field has a plain getter and
 * setter with no checks, so it stays null until set and accepts empty or null values unchanged.
 */
package com.renlafen.insure.model;

//住院评价信息实体类
public class Appraisa {
	private String lx;		//类型
	private String td;		//团队
	private String fy;		//费用
	private String hj;		//护理
	private String nr;		//内容
	/**
	 * Kept as a String, so the date format is whatever the caller supplies; nothing here parses or
	 * validates it.
	 */
	private String pjrq;	//评价日期
	private String zp;		//住院总评
	private String xm;		//项目

	public String getPjrq() {
		return pjrq;
	}
	public void setPjrq(String pjrq) {
		this.pjrq = pjrq;
	}
	public String getZp() {
		return zp;
	}
	public void setZp(String zp) {
		this.zp = zp;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getTd() {
		return td;
	}
	public void setTd(String td) {
		this.td = td;
	}
	public String getFy() {
		return fy;
	}
	public void setFy(String fy) {
		this.fy = fy;
	}
	public String getHj() {
		return hj;
	}
	public void setHj(String hj) {
		this.hj = hj;
	}
	public String getNr() {
		return nr;
	}
	public void setNr(String nr) {
		this.nr = nr;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}

}
