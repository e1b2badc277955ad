/*
 * Static helpers: myAnswerIsTrue compares a user's answer with the stored one, Sort orders a
 * string's characters, and operaFileData writes raw bytes to a .gif file under a fixed download
 * directory.
 */
package com.galravel.exam.view;

import com.galravel.exam.bean.QuestionSubject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class MyAnswerValidate {
    public static boolean myAnswerIsTrue(QuestionSubject subject, String answer,String myAnswer,int type) {
        boolean flag = false;
        // For type 2 the stored answer is split on ";", each part must occur in myAnswer, and
        // myAnswer's length must equal the number of parts: answer "A;B" with myAnswer "BA"
        // passes.
        if (type == 2) {
            boolean isTrue = true;
            String[] subString = answer.split(";");
            for (int i = 0; i < subString.length; i++) {
                if (!myAnswer.contains(subString[i])) {
                    isTrue = false;
                    break;
                }
            }
            //答案包含多个答案，以;分隔，例如：A;B
            if (isTrue && myAnswer.length()  ==(subString.length)) {
                flag = true;
            }
        }else{
            // Every other type needs an exact, case-sensitive match.
            if(answer.equals(myAnswer)){
                flag= true;
            }
        }
        return flag;
    }

    public static String Sort(String str) {
        String strTemp = "";
        // A null input gives an empty string, not null.
        if (str != null) {
            char[] strArr = str.toCharArray();
            Arrays.sort(strArr);
            strTemp = new String(strArr);
        }
        return strTemp;
    }
    public static File operaFileData(String fileName,byte[] imgData) {
        File file;
        String path = "/mnt/sdcard/Download/video/"+fileName+".gif";
        file = new File(path);
        // Any existing file at that path is deleted before writing.
        if (file.exists()) {
            file.delete();

        }
        //写操作
        FileOutputStream fos = null;
        // Write errors are only printed, and the File is returned either way, so the return value
        // does not show whether the bytes were written.
        try {
            fos = new FileOutputStream(file);
            fos.write(imgData, 0, imgData.length);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
