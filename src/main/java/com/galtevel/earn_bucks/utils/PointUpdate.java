/*
 * Implemented by the activity hosting TaskBanner, which casts that activity to this type.
 */
package com.galtevel.earn_bucks.utils;

/**
 * Told the new net balance whenever a task credits points.
 */
public interface PointUpdate {
    void updatePoint(String pointvalue);
}
