/*
 * Holds five String values under short field names, with a getter and setter for each and no other
 * logic. Unset fields stay null.
 */
package com.renlafen.insure.model;

public class Busy {
	private String pjdhsj;
	private String zzdhrs;
	private String yjfwrs;
	private String dhzssj;
	private String dhzcsj;
	public String getZzdhrs() {
		return zzdhrs;
	}
	public void setZzdhrs(String zzdhrs) {
		this.zzdhrs = zzdhrs;
	}
	public String getYjfwrs() {
		return yjfwrs;
	}
	public void setYjfwrs(String yjfwrs) {
		this.yjfwrs = yjfwrs;
	}
	public String getPjdhsj() {
		return pjdhsj;
	}
	public void setPjdhsj(String pjdhsj) {
		this.pjdhsj = pjdhsj;
	}
	public String getDhzssj() {
		return dhzssj;
	}
	public void setDhzssj(String dhzssj) {
		this.dhzssj = dhzssj;
	}
	public String getDhzcsj() {
		return dhzcsj;
	}
	public void setDhzcsj(String dhzcsj) {
		this.dhzcsj = dhzcsj;
	}
}
