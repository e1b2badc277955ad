/*
 * Converts one mass value into nineteen units. The constructor turns the input, tagged by a type
 * code 0–18, into kilograms, and kgTransfer then fills every other field by multiplying that
 * kilogram value by a fixed factor. Each divisor in the constructor is the same factor kgTransfer
 * multiplies by, so type code i and getResult index i name the same unit. Getters return text
 * through formatData, and setters store a single field without recomputing the rest.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**
 * 质量单位换算
 */
public class MassUnit {
    /**
     * Kilograms is the hub: the constructor reduces any input to this field, and every other field
     * is derived from it.
     */
    private double kg=0;
    private double g=0;
    private double mg=0;
    private double jin=0;
    private double liang=0;
    private double qian=0;
    private double dan=0;
    private double q=0;
    private double t=0;
    private double lt=0;
    private double sht=0;
    private double ct=0;
    private double gr=0;
    private double lb=0;
    private double oz=0;
    private double ukd=0;
    private double usd=0;
    private double st=0;
    private double dr=0;


    /**
     * df gives one leading digit, up to 8 fraction digits and an exponent; df2 gives plain
     * decimals rounded to 8 places. Both round with DecimalFormat's default HALF_EVEN mode.
     */
    private DecimalFormat df = new DecimalFormat("0.########E0");
    private DecimalFormat df2 = new DecimalFormat("0.########");

    public MassUnit(double setValue, int type) {
        // Zero, and also -0.0 since it compares equal to 0, skips the type switch and leaves every
        // unit at 0. A nonzero value with a type outside 0–18 matches no branch, so kg keeps its
        // initial 0 and all results read 0.
        if (setValue != 0) {
            if (type == 0) {
                kg = setValue;
            } else if (type == 1) {
                kg = setValue / 1000;
            } else if (type == 2) {
                kg = setValue / 1000000;
            } else if (type == 3) {
                // Example: 3 jin gives kg = 1.5, and kgTransfer then yields g = 1500 and liang =
                // 30.
                kg = setValue / 2;
            } else if (type == 4) {
                kg = setValue / 20;
            } else if (type == 5) {
                kg = setValue / 200;
            } else if (type == 6) {
                kg = setValue / 0.02;
            } else if (type == 7) {
                kg = setValue / 0.01;
            } else if (type == 8) {
                kg = setValue / 0.001;
            } else if (type == 9) {
                kg = setValue / 0.0009842;
            } else if (type == 10) {
                kg = setValue / 0.0011023;
            } else if (type == 11) {
                kg = setValue / 5000;
            } else if (type == 12) {
                kg = setValue / 15432.3583529;
            } else if (type == 13) {
                kg = setValue / 2.2046226;
            } else if (type == 14) {
                kg = setValue / 35.2739619;
            } else if (type == 15) {
                kg = setValue / 0.0196841;
            } else if (type == 16) {
                kg = setValue / 0.0220462;
            } else if (type == 17) {
                kg = setValue / 0.157473;
            } else if (type == 18) {
                kg = setValue / 564.3833912;
            }
        } else {
            kg = 0;
        }
        // kgTransfer reads its argument rather than the field and never writes kg back, so it has
        // to run after kg is set.
        kgTransfer(kg);
    }

    /**
     * Overwrites the eighteen non-kg fields from the argument while this.kg stays as it was.
     * Example: kgTransfer(0.5) sets g = 500, jin = 1 and ct = 2500.
     */
    public void kgTransfer(double kg) {
        this.g = kg * 1000;
        this.mg = kg * 1000000;
        this.jin = kg * 2;
        this.liang = kg * 20;
        this.qian = kg * 200;
        this.dan = kg * 0.02;
        this.q = kg * 0.01;
        this.t = kg * 0.001;
        this.lt = kg * 0.0009842;
        this.sht = kg * 0.0011023;
        this.ct = kg * 5000;
        this.gr = kg * 15432.3583529;
        this.lb = kg * 2.2046226;
        this.oz = kg * 35.2739619;
        this.ukd = kg * 0.0196841;
        this.usd = kg * 0.0220462;
        this.st = kg * 0.157473;
        this.dr = kg * 564.3833912;
    }

