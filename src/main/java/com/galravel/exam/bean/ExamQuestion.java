/*
 * Holds one exam question together with the sj005xx question fields, whether it was done, the
 * chosen answer, image data and paths, a sure flag and a sequence number. It is Serializable, so
 * serializing it also writes the raw image bytes in pic_ and both photo lists. There is no logic
 * beyond getters and setters. Nothing keeps the type code, the answer fields or the image fields
 * consistent with each other; callers must do that.
 */
package com.galravel.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamQuestion implements Serializable{

	/**
	 * serialVersionUID is fixed at 1L. Adding or removing fields does not by itself stop older
	 * streams from being read, but changing this value does.
	 */
	private static final long serialVersionUID = 1L;
	private String sj00501;// 考试id
	/**
	 * Boxed Integer and Float fields such as sj00502 and sj00506 start null. Assigning their
	 * getters to int or float before they are set throws NullPointerException.
	 */
	private Integer sj00502;// 序号
	/**
	 * The type code is text, so checks must compare Strings, for example "3".equals(getSj00503()),
	 * not ints.
	 */
	private String sj00503;// 题目类型(1:单选、2:多选、3:简答、4:附加)
	private String sj00504;// 试题内容
	private String sj00505;// 题目答案
	private Float sj00506;// 分值
	private Float sj00507;// 考试总分
	private String sj00508;
	private Integer sj00509;// 排序
	private String sj00510;// 英文试题内容
	private String sj00511;
	/**
	 * sj00512 is an Integer that may be null. A null value is neither 1 nor 0, so an equality
	 * check against either one fails.
	 */
	private Integer sj00512;// 是否需要拼写语法检查 (1:是、0:否)
	private String sj00513;
	private Integer sj00514;// 单词最短限制
	private String sj00515;
	private String sj00516;// 答案1
	private String sj00517;// 答案2
	private Integer sj00518;// 对应试题
	private String sj00519;// 试题ID
	private Integer sj00520;
	private String sj00521;
	private String sj00522;// 关联图片
	private Integer sj00523;
	/**
	 * sj00524 is stored as text, so it must be parsed before it is used as a number.
	 */
	private String sj00524;// 答案个数
	private Integer sj00525;
	private String sj00526;// 试题结构
	private String sj00527;
	private String sj00528;
	private String state;// 是否做过
	private String myAnswer;// 我的答案
	private String imgs;//所有图片
	/**
	 * getPic_ and setPic_ pass the array reference as is. Writing into the array returned by
	 * getPic_ changes this question's image bytes too.
	 */
	private byte[] pic_;// 图片

	/**
	 * isSure is set explicitly to 0 on a new question and changes only through setIsSure.
	 */
	private int isSure = 0;
	
	/**
	 * seq is a primitive int, so a question that was never numbered reads as 0.
	 */
	private int seq;//考试开始之后，标记题目序号

	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	private String imagePath;
	
	/**
	 * photopic starts as an empty ArrayList, so getPhotopic can be iterated or added to without a
	 * null check unless setPhotopic(null) was called. photolocal has no initializer and starts
	 * null.
	 */
	private List<String> photopic=new ArrayList<String>();
	private List<String> photolocal;
	
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Returns the live list, so adding to the result changes this question's photopic.
	 */
	public List<String> getPhotopic() {
		return photopic;
	}
	
	public void setPhotopic(List<String> photopic) {
		this.photopic = photopic;
	}
	public List<String> getPhotolocal() {
		return photolocal;
	}
	public void setPhotolocal(List<String> photolocal) {
		this.photolocal = photolocal;
	}
	public String getSj00501() {
		return sj00501;
	}

	public void setSj00501(String sj00501) {
		this.sj00501 = sj00501;
	}

	public Integer getSj00502() {
		return sj00502;
	}

	public void setSj00502(Integer sj00502) {
		this.sj00502 = sj00502;
	}

	public String getSj00503() {
		return sj00503;
	}

	public void setSj00503(String sj00503) {
		this.sj00503 = sj00503;
	}

	public String getSj00504() {
		return sj00504;
	}

	public void setSj00504(String sj00504) {
		this.sj00504 = sj00504;
	}

	public String getSj00505() {
		return sj00505;
	}

	public void setSj00505(String sj00505) {
		this.sj00505 = sj00505;
	}

	public Float getSj00506() {
		return sj00506;
	}

	public void setSj00506(Float sj00506) {
		this.sj00506 = sj00506;
	}

	public Float getSj00507() {
		return sj00507;
	}

	public void setSj00507(Float sj00507) {
		this.sj00507 = sj00507;
	}

	public String getSj00508() {
		return sj00508;
	}

	public void setSj00508(String sj00508) {
		this.sj00508 = sj00508;
	}

	public Integer getSj00509() {
		return sj00509;
	}

	public void setSj00509(Integer sj00509) {
		this.sj00509 = sj00509;
	}

	public String getSj00510() {
		return sj00510;
	}

	public void setSj00510(String sj00510) {
		this.sj00510 = sj00510;
	}

	public String getSj00511() {
		return sj00511;
	}

	public void setSj00511(String sj00511) {
		this.sj00511 = sj00511;
	}

	public Integer getSj00512() {
		return sj00512;
	}

	public void setSj00512(Integer sj00512) {
		this.sj00512 = sj00512;
	}

	public String getSj00513() {
		return sj00513;
	}

	public void setSj00513(String sj00513) {
		this.sj00513 = sj00513;
	}

	public Integer getSj00514() {
		return sj00514;
	}

	public void setSj00514(Integer sj00514) {
		this.sj00514 = sj00514;
	}

	public String getSj00515() {
		return sj00515;
	}

	public void setSj00515(String sj00515) {
		this.sj00515 = sj00515;
	}

	public String getSj00516() {
		return sj00516;
	}

	public void setSj00516(String sj00516) {
		this.sj00516 = sj00516;
	}

	public String getSj00517() {
		return sj00517;
	}

	public void setSj00517(String sj00517) {
		this.sj00517 = sj00517;
	}

	public Integer getSj00518() {
		return sj00518;
	}

	public void setSj00518(Integer sj00518) {
		this.sj00518 = sj00518;
	}

	public String getSj00519() {
		return sj00519;
	}

	public void setSj00519(String sj00519) {
		this.sj00519 = sj00519;
	}

	public Integer getSj00520() {
		return sj00520;
	}

	public void setSj00520(Integer sj00520) {
		this.sj00520 = sj00520;
	}

	public String getSj00521() {
		return sj00521;
	}

	public void setSj00521(String sj00521) {
		this.sj00521 = sj00521;
	}

	public String getSj00522() {
		return sj00522;
	}

	public void setSj00522(String sj00522) {
		this.sj00522 = sj00522;
	}

	public Integer getSj00523() {
		return sj00523;
	}

	public void setSj00523(Integer sj00523) {
		this.sj00523 = sj00523;
	}

	public String getSj00524() {
		return sj00524;
	}

	public void setSj00524(String sj00524) {
		this.sj00524 = sj00524;
	}

	public Integer getSj00525() {
		return sj00525;
	}

	public void setSj00525(Integer sj00525) {
		this.sj00525 = sj00525;
	}

	public String getSj00526() {
		return sj00526;
	}

	public void setSj00526(String sj00526) {
		this.sj00526 = sj00526;
	}

	public byte[] getPic_() {
		return pic_;
	}

	public void setPic_(byte[] pic_) {
		this.pic_ = pic_;
	}
	public int getIsSure() {
		// Returns 0 unless setIsSure stored another value.
		return isSure;
	}

	public void setIsSure(int isSure) {
		this.isSure = isSure;
	}

	public String getSj00527() {
		return sj00527;
	}

	public void setSj00527(String sj00527) {
		this.sj00527 = sj00527;
	}
	public String getSj00528() {
		return sj00528;
	}

	public void setSj00528(String sj00528) {
		this.sj00528 = sj00528;
	}

	public String getImgs() {
		return imgs;
	}
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}
	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}
	
}
