/*
 * Describes one institution for both the list and the map: MapAdapter shows hiname and addr, and
 * MapShowActivity builds a geo URI from weidu, jingdu and hiname. It is Serializable so that a
 * List of them can be sent as the mapList extra.
 */
package com.renlafen.insure.model;

import java.io.Serializable;

//地图位置实体类
public class ShowMap implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hiname;
	private String addr;
	/**
	 * Boxed Double rather than double, so a coordinate can be null, which a primitive could not
	 * hold.
	 */
	private Double jingdu;
	private Double weidu;
	private String yyjs;
	private String yydj;
	private String tel;
	private String yywz;
	private String hicode;

	public String getHiname() {
		return hiname;
	}
	public void setHiname(String hiname) {
		this.hiname = hiname;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public Double getJingdu() {
		return jingdu;
	}
	public void setJingdu(Double jingdu) {
		this.jingdu = jingdu;
	}
	public Double getWeidu() {
		return weidu;
	}
	public void setWeidu(Double weidu) {
		this.weidu = weidu;
	}
	public String getYyjs() {
		return yyjs;
	}
	public void setYyjs(String yyjs) {
		this.yyjs = yyjs;
	}
	public String getYydj() {
		return yydj;
	}
	public void setYydj(String yydj) {
		this.yydj = yydj;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getYywz() {
		return yywz;
	}
	public void setYywz(String yywz) {
		this.yywz = yywz;
	}
	public String getHicode() {
		return hicode;
	}
	public void setHicode(String hicode) {
		this.hicode = hicode;
	}
}
