/*
 * Holds one detail record as six strings with matching getters and setters. It differs from
 * Dynamic by carrying xwnr instead of nrgy and rn, and it is not Serializable, so it cannot be
 * passed as a Serializable extra.
 */
package com.renlafen.insure.model;

//新闻详情实体类
public class DynamicDetail {

	private String xwid;
	private String fbrq;
	private String ly;
	private String xwnr;
	private String xwbt;
	private String zz;

	public String getXwid() {
		return xwid;
	}
	public void setXwid(String xwid) {
		this.xwid = xwid;
	}
	public String getFbrq() {
		return fbrq;
	}
	public void setFbrq(String fbrq) {
		this.fbrq = fbrq;
	}
	public String getLy() {
		return ly;
	}
	public void setLy(String ly) {
		this.ly = ly;
	}
	public String getXwnr() {
		return xwnr;
	}
	public void setXwnr(String xwnr) {
		this.xwnr = xwnr;
	}
	public String getXwbt() {
		return xwbt;
	}
	public void setXwbt(String xwbt) {
		this.xwbt = xwbt;
	}
	public String getZz() {
		return zz;
	}
	public void setZz(String zz) {
		this.zz = zz;
	}
}
