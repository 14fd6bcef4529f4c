/*
 * Holds study hour totals as strings: total, required and elective periods. Nothing here checks
 * that required plus elective equals total.
 */
package com.welrarex.bean;

/**
 * <p>Title:XueShiBean </p>
 * <p>Description:学时统计 </p>
 */
public class XueShiBean {

    private String totalPeriod;
    private String requiredPeriod;
    private String electivePeriod;

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public String getRequiredPeriod() {
        return requiredPeriod;
    }

    public String getElectivePeriod() {
        return electivePeriod;
    }
}
