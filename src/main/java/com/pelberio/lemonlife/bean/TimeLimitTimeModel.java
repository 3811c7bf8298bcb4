package com.pelberio.lemonlife.bean;

import com.pelberio.lemonlife.model.standard.ModelEntity;

/**
 * Flash-sale sessions of a day, the same {data:[{id, name}]} record as the product models; name is the
 * session start as "HH:mm".
 */
public class TimeLimitTimeModel extends ModelEntity {
}
