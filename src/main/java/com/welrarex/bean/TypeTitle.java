/*
 * Holds the list of course type titles as plain strings.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:TypeTitle </p>
 * <p>Description:课程类型 </p>
 */
public class TypeTitle {

    private List<String> cycleList;

    public List<String> getCycleList() {
        return cycleList;
    }
}
