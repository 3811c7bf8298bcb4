package com.pelberio.lemonlife.bean;

/**
 * A cart row read by hand from cart/cartlist.json; the same record as CarEntity's rows.
 */
public class Cart extends CarEntity.DataBean.ResultListBean {
}
