/*
 * Mutable bean of fourteen strings for one record, each with a plain getter and setter and no
 * validation. Every value, including any that looks numeric, is kept as text, so a caller doing
 * arithmetic must parse it and handle null or non-numeric input itself. Its iscode, psname,
 * cpname, ysym, acym, arcpfd and arpsfd fields match the seven that make up
 * HomeHealthInsurancePay.
 */
package com.renlafen.insure.model;

//缴费明细实体类
public class EndowmentInsurance {

	/**
	 * Every field starts null and stays so until its setter runs; getters return the stored
	 * reference unchanged.
	 */
	private String iscode;
	private String psname;
	private String ysym;
	private String acym;
	private String ftym;
	private String rewage;
	private String arcpfd;
	private String arpsfd;
	private String arfd05;
	private String arfd07;
	private String cpname;
	private String sacode;
	private String ftflag;
	private String reflag;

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
	public String getFtym() {
		return ftym;
	}
	public void setFtym(String ftym) {
		this.ftym = ftym;
	}
	public String getRewage() {
		return rewage;
	}
	public void setRewage(String rewage) {
		this.rewage = rewage;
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
	public String getArfd05() {
		return arfd05;
	}
	public void setArfd05(String arfd05) {
		this.arfd05 = arfd05;
	}
	public String getArfd07() {
		return arfd07;
	}
	public void setArfd07(String arfd07) {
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
	/**
	 * The two flag fields are free text too; no set of allowed values is enforced here.
	 */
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
