/*
 * Holds one pension lookup row: card number, name and account, plus basic, adjusted and total
 * pension amounts. All are Strings with plain getters and setters.
 */
package com.renlafen.insure.model;

//养老金查询
public class OldAgeMoney {
	private String iscode;	// 卡号
	private String psname; // 姓名
	private String aae002;	// 账户
	private String aae019j; // 基本养老
	private String aae019tz; // 调整基本养老
	/**
	 * Stored as given; nothing here checks that it equals aae019j plus aae019tz. Adding those two
	 * needs parsing first.
	 */
	private String aae019h; // 合计养老
	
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
	public String getAae002() {
		return aae002;
	}
	public void setAae002(String aae002) {
		this.aae002 = aae002;
	}
	public String getAae019j() {
		return aae019j;
	}
	public void setAae019j(String aae019j) {
		this.aae019j = aae019j;
	}
	public String getAae019tz() {
		return aae019tz;
	}
	public void setAae019tz(String aae019tz) {
		this.aae019tz = aae019tz;
	}
	public String getAae019h() {
		return aae019h;
	}
	public void setAae019h(String aae019h) {
		this.aae019h = aae019h;
	}

}
