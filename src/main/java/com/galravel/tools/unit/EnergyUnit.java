/*
 * Converts one energy value among nine units by reducing it to joules and deriving the other eight
 * fields from that figure. The constructor divides the input by the chosen unit's per-joule
 * factor, stores the result in j and calls jTransfer, which multiplies j by each factor. getResult
 * maps the same type codes to getters that format their field through formatData. Setters change
 * one field only and do not recompute the rest.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**能源单位换算
 * 输入不同的单位，返回所有的单位
 * 默认单位为 焦耳
 * 
 */
public class EnergyUnit {
	private double j = 0; // 焦耳
	private double cal = 0; // 卡
	private double kcal = 0;  // 大卡
	private double kwh = 0; // 千瓦时
	private double hph = 0;  // 马力小时
	private double psh = 0;  // 公制马力小时
	private double kgm = 0;  // 千克力米 
	private double btu = 0; // 英热单位
	private double ftlb = 0;   //英尺•磅
	
	private DecimalFormat df = new DecimalFormat("0.########E0"); // 极大数科学计数法

	private DecimalFormat df2 = new DecimalFormat("0.########"); // 极小数正常显示

	/**
	 * 
	 * @param input
	 *            输入数值
	 * @param type
	 *            输入单位类型 0：J 1:cal 2:Kcal 3:kw/h 4:hp/h 5:psh 6:kgm/ 7:Btu 8:ftlb  
	 */
	public EnergyUnit(double input, int type) {
		// A zero input, or a type outside 0–8, leaves j at 0, so every output reads "0".
		if (input != 0) {
			if (type == 0) {
				j = input;
			} else if (type == 1) {
				j = input/0.2389;
			} else if (type == 2) {
				j = input/0.0002389;
			} else if (type == 3) {
				// Example: 1 kWh gives j = 1/2.7778e-07 ≈ 3,599,971 J, and jTransfer then gives
				// cal ≈ 860,033.
				j = input/2.7778e-07;
			} else if (type == 4) {
				j = input/3.7251e-07;
			} else if (type == 5) {
				j = input/3.7767e-07;
			} else if (type == 6) {
				j = input/0.102;
			} else if (type == 7) {
				j = input/0.0009478;
			} else if (type == 8) {
				j = input/0.7376; 
			}
		} else {
			j = 0;
		}
		jTransfer(j);
	}

	/**
	 * @param j
	 *            焦耳 中间单位，转换其他单位
	 */
	public void jTransfer(double j) {
		this.cal  = j * 0.2389;
		this.kcal = j * 0.0002389;
		this.kwh  = j * 2.7778e-07;
		this.hph  = j * 3.7251e-07;
		this.psh  = j * 3.7767e-07;
		this.kgm  = j * 0.102;
		this.btu  = j * 0.0009478;
		this.ftlb = j * 0.7376; 

	}

	/**
	 * @param data
	 *            数值 格式化
	 * @return 格式化后的数值
	 */
	public String formatData(double data) {
		String data1 = String.valueOf(data);

		// Zero stays plain. Magnitudes above 1e9, values below 1e-9 and any negative value use the
		// scientific pattern.
		if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
			data1 = df.format(data); // 科学计数法
		} else if (data1.length() > 10) {
			data1 = df2.format(data); // 小数点后取8位小数
		}

		// 如果是小数
		if (data1.indexOf(".") > 0) {
			// 如果不是科学计数法
			if (data1.indexOf("E") < 0) {
				// Removes trailing zeros and then a lone point from plain decimals only. Strings
				// containing E are left as they are.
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
			return getJ();
		} else if (type == 1) {
			return getCal();
		} else if (type == 2) {
			return getKcal();
		} else if (type == 3) {
			return getKwh();
		} else if (type == 4) {
			return getHph();
		} else if (type == 5) {
			return getPsh();
		} else if (type == 6) {
			return getKgm();
		} else if (type == 7) {
			return getBtu();
		} else if (type == 8) {
			return getFtlb();
		}
		// Reached for any code outside 0–8.
		return "0";
	}
	
	public String getJ() {
		return formatData(j);
	}

	public void setJ(double j) {
		this.j = j;
	}

	public String getCal() {
		return formatData(cal);
	}

	public void setCal(double cal) {
		this.cal = cal;
	}

	public String getKcal() {
		return formatData(kcal);
	}

	public void setKcal(double kcal) {
		this.kcal = kcal;
	}

	public String getKwh() {
		return formatData(kwh);
	}

	public void setKwh(double kwh) {
		this.kwh = kwh;
	}

	public String getHph() {
		return formatData(hph);
	}

	public void setHph(double hph) {
		this.hph = hph;
	}

	public String getPsh() {
		return formatData(psh);
	}

	public void setPsh(double psh) {
		this.psh = psh;
	}

	public String getKgm() {
		return formatData(kgm);
	}

	public void setKgm(double kgm) {
		this.kgm = kgm;
	}

	public String getBtu() {
		return formatData(btu);
	}

	public void setBtu(double btu) {
		this.btu = btu;
	}

	public String getFtlb() {
		return formatData(ftlb);
	}

	public void setFtlb(double ftlb) {
		this.ftlb = ftlb;
	}

	
}
