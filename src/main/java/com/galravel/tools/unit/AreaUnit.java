/*
 * Converts one area value among 17 units by first reducing it to square kilometres and then
 * deriving every other unit from that one figure. The constructor picks a divisor by type code,
 * stores the result in kmsq and calls areaTransfer, which fills the other sixteen fields.
 * getResult maps the same type codes to getters, each of which passes its field through formatData
 * to build a display string. Setters store one field and recompute nothing, so after a setter call
 * the fields no longer agree with each other.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**面积单位换算
 * 输入不同的单位，返回所有的单位
 * 默认单位为 千米^2
 * 
 */
public class AreaUnit {
	private double kmsq = 0;  // 千米^2
	private double metersq = 0; // 米^2
	private double dmsq = 0;  // 分米^2
	private double cmsq = 0;  // 厘米^2
	private double mmsq = 0;  // 毫米^2
	private double ha = 0;  // 公顷
	private double are = 0;  // 公亩
	private double mi_sq = 0;  // 英里^2
	private double acre = 0;  // 英亩
	private double ft_sq = 0;  // 英尺2
	private double in_sq = 0;  // 英寸^2
	private double yd_sq = 0;  // 码^2
	private double rd_sq = 0;  // 杆2
	private double fur = 0;  // 弗
	private double mu = 0; // 市亩
	private double chisq = 0;   //尺2
	private double cunsq = 0;   //寸2
	
	/**
	 * One integer digit, up to eight fraction digits and an exponent, so 2.5e12 prints as
	 * "2.5E12".
	 */
	private DecimalFormat df = new DecimalFormat("0.########E0"); // 极大数科学计数法

	/**
	 * Rounds to at most eight fraction digits, so 3.14159265358 prints as "3.14159265".
	 */
	private DecimalFormat df2 = new DecimalFormat("0.########"); // 极小数正常显示

	/**
	 * 
	 * @param input
	 *            输入数值
	 * @param type
	 *            输入单位类型 0：千米^2 1:米^2 2:分米^2 3:厘米^2 4:毫米^2 5:公顷  6:公亩 7:英里2 8:英亩
	 *            9:英尺2 10:英寸2 11:码2 12:杆 13:弗  14:亩 15:尺2 16:寸2
	 */
	public AreaUnit(double input, int type) {
		// For a zero input, or for a type outside 0–16, kmsq stays 0 and every unit later reads
		// "0".
		if (input != 0) {
			if (type == 0) {
				kmsq = input;
			} else if (type == 1) {
				// The products are evaluated in int: 1,000,000 here and 100,000,000 below, both
				// well inside int range.
				kmsq = input/(1000*1000);
			} else if (type == 2) {
				kmsq = input/(100*1000*1000);
			} else if (type == 3) {
				kmsq = input/1E10;
			} else if (type == 4) {
				kmsq = input/1E12;
			} else if (type == 5) {
				kmsq = input/100;
			} else if (type == 6) {
				kmsq = input/(100*100);
			} else if (type == 7) {
				// Types 7–12 divide by the same factors that areaTransfer multiplies by, so
				// reading back the input unit returns the input up to floating rounding.
				kmsq = input/0.3861022; 
			} else if (type == 8) {
				kmsq = input/247.1053815;
			} else if (type == 9) {
				kmsq = input/1.076391041671E07;
			} else if (type == 10) {
				kmsq = input/1.550003100006E09;
			} else if (type == 11) {
				kmsq = input/1.195990046301E06;
			} else if (type == 12) {
				kmsq = input/39536.8610347;
			} else if (type == 13) {
				kmsq = input/15.0; 
			} else if (type == 14) {
				// 3*5*10*10 = 1500, so 1500 mu make 1 km², which matches mu = fur * 100 = 15 * 100
				// per km² in areaTransfer.
				kmsq = input/(3*5*10*10); 
			} else if (type == 15) {
				kmsq = input/(3*3000*1000); 
			} else if (type == 16) {
				// 3*3000*100000 = 900,000,000 still fits in an int; one more factor of 10 would
				// pass the int maximum before the product is widened to double.
				kmsq = input/(3*3000*100000); 
			}
		} else {
			kmsq = 0;
		}
		// Runs for every input, including zero, so all derived fields are set consistently with
		// kmsq.
		areaTransfer(kmsq);
	}

	/**
	 * @param kmsq
	 *            千米^2 中间单位，转换其他单位
	 */
	public void areaTransfer(double kmsq) {
		this.metersq = kmsq * 1000 * 1000;   //  米^2
		// Each metric step scales the field computed just before it by 100, so these four lines
		// must stay in this order.
		this.dmsq = this.metersq * 10 * 10;  // 分米^2  
		this.cmsq = this.dmsq * 10 * 10;  // 厘米^2
		this.mmsq = this.cmsq * 10 * 10;  // 毫米^2
		this.ha = kmsq * 100; // 公顷=0.01千米^2
		// Reads the ha field set on the previous line: kmsq 0.01 gives ha 1 and are 100.
		this.are = ha * 100;  //公亩 = 平方百米 = 100平方米=0.01公顷 
		this.mi_sq = 0.3861022 * kmsq;  // 英里^2
		this.acre = 247.1053815 * kmsq;  // 英亩
		this.ft_sq = 1.076391041671E07 * kmsq;  // 英尺2
		this.in_sq = 1.550003100006E09 * kmsq;  // 英寸^2
		this.yd_sq = 1.195990046301E06 * kmsq;  // 码^2
		this.rd_sq = 39536.8610347 * kmsq;  // 杆2
		this.fur = 15 * kmsq;  // 弗
		// Depends on fur being assigned first; 1 km² gives fur 15 and mu 1500.
		this.mu = fur *100; // 亩 1/1500 km^2
		this.chisq = 3*3000*1000 * kmsq;  // 尺2
		this.cunsq = 3*3000*100000 * kmsq;  // 寸2
	}

