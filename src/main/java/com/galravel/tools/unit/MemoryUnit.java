/*
 * Converts a data size between eight units. The constructor reduces the input to bytes, and
 * bTransfer derives bits and the 1024-based multiples from those bytes. The constructor's type
 * codes and the getResult indexes follow the same order: B, bit, then KB up to EB. Output goes
 * through formatData as text, and setters store one field only.
 */
package com.galravel.tools.unit;

import java.text.DecimalFormat;

/**
 * 内存单位换算
 */
public class MemoryUnit {
    private double b = 0;// B:8 bit
    private double bit = 0;
    private double kb = 0;// KB:1024 B
    private double mb = 0;// MB:2^20 B = 1024 KB
    private double gb = 0;// GB:2^30 B = 1024 MB
    private double tb = 0;// TB:2^40 B = 1024 GB
    private double pb = 0;// PB:2^50 B = 1024 TB
    private double eb = 0;// EB:2^60 B = 1024 PB

    private DecimalFormat df = new DecimalFormat("0.########E0");
    private DecimalFormat df2 = new DecimalFormat("0.########");

    public MemoryUnit(double setValue, int type) {
        // Zero skips conversion, so b keeps its initial 0. Any type above 7 or below 0 sets b to
        // 0, so every result reads 0.
        if (setValue != 0) {
            if (type == 0) {// B
                b = setValue;
            } else if (type == 1) {// bit
                // Example: 16 bit gives b = 2, and bTransfer then yields kb = 0.001953125.
                b = setValue / 8;
            } else if (type == 2) {// KB
                b = setValue * 1024;
            } else if (type == 3) {// MB
                b = setValue * 1024 * 1024;
            } else if (type == 4) {// GB
                b = setValue * 1024 * 1024 * 1024;
            } else if (type == 5) {// TB
                b = setValue * 1024 * 1024 * 1024 * 1024;
            } else if (type == 6) {// PB
                b = setValue * 1024 * 1024 * 1024 * 1024 * 1024;
            } else if (type == 7) {// EB
                // The multiplication starts from the double setValue, so each step is done in
                // double and no int product of 1024s is formed. Example: 1 EB gives b = 2^60.
                b = setValue * 1024 * 1024 * 1024 * 1024 * 1024 * 1024;
            } else {//默认
                b = 0;
            }
        }
        bTransfer(b);
    }

    /**
     * 1B = 8Bit b=1B
     * 1KB = 1024B kb=b/1024
     * 1MB = 1024KB  mb=b/(1024*1024)
     * 1GB = 1024MB  gb=b/(1024*1024*1024)
     * 1TB = 1024GB  tb=b/(1024*1024*1024*1024)
     * 1PB = 1024TB  pb=b/(1024*1024*1024*1024*1024)
     * 1EB = 1024PB  eb=b/(1024*1024*1024*1024*1024*1024)
     */
    public void bTransfer(double b) {
        // Reads the argument, not the field, and never writes b, so callers must pass the current
        // b to keep all the fields consistent.
        this.bit = b * 8;
        this.kb = b / 1024;
        this.mb = b / (1024 * 1024);
        this.gb = b / (1024 * 1024 * 1024);
        // The 1024.0 literal makes the divisor a double. 1024^4 in int arithmetic would exceed
        // Integer.MAX_VALUE and wrap, while the 1024^2 and 1024^3 products above still fit in int.
        this.tb = b / (1024.0 * 1024 * 1024 * 1024);
        this.pb = b / (1024.0 * 1024 * 1024 * 1024 * 1024);
        this.eb = b / (1024.0 * 1024 * 1024 * 1024 * 1024 * 1024);
    }

    /**
     * Negatives fall below 1e-9 and print in exponent form; 0 prints as 0. Example: 1 GB
     * is 8589934592 bits, above 1e9, shown as 8.58993459E9.
     */
    public String formatData(double data) {
        String text = String.valueOf(data);
        if (data != 0 && (data > 1000000000 || data < 0.000000001)) {
            text = df.format(data);
        } else if (text.length() > 10) {
            text = df2.format(data);
        }
        // Exponent text is left alone, so 8.58993459E9 keeps its digits; a plain 1024.0, such as 1
        // MB shown in KB, becomes 1024.
        if (text.indexOf(".") > 0 && text.indexOf("E") < 0) {
            return text.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return text;
    }

    //按选择的下标获取相应数值
    public String getResult(int index) {
        // Indexes 0 to 7 follow the constructor's type order; any other index returns the text 0.
        return index == 0 ? getB() : index == 1 ? getBit() : index == 2 ? getKb() :
                index == 3 ? getMb() : index == 4 ? getGb() : index == 5 ? getTb() :
                        index == 6 ? getPb() : index == 7 ? getEb() : "0";
    }

    public String getB() {
        return formatData(b);
    }

    /**
     * Stores only b; bit through eb are not recomputed.
     */
    public void setB(double b) {
        this.b = b;
    }

    public String getBit() {
        return formatData(bit);
    }

    public void setBit(double bit) {
        this.bit = bit;
    }

    public String getKb() {
        return formatData(kb);
    }

    public void setKb(double kb) {
        this.kb = kb;
    }

    public String getMb() {
        return formatData(mb);
    }

    public void setMb(double mb) {
        this.mb = mb;
    }

    public String getGb() {
        return formatData(gb);
    }

    public void setGb(double gb) {
        this.gb = gb;
    }

    public String getTb() {
        return formatData(tb);
    }

    public void setTb(double tb) {
        this.tb = tb;
    }

    public String getPb() {
        return formatData(pb);
    }

    public void setPb(double pb) {
        this.pb = pb;
    }

    public String getEb() {
        return formatData(eb);
    }

    public void setEb(double eb) {
        this.eb = eb;
    }
}
