package com.renlafen.insure.model;

/**
 * Holds unemployment benefit status as raw strings; no field is parsed or validated here.
 */
public class unemployedInsurance {
	private String xszt;//享受状态
	private String syys;
	/**
	 * The two enjoyed-month counts are kept separately and never combined, so any total must be
	 * computed by the caller.
	 */
	private String yxsys1;//已享受月数1
	private String yxsys2;//已享受月数2
	/**
	 * Start and end year-months are independent strings, and their order is not enforced.
	 */
	private String xsjsny;//享受结束年月
	private String xsksny;//享受开始年月
	
	/**
	 * 享受开始年月
	 * @return the xsksny
	 */
	public String getXsksny() {
		return xsksny;
	}
	/**
	 * @param xsksny the xsksny to set
	 * 享受开始年月
	 */
	public void setXsksny(String xsksny) {
		this.xsksny = xsksny;
	}
	/**
	 * 享受结束年月
	 * @return the xsjsny
	 */
	public String getXsjsny() {
		return xsjsny;
	}
	/**
	 * @param xsjsny the xsjsny to set
	 * 享受结束年月
	 */
	public void setXsjsny(String xsjsny) {
		this.xsjsny = xsjsny;
	}
	/**
	 * 已享受月数1
	 * @return the yxsys1
	 */
	public String getYxsys1() {
		return yxsys1;
	}
	/**
	 * @param yxsys1 the yxsys1 to set
	 * 已享受月数1
	 */
	public void setYxsys1(String yxsys1) {
		this.yxsys1 = yxsys1;
	}
	/**
	 * 已享受月数2
	 * @return the yxsys2
	 */
	public String getYxsys2() {
		return yxsys2;
	}
	/**
	 * @param yxsys2 the yxsys2 to set
	 * 已享受月数2
	 */
	public void setYxsys2(String yxsys2) {
		this.yxsys2 = yxsys2;
	}
	/**
	 * @return the syys
	 */
	public String getSyys() {
		return syys;
	}
	/**
	 * @param syys the syys to set
	 */
	public void setSyys(String syys) {
		this.syys = syys;
	}
	/**
	 * 享受状态
	 * @return the xszt
	 */
	public String getXszt() {
		return xszt;
	}
	/**
	 * @param xszt the xszt to set
	 * 享受状态
	 */
	public void setXszt(String xszt) {
		this.xszt = xszt;
	}
}
