/*
 * Converts one power value among ten units by reducing it to watts and then deriving the other
 * nine fields from that figure. The constructor picks a divisor by type code and stores watts in
 * w, then calls paTransfer. getResult maps the same codes to getters that format each field
 * through formatData. Setters change a single field without recomputing the others.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**功率单位换算
 * 输入不同的单位，返回所有的单位
 * 默认单位为 W
 * 
 */
public class CapacityUnit {
	private double w = 0;   //瓦
	private double kW = 0;  //千瓦
	private double js = 0;   //焦耳/秒
	private double nms = 0;   //牛*米/秒
	private double kgms = 0;   //千克*米/秒
	private double ps = 0;  //头（公制马力）
	private double hp = 0;   //英制马力
	private double ftlbs = 0;   //英尺*磅/秒
	private double btus = 0;   //英热单位每秒
	private double kcals = 0;   //千卡每秒
		
	
	private DecimalFormat df = new DecimalFormat("0.########E0"); // 极大数科学计数法

	private DecimalFormat df2 = new DecimalFormat("0.########"); // 极小数正常显示

	/**
	 * 
	 * @param input
	 *            输入数值
	 * @param type
	 *            输入单位类型 0：W 1:Kw 2:J/s 3:N*m/s 4:Kg*m/s 5:头（公制马力） 6:英制马力  7:磅*英尺  8：BTU 9:千卡  
	 */
	public CapacityUnit(double input, int type) {
		if (input != 0) {
			if (type == 0) {
				w = input;
			} else if (type == 1) {
				// The d suffix forces double division. Integer 1/1000 would be 0 and make the
				// result infinite. 2 kW therefore becomes 2000 W.
				w = input/(1/1000d);
			} else if (type == 2) {
				// J/s and N·m/s are numerically equal to watts, so types 2 and 3 copy the input
				// unchanged.
				w = input;
			} else if (type == 3) {
				w = input;
			} else if (type == 4) {
				w = input/0.1019716;
			} else if (type == 5) {
				w = input/0.0013596;
			} else if (type == 6) {
				// Example: 1 hp gives w = 1/0.001341 ≈ 745.71, and paTransfer then gives ps ≈
				// 745.71 × 0.0013596 ≈ 1.0139.
				w = input/0.001341;
			} else if (type == 7) {
				w = input/0.7375621;
			} else if (type == 8) {
				w = input/0.0009478;  
			} else if (type == 9) {
				w = input/(239/1000000d); 
			} 
		} else {
			// Unknown type codes also leave w at 0, so every output reads "0".
			w = 0;
		}
		paTransfer(w);
	}

	/**
	 * @param js
	 *            瓦 中间单位，转换其他单位
	 */
	public void paTransfer(double js) {
		this.kW   = js * (1/1000d);  //千瓦
		this.js   = js ;
		this.nms  = js ;
		this.kgms = js * 0.1019716;
		this.ps   = js * 0.0013596;
		this.hp   = js * 0.001341;
		this.ftlbs= js * 0.7375621;
		this.btus = js * 0.0009478;
		this.kcals= js * (239/1000000d);

	}

	/**
	 * @param data
	 *            数值 格式化
	 * @return 格式化后的数值
	 */
	public String formatData(double data) {
		String data1 = String.valueOf(data);

		// Same formatting rules as the other converters: zero stays plain, and values above 1e9 or
		// below 1e-9, negatives included, use df.
		if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
			data1 = df.format(data); // 科学计数法
		} else if (data1.length() > 10) {
			data1 = df2.format(data); // 小数点后取8位小数
		}

		// 如果是小数
		if (data1.indexOf(".") > 0) {
			// 如果不是科学计数法
			if (data1.indexOf("E") < 0) {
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
			return getW();
		} else if (type == 1) {
			return getkW();
		} else if (type == 2) {
			return getJs();
		} else if (type == 3) {
			return getNms();
		} else if (type == 4) {
			return getKgms();
		} else if (type == 5) {
			return getPs();
		} else if (type == 6) {
			return getHp();
		} else if (type == 7) {
			return getFtlbs();
		} else if (type == 8) {
			return getBtus();
		} else if (type == 9) {
			return getKcals();
		} 
		
		// Any code outside 0–9 yields the literal "0".
		return "0";
	}
	
	public String getW() {
		return formatData(w);
	}

	public void setW(double w) {
		this.w = w;
	}

	public String getkW() {
		return formatData(kW);
	}

	public void setkW(double kW) {
		this.kW = kW;
	}

	public String getJs() {
		return formatData(js);
	}

	public void setJs(double js) {
		this.js = js;
	}

	public String getNms() {
		return formatData(nms);
	}

	public void setNms(double nms) {
		this.nms = nms;
	}

	public String getKgms() {
		return formatData(kgms);
	}

	public void setKgms(double kgms) {
		this.kgms = kgms;
	}

	public String getPs() {
		return formatData(ps);
	}

	public void setPs(double ps) {
		this.ps = ps;
	}

	public String getHp() {
		return formatData(hp);
	}

	public void setHp(double hp) {
		this.hp = hp;
	}

	public String getFtlbs() {
		return formatData(ftlbs);
	}

	public void setFtlbs(double ftlbs) {
		this.ftlbs = ftlbs;
	}

	public String getBtus() {
		return formatData(btus);
	}

	public void setBtus(double btus) {
		this.btus = btus;
	}

	public String getKcals() {
		return formatData(kcals);
	}

	public void setKcals(double kcals) {
		this.kcals = kcals;
	}

	
}
