/*
 * Holds a brand's display record with its name, images and counters.
 */
package com.pelberio.lemonlife.bean;

/**
 * A brand's details.
 */
public class Brand {

    private String name;
    private String imageLogo;
    private String topImagePath;
    /**
     * Both counters start at 0 in a new instance.
     */
    private int productNum;
    private int collectNum;
    /**
     * A text flag, not a boolean, so it is compared as a string.
     */
    private String isCollect;

    public void setName(String name) {
        this.name = name;
    }

    public void setImageLogo(String imageLogo) {
        this.imageLogo = imageLogo;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
