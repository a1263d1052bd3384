/*
 * Mutable bean holding nineteen strings for one person, each with a getter and setter and no
 * checks. It shares iscode, psname, cpname and sacode with EndowmentInsurance. Unlike Dynamic and
 * ShowMap it is not Serializable, so it cannot be put in an Intent as a Serializable extra.
 */
package com.renlafen.insure.model;

//参保人信息实体类
public class UserInformation {

	private String iscode;
	private String psname;
	/**
	 * bdate is plain text; no date format is parsed or enforced, so comparing dates or working out
	 * an age needs the caller to parse it first.
	 */
	private String bdate;
	/**
	 * tel and mtel are separate fields and neither is validated; either can be null or empty.
	 */
	private String tel;
	private String mtel;
	private String zip;
	private String address;
	private String cpname;
	private String rylb;
	private String psstatus;
	private String sacode;
	/**
	 * The fields from ylbs to zdyl are strings, not booleans, so a caller testing them must
	 * compare text and handle null.
	 */
	private String ylbs;
	private String ybbs;
	private String gsbs;
	private String ngsybs;
	private String sybs;
	private String jmyb;
	private String jmyl;
	private String zdyl;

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
	public String getBdate() {
		return bdate;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getMtel() {
		return mtel;
	}
	public void setMtel(String mtel) {
		this.mtel = mtel;
	}
	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCpname() {
		return cpname;
	}
	public void setCpname(String cpname) {
		this.cpname = cpname;
	}
	public String getRylb() {
		return rylb;
	}
	public void setRylb(String rylb) {
		this.rylb = rylb;
	}
	public String getPsstatus() {
		return psstatus;
	}
	public void setPsstatus(String psstatus) {
		this.psstatus = psstatus;
	}
	public String getSacode() {
		return sacode;
	}
	public void setSacode(String sacode) {
		this.sacode = sacode;
	}
	public String getYlbs() {
		return ylbs;
	}
	public void setYlbs(String ylbs) {
		this.ylbs = ylbs;
	}
	public String getYbbs() {
		return ybbs;
	}
	public void setYbbs(String ybbs) {
		this.ybbs = ybbs;
	}
	public String getGsbs() {
		return gsbs;
	}
	public void setGsbs(String gsbs) {
		this.gsbs = gsbs;
	}
	public String getNgsybs() {
		return ngsybs;
	}
	public void setNgsybs(String ngsybs) {
		this.ngsybs = ngsybs;
	}
	public String getSybs() {
		return sybs;
	}
	public void setSybs(String sybs) {
		this.sybs = sybs;
	}
	public String getJmyb() {
		return jmyb;
	}
	public void setJmyb(String jmyb) {
		this.jmyb = jmyb;
	}
	public String getJmyl() {
		return jmyl;
	}
	public void setJmyl(String jmyl) {
		this.jmyl = jmyl;
	}
	public String getZdyl() {
		return zdyl;
	}
	public void setZdyl(String zdyl) {
		this.zdyl = zdyl;
	}
}
