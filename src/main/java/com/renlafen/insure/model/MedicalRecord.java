/*
 * Holds one charge line as four strings. amount, price and psrate stay text, so any total must be
 * worked out by the caller after parsing them, and null fields pass through unchanged.
 */
package com.renlafen.insure.model;

//就诊收费明细实体类
public class MedicalRecord {

	private String amount;
	private String mename;
	private String price;
	private String psrate;

	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getMename() {
		return mename;
	}
	public void setMename(String mename) {
		this.mename = mename;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPsrate() {
		return psrate;
	}
	public void setPsrate(String psrate) {
		this.psrate = psrate;
	}
}
