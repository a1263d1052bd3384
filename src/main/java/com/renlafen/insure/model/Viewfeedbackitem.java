package com.renlafen.insure.model;

import java.io.Serializable;

/**
 * Serializable holder for one doctor's feedback summary. Every field is a String as received, so
 * scores and counts are never parsed or range-checked here.
 */
public class Viewfeedbackitem implements Serializable{


	/**
	 * A fixed version id keeps serialized instances readable across builds as long as field
	 * changes stay compatible; changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String yscc;
	private String docname;//医生
	private String pbsj;//排班时间
	private String hiname;//医院
	private String depname;//科室
	private String zc;//职称
	/**
	 * The score, the three counts and the rate are stored independently, and nothing checks that
	 * they agree with one another.
	 */
	private String zhpf;//综合评分
	private String hps;//好评数
	private String zps;//中评数
	private String cps;//差评数
	private String hpl;//好评率
	private String txurl;//头像
	/**
	 * @return the yscc
	 */
	public String getYscc() {
		return yscc;
	}
	/**
	 * @param yscc the yscc to set
	 */
	public void setYscc(String yscc) {
		this.yscc = yscc;
	}
	/**
	 * 医生
	 * @return the docname
	 */
	public String getDocname() {
		return docname;
	}
	/**
	 * @param docname the docname to set
	 * 医生
	 */
	public void setDocname(String docname) {
		this.docname = docname;
	}
	/**
	 * 排班时间
	 * @return the pbsj
	 */
	public String getPbsj() {
		return pbsj;
	}
	/**
	 * @param pbsj the pbsj to set
	 * 排班时间
	 */
	public void setPbsj(String pbsj) {
		this.pbsj = pbsj;
	}
	/**
	 * 医院
	 * @return the hiname
	 */
	public String getHiname() {
		return hiname;
	}
	/**
	 * @param hiname the hiname to set
	 * 医院
	 */
	public void setHiname(String hiname) {
		this.hiname = hiname;
	}
	/**
	 * 科室
	 * @return the depname
	 */
	public String getDepname() {
		return depname;
	}
	/**
	 * @param depname the depname to set
	 * 科室
	 */
	public void setDepname(String depname) {
		this.depname = depname;
	}
	/**
	 * 职称
	 * @return the zc
	 */
	public String getZc() {
		return zc;
	}
	/**
	 * @param zc the zc to set
	 * 职称
	 */
	public void setZc(String zc) {
		this.zc = zc;
	}
	/**
	 * 综合评分
	 * @return the zhpf
	 */
	public String getZhpf() {
		return zhpf;
	}
	/**
	 * @param zhpf the zhpf to set
	 * 综合评分
	 */
	public void setZhpf(String zhpf) {
		this.zhpf = zhpf;
	}
	/**
	 * 好评数
	 * @return the hps
	 */
	public String getHps() {
		return hps;
	}
	/**
	 * @param hps the hps to set
	 * 好评数
	 */
	public void setHps(String hps) {
		this.hps = hps;
	}
	/**
	 * 中评数
	 * @return the zps
	 */
	public String getZps() {
		return zps;
	}
	/**
	 * @param zps the zps to set
	 * 中评数
	 */
	public void setZps(String zps) {
		this.zps = zps;
	}
	/**
	 * 差评数
	 * @return the cps
	 */
	public String getCps() {
		return cps;
	}
	/**
	 * @param cps the cps to set
	 * 差评数
	 */
	public void setCps(String cps) {
		this.cps = cps;
	}
	/**
	 * 好评率
	 * @return the hpl
	 */
	public String getHpl() {
		return hpl;
	}
	/**
	 * @param hpl the hpl to set
	 * 好评率
	 */
	public void setHpl(String hpl) {
		this.hpl = hpl;
	}

	/**
	 * @return the txurl
	 */
	public String getTxurl() {
		return txurl;
	}

	/**
	 * @param txurl
	 *            the txurl to set
	 */
	public void setTxurl(String txurl) {
		this.txurl = txurl;
	}
	
}
