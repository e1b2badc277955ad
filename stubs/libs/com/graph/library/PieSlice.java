package com.graph.library;

/**
 * Stand-in for HoloGraphLibrary's PieSlice: one coloured share of a {@link PieGraph}.
 */
public class PieSlice {

    private int color = 0xFF33B5E5;
    private float value;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
