/*
 * Holds a payment response whose entire payload is the string in data.
 */
package com.teldaria.ddes.model;

import com.teldaria.ddes.base.BaseModel;

public class AliPayModel extends BaseModel {

    public String data;
}
