/*
 * Calls a SOAP web service through ksoap2 and returns its string result, with the operation picked
 * by the method name given to the constructor. The constructor builds the request, a SOAP 1.1
 * envelope and the HTTP transport; each query method then adds one argument, sends the envelope
 * and reads the "return" property from the response body.
 */
package com.renlafen.insure.network;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class RequsetService {
	/**
	 * These fields are static, so each new instance replaces the request, envelope and transport
	 * that every existing instance uses.
	 */
	static HttpTransportSE transport;
	static SoapObject requst;
	static SoapSerializationEnvelope envelope;
	public RequsetService(String methodName)
	{
		requst=new SoapObject("http://service.hd.org/",methodName);
		envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet=false;
		transport=new HttpTransportSE("http://app.example/appDownload/");
	}
	/**
	 * 获得版本号
	 * */
	public String findAndroid() throws IOException, XmlPullParserException{
		String banben=null;
		//参数共一个，使用addProperty一一添加即可
		requst.addProperty("arg0", "27");
		//必须设置,使用指定soap版本
		envelope.setOutputSoapObject(requst);
		//设置请求
		transport.call(null, envelope);
		// With no response the method returns null rather than throwing.
		if (envelope.getResponse()!=null){
			banben=((SoapObject)envelope.bodyIn).getProperty("return").toString();
			System.out.println(banben);
		}
		return banben;
	}
	/**
	 * 获得下载地址
	 * */
	public String DownPath() throws IOException, XmlPullParserException{
		String downpath=null;
		//参数共一个，使用addProperty一一添加即可
		requst.addProperty("arg0", "27");
		//必须设置,使用指定soap版本
		envelope.setOutputSoapObject(requst);
		//设置请求
		transport.call(null, envelope);
		if (envelope.getResponse()!=null){
			downpath=((SoapObject)envelope.bodyIn).getProperty("return").toString();
	        System.out.println("下载地址---->"+downpath);
		}
		return downpath;
	}
}
