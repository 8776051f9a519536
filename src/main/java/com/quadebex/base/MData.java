/*
 * Serializable wrapper carrying a payload of type T in dataList, plus a string id and type.
 */
package com.quadebex.base;

import java.io.Serializable;

public class MData<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 主模块数据
     */
    public T dataList;
    public String id;
    public String type;

}
