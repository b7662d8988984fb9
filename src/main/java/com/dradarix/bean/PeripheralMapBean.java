/*
 * A serializable pair of name and description strings for one surrounding-area entry on the map,
 * with plain getters and setters and no parsing.
 */
package com.dradarix.bean;

import java.io.Serializable;

/**
 * Description：地图上的周边图片列表bean
 */
public class PeripheralMapBean implements Serializable {
    private String infoName;
    private String infoDescription;

    public String getInfoDescription() {
        return infoDescription;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoDescription(String infoDescription) {
        this.infoDescription = infoDescription;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

}
