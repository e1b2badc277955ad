/*
 * Converts a volume among fifteen units with cubic metres as the hub. The constructor divides the
 * input by the factor for its type code to get metercu, and areaTransfer multiplies that value by
 * the same factors to fill the other fourteen fields. Type codes and getResult indexes share one
 * order. Output is text from formatData, and setters write one field only.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**
 * 体积单位换算
 */

public class VolumeUnit {


    /**
     * metercu is the base; every other field holds metercu times a fixed factor.
     */
    private double metercu=0;
    private double dmcu=0;
    private double cmcu=0;
    private double mmcu=0;

    private double l=0;
    private double dl=0;
    private double cl=0;
    private double ml = 0;
    private double hl = 0;

    private double  ft_cu = 0;
    private double  in_cu = 0;
    private double  yd_cu = 0;
    private double muin = 0;


    private double galuk = 0;
    private double galus = 0;

    private DecimalFormat df = new DecimalFormat("0.########E0");
    private DecimalFormat df2 = new DecimalFormat("0.########");

    public VolumeUnit(double setValue, int type) {
        // Zero gives all zeros; a nonzero value with a type outside 0–14 leaves metercu at 0.
        if (setValue != 0) {
            if (type == 0) {
                metercu = setValue;
            } else if (type == 1) {
                // Types 1 and 4 use the same divisor of 1000, so dmcu and l always come out equal.
                metercu = setValue / 1000;
            } else if (type == 2) {
                metercu = setValue / 1000000;
            } else if (type == 3) {
                // 1000000000 fits in an int and is widened to double for the division, so no int
                // overflow arises.
                metercu = setValue / 1000000000;
            } else if (type == 4) {
                metercu = setValue / 1000;
            } else if (type == 5) {
                metercu = setValue / 10000;
            } else if (type == 6) {
                metercu = setValue / 100000;
            } else if (type == 7) {
                metercu = setValue / 1000000;
            } else if (type == 8) {
                    // Example: 5 hl gives metercu = 0.5, and areaTransfer then gives l = 500 and
                    // ml = 500000.
                    metercu = setValue / 10;
            } else if (type == 9) {
                    metercu = setValue / 35.3147248;
            } else if (type == 10) {
                    metercu = setValue / 61023.8445022;
            } else if (type == 11) {
                    metercu = setValue / 1.3079528;
            } else if (type == 12) {
                    metercu = setValue / 0.0008107;
            } else if (type == 13) {
                    metercu = setValue / 219.9691573;
            } else if (type == 14) {
                metercu = setValue / 264.1720524;
            }
        } else {
            metercu = 0;
        }
        areaTransfer(metercu);
    }

    /**
     * Reads only its argument and never writes metercu, so it must be passed the value already in
     * that field.
     */
    public void areaTransfer(double meter) {
        this.dmcu = meter * 1000;
        this.cmcu = meter * 1000000;
        this.mmcu = meter * 1000000000;

        this.l = meter * 1000;
        this.dl = meter * 10000;
        this.cl = meter * 100000;
        this.ml = meter * 1000000;
        this.hl = meter * 10;

        this.ft_cu = meter * 35.3147248;
        this.in_cu = meter * 61023.8445022;
        this.yd_cu = meter * 1.3079528;
        this.muin = meter * 0.0008107;

        this.galuk = meter * 219.9691573;
        this.galus = meter * 264.1720524;

    }

    /**
     * Values above 1e9 or below 1e-9 print in exponent form, and that includes
     * negatives but not zero. Other strings longer than 10 characters are rounded to 8 decimals. Plain decimals
     * then lose trailing zeros and a bare dot.
     */
    public String formatData(double data) {
        String text = String.valueOf(data);
        // Exactly 1e9, such as 1 cubic metre shown in mmcu, is not above the bound.
        // Double.toString gives 1.0E9, which is kept as it is.
        if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
            text = df.format(data);
        } else if (text.length() > 10) {
            // Example: 1/3 as a string is 0.3333333333333333, longer than 10 characters, so it
            // becomes 0.33333333.
            text = df2.format(data);
        }
        if (text.indexOf(".") > 0 && text.indexOf("E") < 0) {
            return text.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return text;
    }

    //按选择的下标获取相应数值
    public String getResult(int index) {
        // Index i reads the unit of constructor type i; anything outside 0–14 returns the text 0.
        return index == 0 ? getMetercu() : index == 1 ? getDmcu() : index == 2 ? getCmcu() :
                index == 3 ? getMmcu() : index == 4 ? getL() : index == 5 ? getDl() :
                        index == 6 ? getCl() : index == 7 ? getMl() :
                                index == 8 ? getHl() : index == 9 ? getFt_cu() :
                                        index == 10? getIn_cu() : index == 11? getYd_cu() :
                                                index == 12? getMuin() : index == 13? getGaluk() :
                                                        index == 14? getGalus() : "0";

    }

    public String getMetercu() {
        return formatData(metercu);
    }

    /**
     * Only metercu is stored; the derived fields are not refreshed.
     */
    public void setMetercu(double metercu) {
        this.metercu = metercu;
    }

    public String getDmcu() {
        return formatData(dmcu);
    }

    public void setDmcu(double dmcu) {
        this.dmcu = dmcu;
    }

    public String getCmcu() {
        return formatData(cmcu);
    }

    public void setCmcu(double cmcu) {
        this.cmcu = cmcu;
    }

    public String getMmcu() {
        return formatData(mmcu);
    }

    public void setMmcu(double mmcu) {
        this.mmcu = mmcu;
    }

    public String getL() {
        return formatData(l);
    }

    public void setL(double l) {
        this.l = l;
    }

    public String getDl() {
        return formatData(dl);
    }

    public void setDl(double dl) {
        this.dl = dl;
    }

    public String getCl() {
        return formatData(cl);
    }

    public void setCl(double cl) {
        this.cl = cl;
    }

    public String getMl() {
        return formatData(ml);
    }

    public void setMl(double ml) {
        this.ml = ml;
    }

    public String getHl() {
        return formatData(hl);
    }

    public void setHl(double hl) {
        this.hl = hl;
    }

    public String getFt_cu() {
        return  formatData(ft_cu);
    }

    public void setFt_cu(double ft_cu) {
        this.ft_cu = ft_cu;
    }

    public String getIn_cu() {
        return formatData(in_cu);
    }

    public void setIn_cu(double in_cu) {
        this.in_cu = in_cu;
    }

    public String getYd_cu() {
        return formatData(yd_cu);
    }

    public void setYd_cu(double yd_cu) {
        this.yd_cu = yd_cu;
    }

    public String getMuin() {
        return formatData(muin);
    }

    public void setMuin(double muin) {
        this.muin = muin;
    }

    public String getGaluk() {
        return formatData(galuk);
    }

    public void setGaluk(double galuk) {
        this.galuk = galuk;
    }

    public String getGalus() {
        return formatData(galus);
    }

    public void setGalus(double galus) {
        this.galus = galus;
    }


}
