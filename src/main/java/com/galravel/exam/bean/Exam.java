/*
 * Holds one exam record as plain data: the paper, question counts by type, the numbers of
 * correctly answered questions, correct counts, ratios, scores, point values, rules, plus status,
 * timing and pass fields. It has no logic beyond getters and setters. No field is derived from or
 * checked against another, so callers that fill counts, ratios or scores must keep them consistent
 * themselves. Every field except ks00132 is a String, so numeric values must be parsed before any
 * arithmetic.
 */
package com.galravel.exam.bean;

public class Exam {
	/**
	 * status and reason have no initializer and stay null until set, and nothing here limits their
	 * values.
	 */
	private String status;
	private String reason;
	/**
	 * The status code is text, so it is tested as a String, for example
	 * "1".equals(getExam_status_()), not as a number.
	 */
	private String exam_status_;// 考试状态 1:已经考过 2:没有考
	private String exam_time_;// 考试时间 
	private String ks00101;// 试卷id
	/**
	 * Counts are stored as text, so they must be parsed before arithmetic. Comparing them as
	 * Strings orders by character: "10".compareTo("9") is negative, which puts 10 before 9.
	 */
	private String ks00102;// 单选题数量
	private String ks00103;// 多选题数量
	private String ks00104;// 判断题数量
	private String ks00105;// 简答题数量
	private String ks00106;// 类型1:成绩计入30%的学习成绩
	/**
	 * Several question numbers share one String, and the separator that joins them is chosen by
	 * whoever fills the field, not by this class.
	 */
	private String ks00107;// 单选对的题号
	private String ks00108;// 多选对的题号
	private String ks00109;// 判断对的题号
	private String ks00110;// 简答对的题号
	private String ks00111;// 单选对的个数
	private String ks00112;// 多选对的个数
	private String ks00113;// 判断对的个数
	private String ks00114;// 简答对的个数
	/**
	 * Ratios are stored as text with no rounding or range applied here, so a value such as "0.8"
	 * or "80" is kept exactly as given.
	 */
	private String ks00115;// 单选对的比例
	private String ks00116;// 多选对的比例
	private String ks00117;// 判断对的比例
	private String ks00118;// 简答对的比例
	/**
	 * Scores and point values are also Strings. Totalling ks00119 through ks00122 needs each one
	 * parsed, and a null entry must be handled first.
	 */
	private String ks00119;// 单选得分
	private String ks00120;// 多选得分
	private String ks00121;// 判断得分
	private String ks00122;// 简答得分
	private String ks00123;// 单选分值
	private String ks00124;// 多选分值
	private String ks00125;// 判断分值
	private String ks00126;// 简答分值
	private String ks00127;// 规则
	private String ks00128;// 状态：1有效考试记录 2无效
	private String ks00131;
	/**
	 * ks00132 is the only boxed number and starts null. Unboxing getKs00132() into a float before
	 * it has been set throws NullPointerException.
	 */
	private Float ks00132;// 得分
	private String score;// 单选判断
	private String rank;// 简答
	/**
	 * st_count_, exam_use_time and is_pass start null, and this class gives them no format.
	 */
	private String st_count_;
	private String exam_use_time;
	private String is_pass;
	
