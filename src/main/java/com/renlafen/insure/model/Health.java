/*
 * Holds one personal-account query row: card number, name, employer name and code, status and
 * insurance type, followed by six cost fields. Every field is a String with an unchecked getter
 * and setter. User declares the same twelve fields under the same names, so values can be copied
 * field by field between the two classes.
 */
package com.renlafen.insure.model;

/**
 * 个人帐户费用查询表
 */
// 个人账户信息实体类
public class Health {
	private String iscode; // 卡号
	private String psname; // 姓名
	private String cpname; // 单位名称
	private String sacode; // 单位编码
	private String pstype; // 身份
	private String mdtype; // 医保类型
	/**
	 * Cost values arrive as text. A caller adding them must parse each one and decide what a null
	 * or empty field counts as.
	 */
	private String cyfd; // 在院自理自负
	private String cyaclffd; // 在院工伤自负
	private String psacfdxj; // 个人工伤自负个人先付
	private String cyacfdxj; // 在院工伤个人先付
	private String psacfd; // 个人工伤自负
	private String psmdmz; // 门慈
	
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
	public String getSacode() {
		return sacode;
	}
	public void setSacode(String sacode) {
		this.sacode = sacode;
	}
	public String getPstype() {
		return pstype;
	}
	public void setPstype(String pstype) {
		this.pstype = pstype;
	}
	public String getMdtype() {
		return mdtype;
	}
	public void setMdtype(String mdtype) {
		this.mdtype = mdtype;
	}
	public String getCyfd() {
		return cyfd;
	}
	public void setCyfd(String cyfd) {
		this.cyfd = cyfd;
	}
	public String getCyaclffd() {
		return cyaclffd;
	}
	public void setCyaclffd(String cyaclffd) {
		this.cyaclffd = cyaclffd;
	}
	public String getPsacfdxj() {
		return psacfdxj;
	}
	public void setPsacfdxj(String psacfdxj) {
		this.psacfdxj = psacfdxj;
	}
	public String getCyacfdxj() {
		return cyacfdxj;
	}
	public void setCyacfdxj(String cyacfdxj) {
		this.cyacfdxj = cyacfdxj;
	}
	public String getPsacfd() {
		return psacfd;
	}
	public void setPsacfd(String psacfd) {
		this.psacfd = psacfd;
	}
	public String getPsmdmz() {
		return psmdmz;
	}
	public void setPsmdmz(String psmdmz) {
		this.psmdmz = psmdmz;
	}

}