	/**
	 * @param data
	 *            数值 格式化
	 * @return 格式化后的数值
	 */
	public String formatData(double data) {
		String data1 = String.valueOf(data);

		// Zero skips this branch. A negative value satisfies the lower bound, so it is printed in
		// scientific form.
		if (data > 1000000000 || (data != 0 && data < 0.000000001)) {
			data1 = df.format(data); // 科学计数法
		} else if (data1.length() > 10) {
			data1 = df2.format(data); // 小数点后取8位小数
		}

		// 如果是小数
		if (data1.indexOf(".") > 0) {
			// 如果不是科学计数法
			if (data1.indexOf("E") < 0) {
				// The anchored pattern removes every trailing zero, and the next line drops a bare
				// trailing point: "2.50" becomes "2.5", and "2.0" becomes "2." and then "2".
				data1 = data1.replaceAll("0+?$", "");
				data1 = data1.replaceAll("[.]$", "");
			}
		}

		return data1;
	}

	/**
	 * @param type 要求输出单位的类型
	 */
	public String getResult(int type){
		if (type == 0) {
			return getKmsq();
		} else if (type == 1) {
			return getMetersq();
		} else if (type == 2) {
			return getDmsq();
		} else if (type == 3) {
			return getCmsq();
		} else if (type == 4) {
			return getMmsq();
		} else if (type == 5) {
			return getHa();
		} else if (type == 6) {
			return getAre();
		} else if (type == 7) {
			return getMi_sq();
		} else if (type == 8) {
			return getAcre();
		} else if (type == 9) {
			return getFt_sq();
		} else if (type == 10) {
			return getIn_sq();
		} else if (type == 11) {
			return getYd_sq();
		} else if (type == 12) {
			return getRd_sq();
		} else if (type == 13) {
			return getFur();
		} else if (type == 14) {
			return getMu();
		} else if (type == 15) {
			return getChisq();
		} else if (type == 16) {
			return getCunsq();
		}
		
		return "0";
	}
	
	/**
	 * Formats on each call. Because the raw double is never exposed, callers only see strings.
	 */
	public String getKmsq() {
		return formatData(kmsq);
	}

	/**
	 * Only this field changes. The derived fields keep the values from the last areaTransfer.
	 */
	public void setKmsq(double kmsq) {
		this.kmsq = kmsq;
	}

	public String getMetersq() {
		return formatData(metersq);
	}

	public void setMetersq(double metersq) {
		this.metersq = metersq;
	}

	public String getDmsq() {
		return formatData(dmsq);
	}

	public void setDmsq(double dmsq) {
		this.dmsq = dmsq;
	}

	public String getCmsq() {
		return formatData(cmsq);
	}

	public void setCmsq(double cmsq) {
		this.cmsq = cmsq;
	}

	public String getMmsq() {
		return formatData(mmsq);
	}

	public void setMmsq(double mmsq) {
		this.mmsq = mmsq;
	}

	public String getHa() {
		return formatData(ha);
	}

	public void setHa(double ha) {
		this.ha = ha;
	}

	public String getAre() {
		return formatData(are);
	}

	public void setAre(double are) {
		this.are = are;
	}

	public String getMi_sq() {
		return formatData(mi_sq);
	}

	public void setMi_sq(double mi_sq) {
		this.mi_sq = mi_sq;
	}

	public String getAcre() {
		return formatData(acre);
	}

	public void setAcre(double acre) {
		this.acre = acre;
	}

	public String getFt_sq() {
		return formatData(ft_sq);
	}

	public void setFt_sq(double ft_sq) {
		this.ft_sq = ft_sq;
	}

	public String getIn_sq() {
		return formatData(in_sq);
	}

	public void setIn_sq(double in_sq) {
		this.in_sq = in_sq;
	}

	public String getYd_sq() {
		return formatData(yd_sq);
	}

	public void setYd_sq(double yd_sq) {
		this.yd_sq = yd_sq;
	}

	public String getRd_sq() {
		return formatData(rd_sq);
	}

	public void setRd_sq(double rd_sq) {
		this.rd_sq = rd_sq;
	}

	public String getFur() {
		return formatData(fur);
	}

	public void setFur(double fur) {
		this.fur = fur;
	}

	public String getMu() {
		return formatData(mu);
	}

	public void setMu(double mu) {
		this.mu = mu;
	}

	public String getChisq() {
		return formatData(chisq);
	}

	public void setChisq(double chisq) {
		this.chisq = chisq;
	}

	public String getCunsq() {
		return formatData(cunsq);
	}

	public void setCunsq(double cunsq) {
		this.cunsq = cunsq;
	}

	
}
