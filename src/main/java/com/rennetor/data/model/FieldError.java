/*
 * Holds one failing cart line's two ids and its code; the constructor sets all three, and the
 * public fields may be changed afterwards.
 */
package com.rennetor.data.model;

/**
 * One entry of an error's "items": the cart line named by its key "productId.productVariantId",
 * with the error code the server gave it.
 */
public final class FieldError {
    public String productId;
    public String productVariantId;
    public int code;

    public FieldError(String productId, String productVariantId, int code) {
        this.productId = productId;
        this.productVariantId = productVariantId;
        this.code = code;
    }
}
