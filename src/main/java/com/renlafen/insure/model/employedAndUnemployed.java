/*
 * Three-string bean with a getter and setter for each field; fzrq is kept as text with no date
 * parsing, and every field is null until it is set.
 */
package com.renlafen.insure.model;

//就业失业登记证实体类
public class employedAndUnemployed {

	private String jydjz;
	private String fzjg;
	private String fzrq;

	public String getJydjz() {
		return jydjz;
	}
	public void setJydjz(String jydjz) {
		this.jydjz = jydjz;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getFzrq() {
		return fzrq;
	}
	public void setFzrq(String fzrq) {
		this.fzrq = fzrq;
	}
}
