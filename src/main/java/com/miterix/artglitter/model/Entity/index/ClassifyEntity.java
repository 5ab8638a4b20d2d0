/*
 * Pairs an int id with its label, and nothing here checks either one.
 */
package com.miterix.artglitter.model.Entity.index;

/**
 * 分类或排序选项：id 为发给服务器的值，name 为显示的文字
 */
public class ClassifyEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
