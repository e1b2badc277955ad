/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2.serialization): writes the outgoing
 * SoapObject as XML and reads the answer's body element back into a SoapObject. With dotNet set,
 * the method element declares its namespace as the default one, so its parameters are qualified
 * in it, as .NET services expect.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the answer's body element, or null when there is none. */
    public Object getResponse() {
        if (bodyIn instanceof SoapObject) {
            SoapObject in = (SoapObject) bodyIn;
            return in.getPropertyCount() == 0 ? null : in.getProperty(0);
        }
        return bodyIn;
    }

    public String write() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(envelopeNamespace()).append("\"><v:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut, true);
        }
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    private void writeObject(StringBuilder sb, SoapObject object, boolean top) {
        String tag = object.getName();
        if (top && !dotNet) {
            sb.append("<n0:").append(tag).append(" xmlns:n0=\"").append(escape(object.getNamespace())).append("\">");
        } else {
            sb.append('<').append(tag);
            if (top || dotNet) {
                sb.append(" xmlns=\"").append(escape(object.getNamespace())).append('"');
            }
            sb.append('>');
        }
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            if (value instanceof SoapObject) {
                writeObject(sb, (SoapObject) value, false);
            } else {
                sb.append('<').append(name).append('>');
                if (value != null) {
                    sb.append(escape(value.toString()));
                }
                sb.append("</").append(name).append('>');
            }
        }
        sb.append(top && !dotNet ? "</n0:" : "</").append(tag).append('>');
    }

    /** Reads a body child element: an element with child elements becomes a SoapObject. */
    public static Object read(Element element) {
        boolean hasChildElements = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                hasChildElements = true;
                break;
            }
        }
        if (!hasChildElements) {
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return object;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
