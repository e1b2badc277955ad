/*
 * Converts one length value among twenty units: metric, imperial and traditional Chinese. Every
 * input is first reduced to kilometres, and the other fields are derived from that one figure. The
 * constructor picks a divisor by type code 0–19, stores kiloMeter and calls kiloTransfer.
 * getResult maps the same codes to getters that format their field through formatData. Setters
 * change only their own field, so they leave the derived values stale.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**长度单位换算
 * 输入不同的单位，返回所有的单位
 * 默认单位为 千米
 * 
 */
public class LengthUnit {
	private double kiloMeter = 0; // 千米
	private double meter = 0; // 米
	private double deciMeter = 0;  // 分米
	private double centiMeter = 0; // 厘米
	private double milliMeter = 0;  // 毫米
	private double micron = 0;  // 微米  
	
	private double inch = 0;  // 英寸
	private double foot = 0;  // 英尺
	private double yard = 0; // 码
	private double mile = 0; // 英里
	private double nauticalMile = 0;  // 海里
	private double fathom = 0;  // 托 
	private double furlong = 0;  // 弗
	
	private double shili = 0;  // 市里
	private double zhang = 0;   //丈
	private double chi = 0;   //尺
	private double cun = 0;   //寸
	private double fen = 0;   //分
	private double li = 0;   //厘
	private double hao = 0;   //毫
	
	private DecimalFormat df = new DecimalFormat("0.########E0"); // 极大数科学计数法

	private DecimalFormat df2 = new DecimalFormat("0.########"); // 极小数正常显示

	/**
	 * 
	 * @param input
	 *            输入数值
	 * @param type
	 *            输入单位类型 0：千米 1:米 2:分米 3:厘米 4:毫米 5:微米 6:英寸 7:英尺 8:码 9:英里  10:海里 11:托
	 *            12:弗   
	 */
	public LengthUnit(double input, int type) {
		// A zero input, or a type outside 0–19, leaves kiloMeter at 0 and all outputs read "0".
		if (input != 0) {
			if (type == 0) {
				kiloMeter = input;
			} else if (type == 1) {
				kiloMeter = input/1000;
			} else if (type == 2) {
				// The metric divisors are int products: 10,000, 100,000 and 1,000,000 here and
				// below.
				kiloMeter = input/(10*1000);
			} else if (type == 3) {
				kiloMeter = input/(10*10*1000);
			} else if (type == 4) {
				kiloMeter = input/(10*10*10*1000);
			} else if (type == 5) {
				// 1000*1000*1000 = 1,000,000,000 is still under the int maximum of about 2.147e9.
				kiloMeter = input/(1000*1000*1000);
			} else if (type == 6) {
				// Types 6–12 divide by the factors kiloTransfer multiplies by. Inch and foot go
				// through meter there, so 1 km gives 39370.07 in either direction.
				kiloMeter = input/39370.07;
			} else if (type == 7) {
				kiloMeter = input/3280.84;
			} else if (type == 8) {
				kiloMeter = input/1093.613; 
			} else if (type == 9) {
				kiloMeter = input/0.6213712;
			} else if (type == 10) {
				kiloMeter = input/0.5399568;
			} else if (type == 11) {
				kiloMeter = input/546.8066;
			} else if (type == 12) {
				kiloMeter = input/4.97097; 
			} else if (type == 13) {
				// Codes 13–19 cover the traditional units that getResult also returns. A kilometre
				// is 2 shili, and each step after zhang divides by a further 10.
				kiloMeter = input/2.0; 
			} else if (type == 14) {
				kiloMeter = input/(3*10*10); 
			} else if (type == 15) {
				kiloMeter = input/(3*10*100); 
			} else if (type == 16) {
				// 3*10*1000 = 30,000 cun per kilometre, and the next lines continue to 300,000
				// fen, 3,000,000 li and 30,000,000 hao.
				kiloMeter = input/(3*10*1000); 
			} else if (type == 17) {
				kiloMeter = input/(3*10*10000); 
			} else if (type == 18) {
				kiloMeter = input/(3*10*100000); 
			} else if (type == 19) {
				kiloMeter = input/(3*10*1000000); 
			}
		} else {
			kiloMeter = 0;
		}
		kiloTransfer(kiloMeter);
	}

	/**
	 * @param kiloMeter
	 *            千米 中间单位，转换其他单位
	 */
	public void kiloTransfer(double kiloMeter) {
		this.meter = kiloMeter * 1000; // 米
		this.deciMeter = this.meter * 10;  // 分米
		this.centiMeter = this.deciMeter * 10;  // 厘米
		this.milliMeter = this.centiMeter*10; //毫米
		// 1 km gives 1,000,000,000 microns, which formatData prints as "1.0E9" because the value
		// is not above its 1e9 bound.
		this.micron = this.milliMeter*1000; // 微米
		
		// 100 * meter is centimetres, and there are 0.3937007 inches per centimetre, so 1 m gives
		// 39.37007 inches.
		this.inch = 100 * this.meter * 0.3937007;  //英寸
		this.foot = 3.28084 * this.meter;   //英尺
		this.yard = this.meter * 1.093613;  //码
		this.mile = kiloMeter * 0.6213712;  // 英里
		this.nauticalMile = kiloMeter * 0.5399568; // 海里
		this.fathom = kiloMeter * 546.8066;  // 托
		this.furlong = kiloMeter * 4.97097; // 弗
		
		this.shili = kiloMeter * 2;  //市里
		// 300 zhang per kilometre, then chi, cun, fen, li and hao each multiply the previous field
		// by 10, so 1 km gives 30,000,000 hao.
		this.zhang = kiloMeter *3*10*10; //丈
		this.chi = this.zhang * 10;   //尺
		this.cun = this.chi * 10;   //寸
		this.fen = this.cun * 10;   //分
		this.li = this.fen * 10;   //厘
		this.hao = this.li * 10;   //毫
	}

