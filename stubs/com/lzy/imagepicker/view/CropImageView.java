package com.lzy.imagepicker.view;

/**
 * Stand-in for ImagePicker's CropImageView, of which the app only names the crop frame shape.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
