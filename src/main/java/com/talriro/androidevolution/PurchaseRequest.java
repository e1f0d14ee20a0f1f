package com.talriro.androidevolution;

// Request of IPaymentManager.purchaseProduct; only named by the unused payment plug-in.
public class PurchaseRequest
{
}
