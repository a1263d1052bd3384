package com.renlafen.insure.model;

/**
 * Holds one employment record as raw strings, and every field reads null until its setter runs.
 */
public class employedCheckIn {
	private String jyrq;//缴至日期
	private String dwmc;//单位名称
	/**
	 * Contract start and end are stored independently, so nothing ensures the start precedes the
	 * end or that either is well formed.
	 */
	private String htkssj;//合同开始时间
	private String htjssj;//合同结束时间
	private String ygxs;//雇员性质
	/**
	 * 缴至日期
	 * @return the jyrq
	 */
	public String getJyrq() {
		return jyrq;
	}
	/**
	 * @param jyrq the jyrq to set
	 * 缴至日期
	 */
	public void setJyrq(String jyrq) {
		this.jyrq = jyrq;
	}
	/**
	 * 单位名称
	 * @return the dwmc
	 */
	public String getDwmc() {
		return dwmc;
	}
	/**
	 * @param dwmc the dwmc to set
	 * 单位名称
	 */
	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}
	/**
	 * 合同开始时间
	 * @return the htkssj
	 */
	public String getHtkssj() {
		return htkssj;
	}
	/**
	 * @param htkssj the htkssj to set
	 * 合同开始时间
	 */
	public void setHtkssj(String htkssj) {
		this.htkssj = htkssj;
	}
	/**
	 * 合同结束时间
	 * @return the htjssj
	 */
	public String getHtjssj() {
		return htjssj;
	}
	/**
	 * @param htjssj the htjssj to set
	 * 合同结束时间
	 */
	public void setHtjssj(String htjssj) {
		this.htjssj = htjssj;
	}
	/**
	 * 雇员性质
	 * @return the ygxs
	 */
	public String getYgxs() {
		return ygxs;
	}
	/**
	 * @param ygxs the ygxs to set
	 * 雇员性质
	 */
	public void setYgxs(String ygxs) {
		this.ygxs = ygxs;
	}
	
}
