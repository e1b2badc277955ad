/*
 * Stand-in for ksoap2's SoapEnvelope (org.ksoap2.SoapEnvelope), which no registry serves: the
 * SOAP version and the outgoing and incoming bodies.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1 */
    public static final int VER11 = 110;
    /** SOAP 1.2 */
    public static final int VER12 = 120;

    public static final String ENV_11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV_12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public String envelopeNamespace() {
        return version >= VER12 ? ENV_12 : ENV_11;
    }
}
