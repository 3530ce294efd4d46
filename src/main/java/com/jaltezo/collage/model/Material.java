/*
 * Serializable base for materials: id, content URL, icon URL, name and layout data string;
 * Template extends it.
 */
package com.jaltezo.collage.model;

import java.io.Serializable;

public class Material implements Serializable{

    /**
     * materialId
     */
    public long id;

    /**
     * url
     */
    public String url;

    /**
     * icon
     */
    public String iconUrl;

    /**
     * name
     */
    public String name;

    public String layoutData;
}
