// Stand-in for VasDolly's channel reader (com.tencent.vasdolly.reader.ChannelReader): the channel written into the APK, if any.
package com.tencent.vasdolly.reader;

import java.io.File;
import java.util.zip.ZipFile;

public class ChannelReader {
    /** V1 packing writes the channel as the APK's zip comment. */
    public static String getChannelByV1(File apk) {
        if (apk == null || !apk.isFile()) return null;
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** V2 packing writes the channel into the APK signing block; this build's APKs carry none. */
    public static String getChannelByV2(File apk) {
        return null;
    }
}