    /**
     * Values above 1e9, and values below 1e-9, print in exponent form with up to 8 fraction
     * digits. The low side includes every negative value; 0 prints as 0. Other values
     * keep Double.toString unless that string is longer than 10 characters; then they are rounded
     * to 8 decimal places.
     */
    public String formatData(double data) {
        String text = String.valueOf(data);
        // From 1e7 up to 1e9, Double.toString already gives short exponent text such as 1.0E8,
        // which is kept. Exactly 1e9 is not above the bound and comes out as 1.0E9.
        if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
            text = df.format(data);
        } else if (text.length() > 10) {
            // Example: 1.2345678901E-5 is over 10 characters, so df2 rounds it to 0.00001235.
            text = df2.format(data);
        }
        // Only plain decimals are trimmed; exponent text is skipped so its digits stay intact.
        // Example: 1 kg shows g as 1000.0, which becomes 1000.
        if (text.indexOf(".") > 0 && text.indexOf("E") < 0) {
            return text.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return text;
    }

    //按选择的下标获取相应数值
    public String getResult(int index) {
        // Any index outside 0–18 returns the literal text 0 rather than throwing.
        return index == 0 ? getKg() : index == 1 ? getG() :
                index == 2 ? getMg() : index == 3 ? getJin() :
                        index == 4 ? getLiang() : index == 5 ? getQian() :
                                index == 6 ? getDan() : index == 7 ? getQ() :
                                        index == 8 ? getT() : index == 9 ? getLt() :
                                                index == 10 ? getSht() : index == 11 ? getCt() :
                                                        index == 12 ? getGr() : index == 13 ? getLb() :
                                                                index == 14 ? getOz() : index == 15 ? getUkd() :
                                                                        index == 16 ? getUsd() : index == 17 ? getSt() :
                                                                                index == 18 ? getDr() : "0";
    }

    public String getKg() {
        return formatData(kg);
    }

    /**
     * Writes only kg; the other units keep their old values until kgTransfer is called. Every
     * setter in this class likewise stores just its own field.
     */
    public void setKg(double kg) {
        this.kg = kg;
    }

    public String getG() {
        return formatData(g);
    }

    public void setG(double g) {
        this.g = g;
    }

    public String getMg() {
        return formatData(mg);
    }

    public void setMg(double mg) {
        this.mg = mg;
    }

    public String getJin() {
        return formatData(jin);
    }

    public void setJin(double jin) {
        this.jin = jin;
    }

    public String getLiang() {
        return formatData(liang);
    }

    public void setLiang(double liang) {
        this.liang = liang;
    }

    public String getQian() {
        return formatData(qian);
    }

    public void setQian(double qian) {
        this.qian = qian;
    }

    public String getDan() {
        return formatData(dan);
    }

    public void setDan(double dan) {
        this.dan = dan;
    }

    public String getQ() {
        return formatData(q);
    }

    public void setQ(double q) {
        this.q = q;
    }

    public String getT() {
        return formatData(t);
    }

    public void setT(double t) {
        this.t = t;
    }

    public String getLt() {
        return formatData(lt);
    }

    public void setLt(double lt) {
        this.lt = lt;
    }

    public String getSht() {
        return formatData(sht);
    }

    public void setSht(double sht) {
        this.sht = sht;
    }

    public String getCt() {
        return formatData(ct);
    }

    public void setCt(double ct) {
        this.ct = ct;
    }

    public String getGr() {
        return formatData(gr);
    }

    public void setGr(double gr) {
        this.gr = gr;
    }

    public String getLb() {
        return formatData(lb);
    }

    public void setLb(double lb) {
        this.lb = lb;
    }

    public String getOz() {
        return formatData(oz);
    }

    public void setOz(double oz) {
        this.oz = oz;
    }

    public String getUkd() {
        return formatData(ukd);
    }

    public void setUkd(double ukd) {
        this.ukd = ukd;
    }

    public String getUsd() {
        return formatData(usd);
    }

    public void setUsd(double usd) {
        this.usd = usd;
    }

    public String getSt() {
        return formatData(st);
    }

    public void setSt(double st) {
        this.st = st;
    }

    public String getDr() {
        return formatData(dr);
    }

    public void setDr(double dr) {
        this.dr = dr;
    }
}
