/*
 * Holds one drug row of the insurance catalogue. It has the same eleven table columns and query
 * row number rn as CureProject, all Strings behind plain getters and setters. It implements
 * Serializable, so instances can go through Java serialization, which CureProject does not allow.
 */
package com.renlafen.insure.model;

import java.io.Serializable;

/**
 * 医保目录药品表
 */
// 药物信息实体类，实现了Serializable
public class Drug implements Serializable {

	/**
	 * Serialization checks this value when reading an instance back. Keep it in step with
	 * incompatible changes to the field set.
	 */
	private static final long serialVersionUID = 1L;
	private String mecode; // 项目编码
	private String mename; // 项目名称
	private String ltnname; // 拼音
	private String cutype; // 项目类型
	private String meshape; // 形态
	private String metype; // 类型
	/**
	 * The payment ratios are text exactly as received, so parse them before computing a share. For
	 * example, "0.9" must become 0.9 before it can be multiplied by a cost.
	 */
	private String curate; // 统筹支付比例篇
	private String psrate; // 公务员补充比例篇
	private String txpsrate; // 其他
	private String lxpsrate; // 离休人员补充比例篇
	private String limflag; // 限制标记
	// 以上为表结构
	// 以下为查询时返回的字段
	private String rn; // 行数

	public String getMecode() {
		return mecode;
	}

	public void setMecode(String mecode) {
		this.mecode = mecode;
	}

	public String getMename() {
		return mename;
	}

	public void setMename(String mename) {
		this.mename = mename;
	}

	public String getLtnname() {
		return ltnname;
	}

	public void setLtnname(String ltnname) {
		this.ltnname = ltnname;
	}

	public String getCutype() {
		return cutype;
	}

	public void setCutype(String cutype) {
		this.cutype = cutype;
	}

	public String getMeshape() {
		return meshape;
	}

	public void setMeshape(String meshape) {
		this.meshape = meshape;
	}

	public String getMetype() {
		return metype;
	}

	public void setMetype(String metype) {
		this.metype = metype;
	}

	public String getCurate() {
		return curate;
	}

	public void setCurate(String curate) {
		this.curate = curate;
	}

	public String getPsrate() {
		return psrate;
	}

	public void setPsrate(String psrate) {
		this.psrate = psrate;
	}

	public String getTxpsrate() {
		return txpsrate;
	}

	public void setTxpsrate(String txpsrate) {
		this.txpsrate = txpsrate;
	}

	public String getLxpsrate() {
		return lxpsrate;
	}

	public void setLxpsrate(String lxpsrate) {
		this.lxpsrate = lxpsrate;
	}

	public String getLimflag() {
		return limflag;
	}

	public void setLimflag(String limflag) {
		this.limflag = limflag;
	}

	public String getRn() {
		return rn;
	}

	public void setRn(String rn) {
		this.rn = rn;
	}

}