	public String getSt_count_() {
		return st_count_;
	}
	public void setSt_count_(String st_count_) {
		this.st_count_ = st_count_;
	}
	/**
	 * Returns the boxed value as stored, which may be null.
	 */
	public Float getKs00132() {
		return ks00132;
	}
	public void setKs00132(Float ks00132) {
		this.ks00132 = ks00132;
	}  
	public String getExam_time_() {
		return exam_time_;
	}
	public void setExam_time_(String exam_time_) {
		this.exam_time_ = exam_time_;
	}
	public String getExam_status_() {
		return exam_status_;
	}
	public void setExam_status_(String exam_status_) {
		this.exam_status_ = exam_status_;
	}
	public String getKs00101() {
		return ks00101;
	}
	public void setKs00101(String ks00101) {
		this.ks00101 = ks00101;
	}
	public String getKs00102() {
		return ks00102;
	}
	public void setKs00102(String ks00102) {
		this.ks00102 = ks00102;
	}
	public String getKs00103() {
		return ks00103;
	}
	public void setKs00103(String ks00103) {
		this.ks00103 = ks00103;
	}
	public String getKs00104() {
		return ks00104;
	}
	public void setKs00104(String ks00104) {
		this.ks00104 = ks00104;
	}
	public String getKs00105() {
		return ks00105;
	}
	public void setKs00105(String ks00105) {
		this.ks00105 = ks00105;
	}
	public String getKs00106() {
		return ks00106;
	}
	public void setKs00106(String ks00106) {
		this.ks00106 = ks00106;
	}
	public String getKs00107() {
		return ks00107;
	}
	public void setKs00107(String ks00107) {
		this.ks00107 = ks00107;
	}
	public String getKs00108() {
		return ks00108;
	}
	public void setKs00108(String ks00108) {
		this.ks00108 = ks00108;
	}
	public String getKs00109() {
		return ks00109;
	}
	public void setKs00109(String ks00109) {
		this.ks00109 = ks00109;
	}
	public String getKs00110() {
		return ks00110;
	}
	public void setKs00110(String ks00110) {
		this.ks00110 = ks00110;
	}
	public String getKs00111() {
		return ks00111;
	}
	public void setKs00111(String ks00111) {
		this.ks00111 = ks00111;
	}
	public String getKs00112() {
		return ks00112;
	}
	public void setKs00112(String ks00112) {
		this.ks00112 = ks00112;
	}
	public String getKs00113() {
		return ks00113;
	}
	public void setKs00113(String ks00113) {
		this.ks00113 = ks00113;
	}
	public String getKs00114() {
		return ks00114;
	}
	public void setKs00114(String ks00114) {
		this.ks00114 = ks00114;
	}
	public String getKs00115() {
		return ks00115;
	}
	public void setKs00115(String ks00115) {
		this.ks00115 = ks00115;
	}
	public String getKs00116() {
		return ks00116;
	}
	public void setKs00116(String ks00116) {
		this.ks00116 = ks00116;
	}
	public String getKs00117() {
		return ks00117;
	}
	public void setKs00117(String ks00117) {
		this.ks00117 = ks00117;
	}
	public String getKs00118() {
		return ks00118;
	}
	public void setKs00118(String ks00118) {
		this.ks00118 = ks00118;
	}
	public String getKs00119() {
		return ks00119;
	}
	public void setKs00119(String ks00119) {
		this.ks00119 = ks00119;
	}
	public String getKs00120() {
		return ks00120;
	}
	public void setKs00120(String ks00120) {
		this.ks00120 = ks00120;
	}
	public String getKs00121() {
		return ks00121;
	}
	public void setKs00121(String ks00121) {
		this.ks00121 = ks00121;
	}
	public String getKs00122() {
		return ks00122;
	}
	public void setKs00122(String ks00122) {
		this.ks00122 = ks00122;
	}
	public String getKs00123() {
		return ks00123;
	}
	public void setKs00123(String ks00123) {
		this.ks00123 = ks00123;
	}
	public String getKs00124() {
		return ks00124;
	}
	public void setKs00124(String ks00124) {
		this.ks00124 = ks00124;
	}
	public String getKs00125() {
		return ks00125;
	}
	public void setKs00125(String ks00125) {
		this.ks00125 = ks00125;
	}
	public String getKs00126() {
		return ks00126;
	}
	public void setKs00126(String ks00126) {
		this.ks00126 = ks00126;
	}
	public String getKs00127() {
		return ks00127;
	}
	public void setKs00127(String ks00127) {
		this.ks00127 = ks00127;
	}
	public String getKs00128() {
		return ks00128;
	}
	public void setKs00128(String ks00128) {
		this.ks00128 = ks00128;
	}
	public String getKs00131() {
		return ks00131;
	}
	public void setKs00131(String ks00131) {
		this.ks00131 = ks00131;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getExam_use_time() {
		return exam_use_time;
	}
	public void setExam_use_time(String exam_use_time) {
		this.exam_use_time = exam_use_time;
	}
	public String getIs_pass() {
		return is_pass;
	}
	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}
	
	 
	
	
}
