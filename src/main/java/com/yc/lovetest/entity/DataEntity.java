/*
 * Serializable item with title, image, content and a done flag, compared by id alone.
 */
package com.yc.lovetest.entity;

import java.io.Serializable;
import java.util.Objects;

public class DataEntity implements Serializable {

    public String id;
    /**
     * 标题
     */
    public String name;
    /**
     * 图片
     */
    public String photo;
    /**
     * 内容
     */
    public String desc;
    /**
     * 是否已完成
     */
    public boolean isOk;

    @Override
    public boolean equals(Object o) {
        // Entries with the same id are equal even when isOk or other fields differ; two null ids
        // also count as equal.
        return o instanceof DataEntity && Objects.equals(id, ((DataEntity) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
