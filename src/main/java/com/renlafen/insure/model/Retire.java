/*
 * Bean of eight strings, each with a getter and setter; it shares iscode, psname and sacode with
 * UserInformation and EndowmentInsurance.
 */
package com.renlafen.insure.model;

//退休人员信息实体类
public class Retire {

	private String iscode;
	private String psname;
	/**
	 * Fields named like aac004 keep those names unchanged. Nothing here converts or checks them,
	 * so each getter returns exactly the text its setter received, null included.
	 */
	private String aac004;
	private String aac006;
	private String eae003;
	private String aaf015;
	private String aab004;
	private String sacode;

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
	public String getAac004() {
		return aac004;
	}
	public void setAac004(String aac004) {
		this.aac004 = aac004;
	}
	public String getAac006() {
		return aac006;
	}
	public void setAac006(String aac006) {
		this.aac006 = aac006;
	}
	public String getEae003() {
		return eae003;
	}
	public void setEae003(String eae003) {
		this.eae003 = eae003;
	}
	public String getAaf015() {
		return aaf015;
	}
	public void setAaf015(String aaf015) {
		this.aaf015 = aaf015;
	}
	public String getAab004() {
		return aab004;
	}
	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}
	public String getSacode() {
		return sacode;
	}
	public void setSacode(String sacode) {
		this.sacode = sacode;
	}
}
