/*
 * Seven-string bean whose fields are a subset of EndowmentInsurance's, with the same names and
 * accessors, so the same values can be read from either class.
 */
package com.renlafen.insure.model;

//医保缴费实体类
public class HomeHealthInsurancePay {

	/**
	 * There are no constructor arguments: fields are null until set, and setters accept null or
	 * empty text without checks.
	 */
	private String iscode;
	private String psname;
	private String cpname;
	private String ysym;
	private String acym;
	private String arcpfd;
	private String arpsfd;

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
	public String getCpname() {
		return cpname;
	}
	public void setCpname(String cpname) {
		this.cpname = cpname;
	}
	public String getYsym() {
		return ysym;
	}
	public void setYsym(String ysym) {
		this.ysym = ysym;
	}
	public String getAcym() {
		return acym;
	}
	public void setAcym(String acym) {
		this.acym = acym;
	}
	public String getArcpfd() {
		return arcpfd;
	}
	public void setArcpfd(String arcpfd) {
		this.arcpfd = arcpfd;
	}
	public String getArpsfd() {
		return arpsfd;
	}
	public void setArpsfd(String arpsfd) {
		this.arpsfd = arpsfd;
	}
}