	/**
	 * @param data
	 *            数值 格式化
	 * @return 格式化后的数值
	 */
	public String formatData(double data) {
		String data1 = String.valueOf(data);

		// 3e7 hao is not above 1e9, and String.valueOf gives the short "3.0E7", so that string is
		// returned as is. 2e9 microns goes through df and becomes "2E9".
		if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
			data1 = df.format(data); // 科学计数法
		} else if (data1.length() > 10) {
			data1 = df2.format(data); // 小数点后取8位小数
		}

		// 如果是小数
		if (data1.indexOf(".") > 0) {
			// 如果不是科学计数法
			if (data1.indexOf("E") < 0) {
				// Applied only to strings that contain a point and no E: "0.50000000" becomes
				// "0.5".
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
		// Uses the same 0–19 codes as the constructor.
		if (type == 0) {
			return getKiloMeter();
		} else if (type == 1) {
			return getMeter();
		} else if (type == 2) {
			return getDeciMeter();
		} else if (type == 3) {
			return getCentiMeter();
		} else if (type == 4) {
			return getMilliMeter();
		} else if (type == 5) {
			return getMicron();
		} else if (type == 6) {
			return getInch();
		} else if (type == 7) {
			return getFoot();
		} else if (type == 8) {
			return getYard();
		} else if (type == 9) {
			return getMile();
		} else if (type == 10) {
			return getNauticalMile();
		} else if (type == 11) {
			return getFathom();
		} else if (type == 12) {
			return getFurlong();
		} else if (type == 13) {
			return getShili();
		} else if (type == 14) {
			return getZhang();
		} else if (type == 15) {
			return getChi();
		} else if (type == 16) {
			return getCun();
		} else if (type == 17) {
			return getFen();
		} else if (type == 18) {
			return getLi();
		} else if (type == 19) {
			return getHao();
		} 
		// Reached for any code outside 0–19.
		return "0";
	}
	
	/**
	 * Each getter formats its field anew on every call.
	 */
	public String getKiloMeter() {
		return formatData(kiloMeter);
	}

	public void setKiloMeter(double kiloMeter) {
		this.kiloMeter = kiloMeter;
	}

	public String getMeter() {
		return formatData(meter);
	}

	public void setMeter(double meter) {
		this.meter = meter;
	}

	public String getDeciMeter() {
		return formatData(deciMeter);
	}

	public void setDeciMeter(double deciMeter) {
		this.deciMeter = deciMeter;
	}

	public String getCentiMeter() {
		return formatData(centiMeter);
	}

	public void setCentiMeter(double centiMeter) {
		this.centiMeter = centiMeter;
	}

	public String getMilliMeter() {
		return formatData(milliMeter);
	}

	public void setMilliMeter(double milliMeter) {
		this.milliMeter = milliMeter;
	}

	public String getMicron() {
		return formatData(micron);
	}

	public void setMicron(double micron) {
		this.micron = micron;
	}

	public String getInch() {
		return formatData(inch);
	}

	public void setInch(double inch) {
		this.inch = inch;
	}

	public String getFoot() {
		return formatData(foot);
	}

	public void setFoot(double foot) {
		this.foot = foot;
	}

	public String getYard() {
		return formatData(yard);
	}

	public void setYard(double yard) {
		this.yard = yard;
	}

	public String getMile() {
		return formatData(mile);
	}

	public void setMile(double mile) {
		this.mile = mile;
	}

	public String getNauticalMile() {
		return formatData(nauticalMile);
	}

	public void setNauticalMile(double nauticalMile) {
		this.nauticalMile = nauticalMile;
	}

	public String getFathom() {
		return formatData(fathom);
	}

	public void setFathom(double fathom) {
		this.fathom = fathom;
	}

	public String getFurlong() {
		return formatData(furlong);
	}

	public void setFurlong(double furlong) {
		this.furlong = furlong;
	}

	public String getShili() {
		return formatData(shili);
	}

	public void setShili(double shili) {
		this.shili = shili;
	}

	public String getZhang() {
		return formatData(zhang);
	}

	public void setZhang(double zhang) {
		this.zhang = zhang;
	}

	public String getChi() {
		return formatData(chi);
	}

	public void setChi(double chi) {
		this.chi = chi;
	}

	public String getCun() {
		return formatData(cun);
	}

	public void setCun(double cun) {
		this.cun = cun;
	}

	public String getFen() {
		return formatData(fen);
	}

	public void setFen(double fen) {
		this.fen = fen;
	}

	public String getLi() {
		return formatData(li);
	}

	public void setLi(double li) {
		this.li = li;
	}

	public String getHao() {
		return formatData(hao);
	}

	public void setHao(double hao) {
		this.hao = hao;
	}
	
}
