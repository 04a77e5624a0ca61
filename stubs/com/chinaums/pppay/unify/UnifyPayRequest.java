/*
 * Stand-in for the UnionPay unified-pay SDK (a payment service not served here): the request
 * handed to UnifyPayPlugin. Only the members that this project uses.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
