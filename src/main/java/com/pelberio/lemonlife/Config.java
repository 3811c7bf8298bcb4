/*
 * Shared constants: string keys that mark where a screen was opened from or which order state to
 * show, integer request, result and image-source codes, and a category list held statically for
 * all callers.
 */
package com.pelberio.lemonlife;

import com.pelberio.lemonlife.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class Config {
    public static final int BRAND_TYPE1 = 1 ;
    public static final int BRAND_TYPE2 = 2;
    /**
     * A single static, mutable list shared by every caller, so changes made through it are visible
     * everywhere.
     */
    public  static List<Category> mCategories = new ArrayList<>();
    public final static String FROM_ORDER_CONFIRM = "from_order_confirm";
    public static final String FROM_ACTIVITY_PRODUCTDETAIL ="from_activity_productdetail";
    public final static String FROM_MINE_FRAGMENT = "from_mine_fragment";
    public final static String LOGIN_FROM_MINE = "login_from_mine";
    public final static String FIRST_CATEGORY_ID = "first_category_id";
    public static final String ORDER_PENDING_PAYMENT = "order_pending_payment";
    public static final String ORDER_DELIVERED = "order_delivered";
    public static final String ORDER_EVALUATED = "order_evaluated";
    public final static String MINE_ORDER = "mine_order";
    public static final String TO_LOGISTICS = "to_logistics";
    public static final String MINE_ORDER_CHANGED = "mine_order_changed";
    public static final String TO_NOTICE = "to_notice";
    public static final String ORDER_RECEIVED = "order_received";
    /**
     * Several codes share values: REQUESTCODE, CAMERA, IMAGE_PICKER and BRAND_TYPE1 are all 1, and
     * RESULTCODE and SUCCESS are both 2, so a handler cannot tell them apart by value alone.
     */
    public static final int REQUESTCODE=1;
    public static final int RESULTCODE=2 ;

    public static final int SUCCESS=2;

    //选择图片和拍照需要使用到的
    public static final int ALBUM = 0;
    public static final int CAMERA= 1;

    public static final int IMAGE_PICKER = 1;
}
