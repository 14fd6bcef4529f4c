package com.welrarex.bean;

/**
 * <p>Title:Timers </p>
 * <p>Description:学习计时 </p>
 */
public class Timers {
}
