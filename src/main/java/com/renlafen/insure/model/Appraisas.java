/*
 * Carries one doctor-level evaluation entry: doctor and hospital codes and names, department name
 * and zc. Every field is a String with an unchecked getter and setter, and the class is
 * Serializable so an entry can be handed over as one object.
 */
package com.renlafen.insure.model;

import java.io.Serializable;

//评价详情各类评价实体类
public class Appraisas implements Serializable{
	/**
	 * Java serialization compares this value when reading an object back, so keep it in step if
	 * the field set changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	
	private String doccode;			//医生代码
	private String docname;			//医生姓名
	private String hicode;			//医院代码
	private String hiname;			//医院名称
	private String depname;			//科室名称
	private String zc;
	
	public String getDoccode() {
		return doccode;
	}
	public void setDoccode(String doccode) {
		this.doccode = doccode;
	}
	public String getDocname() {
		return docname;
	}
	public void setDocname(String docname) {
		this.docname = docname;
	}
	public String getHicode() {
		return hicode;
	}
	public void setHicode(String hicode) {
		this.hicode = hicode;
	}
	public String getHiname() {
		return hiname;
	}
	public void setHiname(String hiname) {
		this.hiname = hiname;
	}
	public String getDepname() {
		return depname;
	}
	public void setDepname(String depname) {
		this.depname = depname;
	}
	public String getZc() {
		return zc;
	}
	public void setZc(String zc) {
		this.zc = zc;
	}
}
