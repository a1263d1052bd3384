/*
 * Holds one payment method option: its code, title and quick-lookup key. All three are Strings
 * with plain getters and setters.
 */
package com.renlafen.insure.model;

//缴费方式实体类
public class PayWay {
	private String rcode;	//付款方式编号
	private String rtitle;	//付款方式编标题
	private String rkey;	//付款方式快速查询代码
	
	public String getRcode() {
		return rcode;
	}
	public void setRcode(String rcode) {
		this.rcode = rcode;
	}
	public String getRtitle() {
		return rtitle;
	}
	public void setRtitle(String rtitle) {
		this.rtitle = rtitle;
	}
	public String getRkey() {
		return rkey;
	}
	public void setRkey(String rkey) {
		this.rkey = rkey;
	}

}
