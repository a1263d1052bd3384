/*
 * Stand-in for kSOAP2's HttpTransportSE: posts the envelope's body as a SOAP 1.1 message and
 * parses the answer's first Body element into the envelope's bodyIn. Only what
 * network/RequsetService uses.
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = write((SoapObject) envelope.bodyOut).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		conn.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
		conn.setFixedLengthStreamingMode(request.length);
		OutputStream out = conn.getOutputStream();
		out.write(request);
		out.close();
		InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in == null) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(in, "UTF-8");
			envelope.bodyIn = readBody(parser);
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	private static String write(SoapObject body) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(SoapEnvelope.ENV).append("\"><v:Header/><v:Body>");
		sb.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace())).append("\">");
		for (int i = 0; i < body.getPropertyCount(); i++) {
			String name = body.getPropertyName(i);
			sb.append('<').append(name).append('>').append(escape(String.valueOf(body.getProperty(i))))
					.append("</").append(name).append('>');
		}
		sb.append("</n0:").append(body.getName()).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Finds the Envelope's Body and reads its first element; a Fault becomes an IOException. */
	private static SoapObject readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())
					&& SoapEnvelope.ENV.equals(parser.getNamespace())) {
				while (parser.next() != XmlPullParser.START_TAG) {
					if (parser.getEventType() == XmlPullParser.END_TAG) {
						return null;
					}
				}
				SoapObject body = readObject(parser);
				if ("Fault".equals(body.getName()) && SoapEnvelope.ENV.equals(body.getNamespace())) {
					// A Fault stops call here with an IOException. kSOAP2 instead parses it into a
					// SoapFault kept in bodyIn, which getResponse then throws.
					throw new IOException("SOAP fault: " + body);
				}
				return body;
			}
		}
		throw new XmlPullParserException("no SOAP Body in the answer");
	}

	/** Reads the element at the parser with the text of each child element as a property. */
	private static SoapObject readObject(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			// Each child's text is stored as a String, and a child that has its own child elements
			// cannot be read by nextText. kSOAP2's serialization envelope gives SoapPrimitive or
			// nested SoapObject values instead.
			object.addProperty(name, parser.nextText());
		}
		return object;
	}
}
