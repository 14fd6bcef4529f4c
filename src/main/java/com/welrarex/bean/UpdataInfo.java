package com.welrarex.bean;

/**
 * <p>Title:UpdataInfo </p>
 * <p>Description:版本更新信息 </p>
 */
public class UpdataInfo {
}
