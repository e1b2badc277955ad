/*
 * Converts a speed among seven units with metres per second as the hub. The constructor divides
 * the input by its type's factor to get ms, and msTransfer multiplies ms by the same factors to
 * fill the other six fields. The getResult indexes follow the type order, and values come out as
 * text through formatData.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**
 * 速度单位换算
 */
public class SpeedUnit {
    private double ms = 0;
    private double kmh = 0;
    private double kms = 0;
    private double mach = 0;
    private double ins = 0;
    private double c = 0;
    private double mileh = 0;
    

    private DecimalFormat df = new DecimalFormat("0.########E0");
    private DecimalFormat df2 = new DecimalFormat("0.########");

    public SpeedUnit(double setValue, int type) {
        // Zero yields all zeros; a nonzero value with a type outside 0–6 leaves ms at 0.
        if (setValue != 0) {
            if (type == 0) {
                ms = setValue;
            } else if (type == 1) {
                // Example: 36 km/h gives ms ≈ 10, and msTransfer then gives mileh ≈ 22.36936.
                ms = setValue / 3.6;
            } else if (type == 2) {
                ms = setValue / 0.001;
            } else if (type == 3) {
                ms = setValue / 0.0029386;
            } else if (type == 4) {
                ms = setValue / 39.370079;
            } else if (type == 5) {
                ms = setValue / 0.0000000033356;
            } else if (type == 6) {
                ms = setValue / 2.236936;
            }
        } else {
            ms = 0;
        }
        msTransfer(ms);
    }

    /**
     * 以m/s为基准换算其他速度单位
     */
    public void msTransfer(double ms) {
	   // Does not set this.ms, so the caller must pass the value already stored there.
	   this.kmh = ms * 3.6;
       this.kms = ms * 0.001;
       this.mach = ms * 0.0029386;
       this.ins = ms * 39.370079;
       this.c = ms * 0.0000000033356;
       this.mileh = ms * 2.236936;
    }

    /**
     * Negatives fall below 1e-9 and print in exponent form; 0 prints as 0. 1 m/s gives 3.3356E-9 c; that
     * is above 1e-9 and short, so it keeps the Double.toString form.
     */
    public String formatData(double data) {
        String text = String.valueOf(data);
        // Values from 1e7 up to 1e9 keep Double.toString's own short exponent text, such as 1.0E8.
        if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
            text = df.format(data);
        } else if (text.length() > 10) {
            text = df2.format(data);
        }
        if (text.indexOf(".") > 0 && text.indexOf("E") < 0) {
            return text.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return text;
    }

    //按选择的下标获取相应数值
    public String getResult(int index) {
        // Index order matches the constructor's type codes; other indexes give the text 0.
        return index == 0 ? getMs() : index == 1 ? getKmh() : index == 2 ? getKms() :
                index == 3 ? getMach() : index == 4 ? getIns() : index == 5 ? getC() :
                        index == 6 ? getMileh() : "0";
    }

    public String getMs() {
        return formatData(ms);
    }

    /**
     * Stores ms alone; the derived fields stay as they were.
     */
    public void setMs(double ms) {
        this.ms = ms;
    }

    public String getKmh() {
        return formatData(kmh);
    }

    public void setKmh(double kmh) {
        this.kmh = kmh;
    }

    public String getKms() {
        return formatData(kms);
    }

    public void setKms(double kms) {
        this.kms = kms;
    }

    public String getMach() {
        return formatData(mach);
    }

    public void setMach(double mach) {
        this.mach = mach;
    }

    public String getIns() {
        return formatData(ins);
    }

    public void setIns(double ins) {
        this.ins = ins;
    }

    public String getC() {
        return formatData(c);
    }

    public void setC(double c) {
        this.c = c;
    }

    public String getMileh() {
        return formatData(mileh);
    }

    public void setMileh(double mileh) {
        this.mileh = mileh;
    }

}
