/*
 * Stand-in for kSOAP2's SoapEnvelope (the ksoap2-android library is not served by the registry):
 * only what network/RequsetService uses. Holds the outgoing body and the parsed answer's body.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The answer's first Body element, as a SoapObject. */
	public Object bodyIn;

	/** The request's Body element. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The first property of the answer's body element, or null when it has none. */
	public Object getResponse() throws IOException {
		if (!(bodyIn instanceof org.ksoap2.serialization.SoapObject)) {
			return null;
		}
		org.ksoap2.serialization.SoapObject body = (org.ksoap2.serialization.SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}
}
