/*
 * Static string helpers built on StringTools, whose isEmpty and dealNull the methods here call.
 * They cover HTML and XML escaping, keyword highlighting with font tags, clipping, URL encoding,
 * extension and path extraction, ID joining and number formatting. The methods are mostly
 * independent: encodeString chains replaceString, doubleTrans uses getDoubleNull, and
 * getDateTimeCaseNowDate delegates parsing to DateHelper. Most helpers return "" for empty input
 * instead of throwing.
 */
package com.galravel.tools;

import cynorex.commonTools.utility.StringTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;


public class StringHelper extends StringTools{
	/**
	 * Example: 3 gives "第3集：", and null gives "".
	 */
	public static String getMenuNameNum(Integer episode) {
		if (episode != null)
			return "第" + episode + "集：";
		else
			return "";
	}

	public static String changeCharSetISO2UTF(String source) {
		String outString = "";
		if (isEmpty(source))
			return "";

		try {
			// Turns the characters back into ISO-8859-1 bytes and decodes those bytes as UTF-8.
			// This recovers text whose UTF-8 bytes were wrongly read as Latin-1.
			outString = new String(source.getBytes("iso-8859-1"), "utf-8");
			return outString;
		} catch (UnsupportedEncodingException ex) {
			return "";
		}
	}

	/**
	 * Clips to at most end characters: ("abcdef", 3) gives "abc" and ("ab", 3) gives "ab"; a
	 * negative end reaches substring and throws.
	 */
	public static String format(final String stringKeyWords, int end) {
		String s = dealNull(stringKeyWords);
		if (s.length() < end)
			return s;
		else {
			return s.substring(0, end);
		}

	}

	/**
	 * 根据输入框关键字为字符串染色
	 * @return
	 */
	public static String showHigh(String srcStr,String keyWord){
		if(!isEmpty(srcStr) && !isEmpty(keyWord)){
			// Keywords are split on single spaces, and empty pieces from repeated spaces are
			// skipped. Pattern.quote makes regex characters match literally, and the pieces are
			// joined with "|". Matching is case-sensitive.
			String[] words = keyWord.split(" ");
			StringBuilder regex = new StringBuilder();
			for(String word : words){
				if(!isEmpty(word))
					regex.append(regex.length() > 0 ? "|" : "").append(Pattern.quote(word));
			}
			if(regex.length() > 0)
				srcStr = Pattern.compile(regex.toString()).matcher(srcStr).replaceAll("<font color='red'>$0</font>");
	    	
		}
		return srcStr;
	}
	
	
	/**
	 * 将输入字符串中html标签的特殊字符替换掉
	 * @param inputString
	 * @return
	 */
	public static String replaceSpecial(String inputString){
		String tmp = "";
    	if(!isEmpty(inputString)){
    		// & is replaced first so the entities added by later replacements are not escaped
    		// again: "<a&b>" gives "&lt;a&amp;b&gt;".
    		tmp = inputString.replace("&", "&amp;").replace("<", "&lt;")
    				.replace(">", "&gt;").replace("\"", "&quot;")
    				.replace("'", "&apos;").replace("|", "&brvbar;")
    				.replace("\u00ab", "&laquo;");
    	}
    	return tmp;
    }
	
	/**
	 * 将输入字符串中XML标签的特殊字符替换掉
	 * @param inputString
	 * @return
	 */
	public static String replaceSpecialXml(String inputString){
		String tmp = "";
    	if(!isEmpty(inputString)){
    		// Same order rule as replaceSpecial but limited to the five XML entities.
    		tmp = inputString.replace("&", "&amp;").replace("<", "&lt;")
    				.replace(">", "&gt;").replace("\"", "&quot;")
    				.replace("'", "&apos;");
    	}
    	return tmp;
    }
	
