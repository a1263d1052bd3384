package com.renlafen.insure.model;

/**
 * Holds one unemployment registration as raw strings. All fields start null, and nothing checks
 * the registration date's format.
 */
public class unemployedCheckIn {
	private String sydjrq;
	private String sylb;
	private String syyy;
	private String ydwmcj;
	
	/**
	 * 失业登记日期
	 * @return the sydjrq
	 */
	public String getSydjrq() {
		return sydjrq;
	}
	/**
	 * @param sydjrq the sydjrq to set
	 * 失业登记日期
	 */
	public void setSydjrq(String sydjrq) {
		this.sydjrq = sydjrq;
	}
	/**
	 * 失业原因
	 * @return the syyy
	 */
	public String getSyyy() {
		return syyy;
	}
	/**
	 * @param syyy the syyy to set
	 * 失业原因
	 */
	public void setSyyy(String syyy) {
		this.syyy = syyy;
	}
	/**
	 * 原单位名称及简介
	 * @return the ydwmcj
	 */
	public String getYdwmcj() {
		return ydwmcj;
	}
	/**
	 * @param ydwmcj the ydwmcj to set
	 * 原单位名称及简介
	 */
	public void setYdwmcj(String ydwmcj) {
		this.ydwmcj = ydwmcj;
	}
	/**
	 * 失业类别
	 * @return the sylb
	 */
	public String getSylb() {
		return sylb;
	}
	/**
	 * @param sylb the sylb to set
	 * 失业类别
	 */
	public void setSylb(String sylb) {
		this.sylb = sylb;
	}

}
