/*
 * Bean of five strings filled through setters. xskssj, xsjssj and btje are kept as plain text, so
 * any check on a date range or an amount falls to the caller, and unset fields read as null.
 */
package com.renlafen.insure.model;

//提前就业补助金实体类
public class expediteEmployedSubsidize {

	private String btlx;
	private String xskssj;
	private String xsjssj;
	private String btje;
	private String jbjg;

	public void setBtlx(String btlx) {
		this.btlx = btlx;
	}
	public String getXskssj() {
		return xskssj;
	}
	public void setXskssj(String xskssj) {
		this.xskssj = xskssj;
	}
	public String getXsjssj() {
		return xsjssj;
	}
	public void setXsjssj(String xsjssj) {
		this.xsjssj = xsjssj;
	}
	public String getBtje() {
		return btje;
	}
	public void setBtje(String btje) {
		this.btje = btje;
	}
	public String getJbjg() {
		return jbjg;
	}
	public void setJbjg(String jbjg) {
		this.jbjg = jbjg;
	}
}
