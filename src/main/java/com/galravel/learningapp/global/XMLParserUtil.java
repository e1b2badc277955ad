/*
 * Turns an update document from a stream into a VersionInfo. It walks the pull-parser events once,
 * from the start of the document to its end. Each start tag whose name matches a field, at any
 * depth, fills that field through nextText, and toInt reads the numbers.
 */
package com.galravel.learningapp.global;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads version.xml. The document holds one element per field under any root element:
 * <pre>
 * &lt;update&gt;
 *   &lt;versionCode&gt;31&lt;/versionCode&gt;
 *   &lt;displayMessage&gt;...&lt;/displayMessage&gt;
 *   &lt;downloadURL&gt;http://.../app.apk&lt;/downloadURL&gt;
 *   &lt;is_update&gt;0&lt;/is_update&gt;
 *   &lt;islogout&gt;0&lt;/islogout&gt;
 * &lt;/update&gt;
 * </pre>
 * A number that is missing or not a number reads as 0.
 */
public class XMLParserUtil {

    /**
     * The stream is read but not closed here. Malformed XML or a failed read throws to the caller.
     * If an element appears twice, the later value wins.
     */
    public static VersionInfo getUpdateInfo(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        VersionInfo info = new VersionInfo();
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("versionCode".equals(name)) {
                    // nextText leaves the parser on the element's end tag, so the next() below
                    // moves past it. An element holding child tags makes nextText throw.
                    info.setVersionCode(toInt(parser.nextText()));
                } else if ("displayMessage".equals(name)) {
                    info.setDisplayMessage(parser.nextText());
                } else if ("downloadURL".equals(name)) {
                    // Only the address is trimmed; the display message keeps its spaces and line
                    // breaks as written.
                    info.setDownloadURL(parser.nextText().trim());
                } else if ("is_update".equals(name)) {
                    info.setIs_update(toInt(parser.nextText()));
                } else if ("islogout".equals(name)) {
                    info.setIslogout(toInt(parser.nextText()));
                }
            }
            type = parser.next();
        }
        return info;
    }

    private static int toInt(String text) {
        try {
            // Trimming lets " 31\n" read as 31. A value outside the int range also fails to parse
            // and gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
