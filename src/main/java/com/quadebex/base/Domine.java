package com.quadebex.base;

import java.io.Serializable;

/**
 * 数据model的 基础类VO
 */

public class Domine implements Serializable {
    /**
     * Keep fixed; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    public int id;// id信息

    public String desc;// -描述 或 另包含
}
