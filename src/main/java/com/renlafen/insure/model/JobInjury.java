/*
 * Bean of four strings, each with a getter and setter; opdate and hj are stored exactly as given,
 * with no date or number parsing, so any format rules belong to the caller.
 */
package com.renlafen.insure.model;

//工伤记录实体类
public class JobInjury {

	private String iscode;
	private String psname;
	private String opdate;
	private String hj;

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
	public String getHj() {
		return hj;
	}
	public void setHj(String hj) {
		this.hj = hj;
	}
}
