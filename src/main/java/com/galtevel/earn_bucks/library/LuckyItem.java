/*
 * Plain holder of one slice's label and colour integer, read by onDraw.
 */
package com.galtevel.earn_bucks.library;

/**
 * One slice of a LuckyWheelView: the text written on it and its colour.
 */
public class LuckyItem {
    public String text;
    public int color;
}
