/*
 * Holds one pension query row: card number, name, a time, an institution and three pension
 * amounts. All are Strings with plain getters and setters and no validation.
 */
package com.renlafen.insure.model;

public class OldAgeMoneyQuery {
	private String iscode;	//卡号
	private String psname;	//姓名
	private String aae001;	//时间
	private String aab004;	//机构
	private String eae254j;	//基本养老金
	private String eae254z;	//调整基本养老金
	/**
	 * Supplied ready-made rather than computed from eae254j and eae254z. As text, "100.5" and
	 * "100.50" compare unequal even though the amounts match.
	 */
	private String eae254h;	//合计
	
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
	public String getAae001() {
		return aae001;
	}
	public void setAae001(String aae001) {
		this.aae001 = aae001;
	}
	public String getAab004() {
		return aab004;
	}
	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}
	public String getEae254j() {
		return eae254j;
	}
	public void setEae254j(String eae254j) {
		this.eae254j = eae254j;
	}
	public String getEae254z() {
		return eae254z;
	}
	public void setEae254z(String eae254z) {
		this.eae254z = eae254z;
	}
	public String getEae254h() {
		return eae254h;
	}
	public void setEae254h(String eae254h) {
		this.eae254h = eae254h;
	}
	
}