    public static String replaceString(String src,String replaceSrc, String replaceDsc) {
		String tmp = "";
		int tmpPoint;
		// Null or empty src is returned as is, so null stays null.
		if (!StringHelper.isEmpty(src)) {
			tmpPoint = src.indexOf(replaceSrc);
			if (tmpPoint >= 0) {
				// Each pass copies the text before the match, appends the replacement and
				// continues after the match. Matches are therefore non-overlapping, left to right:
				// ("a-b-c", "-", "+") gives "a+b+c".
				while (tmpPoint >= 0) {
					tmp += src.substring(0, tmpPoint);
					tmp += replaceDsc;
					src = src.substring(tmpPoint + replaceSrc.length());
					tmpPoint = src.indexOf(replaceSrc);
				}
				tmp += src;
			} else {
				tmp = src;
			}
			return tmp;
		} else {
			return src;
		}
	}
    
    
    public static String encodeString(String inputString)
    {
      String tmp = "";
      if (isEmpty(inputString)) {
        return "";
      }
      // & goes first for the same reason as in replaceSpecial.
      tmp = replaceString(inputString, "&", "&amp;");
      tmp = replaceString(tmp, "<", "&lt;");
      tmp = replaceString(tmp, ">", "&gt;");
      tmp = replaceString(tmp, "'", "&apos;");
      tmp = replaceString(tmp, "\"", "&quot;");
      return tmp;
    }
    
    
    /**
     * 将输入的日期时间字符串根据是否是当前日期格式化为时间或者日期
     * @param inputDate
     * @return
     */
    public static String getDateTimeCaseNowDate(String inputDate){
    	
    	if(isEmpty(inputDate)){
    		return "";
    	}else {
    		String nowDate = DateHelper.getNowDate("yyyy-MM-dd");
    		// The input must use "yyyy-MM-dd HH:mm:ss". A timestamp from today returns only its
    		// HH:mm:ss part, and any other day returns only its yyyy-MM-dd part.
    		String dateOnly = DateHelper.formatDateString(inputDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
    		if(nowDate.equals(dateOnly)) {
    			return DateHelper.formatDateString(inputDate, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
    		}else {
    			return dateOnly;
    		}
    		
    	}
    }
    
    /**
     * 字符串替换
     * @param strPar
     * @param strToFind
     * @param strToSub
     * @return
     */
    public static String replaceValue(String strPar, String strToFind,String strToSub)
    {
      // Only the exact form ${key}$ is replaced: ("Hi ${name}$", "name", "Li") gives "Hi Li".
      return strPar.replace("${" + strToFind + "}$", strToSub);
    }
    
    /**
     * 转换UTF8编码
     * @return
     */
	public static String getUTF8Result(String serviceName){  
       try { 
   		   // Null and "" are returned unchanged; an encoding failure returns null.
   		   if(serviceName!=null&&!serviceName.equals(""))
   			   serviceName = URLEncoder.encode(serviceName, "utf-8");
   	   } catch (UnsupportedEncodingException e) {
   		   serviceName=null;
   		   e.printStackTrace();
   	   }
   	   return serviceName;
 }
	
	/**
	 * 获取文件扩展名
	 * @param fileName
	 * @return
	 */
	public static String getExtensionName(String fileName) {
	    if ((fileName != null) && (fileName.length() > 0)) {
	        int dot = fileName.lastIndexOf('.');
	        // The dot must exist and must not be the last character. Otherwise the whole name
	        // comes back: "a.txt" gives "txt", while "README" and "a." are returned unchanged.
	        if ((dot >-1) && (dot < (fileName.length() - 1))) {
	            return fileName.substring(dot + 1);
	        }
	    }
	    return fileName;
	}
	
	/**
	 * 去掉HTML片段中的<a>标签
	 * @param inputString
	 * @return String
	*/
	public static String removeA(String inputString){
		String returnValue = "";
		if(!isEmpty(inputString)){
			
			// Drops opening tags starting with "<a href" and every "</a>", keeping the link text;
			// matching is case-sensitive.
			return inputString.replaceAll("<a href[^>]*>", "").replaceAll("</a>", "");
		}
		
		return returnValue;
	}
	
	/**
	 * 取URL中"/page"之后的第一段路径作为命名空间，例如
	/page/cnt/post/post/report		返回cnt
	/page/new_exam/cnt/post/get		返回new_exam
	 */
	
	public static String getUrlNameSpace(String inputString){
		String returnValue = "";
		String str = inputString.substring(inputString.indexOf("/page")+"/page".length());
		
		// Trace: "/page/new_exam/cnt/post/get" becomes "/new_exam/cnt/post/get" after "/page".
		// Dropping through the next "/" leaves "new_exam/cnt/post/get", and cutting at the
		// following "/" gives "new_exam".
		str =str.substring(str.indexOf("/")+1);
		if(str.indexOf("/")!=-1){
			str = str.substring(0,str.indexOf("/"));
		}
		returnValue = str;
		return returnValue;
	}
	
	/**
	 * 将List<Integer>转化为数字连接的字符串
	 * @param id
	 * @return
	 */
	public  static String getIdsStr(List<Integer> id){
		StringBuffer ids = new StringBuffer("");
		if(id!=null&&id.size()>0){
			for(Integer i:id){
				ids.append(i+",");
			}
			// Removes the comma left after the last number, so [1, 2, 3] gives "1,2,3"; a null or
			// empty list gives "".
			ids.deleteCharAt(ids.length()-1);
		}
		
		return ids.toString();
	}
	public static String stringFilter(String str){
        // Escapes only >, < and ", leaving & as is; null gives "".
        if(str!=null){
            str = str.replaceAll(">", "&gt;");
            str = str.replaceAll("<", "&lt;");
            str = str.replaceAll("\"", "&quot;");
        }else{
        	return "";
        }
        return str;                
        
    }
	
	public static String subString(String  value,int end ){
		// Like format, but null gives "" instead of going through dealNull.
		if(value!=null){
			if(value.length()>end){
				return value.substring(0,end);
			}else{
				return value;
			}
		}else
			return "";
		
		
	}
	
	public static double getDoubleNull(Double d){
		// Null counts as 0.
		if(d==null)
			return 0;
		return d;
	}
	
	public static String doubleTrans(Double d) { 
		double num=getDoubleNull(d);
	     // Whole numbers print without a decimal part: 3.0 gives "3", 2.5 gives "2.5" and null
	     // gives "0".
	     if(Math.round(num)-num == 0) { 
	         return String.valueOf((long)num); 
	     } 
	     return String.valueOf(num); 
	 } 
	
    public static void main(String[] args) {
    	for(int i=0;i<=100;i++){
    	}
	}

}
