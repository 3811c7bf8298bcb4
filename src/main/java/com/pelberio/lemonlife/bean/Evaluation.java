/*
 * Holds the comment being written for one product of an order: the product shown, the typed text,
 * the anonymity choice, and the pictures before and after upload.
 */
package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * The comment being written for one product of an order. photoAlbum holds the picked local
 * pictures; paths the uploaded ones, comma separated.
 */
public class Evaluation {

    private String productId;
    private String productName;
    private String productImage;
    private String content;
    /**
     * Starts false, so a comment is signed unless the user opts out.
     */
    private boolean anonymous;
    /**
     * Null until set; code that iterates it must check for null first.
     */
    private List<String> photoAlbum;
    /**
     * Two uploaded pictures give a single string such as "p1,p2"; splitting on commas gives the
     * list back.
     */
    private String paths;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getContent() {
        return content;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public List<String> getPhotoAlbum() {
        return photoAlbum;
    }

    public String getPaths() {
        return paths;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setPhotoAlbum(List<String> photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }
}
