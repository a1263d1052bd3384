/*
 * Holds one inpatient record for the personal-account query: read and discharge flags, patient and
 * hospital, a breakdown of costs, and the visit, illness and bill identifiers. Every value is a
 * String, including the 0/1 flags and the amounts. The getters and setters neither parse nor check
 * anything, and the class is Serializable so a record can be handed over as one object.
 */
package com.renlafen.insure.model;

import java.io.Serializable;

//住院个人账户查询
public class HealthQuery implements Serializable {

	/**
	 * Serialization compares this value when reading a stored instance back, so change it if the
	 * field set changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Compared as text: a check such as "1".equals(getRead()) works, while a null value counts as
	 * neither state.
	 */
	private String read;	//可读状态		0：不可读		1：可读
	private String iscode;	// 卡号
	private String psname;	//姓名
	/**
	 * Like read, this is a String. "0" and "1" are the only states named, so any other value, or
	 * null, falls outside both cases.
	 */
	private String cuflag;	//住院情况		0：住院中		1：已出院
	private String hiname;	//医院名称
	/**
	 * Not derived here from the other fee fields. A caller totalling them must parse each one and
	 * treat null separately.
	 */
	private String sumfd;	//合计费用
	private String mdfd;	//统筹基金支出费用
	private String bxfd;	//报销支出费用
	private String simdfd;	//医疗救助支出费用
	private String sihpfd;	//大病救助费用
	private String pscyacfd;//在院工伤个人先付费用
	private String pslyacfd;//离院工伤个人自负费用
	private String ofhpfd;	//住院个人自付费用
	private String pspyfd;	//个人自负
	private String opdate;	//住院日期
	private String mdseno;	//就诊编号
	private String illname;	//疾病名称
	private String ybillcode;//医保账单号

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

	public String getCuflag() {
		return cuflag;
	}

	public void setCuflag(String cuflag) {
		this.cuflag = cuflag;
	}

	public String getHiname() {
		return hiname;
	}

	public void setHiname(String hiname) {
		this.hiname = hiname;
	}

	public String getSumfd() {
		return sumfd;
	}

	public void setSumfd(String sumfd) {
		this.sumfd = sumfd;
	}

	public String getMdfd() {
		return mdfd;
	}

	public void setMdfd(String mdfd) {
		this.mdfd = mdfd;
	}

	public String getBxfd() {
		return bxfd;
	}

	public void setBxfd(String bxfd) {
		this.bxfd = bxfd;
	}

	public String getSimdfd() {
		return simdfd;
	}

	public void setSimdfd(String simdfd) {
		this.simdfd = simdfd;
	}

	public String getSihpfd() {
		return sihpfd;
	}

	public void setSihpfd(String sihpfd) {
		this.sihpfd = sihpfd;
	}

	public String getPscyacfd() {
		return pscyacfd;
	}

	public void setPscyacfd(String pscyacfd) {
		this.pscyacfd = pscyacfd;
	}

	public String getPslyacfd() {
		return pslyacfd;
	}

	public void setPslyacfd(String pslyacfd) {
		this.pslyacfd = pslyacfd;
	}

	public String getOfhpfd() {
		return ofhpfd;
	}

	public void setOfhpfd(String ofhpfd) {
		this.ofhpfd = ofhpfd;
	}

	public String getPspyfd() {
		return pspyfd;
	}

	public void setPspyfd(String pspyfd) {
		this.pspyfd = pspyfd;
	}

	public String getOpdate() {
		return opdate;
	}

	public void setOpdate(String opdate) {
		this.opdate = opdate;
	}

	public String getMdseno() {
		return mdseno;
	}

	public void setMdseno(String mdseno) {
		this.mdseno = mdseno;
	}

	public String getIllname() {
		return illname;
	}

	public void setIllname(String illname) {
		this.illname = illname;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public String getYbillcode() {
		return ybillcode;
	}

	public void setYbillcode(String ybillcode) {
		this.ybillcode = ybillcode;
	}
}
