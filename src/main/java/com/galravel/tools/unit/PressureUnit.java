/*
 * Converts a pressure among thirteen units with pascals as the hub. The constructor divides the
 * input by the factor for its type code to get Pa, and paTransfer multiplies Pa by the same
 * factors to fill the other twelve fields. Type codes, paTransfer factors and getResult indexes
 * share one order, so index i reads back unit i. Values leave only as text through formatData, and
 * setters change one field without touching the rest.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**
 * 压力单位换算
 */
public class PressureUnit {
    /**
     * Every other field is derived from this one, and nothing derives pa.
     */
    private double pa = 0;
    private double kpa = 0;
    private double hpa = 0;
    private double mmHg = 0;
    private double mmWg = 0;
    private double hg_in = 0;
    private double mbar = 0;
    private double bar = 0;
    private double psi = 0;
    private double atm = 0;
    private double psf = 0;
    private double kgfcmsq = 0;
    private double kgfmsq = 0;

    private DecimalFormat df = new DecimalFormat("0.########E0");
    private DecimalFormat df2 = new DecimalFormat("0.########");

    public PressureUnit(double setValue, int type) {
        // Zero, and -0.0 since it compares equal, yields all zeros. A nonzero value with a type
        // outside 0–12 matches no branch and leaves pa at 0.
        if (setValue != 0) {
            if (type == 0) {// Pa
                pa = setValue;
            } else if (type == 1) {// KPa:0.001
                // Example: 2 KPa gives pa ≈ 2000, and paTransfer then gives hpa ≈ 20 and bar ≈
                // 0.02. Dividing by 0.001 is not exact in binary, and the rounding in formatData
                // hides any tail digits.
                pa = setValue / 0.001;
            } else if (type == 2) {// HPa:0.01
                pa = setValue / 0.01;
            } else if (type == 3) {// mmHg:0.0075006
                pa = setValue / 0.0075006;
            } else if (type == 4) {// mmWg:0.101972
                pa = setValue / 0.101972;
            } else if (type == 5) {// hg(ins):0.0002953
                pa = setValue / 0.0002953;
            } else if (type == 6) {// mbar:0.01
                // This uses the same factor as hPa, so the mbar and hPa results are always equal.
                pa = setValue / 0.01;
            } else if (type == 7) {// bar:0.00001
                pa = setValue / 0.00001;
            } else if (type == 8) {// psi
                pa = setValue / 0.000145;
            } else if (type == 9) {// atm
                pa = setValue / 0.0000098692;
            } else if (type == 10) {// psf
                pa = setValue / 0.0208854;
            } else if (type == 11) {// kgf/cm2
                pa = setValue / 0.0000102;
            } else if (type == 12) {// kgf/m2
                pa = setValue / 0.1019716;
            }
        } else {
            pa = 0;
        }
        paTransfer(pa);
    }

    /**
     * 以Pa为基准换算其他压力单位
     */
    public void paTransfer(double pa) {
        // Reads the argument only; this.pa is not written here, so it must already hold the value
        // passed in for the fields to agree.
        this.kpa = pa * 0.001;
        this.hpa = pa * 0.01;
        this.mmHg = pa * 0.0075006;
        this.mmWg = pa * 0.101972;
        this.hg_in = pa * 0.0002953;
        this.mbar = pa * 0.01;
        this.bar = pa * 0.00001;
        this.psi = pa * 0.000145;
        this.atm = pa * 0.0000098692;
        this.psf = pa * 0.0208854;
        this.kgfcmsq = pa * 0.0000102;
        this.kgfmsq = pa * 0.1019716;
    }

    /**
     * Values above 1e9 or below 1e-9 (negatives too, but not zero) print in exponent form.
     * Example: a tail such as 99999.99999999999 is longer than 10 characters, so it is rounded to
     * 8 decimals and comes out as 100000.
     */
    public String formatData(double data) {
        String text = String.valueOf(data);
        // Exactly 1e9 is not above the bound. Double.toString gives 1.0E9, which is short and
        // contains E, so it is returned unchanged.
        if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
            text = df.format(data);
        } else if (text.length() > 10) {
            text = df2.format(data);
        }
        if (text.indexOf(".") > 0 && text.indexOf("E") < 0) {
            // The reluctant 0+? anchored at $ still has to reach the end, so it removes the whole
            // run of trailing zeros; the second pass drops a dot left behind. Example: 20.0
            // becomes 20.
            return text.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return text;
    }

    //按选择的下标获取相应数值
    public String getResult(int index) {
        // An index outside 0–12 yields the text 0.
        return index == 0 ? getPa() : index == 1 ? getKpa() : index == 2 ? getHpa() :
                index == 3 ? getMmHg() : index == 4 ? getMmWg() : index == 5 ? getHg_in() :
                        index == 6 ? getMbar() : index == 7 ? getBar() : index == 8 ? getPsi() :
                                index == 9 ? getAtm() : index == 10 ? getPsf() : index == 11 ? getKgfcmsq() :
                                        index == 12 ? getKgfmsq() : "0";
    }

    public String getPa() {
        return formatData(pa);
    }

    /**
     * Only pa changes; kpa through kgfmsq keep their earlier values.
     */
    public void setPa(double pa) {
        this.pa = pa;
    }

    public String getKpa() {
        return formatData(kpa);
    }

    public void setKpa(double kpa) {
        this.kpa = kpa;
    }

    public String getHpa() {
        return formatData(hpa);
    }

    public void setHpa(double hpa) {
        this.hpa = hpa;
    }

    public String getMmHg() {
        return formatData(mmHg);
    }

    public void setMmHg(double mmHg) {
        this.mmHg = mmHg;
    }

    public String getMmWg() {
        return formatData(mmWg);
    }

    public void setMmWg(double mmWg) {
        this.mmWg = mmWg;
    }

    public String getHg_in() {
        return formatData(hg_in);
    }

    public void setHg_in(double hg_in) {
        this.hg_in = hg_in;
    }

    public String getMbar() {
        return formatData(mbar);
    }

    public void setMbar(double mbar) {
        this.mbar = mbar;
    }

    public String getBar() {
        return formatData(bar);
    }

    public void setBar(double bar) {
        this.bar = bar;
    }

    public String getPsi() {
        return formatData(psi);
    }

    public void setPsi(double psi) {
        this.psi = psi;
    }

    public String getAtm() {
        return formatData(atm);
    }

    public void setAtm(double atm) {
        this.atm = atm;
    }

    public String getPsf() {
        return formatData(psf);
    }

    public void setPsf(double psf) {
        this.psf = psf;
    }

    public String getKgfcmsq() {
        return formatData(kgfcmsq);
    }

    public void setKgfcmsq(double kgfcmsq) {
        this.kgfcmsq = kgfcmsq;
    }

    public String getKgfmsq() {
        return formatData(kgfmsq);
    }

    public void setKgfmsq(double kgfmsq) {
        this.kgfmsq = kgfmsq;
    }

}
