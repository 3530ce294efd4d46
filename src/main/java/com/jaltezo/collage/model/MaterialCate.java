package com.jaltezo.collage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 素材分类
 */
public class MaterialCate implements Serializable{
    /**
     * 分类名称
     */
    public String name;

    /**
     * 分类icon
     */
    public String icon;

    /**
     * 是否选中
     */
    public boolean isSelect = false;

    /**
     * 是否默认选中
     */
    public boolean isDefault = false;

    /**
     * 此分类下模板数量
     */
    public Integer count;

    /**
     * 模板分类的接口url
     */
    public String url;


    /**
     * 子分类
     */
    public List<MaterialCate> subItems;
    
    /**
     * 是否新分类
     */
    public boolean isNew = false;
}
