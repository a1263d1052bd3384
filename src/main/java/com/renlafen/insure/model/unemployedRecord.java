package com.renlafen.insure.model;

/**
 * Holds one unemployment file record as raw strings. The file number and dates are neither parsed
 * nor checked, and every field reads null until set.
 */
public class unemployedRecord {
	private String dah;//档案号
	private String dajsyy;//档案结束原因
	private String cdrq;//创档日期
	private String ygzdw;//原工作单位
	/**
	 * 档案号
	 * @return the dah
	 */
	public String getDah() {
		return dah;
	}
	/**
	 * @param dah the dah to set
	 * 档案号
	 */
	public void setDah(String dah) {
		this.dah = dah;
	}
	/**
	 * 档案结束原因
	 * @return the dajsyy
	 */
	public String getDajsyy() {
		return dajsyy;
	}
	/**
	 * @param dajsyy the dajsyy to set
	 * 档案结束原因
	 */
	public void setDajsyy(String dajsyy) {
		this.dajsyy = dajsyy;
	}
	/**
	 * 创档日期
	 * @return the cdrq
	 */
	public String getCdrq() {
		return cdrq;
	}
	/**
	 * @param cdrq the cdrq to set
	 * 创档日期
	 */
	public void setCdrq(String cdrq) {
		this.cdrq = cdrq;
	}
	/**
	 * 原工作单位
	 * @return the ygzdw
	 */
	public String getYgzdw() {
		return ygzdw;
	}
	/**
	 * @param ygzdw the ygzdw to set
	 * 原工作单位
	 */
	public void setYgzdw(String ygzdw) {
		this.ygzdw = ygzdw;
	}
	
}
