/*
 * Stand-in for ksoap2's HttpTransportSE (org.ksoap2.transport), which no registry serves: posts
 * the envelope over HTTP(S) and reads the answer's body into envelope.bodyIn. An HTTP error
 * status without a SOAP answer throws HttpResponseException, a SOAP Fault throws IOException with
 * the fault string, and an answer that is not XML throws XmlPullParserException.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * A Fault child of Body is thrown here as an IOException with its text, unlike ksoap2, which
 * parses the fault into a SoapFault set as bodyIn and throws it only from the envelope's
 * getResponse().
 */
public class HttpTransportSE {

    private static final int TIMEOUT = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        byte[] request = env.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        if (envelope.version >= SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8"
                    + (soapAction == null ? "" : ";action=\"" + soapAction + "\""));
        } else {
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
        }
        connection.setFixedLengthStreamingMode(request.length);
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] answer = in == null ? new byte[0] : readAll(in);
            if (status >= 400 && answer.length == 0) {
                throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
            }
            Element body = parseBody(answer, status);
            Element first = firstElement(body);
            if (first != null && "Fault".equals(first.getLocalName())) {
                throw new IOException("SOAP fault: " + first.getTextContent().trim());
            }
            envelope.bodyIn = first == null ? null : SoapSerializationEnvelope.read(first);
        } finally {
            connection.disconnect();
        }
    }

    private static Element parseBody(byte[] answer, int status)
            throws XmlPullParserException, HttpResponseException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(answer));
        } catch (SAXException | IOException | ParserConfigurationException e) {
            if (status >= 400) {
                throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
            }
            throw new XmlPullParserException("unreadable SOAP answer: " + e.getMessage());
        }
        Element root = doc.getDocumentElement();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && "Body".equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        throw new XmlPullParserException("SOAP answer without Body");
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
