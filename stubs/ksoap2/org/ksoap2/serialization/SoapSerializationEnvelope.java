/*
 * Stand-in for kSOAP2's SoapSerializationEnvelope: only what network/RequsetService uses.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** .NET style encoding; this stand-in always writes plain SOAP 1.1. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}
}
