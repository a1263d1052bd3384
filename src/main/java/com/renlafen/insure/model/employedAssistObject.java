package com.renlafen.insure.model;

/**
 * Holds one recognition record as raw strings. Fields stay null until set and are never validated.
 */
public class employedAssistObject {
	private String rdjg;
	private String yzdx;
	private String rdsj;
	/**
	 * sfyx is kept as text, so callers must compare its value themselves; there is no boolean
	 * view.
	 */
	private String sfyx;

	/**
	 * 认定机构
	 * 
	 * @return the rdjg
	 */
	public String getRdjg() {
		return rdjg;
	}

	/**
	 * @param rdjg
	 *            the rdjg to set
	 *            认定机构
	 */
	public void setRdjg(String rdjg) {
		this.rdjg = rdjg;
	}

	/**
	 * @return the yzdx
	 */
	public String getYzdx() {
		return yzdx;
	}

	/**
	 * @param yzdx
	 *            the yzdx to set
	 */
	public void setYzdx(String yzdx) {
		this.yzdx = yzdx;
	}

	/**
	 * 认定时间
	 * 
	 * @return the rdsj
	 */
	public String getRdsj() {
		return rdsj;
	}

	/**
	 * @param rdsj
	 *            the rdsj to set
	 *            认定时间
	 */
	public void setRdsj(String rdsj) {
		this.rdsj = rdsj;
	}

	/**
	 * 是否有效
	 * 
	 * @return the sfyx
	 */
	public String getSfyx() {
		return sfyx;
	}

	/**
	 * @param sfyx
	 *            the sfyx to set
	 *            是否有效
	 */
	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}
}
