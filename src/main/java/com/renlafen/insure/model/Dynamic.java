/*
 * Holds one list entry as seven strings filled through setters, with no checks or conversion. It
 * is Serializable, so whole instances can be put in an Intent or Bundle.
 */
package com.renlafen.insure.model;

import java.io.Serializable;

//新闻列表实体类
public class Dynamic implements Serializable {

	/**
	 * A fixed id lets serialized instances still load after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String xwid;
	private String fbrq;
	private String ly;
	private String nrgy;
	private String rn;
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
	public String getNrgy() {
		return nrgy;
	}
	public void setNrgy(String nrgy) {
		this.nrgy = nrgy;
	}
	public void setRn(String rn) {
		this.rn = rn;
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
